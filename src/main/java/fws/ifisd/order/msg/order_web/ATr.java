/*
 * Builds the request text for a pledged-stock lending declaration between a buying and a selling
 * trader. getMsg writes the app id as one character and the message type, then thirteen
 * comma-separated fields in a fixed order: entering operator, buy trader, sell trader, buy
 * customer and account type, sell customer and account type, clearing symbol, volume, disclosed
 * deal price, disclosed rate, and buy and sell trustee IDs. Customer IDs, the symbol and the
 * trustee IDs pass through KnFormat.toString with lengths 10, 8 and 2; the rest are appended as
 * they are. getMsgData returns an RTr with no fields set, and equals returns false for every
 * message.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/** 證券商股票質借申報 */
public class ATr extends OrderMessageBase {
	private String enterID; //作業員代號
	private String buyTrader; //買進證券商
	private String contra; //賣出證券商
	private String buyCustID; //買進客戶帳號
	private String buyAccType; //買進帳號類別
	private String sellCustID; //賣出客戶帳號
	private String sellAccType; //賣出帳號類別
	private String stockSymbol; //清算交割編碼
	private int volume; //成交股數
	private String showDealPrice; //揭露成交價格
	private String showPrice; //揭露質借利率
	private String buyTrusteeID; //買次成員代號(預設為空)
	private String sellTrusteeID; //賣次成員代號(預設為空)

	public ATr() {
		setAppID(31);
		setMsgType("ATr");
		setMsgFlow(1);
	}
	public ATr(String msg) {
		super(msg);
	}
	public ATr(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public boolean equals(MessageBase msg) {
		return false;
	}
	/** 買進帳號類別 */
	public String getBuyAccType() {
		return buyAccType;
	}
	/** 買進客戶帳號 */
	public String getBuyCustID() {
		return buyCustID;
	}
	/** 買進證券商 */
	public String getBuyTrader() {
		return buyTrader;
	}
	public String getBuyTrusteeID() {
		return buyTrusteeID;
	}
	/** 賣出證券商 */
	public String getContra() {
		return contra;
	}
	/** 作業員代號 */
	public String getEnterID() {
		return enterID;
	}
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();

		msg.append((char)getAsciiAppID());	//app id
		msg.append(getMsgType());			//message type
		// A string field never set is appended as the text "null", which the two account-type
		// setters prevent by storing an empty string instead.
		msg.append(getEnterID());
		msg.append(",");
		msg.append(getBuyTrader());
		msg.append(",");
		msg.append(getContra());
		msg.append(",");
		msg.append(KnFormat.toString(getBuyCustID(),10));
		msg.append(",");
		msg.append(getBuyAccType());
		msg.append(",");
		msg.append(KnFormat.toString(getSellCustID(),10));
		msg.append(",");
		msg.append(getSellAccType());
		msg.append(",");
		msg.append(KnFormat.toString(getStockSymbol(),8));
		msg.append(",");
		// Volume is the only numeric field and prints in decimal, so 1000 gives "1000"; the deal
		// price and rate are sent exactly as the strings stored.
		msg.append(getVolume());
		msg.append(",");
		msg.append(getShowDealPrice());
		msg.append(",");
		msg.append(getShowPrice());
		msg.append(",");
		msg.append(KnFormat.toString(getBuyTrusteeID(),2));
		msg.append(",");
		msg.append(KnFormat.toString(getSellTrusteeID(),2));

		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return new RTr();
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	/** 賣出帳號類別 */
	public String getSellAccType() {
		return sellAccType;
	}
	/** 賣出客戶帳號 */
	public String getSellCustID() {
		return sellCustID;
	}
	/** 賣次成員代號 */
	public String getSellTrusteeID() {
		return sellTrusteeID;
	}
	/** 揭露成交價格 */
	public String getShowDealPrice() {
		return showDealPrice;
	}
	/** 揭露質借利率 */
	public String getShowPrice() {
		return showPrice;
	}
	/** 清算交割編碼 */
	public String getStockSymbol() {
		return stockSymbol;
	}
	/** 成交股數 */
	public int getVolume() {
		return volume;
	}
	
	public void setBuyAccType(String newBuyAccType) {
		// Mapping null to "" makes getMsg write an empty account-type field, leaving ",," between
		// the buy customer ID and the sell customer ID.
		if(newBuyAccType==null) newBuyAccType="";
		buyAccType = newBuyAccType;
	}
	public void setBuyCustID(String newBuyCustID) {
		buyCustID = newBuyCustID;
	}
	public void setBuyTrader(String newBuyTrader) {
		buyTrader = newBuyTrader;
	}
	public void setBuyTrusteeID(String newBuyTrusteeID) {
		buyTrusteeID = newBuyTrusteeID;
	}
	public void setContra(String newContra) {
		contra = newContra;
	}
	public void setEnterID(String newEnterID) {
		enterID = newEnterID;
	}
	public void setSellAccType(String newSellAccType) {
		// Same null handling as the buy side, so an absent sell account type gives an empty field
		// just before the symbol.
		if(newSellAccType==null) newSellAccType="";
		sellAccType = newSellAccType;
	}
	public void setSellCustID(String newSellCustID) {
		sellCustID = newSellCustID;
	}
	public void setSellTrusteeID(String newSellTrusteeID) {
		sellTrusteeID = newSellTrusteeID;
	}
	public void setShowDealPrice(String newShowDealPrice) {
		showDealPrice = newShowDealPrice;
	}
	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}
	public void setStockSymbol(String newStockSymbol) {
		stockSymbol = newStockSymbol;
	}
	public void setVolume(int newVolume) {
		volume = newVolume;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
