package fws.ifisd.utils;

/**
 * A code and message pair. The static table maps the known codes to their text.
 */
public class Status {
	protected int statusCode;
	/**
	 * Starts empty so the message is not null when the no-arg constructor is used.
	 */
	protected String statusMesg = "";

	public static final int LOAD_DATA_ERROR = 0;

	protected static StatusNameList[] statusList = {
			new StatusNameList(LOAD_DATA_ERROR, "Load Data Not Complete")
	};

	public Status() {
		super();
	}

	public Status(int code, String mesg) {
		setStatusCode(code);
		setStatusMesg(mesg);
	}

	/**
	 * Returns a new Status copied from the first matching entry, or null when no entry has this
	 * code. Subclasses hide this with their own table.
	 */
	public static Status getStatus(int code) {
		Status status = null;

		if (statusList != null) {
			for (int i=0; i<statusList.length; i++) {
				if (code == statusList[i].getStatusCode()) {
					status = new Status(statusList[i].getStatusCode(), statusList[i].getStatusMesg());
					break;
				}
			}
		}

		return status;
	}

	/**
	 * Returns the statusCode.
	 * @return int
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * Returns the statusMesg.
	 * @return String
	 */
	public String getStatusMesg() {
		return statusMesg;
	}

	/**
	 * Sets the statusCode.
	 * @param newStatusCode The statusCode to set
	 */
	protected void setStatusCode(int newStatusCode) {
		this.statusCode = newStatusCode;
	}

	/**
	 * Sets the statusMesg.
	 * @param newStatusMesg The statusMesg to set
	 */
	protected void setStatusMesg(String newStatusMesg) {
		this.statusMesg = newStatusMesg;
	}
}
