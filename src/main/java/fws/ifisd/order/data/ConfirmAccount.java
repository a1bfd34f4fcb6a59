package fws.ifisd.order.data;

import fws.ifisd.base.data.User;

/**
 * Plain holder for an account confirmation; fields are public, so the setters are not the only way
 * they change and no value is checked.
 */
public class ConfirmAccount {
	public	 String accID;
	public	 User trader_user;		
	public	 User view_user;
	public	 String ord_status;
	/**
	 * Order number and match volume are primitive longs, so an unset instance reads 0, never null.
	 */
	public	 long ord_number;
	public	 long matchVolume;

/**
 * Returns the accID.
 * @return String
 */
public String getAccID() {
	return accID;
}

/**
 * Returns the matchVolume.
 * @return long
 */
public long getMatchVolume() {
	return matchVolume;
}

/**
 * Returns the ord_number.
 * @return long
 */
public long getOrd_number() {
	return ord_number;
}

/**
 * Returns the ord_status.
 * @return String
 */
public String getOrd_status() {
	return ord_status;
}

/**
 * Returns the trader_user.
 * @return User
 */
public User getTrader_user() {
	return trader_user;
}

/**
 * Returns the view_user.
 * @return User
 */
public User getView_user() {
	return view_user;
}

/**
 * Sets the accID.
 * @param newAccID The accID to set
 */
public void setAccID(String newAccID) {
	accID = newAccID;
}

/**
 * Sets the matchVolume.
 * @param newMatchVolume The matchVolume to set
 */
public void setMatchVolume(long newMatchVolume) {
	matchVolume = newMatchVolume;
}

/**
 * Sets the ord_number.
 * @param newOrd_number The ord_number to set
 */
public void setOrd_number(long newOrd_number) {
	ord_number = newOrd_number;
}

/**
 * Sets the ord_status.
 * @param newOrd_status The ord_status to set
 */
public void setOrd_status(String newOrd_status) {
	ord_status = newOrd_status;
}

/**
 * Sets the trader_user.
 * @param newTrader_user The trader_user to set
 */
public void setTrader_user(User newTrader_user) {
	trader_user = newTrader_user;
}

/**
 * Sets the view_user.
 * @param newView_user The view_user to set
 */
public void setView_user(User newView_user) {
	view_user = newView_user;
}

}
