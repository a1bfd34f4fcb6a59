package fws.ifisd.order.data;

/**
 * One confirmation row. Accessors drop the underscores of the field names: Order_No is read with
 * getOrderNo and Stock_Sym with getStockSym. No setter checks its input.
 */
public class AViewConfirm
{
  private long Order_No;
  private String Confirm_No;
  private long Broker_Ord_No;
  private long Broker_ID;
  private long Contrabrok;
  private char Side;
  private String Stock_Sym;
  private long Vol;
  /**
   * Price is kept as text rather than a number, so callers parse or format it themselves. Vol is a
   * whole long.
   */
  private String Price;
  /**
   * time is a plain string, and no format is enforced here.
   */
  private String time;
  private String Cust_ID;
  /**
   * Acc_type, stateFlag, serviceType, custType and colorFlag start as a space, while Side and
   * OpenCloseFlag start as char 0. An unset flag therefore reads differently depending on the
   * field.
   */
  private char Acc_type          = ' ';
  /**
   * TradeNo is explicitly 0, the same value other unset longs such as originalTradeNo and giveUpNo
   * get by default. A 0 cannot be told apart from an unset number.
   */
  private long TradeNo           = 0;
  private char OpenCloseFlag;
  /**
   * A new row reports status "M" until setStatus is called. setStatus also accepts null.
   */
  private String status          = "M";
  private String tchAccount;
  private long originalOrdNo;
  private long originalTradeNo;
  private String TFEXOrdNo;
  private char stateFlag         = ' ';
  private char serviceType       = ' ';
  private long giveUpNo;

  /**
   * AccountNo, CounterParty, TradingDate and ClearingDate stay null until set. The dates are plain
   * strings with no format checked.
   */
  private String AccountNo;
  private String CounterParty;
  private String TradingDate;
  private String ClearingDate;
  
  /**
   * Held by reference: setSubVConf shares the caller's object, so later changes to it show through
   * here. It stays null unless set.
   */
  private SubViewConfirm subVConf;
  private char custType         = ' ';
  private char colorFlag        = ' ';
  
  /**
   * @return java.lang.String
   */
  public java.lang.String getAccountNo() {
    return AccountNo;
  }
  /**
   * @return char
   */
  public char getAccType() {
    return Acc_type;
  }
  /**
   * @return long
   */
  public long getBrokerID() {
    return Broker_ID;
  }
  /**
   * @return long
   */
  public long getBrokerOrdNo() {
    return Broker_Ord_No;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getConfirmNo() {
    return Confirm_No;
  }
  /**
   * @return long
   */
  public long getContraBrok() {
    return Contrabrok;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getCounterParty() {
    return CounterParty;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getCustID() {
    return Cust_ID;
  }
  /**
   * @return long
   */
  public long getGiveUpNo() {
    return giveUpNo;
  }
  /**
   * @return char
   */
  public char getOpenCloseFlag() {
    return OpenCloseFlag;
  }
  /**
   * @return long
   */
  public long getOrderNo() {
    return Order_No;
  }
  /**
   * @return long
   */
  public long getOriginalOrdNo() {
    return originalOrdNo;
  }
  /**
   * @return long
   */
  public long getOriginalTradeNo() {
    return originalTradeNo;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getPrice() {
    return Price;
  }
  /**
   * @return char
   */
  public char getServiceType() {
    return serviceType;
  }
  /**
   * @return char
   */
  public char getSide() {
    return Side;
  }
  /**
   * @return char
   */
  public char getStateFlag() {
    return stateFlag;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getStatus() {
    return status;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getStockSym() {
    return Stock_Sym;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getTchAccount() {
    return tchAccount;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getTFEXOrdNo() {
    return TFEXOrdNo;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getTime() {
    return time;
  }
  /**
   * @return long
   */
  public long getTradeNo() {
    return TradeNo;
  }
  /**
   * @return long
   */
  public long getVol() {
    return Vol;
  } 
  /**
   * @param newAccountNo java.lang.String
   */
  public void setAccountNo(java.lang.String newAccountNo) {
    AccountNo = newAccountNo;
  }
  /**
   * @param newAccType char
   */
  public void setAccType(char newAccType) {
    Acc_type = newAccType;
  }
  /**
   * @param newBrokerID long
   */
  public void setBrokerID(long newBrokerID) {
    Broker_ID = newBrokerID;
  }
  /**
   * @param newBrokerOrdNo long
   */
  public void setBrokerOrdNo(long newBrokerOrdNo) {
    Broker_Ord_No = newBrokerOrdNo;
  }
  /**
   * @param newConfirmNo java.lang.String
   */
  public void setConfirmNo(java.lang.String newConfirmNo) {
    Confirm_No = newConfirmNo;
  }
  /**
   * @param newContraBrok long
   */
  public void setContraBrok(long newContraBrok) {
    Contrabrok = newContraBrok;
  }
  /**
   * @param newCounterParty java.lang.String
   */
  public void setCounterParty(java.lang.String newCounterParty) {
    CounterParty = newCounterParty;
  }
  /**
   * @param newCustID java.lang.String
   */
  public void setCustID(java.lang.String newCustID) {
    Cust_ID = newCustID;
  }
  /**
   * @param newGiveUpNo long
   */
  public void setGiveUpNo(long newGiveUpNo) {
    giveUpNo = newGiveUpNo;
  }
  /**
   * @param newOpenCloseFlag char
   */
  public void setOpenCloseFlag(char newOpenCloseFlag) {
    OpenCloseFlag = newOpenCloseFlag;
  }
  /**
   * @param newOrderNo long
   */
  public void setOrderNo(long newOrderNo) {
    Order_No = newOrderNo;
  }
  /**
   * @param newOriginalOrdNo long
   */
  public void setOriginalOrdNo(long newOriginalOrdNo) {
    originalOrdNo = newOriginalOrdNo;
  }
  /**
   * @param newOriginalTradeNo long
   */
  public void setOriginalTradeNo(long newOriginalTradeNo) {
    originalTradeNo = newOriginalTradeNo;
  }
  /**
   * @param newPrice java.lang.String
   */
  public void setPrice(java.lang.String newPrice) {
    Price = newPrice;
  }
  /**
   * @param newServiceType char
   */
  public void setServiceType(char newServiceType) {
    serviceType = newServiceType;
  }
  /**
   * @param newSide char
   */
  public void setSide(char newSide) {
    Side = newSide;
  }
  /**
   * @param newStateFlag char
   */
  public void setStateFlag(char newStateFlag) {
    stateFlag = newStateFlag;
  }
  /**
   * @param newStatus java.lang.String
   */
  public void setStatus(java.lang.String newStatus) {
    status = newStatus;
  }
  /**
   * @param newStockSym java.lang.String
   */
  public void setStockSym(java.lang.String newStockSym) {
    Stock_Sym = newStockSym;
  }
  /**
   * @param newTchAccount java.lang.String
   */
  public void setTchAccount(java.lang.String newTchAccount) {
    tchAccount = newTchAccount;
  }
  /**
   * @param newTFEXOrdNo java.lang.String
   */
  public void setTFEXOrdNo(java.lang.String newTFEXOrdNo) {
    TFEXOrdNo = newTFEXOrdNo;
  }
  /**
   * @param newTime java.lang.String
   */
  public void setTime(java.lang.String newTime) {
    time = newTime;
  }
  /**
   * @param newTradeNo long
   */
  public void setTradeNo(long newTradeNo) {
    TradeNo = newTradeNo;
  }
  /**
   * @param newVol long
   */
  public void setVol(long newVol) {
    Vol = newVol;
  }
  /**
   * @param tradingDate java.lang.String
   */
  public void setTradingDate(String tradingDate) {
    TradingDate = tradingDate;
  }
  /**
   * @return java.lang.String
   */
  public String getTradingDate() {
    return TradingDate;
  }
  /**
   * @param clearingDate java.lang.String
   */
  public void setClearingDate(String clearingDate) {
    ClearingDate = clearingDate;
  }
  /**
   * @return java.lang.String
   */
  public String getClearingDate() {
    return ClearingDate;
  }
  /**
   * @return fws.ifisd.order.data.SubViewConfirm
   */
  public SubViewConfirm getSubVConf() {
    return subVConf;
  }
  /**
   * @param subVConf fws.ifisd.order.data.SubViewConfirm
   */
  public void setSubVConf(SubViewConfirm subVConf) {
    this.subVConf = subVConf;
  }
  /**
   * @return char
   */
  public char getCustType() {
    return custType;
  }
  /**
   * @param custType char
   */
  public void setCustType(char custType) {
    this.custType = custType;
  }
  /**
   * @return char
   */
  public char getColorFlag() {
    return colorFlag;
  }
  /**
   * @param colorFlag char
   */
  public void setColorFlag(char colorFlag) {
    this.colorFlag = colorFlag;
  }
}
