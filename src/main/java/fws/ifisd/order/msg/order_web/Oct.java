/*
 * Builds the outgoing byte message for one order number on behalf of the current user. The no-arg
 * constructor sets app ID 31, type "Oct" and flow 5. The screen constructor runs it first, then
 * copies the trader ID, password and client IP from the screen's applet and the service type from
 * MappingFuncKey. The caller then sets the order number, and getMsg writes the fields in a fixed
 * order, each at a set width except the password, which comes last. The other MessageBase hooks
 * return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.utils.KnFormat;

public class Oct extends OrderMessageBase {
  /***************************************************************************
   * private variables
   **************************************************************************/
  private String traderID;
  private long orderNo;
  private char serviceType;
  /**
   * Defaults to 'Y', so this character is sent unless setSendFlag is called.
   */
  private char sendFlag = 'Y';
  private String clientIP;
  private String passwd;

  /***************************************************************************
   * Constructors
   **************************************************************************/
  public Oct() {
    setAppID(31);
    setMsgType("Oct");
    setMsgFlow(5);
  }

  /**
   * Builds from a received string through the base class. It does not call this(), so app ID, type
   * and flow are set here only if the base constructor sets them.
   */
  public Oct(String msg) {
    super(msg);
  }

  public Oct(BaseScreen screen) {
    // this() has to run first so the header values are in place before the screen-derived fields
    // are filled in.
    this();
    setRequester(screen);
    setTraderID(screen.getApplet().getMsgM().getCurrentUser().getUserID());
    setClientIP(screen.getApplet().getClientIPAddress());
    setServiceType(MappingFuncKey.serviceType);
    setPasswd(screen.getApplet().getMsgM().getCurrentUser().getPwd());
  }

  /***************************************************************************
   * public methods
   **************************************************************************/
  public boolean equals(MessageBase msg) {
    return false;
  }

  public String getClientIP() {
    return clientIP;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();

    // Re-reads the shared static MappingFuncKey.serviceType on every call. Any value passed to
    // setServiceType earlier is overwritten by whatever that static holds when the message is
    // built.
    setServiceType(MappingFuncKey.serviceType);

    // The app ID goes out as a single character from getAsciiAppID, followed by the three-letter
    // message type.
    msg.append( (char) getAsciiAppID());
    msg.append(getMsgType()); //3
    msg.append(KnFormat.toString(getTraderID(), 10));
    msg.append(KnFormat.getLong(getOrderNo(), 8));
    msg.append(getServiceType());
    msg.append(getSendFlag());
    msg.append(KnFormat.toString(getClientIP(), 15));
    // The password is appended last with no fixed width, so it runs to the end of the message. A
    // null password appends the four characters "null".
    msg.append(getPasswd());
    // getBytes uses the platform default charset, so the byte length can differ from the character
    // count for non-ASCII input.
    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public long getOrderNo() {
    return orderNo;
  }

  public String getPasswd() {
    return passwd;
  }

  public char getSendFlag() {
    return sendFlag;
  }

  public char getServiceType() {
    return serviceType;
  }

  public String getTraderID() {
    return traderID;
  }

  public void setClientIP(String newClientIP) {
    clientIP = newClientIP;
  }

  public void setOrderNo(long newOrderNo) {
    orderNo = newOrderNo;
  }

  public void setPasswd(String newPasswd) {
    passwd = newPasswd;
  }

  public void setSendFlag(char newSendFlag) {
    sendFlag = newSendFlag;
  }

  public void setServiceType(char newServiceType) {
    serviceType = newServiceType;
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
