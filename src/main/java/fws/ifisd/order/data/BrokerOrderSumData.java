package fws.ifisd.order.data;

/**
 * Per-side, per-symbol summary of orders and matches. Volumes are longs and averages are doubles.
 */
public class BrokerOrderSumData
{
  private char Side;
  private String StockSym;
  /**
   * The field and its accessors are spelled ordVolumn, unlike matchVolume. Callers depend on the
   * name as it stands.
   */
  private long ordVolumn;
  private double ordAvg;
  private long matchVolume;
  private double matchAvg;
  private double marketAvg;
  
  /**
   * These zero assignments repeat Java's defaults. Side stays char 0 and StockSym null.
   */
  public BrokerOrderSumData() {
    super();
    ordVolumn = 0;
    ordAvg    = 0;
    matchVolume = 0;
    matchAvg  = 0;
    marketAvg = 0;
  }
  /**
   * @return double
   */
  public double getMarketAvg() {
    return marketAvg;
  }
  /**
   * @return double
   */
  public double getMatchAvg() {
    return matchAvg;
  }
  /**
   * @return long
   */
  public long getMatchVolume() {
    return matchVolume;
  }
  /**
   * @return double
   */
  public double getOrdAvg() {
    return ordAvg;
  }
  /**
   * @return long
   */
  public long getOrdVolumn() {
    return ordVolumn;
  }
  /**
   * @return char
   */
  public char getSide() {
    return Side;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getStockSym() {
    return StockSym;
  }
  /**
   * @param newMarketAvg double
   */
  public void setMarketAvg(double newMarketAvg) {
    marketAvg = newMarketAvg;
  }
  /**
   * @param newMatchAvg double
   */
  public void setMatchAvg(double newMatchAvg) {
    matchAvg = newMatchAvg;
  }
  /**
   * @param newMatchVolume long
   */
  public void setMatchVolume(long newMatchVolume) {
    matchVolume = newMatchVolume;
  }
  /**
   * @param newOrdAvg double
   */
  public void setOrdAvg(double newOrdAvg) {
    ordAvg = newOrdAvg;
  }
  /**
   * @param newOrdVolumn long
   */
  public void setOrdVolumn(long newOrdVolumn) {
    ordVolumn = newOrdVolumn;
  }
  /**
   * @param newSide char
   */
  public void setSide(char newSide) {
    Side = newSide;
  }
  /**
   * @param newStockSym java.lang.String
   */
  public void setStockSym(java.lang.String newStockSym) {
    StockSym = newStockSym;
  }
}
