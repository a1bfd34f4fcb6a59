/*
 * Decodes a paged order list for one trader into OrdersConfirmT rows. The string constructor reads
 * a comma-separated header: application ID, message type, trader ID, page, last page, next request
 * number, count and previous request number. It then splits the rest on '*' into one block per
 * order and reads each block by position. A row that repeats the order number of the last full row
 * is read as a deal row holding only a match volume. If parsing fails midway, the row array is cut
 * back to the rows finished so far; receivers fetch the message from a DataBox through parse.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class R_B extends OrderMessageBase {
    private String TraderID = "";
    private int Page = 0;
    private int LastPage = 0;
    private int Count = 0;
    /**
     * Request numbers taken from the header; this class only stores them.
     */
    private int nextRequestNo = 0;
    /**
     * Order number of the last full row decoded. It starts at 0, so a first row whose order number
     * is 0 is read as a deal row.
     */
    public long oldOrderNo = 0;
    public OrdersConfirmT[] ordersConfirm = null;
    public int prevRequestNo = 0;
    public static final String _ORDER_NO = "OrderNumber";
	public static final String _PUTTHROUGH = "PutThroughFlag";
	public static final String _SIDE = "Side";
	public static final String _SYMBOL = "Symbol";
	public static final String _ORDER_VOL = "OrderVolume";
	public static final String _ORDER_PRICE = "OrderPrice";
	public static final String _TOTAL_MATCH = "TotalMatch";
	public static final String _UNMATCH = "Unmatch";
	public static final String _PUBLISH_VOL = "PublishVolume";
	public static final String _ACCOUNT = "Account";
	public static final String _ACC_TYPE = "AcctType";
	public static final String _ORDER_STATUS = "OrderStatus";
	public static final String _TTF = "TTF";
    public static final String _ORDER_TYPE = "OrderType";
    public static final String _SERVICE_TYPE = "ServiceType";
    public static final String _ENTRY = "Entry";
    public static final String _ORDER_TIME = "OrderTime";
    public static final String _STATUS = "Status";
    public static final String _QUOTE = "Quote";
    public static final String _MATCH_PRICE = "MatchPrice";
    public static final String _BROKER_ID = "BrokerID";
    public static final String _BROKER_ORDER_NO = "BrokerOrderNumber";
    public static final String _REASON = "Reason";
    public static final String _CONDITION = "Condition";
    public static final String _DEAL_VOL = "DealVolume";
public R_B() {
	super();
	setAppID(31);
	setMsgType("R_B");
	setMsgFlow(0);
}
public R_B(String msg){
	this();
	// Holds one past the index of the last full row decoded; the catch block uses it to trim the
	// rows.
	int parsed = 0;
	try{
		int pos;
		int sPos;
		sPos = 0;
		pos = 0;
		setAppID(msg.charAt(sPos++)-'0');
		setMsgType(msg.substring(sPos, sPos+3));
		
        //TraderID
        sPos =4;
        // The trader ID runs from index 4, after the ID digit and the three-letter type, up to the
        // first comma.
        pos = msg.indexOf(",");
        setTraderID(msg.substring(sPos,pos));
        
        //Page
        sPos = pos+1;
        pos = msg.indexOf(",",sPos);
        setPage(StringUtils.strToInt(msg.substring(sPos,pos)));
        
        //LastPage
        sPos = pos+1;
        pos = msg.indexOf(",",sPos);
        setLastPage(StringUtils.strToInt(msg.substring(sPos,pos)));
        
        //Request No
        sPos = pos + 1;
        pos = msg.indexOf(",", sPos);
        setNextRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));
        
        //Count
        sPos = pos + 1;
        pos = msg.indexOf(",", sPos);
        // Without a comma after the count there are no rows, and ordersConfirm stays null.
        if(pos < 0)
            return;
        setCount(StringUtils.strToInt(msg.substring(sPos,pos)));
        
        //Prev Request No
        sPos = pos + 1;
        pos = msg.indexOf(",", sPos);
        setPrevRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));
        
		// The split starts at the comma before the previous request number, and rows are read from
		// index 1, so field 0 of each block is skipped.
		String[] block = FieldsList.list(msg.substring(sPos-1), '*');
		// Sized from the header count; if there are fewer blocks than the count, the catch block
		// keeps only the decoded rows.
		ordersConfirm = new OrdersConfirmT[getCount()];
		for(int i = 0; i < getCount(); i++) {
            String[] fields = FieldsList.list(block[i], ",".charAt(0));
            
            ordersConfirm[i] = new OrdersConfirmT();
            //--------------Order No
            pos = 1;
            
            long orderNo = StringUtils.strToLong(fields[pos++]);
            // A repeat of the previous order number is a deal row: it fills only the match
            // volume and, having no order volume, no unmatched volume.
            if(orderNo == oldOrderNo) {
                // same order as the previous record: only the match volume is read
                pos += 6;
                // Skipping six fields moves pos from 2 to 8, the same index where a full row keeps
                // its match volume.
                ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
                ordersConfirm[i].setUnmatchVolume(0);
				// continue skips the updates to oldOrderNo and parsed. As a result, consecutive
				// deal rows all compare against the same full row, and deal rows after the last
				// full row are not kept if a later row fails.
				continue;
            }
            ordersConfirm[i].setOrderNo(orderNo);
            ordersConfirm[i].setAccID(fields[pos++]);
            ordersConfirm[i].setSide(fields[pos++].charAt(0));
            ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));
			// Instrument symbol
			Securities sec = SecuritiesTable.getSecByInstruSymbol(fields[pos++].trim());
			// Unknown instruments get an empty symbol rather than null.
			if(sec!=null)
            ordersConfirm[i].setSecSymbol(sec.getSecSymbol());
			else
            ordersConfirm[i].setSecSymbol("");
            ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
            ordersConfirm[i].setOrderPrice(fields[pos++]);
            ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
            // Unmatched volume is derived rather than read: a volume of 1000 with 300 matched
            // gives 700.
            ordersConfirm[i].setUnmatchVolume(
            		ordersConfirm[i].getVolume() -	ordersConfirm[i].getMatchVolume()
			);
            ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
            ordersConfirm[i].setPublishVolume(StringUtils.strToLong(fields[pos++]));
            ordersConfirm[i].setEnterID(fields[pos++]);
            //loadOrderTime
            ordersConfirm[i].setOrderTime(fields[pos++]);
            //loadStatus
            ordersConfirm[i].setStatus(fields[pos++]);
            //loadQuote
            ordersConfirm[i].setQuote(fields[pos++].charAt(0));
            ordersConfirm[i].setOrderType(StringUtils.strToInt(fields[pos++]));
            //loadServiceType
            ordersConfirm[i].setServiceType(fields[pos++].charAt(0));
            
            ordersConfirm[i].setTrusteeID(fields[pos++]);
            ordersConfirm[i].setSETOrderType(fields[pos++].charAt(0));
            ordersConfirm[i].setBrokerNo(StringUtils.strToInt(fields[pos++]));
            ordersConfirm[i].setBrokerOrderNo(StringUtils.strToInt(fields[pos++]));
            ordersConfirm[i].setCondition(fields[pos++].charAt(0));
            ordersConfirm[i].setBoard(fields[pos++].charAt(0));
            //loadAccountType
            ordersConfirm[i].setAccountType(fields[pos++].charAt(0));
            ordersConfirm[i].setCustomerType(fields[pos++].charAt(0));
			ordersConfirm[i].setShowDealPrice(fields[pos++]);
			ordersConfirm[i].setCustAO(fields[pos++]);
            ordersConfirm[i].setRejectCode(fields[pos++]);
            ordersConfirm[i].setOfferPublishVol(StringUtils.strToLong(fields[pos++]));
            ordersConfirm[i].setMktOrder(fields[pos++]);

            ordersConfirm[i].setExpireDate(fields[pos++]);

            ordersConfirm[i].setStopFlag(fields[pos++].charAt(0));

            ordersConfirm[i].setActive(fields[pos++].charAt(0));

            ordersConfirm[i].setStopInstrument(fields[pos++]);

            ordersConfirm[i].setStopPrice(fields[pos++]);

            // trim the spaces of the TCH account number
            ordersConfirm[i].setTchAccount(fields[pos++].trim());
            // sub account
            ordersConfirm[i].setSubAccout(fields[pos++]);
            
            // After the 36 fixed fields pos is 37, and the four-field group is read only when a
            // field remains at that position.
            if(pos < fields.length){
				// trim to avoid the space id problem
	            ordersConfirm[i].setCounterParty(fields[pos++].trim());
	            ordersConfirm[i].setInstSymbol(fields[pos++]);
	            ordersConfirm[i].setTradingDate(fields[pos++]);
	            ordersConfirm[i].setClearingDate(fields[pos++]);
            }
            // A blank flag is left unset, but pos moves forward either way so that later fields
            // keep their positions.
            if(!StringUtils.blank(fields[pos])){
            	ordersConfirm[i].setOrdFlag(fields[pos].charAt(0));
            } pos++;
            // Each of these trailing fields is read only while the row still has one left.
            if(pos < fields.length)
            	ordersConfirm[i].setFullExpireTime(fields[pos++]);
            	
            if(pos < fields.length)
            	ordersConfirm[i].setSessionStatus(fields[pos++]);
            	
            if(pos < fields.length)
            	ordersConfirm[i].setActiveStatus(fields[pos++].charAt(0));
            
            if(pos < fields.length)
            	ordersConfirm[i].setBlockTradeType(fields[pos++]);
            	
            // Uses the same blank handling as the order flag: the position moves forward even when
            // the field is blank.
            if(!StringUtils.blank(fields[pos])){
            	ordersConfirm[i].setSpecialOrdFlag(fields[pos].charAt(0));
            } pos++;
            if(!StringUtils.blank(fields[pos])){
               	ordersConfirm[i].setColorFlag(fields[pos].charAt(0));
            } pos++;
            if(pos < fields.length)
               ordersConfirm[i].setCtrlKey(fields[pos++]);                 
			// Only a completed full row moves the previous order number and the count of kept rows
			// forward.
			oldOrderNo = orderNo;
			parsed = i + 1;
		}
	} catch (Exception e) {
		IFisdSystem.println("Exception at R_B");
		// keep the rows read in full and count only them
		if (ordersConfirm != null) {
			// copyOf keeps the first parsed entries; for example, if rows 0 and 1 finish and row 2
			// fails, the result is an array of 2 and a count of 2.
			setOrdersConfirm(java.util.Arrays.copyOf(ordersConfirm, parsed));
			setCount(parsed);
		}
	}
}
/**
 * Two R_B messages are equal when they belong to the same trader, whatever their page.
 */
public boolean equals(MessageBase msg) {
	if ((msg == null) || (!(msg instanceof R_B))) {
		return false;
	}
	return Compare.equals(getTraderID(), ((R_B) msg).getTraderID());
}
public int getCount() {
	return Count;
}
public int getLastPage() {
	return LastPage;
}
public byte[] getMsg() {
	return null;
}
public MessageBase getMsgData() {
	return (null);
}
public int getNextRequestNo() {
	return nextRequestNo;
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public long getOldOrderNo() {
	return oldOrderNo;
}
public OrdersConfirmT[] getOrdersConfirm() {
	return ordersConfirm;
}
/**
 * Returns null for an index outside the array instead of throwing.
 */
public OrdersConfirmT getOrdersConfirm(int pos) {
	if(pos < 0 || pos >= ordersConfirm.length)
		return null;
	return ordersConfirm[pos];
}
public int getPage() {
	return Page;
}
public int getPrevRequestNo() {
	return prevRequestNo;
}
public String getTraderID() {
	return TraderID;
}
/**
 * Returns the message carried by a DataBox observable, or null when the observable is not a
 * DataBox or holds another message type.
 */
public static R_B parse(Observable o) {
	if (!(o instanceof DataBox)) {
		return null;
	}
	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof R_B)) {
		return null;
	}
	return (R_B) ((DataBox) o).getData();	
}
public void setCount(int newCount) {
	Count = newCount;
}
public void setLastPage(int newLastPage) {
	LastPage = newLastPage;
}
public void setNextRequestNo(int newNextRequestNo) {
	nextRequestNo = newNextRequestNo;
}
public void setOldOrderNo(long newOldOrderNo) {
	oldOrderNo = newOldOrderNo;
}
public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
	ordersConfirm = newOrdersConfirm;
}
public void setPage(int newPage) {
	Page = newPage;
}
public void setPrevRequestNo(int newPrevRequestNo) {
	prevRequestNo = newPrevRequestNo;
}
public void setTraderID(String newTraderID) {
	TraderID = newTraderID;
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}
}
