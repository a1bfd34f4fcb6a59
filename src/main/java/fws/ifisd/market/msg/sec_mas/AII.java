/*
 * Builds the AII request bytes: the application ID character and the message type, plus the
 * interval time and a comma when the request type is 'F'. No other fields follow. The screen
 * constructor also records the requester, and the remaining overrides return null or false.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class AII extends MessageBase {
public AII() {
	super();
	setAppID(2);
	setMsgType("AII");
	setMsgFlow(1);
}
public AII(BaseScreen screen) {
	this();
	setRequester(screen);
}
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char) getAsciiAppID());
	msg.append(getMsgType());
	
	if (getRequestType() == 'F') {
		msg.append(getIntervalTime());
		msg.append(",");
	}	
		
	return msg.toString().getBytes();
}
/**
 * @see fws.ifisd.base.MessageBase#getMsgData()
 */
public MessageBase getMsgData() {
	//not used
	return null;
}
public ObjectDataBase[] getObjectDatas() {
	//not used
	return null;
}
public Object[] updateBroadCast() {
	//not used
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
	//not used
	return false;
}
}
