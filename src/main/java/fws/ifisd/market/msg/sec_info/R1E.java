package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TransactionByTime;
import fws.ifisd.market.data.MarketTime;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
 * ดูข้อมูลเกี่ยวกับซื้อขาย
 */
public class R1E extends MessageBase {
	/**
	 * The security number comes from the digits after the first four characters of field 0.
	 */
	private long		securNumber; 		//ARK/SEC
	private int			pageNumber; 		//PAG
	private int			lastPage; 			//PAG
	private int			prevConNumber;		//CBI
	private int			nextConNumber;
	private double		lastSale;			//LSA
	private long		totalVolume;		//TVO
	private double		totalValue;			//TVA
	private long		totalTrade;			//TDL
	private int			count; 			//CNT
	private MarketTime[]	marketTime;
	/**
	 * totalMarketVolume and totalMarketValue are not read from the message. They stay 0 unless set
	 * through their setters, and that value is passed on by updateObjectData.
	 */
	private double totalMarketVolume; //TBL
	private double totalMarketValue; //TBA
	private double avgPrice;	

	/**
	 * Constructor for R1E.
	 */
	public R1E() {
		// No msgType is set here. The parsing constructor takes it from field 0.
		super();
		totalMarketVolume=0;
		totalMarketValue=0;
		securNumber=0;
		pageNumber=0;
		lastPage=0;
		prevConNumber=0;
		nextConNumber=0;
		lastSale= 0.0; //LSA
		totalVolume=0;		//TVO
    	totalValue=0;			//TVA
    	totalTrade=0;			//TDL
    	count=0; 			//CNT
    	marketTime=null; 
		avgPrice= 0.0;
		this.setAppID(3);
		this.setMsgFlow(0);
	}

	/**
	 * Parses a comma-separated R1E message.
	 * @param msg
	 */
	public R1E(String msg) {
		// Defaults are set first, so a parse that stops partway leaves the remaining fields at
		// zero or null.
		this();

		String[] fields = FieldsList.list(msg,",".charAt(0));
		try {
			// Field 0 holds the appID digit (character minus 48), a three-letter type and the
			// security number. For example, "3R1E55" gives 3, "R1E" and 55.
			this.appID = fields[0].charAt(0) - 48;
			this.msgType = fields[0].substring(1,4);
			this.securNumber = StringUtils.strToLong(fields[0].substring(4));
			// div scales the last sale, the total value and each row price. div2 scales only the
			// average price. For example, a raw 250 with div 100 becomes 2.50.
			double div = SecurityFunction.getDecInPriceValue(securNumber);
			double div2 = SecurityFunction.getAvgDecInPriceValue(securNumber);
			this.pageNumber = StringUtils.strToInt(fields[1]);
			this.lastPage = StringUtils.strToInt(fields[2]);
			this.prevConNumber = StringUtils.strToInt(fields[3]);
			this.nextConNumber = StringUtils.strToInt(fields[4]);
			this.lastSale = StringUtils.strToDouble(fields[5]) / div;
			this.totalVolume = StringUtils.strToLong(fields[6]);
			this.totalValue = StringUtils.strToDouble(fields[7]) / div;
			this.totalTrade = StringUtils.strToLong(fields[8]);
			this.avgPrice = StringUtils.strToDouble(fields[9]) / div2;

			// extract details
			this.count = StringUtils.strToInt(fields[10]);
			int pos = 11;
			// Each row takes 7 fields. With 25 fields, (25 - 11) / 7 = 2 rows at most. A negative
			// or larger count throws before any allocation.
			if (this.count < 0 || this.count > (fields.length - pos) / 7)
				throw new IllegalArgumentException("R1E count exceeds message fields: " + this.count);
			this.marketTime = new MarketTime[this.count];
			char side;
			for(int i=0;i<this.count;i++) {
				this.marketTime[i] = new MarketTime();
				// The row order is time, price, volume, board, side, contra side, contra firm.
				// Board and both sides keep only the first character of their field, so an empty
				// field throws.
				this.marketTime[i].setTime(fields[pos++]);
				this.marketTime[i].setPrice(StringUtils.strToDouble(fields[pos++]) / div);
				this.marketTime[i].setVolume(StringUtils.strToLong(fields[pos++]));
				this.marketTime[i].setBoard(fields[pos++].charAt(0));
				side = fields[pos++].charAt(0);
				this.marketTime[i].setSide(side);
				this.marketTime[i].setContraSide(fields[pos++].charAt(0));
				this.marketTime[i].setContraFirm(StringUtils.strToLong(fields[pos++]));

			}

		} catch (Exception e) {
			// Failures are logged and swallowed. Rows built before the failure remain in the
			// array, and later slots stay null.
			IFisdSystem.println("Exception in R1E(msg)");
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
	 * @return long
	 */
	public long getTotalVolume() {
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
	 * @param newTotalVolume long
	 */
	public void setTotalVolume(long newTotalVolume) {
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
	 * Update r1e -> objectData
	 * Method updateObjectData.
	 * @param toObjectData ObjectDataBase
	 * @return boolean
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// The update applies only to an LT_TransactionByTime with the same security and page.
		// Anything else returns false and leaves the target untouched.
		if (!(toObjectData instanceof LT_TransactionByTime)) return false;
		LT_TransactionByTime lt = (LT_TransactionByTime) toObjectData;

		if (lt.getSecurNumber() != this.getSecurNumber()
			|| lt.getPageNumber() != this.getPageNumber())
			return false;

		lt.setPageNumber(this.getPageNumber());
		lt.setLastPage(this.getLastPage());
		lt.setPrevConNumber(this.getPrevConNumber());
		lt.setNextConNumber(this.getNextConNumber());
		lt.setLastSale(this.getLastSale());
		lt.setTotalVolume(this.getTotalVolume());
		lt.setTotalValue(this.getTotalValue());
		lt.setTotalTrade(this.getTotalTrade());
		lt.setMarketTime(this.getMarketTime());
		// These two totals are copied even when they were never parsed, which overwrites the
		// target with 0.
		lt.setTotalMarketVolume(this.getTotalMarketVolume());
		lt.setTotalMarketValue(this.getTotalMarketValue());
		lt.setLastUpdatedMsgType(this.getMsgType());
		lt.setAverage(this.getAvgPrice());
		return true;
	}
	
	/**
	 * Returns the avgPrice.
	 * @return double
	 */
	public double getAvgPrice() {
		return avgPrice;
	}
	
	/**
	 * Sets the avgPrice.
	 * @param avgPrice The avgPrice to set
	 */
	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}

}
