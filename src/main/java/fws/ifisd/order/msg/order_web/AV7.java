/*
 * Sends AV6's fields and layout under message type AV7.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;

public class AV7 extends AV6 {

public AV7() {
	super();
	setMsgType("AV7");
}

public AV7(BaseScreen screen) {
	super(screen);
	setMsgType("AV7");
}
}
