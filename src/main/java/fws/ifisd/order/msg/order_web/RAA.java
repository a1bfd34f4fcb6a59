/*
 * Decoding this message ignores its text and only triggers AlertNeedApprove's one-time alert. The
 * defaults are app ID 31, type RAA and flow 3.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.AlertNeedApprove;

public class RAA extends OrderMessageBase {

  public RAA() {
    super();
    this.setAppID(31);
    this.setMsgType("RAA");
    this.setMsgFlow(3);
  }

  public RAA(String rawData) {
    this();
    AlertNeedApprove.getInstance().setAlertOneTime();
  }

  public boolean equals(MessageBase source) {
    // Never equal to any message, including another RAA.
    return false;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public byte[] getMsg() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase source) {
    return false;
  } //--- End updateObjectData

  public Object[] updateBroadCast() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

}
