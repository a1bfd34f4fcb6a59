/*
 * Runs a BlinkHighlight thread over grid highlights whose blink colours differ from their resting
 * ones, lets it blink for a while, then turns highlighting off and checks that each cell holds its
 * resting background and foreground again. Each test starts the terminal first so that the market
 * status can be read for the highlights.
 */
package fws.ifisd.base.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.Terminal;
import fws.ifisd.base.MsgManager;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/** The blink thread of the price panels, on the market status of the running program. */
class BlinkHighlightTest {

	@Test
	void threeCellsKeepBlinkingAndAllGetTheirColorsBack() throws Exception {
		Terminal.start("INV01");
		// Read only after Terminal.start, which gives MsgManager the market status handed to every
		// highlight.
		char mk = MsgManager.getInstance().getMktStatus().getScCode();
		ScsGrid grid = new ScsGrid();
		BlinkHighlight bh = new BlinkHighlight();
		for (int i = 0; i < 3; i++) {
			GridHighlight gh = new GridHighlight();
			gh.setGrid(grid);
			gh.setText("" + (i + 1));
			gh.setRow(i);
			gh.setBg(Color.white);
			gh.setFg(Color.blue);
			gh.setBlinkBg(Color.yellow);
			gh.setBlinkFg(Color.red);
			gh.setMkStatus(mk);
			// With a 20 ms delay, the 300 ms sleep spans about fifteen delays, so the cells have
			// blinked before the thread is stopped.
			gh.setTime_delay(20);
			bh.getHashGridH().put(new Integer(i), gh);
		}
		bh.start();
		Thread.sleep(300);
		assertTrue(bh.isAlive(), "still blinking");
		bh.setHighlight(false);
		bh.join(5000);
		for (int i = 0; i < 3; i++) {
			assertEquals(Color.white, grid.getCellBackColor(i, 0), "background of row " + i);
			assertEquals(Color.blue, grid.getCellForeColor(i, 0), "foreground of row " + i);
		}
	}

	@Test
	void oneCellGetsItsColorsBackWhenStopped() throws Exception {
		Terminal.start("INV01");
		ScsGrid grid = new ScsGrid();
		GridHighlight gh = new GridHighlight();
		gh.setGrid(grid);
		gh.setText("1");
		gh.setBg(Color.white);
		gh.setFg(Color.blue);
		gh.setBlinkBg(Color.yellow);
		gh.setBlinkFg(Color.red);
		gh.setMkStatus(MsgManager.getInstance().getMktStatus().getScCode());
		gh.setTime_delay(20);
		BlinkHighlight bh = new BlinkHighlight();
		// One object set directly here, instead of the row-keyed hash.
		bh.setHighlightObj(gh);
		bh.start();
		Thread.sleep(300);
		bh.setHighlight(false);
		bh.join(5000);
		assertEquals(Color.white, grid.getCellBackColor(0, 0));
		assertEquals(Color.blue, grid.getCellForeColor(0, 0));
	}
}
