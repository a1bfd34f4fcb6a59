package fws.ifisd.order.data;

/**
 *
 * <CODE>OrderVolumeByPrice</CODE> class is container(similar to Struct in C)
 * of data about  order volume by price information.
 */
public class OrderVolumeByPrice{
	/**
	 * Plain holder for one price row of order volumes; buy and sell sides are set separately and
	 * nothing is summed here.
	 */
	private double price;
	
	// Bid Order Volume
	private long buyOrderVolume;
	
	// Bid Execute Volume
	private long buyExecuteVolume;
	
	// Bid Cancel Volume
	private long buyCancelVolume;
	
	// Bid UnExecute Volume
	private long buyUnExecuteVolume;
	
	//Bid Deal Volume
	private long buyDealVolume;

	
	// Offer Order Volume
	private long sellOrderVolume;
	
	// Offer Execute Volume
	private long sellExecuteVolume;
	
	// Offer Cancel Volume
	private long sellCancelVolume;
	
	// Offer UnExecute Volume
	private long sellUnExecuteVolume;
	
	// Offer Deal Volume
	private long sellDealVolume;


	/**
	 * All volumes start at 0 and price at 0.0.
	 */
	public OrderVolumeByPrice(){
	}



	public long getBuyCancelVolume(){
		return buyCancelVolume;
	}//getBuyCancelVolume

	public long getBuyDealVolume(){
		return buyDealVolume;
	}//getBuyDealVolume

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

	public long getSellCancelVolume(){
		return sellCancelVolume;
	}//getSellCancelVolume

	public long getSellDealVolume(){
		return sellDealVolume;
	}//getSellDealVolume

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
	 * set ¨Ó§¡ÒÃÂ¡àÅÔ¡
	 * @param newBuyCancelVolume <code>long </code>
	 */
	public void setBuyCancelVolume(long newBuyCancelVolume){
		buyCancelVolume = newBuyCancelVolume;
	}//setBuyCancelVolume

	/**
	 * set Volume ·Õè¨Ñ´ÊÃ
	 * @param newBuyDealVolume <code>long </code>
	 */	
	public void setBuyDealVolume(long newBuyDealVolume){
		buyDealVolume = newBuyDealVolume;
	}//setBuyDealVolume

	/**
	 * set ÇŇ¹ Volume
	 * @param newBuyExecuteVolume <code>long </code>
	 */
	public void setBuyExecuteVolume(long newBuyExecuteVolume){
		buyExecuteVolume = newBuyExecuteVolume;
	}//setBuyExecuteVolume

	/**
	 * set Bid Volume
	 * @param newBuyOrderVolume <code>long </code>
	 */
	public void setBuyOrderVolume(long newBuyOrderVolume){
		buyOrderVolume = newBuyOrderVolume;
	}//setBuyOrderVolume

	/**
	 * set Unexecute Volume
	 * @param newBuyUnExecuteVolume<code> int </code>
	 */
	public void setBuyUnExecuteVolume(int newBuyUnExecuteVolume){
		// An int argument picks this overload and is widened to long, giving the same result as
		// the long version.
		buyUnExecuteVolume = newBuyUnExecuteVolume;
	}//setBuyUnExecuteVolume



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
	 * set ¨Ó§¡ÒÃÂ¡àÅÔ¡
	 * @param newSellCancelVolume <code>long </code>
	 */
	public void setSellCancelVolume(long newSellCancelVolume){
		sellCancelVolume = newSellCancelVolume;
	}//setSellCancelVolume

	/**
	 * set Volume ·Õè¨Ñ´ÊÃ
	 * @param newSellDealVolume <code>long </code>
	 */
	public void setSellDealVolume(long newSellDealVolume){
		sellDealVolume = newSellDealVolume;
	}//setSellDealVolume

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
	

}//OrderVolumeByPrice
