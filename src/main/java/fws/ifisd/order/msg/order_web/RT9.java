package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

/**
 * This class implements Mutual Message for RT9.
 */
public class RT9 extends OrderMessageBase {
	public static final int INVALID_ACCOUNT = 0;
	public static final int VALID_ACCOUNT = 1;

	private int result = INVALID_ACCOUNT;
	private String accID = "";
	private String accName = "";
	private int branchID = 0;
	private char subAcc = ' ';
	private char custType = ' ';
	private char accType = ' ';
	private int custLevel = 0;
	private String aoName = "";
	private String aoID = "";
	private int authCode;
	private int groupID = 0;
	private String tchAccount = "";

	/**
	 * Constructs RT9 message with default values
	 */
	public RT9() {
		setAppID(31);
		setMsgType("RT9");
		setMsgFlow(4);
	}

	/**
	 * Constructor for RT9
	 * 
	 * @param msg
	 *            RT9 message to be parsed
	 */
	public RT9(String msg) {
		this();

		// Fields are comma separated. Each step checks for another token first, so a short message
		// stops early and every field after it keeps its default.
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;

		try {
			if (!strTok.hasMoreTokens())
				return;
			tmp = strTok.nextToken();

			// The first token packs the header. Its first character is a digit giving the app ID,
			// the next three characters are the message type, and the rest is the result code. For
			// example, "3RT91" gives app 3, type "RT9" and result 1.
			setAppID(tmp.charAt(0) - '0');
			setMsgType(tmp.substring(1, 4));
			// The result is compared against INVALID_ACCOUNT and VALID_ACCOUNT in
			// updateObjectData. Any other value only gets logged there.
			setResult(StringUtils.strToInt(tmp.substring(4)));

			if (!strTok.hasMoreTokens())
				return;
			setAuthCode(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())
				return;
			setAccID(strTok.nextToken());

			// the name is read up to the line break, the rest up to the next comma is skipped
			if (!strTok.hasMoreTokens('\n'))
				return;
			// The name is read with a line-break delimiter, so it may itself contain commas.
			setAccName(strTok.nextToken().trim());

			if (!strTok.hasMoreTokens(",".charAt(0)))
				return;
			// This discards whatever lies between the line break and the next comma, so the
			// following field starts cleanly.
			strTok.nextToken();

			if (!strTok.hasMoreTokens())
				return;
			setBranchID(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())
				return;
			// Only the first character of each one-letter field is kept. An empty token makes
			// charAt throw, which ends parsing at that point.
			setSubAcc(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCustType(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setAccType(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setAoID(strTok.nextToken());

			if (!strTok.hasMoreTokens())
				return;
			setCustLevel(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens('\n'))
				return;
			// The AO name is also read up to a line break, for the same reason as the account
			// name, but unlike the account name it is not trimmed.
			setAoName(strTok.nextToken());

			if (!strTok.hasMoreTokens(",".charAt(0)))
				return;
			strTok.nextToken();

			if (!strTok.hasMoreTokens())
				return;
			setGroupID(StringUtils.strToInt(strTok.nextToken()));
			if (!strTok.hasMoreTokens())
				return;
			// The trailing field is trimmed so a final line terminator does not stay in the value.
			setTchAccount(strTok.nextToken().trim());

		} catch (Exception e) {
			IFisdSystem.println("Exception at RT9(msg)");
		}
	}

	/**
	 * Determines if two messages are equal
	 * 
	 * @param msg
	 *            MessageBase to compare with
	 * @return always false
	 */
	public boolean equals(fws.ifisd.base.MessageBase msg) {
		// An RT9 never compares equal to any message, including itself.
		return false;
	}

	/**
	 * Return the accID
	 * 
	 * @return java.lang.String
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * @return Returns the accName.
	 */
	public String getAccName() {
		return accName;
	}

	/**
	 * Return the AccType
	 * 
	 * @return char
	 */
	public char getAccType() {
		return accType;
	}

	/**
	 * Return the AoID
	 * 
	 * @return java.lang.String
	 */
	public String getAoID() {
		return aoID;
	}

	/**
	 * @return java.lang.String
	 */
	public String getAoName() {
		return aoName;
	}

	/**
	 * Return the authCode
	 * 
	 * @return int
	 */
	public int getAuthCode() {
		return authCode;
	}

	/**
	 * @return Returns the branchID.
	 */
	public int getBranchID() {
		return branchID;
	}

	/**
	 * @return Returns the custLevel.
	 */
	public int getCustLevel() {
		return custLevel;
	}

	/**
	 * Return the CustType
	 * 
	 * @return char
	 */
	public char getCustType() {
		return custType;
	}

	/**
	 * @return Returns the groupID.
	 */
	public int getGroupID() {
		return groupID;
	}

	/**
	 * Return the RT9 message as bytes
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
	 * Get the ObjectDataBase to be updated
	 * 
	 * @return fws.ifisd.base.ObjectDataBase[]
	 */
	public fws.ifisd.base.ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Return the result.
	 * 
	 * @return int
	 */
	public int getResult() {
		return result;
	}

	/**
	 * @return Returns the subAcc.
	 */
	public char getSubAcc() {
		return subAcc;
	}

	/**
	 * Return the TchAccount
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getTchAccount() {
		return tchAccount;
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
	 * @param newAccName
	 *            The accName to set.
	 */
	public void setAccName(String newAccName) {
		accName = newAccName;
	}

	/**
	 * Set the AccType
	 * 
	 * @param newAccType
	 *            char
	 */
	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	/**
	 * Set the AoID
	 * 
	 * @param newAoID
	 *            java.lang.String
	 */
	public void setAoID(java.lang.String newAoID) {
		aoID = newAoID;
	}

	/**
	 * Set the AoName
	 * 
	 * @param newAoName
	 *            java.lang.String
	 */
	public void setAoName(java.lang.String newAoName) {
		aoName = newAoName;
	}

	/**
	 * Set the authCode
	 * 
	 * @param newAuthCode
	 *            int
	 */
	public void setAuthCode(int newAuthCode) {
		authCode = newAuthCode;
	}

	/**
	 * @param newBranchID
	 *            The branchID to set.
	 */
	public void setBranchID(int newBranchID) {
		branchID = newBranchID;
	}

	/**
	 * @param newCustLevel
	 *            The custLevel to set.
	 */
	public void setCustLevel(int newCustLevel) {
		custLevel = newCustLevel;
	}

	/**
	 * Set the CustType
	 * 
	 * @param newCustType
	 *            char
	 */
	public void setCustType(char newCustType) {
		custType = newCustType;
	}

	/**
	 * @param newGroupID
	 *            The groupID to set.
	 */
	public void setGroupID(int newGroupID) {
		groupID = newGroupID;
	}

	/**
	 * Set the result
	 * 
	 * @param newResult
	 *            int
	 */
	public void setResult(int newResult) {
		result = newResult;
	}

	/**
	 * @param newSubAcc
	 *            The subAcc to set.
	 */
	public void setSubAcc(char newSubAcc) {
		subAcc = newSubAcc;
	}

	/**
	 * Set the TchAccount
	 * 
	 * @param newTchAccount
	 *            java.lang.String
	 */
	public void setTchAccount(java.lang.String newTchAccount) {
		tchAccount = newTchAccount;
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
		// There is nothing to update without a logged-in user, so the method returns false and
		// leaves the view untouched.
		User currentUser = MsgManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			IFisdSystem.println("Impossible operation RT9");
			return false;
		}

		// A user with an empty ID counts as not logged in.
		if (Compare.equals(currentUser.getUserID(), "")) {
			IFisdSystem
					.println("Invalid Operation. Need to do Login first.");
			return false; // if user is not a registered user
		}

		String dialogTitle = "Authorization Information";

		// make sure account ID is matched
		if (Compare.equals(((TraderUser) currentUser).getViewUser()
				.getAccID(), getAccID())) {
			((TraderUser) currentUser).getViewUser().setAuthorizeCode(
					getResult());

			switch (getResult()) {
			case RT9.INVALID_ACCOUNT:
				IFisdSystem.println("Invalid AccID [" + getAccID()
						+ "] in Authorization");
				// The dialog is suppressed while the user's isNotShowInvalidAccDlg flag is set.
				if (!((TraderUser) currentUser).isNotShowInvalidAccDlg()) {
					InfoDialog
							.showInfoDialog(dialogTitle, "Invalid Account ID");
					((TraderUser) currentUser)
							.setNotShowInvalidAccDlg(false);
				}

				break;
			case RT9.VALID_ACCOUNT:
				// On a valid reply, every account detail from the message is copied onto the view
				// user.
				if (currentUser instanceof TraderUser) {
					((TraderUser) currentUser).getViewUser().setAccID(
							getAccID());

					((TraderUser) currentUser).getViewUser().setAccName(
							getAccName());

					((TraderUser) currentUser).getViewUser().setAccType(
							getAccType());

					((TraderUser) currentUser).getViewUser().setCustType(
							getCustType());

					((TraderUser) currentUser).getViewUser()
							.setAoID(getAoID());

					((TraderUser) currentUser).getViewUser().setAoName(
							getAoName());

					((TraderUser) currentUser)
							.setAccAuthorCode(getAuthCode());

					((TraderUser) currentUser).getViewUser().setBranchID(
							getBranchID());

					((TraderUser) currentUser).getViewUser().setGroupID(
							getGroupID());

					// The view user only has an investor-only field for the account when it is an
					// InvestorUser.
					if (((TraderUser) currentUser).getViewUser() instanceof InvestorUser) {
						InvestorUser iUser = (InvestorUser) ((TraderUser) currentUser)
								.getViewUser();
						iUser.setTchAccount(getTchAccount());
					}

				}
				break;
			default:
				IFisdSystem.println("Invalid ResultCode in RT9 ["
						+ getResult() + "]");
			}
		}

		((TraderUser) currentUser).getViewUser().setUpdate(true);

		// Once the login checks pass, the method returns true even when the account did not match
		// or the result was invalid.
		return true;
	}
}
