package fws.ifisd.order.data;

/**
 * One group row of a broker trade summary. Buy and sell values are longs, and percentBrk is a
 * double.
 */
public class BrokerTradeSummaryByGroup
{
  private int rank;
  private int groupNo;
  /**
   * headID and deptName stay null until set. rank and groupNo default to 0.
   */
  private String headID;
  private String deptName;
  private long buyValue;
  private long sellValue;
  /**
   * percentBrk is stored as given. Nothing here ties it to buyValue or sellValue, so it has to be
   * set again when those change.
   */
  private double percentBrk;
  /**
   * The four open/close long/short volumes are independent longs, 0 until set. Their capitalised
   * fields are read through getOpenLongVol and the matching accessors.
   */
  private long OpenLongVol;
  private long OpenShortVol;
  private long CloseLongVol;
  private long CloseShortVol;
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
   * @return java.lang.String
   */
  public java.lang.String getDeptName() {
    return deptName;
  }
  /**
   * @return int
   */
  public int getGroupNo() {
    return groupNo;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getHeadID() {
    return headID;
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
   * @return int
   */
  public int getRank() {
    return rank;
  }
  /**
   * @return long
   */
  public long getSellValue() {
    return sellValue;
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
   * @param newDeptName java.lang.String
   */
  public void setDeptName(java.lang.String newDeptName) {
    deptName = newDeptName;
  }
  /**
   * @param newGroupNo int
   */
  public void setGroupNo(int newGroupNo) {
    groupNo = newGroupNo;
  }
  /**
   * @param newHeadID java.lang.String
   */
  public void setHeadID(java.lang.String newHeadID) {
    headID = newHeadID;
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
   * @param newRank int
   */
  public void setRank(int newRank) {
    rank = newRank;
  }
  /**
   * @param newSellValue long
   */
  public void setSellValue(long newSellValue) {
    sellValue = newSellValue;
  }
}
