/*
 * Shows one account's non-cash collateral as a paged table, with a one-row strip of margin
 * settings above it and a one-row total grid beside it. Setting the account ID sends two requests
 * through the inherited message slots: an A_3 in slot 0 and an ANC in slot 1. Changing the page
 * re-sends only the ANC for the new page. Replies arrive through update, which fills the odd
 * header cells from an R_3, and the collateral rows, page count and total from an RNC. The row
 * count is shared: the collateral grid holds numberOfRow rows with row 0 carrying the total, so
 * each ANC asks for numberOfRow - 1 items.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.order.data.NonCashCollateral;
import fws.ifisd.order.msg.order_web.ANC;
import fws.ifisd.order.msg.order_web.AV3;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.RNC;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class PortfolioStatusCollateralPanel extends BaseOrderPanel implements ColumnSelectable {
	private Label errLabel = null;
	private ScsGrid collateralGrid = null;
	private ScsGrid totalCollateralGrid = null;
	private java.lang.String secSymbol;
	/**
	 * One-based page number sent in each ANC; setPage keeps it at 1 or more.
	 */
	private int page = 1;
	/**
	 * Total pages taken from the latest RNC; it stays 0 until the first reply, so nextPage does
	 * nothing before then.
	 */
	private int pageCount = 0;
	/**
	 * Rows in the collateral grid, including row 0, which update uses for the total;
	 * setNumberOfRow keeps it between 0 and 30.
	 */
	private int numberOfRow = 8;
	/**
	 * Values for totalPosition; only TOP makes resize show the total grid.
	 */
	public final static int TOP = 1;
	public final static int BOTTOM = 2;
	private int totalPosition = TOP;

	/**
	 * Comma-separated entries; the first token of each is a column type that update matches,
	 * ignoring case, to decide which collateral field goes into that column.
	 */
	private String[] columnSettings = {
		"CollateralInstrument,105,l,COLLATERAL INSTRUMENT",
		"CollateralType,20,c,COLLATERAL TYPE",
		"CollateralQTY,100,r,COLLATERAL QTY",
		"AveragePrice,125,r,AVG.PRICE",
		"HairCutRate,125,r,HAIRCUT RATE(%)",
		"CollateralValue,125,r,COLLATERAL VALUE"};

	/**
	 * Writer that update uses for every cell: it sets text and colours, then displayField puts
	 * them into one grid cell.
	 */
	private DPCompare compare;
	EventHandler eventHandler = new EventHandler();
	private static Color base1bg = null;
	private boolean showInputSec = true;

	/**
	 * Window style used for the header.
	 * Values <= 0 leave the default style in place.
	 */
	private int winStyle = -1;
	private boolean isShowAll = true;
	private String oldSec = "";
	private int defaultDisplay = 0;
	public String tmpSymbol = "";
	private boolean FlagForAV6 = false;
	private boolean FlagForAV7 = false;
	private ScsGrid headerMarginDetailGrid = null;

	public PortfolioStatusCollateralPanel() {
		super();
		initialize();
	}


	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}


	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}


	public void checkTotalPosition() {
	}


	/**
	 * Wipes the text and colours of every collateral cell and the text of the total row while
	 * painting is held off, so each grid redraws once; the header strip keeps its values. Any
	 * exception is logged, and painting is still turned back on.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int x = 0; x < getCollateralGrid().getNumberOfRows(); x++) {
				for (int y = 0; y < getCollateralGrid().getNumberOfColumns(); y++) {
					getCollateralGrid().setGridCell(x, y, null);
					getCollateralGrid().setCellBackColor(x, y, null);
					getCollateralGrid().setCellForeColor(x, y, null);
				}
			}
			for (int y = 0; y < getTotaCollateralGrid().getNumberOfColumns(); y++) {
				getTotaCollateralGrid().setGridCell(0, y, null);
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in PortfolioStatusCollateralPanel");
		}
		setRepaint(true);
	}


	private AV3 generateAV3(String symbol, int newPage, int count, int showAllFlag) {
		// if not login or logout, never generate message
		if (getOrderScreen()==null || !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized())
			return null;
		if (getAccID() == null || Compare.equals(getAccID(), ""))
			return null;
		AV3 av3 = new AV3(getOrderScreen());
		av3.setAccID(getAccID());
		av3.setPage(newPage);
		av3.setItemPerPage(count);
		if (symbol != null) {
			av3.setSecSymbol(symbol);
			setOldSec(symbol);		
		}
		av3.setShowAllStockFlag(showAllFlag);
		av3.setRequest();
		return av3;
	}


	private void generateMessage() {
	}

	public String[][] getClipBoardString()
	{
		// Example: with 8 collateral rows and 1 total row, getMaxRows gives 10, so the array has
		// 11 rows, each as wide as the header grid's 12 columns. Header rows are copied first,
		// then collateral rows, and any rows left unfilled stay null.
		String[][] maintenPanel = new String[this.getMaxRows()+1][getheaderMarginDetailGrid().getNumberOfColumns()];
		String headerMarginStr[][] = getheaderMarginDetailGrid().getGridString(true);
	   String collateralStr[][] = getCollateralGrid().getGridString(true);
	   int count = 0;
	   for(int i=0; i<headerMarginStr.length;i++ )
	   {
	   	// Each copy fills only as many leading cells as its source grid has columns, so a
	   	// collateral row leaves the trailing cells of the 12-wide target row null.
	   	System.arraycopy(headerMarginStr[i], 0, maintenPanel[count++], 0, getheaderMarginDetailGrid().getNumberOfColumns());
	   }
	   for(int i=0; i<collateralStr.length;i++ )
	   {
	   	System.arraycopy(collateralStr[i], 0, maintenPanel[count++], 0, getCollateralGrid().getNumberOfColumns());
	   }		
	   return maintenPanel;
	}
	
	public int getMaxRows()
	{
		// Collateral rows plus total rows plus one, e.g. 8 + 1 + 1 = 10.
		return getCollateralGrid().getNumberOfRows() + getTotaCollateralGrid().getNumberOfRows()+1 ;
	}
		

	
	public String[] getColumnSettingAll() {
		return null;
	}


	/**
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettingDefault() {
		return null;
	}


	/**
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}


	public String[] getDefaultColumnSetting() {
		return this.columnSettings;
	}


	/**
	 * @return int
	 */
	public int getDefaultDisplay() {
		return defaultDisplay;
	}


	/**
	 * Return the ErrLabel property value.
	 * @return java.awt.Label
	 */
	private Label getErrLabel() {
		if (errLabel == null) {
			try {
				errLabel = new Label();
				errLabel.setName("ErrLabel");
				errLabel.setFont(new Font("Arial", Font.BOLD, 14));
				errLabel.setText("");
				errLabel.setBounds(0, 300, 400, 23);
				errLabel.setVisible(false);
				errLabel = new Label();
				errLabel.setName("ErrLabel");
				errLabel.setBounds(0, 300, 400, 23);
				errLabel.setVisible(false);
				errLabel.setFont(new Font("Dialog", Font.BOLD, 14));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return errLabel;
	}


	/**
	 * @return Grid
	 */
	public ScsGrid getGridToSetting() {
		// Column choices made through ColumnSelectable apply to the collateral grid only.
		return getCollateralGrid();
	}


	public int getNumberOfRow() {
		return this.numberOfRow;
	}


	/**
	 * @return string
	 */
	public java.lang.String getOldSec() {
		return oldSec;
	}


	/**
	 * Gets the page property (int) value.
	 * @return The page property value.
	 * @see #setPage
	 */
	public int getPage() {
		return page;
	}


	/**
	 * Gets the pageCount property (int) value.
	 * @return The pageCount property value.
	 * @see #setPageCount
	 */
	public int getPageCount() {
		return pageCount;
	}


	/**
	 * Return the CollateralGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	public ScsGrid getCollateralGrid() {
		// Built on first call and reused afterwards, so initialize and every later caller share
		// one instance.
		if (collateralGrid == null) {
			try {
				collateralGrid = new ScsGrid();
				collateralGrid.setName("CollateralGrid");
				String[] collateralColumnSettings = {
				"Col1|LEFT|CENTER|205|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH"};
				collateralGrid.setColumnSettings(collateralColumnSettings);
				collateralGrid.setRowSelectBorder(false);
				// Starts at 8 rows to match the default numberOfRow; setNumberOfRow resizes it
				// later.
				collateralGrid.setNumberOfRows(8);
				collateralGrid.setCellSelection(false);
				collateralGrid.setGridTextFontAutoResize(true);
				// resize later moves this grid to y 20, just under the 20-pixel header strip.
				collateralGrid.setBounds(0, 41, 800, 240);
				collateralGrid.setHeaderFont(new Font("Dialog", Font.BOLD, 12));
				
				
				collateralGrid.setCustomizeGrid(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return collateralGrid;
	}


	/**
	 * Return the headerMarginDetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getheaderMarginDetailGrid() {
		if (headerMarginDetailGrid == null) {
			try {
				headerMarginDetailGrid = new ScsGrid();
				headerMarginDetailGrid.setName("headerMarginDetailGrid");
				String[] headerColumnSettings = {
				"Col1|LEFT|CENTER|115|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|135|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"};
				headerMarginDetailGrid.setColumnSettings(headerColumnSettings);
				headerMarginDetailGrid.setBackground(Color.black);
				headerMarginDetailGrid.setForeground(Color.white);
				// A single row with no header: initScreenVariable puts labels in the even cells
				// and update puts values in the odd cells.
				headerMarginDetailGrid.setNumberOfRows(1);
				headerMarginDetailGrid.setCellSelection(false);
				headerMarginDetailGrid.setBounds(0, 0, 800, 20);
				headerMarginDetailGrid.setEnabled(false);
				headerMarginDetailGrid.setShowHeader(false);
				headerMarginDetailGrid.setGridTextFont(new Font("Dialog", Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return headerMarginDetailGrid;
	}


	/**
	 * Gets the secSymbol property (java.lang.String) value.
	 * @return The secSymbol property value.
	 * @see #setSecSymbol
	 */
	public java.lang.String getSecSymbol() {
		return secSymbol;
	}


	/**
	 * @return int
	 */
	public int getTotalPosition() {
		return totalPosition;
	}


	/**
	 * Return the totalCollateralGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getTotaCollateralGrid() {
		if (totalCollateralGrid == null) {
			try {
				totalCollateralGrid = new ScsGrid();
				totalCollateralGrid.setName("TotalCollateralGrid");
				String[] totalColumnSettings = {
				"Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"};
				totalCollateralGrid.setColumnSettings(totalColumnSettings);
				totalCollateralGrid.setNumberOfRows(1);
				totalCollateralGrid.setCellSelection(false);
				totalCollateralGrid.setBounds(0, 40, 800, 240);
				totalCollateralGrid.setShowHeader(false);
				totalCollateralGrid.setCustomizeGrid(true);
				totalCollateralGrid.setVisible(true);
				totalCollateralGrid.setRealBound(0, 20, 800, 240);
				// Mouse input is switched off for the total row.
				totalCollateralGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return totalCollateralGrid;
	}


	/**
	 * Window style used for the header.
	 */
	public int getWinStyle() {
		return winStyle;
	}


	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}


	public boolean handleKeyPressed(KeyEvent e) {
		return super.handleKeyPressed(e);
	}


	@SuppressWarnings("unused")
	private void initConnections() throws Exception {
	}


	private void initialize() {
		try {
			setName("PortfolioStatusCollateralPanel");
			setSize(800, 500);
			// In AWT the first-added child is topmost, so the total grid is stacked above the
			// header and collateral grids wherever their bounds overlap.
			add(getTotaCollateralGrid(), getTotaCollateralGrid().getName());
			add(getheaderMarginDetailGrid(), getheaderMarginDetailGrid().getName());
			add(getCollateralGrid(), getCollateralGrid().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Goes through the overridden requestFocus, so focus lands on the collateral grid.
		requestFocus();
	}


	protected void initScreenVariable() {
		// Two message slots are used: 0 for the A_3 request and 1 for the ANC page request.
		setMessageListSize(2);

		// Reads RowsCount and WindowStyle from the screen properties, so the screen must already
		// be available; winStyle has to be set here before the header effect is applied below.
		manageParameters();
	
		compare = new DPCompare(getSchema());
		// use grid object to match the ColumnSetting
		getTotaCollateralGrid().setColumnSettings(getCollateralGrid().getColumnSettings());
		getCollateralGrid().setColumnSettings(getCollateralGrid().getColumnSettings());

		getCollateralGrid().setBackground(getBackground("BASE1"));

		getCollateralGrid().setHeaderBackground(getBackground("TITLE1"));
		getCollateralGrid().setHeaderColor(getForeground("BACK1"));

		// The next call replaces this background, so the total row ends up on BASE7.
		getTotaCollateralGrid().setBackground(getBackground("BACK9"));
		getTotaCollateralGrid().setBackground(getBackground("BASE7"));
		getTotaCollateralGrid().setForeground(getBackground("BACK9"));
		getTotaCollateralGrid().setCellForeColor(0, 0, getBackground("BACK9"));
		getTotaCollateralGrid().setGridCell(0, 0, "TOTAL ");

		// Even cells hold labels in the TOTAL3 colour and odd cells hold values in the BASE1
		// colour; with 12 columns, labels sit at 0, 2, …, 10 and values at 1, 3, …, 11.
		for (int i = 0; i < this.getheaderMarginDetailGrid().getNumberOfColumns(); i += 2) {
			this.getheaderMarginDetailGrid().setCellForeColor(0, i, this.getForeground("TOTAL3"));
		}

		for (int i = 1; i < this.getheaderMarginDetailGrid().getNumberOfColumns(); i += 2) {
			this.getheaderMarginDetailGrid().setCellForeColor(0, i, this.getForeground("BASE1"));
		}

		// Each label names the two or three fields that update joins with slashes into the cell to
		// its right.
		this.getheaderMarginDetailGrid().setGridCell(0, 0, "SameSeries/NetPos");
		this.getheaderMarginDetailGrid().setGridCell(0, 2, "CalCrd/CalMR");
		this.getheaderMarginDetailGrid().setGridCell(0, 4, "CtrlPos/CtrlMR");
		this.getheaderMarginDetailGrid().setGridCell(0, 6, "IsComm/IsProfit/IsLoss");
		this.getheaderMarginDetailGrid().setGridCell(0, 8, "CanMTM");
		this.getheaderMarginDetailGrid().setGridCell(0, 10, "");

		getErrLabel().setBackground(getBackground("S3"));
		getErrLabel().setForeground(getForeground("BACK1"));
		base1bg = getBackground("BASE1");

		// Only a positive style is applied; the default of -1 leaves the header look unchanged.
		if (getWinStyle() > 0) {
			getCollateralGrid().setHeaderEffect(getWinStyle());
		}
		getScreen().setPage(1);
	}


	/**
	 * @return boolean
	 */
	public boolean isFlagForAV6() {
		return FlagForAV6;
	}


	/**
	 * @return boolean
	 */
	public boolean isFlagForAV7() {
		return FlagForAV7;
	}


	/**
	 * Gets the isShowAll property (boolean) value.
	 * @return The isShowAll property value.
	 * @see #setIsShowAll
	 */
	public boolean isIsShowAll() {
		return isShowAll;
	}


	/**
	 * @return boolean
	 */
	public boolean isShowInputSec() {
		return showInputSec;
	}


	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			PortfolioStatusCollateralPanel aCollateralPanel = new PortfolioStatusCollateralPanel();
			frame.add("Center", aCollateralPanel);
			frame.setSize(aCollateralPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(
				"Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}


	public void manageParameters() {
		// The current value is passed as the fallback for a missing property, and routing
		// RowsCount through setNumberOfRow adds one row for the total.
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}


	public void nextPage() {
		// Bounded by pageCount from the last RNC; setPage then sends an ANC for the new page.
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
		}
	}


	/**
	 * Called whenever login occurs
	 */
	public void onLogin() {
	}


	/**
	 * Called whenever logout occurs
	 */
	public void onLogout() {
	}


	public void prevPage() {
		// Page 1 is the floor; going back from it sends nothing.
		if (getPage() > 1) {
			setPage(getPage() - 1);
		}
	}


	public void requestFocus() {
		getCollateralGrid().requestFocus();
	}


	public void requestMessage() {
		// Slot 0 carries the A_3, whose R_3 reply fills the header strip; slot 1 carries the ANC
		// for the current page, whose RNC reply fills the rows.
		changeMessage(0, generateA_3());
		changeMessage(1, generateANC());
	}


	public void resetMessage() {
		// Both message slots are set to null, the error label is hidden and the grids are cleared;
		// the header strip keeps its last values.
		changeMessage(0, null);
		changeMessage(1, null);
		getErrLabel().setVisible(false);
		this.clear();
	}


	public void resize() {
		// Places the collateral grid directly under the 20-pixel header strip.
		getCollateralGrid().setLocation(0, 20);
		// Only TOP shows the total grid; any other position leaves its visibility as it was.
		if (getTotalPosition() == TOP) {
			int y = getCollateralGrid().getSize().height + getTotaCollateralGrid().getSize().height;
			getTotaCollateralGrid().setVisible(true);
		}
	}


	public void setAccID(String newAccID) {
		// The new ID is stored without any check, and both requests are rebuilt at once, so each
		// account change re-sends A_3 and ANC.
		this.accID = newAccID;
		requestMessage();
	}


	public void setColumnSettingDefault(String[] columnSetting) {
	}


	/**
	 * @param newColumnSettings java.lang.String[]
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		// Stores the new layout, rebuilds the inherited column list that update walks, then lays
		// the panel out again.
		this.columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		resize();
	}


	public void setDefaultColumnSetting(String[] defaultColumnSetting) {
	}


	/**
	 * @param newDefaultDisplay int
	 */
	public void setDefaultDisplay(int newDefaultDisplay) {
		defaultDisplay = newDefaultDisplay;
	}


	/**
	 * @param newFlagForAV6 boolean
	 */
	public void setFlagForAV6(boolean newFlagForAV6) {
		FlagForAV6 = newFlagForAV6;
	}


	/**
	 * @param newFlagForAV7 boolean
	 */
	public void setFlagForAV7(boolean newFlagForAV7) {
		FlagForAV7 = newFlagForAV7;
	}


	public void setGridValue(Observable msg) {
	}


	/**
	 * Sets the isShowAll property (boolean) value.
	 * @param isShowAll The new value for the property.
	 * @see #isIsShowAll
	 */
	public void setIsShowAll(boolean isShowAll) {
		this.isShowAll = isShowAll;
	}


	public void setNumberOfRow(int newNumberOfRow) {
		// An unchanged value returns before the +1 below. For example, a RowsCount of 8 against
		// the default of 8 returns here, leaving 8 rows and 7 items per page.
		if (this.numberOfRow == newNumberOfRow) {
			return;
		}
		// Zero or less gives 0 rows; otherwise one row is added for the total and the result is
		// capped at 30. Example: 10 becomes 11 rows, and the ANC asks for 10 items; 35 becomes 30
		// rows and 29 items.
		if (newNumberOfRow <= 0) {
			this.numberOfRow = 0;
		} else {
			this.numberOfRow = newNumberOfRow + 1 > 30 ? 30 : newNumberOfRow + 1;
		}
		getCollateralGrid().setNumberOfRows(numberOfRow);
		resize();		
	}


	public void setOldSec(java.lang.String newOldSec) {
		this.oldSec = newOldSec;
	}


	/**
	 * Sets the page property (int) value.
	 * @param newPage The new value for the property.
	 * @see #getPage
	 */
	public void setPage(int newPage) {
		// Re-setting the same page returns early, so no duplicate ANC is sent.
		if (this.page == newPage) {
			return;
		}
		// Values below 1 clamp to 1; the upper bound against pageCount is checked only in
		// nextPage.
		if (newPage < 1) {
			this.page = 1;
		} else {
			this.page = newPage;
		}
		// Only the ANC in slot 1 is rebuilt; the A_3 in slot 0 does not depend on the page.
		changeMessage(1, generateANC());
	}


	/**
	 * Sets the pageCount property (int) value.
	 * @param pageCount The new value for the property.
	 * @see #getPageCount
	 */
	private void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}


	public void setRepaint(boolean r) {
		// Toggles all three grids together so the batched writes in clear and update draw once.
		getCollateralGrid().setRepaint(r);
		getTotaCollateralGrid().setRepaint(r);
		getheaderMarginDetailGrid().setRepaint(r);
	}


	public void setSecSymbol(java.lang.String newSecSymbol) {
	}


	/**
	 * @param newShowInputSec boolean
	 */
	public void setShowInputSec(boolean newShowInputSec) {
		showInputSec = newShowInputSec;
	}


	/**
	 * @param newTotalPosition int
	 */
	public void setTotalPosition(int newTotalPosition) {
		if (newTotalPosition == totalPosition) {
			return;
		}
		totalPosition = newTotalPosition;
		checkTotalPosition();
	}


	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public A_3 generateA_3() {
		A_3 a3 = new A_3(getScreen());
		a3.setAccountID(accID);
		a3.setTraderID(getScreen().getApplet().getTraderID());
		// Users of type 'I' send their AO ID in place of the applet's trader ID.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I')
		{
			a3.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		}
		a3.setRequest();
		return a3;

	}
	/**
	 * @return fws.ifisd.order.msg.order_web.ANC
	 */
	public ANC generateANC() {
		ANC anc = new ANC(getScreen());
		anc.setAccID(accID);
		// Sends request type 'S' for the current page; one grid row is kept for the total, so the
		// item count is numberOfRow - 1.
		anc.setRequestType('S');
		anc.setPage(getPage());
		anc.setItemPerPage(getNumberOfRow() - 1);
		anc.setRequest();
		return anc;
	}


	public void update(Observable msg) {
		// Each message is parsed both ways; the kind it is not comes back null, so a call can fill
		// the header, the rows, or both.
		RNC rnc = RNC.parse(msg);
		R_3 r_3 = R_3.parse(msg);
						
		this.setRepaint(false);
		if (r_3 != null) {			
			// Values go into odd cells, each beside its label in the even cell to its left, with
			// the parts joined by slashes.
			getheaderMarginDetailGrid().setGridCell(0, 1, r_3.getCan_pos_same_serie() + "/" + r_3.getNetPosition());
			getheaderMarginDetailGrid().setGridCell(0, 3, r_3.getCal_credit_line() + "/" + r_3.getCal_margin_method());
			getheaderMarginDetailGrid().setGridCell(0, 5, r_3.getCtrl_pos_limit() + "/" + r_3.getCtrl_margin_order());

			getheaderMarginDetailGrid().setGridCell(0, 7, r_3.getIs_comm_in_call_margin() + "/" + r_3.getIs_profit_in_call_margin() + "/" + r_3.getIs_loss_in_call_margin());
			
			getheaderMarginDetailGrid().setGridCell(0, 9, r_3.getMtm_flag());
			getheaderMarginDetailGrid().setGridCell(0, 11,
			"");
		}

		// The TOTAL label in the total grid is rewritten on every message, even one without an
		// RNC.
		compare.setBackground(getBackground("BASE7"));
		compare.setForeground(getForeground("BASE7"));
		compare.setText("TOTAL");
		compare.displayField(getTotaCollateralGrid(), 0, 0);

		if (rnc != null) {
			// The page is wiped first so rows from a longer previous page do not remain.
			clear();
			NonCashCollateral[] nonCashData = rnc.getNonCashCollateral();

			try {
				// This page count is the bound that nextPage checks.
				setPageCount(rnc.getTotalPage());
	
				compare.notCompare();
	
				if (nonCashData != null) {
					ColumnData cd = null;
					int total_index = -1;
					// Draws rnc.getCount() items at grid rows 1 to count, since row 0 holds the
					// total; the count must stay below the grid's row count, which an ANC item
					// count of numberOfRow - 1 matches.
					for (int i = 0; i < rnc.getCount(); i++) {
	
						// Row 0 gets the TOTAL label and, in column 6, the total value on every
						// pass; with a count of 0 it is not written at all.
						compare.setText("TOTAL");
						compare.displayField(getCollateralGrid(), 0, 0);
	
						compare.setText(KnFormat.getDtoS_Value(rnc.getTotal_collateral_value(), 12));
						compare.displayField(getCollateralGrid(), 0, 6);
	
						// Column positions come from the inherited column list, so reordering the
						// layout moves each field without changing this code; types not matched
						// here leave their cells blank after clear.
						for (int col = 0; col < this.getColumnList().size(); col++) {
							cd = this.getColumnList().getColumnData(col);
							// The foreground is reset for each column before any field is written.
							compare.setForeground(this.getForeground("BACK1"));
	
							if (cd != null) {
								if (cd.getType().equalsIgnoreCase("CollateralInstrument")) {
									compare.setText(nonCashData[i].getCollateral_name());
									compare.displayField(getCollateralGrid(), i + 1, col);
								}
	
								if (cd.getType().equalsIgnoreCase("CollateralType")) {
									compare.setText(nonCashData[i].getCollateral_type());
									compare.displayField(getCollateralGrid(), i + 1, col, getForeground("BACK1"), getBackground("BACK1"));
								}
	
								if (cd.getType().equalsIgnoreCase("CollateralQTY")) {
									compare.setText(KnFormat.getDtoS2(nonCashData[i].getCollateral_qty(), 9));
									compare.displayField(getCollateralGrid(), i + 1, col);
								}
								if(cd.getType().equalsIgnoreCase("SettlementPrice")) {	
									// A zero or negative price, haircut or value is shown as a
									// blank cell rather than a formatted zero.
									if(nonCashData[i].getSettlement_price() > 0.0) {
										compare.setText(KnFormat.getDouble(nonCashData[i].getSettlement_price(), 2));
									}								
									else {
										compare.setText("");
									}
									compare.displayField(getCollateralGrid(),i+1 , col);								
								}
	
								if (cd.getType().equalsIgnoreCase("AveragePrice")) {
									if(nonCashData[i].getAvg_price() > 0.0) {
										compare.setText(KnFormat.getDouble(nonCashData[i].getAvg_price(), 6));
									}								
									else {
										compare.setText("");
									}
									compare.displayField(getCollateralGrid(), i + 1, col);
								}
	
								if (cd.getType().equalsIgnoreCase("HairCutRate")) {
									if(nonCashData[i].getHaircut() > 0.0) {
										compare.setText(KnFormat.getDouble(nonCashData[i].getHaircut(), 2));
									}								
									else {
										compare.setText("");
									}
									compare.displayField(getCollateralGrid(), i + 1, col);
								}
								if (cd.getType().equalsIgnoreCase("CollateralValue")) {
									// Remembers where the value column sits so the total can be
									// placed in the same column of the total grid.
									total_index = col;
									compare.setText(
											(nonCashData[i].getCollateral_value() > 0.0)
												? KnFormat.getDouble(nonCashData[i].getCollateral_value())
												: "");
									compare.displayField(getCollateralGrid(), i + 1, col);
								}
							}
						}
					}
	
					compare.setBackground(getBackground("BASE7"));
					compare.setForeground(getForeground("BASE7"));
	
					compare.setText("TOTAL");
	
					compare.displayField(getTotaCollateralGrid(), 0, 0);
	
					// If the layout has no CollateralValue column, the total row shows only its
					// label.
					if (total_index != -1) {
						compare.setText(
								(rnc.getTotal_collateral_value() > 0.0)
									? KnFormat.getDouble(rnc.getTotal_collateral_value())
									: "");
						compare.displayField(getTotaCollateralGrid(), 0, total_index);
	
					}									
				}
			} catch (Exception e) {
				// A failure partway leaves the rows drawn so far in place; painting is still
				// restored below.
				IFisdSystem.println("Catch Exception in PortfolioStatusCollateralPanel : update");
				e.printStackTrace();
			}
		}
		this.setRepaint(true);

		// Refreshing after painting is back on redraws the collateral grid once with all the
		// changes.
		getCollateralGrid().refresh();
	}


	/**
	 * @param updatedBsctObj java.lang.Object[]
	 */
	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}


	/**
	 * @param updatedBsctObj java.lang.Object[]
	 */
	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	}


	/**
	 * Key and mouse listener with no-op handlers.
	 */
	class EventHandler implements KeyListener, MouseListener, MouseMotionListener {
		public void keyPressed(KeyEvent e) {
		}
		public void keyReleased(KeyEvent e) {
		}
		public void keyTyped(KeyEvent e) {
		}
		public void mouseClicked(MouseEvent e) {
		}
		public void mousePressed(MouseEvent e) {
		}
		public void mouseReleased(MouseEvent e) {
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e) {
		}
		public void mouseDragged(MouseEvent e) {
		}
		public void mouseMoved(MouseEvent e) {
		}
	}
}
