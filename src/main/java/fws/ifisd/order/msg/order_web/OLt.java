/*
 * Serializes a fixed-width request that carries an exchange order number, a fund account, an order
 * status and eight long amount fields for a broker and a sub-broker. Callers build it with the
 * no-arg or requester constructor, fill it through the setters, then call getMsg, which writes
 * every field in one fixed order and returns bytes. The string constructor only hands its text to
 * OrderMessageBase. equals and the other base-class hooks return false or null, so the class
 * matches no other message and supplies no data object.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class OLt extends OrderMessageBase {
	
	private int orderNo;				/* 交易所委托序號 */
	private String accID;       		/* 資金帳號 */
	private char accType;       		/* 資金帳號類別 */
	private String orderStatus;     	/* 委託狀態 */
	private char action;        		/* 設定0-9,0,2 */
	private long brkPort;       		/* 券商虛擬帳號額度 */
	private long brkClient;     		/* 券商client帳號額度 */
	private long brkMutual;     		/* 券商共同帳號額度 */
	private long brkForeign;    		/* 券商外資帳號額度 */
	private long subPort;       		/* 子券商虛擬帳號額度 */
	private long subClient;     		/* 子券商client帳號額度 */
	private long subMutual;     		/* 子券商共同帳號額度 */
	private long subForeign;    		/* 子券商外資帳號額度 */
	private String traderID;    		/* ITCH trader ID */
	private String subBrkID;    		/* 子券商ID */
	private String trusteeID; 			

    /**
     * Sets application ID 31, the three-character type "OLt" and flow 5 after super(), so these
     * values replace anything the base constructor assigned.
     */
    public OLt() {
		super();
		this.setAppID(31);
		this.setMsgType("OLt");
		this.setMsgFlow(5);
    }

    /**
     * Chains to the no-arg constructor first, so the identity fields are set before the requester
     * is stored.
     */
    public OLt(BaseScreen requester) {
    	this();
        this.setRequester(requester);        
    }

    /**
     * Unlike the other constructors, this one sets no application ID, type or flow itself and
     * leaves them to OrderMessageBase.
     */
    public OLt(String data) {
		super(data);
    }

	/**
	 * Overloads rather than overrides Object.equals, since the parameter is MessageBase, and
	 * returns false for every argument, including this.
	 */
	public boolean equals(MessageBase ato) {
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public char getAccType() {
		return accType;
	}

	public char getAction() {
		return action;
	}

	public long getBrkClient() {
		return brkClient;
	}

	public long getBrkForeign() {
		return brkForeign;
	}

	public long getBrkMutual() {
		return brkMutual;
	}

	public long getBrkPort() {
		return brkPort;
	}

	public byte[] getMsg() {
		StringBuffer sbuf = new StringBuffer();
		
        // The cast writes the application ID as a single character code, not as decimal digits.
        sbuf.append((char) getAsciiAppID()).        					//1:1
        append(getMsgType()).                   						//2:3
        append(KnFormat.toString(getTraderID(), 10)).               	//4:10
        append(KnFormat.getLong(getOrderNo(), 8)).                   	//14:8
        append(KnFormat.toString(getAccID(), 10)).                 		//22:10
        append(getAccType()).                    						//32:1
        append(KnFormat.toString(getOrderStatus(), 3)).             	//33:3
        append(getAction()).                     						//36:1
        append(KnFormat.toString(getSubBrkID(), 4)).                	//37:4
        append(KnFormat.toString(getTrusteeID(), 2)).               	//41:2
        append(KnFormat.getLong(getBrkPort(), 8)).           			//43:8
        append(KnFormat.getLong(getBrkClient(), 8)).         			//51:8
        append(KnFormat.getLong(getBrkMutual(), 8)).         			//59:8
        append(KnFormat.getLong(getBrkForeign(), 8)).         			//67:8
        append(KnFormat.getLong(getSubPort(), 8)).           			//75:8
        append(KnFormat.getLong(getSubClient(), 8)).         			//83:8
        append(KnFormat.getLong(getSubMutual(), 8)).         			//91:8
        append(KnFormat.getLong(getSubForeign(), 8));         			//99:8        
        
        // getBytes() uses the platform default charset, so byte length equals character count only
        // when every character encodes as one byte.
        return sbuf.toString().getBytes(); 							
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getSubBrkID() {
		return subBrkID;
	}

	public long getSubClient() {
		return subClient;
	}

	public long getSubForeign() {
		return subForeign;
	}

	public long getSubMutual() {
		return subMutual;
	}

	public long getSubPort() {
		return subPort;
	}

	public String getTraderID() {
		return traderID;
	}

	public String getTrusteeID() {
		return trusteeID;
	}

	public void setAccID(String accID) {
		this.accID = accID;
	}

	public void setAccType(char accType) {
		this.accType = accType;
	}

	public void setAction(char action) {
		this.action = action;
	}

	public void setBrkClient(long brkClient) {
		this.brkClient = brkClient;
	}

	public void setBrkForeign(long brkForeign) {
		this.brkForeign = brkForeign;
	}

	public void setBrkMutual(long brkMutual) {
		this.brkMutual = brkMutual;
	}

	public void setBrkPort(long brkPort) {
		this.brkPort = brkPort;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setSubBrkID(String subBrkID) {
		this.subBrkID = subBrkID;
	}

	public void setSubClient(long subClient) {
		this.subClient = subClient;
	}

	public void setSubForeign(long subForeign) {
		this.subForeign = subForeign;
	}

	public void setSubMutual(long subMutual) {
		this.subMutual = subMutual;
	}

	public void setSubPort(long subPort) {
		this.subPort = subPort;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public void setTrusteeID(String trusteeID) {
		this.trusteeID = trusteeID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase objectData) {
		return false;
	}

}
