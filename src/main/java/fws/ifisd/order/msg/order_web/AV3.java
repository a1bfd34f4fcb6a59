/*
 * Builds the AV3 request as the bytes of one comma-separated line. The line holds the app id
 * character and message type, an interval-time field only for request type 'F', then account,
 * page, items per page, instrument symbol, show-all flag and full symbol. getMsg looks secSymbol
 * up in SecuritiesTable to get the instrument symbol, and it stores the symbol it sent in
 * fullStockSym. getMsgData and equals pair the request with an RV3 by account id.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class AV3 extends OrderMessageBase {
	private String accID = "";
	private int page = 0;
	private int itemPerPage = 0;
	private String secSymbol = "";
	private int ShowAllStockFlag;
	/**
	 * Stays null until getMsg runs, which then sets it to "" or to secSymbol.
	 */
	private String fullStockSym;

public AV3() {	
	super();
	setAppID(31);
	setMsgType("AV3");
	setMsgFlow(1);
}

public AV3(BaseScreen screen) {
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
	// Only an RV3 can match, and only by account id; page, item count and symbol are not compared.
	if (msg!=null && (msg instanceof RV3))
		return Compare.equals(getAccID(),((RV3)msg).getAccID());	
	
	return false;
}

public String getAccID() {
	return accID;
}

public int getItemPerPage() {
	return itemPerPage;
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
	
	msg.append(getPage());
	msg.append(",");
	msg.append(getItemPerPage());
	msg.append(",");
	
	// An empty symbol leaves both symbol fields empty, but their commas are still written, so the
	// field count does not change.
	if (Compare.equals(getSecSymbol(),""))
	{
		msg.append("");
		setFullStockSym("");
	}
	else
	{
		// send the security's instrument symbol, keep the full symbol for the last field
		String sym = "";
		Securities sec = null;
		// The symbol is looked up in SecuritiesTable. When it is not found, the instrument symbol
		// goes out blank.
		sec =SecuritiesTable.getSecBySymbol(getSecSymbol());
		
		// A symbol missing from the table sends an empty instrument field but still puts its full
		// form in the last field. For example, "XYZ" gives KnFormat.toString("",8) here and "XYZ"
		// at length 20 at the end.
		if (sec != null)
			sym = sec.getInstruSymbol();

		msg.append(KnFormat.toString(sym,8));
		setFullStockSym(getSecSymbol());
	}
	msg.append(",");
	msg.append(getShowAllStockFlag());
	msg.append(",");
	msg.append(KnFormat.toString(getFullStockSym(),20));
		
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {
	
	RV3 rv3 = new RV3();
	rv3.setAccID(getAccID());
	
	return rv3;
	
}


public ObjectDataBase[] getObjectDatas()
{
	return null;
}

public int getPage() {
	return page;
}

public String getSecSymbol() {
	return secSymbol;
}

public void setAccID(String newAccID) {
	accID = newAccID;
}

public void setItemPerPage(int newItemPerPage) {
	itemPerPage = newItemPerPage;
}

public void setPage(int newPage) {
	page = newPage;
}

public void setSecSymbol(String newSecSymbol) {
	secSymbol = newSecSymbol;
}

public int getShowAllStockFlag() {
	return ShowAllStockFlag;
}

public void setShowAllStockFlag(int newShowAllStockFlag) {
	ShowAllStockFlag = newShowAllStockFlag;
}

public Object[] updateBroadCast() 
{
	return null;
}

	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}

public String getFullStockSym() {
	return fullStockSym;
}

public void setFullStockSym(String fullStockSym) {
	this.fullStockSym = fullStockSym;
}
}
