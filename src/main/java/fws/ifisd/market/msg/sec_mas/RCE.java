/*
 * Updates exchange rates. The constructor parses currency code and rate pairs into new Currency
 * objects. updateBroadCast copies each rate into the matching CurrencyTable entry and returns the
 * table as a one-element broadcast list.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Currency;
import fws.ifisd.market.data.CurrencyTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class RCE extends MessageBase {
    private int                  count = 0;
    private Currency             currencyList[];

    public RCE() {
        setAppID(2);
        setMsgType("RCE");
        setMsgFlow(3);
    }

    public RCE(String msg) {
        this();
        String fields[] = FieldsList.list(msg, ',');
        int index = 0;

        try {
            appID = fields[index].charAt(0) - '0';
            msgType = fields[index].substring(1, 4).trim();
            // The first field packs the app id digit, the type slot and the pair count; each pair
            // then takes a code field and a rate field.
            this.count = StringUtils.strToInt(fields[index++].substring(4));

            currencyList = new Currency[getCount()];

            for (int i = 0; i < getCount(); i++) {
                currencyList[i] = new Currency();
                currencyList[i].setCurrency(fields[index++]);
                // Rates arrive as scaled integers; dividing by 100000000 turns a raw 150000000
                // into 1.5.
                currencyList[i].setCurrentRate(
                    StringUtils.strToDouble(fields[index++]) / 100000000);
            }
        } catch (Exception e) {
            IFisdSystem.println("Exception at RCE");
            IFisdSystem.println(e);
        }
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

        CurrencyTable curTab = null;
        Currency cur = null;
        Object updatedBcstList[] = null;

        curTab = MsgManager.getInstance().getCurrencyTable();

        // Both the manager's table and a parsed list are required; otherwise nothing is updated
        // and null is returned.
        if (curTab != null && getCurrencyList() != null) {
            updatedBcstList = new Object[1];
            for (int i = 0; i < getCount(); i++) {
                cur = CurrencyTable.getCurrencyHash(getCurrencyList()[i].getCurrency());
                // Codes with no existing table entry are skipped rather than added here.
                if (cur != null) {
                    cur.setCurrency(getCurrencyList()[i].getCurrency());
                    cur.setCurrentRate(getCurrencyList()[i].getCurrentRate());
                    // Each matched entry is flagged as updated before it is written back through
                    // updateCurreny.
                    cur.setUpdated(true);

                    CurrencyTable.updateCurreny(cur);
                }
            }
            // The whole table is returned even when no code matched.
            updatedBcstList[0] = curTab;

        } else {
            System.out.println("Impossible Operation CE");
        }

        return updatedBcstList;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Currency[] getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(Currency[] currencyList) {
        this.currencyList = currencyList;
    }
}
