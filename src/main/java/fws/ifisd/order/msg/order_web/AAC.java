/*
 * Builds the AAC request text: the app id character and message type, then trader id, formatted
 * instrument symbol, page, items per page and expand flag, separated by commas. equals never
 * matches any message, and getMsgData hands back an empty RAC.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/** 
 *  Class เป็นการกำหนดค่าตำแหน่ง ของ Byte ที่ส่งออกไป สำหรับ Message ชื่อ AAC หมายถึง Message ของ Room Active
 */
public class AAC extends OrderMessageBase {
	private char expandFlag;
	private int itemPerPage = 0;
	private int page = 0;
	private String instsSymbol;
	/**
	 * There is no default; getMsg appends the trader id without formatting, so an unset one is
	 * written as the text "null".
	 */
	private String TraderID;

	/** Constructor เปลี่ยนค่า Msg Flow ,Msg Type , App ID
	 */
	public AAC() {
		super();
		setAppID(31);
		setMsgType("AAC");
		setMsgFlow(1);
	}

	/** Constructor เป็นการกำหนด sender ของ Message แต่ละชุดที่ส่งไป
	 *  @param requester
	 */
	public AAC(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	@Override
	public boolean equals(MessageBase msg) {
		return false;
	}

	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getTraderID());
		msg.append(",");
		// Only the symbol goes through KnFormat.toString, with the argument 20; the trader id
		// before it is sent as stored.
		msg.append(KnFormat.toString(getInstsSymbol(), 20));
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getExpandFlag());
		return msg.toString().getBytes();
	}

	@Override
	public MessageBase getMsgData() {
		// Returns a fresh RAC; no field of this request is copied into it.
		return new RAC();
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

	public char getExpandFlag() {
		return expandFlag;
	}

	public void setExpandFlag(char newExpandFlag) {
		expandFlag = newExpandFlag;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public String getInstsSymbol() {
		return instsSymbol;
	}

	public void setInstsSymbol(String newInstsSymbol) {
		instsSymbol = newInstsSymbol;
	}

	public String getTraderID() {
		return TraderID;
	}

	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
	}

}
