/*
 * Shows confirmed trades in a paged table panel, with a filter panel placed below it. Both panels
 * are created lazily by their getters, linked to each other in initialize, and most public
 * callbacks hand paging, focus and order data on to the table panel. The table panel's no-filter
 * state, read through isNoFilter, decides whether the filter panel is shown, whether it takes the
 * account and symbol, and whether resize leaves room for it. removeMessages resets the expand,
 * action and insert state in the table panel and the applet before the screen is used again.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AViewConfirmFilterPanel;
import fws.ifisd.order.screen.component.AViewConfirmPanel;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;

import java.awt.LayoutManager;

public class AViewConfirmScreen extends BaseOrderScreen {
	private AViewConfirmPanel viewConfirmPanel = null;
	private AViewConfirmFilterPanel viewConfirmFilterPanel = null;
	private boolean noFilter;

	public AViewConfirmScreen() {
		super();
		initialize();
	}

	public AViewConfirmScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors, this one does not call initialize, so nothing is added or
	 * linked until a panel getter first runs.
	 */
	public AViewConfirmScreen(LayoutManager layout) {
		super(layout);
	}

	/** Copies screen contents into clipboard. */
	public void copyToClipboard() {		
		// The clipboard grid has two rows more than one page of lines, and one column per column
		// setting. For example, 10 lines per page with the 10 default columns gives a 12 by 10
		// table.
		int row = getViewConfirmPanel().getLnPerPg() + 2;
		int col = getViewConfirmPanel().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		// The panel's text fills the whole grid, starting from the top-left cell.
		mapTable.addSubTable(getViewConfirmPanel().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
}

	public String getAccount() {
		return null;
	}

	/**
	 * Return the ViewConfirmFilterPanel property value.
	 */

	private AViewConfirmFilterPanel getViewConfirmFilterPanel() {
		// If construction throws, handleException swallows it and the field stays null, so every
		// later call retries creation.
		if (viewConfirmFilterPanel == null) {
			try {
				viewConfirmFilterPanel = new AViewConfirmFilterPanel();
				viewConfirmFilterPanel.setName("AViewConfirmFilterPanel1");
				viewConfirmFilterPanel.setPageNumber(0);
				// y = 190 puts the filter panel just under the table, which initially runs from y
				// = 23 to y = 183.
				viewConfirmFilterPanel.setBounds(1, 190, 850, 42);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return viewConfirmFilterPanel;
	}

	private AViewConfirmPanel getViewConfirmPanel() {
		if (viewConfirmPanel == null) {
			try {
				viewConfirmPanel = new AViewConfirmPanel();
				viewConfirmPanel.setName("AViewConfirmPanel1");
				// Each entry is name, pixel width, alignment letter (L, R or C) and header text.
				// The widths add up to 718 pixels.
				String[] defaultColumnSettings =
					{
						"OrderNo,85,L,ORDER#",
						"TradeNo,85,L,TRADE#",
						"Side,20,L,BS",
						"Stock,170,L,INSTRUMENT",
						"Vol,70,R,QTY",
						"Price,70,R,PRICE",
						"Time,80,C,TIME",
						"Accnt,88,L,ACCOUNT",
						"Pc,30,C,PC",
						"OpenCloseFlag,20,C,OC"};
				viewConfirmPanel.setColumnSettingDefault(defaultColumnSettings);

				String[] columnSettings =
					{
						"OrderNo,85,L,ORDER#",
						"TradeNo,85,L,TRADE#",
						"Side,20,L,BS",
						"Stock,170,L,INSTRUMENT",
						"Vol,70,R,QTY",
						"Price,70,R,PRICE",
						"Time,80,C,TIME",
						"Accnt,88,L,ACCOUNT",
						"Pc,30,C,PC",
						"OpenCloseFlag,20,C,OC"};
				viewConfirmPanel.setColumnSettings(columnSettings);
				viewConfirmPanel.setBounds(0, 23, 800, 160);
				viewConfirmPanel.setAllowGridMove(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return viewConfirmPanel;
	}

	public OrdersConfirmT getOrder() {
		return getViewConfirmPanel().getOrderData();
	}
	public String getSecSymbol() {
		return null;
	}
	public int getTotalPage() {
		return getViewConfirmPanel().getLastPg();
	}
	public String getTrader() {
		return null;
	}
	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes the screen and connects the panels.
	 */
	
	private void initialize() {
		try {
			setName("AViewConfirmScreen");
			setForceLoadScreenEverytime(true);
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			setSize(800, 244);
			setTitle("VIEW CONFIRM");
			// Each panel is added under its own component name.
			add(getViewConfirmPanel(), getViewConfirmPanel().getName());
			add(getViewConfirmFilterPanel(), getViewConfirmFilterPanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		// These calls are outside the try, so a failure here escapes the constructor instead of
		// being ignored.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// The panels are linked both ways, so both must already exist; the getters guarantee that.
		getViewConfirmFilterPanel().setViewConfirmPanel(getViewConfirmPanel());
		getViewConfirmPanel().setFilterPanel(getViewConfirmFilterPanel());
		// This runs after setShowCopyClipboard(true), so the "Clipboard" property can still turn
		// the copy button off.
		manageParameters();
		setPageLabel();
		// The filter starts hidden when the table panel is already in no-filter mode.
		if (isNoFilter()) {
			getViewConfirmFilterPanel().setVisible(false);
		}
	}

	public boolean isNoFilter() {
		return getViewConfirmPanel().isNoFilter();
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewConfirmScreen aAViewConfirmScreen;
			aAViewConfirmScreen = new AViewConfirmScreen();
			frame.add("Center", aAViewConfirmScreen);
			frame.setSize(aAViewConfirmScreen.getSize());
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

	public void manageParameters() {
		// Reads the "Clipboard" flag from the screen properties and keeps the current setting when
		// it is absent.
		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
	}

	/**
	 * The page label is refreshed after each page move so it matches the panel's new page number.
	 */
	public void nextPage() {
		getViewConfirmPanel().nextPage();
		setPageLabel();
	}
	public void prevPage() {
		getViewConfirmPanel().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		// While the connection is lost, the panel is left untouched, including any pending
		// request.
		if (MsgManager.getInstance().isLoseConnect()) {
			return;
		}
		super.removeMessages();
		getViewConfirmPanel().cancelRequest();

		// Not expanded: clears no-filter and selects row 0. Expanded without an action: only
		// clears no-filter. Expanded with an action: if the applet asks to go back to the expanded
		// view, no-filter is set and both flags are cleared while staying expanded; otherwise
		// every flag is reset and the expansion collapses.
		if (!getViewConfirmPanel().isXpand_flag()) {
			getViewConfirmPanel().setNoFilter(false);
			getViewConfirmPanel().setTempselectedRow(0);
			setTitle("VIEW CONFIRM");
		} else
			if (getViewConfirmPanel().isXpand_flag()) {
				if (!getViewConfirmPanel().isAction_Flag()) {
					getViewConfirmPanel().setNoFilter(false);
					setTitle("VIEW CONFIRM");
				} else
					if (getViewConfirmPanel().isAction_Flag()) {
						if (getApplet().isBackToExpand()) {
							getViewConfirmPanel().setNoFilter(true);
							getViewConfirmPanel().setAction_Flag(false);
							getApplet().setBackToExpand(false);
						} else {
							getViewConfirmPanel().setNoFilter(false);
							getViewConfirmPanel().setTempselectedRow(0);
							getViewConfirmPanel().setAction_Flag(false);
							getApplet().setBackToExpand(false);
							getViewConfirmPanel().setXpand_flag(false);
							setTitle("VIEW CONFIRM");
						}
					}
			}
		// This runs after the branches above, so unless insert was pressed, no-filter always ends
		// up true whatever they chose.
		if (getViewConfirmPanel().isPressInsert()) {
			getViewConfirmPanel().clear();
		} else
			getViewConfirmPanel().setNoFilter(true);


		if (getViewConfirmFilterPanel().getTest()) {
			getViewConfirmPanel().setPageNumber(0);
			getViewConfirmFilterPanel().setVisible(false);
		}
		// Lines per page is reset to the panel's current row count, which copyToClipboard later
		// uses for its grid size.
		getViewConfirmPanel().setLnPerPg(getViewConfirmPanel().getNumRow());
		getViewConfirmFilterPanel().setVisible(true);
	}
	public void requestFocus() {
		// In no-filter mode the table takes focus; otherwise the filter panel does.
		if (isNoFilter()) {
			getViewConfirmPanel().requestFocus();
		} else {
			getViewConfirmFilterPanel().requestFocus();
		}
	}
	public void requestMessage() {
		// Each new request starts from page 1, and the filter is shown only when filtering is
		// active.
		getViewConfirmPanel().setPageNumber(1);
		if (isNoFilter()) {
			getViewConfirmFilterPanel().setVisible(false);
		} else {
			getViewConfirmFilterPanel().setVisible(true);
		}
	}
	public void resize() {
		// Stacks the panels vertically. With the table at y = 23 and 160 high, h = 188. With the
		// filter shown and a multiplier of 1.0, the filter goes to y = 15 + 188 + 30 = 233, and a
		// 42-high filter makes the height 188 + 42 + 45 = 275. The width is kept.
		getViewConfirmPanel().resize();
		int h = getViewConfirmPanel().getLocation().y;
		int w = getViewConfirmPanel().getSize().width;
		getViewConfirmPanel().setLocation(0, h);
		h = h + getViewConfirmPanel().getSize().height + 5;
		if (!isNoFilter()) {
			getViewConfirmFilterPanel().resize();
			getViewConfirmFilterPanel().setLocation(0, (int) (15.0 * ScreenFunction.getMultiplierY()) + h + 30);
			h = h + getViewConfirmFilterPanel().getSize().height + ((int) (15.0 * ScreenFunction.getMultiplierY()) + 30);
		}
		setSize(getSize().width, h);
	}
	public void setAccount(String acc) {
		getViewConfirmPanel().setPageNumber(1);
		// In filter mode the account goes to the filter panel, and the table collapses to row 0.
		if (isNoFilter()) {
			getViewConfirmFilterPanel().setVisible(false);
		} else {
			getViewConfirmFilterPanel().setAccID(acc);
			getViewConfirmPanel().setXpand_flag(false);
			getViewConfirmPanel().setTempselectedRow(0);
		}
	}

	public void setNoFilter(boolean newNoFilter) {
		noFilter = newNoFilter;
	}
	
	public void setOrder(Object ord) {
		// In no-filter mode only an OrdersConfirmT loads data, starting at page 1. A non-expanded
		// order also clears the insert state. In filter mode the table collapses to 5 rows and the
		// layout is redone.
		if (isNoFilter()) {
			getViewConfirmFilterPanel().setVisible(false);
			if (ord instanceof OrdersConfirmT) {
				OrdersConfirmT orderConfirm = (OrdersConfirmT) ord;
				getViewConfirmPanel().setPageNumber(1);
				getViewConfirmPanel().setViewConfirmFilterData(orderConfirm);
				if (!orderConfirm.getIsExpand()) {
					getViewConfirmPanel().setPressInsert(false);
				}
			}
		} else {
			getViewConfirmPanel().setXpand_flag(false);
			getViewConfirmPanel().setTempselectedRow(0);
			getViewConfirmPanel().setNumberOfRow(5);
			resize();
		}
	}
	private void setPageLabel() {
		setPage(getViewConfirmPanel().getPageNumber());
	}
	public void setSymbol(String s) {
		// The market status and the filter's symbol are updated only when filtering is active.
		if (isNoFilter()) {
			getViewConfirmFilterPanel().setVisible(false);
		} else {
			changeMarketStatus(s);
			getViewConfirmFilterPanel().setSymbol(s);
		}
	}

	protected void setTrader(String t) {
	}

	public void update(java.util.Observable o, Object obj) {
		// After the base class handles the notification, the page label is refreshed.
		super.update(o, obj);
		setPageLabel();
	}

	public void updateScreen() {
		setPageLabel();
	}

	public void requestMessageLoseConnect() {
		getViewConfirmPanel().sendMessageLoseConnection();
	}
	public void showScreen() {
		super.showScreen();
		// Layout is redone after the base screen is shown, so panel sizes match the current
		// display.
		resize();
	}
}
