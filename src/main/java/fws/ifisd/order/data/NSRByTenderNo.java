package fws.ifisd.order.data;

/**
 * Plain record of one NSR entry keyed by tender number; no parsing or validation is done here.
 */
public class NSRByTenderNo {
	/**
	 * Time is kept as a String in whatever format the caller supplies.
	 */
	private String time;
	private String deliveryMatchingNo;
	private String cpmAccount;
	private String nsrNo;
	/**
	 * cpm is numeric while cpmAccount is a separate String; neither is derived from the other.
	 */
	private long cpm;
	/**
	 * Vol has no sign or range check, so zero or negative volumes are stored as given.
	 */
	private long Vol;
	private String MType;
	/**
	 * Leaves Strings null and numbers 0 until setters run.
	 */
	public NSRByTenderNo()
	{
		
	}
	
	/**
	 * @return Returns the cpm.
	 */
	public long getCpm() {
		return cpm;
	}
	/**
	 * @param cpm The cpm to set.
	 */
	public void setCpm(long cpm) {
		this.cpm = cpm;
	}
	/**
	 * @return Returns the cpmAccount.
	 */
	public String getCpmAccount() {
		return cpmAccount;
	}
	/**
	 * @param cpmAccount The cpmAccount to set.
	 */
	public void setCpmAccount(String cpmAccount) {
		this.cpmAccount = cpmAccount;
	}
	/**
	 * @return Returns the deliveryMatchingNo.
	 */
	public String getDeliveryMatchingNo() {
		return deliveryMatchingNo;
	}
	/**
	 * @param deliveryMatchingNo The deliveryMatchingNo to set.
	 */
	public void setDeliveryMatchingNo(String deliveryMatchingNo) {
		this.deliveryMatchingNo = deliveryMatchingNo;
	}
	/**
	 * @return Returns the mType.
	 */
	public String getMType() {
		return MType;
	}
	/**
	 * @param mType The mType to set.
	 */
	public void setMType(String mType) {
		MType = mType;
	}
	/**
	 * @return Returns the nsrNo.
	 */
	public String getNsrNo() {
		return nsrNo;
	}
	/**
	 * @param nsrNo The nsrNo to set.
	 */
	public void setNsrNo(String nsrNo) {
		this.nsrNo = nsrNo;
	}
	/**
	 * @return Returns the time.
	 */
	public String getTime() {
		return time;
	}
	/**
	 * @param time The time to set.
	 */
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * @return Returns the vol.
	 */
	public long getVol() {
		return Vol;
	}
	/**
	 * @param vol The vol to set.
	 */
	public void setVol(long vol) {
		Vol = vol;
	}
}
