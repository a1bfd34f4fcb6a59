/*
 * Builds the AVa request as the bytes of one line: the app id character, the message type, an
 * interval-time field only for request type 'F', and the account id through KnFormat.toString with
 * length 10. getMsgData returns an RVa with the same account id. equals matches an RVa only when
 * the account ids agree under Compare.equals.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class AVa extends OrderMessageBase {
	/**
	 * Starts as "" and is the only field in the body, so it alone decides both what is sent after
	 * the header and whether equals matches.
	 */
	private String accID = "";

public AVa() {	
	super();
	setAppID(31);
	setMsgType("AVa");
	setMsgFlow(1);
}

public AVa(BaseScreen screen) {
	this();	
	setRequester(screen);
}
/**
 * Return true if equal
 * @param msg fws.ifisd.base.MessageBase
 * @return boolean
 */
public boolean equals(fws.ifisd.base.MessageBase msg)
{
	if (msg!=null && (msg instanceof RVa))
		return Compare.equals(getAccID(),((RVa)msg).getAccID());	
	
	return false;
}

public String getAccID() {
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
	
	msg.append(KnFormat.toString(getAccID(),10));
	
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {

	RVa rva = new RVa();
	rva.setAccID(getAccID());
	
	return rva;	
	
}


public ObjectDataBase[] getObjectDatas()
{
	return null;
}

public void setAccID(String newAccID) {
	accID = newAccID;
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
