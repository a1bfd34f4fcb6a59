/*
 * Builds the ATx request, which sends a trader id and a line number as two comma-separated fields
 * after the application id character and type code. It produces no reply object and no object
 * data, and equals accepts any non-null message.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class ATx extends OrderMessageBase
{
    private String TraderId;
    private int Line;

    public ATx()
    {
        setAppID(31);
        setMsgType("ATx");
        setMsgFlow(1);
    }

    public ATx(BaseScreen bs)
    {
        this();
        setRequester(bs);
    }

    public ATx(String msg)
    {
        super(msg);
    }

    public boolean equals(MessageBase msg)
    {
        // Only null is rejected; a message of any type counts as a match.
        if (msg == null)
        {
            return false;
        }
        return true;
    }
    public int getLine()
    {
        return Line;
    }
    public byte[] getMsg()
    {
        StringBuffer msg = new StringBuffer();
        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());
        // An unset trader id is null, which StringBuffer appends as the text "null"; an unset line
        // sends 0.
        msg.append(getTraderId());
        msg.append(",");
        msg.append(getLine());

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
    public String getTraderId()
    {
        return TraderId;
    }
    public void setLine(int newLine)
    {
        Line = newLine;
    }
    public void setTraderId(String newTraderId)
    {
        TraderId = newTraderId;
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
