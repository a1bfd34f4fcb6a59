/*
 * Records one account and security pair with a buy flag and a sell flag, and both flags default to
 * _YES ('Y').
 */
package fws.ifisd.order.data;

public class LockStock {
	private String Account;
	private String Security;
	private char BuyFlag = _YES;
	private char SellFlag = _YES;
	
	public static final char _YES = 'Y';
	public static final char _NO = 'N';	

public LockStock(){}

public LockStock(String account, String security, char buy, char sell)
{
	Account = account;
	Security = security;
	BuyFlag = buy;
	SellFlag = sell;
}

public String getAccount()
{
	return Account;
}

public char getBuyFlag()
{
	return BuyFlag;
}

public String getSecurity()
{
	return Security;
}

public char getSellFlag()
{
	return SellFlag;
}

public void setAccount(String account)
{
	// The setters trim account and security, but the four-argument constructor stores them as
	// passed; a null argument here throws.
	Account = account.trim();
}

public void setBuyFlag(char buy)
{
	BuyFlag = buy;
}

public void setSecurity(String security)
{
	Security = security.trim();
}

public void setSellFlag(char sell)
{
	SellFlag = sell;
}

}
