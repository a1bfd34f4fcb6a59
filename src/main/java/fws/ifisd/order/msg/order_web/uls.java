/*
 * Builds an outbound uls request that takes its user ID from the current user held by MsgManager;
 * it has no fields of its own.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class uls extends OrderMessageBase {

  public uls() {
    setAppID(31);
    setMsgType("uls");
    setMsgFlow(1);
  }

  public boolean equals(MessageBase msg) {
    return false;
  }

  /**
   * Returns null for any user whose type isn't 'T'. Otherwise it writes the app ID character, the
   * type and the user ID, with no separators.
   */
  public byte[] getMsg() {
    // only sent for users of type 'T'
    if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
      StringBuffer msg = new StringBuffer();
      msg.append((char)getAsciiAppID());
      msg.append(getMsgType());
      msg.append(MsgManager.getInstance().getCurrentUser().getUserID());
      return msg.toString().getBytes();
    }
    else
      return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {  return null;  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
