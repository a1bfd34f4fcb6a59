/*
 * Abstract order message that changes the base request-type rules. setRequest keeps order-action
 * and user types as they are, and cancelling maps a normal request to 'C' and every other type to
 * 'x'. That is the reverse of the base mapping for normal and dynamic messages.
 */
package fws.ifisd.base;

public abstract class OrderMessageBase extends MessageBase {
    public final static int MAX_LEN = 10;

    public final static char ST_DEALER = 'D';
    public final static char ST_INTERNET = 'I';
    public final static char ST_VIP    = 'V';

    //ORDER_TYPE
    public final static int OT_AUTOMATCHING = 0;
    public final static int OT_ONE_FIRM_PTD = 1;
    public final static int OT_TWO_FIRM_PTD = 2;

public OrderMessageBase() {
	super();
}
public OrderMessageBase(BaseScreen screen) {
	this();
	setRequester(screen);
}
public OrderMessageBase(String msg) {
	this();
}
public abstract boolean equals(MessageBase msg);
public String getStockSym() {
    return "";
}
public void setRequest() {

    // Order-action ('O') and user ('u') messages keep their type; any other type becomes normal
    // ('A').
    if (getRequestType() != OrderMessageBase.ORDER_ACTION_MSG && 
        getRequestType() != MessageBase.USER_MSG) {
        super.setRequest();
    } 
}
public void setRequestCancel() {

    // Only a normal request becomes a full cancel ('C'); dynamic, order-action, user and
    // already-cancelled types all become a local cancel ('x').
    switch (getRequestType()) {
    case NORMAL_MSG :
        setRequestType(MessageBase.CANCEL_MSG);

        break;

    default:
        setRequestType(MessageBase.CANCEL_LOCAL_MSG);
        break;
    }
}
}
