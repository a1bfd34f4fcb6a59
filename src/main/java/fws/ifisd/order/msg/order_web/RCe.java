/*
 * Decodes an order-list reply into the order rows and paging header inherited from RT1, with the
 * message type set to RCe. The header gives trader ID, page, last page, next and previous request
 * numbers and count; detail lines are then cut at '*' and fields at ','. A new order number fills
 * a full OrdersConfirmT, resolving the display symbol through SecuritiesTable, while a repeated
 * order number gives a row with only its matched volume. On any exception, the row array is
 * trimmed to the lines that were read in full.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RCe extends RT1 {

  public RCe() {
    super();
    this.setMsgType( "RCe" );
  }

  /*--[ Constructor
   ***************************************************************************/
  public RCe(String rawData) {
    this();
    String detailOrders[];
    String fields[];
    int pos;
    // Number of detail lines finished without error; the catch uses it to trim the array.
    int parsed = 0;

    try {
      // Subtracting 0x30 turns an ASCII digit into its value: for "3RCeAB12,..." the app ID is 3,
      // the type is "RCe" and the trader ID is "AB12".
      this.setAppID( (rawData.charAt( 0 ) - 0x30));
      this.setMsgType( rawData.substring( 1, 4 ) );
      pos = rawData.indexOf( "," );
      this.setTraderID( rawData.substring( 4, pos ) );
      int sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );
      this.setPage( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );
      sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );
      this.setLastPage( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );
      sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );
      this.setNextRequestNo( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );
      sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );

      // No comma after the next request number means there is no count and no lines, so the
      // constructor returns with the rows untouched.
      if (pos < 0) {
        return;
      }

      this.setCount( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );
      sPos = pos + 1;
      pos = rawData.indexOf( ",", sPos );
      this.setPrevRequestNo( StringUtils.strToInt( rawData.substring( sPos, pos ) ) );

      // The detail text begins at the comma before the previous request number and is split into
      // lines at '*'.
      detailOrders = FieldsList.list( rawData.substring( sPos - 1 ), '*' );

      ordersConfirm = new OrdersConfirmT[ this.getCount() ];
      for (int i = 0; i < this.getCount(); i++) {
        fields = FieldsList.list( detailOrders[i], ',' );

        ordersConfirm[i] = new OrdersConfirmT();

        // Field 0 of each line is skipped; the order number is at index 1.
        pos = 1;
        long orderNo = StringUtils.strToLong( fields[pos++] );
        // oldOrderNo is inherited and updated only after a full row, so each run of consecutive
        // lines with one order number is compared with the first line of the run.
        if (orderNo != oldOrderNo) {
          ordersConfirm[i].setOrderNo( orderNo );
          ordersConfirm[i].setAccID( fields[pos++] );
          ordersConfirm[i].setSide( fields[pos++].charAt(0) );
          ordersConfirm[i].setStatusCode( StringUtils.strToInt( fields[pos++] ) );
          // The instrument symbol is looked up after trimming; the table's security symbol wins,
          // then the untrimmed raw field if it is not blank, else an empty string.
          Securities sec = SecuritiesTable.getSecByInstruSymbol( fields[pos++].trim() );
          if (sec != null) {
            ordersConfirm[i].setSecSymbol( sec.getSecSymbol() );
          }
          else if (StringUtils.blank(fields[pos - 1]) == false) {
            ordersConfirm[i].setSecSymbol( fields[pos - 1] );
          }
          else {
            ordersConfirm[i].setSecSymbol( "" );
          }

          ordersConfirm[i].setVolume( StringUtils.strToLong( fields[pos++] ) );
          ordersConfirm[i].setOrderPrice( fields[pos++] );
          ordersConfirm[i].setMatchVolume( StringUtils.strToLong( fields[pos++] ) );
          // Derived rather than read: a volume of 1000 with 300 matched gives 700 unmatched.
          ordersConfirm[i].setUnmatchVolume( ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume() );
          ordersConfirm[i].setCancelVolume( StringUtils.strToLong( fields[pos++] ) );
          ordersConfirm[i].setPublishVolume( StringUtils.strToLong( fields[pos++] ) );
          ordersConfirm[i].setEnterID( fields[pos++] );
          ordersConfirm[i].setOrderTime( fields[pos++] );
          ordersConfirm[i].setStatus( fields[pos++] );
          ordersConfirm[i].setQuote( fields[pos++].charAt(0) );
          ordersConfirm[i].setOrderType( StringUtils.strToInt( fields[pos++] ) );
          ordersConfirm[i].setServiceType( fields[pos++].charAt(0) );
          ordersConfirm[i].setTrusteeID( fields[pos++] );
          ordersConfirm[i].setSETOrderType( fields[pos++].charAt(0) );
          ordersConfirm[i].setBrokerNo( StringUtils.strToInt( fields[pos++] ) );
          ordersConfirm[i].setBrokerOrderNo( StringUtils.strToInt( fields[pos++] ) );
          ordersConfirm[i].setCondition( fields[pos++].charAt(0) );
          ordersConfirm[i].setBoard( fields[pos++].charAt(0) );
          ordersConfirm[i].setAccountType( fields[pos++].charAt(0) );
          ordersConfirm[i].setCustomerType( fields[pos++].charAt(0) );
          ordersConfirm[i].setShowDealPrice( fields[pos++] );
          ordersConfirm[i].setCustAO( fields[pos++] );
          ordersConfirm[i].setRejectCode( fields[pos++] );
          ordersConfirm[i].setOfferPublishVol( StringUtils.strToLong( fields[pos++] ) );
          ordersConfirm[i].setMktOrder( fields[pos++] );
          ordersConfirm[i].setExpireDate( fields[pos++] );
          ordersConfirm[i].setStopFlag( fields[pos++].charAt(0) );
          ordersConfirm[i].setActive( fields[pos++].charAt(0) );
          ordersConfirm[i].setStopInstrument( fields[pos++] );
          ordersConfirm[i].setStopPrice( fields[pos++] );
          ordersConfirm[i].setTchAccount( fields[pos++].trim() );
          ordersConfirm[i].setSubAccout( fields[pos++] );

          // Counter party, instrument symbol and trading and clearing dates are read only when the
          // line continues past the sub-account field; an instrument symbol read here fills in a
          // blank security symbol.
          if (pos < fields.length) {
            ordersConfirm[i].setCounterParty( fields[pos++].trim() );
            ordersConfirm[i].setInstSymbol( fields[pos++] );
            ordersConfirm[i].setTradingDate( fields[pos++] );
            ordersConfirm[i].setClearingDate( fields[pos++] );
            if (StringUtils.blank(ordersConfirm[i].getSecSymbol()) && StringUtils.blank(ordersConfirm[i].getInstSymbol()) == false) {
              ordersConfirm[i].setSecSymbol( ordersConfirm[i].getInstSymbol().trim() );
            }
          }
          // The order flag, and later the special and colour flags, are the first character of a
          // non-blank field; a blank field leaves the flag unset.
          if (StringUtils.blank(fields[pos]) == false) {
            ordersConfirm[i].setOrdFlag( fields[pos].charAt(0) );
          }
          pos++;
          // Expire time, session status, active status and block trade type are each read only
          // while fields remain.
          if (pos < fields.length) {
            ordersConfirm[i].setFullExpireTime( fields[pos++] );
          }

          if (pos < fields.length) {
            ordersConfirm[i].setSessionStatus( fields[pos++] );
          }

          if (pos < fields.length) {
            ordersConfirm[i].setActiveStatus( fields[pos++].charAt(0) );
          }
          if (pos < fields.length) {
            ordersConfirm[i].setBlockTradeType( fields[pos++] );
          }

          if (StringUtils.blank(fields[pos]) == false) {
            ordersConfirm[i].setSpecialOrdFlag( fields[pos].charAt(0) );
          }
          pos++;

          if (StringUtils.blank(fields[pos]) == false) {
            ordersConfirm[i].setColorFlag( fields[pos].charAt(0) );
          }

          oldOrderNo = orderNo;
        }
        else {
          // same order number as the previous line: only the matched volume is taken
          pos += 6;
          // Starting from index 2, skipping six fields lands on index 8, where the full layout
          // holds the match volume after account, side, status code, symbol, volume and price;
          // unmatched volume is set to 0, and no other field of this row is set.
          ordersConfirm[i].setMatchVolume( StringUtils.strToLong( fields[pos++] ) );
          ordersConfirm[i].setUnmatchVolume( 0 );
        }
        // Set only after a line finishes, so a failure partway through a line leaves it at the
        // count of earlier lines.
        parsed = i + 1;
      }
    }
    catch (Exception e) {
      IFisdSystem.println("Exception at RCe");
      // keep the rows read in full and count only them
      if (ordersConfirm != null) {
        // With a count of 5 and a failure on the third line, parsed is 2, so both the array and
        // the count become 2.
        this.setOrdersConfirm( java.util.Arrays.copyOf( ordersConfirm, parsed ) );
        this.setCount( parsed );
      }
    }
  } //--- End RCe

  public boolean equals(MessageBase source) {
    if (source != null && source instanceof RCe) {
      // Equal when the trader IDs match; rows and paging are ignored.
      return Compare.equals( this.getTraderID(), ((RCe) source).getTraderID() );
    }
    else {
      return false;
    }
  }

  /**
   * Declared to return RT1; gives the DataBox payload only when it is an RCe, and null otherwise.
   */
  public static RT1 parse(Observable source) {
    if (! (source instanceof DataBox)) {
      return null;
    }

    DataBox db = (DataBox) source;

    if (! (db.getData() instanceof RCe)) {
      return null;
    }

    return (RCe)( (DataBox) source ).getData();

  } //--- End parse
}
