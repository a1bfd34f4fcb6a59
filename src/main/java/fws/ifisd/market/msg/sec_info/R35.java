/*
 * Parses a per-security summary message that carries open interest, imbalance and tender
 * quantities. It then writes them into the summary tender of the matching SecurityData. The
 * constructor looks up the security's board lot so that tender quantities become share counts, and
 * it stores the other numbers as received. updateObjectData checks the security number, reuses the
 * existing tender when one exists and stores it back.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.SummaryTender;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

/**
 * R35 is Summary message
 * summary tender data is stored at index 0 of the security's summary tenders
 */
public class R35 extends MessageBase {
    
	public R35() {
		setAppID(3);
		setMsgType("R35");
    	setMsgFlow(0);
	}
	
	public R35(String msg) {
		this();
		String[] fields = FieldsList.list(msg,",".charAt(0));
		Securities sc = null;
		try {
			appID = fields[0].charAt(0) - 0x30;
			msgType = fields[0].substring(1, 4);
			setSecNumber(StringUtils.strToLong(fields[0].substring(4)));
			sc = SecuritiesTable.getSecByNumber(getSecNumber());
			// A security missing from SecuritiesTable gets a board lot of 1, which leaves the
			// tender quantities unscaled.
			int boardLot = 1;
			if (sc != null) boardLot = sc.getBoardLot();
			setOpenInterest(StringUtils.strToLong(fields[1]));
			// A null or empty side field becomes a space, and 'B' is stored as 'L', so later code
			// sees only 'L' for that side.
			setImbalanceSide(fields[2] != null && fields[2].length() > 0 ?
					fields[2].charAt(0) : ' ');
			if (getImbalanceSide() == 'B') {
				setImbalanceSide('L');
			}
			setImbalanceQty(StringUtils.strToLong(fields[3]));
			// Tender fields arrive in lots: 5 lots with a board lot of 100 give 500.
			setLongTenderQty(StringUtils.strToLong(fields[4]) * boardLot);
			setShortTenderQty(StringUtils.strToLong(fields[5]) * boardLot);
			setFinMatch(StringUtils.strToLong(fields[6]));
			setmQty(StringUtils.strToLong(fields[7]));
		} catch (Exception e) {
			// On error, the fields not yet parsed keep their defaults of 0 or the null character,
			// and updateObjectData still writes them because no failure flag is kept.
			IFisdSystem.println("Exception at R35");
			IFisdSystem.println(e);
		}
	}
	public byte[] getMsg() { return null; }
	public MessageBase getMsgData() {return null;}
	public ObjectDataBase[] getObjectDatas() { return null; }
	public void setSecNumber(long secNumber) {
		this.secNumber = secNumber;
	}
	public void setOpenInterest(long openInterest) {
		this.openInterest = openInterest;
	}
	public void setImbalanceSide(char imbalanceSide) {
		this.imbalanceSide = imbalanceSide;
	}
	public void setImbalanceQty(long imbalanceQty) {
		this.imbalanceQty = imbalanceQty;
	}
	public void setLongTenderQty(long longTenderQty) {
		this.longTenderQty = longTenderQty;
	}
	public void setShortTenderQty(long shortTenderQty) {
		this.shortTenderQty = shortTenderQty;
	}
	public void setFinMatch(long finMatch) {
		this.finMatch = finMatch;
	}
	public void setmQty(long mQty) {
		this.mQty = mQty;
	}
	public long getSecNumber() {
		return this.secNumber;
	}
	public long getOpenInterest() {
		return this.openInterest;
	}
	public char getImbalanceSide() {
		return this.imbalanceSide;
	}
	public long getImbalanceQty() {
		return this.imbalanceQty;
	}
	public long getLongTenderQty() {
		return this.longTenderQty;
	}
	public long getShortTenderQty() {
		return this.shortTenderQty;
	}
	public long getFinMatch() {
		return this.finMatch;
	}
	public long getmQty() {
		return this.mQty;
	}
	/**
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}
	/**
	 * @see fws.ifisd.base.MessageBase#updateObjectData(fws.ifisd.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof SecurityData)) return false;
		SecurityData sd = (SecurityData)toObjectData;
		// A summary for a different security is ignored.
		if (sd.getSecNumber() != getSecNumber()) return false;
		SummaryTender st = sd.getSummaryTender()[0];
		// A missing tender is created here, so the first summary for a security builds it and
		// later summaries update it in place.
		if (st == null) st = new SummaryTender();
		st.setOpenInterest(getOpenInterest());
		st.setImbalanceSide(getImbalanceSide());
		st.setImbalanceQty(getImbalanceQty());
		st.setLongTenderQty(getLongTenderQty());
		st.setShortTenderQty(getShortTenderQty());
		st.setFinMatch(getFinMatch());
		st.setmQty(getmQty());
		// Storing the tender back is what attaches a newly created one; an existing tender is
		// simply written to the same slot again.
		sd.setSummaryTender(0, st);
		sd.setLastUpdatedMsgType(getMsgType());
		return true;
	}
	
	private long secNumber;
	private long openInterest;
	private char imbalanceSide;
	private long imbalanceQty;
	private long longTenderQty;
	private long shortTenderQty;
	private long finMatch;
	private long mQty;
}
