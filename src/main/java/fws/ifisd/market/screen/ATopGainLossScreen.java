/*
 * Shows a top gain/loss list in one TopGainLossPanel and adds an expand/restore row count,
 * clipboard copy and page tracking so that the visible records stay in place across a zoom.
 * doExpand and doBackExpand change the panel's row count and set requestFlag. removeMessages
 * records recNo from the old row count and page, and then clears requestFlag. requestMessage
 * either goes to page 1 or uses recNo, the new row count and zoomSavePage to pick a page, so it
 * repositions only when doExpand or doBackExpand ran after the last removeMessages. Title, bar
 * visibility and row counts come from the func key version and from screen properties in
 * initialize.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.market.screen.component.TopGainLossPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ATopGainLossScreen extends BaseMarketScreen {

	/**
	 * -1 none, 0 expanded, 1 restored
	 */
	private int requestFlag = -1;

	/**
	 * The 1-based index of the first record on the page that was shown when removeMessages last
	 * ran; e.g. 20 rows on page 3 gives 41.
	 */
	private int recNo = 0;

	/**
	 * A page number kept across a zoom so that the next zoom can swap back to it; 0 means nothing
	 * is saved, and manual paging sets it to 0.
	 */
	private int zoomSavePage = 0;
	/**
	 * Number of row that will be default
	 */
	private int defaultRow;
	/**
	 * Number of row that will be expanded
	 */
	private int expandRow;
	private boolean displayPageControlBar = true;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showCopy = true;
	private String titleText = null;
	private fws.ifisd.market.screen.component.TopGainLossPanel topGainLossPanel1 = null;

	public ATopGainLossScreen() {
		initialize();
	}

	public ATopGainLossScreen(MainApplet applet) {
		super(applet);

		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public ATopGainLossScreen(LayoutManager layout) {
		// This constructor skips initialize, so the panel, title and properties are never set up.
		super(layout);
	}

	public void copyToClipboard() {
		// The table gets two rows per panel row plus two, e.g. 20 rows gives 42, and one column
		// per column setting.
		int row = (getTopGainLossPanel1().getNumberOfRow() * 2) + 2;
		int col = getTopGainLossPanel1().getColumnSettings().length;
		ClipboardMapTable cliptTable = ClipboardMapTable.allocateTable(row, col);
		cliptTable.addSubTable(getTopGainLossPanel1().getClipBoardString(), 0, 0, row, col);
		cliptTable.copyToClipboard();
	}

	public void doBackExpand() {
		this.requestFlag = 1;
		getTopGainLossPanel1().setNumberOfRow(defaultRow);
		resize();
	}

	public void doExpand() {
		this.requestFlag = 0;
		getTopGainLossPanel1().setNumberOfRow(expandRow);
		resize();
	}

	public String getAccount() {
		return null;
	}

	public Dimension getScreenSize() {
		return this.getSize();
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTitleText() {
		return titleText;
	}

	/**
	 * Return the TopGainLossPanel property value.
	 * 
	 * @return fws.ifisd.market.screen.component.TopGainLossPanel
	 */
	private TopGainLossPanel getTopGainLossPanel1() {
		if (topGainLossPanel1 == null) {
			try {
				topGainLossPanel1 = new TopGainLossPanel();
				topGainLossPanel1.setName("TopGainLossPanel1");
				// These starting bounds are replaced when resize moves the panel to y 0 or 20.
				topGainLossPanel1.setBounds(0, 25, 780, 417);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return topGainLossPanel1;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ATopGainLossScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setShowChoicePanel(true);
			setSize(780, 450);
			setShowTitleBar(true);
			add(getTopGainLossPanel1(), getTopGainLossPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));

		try { // screen title and control bar colours depend on the func key version
			// If any call in this block throws, the exception is ignored and the title and colours
			// keep whatever was set so far.
			setTitle(getApplet().getCurrentFuncKeyText());
			if (Compare.equalsIgnoreCase(this.getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {
				getControlBarPanel().setBackground(this.getBackground("BASE6"));
				getControlBarPanel().setForeground(this.getForeground("BASE6"));
			} else {
				setTitle("TOP GAIN/LOSS INSTRUMENT");
			}
		} catch (Exception exception) {
		}

		this.manageParameter();
		// The "ShowPageControl" property is read into this flag. However, the calls at 404 and 408
		// set both bars again from showControlBar and showCopy, so those flags decide the final
		// state.
		if (!this.isDisplayPageControlBar()) { // page control and copy to clipboard both hidden
			setShowPageControlBar(false);
			setShowCopyClipboard(false);
		}
		// A non-null TitleText property replaces either title chosen above.
		if (this.getTitleText() != null) {
			setTitle(getTitleText());
		}
		setShowPageControlBar(this.isShowControlBar());
		setShowTitleBar(this.isShowTitle());
		setShowPageControlBar(this.isShowControlBar());
		setShowTitleBar(this.isShowTitle());
		setShowCopyClipboard(this.isShowCopy());
		// Runs after every visibility flag is set, because the panel's placement depends on them.
		resize();
	}

	public boolean isDisplayPageControlBar() {

		return displayPageControlBar;
	}

	public boolean isShowControlBar() {

		return showControlBar;
	}

	public boolean isShowCopy() {

		return showCopy;
	}

	public boolean isShowTitle() {

		return showTitle;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame aFrame;
			final ATopGainLossScreen aATopGainLossScreen;

			aFrame = new Frame();
			aATopGainLossScreen = new ATopGainLossScreen();
			aFrame.add("Center", aATopGainLossScreen);

			aFrame.setSize(aATopGainLossScreen.getSize());
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});

			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {

		setShowCopyClipboard(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Clipboard", this.isShowCopyClipboard()));
		// Both row counts are read while the panel still has its initial row count, which serves
		// as their fallback.
		this.defaultRow = Parameter.getParameterInt(this.getPropertiesScreen(), "RowsCount", getTopGainLossPanel1().getNumberOfRow());
		this.expandRow = Parameter.getParameterInt(this.getPropertiesScreen(), "ExpandRowsCount", getTopGainLossPanel1().getNumberOfRow());
		this.setDisplayPageControlBar(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowPageControl", this.isDisplayPageControlBar()));
		this.setShowControlBar(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowControlBar", this.isShowControlBar()));
		this.setShowTitle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowTitle", this.isShowTitle()));
		this.setShowCopy(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowClipboard", this.isShowCopy()));
		this.setTitleText(Parameter.getParameterString(this.getPropertiesScreen(), "TitleText", this.getTitleText()));
	}

	public void nextPage() {
		getTopGainLossPanel1().nextPage();
		setPageLabel();
		// Manual paging drops the saved zoom page, so the next zoom works out its page from recNo
		// again.
		this.zoomSavePage = 0;
	}

	public void prevPage() {
		getTopGainLossPanel1().prevPage();
		setPageLabel();
		this.zoomSavePage = 0;
	}

	public void removeMessages() {
		// Computed before the base class clears anything, using the page that is still shown; e.g.
		// 30 rows on page 2 gives 31.
		this.recNo = getTopGainLossPanel1().getNumberOfRow() * (getPage() - 1) + 1;
		super.removeMessages();

		getTopGainLossPanel1().cancelRequest();
		getTopGainLossPanel1().clear();
		// Clearing the flag means a later requestMessage only goes to page 1 unless an expand or
		// restore is set again first.
		this.requestFlag = -1;
	}

	public void requestMessage() {

		int page = 0;
		setSelectChoicIndex();
		// With no pending expand or restore, the list restarts at page 1 and any saved zoom page
		// is dropped.
		if (this.requestFlag == -1) {
			getTopGainLossPanel1().setPageNumber(1);
			this.zoomSavePage = 0;
			return;
		}
		if (this.zoomSavePage != 0) {
			// When a page was saved by an earlier zoom, the current and saved pages swap, so
			// toggling zoom returns to the page that was shown before; e.g. saved 3 while on 2
			// shows 3 and saves 2.
			int temp = getTopGainLossPanel1().getPageNumber();
			getTopGainLossPanel1().setPageNumber(zoomSavePage);
			this.zoomSavePage = temp;
		} else {
			this.zoomSavePage = getTopGainLossPanel1().getPageNumber();
			// keep the first record of the previous page visible after the row count changes
			switch (requestFlag) {
				case 0:
					// Finds the page that holds recNo at the expanded row count; e.g. recNo 41
					// with 30 rows gives ceil(1.37) = 2. A result of 0, such as when recNo is 0
					// after resetExpand, is raised to 1.
					page = (int) java.lang.Math.ceil(MathUtils.divide(this.recNo, expandRow));
					if (page <= 0) {
						page = 1;
					}
					getTopGainLossPanel1().setPageNumber(page);
					break;
				case 1:
					// Same calculation at the default row count; e.g. recNo 41 with 20 rows gives
					// ceil(2.05) = 3.
					page = (int) java.lang.Math.ceil(MathUtils.divide(this.recNo, defaultRow));
					if (page <= 0) {
						page = 1;
					}
					getTopGainLossPanel1().setPageNumber(page);
			}
		}
		// The flag is used up, so the next request goes to page 1 unless an expand or restore is
		// set again.
		requestFlag = -1;
	}

	/**
	 * Returns to the default row count on page 1 and forgets all zoom state, including recNo and
	 * the saved page.
	 */
	public void resetExpand() {
		this.requestFlag = -1;
		this.recNo = 0;
		this.zoomSavePage = 0;
		getTopGainLossPanel1().setNumberOfRow(defaultRow);
		getTopGainLossPanel1().setPageNumber(1);
	}

	public void resize() {
		getTopGainLossPanel1().resize();

		if (!isShowControlBar() && !isShowTitle() && !isShowCopy()) {
			getTopGainLossPanel1().setLocation(0, 0);
		} else {
			getTopGainLossPanel1().setLocation(0, 20);
		}
		// Each call adds 20 to the width. The height is the panel height plus its y offset minus
		// 14, e.g. 417 + 20 - 14 = 423.
		this.setSize(this.getSize().width + 20, this.getTopGainLossPanel1().getSize().height + this.getTopGainLossPanel1().getLocation().y - 14);

	}

	/**
	 * @param acc
	 *            java.lang.String
	 */
	public void setAccount(String acc) {
	}

	public void setDisplayPageControlBar(boolean newDisplayPageControlBar) {
		this.displayPageControlBar = newDisplayPageControlBar;
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		this.setPage(getTopGainLossPanel1().getPageNumber());
	}

	public void setShowControlBar(boolean newShowControlBar) {
		this.showControlBar = newShowControlBar;
	}

	public void setShowCopy(boolean newShowCopy) {
		this.showCopy = newShowCopy;
	}

	public void setShowTitle(boolean newShowTitle) {
		this.showTitle = newShowTitle;
	}

	/**
	 * @param s
	 *            java.lang.String
	 */
	public void setSymbol(String s) {
	}

	public void setTitleText(String newTitleText) {
		titleText = newTitleText;
	}

	/**
	 * @param t
	 *            java.lang.String
	 */
	protected void setTrader(String t) {
	}

	/**
	 * @param o
	 *            java.util.Observable
	 * @param obj
	 *            java.lang.Object
	 */
	public void update(Observable o, Object obj) {
		super.update(o, obj);
		// After the base update, the page label is refreshed to match the panel's page number.
		this.setPageLabel();
	}

	public void updateScreen() {
		this.setPageLabel();
	}

}
