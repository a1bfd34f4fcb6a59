/*
 * Abstract BaseScreen subclass whose constructors pass their arguments to BaseScreen and whose
 * resize() does nothing.
 */
package fws.ifisd.base;

import fws.ifisd.applet.MainApplet;

import java.awt.LayoutManager;

public abstract class BaseMarketScreen extends BaseScreen {
    public BaseMarketScreen() {
        super();
    }
    public BaseMarketScreen(MainApplet owner) {
        super(owner);
	}
    public BaseMarketScreen(LayoutManager p_lm) {
        super(p_lm);
    }
    public void resize() {

    }
}
