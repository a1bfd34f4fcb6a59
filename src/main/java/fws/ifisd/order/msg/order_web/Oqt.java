/*
 * Reuses Oet unchanged, except that both non-String constructors relabel the message type as Oqt.
 */
package fws.ifisd.order.msg.order_web;

public class Oqt extends Oet {
	public Oqt() { 
	super();
	setMsgType("Oqt");
	}


	public Oqt(fws.ifisd.base.BaseScreen requester) {
	super(requester);
	setMsgType("Oqt");
	}


	public Oqt(String msg) {
	super(msg);
	}
}
