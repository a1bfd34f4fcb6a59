/*
 * Value holder for one historical row: a date string plus prices, change, volume and value, buy
 * and sell totals, and further figures such as open interest and an average price, all as doubles.
 * It has no logic: each getter returns what its setter last stored. Unset numbers read as 0 and
 * the date as "000000". HistoricalSecAll holds arrays of these.
 */
package fws.ifisd.market.data;

public class HistoricalSec
{
	/**
	 * Defaults to six zeros rather than an empty string until setDate is called, and later values
	 * are stored without any format check.
	 */
	private String date			= "000000";
	private double hightPrice	= 0;
	private double lowPrice		= 0;
	private double openPrice	= 0;
	private double closePrice	= 0;
	/**
	 * Stored as given; the class never derives it from openPrice or closePrice.
	 */
	private double chgPrice		= 0;
	private double secVolume	= 0;
	private double secValue		= 0;
	private double totalBuyValue= 0;
	private double totalSellValue= 0;
	private double Open_Interest   = 0;
	private double InstrumentIndex = 0;
	private double PercentChgIndex = 0; 
	private double OpenNight = 0;
	/**
	 * Set directly by callers, not computed here from the other prices or volume.
	 */
	private double avgPrice		= 0;

	public double getChgPrice()
	{
		return chgPrice;
	}

	public double getClosePrice()
	{
		return closePrice;
	}

	public String getDate()
	{
		return date;
	}

	public double getHightPrice()
	{
		return hightPrice;
	}

	public double getInstrumentIndex()
	{
		return InstrumentIndex;
	}

	public double getLowPrice()
	{
		return lowPrice;
	}

	public double getOpen_Interest()
	{
		return Open_Interest;
	}

	public double getOpenPrice()
	{
		return openPrice;
	}

	public double getPercentChgIndex()
	{
		return PercentChgIndex;
	}

	public double getSecValue()
	{
		return secValue;
	}

	public double getSecVolume()
	{
		return secVolume;
	}

	public double getTotalBuyValue()
	{
		return totalBuyValue;
	}

	public double getTotalSellValue()
	{
		return totalSellValue;
	}

	public void setChgPrice(double newChgPrice)
	{
		chgPrice = newChgPrice;
	}

	public void setClosePrice(double newClosePrice)
	{
		closePrice = newClosePrice;
	}

	public void setDate(String newDate)
	{
		date = newDate;
	}

	public void setHightPrice(double newHightPrice)
	{
		hightPrice = newHightPrice;
	}

	public void setInstrumentIndex(double newInstrumentIndex)
	{
		InstrumentIndex = newInstrumentIndex;
	}

	public void setLowPrice(double newLowPrice)
	{
		lowPrice = newLowPrice;
	}

	public void setOpen_Interest(double newOpen_Interest)
	{
		Open_Interest = newOpen_Interest;
	}

	public void setOpenPrice(double newOpenPrice)
	{
		openPrice = newOpenPrice;
	}

	public void setPercentChgIndex(double newPercentChgIndex)
	{
		PercentChgIndex = newPercentChgIndex;
	}

	public void setSecValue(double newSecValue)
	{
		secValue = newSecValue;
	}

	public void setSecVolume(double newSecVolume)
	{
		secVolume = newSecVolume;
	}

	public void setTotalBuyValue(double newTotalBuyValue)
	{
		totalBuyValue = newTotalBuyValue;
	}

	public void setTotalSellValue(double newTotalSellValue)
	{
		totalSellValue = newTotalSellValue;
	}

	public void setOpenNight(double openNight)
	{
		OpenNight = openNight;
	}

	public double getOpenNight()
	{
		return OpenNight;
	}

	public double getAvgPrice()
	{
		return avgPrice;
	}

	public void setAvgPrice(double avgPrice)
	{
		this.avgPrice = avgPrice;
	}
}
