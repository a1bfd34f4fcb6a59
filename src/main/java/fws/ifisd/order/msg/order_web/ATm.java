/*
 * Builds the request text for a paged, sorted query filtered by trader, side and instrument class,
 * and pairs it with an RTm for matching. getMsg writes the app id as one character and the message
 * type, then seven comma-separated fields, and encodes them with the platform default charset.
 * getMsgData copies only the instrument class into a new RTm, and equals compares that class with
 * surrounding spaces trimmed and letter case ignored.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/** 股價青黃燈資料查詢 */
public class ATm extends OrderMessageBase {
	private int curPage;
	private int itemPerPage;
	private String traderID; //證券商代碼，主控台查詢時此值為空白
	/**
	 * Starts at 1, so unless setSort is called the sort field is sent as 1.
	 */
	private long sort = 1;//排序(1:正排, 2:反排)
	private char side; //買賣別(B:買進委託, S:賣出委託)-空白為不分買賣
	private boolean traderspc;//是否進行證券商權限查詢(true:進行，false:不進行)
	private String instClassID; //商品類別

	public ATm() {
		setAppID(31);
		setMsgType("ATm");
		setMsgFlow(1);
	}
	public ATm(String msg) {
		super(msg);
	}

	public ATm(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	/**
	 * Both instrument class values must be non-null, because each is trimmed before the
	 * comparison.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTm))
			return false;
		return getInstClassID().trim().equalsIgnoreCase(((RTm) msg).getInstClassID().trim());
	}
	/** 目前頁數 */
	public int getCurPage() {
		return curPage;
	}
	public String getInstClassID() {
		return instClassID;
	}
	/** 每頁筆數 */
	public int getItemPerPage() {
		return itemPerPage;
	}
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();

		msg.append((char)getAsciiAppID());	//app id
		msg.append(getMsgType());			//message type
		msg.append(getCurPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getTraderID());			//證券商代碼
		msg.append(",");
		msg.append(getSort());				//排序(1:正排, 2:反排)
		msg.append(",");
		msg.append(getSide());				//買賣別
		msg.append(",");
		// The boolean is sent as one digit; example: page 1, 10 per page, trader "T", sort 1, side
		// 'B', permission check on and class "C" give "1,10,T,1,B,1,C".
		if (isTraderspc()) {
			msg.append('1');
		} else {
			msg.append('0');
		}
		msg.append(",");
		msg.append(getInstClassID());
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		RTm rtm = new RTm();
		rtm.setInstClassID(getInstClassID());
		return rtm;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public char getSide() {
		return side;
	}
	public long getSort() {
		return sort;
	}
	public String getTraderID() {
		return traderID;
	}
	public boolean isTraderspc() {
		return traderspc;
	}
	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}
	public void setInstClassID(String newInstClassID) {
		instClassID = newInstClassID;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	public void setSort(long newSort) {
		sort = newSort;
	}
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}
	public void setTraderspc(boolean newTraderspc) {
		traderspc = newTraderspc;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
