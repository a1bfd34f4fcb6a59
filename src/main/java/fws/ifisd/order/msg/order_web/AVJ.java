/*
 * Builds the AVJ request as the bytes of one line: the app id character and message type, then sub
 * type, underlying index and items per page, separated by commas. It has no interval-time field
 * and no comma before the sub type. equals never matches, and getMsgData returns an RVJ with
 * nothing copied into it.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class AVJ extends OrderMessageBase {
	private long UnderlyingIndex;
	private int ItemPerPage = 0;
	private int SubType = 0;

public AVJ() {
	super();

	setAppID(31);
	setMsgType("AVJ");
	setMsgFlow(1);
	
}

public AVJ(BaseScreen screen) {
	this();	
	setRequester(screen);
}

/**
 * Hands the text to the parent only, so the app id and message type are not set on this path.
 */
public AVJ(String msg) {
    super(msg);
}

public boolean equals(fws.ifisd.base.MessageBase msg) { 
	return false;
}

public int getItemPerPage() {
	return ItemPerPage;
}

public byte[] getMsg()
{
	StringBuffer msg = new StringBuffer();	
	
	//เพิ่ม AppIDcode , MsgType  
	msg.append( (char)getAsciiAppID());
	msg.append( getMsgType());
	// The sub type comes first, right after the message type. For example, sub type 2, index 5 and
	// 20 items give the type followed by the KnFormat forms of 2, 5 and 20, joined by commas.
	msg.append(KnFormat.getString(getSubType()));
	msg.append(",");	
	msg.append(KnFormat.getLong(getUnderlyingIndex()));
	msg.append(",");	
	msg.append(KnFormat.getString(getItemPerPage()));	
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {
	
	return new RVJ();
	
}


public ObjectDataBase[] getObjectDatas()
{
	return null;
}

public long getUnderlyingIndex() {
	return UnderlyingIndex;
}

public void setItemPerPage(int newItemPerPage) {
	ItemPerPage = newItemPerPage;
}

public void setUnderlyingIndex(long newUnderlyingIndex) {
	UnderlyingIndex = newUnderlyingIndex;
}

public Object[] updateBroadCast() 
{
	return null;
}

public boolean updateObjectData(ObjectDataBase toObjectData) { 
	return false;
}

public int getSubType() {
	return SubType;
}

public void setSubType(int subType) {
	SubType = subType;
}
}
