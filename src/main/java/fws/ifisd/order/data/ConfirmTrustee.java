package fws.ifisd.order.data;

/**
 * Holder for a trustee confirmation; the constructor fills every field so no getter returns null
 * until a setter is given null.
 */
public class ConfirmTrustee {
	public	 String flag;
	public	 char  cust_type;
	public	 String stock;
	public	 String trusteeID;
	public	 char  side;

public ConfirmTrustee() {
         super();
	 flag   = "";
	 // Blank char means "not set" for cust_type and side, since a char cannot be null.
	 cust_type  = ' ';
	 stock  = "";
	 trusteeID  = "";
	 side   = ' ';

}
/**
 * Returns the cust_type.
 * @return char
 */
public char getCust_type() {
	return cust_type;
}

/**
 * Returns the flag.
 * @return String
 */
public String getFlag() {
	return flag;
}

/**
 * Returns the side.
 * @return char
 */
public char getSide() {
	return side;
}

/**
 * Returns the stock.
 * @return String
 */
public String getStock() {
	return stock;
}

/**
 * Returns the trusteeID.
 * @return String
 */
public String getTrusteeID() {
	return trusteeID;
}

/**
 * Sets the cust_type.
 * @param newCust_type The cust_type to set
 */
public void setCust_type(char newCust_type) {
	cust_type = newCust_type;
}

/**
 * Sets the flag.
 * @param newFlag The flag to set
 */
public void setFlag(String newFlag) {
	flag = newFlag;
}

/**
 * Sets the side.
 * @param newSide The side to set
 */
public void setSide(char newSide) {
	side = newSide;
}

/**
 * Sets the stock.
 * @param newStock The stock to set
 */
public void setStock(String newStock) {
	stock = newStock;
}

/**
 * Sets the trusteeID.
 * @param newTrustee The trusteeID to set
 */
public void setTrusteeID(String newTrustee) {
	trusteeID = newTrustee;
}

}
