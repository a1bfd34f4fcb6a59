package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * Request message whose getMsg lays out a fixed-width record; the field order and widths in getMsg
 * form the wire layout, so reordering or resizing any field shifts every field after it.
 */
public class Oit extends OrderMessageBase {

    private char flagType;
    private long tenderNo;
    private String traderId;
    private String custId;
    private String custType;
    private String instSymbol;
    private char side;
    private long qty;
    private long counterParty;
    private String cpmAcc;
    private String password;
    private char deIndicator;

    public Oit() {
        super();
        setAppID(31);
        setMsgType("Oit");
        setMsgFlow(1);
    }

    public Oit(BaseScreen b) {
        this();
        setRequester(b);
    }

    public Oit(String text) {
        super(text);
    }

    /**
     * Pairs this request with its reply: only an Rit carrying the same trader id matches, and any
     * other message type, or null, never does.
     */
    public boolean equals(MessageBase obj) {
        if ((obj != null) && (obj instanceof Rit)) {
            // Compare.equals is used rather than String.equals so the check does not call a method
            // on a trader id that may be null.
            return Compare.equals(getTraderId(), ((Rit) obj).getTraderId());
        }
        return false;
    }

    /**
     * Builds the outgoing record: the appID as one character, then the type text, then each field
     * at a fixed width. The numeric fields take 8, 8 and 4 positions and the text fields 10, 10,
     * 1, 20, 20 and 10, so a 20-character field always fills 20 positions whatever the value
     * holds.
     */
    public byte[] getMsg() {
        StringBuffer strBuf = new StringBuffer();
        // The appID goes in as a single character, not as decimal digits, so it always fills one
        // position.
        strBuf.append((char) getAsciiAppID());
        strBuf.append(getMsgType());
        strBuf.append(getFlagType());
        strBuf.append(KnFormat.getLong(getTenderNo(), 8));
        strBuf.append(KnFormat.toString(getTraderId(), 10));
        strBuf.append(KnFormat.toString(getCustId(), 10));
        strBuf.append(KnFormat.toString(getCustType(), 1));
        strBuf.append(KnFormat.toString(getInstSymbol(), 20));
        // Side, flagType and deIndicator are chars appended as they are, one position each; they
        // pass through no width formatting.
        strBuf.append(getSide());
        strBuf.append(KnFormat.getLong(getQty(), 8));
        strBuf.append(KnFormat.getLong(getCounterParty(), 4));
        strBuf.append(KnFormat.toString(getCpmAcc(), 20));
        strBuf.append(KnFormat.toString(getPassword(), 10));
        strBuf.append(getDeIndicator());
        // getBytes uses the platform default charset, so a character outside single-byte range
        // would make the byte count differ from the character count.
        return strBuf.toString().getBytes();
    }

    /**
     * Builds the expected reply holding the trader id and the customer id padded to 10, the same
     * width the request carries, so the two can be compared with the sent fields.
     */
    public MessageBase getMsgData() {
        Rit rit = new Rit();
        rit.setTraderId(getTraderId());
        rit.setCustId(KnFormat.toString(getCustId(), 10));
        return rit;
    }

    /**
     * This message carries no object data and no broadcast update, so these return null and false.
     */
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    /**
     * @return Returns the flagType.
     */
    public char getFlagType() {
        return flagType;
    }

    /**
     * @param flagType
     *            The flagType to set.
     */
    public void setFlagType(char flagType) {
        this.flagType = flagType;
    }

    /**
     * @return Returns the traderId.
     */
    public String getTraderId() {
        return traderId;
    }

    /**
     * @param traderId
     *            The traderId to set.
     */
    public void setTraderId(String traderId) {
        this.traderId = traderId;
    }

    /**
     * @return Returns the custId.
     */
    public String getCustId() {
        return custId;
    }

    /**
     * @param custId
     *            The custId to set.
     */
    public void setCustId(String custId) {
        this.custId = custId;
    }

    /**
     * @return Returns the custType.
     */
    public String getCustType() {
        return custType;
    }

    /**
     * @param custType
     *            The custType to set.
     */
    public void setCustType(String custType) {
        this.custType = custType;
    }

    /**
     * @return Returns the instSymbol.
     */
    public String getInstSymbol() {
        return instSymbol;
    }

    /**
     * @param instSymbol
     *            The instSymbol to set.
     */
    public void setInstSymbol(String instSymbol) {
        this.instSymbol = instSymbol;
    }

    /**
     * @return Returns the side.
     */
    public char getSide() {
        return side;
    }

    /**
     * @param side
     *            The side to set.
     */
    public void setSide(char side) {
        this.side = side;
    }

    /**
     * @return Returns the qty.
     */
    public long getQty() {
        return qty;
    }

    /**
     * @param qty
     *            The qty to set.
     */
    public void setQty(long qty) {
        this.qty = qty;
    }

    /**
     * @return Returns the counterParty.
     */
    public long getCounterParty() {
        return counterParty;
    }

    /**
     * @param counterParty
     *            The counterParty to set.
     */
    public void setCounterParty(long counterParty) {
        this.counterParty = counterParty;
    }

    /**
     * @return Returns the cpmAcc.
     */
    public String getCpmAcc() {
        return cpmAcc;
    }

    /**
     * @param cpmAcc
     *            The cpmAcc to set.
     */
    public void setCpmAcc(String cpmAcc) {
        this.cpmAcc = cpmAcc;
    }

    /**
     * @return Returns the password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password
     *            The password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return Returns the deIndicator.
     */
    public char getDeIndicator() {
        return deIndicator;
    }

    /**
     * @param deIndicator
     *            The deIndicator to set.
     */
    public void setDeIndicator(char deIndicator) {
        this.deIndicator = deIndicator;
    }

    /**
     * @return Returns the tenderNo.
     */
    public long getTenderNo() {
        return tenderNo;
    }

    /**
     * @param tenderNo
     *            The tenderNo to set.
     */
    public void setTenderNo(long tenderNo) {
        this.tenderNo = tenderNo;
    }

}
