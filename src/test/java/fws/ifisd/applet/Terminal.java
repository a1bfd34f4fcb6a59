package fws.ifisd.applet;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.LoginDialog;
import fws.ifisd.base.screen.component.SmoothLabel;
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

/**
 * Test helper: the stand-in host in this JVM and the program started through MainFrame.main as a
 * user starts it, logged in once; keys go to the applet as the keyboard's would.
 */
public final class Terminal {

	/**
	 * 60 seconds of polls at 200 ms, so at most about 300 calls of the condition.
	 */
	private static final long WAIT = 60000;
	private static MainApplet applet;

	private Terminal() {
	}

	/** Starts host and program once per JVM and logs the user in (a trader needs the host's trader config). */
	public static synchronized MainApplet start(String userId) throws Exception {
		// Without a display the test is skipped rather than failed.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		// Later calls return the first applet and ignore userId, so every test runs as the user of
		// the first call.
		if (applet != null)
			return applet;
		host.Users.User user = host.Users.get(userId);
		// A trader user needs the host started with the trader configuration.
		host.Host.main(user.type == 'T' ? new String[] { "--trader" } : new String[0]);
		MainFrame.main(new String[] { "-autoload", "IpAddress=127.0.0.1" });
		// The applet is reachable only once MsgManager's instance exists.
		MainApplet a = waitFor(() -> MsgManager.isMsgMExist() ? MsgManager.getInstance().getApplet() : null);
		logIn(user.id, user.password);
		waitFor(() -> a.isLogin() ? Boolean.TRUE : null);
		// Returns only after the order control table is ready, so tests do not race the initial
		// download.
		waitFor(() -> OrderControlTable.isReceiveReady() ? Boolean.TRUE : null);
		// Cached only after a completed login, so a start that fails leaves applet null.
		applet = a;
		return a;
	}

	/** Fills the login dialog once it shows (at start, or after a key that needs a login) and presses OK. */
	public static void logIn(String userId, String password) throws Exception {
		LoginDialog dialog = waitFor(Terminal::shownLoginDialog);
		EventQueue.invokeAndWait(() -> {
			((TextComponent) find(dialog, "loginField")).setText(userId);
			((TextComponent) find(dialog, "passwdField")).setText(password);
			Button ok = (Button) find(dialog, "okButton");
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getLabel()));
		});
	}

	/** Presses a key (KeyEvent.VK_..., modifiers such as KeyEvent.CTRL_DOWN_MASK) on the applet. */
	public static void press(int keyCode, int modifiers) throws Exception {
		// Uses the cached applet, so start must have run first. CHAR_UNDEFINED is used as for
		// function keys, since no char is typed.
		EventQueue.invokeAndWait(() -> InputKey.callDispatchEventKey(applet,
				new KeyEvent(applet, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode,
						KeyEvent.CHAR_UNDEFINED)));
	}

	/** Types text into a field and presses Enter on it. */
	public static void enter(TextComponent field, String text) throws Exception {
		EventQueue.invokeAndWait(() -> {
			field.requestFocus();
			synchronized (field.getTreeLock()) {       // as in submit
				field.setText(text);
			}
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
		});
	}

	/**
	 * Presses and releases Enter on a named input of a container (a field, a button, or the text field inside
	 * an input panel such as TextAutoPanel), after setting its text unless text is null. Some inputs act on the
	 * key release (order entry price, quantity).
	 */
	public static void submit(Container c, String name, String text) throws Exception {
		Component field = input(find(c, name));
		EventQueue.invokeAndWait(() -> {
			field.requestFocus();
			if (text != null)
				synchronized (field.getTreeLock()) {   // the program's receive thread takes the tree lock, then the field's text:
					((TextComponent) field).setText(text);   // taken the other way round here, the two waited on each other
				}
			long now = System.currentTimeMillis();
			// Press and release get the same timestamp, as one keystroke.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, now, 0, KeyEvent.VK_ENTER, '\n'));
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, now, 0, KeyEvent.VK_ENTER, '\n'));
		});
	}

	/**
	 * Descends to the first TextComponent. A button or non-container is returned as it is, and a
	 * container without a text field returns itself.
	 */
	private static Component input(Component k) {
		if (k instanceof TextComponent || k instanceof Button || !(k instanceof Container))
			return k;
		for (Component x : ((Container) k).getComponents()) {
			Component f = input(x);
			if (f instanceof TextComponent)
				return f;
		}
		return k;
	}

	/** The screen the program built for a ScreenName, once it is showing. */
	public static BaseScreen screen(String screenName) throws Exception {
		// getLoadScreen can return a screen before it shows, so the wait is for isShowing too.
		return waitFor(() -> {
			BaseScreen s = applet.getLoadScreen(screenName);
			return s != null && s.isShowing() ? s : null;
		});
	}

	/** Waits until the screen shows the text (labels, fields, grid cells). */
	public static void waitForText(Container screen, String expected) throws Exception {
		waitFor(() -> text(screen).contains(expected) ? Boolean.TRUE : null);
	}

	public static Component find(Container c, String name) {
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

	/** All text a container shows: labels, text fields and grid cells. */
	public static String text(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component k : c.getComponents()) {
			if (k instanceof Label)
				sb.append(((Label) k).getText()).append('\n');
			else if (k instanceof TextComponent)
				sb.append(((TextComponent) k).getText()).append('\n');
			else if (k instanceof SmoothLabel)
				sb.append(((SmoothLabel) k).getText()).append('\n');
			// Not part of the else chain: a grid gives its cells and then, being a container, its
			// children's text as well.
			if (k instanceof ScsGrid) {
				for (String[] row : ((ScsGrid) k).getGridString(false))
					for (String cell : row)
						sb.append(cell).append('\n');
			}
			if (k instanceof Container)
				sb.append(text((Container) k));
		}
		return sb.toString();
	}

	/**
	 * null means not yet, and any other value, FALSE included, ends the wait. An exception from
	 * the callable stops the wait at once; a timeout throws AssertionError.
	 */
	public static <T> T waitFor(Callable<T> what) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		while (System.currentTimeMillis() < end) {
			T v = what.call();
			if (v != null)
				return v;
			Thread.sleep(200);
		}
		throw new AssertionError("timed out");
	}

	private static LoginDialog shownLoginDialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof LoginDialog && w.isShowing())
				return (LoginDialog) w;
		}
		return null;
	}
}
