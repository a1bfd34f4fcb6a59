/*
 * Parses a paged order-confirmation reply for one account, with one row per deal, into
 * OrdersConfirmT objects and hands them to the parent message type. The parsing constructor reads
 * a comma-separated header, returning early when the page is 0, then splits the rest on '*' and
 * reads one row per chunk. A row repeating the previous order number, tracked in the inherited
 * oldOrderNo, is a further deal of that order: it keeps side, symbol, match volume and deal price,
 * but zeroes or blanks the order-level fields while stepping over them so that positions stay in
 * line. Rows finished before any failure are kept.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RCv extends RV1 {
  /**
   * Rows built while parsing; the parent receives them only through setOrdersConfirm.
   */
  private OrdersConfirmT[] ordersConfirm = null;

  public RCv() {
    super();
    setMsgType("RCv");
  }

  public RCv(String msg) {
    this();
    int parsed = 0;
    try {
      int sPos;
      int pos;
      String message;
      String[] order;
      String[] fields;
      setAppID(msg.charAt(0) - 0x30);
      setMsgType(msg.substring(1, 4));

      pos = msg.indexOf(",");
      setAccID(msg.substring(4, pos));

      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      setPage(StringUtils.strToInt(msg.substring(sPos, pos)));
      // Page 0 ends parsing: no rows are built and setOrdersConfirm is never called.
      if (getPage() == 0)
        return;

      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      setLastPage(StringUtils.strToInt(msg.substring(sPos, pos)));

      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      // Only the first character of the start/end field is kept.
      setStartEndFlag(msg.substring(sPos, pos).charAt(0));

      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      // The count field may close the header with no comma after it.
      if (pos != -1)
        setCount(StringUtils.strToInt(msg.substring(sPos, pos)));
      else
        setCount(StringUtils.strToInt(msg.substring(sPos)));

      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      setSessionFlag(msg.substring(sPos, pos).charAt(0));

      // The row text starts at the comma after the session flag and is cut on '*'; chunk i is row
      // i, read from field index 1.
      sPos = pos;
      message = msg.substring(sPos);
      order = FieldsList.list(message, '*');

      ordersConfirm = new OrdersConfirmT[getCount()];
      for (int i = 0; i < getCount(); i++) {
        pos=1;
        fields = FieldsList.list(order[i], ',');

        ordersConfirm[i] = new OrdersConfirmT();
        // Every row takes the account ID from the header.
        ordersConfirm[i].setAccID(getAccID());
        long orderNo;

        orderNo=StringUtils.strToLong(fields[pos++]);

        // With two or more rows, the last row's order number is stored; a single-row reply leaves
        // it untouched.
        if (getCount() > 1 && i == getCount() - 1) {
          this.setLastOrdNo(orderNo);
        }

        // An order's first row: order number, status, volume and price are read.
        if (orderNo != oldOrderNo) {
          ordersConfirm[i].setOrderNo( orderNo );
          ordersConfirm[i].setSide(fields[pos++].charAt(0));
          ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));
          ordersConfirm[i].setSecSymbol(fields[pos++].trim());
          ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
          ordersConfirm[i].setOrderPrice(fields[pos++]);
        }
        else {
          // A further deal of the same order: order number, status and volume become 0 and price
          // empty, but side and symbol are still read; either branch leaves pos at 7, where the
          // match volume sits.
          ordersConfirm[i].setOrderNo( 0 );
          ordersConfirm[i].setSide(fields[pos++].charAt(0));
          ordersConfirm[i].setStatusCode(0);
          ++pos;
          ordersConfirm[i].setSecSymbol(fields[pos++].trim());
          ordersConfirm[i].setVolume( 0 );
          ++pos;
          ordersConfirm[i].setOrderPrice( "" );
          ++pos;
        }
        ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
        // The summed deal volume is read only on an order's first row, yet the position advances
        // past it in both cases.
        if( orderNo != oldOrderNo )
          ordersConfirm[i].setSumDealVolume(StringUtils.strToLong(fields[pos]));
        else
          ordersConfirm[i].setSumDealVolume( 0 );
        ++pos;
        // The deal price field is stored both as text and as a parsed double.
        ordersConfirm[i].setShowDealPrice(fields[pos]);
        ordersConfirm[i].setDealPrice(StringUtils.strToDouble(fields[pos++]));
        if( orderNo != oldOrderNo ){
          ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
          long volume=ordersConfirm[i].getVolume();
          long sumMatchVolume=ordersConfirm[i].getSumDealVolume();
          long cancelVolume=ordersConfirm[i].getCancelVolume();
          // Unmatched volume comes from the summed deal volume, not from this row's match volume:
          // 500 ordered with 200 summed gives 300.
          ordersConfirm[i].setUnmatchVolume(volume - sumMatchVolume);
          ordersConfirm[i].setPublishVolume(StringUtils.strToLong(fields[pos++]));
          ordersConfirm[i].setEnterID(fields[pos++]);
          ordersConfirm[i].setOrderTime(fields[pos++]);
          ordersConfirm[i].setStatus(fields[pos++]);

          ordersConfirm[i].setQuote(fields[pos++].charAt(0));
          ordersConfirm[i].setOrderType(StringUtils.strToInt(fields[pos++]));
          ordersConfirm[i].setServiceType(fields[pos++].charAt(0));
          ordersConfirm[i].setTrusteeID(fields[pos++]);
          ordersConfirm[i].setSETOrderType(fields[pos++].charAt(0));
          ordersConfirm[i].setBrokerNo(StringUtils.strToInt(fields[pos++]));
          ordersConfirm[i].setBrokerOrderNo(StringUtils.strToInt(fields[pos++]));
          ordersConfirm[i].setCondition(fields[pos++].charAt(0));
          ordersConfirm[i].setBoard(fields[pos++].charAt(0));
          ordersConfirm[i].setRejectCode(fields[pos++]);
          ordersConfirm[i].setActive(fields[pos++].charAt(0));
          ordersConfirm[i].setSubAccout(fields[pos++]);
          ordersConfirm[i].setCounterParty(fields[pos++].trim());
          // Market order and the two dates are read only when fields remain after the
          // counterparty.
          if( fields.length > pos ) {
            ordersConfirm[i].setMktOrder(fields[pos++]);
            ordersConfirm[i].setTradingDate(fields[pos++]);
            ordersConfirm[i].setClearingDate(fields[pos++]);
          }
          // Order flag, block trade type and special order flag are read without length checks, so
          // a row missing them throws and the catch drops it.
          if(!StringUtils.blank(fields[pos]))
            ordersConfirm[i].setOrdFlag(fields[pos].charAt(0));

          pos++;
          ordersConfirm[i].setBlockTradeType(fields[pos]);

          pos++;
          // A blank special order flag is stored as a space.
          ordersConfirm[i].setSpecialOrdFlag(!StringUtils.blank(fields[pos])?fields[pos].charAt(0):' ');

          // Only an order's first row updates oldOrderNo; later rows of the same order already
          // match it.
          oldOrderNo = orderNo;
        }
        else
        {
          // The 21 increments below step over the fields the other branch reads, cancel volume
          // through clearing date, so pos goes from 10 to 31, where a full row holds its order
          // flag.
          ordersConfirm[i].setCancelVolume(0);

          ++pos;
          ordersConfirm[i].setUnmatchVolume( 0 );

          ordersConfirm[i].setPublishVolume(0);
          ++pos;
          ordersConfirm[i].setEnterID("");
          ++pos;
          ordersConfirm[i].setOrderTime("");
          ++pos;
          ordersConfirm[i].setStatus("");

          ++pos;
          ordersConfirm[i].setQuote(' ');
          ++pos;
          ordersConfirm[i].setOrderType(0);
          ++pos;
          ordersConfirm[i].setServiceType(' ');
          ++pos;
          ordersConfirm[i].setTrusteeID("");
          ++pos;
          ordersConfirm[i].setSETOrderType(' ');
          ++pos;
          ordersConfirm[i].setBrokerNo(0);
          ++pos;
          ordersConfirm[i].setBrokerOrderNo(0);
          ++pos;
          ordersConfirm[i].setCondition(' ');
          ++pos;
          ordersConfirm[i].setBoard(' ');
          ++pos;
          ordersConfirm[i].setRejectCode("");
          ++pos;
          ordersConfirm[i].setActive(' ');
          ++pos;
          ordersConfirm[i].setSubAccout("");
          ++pos;
          ordersConfirm[i].setMktOrder("");
          ++pos;
          ordersConfirm[i].setTradingDate("");
          ++pos;
          ordersConfirm[i].setClearingDate("");
          ++pos;
          // The special order flag is set to a space here rather than read.
          ordersConfirm[i].setSpecialOrdFlag(' ');
          ++pos;
          if (!StringUtils.blank(fields[pos]))
            ordersConfirm[i].setOrdFlag(fields[pos].charAt(0));
        }
        // Set only after the row is complete, so the catch drops a row that fails part-way.
        parsed = i + 1;
      }
      // ordersConfirm is handed to the parent after every row parses; on an exception, only the
      // rows read in full are handed on (see the catch).
      setOrdersConfirm(ordersConfirm);
    }
    catch (Exception e) {
      IFisdSystem.println("Exception in RCv");
      IFisdSystem.println(e);
      // keep the rows read in full and count only them
      if (ordersConfirm != null) {
        setOrdersConfirm(java.util.Arrays.copyOf(ordersConfirm, parsed));
      }
    }
  }


  /**
   * Equality is by account ID alone.
   */
  public boolean equals(MessageBase msg) {
    if ( (msg!=null) && (msg instanceof RCv))
      return Compare.equals(getAccID(), ((RCv) msg).getAccID());
    return false;
  }

  /**
   * Returns the DataBox payload as an RCv, or null when the observable is not a DataBox or holds
   * another message type.
   */
  public static RV1 parse(Observable o) {
    if (!(o instanceof DataBox))
      return null;
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RCv))
      return null;
    return (RCv) ((DataBox) o).getData();
  }

}
