package fws.ifisd.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fws.ifisd.base.component.ColorFile;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The colour schema applet in a window, as its main shows it. */
class ColorSchemaTest {

	/** The code and sample labels keep the rows the paint gives them once the window is laid out. */
	@Test
	void labelsKeepTheirRows() throws Exception {
		EventQueue.invokeAndWait(() -> {
			Frame f = new Frame();
			ColorSchema a = shown(f);
			a.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
			f.validate();
			assertEquals(new Rectangle(5, 50, 70, 20), a.getComponent(2).getBounds());   // second code, second row
			f.dispose();
		});
	}

	/** Every repaint shows the same two labels per colour code; none are added again. */
	@Test
	void repaintAddsNoLabels() throws Exception {
		EventQueue.invokeAndWait(() -> {
			Frame f = new Frame();
			ColorSchema a = shown(f);
			Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
			a.paint(g);
			a.paint(g);
			assertEquals(2 * ColorSchema.color_codelist.size(), a.getComponentCount());
			f.dispose();
		});
	}

	/** A second readOnce still finds a section that lies before the first one's. */
	@Test
	void readOnceTwiceFindsBothSections() throws Exception {
		File f = File.createTempFile("color", ".ini");
		f.deleteOnExit();
		Files.writeString(f.toPath(), "[A]\nx=1\n[B]\ny=2\n");
		ColorFile c = new ColorFile(f.getPath(), "r");
		assertEquals("2", c.readOnce("B", "y"));
		assertEquals("1", c.readOnce("A", "x"));
		c.close();
	}

	private static ColorSchema shown(Frame f) {
		ColorSchema a = new ColorSchema();
		a.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		f.add(a);
		f.setSize(1050, 700);
		a.init();
		f.addNotify();
		f.validate();
		return a;
	}
}
