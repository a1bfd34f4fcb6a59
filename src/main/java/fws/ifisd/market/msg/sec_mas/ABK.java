/*
 * Builds the outgoing ABK request as bytes: the application ID character, the message type, an
 * optional interval prefix, then the market number. Only getMsg and the market number accessors do
 * any work, and the other overrides return null or false.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

public class ABK extends MessageBase {
	private long marketNo;
public ABK() {
	super();
	marketNo = 0;
	setAppID(2);
	setMsgType("ABK");
	setMsgFlow(1);
}
public long getMarketNo() {
	return marketNo;
}
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char) getAsciiAppID());
	msg.append(getMsgType());
	
	if (getRequestType() == 'F') {
		msg.append(getIntervalTime());
		msg.append(",");
	}	
	
	// Example: request type 'F', interval 5 and market number 3 end the text in "5,3". Any other
	// request type ends it in just "3", written straight after the type with no separator.
	msg.append(getMarketNo());
	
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
public void setMarketNo(long newMarketNo) {
	marketNo = newMarketNo;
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
