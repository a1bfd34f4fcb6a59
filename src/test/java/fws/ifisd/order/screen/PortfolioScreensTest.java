package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Portfolio/account and admin screens of an investor, reached from the program's start
 * through the host's key map. INV01's screens show its first account (1000001: 2,000 ABC at 45.50).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PortfolioScreensTest {

	/** F9 passes AV9 for the investor's user ID and shows the account's credit line, margin and positions. */
	@Test
	@Order(1)
	void portfolioStatusShowsAccountPositions() throws Exception {
		// Runs first: later tests fill orders of 1000001, moving its position and its cost away
		// from the start figures.
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F9, 0);
		BaseScreen s = Terminal.screen("AccountMarginNewScreen");
		Terminal.waitForText(s, "Investor One - cash");
		Terminal.waitForText(s, "2,000,000.00");                 // credit line
		Terminal.waitForText(s, "Equity Balance");
		Terminal.waitForText(s, "ABC");
		Terminal.waitForText(s, "45.500000");                    // cost of the start position
	}

	/** The investor menu's portfolio screens (F12, then the sub-key) open on the account and show its data. */
	@ParameterizedTest
	@Order(2)
	@CsvSource({
			"1, PortfolioStatusByProductScreen, PORTFOLIO STATUS BY PRODUCT, ABC",
			"2, PortfolioStatusCollateralScreen, PORTFOLIO STATUS COLLATERAL, STOCK",
			"3, AccountConfirmSummaryScreen, ACCOUNT CONFIRM SUMMARY, Investor One - cash",
			"4, ACustomerConfirmationScreen, ACCOUNT CONFIRM SUMMARY, Investor One - cash",
			"5, ACustomerConfirmCombinationScreen, ACCOUNT CONFIRM CALENDAR SPREAD, Investor One - cash",
			"6, AccountMarginNewDetailScreen, Margin Require Per Combine Commodity, Equity Balance" })
	void investorMenuScreenShowsAccount(int subKey, String screenName, String title, String expected)
			throws Exception {
		BaseScreen s = investorMenu(subKey, screenName);
		Terminal.waitForText(s, title);
		Terminal.waitForText(s, expected);
	}

	/** Shift+F1: the host's administrator messages, time and text. */
	@Test
	@Order(3)
	void adminMessagesListed() throws Exception {
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F1, InputEvent.SHIFT_DOWN_MASK);
		BaseScreen s = Terminal.screen("AAdminMessageScreen");
		Terminal.waitForText(s, "VIEW ADMIN MESSAGE");
		Terminal.waitForText(s, "Maintenance tonight");
	}

	/** Alt+F12: the admin scroll shows the admin messages and then the investor's own order events. */
	@Test
	@Order(4)
	void adminScrollShowsMessagesAndOrderEvents() throws Exception {
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F12, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("BAdminScreen");
		Terminal.waitForText(s, "Welcome to the local stand-in host");
		host.OrderBook.Order o = fill("1000001", "ABC", 'B', 100);
		Terminal.waitForText(s, "" + o.no);
	}

	/** A fill moves the account's position, unrealized P/L and used credit on the portfolio screen. */
	@Test
	@Order(5)
	void fillMovesPositionAndProfitLoss() throws Exception {
		Terminal.start("INV01");
		host.OrderBook.Position p = host.OrderBook.get().position("1000001", host.Market.get().bySymbol("ABC"));
		long before = p.vol;
		fill("1000001", "ABC", 'B', 100);
		Terminal.press(KeyEvent.VK_F9, 0);
		BaseScreen s = Terminal.screen("AccountMarginNewScreen");
		// The volume as the screen groups it, e.g. 2,000 before and a fill of 100 gives "2,100".
		Terminal.waitForText(s, String.format("%,d", before + 100));
		assertTrue(p.vol == before + 100);
		// E.g. a reference price of 46.00, cost 45.50 and 2,100 held: 0.50 × 2,100 shows as
		// "1,050.00".
		double unrealized = (host.OrderBook.refPrice(p.sec) - p.avgCost) * p.vol;
		Terminal.waitForText(s, String.format("%,.2f", unrealized));
	}

	/** F12, 4: the customer confirmation shows a filled order of the account: instrument, side, volume and price. */
	@Test
	@Order(6)
	void customerConfirmationShowsAFilledOrder() throws Exception {
		host.OrderBook.Order o = fill("1000001", "ABC", 'S', 300);
		showsRow(investorMenu(4, "ACustomerConfirmationScreen"), "summayGrid",
				String.join("|", "ABC", "O", "S", "300", String.format("%.2f", o.avgDealPrice())));
	}

	/** F12, 3: the confirmation summary shows a filled order of the account on its own line, not only sub-totals. */
	@Test
	@Order(7)
	void confirmationSummaryShowsTheOrderLine() throws Exception {
		host.OrderBook.Order o = fill("1000001", "ABC", 'B', 200);
		showsRow(investorMenu(3, "AccountConfirmSummaryScreen"), "AccountConfirmSummaryGrid",
				String.join("|", "", "", "L", "ABC", "", "", "", "200", String.format("%.2f", o.avgDealPrice())));
	}

	/** F12 then a sub-key of the investor menu. */
	private static BaseScreen investorMenu(int subKey, String screenName) throws Exception {
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F12, 0);
		Terminal.screen("BInvestorMenuScreen");
		Terminal.press(KeyEvent.VK_0 + subKey, 0);
		return Terminal.screen(screenName);
	}

	/** Waits until a grid of the screen has a row whose first cells (trimmed, joined by '|') are the expected ones. */
	static void showsRow(BaseScreen s, String grid, String expected) throws Exception {
		ScsGrid g = (ScsGrid) Terminal.find(s, grid);
		// The -1 keeps empty cells, so "||L" counts 3 and the grid's first 3 cells are compared.
		int n = expected.split("\\|", -1).length;
		Terminal.waitFor(() -> Arrays.stream(g.getGridString(false)).anyMatch(r -> TenderScreensTraderTest.cells(r, n).equals(expected))
				? Boolean.TRUE : null);
	}

	/**
	 * The filter-account screen (Alt+V) of an investor: the host refuses an account users.txt does not give him
	 * (AV9 for that account), the screen says so and shows no figures of it; his own second account opens its
	 * portfolio.
	 */
	@Test
	@Order(10)
	void filterAccountOpensOnlyTheInvestorsOwnAccounts() throws Exception {
		fws.ifisd.applet.MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_V, InputEvent.ALT_DOWN_MASK);
		BaseScreen f = Terminal.screen("BFilterAccountScreen");
		Terminal.enter(ToolScreensTest.field(f, "inputText"), "2000001");
		Terminal.waitForText(f, "No Authorized to view Broker House Port");
		BaseScreen portfolio = applet.getLoadScreen("AccountMarginNewScreen");
		// The refused account's portfolio is either never loaded or not shown.
		assertTrue(portfolio == null || !portfolio.isShowing());
		Terminal.enter(ToolScreensTest.field(f, "inputText"), "1000002");
		BaseScreen s = Terminal.screen("AccountMarginNewScreen");
		Terminal.waitForText(s, "Investor One - margin");
		Terminal.waitForText(s, "5,000,000.00");                 // its credit line
	}

	/** A buy (or sell) of the account crossed by a contra order of the house account, through the host's book. */
	static host.OrderBook.Order fill(String acc, String symbol, char side, long volume) throws Exception {
		host.Market.Security sec = host.Market.get().bySymbol(symbol);
		double price = host.OrderBook.refPrice(sec);
		// The contra order of the house account 2000001 stands at the same reference price on the
		// other side and is added first, so the account's order crosses it on arrival.
		host.OrderBook.Order contra = order("2000001", sec, side == 'B' ? 'S' : 'B', price, volume);
		host.OrderBook.Order o = order(acc, sec, side, price, volume);
		host.OrderBook.get().add(contra);
		host.OrderBook.get().add(o);
		// what the host does after each order request: send the book's events, answer the kept requests again
		for (String step : new String[] { "flushEvents", "refreshSubscriptions" }) {
			java.lang.reflect.Method m = Class.forName("host.OrderDesk").getDeclaredMethod(step);
			m.setAccessible(true);
			m.invoke(null);
		}
		return o;
	}

	private static host.OrderBook.Order order(String acc, host.Market.Security sec, char side, double price, long vol) {
		host.OrderBook.Order o = new host.OrderBook.Order();
		o.acc = acc;
		o.accType = host.Accounts.get(acc).accType;
		// The house account's orders go under TRD01, every other under INV01.
		o.trader = acc.equals("2000001") ? "TRD01" : "INV01";
		o.sec = sec;
		o.side = side;
		o.price = price;
		o.priceText = String.format("%.2f", price);
		o.volume = vol;
		// The whole volume is published.
		o.publish = vol;
		return o;
	}
}
