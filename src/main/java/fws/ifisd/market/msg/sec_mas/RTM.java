/*
 * Parses a time message carrying a server time, the current date and the next business date.
 * updateBroadCast stamps these values onto today's indicator in both the main and the SME market
 * indicator tables. It creates and registers a table or indicator when one is missing. Both
 * updated indicators are returned together.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketIndicatorTable;
import fws.ifisd.market.data.SMEMarketIndicatorTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class RTM extends MessageBase {

    /**
     * Time value taken from the header after the message type.
     */
    private long time = 0;
    private String date = "";
    private String nextBusinessDate = "";

    public RTM() {
        super.setAppID(2);
        super.setMsgType("RTM");
        super.setMsgFlow(3);
    }

    public RTM(String msg) {
        this();

        String fields[] = FieldsList.list(msg, ",".charAt(0));
        try {
            setAppID(fields[0].charAt(0) - 0x30);
            // Unlike the other messages, the type substring is stored without trimming.
            setMsgType(fields[0].substring(1, 4));
            // e.g. "2RTM93000" gives app id 2, type RTM and time 93000; fields 1 and 2 are the
            // dates.
            setTime(StringUtils.strToLong(fields[0].substring(4)));
            setDate(fields[1]);
            setNextBusinessDate(fields[2]);
        } catch (Exception ex) {
            IFisdSystem.println("Exception at RTM");
            IFisdSystem.println(ex);
        }
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public byte[] getMsg() {
        return null;
    }

    public String getDate() {
        return date;
    }

    public long getTime() {
        return time;
    }

    public String getNextBusinessDate() {
        return nextBusinessDate;
    }

    public void setDate(String newDate) {
        date = newDate;
    }

    public void setTime(long newTime) {
        time = newTime;
    }

    public void setNextBusinessDate(String newNextBusinessDate) {
        nextBusinessDate = newNextBusinessDate;
    }

    /**
     * Returns {main indicator, SME indicator}, both updated with this message's time and dates.
     */
    public Object[] updateBroadCast() {
        MarketIndicatorTable miTab = null;
        SMEMarketIndicatorTable smeMiTab = null;
        MarketIndicator todayMi = null;

        Object[] updatedBcstList = new Object[2];
        miTab = MsgManager.getInstance().getMarketIndicatorTable();
        // A missing table is created and registered with MsgManager, so later messages find and
        // update the same table.
        if (miTab == null) {
            miTab = new MarketIndicatorTable();
            MsgManager.getInstance().addToBcstList(miTab);
        }
        todayMi = miTab.getTodayMarketIndicator();
        if (todayMi == null) {
            // Today's main indicator is created with argument 1 when the table has none yet.
            todayMi = new MarketIndicator(1);
            miTab.setTodayMarketIndicator(todayMi);
        }
        todayMi.setIUTime(this.getTime());
        todayMi.setServerDate(this.getDate());
        todayMi.setNextBusinessDate(this.getNextBusinessDate());
        updatedBcstList[0] = todayMi;

        smeMiTab = MsgManager.getInstance().getSMEMarketIndicatorTable();
        if (smeMiTab == null) {
            smeMiTab = new SMEMarketIndicatorTable();
            MsgManager.getInstance().addToBcstList(smeMiTab);
        }
        todayMi = smeMiTab.getTodayMarketIndicator();
        if (todayMi == null) {
            // The SME table's indicator is created the same way but with argument 3.
            todayMi = new MarketIndicator(3);
            smeMiTab.setTodayMarketIndicator(todayMi);
        }
        todayMi.setIUTime(this.getTime());
        todayMi.setServerDate(this.getDate());
        todayMi.setNextBusinessDate(this.getNextBusinessDate());
        // The variable was reused, so slot 1 holds the SME indicator and slot 0 keeps the main
        // one.
        updatedBcstList[1] = todayMi;

        return updatedBcstList;
    }
}
