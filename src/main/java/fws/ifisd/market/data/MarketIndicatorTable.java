/*
 * Pairs a today and a previous MarketIndicator under one market type; both references stay null
 * until set and are stored as given. marketType starts at 0, and only subclasses or package code
 * can change it through the protected setter.
 */
package fws.ifisd.market.data;

public class MarketIndicatorTable
{

  protected MarketIndicator todayMarketIndicator    = null;
  protected MarketIndicator prevMarketIndicator     = null;
  private int marketType                            = 0;



public MarketIndicatorTable()
{
   setMarketType(0);
}

public int getMarketType()
{
   return marketType;
}

public MarketIndicator getPrevMarketIndicator()
{
   return prevMarketIndicator;
}

public MarketIndicator getTodayMarketIndicator()
{
   return todayMarketIndicator;
}

protected void setMarketType(int newMarketType)
{
   marketType = newMarketType;
}

public void setPrevMarketIndicator(MarketIndicator newPrevMarketIndicator)
{
   prevMarketIndicator = newPrevMarketIndicator;
}

public void setTodayMarketIndicator(MarketIndicator newTodayMarketIndicator)
{
   todayMarketIndicator = newTodayMarketIndicator;
}

}
