/*
 * Hosts a paged take-up panel below the title bar, with the page control bar shown. initialize
 * sets the title, adds the panel at y 20, applies the BASE1 colours and calls resize. nextPage and
 * prevPage move the panel first, then pass its page number to setPage. Focus, message reset and
 * showScreen are passed on to the panel. The order, account, symbol and trader accessors return
 * null or do nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;

import java.awt.LayoutManager;

public class TakeUpOrderScreen extends fws.ifisd.base.BaseOrderScreen {
	/**
	 * Created by gettakeUpOrderPanel on first use; it stays null until then.
	 */
	private fws.ifisd.order.screen.component.TakeUpOrderPanel takeUpOrderPanel = null;

public TakeUpOrderScreen() {
	super();
	initialize();
}

public TakeUpOrderScreen(MainApplet owner) {
	super(owner);
	initialize();
}

public TakeUpOrderScreen(LayoutManager layout) {
	// Skips initialize, so no panel, title or colours are set up here.
	super(layout);
}

public java.lang.String getAccount() {
	return null;
}

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}

public java.lang.String getSecSymbol() {
	return null;
}
/**
 * Return the takeUpOrderPanel property value.
 * @return fws.ifisd.order.screen.component.TakeUpOrderPanel
 */
private fws.ifisd.order.screen.component.TakeUpOrderPanel gettakeUpOrderPanel() {
	// A failure while building goes to an empty handler, so this can return null; the next call
	// retries.
	if(takeUpOrderPanel == null){
		try{
			takeUpOrderPanel = new fws.ifisd.order.screen.component.TakeUpOrderPanel();
			takeUpOrderPanel.setName("takeUpOrderPanel");
			// The 20-pixel offset leaves room above the panel, and resize counts it in the
			// screen's height.
			takeUpOrderPanel.setLocation(0,20);
		}catch(java.lang.Throwable ivjExc){
			handleException( ivjExc );
		}
	}
	return takeUpOrderPanel;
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
/**
 * Initializes the screen components.
 */
private void initialize() {
	try {
		setName("TakeUpOrderScreen");
		setShowPageControlBar(true);
		setSize(800, 240);
		setShowTitleBar(true);
		setTitle("VIEW TAKE UP");
		add(gettakeUpOrderPanel(), gettakeUpOrderPanel().getName());

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
		// The colours sit outside the try, so they are applied even if adding the panel failed.
		java.awt.Color bColor = getBackground("BASE1");
		java.awt.Color fColor = getForeground("BASE1");
		setBackground(bColor);
		setForeground(fColor);
		// This runs last, so the size comes from the panel after it has been added.
		resize();
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		/* Create the frame */
		java.awt.Frame frame = new java.awt.Frame();
		TakeUpOrderScreen aTakeUpOrderScreen;
		aTakeUpOrderScreen = new TakeUpOrderScreen();
		frame.add("Center", aTakeUpOrderScreen);
		frame.setSize(aTakeUpOrderScreen.getSize());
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

public void nextPage() {
	gettakeUpOrderPanel().nextPage();
	// The label is set after the panel has moved, so it shows the new page number.
	setPageLabel();
	return;
}

public void prevPage() {
	gettakeUpOrderPanel().prevPage();
	setPageLabel();
	return;
}
public void removeMessages() {
	// Only the panel's message is reset; the base screen's removeMessages is not called.
	gettakeUpOrderPanel().resetMessage();
}

public void requestFocus() {
	gettakeUpOrderPanel().requestFocus();
}

public void resize() {
	gettakeUpOrderPanel().resize();
	// The width follows the applet and the height is the panel's bottom edge. For example, a
	// 200-high panel at y 20 gives a height of 220.
	setSize(getApplet().getSize().width,gettakeUpOrderPanel().getLocation().y+gettakeUpOrderPanel().getSize().height);
}

public void setAccount(java.lang.String acc) {

	return;
}

public void setOrder(Object ord) {

// Orders are ignored entirely on this screen.
return;
}

private void setPageLabel() {
	setPage(gettakeUpOrderPanel().getPageNumber());
}

public void setSymbol(String s) {
}

protected void setTrader(java.lang.String t) {
}




public void showScreen(){
	// The base screen is shown before the panel's own showScreen runs.
	super.showScreen();
	gettakeUpOrderPanel().showScreen();
}


}
