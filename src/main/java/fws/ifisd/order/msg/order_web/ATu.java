/*
 * Builds the ATu request, a paged query keyed by a trader number. The constructor starts at page 1
 * with an empty trader and zero items per page. getMsg sends page, item count and trader. equals
 * accepts any RTu, and getMsgData returns an RTu carrying the requested page.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class ATu extends OrderMessageBase
{
    private int pageNumber;
    private String traderNumber;
    private int itemPerPage;

    public ATu()
    {
        pageNumber = 1;
        traderNumber = "";
        itemPerPage = 0;

        setAppID(31);
        setMsgType("ATu");
        setMsgFlow(1);
    }

    public ATu(BaseScreen bs)
    {
        this();
        setRequester(bs);
    }

    /**
     * Any RTu counts as the reply, whatever page it holds.
     */
    public boolean equals(MessageBase msg)
    {
        if (msg != null && msg instanceof RTu)
            return true;
        else
            return false;
    }

    public int getItemPerPage()
    {
        return itemPerPage;
    }

    public byte[] getMsg()
    {
        StringBuffer msg = new StringBuffer();
        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());
        // For request type 'F' the interval time goes first, so the body reads interval, page,
        // items, trader; otherwise it starts at the page, e.g. "1,0," plus an empty trader for a
        // fresh instance.
        if(getRequestType() == 'F')
        {
            msg.append(getIntervalTime());
            msg.append(",");
        }
        msg.append(getPageNumber());
        msg.append(",");
        msg.append(getItemPerPage());
        msg.append(",");
        msg.append(getTraderNumber());

        return msg.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTu rtu = new RTu();
        rtu.setPageNumber(getPageNumber());
        return rtu;
    }

    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public int getPageNumber()
    {
        return pageNumber;
    }

    public String getTraderNumber()
    {
        return traderNumber;
    }

    public void setItemPerPage(int newItemPerPage)
    {
        itemPerPage = newItemPerPage;
    }

    public void setPageNumber(int newPageNumber)
    {
        pageNumber = newPageNumber;
    }

    public void setTraderNumber(String newTraderNumber)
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
