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
import java.awt.TextComponent;
import java.awt.event.KeyEvent;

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
		String[] row = row(list, o.no);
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
		// the order comes by its number and account (the list's order object is not handed over, see report)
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
		if (Terminal.find(cancel, "QueryOrderInfoPanel").isVisible()) {
			// no order found before: looked up by number and account (A_0, R_0)
			Terminal.enter((TextComponent) Terminal.find(cancel, "QueryOrderInfoOrderNoText"), String.valueOf(o.no));
			Terminal.enter((TextComponent) Terminal.find(cancel, "QueryOrderInfoAccountText"), ACC);
			Terminal.waitFor(() -> applet.getOrderObject() != null && applet.getOrderObject().getOrderNo() == o.no ? Boolean.TRUE : null);
			// the R_0 order reaches the screen when it is shown again (F6 once more; see report: MainApplet.setOrderObject)
			Terminal.press(KeyEvent.VK_F6, 0);
		}
		ScsGrid grid = (ScsGrid) Terminal.find(cancel, "CancelOrderGrid");
		String[] shown = Terminal.waitFor(() -> grid.getGridString(false)[0][0].trim().equals(String.valueOf(o.no)) ? grid.getGridString(false)[0] : null);
		assertEquals("SELL|ABC|300|48.50", String.join("|", shown[2].trim(), shown[3].trim(), shown[4].trim(), shown[5].trim()));
		Component confirm = Terminal.find(cancel, "ConfirmTextField");
		assertTrue(confirm.isShowing());
		key(confirm, KeyEvent.VK_Y);
		key(confirm, KeyEvent.VK_ENTER);
		Terminal.waitFor(() -> o.status.equals("X") ? Boolean.TRUE : null);
		assertEquals(300, o.cancelled);
		// (the order list opened again after this stays empty: see report)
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
		Terminal.press(KeyEvent.VK_F12, KeyEvent.SHIFT_DOWN_MASK);
		Terminal.screen("BPrintReportMenuScreen");
		Terminal.press(KeyEvent.VK_1, 0);
		BaseScreen history = Terminal.screen("HistoryOrderScreen");
		ScsGrid grid = (ScsGrid) Terminal.find(history, "OrderGrid1");
		String[][] rows = Terminal.waitFor(() -> grid.getGridString(false)[1][0].trim().isEmpty() ? null : grid.getGridString(false));
		String all = java.util.Arrays.deepToString(rows);
		assertTrue(all.contains("45.25") && all.contains("45.50") && all.contains("300"), all);
	}

	// ---------------------------------------------------------------- helpers

	private static host.OrderBook.Order order(String acc, char side, double price, long volume) {
		return order(acc, side, price, volume, false);
	}

	private static host.OrderBook.Order order(String acc, char side, double price, long volume, boolean afterClose) {
		host.OrderBook.Order o = new host.OrderBook.Order();
		o.afterClose = afterClose;
		o.acc = acc;
		o.trader = USER;
		o.side = side;
		o.sec = host.Accounts.security("ABC");
		o.price = price;
		o.priceText = String.format("%.2f", price);
		o.volume = volume;
		o.serviceType = MappingFuncKey.serviceType;
		host.OrderBook.get().add(o);
		host.OrderDesk.refreshSubscriptions();
		return o;
	}

	/** Shift+F8 opens the trader's order list; it follows the book while it is open. */
	private static BaseScreen orderList() throws Exception {
		Terminal.press(KeyEvent.VK_F8, KeyEvent.SHIFT_DOWN_MASK);
		BaseScreen list = Terminal.screen("AOrderConfirmTScreen");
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
