package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.order.screen.component.AExpandOrderPanel;
import fws.ifisd.order.screen.component.AOrderConfirmTPanel;
import fws.ifisd.order.screen.component.BOrderVolumeByPriceTraderPanel;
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
 * Trade-side order management of a trader (TRD01, host started with --trader) from the program's
 * start: split and give-up of a deal from the expanded deals list (Shift+F9, Insert, F2/F4), take-up
 * (Ctrl+L) and volume by price (Shift+F12, 3), each checked against host.OrderBook.
 */
class TradeScreensTraderTest {

	private static final String USER = "TRD01", ACC = "1000001";
	private static MainApplet applet;

	/**
	 * One terminal and one host serve every test in this class. Orders and screen states left by
	 * earlier tests remain, which is why expandDeal handles a view that is already expanded.
	 */
	@BeforeAll
	static void start() throws Exception {
		applet = Terminal.start(USER);
	}

	@Test
	void splitATradeFromTheDealsList() throws Exception {
		host.OrderBook.Order buy = fill(300);
		BaseScreen view = expandDeal(buy);
		key(Terminal.find(view, "AViewConfirmDetailGrid"), KeyEvent.VK_F2);
		BaseScreen split = Terminal.screen("SplitOrderScreen");
		TextComponent qty = ToolScreensTest.field(split, "QtyText");
		Terminal.waitFor(() -> qty.isShowing() ? Boolean.TRUE : null);
		key(qty, KeyEvent.VK_0);                             // the first key in the field only empties it
		// The two parts, 100 and 200, add up to the 300 filled. Each is confirmed with Enter.
		for (String v : new String[] { "100", "200" }) {
			EventQueue.invokeAndWait(() -> qty.setText(v));
			key(qty, KeyEvent.VK_ENTER);
		}
		key(Terminal.find(split, "Button1"), KeyEvent.VK_ENTER);
		key(Terminal.find(split, "ErrorLable"), KeyEvent.VK_ENTER);   // "Press Enter to Confirm Split"
		// After the split the original order keeps 100. The second part is expected to carry the
		// next order number.
		Terminal.waitFor(() -> buy.matched == 100 ? Boolean.TRUE : null);
		host.OrderBook.Order part = host.OrderBook.get().order(buy.no + 1);
		// The split part must be matched (M) for 200 on the same account.
		assertEquals("M|200|" + ACC, part.status + "|" + part.matched + "|" + part.acc);
		// the deals list of the account shows both parts
		view = deals();
		ScsGrid grid = (ScsGrid) Terminal.find(view, "AViewConfirmDetailGrid");
		// Rows are joined with |, so each part is matched as "|ABC|<volume>|55.00|".
		assertTrue(String.join("|", Terminal.waitFor(() -> dealRow(grid, buy.no))).contains("|ABC|100|55.00|"));
		assertTrue(String.join("|", Terminal.waitFor(() -> dealRow(grid, part.no))).contains("|ABC|200|55.00|"));
	}

	@Test
	void giveUpATradeThenTakeItUp() throws Exception {
		host.OrderBook.Order buy = fill(400);
		BaseScreen view = expandDeal(buy);
		key(Terminal.find(view, "AViewConfirmDetailGrid"), KeyEvent.VK_F4);
		BaseScreen giveUp = Terminal.screen("GiveUpOrderScreen");
		// find is called again in the result because the button is wanted only once it shows.
		Component accept = Terminal.waitFor(() -> Terminal.find(giveUp, "AcceptButton").isShowing() ? Terminal.find(giveUp, "AcceptButton") : null);
		key(accept, KeyEvent.VK_ENTER);
		// Broker, account and confirmation are submitted in this order, each with Enter.
		Terminal.submit(giveUp, "BrokerText", "0002");
		Terminal.submit(giveUp, "AccountText", "1000002");
		Terminal.submit(giveUp, "ConfirmText", "Y");
		Terminal.press(KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK);
		BaseScreen takeUp = Terminal.screen("TakeUpOrderScreen");
		ScsGrid list = (ScsGrid) Terminal.find(takeUp, "takeUpGrid");
		Terminal.waitFor(() -> {                                 // the give-up waits (blank state) for its take-up
			for (String[] x : list.getGridString(false))
				if (String.join("|", x).contains("|ABC|L|400|55.00|1000002|O| |"))
					return x;
			return null;
		});
		Component button = Terminal.waitFor(() -> Terminal.find(takeUp, "acceptButton").isShowing() ? Terminal.find(takeUp, "acceptButton") : null);
		assertTrue(button.isEnabled(), "ACCEPT, at any hour (the host's cut-off time)");
		EventQueue.invokeAndWait(() -> button.dispatchEvent(new java.awt.event.MouseEvent(button, java.awt.event.MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false)));
		// The position is read before the take-up, so the check below proves it grows by exactly
		// 400.
		long held = host.OrderBook.get().position("1000002", buy.sec).vol;
		Terminal.submit(takeUp, "accountText", "1000002");
		Terminal.submit(takeUp, "otText", null);                 // OPEN
		TextComponent yn = ToolScreensTest.field(takeUp, "acceptText");
		letter(yn, 'Y');
		key(yn, KeyEvent.VK_ENTER);
		Terminal.waitForText(takeUp, "Taken up");
		assertEquals("1000002", buy.acc);                        // the trade now belongs to the account that took it up
		assertEquals(held + 400, host.OrderBook.get().position("1000002", buy.sec).vol);
	}

	@Test
	void volumeByPriceShowsTheBookAndCancelsAtAPrice() throws Exception {
		fill(57.00, 100);
		host.OrderBook.Order b52 = order(ACC, 'B', 52.00, 300), c52 = order(ACC, 'B', 52.00, 200), b51 = order(ACC, 'B', 51.00, 100);
		BaseScreen vbp = volumeByPrice("57.00");
		// per price: buy volume, executed, unexecuted (RTh from the host's book)
		String shown = Terminal.text(vbp);
		// Each price row reads as lines of buy volume, executed, unexecuted and price, with an
		// empty line where a value is blank. At 52.00 the orders of 300 and 200 give 500 bought,
		// nothing executed and 500 open. At 57.00 the fill of 100 is all executed.
		assertTrue(shown.contains("\n100\n100\n\n57.00\n") && shown.contains("\n500\n\n500\n52.00\n")
				&& shown.contains("\n100\n\n100\n51.00\n"), shown);
		// cancel at this price (P) on the 52.00 row, confirm (Y): Ozt
		Component rows = selectPrice(vbp, "52.00");
		letter(rows, 'P');
		// Only direct children of the screen are searched, because its panels may hold fields with
		// the same name.
		Component yn = own(vbp, "confirmYNText");
		Terminal.waitFor(() -> yn.isShowing() ? Boolean.TRUE : null);
		EventQueue.invokeAndWait(() -> ((TextComponent) yn).setText("Y"));
		key(yn, KeyEvent.VK_ENTER);
		// Both 52.00 orders must be cancelled (X), while the 51.00 order stays open (O).
		Terminal.waitFor(() -> b52.status.equals("X") && c52.status.equals("X") ? Boolean.TRUE : null);
		assertEquals("O", b51.status);
		Terminal.waitForText(vbp, "\n500\n\n\n52.00\n");       // the book shows the cancel: nothing left at 52.00
	}

	@Test
	void expandedOrderShowsItsDeals() throws Exception {
		// The buy of 600 at 54.50 crosses both sells, 200 at 54.00 and 300 at 54.50. That gives
		// two deals and leaves 100 open.
		order("2000001", 'S', 54.00, 200);
		order("2000002", 'S', 54.50, 300);
		host.OrderBook.Order buy = order(ACC, 'B', 54.50, 600);   // part matched: still in the list
		assertEquals(2, buy.deals.size());
		BaseScreen expand = expandOrder(buy);
		for (host.OrderBook.Deal d : buy.deals)
			Terminal.waitForText(expand, d.volume + "\n" + String.format("%.2f", d.price));
	}

	@ParameterizedTest
	@CsvSource({ "A, O", "D, D" })
	void expandedOrderIsApprovedOrDisapproved(char action, String status) throws Exception {
		// Status A is set directly, so the order starts out waiting for approval.
		host.OrderBook.Order o = order(ACC, 'B', 53.00, 700, "A");   // waits for approval (over the credit line)
		BaseScreen expand = expandOrder(o);
		AExpandOrderPanel detail = (AExpandOrderPanel) Terminal.find(expand, "AExpandOrderPanel1");
		TextComponent yes = ToolScreensTest.field(expand, "ConfirmText");
		// a late detail reply may put the panel back to waiting for A/D: the user presses the keys again
		Terminal.waitFor(() -> {
			if (detail.getStatus() == AExpandOrderPanel.WAIT_APPROVE) {
				letter(expand, action);
				EventQueue.invokeAndWait(() -> yes.setText("Y"));
				key(yes, KeyEvent.VK_ENTER);
			}
			return o.status.equals(status) ? Boolean.TRUE : null;
		});
		// The approver is recorded as TRD01 for both approve and disapprove.
		assertEquals(USER, o.approveId);
	}

	@Test
	void volumeByPriceCancelsNothingAtAFullyExecutedPrice() throws Exception {
		host.OrderBook.Order buy = fill(56.00, 100), open = order(ACC, 'B', 56.50, 100);
		BaseScreen vbp = volumeByPrice("56.00");
		letter(selectPrice(vbp, "56.00"), 'P');
		Terminal.waitForText(vbp, "No Volume To Cancel");
		// Nothing must change: no confirm field shows, the fill stays M and the open 56.50 order
		// stays O.
		assertTrue(!own(vbp, "confirmYNText").isShowing() && buy.status.equals("M") && open.status.equals("O"));
	}

	@Test
	void volumeByPriceRefusesAnUnknownAccountAlsoWhenEnteredAgain() throws Exception {
		fill(57.50, 100);
		BaseScreen vbp = volumeByPrice("57.50");
		Component label = own(vbp, "AccountLabel1");
		// The unknown account is entered twice, and neither attempt may show it as the customer.
		for (int n = 0; n < 2; n++) {
			submitOwn(vbp, "AccountText", "9999999");          // the host answers AV9 with 2: no such account
			assertNotEquals("CUSTOMER : 9999999", ((Label) label).getText());
		}
	}

	// ---------------------------------------------------------------- helpers

	/** The trader's order list (Shift+F8) with the order selected, then its Expand key (F8). */
	private static BaseScreen expandOrder(host.OrderBook.Order o) throws Exception {
		Terminal.press(KeyEvent.VK_F8, KeyEvent.SHIFT_DOWN_MASK);
		BaseScreen list = Terminal.screen("AOrderConfirmTScreen");
		// Null keeps waitFor polling until the order is listed.
		int want = Terminal.waitFor(() -> {
			int r = rowOf((ScsGrid) Terminal.find(list, "OrderConfirmGrid"), o.no);
			return r < 0 ? null : r;
		});
		ScsGrid grid = (ScsGrid) Terminal.find(list, "OrderConfirmGrid");
		AOrderConfirmTPanel panel = (AOrderConfirmTPanel) Terminal.find(list, "AOrderConfirmTPanel1");
		// At most 40 steps toward the wanted row. If it is never reached, the order-number check
		// after F8 fails.
		for (int n = 0; n < 40 && panel.getSelectedRow() != want; n++)
			key(grid, panel.getSelectedRow() < want ? KeyEvent.VK_DOWN : KeyEvent.VK_UP);
		key(grid, KeyEvent.VK_F8);
		BaseScreen expand = Terminal.screen("AExpandOrderScreen");
		AExpandOrderPanel detail = (AExpandOrderPanel) Terminal.find(expand, "AExpandOrderPanel1");
		Terminal.waitFor(() -> detail.getOrderObj() != null && detail.getOrderObj().getOrderNo() == o.no ? Boolean.TRUE : null);
		return expand;
	}

	/** Volume by price (Shift+F12, 3) of the account in ABC, once it shows the price. */
	private static BaseScreen volumeByPrice(String price) throws Exception {
		Terminal.press(KeyEvent.VK_F12, KeyEvent.SHIFT_DOWN_MASK);
		Terminal.screen("BPrintReportMenuScreen");
		Terminal.press(KeyEvent.VK_3, 0);
		BaseScreen vbp = Terminal.screen("BOrderVolumeByPriceTraderScreen");
		submitOwn(vbp, "AccountText", ACC);
		submitOwn(vbp, "SymbolText", "ABC");
		Terminal.waitForText(vbp, price);
		return vbp;
	}

	/** Down from the account field into the price rows, then down to the price; returns the rows. */
	private static Component selectPrice(BaseScreen vbp, String price) throws Exception {
		BOrderVolumeByPriceTraderPanel panel = (BOrderVolumeByPriceTraderPanel) Terminal.find(vbp, "OrderVolumeByPricePanel1");
		// Down from the account's text field moves into the price rows.
		key(firstText((Container) own(vbp, "AccountText")), KeyEvent.VK_DOWN);
		Component rows = Terminal.find(panel, "PriceListGrid");
		// At most 20 steps. The assert below fails if the price is never highlighted.
		for (int n = 0; n < 20 && !price.equals(highlighted(panel)); n++)
			key(rows, KeyEvent.VK_DOWN);
		assertEquals(price, highlighted(panel));
		return rows;
	}

	private static String highlighted(BOrderVolumeByPriceTraderPanel panel) {
		try {
			return panel.getHighLightPrice();
		} catch (ArrayIndexOutOfBoundsException noRowSelected) {
			return null;
		}
	}

	/** A buy of the account filled against a sell of another account at 55.00. */
	private static host.OrderBook.Order fill(long volume) {
		return fill(55.00, volume);
	}

	private static host.OrderBook.Order fill(double price, long volume) {
		// The sell of the other account goes in first, so the buy at the same price and volume
		// matches at once and must be M.
		order("2000001", 'S', price, volume);
		host.OrderBook.Order buy = order(ACC, 'B', price, volume);
		assertEquals("M", buy.status);
		return buy;
	}

	/** The deals list (Shift+F9) filtered by the account. */
	private static BaseScreen deals() throws Exception {
		Terminal.press(KeyEvent.VK_F9, KeyEvent.SHIFT_DOWN_MASK);
		BaseScreen view = Terminal.screen("AViewConfirmScreen");
		Terminal.enter((TextComponent) Terminal.find(view, "FIL_ACCOUNT"), ACC);
		return view;
	}

	/** The deals list with the order's deal selected and expanded (Insert), where the action keys work. */
	private static BaseScreen expandDeal(host.OrderBook.Order o) throws Exception {
		BaseScreen view = deals();
		ScsGrid grid = (ScsGrid) Terminal.find(view, "AViewConfirmDetailGrid");
		// An EXPAND title means an earlier test left the list expanded. Enter returns to the plain
		// list.
		if (view.getTitle().startsWith("EXPAND"))
			key(grid, KeyEvent.VK_ENTER);                      // back from an earlier expanded view
		Terminal.waitFor(() -> dealRow(grid, o.no));
		// Column 0 holds the order number. selected() falls back to row 0 when nothing is
		// selected.
		for (int n = 0; n < 40 && !grid.getGridString(false)[selected(grid)][0].trim().equals(String.valueOf(o.no)); n++)
			key(grid, KeyEvent.VK_DOWN);
		key(grid, KeyEvent.VK_INSERT);
		Terminal.waitFor(() -> view.getTitle().startsWith("EXPAND") && dealRow(grid, o.no) != null ? Boolean.TRUE : null);
		return view;
	}

	private static int rowOf(ScsGrid grid, long orderNo) {
		String[][] rows = grid.getGridString(false);
		for (int i = 0; i < rows.length; i++)
			if (rows[i].length > 0 && rows[i][0].trim().equals(String.valueOf(orderNo)))
				return i;
		return -1;
	}

	private static int selected(ScsGrid grid) {
		// With no selection, row 0 is used.
		int[] r = grid.getSelectedRows();
		return r.length > 0 ? r[0] : 0;
	}

	private static String[] dealRow(ScsGrid grid, long orderNo) {
		for (String[] x : grid.getGridString(false))
			if (x.length > 0 && x[0].trim().equals(String.valueOf(orderNo)))
				return x;
		return null;
	}

	/** Enter on a field of the screen itself (its panels may hold fields of the same name). */
	private static void submitOwn(Container screen, String name, String text) throws Exception {
		Component k = own(screen, name);
		// A field name may denote a container, and then its first text field gets the text.
		Component f = k instanceof TextComponent ? k : firstText((Container) k);
		EventQueue.invokeAndWait(() -> ((TextComponent) f).setText(text));
		key(f, KeyEvent.VK_ENTER);
	}

	private static Component own(Container screen, String name) {
		for (Component k : screen.getComponents())
			if (name.equals(k.getName()))
				return k;
		throw new AssertionError(name);
	}

	private static Component firstText(Container c) {
		for (Component k : c.getComponents()) {
			Component f = k instanceof TextComponent ? k : k instanceof Container ? firstText((Container) k) : null;
			if (f != null)
				return f;
		}
		return null;
	}

	/** A letter typed on a component (a Y/N choice picks its entry by the typed character). */
	private static void letter(Component c, char ch) throws Exception {
		EventQueue.invokeAndWait(() -> {
			c.requestFocus();
			// Only a key press is sent. The key code is derived from the character so that a Y/N
			// choice picks its entry.
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(ch), ch));
		});
	}

	private static host.OrderBook.Order order(String acc, char side, double price, long volume) {
		return order(acc, side, price, volume, "O");
	}

	private static host.OrderBook.Order order(String acc, char side, double price, long volume, String status) {
		host.OrderBook.Order o = new host.OrderBook.Order();
		o.status = status;
		o.acc = acc;
		o.trader = USER;
		o.side = side;
		o.sec = host.Accounts.security("ABC");
		o.price = price;
		// The price text has two decimals, so 52.0 becomes "52.00".
		o.priceText = String.format("%.2f", price);
		o.volume = volume;
		o.serviceType = MappingFuncKey.serviceType;
		host.OrderBook.get().add(o);
		host.OrderDesk.refreshSubscriptions();
		return o;
	}

	/** A key pressed and released on a component, as the keyboard sends it to the focused one. */
	private static void key(Component c, int code) throws Exception {
		// Focus, press and release run in one event-thread task, so nothing queued runs between
		// the press and the release.
		EventQueue.invokeAndWait(() -> {
			c.requestFocus();
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
		});
	}
}
