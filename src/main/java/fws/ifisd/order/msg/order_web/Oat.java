/*
 * Builds the fixed-width order message: account, instrument, prices, volumes, order conditions,
 * client address and password, plus stop, extended-price and expiry fields. Callers set fields and
 * call getMsg, which writes them in one fixed sequence; subclasses such as Oae inherit that layout
 * and differ in type. getMsgData and equals form a pair keyed on trader ID. The first builds an
 * Obt holding only traderID, and the second accepts an Obt whose traderID matches. The string
 * constructor only passes its text to OrderMessageBase.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class Oat extends OrderMessageBase {

    // price types
    public static final String PRICE_MP = "MP    ";
    /**
     * Each price-type constant is padded with trailing spaces to six characters; "ATO" plus three
     * spaces is one example.
     */
    public static final String PRICE_ATO = "ATO   ";
    public static final String PRICE_ATC = "ATC   ";

    /**
     * Starts as the empty string, not null, so getMsg never passes KnFormat a null account unless
     * setAccID(null) is called; most other String fields start as null.
     */
    private String accID = "";		/* 資金帳號 */
    private String stockSym; 			/* 證券代碼 */
    private String price;
    private String trusteeID;			/* 券商代碼 */
    private String clientIP; 			/* 客戶IP (may have IPv6) */
    private String passwd; 				/* 券商端密碼 */
    private String showprice;
    private long volume;
    private long publish;
    private long brokerID;
    private char accType;
    private char side; 					/* 方向 */
    private char board;
    private char condition; 			/* ROD/IOC/FOK */
    private char ordType; 				/* L/M */
    private char serviceType;
    private char sendFlag;
    
    private String traderID;
    /**
     * Defaults to 'N', the same value getMsg sends for any message type other than "Oat".
     */
    private char decreaseForeign = 'N';
    
    private String expireDate;
    private String stopCondition_Instrument;
    private char stopCondition_Condition;
    private String stopCondition_Price;
    private String extendShowPrice;
    private String extendPrice;
    private String instrument_Symbol;


    private String subAccount;
    /**
     * fullExpireTime and sessionStatus start as one space, so getMsg formats a blank value for
     * them when their setters are never called.
     */
    private String fullExpireTime = " ";
    private String sessionStatus = " ";
    // 有效日期
    private String expireDay;

    /**
     * Sets application ID 31, type "Oat" and flow 1 after super(); subclass constructors call this
     * and then overwrite the type.
     */
    public Oat() {
        super();
        this.setAppID(31);
        this.setMsgType("Oat");
        this.setMsgFlow(1);
    }

    public Oat(BaseScreen requester) {
        this();
        this.setRequester(requester);
    }

    /**
     * Sets no ID, type or flow itself and leaves them to OrderMessageBase.
     */
    public Oat(String msg) {
        super(msg);
    }
    
    /**
     * Overload on MessageBase. It is true only for a non-null Obt whose trader ID Compare.equals
     * reports equal to this one, and any other class, including Oat, yields false.
     */
    public boolean equals(MessageBase msg) {
        if ((msg != null) && (msg instanceof Obt)){
            return Compare.equals(this.getTraderID(), ((Obt) msg).getTraderID());
        }else {
            return false;
        }
    }

    public String getAccID() {
        return accID;
    }

    public char getAccType() {
        return accType;
    }

    public char getBoard() {
        return board;
    }

    public long getBrokerID() {
        return brokerID;
    }

    public String getClientIP() {
        return clientIP;
    }

    public char getCondition() {
        return condition;
    }

    public char getDecreaseForeign() {
        return decreaseForeign;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public String getExtendPrice() {
        return extendPrice;
    }

    public String getExtendShowPrice() {
        return extendShowPrice;
    }

    public String getInstrument_Symbol() {
        return instrument_Symbol;
    }

    public byte[] getMsg() {
		StringBuffer sbuf = new StringBuffer();
		
        // Both price fields are formatted to width 17 and then cut with substring(0,17), which
        // truncates a longer formatted value but throws StringIndexOutOfBoundsException on a
        // shorter one. accType is concatenated with "" to become a one-character String, so it can
        // go through KnFormat.toString.
        sbuf.append((char) getAsciiAppID()).        					//1:1
        	append(getMsgType()).                   					//2:3
  	        append(KnFormat.toString(getTraderID(), 10)).              	//4:10 
		    append(KnFormat.toString(getAccID(), 10)).                 	//14:10
		    append(KnFormat.toString(getAccType() + "", 1)).       		//24:1
		    append(KnFormat.toString(getStockSym(), 8)).      			//25:8
		    append(getSide()).                        					//33:1
		    append(getBoard()).              							//34:1
		    append(KnFormat.toString(getShowprice(), 17).substring(0,17)).    	//35:17 -> 11.6 only (因為zzzzzzzzzzzzi.zzzzzz內含符號可會有11+6+1+1=19長度)
		    append(KnFormat.toString(getPrice(), 17).substring(0,17)).        	//52:17 -> 11.6 only (因為zzzzzzzzzzzzi.zzzzzz內含符號可會有11+6+1+1=19長度) 
        	append(KnFormat.getLong(getVolume(), 8)).         			//69:8
        	append(KnFormat.getLong(getPublish(), 8)).        			//77:8
        	append(getCondition()).                   					//85:1
        	append(KnFormat.toString(getTrusteeID(), 2)).              	//86:2
        	append(getOrdType()).                     					//88:1
        	append(getServiceType()).                 					//89:1
        	append(KnFormat.getLong(getBrokerID(), 4)).       			//90:4
        	append(getSendFlag()).                    					//94:1
        	append(KnFormat.toString(getClientIP(), 15)).    			//95:15
        	append(KnFormat.toString(getPasswd(), 10));   				//110:10

        
        // Only a message whose type is exactly "Oat" sends its decreaseForeign value here.
        // Subclasses that change the type, such as Oae, always send 'N' whatever decreaseForeign
        // holds.
        if (this.getMsgType().equals("Oat")) {
            sbuf.append(getDecreaseForeign()); 							//120:1
        } else {
            sbuf.append('N');
        }
        
        // trim() is called directly on expireDate, which has no default, so it must be set before
        // getMsg (an empty string is enough) or a NullPointerException stops serialization.
        // Surrounding spaces are removed before formatting to width 8.
        sbuf.append(KnFormat.toString(getExpireDate().trim(), 8)); 		//121:8
        // The stop-condition, extended-price, instrument and sub-account fields follow with widths
        // 20, 1, 17, 17, 17, 20 and 10; only the char stopCondition_Condition bypasses KnFormat.
        sbuf.append(KnFormat.toString(getStopCondition_Instrument(), 20)); //129:20
        sbuf.append(getStopCondition_Condition());						//149:1 
        sbuf.append(KnFormat.toString(getStopCondition_Price(), 17)); 	//150:17
		sbuf.append(KnFormat.toString(getExtendShowPrice(), 17));		//167:17
        sbuf.append(KnFormat.toString(getExtendPrice(), 17)); 			//184:17 
        sbuf.append(KnFormat.toString(getInstrument_Symbol(), 20));   	//201:20 
        sbuf.append(KnFormat.toString(getSubAccount(), 10));   			//221:10
        // The last three fields, at widths 8, 5 and 4, follow subAccount in this order.
        // fullExpireTime and sessionStatus fall back to their one-space defaults when never set.
        sbuf.append(KnFormat.toString(getFullExpireTime(), 8));   		//GTD完整格式
        sbuf.append(KnFormat.toString(getSessionStatus(), 5));   		//ToSessionStatus

	sbuf.append(KnFormat.toString(getExpireDay(), 4));   		//GTD方式

        // Encoded with the platform default charset, so byte offsets match character positions
        // only when every character is single-byte.
        return sbuf.toString().getBytes();

    }

    /**
     * Builds the lookup key for this request: a new Obt with only the trader ID copied, which is
     * the same field that equals compares.
     */
    public MessageBase getMsgData(){
        Obt obt = new Obt();
        obt.setTraderID(this.getTraderID());
        return obt;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public char getOrdType() {
        return ordType;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPrice() {
        return price;
    }

    public long getPublish() {
        return publish;
    }

    public char getSendFlag() {
        return sendFlag;
    }

    public char getServiceType() {
        return serviceType;
    }

    public String getShowprice() {
        return showprice;
    }

    public char getSide() {
        return side;
    }

    public String getStockSym() {
        return stockSym;
    }

    public char getStopCondition_Condition() {
        return stopCondition_Condition;
    }

    public String getStopCondition_Instrument() {
        return stopCondition_Instrument;
    }

    public String getStopCondition_Price() {
        return stopCondition_Price;
    }

    public String getSubAccount() {
        return subAccount;
    }

    public String getTraderID() {
        return traderID;
    }

    public String getTrusteeID() {
        return trusteeID;
    }

    public long getVolume() {
        return volume;
    }

    public void setAccID(String accID) {
        this.accID = accID;
    }

    public void setAccType(char accType) {
        this.accType = accType;
    }

    public void setBoard(char board) {
        this.board = board;
    }

    public void setBrokerID(long brokerID) {
        this.brokerID = brokerID;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setCondition(char condition) {
        this.condition = condition;
    }

    public void setDecreaseForeign(char decreaseForeign) {
        this.decreaseForeign = decreaseForeign;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public void setExtendPrice(String newExpendPrice) {
        extendPrice = newExpendPrice;
    }

    public void setExtendShowPrice(String newExtendShowPrice) {
        extendShowPrice = newExtendShowPrice;
    }

    public void setInstrument_Symbol(String newInstrument_Symbol) {
        instrument_Symbol = newInstrument_Symbol;
    }

    public void setOrdType(char ordType) {
        this.ordType = ordType;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublish(long publish) {
        this.publish = publish;
    }

    public void setSendFlag(char sendFlag) {
        this.sendFlag = sendFlag;
    }

    public void setServiceType(char serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowprice(String showprice) {
        this.showprice = showprice;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public void setStockSym(String stockSym) {
        this.stockSym = stockSym;
    }

    public void setStopCondition_Condition(char newStopCondition_Condition) {
        stopCondition_Condition = newStopCondition_Condition;
    }

    public void setStopCondition_Instrument(
        String newStopCondition_Instrument) {
        stopCondition_Instrument = newStopCondition_Instrument;
    }

    public void setStopCondition_Price(String newStopCondition_Price) {
        stopCondition_Price = newStopCondition_Price;
    }

    public void setSubAccount(String subAccount) {
        this.subAccount = subAccount;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public void setTrusteeID(String trusteeID) {
        this.trusteeID = trusteeID;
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

    public String getFullExpireTime() {
        return fullExpireTime;
    }

    public void setFullExpireTime(String fullExpireTime) {
        this.fullExpireTime = fullExpireTime;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }


}
