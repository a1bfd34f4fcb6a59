/*
 * Builds the request text for a query on one account and clearing symbol and pairs it with an RTh
 * for matching. getMsg writes the app id as one character and the message type, then the account
 * ID, stock symbol and full stock symbol, passed through KnFormat.toString with lengths 10, 8 and
 * 20 and separated by commas. getMsgData and equals use only the account ID.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**質押相符註記刪除確認查詢*/
public class ATh extends OrderMessageBase {
	private String AccID;
	private String stockSym; // 清算交割編碼
	private String fullStockSym;
	/**
	 * Defaults to 'A'; getMsg does not write it, so it stays on the object and is not part of the
	 * request text.
	 */
	private char sessionFlag = 'A';
	
	public ATh() {
		setAppID(31);
		setMsgType("ATh");
		setMsgFlow(1);
	}

	public ATh(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTh))
			return false;
		return Compare.equals(getAccID(), ((RTh) msg).getAccID());
	}

	public String getAccID() {
		return AccID;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();

		msg.append((char) getAsciiAppID()); //app_id, length:1 Byte
		msg.append(getMsgType()); //msg_type
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(",");
		msg.append(KnFormat.toString(getStockSym(), 8));
		msg.append(",");
		msg.append(KnFormat.toString(getFullStockSym(), 20));

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RTh rth = new RTh();
		rth.setAccID(getAccID());
		return rth;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}


	public String getStockSym() {
		return stockSym;
	}

	public void setAccID(String newAccID) {
		AccID = newAccID;
	}

	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public char getSessionFlag() {
		return sessionFlag;
	}

	public void setSessionFlag(char sessionFlag) {
		this.sessionFlag = sessionFlag;
	}

	public String getFullStockSym() {
		return fullStockSym;
	}

	public void setFullStockSym(String fullStockSym) {
		this.fullStockSym = fullStockSym;
	}

}
