/*
 * Holds one security's market snapshot as a mutable record: prices, buy, sell, open, iceberg and
 * block-trade totals, room figures, margin settings, a top-price array and a summary-tender array.
 * All of these are stored and read through plain accessors, with no checks between fields. Records
 * are told apart only by secNumber in equals, so a newer snapshot of a security matches an older
 * one with the same number. parse unwraps a record from an Observable that is a DataBox, so an
 * observer can turn an update into a typed record or null. The arrays and board objects are shared
 * by reference with callers, so changes made through returned objects show up in this record.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class SecurityData extends ObjectDataBase {

    /**
     * Sets the starting length of topPrice, which the constructor fills. The indexed accessors
     * check bounds against the current array's length, not against this constant.
     */
    private static final int MAX_TOP_PRICE = 5;

    /**
     * Used as the only key in equals. Two records with the same value count as the same security
     * whatever their other fields hold.
     */
    private long secNumber = 0;
    private double high = 0.0;
    private double low = 0.0;
    private long mmHigh = 0;
    private long mmLow = 0;
    private double open1st = 0.0;
    private double open2nd = 0.0;
    private double close1st = 0.0;
    private double projClose = 0.0;
    private double lastSale = 0.0;
    private double SETAvgPrice = 0.0;
    private double mainAvgPrice = 0.0;
    private double buyAvgPrice = 0.0;
    private double sellAvgPrice = 0.0;
    /**
     * The percent fields hold whatever was set. Nothing in this class derives them from the share
     * or value totals.
     */
    private double percentBuy = 0.0;
    private double percentSell = 0.0;
    private double buyShares = 0.0;
    private double buyValue = 0.0;
    private long buyTrade = 0;
    private double sellShares = 0.0;
    private double sellValue = 0.0;
    private long sellTrade = 0;
    /**
     * The three board fields start as new objects, so their getters return non-null until a setter
     * replaces them. The getters hand out these same objects, not copies.
     */
    private LBoard totalTrades = new LBoard();
    private LBoard totalShares = new LBoard();
    private DBoard totalValue = new DBoard();

    private long mmTotalTrades = 0;
    private double mmTotalVolume = 0.0;
    private double mmTotalValue = 0.0;

    private String bidTime = "";
    private String offerTime = "";
    /**
     * Char fields start as a space and string fields as an empty string, never null, until a
     * setter stores something else.
     */
    private char lastSaleChange = ' ';
    private double ttfTotalRoom = 0.0;
    private double ttfCurrentRoom = 0.0;
    private double tdrTotalRoom = 0.0;
    private double tdrCurrentRoom = 0.0;

    /**
     * Each slot is filled by the constructor, so getTopPrice(i) for i from 0 to 4 returns a
     * non-null object unless a setter later stores null.
     */
    private TopPrice topPrice[] = new TopPrice[MAX_TOP_PRICE];

    private double lastTradeF = 0.0;

    private char sec_group = ' ';
    private char sec_grade = ' ';
    private long margin_rate = 0;
    private char sec_groupTSFC = ' ';
    private char sec_gradeTSFC = ' ';
    private long margin_rate_TSFC = 0;
    private String research_flag = "";

    /**
     * The open, iceberg and block-trade groups each pair a share figure, a value, a trade count
     * and a percent. No setter keeps the percent in line with the other three.
     */
    private double openShare = 0.0;
    private double openValue = 0.0;
    private long openTrade = 0;
    private double percentOpen = 0.0;
    /**
     * Unlike the other char fields, which start as a space, this one starts as 'O'.
     */
    private char spotFlag = 'O';
    private double OpenAvgPrice = 0.0;
    private double openNight = 0.0;
    private double priorNight = 0.0;

    private double dailySettlementPrice = 0.0;
    private String currencyName = "";
    private double currencyValue = 0.0;

    private long openVol1st = 0;
    private long openVol2nd = 0;
    private long openVolNight = 0;

    /**
     * The two counters are set independently. Nothing here copies totalTradeCombination into
     * preTotalTradeCombination.
     */
    private long totalTradeCombination = 0;
    private long preTotalTradeCombination = 0;

    private double icebergShare = 0.0;
    private double icebergValue = 0.0;
    private long icebergTrade = 0;
    private double percentIceberg = 0.0;
    private double blockTradeShare = 0.0;
    private double blockTradeValue = 0.0;
    private long blockTraderTrade = 0;
    private double blockTradeAvgPrice = 0.0;
    private double percentBlockTrade = 0.0;

    /**
     * Its length of 5 is a literal, separate from MAX_TOP_PRICE. The constructor leaves its slots
     * null, so a reader gets null for a slot until setSummaryTender stores one.
     */
    private SummaryTender summaryTender[] = new SummaryTender[5];

    private double projectOpen = 0.0;
    private long projectVol = 0;

    public double getPriorNight() {
        return priorNight;
    }

    public void setPriorNight(double priorNight) {
        this.priorNight = priorNight;
    }


    /**
     * Only topPrice is pre-filled here. summaryTender keeps its null slots, and the board fields
     * were already created by their initializers.
     */
    public SecurityData() {
        for (int i = 0; i < topPrice.length; i++) {
            topPrice[i] = new TopPrice();
        }
    }

    /**
     * Matches on secNumber alone. It returns false for null or for any argument that is not a
     * SecurityData, because instanceof is false for null. Otherwise it compares the two numbers,
     * so two snapshots of security 101 taken at different times are equal. Callers that use
     * equals(Object), such as the standard collections, get whatever ObjectDataBase or Object
     * provides, not this method.
     */
    @Override
    public boolean equals(ObjectDataBase data) {
        if (!(data instanceof SecurityData)) {
            return false;
        }
        return this.getSecNumber() == ((SecurityData) data).getSecNumber();
    }

    public String getBidTime() {
        return bidTime;
    }

    public double getBuyAvgPrice() {
        return buyAvgPrice;
    }

    public double getBuyShares() {
        return buyShares;
    }

    public long getBuyTrade() {
        return buyTrade;
    }

    public double getBuyValue() {
        return buyValue;
    }

    public double getClose1st() {
        return close1st;
    }

    public double getHigh() {
        return high;
    }

    public double getLastSale() {
        return lastSale;
    }

    public char getLastSaleChange() {
        return lastSaleChange;
    }

    public double getLastTradeF() {
        return lastTradeF;
    }

    public double getLow() {
        return low;
    }

    public double getMainAvgPrice() {
        return mainAvgPrice;
    }

    public long getMargin_rate() {
        return margin_rate;
    }

    public long getMargin_rate_TSFC() {
        return margin_rate_TSFC;
    }

    public long getMmHigh() {
        return mmHigh;
    }

    public long getMmLow() {
        return mmLow;
    }

    public long getMmTotalTrades() {
        return mmTotalTrades;
    }

    public double getMmTotalValue() {
        return mmTotalValue;
    }

    public double getMmTotalVolume() {
        return mmTotalVolume;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public double getOpen1st() {
        return open1st;
    }

    public double getOpen2nd() {
        return open2nd;
    }

    public double getOpenAvgPrice() {
        return OpenAvgPrice;
    }

    public double getOpenShare() {
        return openShare;
    }

    public long getOpenTrade() {
        return openTrade;
    }

    public double getOpenValue() {
        return openValue;
    }

    public double getPercentBuy() {
        return percentBuy;
    }

    public double getPercentOpen() {
        return percentOpen;
    }

    public double getPercentSell() {
        return percentSell;
    }

    public double getProjClose() {
        return projClose;
    }

    public String getResearch_flag() {
        return research_flag;
    }

    public char getSec_grade() {
        return sec_grade;
    }

    public char getSec_gradeTSFC() {
        return sec_gradeTSFC;
    }

    public char getSec_group() {
        return sec_group;
    }

    public char getSec_groupTSFC() {
        return sec_groupTSFC;
    }

    public long getSecNumber() {
        return secNumber;
    }

    public double getSellAvgPrice() {
        return sellAvgPrice;
    }

    public double getSellShares() {
        return sellShares;
    }

    public long getSellTrade() {
        return sellTrade;
    }

    public double getSellValue() {
        return sellValue;
    }

    public double getSETAvgPrice() {
        return SETAvgPrice;
    }

    public char getSpotFlag() {
        return spotFlag;
    }

    public double getTDRCurrentRoom() {
        return tdrCurrentRoom;
    }

    public double getTDRTotalRoom() {
        return tdrTotalRoom;
    }

    /**
     * Returns the array itself, so writing to its elements changes this record.
     */
    public TopPrice[] getTopPrice() {
        return topPrice;
    }

    /**
     * Returns null instead of throwing for an index outside the current array. With the default
     * length of 5, both i = 5 and i = -1 give null. The bound is read through getTopPrice(), so it
     * follows any array swapped in by setTopPrice(TopPrice[]).
     */
    public TopPrice getTopPrice(int i) {
        if ((i < 0) || (i >= getTopPrice().length)) {
            return null;
        }
        return topPrice[i];
    }

    public LBoard getTotalShares() {
        return totalShares;
    }

    public LBoard getTotalTrades() {
        return totalTrades;
    }

    public DBoard getTotalValue() {
        return totalValue;
    }

    public double getTTFCurrentRoom() {
        return ttfCurrentRoom;
    }

    public double getTTFTotalRoom() {
        return ttfTotalRoom;
    }

    /**
     * Unwraps the payload of a DataBox passed to an observer. It returns null when o is not a
     * DataBox, or when the box's data is not a SecurityData (including null data). Otherwise it
     * returns the same record object held by the box, not a copy.
     */
    public static SecurityData parse(Observable o) {
        if (!(o instanceof DataBox)) {
            return null;
        }
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof SecurityData)) {
            return null;
        }
        return (SecurityData) ((DataBox) o).getData();
    }

    public void setBidTime(String newBidTime) {
        bidTime = newBidTime;
    }

    public void setBuyAvgPrice(double newBuyAvgPrice) {
        buyAvgPrice = newBuyAvgPrice;
    }

    public void setBuyShares(double newBuyShares) {
        buyShares = newBuyShares;
    }

    public void setBuyTrade(long newBuyTrade) {
        buyTrade = newBuyTrade;
    }

    public void setBuyValue(double newBuyValue) {
        buyValue = newBuyValue;
    }

    public void setClose1st(double newClose1st) {
        close1st = newClose1st;
    }

    public void setHigh(double newHigh) {
        high = newHigh;
    }

    public void setLastSale(double newLastSale) {
        lastSale = newLastSale;
    }

    public void setLastSaleChange(char newLastSaleChange) {
        lastSaleChange = newLastSaleChange;
    }

    public void setLastTradeF(double newLastTradeF) {
        lastTradeF = newLastTradeF;
    }

    public void setLow(double newLow) {
        low = newLow;
    }

    public void setMainAvgPrice(double newMainAvgPrice) {
        mainAvgPrice = newMainAvgPrice;
    }

    public void setMargin_rate(long newMargin_rate) {
        margin_rate = newMargin_rate;
    }

    public void setMargin_rate_TSFC(long newMargin_rate) {
        margin_rate_TSFC = newMargin_rate;
    }

    public void setMmHigh(long newMmHigh) {
        mmHigh = newMmHigh;
    }

    public void setMmLow(long newMmLow) {
        mmLow = newMmLow;
    }

    public void setMmTotalTrades(long newMmTotalTrades) {
        mmTotalTrades = newMmTotalTrades;
    }

    public void setMmTotalValue(double newMmTotalValue) {
        mmTotalValue = newMmTotalValue;
    }

    public void setMmTotalVolume(double newMmTotalVolume) {
        mmTotalVolume = newMmTotalVolume;
    }

    public void setOfferTime(String newOfferTime) {
        offerTime = newOfferTime;
    }

    public void setOpen1st(double newOpen1st) {
        open1st = newOpen1st;
    }

    public void setOpen2nd(double newOpen2nd) {
        open2nd = newOpen2nd;
    }

    public void setOpenAvgPrice(double newOpenAvgPrice) {
        OpenAvgPrice = newOpenAvgPrice;
    }

    public void setOpenShare(double newOpenShare) {
        openShare = newOpenShare;
    }

    public void setOpenTrade(long newOpenTrade) {
        openTrade = newOpenTrade;
    }

    public void setOpenValue(double newOpenValue) {
        openValue = newOpenValue;
    }

    public void setPercentBuy(double newPercentBuy) {
        percentBuy = newPercentBuy;
    }

    public void setPercentOpen(double newPercentOpen) {
        percentOpen = newPercentOpen;
    }

    public void setPercentSell(double newPercentSell) {
        percentSell = newPercentSell;
    }

    public void setProjClose(double newProjClose) {
        projClose = newProjClose;
    }

    public void setResearch_flag(String newResearch_flag) {
        research_flag = newResearch_flag;
    }

    public void setSec_grade(char newSec_grade) {
        sec_grade = newSec_grade;
    }

    public void setSec_gradeTSFC(char newSec_grade) {
        sec_gradeTSFC = newSec_grade;
    }

    public void setSec_group(char newSec_group) {
        sec_group = newSec_group;
    }

    public void setSec_groupTSFC(char newSec_group) {
        sec_groupTSFC = newSec_group;
    }

    /**
     * Changing this number changes which other records equals treats as the same security.
     */
    public void setSecNumber(long newSecNumber) {
        secNumber = newSecNumber;
    }

    public void setSellAvgPrice(double newSellAvgPrice) {
        sellAvgPrice = newSellAvgPrice;
    }

    public void setSellShares(double newSellShares) {
        sellShares = newSellShares;
    }

    public void setSellTrade(long newSellTrade) {
        sellTrade = newSellTrade;
    }

    public void setSellValue(double newSellValue) {
        sellValue = newSellValue;
    }

    public void setSETAvgPrice(double newSETAvgPrice) {
        SETAvgPrice = newSETAvgPrice;
    }

    public void setSpotFlag(char newSpotFlag) {
        spotFlag = newSpotFlag;
    }

    public void setTDRCurrentRoom(double newTDRCurrentRoom) {
        tdrCurrentRoom = newTDRCurrentRoom;
    }

    public void setTDRTotalRoom(double newTDRTotalRoom) {
        tdrTotalRoom = newTDRTotalRoom;
    }

    /**
     * Replaces the whole array, including its length. Later indexed calls check bounds against
     * this new array.
     */
    public void setTopPrice(TopPrice[] newTopPrice) {
        topPrice = newTopPrice;
    }

    /**
     * Ignores out-of-range indexes without any signal. A call with i = 5 on a 5-slot array changes
     * nothing and reports nothing.
     */
    public void setTopPrice(int i, TopPrice newTopPrice) {
        if ((i < 0) || (i >= getTopPrice().length)) {
            return;
        }
        topPrice[i] = newTopPrice;
    }

    /**
     * Replaces the board object held here. A caller still holding the old board from
     * getTotalShares keeps that old object.
     */
    public void setTotalShares(LBoard newTotalShares) {
        totalShares = newTotalShares;
    }

    public void setTotalTrades(LBoard newTotalTrades) {
        totalTrades = newTotalTrades;
    }

    public void setTotalValue(DBoard newTotalValue) {
        totalValue = newTotalValue;
    }

    public void setTTFCurrentRoom(double newTTFCurrentRoom) {
        ttfCurrentRoom = newTTFCurrentRoom;
    }

    public void setTTFTotalRoom(double newTTFTotalRoom) {
        ttfTotalRoom = newTTFTotalRoom;
    }

    public void setOpenNight(double openNight) {
        this.openNight = openNight;
    }

    public double getOpenNight() {
        return openNight;
    }

    public void setDailySettlementPrice(double dailySettlementPrice) {
        this.dailySettlementPrice = dailySettlementPrice;
    }

    public double getDailySettlementPrice() {
        return dailySettlementPrice;
    }

    public double getIcebergShare() {
        return icebergShare;
    }

    public void setIcebergShare(double icebergShare) {
        this.icebergShare = icebergShare;
    }

    public double getIcebergValue() {
        return icebergValue;
    }

    public void setIcebergValue(double icebergValue) {
        this.icebergValue = icebergValue;
    }

    public long getIcebergTrade() {
        return icebergTrade;
    }

    public void setIcebergTrade(long icebergTrade) {
        this.icebergTrade = icebergTrade;
    }

    public double getPercentIceberg() {
        return percentIceberg;
    }

    public void setPercentIceberg(double percentIceberg) {
        this.percentIceberg = percentIceberg;
    }

    public double getBlockTradeShare() {
        return blockTradeShare;
    }

    public void setBlockTradeShare(double blockTradeShare) {
        this.blockTradeShare = blockTradeShare;
    }

    public double getBlockTradeValue() {
        return blockTradeValue;
    }

    public void setBlockTradeValue(double blockTradeValue) {
        this.blockTradeValue = blockTradeValue;
    }

    public long getBlockTraderTrade() {
        return blockTraderTrade;
    }

    public void setBlockTraderTrade(long blockTraderTrade) {
        this.blockTraderTrade = blockTraderTrade;
    }

    public double getPercentBlockTrade() {
        return percentBlockTrade;
    }

    public void setPercentBlockTrade(double percentBlockTrade) {
        this.percentBlockTrade = percentBlockTrade;
    }


    public long getOpenVol1st() {
        return openVol1st;
    }

    public void setOpenVol1st(long openVol1st) {
        this.openVol1st = openVol1st;
    }

    public long getOpenVol2nd() {
        return openVol2nd;
    }

    public void setOpenVol2nd(long openVol2nd) {
        this.openVol2nd = openVol2nd;
    }

    public long getOpenVolNight() {
        return openVolNight;
    }

    public void setOpenVolNight(long openVolNight) {
        this.openVolNight = openVolNight;
    }

    public long getTotalTradeCombination() {
        return totalTradeCombination;
    }

    public void setTotalTradeCombination(long totalTradeCombination) {
        this.totalTradeCombination = totalTradeCombination;
    }

    public long getPreTotalTradeCombination() {
        return preTotalTradeCombination;
    }

    public void setPreTotalTradeCombination(long preTotalTradeCombination) {
        this.preTotalTradeCombination = preTotalTradeCombination;
    }

    public double getBlockTradeAvgPrice() {
        return blockTradeAvgPrice;
    }

    public void setBlockTradeAvgPrice(double blockTradeAvgPrice) {
        this.blockTradeAvgPrice = blockTradeAvgPrice;
    }

    /**
     * Returns the array itself. Any slot that has not been set is null.
     */
    public SummaryTender[] getSummaryTender() {
        return summaryTender;
    }

    /**
     * Replaces the array. The indexed setter then checks bounds against this array's length.
     */
    public void setSummaryTender(SummaryTender[] summaryTender) {
        this.summaryTender = summaryTender;
    }

    /**
     * Uses the same silent bounds rule as setTopPrice(int, TopPrice). There is no indexed getter,
     * so readers go through getSummaryTender().
     */
    public void setSummaryTender(int i, SummaryTender summaryTender) {
        if ((i < 0) || (i >= getSummaryTender().length)) {
            return;
        }
        this.summaryTender[i] = summaryTender;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public double getCurrencyValue() {
        return currencyValue;
    }

    public void setCurrencyValue(double currencyValue) {
        this.currencyValue = currencyValue;
    }

    public double getProjectOpen() {
        return projectOpen;
    }

    public void setProjectOpen(double projectOpen) {
        this.projectOpen = projectOpen;
    }

    public long getProjectVol() {
        return projectVol;
    }

    public void setProjectVol(long projectVol) {
        this.projectVol = projectVol;
    }
}
