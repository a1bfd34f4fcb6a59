package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.GraphPie;
import fws.ifisd.market.data.LT_TradePrice;
import fws.ifisd.market.data.PieData;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.StockActive;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.util.Vector;

/**
 * Get Stock Active Data
 */
public class R14_8 extends MessageBase {
  private long secNo;
  private char subType = '8'; // Subtype

  private double open1st = 0.0;
  private double open2nd = 0.0;
  private long groupID = 0;

  private int page = 0;
  private int lastPage = 0;
  private int count = 0;

  private StockActive[] stockActive;

  /**
   * Sets the application id, message type and subtype; the parsing constructor overwrites the
   * first two from the message itself.
   */
  public R14_8() {
    setAppID(3);
    setMsgType("R02");
    setSubType('8');
  }

  public R14_8(String msg) {
    this();

    // Fields: [0] app digit, type and secNo; [1] subtype; [3],[4] open prices; [5] group; [6]
    // page; [7] last page; [8] count; then five fields per entry from [9].
    String[] fields = FieldsList.list(msg, ",".charAt(0));
    try {
      appID = fields[0].charAt(0) - '0';
      msgType = fields[0].substring(1, 4);
      secNo = StringUtils.strToLong(fields[0].substring(4));
      subType = fields[1].charAt(0);
      // Raw prices arrive as scaled integers; each is divided by this security's divisor, e.g.
      // 12345 with a divisor of 100 gives 123.45.
      double div = SecurityFunction.getDecInPriceValue(secNo);

      // ---------------- Convert Price Value ------------------

      open1st = StringUtils.strToDouble(fields[3]) / div;
      open2nd = StringUtils.strToDouble(fields[4]) / div;

      groupID = StringUtils.strToLong(fields[5]);

      page = StringUtils.strToInt(fields[6]);
      lastPage = StringUtils.strToInt(fields[7]);
      count = StringUtils.strToInt(fields[8]);
      // Entries begin right after the count field.
      int pos = 9;
      // each entry takes five fields
      if (count > (fields.length - pos) / 5)
        count = (fields.length - pos) / 5;
      // With fewer than five trailing fields count is 0, so the array is empty, not null.
      stockActive = new StockActive[count];
      for (int i = 0; i < count; i++) {
        stockActive[i] = new StockActive();
        stockActive[i].setPrice(StringUtils.strToDouble(fields[pos++]) / div);
        stockActive[i].setBidExecute(StringUtils.strToLong(fields[pos++]));
        stockActive[i].setBidDeal(StringUtils.strToLong(fields[pos++]));
        stockActive[i].setOfferExecute(StringUtils.strToLong(fields[pos++]));
        stockActive[i].setOfferDeal(StringUtils.strToLong(fields[pos++]));
      }
    } catch (Exception e) {
      // Any parse error is only logged; fields read before it keep their values and stockActive
      // may stay null.
      IFisdSystem.println("Exception in R14_8");
      IFisdSystem.println(e);
    }

  }

  public int getCount() {
    return count;
  }

  public long getGroupID() {
    return groupID;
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

  public double getOpen1st() {
    return open1st;
  }

  public double getOpen2nd() {
    return open2nd;
  }

  public int getPage() {
    return page;
  }

  /**
   * Return the secNo
   * @return long
   */
  public long getSecNo() {
    return secNo;
  }

  /**
   * Return the stockActive
   * @return StockActive[]
   */
  public StockActive[] getStockActive() {
    return stockActive;
  }

  /**
   * Return the subType
   * @return char
   */
  public char getSubType() {
    return subType;
  }

  /**
   * Sets the count
   * @param newCount The count to set
   */
  public void setCount(int newCount) {
    count = newCount;
  }

  /**
   * Sets the groupID
   * @param newGroupID The groupID to set
   */
  public void setGroupID(long newGroupID) {
    groupID = newGroupID;
  }

  /**
   * Sets the lastPage
   * @param newLastPage The lastPage to set
   */
  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }

  /**
   * Sets the open1st
   * @param newOpen1st The open1st to set
   */
  public void setOpen1st(double newOpen1st) {
    open1st = newOpen1st;
  }

  /**
   * Sets the open2nd
   * @param newOpen2nd The open2nd to set
   */
  public void setOpen2nd(double newOpen2nd) {
    open2nd = newOpen2nd;
  }

  /**
   * Sets the page
   * @param newPage The page to set
   */
  public void setPage(int newPage) {
    page = newPage;
  }

  /**
   * Sets the secNo
   * @param newSecNo The secNo to set
   */
  public void setSecNo(long newSecNo) {
    secNo = newSecNo;
  }

  /**
   * Sets the stockActive and the count
   * @param newStockActive The stockActive to set
   */
  public void setStockActive(StockActive[] newStockActive) {
    // Keeps count in step with the array so callers never see a count larger than the data.
    count = (newStockActive == null ? 0 : newStockActive.length);
    stockActive = newStockActive;
  }

  /**
   * Sets the subType
   * @param newSubType The subType to set
   */
  public void setSubType(char newSubType) {
    subType = newSubType;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  /**
   * Set datas to objects
   * <br>[SecurityData]</br>
   * <var>Open1st<br>Open2nd</var>
   * <br>[LT_TradePrice]</br>
   * Adds the page of stock active data when <var>secNumber</var> equals <var>secNo</var>;
   * returns true once it is complete
   * <br>[GraphPie]</br>
   * Rebuilds the pie data when the last page has arrived
   * @see fws.ifisd.base.MessageBase#updateObjectData(ObjectDataBase)
   */
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    // Returns true only when the target was actually changed or, for paged data, is now complete.
    boolean updated = false;

    SecurityData sd = null;
    LT_TradePrice lt = null;
    GraphPie gp = null;

    if (toObjectData instanceof SecurityData) {
      sd = (SecurityData) toObjectData;
      if (sd.getSecNumber() == this.getSecNo()) {
        sd.setOpen1st(getOpen1st());
        sd.setOpen2nd(getOpen2nd());
        updated = true;
      }
    } else if (toObjectData instanceof LT_TradePrice) {
      try {
        lt = (LT_TradePrice) toObjectData;
        if (lt.getSecurNumber() == this.getSecNo()) {

          // for initiate temp ltTradePrice
          if (lt.getGroupID() != this.getGroupID()) {
            lt.setComplete(false);
            lt.setGroupID(this.getGroupID());
            lt.createTempLT_TradePrice(this.getLastPage());
          }

          // Pages may arrive separately; the target collects them and reports completion itself.
          lt.addLT_TradePrice(getStockActive(), getPage());
          if (lt.isComplete()) {
            updated = true;
          }

        }
      } catch (Exception e) {
        IFisdSystem.println("Exception in R14_8 -> updateObjectData LT_TradePrice");
      }

    } else if (toObjectData instanceof GraphPie) {
      try {
        gp = (GraphPie) toObjectData;
        // Only pie graphs of group type 2 for this security take part.
        if (gp.getGroupType() == 2
          && gp.getNumber() == this.getSecNo()) {

          if (gp.getGroupID() != this.getGroupID()) {
            gp.setComplete(false);
            gp.setGroupID(this.getGroupID());
            gp.createTempLT_TradePrice(this.getLastPage());
          }

          updated = updatePieData(gp);

        }
      } catch (Exception e) {
        IFisdSystem.println("Exception in R14_8 -> updateObjectData GraphPie");
      }
    }

    return updated;
  }

  // update graph pie data
  private boolean updatePieData(GraphPie graphPie) {
    // Adds this page to the graph and rebuilds the pie only once the last page arrives; earlier
    // pages return false.
    if (graphPie == null)
      return false;
    StockActive[] sa = getStockActive();
    if (sa == null)
      return false;

    graphPie.addLT_TradePrice(sa, getPage());
    if (getPage() != getLastPage())
      return false;

    // Works on all accumulated entries, not just this page.
    sa = graphPie.getStockActive();
    Vector values = new Vector();

    double[][] priceVolume = (double[][]) null;
    int size = 0;
    PieData[] pieD = null;
    double otherVol = 0;
    double sumVolume = 0;
    double sumBidOffer = 0.0;

    // add price and volume pairs in vector
    for (int i = 0; i < sa.length; i++) {
      // The slice size for a price is its bid execute plus offer execute volume.
      sumBidOffer =
        MathUtils.add(sa[i].getBidExecute(), sa[i].getOfferExecute());
      values.addElement(new Double(sa[i].getPrice()));
      values.addElement(new Double(sumBidOffer));
    }
    size = values.size() / 2;
    priceVolume = new double[size][2];
    // add values into priceVolume
    for (int i = 0; i < size; i++) {
      priceVolume[i][0] = ((Double) values.elementAt(2 * i)).doubleValue();
      priceVolume[i][1] = ((Double) values.elementAt(2 * i + 1)).doubleValue();
    }

    // at most five largest entries plus Other
    if (size > 5)
      pieD = new PieData[6];
    else
      pieD = new PieData[size];

    // initiate 
    for (int i = 0; i < pieD.length; i++) {
      pieD[i] = new PieData();
    }

    // Insertion into the ranked slots: a larger volume, or an equal volume at a price not lower,
    // takes slot j, and the lower entries move down one slot.
    for (int i = 0; i < size; i++) {
      boolean found = false;
      int compareV = -1;
      for (int j = 0; j < pieD.length && !found; j++) {
        compareV = Compare.equals(priceVolume[i][1], pieD[j].getValue());

        switch (compareV) {
          case -1 :
            break;
          case 0 :
            // must cut , and check value equal
            String name = KnFormat.cutComma(pieD[j].getName());

            // Slot names hold the formatted price, so commas are cut before parsing it back to a
            // number; an empty slot's name must still parse here.
            double tempValue = new Double(name).doubleValue();
            int comp2 = Compare.equals(priceVolume[i][0], tempValue);
            if (comp2 >= 0) {
              // compare name
              found = true;
              // The value pushed out of the last slot is counted toward the remainder before the
              // shift overwrites it.
              otherVol += pieD[pieD.length-1].getValue();
              // shift the previous data
              for (int k = pieD.length - 2; k >= j; k--) {
                // Empty slots, with value 0, are not copied down.
                if (Compare.equals(pieD[k].getValue(), 0.0) != 0) {
                  pieD[k+1].setName(pieD[k].getName());
                  pieD[k+1].setValue(pieD[k].getValue());
                }
              }
            }
            break;
          case 1 :
            found = true;
            otherVol += pieD[pieD.length-1].getValue();
            for (int k = pieD.length - 2; k >= j; k--) {
              if (Compare.equals(pieD[k].getValue(), 0.0) != 0) {
                pieD[k+1].setName(pieD[k].getName());
                pieD[k+1].setValue(pieD[k].getValue());
              }
            }
            break;
          default :
            // do nothing
            break;
        }

        if (found) {
          pieD[j].setName(KnFormat.getDouble(priceVolume[i][0],2));
          pieD[j].setValue(priceVolume[i][1]);
        }
      }

      // A volume that fits no slot goes wholly to the remainder.
      if (!found) {
        otherVol += priceVolume[i][1];
      }

      // The total covers every entry, so percentages are relative to all volume, including the
      // remainder.
      sumVolume += priceVolume[i][1];

    }

    // update Other record

    int pos = pieD.length - 1;
    // Only a six-slot pie gets an "Other" label; its value adds the remainder to what the slot
    // already holds.
    if (pieD.length == 6) {
      pieD[pos].setName("Other");
      pieD[pos].setValue(MathUtils.add(otherVol, pieD[pos].getValue()));
    }

    // cal percentage
    for (int i = 0; i < pieD.length; i++) {
      // For example, values 30, 20 and 50 with a total of 100 give 30%, 20% and 50%.
      pieD[i].setPercentage(
        MathUtils.percentage(pieD[i].getValue(), sumVolume));
    }


    graphPie.setGraphPie(pieD);
    graphPie.setSumValue(sumVolume);
    return true;
  }

}
