package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * This object models the outgoing qtv message.
 * Message format:<br>
 * "["<br>
 * app ID (1 char) + msgtype (3 chars) + [interval time + ","] +<br>
 * table type + table ID (or user ID) + start rec.<br>
 */
public class qtv extends OrderMessageBase {

	/**
	 * Table type. <br>
	 * I.e. stk: stock detail tv table, mkt: market tv table, acc: account tv table, bank: bank tv table
	 * agt: agent credit limit tv table, grp: group tv table
	 */
	private String tableType = "";

	/**
	 * Table ID.
	 */
	private int tableID = 0;

	/**
	 * Start record.
	 */
	private int startRec = 1;
	
	private String userId;

	/**
	 * Constructor.
	 */
	public qtv() {
		super();
		setAppID(31);
		setMsgType("qtv");
		setMsgFlow(1);
	}

	/**
	 * equals abstract.
	 * @param msg - data.
	 * @return true/false not implemented.
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	/**
	 * Get Sent Message 
     * <br>
     *          qtv
     * <br>
	 * For a periodical request the interval time follows the message type.
	 * For stk and acc tables the user ID is sent instead of the table ID.
	 * @return the sending message.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());

		// A periodical request ('F') puts the interval time and a comma before the table type.
		if(getRequestType() == 'F'){
			msg.append(getIntervalTime());
			msg.append(",");
		}

		// The table type is passed through KnFormat.toString with width 5.
		msg.append(KnFormat.toString(getTableType(),5));
		msg.append(",");
		String userID = null;
		// For stk and acc tables the user ID takes the place of the table ID; an unset user ID is
		// written as "null".
		if(getTableType().equals("stk") || 
		   getTableType().equals("acc")){
			userID = getUserId();
		}else{
			// The numeric table ID is used for every other table type.
			userID = String.valueOf(getTableID());		
		}
		
		msg.append(userID);
		msg.append(",");
		// The start record defaults to 1.
		msg.append(getStartRec());

		return msg.toString().getBytes();
	}

	/**
	 * It is used to update received message to data object. No use.
	 * @return no use.
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * No use.
	 * @return no use.
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Get start record.
	 * @return start record.
	 */
	public int getStartRec(){
		return startRec;
	}

	/**
	 * Get table ID.
	 * @return table ID.
	 */
	public int getTableID() {
		return tableID;
	}

	/**
	 * Get table type.
	 * @return table type.
	 */
	public String getTableType() {
		return tableType;
	}

	/**
	 * Set start rec. number.
	 * @param newStartRec - start record.
	 */
	public void setStartRec(int newStartRec) {
		startRec = newStartRec;
	}
	
	/**
	 * Set table ID.
	 * @param newTableID newTableID
	 */
	public void setTableID(int newTableID) {
		tableID = newTableID;
	}

	/**
	 * Set table type. Market/stock/account/banking
	 * @param newTableType - table type.
	 */
	public void setTableType(String newTableType) {
		tableType = newTableType;
	}
		
	/**
	 * Updating broadcasting object.
	 * @return no use.
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Updating data object. No use.
	 * @param toObjectData - data object.
	 * @return true/false.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
