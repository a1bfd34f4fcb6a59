package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.order.screen.component.AOrderConfirmTPanel;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Order management of a trader (TRD01, host started with --trader) from the program's start: the
 * order list by group (Shift+F8) in its CANCEL mode and the jump from it to an action screen by key.
 */
class OrderManagementTraderTest {

	private static final String USER = "TRD01", ACC = "1000001";
	private static MainApplet applet;

	@BeforeAll
	static void start() throws Exception {
		applet = Terminal.start(USER);
	}

	@Test
	void orderListShowsANewOrderAndDropsItOnceCancelled() throws Exception {
		BaseScreen list = orderList();
		host.OrderBook.Order o = order(ACC, 'B', 47.50, 300);
		// the list draws a row cell by cell: it is read once its price is drawn
		String[] row = Terminal.waitFor(() -> {
			String[] r = rowOf(list, o.no);
			return r != null && !r[4].trim().isEmpty() ? r : null;
		});
		assertEquals("ABC", row[2].trim());
		assertEquals("300", row[3].trim());
		assertEquals("47.50", row[4].trim(), String.join("|", row));
		assertNull(host.OrderBook.get().cancel(o.no, USER));
		host.OrderDesk.refreshSubscriptions();
		// the CANCEL mode lists only what can still be cancelled
		Terminal.waitFor(() -> rowOf(list, o.no) == null ? Boolean.TRUE : null);
	}

	@ParameterizedTest
	@CsvSource({ "F9, 2, AViewOrderConfirmTScreen, false", "F8, 8, AOrderConfirmTAfterCloseScreen, true" })
	void otherOrderListsShowTheTradersOrders(String key, int modifiers, String screen, boolean afterClose) throws Exception {
		Terminal.press(key.equals("F9") ? KeyEvent.VK_F9 : KeyEvent.VK_F8, modifiers);   // Ctrl+F9, Alt+F8
		BaseScreen list = Terminal.screen(screen);
		Terminal.waitFor(() -> list.isShowing() ? Boolean.TRUE : null);
		host.OrderBook.Order o = order(ACC, 'S', 49.75, 100, afterClose);
		row(list, o.no);
		Terminal.waitFor(() -> {
			String[] r = rowOf(list, o.no);
			return r != null && java.util.Arrays.stream(r).anyMatch(c -> c.trim().equals("100")) ? Boolean.TRUE : null;
		});
	}

	@Test
	void cancelKeyOfTheListOpensTheCancelScreenThatLooksUpTheOrder() throws Exception {
		BaseScreen list = orderList();
		host.OrderBook.Order o = order(ACC, 'B', 47.25, 200);
		row(list, o.no);
		select(list, o.no);
		key(Terminal.find(list, "OrderConfirmGrid"), KeyEvent.VK_F6);
		BaseScreen cancel = Terminal.screen("ACancelOrderScreen");
		// the order comes by its number and account (the list hands none over while its account filter shows)
		TextComponent no = (TextComponent) Terminal.find(cancel, "QueryOrderInfoOrderNoText");
		type(no, String.valueOf(o.no));
		key(no, KeyEvent.VK_ENTER);
		TextComponent acc = (TextComponent) Terminal.find(cancel, "QueryOrderInfoAccountText");
		type(acc, ACC);
		key(acc, KeyEvent.VK_ENTER);
		// the host's R_0 for that order becomes the program's current order (for the Y/N confirmation)
		Terminal.waitFor(() -> applet.getOrderObject() != null && applet.getOrderObject().getOrderNo() == o.no ? Boolean.TRUE : null);
		assertEquals("47.25", applet.getOrderObject().getOrderPrice().trim());
		assertEquals(200, applet.getOrderObject().getVolume());
	}

	@Test
	void cancelScreenSendsTheCancelOnY() throws Exception {
		BaseScreen list = orderList();
		host.OrderBook.Order o = order(ACC, 'S', 48.50, 300);
		row(list, o.no);
		select(list, o.no);
		key(Terminal.find(list, "OrderConfirmGrid"), KeyEvent.VK_F6);
		BaseScreen cancel = Terminal.screen("ACancelOrderScreen");
		if (Terminal.find(cancel, "QueryOrderInfoPanel").isVisible())
			lookUp(cancel, o.no);                          // no order handed over: looked up by number and account (A_0, R_0)
		ScsGrid grid = (ScsGrid) Terminal.find(cancel, "CancelOrderGrid");
		String[] shown = Terminal.waitFor(() -> grid.getGridString(false)[0][0].trim().equals(String.valueOf(o.no)) ? grid.getGridString(false)[0] : null);
		assertEquals("SELL|ABC|300|48.50", String.join("|", shown[2].trim(), shown[3].trim(), shown[4].trim(), shown[5].trim()));
		Component confirm = Terminal.find(cancel, "ConfirmTextField");
		assertTrue(confirm.isShowing());
		key(confirm, KeyEvent.VK_Y);
		key(confirm, KeyEvent.VK_ENTER);
		Terminal.waitFor(() -> o.status.equals("X") ? Boolean.TRUE : null);
		assertEquals(300, o.cancelled);
	}

	/** Right click on an order of the order enquiry (Ctrl+F9), "Cancel order": the cancel screen takes that order, Y cancels it. */
	@Test
	void orderMenuOpensTheCancelScreenWithTheOrder() throws Exception {
		Terminal.press(KeyEvent.VK_F9, KeyEvent.CTRL_DOWN_MASK);
		BaseScreen list = Terminal.screen("AViewOrderConfirmTScreen");
		host.OrderBook.Order o = order(ACC, 'B', 45.75, 100);
		row(list, o.no);
		ScsGrid grid = (ScsGrid) Terminal.find(list, "OrderConfirmGrid");
		String[][] rows = grid.getGridString(false);
		int row = 0;
		while (!rows[row][0].trim().equals(String.valueOf(o.no)))
			row++;
		int y = grid.getLocation().y + grid.getHeaderHeight() + row * (grid.getRowHeight() + grid.getRowGap()) + 2;
		EventQueue.invokeAndWait(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), InputEvent.BUTTON3_MASK, 20, y, 1, true, MouseEvent.BUTTON3)));
		java.lang.reflect.Field f = AOrderConfirmTPanel.class.getDeclaredField("pPopupMenuScreen");
		f.setAccessible(true);
		PopupMenu menu = (PopupMenu) f.get(Terminal.find(list, "AOrderConfirmTPanel1"));
		MenuItem item = Terminal.waitFor(() -> {
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i).getLabel().equals("Cancel order"))
					return menu.getItem(i);
			return null;
		});
		EventQueue.invokeAndWait(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
		BaseScreen cancel = Terminal.screen("ACancelOrderScreen");
		ScsGrid shown = (ScsGrid) Terminal.find(cancel, "CancelOrderGrid");
		Terminal.waitFor(() -> shown.getGridString(false)[0][0].trim().equals(String.valueOf(o.no)) ? Boolean.TRUE : null);
		Component confirm = Terminal.find(cancel, "ConfirmTextField");
		key(confirm, KeyEvent.VK_Y);
		key(confirm, KeyEvent.VK_ENTER);
		Terminal.waitFor(() -> o.status.equals("X") ? Boolean.TRUE : null);
	}

	@Test
	void viewConfirmationsShowAFillOfTheAccount() throws Exception {
		Terminal.press(KeyEvent.VK_F9, KeyEvent.SHIFT_DOWN_MASK);
		BaseScreen view = Terminal.screen("AViewConfirmScreen");
		Terminal.enter((TextComponent) Terminal.find(view, "FIL_ACCOUNT"), ACC);
		order("2000001", 'S', 55.00, 100);
		host.OrderBook.Order buy = order(ACC, 'B', 55.00, 100);   // fills against the lowest offers
		assertEquals("M", buy.status);
		host.OrderBook.Deal d = buy.deals.get(0);
		ScsGrid grid = (ScsGrid) Terminal.find(view, "AViewConfirmDetailGrid");
		String[] r = Terminal.waitFor(() -> {
			for (String[] x : grid.getGridString(false))
				if (x.length > 0 && x[0].trim().equals(String.valueOf(buy.no)))
					return x;
			return null;
		});
		String shown = String.join("|", r);
		assertTrue(shown.contains("|ABC|" + d.volume + "|" + String.format("%.2f", d.price) + "|" + d.time + "|" + ACC + "|"), shown);
	}

	@Test
	void historyOfTheSelectedOrderShowsItsChange() throws Exception {
		BaseScreen list = orderList();
		host.OrderBook.Order o = order(ACC, 'B', 45.25, 400);
		row(list, o.no);
		assertNull(host.OrderBook.get().change(o.no, USER, 45.50, "45.50", 300, 0));
		host.OrderDesk.refreshSubscriptions();
		select(list, o.no);
		assertEquals(o.time.replace(":", ""), applet.getOrderObject().getOrderTime().trim());   // hhmmss, as the lists show it
		Terminal.press(KeyEvent.VK_F12, KeyEvent.SHIFT_DOWN_MASK);
		Terminal.screen("BPrintReportMenuScreen");
		Terminal.press(KeyEvent.VK_1, 0);
		BaseScreen history = Terminal.screen("HistoryOrderScreen");
		ScsGrid grid = (ScsGrid) Terminal.find(history, "OrderGrid1");
		String[][] rows = Terminal.waitFor(() -> grid.getGridString(false)[1][0].trim().isEmpty() ? null : grid.getGridString(false));
		String all = java.util.Arrays.deepToString(rows);
		assertTrue(all.contains("45.25") && all.contains("45.50") && all.contains("300"), all);
		assertTrue(all.contains(o.history.get(1)[0]), all);      // the change's time, hh:mm:ss
	}

	/** F7 on the list opens the activate screen; Y sends Ost and the held order takes part in matching again. */
	@Test
	void activeScreenActivatesAHeldOrderOnY() throws Exception {
		BaseScreen list = orderList();
		host.OrderBook.Order o = order(ACC, 'B', 45.00, 200, false, false);
		BaseScreen s = actionScreen(list, KeyEvent.VK_F7, "AActiveOrderScreen", o);
		Component confirm = Terminal.find(s, "ConfirmTextField");
		Terminal.waitFor(() -> confirm.isShowing() ? Boolean.TRUE : null);
		assertTrue(Terminal.text(s).contains("TO CONFIRM ACTIVATE"), Terminal.text(s));
		key(confirm, KeyEvent.VK_Y);
		key(confirm, KeyEvent.VK_ENTER);
		booked(() -> o.active ? Boolean.TRUE : null);
		assertEquals("V", o.history.get(o.history.size() - 1)[5]);
		// the screen asks for the next order
		Terminal.waitFor(() -> Terminal.find(s, "QueryOrderInfoOrderNoText").isShowing() ? Boolean.TRUE : null);
	}

	/**
	 * Change price (F2), alter order (F9) from the list (Shift+F8), change after close (F2) from the after-close
	 * list (Alt+F8) on an instrument in its after-close session: Enter through the fields sends Oot / Ooe, the host
	 * changes the order and the list shows it.
	 */
	@ParameterizedTest
	@CsvSource({ "0, F2, AChangePriceScreen, ABC, 46.25, 46.75, PriceText=46.75;VolumeText=400;PublishText=;ConfirmSendButton=",
			"0, F9, AlterOrderScreen, ABC, 46.25, 46.75, QtyText=400;PriceText=46.75;AccountText=;PublishText=;ConditionText=;OrderTypeText=;errorLabel=;errorLabel=",
			"8, F2, AChangeOrderAfterCloseScreen, S50Z26, 905.30, 905.80, sideText=;stockText=;QtyText=400;PriceText=905.80;AccountText=;PublishText=;ConditionText=;OrderTypeText=;errorLabel=;errorLabel=" })
	void changeScreensSendTheChangeAndTheListShowsIt(int alt, String key, String screen, String symbol, double price,
			double newPrice, String steps) throws Exception {
		// after close: an instrument the program has not asked for yet, so its first RSO gives the session
		host.Accounts.security(symbol).session = alt != 0 ? 'K' : 'O';
		BaseScreen list = orderList(alt);
		host.OrderBook.Order o = order(ACC, 'B', price, 500, alt != 0, true, symbol);
		BaseScreen s = actionScreen(list, key.equals("F2") ? KeyEvent.VK_F2 : KeyEvent.VK_F9, screen, o);
		steps(s, steps);
		booked(() -> o.volume == 400 ? Boolean.TRUE : null);
		assertEquals(newPrice, o.price, 1e-9);
		assertEquals("C", o.history.get(o.history.size() - 1)[5]);
		BaseScreen again = orderList(alt);
		// symbol, volume, price (the after-close list has one column more before them)
		Terminal.waitFor(() -> {
			String[] r = rowOf(again, o.no);
			int at = r == null ? -1 : java.util.Arrays.asList(r).indexOf(symbol);
			return at > 0 && r[at + 1].trim().equals("400") && !r[at + 2].trim().isEmpty()   // a row is drawn cell by cell
					&& Double.parseDouble(r[at + 2].trim()) == newPrice ? r : null;
		});
	}

	/**
	 * A matched order, from its expanded deal (Shift+F9, Insert) by F3: a new account sends Odt (asks), the
	 * Confirm button Odt (moves); the deal list of the new account shows the deal.
	 */
	@Test
	void changeAccountMovesTheMatchedOrderAndTheDealListShowsItsNewAccount() throws Exception {
		order("2000001", 'S', 53.00, 100);
		host.OrderBook.Order o = order(ACC, 'B', 53.00, 100);
		assertEquals("M", o.status);
		ScsGrid grid = changeAccountKey(ACC, o.no);
		BaseScreen s = Terminal.screen("AChangeAccountScreen");
		steps(s, "qtyText=100;otText=;accountText=1000002;ActionButton=");
		booked(() -> o.acc.equals("1000002") ? Boolean.TRUE : null);
		assertEquals(1, o.history.stream().filter(h -> h[5].equals("R")).count());
		key(grid, KeyEvent.VK_ENTER);
		dealList("1000002", o.no);
	}

	/** A matched sell moved to a cash account while sells may cut foreign volume: the change takes the local-cut-foreign path. */
	@Test
	void changeAccountOfASellToACashAccountCutsForeignVolume() throws Exception {
		String[] cut = fws.ifisd.order.data.OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		order("1000002", 'B', 52.50, 100);
		host.OrderBook.Order o = order("2000001", 'S', 52.50, 100);
		changeAccountKey("2000001", o.no);
		BaseScreen s = Terminal.screen("AChangeAccountScreen");
		fws.ifisd.base.MsgManager.getInstance().changeMarketStatus("ABC");   // the status line on the order's open market
		cut[0] = "Y";
		try {
			steps(s, "qtyText=100;otText=;accountText=" + ACC);
			assertTrue(((fws.ifisd.order.screen.component.AChangeAccountPanel) Terminal.find(s, "AChangeAccountPanel")).isLocalCutForeign());
		} finally {
			cut[0] = "N";
		}
	}

	/** A change the host refuses (volume not above the matched volume) shows its reject message; the order stays. */
	@Test
	void changeRefusedByTheHostShowsItsRejectMessage() throws Exception {
		order("2000001", 'S', 47.00, 100);
		BaseScreen list = orderList();
		host.OrderBook.Order o = order(ACC, 'B', 47.00, 300);
		assertEquals("PO", o.status);
		BaseScreen s = actionScreen(list, KeyEvent.VK_F2, "AChangePriceScreen", o);
		steps(s, "PriceText=;VolumeText=100;PublishText=;ConfirmSendButton=");
		Terminal.waitForText(s, "Change volume less than or equal math volume");
		assertEquals(300, o.volume);
	}

	/** An order filled by two resting sells: the rows of its two deals under it are blank, not the sells shown there before. */
	@Test
	void orderListDrawsDealRowsBlank() throws Exception {
		BaseScreen list = orderList();
		host.OrderBook.Order s1 = order("2000001", 'S', 48.00, 100);
		order("2000001", 'S', 48.00, 100);
		ScsGrid grid = (ScsGrid) Terminal.find(list, "OrderConfirmGrid");
		Terminal.waitFor(() -> grid.getGridString(false)[1][0].trim().equals("" + s1.no) ? Boolean.TRUE : null);
		host.OrderBook.Order o = order(ACC, 'B', 48.00, 300);
		assertEquals(2, o.deals.size());
		Terminal.waitFor(() -> {
			String[][] g = grid.getGridString(false);
			return g[0][0].trim().equals("" + o.no) && String.join("", g[1]).trim().isEmpty()
					&& String.join("", g[2]).trim().isEmpty() ? Boolean.TRUE : null;
		});
	}

	/**
	 * A price change on an instrument in its day session (XYZ, which the program has not asked for yet): its market goes into
	 * intermission while the change is entered; Confirm says so and sends nothing.
	 */
	@Test
	void changeConfirmedInIntermissionIsNotSent() throws Exception {
		host.Market.Security xyz = host.Accounts.security("XYZ");
		xyz.session = 'O';
		try {
			BaseScreen list = orderList();
			host.OrderBook.Order o = order(ACC, 'B', 20.00, 300, false, true, "XYZ");
			BaseScreen s = actionScreen(list, KeyEvent.VK_F2, "AChangePriceScreen", o);
			steps(s, "PriceText=20.25;VolumeText=;PublishText=");
			session(xyz, 'I');
			steps(s, "ConfirmSendButton=");
			Terminal.waitForText(s, "can not Change Order Price");
			Thread.sleep(1000);                              // the host answers at once; give a change time to come
			assertEquals(20.00, o.price, 1e-9);
		} finally {
			xyz.session = 'K';
		}
	}

	// ---------------------------------------------------------------- helpers

	/** Waits for an order's change under the book's lock: the host sets the order's fields before it adds its history. */
	private static void booked(java.util.concurrent.Callable<Boolean> what) throws Exception {
		Terminal.waitFor(() -> {
			synchronized (host.OrderBook.get()) {
				return what.call();
			}
		});
	}

	/** The host moves the instrument to a market session and tells the program (RSO), as on a change of its book. */
	private static void session(host.Market.Security sec, char session) throws Exception {
		sec.session = session;
		host.Market.get().setDepth(sec, sec.bids, sec.offers);
		Terminal.waitFor(() -> fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(sec.secSymbol.trim()).getMkstatus().getScCode() == session
				? Boolean.TRUE : null);
	}

	private static host.OrderBook.Order order(String acc, char side, double price, long volume) {
		return order(acc, side, price, volume, false);
	}

	private static host.OrderBook.Order order(String acc, char side, double price, long volume, boolean afterClose) {
		return order(acc, side, price, volume, afterClose, true);
	}

	private static host.OrderBook.Order order(String acc, char side, double price, long volume, boolean afterClose, boolean active) {
		return order(acc, side, price, volume, afterClose, active, "ABC");
	}

	private static host.OrderBook.Order order(String acc, char side, double price, long volume, boolean afterClose, boolean active,
			String symbol) {
		host.OrderBook.Order o = new host.OrderBook.Order();
		o.afterClose = afterClose;
		o.active = active;
		o.acc = acc;
		o.trader = USER;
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

	private static int selected(ScsGrid grid) {
		int[] r = grid.getSelectedRows();
		return r.length > 0 ? r[0] : 0;
	}

	/** The deal list (Shift+F9) of an account, once it shows a deal of the order. */
	private static BaseScreen dealList(String acc, long orderNo) throws Exception {
		Terminal.press(KeyEvent.VK_F9, KeyEvent.SHIFT_DOWN_MASK);
		BaseScreen view = Terminal.screen("AViewConfirmScreen");
		Terminal.enter((TextComponent) Terminal.find(view, "FIL_ACCOUNT"), acc);
		ScsGrid grid = (ScsGrid) Terminal.find(view, "AViewConfirmDetailGrid");
		Terminal.waitFor(() -> {
			for (String[] x : grid.getGridString(false))
				if (x.length > 0 && x[0].trim().equals(String.valueOf(orderNo)) && String.join("|", x).contains("|" + acc + "|"))
					return x;
			return null;
		});
		return view;
	}

	/** F3 on the expanded deal (Shift+F9, Insert) of a matched order of an account, which opens the change-account screen. */
	private static ScsGrid changeAccountKey(String acc, long orderNo) throws Exception {
		BaseScreen deals = dealList(acc, orderNo);
		ScsGrid grid = (ScsGrid) Terminal.find(deals, "AViewConfirmDetailGrid");
		for (int n = 0; n < 40 && !grid.getGridString(false)[selected(grid)][0].trim().equals(String.valueOf(orderNo)); n++)
			key(grid, KeyEvent.VK_DOWN);
		key(grid, KeyEvent.VK_INSERT);
		Terminal.waitFor(() -> deals.getTitle().startsWith("EXPAND") ? Boolean.TRUE : null);
		key(grid, KeyEvent.VK_F3);
		return grid;
	}

	/** Looks an order up by number and account on the query panel an action screen shows when it has none. */
	private static void lookUp(Container s, long orderNo) throws Exception {
		Terminal.enter((TextComponent) Terminal.find(s, "QueryOrderInfoOrderNoText"), String.valueOf(orderNo));
		Terminal.enter((TextComponent) Terminal.find(s, "QueryOrderInfoAccountText"), ACC);
		Terminal.waitFor(() -> applet.getOrderObject() != null && applet.getOrderObject().getOrderNo() == orderNo ? Boolean.TRUE : null);
		// the found order goes to the screen, which then hides the query
		Terminal.waitFor(() -> Terminal.find(s, "QueryOrderInfoOrderNoText").isShowing() ? null : Boolean.TRUE);
	}

	/** The action screen of a key of the list for an order: opened on its row, the order looked up when not handed over. */
	private static BaseScreen actionScreen(BaseScreen list, int keyCode, String screen, host.OrderBook.Order o) throws Exception {
		row(list, o.no);
		select(list, o.no);
		key(Terminal.find(list, "OrderConfirmGrid"), keyCode);
		BaseScreen s = Terminal.screen(screen);
		if (Terminal.find(s, "QueryOrderInfoOrderNoText").isShowing())
			lookUp(s, o.no);
		return s;
	}

	/** Enter on each named input once it shows, after setting its text when a value is given ("Name=value;..."). */
	private static void steps(Container s, String steps) throws Exception {
		for (String step : steps.split(";")) {
			String name = step.substring(0, step.indexOf('=')), value = step.substring(step.indexOf('=') + 1);
			Terminal.waitFor(() -> Terminal.find(s, name).isShowing() ? Boolean.TRUE : null);
			Terminal.submit(s, name, value.isEmpty() ? null : value);
		}
	}

	/** Shift+F8 opens the trader's order list; it follows the book while it is open. */
	private static BaseScreen orderList() throws Exception {
		return orderList(0);
	}

	/** The trader's order list (Shift+F8), or with Alt (Alt+F8) the after-close one. */
	private static BaseScreen orderList(int alt) throws Exception {
		Terminal.press(KeyEvent.VK_F8, alt == 0 ? KeyEvent.SHIFT_DOWN_MASK : alt);
		BaseScreen list = Terminal.screen(alt == 0 ? "AOrderConfirmTScreen" : "AOrderConfirmTAfterCloseScreen");
		Terminal.waitFor(() -> list.isShowing() ? Boolean.TRUE : null);
		return list;
	}

	private static String[] row(Container list, long orderNo) throws Exception {
		return Terminal.waitFor(() -> rowOf(list, orderNo));
	}

	private static String[] rowOf(Container list, long orderNo) {
		Component g = Terminal.find(list, "OrderConfirmGrid");
		for (String[] r : ((ScsGrid) g).getGridString(false))
			if (r.length > 0 && r[0].trim().equals(String.valueOf(orderNo)))
				return r;
		return null;
	}

	private static void select(Container list, long orderNo) throws Exception {
		AOrderConfirmTPanel panel = (AOrderConfirmTPanel) Terminal.find(list, "AOrderConfirmTPanel1");
		Component grid = Terminal.find(list, "OrderConfirmGrid");
		String[][] rows = ((ScsGrid) grid).getGridString(false);
		int want = -1;
		for (int i = 0; i < rows.length; i++)
			if (rows[i].length > 0 && rows[i][0].trim().equals(String.valueOf(orderNo)))
				want = i;
		for (int n = 0; n < 40 && panel.getSelectedRow() != want; n++)
			key(grid, panel.getSelectedRow() < want ? KeyEvent.VK_DOWN : KeyEvent.VK_UP);
		assertEquals(want, panel.getSelectedRow(), "selected");
	}

	private static void type(TextComponent f, String text) throws Exception {
		EventQueue.invokeAndWait(() -> {
			f.requestFocus();
			f.setText(text);
		});
		EventQueue.invokeAndWait(() -> {
		});
	}

	/** A key pressed and released on a component, as the keyboard sends it to the focused one. */
	private static void key(Component c, int code) throws Exception {
		EventQueue.invokeAndWait(() -> {
			c.requestFocus();
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
		});
	}
}
