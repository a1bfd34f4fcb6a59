package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * Ojt layout with a one-character serviceType placed between qty and password. Unlike Oiv, this
 * one does not log the record.
 */
public class Ojv extends OrderMessageBase {

    private char flagType;
    private long tenderNo;
    private String traderId;
    private String custId;
    private char custType;
    private String instSymbol;
    private long qty;
    private String password;
    private char deIndicator;
    private char serviceType;

    public Ojv() {
        super();
        setAppID(31);
        setMsgType("Ojv");
        setMsgFlow(1);
    }

    public Ojv(BaseScreen b) {
        this();
        setRequester(b);
    }

    public Ojv(String text) {
        super(text);
    }

    /**
     * Any Rjv matches, regardless of trader id, so concurrent Ojv requests are not distinguished
     * by this check.
     */
    public boolean equals(MessageBase obj) {
        if ((obj != null) && (obj instanceof Rjv)) {
            return true;
        }
        return false;
    }

    /**
     * Record order: appID char, type, flagType, tenderNo(8), traderId(10), custId(10),
     * custType(1), instSymbol(20), qty(8), serviceType, password(10), deIndicator.
     */
    public byte[] getMsg() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append((char) getAsciiAppID());
        strBuf.append(getMsgType());
        strBuf.append(getFlagType());
        strBuf.append(KnFormat.getLong(getTenderNo(), 8));
        strBuf.append(KnFormat.toString(getTraderId(), 10));
        strBuf.append(KnFormat.toString(getCustId(), 10));
        // Concatenating with an empty string turns the char into a one-character String for the
        // width-1 formatting.
        strBuf.append(KnFormat.toString(getCustType() + "", 1));
        strBuf.append(KnFormat.toString(getInstSymbol(), 20));
        strBuf.append(KnFormat.getLong(getQty(), 8));
        strBuf.append(getServiceType());
        strBuf.append(KnFormat.toString(getPassword(), 10));
        strBuf.append(getDeIndicator());
        return strBuf.toString().getBytes();
    }

    /**
     * The expected reply holds the trader id and the customer id padded to 10.
     */
    public MessageBase getMsgData() {
        Rjv rjv = new Rjv();
        rjv.setTraderId(getTraderId());
        rjv.setCustId(KnFormat.toString(getCustId(), 10));
        return rjv;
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

    /**
     * @return Returns the serviceType.
     */
    public char getServiceType() {
        return serviceType;
    }

    /**
     * @param serviceType
     *            The serviceType to set.
     */
    public void setServiceType(char serviceType) {
        this.serviceType = serviceType;
    }

}
