package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Parameter;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * Order panel for changing an investor order after the close. It builds its own widgets lazily and
 * wires key handling on top of BaseOrderPanel.
 */
public class AChangeOrderAfterCloseInvestorPanel extends BaseOrderPanel {
	private DPCompare compare;
	private ScsGrid ivjSideSymbolGrid = null;
	private int winStyle = 3;
	private OrdersConfirmT ordInfo;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	private ScsGrid ivjStockInfoGrid = null;
	private TextVolume ivjQtyText = null;
	private TextPrice ivjPriceText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextVolume ivjPublishText = null;
	private String[] otList = { "OP", "CL" };
	private long qty;
	private double price;
	private String showPrice;
	private long publish;
	private char orderType;
	private String sInstrument = "";
	private boolean alreadtSend = false;
	private ChoiceText ivjOrderTypeText = null;
	private boolean haveStopCondition = false;
	private TextPrice ivjsPriceText = null;
	private TextAutoPanel ivjsInstrumentText = null;
	private Choice ivjsConditionText = null;
	private String sCondition;
	private String sPrice;
	private boolean defaultConfirmPrice = false;
	private int mode = 0;
	private Color colorForeOPEN;
	private Color colorBackOPEN;
	private Color colorForeCLOSE;
	private Color colorBackCLOSE;
	private ScsGrid ivjtchAccountGrid = null;
	private boolean validTCHAccount;

	/**
	 * Each lazy getter builds its component once. A failure is only printed, and the field then
	 * stays null, so a later call tries to build it again.
	 */
	private Market3PricePanel getMarket3PricePanel1() {
		if (ivjMarket3PricePanel1 == null) {
			try {
				ivjMarket3PricePanel1 = new Market3PricePanel();
				ivjMarket3PricePanel1.setName("Market3PricePanel1");
				ivjMarket3PricePanel1.setLocation(510, 40);
				ivjMarket3PricePanel1.setShowHeader(false);
				ivjMarket3PricePanel1.setNumberOfRows(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel1;
	}

	public int getMode() {
		return mode;
	}

	public char getOrderType() {
		return orderType;
	}

	private ChoiceText getOrderTypeText() {
		if (ivjOrderTypeText == null) {
			try {
				ivjOrderTypeText = new ChoiceText();
				ivjOrderTypeText.setName("OrderTypeText");
				ivjOrderTypeText.setFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjOrderTypeText.setBackground(java.awt.Color.white);
				ivjOrderTypeText.setBounds(765, 20, 34, 20);
				ivjOrderTypeText.setForeground(java.awt.Color.black);
				ivjOrderTypeText.setVisible(false);
				ivjOrderTypeText.setChoiceList(otList);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderTypeText;
	}

	public double getPrice() {
		return price;
	}

	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				// The letters in setListChar line up by index with the words in setListString: 'a'
				// with ATO, 'k' with MKT and 'l' with MTL. Keep the two arrays the same length and
				// order.
				ivjPriceText.setLenghtDecimal(2);
				String[] s = { "ATO", "MKT", "MTL" };
				ivjPriceText.setListString(s);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setBackground(java.awt.Color.white);
				char[] ch = { 'a', 'k', 'l' };
				ivjPriceText.setListChar(ch);
				ivjPriceText.setForeground(java.awt.Color.black);
				ivjPriceText.setFont(new java.awt.Font("dialog", Font.BOLD,
						12));
				ivjPriceText.setBounds(373, 20, 71, 20);
				ivjPriceText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	public long getPublish() {
		return publish;
	}

	private TextVolume getPublishText() {
		if (ivjPublishText == null) {
			try {
				ivjPublishText = new TextVolume();
				ivjPublishText.setName("PublishText");
				ivjPublishText.setFont(new java.awt.Font("dialog", Font.BOLD,
						12));
				ivjPublishText.setBackground(java.awt.Color.white);
				ivjPublishText.setBounds(540, 20, 82, 20);
				ivjPublishText.setForeground(java.awt.Color.black);
				ivjPublishText.setLenght(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublishText;
	}

	public long getQty() {
		return qty;
	}

	private TextVolume getQtyText() {
		if (ivjQtyText == null) {
			try {
				ivjQtyText = new TextVolume();
				ivjQtyText.setName("QtyText");
				ivjQtyText.setBackground(java.awt.Color.white);
				ivjQtyText.setShortCutDotHundread(true);
				ivjQtyText.setLenght(8);
				ivjQtyText.setForeground(java.awt.Color.black);
				ivjQtyText.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjQtyText.setBounds(290, 20, 83, 20);
				ivjQtyText.setShortCutAddThousand(true);
				ivjQtyText.setVisible(false);
				// These calls override the two hard-coded true values set just above, so the
				// screen parameter decides the final setting.
				ivjQtyText.setShortCutAddThousand(IFisScreenParameter.getSelf()
						.isUseAutoPadZero());
				ivjQtyText.setShortCutDotHundread(IFisScreenParameter.getSelf()
						.isUseAutoPadZero());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQtyText;
	}

	public String getSCondition() {
		return sCondition;
	}

	/**
	 * setStopConditionChoice runs while the field is already assigned, so it can fill this same
	 * Choice without starting a second build.
	 */
	private Choice getsConditionText() {
		if (ivjsConditionText == null) {
			try {
				ivjsConditionText = new Choice();
				ivjsConditionText.setName("sConditionText");
				ivjsConditionText
						.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjsConditionText.setBackground(java.awt.Color.white);
				ivjsConditionText.setBounds(220, 80, 74, 20);
				ivjsConditionText.setForeground(java.awt.Color.black);
				ivjsConditionText.setVisible(false);
				setStopConditionChoice();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsConditionText;
	}

	public String getShowPrice() {
		return showPrice;
	}

	private ScsGrid getSideSymbolGrid() {
		if (ivjSideSymbolGrid == null) {
			try {
				ivjSideSymbolGrid = new ScsGrid();
				ivjSideSymbolGrid.setName("SideSymbolGrid");
				// Column spec strings use pipe-separated settings: name, alignment, alignment,
				// width, then flags. The last column is one pixel wide and has no title.
				String[] s = { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"INSTRUMENT|LEFT|CENTER|225|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|1|false|true|false|VARIABLEWIDTH" };
				ivjSideSymbolGrid.setColumnSettings(s);
				ivjSideSymbolGrid.setSelectedBlankRow(false);
				ivjSideSymbolGrid.setRowSelectBorder(false);
				ivjSideSymbolGrid.setNumberOfRows(1);
				ivjSideSymbolGrid.setVerticalLines(true);
				ivjSideSymbolGrid.setLocation(0, 0);
				ivjSideSymbolGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideSymbolGrid;
	}

	public String getSInstrument() {
		return sInstrument;
	}

	private TextAutoPanel getsInstrumentText() {
		if (ivjsInstrumentText == null) {
			try {
				ivjsInstrumentText = new TextAutoPanel();
				ivjsInstrumentText.setName("sInstrumentText");
				ivjsInstrumentText.setEnableKeyArrow(true);
				ivjsInstrumentText.setBackground(java.awt.Color.white);
				ivjsInstrumentText.setForeground(java.awt.Color.black);
				ivjsInstrumentText.setFont(new java.awt.Font("dialog",
						Font.BOLD, 14));
				ivjsInstrumentText.setBounds(0, 80, 219, 20);
				ivjsInstrumentText.setMaxLength(20);
				ivjsInstrumentText.setPopupDirection(0);
				ivjsInstrumentText.setVisible(false);
				ivjsInstrumentText.setDataType(3);
				ivjsInstrumentText.setHotKeyType(1);
				ivjsInstrumentText.setBackToValidSec(true);
				ivjsInstrumentText.setShowList(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsInstrumentText;
	}

	public String getSPrice() {
		return sPrice;
	}

	private TextPrice getsPriceText() {
		if (ivjsPriceText == null) {
			try {
				ivjsPriceText = new TextPrice();
				ivjsPriceText.setName("sPriceText");
				ivjsPriceText.setLenghtDecimal(2);
				ivjsPriceText.setLenghtInteger(5);
				ivjsPriceText.setBackground(java.awt.Color.white);
				ivjsPriceText.setForeground(java.awt.Color.black);
				ivjsPriceText.setFont(new java.awt.Font("dialog", Font.BOLD,
						14));
				ivjsPriceText.setBounds(293, 80, 72, 20);
				ivjsPriceText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsPriceText;
	}

	private ScsGrid getStockInfoGrid() {
		if (ivjStockInfoGrid == null) {
			try {
				ivjStockInfoGrid = new ScsGrid();
				ivjStockInfoGrid.setName("StockInfoGrid");
				String[] s = {
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH" };
				ivjStockInfoGrid.setColumnSettings(s);
				ivjStockInfoGrid.setRowSelectBorder(false);
				ivjStockInfoGrid.setSelectedBlankRow(false);
				ivjStockInfoGrid.setNumberOfRows(1);
				ivjStockInfoGrid.setLocation(590, 125);
				ivjStockInfoGrid.setShowHeader(false);
				ivjStockInfoGrid.setGridTextFontAutoResize(true);
				// Columns 0 and 2 hold labels in cyan, and columns 1 and 3 hold their values in
				// orange.
				ivjStockInfoGrid.setCellForeColor(0, 0, java.awt.Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 2, java.awt.Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 1, java.awt.Color.orange);
				ivjStockInfoGrid.setCellForeColor(0, 3, java.awt.Color.orange);
				ivjStockInfoGrid.setGridCell(0, 0,"FL"+" "+":");
				ivjStockInfoGrid.setGridCell(0, 2,"CE"+" "+":");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockInfoGrid;
	}

	private ScsGrid gettchAccountGrid() {
		if (ivjtchAccountGrid == null) {
			try {
				ivjtchAccountGrid = new ScsGrid();
				ivjtchAccountGrid.setName("tchAccountGrid");
				String[] s = { "TCH ACCOUNT|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH" };
				ivjtchAccountGrid.setColumnSettings(s);
				ivjtchAccountGrid.setLocation(366, 60);
				ivjtchAccountGrid.setRowSelectBorder(false);
				ivjtchAccountGrid.setSelectedBlankRow(false);
				ivjtchAccountGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtchAccountGrid;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Exceptions are only written to standard output. Construction keeps going with whatever parts
	 * were built.
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	public boolean handleKeyPressed(KeyEvent e) {
		switch(e.getKeyCode()){
		  case KeyEvent.VK_0 :
		  case KeyEvent.VK_1 : 
		  case KeyEvent.VK_2 : 
		  case KeyEvent.VK_3 : 
		  case KeyEvent.VK_4 : 
		  case KeyEvent.VK_5 : 
		  case KeyEvent.VK_6 : 
		  case KeyEvent.VK_7 : 
		  case KeyEvent.VK_8 : 
		  case KeyEvent.VK_9 : 
		  case KeyEvent.VK_NUMPAD0 : 
		  case KeyEvent.VK_NUMPAD1 : 
		  case KeyEvent.VK_NUMPAD2 : 
		  case KeyEvent.VK_NUMPAD3 : 
		  case KeyEvent.VK_NUMPAD4 : 
		  case KeyEvent.VK_NUMPAD5 : 
		  case KeyEvent.VK_NUMPAD6: 
		  case KeyEvent.VK_NUMPAD7 : 
		  case KeyEvent.VK_NUMPAD8 : 
		  case KeyEvent.VK_NUMPAD9 :
			  // Digit keys reformat the time field only when the event comes from a TextField
			  // whose name matches the time field's name, ignoring case.
			  if(e.getSource() instanceof TextField
	                    && ((TextField) e.getSource()).getName().equalsIgnoreCase(getTextTime().getName())){
					  this.setFormatForTime(getTextTime());
			  }
			  break;
		}
		// On the stop-condition choice, left and right arrows are swallowed and reported as
		// unhandled. This keeps them from reaching the superclass navigation.
		if (e.getSource() == getsConditionText())
			if (e.getKeyCode() == KeyEvent.VK_LEFT
					|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
				e.consume();
				return false;
			}
		// Insert is always consumed. It returns true only while nothing has been sent yet, so a
		// second send is refused once alreadtSend is set.
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			e.consume();

			if (alreadtSend)
				return false;
			return true;
		}
		// All other keys, digits included, still go on to the base panel after any time formatting
		// above.
		return super.handleKeyPressed(e);
	}

	public void hideErrorMsgLabel() {
		geterrorLabel().setVisible(false);
		getApprovePanel().setVisible(false);
	}

	private void initConnections() throws java.lang.Exception {
		getQtyText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getAccountText().addKeyListener(ivjEventHandler);
		getPublishText().addKeyListener(ivjEventHandler);
		getOrderTypeText().addKeyListener(ivjEventHandler);
		getDateText().addKeyListener(ivjEventHandler);
		geterrorLabel().addKeyListener(ivjEventHandler);
		getsPriceText().addKeyListener(ivjEventHandler);
		getsConditionText().addKeyListener(ivjEventHandler);
		getsInstrumentText().addKeyListener(ivjEventHandler);
		getAnswerText().addKeyListener(ivjEventHandler);
		getConditionText().addKeyListener(ivjEventHandler);
		getTextTime().addKeyListener(ivjEventHandler);
		getsessionChioce().addKeyListener(ivjEventHandler);
		getPinText().addKeyListener(ivjEventHandler);
		getSideText().addKeyListener(ivjEventHandler);
		getStockText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Components are added before the listeners are connected. Each getter creates its widget on
	 * first use, so add and initConnections share the same instances.
	 */
	private void initialize() {
		try {
			setName("AChangeOrderAfterCloseInvestorPanel");
			setSize(800, 200);
			add(getSideText(), getSideText().getName());
			add(getStockText(), getStockText().getName());
			add(getQtyText(), getQtyText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getAccountText(), getAccountText().getName());
			add(getPublishText(), getPublishText().getName());
			add(getConditionText(), getConditionText().getName());
			add(getDateText(), getDateText().getName());
			add(getsessionChioce(),getsessionChioce().getName());
			add(getOrderTypeText(), getOrderTypeText().getName());
			add(getsInstrumentText(), getsInstrumentText().getName());
			add(getsConditionText(), getsConditionText().getName());
			add(getsPriceText(), getsPriceText().getName());
			add(getEntryAlterOrderGrid(), getEntryAlterOrderGrid().getName());
			add(getEntryStopConditionGrid(), getEntryStopConditionGrid()
					.getName());
			add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
			add(getStockInfoGrid(), getStockInfoGrid().getName());
			add(getAccNameGrid(), getAccNameGrid().getName());
			add(geterrorLabel(), geterrorLabel().getName());
			add(getApprovePanel(), getApprovePanel().getName());
			add(getaOrderEntryControl(), getaOrderEntryControl().getName());
			add(getAlterOrdTitle(), getAlterOrdTitle().getName());
			add(getPinPanel(), getPinPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	protected void initScreenVariable() {
		// The compare object needs the schema, so this must run after a schema is available.
		compare = new DPCompare(getSchema());
		// Parameters are read before the header effects below, because those use getWinStyle(),
		// which this call may change.
		manageParameters();
		getAlterOrdTitle().setCellForeColor(0, 0,
				getForeground("FORE8"));
		getAlterOrdTitle().setCellForeColor(0, 1,
				getForeground("FORE10"));
		getAccNameGrid().setCellForeColor(0, 0,
				getForeground("FORE8"));
		getAccNameGrid().setCellForeColor(0, 1,
				getForeground("FORE10"));
		// Each header background set from FORE8 is replaced at once by the fixed HSB colour below,
		// so only the last call takes effect.
		getEntryAlterOrderGrid().setHeaderBackground(
				getForeground("FORE8"));
		// getHSBColor takes hue, saturation and brightness as floats. Only the fractional part of
		// the hue is used, and saturation and brightness are meant to be 0..1, so these integer
		// arguments give an extreme colour, not a 0..240 scale.
		getEntryAlterOrderGrid().setHeaderBackground(
				Color.getHSBColor(13, 240, 150));
		getEntryStopConditionGrid().setHeaderBackground(
				getForeground("FORE8"));
		getEntryStopConditionGrid().setHeaderBackground(
				Color.getHSBColor(13, 240, 150));
		getSideSymbolGrid().setHeaderBackground(
				getForeground("FORE8"));
		getSideSymbolGrid().setHeaderBackground(
				Color.getHSBColor(13, 240, 150));
		getApproveGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
		getEntryAlterOrderGrid().setGridTextColor(getForeground("D1"));
		getEntryStopConditionGrid().setGridTextColor(
				getForeground("FORE12"));
		getEntryAlterOrderGrid().setHeaderEffect(getWinStyle());
		getEntryStopConditionGrid().setHeaderEffect(getWinStyle());
		getSideSymbolGrid().setHeaderEffect(getWinStyle());
		// Open and close colours come from the applet's FILTER1 and M4 colour fields. getScreen()
		// and getApplet() must already be set here.
		colorForeOPEN = getScreen().getApplet().getColorField("FILTER1")
				.getForeground();
		colorBackOPEN = getScreen().getApplet().getColorField("FILTER1")
				.getBackground();
		colorForeCLOSE = getScreen().getApplet().getColorField("M4")
				.getForeground();
		colorBackCLOSE = getScreen().getApplet().getColorField("M4")
				.getBackground();
		
		getPinErrorLabel().setBackground(getBackground("S3"));
		getPinErrorLabel().setForeground(getForeground("FORE10"));
	}

	public boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}

	public boolean isHaveStopCondition() {
		return haveStopCondition;
	}

	/**
	 * Compares the loaded order with the values now held by the entry control. Any differing field
	 * returns true at once. Needs ordInfo set and a non-empty stop condition, or charAt(0) throws.
	 */
	private boolean isOrderChange() {
		if (ordInfo.getVolume() != getaOrderEntryControl().getVolume())
			return true;
		if (!ordInfo.getShowDealPrice().trim().equalsIgnoreCase(
				getaOrderEntryControl().getShowPrice()))
			return true;
		if (!ordInfo.getAccID().trim().equalsIgnoreCase(
				getaOrderEntryControl().getAccount()))
			return true;
		if (ordInfo.getPublishVolume() != getaOrderEntryControl()
				.getPubVolume())
			return true;
		if (ordInfo.getCondition() != getaOrderEntryControl().getCondition())
			return true;
		// The expiry date is trimmed on both sides and compared ignoring case, so padding alone
		// never counts as a change.
		if (!ordInfo.getExpireDate().trim().equalsIgnoreCase(
				getExpireDate().trim()))
			return true;
		if (ordInfo.getSETOrderType() != getaOrderEntryControl().getOrderType())
			return true;
		if (!ordInfo.getStopInstrument().trim().equalsIgnoreCase(
				getaOrderEntryControl().getStopSecSymbol().trim()))
			return true;
		// Only the first character of the stop condition is compared with the stored stop flag.
		if (ordInfo.getStopFlag() != getaOrderEntryControl().getStopCondition()
				.charAt(0))
			return true;
		// The trim applies to the empty literal only, not to the stop price, so trailing spaces
		// from the control still count as a change.
		if (!ordInfo.getStopPrice().trim().equalsIgnoreCase(
				getaOrderEntryControl().getStopPrice() + "".trim()))
			return true;

		return false;

	}

	public boolean isValidTCHAccount() {
		return validTCHAccount;
	}

	/**
	 * Stand-alone launcher that shows the panel in a frame. The frame is grown by its insets after
	 * show(), because insets are only known once the frame has been displayed.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame;
			 {
				frame = new java.awt.Frame();
				AChangeOrderAfterCloseInvestorPanel aAlterOrderPanel = new AChangeOrderAfterCloseInvestorPanel();
				frame.add("Center", aAlterOrderPanel);
				frame.setSize(aAlterOrderPanel.getSize());
				frame.addWindowListener(new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
				frame.show();
				java.awt.Insets insets = frame.getInsets();
				frame.setSize(frame.getWidth() + insets.left + insets.right,
						frame.getHeight() + insets.top + insets.bottom);
				frame.setVisible(true);
			}
		} catch (Throwable exception) {
			// The message names BaseOrderPanel even though this is the subclass's main.
			System.err
					.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each value keeps its current setting as the default when the screen properties lack the key.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WindowStyle", getWinStyle()));
		setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "defaultConfirmPrice",
				isDefaultConfirmPrice()));
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

}
