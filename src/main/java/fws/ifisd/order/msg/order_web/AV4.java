/*
 * Builds the AV4 request as the bytes of one comma-separated line. The line holds the app id
 * character, the message type, an interval-time field only for request type 'F', then the account
 * id, the upper-cased stock symbol and the flag. getMsgData creates an RV4 with the same account
 * and symbol, and equals matches an RV4 by account id only.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class AV4 extends OrderMessageBase {
	private String accID = "";
	private String stockSym = "";
	/**
	 * Starts at 1, the same value as OUT_PT_FLAG.
	 */
	private long Flag = 1;
	public final static long PT_FLAG = 0;
	public final static long OUT_PT_FLAG = 1;

public AV4() {	
	super();
	setAppID(31);
	setMsgType("AV4");
	setMsgFlow(1);
}

public AV4(BaseScreen screen) {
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
	if (msg!=null && (msg instanceof RV4))
		return Compare.equals(getAccID(),((RV4)msg).getAccID());	
	
	return false;
}

public String getAccID() {
	return accID;
}

public long getFlag() {
	return Flag;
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
	// A null or empty symbol sends an empty field. Otherwise the symbol is upper-cased before
	// KnFormat.toString with length 8, so "ptt" goes out as "PTT". The comma after this field is
	// always written.
	if (Compare.equals(getStockSym(),"") || getStockSym()==null)
		msg.append("");
	else
		msg.append(KnFormat.toString(getStockSym().toUpperCase(),8));
	
	msg.append(",");	
	msg.append(getFlag());
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {
	
	RV4 rv4 = new RV4();
	rv4.setAccID(getAccID());
	rv4.setStockSym(getStockSym());
	
	return rv4;
	
}


public ObjectDataBase[] getObjectDatas()
{
	return null;
}

public String getStockSym() {
	return stockSym;
}

public void setAccID(String newAccID) {
	accID = newAccID;
}

public void setFlag(long newFlag) {
	Flag = newFlag;
}

public void setStockSym(String newStockSym) {
	stockSym = newStockSym;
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
