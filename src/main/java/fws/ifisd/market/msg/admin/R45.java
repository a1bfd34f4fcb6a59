/*
 * Parses an incoming R45 message into a trader number and free text. It builds no outgoing bytes
 * and updates no data objects.
 */
package fws.ifisd.market.msg.admin;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

/**
 * R45: trader number with message text
 */
public class R45 extends MessageBase
{
    // Body
    private long traderNumber;
    private String msgText;

public R45()
{
    super();
    setAppID(10);
    setMsgType("R45");
    setMsgFlow(0);
}
/** field 
 *  0     1  App id
 *  1     3  Message code
 *  4     4  Trader Number
 *  8     .. Message text
 * 
 * @param msg the raw message
 */
public R45(String msg)
{
    this();
    try
    {
        appID = msg.charAt(0) - 48; // Remove ascii 0 value
        msgType = msg.substring(1, 4);
        // Fields are read in order. A message shorter than 8 characters throws here, leaving
        // traderNumber 0 and msgText null; the exception is only printed.
        traderNumber = StringUtils.strToLong(msg.substring(4, 8));
        // Everything after the trader number is kept as it is, without trimming.
        msgText = msg.substring(8);
    }
    catch (Exception e)
    {
        IFisdSystem.println("Exception at R45 msg");
        IFisdSystem.println(e);
    }
}
public byte[] getMsg()
{
    return null;
}
public MessageBase getMsgData()
{
    return null;
}
public String getMsgText()
{
    return msgText;
}
public ObjectDataBase[] getObjectDatas()
{
    return null;
}
public long getTraderNumber()
{
    return traderNumber;
}
public void setMsgText(String newMsgText)
{
    msgText = newMsgText;
}
public void setTraderNumber(long newTraderNumber)
{
    traderNumber = newTraderNumber;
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
