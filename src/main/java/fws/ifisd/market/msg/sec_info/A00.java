/*
 * Builds a request for one security's detail. getMsg serialises the app ID, the type and the
 * security number. getObjectDatas names the SecurityData record for that number and sets its
 * delete flag when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SecurityData;

/**
 * Request security detail
 */
public class A00 extends MessageBase {

  private long securNo;

	public A00() {
		setAppID(3);
		setMsgType("A00");
		this.setMsgFlow(1);
	}

	public A00(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	/**
	 * The layout is the app ID character, then "A00", then the interval time and a comma only for
	 * request type 'F', then the security number. Security 1234 without 'F' gives the app ID
	 * character followed by "A001234".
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

	/**
	 * Returns a one-element array whose record shares this message's security number, so both
	 * sides refer to the same security.
	 */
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
