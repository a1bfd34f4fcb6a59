/*
 * Parses a fixed-width RFt message. The app ID digit is at 0 and the type at 1 to 3. A
 * ten-character trader sits at 4 to 13, a one-character reason code at 14, and free reason text
 * runs from 15 on. Equality compares traders, and parse unwraps a DataBox.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class RFt extends OrderMessageBase {
    private String Trader,
                   ReasonText;
    /**
     * Defaults to '1', which is what stays in place if parsing fails before the code is read.
     */
    private char   ReasonCode = '1';
	
    public RFt () {
        super();
        setAppID(31);
        setMsgType("RFt");
        setMsgFlow(0);
    }
    public RFt (BaseScreen screen) { super(screen); }
	public RFt (String msg) {
		this();
		try {
			setAppID(msg.charAt(0)-48);
			setMsgType(msg.substring(1,4));
			setTrader(msg.substring(4,14));
			setReasonCode(msg.substring(14).charAt(0));
			// Neither trader nor reason text is trimmed. A string of exactly 15 characters gives
			// empty reason text.
			setReasonText(msg.substring(15));
		} catch (Exception e) {
	            // The exception itself is not printed, and fields not yet reached stay null.
	            System.out.println("Exception at RFt ");
		}
	}
    public boolean equals (MessageBase msg) {
        if (msg != null && msg instanceof RFt) {
            // Needs a non-null trader on both sides; the comparison trims and ignores case.
            if (getTrader().trim().equalsIgnoreCase(((RFt)msg).getTrader().trim())) {
                return true;
            } else return false;
        } else return false;
    }
    public byte[] getMsg () { return null; }
    public MessageBase getMsgData () { return null; }
    public ObjectDataBase[] getObjectDatas () { return null; }
    public char getReasonCode () { return ReasonCode; }
    public String getReasonText () { return ReasonText; }
    public String getTrader () { return Trader; }
    public static RFt parse (Observable o) {
        if(!(o instanceof DataBox)) return null;
        DataBox db = (DataBox) o; 
        	if(!(db.getData() instanceof RFt)){
            return null;
        	}
        	return (RFt) ((DataBox) o).getData();
    }
    public void setReasonCode (char newReasonCode) { ReasonCode = newReasonCode; }
    public void setReasonText (String newReasonText) { ReasonText = newReasonText; }
    public void setTrader (String newTrader) { Trader = newTrader; }
    public Object[] updateBroadCast () { return null; }
    public boolean updateObjectData (ObjectDataBase toObjectData) { return false; }
}
