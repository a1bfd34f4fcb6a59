/*
 * Parses a margin reply into one Margin object per line item, along with the customer ID, product
 * code, underlying index and paging counters. The string constructor reads the header from the
 * first comma-separated fields. It then walks the asterisk-separated blocks that follow, filling
 * each Margin from its own comma list. Last, it sets a flag that hides spreads. Consumers recover
 * a parsed instance from an observed DataBox through parse and read it with the getters; the
 * message-building overrides return null or false.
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
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RMA extends OrderMessageBase
{
	private String custId;
	private char productCode = ' ';
	private long underlyingIndex;
	private int page;
	private int totalPage;
	private int count;
	private Margin[] MarginObj;
	/**
	 * Set true only by the string constructor, when fewer than four rows were parsed and at least
	 * one has a positive spot month margin.
	 */
	private boolean notShowSpread;
	/**
	 * Fixes the message identity (application 31, type RMA, flow 0); the string constructor calls
	 * this first and then overwrites the application ID and type from the received header.
	 */
	public RMA()
	{
		super();
		setAppID(31);
		setMsgType("RMA");
		setMsgFlow(0);
	}

	/**
	 * Unlike the no-argument constructor, this one does not set the application ID, type or flow
	 * itself.
	 */
	public RMA(BaseScreen screen)
	{
		super(screen);
	}
	
	public RMA(String msg)
	{
		this();
		
		try
		{
			int aPos = 1;

			String[] fields = FieldsList.list(msg, ',');
			// The first token packs three values: the digit at index 0 is the application ID,
			// characters 1 to 3 are the type, and the rest is the customer ID. For example,
			// "3RMAC01" gives 3, "RMA" and "C01".
			this.setAppID(fields[0].charAt(0) - '0');
			
			this.setMsgType(fields[0].substring(1, 4));

			this.setCustId(fields[0].substring(4));

			setProductCode(fields[1].charAt(0));

			setUnderlyingIndex(KnFormat.stringToLong(fields[2]));

			setPage(StringUtils.strToInt(fields[3]));

			setTotalPage(StringUtils.strToInt(fields[4]));

			setCount(StringUtils.strToInt(fields[5]));

			// Splitting the whole message on '*' leaves the header in block[0], so line items
			// start at block[1], which is why pos starts at 1.
			String block[] = FieldsList.list(msg, '*');

			MarginObj = new Margin[Math.min(getCount(), block.length - 1)];
			
			int pos = 1;
			
			boolean foundSpotMonthMM = false;
			
			for(int i = 0; i < count; i++)
			{
				// Field 0 of every block is skipped; reading starts at index 1 with the
				// outright/spread flag, then the symbol, the scaling factor and five margin
				// figures.
				aPos = 1;
				fields = FieldsList.list(block[pos++], ',');
				MarginObj[i] = new Margin();
				MarginObj[i].setProductGroup(getProductCode());

				String tmp = fields[aPos++];
				// A blank flag becomes a space, so such a row falls into the non-'M' branch below.
				MarginObj[i].setOutright_Spread((StringUtils.blank(tmp)) ? ' ' : tmp.charAt(0));
				
				
				MarginObj[i].setSymbol(fields[aPos++]);
				MarginObj[i].setScaling_factor(StringUtils.strToDouble(fields[aPos++]));
				
				// Rows flagged 'M' store their first four figures in the Somc fields and all other
				// rows use the Retail and Span fields; both paths read the spot month margin as
				// the fifth figure.
				if(MarginObj[i].getOutright_Spread() == 'M')
				{
					MarginObj[i].setSomcRetailIM(StringUtils.strToDouble(fields[aPos++]));
					MarginObj[i].setSomcRetailMM(StringUtils.strToDouble(fields[aPos++]));
					MarginObj[i].setSomcRetailFM(StringUtils.strToDouble(fields[aPos++]));
					MarginObj[i].setSomcSpanMM(StringUtils.strToDouble(fields[aPos++]));	
					
					MarginObj[i].setSpotMonthMM(StringUtils.strToDouble(fields[aPos++]));
					if(MarginObj[i].getSpotMonthMM() > 0 ) foundSpotMonthMM = true; 
				}
				else
				{
					MarginObj[i].setRetail_IM(StringUtils.strToDouble(fields[aPos++]));
					MarginObj[i].setRetail_MM(StringUtils.strToDouble(fields[aPos++]));
					MarginObj[i].setRetail_FM(StringUtils.strToDouble(fields[aPos++]));				
					MarginObj[i].setSpan_MM(StringUtils.strToDouble(fields[aPos++]));
					MarginObj[i].setSpotMonthMM(StringUtils.strToDouble(fields[aPos++]));
					if(MarginObj[i].getSpotMonthMM() > 0 ) foundSpotMonthMM = true;
				}
			}
			// few lines with a spot month margin: spreads are not shown
			if(count < 4 && foundSpotMonthMM) this.setNotShowSpread(true);
		}
		catch(Exception ex)
		{
			// Any parse failure is logged and swallowed, so the object keeps whatever fields were
			// set before the failing step.
			IFisdSystem.println("Exception at RMA");
			ex.printStackTrace();
		}
	}

	@Override
	public boolean equals(MessageBase msg)
	{
		// Any two RMA instances count as equal, whatever their content.
		if(msg != null && msg instanceof RMA) return true;
		else return false;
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

	/**
	 * Returns the message held by a DataBox observable, or null when the observable is not a
	 * DataBox or holds another message type.
	 */
	public static RMA parse(Observable o)
	{
		if(!(o instanceof DataBox)) return null;
		DataBox db = (DataBox) o;
		
		if(!(db.getData() instanceof RMA)) return null;
		else
		{
			return (RMA) ((DataBox)o).getData();
		}
	}
		
	/**
	 * @return Returns the custId.
	 */
	public String getCustId()
	{
		return custId;
	}

	/**
	 * @param custId
	 *            The custId to set.
	 */
	public void setCustId(String custId)
	{
		this.custId = custId;
	}

	/**
	 * @return Returns the productCode.
	 */
	public char getProductCode()
	{
		return productCode;
	}

	/**
	 * @param productCode
	 *            The productCode to set.
	 */
	public void setProductCode(char productCode)
	{
		this.productCode = productCode;
	}

	/**
	 * @return Returns the underlyingIndex.
	 */
	public long getUnderlyingIndex()
	{
		return underlyingIndex;
	}

	/**
	 * @param underlyingIndex
	 *            The underlyingIndex to set.
	 */
	public void setUnderlyingIndex(long underlyingIndex)
	{
		this.underlyingIndex = underlyingIndex;
	}

	/**
	 * @return Returns the page.
	 */
	public int getPage()
	{
		return page;
	}

	/**
	 * @param page
	 *            The page to set.
	 */
	public void setPage(int page)
	{
		this.page = page;
	}

	public int getTotalPage()
	{
		return totalPage;
	}

	public void setTotalPage(int totalPage)
	{
		this.totalPage = totalPage;
	}

	/**
	 * @return Returns the count.
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * @param count
	 *            The count to set.
	 */
	public void setCount(int count)
	{
		this.count = count;
	}

	/**
	 * @return Returns the marginObj.
	 */
	public Margin[] getMarginObj()
	{
		return MarginObj;
	}

	/**
	 * @param marginObj The marginObj to set.
	 */
	public void setMarginObj(Margin[] marginObj)
	{
		MarginObj = marginObj;
	}

	public boolean isNotShowSpread()
	{
		return notShowSpread;
	}

	public void setNotShowSpread(boolean notShowSpread)
	{
		this.notShowSpread = notShowSpread;
	}


}
