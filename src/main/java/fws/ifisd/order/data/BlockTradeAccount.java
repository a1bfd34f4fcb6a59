package fws.ifisd.order.data;

/**
 * One block trade account of an rba reply: the account used for a side ('L' long, 'S' short)
 * and an order type.
 */
public class BlockTradeAccount {
	private String account;
	/**
	 * Holds char 0 until setSide is called, which matches neither 'L' nor 'S'.
	 */
	private char side;
	/**
	 * Also holds 0 until it is set.
	 */
	private char orderType;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public char getSide() {
		return side;
	}

	public void setSide(char side) {
		this.side = side;
	}

	public char getOrderType() {
		return orderType;
	}

	public void setOrderType(char orderType) {
		this.orderType = orderType;
	}
}
