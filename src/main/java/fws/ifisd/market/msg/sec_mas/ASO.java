/*
 * Builds an outbound request that asks about a single security number. getMsg writes the ASCII app
 * ID character and the "ASO" type, then the interval time and a comma when the request type is
 * 'F', and finally the number.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class ASO extends MessageBase {

	private long secno = 0;
	
	public ASO() {
		setAppID(2);
		setMsgType("ASO");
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
		// With secno left at 0 the message ends in "0".
		msg.append(secno);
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
	
	
	public void setSecno(long secno) {
		this.secno = secno;
	}

	public long getSecno() {
		return secno;
	}

}
