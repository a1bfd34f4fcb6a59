package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * Request "AT6" for application 31. It is paged by curPage, takes a sort index and a filter, and
 * produces a newline-terminated body.
 */
public class AT6 extends OrderMessageBase {
	private String traderID;
	private String AONo;
	private int curPage;
	private int itemPerPage;
	private char expandFlag;
	/**
	 * Held as an int. The char overload of setSort stores the character's code value, so
	 * setSort('1') stores 49, not 1.
	 */
	private int Sort;
	private String Filter;
	/**
	 * Holds the last encoded message, so each call to getMsg overwrites it.
	 */
	private byte[] msgByte;

	/**
	 * Constructor AT6.
	 */
	public AT6() {
		super();
		
		setAppID(31);
		setMsgType("AT6");
		setMsgFlow(1);
	}

	/**
	 * Constructor AT6.
	 * @param msgFromSvr
	 */
	public AT6(String msgFromSvr) {
		// Builds the message from server text, so no app ID or type is set here.
		super(msgFromSvr);
	}
	
	public AT6(BaseScreen req) {
		this();
		setRequester(req);
	}
	/*
	 * @see MessageBase#equals(MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		// Matches an RT6 reply by current page only.
		if (msgToMatch != null && msgToMatch instanceof RT6)
			return (getCurPage() == ((RT6) msgToMatch).getCurPage());
		return false;
	}
	
	/**
	 * Returns the aONo.
	 * @return String
	 */
	public String getAONo() {
		return AONo;
	}

	/**
	 * Returns the curPage.
	 * @return int
	 */
	public int getCurPage() {
		return curPage;
	}

	/**
	 * Returns the expandFlag.
	 * @return char
	 */
	public char getExpandFlag() {
		return expandFlag;
	}

	/**
	 * Returns the filter.
	 * @return String
	 */
	public String getFilter() {
		return Filter;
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

		sb.append((char) getAsciiAppID());
		sb.append(getMsgType());
		sb.append(getCurPage());
		sb.append(",");
		sb.append(getItemPerPage());
		sb.append(",");
		sb.append(getAONo());
		sb.append(",");
		sb.append(getExpandFlag());
		sb.append(",");
		sb.append(getTraderID());
		sb.append(",");
		// The sort is sent one higher than stored. For example, a stored 0 is sent as "1".
		sb.append(getSort()+1);
		sb.append(",");
		// Only the filter is followed by a newline, which marks the end of the message. A null
		// filter is sent as "null\n".
		sb.append(getFilter()+"\n");

		// shift characters above 3424 down into the single-byte range
		msgByte=new byte[sb.length()];
		// Each char becomes exactly one byte, so the array length equals the buffer length.
		for (int i=0;i<sb.length();i++){
			int cc = sb.charAt(i);
			if (cc>3424)
				cc=cc-3424;
			// The cast keeps only the low 8 bits. For example, a char 3425 becomes 1 after the
			// shift, while 300 without the shift becomes 44.
			msgByte[i]=(byte)(cc);
		}
		
		return msgByte;
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		RT6 ret = new RT6();

		ret.setCurPage(getCurPage());

		return ret;
	}

	/*
	 * @see fws.ifisd.base.OrderMessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the sort.
	 * @return int
	 */
	public int getSort() {
		return Sort;
	}

	/**
	 * Returns the traderID.
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Sets the aONo.
	 * @param AONo The aONo to set
	 */
	public void setAONo(String AONo) {
		this.AONo = AONo;
	}

	/**
	 * Sets the curPage.
	 * @param curPage The curPage to set
	 */
	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	/**
	 * Sets the expandFlag.
	 * @param expandFlag The expandFlag to set
	 */
	public void setExpandFlag(char expandFlag) {
		this.expandFlag = expandFlag;
	}

	/**
	 * Sets the filter.
	 * @param filter The filter to set
	 */
	public void setFilter(String filter) {
		Filter = filter;
	}

	/**
	 * Sets the itemPerPage.
	 * @param itemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	public void setSort(char sort) {
		Sort = sort;
	}
	
	public void setSort(int sort) {
		Sort = sort;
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
