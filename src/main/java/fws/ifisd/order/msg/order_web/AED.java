/*
 * Builds the AED request for one tender: trader, tender number, page and items per page, separated
 * by commas after the app id and message type. getMsgData returns a RED carrying the tender
 * number, and equals accepts only a RED with that same number, so the tender number is the key
 * that pairs the two.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class AED extends OrderMessageBase {
	private int tenderNo;
	private int itemPerPage;
	private int page;
	/**
	 * There is no default; if setTrader is never called, getMsg writes the text "null" as the
	 * first field.
	 */
	private String trader;

	public AED() {
		super();
		setAppID(31);
		setMsgType("AED");
		setMsgFlow(1);
	}

	public AED(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	@Override
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RED) {
			// This is a plain int comparison; the trader, page and page size play no part, so any
			// two requests for the same tender match the same RED.
			return getTenderNo() == ((RED) msg).getTenderNo();
		} else {
			return false;
		}
	}
	
	public int getItemPerPage() {
	
		return itemPerPage;
	}

	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getTrader());
		msg.append(",");
		msg.append(getTenderNo());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		return msg.toString().getBytes();
	}

	@Override
	public MessageBase getMsgData() {
		RED rm = new RED();
		rm.setTenderNo(getTenderNo());
		return rm;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getTenderNo() {
		return tenderNo;
	}

	public int getPage() {
		return page;
	}

	public String getTrader() {
		return trader;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setTenderNo(int newTenderNo) {
		tenderNo = newTenderNo;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setTrader(String newTrader) {
		trader = newTrader;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
