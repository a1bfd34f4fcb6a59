package fws.ifisd.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.LoginDialog;
import fws.ifisd.market.screen.AStatusLineScreen;
import fws.ifisd.market.screen.BInputScreen;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.InputKey;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * Start, login, one function key, one screen with host data: the stand-in host runs in this JVM,
 * the client starts through MainFrame.main as the program does.
 */
class MainAppletTest {

	private static final long WAIT = 60000;

	@Test
	void functionKeyOpensScreenWithHostData() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		try {
			host.Host.main(new String[0]);
		} catch (java.net.BindException e) {
			// a stand-in host already listens on 127.0.0.1
		}

		MainFrame.main(new String[] { "-autoload", "IpAddress=127.0.0.1" });
		MainApplet applet = waitFor(() -> MsgManager.isMsgMExist() ? MsgManager.getInstance().getApplet() : null);
		assertNotNull(applet.getMappingFuncKey(), "key map loaded");

		// the login dialog comes up at start; the user logs in
		LoginDialog dialog = waitFor(MainAppletTest::shownLoginDialog);
		host.Users.User user = host.Users.get("INV01");
		EventQueue.invokeAndWait(() -> {
			((TextComponent) find(dialog, "loginField")).setText(user.id);
			((TextComponent) find(dialog, "passwdField")).setText(user.password);
			Button ok = (Button) find(dialog, "okButton");
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getLabel()));
		});
		waitFor(() -> applet.isLogin() ? Boolean.TRUE : null);
		// the login thread has loaded the order tables
		waitFor(() -> OrderControlTable.isReceiveReady() ? Boolean.TRUE : null);

		// status line and input line are shown
		assertTrue(hasShown(applet, AStatusLineScreen.class), "status line shown");
		assertTrue(hasShown(applet, BInputScreen.class), "input line shown");

		// F4 of the host's key map: market ticker of all trades
		EventQueue.invokeAndWait(() -> InputKey.callDispatchEventKey(applet,
				new KeyEvent(applet, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F4,
						KeyEvent.CHAR_UNDEFINED)));
		assertEquals("F4", applet.getActiveFuncKey().toString());
		BaseScreen screen = waitFor(() -> applet.getLoadScreen("BMarketAllTradeScreen"));
		assertTrue(screen.isShowing(), "screen of F4 shown");

		// a trade on the host's market reaches the ticker
		host.Market.Security sec = host.Market.get().securities().get(0);
		host.Market.get().trade(sec, sec.last > 0 ? sec.last : sec.prior, 1, 'B');
		waitFor(() -> showsATrade(screen) ? Boolean.TRUE : null);
	}

	private static boolean showsATrade(Container screen) {
		String shown = text(screen);
		for (host.Market.Trade t : host.Market.get().trades()) {
			if (shown.contains(t.sec.secSymbol.trim()))
				return true;
		}
		return false;
	}

	private static LoginDialog shownLoginDialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof LoginDialog && w.isShowing())
				return (LoginDialog) w;
		}
		return null;
	}

	private static Component find(Container c, String name) {
		for (Component k : c.getComponents()) {
			if (name.equals(k.getName()))
				return k;
			if (k instanceof Container) {
				Component f = find((Container) k, name);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	private static boolean hasShown(Container c, Class<?> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && k.isShowing())
				return true;
		}
		return false;
	}

	/** all text a screen shows: labels, text fields and grid cells */
	private static String text(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component k : c.getComponents()) {
			if (k instanceof Label)
				sb.append(((Label) k).getText()).append('\n');
			else if (k instanceof TextComponent)
				sb.append(((TextComponent) k).getText()).append('\n');
			if (k instanceof ScsGrid) {
				String[][] g = ((ScsGrid) k).getGridString(false);
				for (String[] row : g)
					for (String cell : row)
						sb.append(cell).append('\n');
			}
			if (k instanceof Container)
				sb.append(text((Container) k));
		}
		return sb.toString();
	}

	private static <T> T waitFor(Callable<T> what) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		while (System.currentTimeMillis() < end) {
			T v = what.call();
			if (v != null)
				return v;
			Thread.sleep(200);
		}
		throw new AssertionError("timed out");
	}
}
