/*
 * Requests a trade overview for one security. getMsg sends the app ID, "A14", an optional interval
 * prefix and the security number. getObjectDatas fans that one number out to four records in a
 * fixed order: security data, active-stock data, trade-price data and a pie graph. All four share
 * the delete flag, which is set when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.GraphPie;
import fws.ifisd.market.data.LT_TodayStockActive;
import fws.ifisd.market.data.LT_TradePrice;
import fws.ifisd.market.data.SecurityData;

/**
 * Trade Overview
 */
public class A14 extends MessageBase {

  private long securNo;

	public A14() {
		setAppID(3);
		setMsgType("A14");
		this.setMsgFlow(1);
	}

	public A14(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	/**
	 * Security 55 without request type 'F' serialises as the app ID character plus "A1455".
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
     * Each record takes its number from getSecurNo(), so all four stay keyed to the same security.
     * Callers that index the array rely on positions 0 to 3 staying in this order.
     */
    public ObjectDataBase[] getObjectDatas() {
        ObjectDataBase[] odlist = new ObjectDataBase[4];

        SecurityData sd = new SecurityData();
        sd.setSecNumber(this.getSecurNo());
        if (this.getRequestType() == 'C' ||
            this.getRequestType() == 'x')
            sd.setDeleteFlag(true);
        odlist[0] = sd;

        LT_TodayStockActive lt = new LT_TodayStockActive();
        lt.setSecurNumber(this.getSecurNo());
        if (this.getRequestType() == 'C' ||
            this.getRequestType() == 'x')
            lt.setDeleteFlag(true);
        odlist[1] = lt;

        LT_TradePrice ltp = new LT_TradePrice();
        ltp.setSecurNumber(this.getSecurNo());

        if (this.getRequestType() == 'C' ||
            this.getRequestType() == 'x')
            ltp.setDeleteFlag(true);
        odlist[2] = ltp;

        // quote pie component
        GraphPie gp = new GraphPie(2);
        // The graph is keyed through setNumber rather than a security-specific setter, using the
        // same security number as the other records.
        gp.setNumber(this.getSecurNo());
        if (this.getRequestType() == 'C' ||
            this.getRequestType() == 'x')
            gp.setDeleteFlag(true);
        odlist[3] = gp;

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
