/*
 * Builds the ACE request, which carries no fields: its bytes are the application ID character
 * followed by the message type. The second constructor also records the requesting screen, and the
 * remaining overrides return null or false.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class ACE extends MessageBase {
public ACE() {
	super();
	setAppID(2);
	setMsgType("ACE");
	setMsgFlow(1);
}
public ACE(BaseScreen screen) {
	this();
	setRequester(screen);
}
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char) getAsciiAppID());
	msg.append(getMsgType());
	
	// No interval prefix is written here, whatever the request type.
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
/**
 * @see fws.ifisd.base.MessageBase#updateBroadCast()
 */
public Object[] updateBroadCast() {
	//not used
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
	//not used
	return false;
}
}
