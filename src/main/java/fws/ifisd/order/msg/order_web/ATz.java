/*
 * Builds the ATz request, whose body is only the application id character and the type code; no
 * field values are sent. equals accepts any RTz, and the other hooks return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class ATz extends OrderMessageBase
{
    private int orderNo;
    
    public ATz()
    {
    	setAppID(31);
    	setMsgType("ATz");
        setMsgFlow(1);
    }

    public ATz(BaseScreen bs)
    {
    	this();
        setRequester(bs);
    }

    public boolean equals(MessageBase msg)
    {
    	if(msg != null && msg instanceof RTz)
            return true;
    	else
            return false;
    }
    
    public byte[] getMsg()
    {
        // With no fields, the whole message is the app id character followed by "ATz".
        String msg = (char)getAsciiAppID() + getMsgType();
        return msg.getBytes();
    }

    public MessageBase getMsgData()
    {
        return null;
    }

    public ObjectDataBase[] getObjectDatas()
    {
        return null;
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
