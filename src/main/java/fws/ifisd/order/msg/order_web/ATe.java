/*
 * Builds the request text for a paged query keyed by trader, underlying number and product group,
 * and pairs it with an RTe for matching. getMsg writes the app id as one character, the message
 * type, then page, items per page, trader ID, underlying index and product group separated by
 * commas, and encodes the result with the platform default charset. getMsgData and equals both use
 * only the page number, so a request and the RTe it creates match as long as RTe keeps the page it
 * is given.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/** 證券商商品權證連動標的物限制流水報價申報與查詢 */
public class ATe extends OrderMessageBase {
	private int page;
	private int itemPerPage;
	private String traderID; //證券商代碼
	private long UnderlyingIndex; //流水號碼
	private char ProductGroup; //商品群組

	public ATe() {
		setAppID(31);
		setMsgType("ATe");
		setMsgFlow(1);
	}
	public ATe(String msg) {
		super(msg);
	}
	public ATe(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTe))
			return false;
		return (this.getPage() == ((RTe) msg).getPage());
	}
	public int getItemPerPage() {
		return itemPerPage;
	}
	/**
	 * Example: page 2, 20 per page, trader "T", index 5 and group 'A' give the body "2,20,T,5,A"
	 * after the app id and type; a trader ID never set is written as the text "null".
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();

		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getUnderlyingIndex());
		msg.append(",");
		msg.append(getProductGroup());

		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		RTe rte = new RTe();
		rte.setPage(getPage());
		return rte;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public int getPage() {
		return page;
	}
	public char getProductGroup() {
		return ProductGroup;
	}
	public String getTraderID() {
		return traderID;
	}
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	public void setPage(int newPage) {
		page = newPage;
	}
	public void setProductGroup(char newProductGroup) {
		ProductGroup = newProductGroup;
	}
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
