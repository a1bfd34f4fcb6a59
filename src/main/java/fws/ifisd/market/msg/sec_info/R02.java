/*
 * Dispatches an R02 broadcast by its subtype to a specific message class and forwards updates to
 * it. The constructor reads the header and the numeric subtype from the second field, then builds
 * R02_1, R02_2, R02_3 or R02_8 from the whole original string, which that class parses again
 * itself. updateObjectData delegates to the built message and, only on success, stamps R02 and the
 * subtype on the target.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

/**
 * R02 message, parsed by its SubType into R02_1, R02_2, R02_3 or R02_8<br>
 * Broadcast from iFIS to Display Server<br>
 */
public class R02 extends MessageBase {

	/**
	 * Message := Header(1)||"R02"
	 */
    // Direction: iFIS-RX
    // MsgFlow: 0-Broadcast

	private int subType = 0;
	/**
	 * Stays null for an unknown subtype or a parse exception, which makes updateObjectData return
	 * false.
	 */
	private MessageBase msgB = null;

	public R02() {
		super();
		setAppID(3);
		setMsgType("R02");
		setMsgFlow(0);
	}
	
	public R02(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ',', 2);
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			subType = StringUtils.strToInt(fields[1]);
			
			switch (subType) {
			case 1 : msgB = new R02_1(msg);break;
			case 2 : msgB = new R02_2(msg);break;
			case 3 : msgB = new R02_3(msg);break;
			case 8 : msgB = new R02_8(msg);break;
			// Unknown subtypes are only logged; no message is built.
			default : IFisdSystem.println("Invalid R02's SubType");
			}
		}
		catch(Exception e) {
			IFisdSystem.println("Exception at R02");
			IFisdSystem.println(e);
		}
	}
	

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getSubType() {
		return subType;
	}

	public void setSubType(int newSubType) {
		subType = newSubType;
	}


	@Override
	public Object[] updateBroadCast() {
		return null;
	}


	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (msgB == null)
			return false;
		
		// The type and subtype stamps are written only when the delegate reports that it updated
		// the target.
		if (msgB.updateObjectData(toObjectData)) {
			toObjectData.setLastUpdatedMsgType(getMsgType());
			toObjectData.setLastUpdatedMsgSubType(getSubType());			
			return true;
		}
		else {
			return false;
		}
	}
	
	
}
