/*
 * Parses a comma-separated RGN message into graph points for one of three targets and merges them
 * into a matching graph object. The constructor splits the text, reads the app id and message type
 * from the first field, then dispatches on the request data type. Each of the three parsers fills
 * indexGraph or priceGraph together with count, flag and recNumber. updateObjectData then applies
 * that parsed state to a SETGraphNight, SectorGraph or SecurityGraphNight. The outbound accessors
 * all return null, so the message is only consumed here.
 */
package fws.ifisd.market.msg.sec_tech;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.IndexGraph;
import fws.ifisd.market.data.PriceGraph;
import fws.ifisd.market.data.SETGraphNight;
import fws.ifisd.market.data.SectorGraph;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityGraphNight;
import fws.ifisd.market.screen.component.RealtimeGraphPriceSectionPanel;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.util.Vector;

/**
 * RGN  ;
 * RealGraphNight ;
 */
public class RGN
    extends MessageBase {
  /**
   * Chosen from the digits after "RGN" in the first field: 1 parses the SET index layout, 2 a
   * sector and 3 a security.
   */
  private int requestDataType = 0;
  /**
   * The parsers leave maxIndex and minIndex at 0; only their setters change them, and
   * updateObjectData copies both onto index graphs.
   */
  private double maxIndex = 0;
  private double minIndex = 0;
  private int count = 0;
  /**
   * Set from the first character of fields[3]. 'N' with recNumber 1 clears the target before
   * appending, while 'Y' appends only when the block continues the target's sequence.
   */
  private char flag = ' ';
  private int recNumber = 0;
  /**
   * Holds IndexGraph points for request types 1 and 2, while priceGraph holds PriceGraph points
   * for type 3; each parse empties the list before filling it.
   */
  private Vector indexGraph = null;
  private Vector priceGraph = null;
  private double cTotalValue = 0;
  private double cTotalVolume = 0;
  /**
   * Sector reference number or security number read from fields[1]; updateObjectData rejects a
   * target whose number differs.
   */
  private long responseNumber = 0;
  /**
   * high through offerShares0 are set only by their setters; updateObjectData copies them onto a
   * SecurityGraphNight.
   */
  private double high = 0;
  private double low = 0;
  private double currentBuyShares = 0;
  private double currentSellShares = 0;
  private double bidPrice0 = 0;
  private long bidShares0 = 0;
  private double offerPrice0 = 0;
  private long offerShares0 = 0;

  public RGN() {
    setAppID(15);
    setMsgType("RGN");
    setMsgFlow(0);
  }

  public RGN(String msg) {
    this();
    // Fields are the comma-separated tokens; the first holds app id, type and request data type
    // run together.
    String[] fields = FieldsList.list(msg, ",".charAt(0));

    try {
      // The first character is a digit turned into its value by subtracting '0' (48); for example
      // "1RGN3" gives appID 1, msgType "RGN" and request data type 3.
      this.appID = fields[0].charAt(0) - 48;
      this.msgType = fields[0].substring(1, 4);
      // Any other type returns with only the app id and type set, leaving both graph lists null.
      if (!this.msgType.equals("RGN")) {
        return;
      }
      this.requestDataType = StringUtils.strToInt(fields[0].substring(4));

      switch (requestDataType) {
        case 1: //SET
          this.setSETFieldsData(fields);
          break;
        case 2: //{Sector/Industry}
          this.setSectorFieldsData(fields);
          break;
        case 3: //Security
          this.setSecurityFieldsData(fields);
          break;
        default:
          System.out.println("Invalid Request Data Type in RGN");
      }
    }
    catch (Exception e) {
      IFisdSystem.println("Exception at RGN msg");
      IFisdSystem.println(e);
    }
  }

  /**
   * public method of getting message as byte array
   * @return byte[]
   */
  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  /**
   * public method of getting objectDatas
   * @return ObjectDataBase[]
   */
  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  /**
   * Returns true only when the target type matched and the data was applied. A SectorGraph or
   * SecurityGraphNight with a different number, or an unknown type, returns false without changes.
   */
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    SETGraphNight setG = null;
    SectorGraph sectorG = null;
    SecurityGraphNight securityG = null;
    PriceGraph beforePriceG = null;
    PriceGraph currPriceG = null;

    // Unlike the sector and security branches, the SET branch does not compare any number with the
    // target.
    if (toObjectData instanceof SETGraphNight && this.indexGraph != null) {
      setG = (SETGraphNight) toObjectData;
      setG.setMaxIndex(this.getMaxIndex());
      setG.setMinIndex(this.getMinIndex());
      setG.setFlag(this.flag);
      // Records the target's count before this block's points are added.
      setG.setOldRecNo(setG.getCount());

      //update setGraphNight points
      //check whether the old SETGraphNight points need to be cleared
      if (recNumber == 1) {
        if (flag == 'N') {
          setG.clearPoints();
        }
      }
      // Flag 'N' always appends; 'Y' appends only if the target's count is exactly recNumber - 1,
      // so recNumber 4 is added only when getCount() returns 3. Any other flag appends nothing,
      // though the setters above still ran.
      if (flag == 'N' ||
          (flag == 'Y' && setG.getCount() == recNumber - 1)) {
        for (int i = 0; i < indexGraph.size(); i++) {
          setG.addPoint((IndexGraph) indexGraph.elementAt(i));
        }
      }
    }
    else if (toObjectData instanceof SectorGraph && this.indexGraph != null) {
      sectorG = (SectorGraph) toObjectData;

      if (sectorG.getSectorRefNumber() != this.getResponseNumber()) {
        return false;
      }

      sectorG.setMaxIndex(this.getMaxIndex());
      sectorG.setMinIndex(this.getMinIndex());
      sectorG.setFlag(this.flag);
      sectorG.setOldRecNo(sectorG.getCount());

      //update SectorGraph points
      if (recNumber == 1) {
        if (flag == 'N') {
          sectorG.clearPoints();
        }
      }
      if (flag == 'N' ||
          (flag == 'Y' && sectorG.getCount() == recNumber - 1)) {
        for (int i = 0; i < indexGraph.size(); i++) {
          sectorG.addPoint((IndexGraph) indexGraph.elementAt(i));
        }
      }
    }
    else if (toObjectData instanceof SecurityGraphNight) {
      securityG = (SecurityGraphNight) toObjectData;

      if (securityG.getSecurNumber() != this.getResponseNumber()) {
        return false;
      }

      securityG.setHigh(this.getHigh());
      securityG.setLow(this.getLow());
      securityG.setBuyShares(this.getCurrentBuyShares());
      securityG.setSellShares(this.getCurrentSellShares());
      securityG.setBidPrice0(this.getBidPrice0());
      securityG.setBidShares0(this.getBidShares0());
      securityG.setOfferPrice0(this.getOfferPrice0());
      securityG.setOfferShares0(this.getOfferShares0());
      securityG.setFlag(this.flag);
      securityG.setOldRecNo(securityG.getCount());

      //update SecurityGraphNight points
      if (recNumber == 1) {
        if (flag == 'N') { //clear old data
          // Resets the value stored just above to 0, because the old points are about to be
          // cleared.
          securityG.setOldRecNo(0);
          securityG.clearPoints();
        }
      }
      if (flag == 'N' ||
          (flag == 'Y' && securityG.getCount() == recNumber - 1)) {
        for (int i = 0; i < priceGraph.size(); i++) {
          currPriceG = (PriceGraph) priceGraph.elementAt(i);
          beforePriceG = null;
          //---check price and Volume
          if (currPriceG.getPrice() == 0) {
            // The stored point is fetched at most once per incoming point. If the price was zero,
            // the volume fill below reuses it.
            beforePriceG = securityG.getPoint(securityG.getPoints().length -
                                              1);
            if (beforePriceG != null) {
              // Carries the last stored price forward into a zero-price point; for example, a
              // stored 12.5 turns an incoming 0 into 12.5.
              currPriceG.setPrice(beforePriceG.getPrice());
            }
          }
          if (currPriceG.getTotalVolume() == 0) {
            if (beforePriceG == null) {
              beforePriceG = securityG.getPoint(securityG.getPoints().length -
                  1);
            }
            if (beforePriceG != null) {
              // Carries the stored total volume forward into a zero-volume point in the same way.
              currPriceG.setTotalVolume(beforePriceG.getTotalVolume());
            }
          }
          // The incoming PriceGraph object itself, now possibly altered, is what gets added.
          securityG.addPoint(currPriceG);
        }
      }
    }
    else {
      return false;
    }

    // Marks the target as last changed by an RGN message; this is reached on every path that
    // returns true.
    toObjectData.setLastUpdatedMsgType(this.getMsgType());

    return true;
  }

  private void setSectorFieldsData(String[] fields) {
    int pos = 0;
    double index = 0;
    double totalValue = 0;

    if (fields == null) {
      return;
    }
    if (this.indexGraph == null) {
      this.indexGraph = new Vector();
    }
    // Emptied before any check, so an unknown sector or a zero count leaves an empty list.
    this.indexGraph.removeAllElements();
    responseNumber = StringUtils.strToLong(fields[1]);

    if (SectorsTable.getSectorByNumber(responseNumber) == null) {
      System.out.println("Invalid SectorRefNumber in RGN [" +
                         responseNumber + "]");
      return;
    }
    this.count = StringUtils.strToInt(fields[2]);
    // Returns before flag and recNumber are read, so both keep their earlier values.
    if (count <= 0) {
      return;
    }

    this.flag = fields[3].charAt(0);
    this.recNumber = StringUtils.strToInt(fields[4]);
    // Layout: fields[1] number, [2] count, [3] flag, [4] recNumber, then count pairs of value
    // fields from index 5.
    pos = 5;
    for (int i = 0; i < count; i++) {
      // Both values are sent as integers scaled by 100; for example "123456" becomes 1234.56.
      index = StringUtils.strToDouble(fields[pos++]) / 100;
      totalValue = StringUtils.strToDouble(fields[pos++]) / 100;

      indexGraph.addElement(new IndexGraph(index, totalValue));
    }
  }

  private void setSecurityFieldsData(String[] fields) {
    int pos = 0;
    long totalVolume = 0;
    double price = 0;
    if (fields == null) {
      return;
    }
    if (this.priceGraph == null) {
      this.priceGraph = new Vector();
    }
    this.priceGraph.removeAllElements();
    responseNumber = StringUtils.strToLong(fields[1]);
    if (SecuritiesTable.getSecByNumber(responseNumber) == null) {
      System.out.println("Invalid Security Number in RGI [" +
                         responseNumber + "]");
      return;
    }

    // The count is not checked here; a zero or negative count simply adds no points.
    pos = 5;
    this.count = StringUtils.strToInt(fields[2]);
    this.flag = fields[3].charAt(0);
    this.recNumber = StringUtils.strToInt(fields[4]);
    for (int i = 0; i < count; i++) {
      // Price is divided by the security's decimal divisor, while volume is taken unscaled.
      price = StringUtils.strToDouble(fields[pos++]) /
          SecurityFunction.getDecInPriceValue(responseNumber);
      totalVolume = StringUtils.strToLong(fields[pos++]);
      // some points of certain record blocks are skipped depending on the graph style
      if (RealtimeGraphPriceSectionPanel.grapStyle == 0) {
        // In graph style 0 some points are dropped depending on the record block. Block 3 keeps i
        // < 6, block 4 keeps i >= 40, block 6 keeps i < 30, and block 7 keeps i > 70. From block 7
        // on, every point is dropped when the security's status code is 'K'. For example,
        // recNumber 4 with i = 10 is skipped.
        if ( (recNumber != 3 || i < 6) && (recNumber != 4 || i >= 40) &&
            (recNumber != 6 || i < 30) && (recNumber != 7 || i > 70) &&
            (recNumber < 7 ||
             SecuritiesTable.getSecByNumber(responseNumber).getMkstatus().
             getScCode() != 'K')) {
          priceGraph.addElement(new PriceGraph(price, totalVolume));
        }
      }
      else if (RealtimeGraphPriceSectionPanel.grapStyle == 2) {
        // Style 2 applies only the block 6 and block 7 rules.
        if ( (recNumber != 6 || i < 30) && (recNumber != 7 || i > 70)) {
          priceGraph.addElement(new PriceGraph(price, totalVolume));
        }
      }
      else {
        // Every other style keeps every point. In all styles, count stays the raw field value
        // rather than the number of points kept.
        priceGraph.addElement(new PriceGraph(price, totalVolume));
      }
    }
  }

  private void setSETFieldsData(String[] fields) {
    int pos = 0;
    double index = 0;
    double totalValue = 0;
    if (fields == null) {
      return;
    }
    if (this.indexGraph == null) {
      this.indexGraph = new Vector();
    }
    this.indexGraph.removeAllElements();
    // The SET layout reads no number from fields[1], so responseNumber keeps its default of 0.
    this.count = StringUtils.strToInt(fields[2]);
    this.flag = fields[3].charAt(0);
    this.recNumber = StringUtils.strToInt(fields[4]);
    pos = 5;
    for (int i = 0; i < this.count; i++) {
      index = StringUtils.strToDouble(fields[pos++]) / 100;
      totalValue = StringUtils.strToDouble(fields[pos++]) / 100;

      indexGraph.addElement(new IndexGraph(index, totalValue));
    }
  }

  public int getRequestDataType() {
    return requestDataType;
  }

  public void setRequestDataType(int requestDataType) {
    this.requestDataType = requestDataType;
  }

  public double getMaxIndex() {
    return maxIndex;
  }

  public void setMaxIndex(double maxIndex) {
    this.maxIndex = maxIndex;
  }

  public double getMinIndex() {
    return minIndex;
  }

  public void setMinIndex(double minIndex) {
    this.minIndex = minIndex;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public char getFlag() {
    return flag;
  }

  public void setFlag(char flag) {
    this.flag = flag;
  }

  public int getRecNumber() {
    return recNumber;
  }

  public void setRecNumber(int recNumber) {
    this.recNumber = recNumber;
  }

  /**
   * Returns the internal Vector itself rather than a copy.
   */
  public Vector getIndexGraph() {
    return indexGraph;
  }

  /**
   * updateObjectData casts every element to IndexGraph, so a replacement list must hold only
   * IndexGraph objects.
   */
  public void setIndexGraph(Vector indexGraph) {
    this.indexGraph = indexGraph;
  }

  public Vector getPriceGraph() {
    return priceGraph;
  }

  /**
   * Elements must be PriceGraph objects; updateObjectData may change their price and volume in
   * place before adding them to the target.
   */
  public void setPriceGraph(Vector priceGraph) {
    this.priceGraph = priceGraph;
  }

  /**
   * Not filled by parsing or used in updateObjectData; only this setter and getter touch it.
   */
  public double getcTotalValue() {
    return cTotalValue;
  }

  public void setcTotalValue(double cTotalValue) {
    this.cTotalValue = cTotalValue;
  }

  public double getcTotalVolume() {
    return cTotalVolume;
  }

  public void setcTotalVolume(double cTotalVolume) {
    this.cTotalVolume = cTotalVolume;
  }

  public long getResponseNumber() {
    return responseNumber;
  }

  public void setResponseNumber(long responseNumber) {
    this.responseNumber = responseNumber;
  }

  public double getHigh() {
    return high;
  }

  public void setHigh(double high) {
    this.high = high;
  }

  public double getLow() {
    return low;
  }

  public void setLow(double low) {
    this.low = low;
  }

  public double getCurrentBuyShares() {
    return currentBuyShares;
  }

  public void setCurrentBuyShares(double currentBuyShares) {
    this.currentBuyShares = currentBuyShares;
  }

  public double getCurrentSellShares() {
    return currentSellShares;
  }

  public void setCurrentSellShares(double currentSellShares) {
    this.currentSellShares = currentSellShares;
  }

  public double getBidPrice0() {
    return bidPrice0;
  }

  public void setBidPrice0(double bidPrice0) {
    this.bidPrice0 = bidPrice0;
  }

  public long getBidShares0() {
    return bidShares0;
  }

  public void setBidShares0(long bidShares0) {
    this.bidShares0 = bidShares0;
  }

  public double getOfferPrice0() {
    return offerPrice0;
  }

  public void setOfferPrice0(double offerPrice0) {
    this.offerPrice0 = offerPrice0;
  }

  public long getOfferShares0() {
    return offerShares0;
  }

  public void setOfferShares0(long offerShares0) {
    this.offerShares0 = offerShares0;
  }

}
