/*
 * Builds the AV9 request as the bytes of one line: the app id character, the message type, an
 * interval-time field only for request type 'F', then the viewer id and the account id. Both ids
 * go through KnFormat.toString with length 10.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class AV9 extends OrderMessageBase {
	private String viewerID = "";
	private String accID = "";

/**
 * This is the only constructor, so no requester screen is set here.
 */
public AV9() {
	super();
	setAppID(31);
	setMsgType("AV9");
	setMsgFlow(1);
}

/**
 * Always false; getMsgData below also returns null rather than a reply object.
 */
public boolean equals(fws.ifisd.base.MessageBase msg)
{			
	return false;
}

public java.lang.String getAccID() {
	return accID;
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
	
	if (getRequestType()=='F')
	{
		//append interval time
		msg.append(getIntervalTime());
		msg.append(",");	
	}	
	
	msg.append(KnFormat.toString(getViewerID(),10));
	msg.append(",");	
	msg.append(KnFormat.toString(getAccID(),10));
	
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {
		
	return null;
	
}


public ObjectDataBase[] getObjectDatas() {
	return null;
}

public java.lang.String getViewerID() {
	return viewerID;
}

public void setAccID(java.lang.String newAccID) {
	accID = newAccID;
}

public void setViewerID(java.lang.String newViewerID) {
	viewerID = newViewerID;
}

public Object[] updateBroadCast() 
{
	return null;
}

public boolean updateObjectData(ObjectDataBase toObjectData) { 
	return false;
}
}
