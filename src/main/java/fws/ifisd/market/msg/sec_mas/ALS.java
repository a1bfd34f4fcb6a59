/*
 * Builds the ALS request bytes from the application ID character and the message type, adding the
 * interval time and a comma when the request type is 'F'. The screen constructor also records the
 * requester. skipIndex and count are plain stored values with their own getters and setters.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class ALS extends MessageBase {
	private int 	skipIndex;
	private int		count;

public ALS() {
	super();
	setAppID(2);
	setMsgType("ALS");
	setMsgFlow(1);
}
public ALS(BaseScreen screen) {
	this();
	setRequester(screen);
}
@Override
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char) getAsciiAppID());
	msg.append(getMsgType());
	
	// For any request type other than 'F', only the application ID character and the type are
	// sent.
	if (getRequestType() == 'F') {
		msg.append(getIntervalTime());
		msg.append(",");
	}	
	
	return msg.toString().getBytes();
}
/**
 * @see fws.ifisd.base.MessageBase#getMsgData()
 */
@Override
public MessageBase getMsgData() {
	//not used
	return null;
}
@Override
public ObjectDataBase[] getObjectDatas() {
	//not used
	return null;
}
public Object[] updateBroadCast() {
	//not used
	return null;
}
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	//not used
	return false;
}
public int getSkipIndex() {
	return skipIndex;
}
public void setSkipIndex(int skipIndex) {
	this.skipIndex = skipIndex;
}
public int getCount() {
	return count;
}
public void setCount(int count) {
	this.count = count;
}
}
