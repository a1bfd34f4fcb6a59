package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;

/**
 * Same layout as Oit plus a one-character serviceType placed between cpmAcc and password; the
 * receiver relies on that position, so it cannot be moved.
 */
public class Oiv extends OrderMessageBase {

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
    private char serviceType;

    public Oiv() {
        super();
        setAppID(31);
        setMsgType("Oiv");
        setMsgFlow(1);
    }

    public Oiv(BaseScreen b) {
        this();
        setRequester(b);
    }

    public Oiv(String text) {
        super(text);
    }

    /**
     * Any Riv counts as the reply, whatever its trader id; unlike Oit there is no per-trader
     * matching, so two Oiv requests pending at once cannot be told apart here.
     */
    public boolean equals(MessageBase obj) {
        if ((obj != null) && (obj instanceof Riv)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Record order: appID char, type, flagType, tenderNo(8), traderId(10), custId(10),
     * custType(1), instSymbol(20), side, qty(8), counterParty(4), cpmAcc(20), serviceType,
     * password(10), deIndicator.
     */
    public byte[] getMsg() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append((char) getAsciiAppID());
        strBuf.append(getMsgType());
        strBuf.append(getFlagType());
        strBuf.append(KnFormat.getLong(getTenderNo(), 8));
        strBuf.append(KnFormat.toString(getTraderId(), 10));
        strBuf.append(KnFormat.toString(getCustId(), 10));
        strBuf.append(KnFormat.toString(getCustType(), 1));
        strBuf.append(KnFormat.toString(getInstSymbol(), 20));
        strBuf.append(getSide());
        strBuf.append(KnFormat.getLong(getQty(), 8));
        strBuf.append(KnFormat.getLong(getCounterParty(), 4));
        strBuf.append(KnFormat.toString(getCpmAcc(), 20));
        strBuf.append(getServiceType());
        // The password's start and end offsets are recorded around its append so the log copy can
        // cover exactly those 10 positions.
        int passwordStart = strBuf.length();
        strBuf.append(KnFormat.toString(getPassword(), 10));
        int passwordEnd = strBuf.length();
        strBuf.append(getDeIndicator());
        // the password is masked in the log output
        IFisdSystem.println("oiv = " + new StringBuffer(strBuf.toString()).replace(passwordStart, passwordEnd, "**********"));
        return strBuf.toString().getBytes();
    }

    /**
     * The expected reply carries the trader id and the customer id padded to 10, as in the
     * request.
     */
    public MessageBase getMsgData() {
        Riv riv = new Riv();
        riv.setTraderId(getTraderId());
        riv.setCustId(KnFormat.toString(getCustId(), 10));
        return riv;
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
