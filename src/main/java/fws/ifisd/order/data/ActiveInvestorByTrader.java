package fws.ifisd.order.data;

/**
 * One investor row under a trader. buyValue and sellValue are whole longs and 0 until set. ao_ID,
 * accID and name stay null until set.
 */
public class ActiveInvestorByTrader
{
  private String ao_ID;
  private String accID;
  private String name;
  private long buyValue;
  private long sellValue;
  
  /**
   * @return java.lang.String
   */
  public java.lang.String getAccID() {
    return accID;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getAo_ID() {
    // The accessor keeps the field's underscore: getAo_ID and setAo_ID.
    return ao_ID;
  }
  /**
   * @return long
   */
  public long getBuyValue() {
    return buyValue;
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
  public long getSellValue() {
    return sellValue;
  }
  /**
   * @param newAccID java.lang.String
   */
  public void setAccID(java.lang.String newAccID) {
    accID = newAccID;
  }
  /**
   * @param newAo_ID java.lang.String
   */
  public void setAo_ID(java.lang.String newAo_ID) {
    ao_ID = newAo_ID;
  }
  /**
   * @param newBuyValue long
   */
  public void setBuyValue(long newBuyValue) {
    buyValue = newBuyValue;
  }
  /**
   * @param newName java.lang.String
   */
  public void setName(java.lang.String newName) {
    name = newName;
  }
  /**
   * @param newSellValue long
   */
  public void setSellValue(long newSellValue) {
    sellValue = newSellValue;
  }
}
