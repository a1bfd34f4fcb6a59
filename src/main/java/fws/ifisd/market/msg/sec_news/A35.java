package fws.ifisd.market.msg.sec_news;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.HistoricalSecAll;

/**
 * Class A35 <BR>
 * This class is used to get the historical data of a security 
 * Message Code : A35  
 * parameter : Interval time (request type F only),Security Symbol,Page number,Item per page,Flag column 
 * 
 */
public class A35 extends MessageBase {
    private int itemPerPage = 0;
    private int pageNumber = 0;
    /**
     * Starts as an empty string, so an unset symbol is sent as an empty field rather than "null".
     */
    private String secSymbol = "";
    private char FlagColumn = '0';

	/**
	 * Constructor for A35
	 */
	public A35() {
		super();
		setAppID(4);
		setMsgType("A35");
		setMsgFlow(1);		
	}

	/**
	 * Constructor for A35
	 * @param req the requesting screen
	 */
	public A35(BaseScreen req) {
		this();
		setRequester(req);
	}

	/**
	 * @return char
	 */
	public char getFlagColumn() {
		return FlagColumn;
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

		// Layout: app ID character, "A35", an optional interval time for type 'F', then symbol,
		// page, items per page and flag column, comma-separated.
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());	//1
		msg.append(getMsgType());			//3
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime()); 
			msg.append(",");			
		}
	
		msg.append(getSecSymbol());			  
		msg.append(",");
		msg.append(getPageNumber());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");		
		msg.append(getFlagColumn());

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
		HistoricalSecAll hisSecAll = new HistoricalSecAll();
		// Page size and flag column do not take part in the cached object's key.
		hisSecAll.setSecSymbol(getSecSymbol());
		hisSecAll.setPageNumber(getPageNumber());
		
		// Request types 'C' and 'x' flag the cached history object for deletion.
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			hisSecAll.setDeleteFlag(true);
		}
		odlist[0] = hisSecAll;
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
	 * Sets the FlagColumn.
	 * @param newFlagColumn The FlagColumn to set
	 */
	public void setFlagColumn(char newFlagColumn) {
		FlagColumn = newFlagColumn;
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
	 * @param newSecSymbol The secSymbol to set
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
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
