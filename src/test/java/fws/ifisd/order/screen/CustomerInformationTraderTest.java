package fws.ifisd.order.screen;

import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * The customer-information screen (Alt+C) as a trader's first step after login, before any order has had its
 * account checked: a program of its own, since BrokerScreensTest's trader has entered orders by then. Deals come
 * from the host's book.
 */
class CustomerInformationTraderTest {

	/** The account typed on the ACCOUNT prompt, once the host accepts it (AV9), shows its customer. */
	@Test
	void accountTypedFirstShowsTheCustomer() throws Exception {
		// A fresh start with no order sent, so the account typed here is the first one checked.
		Terminal.start("TRD01");
		Terminal.press(KeyEvent.VK_C, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("BCustomerInformationScreen");
		Terminal.enter(BrokerScreensTest.field("filterTextField"), "1000002");
		Terminal.waitForText(s, "Investor One - margin");
	}

	/** After an account prompt (Alt+C), the TRADER prompt of Alt+A takes TRD01 as a trader, not as an account. */
	@Test
	void traderPromptAfterAccountPromptShowsTheTradersAccounts() throws Exception {
		Terminal.start("TRD01");
		// A deal for 1000001 gives TRD01 an account for Alt+A to list.
		PortfolioScreensTest.fill("1000001", "ABC", 'B', 100);
		Terminal.press(KeyEvent.VK_C, InputEvent.ALT_DOWN_MASK);
		Terminal.enter(BrokerScreensTest.field("filterTextField"), "1000002");
		// Waiting here makes sure the account prompt is answered before Alt+A opens the trader
		// prompt.
		Terminal.waitForText(Terminal.screen("BCustomerInformationScreen"), "Investor One - margin");
		Terminal.press(KeyEvent.VK_A, InputEvent.ALT_DOWN_MASK);
		BaseScreen s = Terminal.screen("AActiveInvestorByTraderScreen");
		Terminal.enter(BrokerScreensTest.field("filterTextField"), "TRD01");
		Terminal.waitForText(s, "1000001");
	}
}
