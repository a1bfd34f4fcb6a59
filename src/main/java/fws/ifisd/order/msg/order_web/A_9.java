package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * 得到status server用戶
 */
public class A_9 extends OrderMessageBase {
	/**
	 * Request type "A_9". It sends user type and user ID, with a leading interval when the request
	 * type is 'F'.
	 */
	private String userID;
	private char userType;

	public A_9() {
		setAppID(31);
		setMsgType("A_9");
		setMsgFlow(1);
	}

	public A_9(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	public A_9(String msg) {
		super(msg);
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg) {

		return false;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());

		// getRequestType and getIntervalTime are inherited. Only the 'F' type adds the interval
		// field plus a comma before the user type.
		if (this.getRequestType() == 'F')
			msg.append(getIntervalTime()).append(",");

		msg.append(getUserType());
		msg.append(",");
		msg.append(getUserID());

		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		R_9 r_9 = new R_9();

		return r_9;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the userID.
	 * 
	 * @return String
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 * Returns the userType.
	 * 
	 * @return char
	 */
	public char getUserType() {
		return userType;
	}

	/**
	 * Sets the userID.
	 * 
	 * @param newUserID The userID to set
	 */
	public void setUserID(String newUserID) {
		userID = newUserID;
	}

	/**
	 * Sets the userType.
	 * 
	 * @param newUserType The userType to set
	 */
	public void setUserType(char newUserType) {
		userType = newUserType;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
