/*
 * Builds a paged request with the same layout as APG but the type "APL", and its reply is mapped
 * onto a TopGainLossAll object. Page number, items per page and class ID must be set before getMsg
 * writes them after the header. getObjectDatas returns one TopGainLossAll with this page number
 * and the type "APL", flagged for deletion for request types 'C' and 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.TopGainLossAll;


	
	
	
public class APL extends MessageBase {
	private int pageNumber = 0 ;
	private int itemPerPage = 0;
    private String instClassID;
	

	
	public APL(){
		super();
		this.setAppID(3);
		this.setMsgType("APL");
		this.setMsgFlow(1);
	}
	
	public APL(BaseScreen requester){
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
		msg.append((char)this.getAsciiAppID());
		msg.append(this.getMsgType());
		// An 'F' request type adds the interval time as the first body field.
		if(this.getRequestType() == 'F'){
			msg.append(this.getIntervalTime()).append(",");
		}

		msg.append(this.getPageNumber()).append(",");
		msg.append(this.getItemPerPage()).append(",");
		// For page 3, 25 items and class "D", the body is "3,25,D"; a null class ID becomes
		// "null".
		msg.append(this.getInstClassID());
		return msg.toString().getBytes();

	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		TopGainLossAll topAll = new TopGainLossAll();
		topAll.setPageNumber(this.getPageNumber());
		topAll.setMesgType(this.getMsgType());
		if (this.getRequestType() == 'C' 
				|| this.getRequestType() == 'x') {
			topAll.setDeleteFlag(true);
		}
				
		odlist[0] = topAll;
		return odlist;
	}

	public int getPageNumber() {
		return pageNumber;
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
	
	
	

	
	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
