/*
 * Parses a most-active message into an array of entries and merges them into a matching
 * LT_MostActive table of fixed capacity. The constructor reads the header and then seven fields
 * per entry, and it sets count to 0 on any parse error. updateObjectData depends on that count. It
 * records the count on the table and rejects an empty message. It then matches the table by index
 * or by instrument class, and drops the oldest rows so that the existing rows plus the new ones
 * fit.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_MostActive;
import fws.ifisd.market.data.MostActive;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
 * Most active transactions for specific instrument class
 */
public class R28 extends MessageBase {
	
	public R28() {
		setAppID(3);
		setMsgType("R28");
    	setMsgFlow(0);
	}
	public R28(String msg) {
		this();
		boolean use_vax = false;
		// Field 0 packs a one-digit application ID, the three-letter message type and the
		// instrument class ID; fields 1 and 2 hold the index and the entry count.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - 0x30;
			msgType = fields[0].substring(1, 4);
			instClassID = fields[0].substring(4, fields[0].length());
			index = StringUtils.strToInt(fields[1]);
			count = StringUtils.strToInt(fields[2]);
			int pos = 3;
			// A count equal to the -999 marker means the real count follows in the next field, so
			// entries start one field later.
			if (count == vx_ind) {
				count = StringUtils.strToInt(fields[pos++]);
				use_vax = true;
			}
			// Each entry takes seven fields: with 17 fields and entries starting at 3, at most 14
			// / 7 = 2 entries fit.
			if (count > (fields.length - pos) / 7) {
				count = 0;
				throw new IllegalArgumentException("R28 entry count exceeds message length");
			}
			mostActive = new MostActive[count];
			double dec = 0;
			for (int i = 0; i < count; i++) {
				mostActive[i] = new MostActive();
				mostActive[i].setSecurNumber(StringUtils.strToLong(fields[pos++]));
				dec = SecurityFunction.getDecInPriceValue(mostActive[i].getSecurNumber());
				mostActive[i].setVolume(StringUtils.strToLong(fields[pos++]));
				String price = fields[pos++];
				char side = fields[pos++].charAt(0);
				mostActive[i].setSide(side);
				mostActive[i].setTime(fields[pos++]);
				String cmpPrice = fields[pos++];
				int vdec = StringUtils.strToInt(fields[pos++]);
				// The trade price is divided by the divisor for the decimal count sent with the
				// entry, while the compare price uses the divisor looked up for the security
				// number.
				double btdec = SecurityFunction.getDecInPriceValue(vdec);
									
				mostActive[i].setPrice(StringUtils.strToDouble(price)/btdec);
				mostActive[i].setComparePrice(StringUtils.strToDouble(cmpPrice)/dec);
				
			}
			
		} catch (Exception e) {
			// A negative count other than the marker also lands here, because allocating the array
			// throws.
			count = 0;
			IFisdSystem.println("Exception in R28");
			IFisdSystem.println(e);
		}
	}
	public int getCount() {
		return count;
	}
	public String getInstClassID() {
		return instClassID;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public byte[] getMsg() {
		return null;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setInstClassID(String newInstClassID) {
		instClassID = newInstClassID;
	}
	
	public MessageBase getMsgData() {
		return null;
	}
	private int count = 0;
	private MostActive[] mostActive = null;
	private int vx_ind = -999;
	private String instClassID;
	/**
	 * Zero means the target table is matched by instrument class instead of by index.
	 */
	private int index = 0;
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
		if (!(toObjectData instanceof LT_MostActive)) return false;
		LT_MostActive ltm = (LT_MostActive ) toObjectData;
		// The record count is stored before the checks, so even an empty message updates it.
		ltm.setLastUpdatedRecCount(getCount());
		if (getCount()==0) return false;
		if (index != 0){
			if (ltm.getIndex() != index) return false; 
		} else {
			if (!ltm.getInstClassID().equalsIgnoreCase(getInstClassID())) return false;
		}
		MostActive ma = null;
		int mark = ltm.getDataCount();
		int deleteLine = 0;
		// With capacity 10, 8 stored rows and 5 new ones, 3 rows are dropped: rows 3..7 move to
		// 0..4 and the new rows fill 5..9.
		deleteLine = (mark + getCount() > ltm.getCount()) ? mark + getCount() - ltm.getCount(): 0;
		if (deleteLine > 0) {
			// shift the kept entries to the front to make room for the new ones
			int j = 0;
			for (int i = deleteLine;i < mark;i++,j++ ) {
				ma = ltm.getMostActive(i);
				ltm.setMostActive(ma,j);
			}
			mark = Math.max(mark - deleteLine, 0);
		}
		// New entries are written after the kept ones.
		for (int i = Math.max(0, getCount() - ltm.getCount());i < getCount();i++, mark++ ) {
			ltm.setMostActive(mostActive[i], mark);
		}
		ltm.setLastUpdatedMsgType(getMsgType());
		return true;
	}

}
