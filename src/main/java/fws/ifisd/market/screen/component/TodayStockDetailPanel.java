/*
 * Shows one security's detail in six lazily built grids: last price and change, prior and opening
 * prices, high and low, ceiling and floor, averages, per-board totals and the sector index row.
 * setSecSymbol clears the security cells and sends an A14 request for the new symbol. update then
 * takes each observed message as either security data (R14 sub types 2 and 3, for the displayed
 * security only) or sector data (for the sector recorded by the last security update). Every cell
 * is written through the shared DPCompare, with grid repaint switched off during the batch.
 * compare exists only after initScreenVariable has run, and the modeiFISd flag swaps several cells
 * and grids for daily-settlement and open-interest figures.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorData;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.sec_info.A14;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class TodayStockDetailPanel extends BasePanel {
	/**
	 * Displayed symbol. Changing it through setSecSymbol also clears old values and sends a new
	 * request; assigning this public field directly does neither.
	 */
	public String secSymbol=null;
	/**
	 * Sector reference of the displayed security, or -1 when it has none. It is set by the
	 * security branch of update and is 0 until then; sector messages are shown only when their
	 * sector matches it.
	 */
	private long sectorNumber;
	/**
	 * Shared color-and-text helper. Each cell is written as compareX or notCompare, then setText,
	 * then displayField, in that order. It is created in initScreenVariable, so update and
	 * updateBsctSometimes need that call to have happened first.
	 */
	private DPCompare compare;

	// prior close costing. estimate by day/night flag
	private boolean hasClosed=true;
	/**
	 * Set in update to whether the last sale is positive.
	 */
	private boolean hasTraded=true;
	private boolean hasOpened=true;
	
	/**
	 * When true, high, low, ceiling and floor are colored with compareTVax instead of compareS or
	 * compareU; manageParameter reads it from the "VaxStyle" screen parameter.
	 */
	private boolean VaxStyle=false;
	/**
	 * Selects the daily-settlement layout. initScreenVariable applies the labels and visibility
	 * once, while clearSecurity and update check the flag on every call, so it should be set
	 * before initScreenVariable.
	 */
	private boolean modeiFISd=false;
	/**
	 * Each grid is created on the first call to its getter and then reused.
	 */
	private ScsGrid ivjAvgGrid = null;
	private ScsGrid ivjBoardGrid = null;
	private ScsGrid ivjDailySettlementPriceGrid = null;
	private ScsGrid ivjLastGrid = null;
	private ScsGrid ivjSpreadGrid = null;
	private ScsGrid ivjStaticGrid = null;
/**
 * TodayStockDetailPanel constructor comment.
 */
public TodayStockDetailPanel() {
	super();
	initialize();
}
/**
 * Accepts every cancel message, whatever the index.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true; 
}
/**
 * Accepts every request message, whatever the index.
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true; 
}
/**
 * Clear all display
 */
public void clear() {
	// Clears the sector row first, then the security cells; clearSecurity clears row 1 of LastGrid
	// as well.
	clearSector();
	clearSecurity();
}
/**
 * Clears only row 1 of LastGrid (sector name, index, change and percent), resetting colors to the
 * grid defaults. An exception is logged, and repaint is still switched back on afterwards.
 */
public void clearSector() {
	setRepaint(false);
	
	try {
		for ( int x=0; x<getLastGrid().getNumberOfColumns(); x++ ) {
			getLastGrid().setCellBackColor(1, x, getLastGrid().getBackground());
			getLastGrid().setCellForeColor(1, x, getLastGrid().getForeground());
			getLastGrid().setGridCell(1, x, null);
		}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in TodayStockDetailPanel : clearSector");
	}
	setRepaint(true);
}
public void clearSecurity() {
	setRepaint(false);
	
	try {
	// Column 0 holds the LAST and PAR labels, so the loop starts at column 1. The sector name in
	// row 1, column 0 is cleared separately below.
	for ( int y=0; y<getLastGrid().getNumberOfRows(); y++ )
		for ( int x=1; x<getLastGrid().getNumberOfColumns(); x++ ) {
			getLastGrid().setCellBackColor(y, x, getLastGrid().getBackground());
			getLastGrid().setCellForeColor(y, x, getLastGrid().getForeground());
			getLastGrid().setGridCell(y, x, null);
		}
	getLastGrid().setCellBackColor(1, 0, getLastGrid().getBackground());
	getLastGrid().setCellForeColor(1, 0, getLastGrid().getForeground());
	getLastGrid().setGridCell(1, 0, null);
	for ( int y=0; y<getBoardGrid().getNumberOfRows(); y++ )
		for ( int x=0; x<getBoardGrid().getNumberOfColumns(); x++ ) {
			// These three cells hold the MAIN BOARD, BIG LOT and ODD LOT labels.
			if ( (y == 0 && x == 1) || (y == 2 && x == 1) || (y == 4 && x == 1) )
				continue; 		
			
			getBoardGrid().setCellBackColor(y, x, getBoardGrid().getBackground());
			getBoardGrid().setCellForeColor(y, x, getBoardGrid().getForeground());
			getBoardGrid().setGridCell(y, x, null);
		}
	for ( int y=0; y<getStaticGrid().getNumberOfRows(); y++ )
		for ( int x=0; x<getStaticGrid().getNumberOfColumns(); x++ ) {
			// Columns 0 and 2 hold the PRIOR/OPEN/HIGH/LOW/CEIL/FLOOR labels.
			if ( x == 0 || x == 2 )
				continue;		
			
			getStaticGrid().setCellBackColor(y, x, getStaticGrid().getBackground());
			getStaticGrid().setCellForeColor(y, x, getStaticGrid().getForeground());
			getStaticGrid().setGridCell(y, x, null);
		}
	for ( int y=0; y<getAvgGrid().getNumberOfRows(); y++ )
		for ( int x=0; x<getAvgGrid().getNumberOfColumns(); x++ ) {
			// Columns 0 and 4 hold the AVG and A labels. Column 2 holds the OI label in iFISd mode,
			// and otherwise the M average, which is cleared.
			if ( x == 0 || (x == 2 && isModeiFISd()) || x == 4 )
				continue;		
			
			getAvgGrid().setCellBackColor(y, x, getAvgGrid().getBackground());
			getAvgGrid().setCellForeColor(y, x, getAvgGrid().getForeground());
			getAvgGrid().setGridCell(y, x, null);
		}
	for ( int y=0; y<getSpreadGrid().getNumberOfRows(); y++ )
		for ( int x=0; x<getSpreadGrid().getNumberOfColumns(); x++ ) {
			// Columns 0 and 2 hold the SPREAD and LOT labels.
			if ( x == 0 || x == 2 )
				continue;		
			
			getSpreadGrid().setCellBackColor(y, x, getSpreadGrid().getBackground());
			getSpreadGrid().setCellForeColor(y, x, getSpreadGrid().getForeground());
			getSpreadGrid().setGridCell(y, x, null);
		}
	// The settlement grid is used only in iFISd mode. Column 1 holds the price in row 0 and the
	// close date in row 1, and column 0 holds the title.
	if ( isModeiFISd() )
		for ( int x=0; x<getDailySettlementPriceGrid().getNumberOfRows(); x++ ) {
			getDailySettlementPriceGrid().setCellBackColor(x, 1, getDailySettlementPriceGrid().getBackground());
			getDailySettlementPriceGrid().setCellForeColor(x, 1, getDailySettlementPriceGrid().getForeground());
			getDailySettlementPriceGrid().setGridCell(x, 1, null);
	}
	
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in TodayStockDetailPanel : clearSecurity");
	}
	setRepaint(true);
}
/**
 * Builds the A14 request for the given symbol, or null if the symbol is unknown.
 * @param secSymbol java.lang.String
 */
private A14 generateA14(java.lang.String secSymbol) {
	
	// Prepare Request Msg
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	// For an unknown symbol this returns null, and setSecSymbol still passes that null on to
	// changeMessage.
	if (sec != null) {
		long 	secNumber = sec.getSecNumber(); 

		A14 a14 = new A14(getScreen());

		a14.setSecurNo(secNumber);
		// Marks the request as dynamic, for the secNumber set just above.
		a14.setRequestDynamic();
		
		return a14;
	}
	return null;
}
/**
 * Return the AvgGrid property value.
 */
private ScsGrid getAvgGrid() {
	if (ivjAvgGrid == null) {
		try {
			ivjAvgGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjAvgGrid.setName("AvgGrid");
			String avgColumnSettings[] = {"|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|73|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH"};
			ivjAvgGrid.setColumnSettings(avgColumnSettings);
			ivjAvgGrid.setNumberOfRows(1);
			ivjAvgGrid.setGridTextFontAutoResize(true);
			ivjAvgGrid.setLocation(0, 140);
			ivjAvgGrid.setEnabled(false);
			ivjAvgGrid.setShowHeader(false);
			// clearSecurity keeps these label cells, and iFISd mode rewrites them in
			// initScreenVariable.
			ivjAvgGrid.setGridCell(0, 0, "AVG");
			ivjAvgGrid.setGridCell(0, 2, "M");
			ivjAvgGrid.setGridCell(0, 4, "A");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAvgGrid;
}
/**
 * Return the BoardGrid property value.
 */
private ScsGrid getBoardGrid() {
	if (ivjBoardGrid == null) {
		try {
			ivjBoardGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjBoardGrid.setName("BoardGrid");
			String boardColumnSettings[] = {"|RIGHT|CENTER|88|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|108|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH"};
			ivjBoardGrid.setColumnSettings(boardColumnSettings);
			// Rows 0, 2 and 4 carry the board labels. The rows under them (1, 3, 5) receive
			// volume, value and trade count in columns 0 to 2 from update.
			ivjBoardGrid.setNumberOfRows(6);
			ivjBoardGrid.setCellSelection(false);
			ivjBoardGrid.setGridTextFontAutoResize(true);
			ivjBoardGrid.setLocation(3, 180);
			ivjBoardGrid.setEnabled(false);
			ivjBoardGrid.setShowHeader(false);
			ivjBoardGrid.setGridCell(0, 1, "MAIN BOARD");
			ivjBoardGrid.setGridCell(2, 1, "BIG LOT");
			ivjBoardGrid.setGridCell(4, 1, "ODD LOT");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBoardGrid;
}
/**
 * Return the DailySettlementPriceGrid property value.
 */
private ScsGrid getDailySettlementPriceGrid() {
	if (ivjDailySettlementPriceGrid == null) {
		try {
			ivjDailySettlementPriceGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjDailySettlementPriceGrid.setName("DailySettlementPriceGrid");
			String dailySettlementColumnSettings[] = {"Col1|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH", "Col2|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH"};
			ivjDailySettlementPriceGrid.setColumnSettings(dailySettlementColumnSettings);
			// Row 0 carries the title and the settlement price, and row 1 the close date, both
			// values in column 1.
			ivjDailySettlementPriceGrid.setNumberOfRows(2);
			ivjDailySettlementPriceGrid.setGridTextFontAutoResize(true);
			ivjDailySettlementPriceGrid.setLocation(19, 84);
			ivjDailySettlementPriceGrid.setEnabled(false);
			ivjDailySettlementPriceGrid.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDailySettlementPriceGrid;
}
/**
 * Return the LastGrid property value.
 */
private ScsGrid getLastGrid() {
	if (ivjLastGrid == null) {
		try {
			ivjLastGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjLastGrid.setName("LastGrid");
			String lastColumnSettings[] = {"|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|73|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH"};
			ivjLastGrid.setColumnSettings(lastColumnSettings);
			// Row 0 is LAST with price, change and percent. Row 1 is the sector name and index
			// figures. Row 2 is PAR and IPO.
			ivjLastGrid.setNumberOfRows(3);
			ivjLastGrid.setCellSelection(false);
			ivjLastGrid.setGridTextFontAutoResize(true);
			ivjLastGrid.setLocation(0, 0);
			ivjLastGrid.setEnabled(false);
			ivjLastGrid.setShowHeader(false);
			ivjLastGrid.setGridCell(0, 0, "LAST");
			ivjLastGrid.setGridCell(2, 0, "PAR");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLastGrid;
}
	public String getSecSymbol() {
		return secSymbol;
	}
/**
 * @return long
 */
private long getSectorNumber() {
	return sectorNumber;
}
/**
 * Return the SpreadGrid property value.
 */
private ScsGrid getSpreadGrid() {
	if (ivjSpreadGrid == null) {
		try {
			ivjSpreadGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjSpreadGrid.setName("SpreadGrid");
			String spreadColumnSettings[] = {"|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH"};
			ivjSpreadGrid.setColumnSettings(spreadColumnSettings);
			ivjSpreadGrid.setNumberOfRows(1);
			ivjSpreadGrid.setGridTextFontAutoResize(true);
			ivjSpreadGrid.setLocation(0, 161);
			ivjSpreadGrid.setEnabled(false);
			ivjSpreadGrid.setShowHeader(false);
			ivjSpreadGrid.setGridCell(0, 0, "SPREAD");
			ivjSpreadGrid.setGridCell(0, 2, "LOT");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSpreadGrid;
}
/**
 * Return the StaticGrid property value.
 */
private ScsGrid getStaticGrid() {
	if (ivjStaticGrid == null) {
		try {
			ivjStaticGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjStaticGrid.setName("StaticGrid");
			String staticColumnSettings[] = {"|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|73|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH"};
			ivjStaticGrid.setColumnSettings(staticColumnSettings);
			ivjStaticGrid.setNumberOfRows(4);
			ivjStaticGrid.setCellSelection(false);
			ivjStaticGrid.setGridTextFontAutoResize(true);
			ivjStaticGrid.setLocation(0, 60);
			ivjStaticGrid.setEnabled(false);
			ivjStaticGrid.setShowHeader(false);
			
			// The later row count replaces the earlier one, so the grid has five rows: PRIOR, OPEN
			// #1/#2, OPEN #N, HIGH/LOW and CEIL/FLOOR.
			ivjStaticGrid.setNumberOfRows(5);
			ivjStaticGrid.setGridCell(0, 0, "PRIOR");
			ivjStaticGrid.setGridCell(1, 0, "OPEN #1");
			ivjStaticGrid.setGridCell(1, 2, "OPEN #2");
			ivjStaticGrid.setGridCell(2, 0, "OPEN #N");
			ivjStaticGrid.setGridCell(3, 0, "HIGH");
			ivjStaticGrid.setGridCell(3, 2, "LOW");
			ivjStaticGrid.setGridCell(4, 0, "CEIL");
			ivjStaticGrid.setGridCell(4, 2, "FLOOR");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStaticGrid;
}
/**
 * Called whenever the part throws an exception.
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
	// Prints the stack trace to standard output and continues, so a failed grid setup does not
	// stop the panel from being built.
	exception.printStackTrace(System.out);
}
public boolean handleKeyPressed(KeyEvent e) {
	// Key presses are never consumed by this panel.
	return false;
}
/**
 * Sets up the panel and adds the grids.
 */
private void initialize() {
	try {
		setName("TodayStockDetailPanel");
		// This starting size is replaced by resize, which initScreenVariable calls.
		setSize(320, 312);
		add(getDailySettlementPriceGrid(), getDailySettlementPriceGrid().getName());
		add(getLastGrid(), getLastGrid().getName());
		add(getStaticGrid(), getStaticGrid().getName());
		add(getBoardGrid(), getBoardGrid().getName());
		add(getAvgGrid(), getAvgGrid().getName());
		add(getSpreadGrid(), getSpreadGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}	
}
/**
 * Applies parameters and screen colors, then lays out the grids.
 */
protected void initScreenVariable() {
	// Must come before manageParameter and any update, because every display path uses compare.
	compare = new DPCompare(getSchema());
	
	manageParameter();
	
	Color bgTitle3 = getBackground("TITLE3");
	Color fgTitle3 = getForeground("TITLE3");
	
	setBackground(getBackground("BASE1"));
	
	getLastGrid().setBackground(bgTitle3);
	getLastGrid().setGridTextColor(fgTitle3);
	getStaticGrid().setBackground(bgTitle3);
	getStaticGrid().setGridTextColor(fgTitle3);
	getAvgGrid().setBackground(bgTitle3);
	getAvgGrid().setGridTextColor(fgTitle3);
	getSpreadGrid().setBackground(bgTitle3);
	getSpreadGrid().setGridTextColor(fgTitle3);
	getBoardGrid().setBackground(bgTitle3);
	getBoardGrid().setGridTextColor(fgTitle3);
	getDailySettlementPriceGrid().setBackground(bgTitle3);
	getDailySettlementPriceGrid().setForeground(fgTitle3);
	
	// In iFISd mode the spread and board grids are hidden. The settlement grid gets its title, the
	// PAR and PRIOR labels are blanked, the M label becomes OI and the A label is removed.
	if ( isModeiFISd() ) {
		getSpreadGrid().setVisible(false);
		getBoardGrid().setVisible(false);
		
		compare.displayTextField(getDailySettlementPriceGrid(), "DAILY SETTLEMENT PRICE", 0, 0, fgTitle3, bgTitle3);
		getLastGrid().setGridCell(2, 0, "");
		getStaticGrid().setGridCell(0, 0, "");
		getAvgGrid().setGridCell(0, 2, "OI");
		getAvgGrid().setGridCell(0, 4, "");
	}
	
	// Sizes the panel from the grids, which were recolored and relabelled above.
	resize();
}
	public boolean isModeiFISd() {
		return modeiFISd;
	}
	public boolean isVaxStyle() {
		return VaxStyle;
	}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Stand-alone frame for viewing the panel; closing the window exits the JVM.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		TodayStockDetailPanel aTodayStockDetailPanel;
		aTodayStockDetailPanel = new TodayStockDetailPanel();
		frame.add("Center", aTodayStockDetailPanel);
		frame.setSize(aTodayStockDetailPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads the VaxStyle screen parameter.
 */
private void manageParameter() {
	// The current value is the default when the parameter is missing, and it starts as false.
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
}
/**
 * Could borrow the size from preferred size.
 * But invisible grids have zero width.
 * Add this helper method for the panel.
 */
public void resize() {
	// Normal mode stacks five grids. The width comes from the board grid, and the height is the
	// sum of the five grid heights.
	if ( !isModeiFISd() ) {
		this.setSize(
			getBoardGrid().getSize().width,
			getLastGrid().getSize().height + getStaticGrid().getSize().height +
			getAvgGrid().getSize().height + getSpreadGrid().getSize().height +
			getBoardGrid().getSize().height);
	} else {
		// iFISd mode puts the settlement grid 20 pixels and the static grid 40 pixels below the
		// top of the last grid. The width comes from the settlement grid, because the hidden board
		// grid would give zero.
		getDailySettlementPriceGrid().setLocation(getLastGrid().getLocation().x, getLastGrid().getLocation().y + 20);
		getStaticGrid().setLocation(getLastGrid().getLocation().x, getLastGrid().getLocation().y + 40);
		this.setSize(
			getDailySettlementPriceGrid().getSize().width,
			getLastGrid().getSize().height + getStaticGrid().getSize().height + getAvgGrid().getSize().height);
	}
}
	public void setModeiFISd(boolean newModeiFISd) {
		modeiFISd = newModeiFISd;
	}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {
	// Covers the five value grids; the settlement grid is not included.
	getLastGrid().setRepaint(r);
	getStaticGrid().setRepaint(r);
	getAvgGrid().setRepaint(r);
	getSpreadGrid().setRepaint(r);
	getBoardGrid().setRepaint(r);
}
	public void setSecSymbol(String newSecSymbol) {
		// The same symbol (by Compare.symbolEquals) leaves the display and the request unchanged.
		if ( Compare.symbolEquals(secSymbol, newSecSymbol) )
			return;
		
		// Cleared before the new symbol is stored, so old figures never appear under the new
		// symbol.
		clearSecurity();
		secSymbol = newSecSymbol;
		// Replaces request slot 0. For an unknown symbol generateA14 gives null.
		changeMessage(0, generateA14(secSymbol));
	}
	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}
/**
 * Message handling method (observer)
 */
public void update(Observable msg) {
	// A message is parsed both ways. When it parses as security data, the sector branch is
	// skipped.
	SecurityData sd = SecurityData.parse(msg);
	SectorData std = SectorData.parse(msg);


	if ( sd != null ) {
		// Only R14 responses of sub type 2 or 3
		if ( !sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") ||
			(sd.getLastUpdatedMsgSubType() != 2 &&
			 sd.getLastUpdatedMsgSubType() != 3) )
			return;
		
		// The message must carry the same security number as the displayed symbol.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		
		if ( sec == null || sd.getSecNumber() != sec.getSecNumber() )
			return;
		
		// Passes the displayed security to compare before any cell is written.
		compare.setSec(sec);
		setRepaint(false);
		
		try {
		MarketStatus mkStatus = sec.getMkstatus();
		
		// Reference price for every change, percent and color comparison below.
		double cprice=0;
		
		// prior close costing:
		// day session, or night session with SC code 'T': close price.
		// otherwise prior night, then daily settlement price from R14, then from the security.
		if ( mkStatus.getDayNightFlag() == 'D' ||
			(mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T') ) {
			this.hasClosed = sec.getClosePrice() > 0;
			cprice=sec.getClosePrice();
		} else {
			// PriorNight
			cprice=sd.getPriorNight();
			// Fallback chain. For example, prior night 0, R14 settlement 0 and security settlement
			// 12.5 give cprice 12.5 and hasClosed true; if all three are 0, cprice stays 0 and
			// hasClosed becomes false.
			if ( cprice == 0 )
				// DSP
				cprice=sd.getDailySettlementPrice();
			
			if ( cprice == 0 )
				cprice=sec.getDailySettlementPrice();
			
			this.hasClosed = cprice > 0;
		}
		
		this.hasTraded = sd.getLastSale() > 0;
		
		// Clear Last
		if ( sd.getLastSale() == 0 &&
			 !(sec.getCombinationFlag() == 'Y' &&
			   (sd.getTotalTradeCombination() != 0 || sd.getPreTotalTradeCombination() != 0)) ) {
			compare.setText("");
			compare.displayField(getLastGrid(),0,1);
			compare.displayField(getLastGrid(),0,2);
			compare.displayField(getLastGrid(),0,3);
		} else {
			// Calculate change
			double change=0;
			double percentLast=0; 
			boolean zeroPrior=false;
			
			{
				// Example: last 10.50 and cprice 10.00 give change 0.50 and percent 5.0.
				change=sd.getLastSale() - cprice;
				if (cprice!=0) {
					// Calculate percent change
					percentLast=change / cprice * 100;
					// Makes the percent carry the same sign as change. This matters when cprice is
					// negative: change 0.5 with cprice -10 gives -5, which is flipped to 5.
					if ((change<0 && percentLast>0) || (change>0 && percentLast<0)) {
						percentLast=percentLast * -1;
					}
				} else {
					// A zero reference leaves the percent cell blank instead of dividing by zero.
					zeroPrior=true;
				}
			}
		
			// display last
			compare.compareU(sd.getLastSale(), cprice);
			// Symbols flagged by isNotShowDecimal are shown with zero decimals. The change cell
			// below always uses decInPrice.
			if ( SecurityFunction.isNotShowDecimal(sec.getSecSymbol()) ) {
				compare.setText(KnFormat.getDouble(sd.getLastSale(), 0, false));
			} else {
				compare.setText(KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice(), false));
			}
			compare.displayField(getLastGrid(), 0, 1);
			
			// Display change
			compare.compareU(sd.getLastSale(), cprice);
			compare.setText(KnFormat.getDouble(sd.getLastSale()-cprice, sec.getDecInPrice(), false));
			compare.displayField(getLastGrid(), 0, 2);
			
			// Display percent change
			compare.compareU(sd.getLastSale(), cprice);
			if (zeroPrior) {
				compare.setText(""); 
			} else {
				compare.setText(KnFormat.getPercent(percentLast, false));
			}
			compare.displayField(getLastGrid(), 0, 3);
		}

		// PAR / IPO / prior only when not in iFISd mode
		if ( !isModeiFISd() ) {
			compare.notCompare();
			compare.setText(KnFormat.getDouble(sec.getParValue(), 2, true, false, 's'));
			compare.displayField(getLastGrid(), 2, 1);
			
			if ( sec.getIPO_Price() != 0 ) {
				getLastGrid().setGridCell(2, 2, "IPO");
				getLastGrid().setCellForeColor(2, 2, getForeground("TITLE3"));
				compare.notCompare();
				compare.setText(KnFormat.getDouble(sec.getIPO_Price(), sec.getDecInPrice(), true));
				compare.displayField(getLastGrid(), 2, 3);
			}
			
			if ( cprice != 0 ) {
				compare.notCompare();
				compare.setText(KnFormat.getDouble(cprice, sec.getDecInPrice(), hasClosed));
				compare.displayField(getStaticGrid(), 0, 1);
				
				compare.setDate(sec.getCloseDate(), ' ');
				compare.displayField(getStaticGrid(), 0, 3);
			}
		} else {
			// Settlement price comes from R14 first, then from the security when it is not
			// positive. A non-combination security falls back to the close price when it is still
			// 0. A combination security takes the close price in the day session up to session 2,
			// whatever the settlement price.
			double dprice=0;
			
			dprice=sd.getDailySettlementPrice();
			if ( dprice <= 0 ) {
				dprice=sec.getDailySettlementPrice();
			}

			if ( sec.getCombinationFlag() != 'Y' ) {
				if ( dprice == 0 ) {
					dprice=sec.getClosePrice();
				}
			} else {
				// combination: close price in day session up to session 2
				if ( mkStatus.getDayNightFlag() == 'D' &&
					mkStatus.getSessionNumber() <= 2 ) {
					dprice=sec.getClosePrice();
				}
			}

			// display
			boolean hasClosed = dprice > 0;
			compare.notCompare();
			compare.setText(KnFormat.getDouble(dprice, sec.getDecInPrice(), false, false, 'S'));
			compare.displayField(getDailySettlementPriceGrid(), 0, 1, getForeground("BASE1"), getBackground("BASE1"));
			
			// The close date is shown only when the security has a nonzero close price.
			if ( sec.getClosePrice() != 0 ) {
				compare.notCompare();
				compare.setDate(sec.getCloseDate(), ' ');
				compare.displayField(getDailySettlementPriceGrid(), 1, 1, getForeground("BASE1"), getBackground("BASE1"));
			}
		} // end if

		// Display open
		compare.compareS(sd.getOpen1st(), cprice);
		if ( SecurityFunction.isNotShowDecimal(sec.getSecSymbol()) ) {
			compare.setText(KnFormat.getDouble(sd.getOpen1st(), 0, true));
		} else {
			compare.setText(KnFormat.getDouble(sd.getOpen1st(), sec.getDecInPrice(), true));
		}
		compare.displayField(getStaticGrid(), 1, 1);

		compare.compareS(sd.getOpen2nd(), cprice);
		if ( SecurityFunction.isNotShowDecimal(sec.getSecSymbol()) ) {
			compare.setText(KnFormat.getDouble(sd.getOpen2nd(), 0, true));
		} else {
			compare.setText(KnFormat.getDouble(sd.getOpen2nd(), sec.getDecInPrice(), true));
		}
		compare.displayField(getStaticGrid(), 1, 3);
		
		compare.compareS(sd.getOpenNight(), cprice);
		if ( SecurityFunction.isNotShowDecimal(sec.getSecSymbol()) ) {
			compare.setText(KnFormat.getDouble(sd.getOpenNight(), 0, true));
		} else {
			compare.setText(KnFormat.getDouble(sd.getOpenNight(), sec.getDecInPrice(), true));
		}
		compare.displayField(getStaticGrid(), 2, 1);

		// Display high
		if ( !isVaxStyle() ) {
			compare.compareS(sd.getHigh(), cprice);
		} else {
			compare.compareTVax(sd.getHigh(), cprice, false);
		}
		if ( SecurityFunction.isNotShowDecimal(sec.getSecSymbol()) ) {
			compare.setText(KnFormat.getDouble(sd.getHigh(), 0, true));
		} else {
			compare.setText(KnFormat.getDouble(sd.getHigh(), sec.getDecInPrice(), true));
		}
		compare.displayField(getStaticGrid(), 3, 1);
		
		// Display low
		if ( !isVaxStyle() ) {
			compare.compareS(sd.getLow(), cprice);
		} else {
			compare.compareTVax(sd.getLow(), cprice, false);
		}
		if ( SecurityFunction.isNotShowDecimal(sec.getSecSymbol()) ) {
			compare.setText(KnFormat.getDouble(sd.getLow(), 0, true));
		} else {
			compare.setText(KnFormat.getDouble(sd.getLow(), sec.getDecInPrice(), true));
		}
		compare.displayField(getStaticGrid(), 3, 3);
		
		// Display ceiling
		if ( !isVaxStyle() ) {
			compare.compareU(sec.getCeiling(), cprice);
		} else {
			compare.compareTVax(sec.getCeiling(), cprice, false);
		}
		compare.setText(KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));
		compare.displayField(getStaticGrid(), 4, 1);
		
		// Display floor
		if ( hasClosed ) {
			if ( !isVaxStyle() ) {
				compare.compareU(sec.getFloor(), cprice);
			} else {
				compare.compareTVax(sec.getFloor(), cprice, false);
			}
		} else {
			if ( !isVaxStyle() ) {
				compare.compareU(sec.getFloor(), 1.0);
			} else {
				compare.compareTVax(sec.getFloor(), 1.0, false);
			}
		}
		compare.setText(KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
		compare.displayField(getStaticGrid(), 4, 3);
		
		// AVG Main Brd, OI
		compare.notCompare();
		// Main-board average, with decimals chosen by getAvgDecInPriceShrink from the value and
		// the security.
		compare.setText(KnFormat.getDouble(sd.getMainAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(), sec.getSecNumber())));
		compare.displayField(getAvgGrid(), 0, 1);
		if ( !isModeiFISd() ) {
			// M average is the mm value divided by the mm volume, shown only when the mm value is
			// positive.
			if ( sd.getMmTotalValue() > 0 ) {
				compare.notCompare();
				compare.setText("M  " + KnFormat.getDouble(sd.getMmTotalValue()/sd.getMmTotalVolume(), KnFormat.getAvgDecInPriceShrink(sd.getMmTotalValue()/sd.getMmTotalVolume(), sec.getSecNumber())));
				compare.displayField(getAvgGrid(), 0, 2);
			}
			
			// A average is what remains of the main board after removing mm. Example: main value
			// 1,000,000 on 100,000 shares, with mm value 400,000 on 50,000 shares, gives 600,000 /
			// 50,000 = 12.
			if ( sd.getTotalValue().getMainBoard() > sd.getMmTotalValue() &&
				 sd.getMmTotalValue() > 0 ) {
				double AAvg = (sd.getTotalValue().getMainBoard() - sd.getMmTotalValue()) / (sd.getTotalShares().getMainBoard() - sd.getMmTotalVolume());
				compare.notCompare();
				compare.setText("A  "+KnFormat.getDouble(AAvg, KnFormat.getAvgDecInPriceShrink(AAvg, sec.getSecNumber())));
				compare.displayField(getAvgGrid(), 0, 3);
			}
		} else {
			// iFISd mode shows open interest in column 3 in place of the A average.
			compare.notCompare();
			compare.setText(KnFormat.getDtoS2(sec.getOpenInterest(), 6));
			compare.displayField(getAvgGrid(), 0, 3);
		}

		// A board row is written only when its share count is nonzero. Volume, value and trades go
		// into row 1, 3 or 5 under the matching label.
		if ( sd.getTotalShares().getMainBoard() != 0 ) {
			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 9));
			compare.displayField(getBoardGrid(), 1, 0);
	
			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getMainBoard(), 12));
			compare.displayField(getBoardGrid(), 1, 1);
	
			compare.compareW('O');
			compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(), 0));
			compare.displayField(getBoardGrid(), 1, 2);
		}
		
		if ( sd.getTotalShares().getBigLotBoard() != 0 ) {
			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getBigLotBoard(), 9));
			compare.displayField(getBoardGrid(), 3, 0);
	
			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getBigLotBoard(), 12));
			compare.displayField(getBoardGrid(), 3, 1);
	
			compare.compareW('O');
			compare.setText(KnFormat.getDouble(sd.getTotalTrades().getBigLotBoard(), 0));
			compare.displayField(getBoardGrid(), 3, 2);
		}

		if ( sd.getTotalShares().getOddLotBoard() != 0 ) {
			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getOddLotBoard(), 9));
			compare.displayField(getBoardGrid(), 5, 0);
	
			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getOddLotBoard(), 12));
			compare.displayField(getBoardGrid(), 5, 1);
	
			compare.compareW('O');
			compare.setText(KnFormat.getDouble(sd.getTotalTrades().getOddLotBoard(), 0));
			compare.displayField(getBoardGrid(), 5, 2);
		}
		
		// Sector
		if ( !isModeiFISd() ) {
			Sector sector = SectorsTable.getSectorByNumber(sec.getSectorRefNumber());
			// Reset on every security update. It stays -1 when the sector is unknown or the
			// security type is 'S', and then no sector message matches.
			sectorNumber = -1;
			if ( sector != null && sec.getSecType() != 'S' ) {
				sectorNumber = sec.getSectorRefNumber();
				compare.setColor("BASE1");
				// substring(1) drops the first character of the sector short name; a null name is
				// shown as empty.
				compare.setText((sector.getSectorShort() == null ? "" : sector.getSectorShort().substring(1)));
				compare.displayField(getLastGrid(), 1, 0);
			}
		}
		} catch (Exception e) {
			// Any exception logs one line and leaves the rest of the cells as they were; repaint
			// is switched back on below.
			IFisdSystem.println("Catch Exception in TodayStockDetail : update");
		}
		setRepaint(true);
	} else if (std != null && !isModeiFISd()) {
		Sector sector = SectorsTable.getSectorByNumber(std.getSectorRefNumber());
		// Only the sector recorded by the last security update is shown.
		if ( sector == null || sector.getSectorRefNumber() != getSectorNumber() )
			return;
		setRepaint(false);
		
		try {
		double change = 0;
		// Change stays 0 unless both the new and the old index value are nonzero.
		if (std.getSetIndexValue() != 0 && std.getOldIndexValue() != 0)
			change = std.getSetIndexValue() - std.getOldIndexValue();
	
		// sector name
		compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
		compare.setText((sector.getSectorShort() == null ? "" : sector.getSectorShort().substring(1)));
		compare.displayField(getLastGrid(), 1, 0);
	
		// index value
		compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
		compare.setText(KnFormat.getDouble(std.getSetIndexValue()));
		compare.displayField(getLastGrid(), 1, 1);
	
		// change index value
		compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
		compare.setText(KnFormat.getIndex(change));
		compare.displayField(getLastGrid(), 1, 2);
	
		// change index percent
		compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
		// The percent comes from the message, not from the change computed above.
		compare.setText(KnFormat.getIndex(std.getPercentChgIndex()) + "%");
		compare.displayField(getLastGrid(), 1, 3);
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in TodayStockDetailPanel : update");
		}
		setRepaint(true);
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
/**
 * Update ceiling and floor from updated securities.
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
	// Only Securities elements are used, and only the one whose symbol matches the displayed one,
	// ignoring case. With no symbol set, equalsIgnoreCase(null) is false and every element is
	// skipped.
	for ( int i=0; i<updatedBsctObj.length; i++ ) {
		// Securities
		if ( updatedBsctObj[i] instanceof Securities ) {
			Securities sec = (Securities) updatedBsctObj[i];
			
			// Securities with another symbol are skipped, and the remaining elements are still
			// examined.
			if ( !sec.getSecSymbol().equalsIgnoreCase(getSecSymbol()) )
				continue;
			setRepaint(false);
			
			// Prior close costing. estimate by day/night flag
			MarketStatus mkStatus = sec.getMkstatus();
			
			// This uses only the security's close price or settlement price, without update's R14
			// fallbacks, so it can differ from the cprice used there. compare keeps the security
			// last set by update.
			double cprice=0;
			if ( mkStatus.getDayNightFlag() == 'D' ||
				 (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T') ) {
				cprice=sec.getClosePrice();
			} else {
				cprice=sec.getDailySettlementPrice();
			}

			try {
			// display static ceiling
			compare.compareU(sec.getCeiling(), cprice);
			compare.setText(KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));
			compare.displayField(getStaticGrid(), 4, 1);

			// display static floor
			hasClosed=cprice>0;
			if (hasClosed) {
				compare.compareU(sec.getFloor(), cprice);
			} else {
				compare.compareU(sec.getFloor(), 1.0);
			}
			compare.setText(KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
			compare.displayField(getStaticGrid(), 4, 3);
			
			} catch (Exception e) {
				System.out.println("Catch Exception in TodayStockDetailPanel : updateBsctSometimes");
				e.printStackTrace();
			}
			setRepaint(true);
		}
	}
}
}
