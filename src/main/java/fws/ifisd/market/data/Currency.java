package fws.ifisd.market.data;

/**
 * One currency of CurrencyTable: its code, the rate loaded from the currency file, the current
 * rate broadcast by CE/RCE (0.0 until one arrives) and whether it has been updated.
 */
public class Currency {
	private String currency;
	/**
	 * The rate from the currency file. setCurrentRate never changes it, so the file rate and the
	 * broadcast rate are kept side by side.
	 */
	private double rate;
	private double currentRate;
	/**
	 * False until set. No setter in this class changes it when a rate changes.
	 */
	private boolean updated;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String newCurrency) {
		currency = newCurrency;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double newRate) {
		rate = newRate;
	}

	public double getCurrentRate() {
		return currentRate;
	}

	public void setCurrentRate(double newCurrentRate) {
		currentRate = newCurrentRate;
	}

	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(boolean newUpdated) {
		updated = newUpdated;
	}
}
