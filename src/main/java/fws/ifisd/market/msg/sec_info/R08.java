/*
 * Parses a comma-separated time-and-sales page for one security into page links, day totals, an
 * average price and a list of MarketTime trades, then copies them into a matching
 * LT_TransactionByTime through updateObjectData. The string constructor first runs the no-arg
 * constructor for the default app ID, type and flow, then overwrites app ID and type from the
 * first field. Prices and values are divided by a per-security divisor, and the average price by a
 * separate one. Parse errors are logged and swallowed, so a bad message yields an object holding
 * whatever was read before the failure.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TransactionByTime;
import fws.ifisd.market.data.MarketTime;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class R08 extends MessageBase{
	private long securNumber;
	private int pageNumber;
	private int lastPage;
	private int prevConNumber;
	private int nextConNumber;
	private double lastSale;
	private long totalVolume;
	private double totalValue;
	private long totalTrade;
	private int count;
	/**
	 * Trades parsed from the message, seven fields each; after a successful parse its length
	 * equals count, and the same array reference is passed to the target's setter.
	 */
	private MarketTime[] marketTime;
	/**
	 * Held as a double but, unlike totalMarketValue, not divided by the price divisor.
	 */
	private double totalMarketVolume;
	private double totalMarketValue;
	private long totalTradeCombination;
	private long preTotalTradeCombination;
	
	public R08() {
		super();
		setAppID(3);
		setMsgType("R08");
		setMsgFlow(0);
	}
	
	public R08(String msg){
		this();
		String[] fields=FieldsList.list(msg,',');
		try {
			// The first field packs the app ID digit, a three-letter type and the security number;
			// for example "3R08123" gives app ID 3, type R08 and security 123.
			appID=fields[0].charAt(0)-'0';
			msgType=fields[0].substring(1,4);
			securNumber=StringUtils.strToLong(fields[0].substring(4));
			// Raw prices arrive as scaled numbers divided by these divisors; for example a divisor
			// of 100 turns 12345 into 123.45. The average price uses its own divisor, so it can
			// carry a different scale from the other prices.
			double div=SecurityFunction.getDecInPriceValue(securNumber);
			double divAvg = SecurityFunction.getAvgDecInPriceValue(securNumber);
			
			pageNumber=StringUtils.strToInt(fields[1]);
			lastPage=StringUtils.strToInt(fields[2]);
			prevConNumber=StringUtils.strToInt(fields[3]);
			nextConNumber=StringUtils.strToInt(fields[4]);
			lastSale=StringUtils.strToDouble(fields[5])/div;
			totalVolume=StringUtils.strToLong(fields[6]);	
			totalValue=StringUtils.strToDouble(fields[7])/div;
			totalTrade=StringUtils.strToLong(fields[8]);
			avgPrice=StringUtils.strToDouble(fields[9])/divAvg;
			count=StringUtils.strToInt(fields[10]);
			
			int pos=11;
			// Rejects counts that the remaining fields cannot hold before anything is allocated:
			// with 25 fields, (25-11)/7 = 2, so at most two trades are accepted. The thrown
			// exception lands in the catch below and leaves marketTime null.
			if(count<0||count>(fields.length-pos)/7)
				throw new IllegalArgumentException("Invalid transaction count: "+count);
			marketTime=new MarketTime[count];
			for(int i=0;i<count;i++){
				marketTime[i]=new MarketTime();
				marketTime[i].setTime(fields[pos++]);
				marketTime[i].setPrice(StringUtils.strToDouble(fields[pos++])/div);
				marketTime[i].setVolume(StringUtils.strToLong(fields[pos++]));
				marketTime[i].setBoard(fields[pos++].charAt(0));
				char side=fields[pos++].charAt(0);
				marketTime[i].setSide(side);
				marketTime[i].setContraSide(fields[pos++].charAt(0));
				marketTime[i].setContraFirm(StringUtils.strToLong(fields[pos++]));				
			}
			
			// skip the field following the transaction list
			pos++;
			// Market totals and trade-combination counts are optional trailing pairs, each read
			// only if fields remain past the skipped one.
			if(pos<fields.length){
				totalMarketVolume=StringUtils.strToDouble(fields[pos++]);
				totalMarketValue=StringUtils.strToDouble(fields[pos++])/div;
			}
			
			if(pos<fields.length){
				totalTradeCombination=StringUtils.strToLong(fields[pos++]);
				preTotalTradeCombination=StringUtils.strToLong(fields[pos++]);
			}			
		} catch (Exception e) {
			// Any parse failure ends here. Fields read so far keep their values and the rest stay
			// at their defaults, so the caller gets a partly filled message rather than an
			// exception.
			IFisdSystem.println("Exception in R08(msg)");
			IFisdSystem.println(e);
		}
	}
	
	public int getCount() {
		return count;
	}
	public int getLastPage() {
		return lastPage;
	}
	public double getLastSale() {
		return lastSale;
	}
	public MarketTime[] getMarketTime() {
		return marketTime;
	}
	public byte[] getMsg(){
		return null;
	}
	public MessageBase getMsgData(){
		return null;
	}
	public int getNextConNumber() {
		return nextConNumber;
	}
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public int getPrevConNumber() {
		return prevConNumber;
	}
	public long getSecurNumber() {
		return securNumber;
	}
	public double getTotalMarketValue() {
		return totalMarketValue;
	}
	public double getTotalMarketVolume() {
		return totalMarketVolume;
	}
	public long getTotalTrade() {
		return totalTrade;
	}
	public double getTotalValue() {
		return totalValue;
	}
	public long getTotalVolume() {
		return totalVolume;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	public void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}
	public void setMarketTime(MarketTime[] newMarketTime) {
		marketTime = newMarketTime;
	}
	public void setNextConNumber(int newNextConNumber) {
		nextConNumber = newNextConNumber;
	}
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	public void setPrevConNumber(int newPrevConNumber) {
		prevConNumber = newPrevConNumber;
	}
	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}
	public void setTotalMarketValue(double newTotalMarketValue) {
		totalMarketValue = newTotalMarketValue;
	}
	public void setTotalMarketVolume(double newTotalMarketVolume) {
		totalMarketVolume = newTotalMarketVolume;
	}
	public void setTotalTrade(long newTotalTrade) {
		totalTrade = newTotalTrade;
	}
	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}
	public void setTotalVolume(long newTotalVolume) {
		totalVolume = newTotalVolume;
	}
	public Object[] updateBroadCast(){
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData){
		// Applies only to a LT_TransactionByTime for the same security and page number; any other
		// target is left untouched and false is returned.
		if(!(toObjectData instanceof LT_TransactionByTime))
			return false;
		LT_TransactionByTime lt=(LT_TransactionByTime)toObjectData;
		if(lt.getSecurNumber()!=getSecurNumber()||lt.getPageNumber()!=getPageNumber())
			return false;
		// The page number is rewritten with the value just matched, every parsed field is copied,
		// and this message's type is recorded as the last update source.
		lt.setPageNumber(getPageNumber());
		lt.setLastPage(getLastPage());
		lt.setPrevConNumber(getPrevConNumber());
		lt.setNextConNumber(getNextConNumber());
		lt.setLastSale(getLastSale());
		lt.setTotalVolume(getTotalVolume());
		lt.setTotalValue(getTotalValue());
		lt.setTotalTrade(getTotalTrade());
		lt.setMarketTime(getMarketTime());
		lt.setTotalMarketVolume(getTotalMarketVolume());
		lt.setTotalMarketValue(getTotalMarketValue());
		lt.setLastUpdatedMsgType(getMsgType());
		lt.setAverage(getAvgPrice());
		lt.setTotalTradeCombination(getTotalTradeCombination());
		lt.setPreTotalTradeCombination(getPreTotalTradeCombination());
		return true;
	}
	public long getTotalTradeCombination() {
		return totalTradeCombination;
	}
	public void setTotalTradeCombination(long totalTradeCombination) {
		this.totalTradeCombination = totalTradeCombination;
	}
	public long getPreTotalTradeCombination() {
		return preTotalTradeCombination;
	}
	public void setPreTotalTradeCombination(long preTotalTradeCombination) {
		this.preTotalTradeCombination = preTotalTradeCombination;
	}
	/**
	 * Filled from the tenth field using the average-price divisor rather than the security's price
	 * divisor.
	 */
	private double avgPrice = 0; 
	public double getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}
	
}
