/*
 * Holds the values of a single order entry in one static instance shared by every caller, with a
 * static getter and setter for each field.
 */
package fws.ifisd.order.data;

public class OrderEntryData
{
	/**
	 * Created when the class loads, so the accessors never see a null instance; a set from any
	 * caller replaces the value for all the others.
	 */
	private static final OrderEntryData orderEntryData = new OrderEntryData();
	
	private String account = null;
	/**
	 * Side starts as a space and the strings start as null until set.
	 */
	private char side = ' ';
	private String price = null;
	private String volume = null;
	private String password = null;
	private String secSymbol = null;
	
	public static String getAccount()
	{
		return orderEntryData.account;
	}
	public static String getPassword()
	{
		return orderEntryData.password;
	}
	public static String getPrice()
	{
		return orderEntryData.price;
	}
	public static String getSecSymbol()
	{
		return orderEntryData.secSymbol;
	}
	public static char getSide()
	{
		return orderEntryData.side;
	}
	public static String getVolume()
	{
		return orderEntryData.volume;
	}
	public static void setAccount(String newAccount)
	{
		orderEntryData.account = newAccount;
	}
	public static void setPassword(String newPassword)
	{
		orderEntryData.password = newPassword;
	}
	public static void setPrice(String newPrice)
	{
		orderEntryData.price = newPrice;
	}
	public static void setSecSymbol(String newSecSymbol)
	{
		orderEntryData.secSymbol = newSecSymbol;
	}
	public static void setSide(char newSide)
	{
		orderEntryData.side = newSide;
	}
	public static void setVolume(String newVolume)
	{
		orderEntryData.volume = newVolume;
	}
	
}
