/*
 * Builds an outbound ucp request that carries an account ID, a flag, the current and new PIN, and
 * a client IP. getMsg writes these as a comma-separated line, and getMsgData returns an rcp that
 * carries the same account ID.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class ucp extends OrderMessageBase {
  private String accID = "";
  private String pin = "";
  private String newPin = "";
  private String cliIP = "0.0.0.0";
  private char flag = ' ';

  public ucp() {
    setAppID(31);
    setMsgType("ucp");
    setMsgFlow(1);
  }

  public ucp(BaseScreen screen) {
    this();
    setRequester(screen);
  }

  /**
   * Leaves every field of this class at its initial value and hands the line to the superclass.
   */
  public ucp(String msg) {
    super(msg);
  }

  public boolean equals(MessageBase msg) {
    return false;
  }

  public String getAccID() {
    return accID;
  }

  public String getCliIP() {
    return cliIP;
  }

  public char getFlag() {
    return flag;
  }

  /**
   * Writes the app ID as one character and then the type. Request type 'F' inserts the interval
   * time and a comma first, and each PIN is followed by a newline before its comma.
   */
  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());
    if (getRequestType() == 'F') {
      msg.append(getIntervalTime());
      msg.append(",");
    }
    // The account and both PINs go through KnFormat.toString with width 10.
    msg.append(KnFormat.toString(getAccID(), 10));
    msg.append(",");
    msg.append(getFlag());
    msg.append(",");
    msg.append(KnFormat.toString(getPin(), 10) + "\n");
    msg.append(",");
    msg.append(KnFormat.toString(getNewPin(), 10) + "\n");
    msg.append(",");
    msg.append(getCliIP());

    return msg.toString().getBytes();
  }

  /**
   * Only the account ID is copied into the rcp; its other fields keep their defaults.
   */
  public MessageBase getMsgData() {

    rcp respMsg = new rcp();
    respMsg.setAccID(getAccID());
    return respMsg;

  }

  public String getNewPin() {
    return newPin;
  }

  public ObjectDataBase[] getObjectDatas() {  return null;  }

  public String getPin() {
    return pin;
  }

  public void setAccID(String newAccID) {
    accID = newAccID;
  }

  public void setCliIP(String newCliIP) {
    cliIP = newCliIP;
  }

  public void setFlag(char newFlag) {
    flag = newFlag;
  }

  public void setNewPin(String newNewPin) {
    newPin = newNewPin;
  }

  public void setPin(String newPin) {
    pin = newPin;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
