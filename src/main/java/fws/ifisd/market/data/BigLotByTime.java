/*
 * Mutable record of one timed entry for a security: time text, price, volume, board, side and a
 * confirmation number. BigLotByTimeAll pre-creates arrays of these per page, and callers fill them
 * by setter with nothing validated.
 */
package fws.ifisd.market.data;

public class BigLotByTime {
	private long secNumber = 0;
	/**
	 * time starts empty rather than null, so an unfilled record still returns text; board and side
	 * start as char zero.
	 */
	private String time = "";
	private double price = 0;
	private double volume = 0;
	private char board;
	private char side;
	private long confirmNum = 0;
	
	public char getBoard() {
		return board;
	}

	public long getConfirmNum() {
		return confirmNum;
	}

	public double getPrice() {
		return price;
	}

	public long getSecNumber() {
		return secNumber;
	}

	public char getSide() {
		return side;
	}

	public String getTime() {
		return time;
	}

	public double getVolume() {
		return volume;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setConfirmNum(long newConfirmNum) {
		confirmNum = newConfirmNum;
	}

	public void setPrice(double newPrice) {
		price = newPrice;
	}

	public void setSecNumber(long newSecNumber) {
		secNumber = newSecNumber;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setTime(String newTime) {
		time = newTime;
	}

	public void setVolume(double newVolume) {
		volume = newVolume;
	}

}
