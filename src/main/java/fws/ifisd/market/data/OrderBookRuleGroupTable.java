package fws.ifisd.market.data;

import java.util.Hashtable;

/**
 * Shared, lazily created table of order book rule groups.
 */
public class OrderBookRuleGroupTable extends Hashtable {
    /**
     * The lazy creation is not synchronized, so two threads calling it first at the same time
     * could each build a table of their own.
     */
    public static OrderBookRuleGroupTable getSelf(){
        if(groupTable == null){
            groupTable = new OrderBookRuleGroupTable();
        }
        return groupTable;
    }
    /**
     * The shared instance is held here and created on the first getSelf call.
     */
    private static OrderBookRuleGroupTable groupTable = null;

}
