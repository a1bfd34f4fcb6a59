package fws.ifisd.order.data;

/**
 * Inputs for a price check on one order. The order's own price and volume are strings, while the
 * market prices are doubles, so callers convert before comparing them.
 */
public class ChkPriceDataObj
{
  private String price;
  /**
   * side and ordType start as char 0 until set.
   */
  private char side;
  private char ordType;
  private String volume;
  private String symbol;
  private double offerPrice;
  private double bidPrice;
  /**
   * open1, open2 and projectClose default to 0 like the other doubles.
   */
  private double open1;
  private double open2;
  private double projectClose;
  /**
   * last_Execute is explicitly 0, the same as the default, so a 0 cannot be told apart from an
   * unset value.
   */
  private double last_Execute   = 0;


    /**
     * @return double
     */
    public double getBidPrice() {
        return bidPrice;
    }
    /**
     * @return double
     */
    public double getLast_Execute() {
        // The accessor keeps the field's underscore: getLast_Execute and setLast_Execute.
        return last_Execute;
    }
    /**
     * @return double
     */
    public double getOfferPrice() {
        return offerPrice;
    }
    /**
     * @return double
     */
    public double getOpen1() {
        return open1;
    }
    /**
     * @return double
     */
    public double getOpen2() {
        return open2;
    }
    /**
     * @return char
     */
    public char getOrdType() {
        return ordType;
    }
    /**
     * @return java.lang.String
     */
    public java.lang.String getPrice() {
        return price;
    }
    /**
     * @return double
     */
    public double getProjectClose() {
        return projectClose;
    }
    /**
     * @return char
     */
    public char getSide() {
        return side;
    }
    /**
     * @return java.lang.String
     */
    public java.lang.String getSymbol() {
        return symbol;
    }
    /**
     * @return java.lang.String
     */
    public java.lang.String getVolume() {
        return volume;
    }
    /**
     * @param newBidPrice double
     */
    public void setBidPrice(double newBidPrice) {
        bidPrice = newBidPrice;
    }
    /**
     * @param newLast_Execute double
     */
    public void setLast_Execute(double newLast_Execute) {
        last_Execute = newLast_Execute;
    }
    /**
     * @param newOfferPrice double
     */
    public void setOfferPrice(double newOfferPrice) {
        offerPrice = newOfferPrice;
    }
    /**
     * @param newOpen1 double
     */
    public void setOpen1(double newOpen1) {
        open1 = newOpen1;
    }
    /**
     * @param newOpen2 double
     */
    public void setOpen2(double newOpen2) {
        open2 = newOpen2;
    }
    /**
     * @param newOrdType char
     */
    public void setOrdType(char newOrdType) {
        ordType = newOrdType;
    }
    /**
     * @param newPrice java.lang.String
     */
    public void setPrice(java.lang.String newPrice) {
        price = newPrice;
    }
    /**
     * @param newProjectClose double
     */
    public void setProjectClose(double newProjectClose) {
        projectClose = newProjectClose;
    }
    /**
     * @param newSide char
     */
    public void setSide(char newSide) {
        side = newSide;
    }
    /**
     * @param newSymbol java.lang.String
     */
    public void setSymbol(java.lang.String newSymbol) {
        symbol = newSymbol;
    }
    /**
     * @param newVolume java.lang.String
     */
    public void setVolume(java.lang.String newVolume) {
        volume = newVolume;
    }
}
