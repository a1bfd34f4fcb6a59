/*
 * Builds the ATy request from a security symbol, a branch id and a market id, sent as three
 * comma-separated fields after the application id character and type code. The no-argument
 * constructor sets the market to 0 and the type fields; the string constructor leaves setup to the
 * base class. equals accepts any RTy, and getMsgData returns a fresh, empty RTy.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class ATy extends OrderMessageBase
{
    private String symbol;
    /**
     * branchID can also be written directly; getMsg reads whatever it holds at call time.
     */
    public int branchID;
    private int marketID;

    public ATy()
    {
        marketID = 0;

        setAppID(31);
        setMsgType("ATy");
        setMsgFlow(1);
    }

    public ATy(String msg)
    {
        super(msg);
    }

    public ATy(BaseScreen bs)
    {
        this();
        setRequester(bs);
    }

    public boolean equals(MessageBase msg)
    {
        if (msg == null || !(msg instanceof RTy))
            return false;
        return true;
    }

    public int getBranchID()
    {
        return branchID;
    }

    public int getMarketID()
    {
        return marketID;
    }

    public byte[] getMsg()
    {
        StringBuffer msg = new StringBuffer();
        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());
        // The symbol is sent exactly as set, with no SecuritiesTable lookup; an unset one appears
        // as "null".
        msg.append(getSecSymbol());
        msg.append(",");
        msg.append(getBranchID());
        msg.append(",");
        msg.append(getMarketID());
        
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        return new RTy();
    }

    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public String getSecSymbol()
    {
        return symbol;
    }

    public void setBranchID(int newBranchID)
    {
        branchID = newBranchID;
    }

    public void setMarketID(int newMarketID)
    {
        marketID = newMarketID;
    }

    public void setSymbol(String newSymbol)
    {
        symbol = newSymbol;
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
