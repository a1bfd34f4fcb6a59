/*
 * Decodes a comma-separated RT4 reply for one stock symbol into portfolio totals and an array of
 * PortPositionBySymbol entries, and retrieves a decoded RT4 from a DataBox. The string constructor
 * splits the whole message into fields once, then walks them with a single index pos, so each
 * field's meaning depends only on its position. The market average is scaled by the multiplier of
 * the security that SecuritiesTable returns for the decoded symbol. Decoding errors are only
 * logged, so an object may be partly filled. Two RT4 instances are equal when symbol and page
 * match.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.PortPositionBySymbol;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RT4 extends OrderMessageBase 
{
	
	/**
	 * page starts at 0 and stays there if decoding stops before the page field.
	 */
	private int page =0;
	private int lastPage;
	private double lastPrice;

	private double mktAvg;
	private int status;
	private long totalActPos;
	private long totalAvailPos;
	private double totalAmount;
	private double totalCurValue;
	private double totalUnrealize;
	private int count;

   private PortPositionBySymbol[] portPositionBySymbol;
   private String stockSym;
   private int result;

/**
 * Local defaults are AppID 31, type "RT4" and flow 0. The string constructor overwrites AppID and
 * type from the message.
 */
public RT4() {
	super();
	setAppID(31) ;
	setMsgType("RT4");
	setMsgFlow(0);
}

public RT4(BaseScreen screen) {
	super(screen);
}

public RT4(String msg) 
{
	this();
	String[] fields = null;
	int count = 0;
	int i = 0;
	int pos = 0;
  fields = FieldsList.list(msg, ",".charAt(0));
	try 
	{
		// first field: application id, message type and result
		setAppID(fields[0].charAt(0) - '0');
		setMsgType(fields[pos].substring(1, 4));
		// pos is still 0 when the type is read and advances to 1 only after the result, so the
		// symbol is fields[1]. For example, fields[0] = 3RT400 gives AppID 3, type RT4 and result
		// 0.
		setResult(StringUtils.strToInt(fields[pos++].substring(4)));

   	setStockSym(fields[pos++]);

		// Find lot of this share. used to adjust avg price
		Securities sec = SecuritiesTable.getSecByInstruSymbol(getStockSym());
		// The header fields after the symbol sit at fixed indexes 2 to 12, ending with count, so
		// pos is 13 when the entries begin.
		setPage(StringUtils.strToInt(fields[pos++]));  			// Current Page
		setLastPage(StringUtils.strToInt(fields[pos++])); 	// Last Page
		setLastPrice(StringUtils.strToDouble(fields[pos++]));
    // Example: a raw average of 250.0 with a multiplier of 100 stores 2.5. If the lookup returned
    // null, this line throws, and the catch leaves mktAvg and every later field unset.
    setMktAvg(StringUtils.strToDouble(fields[pos++])/sec.getMultiplier());
	  setStatus(StringUtils.strToInt(fields[pos++]));    	
		setTotalActPos(StringUtils.strToLong(fields[pos++]));
		setTotalAvailPos(StringUtils.strToLong(fields[pos++]));
		setTotalAmount(StringUtils.strToDouble(fields[pos++]));	
		setTotalCurValue(StringUtils.strToDouble(fields[pos++]));	
		setTotalUnrealize(StringUtils.strToDouble(fields[pos++]));
		setCount(StringUtils.strToInt(fields[pos++]));
		// each entry takes fields from the remaining message
		if (getCount() < 0 || getCount() > fields.length - pos) {
			setCount(0);
			return;
		}
    portPositionBySymbol = new PortPositionBySymbol[getCount()];
      
  	for (i=0; i<getCount(); i++) {
      portPositionBySymbol[i] = new PortPositionBySymbol();
      portPositionBySymbol[i].setAccID(fields[pos++]);
      // charAt(0) throws on an empty customer-type field, which also ends decoding through the
      // catch.
      portPositionBySymbol[i].setCustType(fields[pos++].charAt(0));
      portPositionBySymbol[i].setStockType(fields[pos++]);
      portPositionBySymbol[i].setActPos(StringUtils.strToLong(fields[pos++]));

      portPositionBySymbol[i].setAvailPos(StringUtils.strToLong(fields[pos++]));
      portPositionBySymbol[i].setCost(StringUtils.strToDouble(fields[pos++]));
      portPositionBySymbol[i].setAmount(StringUtils.strToDouble(fields[pos++]));
      portPositionBySymbol[i].setCurValue(StringUtils.strToDouble(fields[pos++]));
      portPositionBySymbol[i].setUnrealize(StringUtils.strToDouble(fields[pos++]));
    }
	} 
	catch (Exception ex) 
	{
		// The failure is only logged, and fields and entries set before it keep their values.
		IFisdSystem.println("Exception at RT4(msg)");
	}
}

@Override
public boolean equals(MessageBase msg) {
	if(((msg != null) && (msg instanceof RT4)) == false) return false;

	// Pages of the same symbol are told apart by page number, and no other values are compared.
	return (Compare.equals(getStockSym(),((RT4)msg).getStockSym()) && (getPage() == ((RT4)msg).getPage()));
}

public int getCount() {
	return count;
}

public int getLastPage() {
	return lastPage;
}

public double getLastPrice() {
	return lastPrice;

}

public double getMktAvg() {
	return mktAvg;
}

/**
 * getMsg, getMsgData and getObjectDatas all return null, and updateBroadCast and updateObjectData
 * below return null and false, so RT4 only holds decoded values.
 */
@Override
public byte[] getMsg() {
	return null;
}

@Override
public MessageBase getMsgData() {
	return null;
}

@Override
public ObjectDataBase[] getObjectDatas() {
	return null;
}

public int getPage() {
	return page;
}

public PortPositionBySymbol[] getPortPositionBySymbol() {
	return portPositionBySymbol;
}

public int getResult() {
	return result;
}

public int getStatus() {
	return status;
}

/**
 * Overrides the base accessor, so callers working through OrderMessageBase get the decoded symbol.
 */
@Override
public String getStockSym() {
	return stockSym;
}

public long getTotalActPos() {
	return totalActPos;
}

public double getTotalAmount() {
	return totalAmount;
}

public long getTotalAvailPos() {
	return totalAvailPos;
}

public double getTotalCurValue() {
	return totalCurValue;
}

public double getTotalUnrealize() {
	return totalUnrealize;
}
/**
 * Returns the RT4 held by a DataBox observable, or null for any other observable or payload.
 */
public static RT4 parse(Observable o) {
			
		if( !(o instanceof DataBox) ) 
			return null ;

		DataBox db = (DataBox)o;
  	
			if( !(db.getData() instanceof RT4 ))
				return null ;

		return (RT4)((DataBox)o).getData();
}

public void setCount(int newCount) {
	count = newCount;
}

public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}

public void setLastPrice(double newLastPrice) {
	lastPrice = newLastPrice;
}

public void setMktAvg(double newMktAvg) {
	mktAvg = newMktAvg;
}

public void setPage(int newPage) {
	page = newPage;
}

public void setPortPositionBySymbol(PortPositionBySymbol[] newPortPositionBySymbol) {
	portPositionBySymbol = newPortPositionBySymbol;
}

public void setResult(int newResult) {
	result = newResult;
}

public void setStatus(int newStatus) {
	status = newStatus;
}

public void setStockSym(String newStockSym) {
	stockSym = newStockSym;
}

public void setTotalActPos(long newTotalActPos) {
	totalActPos = newTotalActPos;
}

public void setTotalAmount(double newTotalAmount) {
	totalAmount = newTotalAmount;
}

public void setTotalAvailPos(long newTotalAvailPos) {
	totalAvailPos = newTotalAvailPos;
}

public void setTotalCurValue(double newTotalCurValue) {
	totalCurValue = newTotalCurValue;
}

public void setTotalUnrealize(double newTotalUnrealize) {
	totalUnrealize = newTotalUnrealize;
}

@Override
public Object[] updateBroadCast() {
	return null;
}

@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}
}
