/*
 * Shows two paged grids of the top-gaining and top-losing securities and fills them from server
 * replies. initScreenVariable reads the screen properties through manageParameters, and
 * setNumberOfRow then sizes the grids and calls setMessage, which sends the gain request in
 * message slot 0 and the loss request in slot 1. The requests are A05/A06 for the normal mode and
 * APG/APL for the pre-open mode. update parses each reply into a TopGainLossAll and drops it
 * unless its type and page match the current mode and pageNumber. It then stores the reply's last
 * page and lets setGridValue write one row per item into the gain or loss grid. nextPage, prevPage
 * and setPageNumber share pageNumber and resend the requests every time it changes.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPColor;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.TopGainLoss;
import fws.ifisd.market.data.TopGainLossAll;
import fws.ifisd.market.msg.sec_info.A05;
import fws.ifisd.market.msg.sec_info.A06;
import fws.ifisd.market.msg.sec_info.APG;
import fws.ifisd.market.msg.sec_info.APL;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class TopGainLossPanel
	extends BasePanel
	implements ColumnSelectable {
	private ScsGrid ivjTopGainGrid = null;
	private ScsGrid ivjTopLossGrid = null;
	
	//-- page
	private int pageGainCount = 1;
	/**
	 * Last page numbers reported by the most recent gain and loss replies (pageGainCount above and
	 * this one); update sets them and nextPage uses them as its upper bound.
	 */
	private int pageLossCount = 1;
	/**
	 * Serves both as the item count per page in every request and as the grid row count; the
	 * RowsCount screen property can replace the default of 9.
	 */
	private int numberOfRow	= 9;
	/**
	 * One-based page sent in each request; the generageXxx methods return null when it is not
	 * positive.
	 */
	private int pageNumber	= 1;
	
	/**
	 * Created in initScreenVariable from the screen schema; setGridValue uses it to colour and
	 * write almost every cell, so replies can only be shown after that method has run.
	 */
	private DPCompare compare;
	private TopGainLossAll topData;
	
	/**
	 * Column layout that getColumnSettings returns when gainLossType is not P; its type names
	 * match the strings setGridValue tests with getType().
	 */
	private String [] columnSettings = {
		"Symbol,185,L,INSTRUMENT",
		"Volume,80,R,QTY",
		"Average,65,R,AVG.",
		"HighPrice,65,R",
		"LowPrice,65,R",
		"BidPrice,65,R",
		"OfferPrice,65,R,ASK",
		"LastPrice,65,R",
		"Change,65,R,CHANGE",
		"PercentChange,60,R,%CHANGE",
		"OI,80,R,OI",
	};
	
	/**
	 * Pre-open layout: OpenPrice takes the place of LastPrice, and setGridValue fills that column
	 * with the last sale in light grey.
	 */
	private String [] columnSettings2 = {
		"Symbol,185,L,INSTRUMENT",
		"Volume,80,R,QTY",
		"Average,65,R,AVG.",
		"HighPrice,65,R",
		"LowPrice,65,R",
		"BidPrice,65,R",
		"OfferPrice,65,R,ASK",
		"OpenPrice,65,R",
		"Change,65,R",
		"PercentChange,60,R",
		"OI,80,R,OI",
	};
	
	private static final char GAIN_LOSS = 'V';
	private static final char GAIN_LOSS_FOREIGN = 'F';
	private static final char GAIN_LOSS_PREOPEN = 'P';
	
	/**
	 * Selects the request family and reply filter: V uses A05/A06 with R05/R06, and P uses APG/APL
	 * with RPG/RPL. F has no case in setMessage or update, so with F no request is sent and no
	 * type filter is applied.
	 */
	private char gainLossType = GAIN_LOSS;
	
	private ScsGrid[] listTopGainLossGrid = null ;
	
	/**
	 * Lets the first setNumberOfRow call go through even when the count is unchanged, so the
	 * initial requests are always sent.
	 */
	private boolean first = true ;
	/**
	 * Starts at -1; initScreenVariable applies a header effect only when the WindowStyle property
	 * gives a value above 0.
	 */
	private int winStyle = -1;
	
	private static final int BOTH_GAIN_LOSS = 0;
	private static final int ONLY_GAIN = 1;
	private static final int ONLY_LOSS = 2;
	/**
	 * Decides which grids are sized, painted and requested: both, the gain grid only, or the loss
	 * grid only.
	 */
	private int showingType = BOTH_GAIN_LOSS;
	/**
	 * Read from the VxMode property; when true, the symbol cell is left uncoloured and price cells
	 * are coloured by compareTVax against the reference price.
	 */
	private boolean pVxMode;
	/**
	 * Full set of columns offered through getColumnSettingAll, including Flag and both LastPrice
	 * and OpenPrice.
	 */
	private String[] columnSettingAll = {
		"Symbol,185,L,INSTRUMENT",
		"Volume,80,R,QTY",
		"Average,65,R,AVG.",
		"HighPrice,65,R",
		"LowPrice,65,R",
		"BidPrice,65,R",
		"OfferPrice,65,R",
		"Flag",
		"LastPrice,65,R",
		"OpenPrice,65,R",
		"Change,65,R,CHANGE",
		"PercentChange,60,R,%CHANGE",
		"OI,80,R,OI",
	};
	
	/**
	 * Copy of the active layout taken at the end of initScreenVariable and replaced through
	 * setColumnSettingDefault.
	 */
	private String [] columnSettingDefault;
	private String instClassID;

	/**
	 * Builds both grids through initialize and adds them to the panel.
	 */
	public TopGainLossPanel() {
		super();
		initialize();
	}

	/**
	 * Does not call initialize, so the grids are created only when first requested and
	 * listTopGainLossGrid stays null.
	 */
	public TopGainLossPanel(LayoutManager layout) {
		super(layout);
	}
	
	
	/**
	 * Accepts every message index, so no cancel is held back.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		//pagination
		return true;
	}
	
	/**
	 * Accepts every message index, so no request is held back.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		//pagination
		return true;
	}
	/**
	 * Uses the gain grid's row and column counts for both grids; repaint is switched off on the
	 * shown grids until every cell is null, so no half-cleared state is drawn.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int row = 0; row < getTopGainGrid().getNumberOfRows(); row++) {
				for(int col = 0; col < getTopGainGrid().getNumberOfColumns(); col ++) {
					getTopGainGrid().setGridCell(row, col, null);
					getTopLossGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in TopGainLossPanel : clear") ;
		}
		setRepaint(true);
	}
	
	// clears only the gain grid
	public void clearGainGrid() {
		// Same cell-by-cell nulling as clear, limited to the gain grid and with only its repaint
		// suspended.
		getTopGainGrid().setRepaint(false);
		try {
			for (int row = 0; row < getTopGainGrid().getNumberOfRows(); row++) {
				for(int col = 0; col < getTopGainGrid().getNumberOfColumns(); col ++) {
					getTopGainGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in TopGainLossPanel : clearGainGrid") ;
		}
		getTopGainGrid().setRepaint(true);
	}
	
	// clears only the loss grid
	public void clearLossGrid() {
		// Loss-grid counterpart of clearGainGrid; setGridValue calls it before writing a loss
		// reply.
		getTopLossGrid().setRepaint(false);
		try {
			for (int row = 0; row < getTopLossGrid().getNumberOfRows(); row++) {
				for(int col = 0; col < getTopLossGrid().getNumberOfColumns(); col ++) {
					getTopLossGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in TopGainLossPanel : clearLossGrid") ;
		}
		getTopLossGrid().setRepaint(true);
	}
	
	
	/**
	 * Builds the normal-mode gain request for pageNumber, asking for numberOfRow items of the
	 * instrument class taken from MsgManager's filter; setMessage puts it into slot 0.
	 */
	private A05 generageA05() {
		if (pageNumber > 0) {
			A05 a05 = new A05(getScreen());
			a05.setPageNumber(pageNumber);
			a05.setItemPerPage(numberOfRow);
			a05.setInstClassID(getInstClassID());
			a05.setRequestDynamic();
			return a05;
		}
		return null;
	}
	
	/**
	 * Normal-mode loss request, built like the A05 one; setMessage puts it into slot 1.
	 */
	private A06 generageA06() {
		if (pageNumber > 0) {
			A06 a06 = new A06(getScreen());
			a06.setPageNumber(pageNumber);
			a06.setItemPerPage(numberOfRow);
			a06.setInstClassID(getInstClassID());
			a06.setRequestDynamic();
			return a06;
		}
		return null;
	}
	
	/**
	 * Pre-open gain request for slot 0, with the same page, size and class fields.
	 */
	private APG generageAPG() {
		if (pageNumber > 0) {
			APG apg = new APG(getScreen());
			apg.setPageNumber(pageNumber);
			apg.setItemPerPage(numberOfRow);
			apg.setInstClassID(getInstClassID());
			apg.setRequestDynamic();
			return apg;
		}
		return null;
	}
	
	/**
	 * Pre-open loss request for slot 1, with the same page, size and class fields.
	 */
	private APL generageAPL() {
		if (pageNumber > 0) {
			APL apl = new APL(getScreen());
			apl.setPageNumber(pageNumber);
			apl.setItemPerPage(numberOfRow);
			apl.setInstClassID(getInstClassID());
			apl.setRequestDynamic();
			return apl;
		}
		return null;
	}
	
	
	/**
	 * Total value divided by total volume; used only in VxMode to colour the Average cell, while
	 * the text itself comes from getAverage().
	 */
	private double getAveragePrice(TopGainLoss topGL) {
		return topGL.getTotalValue() / topGL.getTotalVolume();
	}
	
	/**
	 * Percent change truncated downward to two decimals, for example 1.25 on a close of 40 gives
	 * 312.5, floored to 312, so 3.12; -1.25 gives -313 and so -3.13; a close of zero or less
	 * yields 0.
	 */
	private double getChgPercentage(double change, double closePrice) {
		if (closePrice > 0) {
			return Math.floor( change / closePrice * 100.0 * 100.0) / 100.0;
		} else {
			return 0.0;
		}
	}
	
	/**
	 * Combines the gain grid and the loss grid into one String[][].
	 */
	public String[][] getClipBoardString() {
		// Sized as the row counts of both grids plus two, with the gain grid's column count; gain
		// rows are copied first and loss rows follow, and any rows not filled stay null.
		int row = getTopGainGrid().getNumberOfRows() + getTopLossGrid().getNumberOfRows() + 2;
		String [][] strPanel = new String[row][getTopGainGrid().getNumberOfColumns()];
		int idx = 0;
		
		String [][] strTop = getTopGainGrid().getGridString(true);

		for (int i = 0; i < strTop.length; i++) {
			System.arraycopy(strTop[i], 0, strPanel[idx++], 0, getTopGainGrid().getNumberOfColumns()); //Grid
		}
		
		String[][] strLoss = getTopLossGrid().getGridString(true);
		for (int i = 0; i < strLoss.length; i++) {
			System.arraycopy(strLoss[i], 0, strPanel[idx++], 0, getTopLossGrid().getNumberOfColumns()); // Grid
		}
		return strPanel;
	}
	
	public String[] getColumnSettingAll() {
		return this.columnSettingAll;
	}
	
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	
	/**
	 * Picks the pre-open layout only for type P, so the type must be set before this is read.
	 */
	public String[] getColumnSettings() {
		if (getGainLossType() != GAIN_LOSS_PREOPEN) {
			return this.columnSettings;
		}else {
			return this.columnSettings2;
		}
	}
	
	/**
	 * Alias used by the column-selection interface; it always follows the current gain/loss type.
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	
	
	public char getGainLossType() {
		return gainLossType;
	}
	
	/**
	 * Returns no single grid; column selection works through getListGridToSetting, which returns
	 * both grids.
	 */
	public ScsGrid getGridToSetting() {
		return null;
	}
	
	/**
	 * Converts MsgManager's filter class to a String by concatenation, so every request uses the
	 * current global filter instead of the instClassID field.
	 */
	public String getInstClassID() {
		return (MsgManager.getInstance().getFilterClass()+"");
	}
	
	/**
	 * Returns the pair built in initialize, gain grid first and loss grid second.
	 */
	public ScsGrid[] getListGridToSetting() {
		return getListTopGainLossGrid();
	}
	
	public ScsGrid[] getListTopGainLossGrid() {
		return listTopGainLossGrid;
	}
	
	public int getNumberOfRow() {
		return numberOfRow;
	}
	
	public int getPageGainCount() {
		return pageGainCount;
	}
	
	public int getPageLossCount() {
		return pageLossCount;
	}
	
	public int getPageNumber() {
		return pageNumber;
	}
	
	public int getShowingType() {
		return showingType;
	}
	
	public TopGainLossAll getTopData() {
		return topData;
	}
	
	/**
	 * Return the gain grid, creating it on first use.
	 *
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	public ScsGrid getTopGainGrid() {
		// Created lazily with 11 headers from STOCK to %CHG and 9 rows at the top-left corner;
		// setNumberOfRow and resize later change its row count and bounds, and setup errors go to
		// handleException.
		if (ivjTopGainGrid == null) {
			try {
				ivjTopGainGrid = new ScsGrid();
				ivjTopGainGrid.setName("TopGainGrid");
				
				String [] gridColumnSettings = new String [] {
					"STOCK|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					"VOLUME|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
					"AVERAGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"HIGH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"LOW|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"BID|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"OFFER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"LAST|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"OPEN|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"CHANGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"%CHG|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				};
				ivjTopGainGrid.setColumnSettings(gridColumnSettings);
				ivjTopGainGrid.setGridTextFontAutoResize(true);
				ivjTopGainGrid.setLocation(0, 0);
				ivjTopGainGrid.setEnabled(false);
				ivjTopGainGrid.setNumberOfRows(9);
				ivjTopGainGrid.setAllowGridMove(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopGainGrid;
	}
	
	/**
	 * Return the loss grid, creating it on first use.
	 *
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	public ScsGrid getTopLossGrid() {
		// Built like the gain grid but placed at y 206 below it; resize later moves it to 5 pixels
		// under the gain grid's actual height.
		if (ivjTopLossGrid == null) {
			try {
				ivjTopLossGrid = new ScsGrid();
				ivjTopLossGrid.setName("TopLossGrid");
				
				String [] gridColumnSettings =new String [] {
					"STOCK|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					"VOLUME|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
					"AVERAGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"HIGH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"LOW|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"BID|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"OFFER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"LAST|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"OPEN|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"CHANGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"%CHG|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				};
				ivjTopLossGrid.setColumnSettings(gridColumnSettings);
				ivjTopLossGrid.setGridTextFontAutoResize(true);
				ivjTopLossGrid.setLocation(0, 206);
				ivjTopLossGrid.setEnabled(false);
				ivjTopLossGrid.setNumberOfRows(9);
				ivjTopLossGrid.setAllowGridMove(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopLossGrid;
	}
	
	public int getWinStyle() {
		return winStyle;
	}
	
	/**
	 * Called whenever the part throws an exception.
	 *
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	
	/**
	 * Initializes the panel and its grids.
	 */
	private void initialize() {
		// Gives the panel a fixed size of 780 by 450 and adds both grids under their own names,
		// which the lazy getters create here.
		try {
			setName("TopGainLossPanel");
			setSize(780, 450);
			add(getTopGainGrid(), getTopGainGrid().getName());
			add(getTopLossGrid(), getTopLossGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// both grids use this panel for column selection
		listTopGainLossGrid = new ScsGrid[2];
		listTopGainLossGrid[0] = getTopGainGrid();
		listTopGainLossGrid[1] = getTopLossGrid();
		// Registers this panel as the column selector of each grid, so a column choice made on
		// either grid goes through the same settings.
		listTopGainLossGrid[0].setColumnSelectTable(this);
		listTopGainLossGrid[1].setColumnSelectTable(this);
	}
	
	/**
	 * compare is built first because setGridValue depends on it; setMessageListSize(2) comes
	 * before manageParameters because that call reaches setNumberOfRow and setMessage, which write
	 * into slots 0 and 1.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		
		getTopGainGrid().setHeaderBackground(getBackground("TITLE1"));
		getTopGainGrid().setHeaderColor(getForeground("TITLE1"));
		getTopLossGrid().setHeaderBackground(getBackground("TITLE1"));
		getTopLossGrid().setHeaderColor(getForeground("TITLE1"));
		setBackground(getBackground("BASE1"));
		setMessageListSize(2);
		
		manageParameters();
		// The header effect is applied only to the grids that showingType displays, and only when
		// the WindowStyle property gave a positive value.
		if (getWinStyle() > 0) {
			// apply the window style only to the grids being shown
			switch (getShowingType()) {
			case BOTH_GAIN_LOSS:
				getTopGainGrid().setHeaderEffect(getWinStyle());
				getTopGainGrid().refresh();
				getTopLossGrid().setHeaderEffect(getWinStyle());
				getTopLossGrid().refresh();
				break;
			case ONLY_GAIN: 
				getTopGainGrid().setHeaderEffect(getWinStyle());
				getTopGainGrid().refresh();
				break;
			case ONLY_LOSS:
				getTopLossGrid().setHeaderEffect(getWinStyle());
				getTopLossGrid().refresh();
				break;
			}
		}
		
		// Captured last, after the properties are read, as the layout matching the current
		// gain/loss type.
		columnSettingDefault = getColumnSettings();
	}
	
	
	/**
	 * Starts the application.
	 *
	 * @param args java.lang.String[] An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Runs the panel on its own in a plain AWT frame sized to the panel; closing the window
		// ends the process.
		try {
			Frame aTopGainLossPanel;
			aTopGainLossPanel = new Frame();
			TopGainLossPanel aTopGainLossPanelPanel;
			aTopGainLossPanelPanel = new TopGainLossPanel();
			aTopGainLossPanel.add("Center", aTopGainLossPanelPanel);
			aTopGainLossPanel.setSize(aTopGainLossPanelPanel.getSize());
			aTopGainLossPanel.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			aTopGainLossPanel.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * ShowingType must be read before RowsCount, because setNumberOfRow uses it to pick which
	 * grids to size and which requests to send. VxMode is read last and affects only later
	 * setGridValue calls.
	 */
	private void manageParameters() {
		setShowingType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "ShowingType", getShowingType()));
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		pVxMode = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VxMode", false);
	}
	
	/**
	 * When both grids are shown, the page advances while either side still has pages; for example,
	 * with 3 gain pages, 1 loss page and page 2, it moves to 3. Each step resends the requests
	 * through setPageNumber.
	 */
	public void nextPage() {
		switch (getShowingType()) {
			case BOTH_GAIN_LOSS:
				if (getPageNumber() < getPageGainCount() || getPageNumber() < getPageLossCount()) {
					setPageNumber(getPageNumber() + 1);
				}
				break;
			case ONLY_GAIN:
				if (getPageNumber() < getPageGainCount()) {
					setPageNumber(getPageNumber() + 1);
				}
				break;
			case ONLY_LOSS:
				if (getPageNumber() < getPageLossCount()) {
					setPageNumber(getPageNumber() + 1);
				}
				break;
		}
	}
	
	/**
	 * Stops at page 1; every step back also resends the requests.
	 */
	public void prevPage() {
		if (getPageNumber() > 1) {
			setPageNumber(getPageNumber() - 1);
		}
	}
	
	/**
	 * With both grids shown, the loss grid sits 5 pixels below the gain grid and the panel is
	 * twice the gain height plus 15. In single modes the other grid is hidden and the panel is the
	 * shown grid's height plus 10.
	 */
	public void resize() {
		switch(getShowingType()) {
			case BOTH_GAIN_LOSS: 
				getTopGainGrid().setLocation(0,0);
				getTopGainGrid().setRealBound(0, 0, getSize().width, getTopGainGrid().getSize().height);
				getTopLossGrid().setLocation(0, getTopGainGrid().getSize().height+5);
				getTopLossGrid().setRealBound(0, getTopGainGrid().getSize().height+5, getSize().width, getTopLossGrid().getSize().height);
				setSize(getTopGainGrid().getSize().width, getTopGainGrid().getSize().height*2+15);
				break;
			case ONLY_GAIN: 
				getTopGainGrid().setLocation(0,0);
				getTopLossGrid().setVisible(false);
				setSize(getTopGainGrid().getSize().width, getTopGainGrid().getSize().height+10);
				break;
			case ONLY_LOSS:
				getTopLossGrid().setLocation(0,0);
				getTopGainGrid().setVisible(false);
				setSize(getTopLossGrid().getSize().width, getTopLossGrid().getSize().height+10);
				break;
		}
	}

	/**
	 * Also replaces whichever layout array the current type uses, so a later getColumnSettings
	 * returns this array.
	 */
	public void setColumnSettingDefault(String[] columnSettingDefault) {
		this.columnSettingDefault = columnSettingDefault;
		if (getGainLossType() != GAIN_LOSS_PREOPEN) {
			this.columnSettings = columnSettingDefault;
		}else {
			this.columnSettings2 = columnSettingDefault;
		}
	}
	
	/**
	 * Stores the new layout for the current type, then rebuilds the column list that setGridValue
	 * walks column by column.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		if (getGainLossType() != GAIN_LOSS_PREOPEN) {
			this.columnSettings = newColumnSettings;
		}else {
			this.columnSettings2 = newColumnSettings;
		}
		
		// refresh the column list from the new setting
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	
	public void setDefaultColumnSetting(String[] defaultColumnSetting) {
		setColumnSettings(defaultColumnSetting);
	}
	
	public void setGainLossType(char gainLossType) {
		this.gainLossType = gainLossType;
	}
	
	/**
	 * Writes one reply into the grid its type names: R05 and RPG go to the gain grid and any other
	 * type to the loss grid. That grid is cleared first and not repainted until every row is
	 * written.
	 */
	private void setGridValue(TopGainLossAll topAll) {
		ColumnData cd = null;
		
		if (topAll == null)
			return;
		
		ScsGrid topGLGrid = new ScsGrid();
		// R05 and RPG fill the gain grid, any other type the loss grid
		if (topAll.getLastUpdatedMsgType().equalsIgnoreCase("R05") || topAll.getLastUpdatedMsgType().equalsIgnoreCase("RPG")) {
			topGLGrid = getTopGainGrid();
		    topGLGrid.setRepaint(false);
		    clearGainGrid();
		} else {
			topGLGrid = getTopLossGrid();
		    topGLGrid.setRepaint(false);
		    clearLossGrid();
		}
		try {
			double cprice = 0.0;
			Securities sec;
			
			MarketStatus mkStatus = null;
			// Row i of the grid gets item i, so the grid needs at least getCount() rows; the loop
			// stops at the first null item or unknown security number, and later rows stay blank.
			for (int i = 0; i < topAll.getCount(); i++) {
				TopGainLoss top = topAll.getTopGainLoss(i);

				if (top == null)
					break;
				
				long securNo = top.getSecNumber();
	
				sec = SecuritiesTable.getSecByNumber(securNo);
				if (sec == null)
					break;
				
				mkStatus = sec.getMkstatus();
	
				// Reference price is the close in the day session or in the night session with
				// code T, and the daily settlement price otherwise; a zero result falls back to
				// the close.
				if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
					cprice = sec.getClosePrice();
				}else {
					cprice = sec.getDailySettlementPrice();
				}
				if(cprice == 0){
					cprice = sec.getClosePrice();
				}
				
				// Column positions follow the configured column list, so a grid column shows
				// whatever type the list has at that index.
				for (int col = 0; col < getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);

					if (cd == null)
						continue;

					// Set up again for each cell so the colour from comparing the last sale with
					// the reference price applies to the displayField call that follows; VxMode
					// branches may override it.
					compare.setSec(sec);
					compare.compareU(top.getLastSale(), cprice);
					
					if (cd.getType().equalsIgnoreCase("Symbol")) {
						if (pVxMode)
							compare.notCompare();
						compare.setText(sec.getSecSymbol());
						compare.displayField(topGLGrid, i, col);
					}
					
					if (cd.getType().equalsIgnoreCase("Volume")) {
						compare.setText(KnFormat.getDtoS2(top.getTotalVolume(), 13));
						compare.displayField(topGLGrid, i, col);
					}
					
					if (cd.getType().equalsIgnoreCase("Average")) {
						if (pVxMode)
							compare.compareTVax(getAveragePrice(top), cprice, false);
						
						// A zero total volume leaves the average blank instead of showing a value
						// with no trades behind it.
						if (top.getTotalVolume() == 0) {
							compare.setText("");
						} else {
							compare.setText(KnFormat.getDouble(top.getAverage(), sec.getAvgDecInPrice(), true));
						}
						compare.displayField(topGLGrid, i, col);
					}
					
					if (cd.getType().equalsIgnoreCase("HighPrice")) {
						if (pVxMode)
							compare.compareTVax(top.getHighPrice(), cprice, false);
						
						// some symbols are shown without decimals
						if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
							compare.setText(KnFormat.getDouble(top.getHighPrice(), 0, true));
						else
							compare.setText(KnFormat.getDouble(top.getHighPrice(), sec.getDecInPrice(), true));
						
						compare.displayField(topGLGrid, i, col);
					}
					
					if (cd.getType().equalsIgnoreCase("LowPrice")) {
						if (pVxMode)
							compare.compareTVax(top.getLowPrice(), cprice, false);
						
						if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
							compare.setText(KnFormat.getDouble(top.getLowPrice(), 0, true));
						else
							compare.setText(KnFormat.getDouble(top.getLowPrice(), sec.getDecInPrice(), true));
						
						compare.displayField(topGLGrid, i, col);
					}
					
					if (cd.getType().equalsIgnoreCase("BidPrice")) {
						if (pVxMode)
							compare.compareTVax(top.getBidPrice(), cprice, false);
						
						if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
							compare.setText(KnFormat.getDouble(top.getBidPrice(), 0, true));
						else
							compare.setText(KnFormat.getDouble(top.getBidPrice(), sec.getDecInPrice(), true));
						
						compare.displayField(topGLGrid, i, col);
					}
					
					if (cd.getType().equalsIgnoreCase("OfferPrice")) {
						if (pVxMode)
							compare.compareTVax(top.getOfferPrice(), cprice, false);
						
						if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
							compare.setText(KnFormat.getDouble(top.getOfferPrice(), 0, true));
						else
							compare.setText(KnFormat.getDouble(top.getOfferPrice(), sec.getDecInPrice(), true));
						
						compare.displayField(topGLGrid, i, col);
					}
					
					// Flag precedence is benefit first, then call market, then notice, then a
					// broker DS value other than space or N; with none of these the cell holds a
					// single space.
					if (cd.getType().equalsIgnoreCase("Flag")) {
						String flag;

						if (sec.getBenefit() != ' ') {
							flag = "X" + sec.getBenefit(); //Benefit
						} else if (sec.isCallMarket()) {
							flag = "CM"; //Call Market
						} else if (sec.getNotice() != ' ') {
							flag = "N" + sec.getNotice();
						} else if (sec.getBrokerDS() != ' ' && sec.getBrokerDS() != 'N') {
							flag = "F";
						} else {
							flag = " ";
						}

						compare.setText(flag);
						compare.displayField(topGLGrid, i, col);
					} else {
						double change = 0.0;
						
						change = top.getLastSale() - cprice;
						
						// Normal and foreign types show the last sale, change, percent and open
						// interest, all coloured through compare.
						if (getGainLossType() != GAIN_LOSS_PREOPEN) {
							if (cd.getType().equalsIgnoreCase("LastPrice")) {
								
								if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
									compare.setText(KnFormat.getDouble(top.getLastSale(), 0, true));
								else
									compare.setText(KnFormat.getDouble(top.getLastSale(), sec.getDecInPrice(), true));
								
								compare.displayField(topGLGrid, i, col);
							}
							
							if (cd.getType().equalsIgnoreCase("Change")) {
								compare.setText(KnFormat.getDouble(change, sec.getDecInPrice(), true));
								compare.displayField(topGLGrid, i, col);
							}
							
							if (cd.getType().equalsIgnoreCase("PercentChange")) {
								compare.setText(KnFormat.getDtoS_Value(getChgPercentage(change, cprice), 5));
								compare.displayField(topGLGrid, i, col);
							}
							
							if (cd.getType().equalsIgnoreCase("OI")) {
								compare.setText(KnFormat.getDtoS2(new Double(sec.getOpenInterest()).doubleValue(), 7));
								compare.displayField(topGLGrid, i, col);
							}
						}else {
							if (cd.getType().equalsIgnoreCase("OpenPrice")) {
								topGLGrid.setCellForeColor(i, col, DPColor.getColor("lightgray"));
								
								if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
									topGLGrid.setGridCell(i, col , KnFormat.getDouble(top.getLastSale(), 0, true));
								else
									topGLGrid.setGridCell(i, col , KnFormat.getDouble(top.getLastSale(), sec.getDecInPrice(), true));
							}
							
							if (cd.getType().equalsIgnoreCase("Change")) {
								topGLGrid.setCellForeColor(i, col, DPColor.getColor("lightgray"));
								topGLGrid.setGridCell(i, col, KnFormat.getDouble(change, sec.getDecInPrice(), true));
							}
							
							if (cd.getType().equalsIgnoreCase("PercentChange")) {
								topGLGrid.setCellForeColor(i, col, DPColor.getColor("lightgray"));
								topGLGrid.setGridCell(i, col , KnFormat.getDtoS_Value(getChgPercentage(change, cprice), 5) );
							}
							
							if (cd.getType().equalsIgnoreCase("OI")) {
								compare.setText(KnFormat.getDtoS2(new Double(sec.getOpenInterest()).doubleValue(), 7));
								compare.displayField(topGLGrid, i, col);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in TopGainLossPanel : setGridValue") ;
		}
		// Runs even after a caught exception, so the grid is never left with repaint switched off.
		topGLGrid.setRepaint(true);
	}
	
	
	public void setInstClassID(String instClassID) {
		this.instClassID = instClassID;
	}
	
	public void setListTopGainLossGrid(ScsGrid[] listTopGainLossGrid) {
		this.listTopGainLossGrid = listTopGainLossGrid;
	}
	
	/**
	 * Slot 0 always carries the gain request and slot 1 the loss request; in single-grid modes
	 * only the matching slot is replaced.
	 */
	private void setMessage() {
		switch (getGainLossType()) {
			case GAIN_LOSS_PREOPEN:
				switch (getShowingType()) {
				case BOTH_GAIN_LOSS:
					changeMessage(0, generageAPG());
					changeMessage(1, generageAPL());
					break;
				case ONLY_GAIN:
					changeMessage(0, generageAPG());
					break;
				case ONLY_LOSS: 
					changeMessage(1, generageAPL());
					break;
				}
				break;
			case GAIN_LOSS:
				switch (getShowingType()) {
				case BOTH_GAIN_LOSS:
					changeMessage(0, generageA05());
					changeMessage(1, generageA06());
					break;
				case ONLY_GAIN: 
					changeMessage(0, generageA05());
					break;
				case ONLY_LOSS: 
					changeMessage(1, generageA06());
					break;
				}
				break;
		}
	}
	
	/**
	 * Skipped when the count is unchanged after the first call. Otherwise it clears the grids,
	 * resizes the shown ones, lays them out again and reissues the requests with the new page
	 * size.
	 */
	public void setNumberOfRow(int row) {
		if (numberOfRow == row && !first)
			return;
		clear();
		
		numberOfRow = row;
		switch(getShowingType()) {
		case BOTH_GAIN_LOSS: 
			getTopGainGrid().setNumberOfRows(numberOfRow);
			getTopLossGrid().setNumberOfRows(numberOfRow);
			break;
		case ONLY_GAIN: 
			getTopGainGrid().setNumberOfRows(numberOfRow);
			break;
		case ONLY_LOSS:
			getTopLossGrid().setNumberOfRows(numberOfRow);
			break;
		}
		resize();
		first = false;
		setSendRequestMessage(false);
		setMessage();
		setSendRequestMessage(true);
	}
	
	public void setPageGainCount(int pageCount) {
		pageGainCount = pageCount;
	}
	
	public void setPageLossCount(int pageCount) {
		pageLossCount = pageCount;
	}
	
	/**
	 * No bounds check happens here; nextPage and prevPage keep the page between 1 and the last
	 * reported page before calling this.
	 */
	public void setPageNumber(int page) {
		pageNumber = page;
		setMessage();
	}
	
	/**
	 * Only the grids that showingType displays are switched, so a hidden grid keeps its current
	 * repaint state.
	 */
	public void setRepaint(boolean r) {
		switch (getShowingType()) {
			case BOTH_GAIN_LOSS: 
				getTopGainGrid().setRepaint(r);
				getTopLossGrid().setRepaint(r);
				break;
			case ONLY_GAIN:
				getTopGainGrid().setRepaint(r);
				break;
			case ONLY_LOSS: 
				getTopLossGrid().setRepaint(r);
				break;
		}
	}
	
	public void setShowingType(int showingType) {
		this.showingType = showingType;
	}
	
	public void setTopData(TopGainLossAll topData) {
		this.topData = topData;
	}
	
	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}
	
	/**
	 * Latest reply parsed by update; it is also stored as topData once it passes the filters.
	 */
	private TopGainLossAll topAll;
	/**
	 * A reply is shown only if its type belongs to the current mode and side and its page equals
	 * pageNumber. For example, in V mode showing both grids on page 2, an R06 reply for page 2
	 * updates pageLossCount to its last page and fills the loss grid.
	 */
	public void update(Observable msg) {
		topAll = TopGainLossAll.parse(msg);
		if (topAll == null) {
			return;
		}
		// check last message type
		switch (getGainLossType()) {
		case GAIN_LOSS_PREOPEN:
			switch (getShowingType()) {
			case BOTH_GAIN_LOSS:
				if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase("RPG") &&
					!topAll.getLastUpdatedMsgType().equalsIgnoreCase("RPL")) {
					return;
				}
				break;
			case ONLY_GAIN: 
				if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase("RPG")) {
					return;
				}
				break;
			case ONLY_LOSS:
				if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase("RPL")) {
					return;
				}
				break;
			}
			break;
		case GAIN_LOSS:
			switch (getShowingType()) {
			case BOTH_GAIN_LOSS:
				if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase("R05") &&
					!topAll.getLastUpdatedMsgType().equalsIgnoreCase("R06")) {
					return;
				}
				break;
			case ONLY_GAIN: 
				if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase("R05")) {
					return;
				}
				break;
			case ONLY_LOSS:
				if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase("R06")) {
					return;
				}
				break;
			}
			break;
		}
		// compare page number
		if (topAll.getPageNumber() != getPageNumber())
			return;
		
		// In both-grid mode the side is taken from the reply type, as in setGridValue; in single
		// modes the type filter above has already fixed the side.
		switch (getShowingType()) {
		case BOTH_GAIN_LOSS: 
			if ( topAll.getLastUpdatedMsgType().equalsIgnoreCase("R05") ||
				 topAll.getLastUpdatedMsgType().equalsIgnoreCase("RPG") ) {
				setPageGainCount(topAll.getLastPage());
			} else {
				setPageLossCount(topAll.getLastPage());
			}
			break;
		case ONLY_GAIN: 
			setPageGainCount(topAll.getLastPage());
			break;
		case ONLY_LOSS:
			setPageLossCount(topAll.getLastPage());
			break;
		}
		
		setTopData(topAll);
		setGridValue(topAll);
	}
	
	/**
	 * Empty implementation; this panel does not react to timed batch updates.
	 */
	public void updateBsctByTime(java.lang.Object[] update) {
		
	}
	
	/**
	 * Empty implementation; occasional batch updates are ignored as well.
	 */
	public void updateBsctSometimes(java.lang.Object[] update) {
		
	}
}
