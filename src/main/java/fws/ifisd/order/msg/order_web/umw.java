/*
 * Builds an outbound umw request with the same fields as ump, and getMsgData returns an rmw that
 * carries the user type, user ID and page number.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * userID, ipAddress and requestRef start as null, so set them before calling getMsg.
 */
public class umw extends OrderMessageBase {
  private char userType;
  private String userID;
  private String ipAddress;
  private String requestRef;
  private int pageNo = 0;
  private int itemsPerPage = 0;

  public umw() {
    setAppID(31);
    setMsgType("umw");
    setMsgFlow(1);
  }

  public umw(BaseScreen screen) {
    this();
    setRequester(screen);
  }

  public boolean equals(MessageBase msg) {
    return false;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public int getItemsPerPage() {
    return itemsPerPage;
  }

  /**
   * Unlike ump, the user ID is appended as given, with no fixed-width formatting.
   */
  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());
    msg.append(getUserType());
    msg.append(",");
    msg.append(getUserID());
    msg.append(",");
    msg.append(getIpAddress());
    msg.append(",");
    msg.append(getRequestRef());
    msg.append(",");
    msg.append(getPageNo());
    msg.append(",");
    msg.append(getItemsPerPage());

    return msg.toString().getBytes();
  }

  /**
   * The rmw gets the user type and ID, which rmw.equals compares, and also the page number.
   */
  public MessageBase getMsgData() {
    rmw rmwMsg = new rmw();
    rmwMsg.setUserID(getUserID());
    rmwMsg.setUserType(getUserType());
    rmwMsg.setPageNo(getPageNo());
    return rmwMsg;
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

  public void setItemsPerPage(int newItemsPerPage) {
    itemsPerPage = newItemsPerPage;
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
