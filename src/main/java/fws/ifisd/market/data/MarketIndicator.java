/*
 * Mutable holder for one set of market-wide figures. These are index values with their daily
 * highs, lows and times, previous values, trade, share and value totals, advance and decline
 * counts, and dates. Every field starts at zero or an empty string, except the three board objects
 * created up front. The index market code is checked against four constants and left unchanged
 * when invalid. Setting the SET or SET50 index value first copies the current value into its
 * previous field, so those previous fields hold the last value set unless their own setters are
 * called afterwards.
 */
package fws.ifisd.market.data;

import fws.ifisd.utils.IFisdSystem;

public class MarketIndicator
{

  /**
   * These are the only codes setIndexMarketCode accepts; any other value is logged and not stored.
   */
  public static final int TODAY_MARKET_IND      = 1;
  public static final int PREV_MARKET_IND       = 2;
  public static final int SME_TODAY_MARKET_IND  = 3;
  public static final int SME_PREV_MARKET_IND   = 4;


  /**
   * Stays 0, which is not one of the accepted codes, when the no-argument constructor is used or
   * every code passed in is rejected.
   */
  private int indexMarketCode                           = 0;
  private double setIndexValue                          = 0;
  private double oldSetIndexValue                       = 0;
  private double set50IndexValue                        = 0;
  private double bookClubIndexValue                     = 0;
  private double cmriIndexValue                         = 0;
  private double highSetIndexValue                      = 0;
  private double lowSetIndexValue                       = 0;
  /**
   * Times are kept as plain strings and stay empty until set; nothing here parses them or checks
   * them against the matching value.
   */
  private String highSetIndexTime                       = "";
  private String lowSetIndexTime                        = "";
  private double highSET50IndexValue                    = 0;
  private double lowSET50IndexValue                     = 0;
  private String highSET50IndexTime                     = "";
  private String lowSET50IndexTime                      = "";
  private long totalTrades                              = 0;
  private double totalShares                            = 0;
  private double totalValue                             = 0;
  private long upVolume                                 = 0;
  private long downVolume                               = 0;
  private long noChangeVolume                           = 0;
  private long advanceStock                             = 0;
  private long declineStock                             = 0;
  private long noChangeStock                            = 0;
  private String prevDate                               = "";
  /**
   * Created with each indicator, so the getters return a board rather than null unless a setter is
   * passed null.
   */
  private LBoard sumTotalTrades                         = new LBoard();
  private DBoard sumTotalShares                         = new DBoard();
  private DBoard sumTotalValue                          = new DBoard();
  private long iuTime                                   = 0;
  /**
   * Also written by setSetIndexValue, which moves the current index value here before replacing
   * it.
   */
  private double prevSetIndexValue                      = 0;
  /**
   * Also written by setSET50IndexValue, which moves the current SET50 value here before replacing
   * it.
   */
  private double prevSET50IndexValue                    = 0;
  private String serverDate                             = "";
  private String  nextBusinessDate                      = "";
  private double SET100IndexValue                       = 0;
  private double HighSET100IndexValue                   = 0;
  private double LowSET100IndexValue                    = 0;
  private String HighSET100IndexTime                    = "";
  private String LowSET100IndexTime                     = "";
  /**
   * Unlike the SET and SET50 pairs, only its own setter writes this; setSET100IndexValue does not
   * shift the old value here.
   */
  private double PreviousSET100IndexValue               = 0;




public MarketIndicator()
{
}

/**
 * Goes through setIndexMarketCode, so an invalid code prints a message and leaves the code at 0.
 * For example, new MarketIndicator(7) gives getIndexMarketCode() == 0.
 */
public MarketIndicator(int newIndexMarketCode)
{
   setIndexMarketCode(newIndexMarketCode);
}

public long getAdvanceStock()
{
   return advanceStock;
}

public double getBookClubIndexValue()
{
   return bookClubIndexValue;
}

public double getCMRIIndexValue()
{
   return cmriIndexValue;
}

public long getDeclineStock()
{
   return declineStock;
}

public long getDownVolume()
{
   return downVolume;
}

public String getHighSET100IndexTime()
{
return HighSET100IndexTime;
}

public double getHighSET100IndexValue()
{
return HighSET100IndexValue;
}

public String getHighSET50IndexTime()
{
   return highSET50IndexTime;
}

public double getHighSET50IndexValue()
{
   return highSET50IndexValue;
}

public String getHighSetIndexTime()
{
   return highSetIndexTime;
}

public double getHighSetIndexValue()
{
   return highSetIndexValue;
}

public int getIndexMarketCode()
{
   return indexMarketCode;
}

public long getIUTime()
{
   return iuTime;
}

public String getLowSET100IndexTime()
{
return LowSET100IndexTime;
}

public double getLowSET100IndexValue()
{
return LowSET100IndexValue;
}

public String getLowSET50IndexTime()
{
   return lowSET50IndexTime;
}

public double getLowSET50IndexValue()
{
   return lowSET50IndexValue;
}

public String getLowSetIndexTime()
{
   return lowSetIndexTime;
}

public double getLowSetIndexValue()
{
   return lowSetIndexValue;
}

public long getNoChangeStock()
{
   return noChangeStock;
}

public long getNoChangeVolume()
{
   return noChangeVolume;
}

public double getOldSetIndexValue()
{
   return oldSetIndexValue;
}

public String getPrevDate()
{
   return prevDate;
}

public double getPreviousSET100IndexValue()
{
return PreviousSET100IndexValue;
}

public double getPrevSET50IndexValue()
{
   return prevSET50IndexValue;
}

public double getPrevSetIndexValue()
{
   return prevSetIndexValue;
}

public String getServerDate()
{
   return serverDate;
}

public String getNextBusinessDate()
{
   return nextBusinessDate;
}

public double getSET100IndexValue()
{
return SET100IndexValue;
}

public double getSET50IndexValue()
{
   return set50IndexValue;
}

public double getSetIndexValue()
{
   return setIndexValue;
}

public DBoard getSumTotalShares()
{
   return sumTotalShares;
}

public LBoard getSumTotalTrades()
{
   return sumTotalTrades;
}

public DBoard getSumTotalValue()
{
   return sumTotalValue;
}

public double getTotalShares()
{
   return totalShares;
}

public long getTotalTrades()
{
   return totalTrades;
}

public double getTotalValue()
{
   return totalValue;
}

public long getUpVolume()
{
   return upVolume;
}

/**
 * Returns the same object cast, without copying. Any other type gives null, and so does null
 * itself, because instanceof is false for null.
 */
public static MarketIndicator parse(Object msg)
{
  if (!(msg instanceof MarketIndicator))
    return null;
  return (MarketIndicator) msg;
}

public void setAdvanceStock(long newAdvanceStock)
{
   advanceStock = newAdvanceStock;
}

public void setBookClubIndexValue(double newBookClubIndexValue)
{
   bookClubIndexValue = newBookClubIndexValue;
}

public void setCMRIIndexValue(double newCmriIndexValue)
{
   cmriIndexValue = newCmriIndexValue;
}

public void setDeclineStock(long newDeclineStock)
{
   declineStock = newDeclineStock;
}

public void setDownVolume(long newDownVolume)
{
   downVolume = newDownVolume;
}

public void setHighSET100IndexTime(String newHighSET100IndexTime)
{
    HighSET100IndexTime = newHighSET100IndexTime;
}

public void setHighSET100IndexValue(double newHighSET100IndexValue)
{
    HighSET100IndexValue = newHighSET100IndexValue;
}

public void setHighSET50IndexTime(String newHighSET50IndexTime)
{
   highSET50IndexTime = newHighSET50IndexTime;
}

public void setHighSET50IndexValue(double newHighSET50IndexValue)
{
   highSET50IndexValue = newHighSET50IndexValue;
}

public void setHighSetIndexTime(String newHighSetIndexTime)
{
   highSetIndexTime = newHighSetIndexTime;
}

public void setHighSetIndexValue(double newHighSetIndexValue)
{
   highSetIndexValue = newHighSetIndexValue;
}

/**
 * A valid code replaces the field. Anything else is printed through IFisdSystem.println and the
 * previous code is kept; for example, 2 then 9 leaves 2.
 */
public void setIndexMarketCode(int newIndexMarketCode)
{
   switch(newIndexMarketCode)
   {
      case TODAY_MARKET_IND:
      case PREV_MARKET_IND:
      case SME_TODAY_MARKET_IND:
      case SME_PREV_MARKET_IND:
         indexMarketCode = newIndexMarketCode; break;
      default:
         IFisdSystem.println("Invalid Market Index Code ["+newIndexMarketCode+"]");
   }
}

public void setIUTime(long newIuTime)
{
   iuTime = newIuTime;
}

public void setLowSET100IndexTime(String newLowSET100IndexTime)
{
    LowSET100IndexTime = newLowSET100IndexTime;
}

public void setLowSET100IndexValue(double newLowSET100IndexValue)
{
    LowSET100IndexValue = newLowSET100IndexValue;
}

public void setLowSET50IndexTime(String newLowSET50IndexTime)
{
   lowSET50IndexTime = newLowSET50IndexTime;
}

public void setLowSET50IndexValue(double newLowSET50IndexValue)
{
   lowSET50IndexValue = newLowSET50IndexValue;
}

public void setLowSetIndexTime(String newLowSetIndexTime)
{
   lowSetIndexTime = newLowSetIndexTime;
}

public void setLowSetIndexValue(double newLowSetIndexValue)
{
   lowSetIndexValue = newLowSetIndexValue;
}

public void setNoChangeStock(long newNoChangeStock)
{
   noChangeStock = newNoChangeStock;
}

public void setNoChangeVolume(long newNoChangeVolume)
{
   noChangeVolume = newNoChangeVolume;
}

public void setOldSetIndexValue(double newOldSetIndexValue)
{
   oldSetIndexValue = newOldSetIndexValue;
}

public void setPrevDate(String newPrevDate)
{
   prevDate = newPrevDate;
}

public void setPreviousSET100IndexValue(double newPreviousSET100IndexValue)
{
    PreviousSET100IndexValue = newPreviousSET100IndexValue;
}

public void setPrevSET50IndexValue(double newPrevSET50IndexValue)
{
   prevSET50IndexValue = newPrevSET50IndexValue;
}

/**
 * A later setSetIndexValue overwrites this field, so call this after setSetIndexValue when a
 * specific previous value must stick.
 */
public void setPrevSetIndexValue(double newPrevSetIndexValue)
{
   prevSetIndexValue = newPrevSetIndexValue;
}

public void setServerDate(String newServerDate)
{
   serverDate = newServerDate;
}

public void setNextBusinessDate(String newNextBusinessDate)
{
   nextBusinessDate = newNextBusinessDate;
}

public void setSET100IndexValue(double newSET100IndexValue)
{
    SET100IndexValue = newSET100IndexValue;
}

/**
 * Shifts before overwriting: after setting 900.5 and then 902.0, the previous value is 900.5 and
 * the current one 902.0. Setting the same value twice makes previous equal current.
 */
public void setSET50IndexValue(double newSet50IndexValue)
{
   prevSET50IndexValue = set50IndexValue;
   set50IndexValue = newSet50IndexValue;
}

/**
 * Same shift as setSET50IndexValue: the old setIndexValue becomes prevSetIndexValue. The first
 * call after construction moves the initial 0 into the previous field.
 */
public void setSetIndexValue(double newSetIndexValue)
{
   prevSetIndexValue = setIndexValue;
   setIndexValue = newSetIndexValue;
}

public void setSumTotalShares(DBoard newSumTotalShares)
{
   sumTotalShares = newSumTotalShares;
}

public void setSumTotalTrades(LBoard newSumTotalTrades)
{
   sumTotalTrades = newSumTotalTrades;
}

public void setSumTotalValue(DBoard newSumTotalValue)
{
   sumTotalValue = newSumTotalValue;
}

public void setTotalShares(double newTotalShares)
{
   totalShares = newTotalShares;
}

public void setTotalTrades(long newTotalTrades)
{
   totalTrades = newTotalTrades;
}

public void setTotalValue(double newTotalValue)
{
   totalValue = newTotalValue;
}

public void setUpVolume(long newUpVolume)
{
   upVolume = newUpVolume;
}

}
