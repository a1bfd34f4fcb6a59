package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * Order message that pairs with a Ryt reply; the layout in getMsg is fixed-width.
 */
public class Oyt extends OrderMessageBase {
    private String traderID;
    private long orderNo;
    private long tradeNo;
    private String stockSym;
    private String accID;
    private char accType = ' ';
    private char ordType = ' ';
    /**
     * forceSend starts at '0', while the other single-character fields start blank.
     */
    private char forceSend = '0';  
    
    private String mktTradeNo;
    private String ledgerDate;    
    private long ledgerSequence; 
    private long rectifyVol;
   

    public Oyt() {
        setAppID(31);
        setMsgType("Oyt");
        setMsgFlow(1);
    }

    public Oyt(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public Oyt(String msg) {
        super(msg);
    }

    /**
     * [Override]
     * @param 	msg	The message to compare with
     * @return 	TRUE if the compared fields have identical values, FALSE otherwise
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof Ryt) {
            return Compare.equals(this.getTraderID(), 
            		((Ryt) msg).getTraderID());
        } else {
            return false;
        }
    }

    /**
     * @return 	Returns the accID
     */
    public String getAccID() {
        return this.accID;
    }

    /**
     * @return 	Returns the accType
     */
    public char getAccType() {
        return this.accType;
    }

    /**
     * @return 	Returns the forceSend
     */
    public char getForceSend() {
        return this.forceSend;
    }


    /**
     * [Override]
     * @return Return the <code>byte[]</code> of whole message
     */
    public byte[] getMsg() {
        // Field order and widths define the wire record, so each field's position depends on the
        // ones before it. The total is 1+3+4+8+20+10+1+1+1+30+8+10+8 = 105 characters.
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(KnFormat.toString(getTraderID(), 4));
        // orderNo gets only 8 characters, so a number with more digits does not fit the width.
        msg.append(KnFormat.toString(getOrderNo() + "", 8));
        msg.append(KnFormat.toString(getStockSym(), 20));
        msg.append(KnFormat.toString(getAccID(), 10));
        // The three single-character flags go out one after another with no padding: accType, then
        // ordType, then forceSend.
        msg.append(getAccType());
        msg.append(getOrdType());
        msg.append(getForceSend());
        msg.append(KnFormat.toString(getMktTradeNo(), 30));        
        msg.append(KnFormat.toString(getLedgerDate(), 8));
        msg.append(KnFormat.toString(getLedgerSequence() + "", 10));
        // rectifyVol is written in decimal, so 0 goes out as "0".
        msg.append(KnFormat.toString(getRectifyVol() + "", 8));
        
        return msg.toString().getBytes();
    }

    /**
     * [Override]
     * @return	The Message Data
     */
    public MessageBase getMsgData() {
        // The reply template carries only the orderNo.
        Ryt ryt = new Ryt();

        ryt.setOrderNo(getOrderNo());
        return ryt;
    }

    /**
     * @return 	Always <code>null</code>
     */
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * @return 	Returns the orderNo
     */
    public long getOrderNo() {
        return this.orderNo;
    }

    /**
     * @return 	Returns the ordType
     */
    public char getOrdType() {
        return this.ordType;
    }

    /**
     * @return 	Returns the stockSym
     */
    public String getStockSym() {
        return this.stockSym;
    }

    /**
     * @return 	Returns the tradeNo
     */
    public long getTradeNo() {
        return this.tradeNo;
    }

    /**
     * @return 	Returns the traderID
     */
    public String getTraderID() {
        return this.traderID;
    }

    /**
     * @param 	newAccID	The accID to set
     */
    public void setAccID(String newAccID) {
        this.accID = newAccID;
    }

    /**
     * @param 	newAccType	The accType to set
     */
    public void setAccType(char newAccType) {
        this.accType = newAccType;
    }

    /**
     * @param 	newForceSend	The forceSend to set
     */
    public void setForceSend(char newForceSend) {
        this.forceSend = newForceSend;
    }


    /**
     * @param 	newOrderNo	The orderNo to set
     */
    public void setOrderNo(long newOrderNo) {
        this.orderNo = newOrderNo;
    }

    /**
     * @param 	newOrdType	The ordType to set
     */
    public void setOrdType(char newOrdType) {
        this.ordType = newOrdType;
    }

    /**
     * @param 	newStockSym	The stockSym to set
     */
    public void setStockSym(String newStockSym) {
        this.stockSym = newStockSym;
    }

    /**
     * @param 	newTradeNo	The tradeNo to set
     */
    public void setTradeNo(long newTradeNo) {
        this.tradeNo = newTradeNo;
    }

    /**
     * @param 	newTraderID	The traderID to set
     */
    public void setTraderID(String newTraderID) {
        this.traderID = newTraderID;
    }

    /**
     * [Override]
     * @return 	Always <code>null</code>
     */
    public Object[] updateBroadCast() {
        return null;
    }

    /**
     * [Override]
     * @param 	toObjectData	The object to be updated from the message
     * @return 	Always return false
     */
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
    
    /**
	 * @return the mktTradeNo
	 */
	public String getMktTradeNo() {
		return mktTradeNo;
	}

	/**
	 * @param mktTradeNo the mktTradeNo to set
	 */
	public void setMktTradeNo(String mktTradeNo) {
		this.mktTradeNo = mktTradeNo;
	}

	/**
	 * @return the ledgerDate
	 */
	public String getLedgerDate() {
		return ledgerDate;
	}

	/**
	 * @param ledgerDate the ledgerDate to set
	 */
	public void setLedgerDate(String ledgerDate) {
		this.ledgerDate = ledgerDate;
	}

	/**
	 * @return the ledgerSequence
	 */
	public long getLedgerSequence() {
		return ledgerSequence;
	}

	/**
	 * @param ledgerSequence the ledgerSequence to set
	 */
	public void setLedgerSequence(long ledgerSequence) {
		this.ledgerSequence = ledgerSequence;
	}

	/**
	 * @return the rectifyVol
	 */
	public long getRectifyVol() {
		return rectifyVol;
	}

	/**
	 * @param rectifyVol the rectifyVol to set
	 */
	public void setRectifyVol(long rectifyVol) {
		this.rectifyVol = rectifyVol;
	}
}
