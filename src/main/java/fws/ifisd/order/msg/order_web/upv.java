/*
 * Serialises an account ID, a current password, a new password, a client IP and a one-character
 * flag into a comma-separated byte request. The constructors fix app ID 31, type "upv" and flow 1,
 * and the BaseScreen constructor also records the requesting screen. getMsgData pairs the request
 * with an rpv object that carries the same account ID.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class upv extends OrderMessageBase {

	private String accID = "";
	private String password = "";
	private String newPassword = "";
	private String cliIP = "0.0.0.0";
	private char flag = ' ';

	public upv() {
		super();
		setAppID(31);
		setMsgType("upv");
		setMsgFlow(1);
	}

	public upv(BaseScreen basescreen) {
		this();
		setRequester(basescreen);
	}

	public boolean equals(MessageBase messageBase) {
		return false;
	}

	public java.lang.String getAccID() {
		return accID;
	}

	public java.lang.String getCliIP() {
		return cliIP;
	}

	public char getFlag() {
		return flag;
	}

	public byte[] getMsg() {

		StringBuffer msg = new StringBuffer();

		// The app ID goes out as a single character, directly followed by the type text; an 'F'
		// request type then inserts the interval time and its own comma before the account field.
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if ( getRequestType() == 'F' ) {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		//Add UserID
		msg.append((KnFormat.toString(getAccID(), 10)));
		msg.append(",");

		//Add Password(OldPassword)
		msg.append(getPassword() + "\n");
		msg.append(",");

		//Add NewPassword
		msg.append(getNewPassword() + "\n");
		msg.append(",");

		//Add IP
		msg.append(getCliIP());
		msg.append(",");

		//Add Flag
		msg.append(getFlag());

		// The text is encoded with the platform default charset.
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		rpv respMsg = new rpv();
		respMsg.setAccID(getAccID());

		return respMsg;
	}

	public java.lang.String getNewPassword() {
		return newPassword;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public java.lang.String getPassword() {
		return password;
	}

	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
	}

	public void setCliIP(java.lang.String newCliIP) {
		cliIP = newCliIP;
	}

	public void setFlag(char newFlag) {
		flag = newFlag;
	}

	public void setNewPassword(java.lang.String newNewPassword) {
		newPassword = newNewPassword;
	}

	public void setPassword(java.lang.String newPassword) {
		password = newPassword;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
