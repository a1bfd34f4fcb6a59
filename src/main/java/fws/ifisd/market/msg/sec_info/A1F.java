/*
 * Builds the A1F request for a security's LT_TradePriceByTime data between a start and an end
 * time, under app ID 3 and flow 1. getMsg writes the security number, page, item count, last trade
 * amount and both times as comma separated text, with no interval prefix. getObjectDatas returns
 * one entry keyed only by security number.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TradePriceByTime;

public class A1F extends MessageBase {
	private long securNumber = 0L;
	private int pageNumber = 0;
	private int itemPerPage = 0;
	/**
	 * Written into the message text only; the object data entry never sees it.
	 */
	private long lastTrdAmt = 0L;
	private String startTime = null;
	private String endTime = null;

	public A1F() {
		super();
	    setAppID(3);
	    setMsgType("A1F");
	    setMsgFlow(1);
	}

	public A1F(BaseScreen baseScreen) {
		this();
		setRequester(baseScreen);
	}

	public String getEndTime() {
		return endTime;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public long getLastTrdAmt() {
		return lastTrdAmt;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		// Example: security 1234, page 3, 20 items, last trade amount 500 and times s and e give
		// the app ID character, then A1F1234,3,20,500,s,e.
		msg.append(getSecurNumber()); msg.append(",");
		msg.append(getPageNumber());	msg.append(",");
		msg.append(getItemPerPage()); msg.append(",");
		msg.append(getLastTrdAmt()); msg.append(",");
		msg.append(getStartTime()); msg.append(",");
		msg.append(getEndTime());
		
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	} 

	public ObjectDataBase[] getObjectDatas() {
		// Get ObjectData
		ObjectDataBase[] odlist = new ObjectDataBase[1];		
		LT_TradePriceByTime lpt = new LT_TradePriceByTime();
		// Only the security number is copied; page and item count are not. Request type 'C' or 'x'
		// sets the delete flag.
		lpt.setSecurNumber(getSecurNumber());
		if (getRequestType()=='C' || getRequestType()=='x') lpt.setDeleteFlag(true);
		odlist[0]=lpt;
		return odlist;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String newEndTime) {
		endTime = newEndTime;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setLastTrdAmt(long newLastTrdAmt) {
		lastTrdAmt = newLastTrdAmt;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

	public void setStartTime(String newStartTime) {
		startTime = newStartTime;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
