/*
 * Holds one reply message of buy and sell totals for today and the previous day, with open and
 * close long and short volumes and per-category buy/sell figures. The String constructor first
 * runs the no-argument constructor for the default application id, type and flow. It then reads a
 * header field and, only when the return code is 99, reads the rest of the comma-separated fields
 * in a fixed order into the private fields. Callers that observe a DataBox pull the instance out
 * with parse. Two messages count as equal when their branch numbers match.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * สรุปยอด Buying/Selling
 */

public class RTf extends OrderMessageBase{
	/**
	 * Stays '\0' unless the string constructor saw return code 99 and reached the first body
	 * field.
	 */
	private char mktFlag;
	private String date;
	/**
	 * Trade counts are longs, but the parser fills them through strToInt, so values wider than an
	 * int come from setters, not from parsing.
	 */
	private long todayBuyTrade;
	private long todayBuyShare;
	private long todayBuyValue;
	private long todaySellTrade;
	private long todaySellShare;
	private long todaySellValue;
	private long prevBuyTrade;
	private long prevBuyShare;
	private long prevBuyValue;
	private long prevSellTrade;
	private long prevSellShare;
	private long prevSellValue;
	private long foreignBuy;
	private long foreignSell;
	private long investBuy;
	private long investSell;
	private long portBuy;
	private long portSell;
	private long mutualBuy;
	private long mutualSell;
	private long subBrkBuy;
	private long subBrkSell;
	
	private String branchNo;
	/**
	 * Starts at 0 and becomes 99 for a reply whose body is parsed; any other code leaves the
	 * numeric fields at 0.
	 */
	private byte returnCode=0;

	/**
	 * These capitalised fields are filled between the branch and the today trade figures, and the
	 * volume groups come right after each buy/sell block.
	 */
	private long UnderlyingIndex;
	private char ProductGroup;
	
	private long TodayTotalOpenLongVol;
	private long TodayTotalOpenShortVol;
	private long TodayTotalCloseLongVol;
	private long TodayTotalCloseShortVol;
	
	private long PrevTotalOpenLongVol;
	private long PrevTotalOpenShortVol;
	private long PrevTotalCloseLongVol;
	private long PrevTotalCloseShortVol;

	/**
	 * The string constructor calls this first, then overwrites the application id and message type
	 * from the header, so these values last only when parsing fails before that point.
	 */
	public RTf(){
		super();
		setAppID(31);
		setMsgType("RTf");
		setMsgFlow(0);
	}

	/**
	 * Sets none of the defaults from the no-argument constructor; only the superclass constructor
	 * runs.
	 */
	public RTf(BaseScreen screen) {
		super(screen);
	}

	/**
	 * The first field carries the header. For "3RTf99", appID becomes '3'-'0' = 3, type becomes
	 * substring(1,4) = "RTf", and substring(4) = "99" is converted to the return code.
	 */
	public RTf(String msg){
		this();			
		int count=0;
		int field_idx=0;
		// Fields are split on a single comma character; no quoting is handled.
		String[] fields=FieldsList.list(msg,",".charAt(0));
		try{
			// All three header setters read fields[0]; only the third one advances field_idx, so
			// the body starts at fields[1].
			setAppID(fields[field_idx].charAt(0)-'0');
			setMsgType(fields[field_idx].substring(1,4));
			setReturnCode(StringUtils.strToByte(fields[field_idx++].substring(4)));

			// Only return code 99 carries a body. Any other code sets the branch to an empty
			// string, so the trim in equals has a string to work on.
			if(getReturnCode()==99){
				// The body must hold 35 fields after the header (5 identifying fields, 6 today
				// buy/sell, 4 today volumes, 6 previous buy/sell, 4 previous volumes, 10 category
				// figures), so a full reply has 36 fields. Reordering these lines changes which
				// field lands in which member.
				setMktFlag(fields[field_idx++].charAt(0));
				setDate(fields[field_idx++]);
				setBranchNo(fields[field_idx++]);
				setUnderlyingIndex(StringUtils.strToLong(fields[field_idx++]));
				setProductGroup(fields[field_idx++].charAt(0));
				// strToInt returns an int, which is widened to long when passed to the setter.
				setTodayBuyTrade(StringUtils.strToInt(fields[field_idx++]));
				setTodayBuyShare(StringUtils.strToLong(fields[field_idx++]));
				setTodayBuyValue(StringUtils.strToLong(fields[field_idx++]));
				setTodaySellTrade(StringUtils.strToInt(fields[field_idx++]));
				setTodaySellShare(StringUtils.strToLong(fields[field_idx++]));
				setTodaySellValue(StringUtils.strToLong(fields[field_idx++]));
	
				setTodayTotalOpenLongVol(StringUtils.strToLong(fields[field_idx++]));
				setTodayTotalOpenShortVol(StringUtils.strToLong(fields[field_idx++]));
				setTodayTotalCloseLongVol(StringUtils.strToLong(fields[field_idx++]));
				setTodayTotalCloseShortVol(StringUtils.strToLong(fields[field_idx++]));
	
				setPrevBuyTrade(StringUtils.strToInt(fields[field_idx++]));
				setPrevBuyShare(StringUtils.strToLong(fields[field_idx++]));
				setPrevBuyValue(StringUtils.strToLong(fields[field_idx++]));
				setPrevSellTrade(StringUtils.strToInt(fields[field_idx++]));
				setPrevSellShare(StringUtils.strToLong(fields[field_idx++]));
				setPrevSellValue(StringUtils.strToLong(fields[field_idx++]));
	
				setPrevTotalOpenLongVol(StringUtils.strToLong(fields[field_idx++]));
				setPrevTotalOpenShortVol(StringUtils.strToLong(fields[field_idx++]));
				setPrevTotalCloseLongVol(StringUtils.strToLong(fields[field_idx++]));
				setPrevTotalCloseShortVol(StringUtils.strToLong(fields[field_idx++]));
				
				// The ten category figures arrive as buy/sell pairs in the order foreign, invest,
				// port, mutual, sub-broker.
				setForeignBuy(StringUtils.strToLong(fields[field_idx++]));
				setForeignSell(StringUtils.strToLong(fields[field_idx++]));
				setInvestBuy(StringUtils.strToLong(fields[field_idx++]));
				setInvestSell(StringUtils.strToLong(fields[field_idx++]));
				setPortBuy(StringUtils.strToLong(fields[field_idx++]));
				setPortSell(StringUtils.strToLong(fields[field_idx++]));
				setMutualBuy(StringUtils.strToLong(fields[field_idx++]));
				setMutualSell(StringUtils.strToLong(fields[field_idx++]));
				setSubBrkBuy(StringUtils.strToLong(fields[field_idx++]));
				setSubBrkSell(StringUtils.strToLong(fields[field_idx++]));
			}else{
				setBranchNo("");
			}
		}catch(Exception e){
			// Any failure, such as too few fields, is only logged. The object keeps every value
			// set before the failing line, and the rest stay at their defaults.
			IFisdSystem.println("Exception at RTf(msg)");
			e.printStackTrace();
		}

	}
	/**
	 * Takes MessageBase, so it overloads rather than overrides Object.equals; code that calls
	 * equals(Object) does not reach it. Only this message's branch is trimmed before the
	 * case-insensitive comparison, and a null branch here would throw.
	 */
	public boolean equals(MessageBase msg){
		if(msg==null||!(msg instanceof RTf))
			return false;
		return Compare.equalsIgnoreCase(getBranchNo().trim(), ((RTf)msg).getBranchNo());
	};
	public String getBranchNo(){
		return branchNo;
	};
	public String getDate(){
		return date;
	};
	public long getForeignBuy(){
		return foreignBuy;
	}
	public long getForeignSell(){
		return foreignSell;
	};
	public long getInvestBuy(){
		return investBuy;
	};
	public long getInvestSell(){
		return investSell;
	};
	public char getMktFlag(){
		return mktFlag;
	};
	/**
	 * Gives no encoded byte form for this message.
	 */
	public byte[] getMsg(){
		return null;
	};
	public MessageBase getMsgData(){
		return null;
	}
	public long getMutualBuy(){
		return mutualBuy;
	};
	public long getMutualSell(){
		return mutualSell;
	};
	public ObjectDataBase[] getObjectDatas(){
		return null;
	};
	public long getPortBuy(){
		return portBuy;
	};
	public long getPortSell(){
		return portSell;
	};
	public long getPrevBuyShare(){
		return prevBuyShare;
	};
	public long getPrevBuyTrade(){
		return prevBuyTrade;
	};
	public long getPrevBuyValue(){
		return prevBuyValue;
	};
	public long getPrevSellShare(){
		return prevSellShare;
	};
	public long getPrevSellTrade(){
		return prevSellTrade;
	};
	public long getPrevSellValue(){
		return prevSellValue;
	};
	
	public long getPrevTotalCloseLongVol() {
		return PrevTotalCloseLongVol;
	}
	public long getPrevTotalCloseShortVol() {
		return PrevTotalCloseShortVol;
	}
	public long getPrevTotalOpenLongVol() {
		return PrevTotalOpenLongVol;
	}
	public long getPrevTotalOpenShortVol() {
		return PrevTotalOpenShortVol;
	}
	public char getProductGroup() {
		return ProductGroup;
	}
	public byte getReturnCode() {
		return returnCode;
	}
	public long getSubBrkBuy(){
		return subBrkBuy;
	};
	public long getSubBrkSell(){
		return subBrkSell;
	};
	public long getTodayBuyShare(){
		return todayBuyShare;
	};
	public long getTodayBuyTrade(){
		return todayBuyTrade;
	};
	public long getTodayBuyValue(){
		return todayBuyValue;
	};
	public long getTodaySellShare(){
		return todaySellShare;
	};
	public long getTodaySellTrade(){
		return todaySellTrade;
	};
	public long getTodaySellValue(){
		return todaySellValue;
	};

	public long getTodayTotalCloseLongVol() {
		return TodayTotalCloseLongVol;
	}
	public long getTodayTotalCloseShortVol() {
		return TodayTotalCloseShortVol;
	}
	public long getTodayTotalOpenLongVol() {
		return TodayTotalOpenLongVol;
	}
	public long getTodayTotalOpenShortVol() {
		return TodayTotalOpenShortVol;
	}
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}

	/**
	 * Returns null when the observable is not a DataBox or when the data it holds is not an RTf.
	 * Otherwise it returns that data, cast to RTf.
	 */
	public static RTf parse(Observable o){
		if(!( o instanceof DataBox))
			return null;
		DataBox db=(DataBox)o;
		if(!( db.getData() instanceof RTf))
			return null;
		return (RTf)((DataBox)o).getData();
	}
	public void setBranchNo(String newBranchNo) {
		branchNo = newBranchNo;
	}
	public void setDate(String newDate) {
		date = newDate;
	}
	public void setForeignBuy(long newForeignBuy){
		foreignBuy=newForeignBuy;
	}
	public void setForeignSell(long newForeignSell){
		foreignSell=newForeignSell;
	}
	public void setInvestBuy(long newInvestBuy){
		investBuy=newInvestBuy;
	}
	public void setInvestSell(long newInvestSell){
		investSell=newInvestSell;
	}
	public void setMktFlag(char newMktFlag) {
		mktFlag = newMktFlag;
	}
	public void setMutualBuy(long newMutualBuy){
		mutualBuy=newMutualBuy;
	}

	public void setMutualSell(long newMutualSell){
		mutualSell = newMutualSell;
	}
	public void setPortBuy(long newPortBuy){
		portBuy = newPortBuy;
	}
	public void setPortSell(long newPortSell){
		portSell = newPortSell;
	}
	public void setPrevBuyShare(long newPrevBuyShare) {
		prevBuyShare = newPrevBuyShare;
	}
	public void setPrevBuyTrade(long newPrevBuyTrade) {
		prevBuyTrade = newPrevBuyTrade;
	}
	

	public void setPrevBuyValue(long newPrevBuyValue) {
		prevBuyValue = newPrevBuyValue;
	}
	public void setPrevSellShare(long newPrevSellShare) {
		prevSellShare = newPrevSellShare;
	}
	public void setPrevSellTrade(long newPrevSellTrade) {
		prevSellTrade = newPrevSellTrade;
	}
	public void setPrevSellValue(long newPrevSellValue) {
		prevSellValue = newPrevSellValue;
	}
	
	public void setPrevTotalCloseLongVol(long newPrevTotalCloseLongVol) {
		PrevTotalCloseLongVol = newPrevTotalCloseLongVol;
	}
	public void setPrevTotalCloseShortVol(long newPrevTotalCloseShortVol) {
		PrevTotalCloseShortVol = newPrevTotalCloseShortVol;
	}
	public void setPrevTotalOpenLongVol(long newPrevTotalOpenLongVol) {
		PrevTotalOpenLongVol = newPrevTotalOpenLongVol;
	}
	public void setPrevTotalOpenShortVol(long newPrevTotalOpenShortVol) {
		PrevTotalOpenShortVol = newPrevTotalOpenShortVol;
	}
	public void setProductGroup(char newProductGroup) {
		ProductGroup = newProductGroup;
	}
	/**
	 * The string constructor checks this value against 99 right after setting it, to decide
	 * whether to read the body.
	 */
	public void setReturnCode(byte newReturnCode) {
		returnCode = newReturnCode;
	}
	public void setSubBrkBuy(long newSubBrkBuy){
		subBrkBuy = newSubBrkBuy;
	}
	public void setSubBrkSell(long newSubBrkSell){
		subBrkSell = newSubBrkSell;
	}
	public void setTodayBuyShare(long newTodayBuyShare) {
		todayBuyShare = newTodayBuyShare;
	}
	public void setTodayBuyTrade(long newTodayBuyTrade) {
		todayBuyTrade = newTodayBuyTrade;
	}
	public void setTodayBuyValue(long newTodayBuyValue) {
		todayBuyValue = newTodayBuyValue;
	}
	public void setTodaySellShare(long newTodaySellShare) {
		todaySellShare = newTodaySellShare;
	}
	public void setTodaySellTrade(long newTodaySellTrade) {
		todaySellTrade = newTodaySellTrade;
	}
	public void setTodaySellValue(long newTodaySellValue) {
		todaySellValue = newTodaySellValue;
	}
	public void setTodayTotalCloseLongVol(long newTodayTotalCloseLongVol) {
		TodayTotalCloseLongVol = newTodayTotalCloseLongVol;
	}
	public void setTodayTotalCloseShortVol(long newTodayTotalCloseShortVol) {
		TodayTotalCloseShortVol = newTodayTotalCloseShortVol;
	}
	public void setTodayTotalOpenLongVol(long newTodayTotalOpenLongVol) {
		TodayTotalOpenLongVol = newTodayTotalOpenLongVol;
	}
	public void setTodayTotalOpenShortVol(long newTodayTotalOpenShortVol) {
		TodayTotalOpenShortVol = newTodayTotalOpenShortVol;
	}
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}
	/**
	 * Returns null, so this message supplies nothing to broadcast updates.
	 */
	public Object[] updateBroadCast(){
		return null;
	};
	
	/**
	 * Returns false for every argument and leaves the given object data unchanged.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	};
}
