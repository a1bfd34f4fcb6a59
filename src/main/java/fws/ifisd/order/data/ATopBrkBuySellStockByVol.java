package fws.ifisd.order.data;

/**
 * One row held in the array of ATopBrkBuySellStockByVolAll. Setters store values as given with no
 * checks, so negative, NaN or infinite doubles pass through.
 */
public class ATopBrkBuySellStockByVol
{
  private long id;
  private String stockSym;
  /**
   * All volumes here are doubles like the averages, unlike the long volume fields of the other
   * rows in this package.
   */
  private double mktVol;
  private double mktAvg;
  private double last;
  private double brkVol;
  private double brkAvg;
  private double cashVol;
  private double cashAvg;
  private double margin;
  private double avg;
  private double brkVal;

  /**
   * Leaves every number at 0 and stockSym null. The container fills its rows with instances from
   * this constructor before any setter runs.
   */
  public ATopBrkBuySellStockByVol() {
    super();
  }
  /**
   * @return double
   */
  public double getAvg() {
    return avg;
  }
  /**
   * @return double
   */
  public double getBrkAvg() {
    return brkAvg;
  }
  /**
   * @return double
   */
  public double getBrkVal() {
    return brkVal;
  }
  /**
   * @return double
   */
  public double getBrkVol() {
    return brkVol;
  }
  /**
   * @return double
   */
  public double getCashAvg() {
    return cashAvg;
  }
  /**
   * @return double
   */
  public double getCashVol() {
    return cashVol;
  }
  /**
   * @return long
   */
  public long getID() {
    return id;
  }
  /**
   * @return double
   */
  public double getLast() {
    return last;
  }
  /**
   * @return double
   */
  public double getMargin() {
    return margin;
  }
  /**
   * @return double
   */
  public double getMktAvg() {
    return mktAvg;
  }
  /**
   * @return double
   */
  public double getMktVol() {
    return mktVol;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getStockSym() {
    return stockSym;
  }
  /**
   * @param newAvg double
   */
  public void setAvg(double newAvg) {
    avg = newAvg;
  }
  /**
   * @param newBrkAvg double
   */
  public void setBrkAvg(double newBrkAvg) {
    brkAvg = newBrkAvg;
  }
  /**
   * @param newBrkVal double
   */
  public void setBrkVal(double newBrkVal) {
    brkVal = newBrkVal;
  }
  /**
   * @param newBrkVol double
   */
  public void setBrkVol(double newBrkVol) {
    brkVol = newBrkVol;
  }
  /**
   * @param newCashAvg double
   */
  public void setCashAvg(double newCashAvg) {
    cashAvg = newCashAvg;
  }
  /**
   * @param newCashVol double
   */
  public void setCashVol(double newCashVol) {
    cashVol = newCashVol;
  }
  /**
   * @param newID long
   */
  public void setID(long newID) {
    id = newID;
  }
  /**
   * @param newLast double
   */
  public void setLast(double newLast) {
    last = newLast;
  }
  /**
   * @param newMargin double
   */
  public void setMargin(double newMargin) {
    margin = newMargin;
  }
  /**
   * @param newMktAvg double
   */
  public void setMktAvg(double newMktAvg) {
    mktAvg = newMktAvg;
  }
  /**
   * @param newMktVol double
   */
  public void setMktVol(double newMktVol) {
    mktVol = newMktVol;
  }
  /**
   * @param newStockSym java.lang.String
   */
  public void setStockSym(java.lang.String newStockSym) {
    stockSym = newStockSym;
  }
}
