package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;

/**
 * This is a SectorIndexData class.
 */

public class SectorData extends ObjectDataBase{
	/**
	 * Sole field compared by equals, so two records with different index values still match.
	 */
	private long sectorRefNumber = 0;
	private double setIndexValue = 0.0;						
	private double oldIndexValue = 0.0;
	private double percentChgIndex = 0.0;
	/**
	 * Fixed upper bound of sectors; nothing in this class enforces it on sectorRefNumber.
	 */
	public static final int SET_MAX_SECTOR_NUM = 40;

public SectorData(){
	super();
}
/**
 * Overloads rather than overrides Object.equals, so collections calling equals(Object) will not
 * use this rule.
 */
public boolean equals(ObjectDataBase data){
	if(!(data instanceof SectorData)){
		return false;
	}
	return getSectorRefNumber() == ((SectorData)data).getSectorRefNumber();
}
/**
 * Get old Index Value
 * @return double
 */
public double getOldIndexValue() {
	return oldIndexValue;
}
/**
 * Get percent change index
 * @return double
 */
public double getPercentChgIndex() {
	return percentChgIndex;
}
/**
 * Get  sector Ref Number
 * @return long
 */
public long getSectorRefNumber() {
	return sectorRefNumber;
}
/**
 * Get Sector Set Index value
 * @return double
 */
public double getSetIndexValue() {
	return setIndexValue;
}
/**
 * Extracts the SectorData held by a DataBox, or null if there is none.
 * @param o java.util.Observable
 */ 
public static SectorData parse(java.util.Observable o){
	// Null or any non-DataBox observable yields null instead of throwing.
	if(!(o instanceof fws.ifisd.base.component.DataBox)){
		return null;
	}
	fws.ifisd.base.component.DataBox db = (fws.ifisd.base.component.DataBox)o;
	if(!(db.getData() instanceof fws.ifisd.market.data.SectorData)){
		return null;
	}else return (SectorData)((fws.ifisd.base.component.DataBox)o).getData();
}
/**
 * set old index value
 * @param newOldIndexValue double
 */
public void setOldIndexValue(double newOldIndexValue) {
	oldIndexValue = newOldIndexValue;
}
/**
 * set percent change index
 * @param newPercentChgIndex double
 */
public void setPercentChgIndex(double newPercentChgIndex) {
	percentChgIndex = newPercentChgIndex;
}
/**
 * set sector reference number
 * @param newSectorRefNumber long
 */
public void setSectorRefNumber(long newSectorRefNumber) {
	sectorRefNumber = newSectorRefNumber;
}
/**
 * set sector index value
 * @param newSetIndexValue double
 */
public void setSetIndexValue(double newSetIndexValue) {
	setIndexValue = newSetIndexValue;
}
}
