package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;

import java.util.Observable;

/**
 * This object provide Order web information
 */

public class Obe extends Obt {
    /**
     * Obe constructor comment.
     */
    public Obe() {
        super();
        setAppID(31);
        setMsgType("Obe");
        setMsgFlow(0);
    }

    public Obe(String msg) {
        super(msg);
    }

    /**
     * @return boolean
     * @param MessageBase
     */
    @Override
    public boolean equals(MessageBase msg) {
        // Matches only another Obe with the same account ID and message type.
        if ((msg == null) || !(msg instanceof Obe)) return false;
        return Compare.equals(getAccID(), ((Obe) msg).getAccID()) && Compare.equals(getMsgType(), ((Obe) msg).getMsgType());
    }

    /**
     * Parsing application message to object data
     *
     * @return Obt
     * @param Object o from Broadcast
     */
    public static Obt parse(Observable o) {
        // Returns null unless the broadcast is a DataBox holding an Obe, so callers must check for
        // null.
        if (!(o instanceof DataBox)) return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Obe)) return null;
        return (Obe) ((DataBox) o).getData();
    }
}
