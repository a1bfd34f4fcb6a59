/*
 * Parses a paged list of confirmations. A header carries the app id, type, page, page count and
 * record count. Records follow, separated by '*'; each is a comma list turned into an
 * AViewConfirm, with an optional SubViewConfirm. equals treats two R_2 as the same when their page
 * numbers match, and parse pulls an R_2 out of a DataBox observable.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.AViewConfirm;
import fws.ifisd.order.data.SubViewConfirm;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class R_2 extends OrderMessageBase {
  public R_2(String msg) {
    this();
    try {
      setAppID(msg.charAt(0) - '0');
      setMsgType(msg.substring(1, 4));

      // The page is the text from index 4 to the first comma; with no comma, substring throws and
      // the catch leaves page and the later fields at their defaults.
      int pos = msg.indexOf(",");
      setPage(StringUtils.strToInt(msg.substring(4, pos)));
      int sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      setNPage(StringUtils.strToInt(msg.substring(sPos, pos)));
      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      // A header that ends at the count has no records, so viewConfirm stays null.
      if (pos == -1) {
        setCount(StringUtils.strToInt(msg.substring(sPos)));
        return;
      }
      setCount(StringUtils.strToInt(msg.substring(sPos, pos)));
      // sPos stays on the comma itself, so the first record's text begins with that comma.
      sPos = pos;
      String[] order = FieldsList.list(msg.substring(sPos), '*');
      // Never more records than count or than '*' pieces, and never below zero: count 5 with 3
      // pieces gives 3, and count -2 gives 0.
      int records = Math.max(0, Math.min(getCount(), order.length));
      // Allocated before the loop, so an exception in one record leaves that slot and every later
      // slot null.
      viewConfirm = new AViewConfirm[records];
      for (int i = 0; i < records; i++) {
        // Index 0 of each record is skipped; indices 1 to 11 fill the AViewConfirm, leaving pos at
        // 12.
        pos = 1;
        String[] fields = FieldsList.list(order[i], ',');
        viewConfirm[i] = new AViewConfirm();
        viewConfirm[i].setOriginalTradeNo(StringUtils.strToLong(fields[pos++]));
        viewConfirm[i].setGiveUpNo(StringUtils.strToLong(fields[pos++]));
        viewConfirm[i].setVol(StringUtils.strToLong(fields[pos++]));
        viewConfirm[i].setStockSym(fields[pos++].trim());
        viewConfirm[i].setOpenCloseFlag(fields[pos++].charAt(0));
        viewConfirm[i].setSide(fields[pos++].charAt(0));
        viewConfirm[i].setPrice(fields[pos++]);
        viewConfirm[i].setStateFlag(fields[pos++].charAt(0));
        viewConfirm[i].setAccountNo(fields[pos++].trim());
        viewConfirm[i].setTradingDate(fields[pos++]);
        viewConfirm[i].setClearingDate(fields[pos++]);
        // The sub-confirmation is read only when the record has more than 13 fields, using indices
        // 12 to 15. A new SubViewConfirm is made for each such record, and the field ends up
        // holding the last one.
        if (fields.length > pos + 1) {
          subVConf = new SubViewConfirm();
          subVConf.setMktTradeID(fields[pos++]);
          subVConf.setParticipantNo(StringUtils.strToInt(fields[pos++]));
          subVConf.setLedgerDate(fields[pos++]);
          subVConf.setLedgerSeq(StringUtils.strToLong(fields[pos++]));
          viewConfirm[i].setSubVConf(subVConf);
        }
      }
    } catch (Exception e) {
      IFisdSystem.println("Exception in R_2");
    }
  }

  public R_2(BaseScreen screen) {
    super(screen);

  }

  public boolean equals(MessageBase msg) {
    if (msg != null && msg instanceof R_2) {
      return getPage() == ((R_2) msg).getPage();
    }
    return false;
  }

  public byte[] getMsg() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public R_2() {
    setAppID(31);
    setMsgType("R_2");
    setMsgFlow(0);
  }

  private int page;
  private int nPage;
  private int count;
  private AViewConfirm[] viewConfirm;
  private SubViewConfirm subVConf = null;

  public int getCount() {
    return count;
  }

  public int getNPage() {
    return nPage;
  }

  public int getPage() {
    return page;
  }

  public AViewConfirm[] getViewConfirm() {
    return viewConfirm;
  }

  public static R_2 parse(Observable o) {
    if (!(o instanceof DataBox)) {
      return null;
    }
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof R_2)) {
      return null;
    }
    return (R_2) ((DataBox) o).getData();
  }

  public void setCount(int newCount) {
    count = newCount;
  }

  public void setNPage(int newNPage) {
    nPage = newNPage;
  }

  public void setPage(int newPage) {
    page = newPage;
  }

  public void setViewConfirm(AViewConfirm[] newViewConfirm) {
    viewConfirm = newViewConfirm;
  }
}
