package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.RV1;
import fws.ifisd.order.screen.component.AOrderConfirmPanel;
import fws.ifisd.order.screen.component.AOrderConfirmTPanel;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Order management of an investor (INV01, account 1000001, PIN 1234) from the program's start:
 * the order list (F8) and its cancel (C) and change (P) keys, the alter and after-close change screens
 * reached from the order enquiry (Ctrl+F9) and the after-close list (Alt+F8), and the order volume by
 * price screen (Shift+F12, 2). Orders are put into the stand-in host's book as the order channel would;
 * the lists show what the book holds.
 */
class OrderManagementInvestorTest {

	private static final String USER = "INV01", ACC = "1000001", PIN = "1234";
	private static MainApplet applet;

	@BeforeAll
	static void start() throws Exception {
		applet = Terminal.start(USER);
	}

	@ParameterizedTest
	@CsvSource({ "0, AOrderConfirmScreen, false", "2, AOrderConfirmAfterCloseScreen, true" })
	void orderListShowsAnOrderOfTheAccount(int modifiers, String screen, boolean afterClose) throws Exception {
		host.OrderBook.Order o = order(ACC, 'B', 47.25, 300, afterClose);
		Terminal.press(KeyEvent.VK_F8, modifiers);     // F8, Ctrl+F8
		BaseScreen list = Terminal.screen(screen);
		// the list draws a row cell by cell: it is read once its price is drawn
		String[] row = Terminal.waitFor(() -> {
			String[] r = rowOf(list, "OrderConfirmGrid", o.no);
			return r != null && !r[5].trim().isEmpty() ? r : null;
		});
		assertEquals(" ", row[1], "the order flag (blank)");
		assertEquals("ABC", row[3].trim());
		assertEquals("300", row[4].trim());
		assertEquals("47.25", row[5].trim());
	}

	/** A page of the order list whose second order is in a series the program does not know: the first is kept and counted. */
	@Test
	void orderListPageCountsOnlyTheOrdersItCouldRead() {
		String rec = ",%d,B,3,%s,300,47.25,0,0,0,0,0,INV01,100000,O,N,0,N,0,N,1,1,N,M,,0,,,1,20261216,20261216, ,, ,";
		RV1 page = new RV1("1RV1" + ACC + ",1,1,E,2,N" + String.format(rec, 1001, "ABC") + "*" + String.format(rec, 1002, "NOSUCH"));
		assertEquals("1|1|ABC", page.getCount() + "|" + page.getOrdersConfirm().length + "|" + page.getOrdersConfirm(0).getSecSymbol());
	}

	@Test
	void cancelFromTheListCancelsTheOrderAndTheListShowsIt() throws Exception {
		host.OrderBook.Order o = order(ACC, 'B', 47.00, 200);
		BaseScreen list = orderList();
		select(list, o.no);
		key(grid(list), KeyEvent.VK_C, 'c');
		assertEquals(" Cancel Ord#  : " + o.no, ((Label) Terminal.find(list, "confirmLabel")).getText());
		TextComponent pin = (TextComponent) Terminal.find(list, "pinText");
		type(pin, PIN);
		key(pin, KeyEvent.VK_ENTER, '\n');
		key(Terminal.find(list, "confirmBtn"), KeyEvent.VK_ENTER, '\n');
		Terminal.waitFor(() -> row(list, o.no)[10].trim().equals("X") ? Boolean.TRUE : null);
		assertEquals("X", o.status);
		assertEquals(200, o.cancelled);
	}

	@Test
	void changeFromTheListShowsTheNewPriceAndVolume() throws Exception {
		host.OrderBook.Order o = order(ACC, 'B', 46.50, 400);
		BaseScreen list = orderList();
		select(list, o.no);
		key(grid(list), KeyEvent.VK_P, 'p');
		assertTrue(Terminal.find(list, "chgPricePanel").isVisible(), "change panel open");
		TextComponent price = (TextComponent) ((Container) ((Container) Terminal.find(list, "chgPriceText")).getComponent(0)).getComponent(0);
		type(price, "46.75");
		key(price, KeyEvent.VK_ENTER, '\n');
		TextComponent volume = (TextComponent) Terminal.find(list, "chgVolumeText");
		type(volume, "500");
		key(volume, KeyEvent.VK_ENTER, '\n');
		key(Terminal.find(list, "chgPublishText"), KeyEvent.VK_ENTER, '\n');
		TextComponent pwd = (TextComponent) Terminal.find(list, "pwdText");
		type(pwd, PIN);
		key(pwd, KeyEvent.VK_ENTER, '\n');
		key(Terminal.find(list, "chgPriceButton"), KeyEvent.VK_ENTER, '\n');
		Terminal.waitFor(() -> row(list, o.no)[5].trim().equals("46.75") ? Boolean.TRUE : null);
		assertEquals("500", row(list, o.no)[4].trim());
		assertEquals(46.75, o.price);
		assertEquals(500, o.volume);
	}

	/** A new price of 0 (below the floor, though on a tick) is refused with the range error and the change stays at the price. */
	@Test
	void changeFromTheListRefusesAZeroPrice() throws Exception {
		host.OrderBook.Order o = order(ACC, 'B', 46.50, 400);
		BaseScreen list = orderList();
		select(list, o.no);
		key(grid(list), KeyEvent.VK_P, 'p');
		TextComponent price = (TextComponent) ((Container) ((Container) Terminal.find(list, "chgPriceText")).getComponent(0)).getComponent(0);
		type(price, "0");
		key(price, KeyEvent.VK_ENTER, '\n');
		assertEquals(" " + OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.PRICE_LOWER_FLOOR,
				InstrumentClassTable.getClassNoByInstrument("ABC")), ((Label) Terminal.find(list, "chgErrorMsgLabel")).getText());
		assertFalse(Terminal.find(list, "chgConfirmYNText").isVisible(), "no prompt to go on");
		key(price, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);    // leaves the change
		assertEquals(46.50, o.price);
	}

	@Test
	void aFilledOrderCannotBeCancelledFromTheList() throws Exception {
		host.OrderBook.Order o = order(ACC, 'B', 49.00, 100);
		order("2000001", 'S', 49.00, 100);
		assertEquals("M", o.status);
		BaseScreen list = orderList();
		Terminal.waitFor(() -> row(list, o.no)[10].trim().equals("M") ? Boolean.TRUE : null);
		select(list, o.no);
		key(grid(list), KeyEvent.VK_C, 'c');
		assertFalse(Terminal.find(list, "confirmCancelPanel").isVisible(), "no cancel confirmation");
		assertTrue(((Label) Terminal.find(list, "LabelMsgText")).getText().startsWith("Order was Matched"));
		assertEquals("F0404", host.OrderBook.get().cancel(o.no, USER), "the host refuses it too");
	}

	/**
	 * 30 orders fill more than a page of the list (F8): page 1 shows the newest, PgDn the oldest; then a side
	 * that the account has no order of (Sell) gives an empty answer, which empties the grid.
	 */
	@Test
	void orderListPagesThroughMoreOrdersThanAPageAndEmptiesOnNoOrder() throws Exception {
		host.OrderBook.Order first = order(ACC, 'B', 35.25, 100), last = first;
		for (int i = 2; i <= 30; i++)
			last = order(ACC, 'B', 35.00 + 0.25 * i, 100);
		BaseScreen list = orderList();
		row(list, last.no);
		key(grid(list), KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED);
		row(list, first.no);
		assertNull(rowOf(list, "OrderConfirmGrid", last.no));
		Terminal.submit(list, "SideText", "Sell");
		try {
			Terminal.waitFor(() -> rowOf(list, "OrderConfirmGrid", first.no) == null ? Boolean.TRUE : null);
		} finally {
			Terminal.submit(list, "SideText", "All");
		}
	}

	/**
	 * Alter (order enquiry Ctrl+F9, F9: Oot) and after-close change (after-close list Alt+F8, F2: Ooe, XYZ is in
	 * the after-close session) of the selected order: volume and price changed, PIN, Enter to confirm; the book and the
	 * list show the change.
	 */
	@ParameterizedTest
	@CsvSource({ "120, 2, AViewOrderConfirmTScreen, 120, AlterOrderInvestorScreen, ABC, false, 46.50, 46.75",
			"119, 8, AOrderConfirmTAfterCloseScreen, 113, AChangeOrderAfterCloseInvestorScreen, XYZ, true, 20.25, 20.50" })
	void changeScreenOfTheListChangesTheOrderAndTheListShowsIt(int listKey, int modifiers, String list, int subKey,
			String screen, String symbol, boolean afterClose, double price, double newPrice) throws Exception {
		host.OrderBook.Order o = order(ACC, 'B', symbol, price, 400, afterClose);
		BaseScreen change = jump(listKey, modifiers, list, o, subKey, screen);
		String[][] steps = { { "sideText", null }, { "stockText", null }, { "QtyText", "500" },
				{ "PriceText", String.format("%.2f", newPrice) }, { "PublishText", null }, { "ConditionText", null },
				{ "OrderTypeText", null }, { "PinText", PIN } };
		for (String[] step : java.util.Arrays.copyOfRange(steps, afterClose ? 0 : 2, steps.length)) {   // after close: side and stock first
			Terminal.waitFor(() -> Terminal.find(change, step[0]).isShowing() ? Boolean.TRUE : null);
			Terminal.submit(change, step[0], step[1]);
		}
		Label prompt = (Label) Terminal.find(change, "errorLabel");
		Terminal.waitFor(() -> prompt.getText().contains("Press [Enter] to Confirm") ? Boolean.TRUE : null);
		Terminal.waitFor(() -> {                       // Enter again while the prompt stays (the request waits for the position reply)
			if (o.price != newPrice)
				Terminal.submit(change, "errorLabel", null);
			return o.price == newPrice ? Boolean.TRUE : null;
		});
		assertEquals(500, o.volume);
		assertEquals(afterClose, o.afterClose);
		BaseScreen shown = listOf(listKey, modifiers, list);
		Terminal.waitFor(() -> {
			String[] r = rowOf(shown, "OrderConfirmGrid", o.no);     // volume and price columns: the after-close list has one more before them
			return r != null && java.util.Arrays.stream(r).map(String::trim).collect(java.util.stream.Collectors.toList())
					.containsAll(java.util.List.of("500", String.format("%.2f", newPrice))) ? Boolean.TRUE : null;
		});
	}

	/**
	 * Alter with the order looked up by number (Ctrl+R): the order number and the account typed on the query line
	 * load the investor's own order into the alter screen; changed there (volume, price, PIN, Enter to confirm) the
	 * book shows it.
	 */
	@Test
	void alterScreenLoadsTheOrderLookedUpByNumberAndChangesIt() throws Exception {
		host.OrderBook.Order o = order(ACC, 'B', 46.50, 400);
		Terminal.press(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK);
		BaseScreen change = Terminal.screen("AlterOrderInvestorScreen");
		Terminal.submit(change, "QueryOrderInfoOrderNoText", String.valueOf(o.no));
		Terminal.submit(change, "QueryOrderInfoAccountText", ACC);
		Terminal.waitForText(change, "46.50");
		String[][] steps = { { "QtyText", "300" }, { "PriceText", "46.25" }, { "PublishText", null },
				{ "ConditionText", null }, { "OrderTypeText", null }, { "PinText", PIN } };
		for (String[] step : steps) {
			Terminal.waitFor(() -> Terminal.find(change, step[0]).isShowing() ? Boolean.TRUE : null);
			Terminal.submit(change, step[0], step[1]);
		}
		Terminal.waitFor(() -> {                       // Enter on the confirm prompt until the host has the change
			if (((Label) Terminal.find(change, "errorLabel")).getText().contains("Press [Enter] to Confirm"))
				Terminal.submit(change, "errorLabel", null);
			return o.price == 46.25 ? Boolean.TRUE : null;
		});
		assertEquals(300, o.volume);
	}

	/** The order-volume-by-price screen (Shift+F12, 2): a new order in the book shows in the volume per price and lowers the customer's credit available. */
	@Test
	void orderVolumeByPriceScreenCountsANewOrderAgainstTheCredit() throws Exception {
		Terminal.press(KeyEvent.VK_F12, KeyEvent.SHIFT_DOWN_MASK);
		Terminal.screen("BPrintReportMenuScreen");
		Terminal.press(KeyEvent.VK_2, 0);
		BaseScreen screen = Terminal.screen("SOrderVolumeByPriceScreen");
		Terminal.submit(screen, "custIDText", USER);
		Terminal.submit(screen, "symbolText", "ABC");
		double before = Terminal.waitFor(() -> creditAvailable(screen));
		order(ACC, 'B', 45.50, 100);
		Terminal.waitFor(() -> Math.abs(creditAvailable(screen) - (before - 4550)) < 0.005 ? Boolean.TRUE : null);
		// the volume per price of the book: the new order's price and volume
		ScsGrid grid = (ScsGrid) Terminal.find(screen, "PriceListGrid");
		Terminal.waitFor(() -> java.util.Arrays.stream(grid.getGridString(false)).anyMatch(r -> java.util.Arrays.stream(r)
				.map(String::trim).toList().containsAll(java.util.List.of("45.50", "100"))) ? Boolean.TRUE : null);
	}

	// ---------------------------------------------------------------- helpers
	/** The list of a key, the order's row selected with the arrow keys, then the list's key for the order's screen. */
	private static BaseScreen jump(int listKey, int modifiers, String listName, host.OrderBook.Order o, int subKey,
			String screen) throws Exception {
		BaseScreen list = listOf(listKey, modifiers, listName);
		Terminal.waitFor(() -> rowOf(list, "OrderConfirmGrid", o.no));
		AOrderConfirmTPanel panel = (AOrderConfirmTPanel) Terminal.find(list, "AOrderConfirmTPanel1");
		ScsGrid grid = (ScsGrid) Terminal.find(list, "OrderConfirmGrid");
		String[][] rows = grid.getGridString(false);
		int want = -1;
		for (int i = 0; i < rows.length; i++)
			if (rows[i].length > 0 && rows[i][0].trim().equals(String.valueOf(o.no)))
				want = i;
		for (int n = 0; n < 40 && panel.getSelectedRow() != want; n++)
			key(grid, panel.getSelectedRow() < want ? KeyEvent.VK_DOWN : KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		key(grid, subKey, KeyEvent.CHAR_UNDEFINED);
		return Terminal.screen(screen);
	}

	/** A list of orders by its key, queried: Enter on its filter row sends the query and hides the row. */
	private static BaseScreen listOf(int listKey, int modifiers, String listName) throws Exception {
		Terminal.press(listKey, modifiers);
		BaseScreen list = Terminal.screen(listName);
		if (Terminal.find(list, "AccountText").isVisible())
			Terminal.submit(list, "AccountText", null);
		return list;
	}

	/** The CREDIT-AVAI cell of the credit grid, null while empty. */
	private static Double creditAvailable(Container screen) {
		java.util.List<String> cells = new java.util.ArrayList<>();
		for (String[] row : ((ScsGrid) Terminal.find(screen, "CreditAvailableGrid")).getGridString(false))
			cells.addAll(java.util.Arrays.asList(row));
		for (int i = 0; i + 1 < cells.size(); i++)
			if (cells.get(i).trim().equals("CREDIT-AVAI") && !cells.get(i + 1).trim().isEmpty())
				return Double.parseDouble(cells.get(i + 1).trim().replace(",", ""));
		return null;
	}


	/** An order entered into the host's book as the order channel enters it, then the lists told. */
	static host.OrderBook.Order order(String acc, char side, double price, long volume) {
		return order(acc, side, price, volume, false);
	}

	static host.OrderBook.Order order(String acc, char side, double price, long volume, boolean afterClose) {
		return order(acc, side, "ABC", price, volume, afterClose);
	}

	static host.OrderBook.Order order(String acc, char side, String symbol, double price, long volume, boolean afterClose) {
		host.OrderBook.Order o = new host.OrderBook.Order();
		o.afterClose = afterClose;
		o.acc = acc;
		o.trader = acc.equals(ACC) ? USER : "TRD01";
		o.side = side;
		o.sec = host.Accounts.security(symbol);
		o.price = price;
		o.priceText = String.format("%.2f", price);
		o.volume = volume;
		o.serviceType = MappingFuncKey.serviceType;
		host.OrderBook.get().add(o);
		host.OrderDesk.refreshSubscriptions();
		return o;
	}

	/** F8 opens the order list of the user's account. */
	private static BaseScreen orderList() throws Exception {
		Terminal.press(KeyEvent.VK_F8, 0);
		return Terminal.screen("AOrderConfirmScreen");
	}

	private static ScsGrid grid(Container list) {
		return (ScsGrid) Terminal.find(list, "OrderConfirmGrid");
	}

	/** The list row of an order, once the list shows it. */
	private static String[] row(Container list, long orderNo) throws Exception {
		return Terminal.waitFor(() -> rowOf(list, "OrderConfirmGrid", orderNo));
	}

	static String[] rowOf(Container screen, String gridName, long orderNo) {
		Component g = Terminal.find(screen, gridName);
		if (!(g instanceof ScsGrid))
			return null;
		for (String[] r : ((ScsGrid) g).getGridString(false))
			if (r.length > 0 && r[0].trim().equals(String.valueOf(orderNo)))
				return r;
		return null;
	}

	/** Moves the list's selection to an order with the arrow keys. */
	private static void select(Container list, long orderNo) throws Exception {
		AOrderConfirmPanel panel = (AOrderConfirmPanel) Terminal.find(list, "AOrderConfirmPanel1");
		row(list, orderNo);
		String[][] rows = grid(list).getGridString(false);
		int want = -1;
		for (int i = 0; i < rows.length; i++)
			if (rows[i].length > 0 && rows[i][0].trim().equals(String.valueOf(orderNo)))
				want = i;
		if (panel.getSelectedRow() == want)            // a row kept selected through a refresh: step off it and back
			key(grid(list), KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		for (int n = 0; n < 40 && panel.getSelectedRow() != want; n++)
			key(grid(list), panel.getSelectedRow() < want ? KeyEvent.VK_DOWN : KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		assertEquals(want, panel.getSelectedRow(), "selected");
	}

	/** A key typed on a component: pressed and released. */
	static void key(Component c, int code, char ch) throws Exception {
		EventQueue.invokeAndWait(() -> {
			c.requestFocus();
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, ch));
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, ch));
		});
	}

	/** Sets a field's text (as typing it would, until typed keys stop landing twice) and lets its text events run. */
	static void type(TextComponent f, String text) throws Exception {
		EventQueue.invokeAndWait(() -> {
			f.requestFocus();
			f.setText(text);
		});
		EventQueue.invokeAndWait(() -> {
		});
	}
}
