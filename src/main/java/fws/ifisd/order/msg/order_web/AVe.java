/*
 * Sends AT1's request under message type AVe, set after the AT1 constructor runs.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;

public class AVe extends AT1 {

public AVe() {
	super();
	setMsgType("AVe");
}

public AVe(BaseScreen screen) {
	super(screen);
	setMsgType("AVe");
}
}
