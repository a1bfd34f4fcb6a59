/*
 * Decodes a fixed-position reply string into fields. getMsg returns null, so this class only reads
 * data and never encodes it. Positions 0 to 27 always hold the app ID digit, type, trader ID,
 * order number, reason code and need-approve flag. An approval block at positions 28 to 54 is read
 * only when that flag is 1. Any exception during parsing stops it and logs a line. Fields parsed
 * so far keep their values and the rest keep their constructor defaults. parse pulls an Obt, or a
 * subclass such as Obe, out of a DataBox broadcast. equals matches on account ID and type.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * This object provide Order web information
 */

public class Obt extends OrderMessageBase {
    private String accID;
    private long orderNo;
    private String reasonCode;
    private String traderID;
    /**
     * These approval fields are public, so they can be read or written directly as well as through
     * the accessors.
     */
    public int override;
    /**
     * aprroveID is a separate field from approveID. The string constructor fills only approveID,
     * and aprroveID changes only through setAprroveID or direct access.
     */
    public int aprroveID;
    public long ShortVolume;
    public double Violate;
    public int approveID;
    public int needApproveFlag;
    public int app_reason_code;

    /**
     * Obt constructor comment.
     */
    public Obt() {
        super();
        // The string constructor reads a trader ID from positions 4 to 13 but never sets the
        // account ID. equals therefore compares "" unless setAccID is called.
        accID = "";
        setAppID(31);
        setMsgType("Obt");
        setMsgFlow(0);
        // These are reset to 0, so a reply whose flag is not 1 reports zeros for override and app
        // reason code.
        override = 0;
        needApproveFlag = 0;
        app_reason_code = 0;

    }

    public Obt(String msg) {
        // this() sets the defaults first. The header fields below then replace the app ID and type
        // with the values in the message.
        this();
        try {
            // Subtracting '0' turns a digit character into its value, for example '3' becomes 3. A
            // non-digit gives some other number and raises no exception.
            setAppID(msg.charAt(0) - '0');
            // substring ends are exclusive, so (1, 4) takes the three characters at positions 1, 2
            // and 3.
            setMsgType(msg.substring(1, 4));
            setTraderID(msg.substring(4, 14));
            setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
            setReasonCode(msg.substring(22, 27));
            setNeedApproveFlag(StringUtils.strToInt(msg.substring(27, 28)));
            // Only a flag of exactly 1 reads the approval block. A message of 28 characters with
            // flag 0 parses fully, while one with flag 1 needs at least 55 characters.
            if (getNeedApproveFlag() == 1) {
                setApproveID(StringUtils.strToInt(msg.substring(28, 32)));
                setShortVolume(StringUtils.strToLong(msg.substring(32, 40)));
                // The violate value takes 12 characters, positions 40 to 51.
                setViolate(StringUtils.strToDouble(msg.substring(40, 52)));
                setOverride(StringUtils.strToInt(msg.substring(52, 53)));
                setApp_reason_code(StringUtils.strToInt(msg.substring(53, 55)));
            }

        } catch (Exception e) {
            // A string shorter than any index used above ends parsing here. The object is still
            // built, holding whatever was set before the failure.
            IFisdSystem.println("Exception at Obt");
        }
    }

    /**
     * Obt
     *
     * @param MessageBase
     * @return boolean
     */
    @Override
    public boolean equals(MessageBase msg) {
        // Both account ID and type must match. An Obe and an Obt for the same account therefore
        // differ, because their types differ.
        if ((msg == null) || !(msg instanceof Obt)) return false;
        return Compare.equals(getAccID(), ((Obt) msg).getAccID())
                && Compare.equals(getMsgType(), ((Obt) msg).getMsgType());
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getAccID() {
        return accID;
    }

    /**
     * @return int
     */
    public int getApp_reason_code() {
        return app_reason_code;
    }

    /**
     * @return int
     */
    public int getApproveID() {
        return approveID;
    }

    /**
     * @return int
     */
    public int getAprroveID() {
        return aprroveID;
    }

    /**
     * Get message to send outside
     *
     * @return byte[]
     */
    @Override
    public byte[] getMsg() {
        // This reply is never encoded for sending, so this always returns null.
        return null;
    }

    @Override
    public MessageBase getMsgData() {
        return null;
    }

    public int getNeedApproveFlag() {
        return needApproveFlag;
    }

    @Override
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * @return long
     */
    public long getOrderNo() {
        return orderNo;
    }

    /**
     * @return int
     */
    public int getOverride() {
        return override;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getReasonCode() {
        return reasonCode;
    }

    /**
     * @return long
     */
    public long getShortVolume() {
        return ShortVolume;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getTraderID() {
        return traderID;
    }

    /**
     * @return double
     */
    public double getViolate() {
        return Violate;
    }

    /**
     * Parsing application message to object data
     *
     * @return Obt
     * @param Object o from Broadcast
     */
    public static Obt parse(Observable o) {
        // Returns null unless the broadcast is a DataBox holding an Obt. An Obe also passes,
        // because it is a subclass.
        if (!(o instanceof DataBox)) return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Obt)) return null;
        return (Obt) ((DataBox) o).getData();
    }

    /**
     * @param newAccID java.lang.String
     */
    public void setAccID(java.lang.String newAccID) {
        // The account ID is stored as given, with no trimming.
        accID = newAccID;
    }

    /**
     * @param newApp_reason_code int
     */
    public void setApp_reason_code(int newApp_reason_code) {
        app_reason_code = newApp_reason_code;
    }

    /**
     * @param newApproveID int
     */
    public void setApproveID(int newApproveID) {
        approveID = newApproveID;
    }

    /**
     * @param newAprroveID int
     */
    public void setAprroveID(int newAprroveID) {
        aprroveID = newAprroveID;
    }

    /**
     * @param newNeedApproveFlag int
     */
    public void setNeedApproveFlag(int newNeedApproveFlag) {
        needApproveFlag = newNeedApproveFlag;
    }

    /**
     * @param newOrderNo long
     */
    public void setOrderNo(long newOrderNo) {
        orderNo = newOrderNo;
    }

    /**
     * @param newOverride int
     */
    public void setOverride(int newOverride) {
        override = newOverride;
    }

    /**
     * @param newReasonCode java.lang.String
     */
    public void setReasonCode(java.lang.String newReasonCode) {
        reasonCode = newReasonCode;
    }

    /**
     * @param newShortVolume long
     */
    public void setShortVolume(long newShortVolume) {
        ShortVolume = newShortVolume;
    }

    /**
     * @param newTraderID java.lang.String
     */
    public void setTraderID(java.lang.String newTraderID) {
        traderID = newTraderID;
    }

    /**
     * @param newViolate double
     */
    public void setViolate(double newViolate) {
        Violate = newViolate;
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
        // No object data is updated, so the result is always false.
        return false;
    }
}
