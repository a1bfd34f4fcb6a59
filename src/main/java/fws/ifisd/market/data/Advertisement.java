/*
 * Plain holder for one advertisement: trading fields such as side, security number, price, volume,
 * status, broker, board, trader and time, plus telephone, contact name and an advertisement ID.
 * AdvertisementAll fills its arrays with instances made by the default constructor, and callers
 * set values through the setters. Nothing is checked or derived.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;

public class Advertisement extends ObjectDataBase {
	/**
	 * side starts as a space, while status and board start as char zero; traderNumber,
	 * mktAdvertiseID and contactName start empty, and time and telNumber start null.
	 */
	private char		side = ' ';
	private long		securNumber;
	private double		price;
	private long		volume;
	private char		status;
	private long		brokerNumber;
	private char		board;
	private String		traderNumber = "";
	private String		time;
    private String telNumber;
    private String mktAdvertiseID = "";
    private String contactName = "";

	// Advertisements are never treated as equal.
	public boolean equals(ObjectDataBase data) {
		return false;
	}
	public char getBoard() {
		return board;
	}
	
	public long getBrokerNumber() {
		return brokerNumber;
	}

	public double getPrice() {
		return price;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	public char getSide() {
		return side;
	}

	public char getStatus() {
		return status;
	}

	/**
	 * Turns a null telephone number into an empty string and keeps it, so this getter never
	 * returns null, even after setTelNumber(null).
	 */
	public String getTelNumber() {
		if (telNumber == null)
			telNumber = "";
		return telNumber;
	}

	public String getTime() {
		return time;
	}

	public String getTraderNumber() {
		return traderNumber;
	}

	public long getVolume() {
		return volume;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	
	public void setBrokerNumber(long newBrokerNumber) {
		brokerNumber = newBrokerNumber;
	}

	public void setPrice(double newPrice) {
		price = newPrice;
	}

	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setStatus(char newStatus) {
		status = newStatus;
	}

	public void setTelNumber(String newTelNumber) {
		telNumber = newTelNumber;
	}

	public void setTime(String newTime) {
		time = newTime;
	}

	public void setTraderNumber(String newTraderNumber) {
		traderNumber = newTraderNumber;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

    public void setMktAdvertiseID(String mktAdvertiseID)
    {
        this.mktAdvertiseID = mktAdvertiseID;
    }

    /**
     * Unlike getTelNumber, this returns null if null was set.
     */
    public String getMktAdvertiseID()
    {
        return mktAdvertiseID;
    }

    public String getContactName()
    {
        return contactName;
    }

    public void setContactName(String contactName)
    {
        this.contactName = contactName;
    }

}
