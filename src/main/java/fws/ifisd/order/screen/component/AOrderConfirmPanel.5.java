package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.MarketPriceBySidePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrdersConfirm;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class  AOrderConfirmPanel extends BaseOrderPanel implements ColumnSelectable{

	private String[] columnSettingDefault;

	private ScsGrid ivjOrderConfirmGrid = null;
	private int numberOfRow = 8;
	private String secSymbol = "";
	/**
	 * A space means no side has been chosen.
	 */
	private char side = ' ';
	private int page = 0;
	private int pageCount = 0;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedRow = -1;
	private OrdersConfirm[] ordersConfirm = null;
	private Label ivjLabelSide = null;
	private Label ivjLabelSymbol = null;
	private TextField ivjSideText = null;
	private TextAutoPanel ivjstockText = null;
	private Panel ivjControlPanel = null;
	private Label ivjLabelMsgText = null;
	private Button ivjconfirmBtn = null;
	private Panel ivjconfirmCancelPanel = null;
	private Label ivjconfirmLabel = null;
	private Label ivjconfirmLabel1 = null;
	private TextFixLength ivjpinText = null;
	private Label ivjLabelPrice = null;
	private Label ivjchgVolumeLabel = null;
	private TextFixLength ivjchgVolumeText = null;
	private MarketPriceBySidePanel ivjMarketPriceBySidePanel1 = null;
	private SecurityData secdata;
	private String price = "";
	private long publish;
	private Label ivjhideLabel = null;
	private Label ivjordNoLabel = null;
	private Button ivjhideErrChgPrice = null;
	private Label ivjpwdLabel = null;
	private TextFixLength ivjpwdText = null;
	private Panel ivjpwdPanel = null;
	private Label ivjerrPwdLabel = null;
	
	private InfoDialog infoDialog;
	
	private int maxLengthPWD = 0;
	private TextPrice ivjPriceText = null;
	private String showPrice;
	private Label ivjlabelSubAcc = null;
	private TextFixLength ivjsubAccField = null;
	
	/**
	 * Each lazy getter builds its widget once and caches it in the field. If construction throws,
	 * handleException is called and the field may hold a partly set up widget or stay null.
	 */
	private Label getchgVolumeLabel() {
		if (ivjchgVolumeLabel == null) {
			try {
				ivjchgVolumeLabel = new Label();
				ivjchgVolumeLabel.setName("chgVolumeLabel");
				ivjchgVolumeLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgVolumeLabel.setText("VOLUME");
				ivjchgVolumeLabel.setBounds(230, 1, 52, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgVolumeLabel;
	}
	private TextFixLength getchgVolumeText() {
		if (ivjchgVolumeText == null) {
			try {
				ivjchgVolumeText = new TextFixLength();
				ivjchgVolumeText.setName("chgVolumeText");
				ivjchgVolumeText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgVolumeText.setBounds(285, 0, 60, 19);
				ivjchgVolumeText.setUpperCase(true);
				// Volume input is limited to 9 characters. The meaning of type 2 is defined by
				// TextFixLength.
				ivjchgVolumeText.setMaxLength(9);
				ivjchgVolumeText.setTypeText(2);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgVolumeText;
	}
	
	/**
	 * Returns the grid contents as rows of cell strings, for copying to the clipboard.
	 */
	public String[][] getClipBoardString() {
		return getOrderConfirmGrid().getGridString(true);
	}
	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * Return the confirmBtn, creating it on first use
	 * @return Button
	 */
	public Button getconfirmBtn() {
		if (ivjconfirmBtn == null) {
			try {
				ivjconfirmBtn = new Button();
				ivjconfirmBtn.setName("confirmBtn");
				ivjconfirmBtn.setFont(new Font("Arial", Font.BOLD, 12));
				ivjconfirmBtn.setBackground(Color.orange);
				ivjconfirmBtn.setBounds(400, 0, 70, 21);
				ivjconfirmBtn.setLabel("Confirm");
				ivjconfirmBtn.setEnabled(true);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmBtn;
	}
	/**
	 * Return the confirmBtn without creating it
	 * @return Button
	 */
	public Button getConfirmBtn() {
		return ivjconfirmBtn;
	}
	private Panel getconfirmCancelPanel() {
		if (ivjconfirmCancelPanel == null) {
			try {
				ivjconfirmCancelPanel = new Panel();
				ivjconfirmCancelPanel.setName("confirmCancelPanel");
				ivjconfirmCancelPanel.setLayout(null);
				ivjconfirmCancelPanel.setBackground(Color.gray);
				ivjconfirmCancelPanel.setBounds(335, 218, 660, 21);
				ivjconfirmCancelPanel.setVisible(false);
				// The panel starts hidden; the password label and PIN field are added but also
				// hidden, so only the cancel label and the two buttons show once the panel is made
				// visible.
				getconfirmCancelPanel().add(
					getconfirmLabel(),
					getconfirmLabel().getName());
				getconfirmCancelPanel().add(
					getconfirmLabel1(),
					getconfirmLabel1().getName());
				getconfirmCancelPanel().add(
					getpinText(),
					getpinText().getName());
				getconfirmCancelPanel().add(
					getconfirmBtn(),
					getconfirmBtn().getName());
				getconfirmCancelPanel().add(
					getcancelBtn(),
					getcancelBtn().getName());
				getconfirmLabel1().setVisible(false);
				getpinText().setVisible(false);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmCancelPanel;
	}
	/**
	 * Return the confirmLabel 
	 * @return Label
	 */
	private Label getconfirmLabel() {
		if (ivjconfirmLabel == null) {
			try {
				ivjconfirmLabel = new Label();
				ivjconfirmLabel.setName("confirmLabel");
				ivjconfirmLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjconfirmLabel.setText("Cancel Order Number");
				ivjconfirmLabel.setBounds(0, 0, 313, 21);
				// Only the last size (210 by 21) takes effect; the earlier width from setBounds
				// and setSize is overwritten, while the origin (0, 0) is kept.
				ivjconfirmLabel.setSize(290, 21);
				ivjconfirmLabel.setSize(210, 21);
					
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmLabel;
	}
	/**
	 * Return the confirmLabel1 
	 * @return Label
	 */
	private Label getconfirmLabel1() {
		if (ivjconfirmLabel1 == null) {
			try {
				ivjconfirmLabel1 = new Label();
				ivjconfirmLabel1.setName("confirmLabel1");
				ivjconfirmLabel1.setFont(new Font("Arial", Font.BOLD, 12));
				ivjconfirmLabel1.setText("Enter PWD");
				ivjconfirmLabel1.setBounds(177, 0, 64, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmLabel1;
	}
	
	private Panel getControlPanel() {
		if (ivjControlPanel == null) {
			try {
				ivjControlPanel = new Panel();
				ivjControlPanel.setName("ControlPanel");
				ivjControlPanel.setLayout(null);
				ivjControlPanel.setBounds(240, 218, 94, 21);
				// The field is assigned before this call, so getControlPanel() returns the same
				// panel and does not recurse.
				getControlPanel().add(
					getCancelButton(),
					getCancelButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControlPanel;
	}
	
	@Override
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	
	/**
	 * Return the errPwdLabel 
	 * @return Label
	 */
	private Label geterrPwdLabel() {
		if (ivjerrPwdLabel == null) {
			try {
				ivjerrPwdLabel = new Label();
				ivjerrPwdLabel.setName("errPwdLabel");
				ivjerrPwdLabel.setText("");
				ivjerrPwdLabel.setBackground(Color.lightGray);
				ivjerrPwdLabel.setBounds(125, 0, 170, 20);
				ivjerrPwdLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrPwdLabel;
	}
	
	@Override
	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}
	/**
	 * Return the hideErrChgPrice 
	 * @return Button
	 */
	private Button gethideErrChgPrice() {
		if (ivjhideErrChgPrice == null) {
			try {
				ivjhideErrChgPrice = new Button();
				ivjhideErrChgPrice.setName("hideErrChgPrice");
				ivjhideErrChgPrice.setBounds(355, 240, 103, 20);
				ivjhideErrChgPrice.setActionCommand("HideErrChgPrice");
				ivjhideErrChgPrice.setLabel("HideErrChgPrice");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhideErrChgPrice;
	}
	/**
	 * Return the hideLabel 
	 * @return Label
	 */
	private Label gethideLabel() {
		if (ivjhideLabel == null) {
			try {
				ivjhideLabel = new Label();
				ivjhideLabel.setName("hideLabel");
				ivjhideLabel.setText("hideLabel");
				ivjhideLabel.setBackground(Color.black);
				ivjhideLabel.setBounds(0, 0, 80, 24);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhideLabel;
	}
	
	/**
	 * Return the infoDialog 
	 * @return InfoDialog
	 */
	public InfoDialog getInfoDialog() {
		return infoDialog;
	}
	/**
	 * Return the labelMsgText 
	 * @return Label
	 */
	private Label getLabelMsgText() {
		if (ivjLabelMsgText == null) {
			try {
				ivjLabelMsgText = new Label();
				ivjLabelMsgText.setName("LabelMsgText");
				ivjLabelMsgText.setText("");
				ivjLabelMsgText.setBackground(Color.gray);
				ivjLabelMsgText.setForeground(Color.black);
				ivjLabelMsgText.setFont(new Font("Arial", Font.BOLD, 12)); 
				ivjLabelMsgText.setAlignment(Label.RIGHT);
				ivjLabelMsgText.setBounds(335, 218, 595, 21);
				// This overrides the alignment set just above: right when the sub account is
				// shown, otherwise left.
				if (isShowSubAcc()) {
					ivjLabelMsgText.setAlignment(Label.RIGHT);
				}else{
					ivjLabelMsgText.setAlignment(Label.LEFT);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelMsgText;
	}
	/**
	 * Return the LabelPrice 
	 * @return Label
	 */
	private Label getLabelPrice() {
		if (ivjLabelPrice == null) {
			try {
				ivjLabelPrice = new Label();
				ivjLabelPrice.setName("LabelPrice");
				ivjLabelPrice.setFont(new Font("Arial", Font.BOLD, 12));
				ivjLabelPrice.setText("PRICE");
				ivjLabelPrice.setBounds(153, 240, 42, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPrice;
	}
	/**
	 * Return the LabelSide 
	 * @return Label
	 */
	private Label getLabelSide() {
		if (ivjLabelSide == null) {
			try {
				ivjLabelSide = new Label();
				ivjLabelSide.setName("LabelSide");
				ivjLabelSide.setFont(new Font("Arial", Font.BOLD, 12));
				ivjLabelSide.setText("SIDE");
				ivjLabelSide.setBounds(155, 219, 30, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSide;
	}
	
	
	
	
	/**
	 * Return the labelSubAcc
	 * @return Label
	 */
	private Label getlabelSubAcc() {
		if (ivjlabelSubAcc == null) {
			try {
				ivjlabelSubAcc = new Label();
				ivjlabelSubAcc.setName("labelSubAcc");
				ivjlabelSubAcc.setFont(new Font("dialog", 1, 12));
				ivjlabelSubAcc.setText("SUB");
				ivjlabelSubAcc.setBackground(java.awt.Color.lightGray);
				ivjlabelSubAcc.setBounds(26, 326, 38, 20);
				ivjlabelSubAcc.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelSubAcc;
	}
	
	/**
	 * Return the LabelSymbol
	 * @return Label
	 */
	private Label getLabelSymbol() {
		if (ivjLabelSymbol == null) {
			try {
				ivjLabelSymbol = new Label();
				ivjLabelSymbol.setName("LabelSymbol");
				ivjLabelSymbol.setFont(new Font("Arial", Font.BOLD, 12));
				ivjLabelSymbol.setText("INSTRUMENT");
				ivjLabelSymbol.setBounds(7, 219, 80, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSymbol;
	}
	
	/**
	 * Return the marketPriceBySidePanel1 
	 * @return MarketPriceBySidePanel
	 */
	private MarketPriceBySidePanel getMarketPriceBySidePanel1() {
		if (ivjMarketPriceBySidePanel1 == null) {
			try {
				ivjMarketPriceBySidePanel1 = new MarketPriceBySidePanel();
				ivjMarketPriceBySidePanel1.setName("MarketPriceBySidePanel1");
				ivjMarketPriceBySidePanel1.setBackground(Color.black);
				ivjMarketPriceBySidePanel1.setBounds(0, 0, 330, 24);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceBySidePanel1;
	}
	
	/**
	 * Return the maximum PWD length
	 * @return int
	 */
	public  int getMaxLengthPWD() {
		return maxLengthPWD;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * Return the OrdersConfirm at the given index
	 * @return OrdersConfirm
	 */
	private OrdersConfirm getOrderConfirm(int idx) {
		// Throws NullPointerException if no orders are loaded, and ArrayIndexOutOfBoundsException
		// if idx is outside the array; callers must check both first.
		return getOrdersConfirm()[idx];
	}
	private ScsGrid getOrderConfirmGrid() {
		if (ivjOrderConfirmGrid == null) {
			try {
				ivjOrderConfirmGrid = new ScsGrid();
				ivjOrderConfirmGrid.setName("OrderConfirmGrid");
				ivjOrderConfirmGrid.setRowGap(2);
				ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0, 0, 0));
				// Each entry reads as header|alignment|alignment|width|flags|layout mode,
				// separated by '|'. The second column has an empty header. Changing the order here
				// changes which column each value appears in.
				String[] gridColumnSettings = {
					"ORDER#|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"STOCK|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"VOLUME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"PRICE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"MATCH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"UNMATCH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"MVOLUME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"MPRICE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"ORD_ST|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"TTF|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
					"STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"ST|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"KEY|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"QT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"BK.ORD#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"};
				ivjOrderConfirmGrid.setColumnSettings(gridColumnSettings);
				ivjOrderConfirmGrid.setSelectedBlankRow(false);
				ivjOrderConfirmGrid.setRowSelectColor(java.awt.Color.white);
				ivjOrderConfirmGrid.setBounds(0, 0, 1030, 218);
				ivjOrderConfirmGrid.setDisableMouse(false);
				ivjOrderConfirmGrid.setHeaderHeight(18);
				ivjOrderConfirmGrid.setRowSelectBorder(false);
				ivjOrderConfirmGrid.setHeaderFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				// The grid is set to 9 rows while numberOfRow defaults to 8. Keep both in mind if
				// paging depends on either one.
				ivjOrderConfirmGrid.setNumberOfRows(9);
				ivjOrderConfirmGrid.setFont(new java.awt.Font("dialog", 0, 12));
				ivjOrderConfirmGrid.setRowSelectFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjOrderConfirmGrid.setCellSelection(false);
				ivjOrderConfirmGrid.setColumnGap(5);
				ivjOrderConfirmGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setKeyMove(false);
				ivjOrderConfirmGrid.setCustomizeGrid(true);
				ivjOrderConfirmGrid.setAllowGridMove(true);
				// The real bound is 800 wide while the grid's bounds are 1030 wide.
				ivjOrderConfirmGrid.setRealBound(0, 0, 800, 218);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderConfirmGrid;
	}
	/**
	 * Return the field OrdersConfirm
	 * @return OrdersConfirm[]
	 */
	private OrdersConfirm[] getOrdersConfirm() {
		return ordersConfirm;
	}
	
	/**
	 * Return the ordNoLabel 
	 * @return Label
	 */
	private Label getordNoLabel() {
		if (ivjordNoLabel == null) {
			try {
				ivjordNoLabel = new Label();
				ivjordNoLabel.setName("ordNoLabel");
				ivjordNoLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				ivjordNoLabel.setText("ord");
				ivjordNoLabel.setBounds(2, 1, 100, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjordNoLabel;
	}
	public int getPage() {
		return page;
	}
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * Return the pinText, creating it on first use
	 * @return TextFixLength
	 */
	public TextFixLength getpinText() {
		if (ivjpinText == null) {
			try {
				ivjpinText = new TextFixLength();
				ivjpinText.setName("pinText");
				// Input is masked with '*'; the length limit comes from TextFixLength's defaults,
				// since none is set here.
				ivjpinText.setEchoChar('*');
				ivjpinText.setBounds(248, 0, 55, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpinText;
	}

	/**
	 * Return the pinText without creating it
	 * @return TextFixLength
	 */
	public TextFixLength getPinText() {
		return ivjpinText;
	}
	/**
	 * Return the field Price
	 * @return String
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * Return the priceText 
	 * @return fs.ifisd.awt.TextPrice
	 */
	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(6);
				// The two arrays are matched by index, so 'a', 'k' and 'l' correspond to ATO, MKT
				// and MTL. They must keep the same length and order.
				String[] listString =  {"ATO", "MKT", "MTL"};
				ivjPriceText.setListString(listString);
				char[] listChar =  {'a', 'k', 'l'};
				ivjPriceText.setListChar(listChar);
				ivjPriceText.setBackground(Color.white);
				// This allows six integer digits and six decimal digits, and negative values are
				// accepted.
				ivjPriceText.setLenghtInteger(6);
				ivjPriceText.setForeground(Color.black);
				ivjPriceText.setMinus(true);
				ivjPriceText.setFont(new Font("dialog", 0, 12));
				ivjPriceText.setBounds(197, 239, 65, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}
	public long getPublish() {
		return publish;
	}
	/**
	 * Return the pwdLabel 
	 * @return Label
	 */
	private Label getpwdLabel() {
		if (ivjpwdLabel == null) {
			try {
				ivjpwdLabel = new Label();
				ivjpwdLabel.setName("pwdLabel");
				ivjpwdLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjpwdLabel.setText("PIN :");
				ivjpwdLabel.setBounds(5, 1, 40, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdLabel;
	}

	private Panel getpwdPanel() {
		if (ivjpwdPanel == null) {
			try {
				ivjpwdPanel = new Panel();
				ivjpwdPanel.setName("pwdPanel");
				ivjpwdPanel.setLayout(null);
				ivjpwdPanel.setBackground(Color.pink);
				ivjpwdPanel.setBounds(11, 298, 330, 20);
				// The field is assigned before these calls, so getpwdPanel() returns the same
				// panel instead of building a new one.
				getpwdPanel().add(
					getpwdLabel(),
					getpwdLabel().getName());
				getpwdPanel().add(
					getpwdText(),
					getpwdText().getName());
				getpwdPanel().add(
					geterrPwdLabel(),
					geterrPwdLabel().getName());

				// The layout is null, so positions are absolute; the text field is placed right
				// after the label, with a 2 pixel gap, and the panel is resized to fit both.
				getpwdLabel().setLocation(2, 0);
				getpwdText().setLocation(
					getpwdLabel().getSize().width + 2,
					0);
				// With the label at 40 wide and the text at 55 wide, the panel becomes 95 by 17.
				// The gap and the error label's bounds (125 to 295) are not included, so the error
				// label lies outside the panel's area.
				getpwdPanel().setSize(
					getpwdLabel().getSize().width
						+ getpwdText().getSize().width,
					getpwdLabel().getSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdPanel;
	}

	/**
	 * Return the pwdText 
	 * @return TextFixLength
	 */
	private TextFixLength getpwdText() {
		if (ivjpwdText == null) {
			try {
				ivjpwdText = new TextFixLength();
				ivjpwdText.setName("pwdText");
				ivjpwdText.setEchoChar('*');
				ivjpwdText.setBackground(Color.white);
				ivjpwdText.setBounds(45, 0, 55, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdText;
	}
	/**
	 * Return the Secdata 
	 * @return SecurityData
	 */
	public SecurityData getSecdata() {
		return secdata;
	}
	/**
	 * Return the field SecSymbol
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Return the selectedRow 
	 * @return int
	 */
	public int getSelectedRow() {
		return selectedRow;
	}
	/**
	 * Return the field ShowPrice
	 * @return String
	 */
	public String getShowPrice() {
		return showPrice;
	}
	/**
	 * Return the field Side
	 * @return char
	 */
	public char getSide() {
		return side;
	}
	/**
	 * Return the sideText 
	 * @return TextField
	 */
	private TextField getSideText() {
		if (ivjSideText == null) {
			try {
				ivjSideText = new TextField();
				ivjSideText.setName("SideText");
				ivjSideText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjSideText.setText("All");
				ivjSideText.setBackground(Color.gray);
				ivjSideText.setBounds(190, 218, 45, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideText;
	}
	/**
	 * Return the stockText 
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getstockText() {
		if (ivjstockText == null) {
			try {
				ivjstockText = new TextAutoPanel();
				ivjstockText.setName("stockText");
				ivjstockText.setHotKeyType(1);
				ivjstockText.setBounds(49, 115, 170, 20);
				// Symbol input is limited to 20 characters, and an invalid entry is reverted to
				// the last valid security.
				ivjstockText.setMaxLength(20);
				ivjstockText.setBackToValidSec(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockText;
	}
	
	/**
	 * Return the subAccField
	 * @return TextFixLength
	 */
	private TextFixLength getsubAccField() {
		if (ivjsubAccField == null) {
			try {
				ivjsubAccField = new TextFixLength();
				ivjsubAccField.setName("subAccField");
				ivjsubAccField.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjsubAccField.setBounds(109, 328, 95, 23);
				ivjsubAccField.setUpperCase(true);
				// Sub account input is upper-cased and limited to 10 characters.
				ivjsubAccField.setMaxLength(10);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsubAccField;
	}
	
}
