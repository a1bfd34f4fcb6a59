/*
 * Checks an investor's tender screens against tenders booked straight into the host before any
 * test runs. The start books a buy tender of 4 for account 1000002, a sell tender of 4 (sold) and
 * one of 5 (open) for the investor's account, and a sell tender of 1 (other) for account 2000001.
 * Each test opens the enquiry, selects a tender with the shared trader helpers and reads the
 * screen's grid against the booked array and the host's book. The booked arrays are shared: the
 * host updates their status cell (index 9), which the cancel tests poll.
 */
package fws.ifisd.order.screen;

import static fws.ifisd.order.screen.OrderManagementInvestorTest.key;
import static fws.ifisd.order.screen.TenderScreensTraderTest.back;
import static fws.ifisd.order.screen.TenderScreensTraderTest.cells;
import static fws.ifisd.order.screen.TenderScreensTraderTest.row;
import static fws.ifisd.order.screen.TenderScreensTraderTest.select;
import static fws.ifisd.order.screen.TenderScreensTraderTest.shows;
import static fws.ifisd.order.screen.TenderScreensTraderTest.tender;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Component;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.OrderBook;

/**
 * Tender screens of an investor (INV01, account 1000001, PIN 1234) from the program's start: the tender
 * enquiry (Alt+G) with its keys to cancel a tender (F6, PIN then Y) and to view its block trade (F8), and the
 * tender confirmation (Alt+J). The investor's sell tender meets a buy tender of another account in the host.
 */
class TenderScreensInvestorTest {

	private static final String ACC = "1000001";
	private static String[] sold, open, other;

	@BeforeAll
	static void start() throws Exception {
		Terminal.start("INV01");
		// This buy tender is the counterpart that sold matches; open finds no buyer of 5, so it
		// stays open for the cancel test.
		tender("TRD01", "1000002", 'B', 4);
		sold = tender("INV01", ACC, 'S', 4);
		open = tender("INV01", ACC, 'S', 5);
		// Booked by the trader on another account, so the investor's enquiry must not list it.
		other = tender("TRD01", "2000001", 'S', 1);
	}

	@Test
	void enquiryListsTheInvestorsTendersOnly() throws Exception {
		BaseScreen list = enquiry();
		for (String[] t : new String[][] { sold, open })
			shows(() -> cells(row(list, t[0]), 7),
				String.join("|", t[0], t[6], "ABCZ26", t[7], t[11].equals("0") ? "" : t[11], ACC, t[9]));
		// rowOf gives null when no row of the grid carries that tender number.
		assertNull(OrderManagementInvestorTest.rowOf(list, "orderConfirmGrid", Long.parseLong(other[0])));
	}

	@Test
	void confirmationListsWhatMatchedTheTender() throws Exception {
		select(enquiry(), sold[0]);
		Terminal.press(KeyEvent.VK_J, KeyEvent.ALT_DOWN_MASK);
		BaseScreen confirm = Terminal.screen("AViewTenderConfirmVIPScreen");
		// Index 12 holds the tender's order number in the host's book; its first deal is the
		// block-trade match.
		OrderBook.Deal d = OrderBook.get().order(Long.parseLong(sold[12].trim())).deals.get(0);
		ScsGrid grid = (ScsGrid) Terminal.find(confirm, "OrderGrid1");
		// The contra order of the deal belongs to the buyer 1000002, quantity 4.
		shows(() -> cells(grid.getGridString(false)[0], 7),
				String.join("|", d.time, "N", "" + d.no, "1000002", "1", "4", "" + d.contra.no));
	}

	@Test
	void blockTradeKeyShowsTheDealsOfTheTender() throws Exception {
		select(enquiry(), sold[0]);
		Terminal.press(KeyEvent.VK_F8, 0);
		BaseScreen view = Terminal.screen("ViewBlockTradeForDEVIPScreen");
		OrderBook.Order o = OrderBook.get().order(Long.parseLong(sold[12].trim()));
		ScsGrid deals = (ScsGrid) Terminal.find(view, "DealInfoGrid");
		shows(() -> cells(deals.getGridString(false)[0], 4), "S|" + o.no + "|" + o.no + "|" + o.deals.get(0).no);
		assertEquals(ACC, o.acc);
		Terminal.waitForText(view, "Matched");
		// Enter goes back to the key before, Alt+G, and the enquiry must still list the tender.
		back(deals, "ALT+G");
		row(Terminal.screen("AViewTenderEnquiryVIPScreen"), sold[0]);
	}

	@Test
	void cancelKeyCancelsTheTenderAfterPinAndY() throws Exception {
		select(enquiry(), open[0]);
		Terminal.press(KeyEvent.VK_F6, 0);
		BaseScreen cancel = Terminal.screen("ACancelTenderVIPScreen");
		Terminal.submit(cancel, "pinText", "1234");
		Component confirm = Terminal.find(cancel, "confirmTextField");
		key(confirm, KeyEvent.VK_Y, 'y');
		key(confirm, KeyEvent.VK_ENTER, '\n');
		// The host sets the booked array's status to X once it has cancelled the tender, before
		// the screen is checked.
		Terminal.waitFor(() -> open[9].equals("X") ? Boolean.TRUE : null);
		BaseScreen list = enquiry();
		Terminal.waitFor(() -> row(list, open[0])[6].trim().equals("X") ? Boolean.TRUE : null);
	}

	@Test
	void cancelWithAWrongPinIsRefusedAsOnAnOrder() throws Exception {
		// A fresh tender of 2 keeps this failed cancel from touching the shared ones.
		String[] t = tender("INV01", ACC, 'S', 2);
		select(enquiry(), t[0]);
		Terminal.press(KeyEvent.VK_F6, 0);
		BaseScreen cancel = Terminal.screen("ACancelTenderVIPScreen");
		Terminal.submit(cancel, "pinText", "9999");
		Component confirm = Terminal.find(cancel, "confirmTextField");
		key(confirm, KeyEvent.VK_Y, 'y');
		key(confirm, KeyEvent.VK_ENTER, '\n');
		Terminal.waitForText(cancel, "You entered pin incorrectly.");
		// The refused PIN leaves the tender open.
		assertEquals("O", t[9]);
	}

	@Test
	void matchedTenderCannotBeCancelled() throws Exception {
		select(enquiry(), sold[0]);
		Terminal.press(KeyEvent.VK_F6, 0);
		Terminal.waitForText(Terminal.screen("ACancelTenderVIPScreen"), "Can't Cancel Order Status [M]");
		assertEquals("M", sold[9]);
	}

	/** Alt+G; while the filter shows, Enter on it lists the investor's tenders. */
	private static BaseScreen enquiry() throws Exception {
		Terminal.press(KeyEvent.VK_G, KeyEvent.ALT_DOWN_MASK);
		BaseScreen list = Terminal.screen("AViewTenderEnquiryVIPScreen");
		// The filter field shows only until the list is first opened; later calls skip the submit.
		if (Terminal.find(list, "tenderNoText").isVisible())
			Terminal.submit(list, "tenderNoText", null);
		return list;
	}
}
