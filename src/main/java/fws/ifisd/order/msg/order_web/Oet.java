/*
 * Builds a message from trader ID, account, symbol, price, side, service type and an AO field. The
 * screen constructor takes the service type from the applet's getCrossSVT_Cancel and the trader ID
 * from the current user. Both setServiceType overloads store the value as exactly 20 characters,
 * which is why getMsg can append that field without formatting it. getMsg replaces the entered
 * symbol with the instrument symbol from SecuritiesTable and then writes the fields in a fixed
 * order.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.KnFormat;

public class Oet extends OrderMessageBase {
  /***************************************************************************
   * private variables
   **************************************************************************/
  private String traderID;
  private String stockSym;
  private String accID;
  private char side;
  private String serviceType;
  /**
   * AO starts as "", so if it is never set the field goes to the width-10 formatter as an empty
   * string.
   */
  private String AO = "";
  private String price;

  /***************************************************************************
   * Constructors
   **************************************************************************/
  public Oet() {
    setAppID(31);
    setMsgType("Oet");
    setMsgFlow(5);
  }

  public Oet(BaseScreen screen) {
    this();
    setRequester(screen);
    setServiceType(screen.getApplet().getCrossSVT_Cancel());
    setTraderID(screen.getApplet().getMsgM().getCurrentUser().getUserID());
  }

  /**
   * Built from a received string through the base class without this(), so serviceType stays null
   * until a setter runs.
   */
  public Oet(String msg) {
    super(msg);
  }

  /***************************************************************************
   * public methods
   **************************************************************************/

  public boolean equals(MessageBase msg) {
    return false;
  }

  public String getAccID() {
    return accID;
  }

  public String getAO() {
    return AO;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();

    msg.append( (char) getAsciiAppID());
    msg.append(getMsgType()); //3
    msg.append(KnFormat.toString(getTraderID(), 10));
    msg.append(KnFormat.toString(getAccID(), 10));

    // The lookup runs on every getMsg call, so the symbol sent reflects the table at the moment
    // the message is built, not when setStockSym was called.
    Securities sec = SecuritiesTable.getSecBySymbol(getStockSym());
    if (sec != null) {
      msg.append(KnFormat.toString(sec.getInstruSymbol(), 8));
    }
    else {
      msg.append(KnFormat.toString("", 8));
    }

    // Here the price comes before the side, the reverse of Odt's order.
    msg.append(KnFormat.toString(getPrice(), 17));
    msg.append(getSide());
    // The field is appended raw because the setters have already made it 20 characters. If no
    // setter ran, it is null and StringBuffer writes the four characters "null".
    msg.append(serviceType);
    msg.append(KnFormat.toString(getAO(), 10));

    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public String getPrice() {
    return price;
  }

  public char getSide() {
    return side;
  }

  public String getStockSym() {
    return stockSym;
  }

  public String getTraderID() {
    return traderID;
  }

  public void setAccID(String newAccID) {
    accID = newAccID;
  }

  public void setAO(String newAO) {
    AO = newAO;
  }

  public void setPrice(String newPrice) {
    price = newPrice;
  }

  /**
   * Joins the characters into a String and passes it to the String overload, so both paths end at
   * the same 20-character rule. A null array throws on .length.
   */
  public void setServiceType(char[] newServiceType) {
    StringBuffer serviceTypeBuffer = new StringBuffer(newServiceType.length);
    for (int i = 0; i < newServiceType.length; i ++) {
      serviceTypeBuffer.append(newServiceType[i]);
    }
    setServiceType(serviceTypeBuffer.toString());
  }

  public void setServiceType(String newServiceType) {
    // A null argument throws a NullPointerException here.
    StringBuffer serviceTypeBuffer = new StringBuffer(newServiceType);
    // Longer input is cut to 20. For example, a 25-character value keeps only its first 20
    // characters.
    if (serviceTypeBuffer.length() > 20) {
      serviceTypeBuffer.setLength(20);
    }
    // The loop starts from the original length, so it pads only shorter input. "AB" gets 18 spaces
    // to reach 20, and input cut at 608 is left at 20.
    for (int i = newServiceType.length(); i < 20; i++) {
      serviceTypeBuffer.append(' ');
    }
    serviceType = serviceTypeBuffer.toString();

  }

  public void setSide(char newSide) {
    side = newSide;
  }

  public void setStockSym(String newStockSym) {
    stockSym = newStockSym;
  }

  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
