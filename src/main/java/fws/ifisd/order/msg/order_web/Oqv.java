/*
 * Reuses Oev with type Oqv; the no-argument constructor also sets app id 31 and flow 5.
 */
package fws.ifisd.order.msg.order_web;

public class Oqv extends Oev {
	public Oqv() { 
	super();
	setAppID(31);
	setMsgType("Oqv");
	setMsgFlow(5);
	}

	public Oqv(fws.ifisd.base.BaseScreen requester) {
	super(requester);
	setMsgType("Oqv");
	}
}
