/*
 * Holds one pie graph's data, for a set or sector or for one security, and joins StockActive rows
 * that arrive in pages into one array. createTempLT_TradePrice(page count) must run first.
 * addLT_TradePrice then takes each page, numbered from 1, and the call whose page equals the count
 * concatenates all buffered pages in order and sets complete. parse unwraps instances from a
 * DataBox.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.IFisdSystem;

import java.util.Observable;

public class GraphPie extends ObjectDataBase
{
	public static final int SET_OR_SECTOR_TYPE = 1;
	public static final int SECURITY_TYPE      = 2;

	public static final int MAX_PIE_DATA       = 6;

	private int groupType = SET_OR_SECTOR_TYPE;

	private PieData[] pieGraph = null;

	private double sumValue    = 0;
	private long   number      = 0;
	private long   groupID;

	private boolean complete ;

	private LT_TradePrice[] tempLT_TradePrice;
	private StockActive[]   stockActive;

	public GraphPie()
	{
	}

	public GraphPie(int newGroupType)
	{
		this();
		setGroupType(newGroupType);
	}


	public void addLT_TradePrice(StockActive[] stockActive ,int page)
	{
		// page is used as index page-1 outside the try block, so it must lie in 1..page count and
		// the buffer must already exist; other values throw to the caller. A page sent again
		// replaces its earlier rows.
		if (tempLT_TradePrice[page -1] == null)
			tempLT_TradePrice[page -1] = new LT_TradePrice();

		if (tempLT_TradePrice[page -1].getCount() != 0)
		{
			tempLT_TradePrice[page -1].clearStockActive();
		}
		tempLT_TradePrice[page -1].setStockActive(stockActive);
		try{
			// Only the last page triggers assembly, and sizes are summed first. For example, pages
			// of 20, 20 and 7 rows give a 47-row array filled at offsets 0, 20 and 40. If an
			// earlier slot is still null, the exception is caught, a message is printed and
			// complete keeps its value.
			if (tempLT_TradePrice.length == page)
			{
				// copy all  tempLT_TradePrice to stockActive
				int size = 0;
				for (int i = 0 ; i <tempLT_TradePrice.length ; i++)
					size = size + tempLT_TradePrice[i].getCount();

				StockActive[] stActive = new StockActive[size];
				size = 0;

				for (int i = 0 ; i <tempLT_TradePrice.length ; i++)
				{
					System.arraycopy(tempLT_TradePrice[i].getStockActive(),0,stActive ,size ,tempLT_TradePrice[i].getCount());
					size = size + tempLT_TradePrice[i].getCount();
				}

				this.setStockActive(stActive);
				setComplete(true);
			}
		}catch(Exception e)
		{
			IFisdSystem.println("Exception in GraphPie -> addLT_TradePrice");
		}
	}

	public void createTempLT_TradePrice(int size)
	{
		tempLT_TradePrice = new LT_TradePrice[size];
	}


	@Override
	public boolean equals(ObjectDataBase data)
	{
		if (!(data instanceof GraphPie))
			return false;
		GraphPie gp = (GraphPie)data;

		// The types must match. Two SET_OR_SECTOR_TYPE pies always compare equal, while
		// SECURITY_TYPE pies are equal only when their numbers match.
		if (this.getGroupType() != gp.getGroupType())
			return false;
		else if (this.getGroupType() == GraphPie.SET_OR_SECTOR_TYPE)
			return true;
		return (this.getNumber() == gp.getNumber());
	}

	public PieData[] getGraphPie()
	{
		return pieGraph;
	}

	public long getGroupID()
	{
		return groupID;
	}

	public int getGroupType()
	{
		return groupType;
	}

	public long getNumber()
	{
		return number;
	}

	public StockActive[] getStockActive() 
	{
		return stockActive;
	}
	
	public double getSumValue()
	{
		return sumValue;
	}

	public boolean isComplete()
	{
		return complete;
	}

	public static GraphPie parse(Observable o)
	{
		Object obj;

		if (!(o instanceof DataBox))
			return null;

		obj = ((DataBox)o).getData();
		return (obj instanceof GraphPie)?(GraphPie)obj:null;
	}

	public void setComplete(boolean newComplete)
	{
		complete = newComplete;
	}

	public void setGraphPie(PieData[] newPieData)
	{
		// A null argument is ignored, so the previous array stays.
		if (newPieData == null)
			return;
		pieGraph = newPieData;
	}

	public void setGroupID(long newGroupID)
	{
		groupID = newGroupID;
	}

	public void setGroupType(int newGroupType)
	{
		switch (newGroupType)
		{
			case SET_OR_SECTOR_TYPE:
			case SECURITY_TYPE:
				groupType = newGroupType;
				break;
			// Any other value is only printed, and groupType keeps its previous value, which
			// starts as SET_OR_SECTOR_TYPE.
			default:
				IFisdSystem.println("Invalid Pie Graph's Group Type [" + newGroupType + "]");
		}
	}

	public void setNumber(long newNumber)
	{
		number = newNumber;
	}

	private void setStockActive(StockActive[] newStockActive)
	{
		stockActive = newStockActive;
	}

	public void setSumValue(double newSumValue)
	{
		sumValue = newSumValue;
	}
}
