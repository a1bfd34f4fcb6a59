/*
 * Shows one security's quote. The panel has a symbol input, a one-cell flag grid, a one-row grid
 * and an embedded Market3PricePanel; the row holds last sale, change against a reference price,
 * and main-board total shares. A key press in the symbol field goes through IvjEventHandler,
 * connEtoC1 and secSymbolText_KeyPressed to setSecSymbol. setSecSymbol clears the display, hands
 * the symbol to the inner panel and replaces request message slot 0 with an A01 for that security.
 * update accepts only R01 data for the current security and paints the grids through DPCompare.
 * initScreenVariable creates compare and symbolCount, so it must run before update,
 * checkRequestMessage or checkCancelMessage.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.sec_info.A01;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;

public class FullMarket3PricePanel extends BasePanel {
	private ScsGrid ivjLastPriceGrid = null;
	private Market3PricePanel ivjMarket3PricePanel = null;
	/**
	 * Keys are trimmed, upper-cased symbols and values are Integer request counts; the table stays
	 * null until initScreenVariable assigns the Hashtable returned by setScreenVariable.
	 */
	private Hashtable symbolCount = null;

	/**
	 * Holds the trimmed current symbol, or null when none is shown; handleKeyPressed compares it
	 * with the field text.
	 */
	private String secSymbol = null;
	private TextAutoPanel ivjSecSymbolText = null;
	private boolean showInput = true;
	/**
	 * Recomputed on each matching update as last sale greater than zero, and passed to
	 * KnFormat.getPrice when the last price cell shows no trade.
	 */
	private boolean hasTraded = true;
	private boolean hasClosed = true;
	private DPCompare compare;
	private ScsGrid ivjFlagGrid = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Starts at 5; manageParameters may replace it from the screen property "NumberOfRows", and
	 * setNumberOfRows forwards it to the inner panel.
	 */
	private int NumberOfRows = 5;
/**
 * Constructor
 */
public FullMarket3PricePanel() {
	super();
	initialize();
}
/**
 * @param index int
 * @param msg MessageBase
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	// The cast assumes an A01; any other message type throws ClassCastException.
	A01 a01 = (A01) msg;
	Securities sec = SecuritiesTable.getSecByNumber(a01.getSecurNo());
	// An unknown security number is not cancelled and its count is left unchanged.
	if (sec == null) return false;

	// A count of 3 is stored back as 2 and the cancel is withheld; a count of 1, or 0 when the key
	// is absent, removes the key and allows the cancel.
	int cnt = symbolGetCount(sec.getSecSymbol());
	if (cnt > 1) {
		symbolCount.put(sec.getSecSymbol().trim().toUpperCase(), new Integer(cnt - 1));
		return false;
	} else {
		symbolCount.remove(sec.getSecSymbol().trim().toUpperCase());
		return true;
	}
}
/**
 * Counts the requests made for the same symbol
 * @param index int
 * @param msg MessageBase
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	A01 a01 = (A01) msg;
	Securities sec = SecuritiesTable.getSecByNumber(a01.getSecurNo());
	if (sec == null) return false;
	
	// A missing key counts as 0, so the first request stores 1; a later request for " abc" stores
	// 2 under "ABC", because keys are trimmed and upper-cased.
	symbolCount.put(sec.getSecSymbol().trim().toUpperCase(), new Integer(symbolGetCount(sec.getSecSymbol()) + 1));
	return true;
}
/**
 * Method Clear
 */
public void clear() {
	// Both grids stop repainting while every cell is reset. Any Exception is caught, so the
	// closing setRepaint(true) still runs.
	setRepaint(false);

	try {
		// Each cell gets the grid's default colours and empty content.
		for (int y = 0; y < getLastPriceGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getLastPriceGrid().getNumberOfColumns(); x++) {
				getLastPriceGrid().setCellBackColor(y, x, getLastPriceGrid().getBackground());
				getLastPriceGrid().setCellForeColor(y, x, getLastPriceGrid().getForeground());
				getLastPriceGrid().setGridCell(y, x, null);
			}
		}
		getFlagGrid().setGridCell(0, 0, null);
		getMarket3PricePanel().clear();
		// The symbol is nulled here; setSecSymbol then assigns the new one after calling clear.
		secSymbol = null;
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in FullMarket3PricePanel : clear");
	}

	setRepaint(true);
}
private void connEtoC1(KeyEvent arg1) {
	try {
		secSymbolText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * generateA01
 * @param secSymbol java.lang.String
 */
private A01 generateA01(String secSymbol) {
	// The symbol is trimmed for lookup; when SecuritiesTable has no match the method returns null.
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol.trim());
	if (sec != null) {
		long secNumber = sec.getSecNumber();

		A01 a01 = new A01(getScreen());
		a01.setSecurNo(secNumber);
		a01.setRequestDynamic();

		return a01;
	}
	return null;
}
/**
 * Return the FlagGrid property value.
 * @return ScsGrid
 */
private ScsGrid getFlagGrid() {
	if (ivjFlagGrid == null) {
		try {
			ivjFlagGrid = new ScsGrid();
			ivjFlagGrid.setName("FlagGrid");
			// A single 60-wide column with no header; update writes the security flag text into
			// cell 0,0.
			String[] flagColumnSettings =
				{ "Col1|CENTER|CENTER|" + 60 + "|false|true|false|VARIABLEWIDTH" };
			ivjFlagGrid.setColumnSettings(flagColumnSettings);
			ivjFlagGrid.setHeaderHeight(0);
			ivjFlagGrid.setNumberOfRows(1);
			ivjFlagGrid.setColumnGap(8);
			ivjFlagGrid.setBounds(150, 3, 60, 20);
			ivjFlagGrid.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFlagGrid;
}
/**
 * Return the LastPriceGrid property value.
 * @return ScsGrid
 */
private ScsGrid getLastPriceGrid() {
	if (ivjLastPriceGrid == null) {
		try {
			ivjLastPriceGrid = new ScsGrid();
			ivjLastPriceGrid.setName("LastPriceGrid");
			// update fills column 0 with last sale, column 1 with change and column 2 with
			// main-board total shares; the widths 58+62+52 sum to 172, the width given in
			// setBounds.
			String[] lastPriceColumnSettings =
				{
					"|RIGHT|CENTER|" + 58 + "|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|" + 62 + "|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|" + 52 + "|false|true|false|VARIABLEWIDTH" };
			ivjLastPriceGrid.setColumnSettings(lastPriceColumnSettings);
			ivjLastPriceGrid.setHeaderHeight(0);
			ivjLastPriceGrid.setNumberOfRows(1);
			ivjLastPriceGrid.setGridTextFontAutoResize(true);
			ivjLastPriceGrid.setBounds(216, 3, 172, 20);
			ivjLastPriceGrid.setEnabled(false);
			ivjLastPriceGrid.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLastPriceGrid;
}
/**
 * Return the Market3PricePanel property value.
 * @return Market3PricePanel
 */
private Market3PricePanel getMarket3PricePanel() {
	if (ivjMarket3PricePanel == null) {
		try {
			ivjMarket3PricePanel = new Market3PricePanel();
			ivjMarket3PricePanel.setName("Market3PricePanel");
			ivjMarket3PricePanel.setLocation(new java.awt.Point(40, 25));
			ivjMarket3PricePanel.setBounds(new Rectangle(40, 25, 285, 60));
			// This last setBounds overrides the location set above. Request sending is off because
			// this panel puts its own A01 in slot 0.
			ivjMarket3PricePanel.setBounds(40, 25, 285, 60);
			ivjMarket3PricePanel.setShowHeader(false);
			ivjMarket3PricePanel.setSendRequestMessage(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarket3PricePanel;
}
/**
 * Return the NumberOfRows property value.
 * @return int
 */
public int getNumberOfRows() {
	return NumberOfRows;
}
/**
 * @return java.lang.String
 */
public java.lang.String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the SecSymbolText property value.
 * @return TextAutoPanel
 */
public TextAutoPanel getSecSymbolText() {
	if (ivjSecSymbolText == null) {
		try {
			ivjSecSymbolText = new TextAutoPanel();
			ivjSecSymbolText.setName("SecSymbolText");
			ivjSecSymbolText.setLocation(new java.awt.Point(10, 3));
			ivjSecSymbolText.setHotKeyType(1);
			ivjSecSymbolText.setNextFocus(true);
			ivjSecSymbolText.setBounds(new Rectangle(10, 3, 80, 20));
			ivjSecSymbolText.setFont(new Font("dialog", Font.PLAIN, 14));
			// This call replaces the earlier bounds, so the field is 145 wide at x 7.
			ivjSecSymbolText.setBounds(7, 3, 145, 20);
			ivjSecSymbolText.setEnabled(true);
			ivjSecSymbolText.setMaxLength(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSecSymbolText;
}
/**
 * handleException
 */
private void handleException(java.lang.Throwable exception) {

	exception.printStackTrace(System.out);
}
/**
 * @return boolean
 * @param evt java.awt.event.KeyEvent
 */
public boolean handleKeyPressed(KeyEvent evt) {
	// For arrow keys or Enter from the symbol field, the consume flag is recomputed. It is true
	// when the text is non-empty and differs from the current symbol, or when the suggestion list
	// is visible. With symbol "ABC", text "ABC" gives false and text "XYZ" gives true.
	boolean canConsume = super.handleKeyPressed(evt);

	if (evt.getSource() instanceof TextField
		&& ((TextField) evt.getSource()).getParent() == getSecSymbolText()) {
		switch (evt.getKeyCode()) {
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_ENTER :
				{
					canConsume =
						!Compare.equals(getSecSymbol(), getSecSymbolText().getText())
							&& !Compare.equals(getSecSymbolText().getText(), "");
					// Whitespace-only text is treated as blank and clears the shown symbol.
					if (getSecSymbolText().getText().trim().equalsIgnoreCase("")) {
						setSecSymbol("");
					}

					if (getSecSymbolText().isListVisible()) {
						canConsume = true;
					}
				}
			default :
				{
				}
		}
	}
	return canConsume;
}
private void initConnections() throws Exception {
	getSecSymbolText().addKeyListener(ivjEventHandler);
}
/**
 * Initializes class attributes and this new <code>BasePanel</code> object
 */
private void initialize() {
	try {
		setName("FullMarket3PricePanel");
		// This starting size is replaced by resize when setNumberOfRows runs through
		// manageParameters.
		setSize(426, 240);
		add(getMarket3PricePanel(), getMarket3PricePanel().getName());
		add(getLastPriceGrid(), getLastPriceGrid().getName());
		add(getSecSymbolText(), getSecSymbolText().getName());
		add(getFlagGrid(), getFlagGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * GET VARIABLE FROM PARAMETERS => set screen variable
 */
protected void initScreenVariable() {
	// Created from the schema here, so update must not run before this method.
	compare = new DPCompare(getSchema());
	getSecSymbolText().setBackground(getBackground("BASE1"));
	getSecSymbolText().setForeground(getForeground("BASE1"));
	getFlagGrid().setBackground(getBackground("BASE1"));
	setBackground(getBackground("BASE1"));
	symbolCount = (Hashtable) setScreenVariable(new Hashtable());
	manageParameters();
}
/**
 * @return boolean
 */
public boolean isShowInput() {
	return showInput;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame aJFrame;
		aJFrame = new java.awt.Frame();
		FullMarket3PricePanel aFullMarket3PricePanel;

		aFullMarket3PricePanel = new FullMarket3PricePanel();
		aJFrame.add("Center", aFullMarket3PricePanel);
		aJFrame.setSize(aFullMarket3PricePanel.getSize());
		aJFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aJFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Manage parameters => set screen variable
 */
private void manageParameters() {
	// Reads "Input", defaulting to true, and "NumberOfRows", defaulting to the current value of 5.
	setShowInput(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Input", true));
	setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "NumberOfRows", getNumberOfRows()));
}
/**
 * Set focus to the first text field
 */
public void requestFocus() {
	getSecSymbolText().requestFocus();
	// The whole text is selected, so typing replaces the symbol.
	getSecSymbolText().setSelectionStart(0);
	getSecSymbolText().setSelectionEnd(getSecSymbolText().getText().length());
}
/**
 * resize the panel
 */
public void resize() {
	// With the initial bounds, width is 216+172+5 = 393 and height is 25+60+3 = 88. The height
	// shrinks by 20 times the Y multiplier while the Nasdaq market-by-price flag is set.
	int width = getLastPriceGrid().getLocation().x + getLastPriceGrid().getSize().width + 5;
	int height =
		getMarket3PricePanel().getLocation().y + getMarket3PricePanel().getSize().height + 3;
	if (MainFrame.BMarketByPriceNasdaqScreenActive) {
		setSize(width, height - (int) (20 * ScreenFunction.getMultiplierY()));
	} else {
		setSize(width, height);
	}
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void secSymbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

	// A valid stock is accepted and blank text clears the panel. Other invalid text reverts to the
	// current symbol, because setSecSymbol rewrites the field before its equality check; if there
	// is no symbol, the panel is cleared.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
		|| keyEvent.getKeyCode() == KeyEvent.VK_DOWN
		|| keyEvent.getKeyCode() == KeyEvent.VK_UP
		|| keyEvent.getKeyCode() == KeyEvent.VK_TAB) {

		if (SecurityFunction.isValidStock(getSecSymbolText().getText())) {
			this.setSecSymbol(getSecSymbolText().getText());
		} else if (getSecSymbolText().getText().trim().equalsIgnoreCase("")) {
			this.setSecSymbol("");
		} else if (secSymbol != null) {
			this.setSecSymbol(secSymbol);
		} else {
			this.setSecSymbol("");
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
		// A visible suggestion list keeps the left/right key. Otherwise the field is reset to the
		// current symbol; a null symbol makes setSecSymbol return at once.
		if (getSecSymbolText().isListVisible()) {
			keyEvent.consume();
		} else
			this.setSecSymbol(secSymbol);
	}
}
/**
 * Set the NumberOfRows property value.
 * @param newNumberOfRows int
 */
public void setNumberOfRows(int newNumberOfRows) {
	NumberOfRows = newNumberOfRows;

	getMarket3PricePanel().setNumberOfRows(NumberOfRows);
	// resize is called after the inner panel's row count changes.
	resize();
}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {
	getLastPriceGrid().setRepaint(r);
	getFlagGrid().setRepaint(r);
}
/**
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(java.lang.String newSecSymbol) {
	String oldSymbol = getSecSymbol();

	// A null symbol leaves the field, the display and the messages untouched.
	if (newSecSymbol == null)
		return;

	getSecSymbolText().setText(newSecSymbol);

	//Compare
	if (Compare.symbolEquals(oldSymbol, newSecSymbol))
		return;

	clear();

	if (newSecSymbol.trim().equals("")) {
		secSymbol = null;
		getMarket3PricePanel().setSecSymbol(null);
		// A blank symbol drops request slot 0 instead of replacing it.
		removeMessage(0);
	} else {
		secSymbol = newSecSymbol.trim();
		getMarket3PricePanel().setSecSymbol(secSymbol);
		changeMessage(0, generateA01(secSymbol));
	}
}
/**
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbolNotCheckEqual(java.lang.String newSecSymbol) {
	String oldSymbol = getSecSymbol();

	if (newSecSymbol == null)
		return;

	getSecSymbolText().setText(newSecSymbol);

	// Unlike setSecSymbol this always clears and re-sends slot 0, even when the symbol is
	// unchanged.
	clear();

	if (newSecSymbol.trim().equals("")) {
		secSymbol = null;
		getMarket3PricePanel().setSecSymbol(null);
		removeMessage(0);
	} else {
		secSymbol = newSecSymbol.trim();
		getMarket3PricePanel().setSecSymbol(secSymbol);
		changeMessage(0, generateA01(secSymbol));
	}
}
/**
 * @param newShowInput boolean
 */
public void setShowInput(boolean newShowInput) {
	// The field is enabled or disabled only when the flag actually changes.
	if (showInput == newShowInput)
		return;

	showInput = newShowInput;
	if (getSecSymbolText() != null)
		getSecSymbolText().setEnabled(showInput);
}
/**
 * @param sym string
 * @return number of 3price panel sharing symbol
 */
private int symbolGetCount(String sym) {
	// Null or blank symbols count as 0; the others are looked up trimmed and upper-cased.
	if (sym == null || sym.trim().equals(""))
		return 0;

	Integer count = (Integer) symbolCount.get(sym.trim().toUpperCase());
	if (count != null) {
		return count.intValue();
	}
	return 0;
}
/**
 * Update
 */
public void update(Observable msg) {
	SecurityData sd = SecurityData.parse(msg);

	if (sd == null)
		return;
	// Only data whose last update type is R01 is shown; everything else is ignored.
	if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))
		return;

	fws.ifisd.market.data.Securities sec =
		fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(getSecSymbol());

	// Data is painted only when its security number matches the security of the shown symbol.
	if (sec != null && sd.getSecNumber() == sec.getSecNumber()) {
		MarketStatus mkStatus = sec.getMkstatus();

		compare.setSec(sec);

		getMarket3PricePanel().update(msg);

		setRepaint(false);

		try {
			double cprice = 0.0;

			// The reference is the close price in a day session, or in a night session with ScCode
			// 'T'; otherwise the daily settlement price is used.
			if (mkStatus.getDayNightFlag() == 'D'
				|| (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T'))
				cprice = sec.getClosePrice();
			else
				cprice = sec.getDailySettlementPrice();

			// A last sale of 10.5 against a reference of 10.0 gives a change of 0.5.
			double change = sd.getLastSale() - cprice;

			hasTraded = sd.getLastSale() > 0.0;
			hasClosed = hasTraded && cprice > 0.0;

			String flag = "";
			//Main
			flag = SecurityFunction.getSecurityFlag(getSecSymbol(), false);
			// notCompare is called before the flag text goes into FlagGrid cell 0,0.
			compare.notCompare();
			compare.setText(flag);
			compare.displayField(getFlagGrid(), 0, 0);

			//Main
			compare.compareU(sd.getLastSale(), cprice);

			boolean hasTraded1 = false;
			// Last sale 0 is formatted by getPrice unless the security is a combination with a
			// nonzero current or previous combination trade total. Such cases use getDouble with
			// the security's decimal places and set hasTraded1, so the change uses the same
			// format.
			if (sd.getLastSale() == 0
				&& (sec.getCombinationFlag() != 'Y'
					|| (sd.getTotalTradeCombination() == 0
						&& sd.getPreTotalTradeCombination() == 0))) {
				compare.setText(KnFormat.getPrice(sd.getLastSale(), hasTraded));
			} else {
				compare.setText(
					KnFormat.getDouble(
						sd.getLastSale(),
						sec.getDecInPrice(),
						false,
						false,
						'S'));
				hasTraded1 = true;
			}
			compare.displayField(getLastPriceGrid(), 0, 0);

			// The symbol field copies the colours of the last price cell.
			getSecSymbolText().setBackground(getLastPriceGrid().getCellBackColor(0, 0));
			getSecSymbolText().setForeground(getLastPriceGrid().getCellForeColor(0, 0));

			//Change
			compare.compareU(sd.getLastSale(), cprice);
			if (!hasTraded1) {
				compare.setText(KnFormat.getIndex(change, hasTraded1));
			} else {
				compare.setText(
					KnFormat.getDouble(change, sec.getDecInPrice(), false, true, 'S'));
			}
			compare.displayField(getLastPriceGrid(), 0, 1);

			compare.compareU(sd.getLastSale(), cprice);
			// The main-board total shares go through getDtoS2 with 9 and use the same last-sale
			// comparison colouring.
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 9));
			compare.displayField(getLastPriceGrid(), 0, 2);
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in FullMarket3PricePanel : update");
		}

		// Repainting resumes after any Exception, as in clear.
		setRepaint(true);

	}
}
	/**
	 * Both bsct update hooks do nothing in this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
	
	/**
	 * Forwards only key presses that come from the symbol field to connEtoC1; release and typed
	 * events are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == FullMarket3PricePanel.this.getSecSymbolText())
				connEtoC1(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	};
}
