package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * Request "ATa" for application 31, covering an account, a stock symbol and a trader number. The
 * RTa reply is matched by account.
 */
public class ATa extends OrderMessageBase {
	/**
	 * No default value, so a null account reaches KnFormat when the setter is not called.
	 */
	private String accID;
	private String traderNo;
	private String stockSym;

	public ATa() {
		super();
		setAppID(31);
		setMsgType("ATa");
		setMsgFlow(1);
	}

	public ATa(String msgFromServer) {
		super(msgFromServer);
	}
	
	public ATa(BaseScreen req) {
		this();
		setRequester(req);
	}

	/*
	 * @see MessageBase#equals(MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		if (msgToMatch != null && msgToMatch instanceof RTa)
			return (Compare.equals(this.getAccID(),((RTa)msgToMatch).getAccID()));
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
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer sb = new StringBuffer();
		sb.append((char)getAsciiAppID());	
		sb.append(getMsgType());
		// The account is formatted to width 10 and the symbol to width 8. The trader number
		// follows unpadded at the end.
		sb.append(KnFormat.toString(getAccID(), 10 ));
		sb.append(",");
		sb.append(KnFormat.toString(getStockSym(), 8 ));
		sb.append(",");		
		// The trader number is the last field with no trailing comma. A null value is sent as
		// "null".
		sb.append(getTraderNo());
		return sb.toString().getBytes();
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		// The reply template carries only the account, which is the key equals compares.
		RTa ret = new RTa();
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
	 * Returns the stockSym.
	 * @return String
	 */
	public String getStockSym() {
		return stockSym;
	}

	/**
	 * Returns the traderNo.
	 * @return String
	 */
	public String getTraderNo() {
		return traderNo;
	}

	/**
	 * Sets the accID.
	 * @param accID The accID to set
	 */
	public void setAccID(String accID) {
		this.accID = accID;
	}

	/**
	 * Sets the stockSym.
	 * @param stockSym The stockSym to set
	 */
	public void setStockSym(String stockSym) {
		this.stockSym = stockSym;
	}

	/**
	 * Sets the traderNo.
	 * @param traderNo The traderNo to set
	 */
	public void setTraderNo(String traderNo) {
		this.traderNo = traderNo;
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
