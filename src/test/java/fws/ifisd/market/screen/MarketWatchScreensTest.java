package fws.ifisd.market.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.BestPriceList;
import fws.ifisd.market.screen.component.BestPricePanel;
import fws.ifisd.market.screen.component.FullMarket3PricePanel;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Market-data screens of an investor, reached by their keys in the host's key map, compared with what
 * the stand-in host's market computes. One series (TOP) is traded hard so that it heads every ranking;
 * another (BOOK) gets a small order book for the best-price, tender and quick-entry checks.
 */
class MarketWatchScreensTest {

	private static MainApplet applet;
	private static host.Market.Security top, book;
	private static final long[] BID_VOL = { 11, 12, 13 }, OFFER_VOL = { 21, 22, 23 };

	@BeforeAll
	static void start() throws Exception {
		applet = Terminal.start("INV01");
		host.Market m = host.Market.get();
		for (host.Market.Security s : m.securities()) {
			if (s.secType == 'F' && s.instClassNo == 1)
				top = s;                                   // the last IX50 futures month
			if (book == null && s.secType == 'F' && s.instClassNo == 3)
				book = s;                                  // the first ABC futures month
		}
		for (int i = 0; i < 30; i++)
			m.trade(top, top.floor, 5000, 'S');
		for (int i = 0; i < 30; i++)
			m.trade(top, top.ceiling, 5000, 'B');
		for (int i = 0; i < 3; i++) {
			order('B', book.prior - (i + 1) * book.tickSize, BID_VOL[i]);
			order('S', book.prior + (i + 1) * book.tickSize, OFFER_VOL[i]);
		}
	}

	private static void order(char side, double price, long volume) {
		host.OrderBook.Order o = new host.OrderBook.Order();
		o.acc = "2000001";
		o.trader = "TRD01";
		o.side = side;
		o.sec = book;
		o.price = price;
		o.priceText = px(book, price);
		o.volume = o.publish = volume;
		host.OrderBook.get().add(o);
	}

	// ------------------------------------------------------------------ one check per screen

	/** Rankings: the series traded hardest heads the list, with its volume (or deals for big lot) as the host counts them. */
	@ParameterizedTest
	@CsvSource({
			"F7,       AMostStocksActiveScreen,       volume",
			"Shift+F7, AMostStocksActiveVolumeScreen, volume",
			"Ctrl+F10, AMostStocksActiveSwingScreen,  volume",
			"Ctrl+F7,  AMostStocksActiveBigLotScreen, deals",
			"F6,       ATopGainLossScreen,            volume",
			"Shift+F6, ATopGainLossPreOpenScreen,     volume" })
	void rankingPutsTheMostTradedSeriesFirst(String key, String screenName, String column) throws Exception {
		viewClassOf(top);
		BaseScreen screen = open(key, screenName);
		until(screen, () -> {
			List<String> t = tokens(screen);
			String expected = num(column.equals("deals") ? top.trades : top.volume);
			return top.secSymbol.equals(firstSymbol(t)) && expected.equals(after(t, top.secSymbol, 1));
		});
	}

	/** Rankings below their control bar and total line are as tall as their list reaches, so no row is cut off. */
	@ParameterizedTest
	@CsvSource({ "Ctrl+F7, AMostStocksActiveBigLotScreen", "F7, AMostStocksActiveScreen", "Shift+F7, AMostStocksActiveVolumeScreen",
			"Ctrl+F10, AMostStocksActiveSwingScreen" })
	void rankingTakesInItsWholeList(String key, String screenName) throws Exception {
		BaseScreen screen = open(key, screenName);
		Component list = Terminal.waitFor(() -> Terminal.find(screen, "MostActiveStocksPanel1"));
		until(screen, () -> list.isShowing() && list.getY() > 0);
		EventQueue.invokeAndWait(() -> { });
		assertTrue(screen.getHeight() >= list.getY() + list.getHeight(), screen.getHeight() + " < " + list.getY() + " + " + list.getHeight());
	}

	/** Best bid/offer watch lists and the full-screen 3-price page: a symbol entered shows the host's book. */
	@ParameterizedTest
	@CsvSource({
			"F2,       ABestPriceScreen,                      BestPricePanel",
			"Shift+F2, ABestPriceSaveLoadScreen,              BestPricePanel",
			"Alt+F2,   AViewTenderByVolumeAndBestPriceScreen, BestPricePanel",
			"F10,      AFullMarket3PriceScreen,               FullMarket3PricePanel" })
	void watchListShowsBestBidAndOffer(String key, String screenName, String panel) throws Exception {
		BaseScreen screen = open(key, screenName);
		Class<? extends Container> type = panel.equals("BestPricePanel") ? BestPricePanel.class : FullMarket3PricePanel.class;
		Container row = Terminal.waitFor(() -> first(screen, type));
		Terminal.enter(field(row, "SecSymbolText"), book.secSymbol);
		Terminal.waitFor(() -> {
			List<String> t = tokens(row);
			return t.contains(px(book, book.prior - book.tickSize)) && t.contains(px(book, book.prior + book.tickSize))
					&& t.contains(num(BID_VOL[0])) && t.contains(num(OFFER_VOL[0])) ? Boolean.TRUE : null;
		});
		if (panel.equals("FullMarket3PricePanel")) {          // three levels a side
			Terminal.waitFor(() -> tokens(row).contains(px(book, book.prior + 3 * book.tickSize))
					&& tokens(row).contains(px(book, book.prior - 3 * book.tickSize)) ? Boolean.TRUE : null);
		}
	}

	/**
	 * Best-price list save (Shift+F2, 1, Y) to the host and load (2, Y) back from it: a list changed after the save
	 * is replaced by the saved one, and F2 shows it again.
	 */
	@Test
	void bestPriceListIsSavedToTheHostAndLoadedBack() throws Exception {
		String stock = null;
		for (host.Market.Security s : host.Market.get().securities())
			if (s.secType == 'S')
				stock = s.secSymbol;
		watch(book.secSymbol, top.secSymbol);
		saveOrLoad("1", "SAVE COMPLETE");
		watch(book.secSymbol, stock);
		saveOrLoad("2", "LOAD COMPLETE");
		Terminal.waitFor(() -> top.secSymbol.equals(BestPriceList.getInstance().getAt(0, 1)) ? Boolean.TRUE : null);
		BaseScreen screen = open("F2", "ABestPriceScreen");
		long end = System.currentTimeMillis() + 10000;            // drawn as it shows, not by a later refresh
		while (!tokens(screen).contains(top.secSymbol) && System.currentTimeMillis() < end)
			Thread.sleep(200);
		assertTrue(tokens(screen).contains(top.secSymbol) && !tokens(screen).contains(stock), "shows " + tokens(screen));
	}

	/** Tender by volume: imbalance side and quantity of the host's book (offers 66 - bids 36 = 30 on the short side). */
	@Test
	void tenderByVolumeShowsTheBookImbalance() throws Exception {
		BaseScreen screen = open("Ctrl+F2", "AViewTenderByVolumeScreen");
		Terminal.enter(field(screen, "SecSymbolText"), book.secSymbol);
		ScsGrid grid = (ScsGrid) Terminal.find(screen, "ViewTenderByVolumeGrid");
		// side and quantity are drawn one after the other: wait for both
		Terminal.waitFor(() -> "S".equals(cell(grid, 0, 1)) && "30".equals(cell(grid, 0, 2)) ? Boolean.TRUE : null);
	}

	/** Historical prices: newest row is the business day before today, closing at the host's prior close. */
	@Test
	void historyEndsAtThePriorClose() throws Exception {
		BaseScreen screen = open("Ctrl+F1", "AHistoricalMarketScreen");
		host.Market.Security abc = host.Market.get().bySymbol("ABC");
		Terminal.enter(field(screen, "SymbolText"), "ABC");
		LocalDate d = LocalDate.now().minusDays(1);
		while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY)
			d = d.minusDays(1);
		String date = d.format(DateTimeFormatter.ofPattern("dd/MM/yy"));
		Terminal.waitFor(() -> tokens(screen).contains(date) ? Boolean.TRUE : null);
		List<String> t = tokens(screen);
		assertEquals(px(abc, abc.prior), after(t, date, 4), "close of " + date);
	}

	/** News of one symbol: the host's headlines of that symbol, none of another. */
	@Test
	void newsOfOneSymbol() throws Exception {
		BaseScreen screen = open("Shift+F10", "ANewsScreen");
		List<String> abc = new ArrayList<>(), other = new ArrayList<>();
		java.util.Map<String, String> firstLine = new java.util.HashMap<>();
		for (String line : Files.readAllLines(Path.of("stubs/host/data/news.txt"))) {
			String[] f = line.split("\\s*\\|\\s*");
			if (!line.startsWith("#") && f.length > 5) {
				(f[3].equals("ABC") ? abc : other).add(f[4]);
				firstLine.put(f[4], f[5]);
			}
		}
		Terminal.enter(field(screen, "secSymbolText"), "ABC");
		until(screen, () -> tokens(screen).containsAll(abc) && other.stream().noneMatch(tokens(screen)::contains));

		// a click on a headline opens its story
		ScsGrid grid = gridShowing(screen, abc.get(0));
		String story = firstLine.get(Arrays.stream(grid.getGridString(false)[0]).filter(firstLine::containsKey)
				.findFirst().orElseThrow());
		EventQueue.invokeAndWait(() -> {
			grid.setSelectedRow(0, true);
			grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					10, grid.getHeaderHeight() + grid.getRowHeight() / 2, 1, false));
		});
		TextComponent text = field(screen, "NewsStoryTextArea");
		until(screen, () -> text.getText().contains(story));
	}

	/** Real-time graph: prior, ceiling and floor of the host's series; a trade at the floor becomes the low. */
	@Test
	void graphShowsTheSeriesAndFollowsATrade() throws Exception {
		BaseScreen screen = open("F11", "BGraphRealtimeScreen");
		Terminal.enter(field(screen, "SymbolText"), book.secSymbol);
		Terminal.waitFor(() -> px(book, book.prior).equals(after(tokens(screen), "Prior", 2)) ? Boolean.TRUE : null);
		assertEquals(px(book, book.ceiling), after(tokens(screen), "Ceil", 2));
		assertEquals(px(book, book.floor), after(tokens(screen), "Floor", 2));
		host.Market.get().trade(book, book.floor, 3, 'S');
		Terminal.waitFor(() -> px(book, book.floor).equals(after(tokens(screen), "Low", 2)) ? Boolean.TRUE : null);
	}

	/** Advertisements: one kept by the host is listed with its side, symbol and volume. */
	@Test
	void advertisementIsListed() throws Exception {
		@SuppressWarnings("unchecked")
		List<String[]> adverts = (List<String[]>) hostMethod("adverts").invoke(null);
		synchronized (adverts) {     // id, trader, side, symbol, volume, price, time, text, tel, firm
			adverts.add(new String[] { "77", "TRD01", "B", book.secSymbol, "345", px(book, book.prior), "10:00:00",
					"Contact One", "021234567", "1" });
		}
		BaseScreen screen = open("Alt+F4", "AAdvertisementScreen");
		Terminal.waitFor(() -> tokens(screen).contains("345") ? Boolean.TRUE : null);
		assertTrue(tokens(screen).contains(book.secSymbol));
	}

	/** Status line: the user logged in. */
	@Test
	void statusLineShowsTheUser() throws Exception {
		BaseScreen screen = Terminal.waitFor(() -> first(applet, AStatusLineScreen.class));
		Terminal.waitForText(screen, "INV01");
	}

	// ------------------------------------------------------------------ rules the screens rest on

	/** A trade pushed by the host reaches the open ticker and the open volume ranking. */
	@Test
	void aTradeIsPushedToOpenScreens() throws Exception {
		viewClassOf(top);
		BaseScreen ticker = open("F4", "BMarketAllTradeScreen");
		until(ticker, () -> tokens(ticker).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d:\\d\\d")));   // the ticker's first page is in
		host.Market.get().trade(top, top.ceiling, 4321, 'B');
		until(ticker, () -> tokens(ticker).contains(num(4321)));

		BaseScreen ranking = open("Shift+F7", "AMostStocksActiveVolumeScreen");
		until(ranking, () -> num(top.volume).equals(after(tokens(ranking), top.secSymbol, 1)));
		host.Market.get().trade(top, top.ceiling, 1234, 'B');
		until(ranking, () -> num(top.volume).equals(after(tokens(ranking), top.secSymbol, 1)));
	}

	/** Rankings and ticker list the instrument class of the symbol last looked at (here the stock ABC). */
	@Test
	void rankingFollowsTheClassOfTheLastSymbol() throws Exception {
		BaseScreen history = open("Ctrl+F1", "AHistoricalMarketScreen");
		Terminal.enter(field(history, "SymbolText"), "ABC");
		long abcClass = host.Market.get().bySymbol("ABC").instClassNo;
		Terminal.waitFor(() -> MsgManager.getInstance().getFilterClass() == abcClass ? Boolean.TRUE : null);
		host.Market.get().trade(host.Market.get().bySymbol("ABC"), host.Market.get().bySymbol("ABC").prior, 100, 'B');
		BaseScreen screen = open("Shift+F7", "AMostStocksActiveVolumeScreen");
		until(screen, () -> "ABC".equals(firstSymbol(tokens(screen))));
		for (String t : tokens(screen))
			if (host.Market.get().bySymbol(t) != null)
				assertEquals(abcClass, host.Market.get().bySymbol(t).instClassNo, t);
	}

	/** An unknown symbol sends nothing: the tender screen clears the field and shows no row. */
	@Test
	void unknownSymbolIsRefused() throws Exception {
		BaseScreen screen = open("Ctrl+F2", "AViewTenderByVolumeScreen");
		TextComponent f = field(screen, "SecSymbolText");
		Terminal.enter(f, "NOSUCH");
		Terminal.waitFor(() -> f.getText().trim().isEmpty() ? Boolean.TRUE : null);
		assertEquals("", cell((ScsGrid) Terminal.find(screen, "ViewTenderByVolumeGrid"), 0, 1));
	}

	/** A right click on an offer of the 3-price page opens the buy screen with that series. */
	@Test
	void clickOnOfferOpensBuyScreen() throws Exception {
		BaseScreen screen = open("F10", "AFullMarket3PriceScreen");
		Container row = (Container) Terminal.waitFor(() -> first(screen, FullMarket3PricePanel.class));
		Terminal.enter(field(row, "SecSymbolText"), book.secSymbol);
		Market3PricePanel prices = first(row, Market3PricePanel.class);
		ScsGrid grid = (ScsGrid) Terminal.find(prices, "Market3PriceGrid");
		String offer = px(book, book.prior + book.tickSize);
		Terminal.waitFor(() -> offer.equals(cell(grid, 0, 2)) ? Boolean.TRUE : null);
		EventQueue.invokeAndWait(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), InputEvent.BUTTON3_MASK, grid.getColPositionX(2) + 2,
				grid.getHeaderHeight() + grid.getRowHeight() / 2, 1, true, MouseEvent.BUTTON3)));
		BaseScreen buy = Terminal.screen("AOrderEntryBuyIFISDScreen");
		until(buy, () -> tokens(buy).contains(book.secSymbol) && tokens(buy).contains(offer));
	}

	/** "Copy to Clipboard" of a grid's popup menu puts the grid's rows on the clipboard. */
	@Test
	void gridCopiesToClipboard() throws Exception {
		viewClassOf(top);
		BaseScreen screen = open("F7", "AMostStocksActiveScreen");
		until(screen, () -> top.secSymbol.equals(firstSymbol(tokens(screen))));
		ScsGrid grid = gridShowing(screen, top.secSymbol);
		MenuItem copy = null;
		for (int i = 0; i < grid.getPopupMenu().getItemCount(); i++)
			if (grid.getPopupMenu().getItem(i).getLabel().toLowerCase(Locale.ROOT).contains("copy"))
				copy = grid.getPopupMenu().getItem(i);
		MenuItem item = copy;
		EventQueue.invokeAndWait(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel())));
		String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(clip.contains(top.secSymbol), clip);
	}

	// ------------------------------------------------------------------ helpers

	/** Makes the series the one last looked at (as entering it on a screen does), so its class is the one listed. */
	private static void viewClassOf(host.Market.Security s) throws Exception {
		EventQueue.invokeAndWait(() -> fws.ifisd.utils.MarketStatusFunction.changeMarketStatus(s.secSymbol));
	}

	private static BaseScreen open(String key, String screenName) throws Exception {
		int mods = 0;
		String k = key;
		if (k.startsWith("Shift+")) {
			mods = KeyEvent.SHIFT_DOWN_MASK;
		} else if (k.startsWith("Ctrl+")) {
			mods = KeyEvent.CTRL_DOWN_MASK;
		} else if (k.startsWith("Alt+")) {
			mods = KeyEvent.ALT_DOWN_MASK;
		}
		k = k.substring(k.indexOf('+') + 1);
		Terminal.press(KeyEvent.VK_F1 + Integer.parseInt(k.substring(1)) - 1, mods);
		return Terminal.screen(screenName);
	}

	/** F2 with the symbols entered from its first row on. */
	private static void watch(String... symbols) throws Exception {
		BaseScreen screen = open("F2", "ABestPriceScreen");
		TextComponent f = field(Terminal.waitFor(() -> first(screen, BestPricePanel.class)), "SecSymbolText");
		for (String s : symbols)
			Terminal.enter(f, s);
	}

	/** Shift+F2, the menu's choice (1 save, 2 load), Enter, Y, Enter. */
	private static void saveOrLoad(String choice, String done) throws Exception {
		ABestPriceSaveLoadScreen screen = (ABestPriceSaveLoadScreen) open("Shift+F2", "ABestPriceSaveLoadScreen");
		EventQueue.invokeAndWait(() -> {
			screen.getSelectText().setText(choice);
			screen.getSelectText().dispatchEvent(enter(screen.getSelectText()));
			screen.getConfirmChoice().setText("Y");
			screen.getConfirmChoice().dispatchEvent(enter(screen.getConfirmChoice()));
		});
		Terminal.waitForText(screen, done);
	}

	private static KeyEvent enter(Component c) {
		return new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
	}

	/** Waits for a condition on a screen; on time-out the failure shows what the screen showed. */
	private static void until(Container screen, java.util.concurrent.Callable<Boolean> what) throws Exception {
		try {
			Terminal.waitFor(() -> what.call() ? Boolean.TRUE : null);
		} catch (AssertionError e) {
			throw new AssertionError("timed out; the screen shows " + tokens(screen));
		}
	}

	private static java.lang.reflect.Method hostMethod(String name) throws Exception {
		java.lang.reflect.Method m = Class.forName("host.OrderDesk").getDeclaredMethod(name);
		m.setAccessible(true);
		return m;
	}

	private static List<String> tokens(Container c) {
		List<String> l = new ArrayList<>();
		for (String s : Terminal.text(c).split("\n"))
			if (!s.trim().isEmpty())
				l.add(s.trim());
		return l;
	}

	private static String after(List<String> t, String token, int n) {
		int i = t.indexOf(token);
		return i < 0 || i + n >= t.size() ? null : t.get(i + n);
	}

	/** The first token that is the symbol of a series of the host. */
	private static String firstSymbol(List<String> t) {
		List<String> symbols = new ArrayList<>();
		for (host.Market.Security s : host.Market.get().securities())
			symbols.add(s.secSymbol);
		for (String s : t)
			if (symbols.contains(s))
				return s;
		return null;
	}

	private static String cell(ScsGrid g, int row, int col) {
		String s = g.getGridCell(row, col);
		return s == null ? "" : s.trim();
	}

	private static ScsGrid gridShowing(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof ScsGrid && Arrays.deepToString(((ScsGrid) k).getGridString(false)).contains(text))
				return (ScsGrid) k;
			if (k instanceof Container) {
				ScsGrid g = gridShowing((Container) k, text);
				if (g != null)
					return g;
			}
		}
		return null;
	}

	private static <T extends Component> T first(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && k.isShowing())
				return type.cast(k);
			if (k instanceof Container) {
				T f = first((Container) k, type);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	private static TextComponent field(Container c, String name) throws Exception {
		return Terminal.waitFor(() -> textField(c, name));
	}

	private static TextComponent textField(Container c, String name) {
		for (Component k : c.getComponents()) {
			if (k instanceof TextComponent && name.equals(k.getName()))
				return (TextComponent) k;
			if (k instanceof Container) {
				TextComponent f = textField((Container) k, name);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	private static String px(host.Market.Security s, double price) {
		return String.format(Locale.ROOT, "%,." + s.decInPrice + "f", price);
	}

	private static String num(long v) {
		return String.format(Locale.ROOT, "%,d", v);
	}
}
