/*
 * Holds one page of per-time summary rows for a security together with the day's totals, last sale
 * and average. Records match when both security number and page number agree, so pages of the same
 * security stay distinct. setMarketSumTime keeps the row array and count in step and empties the
 * array it replaces. parse extracts an instance from a DataBox notification.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class LT_SumTransactionByTime extends ObjectDataBase {
	private long securNumber = 0;
	private int count = 0;
	private int pageNumber = 0;
	private int prevConNumber = 0;
	private int nextConNumber = 0;
	private double lastSale = 0;
	private long totalVolume = 0;
	private double totalValue = 0;
	private long totalTrade = 0;
	private MarketSumTime[] marketSumTime = null;
	private double average = 0;

/**
 * Nulls every slot of the old array before dropping it, so any other holder of that same array
 * sees only nulls afterwards.
 */
private void clearMarketSumTime() {
	if (marketSumTime == null) return;
	for (int i = 0; i < marketSumTime.length; i++)
		marketSumTime[i] = null;
	marketSumTime = null;
}
public boolean equals(ObjectDataBase data) {
	if (!(data instanceof LT_SumTransactionByTime)) return false;
	LT_SumTransactionByTime obj = (LT_SumTransactionByTime) data;
	return (getSecurNumber() == obj.getSecurNumber()) &&
		   (getPageNumber() == obj.getPageNumber());
}
public double getAverage() { return average; }
public int getCount() { return count; }
public double getLastSale() { return lastSale; }
public MarketSumTime[] getMarketSumTime() { return marketSumTime; }
public int getNextConNumber() { return nextConNumber; }
public int getPageNumber() { return pageNumber; }
public int getPrevConNumber() { return prevConNumber; }
public long getSecurNumber() { return securNumber; }
public long getTotalTrade() { return totalTrade; }
public double getTotalValue() { return totalValue; }
public long getTotalVolume() { return totalVolume; }
public static LT_SumTransactionByTime parse(Observable o) {
	if (!(o instanceof DataBox)) return null;
	Object obj = ((DataBox) o).getData();
	return ((obj instanceof LT_SumTransactionByTime) ? (LT_SumTransactionByTime) obj : null);
}
public void setAverage(double newAverage) { average = newAverage; }
/**
 * Setting count directly does not resize the array, so it can differ from
 * getMarketSumTime().length until the next setMarketSumTime.
 */
public void setCount(int newCount) { count = newCount; }
public void setLastSale(double newLastSale) { lastSale = newLastSale; }
public void setMarketSumTime(MarketSumTime[] newMarketSumTime) {
	// The identity check keeps a repeated set of the same array from wiping its own rows; count
	// then follows the new length, or 0 for null.
	if (newMarketSumTime != marketSumTime) clearMarketSumTime();
	marketSumTime = newMarketSumTime;
	count = (newMarketSumTime != null ? newMarketSumTime.length : 0);
}
public void setNextConNumber(int newNextConNumber) { nextConNumber = newNextConNumber; }
public void setPageNumber(int newPageNumber) { pageNumber = newPageNumber; }
public void setPrevConNumber(int newPrevConNumber) { prevConNumber = newPrevConNumber; }
public void setSecurNumber(long newSecurNumber) { securNumber = newSecurNumber; }
public void setTotalTrade(long newTotalTrade) { totalTrade = newTotalTrade; }
public void setTotalValue(double newTotalValue) { totalValue = newTotalValue; }
public void setTotalVolume(long newTotalVolume) { totalVolume = newTotalVolume; }
}
