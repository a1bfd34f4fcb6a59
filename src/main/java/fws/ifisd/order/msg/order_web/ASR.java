/*
 * Encodes the "ASR" request as trader, tender number, page and items per page, in that order,
 * separated by commas. getMsgData returns an RSR preset with the tender number, the same value
 * equals later compares. The constructors set app ID 31, type "ASR" and flow 1. Fields left unset
 * send 0 for the ints and "null" for the trader.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * Request message "ASR". equals accepts the RSR reply, comparing only tender numbers.
 */
public class ASR extends OrderMessageBase {

  private int    tenderNo;
  private String trader;
  /**
   * Sent as the third field; the caller sets it directly, since no paging helpers exist here.
   */
  private int    page;
  private int    itemPerPage;

  public ASR() {
    super();
    setAppID(31);
    setMsgType("ASR");
    setMsgFlow(1);
  }

  public ASR(BaseScreen requester) {
    this();
    setRequester(requester);
  }


  public boolean equals(MessageBase anotherMsg) {
    if (anotherMsg != null && anotherMsg instanceof RSR) {
      return getTenderNo() == ((RSR)anotherMsg).getTenderNo();
    }
    else {
      return false;
    }
  }

  public int getItemPerPage() {
    return itemPerPage;
  }

  /**
   * Example: trader "T1", tender 12, page 2 and 20 items give "T1,12,2,20" after the type.
   */
  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    msg.append(getTrader());
    msg.append(',');
    msg.append(getTenderNo());
    msg.append(',');

    msg.append(getPage());
    msg.append(',');
    msg.append(getItemPerPage());

    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    RSR message = new RSR();
    message.setTenderNo(getTenderNo());

    return message;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getTenderNo() {
    return tenderNo;
  }

  public int getPage() {
    return this.page;
  }

  public String getTrader() {
    return trader;
  }

  public void setItemPerPage(int newItemsPerPage) {
    this.itemPerPage = newItemsPerPage;
  }

  public void setTenderNo(int newTenderNo) {
    this.tenderNo = newTenderNo;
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
