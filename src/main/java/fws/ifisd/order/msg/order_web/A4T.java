/*
 * Builds the outgoing A4T request as one comma-separated text line. A request is filled through
 * its setters, or through the requester constructor, which takes the current user's trader id.
 * getMsg writes the fields in a fixed order, and getMsgData supplies an R4T carrying the same
 * trader id, which equals later compares when pairing an R4T with this request. A blank char field
 * is sent as an empty field, so the number of commas never changes.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

/**
 *  Class เป็นการกำหนดค่าตำแหน่ง ของ Byte ที่ส่งออกไป สำหรับ Message ชื่อ A4T หมายถึง Message ของ Quote
 */
public class A4T extends OrderMessageBase {
	private String traderID = "";
	private long startId = 0;
	private int page = 0;
	private int itemPerPage = 0;
	private long tenderNo = 0;
	/**
	 * A space means no side has been chosen, and getMsg then sends an empty field; quote, btQuote
	 * and tenderType use the same space default and the same rule.
	 */
	private char side = ' ';
	private String instSymbol = "";
	private String accId = "";
	/**
	 * Only the first character is sent when StringUtils.blank reports the status as not blank;
	 * otherwise a single space is sent.
	 */
	private String status = "";
	private char quote = ' ';
	private char btQuote = ' ';
	private char tenderType = ' ';
	private int reqFlag = 0;

	/**
	 * Constructor เปลี่ยนค่า Msg Flow ,Msg Type , App ID
	 */
	public A4T() {
		super();
		setAppID(31);
		setMsgType("A4T");
		setMsgFlow(1);
	}

	/**
	 * Constructor เป็นการกำหนด sender ของ Message แต่ละชุดที่ส่งไป
	 *
	 * @param requester
	 */
	public A4T(BaseScreen requester) {
		this();
		setRequester(requester);
		// this() has already set the app id, message type and flow, so only the requester and
		// trader id remain; the applet, message manager and current user must all be reachable or
		// this line throws.
		setTraderID(requester.getApplet().getMsgM().getCurrentUser().getUserID());
	}

	public A4T(String msg) {
	}

	@Override
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof R4T) {
			// Matches only an R4T whose trader id is equal by Compare.equals; null or any other
			// message type gives false.
			return Compare.equals(getTraderID(), ((R4T) msg).getTraderID());
		} else {
			return false;
		}
	}

	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// For request type 'F' the interval time goes in as an extra first field, which moves
		// every later field one place to the right.
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(KnFormat.toString(getTraderID(), 4));
		msg.append(",");
		msg.append(getStartId());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getTenderNo());
		msg.append(",");
		// The conditional mixes String and char, so a set side is boxed to Character and appended
		// as its single character.
		msg.append((getSide() == ' ' ? "" : getSide()));
		msg.append(",");
		msg.append(KnFormat.toString(getInstSymbol(), 8));
		msg.append(",");
		if (Compare.equals(getAccId(), "")) {
			msg.append("");
		} else {
			msg.append(KnFormat.toString(getAccId(), 10));
		}
		msg.append(",");
		msg.append((!StringUtils.blank(getStatus()) ? getStatus().charAt(0) : ' '));
		msg.append(",");
		msg.append((getQuote() == ' ' ? "" : getQuote()));
		msg.append(",");
		msg.append((getBtQuote() == ' ' ? "" : getBtQuote()));
		msg.append(",");
		// With the defaults, startId, page, itemPerPage and tenderNo each give "0" and side gives
		// an empty field, and the tail after the symbol and account ends ",,,,0": empty quote,
		// btQuote and tenderType, then reqFlag 0.
		msg.append((getTenderType() == ' ' ? "" : getTenderType()));
		msg.append(",");
		msg.append(getReqFlag());
		// getBytes encodes with the platform default charset.
		return msg.toString().getBytes();
	}

	@Override
	public MessageBase getMsgData() {
		R4T mTR = new R4T();
		mTR.setTraderID(getTraderID());
		return mTR;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String string) {
		traderID = string;
	}

	public long getStartId() {
		return startId;
	}

	public void setStartId(long newStartId) {
		startId = newStartId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public long getTenderNo() {
		return tenderNo;
	}

	public void setTenderNo(long newTenderNo) {
		tenderNo = newTenderNo;
	}

	public char getSide() {
		return side;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public String getInstSymbol() {
		return instSymbol;
	}

	public void setInstSymbol(String string) {
		instSymbol = string;
	}

	public String getAccId() {
		return accId;
	}

	public void setAccId(String string) {
		accId = string;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String string) {
		status = string;
	}

	public char getQuote() {
		return quote;
	}

	public void setQuote(char newQuote) {
		quote = newQuote;
	}

	public char getBtQuote() {
		return btQuote;
	}

	public void setBtQuote(char newBtQuote) {
		btQuote = newBtQuote;
	}

	public char getTenderType() {
		return tenderType;
	}

	public void setTenderType(char newTenderType) {
		tenderType = newTenderType;
	}

	public int getReqFlag() {
		return reqFlag;
	}

	public void setReqFlag(int newReqFlag) {
		reqFlag = newReqFlag;
	}

}
