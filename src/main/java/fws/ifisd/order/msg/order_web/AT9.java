/*
 * Builds the outgoing AT9 request. The constructors set app ID 31, type "AT9" and flow 1, and can
 * bind a requesting screen. getMsg turns the account and trader IDs into a comma-separated byte
 * string, prefixed by the app ID character and the type. This class does no reply matching or data
 * updates: equals returns false and the data hooks return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class AT9 extends OrderMessageBase {
	private String traderID;
	/**
	 * Starts as an empty string rather than null, unlike traderID.
	 */
	private String accID = "";

	public AT9() {
		super();
		setAppID(31);
		setMsgType("AT9");
		setMsgFlow(1);
	}

	public AT9(String msgFromServer) {
		super(msgFromServer);
	}

	public AT9(BaseScreen req) {
		this();
		setRequester(req);
	}
	/*
	 * @see MessageBase#equals(MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		return false;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer sb = new StringBuffer();
		sb.append((char) getAsciiAppID());
		sb.append(getMsgType());
		// Request type 'F' puts the interval time first, giving interval,account,trader instead of
		// account,trader.
		if (getRequestType() == 'F') {
			sb.append(getIntervalTime());
			sb.append(",");
		}
		sb.append(KnFormat.toString(getAccID(), 10));
		sb.append(",");

		sb.append(KnFormat.toString(getTraderID(), 10));

		return sb.toString().getBytes();
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		return null;
	}


	/*
	 * @see fws.ifisd.base.OrderMessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getTraderID() {
		return traderID;
	}

	public String getAccID() {
		return accID;
	}

	public void setTraderID(String string) {
		traderID = string;
	}

	public void setAccID(String string) {
		accID = string;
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
