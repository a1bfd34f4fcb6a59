/*
 * Carries the server's authorization result for an account and applies it to the logged-in user.
 * The String constructor reads the result code, account, names and account attributes in order,
 * and it stops quietly at the first missing token so later fields keep their defaults.
 * updateObjectData takes the current user from MsgManager. When that user's account id matches, it
 * records the result, copies account details for the authorized and unauthorized codes, and may
 * show an information dialog unless the user suppressed it or an order-entry screen is active.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.data.User;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

/**
 * Account authorization result message.
 */
public class RV9 extends MessageBase {
	/**
	 * These result codes are compared in updateObjectData; any other value is only logged.
	 */
	public static final int AUTHORIZE = 0;
	public static final int NOAUTHORIZE = 1;
	public static final int INVALID_ACCID = 2;
	private int result;
	private String accID = "";
	private String accName = "";
	private String ao = "";
	private String aoName = "";
	private char accType = ' ';
	private char custType = ' ';
	private char canEntry = ' ';
	/**
	 * Stays 2 unless the message carries an access level token; updateObjectData does not copy it,
	 * groupID or canEntry to the user.
	 */
	private int accessLevel = 2;
	private int groupID = 0;
/**
 * RV9 constructor comment.
 */
public RV9() {
	super();
	setAppID(31);
	setMsgType("RV9");
	setMsgFlow(4);	
}
/**
 * RV9 constructor comment.
 * @param msg java.lang.String
 */
public RV9(String msg) {
	this();
	Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
	String tmp = null;
	try {
		// Each field has its own token check, so a short message returns early with the rest at
		// their defaults; a reply with only a result code and account leaves both names empty and
		// accessLevel at 2.
		if (!strTok.hasMoreTokens())
			return;
		tmp = strTok.nextToken();
		setAppID(tmp.charAt(0)-48);
		setMsgType(tmp.substring(1,4));
		// For a first token of "3RV90", the app id is 3, the type "RV9" and the result 0, which is
		// AUTHORIZE.
		setResult(StringUtils.strToInt(tmp.substring(4)));

		if (!strTok.hasMoreTokens())
			return;
		setAccID(strTok.nextToken());

		// names are terminated by a newline instead of a comma
		if (!strTok.hasMoreTokens('\n'))
			return;
		setAccName(strTok.nextToken().trim());

		if (!strTok.hasMoreTokens(",".charAt(0)))
			return;
		// The token read here is discarded; it lies between the account name and the value passed
		// to setAo.
		strTok.nextToken();

		if (!strTok.hasMoreTokens())
			return;
		setAo(strTok.nextToken());

		if (!strTok.hasMoreTokens('\n'))
			return;
		// Unlike the account name, this value is stored without trim.
		setAoName(strTok.nextToken());

		if (!strTok.hasMoreTokens(",".charAt(0)))
			return;
		strTok.nextToken();

		if (!strTok.hasMoreTokens())
			return;
		// charAt(0) on an empty token throws; the catch logs it, and parsing ends with the
		// remaining fields at their defaults.
		setAccType(strTok.nextToken().charAt(0));
		if (!strTok.hasMoreTokens())
			return;
		setCustType(strTok.nextToken().charAt(0));
		if (!strTok.hasMoreTokens())
			return;
		setCanEntry(strTok.nextToken().charAt(0));

		if (!strTok.hasMoreTokens())
			return;
		setAccessLevel(StringUtils.strToInt(strTok.nextToken()));
		
		if (!strTok.hasMoreTokens())
			return;
		setGroupID(StringUtils.strToInt(strTok.nextToken()));				
	} catch (Exception e) {
		IFisdSystem.println("Exception at RV9(msg)");
	}
}
/**
 * @return int
 */
public int getAccessLevel() {
	return accessLevel;
}
/**
 * @return java.lang.String
 */
public String getAccID() {
	return accID;
}
/**
 * @return java.lang.String
 */
public String getAccName() {
	return accName;
}
/**
 * @return char
 */
public char getAccType() {
	return accType;
}
/**
 * @return java.lang.String
 */
public java.lang.String getAo() {
	return ao;
}
/**
 * @return java.lang.String
 */
public java.lang.String getAoName() {
	return aoName;
}
/**
 * @return char
 */
public char getCanEntry() {
	return canEntry;
}
/**
 * @return char
 */
public char getCustType() {
	return custType;
}
/**
 * @return int
 */
public int getGroupID() {
	return groupID;
}
/**
 * @return byte[]
 */
public byte[] getMsg() {
	return null;
}
/**
 * @return fws.ifisd.base.MessageBase
 */
public MessageBase getMsgData() {
	return null;
}
/**
 * @return fws.ifisd.base.ObjectDataBase[]
 */
public ObjectDataBase[] getObjectDatas() {
	return null;
}
/**
 * @return int
 */
public int getResult() {
	return result;
}
/**
 * Reports whether any active screen is the buy, sell or exercise order-entry screen, matched by
 * name ignoring case. A missing applet or screen array counts as inactive, null slots are skipped,
 * and a true result keeps authorization dialogs from opening.
 */
private boolean isOrderEntryActive(){
	
	MainApplet applet = MsgManager.getInstance().getApplet();
	if (applet == null || applet.getActiveScreen() == null)
		return false;
		
	for (int i = 0; i < applet.getActiveScreen().length; i++) {
		if (applet.getActiveScreen()[i] != null && (applet.getActiveScreen()[i].getScreenName().equalsIgnoreCase("AOrderEntryBuyScreen") || applet.getActiveScreen()[i].getScreenName().equalsIgnoreCase("AOrderEntrySellScreen") || applet.getActiveScreen()[i].getScreenName().equalsIgnoreCase("AOrderEntryExeScreen")) ){						
			return true;
		}			
	}
	
	return false;
}
/**
 * @return fws.ifisd.order.msg.order_web.RV9
 * @param o java.util.Observable
 */
public static RV9 parse(Observable o) {
	if (!(o instanceof DataBox))
		return null;
	DataBox db = (DataBox)o;
	if (!(db.getData() instanceof RV9))
		return null;
	return (RV9)(((DataBox)o).getData());
}
/**
 * @param newAccessLevel int
 */
public void setAccessLevel(int newAccessLevel) {
	accessLevel = newAccessLevel;
}
/**
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID) {
	accID = newAccID;
}
/**
 * @param newAccName java.lang.String
 */
public void setAccName(String newAccName) {
	accName = newAccName;
}
/**
 * @param newAccType char
 */
public void setAccType(char newAccType) {
	accType = newAccType;
}
/**
 * @param newAo java.lang.String
 */
public void setAo(java.lang.String newAo) {
	ao = newAo;
}
/**
 * @param newAoName java.lang.String
 */
public void setAoName(java.lang.String newAoName) {
	aoName = newAoName;
}
/**
 * @param newCanEntry char
 */
public void setCanEntry(char newCanEntry) {
	canEntry = newCanEntry;
}
/**
 * @param newCustType char
 */
public void setCustType(char newCustType) {
	custType = newCustType;
}
/**
 * @param newGroupID int
 */
public void setGroupID(int newGroupID) {
	groupID = newGroupID;
}
/**
 * @param newResult int
 */
public void setResult(int newResult) {
	result = newResult;
}
/**
 * @return java.lang.Object[]
 */
public Object[] updateBroadCast() {
	return null;
}
/**
 * @return boolean
 * @param toObjectData fws.ifisd.base.ObjectDataBase
 */
public boolean updateObjectData(ObjectDataBase toObjectData) {
	// The argument is ignored; the update applies to the current user held by MsgManager.
	User currentUser = MsgManager.getInstance().getCurrentUser();
		if (currentUser == null){
			IFisdSystem.println("Impossible operation RV9");
			return false;
		} 
		// An empty user id means no login yet, so nothing is applied and false is returned.
		if (Compare.equals(currentUser.getUserID(), "")){
				IFisdSystem.println("Invalid Operation. Need to do Login first.");
				return false;
		}
		
		String dialogTitle = "Authorization Information";
		
		// A reply for an account other than the user's current one changes no account data, but
		// the user is still marked updated and true is returned.
		if (Compare.equals(currentUser.getAccID(), getAccID())) {
			// The authorize code is stored for every result, unknown codes included.
			currentUser.setAuthorizeCode(getResult());
			switch (getResult()) {
				case AUTHORIZE :
					currentUser.setAccID(getAccID());
					currentUser.setAccName(getAccName());
					currentUser.setAccType(getAccType());
					currentUser.setCustType(getCustType());
					currentUser.setAoID(getAo());
					currentUser.setAoName(getAoName());
					break;
				case NOAUTHORIZE :
					// Account details are copied as for AUTHORIZE, so the user's account fields
					// change even without authorization; only the log and the dialog differ.
					currentUser.setAccID(getAccID());
					currentUser.setAccName(getAccName());
					currentUser.setAccType(getAccType());
					currentUser.setCustType(getCustType());
					currentUser.setAoID(getAo());
					currentUser.setAoName(getAoName());					
						
					IFisdSystem.println("Account [" + getAccID() + "] has no Authorization");
					if (!currentUser.isNotShowUnauthorizedAccIDDlg() && !isOrderEntryActive() ) {
						InfoDialog.showInfoDialog(dialogTitle,"No Authorization to view this account");
					}
					break;

				// INVALID_ACCID leaves the user's account fields as they were.
				case INVALID_ACCID :
					IFisdSystem.println("Invalid AccID [" + getAccID() + "] in Authorization");
					if (!currentUser.isNotShowInvalidAccDlg() && !isOrderEntryActive() )
						InfoDialog.showInfoDialog(dialogTitle,"Invalid Account ID");
					break;
		
				default :
					IFisdSystem.println("Invalid ResultCode in RV9 [" + getResult() + "]");
					break;
		
			}
			// Both suppression flags are reset after each matching reply, so a suppression set
			// beforehand covers only one reply.
			currentUser.setNotShowUnauthorizedAccIDDlg(false);
			currentUser.setNotShowInvalidAccDlg(false);
		}
		
		currentUser.setUpdate(true);
		return true;
	}
}
