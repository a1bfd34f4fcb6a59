/*
 * Holds an account's order summary for one stock symbol. The string constructor reads a
 * comma-separated list of buy and sell volumes and prices, a last sale scaled by the security's
 * price decimals, and a count of per-price rows. While reading those rows it sums volume times
 * price into buy and sell amount totals, and the average getters later divide those totals by the
 * header volumes. Parsing errors are caught and logged, leaving fields set so far. Equality
 * compares only the account id, and parse pulls an RV4 from an observed DataBox.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderVolumeByPrice;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * This class represents the RV4 message.
 */
public class RV4 extends OrderMessageBase {
	
	private String accID = "";						//AccID
	private String stockSym = "";					//Stock Sym
	/**
	 * Per-symbol figures read from fields 2 to 9; the Total-prefixed fields below come from fields
	 * 10 to 17.
	 */
	private double buyTotalVolume;
	private double buyExecuteVolume;
	private double buyAvgPrice;
	private double buyCancelVolume;
	private double sellTotalVolume;
	private double sellExecuteVolume;
	private double sellAvgPrice;
	private double sellCancelVolume;
	private int count = 0;							//Count
	private OrderVolumeByPrice [] orderVolumeByPrice = null;		//Order Volume by price
	/**
	 * Amount accumulators filled only by the row loop of the string constructor, as volume times
	 * price.
	 */
	private double totalBuyUnExecAmt;
	private double totalBuyOrderAmt;
	private double totalBuyExecAmt;
	private double totalBuyCancelAmt;	
	private double totalSellUnExecAmt;
	private double totalSellOrderAmt;
	private double totalSellExecAmt;
	private double totalSellCancelAmt;
	private double TotalBuyVolume;
	private double TotalBuyExecuteVolume;
	private double TotalBuyAveragePrice;
	private double TotalBuyCancelVolume;
	private double TotalSellVolume;
	private double TotalSellExecuteVolume;
	private double TotalSellAveragePrice;
	private double TotalSellCancelVolume;
	/**
	 * Last sale after dividing by the security's price-decimal value; stays 0 when the symbol is
	 * not found.
	 */
	private double lastSale;
	/**
	 * open1 and open2 are not read from the input; only their setters assign them.
	 */
	private double open1;
	private double open2; 

	public RV4() {
		super();
		setAppID(31);
		setMsgType("RV4");
		setMsgFlow(0);
	}

	public RV4(String stck){
		this();
		String [] header=FieldsList.list(stck,",".charAt(0));
		
 		// Accumulators start from zero before the row loop adds to them with +=.
 		totalBuyUnExecAmt = 0;
		totalBuyOrderAmt = 0;
		totalBuyExecAmt = 0;
		totalBuyCancelAmt = 0;
		totalSellUnExecAmt = 0;
		totalSellOrderAmt = 0;
		totalSellExecAmt = 0;
		totalSellCancelAmt = 0;
		
		try{
			// first field: app id digit, 3-char message type, then account id
			setAppID(((int)(header[0].charAt(0)))-48);
			setMsgType(header[0].substring(1,4));
			setAccID(header[0].substring(4));
			setStockSym(header[1]);
			// The security is looked up by symbol here so the last sale can be scaled further
			// down; if no security is found, the last sale is left unset.
			Securities sec =  SecuritiesTable.getSecBySymbol(getStockSym());
			
			setBuyTotalVolume(StringUtils.strToDouble(header[2]));
			setBuyExecuteVolume(StringUtils.strToDouble(header[3]));
			setBuyAvgPrice(StringUtils.strToDouble(header[4]));
			setBuyCancelVolume(StringUtils.strToDouble(header[5]));
			setSellTotalVolume(StringUtils.strToDouble(header[6]));
			setSellExecuteVolume(StringUtils.strToDouble(header[7]));
			setSellAvgPrice(StringUtils.strToDouble(header[8]));
			setSellCancelVolume(StringUtils.strToDouble(header[9]));

			setTotalBuyVolume(StringUtils.strToDouble(header[10]));
			setTotalBuyExecuteVolume(StringUtils.strToDouble(header[11]));
			setTotalBuyAveragePrice(StringUtils.strToDouble(header[12]));
			setTotalBuyCancelVolume(StringUtils.strToDouble(header[13]));
			setTotalSellVolume(StringUtils.strToDouble(header[14]));
			setTotalSellExecuteVolume(StringUtils.strToDouble(header[15]));
			setTotalSellAveragePrice(StringUtils.strToDouble(header[16]));
			setTotalSellCancelVolume(StringUtils.strToDouble(header[17]));
			// last sale arrives as an integer scaled by the security's price decimals
			if (sec != null)
				setLastSale(StringUtils.strToDouble(header[18])/
				SecurityFunction.getDecInPriceValue(sec.getSecNumber()));
			// Field 19 gives the number of per-price rows that follow in the same comma-separated
			// list.
			setCount(StringUtils.strToInt(header[19]));
			
			// Rows are flat, eleven fields each starting at index 20, so row i begins at 20 +
			// 11*i; with count 2 the second row's price is field 31.
			int pos = 20;
			// A negative count throws here and is caught below, leaving the array null.
			orderVolumeByPrice =  new OrderVolumeByPrice[getCount()];
			for(int i=0;i<getCount();i++){
				orderVolumeByPrice[i] = new OrderVolumeByPrice();
				
				double price = StringUtils.strToDouble(header[pos++]);
				orderVolumeByPrice[i].setPrice(price);
				orderVolumeByPrice[i].setBuyOrderVolume(StringUtils.strToLong(header[pos++]));
				orderVolumeByPrice[i].setBuyExecuteVolume(StringUtils.strToLong(header[pos++]));
				orderVolumeByPrice[i].setBuyCancelVolume(StringUtils.strToLong(header[pos++]));
				orderVolumeByPrice[i].setBuyUnExecuteVolume(StringUtils.strToLong(header[pos++]));
				orderVolumeByPrice[i].setBuyDealVolume(StringUtils.strToLong(header[pos++]));

				// Buy amounts for this price: with price 10, cancel 100, execute 200 and
				// unexecuted 300, this adds 1000, 2000 and 3000, and the order amount gains their
				// sum 6000; the order and deal volumes read above are not part of any amount.
				totalBuyCancelAmt 	+= orderVolumeByPrice[i].getBuyCancelVolume()*price;
				totalBuyExecAmt 	+= orderVolumeByPrice[i].getBuyExecuteVolume()*price;
				totalBuyUnExecAmt	+= orderVolumeByPrice[i].getBuyUnExecuteVolume()*price;
				totalBuyOrderAmt	+= orderVolumeByPrice[i].getBuyCancelVolume()*price
									+  orderVolumeByPrice[i].getBuyExecuteVolume()*price
									+  orderVolumeByPrice[i].getBuyUnExecuteVolume()*price;
				
				orderVolumeByPrice[i].setSellOrderVolume(StringUtils.strToLong(header[pos++]));
				orderVolumeByPrice[i].setSellExecuteVolume( StringUtils.strToLong(header[pos++]));
				orderVolumeByPrice[i].setSellCancelVolume(StringUtils.strToLong(header[pos++]));
				orderVolumeByPrice[i].setSellUnExecuteVolume(StringUtils.strToLong(header[pos++]));
				orderVolumeByPrice[i].setSellDealVolume(StringUtils.strToLong(header[pos++]));

				// Sell amounts follow the same rule as the buy side, using this row's price and
				// its sell cancel, execute and unexecuted volumes.
				totalSellCancelAmt 	+= orderVolumeByPrice[i].getSellCancelVolume()*price;
				totalSellExecAmt 	+= orderVolumeByPrice[i].getSellExecuteVolume()*price;
				totalSellUnExecAmt	+= orderVolumeByPrice[i].getSellUnExecuteVolume()*price;
				totalSellOrderAmt	+= orderVolumeByPrice[i].getSellCancelVolume()*price
									+  orderVolumeByPrice[i].getSellExecuteVolume()*price
									+  orderVolumeByPrice[i].getSellUnExecuteVolume()*price;
			}
		}catch(Exception ex){
			// Missing fields end parsing here; array slots not yet reached stay null and the
			// amount totals hold only the rows read so far.
			IFisdSystem.println("Exception at RV4(msg)");
		}		
								
	}
	
	/**
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg) {
		// Only the account id is compared; stock symbol and volumes do not affect equality.
		if(msg != null && msg instanceof RV4)
			return Compare.equals(getAccID(), ((RV4)msg).getAccID());
		else
			return false;
	}


	public String getAccID() {
		return accID;
	}

	public double getBuyAvgPrice() {
		return buyAvgPrice;
	}

	public double getBuyCancelAvg(){
		// Average cancel price: the cancelled amount summed from the rows divided by the header's
		// buy cancel volume, so it relies on the rows and header agreeing.
		return MathUtils.divide(totalBuyCancelAmt,buyCancelVolume);
	}

	public double getBuyCancelVolume() {
		return buyCancelVolume;
	}

	public double getBuyExecAvg()	{
		return MathUtils.divide(totalBuyExecAmt,buyExecuteVolume);
	}
	
	public double getBuyExecuteVolume() {
		return buyExecuteVolume;
	}

	public double getBuyOrderAvg(){
		// Divides by buyTotalVolume from field 2, while the numerator sums only cancel, execute
		// and unexecuted amounts from the rows.
		return MathUtils.divide(totalBuyOrderAmt,buyTotalVolume);
		
	}

	public double getBuyTotalVolume() {
		return buyTotalVolume;
	}
	

	public double getSellAvgPrice() {
		return sellAvgPrice;
	}

	public double getSellCancelAvg(){
	 	return MathUtils.divide(totalSellCancelAmt,sellCancelVolume);
	}

	public double getSellCancelVolume() {
		return sellCancelVolume;
	}

	public double getSellExecAvg(){
	 	return MathUtils.divide(totalSellExecAmt,sellExecuteVolume);
	}

	public double getSellExecuteVolume() {
		return sellExecuteVolume;
	}

	public double getSellOrderAvg(){
		return MathUtils.divide(totalSellOrderAmt,sellTotalVolume);
	}
	
	public double getSellTotalVolume() {
		return sellTotalVolume;
	}
	
	
	public int getCount() {
		return count;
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

	public OrderVolumeByPrice[] getOrderVolumeByPrice() {
		return orderVolumeByPrice;
	}
	public String getStockSym() {
		return stockSym;
	}

	public double getSellUnExecVol(){
		double totalSellUnExecVol =0;
			// Unexecuted sell volume is derived from the header: total 600 with 200 executed and
			// 100 cancelled leaves 300.
			totalSellUnExecVol =sellTotalVolume-(sellExecuteVolume+sellCancelVolume);
		return totalSellUnExecVol;
	}	
	
	public double getBuyUnExecVol(){
		double totalBuyUnExecVol =0;
		// Same derivation as the sell side, from the buy header volumes.
		totalBuyUnExecVol = buyTotalVolume - (buyExecuteVolume+buyCancelVolume);
		return totalBuyUnExecVol;
	}

	
	public double getSellUnExecAvg(){
		// Divides the row-summed unexecuted sell amount by the header-derived unexecuted volume;
		// with amount 3000 and volume 300 the average is 10.
		return MathUtils.divide(totalSellUnExecAmt,getSellUnExecVol());
	}

	public double getBuyUnExecAvg(){
		// Buy counterpart of getSellUnExecAvg, using getBuyUnExecVol as the divisor.
		return MathUtils.divide(totalBuyUnExecAmt,getBuyUnExecVol());		
	}

	public double getTotalBuyCancelAmt() {
		return totalBuyCancelAmt;
	}

	public double getTotalBuyExecAmt() {
		return totalBuyExecAmt;
	}

	public double getTotalBuyOrderAmt() {
		return totalBuyOrderAmt;
	}

	public double getTotalBuyUnExecAmt() {
		return totalBuyUnExecAmt;
	}

	public double getTotalSellCancelAmt() {
		return totalSellCancelAmt;
	}

	public double getTotalSellExecAmt() {
		return totalSellExecAmt;
	}

	public double getTotalSellOrderAmt() {
		return totalSellOrderAmt;
	}

	public double getTotalSellUnExecAmt() {
		return totalSellUnExecAmt;
	}
	
	
	public double getTotalBuyAveragePrice() {
		return TotalBuyAveragePrice;
	}

	public double getTotalBuyCancelVolume() {
		return TotalBuyCancelVolume;
	}

	public double getTotalBuyExecuteVolume() {
		return TotalBuyExecuteVolume;
	}

	public double getTotalBuyVolume() {
		return TotalBuyVolume;
	}
	/**
	 * @return Returns the totalSellAveragePrice.
	 */
	public double getTotalSellAveragePrice() {
		return TotalSellAveragePrice;
	}

	public double getTotalSellCancelVolume() {
		return TotalSellCancelVolume;
	}

	public double getTotalSellExecuteVolume() {
		return TotalSellExecuteVolume;
	}

	public double getTotalSellVolume() {
		return TotalSellVolume;
	}
	public double getLastSale() {
	return lastSale;
	}
	
	public double getOpen1() {
		return open1;
	}
	
	public double getOpen2() {
			return open2;
	}

	/**
	 * Extracts an RV4 message from a data box
	 * @param o The object
	 * @return A RV4 message
	 */
	public static RV4 parse(Observable o) {
		// Returns null unless the observable is a DataBox carrying an RV4.
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV4))
			return null;
			
		return (RV4)((DataBox)o).getData();
	}

	public void setAccID(String string) {
		accID = string;
	}

	public void setBuyAvgPrice(double d) {
		buyAvgPrice = d;
	}

	public void setBuyCancelVolume(double d) {
		buyCancelVolume = d;
	}

	public void setBuyExecuteVolume(double d) {
		buyExecuteVolume = d;
	}

	public void setBuyTotalVolume(double d) {
		buyTotalVolume = d;
	}

	public void setCount(int i) {
		count = i;
	}

	public void setSellAvgPrice(double d) {
		sellAvgPrice = d;
	}

	public void setSellCancelVolume(double d) {
		sellCancelVolume = d;
	}

	public void setSellExecuteVolume(double d) {
		sellExecuteVolume = d;
	}

	public void setSellTotalVolume(double d) {
		sellTotalVolume = d;
	}

	public void setOrderVolumeByPrice(OrderVolumeByPrice[] array) {
		// Replaces the rows without changing count or the amount totals, which keep their values
		// from parsing.
		orderVolumeByPrice = array;
	}
	public void setStockSym(String string) {
		stockSym = string;
	}

	public void setTotalBuyAveragePrice(double d) {
		TotalBuyAveragePrice = d;
	}

	public void setTotalBuyCancelVolume(double d) {
		TotalBuyCancelVolume = d;
	}

	public void setTotalBuyExecuteVolume(double d) {
		TotalBuyExecuteVolume = d;
	}

	public void setTotalBuyVolume(double d) {
		TotalBuyVolume = d;
	}

	/**
	 * @param d The totalSellAveragePrice to set.
	 */
	public void setTotalSellAveragePrice(double d) {
		TotalSellAveragePrice = d;
	}

	public void setTotalSellCancelVolume(double d) {
		TotalSellCancelVolume = d;
	}

	public void setTotalSellExecuteVolume(double d) {
		TotalSellExecuteVolume = d;
	}

	public void setTotalSellVolume(double d) {
		TotalSellVolume = d;
	}
	public void setLastSale(double lastSale) {
	this.lastSale = lastSale;
	}
	
	public void setOpen1(double open1) {
		this.open1 = open1;
	}
	
	public void setOpen2(double open2) {
		this.open2 = open2;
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
		// Returns false without touching the target object.
		return false;
	}

}
