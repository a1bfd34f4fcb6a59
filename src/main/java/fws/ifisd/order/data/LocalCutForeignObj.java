/*
 * Carries the inputs of one order check: symbol, investor flag, order type, trustee, after-close
 * flag, side, a specified-type array and account type, all set and read through plain accessors.
 */
package fws.ifisd.order.data;

public class LocalCutForeignObj {
	private String symbol = "";
	private boolean INVESTOR = false;
	private char orderType = ' ';
	private String Trustee = "";
	private boolean AfterCloseFlag = false;
	private char side = ' ';
	/**
	 * Null until setSpecifiedType runs; the setter keeps the caller's array itself, so later
	 * changes to that array show here.
	 */
	private char specifiedType[] = null;
	private char accType = ' ';
public char getAccType() {
	return accType;
}

public char getOrderType() {
	return orderType;
}

public char getSide() {
	return side;
}

public char[] getSpecifiedType() {
	return specifiedType;
}

public String getSymbol() {
	return symbol;
}

public String getTrustee() {
	return Trustee;
}

public boolean isAfterCloseFlag() {
	return AfterCloseFlag;
}

public boolean isINVESTOR() {
	return INVESTOR;
}

public void setAccType(char newAccType) {
	accType = newAccType;
}

/**
 * The setter names differ from the readers: setIsAfterClose pairs with isAfterCloseFlag, and
 * setIsInvestor pairs with isINVESTOR.
 */
public void setIsAfterClose(boolean isAfterClose) {
	AfterCloseFlag = isAfterClose;
}

public void setIsInvestor(boolean isInvestor) {
	INVESTOR = isInvestor;
}

public void setOrderType(char newOrderType) {
	orderType = newOrderType;
}

public void setSide(char newSide) {
	side = newSide;
}

public void setSpecifiedType(char[] newSpecifiedType) {
	specifiedType = newSpecifiedType;
}

public void setSymbol(String newSymbol) {
	symbol = newSymbol;
}

public void setTrustee(String newTrustee) {
	Trustee = newTrustee;
}

}
