package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

/**
 * Order message that serializes itself as fixed-width text and pairs with an Rtt reply.
 */
public class Ott extends OrderMessageBase {
    private long giveUpNo;
    private String accountID;
    private String traderID;
    /**
     * Blank defaults keep the single-character slots filled when the setters are not called.
     */
    private char ordType = ' ';
    private char actionFlag = ' ';
    
    private String mktTradeNo;
    private int participantNumber;
    private String ledgerDate;    
    private long ledgerSequence; 

    /**
     * App 31, type "Ott" and flow 1 are the defaults for an outgoing message; the string
     * constructor takes its values from the parsed text instead.
     */
    public Ott() {
        setAppID(31);
        setMsgType("Ott");
        setMsgFlow(1);
    }

    public Ott(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public Ott(String msg) {
        super(msg);
    }

    /**
     * [Override]
     * @param 	msg	The message to compare with
     * @return 	TRUE if the compared fields have identical values, FALSE otherwise
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof Rtt) {
            return Compare.equals(this.getTraderID(), 
            		((Rtt) msg).getTraderID());
        } else {
            return false;
        }
    }

    /**
     * @return 	Returns the accountID
     */
    public String getAccountID() {
        return this.accountID;
    }

    /**
     * @return 	Returns the actionFlag
     */
    public char getActionFlag() {
        return this.actionFlag;
    }

    /**
     * @return 	Returns the giveUpNo
     */
    public long getGiveUpNo() {
        return this.giveUpNo;
    }

    /**
     * [Override]
     * @return Return the <code>byte[]</code> of whole message
     */
    public byte[] getMsg() {
        // The field order and widths below make up the wire layout, so changing one moves every
        // later field. With a three-character type the record is 1+3+10+10+4+1+1+30+4+8+10 = 82
        // characters.
        StringBuffer msg = new StringBuffer();
        // The app ID is written as one character, so it has to fit in a single char.
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        // Numbers are turned into decimal text before formatting, so a zero value goes out as "0"
        // and not as blanks.
        msg.append(KnFormat.toString(getGiveUpNo() + "", 10));
        msg.append(KnFormat.toString(getAccountID(), 10));
        msg.append(KnFormat.toString(getTraderID(), 4));
        msg.append(getOrdType());
        msg.append(getActionFlag());
        msg.append(KnFormat.toString(getMktTradeNo(), 30));
        msg.append(KnFormat.toString(getParticipantNumber() + "", 4));
        msg.append(KnFormat.toString(getLedgerDate(), 8));
        msg.append(KnFormat.toString(getLedgerSequence() + "", 10));        
        // getBytes() with no argument uses the platform default charset.
        return msg.toString().getBytes();
    }

    /**
     * [Override]
     * @return	The Message Data
     */
    public MessageBase getMsgData() {
        // The reply template carries only the giveUpNo; nothing else is copied onto it.
        Rtt rtt = new Rtt();

        rtt.setGiveUpNo(getGiveUpNo());
        return rtt;
    }

    /**
     * @return 	Always <code>null</code>
     */
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * @return 	Returns the ordType
     */
    public char getOrdType() {
        return this.ordType;
    }

    /**
     * @return 	Returns the traderID
     */
    public String getTraderID() {
        return traderID;
    }

    /**
     * @param 	newAccountID	The accountID to set
     */
    public void setAccountID(String newAccountID) {
        this.accountID = newAccountID;
    }

    /**
     * @param 	newActionFlag	The actionFlag to set
     */
    public void setActionFlag(char newActionFlag) {
        this.actionFlag = newActionFlag;
    }

    /**
     * @param 	newGiveUpNo	The giveUpNo to set
     */
    public void setGiveUpNo(long newGiveUpNo) {
        this.giveUpNo = newGiveUpNo;
    }

    /**
     * @param 	newOrdType	The ordType to set
     */
    public void setOrdType(char newOrdType) {
        this.ordType = newOrdType;
    }

    /**
     * @param 	newTraderID	The traderID to set
     */
    public void setTraderID(String newTraderID) {
        traderID = newTraderID;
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
	 * @return the participantNumber
	 */
	public int getParticipantNumber() {
		return participantNumber;
	}

	/**
	 * @param participantNumber the participantNumber to set
	 */
	public void setParticipantNumber(int participantNumber) {
		this.participantNumber = participantNumber;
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
}
