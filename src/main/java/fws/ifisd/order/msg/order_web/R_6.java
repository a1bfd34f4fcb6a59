/*
 * Decodes one reply into a customer ID, a paging header and a count, followed by '*'-separated
 * margin blocks. Each block becomes a Margin holding a commodity, an underlying index and previous
 * and current IM, MM and FM values. The header is read by scanning for commas from fixed offsets,
 * then the whole text is split again on '*' to reach the blocks. Any exception is caught and
 * logged, leaving the fields parsed so far.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.Margin;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class R_6 extends OrderMessageBase
{
	private String Cust_id;
	private int page;
	private int totalPage;
	private int count;
	private Margin[] MarginEntry;
	 

	public R_6()
	{
		super();
		setAppID(31);
		setMsgType("R_6");
		setMsgFlow(0);
	}

	public R_6(BaseScreen screen)
	{
		super(screen);
	}
	
	
	//R_6,314,1,1,2,SET50,SET60,40000,0,40000,5000,5000,5000
	//R_6,314,1,1,0 => NO DATA
	public R_6(String msg)
	{
		this();
		int pos, sPos;
		try
		{
			// Character 0 is the app ID digit, characters 1 to 3 are the type, and the customer ID
			// runs from index 4 to the first comma.
			setAppID(msg.charAt(0)-0x30);
			setMsgType(msg.substring(1,4));
			
			pos = msg.indexOf(",");
			setCust_id(msg.substring(4,pos));
			
			
			sPos = pos+ 1;
			pos = msg.indexOf(",", sPos);
			setPage(StringUtils.strToInt(msg.substring(sPos,pos)));
			
			sPos = pos+ 1;
			pos = msg.indexOf(",", sPos);
			setTotalPage(StringUtils.strToInt(msg.substring(sPos,pos)));
			
			sPos = pos+ 1;
			pos = msg.indexOf(",", sPos);
			// The count must be followed by a comma; the text after it is reached only through the
			// '*' split below.
			setCount(StringUtils.strToInt(msg.substring(sPos,pos)));

			
			
			// A count of zero gives an empty array, not null.
			MarginEntry = new Margin[this.getCount()];
			
			int pos3;
			int i=0;
			
			// Element 0 of the split is the header, so block i is read from element i + 1.
			String[] fields = FieldsList.list(msg, '*');
			pos = 1;
			for (i = 0; i < this.getCount(); i++)
			{
				// Field 0 of each block is skipped, so each block is expected to begin with a
				// comma; the eight values after it are read in a fixed order.
				pos3 = 1;
				
			
				MarginEntry[i] = new Margin();
				
				String[] fields03 = FieldsList.list(fields[pos++], ',');
				
				MarginEntry[i].setCombineCommodity(fields03[pos3++].trim());
				MarginEntry[i].setUnderlyingIndex(StringUtils.strToLong(fields03[pos3++]));
				MarginEntry[i].setPreviousIM(StringUtils.strToDouble(fields03[pos3++]));
				MarginEntry[i].setPreviousMM(StringUtils.strToDouble(fields03[pos3++]));
				MarginEntry[i].setPreviousFM(StringUtils.strToDouble(fields03[pos3++]));
				MarginEntry[i].setCurrentIM(StringUtils.strToDouble(fields03[pos3++]));
				MarginEntry[i].setCurrentMM(StringUtils.strToDouble(fields03[pos3++]));
				MarginEntry[i].setCurrentFM(StringUtils.strToDouble(fields03[pos3++]));
			}
		}
		catch(Exception ex)
		{
			IFisdSystem.println("Exception in R_6");
			
		}
		

	}

	@Override
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof R_6)
		return true;

		return false;
	}

	public int getCount()
	{
		return count;
	}

	public String getCust_id()
	{
		return Cust_id;
	}

	public Margin[] getMarginEntry()
	{
		return MarginEntry;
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

	public int getPage()
	{
		return page;
	}

	public int getTotalPage()
	{
		return totalPage;
	}

	public static R_6 parse(Observable o)
	{
		if (!(o instanceof DataBox))
		return null;
		else
		{
			DataBox db = (DataBox) o;
			if (!(db.getData() instanceof R_6))
			return null;
		}
		
		return (R_6) ((DataBox) o).getData();
	}
	

	public void setCount(int newCount)
	{
		count = newCount;
	}

	public void setCust_id(String newCust_id)
	{
			Cust_id = newCust_id;
	}

	public void setMarginEntry(Margin[] newMarginEntry)
	{
		MarginEntry = newMarginEntry;
	}

	public void setPage(int newPage)
	{
		page = newPage;
	}

	public void setTotalPage(int newTotalPage)
	{
		totalPage = newTotalPage;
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
}
