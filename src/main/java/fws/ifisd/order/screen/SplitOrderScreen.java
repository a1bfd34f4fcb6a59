/*
 * Hosts one split-order panel in a base order screen, with the screen sized to match the panel.
 * The no-argument and MainApplet constructors run initialize, which adds the panel and sizes the
 * screen to it. setOrder passes an OrdersConfirmT to the panel, and removeMessages clears the
 * panel and sizes the screen again. The getters for account, order, symbol and trader return null,
 * and their setters are empty.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;

import java.awt.LayoutManager;

public class SplitOrderScreen  extends fws.ifisd.base.BaseOrderScreen {
	
	/**
	 * Built on the first call to getSplitOrderPanel1 and reused after that; it is null until then.
	 */
	private fws.ifisd.order.screen.component.SplitOrderPanel splitOrderPanel1 = null;

public SplitOrderScreen() {
	super();
	initialize();
}

public SplitOrderScreen(MainApplet owner) {
	super(owner);
	initialize();
}

public SplitOrderScreen(LayoutManager layout) {
	// This constructor skips initialize, so the panel is not added here and the screen is not
	// sized.
	super(layout);
}


public java.lang.String getAccount() {
	return null;
}


//getBackKey Overriden
public java.lang.String  getBackKey(){
	return super.getBackKey();
}


public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}

public java.lang.String getSecSymbol() {
	return null;
}
/**
 * Return the splitOrderPanel property value.
 * @return fws.ifisd.order.screen.component.SplitOrderPanel
 */
private fws.ifisd.order.screen.component.SplitOrderPanel getSplitOrderPanel1() {
	// If building the panel throws, handleException gets the Throwable and does nothing with it,
	// so null can be returned; the next call tries again.
	if(splitOrderPanel1 == null){
		try{
			splitOrderPanel1 = new fws.ifisd.order.screen.component.SplitOrderPanel();
			splitOrderPanel1.setName("SplitOrderPanel1");
			splitOrderPanel1.setLocation(0,0);
		}catch(java.lang.Throwable ivjExc){
			handleException( ivjExc );
		}
	}
	return splitOrderPanel1;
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
		setName("SplitOrderScreen");
		setSize(800, 240);
		// getSplitOrderPanel1 is called twice here but builds the panel only once. The panel's
		// name is used as the add constraint.
		add(getSplitOrderPanel1(), getSplitOrderPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
		// This runs outside the try, so the screen takes the panel's size and the 800 by 240 set
		// above is replaced.
		resize();
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone launcher. The frame is sized to the screen, then grown by its insets after
	// show(). For example, a 240-high screen with a 30 top inset and a 4 bottom inset gives a
	// frame 274 high.
	try {
		/* Create the frame */
		java.awt.Frame frame = new java.awt.Frame();
		SplitOrderScreen aSplitOrderScreen;
		aSplitOrderScreen = new SplitOrderScreen();
		frame.add("Center", aSplitOrderScreen);
		frame.setSize(aSplitOrderScreen.getSize());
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


	// The panel is cleared before resize, so the screen follows any change in the panel's size.
	getSplitOrderPanel1().clear();
	resize();
}

public void resize() {

	// The panel sits at 0,0, so the screen takes the panel's width and height with no offset.
	setSize(getSplitOrderPanel1().getSize().width, getSplitOrderPanel1().getSize().height);
}


public void setAccount(java.lang.String acc) {
}

public void setOrder(Object ord) {
	// Any other type, including null, is ignored.
	if (ord instanceof fws.ifisd.order.data.OrdersConfirmT){
		
		// Focus goes to the panel before the order is handed to it.
		getSplitOrderPanel1().requestFocus();
		getSplitOrderPanel1().setOrderObj((fws.ifisd.order.data.OrdersConfirmT) ord);
	}
}


public void setSymbol(String s) {
}


protected void setTrader(java.lang.String t) {
}
}
