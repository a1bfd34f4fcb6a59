/*
 * Builds a comma-separated advertisement message: the app ID character, the type "Oaz", then
 * eleven fields joined by ten commas. Nothing is padded or trimmed, so each field takes exactly
 * the length of its text. A String field that was never set is appended by StringBuffer as the
 * text "null". The advertise ID and contact name start as "", so those two give an empty field
 * instead. The no-argument constructor fixes app ID 31, type "Oaz" and flow 5. This class never
 * matches a reply and returns no reply template.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * This object provide Order web information
 */

public class Oaz extends OrderMessageBase {
    private String firmNo;
    private String traderID;
    private char flag;
    private char side;
    private String stockSym;
    private long volume;

    private String price;
    private String time;
    private String telephone_no;
    /**
     * Values for the flag field. getMsg writes the flag character as it is.
     */
    public static final char ADD_ADVERTISE_FLAG = 'A';
    public static final char CANCEL_ADVERTISE_FLAG = 'C';
    /**
     * An empty default gives an empty first field, for example a message body starting with a
     * comma, rather than "null".
     */
    private String mktAdvertiseID = "";
    private String contact_name = "";

    /**
     * Oaz constructor comment.
     */
    public Oaz() {
        super();
        setAppID(31);
        setMsgType("Oaz");
        setMsgFlow(5);
    }

    public Oaz(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public Oaz(String msg) {
        // This constructor only hands the text to the base class. No field of this class is read
        // from it here.
        super(msg);
    }

    /**
     * Never matches another message.
     *
     * @param MessageBase
     * @return boolean
     */
    @Override
    public boolean equals(MessageBase msg) {
        // No reply is paired with this message, so this always returns false.
        return false;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getFirmNo() {
        return firmNo;
    }

    /**
     * Get message to send outside
     *
     * @return byte[]
     */
    @Override
    public byte[] getMsg() {
        // Example: with no advertise ID, firm "12", trader "T1", flag 'A', side 'B', stock "XYZ",
        // volume 500, price "1.50", time "0930", phone "555" and no contact name, the body after
        // "Oaz" is ",12,T1,A,B,XYZ,500,1.50,0930,555,".
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(this.getMktAdvertiseID());
        msg.append(",");
        msg.append(this.getFirmNo());
        msg.append(",");
        msg.append(this.getTraderID());
        msg.append(",");
        msg.append(this.getFlag());
        msg.append(",");
        msg.append(this.getSide());
        msg.append(",");
        msg.append(this.getStockSym());
        msg.append(",");
        // The volume is written as plain decimal digits with no width, so 500 becomes "500".
        msg.append(this.getVolume());
        msg.append(",");
        msg.append(this.getPrice());
        msg.append(",");
        msg.append(this.getTime());
        msg.append(",");
        msg.append(this.getTelephone_no());
        msg.append(",");
        msg.append(this.getContact_name());
        // getBytes() uses the platform default charset.
        return msg.toString().getBytes();
    }

    @Override
    public MessageBase getMsgData() {
        // No reply template is returned, so nothing is keyed to this message.
        return null;
    }

    @Override
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getPrice() {
        return price;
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
     * @return java.lang.String
     */
    public java.lang.String getTelephone_no() {
        return telephone_no;
    }

    /**
     * @param newTelephone_no java.lang.String
     */
    public void setTelephone_no(java.lang.String newTelephone_no) {
        telephone_no = newTelephone_no;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getTime() {
        return time;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getTraderID() {
        return traderID;
    }

    /**
     * @return long
     */
    public long getVolume() {
        return volume;
    }

    /**
     * @param newFirmNo java.lang.String
     */

    public void setFirmNo(java.lang.String newFirmNo) {
        firmNo = newFirmNo;
    }

    public char getFlag() {
        return flag;
    }

    public void setFlag(char newFlag) {
        flag = newFlag;
    }

    /**
     * @param newPrice java.lang.String
     */
    public void setPrice(java.lang.String newPrice) {
        price = newPrice;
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
     * @param newTime java.lang.String
     */
    public void setTime(java.lang.String newTime) {
        time = newTime;
    }

    /**
     * @param newTraderID java.lang.String
     */
    public void setTraderID(java.lang.String newTraderID) {
        traderID = newTraderID;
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
        return false;
    }

    public void setMktAdvertiseID(String mktAdvertiseID) {
        this.mktAdvertiseID = mktAdvertiseID;
    }

    public String getMktAdvertiseID() {
        return mktAdvertiseID;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }
}
