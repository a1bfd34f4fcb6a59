/*
 * Builds the A01 request for one security. It uses the same wire layout and SecurityData handling
 * as the security-detail request: app ID, type, optional interval prefix, then the security
 * number. getObjectDatas sets the record's delete flag when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SecurityData;

public class A01 extends MessageBase {
	private long securNo;

	public A01() {
		setAppID(3);
		setMsgType("A01");
		this.setMsgFlow(1);
	}

	public A01(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	/**
	 * For request type 'F' the interval time and a comma go between "A01" and the security number.
	 * Otherwise the number follows the type directly, as in "A0142" for security 42.
	 */
	public byte[] getMsg(){
		StringBuffer msg = new StringBuffer();

		msg.append((char)getAsciiAppID());
        msg.append(this.getMsgType());
        if(this.getRequestType() == 'F'){
        	msg.append(this.getIntervalTime());
        	msg.append(",");
        }
               
		msg.append(this.getSecurNo());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData(){
		return null;
	}

	public ObjectDataBase[] getObjectDatas(){
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		SecurityData sd = new SecurityData();
		sd.setSecNumber(securNo);
		if(this.getRequestType() ==  'C' || this.getRequestType() ==  'x')
           sd.setDeleteFlag(true);
		odlist[0] = sd;

		return odlist;
	}

	public long getSecurNo() {
		return securNo;
	}

	/**
	 * Lets int callers set the number; the value widens to long without loss.
	 */
	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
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
