/*
 * Holds one account's profit-and-loss reply. The string constructor splits a comma-separated
 * header carrying the account, paging and three totals, then reads one ProfitLoss row per
 * '*'-separated segment, and the getters expose the result. Parsing failures are caught and
 * logged, leaving whatever fields were set before the failure. Equality looks only at the account
 * id, and parse pulls an RV3 back out of an observed DataBox.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.ProfitLoss;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * This class represents the RV3 message.
 */
public class RV3 extends OrderMessageBase {
	
private String accID = "";						//AccID
private int page = 0;							//Page
private int lastPage = 0;						//LastPage
private double totalAmount = 0;					//Total Amount
private double totalUnrealize = 0;				//Total Unrealize
private double totalRealize = 0;				//Total Realize
private int count = 0; 							//Count
private ProfitLoss [] profitLoss = null;		//Profit Loss

	public RV3() {
		super();
		// Defaults used when the object is built directly; the string constructor overwrites app
		// id and message type from the input.
		setAppID(31);
		setMsgType("RV3");
		setMsgFlow(0);
	}

	public RV3(String stck){
		this();
		// The whole input is split on commas, so header[1] to header[6] are read from this split
		// even though row segments follow later in the same string.
		String [] header=FieldsList.list(stck,",".charAt(0));
		try{
			// first field: app id digit, 3-char message type, then account id
			setAppID(((int)(header[0].charAt(0)))-48);
			setMsgType(header[0].substring(1,4));
			setAccID(header[0].substring(4));
			setPage(StringUtils.strToInt(header[1]));
			setLastPage(StringUtils.strToInt(header[2]));
			setTotalAmount(StringUtils.strToDouble(header[3]));
			setTotalUnrealize(StringUtils.strToDouble(header[4]));
			setTotalRealize(StringUtils.strToDouble(header[5]));
			setCount(StringUtils.strToInt(header[6]));
			// With a zero count the row array stays null, so getProfitLoss() returns null and
			// getProfitLoss(int) returns null for any index.
			if(getCount()==0){
				return;
			}
			profitLoss = new ProfitLoss[getCount()];
			// rows are separated by '*', the first part is the header
			String [] key=FieldsList.list(stck,'*');
			for(int i=0;i<getCount();i++){
				// Segment i+1 holds row i; its field 0 is skipped and reading starts at index 1,
				// twelve values in fixed order.
				header=FieldsList.list(key[i+1],",".charAt(0));
				profitLoss[i] = new ProfitLoss();
				int pos = 1;
				profitLoss[i].setSecSymbol(header[pos++]);
				profitLoss[i].setStockType(StringUtils.strToInt(header[pos++]));
				profitLoss[i].setActualVolume(StringUtils.strToLong(header[pos++]));
				profitLoss[i].setAvailVolume(StringUtils.strToLong(header[pos++])); 
				profitLoss[i].setCost(StringUtils.strToDouble(header[pos++]));
				profitLoss[i].setRealize(StringUtils.strToDouble(header[pos++]));
				profitLoss[i].setUnRealize(StringUtils.strToDouble(header[pos++]));
				profitLoss[i].setBidOffer(StringUtils.strToDouble(header[pos++]));
				profitLoss[i].setShortSell(StringUtils.strToDouble(header[pos++]));
				profitLoss[i].setUnmatchQty(StringUtils.strToLong(header[pos++]));
				profitLoss[i].setCostTHB(StringUtils.strToDouble(header[pos++]));
				profitLoss[i].setMktTHB(StringUtils.strToDouble(header[pos++]));	
				
				// The row total is derived, not transmitted: realize 150.0 and unrealize -50.0
				// give a total of 100.0.
				profitLoss[i].setTotal(
					MathUtils.add(	profitLoss[i].getRealize(), profitLoss[i].getUnRealize())
				);
				
			}
		}catch(Exception ex){
			// Any error, such as fewer '*' segments than the count, ends parsing here; rows
			// already built stay and later array slots remain null.
			IFisdSystem.println("Exception in RV3");
		}		
								
	}
	
	/**
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg) {
		// Only the account id is compared, so two RV3 messages for the same account with different
		// pages or rows are equal.
		if(msg != null && msg instanceof RV3)
			return Compare.equals(getAccID(), ((RV3)msg).getAccID());
		else
			return false;
	}

	public String getAccID() {
		return accID;
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		// Returns null; this message builds no outgoing bytes.
		return null;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public ProfitLoss[] getProfitLoss() {
		return profitLoss;
	}
	
	/**
	 * Out-of-range or negative positions, or an absent array, give null rather than an exception.
	 */
	public ProfitLoss getProfitLoss(int pos) {
		if(profitLoss != null && pos>=0 && pos< profitLoss.length)
			return profitLoss[pos];
		else
			return null;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public double getTotalRealize() {
		return totalRealize;
	}

	public double getTotalUnrealize() {
		return totalUnrealize;
	}

	/**
	 * Extracts an RV3 message from a data box
	 * @param o The object
	 * @return A RV3 message
	 */
	public static RV3 parse(Observable o) {
		// Returns null unless the observable is a DataBox whose data is an RV3.
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV3))
			return null;
			
		return (RV3)((DataBox)o).getData();
	}

	public void setAccID(String string) {
		accID = string;
	}

	public void setCount(int i) {
		count = i;
	}

	public void setLastPage(int i) {
		lastPage = i;
	}

	public void setPage(int i) {
		page = i;
	}

	public void setProfitLoss(ProfitLoss[] profitLoss) {
		this.profitLoss = profitLoss;
		// Count follows the array length so it stays in step with the rows; a null array throws
		// here after the field is already assigned.
		setCount(profitLoss.length);
	}

	public void setTotalAmount(double d) {
		totalAmount = d;
	}

	public void setTotalRealize(double d) {
		totalRealize = d;
	}

	public void setTotalUnrealize(double d) {
		totalUnrealize = d;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#updateObjectData(fws.ifisd.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
