package fws.ifisd.order.screen;

import static fws.ifisd.order.screen.OrderManagementInvestorTest.key;
import static fws.ifisd.order.screen.OrderManagementInvestorTest.rowOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.OrderBook;

/**
 * Tender screens of a trader (TRD01, host started with --trader) from the program's start: the tender enquiry
 * (Alt+D) and its keys to cancel a tender (F6) and to view its block trade (F8), and the tender confirmation
 * (Alt+H) of the tender selected in the enquiry. Tenders are booked in the host as the order channel books them;
 * a buy and a sell tender of a series match as a block trade of the host's book.
 */
class TenderScreensTraderTest {

	/**
	 * The trader books for both sides, so both accounts belong to TRD01's tenders.
	 */
	static final String BUYER = "1000002", SELLER = "1000001";
	static String[] bought, open;

	@BeforeAll
	static void start() throws Exception {
		Terminal.start("TRD01");
		// A buy of 2 and then a sell of 2 match as a block trade, which leaves `bought` at status
		// "M".
		bought = tender("TRD01", BUYER, 'B', 2);
		tender("TRD01", SELLER, 'S', 2);
		// A buy of 3 finds no seller left and stays open.
		open = tender("TRD01", BUYER, 'B', 3);
	}

	static String[] tender(String trader, String acc, char side, long qty) {
		// Every tender is on ABCZ26, so the grids' instrument column is that constant.
		return host.OrderQueries.addTender(true, trader, acc, 'C', host.Accounts.security("ABCZ26"), side, qty, "");
	}

	@Test
	void enquiryListsTheTendersOfTheAccountAsBooked() throws Exception {
		BaseScreen list = enquiry();
		// TENDER#, SIDE, INSTRUMENT, QTY, M_QTY, ACCOUNT, STATUS
		for (String[] t : new String[][] { bought, open })
			shows(() -> cells(row(list, t[0]), 7),
				String.join("|", t[0], t[6], "ABCZ26", t[7], t[11].equals("0") ? "" : t[11], BUYER, t[9]));
		// Field 9 of the booked tender is its status.
		assertEquals("M", bought[9]);
	}

	/** Alt+H: what matched the tender selected in the enquiry, the block-trade deal the host booked for it. */
	@Test
	void confirmationListsWhatMatchedTheTender() throws Exception {
		select(enquiry(), bought[0]);
		Terminal.press(KeyEvent.VK_H, KeyEvent.ALT_DOWN_MASK);
		BaseScreen confirm = Terminal.screen("AViewTenderConfirmScreen");
		OrderBook.Deal d = OrderBook.get().order(Long.parseLong(bought[12].trim())).deals.get(0);
		ScsGrid grid = (ScsGrid) Terminal.find(confirm, "OrderGrid1");
		// TIME, M_TYPE, M_NO, ACCOUNT, CPM, QTY, NSR_NO
		shows(() -> cells(grid.getGridString(false)[0], 7),
				String.join("|", d.time, "N", "" + d.no, SELLER, "1", "2", "" + d.contra.no));
	}

	/** F8 of the enquiry: the deals of the tender's block trade beside the account's credit. */
	@Test
	void blockTradeKeyShowsTheDealsOfTheTenderAndTheAccount() throws Exception {
		select(enquiry(), bought[0]);
		Terminal.press(KeyEvent.VK_F8, 0);
		BaseScreen view = Terminal.screen("ViewBlockTradeForDEScreen");
		OrderBook.Order o = OrderBook.get().order(Long.parseLong(bought[12].trim()));
		Terminal.waitForText(view, "Matched");
		ScsGrid deals = (ScsGrid) Terminal.find(view, "DealInfoGrid");
		// SIDE, ORDNO#, MKT#, TRADE#
		shows(() -> cells(deals.getGridString(false)[0], 4), "B|" + o.no + "|" + o.no + "|" + o.deals.get(0).no);
		assertEquals('B', o.board);
		assertEquals(BUYER, o.acc);
		ScsGrid cust = (ScsGrid) Terminal.find(view, "CustInfoGrid");
		// ENTER_ID and CRE_LIMIT of the tender's account
		shows(() -> cell(cust, 0, 1) + "|" + cell(cust, 0, 4),
				String.format("TRD01|%,.2f", host.Accounts.get(BUYER).creditLine));
		back(deals, "ALT+D");
		row(Terminal.screen("AViewTenderEnquiryScreen"), bought[0]);
	}

	/** F6 of the enquiry on an open tender, Y: the host cancels it and the enquiry shows it cancelled. */
	@Test
	void cancelKeyCancelsTheTenderOnY() throws Exception {
		select(enquiry(), open[0]);
		Terminal.press(KeyEvent.VK_F6, 0);
		BaseScreen cancel = Terminal.screen("ACancelTenderScreen");
		ScsGrid grid = (ScsGrid) Terminal.find(cancel, "cancelOrderGrid");
		shows(() -> cells(grid.getGridString(false)[0], 5), open[0] + "|" + BUYER + "|BUY|ABCZ26|3");
		Component confirm = Terminal.find(cancel, "confirmTextField");
		key(confirm, KeyEvent.VK_Y, 'y');
		key(confirm, KeyEvent.VK_ENTER, '\n');
		Terminal.waitFor(() -> open[9].equals("X") ? Boolean.TRUE : null);
		BaseScreen list = enquiry();
		Terminal.waitFor(() -> row(list, open[0])[6].trim().equals("X") ? Boolean.TRUE : null);
	}

	/** A tender that has matched cannot be cancelled: the screen says so and sends nothing. */
	@Test
	void matchedTenderCannotBeCancelled() throws Exception {
		select(enquiry(), bought[0]);
		Terminal.press(KeyEvent.VK_F6, 0);
		BaseScreen cancel = Terminal.screen("ACancelTenderScreen");
		Terminal.waitForText(cancel, "Can't Cancel Order Status [M]");
		assertEquals("M", bought[9]);
	}

	// ---------------------------------------------------------------- helpers

	/** Alt+D; while it shows its filter, searches the buyer's tenders. */
	private static BaseScreen enquiry() throws Exception {
		Terminal.press(KeyEvent.VK_D, KeyEvent.ALT_DOWN_MASK);
		BaseScreen list = Terminal.screen("AViewTenderEnquiryScreen");
		if (Terminal.find(list, "accountText").isVisible())
			Terminal.submit(list, "accountText", BUYER);
		return list;
	}

	/** The enquiry row of a tender, once it shows. */
	static String[] row(Container list, String tenderNo) throws Exception {
		// rowOf is null until the row is drawn, so waitFor keeps polling until it appears.
		return Terminal.waitFor(() -> rowOf(list, "orderConfirmGrid", Long.parseLong(tenderNo)));
	}

	/** Moves the enquiry's selection to a tender with the arrow keys: the program takes it as its current order. */
	static void select(Container list, String tenderNo) throws Exception {
		row(list, tenderNo);
		Component grid = Terminal.find(list, "orderConfirmGrid");
		// At least one key is always sent, even if the program already holds this tender as its
		// current order. At most 21 keys are sent in all, so a tender further down fails the
		// assertion.
		key(grid, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		for (int n = 0; n < 20 && !selected(tenderNo); n++)
			key(grid, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertTrue(selected(tenderNo), "selected");
	}

	/** Enter on a screen whose BackKey is Enter: the program goes back to the key before (the enquiry). */
	static void back(Component on, String key) throws Exception {
		key(on, KeyEvent.VK_ENTER, '\n');
		MainApplet a = fws.ifisd.base.MsgManager.getInstance().getApplet();
		// Done once the active function key reads as given, e.g. "ALT+D".
		Terminal.waitFor(() -> a.getActiveFuncKey().toString().equals(key) ? Boolean.TRUE : null);
	}

	/** The first n cells of a row, trimmed, joined by '|'. */
	static String cells(String[] row, int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++)
			b.append(i == 0 ? "" : "|").append(row[i] == null ? "" : row[i].trim());
		return b.toString();
	}

	/** Waits until a screen shows the expected text (its cells are drawn one by one). */
	static void shows(java.util.concurrent.Callable<String> shown, String want) throws Exception {
		// A one-element array lets the lambda keep the last text it saw.
		String[] last = { null };
		try {
			Terminal.waitFor(() -> want.equals(last[0] = shown.call()) ? Boolean.TRUE : null);
		} catch (AssertionError e) {
			// On timeout this reports the expected text against the last one shown, not a bare
			// timeout.
			assertEquals(want, last[0]);
		}
	}

	static String cell(ScsGrid g, int row, int col) {
		String v = g.getGridCell(row, col);
		return v == null ? "" : v.trim();
	}

	private static boolean selected(String tenderNo) {
		OrdersConfirmT o = fws.ifisd.base.MsgManager.getInstance().getApplet().getOrderObject();
		// False while the program holds no current order.
		return o != null && o.getTenderNo() == Long.parseLong(tenderNo);
	}
}
