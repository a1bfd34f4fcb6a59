/*
 * Turns one comma-separated order text into an R_0 whose fields the rest of the program reads
 * through getters. The string constructor fills the fields in a fixed order and stops at the first
 * missing token, so any field past that point keeps its initial value. The first token holds the
 * application id, the message type and the order number together. The instrument token is replaced
 * by the symbol found in SecuritiesTable, and the account name is requested with a newline in
 * place of the comma. The static parse method pulls an R_0 back out of a DataBox that an
 * Observable delivers.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class R_0 extends OrderMessageBase {

  private long orderNo = 0l;
  private String custID = "";
  private char accTpye = ' ';
  private long brokerID = 0L;
  private String stockSymbol = "";
  private char side = ' ';
  private long volume = 0L;
  private long publishVolume = 0L;
  /**
   * Kept as the token's raw text, not parsed to a number; the parser assigns it twice, and the
   * second value wins.
   */
  private String showPrice = "";
  private long matchVolume = 0L;
  private String status = "";
  private char board = ' ';
  private char life = ' ';
  private char condition = ' ';
  private String accName = "";
  /**
   * The string constructor never assigns this, so it only changes through setPrice.
   */
  private double price = 0;
  private char quote = ' ';
  private String trustID = "";
  private char shortSellFlag = ' ';
  private long offerPublishVolume;
  private char serviceType = ' ';
  private String enterID = "";
  private String orderTime = "";
  private String expireDate = "";
  private String stopInstrument = "";
  private char stopCondition = ' ';
  private String stopPrice = "";
  private String tchAccount = "";
  /**
   * Has no initializer, unlike the other strings, so getCounterParty returns null when the message
   * ends before this field.
   */
  private String CounterParty;

  /**
   * Each field is read only after hasMoreTokens confirms another token, so a short message returns
   * early with the remaining fields at their defaults. Any exception is caught and logged, leaving
   * the object partly filled; examples are charAt(0) on an empty token or a first token shorter
   * than four characters.
   */
  public R_0(String msg) {
    // Runs the no-arg constructor first so appID, msgType and msgFlow have values even for an
    // empty message; the first token then replaces appID and msgType.
    this();

    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
    String tmp = null;
    try {
      if (!strTok.hasMoreTokens()) return;
      tmp = strTok.nextToken();
      // Example: first token "3R_0123" gives appID 3 ('3' minus '0'), msgType "R_0" from
      // characters 1 to 3, and orderNo from "123".
      setAppID(tmp.charAt(0) - '0');
      setMsgType(tmp.substring(1, 4));
      setOrderNo(StringUtils.strToLong(tmp.substring(4)));

      if (!strTok.hasMoreTokens()) return;
      setCustID(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setAccTpye(strTok.nextToken().trim().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setBrokerID(StringUtils.strToLong(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) return;
      // The instrument token is trimmed and looked up; when the table has no match the symbol
      // becomes an empty string, not the token itself.
      Securities sec = SecuritiesTable.getSecByInstruSymbol(
              strTok.nextToken().trim());
      if (sec != null) {
        setStockSymbol(sec.getSecSymbol());
      } else {
        setStockSymbol("");
      }

      if (!strTok.hasMoreTokens()) return;
      setSide(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setVolume(StringUtils.strToLong(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) return;
      setPublishVolume(StringUtils.strToLong(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) return;
      setShowPrice(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setMatchVolume(StringUtils.strToLong(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) return;
      setStatus(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setBoard(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setLife(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setCondition(strTok.nextToken().charAt(0));

      // The account name is requested with '\n' instead of the comma, so it is taken up to a
      // newline rather than up to the next comma.
      if (!strTok.hasMoreTokens('\n')) return;
      setAccName(strTok.nextToken());


      // ',' is passed again before reading on, and the token fetched here is discarded; the fields
      // after it follow in comma order.
      if (!strTok.hasMoreTokens(",".charAt(0))) return;
      strTok.nextToken();

      if (!strTok.hasMoreTokens()) return;
      // Overwrites the showPrice read earlier in the message.
      setShowPrice(strTok.nextToken());


      if (!strTok.hasMoreTokens()) return;
      setQuote(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setTrustID(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setShortSellFlag(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setOfferPublishVolume(StringUtils.strToLong(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) return;
      setServiceType(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setEnterID(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setOrderTime(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setExpireDate(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setStopInstrument(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setStopCondition(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setStopPrice(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      // These last two fields are trimmed, like the account type but unlike most string fields
      // here.
      setTchAccount(strTok.nextToken().trim());

      if (!strTok.hasMoreTokens()) return;
      setCounterParty(strTok.nextToken().trim());

    } catch (Exception e) {
      IFisdSystem.println("Exception at R_0");
    }
  }

  /**
   * Fixed identity for a fresh R_0: appID 31, type "R_0", flow 0. The string constructor keeps
   * only the flow value, since it rewrites the other two.
   */
  public R_0() {
    setAppID(31);
    setMsgType("R_0");
    setMsgFlow(0);
  }

  /**
   * Any non-null R_0 counts as equal, whatever its fields. The parameter is MessageBase, so this
   * overloads rather than overrides Object.equals, and it is chosen only when the argument's
   * static type is MessageBase or a subtype.
   */
  public boolean equals(MessageBase msg) {
    if (msg != null && msg instanceof R_0) {
      return true;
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

  public String getAccName() {
    return accName;
  }

  public char getAccTpye() {
    return accTpye;
  }

  public char getBoard() {
    return board;
  }

  public long getBrokerID() {
    return brokerID;
  }

  public char getCondition() {
    return condition;
  }

  public String getCounterParty() {
    return CounterParty;
  }

  public String getCustID() {
    return custID;
  }

  public String getEnterID() {
    return enterID;
  }

  public String getExpireDate() {
    return expireDate;
  }

  public char getLife() {
    return life;
  }

  public long getMatchVolume() {
    return matchVolume;
  }

  public long getOfferPublishVolume() {
    return offerPublishVolume;
  }

  public long getOrderNo() {
    return orderNo;
  }

  public String getOrderTime() {
    return orderTime;
  }

  public double getPrice() {
    return price;
  }

  public long getPublishVolume() {
    return publishVolume;
  }

  public char getQuote() {
    return quote;
  }

  public char getServiceType() {
    return serviceType;
  }

  public char getShortSellFlag() {
    return shortSellFlag;
  }

  public String getShowPrice() {
    return showPrice;
  }

  public char getSide() {
    return side;
  }

  public String getStatus() {
    return status;
  }

  public String getStockSymbol() {
    return stockSymbol;
  }

  public char getStopCondition() {
    return stopCondition;
  }

  public String getStopInstrument() {
    return stopInstrument;
  }

  public String getStopPrice() {
    return stopPrice;
  }

  public String getTchAccount() {
    return tchAccount;
  }

  public String getTrustID() {
    return trustID;
  }

  public long getVolume() {
    return volume;
  }

  /**
   * Returns the R_0 held by a DataBox observable. Returns null when the observable is not a
   * DataBox or its data is not an R_0, and null data counts as not an R_0.
   */
  public static R_0 parse(Observable o) {
    if (!(o instanceof DataBox)) {
      return null;
    }
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof R_0)) {
      return null;
    }
    return (R_0) ((DataBox) o).getData();
  }

  public void setAccName(String newAccName) {
    accName = newAccName;
  }

  public void setAccTpye(char newAccTpye) {
    accTpye = newAccTpye;
  }

  public void setBoard(char newBoard) {
    board = newBoard;
  }

  public void setBrokerID(long newBrokerID) {
    brokerID = newBrokerID;
  }

  public void setCondition(char newCondition) {
    condition = newCondition;
  }

  public void setCounterParty(String newCounterParty) {
    CounterParty = newCounterParty;
  }

  public void setCustID(String newCustID) {
    custID = newCustID;
  }

  public void setEnterID(String newEnterID) {
    enterID = newEnterID;
  }

  public void setExpireDate(String newExpireDate) {
    expireDate = newExpireDate;
  }

  public void setLife(char newLife) {
    life = newLife;
  }

  public void setMatchVolume(long newMatchVolume) {
    matchVolume = newMatchVolume;
  }

  public void setOfferPublishVolume(long newOfferPublishVolume) {
    offerPublishVolume = newOfferPublishVolume;
  }

  public void setOrderNo(long newOrderNo) {
    orderNo = newOrderNo;
  }

  public void setOrderTime(String newOrderTime) {
    orderTime = newOrderTime;
  }

  public void setPrice(double newPrice) {
    price = newPrice;
  }

  public void setPublishVolume(long newPublishVolume) {
    publishVolume = newPublishVolume;
  }

  public void setQuote(char newQuote) {
    quote = newQuote;
  }

  public void setServiceType(char newServiceType) {
    serviceType = newServiceType;
  }

  public void setShortSellFlag(char newShortSellFlag) {
    shortSellFlag = newShortSellFlag;
  }

  public void setShowPrice(String newShowPrice) {
    showPrice = newShowPrice;
  }

  public void setSide(char newSide) {
    side = newSide;
  }

  public void setStatus(String newStatus) {
    status = newStatus;
  }

  public void setStockSymbol(String newStockSymbol) {
    stockSymbol = newStockSymbol;
  }

  public void setStopCondition(char newStopCondition) {
    stopCondition = newStopCondition;
  }

  public void setStopInstrument(String newStopInstrument) {
    stopInstrument = newStopInstrument;
  }

  public void setStopPrice(String newStopPrice) {
    stopPrice = newStopPrice;
  }

  public void setTchAccount(String newTchAccount) {
    tchAccount = newTchAccount;
  }

  public void setTrustID(String newTrustID) {
    trustID = newTrustID;
  }

  public void setVolume(long newVolume) {
    volume = newVolume;
  }
}
