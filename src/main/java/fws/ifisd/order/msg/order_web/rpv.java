/*
 * Models an inbound rpv reply that carries a return code and an account ID, and logs the raw line
 * when the 2FA log flag is on. parse extracts it from a DataBox, and equals matches on account ID
 * alone.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class rpv extends OrderMessageBase {
  /**
   * Keeps its initial value of -7 if the header can't be parsed.
   */
  private int returnCode = -7;
  private String accID = "";

  public rpv() {
    setAppID(31);
    setMsgType("rpv");
    setMsgFlow(0);
  }

  public rpv(String msg) {
    this();
    IFisdSystem.println("[2FA][rpv][INCOMING] : " + msg,
        IFisScreenParameter.getSelf().get2FAWriteLog());

    // The first field holds the app ID, type and return code; the second field holds the account.
    String[] fields = FieldsList.list(msg, ",".charAt(0));
    try {
      setAppID(fields[0].charAt(0) - '0');
      setMsgType(fields[0].substring(1, 4));
      // Everything after the fourth character is the code, so "3rpv0" gives 0.
      setReturnCode(StringUtils.strToInt(fields[0].substring(4)));

      // If the split yields no second entry, the index throws and the catch leaves accID at "".
      setAccID(fields[1]);
    } catch (Exception e) {
      IFisdSystem.println("Exception at rpv(msg)");
    }
  }

  public boolean equals(MessageBase msg) {
    if (msg == null || !(msg instanceof rpv)) {
      return false;
    }
    return Compare.equals(((rpv) msg).getAccID(), getAccID());
  }

  public String getAccID() {
    return accID;
  }

  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getReturnCode() {
    return returnCode;
  }

  public static rpv parse(Observable o) {
    if (!(o instanceof DataBox)) {
      return null;
    }
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof rpv)) {
      return null;
    }
    return (rpv) ((DataBox) o).getData();
  }

  public void setAccID(String newAccID) {
    accID = newAccID;
  }

  public void setReturnCode(int newReturnCode) {
    returnCode = newReturnCode;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
