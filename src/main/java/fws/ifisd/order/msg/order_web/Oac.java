/*
 * Oav variant that sends type "Oac" with flow 1. It pairs with Obc by fund account ID: getMsgData
 * builds an Obc holding only this account ID, and equals accepts an Obc whose ID matches.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.utils.Compare;

public class Oac extends Oav {

    /**
     * Runs after Oav's constructor, so the ID, type and flow set here replace Oav's.
     */
    public Oac() {
        super();
        this.setAppID(31);
        this.setMsgType("Oac");
        this.setMsgFlow(1);
    }

    public Oac(BaseScreen requester) {
        this();
        this.setRequester(requester);
    }

    public boolean equals(MessageBase msg) {
        if ((msg != null) && (msg instanceof Obc)){
            return Compare.equals(this.getAccID(), ((Obc) msg).getAccID());
        }else {
            return false;
        }
    }

    public MessageBase getMsgData(){
        Obc obc = new Obc();
        obc.setAccID(this.getAccID());
        return obc;
    }



}
