/*
 * Parses a comma-separated R40 record for one security into open, buy, sell, iceberg and
 * block-trade figures, then copies them onto a matching SecurityData. The String constructor fills
 * the fields once and scales value and percent fields by a per-security divisor. updateObjectData
 * later reads them back through the getters and derives average prices and share percentages using
 * a multiplier from SecuritiesTable. Both steps look the security up by number, so results depend
 * on SecuritiesTable holding it when the message is handled. The no-argument constructor only sets
 * the header values and leaves every figure at zero.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
* [APPID=3, MsgType=R40] Open, buy, sell, iceberg and block trade figures of a security
* 
*/
public class R40 extends MessageBase {
    /**
     * Security number taken from the tail of the first field; updateObjectData only accepts a
     * SecurityData whose number equals it.
     */
    private long sec_no = 0;
    private double openShare = 0;
    private double openValue = 0;
    private long openTrade = 0;
    /**
     * Parsed percent fields are stored in these fields, but updateObjectData does not read them
     * and recomputes each percentage from the share counts instead.
     */
    private double percentOpen = 0;
    private double sellShare = 0;
    private double sellValue = 0;
    private long sellTrade = 0;
    private double percentSell = 0;
    private double buyShare = 0;
    private double buyValue = 0;
    private long buyTrade = 0;
    private double percentBuy = 0;
    
    /**
     * Iceberg and block-trade figures stay zero when the record has 13 fields or fewer.
     */
    private double icebergShare = 0;
    private double icebergValue = 0;
    private long icebergTrade = 0;
    private double percentIceberg = 0;
    private double blockTradeShare = 0;
    private double blockTradeValue = 0;
    private long blockTraderTrade = 0;
    private double percentBlockTrade = 0;    
    

  /**
  * Constructor
  */
  public R40() {
    super();
    setAppID(3);
    setMsgType("R40");
    setMsgFlow(0);
  }

  /**
   * Fields 0 to 12 are always read, and fields 13 to 20 only when the record is longer than 13.
   * Any parse or index error is caught and logged, so the object keeps whatever was set before the
   * failure and the rest stay zero.
   */
  public R40(String msg) {
    this();
    
    String fields[] = FieldsList.list(msg, ",".charAt(0));
    try {
      // The first field packs the header as one app ID digit, three type characters, then the
      // security number, so "3R40123" gives appID 3, type "R40" and number 123.
      appID   = fields[0].charAt(0) - '0';
      msgType = fields[0].substring(1, 4);
      setSec_no(StringUtils.strToLong(fields[0].substring(4)));

      Securities sec = SecuritiesTable.getSecByNumber(getSec_no());
      // Divisor used when the security is not in SecuritiesTable; with it, a parsed value of 12345
      // becomes 123.45.
      double div = 100.00;
      if (sec!=null) { div = SecurityFunction.getDecInPriceValue(getSec_no()); }
      setOpenShare(StringUtils.strToDouble(fields[1]));
      setOpenValue(StringUtils.strToDouble(fields[2])/div);
      setOpenTrade(StringUtils.strToLong(fields[3]));
      setPercentOpen(StringUtils.strToDouble(fields[4])/div);
      // Sell figures sit at fields 9 to 12 and buy figures at 5 to 8, so these setters do not run
      // in field order.
      setSellShare(StringUtils.strToDouble(fields[9]));
      setSellValue(StringUtils.strToDouble(fields[10])/div);
      setSellTrade(StringUtils.strToLong(fields[11]));
      setPercentSell(StringUtils.strToDouble(fields[12])/div);
      setBuyShare(StringUtils.strToDouble(fields[5]));
      setBuyValue(StringUtils.strToDouble(fields[6])/div);
      setBuyTrade(StringUtils.strToLong(fields[7]));
      setPercentBuy(StringUtils.strToDouble(fields[8])/div);
      
      // A record of only 13 fields carries no iceberg or block-trade section.
      if (fields.length>13) {
    	  setIcebergShare(StringUtils.strToDouble(fields[13]));
          setIcebergValue(StringUtils.strToDouble(fields[14])/div);
          setIcebergTrade(StringUtils.strToLong(fields[15]));
          setPercentIceberg(StringUtils.strToDouble(fields[16])/div);
          setBlockTradeShare(StringUtils.strToDouble(fields[17]));
          setBlockTradeValue(StringUtils.strToDouble(fields[18])/div);
          setBlockTraderTrade(StringUtils.strToLong(fields[19]));
          setPercentBlockTrade(StringUtils.strToDouble(fields[20])/div);      	  
      }
    }
    catch (Exception e) {
      IFisdSystem.println("Exception at R40");
      IFisdSystem.println(e);
    }
  }

public double getBuyShare() {
    return buyShare;
  }

  public long getBuyTrade() {
    return buyTrade;
  }

  public double getBuyValue() {
    return buyValue;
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

  public double getOpenShare() {
    return openShare;
  }

  public long getOpenTrade() {
    return openTrade;
  }

  public double getOpenValue() {
    return openValue;
  }

  public double getPercentBuy() {
    return percentBuy;
  }

  public double getPercentOpen() {
    return percentOpen;
  }

  public double getPercentSell() {
    return percentSell;
  }

  public long getSec_no() {
    return sec_no;
  }

  public double getSellShare() {
    return sellShare;
  }

  public long getSellTrade() {
    return sellTrade;
  }

  public double getSellValue() {
    return sellValue;
  }

  public void setBuyShare(double newBuyShare) {
    buyShare = newBuyShare;
  }

  public void setBuyTrade(long newBuyTrade) {
    buyTrade = newBuyTrade;
  }

  public void setBuyValue(double newBuyValue) {
    buyValue = newBuyValue;
  }

  public void setOpenShare(double newOpenShare) {
    openShare = newOpenShare;
  }

  public void setOpenTrade(long newOpenTrade) {
    openTrade = newOpenTrade;
  }

  public void setOpenValue(double newOpenValue) {
    openValue = newOpenValue;
  }

  public void setPercentBuy(double newPercentBuy) {
    percentBuy = newPercentBuy;
  }

  public void setPercentOpen(double newPercentOpen) {
    percentOpen = newPercentOpen;
  }

  public void setPercentSell(double newPercentSell) {
    percentSell = newPercentSell;
  }

  public void setSec_no(long newSec_no) {
    sec_no = newSec_no;
  }

  public void setSellShare(double newSellShare) {
    sellShare = newSellShare;
  }

  public void setSellTrade(long newSellTrade) {
    sellTrade = newSellTrade;
  }

  public void setSellValue(double newSellValue) {
    sellValue = newSellValue;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  /**
   * Returns false and leaves the target untouched unless it is a SecurityData for this security
   * number. On a match it overwrites every open, buy, sell, iceberg and block-trade field, records
   * the message type, and returns true.
   */
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    if (!(toObjectData instanceof SecurityData)) return false;
    SecurityData sd = (SecurityData) toObjectData;
    if (sd.getSecNumber() != getSec_no()) return false;
    sd.setLastUpdatedMsgType(getMsgType());
    double s;
    Securities sec = SecuritiesTable.getSecByNumber(getSec_no());
    // Average prices are scaled by this multiplier, and 100 is used when the security is not in
    // SecuritiesTable.
    double mul = 100.00;
    if (sec!=null) mul = sec.getMultiplier();
    // Base for every percentage is open, buy, sell and iceberg shares added together, without
    // block-trade shares. For example, 100 open, 300 buy, 500 sell and 100 iceberg shares give a
    // base of 1000.
    s = MathUtils.add(MathUtils.add(MathUtils.add(MathUtils.add(getOpenShare(),getBuyShare()), getSellShare()), getIcebergShare()), 0);
    sd.setOpenShare(getOpenShare());
    sd.setOpenValue(getOpenValue());
    sd.setOpenTrade(getOpenTrade());
    // The average price passes value and multiplier to MathUtils.divide, then passes that result
    // and the share count, so a zero share count is handled however MathUtils.divide handles it.
    sd.setOpenAvgPrice(MathUtils.divide(MathUtils.divide(getOpenValue(), mul), getOpenShare()));
    sd.setPercentOpen(MathUtils.percentage(getOpenShare(), s));
    sd.setBuyShares(getBuyShare());
    sd.setBuyValue(getBuyValue());
    sd.setBuyTrade(getBuyTrade());
    sd.setBuyAvgPrice(MathUtils.divide(MathUtils.divide(getBuyValue(), mul), getBuyShare()));
    sd.setPercentBuy(MathUtils.percentage(getBuyShare(), s));

    sd.setSellShares(getSellShare());
    sd.setSellValue(getSellValue());
    sd.setSellTrade(getSellTrade());
    sd.setSellAvgPrice(MathUtils.divide(MathUtils.divide(getSellValue(), mul), getSellShare()));
    sd.setPercentSell(MathUtils.percentage(getSellShare(), s));
    
    sd.setIcebergShare(getIcebergShare());
    sd.setIcebergValue(getIcebergValue());
    sd.setIcebergTrade(getIcebergTrade());
    // Iceberg gets a percentage but no average price.
    sd.setPercentIceberg(MathUtils.percentage(getIcebergShare(), s));
    sd.setBlockTradeShare(getBlockTradeShare());
    sd.setBlockTradeValue(getBlockTradeValue());
    sd.setBlockTraderTrade(getBlockTraderTrade());
    sd.setBlockTradeAvgPrice(MathUtils.divide(MathUtils.divide(getBlockTradeValue(), mul), getBlockTradeShare()));
    // Block-trade percentage is written as zero whatever percentBlockTrade holds.
    sd.setPercentBlockTrade(0.0);
    
    return true;
  }

public double getIcebergShare() {
	return icebergShare;
}

public void setIcebergShare(double icebergShare) {
	this.icebergShare = icebergShare;
}

public double getIcebergValue() {
	return icebergValue;
}

public void setIcebergValue(double icebergValue) {
	this.icebergValue = icebergValue;
}

public long getIcebergTrade() {
	return icebergTrade;
}

public void setIcebergTrade(long icebergTrade) {
	this.icebergTrade = icebergTrade;
}

public double getPercentIceberg() {
	return percentIceberg;
}

public void setPercentIceberg(double percentIceberg) {
	this.percentIceberg = percentIceberg;
}

public double getBlockTradeShare() {
	return blockTradeShare;
}

public void setBlockTradeShare(double blockTradeShare) {
	this.blockTradeShare = blockTradeShare;
}

public double getBlockTradeValue() {
	return blockTradeValue;
}

public void setBlockTradeValue(double blockTradeValue) {
	this.blockTradeValue = blockTradeValue;
}

public long getBlockTraderTrade() {
	return blockTraderTrade;
}

public void setBlockTraderTrade(long blockTraderTrade) {
	this.blockTraderTrade = blockTraderTrade;
}

public double getPercentBlockTrade() {
	return percentBlockTrade;
}

public void setPercentBlockTrade(double percentBlockTrade) {
	this.percentBlockTrade = percentBlockTrade;
}

}
