/*
 * Holds the fields of a quick-entry order line: buy and sell switches, an instrument and bid and
 * offer volumes and prices. Each setter stores its argument as given and nothing links one field
 * to another.
 */
package fws.ifisd.order.data;

public class QuickDataEntryObj {

	/**
	 * The two switches are independent, so both can be true or both false at once.
	 */
	private boolean quickBuy = false;
	private boolean quickSell = false;
	private String instrument = "";
	/**
	 * Volumes and prices are kept as text and never parsed here, so "" or non-numeric input is
	 * stored as is; callers must convert and check it themselves.
	 */
	private String bidVolume = "";
	private String bidPrice = "";
	private String offerVolume = "";
	private String offerPrice = "";
	
	
	public boolean isQuickBuy() {
		return quickBuy;
	}
	public void setQuickBuy(boolean quickBuy) {
		this.quickBuy = quickBuy;
	}
	public boolean isQuickSell() {
		return quickSell;
	}
	public void setQuickSell(boolean quickSell) {
		this.quickSell = quickSell;
	}
	public String getBidVolume() {
		return bidVolume;
	}
	public void setBidVolume(String bidVolume) {
		this.bidVolume = bidVolume;
	}
	public String getBidPrice() {
		return bidPrice;
	}
	public void setBidPrice(String bidPrice) {
		this.bidPrice = bidPrice;
	}
	public String getOfferVolume() {
		return offerVolume;
	}
	public void setOfferVolume(String offerVolume) {
		this.offerVolume = offerVolume;
	}
	public String getOfferPrice() {
		return offerPrice;
	}
	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice;
	}
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
	
	
}
