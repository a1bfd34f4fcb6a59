package fws.ifisd.market.data;

/**
 * One row of a top-gainer/loser list keyed by a security number. Prices and totals start at zero
 * until they are set.
 */
public class TopGainLoss {

	private long secNumber;
	private long totalVolume = 0;
	private double totalValue = 0;
	private double highPrice = 0;
	private double LowPrice = 0;
	private double bidPrice = 0;
	private double offerPrice = 0;
	private double lastSale = 0;
	private double average = 0;
	private double dailySettlementPrice = 0;

	/**
	 * @return Returns the average.
	 */
	public double getAverage() {
		return average;
	}

	/**
	 * @return Returns the bidPrice.
	 */
	public double getBidPrice() {
		return bidPrice;
	}

	/**
	 * @return Returns the highPrice.
	 */
	public double getHighPrice() {
		return highPrice;
	}

	/**
	 * @return Returns the lastSale.
	 */
	public double getLastSale() {
		return lastSale;
	}

	/**
	 * @return Returns the lowPrice.
	 */
	public double getLowPrice() {
		return LowPrice;
	}

	/**
	 * @return Returns the offerPrice.
	 */
	public double getOfferPrice() {
		return offerPrice;
	}

	/**
	 * @return Returns the secNumber.
	 */
	public long getSecNumber() {
		return secNumber;
	}

	/**
	 * @return Returns the totalValue.
	 */
	public double getTotalValue() {
		return totalValue;
	}

	/**
	 * @return Returns the totalVolume.
	 */
	public long getTotalVolume() {
		return totalVolume;
	}

	/**
	 * @param newAverage
	 */
	public void setAverage(double newAverage) {
		average = newAverage;
	}

	/**
	 * @param newBidPrice
	 */
	public void setBidPrice(double newBidPrice) {
		bidPrice = newBidPrice;
	}

	/**
	 * @param newHighPrice
	 */
	public void setHighPrice(double newHighPrice) {
		highPrice = newHighPrice;
	}

	/**
	 * @param newLastSale
	 */
	public void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}

	/**
	 * @param newLowPrice
	 */
	public void setLowPrice(double newLowPrice) {
		LowPrice = newLowPrice;
	}

	/**
	 * @param newOfferPrice
	 */
	public void setOfferPrice(double newOfferPrice) {
		offerPrice = newOfferPrice;
	}

	/**
	 * @param newSecNumber
	 */
	public void setSecNumber(long newSecNumber) {
		secNumber = newSecNumber;
	}

	/**
	 * @param newTotalValue
	 */
	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}

	/**
	 * @param newTotalVolume
	 */
	public void setTotalVolume(long newTotalVolume) {
		totalVolume = newTotalVolume;
	}
	
	public double getDailySettlementPrice() {
		return dailySettlementPrice;
	}
	public void setDailySettlementPrice(double dailySettlementPrice) {
		this.dailySettlementPrice = dailySettlementPrice;
	}
	
}
