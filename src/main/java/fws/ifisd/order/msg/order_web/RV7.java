package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;

import java.util.Observable;

/**
 * Profit/loss message of type RV7, parsed like RV6.
 */

public class RV7 extends RV6 {
	/**
	 * RV7 constructor comment.
	 */
	public RV7() {
		super();
		setMsgType("RV7");
	}
	/**
	 * RV7 constructor comment.
	 * @param msg java.lang.String
	 */
	public RV7(String msg) {
		super(msg);
	}
	/**
	 * @return boolean
	 * @param msg fws.ifisd.base.MessageBase
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RV6) 
			return Compare.equals(getAccID(),((RV6)msg).getAccID());
		else 
			return false;
	}
	/**
	 * @return fws.ifisd.order.msg.order_web.RV6
	 * @param o java.util.Observable
	 */
	public static RV6 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RV7))
			return null;
		return (RV7)(((DataBox)o).getData());
	}
}
