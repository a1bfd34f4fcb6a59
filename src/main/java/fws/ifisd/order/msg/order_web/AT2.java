/*
 * Encodes the "AT2" request as order number, page, items per page and trader, in that order,
 * separated by commas. getMsgData returns an RT2 preset with the order number. equals accepts an
 * RT2 only when its order number is equal, so the order number ties request and reply together.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class AT2 extends OrderMessageBase {

  private int    orderNo;
  private String trader;
  private int    page;
  private int    itemPerPage;

  public AT2() {
    super();
    setAppID(31);
    setMsgType("AT2");
    setMsgFlow(1);
  }

  public AT2(BaseScreen requester) {
    this();
    setRequester(requester);
  }

  public boolean equals(MessageBase anotherMsg) {
    if (anotherMsg != null && anotherMsg instanceof RT2) {
      return getOrderNo() == ((RT2)anotherMsg).getOrderNo();
    }
    else {
      return false;
    }
  }

  public int getItemPerPage() {
    return itemPerPage;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    // Example: order 501, page 1, 10 items and trader "T1" give "501,1,10,T1" after the type.
    msg.append(getOrderNo());
    msg.append(',');

    msg.append(getPage());
    msg.append(',');
    msg.append(getItemPerPage());
    msg.append(',');

    // The trader is the last field, with nothing after it. If it was never set, it is written as
    // "null".
    msg.append(getTrader());

    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    RT2 message = new RT2();
    message.setOrderNo(getOrderNo());
    return message;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getOrderNo() {
    return orderNo;
  }

  public int getPage() {
    return page;
  }

  public String getTrader() {
    return trader;
  }

  public void setItemPerPage(int newItemPerPage) {
    this.itemPerPage = newItemPerPage;
  }

  public void setOrderNo(int newOrderNo) {
    this.orderNo = newOrderNo;
  }

  public void setPage(int newPage) {
    this.page = newPage;
  }

  public void setTrader(String trader) {
    this.trader = trader;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
