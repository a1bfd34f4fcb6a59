/*
 * Builds the A29 request for a security's LT_TransactionByTime data, under app ID 3 and flow 1.
 * getMsg writes the security number, page, page amount, previous con and last trade amount as
 * comma separated text, with no interval prefix. getObjectDatas returns one entry keyed by
 * security and page number. Request type 'C' or 'x' flags that entry for deletion.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TransactionByTime;

public class A29 extends MessageBase {

	private long secno = 0L;
	private int page = 0;
	private int pageAmount = 0;
	/**
	 * This field and the last trade amount go into the message text only.
	 */
	private int previousCon = 0;
	private long lastTradeAmount = 0L;
	
	public A29()
	{
		super();
		setAppID(3);
		setMsgType("A29");
		setMsgFlow(1);
	}
	
	public A29(BaseScreen baseScreen)
	{
		this();
		setRequester(baseScreen);
	}
	
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		// Example: secno 1234, page 2, page amount 20, previous con 5 and last trade amount 100
		// give the app ID character, then A291234,2,20,5,100.
		msg.append(getSecno()); msg.append(",");
		msg.append(getPage()); msg.append(",");
		msg.append(getPageAmount()); msg.append(",");
		msg.append(getPreviousCon()); msg.append(",");
		msg.append(getLastTradeAmount());
		
		return msg.toString().getBytes();
	}
	
	
	public MessageBase getMsgData() {
		return null; 
	}
	public ObjectDataBase[] getObjectDatas()
	{
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		LT_TransactionByTime lt = new LT_TransactionByTime();
		lt.setSecurNumber(getSecno());
		lt.setPageNumber(getPage());
		if (getRequestType()=='C' || getRequestType()=='x') {
			lt.setDeleteFlag(true); 
		}
		odlist[0]=lt;
		return odlist;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	public long getSecno() {
		return secno;
	}

	public void setSecno(long secno) {
		this.secno = secno;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageAmount() {
		return pageAmount;
	}

	public void setPageAmount(int pageAmount) {
		this.pageAmount = pageAmount;
	}

	public int getPreviousCon() {
		return previousCon;
	}

	public void setPreviousCon(int previousCon) {
		this.previousCon = previousCon;
	}

	public long getLastTradeAmount() {
		return lastTradeAmount;
	}

	public void setLastTradeAmount(long lastTradeAmount) {
		this.lastTradeAmount = lastTradeAmount;
	}

}
