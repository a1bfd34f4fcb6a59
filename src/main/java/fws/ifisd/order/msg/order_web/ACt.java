/*
 * Sends AT1's request under type ACt; getMsgData seeds an RCt with this trader id, and equals
 * accepts only an RCt with that id.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.utils.Compare;

public class ACt extends AT1 {

	public ACt() {
		super();
		setAppID(31);
		setMsgType("ACt");
		setMsgFlow(1);
	}
	public ACt(BaseScreen requester) {
		// This path sets only the message type and leaves the app id and flow as AT1's requester
		// constructor set them.
		super(requester);
		setMsgType("ACt");
	}
	@Override
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RCt) {
			return Compare.equals(getTraderID(), ((RCt) msg).getTraderID());
		} else {
			return false;
		}
	}
	@Override
	public MessageBase getMsgData() {
		RCt mRCt = new RCt();
		mRCt.setTraderID(getTraderID());
		return mRCt;
	}

}
