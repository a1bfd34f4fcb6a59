/*
 * Represents an incoming pipe-delimited notice that carries an order host IP, a client IP and a
 * system name, which the String constructor parses; the no-argument constructor only sets app ID
 * 67, type "Off" and flow 4. updateObjectData reacts to the notice through the MsgManager
 * singleton. It marks the login thread as having lost its order connection and, when an applet
 * exists, logs the applet out and sends it ESC. getMsg and getMsgData return null.
 */
package fws.ifisd.order.msg.system;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.LoginThread;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;

public class Off extends OrderMessageBase {

	private String orderChHostIP = "0.0.0.0";//1
	private String clientIP = "0.0.0.0"; //2
	private String sysName = ""; //3

	public Off() {
		super();
		setAppID(67);//'C'
		setMsgType("Off");//'Off'
		setMsgFlow(4);
	}

	public Off(String message) {
		this();

		String[] field = FieldsList.list(message, '|');
		try {
			// Field 0 packs a digit app ID and three type characters, so "5Off" gives app ID 5 and
			// type "Off". Any exception, such as fewer than four fields, is only logged, and later
			// fields keep their defaults.
			setAppID(field[0].charAt(0) - (int) '0');
			setMsgType(field[0].substring(1, 4));
			setOrderChHostIP(field[1]);
			setClientIP(field[2]);
			setSysName(field[3]);
		} catch (Exception e) {
			IFisdSystem.println("Exception at Off");
		}
	}

	public boolean equals(MessageBase messageBase) {
		return false;
	}

	public java.lang.String getClientIP() {
		return clientIP;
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

	public java.lang.String getOrderChHostIP() {
		return orderChHostIP;
	}

	public java.lang.String getSysName() {
		return sysName;
	}

	private void setClientIP(java.lang.String newClientIP) {
		clientIP = newClientIP;
	}

	private void setOrderChHostIP(java.lang.String newOrderChHostIP) {
		orderChHostIP = newOrderChHostIP;
	}

	private void setSysName(java.lang.String newSysName) {
		sysName = newSysName;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Marks the order connection as lost and sends ESC to the applet,
	 * unless the login thread is in state 0.
	 */
	public boolean updateObjectData(ObjectDataBase objData) {
		LoginThread thread = MsgManager.getInstance().getLoginThread();
		if ( thread != null
		&& (thread.getCurrentState() != 0) ) {
			// This flag is set even when no applet is registered.
			thread.setLoseOrderConnection(true);
			MainApplet applet = MsgManager.getInstance().getApplet();
			if ( applet != null ) {
				applet.setLogin(false);
				applet.setOffMsg(true);
				// Sends a key-pressed ESC to the applet after the login and
				// off flags are set.
				applet.generateKeyEvent(java.awt.event.KeyEvent.KEY_PRESSED,
				   "ESC");
			}
		}
		// Always reports success, whatever the login state.
		return true;
	}

}
