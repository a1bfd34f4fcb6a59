package fws.ifisd.base;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.AT9;
import fws.ifisd.order.msg.order_web.AV9;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;

import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * <p>Description: This is an base class extends from BaseScreen. it holds all methods and variables that will use in this package. this class also provide some abtract method for the class
 *        extends it have to implement</p>
 */
public abstract class BaseOrderScreen extends BaseScreen {
	
/**
 * In_Order = Accept order object into screen.
 */
	public static final int IN_ORDER  = 5;
	
/**
 * Out_Order = Send order object out of screen.
 */
	public static final int OUT_ORDER = 9;
	
/**
 * ORDER holds group input type no.
 */
	private static final int ORDER = 8;
	
/**
 * SEND_AV9_AUTHOR sends AV9 authorized type message to server.
 */
	public static final char SEND_AV9_AUTHOR = 'V';
	
/**
 * SEND_AT9_AUTHOR sends AT9 authorized type message to server.
 */	
	public static final char SEND_AT9_AUTHOR = 'T';

	/**
	 * authorizeType indicates type of message to be use check authorization
	 */
	private char authorizeType = SEND_AV9_AUTHOR;

	/**
	 * av9 holds AV9 message object
	 */
	private AV9 av9;

	/**
	 * at9 holds AT9 message object
	 */
	private AT9 at9;

	/**
	 * lastValidAcccID holds last valid account no.
	 */
	private String lastValidAcccID;

	/**
	 * oldAccount holds old value of account number
	 */
	private String oldAccount = null;

	/**
	 * disableCheckViewAuthor indicates if should disable checking viewer authorization or not.
	 */
	private boolean disableCheckViewAuthor  = false;

/**
 * Constructor
 */
	public BaseOrderScreen() {
	}

/**
 * Constructor
 * @param inputLayout LayoutManager
 */
	public BaseOrderScreen(LayoutManager inputLayout) {
		super(inputLayout);
	}

/**
 * Constructor
 * @param owner MainApplet
 */
	public BaseOrderScreen(MainApplet owner) {
		super(owner);
	}

/**
	 * checkValidAccount checks if the account passed from user is valid or not by sending AT9 to the server.
	 *
	 * @param account String
	 * @return boolean return true if account is the valid account
	 */
	public boolean checkValidAccount(String account) {
		// Empty or blank input is rejected before any server check or dialog.
		if ((account == null) || (account.trim().equals(""))) {
			return false;
		}

		if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) {
			return false;
		}
		// State 1 is the only state that allows an account check here; the viewer checks below
		// also accept state 5.
		if (getApplet().getMsgM().getLoginThread().getCurrentState() != 1) {
			popupInfoDialog("Have to do Login first");
			return false;
		}

		// An 'I' user is not a TraderUser, so the casts below would fail; stop here first.
		if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
			popupInfoDialog("AT9 Message Use in Trader Version Only.");
			return false;
		}

		((TraderUser) getApplet().getMsgM().getCurrentUser()).
					setValidCustomerID(false);
		// Keep the previous view account so it can be put back when the server rejects the new
		// one.
		setOldAccount(((TraderUser) getApplet().getMsgM().getCurrentUser()).getViewUser().
								  getAccID());
		((TraderUser) getApplet().getMsgM().getCurrentUser()).getViewUser().
				setAccID(account);
		if (sendAuthorizationRequest(SEND_AT9_AUTHOR)) {
			long waitedTime = 0;
			// lock wait here
			boolean overWaitingTime = false;

			// Poll every 150 ms for the server reply, which flips the view user's update flag;
			// e.g. 201 polls reach 30150 ms, just past the 30000 ms limit, so the wait is about 30
			// seconds.
			long interval_res = 150; // 0.15 sec.
			long max_wait_res = 30000; // 30 sec.
			try {
				// The loop also ends as soon as the connection drops, so a lost server never
				// blocks for the full 30 seconds.
				while (getApplet().getMsgM().getLoginThread().
						isConnectedToServer() &&
						!overWaitingTime &&
						!((TraderUser) getApplet().getMsgM().getCurrentUser()).
						getViewUser().isUpdate()) {
					Thread.sleep(interval_res);
					waitedTime += interval_res;

					if (waitedTime > max_wait_res) {
						overWaitingTime = true;
					}
				}

			}
			catch (Exception e) {
				IFisdSystem.println(e);
			}
			// A disconnect during the wait returns false before the result is read, leaving the
			// view user's account set to the requested one.
			if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) {
				return false;
			}

			// Only a reply that arrived in time is trusted; on timeout the requested account stays
			// on the view user and the valid flag stays false.
			if (!overWaitingTime) {
				if (((TraderUser) getApplet().getMsgM().getCurrentUser()).
					   getViewUser().getAuthorizeCode() == 1) {
					// valid
					((TraderUser) getApplet().getMsgM().getCurrentUser()).
							setValidCustomerID(true);
					setLastValidAcccID(account);
				}
				else {
					((TraderUser) getApplet().getMsgM().getCurrentUser()).
							getViewUser().setAccID(getOldAccount());
				}
			} else {
				popupServerTimeoutDialog();
			}
		}
		// The result comes from the user's valid flag, which was cleared above, so every path that
		// doesn't get code 1 ends false.
		return ((TraderUser) getApplet().getMsgM().getCurrentUser()).
					   isValidCustomerID();
	}

	/**
	 * checkViewerAuthorization send AV9 to check the authorization of current user and account id
	 *
	 *
	 */
	public void checkViewerAuthorization() {
		// An empty applet account means there is nothing to authorize, so no request is sent.
		if (getApplet().getAccID().trim().equalsIgnoreCase("")) {
			return;
		}
		else {
			if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) {
				return;
			}
			// Clear the pass flag before the state check, so a stale pass never survives a failed
			// or skipped check.
			getApplet().getMsgM().getLoginThread().setPassAuthorize(false);
			if (getApplet().getMsgM().getLoginThread().getCurrentState() != 1 &&
					getApplet().getMsgM().getLoginThread().getCurrentState() != 5) {
				popupInfoDialog("Have to do Login first");
				return;
			}
		}
		// The active account is swapped before sending because the AV9 request reads the account
		// from the current user.
		setOldAccount(getActiveAccID());
		setActiveAccID(getApplet().getAccID());
		if (sendAuthorizationRequest(SEND_AV9_AUTHOR)) {
			// lock wait here
			long waitedTime = 0;
			boolean overWaitingTime = false;

			long interval_res = 150; // 0.15 sec.
			long max_wait_res = 30000; // 30 sec.
			try {
				while (getApplet().getMsgM().getLoginThread().
					   isConnectedToServer() &&
					   !overWaitingTime &&
					   !isUserUpdate()) {
					Thread.sleep(interval_res);
					waitedTime += interval_res;
					if (waitedTime > max_wait_res) {
						overWaitingTime = true;
					}
				}
			}
			catch (Exception e) {
				IFisdSystem.println("Exception at checkViewerAuthorization : BaseOrderScreen");
			}
			if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) {
				return;
			}



			if (!overWaitingTime) {
				// For AV9 a code of 0 means authorized, while the AT9 check above treats 1 as
				// valid.
				if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0) {
					// authorized pass
					getApplet().getMsgM().getLoginThread().setPassAuthorize(true);

					// State 2 is broadcast on a pass and state 3 on a failure so other parts can
					// react to the result.
					getApplet().getMsgM().getLoginThread().broadcastState(2);
					setLastValidAcccID(getApplet().getAccID());
				}
				else {
					// restore old value
					setActiveAccID(getOldAccount());

					// Only 'I' users and unknown types are logged out on failure; 'T' and 'A'
					// users keep their session with the old account restored.
					switch (getApplet().getMsgM().getCurrentUser().
							getUserType()) {
					case 'I':
						popupInfoDialog(
								"Not pass Authorization. Automatic Logout");
						getApplet().getMsgM().getLoginThread().doLogout(3, false);
						break;
					case 'T':
						break;
					case 'A':
						break;
					default:
						popupInfoDialog(
								"Invalid User Type. Automatic Logout");
						getApplet().getMsgM().getLoginThread().doLogout(3, false);
						break;
					}
					getApplet().getMsgM().getLoginThread().broadcastState(3);
				}
			} else {
				popupServerTimeoutDialog();
			}
		}
	}

	/**
	 * checkViewerAuthorization sends AV9 to check the authorization of current user and the view account id
	 * provided from account.
	 *
	 * @param account String
	 * @return boolean value that indicats if current user is authorized for the viewer account or not
	 */
	public boolean checkViewerAuthorization(String account) {
		// When checking is switched off this always reports not authorized, without any server
		// call.
		if (this.disableCheckViewAuthor) {
			return false;
		}
		boolean flag = false;
		// A null account throws here; only empty or blank text is handled.
		if (account.trim().equalsIgnoreCase("")) {
			return false;
		}
		else {
			if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) {
				return false;
			}
			if (getApplet().getMsgM().getLoginThread().getCurrentState() != 1 &&
					getApplet().getMsgM().getLoginThread().getCurrentState() != 5) {
				popupInfoDialog("Have to do Login first");
				return false;
			}
		}
		setOldAccount(getActiveAccID());
		setActiveAccID(account);
		if (sendAuthorizationRequest(SEND_AV9_AUTHOR)) {
			// lock wait here
			long waitedTime = 0;
			boolean overWaitingTime = false;

			long interval_res = 150; // 0.15 sec.
			long max_wait_res = 30000; // 30 sec.
			try {
				while (getApplet().getMsgM().getLoginThread().
					   isConnectedToServer() &&
					   !overWaitingTime &&
					   !isUserUpdate()) {
					Thread.sleep(interval_res);
					waitedTime += interval_res;
					if (waitedTime > max_wait_res) {
						overWaitingTime = true;
					}
				}
			}
			catch (Exception e) {
				IFisdSystem.println("Exception at checkViewerAuthorization(String) : BaseOrderScreen");
			}
			if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) {
				return false;
			}

			if (!overWaitingTime) {
				if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0) {
					// authorized pass
					getApplet().getMsgM().getLoginThread().setPassAuthorize(true);

					// This loop has no effect; it finds Out_Account entries but takes no action.
					for (int i = 0; i < getInputType().length; i++) {
						if (getInputType()[i] == 6
								&& ((TraderUser)getApplet().getMsgM().
										   getCurrentUser()).getAccAuthorCode() == 0) {
							// still have problem : need to check again from server
						}
					}
					// The accepted account is put back into the applet before its value is saved
					// as the last valid one.
					getApplet().restoreAccID(account);

					getApplet().getMsgM().getLoginThread().broadcastState(2);
					setLastValidAcccID(getApplet().getAccID());

					flag = true;
				}
				else {
					// restore old value
					setActiveAccID(getOldAccount());

					switch (getApplet().getMsgM().getCurrentUser().
							getUserType()) {
					case 'I':
						popupInfoDialog(
								"Not pass Authorization. Automatic Logout");
						getApplet().getMsgM().getLoginThread().doLogout(3, false);
						break;
					case 'T':
						break;
					case 'A':
						break;
					default:
						popupInfoDialog(
								"Invalid User Type. Automatic Logout");
						getApplet().getMsgM().getLoginThread().doLogout(3, false);
						break;
					}

					flag = false;
				}
			} else {
				popupServerTimeoutDialog();
			}
		}
		// On a timeout or a failed send the result stays false.
		return flag;
	}

	/**
	 * checkViewerAuthorization sends AV9 to check the authorization of current user and the view account id
	 * provided from account. it is the same as checkViewerAuthorization method but not set a state of current user
	 * to process the previous thread task.
	 *
	 * @param account String
	 * @return boolean value that indicats if current is authorized for the viewer account or not
	 */
	public boolean checkViewerAuthorizationNotBroadcastState(String account) {
		// Same checks as checkViewerAuthorization(String), but the pass flag and login state are
		// left untouched.
		if (this.disableCheckViewAuthor) {
			return false;
		}
		boolean flag = false;
		if (account.trim().equalsIgnoreCase("")) {
			return false;
		}
		else {
			if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) {
				return false;
			}
			if (getApplet().getMsgM().getLoginThread().getCurrentState() != 1 &&
					getApplet().getMsgM().getLoginThread().getCurrentState() != 5) {
				popupInfoDialog("Have to do Login first");
				return false;
			}
		}
		setOldAccount(getActiveAccID());
		setActiveAccID(account);
		if (sendAuthorizationRequest(SEND_AV9_AUTHOR)) {
			// lock wait here
			long waitedTime = 0;
			boolean overWaitingTime = false;

			long interval_res = 150; // 0.15 sec.
			long max_wait_res = 30000; // 30 sec.
			try {
				while (getApplet().getMsgM().getLoginThread().
					   isConnectedToServer() &&
					   !overWaitingTime &&
					   !isUserUpdate()) {
					Thread.sleep(interval_res);
					waitedTime += interval_res;
					if (waitedTime > max_wait_res) {
						overWaitingTime = true;
					}
				}
			}
			catch (Exception e) {
				IFisdSystem.println("Exception at checkViewerAuthorizationNotBroadcastState");
			}
			if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) {
				return false;
			}

			// On rejection the active account is restored to the old one.
			if (!overWaitingTime) {
				if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0) {
					// authorized pass
					flag = true;
				}
				else {
					// restore old value
					setActiveAccID(getOldAccount());
					flag = false;
				}
			} else {
				popupServerTimeoutDialog();
			}
		}
		return flag;
	}

	/**
	 * getActiveAccID returns current valid account id.
	 *
	 * @return String value
	 */
	public String getActiveAccID() {
		return getApplet().getMsgM().getCurrentUser().getAccID();
	}

	/**
	 * getAuthorizedMessageAT9 return AT9 message object that has been instantiate before or a new instance of
	 * AT9 message.
	 *
	 * @return AT9
	 */
	private AT9 getAuthorizedMessageAT9() {
		// Only a TraderUser gets an AT9; other users get null, so the caller must only ask for it
		// on the trader path.
		User user = getApplet().getMsgM().getCurrentUser();
		if (user instanceof TraderUser) {
			if (at9 == null) {
				at9 = new AT9();
			}
			return at9;
		}
		else {
			return null;
		}
	}

	/**
	 * getAuthorizedMessageAV9 return AV9 message object that has been instantiate before or a new AV9 message
	 * object.
	 *
	 * @return AV9
	 */
	private AV9 getAuthorizedMessageAV9() {
		// One AV9 instance is created lazily and reused for every request from this screen.
		if (av9 == null) {
			av9 = new AV9();
		}
		return av9;
	}

	public char getAuthorizeType() {
		return authorizeType;
	}

	public String getLastValidAcccID() {
		return lastValidAcccID;
	}

	public String getOldAccount() {
		return oldAccount;
	}

	/**
	 * getOrder returns OrdersConfirmT object.
	 *
	 * @return OrdersConfirmT
	 */
	abstract public OrdersConfirmT getOrder();

	/**
 * handleKeyPressed get the key pressing from he user and set the order initialise object
 * depend os the key pressed
 *
 * @param e KeyEvent
 * @return boolean value
 */
	@Override
	protected boolean handleKeyPressed(KeyEvent e) {
// set state for automactic show dialog or not
		if (e.getKeyCode() != KeyEvent.VK_ENTER) {
				// not enter key
			getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
			getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
		} else {
			getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(false);
			getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(false);
		}

		boolean isConsume = super.handleKeyPressed(e);

		// Orders are pushed out only on a valid sub key or Enter in a text input, after the base
		// class has handled the key.
		if (getInputType() != null && ((getApplet().isValidSubKey(e)) || (e.getKeyCode() == KeyEvent.VK_ENTER &&
		(e.getSource() instanceof TextField || e.getSource() instanceof TextAutoPanel)))) {
			for (int i = 0; i < getInputType().length; i++) {
				switch (getInputType()[i]) {
				// Screens with an Out_Order input publish their current order; a null order leaves
				// the applet's order unchanged.
				case OUT_ORDER: {
					OrdersConfirmT order = getOrder();
					if (order == null) {
						break;
					}
					// put object on correctly place
					getApplet().setOrderObject(order);
					break;
				}
				default:
					break;
				}
			}
		}
		return isConsume;
	}

	public boolean isCanEntry() {
		// Any order zone other than 'N' allows entry.
		if (getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
			return true;
		}
		return false;
	}

	public boolean isDisableCheckViewAuthor() {
		return disableCheckViewAuthor;
	}

	/**
	 * isUserUpdate returns true if user is updated by server.
	 *
	 * @return boolean
	 */
	public boolean isUserUpdate() {
		return getApplet().getMsgM().getCurrentUser().isUpdate();
	}

	/**
	 * popupInfoDialog display Information Dialog to the client.
	 *
	 * @param text String
	 */
	private void popupInfoDialog(String text) {
		InfoDialog.showInfoDialog("Information Dialog", text);
	}
	
	/**
 * popupInfoDialog display Information Dialog to the client and also automatical closing while using
 * the timer that take a time interval.
 *
 * @param text String
 * @param autoClosedTime long
 */
	private void popupInfoDialog(String text, long autoClosedTime) {
		InfoDialog.showInfoDialog("Information Dialog", text, autoClosedTime);
	}

	/**
	 * popupServerTimeoutDialog popups Time-out dialog to announcement timeout send request
	 */
	private void popupServerTimeoutDialog() {
	
		popupInfoDialog("Time-out!! Server not respond in 30 seconds");
	}

	/**
 * resize
 */
	@Override
	public void resize() {
	}

	/**
 * sendAuthorizationRequest sends request for an AV9 and AT9 msg. if there's no current valid account id,
 * this method don't send anything to server at all.  it will return true if data has been sent to server
 * correctly.
 *
 * @param authorType char
 * @return boolean
 */
	private boolean sendAuthorizationRequest(char authorType) {
		try {
			switch (getApplet().getMsgM().getCurrentUser().getUserType()) {
			// The empty case falls through, so 'I' users share the AV9 path with 'A'.
			case 'I': ;
			case 'A':
				getApplet().getMsgM().getCurrentUser().setUpdate(false);

				getAuthorizedMessageAV9().setViewerID(getApplet().getMsgM().getCurrentUser().
				   getUserID());
				getAuthorizedMessageAV9().setAccID(getActiveAccID());
				// Nothing is sent for an empty account, yet true is still returned; the caller
				// then waits for an update that may come only by timeout.
				if (getActiveAccID() != null && !Compare.equals(getActiveAccID(), "")) {
					getApplet().getMsgM().send(getAuthorizedMessageAV9().getMsg());
				}
				break;
			case 'T':
				// A 'T' user sends AV9 or AT9 depending on the requested type; other user types
				// send nothing but still return true.
				if (authorType == SEND_AV9_AUTHOR) {
					getApplet().getMsgM().getCurrentUser().setUpdate(false);

					getAuthorizedMessageAV9().setViewerID(getApplet().getMsgM().getCurrentUser().
					   getUserID());
					getAuthorizedMessageAV9().setAccID(getActiveAccID());
					if (getActiveAccID() != null) {
						getApplet().getMsgM().send(getAuthorizedMessageAV9().getMsg());
					}
				} else {
					((TraderUser) getApplet().getMsgM().getCurrentUser()).
					getViewUser().setUpdate(false);

					String acc = ((TraderUser) getApplet().getMsgM().
								  getCurrentUser()).getViewUser().getAccID();
					getAuthorizedMessageAT9().setAccID(acc);

					String trader = getApplet().getMsgM().getCurrentUser().
							getUserID();
					getAuthorizedMessageAT9().setTraderID(trader);
					// The null test is on the active account, while the empty test is on the view
					// user's account taken for AT9.
					if (getActiveAccID() != null && !Compare.equals(acc, "")) {
						getApplet().getMsgM().send(getAuthorizedMessageAT9().
								getMsg());
					}
				}
			}
			return true;
		}
		catch (Exception e) {
			popupInfoDialog("Cannot send Check Authorization Request to Server");
			return false;
		}
	}

	/**
	 * setActiveAccID sets new current valid account id.
	 *
	 * @param newAccID String
	 */
	public void setActiveAccID(String newAccID) {
		getApplet().getMsgM().getCurrentUser().setAccID(newAccID);
	}

	public void setAuthorizeType(char newAuthorizeType) {
		authorizeType = newAuthorizeType;
	}

	public void setDisableCheckViewAuthor(boolean newDisableCheckViewAuthor) {
		disableCheckViewAuthor = newDisableCheckViewAuthor;
	}

	/**
 * setInputType sets inputted value as an array of int type and also set group input type of the
 * value.
 *
 * @param newInputText String
 */
	@Override
	protected void setInputType(String newInputText) {
		// Names are matched without regard to case; unknown names become -1, and each known one
		// also ORs its bit into the group input type.
		String[] fields = FieldsList.list(newInputText, ',');
		if (fields == null) {
// no input type
			return;
		}
		inputType = new int[fields.length];

		for (int i = 0; i < fields.length; i++) {
			if (fields[i].equalsIgnoreCase("In_SecSymbol")) {
				inputType[i] = 3;
				setGroupInputType(1);
			} else if (fields[i].equalsIgnoreCase("In_Account")) {
				inputType[i] = 1;
				setGroupInputType(2);
			} else if (fields[i].equalsIgnoreCase("In_Trader")) {
				inputType[i] = 4;
				setGroupInputType(4);
			} else if (fields[i].equalsIgnoreCase("In_Order")) {
				inputType[i] = IN_ORDER;
				setGroupInputType(ORDER);
			} else if (fields[i].equalsIgnoreCase("In_OtherType")) {
				inputType[i] = IN_OTHERTYPE;
				setGroupInputType(OTHERTYPE);
			} else if (fields[i].equalsIgnoreCase("Out_SecSymbol")) {
				inputType[i] = 7;
				setGroupInputType(1);
			} else if (fields[i].equalsIgnoreCase("Out_Account")) {
				inputType[i] = 6;
				setGroupInputType(2);
			} else if (fields[i].equalsIgnoreCase("Out_Trader")) {
				inputType[i] = 8;
				setGroupInputType(4);
			} else if (fields[i].equalsIgnoreCase("Out_Order")) {
				inputType[i] = OUT_ORDER;
				setGroupInputType(ORDER);
			} else if (fields[i].equalsIgnoreCase("Out_OtherType")) {
				inputType[i] = 10;
				setGroupInputType(OTHERTYPE);
			} else {
				inputType[i] = -1;
			}
		}
	}

	public void setLastValidAcccID(String newLastValidAcccID) {
		lastValidAcccID = newLastValidAcccID;
	}

	public void setOldAccount(String newOldAccount) {
		oldAccount = newOldAccount;
	}

	abstract public void setOrder(Object order);

	/**
 * setValue set proper value depend on each input type.
 *
 * @param inputType int
 * @param value Object
 */
	@Override
	public void setValue(int inputType, Object value) {
		// Finds the first slot whose type matches; if none does, i ends at the length and the
		// order check is skipped.
		int i = -1;
		for (i = 0; i < getInputType().length; i++) {
			if (getInputType()[i] == inputType) {
				break;
			}
		}
		if (i > -1 && i < getInputType().length) {
			// Only an OrdersConfirmT given for an In_Order slot becomes this screen's order; the
			// base class gets every value either way.
			if (value instanceof OrdersConfirmT) {
				if (getInputType()[i] == IN_ORDER) {
// check type of order
					setOrder((OrdersConfirmT) value);
				}
			}
		}
		super.setValue(inputType, value);
	}

/**
 * showScreen gets order object from main screen to the current screen and also check viewer
 * authorized for it or not.
 */
	@Override
	public void showScreen() {

// check group input type
		if ((getGroupInputType() & 2) == 2) {
			switch (getAuthorizeType()) {
			case SEND_AV9_AUTHOR:
				if (getApplet().getAccID() != null &&
					!getApplet().getAccID().trim().equalsIgnoreCase("") &&
					getApplet().getMsgM().getLoginThread().isPassAuthorized() ==
					false) {
// check viewer's account id in AV9 directly
// automatic not show dialog when account is not authorized
					getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
					getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
					checkViewerAuthorization();
				}
				break;
			default:
				break;
			}
		}
		// Screens that take or give orders load the applet's shared order before the base screen
		// shows.
		if ((getGroupInputType() & ORDER) == ORDER) {
			setOrder(getApplet().getOrderObject());
		}
		super.showScreen();
	}
}
