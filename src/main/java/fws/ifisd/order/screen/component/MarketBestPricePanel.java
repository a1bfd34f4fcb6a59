package fws.ifisd.order.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.sec_info.A02;

import java.awt.LayoutManager;
import java.util.Observable;

/**
 * Panel that holds one A02 request per symbol and passes matching R02 security data to whichever
 * import panel fits the current user type.
 */
public class MarketBestPricePanel extends BasePanel {
	private String[] symbolList;
	private String[] newSymbolList;
	private boolean cancel;           	
	private ImportExcelPanel importExcel = null;
	private ImportExcelVIPPanel importVIPExcel = null;
	private String secSymbol;

public MarketBestPricePanel() {
	super();
}
/**
 * @param layout java.awt.LayoutManager
 */
public MarketBestPricePanel(LayoutManager layout) {
	super(layout);
}
/**
 * The cancel flag is raised only while each slot is cleared with null, so checkCancelMessage sees
 * a cancel in progress; afterwards both symbol fields are dropped.
 */
public void cancelRequest() {
	setCancel(true);
	for (int i=0; i<getMessageListSize(); i++)
		changeMessage(i, null);
	setCancel(false);
	secSymbol=null;
	symbolList = null;
		
}
/**
 * @return boolean
 * @param index int
 * @param msg fws.ifisd.base.MessageBase
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	// A02 messages whose security number is not in SecuritiesTable return false; every other
	// message, cancelled or not, returns true.
	if (msg instanceof A02) {
		A02 a02 = (A02)msg;
		Securities sec = SecuritiesTable.getSecByNumber(a02.getSecurNo());
		if (sec==null){
			return false;
		}
		if (isCancel())
			return true;
	}
	return true;
}
/**
 * @return boolean
 * @param index int
 * @param msg fws.ifisd.base.MessageBase
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	if (msg instanceof A02) {
		A02 a02 = (A02)msg;
		Securities sec = SecuritiesTable.getSecByNumber(a02.getSecurNo());
		if (sec==null){
			return false;
		}		
	}
	return true;
}
public void clear() {
}
/**
 * @param secSymbol java.lang.String
 */
private A02 generateA02(String secSymbol) {
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		A02 a02 = new A02(getScreen());	
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	}
	return null;
}

/**
 * Returns the importExcel.
 * @return ImportExcelPanel
 */
public ImportExcelPanel getImportExcel() {
	return importExcel;
}

/**
 * @return java.lang.String
 */
public String getSecSymbol() {
	return secSymbol;
}
protected void initScreenVariable() {
}
/**
 * @return boolean
 */
private boolean isCancel() {
	return cancel;
}
public void resize() {
}
/**
 * @param newCancel boolean
 */
private void setCancel(boolean newCancel) {
	cancel = newCancel;
}

public void setImportExcel(ImportExcelPanel newImportExcel) {
	importExcel = newImportExcel;
}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {
}
/**
 * @param row int
 * @param symbol java.lang.String
 */
private void setSecSymbol(int row, String symbol) {
	// Grows the message list so that row is a valid slot; it never shrinks it here.
	if (row >= getMessageListSize()) {
		setMessageListSize(row+1);
	}
	changeMessage(row, generateA02(symbol));
}
/**
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(String newSecSymbol) {
	secSymbol = newSecSymbol;
	changeMessage(0, generateA02(secSymbol));
}
/**
 * @param symbol java.lang.String[]
 */
public void setSymbolList(String[] symbol) {
	// The list is resized to the new length first, and each row is then replaced in order; a null
	// array throws before anything changes.
	setMessageListSize(symbol.length);
	String[] temp = new String[symbol.length];
	for (int i=0; i<temp.length; i++) {
		// temp keeps the old symbols for rows that still exist and fills new rows with "", so
		// symbolList matches the new size while the rows are being set.
		if (symbolList != null && i<symbolList.length)
			temp[i] = symbolList[i];
		else
			temp[i] = "";
	}
	symbolList = temp;
	newSymbolList = symbol;
	
	for (int i=0; i<newSymbolList.length; i++) {
		setSecSymbol(i, newSymbolList[i]);
	}
	// After all rows are set, the caller's array itself becomes symbolList.
	symbolList = newSymbolList;
    
}
/**
 * @param msg java.util.Observable
 */
public void update(Observable msg) {
	SecurityData sd = SecurityData.parse(msg);
	if (sd == null)
		return;
		
	// Only R02 updates with subtype 1 or 3 are used, and only for the security selected through
	// setSecSymbol.
	if(sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && (sd.getLastUpdatedMsgSubType()==1 || sd.getLastUpdatedMsgSubType()==3)){
		// secSymbol may be unset or name an unknown security here; a null lookup result is
		// skipped.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if(sec != null && sec.getSecNumber() == sd.getSecNumber()){
			// The import panel that set itself here gets the data: the VIP one when it is set,
			// else the plain one, which an investor may use as well.
			if (this.importVIPExcel != null){
				this.importVIPExcel.setSd(sd);
			} else {
				this.importExcel.setSd(sd);
			}
		}		
	}	
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
public ImportExcelVIPPanel getImportVIPExcel() {
	return importVIPExcel;
}
public void setImportVIPExcel(ImportExcelVIPPanel importVIPExcel) {
	this.importVIPExcel = importVIPExcel;
}
}
