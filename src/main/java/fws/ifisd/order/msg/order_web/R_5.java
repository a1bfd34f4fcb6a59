/*
 * Decodes one comma-separated reply into a customer ID, a same-series position flag and a count,
 * followed by per-instrument blocks of symbol, side and three volumes. These are stored in
 * parallel arrays indexed by entry. A Tokenizer walks the text token by token, and blocks are
 * delimited by tokens that are exactly "*". After each block the parser skips forward to the next
 * such token, so extra trailing fields in a block are ignored. If the tokens run out, the
 * constructor returns early, leaving later array slots at their defaults: null symbol, zero char
 * side and zero volumes.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class R_5 extends OrderMessageBase
{
	// 	public ,R_5,1234567890,Y,6,S50U5,B,12000,5000,7000,,S50B5,
	// B,12000,5000,7000,,S50H0,S,23000,7000,12000,,SET50,B,12000,5000,
	// 7000,,SET60,B,1200,5000,700,,BKKH0,B,1400,5000,9000,

	private String cust_id;
	private String[] stock_symbol;
	private char[] side;
	/**
	 * Stays 'N' when the flag token is blank or missing.
	 */
	private char can_pos_same_serie_flag = '\u004E'; //N
	
	public long[] actual_vol;
	
	public long[] avail_vol;
	
	public long[] unmatch_vol;
	
	public int count;

	public R_5()
	{
		super();

		setAppID(31);
		setMsgType("R_5");
		setMsgFlow(0);
	}

	public R_5(BaseScreen screen)
	{
		super(screen);
	}

	public R_5(String msg)
	{
		this();
		Tokenizer strTok;

		strTok = new Tokenizer(msg, ',');
		
		try
		{
			if (!strTok.hasMoreTokens()) return;
			// The customer ID is characters 4 to 12 of the first token, the nine characters after
			// the app ID digit and three-character type; a shorter first token throws and leaves
			// the defaults in place.
			setCust_id(strTok.nextToken().substring(4,13));
			if (!strTok.hasMoreTokens()) return;
			// charFlag
			String pos_same_serie = strTok.nextToken().trim();
			if (pos_same_serie.length() > 0)
			{
				setCan_pos_same_serie_flag(pos_same_serie.charAt(0));
			}
			if (!strTok.hasMoreTokens()) return; //count
			
			setCount(StringUtils.strToInt(strTok.nextToken()));
			
			// skip to the block separator
			while (strTok.hasMoreTokens())
				if (strTok.nextToken().equals("*")) break; // separator
			
			if (getCount() > 0)
			{
				// Arrays are sized from count before any block is read; a count of zero or less
				// leaves all five arrays null.
				stock_symbol = new String[getCount()];
				side = new char[getCount()];
				actual_vol = new long[getCount()];
				avail_vol = new long[getCount()];
				unmatch_vol = new long[getCount()];								
				for (int i = 0; i < getCount(); i++)
				{
					if (!strTok.hasMoreTokens()) return;
					// Each lookup uses a freshly created SecuritiesTable to map the instrument
					// symbol to its security symbol.
					SecuritiesTable secTable = new SecuritiesTable();
					Securities sec = secTable.getSecByInstruSymbol(strTok.nextToken());
					stock_symbol[i] = sec.getSecSymbol();
					if (!strTok.hasMoreTokens()) return;
					side[i] = strTok.nextToken().charAt(0);
					if (!strTok.hasMoreTokens()) return;
					long val = StringUtils.strToLong(strTok.nextToken());
					// Negative volumes are clamped to zero, e.g. "-5" is stored as 0 while "7000"
					// stays 7000; the same rule applies to the available and unmatched volumes
					// below.
					if (val < 0)
					{
						actual_vol[i] = 0;
					}
					else
					{
						actual_vol[i] = val;
					}
					if (!strTok.hasMoreTokens()) return;
					val = StringUtils.strToLong(strTok.nextToken());
					if (val < 0)
					{
						avail_vol[i] = 0;
					}
					else
					{
						avail_vol[i] = val;
					}
					if (!strTok.hasMoreTokens()) return;
					val = StringUtils.strToLong(strTok.nextToken());
					if (val < 0)
					{
						unmatch_vol[i] = 0;
					}
					else
					{
						unmatch_vol[i] = val;
					}
					
					// skip to the next block separator
					while (strTok.hasMoreTokens())
						if (strTok.nextToken().equals("*")) break; // separator
				}									
			}
		}
		catch (Exception e)
		{
			// Only a message is logged, with no stack trace, and the fields parsed before the
			// failure are kept.
			IFisdSystem.println("Exception at R_5");
		}
	}

	@Override
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof R_5)
			return true;

		return false;
	}

	public long[] getActual_vol()
	{
		return actual_vol;
	}

	public long[] getAvail_vol()
	{
		return avail_vol;
	}

	public char getCan_pos_same_serie_flag()
	{
		return can_pos_same_serie_flag;
	}

	public int getCount()
	{
		return count;
	}

	public String getCust_id()
	{
		return cust_id;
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

	public char[] getSide()
	{
		return side;
	}

	public String[] getStock_symbol()
	{
		return stock_symbol;
	}

	public long[] getUnmatch_vol()
	{
		return unmatch_vol;
	}

	public static R_5 parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		else
		{
			DataBox db = (DataBox) o;
			if (!(db.getData() instanceof R_5))
				return null;
		}

		return (R_5) ((DataBox) o).getData();
	}

	public void setActual_vol(long[] newActual_vol)
	{
		actual_vol = newActual_vol;
	}

	public void setAvail_vol(long[] newAvail_vol)
	{
		avail_vol = newAvail_vol;
	}

	public void setCan_pos_same_serie_flag(char newCan_pos_same_serie_flag)
	{
		can_pos_same_serie_flag = newCan_pos_same_serie_flag;
	}

	public void setCount(int newCount)
	{
		count = newCount;
	}

	public void setCust_id(String newCust_id)
	{
		cust_id = newCust_id;
	}

	public void setSide(char[] newSide)
	{
		side = newSide;
	}

	public void setStock_symbol(String[] newStock_symbol)
	{
		stock_symbol = newStock_symbol;
	}

	public void setUnmatch_vol(long[] newUnmatch_vol)
	{
		unmatch_vol = newUnmatch_vol;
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
