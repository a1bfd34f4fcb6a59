/*
 * Models an inbound rmw reply as a message object: the string constructor splits a comma-separated
 * line into a header, user identity, request reference, page number, count and then groups of
 * three fields, one group per favourite security. Each group fills an IndexSecurityFavorite that
 * is stored into a SecuritiesFavorite sized by the count. parse pulls an rmw back out of an
 * observed DataBox, and equals matches replies by user type and user ID. The outbound methods
 * return null or false, so the object is only read after parsing.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.IndexSecurityFavorite;
import fws.ifisd.market.data.SecuritiesFavorite;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;
import java.util.StringTokenizer;

public class rmw extends OrderMessageBase {
  private char userType;
  private String userID;
  private String ipAddress;
  private String requestRef;
  private int pageNo = 0;
  private int count = 0;
  private SecuritiesFavorite securitiesFavor = null;

  public rmw() {
    setAppID(31);
    setMsgType("rmw");
    setMsgFlow(0);
  }

  /**
   * Each step returns as soon as the tokens run out, so a short line leaves the later fields at
   * their defaults instead of failing.
   */
  public rmw(String msg) {
    this();
    StringTokenizer strTok = new StringTokenizer(msg, ",");
    String tmp = null;
    try {
      if (!strTok.hasMoreTokens()) return;
      tmp = strTok.nextToken();
      // The header token packs three values, so "3rmwT" gives app ID 3 (the digit minus '0'), type
      // "rmw" and user type 'T'.
      setAppID(tmp.charAt(0) - '0');
      setMsgType(tmp.substring(1,4));
      setUserType(tmp.charAt(4));

      if (!strTok.hasMoreTokens()) return;
      setUserID(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setIpAddress(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setRequestRef(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      // RMW 設定頁碼
      setPageNo(StringUtils.strToInt(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) return;
      setCount(StringUtils.strToInt(strTok.nextToken()));

      // Both the holder and the local array are sized from the parsed count, so a count of 0
      // yields an empty favourite list.
      securitiesFavor = new SecuritiesFavorite(getCount());
      IndexSecurityFavorite[] indexSecFavor = new IndexSecurityFavorite[getCount()];
      securitiesFavor.setFavoriteCount(getCount());
      for(int i=0; i<getCount(); i++) {
        indexSecFavor[i] = new IndexSecurityFavorite();
        // An early return here means group i was created but never stored, so the holder keeps
        // empty slots from i onward.
        if (!strTok.hasMoreTokens()) return;
        indexSecFavor[i].setIndex(StringUtils.strToInt(strTok.nextToken()));

        if (!strTok.hasMoreTokens()) return;
        indexSecFavor[i].setSecurNo(StringUtils.strToInt(strTok.nextToken()));

        if (!strTok.hasMoreTokens()) return;
        indexSecFavor[i].setSecName(strTok.nextToken());

        securitiesFavor.setIndexSecurityFavorite(i, indexSecFavor[i]);
      }

      return;
    }
    catch(Exception e) {
      IFisdSystem.println("Exception at rmw(msg)");
      return;
    }
  }

  public rmw(BaseScreen screen) {
    super(screen);
  }

  /**
   * Two replies match when the user type and user ID agree; the page number and the favourites are
   * not compared.
   */
  public boolean equals(MessageBase msg) {
    if (msg == null || !(msg instanceof rmw)) return false;
    return getUserType() == ((rmw)msg).getUserType() &&
           Compare.equals(getUserID(), ((rmw)msg).getUserID());
  }

  public int getCount() {
    return count;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {  return null;  }

  public int getPageNo() {
    return pageNo;
  }

  public String getRequestRef() {
    return requestRef;
  }

  public SecuritiesFavorite getSecuritiesFavor() {
    return securitiesFavor;
  }

  public String getUserID() {
    return userID;
  }

  public char getUserType() {
    return userType;
  }

  /**
   * Returns null unless the observable is a DataBox whose payload is an rmw.
   */
  public static rmw parse(Observable o) {
    if (!(o instanceof DataBox)) return null;
    DataBox db = (DataBox)o;
    if (!(db.getData() instanceof rmw)) return null;
    return (rmw)((DataBox)o).getData();
  }

  public void setCount(int newCount) {
    count = newCount;
  }

  public void setIpAddress(String newIpAddress) {
    ipAddress = newIpAddress;
  }

  public void setPageNo(int newPageNo) {
    pageNo = newPageNo;
  }

  public void setRequestRef(String newRequestRef) {
    requestRef = newRequestRef;
  }

  public void setSecuritiesFavor(SecuritiesFavorite newSecuritiesFavor) {
    securitiesFavor = newSecuritiesFavor;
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
