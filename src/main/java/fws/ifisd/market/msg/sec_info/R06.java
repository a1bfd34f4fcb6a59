/*
 * Decodes one page of a ranked securities list into TopGainLoss records and passes that page to
 * the TopGainLossAll holder with the same page number. The string constructor first validates the
 * declared record count against the fields actually present. It then reads ten-field records,
 * dividing prices by each security's own price and average divisors.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.TopGainLoss;
import fws.ifisd.market.data.TopGainLossAll;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class R06 extends MessageBase {
	private int pageNumber = 0;
	private int lastPage = 0;
	private int count = 0;
	private TopGainLoss topGainLoss[];
	private String instClassID;

	public R06() {
		super();
		setAppID(3);
		setMsgType("R06");
		setMsgFlow(0);
	}

	public R06(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			// The digits after the type in fields[0] are the page number here.
			pageNumber = StringUtils.strToInt(fields[0].substring(4));
			lastPage = StringUtils.strToInt(fields[1]);
			instClassID = fields[2].trim();
			count = StringUtils.strToInt(fields[3]);
			// Records start at field 4 and take ten fields each. A message of 34 fields allows (34
			// - 4) / 10 = 3 records, so a count of 4 or a negative count is rejected.
			if (count < 0 || count > (fields.length - 4) / 10) {
				// The throw lands in the catch below. count keeps the rejected value and
				// topGainLoss remains null.
				throw new IllegalArgumentException("Invalid count: " + count);
			}
			topGainLoss = new TopGainLoss[count];

			int pos = 4;
			long sec_no = 0;
			double dec = 0, decAvg = 0;
			// For each record, the divisors are looked up from the security number just read.
			// Volume is unscaled, the seven price and value fields use dec, and the last field
			// uses decAvg.
			for (int i = 0; i < count; i++) {
				topGainLoss[i] = new TopGainLoss();
				sec_no = StringUtils.strToLong(fields[pos++]);
				topGainLoss[i].setSecNumber(sec_no);
				dec = SecurityFunction.getDecInPriceValue(sec_no);
				decAvg = SecurityFunction.getAvgDecInPriceValue(sec_no);

				topGainLoss[i].setTotalVolume(StringUtils.strToLong(fields[pos++]));
				topGainLoss[i].setTotalValue(StringUtils.strToDouble(fields[pos++]) / dec);
				topGainLoss[i].setHighPrice(StringUtils.strToDouble(fields[pos++]) / dec);
				topGainLoss[i].setLowPrice(StringUtils.strToDouble(fields[pos++]) / dec);
				topGainLoss[i].setBidPrice(StringUtils.strToDouble(fields[pos++]) / dec);
				topGainLoss[i].setOfferPrice(StringUtils.strToDouble(fields[pos++]) / dec);
				topGainLoss[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / dec);
				topGainLoss[i].setDailySettlementPrice(StringUtils.strToDouble(fields[pos++]) / dec);
				topGainLoss[i].setAverage(StringUtils.strToDouble(fields[pos++]) / decAvg);
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at R06");
			IFisdSystem.println(e);
		}
	}

	public int getCount() {
		return count;
	}

	public String getInstClassID() {
		return instClassID;
	}

	public int getLastPage() {
		return lastPage;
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

	public int getPageNumber() {
		return pageNumber;
	}

	public TopGainLoss[] getTopGainLoss() {
		return topGainLoss;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setInstClassID(String newInstClassID) {
		instClassID = newInstClassID;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setTopGainLoss(TopGainLoss[] newTopGainLoss) {
		topGainLoss = newTopGainLoss;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof TopGainLossAll))
			return false;
		TopGainLossAll topAll = (TopGainLossAll) toObjectData;
		// Returns false unless the holder is for this same page. Otherwise the page header, count
		// and array reference are all written.
		if (topAll.getPageNumber() != getPageNumber())
			return false;

		topAll.setPageNumber(getPageNumber());
		topAll.setLastPage(getLastPage());
		topAll.setCount(getCount());
		topAll.setTopGainLoss(getTopGainLoss());
		topAll.setInstClassID(getInstClassID());
		// The holder is tagged with the message type parsed from this message.
		topAll.setLastUpdatedMsgType(getMsgType());
		return true;
	}
}
