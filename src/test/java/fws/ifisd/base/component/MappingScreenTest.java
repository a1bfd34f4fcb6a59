package fws.ifisd.base.component;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fws.ifisd.applet.Terminal;

import org.junit.jupiter.api.Test;

/** Screen configuration of the running program when a later download of it fails. */
class MappingScreenTest {

	@Test
	void failedDownloadKeepsTheLoadedScreens() throws Exception {
		Terminal.start("INV01");
		String name = (String) MappingScreen.hashT.keys().nextElement();
		PropertiesScreen loaded = MappingScreen.getPropertiesScreen(name);
		assertNotNull(loaded);
		String path = MappingScreen.pathCfg;
		// nothing listens on port 1: the download an unknown screen asks for fails
		MappingScreen.setPathCfg("http://127.0.0.1:1/config/screen.zip");
		try {
			assertNull(MappingScreen.getPropertiesScreen("NoSuchScreen"));
			assertSame(loaded, MappingScreen.getPropertiesScreen(name));
		} finally {
			MappingScreen.setPathCfg(path);
		}
	}
}
