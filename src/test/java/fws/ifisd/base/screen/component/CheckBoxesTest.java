/*
 * Calls setRowCounts twice on a CheckBoxes panel and checks that the second count replaces the
 * first, leaving two children, and that getState reads the state set on the shown Checkbox; it is
 * skipped without a display.
 */
package fws.ifisd.base.screen.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Checkbox;
import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class CheckBoxesTest {

	@Test
	void secondRowCountReplacesTheCheckboxesShown() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		CheckBoxes boxes = new CheckBoxes();
		boxes.setRowCounts(3);
		boxes.setRowCounts(2);
		assertEquals(2, boxes.getComponentCount());
		// the box the user clicks is the one getState reads
		((Checkbox) boxes.getComponent(1)).setState(true);
		assertTrue(boxes.getState(1));
	}
}
