/*
 * Builds an order-volume-by-price screen with customer ID and stock fields above a credit panel
 * and a price table. Key presses in either field reach IvjEventHandler, which sends them through
 * connEtoC1 or connEtoC2 to custIDText_KeyPressed or symbolText_KeyPressed; these pass the account
 * or symbol to the applet and the panels and then move focus. doExpand switches the table between
 * defaultRow and expandRow rows, which manageParameters reads from the "RowsCount" and
 * "ExpandRowsCount" properties. After every switch, resize stacks the three parts from top to
 * bottom and sizes the screen to fit them.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.AOrderVolumeByPricePanel;
import fws.ifisd.utils.Parameter;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class SOrderVolumeByPriceScreen extends BaseOrderScreen {

	private AOrderVolumeByPricePanel ivjOrderVolumeByPricePanel1 = null;

	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;

	private TextFieldPanel ivjcustIDText = null;

	private java.awt.Panel ivjinputPanel = null;

	/**
	 * A single listener serves both text fields and tells them apart by the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * 1 means the next doExpand applies defaultRow and 2 means it applies expandRow; any other
	 * value leaves the row count unchanged.
	 */
	private int nextExpandType = 1;

	/**
	 * Both row counts are overwritten by manageParameters during initialize, so these starting
	 * values are used only when initialize is skipped.
	 */
	private int defaultRow = 4;

	private int expandRow = 10;

	private TextFieldPanel ivjsymbolText = null;

	/**
	 * Last symbol accepted by symbolText_KeyPressed, starting empty; it is put back into the field
	 * when an unknown symbol is typed.
	 */
	private String secSymbol = "";

	class IvjEventHandler implements java.awt.event.KeyListener {
		@Override
		public void keyPressed(KeyEvent e) {
			// Compares identity with the lazily built fields, which already exist once
			// initConnections has registered this listener.
			if (e.getSource() == SOrderVolumeByPriceScreen.this.getcustIDText())
				connEtoC1(e);
			if (e.getSource() == SOrderVolumeByPriceScreen.this.getsymbolText())
				connEtoC2(e);
		};

		@Override
		public void keyReleased(KeyEvent e) {
		};

		@Override
		public void keyTyped(KeyEvent e) {
		};
	}

	public SOrderVolumeByPriceScreen() {
		super();
		initialize();
	}

	public SOrderVolumeByPriceScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Skips initialize, so no fields, panels or key listeners are set up.
	 */
	public SOrderVolumeByPriceScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * connEtoC1:
	 * (custIDText.key.keyPressed(java.awt.event.KeyEvent) --> SOrderVolumeByPriceScreen.custIDText_KeyPressed(java.awt.event.KeyEvent))
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(KeyEvent arg1) {
		// Exceptions from the key handler are passed to handleException, which ignores them, so
		// they never reach the AWT event thread.
		try {
			this.custIDText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:
	 * (symbolText.key.keyPressed(java.awt.event.KeyEvent) --> SOrderVolumeByPriceScreen.symbolText_KeyPressed(java.awt.event.KeyEvent))
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Enter sets the typed account; Enter on success and Right move focus to the symbol field.
	 */
	public void custIDText_KeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER: {
				// Both current-user flags are cleared before the applet takes the typed ID through
				// setAccID.
				getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(false);
				getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(false);
				getApplet().setAccID(getcustIDText().getInputText());
				// Only authorize code 0 takes the account into the panels and moves focus; with
				// any other code the field text stays and focus does not move.
				if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0) {
					setAccount(getcustIDText().getInputText());
					getsymbolText().requestFocus();
				}
				break;
			}
			// Right arrow moves focus without checking or applying the account.
			case KeyEvent.VK_RIGHT: {
				getsymbolText().requestFocus();
				break;
			}

		}

	}

	/**
	 * This action returns to the default expand type.
	 */
	@Override
	public void doBackExpand() {
		// Forcing 1 makes doExpand apply defaultRow and store 2, so the next plain doExpand
		// expands again.
		nextExpandType = 1;
		doExpand();
	}

	/**
	 * Toggles the panel between the default and the expanded number of rows.
	 */
	@Override
	public void doExpand() {
		// Example: from 1, a call sets defaultRow rows and stores 2; the next call sets expandRow
		// rows and stores 1.
		switch (nextExpandType) {
			case 1: {
				// 1: change number of row to default
				getOrderVolumeByPricePanel1().setNumberOfRow(defaultRow);
				nextExpandType = 2;
				break;

			}
			case 2: {
				getOrderVolumeByPricePanel1().setNumberOfRow(expandRow);
				nextExpandType = 1;
				break;
			}
		}
		//set size to accomodate panel
		resize();
	}

	@Override
	public String getAccount() {
		// Read from the field text, which can differ from the account the panels hold if the user
		// typed without pressing Enter.
		return getcustIDText().getInputText();
	}

	/**
	 * Return the ACreditAvailablePanel1 property value.
	 * 
	 * @return ACreditAvailablePanel
	 */
	private ACreditAvailablePanel getACreditAvailablePanel1() {
		if (ivjACreditAvailablePanel1 == null) {
			try {
				ivjACreditAvailablePanel1 = new ACreditAvailablePanel();
				ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
				ivjACreditAvailablePanel1.setBounds(5, 28, 780, 39);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjACreditAvailablePanel1;
	}

	/**
	 * Return the custIDText property value.
	 * 
	 * @return TextFieldPanel
	 */
	private TextFieldPanel getcustIDText() {
		if (ivjcustIDText == null) {
			try {
				ivjcustIDText = new TextFieldPanel();
				ivjcustIDText.setName("custIDText");
				ivjcustIDText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjcustIDText.setHotKeyType(2);
				ivjcustIDText.setBounds(0, 0, 195, 22);
				// The customer ID field accepts at most 10 characters.
				ivjcustIDText.setMaxLength(10);
				ivjcustIDText.setDisplayedText("CUSTOMER ID. ");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcustIDText;
	}

	/**
	 * Return the inputPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getinputPanel() {
		if (ivjinputPanel == null) {
			try {
				ivjinputPanel = new java.awt.Panel();
				ivjinputPanel.setName("inputPanel");
				ivjinputPanel.setLayout(null);
				ivjinputPanel.setBounds(3, 6, 800, 22);
				// This call to getinputPanel happens while the panel is being built, but the field
				// was assigned above, so it returns that panel instead of creating another.
				getinputPanel().add(getcustIDText(), getcustIDText().getName());
				getinputPanel().add(getsymbolText(), getsymbolText().getName());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjinputPanel;
	}

	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}

	/**
	 * Return the OrderVolumeByPricePanel1 property value.
	 * 
	 * @return AOrderVolumeByPricePanel
	 */
	private AOrderVolumeByPricePanel getOrderVolumeByPricePanel1() {
		if (ivjOrderVolumeByPricePanel1 == null) {
			try {
				ivjOrderVolumeByPricePanel1 = new AOrderVolumeByPricePanel();
				ivjOrderVolumeByPricePanel1.setName("OrderVolumeByPricePanel1");
				String[] columnSetting =
					{
						"BuyOrder,85,R,BUY-ORDER",
						"BuyCancel,85,R,BUY-CANCEL",
						"BuyUnexecute,85,R,BUY-UNCONF",
						"BuyExecute,85,R,BUY-CONF",
						"Price,67,C,PRICE",
						"SellExecute,85,R,SELL-CONF",
						"SellUnexecute,85,R,SELL-UNCONF",
						"SellCancel,95,R,SELL-CANCEL",
						"SellOrder,95,R,SELL-ORDER" };

				ivjOrderVolumeByPricePanel1.setColumnSettings(columnSetting);
				ivjOrderVolumeByPricePanel1.setNumberOfRow(5);
				ivjOrderVolumeByPricePanel1.setBounds(4, 71, 788, 215);
				ivjOrderVolumeByPricePanel1.setSummaryOnTop(false);
				ivjOrderVolumeByPricePanel1.setShowSecSymbol(false);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderVolumeByPricePanel1;
	}

	@Override
	public String getSecSymbol() {
		return getsymbolText().getInputText();
	}

	/**
	 * Return the symbolText property value.
	 * 
	 * @return TextFieldPanel
	 */
	private TextFieldPanel getsymbolText() {
		if (ivjsymbolText == null) {
			try {
				ivjsymbolText = new TextFieldPanel();
				ivjsymbolText.setName("symbolText");
				ivjsymbolText.setHotKeyType(1);
				ivjsymbolText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjsymbolText.setBounds(259, 0, 156, 22);
				ivjsymbolText.setUpperCase(true);
				ivjsymbolText.setMaxLength(8);
				ivjsymbolText.setDisplayedText("STOCK");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolText;
	}

	@Override
	public String getTrader() {
		return null;
	}

	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Handle Key press event. Return true if key is processed.
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		// Enter is consumed here and never reaches the base class; Enter in the two fields is
		// handled by their key listeners instead.
		if (e.getKeyCode() == e.VK_ENTER) {
			return true;
		}
		//if key is not processed, pass to super
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 */
	private void initConnections() throws java.lang.Exception {
		// Must run after both fields exist; initialize calls it after adding them.
		getcustIDText().addKeyListener(ivjEventHandler);
		getsymbolText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initializes the screen and its components.
	 */
	private void initialize() {
		try {
			setName("SOrderVolumeByPriceScreen");
			setSize(800, 323);
			setShowTitleBar(true);
			setTitle("ORDER VOLUME BY PRICE");
			add(getinputPanel(), getinputPanel().getName());
			add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
			add(getOrderVolumeByPricePanel1(), getOrderVolumeByPricePanel1().getName());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try block, so it still runs if setup threw; it builds the table panel
		// if needed to read its row count.
		manageParameters();
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

		getcustIDText().setBackground(getBackground("TITLE3"));
		getcustIDText().setForeground(getForeground("TITLE3"));
		getinputPanel().setBackground(getBackground("TITLE3"));
		getcustIDText().setInputBackground(getBackground("BACK10"));
		getcustIDText().setInputForeground(getForeground("BACK10"));

		getsymbolText().setBackground(getBackground("TITLE3"));
		getsymbolText().setForeground(getForeground("TITLE3"));
		getsymbolText().setInputBackground(getBackground("BACK10"));
		getsymbolText().setInputForeground(getForeground("BACK10"));

		// The control bar uses the BASE6 colours while the screen body uses BASE1.
		getControlBarPanel().setBackground(getBackground("BASE6"));
		getControlBarPanel().setForeground(getForeground("BASE6"));
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			SOrderVolumeByPriceScreen aSOrderVolumeByPriceScreen;
			aSOrderVolumeByPriceScreen = new SOrderVolumeByPriceScreen();
			frame.add("Center", aSOrderVolumeByPriceScreen);

			frame.setSize(aSOrderVolumeByPriceScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * get Parameters and managing parameter
	 */
	private void manageParameters() {
		// Without "RowsCount" or "ExpandRowsCount", both values take the table's current row
		// count, so doExpand then toggles between equal counts and the table does not change.
		defaultRow =
			Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getOrderVolumeByPricePanel1().getNumberOfRow());
		expandRow =
			Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getOrderVolumeByPricePanel1().getNumberOfRow());
	}

	/**
	 * remove messages from components
	 * 
	 */
	@Override
	public void removeMessages() {
		getOrderVolumeByPricePanel1().resetMessage();
	}

	@Override
	public void requestFocus() {
		// Focus requests on the screen always go to the customer ID field.
		getcustIDText().requestFocus();
	}

	/**
	 * This action reset expand type. It will set expand type to default.
	 */
	@Override
	public void resetExpand() {
		// Same as doBackExpand: the table returns to defaultRow rows and the next doExpand expands
		// it.
		nextExpandType = 1;
		doExpand();
	}

	/**
	 * Set location to every panel of this screen and size the screen to fit them.
	 */
	@Override
	public void resize() {
		//set getinputPanel location
		if (isShowPageControlBar() == false && this.isShowTitleBar() == false)
			getinputPanel().setLocation(getinputPanel().getLocation().x, 0);
		else
			getinputPanel().setLocation(0, 20);
		//set getACreditAvailablePanel1 location
		getACreditAvailablePanel1().setLocation(
			0,
			getinputPanel().getLocation().y + getinputPanel().getSize().height);
		//set getOrderVolumeByPricePanel1 location
		getOrderVolumeByPricePanel1().setLocation(
			0,
			getACreditAvailablePanel1().getLocation().y
				+ getACreditAvailablePanel1().getSize().height);
		//Set screen size, include page control & title bar
		int width =
			(getACreditAvailablePanel1().getSize().width >= getOrderVolumeByPricePanel1().getSize().width)
				? getACreditAvailablePanel1().getSize().width
				: getOrderVolumeByPricePanel1().getSize().width;
		// The 20 pixels are kept for the title or page control bar. Example with the bounds set in
		// the getters and the title bar on: height = 20 + 22 + 39 + 215 = 296, and width =
		// max(780, 788) + 20 = 808.
		int height = (isShowPageControlBar() == false && isShowTitleBar() == false) ? 0 : 20;
		height +=
			getinputPanel().getSize().height
				+ getACreditAvailablePanel1().getSize().height
				+ getOrderVolumeByPricePanel1().getSize().height;
		setSize(width + 20, height);
	}

	@Override
	public void setAccount(String acc) {
		// Only the field and the two panels are updated; the applet's account is not changed here,
		// unlike pressing Enter in the field.
		getcustIDText().setInputText(acc);
		getACreditAvailablePanel1().setAccID(acc);
		getOrderVolumeByPricePanel1().setAccID(acc);
	}

	@Override
	public void setOrder(Object ord) {
	}

	@Override
	public void setSymbol(String s) {
		// The secSymbol field is not updated here, so a later unknown symbol typed by the user
		// reverts to the last symbol accepted through the key handler, not to this one.
		changeMarketStatus(s);
		getsymbolText().setText(s);
		getOrderVolumeByPricePanel1().setSecSymbol(s);
	}

	@Override
	public void setTrader(String t) {
	}

	/**
	 * Restores the last valid symbol if the typed one is unknown, otherwise keeps it; then
	 * passes the symbol to the applet and moves focus to the customer field.
	 */
	public void symbolText_KeyPressed(KeyEvent e) {
		// Runs for every key pressed in the symbol field, not just Enter, and each press ends by
		// moving focus to the customer field.
		Securities sec = SecuritiesTable.getSecBySymbol(getsymbolText().getInputText());
		// Blank text is accepted and stored as the new secSymbol; only unknown non-blank text is
		// replaced by the previous symbol.
		if (sec == null && !getsymbolText().getInputText().trim().equals("")) {
			getsymbolText().setText(secSymbol);
			getApplet().setSecSymbol(secSymbol);
		}
		else {
			secSymbol = getsymbolText().getInputText();
			getApplet().setSecSymbol(secSymbol);
		}
		getcustIDText().requestFocus();
	}
}
