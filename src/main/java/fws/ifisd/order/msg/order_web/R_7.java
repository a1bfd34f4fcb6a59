/*
 * Decodes one comma-separated reply into an account ID, page, next page and a loop count, followed
 * by '*'-separated summary blocks. Each block becomes an AccountConfirmSummary. The whole text is
 * split on commas to read the header, while lenght tracks the character offset just past the
 * fourth header field. That offset is used to cut out the block section and split it on '*'.
 * Security symbols are resolved through SecuritiesTable, and any exception is caught and logged
 * with its stack trace, keeping what was set before it.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.AccountConfirmSummary;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class R_7 extends OrderMessageBase
{
	private String AccId = "";
	private int Page = 0;
	private int NextPage = 0;
	private int LoopCount = 0;
	private AccountConfirmSummary[] accountConfirmSummary;

	public R_7()
	{
		super();

		setAppID(31);
		setMsgType("R_7");
		setMsgFlow(0);
	}

	public R_7(BaseScreen screen)
	{
		super(screen);

		setAppID(31);
		setMsgType("R_7");
		setMsgFlow(0);
	}

	// Header fields (type and account, page, next page, count) are followed
	// by '*'-separated entries.
	public R_7(String msg)
	{
		this();
		int pos = 0;
		int lenght = 0;
		
		String[] fields;
		fields = FieldsList.list(msg, ',');
		
		try
		{
			// The first field packs the app ID digit, the three-character type and, from index 4,
			// the account ID; e.g. "3R_7ACC1" gives 3, "R_7" and "ACC1".
			setAppID(fields[0].charAt(0)-0x30);
			
			// lenght adds each header field's length plus one for its comma; for
			// "3R_7ACC1,1,0,2,..." it reaches 9, 11, 13 and 15, so substring(15) starts just after
			// the comma that ends the loop count.
			lenght = fields[pos].length()+1;
			setMsgType(fields[pos].substring(1, 4));
			
			setAccId(fields[pos++].substring(4).trim());
			lenght = lenght + fields[pos].length()+1;
			setPage(StringUtils.strToInt(fields[pos++]));
			
			lenght = lenght + fields[pos].length()+1;
			setNextPage(StringUtils.strToInt(fields[pos++]));
			
			lenght = lenght + fields[pos].length()+1;
			setLoopCount(StringUtils.strToInt(fields[pos++]));
			
			if (getLoopCount() > 0)
			{
				String[] templist = FieldsList.list(msg.substring(lenght), '*');
				
				accountConfirmSummary = new AccountConfirmSummary[getLoopCount()];
				
				for (int i = 0; i < getLoopCount(); i++)
				{
					// The header fields are no longer needed, so the array is reused for this
					// block's fields.
					fields = FieldsList.list(templist[i], ',');	

					pos = 0;
					// A block starting with a comma has an empty first field, so reading starts
					// one field later.
					if (templist[i].charAt(0) == ',')
						pos++;
					
					accountConfirmSummary[i] = new AccountConfirmSummary();					
					accountConfirmSummary[i].setType(StringUtils.strToInt(fields[pos++].trim()));
					// The field after the type is skipped and not stored.
					pos++;
					Securities sec = SecuritiesTable.getSecByInstruSymbol(fields[pos++].trim());
					// An unknown instrument symbol leaves the entry's security symbol unset
					// instead of failing.
					if (sec!=null) accountConfirmSummary[i].setSecSymbol(sec.getSecSymbol());
					
					// Order type and side keep only the first character; an empty field here
					// throws and ends decoding.
					accountConfirmSummary[i].setOrdType(fields[pos++].charAt(0));
					accountConfirmSummary[i].setSide(fields[pos++].charAt(0));
					accountConfirmSummary[i].setMatchQty(StringUtils.strToLong(fields[pos++].trim()));
					accountConfirmSummary[i].setMatchPrice(StringUtils.strToDouble(fields[pos++].trim()));
					accountConfirmSummary[i].setMultiplier(StringUtils.strToDouble(fields[pos++].trim()));
					accountConfirmSummary[i].setCommVat(StringUtils.strToDouble(fields[pos++].trim()));
								
				}
			}
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at R_7");
			e.printStackTrace();
		}		
	}

	@Override
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof R_7)
			return true;

		return false;
	}

	public String getAccId()
	{
		return AccId;
	}

	public AccountConfirmSummary[] getAccountConfirmSummary()
	{
		return accountConfirmSummary;
	}

	public int getLoopCount()
	{
		return LoopCount;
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

	public int getNextPage()
	{
		return NextPage;
	}

	@Override
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public int getPage()
	{
		return Page;
	}

	public static R_7 parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		else
		{
			DataBox db = (DataBox) o;
			if (!(db.getData() instanceof R_7))
				return null;
		}

		return (R_7) ((DataBox) o).getData();
	}

	public void setAccId(String newAccId)
	{
		AccId = newAccId;
	}

	public void setAccountConfirmSummary(AccountConfirmSummary []newOrderConfirmSummary)
	{
		accountConfirmSummary = newOrderConfirmSummary;
	}

	public void setLoopCount(int newLoopCount)
	{
		LoopCount = newLoopCount;
	}

	public void setNextPage(int newNextPage)
	{
		NextPage = newNextPage;
	}

	public void setPage(int newPage)
	{
		Page = newPage;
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
