/*
 * Builds an order message carrying trader, order number, account, trustee, symbol, side, price,
 * volume, sub-broker account and four one-character flags. It uses message flow 1, whereas the
 * other messages in this package use 5. It is linked to Rdt in two directions. getMsgData hands
 * back a new Rdt that carries only this order number. equals accepts an Rdt whose trader ID
 * matches this one. getMsg looks the symbol up in SecuritiesTable on every call and writes the
 * remaining fields in a fixed order, each at a set width.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class Odt extends OrderMessageBase {
  /***************************************************************************
   * private variables
   **************************************************************************/
  private long orderNo;
  private String traderID;
  private String accID;
  private char accType;
  private String trusteeID;
  private String stockSym;
  private char side;
  private String price;
  private long volume;
  private String subBrkAccID;
  /**
   * forceSend, decreaseForeign and ordType start as '0', 'N' and ' ', so these three flag
   * positions are filled even if the caller never sets them.
   */
  private char forceSend = '0';
  private char serviceType;
  private char decreaseForeign = 'N';
  private char ordType = ' ';

  /***************************************************************************
   * Constructors
   **************************************************************************/
  public Odt() {
    setAppID(31);
    setMsgType("Odt");
    setMsgFlow(1);
  }

  public Odt(BaseScreen screen) {
    this();
    setRequester(screen);
  }

  /**
   * Built from a received string through the base class without calling this(), so app ID, type
   * and flow come only from the base constructor.
   */
  public Odt(String msg) {
    super(msg);
  }

  /***************************************************************************
   * public methods
   **************************************************************************/

  public boolean equals(MessageBase msg) {
    // Any MessageBase other than an Rdt, and null, gives false.
    if ( (msg == null) || ! (msg instanceof Rdt)) {
      return false;
    }
    // The comparison goes through Compare.equals on the two trader IDs, not through ==.
    return Compare.equals(getTraderID(), ( (Rdt) msg).getTraderID());
  }

  public String getAccID() {
    return accID;
  }

  public char getAccType() {
    return accType;
  }

  public char getDecreaseForeign() {
    return decreaseForeign;
  }

  public char getForceSend() {
    return forceSend;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();

    msg.append( (char) getAsciiAppID());
    msg.append(getMsgType()); //3
    // Trader ID and account ID are each formatted at width 10, and the order number through
    // getLong at width 8.
    msg.append(KnFormat.toString(getTraderID(), 10));
    msg.append(KnFormat.getLong(getOrderNo(), 8));
    msg.append(KnFormat.toString(getAccID(), 10));
    msg.append(getAccType());
    msg.append(KnFormat.toString(getTrusteeID(), 2));
    // The stock symbol is first looked up in SecuritiesTable, and the instrument symbol it returns
    // goes into the message; as in Oet, an unknown symbol sends 8 padded blanks.
    Securities sec = SecuritiesTable.getSecBySymbol(getStockSym());
    String symbol = (sec == null) ? "" : sec.getInstruSymbol();
    msg.append(KnFormat.toString(symbol, 8));
    msg.append(getSide());
    // The price is held as text and formatted at width 17, while the volume is a long formatted by
    // getLong at width 9.
    msg.append(KnFormat.toString(getPrice(), 17));
    msg.append(KnFormat.getLong(getVolume(), 9));
    msg.append(KnFormat.toString(getSubBrkAccID(), 10));
    // The four flag characters close the message with no separators, so their order here fixes
    // their positions.
    msg.append(getForceSend());
    msg.append(getServiceType());
    msg.append(getDecreaseForeign());
    msg.append(getOrdType());
    return msg.toString().getBytes();
  }

  /**
   * Returns a fresh Rdt with only the order number copied in. Every other Rdt field stays at its
   * default.
   */
  public MessageBase getMsgData() {
    Rdt rdt = new Rdt();
    rdt.setOrderNo(getOrderNo());
    return rdt;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public long getOrderNo() {
    return orderNo;
  }

  public char getOrdType() {
    return ordType;
  }

  public String getPrice() {
    return price;
  }

  public char getServiceType() {
    return serviceType;
  }

  public char getSide() {
    return side;
  }

  public String getStockSym() {
    return stockSym;
  }

  public String getSubBrkAccID() {
    return subBrkAccID;
  }

  public String getTraderID() {
    return traderID;
  }

  public String getTrusteeID() {
    return trusteeID;
  }

  public long getVolume() {
    return volume;
  }

  public void setAccID(String newAccID) {
    accID = newAccID;
  }

  public void setAccType(char newAccType) {
    accType = newAccType;
  }

  public void setDecreaseForeign(char newDecreaseForeign) {
    decreaseForeign = newDecreaseForeign;
  }

  public void setForceSend(char newForceSend) {
    forceSend = newForceSend;
  }

  public void setOrderNo(long newOrderNo) {
    orderNo = newOrderNo;
  }

  public void setOrdType(char newOrdType) {
    ordType = newOrdType;
  }

  public void setPrice(String newPrice) {
    price = newPrice;
  }

  public void setServiceType(char newServiceType) {
    serviceType = newServiceType;
  }

  public void setSide(char newSide) {
    side = newSide;
  }

  public void setStockSym(String newStockSym) {
    stockSym = newStockSym;
  }

  public void setSubBrkAccID(String newSubBrkAccID) {
    subBrkAccID = newSubBrkAccID;
  }

  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
  }

  public void setTrusteeID(String newTrusteeID) {
    trusteeID = newTrusteeID;
  }

  public void setVolume(long newVolume) {
    volume = newVolume;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
