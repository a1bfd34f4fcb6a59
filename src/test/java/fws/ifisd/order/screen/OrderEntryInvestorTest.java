package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.Terminal;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import host.OrderBook;

/** Order entry screens of an investor (INV01, PIN 1234; its account is its user ID, booked as 1000001). */
class OrderEntryInvestorTest {

	@BeforeAll
	static void logIn() throws Exception {
		Terminal.start("INV01");
	}

	/** Opens a screen by its key (Ctrl+letter) and returns its named panel. */
	static Container open(int key, String screen, String panel) throws Exception {
		Terminal.press(key, KeyEvent.CTRL_DOWN_MASK);
		return (Container) Terminal.find(Terminal.screen(screen), panel);
	}

	static boolean showing(Container panel, String name) {
		Component c = Terminal.find(panel, name);
		return c != null && c.isVisible();
	}

	static String message(Container panel) {
		return ((Label) Terminal.find(panel, "messageLabel")).getText();
	}

	/** Instrument, quantity and price up to the price check; the check needs the instrument's market data. */
	static void enterUpToPrice(Container p, String stock, String qty, String price) throws Exception {
		Terminal.submit(p, "stockText", stock);
		Terminal.waitFor(() -> showing(p, "qtyText") ? Boolean.TRUE : null);
		Terminal.submit(p, "qtyText", qty);
		Terminal.waitFor(() -> showing(p, "priceText") ? Boolean.TRUE : null);
		Terminal.submit(p, "priceText", price);
	}

	/**
	 * Enter on the price until it passes: the price check waits for the instrument's market data, and checked before
	 * all of it has come it may warn that the price is out of the percent band, which is answered Y as a user does.
	 */
	static void passPrice(Container p) throws Exception {
		Terminal.waitFor(() -> {
			if (showing(p, "confirmText"))
				Terminal.submit(p, "confirmText", "Y");
			else if (showing(p, "priceText"))
				Terminal.submit(p, "priceText", null);
			return !showing(p, "priceText") && !showing(p, "confirmText") ? Boolean.TRUE : null;
		});
	}

	/** Enters a whole order (publish, condition, OT left as offered), the PIN, confirms; returns the order number shown. */
	static long sendOrder(Container p, String stock, String qty, String price) throws Exception {
		enterUpToPrice(p, stock, qty, price);
		passPrice(p);
		if (showing(p, "publicText"))                 // a price warning answered Y goes on at the condition
			Terminal.submit(p, "publicText", null);
		Terminal.submit(p, "conditionText1", null);
		Terminal.submit(p, "otText", null);
		Terminal.waitFor(() -> Terminal.find(p, "pinText").isEnabled() ? Boolean.TRUE : null);
		Terminal.submit(p, "pinText", "1234");
		return confirm(p);
	}

	/**
	 * Enter on the confirm step, again while the prompt stays (the panel takes it once the host's position reply
	 * for the order has come; coming after an investor's PIN, the reply clears it and asks for it again, and it is
	 * entered again); returns the order number shown.
	 */
	static long confirm(Container p) throws Exception {
		TextComponent pin = (TextComponent) Terminal.find(p, "pinText");
		String m = Terminal.waitFor(() -> {
			if (pin.isShowing() && pin.isEnabled() && pin.getText().isEmpty())   // the prompt may still show
				Terminal.submit(p, "pinText", "1234");
			else if (message(p).contains("Press Enter to Confirm"))
				Terminal.submit(p, "confirmButton", null);
			return message(p).contains("Order Number") ? message(p) : null;
		});
		return Long.parseLong(m.replaceAll(".*Order Number\\s*:\\s*", "").trim());
	}

	@ParameterizedTest
	@CsvSource({ "66, AOrderEntryBuyIFISDScreen, aOrderEntryIFISDPanel1, B, 40.00",
			"83, AOrderEntrySellIFISDScreen, aOrderEntryIFISDPanel1, S, 60.00" })
	void orderFromScreenIsBookedByHost(int key, String screen, String panel, char side, String price) throws Exception {
		Container p = open(key, screen, panel);
		long no = sendOrder(p, "ABC", "100", price);
		assertBooked(no, side, price);
	}

	/** The quick entry under the market-by-price screen enters on the side it shows (the side last used). */
	@Test
	void orderFromMarketByPriceScreenIsBookedOnTheSideShown() throws Exception {
		Container p = open(KeyEvent.VK_A, "BMarketByPriceAllTradeScreen", "AOrderEntryPanel");
		String shown = ((ScsGrid) Terminal.find(p, "entryGrid")).getGridCell(0, 0);
		String price = shown.equals("BUY") ? "40.25" : "60.25";
		long no = sendOrder(p, "ABC", "100", price);
		assertBooked(no, shown.charAt(0), price);
	}

	/**
	 * Runs entry steps "field=value;field=value" (empty value: keep what the field offers), each once its field
	 * shows; before a confirm button, waits for the confirm prompt. Returns the message shown at the end.
	 */
	static String steps(Container p, String steps, String until) throws Exception {
		Label message = (Label) Terminal.find(p, "MessageLabel");
		for (String step : steps.split(";")) {
			String name = step.substring(0, step.indexOf('='));
			String value = step.substring(step.indexOf('=') + 1);
			Terminal.waitFor(() -> showing(p, name) && Terminal.find(p, name).isEnabled() ? Boolean.TRUE : null);
			if (name.equals("ConfirmButton"))
				Terminal.waitFor(() -> message.getText().contains("Press Enter to Confirm") ? Boolean.TRUE : null);
			Terminal.submit(p, name, value.isEmpty() ? null : value);
			// a series' session status comes from the host on its first use: checked before it has come, the
			// instrument is refused as out of the trading period, so Enter again until it passes
			if (name.equals("InstrumentText"))
				Terminal.waitFor(() -> {
					if (!message.isVisible() || !message.getText().contains("not in trading period"))
						return Boolean.TRUE;
					Terminal.submit(p, name, value);
					return null;
				});
		}
		return Terminal.waitFor(() -> message.getText().contains(until) ? message.getText() : null);
	}

	/** DE and tender requests of the investor (VIP screens, PIN step) on a delivered stock future. */
	@ParameterizedTest
	@CsvSource({
			"71, AOrderEntryDEVIPScreen, AOrderEntryDEVIPPanel, InstrumentText=ABCZ26;QtyText=2;pinText=1234;ConfirmButton=",
			"72, AOrderEntryTenderBuyVIPScreen, AOrderEntryTenderVIPPanel, InstrumentText=ABCZ26;QtyText=1;BrokerText=;BuySellText=;pinText=1234;ConfirmButton=",
			"74, AOrderEntryTenderSellVIPScreen, AOrderEntryTenderVIPPanel, InstrumentText=ABCZ26;QtyText=1;BrokerText=;BuySellText=;pinText=1234;ConfirmButton=" })
	void deOrTenderFromScreenIsAcceptedByHost(int key, String screen, String panel, String entry) throws Exception {
		steps(open(key, screen, panel), entry, "Accepted");
	}

	/**
	 * Orders imported from a CSV file (typed path, Import, PIN, Y) are sent one by one and booked, on the investor
	 * import screen and on the broker's one, whose file for an investor has no account column either.
	 */
	@ParameterizedTest
	@CsvSource({ "77, ImportExcelVIPScreen, ImportExcelVIPPanel1", "73, ImportExcelScreen, ImportExcelPanel1" })
	void importedOrdersAreBooked(int key, String screen, String panel) throws Exception {
		java.nio.file.Path csv = java.nio.file.Files.createTempFile("orders", ".csv");
		java.nio.file.Files.writeString(csv, "BUY,ABC,100,41.00,,,,,,OPEN\nSELL,ABC,100,61.50,,,,,,OPEN\n");
		Container p = open(key, screen, panel);
		Terminal.submit(p, "TextFile", csv.toString());
		Terminal.submit(p, "ImportButton", null);
		Terminal.waitFor(() -> showing(p, "pwdText") ? Boolean.TRUE : null);
		Terminal.submit(p, "pwdText", "1234");
		Terminal.waitFor(() -> showing(p, "ConfirmText") ? Boolean.TRUE : null);
		Terminal.submit(p, "ConfirmText", "Y");
		Terminal.waitForText(p, "Send Order Complete.");
		java.util.List<Long> numbers = new java.util.ArrayList<>();
		for (String[] row : ((ScsGrid) Terminal.find(p, "OrderGrid")).getGridString(false)) {
			String shown = String.join("|", row);
			if (shown.contains("Order Number"))
				numbers.add(Long.parseLong(shown.replaceAll(".*Order Number\\s*:\\s*(\\d+).*", "$1")));
		}
		assertEquals(2, numbers.size());
		assertBooked(numbers.get(0), 'B', "41.00");
		assertBooked(numbers.get(1), 'S', "61.50");
	}

	/** The SAVE PIN box beside the PIN of a DE or tender entry turns the investor's save-PIN setting on and off. */
	@ParameterizedTest
	@CsvSource({ "72, AOrderEntryTenderBuyVIPScreen, AOrderEntryTenderVIPPanel",
			"71, AOrderEntryDEVIPScreen, AOrderEntryDEVIPPanel" })
	void savePinBoxOfTheEntryChangesTheSetting(int key, String screen, String panel) throws Exception {
		Checkbox box = (Checkbox) Terminal.find(open(key, screen, panel), "saveCheckBox");
		for (boolean on : new boolean[] { true, false }) {
			EventQueue.invokeAndWait(() -> {
				box.setState(on);
				box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box,
						on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
			});
			assertEquals(on, ((InvestorUser) MsgManager.getInstance().getCurrentUser()).isSavePin());
		}
	}

	static void assertBooked(long no, char side, String price) {
		OrderBook.Order o = OrderBook.get().order(no);
		assertEquals("1000001", o.acc);
		assertEquals(side, o.side);
		assertEquals("ABC", o.sec.secSymbol);
		assertEquals(100, o.volume);
		assertEquals(Double.parseDouble(price), o.price, 1e-9);
		assertEquals("O", o.status);
	}

	@Test
	void buyAndSellAtOnePriceFill() throws Exception {
		long buy = sendOrder(open(KeyEvent.VK_B, "AOrderEntryBuyIFISDScreen", "aOrderEntryIFISDPanel1"), "ABC", "200",
				"50.00");
		long sell = sendOrder(open(KeyEvent.VK_S, "AOrderEntrySellIFISDScreen", "aOrderEntryIFISDPanel1"), "ABC",
				"200", "50.00");
		for (long no : new long[] { buy, sell }) {
			OrderBook.Order o = OrderBook.get().order(no);
			assertEquals("M", o.status);
			assertEquals(200, o.matched);
			assertEquals(50.00, o.deals.get(0).price, 1e-9);
		}
	}

	/** XYZ's board is in its after-close session (K): a buy keyed for it goes to the host as an after-close order. */
	@Test
	void orderForABoardAfterTheCloseIsSentAsAnAfterCloseOrder() throws Exception {
		long no = sendOrder(open(KeyEvent.VK_B, "AOrderEntryBuyIFISDScreen", "aOrderEntryIFISDPanel1"), "XYZ", "100",
				"20.00");
		assertTrue(OrderBook.get().order(no).afterClose);
	}

	/** ABC: prior close 48.75, floor 34.25, ceiling 63.25, tick 0.25 between 25 and 100. */
	@ParameterizedTest
	@CsvSource({ "48.80, Price is Invalid Spread", "70.00, Price is Upper Ceiling", "20.00, Price is Lower Floor" })
	void priceOffTickOrOutOfRangeIsRefused(String price, String expected) throws Exception {
		Container p = open(KeyEvent.VK_B, "AOrderEntryBuyIFISDScreen", "aOrderEntryIFISDPanel1");
		int booked = OrderBook.get().orders().size();
		enterUpToPrice(p, "ABC", "100", price);
		Terminal.waitFor(() -> message(p).contains(expected) ? Boolean.TRUE : null);
		assertTrue(showing(p, "priceText"));
		assertTrue(!showing(p, "publicText"));
		assertEquals(booked, OrderBook.get().orders().size());
	}

	/**
	 * An exercise passes the instrument step only on the series' expiry date: the host's EX50 series expires on the
	 * business date, the IX50 series at month end.
	 */
	@ParameterizedTest
	@CsvSource({ "EX50, true", "IX50, false" })
	void exerciseIsAllowedOnlyOnTheExpiryDate(String series, boolean allowed) throws Exception {
		Container p = open(KeyEvent.VK_E, "AOrderEntryExeIFISDScreen", "orderEntryIFISDPanel");
		String option = host.Market.get().securities().stream()
				.filter(s -> s.secType == 'O' && s.secSymbol.startsWith(series)).findFirst().get().secSymbol;
		Terminal.submit(p, "stockText", option);
		if (allowed) {
			Terminal.waitFor(() -> showing(p, "qtyText") ? Boolean.TRUE : null);
			return;
		}
		Terminal.waitFor(() -> message(p).contains("Cannot Exercise this Instrument, Instrument is not expire")
				? Boolean.TRUE : null);
		assertTrue(!showing(p, "qtyText"));
	}

	/**
	 * The investor's exercise of a long position in the series expiring on the business date goes from the
	 * quantity to his PIN (he has no account step) and the host books it on his account.
	 */
	@Test
	void exerciseOfALongPositionIsBookedByHost() throws Exception {
		String option = host.Market.get().securities().stream()
				.filter(s -> s.secType == 'O' && s.secSymbol.startsWith("EX50")).findFirst().get().secSymbol;
		PortfolioScreensTest.fill("1000001", option, 'B', 5);
		Container p = open(KeyEvent.VK_E, "AOrderEntryExeIFISDScreen", "orderEntryIFISDPanel");
		Terminal.submit(p, "stockText", option);
		Terminal.waitFor(() -> showing(p, "qtyText") ? Boolean.TRUE : null);
		Terminal.submit(p, "qtyText", "3");
		Terminal.waitFor(() -> Terminal.find(p, "pinText").isEnabled() ? Boolean.TRUE : null);
		Terminal.submit(p, "pinText", "1234");
		OrderBook.Order o = OrderBook.get().order(confirm(p));
		assertEquals("1000001", o.acc);
		assertEquals('E', o.side);
		assertEquals(option, o.sec.secSymbol);
		assertEquals(3, o.volume);
	}
}
