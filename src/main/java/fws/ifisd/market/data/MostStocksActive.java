/*
 * Holds one row of trading figures for a single security: volume, value, trade count, a share
 * count, and the last, high, low, bid, offer, average and daily settlement prices. Each field is
 * read and written only through plain getters and setters with no checks, so any value, negative
 * or zero, is stored as given. MostStocksActiveAll creates these rows in bulk as default, all-zero
 * entries and callers fill them through the setters.
 */
package fws.ifisd.market.data;

public class MostStocksActive {

    /**
     * Counts (security number, volume, trades, buy_share) are long and money figures are double,
     * so callers must pass matching types to the setters.
     */
    private long    securNumber =0;
    private long    totalVolume =0;
    private double  totalValue  =0;
    private double  lastSale    =0;
    /**
     * Has no initializer, but as an instance field it still starts at 0.0 like the other prices.
     */
    private double  highPrice ;
    private double  lowPrice    =0;
    private double  bidPrice    =0;
    private double  offerPrice  =0;
    private double  averagePrice=0;
    private long    totalTrades =0;
    private long    buy_share   =0;
    private double  dailySettlementPrice=0;
    /**
     * Leaves every field at zero; nothing is filled until the setters run.
     */
    public MostStocksActive() {
    }

    public double getAveragePrice() {
        return this.averagePrice;
    }

    public double getBidPrice() {
        return this.bidPrice;
    }

    public long getBuy_share() {
        return this.buy_share;
    }

    public double getHighPrice() {
        return this.highPrice;
    }

    public double getLastSale() {
        return this.lastSale;
    }

    public double getLowPrice() {
        return this.lowPrice;
    }

    public double getOfferPrice() {
        return this.offerPrice;
    }

    public long getSecurNumber() {
        return this.securNumber;
    }

    public long getTotalTrades() {
        return this.totalTrades;
    }

    public double getTotalValue() {
        return this.totalValue;
    }

    public long getTotalVolume() {
        return this.totalVolume;
    }

    public void setAveragePrice(double newAveragePrice) {
        this.averagePrice = newAveragePrice;
    }

    public void setBidPrice(double newBidPrice) {
        this.bidPrice = newBidPrice;
    }

    /**
     * Stores the value unchecked, in the same way as the other setters.
     */
    public void setBuy_share(long newBuy_share) {
        this.buy_share = newBuy_share;
    }

    public void setHighPrice(double newHighPrice) {
        this.highPrice = newHighPrice;
    }

    public void setLastSale(double newLastSale) {
        this.lastSale = newLastSale;
    }

    public void setLowPrice(double newLowPrice) {
        this.lowPrice = newLowPrice;
    }

    public void setOfferPrice(double newOfferPrice) {
        this.offerPrice = newOfferPrice;
    }

    public void setSecurNumber(long newSecurNumber) {
        this.securNumber = newSecurNumber;
    }

    public void setTotalTrades(long newTotalTrades) {
        this.totalTrades = newTotalTrades;
    }

    public void setTotalValue(double newTotalValue) {
        this.totalValue = newTotalValue;
    }

    public void setTotalVolume(long newTotalVolume) {
        this.totalVolume = newTotalVolume;
    }

    public double getDailySettlementPrice() {
        return dailySettlementPrice;
    }
    /**
     * Assigns through this. because the parameter shadows the field of the same name.
     */
    public void setDailySettlementPrice(double dailySettlementPrice) {
        this.dailySettlementPrice = dailySettlementPrice;
    }
}
