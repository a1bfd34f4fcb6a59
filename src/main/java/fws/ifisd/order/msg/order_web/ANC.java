/*
 * Builds the "ANC" request as a comma-separated byte string from an account ID, page and page
 * size, and pairs it with an empty RNC message as its reply template. Setters fill the fields
 * before getMsg is called. The constructors fix app ID 31, type "ANC" and flow 1, and the
 * requester form also records the calling screen.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class ANC extends OrderMessageBase {

  private String accID = "";
  private int    page  = 0;

  private int    itemPerPage = 0;

  /**
   * Defaults to 'S'. Only 'F' changes the output of getMsg, by putting the interval time in front
   * of the other fields.
   */
  private char   requestType = 'S';

  public ANC() {
    super();
    setAppID(31);
    setMsgType("ANC");
    setMsgFlow(1);
  }

  public ANC(BaseScreen requester) {
    this();
    setRequester(requester);
  }

  /**
   * Any RNC counts as a match and no field is compared; null or any other type gives false.
   */
  public boolean equals(MessageBase anotherMsg) {
    if (anotherMsg != null && anotherMsg instanceof RNC) {
      return true;
    }
    else {
      return false;
    }
  }

  public String getAccID() {
    return accID;
  }

  public int getItemPerPage() {
    return itemPerPage;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();

    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    if (this.getRequestType() == 'F') {
      msg.append(getIntervalTime());
      msg.append(',');
    }

    msg.append(KnFormat.toString(getAccID(), 10));

    msg.append(',');
    // This field is the literal 'S' whatever requestType holds; requestType only decides the
    // interval prefix above.
    msg.append('S');
    msg.append(',');
    msg.append(getPage());
    msg.append(',');
    msg.append(getItemPerPage());

    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    return new RNC();
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getPage() {
    return page;
  }

  public void setAccID(String newAccID) {
    this.accID = newAccID;
  }

  public void setItemPerPage(int newItemPerPage) {
    this.itemPerPage = newItemPerPage;
  }

  public void setPage(int newPage) {
    this.page = newPage;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

  public char getRequestType() {
    return requestType;
  }

  public void setRequestType(char requestType) {
    this.requestType = requestType;
  }
}
