package fws.ifisd.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.market.screen.AStatusLineScreen;
import fws.ifisd.market.screen.BInputScreen;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * Start, login, one function key, one screen with host data: the stand-in host runs in this JVM,
 * the client starts through MainFrame.main as the program does.
 */
class MainAppletTest {

	@Test
	void functionKeyOpensScreenWithHostData() throws Exception {
		// Terminal.start starts host and program once per JVM, so every test here shares one
		// logged-in applet and the host's accumulated trades.
		MainApplet applet = Terminal.start("INV01");
		assertNotNull(applet.getMappingFuncKey(), "key map loaded");

		// status line and input line are shown
		assertTrue(hasShown(applet, AStatusLineScreen.class), "status line shown");
		assertTrue(hasShown(applet, BInputScreen.class), "input line shown");

		// F4 of the host's key map: market ticker of all trades
		Terminal.press(KeyEvent.VK_F4, 0);
		assertEquals("F4", applet.getActiveFuncKey().toString());
		BaseScreen screen = Terminal.screen("BMarketAllTradeScreen");

		// a trade of a futures series on the host's market reaches the ticker
		host.Market.Security sec = host.Market.get().securities().stream().filter(x -> x.secType == 'F')
				.findFirst().get();
		// A security that has not traded yet has no last price, so the prior price is used to keep
		// the trade at a valid level.
		host.Market.Trade t = host.Market.get().trade(sec, sec.last > 0 ? sec.last : sec.prior, 1, 'B');
		// The host gives the time as HHMMSS and the ticker shows HH:MM:SS, e.g. "093015" becomes
		// "09:30:15".
		String time = t.time.substring(0, 2) + ":" + t.time.substring(2, 4) + ":" + t.time.substring(4);
		// waitFor stops on any non-null value, so the lambda returns TRUE or null, never FALSE.
		Terminal.waitFor(() -> Terminal.text(screen).contains(sec.secSymbol.trim())
				&& Terminal.text(screen).contains(time) ? Boolean.TRUE : null);
	}

	/** Logged in at start, no key pressed: after the connection is lost, OK on the reconnect question reconnects. */
	@Test
	void reconnectBeforeAnyKeyCompletes() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		// Closing the socket under the client is how the test loses the connection.
		applet.getMsgM().getTcpSock().close();
		Window ask = shownWith("Do You Want to Reconnect Again?");
		Button ok = (Button) Terminal.waitFor(() -> button(ask, "OK"));
		// invokeLater, so that the test thread does not wait for the OK handler, which goes on to
		// show the completion window this test closes itself.
		EventQueue.invokeLater(() -> ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")));
		Window done = shownWith("Reconnect Completed");
		EventQueue.invokeAndWait(() -> done.setVisible(false));
	}

	/**
	 * Returns the first showing window of any kind whose text contains the given text.
	 */
	private static Window shownWith(String text) throws Exception {
		return Terminal.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && Terminal.text(w).contains(text))
					return w;
			return null;
		});
	}

	private static Component button(Container c, String label) {
		for (Component k : c.getComponents()) {
			if (k instanceof Button && label.equals(((Button) k).getLabel()))
				return k;
			if (k instanceof Container && button((Container) k, label) != null)
				return button((Container) k, label);
		}
		return null;
	}

	/**
	 * Only direct children of the container are checked, not nested ones.
	 */
	private static boolean hasShown(Container c, Class<?> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && k.isShowing())
				return true;
		}
		return false;
	}
}
