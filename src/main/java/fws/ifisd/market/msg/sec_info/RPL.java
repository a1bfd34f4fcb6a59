/*
 * Parses an RPL message into a page of TopGainLoss entries and applies that page to a
 * TopGainLossAll with the same page number. The header gives app id, type and page number (packed
 * into one field), then last page, instrument class and entry count. Each entry is a security
 * number followed by nine values. Price values are divided by the security's decimal divisor, and
 * the average is divided by a separate divisor. Securities missing from SecuritiesTable are
 * skipped over without losing position in the field list.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.TopGainLoss;
import fws.ifisd.market.data.TopGainLossAll;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class RPL extends MessageBase{
  private int pageNumber = 0;
  private int lastPage = 0;
  private int count = 0;
  private TopGainLoss[] topGainLoss;
  private String instClassID;
  
  public RPL() {
    super();
    setAppID(3);
    setMsgType("RPL");
    setMsgFlow(0);    
  }
  
  public RPL(String msg){
    this();
    String[] fields = FieldsList.list(msg, ',');
    try{
      // For "3RPL7", the leading digit gives appID 3, characters 1 to 3 give "RPL", and everything
      // from character 4 on, "7", becomes the page number.
      this.appID = fields[0].charAt(0) - '0';
      this.msgType = fields[0].substring(1, 4);
      this.pageNumber = StringUtils.strToInt(fields[0].substring(4));
      this.lastPage = StringUtils.strToInt(fields[1]);
      this.instClassID = fields[2].trim();
      this.count = StringUtils.strToInt(fields[3]);
      // An entry count larger than the number of fields actually present causes an index exception
      // inside the loop, which the catch below handles.
      this.topGainLoss = new TopGainLoss[this.count];
      // Fields 0 to 3 form the header, so entry data starts at field 4 and moves forward ten
      // fields per entry.
      int pos = 4;
      double dec = 0, decAvg = 0;
      for (int i = 0; i < this.count; i++){
        this.topGainLoss[i] = new TopGainLoss();
        this.topGainLoss[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
        
        Securities sec = SecuritiesTable.getSecByNumber(this.topGainLoss[i].getSecNumber());
        if (sec != null){
          // Divisors come from the security number found in the table, and are read fresh for each
          // entry.
          dec = SecurityFunction.getDecInPriceValue(sec.getSecNumber());
          decAvg = SecurityFunction.getAvgDecInPriceValue(sec.getSecNumber());
          
          this.topGainLoss[i].setTotalVolume(StringUtils.strToLong(fields[pos++]));
          this.topGainLoss[i].setTotalValue(StringUtils.strToDouble(fields[pos++])/dec);
          this.topGainLoss[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/dec);
          this.topGainLoss[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/dec);
          this.topGainLoss[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/dec);
          this.topGainLoss[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/dec);
          this.topGainLoss[i].setLastSale(StringUtils.strToDouble(fields[pos++])/dec);
          this.topGainLoss[i].setDailySettlementPrice(StringUtils.strToDouble(fields[pos++])/dec);
          // Uses decAvg rather than dec, so the average can have a different scale from the other
          // prices.
          this.topGainLoss[i].setAverage(StringUtils.strToDouble(fields[pos++])/decAvg);
        } else {
          // Nine values are skipped because the security number was already read, which keeps the
          // next entry on its correct ten-field boundary.
          pos += 9;
        }
      }
    }catch(Exception e){
      // The failure is only logged, and the object stays with whatever header fields and entries
      // were filled in before the error.
      IFisdSystem.println("Exception at RPL");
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
  
  public TopGainLoss[] getTopGainLoss() {
    return topGainLoss;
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
  public void setPageNumber(int newPageNumber) {
    pageNumber = newPageNumber;
  }
  public void setTopGainLoss(TopGainLoss[] newTopGainLoss) {
    topGainLoss = newTopGainLoss;
  }
  public Object[] updateBroadCast() {
    return null;
  }
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    if (!(toObjectData instanceof TopGainLossAll))
      return false;
    
    TopGainLossAll topAll = (TopGainLossAll)toObjectData;
    // Only a TopGainLossAll that already has the same page number is updated.
    if (topAll.getPageNumber() != this.getPageNumber()){
      return false;
    }
    topAll.setPageNumber(this.getPageNumber());
    topAll.setLastPage(this.getLastPage());
    topAll.setCount(this.getCount());
    topAll.setTopGainLoss(this.getTopGainLoss());
    topAll.setInstClassID(this.getInstClassID());
    // The target records that it was last updated from an RPL message.
    topAll.setLastUpdatedMsgType(this.getMsgType());
    return true;
  }

}
