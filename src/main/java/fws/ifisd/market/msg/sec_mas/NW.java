/*
 * Marks a security as having news. The constructor reads the security number and a one-character
 * flag, and updateBroadCast looks the security up and returns it as a one-element broadcast list.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class NW extends MessageBase {
    private long secNumber;
    private char newFlag = ' ';

    public NW() {
        setAppID(2);
        setMsgType("NW");
        setMsgFlow(3);
    }

    public NW(String msg) {
        this();

        String fields[] = FieldsList.list(msg, ',');
        int index = 0;

        try {
            appID = fields[index].charAt(0) - '0';
            msgType = fields[index].substring(1, 4).trim();
            // The first field carries the app id digit, the type slot and the security number; the
            // second field supplies the flag, of which only the first character is kept.
            this.secNumber = StringUtils.strToLong(fields[index++].substring(4));
            this.newFlag = fields[index++].charAt(0);

        } catch (Exception e) {
            IFisdSystem.println("Exception at NW");
            IFisdSystem.println(e);
        }
    }

    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public char getNewFlag() {
        return newFlag;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public long getSecNumber() {
        return secNumber;
    }

    public void setNewFlag(char newNewFlag) {
        newFlag = newNewFlag;
    }

    public void setSecNumber(long newSecNumber) {
        secNumber = newSecNumber;
    }

    public Object[] updateBroadCast() {
        SecuritiesTable scTab = null;
        Securities sc = null;
        Object updatedBcstList[] = null;

        scTab = MsgManager.getInstance().getSecuritiesTable();

        // The manager's table is only checked for presence; the lookup itself goes through the
        // static SecuritiesTable method.
        if (scTab != null) {
            sc = SecuritiesTable.getSecByNumber(getSecNumber());

            if (sc != null) {
                // A non-blank flag sets news to 'N'; a blank flag leaves the existing news value
                // unchanged rather than clearing it.
                if (getNewFlag() != ' ') {
                    sc.setNews('N');
                }
            }
            // The list is built even when no security matched, so callers can receive a
            // one-element array holding null.
            updatedBcstList = new Object[1];
            updatedBcstList[0] = sc;
        } else {
            IFisdSystem.println("Impossible Operation NW");            
        }
        return updatedBcstList;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
