/*
 * Lists a trader's investors in one panel and asks the panel for the next or previous page. The
 * panel is created lazily with three columns. initialize reads the "Clipboard" and
 * "DEFAULT_EXPAND" properties, then passes the expand default to the panel's yes/no control. The
 * trader id goes into and comes out of the panel's AO id. Pressing Enter on a yes/no panel, choice
 * or fixed-length text field resets the shown page to 1.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.base.screen.component.YesNoPanel;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AViewInvestorByTraderPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Choice;
import java.awt.event.KeyEvent;

public class AViewInvestorByTraderScreen extends BaseOrderScreen {
	private AViewInvestorByTraderPanel viewInvestorByTraderPanel = null;
	/**
	 * Stays false unless the DEFAULT_EXPAND property sets it to true.
	 */
	private boolean defaultExpand = false;

	public AViewInvestorByTraderScreen() {
		super();
		initialize();
	}

	/**
	 * Unlike the other constructors, this one does not call initialize.
	 */
	public AViewInvestorByTraderScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	public AViewInvestorByTraderScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public void copyToClipboard() {
		// The grid has one row more than the panel's row count, with one column per setting. For
		// example, 20 rows and 3 columns give a 21 by 3 table.
		int row = getViewInvestorByTraderPanel().getRowsCount() + 1;
		int col = getViewInvestorByTraderPanel().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getViewInvestorByTraderPanel().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}
	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return getViewInvestorByTraderPanel().getAoID();
	}
	/**
	 * Return the ViewInvestorByTraderPanel property value.
	 * 
	 */
	private AViewInvestorByTraderPanel getViewInvestorByTraderPanel() {
		if (viewInvestorByTraderPanel == null) {
			try {
				viewInvestorByTraderPanel = new AViewInvestorByTraderPanel();
				viewInvestorByTraderPanel.setName("ViewInvestorByTraderPanel");
				// Each entry is name, pixel width and alignment letter. The widths add up to 798,
				// which nearly fills the 800-pixel screen. The same array serves as both the
				// current and the default settings.
				String[] columnSettings = { "Account,100,L", "Name,600,L", "A/O,98,L" };
				viewInvestorByTraderPanel.setColumnSettings(columnSettings);
				viewInvestorByTraderPanel.setColumnSettingDefault(columnSettings);
				viewInvestorByTraderPanel.setLocation(0, 0);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return viewInvestorByTraderPanel;
	}
	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	private int loopCount = 0;
	/***
	 * Monitor pressed key on screen.
	 * @param e java.awt.event.KeyEvent the key event.
	 * @return boolean is consume.
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		// The base handler runs first, and its consume result is returned unchanged. The extra
		// Enter check only resets the page number.
		boolean isConsume = super.handleKeyPressed(e);
		if (e.getKeyCode() == KeyEvent.VK_ENTER
			&& (e.getSource() instanceof YesNoPanel
				|| e.getSource() instanceof Choice
				|| e.getSource() instanceof TextFixLength)) {
			setPage(1);
		}
		return isConsume;
	}
	/**
	 * Initializes the screen.
	 */
	private void initialize() {
		try {
			setName("AViewInvestorByTraderScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setSize(800, 185);
			setShowTitleBar(true);
			add(getViewInvestorByTraderPanel(), getViewInvestorByTraderPanel().getName());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
		setTitle("VIEW INVESTOR BY TRADER");
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		setPageLabel();
		manageParameter();
		// manageParameter must run before this call, so the DEFAULT_EXPAND property, not the false
		// default, reaches the panel.
		getViewInvestorByTraderPanel().setYesNo(isDefaultExpand());
	}

	public boolean isDefaultExpand() {
		return defaultExpand;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewInvestorByTraderScreen aAViewInvestorByTraderScreen;
			aAViewInvestorByTraderScreen = new AViewInvestorByTraderScreen();
			frame.add("Center", aAViewInvestorByTraderScreen);
			frame.setSize(aAViewInvestorByTraderScreen.getSize());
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

	private void manageParameter() {
		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
		// Each property falls back to the current value: true for the clipboard and false for
		// expand.
		setDefaultExpand(Parameter.getParameterBoolean(getPropertiesScreen(), "DEFAULT_EXPAND", isDefaultExpand()));
	}
	public void nextPage() {
		getViewInvestorByTraderPanel().requestNextPage();
	}
	public void prevPage() {
		getViewInvestorByTraderPanel().requestPrevPage();
	}

	public void removeMessages() {
		// After the panel is cleared, a pressed insert marks the panel to load the previous screen
		// back.
		getViewInvestorByTraderPanel().resetMessage();
		getViewInvestorByTraderPanel().clear();
		setPageLabel();
		if (getViewInvestorByTraderPanel().isPressInsert()) {
			getViewInvestorByTraderPanel().setLoadBackScreen(true);
		}
	}
	public void requestFocus() {
		getViewInvestorByTraderPanel().requestFocus();
	}
	public void resize() {
		// Leaves 20 pixels at the top when a title or page control bar is shown. A panel 160 high
		// then gives a screen 180 high, and the screen takes the panel's width.
		int gap = (isShowPageControlBar() || isShowTitleBar()) ? 20 : 0;
		getViewInvestorByTraderPanel().setLocation(0, gap);
		setSize(getViewInvestorByTraderPanel().getSize().width, getViewInvestorByTraderPanel().getSize().height + gap);
	}

	public void setAccount(String acc) {
	}

	public void setDefaultExpand(boolean newDefaultExpand) {
		defaultExpand = newDefaultExpand;
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
	}
	public void setSymbol(String s) {
	}

	public void setTrader(String t) {
		// The trader id is stored as the panel's AO id, which getTrader reads back.
		getViewInvestorByTraderPanel().setAoID(t);
	}
}
