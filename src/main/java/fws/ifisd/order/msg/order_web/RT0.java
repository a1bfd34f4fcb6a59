/*
 * Parses the comma-separated RT0 reply into the user fields inherited from RV0, plus two view
 * flags and a permission string. The String constructor reads the fields in a fixed order and
 * reads the block after flag only for return codes 0 and 1. updateObjectData then applies RV0's
 * update, resets the current trader's four permissions and re-grants each one whose letter appears
 * in the permission string.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class RT0 extends RV0 {
	public char viewReportCallForceFlag;
	public char viewQuoteRequest;
	private String RGST;
	/**
	 * These letters are searched for anywhere in RGST, so their order and any other characters are
	 * ignored.
	 */
	private static final String RECTIFY = "R";
	private static final String GIVEUP = "G";
	private static final String SPLIT = "S";
	private static final String TAKEUP = "T";
public RT0() {
	super();
	setMsgType("RT0");
}
/**
 * Field 0 packs an appID digit, a three-char type and a return code: 3RT00 gives appID 3, type RT0
 * and code 0. Next come userID and flag.
 */
public RT0(String msg) {
	this();
	String[] fields;

	fields = FieldsList.list(msg,",".charAt(0));
	try {
		int pos = 0;
		setAppID(fields[pos].charAt(0)-'0');
		setMsgType(fields[pos].substring(1,4));
		setReturnCode(StringUtils.strToInt(fields[pos].substring(4)));
		pos++;
		setUserID(fields[pos]);
		pos++;
		setFlag(fields[pos].charAt(0));
		if (getReturnCode() == 0 || getReturnCode() == 1) {
			pos++;
			setUserType(fields[pos].charAt(0));
			pos++;
			setKeyOrderZone(fields[pos].charAt(0));
			pos++;
			setAccessLevel(StringUtils.strToInt(fields[pos]));	
			pos++;
			setDatKey(fields[pos]);
			pos++;
			setFailCountMax(StringUtils.strToInt(fields[pos]));
			pos++;
			setRiscID(StringUtils.strToInt(fields[pos]));					
			pos++;		
			setGroupID(StringUtils.strToInt(fields[pos]));
			pos++;		
			setChangeOrderZone(fields[pos].charAt(0));
			pos++;
			setBranchID(StringUtils.strToInt(fields[pos]));
			pos++;
			setCanApprove(fields[pos].charAt(0)); // Can Approve
			pos++;
			setMarketID(StringUtils.strToInt(fields[pos]));
			pos++;
			// An empty account-type field is stored as a space instead of letting charAt throw.
			if (fields[pos].equalsIgnoreCase("")) // Customer Account Type
				setAcc_type(' ');				
			else
				setAcc_type(fields[pos].charAt(0));
			pos++;
			setCrossSVTChg(fields[pos].trim());
			pos++;
			setCrossSVTCancel(fields[pos].trim());
			// This tests the type just read from the message, so an RV0-typed message carries an
			// extra AoID field before the date-time.
			if (getMsgType().equalsIgnoreCase("RV0")) {
				pos++;
				setAoID(fields[pos]);
			}

			pos++;
			// Chars 0-7 become currentDate and chars 9-14 are parsed as the login time, skipping
			// char 8. A shorter or non-numeric value throws into the catch below.
			String datetime = fields[pos];
			setCurrentDate(datetime.substring(0,8));	
			setLoginTime(new Long(datetime.substring(9,15)));
			pos++;
			setExpireDate(fields[pos]); // PWD Expire Date			

			pos++;
			setViewReportCallForceFlag(fields[pos].charAt(0));
		
			pos++;
			setViewQuoteRequest(fields[pos].charAt(0));
			pos++;
			
			// RGST is set only when exactly one field is left; otherwise it stays unset.
			if (pos == (fields.length - 1)) {
				setRGST(fields[pos].trim());
			}	
		}
		// This runs for every return code but is skipped if an earlier read throws.
		setCrossSVType();
			
	} catch (Exception e) {
		IFisdSystem.println("Exception at RT0(msg)");
	}
}
/**
 * Returns the rGST.
 * @return String
 */
public String getRGST() {
	return RGST;
}
	
public char getViewQuoteRequest() {
	return viewQuoteRequest;
}
	
public char getViewReportCallForceFlag() {
	return viewReportCallForceFlag;
}
	
/**
 * Sets the rGST.
 * @param newRGST The rGST to set
 */
public void setRGST(String newRGST) {
	RGST = newRGST;
}
	
/**
 * Accepts user type 'I' or 'T'; any other value is stored as ' '.
 * @param newUserType char
 */
public void setUserType(char newUserType) {
	if ((newUserType == 'I') || (newUserType == 'T')) {
		userType = newUserType;
		}
	else {
		userType = ' ';
		IFisdSystem.println("Invalid UserType ["+newUserType+"]");
		}
}
	
/**
 * Sets the viewQuoteRequest.
 * @param newViewQuoteRequest The viewQuoteRequest to set
 */
public void setViewQuoteRequest(char newViewQuoteRequest) {
	viewQuoteRequest = newViewQuoteRequest;
}
	
/**
 * Sets the viewReportCallForceFlag.
 * @param newViewReportCallForceFlag The viewReportCallForceFlag to set
 */
public void setViewReportCallForceFlag(char newViewReportCallForceFlag) {
	viewReportCallForceFlag = newViewReportCallForceFlag;
}

/**
 * update ข้อมูลให้ ตาม ObjectData ระบบ
 */
public boolean updateObjectData(ObjectDataBase toObjectData) {
	// RV0's result is discarded; this method always returns false.
	super.updateObjectData(toObjectData);
	// fetch User
	User currentUser = MsgManager.getInstance().getCurrentUser();
	if (currentUser instanceof fws.ifisd.base.data.TraderUser) {
		((TraderUser) currentUser).setViewReportCallForceFlag(this.getViewReportCallForceFlag());
		((TraderUser) currentUser).setViewQuoteRequest(this.getViewQuoteRequest());

		// clear Profile
		((TraderUser) currentUser).setCanRectify(false);
		((TraderUser) currentUser).setCanGiveUp(false);
		((TraderUser) currentUser).setCanSplit(false);
		((TraderUser) currentUser).setCanTakeUp(false);

		// All four permissions were cleared above, so a blank RGST leaves them false. For example,
		// RGST "RT" grants rectify and take-up only.
		if (!StringUtils.blank(this.getRGST())) {
			if (this.getRGST().indexOf(RECTIFY) != -1) ((TraderUser) currentUser).setCanRectify(true);
			if (this.getRGST().indexOf(GIVEUP) != -1) ((TraderUser) currentUser).setCanGiveUp(true);
			if (this.getRGST().indexOf(SPLIT) != -1) ((TraderUser) currentUser).setCanSplit(true);
			if (this.getRGST().indexOf(TAKEUP) != -1) ((TraderUser) currentUser).setCanTakeUp(true);
		}
	}
	
	return false;
}
}
