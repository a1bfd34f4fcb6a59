/*
 * Carries an order with price, volume, password and stop settings and serialises it into one
 * fixed-layout record by appending fields in a set sequence. Fill it through the setters after the
 * no-argument or screen constructor, then call getMsg. The screen constructor also captures the
 * client IP. Unlike Ooe, it uses message flow 1, sends a price and a password, and gives a fresh
 * Rot from getMsgData.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

public class Oot extends OrderMessageBase {
		private long orderNo;
		private String traderID;
		private String price;
		private long volume;
		private long publish;
		private char board;
		private char serviceType;

		private String password;
		private String showPrice;
		private char OrderType = ' ';
		private char Condition = ' ';
		private String accountID = "";
		private String expireDate = "";
		private String expireDay = "";

		private String stopInstrument = "";
		private char stopCondition = ' ';
		private String stopPrice = "";
		private char forceSend = '1';
		private String fullExpireTime = " ";
		private String sessionStatus = " ";
		private String clientIP = "";

	public Oot() {
	// The implicit super() runs first. Flow 1 differs from the 5 used by Ooe, Opt and Ort.
	setAppID(31);
	setMsgType("Oot");
	setMsgFlow(1);
	}

	public Oot(BaseScreen key) {
		this();
		setRequester(key);
		// key and its applet must be non-null, or this line throws NullPointerException.
		setClientIP(key.getApplet().getClientIPAddress());
	}



	public Oot(String msg) {
	// Skips this(), so app id, type and flow come only from the superclass.
	super(msg);
	}

	public boolean equals(fws.ifisd.base.MessageBase msg) {
	return false;
	}

	public String getAccountID() {
	return accountID;
	}

	public char getBoard() {
	return board;
	}

	public char getCondition() {
	return Condition;
	}

	public String getExpireDate() {
	return expireDate;
	}

	public String getExpireDay() {
		return expireDay;
	}

	/**
	 * Requested widths total 175 characters, including one for the app id and three for Oot.
	 * forceSend, fullExpireTime, sessionStatus, clientIP and expireDay follow the stop fields in
	 * that order, which differs from Ooe.
	 */
	public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());
	msg.append(KnFormat.toString(getTraderID(), 10));
	msg.append(KnFormat.getLong(getOrderNo(), 8));
	// substring(0,17) caps the price at 17 characters and needs the formatted text to be at least
	// 17 long, or it throws StringIndexOutOfBoundsException.
	msg.append(KnFormat.toString(getPrice(), 17).substring(0,17));
	// Any ',' in the formatted volume is removed by StringUtils.removeChar before it is appended.
	msg.append(StringUtils.removeChar(KnFormat.getLong(getVolume(),8),','));
	msg.append(KnFormat.getLong(getPublish(), 8));
	msg.append(getBoard());
	msg.append(getServiceType());
	msg.append(KnFormat.toString(getPassword(), 10));
	msg.append(KnFormat.toString(KnFormat.cutComma(getShowPrice()),17)); //need remove comma
	msg.append(getOrderType());
	msg.append(getCondition());
	msg.append(KnFormat.toString(getAccountID(), 10));
	msg.append(KnFormat.toString(getExpireDate(), 8));
	msg.append(KnFormat.toString(getStopInstrument(), 20));
	msg.append(getStopCondition());
	msg.append(KnFormat.toString(KnFormat.cutComma(getStopPrice()),17)); //need remove comma

	// Written as a one-character String with width 1, so '1' is sent when it is never set.
	msg.append(KnFormat.toString(getForceSend()+"",1));
	msg.append(KnFormat.toString(getFullExpireTime(),8));
	msg.append(KnFormat.toString(getSessionStatus(),5));
	msg.append(KnFormat.toString(getClientIP(),15));

	msg.append(KnFormat.toString(getExpireDay(),4));

	// getBytes uses the platform default charset.
	return msg.toString().getBytes();
	}

	public fws.ifisd.base.MessageBase getMsgData() {
	// Returns a new Rot on every call, and copies no field of this object into it.
	return new Rot();
	}

	public fws.ifisd.base.ObjectDataBase[] getObjectDatas() {
	return null;
	}

	public long getOrderNo() {
	return orderNo;
	}

	public char getOrderType() {
	return OrderType;
	}

	public String getPassword() {
	return password;
	}

	public String getPrice() {
	return this.price;
	}

	public long getPublish() {
	return publish;
	}

	public char getServiceType() {
	return serviceType;
	}

	public String getShowPrice() {
	return showPrice;
	}

	public char getStopCondition() {
	return stopCondition;
	}

	public String getStopInstrument() {
	return stopInstrument;
	}

	public String getStopPrice() {
	return stopPrice;
	}

	public String getTraderID() {
	return traderID;
	}

	public long getVolume() {
	return volume;
	}

	public void setAccountID(String newAccountID) {
	accountID = newAccountID;
	}

	public void setBoard(char newBoard) {
	board = newBoard;
	}

	public void setCondition(char newCondition) {
	Condition = newCondition;
	}

	public void setExpireDate(String newExpireDate) {
	expireDate = newExpireDate;
	}

	public void setExpireDay(String newExpireDay) {
		 expireDay = newExpireDay;
	}

	public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
	}

	public void setOrderType(char newOrderType) {
	OrderType = newOrderType;
	}

	public void setPassword(String newPassword) {
	password = newPassword;
	}

	public void setPrice(String newPrice) {
	this.price = newPrice;
	}

	public void setPublish(long newPublish) {
	publish = newPublish;
	}

	public void setServiceType(char newServiceType) {
	serviceType = newServiceType;
	}

	public void setShowPrice(String newShowPrice) {
	showPrice = newShowPrice;
	}

	public void setStopCondition(char newStopCondition) {
	stopCondition = newStopCondition;
	}

	public void setStopInstrument(String newStopInstrument) {
	stopInstrument = newStopInstrument;
	}

	public void setStopPrice(String newStopPrice) {
	stopPrice = newStopPrice;
	}

	public void setTraderID(String newTraderID) {
	traderID = newTraderID;
	}

	public void setVolume(long newVolume) {
	volume = newVolume;
	}



	public char getForceSend() {
		return forceSend;
	}

	public void setForceSend(char forceSend) {
		this.forceSend = forceSend;
	}

	public Object[] updateBroadCast() {
	return null;
	}

	public boolean updateObjectData(fws.ifisd.base.ObjectDataBase toObjectData) {
	return false;
	}
	
	public String getFullExpireTime() {
		return fullExpireTime;
	}
	public void setFullExpireTime(String fullExpireTime) {
		this.fullExpireTime = fullExpireTime;
	}
	public String getSessionStatus() {
		return sessionStatus;
	}
	public void setSessionStatus(String sessionStatus) {
		this.sessionStatus = sessionStatus;
	}

	public String getClientIP() {
		return clientIP;
	}
	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

}
