package fws.ifisd.order.data;

/**
 * Data for a publish check. Price is text, volume and pubVolume are whole longs, and condition is
 * a char that stays 0 until set.
 */
public class ChkPublishDataObj
{
  private String price;
  private long volume;
  /**
   * Nothing here relates pubVolume to volume, and either may be set on its own.
   */
  private long pubVolume;
  private String symbol;
  private char condition;

  /**
   * @return char
   */
  public char getCondition() {
    return condition;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getPrice() {
    return price;
  }
  /**
   * @return long
   */
  public long getPubVolume() {
    return pubVolume;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getSymbol() {
    return symbol;
  }
  /**
   * @return long
   */
  public long getVolume() {
    return volume;
  }
  /**
   * @param newCondition char
   */
  public void setCondition(char newCondition) {
    condition = newCondition;
  }
  /**
   * @param newPrice java.lang.String
   */
  public void setPrice(java.lang.String newPrice) {
    price = newPrice;
  }
  /**
   * @param newPubVolume long
   */
  public void setPubVolume(long newPubVolume) {
    pubVolume = newPubVolume;
  }
  /**
   * @param newSymbol java.lang.String
   */
  public void setSymbol(java.lang.String newSymbol) {
    symbol = newSymbol;
  }
  /**
   * @param newVolume long
   */
  public void setVolume(long newVolume) {
    volume = newVolume;
  }
}
