/*
 * Shows one wizard panel that fills an 800x600 screen and is tied back to this screen and its tab
 * reference. The order accessors return null and the setters do nothing. Key handling can set two
 * dialog-suppression flags on the current user and consumes the digit keys 1 to 9. The tab
 * reference has to be stored before initialize runs, because the panel receives it when it is
 * created.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;

public class WizardScreen extends BaseOrderScreen {
	private fws.ifisd.order.screen.component.WizardPanel ivjwizardPanel = null;
    private String tabRef;

public WizardScreen() {
	super();
	initialize();
}


public WizardScreen(MainApplet owner) {
	super(owner);
	initialize();
}

public WizardScreen(MainApplet owner, String tabname) {
    super(owner);
    // The tab reference is set before initialize because getwizardPanel passes getTabRef() to the
    // panel constructor; if the order were swapped, the panel would get null.
    setTabRef(tabname);
    initialize();
}


/**
 * WizardScreen constructor comment.
 * @param layout java.awt.LayoutManager
 */
public WizardScreen(java.awt.LayoutManager layout) {
	// This is the only constructor that skips initialize, so a screen built this way has no wizard
	// panel and keeps the layout's default size.
	super(layout);
}


@Override
public String getAccount() {
	return null;
}

@Override
public OrdersConfirmT getOrder() {
	return null;
}

@Override
public String getSecSymbol() {
	return null;
}

public String getTabRef() {
    return tabRef;
}

@Override
public String getTrader() {
	return null;
}


/**
 * Return the wizardPanel property value.
 * @return fws.ifisd.order.screen.component.WizardPanel
 */
private fws.ifisd.order.screen.component.WizardPanel getwizardPanel() {
	// The panel is created once and then reused. If its constructor throws, handleException
	// discards the error, null is returned, and the next call tries again.
	if (ivjwizardPanel == null) {
		try {
			ivjwizardPanel = new fws.ifisd.order.screen.component.WizardPanel(this, getTabRef());
			ivjwizardPanel.setName("wizardPanel");
			ivjwizardPanel.setBounds(0, 0, 800, 600);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjwizardPanel;
}


/**
 * Exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Method to handle events for the KeyListener interface.
 * @param e java.awt.event.KeyEvent
 */
@Override
protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
	// Only authorize type 'V' changes anything here: it tells the current user object not to show
	// the unauthorized-account and invalid-account dialogs. Other types fall through to the key
	// check.
	switch (getAuthorizeType()) {
		case 'V':
			getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
			getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
			break;
	}

	// Digits 1-9, on the number row and the numeric keypad, are consumed
	switch (e.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_NUMPAD1:
		case java.awt.event.KeyEvent.VK_NUMPAD2:
		case java.awt.event.KeyEvent.VK_NUMPAD3:
		case java.awt.event.KeyEvent.VK_NUMPAD4:
		case java.awt.event.KeyEvent.VK_NUMPAD5:
		case java.awt.event.KeyEvent.VK_NUMPAD6:
		case java.awt.event.KeyEvent.VK_NUMPAD7:
		case java.awt.event.KeyEvent.VK_NUMPAD8:
		case java.awt.event.KeyEvent.VK_NUMPAD9:
			return true;

		case java.awt.event.KeyEvent.VK_1:
		case java.awt.event.KeyEvent.VK_2:
		case java.awt.event.KeyEvent.VK_3:
		case java.awt.event.KeyEvent.VK_4:
		case java.awt.event.KeyEvent.VK_5:
		case java.awt.event.KeyEvent.VK_6:
		case java.awt.event.KeyEvent.VK_7:
		case java.awt.event.KeyEvent.VK_8:
		case java.awt.event.KeyEvent.VK_9:
			return true;
	}
	// Every other key, including 0 on either row, is left for normal handling.
	return false;
}
	
/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("WizardScreen");
		setSize(800, 600);
		// The second getwizardPanel call returns the same instance. If creation had failed,
		// getName would throw on null, and the catch below would discard that error, leaving the
		// screen empty.
		add(getwizardPanel(), getwizardPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		WizardScreen aWizardScreen;
		aWizardScreen = new WizardScreen();
		frame.add("Center", aWizardScreen);
		frame.setSize(aWizardScreen.getSize());
	    frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// The frame is shown before its insets are read because insets are only reliable once the
		// frame is displayed. The size is then grown so the content area stays 800x600; with
		// insets of 30 top and 4 elsewhere, it becomes 808x638.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
@Override
public void resize() {
}
/**
 * @param acc java.lang.String
 */
@Override
public void setAccount(String acc) {}
@Override
public void setOrder(Object ord) {	}
@Override
public void setSymbol(String s) {}

public void setTabRef(String newTabRef) {
    tabRef = newTabRef;
}

/**
 * Sets the trader property (java.lang.String) value.
 * @param t The new value for the property.
 */
@Override
protected void setTrader(String t) {}
}
