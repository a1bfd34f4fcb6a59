/*
 * Sends AV1's request under type ACv and pairs it with an RCv by account id: getMsgData copies the
 * account id into a new RCv, and equals accepts only an RCv whose account id matches.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.utils.Compare;

public class ACv extends AV1 {
	
	public ACv(){
		super();
		setAppID(31);
		setMsgType("ACv");
		setMsgFlow(1);
	}
	public ACv(BaseScreen requester) {
		this();
		setRequester(requester);
	}
	@Override
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RCv){
			return Compare.equals(getAccID(),((RCv)msg).getAccID());
		}
		else {
			return false;	
		}
	}
	@Override
	public MessageBase getMsgData() {
		RCv mRCv = new RCv();
		mRCv.setAccID(getAccID());
		return mRCv;
	}
	
}
