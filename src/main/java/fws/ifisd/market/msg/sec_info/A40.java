/*
 * Builds the A40 request for one security's SecurityData, under app ID 3 and flow 1. getMsg writes
 * only the security number, with an interval prefix for request type 'F'. getObjectDatas returns
 * one entry with that number, flagged for deletion on request type 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SecurityData;

public class A40 extends MessageBase {
	private long securNo;

	public A40() {
		super();
	    setAppID(3);
	    setMsgType("A40");
	    setMsgFlow(1);
	}

	public A40(BaseScreen baseScreen) {
		this();
		setRequester(baseScreen);
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType()=='F') {
			msg.append(getIntervalTime()); msg.append(",");
		}		
		msg.append(getSecurNo()); 
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {	
		return null;
	} 

	public ObjectDataBase[] getObjectDatas() {
		// Get ObjectData
		ObjectDataBase[] odlist = new ObjectDataBase[1];		
		SecurityData sd = new SecurityData();
		// Reads the field directly, giving the same value getSecurNo returns.
		sd.setSecNumber(securNo);
		if (getRequestType()=='C' || getRequestType()=='x') sd.setDeleteFlag(true);
		odlist[0]=sd;
		return odlist;
	}

	public long getSecurNo() {
		return securNo;
	}

	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
