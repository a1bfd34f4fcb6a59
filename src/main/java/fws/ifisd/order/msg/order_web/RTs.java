/*
 * Parses one page of a paged list of trade confirmations into AViewConfirm records. A header gives
 * the page number, the page total and the record count. After it come records separated by '*',
 * each split on commas into a fixed run of fields: order, trade, account and ledger data, with the
 * ledger values placed in a SubViewConfirm. Parsing stops at the first exception and only logs it,
 * so the records filled before the failure stay in the array.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.AViewConfirm;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.data.SubViewConfirm;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RTs extends OrderMessageBase {

	/**
	 * Page and nPage come from the header; count is the number of records the header announces,
	 * not necessarily the number parsed.
	 */
	private int count, Page, nPage;
	private AViewConfirm[] viewConfirm = null;
	private OrdersConfirmT ordConf = null;
	private SubViewConfirm subVConf = null;

	public RTs() {
		super();
		setAppID(31);
		setMsgType("RTs");
		setMsgFlow(0);
	}


	public RTs(BaseScreen screen) {
	  super(screen);
	}	


    public AViewConfirm[] getViewConfirm () {
        return viewConfirm;
    }

    /**
     * Bounds-checked access: null when there is no array or the position lies outside it.
     */
    public AViewConfirm getViewConfirm (int pos) {
        if (viewConfirm != null && pos >= 0 && pos < viewConfirm.length )
            return viewConfirm[pos];
        else
            return null;
    }




	public RTs(String msg) {
		this();
		String message;
		int	pos, sPos;

		/***********************************************************************
		* Parsing Message
		***********************************************************************/
		
		try {
			String[] order, fields;
			setAppID (msg.charAt(0) - 48);
			setMsgType (msg.substring(1,4));
			// The digit and type take characters 0 to 3; page, page total and count then follow,
			// separated by commas.
			pos = msg.indexOf(",");    // Page
			setPage (StringUtils.strToInt(msg.substring(4,pos)));
			sPos = pos+1;
			pos = msg.indexOf(",", sPos);   // nPage
			setNPage (StringUtils.strToInt(msg.substring(sPos,pos)));
			sPos = pos+1;
			pos = msg.indexOf(",", sPos);   // Order 

			// Not Found Order data!!
			if ( pos == -1 ) {
				setCount (StringUtils.strToInt(msg.substring(sPos)));
				return;
			}
			
			setCount (StringUtils.strToInt(msg.substring(sPos,pos)));

			// Starting at the comma itself keeps it in the tail, so the first '*' record begins
			// with an empty field 0; in every record reading starts at index 1.
			sPos = pos;
			message = msg.substring(sPos);
			order = FieldsList.list(message, '*');
			// The array holds at most as many entries as there are '*'-separated records, and the
			// loop fills it in order while the index is below count.
			viewConfirm = new AViewConfirm[Math.min(getCount(), order.length)];
			for (int i = 0; i < getCount(); i++) {
				pos = 1;
				fields = FieldsList.list(order[i], ',');
				viewConfirm[i] = new AViewConfirm();
				// A fresh SubViewConfirm for each record keeps one confirmation's ledger fields
				// apart from the next one's.
				subVConf = new SubViewConfirm();
				viewConfirm[i].setOrderNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setConfirmNo(fields[pos++]);
				viewConfirm[i].setBrokerOrdNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setBrokerID(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setContraBrok(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setSide(fields[pos++].charAt(0)); 
				// The instrument symbol in the message is mapped to the security symbol; an
				// unknown instrument stores an empty string rather than null.
				Securities sec = SecuritiesTable.getSecByInstruSymbol((fields[pos++].trim()));
				if (sec != null)
					viewConfirm[i].setStockSym(sec.getSecSymbol());
				else
					viewConfirm[i].setStockSym("");
				viewConfirm[i].setVol(StringUtils.strToLong(fields[pos++]));  
				viewConfirm[i].setPrice(fields[pos++]);
				viewConfirm[i].setTime(fields[pos++]);
				viewConfirm[i].setCustID(fields[pos++]);                    
				viewConfirm[i].setAccType(fields[pos++].charAt(0));
				viewConfirm[i].setTradeNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setOpenCloseFlag(fields[pos++].charAt(0));
				viewConfirm[i].setTchAccount(fields[pos++].trim());
				viewConfirm[i].setOriginalOrdNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setOriginalTradeNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setTFEXOrdNo(fields[pos++].trim());
				viewConfirm[i].setStateFlag(fields[pos++].charAt(0));
				viewConfirm[i].setServiceType(fields[pos++].charAt(0));
				viewConfirm[i].setGiveUpNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setAccountNo(fields[pos++].trim());
				viewConfirm[i].setCounterParty(fields[pos++].trim());
				viewConfirm[i].setTradingDate(fields[pos++].trim());
				viewConfirm[i].setClearingDate(fields[pos++].trim());
				subVConf.setMktTradeID(fields[pos++].trim());
				subVConf.setLedgerDate(fields[pos++].trim());
				subVConf.setLedgerSeq(StringUtils.strToLong(fields[pos++]));
				subVConf.setOldLedgerDate(fields[pos++].trim());
				subVConf.setOldLedgerSeq(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setSubVConf(subVConf);
				viewConfirm[i].setCustType(fields[pos++].charAt(0));
				// The colour flag is an optional trailing field, set only when it is present and
				// not blank.
				if (fields.length > pos) {
					if (!StringUtils.blank(fields[pos]))
						viewConfirm[i].setColorFlag(fields[pos].charAt(0));
				}

            }


		}
		catch( Exception e ) {
			IFisdSystem.println("Exception in RTs");
		}	
}


	public boolean equals(MessageBase msg) {
		if (msg == null)
			return false;
		if (msg instanceof RTs) {
			// Two RTs messages match when they carry the same page number.
			return getPage() == ((RTs)msg).getPage();		
		}
		else {
			return false;
		}
	}


	public int getCount () {
		return count;
	}


	public byte[] getMsg () {
		return null;
	}


	public MessageBase getMsgData () {
		return null;
	}


	public int getNPage () {
		return nPage;
	}


	public ObjectDataBase[] getObjectDatas () {
		return null;
	}


	public int getPage () {
		return Page;
	}	


	public static RTs parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RTs))
			return null;
		return (RTs)((DataBox)o).getData();
	}


	public void setCount (int newCount) {
		count = newCount;
	}


	public void setNPage (int newNPage) {
		nPage = newNPage;
	}


	public void setPage (int newPage) {
		Page = newPage;
	}


	public void setViewConfirm (AViewConfirm[] newViewConfirm) {
		viewConfirm = newViewConfirm;
	}


	public Object[] updateBroadCast () {
		return null;
	}


	public boolean updateObjectData (ObjectDataBase toObjectData) {
		return false;
	}


}
