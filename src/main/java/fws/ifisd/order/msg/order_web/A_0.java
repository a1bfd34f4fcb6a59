package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;

/**
 * Request message with appID 31 and type "A_0". The search flag chooses which fields follow the
 * trader ID in the body.
 */
public class A_0 extends OrderMessageBase {
	/**
	 * Valid values are '1', '2' and '3'. Any other value sends only the header, section flag,
	 * search flag and trader ID.
	 */
	private char searchFlag = '1';
	private String traderID = "";
	private long orderNo = 0;
	private String custID = "";
	private char accType = ' ';
	private char side = ' ';
	private long stockNo = 0;
	private String stockSymbol = "";
	private long volume = 0;
	private String showPrice = "";
	private char Section_flag = 'O';

	public A_0() {
		setAppID(31);
		setMsgType("A_0");
		setMsgFlow(1);
	}

	public A_0(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	/**
	 * Returns the accType.
	 * 
	 * @return char
	 */
	public char getAccType() {
		return accType;
	}

	/**
	 * Returns the custID.
	 * 
	 * @return String
	 */
	public String getCustID() {
		return custID;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		// The layout is the app ID character, then the type, the section flag and comma-separated
		// fields. There is no comma between the type and the section flag. Example:
		// "A_0O,2,T01,12345" for search flag '2'.
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getSection_flag());
		msg.append(",");
		msg.append(getSearchFlag());
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		// Flag '1' sends order number, customer and account type, with no trailing comma.
		if (getSearchFlag() == '1') {
			msg.append(getOrderNo());
			msg.append(",");
			msg.append(getCustID());
			msg.append(",");
			msg.append(getAccType());
		} else if (getSearchFlag() == '2') {
			msg.append(getOrderNo());
		} else if (getSearchFlag() == '3') {
			msg.append(getCustID());
			msg.append(",");
			msg.append(getAccType());
			msg.append(",");
			msg.append(getSide());
			msg.append(",");
			msg.append(getStockNo());
			msg.append(",");

			// 送出商品的 InstruSymbol，查無商品則留空
			Securities sec = SecuritiesTable.getSecBySymbol(getStockSymbol());
			if (sec != null) {
				msg.append(sec.getInstruSymbol());
			} else {
				msg.append("");
			}

			msg.append(",");
			msg.append(getVolume());
			msg.append(",");
			msg.append(getShowPrice());
		}

		// getBytes() uses the platform default charset. Non-ASCII text in IDs or prices encodes
		// differently on different hosts.
		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		// The reply is parsed as R_0. No request state is copied into it.
		return new R_0();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the orderNo.
	 * 
	 * @return long
	 */
	public long getOrderNo() {
		return orderNo;
	}

	/**
	 * Returns the searchFlag.
	 * 
	 * @return char
	 */
	public char getSearchFlag() {
		return searchFlag;
	}

	/**
	 * Returns the Section_flag.
	 * 
	 * @return char
	 */
	public char getSection_flag() {
		return Section_flag;
	}

	/**
	 * Returns the showPrice.
	 * 
	 * @return String
	 */
	public String getShowPrice() {
		return showPrice;
	}

	/**
	 * Returns the side.
	 * 
	 * @return char
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Returns the stockNo.
	 * 
	 * @return long
	 */
	public long getStockNo() {
		return stockNo;
	}

	/**
	 * Returns the stockSymbol.
	 * 
	 * @return String
	 */
	public String getStockSymbol() {
		return stockSymbol;
	}

	/**
	 * Returns the traderID.
	 * 
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Returns the volume.
	 * 
	 * @return long
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * Sets the accType.
	 * 
	 * @param newAccType The accType to set
	 */
	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	/**
	 * Sets the custID.
	 * 
	 * @param newCustID The custID to set
	 */
	public void setCustID(String newCustID) {
		custID = newCustID;
	}

	/**
	 * Sets the orderNo.
	 * 
	 * @param newOrderNo The orderNo to set
	 */
	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	/**
	 * Sets the searchFlag.
	 * 
	 * @param newSearchFlag The searchFlag to set
	 */
	public void setSearchFlag(char newSearchFlag) {
		searchFlag = newSearchFlag;
	}

	/**
	 * Sets the Section_flag.
	 * 
	 * @param newSection_flag The Section_flag to set
	 */
	public void setSection_flag(char newSection_flag) {
		Section_flag = newSection_flag;
	}

	/**
	 * Sets the showPrice.
	 * 
	 * @param newShowPrice The showPrice to set
	 */
	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}

	/**
	 * Sets the side.
	 * 
	 * @param newSide The side to set
	 */
	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * Sets the stockNo.
	 * 
	 * @param newStockNo The stockNo to set
	 */
	public void setStockNo(long newStockNo) {
		stockNo = newStockNo;
	}

	/**
	 * Sets the stockSymbol.
	 * 
	 * @param newStockSymbol The stockSymbol to set
	 */
	public void setStockSymbol(String newStockSymbol) {
		stockSymbol = newStockSymbol;
	}

	/**
	 * Sets the traderID.
	 * 
	 * @param newTraderID The traderID to set
	 */
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	/**
	 * Sets the volume.
	 * 
	 * @param newVolume The volume to set
	 */
	public void setVolume(long newVolume) {
		volume = newVolume;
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
