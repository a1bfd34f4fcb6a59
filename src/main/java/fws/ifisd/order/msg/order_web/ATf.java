/*
 * Builds the request text for a query by processing mode, effective date, branch, trader,
 * underlying number and product group, and pairs it with an RTf for matching. getMsg writes the
 * app id as one character and the message type, then the six fields separated by commas, and
 * encodes the result with the platform default charset. getMsgData copies only the branch number
 * into a new RTf, and equals compares only branch numbers through Compare.equals, so a request and
 * the RTf it creates are matched on that one key.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;

/** 證券商商品權證連動標的物最近報價申報與查詢 */
public class ATf extends OrderMessageBase {
	private char mktFlag; // 處理方式
	private String date; // 生效日期
	private String traderID; //證券商代碼
	private String branchNo;
	private long UnderlyingIndex; //流水號碼
	private char ProductGroup; //商品群組

	public ATf() {
		setAppID(31);
		setMsgType("ATf");
		setMsgFlow(1);
	}
	public ATf(String msg) {
		super(msg);
	}
	public ATf(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTf))
			return false;
		return Compare.equals(getBranchNo(), ((RTf) msg).getBranchNo());
	}
	public String getBranchNo() {
		return branchNo;
	}
	public String getDate() {
		return date;
	}
	public char getMktFlag() {
		return mktFlag;
	}
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();

		msg.append((char)getAsciiAppID());	//app id
		msg.append(getMsgType());			//message type
		// The first field follows the message type with no separator; flag 'A', date "D", branch
		// "B", trader "T", index 5 and group 'G' give the body "A,D,B,T,5,G".
		msg.append(getMktFlag());
		msg.append(",");
		msg.append(getDate());
		msg.append(",");
		msg.append(getBranchNo());
		msg.append(",");
		msg.append(getTraderID());          //證券商代碼
		msg.append(",");
		msg.append(getUnderlyingIndex());   //流水號碼
		msg.append(",");
		msg.append(getProductGroup());      //商品群組
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		RTf rtf = new RTf();
		rtf.setBranchNo(getBranchNo());
		return rtf;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public char getProductGroup() {
		return ProductGroup;
	}
	public String getTraderID() {
		return traderID;
	}
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}
	public void setBranchNo(String newBranchNo) {
		branchNo = newBranchNo;
	}
	public void setDate(String newDate) {
		date = newDate;
	}
	public void setMktFlag(char newMktFlag) {
		mktFlag = newMktFlag;
	}
	public void setProductGroup(char newProductGroup) {
		ProductGroup = newProductGroup;
	}
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
