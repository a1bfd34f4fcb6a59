/*
 * Builds the "AT1" request, whose many filter fields and paging state getMsg serializes into one
 * long comma-separated record. The paging methods set Page, RequestNo and RequestFlag together and
 * then call the inherited setRequest. The status helpers fill StatusList either from _STATUS_TABLE
 * or one code at a time. getMsgData returns an RT1 holding the trader ID, the only field equals
 * compares.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class AT1 extends OrderMessageBase {

  /**
   * Empty strings in AccID, EnterID and Price mean "not given": getMsg then leaves their fields
   * blank instead of formatting them.
   */
  private String                                                            AccID            = "";
  private String                                                            Status           = "";
  private String                                                            Price            = "";
  private String                                                            TraderID         = "";
  private String                                                            EnterID          = "";
  private long                                                              OrderNo          = 0;
  private int                                                               Page             = 0;
  private int                                                               ItemPerPage      = 0;
  private char                                                              Side             = ' ';
  private char                                                              Quote            = ' ';
  private String                                                            StockSym         = "";
  /**
   * Starts at 1 and can only be changed through the private setType.
   */
  private int                                                               Type             = 1;
  public int                                                                OrderNo_chk      = 0;
  private char                                                              PutTrough        = ' ';
  private int                                                               RequestNo        = 0;
  private int                                                               RequestFlag      = 1;
  private String                                                            ServiceType      = "";
  private char                                                              Reserved_char    = ' ';
  /**
   * While this is null the single Status field is sent. Once it is non-null, the status field goes
   * out as two spaces and this '|'-separated list is sent later in the record.
   */
  private String                                                            StatusList;

  /**
   * Each row maps a 3-character status key to a '|'-separated list of 3-character codes, and
   * setStatusStdx copies the list of the matching key into StatusList. Keys "S  " and "SX " share
   * the same list.
   */
  public static final String[][]                                            _STATUS_TABLE    = { { "M  ",
      "M  |MA |MAC|MC |MD |XB |XS ",                  },
      { "CP ", "PX |PXA|PXC", },
      { "CX ", "C  |X  |XA |XAC|XC |UX |UXA|CD |SD ", }, 
      { "HX ", "OAC|OC ",}, 
      { "R  ",
      "R  |RC ",                    },
      { "S  ",
      "A  |D  |O  |OA |PO |POA|POC|UO |DC |DS ",
      },
      {"SX ", "A  |D  |O  |OA |PO |POA|POC|UO |DC |DS ",},
      };

  private char                                                              ActiveFlag       = ' ';
  private String                                                            marketOrderNo    = "";
  private String                                                            AO;

  public AT1() {
    super();
    setAppID(31);
    setMsgType("AT1");
    setMsgFlow(1);
  }

  public AT1(BaseScreen requester) {
    this();
    setRequester(requester);
    // requester must be non-null, because it is dereferenced here to reach the applet's cross
    // service type and the current user's ID.
    setServiceType(requester.getApplet().getCrossSVT_Cancel());
    setTraderID(requester.getApplet().getMsgM().getCurrentUser().getUserID());
  }

  public boolean equals(MessageBase anotherMsg) {
    if (anotherMsg != null && anotherMsg instanceof RT1) {
      return Compare.equals(getTraderID(), ((RT1)anotherMsg).getTraderID());
    }
    else {
      return false;
    }
  }

  public String getAccID() {
    return AccID;
  }

  public char getActiveFlag() {
    return ActiveFlag;
  }

  public String getAO() {
    return AO;
  }

  public String getEnterID() {
    return EnterID;
  }

  public int getItemPerPage() {
    return ItemPerPage;
  }

  public String getMarketOrderNo() {
    return marketOrderNo;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();

    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    // getRequestType and getIntervalTime come from the base class; a type of 'F' puts the interval
    // time and a comma before all other fields.
    if (this.getRequestType() == 'F') {
      msg.append(getIntervalTime());
      msg.append(',');
    }

    msg.append(getType());
    msg.append(',');

    msg.append(getOrderNo_chk());
    msg.append(',');

    msg.append(KnFormat.toString(getTraderID(), 10));
    msg.append(',');

    msg.append(getRequestNo());
    msg.append(',');

    msg.append(getRequestFlag());
    msg.append(',');

    msg.append(getPage());
    msg.append(',');

    msg.append(getItemPerPage());
    msg.append(',');

    if (Compare.equals(getEnterID(), "")) msg.append("");
    else
      msg.append(KnFormat.toString(getEnterID(), 10));

    msg.append(',');

    msg.append(String.valueOf(getOrderNo()));
    msg.append(',');

    if (Compare.equals(getAccID(), "")) msg.append("");
    else
      msg.append(KnFormat.toString(getAccID(), 10));
    msg.append(',');

    // The instrument symbol of the security found in SecuritiesTable is sent, not StockSym itself;
    // when the lookup gives null, the field is left empty.
    Securities sec = SecuritiesTable.getSecBySymbol(getStockSym());
    if (sec != null) {
      msg.append(KnFormat.toString(sec.getInstruSymbol(), 8));
    }
    else {
      msg.append("");
    }
    msg.append(',');

    if (Compare.equals(getPrice(), "")) msg.append("");
    else
      msg.append(KnFormat.toString(getPrice(), 6));
    msg.append(',');

    msg.append(getSide());
    msg.append(',');

    // With no StatusList, the single Status (passed through KnFormat.toString with length 3) goes
    // here; otherwise two spaces fill the slot and the list follows later.
    if (getStatusList() == null) msg.append(KnFormat.toString(getStatus(), 3));
    else
      msg.append("  ");
    msg.append(',');

    msg.append(getQuote());
    msg.append(',');
    msg.append(getPutTrough());

    msg.append(',');
    msg.append(getServiceType());
    msg.append(',');
    // The list gets one trailing '|', e.g. "O  |OA " becomes "O  |OA |". A newline character
    // follows whether or not a list was written.
    if (getStatusList() != null) msg.append(getStatusList() + '|');
    msg.append("\n");
    msg.append(',');
    msg.append(getActiveFlag());

    msg.append(',');
    msg.append(getMarketOrderNo());
    
    msg.append(',');
    
    msg.append(',');
    msg.append(getAO());
    
    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    RT1 message = new RT1();
    message.setTraderID(getTraderID());
    return message;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public long getOrderNo() {
    return OrderNo;
  }

  public int getOrderNo_chk() {
    return OrderNo_chk;
  }

  public int getPage() {
    return Page;
  }

  public String getPrice() {
    return Price;
  }

  public char getPutTrough() {
    return PutTrough;
  }

  public char getQuote() {
    return Quote;
  }

  public int getRequestFlag() {
    return RequestFlag;
  }

  public int getRequestNo() {
    return RequestNo;
  }

  public String getServiceType() {
    return ServiceType;
  }

  public char getSide() {
    return Side;
  }

  public String getStatus() {
    return Status;
  }

  public String getStatusList() {
    return StatusList;
  }

  public String getStockSym() {
    return StockSym;
  }

  public String getTraderID() {
    return TraderID;
  }

  public int getType() {
    return Type;
  }

  public void setAccID(String newAccID) {
    this.AccID = newAccID;
  }

  public void setActiveFlag(char newActiveFlag) {
    this.ActiveFlag = newActiveFlag;
  }

  public void setAO(String newAO) {
    this.AO = newAO;
  }

  public void setEnterID(String newEnterID) {
    this.EnterID = newEnterID;
  }

  public void setItemPerPage(int newItemPerPage) {
    this.ItemPerPage = newItemPerPage;
  }

  public void setMarketOrderNo(String marketOrderNo) {
    this.marketOrderNo = marketOrderNo;
  }

  public void setOrderNo(long newOrderNo) {
    this.OrderNo = newOrderNo;
  }

  public void setOrderNo_chk(int newOrderNo_chk) {
    this.OrderNo_chk = newOrderNo_chk;
  }

  public void setPage(int newPage) {
    this.Page = newPage;
  }

  public void setPrice(String newPrice) {
    this.Price = newPrice;
  }

  public void setPutTrough(char newPutTrough) {
    this.PutTrough = newPutTrough;
  }

  public void setQuote(char newQuote) {
    this.Quote = newQuote;
  }

  /**
   * Requests the given page again: Page and RequestNo take the passed values, RequestFlag becomes
   * 1, and setRequest runs after the fields are set.
   */
  public void setRequestCurrentPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
    Page = currentPage;
    RequestNo = currentRequestNo;

    RequestFlag = 1;
    setRequest();
  }

  /**
   * Page 1 with RequestNo 0 and flag 1 is the same state setRequestPreviousPage falls back to from
   * page 2 or below.
   */
  public void setRequestFirstPage() {
    Page = 1;

    RequestNo = 0;

    RequestFlag = 1;
    setRequest();
  }

  public void setRequestFlag(int newRequestFlag) {
    this.RequestFlag = newRequestFlag;
  }

  /**
   * Moves forward one page using the next-request number the caller holds, e.g. page 3 with next
   * number 60 gives Page 4, RequestNo 60 and flag 1.
   */
  public void setRequestNextPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
    Page = currentPage + 1;

    RequestNo = currentNextRequestNo;

    RequestFlag = 1;
    setRequest();
  }

  public void setRequestNo(int newRequestNo) {
    this.RequestNo = newRequestNo;
  }

  /**
   * From page 2 or lower this returns to the first page. Otherwise it steps back with flag 0, e.g.
   * page 5 with request number 40 gives Page 4, RequestNo 40 and RequestFlag 0.
   */
  public void setRequestPreviousPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
    if (currentPage <= 2)
    {
      Page = 1;
      RequestNo = 0;
      RequestFlag = 1;
    }
    else {
      Page = currentPage - 1;
      RequestNo = currentRequestNo;
      RequestFlag = 0;
    }
    setRequest();
  }

  /**
   * Copies the characters into a String and delegates to the String overload, so the same
   * 20-character rule applies; a null array throws NullPointerException.
   */
  public void setServiceType(char[] newServiceType) {
    StringBuffer serviceTypeBuffer = new StringBuffer(newServiceType.length);
    for (int i = 0; i < newServiceType.length; i++) {
      serviceTypeBuffer.append(newServiceType[i]);
    }
    setServiceType(serviceTypeBuffer.toString());
  }

  /**
   * Forces exactly 20 characters: longer input is cut at 20 and shorter input is padded with
   * spaces, e.g. "ABC" becomes "ABC" followed by 17 spaces.
   */
  public void setServiceType(String newServiceType) {

    StringBuffer serviceTypeBuffer = new StringBuffer(newServiceType);
    if (serviceTypeBuffer.length() > 20) {
      serviceTypeBuffer.setLength(20);
    }
    for (int i = newServiceType.length(); i < 20; i++) {
      serviceTypeBuffer.append(' ');
    }
    ServiceType = serviceTypeBuffer.toString();
  }

  public void setSide(char newSide) {
    this.Side = newSide;
  }

  public void setStatus(String newStatus) {
    this.Status = newStatus;
  }

  public void setStatusList(String statusList) {
    StatusList = statusList;
  }

  /**
   * Scans _STATUS_TABLE from the last row and compares each key, ignoring case, with the status
   * passed through KnFormat.toString with length 3. On a match it copies the row's list and ends
   * the loop by setting i to -1. An unmatched status leaves StatusList and Quote unchanged.
   */
  public void setStatusStdx(String newStatus) {
    int i;
    for (i = _STATUS_TABLE.length - 1; i >= 0; i--) {
      if (_STATUS_TABLE[i][0].equalsIgnoreCase(KnFormat.toString(newStatus, 3))) {
        StatusList = _STATUS_TABLE[i][1];
        // Only "SX" also sets Quote, so it is sent as 'Y'.
        if (newStatus.trim().equalsIgnoreCase("SX")) Quote = 'Y';
        i = -1;
      }
    }

  }

  public void setStockSym(String newStockSym) {
    StockSym = newStockSym;
  }

  public void setTraderID(String newTraderID) {
    this.TraderID = newTraderID;
  }

  private void setType(int newType) {
    this.Type = newType;
  }

  /**
   * Starts a new list when there is none or it is empty, and otherwise joins with '|', e.g. "O  "
   * then "OA " gives "O  |OA ".
   */
  public void StatusList_Append(String newStatus) {
    if ((StatusList == null) || StatusList.equals("")) StatusList = newStatus;
    else
      StatusList = StatusList + '|' + newStatus;
  }

  /**
   * Null again, so getMsg goes back to sending the single Status field.
   */
  public void StatusList_Clear() {
    StatusList = null;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }
}
