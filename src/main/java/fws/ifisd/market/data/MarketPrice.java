/*
 * Plain mutable record of one price point: a time string, price, volume, side character and secNo.
 * These default to empty, zero and a blank side.
 */
package fws.ifisd.market.data;

public class MarketPrice
{
  protected String time   = "";
  protected double price  = 0;
  protected long volume   = 0;
  protected char side     = ' ';

  protected long secNo = 0;

public MarketPrice()
{
}

public double getPrice()
{
   return price;
}

public char getSide()
{
   return side;
}

public String getTime()
{
   return time;
}

public long getVolume()
{
   return volume;
}

public void setPrice(double newPrice)
{
   price = newPrice;
}

public void setSide(char newSide)
{
   side = newSide;
}

public void setTime(String newTime)
{
   time = newTime;
}

public void setVolume(long newVolume)
{
   volume = newVolume;
}

  public long getSecNo() {
    return secNo;
  }

  public void setSecNo(long secNo) {
    this.secNo = secNo;
  }

}
