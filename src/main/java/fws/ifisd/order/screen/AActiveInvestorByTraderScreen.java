/*
 * Displays one AActiveInvestorByTrader panel for a trader ID, with page controls, clipboard copy
 * and a zoom that toggles the page size between defaultRow and expandRow rows. removeMessages
 * stores the trader ID and the first record number of the current page, then clears the panel.
 * requestMessage later hands the ID back, and doExpand uses the stored record number to open the
 * page that contains it. nextExpand, zoomSavePage and first carry zoom state between calls, and
 * resetExpand reinitialises all of it before returning to the default page size.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AActiveInvestorByTrader;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AActiveInvestorByTraderScreen extends BaseOrderScreen {
	/**
	 * Trader ID kept while the panel is cleared, so requestMessage can restore it.
	 */
	private String AO_Id = null;
	private AActiveInvestorByTrader ivjActiveInvestorByTraderPanel1 = null;
	private int defaultRow = 9;
	private int expandRow = 18;
	/**
	 * Selects the size the next doExpand applies: 2 switches to expandRow, and 1 switches back to
	 * defaultRow.
	 */
	private int nextExpand = 2;
	/**
	 * First record of the page shown when messages were last removed, or 0 after resetExpand.
	 */
	private int recNo = 0;
	/**
	 * Page to restore on the next zoom toggle; 0 means no page is saved.
	 */
	private int zoomSavePage = 0;
	/**
	 * Set by resetExpand so that the following doExpand does not save the current page.
	 */
	private boolean first = false;

	public AActiveInvestorByTraderScreen() {
		super();
		initialize();

	}

	public AActiveInvestorByTraderScreen(LayoutManager layout) {
		super(layout);
	}

	public AActiveInvestorByTraderScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public void copyToClipboard() {
		// The clipboard table holds two rows more than the panel shows per page, for example 11
		// rows for 9.
		int row = getActiveInvestorByTraderPanel1().getRowsCount() + 2;
		int col = getActiveInvestorByTraderPanel1().getColumnSettings().length;
		ClipboardMapTable clipD =
		   ClipboardMapTable.allocateTable(row, col);
		int x = 0;
		int y = 0;
		clipD.addSubTable(getActiveInvestorByTraderPanel1().getClipBoardString(), x, y, row, col);
		clipD.copyToClipboard();
	}

	public void doBackExpand() {
		nextExpand = 1;
		doExpand();
	}

	public void doExpand() {
		int page = 0;
		getActiveInvestorByTraderPanel1().setZoom(true);
		switch (nextExpand) {
			case 1:
				nextExpand = 2;
				getActiveInvestorByTraderPanel1().setRowsCount(defaultRow);
				// Opens the page that contains recNo. With recNo 19, ceil(19/9) gives page 3 here
				// and ceil(19/18) gives page 2 in the expanded case; recNo 0 yields 0, which is
				// raised to page 1.
				page = (int)Math.ceil(MathUtils.divide(recNo, defaultRow));
				if (page <= 0) {
					page = 1;
				}
				break;
			case 2:
				nextExpand = 1;
				getActiveInvestorByTraderPanel1().setRowsCount(expandRow);
				page = (int)Math.ceil(MathUtils.divide(recNo, expandRow));
				if (page <= 0) {
					page = 1;
				}
				break;
		}
		int temp;
		// A saved page is swapped with the current one, so toggling twice returns to the page the
		// user left. Otherwise the current page is saved (unless first is set) and the computed
		// page opens.
		if (zoomSavePage != 0) {
			temp = getActiveInvestorByTraderPanel1().getPageNumber();
			getActiveInvestorByTraderPanel1().setAo_Page(AO_Id, zoomSavePage);
			zoomSavePage = temp;
		} else {
			if (!first) {
				zoomSavePage = getActiveInvestorByTraderPanel1().getPageNumber();
			} else {
				first = false;
			}
			getActiveInvestorByTraderPanel1().setAo_Page(AO_Id, page);
		}
		resize();
		repaint();
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Return the ActiveInvestorByTraderPanel1 property value.
	 * @return fws.ifisd.order.screen.component.AActiveInvestorByTrader
	 */
	private AActiveInvestorByTrader getActiveInvestorByTraderPanel1() {
		if (ivjActiveInvestorByTraderPanel1 == null) {
			try {
				ivjActiveInvestorByTraderPanel1 = new AActiveInvestorByTrader();
				ivjActiveInvestorByTraderPanel1.setName("ActiveInvestorByTraderPanel1");
				ivjActiveInvestorByTraderPanel1.setLocation(0, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActiveInvestorByTraderPanel1;
	}

	private static void getBuilderData() {
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public int getPage() {
		return getActiveInvestorByTraderPanel1().getPageNumber();
	}

	public String getSecSymbol() {
		return null;
	}

	public int getTotalPage() {
		return getActiveInvestorByTraderPanel1().getPageCount();
	}

	public String getTrader() {
		return getActiveInvestorByTraderPanel1().getAo_Id();
	}

	private void handleException(java.lang.Throwable exception) {
	}

	public boolean handleKeyPressed(KeyEvent keyEvent) {
		boolean isConsume = false;
		if (checkBackKey(keyEvent)) {
			// A back key is consumed here without reaching the panels.
			return true;
		}
		// Every panel sees the key even after one consumes it; the result is true if any panel
		// did.
		for (int i = 0; i < getPanelList().size(); i++) {
			if (((BasePanel)getPanelList().elementAt(i)).handleKeyPressed(keyEvent)) {
				isConsume = true;
			}
		}
		return isConsume;
	}

	/**
	 * Initializes the screen.
	 */
	private void initialize() {
		try {
			setName("AActiveInvestorByTraderScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setSize(800, 512);
			setShowTitleBar(true);
			add(getActiveInvestorByTraderPanel1(), getActiveInvestorByTraderPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		try {
			// Exceptions while setting the title or bar colours are ignored, so the screen still
			// goes on to parameter handling.
			if (isFisstdxStyle()) {
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else {
				setTitle("ACTIVE INVESTOR BY TRADER");
			}
		} catch (Exception ex) {
		}

		manageParameter();
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame aFrame = new Frame();
			AActiveInvestorByTraderScreen aAActiveInvestorByTraderScreen;
			aAActiveInvestorByTraderScreen = new AActiveInvestorByTraderScreen();
			aFrame.add("Center", aAActiveInvestorByTraderScreen);
			aFrame.setSize(aAActiveInvestorByTraderScreen.getSize());
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
		setShowCopyClipboard(
		   Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
		// Screen properties override the row counts, and the panel then starts at the default
		// size.
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", defaultRow);
		expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", expandRow);
		getActiveInvestorByTraderPanel1().setRowsCount(defaultRow);
	}

	public void nextPage() {
		getActiveInvestorByTraderPanel1().nextPage();
		// Manual paging drops the saved page, so the next toggle recomputes it from recNo.
		zoomSavePage = 0;
		setPageLabel();
	}

	public void prevPage() {
		getActiveInvestorByTraderPanel1().prevPage();
		zoomSavePage = 0;
		setPageLabel();
	}

	public void removeMessages() {

		//first record of the current page: RowsCount * (Page - 1) + 1
		recNo = getActiveInvestorByTraderPanel1().getRowsCount() * (getPage() - 1) + 1;
		super.removeMessages();
		AO_Id = getActiveInvestorByTraderPanel1().getAo_Id();
		getActiveInvestorByTraderPanel1().setAo_Id("");
		getActiveInvestorByTraderPanel1().resetMessage();
		getActiveInvestorByTraderPanel1().clear();
	}

	public void requestFocus() {
		getActiveInvestorByTraderPanel1().requestFocus();
	}

	public void requestMessage() {
		getActiveInvestorByTraderPanel1().setAo_Id(AO_Id);
	}

	public void resetExpand() {
		// nextExpand 1 makes doExpand pick defaultRow, recNo 0 opens page 1, and first stops the
		// current page from being saved.
		nextExpand = 1;
		zoomSavePage = 0;
		recNo = 0;
		first = true;
		doExpand();
	}

	public void resize() {
		getActiveInvestorByTraderPanel1().resize();
		// Height follows the panel; width is unchanged.
		setSize(getSize().width, getActiveInvestorByTraderPanel1().getSize().height);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getActiveInvestorByTraderPanel1().getPageNumber());
	}

	public void setSymbol(String s) {
	}

	public void setTrader(String t) {

		// The stored ID is taken from the panel, not from t. t only replaces it for the Fisbrk
		// version (matched case-insensitively) and only when it differs.
		AO_Id = getActiveInvestorByTraderPanel1().getAo_Id();
		if (getActiveInvestorByTraderPanel1().isInvalidTrd()) {
			getActiveInvestorByTraderPanel1().setAo_Id("");
			getActiveInvestorByTraderPanel1().clear();
			getActiveInvestorByTraderPanel1().setInvalidTrd(false);
		}
		if ((getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk"))
		   && (!Compare.equals(t, AO_Id))) {
			getActiveInvestorByTraderPanel1().setAo_Id(t);
		}
	}

	public void update(Observable observable, Object obj) {
		super.update(observable, obj);
		setPageLabel();
	}
}
