/*
 * Requests a page of advertisements. getMsg sends the security number, the page number and the
 * items per page after the header. getObjectDatas returns one AdvertisementAll carrying only the
 * page number. The delete flag is set when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.AdvertisementAll;

/**
 * Advertisement
 */
public class A19 extends MessageBase {        
  private int pageNumber = 0;
  private int itemPerPage = 0;
  /**
   * Has no initialiser, so an unset value defaults to 0 and is sent as "0".
   */
  private long secureNumber;

	public A19() {
		setAppID(3);
		setMsgType("A19");
		this.setMsgFlow(1);
	}

	public A19(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * The order is security, then page, then items per page. Security 9, page 1 and 5 items give
	 * the app ID character plus "A199,1,5", or an interval time and comma after "A19" when the
	 * request type is 'F'.
	 */
	public byte[] getMsg(){
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
        msg.append(this.getMsgType());
        if(this.getRequestType() == 'F'){
        	msg.append(this.getIntervalTime());
        	msg.append(",");
        }        
		msg.append(this.getSecureNumber());
		msg.append(",");
		msg.append(this.getPageNumber());
		msg.append(",");
		msg.append(this.getItemPerPage());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData(){      
		return null;
	}

	/**
	 * The security number and item count appear only in the request bytes; the data record is
	 * keyed by page alone.
	 */
	public ObjectDataBase[] getObjectDatas(){
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		AdvertisementAll adverAll = new AdvertisementAll();                
		adverAll.setPageNumber(this.getPageNumber());
		if(this.getRequestType() ==  'C' || this.getRequestType() ==  'x'){
		adverAll.setDeleteFlag(true);                      
		}
		odlist[0] = adverAll;
		return odlist;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public long getSecureNumber() {
		return secureNumber;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setSecureNumber(long newSecureNumber) {
		secureNumber = newSecureNumber;
	}        

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
