/*
 * Decodes one comma-separated security summary message into price, volume and value fields, then
 * copies them onto a SecurityData record for the same security. The string constructor does all of
 * the parsing. It scales raw numbers by per-security divisors from SecurityFunction, so the
 * security number must be read before any price. updateObjectData is the only method that pushes
 * the values out. The trailing field groups are optional, and any group that is absent keeps its
 * zero defaults.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.market.data.DBoard;
import fws.ifisd.market.data.LBoard;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class R02_3 extends MessageBase {
	private long securNo;
	private char subType = '3';
	private double lastTrade = 0;
	private double high = 0;
	private double low = 0;
	private double open1st = 0;
	private double open2nd = 0;
	private double buyVolumeM = 0;
	private double buyAvgM = 0;
	private double sellVolumeM = 0;
	private double sellAvgM = 0;
	private double avgPrice = 0;
	/**
	 * Only the main-board slot of each of these three boards is written by the constructor and
	 * read back in updateObjectData.
	 */
	private LBoard totalTrade = new LBoard();
	private LBoard totalVolume = new LBoard();
	private DBoard totalValue = new DBoard();
	private double close1st;
	private double open2 = 0;
	private double projectClose = 0;
	
	private double openNight = 0;
	/**
	 * This field has no initializer, but as a double it still starts at 0 until field 19 is parsed
	 * or setPriorN is called.
	 */
	private double priorN;
	private long openVol1st = 0;
	private long openVol2nd = 0;
	private long openVolNight = 0;
	private long totalTradeCombination = 0;
	private long preTotalTradeCombination = 0;
	
	private double projectPrice = 0;
	private long projectVol = 0;

	/**
	 * @return the priorN
	 */
	public double getPriorN() {
		return priorN;
	}

	/**
	 * @param priorN the priorN to set
	 */
	public void setPriorN(double priorN) {
		this.priorN = priorN;
	}

	/**
	 * Sets the header values. The string constructor runs this first and then overwrites appID,
	 * msgType and subType with whatever the message carries.
	 */
	public R02_3() {
		setAppID(3);
		setMsgType("R02");
		setSubType('3');
	}

	public R02_3(String msg) {
		this();
		// fields[0] packs three values: a one-digit appID, a three-character message type, then
		// the security number. For example, a head of 3R02123 gives appID 3, type R02 and security
		// 123.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			securNo = StringUtils.strToLong(fields[0].substring(4));
			subType = fields[1].charAt(0);
			// Both divisors depend on securNo, which is why it is parsed first. Prices, high, low,
			// opens, closes and total value use div. The three average prices use divAvg. Trade
			// count, share volume and the buy/sell volumes are taken unscaled. For example, if div
			// is 100, a raw 1250 in field 2 becomes 12.5.
			double div = SecurityFunction.getDecInPriceValue(securNo);
			double divAvg = SecurityFunction.getAvgDecInPriceValue(securNo);
			lastTrade = StringUtils.strToDouble(fields[2]) / div;
			high = StringUtils.strToDouble(fields[3]) / div;
			low = StringUtils.strToDouble(fields[4]) / div;
			totalTrade.setMainBoard(StringUtils.strToLong(fields[5]));
			totalVolume.setMainBoard(StringUtils.strToLong(fields[6]));
			totalValue.setMainBoard(StringUtils.strToDouble(fields[7]) / div);
			open1st = StringUtils.strToDouble(fields[8]) / div;
			open2nd = StringUtils.strToDouble(fields[9]) / div;
			// On the wire, sell volume and sell average come before buy volume and buy average.
			sellVolumeM = StringUtils.strToDouble(fields[10]);
			sellAvgM = StringUtils.strToDouble(fields[11]) / divAvg;
			buyVolumeM = StringUtils.strToDouble(fields[12]);
			buyAvgM = StringUtils.strToDouble(fields[13]) / divAvg;
			avgPrice = StringUtils.strToDouble(fields[14]) / divAvg;
			close1st = StringUtils.strToDouble(fields[15]) / div;
			open2 = StringUtils.strToDouble(fields[16]) / div;
			projectClose = StringUtils.strToDouble(fields[17]) / div;
			// Optional groups are detected by field count alone, and field 22 is not read. If a
			// group is only partly present, the first index past the end throws. The catch below
			// then leaves earlier values set and the rest at their defaults.
			if (fields.length > 18) {
				openNight = StringUtils.strToDouble(fields[18]) / div;
				priorN = StringUtils.strToDouble(fields[19]) / div;
				openVol1st = StringUtils.strToLong(fields[20]);
				openVol2nd = StringUtils.strToLong(fields[21]);
				openVolNight = StringUtils.strToLong(fields[23]);
			}
			if (fields.length > 24) {
				totalTradeCombination = StringUtils.strToLong(fields[24]);
				preTotalTradeCombination = StringUtils.strToLong(fields[25]);
			}
			if (fields.length > 26) {
				// The projected price is scaled like the other prices, while the projected volume
				// is taken as is.
				projectPrice = StringUtils.strToDouble(fields[26]) / div;
				projectVol = StringUtils.strToLong(fields[27]);
			}
		} catch (Exception e) {
			// Any parse error is logged together with the raw message and is not rethrown, so the
			// object is still built from whatever was assigned before the failure.
			IFisdSystem.println("Exception in R02_3(msg) = " + msg);
			IFisdSystem.println(e);
		}
	}

	public double getAvgPrice() {
		return avgPrice;
	}

	public double getBuyAvgM() {
		return buyAvgM;
	}

	public double getBuyVolumeM() {
		return buyVolumeM;
	}

	public double getClose1st() {
		return close1st;
	}

	public double getHigh() {
		return high;
	}

	public double getLastTrade() {
		return lastTrade;
	}

	public double getLow() {
		return low;
	}

	public byte[] getMsg() {
		// Returns null, as do getMsgData, getObjectDatas and updateBroadCast, so this message
		// builds no outbound form.
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public double getOpen1st() {
		return open1st;
	}

	public double getOpen2() {
		return open2;
	}

	public double getOpen2nd() {
		return open2nd;
	}

	public double getProjectClose() {
		return projectClose;
	}

	public long getSecurNo() {
		return securNo;
	}

	public double getSellAvgM() {
		return sellAvgM;
	}

	public double getSellVolumeM() {
		return sellVolumeM;
	}

	public char getSubType() {
		return subType;
	}

	public LBoard getTotalTrade() {
		// Returns the held board object itself rather than a new one, so changes the caller makes
		// show up in this message.
		return totalTrade;
	}

	public DBoard getTotalValue() {
		return totalValue;
	}

	public LBoard getTotalVolume() {
		return totalVolume;
	}

	public void setAvgPrice(double newAvgPrice) {
		avgPrice = newAvgPrice;
	}

	public void setBuyAvgM(double newBuyAvgM) {
		buyAvgM = newBuyAvgM;
	}

	public void setBuyVolumeM(double newBuyVolumeM) {
		buyVolumeM = newBuyVolumeM;
	}

	public void setClose1st(double newClose1st) {
		close1st = newClose1st;
	}

	public void setHigh(double newHigh) {
		high = newHigh;
	}

	public void setLastTrade(double newLastTrade) {
		lastTrade = newLastTrade;
	}

	public void setLow(double newLow) {
		low = newLow;
	}

	public void setOpen1st(double newOpen1st) {
		open1st = newOpen1st;
	}

	public void setOpen2(double newOpen2) {
		open2 = newOpen2;
	}

	public void setOpen2nd(double newOpen2nd) {
		open2nd = newOpen2nd;
	}

	public void setProjectClose(double newProjectClose) {
		projectClose = newProjectClose;
	}

	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}

	public void setSellAvgM(double newSellAvgM) {
		sellAvgM = newSellAvgM;
	}

	public void setSellVolumeM(double newSellVolumeM) {
		sellVolumeM = newSellVolumeM;
	}

	public void setSubType(char newSubType) {
		subType = newSubType;
	}

	public void setTotalTrade(LBoard newTotalTrade) {
		totalTrade = newTotalTrade;
	}

	public void setTotalValue(DBoard newTotalValue) {
		totalValue = newTotalValue;
	}

	public void setTotalVolume(LBoard newTotalVolume) {
		totalVolume = newTotalVolume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(fws.ifisd.base.ObjectDataBase toObjectData) {

		// Returns false and changes nothing unless the target is a SecurityData whose security
		// number equals this message's.
		if (!(toObjectData instanceof SecurityData))
			return false;

		SecurityData sd = (SecurityData) toObjectData;
		if (sd.getSecNumber() != getSecurNo())
			return false;

		sd.setHigh(getHigh());
		sd.setLow(getLow());
		sd.setOpen1st(getOpen1st());
		// The target's second open is filled from open2 (field 16), not from open2nd (field 9).
		sd.setOpen2nd(getOpen2());
		sd.setProjClose(getProjectClose());
		sd.setClose1st(getClose1st());
		sd.setLastSale(getLastTrade());
		// Only the main-board slot of the target's totals is replaced. The target's other slots
		// keep their earlier values.
		sd.getTotalTrades().setMainBoard(getTotalTrade().getMainBoard());
		sd.getTotalShares().setMainBoard(getTotalVolume().getMainBoard());
		sd.getTotalValue().setMainBoard(getTotalValue().getMainBoard());

		sd.setMainAvgPrice(getAvgPrice());
		// if not connect open volume, cal more fields
		if (!IFisScreenParameter.getSelf().isUseOpenVolume()) {
			sd.setSETAvgPrice(getAvgPrice());
			sd.setBuyAvgPrice(getBuyAvgM());
			sd.setSellAvgPrice(getSellAvgM());
			sd.setBuyShares(getBuyVolumeM());
			sd.setSellShares(getSellVolumeM());
			// Each side's value is computed from that side's volume and its average price. The two
			// percentages split the combined buy plus sell volume between the sides.
			sd.setBuyValue(MathUtils.multiply(getBuyVolumeM(), getBuyAvgM()));
			sd.setSellValue(MathUtils.multiply(getSellVolumeM(), getSellAvgM()));
			double total = MathUtils.add(getBuyVolumeM(), getSellVolumeM());
			sd.setPercentBuy(MathUtils.percentage(getBuyVolumeM(), total));
			sd.setPercentSell(MathUtils.percentage(getSellVolumeM(), total));
		}
		
		// These are written on every call. A short message that lacked the optional groups
		// therefore sets them to zero on the target.
		sd.setOpenNight(getOpenNight());
		sd.setPriorNight(getPriorN());
		sd.setOpenVol1st(getOpenVol1st());
		sd.setOpenVol2nd(getOpenVol2nd());
		sd.setOpenVolNight(getOpenVolNight());
		sd.setTotalTradeCombination(getTotalTradeCombination());
		sd.setPreTotalTradeCombination(getPreTotalTradeCombination());
		// The projected price is stored through the target's project-open setter.
		sd.setProjectOpen(getProjectPrice());
		sd.setProjectVol(getProjectVol());

		return true;
	}

	public void setOpenNight(double openNight) {
		this.openNight = openNight;
	}

	public double getOpenNight() {
		return openNight;
	}

	/**
	 * @return openVol1st
	 **/
	public long getOpenVol1st() {
		return openVol1st;
	}

	/**
	 * @param openVol1st
	 *            set openVol1st
	 **/
	public void setOpenVol1st(long openVol1st) {
		this.openVol1st = openVol1st;
	}

	/**
	 * @return openVol2nd
	 **/
	public long getOpenVol2nd() {
		return openVol2nd;
	}

	/**
	 * @param openVol2nd
	 *            set openVol2nd
	 **/
	public void setOpenVol2nd(long openVol2nd) {
		this.openVol2nd = openVol2nd;
	}

	/**
	 * @return openVolNight
	 **/
	public long getOpenVolNight() {
		return openVolNight;
	}

	/**
	 * @param openVolNight
	 *            set openVolNight
	 **/
	public void setOpenVolNight(long openVolNight) {
		this.openVolNight = openVolNight;
	}

	/**
	 * @return totalTradeCombination
	 **/
	public long getTotalTradeCombination() {
		return totalTradeCombination;
	}

	/**
	 * @param totalTradeCombination
	 *            set totalTradeCombination
	 **/
	public void setTotalTradeCombination(long totalTradeCombination) {
		this.totalTradeCombination = totalTradeCombination;
	}

	/**
	 * @return preTotalTradeCombination
	 **/
	public long getPreTotalTradeCombination() {
		return preTotalTradeCombination;
	}

	/**
	 * @param preTotalTradeCombination
	 *            set preTotalTradeCombination
	 **/
	public void setPreTotalTradeCombination(long preTotalTradeCombination) {
		this.preTotalTradeCombination = preTotalTradeCombination;
	}

	/**
	 * @return projectPrice
	 **/
	public double getProjectPrice() {
		return projectPrice;
	}

	/**
	 * @param projectPrice
	 *            set projectPrice
	 **/
	public void setProjectPrice(double projectPrice) {
		this.projectPrice = projectPrice;
	}

	/**
	 * @return projectVol
	 **/
	public long getProjectVol() {
		return projectVol;
	}

	/**
	 * @param projectVol
	 *            set projectVol
	 **/
	public void setProjectVol(long projectVol) {
		this.projectVol = projectVol;
	}
}
