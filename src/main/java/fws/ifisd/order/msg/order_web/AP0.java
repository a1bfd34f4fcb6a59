/*
 * Encodes the "AP0" request as account ID, trader ID and lines per page joined by commas. equals
 * always returns false, and getMsgData returns a fresh AP0 that carries none of this instance's
 * fields. The String constructor hands its data to the base class and skips the app ID, type and
 * flow set by the no-argument constructor.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class AP0 extends OrderMessageBase {

  private String AccountID;
  private long   traderID;
  private long   lineperPage;

  public AP0() {
    super();
    setAppID(31);
    setMsgType("AP0");
    setMsgFlow(1);
  }

  public AP0(String data) {
    super(data);
  }

  public AP0(BaseScreen requester) {
    this();
    setRequester(requester);
  }

  /**
   * Always false, whatever message is passed.
   */
  public boolean equals(MessageBase anotherMsg) {
    return false;
  }

  public String getAccountID() {
    return AccountID;
  }

  public long getLineperPage() {
    return lineperPage;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();

    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    msg.append(getAccountID());
    msg.append(',');
    msg.append(getTraderID());
    msg.append(',');
    // The longs are appended in decimal, e.g. trader 7 and 25 lines end the message with ",7,25".
    msg.append(getLineperPage());

    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    AP0 message = new AP0();

    return message;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public long getTraderID() {
    return traderID;
  }

  public void setAccountID(String newAccountID) {
    AccountID = newAccountID;
  }

  public void setLineperPage(long newLineperPage) {
    lineperPage = newLineperPage;
  }

  public void setTraderID(long newTraderID) {
    traderID = newTraderID;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }
}
