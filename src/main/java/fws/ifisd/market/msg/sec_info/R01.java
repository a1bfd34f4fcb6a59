/*
 * Parses a five-level bid/offer broadcast with last trade and day volume for one security, and
 * copies it into that security's SecurityData. The string constructor reads the header from the
 * first field, then walks a running field index through five bid triples and then five offer
 * triples. Each triple is price, volume and cancel code, with prices divided by the security's
 * divisor and volumes scaled by board lot. A parse failure sets parseFailed, which makes
 * updateObjectData refuse to touch the target. Position-based getters and setters reject indexes
 * outside 0..4 by returning 0/false or doing nothing.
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
 * Multiple Bid/Offer Information<br>
 * Broadcast from iFIS to Display Server<br>
 */
public class R01 extends MessageBase {

	/**
	 * Message :=
	 * Header(1)||"R01"||SecurNo(8)||LastTrade(8)||Volume(12)||Bid1Price(8)||
	 * Bid1Vol(12)||Bid1Cancel(1)||Bid2Price(8)||Bid2Vol(12)||Bid2Cancel(1)||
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

	private double lastTrade = 0; //Last Trade
	private long totalVolume = 0; //Total Volume during Trading Day
	/**
	 * Entries are created only while parsing, in the bid loop; the no-arg constructor leaves all
	 * five null.
	 */
	private TopPrice[] topPrice = new TopPrice[5];

	/**
	 * Set on any parse exception so a partly filled message is never applied.
	 */
	private boolean parseFailed = false;
	
	public R01() {
		super();
		setAppID(3);
		setMsgType("R01");
		setMsgFlow(0);
	}


	public R01(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ',');
		Securities sc = null;
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			securNo = StringUtils.strToLong(fields[0].substring(4)); //Security No
			
			sc = SecuritiesTable.getSecByNumber(securNo);
			
			double div = SecurityFunction.getDecInPriceValue(securNo);

			lastTrade = StringUtils.strToDouble(fields[1])/div; //Last Trade
			// Unlike the bid/offer volumes, total volume is stored as received, without board-lot
			// scaling.
			totalVolume = StringUtils.strToLong(fields[2]);
			
			int boardLot = 1;
			if (sc != null)
				boardLot = sc.getBoardLot(); //Compute with Board Lot

			// Field layout after the header: 1 last trade, 2 total volume, 3..17 the five bid
			// triples, 18..32 the five offer triples.
			int pos = 3;
			for (int i=0;i<topPrice.length;i++) {
				// Each level gets a fresh TopPrice here; the offer loop below writes into these
				// same objects, so it must run after this loop.
				topPrice[i] = new TopPrice();
				topPrice[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);
				topPrice[i].setBidShares(StringUtils.strToLong(fields[pos++])*boardLot);
				topPrice[i].setBidCancel(fields[pos++].charAt(0));
			}
			// Offers reuse the running index, so level i's offer starts at field 18 + 3*i.
			for (int i=0;i<topPrice.length;i++) {
				topPrice[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
				topPrice[i].setOfferShares(StringUtils.strToLong(fields[pos++])*boardLot);
				topPrice[i].setOfferCancel(fields[pos++].charAt(0));
			}
		}
		catch(Exception e) {
			parseFailed = true;
			IFisdSystem.println("Exception at R01");
			IFisdSystem.println(e);
		}
	}

	public boolean getBidCancel(int pos) {
		// Indexes outside 0..4 fall back to false rather than throwing.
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
			return 0;
		return topPrice[pos].getBidShares();
	}
	public double getLastTrade() {
		return lastTrade;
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
			return 0;
		return topPrice[pos].getOfferShares();
	}
	public long getSecurNo() {
		return securNo;
	}

	public TopPrice[] getTopPrice() {
		return topPrice;
	}
	public long getTotalVolume() {
		return totalVolume;
	}

	public void setBidCancel(char newBidCancel,int pos) {
		// Out-of-range positions are ignored silently.
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setBidCancel(newBidCancel);
	}
	public void setBidPrice(double newBidPrice, int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setBidPrice(newBidPrice);
	}

	public void setBidVolume(long newBidVolume,int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setBidShares(newBidVolume);
	}
	public void setLastTrade(double newLastTrade) {
		lastTrade = newLastTrade;
	}
	public void setOfferCancel(char newOfferCancel, int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return;
		topPrice[pos].setOfferCancel(newOfferCancel);
	}

	public void setOfferPrice(double newOfferPrice,int pos) {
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
	public void setTopPrice(TopPrice[] newTopPrice) {
		topPrice = newTopPrice;
	}
	public void setTotalVolume(long newTotalVolume) {
		totalVolume = newTotalVolume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Refuses to update when parsing failed, the target is not SecurityData, or its security
		// number differs.
		if (parseFailed || !(toObjectData instanceof SecurityData))
			return false;
		SecurityData sd = (SecurityData)toObjectData;
		
		if (sd.getSecNumber() != getSecurNo())
			return false;

		sd.setLastSale(getLastTrade());
		// The day's total volume goes into the main-board total of the target's share counts.
		sd.getTotalShares().setMainBoard(getTotalVolume());
		
		// The loop count comes from the target's own level array and indexes this message's five
		// entries with it.
		int count = sd.getTopPrice().length;
		for (int i=0;i<count;i++) {
			sd.setTopPrice(i, topPrice[i]);
		}
			
		// Records R01 as the message type that last updated this security.
		sd.setLastUpdatedMsgType(getMsgType());

		return true;
	}

}
