package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

// Panel for changing orders after market close: lazily built UI components,
// their getters, and the accessors for the order values.
public class AChangeOrderAfterClosePanel extends BaseOrderPanel {
	private ScsGrid ivjEntryAlterOrderGrid = null;
	private ScsGrid ivjEntryStopConditionGrid = null;
	private ScsGrid ivjSideSymbolGrid = null;
	/**
	 * Starts at 3. This class only reads winStyle, through getWinStyle.
	 */
	private int winStyle = 3;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	private ScsGrid ivjStockInfoGrid = null;
	private Label ivjerrorLabel = null;
	private TextVolume ivjQtyText = null;
	private TextPrice ivjPriceText = null;
	private TextVolume ivjPublishText = null;
	/**
	 * These are the order-type choices offered by OrderTypeText. The choice list is handed over
	 * when that component is first built.
	 */
	private String[] otList = {"OP", "CL"};
	private long qty;
	private double price;
	private String showPrice;
	private long publish;
	private char condition;
	private String date;
	private char orderType;
	/**
	 * Starts as an empty string, so getSInstrument returns "" instead of null before a value is
	 * assigned.
	 */
	private String sInstrument = "";
	private TextList ivjConditionText = null;
	private ChoiceText ivjOrderTypeText = null;
	private TextDate ivjDateText = null;
	private AOrderEntryControlPanel ivjaOrderEntryControl = null;
	private Panel ivjApprovePanel = null;
	private fws.ifisd.base.screen.component.ChoiceText ivjAnswerText = null;
	private ScsGrid ivjApproveGrid = null;
	private String CurrentDate;
	private String expireDate;
	private TextPrice ivjsPriceText = null;
	private TextAutoPanel ivjsInstrumentText = null;
	private Choice ivjsConditionText = null;
	private String sCondition;
	private String sPrice;
	/**
	 * Starts at 0. This class only reads mode, through getMode.
	 */
	private int mode = 0;
	private ScsGrid ivjtchAccountGrid = null;
	/**
	 * The two tables are permutations of 0..7 that share entries 0 and 7 and swap the middle
	 * pairs. Both must stay eight entries long and keep the same order as the choices filled in by
	 * setStopConditionChoice, because getIndexStopCon indexes into them directly.
	 */
	private int [] stopCon_buy =  {0, 1, 5, 3, 2, 6, 4, 7};
	private int [] stopCon_sell = {0, 2, 6, 4, 1, 5, 3, 7};

	/**
	 * This method initializes ivjAnswerText
	 * 
	 * @return fws.ifisd.base.screen.component.ChoiceText
	 */
	private ChoiceText getAnswerText() {
		if(ivjAnswerText == null) {
			try {
				ivjAnswerText = new fws.ifisd.base.screen.component.ChoiceText();
				ivjAnswerText.setName("AnswerText");
				ivjAnswerText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjAnswerText.setBackground(java.awt.Color.white);
				ivjAnswerText.setBounds(770, 1, 23, 20);
				ivjAnswerText.setForeground(java.awt.Color.black);
				ivjAnswerText.setDispathKeyRelease(true);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjAnswerText;
	}

	/**
	 * This method initializes ivjaOrderEntryControl	
	 * 	
	 * @return AOrderEntryControlPanel
	 */
	private AOrderEntryControlPanel getaOrderEntryControl() {
		if(ivjaOrderEntryControl == null) {
			try {
				ivjaOrderEntryControl = new AOrderEntryControlPanel();
				ivjaOrderEntryControl.setName("aOrderEntryControl");
				ivjaOrderEntryControl.setBounds(7, 174, 320, 21);
				ivjaOrderEntryControl.setVisible(false);
				// Sets the control to check an order for change rather than for new entry. The
				// control is hidden until something makes it visible.
				ivjaOrderEntryControl.setCheckOrderForChg(true);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjaOrderEntryControl;
	}

	/**
	 * This method initializes ivjApproveGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getApproveGrid() {
		if(ivjApproveGrid == null) {
			try {
				ivjApproveGrid = new ScsGrid();
				ivjApproveGrid.setName("ApproveGrid");
				// Column specs are pipe-separated strings of name, horizontal alignment, vertical
				// alignment and width, followed by flags. Both columns are named "Col1"; since the
				// header is hidden, the names are never shown.
				String[] dcs = {"Col1|RIGHT|CENTER|760|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH"};
				ivjApproveGrid.setColumnSettings(dcs);
				ivjApproveGrid.setRowSelectBorder(false);
				ivjApproveGrid.setSelectedBlankRow(false);
				ivjApproveGrid.setNumberOfRows(1);
				ivjApproveGrid.setLocation(0, 0);
				ivjApproveGrid.setShowHeader(false);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjApproveGrid;
	}

	/**
	 * This method initializes ivjApprovePanel	
	 * 	
	 * @return java.awt.Panel
	 */
	private Panel getApprovePanel() {
		if(ivjApprovePanel == null) {
			try {
				ivjApprovePanel = new Panel();
				ivjApprovePanel.setName("ApprovePanel");
				ivjApprovePanel.setLayout(null);
				ivjApprovePanel.setBounds(0, 150, 800, 22);
				// The answer choice sits at x=770 and the grid's first column is 760 wide, so the
				// two sit side by side inside the 800-wide panel. getAnswerText and getApproveGrid
				// return the same instance on every call, so calling each twice here adds each
				// component only once.
				ivjApprovePanel.add(getAnswerText(), getAnswerText().getName());
				ivjApprovePanel.add(getApproveGrid(), getApproveGrid().getName());
				ivjApprovePanel.setVisible(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjApprovePanel;
	}
	/**
	 * @return the condition
	 */
	public char getCondition() {
		return condition;
	}

	/**
	 * This method initializes ivjConditionText	
	 * 	
	 * @return fs.ifisd.awt.TextList
	 */
	private TextList getConditionText() {
		if(ivjConditionText == null) {
			try {
				ivjConditionText = new fs.ifisd.awt.TextList();
				ivjConditionText.setName("ConditionText");
				// The key characters and the display strings are paired by position: ' ' shows "",
				// 'f' shows "FOK", 'i' shows "IOC", 'd' shows "DATE" and 'e' shows "EXP". Both
				// arrays must keep the same length and order.
				char[] code = {' ','f','i','d','e'};
				ivjConditionText.setCharList(code);
				ivjConditionText.setLength(4);
				ivjConditionText.setBackground(java.awt.Color.white);
				ivjConditionText.setForeground(java.awt.Color.black);
				String[] dcs = {"","FOK","IOC","DATE","EXP"};
				ivjConditionText.setStringList(dcs);
				ivjConditionText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjConditionText.setUpperCase_text(true);
				ivjConditionText.setBounds(624, 20, 45, 20);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjConditionText;
	}
	/**
	 * @return the currentDate
	 */
	public String getCurrentDate() {
		return CurrentDate;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * This method initializes ivjDateText	
	 * 	
	 * @return fs.ifisd.awt.TextDate
	 */
	private TextDate getDateText() {
		if(ivjDateText == null) {
			try {
				ivjDateText = new fs.ifisd.awt.TextDate();
				ivjDateText.setName("DateText");
				ivjDateText.setValidDate(true);
				ivjDateText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjDateText.setBackground(java.awt.Color.white);
				ivjDateText.setBounds(672, 20, 92, 20);
				ivjDateText.setForeground(java.awt.Color.black);
				// Dates earlier than the current date are refused on entry.
				ivjDateText.setCanKeyOldDate(false);
				ivjDateText.setVisible(false);
				// Passes 20 as the century to use when a two-digit year is expanded to a full
				// year.
				ivjDateText.setTwoDecimalStandardFullYear(20);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjDateText;
	}

	/**
	 * This method initializes ivjEntryAlterOrderGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getEntryAlterOrderGrid() {
		if(ivjEntryAlterOrderGrid == null) {
			try {
				ivjEntryAlterOrderGrid = new ScsGrid();
				ivjEntryAlterOrderGrid.setName("EntryAlterOrderGrid");
				// There are nine columns: side, instrument, quantity, price, account, publish,
				// condition, date and order type. Every row operation on this grid depends on this
				// order.
				String[] alterOrdCol = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH","PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH","ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH","PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","CON.|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH"};
				ivjEntryAlterOrderGrid.setColumnSettings(alterOrdCol);
				ivjEntryAlterOrderGrid.setRowSelectBorder(false);
				ivjEntryAlterOrderGrid.setSelectedBlankRow(false);
				ivjEntryAlterOrderGrid.setNumberOfRows(1);
				ivjEntryAlterOrderGrid.setVerticalLines(true);
				ivjEntryAlterOrderGrid.setLocation(0, 0);
				ivjEntryAlterOrderGrid.setLineColor(java.awt.Color.lightGray);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjEntryAlterOrderGrid;
	}

	/**
	 * This method initializes ivjEntryStopConditionGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getEntryStopConditionGrid() {
		if(ivjEntryStopConditionGrid == null) {
			try {
				ivjEntryStopConditionGrid = new ScsGrid();
				ivjEntryStopConditionGrid.setName("EntryStopConditionGrid");
				// The leading spaces in "  STOP INSTRUMENT" indent the left-aligned header text.
				String[] stopCondCol = {"  STOP INSTRUMENT|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH","S.CON|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","S.PRICE|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH","S.SESSION|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH"};
				ivjEntryStopConditionGrid.setColumnSettings(stopCondCol);
				ivjEntryStopConditionGrid.setRowSelectBorder(false);
				ivjEntryStopConditionGrid.setSelectedBlankRow(false);
				ivjEntryStopConditionGrid.setNumberOfRows(1);
				ivjEntryStopConditionGrid.setVerticalLines(true);
				// Placed at y=60, under the order entry row at y=20. This is the same row as the
				// stop-instrument input at y=80 and the account grid at (366, 60).
				ivjEntryStopConditionGrid.setLocation(0, 60);
				ivjEntryStopConditionGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjEntryStopConditionGrid;
	}

	/**
	 * This method initializes ivjerrorLabel	
	 * 	
	 * @return java.awt.Label
	 */
	private Label geterrorLabel() {
		if(ivjerrorLabel == null) {
			try {
				ivjerrorLabel = new Label();
				ivjerrorLabel.setName("errorLabel");
				ivjerrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjerrorLabel.setText("");
				ivjerrorLabel.setBounds(0, 105, 800, 20);
				ivjerrorLabel.setVisible(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjerrorLabel;
	}

	/**
	 * @return the expireDate
	 */
	public String getExpireDate() {
		return expireDate;
	}
	
	// Maps the selected stop-condition index to its code for the given side ('B' or 'S').
	public int getIndexStopCon(int _index, char _side) {
		int ret = 0;
		if ( _side=='B') {
			ret = stopCon_buy[_index];
		}else if ( _side =='S') {
			ret = stopCon_sell[_index];
		}
		return ret;
	}

	/**
	 * This method initializes ivjMarket3PricePanel1	
	 * 	
	 * @return fws.ifisd.market.screen.component.Market3PricePanel
	 */
	private Market3PricePanel getMarket3PricePanel1() {
		if(ivjMarket3PricePanel1 == null) {
			try {
				ivjMarket3PricePanel1 = new Market3PricePanel();
				ivjMarket3PricePanel1.setName("Market3PricePanel1");
				ivjMarket3PricePanel1.setLocation(510, 40);
				ivjMarket3PricePanel1.setShowHeader(false);
				ivjMarket3PricePanel1.setNumberOfRows(3);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjMarket3PricePanel1;
	}
	public int getMode() {
		return mode;
	}

	/**
	 * @return the orderType
	 */
	public char getOrderType() {
		return orderType;
	}

	/**
	 * This method initializes ivjOrderTypeText	
	 * 	
	 * @return fws.ifisd.base.screen.component.ChoiceText
	 */
	private ChoiceText getOrderTypeText() {
		if(ivjOrderTypeText == null) {
			try {
				ivjOrderTypeText = new ChoiceText();
				ivjOrderTypeText.setName("OrderTypeText");
				ivjOrderTypeText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjOrderTypeText.setBackground(java.awt.Color.white);
				ivjOrderTypeText.setBounds(765, 20, 34, 20);
				ivjOrderTypeText.setForeground(java.awt.Color.black);
				ivjOrderTypeText.setVisible(false);
				ivjOrderTypeText.setChoiceList(otList);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjOrderTypeText;
	}

	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * This method initializes ivjPriceText	
	 * 	
	 * @return fs.ifisd.awt.TextPrice
	 */
	private TextPrice getPriceText() {
		if(ivjPriceText == null) {
			try {
				ivjPriceText = new fs.ifisd.awt.TextPrice();
				ivjPriceText.setName("PriceText");
				// Allows five integer digits and two decimal digits, so the largest price that can
				// be entered is 99999.99.
				ivjPriceText.setLenghtDecimal(2);
				// Each list string is paired by position with a key character from listChar: 'a'
				// gives ATO, 'k' gives MKT and 'l' gives MTL. The two arrays must stay aligned.
				String[] listStr = {"ATO","MKT","MTL"};
				ivjPriceText.setListString(listStr);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setBackground(java.awt.Color.white);
				char[] listChar = {'a','k','l'};
				ivjPriceText.setListChar(listChar);
				ivjPriceText.setForeground(java.awt.Color.black);
				ivjPriceText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjPriceText.setBounds(373, 20, 71, 20);
				ivjPriceText.setVisible(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjPriceText;
	}

	/**
	 * @return the publish
	 */
	public long getPublish() {
		return publish;
	}

	/**
	 * This method initializes ivjPublishText	
	 * 	
	 * @return fs.ifisd.awt.TextVolume
	 */
	private TextVolume getPublishText() {
		if(ivjPublishText == null) {
			try {
				ivjPublishText = new fs.ifisd.awt.TextVolume();
				ivjPublishText.setName("PublishText");
				ivjPublishText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjPublishText.setBackground(java.awt.Color.white);
				ivjPublishText.setBounds(540, 20, 82, 20);
				ivjPublishText.setForeground(java.awt.Color.black);
				// Limits the publish volume text to 8 characters, the same as the quantity field.
				ivjPublishText.setLenght(8);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjPublishText;
	}

	/**
	 * @return the qty
	 */
	public long getQty() {
		return qty;
	}

	/**
	 * This method initializes ivjQtyText	
	 * 	
	 * @return fs.ifisd.awt.TextVolume
	 */
	private TextVolume getQtyText() {
		if(ivjQtyText == null) {
			try {
				ivjQtyText = new fs.ifisd.awt.TextVolume();
				ivjQtyText.setName("QtyText");
				ivjQtyText.setBackground(java.awt.Color.white);
				ivjQtyText.setShortCutDotHundread(true);
				ivjQtyText.setLenght(8);
				ivjQtyText.setForeground(java.awt.Color.black);
				ivjQtyText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjQtyText.setBounds(290, 20, 83, 20);
				ivjQtyText.setShortCutAddThousand(true);
				ivjQtyText.setVisible(false);
				// These two lines replace the true values set above, so the screen parameter alone
				// decides both shortcuts. Removing these lines would leave the shortcuts always
				// on.
				ivjQtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
				ivjQtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
			} catch (java.lang.Throwable e) {
				handleException(e);			}
		}
		return ivjQtyText;
	}

	/**
	 * @return the sCondition
	 */
	public String getSCondition() {
		return sCondition;
	}

	/**
	 * This method initializes ivjsConditionText	
	 * 	
	 * @return java.awt.Choice
	 */
	private Choice getsConditionText() {
		if(ivjsConditionText == null) {
			try {
				ivjsConditionText = new Choice();
				ivjsConditionText.setName("sConditionText");
				ivjsConditionText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjsConditionText.setBackground(java.awt.Color.white);
				ivjsConditionText.setBounds(220, 80, 74, 20);
				ivjsConditionText.setForeground(java.awt.Color.black);
				ivjsConditionText.setVisible(false);
				// Fills the choice list while ivjsConditionText is still being built. This runs
				// before the field is returned, so the list entries have to line up with the
				// positions that getIndexStopCon expects.
				setStopConditionChoice();
 			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjsConditionText;
	}

	/**
	 * @return the showPrice
	 */
	public String getShowPrice() {
		return showPrice;
	}

	/**
	 * This method initializes ivjSideSymbolGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getSideSymbolGrid() {
		if(ivjSideSymbolGrid == null) {
			try {
				ivjSideSymbolGrid = new ScsGrid();
				ivjSideSymbolGrid.setName("SideSymbolGrid");
				// The third column is 1 pixel wide and has no name.
				String[] dcs = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|225|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|1|false|true|false|VARIABLEWIDTH"};
				ivjSideSymbolGrid.setColumnSettings(dcs);
				ivjSideSymbolGrid.setSelectedBlankRow(false);
				ivjSideSymbolGrid.setRowSelectBorder(false);
				ivjSideSymbolGrid.setNumberOfRows(1);
				ivjSideSymbolGrid.setVerticalLines(true);
				ivjSideSymbolGrid.setLocation(0, 0);
				ivjSideSymbolGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjSideSymbolGrid;
	}
	public String getSInstrument() {
		return sInstrument;
	}

	/**
	 * This method initializes ivjsInstrumentText	
	 * 	
	 * @return fws.ifisd.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getsInstrumentText() {
		if(ivjsInstrumentText == null) {
			try {
				ivjsInstrumentText = new TextAutoPanel();
				ivjsInstrumentText.setName("sInstrumentText");
				ivjsInstrumentText.setEnableKeyArrow(true);
				ivjsInstrumentText.setBackground(java.awt.Color.white);
				ivjsInstrumentText.setForeground(java.awt.Color.black);
				ivjsInstrumentText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjsInstrumentText.setBounds(0, 80, 219, 20);
				// Limits the stop-instrument text to 20 characters.
				ivjsInstrumentText.setMaxLength(20);
				ivjsInstrumentText.setPopupDirection(0);
				ivjsInstrumentText.setVisible(false);
				// The data type and hot-key type are passed to TextAutoPanel as raw codes.
				ivjsInstrumentText.setDataType(3);
				ivjsInstrumentText.setHotKeyType(1);
				ivjsInstrumentText.setBackToValidSec(true);
				ivjsInstrumentText.setShowList(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjsInstrumentText;
	}
	/**
	 * @return the sPrice
	 */
	public String getSPrice() {
		return sPrice;
	}

	/**
	 * This method initializes ivjsPriceText	
	 * 	
	 * @return fs.ifisd.awt.TextPrice
	 */
	private TextPrice getsPriceText() {
		if(ivjsPriceText == null) {
			try {
				ivjsPriceText = new fs.ifisd.awt.TextPrice();
				ivjsPriceText.setName("sPriceText");
				ivjsPriceText.setLenghtDecimal(2);
				ivjsPriceText.setLenghtInteger(5);
				ivjsPriceText.setBackground(java.awt.Color.white);
				ivjsPriceText.setForeground(java.awt.Color.black);
				ivjsPriceText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjsPriceText.setBounds(293, 80, 72, 20);
				ivjsPriceText.setVisible(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjsPriceText;
	}

	/**
	 * This method initializes ivjStockInfoGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getStockInfoGrid() {
		if(ivjStockInfoGrid == null) {
			try {
				ivjStockInfoGrid = new ScsGrid();
				ivjStockInfoGrid.setName("StockInfoGrid");
				String[] ScsCol = {"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH"};
				ivjStockInfoGrid.setColumnSettings(ScsCol);
				ivjStockInfoGrid.setRowSelectBorder(false);
				ivjStockInfoGrid.setSelectedBlankRow(false);
				ivjStockInfoGrid.setNumberOfRows(1);
				ivjStockInfoGrid.setLocation(590, 125);
				ivjStockInfoGrid.setShowHeader(false);
				ivjStockInfoGrid.setGridTextFontAutoResize(true);
				// Columns 0 and 2 hold the cyan labels "FL :" and "CE :". Columns 1 and 3 are left
				// empty and turned orange for their values.
				ivjStockInfoGrid.setCellForeColor(0, 0, java.awt.Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 2, java.awt.Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 1, java.awt.Color.orange);
				ivjStockInfoGrid.setCellForeColor(0, 3, java.awt.Color.orange);
				ivjStockInfoGrid.setGridCell(0,0,"FL :");
				ivjStockInfoGrid.setGridCell(0,2,"CE :");

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjStockInfoGrid;
	}
	/**
	 * This method initializes ivjtchAccountGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid gettchAccountGrid() {
		if(ivjtchAccountGrid == null) {
			try {
				ivjtchAccountGrid = new ScsGrid();
				ivjtchAccountGrid.setName("tchAccountGrid");
				String[] ScsCol = {"TCH ACCOUNT|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH"};
				ivjtchAccountGrid.setColumnSettings(ScsCol);
				ivjtchAccountGrid.setLocation(366, 60);
				ivjtchAccountGrid.setRowSelectBorder(false);
				ivjtchAccountGrid.setSelectedBlankRow(false);
				ivjtchAccountGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjtchAccountGrid;
	}
	public int getWinStyle() {
		return winStyle;
	}

	// Errors raised while building components are ignored.
	private void handleException(Throwable exception) {}
}
