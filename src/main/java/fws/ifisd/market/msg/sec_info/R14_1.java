/*
 * Parses a message carrying five recent trades for one security into a fixed array of MarketPrice
 * entries and copies them, by index, into a matching LT_TodayStockActive. The no-arg constructor
 * must run first because it fills the five slots that parsing then writes into. The index-based
 * getters and setters guard against positions outside 0 to 4.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TodayStockActive;
import fws.ifisd.market.data.MarketPrice;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class R14_1 extends MessageBase {
	private long securNo;
	private char subType='1';
	/**
	 * Always five entries; the string constructor fills them in place rather than reallocating.
	 */
	private MarketPrice[] marketPrice = new MarketPrice[5];
	
	public R14_1(){
		super();
		setAppID(3);
		setMsgType("R14");
		setSubType('1');
		for(int i=0;i<marketPrice.length;i++)
			marketPrice[i]=new MarketPrice();
	}
	
	public R14_1(String msg){
		this();
		String[] fields=FieldsList.list(msg,',');
		try {
			appID=fields[0].charAt(0)-'0';
			msgType=fields[0].substring(1,4);
			securNo=StringUtils.strToLong(fields[0].substring(4));
			subType=fields[1].charAt(0);
			// Each entry takes five fields in order: time, price, volume, side and price decimals.
			// Entry i therefore reads fields 2+5i to 6+5i, and the last entry ends at field 26.
			int pos=2;
			for(int i=0;i<marketPrice.length;i++){
				marketPrice[i].setTime(fields[pos++]);
				
				// price is scaled by the decimal count sent after the side field
				String price = fields[pos++];
				marketPrice[i].setVolume(StringUtils.strToLong(fields[pos++]));
				char side=fields[pos++].charAt(0);
				marketPrice[i].setSide(side);
				// The decimal count comes with each entry, so each price is divided by its own
				// divisor rather than a per-security one; the raw price string is held until this
				// field has been read.
				int vdec = StringUtils.strToInt(fields[pos++]); 
				double dec = SecurityFunction.getDecInPriceValue(vdec);
				marketPrice[i].setPrice(StringUtils.strToDouble(price)/dec);
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at R14_1");
			IFisdSystem.println(e);
		}
	}
	public MarketPrice[] getMarketPrice() {
		return marketPrice;
	}
	public byte[] getMsg(){
		return null;
	}
	public MessageBase getMsgData(){
		return null;
	}
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	public double getPrice(int pos) {
		// Out-of-range positions return a neutral value in the getters (0, a space or an empty
		// string) and are ignored by the setters.
		if(pos<0||pos>marketPrice.length-1)
			return 0D;
		return marketPrice[pos].getPrice();
	}
	public long getSecurNo() {
		return securNo;
	}
	public char getSide(int pos) {
		if(pos<0||pos>marketPrice.length-1)
			return ' ';
		return marketPrice[pos].getSide();
	}
	public char getSubType() {
		return subType;
	}
	public String getTime(int pos) {
		if(pos<0||pos>marketPrice.length-1)
			return "";
		return marketPrice[pos].getTime();
	}
	public long getVolume(int pos) {
		if(pos<0||pos>marketPrice.length-1)
			return 0;
		return marketPrice[pos].getVolume();
	}
	public void setMarketPrice(MarketPrice[] newMarketPrice) {
		marketPrice = newMarketPrice;
	}
	public void setPrice(double newPrice,int pos) {
		if(pos<0||pos>marketPrice.length-1)
			return;
		marketPrice[pos].setPrice(newPrice);
	}
	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSide(char newSide,int pos) {
		if(pos<0||pos>marketPrice.length-1)
			return;
		marketPrice[pos].setSide(newSide);
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	public void setTime(String newTime,int pos) {
		if(pos<0||pos>marketPrice.length-1)
			return;
		marketPrice[pos].setTime(newTime);
	}
	public void setVolume(long newVolume,int pos) {
		if(pos<0||pos>marketPrice.length-1)
			return;
		marketPrice[pos].setVolume(newVolume);
	}
	public Object[] updateBroadCast(){
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData){
		if(!(toObjectData instanceof LT_TodayStockActive))
			return false;
		LT_TodayStockActive lt=(LT_TodayStockActive)toObjectData;
		// Only the same security's list is updated. The number of copied entries follows the
		// target's array length, and the same MarketPrice references are passed to the target's
		// setter.
		if(lt.getSecurNumber()!=getSecurNo())
			return false;
		int count=lt.getMarketPrice().length;
		for(int i=0;i<count;i++)
			lt.setMarketPrice(i,marketPrice[i]);
		return true;
	}
}
