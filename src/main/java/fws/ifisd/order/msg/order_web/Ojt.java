package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * Shorter variant of Oit with no side, counterParty or cpmAcc, and custType held as a char instead
 * of a String.
 */
public class Ojt extends OrderMessageBase {

    private char flagType;
    private long tenderNo;
    private String traderId;
    private String custId;
    private char custType;
    private String instSymbol;
    private long qty;
    private String password;
    private char deIndicator;

    public Ojt() {
        super();
        setAppID(31);
        setMsgType("Ojt");
        setMsgFlow(1);
    }

    public Ojt(BaseScreen b) {
        this();
        setRequester(b);
    }

    public Ojt(String text) {
        super(text);
    }

    /**
     * Matches only an Rjt with the same trader id; null or any other type gives false.
     */
    public boolean equals(MessageBase obj) {
        if ((obj != null) && (obj instanceof Rjt)) {
            return Compare.equals(getTraderId(), ((Rjt) obj).getTraderId());
        }
        return false;
    }

    /**
     * Record order: appID char, type, flagType, tenderNo(8), traderId(10), custId(10),
     * custType(1), instSymbol(20), qty(8), password(10), deIndicator. This totals nine fewer
     * positions of formatted numbers than Oit, because counterParty is absent.
     */
    public byte[] getMsg() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append((char) getAsciiAppID());
        strBuf.append(getMsgType());
        strBuf.append(getFlagType());
        strBuf.append(KnFormat.getLong(getTenderNo(), 8));
        strBuf.append(KnFormat.toString(getTraderId(), 10));
        strBuf.append(KnFormat.toString(getCustId(), 10));
        // The char is turned into a one-character String so it passes through the same width
        // formatting as Oit's String custType and takes one position.
        strBuf.append(KnFormat.toString(getCustType() + "", 1));
        strBuf.append(KnFormat.toString(getInstSymbol(), 20));
        strBuf.append(KnFormat.getLong(getQty(), 8));
        strBuf.append(KnFormat.toString(getPassword(), 10));
        strBuf.append(getDeIndicator());
        return strBuf.toString().getBytes();
    }

    /**
     * The expected reply holds the trader id and the customer id padded to 10.
     */
    public MessageBase getMsgData() {
        Rjt rjt = new Rjt();
        rjt.setTraderId(getTraderId());
        rjt.setCustId(KnFormat.toString(getCustId(), 10));
        return rjt;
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
     * @return Returns the custType.
     */
    public char getCustType() {
        return custType;
    }

    /**
     * @param custType
     *            The custType to set.
     */
    public void setCustType(char custType) {
        this.custType = custType;
    }

    /**
     * @return Returns the deIndicator.
     */
    public char getDeIndicator() {
        return deIndicator;
    }

    /**
     * @param deIndicator The deIndicator to set.
     */
    public void setDeIndicator(char deIndicator) {
        this.deIndicator = deIndicator;
    }

}
