package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.market.data.ScrollData;
import fws.ifisd.market.data.ScrollMessages;
import fws.ifisd.market.screen.component.AdminPanel;
import fws.ifisd.market.screen.component.InputLinePanel;
import fws.ifisd.order.screen.component.AOrderConfirmTAdminNasdaqPanel;
import fws.ifisd.order.screen.component.MarginPerContractByAccountInsertPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.InputKey;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Portfolio, margin and broker screens of a trader, reached from the program's start
 * through the host's key map (host started with --trader). Deals come from orders crossed in the host's book.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BrokerScreensTest {

	private static host.OrderBook.Order deal;

	/** One ABC deal of 1000001 (buy) against the house account 2000001, once per run. */
	private static void start() throws Exception {
		Terminal.start("TRD01");
		if (deal == null)
			deal = PortfolioScreensTest.fill("1000001", "ABC", 'B', 100);
	}

	/** Screens asking for the trader on the input line: the accounts and values of the trader's deals. */
	@ParameterizedTest
	@Order(1)
	@CsvSource({
			"A, AActiveInvestorByTraderScreen, 1000001",
			"N, AViewInvestorByTraderScreen, Investor One - margin",
			"T, BBrokerSummaryByTraderScreen, Trader One" })
	void traderInputScreenShowsAccounts(char key, String screenName, String expected) throws Exception {
		start();
		Terminal.press(KeyEvent.getExtendedKeyCodeForChar(key), InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen(screenName);
		Terminal.enter(field("filterTextField"), "TRD01");
		Terminal.waitForText(s, expected);
	}

	/** Alt+R: trading summary per group (the accounts' branches) of the book's deals. */
	@Test
	@Order(2)
	void summaryByGroupShowsBranches() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_R, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("BBrokerSummaryByGroupScreen");
		Terminal.waitForText(s, "Branch 1");
		Terminal.waitForText(s, "Branch 2");
	}

	/** Alt+O: the totals of one branch; branch 1 holds the buyer 1000001. */
	@Test
	@Order(3)
	void summaryByBranchShowsBranchTotals() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_O, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("BBrokerSummaryByBranchScreen");
		Terminal.enter((TextComponent) Terminal.find((Container) Terminal.find(s, "BranchTextField"), "inputText"), "1");
		Terminal.waitForText(s, "Long Value");
		Terminal.waitFor(() -> Terminal.text(s).contains(String.format("%,d", Math.round(buyValue("1000001", "ABC"))))
				? Boolean.TRUE : null);
	}

	/** Alt+K: the broker's most bought instruments of the chosen instrument class. */
	@Test
	@Order(4)
	void topBrokerStocksShowBookDeals() throws Exception {
		start();
		host.Market.Security sec = null;
		long cls = fws.ifisd.base.MsgManager.getInstance().getFilterClass();
		for (host.Market.Security x : host.Market.get().securities())
			if (x.instClassNo == cls && sec == null && host.OrderBook.refPrice(x) > 0)
				sec = x;
		PortfolioScreensTest.fill("1000002", sec.secSymbol, 'B', 1);
		Terminal.press(KeyEvent.VK_K, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("ATopBrkBuySellStockByVolScreen");
		Terminal.waitForText(s, sec.secSymbol);
	}

	/** Back on Alt+K after F3, the broker's top instruments are drawn again. */
	@Test
	@Order(16)
	void topBrokerStocksShowAgainOnReturn() throws Exception {
		topBrokerStocksShowBookDeals();
		Terminal.press(KeyEvent.VK_F3, 0);
		topBrokerStocksShowBookDeals();
	}

	/** Alt+B: order vs matched volume of the broker for one instrument. */
	@Test
	@Order(5)
	void brokerOrderSummaryShowsInstrument() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_B, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("ABrokerOrderSummaryScreen");
		Terminal.enter(field("SymbolText"), "ABC");
		pressEnter(Terminal.find(s, "SideText"));
		Terminal.waitForText(s, String.format("%.2f", deal.avgDealPrice()));
		// MARKET AVG: value over volume of ABC's trades, a price within the day's limits (a stock's value is volume x price)
		host.Market.Security abc = host.Market.get().bySymbol("ABC");
		String[] row = java.util.Arrays.stream(((fws.ifisd.scs.awt.ScsGrid) Terminal.find(s, "BrkOrdSumGrid")).getGridString(false))
				.filter(r -> r.length > 6 && r[1].trim().equals("ABC")).findFirst().get();
		double mktAvg = Double.parseDouble(row[6].trim().replace(",", ""));
		org.junit.jupiter.api.Assertions.assertTrue(mktAvg >= abc.floor && mktAvg <= abc.ceiling, String.join("|", row));
	}

	/** Alt+P: positions of the accounts in one instrument, with the fill's account. */
	@Test
	@Order(6)
	void viewPortShowsAccountsOfInstrument() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_P, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("BViewPortScreen");
		Terminal.enter(field("stockTF"), "ABC");
		Terminal.waitForText(s, "1000001");
		host.OrderBook.Position p = host.OrderBook.get().position("1000001", host.Market.get().bySymbol("ABC"));
		Terminal.waitForText(s, String.format("%,d", p.vol));
	}

	/** Alt+U: long/short positions per account in one instrument (instrument, then Enter on EXPAND). */
	@Test
	@Order(7)
	void viewPortByAccountShowsPositions() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_U, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("AViewPortByAccountScreen");
		Terminal.enter(field("FilterInstrument"), "ABC");
		pressEnter(Terminal.find(s, "FilterExpand"));
		Terminal.waitForText(s, "1000001");
	}

	/** Ctrl+F12 then 1: position limit simulation, after choosing the report view type (Shift+F12, 4). */
	@Test
	@Order(8)
	void positionLimitSimulation() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_F12, InputEvent.SHIFT_DOWN_MASK);
		Terminal.screen("BPrintReportMenuScreen");
		Terminal.press(KeyEvent.VK_4, 0);
		BaseScreen v = Terminal.screen("ChoiceViewReportScreen");
		pressEnter(Terminal.find(v, "inputMenu"));
		Terminal.press(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK);
		Terminal.screen("BSimulationMenuScreen");
		Terminal.press(KeyEvent.VK_1, 0);
		BaseScreen s = Terminal.screen("BSimulationPosLimitScreen");
		Terminal.enter((TextComponent) Terminal.find(s, "PerMonthPosLimitText"), "2");
		Terminal.enter((TextComponent) Terminal.find(s, "AllMonthPosLimitText"), "3");
		Terminal.waitForText(s, "Broker House Port");
		Terminal.waitForText(s, "Investor One - margin");
	}

	/** Ctrl+F12 sub-keys: the margin screens show the host's margin rates; the account ones open. */
	@ParameterizedTest
	@Order(9)
	@CsvSource({
			"2, MarginPerContractScreen, Outright",
			"3, MarginPerContractInterMonthScreen, Inter Month Spread",
			"4, MarginPerContractInterCommodityScreen, SET50",
			"5, MarginCalculateDetailScreen, '(7)=MAX((5),(6))'",
			"6, MarginPerContractByAccountScreen, MARGIN PER CONTRACT BY ACCOUNT" })
	void marginScreens(int subKey, String screenName, String expected) throws Exception {
		start();
		Terminal.press(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK);
		Terminal.screen("BSimulationMenuScreen");
		Terminal.press(KeyEvent.VK_0 + subKey, 0);
		BaseScreen s = Terminal.screen(screenName);
		Terminal.waitForText(s, expected);
	}

	/** Ctrl+F12, 6, then Insert: the inter-month spreads (next month pairs of the underlying's futures) for the account. */
	@Test
	@Order(11)
	void marginByAccountInsertShowsInterMonthSpreads() throws Exception {
		start();
		fws.ifisd.applet.MainApplet applet = Terminal.start("TRD01");
		EventQueue.invokeAndWait(() -> applet.setAccID("1000001"));   // the working account, as an order for it sets it
		Terminal.press(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK);
		Terminal.screen("BSimulationMenuScreen");
		Terminal.press(KeyEvent.VK_6, 0);
		Terminal.waitForText(Terminal.screen("MarginPerContractByAccountScreen"), "Outright");
		Terminal.press(KeyEvent.VK_INSERT, 0);
		BaseScreen s = Terminal.screen("MarginPerContractByAccountInsertScreen");
		long und = ((MarginPerContractByAccountInsertPanel) Terminal.find(s, "MarginPerContractByAccountInsertPanel1")).getUnderlyingIndex();
		java.util.List<String> fut = new java.util.ArrayList<>();
		for (host.Market.Security x : host.Market.get().securities())
			if (x.secType == 'F' && x.underlyingIndex == und)
				fut.add(x.secSymbol);
		Terminal.waitForText(s, fut.get(0) + "-" + fut.get(1));
	}

	/** Alt+F10: broker-wide order list with the book's orders beside the admin scroll with their events. */
	@Test
	@Order(10)
	void adminNasdaqShowsOrdersAndEvents() throws Exception {
		start();
		host.OrderBook.Order o = PortfolioScreensTest.fill("1000002", "ABC", 'S', 100);
		Terminal.press(KeyEvent.VK_F10, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("AViewOrderConfirmTAdminNasdaqScreen");
		Terminal.waitForText(s, String.format("%08d", o.no));
		Terminal.waitForText(s, "#" + o.no);
		// the default columns, as the customize-grid dialog sets them: the filled order's QTY, MATCHED, UNMATCH (none), PUBLISH
		AOrderConfirmTAdminNasdaqPanel p = (AOrderConfirmTAdminNasdaqPanel) Terminal.find(s, "AOrderConfirmTAdminNasdaqPanel");
		EventQueue.invokeAndWait(() -> {
			p.setDefaultColumnSetting(p.getColumnSettingDefault());
			s.resendMessage();
		});
		assertEquals("100|100||100", Terminal.waitFor(() -> {
			for (String[] r : ((ScsGrid) Terminal.find(s, "OrderConfirmGrid")).getGridString(false))
				if (r.length > 8 && r[0].trim().equals(String.valueOf(o.no)) && !r[8].trim().isEmpty())
					return r[3].trim() + "|" + r[5].trim() + "|" + r[6].trim() + "|" + r[7].trim();
			return null;
		}));
	}

	/** Alt+F10: an order filled by two sells: the rows of its two deals under it are blank, not orders left from before. */
	@Test
	@Order(11)
	void adminNasdaqDrawsDealRowsBlank() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_F10, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("AViewOrderConfirmTAdminNasdaqScreen");
		ScsGrid grid = (ScsGrid) Terminal.find(s, "OrderConfirmGrid");
		host.OrderBook.Order x = bookOrder("1000001", 'B', 200);
		EventQueue.invokeAndWait(s::resendMessage);
		Terminal.waitFor(() -> grid.getGridString(false)[4][0].trim().isEmpty() ? null : Boolean.TRUE);
		bookOrder("1000002", 'S', 100);
		host.OrderBook.Order last = bookOrder("1000002", 'S', 100);
		EventQueue.invokeAndWait(s::resendMessage);
		Terminal.waitFor(() -> {
			String[][] g = grid.getGridString(false);
			return g[0][0].trim().equals("" + last.no) && g[2][0].trim().equals("" + x.no)
					&& String.join("", g[3]).trim().isEmpty() && String.join("", g[4]).trim().isEmpty() ? Boolean.TRUE : null;
		});
	}

	private static host.OrderBook.Order bookOrder(String acc, char side, long volume) {
		host.OrderBook.Order o = new host.OrderBook.Order();
		o.acc = acc;
		o.trader = "INV01";
		o.sec = host.Market.get().bySymbol("ABC");
		o.side = side;
		o.price = host.OrderBook.refPrice(o.sec);
		o.priceText = String.format("%.2f", o.price);
		o.volume = o.publish = volume;
		return host.OrderBook.get().add(o);
	}

	/** Alt+F12: the admin scroll of the trader: the admin messages asked for at login (before any order), then order events. */
	@Test
	@Order(0)
	void adminScrollShowsMessagesAndOrderEvents() throws Exception {
		Terminal.start("TRD01");
		Terminal.press(KeyEvent.VK_F12, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("BAdminScreen");
		Terminal.waitForText(s, "Welcome to the local stand-in host");
		host.OrderBook.Order o = PortfolioScreensTest.fill("1000001", "ABC", 'S', 100);
		Terminal.waitForText(s, "#" + o.no);
	}

	/** Admin scrolls with deals in the NVS layout written as sentences: an order filled in one deal shows as fully executed. */
	@ParameterizedTest
	@Order(17)
	@CsvSource({ "F12, BAdminScreen, AdminPanel", "F10, AViewOrderConfirmTAdminNasdaqScreen, AdminNasdaqPanel" })
	void adminScrollNvsDealFullyExecuted(String key, String screenName, String panel) throws Exception {
		start();
		Terminal.press((int) KeyEvent.class.getField("VK_" + key).get(null), InputEvent.ALT_DOWN_MASK);
		BasePanel p = (BasePanel) Terminal.find(Terminal.screen(screenName), panel);
		java.lang.reflect.Field style = p.getClass().getDeclaredField("dealMsgStyle");
		style.setAccessible(true);
		style.set(p, AdminPanel.NVS_STYLE);
		p.getClass().getMethod("setConvertMsg", boolean.class).invoke(p, true);
		ScrollData d = new ScrollData();
		d.setText(String.format("%08d,%-10s%c,%c,%-20s,%8d,%8s%5s,%7d,%8d%8d,%c", 7, "1000001", 'C', 'B', "ABC", 100, "40.00", "10:15", 9, 100, 0, 'M'));
		d.setSourceType(3);
		ScrollMessages sm = new ScrollMessages();
		sm.setScrollData(d);
		String[] row = new String[1];
		EventQueue.invokeAndWait(() -> {
			p.updateBsctSometimes(new Object[] { sm });
			row[0] = ((ScsGrid) Terminal.find(p, "AdminGrid")).getGridCell(0, 1);
		});
		assertEquals("10:15  #00000007 FULLY EXEC(1000001  L  ABC  100  40.00)", row[0]);
	}

	/** With SaveNVDR_TTF on, an account entered on the input line after a symbol goes out as the account, not as that symbol. */
	@Test
	@Order(18)
	void inputLineAccountAfterSymbolWithSaveNVDR() throws Exception {
		start();
		fws.ifisd.applet.MainApplet a = Terminal.start("TRD01");
		InputLinePanel line = (InputLinePanel) Terminal.find(a, "InputLinePanel1");
		java.lang.reflect.Field save = InputLinePanel.class.getDeclaredField("saveNVDR_TTF");
		save.setAccessible(true);
		save.set(line, true);
		Terminal.press(KeyEvent.VK_F3, 0);
		Terminal.enter(field("filterTextField"), "ABC");
		Terminal.press(KeyEvent.VK_C, InputEvent.ALT_DOWN_MASK);
		Terminal.enter(field("filterTextField"), "1000002");
		save.set(line, false);
		assertEquals("1000002", a.getAccID());
	}

	/** Shift+F1: the administrator's messages of the trader's list (ATu). */
	@Test
	@Order(12)
	void adminMessagesListed() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_F1, InputEvent.SHIFT_DOWN_MASK);
		BaseScreen s = Terminal.screen("AAdminMessageScreen");
		Terminal.waitForText(s, "Maintenance tonight");
	}

	/** Alt+C and Alt+V: the screens that ask for a customer account open with their fields. */
	@ParameterizedTest
	@Order(13)
	@CsvSource({
			"C, BCustomerInformationScreen, Margin Rate",
			"V, BFilterAccountScreen, CUSTOMER ID" })
	void accountScreensOpen(char key, String screenName, String expected) throws Exception {
		start();
		Terminal.press(KeyEvent.getExtendedKeyCodeForChar(key), InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen(screenName);
		Terminal.waitForText(s, expected);
	}

	/**
	 * The customer-information screen (Alt+C) opens on the account of the trader's last order; another account
	 * typed on the input line's ACCOUNT prompt, once the host knows it, switches the screen to that account; an
	 * unknown one gets the invalid-account message and the screen stays on the account it shows.
	 */
	@Test
	@Order(14)
	void accountTypedOnInputLineSwitchesTheScreen() throws Exception {
		start();
		OrderEntryTraderTest.sendOrder(OrderEntryInvestorTest.open(KeyEvent.VK_B, "AOrderEntryBuyIFISDScreen",
				"aOrderEntryIFISDPanel1"), "ABC", "100", "40.00", "1000001");
		Terminal.press(KeyEvent.VK_C, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("BCustomerInformationScreen");
		Terminal.waitForText(s, "Investor One - cash");
		Terminal.enter(field("filterTextField"), "1000002");
		Terminal.waitForText(s, "Investor One - margin");
		Terminal.waitForText(s, "5000000");                       // its credit line
		Terminal.enter(field("filterTextField"), "9999999");
		InfoDialog d = Terminal.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof InfoDialog && w.isShowing() && Terminal.text(w).contains("Invalid Account ID"))
					return (InfoDialog) w;
			return null;
		});
		d.submitOK();
		assertTrue(Terminal.text(s).contains("Investor One - margin"));
	}

	/** INSERT on the summary by group (Alt+R) switches to the broker summary by trader, as its footer offers. */
	@Test
	@Order(15)
	void summaryByGroupInsertSwitchesToTraders() throws Exception {
		start();
		Terminal.press(KeyEvent.VK_R, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("BBrokerSummaryByGroupScreen");
		Terminal.waitForText(s, "Branch 1");
		EventQueue.invokeAndWait(() -> InputKey.callDispatchEventKey(s, new KeyEvent(s, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED)));        // to the screen, whose panel hands on the row's trader
		Terminal.waitForText(Terminal.screen("BBrokerSummaryByTraderScreen"), "Trader One");
	}

	private static double buyValue(String acc, String symbol) {
		return host.OrderBook.get().position(acc, host.Market.get().bySymbol(symbol)).buyValue;
	}

	/** The text field of that name in the showing windows (the field itself or the one inside a panel of that name). */
	static TextComponent field(String name) throws Exception {
		return Terminal.waitFor(() -> {
			for (Window w : Window.getWindows()) {
				Component c = w.isShowing() ? Terminal.find(w, name) : null;
				if (c instanceof Container && !(c instanceof TextComponent))
					c = Terminal.find((Container) c, name);
				if (c instanceof TextComponent && c.isShowing())
					return (TextComponent) c;
			}
			return null;
		});
	}

	private static void pressEnter(Component c) throws Exception {
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ENTER, '\n')));
	}
}
