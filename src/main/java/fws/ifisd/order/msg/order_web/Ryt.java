/*
 * Decodes a fixed-width "Ryt" result for an order into trader id, an eight-digit order number, a
 * one-character result and trailing text. Decoding errors are logged and swallowed, leaving later
 * fields at their defaults. equals matches on order number, and parse recovers the instance from a
 * DataBox notification.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class Ryt extends OrderMessageBase {
	private String traderID;
	private long orderNo;
	/**
	 * Starts as a blank, so a message too short to reach the result character still yields ' '
	 * rather than '\0'.
	 */
	private char result = ' ';
	private String textDetail;

	public Ryt() {
		super();
		setAppID(31);
		setMsgType("Ryt");
		setMsgFlow(0);
	}

	public Ryt(BaseScreen screen) {
		super(screen);
	}

	/**
	 * Zero-based layout: 0 app digit, 1..3 type, 4..7 trader, 8..15 order number, 16 result,
	 * 17..end text; a 17-character message sets the result and leaves the text empty.
	 */
	public Ryt(String msg) {
		this();

		try {
			setAppID((msg.charAt(0)-0x30));
			setMsgType(msg.substring(1,4));

			setTraderID(msg.substring(4,8));
			// The number is parsed as an int and widened to long by setOrderNo.
			setOrderNo(StringUtils.strToInt(msg.substring(8,16)));
			setResult(msg.substring(16).charAt(0));
			setTextDetail(msg.substring(17));
		} catch (Exception e) {
			IFisdSystem.println("exception in Ryt");
		}
	}

	/**
	 * Only the order numbers are compared; trader, result and text are ignored.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null) return false;
		if (!(msg instanceof Ryt)) return false;
		if (getOrderNo() == ((Ryt) msg).getOrderNo())
			return true;
		else
			return false;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public char getResult() {
		return result;
	}

	public String getTextDetail() {
		return textDetail;
	}

	public String getTraderID() {
		return traderID;
	}

	public static Ryt parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof Ryt))
			return null;

		return (Ryt)((DataBox)o).getData();
	}

	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setResult(char newResult) {
		result = newResult;
	}

	public void setTextDetail(String newTextDetail) {
		textDetail = newTextDetail;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
