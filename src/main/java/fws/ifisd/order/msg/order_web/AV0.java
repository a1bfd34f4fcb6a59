/*
 * Builds the AV0 login or logout request from user id, flag, password, channel id, client IP, log
 * code and further session details. The setters for user id, password, flag and log code check or
 * cut their input, so invalid values fall back to defaults before getMsg joins everything with
 * commas. clearValues resets the core login fields so the object can be reused. equals never
 * matches any message, and the reply and data hooks return null.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;

public class AV0 extends OrderMessageBase
{
    /** Login success */
    public static final int LOGCODE_NORMAL = 0;
    /** Time out after the login operation */
    public static final int LOGCODE_TIMEOUT = 1;
    /** Over the maximum failed */
    public static final int LOGCODE_OVERMAXFAIL = 2;
    /** Unauthorize */
    public static final int LOGCODE_UNAUTHORIZE_VIEW = 3;
    
    /** Client Inside Broker */
    public static final int CHANNEL_TYPE_INSIDE_BRK = 1;
    /** Client Outside Broker */
    public static final int CHANNEL_TYPE_OUTSIDE_BRK = 2;
    
    /**
     * These fields are protected, so subclasses can fill them directly, bypassing the setter
     * checks.
     */
    protected String userID = "";
    protected char flag = ' ';
    protected String password = "";
	protected int chID = 0;
	protected String cliIP = "";
    /**
     * -1 marks no valid log code; it is both the start value and what setLogCode stores on
     * rejection.
     */
    protected int logCode = -1;
    protected int groupType = 0;
    private int channelType = 0;
	private boolean autoLogin;
    private String sessionKey = "";
    private String fisUrl = "";

    public AV0()
    {
        setAppID(31);
        setMsgType("AV0");
        setMsgFlow(1);
    }

    /**
     * Resets user, flag, password, channel, client IP, log code and URL; group type, channel type,
     * auto-login and session key keep their values.
     */
    public void clearValues()
    {
        userID = "";
        flag = ' ';
        password = "";
        chID = 0;
        cliIP = "";
        logCode = -1;
        fisUrl = "";
    }

    public boolean equals(MessageBase msg)
    {
    	return false;
    }

    public int getChannelType()
    {
        return channelType;
    }

    public int getChID()
    {
        return chID;
    }

    public String getCliIP()
    {
        return cliIP;
    }

    public char getFlag()
    {
        return flag;
    }
    public int getGroupType()
    {
        return groupType;
    }
    public int getLogCode()
    {
        return logCode;
    }
    public byte[] getMsg()
    {
        StringBuffer msg = new StringBuffer();
        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());
        if (getRequestType() == 'F')
        {
            msg.append(getIntervalTime());
            msg.append(",");
        }
        // The user id goes through KnFormat.toString with 10, the same length setUserID cuts input
        // to.
        msg.append(KnFormat.toString(getUserID(), 10));
        msg.append(",");
        msg.append(getFlag() + "");
        msg.append(",");
        msg.append(getPassword() + "\n");
        msg.append(",");
        msg.append(getChID());
        msg.append(",");
        msg.append(getCliIP());
        msg.append(",");
        msg.append(getLogCode());
        // The group type is added only while the message type is still "AV0"; a message whose type
        // has been changed omits it.
        if(getMsgType().equals("AV0"))
        {
            msg.append(",");
            msg.append(getGroupType());
        }
        // channel type is only sent when set
        if(getChannelType() > 0)
        {
            msg.append(",");
            msg.append(getChannelType());
        }
        
        msg.append(",");
        // Auto-login is sent as Y or N, and the session key and URL close the message, e.g. ",N,,"
        // when neither is set.
        if(isAutoLogin())
        	msg.append("Y");
        else
        	msg.append("N");
        msg.append(",");
        msg.append(getSessionKey());
        
        msg.append(",");
        msg.append(getFisUrl());
        
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        return null;
    }

    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }
    
    public String getPassword()
    {
        return password;
    }
    public String getUserID()
    {
        return userID;
    }
    public void setChannelType(int newChannelType)
    {
        channelType = newChannelType;
    }
    public void setChID(int newChID)
    {
        chID = newChID;
    }
    public void setCliIP(String newCliIP)
    {
        cliIP = newCliIP;
    }

    /**
     * Only 'I' and 'O' are kept; any other flag, e.g. 'X', stores a space and logs the rejected
     * value.
     */
    public void setFlag(char newFlag)
    {
        switch(newFlag)
        {
        case 'I':	//Login
        case 'O':	//Logout
            flag = newFlag;
            break;
            
        default:
            flag = ' ';
            IFisdSystem.println("Invalid Login/Logout Flag [" + newFlag + "]");
            break;
        }
    }
    public void setGroupType(int newGroupType)
    {
        groupType = newGroupType;
    }
    /**
     * Returns whether the code was accepted; 7, for example, stores -1, logs it and returns false.
     */
    public boolean setLogCode(int newLogCode)
    {
        switch(newLogCode)
        {
        case LOGCODE_NORMAL:
        case LOGCODE_TIMEOUT:
        case LOGCODE_OVERMAXFAIL:
        case LOGCODE_UNAUTHORIZE_VIEW:
            logCode = newLogCode;
            return true;

        default:
            logCode = -1;
            IFisdSystem.println("Invalid Log Code [" + newLogCode + "]");
            return false;                
        }
    }
    /**
     * A null password is ignored and the old one kept; longer input is cut to its first 10
     * characters, so "abcdefghijkl" becomes "abcdefghij".
     */
    public void setPassword(String newPassword)
    {
        if(newPassword == null)
            return;
        password = newPassword.length() <= 10 ? newPassword : newPassword.substring(0, 10);
    }
    /**
     * Same rule as setPassword: null is ignored, and "trader0001X" is cut to "trader0001".
     */
    public void setUserID(String newUserID)
    {
        if(newUserID == null)
            return;
        userID = newUserID.length() <= 10 ? newUserID : newUserID.substring(0, 10);
    }
    
    public Object[] updateBroadCast()
    {
        return null;
    }
    
    public boolean updateObjectData(ObjectDataBase toObjectData)
    {
        return false;
    }

    public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getFisUrl() {
		return fisUrl;
	}

	public void setFisUrl(String fisUrl) {
		this.fisUrl = fisUrl;
	}
}
