package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * Request type "A_6". It sends account, trader, page, items per page and output flag.
 */
public class A_6 extends OrderMessageBase {
	private String accountID;
	private String traderID;
	private int page;
	private int ItemPerPage;
	private char OutputFlag;

	public A_6() {
		setAppID(31);
		setMsgType("A_6");
		setMsgFlow(1);
	}

	public A_6(BaseScreen requester) {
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
	 * Returns the accountID.
	 * 
	 * @return String
	 */
	public String getAccountID() {
		return accountID;
	}

	/**
	 * Returns the itemPerPage.
	 * 
	 * @return int
	 */
	public int getItemPerPage() {
		return ItemPerPage;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// The account uses width 10 and the trader width 4, matching A_3. Page and item count are
		// unpadded decimals. Example: "...,T001,1,50,S".
		msg.append(KnFormat.toString(getAccountID(), 10));
		msg.append(",");
		msg.append(KnFormat.toString(getTraderID(), 4));
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getOutputFlag());
		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		// The reply is parsed as R_6, and the page is not copied into it, unlike A_2 and A_8.
		return new R_6();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the outputFlag.
	 * 
	 * @return char
	 */
	public char getOutputFlag() {
		return OutputFlag;
	}

	/**
	 * Returns the page.
	 * 
	 * @return int
	 */
	public int getPage() {
		return page;
	}

	/**
	 * Returns the traderID.
	 * 
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Sets the accountID.
	 * 
	 * @param newAccountID The accountID to set
	 */
	public void setAccountID(String newAccountID) {
		accountID = newAccountID;
	}

	/**
	 * Sets the itemPerPage.
	 * 
	 * @param newItemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int newItemPerPage) {
		ItemPerPage = newItemPerPage;
	}

	/**
	 * Sets the outputFlag.
	 * 
	 * @param newOutputFlag The outputFlag to set
	 */
	public void setOutputFlag(char newOutputFlag) {
		OutputFlag = newOutputFlag;
	}

	/**
	 * Sets the page.
	 * 
	 * @param newPage The page to set
	 */
	public void setPage(int newPage) {
		page = newPage;
	}

	/**
	 * Sets the traderID.
	 * 
	 * @param newTraderID The traderID to set
	 */
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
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
