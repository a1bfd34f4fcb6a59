package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

/**
 * Data structure of the AdminMsg transaction.
 * <BR>Convenience methods have been provided for retrieving the data fields.
 */

public class AdminMessage extends ObjectDataBase {
	/**
	 * Page fields start at zero. Two messages with the same page and trader number are equal
	 * whatever their count or text.
	 */
	private int pageNumber = 0;
	private int count = 0;
	private int lastPage = 0;
	private long traderNumber = 0;
	private String[] text;

	/** Compare to the another ObjectDataBase and return true if equal.
	  * The data fields used for comparison are page number and trader number.
      * @param		data The object to compare to this class.
	  */
	public boolean equals(ObjectDataBase data) {
		// Null or any other ObjectDataBase type is never equal.
		if (!(data instanceof AdminMessage))
			return false;
		AdminMessage obj = (AdminMessage)data;
		return (getPageNumber() == obj.getPageNumber() &&
			getTraderNumber() == obj.getTraderNumber());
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

	/** Get message text lines, creating the array when a count is set
      * @return     Array of message text lines
	  */
	public String[] getText() {
		if (text == null && count > 0)
			text = new String[count];
		return text;
	}
	/**
	 * Returns null for a negative index or when no array exists.
	 */
	public String getText(int pos) {
		if (pos >= 0 && pos <= count)
			return getText() != null ? text[pos]:null;
		return null;
	}

	public long getTraderNumber() {
		return traderNumber;
	}

	/** Parses the argument Observable object into a DataBox and extracts the underlying AdminMessage object.
   	  * @param		o The Observable object to parse
	  * @return     The AdminMessage object extracted from the DataBox
	  * @see		fws.ifisd.base.component.DataBox
	  */
	public static AdminMessage parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		Object obj = ((DataBox)o).getData();
		return (obj instanceof AdminMessage) ? (AdminMessage)obj:null;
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

	/** Set message text lines
      * @param		newText Array of message text lines
	  */
	public void setText(String[] newText) {
		text = newText;
	}

	public void setTraderNumber(long newTraderNumber) {
		traderNumber = newTraderNumber;
	}

}
