/*
 * Decodes one comma-separated reply into a page of broker order summaries, one row per side and
 * stock, with order, matched and market averages. The string constructor reads a five-field header
 * of trader, reason code, current page, last page and row count. It then reads fixed seven-field
 * rows into BrokerOrderSumData objects, mapping instrument symbols to stock symbols through
 * SecuritiesTable. parse extracts a built RTn from a DataBox observable, and equals matches
 * replies by trader ID. The byte, message-data, object-data and broadcast overrides return null or
 * false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.BrokerOrderSumData;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RTn extends OrderMessageBase {
    private int curPage = 0;
    private String traderID = "";
    private int lastPage = 0;
    private int count = 0;
    /**
     * The array field shares its name with its element type; in new expressions the name means the
     * type, and elsewhere it means this field.
     */
    private BrokerOrderSumData[] BrokerOrderSumData;
    private int reasonCode = 0;
    public RTn() {
        setAppID(31);
        setMsgType("RTn");
        setMsgFlow(0);
    }

    public RTn(BaseScreen screen) {
        super(screen);
    }

    public RTn(String msg) {
        this();
        int count = 0;
        String[] fields = FieldsList.list(msg, ",".charAt(0));

        try {
            // For a first field such as "3RTnABC" the app ID is 3, the type is "RTn" and the
            // trader ID is "ABC".
            setAppID(fields[0].charAt(0) - '0');
            setMsgType(fields[0].substring(1, 4));
            setTraderID(fields[0].substring(4));
            // Integer.parseInt throws on a non-numeric code, which skips the rest of the parse and
            // leaves the later header fields at their defaults.
            setReasonCode(Integer.parseInt(fields[1]));
            setCurPage(StringUtils.strToInt(fields[2]));
            setLastPage(StringUtils.strToInt(fields[3]));
            setCount(StringUtils.strToInt(fields[4]));
            BrokerOrderSumData = new BrokerOrderSumData[getCount()];

            // Rows start right after the header, so row i begins at field 5 + 7i; with a count of
            // 2 the rows start at fields 5 and 12, and the message needs 19 fields.
            int pos = 5;
            // Each record: side, instrument symbol, order volume, order average,
            // matched volume, matched average, market average
            for (int i = 0; i < getCount(); i++) {
                BrokerOrderSumData[i] = new BrokerOrderSumData();
                BrokerOrderSumData[i].setSide(fields[pos++].charAt(0));
                String instruSymbol = fields[pos++];
                fws.ifisd.market.data.Securities sec = SecuritiesTable.getSecByInstruSymbol(instruSymbol);
                // An instrument symbol not found in SecuritiesTable is kept as the stock symbol
                // instead of failing the row.
                String symbol = sec != null ? sec.getSecSymbol() : instruSymbol;
                BrokerOrderSumData[i].setStockSym(symbol);
                BrokerOrderSumData[i].setOrdVolumn(StringUtils.strToLong(fields[pos++]));
                BrokerOrderSumData[i].setOrdAvg(StringUtils.strToDouble(fields[pos++]));
                BrokerOrderSumData[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
                BrokerOrderSumData[i].setMatchAvg(StringUtils.strToDouble(fields[pos++]));
                BrokerOrderSumData[i].setMarketAvg(StringUtils.strToDouble(fields[pos++]));
            }

        } catch (Exception e) {
            // Any exception, such as a count larger than the rows present, ends parsing; rows
            // already built remain and the later slots stay null.
            IFisdSystem.println("Exception at RTn(msg)");
        }
    }

    @Override
    public boolean equals(MessageBase msg) {
        if (msg == null || !(msg instanceof RTn)) {
            return false;
        }
        // Replies match on trader ID, compared after trimming and ignoring case.
        return this.getTraderID().trim().equalsIgnoreCase(((RTn) msg).getTraderID().trim());
    }

    public BrokerOrderSumData[] getBrokerOrderSumData() {
        return BrokerOrderSumData;
    }

    public int getCount() {
        return count;
    }

    public int getCurPage() {
        return curPage;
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

    public int getReasonCode() {
        return reasonCode;
    }

    /**
     * @return Returns the traderID.
     */
    public String getTraderID() {
        return traderID;
    }

    /**
     * Returns null unless the observable is a DataBox whose data is an RTn.
     */
    public static RTn parse(Observable o) {
        if (!(o instanceof DataBox)) {
            return null;
        }
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof RTn)) {
            return null;
        }
        return (RTn) ((DataBox) o).getData();
    }

    public void setBrokerOrderSumData(BrokerOrderSumData[] newBrokerOrderSumData) {
        BrokerOrderSumData = newBrokerOrderSumData;
    }

    public void setCount(int newCount) {
        count = newCount;
    }

    public void setCurPage(int newCurPage) {
        curPage = newCurPage;
    }

    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }

    public void setReasonCode(int newReasonCode) {
        reasonCode = newReasonCode;
    }

    /**
     * @param newTraderID The traderID to set.
     */
    public void setTraderID(String newTraderID) {
        traderID = newTraderID;
    }

    @Override
    public Object[] updateBroadCast() {
        return null;
    }

    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
