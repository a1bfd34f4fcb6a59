/*
 * A password-change panel with three masked fields: old password, new password and a confirmation.
 * Key and mouse handlers check each field as the user moves through it and record the result in
 * the shared bitValidCheck set. Pressing Enter on a valid confirmation runs validateAllFields,
 * which builds the change message with generateUpv and passes it to changeMessage. When the reply
 * arrives, update shows a status text for its return code, clears the inputs and refocuses. In
 * expired-password mode (isExpireScreen) the old password comes from the current user's stored
 * password, and after success the pending after-expire key is replayed.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.order.msg.order_web.rpv;
import fws.ifisd.order.msg.order_web.upv;
import fws.ifisd.security.PasswordRule;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.BitSet;
import java.util.Observable;

/**
 * Child components are created lazily by their getters, so every handler that compares an event
 * source against a getter's result compares against the same instance.
 */
public class AChangePasswordPanel extends BaseOrderPanel {
	public final static int MAX_LENGTH_PASSWORD = 6;
	private static final int TRADER_ID_LENGTH=4;
	
	/**
	 * Policy codes for PasswordRule.checkPassword's third argument; passwordPolicy starts at
	 * CHECK_LENGTH and manageParameters may replace it from the screen's "PasswordPolicy"
	 * property.
	 */
	public static final int CHECK_NONE = 0;
	public static final int CHECK_LENGTH = 1;
	public static final int CHECK_LENGTH_ALL_DIGIT = 2;
	public static final int CHECK_LENGTH_DIGIT_CHAR = 3;

	/**
	 * Spacing values that manageParameters may override from the "LineGap" and "HeaderGap" screen
	 * properties; each setter calls resize() after storing.
	 */
	private int lineGap = 20;
	private int headerGap = 20;
	private int passwordPolicy = CHECK_LENGTH;
	
	/**
	 * Indexes into bitValidCheck, one per input step; validateAllFields reads the old, new and
	 * confirm bits in that order before it sends anything.
	 */
	private final static int BIT_TRADER_ID = 0;
	private final static int BIT_OLD_PASSWORD = 1;
	private final static int BIT_NEW_PASSWORD = 2;
	private final static int BIT_CONFIRM_NEW_PASSWORD = 3;
	
	/**
	 * Per-field validity flags shared by every handler: a bit is set when its field passes its
	 * check and cleared when it fails, and setAccID presets some bits in expired-password mode.
	 */
	private BitSet bitValidCheck = new BitSet(4);

	private TextFieldPanel confirmNewPwdTextField = null;
	private Panel newPwdPanel = null;
	private TextFieldPanel newPwdTextField = null;
	private TextFieldPanel oldPwdTextField = null;
	private Label statusLabel = null;

	/**
	 * One listener instance serves all fields; initConnections registers it and it dispatches on
	 * the event's source.
	 */
	EventHandler eventHandler = new EventHandler();
	private boolean idTextVisible = true;

	/**
	 * Mirrors the old password field's visibility as set by setOldPasswdVisible;
	 * newPwdTextField_KeyPressed uses the field's actual visibility for Up navigation.
	 */
	private boolean oldPasswdVisible = true;
	/**
	 * The Enter event that triggered the last send, saved by validateAllFields; update takes its
	 * timestamp when it replays the after-expire key.
	 */
	private KeyEvent keyEvent = null;

	/**
	 * True when the current user's type is anything other than 'T'. It is set in
	 * initScreenVariable and decides how setAccID presets bits and which clear method update
	 * calls.
	 */
	private boolean investorVersion = false;
	
	/**
	 * Only builds and wires the components; colours, mode flags and properties need a screen and
	 * are applied later by initScreenVariable.
	 */
	public AChangePasswordPanel() {
		super();
		initialize();
	}

/**
 * Hook from BaseOrderPanel; this panel answers false for every cancel check and true for every
 * request check.
 */
@Override
protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	private boolean checkFieldComplete() {
		return false;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * In expired-password mode the old password field keeps its prefilled stored password, and
	 * only the new and confirm fields are emptied. The status label is cleared as well, unlike
	 * clearTextField.
	 */
	public void clear() {
		if(!isExpireScreen()){
			setChangePwdID("");
			getoldPwdTextField().setInputText("");
		}
		getnewPwdTextField().setInputText("");
		getconfirmNewPwdTextField().setInputText("");
		getstatusLabel().setText("");
	}

	/**
	 * Empties all three fields, including old password, whatever the mode, and leaves the status
	 * label alone so a reply message shown by update stays visible.
	 */
	public void clearNotClearTrd() {
		getoldPwdTextField().setText("");
		getnewPwdTextField().setText("");
		getconfirmNewPwdTextField().setText("");
	}
	
	public void clearStatusLine() {
		getstatusLabel().setText("");
	}

	/**
	 * Same as clear() except that the status label is left as is; update relies on this so the
	 * server's reply text remains after the inputs are reset.
	 */
	public void clearTextField() {
		if(!isExpireScreen()){
			setChangePwdID("");
			getoldPwdTextField().setInputText("");
		}
		getnewPwdTextField().setInputText("");
		getconfirmNewPwdTextField().setInputText("");
	}

	/**
	 * @param keyEvent
	 */
	public void confirmNewPwdTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Enter checks the confirmation text against the screen's password rule and the current
		// policy. On success it sets the confirm bit and runs validateAllFields, which may send
		// the request; on failure focus stays here. Up moves to the new password field and
		// re-checks the bit. Every other key only clears the status line.
		boolean needCheckValid = true;
		// Each key press wipes the previous message first; successPassword may then write a new
		// one from PasswordRule.showResult.
		clearStatusLine();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// successPassword treats only code 0 as acceptance and writes the rule's result
				// text to the status label either way.
				int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(), getconfirmNewPwdTextField().getInputText(), getPasswordPolicy());
				if (successPassword(code)) {
					bitValidCheck.set(BIT_CONFIRM_NEW_PASSWORD);
					// Blanks the success text that successPassword just wrote, so
					// validateAllFields starts with an empty status line.
					getstatusLabel().setText("");
					validateAllFields(keyEvent);
				}
				else {
					bitValidCheck.clear(BIT_CONFIRM_NEW_PASSWORD);
					getconfirmNewPwdTextField().requestFocus();
				}

				// The bit was already updated in this branch, so the check after the switch is
				// skipped.
				needCheckValid = false;
				break;

			case KeyEvent.VK_UP:
				getnewPwdTextField().requestFocus();
				break;

			default:
				needCheckValid = false;
				break;
		}

		// Reached only for VK_UP: the confirmation is re-checked as focus leaves upward, which
		// also refreshes the status text.
		if (needCheckValid) {
			int code =PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(), getconfirmNewPwdTextField().getInputText(), getPasswordPolicy());
			if (successPassword(code)) {
				bitValidCheck.set(BIT_CONFIRM_NEW_PASSWORD);
			}
			else {
				bitValidCheck.clear(BIT_CONFIRM_NEW_PASSWORD);
			}
		}
	}

	/**
	 * 
	 * @param mouseEvent
	 */
	public void confirmNewPwdTextField_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// A click on the confirm field first marks the old password valid and then checks the new
		// password against the rule. If the new password passes, the new-password bit is set and
		// focus moves to the confirm field. Otherwise an empty old field clears the old bit and
		// takes focus, and failing that an empty new field clears the new bit and takes focus. If
		// the new text is non-empty but rejected, only the rule's message is shown and focus is
		// not moved.
		boolean needCheckValid = true;
		bitValidCheck.set(BIT_OLD_PASSWORD);
		int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(), getnewPwdTextField().getInputText(), getPasswordPolicy());

		if (successPassword(code)) {
			bitValidCheck.set(BIT_NEW_PASSWORD);
			getconfirmNewPwdTextField().requestFocus();
			getstatusLabel().setText("");
		}
		else if (getoldPwdTextField().getInputText().equalsIgnoreCase("")) {
			bitValidCheck.clear(BIT_OLD_PASSWORD);
			getoldPwdTextField().requestFocus();
		}
		else if (getnewPwdTextField().getInputText().equalsIgnoreCase("")) {
			bitValidCheck.clear(BIT_NEW_PASSWORD);
			getnewPwdTextField().requestFocus();
		}

		needCheckValid = false;
	}

	/**
	 * Key events from the old password field run the trader ID handler first and then the old
	 * password handler. Mouse events are handled only for the new and confirm fields, which are
	 * the only fields given the mouse listener.
	 */
	class EventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AChangePasswordPanel.this.getoldPwdTextField())
				traderIDKeyPressed(e);
			if (e.getSource() == AChangePasswordPanel.this.getoldPwdTextField())
				oldPwdKeyPressed(e);
			if (e.getSource() == AChangePasswordPanel.this.getnewPwdTextField())
				newPwdKeyPressed(e);
			if (e.getSource() == AChangePasswordPanel.this.getconfirmNewPwdTextField())
				confirmNewPwdKeyPressed(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AChangePasswordPanel.this.getnewPwdTextField())
				newPwdMouseClicked(e);
			if (e.getSource() == AChangePasswordPanel.this.getconfirmNewPwdTextField())
				confirmNewPwdMouseClicked(e);
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	}



	/**
	 * Each wrapper passes any Throwable to handleException, which has an empty body in this class,
	 * so a failing handler ends that event without further effect.
	 */
	private void traderIDKeyPressed(java.awt.event.KeyEvent event) {
		try {
			traderIDTextField_KeyPressed(event);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void oldPwdKeyPressed(java.awt.event.KeyEvent event) {
		try {
			oldPwdTextField_KeyPressed(event);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void newPwdKeyPressed(java.awt.event.KeyEvent event) {
		try {
			newPwdTextField_KeyPressed(event);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void confirmNewPwdKeyPressed(java.awt.event.KeyEvent event) {
		try {
			confirmNewPwdTextField_KeyPressed(event);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void newPwdMouseClicked(java.awt.event.MouseEvent event) {
		try {
			newPwdTextField_MouseClicked(event);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void confirmNewPwdMouseClicked(java.awt.event.MouseEvent event) {
		try {
			confirmNewPwdTextField_MouseClicked(event);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Runs on a separate thread that sleeps about 1000 ms and then calls this panel's
	 * requestFocus, which picks the old or new field. An interrupted sleep is ignored and focus is
	 * requested anyway.
	 */
	public void delayFocusRequestToScreen() {
		Thread delay = new Thread() {
			@Override
			public void run() {
				try {
					sleep(1000);
				} catch (Exception e) {
				}
				requestFocus();
			}
		};
		delay.start();
	}

	/**
	 * Returns null when no screen is attached. In expired-password mode the stored user password
	 * is sent as it is. Otherwise the old field's text goes through PasswordString. The new
	 * password always goes through PasswordString. One PasswordString instance serves both, so the
	 * old value's result is read before setPassword is called again for the new one.
	 */
	private upv generateUpv() {
		if (getScreen() == null)
			return null;
		upv changePwdMsg = new upv(getScreen());
		PasswordString ps= new PasswordString();

		changePwdMsg.setAccID(getChangePwdID());
		if(isExpireScreen()){
			changePwdMsg.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());		
		}
		else{
			ps.setPassword(getoldPwdTextField().getInputText(), 10);
			changePwdMsg.setPassword(new String(ps.getPasswordEncrypt()));
		}
		ps.setPassword(getnewPwdTextField().getInputText(), 10);
		changePwdMsg.setNewPassword(new String(ps.getPasswordEncrypt()));
		changePwdMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
		changePwdMsg.setFlag('0');

		return changePwdMsg;
	}

	private static void getBuilderData() {
	}

	/**
	 * @return java.lang.String
	 */
	public String getChangePwdID() {
		// Always the current user's ID from the applet's message manager; setChangePwdID does not
		// change what this returns.
		return getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
	}

	/**
	 * Return the confirmNewPwdTextField property value.
	 * 
	 * @return TextFieldPanel
	 */
	private TextFieldPanel getconfirmNewPwdTextField() {
		// Positioned inside newPwdPanel's null layout at y 26, directly under the new password
		// field at y 0. The font and label are each set twice, and the later call wins.
		if (confirmNewPwdTextField == null) {
			try {
				confirmNewPwdTextField = new TextFieldPanel();
				confirmNewPwdTextField.setName("confirmNewPwdTextField");
				confirmNewPwdTextField.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				confirmNewPwdTextField.setBounds(0, 26, 300, 23);
				confirmNewPwdTextField.setMaxLength(10);
				confirmNewPwdTextField.setTextWidth(110);
				confirmNewPwdTextField.setDisplayedText("New Password (Again) :    ");
				confirmNewPwdTextField.setEchoChar('*');
				confirmNewPwdTextField.setFont(IFisScreenParameter.getSelf().getFont(new java.awt.Font("Courier", Font.BOLD, 14)));
				confirmNewPwdTextField.setDisplayedText("New Password (Again) :");
				confirmNewPwdTextField.setTypeText(6);

				confirmNewPwdTextField.setComma(false);
				confirmNewPwdTextField.setDot(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return confirmNewPwdTextField;
	}
	/**
	 * @return int
	 */
	public int getHeaderGap() {
		return headerGap;
	}
	/**
	 * @return int
	 */
	public int getLineGap() {
		return lineGap;
	}
	/**
	 * Return the newPwdPanel property value.
	 * 
	 * @return Panel
	 */
	private Panel getnewPwdPanel() {
		// Uses a null layout so that the two children keep their absolute bounds inside the 300x60
		// panel. The nested getnewPwdPanel() calls return the field already assigned above, so no
		// second panel is created.
		if (newPwdPanel == null) {
			try {
				newPwdPanel = new Panel();
				newPwdPanel.setName("newPwdPanel");
				newPwdPanel.setLayout(null);
				newPwdPanel.setBounds(210, 64, 300, 60);
				getnewPwdPanel().add(getnewPwdTextField(), getnewPwdTextField().getName());
				getnewPwdPanel().add(getconfirmNewPwdTextField(), getconfirmNewPwdTextField().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return newPwdPanel;
	}
	/**
	 * Return the newPwdTextField property value.
	 * 
	 * @return TextFieldPanel
	 */
	private TextFieldPanel getnewPwdTextField() {
		if (newPwdTextField == null) {
			try {
				newPwdTextField = new TextFieldPanel();
				newPwdTextField.setName("newPwdTextField");
				newPwdTextField.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				newPwdTextField.setBounds(0, 0, 300, 23);
				newPwdTextField.setMaxLength(10);
				newPwdTextField.setTextWidth(110);
				newPwdTextField.setDisplayedText("New Password               :    ");
				newPwdTextField.setEchoChar('*');
				newPwdTextField.setFont(IFisScreenParameter.getSelf().getFont(new java.awt.Font("Courier", Font.BOLD, 14)));
				newPwdTextField.setDisplayedText("New Password         :");
				newPwdTextField.setTypeText(6);

				newPwdTextField.setComma(false);
				newPwdTextField.setDot(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return newPwdTextField;
	}
	/**
	 * Return the oldPwdTextField property value.
	 * 
	 * @return TextFieldPanel
	 */
	private TextFieldPanel getoldPwdTextField() {
		// Added directly to this panel at (210,38), just above newPwdPanel, which begins at y 64.
		if (oldPwdTextField == null) {
			try {
				oldPwdTextField = new TextFieldPanel();
				oldPwdTextField.setName("oldPwdTextField");
				oldPwdTextField.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				oldPwdTextField.setBounds(210, 38, 300, 23);
				oldPwdTextField.setMaxLength(10);
				oldPwdTextField.setTextWidth(110);
				oldPwdTextField.setDisplayedText("Old Password                 :    ");
				oldPwdTextField.setEchoChar('*');
				oldPwdTextField.setFont(IFisScreenParameter.getSelf().getFont(new java.awt.Font("Courier", Font.BOLD, 14)));
				oldPwdTextField.setDisplayedText("Old Password         :");
				oldPwdTextField.setTypeText(6);

				oldPwdTextField.setComma(false);
				oldPwdTextField.setDot(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return oldPwdTextField;
	}
	/**
	 * @return int
	 */
	public int getPasswordPolicy() {
		return passwordPolicy;
	}
	/**
	 * Return the statusLabel property value.
	 * 
	 * @return Label
	 */
	private Label getstatusLabel() {
		// A single status line written by successPassword, validateAllFields, validateTraderID and
		// update; the last writer's text is what the user sees.
		if (statusLabel == null) {
			try {
				statusLabel = new java.awt.Label();
				statusLabel.setName("statusLabel");
				statusLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				statusLabel.setText("");
				statusLabel.setBounds(33, 135, 768, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return statusLabel;
	}

	/**
	 * Created hidden and disabled; validateTraderID reads the trader ID from the applet rather
	 * than from this field.
	 */
	private TextFieldPanel traderIDTextField1 = null;

	/**
	 * Return the traderIDTextField1 property value.
	 * 
	 * @return TextFieldPanel
	 */
	private TextFieldPanel gettraderIDTextField1() {
		if (traderIDTextField1 == null) {
			try {
				traderIDTextField1 = new TextFieldPanel();
				traderIDTextField1.setName("traderIDTextField1");
				traderIDTextField1.setVisible(false);
				traderIDTextField1.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				traderIDTextField1.setBounds(221, 35, 282, 23);
				traderIDTextField1.setEnabled(false);
				traderIDTextField1.setMaxLength(10);
				traderIDTextField1.setDisplayedText("User  ID                            :    ");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return traderIDTextField1;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * The old password field gets only the key listener, so clicks on it never reach eventHandler.
	 */
	private void initConnections() throws Exception {
		getoldPwdTextField().addKeyListener(eventHandler);
		getnewPwdTextField().addKeyListener(eventHandler);
		getconfirmNewPwdTextField().addKeyListener(eventHandler);
		getnewPwdTextField().addMouseListener(eventHandler);
		getconfirmNewPwdTextField().addMouseListener(eventHandler);
	}
	/**
	 * Initializes the screen.
	 */
	private void initialize() {
		// Components are added before listeners are attached. The delayed focus request is started
		// even when setup throws, because it sits outside the try.
		try {
			setName("AChangePasswordPanel");
			setSize(800, 163);
			add(gettraderIDTextField1(), gettraderIDTextField1().getName());
			add(getoldPwdTextField(), getoldPwdTextField().getName());
			add(getnewPwdPanel(), getnewPwdPanel().getName());
			add(getstatusLabel(), getstatusLabel().getName());
			initConnections();
		} catch (Throwable exc) {
			handleException(exc);
		}

		delayFocusRequestToScreen();
	}

	/**
	 * Needs an attached screen, since every step reads from getScreen().getApplet(). In
	 * expired-password mode the old field is prefilled with the stored password. Colours come from
	 * the applet's "BASE1", "BACK10", "FORE1" and "BASE3" colour fields. The investor flag is
	 * derived from the user type, and screen properties are applied last.
	 */
	protected void initScreenVariable() {
		if(isExpireScreen()){
			getoldPwdTextField().setText(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		}

		setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());

		getoldPwdTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getoldPwdTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());

		getoldPwdTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getoldPwdTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());

		// init newPwdPanel
		getnewPwdPanel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getnewPwdPanel().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());

		getnewPwdTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getnewPwdTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());

		getnewPwdTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getnewPwdTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());

		getconfirmNewPwdTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getconfirmNewPwdTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());

		getconfirmNewPwdTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getconfirmNewPwdTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());

		getstatusLabel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getstatusLabel().setForeground(getScreen().getApplet().getColorField("BASE3").getForeground());
		
		// User type 'T' gives the non-investor version; any other character sets investorVersion.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()!= 'T') {
			setInvestorVersion(true);
		} 
		else
			setInvestorVersion(false);

		manageParameters();
	}

	public boolean isExpireScreen(){
		// A 'T' user with no active function key is never in expired-password mode. In every other
		// case the answer depends on whether the active function key's string contains the marker
		// anywhere, since lastIndexOf returns -1 only when it is absent.
		if((getScreen().getApplet().getMsgM().getCurrentUser().getUserType()== 'T') && (getScreen().getApplet().getActiveFuncKey() == null)){
			return false;
		}
		else{
			// the expired-password screen is recognised by the "[6]" marker in the active function key
			String funcKey = getScreen().getApplet().getActiveFuncKey().toString();
			if (funcKey.lastIndexOf("[6]") != -1)
				return true;
			else
				return false;
		}
	}

	public boolean isIdTextVisible() {
		return idTextVisible;
	}

	/**
	 * @return boolean
	 */
	public boolean isInvestorVersion() {
		return investorVersion;
	}
	/**
	 * @return boolean
	 */
	public boolean isOldPasswdVisible() {
		return oldPasswdVisible;
	}
	/**
	 * Standalone launcher: the frame is first sized to the panel's 800x163, then enlarged by its
	 * insets so that the content area keeps the panel's size. Closing the window exits the JVM.
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AChangePasswordPanel aAChangePasswordPanel = new AChangePasswordPanel();
			frame.add("Center", aAChangePasswordPanel);
			frame.setSize(aAChangePasswordPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each property falls back to the current value, so a missing key changes nothing; for
	 * example, with no "PasswordPolicy" entry the policy stays CHECK_LENGTH (1).
	 */
	private void manageParameters() {
		if (getScreen() == null)
			return;

		setLineGap(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "LineGap", getLineGap()));
		setHeaderGap(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "HeaderGap", getHeaderGap()));
		setPasswordPolicy(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "PasswordPolicy", getPasswordPolicy()));
	}

	/**
	 * 
	 * @param keyEvent
	 */
	public void newPwdTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Enter checks the new password against the rule; on success it sets the bit and moves to
		// the confirm field. Up goes to the old field when it is visible and otherwise to the
		// confirm field. Down with non-empty text sets the bit and moves on without a rule check.
		// The check after the switch then corrects the bit: typing "abc" and pressing Down sets
		// the bit, and the re-check clears it again if the rule rejects "abc". Down on an empty
		// field consumes the event.
		boolean needCheckValid = true;
		clearStatusLine();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(), getnewPwdTextField().getInputText(), getPasswordPolicy());
				if (successPassword(code)) {
					bitValidCheck.set(BIT_NEW_PASSWORD);
					getconfirmNewPwdTextField().requestFocus();
					getstatusLabel().setText("");
				}
				else {
					bitValidCheck.clear(BIT_NEW_PASSWORD);
					getnewPwdTextField().requestFocus();
				}
				needCheckValid = false;
				break;

			case KeyEvent.VK_UP:
				if (getoldPwdTextField().isVisible()) {
					getoldPwdTextField().requestFocus();
				}
				else {
					getconfirmNewPwdTextField().requestFocus();
				}
				break;

			case KeyEvent.VK_DOWN:
				if (!getnewPwdTextField().getInputText().equalsIgnoreCase("")) {
					bitValidCheck.set(BIT_NEW_PASSWORD);
					getconfirmNewPwdTextField().requestFocus();
					break;
				}
				else {
					keyEvent.consume();
				}
				break;

			default:
				needCheckValid = false;
				break;
		}

		if (needCheckValid) {
			int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(), getnewPwdTextField().getInputText(), getPasswordPolicy());
			if (successPassword(code)) {
				bitValidCheck.set(BIT_NEW_PASSWORD);
			}
			else {
				bitValidCheck.clear(BIT_NEW_PASSWORD);
			}
		}
	}

	/**
	 * 
	 * @param mouseEvent
	 */
	public void newPwdTextField_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// The old-password bit is set and then immediately recomputed from whether the old field
		// is empty. An empty old field pulls focus back to it, so the user cannot skip ahead to
		// the new password by clicking.
		bitValidCheck.set(BIT_OLD_PASSWORD);
		boolean needCheckValid = true;
		if (!Compare.equals(getoldPwdTextField().getInputText(), "")) {
			bitValidCheck.set(BIT_OLD_PASSWORD);
		}
		else {
			bitValidCheck.clear(BIT_OLD_PASSWORD);
			getoldPwdTextField().requestFocus();
		}
		needCheckValid = false;
	}

	/**
	 * 
	 * @param keyEvent
	 */
	public void oldPwdTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Unlike the new and confirm fields, the old password is checked only for being non-empty,
		// never against PasswordRule. Enter and Down move focus to the new field when it has text;
		// Down on an empty field consumes the event. Up is not handled here.
		boolean needCheckValid = true;
		clearStatusLine();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				if (!Compare.equals(getoldPwdTextField().getInputText(), "")) {
					bitValidCheck.set(BIT_OLD_PASSWORD);
					getnewPwdTextField().requestFocus();
				}
				else {
					bitValidCheck.clear(BIT_OLD_PASSWORD);
					getoldPwdTextField().requestFocus();
				}
				needCheckValid = false;
				break;

			case KeyEvent.VK_DOWN:
				if (!getoldPwdTextField().getInputText().equalsIgnoreCase("")) {
					bitValidCheck.set(BIT_OLD_PASSWORD);
					getnewPwdTextField().requestFocus();
					break;
				}
				else {
					keyEvent.consume();
				}
				break;

			default:
				needCheckValid = false;
				break;
		}

		if (needCheckValid) {
			if (!Compare.equals(getoldPwdTextField().getInputText(), "")) {
				bitValidCheck.set(BIT_OLD_PASSWORD);
			}
			else {
				bitValidCheck.clear(BIT_OLD_PASSWORD);
			}
		}
	}

	/**
	 * 
	 * @param mouseEvent
	 */
	public void oldPwdTextField_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		boolean needCheckValid = true;
		needCheckValid = false;
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Focuses the first field the user must fill in: old password normally, new password in
	 * expired-password mode, where the old field is prefilled.
	 */
	public void requestFocus() {
		if(!isExpireScreen()){
			getoldPwdTextField().requestFocus();
		}
		else{
			getnewPwdTextField().requestFocus();
		}
	}

	/**
	 * Sends a null message through slot 0, the same slot validateAllFields uses for the change
	 * request.
	 */
	public void resetMessage() {
		changeMessage(0, null);
	}

	public void resize() {
	}

	/**
	 * @param newAccID
	 *                java.lang.String
	 */
	public void setAccID(String newAccID) {
		// Always resets the form first. In expired-password mode the ID and old-password bits are
		// preset so that validateAllFields does not stop on them. Outside that mode only the
		// investor version presets the ID bit and focuses the old field; for a 'T' user no bit is
		// set here.
		clear();
		if(isExpireScreen()){
			getoldPwdTextField().setText(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
			getnewPwdTextField().requestFocus();
			bitValidCheck.set(BIT_TRADER_ID);
			bitValidCheck.set(BIT_OLD_PASSWORD);
		}
		else {
			if (isInvestorVersion()) {
				bitValidCheck.set(BIT_TRADER_ID);
				getoldPwdTextField().requestFocus();
			}
		}		
	}

	/**
	 * Every bounds change triggers resize() after the superclass has applied the new bounds.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		resize();
	}

	/**
	 * @param newChangePwdID
	 *                java.lang.String
	 */
	public void setChangePwdID(String newChangePwdID) {
	}

	/**
	 * @param newHeaderGap
	 *                int
	 */
	public void setHeaderGap(int newHeaderGap) {
		headerGap = newHeaderGap;
		resize();
	}

	public void setIdText(String trdId) {
	}

	public void setIdTextVisible(boolean newIdTextVisible) {
		idTextVisible = newIdTextVisible;
	}

	/**
	 * @param newInvestorVersion
	 *                boolean
	 */
	public void setInvestorVersion(boolean newInvestorVersion) {
		investorVersion = newInvestorVersion;
	}

	/**
	 * @param newLineGap
	 *                int
	 */
	public void setLineGap(int newLineGap) {
		lineGap = newLineGap;
		resize();
	}
	/**
	 * @param oldPasswd
	 *                java.lang.String
	 */
	public void setOldPasswdText(String oldPasswd) {
		getoldPwdTextField().setText(oldPasswd);
	}

	/**
	 * @param newOldPasswdVisible
	 *                boolean
	 */
	public void setOldPasswdVisible(boolean newOldPasswdVisible) {
		// Hiding the old field also changes Up navigation from the new password field, which then
		// wraps to the confirm field.
		oldPasswdVisible = newOldPasswdVisible;
		getoldPwdTextField().setVisible(oldPasswdVisible);
	}

	/**
	 * @param newPasswordPolicy
	 *                int
	 */
	public void setPasswordPolicy(int newPasswordPolicy) {
		passwordPolicy = newPasswordPolicy;
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * Writes PasswordRule.showResult(code) to the status label for every code, including success;
	 * callers that succeed blank the label afterwards. Only code 0 returns true.
	 */
	public boolean successPassword(int code) {
		getstatusLabel().setText(PasswordRule.showResult(code));
		switch (code) {
			case 0:
				return true;

			default:
				return false;
		}
	}

	/**
	 * 
	 * @param keyEvent
	 */
	public void traderIDTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Validity comes from the applet's trader ID, not from the typed text. Enter on a valid ID
		// moves to the old password field and sets the bit. Up jumps to the confirm field and Down
		// to the old field, and both then re-validate the ID.
		boolean needCheckValid = true;
		clearStatusLine();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				if (validateTraderID()) {
					getoldPwdTextField().requestFocus();
					bitValidCheck.set(BIT_TRADER_ID);
				}
				else
					bitValidCheck.clear(BIT_TRADER_ID);

				needCheckValid = false;
				break;

			case KeyEvent.VK_UP:
				getconfirmNewPwdTextField().requestFocus();
				break;

			case KeyEvent.VK_DOWN:
				getoldPwdTextField().requestFocus();
				break;

			default:
				needCheckValid = false;
				break;
		}

		if (needCheckValid) {

			if (validateTraderID())
				bitValidCheck.set(BIT_TRADER_ID);
			else {
				bitValidCheck.clear(BIT_TRADER_ID);
			}

		}
	}

	/**
	 * A null result from rpv.parse means the observed message is not this panel's reply, and it is
	 * ignored. A reply is also ignored when the message manager or the current user is missing.
	 * The return code is mapped to a status text, and the inputs are then cleared and focus is
	 * reset.
	 */
	public void update(Observable msg) {
		rpv rpMsg = rpv.parse(msg);
		if (rpMsg != null) {
			if (getScreen().getApplet().getMsgM() == null) 
				return;
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			if (user == null) 
				return; 
			switch (rpMsg.getReturnCode()) {
				case -6 :
					getstatusLabel().setText("User ID Not Found");
					break;			
				case -5 :
					getstatusLabel().setText("User ID is Not Active now");
					break;
				case -4 :
					getstatusLabel().setText("Your new password is invalid password");
					break;
				case -3 :
					getstatusLabel().setText("New password is Reused password");
					break;
				case -2 :
					getstatusLabel().setText("Old password is not correct");
					break;
				case -1 :
					getstatusLabel().setText("Cannot Change Password because User is locked by Server");
					break;
				case 0 :
					getstatusLabel().setText("Change Password Successful");
					// Updates the locally stored password only when the reply's account ID matches
					// the current user, compared without case. The new password field is read
					// here, so this has to happen before the fields are cleared below.
					if(Compare.equalsIgnoreCase(user.getUserID(), rpMsg.getAccID())){
						user.setPwd(getnewPwdTextField().getInputText());
					}

					if(isExpireScreen()){
						KeyEvent kEvent = null;
						// The pending key is fetched before doAfterExpire runs, then re-sent to
						// this panel as a KEY_PRESSED event with its original key code and
						// modifiers. The timestamp comes from the Enter event saved in
						// validateAllFields.
						KeyEvent afterExpEvent = getScreen().getApplet().getAfterExpireEvent();	
						getScreen().getApplet().getMsgM().getLoginThread().doAfterExpire();
						// replay the key that was pending when the password expired
						if(afterExpEvent != null ){
							kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED,keyEvent.getWhen(),afterExpEvent.getModifiers(),afterExpEvent.getKeyCode());							
							dispatchEvent(kEvent);
						}
					}					
					break;
				default :
					getstatusLabel().setText("Change Password Fails");
					break;
			}
			// A non-expired investor screen clears all three fields; every other case keeps the
			// old password field's content. Both paths leave the reply text in the status label.
			if(!isExpireScreen() && isInvestorVersion())
				clearNotClearTrd();
			else	
				clearTextField();
			requestFocus();
		}
	}

	/**
	 * @param updatedBsctObj
	 *                java.lang.Object[]
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * @param updatedBsctObj
	 *                java.lang.Object[]
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * The checks run in a fixed order and the first failure focuses its field and returns. Outside
	 * expired-password mode the old bit is checked first, with no message; in that mode the old
	 * field is refilled from the stored password. Then come the new bit, the confirm bit and a
	 * case-insensitive equality check, so "Secret1" and "secret1" count as identical. The length
	 * messages are fixed text and do not depend on passwordPolicy.
	 */
	private void validateAllFields(java.awt.event.KeyEvent e) {
		if(!isExpireScreen()){
			if (!bitValidCheck.get(BIT_OLD_PASSWORD)) {
				getoldPwdTextField().requestFocus();
				return;
			}
		}
		else{
			getoldPwdTextField().setText(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		}

		if (!bitValidCheck.get(BIT_NEW_PASSWORD)) {
			getstatusLabel().setText("Password isn't less than 6 characters.");
			getnewPwdTextField().requestFocus();
			return;
		}

		if (!bitValidCheck.get(BIT_CONFIRM_NEW_PASSWORD)) {
			getstatusLabel().setText("Confirm Password isn't less than 6 characters.");
			getconfirmNewPwdTextField().requestFocus();
			return;
		}

		if (!Compare.equalsIgnoreCase(getnewPwdTextField().getInputText(), getconfirmNewPwdTextField().getInputText())) {
			getstatusLabel().setText("2nd New Password not Identical to 1st");
			getconfirmNewPwdTextField().requestFocus();
			return;
		}

		// The triggering event is saved before sending so that update can use its timestamp when
		// replaying the after-expire key.
		keyEvent = e;
		changeMessage(0, generateUpv());
	}

	/**
	 * Succeeds for any non-empty trader ID from the applet and blanks the status line; an empty ID
	 * writes the prompt to the status line and returns false.
	 */
	private boolean validateTraderID() {
		String txt = getScreen().getApplet().getTraderID();
		
		if (!Compare.equals(txt, "")) {
			if (txt.length() < TRADER_ID_LENGTH) {
				StringBuffer tmp = new StringBuffer("");
				for (int i = 0; i < TRADER_ID_LENGTH - txt.length(); i++) {
					tmp.append("0");
				}
				tmp.append(txt);
			}

			getstatusLabel().setText("");
			return true;
		}
		else {
			getstatusLabel().setText("Please Enter Trader ID");
			return false;
		}
	}
	
}
