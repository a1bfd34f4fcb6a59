package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TradePriceByTime;
import fws.ifisd.market.data.MarketTime;
import fws.ifisd.market.data.StockActive;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
 * Active Stock Statistic
 */
public class R1F extends MessageBase {
	/**
	 * subType defaults to 1 and is never read from the message.
	 */
	private int		subType = 1;
	private long		securNumber = 0; 	
	private int			pageNumber = 0; 	
	private int			lastPage = 0; 	
	private int			prevConNumber = 0;	
	private int			nextConNumber = 0;	
	private double		lastSale = 0;		
	/**
	 * Unlike R1A and R1E, the total volume is held as a double, and it is not divided by the price
	 * divisor.
	 */
	private double		totalVolume = 0;
	private double		totalValue = 0;		
	private int			lastTrdAmt;
	private int			count = 0; 			
	private MarketTime[]	marketTime = null;	
	private double totalMarketVolume = 0; 
	private double totalMarketValue = 0; 
	
	private StockActive[] stockActive;
	
	private double mainAvgPrice;
	private long totalTrade;
	private long totalBuyShare;
	private double totalBuyValue;
	private long totalBuyTrade;
	private long totalSellShare;
	private double totalSellValue;
	private long totalSellTrade;
	
	
	/**
	 * Constructor for R1F.
	 */
	public R1F() {
		super();
		this.subType = 1;
		this.securNumber = 0;
		this.pageNumber = 0; 
		this.lastPage = 0;
		this.prevConNumber = 0; 
		this.nextConNumber = 0; 
		this.lastSale = 0; 	
		this.totalVolume = 0; 
		this.totalValue = 0; 
		this.lastTrdAmt = 0; 
		this.count = 0;
		this.marketTime = null; 
		this.totalMarketVolume = 0; 
		this.totalMarketValue = 0;
		this.stockActive = null;
		this.mainAvgPrice = 0;
		this.totalTrade = 0;
		this.totalBuyShare = 0;
		this.totalBuyValue = 0;
		this.totalBuyTrade = 0;
		this.totalSellShare = 0;
		this.totalSellValue = 0;
		this.totalSellTrade = 0;
		this.setAppID(3);
		this.setMsgFlow(0);
	}

	/**
	 * Parses a comma-separated R1F message.
	 * @param msg
	 */
	public R1F(String msg) {
		// The constructor starts from the defaults so that unparsed fields stay zero. stockActive
		// and marketTime stay null when there are no rows.
		this();
		
		String[] fields = FieldsList.list(msg,",".charAt(0));
		try {
			// Field 0 holds the appID digit (character minus 48), a three-letter type and the
			// security number. Fields 1 to 7 are the header; there are no prev/next numbers in
			// this message.
			this.appID = fields[0].charAt(0) - 48;
			this.msgType = fields[0].substring(1,4);
			this.securNumber = StringUtils.strToLong(fields[0].substring(4));
			// div scales the last sale, the total value and each row price. div2 scales only
			// mainAvgPrice. Buy and sell values are stored unscaled. For example, a raw 1500 with
			// div 100 becomes 15.00.
			double div = SecurityFunction.getDecInPriceValue(securNumber);
			double div2 = SecurityFunction.getAvgDecInPriceValue(securNumber);
			this.pageNumber = StringUtils.strToInt(fields[1]);
			this.lastPage = StringUtils.strToInt(fields[2]);
			this.lastSale = StringUtils.strToDouble(fields[3]) / div;
			this.totalVolume = StringUtils.strToDouble(fields[4]);
			this.totalValue = StringUtils.strToDouble(fields[5]) / div;
			this.lastTrdAmt = StringUtils.strToInt(fields[6]);
			
			// extract details
			this.count = StringUtils.strToInt(fields[7]);
			// A zero count returns here, before the trailing summary fields, so mainAvgPrice and
			// the buy and sell totals stay 0 and stockActive stays null.
			if (this.count == 0) return;
			int pos = 8;
			// Each row takes 5 fields after field 7. With 26 fields, (26 - 8) / 5 = 3 rows at
			// most. The 8 summary fields that follow the rows are not part of this bound.
			if (this.count < 0 || this.count > (fields.length - pos) / 5)
				throw new IllegalArgumentException("R1F count exceeds message fields: " + this.count);
			this.stockActive = new StockActive[this.count];
			for(int i=0;i<this.count;i++) {
				this.stockActive[i] = new StockActive();
				// The row order is price, bid execute, bid deal, offer execute, offer deal. Only
				// the price is scaled.
				this.stockActive[i].setPrice(StringUtils.strToDouble(fields[pos++]) / div);
				this.stockActive[i].setBidExecute(StringUtils.strToLong(fields[pos++]));
				this.stockActive[i].setBidDeal(StringUtils.strToLong(fields[pos++]));
				this.stockActive[i].setOfferExecute(StringUtils.strToLong(fields[pos++]));
				this.stockActive[i].setOfferDeal(StringUtils.strToLong(fields[pos++]));
			}
			
			// Eight summary fields follow the last row, in the order average, trades, buy share,
			// value and trade, then sell share, value and trade. If the message ends early, the
			// index overflow is caught below, and the summaries read so far are kept.
			this.mainAvgPrice = StringUtils.strToDouble(fields[pos++]) / div2;
			this.totalTrade = StringUtils.strToLong(fields[pos++]);
			this.totalBuyShare = StringUtils.strToLong(fields[pos++]);
			this.totalBuyValue = StringUtils.strToDouble(fields[pos++]);
			this.totalBuyTrade = StringUtils.strToLong(fields[pos++]);
			this.totalSellShare = StringUtils.strToLong(fields[pos++]);
			this.totalSellValue = StringUtils.strToDouble(fields[pos++]);
			this.totalSellTrade = StringUtils.strToLong(fields[pos++]);
		} catch (Exception e) {
			// Errors are logged only. The object keeps the partially parsed state.
			IFisdSystem.println("Exception at R1F");
			IFisdSystem.println(e);
		}
	}

	/**
	 * Method getCount.
	 * @return int
	 */
	public int getCount() {
		return this.count;
	}

	/**
	 * Method getLastPage.
	 * @return int
	 */
	public int getLastPage() {
		return this.lastPage;
	}

	/**
	 * Method getLastSale.
	 * @return double
	 */
	public double getLastSale() {
		return this.lastSale;
	}

	/**
	 * Method getLastTrdAmt.
	 * @return int
	 */
	public int getLastTrdAmt() {
		return this.lastTrdAmt;
	}

	/**
	 * Method getMainAvgPrice.
	 * @return double
	 */
	public double getMainAvgPrice() {
		return this.mainAvgPrice;
	}

	/**
	 * Method getMarketTime.
	 * @return MarketTime[]
	 */
	public MarketTime[] getMarketTime() {
		return this.marketTime;
	}

	/**
	 * Method getMsg.
	 * @return byte[]
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * Method getMsgData.
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * Method getNextConNumber.
	 * @return int
	 */
	public int getNextConNumber() {
		return this.nextConNumber;
	}

	/**
	 * Method getObjectDatas.
	 * @return ObjectDataBase[]
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Method getPageNumber.
	 * @return int
	 */
	public int getPageNumber() {
		return this.pageNumber;
	}

	/**
	 * Method getPrevConNumber.
	 * @return int
	 */
	public int getPrevConNumber() {
		return this.prevConNumber;
	}

	/**
	 * Method getSecurNumber.
	 * @return long
	 */
	public long getSecurNumber() {
		return this.securNumber;
	}

	/**
	 * Method getSubType.
	 * @return int
	 */
	public int getSubType() {
		return this.subType;
	}

	/**
	 * Method getTotalBuyShare.
	 * @return long
	 */
	public long getTotalBuyShare() {
		return this.totalBuyShare;
	}

	/**
	 * Method getTotalBuyTrade.
	 * @return long
	 */
	public long getTotalBuyTrade() {
		return this.totalBuyTrade;
	}

	/**
	 * Method getTotalBuyValue.
	 * @return double
	 */
	public double getTotalBuyValue() {
		return this.totalBuyValue;
	}

	/**
	 * Method getTotalMarketValue.
	 * @return double
	 */
	public double getTotalMarketValue() {
		return this.totalMarketValue;
	}

	/**
	 * Method getTotalMarketVolume.
	 * @return double
	 */
	public double getTotalMarketVolume() {
		return this.totalMarketVolume;
	}

	/**
	 * Method getTotalSellShare.
	 * @return long
	 */
	public long getTotalSellShare() {
		return this.totalSellShare;
	}

	/**
	 * Method getTotalSellTrade.
	 * @return long
	 */
	public long getTotalSellTrade() {
		return this.totalSellTrade;
	}

	/**
	 * Method getTotalSellValue.
	 * @return double
	 */
	public double getTotalSellValue() {
		return this.totalSellValue;
	}

	/**
	 * Method getTotalTrade.
	 * @return long
	 */
	public long getTotalTrade() {
		return this.totalTrade;
	}

	/**
	 * Method getTotalValue.
	 * @return double
	 */
	public double getTotalValue() {
		return this.totalValue;
	}

	/**
	 * Method getTotalVolume.
	 * @return double
	 */
	public double getTotalVolume() {
		return this.totalVolume;
	}

	/**
	 * Method setCount.
	 * @param newCount int
	 */
	public void setCount(int newCount) {
		this.count = newCount;
	}

	/**
	 * Method setLastPage.
	 * @param newLastPage int
	 */
	public void setLastPage(int newLastPage) {
		this.lastPage = newLastPage;
	}

	/**
	 * Method setLastSale.
	 * @param newLastSale double
	 */
	public void setLastSale(double newLastSale) {
		this.lastSale = newLastSale;
	}

	/**
	 * Method setLastTrdAmt.
	 * @param newLastTrdAmt int
	 */
	public void setLastTrdAmt(int newLastTrdAmt) {
		this.lastTrdAmt = newLastTrdAmt;
	}

	/**
	 * Method setMainAvgPrice.
	 * @param newMainAvgPrice double
	 */
	public void setMainAvgPrice(double newMainAvgPrice) {
		this.mainAvgPrice = newMainAvgPrice;
	}

	/**
	 * Method setMarketTime.
	 * @param newMarketTime MarketTime[]
	 */
	public void setMarketTime(MarketTime[] newMarketTime) {
		this.marketTime = newMarketTime;
	}

	/**
	 * Method setNextConNumber.
	 * @param newNextConNumber int
	 */
	public void setNextConNumber(int newNextConNumber) {
		this.nextConNumber = newNextConNumber;
	}

	/**
	 * Method setPageNumber.
	 * @param newPageNumber int
	 */
	public void setPageNumber(int newPageNumber) {
		this.pageNumber = newPageNumber;
	}

	/**
	 * Method setPrevConNumber.
	 * @param newPrevConNumber int
	 */
	public void setPrevConNumber(int newPrevConNumber) {
		this.prevConNumber = newPrevConNumber;
	}

	/**
	 * Method setSecurNumber.
	 * @param newSecurNumber long
	 */
	public void setSecurNumber(long newSecurNumber) {
		this.securNumber = newSecurNumber;
	}

	/**
	 * Method setSubType.
	 * @param newSubType int
	 */
	public void setSubType(int newSubType) {
		this.subType = newSubType;
	}

	/**
	 * Method setTotalBuyShare.
	 * @param newTotalBuyShare long
	 */
	public void setTotalBuyShare(long newTotalBuyShare) {
		this.totalBuyShare = newTotalBuyShare;
	}

	/**
	 * Method setTotalBuyTrade.
	 * @param newTotalBuyTrade long
	 */
	public void setTotalBuyTrade(long newTotalBuyTrade) {
		this.totalBuyTrade = newTotalBuyTrade;
	}

	/**
	 * Method setTotalBuyValue.
	 * @param newTotalBuyValue double
	 */
	public void setTotalBuyValue(double newTotalBuyValue) {
		this.totalBuyValue = newTotalBuyValue;
	}

	/**
	 * Method setTotalMarketValue.
	 * @param newTotalMarketValue double
	 */
	public void setTotalMarketValue(double newTotalMarketValue) {
		this.totalMarketValue = newTotalMarketValue;
	}

	/**
	 * Method setTotalMarketVolume.
	 * @param newTotalMarketVolume double
	 */
	public void setTotalMarketVolume(double newTotalMarketVolume) {
		this.totalMarketVolume = newTotalMarketVolume;
	}

	/**
	 * Method setTotalSellShare.
	 * @param newTotalSellShare long
	 */
	public void setTotalSellShare(long newTotalSellShare) {
		this.totalSellShare = newTotalSellShare;
	}

	/**
	 * Method setTotalSellTrade.
	 * @param newTotalSellTrade long
	 */
	public void setTotalSellTrade(long newTotalSellTrade) {
		this.totalSellTrade = newTotalSellTrade;
	}

	/**
	 * Method setTotalSellValue.
	 * @param newTotalSellValue double
	 */
	public void setTotalSellValue(double newTotalSellValue) {
		this.totalSellValue = newTotalSellValue;
	}

	/**
	 * Method setTotalTrade.
	 * @param newTotalTrade long
	 */
	public void setTotalTrade(long newTotalTrade) {
		this.totalTrade = newTotalTrade;
	}

	/**
	 * Method setTotalValue.
	 * @param newTotalValue double
	 */
	public void setTotalValue(double newTotalValue) {
		this.totalValue = newTotalValue;
	}

	/**
	 * Method setTotalVolume.
	 * @param newTotalVolume double
	 */
	public void setTotalVolume(double newTotalVolume) {
		this.totalVolume = newTotalVolume;
	}

	/**
	 * Method updateBroadCast.
	 * @return Object[]
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Update r1f -> objectData
	 * Method updateObjectData.
	 * @param toObjectData ObjectDataBase
	 * @return boolean
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Only an LT_TradePriceByTime with the same security is updated; the page number is not
		// compared here. On a match the page number becomes PageNo and the last page becomes
		// PageAmt.
		if (!(toObjectData instanceof LT_TradePriceByTime)) return false;
		LT_TradePriceByTime lp = (LT_TradePriceByTime) toObjectData;
	
		if (lp.getSecurNumber() != this.getSecurNumber()) return false;

		lp.setSecurNumber(this.getSecurNumber());
		lp.setPageNo(this.getPageNumber());
		lp.setPageAmt(this.getLastPage());
		lp.setLastSale(this.getLastSale());
		lp.setTotalVol(this.getTotalVolume());
		lp.setTotalVal(this.getTotalValue());
		lp.setLastTrdAmt(this.getLastTrdAmt());
		lp.setCount(this.getCount());
		// The field is passed directly because this class has no getter for stockActive. It is
		// null when the count was 0.
		lp.setStockActive(this.stockActive);
		lp.setMainAvgPrice(this.getMainAvgPrice());
		lp.setTotalTrd(this.getTotalTrade());
		lp.setTotalBuyShare(this.getTotalBuyShare());
		lp.setTotalBuyVal(this.getTotalBuyValue());
		lp.setTotalBuyTrd(this.getTotalBuyTrade());
		lp.setTotalSellShare(this.getTotalSellShare());
		lp.setTotalSellVal(this.getTotalSellValue());
		lp.setTotalSellTrd(this.getTotalSellTrade());
		lp.setLastUpdatedMsgType(this.getMsgType());

		return true;
	}

}
