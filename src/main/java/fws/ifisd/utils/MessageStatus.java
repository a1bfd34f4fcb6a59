/*
 * Maps the error codes declared below to fixed message texts and gives callers a new MessageStatus
 * for a code. getStatus scans statusList for a matching code, so the order of the table does not
 * matter and the codes need not be contiguous.
 */
package fws.ifisd.utils;

/**
 * Status code class define all messages error's code
 */

public class MessageStatus extends Status {

	public static final int INVALID_REQUEST = 0;
	public static final int INVALID_SECTOR_NO = 1;
	public static final int INVALID_SECTOR_SHORT = 2;
	public static final int INVALID_SECURITY_NO = 3;
	public static final int INVALID_SECURITY_SYMBOL = 4;
	public static final int INVALID_NUMBER = 5;
	public static final int INVALID_DATA = 6;
	public static final int NOT_SET_SECTOR = 100;

	/**
	 * Codes run from 0 to 6 and then jump to 100, so an array position is not a code: 100 sits at
	 * index 7.
	 */
	protected static StatusNameList[] statusList = { new StatusNameList(INVALID_REQUEST, "Invalid Request Message"),
			new StatusNameList(INVALID_SECTOR_NO, "Invalid Sector Number"),
			new StatusNameList(INVALID_SECTOR_SHORT, "Invalid Sector Short Name"),
			new StatusNameList(INVALID_SECURITY_NO, "Invalid Security Number"),
			new StatusNameList(INVALID_SECURITY_SYMBOL, "Invalid Security Symbol"),
			new StatusNameList(INVALID_NUMBER, "Invalid Request Number. Use default instead."),
			new StatusNameList(INVALID_DATA, "Invalid Data"),
			new StatusNameList(NOT_SET_SECTOR, "Sector Unknown in SET") };

	public MessageStatus() {
	}

	public MessageStatus(int code, String mesg) {
		super(code, mesg);
	}

	/**
	 * Each match builds a fresh object. An unknown code such as 7, or a null list, gives null.
	 */
	public static Status getStatus(int code) {
		Status status = null;
		if (statusList != null) {
			for (int i = 0; i < statusList.length; i++) {
				if (code == statusList[i].getStatusCode()) {
					status = new MessageStatus(statusList[i].getStatusCode(), statusList[i].getStatusMesg());
					return status;
				}
			}
			return status;
		} else {
			return status;
		}
	}

}
