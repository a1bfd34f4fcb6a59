/*
 * Shows trades grouped by price for one security symbol in a single TransactionByPricePanel, under
 * a heading label, a symbol input field and a TransactionBarPanel. initialize builds and adds
 * these, attaches the key listener and then applies the "StartSec" and "Input" screen properties.
 * A symbol entered with Enter, set through setSymbol, or taken from the start property goes
 * through sendSymbol to the price table, the bar and the applet. The page number and count shown
 * come from the price table and are refreshed after paging, after each observed update and on
 * updateScreen.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.market.screen.component.TransactionByPricePanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class BTransactionByPriceScreen extends 
	BaseMarketScreen {
	/**
	 * Start symbol from the "StartSec" property, compared through Compare.symbolEquals so an equal
	 * value is not sent twice.
	 */
	private String startSec = null;
	private boolean showInput = true;
	KeyHandler keyHandler = new KeyHandler();
	class KeyHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			// Only key presses from the symbol field are forwarded, and only Enter acts on them.
			if (e.getSource() == getSymbolText())handleSymbolTextKey(e);
		};
		public void keyReleased(KeyEvent e) {};
		public void keyTyped(KeyEvent e) {};
	};
	private SmoothLabel symbolLabel = null;
	private TextAutoPanel symbolText = null;
	private TransactionBarPanel transactionBarPanel = null;
	private TransactionByPricePanel transactionByPricePanel = null;

	/**
	 * Forwards a key press in the symbol field.
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	private void handleSymbolTextKey(KeyEvent keyEvent) {
		try { symbolText_KeyPressed(keyEvent); } catch (Throwable exception) { handleException(exception);}
	}
	public BTransactionByPriceScreen() {
		super();
		initialize();
	}
	public BTransactionByPriceScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * Does not call initialize, so no children, listener or properties are set up.
	 */
	public BTransactionByPriceScreen(LayoutManager layout) {
		super(layout);
	}
	@Override
	public String getAccount() {
		return null;
	}
	public int getPage() {
		return getTransactionByPricePanel().getPage();
	}
	
	@Override
	public String getSecSymbol() {
		// Returns null here, even though a symbol is shown in the field.
		return null;
	}
	
	private String getStartSec(){return startSec;}
	/**
	 * Return the SymbolLabel property value.
	 * @return fws.ifisd.base.screen.component.SmoothLabel
	 */
	private SmoothLabel getSymbolLabel() {
		if (symbolLabel == null) {try { symbolLabel = new SmoothLabel();
				symbolLabel.setName("SymbolLabel");
				symbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				symbolLabel.setText(" TRANSACTION BY PRICE :");
				symbolLabel.setBounds(0, 0, 155, 20);
		} catch (Throwable exception) {handleException(exception);}}
		return symbolLabel;
	}
	/**
	 * Return the SymbolText property value.
	 * @return fws.ifisd.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (symbolText == null) {try { symbolText = new TextAutoPanel();
				symbolText.setName("SymbolText");
				symbolText.setHotKeyType(1);
				symbolText.setBounds(161, 0, 116, 20);
				symbolText.setMaxLength(20);
		} catch (Throwable exception) {handleException(exception);}}
		return symbolText;
	}
	public int getTotalPage() {	return	getTransactionByPricePanel().getPageCount();}
	@Override
	public String getTrader() {
		return null;
	}
	/**
	 * Return the TransactionBar property value.
	 * @return fws.ifisd.market.screen.component.TransactionBarPanel
	 */
	private TransactionBarPanel getTransactionBarPanel() {
		if (transactionBarPanel == null) {try { transactionBarPanel = new TransactionBarPanel();
				transactionBarPanel.setName("TransactionBarPanel");
				transactionBarPanel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				transactionBarPanel.setLocation(264, 0);
				// The bar is built with its own request sending turned off.
				transactionBarPanel.setSendRequestMessage(false);
		} catch (Throwable exception) {	handleException(exception);}}
		return transactionBarPanel;
	}
	/**
	 * Return the TransactionByPricePanel property value.
	 * @return fws.ifisd.market.screen.component.TransactionByPricePanel
	 */
	private TransactionByPricePanel getTransactionByPricePanel() {
		if (transactionByPricePanel == null) {try { transactionByPricePanel = new TransactionByPricePanel();
				transactionByPricePanel.setName("TransactionByPricePanel");
				// Placed at y 21, below the heading row; resize derives the screen size from this
				// panel's size.
				transactionByPricePanel.setBounds(0, 21, 787, 138);
		} catch (Throwable exception) {	handleException(exception);}}
		return transactionByPricePanel;
	}
	/** Exceptions are ignored. */
	private void handleException(Throwable exception) {}
	/** Initializes connections */
	private void initConnections() throws Exception {
		getSymbolText().addKeyListener(keyHandler);
	}
	/** Initialize the class. */
	private void initialize() {try { setName("BTransactionByPriceScreen");setShowPageControlBar(true);setSize(800, 414);setShowTitleBar(true);
			add(getTransactionBarPanel(), getTransactionBarPanel().getName());add(getSymbolText(), getSymbolText().getName());add(getSymbolLabel(), getSymbolLabel().getName());add(getTransactionByPricePanel(), getTransactionByPricePanel().getName());
			initConnections();
	} catch (Throwable exception) {	handleException(exception);}
	// These calls sit outside the try block, so exceptions here are not swallowed by
	// handleException.
	setBackground(getApplet().getColorField("BASE1").getBackground());setForeground(getApplet().getColorField("BASE1").getForeground());
	getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
	manageParameter();
	}
	public boolean isShowInput() { return showInput;}
	/** Starts the application. */
	public static void main(String args[]) {try {Frame frame = new Frame();
	BTransactionByPriceScreen aBTransactionByPriceScreen = new BTransactionByPriceScreen();frame.add("Center", aBTransactionByPriceScreen);
	frame.setSize(aBTransactionByPriceScreen.getSize());frame.addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0);};});
	frame.setVisible(true);
	} catch (Throwable exception) {System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");exception.printStackTrace(System.out);}}
	/**
	 * Applies the screen properties.
	 */
	private void manageParameter(){
		// The start symbol defaults to an empty string, not to the current value, while "Input"
		// keeps the current flag as its default.
		setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(),"Input", isShowInput()));
	}
	public void nextPage() {
		getTransactionByPricePanel().nextPage();
		setPageLabel();
	}
	public void prevPage() {
		getTransactionByPricePanel().prevPage();
		setPageLabel();
	}
	@Override
	public void removeMessages() {
		super.removeMessages();
		getSymbolText().setText("");
		getTransactionByPricePanel().setSecSymbol(null);
		getTransactionBarPanel().setSecSymbol(null);
	}
	public void requestFocus() {
		// Focuses the field only when input is shown, selecting positions 0 to 10 so typing
		// replaces an existing short symbol.
		if (isShowInput()) {
			getSymbolText().requestFocus();
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(10);
		}
	}
	public void resize() {
		// With the initial bounds, the screen becomes 787 wide and 20 + 138 = 158 high.
		setSize(getTransactionByPricePanel().getSize().width, getSymbolText().getSize().height + getTransactionByPricePanel().getSize().height);
	}
	/**
	 * Shows the symbol in the input field and passes it to the panels and the applet.
	 * @param symbol java.lang.String
	 */
	private void sendSymbol(String symbol) {
		// The field is only rewritten on a difference: a non-null symbol is trimmed and
		// upper-cased, e.g. " abc " becomes "ABC", and null clears it.
		if (Compare.symbolEquals(getSymbolText().getText(), symbol) == false) {
			if (symbol != null) {
				getSymbolText().setText(symbol.trim().toUpperCase());
			}else{
				getSymbolText().setText(null);
			}
		}
		getTransactionByPricePanel().setSecSymbol(getSymbolText().getText());
		getTransactionBarPanel().setSecSymbol(getSymbolText().getText());
		// The field's text, not the argument, is sent to the table, the bar and the applet-wide
		// symbol.
		getApplet().setSecSymbol(getSymbolText().getText());
	}
	@Override
	public void setAccount(String acc) {
		
	}
	public void setOrder(Object ord) {}
	/**
	 * @param otherType java.lang.String
	 */
	protected void setOtherType(String otherType) {
		// otherType is split on '|'; the first field is shown as the symbol, e.g. "ABC|x" shows
		// "ABC", while the whole string goes to the bar and the table.
		String[] msgFields = FieldsList.list(otherType,'|');
		getSymbolText().setText(msgFields[0]);
		getTransactionBarPanel().setOtherType(otherType);
		getTransactionByPricePanel().setOtherType(otherType);
	}
	private void setPageLabel() {
		setPage(getPage());
		setAllPage(getTotalPage());
	}
	/** Setter method for showInput */
	public void setShowInput(boolean newShowInput) {
		getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
		// Colours are reapplied on every call, but the enabled state changes only when the flag
		// actually changes.
		if (showInput == newShowInput) return;
		showInput = newShowInput;
		if (getSymbolText() != null) getSymbolText().setEnabled(showInput);
	}
	private void setStartSec(String newStartSec) {
		// Returns early when Compare.symbolEquals treats the old and new start symbols as the
		// same.
		if (Compare.symbolEquals(startSec, newStartSec)) return;
		startSec = newStartSec;
		// The field is filled first, so sendSymbol's trim and upper-case step runs only if
		// Compare.symbolEquals still reports a difference.
		getSymbolText().setText(startSec);
		sendSymbol(newStartSec);
	}
	public void setSymbol(String s) {
		// The market status is switched to the symbol before the symbol is sent to the panels.
		changeMarketStatus(s);
		sendSymbol(s);
	}
	@Override
	public void setTrader(String t) {}
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER: sendSymbol(getSymbolText().getText()); break;
		}
	}
	/**
	 * @param o java.util.Observable
	 * @param obj java.lang.Object
	 */
	public void update(Observable o, Object obj) {
		// Base handling runs first, then the page labels are refreshed from the price table.
		super.update(o, obj);
		setPageLabel();
	}
	public void updateScreen() {
		setPageLabel();
	}
}
