/*
 * Builds the outgoing ATs request: a paged query carrying trader, order, broker, customer, account
 * type, stock and price fields. Callers fill the fields through the setters. getMsg then joins
 * them with commas after the application id character and the type code, looking the stock symbol
 * up in SecuritiesTable along the way. getMsgData returns an RTs set to the same page. equals
 * never matches any message, and the other base-class hooks return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.KnFormat;

public class ATs extends OrderMessageBase
{
    /**
     * Page number and lines per page lead the body, with no comma between the type code and the
     * page, so page 3 gives "ATs3,...".
     */
    private long Page;
    private long LinePerPage;
    private String Trader_ID;
    private long Order_No;
    private long Broker_No;
    private String Cust_No;
    private char Acc_Type;
    private long Stock_No;
    private String Stock_Sym;
    private double Price;
    
	public ATs()
    {
        setAppID(31);
        setMsgType("ATs");
        setMsgFlow(1);
    }

	public ATs(BaseScreen bs)
	{
	    this();
	    setRequester(bs);
	}

    public ATs(String msg)
    {
        super(msg);
    }    
    
    public boolean equals(MessageBase msg)
    {
        return false;
    }
    public char getAccType()
    {
        return Acc_Type;
    }
    public long getBrokerNo()
    {
        return Broker_No;
    }
    public String getCustNo()
    {
        return Cust_No;
    }
    public long getLinePerPage()
    {
        return LinePerPage;
    }
    
    public byte[] getMsg()
    {
        // With page 2, 20 lines, trader "T1", order 5, broker 7, no customer, account type 'C',
        // stock 100 and an unknown symbol, the body reads "2,20,T1,5,7,,C,100,," followed by the
        // KnFormat form of the price.
        StringBuffer msg = new StringBuffer();
        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());
        msg.append(getPage());
        msg.append(",");
        msg.append(getLinePerPage());
        msg.append(",");
        msg.append(getTraderID());
        msg.append(",");
        msg.append(getOrderNo());
        msg.append(",");
        msg.append(getBrokerNo());
        msg.append(",");
        // A null or blank customer number leaves the field empty but keeps its comma, so later
        // fields stay in place.
        if (getCustNo() == null || getCustNo().trim().equalsIgnoreCase(""))
        {
            msg.append("");
        }
        else
        {
            msg.append(KnFormat.toString(getCustNo(), 10));
        }
        msg.append(",");
        if(getAccType()==' ')
        {
            msg.append("");
        }
        else
        {
            msg.append(getAccType());
        }
        msg.append(",");
        msg.append(getStockNo());
        msg.append(",");
        // The symbol is sent in the form SecuritiesTable holds for it; a symbol the table does not
        // return leaves the field empty.
        Securities sec = SecuritiesTable.getSecBySymbol(getStockSym());
        
        if (sec != null)
            msg.append(sec.getInstruSymbol());
        else
            msg.append("");

        msg.append(",");
        msg.append(KnFormat.getDouble(getPrice(), 2));
        
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTs rts = new RTs();
        // The long page is narrowed to int, which keeps only its low 32 bits.
        rts.setPage((int) getPage());
        return rts;
    }
    
    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public long getOrderNo()
    {
        return Order_No;
    }
    public long getPage()
    {
        return Page;
    }
    public double getPrice()
    {
        return Price;
    }
    public long getStockNo()
    {
        return Stock_No;
    }
    public String getStockSym()
    {
        return Stock_Sym;
    }
    public String getTraderID()
    {
        return Trader_ID;
    }
    public void setAccType(char newAccType)
    {
        Acc_Type = newAccType;
    }
    public void setBrokerNo(long newBrokerNo)
    {
        Broker_No = newBrokerNo;
    }
    public void setCustNo(String newCustNo)
    {
        Cust_No = newCustNo;
    }
    public void setLinePerPage(long newLinePerPage)
    {
        LinePerPage = newLinePerPage;
    }
    public void setOrderNo(long newOrderNo)
    {
        Order_No = newOrderNo;
    }
    public void setPage(long newPage)
    {
        Page = newPage;
    }
    public void setPrice(double newPrice)
    {
        Price = newPrice;
    }
    public void setStockNo(long newStockNo)
    {
        Stock_No = newStockNo;
    }
    public void setStockSym(String newStockSym)
    {
        Stock_Sym = newStockSym;
    }
    public void setTraderID(String newTraderID)
    {
        Trader_ID = newTraderID;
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
