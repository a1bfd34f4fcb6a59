/*
 * Turns one comma-separated text message into a record of a stock's total volume and a broker's
 * total volume for that stock. The first field packs the application digit, the three-letter
 * message type and an eight-character security number. That number is resolved to a symbol through
 * SecuritiesTable, and the next two fields give the two volumes. Instances reach observers inside
 * a DataBox and are taken back out with parse.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RTp extends OrderMessageBase {

	private String stockSym = null;
	/**
	 * Both volumes start at 0.0, and the string constructor never leaves either of them negative.
	 */
	private double  StockTotalVolume, brokerStockTotalVolume;


	public RTp() {
		super();
		setAppID(31);
		setMsgType("RTp");
		setMsgFlow(0);
	}


	public RTp(String msg) {
		this();
		int	count = 0;
		// Variable Length Message

		String[] fields = FieldsList.list(msg, ",".charAt(0));
		// ------------------------//
		//        Parsing          //
		// ------------------------//
		try 
		{
			// Subtracting 48, the character code of '0', turns the leading digit character into
			// its value, so '3' gives 3.
			setAppID( (int)(fields[count++].charAt(0)) - 48 );    
			setMsgType( fields[count-1].substring(1, 4) );    
			// Lookup StockSymbol from SecurityList
			Long secNumber = new Long(fields[count-1].substring(4, 12));
			fws.ifisd.market.data.Securities sec = SecuritiesTable.getSecByNumber( secNumber );
			if (sec != null) {
				setStockSym( sec.getSecSymbol()  );
			}
			else {
				IFisdSystem.println("RTp: security number not found " + secNumber);
			}
			setStockTotalVolume( StringUtils.strToDouble( fields[count++] ) );
			setBrokerStockTotalVolume( StringUtils.strToDouble( fields[count++] ) );
		}		
		catch( Exception exc ) {
			IFisdSystem.println("Exception at RTp(msg)");
		}

		// These checks sit outside the try, so they run even when parsing stopped early, and a
		// negative volume is stored as 0.
		if (getStockTotalVolume() < 0) {
			setStockTotalVolume(0);
		}

		if (getBrokerStockTotalVolume() < 0) {
			setBrokerStockTotalVolume(0);
		}

	}



	public RTp(BaseScreen screen) {
		super(screen);
	}	


	/**
	 * Overload taking MessageBase: two RTp messages match when their stock symbols compare equal
	 * through Compare.equals, whatever their volumes.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null)
			return false;
		if (msg instanceof RTp) {
			return Compare.equals(getStockSym(), ((RTp)msg).getStockSym());
		}
		else {
			return false;
		}
	}


	public double getBrokerStockTotalVolume () {
		return brokerStockTotalVolume;
	}


	public byte[] getMsg () {
		return null;
	}


	public MessageBase getMsgData () {
		return null;
	}


	public ObjectDataBase[] getObjectDatas () {
		return null;
	}


	public String getStockSym () {
		return stockSym;
	}


	public double getStockTotalVolume () {
		return StockTotalVolume;
	}	


	/**
	 * Returns the RTp carried by a DataBox observable, or null when the observable is not a
	 * DataBox or holds another kind of data.
	 */
	public static RTp parse(java.util.Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RTp))
			return null;
		return (RTp)((DataBox)o).getData();
	}


	public void setBrokerStockTotalVolume (double newBrokerStockTotalVolume) {
		brokerStockTotalVolume = newBrokerStockTotalVolume;
	}


	public void setStockSym (String newStockSym) {
		stockSym = newStockSym;
	}


	public void setStockTotalVolume (double newStockTotalVolume) {
		StockTotalVolume = newStockTotalVolume;
	}	


	public Object[] updateBroadCast () {
		return null;
	}


	public boolean updateObjectData (ObjectDataBase toObjectData) {
		return false;
	}



}
