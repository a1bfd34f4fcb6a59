/*
 * Builds a message from broker, trade, order, give-up and ledger numbers together with symbol,
 * trader, account and action-flag fields. It differs from the other messages in this package in
 * how it handles numbers: each long is turned into decimal text with + "" and then passed to the
 * string formatter, not to KnFormat.getLong. The screen constructor only records the requester, so
 * the caller sets every field before calling getMsg. The other MessageBase hooks return null or
 * false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class Ogt extends OrderMessageBase {
  /***************************************************************************
   * private variables
   **************************************************************************/
  private long brokerID; //4
  private long tradeNo; // 10
  private long orderNo;
  private String secSymbol;
  private long giveUpNo;
  private String traderID;
  private String brokerDesName; //5
  private String tchAccount;
  /**
   * Defaults to ' ', so a blank is sent unless setActionFlag is called.
   */
  private char actionFlag = ' ';
  private String Account;
  private String mktTradeNo; /* n30 */
  private String ledgerDate;
  private long ledgerSequence; /* n10 */

  /***************************************************************************
   * Constructors
   **************************************************************************/
  public Ogt() {
    setAppID(31);
    setMsgType("Ogt");
    setMsgFlow(5);
  }

  public Ogt(BaseScreen screen) {
    this();
    setRequester(screen);
  }

  /**
   * Built from a received string through the base class without this(), so app ID, type and flow
   * come only from the base constructor.
   */
  public Ogt(String msg) {
    super(msg);
  }

  /***************************************************************************
   * public methods
   **************************************************************************/
  public boolean equals(MessageBase msg) {
    return false;
  }

  public String getAccount() {
    return Account;
  }


  public char getActionFlag() {
    return actionFlag;
  }

  public String getBrokerDesName() {
    return brokerDesName;
  }

  public long getBrokerID() {
    return brokerID;
  }

  public long getGiveUpNo() {
    return giveUpNo;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append( (char) getAsciiAppID());
    msg.append(getMsgType()); //3
    // The numbers go through the string formatter, not getLong. For example, broker ID 12 becomes
    // the text "12" and is formatted at width 4 by the string rules.
    msg.append(KnFormat.toString(getBrokerID() + "", 4));
    msg.append(KnFormat.toString(getTradeNo() + "", 10));
    msg.append(KnFormat.toString(getOrderNo() + "", 8));
    msg.append(KnFormat.toString(getSecSymbol(), 20));
    msg.append(KnFormat.toString(getGiveUpNo() + "", 10));
    // The trader ID is formatted at width 4 here, against width 10 in Oct, Odt and Oet.
    msg.append(KnFormat.toString(getTraderID(), 4));
    msg.append(KnFormat.toString(getBrokerDesName(), 5));
    msg.append(KnFormat.toString(getTchAccount(), 10));
    msg.append(getActionFlag());
    // Account is formatted at width 15, while tchAccount on the line above is formatted at width
    // 10.
    msg.append(KnFormat.toString(getAccount(), 15));
    msg.append(KnFormat.toString(getMktTradeNo(), 30));
    // ledgerDate is formatted as text at width 8; its contents are not checked here.
    msg.append(KnFormat.toString(getLedgerDate(), 8));
    // ledgerSequence is a long, so + "" gives its decimal digits, which are then formatted at
    // width 10 like the other numbers.
    msg.append(KnFormat.toString(getLedgerSequence() + "", 10));

    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public long getOrderNo() {
    return orderNo;
  }

  public String getSecSymbol() {
    return secSymbol;
  }

  public String getTchAccount() {
    return tchAccount;
  }

  public long getTradeNo() {
    return tradeNo;
  }

  public String getTraderID() {
    return traderID;
  }

  public void setAccount(String newAccount) {
    Account = newAccount;
  }


  public void setActionFlag(char newActionFlag) {
    actionFlag = newActionFlag;
  }

  public void setBrokerDesName(String newBrokerDesName) {
    brokerDesName = newBrokerDesName;
  }

  public void setBrokerID(long newBrokerID) {
    brokerID = newBrokerID;
  }

  public void setGiveUpNo(long newGiveUpNo) {
    giveUpNo = newGiveUpNo;
  }

  public void setOrderNo(long newOrderNo) {
    orderNo = newOrderNo;
  }

  public void setSecSymbol(String newSecSymbol) {
    secSymbol = newSecSymbol;
  }

  public void setTchAccount(String newTchAccount) {
    tchAccount = newTchAccount;
  }

  public void setTradeNo(long newTradeNo) {
    tradeNo = newTradeNo;
  }

  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

  public String getMktTradeNo() {
    return mktTradeNo;
  }

  public void setMktTradeNo(String mktTradeNo) {
    this.mktTradeNo = mktTradeNo;
  }

  public String getLedgerDate() {
    return ledgerDate;
  }

  public void setLedgerDate(String ledgerDate) {
    this.ledgerDate = ledgerDate;
  }

  public long getLedgerSequence() {
    return ledgerSequence;
  }

  public void setLedgerSequence(long ledgerSequence) {
    this.ledgerSequence = ledgerSequence;
  }
}
