/*
 * Mutable holder for five double amounts, one each for the main, odd-lot, big-lot and foreign
 * boards plus a total, all starting at zero. totalBoard is set only through its own setter, and
 * nothing here sums the other four into it.
 */
package fws.ifisd.market.data;

public class DBoard {
	private double mainBoard = 0;
	private double oddLotBoard = 0;	
	private double bigLotBoard = 0;
	private double foreignBoard = 0;
	private double totalBoard = 0;
	
	public double getBigLotBoard() {
		return bigLotBoard;
	}

	public double getForeignBoard() {
		return foreignBoard;
	}

	public double getMainBoard() {
		return mainBoard;
	}

	public double getOddLotBoard() {
		return oddLotBoard;
	}

	public double getTotalBoard() {
		return totalBoard;
	}

	public void setBigLotBoard(double newBigLotBoard) {
		bigLotBoard = newBigLotBoard;
	}

	public void setForeignBoard(double newForeignBoard) {
		foreignBoard = newForeignBoard;
	}

	public void setMainBoard(double newMainBoard) {
		mainBoard = newMainBoard;
	}

	public void setOddLotBoard(double newOddLotBoard) {
		oddLotBoard = newOddLotBoard;
	}

	public void setTotalBoard(double newTotalBoard) {
		totalBoard = newTotalBoard;
	}

}
