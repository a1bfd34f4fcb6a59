/*
 * Requests a page of intraday transactions for one security. getMsg sends six comma-separated
 * values after the header: security, board, page, items per page, conNumber and totalTrade.
 * getObjectDatas keys one LT_TransactionByTime by security number and page. The delete flag is set
 * when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TransactionByTime;

/**
 * Intraday transaction
 */
public class A08 extends MessageBase {
	private long securNumber = 0;
	/**
	 * Defaults to 'A', so a request built without setBoard still sends a board value.
	 */
	private char board = 'A';
    private int pageNumber = 0;
    private int itemPerPage = 0;
    /**
     * Sent as-is in the request; unlike the security number and page, it is not copied to the data
     * object.
     */
    private int conNumber = 0;
	private long totalTrade = 0;

	public A08() {
		setAppID(3);
		setMsgType("A08");
		this.setMsgFlow(1);
	}

	public A08(BaseScreen screen) {
		this();
		setRequester(screen);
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

	/**
	 * Example, without 'F': security 100, board 'A', page 1, 20 items and zero for the last two
	 * give the app ID character plus "A08100,A,1,20,0,0". The field order here must match the
	 * order the receiver reads.
	 */
	public byte[] getMsg(){
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
        msg.append(this.getMsgType());
        if(this.getRequestType() == 'F'){
        	msg.append(this.getIntervalTime());
        	msg.append(",");
        }		
        msg.append(this.getSecurNumber());
		msg.append(",");
		msg.append(this.getBoard());
		msg.append(",");
		msg.append(this.getPageNumber());
		msg.append(",");
		msg.append(this.getItemPerPage());
		msg.append(",");
		msg.append(this.getConNumber());
		msg.append(",");
		msg.append(this.getTotalTrade());

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData(){
		return null;
	}

	/**
	 * Only the security number and page number are copied. Requests that differ only in board,
	 * item count, conNumber or totalTrade produce records that carry the same values.
	 */
	public ObjectDataBase[] getObjectDatas(){
		ObjectDataBase[] odlist = new ObjectDataBase[1];

		LT_TransactionByTime lt = new LT_TransactionByTime();
		lt.setSecurNumber(this.getSecurNumber());
		lt.setPageNumber(this.getPageNumber());
		if(this.getRequestType() ==  'C' || this.getRequestType() ==  'x')
            lt.setDeleteFlag(true);

		odlist[0] = lt;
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
		board = newBoard;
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
