package fws.ifisd.market.data;

/**
 * One row of the sector file; the defaults are blank strings, zero numbers, a space group type and
 * child flag 'N'.
 */
public class Sector{
	private long sectorRefNumber = 0;		// Sector reference number
	private long industryNumber = 0;		// Industry number
	private long sectorNumber = 0;			// Sector number
	private long subSectorNumber = 0;		// Sub sector number
	/**
	 * Loaded from the first character of the file's eighth field, so any character may arrive, not
	 * only '0', '1' or '2'.
	 */
	private char groupType = ' ';			// Group type
	/**
	 * SectorsTable indexes sectors by this value trimmed, and rejects a blank one.
	 */
	private String sectorShort = "";		// Short name of sector
	private String sectorSymbol = "";		// Sector/Industry reference symbol
	private String sectorName = "";			// Sector name
	/**
	 * Loaded from the first character of the ninth field; an empty field makes the load throw.
	 */
	private char childFlag = 'N';			// Child Flag indicator

public Sector() {
}

/**
 * Sets only the reference number and short name, which is all addSector needs to accept the entry;
 * other fields keep defaults.
 */
public Sector(long newSectorRefNumber,String newSectorShort) {
	sectorRefNumber = newSectorRefNumber;
	sectorShort = newSectorShort;
}
/**
 * Get Child flag indicator 
 * @return char :  	 Y = Child, N = not a child
 */
public char getChildFlag() {
	return childFlag;
}
/**
 * Get Group Type indicator 
 * @return char : 	0 = Industry
 *               	1 = Sector 
 * 			     	2 = Sub Sector 
 */
public char getGroupType() {
	return groupType;
}
/**
 * Get industry number  
 * @return long : Industry Number
 */
public long getIndustryNumber() {
	return industryNumber;
}
/**
 * Get sector Name 
 * @return String : Sector Name
 */
public String getSectorName() {
	return sectorName;
}
/**
 * Get sector number
 * @return long : Sector Number
 */
public long getSectorNumber() {
	return sectorNumber;
}
/**
 * Get sector reference number
 * @return long : Sector Reference Number
 */
public long getSectorRefNumber() {
	return sectorRefNumber;
}
/**
 * Get sector short name
 * @return String : Sector Short Name
 */
public String getSectorShort() {
	return sectorShort;
}
/**
 * Get sector symbol
 * @return String : Sector Symbol
 */
public String getSectorSymbol() {
	return sectorSymbol;
}
/**
 * Get sub-sector number
 * @return long : Sub Sector Number
 */
public long getSubSectorNumber() {
	return subSectorNumber;
}
/**
 * Set Child Flag Indicator
 * @param char newChildFlag (Y = Child, N = not a child)
 */
public void setChildFlag(char newChildFlag) {
	childFlag = newChildFlag;
}
/**
 * Set Group type
 * @param char newGroupType 	0 = Industry
 *								1 = Sector 
 *							  	2 = Sub Sector 
 */
public void setGroupType(char newGroupType) {
	groupType = newGroupType;
}
/**
 * Set Industry Number
 * @param long newIndustryNumber
 */
public void setIndustryNumber(long newIndustryNumber) {
	industryNumber = newIndustryNumber;
}
/**
 * Set sector Name
 * @param String newSectorName : sector Name
 */
public void setSectorName(String newSectorName) {
	sectorName = newSectorName;
}
/**
 * Set sector number
 * @param long newSectorNumber
 */
public void setSectorNumber(long newSectorNumber) {
	sectorNumber = newSectorNumber;
}
/**
 * Set sector reference number
 * @param long newSectorRefNumber
 */
public void setSectorRefNumber(long newSectorRefNumber) {
	sectorRefNumber = newSectorRefNumber;
}
/**
 * Set sector short Name
 * @param String newSectorShort : Short Name
 */
public void setSectorShort(String newSectorShort) {
	sectorShort = newSectorShort;
}
/**
 * Set sector symbol
 * @param String newSectorSymbol : Sector Symbol 
 */
public void setSectorSymbol(String newSectorSymbol) {
	sectorSymbol = newSectorSymbol;
}
/**
 * Set sub-sector number
 * @param long newSubSectorNumber 
 */
public void setSubSectorNumber(long newSubSectorNumber) {
	subSectorNumber = newSubSectorNumber;
}
}
