package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * Request message with application ID 31 and type "AT3". It serializes trader, view type,
 * underlying index and the two position limits into one comma-separated line, and it is paired
 * with an RT3 reply.
 */
public class AT3 extends OrderMessageBase {
    private String TraderID;
	private char ViewType;
	private long UnderlyingIndex;
	private long PerMonthPosLimit;
	private long AllMonthPosLimit;
	
	/**
	 * The no-argument constructor fixes the header values that getMsg writes, so every AT3 built
	 * this way starts with the same ID and type.
	 */
	public AT3() {
		super();
		setAppID(31);
		setMsgType("AT3");
		setMsgFlow(1);
	}
	
	public AT3(BaseScreen req) {
		this();
		setRequester(req);
	}
/**
 * Constructor AT3.
 * @param msgFromServer
 */
public AT3(String msgFromServer) {
	// Builds the message from text received from the server, so the header setters of the
	// no-argument constructor are not run here.
	super(msgFromServer);
}
	/*
	 * @see MessageBase#equals(MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		// Any RT3 counts as a match whatever its contents, so only one AT3 reply type can be told
		// apart.
		if (msgToMatch != null && msgToMatch instanceof RT3)
			return true;
		return false;
	}
	/**
	 * Returns the allMonthPosLimit.
	 * @return long
	 */
	public long getAllMonthPosLimit() {
		return AllMonthPosLimit;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {

		StringBuffer sb = new StringBuffer();

		// The app ID goes out as a single character, followed directly by the three-letter type
		// with no separator.
		sb.append((char) getAsciiAppID());
		sb.append(getMsgType());
		// A null trader ID is appended as the text "null" by StringBuffer.
		sb.append(getTraderID());
		sb.append(",");
		sb.append(getViewType());
		sb.append(",");
		// Longs are written in plain decimal with no padding. For example, 0 becomes "0" and the
		// fields stay comma-separated, such as "0,0".
		sb.append(getUnderlyingIndex());
		sb.append(",");
		sb.append(getPerMonthPosLimit());
		sb.append(",");
		sb.append(getAllMonthPosLimit());

		// Uses the platform default charset, so non-ASCII trader IDs may encode differently on
		// different hosts.
		return sb.toString().getBytes();
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return new RT3();
	}

	/**
	 * @see fws.ifisd.base.OrderMessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the perMonthPosLimit.
	 * @return long
	 */
	public long getPerMonthPosLimit() {
		return PerMonthPosLimit;
	}

	/**
	 * Returns the traderID.
	 * @return String
	 */
	public String getTraderID() {
		return TraderID;
	}

	/**
	 * Returns the underlyingIndex.
	 * @return long
	 */
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}

	/**
	 * Returns the viewType.
	 * @return char
	 */
	public char getViewType() {
		return ViewType;
	}

	/**
	 * Sets the allMonthPosLimit.
	 * @param allMonthPosLimit The allMonthPosLimit to set
	 */
	public void setAllMonthPosLimit(long allMonthPosLimit) {
		AllMonthPosLimit = allMonthPosLimit;
	}

	/**
	 * Sets the perMonthPosLimit.
	 * @param perMonthPosLimit The perMonthPosLimit to set
	 */
	public void setPerMonthPosLimit(long perMonthPosLimit) {
		PerMonthPosLimit = perMonthPosLimit;
	}

	/**
	 * Sets the traderID.
	 * @param traderID The traderID to set
	 */
	public void setTraderID(String traderID) {
		TraderID = traderID;
	}

	/**
	 * Sets the underlyingIndex.
	 * @param underlyingIndex The underlyingIndex to set
	 */
	public void setUnderlyingIndex(long underlyingIndex) {
		UnderlyingIndex = underlyingIndex;
	}

	/**
	 * Sets the viewType.
	 * @param viewType The viewType to set
	 */
	public void setViewType(char viewType) {
		ViewType = viewType;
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
