/*
 * Wraps one page of SectorMarketIndicator rows together with page number, last page, sector
 * reference and group strings, and parse pulls it out of a DataBox. The row array is sized by
 * count. The int constructor builds it at once, while after the no-arg constructor it is built on
 * the first getSectorMktIndicator call once setCount has given a positive count.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

/**
 * This is a data for SectorMarketIndicator data class.
 */
public class SectorMarketIndicatorAll extends ObjectDataBase {
	private long sectorRefNo = 0;
	private int pageNumber;
	private int lastPage;
	private int count;
	private SectorMarketIndicator[] sectorMktIndicator = null;
	private String industryGroup;	
	private String sectorGroup;
public SectorMarketIndicatorAll() {
	super();
}
public SectorMarketIndicatorAll(int cnt) {
	super();
	// A zero or negative cnt leaves count at zero and the array null, so every positional lookup
	// returns null.
	if ( cnt > 0 ) {
		setCount(cnt);
		sectorMktIndicator = new SectorMarketIndicator[cnt];
		for ( int i = 0; i < cnt; i++) {
			sectorMktIndicator[i] = new SectorMarketIndicator();
		}
	}
}
/**
 * @return boolean
 * @param data fws.ifisd.base.ObjectDataBase
 */

public boolean equals(ObjectDataBase data) {
	if ( !(data instanceof SectorMarketIndicatorAll) ) return false;
	SectorMarketIndicatorAll obj = (SectorMarketIndicatorAll)data;
	// Rows and sectorRefNo are ignored, so two pages with the same page number compare equal.
	return getPageNumber() == obj.getPageNumber();
}
public int getCount() {
	return count;
}
public String getIndustryGroup() {
	return industryGroup;
}
public int getLastPage() {
	return lastPage;
}
public int getPageNumber() {
	return pageNumber;
}
public String getSectorGroup() {
	return sectorGroup;
}
/**
 * Creates the indicator array on first use when count is set.
 * @return fws.ifisd.market.data.SectorMarketIndicator[]
 */
public SectorMarketIndicator[] getSectorMktIndicator() {
	// An array already built or installed by setSectorMktIndicator is kept as it is, even if
	// setCount later changes count.
	if( sectorMktIndicator==null && count > 0) {
		sectorMktIndicator = new SectorMarketIndicator[count];
		for(int i = 0; i< count; i++){
			sectorMktIndicator[i] = new SectorMarketIndicator();
		}
	}	
	return sectorMktIndicator;
}
/**
 * @return fws.ifisd.market.data.SectorMarketIndicator
 * @param pos int
 */
public SectorMarketIndicator getSectorMktIndicator(int pos) {
	// The bound is count, not the array's length, so any array installed by the setter must hold
	// at least count entries.
	if (pos < 0 || pos >= count ) return null;
	// Going through the no-arg getter makes sure the lazily built array exists before it is
	// indexed.
	return getSectorMktIndicator() != null ? sectorMktIndicator[pos] : null;
}
public long getSectorRefNo() {
	return sectorRefNo;
}
/**
 * Extracts the SectorMarketIndicatorAll held by a DataBox, or null if there is none.
 * @return fws.ifisd.market.data.SectorMarketIndicatorAll
 * @param o java.util.Observable
 */
public static SectorMarketIndicatorAll parse(java.util.Observable o) {
	if ( !(o instanceof DataBox) ) {
		return null;
	}
	Object obj = ((DataBox)o).getData();
	return (obj instanceof SectorMarketIndicatorAll) ? (SectorMarketIndicatorAll)obj : null;
}
public void setCount(int newCount) {
	count = newCount;
}
public void setIndustryGroup(String newIndustryGroup) {
	industryGroup = newIndustryGroup;
}
public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}
public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;
}
public void setSectorGroup(String newSectorGroup) {
	sectorGroup = newSectorGroup;
}
public void setSectorMktIndicator(SectorMarketIndicator[] newSectorMktIndicator) {
	sectorMktIndicator = newSectorMktIndicator;
}
public void setSectorRefNo(long newSectorRefNo) {
	sectorRefNo = newSectorRefNo;
}
}
