/*
 * Shows the trades of one security in a grid, either as the latest individual trades or as trades
 * summed by time, and lets the user page through them. Several panels can be chained: each
 * registers with a main panel, which keeps them in a list, and the panel whose index is 0 receives
 * the market messages and spreads the rows over every panel in that list in order. Requests go out
 * as A08 for latest trades, A1E for trades between a start and end time, and A1A for the time
 * summary, each sized to the total row count of the chain. Paging works with consequence numbers:
 * each response stores previous and next numbers on every chained panel, and nextPage or prevPage
 * sends the chosen one back with the new page number.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.LT_SumTransactionByTime;
import fws.ifisd.market.data.LT_TransactionByTime;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketSumTime;
import fws.ifisd.market.data.MarketTime;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A08;
import fws.ifisd.market.msg.sec_info.A1A;
import fws.ifisd.market.msg.sec_info.A1E;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Vector;

/**
 * Implements ColumnSelectable so that initialize can hand this panel to the active grid through
 * setColumnSelectTable.
 */
public class TransactionByTimePanel extends BasePanel implements ColumnSelectable
{
	/**
	 * Grid for individual trades, created lazily by getLastTradeGrid and filled row by row by
	 * setRowValue.
	 */
	private ScsGrid lastTradeGrid = null;

	/**
	 * Panel that owns the shared list, set in initScreenVariable from setScreenVariable(this);
	 * sub-panels ask it for the chain size, and destroy removes this panel from its list.
	 */
	private TransactionByTimePanel mainLastTradePanel = null;
	/**
	 * Chain of panels in display order; rows of a response are split across the panels in this
	 * order.
	 */
	private Vector lastTradePanelList = null;
	/**
	 * Position of this panel in the main panel's list; only the panel at 0 handles incoming
	 * messages and computes where rows go.
	 */
	private int panelIndex = 0;

	/**
	 * Rows this panel shows; the RowsCount screen parameter replaces it in manageParameters.
	 */
	private int numberOfRows = 6;
	private String _README = "sendRequestMessage should set at last TransactionByTimePanel";

	/**
	 * Consequence number sent with the next request; nextPage and prevPage copy the next or
	 * previous number into it.
	 */
	private int consequenceNumber = 0;
	/**
	 * Previous and next numbers from the last response; both are set to -1 once a page move
	 * starts, which blocks further moves until a response fills them again.
	 */
	private int prevConsequenceNumber = 0;
	private int nextConsequenceNumber = 0;
	/**
	 * Total trade count from the last response, sent back with each request; A1A and A1E requests
	 * for page 1 reset it to 0 first.
	 */
	private long totalTrade = 0;
	/**
	 * For last trades this is taken from the response's last page; for the time summary it is
	 * grown by one per response while more data follows.
	 */
	private int pageCount = 1;
	private int pageNumber = 1;
	private String secSymbol = null;
	/**
	 * Board code sent with A08 and A1E requests; the first character of the Board parameter
	 * replaces it.
	 */
	private char board = 'A';

	private DPCompare compare;
	private String[] columnSettings = null;

	/**
	 * Header effect applied to the active grid when greater than 0; the default -1 leaves the
	 * header unchanged.
	 */
	private int winStyle = -1;
	private static final int SHOW_LASTTRD = 0;
	private static final int SHOW_SUMTXTIME = 1;
	/**
	 * Chooses the active grid, the request type and which revMsg method update calls.
	 */
	private int showType = SHOW_LASTTRD;
	private ScsGrid sumTranTimeGrid = null;
	/**
	 * True after setOtherType was given a start or end time; the last-trade view then queues A1E
	 * with addRequest instead of putting A08 in message slot 0.
	 */
	private boolean inSecTime = false;
	/**
	 * Start and end of the time range, each a date prefix followed by hhmmss digits, built by
	 * setOtherType and sent with A1E.
	 */
	private String startTime = "";
	private String endTime = "";

	/**
	 * When true, Volume, ExecuteTime, Side and Board cells are coloured by price against the
	 * reference price instead of by side, and prices get a + or - sign.
	 */
	private boolean VaxStyle = false;
	/**
	 * Column types the two row-fill methods recognise: setRowValue handles Volume, Price,
	 * ExecuteTime, Side and Board, setRowValue2 handles Volume, Price, EndTime and StartTime.
	 */
	private String[] columnSettingAll =
	{ "Volume", "Price", "EndTime", "StartTime", "ExecuteTime", "Side", "Board" };

	private String[] columnSettingDefault;

	public TransactionByTimePanel()
	{
		super();
		initialize();
	}

	/**
	 * Appends a panel and returns its index, which the caller stores as its panelIndex; it is
	 * called on the main panel.
	 */
	public int addLastTradePanel(TransactionByTimePanel subPanel)
	{
		getLastTradePanelList().addElement(subPanel);
		return getLastTradePanelList().size() - 1;
	}

	/**
	 * Both checks accept every message whatever the index.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg)
	{
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg)
	{
		return true;
	}

	/**
	 * Set all the data in the panel to default.
	 */
	public void clear()
	{
		// Repaint is off while every cell of the active grid gets the grid's default colours and
		// null content; an Exception is logged so setRepaint(true) still runs.
		setRepaint(false);
		try
		{
			if (showType == SHOW_LASTTRD)
			{
				for (int y = 0; y < getLastTradeGrid().getNumberOfRows(); y++)
					for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++)
					{
						getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
						getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
						getLastTradeGrid().setGridCell(y, x, null);
					}
			}
			else
			{
				for (int y = 0; y < getSumTranTimeGrid().getNumberOfRows(); y++)
					for (int x = 0; x < getSumTranTimeGrid().getNumberOfColumns(); x++)
					{
						getSumTranTimeGrid().setCellBackColor(y, x,
								getSumTranTimeGrid().getBackground());
						getSumTranTimeGrid().setCellForeColor(y, x,
								getSumTranTimeGrid().getForeground());
						getSumTranTimeGrid().setGridCell(y, x, null);
					}
			}
		} catch (Exception e)
		{
			IFisdSystem.println("Catch Exception in TransactionByTimePanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Same as clear() but starting at row i, used to blank the rows after the last filled one; an
	 * i at or past the row count clears nothing.
	 */
	public void clear(int i)
	{
		setRepaint(false);
		try
		{
			if (showType == SHOW_LASTTRD)
			{
				for (int y = i; y < getLastTradeGrid().getNumberOfRows(); y++)
					for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++)
					{
						getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
						getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
						getLastTradeGrid().setGridCell(y, x, null);
					}
			}
			else
			{
				for (int y = i; y < getSumTranTimeGrid().getNumberOfRows(); y++)
					for (int x = 0; x < getSumTranTimeGrid().getNumberOfColumns(); x++)
					{
						getSumTranTimeGrid().setCellBackColor(y, x,
								getSumTranTimeGrid().getBackground());
						getSumTranTimeGrid().setCellForeColor(y, x,
								getSumTranTimeGrid().getForeground());
						getSumTranTimeGrid().setGridCell(y, x, null);
					}
			}
		} catch (Exception e)
		{
			IFisdSystem.println("Catch Exception in TransactionByTimePanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Maps a row index of the whole response to the panel that shows it by summing row counts
	 * until they pass pos. With two 6-row panels, pos 8 gives 6 and then 12, so index 1; a pos
	 * past every row returns the list size, for which getLastTradePanel gives null. Panels other
	 * than index 0 always get 0.
	 */
	private int computePanelIndex(int pos)
	{
		int idx = 0;
		int cnt = 0;
		if (getPanelIndex() != 0)
		{
			return 0;
		}
		for (idx = 0; idx < getLastTradePanelList().size(); idx++)
		{
			cnt += getLastTradePanel(idx).getNumberOfRows();
			if (cnt > pos)
			{
				break;
			}
		}
		return idx;
	}

	/**
	 * Row within that panel, found by subtracting each earlier panel's row count from pos; with
	 * two 6-row panels pos 8 becomes row 2 of the second panel.
	 */
	private int computePanelPosition(int pos)
	{
		if (getPanelIndex() != 0)
		{
			return 0;
		}
		for (int i = 0; i < getLastTradePanelList().size(); i++)
		{
			int row = getLastTradePanel(i).getNumberOfRows();
			if (pos < row)
				break;
			pos -= row;
		}
		return pos;
	}

	/**
	 * Takes this panel out of the main panel's list so later responses no longer fill it, then
	 * resets screen variables before the base class destroy runs.
	 */
	public void destroy()
	{
		getMainLastTradePanel().getLastTradePanelList().removeElement(this);
		resetScreenVariable();
		super.destroy();
	}

	/**
	 * Builds the latest-trade request, or returns null when the symbol is not in SecuritiesTable.
	 * It carries the current consequence number and total trade and, unlike A1A and A1E, keeps
	 * totalTrade on page 1.
	 */
	private A08 generateA08(String secSymbol, char board, int pageNumber, int itemsPerPage)
	{
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null)
		{
			long secNumber = sec.getSecNumber();
			A08 a08 = new A08(getScreen());
			a08.setSecurNumber(secNumber);
			a08.setPageNumber(pageNumber);
			a08.setItemPerPage(itemsPerPage);
			a08.setConNumber(getConsequenceNumber());
			a08.setTotalTrade(getTotalTrade());
			a08.setBoard(board);
			a08.setRequestDynamic();
			return a08;
		}
		else
			return null;
	}

	/**
	 * Builds the time-summary request; for page 1 totalTrade is set to 0 before it is copied into
	 * the message, so a fresh query carries no earlier total. Returns null for an unknown symbol.
	 */
	private A1A generateA1A(String secSymbol, int pageNumber, int itemsPerPage)
	{
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null)
		{
			long secNumber = sec.getSecNumber();
			A1A a1a = new A1A(getScreen());
			a1a.setSecurNumber(secNumber);
			a1a.setPageNumber(pageNumber);
			a1a.setItemPerPage(itemsPerPage);
			a1a.setConNumber(getConsequenceNumber());
			if (pageNumber == 1)
			{
				setTotalTrade(0);
			}
			a1a.setTotalTrade(getTotalTrade());
			a1a.setRequestDynamic();
			return a1a;
		}
		else
			return null;
	}

	/**
	 * Builds the time-range request with board, startTime and endTime, with the same page-1 total
	 * reset and null result as generateA1A. Every caller queues it with addRequest rather than
	 * placing it in message slot 0.
	 */
	private A1E generateA1E(String secSymbol, char board, int pageNumber, int itemsPerPage)
	{
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null)
		{
			long secNumber = sec.getSecNumber();
			A1E a1e = new A1E(getScreen());
			a1e.setSecurNumber(secNumber);
			a1e.setBoard(board);
			a1e.setPageNumber(pageNumber);
			a1e.setItemPerPage(itemsPerPage);
			a1e.setConNumber(getConsequenceNumber());
			if (pageNumber == 1)
			{
				setTotalTrade(0);
			}
			a1e.setTotalTrade(getTotalTrade());
			a1e.setStartTime(startTime);
			a1e.setEndTime(endTime);
			a1e.setRequest();
			return a1e;
		}
		else
			return null;
	}

	/**
	 * Gets the _README property (java.lang.String) value.
	 */
	public String get_README()
	{
		return _README;
	}

	/**
	 * Gets the board property (char) value.
	 */
	public char getBoard()
	{
		return board;
	}

	/**
	 * @return String[][]
	 */
	public String[][] getClipboardString()
	{
		// Returns the text of whichever grid showType selects.
		return (showType == SHOW_LASTTRD) ? getLastTradeGrid().getGridString(true)
				: getSumTranTimeGrid().getGridString(true);
	}

	public String[] getColumnSettingAll()
	{
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault()
	{
		return columnSettingDefault;
	}

	/**
	 * Gets the columnSettings property (java.lang.String[]) value.
	 */
	public String[] getColumnSettings()
	{
		return columnSettings;
	}

	/**
	 * Gets the consequenceNumber property (int) value.
	 */
	private int getConsequenceNumber()
	{
		return consequenceNumber;
	}

	/**
	 * Total rows over all chained panels, used as items per page so one response fills the whole
	 * chain; three 6-row panels give 18. A sub-panel asks the main panel, whose list holds the
	 * chain.
	 */
	private int getContainableSize()
	{
		int cnt = 0;
		if (getPanelIndex() != 0)
		{
			return getMainLastTradePanel().getContainableSize();
		}
		for (int i = 0; i < getLastTradePanelList().size(); i++)
		{
			cnt += ((TransactionByTimePanel) getLastTradePanelList().elementAt(i))
					.getNumberOfRows();
		}
		return cnt;
	}

	public String[] getDefaultColumnSetting()
	{
		return getColumnSettings();
	}

	public ScsGrid getGridToSetting()
	{
		return (showType == SHOW_LASTTRD) ? getLastTradeGrid() : getSumTranTimeGrid();
	}

	/**
	 * Return the LastTradeGrid property value.
	 */
	private ScsGrid getLastTradeGrid()
	{
		// Built on first use; initialize adds it to the panel and setNumberOfRows later sets its
		// rows. A failure during setup is printed and whatever grid was assigned is still
		// returned.
		if (lastTradeGrid == null)
		{
			try
			{
				lastTradeGrid = new ScsGrid();
				lastTradeGrid.setName("LastTradeGrid");
				String[] lastTradeGridColumnSettings =
				{ "" };
				lastTradeGrid.setColumnSettings(lastTradeGridColumnSettings);
				lastTradeGrid.setGridTextFontAutoResize(true);
				lastTradeGrid.setBounds(0, 0, 33, 0);
				lastTradeGrid.setEnabled(false);

			} catch (java.lang.Throwable exc)
			{
				handleException(exc);
			}
		}
		return lastTradeGrid;
	}

	/**
	 * Gets the lastTradePanel property (TransactionByTimePanel) value.
	 */
	private TransactionByTimePanel getLastTradePanel(int idx)
	{
		// Out-of-range indices give null; the fill and clear loops in the revMsg methods stop or
		// skip on that null.
		if (idx < 0 || idx >= getLastTradePanelList().size())
			return null;
		else
			return (TransactionByTimePanel) getLastTradePanelList().elementAt(idx);
	}

	/**
	 * Gets the lastTradePanelList property (java.util.Vector) value.
	 */
	private Vector getLastTradePanelList()
	{
		// Created on first access, so the list returned here is never null.
		if (lastTradePanelList == null)
		{
			lastTradePanelList = new Vector();
		}
		return lastTradePanelList;
	}

	/**
	 * Gets the mainLastTradePanel property (TransactionByTimePanel) value.
	 */
	private TransactionByTimePanel getMainLastTradePanel()
	{
		return mainLastTradePanel;
	}

	/**
	 * Gets the nextConsequenceNumber property (int) value.
	 */
	private int getNextConsequenceNumber()
	{
		return nextConsequenceNumber;
	}

	/**
	 * Gets the numberOfRows property (int) value.
	 */
	public int getNumberOfRows()
	{
		return numberOfRows;
	}

	/**
	 * Gets the pageCount property (int) value.
	 */
	public int getPageCount()
	{
		return pageCount;
	}

	/**
	 * Gets the pageNumber property (int) value.
	 */
	public int getPageNumber()
	{
		return pageNumber;
	}

	/**
	 * Gets the panelIndex property (int) value.
	 */
	private int getPanelIndex()
	{
		return panelIndex;
	}

	/**
	 * Gets the prevConsequenceNumber property (int) value.
	 */
	private int getPrevConsequenceNumber()
	{
		return prevConsequenceNumber;
	}

	/**
	 * Gets the secSymbol property (java.lang.String) value.
	 */
	public String getSecSymbol()
	{
		return secSymbol;
	}

	/**
	 * Gets the show type
	 * 0 = Series By Lastest Time
	 * 1 = Series By Time
	 */
	public int getShowType()
	{
		return showType;
	}

	/**
	 * Return the SumTranTimeGrid property value.
	 */
	private ScsGrid getSumTranTimeGrid()
	{
		// Same lazy setup as getLastTradeGrid, with cell selection turned off.
		if (sumTranTimeGrid == null)
		{
			try
			{
				sumTranTimeGrid = new ScsGrid();
				sumTranTimeGrid.setName("SumTranTimeGrid");
				sumTranTimeGrid.setCellSelection(false);
				String[] sumTranTimeGridColumnSettings =
				{ "" };
				sumTranTimeGrid.setColumnSettings(sumTranTimeGridColumnSettings);
				sumTranTimeGrid.setBounds(0, 0, 0, 0);
				sumTranTimeGrid.setEnabled(false);
			} catch (java.lang.Throwable exc)
			{
				handleException(exc);
			}
		}
		return sumTranTimeGrid;
	}

	/**
	 * Gets the totalTrade property (long) value.
	 */
	public long getTotalTrade()
	{
		return totalTrade;
	}

	/**
	 * Gets the winStyle property (int) value.
	 */
	public int getWinStyle()
	{
		return winStyle;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception)
	{
		exception.printStackTrace(System.out);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize()
	{
		try
		{
			// Both grids are added up front; resize later shows one and hides the other. The
			// send-request flag starts false.
			setName("TransactionByTimePanel");
			setSize(320, 190);

			setSendRequestMessage(false);
			add(getLastTradeGrid(), getLastTradeGrid().getName());
			add(getSumTranTimeGrid(), getSumTranTimeGrid().getName());
		} catch (java.lang.Throwable exc)
		{
			handleException(exc);
		}
		// Registers this panel on the grid of the current showType, which at construction is the
		// last-trade grid.
		getGridToSetting().setColumnSelectTable(this);
	}

	protected void initScreenVariable()
	{
		// Links this panel into the chain: the main panel returned by setScreenVariable stores it
		// and hands back its index.
		compare = new DPCompare(getSchema());
		setMainLastTradePanel((TransactionByTimePanel) setScreenVariable(this));
		setPanelIndex(getMainLastTradePanel().addLastTradePanel(this));

		if (showType == SHOW_LASTTRD)
		{
			getLastTradeGrid().setHeaderBackground(getBackground("TITLE1"));
			getLastTradeGrid().setHeaderColor(getForeground("TITLE1"));
		}
		else
		{
			getSumTranTimeGrid().setHeaderBackground(getBackground("TITLE1"));
			getSumTranTimeGrid().setHeaderColor(getForeground("TITLE1"));
		}
		// The send-request flag is switched off while parameters load and the first request is
		// made, so setBoard cannot queue an A1E request here; it is switched back on at the end
		// only if it was on.
		boolean isRequest = false;
		if (isSendRequestMessage())
		{
			setSendRequestMessage(false);
			isRequest = true;
		}
		manageParameters();

		// The header effect is only applied for positive window styles and only to the active
		// grid.
		if (getWinStyle() > 0)
		{
			if (showType == SHOW_LASTTRD)
			{
				getLastTradeGrid().setHeaderEffect(getWinStyle());
				getLastTradeGrid().refresh();
			}
			else
			{
				getSumTranTimeGrid().setHeaderEffect(getWinStyle());
				getSumTranTimeGrid().refresh();
			}
		}

		if (getShowType() == SHOW_LASTTRD)
		{
			if (!inSecTime)
			{
				changeMessage(0, generateA08(getSecSymbol(), getBoard(), getPageNumber(),
						getContainableSize()));
			}
			else
			{
				// isSendRequestMessage() is still false at this point, so initialization empties
				// slot 0 and queues no A1E request.
				changeMessage(0, null);
				if (isSendRequestMessage())
				{
					getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(), getPageNumber(),
							getContainableSize()));
				}
			}
		}
		else if (getShowType() == SHOW_SUMTXTIME)
		{
			// The time summary always starts with an A1A request in slot 0.
			changeMessage(0, generateA1A(getSecSymbol(), getPageNumber(), getContainableSize()));
		}
		if (isRequest)
		{
			setSendRequestMessage(true);
		}
	}

	public boolean isVaxStyle()
	{
		return VaxStyle;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			// Shows the panel alone in a frame; closing the window exits the JVM.
			Frame frame;
			frame = new Frame();
			TransactionByTimePanel aTransactionByTimePanel;
			aTransactionByTimePanel = new TransactionByTimePanel();
			frame.add("Center", aTransactionByTimePanel);
			frame.setSize(aTransactionByTimePanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception)
		{
			System.err
					.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads VaxStyle, RowsCount, WindowStyle and Board from the screen properties, each defaulting
	 * to the current value. RowsCount goes through setNumberOfRows, which resizes the grid, and
	 * the board through setBoard with sending on, which acts only when the board really changes.
	 */
	private void manageParameters()
	{
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle",
				isVaxStyle()));
		setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount",
				getNumberOfRows()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle",
				getWinStyle()));

		String boards = Parameter.getParameterString(getScreen().getPropertiesScreen(), "Board",
				getBoard() + "");
		// Only the first character of the Board parameter is used.
		setBoard(boards.charAt(0));
	}

	public synchronized void nextPage()
	{
		// For last trades a move needs a page below pageCount and a non-negative next number; for
		// the time summary the next number must be above 0, since 0 is the value that ends the
		// page count in revMsg_SumTxTimeGrd.
		boolean flag = (showType == SHOW_LASTTRD) ? getPageNumber() < getPageCount()
				&& getNextConsequenceNumber() >= 0
				: getNextConsequenceNumber() != 0 && getNextConsequenceNumber() >= 0;
		if (flag)
		{
			// The next number becomes the request's consequence number, and prev and next are set
			// to -1 so repeated calls fail the check until a response stores new numbers;
			// setPageNumber then sends the request.
			setConsequenceNumber(getNextConsequenceNumber());
			setPrevConsequenceNumber(-1);
			setNextConsequenceNumber(-1);
			setPageNumber(getPageNumber() + 1, true);
		}
	}

	public synchronized void prevPage()
	{
		// Mirror of nextPage: last trades need a page above 1 and a non-negative previous number,
		// the time summary only a non-negative previous number.
		boolean flag = (showType == SHOW_LASTTRD) ? getPageNumber() > 1
				&& getPrevConsequenceNumber() >= 0
				: getPrevConsequenceNumber() != -1 && getPrevConsequenceNumber() >= 0;
		if (flag)
		{
			setConsequenceNumber(getPrevConsequenceNumber());
			setPrevConsequenceNumber(-1);
			setNextConsequenceNumber(-1);
			setPageNumber(getPageNumber() - 1, true);
		}
	}

	private void reset()
	{
		// Returns paging state to page 1 of 1 with zero numbers and total, without sending
		// anything; with next at 0 and pageCount at 1 neither view allows nextPage until a
		// response arrives.
		prevConsequenceNumber = 0;
		nextConsequenceNumber = 0;
		consequenceNumber = 0;
		totalTrade = 0;
		pageCount = 1;
		pageNumber = 1;
	}

	public void resetPage()
	{
		// Unlike reset, leaves the consequence numbers and total alone; passing false means
		// setPageNumber sends nothing.
		setPageCount(1);
		setPageNumber(1, false);
	}

	public void resize()
	{
		// Shows only the grid for showType and sizes the panel to it, 5 pixels narrower for the
		// last-trade grid.
		switch (showType)
		{
		case SHOW_LASTTRD:
			getSumTranTimeGrid().setVisible(false);
			getLastTradeGrid().setVisible(true);
			setSize(getLastTradeGrid().getSize().width - 5, getLastTradeGrid().getSize().height);
			break;
		case SHOW_SUMTXTIME:
			getLastTradeGrid().setVisible(false);
			getSumTranTimeGrid().setVisible(true);
			setSize(getSumTranTimeGrid().getSize().width, getSumTranTimeGrid().getSize().height);
			break;
		}
	}

	public void revMsg_LastTrdGrd(Observable msg)
	{
		// Only the panel at index 0 handles responses. One is used when its type is R08 or R1E,
		// its security matches the current symbol and its page equals this panel's page, which
		// drops replies for pages already left.
		if (getPanelIndex() != 0)
			return;
		LT_TransactionByTime lt = LT_TransactionByTime.parse(msg);
		if (lt == null)
			return;

		if (!lt.getLastUpdatedMsgType().equalsIgnoreCase("R08")
				&& !lt.getLastUpdatedMsgType().equalsIgnoreCase("R1E"))
			return;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;

		int i;
		if (lt.getSecurNumber() == sec.getSecNumber() && lt.getPageNumber() == getPageNumber())
		{
			// Paging data goes to every chained panel so nextPage and prevPage see it whichever
			// panel they are called on.
			for (i = 0; getLastTradePanelList() != null && i < getLastTradePanelList().size(); i++)
			{
				TransactionByTimePanel panel = getLastTradePanel(i);
				if (panel == null)
					break;
				panel.setPageCount(lt.getLastPage());
				panel.setPrevConsequenceNumber(lt.getPrevConNumber());
				panel.setNextConsequenceNumber(lt.getNextConNumber());
				panel.setTotalTrade(lt.getTotalTrade());
			}
			// Every panel is blanked with repaint off, then response row i goes to the panel and
			// row given by computePanelIndex and computePanelPosition; rows beyond the chain's
			// capacity stop the loop at the null panel.
			setRepaintAll(false);
			for (i = 0; i < getLastTradePanelList().size(); i++)
			{
				getLastTradePanel(i).clear();
			}
			int panelIdx = 0;
			int panelPos = 0;
			for (i = 0; i < lt.getCount(); i++)
			{
				panelIdx = computePanelIndex(i);
				panelPos = computePanelPosition(i);
				TransactionByTimePanel panel = getLastTradePanel(panelIdx);
				if (panel == null)
					break;
				panel.setRowValue(panelPos, lt, i, sec);
			}

			// clear the rows left over after the last filled one
			if (panelPos != getLastTradePanel(0).getNumberOfRows() - 1)
			{
				TransactionByTimePanel panel = getLastTradePanel(panelIdx);
				if (panel != null)
					panel.clear(panelPos + 1);
			}
			// Panels after the one holding the last row are blanked; i + 1 past the end gives null
			// and is skipped.
			if (panelIdx != getLastTradePanelList().size() - 1)
			{
				for (i = panelIdx; i < getLastTradePanelList().size(); i++)
				{
					TransactionByTimePanel panel = getLastTradePanel(i + 1);
					if (panel != null)
						panel.clear();
				}
			}

			setRepaintAll(true);
		}
	}

	public void revMsg_SumTxTimeGrd(Observable msg)
	{
		// Same flow for the time summary: only R1A updates for the current symbol and page are
		// used, and the page count is derived here rather than read from the response.
		if (getPanelIndex() != 0)
			return;
		LT_SumTransactionByTime lt = LT_SumTransactionByTime.parse(msg);
		if (lt == null)
			return;
		if (!lt.getLastUpdatedMsgType().equalsIgnoreCase("R1A"))
			return;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;

		if (lt.getSecurNumber() == sec.getSecNumber())
		{
			if (lt.getPageNumber() != getPageNumber())
				return;

			for (int i = 0; getLastTradePanelList() != null && i < getLastTradePanelList().size(); i++)
			{
				TransactionByTimePanel panel = getLastTradePanel(i);
				if (panel == null)
					break;
				panel.setPrevConsequenceNumber(lt.getPrevConNumber());
				panel.setNextConsequenceNumber(lt.getNextConNumber());
				panel.setTotalTrade(lt.getTotalTrade());
			}

			// the page count is only known once no further data follows
			if (getNextConsequenceNumber() != 0)
			{
				// While more data follows, a count of 0 or less becomes -1 and otherwise grows by
				// one, so a first response after reset turns 1 into 2.
				if (getPageCount() <= 0)
				{
					setPageCount(-1);
				}
				else
				{
					setPageCount(getPageCount() + 1);
				}
			}
			else
			{
				setPageCount(getPageNumber());
			}

			setRepaintAll(false);
			int panelIdx = 0;
			int panelPos = 0;
			// Unlike the last-trade path, panels are not blanked first; only the rows after the
			// last filled one and the panels after it are cleared.
			for (int i = 0; i < lt.getCount(); i++)
			{
				panelIdx = computePanelIndex(i);
				panelPos = computePanelPosition(i);
				TransactionByTimePanel panel = getLastTradePanel(panelIdx);
				if (panel == null)
					break;
				panel.setRowValue2(panelPos, lt, i, sec);
			}

			// clear the rows left over after the last filled one
			if (panelPos != getLastTradePanel(0).getNumberOfRows() - 1)
			{
				TransactionByTimePanel panel = getLastTradePanel(panelIdx);
				if (panel != null)
					panel.clear(panelPos + 1);
			}
			if (panelIdx != getLastTradePanelList().size() - 1)
			{
				for (int i = panelIdx; i < getLastTradePanelList().size(); i++)
				{
					TransactionByTimePanel panel = getLastTradePanel(i + 1);
					if (panel != null)
						panel.clear();
				}
			}

			setRepaintAll(true);
		}
	}

	/**
	 * Sets the _README property (java.lang.String) value.
	 */
	public void set_README(String new_README)
	{
		_README = new_README;
	}

	/**
	 * Sets the property value.
	 */
	public void setBoard(char newBoard)
	{
		// Sends the request for the new board.
		setBoard(newBoard, true);
	}

	/**
	 * Sets the property value.
	 */
	public void setBoard(char newBoard, boolean send)
	{
		// The same board does nothing. Otherwise page 1 is set with sending on before reset and
		// the new board apply, so when the page was not 1 a request with the old board goes out
		// first; the send branch then makes the request for the new board.
		if (board == newBoard)
			return;
		clear();
		setPageNumber(1, true);
		reset();
		board = newBoard;
		if (send)
		{
			if (!inSecTime)
			{
				changeMessage(0, generateA08(getSecSymbol(), getBoard(), getPageNumber(),
						getContainableSize()));
			}
			else
			{
				changeMessage(0, null);
				if (isSendRequestMessage())
				{
					getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(), getPageNumber(),
							getContainableSize()));
				}
			}
		}
	}

	public void setColumnSettingDefault(String[] columnSetting)
	{
		// Keeps the current settings as the default and installs the new ones without rebuilding
		// the column list, unlike setColumnSettings.
		columnSettingDefault = columnSettings;
		columnSettings = columnSetting;
	}

	/**
	 * Sets the property value.
	 */
	public void setColumnSettings(String[] newColumnSettings)
	{
		columnSettings = newColumnSettings;
		// Rebuilds the base panel's column list from the new settings; the row-fill methods read
		// column types from that list.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * Sets the property value.
	 */
	public void setConsequenceNumber(int newConsequenceNumber)
	{
		consequenceNumber = newConsequenceNumber;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting)
	{
		setColumnSettings(newColumnSetting);
	}

	/**
	 * Sets the property value.
	 */
	private void setMainLastTradePanel(TransactionByTimePanel newMainLastTradePanel)
	{
		mainLastTradePanel = newMainLastTradePanel;
	}

	/**
	 * Sets the property value.
	 */
	private void setNextConsequenceNumber(int newNextConsequenceNumber)
	{
		nextConsequenceNumber = newNextConsequenceNumber;
	}

	/**
	 * Sets the property value.
	 */
	public void setNumberOfRows(int newNumberOfRows)
	{
		// The same count does nothing; otherwise the grid is cleared, the active grid gets the new
		// row count and the panel is resized to it.
		if (numberOfRows == newNumberOfRows)
			return;
		clear();
		numberOfRows = newNumberOfRows;

		if (showType == SHOW_LASTTRD)
			getLastTradeGrid().setNumberOfRows(numberOfRows);
		else
			getSumTranTimeGrid().setNumberOfRows(numberOfRows);

		resize();
	}

	/**
	 * Expects "symbol|start time|end time"; times given as HH:mm:ss are
	 * prefixed with the trading date.
	 */
	public void setOtherType(String otherType)
	{
		String[] msgFields = FieldsList.list(otherType, '|');
		// Anything but exactly three '|' fields is ignored.
		if (msgFields.length != 3)
			return;

		String date = MsgManager.getInstance().getCurrentUser().getCurrentDate();
		// The current date without its first two characters is reordered by reversFormatDate, then
		// used as the time prefix and as getNextDate's ddMMyy input.
		date = reversFormatDate(date.substring(2));

		String[] startTimetmp = FieldsList.list(msgFields[1], ':');
		String[] endTimetmp = FieldsList.list(msgFields[2], ':');
		int hh;

		// A time with three colon parts becomes date plus hhmmss, so 09:30:00 gives the date
		// followed by 093000; hours 0 to 3 take the next day's date instead. Other times are kept
		// as given.
		if (startTimetmp.length == 3)
		{
			hh = StringUtils.strToInt(startTimetmp[0]);
			if (hh >= 0 && hh <= 3)
			{
				msgFields[1] = getNextDate(date) + startTimetmp[0] + startTimetmp[1]
						+ startTimetmp[2];
			}
			else
			{
				msgFields[1] = date + startTimetmp[0] + startTimetmp[1] + startTimetmp[2];
			}
		}
		if (endTimetmp.length == 3)
		{
			hh = StringUtils.strToInt(endTimetmp[0]);
			if (hh >= 0 && hh <= 3)
			{
				msgFields[2] = getNextDate(date) + endTimetmp[0] + endTimetmp[1] + endTimetmp[2];
			}
			else
			{
				msgFields[2] = date + endTimetmp[0] + endTimetmp[1] + endTimetmp[2];
			}
		}

		// Old rows and paging state are dropped, and time-range mode stays off unless a time is
		// given below.
		clear();
		reset();
		resetPage();
		inSecTime = false;

		secSymbol = msgFields[0];
		startTime = msgFields[1];
		endTime = msgFields[2];

		if (showType == SHOW_LASTTRD)
		{
			// No times means the plain latest-trade request; any time switches to A1E mode with
			// slot 0 emptied.
			if (startTime.equalsIgnoreCase("") && endTime.equalsIgnoreCase(""))
			{
				changeMessage(0, generateA08(getSecSymbol(), getBoard(), getPageNumber(),
						getContainableSize()));
			}
			else
			{
				inSecTime = true;
				changeMessage(0, null);
				if (endTime.equalsIgnoreCase(""))
				{
					// The current time is a number such as 93015, so it is padded to hhmmss.
					String curdate = KnFormat.getLong(MainApplet.getTimeCurrent(), 6);
					hh = StringUtils.strToInt(curdate.substring(0, 2));
					if (hh >= 0 && hh <= 3)
					{
						endTime = getNextDate(date) + curdate;
					}
					else
					{
						endTime = date + curdate;
					}
				}
				if (startTime.equalsIgnoreCase(""))
				{
					// A missing start becomes 000000 on the trading date.
					startTime = date + "000000";
				}
				// The A1E request is only queued when the send-request flag is on.
				if (isSendRequestMessage())
				{
					getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(), getPageNumber(),
							getContainableSize()));
				}
			}
		}
		else
		{
			// The time summary ignores the times and requests A1A.
			changeMessage(0, generateA1A(secSymbol, getPageNumber(), getContainableSize()));
		}
	}

	/**
	 * Parses a ddMMyy string, adds one day through Calendar, which rolls the month and year over,
	 * and formats it back as ddMMyy.
	 */
	public static String getNextDate(String curDate)
	{
		SimpleDateFormat format = new SimpleDateFormat("ddMMyy");
		Date date = null;
		try
		{
			date = format.parse(curDate);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return format.format(calendar.getTime());
	}

	public static String reversFormatDate(String txtDate)
	{
		// Swaps the first two characters with everything from the fifth on, so a six-character
		// 'abcdef' becomes 'efcdab'.
		return txtDate.substring(4) + txtDate.substring(2, 4) + txtDate.substring(0, 2);
	}

	/**
	 * Sets the property value.
	 */
	private void setPageCount(int newPageCount)
	{
		pageCount = newPageCount;
	}

	/**
	 * Sets the property value.
	 */
	public void setPageNumber(int newPageNumber, boolean sendMsg)
	{
		// The same page does nothing, so nothing is sent. Otherwise, with sendMsg on, the request
		// for the current mode goes out: A08 in slot 0, A1E queued when the send flag allows, or
		// A1A.
		if (pageNumber == newPageNumber)
			return;

		pageNumber = newPageNumber;
		if (sendMsg)
		{
			if (showType == SHOW_LASTTRD)
			{
				if (!inSecTime)
				{
					changeMessage(0, generateA08(getSecSymbol(), getBoard(), getPageNumber(),
							getContainableSize()));
				}
				else
				{
					changeMessage(0, null);
					if (isSendRequestMessage())
					{
						getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(),
								getPageNumber(), getContainableSize()));
					}
				}
			}
			else
			{
				changeMessage(0, generateA1A(getSecSymbol(), pageNumber, getContainableSize()));
			}
		}
	}

	/**
	 * Sets the property value.
	 */
	private void setPanelIndex(int newPanelIndex)
	{
		panelIndex = newPanelIndex;
	}

	/**
	 * Sets the property value.
	 */
	private void setPrevConsequenceNumber(int newPrevConsequenceNumber)
	{
		prevConsequenceNumber = newPrevConsequenceNumber;
	}

	/**
	 * Affects only the grid showType selects.
	 */
	public void setRepaint(boolean r)
	{
		(showType == SHOW_LASTTRD ? getLastTradeGrid() : getSumTranTimeGrid()).setRepaint(r);
	}

	public void setRepaintAll(boolean r)
	{
		// Walks this panel's own list, so it reaches the whole chain only when called on the main
		// panel.
		for (int i = 0; i < getLastTradePanelList().size(); i++)
		{
			getLastTradePanel(i).setRepaint(r);
		}
	}

	/**
	 * Writes response row index into grid row row, picking text and colour per column type.
	 */
	private void setRowValue(int row, LT_TransactionByTime lt, int index, Securities sec)
	{
		compare.setSec(sec);
		MarketTime mt = lt.getMarketTime(index);
		ColumnData cd = null;

		MarketStatus mkStatus = sec.getMkstatus();
		double cprice = 0;
		// Reference price for colouring: close price in the day session or in the night session
		// with code 'T', otherwise daily settlement price; a zero result falls back to close
		// price.
		if ((mkStatus.getDayNightFlag() == 'D')
				|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T')))
		{
			cprice = sec.getClosePrice();
		}
		else
		{
			cprice = sec.getDailySettlementPrice();
		}
		if (cprice == 0)
			cprice = sec.getClosePrice();

		setRepaint(false);
		int col = 0;
		try
		{
			// The position in the column list is also the grid column; columns with no data or an
			// unknown type keep what clear() left.
			for (col = 0; col < getColumnList().size(); col++)
			{
				cd = getColumnList().getColumnData(col);
				if (cd == null)
				{
					continue;
				}
				if (cd.getType().equalsIgnoreCase("Volume"))
				{
					if (isVaxStyle())
					{
						compare.compareS(mt.getPrice(), cprice);
					}
					else
					{
						compare.compareW(mt.getSide());
					}
					compare.setText(KnFormat.getDtoS2(mt.getVolume(), 10));
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("Price"))
				{
					// Price is always coloured against the reference price; showSideSign adds a
					// sign only in VaxStyle.
					compare.compareS(mt.getPrice(), cprice);
					compare.setText(showSideSign(mt.getSide())
							+ KnFormat.getDouble(mt.getPrice(), sec.getDecInPrice(), false));
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("ExecuteTime"))
				{
					if (isVaxStyle())
					{
						compare.compareS(mt.getPrice(), cprice);
					}
					else
					{
						compare.compareW(mt.getSide());
					}
					compare.setTime(mt.getTime());
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("Side"))
				{
					if (isVaxStyle())
					{
						compare.compareS(mt.getPrice(), cprice);
					}
					else
					{
						compare.compareW(mt.getSide());
					}
					compare.setText(mt.getSide());
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("Board"))
				{
					if (isVaxStyle())
					{
						compare.compareS(mt.getPrice(), cprice);
					}
					else
					{
						compare.compareW(mt.getSide());
					}
					// Board 'M' is shown as an empty cell.
					if (mt.getBoard() == 'M')
					{
						compare.setText(null);
					}
					else
					{
						compare.setText(mt.getBoard());
					}
					compare.displayField(getLastTradeGrid(), row, col);
				}
			}
		} catch (Exception e)
		{
			IFisdSystem.println("Catch Exception in TransactionByTimePanel : setRowValue");
		}
		setRepaint(true);
	}

	/**
	 * Fills a time-summary row the same way; here a zero settlement price is used as is, with no
	 * fallback to close price.
	 */
	private void setRowValue2(int row, LT_SumTransactionByTime lt, int index, Securities sec)
	{
		ColumnData cd = null;
		MarketSumTime mt = lt.getMarketSumTime()[index];

		MarketStatus mkStatus = sec.getMkstatus();
		double cprice = 0;
		if ((mkStatus.getDayNightFlag() == 'D')
				|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T')))
		{
			cprice = sec.getClosePrice();
		}
		else
		{
			cprice = sec.getDailySettlementPrice();
		}
		compare.setSec(sec);
		setRepaint(false);
		int col = 0;
		try
		{
			for (col = 0; col < getColumnList().size(); col++)
			{
				cd = getColumnList().getColumnData(col);
				if (cd == null)
				{
					continue;
				}
				if (cd.getType().equalsIgnoreCase("Volume"))
				{
					if (isVaxStyle())
					{
						compare.compareS(mt.getPrice(), cprice);
					}
					else
					{
						compare.compareW(mt.getSide());
					}
					compare.setText(KnFormat.getDtoS(mt.getVolume(), 7));
					compare.displayField(getSumTranTimeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("Price"))
				{
					compare.compareS(mt.getPrice(), cprice);
					compare.setText(showSideSign(mt.getSide())
							+ KnFormat.getDouble(mt.getPrice(), sec.getDecInPrice(), true));
					compare.displayField(getSumTranTimeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("EndTime"))
				{
					if (isVaxStyle())
					{
						compare.compareS(mt.getPrice(), cprice);
					}
					else
					{
						compare.compareW(mt.getSide());
					}
					compare.setTime(mt.getEndTime());
					compare.displayField(getSumTranTimeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("StartTime"))
				{
					// A blank start time leaves the cell empty; otherwise the formatted time is
					// prefixed with '- '.
					if (mt.getStartTime().trim().length() != 0)
					{
						if (isVaxStyle())
						{
							compare.compareS(mt.getPrice(), cprice);
						}
						else
						{
							compare.compareW(mt.getSide());
						}
						compare.setTime(mt.getStartTime());

						compare.setText("- " + compare.getText());
					}
					else
					{
						compare.setText("");
					}
					compare.displayField(getSumTranTimeGrid(), row, col);
				}
			}
		} catch (Exception e)
		{
			IFisdSystem.println("Catch Exception in TransactionByTimePanel : setRowValue2");
		}
		setRepaint(true);
	}

	/**
	 * Sets the property value.
	 */
	public void setSecSymbol(String newSecSymbol)
	{
		// Rows and paging state are dropped before the new symbol is requested.
		clear();
		reset();
		secSymbol = newSecSymbol;
		if (showType == SHOW_LASTTRD)
		{
			// While the connection is lost and a time range is active, the A1E request is queued
			// again and time-range mode is kept; otherwise the last-trade view goes back to A08
			// and leaves time-range mode.
			if (MsgManager.getInstance().isLoseConnect() && inSecTime && isSendRequestMessage())
			{
				getScreen().addRequest(
						generateA1E(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
				return;
			}
			changeMessage(0, generateA08(secSymbol, getBoard(), getPageNumber(), getContainableSize()));
			inSecTime = false;
		}
		else
		{
			changeMessage(0, generateA1A(secSymbol, getPageNumber(), getContainableSize()));
		}
	}

	/**
	 * Set Show Type to private property
	 * 0 = Series By Lastest Time
	 * 1 = Series By Time
	 */
	public void setShowType(int newShowType)
	{
		// Only switches which grid is visible; it sends no request and leaves the column-selection
		// registration made in initialize unchanged.
		if (showType == newShowType)
			return;
		showType = newShowType;
		resize();
	}

	/**
	 * Sets the property value.
	 */
	private void setTotalTrade(long newTotalTrade)
	{
		totalTrade = newTotalTrade;
	}

	/**
	 * Sets the property value.
	 */
	public void setVaxStyle(boolean newVaxStyle)
	{
		VaxStyle = newVaxStyle;
	}

	/**
	 * Sets the property value.
	 */
	public void setWinStyle(int newWinStyle)
	{
		winStyle = newWinStyle;
	}

	public String showSideSign(char side)
	{
		// In VaxStyle a buy gets '+' and a sell '-'; any other side, and every side outside
		// VaxStyle, gives an empty string.
		if (isVaxStyle())
		{
			if (side == 'B')
			{
				return "+";
			}
			else if (side == 'S')
			{
				return "-";
			}
			else
			{
				return "";
			}
		}
		return "";
	}

	public void update(Observable msg)
	{
		// Routes market updates by showType; both handlers return at once on panels other than
		// index 0.
		if (showType == SHOW_LASTTRD)
		{
			revMsg_LastTrdGrd(msg);
		}
		else
		{
			revMsg_SumTxTimeGrd(msg);
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj)
	{}

	public void updateBsctSometimes(Object[] updatedBsctObj)
	{}

}
