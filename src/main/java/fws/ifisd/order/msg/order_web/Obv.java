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

public class Obv extends OrderMessageBase {
    private String accID;
    private long orderNo;
    private String reasonCode;
    private int App_Flag;
    private char ApproveID;
    private char ShortVol;
    private char Violate;
    private char Override;

    /**
     * Obv constructor comment.
     */
    public Obv() {
        super();
        accID = "";
        setAppID(31);
        setMsgType("Obv");
        setMsgFlow(0);

    }

    /**
     * Parses a fixed-position reply: app digit at 0, type 1 to 3, account ID 4 to 13, order number
     * 14 to 21, reason 22 to 26, flag at 27.
     */
    public Obv(String msg) {
        this();
        try {
            setAppID(msg.charAt(0) - '0');
            setMsgType(msg.substring(1, 4));
            // Unlike Oav.setAccID, the account ID is stored untrimmed, so trailing spaces from the
            // 10-character column stay in the value.
            setAccID(msg.substring(4, 14));
            setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
            setReasonCode(msg.substring(22, 27));
            setApp_Flag(StringUtils.strToInt(msg.substring(27, 28)));
        } catch (Exception e) {
            IFisdSystem.println("Exception at Obv");
        }
    }

    /**
     * Obv
     *
     * @param MessageBase
     * @return boolean
     */
    @Override
    public boolean equals(MessageBase msg) {
        // Matches only another Obv with the same account ID and message type, compared with
        // Compare.equals.
        if ((msg == null) || !(msg instanceof Obv)) return false;
        return Compare.equals(getAccID(), ((Obv) msg).getAccID()) && Compare.equals(getMsgType(), ((Obv) msg).getMsgType());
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
    public int getApp_Flag() {
        return App_Flag;
    }

    /**
     * @return char
     */
    public char getApproveID() {
        return ApproveID;
    }

    /**
     * Get message to send outside
     *
     * @return byte[]
     */
    @Override
    public byte[] getMsg() {
        return null;
    }

    @Override
    public MessageBase getMsgData() {
        return null;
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
     * @return char
     */
    public char getOverride() {
        return Override;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getReasonCode() {
        return reasonCode;
    }

    /**
     * @return char
     */
    public char getShortVol() {
        return ShortVol;
    }

    /**
     * @return char
     */
    public char getViolate() {
        return Violate;
    }

    /**
     * Parsing application message to object data
     *
     * @return Obv
     * @param Object o from Broadcast
     */
    public static Obv parse(Observable o) {
        // Returns null unless the broadcast is a DataBox holding an Obv, so callers must check for
        // null.
        if (!(o instanceof DataBox)) return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Obv)) return null;
        return (Obv) ((DataBox) o).getData();
    }

    /**
     * @param newAccID java.lang.String
     */
    public void setAccID(java.lang.String newAccID) {
        accID = newAccID;
    }

    /**
     * @param newApp_Flag int
     */
    public void setApp_Flag(int newApp_Flag) {
        App_Flag = newApp_Flag;
    }

    /**
     * @param newApproveID char
     */
    public void setApproveID(char newApproveID) {
        ApproveID = newApproveID;
    }

    /**
     * @param newOrderNo long
     */
    public void setOrderNo(long newOrderNo) {
        orderNo = newOrderNo;
    }

    /**
     * @param newOverride char
     */
    public void setOverride(char newOverride) {
        Override = newOverride;
    }

    /**
     * @param newReasonCode java.lang.String
     */
    public void setReasonCode(java.lang.String newReasonCode) {
        reasonCode = newReasonCode;
    }

    /**
     * @param newShortVol char
     */
    public void setShortVol(char newShortVol) {
        ShortVol = newShortVol;
    }

    /**
     * @param newViolate char
     */
    public void setViolate(char newViolate) {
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
        return false;

    }

}
