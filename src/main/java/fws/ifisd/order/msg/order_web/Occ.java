/*
 * Occ is an Ocv request whose constructor sets app ID 31, type "Occ" and flow 5.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;

public class Occ extends Ocv {
    /**
     * Occ constructor comment.
     */
    public Occ() {
        super();
        setAppID(31);
        setMsgType("Occ");
        setMsgFlow(5);
    }

    public Occ(BaseScreen screen) {
        this();
        // The requesting screen is recorded after the defaults are set.
        setRequester(screen);
    }
}
