/*
 * Holds the fields of one order entry and flattens them into a single fixed-layout byte record.
 * Build it with the no-argument or screen constructor, fill it through the setters, then call
 * getMsg, which appends every field in a set sequence with the widths passed to KnFormat. The
 * String constructor skips this class's defaults and hands the text to the superclass alone.
 * Fields that are never set keep their Java defaults or the initializers below, and those values
 * are sent as they are.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.utils.KnFormat;

public class Ooe extends fws.ifisd.base.OrderMessageBase {
    private String traderID;
    private long ordNo;
    private char side;
    private char board;
    private long volume;
    private long publish;
    private char condition;
    private String custID;
    private long brokerID;
    private String trusteeID;
    private char ordType;
    private String subAccount;
    private char serviceType;
    private String expireDate;
    /**
     * Defaults to "0" so the trailing 4-wide expiry-day field carries a value even when
     * setExpireDay is never called.
     */
    private String expireDay = "0";

	private String stopCondition_Instrument;
    private char stopCondition_Condition;
    private String stopCondition_Price;
    private String fullShowPrice;
    private String fullPrice;
    private String instSymbol;
    /**
     * fullExpireTime, sessionStatus and specialOrdFlag start as a single space, so their fields go
     * out blank when unset.
     */
    private String fullExpireTime = " ";    
    private String sessionStatus = " ";
    private char specialOrdFlag = ' ';
    private String clientIP;
    /**
     * Defaults to '1', which getMsg writes as a one-character field unless setForceSend changes
     * it.
     */
    private char forceSend = '1';

    public Ooe() {
	super();
	// App id 31, type Ooe and flow 5 are set only on this path and the screen path that chains
	// here; Ooe(String) does not run them.
	setAppID(31);
	setMsgType("Ooe");
	setMsgFlow(5);      
    }


    public Ooe(fws.ifisd.base.BaseScreen requester) {
	this();
	setRequester(requester);
	// Needs requester and its applet to be non-null; the client IP is read once here and later
	// fills the 15-wide field.
	setClientIP(requester.getApplet().getClientIPAddress());
    }

    public Ooe(String msg) {
	// Does not chain to this(), so app id, type and flow are left to the superclass.
	super(msg);
    }

    public boolean equals(fws.ifisd.base.MessageBase msg) {
	// Overloads on MessageBase rather than overriding Object.equals, and reports no match for any
	// message.
	return false;
    }

    /**
     * Fields are appended in wire order, and the requested widths add up to 203 characters,
     * counting one for the app id and three for Ooe. Side and board follow the order number, and
     * forceSend and expireDay come last, unlike Oot, so a receiver that parses by offset depends
     * on this exact sequence.
     */
    public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	// The numeric app id is cast to a char so it fills exactly one position.
	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());
	msg.append(KnFormat.toString(getTraderID(), 10));
	// Numbers go through KnFormat.getLong with widths 8, 8, 8 and 4, and strings go through
	// KnFormat.toString.
	msg.append(KnFormat.getLong(getOrdNo(), 8));
	msg.append(getSide());
	msg.append(getBoard());
	msg.append(KnFormat.getLong(getVolume(), 8));
	msg.append(KnFormat.getLong(getPublish(), 8));
	msg.append(getCondition());
	msg.append(KnFormat.toString(getCustID(), 10));
	msg.append(KnFormat.getLong(getBrokerID(), 4));
	msg.append(KnFormat.toString(getTrusteeID(), 2));
	msg.append(getOrdType());
	msg.append(KnFormat.toString(getSubAccount(), 10));
	msg.append(getServiceType());
	// Trimmed before padding so stray spaces do not shift the 8-character date; a null expireDate
	// goes out as blank padding.
	msg.append(KnFormat.toString(getExpireDate() == null ? " " : getExpireDate().trim(), 8));
	msg.append(KnFormat.toString(getStopCondition_Instrument(), 20));
	msg.append(getStopCondition_Condition());
	msg.append(KnFormat.toString(getStopCondition_Price(), 17));
	// cutComma runs before padding so both prices reach their 17-wide fields without commas, as in
	// Oot.
	msg.append(KnFormat.toString(KnFormat.cutComma(getFullShowPrice()),17));	
	msg.append(KnFormat.toString(KnFormat.cutComma(getFullPrice()), 17));	
	msg.append(KnFormat.toString(getInstSymbol(), 20));
	msg.append(KnFormat.toString(getFullExpireTime(), 8));
	msg.append(KnFormat.toString(getSessionStatus(), 5));
	msg.append(getSpecialOrdFlag());
	msg.append(KnFormat.toString(getClientIP(), 15));

	// Concatenating with "" turns the char into a one-character String so it can pass through
	// toString with width 1.
	msg.append(KnFormat.toString(getForceSend()+"",1));
	msg.append(KnFormat.toString(getExpireDay(),4));

	// getBytes uses the platform default charset, so non-ASCII text may not keep one byte per
	// character.
	return msg.toString().getBytes();
    }

    public fws.ifisd.base.MessageBase getMsgData() {
	// Returns null, whereas Oot returns a new Rot.
	return null;
    }

    public fws.ifisd.base.ObjectDataBase[] getObjectDatas() {
	return null;
    }

    public String getTraderID() {
	return traderID;
    }


    public void setTraderID(String traderID) {
	this.traderID = traderID;
    }

    public long getOrdNo() {
	return ordNo;
    }


    public void setOrdNo(long ordNo) {
	this.ordNo = ordNo;
    }

    public char getSide() {
	return side;
    }


    public void setSide(char side) {
	this.side = side;
    }

    public char getBoard() {
	return board;
    }

    public void setBoard(char board) {
	this.board = board;
    }

    public long getVolume() {
	return volume;
    }


    public void setVolume(long volume) {
	this.volume = volume;
    }

    public long getPublish() {
	return publish;
    }


    public void setPublish(long publish) {
	this.publish = publish;
    }

    public String getCustID() {
	return custID;
    }

    public void setCustID(String custID) {
	this.custID = custID;
    }

    public long getBrokerID() {
	return brokerID;
    }


    public void setBrokerID(long brokerID) {
	this.brokerID = brokerID;
    }

    public String getTrusteeID() {
	return trusteeID;
    }


    public void setTrusteeID(String trusteeID) {
	this.trusteeID = trusteeID;
    }



    public char getOrdType() {
	return ordType;
    }


    public void setOrdType(char ordType) {
	this.ordType = ordType;
    }

    public String getSubAccount() {
	return subAccount;
    }


    public void setSubAccount(String subAccount) {
	this.subAccount = subAccount;
    }

    public char getServiceType() {
	return serviceType;
    }

    public void setServiceType(char serviceType) {
	this.serviceType = serviceType;
    }

    public String getExpireDate() {
	return expireDate;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public void setExpireDate(String expireDate) {
	this.expireDate = expireDate;
    }

    public void setExpireDay(String newExpireDay) {
         expireDay = newExpireDay;
    }

    public String getStopCondition_Instrument() {
	return stopCondition_Instrument;
    }

    public void setStopCondition_Instrument(String stopCondition_Instrument) {
	this.stopCondition_Instrument = stopCondition_Instrument;
    }

    public char getStopCondition_Condition() {
	return stopCondition_Condition;
    }


    public void setStopCondition_Condition(char stopCondition_Condition) {
	this.stopCondition_Condition = stopCondition_Condition;
    }



    public String getStopCondition_Price() {
	return stopCondition_Price;
    }


    public void setStopCondition_Price(String stopCondition_Price) {
	this.stopCondition_Price = stopCondition_Price;
    }

    public String getFullShowPrice(){
    		return(fullShowPrice);
    }

    public void setFullShowPrice(String newPrice){
    		fullShowPrice = newPrice;
    }

    public String getFullPrice(){
    		return(fullPrice);
    }

    public void setFullPrice(String newPrice){
    		fullPrice = newPrice;
    }

    public String getInstSymbol(){
    		return instSymbol;
    }

    public void setInstSymbol(String newInstSymbol){
    		instSymbol = newInstSymbol;
    }

    public String getFullExpireTime(){
		return(fullExpireTime);
    }

    public void setFullExpireTime(String newExpireTime){
    		fullExpireTime = newExpireTime;
    }
    
	public String getSessionStatus() {
		return sessionStatus;
	}

	public void setSessionStatus(String sessionStatus) {
		this.sessionStatus = sessionStatus;
	}

	public char getSpecialOrdFlag() {
		return specialOrdFlag;
	}

	public void setSpecialOrdFlag(char specialOrdFlag) {
		this.specialOrdFlag = specialOrdFlag;
	}

	public String getClientIP() {
		return clientIP;
	}
	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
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
	public char getCondition() {
		return condition;
	}

	public void setCondition(char condition) {
		this.condition = condition;
	}
}
