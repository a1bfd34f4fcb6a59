/*
 * Holds the reference data and running figures of one underlying in plain fields, together with
 * the Securities attached to it. The constructor gives the descriptive fields blank or space
 * defaults and the currency THB, while prices, volumes, decimals and codes keep Java's zero
 * defaults until a setter runs. UnderlyingTable fills these objects from a file and indexes them
 * by identity, index, name and dot identity. setIdentity has to run before the object is
 * registered there, otherwise the dot identity key is still null.
 */
package fws.ifisd.market.data;

import java.util.Vector;

public class Underlying {
	private long index;
	private String identity;
	private String name;
	private char type;
	private char status;
	private String issuer;
	private double indicatorValue;
	private String releaseDate;
	private String terminateDate;
	private String currency;
	private int dec_in_price;
	private long commodityCode;
	private double currentIndicatorValue;
	private double highUnderlyingIndexValue;
	private double lowUnderlyingIndexValue;
	private double openInterest;
	private double totalValue;
	private long totalVolume;
	private boolean halt;
	/**
	 * Securities added through addSecuritie, kept in the order of the calls.
	 */
	private Vector secVector;
	private long marketIndex;
	/**
	 * Set to "." plus the identity by setIdentity, otherwise only by setDotIdentity; null before
	 * either runs.
	 */
	private String dotIdentity;
	private char suspend;
	private int deliveryUnit;

public Underlying() {
	super();
	
	index = 0;
	identity = new String("");
	name = new String("");
	type = ' ';
	status = ' ';
	issuer = new String("");
	indicatorValue = 0.0;
	releaseDate = new String("");
	terminateDate  = new String("");
	// Default only; the loader overwrites it with the currency field of each row.
	currency = new String("THB");
	currentIndicatorValue = 0.0;
	
	// The vector starts empty and is never replaced, so addSecuritie always has a list to append
	// to.
	secVector = new Vector();
	
	suspend = ' ';
	
	deliveryUnit = 0;
}

/**
 * Appends without checking for null or duplicates, so the same Securities added twice appears
 * twice.
 */
public void addSecuritie( Securities sec ) 
{
	
	secVector.addElement(sec);
	
}

public long getCommodityCode() {
	return commodityCode;
}

public java.lang.String getCurrency() {
	return currency;
}

public double getCurrentIndicatorValue() {
	return currentIndicatorValue;
}

public int getDec_in_price() {
	return dec_in_price;
}

public java.lang.String getDotIdentity() {
	return dotIdentity;
}

public double getHighUnderlyingIndexValue() {
	return highUnderlyingIndexValue;
}

public java.lang.String getIdentity() {
	
	return identity;
	
}

public long getIndex() {
	
	return index;
	
}

public double getIndicatorValue() {
	return indicatorValue;
}

public java.lang.String getIssuer() {
	return issuer;
}

public double getLowUnderlyingIndexValue() {
	return lowUnderlyingIndexValue;
}

public long getMarketIndex() {
	return marketIndex;
}

public java.lang.String getName() {
	
	return name;
	
}

public double getOpenInterest() {
	return openInterest;
}

public String getReleaseDate() 
{
	
	return releaseDate;
	
}

public char getStatus() 
{
	
	return status;
	
}

public char getSuspend() {
	return suspend;
}

public String getTerminateDate()
{
	
	return terminateDate;
	
}

public double getTotalValue() {
	return totalValue;
}

public long getTotalVolume() {
	return totalVolume;
}

public char getType()
{
	
	return type;
	
}

public boolean isHalt() {
	return halt;
}

/**
 * @return the object as an Underlying, or null if it is not one
 * @param msg java.lang.Object
 */
public static Underlying parse(java.lang.Object msg) {
	// instanceof is false for null, so a null argument returns null rather than throwing.
	if (msg instanceof Underlying)
	{
		return (Underlying)msg;
	}
	else
	{
		return null;
	}
}

public void setCommodityCode(long newCommodityCode) {
	commodityCode = newCommodityCode;
}

public void setCurrency(java.lang.String newCurrency) {
	currency = newCurrency;
}

public void setCurrentIndicatorValue(double newCurrentIndicatorValue) {
	currentIndicatorValue = newCurrentIndicatorValue;
}

public void setDec_in_price(int newDec_in_price) {
	dec_in_price = newDec_in_price;
}

public void setDotIdentity(java.lang.String newDotIdentity) {
	dotIdentity = newDotIdentity;
}

public void setHalt(boolean newHalt) {
	halt = newHalt;
}

public void setHighUnderlyingIndexValue(double newHighUnderlyingIndexValue) {
	highUnderlyingIndexValue = newHighUnderlyingIndexValue;
}

/**
 * Sets the identity and the matching dot identity ("." + identity).
 * @param newIdentity java.lang.String
 */
public void setIdentity( String newIdentity ) 
{
	
	identity = newIdentity;
	// Keeps dotIdentity in step with identity: "ABC" gives ".ABC". A null argument gives ".null",
	// because string concatenation prints null that way.
	setDotIdentity("."+newIdentity);
	
}

public void setIndex( long newIndex ) 
{
	
	index = newIndex;
	
}

public void setIndicatorValue(double newIndicatorValue) {
	indicatorValue = newIndicatorValue;
}

public void setIssuer(java.lang.String newIssuer) {
	issuer = newIssuer;
}

public void setLowUnderlyingIndexValue(double newLowUnderlyingIndexValue) {
	lowUnderlyingIndexValue = newLowUnderlyingIndexValue;
}

public void setMarketIndex(long newMarketIndex) {
	marketIndex = newMarketIndex;
}

public void setName(java.lang.String newName) {
	
	name = newName;
	
}

public void setOpenInterest(double newOpenInterest) {
	openInterest = newOpenInterest;
}

public void setReleaseDate( String newReleaseDate ) 
{
	
	releaseDate = newReleaseDate;
	
}

public void setStatus( char newStatus ) 
{
	
	status = newStatus;
	
}

public void setSuspend(char newSuspend) {
	suspend = newSuspend;
}

public void setTerminateDate(String newTerminateDate) 
{
	
	terminateDate = newTerminateDate;
	
}

public void setTotalValue(double newTotalValue) {
	totalValue = newTotalValue;
}

public void setTotalVolume(long newTotalVolume) {
	totalVolume = newTotalVolume;
}

public void setType( char newType ) 
{
	
	type = newType;
	
}

public int getDeliveryUnit() {
	return deliveryUnit;
}

public void setDeliveryUnit(int deliveryUnit) {
	this.deliveryUnit = deliveryUnit;
}

}
