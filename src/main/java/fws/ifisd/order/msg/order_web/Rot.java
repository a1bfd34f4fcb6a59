/*
 * Decodes a comma-separated "Rot" response into a one-character response code and, for code '0',
 * an error message. Decoding errors are logged rather than thrown, so callers may receive a partly
 * filled instance. Receivers get it from a DataBox notification through parse.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;

import java.util.Observable;

public class Rot extends OrderMessageBase {
	private char ResponseCode;
	private String ErrMsg;

	public Rot() {
		super();
		setAppID(31);
		setMsgType("Rot");
		setMsgFlow(0);
	}

	/**
	 * Passes only the screen to the base class; the app id, type and flow set by the no-arg
	 * constructor are not applied.
	 */
	public Rot(BaseScreen screen) {
		super(screen);
	}

	public Rot(String msg) {
		this();
		// Splits on the comma character; fields[0] holds the type in its first four characters and
		// the response code in its fifth.
		String[] fields = FieldsList.list(msg,",".charAt(0));
		try {
			setMsgType(fields[0].substring(0,4));

			setResponseCode(fields[0].charAt(4));
			// Only code '0' reads a second field; if that field is missing, the index error is
			// caught below, leaving the response code set and ErrMsg null.
			if (fields[0].charAt(4) == '0')
				setErrMsg(fields[1]);
		} catch (Exception e) {
			IFisdSystem.println("Err in Rot Data");
			IFisdSystem.println(e);
		}
	}

	/**
	 * Any two Rot instances match; contents are not compared.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null) return false;
		if (!(msg instanceof Rot)) return false;
		return true;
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
	public char getResponseCode() {
		return ResponseCode;
	}

	public void setResponseCode(char responseCode) {
		ResponseCode = responseCode;
	}

	public static Rot parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof Rot))
			return null;

		return (Rot)((DataBox)o).getData();
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public void setErrMsg(String string) {
		ErrMsg = string;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
