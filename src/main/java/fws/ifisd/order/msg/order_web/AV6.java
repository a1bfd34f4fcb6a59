/*
 * Builds the AV6 request as the bytes of one comma-separated line. The line holds the app id
 * character, the message type, an interval-time field only for request type 'F', then account id,
 * trader id, page, items per page and output type. getMsgData returns an RV6 holding the account
 * id, and equals matches an RV6 by that id alone. AV7 reuses this layout under another message
 * type.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class AV6 extends OrderMessageBase {
	private String AccID;
	private String TraderID;
	private int page = 0;
	
	public int ItemPerPage = 0;
	
	/**
	 * Defaults to 'S' and is sent as the last field, with no trailing comma.
	 */
	private char OutputType = 'S';

public AV6() {
	super();
	setAppID(31);
	setMsgType("AV6");
	setMsgFlow(1);
}

public AV6(BaseScreen screen) {
	this();	
	setRequester(screen);
}

/**
 * Passes the text to the parent only, skipping the app id and message type that the no-argument
 * constructor sets.
 */
public AV6(String msg) {
	super(msg);
}
/**
 * Return true if equal
 * @param msg fws.ifisd.base.MessageBase
 * @return boolean
 */
public boolean equals(fws.ifisd.base.MessageBase msg)
{
	if (msg!=null && (msg instanceof RV6))
		return Compare.equals(getAccID(),((RV6)msg).getAccID());	
	
	return false;
}

public String getAccID() {
	return AccID;
}

public int getItemPerPage() {
	return ItemPerPage;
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
	
	msg.append(KnFormat.toString(getAccID(),10));
	msg.append(",");	
	// Concatenating with "" turns a null trader id into the text "null" before KnFormat.toString
	// with length 4.
	msg.append(KnFormat.toString(getTraderID()+"",4));
	msg.append(",");	
	msg.append(getPage());
	msg.append(",");
	msg.append(getItemPerPage());
	msg.append(",");
	msg.append(getOutputType());
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {
	
	RV6 rv6 = new RV6();
	rv6.setAccID(getAccID());
	
	return rv6;	
	
}


public ObjectDataBase[] getObjectDatas() {
	return null;
}

public char getOutputType() {
	return OutputType;
}

public int getPage() {
	return page;
}

public java.lang.String getTraderID() {
	return TraderID;
}

public void setAccID(String newAccID) {
	AccID = newAccID;
}

public void setItemPerPage(int newItemPerPage) {
	ItemPerPage = newItemPerPage;
}

public void setOutputType(char newOutputType) {
	OutputType = newOutputType;
}

public void setPage(int newPage) {
	page = newPage;
}

public void setTraderID(java.lang.String newTraderID) {
	TraderID = newTraderID;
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
