package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryTenderPanel;
import fws.ifisd.utils.StringUtils;

import java.awt.LayoutManager;

/**
 * Order entry screen for tender sell orders on the plain tender panel, which has no PIN handling.
 */
public class AOrderEntryTenderSellScreen extends BaseOrderScreen {
    private AOrderEntryTenderPanel ivjaOrderEntryTenderPanel;

public AOrderEntryTenderSellScreen() {
	super();
	initialize();
}

/**
 * Builds the screen with the given layout; no components are added.
 */
public AOrderEntryTenderSellScreen(LayoutManager layout) {
	super(layout);
}

public AOrderEntryTenderSellScreen(MainApplet owner) {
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
	return this.getaOrderEntryTenderPanel().getAccID();
}
/**
 * Gets the secSymbol attribute of the AOrderEntry object
 *@return    The secSymbol value
 */
public String getSecSymbol() {
	return this.getaOrderEntryTenderPanel().getInstrument();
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
	if (!StringUtils.blank(acc)) {
		// Blank accounts are ignored, so the panel keeps its current account.
		this.getaOrderEntryTenderPanel().checkAccount(acc);
	}
}
/**
 * Sets the symbol attribute of the AOrderEntry object
 *@param  s  The new symbol value
 */
public void setSymbol(String s) {
	if (!StringUtils.blank(s))		
		this.getaOrderEntryTenderPanel().setInstrument(s);
}
/**
 * Sets the trader attribute of the AOrderEntry object
 *@param  t  The new trader value
 */
protected void setTrader(String t) {}

public AOrderEntryTenderPanel getaOrderEntryTenderPanel() {
	// Created once on first use; if construction throws, the error is printed and null is
	// returned.
	if (ivjaOrderEntryTenderPanel == null) {
		try {
			ivjaOrderEntryTenderPanel = new fws.ifisd.order.screen.component.AOrderEntryTenderPanel();
			ivjaOrderEntryTenderPanel.setName("aOrderEntryTenderPanel");
			ivjaOrderEntryTenderPanel.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
	}
	return ivjaOrderEntryTenderPanel;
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
		// Forces a reload every time, so showScreen below resets the side on each display.
		setForceLoadScreenEverytime(true);		
		setAuthorizeType('T');
		setName("AOrderEntryTenderSellScreen");
		add(getaOrderEntryTenderPanel(), getaOrderEntryTenderPanel().getName());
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
	// The side must be set to sell before showScreen, because the panel is shown with whatever
	// side it holds at that moment.
	this.getaOrderEntryTenderPanel().setSide('S');	
	this.getaOrderEntryTenderPanel().showScreen(this.isCanEntry());
}

}
