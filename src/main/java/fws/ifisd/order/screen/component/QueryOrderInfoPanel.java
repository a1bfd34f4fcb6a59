/*
 * Lets a user look up one order by typing its order number and an account, then hands the result
 * to the applet. Key listeners on the two text fields filter input and move focus between them;
 * Enter in the account field calls generateA_0, which checks both fields and places an A_0 request
 * in message slot 0. The reply comes back through update as an R_0: a non-zero order number is
 * copied into an OrdersConfirmT passed to the applet and sets Done, while zero shows a mismatch
 * error. Done stays true until clearDone is called, and EnableATO changes how large order numbers
 * are sent.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.A_0;
import fws.ifisd.order.msg.order_web.R_0;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class QueryOrderInfoPanel extends BaseOrderPanel {
	private Label ivjQueryOrderInfoAccountLabel = null;
	private TextFixLength ivjQueryOrderInfoAccountText = null;
	private Label ivjQueryOrderInfoOrderNoLabel = null;
	private TextField ivjQueryOrderInfoOrderNoText = null;
	private Label ivjQueryOrderInfoErrorLabel = null;
	/**
	 * Only read in requestFocus and never assigned elsewhere in this class, so it stays 0 and
	 * focus goes to the order number field.
	 */
	private int FocusIndex = 0;
	/**
	 * Set true by update when an order is found and reset only by clearDone; callers poll it
	 * through isDone.
	 */
	private boolean Done;
	/**
	 * Changed only through setEnableATO; read in generateA_0 to decide the section flag.
	 */
	private boolean EnableATO = false;

	/**
	 * Routes key events by source: presses on the order number field go to connEtoC1, presses on
	 * the account field to connEtoC2, and only releases on the order number field go to connEtoC3.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == QueryOrderInfoPanel.this.getQueryOrderInfoOrderNoText()) 
				connEtoC1(e);
			if (e.getSource() == QueryOrderInfoPanel.this.getQueryOrderInfoAccountText()) 
				connEtoC2(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == QueryOrderInfoPanel.this.getQueryOrderInfoOrderNoText()) 
				connEtoC3(e);
		};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};
	/**
	 * One instance serves both text fields; initConnections registers it on each.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
public QueryOrderInfoPanel() {
	super();
	initialize();
}
/**
 * @return boolean
 * @param index int
 * @param msg fws.ifisd.base.MessageBase
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	// Returns false for every index and message, while checkRequestMessage below returns true for
	// every one.
	return false;
}
/**
 * @return boolean
 * @param index int
 * @param msg fws.ifisd.base.MessageBase
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {	
	return true;
}
/**
 * Dummy method.
 */
public void clear() {}
public void clearDone() {
	Done = false;
}
/**
 * Each connEtoC wrapper catches any Throwable from its handler and passes it to handleException,
 * whose body is empty, so the error goes no further.
 */
private void connEtoC1(java.awt.event.KeyEvent keyEvent) {
	try {
		queryOrderInfoOrderNoText_KeyPressed(keyEvent);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC2(java.awt.event.KeyEvent keyEvent) {
	try {
		queryOrderInfoAccountText_KeyPressed(keyEvent);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC3(java.awt.event.KeyEvent keyEvent) {
	try {
		queryOrderInfoOrderNoText_KeyReleased(keyEvent);
	} catch (Throwable exception) {
		handleException(exception);
	}
}

private void generateA_0() {
	String tmpAccount = getQueryOrderInfoAccountText().getText().trim(); 
		OrderControlFunction.findInHotKey(tmpAccount, 2);
	boolean invalidAccount = false;
	// The order number is checked before the account, so an empty order number only moves focus
	// back and shows no account error.
	if (getQueryOrderInfoOrderNoText().getText().trim().equals("")){
		getQueryOrderInfoOrderNoText().requestFocus();
		return;
	}	

	// The flag is set on the current user before the account is checked, and an empty account
	// counts as invalid but shows no message. Only a trader's account is checked here (AT9, as
	// his view user); an investor's goes to the host with his lookup.
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	if (!tmpAccount.equals("")) {
		if (user instanceof TraderUser) {
			((TraderUser)user).setNotShowInvalidAccDlg(true);
			// The cast requires the screen to be a BaseOrderScreen whenever a trader submits a
			// non-empty account.
			if (!((BaseOrderScreen)getScreen()).checkValidAccount(tmpAccount)) {
				invalidAccount = true;
				showErrorMessage("Invalid Account.");
			}
		}
	} else {
		invalidAccount = true;
	}

	// Selecting the whole account text lets the next typed characters replace it.
	if (invalidAccount) {
		getQueryOrderInfoAccountText().requestFocus();
		getQueryOrderInfoAccountText().setSelectionStart(0);
		getQueryOrderInfoAccountText().setSelectionEnd(getQueryOrderInfoAccountText().getText().length());
		return;
	}
	A_0 A_0 = new A_0(getScreen());
    // Typing is limited to digits and at most 8 of them by the order number key handler, so values
    // run up to 99999999; for example 123456 gets flag 'A' under ATO while 100000 does not.
    long tmpOrderNo = StringUtils.strToLong(getQueryOrderInfoOrderNoText().getText().trim());
	
    if (EnableATO) {
		// with ATO enabled, order numbers above 100000 are sent with section flag 'A'
		if (tmpOrderNo > 100000) { 
			A_0.setSection_flag('A');	
		}				
	}

	// The account type comes from a trader's view user, or the investor himself, not from the
	// typed account.
	A_0.setAccType(user instanceof TraderUser ? ((TraderUser)user).getViewUser().getAccType() : user.getAccType());
	// The customer ID is the typed account, trimmed, while the trader ID is always the logged-in
	// user's own ID.
	A_0.setCustID(getQueryOrderInfoAccountText().getText().trim());
	A_0.setOrderNo(tmpOrderNo);
	A_0.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());	
	A_0.setSearchFlag('1');
	A_0.setRequest();
	// Slot 0 is the only message slot this panel fills; each submit replaces the previous request
	// there.
	changeMessage(0,A_0);
}
/**
 * Each component getter builds its widget on the first call and returns the cached one afterwards;
 * the bounds lay everything on one 20-pixel row: order label 0–100, order field 100–180, account
 * label 200–260, account field 270–360, error label 370–800.
 */
private Label getQueryOrderInfoAccountLabel() {
	if (ivjQueryOrderInfoAccountLabel == null) {
		try {
			ivjQueryOrderInfoAccountLabel = new Label();
			ivjQueryOrderInfoAccountLabel.setName("QueryOrderInfoAccountLabel");
			ivjQueryOrderInfoAccountLabel.setText("Account :");
			ivjQueryOrderInfoAccountLabel.setBounds(200, 0, 60, 20);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return ivjQueryOrderInfoAccountLabel;
}

private TextFixLength getQueryOrderInfoAccountText() {
	if (ivjQueryOrderInfoAccountText == null) {
		try {
			ivjQueryOrderInfoAccountText = new TextFixLength();
			ivjQueryOrderInfoAccountText.setName("QueryOrderInfoAccountText");
			// Hot key type 2 matches the type generateA_0 passes to
			// OrderControlFunction.findInHotKey for the same text.
			ivjQueryOrderInfoAccountText.setHotKeyType(2);
			ivjQueryOrderInfoAccountText.setBounds(270, 0, 90, 20);
			ivjQueryOrderInfoAccountText.setEnableLeftRightForHotkey(true);
			// Account input is capped at 10 characters and shown in upper case.
			ivjQueryOrderInfoAccountText.setMaxLength(10);
			ivjQueryOrderInfoAccountText.setUpperCase(true);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return ivjQueryOrderInfoAccountText;
}
private Label getQueryOrderInfoErrorLabel() {
	if (ivjQueryOrderInfoErrorLabel == null) {
		try {
			ivjQueryOrderInfoErrorLabel = new Label();
			ivjQueryOrderInfoErrorLabel.setName("QueryOrderInfoErrorLabel");
			ivjQueryOrderInfoErrorLabel.setText("Invalid Account.");
			ivjQueryOrderInfoErrorLabel.setBounds(370, 0, 430, 20);
			// The label starts hidden; showErrorMessage replaces its text and shows it, and every
			// key press in either field hides it again.
			ivjQueryOrderInfoErrorLabel.setVisible(false);
			ivjQueryOrderInfoErrorLabel.setVisible(false);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return ivjQueryOrderInfoErrorLabel;
}
private Label getQueryOrderInfoOrderNoLabel() {
	if (ivjQueryOrderInfoOrderNoLabel == null) {
		try {
			ivjQueryOrderInfoOrderNoLabel = new Label();
			ivjQueryOrderInfoOrderNoLabel.setName("QueryOrderInfoOrderNoLabel");
			ivjQueryOrderInfoOrderNoLabel.setText("Enter Order# :");
			ivjQueryOrderInfoOrderNoLabel.setBounds(0, 0, 100, 20);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return ivjQueryOrderInfoOrderNoLabel;
}
private TextField getQueryOrderInfoOrderNoText() {
	if (ivjQueryOrderInfoOrderNoText == null) {
		try {
			ivjQueryOrderInfoOrderNoText = new TextField();
			ivjQueryOrderInfoOrderNoText.setName("QueryOrderInfoOrderNoText");
			ivjQueryOrderInfoOrderNoText.setBounds(100, 0, 80, 20);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return ivjQueryOrderInfoOrderNoText;
}
private void handleException(Throwable exception) {
}
/**
 * Enter in either field is consumed and reported as handled so the base panel does not act on it;
 * all other keys and sources fall through to the base class.
 */
public boolean handleKeyPressed(KeyEvent keyEvent) {
	if ((keyEvent.getSource().equals(getQueryOrderInfoAccountText()) ||
		keyEvent.getSource().equals(getQueryOrderInfoOrderNoText())) && 
		keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		keyEvent.consume();
		return true;
	}
	return super.handleKeyPressed(keyEvent);
}
private void hideErrorMessage() {
	getQueryOrderInfoErrorLabel().setVisible(false);
}
private void initConnections() throws java.lang.Exception {
	getQueryOrderInfoOrderNoText().addKeyListener(ivjEventHandler);
	getQueryOrderInfoAccountText().addKeyListener(ivjEventHandler);
}
/**
 * The add calls trigger the lazy getters, so the components exist before initConnections registers
 * the key listener on them.
 */
private void initialize() {
	try {
		setName("QueryOrderInfoPanel");
		setFont(new Font("dialog", Font.BOLD, 12));
		setSize(800, 20);
		add(getQueryOrderInfoOrderNoLabel(), getQueryOrderInfoOrderNoLabel().getName());
		add(getQueryOrderInfoOrderNoText(), getQueryOrderInfoOrderNoText().getName());
		add(getQueryOrderInfoAccountLabel(), getQueryOrderInfoAccountLabel().getName());
		add(getQueryOrderInfoAccountText(), getQueryOrderInfoAccountText().getName());
		add(getQueryOrderInfoErrorLabel(), getQueryOrderInfoErrorLabel().getName());
		initConnections();
	} catch (Throwable exception) {
		handleException(exception);
	}
}
protected void initScreenVariable() {
	// Colors come from named theme keys: the panel uses FORE10, the two text fields BACK10, and
	// the three labels FORE9.
	Color foreGround = getForeground("FORE10");
	Color backGround = getBackground("FORE10");
	setForeground(foreGround);
	setBackground(backGround);
		
	foreGround = getForeground("BACK10");
	backGround = getBackground("BACK10");	
	getQueryOrderInfoAccountText().setForeground(foreGround);
	getQueryOrderInfoAccountText().setBackground(backGround);
	getQueryOrderInfoOrderNoText().setForeground(foreGround);
	getQueryOrderInfoOrderNoText().setBackground(backGround);
		
	foreGround = getForeground("FORE9");
	backGround = getBackground("FORE9");
	getQueryOrderInfoAccountLabel().setForeground(foreGround);
	getQueryOrderInfoAccountLabel().setBackground(backGround);
	getQueryOrderInfoErrorLabel().setForeground(foreGround);
	getQueryOrderInfoErrorLabel().setBackground(backGround);
	getQueryOrderInfoOrderNoLabel().setForeground(foreGround);
	getQueryOrderInfoOrderNoLabel().setBackground(backGround);
		
}
/**
 * @return boolean
 */
public boolean isDone() {
	return Done;
}
/**
 * @return boolean
 */
public boolean isEnableATO() {
	return EnableATO;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(String[] args) {
	// Runs the panel alone in a frame for testing, closing the process when the window closes.
	try {
		Frame frame = new Frame();
		QueryOrderInfoPanel aQueryOrderInfoPanel;
		aQueryOrderInfoPanel = new QueryOrderInfoPanel();
		frame.add("Center", aQueryOrderInfoPanel);
		frame.setSize(aQueryOrderInfoPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
		frame.show();

		// Insets are known only after the frame is shown, so the frame is enlarged afterwards to
		// keep the panel's full 800 by 20 content area.
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void onLogin() {
}
public void onLogout() {
}
/**
 * Enter here is the only path that submits a query; Tab and the arrow keys jump to the order
 * number field with its text selected and are consumed so normal focus traversal does not also
 * run.
 */
public void queryOrderInfoAccountText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMessage();
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER: {
			generateA_0();
			break;
		}
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_LEFT: {
			getQueryOrderInfoOrderNoText().requestFocus();
			getQueryOrderInfoAccountText().setSelectionEnd(0);
			getQueryOrderInfoOrderNoText().setSelectionStart(0);
			getQueryOrderInfoOrderNoText().setSelectionEnd(getQueryOrderInfoOrderNoText().getText().length());
			keyEvent.consume();
			break;
		}
	}
}
/**
 * Delete and Backspace pass through untouched; Enter, Tab and arrows move to the account field
 * only when the order number is non-empty, and are consumed either way.
 */
public void queryOrderInfoOrderNoText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMessage();
	String tmpOrderNo;
	boolean passSwitch = true;
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_BACK_SPACE: {
			passSwitch = false;
			break;
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_LEFT: {
			passSwitch = false;
			if (!getQueryOrderInfoOrderNoText().getText().equals("")) {
				getQueryOrderInfoAccountText().requestFocus();
				getQueryOrderInfoOrderNoText().setSelectionEnd(0);
				getQueryOrderInfoAccountText().setSelectionStart(0);
				getQueryOrderInfoAccountText().setSelectionEnd(getQueryOrderInfoAccountText().getText().length());
			}
			keyEvent.consume();
			break;
		}
	}
	// For the remaining keys, a digit is accepted only while the trimmed text is shorter than 8
	// characters, so with "12345678" a further '9' is consumed; any non-digit is consumed.
	if (passSwitch) {
		char tmpKeyChar = keyEvent.getKeyChar();
		if (tmpKeyChar >= '0' && tmpKeyChar <= '9') {
			tmpOrderNo = getQueryOrderInfoOrderNoText().getText().trim();
			if (tmpOrderNo.length() >= 8) {
				keyEvent.consume();
			}
		} else {
			keyEvent.consume();
		}
	}
}
/**
 * Releasing any key from A to Z empties the whole order number field, not only the last character.
 */
public void queryOrderInfoOrderNoText_KeyReleased(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() >= KeyEvent.VK_A && keyEvent.getKeyCode() <= KeyEvent.VK_Z) {
		getQueryOrderInfoOrderNoText().setText("");
	}
}
/**
 * Besides moving focus, each call wipes both fields and hides the error, so the panel starts a
 * fresh query every time it is focused.
 */
public void requestFocus() {
	if (FocusIndex == 0) {
		getQueryOrderInfoOrderNoText().requestFocus();
	} else {
		getQueryOrderInfoAccountText().requestFocus();
	}
	getQueryOrderInfoOrderNoText().setText("");
	getQueryOrderInfoAccountText().setText("");
	hideErrorMessage();
}
public void resetMessage() {
}
public void resize() {
}
public void setAccID(java.lang.String newAccID) {
}
/**
 * @param newEnableATO boolean
 */
public void setEnableATO(boolean newEnableATO) {
	EnableATO = newEnableATO;
}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {
}
/**
 * @param msg String
 */
private void showErrorMessage(String msg) {
	getQueryOrderInfoErrorLabel().setText(msg);
	getQueryOrderInfoErrorLabel().setVisible(true);
}
public void update(Observable msg) {
	R_0 R_0 = null;
	// parse yields null for messages that are not this reply, and those are ignored.
	R_0 = R_0.parse(msg);
	if (R_0 == null) return;
	OrdersConfirmT order = new OrdersConfirmT();
	long tmpOrderNo = R_0.getOrderNo();
	// A zero order number in the reply is treated as no match between the order number and the
	// account.
	if (tmpOrderNo != 0) {
		order.setOrderNo(R_0.getOrderNo());
		order.setAccID(R_0.getCustID());
		order.setAccountType(R_0.getAccTpye());
		order.setBrokerNo((int) R_0.getBrokerID());
		order.setSecSymbol(R_0.getStockSymbol());
		order.setSide(R_0.getSide());
		order.setVolume(R_0.getVolume());
		order.setPublishVolume(R_0.getPublishVolume());
		order.setOfferPublishVol(R_0.getOfferPublishVolume());
		order.setMatchVolume(R_0.getMatchVolume());
		order.setStatus(R_0.getStatus());
		order.setBoard(R_0.getBoard());
		order.setCondition(R_0.getCondition());
		// The single show-price string feeds the deal price (parsed to a double), the order price
		// and the shown deal price.
		order.setDealPrice(StringUtils.strToDouble(R_0.getShowPrice()));
		order.setOrderPrice(R_0.getShowPrice());
		order.setShowDealPrice(R_0.getShowPrice());
		order.setQuote(R_0.getQuote());
		order.setSETOrderType(R_0.getShortSellFlag());
		order.setEnterID(R_0.getEnterID());
		order.setOrderTime(R_0.getOrderTime());
		order.setServiceType(R_0.getServiceType());
		order.setExpireDate(R_0.getExpireDate());
		order.setStopInstrument(R_0.getStopInstrument());
		order.setStopFlag(R_0.getStopCondition());
		order.setStopPrice(R_0.getStopPrice());
		order.setTchAccount(R_0.getTchAccount());
		order.setCounterParty(R_0.getCounterParty().trim());
				
		// Done is set before the applet receives the order, so a poller sees it as soon as the
		// reply is handled.
		Done = true;
		Securities sec = SecuritiesTable.getSecBySymbol(R_0.getStockSymbol());
		MsgManager.getInstance().checkSendRequest(sec, getScreen());
		getScreen().getApplet().setOrderObject(order);
	} else {
		// The whole order number is selected and focused so the user can retype it directly after
		// the error.
		getQueryOrderInfoOrderNoText().setSelectionStart(0);
		getQueryOrderInfoOrderNoText().setSelectionEnd(getQueryOrderInfoOrderNoText().getText().length());
		getQueryOrderInfoAccountText().setSelectionEnd(0);
		getQueryOrderInfoOrderNoText().requestFocus();
		showErrorMessage("Order number and Account number not match.");
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
