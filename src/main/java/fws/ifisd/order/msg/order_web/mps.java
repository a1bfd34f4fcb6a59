package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.IndexSecurityFavorite;
import fws.ifisd.utils.KnFormat;

/**
 * This object models the outgoing mps message.
 * Message format:<br>
 * <br>"["<br>
 * app ID (1 char) + msgType(3 chars) +<br>
 * user type (1 char) + user ID (10 chars) + ip address + request ref. +<br>
 * page no. + clear flag + start index + count +<br>
 * {<br>index + stk + short name<br>}<br>
 * The index, stk & short name are as defined by IndexSecurityFavorite.<br>
 * i.e.<br>[%31mps[user type][user ID],[ip add.],[reg. ref.],[page no.],[clear flag],[start],[counter],{[INDEX],[STK],[SHORT NAME]}<br>
 */
public class mps extends OrderMessageBase {
	/**
	 * User type: <br>
	 * 'I' if end-investor, 'D' if dealer, 'A' if administrator.
	 */
	private char userType = ' ';

	/**
	 * User ID.
	 */
	private String userID = "";

	/**
	 * User ip address.
	 */
	private String ipAddress = "0.0.0.0";

	/**
	 * Language requested
	 */
	private String requestRef = "";

	/**
	 * Page no.
	 */
	private int pageNo = 0;

	/**
	 * Counter.
	 */
	private int count = 0;

	/**
	 * List of favorite code object.
	 */
	private IndexSecurityFavorite[] favoriteList = null;

	/**
	 * Clearing flag. (Y or N)
	 */
	private char clearFlag = 'N'; // Only accept one character.

	/**
	 * Start index.
	 */
	private int startIdx = 0;

	/**
	 * Constructor.
	 */
	public mps() {
		super();
		setAppID(31);
		setMsgType("mps");
		setMsgFlow(5);
	}

	/**
	 * Constructor.
	 * @param requester - requester screen.
	 */
	public mps(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * equals abstract.
	 * @param msg - data.
	 * @return true/false not yet implemented.
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	/**
	 * Get Sent Message 
	 *      <br>
	 *          mps
	 *      <br>
	 *[%31mps[user type][user ID],[ip add.],[reg. ref.],[page no.],[clear flag],[start],[counter],{[INDEX],[STK],[SHORT NAME]}
	 * 		<br>
	 * @return the sending message.
	 */
	public byte[] getMsg() {
		// Nothing is sent when the count is zero or there is no list, so callers must handle a
		// null result.
		if(count == 0 || (favoriteList == null)){return null;}
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());

		msg.append(getUserType());
		msg.append(",");
		// The user ID is passed through KnFormat.toString with width 10, matching the fixed
		// 10-char user ID field of the format.
		msg.append(KnFormat.toString(getUserID(),10));
		msg.append(",");
		msg.append(getIpAddress());
		msg.append(",");
		msg.append(getRequestRef());
		msg.append(",");
		// The leading fields always appear in this order: page no., clear flag, start index,
		// count.
		msg.append(getPageNo());
		msg.append(",");
		msg.append(getClearFlag());
		msg.append(",");
		msg.append(getStartIdx());
		msg.append(",");
		// The count written here is the stored counter, not the number of non-null entries
		// appended below, so the two can differ.
		msg.append(getCount());

		// Null slots are skipped, which allows a list pre-sized by setCount to be only partly
		// filled.
		for(int i = 0; i < favoriteList.length; i++){
			if(favoriteList[i] != null){
				msg.append(",");
				msg.append(favoriteList[i].getIndex());
				msg.append(",");
				msg.append(favoriteList[i].getSecurNo());
				msg.append(",");
				// The short name is passed through KnFormat.toString with width 8.
				msg.append(KnFormat.toString(favoriteList[i].getSecName(),8));
			}
		}
		// getBytes uses the platform default charset.
		return msg.toString().getBytes();
	}

	/**
	 * It is used to update received message to data object.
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
	 * Get the page number.
	 * @return the page number.
	 */
	public int getPageNo() {
		return pageNo;
	}

	/**
	 * Get request reference
	 * @return 4 chars string
	 */
	public String getRequestRef(){
		return requestRef;
	}

	/**
	 * Get start index.
	 * @return start index.
	 */
	public int getStartIdx(){
		return startIdx;
	}

	/**
	 * Get user ID.
	 * @return user ID.
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 * Get user type.
	 * @return I, D or A
	 */
	public char getUserType() {
		return userType;
	}

	/**
	 * Set clear flag.
	 * @param newClearFlag - Y or N
	 */
	public void setClearFlag(char newClearFlag){
		// The value is stored unchecked; only one character is ever written to the message.
		clearFlag = newClearFlag; 
	}

	/**
	 * Get clear flag
	 * @return Y or N
	 */
	public char getClearFlag(){
		return clearFlag;
	}

	/**
	 * Set message counter.
	 * @param newCount - counter.
	 */
	public void setCount(int newCount) {
		// Negative counts are ignored and leave the current list and count unchanged.
		if(newCount < 0){return;}
		// A new, empty array replaces the list only when none exists or it is too small; a list
		// that is large enough keeps its entries and length.
		if(favoriteList == null){
			favoriteList = new IndexSecurityFavorite[newCount];
		}else if(newCount > favoriteList.length){
			favoriteList = new IndexSecurityFavorite[newCount];
		}
		count = newCount;
	}

	/**
	 * Get message counter.
	 * @return counter.
	 */
	public int getCount(){
		return count;
	}

    /**
     * Set favourite security object list.
     * @param newFavoriteList - favourite security object list.
     */
	public void setFavoriteList(IndexSecurityFavorite[] newFavoriteList) {
		favoriteList = newFavoriteList;
		// The count always follows the list length, and becomes zero when the list is null.
		count = favoriteList != null ? favoriteList.length : 0; 
	}

	/**
	 * Get favourite security object list.
	 * @return favourite security object list.
	 */
	public IndexSecurityFavorite[] getFavoriteList(){
		return favoriteList;
	}

	/**
	 * Set user ip address.
	 * @param newIpAddress - user ip address.
	 */
	public void setIpAddress(String newIpAddress) {
		ipAddress = newIpAddress;
	}

	/**
	 * Get user ip address.
	 * @return ip address
	 */
	public String getIpAddress(){
		return ipAddress;
	}

	/**
	 * Set page number.
	 * @param newPageNo - page number.
	 */
	public void setPageNo(int newPageNo) {
		pageNo = newPageNo;
	}

	/**
	 * Set request reference
	 * @param newRequestRef - request string.
	 */
	public void setRequestRef(String newRequestRef){
		requestRef = newRequestRef;
	}

	/**
	 * Set start index.
	 * @param newStartIdx
	 */
	public void setStartIdx(int newStartIdx){
		startIdx = newStartIdx;
	}

	/**
	 * Set user ID.
	 * @param newUserID - user ID.
	 */
	public void setUserID(String newUserID) {
		userID = newUserID;
	}

	/**
	 * Set user type.
	 * @param newUserType - new user type.
	 */
	public void setUserType(char newUserType) {
		userType = newUserType;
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
}
