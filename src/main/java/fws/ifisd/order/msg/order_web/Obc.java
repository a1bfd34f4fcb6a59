package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;

import java.util.Observable;

/**
 * This object provide Order web information
 */

public class Obc extends Obv {
    /**
     * Obc constructor comment.
     */
    public Obc() {
        super();
        setAppID(31);
        setMsgType("Obc");
        setMsgFlow(0);
    }

    public Obc(String msg) {
        super(msg);
    }

    /**
     * Obc
     *
     * @param MessageBase
     * @return boolean
     */
    @Override
    public boolean equals(MessageBase msg) {
        // Matches only another Obc with the same account ID and message type.
        if ((msg == null) || !(msg instanceof Obc)) return false;
        return Compare.equals(getAccID(), ((Obc) msg).getAccID()) && Compare.equals(getMsgType(), ((Obc) msg).getMsgType());
    }

    /**
     * Parsing application message to object data
     *
     * @return Obv
     * @param Object o from Broadcast
     */
    public static Obv parse(Observable o) {
        // Returns null unless the broadcast is a DataBox holding an Obc, so callers must check for
        // null.
        if (!(o instanceof DataBox)) return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Obc)) return null;
        return (Obc) ((DataBox) o).getData();
    }
}
