/*
 * Parses the R02 market-price-list subtype: nine entries of time, price, volume, side and decimal
 * count, applied to an LT_MarketByPrice for the same security. The no-arg constructor pre-creates
 * the nine MarketPrice entries. The string constructor fills them from the fields after the header
 * and subtype, five fields per entry. Each entry carries its own decimal field, so each price is
 * scaled by a divisor derived from that field rather than from the security number.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_MarketByPrice;
import fws.ifisd.market.data.MarketPrice;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
 * Market price list of a security: nine entries of time, price, volume, side
 * and price decimals
 */
public class R02_2 extends MessageBase {

	/**
    * Message := Header(1)||"R02"||SecurNo(8)||TheSubType(1)||9*{Time(4)||Price(8)||Volume(15)||Side(1)||
    * DecInPriceValue(1)}

	 */
    // Direction: iFIS-RX
    // MsgFlow: 0-Broadcast
	private long securNo;
	private char subType = '2';
	/**
	 * All nine slots are filled with empty entries by the no-arg constructor before any parsing.
	 */
	private MarketPrice[] marketPrice = new MarketPrice[9];

	
	public R02_2() {
		super();
		setAppID(3);
		setMsgType("R02");
		setSubType('2');
		for (int i=0;i<marketPrice.length;i++)
			marketPrice[i] = new MarketPrice();
	}

	public R02_2(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ',');
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			securNo = StringUtils.strToLong(fields[0].substring(4)); //Security No
			subType = fields[1].charAt(0); //SubType
			// Entry i occupies fields 2+5*i .. 6+5*i, so the nine entries span fields 2..46.
			int pos = 2;
			for (int i=0;i<marketPrice.length;i++) {
				marketPrice[i].setTime(fields[pos++]);
				// The price text is held until the entry's decimal field, which comes after it,
				// has been read.
				String price = fields[pos++];
				marketPrice[i].setVolume(StringUtils.strToLong(fields[pos++]));
				char side = fields[pos++].charAt(0);
				marketPrice[i].setSide(side);
				int dec = StringUtils.strToInt(fields[pos++]);
				// For example, a raw "12345" whose decimal field yields a divisor of 100 becomes
				// 123.45.
				marketPrice[i].setPrice(StringUtils.strToDouble(price)/
						SecurityFunction.getDecInPriceValue(dec));
			}
		}
		catch(Exception e) {
			IFisdSystem.println("Exception at R02_2");
			IFisdSystem.println(e);
		}
	}

	public MarketPrice[] getMarketPrice() {
		return marketPrice;
	}
	public byte[] getMsg() {
		return null;
	}
	public MessageBase getMsgData() {
		return null;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public double getPrice(int pos) {
		if (pos < 0 || pos > marketPrice.length - 1)
			return 0;
		return marketPrice[pos].getPrice();
	}
	public long getSecurNo() {
		return securNo;
	}
	public char getSide(int pos) {
		// Out-of-range positions give a space character, matching the blank default used for side
		// codes.
		if (pos < 0 || pos > marketPrice.length - 1)
			return (char)32;
		return marketPrice[pos].getSide();
	}
	public char getSubType() {
		return subType;
	}
	public String getTime(int pos) {
		if (pos < 0 || pos > marketPrice.length - 1)
			return "";
		return marketPrice[pos].getTime();
	}
	public long getVolume(int pos) {
		if (pos < 0 || pos > marketPrice.length - 1)
			return 0;
		return marketPrice[pos].getVolume();
	}
	public void setMarketPrice(MarketPrice[] newMarketPrice) {
		marketPrice = newMarketPrice;
	}
	public void setPrice(double newPrice, int pos) {
		if (pos < 0 || pos > marketPrice.length - 1)
			return;
		marketPrice[pos].setPrice(newPrice);
	}
	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSide(char newSide, int pos) {
		if (pos < 0 || pos > marketPrice.length - 1)
			return;
		marketPrice[pos].setSide(newSide);
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	public void setTime(String newTime, int pos) {
		if (pos < 0 || pos > marketPrice.length - 1)
			return;
		marketPrice[pos].setTime(newTime);
	}
	public void setVolume(long newVolume, int pos) {
		if (pos < 0 || pos > marketPrice.length - 1)
			return;
		marketPrice[pos].setVolume(newVolume);
	}

	public Object[] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Only an LT_MarketByPrice with the same security number is updated.
		if (!(toObjectData instanceof LT_MarketByPrice))
			return false;
		LT_MarketByPrice ltm = (LT_MarketByPrice)toObjectData;
		
		if (ltm.getSecNumber() != getSecurNo())
			return false;
		
		// The copy count comes from the target's list length, and this message's nine entries are
		// indexed with it.
		int count = ltm.getMarketPrice().length;
		for (int i=0;i<count;i++) {
			ltm.setMarketPrice(i, marketPrice[i]);
		}
		return true;
	}

}
