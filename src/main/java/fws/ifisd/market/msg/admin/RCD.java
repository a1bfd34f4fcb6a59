/*
 * Handles the RCD message, whose only content is the app ID and type, by switching on the
 * countdown flag of the shared market status and instrument class objects.
 */
package fws.ifisd.market.msg.admin;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.utils.IFisdSystem;

/**
 * 
 * RCD: turns on the countdown flag of market status and instrument class
 */
public class RCD extends MessageBase
{
public RCD() 
{
	super();
	setAppID(10);
	setMsgType("RCD");
	setMsgFlow(3);	
}
public RCD(String msg) {
	this();
	try
	{
	 	 appID = msg.charAt(0) - 48; // Remove ascii 0 value
		 msgType = msg.substring(1,4);	 
	}	
	catch (Exception e)
	{
		IFisdSystem.println("Exception at RCD msg");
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
public ObjectDataBase[] getObjectDatas()
{
	return null;
}
public Object[] updateBroadCast() 
{
	// Update Market status broadcaster
	MarketStatus ms = null;
	InstrumentClass icls = null;
	// Slot 0 holds the market status and slot 1 the instrument class. Each is created and
	// registered with MsgManager if it does not exist yet, so the flag always lands on the shared
	// instance.
	Object[] updatedBcstList = new Object[2];
	
	ms = MsgManager.getInstance().getMktStatus();
	if ( ms==null )
	{
		ms = new MarketStatus();
		MsgManager.getInstance().addToBcstList(ms);
	}	
	// The flag is only set to true here; this message never clears it.
	ms.setCountdownFlag(true);			
	updatedBcstList[0] = ms;
	
	icls = MsgManager.getInstance().getInstrumentClass();
	if ( icls==null )
	{
		icls = new InstrumentClass();
		MsgManager.getInstance().addToBcstList(icls);
	}	
	icls.setCountdownFlag(true);			
	updatedBcstList[1] = icls;
	
	return updatedBcstList;	
}
public boolean updateObjectData(ObjectDataBase toObjectData)
{
	return false;
}
}
