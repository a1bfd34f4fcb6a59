/*
 * Parses the five-level bid/offer subtype of an R02 broadcast and copies the levels into a
 * matching SecurityData. The no-arg constructor pre-creates all five TopPrice entries, so these
 * exist even if parsing fails. The string constructor reads the header and subtype, then reads
 * five bid triples and five offer triples through a running field index. In each triple, the price
 * is divided by the security's divisor and the volume is scaled by its board lot. Failures are
 * only logged, and there is no flag, so update still applies whatever was read before the error.
 * The last-updated type and subtype are not set here; R02 stamps them after a successful update.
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

/**
 * Bid/Offer Information<br>
 * Broadcast from iFIS to Display Server<br>
 */
public class R02_1 extends MessageBase {

	/**
	 * Message :=
	 * Header(1)||"R02"||SecurNo(8)||"1"||Bid1Price(8)||Bid1Vol(12)||
	 * Bid1Cancel(1)||Bid2Price(8)||Bid2Vol(12)||Bid2Cancel(1)||
	 * Bid3Price(8)||Bid3Vol(12)||Bid3Cancel(1)||Bid4Price(8)||Bid4Vol(12)||
	 * Bid4Cancel(1)||Bid5Price(8)||Bid5Vol(12)||Bid5Cancel(1)||
	 * Offer1Price(8)||Offer1Vol(12)||Offer1Cancel(1)||Offer2Price(8)||
	 * Offer2Vol(12)||Offer2Cancel(1)||Offer3Price(8)||Offer3Vol(12)||
	 * Offer3Cancel(1)||Offer4Price(8)||Offer4Vol(12)||Offer4Cancel(1)||
	 * Offer5Price(8)||Offer5Vol(12)||Offer5Cancel(1)
	 */
    // Direction: iFIS-RX
    // MsgFlow: 0-Broadcast
	private long securNo;
	/**
	 * Kept as a char, while R02 holds the same subtype as an int.
	 */
	private char subType = '1';
	private TopPrice[] topPrice = new TopPrice[5];

	public R02_1() {
		super();
		setAppID(3);
		setMsgType("R02");
		setSubType('1');
		// Creating the entries here lets parsing and the position setters write into them
		// directly.
		for (int i=0;i<topPrice.length;i++) 
			topPrice[i] = new TopPrice();
	}


	public R02_1(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ',');
		Securities sc = null;
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			securNo = StringUtils.strToLong(fields[0].substring(4)); //Security No
			// The second field is the subtype; level data starts at field 2.
			subType = fields[1].charAt(0); //SubType
			sc = SecuritiesTable.getSecByNumber(securNo);
			int boardLot = 1;
			// Unknown securities keep boardLot 1, so volumes stay as received.
			if (sc != null) {
				boardLot = sc.getBoardLot(); //Compute with Board Lot
			}
			double div = SecurityFunction.getDecInPriceValue(securNo);
			// Bids take fields 2..16 and offers 17..31, three fields per level.
			int pos = 2;
			for (int i=0;i<topPrice.length;i++) {
				topPrice[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);
				topPrice[i].setBidShares(StringUtils.strToLong(fields[pos++])*boardLot);
				// Only the first character of the cancel field is used.
				topPrice[i].setBidCancel(fields[pos++].charAt(0));
			}
			// Offers fill the same five objects that the bid loop filled, continuing from the
			// index it left.
			for (int i=0;i<topPrice.length;i++) {
				topPrice[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
				topPrice[i].setOfferShares(StringUtils.strToLong(fields[pos++])*boardLot);
				topPrice[i].setOfferCancel(fields[pos++].charAt(0));
			}
		}
		catch(Exception e) {
			IFisdSystem.println("Exception at R02_1");
			IFisdSystem.println(e);
		}
	}
	public boolean getBidCancel(int pos) {
		// Positions outside 0..4 return defaults instead of throwing.
		if (pos < 0 || pos > topPrice.length - 1)
			return false;
		return topPrice[pos].getBidCancel();
	}
	public double getBidPrice(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return 0;
		return topPrice[pos].getBidPrice();
	}
	public long getBidVolume(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return 0L;
		return topPrice[pos].getBidShares();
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

	public boolean getOfferCancel(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return false;
		return topPrice[pos].getOfferCancel();
	}
	public double getOfferPrice(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return 0;
		return topPrice[pos].getOfferPrice();
	}
	public long getOfferVolume(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return 0L;
		return topPrice[pos].getOfferShares();
	}
	public long getSecurNo() {
		return securNo;
	}
	public char getSubType() {
		return subType;
	}
	public TopPrice[] getTopPrice() {
		return topPrice;
	}
	public void setBidCancel(char newBidCancel, int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setBidCancel(newBidCancel);
	}
	public void setBidPrice(double newBidPrice, int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setBidPrice(newBidPrice);
	}
	public void setBidVolume(long newBidVolume, int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setBidShares(newBidVolume);
	}
	public void setOfferCancel(char newOfferCancel, int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setOfferCancel(newOfferCancel);
	}
	public void setOfferPrice(double newOfferPrice, int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setOfferPrice(newOfferPrice);
	}
	public void setOfferVolume(long newOfferVolume, int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setOfferShares(newOfferVolume);
	}
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	public void setTopPrice(TopPrice[] newTopPrice) {
		topPrice = newTopPrice;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Only a SecurityData with the same security number is updated.
		if (!(toObjectData instanceof SecurityData))
			return false;
		SecurityData sd = (SecurityData)toObjectData;
		
		if (sd.getSecNumber() != getSecurNo())
			return false;

		// The number of levels copied is taken from the target's array, and this message's entries
		// are indexed with it.
		int count = sd.getTopPrice().length;
		for (int i=0;i<count;i++)
			sd.setTopPrice(i, topPrice[i]);
		
		return true;
	}

}
