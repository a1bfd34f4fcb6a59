/*
 * Parses one security information record from a comma separated message and copies it onto the
 * stored security entry with the same number. The string constructor reads a header token holding
 * the application id, message type and flag. Only when the flag is 1 does it go on to read the
 * data fields in a fixed order, dividing prices by a per-security divisor. It stops at the first
 * missing token, so later fields keep their defaults. updateBroadCast then looks the security up
 * by number, overwrites its reference, price, status and date fields from this object, marks it
 * updated and returns it in a one-element array.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

/*
 * Security information message (RQS), parsed from a comma separated string.
 * Only messages with flag 1 carry the security data.
 */
public class RQS extends MessageBase 
{
    /**
     * Set from the digits after the three-letter type in the header token; any value other than 1
     * stops parsing right after the header, leaving every data field at its default.
     */
    private int flag;                       //Flag for Security Information
    /**
     * Parsed before any price because both price divisors are looked up from it, and it is also
     * the key updateBroadCast uses to find the stored security.
     */
    private long secNumber;                 //Security Number
    private String secSymbol;               //Stock Symbol
    private String secName;                 //Security Name
    private char secType;                   //Security Type
    private long sectorNumber;              //Sector Number
    /**
     * Like the other price fields, stored already divided by the security's price divisor rather
     * than as the raw number from the message.
     */
    private double parValue;                //Par Value
    private int boardLot;                   //Board Lot
    private int bigLot;                     //Big Lot
    private double closePrice;              //Closing Price
    private double close1st;                //1st Session Closing Price
    private double high;                    //Highest Price
    private double low;                     //Lowest Price
    /**
     * The traded share and value totals are stored as sent, without the price divisor.
     */
    private double totalSharesT;            //Total Shares Traded
    private double totalValueT;             //Total Value Traded
    private double ceiling;                 //Ceiling
    private double floor;                   //Floor
    private double open1st;                 //Opening Price 1
    private double open2nd;                 //Opening Price 2
    private char split;                     //Stock Split
    private char benefit;                   //Dividend Rights/Bonus Shares/Preemptive
    private char meeting;                   //General/Extraordinary Shares Holder Meeting
    private char suspend;                   //Suspension
    private char designated;                //Pencatatan Khusus/Designated
    private char notice;                    //Notation
    private char clientID;                  //Client ID
    private char delist;                    //DeListing
    private char halt;                      //Halt
    private char openStatus;                //Opening notation
    private char news;                      //News
    private char sdc;                       //Special Disclosure Code
    private String closeDate;               //Close date
    private String splitDate;               //Stock Split Close Date
    private String benefitDate;             //Dividend Rights/Bonus Shares/Preemptive Close Date
    private String meetingDate;             //General/Extraordinary Shares Holder Meeting Close Date
    private String suspendDate;             //Suspension Close Date
    private String designateDate;          //Pencatatan Khusus/Designated Close Date
    private String noticeDate;              //Notation Close Date
    private String clientDate;              //Client ID Close Date
    private String haltDate;                //Halt Close Date
    /**
     * The 5-day average, high, low and % buy are divided by the price divisor; the 5-day volume is
     * not.
     */
    private double average5;                //5-Days Average Price
    private double high5;                   //5-Days Highest Price
    private double low5;                    //5-Days Lowest Price
    private double volume5;                 //5-Days Volume
    private double percentBuy5;             //5-Days % Buy
    private long sectorRefNumber;           //Sector Reference Number
    private long industryNumber;            //Industry Number
    private long subSectorNumber;           //Sub Sector Number
    private char brokerDS;                  //Broker DS

    /**
     * Daily settlement price and night opening price are scaled by the same divisor as the other
     * prices.
     */
    private double dailySettlementPrice; 	//Daily Settlement Price
	private double openNight;				//Opening Price Night
	private char circuitBreak;				//Circuit Breaker
	/**
	 * Block trade limits are divided by a separate block-trade divisor for the security, not by
	 * the ordinary price divisor.
	 */
	private double blocktradeCeiling;
	private double blocktradeFloor;
	/**
	 * Read as a whole number and not scaled.
	 */
	private long openInterest;
	/**
	 * The one optional trailing token: when the message ends before it, this stays empty and
	 * updateBroadCast leaves the stored date alone.
	 */
	private String lastTradingDate = "";
	
	
    /**
     * Construct an object with default data
     */
    public RQS() 
    {
        // Every field starts at zero, a blank char or an empty string, so a message cut short
        // leaves neutral values in the fields it never reached; dailySettlementPrice and openNight
        // are not listed and keep Java's zero default.
        flag = 0;
        secNumber = 0;
        secSymbol = "";
        secName = "";
        secType = ' ';
        sectorNumber = 0;
        parValue = 0;
        boardLot = 0;
        bigLot = 0;
        closePrice = 0;
        close1st = 0;
        high = 0;
        low = 0;
        totalSharesT = 0;
        totalValueT = 0;
        ceiling = 0;
        floor = 0;
        open1st = 0;
        open2nd = 0;
        split = ' ';
        benefit = ' ';
        meeting = ' ';
        suspend = ' ';
        designated = ' ';
        notice = ' ';
        clientID = ' ';
        delist = ' ';
        halt = ' ';
        openStatus = ' ';
        news = ' ';
        sdc = ' ';
        closeDate = "";
        splitDate = "";
        benefitDate = "";
        meetingDate = "";
        suspendDate = "";
        designateDate = "";
        noticeDate = "";
        clientDate = "";
        haltDate = "";
        average5 = 0;
        high5 = 0;
        low5 = 0;
        volume5 = 0;
        percentBuy5 = 0;
        sectorRefNumber = 0;
        industryNumber = 0;
        subSectorNumber = 0;
        brokerDS = ' ';
        circuitBreak = ' ';
        blocktradeCeiling = 0;
        blocktradeFloor = 0;
        openInterest = 0;
        
        // Sets the identity of a fresh object; the string constructor later overwrites appID and
        // msgType directly from the header token.
        setAppID(3);
        setMsgType("RQS");
        setMsgFlow(3);
    }

    /**
     * Construction to open string message into object, with all the data
     *
     * @param msg message to be opened as object
     */
    public RQS(String msg) 
    {
        // Runs the default constructor first so any field left unread keeps its neutral value.
        this();
        // Tokens are split on a comma; the delimiter char is taken from a one-character string.
        Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
        String tmp = null;
        
        // Starting divisor; it is replaced by the security's own divisor before the first price is
        // read.
        double div = 100;       
        
        try {
            // Each field is guarded by a token check and the constructor returns as soon as the
            // message runs out, so fields are filled strictly in message order and a short message
            // is not treated as an error.
            if(!strTok.hasMoreTokens()) return;
            tmp = strTok.nextToken();
            // The header token packs three values: for example "3RQS1" gives appID 3 (the digit's
            // character code minus 48, the code of '0'), msgType "RQS" from characters 1 to 3, and
            // flag 1 from the rest.
            appID = (tmp.charAt(0) - 48);
            msgType = tmp.substring(1, 4);
            flag = StringUtils.strToInt(tmp.substring(4));
            // For any flag other than 1 the object keeps only its header values and defaults.
            if(flag != 1) return;
            if(!strTok.hasMoreTokens()) return;
            secNumber = StringUtils.strToLong(strTok.nextToken());
            // The price divisor depends on the security number, so the number must be parsed
            // before any price field; for example, with a divisor of 100 a close price token of
            // 12550 becomes 125.5.
            div = SecurityFunction.getDecInPriceValue(secNumber);            
            if(!strTok.hasMoreTokens()) return;
            secSymbol = strTok.nextToken();
            // the security name may contain commas, so it runs up to the line break
            if(!strTok.hasMoreTokens('\n')) return;
            secName = strTok.nextToken();
            // After the name, the token read following the check with the comma argument is
            // discarded, and the fields after it are read with the plain no-argument checks again.
            if(!strTok.hasMoreTokens(",".charAt(0))) return;
            strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            // Single-character codes take the first character of their token; an empty token
            // throws here and ends parsing through the catch below, keeping the fields already
            // set.
            secType = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            sectorNumber = StringUtils.strToLong(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            // Par value is scaled like the prices, so it must come after the divisor lookup.
            parValue = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            boardLot = StringUtils.strToInt(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            bigLot = StringUtils.strToInt(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            closePrice = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            close1st = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            // Two tokens between the first-session close and the high are read and dropped; they
            // must still be consumed so every later field stays at its position.
            tmp = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            tmp = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            high = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            low = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            // Totals are not divided by the price divisor.
            totalSharesT = StringUtils.strToDouble(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            totalValueT = StringUtils.strToDouble(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            // Ceiling and floor are scaled here; updateBroadCast copies them unchanged.
            ceiling = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            floor = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            open1st = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            open2nd = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            // The status codes from split through sdc come in this fixed order and map one to one
            // onto the char fields; reordering these reads would shift every code.
            split = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            benefit = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            meeting = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            suspend = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            designated = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            notice = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            clientID = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            delist = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            halt = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            openStatus = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            news = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            sdc = strTok.nextToken().charAt(0);
            if(!strTok.hasMoreTokens()) return;
            closeDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            // Two more tokens sit between the close date and the split date and are skipped to
            // keep the following dates aligned.
            tmp = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            tmp = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            splitDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            benefitDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            meetingDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            suspendDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            designateDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            noticeDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            clientDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            haltDate = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            average5 = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            high5 = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            low5 = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            // Volume stays unscaled, while the other four 5-day values around it are divided.
            volume5 = StringUtils.strToDouble(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            percentBuy5 = StringUtils.strToDouble(strTok.nextToken()) / div;
            if(!strTok.hasMoreTokens()) return;
            sectorRefNumber = StringUtils.strToLong(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            industryNumber = StringUtils.strToLong(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            subSectorNumber = StringUtils.strToLong(strTok.nextToken());
            if(!strTok.hasMoreTokens()) return;
            // The broker DS code is stored through its setter during parsing; the effect is the
            // same as a direct assignment.
            setBrokerDS(strTok.nextToken().charAt(0));
            if(!strTok.hasMoreTokens()) return;
            // Three tokens after the broker DS code are read and dropped before the settlement
            // price.
            tmp = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            tmp = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            tmp = strTok.nextToken();
            if(!strTok.hasMoreTokens()) return;
            // Uses the ordinary price divisor read earlier from the security number.
            dailySettlementPrice = StringUtils.strToDouble(strTok.nextToken())/div;
            if(!strTok.hasMoreTokens()) return;
            openNight = StringUtils.strToDouble(strTok.nextToken())/div;
            if(!strTok.hasMoreTokens()) return;
            this.circuitBreak = strTok.nextToken().charAt(0);
            
            
            // Block trade limits use their own divisor, looked up from the security number after
            // the circuit breaker code has been read.
            double bdiv = SecurityFunction.getBlockTradeDecInPriceValue(secNumber); 
            if(!strTok.hasMoreTokens()) return;            
			this.blocktradeCeiling = StringUtils.strToDouble(strTok.nextToken()) / bdiv;
			if(!strTok.hasMoreTokens()) return;
			this.blocktradeFloor = StringUtils.strToDouble(strTok.nextToken()) / bdiv;
			if(!strTok.hasMoreTokens()) return;
			this.openInterest = StringUtils.strToLong(strTok.nextToken());
			
			// The last trading date is optional: with no token left the field stays empty, and
			// since this is the final field no early return is needed.
			if(strTok.hasMoreTokens()) this.lastTradingDate = strTok.nextToken();
        }
        catch (Exception e) {
            // Any parsing failure is logged and swallowed, so the caller still gets an object,
            // filled up to the field that failed.
            IFisdSystem.println("Exception at RQS");
            IFisdSystem.println(e);
        }
    }
    
    //--- putting get and set methods here
    public double getAverage5() {
        return average5;
    }

    public char getBenefit() {
        return benefit;
    }

    public String getBenefitDate() {
        return benefitDate;
    }

    public int getBigLot() {
        return bigLot;
    }

    public int getBoardLot() {
        return boardLot;
    }

    public char getBrokerDS() {
        return brokerDS;
    }

    public double getCeiling() {
        return ceiling;
    }

    public String getClientDate() {
        return clientDate;
    }

    public char getClientID() {
        return clientID;
    }

    public double getClose1st() {
        return close1st;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getDailySettlementPrice() {
        return dailySettlementPrice;
    }

    public char getDelist() {
        return delist;
    }

    public char getDesignated() {
        return designated;
    }

    public String getDesignateDate() {
        return designateDate;
    }

    public int getFlag() {
        return flag;
    }

    public double getFloor() {
        return floor;
    }

    public char getHalt() {
        return halt;
    }

    public String getHaltDate() {
        return haltDate;
    }

    public double getHigh() {
        return high;
    }

    public double getHigh5() {
        return high5;
    }

    public long getIndustryNumber() {
        return industryNumber;
    }

    public double getLow() {
        return low;
    }

    public double getLow5() {
        return low5;
    }

    public char getMeeting() {
        return meeting;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    /**
     * Returns null; this class builds no byte form of the message, and getMsgData and
     * getObjectDatas below likewise return null.
     */
    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public char getNews() {
        return news;
    }

    public char getNotice() {
        return notice;
    }

    public String getNoticeDate() {
        return noticeDate;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public double getOpen1st() {
        return open1st;
    }

    public double getOpen2nd() {
        return open2nd;
    }

    public char getOpenStatus() {
        return openStatus;
    }

    public double getParValue() {
        return parValue;
    }

    public double getPercentBuy5() {
        return percentBuy5;
    }

    public char getSDC() {
        return sdc;
    }

    public String getSecName() {
        return secName;
    }

    public long getSecNumber() {
        return secNumber;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public long getSectorNumber() {
        return sectorNumber;
    }

    public long getSectorRefNumber() {
        return sectorRefNumber;
    }

    public char getSecType() {
        return secType;
    }

    public char getSplit() {
        return split;
    }

    public String getSplitDate() {
        return splitDate;
    }

    public long getSubSectorNumber() {
        return subSectorNumber;
    }

    public char getSuspend() {
        return suspend;
    }

    public String getSuspendDate() {
        return suspendDate;
    }

    public double getTotalSharesT() {
        return totalSharesT;
    }

    public double getTotalValueT() {
        return totalValueT;
    }

    public double getVolume5() {
        return volume5;
    }

    private void setAverage5(double newAverage5) {
        average5 = newAverage5;
    }

    private void setBenefit(char newBenefit) {
        benefit = newBenefit;
    }

    private void setBenefitDate(String newBenefitDate) {
        benefitDate = newBenefitDate;
    }

    private void setBigLot(int newBigLot) {
        bigLot = newBigLot;
    }

    private void setBoardLot(int newBoardLot) {
        boardLot = newBoardLot;
    }

    private void setBrokerDS(char newBrokerDS) {
        brokerDS = newBrokerDS;
    }

    private void setCeiling(double newCeiling) {
        ceiling = newCeiling;
    }

    private void setClientDate(String newClientDate) {
        clientDate = newClientDate;
    }

    private void setClientID(char newClientID) {
        clientID = newClientID;
    }

    private void setClose1st(double newClose1st) {
        close1st = newClose1st;
    }

    private void setCloseDate(String newCloseDate) {
        closeDate = newCloseDate;
    }

    private void setClosePrice(double newClosePrice) {
        closePrice = newClosePrice;
    }
   
    
    /**
     * Unlike most setters here, this one is public, as are the setters for the night opening
     * price, circuit breaker, block trade limits, open interest and last trading date.
     */
    public void setDailySettlementPrice(double newDailySettlementPrice) {
        dailySettlementPrice = newDailySettlementPrice;
    }

    private void setDelist(char newDelist) {
        delist = newDelist;
    }

    private void setDesignated(char newDesignated) {
        designated = newDesignated;
    }

    private void setDesignateDate(String newDesignateDate) {
        designateDate = newDesignateDate;
    }

    private void setFlag(int newFlag) {
        flag = newFlag;
    }

    private void setFloor(double newFloor) {
        floor = newFloor;
    }

    private void setHalt(char newHalt) {
        halt = newHalt;
    }

    private void setHaltDate(String newHaltDate) {
        haltDate = newHaltDate;
    }

    private void setHigh(double newHigh) {
        high = newHigh;
    }

    private void setHigh5(double newHigh5) {
        high5 = newHigh5;
    }

    private void setIndustryNumber(long newIndustryNumber) {
        industryNumber = newIndustryNumber;
    }

    private void setLow(double newLow) {
        low = newLow;
    }

    private void setLow5(double newLow5) {
        low5 = newLow5;
    }

    private void setMeeting(char newMeeting) {
        meeting = newMeeting;
    }

    private void setMeetingDate(String newMeetingDate) {
        meetingDate = newMeetingDate;
    }

    private void setNews(char newNews) {
        news = newNews;
    }

    private void setNotice(char newNotice) {
        notice = newNotice;
    }

    private void setNoticeDate(String newNoticeDate) {
        noticeDate = newNoticeDate;
    }

    private void setOpen1st(double newOpen1st) {
        open1st = newOpen1st;
    }

    private void setOpen2nd(double newOpen2nd) {
        open2nd = newOpen2nd;
    }

    private void setOpenStatus(char newOpenStatus) {
        openStatus = newOpenStatus;
    }

    private void setParValue(double newParValue) {
        parValue = newParValue;
    }

    private void setPercentBuy5(double newPercentBuy5) {
        percentBuy5 = newPercentBuy5;
    }

    private void setSDC(char newSdc) {
        sdc = newSdc;
    }

    private void setSecName(String newSecName) {
        secName = newSecName;
    }

    private void setSecNumber(long newSecNumber) {
        secNumber = newSecNumber;
    }

    private void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    private void setSectorNumber(long newSectorNumber) {
        sectorNumber = newSectorNumber;
    }

    private void setSectorRefNumber(long newSectorRefNumber) {
        sectorRefNumber = newSectorRefNumber;
    }

    private void setSecType(char newSecType) {
        secType = newSecType;
    }

    private void setSplit(char newSplit) {
        split = newSplit;
    }

    private void setSplitDate(String newSplitDate) {
        splitDate = newSplitDate;
    }

    private void setSubSectorNumber(long newSubSectorNumber) {
        subSectorNumber = newSubSectorNumber;
    }

    private void setSuspend(char newSuspend) {
        suspend = newSuspend;
    }

    private void setSuspendDate(String newSuspendDate) {
        suspendDate = newSuspendDate;
    }

    private void setTotalSharesT(double newTotalSharesT) {
        totalSharesT = newTotalSharesT;
    }

    private void setTotalValueT(double newTotalValueT) {
        totalValueT = newTotalValueT;
    }

    private void setVolume5(double newVolume5) {
        volume5 = newVolume5;
    }

    /**
     * Copies this message's values onto the stored security with the same number and returns that
     * security for broadcasting. The result is null when the message manager has no securities
     * table. When the table exists but holds no security with this number, the result is a
     * one-element array whose element is null, so callers must check both cases.
     */
    public Object[] updateBroadCast() 
    {
        SecuritiesTable scTab = null;
        Securities sc = null;
        Object[] updatedBcstList = null;
        
        scTab = MsgManager.getInstance().getSecuritiesTable();
    	if (scTab != null)
    	{
    		// The lookup goes through the static SecuritiesTable method by security number; scTab
    		// is used here for the presence check.
    		sc = SecuritiesTable.getSecByNumber(getSecNumber());
            if(sc != null)
            {    
                // Values are copied as already scaled by the constructor; first-session close, day
                // high and low, traded totals, the two opening prices, the night opening price and
                // the 5-day % buy are not copied.
                sc.setSectorRefNumber(this.getSectorRefNumber());
                sc.setIndustryNumber(this.getIndustryNumber());
                sc.setSectorNumber(this.getSectorNumber());
                sc.setSubSectorNumber(this.getSubSectorNumber());
                sc.setInstruSymbol(this.getSecSymbol());
                sc.setSecName(this.getSecName());
                sc.setSecType(this.getSecType());
                sc.setOpenStatus(this.getOpenStatus());
                sc.setParValue(this.getParValue());
                sc.setBoardLot(this.getBoardLot());
                sc.setBigLot(this.getBigLot());
                sc.setCeiling(this.getCeiling());
                sc.setFloor(this.getFloor());
                sc.setClosePrice(this.getClosePrice());
                // Only the 5-day average is further divided by the security's multiplier; for
                // example an average of 250.0 with a multiplier of 10 is stored as 25.0, while the
                // 5-day high and low are copied unchanged.
                sc.setAvgPrice_5Day(this.getAverage5()/sc.getMultiplier());
                sc.setHigh_5Day(this.getHigh5());
                sc.setLow_5Day(this.getLow5());
                sc.setAvgVol_5Day(this.getVolume5());
                sc.setSplit(this.getSplit());
                sc.setBenefit(this.getBenefit());
                sc.setMeeting(this.getMeeting());
                sc.setSuspend(this.getSuspend());
                sc.setDesignated(this.getDesignated());
                sc.setNotice(this.getNotice());
                sc.setClientID(this.getClientID());
                sc.setDelist(this.getDelist());
                sc.setHalt(this.getHalt());
                sc.setNews(this.getNews());
                sc.setSDC(this.getSDC());
                sc.setCloseDate(this.getCloseDate());
                sc.setSplitDate(this.getSplitDate());
                sc.setBenefitDate(this.getBenefitDate());
                sc.setMeetingDate(this.getMeetingDate());
                sc.setSuspendDate(this.getSuspendDate());
                sc.setDesignateDate(this.getDesignateDate());
                sc.setNoticeDate(this.getNoticeDate());
                sc.setHaltDate(this.getHaltDate());
                sc.setBrokerDS(this.getBrokerDS());
                sc.setClientIdDate(this.getClientDate());
                
                sc.setDailySettlementPrice(this.getDailySettlementPrice());
				sc.setCircuitBreak(this.getCircuitBreak());
				sc.setBlockTradeCeiling(this.getBlocktradeCeiling());
				sc.setBlockTradeFloor(this.getBlocktradeFloor());
				sc.setOpenInterest(this.getOpenInterest());
				// A blank date, from a message without the optional last token, leaves the stored
				// last trading date as it was instead of clearing it.
				if(!StringUtils.blank(this.getLastTradingDate())) sc.setLastTradingDate(this.getLastTradingDate());                
                // Flags the record as updated once all fields are written.
                sc.setUpdated(true);
            }
    		
    		// Created whenever the table exists, even when no security was found and sc is null.
    		updatedBcstList = new Object[1];
        	updatedBcstList[0] = sc;
    	}
    	else
    	{
    		// With no table nothing is updated; a message is printed and null is returned.
    		System.out.println("Impossible Operation RQS");    		
    	}
        
       return updatedBcstList;
    }
    /**
     * Returns false without reading or changing the argument.
     */
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

	public void setOpenNight(double openNight) {
		this.openNight = openNight;
	}

	public double getOpenNight() {
		return openNight;
	}

	public char getCircuitBreak() {
		return circuitBreak;
	}

	public void setCircuitBreak(char circuitBreak) {
		this.circuitBreak = circuitBreak;
	}

	public double getBlocktradeCeiling() {
		return blocktradeCeiling;
	}

	public void setBlocktradeCeiling(double blocktradeCeiling) {
		this.blocktradeCeiling = blocktradeCeiling;
	}

	public double getBlocktradeFloor() {
		return blocktradeFloor;
	}

	public void setBlocktradeFloor(double blocktradeFloor) {
		this.blocktradeFloor = blocktradeFloor;
	}

	public long getOpenInterest() {
		return openInterest;
	}

	public void setOpenInterest(long openInterest) {
		this.openInterest = openInterest;
	}

	public String getLastTradingDate() {
		return lastTradingDate;
	}

	public void setLastTradingDate(String lastTradingDate) {
		this.lastTradingDate = lastTradingDate;
	}
	        
}
