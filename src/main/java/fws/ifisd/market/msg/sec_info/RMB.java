/*
 * Parses one page of an RMB most-active-stocks list into MostStocksActive records and copies it
 * onto a MostStocksActiveAll with the same page number. Records are eight fields each: security
 * number, trade count, volume, value, high, low, last sale and average price. The String
 * constructor parses once, and updateObjectData later hands the result on. If parsing fails early,
 * the header values and records stay at their defaults and the failure is logged.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MostStocksActive;
import fws.ifisd.market.data.MostStocksActiveAll;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class RMB extends MessageBase {
	private int pageNumber = 1;
	private int lastPage = 1;
	private int count = 0;
	private MostStocksActive[] mostStocksActive;
	private String instClassID;

	public RMB() {
		super();
		setAppID(3);
		setMsgType("RMB");
		setMsgFlow(0);
	}

	public RMB(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// Subtracting 48, the code of '0', turns the leading digit into the app ID.
			this.appID = (fields[0].charAt(0) - 48);
			this.msgType = fields[0].substring(1, 4);

			// The page number follows the three type characters in the first field.
			this.pageNumber = StringUtils.strToInt(fields[0].substring(4));
			this.lastPage = StringUtils.strToInt(fields[1]);
			this.instClassID = fields[2].trim();

			this.count = StringUtils.strToInt(fields[3]);
			// Rejects a negative count or one larger than the fields after the header. A record
			// cut short still raises an index error, which the catch logs.
			if (this.count < 0 || this.count > fields.length - 4) {
				throw new IllegalArgumentException("Invalid record count: " + this.count);
			}
			this.mostStocksActive = new MostStocksActive[this.count];
			int pos = 4;

			double dec = 0.0D;
			double decAvg = 0.0D;
			for (int i = 0; i < this.count; i++) {
				this.mostStocksActive[i] = new MostStocksActive();
				this.mostStocksActive[i].setSecurNumber(StringUtils.strToLong(fields[(pos++)]));

				Securities sec = SecuritiesTable.getSecByNumber(this.mostStocksActive[i].getSecurNumber());
				// For an unknown security only its number is read, and its remaining seven fields
				// are skipped so that any following records stay in place.
				if (sec != null) {
					// Divisors come from the security found in the table, so each record's prices
					// use its own scale.
					dec = SecurityFunction.getDecInPriceValue(sec.getSecNumber());
					decAvg = SecurityFunction.getAvgDecInPriceValue(sec.getSecNumber());
					// Trade count and volume are whole numbers stored unscaled, while value, high,
					// low and last sale are divided by dec.
					this.mostStocksActive[i].setTotalTrades(StringUtils.strToLong(fields[(pos++)]));
					this.mostStocksActive[i].setTotalVolume(StringUtils.strToLong(fields[(pos++)]));
					this.mostStocksActive[i].setTotalValue(StringUtils.strToDouble(fields[(pos++)]) / dec);
					this.mostStocksActive[i].setHighPrice(StringUtils.strToDouble(fields[(pos++)]) / dec);
					this.mostStocksActive[i].setLowPrice(StringUtils.strToDouble(fields[(pos++)]) / dec);
					this.mostStocksActive[i].setLastSale(StringUtils.strToDouble(fields[(pos++)]) / dec);
					// Only the average price uses decAvg.
					this.mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(fields[(pos++)]) / decAvg);
				} else {
					pos += 7;
				}
			}

		} catch (Exception e) {
			IFisdSystem.println("Exception at RMB");
			IFisdSystem.println(e);
		}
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

	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Returns false unless the target is a MostStocksActiveAll already on this page. Otherwise it
	 * overwrites that object's last page, count, records and class ID, records the message type,
	 * and returns true.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof MostStocksActiveAll)) {
			return false;
		}
		MostStocksActiveAll mostAll = (MostStocksActiveAll) toObjectData;
		if (mostAll.getPageNumber() != getPageNumber()) {
			return false;
		}
		mostAll.setPageNumber(getPageNumber());
		mostAll.setLastPage(getLastPage());
		mostAll.setCount(getCount());
		mostAll.setMostStocksActive(getMostStocksActive());
		mostAll.setInstClassID(getInstClassID());
		mostAll.setLastUpdatedMsgType(getMsgType());
		return true;
	}

	public int getPageNumber() {
		return this.pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getLastPage() {
		return this.lastPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public MostStocksActive[] getMostStocksActive() {
		return this.mostStocksActive;
	}

	public void setMostStocksActive(MostStocksActive[] mostStocksActive) {
		this.mostStocksActive = mostStocksActive;
	}

	public String getInstClassID() {
		return this.instClassID;
	}

	public void setInstClassID(String instClassID) {
		this.instClassID = instClassID;
	}
}
