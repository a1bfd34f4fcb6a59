/*
 * Sends the same request as A_B, with message type A_C instead.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;

public class A_C extends A_B{
	
	
public A_C(){
	super();
	super.setMsgType("A_C");
	}
	
public A_C(BaseScreen screen) {
	super(screen);
	super.setMsgType("A_C");
	
}
	

}
