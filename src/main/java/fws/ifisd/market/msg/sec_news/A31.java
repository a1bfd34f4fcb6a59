package fws.ifisd.market.msg.sec_news;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.NewsStory;

/**
 * Class A31 <BR>
 * This class is to handle News Story (Sec Symbol Related + All) 
 * Message Code : A31  
 * parameter(csv) : Interval time (request type F only), Date, News number, 
 * 					Page number, Row per page, Uncut news flag
 * Response Message : R31 (News Header - News Story) 
 * 
 */
public class A31 extends MessageBase {
    private int pageNumber = 0;
    private int itemPerPage = 0;
    private long newsNo;
    private String date;
    /**
     * Sent as a bare integer, 1 by default.
     */
    private int unCutNewsFlag = 1;

	/**
	 * Constructor for A31
	 */
	public A31() {
		super();
		setAppID(4);
		setMsgType("A31");
		setMsgFlow(1);		
	}

	/**
	 * Constructor for A31
	 * @param req the requesting screen
	 */
	public A31(BaseScreen req) {
		this();
		setRequester(req);
	}

	/**
	 * @return String
	 */
	public String getDate() {
		return date;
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

		// Layout: app ID character, "A31", an optional interval time for type 'F', then date, news
		// number, page number, rows per page and uncut flag, comma-separated.
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());	//1
		msg.append(getMsgType());			//3
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime()); 
			msg.append(",");			
		}

		// A null date is sent as the text "null".
		msg.append(getDate());			  
		msg.append(",");
		msg.append(getNewsNo());
		msg.append(",");
		msg.append(getPageNumber());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");		
		msg.append(getUnCutNewsFlag());

		return msg.toString().getBytes();
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * @return long
	 */
	
	public long getNewsNo() {
		return newsNo;
	}
	
	/**
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		NewsStory newsStory = new NewsStory();
		// Date, news number and page number key the cached story; R31 matches on these three.
		newsStory.setDate(getDate());
		newsStory.setNewsNumber(getNewsNo());
		newsStory.setPageNumber(getPageNumber());
		// Request types 'C' and 'x' flag the cached story for deletion.
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			newsStory.setDeleteFlag(true);
		}
		odlist[0] = newsStory;
		return odlist;
	}

	/**
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * @return int
	 */
	public int getUnCutNewsFlag() {
		return unCutNewsFlag;
	}
		
	/**
	 * Sets the date.
	 * @param newDate The date to set
	 */
	public void setDate(String newDate) {
		date = newDate;
	}

	/**
	 * Sets the itemPerPage.
	 * @param newItemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	/**
	 * Sets the newsNo.
	 * @param newNewsNo The newsNo to set
	 */
	public void setNewsNo(long newNewsNo) {
		newsNo = newNewsNo;
	}
	/**
	 * Sets the pageNumber.
	 * @param newPageNumber The pageNumber to set
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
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
