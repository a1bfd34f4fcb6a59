package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * Paged request "AT4" for application 31. Its RT4 reply is matched by page number alone.
 */
public class AT4 extends OrderMessageBase {
	private int page = 0;
	private int itemPerPage = 0;
	private String traderID;
	private String ao_ID;
	private String stockSym;
	private int volume;

	/**
	 * Constructor AT4.
	 */
	public AT4() {
		super();
		setAppID(31);
		setMsgType("AT4");
		setMsgFlow(1);
	}

	/**
	 * Constructor AT4.
	 * @param req
	 */
	public AT4(BaseScreen req) {
		this();
		setRequester(req);
	}
	/*
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msgToMatch) {
		// Two pending AT4 requests for the same page cannot be told apart by reply.
		if (msgToMatch != null && msgToMatch instanceof RT4) {
			return (getPage() == ((RT4) msgToMatch).getPage());
		}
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

	/*
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer sb = new StringBuffer();

		sb.append((char)getAsciiAppID());
		sb.append(getMsgType());
		// Field order is page, items per page, trader, ao_ID, symbol, volume. The receiver relies
		// on this order, so do not reorder it.
		sb.append(getPage());
		sb.append(",");
		sb.append(getItemPerPage());
		sb.append(",");
		sb.append(getTraderID());
		sb.append(",");
		sb.append(getAo_ID());
		sb.append(",");
		// An empty symbol leaves the field empty between the commas instead of padding it. A null
		// symbol is not equal to "" and is passed to KnFormat.
		if(Compare.equals(getStockSym(),""))
			sb.append("");
		else
			sb.append(KnFormat.toString(getStockSym(),8));
		sb.append(",");
		sb.append(getVolume());

		return sb.toString().getBytes();
	}
	/**
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		// The reply template carries the symbol and page so the response can be associated with
		// this request.
		RT4 ret = new RT4();
		ret.setStockSym(getStockSym());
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
	 * Returns the stockSym.
	 * @return String
	 */
	public String getStockSym() {
		return stockSym;
	}

	/**
	 * Returns the traderID.
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Returns the volume.
	 * @return int
	 */
	public int getVolume() {
		return volume;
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
	 * Sets the page.
	 * @param page The page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Sets the stockSym.
	 * @param stockSym The stockSym to set
	 */
	public void setStockSym(String stockSym) {
		this.stockSym = stockSym;
	}

	/**
	 * Sets the traderID.
	 * @param traderID The traderID to set
	 */
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	/**
	 * Sets the volume.
	 * @param volume The volume to set
	 */
	public void setVolume(int volume) {
		this.volume = volume;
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
