/*
 * Caches investor users by account number and trader users by trader ID, and tells Observable
 * listeners when an entry is added or renamed. A lookup that misses does not wait: it sends an A_9
 * request through the shared MsgManager and returns null, so callers must handle null and look
 * again later.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.order.msg.order_web.A_9;

import java.util.Hashtable;
import java.util.Observable;

public class UserList extends Observable {
    /**
     * Hashtable rejects null, so passing a null key or user to an add method throws
     * NullPointerException.
     */
    private Hashtable accountList = new Hashtable();
    private Hashtable traderList = new Hashtable();

    public static final int TYPE_ACCOUNT = 1;
    public static final int TYPE_TRADER = 2;

    public UserList() {
    }

    public void addAccount(String accountNo, InvestorUser accUser) {
        accountList.put(accountNo, accUser);
        // setChanged must come before notifyObservers; without it, Observable skips the
        // notification.
        setChanged();
        notifyObservers();
    }

    public void addTrader(String AONo, TraderUser traderUser) {
        traderList.put(AONo, traderUser);
        setChanged();
        notifyObservers();
    }

    /**
     * Drops both tables instead of emptying them, so no other method of this object may be called
     * afterwards.
     */
    public void clearList() {
        traderList = null;
        accountList = null;
    }

    public InvestorUser getInvestorUser(String accNo) {
        if (!accountList.containsKey(accNo)) {
            // Not cached yet: request the user details and return null for now
            A_9 msg = new A_9();
            // Each call made while the key is absent sends another request; account lookups use
            // 'C' here, and trader lookups use 'T' below.
            msg.setUserType('C');
            msg.setUserID(accNo);

            MsgManager.getInstance().send(msg.getMsg());
            return null;
        } else {
            return (InvestorUser)accountList.get(accNo);
        }
    }

    public TraderUser getTraderUser(String traderid) {
        if (!traderList.containsKey(traderid)) {
            // Not cached yet: request the user details and return null for now
            A_9 msg = new A_9();
            msg.setUserType('T');
            msg.setUserID(traderid);

            MsgManager.getInstance().send(msg.getMsg());
            return null;
        } else {
            return (TraderUser)traderList.get(traderid);
        }
    }

    public boolean updateInvestorUser(String accNo, String accName) {
        // Returns false without requesting the user when the key is not cached, and observers are
        // notified only when this returns true.
        if (accountList.containsKey(accNo)) {
            ((InvestorUser)accountList.get(accNo)).setAccName(accName);
            setChanged();
            notifyObservers();
            return true;
        }

        return false;
    }

    public boolean updateTraderUser(String traderID, String aoName) {
        if (traderList.containsKey(traderID)) {
            ((TraderUser)traderList.get(traderID)).setAoName(aoName);
            setChanged();
            notifyObservers();
            return true;
        }

        return false;
    }
}
