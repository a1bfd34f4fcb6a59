/*
 * Decodes one page of an order-confirmation reply for an account into an array of OrdersConfirmT
 * rows, and keeps the paging header alongside them. The String constructor does all the parsing.
 * It reads fixed header positions, cuts the body into row segments on the 0x2A character, then
 * splits each segment on commas and fills one row object field by field. A row that repeats the
 * previous full row's order number is a continuation row: it keeps only side, security, match and
 * deal values and an order flag, and everything else is blanked. Callers read the rows through
 * getOrdersConfirm, and parse takes an instance out of a DataBox notification.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RV1 extends OrderMessageBase {
    private String accID = "";
    private int page = 0;
    private int lastPage = 0;
    /**
     * Header row count. It is reset to the number of rows actually kept when parsing fails part
     * way, or when setOrdersConfirm replaces the array.
     */
    private int count = 0;
    private char sessionFlag = ' ';
    /**
     * Stays null when the page field is 0 or when parsing fails before the body, so callers of
     * getOrdersConfirm() must handle null.
     */
    private OrdersConfirmT[] ordersConfirm = null;
    private char startEndFlag = ' ';
    /**
     * Order number of the last fully read row; a row with the same number takes the continuation
     * branch. It starts at 0, so a first row whose order number parses to 0 also takes that
     * branch.
     */
    public long oldOrderNo = 0;
    /**
     * Set only on pages with more than one row, to the last row's order number; with a single row
     * it stays 0.
     */
    public long lastOrdNo = 0;

    public RV1() {
        super();

        setAppID(31);
        setMsgType("RV1");
        setMsgFlow(0);
    }

    /**
     * Header layout: digit app id at index 0, message type at 1-3, account id from 4 up to the
     * first comma, then page, last page, start/end flag, count and session flag. Any parse error
     * is printed and swallowed, leaving whatever fields were set so far; of the rows, only those
     * read in full are kept, and the count is theirs.
     */
    public RV1(String msg) {
        // Runs the no-arg constructor first, so app id 31, type RV1 and flow 0 are already in
        // place if parsing throws on the first character.
        this();
        // Rows completed so far, updated at the end of each loop pass; the catch uses it to trim
        // the array.
        int parsed = 0;

        try {
            //Mandatory
            //AppID,MSGType,
            //ACCID,Page,Endpagenum,STARTENDFLAG,COUNT,SESSIONFLAG,DATA

            //Optional
            //MKTORDER,TRADINGDATE,CLEARINGDATE

            setAppID(msg.charAt(0) - 0x30);
            setMsgType(msg.substring(1, 4));

            int pos = msg.indexOf(",");
            setAccID(msg.substring(4, pos));

            int sPos = pos + 1;
            pos = msg.indexOf(",", sPos);
            setPage(StringUtils.strToInt(msg.substring(sPos, pos)));

            // A page of 0 ends parsing here: last page, flags and count keep their defaults, and
            // ordersConfirm stays null.
            if(getPage() == 0){
            	return;
            }
            
            sPos = pos + 1;
            pos = msg.indexOf(",", sPos);
            setLastPage(StringUtils.strToInt(msg.substring(sPos, pos)));

            sPos = pos + 1;
            pos = msg.indexOf(",", sPos);
            setStartEndFlag(msg.substring(sPos, pos).charAt(0));

            sPos = pos + 1;
            pos = msg.indexOf(",", sPos);
            if(pos != -1){
                setCount(StringUtils.strToInt(msg.substring(sPos, pos)));            
            }else{
				setCount(StringUtils.strToInt(msg.substring(sPos)));                            	
            }
            
            sPos = pos + 1;
            pos = msg.indexOf(",", sPos);
            setSessionFlag(msg.substring(sPos, pos).charAt(0));

            // Keeps the comma in front of the body, so the first row segment begins with it and
            // has an empty field 0; every row is read from field 1 on.
            sPos = pos;

			String message = msg.substring(sPos);
			String[] order = FieldsList.list(message, (char)0x2A);
            // Sized from the header count. A count larger than the number of row segments throws
            // out of bounds, and only the rows already read in full are kept (see the catch).
            ordersConfirm = new OrdersConfirmT[getCount()];
            for (int i = 0; i < getCount(); i++) {
                pos = 1;

                String[] fields = FieldsList.list(order[i], ',');
                ordersConfirm[i] = new OrdersConfirmT();
                
                ordersConfirm[i].setAccID(this.getAccID());
                
                // Read before branching so the last row's number can go to lastOrdNo; for example,
                // with count 3 the number from row index 2 is stored.
                long orderNo = StringUtils.strToLong(fields[pos++]);
                if(this.getCount() > 1 && i == this.getCount()-1){
					this.setLastOrdNo(orderNo);
                }
                
				// A new order number fills every order-level field. A repeat takes the else
				// branch, which still reads side and security but zeroes or blanks the rest,
				// moving pos past the fields it skips.
				if (orderNo != oldOrderNo) {
					ordersConfirm[i].setOrderNo(orderNo);
					ordersConfirm[i].setSide(fields[pos++].charAt(0));
					ordersConfirm[i].setStatusCode(
						StringUtils.strToInt(fields[pos++]));

					// The field is trimmed and looked up in SecuritiesTable, and the table's
					// symbol is stored rather than the raw text.
					ordersConfirm[i].setSecSymbol(SecuritiesTable.getSecByInstruSymbol(fields[pos++].trim()).getSecSymbol());
                    
					ordersConfirm[i].setVolume(
						StringUtils.strToLong(fields[pos++]));
					ordersConfirm[i].setOrderPrice(fields[pos++]);
				} else {
					ordersConfirm[i].setOrderNo(0);
					ordersConfirm[i].setSide(fields[pos++].charAt(0));
					ordersConfirm[i].setStatusCode(0);

					pos++;
					ordersConfirm[i].setSecSymbol(SecuritiesTable.getSecByInstruSymbol(fields[pos++].trim()).getSecSymbol());
                    
					ordersConfirm[i].setVolume(0);

					pos++;
					ordersConfirm[i].setOrderPrice("");

					pos++;
				}
				ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
				if (orderNo != oldOrderNo) {
					ordersConfirm[i].setSumDealVolume(StringUtils.strToLong(fields[pos]));
				} else {
					ordersConfirm[i].setSumDealVolume(0);
				}
				pos++;
				// The same deal-price field is stored twice: as text and parsed to a double.
				ordersConfirm[i].setShowDealPrice(fields[pos]);
				ordersConfirm[i].setDealPrice(StringUtils.strToDouble(fields[pos++]));
                if (orderNo != oldOrderNo) {
					ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
					long volume = ordersConfirm[i].getVolume();
					long sumMatchVolume = ordersConfirm[i].getSumDealVolume();
					long cancelVolume = ordersConfirm[i].getCancelVolume();
					// Unmatched volume is order volume minus summed deal volume; for example, 1000
					// - 300 = 700.
					ordersConfirm[i].setUnmatchVolume(volume - sumMatchVolume);

					ordersConfirm[i].setPublishVolume(StringUtils.strToLong (fields [pos++]));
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

					// The market-order and two date fields are read only when at least one field
					// remains. The order flag, block trade type, special flag and control key
					// after them are read unconditionally, so a row that ends earlier throws and
					// is dropped by the catch.
					if (fields.length > pos) {
						ordersConfirm[i].setMktOrder(fields[pos++]);
						ordersConfirm[i].setTradingDate(fields[pos++]);
						ordersConfirm[i].setClearingDate(fields[pos++]);
					}
                    
					if(!StringUtils.blank(fields[pos])){
						ordersConfirm[i].setOrdFlag(fields[pos].charAt(0));
					}
					pos++;
                    
					//Block trade type
					ordersConfirm[i].setBlockTradeType(fields[pos]);
					pos++;
					//Special order type
					ordersConfirm[i].setSpecialOrdFlag (
						!StringUtils.blank(fields[pos])? fields[pos].charAt(0) : ' ');
					pos++;
					//CTRLKey
					ordersConfirm[i].setCtrlKey(fields[pos++].trim());

					// Updated only on full rows, so every row in a run of repeated numbers is
					// compared against the first row of that run.
					oldOrderNo = orderNo;
				} else { //case same order number as the previous row
					// Continuation rows advance pos once for each order-level field they blank, so
					// the order flag is read after all of them.
					ordersConfirm[i].setCancelVolume(0);
					pos++;
					ordersConfirm[i].setUnmatchVolume(0);
					ordersConfirm[i].setPublishVolume(0);
					pos++;
					ordersConfirm[i].setEnterID("");
					pos++;
					ordersConfirm[i].setOrderTime("");
					pos++;
					ordersConfirm[i].setStatus("");
					pos++;
					ordersConfirm[i].setQuote(' ');
					pos++;
					ordersConfirm[i].setOrderType(0);
					pos++;
					ordersConfirm[i].setServiceType(' ');
					pos++;
					ordersConfirm[i].setTrusteeID("");
					pos++;
					ordersConfirm[i].setSETOrderType(' ');
					pos++;
					ordersConfirm[i].setBrokerNo(0);
					pos++;
					ordersConfirm[i].setBrokerOrderNo(0);
					pos++;
					ordersConfirm[i].setCondition(' ');
					pos++;
					ordersConfirm[i].setBoard(' ');
					pos++;
					ordersConfirm[i].setRejectCode("");
					pos++;
					ordersConfirm[i].setActive(' ');
					pos++;
					ordersConfirm[i].setSubAccout("");
					pos++;
					ordersConfirm[i].setMktOrder("");
					pos++;
					ordersConfirm[i].setTradingDate("");
					pos++;
					ordersConfirm[i].setClearingDate("");
					pos++;
					ordersConfirm[i].setSpecialOrdFlag (' ');
					pos++;
					if(!StringUtils.blank(fields[pos])){
						ordersConfirm[i].setOrdFlag(fields[pos].charAt(0));
					}
					ordersConfirm[i].setCtrlKey("");
					pos++;
				}
                parsed = i + 1;
            }

        } catch (Exception e) {
            IFisdSystem.println("Exception in RV1");
            IFisdSystem.println(e);
            // keep the rows read in full and count only them
            if (ordersConfirm != null) {
                // For example, a header count of 5 with a failure inside row index 3 leaves parsed
                // at 3, so 3 rows are kept and setOrdersConfirm sets count to 3.
                setOrdersConfirm(java.util.Arrays.copyOf(ordersConfirm, parsed));
            }
        }
    }

@Override
public boolean equals(MessageBase msg) {
	if(msg != null && msg instanceof RV1){
		return Compare.equals(getAccID(), ((RV1)msg).getAccID());
	}
	return false;
}

    public String getAccID() {
        return accID;
    }

    public int getCount() {
        return count;
    }

public int getLastPage() {
	return lastPage;
}

    @Override
    public byte[] getMsg() {
        return null;
    }

@Override
public MessageBase getMsgData() {
	return null;
}

    @Override
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public OrdersConfirmT[] getOrdersConfirm() {
        return ordersConfirm;
    }

    /**
     * Returns null instead of throwing when there is no array or the index is outside 0..length-1.
     */
    public OrdersConfirmT getOrdersConfirm(int pos) {
        if (ordersConfirm != null && pos >= 0 && pos < ordersConfirm.length)
            return ordersConfirm[pos];
        else
            return null;
    }

    public int getPage() {
        return page;
    }
    /**
     * Takes an RV1 out of an Observable notification, returning null if the source is not a
     * DataBox or if its payload is some other type.
     */
    public static RV1 parse(Observable o) {
        if (!(o instanceof DataBox))
            return null;

        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof RV1))
            return null;

        return (RV1) ((DataBox) o).getData();

    }

    public void setAccID(String newAccID) {
        accID = newAccID;
    }

    public void setCount(int newCount) {
        count = newCount;
    }

public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}

    /**
     * The array must be non-null, because count is taken from its length.
     */
    public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
        ordersConfirm = newOrdersConfirm;
        setCount(ordersConfirm.length);
    }

    public void setPage(int newPage) {
        page = newPage;
    }

    @Override
    public Object[] updateBroadCast() {
        return null;
    }

    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
    }

    
	public char getSessionFlag() {
		return sessionFlag;
	}

	public void setSessionFlag(char sessionFlag) {
		this.sessionFlag = sessionFlag;
	}

	public char getStartEndFlag() {
		return startEndFlag;
	}

	public void setStartEndFlag(char startEndFlag) {
		this.startEndFlag = startEndFlag;
	}

	public long getLastOrdNo() {
		return lastOrdNo;
	}

	public void setLastOrdNo(long lastOrdNo) {
		this.lastOrdNo = lastOrdNo;
	}

}
