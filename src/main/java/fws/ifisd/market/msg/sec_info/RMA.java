/*
 * Parses one page of an RMA most-active-stocks list and passes it to a MostStocksActiveAll with
 * the same page number, using a nine-field record layout. Each record holds the security number,
 * volume, value, last sale, high, low, buy shares, average price and settlement price, in that
 * order. The running position pos moves through them, and divisors from SecurityFunction scale the
 * monetary fields. Any parse or index failure is caught and logged, leaving the records parsed so
 * far.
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
* [APPID=3, MsgType=RMA] Most Active Stocks
*/
public class RMA extends MessageBase {

  /**
   * Entries for securities missing from SecuritiesTable carry only their security number.
   */
  private fws.ifisd.market.data.MostStocksActive[] mostStocksActive;
  private String instClassID;
  private int pageNumber = 1;
  private int lastPage   = 1;
  private int count      = 0;

  /**
  * Constructor
  */
  public RMA() {
    super();
    setAppID(3);
    setMsgType("RMA");
    setMsgFlow(0);
  }

  /**
  * Constructor
  */
  public RMA(String msg) {
    this();

    String fields[] = FieldsList.list(msg, ",".charAt(0));
    try {
      appID      = fields[0].charAt(0) - '0';
      msgType    = fields[0].substring(1, 4);
      // The page number follows the three type characters in the first field, so "3RMA2" gives
      // page 2.
      pageNumber = StringUtils.strToInt(fields[0].substring(4));
      lastPage = StringUtils.strToInt(fields[1]);
      instClassID = fields[2].trim();
      count = StringUtils.strToInt(fields[3]);
      // Rejects a negative count or one larger than the fields after the header. A record cut
      // short still raises an index error, which the catch below logs.
      if (count < 0 || count > fields.length - 4) {
        throw new IllegalArgumentException("Invalid record count: " + count);
      }
      mostStocksActive = new MostStocksActive[count];
      int pos = 4;
      double dec = 0;
      double decAvg = 0;
      for (int i=0; i<count; i++) {
        mostStocksActive[i] = new MostStocksActive();
        mostStocksActive[i].setSecurNumber(StringUtils.strToLong(fields[pos++]));
        Securities sec = SecuritiesTable.getSecByNumber(mostStocksActive[i].getSecurNumber());
        // Every field after the security number is read only for a security in the table.
        // Otherwise pos skips the record's remaining fields so the records after it stay aligned.
        if (sec!=null) {
          // Divisors are fetched for each record, so every security's prices use its own scale.
          // With dec of 100, a raw high of 2550 becomes 25.5.
          dec = SecurityFunction.getDecInPriceValue(sec.getSecNumber());
          decAvg = SecurityFunction.getAvgDecInPriceValue(sec.getSecNumber());
          mostStocksActive[i].setTotalVolume(StringUtils.strToLong(fields[pos++]));
          mostStocksActive[i].setTotalValue(StringUtils.strToDouble(fields[pos++]) / dec);
          mostStocksActive[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / dec);
          mostStocksActive[i].setHighPrice(StringUtils.strToDouble(fields[pos++]) / dec);
          mostStocksActive[i].setLowPrice(StringUtils.strToDouble(fields[pos++]) / dec);
          // Buy shares is a whole count and is stored without scaling.
          mostStocksActive[i].setBuy_share(StringUtils.strToLong(fields[pos++]));
          // The average price alone is scaled by decAvg.
          mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(fields[pos++]) / decAvg);
          mostStocksActive[i].setDailySettlementPrice(StringUtils.strToDouble(fields[pos++]) / dec);
        } else {
          pos += 8;
        }
      }
    }
    catch (Exception e) {
      IFisdSystem.println("Exception at RMA");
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
   * Accepts only a MostStocksActiveAll already on this page. It then replaces that object's last
   * page, count, records and class ID, records the message type, and returns true.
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
