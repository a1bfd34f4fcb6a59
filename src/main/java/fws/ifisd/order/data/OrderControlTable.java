/*
 * Keeps one process-wide, lazily created table of control records and looks records up by name,
 * along with static settings for receive readiness and block-trade accounts. Records enter through
 * addOrderControl, getOrderControl reads them, and destroy empties the table so that the next
 * access builds a fresh one.
 */
package fws.ifisd.order.data;

import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;

import java.util.Vector;

public class OrderControlTable
{
	private static OrderControlTable orderControlTab = null;
	private Vector orderControlVector = null;
	private static boolean receiveReady = false;
	public static final String CUT_OFF_TIME = "CUT_OFF_TIME";
	public final static String ENABLE_RECTIFY_NIGHTTRADE = "ENABLE_RECTIFY_NIGHTTRADE";
	private static BlockTradeAccount[] blocktradeAccount;

	private OrderControlTable()
	{
		orderControlVector = new Vector();
	}

	public void addOrderControl(QueryTable[] orderControl)
	{
		if(orderControl == null)
			return;

		try
		{
			for(int i=0; i<orderControl.length; i++)
			{
				// Records numbered 0 are skipped; an element that throws, such as a null one, ends
				// the loop through the catch, and the elements added before it stay in the table.
				if(orderControl[i].getRecNo()!=0)
					orderControlVector.addElement(orderControl[i]);
			}
		} 
		catch(Exception e)
		{
			IFisdSystem.println("Invalid Data in Order Control");
			IFisdSystem.println(e);
		}

	}

	public void addOrderControl(QueryTable orderControl)
	{
		if(orderControl==null || orderControl.getRecNo()==0)
			return;

		orderControlVector.addElement(orderControl);
	}
	
	private void clear()
	{
		orderControlVector.removeAllElements();
		orderControlVector = null;
		orderControlTab = null;
	}
	
	public static void destroy()
	{
		// Goes through getOrderControlTable, so an instance is created first if none exists;
		// afterwards getOrderControlTab returns null until the next getOrderControlTable call,
		// while receiveReady and blocktradeAccount are static and survive.
		getOrderControlTable().clear();
	}

	public static OrderControlTable getOrderControlTab()
	{
		return orderControlTab;
	}
	
	public static synchronized OrderControlTable getOrderControlTable()
	{
		if(orderControlTab == null)
			orderControlTab = new OrderControlTable();
		return orderControlTab;
	}
	private Vector getOrderControlVector()
	{
		return orderControlVector;
	}
	public static boolean isReceiveReady()
	{
		return receiveReady;
	}
	public static void setReceiveReady(boolean newReceiveReady)
	{
		receiveReady = newReceiveReady;
	}
	public int size()
	{
		return orderControlVector.size();
	}
	public static String[] getOrderControl(String controlName)
	{
		String[] value = null;
		QueryTable qTab = null;
		boolean found = false;
		// Linear scan that stops at the first record whose index matches case-insensitively;
		// returns null when nothing matches, and creates the table if it is absent.
		for(int i=0; !found && i<getOrderControlTable().getOrderControlVector().size(); i++)
		{
			qTab = (QueryTable)getOrderControlTable().getOrderControlVector().elementAt(i);
			if(Compare.equalsIgnoreCase(qTab.getRecIdx(),controlName))
			{
				found = true;
				value = qTab.getRecDat();
			}
		}
		return value;
	}
	/**
	 * @return the blocktradeAccount
	 */
	public static BlockTradeAccount[] getBlocktradeAccount()
	{
		return blocktradeAccount;
	}
	/**
	 * @param blocktradeAccount the blocktradeAccount to set
	 */
	public static void setBlocktradeAccount(BlockTradeAccount[] blocktradeAccount)
	{

		OrderControlTable.blocktradeAccount = blocktradeAccount;

	}

}
