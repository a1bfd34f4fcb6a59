package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * Request type "A_1". It sends a customer ID and a stock symbol, each formatted by KnFormat to a
 * fixed width.
 */
public class A_1 extends OrderMessageBase {
	private String custID;
	private String stockSymbol;

	public A_1() {
		setAppID(31);
		setMsgType("A_1");
		setMsgFlow(1);
	}

	public A_1(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	/**
	 * Returns the custID.
	 * 
	 * @return String
	 */
	public String getCustID() {
		return custID;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// The customer ID uses width 10 and the symbol width 8, so the receiver can read fixed
		// positions. Both fields start as null here, so set them before calling getMsg.
		msg.append(KnFormat.toString(getCustID(), 10));
		msg.append(",");
		msg.append(KnFormat.toString(getStockSymbol(), 8));
		// Only the app ID, the type and the two fields are sent; there is no section flag.
		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return new R_1();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the stockSymbol.
	 * 
	 * @return String
	 */
	public String getStockSymbol() {
		return stockSymbol;
	}

	/**
	 * Sets the custID.
	 * 
	 * @param newCustID The custID to set
	 */
	public void setCustID(String newCustID) {
		custID = newCustID;
	}

	/**
	 * Sets the stockSymbol.
	 * 
	 * @param newStockSymbol The stockSymbol to set
	 */
	public void setStockSymbol(String newStockSymbol) {
		stockSymbol = newStockSymbol;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateObjectData(fws.ifisd.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
