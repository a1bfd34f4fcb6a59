/*
 * Shows a cancel-order panel together with a hidden query panel, and setOrder decides which of
 * them the user works with. A supplied order is shown directly in mode 1 only while the applet
 * allows opening the order-entry sub key. A finished query puts its order in mode 0; otherwise the
 * query panel is shown and focused. handleKeyPressed withdraws that applet permission for valid
 * keys that are not view-order sub keys, then defers to the base screen.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACancelOrderPanel;
import fws.ifisd.order.screen.component.QueryOrderInfoPanel;
import fws.ifisd.utils.CheckKey;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AActiveOrderScreen extends BaseOrderScreen {
	/** 
	 * This field was generated for property ACancelOrderPanel.
	 */
	private ACancelOrderPanel ivjACancelOrderPanel = null;
	private QueryOrderInfoPanel ivjQueryOrderInfoPanel = null;

	public AActiveOrderScreen() {
		super();
		initialize();
	}

	public AActiveOrderScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public AActiveOrderScreen(LayoutManager layout) {
		super(layout);
	}
	/**
	 * Return the ACancelOrderPanel property value.
	 * @return fws.ifisd.order.screen.component.ACancelOrderPanel
	 */
	private ACancelOrderPanel getACancelOrderPanel() {
		if (ivjACancelOrderPanel == null) {
			try {
				ivjACancelOrderPanel = new ACancelOrderPanel();
				ivjACancelOrderPanel.setName("ACancelOrderPanel");
				// Default and active column settings start with the same ten entries.
				String[] ivjLocal47columnSettingDefault = { "OrderNumber,80,L","Account,80,L","Side,45,C","Symbol,160,L,INSTRUMENT","Volume,70,L,QTY","OrderPrice,90,L","TotalMatch,80,R,MATCHED","UnMatch,75,R","Condition,35,C,CON.","OrderType,35,C,OT" };
				ivjACancelOrderPanel.setColumnSettingDefault(ivjLocal47columnSettingDefault);
				String[] ivjLocal47columnSettings = { "OrderNumber,80,L","Account,80,L","Side,45,C","Symbol,160,L,INSTRUMENT","Volume,70,L,QTY","OrderPrice,90,L","TotalMatch,80,R,MATCHED","UnMatch,75,R","Condition,35,C,CON.","OrderType,35,C,OT" };
				ivjACancelOrderPanel.setColumnSettings(ivjLocal47columnSettings);
				ivjACancelOrderPanel.setLocation(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjACancelOrderPanel;
	}
	public String getAccount() {
		return null;
	}
	private static void getBuilderData() {
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	/**
	 * Return the QueryOrderInfoPanel property value.
	 * @return fws.ifisd.order.screen.component.QueryOrderInfoPanel
	 */
	private QueryOrderInfoPanel getQueryOrderInfoPanel() {
		if (ivjQueryOrderInfoPanel == null) {
			try {
				ivjQueryOrderInfoPanel = new QueryOrderInfoPanel();
				ivjQueryOrderInfoPanel.setName("QueryOrderInfoPanel");
				// Positioned at y 42 and hidden until setOrder needs a query.
				ivjQueryOrderInfoPanel.setLocation(0, 42);
				ivjQueryOrderInfoPanel.setEnableATO(true);

				ivjQueryOrderInfoPanel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQueryOrderInfoPanel;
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
	 * Disallows opening the order entry sub key when a valid key that is not
	 * a view-order sub key is pressed.
	 */
	public boolean handleKeyPressed(KeyEvent e) {

		String modify = "";
		String keytext = "";
		keytext = KeyEvent.getKeyText(e.getKeyCode());

		// Strips the seven-character "NumPad " prefix, so "NumPad 5" becomes "5" and matches the
		// plain key name.
		if (keytext.indexOf("NumPad ") ==0 ) keytext = keytext.substring(7);

		// Only a single Shift, Ctrl or Alt mask sets a prefix; any other modifier value leaves
		// modify empty.
		switch (e.getModifiers()) {
			case java.awt.event.InputEvent.SHIFT_MASK :
				modify = "Shift";
				break;
			case java.awt.event.InputEvent.CTRL_MASK :
				modify = "Ctrl";
				break;
			case java.awt.event.InputEvent.ALT_MASK :
				modify = "Alt";
				break;
		}
		// When the pressed key is itself the modifier, such as Shift alone, no prefix is added and
		// the permission check is skipped. Otherwise a 5 pressed with Ctrl becomes "Ctrl+5" before
		// the sub-key lookup.
		if (!modify.equals(KeyEvent.getKeyText(e.getKeyCode()))) {

			if ( e.getModifiers() != 0 )
				keytext = modify + "+" +keytext;

		if (CheckKey.isValidKey(e))
		   if ( !getApplet().isSubKeyOfViewOrd(keytext)) {
			getApplet().setCanOpenOrderEntrySubKey(false);

			 }
		}

		// The base screen handles every key, whether or not the permission changed.
		return super.handleKeyPressed(e);
	}
	/**
	 * initialize class 
	 */
	private void initialize() {
		try {
			setName("ACancelOrderScreen");
			setLaterBackKey( true);
			setSize(800, 69);
			// The query panel is added before the cancel panel; both take the fixed locations set
			// in their getters.
			add(getQueryOrderInfoPanel(), getQueryOrderInfoPanel().getName());
			add(getACancelOrderPanel(), getACancelOrderPanel().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame aFrame = new Frame();
			ACancelOrderScreen aACancelOrderScreen;
			aACancelOrderScreen = new ACancelOrderScreen();
			aFrame.add("Center", aACancelOrderScreen);
			aFrame.setSize(aACancelOrderScreen.getSize());
				aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) { 
						System.exit(0);
						}
					});
			aFrame.show();
			// After the frame is shown its insets are known, so it is enlarged by them to keep the
			// full content area.
			Insets insets = aFrame.getInsets();
				aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	public void removeMessages() {
		// Clears the order panel's messages and hides the query panel again.
		getACancelOrderPanel().resetMessage();
		getQueryOrderInfoPanel().setVisible(false);
	}
	public void requestFocus() {
	}
	public void resize() {
	}
	public void setAccount(String acc) {
	}
	public void setOrder(Object ord) {
		// The cancel panel is cleared first, so each branch starts from an empty panel.
		getACancelOrderPanel().clear();
		
		if (ord != null && getApplet().isCanOpenOrderEntrySubKey() ) {
			getACancelOrderPanel().setMode(1);
			getACancelOrderPanel().setOrderInfo((OrdersConfirmT)ord);
			getQueryOrderInfoPanel().setVisible(false);
		}else if (getQueryOrderInfoPanel().isDone()) {
			getACancelOrderPanel().setMode(0);
			getQueryOrderInfoPanel().clearDone();
			getQueryOrderInfoPanel().setVisible(false);
			getACancelOrderPanel().setOrderInfo((OrdersConfirmT)ord);
		} else {
			// Without an order or a query result, the panel is emptied and the query panel takes
			// focus.
			getACancelOrderPanel().setOrderInfo(null);
			getQueryOrderInfoPanel().setVisible(true);
			getQueryOrderInfoPanel().requestFocus();
		}
		// The cancel panel ends visible in all three cases.
		getACancelOrderPanel().setVisible(true);
	}
	public void setSymbol(String s) {
	}
	public void setTrader(String t) {
	}

}
