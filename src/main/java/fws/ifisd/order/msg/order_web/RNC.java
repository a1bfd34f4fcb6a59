/*
 * Parses a non-cash collateral reply into account, request type, paging and total collateral
 * value, followed by a list of NonCashCollateral entries. The string constructor scans the header
 * with successive indexOf calls, each slicing the text between two commas. It then splits the
 * remainder on '*' to fill one entry per block. When the page or the count is zero, parsing stops
 * early and the entry array stays null. The bounds-checked accessor returns null rather than
 * throwing in that case.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.NonCashCollateral;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RNC extends OrderMessageBase
{
	private String accID = "";
	private int page = 0;
	private int totalPage = 0;
	private int count = 0;
	private char requestType = ' ';
	private NonCashCollateral nonCashCollateral[] = null;
	private char msg_counter= ' ';
	private double total_collateral_value = 0;

	/**
	 * Fixes the message identity (application 31, type RNC, flow 0) before the string constructor
	 * overwrites the application ID and type from the header.
	 */
	public RNC()
	{
		super();
		setAppID(31);
		setMsgType("RNC");
		setMsgFlow(0);
	}

	public RNC(String msg)
	{
		this();

		try
		{		
			int pos, sPos;		
			// Character 0 is the application ID digit, characters 1 to 3 are the type, and the
			// text up to the first comma is the account ID.
			this.setAppID(msg.charAt(0) - '0');
			this.setMsgType(msg.substring(1, 4));
		
			pos = msg.indexOf(",");		
			this.setAccID(msg.substring(4, pos));
		
			sPos = pos + 1;
			// On each step, sPos sits just past the previous comma and pos becomes the next comma,
			// so substring(sPos, pos) is one field.
			pos = msg.indexOf(",", sPos);
			this.setRequestType(msg.substring(sPos, pos).charAt(0));
		 
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);
			this.setPage(StringUtils.strToInt(msg.substring(sPos, pos)));
		 
			// A page of 0 ends parsing here, so total pages, counter, value and count keep their
			// defaults and the collateral array stays null.
			if(this.getPage() == 0) return;
		 	sPos = pos+1;
		 	pos = msg.indexOf(",", sPos);
		 	this.setTotalPage(StringUtils.strToInt(msg.substring(sPos, pos)));
		 	
		 	sPos = pos+1;
		 	pos = msg.indexOf(",", sPos);
		 	this.setMsg_counter(msg.substring(sPos, pos).charAt(0));
		 	
		 	sPos = pos+1;
		 	pos = msg.indexOf(",", sPos);
		 	this.setTotal_collateral_value(StringUtils.strToDouble(msg.substring(sPos, pos)));
		 	
		 	sPos = pos+1;
		 	pos = msg.indexOf(",", sPos);
		 	// The count may be the last field, with no comma after it, in which case the rest of
		 	// the message is taken.
		 	if(pos != -1)this.setCount(StringUtils.strToInt(msg.substring(sPos, pos)));
		 	else this.setCount(StringUtils.strToInt(msg.substring(sPos)));
		 	
		 	if(this.getCount() == 0) return;
		 	
		 	// sPos is set to the comma itself, not past it, so message begins with that comma.
		 	sPos = pos;
		 	String message = msg.substring(sPos);
		 	
		 	String order[] = FieldsList.list(message, '*');
			nonCashCollateral = new NonCashCollateral[Math.min(this.getCount(), order.length)];
		 	for(int i = 0; i < this.getCount(); i++)
		 	{
		 		// Field 0 of each block is skipped; the seven values read are name, type,
		 		// quantity, settlement price, average price, haircut and collateral value, in that
		 		// order.
		 		pos = 1;
		 		String fields[] = FieldsList.list(order[i], ',');
		 		nonCashCollateral[i] = new NonCashCollateral();
		 		nonCashCollateral[i].setCollateral_name(fields[pos++]);
		 		nonCashCollateral[i].setCollateral_type(fields[pos++]);
		 		nonCashCollateral[i].setCollateral_qty(StringUtils.strToLong(fields[pos++]));
		 		nonCashCollateral[i].setSettlement_price(StringUtils.strToDouble(fields[pos++]));
		 		nonCashCollateral[i].setAvg_price(StringUtils.strToDouble(fields[pos++]));
		 		nonCashCollateral[i].setHaircut(StringUtils.strToDouble(fields[pos++]));
		 		nonCashCollateral[i].setCollateral_value(StringUtils.strToDouble(fields[pos++]));
		 	}
		}
		catch(Exception e)
		{
			// Failures are logged and swallowed, leaving the fields set so far.
			IFisdSystem.println("Exception in RNC");
			IFisdSystem.println(e);
		}
	} 
	/** Compare if the message = the current message
	  * @param msg the Message
	  * @return true if the message is like the current message
	  */
	@Override
	public boolean equals(MessageBase msg)
	{
		// Any two RNC instances count as equal, whatever their content.
		if(msg != null && msg instanceof RNC) return true;
		else return false;
	}
	
	public String getAccID()
	{
		return accID;
	}
	
	public int getCount()
	{
		return count;
	}
	
	@Override
	public byte[] getMsg()
	{
		return null;
	}

	@Override
	public MessageBase getMsgData()
	{
		return null;
	}
	
	@Override
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}
	
	/**
	 * Returns null for a negative or too-large index, or when no entries were parsed.
	 */
	public NonCashCollateral getNonCashCollateral(int pos)
	{
		if(nonCashCollateral != null && pos >= 0 && pos < nonCashCollateral.length) return nonCashCollateral[pos];
		else return null;
	}
	
	public int getPage()
	{
		return page;
	}
	
	/**
	 * Returns the RNC held by a DataBox observable, or null for any other observable or content.
	 */
	public static RNC parse(Observable o)
	{
		if(!(o instanceof DataBox)) return null;
		DataBox db = (DataBox) o;
	
		if(!(db.getData() instanceof RNC)) return null;
		else
		{
			return (RNC) ((DataBox)o).getData();
		}
	}
	
	public void setAccID(String newAccID)
	{
		accID = newAccID;
	}
	
	private void setCount(int newCount)
	{
		count = newCount;
	}
	
	/**
	 * Keeps count equal to the array length; the argument must be non-null because its length is
	 * read.
	 */
	private void setNonCashCollateral(NonCashCollateral[] newNonCashCollateral)
	{
		nonCashCollateral = newNonCashCollateral;
		this.setCount(nonCashCollateral.length);
	}
	
	private void setPage(int newPage)
	{
		page = newPage;
	}
	
	@Override
	public Object[] updateBroadCast()
	{
		return null;
	}
	
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}
	public int getTotalPage()
	{
		return totalPage;
	}
	public void setTotalPage(int totalPage)
	{
		this.totalPage = totalPage;
	}
	@Override
	public char getRequestType()
	{
		return requestType;
	}
	@Override
	public void setRequestType(char requestType)
	{
		this.requestType = requestType;
	}
	public double getTotal_collateral_value()
	{
		return total_collateral_value;
	}
	public void setTotal_collateral_value(double total_collateral_value)
	{
		this.total_collateral_value = total_collateral_value;
	}

	public NonCashCollateral[] getNonCashCollateral()
	{
		return nonCashCollateral;
	}

	public char getMsg_counter()
	{
		return msg_counter;
	}

	public void setMsg_counter(char msg_counter)
	{
		this.msg_counter = msg_counter;
	}


}
