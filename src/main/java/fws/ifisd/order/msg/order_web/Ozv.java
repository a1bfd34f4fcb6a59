/*
 * Reuses Oev as is, except that both constructors set type Ozv.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;

public class Ozv extends Oev {

	public Ozv()
	{
		super();
		setMsgType("Ozv");
	}
	
	public Ozv(BaseScreen requestScreen)
	{
		super(requestScreen);
		setMsgType("Ozv");
	}
}
