package fws.ifisd.market.data;

/**
 * Holds the inputs of one statistic calculation for a security, plus flags for which inputs still
 * hold their default values.
 */
public class StatisticData {

	/*time-to-maturity*/
	private double TimeToMaturity = 0;
	private double SpotPrice = 0;
	private double HistoPrice = 0;
	private double ImpPrice = 0;
	private double RiskFreePrice = 0;
	private double YiedPrice = 0;
	
	private boolean selectHistoryChoice;
	private boolean selectImpliedChoice;
	
	private boolean defaultSpot = true;
	private boolean defaultRemain = true;
	private boolean defaultHistory = true;
	private boolean defaultImplie = true;
	private boolean defaultRisk = true;
	private boolean defaultDividend = true;
	
	private String SecSymbol;
	
	/**
	 * @return Returns the histoPrice.
	 */
	public double getHistoPrice() {
		// Stored as a percentage and returned as a fraction: a stored 25 comes back as 0.25.
		return HistoPrice/100;
	}
	/**
	 * @return Returns the impPrice.
	 */
	public double getImpPrice() {
		// Same percentage-to-fraction scaling as the historic value; a stored 18.5 returns 0.185.
		return ImpPrice/100;
	}
	/**
	 * @return Returns the riskFreePrice.
	 */
	public double getRiskFreePrice() {
		// Returned as a fraction of the stored percentage, so a stored 2 gives 0.02.
		return RiskFreePrice/100;
	}
	/**
	 * @return Returns the secSymbol.
	 */
	public String getSecSymbol() {
		return SecSymbol;
	}
	/**
	 * @return Returns the spotPrice.
	 */
	public double getSpotPrice() {
		// Unlike the percentage fields, the spot value is returned unscaled.
		return SpotPrice;
	}
	/**
	 * @return Returns the timeToMaturity.
	 */
	public double getTimeToMaturity() {
		// Returned exactly as stored, with no division by 100.
		return TimeToMaturity;
	}
	/**
	 * @return Returns the yiedPrice.
	 */
	public double getYiedPrice() {
		// Returned as a fraction of the stored percentage, so a stored 3 gives 0.03.
		return YiedPrice/100;
	}
	/**
	 * @return Returns the defaultDividend.
	 */
	public boolean isDefaultDividend() {
		return defaultDividend;
	}
	/**
	 * @return Returns the defaultHistory.
	 */
	public boolean isDefaultHistory() {
		return defaultHistory;
	}
	/**
	 * @return Returns the defaultImplie.
	 */
	public boolean isDefaultImplie() {
		return defaultImplie;
	}
	/**
	 * @return Returns the defaultRemain.
	 */
	public boolean isDefaultRemain() {
		return defaultRemain;
	}
	/**
	 * @return Returns the defaultRisk.
	 */
	public boolean isDefaultRisk() {
		return defaultRisk;
	}
	/**
	 * @return Returns the defaultSpot.
	 */
	public boolean isDefaultSpot() {
		return defaultSpot;
	}
	/**
	 * @return Returns the selectHistoryChoice.
	 */
	public boolean isSelectHistoryChoice() {
		return selectHistoryChoice;
	}
	/**
	 * @return Returns the selectImpliedChoice.
	 */
	public boolean isSelectImpliedChoice() {
		return selectImpliedChoice;
	}
	/**
	 * @param newDefaultDividend
	 */
	public void setDefaultDividend(boolean newDefaultDividend) {
		defaultDividend = newDefaultDividend;
	}
	/**
	 * @param newDefaultHistory
	 */
	public void setDefaultHistory(boolean newDefaultHistory) {
		defaultHistory = newDefaultHistory;
	}
	/**
	 * @param newDefaultImplie
	 */
	public void setDefaultImplie(boolean newDefaultImplie) {
		defaultImplie = newDefaultImplie;
	}
	/**
	 * @param newDefaultRemain
	 */
	public void setDefaultRemain(boolean newDefaultRemain) {
		defaultRemain = newDefaultRemain;
	}
	/**
	 * @param newDefaultRisk
	 */
	public void setDefaultRisk(boolean newDefaultRisk) {
		defaultRisk = newDefaultRisk;
	}
	/**
	 * @param newDefaultSpot
	 */
	public void setDefaultSpot(boolean newDefaultSpot) {
		defaultSpot = newDefaultSpot;
	}
	/**
	 * @param newHistoPrice
	 */
	public void setHistoPrice(double newHistoPrice) {
		// Takes the percentage form; the getter divides by 100, so pass 25 for 25 percent, not
		// 0.25.
		HistoPrice = newHistoPrice;
	}
	/**
	 * @param newImpPrice
	 */
	public void setImpPrice(double newImpPrice) {
		ImpPrice = newImpPrice;
	}
	/**
	 * @param newRiskFreePrice
	 */
	public void setRiskFreePrice(double newRiskFreePrice) {
		RiskFreePrice = newRiskFreePrice;
	}
	/**
	 * @param newSecSymbol
	 */
	public void setSecSymbol(String newSecSymbol) {
		SecSymbol = newSecSymbol;
	}
	/**
	 * @param newSelectHistoryChoice
	 */
	public void setSelectHistoryChoice(boolean newSelectHistoryChoice) {
		selectHistoryChoice = newSelectHistoryChoice;
	}
	/**
	 * @param newSelectImpliedChoice
	 */
	public void setSelectImpliedChoice(boolean newSelectImpliedChoice) {
		selectImpliedChoice = newSelectImpliedChoice;
	}
	/**
	 * @param newSpotPrice
	 */
	public void setSpotPrice(double newSpotPrice) {
		SpotPrice = newSpotPrice;
	}
	/**
	 * Sets all numeric inputs in one call. The four rate arguments are taken as percentages and
	 * the spot and remaining time are stored as given. The default flags are left unchanged.
	 */
	public void setStatisticValue(double spotprice, double remainday, double histoprice,
								   double impprice, double riskprice, double yiedprice,
								   boolean selectHis, boolean selectImp) {
		this.SpotPrice = spotprice; 
		this.TimeToMaturity = remainday; 
		this.HistoPrice = histoprice; 
		this.ImpPrice = impprice; 
		this.RiskFreePrice = riskprice; 
		this.YiedPrice = yiedprice; 
		/*selected*/
		this.selectHistoryChoice =selectHis; 
		this.selectImpliedChoice = selectImp; 

	}
	/**
	 * @param newTimeToMaturity
	 */
	public void setTimeToMaturity(double newTimeToMaturity) {
		TimeToMaturity = newTimeToMaturity;
	}
	/**
	 * @param newYiedPrice
	 */
	public void setYiedPrice(double newYiedPrice) {
		YiedPrice = newYiedPrice;
	}

}
