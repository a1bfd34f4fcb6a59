/*
 * Holds a paged reply of expanded tender entries for one tender number and parses it from
 * comma-separated text. The parsing constructor reads a header token of app digit, type and
 * request ID, then tender number, page, next page and count, then count rows of five tokens each,
 * storing four of them in an ExpandTender and discarding the fifth. Whenever tokens run out it
 * returns at once and keeps what was read; other failures are caught and logged. The
 * outgoing-message and object-data methods return null or false, and equality is by tender number.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.ExpandTender;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class RED extends OrderMessageBase {
  private char side=' ';
  /**
   * The parsing constructor sets none of orderNo, side, mktNo, tradeNo or itemPerPage; per-row
   * values go into expandTender.
   */
  private int orderNo;
  private String mktNo;
  private String tradeNo;
  private int page;
  private int tenderNo;
  private int itemPerPage;
  private String requestId;
  private int count;
  private int nextPage;
    private ExpandTender[] expandTender = null;

  /**
   * Defaults to app ID 31, type "RED" and message flow 0; the parsing constructor then overwrites
   * app ID and type from the message.
   */
  public RED() {
    super();
    setAppID(31);
    setMsgType("RED");
    setMsgFlow(0);
  }

  /**
   * Only passes the screen on; app ID, type and flow are not set here.
   */
  public RED(BaseScreen screen) {
    super(screen);
  }

  public RED(String msg) {
    this();

    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));

    String tmp = null;

    try {
      if (!strTok.hasMoreTokens())
        return;
      tmp = strTok.nextToken();
      // The first token packs an ASCII app digit (minus 0x30, so '3' gives 3), a three-character
      // type and, from index 4, the request ID.
      setAppID(tmp.charAt(0) - 0x30);
      setMsgType(tmp.substring(1, 4));

      setRequestId(tmp.substring(4));

      if (!strTok.hasMoreTokens())
        return;
      setTenderNo(StringUtils.strToInt(strTok.nextToken().trim()));
      if (!strTok.hasMoreTokens())
        return;
      setPage(StringUtils.strToInt(strTok.nextToken()));
      if (!strTok.hasMoreTokens())
        return;
      setNextPage(StringUtils.strToInt(strTok.nextToken()));
      if (!strTok.hasMoreTokens())
        return;
      setCount(StringUtils.strToInt(strTok.nextToken()));

      // The array is sized from the header count before any row is read, so a message that ends
      // early leaves later slots null and the last started row only partly filled.
      expandTender = new ExpandTender[getCount()];
      // Each row takes five tokens: with a count of 2, rows use tokens 6 to 15 after the five
      // header tokens.
      for (int i = 0; i < getCount(); i++) {
        expandTender[i] = new ExpandTender();
        if (!strTok.hasMoreTokens())
          return;
        expandTender[i].setOrderNo(StringUtils.strToInt(strTok.nextToken()));
        if (!strTok.hasMoreTokens())
          return;
        expandTender[i].setSide(strTok.nextToken().charAt(0));
        if (!strTok.hasMoreTokens())
          return;
        expandTender[i].setMktNo(strTok.nextToken());
        if (!strTok.hasMoreTokens())
          return;
        expandTender[i].setTradeNo(strTok.nextToken());
        if (!strTok.hasMoreTokens())
          return;
        // The fifth token of each row is read and dropped.
        tmp = strTok.nextToken();
      }
    }
    catch (Exception e) {
      // The exception is only logged; fields and rows parsed so far stay set.
      IFisdSystem.println("Exception at RED(msg)");
    }

  }


  public boolean equals(MessageBase msg) {
    // Equal when tender numbers match; other fields are not compared.
    if ( (msg!=null) && (msg instanceof RED))
      return getTenderNo() == ( (RED) msg).getTenderNo();
    return false;
  }


  /**
   * Returns null, so this message produces no outgoing bytes.
   */
  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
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


  public static RED parse(Observable o) {
    if (!(o instanceof DataBox))
      return null;
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RED))
      return null;
    return (RED) ( (DataBox) o).getData();
  }



  public void setCount(int newCount) {
    count = newCount;
  }

  /**
   * Takes only the array length as count; the array itself is not stored, and a null argument
   * throws.
   */
  public void setExpandViewOrder(ExpandTender[] newExpandTender) {
    setCount(newExpandTender.length);
  }




  public void setOrderNo(int newOrderNo) {
    orderNo = newOrderNo;
  }

  public void setPage(int newPage) {
    page = newPage;
  }



  public Object[] updateBroadCast() {
    return null;
  }

  /**
   * Always reports that no object data was updated.
   */
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }


  public char getSide() {
    return side;
  }

  public void setSide(char side) {
    this.side = side;
  }

  public String getMktNo() {
    return mktNo;
  }

  public void setMktNo(String mktNo) {
    this.mktNo = mktNo;
  }

  public String getTradeNo() {
    return tradeNo;
  }

  public void setTradeNo(String tradeNo) {
    this.tradeNo = tradeNo;
  }

  public int getTenderNo() {
    return tenderNo;
  }

  public void setTenderNo(int tenderNo) {
    this.tenderNo = tenderNo;
  }

  public int getItemPerPage() {
    return itemPerPage;
  }

  public void setItemPerPage(int itemPerPage) {
    this.itemPerPage = itemPerPage;
  }

  public int getNextPage() {
    return nextPage;
  }

  public void setNextPage(int nextPage) {
    this.nextPage = nextPage;
  }

  public int getCount() {
    return count;
  }

  public ExpandTender[] getExpandTender() {
    return expandTender;
  }

  public void setExpandTender(ExpandTender[] expandTender) {
    this.expandTender = expandTender;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }
}
