package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * Request "AT5" for application 31, paged by page and itemPerPage. It is matched to an RT5 reply
 * by page.
 */
public class AT5 extends OrderMessageBase {
	/**
	 * The market flag is sent as a single raw character. '0' selects securities and '1' selects
	 * options.
	 */
	private char mktFlag; //0:證券 / 1:期權
	private String TraderID;
	private String ao_ID;
	private int page;
	private int itemPerPage;
	/**
	 * An expand flag of 'Y' asks for the list without dropping orders whose reports are complete.
	 * An unset char field is sent as the NUL character.
	 */
	private char expandFlag; //'Y' - List 不用排掉已回報完畢的委託

	public AT5() {
		super();
		setAppID(31);
		setMsgType("AT5");
		setMsgFlow(1);
	}
	
	public AT5(BaseScreen req) {
		this();
		setRequester(req);
	}
	
	/*
	 * @see MessageBase#equals(MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		// Page equality is the only matching criterion, so trader and market filters do not affect
		// matching.
		if (msgToMatch != null && msgToMatch instanceof RT5)
			return (getPage() == ((RT5) msgToMatch).getPage());
		return false;
	}
	
	/**
	 * Returns the ao_ID.
	 * @return String
	 */
	public String getAo_ID() {
		return ao_ID;
	}

	/**
	 * Returns the expandFlag.
	 * @return char
	 */
	public char getExpandFlag() {
		return expandFlag;
	}

	/**
	 * Returns the itemPerPage.
	 * @return int
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * Returns the mktFlag.
	 * @return char
	 */
	public char getMktFlag() {
		return mktFlag;
	}

	public byte[] getMsg() {

		StringBuffer sb = new StringBuffer();

		sb.append((char)getAsciiAppID());
		sb.append(getMsgType());
		// Field order is market flag, page, items per page, trader, ao_ID, expand flag, with no
		// trailing separator.
		sb.append(getMktFlag());
		sb.append(",");
		sb.append(getPage());
		sb.append(",");
		sb.append(getItemPerPage());
		sb.append(",");
		sb.append(getTraderID());
		sb.append(",");
		sb.append(getAo_ID());
		sb.append(",");
		sb.append(getExpandFlag());

		// Uses the default-charset encoding, unlike AT6, which maps each char to a byte by hand.
		return sb.toString().getBytes();
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		// Only the page is copied into the reply template, because equals compares only the page.
		RT5 ret = new RT5();
		ret.setPage(getPage());
		return ret;
	}

	/*
	 * @see fws.ifisd.base.OrderMessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the page.
	 * @return int
	 */
	public int getPage() {
		return page;
	}

	/**
	 * Returns the traderID.
	 * @return String
	 */
	public String getTraderID() {
		return TraderID;
	}

	/**
	 * Sets the ao_ID.
	 * @param ao_ID The ao_ID to set
	 */
	public void setAo_ID(String ao_ID) {
		this.ao_ID = ao_ID;
	}

	/**
	 * Sets the expandFlag.
	 * @param expandFlag The expandFlag to set
	 */
	public void setExpandFlag(char expandFlag) {
		this.expandFlag = expandFlag;
	}

	/**
	 * Sets the itemPerPage.
	 * @param itemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	/**
	 * Sets the mktFlag.
	 * @param mktFlag The mktFlag to set
	 */
	public void setMktFlag(char mktFlag) {
		this.mktFlag = mktFlag;
	}

	/**
	 * Sets the page.
	 * @param page The page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Sets the traderID.
	 * @param traderID The traderID to set
	 */
	public void setTraderID(String traderID) {
		TraderID = traderID;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see fws.ifisd.base.OrderMessageBase#updateObjectData(ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
