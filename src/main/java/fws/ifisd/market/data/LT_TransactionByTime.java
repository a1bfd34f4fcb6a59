/*
 * Holds one page of time-ordered MarketTime rows for a security along with paging links, day and
 * market totals, last sale, average and two trade-combination counters. Records match only when
 * both security number and page number agree. setMarketTime keeps count equal to the row array's
 * length and empties any array it replaces. parse extracts an instance from a DataBox notification
 * and returns null for other senders or payloads.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class LT_TransactionByTime extends ObjectDataBase {
	private long securNumber = 0;
	private int pageNumber = 0;
	private int lastPage = 0;
	private int prevConNumber = 0;
	private int nextConNumber = 0;
	private double lastSale = 0;
	private long totalVolume = 0;
	private double totalValue = 0;
	private long totalTrade = 0;
	private double totalMarketVolume = 0;
	private double totalMarketValue = 0;
	private int count = 0;
	private MarketTime[] marketTime = null;
	private double average = 0;
	private long totalTradeCombination =0;
	private long preTotalTradeCombination = 0;

/**
 * Nulls each slot before dropping the array, so any other reference to the replaced array sees
 * only nulls.
 */
private void clearMarketTime() {
	if (marketTime == null) return;
	for (int i = 0; i < marketTime.length; i++)
		marketTime[i] = null;
	marketTime = null;
}
public boolean equals(ObjectDataBase data) {
	if (!(data instanceof LT_TransactionByTime)) return false;
	LT_TransactionByTime obj = (LT_TransactionByTime) data;
	return (getSecurNumber() == obj.getSecurNumber()) &&
		   (getPageNumber() == obj.getPageNumber());
}
public double getAverage() { return average; }
public int getCount() { return count; }
public int getLastPage() { return lastPage; }
public double getLastSale() { return lastSale; }
public MarketTime[] getMarketTime() { return marketTime; }
/**
 * Reads the stored array as is; unlike the list in LT_TradePrice, nothing is built on demand, so a
 * null array gives null.
 */
public MarketTime getMarketTime(int pos) {
	if ((pos < 0) || (pos > count)) return null;
	return (getMarketTime() != null ? marketTime[pos] : null);
}
public int getNextConNumber() { return nextConNumber; }
public int getPageNumber() { return pageNumber; }
public int getPrevConNumber() { return prevConNumber; }
public long getSecurNumber() { return securNumber; }
public double getTotalMarketValue() { return totalMarketValue; }
public double getTotalMarketVolume() { return totalMarketVolume; }
public long getTotalTrade() { return totalTrade; }
public double getTotalValue() { return totalValue; }
public long getTotalVolume() { return totalVolume; }
public static LT_TransactionByTime parse(Observable o) {
	if (!(o instanceof DataBox)) return null;
	Object obj = ((DataBox) o).getData();
	return ((obj instanceof LT_TransactionByTime) ? (LT_TransactionByTime) obj : null);
}
public void setAverage(double newAverage) { average = newAverage; }
/**
 * Does not touch the array; after a direct set, count may differ from getMarketTime().length until
 * setMarketTime runs again.
 */
public void setCount(int newCount) { count = newCount; }
public void setLastPage(int newLastPage) { lastPage = newLastPage; }
public void setLastSale(double newLastSale) { lastSale = newLastSale; }
public void setMarketTime(MarketTime[] newMarketTime) {
	// Skipping the clear for the same array keeps a repeated set from wiping the rows just stored;
	// a null argument leaves count at 0.
	if (newMarketTime != marketTime) clearMarketTime();
	marketTime = newMarketTime;
	count = (newMarketTime != null ? newMarketTime.length : 0);
}
public void setNextConNumber(int newNextConNumber) { nextConNumber = newNextConNumber; }
public void setPageNumber(int newPageNumber) { pageNumber = newPageNumber; }
public void setPrevConNumber(int newPrevConNumber) { prevConNumber = newPrevConNumber; }
public void setSecurNumber(long newSecurNumber) { securNumber = newSecurNumber; }
public void setTotalMarketValue(double newTotalMarketValue) { totalMarketValue = newTotalMarketValue; }
public void setTotalMarketVolume(double newTotalMarketVolume) { totalMarketVolume = newTotalMarketVolume; }
public void setTotalTrade(long newTotalTrade) { totalTrade = newTotalTrade; }
public void setTotalValue(double newTotalValue) { totalValue = newTotalValue; }
public void setTotalVolume(long newTotalVolume) { totalVolume = newTotalVolume; }
public long getTotalTradeCombination() {
    return totalTradeCombination;
}
public void setTotalTradeCombination(long totalTradeCombination) {
    this.totalTradeCombination = totalTradeCombination;
}
/**
 * Stored independently of totalTradeCombination; nothing here copies one into the other.
 */
public long getPreTotalTradeCombination() {
    return preTotalTradeCombination;
}
public void setPreTotalTradeCombination(long preTotalTradeCombination) {
    this.preTotalTradeCombination = preTotalTradeCombination;
}
}
