/*
 * Presents a paged block-trade panel, 800 by 500, under a title bar, with the page control bar
 * shown. Key presses go to the panel first, and the base screen sees only keys the panel does not
 * handle. setOrder gives an OrdersConfirmT to the panel, then requests focus for the screen.
 * removeMessages runs the base cleanup, then resets the panel's message, clears the panel and puts
 * it back on page 1. nextPage and prevPage move the panel, then pass its page to setPage.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class ViewBlockTradeForDEScreen extends fws.ifisd.base.BaseOrderScreen {
	/**
	 * This field has the same name as its type. It is built once by getViewBlockTradeForDEPanel.
	 */
	private fws.ifisd.order.screen.component.ViewBlockTradeForDEPanel ViewBlockTradeForDEPanel = null;

public ViewBlockTradeForDEScreen() {
	super();
	initialize();
}

public ViewBlockTradeForDEScreen(LayoutManager layout) {
	// Skips initialize, so nothing is added or coloured here.
	super(layout);
}

public ViewBlockTradeForDEScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * Return the ViewBlockTradeForDEPanel property value.
 * @return fws.ifisd.order.screen.component.ViewBlockTradeForDEPanel
 */
private fws.ifisd.order.screen.component.ViewBlockTradeForDEPanel getViewBlockTradeForDEPanel() {
	// Lazy creation; a Throwable goes to an empty handler, so null can come back and a later call
	// tries again.
	if(ViewBlockTradeForDEPanel == null){
		try{
			ViewBlockTradeForDEPanel = new fws.ifisd.order.screen.component.ViewBlockTradeForDEPanel();
			ViewBlockTradeForDEPanel.setName("ViewBlockTradeForDEPanel");
			ViewBlockTradeForDEPanel.setLocation(0,24);
			// The panel is set to accept focus, which setOrder relies on when it calls
			// requestFocus.
			ViewBlockTradeForDEPanel.setEnableFocus(true);
		}catch(java.lang.Throwable ivjExc){
			handleException( ivjExc );
		}
	}
	return ViewBlockTradeForDEPanel;
} 
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		/* Create the frame */
		java.awt.Frame frame = new java.awt.Frame();
		ViewBlockTradeForDEScreen aViewBlockTradeForDEScreen;
		aViewBlockTradeForDEScreen = new ViewBlockTradeForDEScreen();
		frame.add("Center", aViewBlockTradeForDEScreen);
		frame.setSize(aViewBlockTradeForDEScreen.getSize());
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

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}

public void setOrder(Object ord) {
	if (ord instanceof fws.ifisd.order.data.OrdersConfirmT){
		getViewBlockTradeForDEPanel().setOrderObj((fws.ifisd.order.data.OrdersConfirmT) ord);
		// Focus is requested after the order is set; this calls the screen's inherited
		// requestFocus, not the panel's.
		requestFocus();
	}
}

public java.lang.String getAccount() {
	return null;
}

public java.lang.String getSecSymbol() {
	return null;
}

public java.lang.String getTrader() {
	return null;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	
}

// The panel gets the key first; only keys it leaves unhandled go to the base screen.
@Override
public boolean handleKeyPressed(KeyEvent keyEvent) {
	// If the panel handles the key, the result is false. Otherwise the base screen's result is
	// returned.
	if (!getViewBlockTradeForDEPanel().handleKeyPressed(keyEvent)){
		return super.handleKeyPressed(keyEvent);
	} else
		return false;
}

/**
 * Initializes the screen components.
 */
private void initialize() {
	try {
		setName("ViewBlockTradeForDEScreen");
		setShowPageControlBar(true);
		// The screen starts at 800 by 500, and initialize never calls resize.
		setSize(800, 500);
		setShowTitleBar(true);
		add(getViewBlockTradeForDEPanel(), getViewBlockTradeForDEPanel().getName());
		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Title and colours are set outside the try, so they apply even if adding the panel failed.
	setTitle("VIEW BLOCKTRADE FOR DE");
	// Screen colours come from the applet's BASE1 colour field. Only the panel gets the FORE4
	// foreground.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	getViewBlockTradeForDEPanel().setForeground(getForeground("FORE4"));
}

public void manageParameters() {
return;
}

public void removeMessages() {
	// Base cleanup runs first. Then the panel's message is reset, its contents are cleared and it
	// goes back to page 1.
	super.removeMessages();

	getViewBlockTradeForDEPanel().resetMessage();
	getViewBlockTradeForDEPanel().clear();
	getViewBlockTradeForDEPanel().setPage(1);
	

}

public void nextPage() {
	getViewBlockTradeForDEPanel().nextPage();
	setPageLabel();
	return;
}

public void prevPage() {
	getViewBlockTradeForDEPanel().prevPage();
	setPageLabel();
	return;
}

private void setPageLabel() {
	// The panel's current page is passed to setPage, so the display follows the panel after each
	// move.
	setPage(getViewBlockTradeForDEPanel().getPage());
}

public void setAccount(java.lang.String acc) {
return;
}

public void setSymbol(String s) {
return;
}

protected void setTrader(java.lang.String t) {
return;
}

public void resize() {

	int y = getViewBlockTradeForDEPanel().getLocation().y + getViewBlockTradeForDEPanel().getSize().height;
	// The height is the panel's bottom edge minus 25 and the width is kept. For example, a
	// 400-high panel at y 24 gives 424 − 25 = 399.
	setSize(getSize().width, y-25);
}

public void update(Observable o, Object obj) {

super.update(o,obj);
}
public String getBackKey(){
	return super.getBackKey();
}

}
