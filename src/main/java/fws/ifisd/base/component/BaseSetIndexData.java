/*
 * Holds one record of figures keyed by sec_no: current total shares and value, last sale, high and
 * low. The class is plain get/set storage with no checks and no derived values; each setter
 * overwrites its field directly.
 */
package fws.ifisd.base.component;

/**
 * Class set Index data
 */
public class BaseSetIndexData {
	/**
	 * Every field starts at zero, so a record that was never filled cannot be told apart from one
	 * holding real zero values.
	 */
	private long sec_no = 0;
	private double curTotalShares = 0;
	private double curTotalValue = 0;
	private double lastSale = 0;
	private double high = 0;
	private double low = 0;
	public double getCurTotalShares() {
		return curTotalShares;
	}
	public double getCurTotalValue() {
		return curTotalValue;
	}
	public double getHigh() {
		return high;
	}
	public double getLastSale() {
		return lastSale;
	}
	public double getLow() {
		return low;
	}
	public long getSec_no() {
		return sec_no;
	}
	public void setCurTotalShares(double newCurTotalShares) {
		curTotalShares = newCurTotalShares;
	}
	public void setCurTotalValue(double newCurTotalValue) {
		curTotalValue = newCurTotalValue;
	}
	public void setHigh(double newHigh) {
		high = newHigh;
	}
	public void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}
	public void setLow(double newLow) {
		low = newLow;
	}
	public void setSec_no(long newSec_no) {
		sec_no = newSec_no;
	}
}
