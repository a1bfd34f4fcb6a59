/*
 * Carries one page of historical rows for a symbol, with its page number and the last page, and
 * reaches observers through a DataBox that parse unwraps. When no array was set, getHistorySec
 * lazily fills one with count empty HistoricalSec objects, so setCount should come before the
 * first read.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class HistoricalSecAll extends ObjectDataBase
{
	private int count			= 0;
	private int pageNumber		= 0;
	private int lastPage		= 0;
	private HistoricalSec[] historySec;
	private String secSymbol = "";

	@Override
	public boolean equals(ObjectDataBase data)
	{
		if (!(data instanceof HistoricalSecAll))
			return false;
		HistoricalSecAll obj = (HistoricalSecAll)data;
		// Equality looks only at the page number, so page 2 of two different symbols compares
		// equal.
		return (getPageNumber() == obj.getPageNumber());
	}

	public int getCount()
	{
		return count;
	}

	public HistoricalSec[] getHistorySec()
	{
		if ((historySec == null) && (count > 0))
		{
			historySec = new HistoricalSec[count];
			for (int i=0;i<count;i++)
			{
				historySec[i] = new HistoricalSec();
			}
		}
		return historySec;
	}

	public HistoricalSec getHistorySec(int pos)
	{
		// Out-of-range positions, or a count of 0 with no array set, yield null. For example, a
		// count of 5 allows positions 0..4.
		if ((pos >= 0) && (pos < count))
		{
			if (getHistorySec() != null)
			{
				return historySec[pos];
			}
		}
		return null;
	}

	public int getLastPage()
	{
		return lastPage;
	}

	public int getPageNumber()
	{
		return pageNumber;
	}

	public String getSecSymbol()
	{
		return secSymbol;
	}

	public static HistoricalSecAll parse(Observable o)
	{
		Object obj;

		if (!(o instanceof DataBox))
			return null;

		obj = ((DataBox)o).getData();
		return (obj instanceof HistoricalSecAll)?(HistoricalSecAll)obj:null;
	}

	public void setCount(int newCount)
	{
		count = newCount;
	}

	public void setHistorySec(HistoricalSec[] newHistorySec)
	{
		historySec = newHistorySec;
	}

	public void setLastPage(int newLastPage)
	{
		lastPage = newLastPage;
	}

	public void setPageNumber(int newPageNumber)
	{
		pageNumber = newPageNumber;
	}

	public void setSecSymbol(String newSecSymbol)
	{
		secSymbol = newSecSymbol;
	}
}
