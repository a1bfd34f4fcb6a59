/*
 * Builds the request text for a paged query by trader, with an optional clearing symbol and side,
 * and pairs it with an RTn. setStockSym resolves the symbol through SecuritiesTable before it is
 * stored, and getMsg then writes the app id as one character, the message type and five
 * comma-separated fields: trader, symbol, side, page and items per page. Unlike the other requests
 * here, page and items per page come last. getMsgData copies the trader ID into a new RTn, but
 * equals accepts any RTn without comparing fields.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.KnFormat;

/** 證券商高中低報價申報與查詢 */
public class ATn extends OrderMessageBase {
	private int curPage = 0;
	private int itemPerPage = 0;
	private String traderID; //證券商代號
	private String stockSym; //清算交割編碼，全部資料時此欄為空
	private char side; //價格檔別(B:買進委託, S:賣出委託)，全部資料時此欄為空

	public ATn() {
		setAppID(31);
		setMsgType("ATn");
		setMsgFlow(1);
	}
	public ATn(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTn))
			return false;
		return true;
	}
	public int getCurPage() {
		return curPage;
	}
	public int getItemPerPage() {
		return itemPerPage;
	}
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();

		msg.append((char)getAsciiAppID());	//app id
		msg.append(getMsgType());			//message type
		msg.append(getTraderID());			//證券商代號
		msg.append(",");
		// stockSym must be set before this call, since its length is read; an empty symbol leaves
		// the field empty, so for trader "T" the body begins "T,,".
		if (getStockSym().length() > 0)
			msg.append(KnFormat.toString(getStockSym(), 8));
		else
			msg.append("");
		msg.append(",");
		// Only a space leaves the side field empty; with an empty symbol, side ' ', page 1 and 10
		// per page the body is "T,,,1,10".
		if (getSide() == ' ')
			msg.append("");
		else
			msg.append(getSide());
		msg.append(",");
		msg.append(getCurPage());
		msg.append(",");
		msg.append(getItemPerPage());

		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		RTn rtn = new RTn();
		rtn.setTraderID(getTraderID());
		return rtn;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public char getSide() {
		return side;
	}
	public String getStockSym() {
		return stockSym;
	}
	public String getTraderID() {
		return traderID;
	}
	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	/**
	 * A null argument throws here. A non-empty symbol is stored as the instrument symbol looked up
	 * in SecuritiesTable, or as the value passed in when the symbol is not listed there.
	 */
	public void setStockSym(String newStockSym) {
		if (!newStockSym.equalsIgnoreCase("")) {
			MsgManager.getInstance().getSecuritiesTable();
			if (SecuritiesTable.getSecBySymbol(newStockSym) != null)
				stockSym = SecuritiesTable.getSecBySymbol(newStockSym).getInstruSymbol();
			else
				stockSym = newStockSym;
		} else {
			stockSym = "";
		}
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
