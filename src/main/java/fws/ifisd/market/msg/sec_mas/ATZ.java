/*
 * Builds an outbound "ATZ" request that has no body, in the same layout as the other outbound
 * requests, with the interval time and a comma added for request type 'F'.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class ATZ extends MessageBase {

	public ATZ() {
		setAppID(2);
		setMsgType("ATZ");
		setMsgFlow (1);
	}

	/**
	 * Records the screen as the requester through the base class, after the default constructor
	 * has set the app ID, type and flow.
	 */
	public ATZ (BaseScreen screen){
		this();
		super.setRequester (screen);
		
	}
	
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer ();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		return msg.toString().getBytes();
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
