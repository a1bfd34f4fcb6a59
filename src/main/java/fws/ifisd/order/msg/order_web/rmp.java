package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.IndexSecurityFavorite;
import fws.ifisd.market.data.SecuritiesFavorite;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * This object models the incoming rmp message.<br>
 * Message format:<br>
 * <br>"["<br>
 * app ID (1 char) + msgType(3 chars) + 
 * user type (1 char) + user ID (10 chars) + ip address + request ref. +
 * page no. + counter<br> + {<br>index + stk + short name<br>}
 * i.e.<br>[%31rmp[user type][user ID],[ip add.],[reg. ref.],[page no.],[counter],{[INDEX],[STK],[SHORT NAME]}
 */
public class rmp extends OrderMessageBase {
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

    private SecuritiesFavorite securitiesFavorite = null;

	/**
	 * Constructor.
	 */
	public rmp(){
		super();
		setAppID(31);
		setMsgType("rmp");
		setMsgFlow(0);
	}

	/**
	 * Constructor.
	 * @param msg - message.
	 */
	public rmp(String msg){
		this();
		String fields[] = FieldsList.list(msg,',');
		try{
			int pos = 0;
			// Subtracting 48 turns the ASCII digit into its numeric app ID; pos moves past the
			// first field here.
			setAppID(fields[pos++].charAt(0)-48);
			setMsgType(fields[0].substring(1,4));
			// The user type is the single char following the 4-char prefix in the first field.
			setUserType(fields[0].substring(4).charAt(0));
			setUserID(fields[pos++].trim());
			setIpAddress(fields[pos++].trim());
			setRequestRef(fields[pos++].trim());
			setPageNo(StringUtils.strToInt(fields[pos++]));
			setCount(StringUtils.strToInt(fields[pos++]));

            // The count must not be negative and must fit within the remaining fields at three per
            // record.
            if(getCount() < 0 || getCount() > (fields.length - pos) / 3){
                throw new IllegalArgumentException("count");
            }
            securitiesFavorite = new SecuritiesFavorite(getCount());
            IndexSecurityFavorite indSec = null;
            for(int i=0; i<getCount(); ++i)
            {
                indSec = new IndexSecurityFavorite();
                indSec.setIndex(StringUtils.strToInt(fields[pos++]));
                indSec.setSecurNo(StringUtils.strToInt(fields[pos++]));
                // The index and stock number are parsed as ints; the short name is trimmed.
                indSec.setSecName(fields[pos++].trim());
                securitiesFavorite.setIndexSecurityFavorite(i,indSec);
            }
		}catch(Exception e){
			// On error the fields already set stay as they are, and securitiesFavorite may be null
			// or only partly filled.
			IFisdSystem.println("Exception at rmp(msg)");
		}
	}

	/**
	 * Same user type and user ID.
	 * @param msg - data.
	 * @return true/false.
	 */
	public boolean equals(MessageBase msg) {
		if(msg == null || !(msg instanceof rmp)){return false;}

		// Messages are equal when both user type and user ID match.
		return (getUserType() == ((rmp)msg).getUserType() && 
				Compare.equals(getUserID(),((rmp)msg).getUserID()));
	}
	
	/**
	 * Get counter
	 * @return counter.
	 */
	public int getCount(){
		return count;
	}

	/**
	 * Get ip address.
	 * @return ip address.
	 */
	public String getIpAddress(){
		return ipAddress;
	}

	/**
	 * Get Sent Message
	 * @return nothing.
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * nothing.
	 * @return nothing
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * Nothing
	 * @return nothing
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

    /**
     * Get page no.
     * @return page no.
     */
	public int getPageNo(){
		return pageNo;
	}

    /**
     * Get request reference.
     * @return request ref.
     */
	public String getRequestRef(){
		return requestRef;
	}

    /**
     * Get security favorite..
     * @return SecurityFavorite object.
     */
    public SecuritiesFavorite getSecuritiesFavorite(){
        return securitiesFavorite;
    }

	/**
	 * Get user id.
	 * @return user id.
	 */
	public String getUserID(){
		return userID;
	}

	/**
	 * Get user type.
	 * @return I, D or A.
	 */
	public char getUserType(){
		return userType;
	}

	/**
	 * parse and return rmp if exists, else return null.
	 * @param o - observable.
	 * @return rmp object.
	 */
	public static rmp parse(Observable o){
		// Returns null unless the observable is a DataBox holding an rmp.
		if(!(o instanceof DataBox)){return null;}

		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof rmp)){return null;}

		return (rmp)((DataBox)o).getData();
	}

	/**
	 * Set number of records.
 	 * @param newCount - total number of favorite security counter.
	 */
	public void setCount(int newCount){
		count = newCount;
	}

	/**
	 * Set ip address.
	 * @param newIpAddress - ip address.
	 */
	public void setIpAddress(String newIpAddress){
		ipAddress = newIpAddress;
	}

	/**
	 * Set page no.
	 * @param newPageNo - page no.
	 */
	public void setPageNo(int newPageNo){
		pageNo = newPageNo;
	}

    /**
	 * Set request reference.
	 * @param newRequestRef - request ref.
	 */
	public void setRequestRef(String newRequestRef){
		requestRef = newRequestRef;
	}

    /**
     * Set SecuritiesFavorite object.
     * @param newSecuritiesFavorite - SecuritiesFavorite object.
     */
    public void setSecuritiesFavorite(SecuritiesFavorite newSecuritiesFavorite){
        securitiesFavorite = newSecuritiesFavorite;
    }

	/**
	 * Set user id.
	 * @param newUserID - user id.
	 */
	public void setUserID(String newUserID){
		userID = newUserID;
	}

	/**
	 * Set user type.
	 * @param newUserType - I, D or A.
	 */
	public void setUserType(char newUserType){
		userType = newUserType;
	}

	/**
	 * Nothing
	 * @return nothing
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Nothing.
	 * @param toObjectData - data.
	 * @return true/false.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
