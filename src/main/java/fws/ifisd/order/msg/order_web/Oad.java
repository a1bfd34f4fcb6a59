/*
 * Builds a quote-request message whose fields are comma-separated, unlike the fixed-width
 * siblings. They follow the application-ID character and the three-character type. Callers set the
 * fields and call getMsg. The string constructor only passes text to OrderMessageBase, and equals
 * and the other base hooks return false or null.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * 給火箭下詢報價請求
 * 
 *
 */
public class Oad extends OrderMessageBase {
    public static final char ADD_QUOTEREQUEST_FLAG = 'A';   // 代表新增
    private String firmNo;  // 由UI填
    private String traderID;	/* 證券帳號 */
    private char flag;						
/*
    Add: 'A' (New quote request)
*/    
    private char side;
    private String stockSym;
    private long volume;
    private String price;
    private String time;
    private char board;
    private String telephone_no;
    

    /**
     * Sets application ID 31, type "Oad" and flow 5 after super().
     */
    public Oad() {
        super();
        this.setAppID(31);
        this.setMsgType("Oad");
        this.setMsgFlow(5);
    }

    public Oad(BaseScreen requester) {
        this();
        this.setRequester(requester);
    }


    public Oad(String msg) {
       super(msg);
    }

    /**
     * Overload on MessageBase that returns false for every argument.
     */
    public boolean equals(MessageBase msg) {
        return false;
    }


    public char getBoard() {
        return board;
    }

    public String getFirmNo() {
        return firmNo;
    }

    public char getFlag() {
        return flag;
    }

    // comma-separated fields
    public byte[] getMsg() {
        StringBuffer sbuf = new StringBuffer();

        sbuf.append((char) getAsciiAppID()).        		//1:1
		    append(getMsgType()).                   		//2:3
		    append(getFirmNo()).
		    append(",").
		    append(getTraderID()).
		    append(",").
		    append(getFlag()).
		    append(",").
		    append(getSide()).
		    append(",").
		    append(getStockSym()).
		    append(",").
		    append(getVolume()).
		    append(",").
		    append(getPrice()).
		    append(",").
		    append(getTime()).
		    append(",").
		    append(getBoard()).
		    append(",").
		    append(getTelephone_no());   											

        // Encoded with the platform default charset, so any non-ASCII character may take more than
        // one byte.
        return sbuf.toString().getBytes();
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public String getPrice() {
        return price;
    }

    public char getSide() {
        return side;
    }

    public String getStockSym() {
        return stockSym;
    }

    public String getTelephone_no() {
        return telephone_no;
    }

    public String getTime() {
        return time;
    }

    public String getTraderID() {
        return traderID;
    }

    public long getVolume() {
        return volume;
    }


    public void setBoard(char board) {
        this.board = board;
    }

    public void setFirmNo(String firmNo) {
        this.firmNo = firmNo;
    }
    public void setFlag(char flag) {
        this.flag = flag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public void setStockSym(String stockSym) {
        this.stockSym = stockSym;
    }

    public void setTelephone_no(String telephone_no) {
        this.telephone_no = telephone_no;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }


    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase objectData) {
        return false;
    }

}
