/*
 * Builds a trading screen that stacks an order entry panel, three quote panels for one security
 * and a row of one or more last-trade tables, with an optional symbol filter and an instrument
 * class selector. The no-argument and applet constructors run initialize, which adds the
 * components, wires the listener and then reads screen parameters. setTablesCount rebuilds the
 * tables, and setShowFilterInput then moves them down to an offset that depends on the title bar
 * and the filter controls. setSymbol takes in a new security: it aligns the instrument class
 * choice through setSelectChoicIndex, sends the symbol to the quote panels and order entry, and
 * asks the tables to request data again. The last table built stays in ivjMarketLastTradePanel and
 * is the one that sends requests, while the array holds every table for clearing and filtering.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.InstrumentClassChoice;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.YesNoPanel;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.GeneralSecurityInfoPanel;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.MarketLastTradePanel;
import fws.ifisd.market.screen.component.MarketPriceSummaryPanel2;
import fws.ifisd.order.data.OrderEntryData;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryIFISDPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

/**
 * Screen state is mostly lazily built child components; each getter creates its component on first
 * use, so getters may be called in any order, but setTablesCount replaces the table panels behind
 * both the field and the array.
 */
public class BMarketByPriceAllTradeScreen extends fws.ifisd.base.BaseOrderScreen {
	private SmoothLabel ivjFilterLabel = null;
	private java.awt.TextField ivjFilterText = null;
	private MarketLastTradePanel ivjMarketLastTradePanel = null;
	private boolean showFilterInput = false;
	/**
	 * Read from the TablesCount parameter in manageParameters; it also sizes the panel array and
	 * the separator labels.
	 */
	private int tablesCount = 1; /* Number of tables allow to show on screen */
	/**
	 * Extra horizontal spacing added between adjacent tables in setTablesCount, on top of the
	 * one-pixel separator.
	 */
	private static int PANEL_GAP = 0;
	/**
	 * Holds every last-trade table, one per tablesCount; loops that clear, filter or cancel walk
	 * this array, not the single field.
	 */
	private fws.ifisd.market.screen.component.MarketLastTradePanel[] marketLastTradePanelList = null;
	/**
	 * One shared listener instance, registered on the filter text, the yes/no panel and the
	 * instrument class choice.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Thin separator labels drawn between tables; always one fewer than the number of tables.
	 */
	private java.awt.Label[] tableGab = null;
	/**
	 * Y position of the table row, computed in setShowFilterInput and reused when tables are
	 * rebuilt.
	 */
	private int startY = 0;
	private YesNoPanel ivjYesNoPanel1 = null;
	private static final int YES = 0;
	private static final int NO = 1;
	private Market3PricePanel ivjMarket3PricePanel = null;
	private GeneralSecurityInfoPanel ivjGeneralSecurityInfoPanel = null;
	private MarketPriceSummaryPanel2 ivjMarketPriceSummaryPanel = null;
	private String secSymbol = "";
	private boolean firstTime = true;
	private AOrderEntryIFISDPanel ivjAOrderEntryPanel = null;
	/**
	 * Height reserved at the top for the order entry panel; resize places the quote panels at y =
	 * 80 below it.
	 */
	private int sizeOfOrderEntry = 80;
	/**
	 * True when the last symbol given to setSymbol was non-blank; setAccount only pulls the
	 * account name and type from the current user while this is false.
	 */
	private boolean sym = false;
	private java.awt.Label titleBarLabel;
	private fws.ifisd.base.screen.component.InstrumentClassChoice instclassChoice;
/**
 * Routes AWT events by comparing the event source with the screen's own components, so one
 * instance can serve several components.
 */
class IvjEventHandler implements java.awt.event.ItemListener,java.awt.event.KeyListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			// Identity comparison works because getYesNoPanel1 returns the same lazily created
			// panel each time.
			if (e.getSource() == fws.ifisd.order.screen.BMarketByPriceAllTradeScreen.this.getYesNoPanel1())
				connEtoC2(e);
			if (e.getSource() == fws.ifisd.order.screen.BMarketByPriceAllTradeScreen.this.getInstclassChoice())
				instclassChoice_ItemStateChanged();
		};
		/**
		 * Only key presses are handled; released and typed events are ignored.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == fws.ifisd.order.screen.BMarketByPriceAllTradeScreen.this.getFilterText())
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};
	/**
	 * Instrument class chosen in the selector, used only when SaveSelectChoice is on; 0 means no
	 * class.
	 */
	private long instClassNumber = 0L;
	/**
	 * Set from the SaveSelectChoice screen parameter; switches setSelectChoicIndex and the
	 * selector handler between using a stored class number and deriving the class from the shared
	 * Product.
	 */
	private boolean SaveSelectChoice;
public BMarketByPriceAllTradeScreen() {
	super();
	initialize();
}
/**
 * Constructs a BMarketByPriceAllTradeScreen for an applet environment.
 *
 * @param owner fws.ifisd.applet.MainApplet
 */
public BMarketByPriceAllTradeScreen(fws.ifisd.applet.MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * Unlike the other constructors, this one does not call initialize, so no components are added.
 */
public BMarketByPriceAllTradeScreen(LayoutManager layout) {
	super(layout);
}
/**
 * connEtoC1:  (FilterText.key.keyPressed(java.awt.event.KeyEvent) --> BMarketByPriceAllTradeScreen.filterText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param keyEvent java.awt.event.KeyEvent
 */
private void connEtoC1(KeyEvent keyEvent) {
	try {
		this.filterText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (YesNoPanel1.itemState.itemStateChanged(java.awt.event.ItemEvent) --> BMarketByPriceAllTradeScreen.yesNoPanel1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param itemEvent java.awt.event.ItemEvent
 */
private void connEtoC2(ItemEvent itemEvent) {
	try {
		this.yesNoPanel1_ItemStateChanged(itemEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Applies the symbol filter when Enter is pressed in the filter text.
 */
public void filterText_KeyPressed(KeyEvent keyEvent) {
	// Only Enter reacts: the whole text becomes the symbol filter for every table, and the event
	// is consumed so it does not reach other key handling.
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
			sendSymbolList(getFilterText().getText());
			keyEvent.consume();
			break;
	}
}
/* Returns account number selected on the order entry panel. */
public String getAccount() {
	return getAOrderEntryPanel().getAccountID();
}
/**
 * Return the AOrderEntryPanel property value.
 * @return fws.ifisd.order.screen.component.AOrderEntryIFISDPanel
 */
private AOrderEntryIFISDPanel getAOrderEntryPanel() {
	// Created with side "B" and placed at (1000, 1000), away from the visible area, until resize
	// moves it to the top-left corner.
	if (ivjAOrderEntryPanel == null) {
		try {
			ivjAOrderEntryPanel = new fws.ifisd.order.screen.component.AOrderEntryIFISDPanel();
			ivjAOrderEntryPanel.setName("AOrderEntryPanel");
			ivjAOrderEntryPanel.setSide("B");
			ivjAOrderEntryPanel.setBounds(1000, 1000, 1000, 500);
			ivjAOrderEntryPanel.setStopInstrumentTextDirection();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAOrderEntryPanel;
}
/**
 * Has an empty body and is not called here.
 */
private static void getBuilderData() {
}
/**
 * Return the FilterLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getFilterLabel() {
	if (ivjFilterLabel == null) {
		try {
			ivjFilterLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjFilterLabel.setName("FilterLabel");
			ivjFilterLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
			ivjFilterLabel.setText("MarketLastTrade :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFilterLabel;
}
/**
 * Return the FilterText property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getFilterText() {
	if (ivjFilterText == null) {
		try {
			ivjFilterText = new java.awt.TextField();
			ivjFilterText.setName("FilterText");
			ivjFilterText.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFilterText;
}
/**
 * Return the GeneralSecurityInfoPanel property value.
 * @return fws.ifisd.market.screen.component.GeneralSecurityInfoPanel
 */
private GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
	if (ivjGeneralSecurityInfoPanel == null) {
		try {
			ivjGeneralSecurityInfoPanel = new fws.ifisd.market.screen.component.GeneralSecurityInfoPanel();
			ivjGeneralSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
			ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);
			ivjGeneralSecurityInfoPanel.setShowType(1);
			ivjGeneralSecurityInfoPanel.setHideField(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGeneralSecurityInfoPanel;
}
/**
 * Return the InstclassChoice property value.
 */
public InstrumentClassChoice getInstclassChoice() {
	// The first call also adds the choice to the screen and registers the listener, so the choice
	// is added and wired exactly once; later calls return the same instance.
	if (instclassChoice == null) {
		instclassChoice = new InstrumentClassChoice();
		instclassChoice.removeChoiceList();
		instclassChoice.setShowAllMarket(true);
		instclassChoice.setChoiceList();
		instclassChoice.setForeground(Color.gray);
		add(instclassChoice);
		instclassChoice.addItemListener(ivjEventHandler);

		// Lets the choice dispatch item events even when the same item is picked again, as the
		// setter name implies, so the tables reload on reselection.
		instclassChoice.setAlwayDispatch(true);
	}
	return instclassChoice;
}
public long getInstClassNumber() {
	return instClassNumber;
}
/**
 * Return the Market3PricePanel property value.
 * @return fws.ifisd.market.screen.component.Market3PricePanel
 */
private Market3PricePanel getMarket3PricePanel() {
	if (ivjMarket3PricePanel == null) {
		try {
			ivjMarket3PricePanel = new fws.ifisd.market.screen.component.Market3PricePanel();
			ivjMarket3PricePanel.setName("Market3PricePanel");
			ivjMarket3PricePanel.setSendRequestMessage(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarket3PricePanel;
}
/**
 * Return the MarketLastTradePanel property value.
 * @return fws.ifisd.market.screen.component.MarketLastTradePanel
 */
private MarketLastTradePanel getMarketLastTradePanel() {
	if (ivjMarketLastTradePanel == null) {
		try {
			ivjMarketLastTradePanel = new fws.ifisd.market.screen.component.MarketLastTradePanel();
			ivjMarketLastTradePanel.setName("MarketLastTradePanel");
			ivjMarketLastTradePanel.setNumberOfRows(25);//25rows
			// Each entry gives a column name and width, and most add an alignment letter; the
			// widths sum to 383 across the eight columns including the two "Blank" edges.
			String[] columnSettings = {
				"Blank,2",
				"Symbol,85,l",
				"Volume,70,r",
				"Price,55,r",
				"Change,55,r",
				"PercentChange,55,r",
				"ExecuteTime,59,r",
				"Blank,2" };
			ivjMarketLastTradePanel.setColumnSettings(columnSettings);
			// Requests are off by default; setTablesCount turns them on only for the last table it
			// builds.
			ivjMarketLastTradePanel.setSendRequestMessage(false);
			ivjMarketLastTradePanel.setShowTimeSecond(false);
			// The same array is stored as the default so the panel can return to this layout.
			ivjMarketLastTradePanel.setColumnSettingDefault(columnSettings);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketLastTradePanel;
}
/* Returns the marketLastTradePanelList property */
private fws.ifisd.market.screen.component.MarketLastTradePanel[] getMarketLastTradePanelList() {
	// Sized from tablesCount on first use; setTablesCount sets the field to null so the next call
	// here allocates an array for the new count.
	if (marketLastTradePanelList == null) {
		marketLastTradePanelList = new fws.ifisd.market.screen.component.MarketLastTradePanel[getTablesCount()];
	}
	return marketLastTradePanelList;
}
/**
 * Return the MarketPriceSummaryPanel property value.
 * @return fws.ifisd.market.screen.component.MarketPriceSummaryPanel2
 */
private MarketPriceSummaryPanel2 getMarketPriceSummaryPanel() {
	if (ivjMarketPriceSummaryPanel == null) {
		try {
			ivjMarketPriceSummaryPanel = new fws.ifisd.market.screen.component.MarketPriceSummaryPanel2();
			ivjMarketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketPriceSummaryPanel;
}
public OrdersConfirmT getOrder() {
	return null;
}
public java.lang.String getSecSymbol() {
	return getAOrderEntryPanel().getSecSymbol();
}
/**
 * Return the tablesCount property value.
 */
public int getTablesCount() {
	return tablesCount;
}
/**
 * Return the titleBarLabel property value.
 */
public Label getTitleBarLabel() {
	if (titleBarLabel == null) {
		// Only shown in non-Fisstdx layouts, where initialize and resize place it just above the
		// tables with the class choice to its right.
		titleBarLabel = new java.awt.Label("MARKET ALL TRADE");
		titleBarLabel.setSize(250, 20);
		titleBarLabel.setFont(new Font("dialog", Font.BOLD, 12));
		titleBarLabel.setBackground(Color.black);
		titleBarLabel.setForeground(Color.white);
		add(titleBarLabel);
	}
	return titleBarLabel;
}
public String getTrader() {
	return null;
}
/**
 * Return the YesNoPanel1 property value.
 * @return fws.ifisd.base.screen.component.YesNoPanel
 */
private YesNoPanel getYesNoPanel1() {
	// Starts hidden with NO selected; setFilterStyle decides whether it becomes visible.
	if (ivjYesNoPanel1 == null) {
		try {
			ivjYesNoPanel1 = new fws.ifisd.base.screen.component.YesNoPanel();
			ivjYesNoPanel1.setName("YesNoPanel1");
			ivjYesNoPanel1.setDisplayedText("SELECTED");
			ivjYesNoPanel1.setVisible(false);
			ivjYesNoPanel1.setSelectedChoiceIndex(NO);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYesNoPanel1;
}
/**
 * Called whenever the part throws an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
protected boolean handleKeyPressed(KeyEvent e) {
	// Returning true marks Insert as handled so the base screen never processes it; all other keys
	// go to the superclass.
	if (e.getKeyCode() == KeyEvent.VK_INSERT) /* Insert key is consumed by this screen */
		return true;
	return super.handleKeyPressed(e);
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// The class choice is wired separately when getInstclassChoice first builds it.
	getFilterText().addKeyListener(ivjEventHandler);
	getYesNoPanel1().addItemListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Any Throwable while adding components is discarded, so the steps after this block still run.
	try {
		setName("BMarketByPriceAllTradeScreen");
		setSize(800, 552);
		setShowTitleBar(true);
		setAuthorizeType('T');
		// This first table is added now and stored in the array at index 0 below, so that
		// setTablesCount, run from manageParameters, can find and remove it before building the
		// configured set.
		add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());
		add(getFilterText(), getFilterText().getName());
		add(getFilterLabel(), getFilterLabel().getName());
		add(getYesNoPanel1(), getYesNoPanel1().getName());
		add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
		add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
		add(getMarket3PricePanel(), getMarket3PricePanel().getName());
		add(getAOrderEntryPanel(), getAOrderEntryPanel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Must run before manageParameters; otherwise setTablesCount would allocate an empty array and
	// leave the first panel on screen.
	getMarketLastTradePanelList()[0] = getMarketLastTradePanel();
	manageParameters();
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	try {
		setTitle(getApplet().getCurrentFuncKeyText());
		// With the Fisstdx mapping version the control bar is restyled; with any other version it
		// is hidden and the title label and class choice take its place above the tables.
		if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {
			getControlBarPanel().setBackground(getBackground("BASE6"));
			getControlBarPanel().setForeground(getForeground("BASE6"));
		}else{
			getControlBarPanel().setVisible(false);
			// Example: with a quote panel 100 high, the label goes to y = 100 + 35 + 80 = 215, and
			// the choice sits at x = 250, right after the label's fixed width.
			getTitleBarLabel().setLocation(0,getMarket3PricePanel().getSize().height + 35 + sizeOfOrderEntry);
            getInstclassChoice().setLocation(getTitleBarLabel().getSize().width, getTitleBarLabel().getLocation().y);
			
		}
	} catch (Exception e) {
	}
	// Filter controls are restyled only when the Input parameter is on; Fisbrk uses the text field
	// and label, other versions use the yes/no panel.
	if (isShowFilterInput()) {
		if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisbrk")) {
			getFilterLabel().setBackground(getBackground("BASE1"));
			getFilterLabel().setForeground(getForeground("BASE1"));
			getFilterText().setBackground(getBackground("BASE1"));
			getFilterText().setForeground(getForeground("BASE1"));
			getFilterText().setText(getMarketLastTradePanel().getSymbolFilter());
			getFilterText().requestFocus();
		}else{
			getYesNoPanel1().setBackground(getBackground("BASE1"));
			getYesNoPanel1().setForeground(getForeground("BASE1"));
		}
	}
	// Resets the global filter class so the screen starts with no instrument class filter.
	MsgManager.getInstance().setFilterClass(0L);
	getMarketLastTradePanel().setIndex(3);
	// In SaveSelectChoice mode the class choice panel is told not to save the filter class, and
	// the table does not select a filter class itself; the screen keeps the class in
	// instClassNumber.
	if (isSaveSelectChoice()) {
		getInstClassChoicePanel().setNotSaveFilterClass(true);
		getMarketLastTradePanel().setSelectFilterClass(false);
	}
	// Set new Case Choice
	getAOrderEntryPanel().setCaseChoice("no stop condition,Bid>=,Last>=,Ask>=,Bid<=,Last<=,Ask<=,Session State");
}
/**
 * Method for the action event on instclassChoice.
 */
public void instclassChoice_ItemStateChanged() {
	// Every table is cleared first so rows from the previous class do not stay on screen while the
	// new request is pending.
	for (int i = 0; i < getMarketLastTradePanelList().length; i++)
		getMarketLastTradePanelList()[i].clear();
	if (isSaveSelectChoice()) {
		// A selected name with no match in the class table gives 0, meaning no class filter.
		InstrumentClass instClass = InstrumentClassTable.getInstClassByName(getInstclassChoice().getSelectedChoice().trim());
		if (instClass == null)
			setInstClassNumber(0L);
		else
			setInstClassNumber(instClass.getInstClassNumber());
		// Only the last table, the one that sends requests, receives the class ID.
		getMarketLastTradePanel().setInstClassID(KnFormat.getLong(getInstClassNumber()));
	}
	getMarketLastTradePanel().requestMessage();
}
/* Returns if the current SelectInstrumentClass in MarketLastTrade panel is saved. */
private boolean isSaveSelectChoice() {
	return SaveSelectChoice;
}
/**
 * Return the showFilterInput property value.
 */
public boolean isShowFilterInput() {
	return showFilterInput;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BMarketByPriceAllTradeScreen aBMarketByPriceAllTradeScreen;
		aBMarketByPriceAllTradeScreen = new BMarketByPriceAllTradeScreen();
		frame.add("Center", aBMarketByPriceAllTradeScreen);
		frame.setSize(aBMarketByPriceAllTradeScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads the screen parameters.
 */
private void manageParameters() {
	// Order matters: setTablesCount rebuilds the tables with the current startY, then
	// setShowFilterInput recomputes startY and moves every table to it.
	setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
	setShowFilterInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowFilterInput()));
	setSaveSelectChoice(Parameter.getParameterBoolean(getPropertiesScreen(), "SaveSelectChoice", isSaveSelectChoice()));
	// An empty StartSec value sends an empty symbol to the quote panels.
	sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
}
/**
 * Resets and cancels all components.
 */
public void removeMessages() {
	// Each table's pending request is cancelled, its rows cleared and its symbol filter removed,
	// so a reused screen starts empty.
	super.removeMessages();
	for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
		getMarketLastTradePanelList()[i].cancelRequest();
		getMarketLastTradePanelList()[i].clear();
		getMarketLastTradePanelList()[i].setSymbolFilter(null);
	}
	getFilterText().setText("");
	getMarket3PricePanel().setSecSymbol(null);
	getGeneralSecurityInfoPanel().setSecSymbol(null);
	getMarketPriceSummaryPanel().setSecSymbol(null);
	getMarketPriceSummaryPanel().cancelRequest();
	// Clears the applet flag that setAccount sets when an account is entered.
	getApplet().setIsOrdEntryBSActive(false);
	getAOrderEntryPanel().removeMessages();
	
	secSymbol = "";
	firstTime = true;
}
/**
 * requestFocus is overridden to handle initial focus from default focus
 */
public void requestFocus() {
	// With filter input on, focus goes to whichever filter control is visible; the text field gets
	// its text selected from the start up to position 10 so typing replaces it.
	if (isShowFilterInput()) {
		if (getYesNoPanel1().isVisible())
			getYesNoPanel1().requestFocus();
		else {
			getFilterText().setSelectionStart(0);
			getFilterText().setSelectionEnd(10);
			getFilterText().requestFocus();
		}
	} else
		super.requestFocus();
}
/**
 * Resizes the screen and lays out its components.
 */
public void resize() {
	// Height is the table height plus a fixed 290 for the order entry and quote panels, plus 20
	// when the title bar shows; width is one table width per table plus 13.
	int height = getMarketLastTradePanel().getSize().height + 200 + 80 + 10; //get the size from screen component
	// Example: with tables 383 wide and tablesCount 2, the width is 383 * 2 + 13 = 779.
	int width = getMarketLastTradePanel().getSize().width * getTablesCount() + 13; //get the size from screen component
	height = isShowTitleBar() ? (height + 20) : height;
	setSize(width, height); //resize screen
	getAOrderEntryPanel().setLocation(0, 0);
	int y = 80;
	getMarket3PricePanel().setLocation(0, y);
	// The quote panels are laid left to right with small negative offsets so their borders
	// overlap.
	int x = getMarket3PricePanel().getSize().width;
	getGeneralSecurityInfoPanel().setLocation(x - 2, y);
	x = x + getGeneralSecurityInfoPanel().getSize().width;
	getMarketPriceSummaryPanel().setLocation(x - 5, y);
	y = y + getMarket3PricePanel().getSize().height;
	// The filter row sits directly under the quote panels, with 5-pixel gaps between label, text
	// field and yes/no panel.
	x = getFilterLabel().getSize().width + 5;
	getFilterLabel().setLocation(5, y);
	getFilterText().setLocation(x, y);
	x = x + getFilterText().getSize().width + 5;
	getYesNoPanel1().setLocation(x, y);
	getTitleBarLabel().setLocation(0, getMarket3PricePanel().getSize().height + 35 + sizeOfOrderEntry);
    getInstclassChoice().setLocation(getTitleBarLabel().getSize().width, getTitleBarLabel().getLocation().y);
}
/* Sends symbol to other components */
public void sendSymbol(String symbol) {
	// Only the quote panels get the symbol here; the order entry and tables are updated by
	// setSymbol.
	getMarket3PricePanel().setSecSymbol(symbol);
	getGeneralSecurityInfoPanel().setSecSymbol(symbol);
	getMarketPriceSummaryPanel().setSecSymbol(symbol);
}
/**
 * Sets the symbol filter on all last trade panels.
 */
public void sendSymbolList(String symbolList) {
	// Each table is cleared before its filter changes so rows that no longer match are dropped; an
	// empty string is passed the same way as any other list.
	for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
		getMarketLastTradePanelList()[i].clear();
		getMarketLastTradePanelList()[i].setSymbolFilter(symbolList);
	}
	// Keeps the text field in step when the filter comes from the yes/no panel.
	getFilterText().setText(symbolList);
}
/* Receives Account Number and passes it to the order entry panel */
public void setAccount(String acc) {
	// Marks order entry as active in the applet and stores the account in the shared
	// OrderEntryData before updating the panel.
	getApplet().setIsOrdEntryBSActive(true);
	OrderEntryData.setAccount(acc);
	getAOrderEntryPanel().setAccID(acc);
	// Only when no symbol is set and the account is non-blank is the account added with name and
	// type from the logged-in user.
	if (!sym && acc != null && acc.trim().length() != 0) {
		fws.ifisd.base.data.User trader_user = getApplet().getMsgM().getCurrentUser();
		String accName = "";
		char accType = ' ';
		// Trader users ('T') take the name and type from their view user, which needs a cast to
		// TraderUser; other users supply them directly.
		if (trader_user.getUserType() == 'T') {
			fws.ifisd.base.data.User view_user = ((fws.ifisd.base.data.TraderUser) getApplet().getMsgM().getCurrentUser()).getViewUser();
			accName = view_user.getAccName();
			accType = view_user.getAccType();
		} else {
			accName = trader_user.getAccName();
			accType = trader_user.getAccType();
		}
		getAOrderEntryPanel().addAccountFromGlobal(acc, accName, accType);
	}
}
/**
 * Used to manage visibility of FilterText and YesNo panels
 */
private void setFilterStyle(boolean isShowFilter) {
	// Three states: filter off hides all filter controls; on with Fisbrk shows label and text at
	// startY; on with another version shows only the yes/no panel.
	if (isShowFilter) {
		boolean isFisbrk = Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisbrk");
		if (isFisbrk) {
			getFilterLabel().setVisible(true);
			getFilterText().setVisible(true);
			getYesNoPanel1().setVisible(false);
			getFilterLabel().setLocation(0, startY);
			getFilterText().setLocation(getFilterLabel().getSize().width + 3, startY);
		} else {
			getFilterLabel().setVisible(false);
			getFilterText().setVisible(false);
			getYesNoPanel1().setVisible(true);
			getYesNoPanel1().setLocation(0, startY);
		}
	} else {
		getFilterLabel().setVisible(false);
		getFilterText().setVisible(false);
		getYesNoPanel1().setVisible(false);
	}
}
public void setInstclassChoice(InstrumentClassChoice newInstclassChoice) {
	instclassChoice = newInstclassChoice;
}
public void setInstClassNumber(long newInstClassNumber) {
	instClassNumber = newInstClassNumber;
}
/**
 * Set the marketLastTradePanelList property.
 * @param newMarketLastTradePanelList fws.ifisd.market.screen.component.MarketLastTradePanel[]
 */
private void setMarketLastTradePanelList(fws.ifisd.market.screen.component.MarketLastTradePanel[] newMarketLastTradePanelList) {
	marketLastTradePanelList = newMarketLastTradePanelList;
}
public void setOrder(Object ord) {
}
public void setSaveSelectChoice(boolean newSaveSelectChoice) {
	SaveSelectChoice = newSaveSelectChoice;
}
/* Sets the selected choice of the instrument class choice and the filter class */
public void setSelectChoicIndex(String symbol, boolean clear) {
	// SaveSelectChoice mode uses the stored instClassNumber; the other mode derives the class from
	// the shared Product and ignores the symbol except to test it for blank.
	if (isSaveSelectChoice()) {
		// A non-zero class is looked up in the class table; on the first match its product and
		// instrument groups are copied into the shared Product and its name is selected, and the
		// method returns.
		if (getInstClassNumber() != 0) {
			if (clear)
				for (int i = 0; i < getMarketLastTradePanelList().length; i++)
					getMarketLastTradePanelList()[i].clear();
			Product prod = MsgManager.getInstance().getProductObj();
			// When no class in the table matches, the choice is left unchanged.
			InstrumentClass[] instClass = InstrumentClassTable.getInstmentClassTable();
			for (int i = 0; i < instClass.length; i++) {
				if (instClass[i].getInstClassNumber() == getInstClassNumber()) {
					prod.setProductGroup(instClass[i].getProductGroup());
					prod.setInstGroup(instClass[i].getInstrumentGroup());
					String name = instClass[i].getInstClassName();
					getInstclassChoice().setSelectedChoice(name);
					return;
				}
			}
		} else
			getInstclassChoice().setSelectedChoiceIndex(0);
	} else {
		// Matches the first class whose underlying index and instrument group equal the shared
		// Product's, sets it as the global filter class and selects it by name.
		if (!StringUtils.blank(symbol)) {
			if (clear)
				for (int i = 0; i < getMarketLastTradePanelList().length; i++)
					getMarketLastTradePanelList()[i].clear();
			
			Product prod = MsgManager.getInstance().getProductObj();
			InstrumentClass[] instClass = InstrumentClassTable.getInstmentClassTable();
			for (int i = 0; i < instClass.length; i++) {
				if (instClass[i].getUnderlyingIndex() == prod.getUnderlyingIndex() && instClass[i].getInstrumentGroup() == prod.getInstGroup()) {
					MsgManager.getInstance().setFilterClass(instClass[i].getInstClassNumber());
					String name = instClass[i].getInstClassName();
					getInstclassChoice().setSelectedChoice(name);
					return;
				}
			}
		} else {
			// A blank symbol clears the shared Product's class, underlying, product group and
			// instrument group, removes the filter class and selects the first choice.
			Product prod = MsgManager.getInstance().getProductObj();
			prod.setInstClassNumber(0L);
			prod.setUnderlyingIndex(0L);
			prod.setProductGroup(' ');
			prod.setInstGroup(' ');
			MsgManager.getInstance().setFilterClass(0L);
			getInstclassChoice().setSelectedChoiceIndex(0);
		}
	}
}
/**
 * Set the showFilterInput property value.
 */
public void setShowFilterInput(boolean newShowFilterInput) {
	showFilterInput = newShowFilterInput;
	MarketLastTradePanel mlt = null;
	// Example: with neither title bar nor page control bar and a quote panel 100 high, startY =
	// 100 + 35 + 80 = 215; with either bar shown it is 235.
	startY = ((!isShowTitleBar()) && (!isShowPageControlBar()))
		? getMarket3PricePanel().getSize().height + 35 + sizeOfOrderEntry
		: 20 + getMarket3PricePanel().getSize().height + 35 + sizeOfOrderEntry;
	setFilterStyle(newShowFilterInput);
	// With filter input on, the tables start below the filter row, so a 25-high text field adds
	// 27.
	if (newShowFilterInput)
		startY += getFilterText().getSize().height + 2;
	// Assumes the array holds tablesCount panels, so setTablesCount must run before this.
	for (int i = 0; i < getTablesCount(); i++) {
		mlt = getMarketLastTradePanelList()[i];
		mlt.setLocation(mlt.getLocation().x, startY);
	}
}
/**
 * Sets the security symbol on all panels and the order entry.
 */
public void setSymbol(String s) {
	// Null or blank input clears sym, which lets setAccount fill in account details again.
	if (s == null || s.trim().length() == 0)
		sym = false;
	else
		sym = true;
	long oldClass = 0L;
	long newClass = 0L;
	// A symbol not found in SecuritiesTable is taken as class 0. The old and new instrument classes
	// are compared so the tables are cleared only when the class changes.
	if (!StringUtils.blank(secSymbol)) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null)
			oldClass = sec.getInstClassNumber();
	}
	if (!StringUtils.blank(s)) {
		Securities sec = SecuritiesTable.getSecBySymbol(s);
		if (sec != null)
			newClass = sec.getInstClassNumber();
	}
	boolean clear = false;
	if (oldClass != newClass)
		clear = true;
	secSymbol = s;
	// The class choice must be aligned before the symbol is sent, and the clear flag avoids a
	// second clear of the tables when the class is unchanged.
	changeMarketStatus(s);
	setSelectChoicIndex(s, clear);
	sendSymbol(s);
	OrderEntryData.setSecSymbol(s);
	getAOrderEntryPanel().setSecSymbol(s);
	// All tables are cleared again and only the last one re-requests, since it is the one set to
	// send request messages.
	for (int i = 0; i < getMarketLastTradePanelList().length; i++)
		getMarketLastTradePanelList()[i].clear();
	getMarketLastTradePanel().requestMessage();
}
/**
 * Set the tablesCount property value.
 */
private void setTablesCount(int newTablesCount) {
	tablesCount = newTablesCount;
	int i;
	//Remove last panels if exist
	if (getMarketLastTradePanelList() != null && getMarketLastTradePanelList().length > 0) {
		for (i = 0; i < getMarketLastTradePanelList().length; i++) {
			if (getMarketLastTradePanelList()[i] != null)
				remove(getMarketLastTradePanelList()[i]);
		}
	}
	setMarketLastTradePanelList(null);
	// Separators are created before the panels so each one can be sized to the height of the panel
	// to its left.
	tableGab = new Label[tablesCount - 1];
	for (i = 0; i < tablesCount - 1; i++) {
		tableGab[i] = new java.awt.Label();
		tableGab[i].setName("gab" + i);
		tableGab[i].setText(null);
		tableGab[i].setBackground(getForeground("TITLE3"));
		tableGab[i].setVisible(true);
	}
	int y = 1;
	int x = -1;
	for (i = 0; i < tablesCount; i++) {
		// Nulling the field forces getMarketLastTradePanel to build a fresh panel; after the loop
		// the field holds the last one built.
		ivjMarketLastTradePanel = null;
		getMarketLastTradePanelList()[i] = getMarketLastTradePanel();
		if (i == tablesCount - 1)
			getMarketLastTradePanel().setSendRequestMessage(true);
		add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());
		if (i != tablesCount - 1) {
			tableGab[i].setSize(y, getMarketLastTradePanel().getSize().height);
			add(tableGab[i], tableGab[i].getName());
		}
		// Example with two tables of width W and the first at x0: the first stays at x0, the
		// second goes to x0 + W + 0 + 1, and its separator sits at x0 + W.
		if (x == -1)
			x = getMarketLastTradePanel().getLocation().x;
		else
			x = x + getMarketLastTradePanel().getSize().width + PANEL_GAP + y;
		if (i != tablesCount - 1)
			tableGab[i].setLocation((x + getMarketLastTradePanel().getSize().width), (getMarketLastTradePanel().getLocation().y - 4) + getMarket3PricePanel().getSize().height + 59 + sizeOfOrderEntry);
		// Tables are placed at the current startY, which may be 0 on the first call;
		// setShowFilterInput moves them afterwards.
		getMarketLastTradePanel().setLocation(x, startY);
	}
	// After the loop x is the left edge of the last table, so its width is added; the screen is
	// widened only when it is narrower than that.
	if (tablesCount > 0)
		x = x + getMarketLastTradePanel().getSize().width;
	if (this.getSize().width < x)
		this.setSize(x, getSize().height);
}
/**
 * Set the titleBarLabel property value.
 */
public void setTitleBarLabel(Label newTitleBarLabel) {
	titleBarLabel = newTitleBarLabel;
}
/**
 * setTrader method comment.
 */
public void setTrader(String t) {
}
/**
 * Shows the screen and prepares the order entry panel.
 */
public void showScreen() {
	// On first display the class choice is aligned to the applet's current symbol with clearing
	// on, and the last table requests its data.
	if (isFirstShown()) {
		String s = getApplet().getSecSymbol();
		setSelectChoicIndex(s, true);
		getMarketLastTradePanel().requestMessage();
	}
	super.showScreen();
	// Order entry copies the global order data, then the side is set from OrderEntryData, with "B"
	// when the stored side is blank.
	getAOrderEntryPanel().copyFromGlobal();
	if (OrderEntryData.getSide() == ' ')
		getAOrderEntryPanel().setSide("B");
	else getAOrderEntryPanel().setSide("" + OrderEntryData.getSide());
	// For users other than traders, the PIN is kept and shown when the screen parameter asks for
	// it; otherwise it is reset to an empty string and hidden.
	if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
		if (IFisScreenParameter.getSelf().isKeepCustPin()) {
			getAOrderEntryPanel().displayPin(true);
		} else {
			((fws.ifisd.base.data.InvestorUser) getApplet().getMsgM().getCurrentUser())
				.setPin(""); //reset pin
			getAOrderEntryPanel().displayPin(false);
		}
	}
	getAOrderEntryPanel().showScreen(isCanEntry());
}
/**
 * Action event caused by yesNo selection
 */
public void yesNoPanel1_ItemStateChanged(ItemEvent e) {
	// YES filters every table by the applet's top price list; NO clears the filter with an empty
	// list.
	if (getYesNoPanel1().getSelectedChoiceIndex() == YES)
		sendSymbolList(getApplet().getTopPriceList());
	else sendSymbolList("");
}
}
