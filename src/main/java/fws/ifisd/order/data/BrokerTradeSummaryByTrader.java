package fws.ifisd.order.data;

/**
 * One trader row of a broker trade summary, with a level, user and name. Buy and sell values are
 * longs and percentBrk is a double.
 */
public class BrokerTradeSummaryByTrader
{
  private int level;
  /**
   * userID and name stay null until set. level defaults to 0.
   */
  private String userID;
  private String name;
  private long buyValue;
  private long sellValue;
  /**
   * percentBrk is stored as given and is not derived from buyValue or sellValue here.
   */
  private double percentBrk;
  /**
   * The four close/open short/long volumes are independent longs, 0 until set, with capitalised
   * field names behind getCloseShortVol and the matching accessors.
   */
  private long CloseShortVol;
  private long CloseLongVol;
  private long OpenShortVol;
  private long OpenLongVol;
  
  /**
   * @return long
   */
  public long getBuyValue() {
    return buyValue;
  }
  /**
   * @return long
   */
  public long getCloseLongVol() {
    return CloseLongVol;
  }
  /**
   * @return long
   */
  public long getCloseShortVol() {
    return CloseShortVol;
  }
  /**
   * @return int
   */
  public int getLevel() {
    return level;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getName() {
    return name;
  }
  /**
   * @return long
   */
  public long getOpenLongVol() {
    return OpenLongVol;
  }
  /**
   * @return long
   */
  public long getOpenShortVol() {
    return OpenShortVol;
  }
  /**
   * @return double
   */
  public double getPercentBrk() {
    return percentBrk;
  }
  /**
   * @return long
   */
  public long getSellValue() {
    return sellValue;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getUserID() {
    return userID;
  }
  /**
   * @param newBuyValue long
   */
  public void setBuyValue(long newBuyValue) {
    buyValue = newBuyValue;
  }
  /**
   * @param newCloseLongVol long
   */
  public void setCloseLongVol(long newCloseLongVol) {
    CloseLongVol = newCloseLongVol;
  }
  /**
   * @param newCloseShortVol long
   */
  public void setCloseShortVol(long newCloseShortVol) {
    CloseShortVol = newCloseShortVol;
  }
  /**
   * @param newLevel int
   */
  public void setLevel(int newLevel) {
    level = newLevel;
  }
  /**
   * @param newName java.lang.String
   */
  public void setName(java.lang.String newName) {
    name = newName;
  }
  /**
   * @param newOpenLongVol long
   */
  public void setOpenLongVol(long newOpenLongVol) {
    OpenLongVol = newOpenLongVol;
  }
  /**
   * @param newOpenShortVol long
   */
  public void setOpenShortVol(long newOpenShortVol) {
    OpenShortVol = newOpenShortVol;
  }
  /**
   * @param newPercentBrk double
   */
  public void setPercentBrk(double newPercentBrk) {
    percentBrk = newPercentBrk;
  }
  /**
   * @param newSellValue long
   */
  public void setSellValue(long newSellValue) {
    sellValue = newSellValue;
  }
  /**
   * @param newUserID java.lang.String
   */
  public void setUserID(java.lang.String newUserID) {
    userID = newUserID;
  }
}
