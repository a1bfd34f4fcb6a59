package fws.ifisd.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.ConnectionStatusDialog;
import fws.ifisd.base.component.LoginDialog;
import fws.ifisd.market.screen.BInputScreen;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Start-up and frame tests for an investor: the version argument, log off and log in again with a
 * refused password, the input line, the connection status from the status line.
 */
class StartUpTest {

	/** "-v" writes the version file in the working folder and opens no window. */
	@Test
	void versionArgumentWritesVersionFile() throws Exception {
		File f = new File("version");
		byte[] before = f.exists() ? Files.readAllBytes(f.toPath()) : null;
		try {
			MainFrame.main(new String[] { "-v" });
			assertEquals("VERSION=23.00.08.55", new String(Files.readAllBytes(f.toPath())));
		} finally {
			if (before == null)
				f.delete();
			else
				Files.write(f.toPath(), before);
		}
	}

	/**
	 * The log-off key logs out; a key that needs a login then asks for it, a wrong
	 * password is refused with the client's message, the right one opens the key's screen.
	 */
	@Test
	void logOffThenWrongPasswordRefusedAndLoginOpensTheKey() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_ESCAPE, 0);
		Terminal.waitFor(() -> applet.isLogin() || applet.getMsgM().getLoginThread().isPassLogin() ? null : Boolean.TRUE);

		Terminal.press(KeyEvent.VK_F8, 0);
		Terminal.logIn("INV01", "WRONG1");
		LoginDialog dialog = Terminal.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof LoginDialog && w.isShowing()
						&& Terminal.text(w).contains("Invalid User or Password"))
					return (LoginDialog) w;
			return null;
		});
		assertTrue(dialog.isShowing());
		assertTrue(!applet.isLogin(), "still logged out");

		Terminal.logIn("INV01", host.Users.get("INV01").password);
		Terminal.waitFor(() -> applet.isLogin() ? Boolean.TRUE : null);
		Terminal.screen("AOrderConfirmScreen");
		assertEquals("F8", applet.getActiveFuncKey().toString());
	}

	/** Logged out, the help page's companion-program icon asks for a login first; logging in again works. */
	@Test
	void helpMenuAsksForALoginWhenLoggedOut() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_ESCAPE, 0);
		Terminal.waitFor(() -> applet.isLogin() || applet.getMsgM().getLoginThread().isPassLogin() ? null : Boolean.TRUE);
		Terminal.press(KeyEvent.VK_F1, 0);
		Component icon = Terminal.find(Terminal.screen("BHelpMenuScreen"), "ifismanagericon1");
		EventQueue.invokeLater(() -> icon.dispatchEvent(
				new MouseEvent(icon, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 3, 3, 1, false)));
		Window info = Terminal.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && Terminal.text(w).contains("Please login before entering iFISXT"))
					return w;
			return null;
		});
		EventQueue.invokeAndWait(() -> info.setVisible(false));

		Terminal.press(KeyEvent.VK_F8, 0);
		Terminal.logIn("INV01", host.Users.get("INV01").password);
		Terminal.waitFor(() -> "INV01".equals(applet.getAccID()) ? Boolean.TRUE : null);
	}

	/** A symbol typed on the input line is handed to the applet and the open screen. */
	@Test
	void symbolOnInputLineReachesScreen() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F3, 0);
		Terminal.screen("BMarketByPriceScreen2");
		String symbol = host.Market.get().securities().stream().filter(x -> x.secType == 'F').findFirst()
				.get().secSymbol.trim();
		Container input = (Container) Terminal.waitFor(() -> shown(applet, BInputScreen.class));
		Terminal.submit(input, "filterTextField", symbol);
		Terminal.waitFor(() -> symbol.equals(applet.getSecSymbol()) ? Boolean.TRUE : null);
		Terminal.waitForText(Terminal.screen("BMarketByPriceScreen2"), symbol);
	}

	/** A click on a signal light of the status line shows the connection status. */
	@Test
	void signalLightShowsConnectionStatus() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Component signal = Terminal.waitFor(() -> {
			Component k = Terminal.find(applet, "signalPC");
			return k != null && k.isShowing() ? k : null;
		});
		EventQueue.invokeAndWait(() -> signal.dispatchEvent(
				new MouseEvent(signal, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 3, 3, 1, false)));
		ConnectionStatusDialog dlg = Terminal.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof ConnectionStatusDialog && w.isShowing())
					return (ConnectionStatusDialog) w;
			return null;
		});
		Terminal.waitForText(dlg, "127.0.0.1");
		Terminal.waitForText(dlg, ConnectionStatusDialog.getConnected());
		EventQueue.invokeAndWait(() -> dlg.setVisible(false));
	}

	/** Digits typed into a field of a screen opened from a menu stay in the field (F12, 8: change password). */
	@Test
	void digitsTypedIntoAMenuSubScreenFieldStayInTheField() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F12, 0);
		Terminal.screen("BInvestorMenuScreen");
		Terminal.press(KeyEvent.VK_8, 0);
		BaseScreen screen = Terminal.screen("AChangePasswordScreen");
		Component field = Terminal.find((Container) Terminal.find(screen, "oldPwdTextField"), "inputText");
		EventQueue.invokeAndWait(() -> {
			field.requestFocus();
			for (int code : new int[] { KeyEvent.VK_0, KeyEvent.VK_1 })
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, (char) code));
		});
		assertEquals("F12:8", applet.getActiveFuncKey().toString());
		assertTrue(screen.isShowing());
	}

	/** An option typed into the investor menu's input field opens its entry (F12, 6: margin detail). */
	@Test
	void optionTypedIntoTheInvestorMenuOpensItsEntry() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F12, 0);
		Component field = Terminal.find(Terminal.screen("BInvestorMenuScreen"), "inputText");
		EventQueue.invokeAndWait(() -> {
			field.requestFocus();
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_6, '6'));
		});
		Terminal.screen("AccountMarginNewDetailScreen");
		assertEquals("F12:6", applet.getActiveFuncKey().toString());
	}

	/**
	 * With a DefaultMenu value the option stays in the field after Enter, and is still sent to the menu
	 * once (0 has no entry, so the menu stays up for a second copy to reach it).
	 */
	@Test
	void menuWithDefaultOptionSendsTheTypedOptionOnce() throws Exception {
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F12, 0);
		java.awt.TextComponent field = (java.awt.TextComponent) Terminal.find(Terminal.screen("BInvestorMenuScreen"), "inputText");
		Container menu = field.getParent().getParent();
		java.lang.reflect.Field defaultMenu = menu.getClass().getDeclaredField("scrDefaultMenu");
		defaultMenu.setAccessible(true);
		defaultMenu.set(menu, "0");
		int[] sent = new int[1];
		menu.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				sent[0]++;
			}
		});
		Terminal.enter(field, "0");
		defaultMenu.set(menu, null);
		assertEquals(1, sent[0]);
	}

	/** An account entered on the filter-account screen (Alt+V) is checked with the host (AV9) and opens its portfolio. */
	@Test
	void filterAccountIsCheckedWithTheHost() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_V, KeyEvent.ALT_DOWN_MASK);
		BaseScreen filter = Terminal.screen("BFilterAccountScreen");
		Terminal.submit(filter, "custIDPanel", "1000002");
		Terminal.screen("AccountMarginNewScreen");
		assertEquals("1000002", applet.getAccID().trim());
	}

	private static Component shown(Container c, Class<?> type) {
		for (Component k : c.getComponents())
			if (type.isInstance(k) && k.isShowing())
				return k;
		return null;
	}
}
