/*
 * Shows a paged order-enquiry panel under a title bar and a page-control bar. setOrder hands an
 * OrdersConfirmT to the panel and paging is forwarded to it; after each of these the page label is
 * refreshed from the panel's page. The screen turns on the base class's lost-connection request
 * flag. While the connection is lost, removeMessages leaves the panel untouched, and
 * requestMessageLoseConnect passes the panel's current order back to it.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.order.screen.component.HistoryOrderPanel;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class HistoryOrderScreen extends BaseOrderScreen {
	private HistoryOrderPanel ivjHistoryOrderPanel1 = null;
public HistoryOrderScreen() {
	super();
	initialize();
}
public HistoryOrderScreen(MainApplet applet) {
	super(applet);
	initialize();
}
public HistoryOrderScreen(LayoutManager layout) {
	super(layout);
}
public java.lang.String getAccount() {
	return null;
}
private HistoryOrderPanel getHistoryOrderPanel1() {
	if (ivjHistoryOrderPanel1 == null) {
		try {
			ivjHistoryOrderPanel1 = new fws.ifisd.order.screen.component.HistoryOrderPanel();
			ivjHistoryOrderPanel1.setName("HistoryOrderPanel1");
			// Placed 24 pixels down; resize takes the screen height from this panel.
			ivjHistoryOrderPanel1.setLocation(0, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHistoryOrderPanel1;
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
public boolean handleKeyPressed(KeyEvent keyEvent) {
	// The panel sees the key first; the return value comes only from the base class.
	getHistoryOrderPanel1().keyPressed(keyEvent);
	return super.handleKeyPressed(keyEvent);
}
private void initialize() {
	
	try {
		setName("HistoryOrderScreen");
		setBackground(Color.black);
		setShowTitleBar(true);
		setForeground(Color.white);
		setShowPageControlBar(true);
		// Turns on the base class's lost-connection request flag.
		setRequestLoseConnect(true);
		setSize(800,500);
		setTitle("VIEW ORDER ENQUIRY");
		add(getHistoryOrderPanel1(), getHistoryOrderPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public static void main(String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		HistoryOrderScreen aHistoryOrderScreen;
		aHistoryOrderScreen = new HistoryOrderScreen();
		aFrame.add("Center", aHistoryOrderScreen);
		aFrame.setSize(aHistoryOrderScreen.getSize());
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
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void nextPage() {
	getHistoryOrderPanel1().nextPage();
	setPageLabel();
}
public void prevPage() {
	getHistoryOrderPanel1().prevPage();
	setPageLabel();
}
public void removeMessages() {
// While the connection is lost, the panel's messages and contents are kept; otherwise the panel is
// reset, cleared and sent back to page 1.
if(! (MsgManager.getInstance().isLoseConnect()) ) {
	getHistoryOrderPanel1().resetMessage();
	getHistoryOrderPanel1().clear();
	getHistoryOrderPanel1().setPage(1);
}
}
public void requestMessageLoseConnect() {
	// Passes the panel's own current order back through setOrderObj, the same route setOrder uses.
	getHistoryOrderPanel1().setOrderObj(getHistoryOrderPanel1().getOrderObj());
}
public void resize() {
	// Width is kept, and only the height follows the panel.
	setSize(getSize().width, getHistoryOrderPanel1().getSize().height);
}
public void setAccount(java.lang.String acc) {
}
public void setOrder(Object ord) {
	if (ord instanceof fws.ifisd.order.data.OrdersConfirmT) {
		getHistoryOrderPanel1().setOrderObj((fws.ifisd.order.data.OrdersConfirmT)ord);
	}
	// Runs even when the argument is not an OrdersConfirmT, so the label follows the panel's
	// current page either way.
	setPageLabel();
}
public void setPageLabel() {
	// The page number comes from the panel, which holds the paging state.
	this.setPage(getHistoryOrderPanel1().getPage());
}
public void setSymbol(String s) {
}
protected void setTrader(String t) {
}
}
