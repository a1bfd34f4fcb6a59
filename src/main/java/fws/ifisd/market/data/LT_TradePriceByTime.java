/*
 * Extends the paged StockActive list of LT_TradePrice with an average, page numbers and a set of
 * day totals. All extra fields are plain values set and read one by one; none is derived from the
 * inherited rows. Counts such as total trades are stored as doubles.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.component.DataBox;

import java.util.Observable;

/**
 * Matching is inherited, so two records with the same security number but different pageNo count
 * as equal.
 */
public class LT_TradePriceByTime extends LT_TradePrice {
   private double mainAvgPrice;		//均價
   private int pageNo;              //頁號
   private double lastSale;			//成交價格
   private double totalVol;			//總成交量
   private double totalVal;			//總成交值
   private double totalTrd;			//真實總成交筆數
   private double totalBuyShare;	//總內盤量
   private double totalSellShare;	//總外盤量
   private double totalBuyVal;		//總內盤值
   private double totalSellVal;		//總外盤值
   private double totalBuyTrd;		//總內盤筆數
   private double totalSellTrd;		//總外盤筆數
   private int pageAmt;             //分頁總筆數
   private int lastTrdAmt;          //最後揭示買進賣出價、量
public LT_TradePriceByTime() { super(); }

/**
 * Passes straight to the parent, which sets the security number and, for a count above 0, fills
 * that many empty StockActive rows.
 */
public LT_TradePriceByTime(long newSecNumber, int newCount) {
    super(newSecNumber, newCount);
}

public double getLastSale() {
    return lastSale;
}

public int getLastTrdAmt() {
    return lastTrdAmt;
}

public double getMainAvgPrice() {
    return mainAvgPrice;
}

public int getPageAmt() {
    return pageAmt;
}

public int getPageNo() {
    return pageNo;
}

public double getTotalBuyShare() {
    return totalBuyShare;
}

public double getTotalBuyTrd() {
    return totalBuyTrd;
}

public double getTotalBuyVal() {
    return totalBuyVal;
}

public double getTotalSellShare() {
    return totalSellShare;
}

public double getTotalSellTrd() {
    return totalSellTrd;
}

public double getTotalSellVal() {
    return totalSellVal;
}

public double getTotalTrd() {
    return totalTrd;
}

public double getTotalVal() {
    return totalVal;
}

public double getTotalVol() {
    return totalVol;
}

/**
 * Hides the parent's static parse: a DataBox holding a plain LT_TradePrice yields null here, and
 * the result is typed as the parent, so callers must cast to reach the extra fields.
 */
public static LT_TradePrice parse(Observable o) {
	if (!(o instanceof DataBox)) return null;
	Object obj = ((DataBox) o).getData();
	return ((obj instanceof LT_TradePriceByTime) ? (LT_TradePriceByTime) obj : null);

}

public void setLastSale(double newLastSale) {
    lastSale = newLastSale;
}

public void setLastTrdAmt(int newLastTrdAmt) {
    lastTrdAmt = newLastTrdAmt;
}

public void setMainAvgPrice(double newMainAvgPrice) {
    mainAvgPrice = newMainAvgPrice;
}

public void setPageAmt(int newPageAmt) {
    pageAmt = newPageAmt;
}

public void setPageNo(int newPageNo) {
    pageNo = newPageNo;
}

public void setTotalBuyShare(double newTotalBuyShare) {
    totalBuyShare = newTotalBuyShare;
}

public void setTotalBuyTrd(double newTotalBuyTrd) {
    totalBuyTrd = newTotalBuyTrd;
}

public void setTotalBuyVal(double newTotalBuyVal) {
    totalBuyVal = newTotalBuyVal;
}

public void setTotalSellShare(double newTotalSellShare) {
    totalSellShare = newTotalSellShare;
}

public void setTotalSellTrd(double newTotalSellTrd) {
    totalSellTrd = newTotalSellTrd;
}

public void setTotalSellVal(double newTotalSellVal) {
    totalSellVal = newTotalSellVal;
}

public void setTotalTrd(double newTotalTrd) {
    totalTrd = newTotalTrd;
}

public void setTotalVal(double newTotalVal) {
    totalVal = newTotalVal;
}

public void setTotalVol(double newTotalVol) {
    totalVol = newTotalVol;
}
}
