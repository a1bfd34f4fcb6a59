/*
 * Holds one fixed-width inbound "Rjt" message for a tender. The string constructor decodes it by
 * column into tender number, trader id, broker client code, reason code and reason text. Every
 * outbound and object-data hook returns null or false, so the class is only read after decoding.
 * Observers fetch it from a DataBox with parse.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class Rjt extends OrderMessageBase {
	/*
    1        app
    2~4      Rjt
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

    public Rjt() {
      super();
      setAppID(31);
      setMsgType("Rjt");
      setMsgFlow(0);
    }

	/**
	 * Offsets are zero-based, one below the listed columns; for example the tender number is the
	 * eight characters 4..11. Without a length check, any message shorter than 31 characters
	 * throws StringIndexOutOfBoundsException from here.
	 */
	public Rjt(String msg) {
    	this();
		// An ASCII digit minus 0x30 is its numeric value, so '3' yields 3, replacing the 31 from
		// this().
		setAppID((msg.charAt(0)-0x30));
		setMsgType(msg.substring(1,4));
		setTenderNo(StringUtils.strToLong(msg.substring(4,12)));
		setTraderId(msg.substring(12,16));
		setCustId(msg.substring(16,26));
		setReasonCode(msg.substring(26,31));
		setReasonText(msg.substring(31));
    }

    /**
     * A match needs equal client code and equal message type; tender, trader and reason fields
     * play no part.
     */
    public boolean equals(MessageBase msg) {
      if (msg == null) return false;
      if (!(msg instanceof Rjt)) return false;
      if (!Compare.equals(getCustId(),((Rjt) msg).getCustId())) return false;
      if (!Compare.equals(getMsgType(),((Rjt) msg).getMsgType())) return false;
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
     * Gives back the Rjt inside a DataBox, or null for any other observable or payload type.
     */
    public static Rjt parse(Observable o) {
      if (!(o instanceof DataBox))
        return null;

      DataBox db = (DataBox)o;
      if (!(db.getData() instanceof Rjt))
        return null;

      return (Rjt)((DataBox)o).getData();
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
