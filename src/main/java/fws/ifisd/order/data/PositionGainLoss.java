/*
 * Holds one stock's position with gain and loss figures, and scales some values as they are
 * stored. The amount, market value and gain/loss setters divide their input by 100, and the
 * percent-change setter multiplies by 100. The stock type is kept as a raw int and turned into an
 * order stock-type char by SecurityFunction only when read.
 */
package fws.ifisd.order.data;

import fws.ifisd.utils.SecurityFunction;

public class PositionGainLoss {

	private String stockSym = "";
	/**
	 * Kept as the raw int code; getStockType returns a char, so the stored form and the returned
	 * form differ in type.
	 */
	private int stockType = 0;
	private long actualVolume = 0;
	private long availVolume = 0;
	private double amount = 0.0;
	private double mktValue = 0.0;
	private double gainLoss = 0.0;
	private double cost = 0.0;
	private double mktPrice = 0.0;
	private double percentChange = 0.0;
	
	
	public long getActualVolume() {
		return actualVolume;
	}
	public double getAmount() {
		return amount;
	}
	public long getAvailVolume() {
		return availVolume;
	}
	public double getCost() {
		return cost;
	}
	public double getGainLoss() {
		return gainLoss;
	}
	public double getMktPrice() {
		return mktPrice;
	}
	public double getMktValue() {
		return mktValue;
	}
	public double getPercentChange() {
		return percentChange;
	}
	public String getStockSym() {
		return stockSym;
	}
	/**
	 * The conversion runs on every call, so changing the int through setStockType changes the char
	 * returned here.
	 */
	public char getStockType() {
		return SecurityFunction.getOrderStockType(stockType);
	}
	public void setActualVolume(long newActualVolume) {
		actualVolume = newActualVolume;
	}
	public void setAmount(double newAmount) {
		// An input of 12345 is stored as 123.45; passing getAmount's result back in divides it
		// again, giving 1.2345.
		amount = newAmount /100;
	}
	public void setAvailVolume(long newAvailVolume) {
		availVolume = newAvailVolume;
	}
	public void setCost(double newCost) {
		cost = newCost;
	}
	public void setGainLoss(double newGainLoss) {
		// Same divide-by-100 rule as amount: -500 becomes -5.0.
		gainLoss = newGainLoss /100;
	}
	public void setMktPrice(double newMktPrice) {
		mktPrice = newMktPrice;
	}
	public void setMktValue(double newMktValue) {
		// Same divide-by-100 rule: 250000 becomes 2500.0.
		mktValue = newMktValue /100;
	}
	public void setPercentChange(double newPercentChange) {
		// Scaled up, not down: an input of 0.025 is stored and returned as 2.5.
		percentChange = (newPercentChange *100);
	}
	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}
	public void setStockType(int newStockType) {
		stockType = newStockType;
	}
	
	


}
