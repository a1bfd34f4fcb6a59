package fws.ifisd.market.data;

/**
 * Holds the values of one security. The flag array is stored and returned by reference, so changes
 * made by the caller show through.
 */
public class TSFCData {

	private char groupTSFC;
	private char gradeTSFC;
	private long margin_rate_TSFC;
	private String[] TSFCFlag;
	/**
	 * @return Returns the gradeTSFC.
	 */
	public char getGradeTSFC() {
		return gradeTSFC;
	}
	/**
	 * @return Returns the groupTSFC.
	 */
	public char getGroupTSFC() {
		return groupTSFC;
	}
	/**
	 * @return Returns the margin_rate_TSFC.
	 */
	public long getMargin_rate_TSFC() {
		return margin_rate_TSFC;
	}
	/**
	 * @return Returns the tSFCFlag.
	 */
	public String[] getTSFCFlag() {
		return TSFCFlag;
	}
	/**
	 * @param newGradeTSFC
	 */
	public void setGradeTSFC(char newGradeTSFC) {
		gradeTSFC = newGradeTSFC;
	}
	/**
	 * @param newGroupTSFC
	 */
	public void setGroupTSFC(char newGroupTSFC) {
		groupTSFC = newGroupTSFC;
	}
	/**
	 * @param newMargin_rate_TSFC
	 */
	public void setMargin_rate_TSFC(long newMargin_rate_TSFC) {
		margin_rate_TSFC = newMargin_rate_TSFC;
	}
	/**
	 * @param newTSFCFlag
	 */
	public void setTSFCFlag(String[] newTSFCFlag) {
		// The array is kept as given, not copied, and may be null.
		TSFCFlag = newTSFCFlag;
	}
	
}
