/*
 * Builds the AVk request as the bytes of one line: the app id character and message type, then
 * account id, trader id and underlying index, separated by commas. It has no interval-time field.
 * getMsgData returns an RVk holding the account id, but equals never matches, not even that RVk.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class AVk extends OrderMessageBase {
	private String AccID;
	private String TraderID;
	private long underlyingIndex;

public AVk() {	
	super();	
	
	setAppID(31);
	setMsgType("AVk");
	setMsgFlow(1);
}

public AVk(BaseScreen screen) {
	this();	
	setRequester(screen);
}

/**
 * Passes the text to the parent only, so the app id and message type are not set on this path.
 */
public AVk(String msg) {
	super(msg);
}

public boolean equals(fws.ifisd.base.MessageBase msg)
{
	return false;
}

public String getAccID() {
	return AccID;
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
	
	msg.append(KnFormat.toString(getAccID(),10));
	msg.append(",");	
	// Appended without formatting, and StringBuffer writes a null trader id as the text "null".
	msg.append(getTraderID());
	msg.append(",");	
	// The long is written in plain decimal, so 12 becomes "12".
	msg.append(getUnderlyingIndex());
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {
	
	RVk rvk = new RVk();
	rvk.setAccID(getAccID());
	
	return rvk;	
	
}


public ObjectDataBase[] getObjectDatas() {
	return null;
}

public java.lang.String getTraderID() {
	return TraderID;
}

public long getUnderlyingIndex() {
	return underlyingIndex;
}

public void setAccID(String newAccID) {
	AccID = newAccID;
}

public void setTraderID(java.lang.String newTraderID) {
	TraderID = newTraderID;
}

public void setUnderlyingIndex(long newUnderlyingIndex) {
	underlyingIndex = newUnderlyingIndex;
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
