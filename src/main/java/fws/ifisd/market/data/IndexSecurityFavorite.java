/*
 * Holds an index, a number and a name for one favorite entry, with plain getters and setters; the
 * numbers start at 0 and the name empty.
 */
package fws.ifisd.market.data;

public class IndexSecurityFavorite
{
	private int index    = 0;
	private int securNo	 = 0;
	private String secName   = "";

	public int getIndex()
	{
		return index;
	}

	public String getSecName()
	{
		return secName;
	}

	public int getSecurNo()
	{
		return securNo;
	}

	public void setIndex(int newIndex)
	{
		index = newIndex;
	}

	public void setSecName(String newSecName)
	{
		secName = newSecName;
	}

	public void setSecurNo(int newSecurNo)
	{
		securNo = newSecurNo;
	}
}
