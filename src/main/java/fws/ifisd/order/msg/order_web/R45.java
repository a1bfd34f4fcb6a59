/*
 * Parses an inbound scrolling-text message into ScrollData tagged with source type 2, then pushes
 * that data into the shared ScrollMessages held by MsgManager when the broadcast is updated.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.ScrollData;
import fws.ifisd.market.data.ScrollMessages;
import fws.ifisd.utils.IFisdSystem;

/**
 * Broadcast of scrolling text.
 */
public class R45 extends MessageBase {
	public ScrollData scrollData = new ScrollData();
	
	public R45() {
		setAppID(31);
		setMsgType("R45");
		setMsgFlow(3);
	}
	
	public R45(String msg) {
		this();
		
		try {
			this.appID = msg.charAt(0) - '0';
			this.msgType = msg.substring(1, 4);
			// Characters 4 to 7 become hh:mm, so "0930" gives "09:30".
			this.scrollData.setTime(msg.substring(4, 6) + ':' + msg.substring(6, 8));

			String tmp = msg.substring(8);
			int startPos = tmp.startsWith(" ") ? 1 : 0;
			// For tmp " hi\n", startPos is 1 and endPos 1+3=4, clamped to 3, so substring(1,4)
			// then trim gives "hi".
			int endPos = startPos + (tmp.endsWith("\n") ? tmp.length() - 1 : tmp.length());
			endPos = endPos >= tmp.length() ? tmp.length() - 1 : endPos;			
			this.scrollData.setText(tmp.substring(startPos, endPos + 1).trim());
			this.scrollData.setSourceType(2);
		} catch (Exception e) {
			// A message too short for these substrings is only logged; fields set before the
			// failure keep their values.
			IFisdSystem.println("Exception at R45");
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
	
	public ScrollData getScrollData() {
		return scrollData;
	}
	
	public void setScrollData(ScrollData newScrollData) {
		this.scrollData = newScrollData;
	}
	
	public Object[] updateBroadCast() {
		ScrollMessages sm = null;
		Object[] updatedBcstList = new Object[1];
		sm = MsgManager.getInstance().getScrollMessages();
		// The shared ScrollMessages is created and registered only on first use; later broadcasts
		// reuse it.
		if (sm == null) {
			sm = new ScrollMessages();
			MsgManager.getInstance().addToBcstList(sm);
		}
		
		sm.setScrollData(getScrollData());
		updatedBcstList[0] = sm;
		return updatedBcstList;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
