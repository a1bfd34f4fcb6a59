/*
 * Builds the A35 request for one security's SecurityData, under app ID 3 and flow 1. getMsg writes
 * the security number, with an interval prefix for request type 'F'. getObjectDatas returns one
 * SecurityData entry for that number.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SecurityData;

public class A35 extends MessageBase {
	
	private long secNumber; 
	
	public A35()
	{
		super(); 
		setAppID(3);
		setMsgType("A35");
		setMsgFlow(1); 
	}
	public A35(BaseScreen baseScreen)
	{
		this();
		setRequester(baseScreen);
	}
	
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		// Example: type 'F' with security 1234 writes the app ID character, then A35, the interval
		// time, a comma and 1234.
		if (getRequestType()=='F') {
			msg.append(getIntervalTime()); msg.append(",");
		}
		msg.append(getSecNumber());  
		
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}
	public ObjectDataBase[] getObjectDatas()
	{
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		SecurityData sd = new SecurityData();
		sd.setSecNumber(getSecNumber());
		if (getRequestType()=='C' || getRequestType()=='x') {
			sd.setDeleteFlag(true); 
		}
		odlist[0]=sd;
		
		return odlist;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	public long getSecNumber() {
		return secNumber;
	}

	public void setSecNumber(long secNumber) {
		this.secNumber = secNumber;
	}
}
