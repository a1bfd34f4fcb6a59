/*
 * Builds the A44 request: the app ID character and the message type, followed by the interval time
 * and a comma when the request type is 'F'. It creates no data objects and handles no replies.
 */
package fws.ifisd.market.msg.admin;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;

/**
 * 
 * ================================== 
 * A44
 */
public class A44 extends MessageBase
{
    private long traderNumber = 0;

public A44()
{
    super();
    setAppID(10);
    setMsgType("A44");
    setMsgFlow(1);
}
public byte[] getMsg()
{
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());
    if (getRequestType() == 'F') {
      msg.append(getIntervalTime());
      msg.append(",");       
    }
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
public Object[] updateBroadCast()
{
    return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData)
{
    return false;
}
}
