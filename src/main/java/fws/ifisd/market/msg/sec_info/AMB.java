/*
 * Builds a paged request whose reply is mapped onto a MostStocksActiveAll object. It has the same
 * layout as AMA but without the req_BuyShare field. Set page number, items per page and class ID
 * before getMsg, and use getObjectDatas to get the single data object that carries the same page
 * number.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MostStocksActiveAll;




	
public class AMB extends MessageBase
{
	private int pageNumber = 0 ;
	private int itemPerPage = 0;
	private String instClassID ;
		
	
	public AMB(){
		super();
		this.setAppID(3);
		this.setMsgType("AMB");
		this.setMsgFlow(1);
	}
	
	public AMB(BaseScreen requester){
		this();
		this.setRequester(requester);
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)this.getAsciiAppID());
		msg.append(this.getMsgType());
		// An 'F' request type inserts the interval time as the first field, ahead of the page
		// number.
		if(this.getRequestType() == 'F'){
			msg.append(this.getIntervalTime()).append(",");
		}

		msg.append(this.getPageNumber()).append(",");
		msg.append(this.getItemPerPage()).append(",");
		// For page 2, 10 items and class "B", the body is "2,10,B"; a null class ID is written as
		// "null".
		msg.append(this.getInstClassID());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		MostStocksActiveAll mostAll = new MostStocksActiveAll();
		mostAll.setPageNumber(this.getPageNumber());
		// Requests of type 'C' or 'x' mark the data object for deletion instead of for filling.
		if (this.getRequestType() == 'C' 
				|| this.getRequestType() == 'x') {
			mostAll.setDeleteFlag(true);
		}
		
		odlist[0] = mostAll;
		return odlist;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	public String getInstClassID() {
		return instClassID;
	}

	public void setInstClassID(String instClassID) {
		this.instClassID = instClassID;
	}

}
