/*
 * Builds a paged request whose reply is mapped onto a MostStocksActiveAll object. The caller sets
 * page number, items per page, req_BuyShare and class ID before getMsg, which writes them in that
 * order after the header. getObjectDatas returns one MostStocksActiveAll that carries the same
 * page number and is flagged for deletion when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MostStocksActiveAll;

public class AMA extends MessageBase {
	private int itemPerPage = 0;
	private int pageNumber = 0;
	/**
	 * Sent as is in the third body field, and defaults to 1 when never set.
	 */
	private int req_BuyShare = 1;
	private String instClassID;


	public AMA() {
		super();
		this.setAppID(3);
		this.setMsgType("AMA");
		this.setMsgFlow(1);
	}

	public AMA(BaseScreen requester) {
		this();
		this.setRequester(requester);
	}
	

	public String getInstClassID() {
		return instClassID;
	}


	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		// The header is the app ID as one character plus the message type; an 'F' request type
		// puts the interval time first.
		msg.append((char)this.getAsciiAppID());
		msg.append(this.getMsgType());
		if(this.getRequestType() == 'F'){
			msg.append(this.getIntervalTime()).append(",");
		}

		msg.append(this.getPageNumber()).append(",");
		msg.append(this.getItemPerPage()).append(",");
		// For page 1, 20 items, the default req_BuyShare and class "A", the body is "1,20,1,A"; a
		// null class ID is written as the text "null".
		msg.append(this.req_BuyShare).append(",");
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
		if (this.getRequestType() == 'C' 
				|| this.getRequestType() == 'x') {
			mostAll.setDeleteFlag(true);
		}
		
		odlist[0] = mostAll;
		return odlist;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	
	
	public int getReq_BuyShare() {
		return req_BuyShare;
	}

	public void setInstClassID(String newInstClassID) {
		this.instClassID = newInstClassID;
	}


	public void setItemPerPage(int newItemPerPage) {
		this.itemPerPage = newItemPerPage;
	}


	public void setPageNumber(int newPageNumber) {
		this.pageNumber = newPageNumber;
	}
	
	
	


	
	public void setReq_BuyShare(int req_BuyShare) {
		this.req_BuyShare = req_BuyShare;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
