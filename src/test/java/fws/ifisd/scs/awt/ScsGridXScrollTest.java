package fws.ifisd.scs.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;

import org.junit.jupiter.api.Test;

class ScsGridXScrollTest {

	/** The stand-alone panel keeps its starting size, after another instance has set the shared size. */
	@Test
	void defaultPanelKeepsItsOwnSize() {
		new ScsGridXScroll(new ScsGrid());
		assertEquals(new Dimension(751, 560), new ScsGridXScroll().getSize());
	}
}
