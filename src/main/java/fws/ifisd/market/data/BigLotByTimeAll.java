package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

/**
 * One page of BigLotByTime rows, with count and array kept independently.
 */
public class BigLotByTimeAll extends ObjectDataBase {
	private char board;
	private int count = 0;
	private int pageNumber = 0;
	private int lastPage = 0;
	private BigLotByTime[] bigLot = null;
	
	/** Create an instance of this class
	  */
	public BigLotByTimeAll() {
	}

	/** Create an instance of this class
	  */
	public BigLotByTimeAll(int cnt) {
		if (cnt > 0) {
			setCount(cnt);
			bigLot = new BigLotByTime[cnt];
			for (int i = 0; i < cnt; i++)
				bigLot[i] = new BigLotByTime();
		}
	}

	/** Compare to the another ObjectDataBase and return true if equal.
	  * The data field used for comparison is the page number.
      * @param		data The object to compare to this class.
	  */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof BigLotByTimeAll))
			return false;
		BigLotByTimeAll obj = (BigLotByTimeAll)data;
		// Equality ignores board and rows.
		return (getPageNumber() == obj.getPageNumber());
	}

	/** Get BigLotByTime data, creating the records when a count is set
      * @return     Array of BigLotByTime data
	  */
	public BigLotByTime[] getBigLot() {
		if (bigLot == null && count > 0) {
			bigLot = new BigLotByTime[count];
			for (int i = 0; i < count; i++)
				bigLot[i] = new BigLotByTime();
		}
		return bigLot;
	}

	/** Get BigLotByTime data
      * @param		pos Index of record to retrieve
      * @return     The BigLotByTime at the index
	  */
	public BigLotByTime getBigLot(int pos) {
		// Returns null for a negative index or when no array exists.
		if (pos >= 0 && pos < count)
			return getBigLot() != null ? bigLot[pos]:null;
		return null;
	}

	/** Returns the board.
      * @return  The board.
	  */
	public char getBoard() {
		return board;
	}

	/** Returns the total number of records returned.
      * @return  The total number of records returned.
	  */
	public int getCount() {
		return count;
	}

	/** Returns the last page number for this period.
      * @return  The last page number for this period.
      */
	public int getLastPage() {
		return lastPage;
	}

	/** Returns the page number for this period.
      * @return  The page number for this period.
      */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * This overload takes no input and does nothing.
	 */
	public static void parse() {
	}
	
	/** Parses the argument Observable object into a DataBox and extracts the underlying BigLotByTimeAll object.
   	  * @param		o The Observable object to parse
	  * @return     The BigLotByTimeAll object extracted from the DataBox
	  * @see		fws.ifisd.base.component.DataBox
	  */
	public static BigLotByTimeAll parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		Object obj = ((DataBox)o).getData();
		return (obj instanceof BigLotByTimeAll) ? (BigLotByTimeAll)obj:null;
	}

	/**
	 * Count is not updated here.
	 */
	public void setBigLot(BigLotByTime[] newBigLot) {
		bigLot = newBigLot;
	}

	/** Sets the board.
      * @param		newBoard The board.
 	  */
	public void setBoard(char newBoard) {
		board = newBoard;
	}

	/** Sets the total number of records returned.
      * @param		newCount The total number of records returned.
 	  */
	public void setCount(int newCount) {
		count = newCount;
	}

	/** Sets the last page number for this period.
      * @param		newLastPage The last page number for this period.
 	  */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/** Sets the page number for this period.
      * @param		newPageNumber The page number for this period.
 	  */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

}
