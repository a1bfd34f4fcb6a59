/*
 * Builds the APU request: the application ID character, the message type, an optional interval
 * time and comma for request type 'F', then the underlying index in decimal. The other overrides
 * return null or false.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class APU extends MessageBase {
	/**
	 * Set to 0 in the constructor, so a request whose index was never set ends in "0".
	 */
	private long UnderlyingIndex;

public APU() {
	super();
	UnderlyingIndex = 0;
	setAppID(2);
	setMsgType("APU");
	setMsgFlow(1);
}
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char) getAsciiAppID());
	msg.append(getMsgType());
	
	if (getRequestType() == 'F') {
		msg.append(getIntervalTime());
		msg.append(",");
	}	
	
	// Example: a request type other than 'F' and index 42 put "42" straight after the type, with
	// no separator.
	msg.append(getUnderlyingIndex());
	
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
public long getUnderlyingIndex() {
	return UnderlyingIndex;
}
public void setUnderlyingIndex(long newUnderlyingIndex) {
	UnderlyingIndex = newUnderlyingIndex;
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
