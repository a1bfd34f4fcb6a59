/*
 * Holds one line of a profit-and-loss report: volumes, cost, market, realized and unrealized
 * figures, short-sell and unmatched quantities, and THB cost and market values. Only setStockType
 * changes its input: it turns the int code into a char through SecurityFunction before storing it,
 * so the getter returns that char unchanged. Every other setter stores its argument as given, and
 * no figure is computed from another.
 */
package fws.ifisd.order.data;

import fws.ifisd.utils.SecurityFunction;

public class ProfitLoss {
    //Private variables
    private char stockType = 0; 
    private long actualVolume = 0;
    private long availVolume = 0;
    private double amount = 0;
    private double value = 0;
    private double realize = 0;
    private double unRealize = 0;
    private double cost = 0;
    private double bidOffer = 0;
    private double total = 0;
    private String secSymbol = "";
    private double shortSell = 0;
    private int lineType;
    private long UnderlyingIndex;
    private char productFlag;
    /**
     * MarketPrice and UnmatchQty use capitalised names but otherwise follow the same getter/setter
     * pattern as the other fields.
     */
    private double MarketPrice = 0;
    private long UnmatchQty = 0;
    
    /**
     * The THB figures sit beside cost and MarketPrice; no method converts between them, so each
     * must be set separately.
     */
    private double costTHB = 0;
	private double mktTHB = 0;
    
    /**
     * Does nothing, so a new instance holds only the field defaults until its setters run.
     */
    public ProfitLoss(){
    }
    public long getActualVolume(){
        return actualVolume;
    }
    public long getAvailVolume(){
        return availVolume;
    }
    public double getBidOffer(){
        return bidOffer;
    }
    public double getCost(){
        return cost;
    }
    public int getLineType(){
        return lineType;
    }
    public double getMarketPrice(){
        return MarketPrice;
    }
    public char getProductFlag(){
        return productFlag;
    }
    public double getRealize(){
        return realize;
    }
    public String getSecSymbol(){
        return secSymbol;
    }
    public double getShortSell(){
        return shortSell;
    }
    public char getStockType(){
        return stockType;
    }
    public double getTotal(){
        // Total is whatever setTotal stored; it is not summed from realize, unRealize or any other
        // field.
        return total;
    }
    public long getUnderlyingIndex(){
        return UnderlyingIndex;
    }
    public long getUnmatchQty(){
        return UnmatchQty;
    }
    public double getUnRealize(){
        return unRealize;
    }
    public void setActualVolume(long newActualVolume){
        actualVolume = newActualVolume;
    }
    public void setAvailVolume(long newAvailVolume){
        availVolume = newAvailVolume;
    }
    public void setBidOffer(double newBidOffer){
        bidOffer = newBidOffer;
    }
    public void setCost(double newCost){
        cost = newCost;
    }
    public void setLineType(int newLineType){
        lineType = newLineType;
    }
    public void setMarketPrice(double newMarketPrice){
        MarketPrice = newMarketPrice;
    }
    public void setProductFlag(char newProductFlag){
        productFlag = newProductFlag;
    }
    public void setRealize(double newRealize){
        realize = newRealize;
    }
    public void setSecSymbol(String newSecSymbol){
        secSymbol = newSecSymbol;
    }
    public void setShortSell(double newShortSell){
        shortSell = newShortSell;
    }
    /**
     * The conversion happens at set time, unlike PositionGainLoss, which converts at read time; a
     * stockType that was never set stays the char 0.
     */
    public void setStockType(int newStockType){
        stockType = SecurityFunction.getOrderStockType(newStockType);
    }
    public void setTotal(double newTotal){
        total = newTotal;
    }
    public void setUnderlyingIndex(long newUnderlyingIndex){
        UnderlyingIndex = newUnderlyingIndex;
    }
    public void setUnmatchQty(long newUnmatchQty){
        UnmatchQty = newUnmatchQty;
    }
    public void setUnRealize(double newUnRealize){
        unRealize = newUnRealize;
    }
	/**
	 * @return Returns the costTHB.
	 */
	public double getCostTHB() {
		return costTHB;
	}
	/**
	 * @param costTHB The costTHB to set.
	 */
	public void setCostTHB(double costTHB) {
		this.costTHB = costTHB;
	}
	/**
	 * @return Returns the mktTHB.
	 */
	public double getMktTHB() {
		return mktTHB;
	}
	/**
	 * @param mktTHB The mktTHB to set.
	 */
	public void setMktTHB(double mktTHB) {
		this.mktTHB = mktTHB;
	}
}
