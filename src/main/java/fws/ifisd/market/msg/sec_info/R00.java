/*
 * Parses a comma-separated top-of-book broadcast for one security and applies it to that
 * security's SecurityData. The string constructor splits the message, reads the header and
 * security number from the first field, then scales prices by a per-security divisor and volumes
 * by the board lot. updateObjectData then writes the last sale and the level-0 bid/offer into the
 * matching SecurityData. There is no failure flag, so a message that fails to parse partway still
 * updates the target with whatever values were read before the exception, plus the field defaults.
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
 * Security bid/offer information<br>
 * Broadcast from iFIS to Display Server<br>
 */
public class R00 extends MessageBase {

	/**
	 * Message := Header(1)||"R00"||SecurNo(8)||Bid1Price(8)||Bid1Vol(6)||
	 * Bid1Color(1)||Offer1Price(8)||Offer1Vol(6)||Offer1Color(1)||
	 * LastSaleChg(1)||LastSale(8)
	 */
    // Direction: iFIS-RX
    // MsgFlow: 0-Broadcast

	private long securNo;
	private double bidPrice = 0;
	private double lastSale = 0; //Last Sale (Price)

	private long bidVolume = 0; //Volume
	private long offerVolume = 0;
	private double offerPrice = 0;
	/**
	 * 32 is the space character; bid/offer/last-sale codes stay space unless parsing reaches them.
	 */
	private char bidColor = 32; // Bid Cancel
	private char offerColor = 32; // Offer Cancel
	private char lastSaleChg = 32; // Change Sign for Last Sale

	public R00() {
		super();
		setAppID(3);
		setMsgType("R00");
		setMsgFlow(0);
	}


	public R00(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ',');
		Securities sc = null;
		try {
			// The first field packs the header: one digit for appID, then the three-letter type,
			// then the security number; "3R00" followed by the number gives appID 3 and type R00.
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			securNo = StringUtils.strToLong(fields[0].substring(4)); //Security No

			sc = SecuritiesTable.getSecByNumber(securNo);
			// A missing security keeps boardLot at 1, so volumes pass through unscaled.
			int boardLot = 1;
			if (sc != null)
				boardLot = sc.getBoardLot(); //Compute with Board Lot

			double div = SecurityFunction.getDecInPriceValue(securNo);

			// Raw integer prices are divided to restore decimals; for example, "12345" with a
			// divisor of 100 gives 123.45.
			bidPrice = StringUtils.strToDouble(fields[1])/div; //Bid Price
			// Volume arrives in lots; 5 lots with a board lot of 1000 gives 5000 shares.
			bidVolume = StringUtils.strToLong(fields[2])*boardLot; //Bid Volume
			bidColor = fields[3].charAt(0); //Bid Color
			offerPrice = StringUtils.strToDouble(fields[4])/div; //Offer Price
			offerVolume = StringUtils.strToLong(fields[5])*boardLot; //Offer Volume
			offerColor = fields[6].charAt(0); //Offer Color
			lastSaleChg = fields[7].charAt(0); //Change Code for Last Sale
			lastSale = StringUtils.strToDouble(fields[8])/div; //Last Sale (Price)
		}
		catch(Exception e) {
			IFisdSystem.println("Exception at R00");
			IFisdSystem.println(e);
		}
	}

	public char getBidColor() {
		return bidColor;
	}
	public double getBidPrice() {
		return bidPrice;
	}
	public long getBidVolume() {
		return bidVolume;
	}
	public double getLastSale() {
		return lastSale;
	}
	public char getLastSaleChg() {
		return lastSaleChg;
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
	public char getOfferColor() {
		return offerColor;
	}
	public double getOfferPrice() {
		return offerPrice;
	}
	public long getOfferVolume() {
		return offerVolume;
	}
	public long getSecurNo() {
		return securNo;
	}

	public void setBidColor(char newBidColor) {
		bidColor = newBidColor;
	}
	public void setBidPrice(double newBidPrice) {
		bidPrice = newBidPrice;
	}
	public void setBidVolume(long newBidVolume) {
		bidVolume = newBidVolume;
	}
	public void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}
	public void setLastSaleChg(char newLastSaleChg) {
		lastSaleChg = newLastSaleChg;
	}
	public void setOfferColor(char newOfferColor) {
		offerColor = newOfferColor;
	}
	public void setOfferPrice(double newOfferPrice) {
		offerPrice = newOfferPrice;
	}
	public void setOfferVolume(long newOfferVolume) {
		offerVolume = newOfferVolume;
	}
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Only a SecurityData for the same security number is updated; anything else returns false
		// untouched.
		if (!(toObjectData instanceof SecurityData))
			return false;
		SecurityData sd = (SecurityData)toObjectData;
		
		if (sd.getSecNumber() != getSecurNo())
			return false;
		
		sd.setLastSale(getLastSale());
		sd.setLastSaleChange(getLastSaleChg());
		
		// Only level 0 of the target's top prices changes; the deeper levels keep their earlier
		// values.
		TopPrice tp = sd.getTopPrice(0);
		tp.setBidPrice(getBidPrice());
		tp.setBidShares(getBidVolume());
		tp.setBidCancel(getBidColor());
		tp.setOfferPrice(getOfferPrice());
		tp.setOfferShares(getOfferVolume());
		tp.setOfferCancel(getOfferColor());
		
		// The edited level is stored back through setTopPrice so the target goes through its own
		// setter.
		sd.setTopPrice(0, tp);
		sd.setLastUpdatedMsgType(getMsgType());
		
		return true;
	}

}
