/*
 * Carries one page of TopGainLoss rows together with paging details and a message type, and lets
 * an observer pull that page back out of a DataBox. The row array is sized by count, either
 * eagerly in the int constructor or lazily on the first getTopGainLoss() call. Indexed reads are
 * bounded by count rather than by the array's length. Equality looks only at the page number and
 * the message type, not at the rows.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class TopGainLossAll extends ObjectDataBase{

	private int count = 0;
	private int pageNumber = 0;
	private int lastPage = 0;
	private TopGainLoss[] topGainLoss; 
	private String mesgType = "";
	private String instClassID;
	
	
	public TopGainLossAll() {
		super();
	}
	
	public TopGainLossAll(int count) {
		super();
		
                // A count of zero or less leaves count at 0 and the array null.
                if (count > 0) {
                    this.setCount(count);
                    topGainLoss = new TopGainLoss[count];
                    for (int i = 0; i < count; i++) {
                            topGainLoss[i] = new TopGainLoss();
                    }
	        }
	}
	@Override
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof TopGainLossAll)) {
			return false;
        }

        TopGainLossAll obj = (TopGainLossAll) data;

        // Skips the first character of each message type, then trims and compares ignoring case,
        // so both types must be at least one character long for substring(1) to succeed.
        return (this.getPageNumber() == obj.getPageNumber() &&
                this.getMesgType().substring(1).trim().equalsIgnoreCase(obj.getMesgType().substring(1).trim()));

	}
	
	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @return Returns the instClassID.
	 */
	public String getInstClassID() {
		return instClassID;
	}
	/**
	 * @return Returns the lastPage.
	 */
	public int getLastPage() {
		return lastPage;
	}
	/**
	 * @return Returns the mesgType.
	 */
	public String getMesgType() {
		return mesgType;
	}
	/**
	 * @return Returns the pageNumber.
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
	 * @return Returns the topGainLoss.
	 */
	public TopGainLoss[] getTopGainLoss(){

		if (this.topGainLoss == null) {
			if (count > 0) {
				this.topGainLoss = new TopGainLoss[count];
				for (int i = 0; i < count; i++) {
					this.topGainLoss[i] = new TopGainLoss();
				}
			}
		}

		return this.topGainLoss;
	}
	/**
	 * @return Returns the topGainLoss.
	 */
	public TopGainLoss getTopGainLoss(int pos) {

		// The range check uses count, so an array passed to setTopGainLoss is expected to hold at
		// least count entries.
		if (pos < 0 || pos >= count) {
			return null;
		}

		return getTopGainLoss() != null ? this.topGainLoss[pos] : null;
	}	
	public static void parse() {
	}

	public static TopGainLossAll parse(Observable o) {
		// Returns null unless the observable is a DataBox whose data is a TopGainLossAll; the
		// object is handed back as stored.
		if (!(o instanceof DataBox)) {
			return null;
		}

		DataBox box = (DataBox) o;

		Object obj = box.getData();

		if (!(obj instanceof TopGainLossAll)) {
			return null;
		}

		return (TopGainLossAll) obj;
	}
	/**
	 * @param newCount
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	/**
	 * @param newInstClassID
	 */
	public void setInstClassID(String newInstClassID) {
		instClassID = newInstClassID;
	}
	/**
	 * @param newLastPage
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	/**
	 * @param newMesgType
	 */
	public void setMesgType(String newMesgType) {
		mesgType = newMesgType;
	}
	/**
	 * @param newPageNumber
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	/**
	 * @param newTopGainLoss
	 */
	public void setTopGainLoss(TopGainLoss[] newTopGainLoss) {
		topGainLoss = newTopGainLoss;
	}
	
}
