/*
 * Builds an outgoing order request as one fixed-width text record and pairs it with the Obv reply
 * it expects. Callers fill the fields through the setters, then getMsg writes them in a fixed
 * sequence, each padded to a set width, and turns the result into bytes. getMsgData gives a reply
 * template that carries only this account ID, and equals accepts any Obv with the same account.
 * Every instance starts with app ID 31, type "Oav" and flow 1. The screen constructor also records
 * which screen made the request.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * This object provide Order web information
 */

public class Oav extends OrderMessageBase {
    /**
     * Each price keyword is padded with trailing spaces to six characters.
     */
    public final static String PRICE_MP = "MP    ";
    public final static String PRICE_ATO = "ATO   ";
    public final static String PRICE_ATC = "ATC   ";
    private String accID;
    private String stockSym;
    private char accType;
    private char side;
    private char board;
    private String price;
    private long volume;
    private long publish;
    private char condition;
    private String trusteeID;
    private char ordType;
    private char serviceType;
    private long brokerID;
    private char sendFlag;
    private String clientIP;
    private String passwd;
    private String showprice;
    private String expireDate;
    private String stopInstrument;
    private char stopCondition;
    private String stopPrice;
    private String fullShowPrice;
    private String fullPrice;
    private String instrumentSymbol;
    private String subAcount;
    /**
     * These three fields start with values rather than null, so a record built without calling
     * their setters still carries " " and "0" in their slots.
     */
    private String fullExpireTime = " ";
    private String sessionStatus = " ";
    private String expireDay = "0";

    /**
     * Oav constructor comment.
     */
    public Oav() {
        super();
        // Starting from an empty string rather than null means getMsgData and equals compare a
        // real string even if setAccID is never called.
        accID = "";
        setAppID(31);
        setMsgType("Oav");
        setMsgFlow(1);
    }

    public Oav(BaseScreen screen) {
        // this() runs first so the app ID, type and flow are set before the requester is recorded.
        this();
        setRequester(screen);
    }

    /**
     * Matches an Obv reply with the same account.
     *
     * @param MessageBase
     * @return boolean
     */
    @Override
    public boolean equals(MessageBase msg) {
        // Only an Obv or a subclass of it, such as Obc, can match.
        if ((msg == null) || !(msg instanceof Obv)) {
            return false;
        }
        // The match uses the account ID alone and ignores the message type, so an Obv and an Obc
        // for the same account both match this request.
        return Compare.equals(getAccID(), ((Obv) msg).getAccID());
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getAccID() {
        return accID;
    }

    /**
     * @return char
     */
    public char getAccType() {
        return accType;
    }

    /**
     * @return char
     */
    public char getBoard() {
        return board;
    }

    /**
     * @return long
     */
    public long getBrokerID() {
        return brokerID;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getClientIP() {
        return clientIP;
    }

    /**
     * @return char
     */
    public char getCondition() {
        return condition;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getExpireDate() {
        return expireDate;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getFullPrice() {
        return fullPrice;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getFullShowPrice() {
        return fullShowPrice;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getInstrumentSymbol() {
        return instrumentSymbol;
    }

    /**
     * Get message to send outside
     *
     * @return byte[]
     */
    @Override
    public byte[] getMsg() {
        // Fields follow one another with no separators, so changing any width or the order shifts
        // every later field. With the three-letter type, the widths passed here add up to 237
        // characters: 1 for the app ID, 3 for the type, 10 for the account, up to 4 for the expire
        // day at the end.
        StringBuffer msg = new StringBuffer();
        // The app ID takes exactly one character.
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        // The account ID reaches this point already trimmed by setAccID, so any padding comes only
        // from the width given here.
        msg.append(KnFormat.toString(this.getAccID(), 10));
        msg.append(this.getAccType());
        msg.append(KnFormat.toString(this.getStockSym(), 8));
        msg.append(this.getSide());
        msg.append(this.getBoard());
        // The show price comes before the price, and both use width 17.
        msg.append(KnFormat.toString(this.getShowprice(), 17));
        msg.append(KnFormat.toString(this.getPrice(), 17));
        // Numeric fields go through KnFormat.getLong with a fixed width: 8 for volume and publish,
        // and 4 for broker ID further down.
        msg.append(KnFormat.getLong(this.getVolume(), 8));
        msg.append(KnFormat.getLong(this.getPublish(), 8));
        msg.append(this.getCondition());
        msg.append(KnFormat.toString(this.getTrusteeID(), 2));
        msg.append(this.getOrdType());
        msg.append(this.getServiceType());
        msg.append(KnFormat.getLong(this.getBrokerID(), 4));
        msg.append(this.getSendFlag());
        msg.append(KnFormat.toString(this.getClientIP(), 15));
        msg.append(KnFormat.toString(this.getPasswd(), 10));
        msg.append(KnFormat.toString(this.getExpireDate(), 8));
        // The stop-order group (instrument 20, condition 1, price 17) always takes its 38
        // characters, even when no stop is set.
        msg.append(KnFormat.toString(this.getStopInstrument(), 20));
        msg.append(this.getStopCondition());
        msg.append(KnFormat.toString(this.getStopPrice(), 17));
        msg.append(KnFormat.toString(this.getFullShowPrice(), 17));
        msg.append(KnFormat.toString(this.getFullPrice(), 17));
        msg.append(KnFormat.toString(this.getInstrumentSymbol(), 20));
        msg.append(KnFormat.toString(this.getSubAcount(), 10));
        // These last three slots carry " ", " " and "0" unless their setters have been called.
        msg.append(KnFormat.toString(this.getFullExpireTime(), 8));
        msg.append(KnFormat.toString(this.getSessionStatus(), 5));
        msg.append(KnFormat.toString(this.getExpireDay(), 4));
        // getBytes() with no argument uses the platform default charset. Non-ASCII text may
        // therefore take more than one byte per character.
        return msg.toString().getBytes();
    }

    @Override
    public MessageBase getMsgData() {
        // The reply template carries only the account ID. Obv.equals compares both account ID and
        // type, so a caller using it is matching on those two keys.
        Obv obv = new Obv();
        obv.setAccID(this.getAccID());
        return obv;
    }

    @Override
    public ObjectDataBase[] getObjectDatas() {
        // No object data is attached to this request. Callers get null, not an empty array.
        return null;
    }

    /**
     * @return char
     */
    public char getOrdType() {
        return ordType;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getPasswd() {
        return passwd;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getPrice() {
        return price;
    }

    /**
     * @return long
     */
    public long getPublish() {
        return publish;
    }

    /**
     * @return char
     */
    public char getSendFlag() {
        return sendFlag;
    }

    /**
     * @return char
     */
    public char getServiceType() {
        return serviceType;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getShowprice() {
        return showprice;
    }

    /**
     * @return char
     */
    public char getSide() {
        return side;
    }

    /**
     * @return java.lang.String
     */
    @Override
    public String getStockSym() {
        return stockSym;
    }

    /**
     * @return char
     */
    public char getStopCondition() {
        return stopCondition;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getStopInstrument() {
        return stopInstrument;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getStopPrice() {
        return stopPrice;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getSubAcount() {
        return subAcount;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getTrusteeID() {
        return trusteeID;
    }

    /**
     * @return long
     */
    public long getVolume() {
        return volume;
    }

    /**
     * @param newAccID java.lang.String
     */
    public void setAccID(java.lang.String newAccID) {
        // A null value is stored as null. Anything else is trimmed, for example "  AB12  " becomes
        // "AB12", and getMsg pads it back to 10 characters.
        accID = newAccID;
        if (accID != null) {
            accID = accID.trim();
        }
    }

    /**
     * @param newAccType char
     */
    public void setAccType(char newAccType) {
        accType = newAccType;
    }

    /**
     * @param newBoard char
     */
    public void setBoard(char newBoard) {
        board = newBoard;
    }

    /**
     * @param newBrokerID long
     */
    public void setBrokerID(long newBrokerID) {
        brokerID = newBrokerID;
    }

    /**
     * @param newClientIP java.lang.String
     */
    public void setClientIP(java.lang.String newClientIP) {
        clientIP = newClientIP;
    }

    /**
     * @param newCondition char
     */
    public void setCondition(char newCondition) {
        condition = newCondition;
    }

    /**
     * @param newExpireDate java.lang.String
     */
    public void setExpireDate(java.lang.String newExpireDate) {
        // The expire date is stored as given and written in an 8-character slot.
        expireDate = newExpireDate;
    }

    /**
     * @param newFullPrice java.lang.String
     */
    public void setFullPrice(java.lang.String newFullPrice) {
        fullPrice = newFullPrice;
    }

    /**
     * @param newFullShowPrice java.lang.String
     */
    public void setFullShowPrice(java.lang.String newFullShowPrice) {
        fullShowPrice = newFullShowPrice;
    }

    /**
     * @param newInstrumentSymbol java.lang.String
     */
    public void setInstrumentSymbol(java.lang.String newInstrumentSymbol) {
        instrumentSymbol = newInstrumentSymbol;
    }

    /**
     * @param newOrdType char
     */
    public void setOrdType(char newOrdType) {
        ordType = newOrdType;
    }

    /**
     * @param newPasswd java.lang.String
     */
    public void setPasswd(java.lang.String newPasswd) {
        passwd = newPasswd;
    }

    /**
     * @param newPrice java.lang.String
     */
    public void setPrice(java.lang.String newPrice) {
        // The price is kept as text, so it can hold a keyword such as PRICE_MP as well as a
        // number.
        price = newPrice;
    }

    /**
     * @param newPublish long
     */
    public void setPublish(long newPublish) {
        publish = newPublish;
    }

    /**
     * @param newSendFlag char
     */
    public void setSendFlag(char newSendFlag) {
        sendFlag = newSendFlag;
    }

    /**
     * @param newServiceType char
     */
    public void setServiceType(char newServiceType) {
        serviceType = newServiceType;
    }

    /**
     * @param newShowprice java.lang.String
     */
    public void setShowprice(java.lang.String newShowprice) {
        showprice = newShowprice;
    }

    /**
     * @param newSide char
     */
    public void setSide(char newSide) {
        side = newSide;
    }

    /**
     * @param newStockSym java.lang.String
     */
    public void setStockSym(String newStockSym) {
        stockSym = newStockSym;
    }

    /**
     * @param newStopCondition char
     */
    public void setStopCondition(char newStopCondition) {
        stopCondition = newStopCondition;
    }

    /**
     * @param newStopInstrument java.lang.String
     */
    public void setStopInstrument(java.lang.String newStopInstrument) {
        stopInstrument = newStopInstrument;
    }

    /**
     * @param newStopPrice java.lang.String
     */
    public void setStopPrice(java.lang.String newStopPrice) {
        stopPrice = newStopPrice;
    }

    /**
     * @param newSubAcount java.lang.String
     */
    public void setSubAcount(java.lang.String newSubAcount) {
        subAcount = newSubAcount;
    }

    /**
     * @param newTrusteeID java.lang.String
     */
    public void setTrusteeID(java.lang.String newTrusteeID) {
        trusteeID = newTrusteeID;
    }

    /**
     * @param newVolume long
     */
    public void setVolume(long newVolume) {
        volume = newVolume;
    }

    /**
     * Update and broadcast object data to others
     *
     * @return Object[]
     */
    @Override
    public Object[] updateBroadCast() {
        // This request broadcasts nothing and always returns null.
        return null;
    }

    /**
     * update ObjectData with object data input.
     *
     * @return boolean true/false
     * @param ObjectDataBase
     */
    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        // No object data is updated, so the result is always false.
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

    public String getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }
}
