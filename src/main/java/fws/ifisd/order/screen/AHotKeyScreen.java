/*
 * Hosts a single hot-key panel in an order screen and keeps its grids in step with the shared
 * HotKey instance. Building the screen lays out the panel, and requestMessage then clears it and
 * blocks until HotKey reports the right load state before filling the grids. The load state waited
 * for and the grids filled depend on whether the current user's type is 'T'. removeMessages resets
 * the panel and pushes every hot key to the server, for a 'T' user once more with a second
 * argument.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.MsgManager;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrdersConfirmT;

public class AHotKeyScreen extends fws.ifisd.base.BaseOrderScreen {
	private fws.ifisd.order.screen.component.AHotKeyPanel aHotKeyPanel1 = null;

	public AHotKeyScreen() {
		super();
		initialize();
	}

	/**
	 * @param applet
	 *            fws.ifisd.applet.MainApplet
	 */
	public AHotKeyScreen(fws.ifisd.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * @param p0
	 *            java.awt.LayoutManager
	 */
	public AHotKeyScreen(java.awt.LayoutManager p0) {
		// Unlike the other two constructors this one skips initialize, so the panel is not added
		// here; getAHotKeyPanel1 still builds it on first use.
		super(p0);

	}

	@Override
	public String getAccount() {
		return null;
	}

	/**
	 * Return the AHotKeyPanel1 property value.
	 *
	 * @return fws.ifisd.order.screen.component.AHotKeyPanel
	 */
	private fws.ifisd.order.screen.component.AHotKeyPanel getAHotKeyPanel1() {
		// Creates the panel once and reuses it on later calls, so every method in this screen
		// works on the same instance.
		if (aHotKeyPanel1 == null) {
			try {
				aHotKeyPanel1 = new fws.ifisd.order.screen.component.AHotKeyPanel();
				aHotKeyPanel1.setName("AHotKeyPanel1");
				// The panel is 5 pixels shorter than the 800x550 screen set in initialize.
				aHotKeyPanel1.setBounds(0, 0, 800, 545);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aHotKeyPanel1;
	}

	private static void getBuilderData() {
	}

	/**
	 * @return fws.ifisd.order.data.OrdersConfirmT
	 */
	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}

	/**
	 * @return String
	 */
	@Override
	public String getSecSymbol() {
		return null;
	}

	/**
	 * @return String
	 */
	@Override
	public String getTrader() {
		return null;
	}

	/**
	 * Called whenever the part throws an exception.
	 *
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 */
	private void initialize() {
		try {
			setShowTitleBar(true);
			setName("AHotKeyScreen");
			setSize(800, 550);
			add(getAHotKeyPanel1(), getAHotKeyPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs after the try block, so the title and colours are set even when building the panel
		// throws.
		setTitle(getApplet().getCurrentFuncKeyText());
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
	}

	/**
	 * Starts the application.
	 *
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AHotKeyScreen aAHotKeyScreen;
			aAHotKeyScreen = new AHotKeyScreen();
			frame.add("Center", aAHotKeyScreen);
			frame.setSize(aAHotKeyScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	@Override
	public void removeMessages() {
		getAHotKeyPanel1().resetMessage();
		// Sends all hot keys with argument 1 for every user, and with argument 2 as well only for
		// users of type 'T'.
		HotKey.getInstance().updateAllHotKeyToServer(1);
		if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			HotKey.getInstance().updateAllHotKeyToServer(2);
		}
	}

	@Override
	public void requestFocus() {
		getAHotKeyPanel1().requestFocus();
	}

	@Override
	public void requestMessage() {
		// Clears the panel before waiting, so old rows are gone while the load is still running.
		getAHotKeyPanel1().clear();
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			// wait until the hot keys have finished loading
			while (HotKey.getInstance().getAlreadyLoad() != 3) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}

			getAHotKeyPanel1().updateGrid(HotKey.TYPE_SYMBOL);
			getAHotKeyPanel1().updateGrid(HotKey.TYPE_ACCOUNT);
		} else {
			// Users who are not of type 'T' wait only for LOAD_SECSYMBOL and get only the symbol
			// grid.
			while (HotKey.getInstance().getAlreadyLoad() != HotKey.LOAD_SECSYMBOL) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}
			getAHotKeyPanel1().updateGrid(HotKey.TYPE_SYMBOL);
		}
	}

	@Override
	public void resize() {
		if (this.isShowTitleBar()) {
			// With the title bar shown the panel moves down 20 pixels and the screen grows by the
			// same 20 to fit it.
			this.getAHotKeyPanel1().setLocation(0, 20);
			this.setSize(getAHotKeyPanel1().getSize().width, getAHotKeyPanel1().getSize().height + 20);
		} else {
			this.setSize(getAHotKeyPanel1().getSize().width, getAHotKeyPanel1().getSize().height);
		}
	}

	/**
	 * @param acc
	 *            String
	 */
	@Override
	public void setAccount(String acc) {
	}

	/**
	 * @param ord
	 *            java.lang.Object
	 */
	@Override
	public void setOrder(Object ord) {

	}

	@Override
	public void setSymbol(String s) {
		return;
	}

	/**
	 * @param t
	 *            String
	 */
	@Override
	public void setTrader(String t) {

	}

}
