/*
 * Requests market screen data for one security. getMsg sends the app ID, "A02", an optional
 * interval prefix and the security number. getObjectDatas returns two records keyed by that same
 * number, a SecurityData followed by an LT_MarketByPrice. Both records have their delete flag set
 * together when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_MarketByPrice;
import fws.ifisd.market.data.SecurityData;

/**
 * Market's Screen Data
 */
public class A02 extends MessageBase {

  private long securNo;

	public A02() {
		setAppID(3);
		setMsgType("A02");
		this.setMsgFlow(1);
	}

	public A02(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	/**
	 * The interval time and a comma are written only for request type 'F'. Security 7 otherwise
	 * serialises as the app ID character plus "A027".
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
	 * The array order is fixed: index 0 holds the security record and index 1 holds the
	 * price-level record. Both take their number from securNo, so setSecurNo must be called before
	 * this method.
	 */
	public ObjectDataBase[] getObjectDatas(){
		ObjectDataBase[] odlist = new ObjectDataBase[2];
		SecurityData sd = new SecurityData();
		sd.setSecNumber(securNo);
		if(this.getRequestType() ==  'C' || this.getRequestType() ==  'x')
			sd.setDeleteFlag(true);
        odlist[0] = sd;

        LT_MarketByPrice lt = new LT_MarketByPrice();
        lt.setSecNumber(securNo);
        if(this.getRequestType() ==  'C' || this.getRequestType() ==  'x')
           lt.setDeleteFlag(true);
        odlist[1] = lt;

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
