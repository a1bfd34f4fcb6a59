package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * Request type "A_4" for an account query. It sends a view type, the account, paging, output type,
 * sort and session flag.
 */
public class A_4 extends OrderMessageBase
{
	private int Page=0;
	private int PageSize=0;
	private char OutPutType='S';//S - 螢幕;F - 檔案
	/**
	 * 48 is the code of the char '0', yet the field is an int. getMsg appends it as the number, so
	 * the default goes out as "48" rather than "0".
	 */
	private int SortFlag=48;  //0 - 依不可修市價(預設);1 - 依交易代號
	private String AccId="";
	/**
	 * 查詢申請KEY(default:A)
	 */
	private char sessionFlag = 'A';
	/**
	 * 查詢虛實戶類別 : 'R' - 實戶;'C' - 虛戶
	 */
	private char viewType = ' ';
	/**
	 * The ' ' default for viewType is sent as a space before the first comma unless 'R' or 'C' is
	 * set.
	 */
	public A_4()
	{
		setAppID(31);
		setMsgType("A_4");
		setMsgFlow(1);
	}
	
	public A_4(BaseScreen requester)
	{
		// Unlike the other request types, this calls super(requester) and then repeats the setup
		// and setRequester.
		super(requester);
		setAppID(31);
		setMsgType("A_4");
		setMsgFlow(1);
		setRequester(requester);
	}
		
	

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg){
		
	    return false;
	}
	/**
	 * Returns the AccId.
	 * 
	 * @return String
	 */
	public String getAccId()
	{
		return AccId;
	}

	/**
	 * Returns the MsgContent.
	 * 
	 * @return byte[]
	 */
	public byte[] getMsg()
	{
		// Field order is view type, account (width 10), page, page size, output type, sort flag
		// and session flag. The view type comes right after the type code with no comma.
		StringBuffer msg = new StringBuffer();
		
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getViewType());
		msg.append(",");
		msg.append(KnFormat.toString(getAccId(), 10));
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getPageSize());
		msg.append(",");
		msg.append(getOutPutType());
		msg.append(",");
		msg.append(getSortFlag());
		msg.append(",");
		msg.append(getSessionFlag());
		return msg.toString().getBytes();
	}
	
	public MessageBase getMsgData() {
		return new R_4();
	}

	/**
	 * Returns the objectDatas.
	 * 
	 * @return ObjectDataBase[]
	 */
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}
	/**
	 * Returns the OutPutType.
	 * 
	 * @return char
	 */
	public char getOutPutType()
	{
		return OutPutType;
	}
	/**
	 * Returns the Page.
	 * 
	 * @return int
	 */
	public int getPage()
	{
		return Page;
	}
	/**
	 * Returns the PageSize.
	 * 
	 * @return int
	 */
	public int getPageSize()
	{
		return PageSize;
	}
	/**
	 * Returns the SortFlag.
	 * 
	 * @return int
	 */
	public int getSortFlag()
	{
		return SortFlag;
	}

	/**
	 * Sets the AccId.
	 * 
	 * @param newAccId The AccId to set
	 */
	public void setAccId(String newAccId)
	{
		AccId = newAccId;
	}
	
	/**
	 * Sets the OutPutType.
	 * 
	 * @param newOutPutType The OutPutType to set
	 */
	public void setOutPutType(char newOutPutType)
	{
		OutPutType = newOutPutType;
	}
	/**
	 * Sets the Page.
	 * 
	 * @param newPage The Page to set
	 */
	public void setPage(int newPage)
	{
		Page = newPage;
	}
	/**
	 * Sets the PageSize.
	 * 
	 * @param newPageSize The PageSize to set
	 */
	public void setPageSize(int newPageSize)
	{
		PageSize = newPageSize;
	}

	/**
	 * Sets the SortFlag.
	 * 
	 * @param newSortFlag The SortFlag to set
	 */
	public void setSortFlag(char newSortFlag)
	{
		// A char passed here is widened to its code. '1' is stored as 49 and sent as "49", not
		// "1".
		SortFlag = newSortFlag;
	}
	/**
	 * Sets the SortFlag.
	 * 
	 * @param newSortFlag The SortFlag to set
	 */
	public void setSortFlag(int newSortFlag)
	{
		SortFlag = newSortFlag;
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

	/**
	 * Returns the sessionFlag.
	 * 
	 * @return char
	 */
	public char getSessionFlag() {
		return sessionFlag;
	}



	/**
	 * Sets the sessionFlag.
	 * 
	 * @param sessionFlag The sessionFlag to set
	 */
	public void setSessionFlag(char sessionFlag) {
		this.sessionFlag = sessionFlag;
	}
	public char getViewType() {
		return viewType;
	}
	public void setViewType(char viewType) {
		this.viewType = viewType;
	}



}
