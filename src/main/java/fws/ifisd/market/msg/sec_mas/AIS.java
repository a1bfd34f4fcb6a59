/*
 * Builds the AIS request and supplies a SectorData template through getObjectDatas. The bytes are
 * the application ID character, the message type, an interval prefix when the request type is 'F',
 * then the underlying index.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SectorData;

public class AIS extends MessageBase {
	
	/**
	 * Starts at 0, so a request whose index was never set is sent ending in "0".
	 */
	private long underlyingIndex;


public AIS() {
	super();
	underlyingIndex = 0;
	setAppID(2);
	setMsgType("AIS");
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
	
	msg.append(getUnderlyingIndex());
	
	return (msg != null) ? msg.toString().getBytes() : null;
}
/**
 * @see fws.ifisd.base.MessageBase#getMsgData()
 */
public MessageBase getMsgData() {
	//not used
	return null;
}
/**
 * Each call returns a new one-element array holding a fresh SectorData, and the last-updated
 * message type is the only value set on it here.
 */
public ObjectDataBase[] getObjectDatas() {
	ObjectDataBase[] odlist = new ObjectDataBase[1];
	SectorData sector = new SectorData();
	
	//LastUpdatedMsgType RIS
	sector.setLastUpdatedMsgType("RIS");
	odlist[0] = sector;
	return odlist;
}
public long getUnderlyingIndex() {
	return underlyingIndex;
}
public void setUnderlyingIndex(long newUnderlyingIndex) {
	underlyingIndex = newUnderlyingIndex;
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
