/*
 * Shows one account filter panel on a black screen with white text, and passes the account, focus
 * and key input to it. initialize adds the panel at 800 by 180 and sets the force-load-every-time
 * flag. resize then spans the applet's width at the panel's height.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AFilterAccountPanel;

import java.awt.Color;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BFilterAccountScreen extends BaseOrderScreen {
	/**
	 * Created lazily by getFilterAccountPanel1; getAccount, setAccount, requestFocus and key
	 * handling all go to it.
	 */
	private AFilterAccountPanel filterAccountPanel1 = null;

public BFilterAccountScreen() {
	super();
	initialize();
}
public BFilterAccountScreen(LayoutManager layout) {
	super(layout);
}
public BFilterAccountScreen(MainApplet owner) {
    super(owner);
    initialize();
}
public String getAccount() {
    return getFilterAccountPanel1().getAccID();
}
private static void getBuilderData() {
}
/**
 * Return the filterAccountPanel1 property value.
 * @return fws.ifisd.order.screen.component.AFilterAccountPanel
 */
private AFilterAccountPanel getFilterAccountPanel1() {
	if (filterAccountPanel1 == null) {
		try {
			filterAccountPanel1 = new AFilterAccountPanel();
			filterAccountPanel1.setName("FilterAccountPanel1");
			filterAccountPanel1.setBounds(0, 0, 800, 180);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return filterAccountPanel1;
}
public OrdersConfirmT getOrder() {
	return null;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
private void handleException(Throwable exception) {}
/**
 * Override key action
 * @param e KeyEvent
 * @return boolean if handled key then return true else return false
 */
@Override
protected boolean handleKeyPressed(KeyEvent e) {
    // For authorize type V, the current user is flagged so the unauthorized-account and
    // invalid-account dialogs are not shown, and this happens before the panel sees the key.
    switch(getAuthorizeType()) {
        case 'V':
            getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
            getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
            break;
        default:
            break;
    }
    // The returned value reflects only the panel's handling; checkBackKey runs afterwards whether
    // or not the panel consumed the key.
    boolean isConsume = getFilterAccountPanel1().handleKeyPressed(e);
	checkBackKey(e);
    return isConsume;
}
private void initialize() {
	try {
		setName("AFilterAccountScreen");
		setForceLoadScreenEverytime(true);
		setLayout(null);
		this.setBackground(Color.black);
		this.setForeground(Color.white);
		add(getFilterAccountPanel1(), getFilterAccountPanel1().getName());
	} catch (Throwable exception) {
		handleException(exception);
	}
    getFilterAccountPanel1().resize();
}
public static void main(String[] args) {
	try {
		Frame frame = new Frame();
		BFilterAccountScreen aAFilterAccountScreen;
		aAFilterAccountScreen = new BFilterAccountScreen();
		frame.add("Center", aAFilterAccountScreen);
		frame.setSize(aAFilterAccountScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.BFilterAccountScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Gives the focus to the filter panel.
 */
public void requestFocus() {
	getFilterAccountPanel1().requestFocus();
}
public void resize() {
            // Width follows the applet and height follows the panel.
            this.setSize(getApplet().getSize().width, getFilterAccountPanel1().getSize().height);
}
public void setAccount(String acc) {
    getFilterAccountPanel1().setAccID(acc);
}
public void setOrder(Object ord) {}
public void setSymbol(String s) {}
public void setTrader(String t) {}
}
