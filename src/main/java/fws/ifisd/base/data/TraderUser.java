/*
 * Holds a trader's settings on top of User: sub-account, customer level, an account authorization
 * code, report and quote-request view flags, and rectify, split, give-up and take-up permissions,
 * along with a second User kept as viewUser, which starts as an empty InvestorUser.
 */
package fws.ifisd.base.data;

public class TraderUser extends User {
	private char subAcc = ' ';
	private int custLevel=0;
	private User viewUser = new InvestorUser();

	private boolean validCustomerID = false;

	// Account authorization
	private int accAuthorCode;

	/**
	 * The constants for this flag are VIEW_REPORT_ENABLE '1' and VIEW_REPORT_DISABLE '0'; until
	 * set, the field holds char zero, which equals neither.
	 */
	public char viewReportCallForceFlag;
	public static char VIEW_REPORT_ENABLE = '1';
	public static char VIEW_REPORT_DISABLE = '0';

	public char viewQuoteRequest;

	// Permissions for rectify, split, give up and take up functions
	private boolean canRectify;
	private boolean canSplit;
	private boolean canGiveUp;
	private boolean canTakeUp;


	public void clear() {
		// Resets sub-account, customer level and the view user's data, but keeps the authorization
		// code, view flags, validCustomerID and the four permissions, which start false.
		super.clear();
		subAcc = ' ';
		custLevel = 0;
		// Clears the held User in place rather than replacing it, so a User set through
		// setViewUser is cleared too.
		viewUser.clear();
	}

	public int getAccAuthorCode() {
		return accAuthorCode;
	}

	public int getCustLevel() {
		return custLevel;
	}

	public char getSubAcc() {
		return subAcc;
	}

	public char getViewQuoteRequest() {
		return viewQuoteRequest;
	}

	public char getViewReportCallForceFlag() {
		return viewReportCallForceFlag;
	}

	public User getViewUser() {
		return viewUser;
	}

	public boolean isCanGiveUp() {
		return canGiveUp;
	}

	public boolean isCanRectify() {
		return canRectify;
	}

	public boolean isCanSplit() {
		return canSplit;
	}

	public boolean isCanTakeUp() {
		return canTakeUp;
	}

	public boolean isValidCustomerID() {
		return validCustomerID;
	}

	public void setAccAuthorCode(int newAccAuthorCode) {
		accAuthorCode = newAccAuthorCode;
	}

	public void setCanGiveUp(boolean newCanGiveUp) {
		canGiveUp = newCanGiveUp;
	}

	public void setCanRectify(boolean newCanRectify) {
		canRectify = newCanRectify;
	}

	public void setCanSplit(boolean newCanSplit) {
		canSplit = newCanSplit;
	}

	public void setCanTakeUp(boolean newCanTakeUp) {
		canTakeUp = newCanTakeUp;
	}

	public void setCustLevel(int newCustLevel) {
		custLevel = newCustLevel;
	}

	public void setSubAcc(char newSubAcc) {
		subAcc = newSubAcc;
	}

	public void setValidCustomerID(boolean newValidCustomerID) {
		validCustomerID = newValidCustomerID;
	}

	public void setViewQuoteRequest(char newViewQuoteRequest) {
		viewQuoteRequest = newViewQuoteRequest;
	}

	public void setViewReportCallForceFlag(char newViewReportCallForceFlag) {
		viewReportCallForceFlag = newViewReportCallForceFlag;
	}

	public void setViewUser(User newViewUser) {
		viewUser = newViewUser;
	}

}
