/*
 * Fixed-type message with no fields of its own. Its no-arg constructor sets app ID 31, type "RVd"
 * and flow 0, and any two RVd instances are equal.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class RVd extends OrderMessageBase {

	/**
	 * RVd constructor
	 */
	public RVd() {
		super();
		setAppID(31);
		setMsgType("RVd");
		setMsgFlow(0);

	}

	/**
	 * Constructor
	 * 
	 * @param msg
	 */
	public RVd(String msg) {
		// Passes the raw string to the parent constructor, so the no-arg defaults are not applied
		// on this path.
		super(msg);
	}

	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RVd)
			return true;
		return false;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
