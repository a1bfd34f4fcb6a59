/*
 * Parses a slippage reply for an account into paging values and five parallel arrays: underlying
 * index, product, slippage rate, slippage amount and percent slippage. The string constructor
 * reads four header fields and sums their lengths plus commas to find where the line items begin.
 * It then splits that tail on '*' and fills entry i of every array from item i. The arrays are
 * stored only after every item has parsed. They stay null when the line count is not positive or
 * any item fails.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RP0 extends OrderMessageBase

{
	/**
	 * Filled from the first header token after the type, trimmed.
	 */
	private String AccountID;
	private long page;
	private long nextPage;
	private long lineCount;
	private long[] underlyingIndex;
	private char[] product;
	private double[] slippageRate;
	private double[] slipPageAmount;
	private double[] percentSlippage;

	public RP0()
	{
		super();
		setAppID(31);
		setMsgType("RP0");
		setMsgFlow(0);
	}

	public RP0(BaseScreen screen)
	{
		super(screen);
	}
	
	public RP0(String msg)
	{
		this();
				
		// lenght is a running character offset; after the four header fields it points at the
		// first line item.
		int pos=0, lenght = 0;
		// This split runs before the try block, so its failures are not caught below.
		String fields[] = FieldsList.list(msg, ',');
		try
		{
			this.setAppID(fields[pos].charAt(0) - '0');

			// Each field adds its length plus one for the comma; with header "3RP0A1,1,0,2," the
			// offset grows 7, 9, 11, 13, and substring(13) starts at the first item.
			lenght = fields[pos].length() + 1; //add comma
			this.setMsgType(fields[pos].substring(1, 4));

			this.setAccountID(fields[pos++].substring(4).trim());

			lenght = lenght + fields[pos].length() + 1; //add comma
			// Page, next page and line count are parsed as int and widened to the long fields.
			this.setPage(StringUtils.strToInt(fields[pos++]));

			lenght = lenght + fields[pos].length() + 1; //add comma
			this.setNextPage(StringUtils.strToInt(fields[pos++]));

			lenght = lenght + fields[pos].length() + 1; //add comma
			this.setLineCount(StringUtils.strToInt(fields[pos++]));
			
			if(getLineCount() > 0) //have data
			{
				String[] templist = FieldsList.list(msg.substring(lenght), '*');
		        // The number of items read is the smaller of the declared line count and the
		        // blocks actually present.
		        int size = (int)Math.min(getLineCount(), templist.length);
				long[] underly = new long[size];
		        char[] produc = new char[size];
		        double[] slippRate = new double[size];
		        double[] slippAmount = new double[size];
		        double[] percSlip = new double[size];
		        
		        for(int i = 0; i < size ; i++)
				{
		        	 fields = FieldsList.list(templist[i], ',');
		        	pos=0;
		        	// An item that starts with a comma has an empty leading field, which is
		        	// skipped so that index pos lands on the underlying index.
		        	if(templist[i].charAt(0) == ',')
		        	{
		        		pos++;
		        	}
		        	underly[i] = (StringUtils.strToLong(fields[pos++].trim()));
					// The product is the first character of its trimmed field.
					produc[i] = (fields[pos++].trim().charAt(0));
					slippRate[i] = (StringUtils.strToDouble(fields[pos++].trim()));
					slippAmount[i] = (StringUtils.strToDouble(fields[pos++].trim()));
					percSlip[i] = (StringUtils.strToDouble(fields[pos++].trim()));
				}
		        // The five arrays are assigned only here, after the loop, so an exception in any
		        // item leaves all of them null.
		        setUnderlyingIndex(underly);
		        setProduct(produc);
		        setSlippageRate(slippRate);
		        setSlipPageAmount(slippAmount);
		        setPercentSlippage(percSlip);
		        
			}

		}
		catch(Exception ex)
		{
			// Printed to standard output with a stack trace, then swallowed; header fields already
			// set stay.
			System.out.println("Exception RP0");
			ex.printStackTrace();
		}
		
		
	}
	/**
	 * Always false, even for another RP0 or for this same object.
	 */
	@Override
	public boolean equals(MessageBase msg)
	{
		return false;
	}
	/**
	 * @return Returns the accountID.
	 */
	public String getAccountID()
	{
		return AccountID;
	}
	/**
	 * @return Returns the lineCount.
	 */
	public long getLineCount()
	{
		return lineCount;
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
	/**
	 * @return Returns the nextPage.
	 */
	public long getNextPage()
	{
		return nextPage;
	}
	@Override
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}
	/**
	 * @return Returns the page.
	 */
	public long getPage()
	{
		return page;
	}
	/**
	 * @return Returns the percentSlippage.
	 */
	public double[] getPercentSlippage()
	{
		return percentSlippage;
	}
	/**
	 * @return Returns the product.
	 */
	public char[] getProduct()
	{
		return product;
	}
	/**
	 * @return Returns the slipPageAmount.
	 */
	public double[] getSlipPageAmount()
	{
		return slipPageAmount;
	}
	/**
	 * @return Returns the slippageRate.
	 */
	public double[] getSlippageRate()
	{
		return slippageRate;
	}
	/**
	 * @return Returns the underlyingIndex.
	 */
	public long[] getUnderlyingIndex()
	{
		return underlyingIndex;
	}
	/**
	 * Returns the RP0 held by a DataBox observable, or null for any other observable or content.
	 */
	public static RP0 parse(Observable o)
	{
		if(!(o instanceof DataBox)) return null;
		DataBox db = (DataBox) o;
	
		if(!(db.getData() instanceof RP0)) return null;
		else
		{
			return (RP0) ((DataBox)o).getData();
		}
	}
	/**
	 * @param newAccountID
	 *            The accountID to set.
	 */
	public void setAccountID(String newAccountID)
	{
		AccountID = newAccountID;
	}
	/**
	 * @param newLineCount
	 *            The lineCount to set.
	 */
	public void setLineCount(long newLineCount)
	{
		lineCount = newLineCount;
	}
	/**
	 * @param newNextPage
	 *            The nextPage to set.
	 */
	public void setNextPage(long newNextPage)
	{
		nextPage = newNextPage;
	}
	/**
	 * @param newPage
	 *            The page to set.
	 */
	public void setPage(long newPage)
	{
		page = newPage;
	}
	/**
	 * @param newPercentSlippage
	 *            The percentSlippage to set.
	 */
	public void setPercentSlippage(double[] newPercentSlippage)
	{
		percentSlippage = newPercentSlippage;
	}
	/**
	 * @param newProduct
	 *            The product to set.
	 */
	public void setProduct(char[] newProduct)
	{
		product = newProduct;
	}
	/**
	 * @param newSlipPageAmount
	 *            The slipPageAmount to set.
	 */
	public void setSlipPageAmount(double[] newSlipPageAmount)
	{
		slipPageAmount = newSlipPageAmount;
	}
	/**
	 * @param newSlippageRate
	 *            The slippageRate to set.
	 */
	public void setSlippageRate(double[] newSlippageRate)
	{
		slippageRate = newSlippageRate;
	}
	/**
	 * @param newUnderlyingIndex
	 *            The underlyingIndex to set.
	 */
	public void setUnderlyingIndex(long[] newUnderlyingIndex)
	{
		// Stored as given; it is expected to have the same length as the other four arrays, since
		// callers index them together.
		underlyingIndex = newUnderlyingIndex;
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
