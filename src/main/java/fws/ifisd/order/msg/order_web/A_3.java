package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * 登錄交易session。
 */

public class A_3 extends OrderMessageBase {
	/**
	 * Both IDs are public and start as null. They are passed to KnFormat as they are.
	 */
	public String accountID;
	public String traderID;

	/**
	 * 查詢申請KEY(default:A)
	 */
	public char sessionFlag = 'A';

	public A_3() {
		setAppID(31);
		setMsgType("A_3");
		setMsgFlow(1);
	}

	public A_3(BaseScreen requester) {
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

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// The account ID is padded to width 10 and the trader ID to width 4. The receiver reads
		// these widths, so they must not change without it.
		msg.append(KnFormat.toString(getAccountID(), 10));
		msg.append(",");
		msg.append(KnFormat.toString(getTraderID(), 4));
		msg.append(",");
		msg.append(getsessionFlag());
		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		// The reply is parsed as R_3.
		return new R_3();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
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
	 * Sets the traderID.
	 * 
	 * @param newTraderID The traderID to set
	 */
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	/**
	 * Sets the sessionFlag.
	 * 
	 * @param newsessionFlag The sessionFlag to set
	 */
	public void setsessionFlag(char newsessionFlag) {
		sessionFlag = newsessionFlag;
	}
		
	/**
	 * Returns the sessionFlag.
	 * 
	 * @return char
	 */
	public char getsessionFlag() {
		return sessionFlag;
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
