/*
 * Holds one page of profit and loss lines for an account, decoded from a text reply. The String
 * constructor reads a comma-separated header with account, paging, totals and a line count. It
 * then splits the same text on '*' and builds one ProfitLoss per block from twelve fields in a
 * fixed order. equals compares account ids, and parse unwraps a received instance from a DataBox
 * observable.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.ProfitLoss;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * Profit/loss information message.
 */

public class RV6 extends OrderMessageBase {
	/**
	 * Taken from the first header field after its first four characters; it stays empty if parsing
	 * fails before that point, and equals compares on it.
	 */
	private String AccID = "";
	private int page = 0;
	private int lastpage = 0;
	private double totalUnrealize;
	private double totalRealize;
	/**
	 * Number of ProfitLoss blocks expected; it sizes the profitLoss array and bounds the block
	 * loop.
	 */
	private int count;
	private ProfitLoss[] profitLoss;
	/**
	 * RV6 constructor comment.
	 */
	public RV6() {
		super();
		setAppID(31);
		setMsgType("RV6");
		setMsgFlow(0);
	}
	/**
	 * RV6 constructor comment.
	 * @param screen BaseScreen
	 */
	public RV6(BaseScreen screen) {
		super(screen);
	}
	/**
	 * Parses a comma separated header followed by '*' separated profit/loss blocks.
	 * @param msg java.lang.String
	 */
	public RV6(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		// A missing field or fewer '*' blocks than count stops parsing; the error is logged with
		// its stack trace, values set so far remain, and the later profitLoss entries stay null.
		try{
			// first field: app id digit, 3-char message type, account id
			setAppID(fields[0].charAt(0)-48);
			setMsgType(fields[0].substring(1,4));
			// For a first field of "2RV6A001", the app id is '2'-48 = 2, the type "RV6" and the
			// account "A001".
			setAccID(fields[0].substring(4));
			setPage(StringUtils.strToInt(fields[1]));
			setLastpage(StringUtils.strToInt(fields[2]));
			// The totals are read from the header as sent and are not summed from the lines below.
			setTotalUnrealize(StringUtils.strToDouble(fields[3]));
			setTotalRealize(StringUtils.strToDouble(fields[4]));
			setCount(StringUtils.strToInt(fields[5]));
			profitLoss = new ProfitLoss[getCount()];
			String[] blocks = FieldsList.list(msg, '*');
	
			// Block 0 holds the header, so profit/loss lines start at block 1.
			int pos = 1;
			for(int i = 0; i < getCount() ; i++){
				String[] fields1 = FieldsList.list(blocks[pos++], ",".charAt(0));
				// Index 0 of each block is skipped, and the twelve values occupy indexes 1 to 12
				// in the order read below, so the order of these reads must match the text.
				int spos = 1;
				profitLoss[i] = new ProfitLoss();
				profitLoss[i].setLineType(StringUtils.strToInt(fields1[spos++]));
				profitLoss[i].setUnderlyingIndex(StringUtils.strToLong(fields1[spos++]));
				profitLoss[i].setProductFlag(fields1[spos++].charAt(0));
				profitLoss[i].setSecSymbol(fields1[spos++]);
				profitLoss[i].setStockType(StringUtils.strToInt(fields1[spos++]));
				profitLoss[i].setActualVolume(StringUtils.strToLong(fields1[spos++]));
				profitLoss[i].setAvailVolume(StringUtils.strToLong(fields1[spos++]));
				profitLoss[i].setCost(StringUtils.strToDouble(fields1[spos++]));
				profitLoss[i].setMarketPrice(StringUtils.strToDouble(fields1[spos++]));	
				profitLoss[i].setUnRealize(StringUtils.strToDouble(fields1[spos++]));
				profitLoss[i].setRealize(StringUtils.strToDouble(fields1[spos++]));
				profitLoss[i].setUnmatchQty(StringUtils.strToLong(fields1[spos++]));
			}
	}catch(Exception e){
			IFisdSystem.println("Exception at RV6(msg)");
			e.printStackTrace();
	}
	}
	/**
	 * @return boolean
	 * @param msg fws.ifisd.base.MessageBase
	 */
	public boolean equals(MessageBase msg) {
		// Two profit/loss messages match when Compare.equals finds their account ids equal; since
		// RV7 extends RV6, an RV7 for the same account also matches.
		if (msg != null && msg instanceof RV6) 
			return Compare.equals(getAccID(),((RV6)msg).getAccID());
		else 
			return false;
	}
	/**
	 * @return java.lang.String
	 */
	public String getAccID() {
		return AccID;
	}
	/**
	 * @return int
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @return int
	 */
	public int getLastpage() {
		return lastpage;
	}
	/**
	 * @return byte[]
	 */
	public byte[] getMsg() {
		return null;
	}
	/**
	 * @return fws.ifisd.base.MessageBase
	 */
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * @return fws.ifisd.base.ObjectDataBase[]
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	/**
	 * @return int
	 */
	public int getPage() {
		return page;
	}
	/**
	 * @return ProfitLoss[]
	 */
	public ProfitLoss[] getProfitLoss() {
		return profitLoss;
	}
	/**
	 * @return double
	 */
	public double getTotalRealize() {
		return totalRealize;
	}
	/**
	 * @return double
	 */
	public double getTotalUnrealize() {
		return totalUnrealize;
	}
	/**
	 * @return fws.ifisd.order.msg.order_web.RV6
	 * @param o java.util.Observable
	 */
	public static RV6 parse(Observable o) {
		// Returns null unless o is a DataBox holding an RV6, an instance of a subclass such as RV7
		// included.
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RV6))
			return null;
		return (RV6)(((DataBox)o).getData());
	}
	/**
	 * @param newAccID java.lang.String
	 */
	public void setAccID(String newAccID) {
		AccID = newAccID;
	}
	/**
	 * @param newCount int
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	/**
	 * @param newLastpage int
	 */
	public void setLastpage(int newLastpage) {
		lastpage = newLastpage;
	}
	/**
	 * @param newPage int
	 */
	public void setPage(int newPage) {
		page = newPage;
	}
	/**
	 * @param newProfitLoss ProfitLoss[]
	 */
	public void setProfitLoss(ProfitLoss[] newProfitLoss) {
		profitLoss = newProfitLoss;
	}
	/**
	 * @param newTotalRealize double
	 */
	public void setTotalRealize(double newTotalRealize) {
		totalRealize = newTotalRealize;
	}
	/**
	 * @param newTotalUnrealize double
	 */
	public void setTotalUnrealize(double newTotalUnrealize) {
		totalUnrealize = newTotalUnrealize;
	}
	/**
	 * @return java.lang.Object[]
	 */
	public Object[] updateBroadCast() {
		return null;
	}
	/**
	 * @return boolean
	 * @param toObjectData fws.ifisd.base.ObjectDataBase
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
