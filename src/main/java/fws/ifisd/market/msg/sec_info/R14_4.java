/*
 * Parses a three-level order-book message, where each level carries an offer and a bid price, a
 * share count and a cancel flag, and pushes the levels onto a matching SecurityData. The no-arg
 * constructor fills all three TopPrice slots, so the parser and the setters can write into them.
 * The String constructor reads the header, looks up the board lot and price divisor for the
 * security, and walks the detail fields from index 3, offers first, then bids. Position-based
 * accessors return defaults or do nothing for out-of-range indexes. getMsg, getMsgData,
 * updateBroadCast and getObjectDatas return null.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.TopPrice;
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
 * 		Offer(3) Price+Shares+Cancel
 * 		Bid(3) Price+Shares+Cancel
 * 
 * 	<B>Example</B>
 *	10014TH51234500200|0|13.5|10000|0[34]7.5|9500|0[34]7.4|1500|0[34]0|0|N|0|0|N|0|21.6|9000|0
 *	201.2|2000|N|0|0|N|0|0|N|0|0|N|0|0|N|0|0|010!013
 * 
 * 	<B>Demo String</B>
 * 		1	- Application
 * 		T	- Exchange ID (T=SET,A=TFEX)
 * 		H	- Sector
 * 		512345	- Company Code
 * 		323	- Share Type (XXXYY_XXX=Secur No., YY=Secur Type)
 * 		4	- Sub Type (Top Prices)
 * </pre><P>
 */
 
public class R14_4 extends MessageBase {

	private long securNo;
	private char subType = '4';
	/**
	 * Each entry holds one offer level and one bid level.
	 */
	private TopPrice[] topPrice = new TopPrice[3];
	
	public R14_4() {
		setAppID(3);
		setMsgType("R14");
		setSubType('4');
		
		// Because every slot is filled here, the parsing constructor and the per-position setters
		// never meet a null entry.
		for(int i = 0; i < topPrice.length; i++)
			topPrice[i] = new TopPrice();
	}

	public R14_4(String msg) {
		this();
		String[] fields = FieldsList.list(msg,",".charAt(0));
		Securities sc = null;
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1,4);
			securNo = StringUtils.strToLong(fields[0].substring(4));
			subType = fields[1].charAt(0);
			// When SecuritiesTable has no entry for the number, the lot falls back to 1, so share
			// counts are kept exactly as received.
			sc = SecuritiesTable.getSecByNumber(securNo);
			int boardLot = (sc != null)? sc.getBoardLot() : 1;
			double div = SecurityFunction.getDecInPriceValue(securNo);
			
			// offers arrive best-last, bids best-first
			int pos = 3;
			// Offers are filled from slot 2 down to 0, so the third offer triplet on the wire ends
			// up in slot 0.
			for(int i = topPrice.length - 1; i >= 0; i--) {

				topPrice[i].setOfferPrice(StringUtils.strToDouble(fields[pos++]) / div);
				// Received share counts are multiplied by the board lot; for example, 95 with a
				// lot of 100 is stored as 9500.
				topPrice[i].setOfferShares(StringUtils.strToLong(fields[pos++]) * boardLot);
				topPrice[i].setOfferCancel(fields[pos++].charAt(0));
			}
			// Bids are stored in wire order: the first triplet goes to slot 0.
			for(int i = 0; i < topPrice.length; i++) {
				topPrice[i].setBidPrice(StringUtils.strToDouble(fields[pos++]) / div);
				topPrice[i].setBidShares(StringUtils.strToLong(fields[pos++]) * boardLot);
				topPrice[i].setBidCancel(fields[pos++].charAt(0));
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at R14_4");
			IFisdSystem.println(e);
		}		
	} 
		
	/**
	 * Out-of-range positions return false instead of throwing; the other position getters return 0
	 * in that case, and getTopPrice returns null.
	 */
	public boolean getBidCancel(int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)	
			return topPrice[pos].getBidCancel();
		else
			return false;
	}
	public double getBidPrice(int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)		
			return topPrice[pos].getBidPrice();
		else
			return 0D;
	}
	public long getBidVolume(int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)		
			return topPrice[pos].getBidShares();
		else
			return 0L;
	}
	public boolean getOfferCancel(int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)	
			return topPrice[pos].getOfferCancel();
		else
			return false;
	}
	public double getOfferPrice(int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)
			return topPrice[pos].getOfferPrice();
		else
			return 0D;
	}
	public long getOfferVolume(int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)	
			return topPrice[pos].getOfferShares();
		else
			return 0L;
	}	
		
	public long getSecurNo() {
		return securNo;
	}	
	public char getSubType() {
		return subType;
	}	
	/**
	 * Returns the internal array itself, so any change the caller makes alters this message.
	 */
	public TopPrice[] getTopPrice() {
		return topPrice;
	}	
	public TopPrice getTopPrice(int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)
			return topPrice[pos];
		else
			return null;
	}
	/**
	 * Like the other position setters, this one does nothing for positions outside the array
	 * bounds.
	 */
	public void setBidCancel(char newBidCancel, int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)	
			topPrice[pos].setBidCancel(newBidCancel);
	}
	public void setBidPrice(double newBidPrice, int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)
			topPrice[pos].setBidPrice(newBidPrice);
	}
	public void setBidVolume(long newBidVolume, int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)		
			topPrice[pos].setBidShares(newBidVolume);
	}
	public void setOfferCancel(char newOfferCancel, int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)	
			topPrice[pos].setOfferCancel(newOfferCancel);
	}
	public void setOfferPrice(double newOfferPrice, int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)
			topPrice[pos].setOfferPrice(newOfferPrice);
	}
	public void setOfferVolume(long newOfferVolume, int pos) {
		if(pos >= 0 && pos <= topPrice.length - 1)	
			topPrice[pos].setOfferShares(newOfferVolume);
	}
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	/**
	 * After this call the position accessors check against the new array's length, but
	 * updateObjectData still reads exactly three entries.
	 */
	public void setTopPrice(TopPrice[] newTopPrice) {
		topPrice = newTopPrice;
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
	 * Returns false on a type or security-number mismatch; otherwise it passes each TopPrice
	 * object to the target by index and returns true.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if(!(toObjectData instanceof SecurityData))
				return false;
		SecurityData sd = (SecurityData)toObjectData;
		if(sd.getSecNumber() != getSecurNo())
			return false;
		int count = 3;
		for(int i = 0; i < count; i++)
			sd.setTopPrice(i,topPrice[i]);
			 
		return true;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

}
