package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.NSRByTenderNo;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class RSR extends OrderMessageBase{
	private int tenderNo;	
	private int itemPerPage;
	private String requestId;
	private int count;
	private int nextPage;
	private int page;
	private String time;
	private String deliveryMatchingNo;
	private String cpmAccount;
	private String nsrNo;
	private long cpm;
	private long Vol;
	private NSRByTenderNo[] nSRByTenderNo = null;
public RSR() {
	super();
	setAppID(31);
	setMsgType("RSR");
	setMsgFlow(0);
}
public RSR (BaseScreen bs) {
	super(bs);
}
public RSR(String msg) {
	this();
	// Fields are comma-separated. Every read is preceded by a token check, so a short message
	// returns quietly with whatever has been parsed so far.
	Tokenizer strTok =  new Tokenizer(msg,",".charAt(0));
	String tmp = null;
	try {
		if (!strTok.hasMoreTokens())
			return;
			
		tmp = strTok.nextToken();
		// The first token packs a one-digit app ID, the three-letter type and the request ID. For
		// example "1RSRQ9" gives app ID 1, type "RSR" and request "Q9".
		setAppID(tmp.charAt(0)-'0');
		setMsgType(tmp.substring(1,4)); // RSR
		setRequestId(tmp.substring(4, tmp.length()));
		
		if (!strTok.hasMoreTokens())
			return;

		setTenderNo(StringUtils.strToInt(strTok.nextToken().trim()));
		if (!strTok.hasMoreTokens())
			return;

		setPage(StringUtils.strToInt(strTok.nextToken()));

		if (!strTok.hasMoreTokens())
			return;
				
		setNextPage(StringUtils.strToInt(strTok.nextToken()));

		if (!strTok.hasMoreTokens())
			return;				
						
		setCount(StringUtils.strToInt(strTok.nextToken()));
		// The array is sized from the count field before any item is read. If tokens run out
		// mid-loop, later slots stay null and the slot being filled may be only partly set.
		nSRByTenderNo = new NSRByTenderNo[getCount()];
		
		// Each item takes eight tokens in this order: time, delivery matching no, CPM account,
		// CPM, volume, NSR no, match type, and one trailing token that is read and ignored.
		for (int i = 0; i < getCount(); i ++) {
			nSRByTenderNo[i] = new NSRByTenderNo();
			if (!strTok.hasMoreTokens())
				return;
			nSRByTenderNo[i].setTime(strTok.nextToken());
			
			if (!strTok.hasMoreTokens())
				return;
			nSRByTenderNo[i].setDeliveryMatchingNo(strTok.nextToken());
													
			if (!strTok.hasMoreTokens()) 
				return;
			nSRByTenderNo[i].setCpmAccount(strTok.nextToken());															

			if (!strTok.hasMoreTokens())
				return;
			// The CPM is parsed as an int here, even though volume is parsed as a long.
			nSRByTenderNo[i].setCpm(StringUtils.strToInt(strTok.nextToken()));
					
			if (!strTok.hasMoreTokens())				
				return;
			nSRByTenderNo[i].setVol(StringUtils.strToLong(strTok.nextToken())); // Vol

			if (!strTok.hasMoreTokens())				
				return;
			nSRByTenderNo[i].setNsrNo(strTok.nextToken()); // NsrNo
					
			if (!strTok.hasMoreTokens())
				return;
			// Only a leading 'D' maps to "DE"; any other first character, such as 'N' or 'X', maps
			// to "N". An empty token throws and ends parsing.
			if (strTok.nextToken().charAt(0) == 'D') // Mtype
				nSRByTenderNo[i].setMType("DE");
			else
				nSRByTenderNo[i].setMType("N");
					
			if (!strTok.hasMoreTokens())
				return;
			strTok.nextToken(); // last field of the item is skipped
		}
	} catch (Exception e) {
		IFisdSystem.println("Exception at RSR(msg)");
	}
}
/**
 * Equality depends only on the tender number.
 */
public boolean equals(MessageBase msg) {
	if (msg == null || !(msg instanceof RSR)) return false;
	return this.getTenderNo() == ((RSR)msg).getTenderNo();
}
public byte[] getMsg() {
	return null;
}
public MessageBase getMsgData(){
	return null;
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public static RSR parse(Observable o) {
	if ((!(o instanceof DataBox)))
		return null;
	DataBox db = (DataBox) o;
	if ((!(db.getData() instanceof RSR)))
		return null;
	return (RSR) ((DataBox) o).getData();
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}

/**
 * Returns the tenderNo.
 * @return int
 */
public int getTenderNo() {
	return tenderNo;
}

/**
 * Sets the tenderNo.
 * @param tenderNo The tenderNo to set
 */
public void setTenderNo(int tenderNo) {
	this.tenderNo = tenderNo;
}

/**
 * Returns the itemPerPage.
 * @return int
 */
public int getItemPerPage() {
	return itemPerPage;
}

/**
 * Returns the requestId.
 * @return String
 */
public String getRequestId() {
	return requestId;
}

/**
 * Returns the time.
 * @return String
 */
public String getTime() {
	return time;
}

/**
 * Sets the itemPerPage.
 * @param itemPerPage The itemPerPage to set
 */
public void setItemPerPage(int itemPerPage) {
	this.itemPerPage = itemPerPage;
}

/**
 * Sets the requestId.
 * @param requestId The requestId to set
 */
public void setRequestId(String requestId) {
	this.requestId = requestId;
}

/**
 * Sets the time.
 * @param time The time to set
 */
public void setTime(String time) {
	this.time = time;
}

/**
 * Returns the count.
 * @return int
 */
public int getCount() {
	return count;
}

/**
 * Returns the nextPage.
 * @return int
 */
public int getNextPage() {
	return nextPage;
}

/**
 * Returns the page.
 * @return int
 */
public int getPage() {
	return page;
}

/**
 * Sets the count.
 * @param count The count to set
 */
public void setCount(int count) {
	this.count = count;
}

/**
 * Sets the nextPage.
 * @param nextPage The nextPage to set
 */
public void setNextPage(int nextPage) {
	this.nextPage = nextPage;
}

/**
 * Sets the page.
 * @param page The page to set
 */
public void setPage(int page) {
	this.page = page;
}

/**
 * Returns the cpm.
 * @return long
 */
public long getCpm() {
	return cpm;
}

/**
 * Returns the cpmAccount.
 * @return String
 */
public String getCpmAccount() {
	return cpmAccount;
}

/**
 * Returns the deliveryMatchingNo.
 * @return String
 */
public String getDeliveryMatchingNo() {
	return deliveryMatchingNo;
}

/**
 * Returns the nsrNo.
 * @return String
 */
public String getNsrNo() {
	return nsrNo;
}

/**
 * Returns the vol.
 * @return long
 */
public long getVol() {
	return Vol;
}

/**
 * Sets the cpm.
 * @param cpm The cpm to set
 */
public void setCpm(long cpm) {
	this.cpm = cpm;
}

/**
 * Sets the cpmAccount.
 * @param cpmAccount The cpmAccount to set
 */
public void setCpmAccount(String cpmAccount) {
	this.cpmAccount = cpmAccount;
}

/**
 * Sets the deliveryMatchingNo.
 * @param deliveryMatchingNo The deliveryMatchingNo to set
 */
public void setDeliveryMatchingNo(String deliveryMatchingNo) {
	this.deliveryMatchingNo = deliveryMatchingNo;
}

/**
 * Sets the nsrNo.
 * @param nsrNo The nsrNo to set
 */
public void setNsrNo(String nsrNo) {
	this.nsrNo = nsrNo;
}

/**
 * Sets the vol.
 * @param Vol The Vol to set
 */
public void setVol(long Vol) {
	this.Vol = Vol;
}

public NSRByTenderNo[] getnSRByTenderNo() {
	return this.nSRByTenderNo;
}

public void setnSRByTenderNo(NSRByTenderNo[] noTenderData) {
	this.nSRByTenderNo = noTenderData;
}

}
