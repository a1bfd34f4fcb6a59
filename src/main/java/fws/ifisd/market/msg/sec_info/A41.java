/*
 * Builds the A41 request for a page of MostStocksActiveAll data within an instrument class, under
 * app ID 3 and flow 1. getMsg writes the page number, item count and class ID as comma separated
 * text, with an interval prefix for request type 'F'. getObjectDatas returns one entry keyed only
 * by page number.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MostStocksActiveAll;

public class A41 extends MessageBase {
	private int itemPerPage = 0;
	private int pageNumber = 0;
	/**
	 * Stays null until set, and StringBuffer then writes the text null as the last field.
	 */
	private String instClassID;

	public A41() {
		super();
	    setAppID(3);
	    setMsgType("A41");
	    setMsgFlow(1);
	}

	public A41(BaseScreen baseScreen) {
		this();
		setRequester(baseScreen);
	}

	public String getInstClassID() {
		return instClassID;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType()=='F') {
			msg.append(getIntervalTime()); msg.append(",");
		}		
		msg.append(getPageNumber());    msg.append(",");
		msg.append(getItemPerPage());   msg.append(",");
		msg.append(getInstClassID());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {	
		return null;
	} 

	public ObjectDataBase[] getObjectDatas() {
		// Get ObjectData
		ObjectDataBase[] odlist = new ObjectDataBase[1];		
		// Item count and class ID are not copied to the entry. Request type 'C' or 'x' sets the
		// delete flag.
		MostStocksActiveAll mostAll = new MostStocksActiveAll();
		mostAll.setPageNumber(getPageNumber());
		if (getRequestType()=='C' || getRequestType()=='x') mostAll.setDeleteFlag(true);
		odlist[0]=mostAll;
		return odlist;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setInstClassID(String newInstClassID) {
		instClassID = newInstClassID;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
