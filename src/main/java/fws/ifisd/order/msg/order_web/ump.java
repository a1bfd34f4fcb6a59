/*
 * Builds an outbound ump request from user type, user ID, IP, request reference, page number and
 * items per page. getMsg writes them as a comma-separated line, and getMsgData returns an rmp that
 * carries the same user type and ID.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class ump extends OrderMessageBase {
  private char userType = ' ';
  private String userID = "";
  private String ipAddress = "0.0.0.0";
  private String requestRef = "";
  private int pageNo = 0;
  private int itemPerPage = 0;

  public ump() {
    setAppID(31);
    setMsgType("ump");
    setMsgFlow(1);
  }

  public ump(BaseScreen screen) {
    this();
    setRequester(screen);
  }

  public boolean equals(MessageBase msg) {
    return false;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public int getItemPerPage() {
    return itemPerPage;
  }

  /**
   * The user type follows the message type with no comma; only the user ID goes through
   * KnFormat.toString with width 10.
   */
  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());
    msg.append(getUserType());
    msg.append(",");
    msg.append(KnFormat.toString(getUserID(), 10));
    msg.append(",");
    msg.append(getIpAddress());
    msg.append(",");
    msg.append(getRequestRef());
    msg.append(",");
    msg.append(getPageNo());
    msg.append(",");
    msg.append(getItemPerPage());

    return msg.toString().getBytes();
  }

  /**
   * Copies only the user type and ID into the rmp; its other fields keep their defaults.
   */
  public MessageBase getMsgData() {
    rmp rmpMsg = new rmp();
    rmpMsg.setUserType(getUserType());
    rmpMsg.setUserID(getUserID());
    return rmpMsg;
  }

  public ObjectDataBase[] getObjectDatas() {  return null;  }

  public int getPageNo() {
    return pageNo;
  }

  public String getRequestRef() {
    return requestRef;
  }

  public String getUserID() {
    return userID;
  }

  public char getUserType() {
    return userType;
  }

  public void setIpAddress(String newIpAddress) {
    ipAddress = newIpAddress;
  }

  public void setItemPerPage(int newItemPerPage) {
    itemPerPage = newItemPerPage;
  }

  public void setPageNo(int newPageNo) {
    pageNo = newPageNo;
  }

  public void setRequestRef(String newRequestRef) {
    requestRef = newRequestRef;
  }

  public void setUserID(String newUserID) {
    userID = newUserID;
  }

  public void setUserType(char newUserType) {
    userType = newUserType;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
