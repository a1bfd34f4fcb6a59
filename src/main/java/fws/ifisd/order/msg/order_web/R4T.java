/*
 * Decodes a text reply into a header (trader ID, page, next page, next and previous request
 * numbers, line count) and an array of OrdersConfirmT rows holding tender details. The raw-text
 * constructor first calls the no-argument one for defaults, then overwrites them from the text. A
 * static parse takes a decoded instance out of a DataBox notification. The inherited outgoing and
 * update hooks return null or false here, so callers read results through the getters.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class R4T extends OrderMessageBase {
  private String traderID = "";
  private int page = 0;
  private int nextPage = 0;
  private int nextReqNo = 0;
  private int prevReqNo = 0;
  private int lineCount = 0;
  /**
   * Null until a full header is parsed; after that it is sized by the line count, one slot per
   * detail line.
   */
  private OrdersConfirmT ordersConfirm[] = null;
  /**
   * Tender number of the last accepted line, kept across loop iterations; it starts at 0, so a
   * first line whose tender number parses to 0 is treated as a repeat.
   */
  private long oldTNo = 0;

  /*--[ Constructor
   ***************************************************************************/
  public R4T() {
    super();
    // App ID 31, type R4T and flow 0 are defaults; the raw-text constructor overwrites the ID and
    // type from the message.
    this.setAppID( 31 );
    this.setMsgType( "R4T" );
    this.setMsgFlow( 0 );
  } //--- End R4T

  /**
   * parse data from Screen to message
   *
   * @param baseScreen BaseScreen
   */
  public R4T(BaseScreen baseScreen) {
    // Only hands the screen to the superclass; app ID, type and flow are not set here.
    super( baseScreen );
  } //--- End R4T

  /*--[ Constructor
   ***************************************************************************/
  public R4T(String rawData) {
    this();
    //Header: <AppID><Message Type><Trader ID>,<Page>,<Next Page>,<Next Request No>,<Line Count>,<Prev Request No>
    //Lines, separated by '*':
    //<Tender No>,<Side>,<Symbol>,<Volume>,<Match Volume>,<Account ID>,<Order Status>,
    //<Allow Quote>,<Allow Block Trade Quote>,<Allow Put Trough>,<Broker No>,<Counter Party>,
    //<Request Date>,<Request Sequence>
    String detailORT[];
    String fields[];
    int pos;

    try {
      // Subtracting 0x30 turns an ASCII digit into its value: for "3R4TAB12,1,..." the app ID is
      // 3, the type is "R4T" and the trader ID is "AB12".
      this.setAppID( ( rawData.charAt( 0 ) - 0x30 ) );
      this.setMsgType( rawData.substring( 1, 4 ) );
      pos = rawData.indexOf( "," );
      this.setTraderID( rawData.substring( 4, pos ) );
      int sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );
      this.setPage( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );
      sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );
      this.setNextPage( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );
      sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );
      this.setNextReqNo( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );
      sPos = pos + 1;

      pos = rawData.indexOf( ",", sPos );
      // Without a comma after the next request number, the line count and rows are absent, so
      // parsing stops and ordersConfirm stays null.
      if (pos < 0) {
        return;
      }

      this.setLineCount( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );
      sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );
      this.setPrevReqNo( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );

      // The detail text starts at the comma before the previous request number and is cut into
      // lines at '*'.
      detailORT = FieldsList.list( rawData.substring( sPos - 1 ), '*' );

      // The array size comes from the declared line count; if the text holds fewer lines,
      // detailORT[i] throws and the catch keeps what was filled.
      ordersConfirm = new OrdersConfirmT[ this.getLineCount() ];
      for (int i = 0; i < this.getLineCount(); i++) {
        fields = FieldsList.list( detailORT[i], ',' );

        ordersConfirm[i] = new OrdersConfirmT();

        // Index 0 of each line is skipped, and reading begins at index 1 with the tender number.
        pos = 1;
        long tNo = StringUtils.strToLong( fields[pos++] );
        // A tender number equal to the last accepted one leaves this slot as a fresh
        // OrdersConfirmT with only defaults: for tenders 5, 5, 7, slots 0 and 2 are filled and
        // slot 1 stays blank.
        if (tNo != oldTNo) {
          ordersConfirm[i].setTenderNo( tNo );
        }
        else {
          continue;
        }

        ordersConfirm[i].setSide( fields[pos++].charAt(0) );
        ordersConfirm[i].setSecSymbol( fields[pos++].trim() );
        ordersConfirm[i].setVolume( StringUtils.strToLong( fields[pos++] ) );
        ordersConfirm[i].setMatchVolume( StringUtils.strToLong( fields[pos++] ) );
        ordersConfirm[i].setAccID( fields[pos++] );
        ordersConfirm[i].setStatus( fields[pos++] );
        ordersConfirm[i].setQuote( fields[pos++].charAt(0) );
        ordersConfirm[i].setBlockTradeQuote( fields[pos++].charAt(0) );
        ordersConfirm[i].setPutTrough( fields[pos++].charAt(0) );
        ordersConfirm[i].setBrokerNo( StringUtils.strToInt( fields[pos++] ) );
        ordersConfirm[i].setCounterParty( fields[pos++] );
        ordersConfirm[i].setRequestDate( fields[pos++] );
        ordersConfirm[i].setRequestSequence( fields[pos++] );
        // Updated only for accepted lines, so every line in a run of repeats is compared with the
        // first line of the run.
        oldTNo = tNo;
      }
    }
    catch (Exception e) {
      // Any parse failure is logged and swallowed; fields set before it keep their values, and
      // slots after the failing line stay null.
      IFisdSystem.println("Exception at R4T");
      IFisdSystem.println(e);
    }
  } //--- End R4T

  public boolean equals(MessageBase source) {
    if (source != null && source instanceof R4T) {
      // Equality depends on the trader ID alone; page, request numbers and rows are ignored.
      return Compare.equals( this.getTraderID(), ((R4T) source).getTraderID() );
    }
    else {
      return false;
    }
  }

  /**
   * Returns null, as do getMsg, updateBroadCast and getObjectDatas below, while updateObjectData
   * returns false.
   */
  public MessageBase getMsgData() {
    return null;
  }

  public byte[] getMsg() {
    return null;
  } //--- End getMsg

  public boolean updateObjectData(ObjectDataBase source) {
    return false;
  } //--- End updateObjectData

  public Object[] updateBroadCast() {
    return null;

  } //--- End updateBroadCast

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public String getTraderID() {
    return traderID;
  }

  public void setTraderID(String traderID) {
    this.traderID = traderID;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public int getNextPage() {
    return nextPage;
  }

  public void setNextPage(int nextPage) {
    this.nextPage = nextPage;
  }

  public int getNextReqNo() {
    return nextReqNo;
  }

  public void setNextReqNo(int nextReqNo) {
    this.nextReqNo = nextReqNo;
  }

  public int getLineCount() {
    return lineCount;
  }

  public void setLineCount(int lineCount) {
    this.lineCount = lineCount;
  }

  public OrdersConfirmT[] getOrdersConfirm() {
    return ordersConfirm;
  }

  public void setOrdersConfirm(OrdersConfirmT[] ordersConfirm) {
    this.ordersConfirm = ordersConfirm;
  }

  /**
   * Bounds-checked access: returns null, rather than throwing, when nothing was parsed or pos is
   * outside 0..length-1.
   */
  public OrdersConfirmT getOrdersConfirm(int pos) {
    if (ordersConfirm != null && pos >= 0 && pos < ordersConfirm.length) {
      return ordersConfirm[pos];
    }
    else {
      return null;
    }
  }

  public int getPrevReqNo() {
    return prevReqNo;
  }

  public void setPrevReqNo(int prevReqNo) {
    this.prevReqNo = prevReqNo;
  }

  public static R4T parse(Observable source) {
    // Returns the DataBox payload only when it is an R4T; a null source fails instanceof and also
    // gives null.
    if (! (source instanceof DataBox)) {
      return null;
    }

    DataBox db = (DataBox) source;

    if (! (db.getData() instanceof R4T)) {
      return null;
    }

    return (R4T)( (DataBox) source ).getData();
  } //--- End parse

}
