/*
 * Builds the OFb request as one fixed-layout string with no separators. It holds the app ID
 * character, the message type, trader ID (4), customer ID (10), customer type (1), instrument
 * symbol (20), side as a raw character, quantity (8), password (10) and trader report type (5).
 * Fields are placed purely by position, so changing a width moves every field after it. getMsgData
 * and equals pair the request with an RFb reply by trader ID.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class OFb extends OrderMessageBase {
    private String traderId;            // TraderId(4)
    private String custId;              // CustId(10)
    private char custType;              // CustType(1)
    private String instSymbol;        // InstSymbol(20)
    private char side;                  // Side(1)
    private long qty;                   // Qty(8)
    private String password;            // PWD(10)
    private String traderReportType;    // TRType(5)

    public OFb() {
        super();
        setAppID(31);
        setMsgType("OFb");
        setMsgFlow(1);

    }

    public OFb(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    /**
     * Passes the raw message to the superclass and skips the app ID, type and flow defaults of the
     * no-argument constructor.
     */
    public OFb(String msg) {
        super(msg);
    }

    /**
     * The trader IDs on both sides are trimmed first, so padding differences do not stop a match.
     * Non-RFb messages and null give false.
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof RFb) {
            return Compare.equals(getTraderId().trim(), ((RFb) msg).getTraderId().trim());
        }
        return false;
    }

    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(KnFormat.toString(getTraderId(), 4));
        msg.append(KnFormat.toString(getCustId(), 10));
        // Converts the char to a one-character String so it can pass through the same
        // KnFormat.toString formatting as the string fields.
        msg.append(KnFormat.toString(getCustType() + "", 1));
        msg.append(KnFormat.toString(getInstSymbol(), 20));
        // Side is appended directly as one character, without KnFormat.
        msg.append(getSide());
        // The quantity is formatted by KnFormat.getLong with length 8, unlike the string fields,
        // which use KnFormat.toString.
        msg.append(KnFormat.getLong(getQty(), 8));
        msg.append(KnFormat.toString(getPassword(), 10));
        msg.append(KnFormat.toString(getTraderReportType(), 5));
        return msg.toString().getBytes();
    }

    /**
     * Only the trader ID is copied, because that is the only field equals compares.
     */
    public MessageBase getMsgData() {
        RFb rfb = new RFb();
        rfb.setTraderId(getTraderId());
        return rfb;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    public String getTraderId() {
        return traderId;
    }

    public void setTraderId(String traderId) {
        this.traderId = traderId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public char getCustType() {
        return custType;
    }

    public void setCustType(char custType) {
        this.custType = custType;
    }

    public String getInstSymbol() {
        return instSymbol;
    }

    public void setInstSymbol(String instSymbol) {
        this.instSymbol = instSymbol;
    }

    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public long getQty() {
        return qty;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTraderReportType() {
        return traderReportType;
    }

    public void setTraderReportType(String traderReportType) {
        this.traderReportType = traderReportType;
    }
}
