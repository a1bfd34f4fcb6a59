/*
 * Decodes a fixed-width "Rtt" result message into trader id, a ten-digit give-up number, a
 * one-character result and trailing detail text. Decoding errors are logged and swallowed, so the
 * fields after the failing one keep their defaults (null, 0 or '\0'). equals matches on give-up
 * number, and parse takes an instance out of a DataBox notification.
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

public class Rtt extends OrderMessageBase {
	private String traderID;
	private long giveUpNo;
	private char result;
	private String textDetail;

	public Rtt() {
		super();
		setAppID(31);
		setMsgType("Rtt");
		setMsgFlow(0);
	}

	public Rtt(BaseScreen screen) {
		super(screen);
	}

	/**
	 * Zero-based layout: 0 app digit, 1..3 type, 4..7 trader, 8..17 give-up number, 18 result,
	 * 19..end text. A message of exactly 18 characters fails at the result step, leaving result
	 * and text unset.
	 */
	public Rtt(String msg) {
		this();

		try {
			setAppID((msg.charAt(0)-0x30));
			setMsgType(msg.substring(1,4));

			setTraderID(msg.substring(4,8));
			setGiveUpNo(StringUtils.strToLong(msg.substring(8,18)));
			setResult(msg.substring(18).charAt(0));
			setTextDetail(msg.substring(19));
		} catch (Exception e) {
			IFisdSystem.println("Exception in Rtt (takeUp)");
		}
	}

	public boolean equals(MessageBase msg) {
		if (msg == null) return false;
		if (!(msg instanceof Rtt)) return false;
		// Give-up number alone decides a match, so two results for the same give-up compare equal
		// whatever their trader or result.
		if (getGiveUpNo() == ((Rtt) msg).getGiveUpNo())
			return true;
		else
			return false;
	}

	public long getGiveUpNo() {
		return giveUpNo;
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

	public char getResult() {
		return result;
	}

	public String getTextDetail() {
		return textDetail;
	}

	public String getTraderID() {
		return traderID;
	}

	public static Rtt parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof Rtt))
			return null;

		return (Rtt)((DataBox)o).getData();
	}

	public void setGiveUpNo(long newGiveUpNo) {
		giveUpNo = newGiveUpNo;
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
