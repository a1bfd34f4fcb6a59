/*
 * Parses an incoming comma-separated 2FA message into an app ID, a message type and two codes. The
 * codes land in static fields, so all LEA instances and any reader of LEA_EVENT_CODE or
 * LEA_ERROR_CODE see only the last parsed values. The String constructor first runs the
 * no-argument constructor's header setup, then overwrites it from the message.
 */
package fws.ifisd.market.msg.login;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class LEA extends OrderMessageBase {
	/**
	 * Written by every parse in the String constructor and shared across instances rather than
	 * kept per message.
	 */
	static public int LEA_EVENT_CODE = 0;
	static public int LEA_ERROR_CODE = 0;

	static public final int LOGOUT = 1; //2FA Logout

	public LEA() {
		setAppID(31);
		setMsgType("LEA");
		setMsgFlow(3);
	}

	public LEA(BaseScreen screen) {
		super(screen);		
	}

	public LEA(String msg) {
		this();
		// The log call is passed the 2FA write-log setting along with the raw incoming text.
		IFisdSystem.println("[2FA][LEA][INCOMING] : " + msg, IFisScreenParameter.getSelf().get2FAWriteLog());

		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			int pos = 0;
			// Example "5LEA1,0": field "5LEA1" gives app ID 5 from its first digit, type "LEA"
			// from characters 1 to 3, and event code 1 (LOGOUT) from the rest. Field "0" gives
			// error code 0.
			setAppID(fields[pos].charAt(0) - '0');
			setMsgType(fields[pos].substring(1, 4));
			
			LEA_EVENT_CODE = StringUtils.strToInt(fields[pos].substring(4));
			pos = pos + 1;
			// A message with a single field throws here, after the event code has already been
			// stored. The catch below only logs the exception, so the error code keeps its
			// previous value.
			LEA_ERROR_CODE = StringUtils.strToInt(fields[pos]);
			
			}catch (Exception ex) {
			IFisdSystem.println("catch exception in LEA");
			IFisdSystem.println(ex);
		}
	}

	public boolean equals(MessageBase msg) {
		return false;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
