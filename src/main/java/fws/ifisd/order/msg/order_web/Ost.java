/*
 * Reuses Oct unchanged, except that both non-String constructors relabel the message type as Ost.
 */
package fws.ifisd.order.msg.order_web;

public class Ost extends Oct{
	public Ost() { 
	super();
	setMsgType("Ost");
	}


	public Ost(fws.ifisd.base.BaseScreen requester) {
	super(requester);
	setMsgType("Ost");
	}


	public Ost(String msg) {
	super(msg);
	}
}
