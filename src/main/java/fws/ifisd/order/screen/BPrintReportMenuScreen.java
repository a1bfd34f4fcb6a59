/*
 * Shows the print-report menu. initialize builds one menu panel with a fixed header and adds it to
 * the screen. generateMenu then fills the panel with the sub-key texts that the applet maps to its
 * active function key, and resize shrinks the screen to the panel. The account, order, symbol and
 * trader accessors return null or do nothing. main shows the screen alone in a frame.
 */
package fws.ifisd.order.screen;

import fws.ifisd.order.screen.component.AMenuPanel;
import fws.ifisd.utils.IFisdSystem;

public class BPrintReportMenuScreen extends fws.ifisd.base.BaseOrderScreen {
	/**
	 * Created on first call to getprintReportMenuPanel and reused afterwards, so every method
	 * works on the same panel.
	 */
	private fws.ifisd.order.screen.component.AMenuPanel ivjprintReportMenuPanel = null;

	public BPrintReportMenuScreen() {
		super();
		initialize();
	}

	/**
	 * Unlike the other two constructors, this one does not run initialize, so no panel is added
	 * and no menu is built.
	 */
	public BPrintReportMenuScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	public BPrintReportMenuScreen(fws.ifisd.applet.MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * Builds the menu entries from the sub-key texts of the active function key.
	 */
	private void generateMenu(){
		String fnKey = getApplet().getActiveFuncKey().toString();
		String[] subText = getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
		
		// A function key with no sub-key texts leaves the menu empty and logs the key; resize is
		// skipped in that case.
		if(subText == null){
			IFisdSystem.println("No SubText in ["+fnKey+"]");
			return;
		}

		getprintReportMenuPanel().setMenuList(subText);
		resize();
	}

	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

	public fws.ifisd.order.data.OrdersConfirmT getOrder() {
		return null;
	}
	/**
	 * Return the printReportMenuPanel property value.
	 * @return fws.ifisd.order.screen.component.AMenuPanel
	 */
	private AMenuPanel getprintReportMenuPanel() {
		// If creating the panel throws, the Throwable goes to handleException, whose body is empty
		// here.
		if (ivjprintReportMenuPanel == null) {
			try {
				ivjprintReportMenuPanel = new fws.ifisd.order.screen.component.AMenuPanel();
				ivjprintReportMenuPanel.setName("printReportMenuPanel");
				ivjprintReportMenuPanel.setHeaderMenu( "PRINT REPORT MENU" );
				// The y offset of 30 is later set to 0 by resize, which keeps only the x position.
				ivjprintReportMenuPanel.setBounds(4, 30, 800, 106);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjprintReportMenuPanel;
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
	 * Initializes the screen and builds its menu.
	 */
	private void initialize() {
		try {
			setName("BPrintReportMenuScreen");
			setSize(800, 240);
			add(getprintReportMenuPanel(), getprintReportMenuPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try block, so the menu is built even if adding the panel failed.
		generateMenu();
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BPrintReportMenuScreen aBPrintReportMenuScreen;
			aBPrintReportMenuScreen = new BPrintReportMenuScreen();
			frame.add("Center", aBPrintReportMenuScreen);
			frame.setSize(aBPrintReportMenuScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame's insets are only known once it has been shown, so its size is enlarged by
			// them afterwards to give the screen its full area.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	//This method executed when the focus into this screen.
	public void requestFocus() {
		getprintReportMenuPanel().requestFocus();
	}

	public void resize() {
		// With the bounds set in the getter, and if setMenuList leaves them unchanged, the panel
		// moves from (4,30) to (4,0) and the screen becomes 800 by 106 instead of 800 by 240.
		getprintReportMenuPanel().setLocation(getprintReportMenuPanel().getLocation().x,0);
		setSize(getprintReportMenuPanel().getSize().width,getprintReportMenuPanel().getSize().height);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	public void setSymbol(String s) {}

	protected void setTrader(String t) {}
}
