package fws.ifisd.order.data;

import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;

import java.util.Vector;

/**
 * Lazily created singleton list of error-code records, searched in insertion order.
 */
public class ErrorCodeTable {
	private static ErrorCodeTable errorCodeTab = null;
	private Vector errorCodeVector = null;

/**
 * ErrorCodeTable constructor.
 */
private ErrorCodeTable() {
	errorCodeVector = new Vector();
}
/**
 * Adds the valid entries of the given error codes.
 */
public void addErrorCode(QueryTable[] errorCode) {
	if(errorCode==null) return;
	try {
		for (int i = 0; i < errorCode.length; i++){
			// Any exception, such as a null element, ends the loop; entries added before it stay.
			if (errorCode[i].getRecNo()!=0)	//<-- The zero RecNo is invalid data
				errorCodeVector.addElement(errorCode[i]);
		}
	}catch(Exception e) {
		IFisdSystem.println("Invalid Data in Error Code");
	}
}

public void addErrorCode(QueryTable errorCode) {
	if(errorCode==null) return;
	if (errorCode.getRecNo()==0)
		return;
	errorCodeVector.addElement(errorCode);
}

/**
 * Empties the table and drops the singleton.
 */
private void clear() {
	// Also drops the singleton, so the next getErrorCodeTable call builds a fresh, empty table.
	errorCodeVector.removeAllElements();
	errorCodeVector = null;
	errorCodeTab = null;
}
/**
 * Destroys the singleton table.
 */
public static void destroy() {
	getErrorCodeTable().clear();
}
/**
 * Returns the text of the given error code, or "" if unknown.
 */
public static String getErrorCode(String errorCode) {
	String error = "";
	QueryTable qTab = null;
	boolean found = false;

	// Linear scan; the first record whose index matches wins, so duplicates after it are never
	// returned.
	for (int i = 0; (!found && (i < getErrorCodeTable().getErrorCodeVector().size())); i++){
		qTab = (QueryTable)getErrorCodeTable().getErrorCodeVector().elementAt(i);
		if (Compare.equals(qTab.getRecIdx(),errorCode)){
			found = true;
			// Only the first data column is used as the error text.
			error = qTab.getRecDat()[0];
		}
	}

	return error;
}
/**
 * Returns the singleton error code table.
 */
public static synchronized ErrorCodeTable getErrorCodeTable() {
	// Synchronized so two threads cannot each build a table on first use.
	if(errorCodeTab == null)
		errorCodeTab = new ErrorCodeTable();
	return errorCodeTab;
}
/**
 * Returns the error code vector.
 */
private Vector getErrorCodeVector() {
	return errorCodeVector;
}
/**
 * @return int
 */
public int size() {
	return errorCodeVector.size();
}
}
