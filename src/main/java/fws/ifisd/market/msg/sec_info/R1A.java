package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_SumTransactionByTime;
import fws.ifisd.market.data.MarketSumTime;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
 * ดูรายการจับคู่ตาม Session
 */
public class R1A extends MessageBase {
	/**
	 * The sources say "ARK/SEC"; the value is read from the digits after the first four characters
	 * of field 0.
	 */
	private long securNumber = 0;//ARK/SEC
	private int count = 0;		//CNT 
	private int pageNumber = 0;//PAG
	private int prevConNumber = 0;	//CBI
	private int nextConNumber = 0;
	private double lastSale = 0;//LSA
	private long totalVolume = 0;//TVO
	private double totalValue = 0;//TVA
	private long totalTrade = 0;//TDL

	private MarketSumTime[] marketSumTime = null;
	private double avgPrice=0;

	/**
	 * The default constructor fixes appID 3, type "R1A" and flow 0. The parsing constructor
	 * overwrites appID and msgType from the message itself.
	 */
	public R1A() {
		super();
		this.setAppID(3);
		this.setMsgType( "R1A");
		this.setMsgFlow(0);
	}
	/**
	* Parses a comma-separated R1A message.
	* @param msg
	*/
	public R1A(String msg) {
		// Defaults are set first, so any field that the parse below never reaches keeps its zero
		// or null value.
		this();

		// Fields are split on commas. Field 0 packs the appID digit, a three-letter type and the
		// security number; fields 1 to 9 are the header.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// The first character is turned into a digit by subtracting '0' (48). For example,
			// "3R1A1234" gives appID 3, type "R1A" and security 1234.
			this.appID = fields[0].charAt(0) - 48;
			this.msgType = fields[0].substring(1, 4);
			this.securNumber = StringUtils.strToLong(fields[0].substring(4));
			// Prices and values arrive as scaled integers and are divided by a per-security
			// divisor. The average price uses its own divisor. For example, a raw 12345 with a
			// divisor of 100 becomes 123.45.
			double div = SecurityFunction.getDecInPriceValue(securNumber);
			double divAvg = SecurityFunction.getAvgDecInPriceValue(securNumber);

			this.count = StringUtils.strToInt(fields[1]);
			this.pageNumber = StringUtils.strToInt(fields[2]);
			this.prevConNumber = StringUtils.strToInt(fields[3]);
			this.nextConNumber = StringUtils.strToInt(fields[4]);
			this.lastSale = StringUtils.strToDouble(fields[5]) / div;

			// Volume and trade count are stored as received, with no scaling.
			this.totalVolume = StringUtils.strToLong(fields[6]);
			this.totalValue = StringUtils.strToDouble(fields[7]) / div;
			this.totalTrade = StringUtils.strToLong(fields[8]);
			this.avgPrice = StringUtils.strToDouble(fields[9]) / divAvg;

			//extract details
			int pos = 10;
			// Each detail row takes 6 fields after the 10 header fields. With 22 fields, (22 - 10)
			// / 6 = 2, so at most 2 rows are accepted. A negative or larger count is rejected
			// before the array is allocated.
			if (this.count < 0 || this.count > (fields.length - pos) / 6)
				throw new IllegalArgumentException("R1A count exceeds message fields: " + this.count);
			this.marketSumTime = new MarketSumTime[this.count];
			for (int i = 0; i < this.count; i++) {
				this.marketSumTime[i] = new MarketSumTime();
				// Each row is read in a fixed order: end time before start time, then price,
				// volume, board and side. Board and side keep only the first character of their
				// field.
				this.marketSumTime[i].setEndTime(fields[pos++]);
				this.marketSumTime[i].setStartTime(fields[pos++]);
				this.marketSumTime[i].setPrice(StringUtils.strToDouble(fields[pos++]) / div);
				this.marketSumTime[i].setVolume(StringUtils.strToLong(fields[pos++]));
				this.marketSumTime[i].setBoard(fields[pos++].charAt(0));
				char c = fields[pos++].charAt(0);
				this.marketSumTime[i].setSide(c);

			}
		} catch (Exception e) {

			// Any parse failure is only logged. The object is still created, holding whatever was
			// set before the failure.
			IFisdSystem.println("Exception in R1A(msg)");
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
	* Method getLastSale.
	* @return double
	*/
	public double getLastSale() {
		return this.lastSale;
	}

	/**
	* Method getMarketSumTime.
	* @return MarketSumTime[]
	*/
	public MarketSumTime[] getMarketSumTime() {
		return this.marketSumTime;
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
	* Method setLastSale.
	* @param newLastSale double
	*/
	public void setLastSale(double newLastSale) {
		this.lastSale = newLastSale;
	}

	/**
	* Method setMarketSumTime.
	* @param newMarketSumTime MarketSumTime[]
	*/
	public void setMarketSumTime(MarketSumTime[] newMarketSumTime) {
		this.marketSumTime = newMarketSumTime;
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
	* Update r1a -> objectData
	* Method updateObjectData.
	* @param toObjectData ObjectDataBase
	* @return boolean
	*/
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Returns false without changing anything unless the target is an LT_SumTransactionByTime
		// with the same security and page number. On a match every field is overwritten, and the
		// target records "R1A"-style msgType as its last update.
		if (!(toObjectData instanceof LT_SumTransactionByTime))
			return false;

		LT_SumTransactionByTime lt = (LT_SumTransactionByTime) toObjectData;
		if (lt.getSecurNumber() != this.getSecurNumber() ||
			lt.getPageNumber() != this.getPageNumber())
			return false;

		lt.setCount(this.getCount());
		lt.setPageNumber(this.getPageNumber());
		lt.setPrevConNumber(this.getPrevConNumber());
		lt.setNextConNumber(this.getNextConNumber());
		lt.setLastSale(this.getLastSale());
		lt.setTotalVolume(this.getTotalVolume());
		lt.setTotalValue(this.getTotalValue());
		lt.setTotalTrade(this.getTotalTrade());
		lt.setMarketSumTime(this.getMarketSumTime());
		lt.setLastUpdatedMsgType(this.getMsgType());
		lt.setAverage(this.getAvgPrice());

		return true;
	}
	public double getAvgPrice() {
		return avgPrice;
	}
	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}
}
