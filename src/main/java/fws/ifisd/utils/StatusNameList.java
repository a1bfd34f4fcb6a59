package fws.ifisd.utils;

/**
 * One entry of a static code-to-message table, copied into Status objects by getStatus.
 */
public class StatusNameList {
	protected int statusCode;
	/**
	 * Empty rather than null when built with the no-arg constructor.
	 */
	protected String statusMesg = "";

	public StatusNameList() {
		super();
	}

	public StatusNameList(int code, String mesg) {
		setStatusCode(code);
		setStatusMesg(mesg);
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
	public void setStatusCode(int newStatusCode) {
		this.statusCode = newStatusCode;
	}

	/**
	 * Sets the statusMesg.
	 * @param newStatusMesg The statusMesg to set
	 */
	public void setStatusMesg(String newStatusMesg) {
		this.statusMesg = newStatusMesg;
	}
}
