/*
 * Parses an incoming R40 scroll line into a ScrollData holding a time and a text. It then
 * publishes that data through the shared ScrollMessages broadcaster kept by MsgManager.
 */
package fws.ifisd.market.msg.admin;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.ScrollData;
import fws.ifisd.market.data.ScrollMessages;
import fws.ifisd.utils.IFisdSystem;

/**
 * 
 * ScrollMessage (R40)
 */
public class R40 extends MessageBase 
{
	private ScrollData scrollData = new ScrollData();

public R40() {
	super();
	setAppID(10);
	setMsgType("R40");
	setMsgFlow(3);	
}
public R40(String msg)
{
    this();
    try{
	    appID = msg.charAt(0) - 48;		// Remove ascii 0 value
	    msgType = msg.substring(1,4);
	    // Characters 4-5 and 6-7 become "HH:MM", so "0930" gives "09:30".
	    scrollData.setTime(msg.substring(4,6) + ':' + msg.substring(6,8));


		String tmp = msg.substring(8);
		// Drops one leading space and a trailing newline and clamps the end to the last character.
		// " hello\n" gives start 1 and end 7, clamped to 6, so the text is "hello". A message too
		// short to slice throws, and the defaults stay.
		int startPos = tmp.startsWith(" ") ? 1 : 0;
		int endPos = startPos + (tmp.endsWith("\n") ? tmp.length() - 1 : tmp.length());
		endPos = endPos >= tmp.length() ? tmp.length()-1 : endPos;
		
		scrollData.setText(tmp.substring(startPos,endPos+1).trim());

	}
	catch (Exception e){
		IFisdSystem.println("Exception at R40 msg");
		IFisdSystem.println(e);
	}
}
public byte[] getMsg()
{
	return null;
}
public MessageBase getMsgData() {
return null;
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public ScrollData getScrollData()
{
	return scrollData;
}
public void setScrollData(ScrollData newScrollData)
{
	scrollData = newScrollData;
}
public Object[] updateBroadCast()
{
	
	// Update scroll messages broadcaster
	ScrollMessages sm = null;
	Object[] updatedBcstList = new Object[1];
	
	sm = MsgManager.getInstance().getScrollMessages();
	// The broadcaster is created and registered on first use, so later messages update the same
	// object.
	if ( sm==null )
	{
		sm = new ScrollMessages();
		MsgManager.getInstance().addToBcstList(sm);
	}	
	sm.setScrollData(getScrollData());
	updatedBcstList[0] = sm;
	return updatedBcstList;	
}
public boolean updateObjectData(ObjectDataBase toObjectData)
{
	return false;
}
}
