/*
 * Builds the request text for a query on one clearing symbol for a trader and pairs it with an RTp
 * for matching. getMsg resolves the stored symbol through SecuritiesTable and writes the app id as
 * one character, the message type, the instrument symbol passed through KnFormat.toString with
 * length 8, a comma and the trader ID. getMsgData and equals use only the stock symbol, compared
 * trimmed and ignoring case.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.KnFormat;

/** 證券商相符權利資料查詢 */
public class ATp extends OrderMessageBase {
	private String stockSym = null; // 清算交割編碼
	/**
	 * Starts empty so an unset trader adds nothing after the comma rather than the text "null".
	 */
	private String traderID = "";

	public ATp() {
		setAppID(31);
		setMsgType("ATp");
		setMsgFlow(1);
	}
	public ATp(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTp))
			return false;
		return getStockSym().trim().equalsIgnoreCase(((RTp) msg).getStockSym().trim());
	}
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();

		msg.append((char)getAsciiAppID());	//app id
		msg.append(getMsgType());			//message type
		Securities sec = SecuritiesTable.getSecBySymbol(getStockSym());
		// A symbol not found in the table yields an empty field, so the body is just "," followed
		// by the trader ID.
		if (sec != null) {
			msg.append(KnFormat.toString(sec.getInstruSymbol(),8));
		} else {
			msg.append("");
		}
		msg.append(",".charAt(0));
		msg.append(getTraderID());

		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		RTp rtp = new RTp();
		rtp.setStockSym(getStockSym());
		return rtp;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public String getStockSym() {
		return stockSym;
	}
	public String getTraderID() {
		return traderID;
	}
	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
