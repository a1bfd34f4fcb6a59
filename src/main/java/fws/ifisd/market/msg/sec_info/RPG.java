/*
 * Turns one comma-separated market message into a page of TopGainLoss entries, then copies that
 * page into a matching TopGainLossAll. The constructor that takes a string reads a header first:
 * the type and page number packed into the first field, then the last page, the instrument class
 * and an entry count. Each entry after that takes ten fields, and its prices are scaled by the
 * divisors SecurityFunction returns for that security. updateObjectData only accepts a target
 * whose page number is already equal to this message's page number.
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

public class RPG extends MessageBase{
  private int pageNumber = 0;
  private int lastPage = 0;
  private int count = 0;
  private TopGainLoss[] topGainLoss;
  private String instClassID;
  
  public RPG() {
    super();
    setAppID(3);
    setMsgType("RPG");
    setMsgFlow(0);    
  }
  
  public RPG(String msg){
    this();
    String[] fields = FieldsList.list(msg, ',');
    try{
      // The first field packs three values: for "3RPG2", charAt(0) gives appID 3, characters 1 to
      // 3 give msgType "RPG", and the rest, "2", is parsed as the page number.
      this.appID = fields[0].charAt(0) - '0';
      this.msgType = fields[0].substring(1, 4);
      this.pageNumber = StringUtils.strToInt(fields[0].substring(4));
      this.lastPage = StringUtils.strToInt(fields[1]);
      this.instClassID = fields[2].trim();
      this.count = StringUtils.strToInt(fields[3]);
      // The array size comes from the count field. A negative count throws here and is caught
      // below.
      this.topGainLoss = new TopGainLoss[this.count];
      // Entries start at field 4, and each one uses ten fields (a security number plus nine
      // values), so entry i begins at field 4 + 10*i.
      int pos = 4;
      double dec = 0, decAvg = 0;
      for (int i = 0; i < this.count; i++){
        this.topGainLoss[i] = new TopGainLoss();
        this.topGainLoss[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
        
        Securities sec = SecuritiesTable.getSecByNumber(this.topGainLoss[i].getSecNumber());
        if (sec != null){
          // Both divisors are looked up again for each entry, because every security can have its
          // own price scale.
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
          // The average is divided by its own divisor, not by the one used for the other prices.
          this.topGainLoss[i].setAverage(StringUtils.strToDouble(fields[pos++])/decAvg);
        } else {
          // For an unknown security the nine value fields are skipped, so later entries stay
          // aligned. The entry keeps only its security number.
          pos += 9;
        }
      }
    }catch(Exception e){
      // Fields parsed before the failure keep their values, and array slots that were not reached
      // stay null.
      IFisdSystem.println("Exception at RPG");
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
    // A target on a different page is left unchanged and false is returned.
    if (topAll.getPageNumber() != this.getPageNumber()){
      return false;
    }
    topAll.setPageNumber(this.getPageNumber());
    topAll.setLastPage(this.getLastPage());
    topAll.setCount(this.getCount());
    // The target receives this message's array itself, so changes to the entries show through both
    // objects.
    topAll.setTopGainLoss(this.getTopGainLoss());
    topAll.setInstClassID(this.getInstClassID());
    topAll.setLastUpdatedMsgType(this.getMsgType());
    return true;
  } 
}
