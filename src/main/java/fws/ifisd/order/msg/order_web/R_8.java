/*
 * Decodes a paged list of confirmation records from comma- and asterisk-delimited text into
 * AViewConfirm objects, some of which carry a SubViewConfirm. The string constructor reads a
 * header first: application ID, message type, page, page count and record count. It then splits
 * the rest into one block per record and reads each block's fields by position, with trailing
 * groups that are read only when the block is long enough. Receivers pull the decoded message out
 * of a DataBox through parse and read the records through getViewConfirm.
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
import fws.ifisd.order.data.SubViewConfirm;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class R_8 extends OrderMessageBase {
	private int page;
	private int nPage;
	private int count;
	/**
	 * Stays null when the message has no record blocks; otherwise its length is the header's
	 * record count.
	 */
	private AViewConfirm[] viewConfirm;
	/**
	 * A fresh instance is made for every record, so each record that gets one holds its own
	 * object.
	 */
	private SubViewConfirm subVConf=null;
public R_8() {
	super();
	setAppID(31);
	setMsgType("R_8");
	setMsgFlow(0);
}
public R_8(BaseScreen screen) {
	super(screen);
}
public R_8(String msg){
	this();
	try{
		int pos;
		int sPos;
		String message;
		sPos = 0;
		pos = 0;
		// The first character is the application ID digit, so '3' minus '0' gives 3, and
		// characters 1 to 3 hold the message type.
		setAppID(msg.charAt(sPos++)-'0');
		setMsgType(msg.substring(sPos, sPos+3));
		
		// The page value starts at index 4, just after the one-digit ID and the three-letter type,
		// and runs up to the first comma.
		sPos = 4;
		pos = msg.indexOf(",");
		setPage(StringUtils.strToInt(msg.substring(sPos, pos)));
    	sPos = pos + 1;
		pos = msg.indexOf(",", sPos);
		setNPage(StringUtils.strToInt(msg.substring(sPos, pos)));
		
		sPos = pos + 1;
		pos = msg.indexOf(",", sPos);
		// With no comma after the count there are no record blocks, so the method returns and
		// viewConfirm stays null.
		if(pos == -1){
			setCount(StringUtils.strToInt(msg.substring(sPos)));
			return;
		}		
		setCount(StringUtils.strToInt(msg.substring(sPos, pos)));
		
		// next string is each record
		sPos = pos;
		// The substring keeps the comma that ended the count, and every record is read from index
		// 1, so field 0 of each block is skipped.
		message = msg.substring(sPos);
		String[] order = FieldsList.list(message, '*');
		
		// The array is sized from the header count rather than from the number of blocks. If there
		// are fewer blocks than the count, an exception is thrown and swallowed below, and the
		// remaining entries stay null.
		viewConfirm = new AViewConfirm[this.getCount()];
		for(int i = 0;i < this.getCount();i++){
			pos = 1;
			String[] fields = FieldsList.list(order[i],',');
			viewConfirm[i] = new AViewConfirm();
			subVConf = new SubViewConfirm();
			
			viewConfirm[i].setOrderNo(StringUtils.strToLong(fields[pos++]));
			viewConfirm[i].setConfirmNo(fields[pos++]);
			viewConfirm[i].setBrokerOrdNo(StringUtils.strToLong(fields[pos++]));
			viewConfirm[i].setBrokerID(StringUtils.strToLong(fields[pos++]));
			viewConfirm[i].setContraBrok(StringUtils.strToLong(fields[pos++]));
			viewConfirm[i].setSide(fields[pos++].charAt(0));
			// An instrument missing from the securities table gets an empty symbol rather than
			// null.
			Securities sec = SecuritiesTable.getSecByInstruSymbol(fields[pos++].trim());
			if(sec!=null)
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
			
			// After the 14 fixed fields pos is 15, so this optional group is read only when the
			// block has at least 17 fields.
			if(fields.length>pos+1)
			{
		
				viewConfirm[i].setOriginalOrdNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setOriginalTradeNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setTFEXOrdNo(fields[pos++].trim());
				viewConfirm[i].setStateFlag(fields[pos++].charAt(0));
				viewConfirm[i].setServiceType(fields[pos++].charAt(0));
				viewConfirm[i].setGiveUpNo(StringUtils.strToLong(fields[pos++]));
				viewConfirm[i].setAccountNo(fields[pos++]);
				viewConfirm[i].setCounterParty(fields[pos++]);
				
				// The two dates are read only when a field still remains at pos 23.
				if(fields.length>pos)
				{
					viewConfirm[i].setTradingDate(fields[pos++]);
					viewConfirm[i].setClearingDate(fields[pos++]);
				}
				
				// The ledger group needs at least two more fields beyond pos, and only then is the
				// SubViewConfirm attached to the record.
				if(fields.length>pos+1)
				{
					subVConf.setMktTradeID(fields[pos++]);
					subVConf.setLedgerDate(fields[pos++]);
					subVConf.setLedgerSeq(StringUtils.strToLong(fields[pos++]));
					subVConf.setOldLedgerDate(fields[pos++]);
					subVConf.setOldLedgerSeq(StringUtils.strToLong(fields[pos++]));
					viewConfirm[i].setSubVConf(subVConf);
					viewConfirm[i].setCustType(fields[pos++].charAt(0));
				}
			}

		}
	} catch (Exception e) {
		// A parse failure is only logged, so the object is still built and keeps every field and
		// record set before the failure.
		IFisdSystem.println("Exception in R_8");
	}
}
/**
 * Two R_8 messages are equal when their page numbers match.
 */
public boolean equals(MessageBase msg) {
	if ((msg == null) || (!(msg instanceof R_8))) {
		return false;
	}
	return getPage() == ((R_8) msg).getPage();
}
public int getCount() {
	return count;
}
public byte[] getMsg() {
	return null;
}
public MessageBase getMsgData() {
	return (null);
}
public int getNPage() {
	return nPage;
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public int getPage() {
	return page;
}
public AViewConfirm[] getViewConfirm() {
	return viewConfirm;
}
/**
 * Returns the message carried by a DataBox observable, or null when the observable is not a
 * DataBox or holds another message type.
 */
public static R_8 parse(Observable o) {
	if (!(o instanceof DataBox)) {
		return null;
	}
	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof R_8)) {
		return null;
	}
	return (R_8) ((DataBox) o).getData();	
}
public void setCount(int newCount) {
	count = newCount;
}
public void setNPage(int newNPage) {
	nPage = newNPage;
}
public void setPage(int newPage) {
	page = newPage;
}
public void setViewConfirm(AViewConfirm[] newViewConfirm) {
	viewConfirm = newViewConfirm;
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}
}
