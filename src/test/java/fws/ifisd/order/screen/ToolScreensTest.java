package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.utils.InputKey;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Tools and session screens of an investor, with the dialogs that run in
 * the program, reached from the program's start through the host's key map.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ToolScreensTest {

	/** Help (F1): lists the key map's texts; clicking a key's row presses that key. */
	@Test
	@Order(1)
	void helpMenuListsKeysAndClickPressesKey() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F1, 0);
		BaseScreen help = Terminal.screen("BHelpMenuScreen");
		Terminal.waitForText(help, "Best price");
		Terminal.waitForText(help, "Investor menu");
		Component grid = Terminal.find(help, "functionGrid");
		// row of F2 (the second function key) in the grid of F1..F12
		EventQueue.invokeAndWait(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), InputEvent.BUTTON1_MASK, 20, rowY(grid, 1), 1, false)));
		Terminal.screen("ABestPriceScreen");
		assertEquals("F2", applet.getActiveFuncKey().toString());
	}

	/** The three menu screens on AMenuPanel: the sub-keys' texts, and a click opens the sub-key. */
	@ParameterizedTest
	@Order(2)
	@CsvSource({
			"F12, 0, BInvestorMenuScreen, 9. Hot keys, AHotKeyScreen",
			"F12, 1, BPrintReportMenuScreen, 2. Order volume by price, SOrderVolumeByPriceScreen",
			"F12, 2, BSimulationMenuScreen, 7. Investment navigator, WizardScreen_NAV" })
	void menuScreenOpensSubKey(String key, int shift, String menuName, String entry, String target)
			throws Exception {
		MainApplet applet = Terminal.start("INV01");
		int mod = shift == 1 ? InputEvent.SHIFT_DOWN_MASK : shift == 2 ? InputEvent.CTRL_DOWN_MASK : 0;
		Terminal.press(KeyEvent.VK_F12, mod);
		BaseScreen menu = Terminal.screen(menuName);
		Terminal.waitForText(menu, entry.trim());
		if (target == null)
			return;
		Label label = Terminal.waitFor(() -> findLabel(menu, entry));
		EventQueue.invokeAndWait(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), InputEvent.BUTTON1_MASK, 2, 2, 1, false)));
		Terminal.screen(target);
		assertTrue(applet.getActiveFuncKey().toString().endsWith(":" + entry.substring(0, 1)));
	}

	/** Alt+Y: the multi-field input row (instrument, time) refuses an unknown instrument and a bad time. */
	@Test
	@Order(3)
	void inputRowChecksItsEntries() throws Exception {
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_Y, InputEvent.ALT_DOWN_MASK);
		BaseScreen row = Terminal.screen("BInputScreen2");
		java.util.List<TextComponent> f = new java.util.ArrayList<>();
		Terminal.waitFor(() -> {
			f.clear();
			collectTexts(row, f);
			return f.size() >= 2 ? Boolean.TRUE : null;
		});
		String symbol = host.Market.get().securities().get(0).secSymbol.trim();
		Terminal.enter(f.get(0), "NOSUCH");
		Terminal.waitForText(row, "Invalid Instrument");
		EventQueue.invokeAndWait(() -> f.get(0).setText(symbol));
		Terminal.enter(f.get(1), "25:00:00");
		Terminal.waitForText(row, "Invalid Time");
		Terminal.enter(f.get(1), "10:30:00");
		Terminal.waitFor(() -> Terminal.text(row).contains("Invalid") ? null : Boolean.TRUE);
	}

	/** Investment navigator and force close: the two tabs of WizardScreen (Ctrl+F12, 7 / 8). */
	@ParameterizedTest
	@Order(4)
	@CsvSource({ "VK_7, WizardScreen_NAV, guideLinePanel", "VK_8, WizardScreen_FORCE, criteriaForceClosePanel" })
	void wizardTabs(String digit, String name, String page) throws Exception {
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK);
		Terminal.screen("BSimulationMenuScreen");
		Terminal.press(KeyEvent.class.getField(digit).getInt(null), 0);
		BaseScreen wizard = Terminal.screen(name);
		Terminal.waitFor(() -> {
			Component p = Terminal.find(wizard, page);
			return p != null && p.isShowing() ? p : null;
		});
	}

	/** Hot keys (F12, 9): a key for an instrument is kept and saved to the host on leaving. */
	@Test
	@Order(5)
	void hotKeySavedToHost() throws Exception {
		Terminal.start("INV01");
		openInvestorMenuEntry(KeyEvent.VK_9);
		BaseScreen screen = Terminal.screen("AHotKeyScreen");
		String symbol = host.Market.get().securities().get(0).secSymbol.trim();
		Terminal.enter(field(screen, "keyStockText"), "Q1");
		Terminal.enter(field(screen, "valueStockText"), symbol);
		Terminal.waitForText(screen, "Q1");
		Terminal.press(KeyEvent.VK_F1, 0);                  // leaving the screen sends hkf
		Terminal.waitFor(() -> symbol.equals(hostHotKeys("INV01", "stk").get("Q1")) ? Boolean.TRUE : null);
		// one key saved on its own goes with the investor's ID and that key
		HotKey.getInstance().setHotKeyValue(HotKey.TYPE_SYMBOL, "Q3", symbol);
		HotKey.getInstance().updateHotKeyToServer(HotKey.TYPE_SYMBOL, new String[] { "Q3" });
		Terminal.waitFor(() -> symbol.equals(hostHotKeys("INV01", "stk").get("Q3")) ? Boolean.TRUE : null);
	}

	/** Change password (F12, 8): the client's rules, then the change; the host checks the new one at login. */
	@Test
	@Order(6)
	void changePasswordRulesThenChange() throws Exception {
		Terminal.start("INV01");
		openInvestorMenuEntry(KeyEvent.VK_8);
		BaseScreen screen = Terminal.screen("AChangePasswordScreen");
		TextComponent old = field(screen, "oldPwdTextField"), nw = field(screen, "newPwdTextField"),
				again = field(screen, "confirmNewPwdTextField");

		Terminal.enter(old, "PASS01");
		Terminal.enter(nw, "SHORT1");
		Terminal.waitForText(screen, "Password must not have less than 8 characters.");

		Terminal.enter(nw, "NEWPASS7");
		Terminal.enter(again, "NEWPASS8");
		Terminal.waitForText(screen, "2nd New Password not Identical to 1st");

		Terminal.enter(old, "WRONG01");
		Terminal.enter(nw, "NEWPASS7");
		Terminal.enter(again, "NEWPASS7");
		Terminal.waitForText(screen, "Old password is not correct");

		Terminal.enter(old, "PASS01");
		Terminal.enter(nw, "NEWPASS7");
		Terminal.enter(again, "NEWPASS7");
		Terminal.waitForText(screen, "Change Password Successful");
		assertTrue(host.Users.get("INV01").passwordMatches(wire("NEWPASS7")), "host keeps the new password");
		assertTrue(!host.Users.get("INV01").passwordMatches(wire("PASS01")), "old password no longer valid");
	}

	/** Change PIN (F12, 7): rules, a wrong old PIN refused, then the change the next check uses. */
	@Test
	@Order(7)
	void changePin() throws Exception {
		Terminal.start("INV01");
		openInvestorMenuEntry(KeyEvent.VK_7);
		BaseScreen screen = Terminal.screen("ChangePinCustomerScreen");
		TextComponent old = field(screen, "oldPinTextField"), nw = field(screen, "newPinTextField"),
				again = field(screen, "confirmNewPinTextField");

		Terminal.enter(nw, "12");
		Terminal.waitForText(screen, "Pin must not have less than 4 characters.");
		Terminal.enter(old, "1234");
		Terminal.enter(nw, "4321");
		Terminal.enter(again, "4322");
		Terminal.waitForText(screen, "2nd new Pin not identical to 1st");

		Terminal.enter(old, "9999");
		Terminal.enter(nw, "4321");
		Terminal.enter(again, "4321");
		Terminal.waitForText(screen, "Invalid Pin");

		Terminal.enter(old, "1234");
		Terminal.enter(nw, "4321");
		Terminal.enter(again, "4321");
		Terminal.waitForText(screen, "Change Pin Successful");

		// the next order takes the new PIN, not the old one
		String withNew = orderWithPin("4321"), withOld = orderWithPin("1234");
		assertTrue(withNew.contains("Order Number"), withNew);
		assertTrue(withOld.contains("pin incorrectly"), withOld);

		openInvestorMenuEntry(KeyEvent.VK_7);
		Terminal.screen("ChangePinCustomerScreen");
		Terminal.enter(old, "1234");                          // the old PIN is refused here too
		Terminal.enter(nw, "5678");
		Terminal.enter(again, "5678");
		Terminal.waitForText(screen, "Invalid Pin");
		Terminal.enter(old, "4321");
		Terminal.enter(nw, "1234");
		Terminal.enter(again, "1234");
		Terminal.waitForText(screen, "Change Pin Successful");
	}

	/** A buy order of 100 ABC at 40.00 from the buy screen (Ctrl+B) with that PIN; the message it ends with. */
	private static String orderWithPin(String pin) throws Exception {
		Terminal.press(KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK);
		Container p = (Container) Terminal.find(Terminal.screen("AOrderEntryBuyIFISDScreen"), "aOrderEntryIFISDPanel1");
		Label message = (Label) Terminal.find(p, "messageLabel");
		Terminal.submit(p, "stockText", "ABC");
		Terminal.waitFor(() -> Terminal.find(p, "qtyText").isVisible() ? Boolean.TRUE : null);
		Terminal.submit(p, "qtyText", "100");
		Terminal.waitFor(() -> Terminal.find(p, "priceText").isVisible() ? Boolean.TRUE : null);
		Terminal.submit(p, "priceText", "40.00");
		OrderEntryInvestorTest.passPrice(p);
		if (Terminal.find(p, "publicText").isVisible())   // a price warning answered Y goes on at the condition
			Terminal.submit(p, "publicText", null);
		Terminal.submit(p, "conditionText1", null);
		Terminal.submit(p, "otText", null);
		Terminal.waitFor(() -> Terminal.find(p, "pinText").isEnabled() ? Boolean.TRUE : null);
		EventQueue.invokeAndWait(() -> message.setText(""));
		Terminal.submit(p, "pinText", pin);
		Terminal.submit(p, "confirmButton", null);
		return Terminal.waitFor(() -> {
			String m = message.getText().trim();
			return m.isEmpty() || m.startsWith("Sending") ? null : m;
		});
	}

	/** Expired password (special key 9998): only the new password, checked by the same rules. */
	@Test
	@Order(8)
	void expiredPasswordScreen() throws Exception {
		Terminal.start("INV01");
		Terminal.press(fws.ifisd.base.BaseScreen.EXPIREPASSWD_FUNCTION_KEY, 0);
		BaseScreen screen = Terminal.screen("AExpirePasswordScreen");
		Terminal.enter(field(screen, "newPwdTextField"), "abc");
		Terminal.waitForText(screen, "Password must not have less than 8 characters.");
	}

	/** Two-factor check (special key 9995): request an OTP, a wrong one is refused, the host's one passes. */
	@Test
	@Order(9)
	void twoFactorOtp() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(fws.ifisd.base.BaseScreen.TWOFA_FUNCTION_KEY, 0);
		passOtp(Terminal.screen("BTwoFactorAuthenScreen"));
		assertTrue(applet.isLogin());
	}

	/** Requests an OTP on the two-factor screen; a wrong one is refused, the host's one passes. */
	private static void passOtp(BaseScreen screen) throws Exception {
		click((Button) Terminal.find(screen, "Button0"));
		Terminal.waitForText(screen, "REF");
		String[] otp = Terminal.waitFor(() -> hostOtp(MsgManager.getInstance().getCurrentUser().getAccID()));

		TextComponent f = (TextComponent) Terminal.find(screen, "OTPTextField");
		EventQueue.invokeAndWait(() -> f.setText("000000".equals(otp[1]) ? "111111" : "000000"));
		click((Button) Terminal.find(screen, "Button3"));
		Terminal.waitForText(screen, "Invalid OTP");

		EventQueue.invokeAndWait(() -> f.setText(otp[1]));
		click((Button) Terminal.find(screen, "Button3"));
		Terminal.waitFor(() -> hostOtp(MsgManager.getInstance().getCurrentUser().getAccID()) == null ? Boolean.TRUE : null);
		Terminal.waitFor(() -> !Terminal.text(screen).contains("Invalid OTP") ? Boolean.TRUE : null);
	}

	/** Log off; the next login refuses the old password and takes the changed one (runs after the change). */
	@Test
	@Order(20)
	void nextLoginChecksChangedPassword() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		String pwd = host.Users.get("INV01").password;
		Terminal.press(KeyEvent.VK_ESCAPE, 0);
		// logged out once the login thread has cleared its state (a key pressed before that finds it still logged in)
		Terminal.waitFor(() -> applet.isLogin() || MsgManager.getInstance().getLoginThread().isPassLogin() ? null : Boolean.TRUE);
		Terminal.press(KeyEvent.VK_F12, 0);
		Terminal.logIn("INV01", "PASS01");                 // the password before the change
		Terminal.waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof fws.ifisd.base.component.LoginDialog && w.isShowing()
						&& Terminal.text(w).contains("Invalid User or Password"))
					return w;
			return null;
		});
		Terminal.logIn("INV01", pwd);
		Terminal.waitFor(() -> applet.isLogin() ? Boolean.TRUE : null);
		Terminal.screen("BInvestorMenuScreen");
		assertTrue(MsgManager.getInstance().getCurrentUser() instanceof InvestorUser);
	}

	/** Colours of the std style: no schema file (served only for fisvx), schema 1 of the built-in default schema. */
	@Test
	@Order(14)
	void stdStyleColoursFromDefaultSchema() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		assertEquals(null, applet.getMainFrame().getSchemaFile());
		assertEquals(1, applet.getSchema());
		fws.ifisd.base.component.ColorField expected = (fws.ifisd.base.component.ColorField) new fws.ifisd.base.component.DefaultSchema().get("BASE1");
		Terminal.press(KeyEvent.VK_F12, 0);
		BaseScreen menu = Terminal.screen("BInvestorMenuScreen");
		assertEquals(expected.getBackground(), applet.getColorField("BASE1").getBackground());
		assertEquals(expected.getBackground(), menu.getBackground());
	}

	/** A key with PopUpChangeMode (Alt+M) asks futures or options first; the choice becomes the filter mode. */
	@Test
	@Order(10)
	void changeModeDialogSetsFilterMode() throws Exception {
		Terminal.start("INV01");
		pressLater(KeyEvent.VK_M, InputEvent.ALT_DOWN_MASK);  // the dialog is modal
		java.awt.Window dialog = Terminal.waitFor(() -> shown(fws.ifisd.base.component.ChangeModeDialog.class));
		java.awt.Checkbox option = (java.awt.Checkbox) Terminal.find(dialog, "OptionCheckBox");
		Component ok = Terminal.find(dialog, "OKButton");
		EventQueue.invokeAndWait(() -> {
			option.getCheckboxGroup().setSelectedCheckbox(option);
			ok.dispatchEvent(new MouseEvent(ok, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false));
		});
		Terminal.waitFor(() -> MsgManager.getInstance().getFilterMode() == 'O' ? Boolean.TRUE : null);
		Terminal.screen("BMarketByPriceScreen2");
	}

	/** A key with PopUpScreen (Alt+Q) shows its screen in a pop-up window titled with the key's text. */
	@Test
	@Order(11)
	void popUpScreenInPopupFrame() throws Exception {
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_Q, InputEvent.ALT_DOWN_MASK);
		java.awt.Window frame = Terminal.waitFor(() -> shown(fws.ifisd.base.component.PopupFrame.class));
		assertEquals("Best price in a pop-up window", ((java.awt.Frame) frame).getTitle());
		Terminal.screen("ABestPriceScreen_POP");
	}

	/** The static line (AStatusLineScreen) stays shown whatever key is pressed. */
	@Test
	@Order(12)
	void staticLineStaysShown() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F2, 0);
		Terminal.screen("ABestPriceScreen");
		Terminal.press(KeyEvent.VK_F12, 0);
		Terminal.screen("BInvestorMenuScreen");
		Terminal.waitFor(() -> {
			for (Component c : applet.getComponents())
				if (c instanceof fws.ifisd.market.screen.AStatusLineScreen && c.isShowing())
					return c;
			return null;
		});
	}

	/**
	 * Forced password change: a user whose password has expired logs in, gets the expired-password screen,
	 * sets a new one and goes on to the key he pressed; the host keeps the new password.
	 */
	@Test
	@Order(25)
	void expiredPasswordChangedAtLogin() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_ESCAPE, 0);
		Terminal.waitFor(() -> applet.isLogin() || MsgManager.getInstance().getLoginThread().isPassLogin() ? null : Boolean.TRUE);
		Terminal.press(KeyEvent.VK_F12, 0);
		Terminal.logIn("INV02", "PASS03");
		BaseScreen screen = Terminal.screen("AExpirePasswordScreen");
		TextComponent nw = field(screen, "newPwdTextField"), again = field(screen, "confirmNewPwdTextField");
		Terminal.enter(nw, "NEW3");
		Terminal.waitForText(screen, "Password must not have less than 8 characters.");
		Terminal.enter(nw, "NEWPASS3");
		Terminal.enter(again, "NEWPASS3");
		Terminal.waitFor(() -> applet.isLogin() ? Boolean.TRUE : null);
		Terminal.screen("BInvestorMenuScreen");                // the key pressed before the change
		assertTrue(host.Users.get("INV02").passwordMatches(wire("NEWPASS3")));
		assertTrue(!host.Users.expired(host.Users.get("INV02")));
	}

	/**
	 * Two-factor check at login: a user with a second factor set up gets the OTP check before the key he
	 * pressed, which opens once the OTP passes.
	 */
	@Test
	@Order(26)
	void twoFactorAskedAtLogin() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_ESCAPE, 0);
		Terminal.waitFor(() -> applet.isLogin() || MsgManager.getInstance().getLoginThread().isPassLogin() ? null : Boolean.TRUE);
		Terminal.press(KeyEvent.VK_F12, 0);
		Terminal.logIn("INV03", "PASS04");
		passOtp(Terminal.screen("BTwoFactorAuthenScreen"));
		Terminal.screen("BInvestorMenuScreen");
	}

	/** Two-factor check at the start's login (no key asked for it): once the OTP passes, a function key typed opens its screen. */
	@Test
	@Order(28)
	void twoFactorAtStartLogin() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_ESCAPE, 0);
		Terminal.waitFor(() -> applet.isLogin() || MsgManager.getInstance().getLoginThread().isPassLogin() ? null : Boolean.TRUE);
		java.lang.reflect.Method login = MainApplet.class.getDeclaredMethod("login", KeyEvent.class, String.class);
		login.setAccessible(true);
		login.invoke(applet, null, null);                      // as MainApplet.init does at the start
		Terminal.logIn("INV03", "PASS04");
		BaseScreen screen = Terminal.screen("BTwoFactorAuthenScreen");
		passOtp(screen);
		// typed where the focus is: the two-factor screen keeps every key that reaches it
		Component f = Terminal.waitFor(() -> {
			Component c = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			return c == null || screen.isAncestorOf(c) ? null : c;
		});
		EventQueue.invokeAndWait(() -> InputKey.callDispatchEventKey(f, new KeyEvent(f, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED)));
		Terminal.screen("BMarketByPriceScreen2");
	}

	/**
	 * Server-switch notice: a "tsr" line in the host's end-session file sends TSR; the switch-server dialog
	 * shows its details while connecting and hides once the switch is done.
	 */
	@Test
	@Order(27)
	void serverSwitchNoticeFromHost() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.waitFor(() -> applet.isLogin() ? Boolean.TRUE : null);
		String me = MsgManager.getInstance().getCurrentUser().getUserID().trim();
		endSessionLine("tsr " + me + " C Switching server [127.0.0.1]");
		java.awt.Window dialog = Terminal.waitFor(() -> shown(fws.ifisd.base.component.SwitchServerDialog.class));
		Terminal.waitForText(dialog, "Switching server [127.0.0.1]");
		endSessionLine("tsr " + me + " O Connected");
		Terminal.waitFor(() -> dialog.isShowing() ? null : Boolean.TRUE);
	}

	/** Writes one line into the host's end-session file at once and waits until the host has read it. */
	private static void endSessionLine(String line) throws Exception {
		java.nio.file.Path f = host.Host.dir().resolve("data/end-session.txt"), tmp = f.resolveSibling("end-session.tmp");
		java.nio.file.Files.writeString(tmp, line + "\n");
		java.nio.file.Files.move(tmp, f, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
		Terminal.waitFor(() -> java.nio.file.Files.exists(f) ? null : Boolean.TRUE);
	}

	/** Grid menu "Customize Column" on the order list (F8): remove a column, OK, the grid's setting loses it. */
	@Test
	@Order(13)
	void customiseGridColumns() throws Exception {
		Terminal.start("INV01");
		Terminal.press(KeyEvent.VK_F8, 0);
		BaseScreen screen = Terminal.screen("AOrderConfirmScreen");
		fws.ifisd.scs.awt.ScsGrid grid = Terminal.waitFor(() -> customisable(screen));
		fws.ifisd.base.component.ColumnSelectable table = grid.getColumnSelectTable();
		int before = table.getDefaultColumnSetting().length;
		fws.ifisd.base.screen.component.PopupGridMenu menu = grid.getPopupMenu();
		menu.setColumnSelectTable(table);
		java.awt.MenuItem item = null;
		for (int i = 0; i < menu.getItemCount(); i++)
			if ("Customize Column".equals(menu.getItem(i).getLabel()))
				item = menu.getItem(i);
		java.awt.MenuItem customise = item;
		assertTrue(customise != null, "grid menu offers Customize Column");
		EventQueue.invokeLater(() -> menu.actionPerformed(new ActionEvent(customise, ActionEvent.ACTION_PERFORMED, "")));
		java.awt.Window dialog = Terminal.waitFor(() -> shown(fws.ifisd.base.screen.component.CustomizeGridDialog.class));
		java.awt.List fields = (java.awt.List) Terminal.find(dialog, "CustomFieldLists");
		assertEquals(before, fields.getItemCount());
		EventQueue.invokeAndWait(() -> fields.select(0));
		click((Button) Terminal.find(dialog, "RemoveButton"));
		click((Button) Terminal.find(dialog, "OKButton"));
		Terminal.waitFor(() -> dialog.isShowing() ? null : Boolean.TRUE);
		assertEquals(before - 1, table.getDefaultColumnSetting().length);
	}

	/**
	 * The host ends the session (what its end-session file "off"/"kill" lines trigger): Off logs the user off the
	 * order channel; after a new login Tmc tells the user in an information dialog that the terminal was ended.
	 */
	@Test
	@Order(30)
	void sessionEndedByHost() throws Exception {
		MainApplet applet = Terminal.start("INV01");
		Terminal.waitFor(() -> applet.isLogin() ? Boolean.TRUE : null);
		String me = MsgManager.getInstance().getCurrentUser().getUserID().trim();
		assertEquals(1, host.OrderDesk.endSessions(true, me));
		Terminal.waitFor(() -> applet.isLogin() || MsgManager.getInstance().getLoginThread().isPassLogin() ? null : Boolean.TRUE);

		Terminal.press(KeyEvent.VK_F12, 0);
		Terminal.logIn(me, host.Users.get(me).password);
		Terminal.waitFor(() -> applet.isLogin() ? Boolean.TRUE : null);
		assertEquals(1, host.OrderDesk.endSessions(false, me));
		Terminal.waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof fws.ifisd.base.component.InfoDialog && w.isShowing()
						&& Terminal.text(w).contains("terminated by the server"))
					return w;
			return null;
		});
		assertTrue(!applet.isLogin());
	}

	// ------------------------------------------------------------------ helpers

	private static fws.ifisd.scs.awt.ScsGrid customisable(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof fws.ifisd.scs.awt.ScsGrid && ((fws.ifisd.scs.awt.ScsGrid) k).getCustomizeGrid()
					&& ((fws.ifisd.scs.awt.ScsGrid) k).getColumnSelectTable() != null)
				return (fws.ifisd.scs.awt.ScsGrid) k;
			if (k instanceof Container) {
				fws.ifisd.scs.awt.ScsGrid g = customisable((Container) k);
				if (g != null)
					return g;
			}
		}
		return null;
	}

	private static void pressLater(int key, int mod) {
		new Thread(() -> {
			try {
				Terminal.press(key, mod);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
	}

	private static java.awt.Window shown(Class<?> type) {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return w;
		return null;
	}

	private static void openInvestorMenuEntry(int digit) throws Exception {
		Terminal.press(KeyEvent.VK_F12, 0);
		Terminal.screen("BInvestorMenuScreen");
		Terminal.press(digit, 0);
	}

	/** The text field inside a named field panel (or the named field itself). */
	static TextComponent field(Container screen, String name) throws Exception {
		Component c = Terminal.waitFor(() -> Terminal.find(screen, name));
		if (c instanceof TextComponent)
			return (TextComponent) c;
		return firstText((Container) c);
	}

	private static TextComponent firstText(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof TextComponent)
				return (TextComponent) k;
			if (k instanceof Container) {
				TextComponent t = firstText((Container) k);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private static void collectTexts(Container c, java.util.List<TextComponent> out) {
		for (Component k : c.getComponents()) {
			if (k instanceof TextComponent && k.isVisible())
				out.add((TextComponent) k);
			else if (k instanceof Container)
				collectTexts((Container) k, out);
		}
	}

	private static Label findLabel(Container c, String prefix) {
		for (Component k : c.getComponents()) {
			if (k instanceof Label && ((Label) k).getText().startsWith(prefix))
				return (Label) k;
			if (k instanceof Container) {
				Label l = findLabel((Container) k, prefix);
				if (l != null)
					return l;
			}
		}
		return null;
	}

	private static int rowY(Component grid, int row) {
		return ((fws.ifisd.scs.awt.ScsGrid) grid).getRowHeight() * row + ((fws.ifisd.scs.awt.ScsGrid) grid).getRowHeight() / 2;
	}

	private static void click(Button b) throws Exception {
		EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	/** The password as the client sends it (PasswordString, 10 characters). */
	private static String wire(String pwd) {
		StringBuilder b = new StringBuilder(pwd);
		while (b.length() < 10)
			b.append(' ');
		return new String(new fws.ifisd.security.PasswordString(b.toString().toCharArray()).getPasswordEncrypt());
	}

	@SuppressWarnings("unchecked")
	private static java.util.Map<String, String> hostHotKeys(String user, String type) throws Exception {
		java.lang.reflect.Method m = Class.forName("host.QueryTables").getDeclaredMethod("hotKeys", String.class, String.class);
		m.setAccessible(true);
		return (java.util.Map<String, String>) m.invoke(null, user, type);
	}

	/** The OTP the host handed out (where a real host sends it by SMS). */
	@SuppressWarnings("unchecked")
	private static String[] hostOtp(String account) throws Exception {
		java.lang.reflect.Field f = Class.forName("host.OrderQueries").getDeclaredField("OTPS");
		f.setAccessible(true);
		java.util.Map<String, String[]> m = (java.util.Map<String, String[]>) f.get(null);
		synchronized (m) {
			return m.get(account == null ? "" : account.trim());
		}
	}
}
