/*
 * Holds one comma-separated RP3 reply: a customer id and instrument symbol, four volume counters
 * and three single-character flags, filled by the String constructor through the setters. The
 * no-argument constructor sets defaults that the parsing constructor then overwrites from the
 * message header. Observers receive the message wrapped in a DataBox and unwrap it with parse, and
 * equals matches two replies by customer id alone.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RP3 extends OrderMessageBase {
    private String custId;
    private String instSymbol;
    private long longActualVol;
    private long longAvaiVol;
    private long shortActualVol;
    private long shortAvaiVol;
    private char canTradeDE;
    private char canTenderBuy;
    private char canTenderSell;

    public RP3() {
        super();
        // The parsing constructor calls this one first, so appID 31 survives only when no message
        // is parsed; the BaseScreen constructor sets none of these defaults.
        setAppID(31);
        setMsgType("RP3");
        setMsgFlow(0);
    }

    public RP3(BaseScreen mainScreen) {
        super(mainScreen);
    }

    /**
     * Expects nine fields: a header, then the symbol, four volumes and three flags. Field 0 holds
     * three values: for a header such as 3RP3C01, the first char gives appID 3 ('3' - '0'), chars
     * 1 to 3 give type RP3 and the rest gives custId C01.
     */
    public RP3(String msg) {
        this();
        int pos = 0;
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            setAppID(fields[0].charAt(0) - '0');
            // pos stays 0 here and only advances on the custId read, so fields[1] is the symbol.
            setMsgType(fields[pos].substring(1, 4));
            setCustId(fields[pos++].substring(4));
            setInstSymbol(fields[pos++]);
            setLongActualVol(StringUtils.strToLong(fields[pos++]));
            setLongAvaiVol(StringUtils.strToLong(fields[pos++]));
            setShortActualVol(StringUtils.strToLong(fields[pos++]));
            setShortAvaiVol(StringUtils.strToLong(fields[pos++]));
            // Each flag keeps only the first character of its field; an empty field throws.
            setCanTradeDE(fields[pos++].charAt(0));
            setCanTenderBuy(fields[pos++].charAt(0));
            setCanTenderSell(fields[pos].charAt(0));
        }
        catch (Exception ex) {
            IFisdSystem.println("Exception RP3 -> [" + msg + "]");
            ex.printStackTrace();
        }
    }

    /**
     * Takes a MessageBase, so it overloads rather than overrides Object.equals and is only chosen
     * for MessageBase-typed arguments; volumes and flags are not compared.
     */
    public boolean equals(MessageBase msg) {
        if (msg == null || !(msg instanceof RP3)) { return false; }
        return Compare.equals(getCustId(), ((RP3) msg).getCustId());
    }

    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    /**
     * Returns null unless the observable is a DataBox whose payload is an RP3.
     */
    public static RP3 parse(Observable o) {
        if ((!(o instanceof DataBox))) { return null; }
        DataBox db = (DataBox) o;
        if ((!(db.getData() instanceof RP3))) { return null; }
        return (RP3) ((DataBox) o).getData();
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getInstSymbol() {
        return instSymbol;
    }

    public void setInstSymbol(String instSymbol) {
        this.instSymbol = instSymbol;
    }

    public long getLongActualVol() {
        return longActualVol;
    }

    public void setLongActualVol(long longActualVol) {
        this.longActualVol = longActualVol;
    }

    public long getLongAvaiVol() {
        return longAvaiVol;
    }

    public void setLongAvaiVol(long longAvaiVol) {
        this.longAvaiVol = longAvaiVol;
    }

    public long getShortActualVol() {
        return shortActualVol;
    }

    public void setShortActualVol(long shortActualVol) {
        this.shortActualVol = shortActualVol;
    }

    public long getShortAvaiVol() {
        return shortAvaiVol;
    }

    public void setShortAvaiVol(long shortAvaiVol) {
        this.shortAvaiVol = shortAvaiVol;
    }

    public char getCanTradeDE() {
        return canTradeDE;
    }

    public void setCanTradeDE(char canTradeDE) {
        this.canTradeDE = canTradeDE;
    }

    public char getCanTenderBuy() {
        return canTenderBuy;
    }

    public void setCanTenderBuy(char canTenderBuy) {
        this.canTenderBuy = canTenderBuy;
    }

    public char getCanTenderSell() {
        return canTenderSell;
    }

    public void setCanTenderSell(char canTenderSell) {
        this.canTenderSell = canTenderSell;
    }
}
