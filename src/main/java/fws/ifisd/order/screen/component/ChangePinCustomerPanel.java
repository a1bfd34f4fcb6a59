/*
 * Lets the current user change a PIN through three masked fields and a status label. Key presses
 * reach one shared IvjEventHandler and pass through the connEtoC wrappers to per-field handlers
 * that move focus and call validPin, which writes any rejection reason to the status label. Enter
 * on the confirm field, when it is valid and equals the new PIN, builds a ucp message with both
 * PINs run through PasswordString and passes it to changeMessage in slot 0. The rcp reply reaches
 * update, whose return code sets the status text before the fields are cleared and focus returns
 * to the old PIN field.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.order.msg.order_web.rcp;
import fws.ifisd.order.msg.order_web.ucp;

import java.util.Observable;

/**
 * Each child component stays null until its getter first runs, so code should reach them through
 * the getters rather than the ivj fields.
 */
public class ChangePinCustomerPanel extends fws.ifisd.order.screen.component.BaseOrderPanel {
	private fws.ifisd.base.screen.component.TextFieldPanel ivjoldPinTextField = null;
	private fws.ifisd.base.screen.component.TextFieldPanel ivjconfirmNewPinTextField = null;
	private fws.ifisd.base.screen.component.TextFieldPanel ivjnewPinTextField = null;
	private fws.ifisd.base.screen.component.SmoothLabel ivjstatusLabel = null;

	/**
	 * One listener instance serves all three fields, and keyPressed tells them apart by comparing
	 * the event source with each getter's result.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Shortest PIN validPin accepts; with the default 4, a three-character entry is rejected
	 * before its characters are looked at.
	 */
	private int minimumLength = 4;
	private java.awt.Panel ivjnewPinPanel = null;

class IvjEventHandler implements java.awt.event.KeyListener {
	/**
	 * dispatches key presses to the handler of the source text field
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {
		// Sources are compared by identity, and the three getters return distinct objects, so at
		// most one branch runs per event.
		if (e.getSource() == ChangePinCustomerPanel.this.getoldPinTextField())
			connEtoC1(e);
		if (e.getSource() == ChangePinCustomerPanel.this.getnewPinTextField())
			connEtoC2(e);
		if (e.getSource() == ChangePinCustomerPanel.this.getconfirmNewPinTextField())
			connEtoC3(e);
	}

	public void keyReleased(java.awt.event.KeyEvent e) {
	}

	public void keyTyped(java.awt.event.KeyEvent e) {
	}
}

/**
 * Constructor.
 */
public ChangePinCustomerPanel() {
	super();
	// initialize builds the children and registers the key listener, so the panel reacts to keys
	// as soon as it is constructed.
	initialize();
}
/**
 * check is this cancel message for this request message?
 */
protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) {
	// No message is ever treated as a cancel for this panel's request.
	return false;
}
/**
 * check is this response message for this request message?
 */
protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) {
	// Every message is accepted as a response, whatever the index.
	return true;
}
/**
 * clear display field 
 *
 */
public void clear() {
	// update calls only clearTextField, not this, so the result text it has just set stays
	// visible.
	clearTextField() ;
	getstatusLabel().setText("");
}
/**
 * clear display field 
 *
 */
 public void clearTextField(){
	 	getoldPinTextField().setInputText("") ;
	 	getnewPinTextField().setInputText("") ;
	 	getconfirmNewPinTextField().setInputText("") ;
 }
public void confirmNewPinTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Each key press wipes the status text first, so a message from an earlier press or reply
	// disappears once the user types; validPin may then write a new one.
	getstatusLabel().setText("");

	switch (keyEvent.getKeyCode()) {
		// On Enter, an empty field consumes the key and does nothing else; an invalid
		// PIN keeps focus here, with validPin having already set the status text.
		case java.awt.event.KeyEvent.VK_ENTER :
			// when Enter, check new pin locally and send the change request
			if (getconfirmNewPinTextField().getInputText().equalsIgnoreCase("") == true)
                 keyEvent.consume();
         else if (validPin(getconfirmNewPinTextField().getInputText()) == false) {
               getconfirmNewPinTextField().requestFocus();
         } else if (getconfirmNewPinTextField().getInputText().equals(getnewPinTextField().getInputText())){
           // change pin by ucp 
           changeMessage(0, generateUcp());
		} else {
             // Reached only when the confirm entry passes validPin but differs from the new PIN,
             // so nothing is sent; on a match the request goes into slot 0, the same slot
             // resetMessage clears.
             getstatusLabel().setText("2nd new Pin not identical to 1st");
             getconfirmNewPinTextField().requestFocus();
		}
		break ;
	// The Up arrow returns focus to the new PIN field without validating.
	case java.awt.event.KeyEvent.VK_UP: //up
			getnewPinTextField().requestFocus();
			break ;
		default: 
			break ;
	} 
}
/**
 * Each wrapper routes any Throwable from its handler to handleException, whose body here is empty,
 * so the error goes no further than this panel.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		this.oldPinTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.newPinTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		this.confirmNewPinTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * generate ucp of change pin
 *
 */
private ucp generateUcp(){
	// Without a screen there is no applet to take the user ID or client IP from, so null is
	// returned and changeMessage receives null.
	if (getScreen() == null) return null ;
	ucp changePinMsg = new ucp(getScreen());
	// The same PasswordString is filled first with the old PIN and then with the new one, and each
	// result is read right after its own setPassword call.
	fws.ifisd.security.PasswordString ps = new fws.ifisd.security.PasswordString() ;

   // The account ID comes from the message manager's current user; setAccID has an empty body and
   // plays no part.
   changePinMsg.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	ps.setPassword(getoldPinTextField().getInputText(), 10) ;
	changePinMsg.setPin(new String(ps.getPasswordEncrypt())) ;

	ps.setPassword(getnewPinTextField().getInputText(), 10) ;
	changePinMsg.setNewPin(new String(ps.getPasswordEncrypt())) ;
	changePinMsg.setCliIP( getScreen().getApplet().getClientIPAddress());
	changePinMsg.setFlag('1');
	return changePinMsg ;
}
private static void getBuilderData() {
}
/**
 * Return the confirmNewPinTextField property value.
 * @return fws.ifisd.base.screen.component.TextFieldPanel
 */
private fws.ifisd.base.screen.component.TextFieldPanel getconfirmNewPinTextField() {
	if (ivjconfirmNewPinTextField == null) {
		try {
			ivjconfirmNewPinTextField = new fws.ifisd.base.screen.component.TextFieldPanel();
			ivjconfirmNewPinTextField.setName("confirmNewPinTextField");
			ivjconfirmNewPinTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			// Bounds are relative to the new-PIN sub-panel at (210, 64), so this field starts at y
			// = 64 + 26 = 90 on the outer panel, right below the new PIN field at y = 64.
			ivjconfirmNewPinTextField.setBounds(0, 26, 300, 23);
			ivjconfirmNewPinTextField.setMaxLength(10);
			ivjconfirmNewPinTextField.setDisplayedText("New Pin (Again)     :");
			ivjconfirmNewPinTextField.setTextWidth(110);
			ivjconfirmNewPinTextField.setEchoChar('*');
			// Font and label text are each set twice; the later calls win, so the field shows bold
			// Courier 14 and the shorter label.
			ivjconfirmNewPinTextField.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14));
			ivjconfirmNewPinTextField.setDisplayedText("New Pin (Again)   :");

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjconfirmNewPinTextField;
}
/**
 * @return int
 */
public int getMinimumLength() {
	return minimumLength;
}
/**
 * Return the newPinTextField property value.
 * @return fws.ifisd.base.screen.component.TextFieldPanel
 */
private fws.ifisd.base.screen.component.TextFieldPanel getnewPinTextField() {
	if (ivjnewPinTextField == null) {
		try {
			ivjnewPinTextField = new fws.ifisd.base.screen.component.TextFieldPanel();
			ivjnewPinTextField.setName("newPinTextField");
			ivjnewPinTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjnewPinTextField.setBounds(0, 0, 300, 23);
			ivjnewPinTextField.setMaxLength(10);
			ivjnewPinTextField.setDisplayedText("New Pin                      :");
			ivjnewPinTextField.setTextWidth(110);
			ivjnewPinTextField.setEchoChar('*');
			ivjnewPinTextField.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14));
			ivjnewPinTextField.setDisplayedText("New Pin           :");

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnewPinTextField;
}
/**
 * Return the oldPinTextField property value.
 * @return fws.ifisd.base.screen.component.TextFieldPanel
 */
private fws.ifisd.base.screen.component.TextFieldPanel getoldPinTextField() {
	if (ivjoldPinTextField == null) {
		try {
			ivjoldPinTextField = new fws.ifisd.base.screen.component.TextFieldPanel();
			ivjoldPinTextField.setName("oldPinTextField");
			ivjoldPinTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			// Placed on the outer panel at the sub-panel's x of 210; its bottom edge is 38 + 23 =
			// 61, leaving 3 pixels above the new PIN field at y = 64.
			ivjoldPinTextField.setBounds(210, 38, 300, 23);
			ivjoldPinTextField.setMaxLength(10);
			ivjoldPinTextField.setDisplayedText("Old Pin                        :");
			ivjoldPinTextField.setTextWidth(110);
			ivjoldPinTextField.setEchoChar('*');
			ivjoldPinTextField.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14));
			ivjoldPinTextField.setDisplayedText("Old Pin           :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjoldPinTextField;
}
private java.awt.Panel getnewPinPanel() {
	if (ivjnewPinPanel == null) {
		try {
			ivjnewPinPanel = new java.awt.Panel();
			ivjnewPinPanel.setName("newPwdPanel");
			// With no layout manager, the two children keep the bounds set in their getters.
			ivjnewPinPanel.setLayout(null);
			ivjnewPinPanel.setBounds(210, 64, 300, 60);
			// The nested getnewPinPanel() calls return the panel just assigned, since the field is
			// no longer null.
			getnewPinPanel().add(getnewPinTextField(), getnewPinTextField().getName());
			getnewPinPanel().add(getconfirmNewPinTextField(), getconfirmNewPinTextField().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnewPinPanel;
}
/**
 * Return the StatusLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private fws.ifisd.base.screen.component.SmoothLabel getstatusLabel() {
	if (ivjstatusLabel == null) {
		try {
			ivjstatusLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjstatusLabel.setName("statusLabel");
			ivjstatusLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjstatusLabel.setText("");
			// Spans almost the whole 800-pixel width at y = 133, below the sub-panel, which ends
			// at 64 + 60 = 124.
			ivjstatusLabel.setBounds(10, 133, 780, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstatusLabel;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	this.getoldPinTextField().addKeyListener(ivjEventHandler);
	this.getnewPinTextField().addKeyListener(ivjEventHandler);
	this.getconfirmNewPinTextField().addKeyListener(ivjEventHandler);

}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("ChangePinCustomerPanel");
		setSize(800, 163);
		add(getoldPinTextField(), getoldPinTextField().getName());
		add(getnewPinPanel(), getnewPinPanel().getName());
		add(getstatusLabel(), getstatusLabel().getName());

		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * apply the screen colors to the panel and its fields
 *
 */
protected void initScreenVariable(){
	/**
	 *  panel background color 
	 */
	setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	/**
	 * display text field
	 */
	//oldPinTextField
		getoldPinTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		// Like every line in this method, this goes through getScreen().getApplet() with no null
		// check, so the panel must already be attached to a screen.
		getoldPinTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
		getoldPinTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getoldPinTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());

	//newPinTextField
		getnewPinTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getnewPinTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
		getnewPinTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getnewPinTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());

		//confirmNewPinTextField
			getconfirmNewPinTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
			getconfirmNewPinTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
			getconfirmNewPinTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
			getconfirmNewPinTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());

	//statusLabel
		getstatusLabel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		// Only the status text takes its foreground from BASE3, which sets it apart from the field
		// labels, drawn with BASE1.
		getstatusLabel().setForeground(getScreen().getApplet().getColorField("BASE3").getForeground());

}
/**
 * Shows the panel on its own in a frame that ends the JVM when closed.
 */
public static void main(String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();

		fws.ifisd.order.screen.component.ChangePinCustomerPanel aChangePinCustomerPanel;
aChangePinCustomerPanel = new fws.ifisd.order.screen.component.ChangePinCustomerPanel();
frame.add("Center", aChangePinCustomerPanel);
frame.setSize(aChangePinCustomerPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Once the frame is shown its insets are known; adding them keeps the inner area at the
		// panel's 800 by 163, e.g. insets of 30 on top and 8 on each other side give 816 by 201.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void newPinTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	getstatusLabel().setText("");

	switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_ENTER :
		case java.awt.event.KeyEvent.VK_DOWN :
			// when Enter or Down arrow, move to next component
         // when pin change, local check new pin
			if (getnewPinTextField().getInputText().equalsIgnoreCase("") == true)
                 keyEvent.consume();
         else if (validPin(getnewPinTextField().getInputText()) == false) {
               // An invalid new PIN keeps focus here, with the reason already in the status label.
               getnewPinTextField().requestFocus();
		} else {
             getconfirmNewPinTextField().requestFocus();
		}
		break ;
              // Up from an empty field moves freely to the old PIN field, but a non-empty invalid
              // entry keeps focus here so it cannot be left behind unchecked.
              case java.awt.event.KeyEvent.VK_UP: // up
			if (getnewPinTextField().getInputText().equalsIgnoreCase("") == true) {
				getoldPinTextField().requestFocus();
			} else {
               if (validPin(getnewPinTextField().getInputText()) == false) 
                  getnewPinTextField().requestFocus();
               else
                  getoldPinTextField().requestFocus();
            }
         break ;
		default:
			break ;
	} 
}
public void oldPinTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	getstatusLabel().setText("");

	switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_ENTER :
		case java.awt.event.KeyEvent.VK_DOWN :
			// when Enter or Down arrow, move to next component
         // local check of the old pin
			if (getoldPinTextField().getInputText().equalsIgnoreCase("") == true)
                 keyEvent.consume();
			else if (validPin(getoldPinTextField().getInputText()) == false) {
               // Only length and characters are checked locally; a wrong old PIN shows up only in
               // update, where return code 31 sets "Invalid Old Pin".
               getoldPinTextField().requestFocus();
			} else {
             getnewPinTextField().requestFocus();
			}
			break ;
		default :
			break ;
	} 
}
public void onLogin() {
	
}
public void onLogout() {
	
}
/**
 * requestFocus for first control object
 *
 */
public void requestFocus(){
	// Sends focus to the old PIN field instead of the panel; update calls this after every reply.
	getoldPinTextField().requestFocus() ;
}
public void resetMessage(){
	// Clears message slot 0, the slot the confirm handler fills with the change request.
	super.changeMessage(0, null);
}
public void resize() {

}
public void setAccID(String newAccID){
}
/**
 * @param newMinimumLength int
 */
public void setMinimumLength(int newMinimumLength) {
	// No range check: a value of 0 or below lets any length pass validPin, though the key handlers
	// never pass it an empty string.
	minimumLength = newMinimumLength;
}
public void setRepaint(boolean r){
}
public void update(Observable msg) {
	//check is response message to this screen
	rcp respMsg = rcp.parse(msg);
	// A null from rcp.parse means this message is not handled here.
	if (respMsg == null) 
		return;
	//local handling
	if (getScreen().getApplet().getMsgM() == null) 
		return;
	// The user is only needed for return code 0, yet a missing message manager or user skips the
	// whole reply, status text and clearing included.
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	if (user == null) 
		return;

	switch (respMsg.getReturnCode()){
		case 0:
			// The stored PIN becomes the plain text of the new field only if the user already
			// holds a non-blank PIN; this must run before clearTextField below empties that field.
			if (((InvestorUser)user).getPin() != null && ((InvestorUser)user).getPin().trim().length() > 0)
				((InvestorUser)user).setPin(getnewPinTextField().getInputText());
			getstatusLabel().setText("Change Pin Successful");
			break;
		case 10:
			getstatusLabel().setText("Invalid Account");
			break;
		case 11:
			getstatusLabel().setText("Locked");
			break;
		case 12:
			getstatusLabel().setText("Invalid Pin");
			break;
		case 13:
			getstatusLabel().setText("Invalid Pin and Locked");
			break;
		case 31:
			getstatusLabel().setText("Invalid Old Pin");
			break;
		default:
			// Codes 10 to 13 and 31 have their own text; any other nonzero code, such as 20, lands
			// here.
			getstatusLabel().setText("Change Pin Fails");
			break;
	}
	
	// Runs for every return code, so a failed attempt also empties all three fields and makes the
	// user type them again.
	clearTextField() ;
	requestFocus();
}
public void updateBsctByTime(Object[] updatedBsctObj) {
	//nothing
} //updateBsctByTime()
public void updateBsctSometimes(Object[] updatedBsctObj){}//updateBsctSometimes
/**
 * checks the pin length and characters, showing the reason in the status label
 */
public boolean validPin(String pin) {
	int pinLen = pin.length() ;
	
	// Length is checked before characters, so "a-1" with minimum 4 gets the length message for its
	// length of 3, not the character message.
	if (pinLen < getMinimumLength()) {
		getstatusLabel().setText("Pin must not have less than " + getMinimumLength() + " characters.");
		return false ;
	}

	// must all be letters or digits
	char[] ch = pin.toCharArray();
	for (int i = 0; i < ch.length; i++) {
		// Character.isLetterOrDigit accepts letters from any script, so "ab12" passes and "ab-12"
		// fails at the '-'.
		if (!Character.isLetterOrDigit(ch[i])) {
			getstatusLabel().setText("Pin must contain digits and characters.");
			return false ;
		}
	}
	return true ;
}
}
