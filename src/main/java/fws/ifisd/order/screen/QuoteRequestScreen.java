/*
 * Shows one quote request panel in an 800 by 240 screen and passes the security symbol to and from
 * that panel. The screen keeps no account, order or trader of its own, so those getters return
 * null and those setters do nothing. The panel is created lazily the first time it is asked for,
 * and any exception during setup goes to handleException, which ignores it. On the first showing,
 * showScreen copies the applet's current symbol into the panel before the base class shows the
 * screen.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.QuoteRequestPanel;

import java.awt.LayoutManager;

public class QuoteRequestScreen extends BaseOrderScreen {

	private QuoteRequestPanel ivjQuoteRequestPanel1 = null;

	
	public QuoteRequestScreen() {
		super();
		initialize();
	}

	public QuoteRequestScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors this one skips initialize, so the panel is never added to the
	 * screen, although the accessors still create it when they are first called.
	 */
	public QuoteRequestScreen(LayoutManager layout) {
		super(layout);
	}

	@Override
	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}

	/**
	 * Return the QuoteRequestPanel1 property value.
	 * 
	 * @return QuoteRequestPanel
	 */
	private QuoteRequestPanel getQuoteRequestPanel1() {
		// The panel is built once and the same instance is returned afterwards; if its constructor
		// throws, the field stays null and null is returned.
		if (ivjQuoteRequestPanel1 == null) {
			try {
				ivjQuoteRequestPanel1 = new QuoteRequestPanel();
				ivjQuoteRequestPanel1.setName("QuoteRequestPanel1");
				ivjQuoteRequestPanel1.setLocation(0, 0);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQuoteRequestPanel1;
	}

	@Override
	public String getSecSymbol() {
		// The symbol is held only in the panel, so this reads whatever the user or setSymbol last
		// put there.
		return getQuoteRequestPanel1().getSecSymbol();
	}

	@Override
	public String getTrader() {
		return null;
	}

	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	
	/**
	 * Initializes the screen and its components.
	 */
	private void initialize() {
		try {
			setName("QuoteRequestScreen");
			setSize(800, 240);
			add(getQuoteRequestPanel1(), getQuoteRequestPanel1().getName());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This runs outside the try block, so it is reached even when setup threw; it has no body.
		manageParameter();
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
			QuoteRequestScreen aQuoteRequestScreen;
			aQuoteRequestScreen = new QuoteRequestScreen();
			frame.add("Center", aQuoteRequestScreen);

			frame.setSize(aQuoteRequestScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
				+ insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
	}

	/**
	 * remove messages from components
	 * 
	 */
	@Override
	public void removeMessages() {
		getQuoteRequestPanel1().resetMessage();
	}

	@Override
	public void resize() {
	}

	@Override
	public void setAccount(String acc) {
	}

	@Override
	public void setOrder(Object ord) {
	}

	@Override
	public void setSymbol(String s) {
		// Writes straight into the panel; getSecSymbol reads the same value back.
		getQuoteRequestPanel1().setSecSymbol(s);
	}

	@Override
	protected void setTrader(String t) {
	}

	/**
	 * This method is called when this Screen is to be shown. On the first showing the applet's
	 * current symbol is taken over.
	 */
	@Override
	public void showScreen() {
		// Only the first showing takes the applet's symbol, so later showings keep the symbol the
		// user left in the panel.
		if (isFirstShown()) {
			setSymbol(getApplet().getSecSymbol());
		}
		super.showScreen();
	}
}
