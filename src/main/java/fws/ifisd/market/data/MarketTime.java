package fws.ifisd.market.data;

/**
 * MarketTime is a represenstation class for corresponding Market TIme. Market
 * price is contained the last Transaction.
 * @serial
 */

public class MarketTime extends MarketPrice {

	private char board = ' ';
	private char contraSide = ' ';
	private long contraFirm = 0L;

	/**
	 * getBoard method comment
	 * @return char
	 */
	public char getBoard() {
		return board;
	}

	/**
	 * getContraFirm method comment
	 * @return long
	 */
	public long getContraFirm() {
		return contraFirm;
	}

	/**
	 * getContraSide method comment
	 * @return char
	 */
	public char getContraSide() {
		return contraSide;
	}

	/**
	 * setBoard method comment
	 * @param newBoard char
	 */
	public void setBoard(char newBoard) {
		board = newBoard;
	}

	/**
	 * setContraFirm method comment
	 * @param newContraFirm long
	 */
	public void setContraFirm(long newContraFirm) {
		contraFirm = newContraFirm;
	}

	/**
	 * setContraSide method comment
	 * @param newContraSide char
	 */
	public void setContraSide(char newContraSide) {
		contraSide = newContraSide;
	}
}
