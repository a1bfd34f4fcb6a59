package fws.ifisd.market.msg.sec_news;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.NewsHeadlineAll;

/**
 * Class A30 <BR>
 * This class is to handle Get News (Sec Symbol Related) - Headline 
 * Message Code : A30  
 * parameter(csv) : Interval time (request type F only), Sub-type, Security Symbol, 
 * 					Page number, Row per page, Uncut news flag
 * Response Message : R30 (News Headline All Securities) 
 * 
 */
public class A30 extends MessageBase {
    public final static char SELECT_SEC = 'S';
    public final static char ALL_SEC = 'T';
    private String secSymbol;
    private int itemPerPage = 0;
    private int pageNumber = 0;
    /**
     * Defaults to all securities ('T'); 'S' needs a symbol set as well.
     */
    private char subType = ALL_SEC;
    private int unCutNewsFlag = 1; 

	/**
	 * Constructor for A30
	 */
	public A30() {
		super();
		setAppID(4);
		setMsgType("A30");
		setMsgFlow(1);		
	}

	/**
	 * Constructor for A30
	 * @param req the requesting screen
	 */
	public A30(BaseScreen req) {
		this();
		setRequester(req);
	}

	/**
	 * @return int
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * @return byte[]
	 */
	public byte[] getMsg() {

		// The request is one comma-separated string: one character of app ID, the three-letter
		// message type, then the fields below. Field order is fixed, so reordering appends changes
		// the wire format.
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());	//1
		msg.append(getMsgType());			//3
		// Only request type 'F' carries the interval time, as an extra leading field.
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime()); 
			msg.append(",");			
		}

		msg.append(getSubType());			  
		msg.append(",");
		// A null symbol is appended as the text "null".
		msg.append(getSecSymbol());
		msg.append(",");
		msg.append(getPageNumber());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");		
		msg.append(getUnCutNewsFlag());

		// Encoded with the platform default charset.
		return msg.toString().getBytes();
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		NewsHeadlineAll newsAll = new NewsHeadlineAll();
		// Only symbol, sub-type and page number identify the cached object; page size and the
		// uncut flag are not part of it.
		newsAll.setSecSymbol(getSecSymbol());
		newsAll.setSubType(getSubType());
		newsAll.setPageNumber(getPageNumber());
		// Request types 'C' and 'x' mark the cache object for deletion instead of keeping it.
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			newsAll.setDeleteFlag(true);
		}
		odlist[0] = newsAll;
		return odlist;
	}

	/**
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * @return char
	 */
	public char getSubType() {
		return subType;
	}

	/**
	 * @return int
	 */
	public int getUnCutNewsFlag() {
		return unCutNewsFlag;
	}

	/**
	 * Sets the itemPerPage.
	 * @param newItemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	/**
	 * Sets the pageNumber.
	 * @param newPageNumber The pageNumber to set
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	/**
	 * Sets the secSymbol.
	 * @param newsecSymbol The secSymbol to set
	 */
	public void setSecSymbol(String newsecSymbol) {
		secSymbol = newsecSymbol;
	}

	/**
	 * Sets the subType.
	 * @param newsubType The subType to set
	 */
	public void setSubType(char newsubType) {
		subType = newsubType;
	}

	/**
	 * Sets the unCutNewsFlag.
	 * @param newUnCutNewsFlag The unCutNewsFlag to set
	 */
	public void setUnCutNewsFlag(int newUnCutNewsFlag) {
		unCutNewsFlag = newUnCutNewsFlag;
	}
	/**
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {	
		return null;
	}
	/**
	 * @see fws.ifisd.base.MessageBase#updateObjectData(ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
