package fws.ifisd.market.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.TreeInstrumentPanel;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorData;
import fws.ifisd.market.data.SectorGraph;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityGraph;
import fws.ifisd.market.screen.component.BestPricePanel;
import fws.ifisd.market.screen.component.RealtimeGraphInformationSectorPanel;
import fws.ifisd.market.screen.component.RealtimeGraphPriceSection2Panel;
import fws.ifisd.market.screen.component.RealtimeGraphPriceSectionPanel;
import fws.ifisd.market.screen.component.StackedBarChartPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.TodayStockExecutePanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.market.screen.component.TransactionByPricePanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.tree.Areadata;
import fws.ifisd.tree.Treenode;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.InputKey;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Market-data screens that show one symbol, as an investor through the program's
 * start: the key of the host's key map, the symbol, then the values the host's market computed.
 */
class MarketSymbolScreensTest {

	private static MainApplet applet;

	@BeforeAll
	static void start() throws Exception {
		applet = Terminal.start("INV01");
	}

	/** Market-by-price screens: last price of a trade, best bid and the third offer of the host's book; a new trade shows. */
	@ParameterizedTest
	@CsvSource({ "F3, 0, BMarketByPriceScreen2", "F3, 1, BMarketByPriceScreen3", "F3, 2, BMarketByPriceScreen4",
			"F4, 2, BMarketByPriceNasdaqScreen", "F3, 8, BMarketByPriceNasdaqTickerScreen" })
	void marketByPriceShowsBookAndLast(String key, int modifiers, String screenName) throws Exception {
		host.Market.Security s = security("F", 1);
		book(s);
		BaseScreen screen = open(key, modifiers, screenName, s);
		shows(screen, px(s, s.last));
		shows(screen, px(s, s.prior - 2 * s.tickSize));
		shows(screen, px(s, s.prior + 3 * s.tickSize));
		double next = s.prior + 5 * s.tickSize;
		host.Market.get().trade(s, next, 1, 'B');
		shows(screen, px(s, next));
	}

	/** Screens of one symbol's trades (by time, by price, summary, instrument info): a new trade's price shows. */
	@ParameterizedTest
	@CsvSource({ "F5, 0, BTransactionByTimeScreen", "F5, 1, BTransactionByPriceScreen",
			"F5, 2, BSummaryTransactionByTimeScreen",
			"F5, 8, InstrumentInfoScreen", "F6, 8, TodayInstrumentActiveScreen" })
	void symbolTradesShowNewTrade(String key, int modifiers, String screenName) throws Exception {
		host.Market.Security s = security("F", 2);
		host.Market.get().trade(s, s.prior + s.tickSize, 2, 'B');
		BaseScreen screen = open(key, modifiers, screenName, s);
		shows(screen, px(s, s.last));
		double next = s.prior - 3 * s.tickSize;
		host.Market.get().trade(s, next, 4, 'S');
		shows(screen, px(s, next));
	}

	/** Today's executions in the top-price ladder: at a quoted price the sellers' volume shows under the bid executions and the buyers' under the offer's, as in the full list. */
	@Test
	void topPriceLadderShowsExecutionsOnTheirSide() throws Exception {
		host.Market m = host.Market.get();
		host.Market.Security s = security("F", 6);
		double scale = Math.pow(10, s.decInPrice);
		double bid = Math.round((s.prior - s.tickSize) * scale) / scale, off = Math.round((s.prior + s.tickSize) * scale) / scale;
		m.setDepth(s, java.util.List.of(new double[] { bid, 40 }), java.util.List.of(new double[] { off, 50 }));
		m.trade(s, bid, 7, 'S');
		m.trade(s, off, 3, 'B');
		TodayStockExecutePanel panel = first(open("F6", 8, "TodayInstrumentActiveScreen", s), TodayStockExecutePanel.class);
		ScsGrid grid = first(panel, ScsGrid.class);
		java.util.List<String> types = new java.util.ArrayList<>();
		for (int c = 0; c < panel.getColumnList().size(); c++)
			types.add(panel.getColumnList().getColumnData(c).getType());
		Terminal.waitFor(() -> {
			boolean[] ok = { true };
			EventQueue.invokeAndWait(() -> {
				panel.setShowTopPrice(true);
				panel.setPageNumber(panel.getPageNumber());
				for (double p : new double[] { bid, off }) {
					long sold = 0, bought = 0;
					for (host.Market.Trade t : m.trades(s))
						if (Math.abs(t.price - p) < 1e-9) {
							sold += t.side == 'S' ? t.volume : 0;
							bought += t.side == 'B' ? t.volume : 0;
						}
					int r = 0;
					while (r < grid.getNumberOfRows() && !KnFormat.getDouble(p, s.decInPrice, true).equals(grid.getGridCell(r, types.indexOf("Price"))))
						r++;
					ok[0] &= r < grid.getNumberOfRows() && KnFormat.getDtoS2(sold, 9).equals(String.valueOf(grid.getGridCell(r, types.indexOf("BidExecute"))).replace("null", "").trim())
							&& KnFormat.getDtoS2(bought, 9).equals(String.valueOf(grid.getGridCell(r, types.indexOf("OfferExecute"))).replace("null", "").trim());
				}
			});
			return ok[0] ? Boolean.TRUE : null;
		});
	}

	/** Volume-by-price chart of the Nasdaq market-by-price screen: per traded price, bid + offer volume as the host traded. */
	@Test
	void volumeByPriceChartGetsTradedVolumes() throws Exception {
		host.Market m = host.Market.get();
		host.Market.Security s = security("F", 5);
		double scale = Math.pow(10, s.decInPrice);
		double a = Math.round((s.prior + s.tickSize) * scale) / scale, b = Math.round((s.prior - s.tickSize) * scale) / scale;
		m.trade(s, a, 7, 'B');
		BaseScreen screen = open("F4", 2, "BMarketByPriceNasdaqScreen", s);
		m.trade(s, b, 4, 'S');
		m.trade(s, a, 2, 'S');
		ChartPanel chart = first(first(screen, StackedBarChartPanel.class), ChartPanel.class);
		try {
		Terminal.waitFor(() -> {
			CategoryDataset d = ((CategoryPlot) chart.getChart().getPlot()).getDataset();
			for (double price : new double[] { a, b }) {
				long traded = 0;
				for (host.Market.Trade t : m.trades(s))
					if (Math.abs(t.price - price) < 1e-9)
						traded += t.volume;
				String key = String.valueOf(Math.round(price * scale) / scale);
				if (!d.getColumnKeys().contains(key)
						|| d.getValue("B", key).longValue() + d.getValue("S", key).longValue() != traded)
					return null;
			}
			return Boolean.TRUE;
		});
		} catch (AssertionError e) {
			CategoryDataset d = ((CategoryPlot) chart.getChart().getPlot()).getDataset();
			StringBuilder sb = new StringBuilder();
			for (Object r : d.getRowKeys())
				for (Object c : d.getColumnKeys())
					sb.append(r).append('@').append(c).append('=').append(d.getValue((Comparable) r, (Comparable) c)).append(' ');
			throw new AssertionError(a + "/" + b + " chart: " + sb + " trades: " + m.trades(s).size());
		}
	}

	/** Nasdaq market-by-price of a futures series: its theoretical price is the host's underlying carried at the futures rate less dividend yield. */
	@Test
	void nasdaqFuturesTheoreticalPriceCarriesAtTheRate() throws Exception {
		host.Market m = host.Market.get();
		host.Market.Security s = security("F", 3);
		BaseScreen screen = open("F4", 2, "BMarketByPriceNasdaqScreen", s);
		double[] fin = finance('F');
		java.util.function.Supplier<String> fair = () -> String.format("%,.2f",
				host.MarketDesk.underlyingNow(m.underlying(s.underlyingIndex)) * Math.exp((fin[1] - fin[2]) / 100 * days(s) / 365.0));
		try {
			Terminal.waitFor(() -> Terminal.text(screen).contains(fair.get()) ? Boolean.TRUE : null);
		} catch (AssertionError e) {
			throw new AssertionError(fair.get() + " not shown in: " + Terminal.text(screen).replaceAll("\\n+", "|"));
		}
	}

	/** Trades by price over a time span: the host's paged reply gets past the transaction bar to the list, which takes its page count. */
	@Test
	void tradesByPriceOverATimeSpanTakesItsPageCount() throws Exception {
		host.Market.Security s = security("F", 2);
		host.Market.get().trade(s, s.prior, 1, 'B');
		BaseScreen screen = open("F5", 1, "BTransactionByPriceScreen", s);
		TransactionByPricePanel list = first(screen, TransactionByPricePanel.class);
		EventQueue.invokeAndWait(() -> ((BTransactionByPriceScreen) screen).setOtherType(s.secSymbol + "|04:00:00|"));
		Terminal.waitFor(() -> list.getPageCount() == 1 ? Boolean.TRUE : null);
	}

	/** Transaction bar turned to the sector view, which draws from the underlying's index: the security's dynamic request is dropped. */
	@Test
	void transactionBarDropsTheSecurityRequestInSectorView() throws Exception {
		TransactionBarPanel bar = first(open("F5", 2, "BSummaryTransactionByTimeScreen", security("F", 4)), TransactionBarPanel.class);
		java.lang.reflect.Field list = fws.ifisd.base.BasePanel.class.getDeclaredField("messageList");
		list.setAccessible(true);
		Terminal.waitFor(() -> ((Object[]) list.get(bar))[0]);
		EventQueue.invokeAndWait(() -> bar.setSectorView(true));
		Object slot = ((Object[]) list.get(bar))[0];
		EventQueue.invokeAndWait(() -> bar.setSectorView(false));
		assertEquals(null, slot);
	}

	/** Block-trade ticker: the host's market has no block trades, so main-board trades stay out of the list. */
	@Test
	void blockTradeTickerLeavesOutMainBoardTrades() throws Exception {
		host.Market.Security s = security("F", 2);
		BaseScreen screen = open("F6", 2, "BTransactionByTimeBlockTradeScreen", s);
		shows(screen, s.secSymbol);
		shows(screen, "Page 1");
		double px = s.prior + 4 * s.tickSize;
		host.Market.get().trade(s, px, 5, 'B');
		Thread.sleep(1000);                                  // the host answers at once; give a wrong row time to come
		org.junit.jupiter.api.Assertions.assertFalse(Terminal.text(screen).contains(px(s, px)), Terminal.text(screen));
	}

	/** Intraday graph of an instrument and its underlying: the graph's data take the host's last trade. */
	@Test
	void twiceGraphTakesTheTrades() throws Exception {
		host.Market.Security s = security("F", 3);
		host.Market.get().trade(s, s.prior + s.tickSize, 2, 'B');
		BaseScreen screen = open("F11", 1, "TwiceGraphScreen", s);
		shows(screen, host.Market.get().underlying(s.underlyingIndex).symbol);
		double next = s.low - 2 * s.tickSize;
		host.Market.get().trade(s, next, 3, 'S');
		// the graph panel keeps the security's graph data (RGI) in a private field: read it as the chart does
		java.lang.reflect.Field gd = RealtimeGraphPriceSection2Panel.class.getDeclaredField("GD");
		gd.setAccessible(true);
		Terminal.waitFor(() -> gd.get(null) instanceof SecurityGraph && Math.abs(((SecurityGraph) gd.get(null)).getLow() - next) < 1e-9
				&& Math.abs(((SecurityGraph) gd.get(null)).getHigh() - s.high) < 1e-9 ? Boolean.TRUE : null);
	}

	/**
	 * Sector information of the graph screen (F11), its graph and data as the host's RGI and RSI would give them:
	 * with every point from the second start on 0, Open2 stays blank and the rest of the grid is drawn; High and
	 * Low sit in their own rows, the traded quantity and value beside MQty and MVal.
	 */
	@Test
	void sectorGraphInformationRows() throws Exception {
		BaseScreen screen = open("F11", 0, "BGraphRealtimeScreen", security("F", 1));
		RealtimeGraphInformationSectorPanel panel = first(screen, RealtimeGraphInformationSectorPanel.class);
		Sector st = new Sector(77, ".TSTSEC");
		st.setSectorName("TEST SECTOR");
		new SectorsTable().addSector(st);
		SectorGraph sg = new SectorGraph(77);
		sg.setLastUpdatedMsgType("RGI");
		sg.addPoint(1010, 5);
		for (int i = 1; i <= RealtimeGraphPriceSectionPanel.GRAPH_SECOND_START; i++)
			sg.addPoint(0, 0);
		sg.setMaxIndex(1020);
		sg.setMinIndex(990);
		sg.setSumTotalVolume(3000);
		sg.setSumTotalValue(4000);
		SectorData sd = new SectorData();
		sd.setSectorRefNumber(77);
		sd.setLastUpdatedMsgType("RSI");
		sd.setOldIndexValue(1000);
		sd.setSetIndexValue(1005);
		sd.setPercentChgIndex(0.5);
		ScsGrid grid = (ScsGrid) Terminal.find(panel, "GraphInfoGrid");
		String[] values = new String[8], others = new String[8];
		EventQueue.invokeAndWait(() -> {
			panel.setSecSymbol(".TSTSEC");
			panel.update(new DataBox(sg));
			panel.update(new DataBox(sd));
			for (int r = 0; r < 8; r++) {
				values[r] = grid.getGridCell(r, 2);
				others[r] = grid.getGridCell(r, 6);
			}
		});
		assertEquals("", values[3]);
		assertEquals("+0.50%", others[3]);
		assertEquals("[null, 1,020, 990]", java.util.Arrays.toString(java.util.Arrays.copyOfRange(values, 4, 7)));
		assertEquals("[null, 3,000, 4,000]", java.util.Arrays.toString(java.util.Arrays.copyOfRange(others, 5, 8)));
	}

	/** Sector information of the graph screen (F11): a batch of securities draws the shown one's ceiling though another comes first. */
	@Test
	void sectorGraphCeilingFromALaterSecurityOfTheBatch() throws Exception {
		host.Market.Security s = security("F", 1);
		RealtimeGraphInformationSectorPanel panel = first(open("F11", 0, "BGraphRealtimeScreen", s), RealtimeGraphInformationSectorPanel.class);
		ScsGrid grid = (ScsGrid) Terminal.find(panel, "GraphInfoGrid");
		Securities sec = SecuritiesTable.getSecBySymbol(s.secSymbol), other = SecuritiesTable.getSecBySymbol(security("F", 2).secSymbol);
		String[] ceil = new String[1];
		EventQueue.invokeAndWait(() -> {
			panel.setSecSymbol(s.secSymbol);
			grid.setGridCell(0, 2, "");
			panel.updateBsctSometimes(new Object[] { other, sec });
			ceil[0] = grid.getGridCell(0, 2);
		});
		assertEquals(KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true), ceil[0]);
	}

	/** The order list's by-side price strip: a batch of securities draws the shown one's ceiling though another comes first. */
	@Test
	void bySidePriceCeilingFromALaterSecurityOfTheBatch() throws Exception {
		BaseScreen screen = open("F3", 0, "BMarketByPriceScreen2", security("F", 1));
		Securities sec = SecuritiesTable.getSecBySymbol(security("F", 1).secSymbol), other = SecuritiesTable.getSecBySymbol(security("F", 2).secSymbol);
		fws.ifisd.market.screen.component.MarketPriceBySidePanel panel = new fws.ifisd.market.screen.component.MarketPriceBySidePanel();
		java.lang.reflect.Field compare = fws.ifisd.market.screen.component.Market3PricePanel.class.getDeclaredField("compare");
		compare.setAccessible(true);
		String[] ceil = new String[1];
		EventQueue.invokeAndWait(() -> {
			panel.setScreen(screen);
			panel.setSecSymbol(sec.getSecSymbol(), 'S');
			try {
				((fws.ifisd.base.component.DPCompare) compare.get(panel)).setSec(sec);   // as the price reply sets it
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
			panel.updateBsctSometimes(new Object[] { other, sec });
			ceil[0] = ((ScsGrid) Terminal.find(panel, "Market3PriceGrid")).getGridCell(0, 4);
		});
		assertEquals(KnFormat.getDouble(sec.getCeiling(), 2, true, false, 'S'), ceil[0]);
	}

	/** Twin ticker: a new trade shows in the market-wide last-trade lists. */
	@Test
	void twinTickerShowsNewTrade() throws Exception {
		Terminal.press(KeyEvent.VK_F4, KeyEvent.SHIFT_DOWN_MASK);
		BaseScreen screen = Terminal.screen("BMarketAllTradeTwinScreen");
		host.Market.Security s = security("S", 1);
		double px = s.prior + 2 * s.tickSize;
		host.Market.get().trade(s, px, 300, 'B');
		shows(screen, s.secSymbol);
		shows(screen, px(s, px));
	}

	/** Symbols entered one after another in the best-price list of the tender screen (Alt+F2) stay listed with the host's book. */
	@Test
	void tenderScreenBestPriceListKeepsEverySymbolEntered() throws Exception {
		host.Market.Security s = security("F", 3);
		order(s, 'B', s.prior - s.tickSize, 10);
		Terminal.press(KeyEvent.VK_F2, KeyEvent.ALT_DOWN_MASK);
		Container row = first(Terminal.screen("AViewTenderByVolumeAndBestPriceScreen"), BestPricePanel.class);
		TextField field = ((TextAutoPanel) Terminal.find(row, "SecSymbolText")).getTextField();
		Terminal.enter(field, "ABC");
		shows(row, "ABC");
		Terminal.enter(field, s.secSymbol);
		shows(row, px(s, s.prior - s.tickSize));
		shows(row, "ABC");
	}

	/** Back on Alt+F2 after F3, the tender screen's best-price list draws its saved rows again. */
	@Test
	void tenderScreenBestPriceListShowsSavedRowsOnReturn() throws Exception {
		tenderScreenBestPriceListKeepsEverySymbolEntered();
		Terminal.press(KeyEvent.VK_F3, 0);
		Terminal.press(KeyEvent.VK_F2, KeyEvent.ALT_DOWN_MASK);
		host.Market.Security s = security("F", 3);
		shows(first(Terminal.screen("AViewTenderByVolumeAndBestPriceScreen"), BestPricePanel.class), px(s, s.prior - s.tickSize));
	}

	/** After a stock was used on another screen, the ticker (F4) still lists what its class choice reads (ALL MARKET). */
	@Test
	void tickerListsWhatItsClassChoiceReads() throws Exception {
		host.Market.Security abc = host.Market.get().bySymbol("ABC");
		open("F3", 2, "BMarketByPriceScreen4", abc);
		Terminal.waitFor(() -> MsgManager.getInstance().getFilterClass() == abc.instClassNo ? Boolean.TRUE : null);
		Terminal.press(KeyEvent.VK_F4, 0);
		BMarketAllTradeScreen screen = (BMarketAllTradeScreen) Terminal.screen("BMarketAllTradeScreen");
		assertEquals("ALL MARKET", screen.getInstclassChoice().getSelectedChoice().trim());
		host.Market.Security s = security("F", 1);
		host.Market.get().trade(s, s.prior, 3, 'B');
		shows(screen, s.secSymbol);
	}

	/** Futures detail of a product: the fair value of each series is the host's underlying carried at rate minus dividend yield. */
	@Test
	void futuresFairValueFromUnderlying() throws Exception {
		host.Market m = host.Market.get();
		host.Market.Security s = security("F", 1);
		BaseScreen screen = open("F11", 2, "ExpandFutureInformationScreen", s);
		String product = m.underlying(s.underlyingIndex).name + " FUTURES";    // the screen follows its product list
		ChoicePanel products = (ChoicePanel) Terminal.find(screen, "ProductChoice1");
		EventQueue.invokeAndWait(() -> {
			java.awt.Choice c = products.getchoice();
			c.select(product);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getSelectedItem(), ItemEvent.SELECTED));
		});
		double[] fin = finance('F');
		for (host.Market.Security f : m.securities())
			if (f.secType == 'F' && f.underlyingIndex == s.underlyingIndex) {
				shows(screen, f.secSymbol);
				double t = days(f) / 365.0;
				Terminal.waitFor(() -> Terminal.text(screen).contains(String.format("%,.2f",
						host.MarketDesk.underlyingNow(m.underlying(f.underlyingIndex)) * Math.exp((fin[1] - fin[2]) / 100 * t))) ? Boolean.TRUE : null);
			}
	}

	/**
	 * Options chain of a series (product list "Call - Trade Info"): every strike of the host's series and the
	 * theoretical call price of Black-Scholes with the host's spot, rate, dividend yield, volatility and days left.
	 */
	@Test
	void optionsChainTheoreticalPriceIsBlackScholes() throws Exception {
		host.Market m = host.Market.get();
		host.Market.Security opt = m.bySymbol(seriesOf("O") + "C900");
		BaseScreen screen = open("F7", 8, "TradeInformationScreen", opt);
		for (host.Market.Security o : m.securities())
			if (o.secType == 'O' && o.secSymbol.startsWith(seriesOf("O")))
				shows(screen, String.format("%.0f", o.strike));
		ChoicePanel products = (ChoicePanel) Terminal.find(screen, "ProductListPanel1");
		EventQueue.invokeAndWait(() -> {
			java.awt.Choice c = products.getchoice();
			c.select(1);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getSelectedItem(), ItemEvent.SELECTED));
		});
		LocalDate expiry = LocalDate.parse(opt.expiry, DateTimeFormatter.BASIC_ISO_DATE);
		shows(screen, expiry.getMonth().toString().substring(0, 3) + " " + opt.expiry.substring(2, 4));
		java.util.function.DoubleSupplier theo = () -> theoreticalCall(opt);
		try {
			Terminal.waitFor(() -> showsNumber(screen, theo.getAsDouble(), 0.0005) ? Boolean.TRUE : null);
		} catch (AssertionError e) {
			throw new AssertionError(theo.getAsDouble() + " not shown in: " + Terminal.text(screen).replaceAll("\\n+", "|"));
		}
	}

	/** Series detail reached from the chain: Insert on the chain picks the strike, its key shows call and put. */
	@Test
	void seriesDetailFromChain() throws Exception {
		host.Market m = host.Market.get();
		host.Market.Security opt = m.bySymbol(seriesOf("O") + "C900");
		BaseScreen chain = open("F7", 8, "TradeInformationScreen", opt);
		String strike = String.format("%.0f", opt.strike);
		shows(chain, strike);
		ScsGrid prices = (ScsGrid) Terminal.find(chain, "PriceGrid");
		EventQueue.invokeAndWait(() -> {                     // click the strike's row of the price column
			String[][] cells = prices.getGridString(false);
			int row = 0;
			while (!cells[row][0].trim().equals(strike))
				row++;
			int y = prices.getHeaderHeight() + row * (prices.getRowHeight() + prices.getRowGap()) + 2;
			prices.dispatchEvent(new MouseEvent(prices, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
					5, y, 1, false, MouseEvent.BUTTON1));
		});
		EventQueue.invokeAndWait(() -> chain.dispatchEvent(new KeyEvent(chain, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED)));
		String[] pair = Terminal.waitFor(() -> applet.getExpandSymbol());
		Terminal.press(KeyEvent.VK_F9, KeyEvent.ALT_DOWN_MASK);
		BaseScreen screen = Terminal.screen("ExpandTradeInformationScreen");
		org.junit.jupiter.api.Assertions.assertEquals(opt.secSymbol, pair[0]);
		shows(screen, pair[0]);
		Terminal.waitFor(() -> showsNumber(screen, theoreticalCall(opt), 0.0005) ? Boolean.TRUE : null);
	}

	/** Typing part of a symbol lists the host's matching series; one match left completes the field. */
	@Test
	void symbolFieldListsAndCompletes() throws Exception {
		BaseScreen screen = open("F3", 0, "BMarketByPriceScreen2", security("F", 1));
		TextAutoPanel field = first(screen, TextAutoPanel.class);
		String series = seriesOf("O");
		EventQueue.invokeAndWait(() -> field.getTextField().setText(""));
		type(field.getTextField(), series + "C9");
		// the panel's match list (shown as a list box, or as the instrument tree when the list box is off)
		java.lang.reflect.Method getList = TextAutoPanel.class.getDeclaredMethod("getList1");
		getList.setAccessible(true);
		java.awt.List list = (java.awt.List) getList.invoke(field);
		Terminal.waitFor(() -> {
			java.util.List<String> shown = java.util.Arrays.asList(list.getItems());
			return shown.contains(series + "C900") && shown.contains(series + "C925") ? Boolean.TRUE : null;
		});
		type(field.getTextField(), "0");
		Terminal.waitFor(() -> field.getTextField().getText().equals(series + "C900") ? Boolean.TRUE : null);
	}

	/** A dot typed in the input line lists the sectors of the program's sector table and the index names. */
	@Test
	void inputLineListsSectorsForADot() throws Exception {
		Terminal.press(KeyEvent.VK_F3, 0);
		TextAutoPanel line = (TextAutoPanel) Terminal.waitFor(() -> {
			Component c = Terminal.find(applet, "filterTextField");
			return c != null && c.isShowing() ? c : null;
		});
		SectorsTable t = new SectorsTable();
		t.addSector(new Sector(78, ".TSTAB"));
		MsgManager.getInstance().addToBcstList(t);
		java.lang.reflect.Method getList = TextAutoPanel.class.getDeclaredMethod("getList1");
		getList.setAccessible(true);
		java.awt.List list = (java.awt.List) getList.invoke(line);
		EventQueue.invokeAndWait(() -> {
			line.addList();                                   // as a securities update reloads the panel's tables
			line.getTextField().setText("");
		});
		type(line.getTextField(), ".");
		java.util.List<String> shown = java.util.Arrays.asList(list.getItems());
		MsgManager.getInstance().getBcstObjList().removeElement(t);
		EventQueue.invokeAndWait(() -> line.getTextField().setText(applet.getSecSymbol()));
		assertEquals("[true, true]", "[" + shown.contains(".TSTAB") + ", " + shown.contains(".SET") + "]");
	}

	/** "AB" in the input line opens the instrument tree; the stock's name shows in it, a click on it and Enter pick it. */
	@Test
	void instrumentTreeNameShowsAndPicks() throws Exception {
		host.Market.Security abc = host.Market.get().bySymbol("ABC");
		String before = applet.getSecSymbol();
		Terminal.press(KeyEvent.VK_F3, 0);
		BaseScreen screen = Terminal.screen("BMarketByPriceScreen2");
		TextAutoPanel line = (TextAutoPanel) Terminal.waitFor(() -> {
			Component c = Terminal.find(applet, "filterTextField");
			return c != null && c.isShowing() ? c : null;
		});
		EventQueue.invokeAndWait(() -> line.getTextField().requestFocus());      // as a click on the field
		Terminal.waitFor(() -> line.getTextField().isFocusOwner() ? Boolean.TRUE : null);
		EventQueue.invokeAndWait(() -> line.getTextField().setText(""));
		type(line.getTextField(), "AB");
		java.lang.reflect.Method getTree = TextAutoPanel.class.getDeclaredMethod("gettreeInstrumentPanel");
		getTree.setAccessible(true);
		TreeInstrumentPanel tree = (TreeInstrumentPanel) getTree.invoke(line);
		java.lang.reflect.Field areas = TreeInstrumentPanel.class.getDeclaredField("drawImageVector");
		java.lang.reflect.Field nodes = TreeInstrumentPanel.class.getDeclaredField("allNodeVector");
		areas.setAccessible(true);
		nodes.setAccessible(true);
		Areadata name = Terminal.waitFor(() -> {             // the text area of the leaf ABC, inside the panel's view
			if (!tree.isShowing() || areas.get(tree) == null)
				return null;
			int view = tree.getSize().width - tree.getverticalScrollbar().getSize().width;
			for (Object o : ((java.util.Vector<?>) areas.get(tree)).toArray()) {   // a copy: paint() refills the vector
				Areadata a = (Areadata) o;
				Treenode n = (Treenode) ((java.util.Vector<?>) nodes.get(tree)).elementAt(a.getNodeindex());
				if (a.getAction() == 1 && n.getNodetext().equals(abc.secSymbol) && a.getLeftx() >= 0 && a.getRightx() <= view)
					return a;
			}
			return null;
		});
		EventQueue.invokeAndWait(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_MASK, (name.getLeftx() + name.getRightx()) / 2, (name.getTopy() + name.getBottomy()) / 2, 1, false,
				MouseEvent.BUTTON1)));
		EventQueue.invokeAndWait(() -> InputKey.callDispatchEventKey(line.getTextField(), new KeyEvent(line.getTextField(),
				KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
		shows(screen, abc.name);
		// the options chain (Alt+F7) opens on the last symbol and fails on a stock (SecurityFunction.getSerie)
		EventQueue.invokeAndWait(() -> applet.setSecSymbol(before));
	}

	/** Right click on a symbol, "Market by price": that screen opens with the symbol. */
	@Test
	void symbolMenuOpensScreenWithSymbol() throws Exception {
		host.Market.Security s = security("F", 2);
		BaseScreen from = open("F5", 1, "BTransactionByPriceScreen", s);
		TextAutoPanel field = first(from, TextAutoPanel.class);
		EventQueue.invokeAndWait(() -> field.getTextField().dispatchEvent(new MouseEvent(field.getTextField(),
				MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
		java.lang.reflect.Field f = TextAutoPanel.class.getDeclaredField("pPopupMenu");
		f.setAccessible(true);
		PopupMenu menu = (PopupMenu) f.get(field);
		MenuItem item = Terminal.waitFor(() -> {
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i).getLabel().equals("Market by price"))
					return menu.getItem(i);
			return null;
		});
		EventQueue.invokeAndWait(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
		BaseScreen screen = Terminal.screen("BMarketByPriceScreen2");
		shows(screen, s.secSymbol);
		shows(screen, s.name);
	}

	/** Types text as key presses on a field (the screens read KEY_PRESSED with the key char). */
	static void type(TextField field, String text) throws Exception {
		for (char c : text.toCharArray())
			EventQueue.invokeAndWait(() -> InputKey.callDispatchEventKey(field, new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.getExtendedKeyCodeForChar(c), c)));
	}

	static String seriesOf(String type) {
		for (host.Market.Security s : host.Market.get().securities())
			if (s.secType == 'O' && s.secSymbol.startsWith("S50"))
				return s.secSymbol.substring(0, 6);
		throw new IllegalStateException("no S50 option series on the host");
	}

	static double[] finance(char product) {
		for (double[] f : host.Market.get().finance())
			if (f[0] == product)
				return f;
		throw new IllegalStateException("no finance row " + product);
	}

	/** Days to expiry as the screens count them: from the host's business date to the expiry, both counted. */
	static long days(host.Market.Security s) {
		return ChronoUnit.DAYS.between(host.Market.get().today(), LocalDate.parse(s.expiry, DateTimeFormatter.BASIC_ISO_DATE)) + 1;
	}

	/** Black-Scholes call value of a series with the host's spot, rate, dividend yield, volatility and days left. */
	static double theoreticalCall(host.Market.Security opt) {
		double[] fin = finance('O');
		return blackScholesCall(host.MarketDesk.underlyingNow(host.Market.get().underlying(opt.underlyingIndex)), opt.strike, fin[1] / 100, fin[2] / 100,
				fin[3] / 100, days(opt) / 365.0);
	}

	static double blackScholesCall(double spot, double strike, double r, double q, double vol, double t) {
		double d1 = (Math.log(spot / strike) + (r - q + vol * vol / 2) * t) / (vol * Math.sqrt(t));
		double d2 = d1 - vol * Math.sqrt(t);
		return spot * Math.exp(-q * t) * normal(d1) - strike * Math.exp(-r * t) * normal(d2);
	}

	/** Standard normal distribution by Simpson's rule over the density. */
	static double normal(double x) {
		int n = 20000;
		double h = x / n, sum = 0;
		for (int i = 0; i <= n; i++) {
			double y = Math.exp(-(i * h) * (i * h) / 2);
			sum += (i == 0 || i == n ? 1 : i % 2 == 1 ? 4 : 2) * y;
		}
		return 0.5 + sum * h / 3 / Math.sqrt(2 * Math.PI);
	}

	static boolean showsNumber(Container screen, double expected, double tolerance) {
		for (String cell : Terminal.text(screen).split("\n")) {
			try {
				if (Math.abs(Double.parseDouble(cell.replace(",", "").trim()) - expected) <= tolerance)
					return true;
			} catch (NumberFormatException e) {
				// not a number
			}
		}
		return false;
	}

	static host.Market.Security security(String type, int n) {
		int i = 0;
		for (host.Market.Security s : host.Market.get().securities())
			if (type.indexOf(s.secType) >= 0 && ++i == n)
				return s;
		throw new IllegalStateException("no " + type + n);
	}

	/** Three bid and three offer levels around the prior price, then a buy that trades the best offer. */
	static void book(host.Market.Security s) {
		for (int i = 1; i <= 3; i++) {
			order(s, 'B', s.prior - i * s.tickSize, 10 * i);
			order(s, 'S', s.prior + i * s.tickSize, 10 * i);
		}
		order(s, 'B', s.prior + s.tickSize, 10);
	}

	static void order(host.Market.Security s, char side, double price, long volume) {
		host.OrderBook.Order o = new host.OrderBook.Order();
		o.acc = "1000002";
		o.trader = "INV01";
		o.sec = s;
		o.side = side;
		o.price = price;
		o.priceText = px(s, price);
		o.volume = o.publish = volume;
		host.OrderBook.get().add(o);
	}

	static String px(host.Market.Security s, double price) {
		return String.format("%." + s.decInPrice + "f", price);
	}

	/** Presses the key, waits for the screen and gives it the symbol in its own field (else as the input line does). */
	static BaseScreen open(String key, int modifiers, String screenName, host.Market.Security s) throws Exception {
		int code = (int) KeyEvent.class.getField("VK_" + key).get(null);
		int mods = ((modifiers & 1) != 0 ? KeyEvent.SHIFT_DOWN_MASK : 0) | ((modifiers & 2) != 0 ? KeyEvent.CTRL_DOWN_MASK : 0)
				| ((modifiers & 8) != 0 ? KeyEvent.ALT_DOWN_MASK : 0);
		Terminal.press(code, mods);
		BaseScreen screen = Terminal.screen(screenName);
		TextAutoPanel field = first(screen, TextAutoPanel.class);
		if (field != null)                                    // Enter straight to the field, not to whatever holds the focus yet
			EventQueue.invokeAndWait(() -> {
				TextField f = field.getTextField();
				f.setText(s.secSymbol);
				InputKey.callDispatchEventKey(f, new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						KeyEvent.VK_ENTER, '\n'));
			});
		else
			EventQueue.invokeAndWait(() -> applet.setSecSymbol(s.secSymbol));
		return screen;
	}

	/** Waits until the screen shows the text; on time-out tells what it shows. */
	static void shows(Container screen, String expected) throws Exception {
		try {
			Terminal.waitForText(screen, expected);
		} catch (AssertionError e) {
			throw new AssertionError(expected + " not shown in: " + Terminal.text(screen).replaceAll("\\n+", "|"));
		}
	}

	static <T> T first(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				return type.cast(k);
			if (k instanceof Container) {
				T f = first((Container) k, type);
				if (f != null)
					return f;
			}
		}
		return null;
	}
}
