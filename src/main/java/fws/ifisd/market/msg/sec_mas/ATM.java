/*
 * Builds an outbound "ATM" request that has no body. getMsg writes the ASCII app ID character and
 * the type, and adds the interval time and a comma only when the request type is 'F'.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class ATM extends MessageBase {

	public ATM() {
		setAppID(2);
		setMsgType("ATM");
		setMsgFlow (1);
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
