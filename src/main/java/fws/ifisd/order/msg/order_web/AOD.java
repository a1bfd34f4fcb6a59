/*
 * Encodes the "AOD" request as trader and tender number joined by a comma. It builds a ROD reply
 * template carrying the same tender number, so equals can pair this request with a ROD whose
 * tender number matches.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class AOD extends OrderMessageBase {

  private int    tenderNo;
  private String trader;

  public AOD() {
    super();
    setAppID(31);
    setMsgType("AOD");
    setMsgFlow(1);
  }

  public AOD(BaseScreen requester) {
    this();
    setRequester(requester);
  }

  public boolean equals(MessageBase anotherMsg) {
    // Only the tender number is compared; the trader plays no part in matching.
    if (anotherMsg == null || !(anotherMsg instanceof ROD)) return false;

    return getTenderNo() == ((ROD)anotherMsg).getTenderNo();
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());


    // A trader that was never set is appended by StringBuffer as the text "null".
    msg.append(getTrader());
    msg.append(',');
    msg.append(getTenderNo());

    // getBytes uses the platform default charset.
    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    ROD message = new ROD();
    message.setTenderNo(getTenderNo());

    return message;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getTenderNo() {
    return tenderNo;
  }

  public String getTrader() {
    return trader;
  }

  public void setTenderNo(int newTenderNo) {
    this.tenderNo = newTenderNo;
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
