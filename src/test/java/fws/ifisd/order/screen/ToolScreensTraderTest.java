package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextComponent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * Trader-only tools screens: the report view choice and the call-force report (report menu, Shift+F12, 4).
 */
class ToolScreensTraderTest {

	/**
	 * Choose a view type, then the call-force report for X percent: the request reaches the host's
	 * callreport.php; with no browser on this machine the program stops there without an error.
	 */
	@Test
	void choiceViewThenCallForceReport() throws Exception {
		MainApplet applet = Terminal.start("TRD01");
		Terminal.press(KeyEvent.VK_F12, InputEvent.SHIFT_DOWN_MASK);
		Terminal.screen("BPrintReportMenuScreen");
		Terminal.press(KeyEvent.VK_4, 0);
		BaseScreen choice = Terminal.screen("ChoiceViewReportScreen");
		Choice menu = Terminal.waitFor(() -> {
			Choice c = findChoice(choice);
			return c != null && c.getItemCount() > 0 ? c : null;
		});
		EventQueue.invokeAndWait(() -> {
			menu.select("By trader");
			menu.dispatchEvent(new KeyEvent(menu, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
		});
		BaseScreen report = Terminal.screen("ViewReportCallForceScreen");
		assertTrue("T".equals(applet.getViewTypeReport()));

		int before = reports().size();
		TextComponent percent = ToolScreensTest.field(report, "percentText");
		Component confirm = Terminal.find(report, "confirmLabel");
		EventQueue.invokeAndWait(() -> {
			percent.setText("12");
			percent.dispatchEvent(new KeyEvent(percent, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
		});
		Terminal.waitFor(() -> confirm.isVisible() ? Boolean.TRUE : null);
		EventQueue.invokeAndWait(() -> confirm.dispatchEvent(new KeyEvent(confirm, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
		String posted = Terminal.waitFor(() -> reports().size() > before ? String.join("|", reports().values()) : null);
		assertTrue(posted.contains("ViewType=T") && posted.contains("xPercent%3D1200"), posted);
		Terminal.waitFor(() -> !confirm.isVisible() ? Boolean.TRUE : null);   // back to the percent field
	}

	private static Choice findChoice(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof Choice)
				return (Choice) k;
			if (k instanceof Container) {
				Choice f = findChoice((Container) k);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static java.util.Map<String, String> reports() throws Exception {
		java.lang.reflect.Field f = Class.forName("host.HttpStandIn").getDeclaredField("REPORTS");
		f.setAccessible(true);
		return (java.util.Map<String, String>) f.get(null);
	}
}
