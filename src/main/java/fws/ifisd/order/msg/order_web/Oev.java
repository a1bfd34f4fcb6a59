/*
 * Builds a message from account ID and type, stock symbol, price, side, service type and password.
 * Unlike Oet, the symbol is sent as the caller gave it, with no SecuritiesTable lookup. The
 * service type is stored exactly as given and only fitted to width 20 when getMsg formats it. The
 * screen constructor sets the service type from the applet's getCrossSVT_Cancel, and the caller
 * supplies the rest before calling getMsg.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class Oev extends OrderMessageBase {
  /***************************************************************************
   * private variables
   **************************************************************************/
  private String AccID;
  private char AccType;
  private String StockSym;
  private char Side;
  private String Price;
  private String ServiceType;
  private String password;

  /***************************************************************************
   * Constructors
   **************************************************************************/
  public Oev() {
    setAppID(31);
    setMsgType("Oev");
    setMsgFlow(5);
  }

  public Oev(BaseScreen screen) {
    this();
    setRequester(screen);
    // The value from getCrossSVT_Cancel goes in unchanged; the width is applied later, in getMsg.
    setServiceType(screen.getApplet().getCrossSVT_Cancel());
  }


  /***************************************************************************
   * public methods
   **************************************************************************/

  public boolean equals(MessageBase msg) {
    return false;
  }

  public String getAccID() {
    return AccID;
  }

  public char getAccType() {
    return AccType;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();

    msg.append( (char) getAsciiAppID());
    msg.append(getMsgType()); //3
    // getMsg reads the fields directly rather than through the getters, so a subclass that
    // overrides a getter does not change what is sent.
    msg.append(KnFormat.toString(AccID, 10));
    msg.append(AccType);
    msg.append(KnFormat.toString(StockSym, 8));
    msg.append(KnFormat.toString(Price, 17));
    msg.append(Side);
    // The service type is fitted to 20 here, unlike Oet, which fixes it to 20 characters when it
    // is set.
    msg.append(KnFormat.toString(ServiceType, 20));
    // The password is last and unpadded; a null password is written as "null".
    msg.append(password);

    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public String getPassword() {
    return password;
  }

  public String getPrice() {
    return Price;
  }

  public String getServiceType() {
    return ServiceType;
  }

  public char getSide() {
    return Side;
  }

  public String getStockSym() {
    return StockSym;
  }

  public void setAccID(String newAccID) {
    AccID = newAccID;
  }

  public void setAccType(char newAccType) {
    AccType = newAccType;
  }

  public void setPassword(String newPassword) {
    password = newPassword;
  }

  public void setPrice(String newPrice) {
    Price = newPrice;
  }

  public void setServiceType(String newServiceType) {
    ServiceType = newServiceType;
  }

  public void setSide(char newSide) {
    Side = newSide;
  }

  public void setStockSym(String newStockSym) {
    StockSym = newStockSym;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
