package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Vector;

/**
 * This is a data for SectorGraph data class.
 */
public class SectorGraph extends ObjectDataBase {
	/**
	 * Sole field compared by equals.
	 */
	private long sectorRefNumber = 0;
	private double sumTotalValue = 0.0;
	private double sumTotalVolume = 0.0;
	private double maxIndex = 0.0;
	private double minIndex = 0.0;
	private int count = 0;
	/**
	 * Raw Vector of IndexGraph points, kept in the order they were added.
	 */
	private Vector indexGraph = new Vector();  
	private char flag = 'N';
	private int oldRecNo;

public SectorGraph() {
	super();
}

public SectorGraph(long newSectorRefNumber) {
	setSectorRefNumber(newSectorRefNumber);
}
/**
 * Add Data in each point
 */
public void addPoint(double newIndex, double newTotalValue) {
	indexGraph.addElement(new IndexGraph(newIndex, newTotalValue));
	// count mirrors the vector size after each add.
	setCount(indexGraph.size());
}
/**
 * Add Data in each point
 */
public void addPoint(IndexGraph newIndexGraph) {
	// A null point is ignored and leaves count unchanged.
	if ( newIndexGraph == null ) return;
	indexGraph.addElement(newIndexGraph);
	setCount(indexGraph.size());
}
/**
 * Remove all points
 */
public void clearPoints() {
	// count is not reset here, so after clearing getCount still reports the old size until the
	// next add.
	indexGraph.removeAllElements();
}
/**
 * @return boolean
 * @param data fws.ifisd.base.ObjectDataBase
 */

public boolean equals(ObjectDataBase data) {
	if ( !(data instanceof SectorGraph
		) ) return false;
	return getSectorRefNumber() ==((SectorGraph)data).getSectorRefNumber();
}
public int getCount() {
	return count;
}
/**
 * Get flag in object
 */
public char getFlag() {
	return flag;
}
/**
 * Get Maximum value of attribute->maxIndex
 */
public double getMaxIndex() {
	return maxIndex;
}
/**
 * Get Minimum value of attribute->minIndex
 */
public double getMinIndex() {
	return minIndex;
}
public int getOldRecNo() {
	return oldRecNo;
}
/**
 * Get Data on one point by pos( Postition in vector)
 */
public IndexGraph getPoint(int pos) {
	// Out-of-range positions return null instead of throwing.
	if ( pos < 0 || pos >= indexGraph.size() ) {
		return null;
	} 
	return (IndexGraph)indexGraph.elementAt(pos);
}
/**
 * Get Data on all point
 */
public IndexGraph[] getPoints() {
	// Returns a fresh array, so resizing it leaves the stored points alone; the IndexGraph objects
	// themselves are shared.
	IndexGraph[] indexG = new IndexGraph[indexGraph.size()];
	indexGraph.copyInto(indexG);
	return indexG;
}
/**
 * Get Sector Ref No
 */
public long getSectorRefNumber() {
	return sectorRefNumber;
}
/**
 * Get Total Value on our object
 */
public double getSumTotalValue() {
	return sumTotalValue;
}
/**
 * Get Total Volume on this object
 */
public double getSumTotalVolume() {
	return sumTotalVolume;
}
/**
 * Extracts the SectorGraph held by a DataBox, or null if there is none.
 * @param o java.util.Observable 
 */
public static SectorGraph parse(java.util.Observable o) {
		if ( !(o instanceof DataBox) ) {
			return null;
		}
		Object obj = ((DataBox)o).getData();
		return (obj instanceof SectorGraph) ? (SectorGraph)obj : null;
	}
public void setCount(int newCount) {
	count = newCount;
}
public void setFlag(char newFlag) {
	flag = newFlag;
}
public void setMaxIndex(double newMaxIndex) {
	maxIndex = newMaxIndex;
}
public void setMinIndex(double newMinIndex) {
	minIndex = newMinIndex;
}
public void setOldRecNo(int newOldRecNo) {
	oldRecNo = newOldRecNo;
}
public void setSectorRefNumber(long newSectorRefNumber) {
	sectorRefNumber = newSectorRefNumber;
}
public void setSumTotalValue(double newSumTotalValue) {
	sumTotalValue = newSumTotalValue;
}
public void setSumTotalVolume(double newSumTotalVolume) {
	sumTotalVolume = newSumTotalVolume;
}
}
