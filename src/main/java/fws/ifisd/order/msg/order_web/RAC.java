/*
 * Decodes a comma-separated reply into ViewPortByAccount rows that hold per-account long and short
 * volumes for one symbol, after a header with trader ID, symbol, page, total pages and row count.
 * The raw-text constructor reads tokens in order from one Tokenizer and checks for another token
 * before each read. It returns early when the text runs out, so a short message gives a partly
 * filled object. A static parse takes a decoded instance out of a DataBox notification, and the
 * outgoing and update hooks return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.ViewPortByAccount;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class RAC extends OrderMessageBase {
  private String traderID;
  private String instSymbol;
  private int page;
  private int totalPage;
  private int count;
  private ViewPortByAccount viewPortByAccount[];

  /**
   * parse data from Screen to message
   *
   * @param baseScreen BaseScreen
   */
  public RAC(BaseScreen baseScreen) {
    // Leaves app ID, type and flow to the superclass.
    super( baseScreen );
  } //--- End RAC

  /*--[ Constructor
   ***************************************************************************/
  public RAC() {
    super();
    this.setAppID( 31 );
    this.setMsgType( "RAC" );
    this.setMsgFlow( 0 );
  }

  public RAC(String rawData) {
    this();
    Tokenizer strTok = new Tokenizer( rawData, ',' );
    String tmp = null;
    int count = 0;

    //<AppID><MessageType><Trader ID>,<Symbol>,<Page>,<Total Page>,<Line Count>
    //then per line:
    //<AO ID>,<Customer ID>,<Customer Name> (up to new line),<skipped token>,
    //<Long Actual Volume>,<Long Available Volume>,<Short Actual Volume>,
    //<Short Available Volume>,<Customer Type>
    try {
      if (!strTok.hasMoreTokens()) {
        return;
      }
      tmp = strTok.nextToken();
      // The first token holds the app ID digit, the three-letter type and the trader ID:
      // "3RACAB12" gives 3, "RAC" and "AB12".
      this.setAppID( (tmp.charAt( 0 ) - 0x30));
      this.setMsgType( tmp.substring( 1, 4 ) );
      this.setTraderID( tmp.substring( 4, tmp.length() ) );
      if (!strTok.hasMoreTokens()) {
        return;
      }
      this.setInstSymbol( strTok.nextToken().trim() );
      if (!strTok.hasMoreTokens()) {
        return;
      }
      this.setPage( StringUtils.strToInt( strTok.nextToken() ) );
      if (!strTok.hasMoreTokens()) {
        return;
      }
      this.setTotalPage( StringUtils.strToInt( strTok.nextToken() ) );
      if (!strTok.hasMoreTokens()) {
        return;
      }
      this.setCount( StringUtils.strToInt( strTok.nextToken() ) );

      // The array length comes from the count token; when the text ends early, the current row is
      // partly filled and later slots stay null, while earlier rows remain.
      viewPortByAccount = new ViewPortByAccount[ this.getCount() ];
      for (int i = 0; i < this.getCount(); i++) {
        viewPortByAccount[i] = new ViewPortByAccount();
        // Each row gets the header symbol before any token check, so even a row cut short carries
        // the symbol.
        viewPortByAccount[i].setSecSymbol( this.getInstSymbol() );
        if (!strTok.hasMoreTokens()) {
          return;
        }
        viewPortByAccount[i].setAo_ID( strTok.nextToken() );
        if (!strTok.hasMoreTokens()) {
          return;
        }
        viewPortByAccount[i].setCust_ID( strTok.nextToken() );
        // The name is checked with a newline delimiter, matching the format note that it runs up
        // to a new line; the ',' check after it comes before a token that is read and discarded.
        if (!strTok.hasMoreTokens('\n')) {
          return;
        }
        viewPortByAccount[i].setCust_Name( strTok.nextToken() );
        if (!strTok.hasMoreTokens(',')) {
          return;
        }
        tmp = strTok.nextToken();
        if (!strTok.hasMoreTokens()) {
          return;
        }
        // The four volumes are parsed as longs in this order: long actual, long available, short
        // actual, short available.
        viewPortByAccount[i].setLongActualVol( StringUtils.strToLong( strTok.nextToken() ) );
        if (!strTok.hasMoreTokens()) {
          return;
        }
        viewPortByAccount[i].setLongAvailVol( StringUtils.strToLong( strTok.nextToken() ) );
        if (!strTok.hasMoreTokens()) {
          return;
        }
        viewPortByAccount[i].setShortActualVol( StringUtils.strToLong( strTok.nextToken() ) );
        if (!strTok.hasMoreTokens()) {
          return;
        }
        viewPortByAccount[i].setShortAvailVol( StringUtils.strToLong( strTok.nextToken() ) );
        if (!strTok.hasMoreTokens()) {
          return;
        }

        tmp = strTok.nextToken(); //skip customer Type;
      }
    }
    catch (Exception e) {
      // Only a fixed text is logged; the exception itself is not printed, and fields set so far
      // remain.
      IFisdSystem.println("Exception at RAC(msg)");
    }
  } //--- End RAC

  public boolean equals(MessageBase source) {
    if (source != null && source instanceof RAC) {
      // Any two RAC messages compare equal, whatever their trader, symbol or rows.
      return true;
    }
    else {
      return false;
    }
  }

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
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  /**
   * parse data from DataBox to message
   *
   * @param source Observable
   * @return message
   */
  public static RAC parse(Observable source) {
    // Returns the DataBox payload only when it is an RAC; in any other case, including a null
    // source, it returns null.
    if (! (source instanceof DataBox)) {
      return null;
    }

    DataBox db = (DataBox) source;
    if (! (db.getData() instanceof RAC)) {
      return null;
    }

    return (RAC)( (DataBox) source ).getData();
  } //--- End parse

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public String getTraderID() {
    return traderID;
  }

  public void setTraderID(String traderID) {
    this.traderID = traderID;
  }

  public String getInstSymbol() {
    return instSymbol;
  }

  public void setInstSymbol(String instSymbol) {
    this.instSymbol = instSymbol;
  }

  public int getTotalPage() {
    return totalPage;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public ViewPortByAccount[] getViewPortByAccount() {
    return viewPortByAccount;
  }

  public void setViewPortByAccount(ViewPortByAccount[] viewPortByAccount) {
    this.viewPortByAccount = viewPortByAccount;
  }

  /**
   * Held only through its setter and getter; the raw-text parsing does not set it.
   */
  private byte returnCode;

  public void setReturnCode(byte returnCode) {
    this.returnCode = returnCode;
  }

  public byte getReturnCode() {
    return returnCode;
  }
}
