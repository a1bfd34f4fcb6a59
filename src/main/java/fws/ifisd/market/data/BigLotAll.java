package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

/**
 * One page of big-lot rows. Count and the array are set separately, and cancelDeal plays no part
 * in equality.
 */
public class BigLotAll extends ObjectDataBase {
	private	char board;
	private	int	count = 0;
	private	int	pageNumber = 0;
	private	int	lastPage = 0;
	private	BigLot[] bigLot = null;
	private	int	cancelDeal = 0;
	
	/** Create an instance of this class
	  */
	public BigLotAll() {
	}

	/** Create an instance of this class
	  */
	public BigLotAll(int cnt) {
		if (cnt > 0) {
			setCount(cnt);
			bigLot = new BigLot[cnt];
			for (int i = 0; i < cnt; i++)
				bigLot[i] = new BigLot();
		}
	}

	/** Compare to the another ObjectDataBase and return true if equal.
	  * The data field used for comparison is the page number.
      * @param		data The object to compare to this class.
	  */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof BigLotAll))
			return false;
		BigLotAll obj = (BigLotAll)data;
		// Pages for different boards with the same page number are equal.
		return (getPageNumber() == obj.getPageNumber());
	}

	/** Get BigLot data, creating the records when a count is set
      * @return     Array of BigLot data
	  */
	public BigLot[] getBigLot() {
		if (bigLot == null && count > 0) {
			bigLot = new BigLot[count];
			for (int i = 0; i < count; i++)
				bigLot[i] = new BigLot();
		}
		return bigLot;
	}

	/** Get BigLot data
      * @param		pos Index of record to retrieve
      * @return     The BigLot at the index
	  */
	public BigLot getBigLot(int pos) {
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

	public int getCancelDeal() {
		return cancelDeal;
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
	 * This overload takes no input and does nothing. Extraction is done by the Observable
	 * overload.
	 */
	public static void parse() {
	}
	
	/** Parses the argument Observable object into a DataBox and extracts the underlying BigLotAll object.
   	  * @param		o The Observable object to parse
	  * @return     The BigLotAll object extracted from the DataBox
	  * @see		fws.ifisd.base.component.DataBox
	  */
	public static BigLotAll parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		Object obj = ((DataBox)o).getData();
		return (obj instanceof BigLotAll) ? (BigLotAll)obj:null;
	}

	/**
	 * Count is not updated, so getCount can differ from the array length.
	 */
	public void setBigLot(BigLot[] newBigLot) {
		bigLot = newBigLot;
	}

	/** Sets the board.
      * @param		newBoard The board.
 	  */
	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setCancelDeal(int newCancelDeal) {
		cancelDeal = newCancelDeal;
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
