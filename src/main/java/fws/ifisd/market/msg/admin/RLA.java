/*
 * Parses an incoming RLA message into a market code and a market status character. It produces no
 * outgoing bytes, data objects or broadcasts.
 */
package fws.ifisd.market.msg.admin;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.utils.IFisdSystem;

/**
 * 
 * RLA
 *  0 1 App id
 *  1 3 Message Code "RLA"
 *  4 1 Market Code
 *  6 1 Market Status
 */
public class RLA extends MessageBase
{
	/**
	 * Public, so callers can read these directly as well as through the getters.
	 */
	public char marketStatus;
	public char marketCode;

public RLA() {
	super();
	setAppID(10);
	setMsgType("RLA");
	setMsgFlow(3);	
}
public RLA(String msg) {
	this();
	try
	{
		appID = msg.charAt(0) - 48; // Remove ascii 0 value
		msgType = msg.substring(1,4);
		// The character at position 5 is skipped. A 5- or 6-character message sets the code but
		// throws before the status, which stays the zero character.
		marketCode = msg.charAt(4);
		marketStatus = msg.charAt(6);		
	}	
	catch (Exception e)
	{
		IFisdSystem.println("Exception at RLA msg");
		IFisdSystem.println(e);
	}
}

public char getMarketCode() {
	return marketCode;
}


public char getMarketStatus() {
	return marketStatus;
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
public void setMarketCode(char newMarketCode) {
	marketCode = newMarketCode;
}


public void setMarketStatus(char newMarketStatus) {
	marketStatus = newMarketStatus;
}
public Object[] updateBroadCast()
{
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData)
{
	return false;
}
}
