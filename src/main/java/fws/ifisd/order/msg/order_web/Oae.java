/*
 * Subclass of Oat that reuses its fields and getMsg layout but sends type "Oae" with flow 1. It
 * pairs with Obe by trader ID: getMsgData returns an Obe carrying only the trader ID, and equals
 * accepts an Obe whose ID matches.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.utils.Compare;

public class Oae extends Oat {

    /**
     * Changing the type from "Oat" here makes Oat.getMsg send a fixed 'N' instead of
     * decreaseForeign.
     */
    public Oae() {
        super();
        this.setAppID(31);
        this.setMsgType("Oae");
        this.setMsgFlow(1);
    }

    public Oae(BaseScreen requester) {
        this();
        this.setRequester(requester);
    }

    public boolean equals(MessageBase msg) {
        if ((msg != null) && (msg instanceof Obe)){
            return Compare.equals(this.getTraderID(), ((Obe) msg).getTraderID());
        }else {
            return false;
        }
    }

    public MessageBase getMsgData(){
        Obe obe = new Obe();
        obe.setTraderID(this.getTraderID());
        return obe;
    }



}
