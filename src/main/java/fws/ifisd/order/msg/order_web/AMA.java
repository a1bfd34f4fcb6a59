/*
 * Builds the AMA request: customer id, product code, underlying index, symbol, page and items per
 * page, separated by commas after the app id and message type. equals never matches, and
 * getMsgData returns a fresh RMA with nothing copied from the request.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class AMA extends OrderMessageBase {
	private String custId;
	/**
	 * Defaults to a space, and getMsg sends it as it is, so an unset product code becomes a
	 * one-space field rather than an empty one.
	 */
	private char productCode = ' ';
	private long underlyingIndex;
	/**
	 * There is no default, and getMsg appends the symbol without formatting, so an unset symbol is
	 * sent as "null".
	 */
	private String symbol;
	private int page;
	private int itemPerPage;	
	
	/**
	 * Constructor for AMA.
	 */
	public AMA() {
		super();
		setAppID(31);
		setMsgType("AMA");
		setMsgFlow(1);
	}
	public AMA(BaseScreen requester) {
		this();
		setRequester(requester);
	}
	public AMA(String msg) {
		// Hands the text only to the base constructor; no field of this class is set from it.
		super(msg);
	}
	@Override
	public boolean equals(MessageBase msg) {
		return false;
	}
	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Only the customer id is passed through KnFormat.toString, with the argument 10.
		msg.append(KnFormat.toString(getCustId(), 10));
		msg.append(",");
		msg.append(getProductCode());
		msg.append(",");
		msg.append(getUnderlyingIndex());
		msg.append(",");
		msg.append(getSymbol());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());	
		return msg.toString().getBytes();
	}
	@Override
	public MessageBase getMsgData() {
		return new RMA();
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
	public String getCustId() {
		return custId;
	}

	public void setCustId(String string) {
		custId = string;
	}

	public char getProductCode() {
		return productCode;
	}

	public long getUnderlyingIndex() {
		return underlyingIndex;
	}

	public String getSymbol() {
		return symbol;
	}

	public int getPage() {
		return page;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public void setProductCode(char newProductCode) {
		productCode = newProductCode;
	}

	public void setUnderlyingIndex(long newUnderlyingIndex) {
		underlyingIndex = newUnderlyingIndex;
	}

	public void setSymbol(String string) {
		symbol = string;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

}
