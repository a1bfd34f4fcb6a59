/*
 * Builds a short fixed-layout record holding a trader id and an order number, both as text, after
 * the app id and the type Ort. Set both fields, then call getMsg. The screen constructor adds only
 * the requester.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.utils.KnFormat;

public class Ort extends fws.ifisd.base.OrderMessageBase {
	private String TraderID;
	private String OrderNo;


	public Ort() { 
	super();
	setAppID(31);
	setMsgType("Ort");
	setMsgFlow(5);      
	}


	public Ort(fws.ifisd.base.BaseScreen requester) {
	this();
	setRequester(requester);
	}


	public Ort(String msg) {
	super(msg);
	}

	public boolean equals(fws.ifisd.base.MessageBase msg) {
		return false;
	}

	/**
	 * Requested widths give 16 characters: one for the app id, three for Ort, four for the trader
	 * and eight for the order number, which is a String here rather than a long.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getTraderID(),4));
		msg.append(KnFormat.toString(getOrderNo(),8));	
	return msg.toString().getBytes();
	}

	public fws.ifisd.base.MessageBase getMsgData() {
		return null;
	}

	public fws.ifisd.base.ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getOrderNo() {
	return OrderNo;
	}

	public String getTraderID() {
	return TraderID;
	}	

	public void setOrderNo(String newOrderNo) {
	OrderNo = newOrderNo;
	}		

	public void setTraderID(String newTraderID) {
	TraderID = newTraderID;
	}	

	public Object[] updateBroadCast() {
	return null;
	}

	public boolean updateObjectData(fws.ifisd.base.ObjectDataBase toObjectData) {
	return false;
	}	
}
