/*
 * Inherits R_B's decoding, accessors and trader-based equality unchanged; only the default message
 * type differs.
 */
package fws.ifisd.order.msg.order_web;

public class R_C extends R_B {
public R_C() {
	super();
	setMsgType("R_C");
}
public R_C(String msg){
	// The message type comes from the parsed text, which overwrites the default set by R_B's
	// constructor.
	super(msg);
}
}
