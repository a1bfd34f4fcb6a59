/*
 * Builds the A18 ranking request with the same layout and data object as the A17 request. getMsg
 * sends the page, items per page and class ID after the header. getObjectDatas returns one
 * MostStocksActiveAll keyed only by page number. The delete flag is set for request types 'C' and
 * 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MostStocksActiveAll;

/**
 * Top turn over
 */
public class A18 extends MessageBase {
  private int itemPerPage = 0;
  private int pageNumber = 0;
  private String instClassID;

	public A18() {
		setAppID(3);
		setMsgType("A18");
		this.setMsgFlow(1);
	}

	public A18(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	public String getInstClassID() {
		return instClassID;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * Page 3, 10 items and class "Y" serialise as the app ID character plus "A183,10,Y". The 'F'
	 * interval prefix goes before the page number.
	 */
	public byte[] getMsg(){
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
        msg.append(this.getMsgType());
        if(this.getRequestType() == 'F'){
        	msg.append(this.getIntervalTime());
        	msg.append(",");
        }       
        msg.append(this.getPageNumber());
		msg.append(",");
		msg.append(this.getItemPerPage());
		msg.append(",");
		msg.append(this.getInstClassID());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData(){
		return null;
	}

	/**
	 * The type "A18" is not passed on, so this record differs from the A17 one only when the page
	 * numbers differ.
	 */
	public ObjectDataBase[] getObjectDatas(){
		ObjectDataBase[] odlist = new ObjectDataBase[1];

		MostStocksActiveAll mostAll = new MostStocksActiveAll();
		mostAll.setPageNumber(this.getPageNumber());
		if(this.getRequestType() ==  'C' || this.getRequestType() ==  'x'){
			mostAll.setDeleteFlag(true);
		}
		odlist[0] = mostAll;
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
