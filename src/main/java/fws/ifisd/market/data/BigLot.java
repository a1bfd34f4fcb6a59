/*
 * Mutable record of one security's figures: its number plus volume, value, deal and the m-prefixed
 * volume and value, all doubles starting at zero. BigLotAll pre-creates arrays of these per page,
 * and callers fill them through the setters with no checks.
 */
package fws.ifisd.market.data;

public class BigLot {
	private	long	securNo = 0;
	private	double	volume = 0;
	private	double	value = 0;
	private	double	deal = 0;
	private	double	mVolume = 0;
	private	double	mValue = 0;
	
	public double getDeal() {
		return deal;
	}

	public double getMValue() {
		return mValue;
	}

	public double getMVolume() {
		return mVolume;
	}

	public long getSecurNo() {
		return securNo;
	}

	public double getValue() {
		return value;
	}

	public double getVolume() {
		return volume;
	}

	public void setDeal(double newDeal) {
		deal = newDeal;
	}

	public void setMValue(double newMValue) {
		mValue = newMValue;
	}

	public void setMVolume(double newMVolume) {
		mVolume = newMVolume;
	}

	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}

	public void setValue(double newValue) {
		value = newValue;
	}

	public void setVolume(double newVolume) {
		volume = newVolume;
	}

}
