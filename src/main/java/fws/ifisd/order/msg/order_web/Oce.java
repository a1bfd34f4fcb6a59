/*
 * Oce is an Oct whose no-argument constructor sets app ID 31, type "Oce" and flow 5.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;

public class Oce extends Oct {
    /**
     * Oce constructor comment.
     */
    public Oce() {
        super();
        setAppID(31);
        setMsgType("Oce");
        setMsgFlow(5);
    }

    public Oce(String msg) {
        super(msg);
    }

    public Oce(BaseScreen screen) {
        super(screen);
        // Oct's screen constructor runs first, so the type is replaced with "Oce" afterward.
        setMsgType("Oce");
    }
}
