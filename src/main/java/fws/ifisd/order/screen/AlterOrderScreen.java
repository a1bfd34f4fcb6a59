/*
 * Builds an 800x200 alter-order screen with an AlterOrderPanel at the top and a
 * QueryOrderInfoPanel at y=125, both created on first use. setOrder decides which one the user
 * works with. A non-null order, while the applet allows opening the order-entry sub-key, fills the
 * alter panel in mode 1. A done query panel leads to mode 0. Otherwise the query panel is shown
 * for input. handleKeyPressed feeds into that choice by clearing the applet flag when a valid key
 * is not a view-order sub-key.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.screen.component.AlterOrderPanel;
import fws.ifisd.order.screen.component.QueryOrderInfoPanel;
import fws.ifisd.utils.CheckKey;

import java.awt.event.KeyEvent;

public class AlterOrderScreen extends BaseOrderScreen {
	private AlterOrderPanel alterOrderPanel = null;
	private QueryOrderInfoPanel queryOrderInfoPanel = null;

public AlterOrderScreen() {
	super();
	initialize();
}
public AlterOrderScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * initialize is not called here, so a screen built with a layout starts with no children, no size
 * and no title.
 */
public AlterOrderScreen(java.awt.LayoutManager layout) {
	super(layout);
}

public String getAccount() {
	return null;
}

/** 
 * Return the alterOrderPanel property value.
 * @return fws.ifisd.order.screen.component.AlterOrderPanel
 */
private AlterOrderPanel getalterOrderPanel() {
	// Lazy creation. The handler swallows exceptions, so a failed construction returns null and is
	// retried on the next call.
	if (alterOrderPanel == null) {
		try {
			alterOrderPanel = new AlterOrderPanel();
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
			queryOrderInfoPanel = new QueryOrderInfoPanel();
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
    keytext = java.awt.event.KeyEvent.getKeyText(e.getKeyCode());
    // Removes a leading "NumPad " (seven characters), so a keypad key's name reduces to its bare
    // label, such as "NumPad 7" becoming "7".
    if (keytext.indexOf("NumPad ") == 0) {
     keytext = keytext.substring(7);
    }
    // Only a mask of exactly Shift, Ctrl or Alt names a modifier. An empty or combined mask keeps
    // modify as the empty string.
    switch(e.getModifiers()){
        case KeyEvent.SHIFT_MASK: modify ="Shift";break;
        case KeyEvent.CTRL_MASK: modify ="Ctrl";break;
        case KeyEvent.ALT_MASK: modify ="Alt";break;
    }
    // skip if modify is key
    if(!modify.equals(KeyEvent.getKeyText(e.getKeyCode())))
    {
        // Prefixes the modifier name to the key name. Shift with A, for example, becomes
        // "Shift+A".
        if (e.getModifiers() != 0) keytext = modify + "+" + keytext;                            
        // When the key is valid but not a view-order sub-key, the applet flag is cleared. setOrder
        // then cannot take its mode 1 branch until something sets the flag again.
        if(CheckKey.isValidKey(e)&&(!this.getApplet().isSubKeyOfViewOrd(keytext))){
            this.getApplet().setCanOpenOrderEntrySubKey(false);
        }	    
    }
    // The base class always gets the event after the check, whatever its outcome.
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

		AlterOrderScreen aAlterOrderScreen;
		aAlterOrderScreen = new AlterOrderScreen();
		frame.add("Center", aAlterOrderScreen);
		frame.setSize(aAlterOrderScreen.getSize()); 
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) { 
				System.exit(0); 
			};
		});
		// show creates the native frame so its insets become available. The size is then grown by
		// them, leaving the screen area at its own size.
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
 * Both loading branches cast obj, so callers must pass an OrdersConfirmT or null.
 */
public void setOrder(Object obj) {
	// Visible and cleared up front, so leftovers from a previous order never reach any branch.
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
		// The done state is reset before the query panel is hidden and the order is loaded in mode
		// 0. A null obj is passed through unchanged.
		getqueryOrderInfoPanel().clearDone();
		getqueryOrderInfoPanel().setVisible(false);		
		getalterOrderPanel().setMode(0);
		getalterOrderPanel().setOrderInfo( (fws.ifisd.order.data.OrdersConfirmT) obj );
	} 
	else
	{			
		// Fallback when there is neither a usable order nor a done query: the alter panel is
		// emptied and input focus moves to the query panel.
		getalterOrderPanel().setOrderInfo(null);
		getqueryOrderInfoPanel().setVisible(true);
		getqueryOrderInfoPanel().requestFocus();
	}
}
public void setSymbol(String symbol) {}
protected void setTrader(String trader) {}
}
