/*
 * Parses a comma-separated trade-summary message into prices, trade counts, share counts and
 * values, then copies them onto a matching SecurityData. The String constructor first runs the
 * no-arg constructor to set the header defaults. It then reads the header from the first field and
 * scales price and value fields by divisors looked up from the security number. If parsing throws,
 * the error is printed and the fields not yet reached keep their defaults. updateObjectData
 * applies the values only to a SecurityData whose security number equals securNo; getMsg,
 * getMsgData, updateBroadCast and getObjectDatas return null.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.DBoard;
import fws.ifisd.market.data.LBoard;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/*
 * <P><pre>
 * 	<B>Header</B>
 * 		APID(1Byte) + MsgID(3Byte) + Sec. ID(12Byte) + SubType(1Byte)
 * 
 * 	<B>Detail</B>
 * 		Last Trade Price  + High Price +  Low Price + Total Trades + Total 
 * 		Shares + Total Value + MM Total Trades + MM Total Shares + MM 
 * 		Total Value + Close 1st + Main Avg Price
 * 
 * 	<B>Example</B>
 * 		30014TH512345323.25,22.50,24.00,100,874500,23035138.88,0,0,0,21.60,
 * 
 * 	<B>Demo String</B>
 * 		1	- Application
 * 		T	- Exchange ID (T=SET,A=TFEX)
 * 		H	- Sector
 * 		512345	- Company Code
 * 		323	- Share Type (XXXYY_XXX=Secur No., YY=Secur Type)
 * 		3	- Sub Type (Trade Data)
 * </pre><P>
 */
public class R14_3 extends MessageBase {

	private long securNo;		
	private char subType = '3';		
	private double lastTrade = 0D;
	private double high = 0D;
	private double low = 0D;
	private LBoard totalTrades = new LBoard();
	private LBoard totalVolume = new LBoard();
	private DBoard totalValue = new DBoard();
	private long mmTotalTrades = 0L;
	private double mmTotalVolume = 0D;
	private double mmTotalValue = 0D;
	private double close1st;
	private double avgPrice = 0D;
	
	public R14_3() {
		setAppID(3);
		setMsgType("R14");
		setSubType('3');
	}
	
	public R14_3(String msg) {
		this();
		// Field 0 holds the header (application digit, three-character message type, then security
		// number), field 1 the subtype, and fields 2 to 12 the detail values in the order listed
		// above.
		String[] fields = FieldsList.list(msg,",".charAt(0));
		try {
			// Subtracting '0' turns the leading digit character into its int value, so '1' gives
			// 1.
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1,4);	
			// The security number must be parsed before any price, because both divisor lookups
			// below are keyed by it.
			securNo = StringUtils.strToLong(fields[0].substring(4));
			// Prices and value fields are divided by div, while trade and share counts are not; if
			// div were 100, a raw "2325" would become a lastTrade of 23.25.
			double div = SecurityFunction.getDecInPriceValue(securNo);
			// The average price has its own divisor, and only fields[12] uses it.
			double divAvg = SecurityFunction.getAvgDecInPriceValue(securNo);
			subType = fields[1].charAt(0);
			lastTrade = StringUtils.strToDouble(fields[2]) / div;
			high = StringUtils.strToDouble(fields[3]) / div;
			low = StringUtils.strToDouble(fields[4]) / div;
			// Only the main-board slot of each board holder is set here; the holders are the ones
			// created at field initialisation.
			totalTrades.setMainBoard(StringUtils.strToLong(fields[5]));
			totalVolume.setMainBoard(StringUtils.strToLong(fields[6]));
			totalValue.setMainBoard(StringUtils.strToDouble(fields[7]) / div);
			mmTotalTrades = StringUtils.strToLong(fields[8]);
			// mmTotalVolume is parsed as a double and, unlike mmTotalValue, is not divided by div.
			mmTotalVolume = StringUtils.strToDouble(fields[9]);
			mmTotalValue = StringUtils.strToDouble(fields[10]) / div;
			close1st = StringUtils.strToDouble(fields[11]) / div;
			avgPrice = StringUtils.strToDouble(fields[12]) / divAvg;
		} catch (Exception e) {
			IFisdSystem.println("Exception in R14_3(msg)");
			IFisdSystem.println(e);
		}
	}
	
	public double getClose1st() {
		return close1st;
	}
	public double getHigh() {
		return high;
	}
	public double getLastTrade() {
		return lastTrade;
	}
	public double getLow() {
		return low;
	}
	public long getMmTotalTrades() {
		return mmTotalTrades;
	}
	public double getMmTotalValue() {
		return mmTotalValue;
	}
	public double getMmTotalVolume() {
		return mmTotalVolume;
	}	
	public long getSecurNo() {
		return securNo;
	}
	public char getSubType() {
		return subType;
	}
	public LBoard getTotalTrades() {
		return totalTrades;
	}
	public DBoard getTotalValue() {
		return totalValue;
	}
	public LBoard getTotalVolume() {
		return totalVolume;
	}
	public void setClose1st(double newClose1st) {
		close1st = newClose1st;
	}
	public void setHigh(double newHigh) {
		high = newHigh;
	}
	public void setLastTrade(double newLastTrade) {
		lastTrade = newLastTrade;
	}
	public void setLow(double newLow) {
		low = newLow;
	}
	public void setMmTotalTrades(long newMmTotalTrades) {
		mmTotalTrades = newMmTotalTrades;
	}
	public void setMmTotalValue(double newMmTotalValue) {
		mmTotalValue = newMmTotalValue;
	}
	public void setMmTotalVolume(double newMmTotalVolume) {
		mmTotalVolume = newMmTotalVolume;
	}
	/**
	 * The int overload widens the value into the long field.
	 */
	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	public void setTotalTrades(LBoard newTotalTrades) {
		totalTrades = newTotalTrades;
	}
	public void setTotalValue(DBoard newTotalValue) {
		totalValue = newTotalValue;
	}
	public void setTotalVolume(LBoard newTotalVolume) {
		totalVolume = newTotalVolume;
	}
	
	public byte[] getMsg() {		
		return null;
	}
	
	public MessageBase getMsgData() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * If the target is not a SecurityData or has a different security number, the method returns
	 * false and leaves it untouched; otherwise it copies every parsed value and returns true.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if(!(toObjectData instanceof SecurityData))
			return false;
		SecurityData sd = (SecurityData)toObjectData;
		if(sd.getSecNumber() != getSecurNo())
			return false;
		
		sd.setHigh(getHigh());
		sd.setLow(getLow());
		sd.setLastSale(getLastTrade());
		// Main-board values are written into the target's own board objects rather than replacing
		// those objects, so the target's other board slots keep their values.
		sd.getTotalTrades().setMainBoard(getTotalTrades().getMainBoard());
		sd.getTotalShares().setMainBoard(getTotalVolume().getMainBoard());
		sd.getTotalValue().setMainBoard(getTotalValue().getMainBoard());
		sd.setMmTotalTrades(getMmTotalTrades());
		sd.setMmTotalVolume(getMmTotalVolume());
		sd.setMmTotalValue(getMmTotalValue());
		sd.setClose1st(getClose1st());
		sd.setMainAvgPrice(getAvgPrice());
		return true;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public double getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}
	
}
