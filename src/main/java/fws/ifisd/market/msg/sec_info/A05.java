/*
 * Requests one page of the top-gainer list. getMsg sends the page number, the items per page and
 * the instrument class ID. getObjectDatas returns a single TopGainLossAll that carries the page
 * number and the type "A05". Setting that type is what separates this data object from the one the
 * top-loser request builds.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.TopGainLossAll;

/**
 * Top gainer
 */
public class A05 extends MessageBase {
  private int itemPerPage = 0;
  private int pageNumber = 0;
  private String instClassID;

	public A05() {
		setAppID(3);
		setMsgType("A05");
		this.setMsgFlow(1);
	}

	public A05(BaseScreen screen) {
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
	 * Example, without request type 'F': page 1, 20 items and class "X" give the app ID character
	 * plus "A051,20,X". An unset class ID is appended as the text "null" by StringBuffer.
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
	 * Only the page number and message type reach the data object; the items per page and class ID
	 * appear in the request bytes only. The delete flag is set for request types 'C' and 'x'.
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
