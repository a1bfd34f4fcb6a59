/*
 * All the work happens in the string constructor, which tokenizes the text on commas. It reads the
 * application ID, message type and user type from the first token, then the user ID and the user
 * name. As a side effect it registers the user in the UserList held by the MsgManager singleton.
 * Type 'C' users go to the investor side and every other type goes to the trader side.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.order.data.UserList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Tokenizer;

/**
 * Parses a user record and adds or updates it in the shared user list.
 */
public class R_9 extends OrderMessageBase {
	private String userID;
	private String userName;
	private char userType;
public R_9() {
	super();
	setAppID(31);
	setMsgType("R_9");
	setMsgFlow(0);
}
public R_9(BaseScreen screen) {
	super(screen);
}
public R_9(String msg){
	this();
	Tokenizer strTok = new Tokenizer(msg,",".charAt(0));
	String tmp = null;
	try{
		// Each early return leaves the remaining fields null and does not touch the user list.
		if(!strTok.hasMoreTokens())
			return;
		tmp = strTok.nextToken();
		// The first token packs the ID digit at index 0, the message type at 1 to 3 and the user
		// type character at 4.
		setAppID(tmp.charAt(0)-'0');
		setMsgType(tmp.substring(1,4));
		setUserType(tmp.substring(4).charAt(0));

		if(!strTok.hasMoreTokens())
			return;
		setUserID(strTok.nextToken().trim());

		// The check before the name passes a newline delimiter instead of a comma.
		if(!strTok.hasMoreTokens('\n'))
			return;
		setUserName(strTok.nextToken().trim());
		// add or update the user in the shared user list
		UserList userList = MsgManager.getInstance().getUserList();
		if(getUserType() == 'C'){
			// The update is tried first, and a new investor is added only when the update reports
			// false.
			if(!userList.updateInvestorUser(getUserID(),getUserName())){
				InvestorUser iUser = new InvestorUser();
				iUser.setAccID(getUserID());
				iUser.setAccName(getUserName());
				userList.addAccount(getUserID(),iUser);
			}
		}else{
			// Same pattern for traders: add only when the update reports false.
			if(!userList.updateTraderUser(getUserID(),getUserName())){
				TraderUser tUser = new TraderUser();
				tUser.setAoID(getUserID());
				tUser.setAoName(getUserName());
				userList.addTrader(getUserID(),tUser);
			}
		}
	}catch(Exception e) {
		// Failures are only logged, so the caller still gets an object holding whatever fields
		// were set before the failure.
		IFisdSystem.println("exception occur in R_9(msg)");	
	}
}
/**
 * Always false, so an R_9 never matches any message, not even itself.
 */
public boolean equals(MessageBase msg) {
	return false;
}
public byte[] getMsg() {
	return null;	
}
public MessageBase getMsgData() {
	return (null);
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public String getUserID() {
	return userID;
}
public String getUserName() {
	return userName;
}
public char getUserType() {
	return userType;
}
public void setUserID(String newUserID) {
	userID = newUserID;
}
public void setUserName(String newUserName) {
	userName = newUserName;
}
public void setUserType(char newUserType) {
	userType = newUserType;
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}
}
