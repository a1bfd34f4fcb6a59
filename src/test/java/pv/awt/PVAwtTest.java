package pv.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The table, combo customizer and date field of the vendored AWT components, driven directly. */
class PVAwtTest {

	/** Removing a middle column takes its cell out of every row, so the later columns keep their own data. */
	@Test
	void removedColumnTakesItsCells() throws Exception {
		EventQueue.invokeAndWait(() -> {
			PVTable t = new PVTable();
			t.columns.add(new String[] { "A", "B", "C", "D" });
			PVRow r = t.rows.insert(0, new String[] { "a", "b", "c", "d" });
			t.columns.remove(1);
			assertEquals("a|c|d", r.getCellText(0) + "|" + r.getCellText(1) + "|" + r.getCellText(2));
		});
	}

	/** The list selection colour buttons change the colour their labels name. */
	@Test
	void selectionColourButtonsSetTheirOwnColour() throws Exception {
		EventQueue.invokeAndWait(() -> {
			PVCombo combo = new PVCombo();
			PVComboCustomizer c = new PVComboCustomizer();
			c.setObject(combo);
			c.m_id = 11;   // what "List SelBack" sets before its colour dialog hands back the choice
			c.doColor(Color.red);
			c.m_id = 12;   // "List SelFore"
			c.doColor(Color.yellow);
			assertEquals("List SelBack " + Color.red + " List SelFore " + Color.yellow,
					c.m_b[11].getLabel() + " " + combo.getListSelectionBackground() + " " + c.m_b[12].getLabel() + " "
							+ combo.getListSelectionForeground());
		});
	}

	/** Closing the calendar with its date tells the listeners it closed, also when the date picked is the field's own. */
	@Test
	void calendarClosedOnSameDateFiresClosed() throws Exception {
		List<String> fired = new ArrayList<>();
		EventQueue.invokeAndWait(() -> {
			Frame f = new Frame();
			PVDateLongPlus d = new PVDateLongPlus(new GregorianCalendar(2026, 11, 16).getTime());
			f.add(d);
			d.addActionListener(e -> fired.add(e.getActionCommand()));
			d.openCalendar();
			d.closeCalendar(true);
			f.dispose();
		});
		assertEquals("[" + PVDateLongPlus.OPENED + ", " + PVDateLongPlus.CLOSED + "]", fired.toString());
	}
}
