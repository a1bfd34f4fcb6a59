package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * Request type "A_7". It is like A_4, but with no view type or session flag, and SortFlag is a
 * char.
 */
public class A_7 extends OrderMessageBase {

	private String AccId="";
	private int Page=0;
	private int PageSize=0;
	private char OutPutType='S';
	/**
	 * Because this is a char, the default '0' is sent as the character "0". The int field in A_4
	 * sends "48" instead.
	 */
	private char SortFlag='0';
	
	public A_7() {
		setAppID(31);
		setMsgType("A_7");
		setMsgFlow(1);
	}

	public A_7(BaseScreen requester)
	{
				// Like A_4, this calls super(requester) and then repeats the setup.
				super(requester);
				setAppID(31);
				setMsgType("A_7");
				setMsgFlow(1);
				setRequester(requester);
	}
	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg) {

		return false;
	}
	/**
	 * Returns the accId.
	 * 
	 * @return String
	 */
	public String getAccId() {
		return AccId;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Field order is account (width 10), page, page size, output type and sort flag. There is
		// no trailing comma.
		msg.append(KnFormat.toString(getAccId(), 10));
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getPageSize());
		msg.append(",");
		msg.append(getOutPutType());
		msg.append(",");
		msg.append(getSortFlag());
		
		return msg.toString().getBytes();
	}
	
	public MessageBase getMsgData() {
		return new R_7();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the outPutType.
	 * 
	 * @return char
	 */
	public char getOutPutType() {
		return OutPutType;
	}

	/**
	 * Returns the page.
	 * 
	 * @return int
	 */
	public int getPage() {
		return Page;
	}

	/**
	 * Returns the pageSize.
	 * 
	 * @return int
	 */
	public int getPageSize() {
		return PageSize;
	}

	/**
	 * Returns the sortFlag.
	 * 
	 * @return char
	 */
	public char getSortFlag() {
		return SortFlag;
	}

	/**
	 * Sets the accId.
	 * 
	 * @param newAccId The accId to set
	 */
	public void setAccId(String newAccId) {
		AccId = newAccId;
	}

	/**
	 * Sets the outPutType.
	 * 
	 * @param newOutPutType The outPutType to set
	 */
	public void setOutPutType(char newOutPutType) {
		OutPutType = newOutPutType;
	}

	/**
	 * Sets the page.
	 * 
	 * @param newPage The page to set
	 */
	public void setPage(int newPage) {
		Page = newPage;
	}

	/**
	 * Sets the pageSize.
	 * 
	 * @param newPageSize The pageSize to set
	 */
	public void setPageSize(int newPageSize) {
		PageSize = newPageSize;
	}

	/**
	 * Sets the sortFlag.
	 * 
	 * @param newSortFlag The sortFlag to set
	 */
	public void setSortFlag(char newSortFlag) {
		SortFlag = newSortFlag;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateObjectData(fws.ifisd.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
