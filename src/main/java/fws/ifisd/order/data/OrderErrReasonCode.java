/*
 * Maps numeric reason codes to display messages and returns an empty string when a code has no
 * text.
 */
package fws.ifisd.order.data;

import fws.ifisd.utils.IFisdSystem;

public class OrderErrReasonCode
{
	public static final int NOT_FOUND_ERROR			= 99;
	public static final int NO_DATA					= 0;
	public static final int INVALID_TRADER			= 1;
	public static final int INVALID_HIERARCHY		= 2;
	public static final int NO_AUTHORIZE			= 3;
	public static final int GET_MESSAGE_ERR	 		= -999;
	
	public static String getErrorMsg(int reasonCode)
	{
		String err_msg = "";
		
		switch(reasonCode)
		{
		    case NO_DATA :		err_msg = "No data match in criteria";
		    					break;
		    case INVALID_TRADER :	err_msg = "Invalid Trader";
		    						break;
		    case INVALID_HIERARCHY :	err_msg = "Invalid Hierarchy";
		    							break;
		    case NO_AUTHORIZE :	err_msg = "No Authorize to view this";
		    						break;
		    // A known code with no message, so the result is empty and nothing is logged.
		    case NOT_FOUND_ERROR :	err_msg = "";
		    						break;
		    case GET_MESSAGE_ERR :	err_msg = "";
		    						break;
		    // An unknown code, such as 5, is logged and still returns an empty string instead of
		    // failing.
		    default:	IFisdSystem.println("Invalid Reason Code");
		    			break;
		}
		
		return err_msg;
	}
	
	public static String getErrorMsg(int reasonCode,int count)
	{
		String err_msg = "";
		
		switch(reasonCode)
		{
		    case NO_DATA :		err_msg = "No data match in criteria";
		    					break;
		    case INVALID_TRADER :	err_msg = "Invalid Trader";
		    						break;
		    case INVALID_HIERARCHY :	err_msg = "Invalid Hierarchy";
		    							break;
		    case NO_AUTHORIZE :	err_msg = "No Authorize to view this";
		    						break;
		    case NOT_FOUND_ERROR :	err_msg = "";
		    						// Only here does count matter: 99 with a count of 0 gives the
		    						// no-data message, and with any other count, such as 3, the
		    						// result stays empty.
		    						if(count==0)
		    						    err_msg = "No data match in criteria";
		    						break;
		    case GET_MESSAGE_ERR :	err_msg = "";
		    						break;
		    default:	IFisdSystem.println("Invalid Reason Code");
		    			break;
		}
		
		return err_msg;
	}
}
