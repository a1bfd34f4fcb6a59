/*
 * Parses one page of an R41 most-active-stocks list into MostStocksActive records and hands the
 * page to a MostStocksActiveAll with the same page number. The String constructor reads a header
 * of page number, last page, instrument class and record count. It then walks records of ten
 * fields each with a running position. Monetary fields are scaled by per-security divisors from
 * SecurityFunction, and the seven price fields are kept only for securities found in
 * SecuritiesTable.
 */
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
* [APPID=3, MsgType=R41] Most Active Stocks
*/
public class R41 extends MessageBase {

  /**
   * Holds count entries once parsing completes; stays null if the header fails before the array is
   * created.
   */
  private fws.ifisd.market.data.MostStocksActive[] mostStocksActive;
  private String instClassID;
  private int pageNumber = 1;
  private int lastPage   = 1;
  private int count      = 0;

  /**
  * Constructor
  */
  public R41() {
    super();
    setAppID(3);
    setMsgType("R41");
    setMsgFlow(0);
  }

  /**
  * Constructor
  */
  public R41(String msg) {
    this();

    String fields[] = FieldsList.list(msg, ",".charAt(0));
    try {
      appID      = fields[0].charAt(0) - '0';
      msgType    = fields[0].substring(1, 4);
      // The page number follows the three type characters in the first field.
      pageNumber = StringUtils.strToInt(fields[0].substring(4));
      lastPage = StringUtils.strToInt(fields[1]);
      instClassID = fields[2].trim();
      count = StringUtils.strToInt(fields[3]);
      // Rejects a negative count or one larger than the number of fields after the four header
      // fields. Each record uses ten fields, so a record cut short still raises an index error,
      // which the catch below logs.
      if (count < 0 || count > fields.length - 4) {
        throw new IllegalArgumentException("Invalid record count: " + count);
      }
      mostStocksActive = new MostStocksActive[count];
      int pos = 4;
      double div = 0;
      double divAvg = 0;
      for (int i=0; i<count; i++) {
        mostStocksActive[i] = new MostStocksActive();
        mostStocksActive[i].setSecurNumber(StringUtils.strToLong(fields[pos++]));
        mostStocksActive[i].setTotalVolume(StringUtils.strToLong(fields[pos++]));
        // Divisors are looked up by number before the table check, so total value is scaled even
        // for a security missing from SecuritiesTable.
        div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
        divAvg = SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber());
        mostStocksActive[i].setTotalValue(StringUtils.strToDouble(fields[pos++])/div);
        // Every record carries seven more price fields. For an unknown security they are skipped,
        // so pos stays on the right fields for any later record.
        Securities sec = SecuritiesTable.getSecByNumber(mostStocksActive[i].getSecurNumber());
        if (sec!=null) {
          // Only the average price uses the average-price divisor, and the other six prices use
          // div.
          mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(fields[pos++])/divAvg);
          mostStocksActive[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/div);
          mostStocksActive[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/div);
          mostStocksActive[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);
          mostStocksActive[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
          mostStocksActive[i].setLastSale(StringUtils.strToDouble(fields[pos++])/div);
          mostStocksActive[i].setDailySettlementPrice(StringUtils.strToDouble(fields[pos++])/div);
        } else {
          pos += 7;
        }
      }
    }
    catch (Exception e) {
      IFisdSystem.println("Exception at R41");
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

  public void setCount(int newCount) {
    count = newCount;
  }

  public void setInstClassID(String newInstClassID) {
    instClassID = newInstClassID;
  }

  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }

  public void setMostStocksActive(MostStocksActive[] newMostStocksActive) {
    mostStocksActive = newMostStocksActive;
  }

  public void setPageNumber(int newPageNumber) {
    pageNumber = newPageNumber;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  /**
   * Accepts only a MostStocksActiveAll already set to this page. It then replaces that object's
   * last page, count, records and class ID, records the message type, and returns true.
   */
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    if (!(toObjectData instanceof MostStocksActiveAll)) return false;
    MostStocksActiveAll mostAll = (MostStocksActiveAll) toObjectData;
    if (mostAll.getPageNumber()!=getPageNumber()) return false;
    mostAll.setPageNumber(getPageNumber());
    mostAll.setLastPage(getLastPage());
    mostAll.setCount(getCount());
    mostAll.setMostStocksActive(getMostStocksActive());
    mostAll.setInstClassID(getInstClassID());
    mostAll.setLastUpdatedMsgType(getMsgType());
    return true;
  }
}
