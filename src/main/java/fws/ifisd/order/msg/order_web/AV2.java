/*
 * Builds the AV2 request from an account id, trader id, combined commodity and a one-character
 * flag, sent as four comma-separated fields after the application id character and type code.
 * equals never matches any message, and getMsgData returns a fresh RV2.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class AV2 extends OrderMessageBase
{
    private String accID;
    private String traderID;
    private char flag;
    private String combineCommodity;
    
	public AV2()
    {
    	setAppID(31);
    	setMsgType("AV2");
        setMsgFlow(1);
    }

	public AV2(BaseScreen bs)
	{
		this();
        setRequester(bs);
	}
    
    /**
     * This constructor passes the text to the base class and does not set the application id or
     * type here.
     */
    public AV2(String msg)
    {
        super(msg);
    }

	public boolean equals(MessageBase msg)
	{
            return false;
	}
    public String getAccID()
    {
        return accID;
    }
    public String getCombineCommodity()
    {
        return combineCommodity;
    }
    public char getFlag()
    {
        return flag;
    }
	public byte[] getMsg()
	{
		StringBuffer msg = new StringBuffer();

        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());
        // Account, trader and commodity go through KnFormat.toString with 10, 4 and 6
        // respectively, while the flag is sent raw.
        msg.append(KnFormat.toString(getAccID(), 10));
        msg.append(",");
        msg.append(KnFormat.toString(getTraderID(), 4));
        msg.append(",");
        msg.append(KnFormat.toString(getCombineCommodity(), 6));
        msg.append(",");
        msg.append(getFlag());
        
        return msg.toString().getBytes();
    }

	public MessageBase getMsgData()
	{
        return new RV2();
	}
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

    public String getTraderID()
    {
        return traderID;
    }
    public void setAccID(String newAccID)
    {
        accID = newAccID;
    }
    public void setCombineCommodity(String newCombineCommodity)
    {
        combineCommodity = newCombineCommodity;
    }
    public void setFlag(char newFlag)
    {
        flag = newFlag;
    }
    public void setTraderID(String newTraderID)
    {
        traderID = newTraderID;
    }
    
    public Object[] updateBroadCast()
	{
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}
}
