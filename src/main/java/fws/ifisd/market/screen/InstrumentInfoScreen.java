/*
 * Shows a paged instrument price list on the left with four detail panels stacked in a column to
 * its right. The page number is kept in the base screen and mirrored into the list panel by
 * setPage. nextPage and prevPage keep it between 1 and pageCount, and each move ends in
 * sendMessage. sendMessage gives the first instrument of the shown page to every detail panel and
 * then refreshes the list, so the right-hand column always follows the top row of the list. The
 * page count comes from the screen properties, and pressing Enter in a text field reloads through
 * setSymbol.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.market.screen.component.InstrumentExecutePriceListPanel;
import fws.ifisd.market.screen.component.InstrumentSummaryExecutePanel;
import fws.ifisd.market.screen.component.LastTradeMarketPricePanel;
import fws.ifisd.market.screen.component.TodayStockDetailPanel;
import fws.ifisd.market.screen.component.UnderlyingInfoPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class InstrumentInfoScreen extends fws.ifisd.base.BaseMarketScreen {
	private InstrumentExecutePriceListPanel instrumentExecutePriceListPanel = null;
	private int pageCount;
	private LastTradeMarketPricePanel lastTradeMarketPricePanel = null;
	private UnderlyingInfoPanel underlyingInfoPanel = null;
	private TodayStockDetailPanel todayStockDetailPanel = null;
	private InstrumentSummaryExecutePanel instrumentSummaryExecutePanel = null;
	private String symbol;
	/**
	 * Creates the screen.
	 */
	public InstrumentInfoScreen() {
		// initialize builds every panel, sets page 1 and reads the page count.
		super();
		initialize();
	}
	/**
	 * Constructor InstrumentInfoScreen
	 * @param owner MainApplet
	 */
	public InstrumentInfoScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * Creates the screen with the given layout, without initializing its components.
	 * @param layout LayoutManager
	 */
	public InstrumentInfoScreen(LayoutManager layout) {
		// initialize is skipped here, so each panel is only created when its getter is first
		// called.
		super(layout);
	}
	public String getAccount() {return null;}
	private InstrumentExecutePriceListPanel getinstrumentExecutePriceListPanel() {
		if (instrumentExecutePriceListPanel == null) {
			try {
				// The location set just below only holds until resize, which initialize calls once
				// every panel is added.
				instrumentExecutePriceListPanel = new InstrumentExecutePriceListPanel();
				instrumentExecutePriceListPanel.setName("instrumentExecutePriceListPanel");
				instrumentExecutePriceListPanel.setLocation(0, 0);
			} catch (java.lang.Throwable exc) {
				// handleException does nothing; if the constructor throws, the field stays null
				// and the next getter call tries again.
				handleException(exc);
			}
		}
		return instrumentExecutePriceListPanel;
	}
	private InstrumentSummaryExecutePanel getinstrumentSummaryExecutePanel() {
		if (instrumentSummaryExecutePanel == null) {
			try {
				instrumentSummaryExecutePanel = new InstrumentSummaryExecutePanel();
				instrumentSummaryExecutePanel.setName("instrumentSummaryExecutePanel");
				instrumentSummaryExecutePanel.setLocation( 2, 226);
				// The summary, underlying and today stock detail panels are all built with this
				// flag false, and sendMessage then hands them their symbol.
				instrumentSummaryExecutePanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return instrumentSummaryExecutePanel;
	}
	/**
	 * Return the lastTradeMarketPricePanel property value.
	 * @return LastTradeMarketPricePanel
	 */
	private LastTradeMarketPricePanel getlastTradeMarketPricePanel() {
		if (lastTradeMarketPricePanel == null) {
			try {
				lastTradeMarketPricePanel = new LastTradeMarketPricePanel();
				lastTradeMarketPricePanel.setName("lastTradeMarketPricePanel");
				lastTradeMarketPricePanel.setLocation(489, 80);
				// Each entry is a comma-separated heading (possibly empty), a number and a letter,
				// with QTY added for Volume; the numbers add up to 10+80+20+90+90+30 = 320.
				String[] columnSettings = {
				",10,C",
				"Volume,80,R,QTY",
				",20,C",
				"Price,90,C","ExecuteTime,90,C",
				",30,C"};
				lastTradeMarketPricePanel.setColumnSettings(columnSettings);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return lastTradeMarketPricePanel;
	}
	/**
	 * Gets the pageCount property (int) value.
	 * @return The pageCount property value.
	 * @see #setPageCount
	 */
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * Returns the symbol.
	 * @return String
	 */
	public String getSecSymbol() {
		// The symbol is read from the list panel rather than from the symbol field.
		return getinstrumentExecutePriceListPanel().getSymbol();
	}
	
	private TodayStockDetailPanel gettodayStockDetailPanel() {
		if (todayStockDetailPanel == null) {
			try {
				todayStockDetailPanel = new TodayStockDetailPanel();
				todayStockDetailPanel.setName("todayStockDetailPanel");
				todayStockDetailPanel.setModeiFISd(true);
				todayStockDetailPanel.setLocation(488, 241);
				todayStockDetailPanel.setSendRequestMessage(false);
				
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return todayStockDetailPanel;
	}
	public String getTrader() {return null;}
	/**
	 * Return the underlyingInfoPanel property value.
	 * @return UnderlyingInfoPanel
	 */
	private UnderlyingInfoPanel getunderlyingInfoPanel() {
		if (underlyingInfoPanel == null) {
			try {
				underlyingInfoPanel = new UnderlyingInfoPanel();
				underlyingInfoPanel.setName("underlyingInfoPanel");
				underlyingInfoPanel.setLocation(489, 2);
				underlyingInfoPanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return underlyingInfoPanel;
	}
	/**
	 * Ignores exceptions raised while building the screen.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Reloads the screen for the typed symbol when Enter is pressed in a text field.
	 */
	protected boolean handleKeyPressed( java.awt.event.KeyEvent e) {
		// The base handler always runs first, even when Enter is then consumed here.
		boolean consume = super.handleKeyPressed(e);
		if (e.getSource() instanceof TextField) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER :
					// The typed symbol is taken from the list panel, and true is returned whatever
					// the base handler decided.
					String symbol = getinstrumentExecutePriceListPanel().getSymbol();
					setSymbol(symbol);
					return true;
			}
		}
		return consume;
	}
	private void initialize() {
		try {
			setName("InstrumentInfoScreen");
			// setPage calls the list panel getter, so the list panel exists before the add calls
			// below.
			setPage(1);
			setShowCopyClipboard(false);
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);
			setSize(800, 404);
			setTitle("INSTRUMENT INFO");
			add(getinstrumentExecutePriceListPanel(), getinstrumentExecutePriceListPanel().getName());
			add(getlastTradeMarketPricePanel(), getlastTradeMarketPricePanel().getName());
			add(getunderlyingInfoPanel(), getunderlyingInfoPanel().getName());
			add(gettodayStockDetailPanel(), gettodayStockDetailPanel().getName());
			add(getinstrumentSummaryExecutePanel(), getinstrumentSummaryExecutePanel().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// These steps sit outside the try, so layout, page count and colours are still applied if
		// adding a panel failed.
		resize();
		manageParameters();
		setForeground(getForeground("BACK1"));
		setBackground(getBackground("BACK1"));
	}
	/**
	 * Starts the application.
	 * @param args [] java.lang.String
	 */
	public static void main(String args[]) {
		try
		{
			java.awt.Frame frame = new java.awt.Frame();
			InstrumentInfoScreen aInstrumentInfoScreen;
			aInstrumentInfoScreen = new InstrumentInfoScreen();
			frame.add("Center", aInstrumentInfoScreen);
			frame.setSize(aInstrumentInfoScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception)
		{
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the page count from the screen properties.
	 */
	public void manageParameters() {
		// The current pageCount, 0 on a new screen, is passed in as the third argument.
		setPageCount(Parameter.getParameterInt(getPropertiesScreen(), "PageCount", getPageCount()));
	}
	/**
	* nextPage method comment.
	*/
	public void nextPage() {
		// With a page count of 3 on page 3 nothing changes and no message is sent; on page 2 the
		// page becomes 3 and the list panel is told page 3.
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
			getinstrumentExecutePriceListPanel().nextPage(getPage());
			// After the page changes, the detail panels are moved to the first instrument of the
			// new page.
			sendMessage();
		}
	}
	/**
	 * Override paint
	 * @param g Graphics
	 */
	public void paint(Graphics g) {
		super.paint(g);
		Point p = getinstrumentExecutePriceListPanel().getLocation();
		int high = getinstrumentExecutePriceListPanel().getSize().height;
		g.setColor(getBackground("TITLE5"));
		// Draws a vertical line along the list panel's right edge, from its top to its bottom, in
		// the TITLE5 colour; resize leaves this one-pixel column free.
		g.drawLine(p.x + getinstrumentExecutePriceListPanel().getSize().width, p.y, p.x + getinstrumentExecutePriceListPanel().getSize().width, p.y + high);
	}
	/**
	* prevPage method comment.
	*/
	public void prevPage() {
		// Page 1 is the lower bound, so from page 1 nothing changes and nothing is sent.
		if (getPage() > 1) {
			setPage(getPage() - 1);
			getinstrumentExecutePriceListPanel().prevPage(getPage());
			sendMessage();
		}
	}
	/**
	 * Removes the messages and cancels the pending price list request.
	 */
	public void removeMessages() {
		// After the base removal, the list panel's pending request is cancelled as well.
		super.removeMessages();
		getinstrumentExecutePriceListPanel().cancelRequest();
	}
	public void requestFocus() {
		getinstrumentExecutePriceListPanel().requestFocus();
	}
	/**
	 * Resize the screen
	 */
	public void resize() {
		// The list sits directly under the control bar, and the other panels are placed relative
		// to it, so this call must come first.
		getinstrumentExecutePriceListPanel().setLocation(0, getControlBarPanel().getSize().height);
		// One pixel right of the list and level with its top; a list 488 wide at x 0 puts this
		// column at x 489.
		getunderlyingInfoPanel().setLocation(
			getinstrumentExecutePriceListPanel().getLocation().x + getinstrumentExecutePriceListPanel().getSize().width + 1,
			getinstrumentExecutePriceListPanel().getLocation().y);
		getlastTradeMarketPricePanel().setLocation(
			getinstrumentExecutePriceListPanel().getLocation().x + getinstrumentExecutePriceListPanel().getSize().width + 1,
			getunderlyingInfoPanel().getLocation().y + getunderlyingInfoPanel().getSize().height);
		// Indented 10 pixels from the last trade panel, with a 20-pixel gap below it.
		gettodayStockDetailPanel().setLocation(
			getlastTradeMarketPricePanel().getLocation().x + 10,
			getlastTradeMarketPricePanel().getLocation().y + getlastTradeMarketPricePanel().getSize().height + 20);
		getinstrumentSummaryExecutePanel().setLocation(
			getlastTradeMarketPricePanel().getLocation().x,
			gettodayStockDetailPanel().getLocation().y + gettodayStockDetailPanel().getSize().height);
		// The width is list width plus last trade width, and the height is list height plus
		// control bar height, so the right-hand column must fit inside the list's height.
		setSize(
			getinstrumentExecutePriceListPanel().getSize().width + getlastTradeMarketPricePanel().getSize().width,
			getinstrumentExecutePriceListPanel().getSize().height + getControlBarPanel().getSize().height);
	}
	/**
	 * Passes the first instrument of the list to the detail panels and refreshes the list.
	 */
	public void sendMessage() {
		// Every detail panel gets this same instrument, and the list is refreshed only after all
		// four have it.
		String temp = getinstrumentExecutePriceListPanel().getFirstInstrument();
		getlastTradeMarketPricePanel().setSecSymbol(temp);
		gettodayStockDetailPanel().setSecSymbol(temp);
		getinstrumentSummaryExecutePanel().setSecSymbol(temp);
		getunderlyingInfoPanel().setSecSymbol(temp);
		getinstrumentExecutePriceListPanel().refresh();
	}
	public void setAccount(java.lang.String acc) {}
	/**
	 * Sets the page property (int) value.
	 * @param newPage The new value for the property.
	 * @see #getPage
	 */
	public void setPage(int newPage) {
		// The base class stores the page, and the list panel gets the same number so both stay in
		// step.
		super.setPage(newPage);
		getinstrumentExecutePriceListPanel().setCurPage(newPage);
	}
	/**
	 * Sets the pageCount property (int) value.
	 * @param newPageCount The new value for the property.
	 * @see #getPageCount
	 */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	/**
	 * Moves to the first page if none is shown yet and refreshes the panels.
	 */
	public void setSymbol(String s) {
		// Page 0 means no page has been shown yet, so nextPage moves to page 1 (as long as the
		// page count is at least 1) and sends once. sendMessage then runs again either way, and
		// the panels take their symbol from the list, not from s.
		if (getPage() == 0) {
			nextPage();
		}
		sendMessage();
	}
	protected void setTrader( java.lang.String t) {
	}
}
