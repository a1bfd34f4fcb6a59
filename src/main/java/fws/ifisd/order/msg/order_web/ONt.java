/*
 * Builds a short fixed-width request holding a trader ID, an exchange order number and a fund
 * account with its type. Callers fill it through the setters and call getMsg. The remaining
 * base-class hooks return false or null, and the string constructor only passes its text to
 * OrderMessageBase.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class ONt extends OrderMessageBase {

    private int orderNo;            /* 交易所委託序號 */
    private String accID;			/* 資金帳號 */
    private char accType;			/* 資金帳號類別 */
    private String traderID;		/* 證券帳號 */


    /**
     * Sets application ID 31, type "ONt" and flow 5 after super(), so these values win over
     * anything the base constructor set.
     */
    public ONt() {
        super();
        this.setAppID(31);
        this.setMsgType("ONt");
        this.setMsgFlow(5);
    }

    public ONt(BaseScreen requester) {
        this();
        this.setRequester(requester);
    }

    public ONt(String msg) {
       super(msg);
    }

    /**
     * An overload of equals taking MessageBase; it answers false for every argument.
     */
    public boolean equals(MessageBase msg) {
        return false;
    }

    public String getAccID() {
        return accID;
    }

    public char getAccType() {
        return accType;
    }

    public byte[] getMsg() {
        StringBuffer sbuf = new StringBuffer();

        sbuf.append((char) getAsciiAppID()).        			//1:1
                append(getMsgType()).                   		//2:3
		        append(KnFormat.toString(getTraderID(),10)).   //4:10
		        append(KnFormat.getLong(getOrderNo(),8)).         	//14:8
		        append(KnFormat.toString(getAccID(),10)).  	//22:10
		        append(getAccType());								//32:1

        return sbuf.toString().getBytes();
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setAccID(String accID) {
        this.accID = accID;
    }

    public void setAccType(char accType) {
        this.accType = accType;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase objectData) {
        return false;
    }

}
