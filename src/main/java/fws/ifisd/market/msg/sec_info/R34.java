/*
 * Parses a list of security numbers with their index counters and replaces the security list of a
 * SecListAll with it. The constructor reads the count from field 0 and then two fields per entry.
 * updateObjectData checks nothing beyond the target's type.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SecListAll;
import fws.ifisd.market.data.SecListData;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class R34 extends MessageBase {
    public R34() {
		setAppID(3);
		setMsgType("R34");
    	setMsgFlow(0);
    }
    public R34(String msg) {
    	this();
    	String[] fields = FieldsList.list(msg,",".charAt(0));
    	try {
			appID = fields[0].charAt(0) - 0x30;
			msgType = fields[0].substring(1, 4);
			// The count follows the application digit and the three-letter message type in field
			// 0.
			count = StringUtils.strToInt(fields[0].substring(4));
			
			int pos = 1;
			// Two fields per entry: with 7 fields, at most (7 - 1) / 2 = 3 entries fit.
			if (count > (fields.length - pos) / 2) {
				count = 0;
				throw new IllegalArgumentException("R34 entry count exceeds message length");
			}
			secListData = new SecListData[count];
			for (int i = 0; i < count; i++) {
				secListData[i] = new SecListData();
				secListData[i].setSec_no(StringUtils.strToInt(fields[pos++]));
				secListData[i].setIndexCounter(StringUtils.strToInt(fields[pos++]));
			}
			
		} catch (Exception e) {
			// Errors other than the length check keep the parsed count, and the list may be null
			// or only partly filled.
			IFisdSystem.println("Exception at R34");
			IFisdSystem.println(e);
		}
    	
    }
    public int getCount() {
		return count;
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
	public SecListData[] getSecListData() {
		return secListData;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setSecListData(SecListData[] newSecListData) {
		secListData = newSecListData;
	}
	private int count = 0;
	private SecListData[] secListData;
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
		if (!(toObjectData instanceof SecListAll)) return false;
		SecListAll secAll = (SecListAll) toObjectData;
		secAll.setCount(getCount());
		// Count and list are both overwritten, so a message with zero entries replaces the
		// target's list with an empty array.
		secAll.setSecListData(getSecListData());
		secAll.setLastUpdatedMsgType(getMsgType());
		return true;
	}

}
