/*
 * Builds the outgoing A1A request for a security's LT_SumTransactionByTime data, under app ID 3
 * and message flow 1. Callers fill the fields through the setters. getMsg then writes them as
 * comma separated text bytes, and getObjectDatas returns the one entry the request maps to, keyed
 * only by security and page number. The request type set in the base class decides both the
 * interval prefix and the delete flag.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_SumTransactionByTime;
import fws.ifisd.utils.IFisdSystem;

public class A1A extends MessageBase {
	private long securNumber = 0L;
	/**
	 * Starts as 'A', and setBoard keeps it to one of F, O, M, B or A.
	 */
	private char board = 'A';
	private int pageNumber = 0;
	private int itemPerPage = 0;
	private int conNumber = 0;
	private long totalTrade = 0L;

	public A1A() {
		super();
	    setAppID(3);
	    setMsgType("A1A");
	    setMsgFlow(1);
	}

	public A1A(BaseScreen baseScreen) {
		this();
		setRequester(baseScreen);
	}

	public char getBoard() {
		return board;
	}
	public int getConNumber() {
		return conNumber;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		// The interval time and a comma are written only for request type 'F'. In every case the
		// type code is followed directly by the first field. Example: type not 'F', security 1234,
		// board 'M', page 2, 20 items, con 0 and total 0 give the app ID character, then
		// A1A1234,M,2,20,0,0.
		if (getRequestType()=='F') {
			msg.append(getIntervalTime()); msg.append(",");
		}
		msg.append(getSecurNumber()); msg.append(",");
		msg.append(getBoard());	msg.append(",");
		msg.append(getPageNumber()); msg.append(",");
		msg.append(getItemPerPage()); msg.append(",");
		msg.append(getConNumber()); msg.append(",");
		msg.append(getTotalTrade());
		// getBytes encodes with the platform default charset.
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	} 

	public ObjectDataBase[] getObjectDatas() {
		// Get ObjectData
		ObjectDataBase[] odlist = new ObjectDataBase[1];		
		LT_SumTransactionByTime lt = new LT_SumTransactionByTime();
		lt.setSecurNumber(getSecurNumber());
		lt.setPageNumber(getPageNumber());
		// Request type 'C' or 'x' sets the delete flag. Board, item count, con number and total
		// trade are not copied to the entry.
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

	public long getTotalTrade() {
		return totalTrade;
	}

	public void setBoard(char newBoard) {		
		// Unknown boards fall back to 'A'
		switch (newBoard) {
			case 'F':
		    case 'O':
			case 'M':
			case 'B':
			case 'A': board = newBoard;break;
			default: board = 'A';
						 // Example: setBoard('Z') stores 'A' and prints the rejected character.
						 IFisdSystem.println("Invalid Board ["+newBoard+"]. Use default instead.");
		}
	}

	public void setConNumber(int newConNumber) {
		conNumber = newConNumber;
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
