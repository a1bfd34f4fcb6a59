/*
 * Parses one page of an rtv table reply and applies it to the client's shared tables. The
 * constructor reads the header (table type), table ID, record count and next-record marker, then
 * one QueryTable per record. updateBroadCast sends the records to a store chosen by table type and
 * ID: the error codes, the order status or control tables, or the account or symbol hot keys. When
 * nextRec is non-zero it then requests the next page with a qtv that starts at that record, so a
 * large table arrives over several replies.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderStatusTable;
import fws.ifisd.order.data.QueryTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

public class rtv extends OrderMessageBase {
  private String tableType = "";
  private int tableID = 0;
  private int count = 0;
  private int nextRec = 0;
  private QueryTable[] queryTables = null;

  public rtv() {
    setAppID(31);
    setMsgType("rtv");
    setMsgFlow(3);
  }

  /**
   * Each record is recNo, recIdx, then data that runs to the end of the line, after which the
   * tokenizer skips to the next comma.
   */
  public rtv(String msg) {
    this();
    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
    String tmp = null;
    try {
      if(!strTok.hasMoreTokens()) return;
      tmp = strTok.nextToken();
      setAppID(tmp.charAt(0) - '0');
      setMsgType(tmp.substring(1,4));
      // Everything after the type prefix is the table type, for example "err" from "3rtverr".
      setTableType(tmp.substring(4));

      if(!strTok.hasMoreTokens()) return;
      setTableID(StringUtils.strToInt(strTok.nextToken()));

      if(!strTok.hasMoreTokens()) return;
      setCount(StringUtils.strToInt(strTok.nextToken()));

      // When the line ends after the count, queryTables stays null even if the count is positive.
      if(!strTok.hasMoreTokens()) return;
      // With count 0 no nextRec token is read, so the next token is not taken as a marker.
      if (getCount() == 0) setNextRec(0) ;  //宣告nextRec一定是0
      else setNextRec(StringUtils.strToInt(strTok.nextToken()));
      queryTables = new fws.ifisd.order.data.QueryTable[getCount()];
      // This loop does not check hasMoreTokens; a short record ends parsing in the catch and
      // leaves null slots in queryTables.
      for(int i=0; i<getCount(); i++) {
          queryTables[i] = new fws.ifisd.order.data.QueryTable();
          queryTables[i].setRecNo(StringUtils.strToInt(strTok.nextToken()));
          queryTables[i].setRecIdx(strTok.nextToken());
          // record data runs to end of line, fields separated by '|'
          String[] recDat = FieldsList.list(strTok.nextToken('\n').trim(),'|');
          queryTables[i].setRecDat(recDat);
          strTok.nextToken(',');
      }
    }
    catch(Exception e) {
        IFisdSystem.println("Exception at rtv(msg)");
    }
  }

  public boolean equals(MessageBase msg) {
    return false;
  }

  public int getCount() {
    return count;
  }

  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public int getNextRec() {
    return nextRec;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getTableID() {
    return tableID;
  }

  public String getTableType() {
    return tableType;
  }

  public void setCount(int newCount) {
    count = newCount;
  }

  public void setNextRec(int newNextRec) {
    nextRec = newNextRec;
  }

  public void setTableID(int newTableID) {
    tableID = newTableID;
  }

  public void setTableType(String newTableType) {
    tableType = newTableType;
  }


  /**
   * Returns the order control table as the single broadcast object when that table was updated,
   * otherwise null. An unknown type or a bad error table ID returns at once with no follow-up
   * request.
   */
  public Object[] updateBroadCast() {
    Object[] updatedBcstList = null;
    if (Compare.equals(getTableType(), "err")) {
      // The "err" type accepts only the error code table ID; any other ID is logged and dropped.
      if (getTableID() != QueryTable.TID_ERROR_CODE) {
        IFisdSystem.println("Invalid Query TableID [" + getTableID() + "]");
        return updatedBcstList;
      }
      ErrorCodeTable.getErrorCodeTable().addErrorCode(queryTables);
    } else if (Compare.equals(getTableType(), "inf")) {
      switch (getTableID()) {
      case QueryTable.TID_ORDER_STATUS:
        OrderStatusTable.getOrderStatusTable().addOrderStatus(queryTables);
        break;
      case QueryTable.TID_ORDER_CONTROL:
        OrderControlTable.getOrderControlTable().addOrderControl(queryTables);
        updatedBcstList = new Object[1];
        // Hands the updated control table back to the caller and marks it ready to receive.
        updatedBcstList[0] = OrderControlTable.getOrderControlTable();
        OrderControlTable.setReceiveReady(true);
        break;
      // An unknown "inf" ID is only logged, so the paging request below still runs.
      default:
        IFisdSystem.println("Invalid Query Table ID [" + getTableID() + "]");
      }
    } else if (Compare.equalsIgnoreCase(getTableType(), "acc")) {
      // Account hot keys apply only when the table ID equals the current user's ID read as a
      // number.
      if (getTableID() == StringUtils.strToInt(MsgManager.getInstance().
                                               getCurrentUser().getUserID())) {
        HotKey.getInstance().setHotKey(HotKey.TYPE_ACCOUNT, queryTables);
        // The load bit is added by plain addition, so the bit test is what stops a second final
        // page from adding it twice; it is set only on the last page, when nextRec is 0.
        if (getNextRec() == 0 &&
            (HotKey.getInstance().getAlreadyLoad() & HotKey.LOAD_ACCOUNT) == 0)
          HotKey.getInstance().setAlreadyLoad(HotKey.getInstance().getAlreadyLoad()
                                              + HotKey.LOAD_ACCOUNT);
      }
    } else if (Compare.equalsIgnoreCase(getTableType(), "stk")) {
      if (getTableID() == StringUtils.strToInt(MsgManager.getInstance().
                                               getCurrentUser().getUserID())) {
        HotKey.getInstance().setHotKey(HotKey.TYPE_SYMBOL, queryTables);
        if (getNextRec() == 0 &&
            (HotKey.getInstance().getAlreadyLoad() & HotKey.LOAD_SECSYMBOL) == 0)
          HotKey.getInstance().setAlreadyLoad(HotKey.getInstance().getAlreadyLoad()
                                              + HotKey.LOAD_SECSYMBOL);
      }
    } else {
      IFisdSystem.println("Invalid Query Table Type [" + getTableType() +
                          "]");
      return updatedBcstList;
    }
    // A non-zero nextRec asks for the following page with the same type and ID.
    if (getNextRec() != 0) {
      qtv q = new qtv();
      q.setTableType(getTableType());
      q.setTableID(getTableID());
      q.setStartRec(getNextRec());
      MsgManager.getInstance().send(q.getMsg());
    }
    return updatedBcstList;
  }
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
