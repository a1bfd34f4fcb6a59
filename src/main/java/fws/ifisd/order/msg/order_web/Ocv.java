/*
 * Builds the outgoing byte message for an account and an order number. It has the same header and
 * trailing fields as Oct, but an account ID and account type take the place of the trader ID. The
 * screen constructor only records the requester, so the caller has to set every data field through
 * the setters before calling getMsg. getMsg appends the fields in a fixed order at fixed widths,
 * with the password last and unpadded. The remaining MessageBase hooks return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class Ocv extends OrderMessageBase {
  /***************************************************************************
   * private variables
   **************************************************************************/
  private String accID = "";
  private char accType;
  private long orderNo;
  private char serviceType;
  private char sendFlag;
  private String clientIP;
  private String passwd;

  /***************************************************************************
   * Constructors
   **************************************************************************/
  public Ocv() {
    setAppID(31);
    setMsgType("Ocv");
    setMsgFlow(5);
  }

  /**
   * Unlike Oct, this does not read the user, IP or service type from the screen.
   */
  public Ocv(BaseScreen screen) {
    this();
    setRequester(screen);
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

  public char getAccType() {
    return accType;
  }

  public String getClientIP() {
    return clientIP;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();

    msg.append( (char) getAsciiAppID());
    msg.append(getMsgType()); //3
    // accID starts as "", so an unset account still goes through the width-10 formatter as an
    // empty string.
    msg.append(KnFormat.toString(getAccID(), 10));
    msg.append(getAccType());
    // The order number is formatted by KnFormat.getLong at width 8, the same width Oct uses.
    msg.append(KnFormat.getLong(getOrderNo(), 8));
    msg.append(getServiceType());
    msg.append(getSendFlag());
    msg.append(KnFormat.toString(getClientIP(), 15));
    // The password is last and unpadded; if it is null, StringBuffer writes "null".
    msg.append(getPasswd());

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

  public void setAccID(String newAccID) {
    accID = newAccID;
  }

  public void setAccType(char newAccType) {
    accType = newAccType;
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

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
