package fws.ifisd.market.data;

import fws.ifisd.utils.IFisdSystem;

/**
 *
 * * MarketSumTime is a represenstation class for corresponding Market Summary Time.
 */
public class MarketSumTime {
	/**
	 * MarketSumTime End Time.
	 */
	private String endTime = "";

	/**
	 * MarketSumTime Start Time.
	 */
	private String startTime = "";

	/**
	 * MarketSumTime Price.
	 */
	private double price = 0.0;

	/**
	 * MarketSumTime Volume.
	 */
	private long volume = 0;

	/**
	 * MarketSumTime Board.
	 */
	private char board = ' ';

	/**
	 * MarketSumTime Side.
	 */
	private char side = ' ';

	/**
	 * Return Board.
	 * @return char Board
	 */
	public char getBoard() {
		return board;
	}

	/**
	 * Return Ending Time.
	 * @return String Ending Time
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * Return Price.
	 * @return double Price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * Return Side.
	 * @return char Side
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Return Starting Time.
	 * @return String Starting Time
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Return Volume.
	 * @return long Volume
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * Sets Board.
	 * @param newBoard char
	 */
	public void setBoard(char newBoard) {
		// Only boards M, A, O, B and F are kept; any other value is logged and stored as ' '.
		switch (newBoard) {
		case 'M':
		case 'A':
		case 'O':
		case 'B':
		case 'F':
			board = newBoard;
			break;
		default:
			board = ' ';
			IFisdSystem.println("Invalid Board [" + newBoard + "]");
		}
	}

	/**
	 * Sets Ending Time.
	 * @param newEndTime String
	 */
	public void setEndTime(String newEndTime) {
		endTime = newEndTime;
	}

	/**
	 * Sets price.
	 * @param newPrice double
	 */
	public void setPrice(double newPrice) {
		price = newPrice;
	}

	/**
	 * Sets Side.
	 * @param newSide char
	 */
	public void setSide(char newSide) {
		// Only sides B, S and P are kept; any other value is logged and stored as ' ', so getSide
		// can return ' ' after a bad set.
		switch (newSide) {
		case 'B':
		case 'S':
		case 'P':
			side = newSide;
			break;
		default:
			side = ' ';
			IFisdSystem.println("Invalid Side [" + newSide + "]");
		}
	}

	/**
	 * Sets Starting Time.
	 * @param newStartTime String
	 */
	public void setStartTime(String newStartTime) {
		startTime = newStartTime;
	}

	/**
	 * Sets Volume.
	 * @param newVolume long
	 */
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
}
