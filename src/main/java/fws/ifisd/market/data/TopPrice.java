package fws.ifisd.market.data;

public class TopPrice {

	private double bidPrice = 0;
	private long bidShares = 0;
	private double offerPrice = 0;
	private long offerShares = 0;
	private boolean bidCancel = false;
	private boolean offerCancel = false;
	/**
	 * @return Returns the bidCancel.
	 */
	public boolean getBidCancel() {
		return bidCancel;
	}
	/**
	 * @return Returns the bidPrice.
	 */
	public double getBidPrice() {
		return bidPrice;
	}
	/**
	 * @return Returns the bidShares.
	 */
	public long getBidShares() {
		return bidShares;
	}
	/**
	 * @return Returns the offerCancel.
	 */
	public boolean getOfferCancel() {
		return offerCancel;
	}
	/**
	 * @return Returns the offerPrice.
	 */
	public double getOfferPrice() {
		return offerPrice;
	}
	/**
	 * @return Returns the offerShares.
	 */
	public long getOfferShares() {
		return offerShares;
	}
	/**
	 * @param newBidCancel
	 */
	public void setBidCancel(char newBidCancel) {
		// Only an uppercase 'C' marks the bid as cancelled; any other char clears it.
		bidCancel = (newBidCancel == 'C') ? true : false;
	}
	/**
	 * @param newBidPrice
	 */
	public void setBidPrice(double newBidPrice) {
		bidPrice = newBidPrice;
	}
	/**
	 * @param newBidShares
	 */
	public void setBidShares(long newBidShares) {
		bidShares = newBidShares;
	}
	/**
	 * @param newOfferCancel
	 */
	public void setOfferCancel(char newOfferCancel) {
		// Only an uppercase 'C' marks the offer as cancelled; any other char clears it.
		offerCancel = (newOfferCancel == 'C') ? true : false;
	}
	/**
	 * @param newOfferPrice
	 */
	public void setOfferPrice(double newOfferPrice) {
		offerPrice = newOfferPrice;
	}
	/**
	 * @param newOfferShares
	 */
	public void setOfferShares(long newOfferShares) {
		offerShares = newOfferShares;
	}
	
}
