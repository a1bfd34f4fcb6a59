/*
 * Builds an 800x200 alter-order screen that holds two panels, each created lazily: an alter-order
 * panel at y=0 and a query panel at y=125. setOrder chooses one of three paths. It fills the alter
 * panel in mode 1 when it is given an order and the applet's order-entry sub-key flag is set. It
 * fills it in mode 0 once the query panel reports done. Otherwise it shows and focuses the query
 * panel. handleKeyPressed can clear that applet flag, so earlier key presses decide which path the
 * next setOrder call takes.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.screen.component.AlterOrderInvestorPanel;
import fws.ifisd.order.screen.component.QueryOrderInfoPanel;
import fws.ifisd.utils.CheckKey;

import java.awt.event.KeyEvent;

public class AlterOrderInvestorScreen extends BaseOrderScreen {
	private AlterOrderInvestorPanel alterOrderPanel = null;
	private QueryOrderInfoPanel queryOrderInfoPanel = null;

public AlterOrderInvestorScreen() {
	super();
	initialize();
}
public AlterOrderInvestorScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * Unlike the other two constructors, this one does not call initialize, so no panels are added and
 * the title is not set.
 */
public AlterOrderInvestorScreen(java.awt.LayoutManager layout) {
	super(layout);
}

public String getAccount() {
	return null;
}

/** 
 * Return the alterOrderPanel property value.
 * @return fws.ifisd.order.screen.component.AlterOrderInvestorPanel
 */
private AlterOrderInvestorPanel getalterOrderPanel() {
	// Created once and cached. If construction throws, the exception is swallowed and the field
	// stays null, so the method returns null and the next call tries again.
	if (alterOrderPanel == null) {
		try {
			alterOrderPanel = new fws.ifisd.order.screen.component.AlterOrderInvestorPanel();
			alterOrderPanel.setName("alterOrderPanel");
			alterOrderPanel.setLocation(0,0);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return alterOrderPanel;
}

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}

/** 
 * Return the queryOrderInfoPanel property value.
 * @return fws.ifisd.order.screen.component.QueryOrderInfoPanel
 */
private QueryOrderInfoPanel getqueryOrderInfoPanel() {
	if (queryOrderInfoPanel == null) {
		try {
			queryOrderInfoPanel = new fws.ifisd.order.screen.component.QueryOrderInfoPanel();
			queryOrderInfoPanel.setName("queryOrderInfoPanel");
			queryOrderInfoPanel.setLocation(0,125);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return queryOrderInfoPanel;
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	return null;
}

/**
 * Exceptions are ignored.
 */
private void handleException(Throwable exception) {

}

public boolean handleKeyPressed(KeyEvent e) {
    String modify="";
    String keytext="";
    // getKeyText gives a display name for the key code. A name that starts with "NumPad " loses
    // those seven characters, so "NumPad 5" becomes "5".
    keytext = java.awt.event.KeyEvent.getKeyText(e.getKeyCode());
    if (keytext.indexOf("NumPad ") == 0) {
     keytext = keytext.substring(7);
    }
    // modify gets a name only when the mask is exactly Shift, Ctrl or Alt. No modifiers, or
    // several together, leave modify empty.
    switch(e.getModifiers()){
        case KeyEvent.SHIFT_MASK: modify ="Shift";break;
        case KeyEvent.CTRL_MASK: modify ="Ctrl";break;
        case KeyEvent.ALT_MASK: modify ="Alt";break;
    }
    // skip if modify is key
    if(!modify.equals(KeyEvent.getKeyText(e.getKeyCode())))
    {
        // Builds the text that is checked against the view-order sub-keys. For example, Ctrl held
        // with F gives "Ctrl+F", and a plain F stays "F".
        if (e.getModifiers() != 0) keytext = modify + "+" + keytext;                            
        // Clearing the applet flag here means the next setOrder call with a non-null order skips
        // mode 1 and falls through to the query-panel branches.
        if(CheckKey.isValidKey(e)&&(!this.getApplet().isSubKeyOfViewOrd(keytext))){
            this.getApplet().setCanOpenOrderEntrySubKey(false);
        }	    
    }
    // The base class always receives the event, whether or not the flag was changed.
    return super.handleKeyPressed(e);
}

/** 
 * Initializes the screen.
 */
private void initialize() {
	try {
		setName("AlterOrderScreen");
		setSize(800,200);
		this.setShowTitleBar(true);
		
		this.setTitle("Alter Order ");		
						
		add(getqueryOrderInfoPanel(), getqueryOrderInfoPanel().getName());
		add(getalterOrderPanel(), getalterOrderPanel().getName());
			
	} catch (Throwable e) {
		handleException(e);
	}
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();

		AlterOrderInvestorScreen aAlterOrderScreen;
		aAlterOrderScreen = new AlterOrderInvestorScreen();
		frame.add("Center", aAlterOrderScreen);
		// The frame first takes the screen's 800x200 size. Insets are known only after show
		// creates the native window, so they are then added and the content area keeps that size.
		frame.setSize(aAlterOrderScreen.getSize()); 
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
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

public void removeMessages() {
	getalterOrderPanel().resetMessage();
}

public void resize() {}
public void setAccount(String account) {
	
}
/**
 * obj must be null or an OrdersConfirmT, because both filling branches cast it.
 */
public void setOrder(Object obj) {
	// The alter panel is made visible and cleared before any branch runs, so every path starts
	// from an empty panel.
	getalterOrderPanel().setVisible(true);
	getalterOrderPanel().clear();
	if ((obj!=null) && this.getApplet().isCanOpenOrderEntrySubKey())
	{
		getqueryOrderInfoPanel().setVisible(false);
		getalterOrderPanel().setMode(1);
		getalterOrderPanel().setOrderInfo( (fws.ifisd.order.data.OrdersConfirmT) obj );		
	}
	else if ((getqueryOrderInfoPanel().isDone()))
	{		
		// The query panel's done state is cleared and the panel hidden before the order is loaded
		// in mode 0. obj may be null on this path.
		getqueryOrderInfoPanel().clearDone();
		getqueryOrderInfoPanel().setVisible(false);		
		getalterOrderPanel().setMode(0);
		getalterOrderPanel().setOrderInfo( (fws.ifisd.order.data.OrdersConfirmT) obj );
	} 
	else
	{			
		// Neither condition held, so the alter panel is given no order and the query panel is
		// shown and takes focus for input.
		getalterOrderPanel().setOrderInfo(null);
		getqueryOrderInfoPanel().setVisible(true);
		getqueryOrderInfoPanel().requestFocus();
	}
}
public void setSymbol(String symbol) {}
protected void setTrader(String trader) {}
}
