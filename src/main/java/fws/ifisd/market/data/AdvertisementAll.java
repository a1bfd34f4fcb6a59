package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

/**
 * Data structure of a page of advertisements.
 * <BR>Convenience methods have been provided for retrieving the data fields.
 */

public class AdvertisementAll extends ObjectDataBase {
	/**
	 * Count and the record array are set separately. setAdver does not update count, and setCount
	 * does not resize an existing array.
	 */
	private long securNumber = 0;
	private int pageNumber = 0;
	private char board;
	private int lastPage = 0;
	private int count;
	private Advertisement[] adver;

	/** Create an instance of this class
	  */
	public AdvertisementAll() {
  	}

	/** Create an instance of this class
	  */
	public AdvertisementAll(int cnt) {
		if (cnt > 0) {
			setCount(cnt);
			adver = new Advertisement[cnt];
			for (int i = 0; i < cnt; i++)
				adver[i] = new Advertisement();
  		}
	}

	/** Compare to the another ObjectDataBase and return true if equal.
	  * The data field used for comparison is the page number.
      * @param		data The object to compare to this class.
	  */
	public boolean equals(ObjectDataBase data) {
		// Only the page number is compared, so pages for different securities or boards with the
		// same page number are equal.
		if (!(data instanceof AdvertisementAll))
			return false;
		AdvertisementAll obj = (AdvertisementAll)data;
		return (getPageNumber() == obj.getPageNumber());
	}

	/** Get Advertisement data
      * @return     Array of Advertisement data
	  */
	public Advertisement[] getAdver() {
		// This mirrors the constructor, so an instance built empty and given a count later still
		// yields non-null records.
		if (adver == null && count > 0) {
			adver = new Advertisement[count];
			for (int i = 0; i < count; i++)
				adver[i] = new Advertisement();
		}
		return adver;
	}

	/** Get Adverisement data
      * @param		pos Index of record to retrieve
      * @return     The Advertisement at the index
	  */
	public Advertisement getAdver(int pos) {
		// Returns null for a negative index or when no array exists.
		if (pos >= 0 && pos < count)
			return getAdver() != null ? adver[pos]:null;
		return null;
	}

	/** Returns the board associated with the advertisement.
      * @return  The board associated with the advertisement.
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

	/** Returns the security number associated with the advertisement.
      * @return  The security number associated with the advertisement.
      */
	public long getSecurNumber() {
		return securNumber;
	}

	/** Parses the argument Observable object into a DataBox and extracts the underlying AdvertisementAll object.
   	  * @param		o The Observable object to parse
	  * @return     The AdvertisementAll object extracted from the DataBox
	  * @see		fws.ifisd.base.component.DataBox
	  */
	public static AdvertisementAll parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		Object obj = ((DataBox)o).getData();
		return (obj instanceof AdvertisementAll) ? (AdvertisementAll)obj:null;
	}

	/** Set Advertisement data
      * @param		newAdver Array of Advertisement data
	  */
	public void setAdver(Advertisement[] newAdver) {
		adver = newAdver;
	}

	/** Sets the board associated with the advertisement.
      * @param		newBoard The board associated with the advertisement.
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

	/** Sets the security number associated with the advertisement.
      * @param		newSecurNumber The security number associated with the advertisement.
 	  */
	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

}
