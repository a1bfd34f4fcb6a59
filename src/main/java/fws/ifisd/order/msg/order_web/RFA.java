/*
 * Represents an incoming RFA message. The string constructor logs the raw text together with the
 * 2FA write-log setting, then splits it on commas. It takes the app ID and message type from the
 * first field, then fills five text fields from the next five. The outgoing and broadcast hooks
 * return null or false, so the object only carries parsed values. parse hands it back to a
 * listener by unwrapping a DataBox.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;

import java.util.Observable;

public class RFA extends OrderMessageBase {
	/**
	 * All five fields start as empty strings, so any field the parser never reaches reads as ""
	 * rather than null.
	 */
	private String mode = "";
	private String account = "";
	private String result = "";
	private String reason = "";
	private String otpRefer = "";
	
	public RFA() {
		super();
		setAppID(31);
		setMsgType("RFA");
		setMsgFlow(0);
	}
	public RFA(BaseScreen screen) {
		super(screen);
	}
	public RFA(String msg) {
		this();
		IFisdSystem.println("[2FA][RFA][INCOMING] : "+msg,IFisScreenParameter.getSelf().get2FAWriteLog());
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		int pos = 0;
		try {
			// The digit in front of the type code becomes the app ID by subtracting 48, the code
			// of '0'; a first field "3RFA" gives 3. Characters 1 to 3 give the type, and anything
			// after them in that field is ignored.
			setAppID(fields[pos].charAt(0)-48);
			setMsgType(fields[pos].substring(1, 4));
			setMode(fields[++pos].trim());
			setAccount(fields[++pos].trim());
			setResult(fields[++pos].trim());
			setReason(fields[++pos].trim());
			setOtpRefer(fields[++pos].trim());
		} catch ( Exception e ) {
			// A message with too few fields throws ArrayIndexOutOfBoundsException before this
			// point; fields already set keep their values and the rest stay empty.
			IFisdSystem.println("Exception in RFA");
			IFisdSystem.println(e);
		}
	}
	/**
	 * Any non-null RFA counts as equal, whatever its fields hold.
	 */
	@Override
	public boolean equals(MessageBase msg) {
		if(msg != null && msg instanceof RFA){
			return true;
		} else {
			return false;
		}
	}

	@Override
	public byte[] getMsg() { return null;}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	/**
	 * Returns the RFA held by a DataBox, or null when the Observable is not a DataBox or holds
	 * another type.
	 */
	public static RFA parse(Observable o) {
		if(!(o instanceof DataBox)) return null;
		DataBox db = (DataBox) o; 
		if(!(db.getData() instanceof RFA)){
			return null;
		}
		return (RFA) ((DataBox) o).getData();
	}
	/**
	 * @return the mode
	 */
	public String getMode() {
		return mode;
	}
	/**
	 * @param mode the mode to set
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}
	/**
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}
	/**
	 * @param account the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}
	/**
	 * @param result the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}
	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}
	/**
	 * @param reason the reason to set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}
	/**
	 * @return the otpRefer
	 */
	public String getOtpRefer() {
		return otpRefer;
	}
	/**
	 * @param otpRefer the otpRefer to set
	 */
	public void setOtpRefer(String otpRefer) {
		this.otpRefer = otpRefer;
	}
	
}
