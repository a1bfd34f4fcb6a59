/*
 * Hosts a single PIN-change panel beneath a title bar. Initialization adds the panel, applies
 * BASE1 colours and sizes the screen from the panel. The other screen operations either forward to
 * the panel or do nothing, and the getters return null.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.screen.component.ChangePinCustomerPanel;

import java.awt.LayoutManager;

public class ChangePinCustomerScreen extends BaseOrderScreen {
private ChangePinCustomerPanel ivjchangePinCustomerPanel = null;
public ChangePinCustomerScreen() {
	super();
	initialize();
}
public ChangePinCustomerScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * This constructor skips initialize, so no panel is added.
 */
public ChangePinCustomerScreen(LayoutManager layout) {
	super(layout);
}
public java.lang.String getAccount() {
	return null;
}
private static void getBuilderData() {
}
/**
 * Created once and reused; resize later fixes its position.
 */
private ChangePinCustomerPanel getchangePinCustomerPanel() {
	if (ivjchangePinCustomerPanel == null) {
		try {
			ivjchangePinCustomerPanel = new fws.ifisd.order.screen.component.ChangePinCustomerPanel();
			ivjchangePinCustomerPanel.setName("changePinCustomerPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchangePinCustomerPanel;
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
private void initialize() {
	
	try {
		setName("ChangePinCustomerScreen");
		setSize(800,185);
		setShowTitleBar(true);
		setAuthorizeType('T');
		setTitle("CHANGE PIN");
		add(getchangePinCustomerPanel(), getchangePinCustomerPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Colours are applied outside the try, so they are set even if adding the panel failed.
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	resize();
}
public static void main(String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		ChangePinCustomerScreen aChangePinCustomerScreen;
		aChangePinCustomerScreen = new ChangePinCustomerScreen();
		aFrame.add("Center", aChangePinCustomerScreen);
		aFrame.setSize(aChangePinCustomerScreen.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// The frame is shown first so its insets are known, then grown by them so the content area
		// keeps the screen's size.
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Resets the panel's message and clears it, without calling the base class version.
 */
public void removeMessages() {
	getchangePinCustomerPanel().resetMessage();
	getchangePinCustomerPanel().clear();
}
public void requestFocus() {
	getchangePinCustomerPanel().requestFocus();
}
public void resize() {
	int gap = 0;
	// Reserves 20 pixels for the bar when either bar is shown; with an 800 by 165 panel and the
	// title bar on, the panel sits at y 20 and the screen becomes 800 by 185.
	gap = (isShowPageControlBar() || isShowTitleBar()) ? 20 : 0;
	getchangePinCustomerPanel().setLocation(0, gap);
	setSize(getchangePinCustomerPanel().getSize().width, getchangePinCustomerPanel().getSize().height + gap);
}
public void setAccount(java.lang.String acc) {
}
public void setOrder(Object ord) {
}
public void setSymbol(String s) {
}
protected void setTrader(String t) {
}
}
