package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * This class implements Mutual Message for RTa.
 */
public class RTa extends OrderMessageBase {

	private String accID;
	private String stockSym;
	private long O1BuyExecVol;
	private long O2BuyExecVol;
	private double O1BuyAvgPr;
	private long O1SellExecVol;
	private long O2SellExecVol;
	private double O1SellAvgPr;
	private double O2BuyAvgPr;
	private double O2SellAvgPr;
	private long ONBuyExecVol;
	private long ONSellExecVol;
	private double ONBuyAvgPr;
	private double ONSellAvgPr;



	/**
	 * Constructs RTa message with default values
	 */
	public RTa() {
		setAppID(31);
		setMsgType("RTa");
		setMsgFlow(0);
	}

	/**
	 * Constructor for RTa
	 *
	 * @param msg
	 *            RTa message to be parsed
	 */
	public RTa(String msg) {

	 this();

		int count = 0;
		// The message is split into an indexed field array, so the positions below are fixed
		// offsets.
		String[] fields = FieldsList.list(msg, ",".charAt(0));

		try {
			// The first field packs a one-digit app ID, a three-character message type, and then
			// the account ID. For example, "3RTaX1" gives app 3, type "RTa" and account "X1".
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[0].substring(1, 4));
			setAccID(fields[0].substring(4));
			setStockSym(fields[1]);
			// Fields 2 to 9 come in volume and average-price pairs. They run O1 buy, O1 sell, O2
			// buy, O2 sell.
			setO1BuyExecVol(StringUtils.strToLong(fields[2]));

			setO1BuyAvgPr(StringUtils.strToDouble(fields[3]));

			setO1SellExecVol(StringUtils.strToLong(fields[4]));

			setO1SellAvgPr(StringUtils.strToDouble(fields[5]));
			setO2BuyExecVol(StringUtils.strToLong(fields[6]));

			setO2BuyAvgPr(StringUtils.strToDouble(fields[7]));

			setO2SellExecVol(StringUtils.strToLong(fields[8]));

			setO2SellAvgPr(StringUtils.strToDouble(fields[9]));

			// the ON fields are optional
			if(fields.length > 10){
				setONBuyExecVol(StringUtils.strToLong(fields[10]));
				setONBuyAvgPr(StringUtils.strToDouble(fields[11]));
				setONSellExecVol(StringUtils.strToLong(fields[12]));
				setONSellAvgPr(StringUtils.strToDouble(fields[13]));
			}

		} catch (Exception e) {
			IFisdSystem.println("Exception at RTa(msg)");

		}

	}

	public RTa(BaseScreen screen) {
		super(screen);
	}

	/**
	 * Determines if two messages are equal
	 *
	 * @param msg
	 *            MessageBase to compare with
	 * @return true if equal, otherwise return false
	 */
	public boolean equals(fws.ifisd.base.MessageBase msg) {
		// Two RTa messages are equal when their account IDs match, whatever their stock symbol or
		// volumes.
		if (msg != null && msg instanceof RTa) {
			return Compare.equals(getAccID(), ((RTa) msg).getAccID());
		} else {
			return false;
		}
	}

	/**
	 * @return Returns the accID.
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * Return the RTa message as bytes
	 *
	 * @return always null
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * Return this with MessageBase type...
	 *
	 * @return fws.ifisd.base.MessageBase
	 */
	public fws.ifisd.base.MessageBase getMsgData() {
		return null;
	}

	/**
	 * @return Returns the o1BuyAvgPr.
	 */
	public double getO1BuyAvgPr() {
		return O1BuyAvgPr;
	}

	/**
	 * @return Returns the o1BuyExecVol.
	 */
	public long getO1BuyExecVol() {
		System.out.println();
		return O1BuyExecVol;
	}

	/**
	 * @return Returns the o1SellAvgPr.
	 */
	public double getO1SellAvgPr() {
		return O1SellAvgPr;
	}

	/**
	 * @return Returns the o1SellExecVol.
	 */
	public long getO1SellExecVol() {
		return O1SellExecVol;
	}

	/**
	 * @return Returns the o2BuyAvgPr.
	 */
	public double getO2BuyAvgPr() {
		return O2BuyAvgPr;
	}

	/**
	 * @return Returns the o2BuyExecVol.
	 */
	public long getO2BuyExecVol() {
		return O2BuyExecVol;
	}

	/**
	 * @return Returns the o2SellAvgPr.
	 */
	public double getO2SellAvgPr() {
		return O2SellAvgPr;
	}

	/**
	 * @return Returns the o2SellExecVol.
	 */
	public long getO2SellExecVol() {
		return O2SellExecVol;
	}

	/**
	 * Get the ObjectDataBase to be updated
	 *
	 * @return fws.ifisd.base.ObjectDataBase[]
	 */
	public fws.ifisd.base.ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * @return Returns the stockSym.
	 */
	public String getStockSym() {
		return stockSym;
	}

	/**
	 * Extract the RTa held by a DataBox.
	 * @param o observable to read from
	 * @return the RTa, or null if there is none
	 */
	public static RTa parse(Observable o) {
		// This returns null unless the observable is a DataBox whose data is an RTa. Callers can
		// therefore pass any notifier and check for null.
		if(!(o instanceof DataBox)) return null;
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RTa)) return null;
		return (RTa)((DataBox)o).getData();
	}

	/**
	 * Set the AccID
	 *
	 * @param newAccID
	 *            java.lang.String
	 */
	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
	}

	/**
	 * SetO1BuyAvgPr.
	 * @param newO1BuyAvgPr The o1BuyAvgPr to set.
	 */
	public void setO1BuyAvgPr(double newO1BuyAvgPr) {
		O1BuyAvgPr = newO1BuyAvgPr;
	}

	/**
	 * SetO1BuyExecVol.
	 * @param newO1BuyExecVol The o1BuyExecVol to set.
	 */
	public void setO1BuyExecVol(long newO1BuyExecVol) {
		O1BuyExecVol = newO1BuyExecVol;
	}

	/**
	 * SetO1SellAvgPr.
	 * @param newO1SellAvgPr The o1SellAvgPr to set.
	 */
	public void setO1SellAvgPr(double newO1SellAvgPr) {
		O1SellAvgPr = newO1SellAvgPr;
	}

	/**
	 * SetO1SellExecVol.
	 * @param newO1SellExecVol The o1SellExecVol to set.
	 */
	public void setO1SellExecVol(long newO1SellExecVol) {
		O1SellExecVol = newO1SellExecVol;
	}

	/**
	 * SetO2BuyAvgPr.
	 * @param newO2BuyAvgPr The o2BuyAvgPr to set.
	 */
	public void setO2BuyAvgPr(double newO2BuyAvgPr) {
		O2BuyAvgPr = newO2BuyAvgPr;
	}

	/**
	 * SetO2BuyExecVol.
	 * @param newO2BuyExecVol The o2BuyExecVol to set.
	 */
	public void setO2BuyExecVol(long newO2BuyExecVol) {
		O2BuyExecVol = newO2BuyExecVol;
	}

	/**
	 * SetO2SellAvgPr.
	 * @param newO2SellAvgPr The o2SellAvgPr to set.
	 */
	public void setO2SellAvgPr(double newO2SellAvgPr) {
		O2SellAvgPr = newO2SellAvgPr;
	}

	/**
	 * SetO2SellExecVol.
	 * @param newO2SellExecVol The o2SellExecVol to set.
	 */
	public void setO2SellExecVol(long newO2SellExecVol) {
		O2SellExecVol = newO2SellExecVol;
	}

	/**
	 * SetStockSym.
	 * @param newStockSym The stockSym to set.
	 */
	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	/**
	 * Send the message for broadcast with updated MessageData
	 *
	 * @return java.lang.Object[]
	 */
	public Object[] updateBroadCast() {

		return null;
	}

	/**
	 * Update the ObjectData with a Message
	 *
	 * @param toObjectData
	 *            fws.ifisd.base.ObjectDataBase
	 * @return boolean
	 */

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// This message never updates object data and always reports false.
		return false;
	}

	public void setONBuyExecVol(long oNBuyExecVol) {
		ONBuyExecVol = oNBuyExecVol;
	}
	public long getONBuyExecVol() {
		return ONBuyExecVol;
	}

	public void setONSellExecVol(long oNSellExecVol) {
		ONSellExecVol = oNSellExecVol;
	}
	public long getONSellExecVol() {
		return ONSellExecVol;
	}

	public void setONBuyAvgPr(double oNBuyAvgPr) {
		ONBuyAvgPr= oNBuyAvgPr;
	}
	public double getONBuyAvgPr() {
		return ONBuyAvgPr;
	}

	public void setONSellAvgPr(double oNSellAvgPr) {
		ONSellAvgPr= oNSellAvgPr;
	}
	public double getONSellAvgPr() {
		return ONSellAvgPr;
	}

}
