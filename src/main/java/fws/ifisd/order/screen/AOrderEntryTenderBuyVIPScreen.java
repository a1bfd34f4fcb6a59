package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryTenderVIPPanel;
import fws.ifisd.utils.StringUtils;

import java.awt.LayoutManager;

/**
 * Order entry screen for tender buy orders on the VIP panel; account and symbol are read from and
 * passed to that panel, while order and trader are not held here.
 */
public class AOrderEntryTenderBuyVIPScreen extends BaseOrderScreen {
    private AOrderEntryTenderVIPPanel ivjAOrderEntryTenderVIPPanel;

public AOrderEntryTenderBuyVIPScreen() {
	super();
	initialize();
}

/**
 * Builds the screen with the given layout; no components are added.
 */
public AOrderEntryTenderBuyVIPScreen(LayoutManager layout) {
	super(layout);
}

/**
 * Builds the screen for the given applet and adds the panel; getApplet() is used in showScreen, so
 * this is the constructor for live use.
 */
public AOrderEntryTenderBuyVIPScreen(MainApplet owner) {
	super(owner);	
	initialize();
}

public OrdersConfirmT getOrder() {
	return null;
}
/**
 * Sets the order attribute of the AOrderEntry object
 *@param  ord  The new order value
 */
public void setOrder(Object ord) {}
/**
 * Gets the account attribute of the AOrderEntry object
 *@return    The account value
 */
public String getAccount() {
	return this.getAOrderEntryTenderVIPPanel().getAccID();
}
/**
 * Gets the secSymbol attribute of the AOrderEntry object
 *@return    The secSymbol value
 */
public String getSecSymbol() {
	return this.getAOrderEntryTenderVIPPanel().getInstrument();
}
/**
 * Gets the trader attribute of the AOrderEntry object
 *@return    The trader value
 */
public String getTrader() {
	return null;
}

/**
 * Sets the account attribute of the AOrderEntry object
 *@param  acc  The new account value
 */
public void setAccount(String acc) {
	// Blank accounts are ignored, so a blank value leaves whatever account the panel already
	// shows.
	if (!StringUtils.blank(acc)) {
		this.getAOrderEntryTenderVIPPanel().checkAccount(acc);
	}
}
/**
 * Sets the symbol attribute of the AOrderEntry object
 *@param  s  The new symbol value
 */
public void setSymbol(String s) {
	if (!StringUtils.blank(s))		
		this.getAOrderEntryTenderVIPPanel().setInstrument(s);
}
/**
 * Sets the trader attribute of the AOrderEntry object
 *@param  t  The new trader value
 */
protected void setTrader(String t) {}

/**
 * Return the AOrderEntryTenderVIPPanel property value.
 * @return fws.ifisd.order.screen.component.AOrderEntryTenderVIPPanel
 */
public AOrderEntryTenderVIPPanel getAOrderEntryTenderVIPPanel() {
	// Created once on first use; if construction throws, the error is printed and null is
	// returned, so callers then fail with a NullPointerException.
	if (ivjAOrderEntryTenderVIPPanel == null) {
		try {
			ivjAOrderEntryTenderVIPPanel = new fws.ifisd.order.screen.component.AOrderEntryTenderVIPPanel();
			ivjAOrderEntryTenderVIPPanel.setName("AOrderEntryTenderVIPPanel");
			ivjAOrderEntryTenderVIPPanel.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
	}
	return ivjAOrderEntryTenderVIPPanel;
}
/**
 * Prints an uncaught exception to stdout.
 *@param  exception  The exception
 */
private void handleException(java.lang.Throwable exception) {
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
}
/**
 * Initialize the class.
 *
 */
private void initialize() {
	try {
		setSize(800, 100);
		// Forces the screen to be reloaded every time it is opened, so showScreen below runs again
		// on each display.
		setForceLoadScreenEverytime(true);		
		setAuthorizeType('T');
		setName("AOrderEntryTenderBuyVIPScreen");
		// The panel is added under its own name, "AOrderEntryTenderVIPPanel".
		add(getAOrderEntryTenderVIPPanel(), getAOrderEntryTenderVIPPanel().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}

}

public boolean isCanEntry() {
    // Entry is allowed for any key order zone other than 'N'.
    if(this.getApplet().getMsgM().getCurrentUser().getKeyOrderZone()!= 'N') {
	    return true;
    } else {
        return false;
    }
}

public void resize() {
	super.resize();	
}

public void removeMessages() {
	super.removeMessages();
}
public void showScreen() {
	super.showScreen();
	// The side is set to buy on every display, because the same panel class also serves the sell
	// screen.
	this.getAOrderEntryTenderVIPPanel().setSide('B');
	// PIN handling applies only to users whose type is not 'T'; for those users the current user
	// is cast to InvestorUser, so any other user class would throw ClassCastException here.
	if(this.getApplet().getMsgM().getCurrentUser().getUserType()!= 'T')
	{
		if (IFisScreenParameter.getSelf().isKeepCustPin())
		{
			this.getAOrderEntryTenderVIPPanel().displayPin(true);
		}
		else
		{
			((InvestorUser)this.getApplet().getMsgM().getCurrentUser()).setPin("");
			this.getAOrderEntryTenderVIPPanel().displayPin(false);
		}
	}
	// Runs after the side and PIN setup so the panel opens in its final state, enabled or not
	// according to isCanEntry.
	this.getAOrderEntryTenderVIPPanel().showScreen(this.isCanEntry());
	
	
}
}
