/*
 * Builds two fixed AVd messages with no fields to set. getMsg sends the app id character, the
 * message type and "0". getCancelMsg sends the same but replaces the first letter of the type with
 * 'C'. equals never matches, and getMsgData returns an RVd with nothing set on it.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class AVd extends OrderMessageBase {

public AVd() {	
	super();
	setAppID(31);
	setMsgType("AVd");
	setMsgFlow(1);
}

public AVd(BaseScreen screen) {
	this();	
	setRequester(screen);
}

public boolean equals(fws.ifisd.base.MessageBase msg)
{
	return false;
}

public byte[] getCancelMsg()
{
	StringBuffer msg = new StringBuffer();	
	
	//เพิ่ม AppIDcode , MsgType  
	msg.append((char)getAsciiAppID());
	// substring(1) drops only the first letter, so the type "AVd" becomes "CVd" and the rest of
	// the name is kept.
	msg.append("C"+getMsgType().substring(1)); // AVd => CVd
	
	
	msg.append("0");
	
	return msg.toString().getBytes();
}
/**
 * Return the original message-string.
 * @return byte[]
 */
public byte[] getMsg()
{
	StringBuffer msg = new StringBuffer();	
	
	//เพิ่ม AppIDcode , MsgType  
	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());	
	
	msg.append("0");
	
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {

	RVd obj = new RVd();
	
	return obj;	
	
}


public ObjectDataBase[] getObjectDatas()
{
	return null;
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
