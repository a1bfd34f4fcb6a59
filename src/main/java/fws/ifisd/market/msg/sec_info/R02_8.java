/*
 * Decodes a message carrying one security's daily settlement price and an optional close date. It
 * applies them both to the matching SecurityData and to the Securities entry looked up in
 * SecuritiesTable. The string constructor parses, and updateObjectData writes only when that
 * security is known and the price is positive.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class R02_8 extends MessageBase {
	private long sec_no = 0;
	private char subType = '\b';
	private double dailySettlementPrice;
	private double openNight;
	private String closeDate;

	/**
	 * Unlike the other message classes here, this constructor sets no appID or message type; the
	 * string constructor fills both from the message.
	 */
	public R02_8() {
		super();
	}

	public R02_8(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			sec_no = StringUtils.strToLong(fields[0].substring(4));
			subType = fields[1].charAt(0);

			// The price is scaled by this security's price divisor, so sec_no has to be parsed
			// first.
			dailySettlementPrice = StringUtils.strToDouble(fields[2].trim()) / SecurityFunction.getDecInPriceValue(sec_no);
			// closeDate stays null when the message has only three fields.
			if (fields.length > 3) {				
				closeDate = fields[3].trim();	
			}			
		} catch (Exception e) {
			// Errors are logged and swallowed, and any field not yet reached keeps its default.
			IFisdSystem.println("Exception in R02_8");
			IFisdSystem.println(e);
		}
	}

	public double getDailySettlementPrice() {
		return dailySettlementPrice;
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

	public long getSec_no() {
		return sec_no;
	}

	public char getSubType() {
		return subType;
	}

	public void setDailySettlementPrice(double newDailySettlementPrice) {
		dailySettlementPrice = newDailySettlementPrice;
	}

	public void setSec_no(long newSec_no) {
		sec_no = newSec_no;
	}

	public void setSubType(char newSubType) {
		subType = newSubType;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(fws.ifisd.base.ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof SecurityData))
			return false;

		SecurityData sd = (SecurityData) toObjectData;
		if (sd.getSecNumber() != getSec_no())
			return false;

		Securities sec = SecuritiesTable.getSecByNumber(getSec_no());
		// A zero or negative price, or a security missing from the table, skips every write but
		// still returns true. The close date goes only to Securities and may be null.
		if (sec != null && getDailySettlementPrice() > 0) {
			sec.setDailySettlementPrice(getDailySettlementPrice());
			sd.setDailySettlementPrice(getDailySettlementPrice());
			sec.setCloseDate(getCloseDate());
		}

		return true;
	}

	public void setOpenNight(double openNight) {
		this.openNight = openNight;
	}

	public double getOpenNight() {
		return openNight;
	}


	public String getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(String closeDate) {
		this.closeDate = closeDate;
	}
	
}
