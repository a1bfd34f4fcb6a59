/*
 * Builds the AFA request from seven string fields, each starting empty, joined by commas after the
 * app id and message type. equals never matches, and getMsgData returns a new RFA, so no data is
 * copied from the request into the reply object.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class AFA extends OrderMessageBase {
	private String mode = "";
	private String brokerid = "";
	private String account = "";
	private String session = "";
	private String requestid = "";
	private String otprefer = "";
	/**
	 * The value passed to setOtp is written into the message text unchanged, like every other
	 * field here.
	 */
	private String otp = "";
	
	public AFA(){
		super();
		setAppID(31);
		setMsgType("AFA");
		setMsgFlow(1);
	}
	public AFA(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	@Override
	public boolean equals(MessageBase msg) {
		return false;
	}
			
	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Unlike the other requests here, a comma follows the message type directly, so an empty
		// position comes before mode. For example, with mode "M" and the rest empty, the text
		// after the type is ",M,,,,,,".
		msg.append(",");
		msg.append(getMode());
		msg.append(",");
		msg.append(getBrokerid());
		msg.append(",");
		msg.append(getAccount());
		msg.append(",");
		msg.append(getSession());
		msg.append(",");
		msg.append(getRequestid());
		msg.append(",");
		msg.append(getOtprefer());
		msg.append(",");
		msg.append(getOtp());
		return msg.toString().getBytes();
	}

	@Override
	public MessageBase getMsgData() {
		return new RFA();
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

	public String getMode() {
		return mode;
	}

	public String getBrokerid() {
		return brokerid;
	}

	public String getAccount() {
		return account;
	}

	public String getSession() {
		return session;
	}

	public String getRequestid() {
		return requestid;
	}

	public String getOtprefer() {
		return otprefer;
	}

	public String getOtp() {
		return otp;
	}

	public void setMode(String string) {
		mode = string;
	}

	public void setBrokerid(String string) {
		brokerid = string;
	}

	public void setAccount(String string) {
		account = string;
	}

	public void setSession(String string) {
		session = string;
	}

	public void setRequestid(String string) {
		requestid = string;
	}

	public void setOtprefer(String string) {
		otprefer = string;
	}

	public void setOtp(String string) {
		otp = string;
	}

}
