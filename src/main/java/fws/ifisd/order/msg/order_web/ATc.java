package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * Request "ATc" for application 31. It is ATb plus paging through curPage and itemPerPage, and it
 * is matched to an RTc reply by account only.
 */
public class ATc extends OrderMessageBase {
	private String accID;
	/**
	 * Uses the same account type codes as ATb: '3' general, '8' the named credit type, '9' custom
	 * group.
	 */
	private char accType; //3:一般 , 8:神州信, 9:自訂群組
	private String traderID;
	private int curPage;
	private int itemPerPage;

	public ATc() {
		super();
		setAppID(31);
		setMsgType("ATc");
		setMsgFlow(1);
	}

	public ATc(String msgFromServer) {
		super(msgFromServer);
	}
	
	public ATc(BaseScreen req) {
		this();
		setRequester(req);
	}

	/*
	 * @see MessageBase#equals(MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		if (msgToMatch != null && msgToMatch instanceof RTc)
			return (Compare.equals(this.getAccID(),((RTc)msgToMatch).getAccID()));
		return false;
	}

	/**
	 * Returns the accID.
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * Returns the accType.
	 * @return char
	 */
	public char getAccType() {
		return accType;
	}

	/**
	 * Returns the curPage.
	 * @return int
	 */
	public int getCurPage() {
		return curPage;
	}

	/**
	 * Returns the itemPerPage.
	 * @return int
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer sb = new StringBuffer();
		sb.append((char)getAsciiAppID());	
		sb.append(getMsgType());
		// Field order is account (width 10), type, trader, page, items per page. Paging values are
		// plain decimal.
		sb.append(KnFormat.toString(getAccID(), 10 ));
		sb.append(",");
		sb.append(getAccType());
		sb.append(",");
		sb.append(getTraderID());
		sb.append(",");
		sb.append(getCurPage());
		sb.append(",");
		// The last field has no trailing separator.
		sb.append(getItemPerPage());		
		return sb.toString().getBytes();
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		RTc ret = new RTc();
		// The page is not copied into the reply template because matching uses only the account.
		ret.setAccID(getAccID());
		return ret;
	}
	
	/*
	 * @see fws.ifisd.base.OrderMessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the traderID.
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Sets the accID.
	 * @param accID The accID to set
	 */
	public void setAccID(String accID) {
		this.accID = accID;
	}

	/**
	 * Sets the accType.
	 * @param accType The accType to set
	 */
	public void setAccType(char accType) {
		this.accType = accType;
	}

	/**
	 * Sets the curPage.
	 * @param curPage The curPage to set
	 */
	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	/**
	 * Sets the itemPerPage.
	 * @param itemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	/**
	 * Sets the traderID.
	 * @param traderID The traderID to set
	 */
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see fws.ifisd.base.OrderMessageBase#updateObjectData(ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
