package fws.ifisd.market.screen;

import java.awt.event.KeyEvent;

/**
 * This class will display Market All Trade Data.
 */
public class BMarketAllTradeScreen extends fws.ifisd.base.BaseMarketScreen {
	private fws.ifisd.base.screen.component.SmoothLabel ivjFilterLabel = null;
	private java.awt.TextField ivjFilterText = null;
	private fws.ifisd.market.screen.component.MarketLastTradePanel ivjMarketLastTradePanel = null;
	private boolean showFilterInput = false;
	private int tablesCount = 1;
	private static int PANEL_GAP = 2;
	private fws.ifisd.market.screen.component.MarketLastTradePanel[] marketLastTradePanelList = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Label[] tableGab = null;
	private int startY = 0;
	private fws.ifisd.base.screen.component.YesNoPanel ivjYesNoPanel1 = null;

	private final static int YES = 0;
	private final static int NO = 1;

	private int nextExpandType = NO;
	private int defaultRow = 11;
	private int expandRow = 20;
	private boolean showTitle = true;

	private fws.ifisd.base.screen.component.PopupMenuScreen pPopupMenu;
	private fws.ifisd.base.component.BestPriceList pBestPriceList;
	final private static String _MENU_SHOWTEXT_VIEWALL = "View All";
	final private static String _MENU_SHOWTEXT_FILTERBYBESTPRICE =
		"by Best price list";
	private String pMenuShowText = _MENU_SHOWTEXT_VIEWALL;

	class IvjEventHandler
		implements java.awt.event.ItemListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == fws.ifisd.market.screen.BMarketAllTradeScreen.this.getYesNoPanel1())
				connEtoC2(e);

			if (e.getSource() == BMarketAllTradeScreen.this.getInstclassChoice())
				instclassChoice_ItemStateChanged();
		};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == fws.ifisd.market.screen.BMarketAllTradeScreen.this.getFilterText())
				connEtoC1(e);
			if (e.getSource() == BMarketAllTradeScreen.this.getYesNoPanel1()){
				connEtoC3(e);
			}	
			if (e.getSource() == BMarketAllTradeScreen.this)
				connEtoC5(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
		};
		public void keyTyped(java.awt.event.KeyEvent e) {
		};
		public void mouseClicked(java.awt.event.MouseEvent e) {
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {
		};
		public void mouseExited(java.awt.event.MouseEvent e) {
		};
		public void mousePressed(java.awt.event.MouseEvent e) {
			connEtoC4(e);
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	}
	private boolean showAllSymbol = false;
	private java.awt.Label tiltleLable;
	private fws.ifisd.base.screen.component.InstrumentClassChoice instclassChoice;
	private boolean showChoice;
	private boolean SaveSelectChoice;
	private long instClassNumber = 0;
	/**
	 * BMarketAllTradeScreen constructor comment.
	 */
	public BMarketAllTradeScreen() {
		super();
		initialize();
	}
	/**
	 * BMarketAllTradeScreen constructor comment.
	 */
	public BMarketAllTradeScreen(fws.ifisd.applet.MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * BMarketAllTradeScreen constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public BMarketAllTradeScreen(java.awt.LayoutManager layout) {
		// This constructor skips initialize(), so no panels, filter or listeners are set up.
		super(layout);
	}
	/**
	 * Switches between showing all trades ('A') and filtering by the best price list ('S').
	 */
	public void bMarketAllTradeScreen_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Only the uppercase keys 'A' and 'S' are matched. Each clears every panel before it
		// changes the best price filter, and null removes that filter.
		switch (keyEvent.getKeyChar()) {

			case 'A' :
				pMenuShowText = _MENU_SHOWTEXT_VIEWALL;
				for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
					getMarketLastTradePanelList()[i].clearScreen();
					getMarketLastTradePanelList()[i].setBestPriceList(null);
				}

				break;
			case 'S' :
				pMenuShowText = _MENU_SHOWTEXT_FILTERBYBESTPRICE;
				for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
					getMarketLastTradePanelList()[i].clearScreen();
					getMarketLastTradePanelList()[i].setBestPriceList(getBestPriceList());
				}

				break;

		}
	}
	/**
	 * connEtoC1:  (FilterText.keyPressed --> BMarketAllTradeScreen.filterText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent keyEvent) {
		// Exceptions from the handler go to handleException, which discards them, so a failing
		// handler never stops event dispatch.
		try {
			filterText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:  (YesNoPanel1.item.itemStateChanged(java.awt.event.ItemEvent) --> BMarketAllTradeScreen.yesNoPanel1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * @param itemEvent java.awt.event.ItemEvent
	 */
	private void connEtoC2(java.awt.event.ItemEvent itemEvent) {
		try {
			yesNoPanel1_ItemStateChanged(itemEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent keyEvent) {
		try {
			yesNoPanel1_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4:  (MarketLastTradePanel.mouse.mousePressed(java.awt.event.MouseEvent) --> BMarketAllTradeScreen.marketLastTradePanel_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * @param mouseEvent java.awt.event.MouseEvent
	 */
	private void connEtoC4(java.awt.event.MouseEvent mouseEvent) {
		try {
			marketLastTradePanel_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5:  (BMarketAllTradeScreen.keyPressed --> BMarketAllTradeScreen.bMarketAllTradeScreen_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	private void connEtoC5(java.awt.event.KeyEvent keyEvent) {
		try {
			bMarketAllTradeScreen_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Restores the default number of rows.
	 */
	public void doBackExpand() {
		// Forcing NO makes the next doExpand apply defaultRow, and the call after that expands
		// again.
		nextExpandType = NO;
		doExpand();
	}

	/**
	 * This method will change the size of table, toggling between the
	 * default and the expanded number of rows.
	 */
	public void doExpand() {

		// NO (1) applies the default rows and arms an expand; 2 applies expandRow and arms the
		// default again, so repeated calls toggle. YES (0) matches neither case, and then the rows
		// stay as they are.
		switch (nextExpandType) {
			case 1 :
				for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
					if (getMarketLastTradePanelList()[i] != null)
						getMarketLastTradePanelList()[i].setNumberOfRows(defaultRow);
				}
				nextExpandType = 2;
				break;
			case 2 :
				for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
					if (getMarketLastTradePanelList()[i] != null)
						getMarketLastTradePanelList()[i].setNumberOfRows(expandRow);
				}
				nextExpandType = 1;
				break;
		}
		// Gap labels are stretched to the height of the rightmost panel. The check inside the loop
		// always holds, because i stays below tablesCount - 1.
		for (int i = 0; i < tablesCount - 1; i++) {

			if (i != tablesCount - 1) {
				tableGab[i].setSize(1, getMarketLastTradePanel().getSize().height);

			}
		}

		resize();

	}

	/**
	 * Applies the entered symbol filter when Enter is pressed.
	 */
	public void filterText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {

			case java.awt.event.KeyEvent.VK_ENTER :
				sendSymbolList(getFilterText().getText());
				requestMessage();
				// Consuming the event keeps Enter from reaching other key listeners.
				keyEvent.consume();
				break;
		}
	}

	/**
	 * Gets the account property (java.lang.String) value.
	 * @return The account property value.
	 * @see #setAccount
	 */
	public java.lang.String getAccount() {
		return null;
	}

	/**
	 * Returns the shared best price list, reloaded for this screen.
	 */
	private synchronized fws.ifisd.base.component.BestPriceList getBestPriceList() {
		// The shared instance is fetched once, but loadList runs on every call, so each 'S' press
		// reloads the list.
		if (pBestPriceList == null)
			pBestPriceList = fws.ifisd.base.component.BestPriceList.getInstance();

		pBestPriceList.loadList(this);
		return pBestPriceList;

	}

	private static void getBuilderData() {
	}

	/**
	 * Handles property get method.
	 * @return The filterLabel property value.
	 */
	private fws.ifisd.base.screen.component.SmoothLabel getFilterLabel() {

		if (ivjFilterLabel == null) {
			try {
				ivjFilterLabel = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjFilterLabel.setName("FilterLabel");
				ivjFilterLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjFilterLabel.setText("MarketLastTrade :");
				ivjFilterLabel.setBounds(13, 2, 125, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFilterLabel;
	}

	/**
	 * Handles property get method.
	 * @return The filterText property value.
	 */
	private java.awt.TextField getFilterText() {
		if (ivjFilterText == null) {
			try {
				ivjFilterText = new java.awt.TextField();
				ivjFilterText.setName("FilterText");
				ivjFilterText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjFilterText.setBounds(148, 2, 95, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFilterText;
	}

	/**
	 * Return the InstclassChoice property value.
	 * @return fws.ifisd.base.screen.component.InstrumentClassChoice
	 */
	public fws.ifisd.base.screen.component.InstrumentClassChoice getInstclassChoice() {
		// Built on first use and added to this screen, with the screen's handler listening to it.
		// Later calls return the same instance.
		if (instclassChoice == null) {
			instclassChoice = new fws.ifisd.base.screen.component.InstrumentClassChoice();
			instclassChoice.removeChoiceList();
			instclassChoice.setShowAllMarket(true);
			instclassChoice.setChoiceList();
			instclassChoice.setForeground(java.awt.Color.gray);

			add(instclassChoice);
			instclassChoice.addItemListener(ivjEventHandler);
		}
		return instclassChoice;
	}
	/**
	 * Gets the instClassNumber property (long) value.
	 * @return The instClassNumber property value.
	 * @see #setInstClassNumber
	 */
	public long getInstClassNumber() {
		return instClassNumber;
	}
	/**
	 * Handles property get method.
	 * @return The MarketLastTradePanel property value.
	 */
	private fws.ifisd.market.screen.component.MarketLastTradePanel getMarketLastTradePanel() {
		if (ivjMarketLastTradePanel == null) {
			try {
				ivjMarketLastTradePanel = new fws.ifisd.market.screen.component.MarketLastTradePanel();
				ivjMarketLastTradePanel.setName("MarketLastTradePanel");
				ivjMarketLastTradePanel.setNumberOfRows(25);
				String[] ivjLocal50columnSettings = { "Blank,2", "Symbol,85,l", "Volume,70,r", "Price,55,r", "Change,55,r", "PercentChange,55,r", "ExecuteTime,59,r", "Blank,2" };
				ivjMarketLastTradePanel.setColumnSettings(ivjLocal50columnSettings);
				ivjMarketLastTradePanel.setColumnSettingDefault(ivjLocal50columnSettings);
				ivjMarketLastTradePanel.setBounds(0, 24, 400, 220);
				ivjMarketLastTradePanel.setSendRequestMessage(false);
				ivjMarketLastTradePanel.setShowTimeSecond(false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketLastTradePanel;
	}
	/**
	 * Getter for property marketLastTradePanelList.
	 * @return Value of property marketLastTradePanelList.
	 */
	private fws.ifisd.market.screen.component.MarketLastTradePanel[] getMarketLastTradePanelList() {
		// Sized from tablesCount when first requested; the array stays that size until
		// setTablesCount drops it.
		if (marketLastTradePanelList == null)
			marketLastTradePanelList = new fws.ifisd.market.screen.component.MarketLastTradePanel[getTablesCount()];
		return marketLastTradePanelList;
	}
	/**
	 * Gets the secSymbol property (java.lang.String) value.
	 * @return The secSymbol property value.
	 */
	public java.lang.String getSecSymbol() {
		return null;
	}

	/**
	 * Getter for property tablesCount.
	 * @return Value of property tablesCount.
	 */
	public int getTablesCount() {

		return tablesCount;
	}
	/**
	 * Getter for property tiltleLable.
	 * @return Value of property tiltleLable.
	 */
	public java.awt.Label getTiltleLable() {
		if (tiltleLable == null) {
			tiltleLable = new java.awt.Label("MARKET ALL TRADE");
			tiltleLable.setSize(250, 20);
			tiltleLable.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			tiltleLable.setBackground(java.awt.Color.black);
			tiltleLable.setForeground(java.awt.Color.white);
			add(tiltleLable);
		}
		return tiltleLable;
	}

	/**
	 * Gets the trader property (java.lang.String) value.
	 * @return The trader property value.
	 * @see #setTrader
	 */
	public java.lang.String getTrader() {
		return null;
	}

	/**
	 * Handles property get method.
	 * @return The yesNoPanel1 property value.
	 */
	private fws.ifisd.base.screen.component.YesNoPanel getYesNoPanel1() {
		if (ivjYesNoPanel1 == null) {
			try {
				ivjYesNoPanel1 = new fws.ifisd.base.screen.component.YesNoPanel();
				ivjYesNoPanel1.setName("YesNoPanel1");
				ivjYesNoPanel1.setBounds(262, 0, 145, 24);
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
	 * Called whenever a part throws an exception; the exception is ignored.
	 * @param exception the exception object in question.
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * Initializes connections
	 * exception: Throwable Exception
	 */
	private void initConnections() throws Exception {
		getFilterText().addKeyListener(ivjEventHandler);
		getYesNoPanel1().addItemListener(ivjEventHandler);
		getYesNoPanel1().addKeyListener(ivjEventHandler);
		getMarketLastTradePanel().addMouseListener(ivjEventHandler);
		addKeyListener(ivjEventHandler);
	}

	/**
	 * initialize the class.
	 */
	private void initialize() {
		try {

			setName("BMarketAllTradeScreen");
			setSize(800, 552);

			setShowTitleBar(true);
			add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());
			add(getFilterText(), getFilterText().getName());
			add(getFilterLabel(), getFilterLabel().getName());
			add(getYesNoPanel1(), getYesNoPanel1().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);

		}
		// The constructor panel fills slot 0 first, so manageParameters can position it.
		// setTablesCount then removes it and rebuilds the list.
		getMarketLastTradePanelList()[0] = getMarketLastTradePanel();
		// Order matters here. ShowFilterInput sets startY before TablesCount lays the panels out
		// at that y. RowsCount and ExpandRowsCount default to the row count of the rightmost
		// panel.
		manageParameters();
		
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		try {

			// Any exception in this version check is swallowed, leaving the colours and layout as
			// they were. For versions other than "Fisstdx" the control bar is hidden, the title
			// label goes to the top-left, and the instrument class choice sits right after it.
			if (fws.ifisd.utils.Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else {
				getControlBarPanel().setVisible(false);
				getTiltleLable().setLocation(0, 0);
				getInstclassChoice().setLocation(getTiltleLable().getSize().width, getTiltleLable().getLocation().y);
			}
		} catch (Exception e) {
		}
		// The "Fisbrk" version uses the free-text symbol filter, seeded from the panel's current
		// filter. Other versions use the yes/no panel instead.
		if (isShowFilterInput()) {
			if (fws.ifisd.utils.Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisbrk")) {
				getFilterLabel().setBackground(getBackground("BASE1"));
				getFilterLabel().setForeground(getForeground("BASE1"));
				getFilterText().setBackground(getBackground("BASE1"));
				getFilterText().setForeground(getForeground("BASE1"));
				getFilterText().setText(getMarketLastTradePanel().getSymbolFilter());
				getFilterText().requestFocus();
			} else {
				getYesNoPanel1().setBackground(getBackground("BASE1"));
				getYesNoPanel1().setForeground(getForeground("BASE1"));
			}
		}

		setSelectChoicIndex();

		getMarketLastTradePanel().setIndex(2);
		// When the choice is saved on the screen, the class filter is kept here, not in the choice
		// or the panel.
		if (isSaveSelectChoice()) {
			getInstclassChoice().setNotSaveFilterClass(true);
			getMarketLastTradePanel().setSelectFilterClass(false);
		}
		pPopupMenu = new fws.ifisd.base.screen.component.PopupMenuScreen();
		this.add(pPopupMenu);

	}

	/**
	 * Clears the panels and requests data for the newly selected instrument class.
	 */
	public void instclassChoice_ItemStateChanged() {

		for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
			getMarketLastTradePanelList()[i].clear();

		}

		if (isSaveSelectChoice()) {
			fws.ifisd.market.data.InstrumentClass instClass =
				fws.ifisd.market.data.InstrumentClassTable.getInstClassByName(getInstclassChoice().getSelectedChoice().trim());

			// A selection with no matching class stores 0, which setSelectChoicIndex treats as "no
			// class" and maps to the first choice entry.
			if (instClass == null) {
				setInstClassNumber(0);
			} else {
				setInstClassNumber(instClass.getInstClassNumber());
			}
			getMarketLastTradePanel().setInstClassID(fws.ifisd.utils.KnFormat.getLong(getInstClassNumber()));

		}
		// The request goes through the rightmost panel only, the one set to send request messages.
		getMarketLastTradePanel().requestMessage();

	}
	/**
	 * Getter for property SaveSelectChoice.
	 * @return Value of property SaveSelectChoice.
	 */
	public boolean isSaveSelectChoice() {
		return SaveSelectChoice;
	}
	/**
	 * Getter for property showAllSymbol.
	 * @return Value of property showAllSymbol.
	 */
	public boolean isShowAllSymbol() {

		return showAllSymbol;
	}
	/**
	 * Getter for property showChoice.
	 * @return Value of property showChoice.
	 */
	public boolean isShowChoice() {
		return showChoice;
	}
	/**
	 * Getter for property showFilterInput.
	 * @return Value of property showFilterInput.
	 */
	public boolean isShowFilterInput() {
		return showFilterInput;
	}
	/**
	 * Getter for property showTitle.
	 * @return Value of property showTitle.
	 */
	public boolean isShowTitle() {
		return showTitle;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BMarketAllTradeScreen aBMarketAllTradeScreen;
			aBMarketAllTradeScreen = new fws.ifisd.market.screen.BMarketAllTradeScreen();
			frame.add("Center", aBMarketAllTradeScreen);
			frame.setSize(aBMarketAllTradeScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {

		setShowTitle(
			fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
		setShowFilterInput(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowFilterInput()));
		setTablesCount(fws.ifisd.utils.Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));

		defaultRow =
			fws.ifisd.utils.Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getMarketLastTradePanel().getNumberOfRows());
		expandRow =
			fws.ifisd.utils.Parameter.getParameterInt(
				getPropertiesScreen(),
				"ExpandRowsCount",
				getMarketLastTradePanel().getNumberOfRows());

		setShowChoice(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "ShowChoice",isShowChoice()));
		setSaveSelectChoice(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "SaveSelectChoice",isSaveSelectChoice()));
	}





	/**
	 * Shows the filter popup menu on a right click below the grid header.
	 */
	public void marketLastTradePanel_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		for (int i = 0; i < getTablesCount(); i++) {
			// Only a plain right click counts: getModifiers() must equal BUTTON3_MASK exactly, so
			// a right click with Shift or Ctrl held is ignored.
			if (mouseEvent.getSource() == getMarketLastTradePanelList()[i]
				&& mouseEvent.getModifiers() == java.awt.event.InputEvent.BUTTON3_MASK) {

				// Clicks on the header row are ignored. The header settings come from the
				// rightmost panel and are used for every table.
				if (getMarketLastTradePanel().getGridToSetting().getShowHeader()
					&& getMarketLastTradePanel().getGridToSetting().getHeaderHeight() > mouseEvent.getY())
					return;

				pPopupMenu.setMenuType("MI_LASTTRADE_FILTER");

				pPopupMenu.setHeaderShowText(pMenuShowText);

				// Panel coordinates are shifted by the panel's location so the menu opens under
				// the pointer in screen coordinates.
				pPopupMenu.show(
					this,
					mouseEvent.getX() + getMarketLastTradePanelList()[i].getLocation().x,
					mouseEvent.getY() + getMarketLastTradePanelList()[i].getLocation().y);

			}
		}
	}
	/**
	 * This method will cancel the requests, clear the panels and reset their symbol filter to null.
	 */
	public void removeMessages() {
		super.removeMessages();

		// Each panel's request is cancelled before the panel is cleared, and its symbol filter is
		// set back to null.
		for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
			getMarketLastTradePanelList()[i].cancelRequest();
			getMarketLastTradePanelList()[i].clear();
			getMarketLastTradePanelList()[i].setSymbolFilter(null);
		}

		getFilterText().setText("");

	}

	/**
	 * Moves the focus to the filter input when it is shown.
	 */
	public void requestFocus() {
		if (isShowFilterInput()) {
			if (getYesNoPanel1().isVisible()) {
				getYesNoPanel1().requestFocus();
			} else {
				// Selects the first 10 characters of the filter so typing replaces them.
				getFilterText().setSelectionStart(0);
				getFilterText().setSelectionEnd(10);
				getFilterText().requestFocus();
			}
		} else {
			super.requestFocus();
		}

	}

	/**
	 * This method will send request to Server.
	 */
	public void requestMessage() {

		// When the yes/no panel is visible and set to yes, the top price filter is applied again
		// before the request is added.
		if (getYesNoPanel1().isVisible() && getYesNoPanel1().getSelectedChoiceIndex() == YES)
			sendSymbolList(getApplet().getTopPriceList());
		getMarketLastTradePanel().addRequest();
	}

	/**
	 * This method will reset the tables to the default number of rows.
	 */
	public void resetExpand() {
		// Same as doBackExpand: forces the default row count and leaves the next toggle armed to
		// expand.
		nextExpandType = NO;
		doExpand();
	}

	/**
	 * This method will set the new size when the size of Market Last Trade Panel changes.
	 */
	public void resize() {
		// Width is one panel's width times the table count, without the 1 px gaps. Height adds the
		// filter field when it is shown and 22 px for the title bar. For example, two 400×220
		// panels with only the title bar give 800×242.
		int height = getMarketLastTradePanel().getSize().height;
		int width = getMarketLastTradePanel().getSize().width * getTablesCount();
		height = isShowFilterInput() ? height + getFilterText().getSize().height : height;
		height = isShowTitleBar() ? height + 22 : height;
		setSize(width, height);

	}

	/**
	 * This method will apply the symbol list as filter to all panels.
	 * @param symbolList java.lang.String
	 */
	public void sendSymbolList(java.lang.String symbolList) {

		for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
			getMarketLastTradePanelList()[i].clear();
			getMarketLastTradePanelList()[i].setSymbolFilter(symbolList);
		}
		getFilterText().setText(symbolList);

	}

	/**
	 * Sets the account property (java.lang.String) value.
	 * @param acc The new value for the property.
	 * @see #getAccount
	 */
	public void setAccount(java.lang.String acc) {
	}
	/**
	 * Shows either the filter label and text or the yes/no panel, depending on the version.
	 * @param isShowFilter whether the filter input is shown
	 */
	private void setFilterStyle(boolean isShowFilter) {

		if (isShowFilter) {
			boolean isFisbrk =
				fws.ifisd.utils.Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisbrk");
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

	/**
	 * Set the InstclassChoice property value.
	 * @param newInstclassChoice fws.ifisd.base.screen.component.InstrumentClassChoice
	 */
	public void setInstclassChoice(fws.ifisd.base.screen.component.InstrumentClassChoice newInstclassChoice) {
		instclassChoice = newInstclassChoice;
	}
	/**
	 * Sets the instClassNumber property (long) value.
	 * @param newInstClassNumber The new value for the property.
	 * @see #getInstClassNumber
	 */
	public void setInstClassNumber(long newInstClassNumber) {
		instClassNumber = newInstClassNumber;
	}
	/**
	 * Setter for property marketLastTradePanelList.
	 * @param newMarketLastTradePanelList New value of property marketLastTradePanelList.
	 */
	private void setMarketLastTradePanelList(fws.ifisd.market.screen.component.MarketLastTradePanel[] newMarketLastTradePanelList) {
		marketLastTradePanelList = newMarketLastTradePanelList;
	}

	/**
	 * Sets the order property value.
	 * @param ord The new value for the property.
	 */
	public void setOrder(java.lang.Object ord) {
	}
	/**
	 * Setter for property SaveSelectChoice.
	 * @param newSaveSelectChoice New value of property SaveSelectChoice.
	 */
	public void setSaveSelectChoice(boolean newSaveSelectChoice) {
		SaveSelectChoice = newSaveSelectChoice;
	}
	/**
	 * This method will set instrument class or default value for the 
	 * instrument class choice list.
	 * @param symbol java.lang.String
	 */
	public void setSelectChoicIndex(java.lang.String symbol) {

		if (!isShowChoice())
			return;

		// In saved mode the stored class number decides the selection. The first class with that
		// number sets the product and instrument groups and names the choice. 0 selects the first
		// entry.
		if (isSaveSelectChoice()) {
			if (getInstClassNumber() != 0) {
				for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
					getMarketLastTradePanelList()[i].clear();
				}
				fws.ifisd.market.data.Product prod = fws.ifisd.base.MsgManager.getInstance().getProductObj();

				fws.ifisd.market.data.InstrumentClass[] instClass =
					fws.ifisd.market.data.InstrumentClassTable.getInstmentClassTable();
				for (int i = 0; i < instClass.length; i++) {
					if (instClass[i].getInstClassNumber() == getInstClassNumber()) {
						prod.setProductGroup(instClass[i].getProductGroup());
						prod.setInstGroup(instClass[i].getInstrumentGroup());
						java.lang.String name = instClass[i].getInstClassName();
						getInstclassChoice().setSelectedChoice(name);
						return;
					}
				}
			} else {
				getInstclassChoice().setSelectedChoiceIndex(0);
			}
		} else {

			// Without saved mode a non-blank symbol selects the first class matching the product's
			// underlying index and instrument group, and makes it the message manager's filter
			// class.
			if (!fws.ifisd.utils.StringUtils.blank(symbol)) {
				for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
					getMarketLastTradePanelList()[i].clear();
				}
				fws.ifisd.market.data.Product prod = fws.ifisd.base.MsgManager.getInstance().getProductObj();

				fws.ifisd.market.data.InstrumentClass[] instClass =
					fws.ifisd.market.data.InstrumentClassTable.getInstmentClassTable();

				for (int i = 0; i < instClass.length; i++) {
					if (instClass[i].getUnderlyingIndex() == prod.getUnderlyingIndex()
						&& instClass[i].getInstrumentGroup() == prod.getInstGroup()) {
						fws.ifisd.base.MsgManager.getInstance().setFilterClass(instClass[i].getInstClassNumber());
						java.lang.String name = instClass[i].getInstClassName();
						getInstclassChoice().setSelectedChoice(name);
						return;
					}
				}
			} else {
				// A blank symbol resets the product and filter class to 0 and the groups to a
				// space, then selects the first entry.
				fws.ifisd.market.data.Product prod = fws.ifisd.base.MsgManager.getInstance().getProductObj();
				prod.setInstClassNumber(0);
				prod.setUnderlyingIndex(0);
				prod.setProductGroup(' ');
				prod.setInstGroup(' ');
				fws.ifisd.base.MsgManager.getInstance().setFilterClass(0);
				getInstclassChoice().setSelectedChoiceIndex(0);
			}
		}

	}
	/**
	 * Setter for property showAllSymbol.
	 * @param newShowAllSymbol New value of property showAllSymbol.
	 */
	public void setShowAllSymbol(boolean newShowAllSymbol) {
		showAllSymbol = newShowAllSymbol;

	}
	/**
	 * Setter for property showChoice.
	 * @param newShowChoice New value of property showChoice.
	 */
	public void setShowChoice(boolean newShowChoice) {
		showChoice = newShowChoice;
	}
	/**
	 * Setter for property showFilterInput.
	 * @param newShowFilterInput New value of property showFilterInput.
	 */
	public void setShowFilterInput(boolean newShowFilterInput) {
		showFilterInput = newShowFilterInput;
		fws.ifisd.market.screen.component.MarketLastTradePanel mlt = null;
		// Panels start 20 px down below a title or page bar, and a further filter height plus 2 px
		// down when the filter input is shown.
		startY = isShowTitleBar() || isShowPageControlBar() ? 20 : 0;
		setFilterStyle(newShowFilterInput);
		if (newShowFilterInput)
			startY += getFilterText().getSize().height + 2;
		// At this point only the panels already in the list are moved. Panels built later by
		// setTablesCount read startY themselves.
		for (int i = 0; i < getTablesCount(); i++) {
			mlt = getMarketLastTradePanelList()[i];
			mlt.setLocation(mlt.getLocation().x, startY);
		}

	}
	/**
	 * Setter for property showTitle.
	 * @param newShowTitle New value of property showTitle.
	 */
	public void setShowTitle(boolean newShowTitle) {
		showTitle = newShowTitle;
		setShowTitleBar(showTitle);
	}

	/**
	 * Sets the symbol property (java.lang.String) value.
	 * @param s The new value for the property.
	 */
	public void setSymbol(java.lang.String s) {
		changeMarketStatus(s);
		setSelectChoicIndex(s);

	}
	/**
	 * Setter for property tablesCount; rebuilds the panels side by side with gaps between them.
	 * @param newTablesCount New value of property tablesCount.
	 */
	private void setTablesCount(int newTablesCount) {
		tablesCount = newTablesCount;
		if (getMarketLastTradePanelList() != null && getMarketLastTradePanelList().length > 0) {
			for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
				if (getMarketLastTradePanelList()[i] != null)
					remove(getMarketLastTradePanelList()[i]);
			}
		}
		// Dropping the array makes getMarketLastTradePanelList() allocate a fresh one sized to the
		// new tablesCount.
		setMarketLastTradePanelList(null);
		// TablesCount must be at least 1. There is one gap label fewer than there are tables, and
		// a count of 0 gives a negative array size, which throws.
		tableGab = new java.awt.Label[tablesCount - 1];
		int i;
		for (i = 0; i < tablesCount - 1; i++) {
			tableGab[i] = new java.awt.Label();
			tableGab[i].setName("gab" + i);
			tableGab[i].setText(null);

			tableGab[i].setBackground(getForeground("TITLE3"));
			tableGab[i].setVisible(true);
		}
		int x = -1;
		// 1 is the gap width in pixels.
		int y = 1;
		for (i = 0; i < tablesCount; i++) {
			// Clearing the cached field makes the getter build a new panel on each pass. After the
			// loop the field holds the rightmost panel, so later calls to
			// getMarketLastTradePanel() all act on that one panel.
			ivjMarketLastTradePanel = null;
			getMarketLastTradePanelList()[i] = getMarketLastTradePanel();
			getMarketLastTradePanel().addMouseListener(ivjEventHandler);
			// Only the rightmost panel is switched to send request messages; every other panel
			// keeps the false set in the getter.
			if (i == tablesCount - 1) {
				getMarketLastTradePanel().setSendRequestMessage(true);
			}
			add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());
			if (i != tablesCount - 1) {
				tableGab[i].setSize(y, getMarketLastTradePanel().getSize().height);
				add(tableGab[i], tableGab[i].getName());
			}
			// The first panel keeps its own x and each later one is shifted by one panel width.
			// With 400 px panels and three tables, x runs 0, 400, 800.
			if (x == -1)
				x = getMarketLastTradePanel().getLocation().x;
			else
				x = x + getMarketLastTradePanel().getSize().width;

			// Each gap sits at x plus one panel width, on the right edge of panel i. With the
			// filter input shown it is moved down by the filter height and lifted 4 px.
			if (i != tablesCount - 1) {
				if (isShowFilterInput()) {
					tableGab[i].setLocation(
						x + getMarketLastTradePanel().getSize().width,
						getMarketLastTradePanel().getLocation().y - 4 + getFilterText().getSize().height);
				} else {
					tableGab[i].setLocation(
						x + getMarketLastTradePanel().getSize().width,
						getMarketLastTradePanel().getLocation().y - 4);
				}

			}
			getMarketLastTradePanel().setLocation(x, startY);

		}
		// After the loop x is the right edge of the last panel, 1200 in the three-table example.
		// The screen is only ever widened here, never narrowed.
		if (tablesCount > 0)
			x += getMarketLastTradePanel().getSize().width;

		if (getSize().width < x)
			setSize(x, getSize().height);

	}
	/**
	 * Setter for property tiltleLable.
	 * @param newTiltleLable New value of property tiltleLable.
	 */
	public void setTiltleLable(java.awt.Label newTiltleLable) {
		tiltleLable = newTiltleLable;
	}

	/**
	 * Sets the trader property (java.lang.String) value.
	 * @param t The new value for the property.
	 * @see #getTrader
	 */
	public void setTrader(java.lang.String t) {
	}

	public void showScreen() {
		// Only a blank symbol resets the class choice here. The request is issued before the base
		// screen is shown.
		String s = getApplet().getSecSymbol();
		if (fws.ifisd.utils.StringUtils.blank(s)) {
			setSelectChoicIndex(s);
		}
		getMarketLastTradePanel().requestMessage();
		super.showScreen();
	}

	/**
	 * Filters by the top price list when "yes" is selected, otherwise shows all symbols.
	 */
	public void yesNoPanel1_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (getYesNoPanel1().getSelectedChoiceIndex() == YES) {
			// Selecting "yes" filters every panel to the applet's top price list; "no" sends an
			// empty list to lift the filter. The request is then reissued.
			sendSymbolList(getApplet().getTopPriceList());

		} else {
			sendSymbolList("");
		}
		requestMessage();
	}

	public void yesNoPanel1_KeyPressed(KeyEvent keyEvent) {

		// Space toggles the yes/no choice; every other key is ignored.
		if (keyEvent.getKeyCode() != KeyEvent.VK_SPACE)
			return;

		if (getYesNoPanel1().getSelectedChoiceIndex() == YES)
			getYesNoPanel1().setSelectedChoiceIndex(NO);
		else
			getYesNoPanel1().setSelectedChoiceIndex(YES);
	}

}
