/*
 * Holds one fixed-width inbound "Rit" message for a tender. The string constructor splits it by
 * column into tender number, trader id, broker client code, reason code and free reason text.
 * Every outbound and object-data hook returns null or false, so an instance is only read through
 * its getters. Listeners get it out of a notifying DataBox through parse.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class Rit extends OrderMessageBase {
	/*
    1        app
    2~4      Rit
    5~12     Tender No.
    13~16    TraderID
    17~26    Broker Client Code
    27~31    Reason Code
    32~end   Reason Text
    */
    private long tenderNo;
    private String traderId;
    private String custId;
    private String reasonCode;
    private String reasonText;

    public Rit() {
      super();
      setAppID(31);
      setMsgType("Rit");
      setMsgFlow(0);
    }

	/**
	 * Offsets are zero-based, one less than the columns listed above; for example the eight-digit
	 * tender number is chars 4..11. Nothing checks the length, so a message shorter than 31
	 * characters throws StringIndexOutOfBoundsException out of this constructor.
	 */
	public Rit(String msg) {
    	this();
		// Subtracting 0x30 turns the ASCII digit into its value ('3' gives 3), replacing the 31
		// set by this().
		setAppID((msg.charAt(0)-0x30));
		setMsgType(msg.substring(1,4));
		setTenderNo(StringUtils.strToLong(msg.substring(4,12)));
		setTraderId(msg.substring(12,16));
		setCustId(msg.substring(16,26));
		setReasonCode(msg.substring(26,31));
		setReasonText(msg.substring(31));
    }

    /**
     * Two Rit messages match when client code and message type are both equal; tender number,
     * trader and reason are not compared.
     */
    public boolean equals(MessageBase msg) {
      if (msg == null) return false;
      if (!(msg instanceof Rit)) return false;
      if (!Compare.equals(getCustId(),((Rit) msg).getCustId())) return false;
      if (!Compare.equals(getMsgType(),((Rit) msg).getMsgType())) return false;
      return true;
    }

    public byte[] getMsg() {
    	return null;
    }

    public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

    /**
     * Returns the Rit carried by a DataBox, or null when the observable is not a DataBox or holds
     * another message type.
     */
    public static Rit parse(Observable o) {
      if (!(o instanceof DataBox))
        return null;

      DataBox db = (DataBox)o;
      if (!(db.getData() instanceof Rit))
        return null;

      return (Rit)((DataBox)o).getData();
    }

	public String getTraderId() {
		return traderId;
	}

	public void setTraderId(String string) {
		traderId = string;
	}

	public long getTenderNo() {
		return tenderNo;
	}

	public void setTenderNo(long tenderNo) {
		this.tenderNo = tenderNo;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String string) {
		custId = string;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String string) {
		reasonCode = string;
	}

	public String getReasonText() {
		return reasonText;
	}

	public void setReasonText(String string) {
		reasonText = string;
	}

}
