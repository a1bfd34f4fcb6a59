/*
 * Shows two ranked grids of stocks by broker volume, one for the buy side and one for the sell
 * side. Requests are ATm messages built from the current page, the row count, the user ID, a sort
 * flag and a filter class. Replies arrive in update as RTm. update compares each row's last price
 * against a reference price and then hands the row to assignAllData_RTm, which fills the grid
 * chosen by the reply's side, column by column. initScreenVariable must run before the first
 * reply, because it creates the compare helper, loads screen properties and sends the first
 * request; paging methods resend the request for the new page.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.ATopBrkBuySellStockByVolAll;
import fws.ifisd.order.msg.order_web.ATm;
import fws.ifisd.order.msg.order_web.RTm;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Panel;
import java.util.Observable;

/**
 * Implements ColumnSelectable so both grids can route column selection back to this panel;
 * initialize registers it on each grid.
 */
public class ATopBrkBuySellStockByVolPanel extends BaseOrderPanel implements ColumnSelectable
{
	/**
	 * Holds a cell's text and the colour chosen by the last compareU, then paints that cell. It is
	 * created in initScreenVariable, so update and assignAllData_RTm rely on that call having
	 * happened.
	 */
	private DPCompare compare;
	private int page = 1;
	private int lastPage = 0;
	private long traderID;
	private int numberofRow = 10;
	/**
	 * Sent as the current page of each request. It starts at 0, so the first request from
	 * initScreenVariable carries page 0.
	 */
	private int pageNumber = 0;
	/**
	 * Copied from each reply's page counts and used by nextPage as the upper bound. LastBuyPage is
	 * also the trigger in setPageNumber for clearing both grids.
	 */
	private int LastBuyPage;
	private int LastSellPage;
	/**
	 * Starts at 10, the same count both grids are built with, so a RowsCount of 10 changes nothing
	 * in setNumberOfRow.
	 */
	private int numberOfRow = 10;
	/**
	 * -1 leaves the grid headers unstyled, because initScreenVariable applies a header effect only
	 * for values above 0.
	 */
	private int winStyle = -1;
	/**
	 * Sent as the sort value of every request built by setMessage.
	 */
	private int flag = 1;

	private ATopBrkBuySellStockByVolAll allData;
	private ScsGrid ivjTopBrkBuyStockGrd = null;
	private ScsGrid ivjTopBrkSellStockGrd = null;
	private ScsGrid listTopBrkBSGrd[] = null;

	/**
	 * The first comma field of each entry is the type name that assignAllData_RTm matches without
	 * regard to case when it fills a column.
	 */
	private String columnSettings[] =
	{
		"Rank,0,L,#", "Stock,3,L,STOCK", "MktVol,280,L,MKT VOL", "Avg,100,R,AVG", "Last,100,R,LAST",
		"BrkVol,100,R,BRK VOL", "P_Mkt,85,R, %MKT", "BrkVal,85,R, BRK VAL", "Cash,85,R, CASH",
		"Margin,85,R, MARGIN"
	};

	/**
	 * Adds MktAvg, BrkAvg and CashAvg, which carry only a type name; assignAllData_RTm has a
	 * branch for each.
	 */
	private String columnSettingAll[] =
	{
		"Rank,0,L,#", "Stock,3,L,STOCK", "MktVol,280,L,MKT VOL", "MktAvg", "Avg,100,R,AVG", "Last,100,R,LAST",
		"BrkVol,100,R,BRK VOL", "P_Mkt,85,R, %MKT", "BrkVal,85,R, BRK VAL", "BrkAvg", "Cash,85,R, CASH", "CashAvg",
		"Margin,85,R, MARGIN"
	};

	/**
	 * Stays null until initScreenVariable stores the current columnSettings array here.
	 */
	private String columnSettingDefault[];
	private Panel ivjstatusPanel = null;
	private SmoothLabel ivjerrStatusText = null;
	/**
	 * Display mode read by resize: 0 stacks both grids, 1 shows only the buy grid and 2 shows only
	 * the sell grid.
	 */
	private int showingType = 0;
	
	private boolean traderspc;

public ATopBrkBuySellStockByVolPanel()
{
	super();
	initialize();
}

/**
 * Writes entry i of the reply into row i of the grid chosen by the side. Column count comes from
 * that grid, and each column's type comes from getColumnList. A type that matches no branch leaves
 * its cell as it was. The row's colour comes from the compareU that update ran just before this
 * call.
 */
private void assignAllData_RTm(RTm rtm, int i)
{
	double P_Mkt = 0.0;
	double last = 0.0;
	String symbol = "";
	int num_col = 0;
	ColumnData cd = null;

	// Any side other than 'B' is treated as sell. Each side also records its own last-page count
	// from the reply.
	if (rtm.getSide() == 'B')
	{
		num_col = getTopBrkBuyStockGrd().getNumberOfColumns();
		setLastBuyPage(rtm.getPageBuyCount());
	}
	else
	{
		num_col = getTopBrkSellStockGrd().getNumberOfColumns();
		setLastSellPage(rtm.getPageSellCount());
	}
	symbol = rtm.getTopBrkBuySellStockByVol(i).getStockSym();
	// Tries the raw symbol first and falls back to the converted symbol only when no security
	// matches it.
	Securities sec = SecuritiesTable.getSecBySymbol(symbol);
	if (sec == null)
	{
		sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(symbol));
	}
	// Two decimals are used for LAST when neither lookup finds a security.
	int decInPrice = 2;
	if(sec!=null){
		decInPrice = sec.getDecInPrice();
	}

	for (int col = 0; col < num_col; col++)
	{
		cd = getColumnList().getColumnData(col);
		if (cd != null)
		{
			if (cd.getType().equalsIgnoreCase("Rank"))
			{
				// Rank shows the entry's own ID rather than the loop index i.
				compare.setText(KnFormat.getLong(rtm.getTopBrkBuySellStockByVol(i).getID(), true));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("STOCK") || cd.getType().equalsIgnoreCase("Symbol"))
			{
				compare.setText(symbol);
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("MKTVOL"))
			{
				compare.setText(KnFormat.getDtoS2(rtm.getTopBrkBuySellStockByVol(i).getMktVol(), 8));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("MKTAVG"))
			{
				double mktavg = rtm.getTopBrkBuySellStockByVol(i).getMktAvg();
				// The average columns take their decimals from sec.getAvgDecInPrice, not from
				// decInPrice, so they read the looked-up security directly.
				compare.setText(KnFormat.getDouble(mktavg, sec.getAvgDecInPrice(), true, false, 'S'));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("AVG"))
			{
				double avg = rtm.getTopBrkBuySellStockByVol(i).getAvg();
				compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), true, false, 'S'));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("LAST"))
			{
				double tmp_last = rtm.getTopBrkBuySellStockByVol(i).getLast();
				compare.setText(KnFormat.getDouble(tmp_last, decInPrice, true, false, 'S'));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("BRKVOL"))
			{
				compare.setText(KnFormat.getDtoS2(rtm.getTopBrkBuySellStockByVol(i).getBrkVol(), 7));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("P_MKT"))
			{
				double BrkVol = rtm.getTopBrkBuySellStockByVol(i).getBrkVol();
				double MktVol = rtm.getTopBrkBuySellStockByVol(i).getMktVol();
				// A zero market volume shows 0 instead of dividing. For example, BrkVol 2500
				// against MktVol 10000 gives 2500*100/10000 = 25.
				if (MktVol == 0)
				{
					P_Mkt = 0;
				}
				else
				{
					P_Mkt = (BrkVol * 100) / MktVol;
				}
				compare.setText(KnFormat.getDouble(P_Mkt, true));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("BRKVAL"))
			{
				compare.setText(KnFormat.getDtoS2(rtm.getTopBrkBuySellStockByVol(i).getBrkVal(), 7));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("BRKAVG"))
			{
				double brkavg = rtm.getTopBrkBuySellStockByVol(i).getBrkAvg();
				compare.setText(KnFormat.getDouble(brkavg, sec.getAvgDecInPrice(), true, false, 'S'));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("CASH"))
			{
				compare.setText(KnFormat.getDtoS2(rtm.getTopBrkBuySellStockByVol(i).getCashVol(), 6));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("CASHAVG"))
			{
				double cashavg = rtm.getTopBrkBuySellStockByVol(i).getCashAvg();
				compare.setText(KnFormat.getDouble(cashavg, sec.getAvgDecInPrice(), true, false, 'S'));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
			else if (cd.getType().equalsIgnoreCase("MARGIN"))
			{
				// Margin is always shown with two decimals, whatever the security's own price
				// decimals are.
				compare.setText(KnFormat.getDouble(rtm.getTopBrkBuySellStockByVol(i).getMargin(), 2, true, false, 'S'));
				if (rtm.getSide() == 'B')
				{
					compare.displayField(getTopBrkBuyStockGrd(), i, col);
				}
				else
				{
					compare.displayField(getTopBrkSellStockGrd(), i, col);
				}
			}
		}
	}

}

/**
 * Returns true for every index and message.
 */
protected boolean checkCancelMessage(int index, MessageBase msg)
{
	return true;
}

protected boolean checkRequestMessage(int index, MessageBase msg)
{
	return true;
}

public void choicePanel1_ItemStateChanged(java.awt.event.ItemEvent e)
{
}

/**
 * Clears both grids while repainting is off. The sell grid is cleared with the buy grid's row and
 * column counts, which holds because both are built with the same settings and setNumberOfRow
 * resizes both. Only the buy last-page count is reset. Any exception is logged and repainting is
 * still switched back on.
 */
public void clear()
{
	setRepaint(false);
	try
	{
		for (int row = 0; row < getTopBrkBuyStockGrd().getNumberOfRows(); row++)
		{
			for (int col = 0; col < getTopBrkBuyStockGrd().getNumberOfColumns(); col++)
			{
				getTopBrkBuyStockGrd().setGridCell(row, col, null);
				getTopBrkSellStockGrd().setGridCell(row, col, null);
				setLastBuyPage(0);
			}
		}
	} catch (Exception e)
	{
		IFisdSystem.println("Catch Exception in ATopBrkBuySellStockByVolPanel : clear");
	}
	setRepaint(true);

}

/**
 * Clears only the buy grid, and suspends repainting on that grid alone until all of its cells are
 * null.
 */
public void clearBuyGrid()
{
	getTopBrkBuyStockGrd().setRepaint(false);
	try
	{
		for (int row = 0; row < getTopBrkBuyStockGrd().getNumberOfRows(); row++)
		{
			for (int col = 0; col < getTopBrkBuyStockGrd().getNumberOfColumns(); col++)
			{
				getTopBrkBuyStockGrd().setGridCell(row, col, null);
			}
		}
	} catch (Exception e)
	{
		IFisdSystem.println("Catch Exception in ATopBrkBuySellStockByVolPanel : clearBuyGrid");
	}
	getTopBrkBuyStockGrd().setRepaint(true);
}

/**
 * Same as clearBuyGrid but for the sell grid; the sell grid's own dimensions bound the loops.
 */
public void clearSellGrid()
{
	getTopBrkSellStockGrd().setRepaint(false);
	try
	{
		for (int row = 0; row < getTopBrkSellStockGrd().getNumberOfRows(); row++)
		{
			for (int col = 0; col < getTopBrkSellStockGrd().getNumberOfColumns(); col++)
			{
				getTopBrkSellStockGrd().setGridCell(row, col, null);
			}
		}
	} catch (Exception e)
	{
		IFisdSystem.println("Catch Exception in ATopBrkBuySellStockByVolPanel : clearSellGrid");
	}
	getTopBrkSellStockGrd().setRepaint(true);

}

/**
 * Any side other than 'B' is sent as 'S'. The filter class is turned into a string by
 * concatenation. setRequest is called after all fields are set.
 */
private ATm generateATm(char side, int sort)
{
	ATm atm = new ATm(getScreen());

	atm.setCurPage(getPageNumber());
	atm.setItemPerPage(getNumberOfRow());
	atm.setTraderID(getTraderID());
	atm.setSort(sort);
	if (side == 'B')
	{
		atm.setSide('B');
	}
	else
	{
		atm.setSide('S');
	}
	atm.setTraderspc(isTraderspc());
	atm.setInstClassID(MsgManager.getInstance().getFilterClass()+"");
	atm.setRequest();

	return atm;
}

public ATopBrkBuySellStockByVolAll getAllData()
{
	return allData;
}

/**
 * Allocates buy rows plus sell rows plus two, as wide as the buy grid. For example, 10 and 10 rows
 * give 22. The buy grid's strings are copied from the top and the sell grid's follow them; rows
 * that the copies do not reach remain null.
 */
public String[][] getClipBoardString()
{
	int row = getTopBrkBuyStockGrd().getNumberOfRows() + getTopBrkSellStockGrd().getNumberOfRows() + 2;
	String[][] strPanel = new String[row][getTopBrkBuyStockGrd().getNumberOfColumns()];

	int idx = 0;
	String[][] strTopBuy = getTopBrkBuyStockGrd().getGridString(true);

	for (int i = 0; i < strTopBuy.length; i++)
	{
		System.arraycopy(strTopBuy[i], 0, strPanel[idx++], 0, getTopBrkBuyStockGrd().getNumberOfColumns());
	}

	String[][] strTopSell = getTopBrkSellStockGrd().getGridString(true);
	for (int i = 0; i < strTopSell.length; i++)
	{
		System.arraycopy(strTopSell[i], 0, strPanel[idx++], 0, getTopBrkSellStockGrd().getNumberOfColumns());
	}
	return strPanel;
}

public String[] getColumnSettingAll()
{
	return columnSettingAll;
}

public String[] getColumnSettingDefault()
{
	return columnSettingDefault;
}

public String[] getColumnSettings()
{
	return columnSettings;
}

/**
 * Returns the current column settings, which setColumnSettings may already have replaced.
 */
public String[] getDefaultColumnSetting()
{
	return getColumnSettings();
}

/**
 * Return the errStatusText property value.
 * @return SmoothLabel
 */
private SmoothLabel geterrStatusText()
{
	if (ivjerrStatusText == null)
	{
		try
		{
			// Built once on first call; if building throws, the exception goes to handleException,
			// whose body is empty.
			ivjerrStatusText = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjerrStatusText.setName("errStatusText");
			ivjerrStatusText.setText("");
			ivjerrStatusText.setBackground(java.awt.Color.gray);
			ivjerrStatusText.setVisible(true);
			ivjerrStatusText.setForeground(java.awt.Color.orange);
			ivjerrStatusText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			// Placed at fixed pixel bounds because the status panel uses a null layout.
			ivjerrStatusText.setBounds(260, 2, 416, 23);
			ivjerrStatusText.setEnabled(true);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjerrStatusText;
}

public int getFlag()
{
	return flag;
}

/**
 * Returns null; the grids are exposed as a pair through getListGridToSetting instead.
 */
public ScsGrid getGridToSetting()
{
	return null;
}

public int getLastBuyPage()
{
	return LastBuyPage;
}

public int getLastPage()
{
	return lastPage;
}

public int getLastSellPage()
{
	return LastSellPage;
}

public ScsGrid[] getListGridToSetting()
{
	return getListTopBuySellGrid();
}

public ScsGrid[] getListTopBuySellGrid()
{
	return listTopBrkBSGrd;
}

public int getNumberOfRow()
{
	return numberOfRow;
}

public int getPage()
{
	return page;
}

public int getPageNumber()
{
	return pageNumber;
}

public int getShowingType()
{
	return showingType;
}

/**
 * Return the statusPanel property value.
 * @return java.awt.Panel
 */
private Panel getstatusPanel()
{
	if (ivjstatusPanel == null)
	{
		try
		{
			ivjstatusPanel = new Panel();
			ivjstatusPanel.setName("statusPanel");
			ivjstatusPanel.setLayout(null);
			ivjstatusPanel.setBackground(java.awt.Color.lightGray);
			// The field is already set at this point, so the nested call to getstatusPanel returns
			// this same instance rather than building a second one.
			getstatusPanel().add(geterrStatusText(), geterrStatusText().getName());
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjstatusPanel;
}

/**
 * Return the TopBrkBuyStockGrd property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getTopBrkBuyStockGrd()
{
	if (ivjTopBrkBuyStockGrd == null)
	{
		try
		{
			ivjTopBrkBuyStockGrd = new fws.ifisd.scs.awt.ScsGrid();
			ivjTopBrkBuyStockGrd.setName("TopBrkBuyStockGrd");

			// Eleven headers, ending in a blank five-pixel column; the ten headers before it match
			// the ten columns of columnSettings.
			String buyColumnSettings[] =
			{
				"#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
				"STOCK|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
				"MKT VOL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
				"AVG|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "LAST|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
				"BRK VOL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "%MKT|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
				"BRK VAL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "CASH|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
				"MARGIN|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH"
			};
			ivjTopBrkBuyStockGrd.setColumnSettings(buyColumnSettings);
			ivjTopBrkBuyStockGrd.setCustomizeGrid(true);
			ivjTopBrkBuyStockGrd.setNumberOfRows(10);
			// Column resizing is turned off on the buy grid only; the sell grid does not make this
			// call.
			ivjTopBrkBuyStockGrd.setColumnAllowResize(false);
			ivjTopBrkBuyStockGrd.setGridTextFontAutoResize(true);
			ivjTopBrkBuyStockGrd.setEnabled(false);

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjTopBrkBuyStockGrd;
}

/**
 * Return the TopBrkSellStockGrd property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getTopBrkSellStockGrd()
{
	if (ivjTopBrkSellStockGrd == null)
	{
		try
		{
			ivjTopBrkSellStockGrd = new fws.ifisd.scs.awt.ScsGrid();
			ivjTopBrkSellStockGrd.setName("TopBrkSellStockGrd");
			String sellColumnSettings[] =
			{
				"#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
				"STOCK|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
				"MKT VOL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
				"AVG|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "LAST|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
				"BRK VOL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "%MKT|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
				"BRK VAL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "CASH|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
				"MARGIN|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH"
			};
			ivjTopBrkSellStockGrd.setColumnSettings(sellColumnSettings);
			ivjTopBrkSellStockGrd.setCustomizeGrid(true);
			ivjTopBrkSellStockGrd.setNumberOfRows(10);
			ivjTopBrkSellStockGrd.setGridTextFontAutoResize(true);
			ivjTopBrkSellStockGrd.setEnabled(false);

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjTopBrkSellStockGrd;
}

/**
 * Reads the logged-in user's ID on each call; generateATm sends this value, and the traderID field
 * set by setTraderID is not read here.
 */
public String getTraderID()
{
	return getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
}

public int getWinStyle()
{
	return winStyle;
}

private void handleException(Throwable exception)
{
}

/**
 * Runs from the constructor. It adds both grids and the status panel to the panel and then fills
 * the two-element array returned by getListTopBuySellGrid. Colours, parameters and the first
 * request wait for initScreenVariable.
 */
private void initialize()
{

	try
	{
		setName("ATopBrkBuySellStockByVolPanel");
		setBackground(java.awt.Color.gray);
		setSize(717, 467);
		add(getTopBrkBuyStockGrd(), getTopBrkBuyStockGrd().getName());
		add(getTopBrkSellStockGrd(), getTopBrkSellStockGrd().getName());
		add(getstatusPanel(), getstatusPanel().getName());
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	listTopBrkBSGrd = new ScsGrid[2];
	listTopBrkBSGrd[0] = getTopBrkBuyStockGrd();
	listTopBrkBSGrd[1] = getTopBrkSellStockGrd();
	listTopBrkBSGrd[0].setColumnSelectTable(this);
	listTopBrkBSGrd[1].setColumnSelectTable(this);

}

protected void initScreenVariable()
{
	// Must exist before any reply reaches update.
	compare = new DPCompare(getSchema());
	getTopBrkBuyStockGrd().setHeaderBackground(getBackground("TITLE1"));
	getTopBrkBuyStockGrd().setHeaderColor(getForeground("TITLE1"));
	getTopBrkBuyStockGrd().setBackground(getBackground("BASE1"));
	getTopBrkSellStockGrd().setHeaderBackground(getBackground("TITLE1"));
	getTopBrkSellStockGrd().setHeaderColor(getForeground("TITLE1"));
	getTopBrkSellStockGrd().setBackground(getBackground("BASE1"));

	setBackground(getBackground("BASE1"));
	getstatusPanel().setBackground(getBackground("BASE1"));
	geterrStatusText().setBackground(getBackground("BASE1"));

	getstatusPanel().setForeground(getForeground("BASE1"));
	geterrStatusText().setForeground(getForeground("BASE1"));

	// Two message slots are reserved; setMessage and resetMessage both use slot 0.
	setMessageListSize(2);
	// Loaded before the header effect below so that a WindowStyle property is already in place;
	// this may also resize both grids through setNumberOfRow.
	manageParameters();

	if (getWinStyle() > 0)
	{
		getTopBrkBuyStockGrd().setHeaderEffect(getWinStyle());
		getTopBrkBuyStockGrd().refresh();
		getTopBrkSellStockGrd().setHeaderEffect(getWinStyle());
		getTopBrkSellStockGrd().refresh();
	}
	
	setMessage();
	
	requestFocus();

	// Taken last, after setColumnSettings may have been called, so it records the settings
	// currently in use.
	columnSettingDefault = getColumnSettings();
}

public boolean isTraderspc()
{
	return traderspc;
}

/**
 * Opens the panel alone in a frame that exits on close. The frame is grown by its insets only
 * after show, since AWT reports insets once the frame is displayable.
 */
public static void main(String[] args)
{
	try
	{
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		ATopBrkBuySellStockByVolPanel aClientPanel = new ATopBrkBuySellStockByVolPanel();
		frame.add("Center", aClientPanel);
		frame.setSize(aClientPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Each property falls back to the current field value when it is absent, so missing keys keep the
 * defaults.
 */
public void manageParameters()
{
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setFlag(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "Flag", getFlag()));
	setShowingType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "ShowingType", getShowingType()));
	setTraderspc(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "TraderSpc", isTraderspc()));
}

/**
 * Moves forward while either side still has pages. For example, with 3 buy pages, 5 sell pages and
 * page 4 it moves to 5 and requests again; at page 5 it stops.
 */
public void nextPage()
{
	if (getPageNumber() < getLastBuyPage() || getPageNumber() < getLastSellPage())
	{
		setPageNumber(getPageNumber() + 1);
	}
}

public void onLogin()
{

}

public void onLogout()
{

}

/**
 * Never goes below page 1, so prevPage never reaches the silent page 0 case in setPageNumber.
 */
public void prevPage()
{
	if (getPageNumber() > 1)
	{
		setPageNumber(getPageNumber() - 1);
	}
}

public void resetMessage()
{
	// Empties slot 0, the slot that holds the request sent by setMessage.
	changeMessage(0, null);
}

/**
 * Positions the grids for the display mode and sizes the panel to match. In mode 2 the width still
 * comes from the buy grid. The status panel is always set to twice the buy grid's height plus 5,
 * whatever the mode.
 */
public void resize()
{
	int y = 0;
	switch (getShowingType())
	{
		case 0 :
			getTopBrkBuyStockGrd().setLocation(0, 0);
			y = getTopBrkBuyStockGrd().getSize().height;
			getTopBrkSellStockGrd().setLocation(0, y + 5);
			y += getTopBrkSellStockGrd().getSize().height;
			setSize(getTopBrkBuyStockGrd().getSize().width, y);
			break;
		case 1 :
			getTopBrkBuyStockGrd().setLocation(0, 0);
			getTopBrkBuyStockGrd().setVisible(true);
			getTopBrkSellStockGrd().setVisible(false);
			y = getTopBrkBuyStockGrd().getSize().height;
			setSize(getTopBrkBuyStockGrd().getSize().width, y);
			break;
		case 2 :
			getTopBrkSellStockGrd().setLocation(0, 0);
			getTopBrkBuyStockGrd().setVisible(false);
			getTopBrkSellStockGrd().setVisible(true);
			y = getTopBrkSellStockGrd().getSize().height;
			setSize(getTopBrkBuyStockGrd().getSize().width, y);
			break;
		default :
			break;
	}
	getstatusPanel().setLocation(getstatusPanel().getLocation().x, (getTopBrkBuyStockGrd().getSize().height * 2) + 5);
}

public void setAccID(String newAccID)
{

}

public void setAllData(ATopBrkBuySellStockByVolAll newAllData)
{
	allData = newAllData;
}

/**
 * Replaces both the default and the current settings without refreshing the column list;
 * setColumnSettings does the refresh.
 */
public void setColumnSettingDefault(String[] strings)
{
	columnSettingDefault = strings;
	columnSettings = strings;
}

/**
 * The column list is refreshed from the new array before its parameters are applied, and resize
 * runs last so the layout uses the result.
 */
public void setColumnSettings(String[] newColumnSettings)
{
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
	resize();
}

public void setDefaultColumnSetting(String[] strings)
{
	setColumnSettings(strings);
}

public void setFlag(int newFlag)
{
	flag = newFlag;
}

public void setLastBuyPage(int newLastPage)
{
	LastBuyPage = newLastPage;
}

public void setLastPage(int newLastPage)
{
	lastPage = newLastPage;
}

public void setLastSellPage(int newLastPage)
{
	LastSellPage = newLastPage;
}

/**
 * Clears the status text and replaces slot 0 with a new request. The request always uses side 'B'
 * and uses the flag as its sort value.
 */
private void setMessage()
{
	geterrStatusText().setText("");
	ATm syrm = new ATm();
	changeMessage(0, generateATm('B', getFlag()));
}

/**
 * Only a change resizes both grids and relays the panel out; setting the same count does nothing.
 */
public void setNumberOfRow(int newNumberOfRow)
{
	if(numberOfRow != newNumberOfRow){
		numberOfRow = newNumberOfRow;
		getTopBrkBuyStockGrd().setNumberOfRows(numberOfRow);
		getTopBrkSellStockGrd().setNumberOfRows(numberOfRow);
		resize();
	}
}

public void setPage(int newPage)
{
	page = newPage;
}

/**
 * Page 0 is stored without sending anything. Reaching the last buy page blanks both grids before
 * the request goes out. Every other page sends a new request through setMessage.
 */
public void setPageNumber(int newPageNumber)
{
	RTm rtm = new RTm(getScreen());
	if (newPageNumber == 0)
	{
		pageNumber = newPageNumber;
		return;

	}
	pageNumber = newPageNumber;
	if (newPageNumber == getLastBuyPage())
	{
		clearBuyGrid();
		clearSellGrid();
	}

	setMessage();
}

/**
 * Switches repainting for both grids together, so batch updates show at once when it is turned
 * back on.
 */
public void setRepaint(boolean r)
{
	getTopBrkBuyStockGrd().setRepaint(r);
	getTopBrkSellStockGrd().setRepaint(r);
}

public void setShowingType(int newShowingType)
{
	showingType = newShowingType;
}

public void setTraderID(long newTraderID)
{
	traderID = newTraderID;
}

public void setTraderspc(boolean newTraderspc)
{
	traderspc = newTraderspc;
}

public void setWinStyle(int newWinStyle)
{
	winStyle = newWinStyle;
}

/**
 * A null parse result skips all work. The reply's last price is divided by 100 before comparison,
 * so 12550 compares as 125.5. Any exception, including a failed security lookup, is logged and
 * ends processing of the remaining rows, and repainting is switched back on either way.
 */
public void update(Observable msg)
{
	RTm rtm = RTm.parse(msg);
	setRepaint(false);
	double last = 0.0;
	try
	{
		if (rtm != null)
		{
			for (int i = 0; i < rtm.getCount(); i++)
			{
				// The symbol passes through SecurityFunction.TTF_TDR_ToNormalStock before lookup,
				// while assignAllData_RTm looks up the raw symbol first, so the two lookups can resolve
				// different Securities for the same row.
				Securities sec = SecuritiesTable.getSecBySymbol( SecurityFunction.TTF_TDR_ToNormalStock(rtm.getTopBrkBuySellStockByVol(i).getStockSym()));
				last = rtm.getTopBrkBuySellStockByVol(i).getLast();
				MarketStatus mkStatus = sec.getMkstatus();
				// day session, or night session with sc code 'T', compares against the close price
				if ((mkStatus.getDayNightFlag() == 'D') || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T'))
				{

					// The colour set here is consumed by the cells that assignAllData_RTm writes
					// for this row.
					compare.compareU(last / 100d, sec.getClosePrice());
				}
				else
				{
					compare.compareU(last / 100d, sec.getDailySettlementPrice());
				}
				assignAllData_RTm(rtm, i);
			}
			// Blanks the rows below the reply's count in that side's grid only. For example, 7
			// entries in a 10-row grid clear rows 7 to 9.
			if (rtm.getSide() == 'B')
			{
				for (int y = rtm.getCount(); y < getTopBrkBuyStockGrd().getNumberOfRows(); y++)
				{
					for (int x = 0; x < getTopBrkBuyStockGrd().getNumberOfColumns(); x++)
					{
						getTopBrkBuyStockGrd().setGridCell(y, x, null);
					}
				}
			}
			else
			{
				for (int y = rtm.getCount(); y < getTopBrkSellStockGrd().getNumberOfRows(); y++)
				{
					for (int x = 0; x < getTopBrkSellStockGrd().getNumberOfColumns(); x++)
					{
						getTopBrkSellStockGrd().setGridCell(y, x, null);
					}
				}
			}

		}
	} catch (Exception e)
	{
		IFisdSystem.println("Exception in topbrk");
	}
	setRepaint(true);
}

/**
 * Empty; updates of this kind do not change the panel.
 */
public void updateBsctByTime(Object[] updatedBsctObj)
{
	
}

public void updateBsctSometimes(Object[] updatedBsctObj)
{
	
}

}
