/*
 * Pairs an index value with a total value, both doubles starting at 0; the two-argument
 * constructor sets both through the setters.
 */
package fws.ifisd.market.data;

public class IndexGraph
{
	private double index = 0;
	private double totalValue = 0;

	public IndexGraph()
	{
	}

	public IndexGraph(double newIndex, double newTotalValue)
	{
		setIndex(newIndex);
		setTotalValue(newTotalValue);
	}

	public double getIndex()
	{
		return index;
	}

	public double getTotalValue()
	{
		return totalValue;
	}

	public void setIndex(double newIndex)
	{
		index = newIndex;
	}

	public void setTotalValue(double newTotalValue)
	{
		totalValue = newTotalValue;
	}
}
