/*
 * Builds the ALD request, whose bytes end with a skip index and a count joined by a comma. These
 * follow the application ID character, the message type and, for request type 'F', the interval
 * prefix. The screen constructor also records the requester.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class ALD extends MessageBase {
	/**
	 * Both are int fields defaulting to 0, so an unset request ends in "0,0".
	 */
	private int count;
	private int skipIndex;
public ALD() {
	super();
	setAppID(2);
	setMsgType("ALD");
	setMsgFlow(1);
}
public ALD(BaseScreen screen) {
	this();
	setRequester(screen);
}
public int getCount() {
	return count;
}
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char) getAsciiAppID());
	msg.append(getMsgType());
	
	if (getRequestType() == 'F') {
		msg.append(getIntervalTime());
		msg.append(",");
	}	
	
	// Skip index is written before count, so skip 20 and count 10 end the message in "20,10".
	msg.append(getSkipIndex());
	msg.append(",");
	msg.append(getCount());
	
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
public int getSkipIndex() {
	return skipIndex;
}
public void setCount(int newCount) {
	count = newCount;
}
public void setSkipIndex(int newSkipIndex) {
	skipIndex = newSkipIndex;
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
