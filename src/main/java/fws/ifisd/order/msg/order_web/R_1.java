/*
 * Builds an R_1 from a comma-separated text of customer, account and holding fields, or builds one
 * tied to a BaseScreen through the superclass constructor. Unlike R_0, the first token is the
 * customer id itself, and appID and msgType come only from the no-arg constructor. Parsing stops
 * at the first missing token. Fields never reached keep Java defaults: null strings, zero numbers
 * and the zero char. parse recovers an R_1 from a DataBox observable.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class R_1 extends OrderMessageBase {

  /**
   * Reading order is custID, flag, the account name, one discarded token, then branch id,
   * sub-account flag, customer type, account type, symbol and the two available volumes.
   * Exceptions are caught and logged, keeping whatever fields were already set.
   */
  public R_1(String msg) {
    this();

    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));

    try {
      if (!strTok.hasMoreTokens()) return;
      setCustID(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setFlag(strTok.nextToken().charAt(0));

      // The account name is requested with '\n' instead of the comma; ',' is passed again on the
      // next check, and that token is dropped.
      if (!strTok.hasMoreTokens('\n')) return;
      setAccName(strTok.nextToken());

      if (!strTok.hasMoreTokens(",".charAt(0))) return;
      strTok.nextToken();

      if (!strTok.hasMoreTokens()) return;
      setBranch_ID(StringUtils.strToInt(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) return;
      setSub_Acc_Flag(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setCustType(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      setAccType(strTok.nextToken().charAt(0));

      if (!strTok.hasMoreTokens()) return;
      // Stored as given, without the SecuritiesTable lookup that R_0 applies.
      setStockSymbol(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      // Parsed as double through strToDouble, where R_0 keeps its volumes as long.
      setAvail_Vol(StringUtils.strToDouble(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) return;
      setForeign_StockSymbol(strTok.nextToken());

      if (!strTok.hasMoreTokens()) return;
      setForeign_Avail_Vol(StringUtils.strToDouble(strTok.nextToken()));

    } catch (Exception e) {
      IFisdSystem.println("Exception at R_1");
    }

  }

  /**
   * Calls super(screen) and not this(), so appID, msgType and msgFlow are not set here.
   */
  public R_1(BaseScreen screen) {
    super(screen);

  }

  /**
   * Any non-null R_1 is equal; no fields are compared.
   */
  public boolean equals(MessageBase msg) {
    if (msg != null && msg instanceof R_1) {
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

  public R_1() {
    setAppID(31);
    setMsgType("R_1");
    setMsgFlow(0);
  }

  private String custID;
  private char flag;
  private String accName;
  private int Branch_ID;
  private char Sub_Acc_Flag;
  private char custType;
  private char accType;
  private String stockSymbol;
  public double avail_Vol;
  private String foreign_StockSymbol;
  private double foreign_Avail_Vol;

  public String getAccName() {
    return accName;
  }

  public char getAccType() {
    return accType;
  }

  public double getAvail_Vol() {
    return avail_Vol;
  }

  public int getBranch_ID() {
    return Branch_ID;
  }

  public String getCustID() {
    return custID;
  }

  public char getCustType() {
    return custType;
  }

  public char getFlag() {
    return flag;
  }

  public double getForeign_Avail_Vol() {
    return foreign_Avail_Vol;
  }

  public String getForeign_StockSymbol() {
    return foreign_StockSymbol;
  }

  public String getStockSymbol() {
    return stockSymbol;
  }

  public char getSub_Acc_Flag() {
    return Sub_Acc_Flag;
  }

  /**
   * Returns null unless the observable is a DataBox whose data is an R_1.
   */
  public static R_1 parse(Observable o) {
    if (!(o instanceof DataBox)) {
      return null;
    }
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof R_1)) {
      return null;
    }
    return (R_1) ((DataBox) o).getData();
  }

  public void setAccName(String newAccName) {
    accName = newAccName;
  }

  public void setAccType(char newAccType) {
    accType = newAccType;
  }

  public void setAvail_Vol(double newAvail_Vol) {
    avail_Vol = newAvail_Vol;
  }

  public void setBranch_ID(int newBranch_ID) {
    Branch_ID = newBranch_ID;
  }

  public void setCustID(String newCustID) {
    custID = newCustID;
  }

  public void setCustType(char newCustType) {
    custType = newCustType;
  }

  public void setFlag(char newFlag) {
    flag = newFlag;
  }

  public void setForeign_Avail_Vol(double newForeign_Avail_Vol) {
    foreign_Avail_Vol = newForeign_Avail_Vol;
  }

  public void setForeign_StockSymbol(String newForeign_StockSymbol) {
    foreign_StockSymbol = newForeign_StockSymbol;
  }

  public void setStockSymbol(String newStockSymbol) {
    stockSymbol = newStockSymbol;
  }

  public void setSub_Acc_Flag(char newSub_Acc_Flag) {
    Sub_Acc_Flag = newSub_Acc_Flag;
  }
}
