package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * Request "ATb" for application 31, covering an account, an account type and a trader. The RTb
 * reply is matched by account.
 */
public class ATb extends OrderMessageBase {
	private String accID;
	/**
	 * The account type is one raw character. '3' is general, '8' is the named credit type and '9'
	 * is a custom group. If it is left unset, a NUL character is sent.
	 */
	private char accType; //3:一般 , 8:神州信, 9:自訂群組
	private String traderID;

	public ATb() {
		super();
		setAppID(31);
		setMsgType("ATb");
		setMsgFlow(1);
	}

	public ATb(String msgFromServer) {
		super(msgFromServer);
	}
	
	public ATb(BaseScreen req) {
		this();
		setRequester(req);
	}

	/*
	 * @see MessageBase#equals(MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		if (msgToMatch != null && msgToMatch instanceof RTb)
			return (Compare.equals(this.getAccID(),((RTb)msgToMatch).getAccID()));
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
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer sb = new StringBuffer();
		sb.append((char)getAsciiAppID());	
		sb.append(getMsgType());
		// Only the account is formatted to a fixed width of 10. The type and trader are written as
		// they are.
		sb.append(KnFormat.toString(getAccID(), 10 ));
		sb.append(",");
		sb.append(getAccType());
		sb.append(",");
		sb.append(getTraderID());
		// Uses the default charset, so a non-ASCII trader ID may encode differently on different
		// hosts.
		return sb.toString().getBytes();
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		RTb ret = new RTb();
		// The account is copied because equals compares only the account.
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
