/*
 * Requests one page of the top-loser list. The layout matches the top-gainer request: page number,
 * items per page and class ID. getObjectDatas builds the same TopGainLossAll type, tagged with
 * "A06" and the page number. The delete flag is set when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.TopGainLossAll;

/**
 * Top Loser
 */
public class A06 extends MessageBase {
  private int itemPerPage = 0;
  private int pageNumber = 0;
  private String instClassID;

	public A06() {
		setAppID(3);
		setMsgType("A06");
		this.setMsgFlow(1);
	}

	public A06(BaseScreen screen) {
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
	 * Page 2, 10 items and class "X" serialise as the app ID character plus "A062,10,X", unless
	 * request type 'F' adds the interval time and a comma before the page. A null class ID becomes
	 * the text "null".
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
	 * The message type distinguishes this record from the gainer list's, since both use the same
	 * data class.
	 */
	public ObjectDataBase[] getObjectDatas(){
		ObjectDataBase[] odlist = new ObjectDataBase[1];

		TopGainLossAll topAll = new TopGainLossAll();
		topAll.setPageNumber(this.getPageNumber());
		topAll.setMesgType(this.getMsgType());
		if(this.getRequestType() ==  'C' || this.getRequestType() ==  'x'){
			topAll.setDeleteFlag(true);
		}
		odlist[0] = topAll;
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
