package fws.ifisd.market.data;

/**
 * Price with bid and offer counts for one price level; all values start at zero.
 */
public class StockActive {

	private double price = 0;
	private long bidExecute = 0;
	private long bidDeal = 0;
	private long offerExecute = 0;
	private long offerDeal = 0;
	/**
	 * @return Returns the bidDeal.
	 */
	public long getBidDeal() {
		return bidDeal;
	}
	/**
	 * @return Returns the bidExecute.
	 */
	public long getBidExecute() {
		return bidExecute;
	}
	/**
	 * @return Returns the offerDeal.
	 */
	public long getOfferDeal() {
		return offerDeal;
	}
	/**
	 * @return Returns the offerExecute.
	 */
	public long getOfferExecute() {
		return offerExecute;
	}
	/**
	 * @return Returns the price.
	 */
	public double getPrice() {
		return price;
	}
	/**
	 * @param newBidDeal
	 */
	public void setBidDeal(long newBidDeal) {
		bidDeal = newBidDeal;
	}
	/**
	 * @param newBidExecute
	 */
	public void setBidExecute(long newBidExecute) {
		bidExecute = newBidExecute;
	}
	/**
	 * @param newOfferDeal
	 */
	public void setOfferDeal(long newOfferDeal) {
		offerDeal = newOfferDeal;
	}
	/**
	 * @param newOfferExecute
	 */
	public void setOfferExecute(long newOfferExecute) {
		offerExecute = newOfferExecute;
	}
	/**
	 * @param newPrice
	 */
	public void setPrice(double newPrice) {
		price = newPrice;
	}
	
}
