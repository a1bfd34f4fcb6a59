/*
 * Holds one row of a simulated position-limit result for an account and its AO: an underlying
 * index, a month code, total market upside and downside, net and over-limit amounts. Each setter
 * stores its argument unchanged, so every figure is the caller's own, including the net and
 * over-limit amounts.
 */
package fws.ifisd.order.data;

public class SimulatePosLimit {
	
	/**
	 * The string fields and UnderlyingIndex have no initializer, so they read null or 0 until set.
	 */
	private String AccountID;
	private String AccountName;
	private String AOId;
	private String AOName;
	private long UnderlyingIndex;
	private String MonthCode;
	private double TotalMarketUpside = 0;
	private double TotalMarketDownside = 0;
	/**
	 * Net and OverLimit are not computed from the upside and downside totals; they read 0 until
	 * their setters run.
	 */
	private double Net = 0;
	private double OverLimit = 0;
	
	public String getAccountID() {
		return AccountID;
	}
	public String getAccountName() {
		return AccountName;
	}
	public String getAOId() {
		return AOId;
	}
	public String getAOName() {
		return AOName;
	}
	public String getMonthCode() {
		return MonthCode;
	}
	public double getNet() {
		return Net;
	}
	public double getOverLimit() {
		return OverLimit;
	}
	public double getTotalMarketDownside() {
		return TotalMarketDownside;
	}
	public double getTotalMarketUpside() {
		return TotalMarketUpside;
	}
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}
	public void setAccountID(String newAccountID) {
		AccountID = newAccountID;
	}
	public void setAccountName(String newAccountName) {
		AccountName = newAccountName;
	}
	public void setAOId(String newAOId) {
		AOId = newAOId;
	}
	public void setAOName(String newAOName) {
		AOName = newAOName;
	}
	
	public void setMonthCode(String newMonthCode) {
		MonthCode = newMonthCode;
	}
	/**
	 * Stores the value as given, with no check that it agrees with the two totals.
	 */
	public void setNet(double newNet) {
		Net = newNet;
	}
	public void setOverLimit(double newOverLimit) {
		OverLimit = newOverLimit;
	}
	public void setTotalMarketDownside(double newTotalMarketDownside) {
		TotalMarketDownside = newTotalMarketDownside;
	}
	public void setTotalMarketUpside(double newTotalMarketUpside) {
		TotalMarketUpside = newTotalMarketUpside;
	}
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}
	


}
