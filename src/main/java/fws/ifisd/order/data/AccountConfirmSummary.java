/*
 * Carries one row of an account confirm summary: a security's order type, side, matched quantity
 * and price, multiplier and commVat value, with type telling whether the row is a plain stock line
 * or one of three total levels.
 */
package fws.ifisd.order.data;

public class AccountConfirmSummary {
	/**
	 * Row kinds stored in type: 0 plain stock row, 1 sub-total, 2 total for an order type, 3 grand
	 * total.
	 */
	public static final int NORMAL_STOCK = 0;
	public static final int SUB_TOTAL = 1;
	public static final int TOTAL_ORDTYPE = 2;
	public static final int TOTAL_ALL = 3;
	
	/**
	 * New rows default to NORMAL_STOCK and ordType 'P'; setType accepts any int, so nothing limits
	 * type to the four constants.
	 */
	private int	               type = NORMAL_STOCK;
	private String                   secSymbol;
	private char                     ordType        = 'P';
	private char                     side;
	private long                     matchQty;
	private double                   matchPrice;
	private double                   multiplier;	
	private double                   commVat;
  
	public AccountConfirmSummary() {
		super();
	}
	public double getCommVat() {
		return commVat;
	}
	public double getMatchPrice() {
		return matchPrice;
	}
	public long getMatchQty() {
		return matchQty;
	}
	public double getMultiplier() {
		return multiplier;
	}
	public char getOrdType() {
		return ordType;
	}
	public java.lang.String getSecSymbol() {
		return secSymbol;
	}
	public char getSide() {
		return side;
	}
	public int getType() {
		return type;
	}
	public void setCommVat(double newCommVat) {
		commVat = newCommVat;
	}
	public void setMatchPrice(double newMatchPrice) {
		matchPrice = newMatchPrice;
	}
	public void setMatchQty(long newMatchQty) {
		matchQty = newMatchQty;
	}
	public void setMultiplier(double newMultiplier) {
		multiplier = newMultiplier;
	}
	public void setOrdType(char newOrdType) {
		ordType = newOrdType;
	}
	public void setSecSymbol(java.lang.String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	public void setType(int newType) {
		type = newType;
	}
}
