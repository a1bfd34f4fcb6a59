package fws.ifisd.market.data;

/**
 *
 * * MostActive is a represenstation class for Most Active.
 */
public class MostActive {

	/**
	 * MostActive Security Number.
	 */
	private long securNumber = 0;

	/**
	 * MostActive Volume.
	 */
	private long volume = 0;

	/**
	 * MostActive Price.
	 */
	private double price = 0;

	/**
	 * MostActive Side.
	 */
	private char side = ' ';

	/**
	 * MostActive Time.
	 */
	private String time = "";

	/**
	 * MostActive Contra firm.
	 */
	private int contraFirm = 0;

	/**
	 * MostActive Average Price.
	 */
	private double avgPrice =0;

	/**
	 * MostActive Compare Price.
	 */
	private double comparePrice = 0;

	/**
	 * Return the average price.
	 * @return double average price
	 */
	public double getAvgPrice() {
		return avgPrice;
	}

	/**
	 * Return the Contra Firm.
	 * @return int Contra Firm
	 */
	public int getContraFirm() {
		return contraFirm;
	}

	/**
	 * Return the price.
	 * @return double price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * Return the security number.
	 * @return long security number
	 */
	public long getSecurNumber() {
		return securNumber;
	}

	/**
	 * Return the side.
	 * @return char side
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Return the Time.
	 * @return String Time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Return the Volume.
	 * @return long volume
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * Sets the average price.
	 * @param newAvgPrice double average price
	 */
	public void setAvgPrice(double newAvgPrice) {
		avgPrice = newAvgPrice;
	}

	/**
	 * Sets the Contra Firm.
	 * @param newContraFirm int
	 */
	public void setContraFirm(int newContraFirm) {
		contraFirm = newContraFirm;
	}

	/**
	 * Sets the Price.
	 * @param newPrice double
	 */
	public void setPrice(double newPrice) {
		price = newPrice;
	}

	/**
	 * Sets the Security number.
	 * @param newSecurNumber long
	 */
	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

	/**
	 * Sets the Side.
	 * @param newSide char
	 */
	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * Sets the Time.
	 * @param newTime String
	 */
	public void setTime(String newTime) {
		time = newTime;
	}

	/**
	 * Sets the Volume.
	 * @param newVolume long
	 */
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
	
	/**
	 * Return the Compare price.
	 * @return double compare price
	 */
	public double getComparePrice() {

		// Returns 0 until setComparePrice is called.
		return comparePrice;

	}
	
	/**
	 * Seting compare price.
	 * @param comparePrice double
	 */
	public void setComparePrice(double comparePrice) {

		this.comparePrice = comparePrice;

	}
	
}
