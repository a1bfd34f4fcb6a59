package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MostStocksActive;
import fws.ifisd.market.data.MostStocksActiveAll;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
 * R18 Most Stock Active Total Value
 * use class MostStocksActiveAll to keep data
 */
public class R18 extends MessageBase {

  private int pageNumber = 1;
  private int lastPage = 1;
  private int count = 0;
  private MostStocksActive[] mostStocksActive;
  private String instClassID;

  /**
   * Sets the application id and message type; the parsing constructor overwrites both from the
   * message itself.
   */
  public R18() {
    setAppID(3);
    setMsgType("R18");
    setMsgFlow(0);
  }

  /**
   * Constructor for R18.
   * <pre>
   * pageno,lastpage,classID,count,secNumber,totalVolume,totalValue,avgPrice,high,low,bidPrice,offerPrice,last,settlement,...
   * </pre>
   */
  public R18(String msg) {
    this();

    // Fields: [0] app digit, type and page number; [1] last page; [2] class id; [3] count; entries
    // from [4].
    String[] fields = FieldsList.list(msg, ",".charAt(0));

    try {
      appID = fields[0].charAt(0) - '0';
      msgType = fields[0].substring(1, 4);
      pageNumber = StringUtils.strToInt(fields[0].substring(4));
      lastPage = StringUtils.strToInt(fields[1]);

      instClassID = fields[2].trim();

      count = StringUtils.strToInt(fields[3]);
      // each entry takes at least one field
      if (count > fields.length - 4)
        count = fields.length - 4;
      mostStocksActive = new MostStocksActive[count];

      int pos = 4;
      double dec = 0;
      double decAvg = 0;
      for (int i = 0; i < count; i++) {
        mostStocksActive[i] = new MostStocksActive();
        mostStocksActive[i].setSecurNumber(StringUtils.strToLong(fields[pos++]));
        // An entry whose security is not in the table keeps only its number; its nine value fields
        // are skipped.
        Securities sec =
          SecuritiesTable.getSecByNumber(mostStocksActive[i].getSecurNumber());
        if (sec != null) {
          dec = SecurityFunction.getDecInPriceValue(sec.getSecNumber());
          decAvg = SecurityFunction.getAvgDecInPriceValue(sec.getSecNumber());
          mostStocksActive[i].setTotalVolume(
            StringUtils.strToLong(fields[pos++]));
          // Total value is scaled by the price divisor, the same as the prices.
          mostStocksActive[i].setTotalValue(
            StringUtils.strToDouble(fields[pos++]) / dec);
          mostStocksActive[i].setAveragePrice(
            StringUtils.strToDouble(fields[pos++]) / decAvg);
          mostStocksActive[i].setHighPrice(
            StringUtils.strToDouble(fields[pos++]) / dec);
          mostStocksActive[i].setLowPrice(
            StringUtils.strToDouble(fields[pos++]) / dec);

          mostStocksActive[i].setBidPrice(
            StringUtils.strToDouble(fields[pos++]) / dec);
          mostStocksActive[i].setOfferPrice(
            StringUtils.strToDouble(fields[pos++]) / dec);
          mostStocksActive[i].setLastSale(
            StringUtils.strToDouble(fields[pos++]) / dec);
          mostStocksActive[i].setDailySettlementPrice(
            StringUtils.strToDouble(fields[pos++]) / dec);
        } else {
          pos += 9;
        }
      }
    } catch (Exception e) {
      IFisdSystem.println("Exception at R18");
      IFisdSystem.println(e);
    }

  }

  public int getCount() {
    return count;
  }

  public String getInstClassID() {
    return instClassID;
  }

  public int getLastPage() {
    return lastPage;
  }

  public MostStocksActive[] getMostStocksActive() {
    return mostStocksActive;
  }

  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getPageNumber() {
    return pageNumber;
  }

  /**
   * Sets the count
   * @param count The count to set
   */
  public void setCount(int count) {
    this.count = count;
  }

  /**
   * Sets the instClassID
   * @param instClassID The instClassID to set
   */
  public void setInstClassID(String instClassID) {
    this.instClassID = instClassID;
  }

  /**
   * Sets the lastPage
   * @param lastPage The lastPage to set
   */
  public void setLastPage(int lastPage) {
    this.lastPage = lastPage;
  }

  /**
   * Sets the mostStocksActive
   * @param mostStocksActive The mostStocksActive to set
   */
  public void setMostStocksActive(MostStocksActive[] mostStocksActive) {
    this.mostStocksActive = mostStocksActive;
  }

  /**
   * Sets the pageNumber
   * @param pageNumber The pageNumber to set
   */
  public void setPageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
  }

  public Object[] updateBroadCast() {
	return null;
  }
  
  /**
   * Update Object Data <var>MostStocksActiveAll</var>
   * <br>Only updated when its <var>pageNumber</var>
   * equals this <var>pageNumber</var></br>
   * @see fws.ifisd.base.MessageBase#updateObjectData(ObjectDataBase)
   */
  public boolean updateObjectData(ObjectDataBase toObjectData) {

    if (!(toObjectData instanceof MostStocksActiveAll))
      return false;
    MostStocksActiveAll mostAll = (MostStocksActiveAll) toObjectData;
    // Each target keeps one page; pages with other numbers leave it unchanged.
    if (mostAll.getPageNumber() != this.getPageNumber())
      return false;

    mostAll.setPageNumber(this.getPageNumber());
    mostAll.setLastPage(this.getLastPage());
    mostAll.setCount(this.getCount());

    // The target receives this array itself, not a copy.
    mostAll.setMostStocksActive(this.getMostStocksActive());
    mostAll.setInstClassID(this.getInstClassID());

    mostAll.setLastUpdatedMsgType(this.getMsgType());

    return true;
  }

}
