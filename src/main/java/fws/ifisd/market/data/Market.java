/*
 * Holds one market's identifying data, its status object, and the instrument classes and
 * underlyings registered to it. Classes and underlyings are appended to two vectors through the
 * add methods, and nothing here removes them. Changing the circuit-break count walks every
 * registered instrument class and asks it to recompute its ceiling and floor for the new count.
 * Classes must therefore be added before the count changes if they are to be recalculated.
 */
package fws.ifisd.market.data;

import java.util.Enumeration;
import java.util.Vector;

public class Market
{
    private long marketNumber;
    private String marketName;
    private String marketID;
    private int countryNumber;
    private int marketCode;
    private int marketType;
    private long sessionNumber;

    private char dayNightFlag;
    private char tfexdayNightFlag;

    private int countCircuitBreak = 0;
    /**
     * Underlyings in the order they were passed to addUnderlying.
     */
    private Vector undelyVec = new Vector();
    private MarketStatus marketStatus = new MarketStatus();
    /**
     * Instrument classes in the order added; calculateCeilingFloor iterates over them.
     */
    private Vector classVec = new Vector();
    private String shortMarketCode;


public void addInstrumentClass(InstrumentClass instClass)
{
   classVec.addElement(instClass);
}

public void addUnderlying(Underlying underly)
{
   undelyVec.addElement(underly);
}

/**
 * Converts the count to a zero-based index and passes it to each class's calculateCeiling, then
 * calculateFloor. For example, count 3 gives index 2. With no classes registered it returns
 * without doing any work.
 */
private void calculateCeilingFloor(int newCountCurcuitBreak)
{
    int index = newCountCurcuitBreak - 1;

    if (classVec.size() <= 0)
        return;

   for (Enumeration fwenum = classVec.elements(); fwenum.hasMoreElements(); )
   {
      InstrumentClass instClass = (InstrumentClass) fwenum.nextElement();
      instClass.calculateCeiling(index);
      instClass.calculateFloor(index);
   }
}

public int getCountCircuitBreak()
{
   return countCircuitBreak;
}

public int getCountryNumber()
{
   return countryNumber;
}

public int getMarketCode()
{
   return marketCode;
}

public String getMarketID()
{
   return marketID;
}

public String getMarketName()
{
   return marketName;
}

public long getMarketNumber()
{
   return marketNumber;
}

public MarketStatus getMarketStatus()
{
   return marketStatus;
}

public int getMarketType()
{
   return marketType;
}

/**
 * Zero is ignored, and so is a repeat of the current count, so recalculation happens only on a
 * real change. For example, setting 1 and then 2 recalculates with index 1, and a second 2 does
 * nothing. The recalculation runs before the field is updated.
 */
public void setCountCircuitBreak(int newCountCircuitBreak)
{
    if (newCountCircuitBreak != 0)
    {
        if (countCircuitBreak != newCountCircuitBreak)
        {
            calculateCeilingFloor(newCountCircuitBreak);
            countCircuitBreak = newCountCircuitBreak;
        }
    }
}

public void setCountryNumber(int newCountryNumber)
{
   countryNumber = newCountryNumber;
}

public void setMarketCode(int newMarketCode)
{
   marketCode = newMarketCode;
}

public void setMarketID(String newMarketID)
{
   marketID = newMarketID;
}

public void setMarketName(String newMarketName)
{
   marketName = newMarketName;
}

public void setMarketNumber(long newMarketNumber)
{
   marketNumber =newMarketNumber;
}

private void setMarketStatus(MarketStatus newMarketStatus)
{
   marketStatus = newMarketStatus;
}

public void setMarketType(int newMarketType)
{
   marketType = newMarketType;
}

void setSessionNumber(long sessionNumber)
{
  this.sessionNumber = sessionNumber;
}

long getSessionNumber()
{
  return sessionNumber;
}

void setDayNightFlag(char dayNightFlag)
{
  this.dayNightFlag = dayNightFlag;
}

char getDayNightFlag()
{
  return dayNightFlag;
}

public char getTfexdayNightFlag() {
	return tfexdayNightFlag;
}

public void setTfexdayNightFlag(char c) {
	tfexdayNightFlag = c;
}

public String getShortMarketCode() {
	return shortMarketCode;
}

public void setShortMarketCode(String string) {
	shortMarketCode = string;
}

}
