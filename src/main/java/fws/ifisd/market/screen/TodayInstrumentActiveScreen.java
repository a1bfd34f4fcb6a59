/*
 * Builds an AWT market screen for one instrument: a symbol label, an input bar and a paged
 * execution table on the left, with a column of underlying, last-trade, detail and summary panels
 * on the right. Each panel is created lazily by its private getter and then cached, so every later
 * call reaches the same instance. initialize() adds the panels, lays them out in resize() and then
 * reads the screen properties; reading them may call setStartSec, which needs the panels to exist
 * already. A valid symbol from setSymbol or setStartSec is passed to all six data panels, and
 * paging calls go to the execution table.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.screen.component.InstrumentSummaryExecutePanel;
import fws.ifisd.market.screen.component.LastTradeMarketPricePanel;
import fws.ifisd.market.screen.component.MarketPriceInputBarPanel;
import fws.ifisd.market.screen.component.TodayStockDetailPanel;
import fws.ifisd.market.screen.component.TodayStockExecutePanel;
import fws.ifisd.market.screen.component.UnderlyingInfoPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class TodayInstrumentActiveScreen extends BaseMarketScreen {
	private int pageCount = 0;
	private String symbol;

	private LastTradeMarketPricePanel lastTradeMarketPricePanel = null;
	private MarketPriceInputBarPanel marketPriceInputBarPanel = null;
	private SmoothLabel symbolLabel = null;
	private TodayStockDetailPanel todayStockDetailPanel = null;
	private TodayStockExecutePanel todayStockExecutePanel = null;
	private UnderlyingInfoPanel underlyingInfoPanel = null;
	private InstrumentSummaryExecutePanel instrumentSummaryExecutePanel = null;

	// PROPERTIES
	private String startSec = null;
	private boolean showInput = true;
	private boolean showOpenVol;

	/**
	 * Creates the screen with the given layout; components are not initialized.
	 * @param layout java.awt.LayoutManager
	 */
	public TodayInstrumentActiveScreen(LayoutManager layout) {
		// Unlike the other constructors, this one never calls initialize(), so no panels are added
		// and no properties are read.
		super(layout);
	}

	public TodayInstrumentActiveScreen() {
		super();
		initialize();
	}

	/**
	 * @param aContainer fws.ifisd.applet.MainApplet
	 */
	public TodayInstrumentActiveScreen(MainApplet aContainer) {
		super(aContainer);
		initialize();
	}

	/**
	 * Returns null; the screen keeps no account, and setAccount ignores its argument.
	 */
	public String getAccount() {
		return null;
	}

	/**
	 * Return the instrumentSummaryExecutePanel
	 * @return fws.ifisd.market.screen.component.InstrumentSummaryExecutePanel
	 */
	private InstrumentSummaryExecutePanel getinstrumentSummaryExecutePanel() {
		// The location set here only holds until initialize() calls resize(), which places the
		// panel below the detail panel.
		if (instrumentSummaryExecutePanel == null) {
			try {
				instrumentSummaryExecutePanel = new fws.ifisd.market.screen.component.InstrumentSummaryExecutePanel();
				instrumentSummaryExecutePanel.setName("instrumentSummaryExecutePanel");
				instrumentSummaryExecutePanel.setLocation(46, 275);
				// Of the three panels given this flag, only the underlying panel is set to true.
				instrumentSummaryExecutePanel.setSendRequestMessage(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return instrumentSummaryExecutePanel;
	}

	/**
	 * Return the lastTradeMarketPricePanel
	 * @return fws.ifisd.market.screen.component.LastTradeMarketPricePanel
	 */
	private LastTradeMarketPricePanel getlastTradeMarketPricePanel() {
		if (lastTradeMarketPricePanel == null) {
			try {
				lastTradeMarketPricePanel = new fws.ifisd.market.screen.component.LastTradeMarketPricePanel();
				lastTradeMarketPricePanel.setName("lastTradeMarketPricePanel");
				lastTradeMarketPricePanel.setLocation(509, 101);
				// Six columns whose widths sum to 300; the first, third and last have no name.
				String[] columnSettings = {
					",10,C",
					"Volume,80,R,QTY",
					",20,C",
					"Price,90,C",
					"ExecuteTime,90,C",
					",10,C"};
				lastTradeMarketPricePanel.setColumnSettings(columnSettings);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return lastTradeMarketPricePanel;
	}

	/**
	 * Return the marketPriceInputBarPanel
	 * @return fws.ifisd.market.screen.component.MarketPriceInputBarPanel
	 */
	private MarketPriceInputBarPanel getmarketPriceInputBarPanel() {
		if (marketPriceInputBarPanel == null) {
			try {
				marketPriceInputBarPanel = new fws.ifisd.market.screen.component.MarketPriceInputBarPanel();
				marketPriceInputBarPanel.setName("marketPriceInputBarPanel");
				marketPriceInputBarPanel.setHideField(true);
				marketPriceInputBarPanel.setLocation(0, 40);
				String[] columnSetting = {
				"|LEFT|CENTER|300|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"};
				marketPriceInputBarPanel.setColumnSetting(columnSetting);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return marketPriceInputBarPanel;
	}

	/**
	 * Delegates to the execution table, so the page number follows that panel rather than any
	 * field of this screen.
	 */
	public int getPage() {
		return gettodayStockExecutePanel().getPageNumber();
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * @return the startSec
	 */
	public String getStartSec() {
		return startSec;
	}

	/**
	 * Return the symbolLabel
	 * @return SmoothLabel
	 */
	private SmoothLabel getsymbolLabel() {
		if (symbolLabel == null) {
			try {
				symbolLabel = new SmoothLabel();
				symbolLabel.setName("symbolLabel");
				symbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
				symbolLabel.setText("");
				// Its y of 20 is overwritten by resize(), which puts the label directly under the
				// control bar.
				symbolLabel.setBounds(0, 20, 180, 20);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return symbolLabel;
	}

	/**
	 * Return the todayStockDetailPanel
	 * @return fws.ifisd.market.screen.component.TodayStockDetailPanel
	 */
	private TodayStockDetailPanel gettodayStockDetailPanel() {
		if (todayStockDetailPanel == null) {
			try {
				todayStockDetailPanel = new fws.ifisd.market.screen.component.TodayStockDetailPanel();
				todayStockDetailPanel.setName("todayStockDetailPanel");
				todayStockDetailPanel.setModeiFISd(true);
				todayStockDetailPanel.setLocation(510, 261);
				todayStockDetailPanel.setSendRequestMessage(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return todayStockDetailPanel;
	}

	/**
	 * Return the todayStockExecutePanel
	 * @return fws.ifisd.market.screen.component.TodayStockExecutePanel
	 */
	private TodayStockExecutePanel gettodayStockExecutePanel() {
		if (todayStockExecutePanel == null) {
			try {
				todayStockExecutePanel = new fws.ifisd.market.screen.component.TodayStockExecutePanel();
				todayStockExecutePanel.setName("todayStockExecutePanel");
				// Eight columns whose widths sum to 483 (83+35+83+71+83+83+35+10).
				String[] columnSettings = {
					"BidExecute,83,r",
					"BidDeal,35,r",
					"BidVolume,83,r,BID",
					"Price,71,c",
					"OfferVolume,83,r,ASK",
					"OfferExecute,83,r",
					"OfferDeal,35,r",
					"Blank,10"};
				todayStockExecutePanel.setColumnSettings(columnSettings);
				todayStockExecutePanel.setLocation(1, 84);
				// Shows 22 rows at a time; more rows are reached through nextPage and prevPage.
				todayStockExecutePanel.setNumberOfRows(22);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return todayStockExecutePanel;
	}

	public int getTotalPage() {
		return gettodayStockExecutePanel().getPageCount();
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Return the underlyingInfoPanel
	 * @return fws.ifisd.market.screen.component.UnderlyingInfoPanel
	 */
	private UnderlyingInfoPanel getunderlyingInfoPanel() {
		if (underlyingInfoPanel == null) {
			try {
				underlyingInfoPanel = new fws.ifisd.market.screen.component.UnderlyingInfoPanel();
				underlyingInfoPanel.setName("underlyingInfoPanel");
				underlyingInfoPanel.setLocation(507, 20);
				underlyingInfoPanel.setSendRequestMessage(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return underlyingInfoPanel;
	}

	/**
	 * The body is empty, so a failure while building a panel is ignored and setup continues with
	 * whatever was created.
	 */
	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("InstrumentInfoScreen");
			// The page bar starts at page 0; setPageLabel later replaces it with the execution
			// table's values.
			setPage(0);
			setShowCopyClipboard(false);
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);
			setSize(800, 404);
			setTitle("TODAY INSTRUMENT EXECUTE");
			// Each getter is called twice here, but the second call returns the cached panel, so
			// only one instance is built.
			add(getsymbolLabel(), getsymbolLabel().getName());
			add(getmarketPriceInputBarPanel(), getmarketPriceInputBarPanel().getName());
			add(gettodayStockExecutePanel(), gettodayStockExecutePanel().getName());
			add(getlastTradeMarketPricePanel(), getlastTradeMarketPricePanel().getName());
			add(getunderlyingInfoPanel(), getunderlyingInfoPanel().getName());
			add(getinstrumentSummaryExecutePanel(), getinstrumentSummaryExecutePanel().getName());
			add(gettodayStockDetailPanel(), gettodayStockDetailPanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}

		// Colours are set outside the try block, so they are applied even if adding a panel
		// failed.
		setForeground(getForeground("BACK1"));
		setBackground(getBackground("BACK1"));
		getsymbolLabel().setForeground(getForeground("BACK1"));
		getsymbolLabel().setBackground(getBackground("BACK1"));
		
		// Runs after every panel has been added so each getSize() reflects a built component.
		resize();
		
		
		// Must come last: a non-empty StartSec property reaches sendSymbol, which writes to all
		// six data panels.
		manageParameters();
	}

	/**
	 * @return the showInput
	 */
	public boolean isShowInput() {
		return showInput;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			Frame frame = new Frame();
			InstrumentInfoScreen aInstrumentInfoScreen = new InstrumentInfoScreen();
			frame.add("Center", aInstrumentInfoScreen);
			frame.setSize(aInstrumentInfoScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame is shown before its insets are read, because AWT reports real border
			// insets only after the frame is displayed; the size is then grown by them so the
			// borders do not clip the content.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Defaults to an empty symbol when the property is absent; setStartSec returns early if
		// that equals the current value.
		setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
		// Falls back to the current flag, so a missing Input property leaves showInput at true.
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
	}

	public void nextPage() {
		// The page label is refreshed after each step so the page bar matches the table's new
		// page.
		gettodayStockExecutePanel().nextPage();
		setPageLabel();
	}

	public void paint(Graphics g) {
		super.paint(g);
		Point p = getsymbolLabel().getLocation();
		// Height spans the whole right column plus 20 pixels.
		int high = getunderlyingInfoPanel().getSize().height + getlastTradeMarketPricePanel().getSize().height + 
		gettodayStockDetailPanel().getSize().height + getinstrumentSummaryExecutePanel().getSize().height + 20;
		g.setColor(getBackground("TITLE5"));
		// Draws a vertical separator at the execution table's right edge; with the label at x 0
		// and a table 483 wide, the line sits at x 483, starting at the label's top.
		g.drawLine(p.x + gettodayStockExecutePanel().getSize().width, p.y, 
		           p.x + gettodayStockExecutePanel().getSize().width, p.y + high);
	}

	public void prevPage() {
		gettodayStockExecutePanel().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		super.removeMessages();
		// startSec becomes an empty string, not null, while every panel receives a null symbol.
		startSec = "";
		getsymbolLabel().setText("");
		getmarketPriceInputBarPanel().setSecSymbol(null);
		gettodayStockDetailPanel().setSecSymbol(null);
		getunderlyingInfoPanel().setSecSymbol(null);
		getlastTradeMarketPricePanel().setSecSymbol(null);
		getinstrumentSummaryExecutePanel().setSecSymbol(null);
		gettodayStockExecutePanel().setSecSymbol(null);
	}

	public void resize() {
		// Positions form a chain, each computed from the one placed before it, so this order must
		// be kept.
		getsymbolLabel().setLocation(0, getControlBarPanel().getSize().height);
		getmarketPriceInputBarPanel().setLocation(0, 
				getsymbolLabel().getLocation().y 
				+ getsymbolLabel().getSize().height);
		gettodayStockExecutePanel().setLocation(0, 
				getmarketPriceInputBarPanel().getLocation().y 
				+ getmarketPriceInputBarPanel().getSize().height);
		// The right column starts one pixel to the right of the execution table and level with the
		// symbol label.
		getunderlyingInfoPanel().setLocation(
			gettodayStockExecutePanel().getLocation().x +
			gettodayStockExecutePanel().getSize().width + 1,
			getsymbolLabel().getLocation().y);
		getlastTradeMarketPricePanel().setLocation(getunderlyingInfoPanel().getLocation().x,
				getunderlyingInfoPanel().getLocation().y
				+ getunderlyingInfoPanel().getSize().height);
		// Indented 10 pixels and pushed 10 pixels below the last-trade panel.
		gettodayStockDetailPanel().setLocation(
			getlastTradeMarketPricePanel().getLocation().x + 10,
			getlastTradeMarketPricePanel().getLocation().y 
			+ getlastTradeMarketPricePanel().getSize().height + 10);
		// The 10-pixel upward shift cancels the detail panel's 10-pixel downward offset, so the
		// summary ends where the plain sum of the right column's heights says.
		getinstrumentSummaryExecutePanel().setLocation(
			getlastTradeMarketPricePanel().getLocation().x, 
			gettodayStockDetailPanel().getLocation().y
			+ gettodayStockDetailPanel().getSize().height-10);
		
		
		
		// Width is the execution table plus the last-trade panel; height is the control bar plus
		// the four right-column panels, with no gap counted for the one-pixel spacer.
		setSize(
			gettodayStockExecutePanel().getSize().width 
			+ getlastTradeMarketPricePanel().getSize().width, 
			getControlBarPanel().getSize().height
			+ getunderlyingInfoPanel().getSize().height
			+ getlastTradeMarketPricePanel().getSize().height 
			+ gettodayStockDetailPanel().getSize().height
			+ getinstrumentSummaryExecutePanel().getSize().height);
	}

	/**
	 * Only a symbol accepted by SecurityFunction.isValidStock reaches the panels; otherwise the
	 * label reverts to startSec and the panels keep their old symbol.
	 */
	private void sendSymbol(String symbol) {
		if (SecurityFunction.isValidStock(symbol)) {
			startSec = symbol;

			// The label is rewritten only when it differs under Compare.symbolEquals, and it shows
			// a trimmed, upper-cased copy while the panels receive the raw string.
			if (!Compare.symbolEquals(getsymbolLabel().getText(), symbol)) {
				if (symbol != null) {
					getsymbolLabel().setText(symbol.trim().toUpperCase());
				} else {
					getsymbolLabel().setText(null);
				}
			}

			getmarketPriceInputBarPanel().setSecSymbol(symbol);
			gettodayStockDetailPanel().setSecSymbol(symbol);
			getunderlyingInfoPanel().setSecSymbol(symbol);
			getlastTradeMarketPricePanel().setSecSymbol(symbol);
			getinstrumentSummaryExecutePanel().setSecSymbol(symbol);
			gettodayStockExecutePanel().setSecSymbol(symbol);
		} else {
			// When setStartSec passes a rejected value, startSec already holds it, so the label
			// keeps showing that value; through setSymbol it shows the last accepted symbol.
			getsymbolLabel().setText(startSec);
		}
	}

	public void setAccount(String acc) {
	}

	/**
	 * Copies the execution table's page count and current page into the base screen's page bar.
	 */
	private void setPageLabel() {
		setAllPage(getTotalPage());
		setPage(getPage());
	}

	/**
	 * @param newShowInput the showInput to set
	 */
	public void setShowInput(boolean newShowInput) {
		// Only stores the flag; nothing else on this screen reads it.
		if(showInput == newShowInput)
			return;
		showInput = newShowInput;
	}

	/**
	 * @param newStartSec the startSec to set
	 */
	public void setStartSec(String newStartSec) {
		// Returning early on an equal symbol avoids resending the same symbol to every panel.
		if (Compare.symbolEquals(startSec, newStartSec))
			return;
		startSec = newStartSec;
		// The label is set before validation, so sendSymbol's invalid branch writes this same
		// value back.
		getsymbolLabel().setText(startSec);
		sendSymbol(startSec);
	}

	public void setSymbol(String s) {
		// The base class is told about the symbol first, even if sendSymbol then rejects it.
		changeMarketStatus(s);
		sendSymbol(s);
	}

	/**
	 * Does nothing; getTrader always returns null.
	 */
	protected void setTrader(String t) {
	}

	public void update(Observable o, Object obj) {
		super.update(o, obj);
		// Any notification from an observed object refreshes the page bar, since new data can
		// change the execution table's page count.
		setPageLabel();
	}
}
