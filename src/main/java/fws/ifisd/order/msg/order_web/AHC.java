/*
 * Builds the AHC request of trader id, order number, page and page size, separated by commas after
 * the app id and message type. getMsgData returns an empty RHC and equals accepts any RHC, so the
 * reply is not tied to a particular order or trader.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class AHC extends OrderMessageBase {
	
	/**
	 * There is no default, and an unset trader id is written as "null"; orderNo, page and pageSize
	 * default to 0.
	 */
	private String traderID;
	private long orderNo;
	private int page;
	private int pageSize;
	
	/**
	 * Constructor for AHC.
	 */
	public AHC() {
		super();
		setAppID(31);
		setMsgType("AHC");
		setMsgFlow(1);
	}
	public AHC(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	@Override
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RHC){
			// Any RHC matches, whatever it holds; only null or a message that is not an RHC gives
			// false.
			return true;
		} else {
			return false;	
		}
	}
	@Override
	public byte[] getMsg() {
			StringBuffer msg = new StringBuffer();
			msg.append((char) getAsciiAppID());
			msg.append(getMsgType());
			msg.append(getTraderID());
			msg.append(",");
			msg.append(getOrderNo());
			msg.append(",");			
			msg.append(getPage());
			msg.append(",");
			msg.append(getPageSize());
			return msg.toString().getBytes();		
	}
	@Override
	public MessageBase getMsgData() {
		return new RHC();
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public String getTraderID() {
		return traderID;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setTraderID(String string) {
		traderID = string;
	}

	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setPageSize(int newPageSize) {
		pageSize = newPageSize;
	}

}
