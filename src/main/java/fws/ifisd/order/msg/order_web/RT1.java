package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * Order Confirmation Report
 */
public class RT1 extends OrderMessageBase {
    private String TraderID = "";
    private int Page = 0;
    private int LastPage = 0;
    private int Count = 0;
    private int nextRequestNo = 0;
    public long oldOrderNo = 0;
    public OrdersConfirmT[] ordersConfirm = null;
    public int prevRequestNo = 0;
    public static final String _ORDER_NO = "OrderNumber";
    public static final String _PUTTHROUGH = "PutThroughFlag";
    public static final String _SIDE = "Side";
    public static final String _SYMBOL = "Symbol";
    public static final String _ORDER_VOL = "OrderVolume";
    public static final String _ORDER_PRICE = "OrderPrice";
    public static final String _TOTAL_MATCH = "TotalMatch";
    public static final String _UNMATCH = "Unmatch";
    public static final String _PUBLISH_VOL = "PublishVolume";
    public static final String _ACCOUNT = "Account";
    public static final String _ACC_TYPE = "AcctType";
    public static final String _ORDER_STATUS = "OrderStatus";
    public static final String _TTF = "TTF";
    public static final String _ORDER_TYPE = "OrderType";
    public static final String _SERVICE_TYPE = "ServiceType";
    public static final String _ENTRY = "Entry";
    public static final String _ORDER_TIME = "OrderTime";
    public static final String _STATUS = "Status";
    public static final String _QUOTE = "Quote";
    public static final String _MATCH_PRICE = "MatchPrice";
    public static final String _BROKER_ID = "BrokerID";
    public static final String _BROKER_ORDER_NO = "BrokerOrderNumber";
    public static final String _REASON = "Reason";
    public static final String _CONDITION = "Condition";
    public static final String _DEAL_VOL = "DealVolume";

    /**
     * Default Constructor.
     */
    public RT1() {
        // The default constructor fixes application id 31 and type "RT1"; the parsing constructor
        // overwrites both from the message.
        setAppID(31);
        setMsgType("RT1");
        setMsgFlow(0);
    }

    /**
     * Constructor parsing a raw message string.
     * The message holds a comma separated header followed by '*' separated order records.
     * @param msg java.lang.String
     */
    public RT1(java.lang.String msg) {
        this();
        String[] block = null;
        String[] fields = null;
        int pos = 0;
        long orderNo = 0;
        int parsed = 0;

        try {
            // The application id is a single ASCII digit, so '0'..'9' map to 0..9; any other first
            // character yields a value outside that range without failing.
            setAppID(msg.charAt(0) - '0');
            setMsgType(msg.substring(1, 4));

            pos = msg.indexOf(",");
            // The trader id runs from index 4 up to the first comma; the first four characters are
            // the one-digit application id and three-character message type.
            setTraderID(msg.substring(4, pos));

            int sPos = pos + 1;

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
            // A header with no comma after the next request number ends parsing here, leaving
            // Count at 0 and ordersConfirm null.
            if (pos < 0) {
                return;
            }

            setCount(StringUtils.strToInt(msg.substring(sPos, pos)));

            sPos = pos + 1;

            pos = msg.indexOf(",", sPos);
            setPrevRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));

            // The split starts one character before the Count field, at the comma ending the next
            // request number, so each '*' block (including the first, which carries the header
            // remainder) begins with a comma-delimited prefix; records therefore read from field
            // index 1.
            block = FieldsList.list(msg.substring(sPos - 1), '*');

            // A Count larger than the number of '*' blocks is clamped so the loop never indexes
            // past the split result; a smaller Count leaves trailing blocks unread.
            if (this.getCount() > block.length) {
                setCount(block.length);
            }

            ordersConfirm = new OrdersConfirmT[this.getCount()];

            for (int i = 0; i < this.getCount(); i++) {

                fields = FieldsList.list(block[i], ",".charAt(0));
                ordersConfirm[i] = new OrdersConfirmT();

                pos = 1;
                orderNo = StringUtils.strToLong(fields[pos++]);

                // A record whose order number equals the previous record's is treated as a
                // continuation. The comparison uses the field value, which persists across calls
                // on this instance and starts at 0, so a first record with order number 0 takes
                // the continuation path.
                if (orderNo != oldOrderNo) {
                    ordersConfirm[i].setOrderNo(orderNo);
                    ordersConfirm[i].setAccID(fields[pos++]);
                    ordersConfirm[i].setSide(fields[pos++].charAt(0));
                    ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));

                    Securities sec = SecuritiesTable.getSecByInstruSymbol(fields[pos++].trim());

                    if (sec != null) {
                        ordersConfirm[i].setSecSymbol(sec.getSecSymbol());
                    } else {
                        ordersConfirm[i].setSecSymbol("");
                    }

                    ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
                    ordersConfirm[i].setOrderPrice(fields[pos++]);
                    ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
                    // Unmatched volume is derived, not read: an order of 1000 with 300 matched
                    // gives 700.
                    ordersConfirm[i].setUnmatchVolume((ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume()));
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

                    // The four fields from counterparty to clearing date are read only when at
                    // least one field remains, and then all four are read unconditionally.
                    if (pos < fields.length ) {
                        ordersConfirm[i].setCounterParty(fields[pos++].trim());
                        ordersConfirm[i].setInstSymbol(fields[pos++]);
                        ordersConfirm[i].setTradingDate(fields[pos++]);
                        ordersConfirm[i].setClearingDate(fields[pos++]);
                    }

                    // The order flag field is indexed without a length check, so a record ending
                    // before it throws and ends the whole parse.
                    if (!StringUtils.blank((fields[pos]))) {
                        ordersConfirm[i].setOrdFlag(fields[pos].charAt(0));
                    }

                    pos++;

                    // Each of the next four trailing fields is optional and read only if present,
                    // so shorter records still parse.
                    if (pos < fields.length) {
                        ordersConfirm[i].setFullExpireTime(fields[pos++]);
                    }

                    if (pos < fields.length) {
                        ordersConfirm[i].setSessionStatus(fields[pos++]);
                    }

                    if (pos < fields.length) {
                        ordersConfirm[i].setActiveStatus(fields[pos++].charAt(0));
                    }

                    if (pos < fields.length) {
                        ordersConfirm[i].setBlockTradeType(fields[pos++]);
                    }
                    // The special order flag and color flag are indexed without a length check; a
                    // record that stops before either raises an exception, caught below, which
                    // leaves later records unparsed.
                    if (!StringUtils.blank(fields[pos])) {
                        ordersConfirm[i].setSpecialOrdFlag(fields[pos].charAt(0));
                    }
                    pos++;

                    if (!StringUtils.blank(fields[pos])) {
                        ordersConfirm[i].setColorFlag(fields[pos].charAt(0));
                    }

                    pos++;

                    if (pos < fields.length) {
                        ordersConfirm[i].setCtrlKey(fields[pos]);
                    }

                    // Remembered so the next record with the same order number is read as a
                    // continuation.
                    oldOrderNo = orderNo;
                } else {
                    // same order number as the previous record: only the match volume is read,
                    // and, as a deal row with no order volume, it has no unmatched volume
                    pos += 6; // skip to the match volume field
                    ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
                    ordersConfirm[i].setUnmatchVolume(0);
                }
                parsed = i + 1;
            }
        } catch (Exception e) {
            // Any parse failure is only logged; header fields set before the failure keep their
            // values, and of the rows, only those read in full are kept, and the count is theirs.
            IFisdSystem.println("Exception at RT1");
            if (ordersConfirm != null) {
                setOrdersConfirm(java.util.Arrays.copyOf(ordersConfirm, parsed));
                setCount(parsed);
            }
        }
    }

    /**
     * Checks if one message message is equal to the other.
     * @param msg fws.ifisd.base.MessageBase
     * @return Returns true if the objects are equal, false otherwise.
     */
    public boolean equals(fws.ifisd.base.MessageBase msg) {
        if (msg != null && msg instanceof RT1) {
            // Two RT1 messages are equal when their trader ids match; page, counts and records are
            // ignored.
            return Compare.equals(this.getTraderID(), ((RT1) msg).getTraderID());
        } else {
            return false;
        }
    }

    /**
     * Gets count of the message.
     * @return int - the count of the message
     */
    public int getCount() {
        return this.Count;
    }

    /**
     * Gets last page of the message.
     * @return the last page number.
     */
    public int getLastPage() {
        return this.LastPage;
    }

    /**
     * Gets message in bytes
     * @return null
     */
    public byte[] getMsg() {
        return null;
    }

    /**
     * @return null
     */
    public fws.ifisd.base.MessageBase getMsgData() {
        return null;
    }

    /**
     * get next request number of the message.
     * @return int - the next request number
     */
    public int getNextRequestNo() {
        return this.nextRequestNo;
    }

    /**
     * Gets objectDatas
     * @return null
     */
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * Gets old order number.
     *
     * @return the old order number
     */
    public long getOldOrderNo() {
        return this.oldOrderNo;
    }

    /**
     * Gets the orders confirm of the message.
     *
     * @return the array of Orders Confirm
     */
    public OrdersConfirmT[] getOrdersConfirm() {
        return this.ordersConfirm;
    }

    /**
     * Gets Order Confirm at Position.
     * @param pos of OrderConfirm Index
     * @return OrdersConfirmT instance
     */
    public OrdersConfirmT getOrdersConfirm(int pos) {
        // Returns null for an out-of-range index; this throws if ordersConfirm is null because
        // parsing stopped early.
        if (pos < 0 || pos >= ordersConfirm.length) {
            return null;
        }
        return ordersConfirm[pos];
    }

    /**
     * Gets current page of the message.
     *
     * @return page
     */
    public int getPage() {
        return this.Page;
    }

    /**
     * Gets prev request number of the message.
     *
     * @return prevRequestNo
     */
    public int getPrevRequestNo() {
        return this.prevRequestNo;
    }

    /**
     * Gets trader ID
     *
     * @return TraderID
     */
    public String getTraderID() {
        return this.TraderID;
    }

    /**
     * Explicitly parse the Observable to object to the actual object
     * @param o the observable holding the message
     * @return the RT1 message, or null if the observable does not hold one
     */
    public static RT1 parse(Observable o) {
        // Returns null unless the observable is a DataBox currently holding an RT1.
        if (!(o instanceof fws.ifisd.base.component.DataBox)) {
            return null;
        }
        fws.ifisd.base.component.DataBox db = (fws.ifisd.base.component.DataBox) o;

        if (!(db.getData() instanceof RT1)) {
            return null;
        }

        return (RT1) ((fws.ifisd.base.component.DataBox) o).getData();
    }

    /**
     * Sets the Count of the message
     *
     * @param newCount the Count
     */
    public void setCount(int newCount) {
        Count = newCount;
    }

    /**
     * Sets the lastpage of message.
     *
     * @param newLastPage the Page last
     */
    public void setLastPage(int newLastPage) {
        LastPage = newLastPage;
    }

    /**
     * Sets next RequestNo of message.
     *
     * @param newNextRequestNo the nextRequestNo
     */
    public void setNextRequestNo(int newNextRequestNo) {
        nextRequestNo = newNextRequestNo;
    }

    /**
     * Sets old Order No.
     *
     * @param newOldOrderNo
     */
    public void setOldOrderNo(long newOldOrderNo) {
        this.oldOrderNo = newOldOrderNo;
    }

    /**
     * Sets ordersConfirm of message.
     *
     * @param newOrdersConfirm the new orders confirm array
     */
    public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
        this.ordersConfirm = newOrdersConfirm;
    }

    /**
     * Sets the page of message.
     *
     * @param newPage the new page
     */
    public void setPage(int newPage) {
        this.Page = newPage;
    }

    /**
     * Sets prevRequestNo of message.
     *
     * @param newPrevRequestNo the new prev request no
     */
    public void setPrevRequestNo(int newPrevRequestNo) {
        this.prevRequestNo = newPrevRequestNo;
    }

    /**
     * Sets traderID when deserialise a message.
     *
     * @param newTraderID the new trader id
     */
    public void setTraderID(String newTraderID) {
        TraderID = newTraderID;
    }

    /**
     * Not used for this message.
     * @return null
     */
    public Object[] updateBroadCast() {
        return null;
    }

    /**
     * Does not update any object data.
     * @param toObjectData of object
     * @return false
     */
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
