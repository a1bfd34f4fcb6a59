/*
 * Holds one tradable instrument's reference data and daily state as a mutable record: identifiers,
 * symbol and name, type code, price limits, five-day statistics, status flags with their dates,
 * contract terms, and block-trade and trade-report settings. Each field has its own accessor pair,
 * the pairs are independent and can be called in any order, and only setMultiplier changes the
 * value it is given. The char constants name codes for types, instrument groups and halt, suspend
 * and circuit-break states, but no method here compares a stored value with them. parse narrows an
 * untyped message to this class, and no method is synchronized.
 */
package fws.ifisd.market.data;

/**
 * Every instance starts with usable defaults, so a record can be filled one field at a time. No
 * setter depends on another and none range-checks its input, so a ceiling below the floor, for
 * example, is stored as given.
 */
public class Securities {

    /**
     * Symbol width in characters, shared as a constant; setSecSymbol stores a string of whatever
     * length it receives.
     */
    public static final int SECSYMBOL_LEN = 20;

    /**
     * MID_SME uses the same letter as ST_COMMON_STOCK below, so a stored char can only be read
     * correctly by knowing which field it came from.
     */
    public static final char MID_ASSET = 'A';

    public static final char MID_SME = 'S';

    /**
     * Type codes, one letter each. The 23 ST_ letters are distinct from one another, but several
     * reuse letters from other groups: 'F' is also FUTURE, 'C' is also CALL_OPTION, 'P' is also
     * PUT_OPTION and 'X' is also CURCUIT_BREAK.
     */
    public static final char ST_COMMON_STOCK = 'S';
    public static final char ST_FCOMMON_STOCK = 'F'; // Common Stock
    public static final char ST_WARRANT = 'W';
    public static final char ST_INDEX_WARRANT = 'I';
    public static final char ST_INDEX_OPTIONS = 'O';
    public static final char ST_COVERED_WARRANT = 'V';
    public static final char ST_MUTUAL_FUND = 'M';
    public static final char ST_MUTUAL_FUND_F = 'N'; // Fund
    /**
     * Each _F code pairs with the base code on the line above under a different letter, for
     * example 'U' and 'T' here, so a test against the base letter alone never matches the _F
     * letter.
     */
    public static final char ST_UNIT_TRUST = 'U';
    public static final char ST_UNIT_TRUST_F = 'T'; // Fund
    public static final char ST_DEBENTURE = 'D';
    public static final char ST_DEBENTURE_F = 'E'; // Debenture
    public static final char ST_CONVERTIBLE = 'C';
    public static final char ST_CONVERTIBLE_F = 'B'; // CONVERTIBLE
    public static final char ST_PREFERRED = 'P';
    public static final char ST_PREFERRED_F = 'Q'; // PREFERRED // STOCK
    /**
     * These two letters, 'J' and 'K', are separate from ST_CONVERTIBLE and ST_PREFERRED, so a test
     * for 'C' or 'P' does not match them.
     */
    public static final char ST_CONVERTIBLE_P = 'J'; // PREFERRED ==
    // CONVERTIBLE
    public static final char ST_CONVERTIBLE_PF = 'K'; // PREFERRED ==
    // CONVERTIBLE fund
    public static final char ST_TRANSFERABLE_SR = 'R';
    public static final char ST_GOVERNMENT = 'G';
    public static final char ST_GOVERNMENT_F = 'H'; // GOVERNMENT Bonds
    public static final char ST_DEPOSITORY_RECEIPT = 'X';
    public static final char ST_DEPOSITORY_FOREIGN = 'Y';

    /**
     * Instrument group codes. instrumentGroup starts as FUTURE, so a record whose group is never
     * set reads as 'F'.
     */
    public static final char FUTURE = 'F';
    public static final char CALL_OPTION = 'C';
    public static final char PUT_OPTION = 'P';

    /**
     * Numbers start at zero, chars at a space and strings empty, except boardLot at 1,
     * instrumentGroup at FUTURE and avgDecInPrice at 5. Fields without an initializer take Java
     * defaults instead: 0, false, null for strings and the zero char rather than a space. These
     * are the public contract fields, strikePrice, dailySettlementPrice, instClassNumber,
     * marketNumber, updatedRLD, updatedRLS and productGroup.
     */
    private long secNumber = (long) 0;
    private long sectorRefNumber = (long) 0;
    private long industryNumber = (long) 0;

    private long sectorNumber = (long) 0;
    private long subSectorNumber = (long) 0;
    /**
     * Empty rather than null by default, so the symbol and name can be read without a null check
     * until a caller stores null through a setter.
     */
    private String secSymbol = "";
    private String secName = "";
    private char secType = ' ';
    private char openStatus = ' ';
    private double parValue = 0;
    /**
     * boardLot starts at 1 and bigLot at 0; neither setter rejects zero or negative counts.
     */
    private int boardLot = 1;
    private int bigLot = 0;
    private double ceiling = 0;
    private double floor = 0;
    private double closePrice = 0;
    /**
     * Five-day figures are stored values only; nothing in this class computes or refreshes them
     * from closePrice.
     */
    private double avgPrice_5Day = 0;
    private double high_5Day = 0;
    private double low_5Day = 0;
    private double avgVol_5Day = 0;
    /**
     * Most flag chars have a companion date string below, such as split with splitDate and
     * clientID with clientIdDate; delist, news and sdc have none. Setting a flag never touches its
     * date, so the caller has to update both.
     */
    private char split = ' ';
    private char benefit = ' ';
    private char meeting = ' ';
    private char suspend = ' ';
    private char designated = ' ';
    private char notice = ' ';
    private char clientID = ' ';
    private char delist = ' ';
    private char halt = ' ';
    private char news = ' ';
    private char sdc = ' ';
    /**
     * Dates are kept as plain strings; no format is parsed or checked here.
     */
    private String closeDate = "";
    private String splitDate = "";
    private String benefitDate = "";
    private String meetingDate = "";
    private String suspendDate = "";
    private String designateDate = "";
    private String noticeDate = "";
    private String haltDate = "";
    private char shortSaleHalt = ' ';
    private String shortSaleHaltDate = "";
    private char marketID = ' ';
    private char brokerDS = ' ';
    private double marginRate = 0;
    /**
     * Only their own setters change these flags; no other method in the class reads or clears
     * updated.
     */
    private boolean updated = false;
    private boolean haltExercise = false;
    private boolean callMarket = false;
    private String clientIdDate = "";
    private double IPO_Price = 0;
    /**
     * The contract fields from here to currency are public, so they can be assigned directly as
     * well as through their accessors. Their String fields start as null, not empty like the
     * private ones.
     */
    public String expirationDate;
    public double contractSize;
    public String instruSymbol;
    public String instruName;
    public long underlyingIndex;
    public int decInPrice;
    /**
     * Reads 0 until setMultiplier runs, because the field has no initializer; a direct write to
     * this public field also bypasses the setter's zero replacement.
     */
    public double multiplier;
    public String tickSizeStyle;
    public double tickSize;
    public String firstTradingDate;
    public String lastTradingDate;
    /**
     * Starts as the zero char, unlike the private status chars, which start as a space.
     */
    public char seriesStatus;
    public String currency;
    private long openInterest = 0;
    private char combinationFlag = ' ';
    /**
     * The one status-like char that starts with a real code instead of a space.
     */
    private char instrumentGroup = FUTURE;

    private double strikePrice;
    /**
     * updatedRLD and updatedRLS are independent of updated and of each other; setting one leaves
     * the others unchanged.
     */
    private boolean updatedRLD;
    private boolean updatedRLS;

    private double dailySettlementPrice;
    private long instClassNumber;
    private long marketNumber;

    /*
     * Special Field for Option Future Product Group = ' ' For Stock Product Group = 'S' For Future
     * Product Group = 'F' For Option Product Group = 'O'
     */

    private char productGroup;

    /**
     * Every getter returns the stored field directly and none derives a value; String getters hand
     * back the same reference this object holds.
     */
    public double getAvgPrice_5Day() {
        return avgPrice_5Day;
    }

    public double getAvgVol_5Day() {
        return avgVol_5Day;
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

    public char getClientID() {
        return clientID;
    }

    public String getClientIdDate() {
        return clientIdDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public char getCombinationFlag() {
        return combinationFlag;
    }

    public double getContractSize() {
        return contractSize;
    }

    /**
     * Null until setCurrency runs or the public field is assigned.
     */
    public String getCurrency() {
        return currency;
    }

    public double getDailySettlementPrice() {
        return dailySettlementPrice;
    }

    public int getDecInPrice() {
        return decInPrice;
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

    /**
     * Null until set, like the other public String contract fields.
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFirstTradingDate() {
        return firstTradingDate;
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

    public double getHigh_5Day() {
        return high_5Day;
    }

    public long getIndustryNumber() {
        return industryNumber;
    }

    public long getInstClassNumber() {
        return instClassNumber;
    }

    /**
     * Returns FUTURE ('F') for a record whose group was never set.
     */
    public char getInstrumentGroup() {
        return instrumentGroup;
    }

    public String getInstruName() {
        return instruName;
    }

    public String getInstruSymbol() {
        return instruSymbol;
    }

    public double getIPO_Price() {
        return IPO_Price;
    }

    public String getLastTradingDate() {
        return lastTradingDate;
    }

    public double getLow_5Day() {
        return low_5Day;
    }

    public double getMarginRate() {
        return marginRate;
    }

    public char getMarketID() {
        return marketID;
    }

    public long getMarketNumber() {
        return marketNumber;
    }

    public char getMeeting() {
        return meeting;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    /**
     * After any setMultiplier call this is never 0. It can return 0 only before the first call, or
     * after a direct write to the public field.
     */
    public double getMultiplier() {
        return multiplier;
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

    public long getOpenInterest() {
        return openInterest;
    }

    public char getOpenStatus() {
        return openStatus;
    }

    public double getParValue() {
        return parValue;
    }

    /**
     * Returns the zero char until set, which differs from the space that the comment above lists
     * as a group value.
     */
    public char getProductGroup() {
        return productGroup;
    }

    /**
     * Reads the field named sdc.
     */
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

    /**
     * Zero char until set.
     */
    public char getSeriesStatus() {
        return seriesStatus;
    }

    public char getShortSaleHalt() {
        return shortSaleHalt;
    }

    public String getShortSaleHaltDate() {
        return shortSaleHaltDate;
    }

    public char getSplit() {
        return split;
    }

    public String getSplitDate() {
        return splitDate;
    }

    /**
     * 0 until set, with no initializer.
     */
    public double getStrikePrice() {
        return strikePrice;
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

    public double getTickSize() {
        return tickSize;
    }

    public String getTickSizeStyle() {
        return tickSizeStyle;
    }

    public long getUnderlyingIndex() {
        return underlyingIndex;
    }

    public boolean isCallMarket() {
        return callMarket;
    }

    public boolean isHaltExercise() {
        return haltExercise;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean isUpdatedRLD() {
        return updatedRLD;
    }

    /**
     * Does a type check and a cast only; no parsing of content happens here.
     */
    public static Securities parse(Object msg) {
        // instanceof is false for null, so a null message also returns null.
        if (!(msg instanceof Securities))
            return null;

        // Returns the same object, not a copy, so changes made through the result affect the
        // original message.
        return (Securities) msg;
    }

    /**
     * Setters assign without validation or change notification; only setMultiplier alters its
     * argument.
     */
    public void setAvgPrice_5Day(double newAvgPrice_5Day) {
        avgPrice_5Day = newAvgPrice_5Day;
    }

    public void setAvgVol_5Day(double newAvgVol_5Day) {
        avgVol_5Day = newAvgVol_5Day;
    }

    public void setBenefit(char newBenefit) {
        benefit = newBenefit;
    }

    public void setBenefitDate(String newBenefitDate) {
        benefitDate = newBenefitDate;
    }

    public void setBigLot(int newBigLot) {
        bigLot = newBigLot;
    }

    public void setBoardLot(int newBoardLot) {
        boardLot = newBoardLot;
    }

    public void setBrokerDS(char newBrokerDS) {
        brokerDS = newBrokerDS;
    }

    public void setCallMarket(boolean newCallMarket) {
        callMarket = newCallMarket;
    }

    public void setCeiling(double newCeiling) {
        ceiling = newCeiling;
    }

    public void setClientID(char newClientID) {
        clientID = newClientID;
    }

    public void setClientIdDate(String newClientIdDate) {
        clientIdDate = newClientIdDate;
    }

    public void setCloseDate(String newCloseDate) {
        closeDate = newCloseDate;
    }

    public void setClosePrice(double newClosePrice) {
        closePrice = newClosePrice;
    }

    public void setCombinationFlag(char newCombinationFlag) {
        combinationFlag = newCombinationFlag;
    }

    public void setContractSize(double newContractSize) {
        contractSize = newContractSize;
    }

    public void setCurrency(String newCurrency) {
        currency = newCurrency;
    }

    public void setDailySettlementPrice(double newDailySettlementPrice) {
        dailySettlementPrice = newDailySettlementPrice;
    }

    public void setDecInPrice(int newDecInPrice) {
        decInPrice = newDecInPrice;
    }

    public void setDelist(char newDelist) {
        delist = newDelist;
    }

    public void setDesignated(char newDesignated) {
        designated = newDesignated;
    }

    public void setDesignateDate(String newDesignateDate) {
        designateDate = newDesignateDate;
    }

    public void setExpirationDate(String newExpirationDate) {
        expirationDate = newExpirationDate;
    }

    public void setFirstTradingDate(String newFirstTradingDate) {
        firstTradingDate = newFirstTradingDate;
    }

    public void setFloor(double newFloor) {
        floor = newFloor;
    }

    public void setHalt(char newHalt) {
        halt = newHalt;
    }

    public void setHaltDate(String newHaltDate) {
        haltDate = newHaltDate;
    }

    public void setHaltExercise(boolean newHaltExercise) {
        haltExercise = newHaltExercise;
    }

    public void setHigh_5Day(double newHigh_5Day) {
        high_5Day = newHigh_5Day;
    }

    public void setIndustryNumber(long newIndustryNumber) {
        industryNumber = newIndustryNumber;
    }

    public void setInstClassNumber(long newInstClassNumber) {
        instClassNumber = newInstClassNumber;
    }

    public void setInstrumentGroup(char newInstrumentGroup) {
        instrumentGroup = newInstrumentGroup;
    }

    public void setInstruName(String newInstruName) {
        instruName = newInstruName;
    }

    public void setInstruSymbol(String newInstruSymbol) {
        instruSymbol = newInstruSymbol;
    }

    public void setIPO_Price(double newIPO_Price) {
        IPO_Price = newIPO_Price;
    }

    public void setLastTradingDate(String newLastTradingDate) {
        lastTradingDate = newLastTradingDate;
    }

    public void setLow_5Day(double newLow_5Day) {
        low_5Day = newLow_5Day;
    }

    public void setMarginRate(double newMarginRate) {
        marginRate = newMarginRate;
    }

    public void setMarketID(char newMarketID) {
        marketID = newMarketID;
    }

    public void setMarketNumber(long newMarketNumber) {
        marketNumber = newMarketNumber;
    }

    public void setMeeting(char newMeeting) {
        meeting = newMeeting;
    }

    public void setMeetingDate(String newMeetingDate) {
        meetingDate = newMeetingDate;
    }

    public void setMultiplier(double newMultiplier) {
        if (newMultiplier == 0)
            newMultiplier = 1;
        multiplier = newMultiplier;
    }

    public void setNews(char newNews) {
        news = newNews;
    }

    public void setNotice(char newNotice) {
        notice = newNotice;
    }

    public void setNoticeDate(String newNoticeDate) {
        noticeDate = newNoticeDate;
    }

    public void setOpenInterest(long newOpenInterest) {
        openInterest = newOpenInterest;
    }

    public void setOpenStatus(char newOpenStatus) {
        openStatus = newOpenStatus;
    }

    public void setParValue(double newParValue) {
        parValue = newParValue;
    }

    /**
     * Any char is accepted; it is not checked against the group values in the comment above.
     */
    public void setProductGroup(char newProductGroup) {
        productGroup = newProductGroup;
    }

    public void setSDC(char newSDC) {
        sdc = newSDC;
    }

    public void setSecName(String newSecName) {
        secName = newSecName;
    }

    public void setSecNumber(long newSecNumber) {
        secNumber = newSecNumber;
    }

    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    public void setSectorNumber(long newSectorNumber) {
        sectorNumber = newSectorNumber;
    }

    public void setSectorRefNumber(long newSectorRefNumber) {
        sectorRefNumber = newSectorRefNumber;
    }

    /**
     * Accepts any char, not only the ST_ codes.
     */
    public void setSecType(char newSecType) {
        secType = newSecType;
    }

    public void setSeriesStatus(char newSeriesStatus) {
        seriesStatus = newSeriesStatus;
    }

    public void setShortSaleHalt(char newShortSaleHalt) {
        shortSaleHalt = newShortSaleHalt;
    }

    public void setShortSaleHaltDate(String newShortSaleHaltDate) {
        shortSaleHaltDate = newShortSaleHaltDate;
    }

    public void setSplit(char newSplit) {
        split = newSplit;
    }

    public void setSplitDate(String newSplitDate) {
        splitDate = newSplitDate;
    }

    public void setStrikePrice(double newStrikePrice) {
        strikePrice = newStrikePrice;
    }

    public void setSubSectorNumber(long newSubSectorNumber) {
        subSectorNumber = newSubSectorNumber;
    }

    public void setSuspend(char newSuspend) {
        suspend = newSuspend;
    }

    public void setSuspendDate(String newSuspendDate) {
        suspendDate = newSuspendDate;
    }

    public void setTickSize(double newTickSize) {
        tickSize = newTickSize;
    }

    public void setTickSizeStyle(String newTickSizeStyle) {
        tickSizeStyle = newTickSizeStyle;
    }

    public void setUnderlyingIndex(long newUnderlyingIndex) {
        underlyingIndex = newUnderlyingIndex;
    }

    public void setUpdated(boolean newUpdated) {
        updated = newUpdated;
    }

    public void setUpdatedRLD(boolean newUpdatedRLD) {
        updatedRLD = newUpdatedRLD;
    }

    /**
     * Pairs with updatedRLD and follows the same plain-flag pattern.
     */
    public boolean isUpdatedRLS() {
        return updatedRLS;
    }

    public void setUpdatedRLS(boolean updatedRLS) {
        this.updatedRLS = updatedRLS;
    }

    private long groupno = 0;
    /**
     * Each instance creates its own MarketStatus object when constructed.
     */
    private MarketStatus mkstatus = new MarketStatus(2);
    /**
     * Stays false until a caller sets it; nothing in this class reads it.
     */
    private boolean sendAQS = false;

    public long getGroupno() {
        return groupno;
    }

    public void setGroupno(long groupno) {
        this.groupno = groupno;
    }

    /**
     * Returns the live object, so changes made through it affect this security's status.
     */
    public MarketStatus getMkstatus() {
        return mkstatus;
    }

    /**
     * Replaces the whole object, and null is accepted; getMkstatus then returns null.
     */
    public void setMkstatus(MarketStatus mkstatus) {
        this.mkstatus = mkstatus;
    }

    public boolean isSendAQS() {
        return sendAQS;
    }

    public void setSendAQS(boolean sendAQS) {
        this.sendAQS = sendAQS;
    }

    /**
     * Pairs of codes: an uppercase letter for the full state and the same letter in lowercase for
     * its no-matching variant. 'X' is also ST_DEPOSITORY_RECEIPT.
     */
    public static final char HALT_FULL = 'H';
    public static final char HALT_NO_MATCHING = 'h';
    public static final char SUSPEND_FULL = 'D';
    public static final char SUSPEND_NO_MATCHING = 'd';
    public static final char CURCUIT_BREAK = 'X';
    public static final char CURCUIT_NO_MATCHING = 'x';

    /**
     * Defaults to a space, which is none of the codes above.
     */
    private char circuitBreak = ' ';
    /**
     * Kept apart from ceiling and floor; setting one pair does not change the other.
     */
    private double blockTradeCeiling = 0;
    private double blockTradeFloor = 0;

    private int ticksizeIndex = 0;
    /**
     * Starts at 0, which is none of the three values listed.
     */
    private int tradereport_index = 0; // 1 หมายถึง TTF, 2 หมายถึง MTF, 3 หมายถึง STF
    /**
     * Separate from decInPrice and ticksizeIndex; the block-trade and regular settings never
     * update each other.
     */
    private int blockTradeDecInPrice = 0;
    private int blockTradeTickSizeIndex = 0;

    private boolean physicalDelivery = false;

    private boolean nonIntermission = false;

    private String financialProduct = "";

    private boolean nightInstrument = false;

    /**
     * Starts at 5, while decInPrice and blockTradeDecInPrice start at 0.
     */
    private int avgDecInPrice = 5;

    /**
     * The getter is spelled Curcuit while the setter below is spelled Circuit, so a search by one
     * spelling finds only half of the pair.
     */
    public char getCurcuitBreak() {
        return this.circuitBreak;
    }

    public void setCircuitBreak(char curcuitBreak) {
        this.circuitBreak = curcuitBreak;
    }

    public double getBlockTradeCeiling() {
        return blockTradeCeiling;
    }

    public void setBlockTradeCeiling(double blockTradeCeiling) {
        this.blockTradeCeiling = blockTradeCeiling;
    }

    public double getBlockTradeFloor() {
        return blockTradeFloor;
    }

    public void setBlockTradeFloor(double blockTradeFloor) {
        this.blockTradeFloor = blockTradeFloor;
    }

    public int getTicksizeIndex() {
        return ticksizeIndex;
    }

    public void setTicksizeIndex(int ticksizeIndex) {
        this.ticksizeIndex = ticksizeIndex;
    }

    public int getTradereport_index() {
        return tradereport_index;
    }

    public void setTradereport_index(int tradereport_index) {
        this.tradereport_index = tradereport_index;
    }

    /**
     * Independent of tradereport_index; setting one does not change the other.
     */
    private boolean canTradeReport = false;

    public boolean isCanTradeReport() {
        return canTradeReport;
    }

    public void setCanTradeReport(boolean canTradeReport) {
        this.canTradeReport = canTradeReport;
    }

    public int getBlockTradeDecInPrice() {
        return blockTradeDecInPrice;
    }

    public void setBlockTradeDecInPrice(int blockTradeDecInPrice) {
        this.blockTradeDecInPrice = blockTradeDecInPrice;
    }

    public int getBlockTradeTickSizeIndex() {
        return blockTradeTickSizeIndex;
    }

    public void setBlockTradeTickSizeIndex(int blockTradeTickSizeIndex) {
        this.blockTradeTickSizeIndex = blockTradeTickSizeIndex;
    }

    public boolean isPhysicalDelivery() {
        return physicalDelivery;
    }

    public void setPhysicalDelivery(boolean physicalDelivery) {
        this.physicalDelivery = physicalDelivery;
    }

    public boolean isNonIntermission() {
        return nonIntermission;
    }

    public void setNonIntermission(boolean nonIntermission) {
        this.nonIntermission = nonIntermission;
    }

    public String getFinancialProduct() {
        return financialProduct;
    }

    public void setFinancialProduct(String financialProduct) {
        this.financialProduct = financialProduct;
    }

    public int getAvgDecInPrice() {
        return avgDecInPrice;
    }

    public void setAvgDecInPrice(int avgDecInPrice) {
        this.avgDecInPrice = avgDecInPrice;
    }

    /**
     * The capitalized Is prefix does not match the JavaBeans getter convention, so tools that
     * discover properties by name do not see it.
     */
    public boolean IsNightInstrument() {
        return this.nightInstrument;
    }

    public void setNightInstrument(boolean nightInstrument) {
        this.nightInstrument = nightInstrument;
    }

}
