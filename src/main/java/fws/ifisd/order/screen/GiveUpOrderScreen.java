/*
 * Hosts one give-up order panel at the top-left of a black 800 by 175 screen with no title bar. An
 * OrdersConfirmT passed to setOrder goes to the panel, and clearing and resizing are delegated to
 * it. The remaining getters return null and the other setters do nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.screen.component.GiveUpOrderPanel;

import java.awt.Color;
import java.awt.LayoutManager;

public class GiveUpOrderScreen extends BaseOrderScreen {
	private GiveUpOrderPanel ivjGiveUpOrderPanel1 = null;
public GiveUpOrderScreen() {
	super();
	initialize();
}
public GiveUpOrderScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * This constructor skips initialize, so no panel is added.
 */
public GiveUpOrderScreen(LayoutManager layout) {
	super(layout);
}
public java.lang.String getAccount() {
	return null;
}
/**
 * Only delegates to the base class.
 */
public String getBackKey() {
	return super.getBackKey();
}
private GiveUpOrderPanel getGiveUpOrderPanel1() {
	if (ivjGiveUpOrderPanel1 == null) {
		try {
			ivjGiveUpOrderPanel1 = new GiveUpOrderPanel();
			ivjGiveUpOrderPanel1.setName("GiveUpOrderPanel1");
			ivjGiveUpOrderPanel1.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGiveUpOrderPanel1;
}
public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
private void handleException(java.lang.Throwable exception) {
}
/**
 * No title bar is turned on and no resize runs here, so the screen keeps the fixed size set below.
 */
private void initialize() {
	
	try {
		setName("GiveUpOrderScreen");
		setBackground(Color.black);	
		setSize(800, 175);
		add(getGiveUpOrderPanel1(), getGiveUpOrderPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public static void main(String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		GiveUpOrderScreen aGiveUpOrderScreen;
		aGiveUpOrderScreen = new GiveUpOrderScreen();
		aFrame.add("Center", aGiveUpOrderScreen);
		aFrame.setSize(aGiveUpOrderScreen.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void removeMessages() {
	getGiveUpOrderPanel1().clear();
}
public void resize() {
	// Only the panel is resized; this screen's own size stays as set in initialize.
	getGiveUpOrderPanel1().resize();
}
public void setAccount(java.lang.String acc) {
}
public void setOrder(Object ord) {
	// Any other type, including null, is ignored.
	if (ord instanceof fws.ifisd.order.data.OrdersConfirmT) {
		// Focus is requested before the order is loaded into the panel.
		getGiveUpOrderPanel1().requestFocus();
		getGiveUpOrderPanel1().setOrderObj((fws.ifisd.order.data.OrdersConfirmT)ord);
	}
}
public void setSymbol(String s) {
}
protected void setTrader(String t) {
}
}
