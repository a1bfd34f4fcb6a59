package fws.ifisd.order.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.Terminal;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.InputKey;
import fws.ifisd.wizard.utils.PlotDataSet;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Trader-only tools screens: the report view choice and the call-force report (report menu, Shift+F12, 4), the
 * investment navigator and force close wizards (simulation menu, Ctrl+F12, 7 / 8) with the host's data service.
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

	/**
	 * Investment navigator (Ctrl+F12, 7): the derivatives guideline lists the underlyings at the host's values, the
	 * navigator imports the account's positions with a short future's delta of -1 and plots a long futures line rising
	 * with the price, and a position sent to the order template is booked by the host.
	 */
	@Test
	void navigatorImportsPositionsAndBooksTemplateOrder() throws Exception {
		Terminal.start("TRD01");
		BaseScreen s = wizard(KeyEvent.VK_7, "WizardScreen_NAV");
		Container guide = (Container) Terminal.find(s, "guideLinePanel");
		Container nav = (Container) Terminal.find(s, "navigatorPanel");
		assertTrue(Arrays.asList(((ChoicePanel) Terminal.find(guide, "underlyingChoice")).getChoiceList())
				.containsAll(Arrays.asList("Index Fifty", "ABC Public Company")));
		host.Market.Underlying last = host.Market.get().underlyings().get(host.Market.get().underlyings().size() - 1);
		assertEquals(host.MarketDesk.underlyingNow(last),
				Double.parseDouble(((TextComponent) Terminal.find(guide, "txtUnderlyingPrice")).getText()));

		EventQueue.invokeAndWait(() -> ((pv.awt.PVTab) Terminal.find(s, "wizard")).setCurrentIndex(1));   // its tab
		TextComponent acc = (TextComponent) Terminal.find(nav, "InputAccount");
		EventQueue.invokeAndWait(acc::requestFocus);                      // its key goes to the focus owner
		Terminal.waitFor(() -> acc.isFocusOwner() ? Boolean.TRUE : null);
		Terminal.enter(acc, "1000002");
		Button imp = (Button) Terminal.find(nav, "btnImportPort");
		Terminal.waitFor(() -> imp.isEnabled() ? Boolean.TRUE : null);   // once the host allows the account
		click(imp);
		String fut = host.Accounts.security("FUT:IX50:1").secSymbol;
		Terminal.waitForText(nav, host.Accounts.security("FUT:ABC:1").secSymbol);
		String[] pos = row(nav, fut, 2);
		assertTrue(pos[1].equals("Long") && pos[3].equals("3"), String.join("|", pos));
		assertTrue(Double.parseDouble(pos[5].replace(",", "")) > 0, pos[5]);   // valued at the host's last price
		String[] shrt = row(nav, host.Accounts.security("FUT:ABC:1").secSymbol, 2);
		assertTrue(shrt[1].equals("Short") && shrt[7].equals("-1.0000"), String.join("|", shrt));   // a short future's delta
		Checkbox first = (Checkbox) Terminal.find(nav, "Checkbox1");
		EventQueue.invokeAndWait(() -> {
			first.setState(true);
			first.dispatchEvent(new ItemEvent(first, ItemEvent.ITEM_STATE_CHANGED, first, ItemEvent.SELECTED));
		});
		String[] pl = ((ScsGrid) Terminal.find(nav, "tbGraphSim")).getGridString(false)[0];   // maturity: centre, low, high
		assertTrue(Double.parseDouble(pl[3].replace(",", "")) > Double.parseDouble(pl[2].replace(",", "")),
				String.join("|", pl));                                  // a long gains as the price rises
		click((Button) Terminal.find(nav, "btnSendOrder"));
		click((Button) Terminal.find((Container) Terminal.find(s, "orderTempletPanel"), "btnSendOrder"));
		host.OrderBook.Order o = booked("1000002", fut);
		assertTrue(o.side == 'B' && o.volume == 3 && o.price == 840, o.side + " " + o.volume + " " + o.price);
	}

	/** The strategy summary of four data sets adds the third one's values too. */
	@Test
	void strategySummaryOfFourSetsAddsTheThird() {
		PlotDataSet[] sets = new PlotDataSet[4];
		for (int i = 0; i < sets.length; i++) {
			sets[i] = new PlotDataSet();
			sets[i].addValue(700, i < 3 ? i + 1 : 0);
		}
		assertEquals(6.0, ((double[]) PlotterUtils.calSummaryXYStrategy(sets).elementAt(0))[1]);
	}

	/**
	 * Force close (Ctrl+F12, 8): the account's products to close, then Execute lists its positions with the close
	 * orders beside its credit line, and a close order sent through the order template is booked by the host.
	 */
	@Test
	void forceCloseListsPositionsAndBooksCloseOrder() throws Exception {
		Terminal.start("TRD01");
		BaseScreen s = wizard(KeyEvent.VK_8, "WizardScreen_FORCE");
		Container criteria = (Container) Terminal.find(s, "criteriaForceClosePanel");
		Terminal.enter((TextComponent) Terminal.find(criteria, "txtacc"), "1000002");
		Terminal.waitForText(criteria, "IX50 FUTURES");
		Terminal.waitForText(criteria, "ABC FUTURES");
		Component exe = Terminal.find(criteria, "btnexe");
		EventQueue.invokeAndWait(() -> exe.dispatchEvent(new MouseEvent(exe, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false)));
		Container fc = (Container) Terminal.find(s, "fcAppPanel");
		Terminal.waitForText(fc, "5,000,000.00");                        // credit line
		Terminal.waitForText(fc, "1,000,000.00");                        // cash balance
		String fut = host.Accounts.security("FUT:ABC:1").secSymbol;
		Terminal.waitForText(fc, fut);
		String[] close = row(fc, fut, 3);
		assertTrue(close[2].equals("Long") && close[5].equals("2"), String.join("|", close));   // buys back the short
		((Checkbox) Terminal.find(fc, "cb" + close[close.length - 1])).setState(true);
		Component send = Terminal.find(fc, "btnsend");
		EventQueue.invokeAndWait(() -> send.dispatchEvent(new MouseEvent(send, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false)));
		click((Button) Terminal.find((Container) Terminal.find(s, "orderTempletPanel"), "btnSendOrder"));
		host.OrderBook.Order o = booked("1000002", fut);
		assertTrue(o.side == 'B' && o.volume == 2 && o.ordType == 'C', o.side + " " + o.volume + " " + o.ordType);
	}

	/**
	 * Force close, then Refresh: the list is asked again for the same account and options, so a close order can
	 * still be sent from it.
	 */
	@Test
	void forceCloseRefreshKeepsAccountAndOptions() throws Exception {
		Terminal.start("TRD01");
		BaseScreen s = wizard(KeyEvent.VK_8, "WizardScreen_FORCE");
		Container criteria = (Container) Terminal.find(s, "criteriaForceClosePanel");
		if (criteria != null) {   // the wizard is built once: after the case above it shows the list of 1000002 already
			Terminal.enter((TextComponent) Terminal.find(criteria, "txtacc"), "1000002");
			Terminal.waitForText(criteria, "IX50 FUTURES");
			Component exe = Terminal.find(criteria, "btnexe");
			EventQueue.invokeAndWait(() -> exe.dispatchEvent(new MouseEvent(exe, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, 5, 5, 1, false)));
		}
		Container fc = Terminal.waitFor(() -> (Container) Terminal.find(s, "fcAppPanel"));
		String fut = host.Accounts.security("FUT:IX50:1").secSymbol;
		Terminal.waitForText(fc, fut);
		Component refresh = Terminal.find(fc, "btnrefresh");
		EventQueue.invokeAndWait(() -> refresh.dispatchEvent(new MouseEvent(refresh, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false)));
		String[] close = row(fc, fut, 3);
		((Checkbox) Terminal.find(fc, "cb" + close[close.length - 1])).setState(true);
		Component send = Terminal.find(fc, "btnsend");
		EventQueue.invokeAndWait(() -> send.dispatchEvent(new MouseEvent(send, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false)));
		String[] sent = row(fc, fut, 3);
		assertTrue(!sent[5].equals("0") && sent[8].equals("send to order templet"), String.join("|", sent));   // sells the long
	}

	/** A dot text in the best price's symbol field (F2) lists the branch names it starts, past a shorter one. */
	@Test
	void bestPriceSymbolFieldListsBranchNames() throws Exception {
		Terminal.start("TRD01");
		new fws.ifisd.order.msg.order_web.RTz("1RTz2,.B,0,0,.SETB,0,0");   // loads the branch table as the host's reply does
		Terminal.press(KeyEvent.VK_F2, 0);
		TextAutoPanel field = (TextAutoPanel) Terminal.find(Terminal.screen("ABestPriceScreen"), "SecSymbolText");
		fws.ifisd.market.data.SectorsTable t = new fws.ifisd.market.data.SectorsTable();   // the host sends no sectors
		t.addSector(new fws.ifisd.market.data.Sector(78, ".TSTAB"));
		fws.ifisd.base.MsgManager.getInstance().addToBcstList(t);   // kept while typing: the host's ticks reload the tables too
		try {
			EventQueue.invokeAndWait(() -> {
				field.addList();                               // as a securities update reloads the panel's tables
				field.getTextField().setText("");
			});
			for (char c : ".SE".toCharArray())
				EventQueue.invokeAndWait(() -> InputKey.callDispatchEventKey(field.getTextField(), new KeyEvent(field.getTextField(),
						KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(c), c)));
			java.lang.reflect.Method list = TextAutoPanel.class.getDeclaredMethod("getList1");
			list.setAccessible(true);
			assertTrue(Arrays.asList(((java.awt.List) list.invoke(field)).getItems()).contains(".SETB"));
		} finally {
			fws.ifisd.base.MsgManager.getInstance().getBcstObjList().removeElement(t);
		}
	}

	/** The cells of the portGrid row showing the symbol in a column, with the row's index appended. */
	private static String[] row(Container panel, String symbol, int column) {
		String[][] rows = ((ScsGrid) Terminal.find(panel, "portGrid")).getGridString(false);
		for (int i = 0; i < rows.length; i++)
			if (symbol.equals(rows[i][column])) {
				String[] r = Arrays.copyOf(rows[i], rows[i].length + 1);
				r[r.length - 1] = "" + i;
				return r;
			}
		throw new AssertionError(symbol + " not listed");
	}

	private static BaseScreen wizard(int digit, String name) throws Exception {
		Terminal.press(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK);
		Terminal.screen("BSimulationMenuScreen");
		Terminal.press(digit, 0);
		return Terminal.screen(name);
	}

	private static void click(Button b) throws Exception {
		EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	/** The order TRD01 entered for the account and series, once the host has booked it. */
	private static host.OrderBook.Order booked(String acc, String symbol) throws Exception {
		return Terminal.waitFor(() -> host.OrderBook.get().orders().stream()
				.filter(o -> o.acc.equals(acc) && o.sec.secSymbol.equals(symbol) && o.trader.equals("TRD01"))
				.findFirst().orElse(null));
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
