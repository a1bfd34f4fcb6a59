/*
 * Holds one order-confirmation record as plain fields with getters and setters, and most setters
 * store their argument unchanged. Two setters translate or check their input. setOrderType maps a
 * numeric type code to a one-character mark. setStatusCode accepts a nonzero code only when the
 * OrderStatusTable singleton can name it, so that table must be loaded before status codes are
 * set. Text fields mostly start as empty strings and character fields mostly start as a space.
 * Several fields in the group declared last start as null.
 */
package fws.ifisd.order.data;

import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;

/**
 * <code>OrdersConfirm</code> is class that contains information of
 * order confirmation.
 */
public class OrdersConfirm{

    private long        orderNo             = 0;
    private char        side                = ' ';
    /**
     * Zero means no status has been set. setStatusCode stores only zero or a code that the
     * OrderStatusTable can name, so this field never holds an unknown nonzero code.
     */
    private int         statusCode			= 0;//use for check current status of order
    private String      secSymbol           = "";
    private long        volume              = 0;
    /**
     * The order price is kept as text, not as a number. It is read and written through
     * getOrderPrice and setOrderPrice, whose names differ from this field's.
     */
    private String      ordPrice            = "";
    private long        matchVolume         = 0;
    private long        unmatchVolume       = 0;
    private long        sumDealVolume       = 0;
    /**
     * Numeric deal price, kept apart from showDealPrice below. Setting one never updates the
     * other.
     */
    private double      dealPrice     	    = 0;
    private long        cancelVolume        = 0;
    private long        publishVolume       = 0;
    private String      enterID             = "";
    private String      ordTime             = "";
    /**
     * Status text is stored independently of statusCode. setStatusCode never fills it, so callers
     * must set both for them to agree.
     */
    private String      status              = "";
    private char        quote               = ' ';
    /**
     * This field is written only by setOrderType, which takes an int. As a result it only ever
     * holds ' ' or OT_PUT_THROUGH.
     */
    private char		orderType			= ' ';
    private char		serviceType			= ' ';
    private String		trusteeID           = "";
    private char		SETOrderType		= ' ';
    private long		brokerNo            = 0;
    /**
     * Both broker numbers are long fields, but their setters take int, so values are limited to
     * int range when set.
     */
    private long		brokerOrderNo       = 0;

    // Decide place order at center market or branch market
    private char		condition			= ' ';

    private char		board				= ' ';
    private char		accountType			= ' ';

    private char		customerType		= ' ';

    //dealPrice or matchPrice that use for display
    private String      showDealPrice	    = "";

    private String custAO = "";
    
    //Order type marking a put-through order
    public static final char OT_PUT_THROUGH = 'P'; 
    /**
     * Independent of orderType: setOrderType never touches this field. An order marked
     * OT_PUT_THROUGH through setOrderType still has ' ' here unless setPutTrough is called.
     */
    private char putTrough = ' ';
    
    //Reason of Rejected order
    private String rejectCode = ""; 
    
    /**
     * Exposed through getIsExpand and setIsExpand, and starts false.
     */
    private boolean isExpand = false;
    
    //V. Offer Publish Volume
    private long OfferPublishVol = 0; 
    
    // D. M/D
    private String mktOrder = "";
    
    // E อายุคำสั่ง
    private String expireDate = "";
    
    // F D#No
    private int DealNo = 0;
    
    // F Comm + vat
    private double CommVat = 0;
    
    //F Deal Comm+Vat
    private double DealCommVat = 0; 
    
    //F Stantaring Stop order or not
    private char stopFlag = '0'; 
    
    //F Active arrow
    private char active = ' '; 
    
    //F StopSymbol
    private String stopInstrument = ""; 
    
    //F StopPrice
    private String stopPrice = ""; 
    
    // field for IFISD
    private String subAccout;
    /**
     * CounterParty, InstSymbol, TradingDate and ClearingDate, like subAccout above, have no
     * initializer. Their getters therefore return null until set, unlike the other text fields,
     * which start as empty strings.
     */
    private String CounterParty;
    private String InstSymbol;
    private String TradingDate;
    private String ClearingDate;
    /**
     * This long has no initializer, so it reads 0 until setTsub1Order is called.
     */
    private long Tsub1Order;
    /**
     * From here on, fields have defaults again: ' ' for characters and an empty string for text.
     */
    private char ordFlag = ' ';
    private String blockTradeType = "";
    private char	specialOrdFlag = ' ';
    private String dealTime = "";
    private char colorFlag = ' ';
    private String ctrlKey = "";
    
    public char getAccountType() {
        return accountType;
    }

    public char getActive() {
        return active;
    }

    public char getBoard() {
        return board;
    }

    public long getBrokerNo() {
        return brokerNo;
    }

    public long getBrokerOrderNo() {
        return brokerOrderNo;
    }

    public long getCancelVolume() {
        return cancelVolume;
    }

    public double getCommVat() {
        return CommVat;
    }

    public char getCondition() {
        return condition;
    }

    public String getCounterParty() {
        return CounterParty;
    }

    public String getCustAO() {
        return custAO;
    }

    public char getCustomerType() {
        return customerType;
    }

    public double getDealCommVat() {
        return DealCommVat;
    }

    public int getDealNo() {
        return DealNo;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public String getEnterID() {
        return enterID;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public boolean getIsExpand() {
        return isExpand;
    }

    public long getMatchVolume() {
        return matchVolume;
    }

    public String getMktOrder() {
        return mktOrder;
    }

    public long getOfferPublishVol() {
        return OfferPublishVol;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public String getOrderPrice() {
        return ordPrice;
    }

    public String getOrderTime() {
        return ordTime;
    }

    public char getOrderType() {
        return orderType;
    }

    public long getPublishVolume() {
        return publishVolume;
    }

    public char getPutTrough() {
        return putTrough;
    }

    public char getQuote() {
        return quote;
    }

    public String getRejectCode() {
        return rejectCode;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public char getServiceType() {
        return serviceType;
    }

    public char getSETOrderType() {
        return SETOrderType;
    }

    public String getShowDealPrice() {
        return showDealPrice;
    }

    public char getSide() {
        return side;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * stopFlag starts as '0', not as a space like the other flag fields.
     */
    public char getStopFlag() {
        return stopFlag;
    }

    public String getStopInstrument() {
        return stopInstrument;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public String getSubAccout() {
        return subAccout;
    }

    public long getSumDealVolume() {
        return sumDealVolume;
    }

    public String getTrusteeID() {
        return trusteeID;
    }

    public long getUnmatchVolume() {
        return unmatchVolume;
    }

    public long getVolume() {
        return volume;
    }

    public void setAccountType(char newAccountType) {
        accountType = newAccountType;
    }

    public void setActive(char newActive) {
        active = newActive;
    }

    public void setBoard(char newBoard) {
        board = newBoard;
    }

    /**
     * Widens the int argument into the long field. A broker number beyond int range cannot be set
     * through this method, even though getBrokerNo returns a long.
     */
    public void setBrokerNo(int newBrokerNo) {
        brokerNo = newBrokerNo;
    }

    /**
     * Same int-to-long widening as setBrokerNo.
     */
    public void setBrokerOrderNo(int newBrokerOrderNo) {
        brokerOrderNo = newBrokerOrderNo;
    }

    public void setCancelVolume(long newCancelVolume) {
        cancelVolume = newCancelVolume;
    }

    public void setCommVat(double newCommVat) {
        CommVat = newCommVat;
    }

    public void setCondition(char newCondition) {
        condition = newCondition;
    }

    public void setCounterParty(String newCounterParty) {
        CounterParty = newCounterParty;
    }

    public void setCustAO(String newCustAO) {
        custAO = newCustAO;
    }

    public void setCustomerType(char newCustomerType) {
        customerType = newCustomerType;
    }

    public void setDealCommVat(double newDealCommVat) {
        DealCommVat = newDealCommVat;
    }

    public void setDealNo(int newDealNo) {
        DealNo = newDealNo;
    }

    public void setDealPrice(double newDealPrice) {
        dealPrice = newDealPrice;
    }

    public void setEnterID(String newEnterID) {
        enterID = newEnterID;
    }

    public void setExpireDate(String newExpireDate) {
        expireDate = newExpireDate;
    }

    public void setIsExpand(boolean newIsExpand) {
        isExpand = newIsExpand;
    }

    public void setMatchVolume(long newMatchVolume) {
        matchVolume = newMatchVolume;
    }

    public void setMktOrder(String newMktOrder) {
        mktOrder = newMktOrder;
    }

    public void setOfferPublishVol(long newOfferPublishVol) {
        OfferPublishVol = newOfferPublishVol;
    }

    public void setOrderNo(long newOrderNo) {
        orderNo = newOrderNo;
    }

    public void setOrderPrice(String newOrderPrice) {
        ordPrice = newOrderPrice;
    }

    public void setOrderTime(String newOrderTime) {
        ordTime = newOrderTime;
    }

    /**
     * Translates a numeric order-type code into the stored mark. Code 0 gives ' ', codes 1 and 2
     * both give OT_PUT_THROUGH ('P'), and any other code gives ' ' and is logged. For example,
     * setOrderType(2) makes getOrderType() return 'P'. setOrderType(5) makes it return ' ' and
     * prints "Invalid OrderType [5]".
     */
    public void setOrderType(int newOrderType) {
        switch(newOrderType)
        {
            case 0:
            {
                orderType = ' '; // normal order
                break;
            }
            // Codes 1 and 2 share one branch, so the stored mark cannot tell them apart afterward.
            case 1:
            case 2:
            {
                orderType = OT_PUT_THROUGH;
                break;
            }
            // An unknown code still overwrites any earlier mark with ' ' rather than keeping it.
            default:
            {
                orderType = ' ';
                IFisdSystem.println("Invalid OrderType [" + newOrderType + "]");
                break;
            }
        }
    }    

    public void setPublishVolume(long newPublishVolume) {
        publishVolume = newPublishVolume;
    }

    public void setPutTrough(char newPutTrough) {
        putTrough = newPutTrough;
    }

    public void setQuote(char newQuote) {
        quote = newQuote;
    }

    public void setRejectCode(String newRejectCode) {
        rejectCode = newRejectCode;
    }

    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    public void setServiceType(char newServiceType) {
        serviceType = newServiceType;
    }

    public void setSETOrderType(char newSETOrderType) {
        SETOrderType = newSETOrderType;
    }

    public void setShowDealPrice(String newShowDealPrice) {
        showDealPrice = newShowDealPrice;
    }

    public void setSide(char newSide) {
        side = newSide;
    }

    public void setStatus(String newStatus) {
        status = newStatus;
    }

    /**
     * Zero is always stored. A nonzero code is looked up by record number in the OrderStatusTable
     * singleton. If the lookup returns the empty string that table uses for unknown codes, the
     * code is logged and the previous statusCode is kept. For example, if the table holds records
     * 1 to 8, setStatusCode(3) stores 3. setStatusCode(9) prints "Invalid Order Status Code [9]"
     * and leaves the field unchanged.
     */
    public void setStatusCode(int newStatusCode) {
        // getOrderStatusTable creates an empty table if none exists. Calling this setter before
        // the table is loaded, or after destroy, therefore rejects every nonzero code. A known
        // code whose first record field is empty is rejected as well.
        if( newStatusCode != 0 && Compare.equals(OrderStatusTable.getOrderStatusTable().getOrderStatus(newStatusCode),"") ){
            IFisdSystem.println("Invalid Order Status Code [" + newStatusCode + "]");
    	}else{
            // Only the code is stored here; the status text field is left as it was.
            this.statusCode = newStatusCode;
    	}
    }

    public void setStopFlag(char newStopFlag) {
        stopFlag = newStopFlag;
    }

    public void setStopInstrument(String newStopInstrument) {
        stopInstrument = newStopInstrument;
    }

    public void setStopPrice(String newStopPrice) {
        stopPrice = newStopPrice;
    }

    public void setSubAccout(String newSubAccout) {
        subAccout = newSubAccout;
    }

    public void setSumDealVolume(long newSumDealVolume) {
        sumDealVolume = newSumDealVolume;
    }

    public void setTrusteeID(String newTrusteeID) {
        trusteeID = newTrusteeID;
    }

    public void setUnmatchVolume(long newUnmatchVolume) {
        unmatchVolume = newUnmatchVolume;
    }

    public void setVolume(long newVolume) {
        volume = newVolume;
    }

    public void setInstSymbol(String instSymbol) {
        InstSymbol = instSymbol;
    }

    public String getInstSymbol() {
        return InstSymbol;
    }

    public void setTradingDate(String tradingDate) {
        TradingDate = tradingDate;
    }

    public String getTradingDate() {
        return TradingDate;
    }

    public void setClearingDate(String clearingDate) {
        ClearingDate = clearingDate;
    }

    public String getClearingDate() {
        return ClearingDate;
    }

    /**
     * The tsub1Order parameter and the Tsub1Order field differ only in case, so this assignment
     * relies on that case difference.
     */
    public void setTsub1Order(long tsub1Order) {
        Tsub1Order = tsub1Order;
    }

    public long getTsub1Order() {
        return Tsub1Order;
    }

    public char getOrdFlag() {
        return ordFlag;
    }

    public void setOrdFlag(char ordFlag) {
        this.ordFlag = ordFlag;
    }

    public String getBlockTradeType() {
        return blockTradeType;
    }

    public void setBlockTradeType(String blockTradeType) {
        this.blockTradeType = blockTradeType;
    }

    public char getSpecialOrdFlag() {
        return specialOrdFlag;
    }

    public void setSpecialOrdFlag(char specialOrdFlag) {
        this.specialOrdFlag = specialOrdFlag;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public char getColorFlag() {
        return colorFlag;
    }

    public void setColorFlag(char colorFlag) {
        this.colorFlag = colorFlag;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    /**
     * Like the other setters in this group, this one stores the argument as given, null included,
     * without any check.
     */
    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }
}
