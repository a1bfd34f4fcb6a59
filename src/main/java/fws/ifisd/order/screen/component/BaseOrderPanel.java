package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;

/**
 * Base class of all Order panel (Buy, Sell, Amend..) These controls don't have default data
 * 
 * All subclasses of this abstract class must implement this abstract method
 *
 * public void resetMessage() public void setAccID(String newAccID) public void onLogin() public void
 * onLogout()
 */

public abstract class BaseOrderPanel extends fws.ifisd.base.BasePanel {
	// Check that whether this control can wait a focus or not under the current request of system
	public boolean enableFocus = true;

	/**
	 * An empty string means no account has been chosen; generateATb sends nothing in that state.
	 */
	protected String accID = "";
	protected static final int MAX_DATA_ITEMS = 30;

	/**
	 * Return the AccID property value.
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}
	/**
	 * getOrderScreen method comment.
	 */
	public BaseOrderScreen getOrderScreen() {
		// The cast assumes the owning screen is a BaseOrderScreen; any other screen type throws
		// ClassCastException.
		return (BaseOrderScreen)super.getScreen();
	}
	/**
	 * isEnableFocus method comment.
	 */
	public boolean isEnableFocus() {
		return enableFocus;
	}
	/**
	 * isSendRequestMessage method comment.
	 */
	@Override
	public boolean isSendRequestMessage() {

		// A panel that is not yet attached to an order screen never sends requests.
		if (getOrderScreen() == null)
			return false;

		// only send requests in login states 1, 4 and 5
		if (getOrderScreen().getApplet().getMsgM().
			getLoginThread().getCurrentState()==1 ||
				getOrderScreen().getApplet().getMsgM().getLoginThread().getCurrentState()==4 || 
				getOrderScreen().getApplet().getMsgM().getLoginThread().getCurrentState()==5)
			return super.isSendRequestMessage();
		else
			return false;
	}
	/**
	 * Method onLogin.
	 * 
	 */
	public abstract void onLogin();

	/**
	 * Method onLogout.
	 * 
	 */
	public abstract void onLogout();
	
	/**
	 * resetMessage method comment.  
	 *  - This method is used to change all messages controlled by this screen to request message
	 *  
	 * This message is controlled by getMessageByIndex
	 * 
	 */
	public abstract void resetMessage();
	/**
	 * setAccID method comment.
	 */
	public abstract void setAccID(String newAccCode);
	/**
	 * setDefaultRequestType method comment.
	 * 
	 */
	@Override
	protected void setDefaultRequestType(MessageBase msg) {
		// All messages should be sent by request
		msg.setRequest();
	}
	/**
	 * Sets the enableFocus property (boolean) value.
	 * @param newEnableFocus The new value for the property.
	 */
	public void setEnableFocus(boolean newEnableFocus) {
		enableFocus = newEnableFocus;
	}
}
