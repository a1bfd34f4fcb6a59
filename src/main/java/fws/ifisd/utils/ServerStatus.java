/*
 * Server connection status codes 0 to 4 with readable messages, kept in a table that is separate
 * from the base Status table. getStatus looks a code up in this table and returns a new
 * ServerStatus, or null when no entry matches.
 */
package fws.ifisd.utils;

public class ServerStatus extends Status {
	public static final int DISCONNECTED = 0;
	public static final int CONNECTED = 1;
	public static final int RECONNECTED = 2;
	public static final int SEND_ERROR = 3;
	public static final int RECV_ERROR = 4;

	/**
	 * Hides Status.statusList instead of extending it, so this table holds only the five server
	 * codes; DISCONNECTED shares the value 0 with Status.LOAD_DATA_ERROR.
	 */
	protected static StatusNameList[] statusList = {
			new StatusNameList(DISCONNECTED, "DisConnected"),
			new StatusNameList(CONNECTED, "Connected"),
			new StatusNameList(RECONNECTED, "Reconnected"),
			new StatusNameList(SEND_ERROR, "Send Message Error"),
			new StatusNameList(RECV_ERROR, "Receive Message Error")
	};

	public ServerStatus() {
		super();
	}

	public ServerStatus(int code, String mesg) {
		super(code, mesg);
	}

	/**
	 * A static method, so it hides Status.getStatus instead of overriding it: calls made through
	 * Status use the base table.
	 */
	public static Status getStatus(int code) {
		Status status = null;

		if (statusList != null) {
			for (int i=0; i<statusList.length; i++) {
				if (code == statusList[i].getStatusCode()) {
					status = new ServerStatus(statusList[i].getStatusCode(), statusList[i].getStatusMesg());
					break;
				}
			}
		}

		return status;
	}
}
