package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * Sent with msgFlow 5 instead of the 1 used by the other order_web requests, and it builds no
 * expected reply, so it has no pairing with a response.
 */
public class Okt extends OrderMessageBase {
    
    private long orderNo;
    private String traderID;
    private String accID;
    private char accType;
    private String price;
    private long volume;
    private char appFlag;
    private String terminal;
    private String trusteeID;

    public Okt() {
        super();
        setAppID(31);
        setMsgType("Okt");
        setMsgFlow(5);
    }

    public Okt(String text) {
        super(text);
    }

    public Okt(BaseScreen b) {
        this();
        setRequester(b);
    }

    /**
     * It never matches any message, which agrees with getMsgData returning null; no reply is ever
     * paired with this request.
     */
    public boolean equals(MessageBase obj) {
        return false;
    }
    
    /**
     * @return Returns the accID.
     */
    public String getAccID() {
        return accID;
    }
    
    /**
     * @return Returns the accType.
     */
    public char getAccType() {
        return accType;
    }
    
    /**
     * @return Returns the appFlag.
     */
    public char getAppFlag() {
        return appFlag;
    }
    
    /**
     * Record order: appID char, type, traderID(10), orderNo(8), accID(10), appFlag, volume(9),
     * price(17), accType, terminal(6), trusteeID(2). Here traderID comes before the number, unlike
     * the other messages.
     */
    public byte[] getMsg() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append((char) getAsciiAppID());
        strBuf.append(getMsgType());
        strBuf.append(KnFormat.toString(getTraderID(), 10));
        strBuf.append(KnFormat.getLong(getOrderNo(), 8));
        strBuf.append(KnFormat.toString(getAccID(), 10));
        strBuf.append(getAppFlag());
        // Volume is 9 positions wide, one more than the quantity fields in the other messages.
        strBuf.append(KnFormat.getLong(getVolume(), 9));
        // Price is kept as text and formatted as a 17-wide string, not as a number, so the caller
        // decides its exact digits and decimal point.
        strBuf.append(KnFormat.toString(getPrice(), 17));
        strBuf.append(getAccType());
        strBuf.append(KnFormat.toString(getTerminal(), 6));
        strBuf.append(KnFormat.toString(getTrusteeID(), 2));
        return strBuf.toString().getBytes();
    }
    
    public MessageBase getMsgData() {
        return null;
    }
    
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }
    
    /**
     * @return Returns the orderNo.
     */
    public long getOrderNo() {
        return orderNo;
    }
    
    /**
     * @return Returns the price.
     */
    public String getPrice() {
        return price;
    }
    
    /**
     * @return Returns the terminal.
     */
    public String getTerminal() {
        return terminal;
    }
    
    /**
     * @return Returns the traderID.
     */
    public String getTraderID() {
        return traderID;
    }
    
    /**
     * @return Returns the trusteeID.
     */
    public String getTrusteeID() {
        return trusteeID;
    }
    
    /**
     * @return Returns the volume.
     */
    public long getVolume() {
        return volume;
    }
    
    /**
     * @param newAccID The accID to set.
     */
    public void setAccID(String newAccID) {
        accID = newAccID;
    }
    
    /**
     * @param newAccType The accType to set.
     */
    public void setAccType(char newAccType) {
        accType = newAccType;
    }
    
    /**
     * @param newAppFlag The appFlag to set.
     */
    public void setAppFlag(char newAppFlag) {
        appFlag = newAppFlag;
    }
    
    /**
     * @param newOrderNo The orderNo to set.
     */
    public void setOrderNo(long newOrderNo) {
        orderNo = newOrderNo;
    }
    
    /**
     * @param newPrice The price to set.
     */
    public void setPrice(String newPrice) {
        price = newPrice;
    }
    
    /**
     * @param newTerminal The terminal to set.
     */
    public void setTerminal(String newTerminal) {
        terminal = newTerminal;
    }
    
    /**
     * @param newTraderID The traderID to set.
     */
    public void setTraderID(String newTraderID) {
        traderID = newTraderID;
    }
    
    /**
     * @param newTrusteeID The trusteeID to set.
     */
    public void setTrusteeID(String newTrusteeID) {
        trusteeID = newTrusteeID;
    }
    
    /**
     * @param newVolume The volume to set.
     */
    public void setVolume(long newVolume) {
        volume = newVolume;
    }

    public Object[] updateBroadCast() {
        return null;
    }
    
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
