package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * Request "ATd" for application 31, a paged position query with level, underlying and product
 * group. The RTd reply is matched by page.
 */
public class ATd extends OrderMessageBase {
	/**
	 * The market flag is one raw character. '0' selects securities and '1' selects options.
	 */
	private char mktFlag; //0:證券 / 1:期權
	private String traderID;
	/**
	 * The product group is sent as one character, using the codes listed here. '8' selects the
	 * options online estimated position tree view.
	 */
	private char ProductGroup; /*	'1': 期權市場
								'2': 認購
								'3': 認售
								'5': 未到期
								'6': 已到期
								'7': 所有商品
								'8': 期權線上預估部位 Tree View (期所&期貨單的部位) */
	private String ao_ID;
	/**
	 * The underlying index is written as a plain decimal long.
	 */
	private long UnderlyingIndex;
	/**
	 * Sent as a decimal int after ao_ID. Its meaning is interpreted by the receiver.
	 */
	private int level;
	private int page;
	private int itemPerPage;
	
	/**
	 * Constructor ATd.
	 */
	public ATd() {
		super();
		setAppID(31);
		setMsgType("ATd");
		setMsgFlow(1);
	}

	/**
	 * Constructor ATd.
	 * @param req
	 */
	public ATd(BaseScreen req) {
		this();
		setRequester(req);
	}
	
	/*
	 * @see MessageBase#equals(MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		if (msgToMatch != null && msgToMatch instanceof RTd)
			return (getPage() == ((RTd) msgToMatch).getPage());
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
	 * Returns the itemPerPage.
	 * @return int
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * Returns the level.
	 * @return int
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Returns the mktFlag.
	 * @return char
	 */
	public char getMktFlag() {
		return mktFlag;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer sb = new StringBuffer();

		sb.append((char)getAsciiAppID());
		sb.append(getMsgType());
		// Field order is market flag, page, items per page, trader, ao_ID, level, underlying,
		// product group. The receiver parses fields by position.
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
		sb.append(getLevel());
		sb.append(",");
		sb.append(getUnderlyingIndex());
		sb.append(",");
		// The product group is the last field with no separator. If it is left unset, a NUL
		// character is sent.
		sb.append(getProductGroup());

		return sb.toString().getBytes();
	}

	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		RTd ret = new RTd();
		// The page is copied because equals matches on it.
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
	 * Returns the productGroup.
	 * @return char
	 */
	public char getProductGroup() {
		return ProductGroup;
	}

	/**
	 * Returns the traderID.
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Returns the underlyingIndex.
	 * @return long
	 */
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}

	/**
	 * Sets the ao_ID.
	 * @param ao_ID The ao_ID to set
	 */
	public void setAo_ID(String ao_ID) {
		this.ao_ID = ao_ID;
	}

	/**
	 * Sets the itemPerPage.
	 * @param itemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	/**
	 * Sets the level.
	 * @param level The level to set
	 */
	public void setLevel(int level) {
		this.level = level;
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
	 * Sets the productGroup.
	 * @param productGroup The productGroup to set
	 */
	public void setProductGroup(char productGroup) {
		ProductGroup = productGroup;
	}

	/**
	 * Sets the traderID.
	 * @param traderID The traderID to set
	 */
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	/**
	 * Sets the underlyingIndex.
	 * @param underlyingIndex The underlyingIndex to set
	 */
	public void setUnderlyingIndex(long underlyingIndex) {
		UnderlyingIndex = underlyingIndex;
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
