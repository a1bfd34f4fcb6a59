/*
 * Builds the AV1 request, a paged account query filtered by security, side, price, status and
 * sub-account. Callers set the fields, and getMsg joins them with commas, looking the symbol up in
 * SecuritiesTable. equals matches an RV1 only when its account id equals this one by
 * Compare.equals. getMsgData returns an RV1 holding the same account id, so the two agree on which
 * reply belongs to which request.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class AV1 extends OrderMessageBase
{
    private String accID;
    private int page;
    private int itemPerPage;
    private String secSymbol;
    private char side;
    private char ShowPriceFlag;	// 0: Price, 1: StopLimitPrice
    private String price;
    private String filterStatus;
    private char outputFlag;
    private String subAccountID;
    private char sessionFlag;
    
	/**
	 * Defaults are an empty account and symbol, page and items 0, a blank side, price flag '0', a
	 * six-space price and session flag 'A'; filter status, output flag and sub-account stay unset.
	 */
	public AV1()
	{
        accID = "";
        page = 0;
        itemPerPage = 0;
        secSymbol = "";
        side = ' ';
        ShowPriceFlag = '0';
        price = "      ";
        sessionFlag = 'A';
		
        setAppID(31);
    	setMsgType("AV1");
        setMsgFlow(1);
	}

	public AV1(BaseScreen bs)
	{
	    this();
        setRequester(bs);
	}

	public boolean equals(MessageBase msg)
	{
        // Any other type, or null, is never a match.
        if (msg != null && msg instanceof RV1)
        {
            return Compare.equals(getAccID(), ((RV1)msg).getAccID());
    	}
        
        return false;
	}
	public String getAccID()
	{
        return accID;
	}
    public String getFilterStatus()
    {
        return filterStatus;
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

        // Request type 'F' puts the interval time before the account id.
        if(getRequestType() == 'F')
        {
            msg.append(getIntervalTime());
            msg.append(",");
        }

        msg.append(KnFormat.toString(getAccID(), 10));
        msg.append(",");
        msg.append(getPage());
        msg.append(",");
        msg.append(getItemPerPage());
        msg.append(",");
        
        // The symbol is replaced by the SecuritiesTable form run through KnFormat.toString with 8;
        // a symbol the table does not return leaves the field empty but keeps its comma.
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        
        if (sec != null)
        {
            String symbol = sec.getInstruSymbol();
            msg.append(KnFormat.toString(symbol, 8));
        }
        else
        {
            msg.append("");
        }
        
        msg.append(",");
        msg.append(getSide());
        msg.append(",");
        msg.append(ShowPriceFlag);
        msg.append(",");
        // Price is a string sent as is, so the default six spaces go out unchanged when no price
        // is set.
        msg.append(getPrice());
        msg.append(",");
        msg.append(getFilterStatus());
        msg.append(",");
        msg.append(getOutputFlag());
        msg.append(",");
        msg.append(getSubAccountID());
        return msg.toString().getBytes();
    }

	public MessageBase getMsgData()
	{
		RV1 rv1 = new RV1();
		rv1.setAccID(getAccID());
		return rv1;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

    public char getOutputFlag()
    {
        return outputFlag;
    }
    public int getPage()
	{
        return page;
	}
    public String getPrice()
    {
        return price;
    }
    public String getSecSymbol()
    {
        return secSymbol;
    }
    
    public char getShowPriceFlag()
    {
        return ShowPriceFlag;
    }
    public char getSide()
    {
        return side;
    }
    
    public String getSubAccountID()
    {
            return subAccountID;
    }
    public void setAccID(String newAccID)
    {
        accID = newAccID;
    }
    public void setFilterStatus(String newFilterStatus)
    {
        filterStatus = newFilterStatus;
    }
    public void setItemPerPage(int newItemPerPage)
    {
        itemPerPage = newItemPerPage;
    }
    public void setOutputFlag(char newOutputFlag)
    {
        outputFlag = newOutputFlag;
    }

    public void setPage(int newPage)
	{
        page = newPage;
	}
    public void setPrice(String newPrice)
    {
        price = newPrice;
    }
    public void setSecSymbol(String newSecSymbol)
    {
        secSymbol = newSecSymbol;
    }
    public void setShowPriceFlag(char newShowPriceFlag)
    {
        ShowPriceFlag = newShowPriceFlag;
    }
    public void setSide(char newSide)
    {
        side = newSide;
    }

    public void setSubAccountID(String newSubAccountID)
    {
            subAccountID = newSubAccountID;
    }
    
    public Object[] updateBroadCast()
    {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData)
	{
    	return false;
	}

	public char getSessionFlag() {
		return sessionFlag;
	}

	public void setSessionFlag(char sessionFlag) {
		this.sessionFlag = sessionFlag;
	}
}
