/*
 * Shows one account's confirm summary. A credit-available panel sits at the top and a paged
 * summary panel sits below it, inside a base order screen that has title and page-control bars.
 * Private getters build each panel on first use, and initialize adds both panels, stacks them and
 * sizes the screen. setAccount passes the account to both panels. Paging calls move the summary
 * panel, and setPageLabel then copies its page number to the bar. removeMessages resets both
 * panels and returns the summary to page one.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.AccountConfirmSummaryPanel;

public class AccountConfirmSummaryScreen extends fws.ifisd.base.BaseOrderScreen {

	private ACreditAvailablePanel creditAvailablePanel = null;
	private AccountConfirmSummaryPanel accountConfirmSummaryPanel = null;


/**
 * Builds the panels at once through initialize, so both panels are added and laid out before the
 * screen is shown.
 */
public AccountConfirmSummaryScreen() {
	super();
	initialize();
}


/**
 * @param owner fws.ifisd.applet.MainApplet
 */
public AccountConfirmSummaryScreen(MainApplet owner) {
	super(owner);
	initialize();
}


/**
 * Builds the screen without initializing its panels.
 * @param layout java.awt.LayoutManager
 */
public AccountConfirmSummaryScreen(java.awt.LayoutManager layout) {
	// Because initialize is skipped, each panel is created only when its getter is first called.
	super(layout);
}


/**
 * @return java.lang.String
 */
public String getAccount() {
	return null;
}


/**
 * Return the AccountConfirmSummaryPanel property value.
 * @return fws.ifisd.order.screen.component.AccountConfirmSummaryPanel
 */
private AccountConfirmSummaryPanel getAccountConfirmSummaryPanel() {
	
	// Creates the panel once and reuses it afterwards; if the constructor throws, the exception is
	// discarded, the field stays null, null is returned, and the next call tries again.
	if (accountConfirmSummaryPanel == null)
	{
		try {
			accountConfirmSummaryPanel = new AccountConfirmSummaryPanel();
			accountConfirmSummaryPanel.setName("accountConfirmSummaryPanel");
			accountConfirmSummaryPanel.setLocation(0,81);
			
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return accountConfirmSummaryPanel;

}


/**
 * Return the ACreditAvailablePanel property value.
 * @return fws.ifisd.order.screen.component.ACreditAvailablePanel
 */
private ACreditAvailablePanel getCreditAvailablePanel() {
	
	// Same lazy pattern as the summary panel; the credit panel starts 20 pixels down, below the
	// title bar.
	if (creditAvailablePanel == null) {
		try {
			creditAvailablePanel = new ACreditAvailablePanel();
			creditAvailablePanel.setName("CreditAvailablePanel");
			creditAvailablePanel.setLocation(0,20);
		}
		catch(Throwable exc) {
			handleException(exc);
		}
	}
	
	return creditAvailablePanel;
}


/**
 * @return fws.ifisd.order.data.OrdersConfirmT
 */
public OrdersConfirmT getOrder() {
	return null;
}


/**
 * @return java.lang.String
 */
public String getSecSymbol() {
	return null;
}


/**
 * @return java.lang.String
 */
public java.lang.String getTrader() {
	return null;
}


/**
 * Exceptions raised while building the panels are ignored.
 */

private void handleException(Throwable exception) {
}


private void initialize() {
	
	try {
		// Panels are added under their component names, so each name must be set by its getter
		// before the add call reads it.
		setName("AccountConfirmSummaryScreen");
		setShowPageControlBar(true);
		setSize(800,600);
		setShowTitleBar(true);
		add(getCreditAvailablePanel(), getCreditAvailablePanel().getName());
		add(getAccountConfirmSummaryPanel(), getAccountConfirmSummaryPanel().getName());
	} catch (Throwable exc) {
		
		handleException(exc);
	}

	// Runs after the try block, so the credit panel is placed at y 20 and the summary y below is
	// computed from its current size; for example a 40-pixel credit panel puts the summary at 20 +
	// 40 = 60.
	getCreditAvailablePanel().setLocation(0,20);

	// The summary panel sits directly below the credit panel
	getAccountConfirmSummaryPanel().setLocation(0,
							getCreditAvailablePanel().getLocation().y +
							 getCreditAvailablePanel().getSize().height);

	// Colours come from the applet's BASE1 colour field, so getApplet must already return the
	// owning applet here.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	setTitle("ACCOUNT CONFIRM SUMMARY");
	// Recomputes the screen size from both panels now that they are placed.
	resize();
	
}


/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */

public static void main(java.lang.String[] args) {
	try {
		// Runs the screen alone in a frame; the frame is grown by its insets only after show,
		// because insets are known once the frame is displayed.
		java.awt.Frame frame = new java.awt.Frame();
		fws.ifisd.order.screen.AccountConfirmSummaryScreen aAccountConfirmSummaryScreen;
		aAccountConfirmSummaryScreen = new fws.ifisd.order.screen.AccountConfirmSummaryScreen();
		frame.add("Center", aAccountConfirmSummaryScreen);
		frame.setSize(aAccountConfirmSummaryScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0);};});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}


public void nextPage() {
	// The summary panel owns the page number, and the bar label is refreshed from it after each
	// move.
	getAccountConfirmSummaryPanel().nextPage();
	setPageLabel();
}


public void prevPage() {
	getAccountConfirmSummaryPanel().prevPage();
	setPageLabel();
}


public void removeMessages() {
	super.removeMessages();
	getCreditAvailablePanel().resetMessage();
	getCreditAvailablePanel().clear();
	// Returning the summary to page 1 before cancelling its pending request and clearing its
	// detail leaves the next load starting from the first page.
	getAccountConfirmSummaryPanel().setPage(1);
	getAccountConfirmSummaryPanel().cancelRequest();
	getAccountConfirmSummaryPanel().clearDetail();
}


public void resize() {
	// Width follows the summary panel, and height adds 20 pixels to both panel heights; for
	// example 40 + 500 gives 10*2 + 40 + 500 = 560.
	setSize(getAccountConfirmSummaryPanel().getSize().width,
		10*2 + getCreditAvailablePanel().getSize().height
		 + getAccountConfirmSummaryPanel().getSize().height );

}


/**
 * @param acc java.lang.String
 */
public void setAccount(String acc) {
	
	// Both panels get the same account id, and the page label is refreshed afterwards because the
	// summary panel may change its page.
	getCreditAvailablePanel().setAccID(acc);
	getAccountConfirmSummaryPanel().setAccID(acc);
	setPageLabel();
}


/**
 * @param ord java.lang.Object
 */
public void setOrder(Object ord) {}


/**
 * Shows the summary panel's current page in the page control bar.
 */
private void setPageLabel() {
	setPage(getAccountConfirmSummaryPanel().getPage());
}


/**
 * @param s java.lang.String
 */
public void setSymbol(String s) {}


/**
 * @param t java.lang.String
 */
protected void setTrader(java.lang.String t) {}
}
