/*
 * Parses a paged order-confirmation reply for a trader into an array of order rows held by the
 * parent message type, and lets an observer pull such a reply out of a DataBox. The parsing
 * constructor walks a comma-separated header, then splits the rest on '*' into one chunk per row
 * and fills one OrdersConfirmT per chunk, field by field in a fixed order. A row whose order
 * number repeats the one before, tracked in the inherited oldOrderNo, is read as a continuation
 * row carrying only a match volume. A failure part-way through is swallowed, and the rows finished
 * by then are kept.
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

public class RCt extends RT1 {

  public RCt() {
    super();
    setMsgType("RCt");
  }

  /**
   * Header layout is app digit, three-character message type, then trader ID up to the first
   * comma, followed by page, last page, next request number, count and previous request number.
   * Any parse failure is caught below and leaves the fields set so far; of the rows, only those
   * read in full are kept, and the count is theirs.
   */
  public RCt(String msg) {
    // Runs the no-argument constructor first so the type is "RCt" even if parsing stops at once;
    // the type read from the message then overwrites it.
    this();
    // Number of rows read in full; the catch uses it to trim the array.
    int parsed = 0;
    try {
      int pos;
      int sPos;
      String[] list;

      // Subtracting 0x30 turns an ASCII digit into its value, e.g. '3' (0x33) gives 3.
      setAppID(msg.charAt(0) - 0x30);
      setMsgType(msg.substring(1, 4));

      pos = msg.indexOf(",");
      setTraderID(msg.substring(4, pos));
      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      setPage(StringUtils.strToInt(msg.substring(sPos, pos)));
      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      setLastPage(StringUtils.strToInt(msg.substring(sPos, pos)));
      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      setNextRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));
      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      // With no comma after the count field the header ends here, and count, previous request
      // number and rows are left unset.
      if (pos < 0) return;
      setCount(StringUtils.strToInt(msg.substring(sPos, pos)));
      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      setPrevRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));

      // The text from the comma before the previous request number onward is cut on '*'; chunk i
      // becomes row i, and getCount() chunks are read, so a shorter list throws and the catch
      // keeps the earlier rows.
      list = FieldsList.list(msg.substring(sPos - 1), '*');

      ordersConfirm = new OrdersConfirmT[getCount()];
      for (int i = 0; i < getCount(); i++) {
        // Reading starts at index 1, so field 0 of every chunk is skipped.
        String[] fields = FieldsList.list(list[i], ",".charAt(0));
        ordersConfirm[i] = new OrdersConfirmT();
        pos = 1;
        Securities sec;
        long orderNo;

        orderNo = StringUtils.strToLong(fields[pos++]);

        // A record repeating the previous order number is a continuation row. Only its match
        // volume is taken; having no order volume, it has no unmatched volume.
        if(orderNo != oldOrderNo){
        ordersConfirm[i].setOrderNo(orderNo);
        ordersConfirm[i].setAccID(fields[pos++]);
        ordersConfirm[i].setSide(fields[pos++].charAt(0));
        ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));

        // The lookup uses the trimmed instrument symbol; when nothing is found the untrimmed text
        // is kept if not blank, else an empty symbol is stored.
        sec = SecuritiesTable.getSecByInstruSymbol(fields[pos++].trim());
        if (sec != null) {
          ordersConfirm[i].setSecSymbol(sec.getSecSymbol());
        }
        else if (!StringUtils.blank(fields[pos - 1]))
          ordersConfirm[i].setSecSymbol(fields[pos - 1]);
        else
          ordersConfirm[i].setSecSymbol("");

        ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
        ordersConfirm[i].setOrderPrice(fields[pos++]);
        ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
        // Unmatched volume is derived, not read: an order volume of 1000 with 300 matched gives
        // 700.
        ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() -
                                          ordersConfirm[i].getMatchVolume());
        ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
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
        ordersConfirm[i].setAccountType(fields[pos++].charAt(0));
        ordersConfirm[i].setCustomerType(fields[pos++].charAt(0));
        ordersConfirm[i].setShowDealPrice(fields[pos++]);
        ordersConfirm[i].setCustAO(fields[pos++]);
        ordersConfirm[i].setRejectCode(fields[pos++]);
        ordersConfirm[i].setOfferPublishVol(StringUtils.strToLong(fields[pos++]));
        ordersConfirm[i].setMktOrder(fields[pos++]);
        ordersConfirm[i].setExpireDate(fields[pos++]);
        ordersConfirm[i].setStopFlag(fields[pos++].charAt(0));
        ordersConfirm[i].setActive(fields[pos++].charAt(0));
        ordersConfirm[i].setStopInstrument(fields[pos++]);
        ordersConfirm[i].setStopPrice(fields[pos++]);
        ordersConfirm[i].setTchAccount(fields[pos++].trim());
        ordersConfirm[i].setSubAccout(fields[pos++]);
        // Whether the counterparty field is present decides whether counterparty, instrument
        // symbol and the two dates are read.
        if(pos < fields.length){
          ordersConfirm[i].setCounterParty(fields[pos++].trim());
          ordersConfirm[i].setInstSymbol(fields[pos++]);
          ordersConfirm[i].setTradingDate(fields[pos++]);
          ordersConfirm[i].setClearingDate(fields[pos++]);
          // A symbol left blank above is filled from the trimmed instrument symbol.
          if(StringUtils.blank(ordersConfirm[i].getSecSymbol()) && !StringUtils.blank(ordersConfirm[i].getInstSymbol()))
            ordersConfirm[i].setSecSymbol(ordersConfirm[i].getInstSymbol().trim());
        }
        // The order-flag field is read without a length check, so a row ending before it throws
        // and the catch drops it; a blank flag leaves the default.
        if(!StringUtils.blank(fields[pos]))
          ordersConfirm[i].setOrdFlag(fields[pos].charAt(0));

        // The position advances even when the flag is blank, keeping the later fields aligned.
        pos++;
        // Expire time, session status, active status and block trade type are each optional and
        // read only while fields remain.
        if(pos < fields.length)
          ordersConfirm[i].setFullExpireTime(fields[pos++]);

        if(pos < fields.length)
          ordersConfirm[i].setSessionStatus(fields[pos++]);

        if(pos < fields.length)
          ordersConfirm[i].setActiveStatus(fields[pos++].charAt(0));

        if(pos < fields.length)
          ordersConfirm[i].setBlockTradeType(fields[pos++]);

        // Like the order flag, the special and color flags are read without a length check, and a
        // blank one keeps its default.
        if(!StringUtils.blank(fields[pos]))
          ordersConfirm[i].setSpecialOrdFlag(fields[pos].charAt(0));

        pos++;
        if(!StringUtils.blank(fields[pos]))
          ordersConfirm[i].setColorFlag(fields[pos].charAt(0));

        // Remembered so that a following row with the same order number takes the continuation
        // branch.
        oldOrderNo = orderNo;
      }
      else{
          // Skips account, side, status code, symbol, volume and price: after the order number pos
          // is 2, and adding 6 gives 8, the index where a full row holds its match volume.
          pos=pos+6;

          ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
          ordersConfirm[i].setUnmatchVolume(0);

      }
      // Set only after the row's last field, so a row that throws is not kept.
      parsed = i + 1;
    }


    }
    catch (Exception e) {
      IFisdSystem.println("Exception at RCt");
      // keep the rows read in full and count only them
      if (ordersConfirm != null) {
        setOrdersConfirm(java.util.Arrays.copyOf(ordersConfirm, parsed));
        setCount(parsed);
      }
    }
  }


  /**
   * Two RCt messages are equal when their trader IDs match; page and rows are not compared.
   */
  public boolean equals(MessageBase msg) {
    if ( (msg!=null) && (msg instanceof RCt))
      return Compare.equals(getTraderID(), ((RCt) msg).getTraderID());
    return false;
  }


  /**
   * Returns the DataBox payload as an RCt, or null when the observable is not a DataBox or holds
   * another message type.
   */
  public static RT1 parse(Observable o) {
    if (!(o instanceof DataBox))
      return null;
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RCt))
      return null;
    return (RCt) ((DataBox) o).getData();
  }



}
