/*
 * Parses a fixed-width RFb message. The app ID digit is at 0 and the type at 1 to 3. A
 * four-character trader ID sits at 4 to 7, a ten-character return code at 8 to 17, and a remark
 * runs from 18 to the end. Equality is by trader ID, and parse pulls the message out of a DataBox.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.IFisdSystem;

import java.util.Observable;

public class RFb extends OrderMessageBase{
    private String traderId,
                   custId,
                   retCode,
                   remark;

    public RFb () { 
        super ();
        setAppID(31);
        setMsgType("RFb");
        setMsgFlow(0);
    }
    public RFb (BaseScreen screen) { super(screen); }
	public RFb (String msg) {
		this ();
		try {
		    setAppID(msg.charAt(0)-48);
		    setMsgType(msg.substring(1,4));
		    // The trader ID is stored untrimmed; equals trims it when comparing.
		    setTraderId(msg.substring(4,8));
		    setRetCode(msg.substring(8,18).trim());
		    // A string shorter than 18 characters throws here or earlier. The error is logged with
		    // the raw text, and fields not yet reached stay null. custId is never filled by this
		    // constructor.
		    setRemark(msg.substring(18).trim());
		} catch (Exception ex) {
		    IFisdSystem.println("Exception RFb -> ["+msg+"]");
		    ex.printStackTrace();
		}
	}
    public boolean equals (MessageBase msg) {
        if (msg != null && msg instanceof RFb) {
            // Both trader IDs must be non-null, since each is trimmed; case and surrounding spaces
            // are ignored.
            if (getTraderId().trim().equalsIgnoreCase(((RFb)msg).getTraderId().trim())) {
                return true;
            } else return false;
        } else return false;
    }
    public byte[] getMsg () { return null; }
    public MessageBase getMsgData () { return null; }
    public ObjectDataBase[] getObjectDatas () { return null; }
    public static RFb parse (Observable o) {
        if (!(o instanceof DataBox)) return null;
        DataBox db = (DataBox)o; 
        if (!(db.getData() instanceof RFb)) return null;
        return (RFb)((DataBox)o).getData();
    } 
    public Object[] updateBroadCast () { return null; }
    public boolean updateObjectData (ObjectDataBase toObjectData) { return false; }
	public String getTraderId() {
		return traderId;
	}
	public void setTraderId(String traderId) {
		this.traderId = traderId;
	}
	public String getCustId() {
		return custId;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
