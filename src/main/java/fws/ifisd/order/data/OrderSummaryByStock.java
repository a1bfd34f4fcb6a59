package fws.ifisd.order.data;

/**
 *
 * <CODE>OrderSummaryByStock</CODE> class is container(similar to Struct in C)
 * of data about summary order by stock information.
 * <p>
 * ÊÖ·<CODE>OrderSummaryByStockScreen</CODE>
 */
public class OrderSummaryByStock{

	/**
	 * Plain holder for one price row of the order summary by stock; no totals are checked or
	 * derived here.
	 */
	private double price;
	// Bid Order Volume
	private long buyOrderVolume;	
	// Bid Execute Volume
	private long buyExecuteVolume;	
	// Bid UnExecute Volume
	private long buyUnExecuteVolume;

	// Offer Order Volume
	private long sellOrderVolume;	
	// Offer Execute Volume
	private long sellExecuteVolume;	
	// Offer UnExecute Volume
	private long sellUnExecuteVolume;

	// ¨Ò¤Ò¨Ó§
	private String priceString;

	/**
	 * All volumes start at 0, price at 0.0 and priceString at null.
	 */
	public OrderSummaryByStock(){
	}



	public long getBuyExecuteVolume(){
		return buyExecuteVolume;
	}//getBuyExecuteVolume

	public long getBuyOrderVolume(){
		return buyOrderVolume;
	}//getBuyOrderVolume

	public long getBuyUnExecuteVolume(){
		return buyUnExecuteVolume;
	}//getBuyUnExecuteVolume

	public double getPrice(){
		return price;
	}//getPrice

	public String getPriceString(){
		return priceString;
	}//getPriceString

	public long getSellExecuteVolume(){
		return sellExecuteVolume;
	}//getSellExecuteVolume

	public long getSellOrderVolume(){
		return sellOrderVolume;
	}//getSellOrderVolume

	public long getSellUnExecuteVolume(){
		return sellUnExecuteVolume;
	}//getSellUnExecuteVolume


	/**
	 * set ÇŇ¹ Volume
	 * @param newBuyExecuteVolume <code>long </code>
	 */
	public void setBuyExecuteVolume(long newBuyExecuteVolume){
		buyExecuteVolume = newBuyExecuteVolume;
	}//setBuyExecuteVolume
		
	/**
	 * set Buy value
	 * @param newBuyOrderVolume <code>long </code>
	 */	
	public void setBuyOrderVolume(long newBuyOrderVolume){
		buyOrderVolume = newBuyOrderVolume;
	}//setBuyOrderVolume

	/**
	 * set Unexecute Volume
	 * @param newBuyUnExecuteVolume<code> long </code>
	 */
	public void setBuyUnExecuteVolume(long newBuyUnExecuteVolume){
		buyUnExecuteVolume = newBuyUnExecuteVolume;
	}//setBuyUnExecuteVolume

	/**
	 * set price
	 * @param newPrice <code>double </code>
	 */
	public void setPrice(double newPrice){
		price = newPrice;
	}//setPrice

	/**
	 * set ¨Ò¤Ò¨Ó§
	 * @param newPriceString <code>String</code>
	 */
	public void setPriceString(String newPriceString){
		priceString = newPriceString;
	}//setPriceString

	/**
	 * set ÇŇ¹ Volume
	 * @param newSellExecuteVolume <code>long </code>
	 */
	public void setSellExecuteVolume(long newSellExecuteVolume){
		sellExecuteVolume = newSellExecuteVolume;
	}//setSellExecuteVolume

	/**
	 * set Offer Volume
	 * @param newSellOrderVolume <code>long </code>
	 */
	public void setSellOrderVolume(long newSellOrderVolume){
		sellOrderVolume = newSellOrderVolume;
	}//setSellOrderVolume

	/**
	 * set Unexecute Volume
	 * @param newSellUnExecuteVolume <code>long </code>
	 */
	public void setSellUnExecuteVolume(long newSellUnExecuteVolume){
		sellUnExecuteVolume = newSellUnExecuteVolume;
	}//setSellUnExecuteVolume

}//OrderSummaryByStock
