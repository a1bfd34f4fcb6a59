/*
 * Keeps what it inherits from AT1 but sends it under message type ACe. Each request is paired with
 * an RCe by trader id: getMsgData copies the trader id into a new RCe, and equals accepts only an
 * RCe carrying the same id.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.utils.Compare;

public class ACe extends AT1 {

	/**
	 * Constructor for ACe.
	 */
	public ACe() {
		super();
		setMsgType("ACe");
	}

	/**
	 * Constructor for ACe.
	 */
	public ACe(BaseScreen requester) {
		super(requester);
		setMsgType("ACe");
	}

	@Override
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RCe) {
			return Compare.equals(getTraderID(), ((RCe) msg).getTraderID());
		} else {
			return false;
		}
	}

	@Override
	public MessageBase getMsgData() {
		RCe mRCe = new RCe();
		mRCe.setTraderID(getTraderID());
		return mRCe;
	}

}
