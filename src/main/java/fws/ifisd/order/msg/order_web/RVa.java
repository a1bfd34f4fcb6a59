/*
 * Decodes a single comma-separated account credit message into an account ID, five money amounts
 * and a credit type. The string constructor is the only code that writes the amounts, because
 * their setters are private. Callers read the values through the getters, or fetch a received
 * instance from a DataBox with parse. Messages match on account ID alone, and the encode and
 * update methods return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RVa extends OrderMessageBase {
	private String accID;// ACC.ID
	private double credit_limit;// EQUITY-ROLLING RETAIL
	private double buy_credit;// ค่าซื้อ retail
	private double total_short_value;// มูลค่าชอต
	private char credit_type;// [0] = 0 , 1=1 , 2=2 , a=all
	/**
	 * Both totals start at 0 and stay 0 if parsing fails before reaching them.
	 */
	private double totalBuy = 0;
	private double totalSell = 0;

	/**
	 * RVa constructor
	 */
	public RVa() {

		super();
		// An empty account ID and credit type 'a' are the defaults. They remain whenever the
		// matching message field is missing or unreadable.
		accID = "";
		setAppID(31);
		setMsgType("RVa");
		setMsgFlow(0);
		credit_type = 'a';

	}

	/**
	 * Constructor
	 * 
	 * @param msg
	 */
	public RVa(String msg) {
		this();
		// The split runs outside the try, so any exception from it reaches the caller instead of
		// being logged.
		String fildes[] = FieldsList.list(msg, ",".charAt(0));
		try {
			// A first token such as "1RVaX01" gives app ID 1 (the first character minus 48), type
			// "RVa" and account ID "X01".
			this.setAppID(fildes[0].charAt(0) - 48);
			this.setMsgType(fildes[0].substring(1, 4));
			this.setAccID(fildes[0].substring(4));
			// Each amount arrives scaled by 100, so a field of 150000 becomes 1500.0.
			this.setCredit_limit(StringUtils.strToDouble(fildes[1]) / 100);
			this.setBuy_credit(StringUtils.strToDouble(fildes[2]) / 100);
			this.setTotal_short_value(StringUtils.strToDouble(fildes[3]) / 100);
			this.setTotalBuy(StringUtils.strToDouble(fildes[4]) / 100);
			this.setTotalSell(StringUtils.strToDouble(fildes[5]) / 100);
			// If field 6 is absent, the index error is caught and credit_type keeps its default
			// 'a'.
			this.setCredit_type(fildes[6].charAt(0));
		} catch (Exception e) {
			// Parsing stops at the first failure, and the values set before it remain.
			IFisdSystem.println("Exception at RVa(msg)");
		}

	}

	/**
	 * equals
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RVa) {
			// Only the account IDs are compared; amounts and credit type are ignored.
			return Compare.equals(this.getAccID(), ((RVa) msg).getAccID());
		}

		return false;

	}

	/**
	 * returns AccID
	 * 
	 * @return AccID
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * returns Buy_credit
	 * 
	 * @return Buy_credit
	 */
	public double getBuy_credit() {
		return buy_credit;
	}

	/**
	 * returns Credit_limit
	 * 
	 * @return Credit_limit
	 */
	public double getCredit_limit() {
		return credit_limit;
	}

	/**
	 * returns Credit_type
	 * 
	 * @return Credit_type
	 */
	public char getCredit_type() {
		return credit_type;
	}

	/**
	 * returns Msg
	 * 
	 * @return byte[]
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * returns MsgData
	 * 
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * getObjectDatas
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * returns Total_short_value
	 * 
	 * @return Total_short_value
	 */
	public double getTotal_short_value() {
		return total_short_value;
	}

	/**
	 * returns TotalBuy
	 * 
	 * @return TotalBuy
	 */
	public double getTotalBuy() {
		return totalBuy;
	}

	/**
	 * returns TotalSell
	 * 
	 * @return TotalSell
	 */
	public double getTotalSell() {
		return totalSell;
	}

	/**
	 * Returns the RVa carried by a DataBox observable. It returns null for any other observable or
	 * payload type.
	 */
	public static RVa parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RVa))
			return null;
		return (RVa) ((DataBox) o).getData();
	}

	/**
	 * set AccID
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * set Buy_credit
	 */
	private void setBuy_credit(double newBuy_credit) {
		buy_credit = newBuy_credit;
	}

	/**
	 * set Credit_limit
	 */
	private void setCredit_limit(double newCredit_limit) {
		credit_limit = newCredit_limit;
	}

	/**
	 * set Credit_type
	 */
	public void setCredit_type(char newCredit_type) {
		credit_type = newCredit_type;
	}

	/**
	 * set Total_short_value
	 */
	private void setTotal_short_value(double newTotal_short_value) {
		total_short_value = newTotal_short_value;
	}

	/**
	 * set TotalBuy
	 */
	private void setTotalBuy(double newTotalBuy) {
		totalBuy = newTotalBuy;
	}

	/**
	 * set TotalSell
	 */
	private void setTotalSell(double newTotalSell) {
		totalSell = newTotalSell;
	}

	/**
	 * updateBroadCast
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * updateObjectData
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
