/*
 * Builds the A1E request for a security's LT_TransactionByTime data between a start and an end
 * time, under app ID 3 and flow 1. The setters fill the fields and getMsg writes them as comma
 * separated text. getObjectDatas returns the single entry, keyed by security and page number.
 * Board, item count, con number, total trade and both times reach only the message text.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TransactionByTime;

public class A1E extends MessageBase {
	private long securNumber = 0L;
	/**
	 * setBoard stores any character as given, with no board check.
	 */
	private char board = 'A';
	private int pageNumber = 0;
	private int itemPerPage = 0;
	private int conNumber = 0;
	private long totalTrade = 0L;
	/**
	 * Both times start as null, and StringBuffer writes an unset time as the text null.
	 */
	private String startTime = null;
	private String endTime = null;

	public A1E() {
		super();
	    setAppID(3);
	    setMsgType("A1E");
	    setMsgFlow(1);
	}

	public A1E(BaseScreen baseScreen) {
		this();
		setRequester(baseScreen);
	}

	public char getBoard() {
		return board;
	}
	public int getConNumber() {
		return conNumber;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		// No interval prefix is written for any request type, so the security number always
		// follows the type code. Example: security 1234, board 'A', page 1, 10 items, con 0, total
		// 0 and times s and e give the app ID character, then A1E1234,A,1,10,0,0,s,e.
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getSecurNumber()); msg.append(",");
		msg.append(getBoard());	msg.append(",");
		msg.append(getPageNumber()); msg.append(",");
		msg.append(getItemPerPage()); msg.append(",");
		msg.append(getConNumber()); msg.append(",");
		msg.append(getTotalTrade()); msg.append(",");
		msg.append(getStartTime()); msg.append(",");
		msg.append(getEndTime());

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	} 

	public ObjectDataBase[] getObjectDatas() {
		// Get ObjectData
		ObjectDataBase[] odlist = new ObjectDataBase[1];		
		LT_TransactionByTime lt = new LT_TransactionByTime();
		lt.setSecurNumber(getSecurNumber());
		lt.setPageNumber(getPageNumber());
		// Request type 'C' or 'x' sets the delete flag on the entry.
		if (getRequestType()=='C' || getRequestType()=='x') lt.setDeleteFlag(true);
		odlist[0]=lt;
		return odlist;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	public String getStartTime() {
		return startTime;
	}

	public long getTotalTrade() {
		return totalTrade;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setConNumber(int newConNumber) {
		conNumber = newConNumber;
	}

	public void setEndTime(String newEndTime) {
		endTime = newEndTime;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

	public void setStartTime(String newStartTime) {
		startTime = newStartTime;
	}

	public void setTotalTrade(long newTotalTrade) {
		totalTrade = newTotalTrade;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
