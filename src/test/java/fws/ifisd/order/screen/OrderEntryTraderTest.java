package fws.ifisd.order.screen;

import static fws.ifisd.order.screen.OrderEntryInvestorTest.confirm;
import static fws.ifisd.order.screen.OrderEntryInvestorTest.enterUpToPrice;
import static fws.ifisd.order.screen.OrderEntryInvestorTest.message;
import static fws.ifisd.order.screen.OrderEntryInvestorTest.open;
import static fws.ifisd.order.screen.OrderEntryInvestorTest.passPrice;
import static fws.ifisd.order.screen.OrderEntryInvestorTest.showing;
import static fws.ifisd.order.screen.OrderEntryInvestorTest.steps;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.Terminal;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ObjectKeyOrderBlockTrade;
import fws.ifisd.order.data.ObjectOrderBlockTrade;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.OrderControlFunction;

import java.awt.Container;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import host.OrderBook;

/** Order entry screens of a trader (TRD01, host started with --trader): the trader names the account after the price. */
class OrderEntryTraderTest {

	@BeforeAll
	static void logIn() throws Exception {
		Terminal.start("TRD01");
	}

	/** Enters a whole order for an account and confirms; returns the order number shown. */
	static long sendOrder(Container p, String stock, String qty, String price, String account) throws Exception {
		enterUpToPrice(p, stock, qty, price);
		passPrice(p);
		Terminal.submit(p, "accountText", account);
		return confirm(p);
	}

	@ParameterizedTest
	@CsvSource({ "66, AOrderEntryBuyIFISDScreen, B, 40.00, 1000002", "83, AOrderEntrySellIFISDScreen, S, 60.00, 1000001" })
	void orderFromScreenIsBookedByHost(int key, String screen, char side, String price, String account)
			throws Exception {
		long no = sendOrder(open(key, screen, "aOrderEntryIFISDPanel1"), "ABC", "100", price, account);
		OrderBook.Order o = OrderBook.get().order(no);
		assertEquals(account, o.acc);
		assertEquals("TRD01", o.trader.trim());
		assertEquals(side, o.side);
		assertEquals(100, o.volume);
		assertEquals(Double.parseDouble(price), o.price, 1e-9);
		assertEquals("O", o.status);
	}

	@Test
	void buyAndSellAtOnePriceFill() throws Exception {
		long buy = sendOrder(open(KeyEvent.VK_B, "AOrderEntryBuyIFISDScreen", "aOrderEntryIFISDPanel1"), "ABC", "300",
				"51.00", "1000002");
		long sell = sendOrder(open(KeyEvent.VK_S, "AOrderEntrySellIFISDScreen", "aOrderEntryIFISDPanel1"), "ABC",
				"300", "51.00", "1000001");
		for (long no : new long[] { buy, sell }) {
			OrderBook.Order o = OrderBook.get().order(no);
			assertEquals("M", o.status);
			assertEquals(300, o.matched);
		}
	}

	/**
	 * An exercise (no price) of a long position in the option series expiring on the business date; the host books
	 * it against the position and the screen shows its order number.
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
		Terminal.waitFor(() -> showing(p, "accountText") ? Boolean.TRUE : null);
		Terminal.submit(p, "accountText", "1000001");
		OrderBook.Order o = OrderBook.get().order(confirm(p));
		assertEquals("1000001", o.acc);
		assertEquals('E', o.side);
		assertEquals(option, o.sec.secSymbol);
		assertEquals(3, o.volume);
		assertEquals("O", o.status);
	}

	/** ABC: floor 34.25, ceiling 63.25, tick 0.25 between 25 and 100. */
	@ParameterizedTest
	@CsvSource({ "48.80, Price is Invalid Spread", "63.50, Price is Upper Ceiling" })
	void priceOffTickOrOverCeilingIsRefused(String price, String expected) throws Exception {
		Container p = open(KeyEvent.VK_S, "AOrderEntrySellIFISDScreen", "aOrderEntryIFISDPanel1");
		int booked = OrderBook.get().orders().size();
		enterUpToPrice(p, "ABC", "100", price);
		Terminal.waitFor(() -> message(p).contains(expected) ? Boolean.TRUE : null);
		assertTrue(!showing(p, "accountText"));
		assertEquals(booked, OrderBook.get().orders().size());
	}

	/** DE and tender requests of the trader for an account, on a delivered stock future. */
	@ParameterizedTest
	@CsvSource({ "68, AOrderEntryDEScreen, aOrderEntryDEPanel, InstrumentText=ABCZ26;AccountText=1000002;QtyText=2;ConfirmButton=",
			"84, AOrderEntryTenderBuyScreen, aOrderEntryTenderPanel, InstrumentText=ABCZ26;AccountText=1000002;QtyText=1;BrokerText=;BuySellText=;ConfirmButton=",
			"85, AOrderEntryTenderSellScreen, aOrderEntryTenderPanel, InstrumentText=ABCZ26;AccountText=1000001;QtyText=1;BrokerText=;BuySellText=;ConfirmButton=" })
	void deOrTenderFromScreenIsAcceptedByHost(int key, String screen, String panel, String entry) throws Exception {
		steps(open(key, screen, panel), entry, "Accepted");
	}

	/** A quote request and an advertisement reach the host, which lists them on the advertisement screen (Alt+F4). */
	@Test
	void quoteRequestAndAdvertisementAreListedByHost() throws Exception {
		Container q = open(KeyEvent.VK_Q, "QuoteRequestScreen", "QuoteRequestPanel1");
		for (String[] step : new String[][] { { "InstrumentText", "IX50Z26" }, { "QtyText", "7" }, { "SideChoice", null },
				{ "confirmButton", null } }) {
			Terminal.waitFor(() -> Terminal.find(q, step[0]).isEnabled() ? Boolean.TRUE : null);
			Terminal.submit(q, step[0], step[1]);
		}
		Container w = open(KeyEvent.VK_W, "AAdvertiseEntryScreen", "AAdvertiseEntryPanel1");
		for (String[] step : new String[][] { { "SideChoice", null }, { "SymbolText", "ABC" }, { "VolumeText", "300" },
				{ "PriceText2", "47.25" }, { "ContactNameText", "Desk Two" }, { "TelText", "021234567" },
				{ "FooterLabel", null } })
			Terminal.submit(w, step[0], step[1]);
		Terminal.press(KeyEvent.VK_F4, KeyEvent.ALT_DOWN_MASK);
		Container list = Terminal.screen("AAdvertisementScreen");
		// rows: side, symbol, price, (empty), volume, firm, trader, status, time, contact
		Terminal.waitForText(list, "IX50Z26\n0.0\n\n7\n1\nTRD01\n");
		Terminal.waitForText(list, "Quote request");
		Terminal.waitForText(list, "ABC\n47.25\n\n300\n1\nTRD01\n");
		Terminal.waitForText(list, "Desk Two");
	}

	/** The account padding style that puts a symbol before the last digit (position 1, '-'), on an empty account. */
	@Test
	void symbolPaddingLeavesAnEmptyAccountAlone() {
		IFisScreenParameter sp = IFisScreenParameter.getSelf();
		int style = sp.getPad_acc_style();
		sp.setPad_acc_style(OrderControlFunction._ACCOUNT_PADDING_STYLE_SYMBOL_BSB);
		try {
			assertEquals("", OrderControlFunction.accountPadding(""));
			assertEquals("100000-2", OrderControlFunction.accountPadding("1000002"));
		} finally {
			sp.setPad_acc_style(style);
		}
	}

	/** ATC on a new stock (no close price) that has its first open price but not yet the second is refused. */
	@Test
	void atcOnANewStockWithoutSecondOpenIsRefused() {
		Securities sec = SecuritiesTable.getSecBySymbol("ABC");
		MarketStatus status = sec.getMkstatus();
		double close = sec.getClosePrice();
		MarketStatus atc = new MarketStatus(2);
		atc.setScCode(MarketStatus.CALL_MARKET);
		atc.setDayNightFlag(MarketStatus.DAY_FLAG);
		ChkPriceDataObj c = new ChkPriceDataObj();
		c.setSymbol("ABC");
		c.setPrice("ATC");
		c.setVolume("100");
		c.setOpen1(45.00);
		try {
			sec.setMkstatus(atc);
			sec.setClosePrice(0);
			assertEquals(OrderErrorMsg.PRICE_ATC_NO_OPEN2, OrderControlFunction.checkPrice_ATO_MP_ATC(c));
		} finally {
			sec.setMkstatus(status);
			sec.setClosePrice(close);
		}
	}

	/** Orders imported from a CSV file for a trader: the account is a column of the file. */
	@Test
	void importedOrdersAreBookedForTheirAccounts() throws Exception {
		java.nio.file.Path csv = java.nio.file.Files.createTempFile("orders", ".csv");
		java.nio.file.Files.writeString(csv, "BUY,ABC,200,42.00,1000002,,,,,,OPEN\nSELL,ABC,100,62.50,1000001,,,,,,OPEN\n");
		Container p = open(KeyEvent.VK_I, "ImportExcelScreen", "ImportExcelPanel1");
		Terminal.submit(p, "TextFile", csv.toString());
		Terminal.submit(p, "ImportButton", null);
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
		OrderBook.Order buy = OrderBook.get().order(numbers.get(0)), sell = OrderBook.get().order(numbers.get(1));
		assertEquals("1000002", buy.acc);
		assertEquals('B', buy.side);
		assertEquals(200, buy.volume);
		assertEquals("1000001", sell.acc);
		assertEquals('S', sell.side);
		assertEquals(62.50, sell.price, 1e-9);
	}

	/** An imported DATE order whose date is not digits is refused, and the orders after it are still sent. */
	@Test
	void importGoesOnAfterAnOrderWithABadDate() throws Exception {
		java.nio.file.Path csv = java.nio.file.Files.createTempFile("orders", ".csv");
		java.nio.file.Files.writeString(csv, "BUY,ABC,200,42.00,1000002,,DATE,ab/cd/efgh,,,OPEN\nSELL,ABC,100,62.75,1000001,,,,,,OPEN\n");
		Container p = open(KeyEvent.VK_I, "ImportExcelScreen", "ImportExcelPanel1");
		Terminal.submit(p, "TextFile", csv.toString());
		Terminal.submit(p, "ImportButton", null);
		Terminal.waitFor(() -> showing(p, "ConfirmText") ? Boolean.TRUE : null);
		int booked = OrderBook.get().orders().size();
		Terminal.submit(p, "ConfirmText", "Y");
		Terminal.waitForText(p, "Send Order Complete.");
		assertEquals(booked + 1, OrderBook.get().orders().size());
		assertTrue(OrderBook.get().orders().stream().anyMatch(o -> "1000001".equals(o.acc) && o.side == 'S'
				&& o.volume == 100 && o.price == 62.75));
	}

	/** An internal block trade; the host checks each leg (buyer, then seller) before the confirm, then books both. */
	@Test
	void blockTradeEntryIsBookedForBuyerAndSeller() throws Exception {
		Container p = open(KeyEvent.VK_K, "AOrderEntryBlockTradeScreen", "AOrderEntryBlockTradePanel");
		for (String[] step : new String[][] { { "sideText", "INT" }, { "InstrumentText", "IX50Z26" }, { "VolumeText", "10" },
				{ "PriceText", "850.0" }, { "BuyAccountText", "1000002" }, { "BuyOTText", null },
				{ "SellAccountText", "2000001" }, { "SellOTText", null } }) {
			Terminal.waitFor(() -> showing(p, step[0]) ? Boolean.TRUE : null);
			Terminal.submit(p, step[0], step[1]);
		}
		Terminal.waitForText(p, "Press Enter to Confirm send Order");
		int booked = OrderBook.get().orders().size();
		Terminal.submit(p, "errLabel", null);
		waitForBlockLeg("1000002", 'B', 10, 850.0);
		waitForBlockLeg("2000001", 'S', 10, 850.0);
		assertEquals(booked + 4, OrderBook.get().orders().size());   // each leg and its house order, the checks book nothing
		assertTrue(showing(p, "sideText"));
	}

	/** A block trade checked on a screen that cannot look its accounts up is refused as an unknown account. */
	@Test
	void blockTradeWhoseAccountCannotBeCheckedIsRefused() throws Exception {
		Terminal.press(KeyEvent.VK_F3, 0);
		BaseScreen market = Terminal.screen("BMarketByPriceScreen2");
		Terminal.submit(Terminal.start("TRD01"), "filterTextField", "IX50Z26");
		Terminal.waitFor(() -> SecuritiesTable.getSecBySymbol("IX50Z26").getBlockTradeCeiling() > 0 ? Boolean.TRUE : null);
		ObjectKeyOrderBlockTrade key = new ObjectKeyOrderBlockTrade();
		key.setBaseScreen(market);
		ObjectOrderBlockTrade o = new ObjectOrderBlockTrade();
		o.setSide("BUY");
		o.setSymbol("IX50Z26");
		o.setVolume("4");
		o.setPrice("851.0");
		o.setBuyer("1000002");
		o.setBuyerOt("OPEN");
		o.setSeller("2000001");
		o.setSellerOt("OPEN");
		assertEquals(OrderErrorMsg.ACCOUNT_NOTEXIST, key.checkKeyOrder(o));
	}

	/** Waits for a block-trade leg in IX50Z26 filled in full at its price against the house. */
	static void waitForBlockLeg(String acc, char side, long vol, double price) throws Exception {
		Terminal.waitFor(() -> OrderBook.get().orders().stream().anyMatch(o -> acc.equals(o.acc) && o.side == side
				&& o.board == 'B' && o.sec.secSymbol.equals("IX50Z26") && o.volume == vol && o.matched == vol
				&& o.price == price) ? Boolean.TRUE : null);
	}

	/**
	 * Block trades imported from a file (UTF-16, ';' fields after 4 header lines: no, account, -, -, -, series,
	 * side, IN/OUT, qty, price); the house port of the rba table takes the other leg.
	 */
	@Test
	void importedBlockTradesAreBookedAgainstTheHousePort() throws Exception {
		java.nio.file.Path csv = java.nio.file.Files.createTempFile("blocktrades", ".csv");
		java.nio.file.Files.write(csv, ("h\nh\nh\nh\n1;1000002;;;;IX50Z26;BUY;IN;4;851.0;\n2;1000002;;;;IX50Z26;SELL;IN;6;849.0;\n")
				.getBytes(java.nio.charset.StandardCharsets.UTF_16BE));
		// the prices are checked against the series' block-trade floor and ceiling, which come with its market data
		Terminal.press(KeyEvent.VK_F3, 0);
		Terminal.screen("BMarketByPriceScreen2");
		Terminal.submit(Terminal.start("TRD01"), "filterTextField", "IX50Z26");
		Terminal.waitFor(() -> SecuritiesTable.getSecBySymbol("IX50Z26").getBlockTradeCeiling() > 0 ? Boolean.TRUE : null);
		Container p = open(KeyEvent.VK_N, "ImportExcelBlockTradeScreen", "ImportExcelBlockTradePanel");
		Terminal.submit(p, "TextFile", csv.toString());
		Terminal.submit(p, "ImportButton", null);
		Terminal.waitFor(() -> showing(p, "ConfirmText") ? Boolean.TRUE : null);
		Terminal.submit(p, "ConfirmText", "Y");
		Terminal.waitForText(p, "Send Order Complete.");
		assertEquals(2, Terminal.text(p).split("Send Success", -1).length - 1);
		waitForBlockLeg("1000002", 'B', 4, 851.0);
		waitForBlockLeg("2000001", 'S', 4, 851.0);
		waitForBlockLeg("2000001", 'B', 6, 849.0);
		waitForBlockLeg("1000002", 'S', 6, 849.0);
	}
}
