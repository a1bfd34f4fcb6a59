/*
 * Holds the pricing inputs for one month code: risk-free rate, dividend yield and historical
 * volatility, kept separately for futures and for options, plus a time to maturity.
 * MonthCodeTable.loadFile fills the rate fields and resets the time to maturity to 0.0.
 * getTimeToMaturity then computes that value the first time it is needed and caches it.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.MsgManager;
import fws.ifisd.utils.KNDate;

import java.util.Calendar;

public class MonthCode {

	private String monthCode;
	private double FutureRishFreeRate;
	private double FutureDividendYield;
	private double FutureHisVol;
	private double TimeToMaturity;
	private double OptionrishFreeRate;
	private double OptiondividendYield;
	private double OptionhisVol;

	public double getFutureDividendYield() {
		return FutureDividendYield;
	}

	public double getFutureHisVol() {
		return FutureHisVol;
	}

	public double getFutureRishFreeRate() {
		return FutureRishFreeRate;
	}

	public String getMonthCode() {
		return monthCode;
	}

	public double getOptiondividendYield() {
		return OptiondividendYield;
	}

	public double getOptionhisVol() {
		return OptionhisVol;
	}

	public double getOptionrishFreeRate() {
		return OptionrishFreeRate;
	}

	public double getTimeToMaturity(String secSymbol) {
		// A stored 0.0 means the value has not been computed yet. It is derived from today's
		// market indicator server date and the symbol's expiration date, as compareDate plus one.
		// It is then kept for later calls, whatever symbol they pass. A result of exactly 0.0 is
		// recomputed on the next call.
		if (this.TimeToMaturity==0.0){
		MarketIndicator mi = MsgManager.getInstance().getApplet().getMsgM()
				.getMarketIndicatorTable().getTodayMarketIndicator();
		Calendar presentDate = KNDate.getDate(mi.getServerDate());
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		Calendar expDate = KNDate.getDate(sec.getExpirationDate());
		this.TimeToMaturity = (KNDate.compareDate(presentDate, expDate) + 1);
		}
		return TimeToMaturity;
		
	}

	public void setFutureDividendYield(double newDividendYield) {
		FutureDividendYield = newDividendYield;
	}

	public void setFutureHisVol(double newHisVol) {
		FutureHisVol = newHisVol;
	}

	public void setFutureRishFreeRate(double newRishFreeRate) {
		FutureRishFreeRate = newRishFreeRate;
	}

	public void setMonthCode(String newMonthCode) {
		monthCode = newMonthCode;
	}

	public void setOptiondividendYield(double newOptiondividendYield) {
		OptiondividendYield = newOptiondividendYield;
	}

	public void setOptionhisVol(double newOptionhisVol) {
		OptionhisVol = newOptionhisVol;
	}

	public void setOptionrishFreeRate(double newOptionrishFreeRate) {
		OptionrishFreeRate = newOptionrishFreeRate;
	}

	public void setTimeToMaturity(double newTimeToMaturity) {
		TimeToMaturity = newTimeToMaturity;
	}

}
