/*
 * Shows the trading summary of one security in one of four grid layouts, chosen by showType (0 to
 * 3). initScreenVariable must run first: it builds the shared DPCompare, reads screen parameters,
 * lays out the grids through setShowType and writes the fixed labels. setSecSymbol clears the
 * grids and puts the A02 and A40 requests for the new security into message slots 0 and 1. update
 * turns each incoming message into SecurityData, keeps only R02 subtype 3 and R40 updates for that
 * security, and writes formatted, coloured values into the grids of the active layout.
 * updateBsctByTime and updateBsctSometimes refresh dates, ceiling, floor, open interest and basis
 * in layout 2, and grid writes are wrapped in setRepaint(false) and setRepaint(true).
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.BlinkHighlight;
import fws.ifisd.base.component.ColorField;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.base.component.GridHighlight;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.msg.sec_info.A40;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class MarketPriceSummaryPanel extends BasePanel  {
	private ScsGrid summaryGrid = null;
	private ScsGrid rowTitleGrid = null;
	private String secSymbol = null;
	private ScsGrid sectorGrid = null;
	/**
	 * Read and written only through its private getter and setter.
	 */
	private long sectorNumber;
	private ColorField field;
	private DPCompare compare;
	/**
	 * Set by update from each accepted message: true when the last sale is above zero; the
	 * formatters use it to blank price fields before any trade.
	 */
	private boolean hasTraded = true;
	/**
	 * Set by update: true when the reference price (close or settlement) is above zero, so change
	 * and percent are not shown against a zero base.
	 */
	private boolean hasClosed = true;
	/**
	 * Layout selector: 0 and 3 use the row title, summary and sector grids, and 3 adds the
	 * buy/sell volume row; 1 uses small grids 1 and 2 plus the sector grid; 2 uses small grids 1
	 * and 2, the summary grid and, with showOpenVol, small grids 3 to 5.
	 */
	private int showType = 0;
	private ScsGrid smallSummaryGrid1 = null;
	private ScsGrid smallSummaryGrid2 = null;

	/**
	 * Wraps smallSummaryGrid2; update writes the projected close through it at cell (1,5), and
	 * clear wipes that cell.
	 */
	protected DPHighlight dpHighlight;
	/**
	 * No other assignment exists in this class, so it stays 0. It is the base for the first
	 * projected close compare while cell (1,5) still reads as 0.
	 */
	private double openStart = 0;
	private ScsGrid buySellVolumeGrid = null;

	/**
	 * Loaded from the "VaxStyle" screen parameter. It switches ceiling and floor colouring to
	 * compareTVax and lets clearHighLight act.
	 */
	private boolean VaxStyle = false;
	private ScsGrid smallSummaryGrid3 = null;
	private ScsGrid smallSummaryGrid4 = null;
	private ScsGrid smallSummaryGrid5 = null;
	private String dataFlagDate = "";
	private String dataFlag = "";
	
	/**
	 * Highlight settings built by callHighlight. clearHighLight sets it back to null so the next
	 * call rebuilds it.
	 */
	private GridHighlight hg ;
	/**
	 * Assigned only in initScreenVariable for layout 2 with showOpenVol; in every other
	 * configuration they stay null when callHighlight copies them into hg.
	 */
	private Color blinkedFg,blinkedBg;
	/**
	 * Passed unchanged to GridHighlight.setTime_delay for every blink.
	 */
	private int blinkedTime = 500;
	/**
	 * The BlinkHighlight of the latest callHighlight call, kept so clearHighLight can reset its
	 * colours.
	 */
	private BlinkHighlight bh = null;
	public boolean showOpenVol;
	private int showPremium = 0;
	private final static int SHOW_FOREIGN = 0;
	private final static int SHOW_ALL = 1;
	
	/**
	 * In layout 1 it switches small grids 1 and 2 to alternate columns and hides the other grids.
	 * In layout 2 it chooses which label set is written.
	 */
	public boolean hideField = false;
	
	/**
	 * The last SecurityData that update handed to the basis calculation (layout 2, neither option
	 * nor combination). clear resets it to null, which makes setBasisValue do nothing until the
	 * next update.
	 */
	private SecurityData SD = null;
	/**
	 * Loaded from the "showBlockVol" parameter; it picks block-trade or iceberg figures for column
	 * 0 of smallSummaryGrid1 in layout 2.
	 */
	private boolean showBlockVol = true;
public MarketPriceSummaryPanel() {
	// initialize builds and adds all grids. Colours, labels and the DPCompare come later in
	// initScreenVariable.
	super();
	initialize();
}
/**
 * Starts a blinking highlight of compare's text at one grid cell, tagged with the market status
 * character mkt.
 */
public void callHighlight(DPCompare compare, ScsGrid grid, int row, int col,char mkt){	
	// If the cell already holds the same text (ignoring case), returns at once, so a repeated
	// value does not restart the blink.
	if(grid != null){
		if(grid.getGridCell(row,col) != null){
		if(grid.getGridCell(row,col).equalsIgnoreCase(compare.getText()))return;
	}}
	// Stops any running blink before a new one starts; clearHighLight acts only in VaxStyle.
	clearHighLight();
	if(hg == null)hg = new GridHighlight();	
	try{
		// Blank text returns after the old highlight is cleared, so an empty value removes the
		// blink without starting a new one.
		if(compare.getText().trim().equalsIgnoreCase(""))return;		
		hg.setText(compare.getText());
		hg.setGrid(grid);
		hg.setFg(compare.getForeground());
		hg.setBg(compare.getBackground());
		hg.setBlinkFg(blinkedFg);
		hg.setBlinkBg(blinkedBg);
		hg.setRow(row);
		hg.setColoum(col);
		hg.setMkStatus(mkt);
		hg.setTime_delay(blinkedTime);
		// A fresh BlinkHighlight is made on every call; only the newest is kept in bh.
		bh = new BlinkHighlight();
		bh.setHighlightObj(hg);
		bh.start();	
	}		
	catch(Exception e){
		IFisdSystem.println("Exception at callHighlight : MarketPriceSummaryPanel");
	}
}
protected boolean checkCancelMessage(int sessionId, MessageBase mb) {
	// Every cancel message is accepted.
	return true; 
}
protected boolean checkRequestMessage(int sessionId, MessageBase mb) {
	// Every request message is accepted.
	return true; 
}
public void clear() { 
	// Dropping SD makes setBasisValue a no-op until update stores fresh data.
	SD = null;
	// Repaint is turned off for the grids of the current layout while cells are reset, and turned
	// back on at the end even after an exception.
	setRepaint(false);
	try {
		switch (showType) {
			// Layouts 0 and 3 reset every cell of the summary and buy/sell volume grids, colours
			// included, because these grids hold no fixed labels.
			case 0:
			case 3:
					for (int y = 0; y < getSummaryGrid().getNumberOfRows(); y++) {
						for (int x = 0; x < getSummaryGrid().getNumberOfColumns(); x++) {
							getSummaryGrid().setCellBackColor(y, x, getSummaryGrid().getBackground());
							getSummaryGrid().setCellForeColor(y, x, getSummaryGrid().getForeground());
							getSummaryGrid().setGridCell(y, x, null);
						}
					}
					for (int y = 0; y < getBuySellVolumeGrid().getNumberOfRows(); y++) {
						for (int x = 0; x < getBuySellVolumeGrid().getNumberOfColumns(); x++) {
							getBuySellVolumeGrid().setCellBackColor(y, x, getBuySellVolumeGrid().getBackground());
							getBuySellVolumeGrid().setCellForeColor(y, x, getBuySellVolumeGrid().getForeground());
							getBuySellVolumeGrid().setGridCell(y, x, null);
						}
					}
					break;
			// Layout 1 resets all of smallSummaryGrid1 and every column of smallSummaryGrid2
			// except 0 and 2. Those two hold the DEAL, AVG., BUY and SELL labels written by
			// initScreenVariable. Execution then continues into the layout 2 code.
			case 1:
					for (int y = 0; y < getSmallSummaryGrid1().getNumberOfRows(); y++) {
						for (int x = 0; x < getSmallSummaryGrid1().getNumberOfColumns(); x++) {
							getSmallSummaryGrid1().setCellBackColor(y, x, getSmallSummaryGrid1().getBackground());
							getSmallSummaryGrid1().setCellForeColor(y, x, getSmallSummaryGrid1().getForeground());
							getSmallSummaryGrid1().setGridCell(y, x, null);
						}
					}
					for (int y = 0; y < getSmallSummaryGrid2().getNumberOfRows(); y++) {
						for (int x = 0; x < getSmallSummaryGrid2().getNumberOfColumns(); x++) {
							// Columns 0 and 2 are skipped so their labels survive.
							if(x != 0 && x !=2 ){ 
								getSmallSummaryGrid2().setCellBackColor(y, x, getSmallSummaryGrid2().getBackground());
								getSmallSummaryGrid2().setCellForeColor(y, x, getSmallSummaryGrid2().getForeground());
								getSmallSummaryGrid2().setGridCell(y, x, null);
							}
						}
					}
					// fall through
			case 2:
					// Layout 2 clears only value cells. Row 0 of smallSummaryGrid1 is kept, and
					// only odd columns of smallSummaryGrid2 and the summary grid are cleared,
					// because labels sit in even columns 0, 2 and 4.
					for (int y = 1; y < getSmallSummaryGrid1().getNumberOfRows(); y++) {
						for (int x = 0; x < getSmallSummaryGrid1().getNumberOfColumns(); x++) {
							getSmallSummaryGrid1().setGridCell(y, x, null);
						}
					}
					for (int y = 0; y < getSmallSummaryGrid2().getNumberOfRows(); y++) {
						for (int x = 1; x < getSmallSummaryGrid2().getNumberOfColumns(); x+=2) {
							getSmallSummaryGrid2().setGridCell(y, x, null);
						}
					}
					for (int y = 0; y < getSummaryGrid().getNumberOfRows(); y++) {
						for (int x = 1; x < getSummaryGrid().getNumberOfColumns(); x+=2) {
							getSummaryGrid().setGridCell(y, x, null);
						}
					}
					// Cell (1,2) is an even column but holds the basis percentage written by
					// setBasisValue, so it is cleared on its own.
					getSummaryGrid().setGridCell(1, 2, null);
					// Small grids 3 to 5 are only in use with showOpenVol, so they and the blink
					// are cleared only then.
					if (isShowOpenVol()){
								for (int y = 0; y < getSmallSummaryGrid3().getNumberOfRows(); y++) {
									for (int x = 1; x < getSmallSummaryGrid3().getNumberOfColumns(); x+=2) {
										getSmallSummaryGrid3().setGridCell(y, x, null);
									}
								}
								for (int y = 0; y < getSmallSummaryGrid4().getNumberOfRows(); y++) {
									for (int x = 1; x < getSmallSummaryGrid4().getNumberOfColumns(); x+=2) {
										getSmallSummaryGrid4().setGridCell(y, x, null);
									}
								}
								for (int y = 0; y < getSmallSummaryGrid5().getNumberOfRows(); y++) {
									for (int x = 1; x < getSmallSummaryGrid5().getNumberOfColumns(); x+=2) {
										getSmallSummaryGrid5().setGridCell(y, x, null);
									}
								}		
								clearHighLight();			
					}
				break;
		}
		// The sector grid is reset in every layout, colours included.
		for (int y = 0; y < getSectorGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getSectorGrid().getNumberOfColumns(); x++) {
				getSectorGrid().setCellBackColor(y, x, getSectorGrid().getBackground());
				getSectorGrid().setCellForeColor(y, x, getSectorGrid().getForeground());
				getSectorGrid().setGridCell(y, x, null);			
			}
		}
		// A column setting has the form "TITLE|align|align|width|...". Cutting everything before
		// the first pipe empties the sector header title; for the initial "|CENTER|..." the pipe
		// is at 0 and nothing changes.
		String[] sectorColumn = getSectorGrid().getColumnSettings();
		int pipePos = sectorColumn[0].indexOf("|");
		sectorColumn[0] = sectorColumn[0].substring(pipePos);		
		getSectorGrid().setColumnSettings(sectorColumn);			
		// Clears the projected close cell (1,5) of smallSummaryGrid2 through the highlight helper.
		dpHighlight.clearField(1,5);
	} catch(Exception e){IFisdSystem.println("Catch Exception in MarketPriceSummaryPanel : clear");}
	setRepaint(true);
}
public void clearHighLight(){
	// Acts only in VaxStyle and only when a highlight was configured. It resets the last
	// BlinkHighlight to default colours and switches its highlighting off.
	if(isVaxStyle() && hg != null){
		hg = null;
		bh.toDefaultColor();
		bh.setHighlight(false);		
	}	
}
/**
 * Build the A02 request for the given symbol.
 */
private A02 generateA02(String secSymbol) {
	// Returns null for a symbol missing from SecuritiesTable; setSecSymbol passes that null on to
	// changeMessage.
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();

		A02 a02 = new A02(getScreen());
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	} else {
		return null;
	}
}
/**
 * Build the A40 request for the given symbol.
 */
private A40 generateA40(String secSymbol) {
	// Same lookup and null rule as generateA02, producing the A40 request for message slot 1.
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();

		A40 a40 = new A40(getScreen());
		a40.setSecurNo(secNumber);
		a40.setRequestDynamic();
		return a40;
	} else {
		return null;
	}
}
/**
 * Return the BuySellVolumeGrid property value.
 * @return ScsGrid
 */
private ScsGrid getBuySellVolumeGrid() {
	// Built on first use and reused after that; setShowType shows it only in layout 3. Update
	// fills its columns as buy volume, buy percent, the "SVOL" text, sell volume and sell percent.
	// Construction errors are printed, and the partly built grid is still returned.
	if (buySellVolumeGrid == null) {
		try {
			buySellVolumeGrid = new ScsGrid();
			buySellVolumeGrid.setName("BuySellVolumeGrid");
			String[] columnSettings = new String[5];
			columnSettings[0] = "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH";
			columnSettings[1] = "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH";
			// The header is hidden, so this title never shows; update writes "SVOL" into the cell
			// text instead.
			columnSettings[2] = "SVOL|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH";	
			columnSettings[3] = "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH";
			columnSettings[4] = "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH";
						
			buySellVolumeGrid.setColumnSettings(columnSettings);
			buySellVolumeGrid.setForceChangeFontSize(true);
			buySellVolumeGrid.setForceChangeFontStyle(true);
			buySellVolumeGrid.setBounds(47, 185, 380, 40);
			buySellVolumeGrid.setDisableMouse(true);
			buySellVolumeGrid.setHeaderHeight(0);
			buySellVolumeGrid.setBackground(Color.black);
			buySellVolumeGrid.setForeground(Color.white);
			buySellVolumeGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			buySellVolumeGrid.setNumberOfRows(1);
			buySellVolumeGrid.setForceChangeFontName(true);
			buySellVolumeGrid.setEnabled(false);
			buySellVolumeGrid.setRowHeight(16);
			buySellVolumeGrid.setShowHeader(false);		
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	return buySellVolumeGrid;
}
public String getDataFlagDate(){
	return dataFlagDate;
}
/**
 * Return the RowTitleGrid property value.
 * @return ScsGrid
 */
private ScsGrid getRowTitleGrid() {
	// Built once, with the row labels MAIN, BUY and SELL used by layout 0; setShowType rewrites
	// them for layout 3.
	if (rowTitleGrid == null) {
		try {
			rowTitleGrid = new ScsGrid();
			rowTitleGrid.setName("RowTitleGrid");
			String[] columnSettings = new String[1];
			columnSettings[0] = "|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH";
			rowTitleGrid.setColumnSettings(columnSettings);
			rowTitleGrid.setForceChangeFontSize(true);
			rowTitleGrid.setForceChangeFontStyle(true);
			rowTitleGrid.setLocation(0, 0);
			rowTitleGrid.setDisableMouse(true);
			rowTitleGrid.setHeaderHeight(17);
			rowTitleGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			rowTitleGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
			rowTitleGrid.setNumberOfRows(3);
			rowTitleGrid.setForceChangeFontName(true);
			rowTitleGrid.setCellSelection(false);
			rowTitleGrid.setEnabled(false);
			rowTitleGrid.setRowHeight(16);
			
			rowTitleGrid.setBackground(rowTitleGrid.getHeaderBackground());
			// Each label cell takes the header text colour, so the grid reads as a row header;
			// initScreenVariable later recolours them for layouts 0 and 3.
			for(int i = 0;i < 3;i++)rowTitleGrid.setCellForeColor(i,0,rowTitleGrid.getHeaderColor());
			rowTitleGrid.setFont(rowTitleGrid.getHeaderFont());
			
			// Repaint is off while the three labels are written, so the grid is drawn once.
			rowTitleGrid.setRepaint(false);
			rowTitleGrid.setGridCell(0,0,"MAIN");
			rowTitleGrid.setGridCell(1,0,"BUY");
			rowTitleGrid.setGridCell(2,0,"SELL");
			rowTitleGrid.setRepaint(true);

		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	return rowTitleGrid;
}
/**
 * Return the SecSymbol property value.
 * @return java.lang.String
 */
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the SectorGrid property value.
 * @return ScsGrid
 */
private ScsGrid getSectorGrid() {
	// Built once with a single column. clear wipes its cells and blanks its header title, and
	// setShowType moves or hides it per layout.
	if (sectorGrid == null) {
		try {
			sectorGrid = new ScsGrid();
			sectorGrid.setName("SectorGrid");
			String[] columnSettings = new String[1];
			columnSettings[0] = "|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH";
			sectorGrid.setColumnSettings(columnSettings);
			sectorGrid.setForceChangeFontSize(true);
			sectorGrid.setForceChangeFontStyle(true);
			sectorGrid.setLocation(480,0);
			sectorGrid.setDisableMouse(true);
			sectorGrid.setHeaderHeight(17);
			sectorGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			sectorGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
			sectorGrid.setNumberOfRows(3);
			sectorGrid.setForceChangeFontName(true);
			sectorGrid.setGridTextFontAutoResize(true);
			sectorGrid.setEnabled(false);
			sectorGrid.setRowHeight(16);
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	return sectorGrid;
}
/**
 * Return the SectorNumber property value.
 * @return long
 */
private long getSectorNumber() {
	return sectorNumber;
}
/**
 * Return showType of MarketPriceSummaryPanel (0 to 3), which selects the grid layout.
 */
public int getShowType() {
	return showType;
}
/**
 * Return the SmallSummaryGrid1 property value.
 * @return ScsGrid
 */
private ScsGrid getSmallSummaryGrid1() {
	// Initial three-column setup for layout 1. setShowType replaces the columns with
	// QTY/OI/VALUE(T)/LAST for layout 1 with hideField, or with four header-less columns and three
	// rows for layout 2.
	if (smallSummaryGrid1 == null) {
		try {
			smallSummaryGrid1 = new ScsGrid();
			smallSummaryGrid1.setName("SmallSummaryGrid1");
			String[] columnSettings = new String[3];
			columnSettings[0] = "VOLUME|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH";
			columnSettings[1] = "VALUE(T)|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH";
			columnSettings[2] = "LAST|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH";

			smallSummaryGrid1.setColumnSettings(columnSettings);
			smallSummaryGrid1.setForceChangeFontSize(true);
			smallSummaryGrid1.setForceChangeFontStyle(true);
			smallSummaryGrid1.setBounds(0, 100, 400, 40);
			smallSummaryGrid1.setDisableMouse(true);
			smallSummaryGrid1.setHeaderHeight(17);
			smallSummaryGrid1.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			smallSummaryGrid1.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
			smallSummaryGrid1.setNumberOfRows(1);
			smallSummaryGrid1.setForceChangeFontName(true);
			smallSummaryGrid1.setGridTextFontAutoResize(true);
			smallSummaryGrid1.setEnabled(false);
			smallSummaryGrid1.setRowHeight(16);

			// Replaces the 10-point header font set a few lines above; the later call wins.
			smallSummaryGrid1.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	return smallSummaryGrid1;
}
/**
 * Return the SmallSummaryGrid2 property value.
 * @return ScsGrid
 */
private ScsGrid getSmallSummaryGrid2() {
	// Six columns used as label/value pairs in two rows, with the header hidden; initialize wraps
	// this grid in dpHighlight. setShowType widens the columns for layout 1 with hideField and for
	// layout 2.
	if (smallSummaryGrid2 == null) {
		try {
			smallSummaryGrid2 = new ScsGrid();
			smallSummaryGrid2.setName("SmallSummaryGrid2");
			String[] columnSettings = new String[6];
			columnSettings[0] = "|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH";
			columnSettings[1] = "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH";
			columnSettings[2] = "|RIGHT|RIGHT|40|false|true|false|VARIABLEWIDTH";
			columnSettings[3] = "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH";
			columnSettings[4] = "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH";
			columnSettings[5] = "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH";
			smallSummaryGrid2.setColumnSettings(columnSettings);
			smallSummaryGrid2.setForceChangeFontSize(true);
			smallSummaryGrid2.setForceChangeFontStyle(true);
			smallSummaryGrid2.setBounds(4, 139, 359, 62);
			smallSummaryGrid2.setDisableMouse(true);
			smallSummaryGrid2.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			smallSummaryGrid2.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
			smallSummaryGrid2.setNumberOfRows(2);
			smallSummaryGrid2.setForceChangeFontName(true);
			smallSummaryGrid2.setGridTextFontAutoResize(true);
			smallSummaryGrid2.setEnabled(false);
			smallSummaryGrid2.setRowHeight(16);
			smallSummaryGrid2.setShowHeader(false);
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	return smallSummaryGrid2;
}
/**
 * Return the SmallSummaryGrid3 property value.
 * @return ScsGrid
 */
private ScsGrid getSmallSummaryGrid3() {
		// Used only in layout 2 with showOpenVol, where initScreenVariable writes "Par" and "Spd."
		// in columns 0 and 2 and setShowType replaces its columns.
		if (smallSummaryGrid3 == null) {
			try {
				smallSummaryGrid3 = new ScsGrid();
				smallSummaryGrid3.setName("SmallSummaryGrid3");
				String[] columnSettings = new String[6];
				columnSettings[0] = "|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH";
				columnSettings[2] = "|RIGHT|RIGHT|40|false|true|false|VARIABLEWIDTH";
				columnSettings[3] = "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH";
				columnSettings[4] = "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH";
				columnSettings[5] = "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH";
			
				smallSummaryGrid3.setColumnSettings(columnSettings);
				smallSummaryGrid3.setForceChangeFontSize(true);
				smallSummaryGrid3.setForceChangeFontStyle(true);
				smallSummaryGrid3.setBounds(285, 99, 302, 40);
				smallSummaryGrid3.setDisableMouse(true);
				smallSummaryGrid3.setHeaderHeight(0);
				
				smallSummaryGrid3.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				smallSummaryGrid3.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
				smallSummaryGrid3.setNumberOfRows(1);
				smallSummaryGrid3.setForceChangeFontName(true);
				smallSummaryGrid3.setGridTextFontAutoResize(true);
				smallSummaryGrid3.setEnabled(false);
				smallSummaryGrid3.setRowHeight(16);	
				smallSummaryGrid3.setShowHeader(false);		
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return smallSummaryGrid3;
	}
/**
 * Return the SmallSummaryGrid4 property value.
 * @return ScsGrid
 */
private ScsGrid getSmallSummaryGrid4() {
	// Used in layout 2 with showOpenVol; setShowType hides its header and places it right of
	// smallSummaryGrid5, and initScreenVariable labels column 0 " OPENVOL".
	if (smallSummaryGrid4 == null) {
		try {
			smallSummaryGrid4 = new ScsGrid();
			smallSummaryGrid4.setName("SmallSummaryGrid4");
			String[] columnSettings = new String[3];
			columnSettings[0] = "VOLUME|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH";
			columnSettings[1] = "VALUE(T)|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH";
			columnSettings[2] = "LAST|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH";

			smallSummaryGrid4.setColumnSettings(columnSettings);
			smallSummaryGrid4.setForceChangeFontSize(true);
			smallSummaryGrid4.setForceChangeFontStyle(true);
			smallSummaryGrid4.setBounds(312, 124, 260, 40);
			smallSummaryGrid4.setDisableMouse(true);
			smallSummaryGrid4.setHeaderHeight(17);
			smallSummaryGrid4.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			smallSummaryGrid4.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
			smallSummaryGrid4.setNumberOfRows(1);
			smallSummaryGrid4.setForceChangeFontName(true);
			smallSummaryGrid4.setGridTextFontAutoResize(true);
			smallSummaryGrid4.setEnabled(false);
			smallSummaryGrid4.setRowHeight(16);
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	return smallSummaryGrid4;
}
/**
 * Return the SmallSummaryGrid5 property value.
 * @return ScsGrid
 */
private ScsGrid getSmallSummaryGrid5() {
	// Used in layout 2 with showOpenVol, where setShowType gives it new columns and moves it to
	// the panel origin.
	if (smallSummaryGrid5 == null) {
		try {
			smallSummaryGrid5 = new ScsGrid();
			smallSummaryGrid5.setName("SmallSummaryGrid5");
			String[] columnSettings = new String[6];
			columnSettings[0] = "|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH";
			columnSettings[1] = "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH";
			columnSettings[2] = "|RIGHT|RIGHT|40|false|true|false|VARIABLEWIDTH";
			columnSettings[3] = "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH";
			columnSettings[4] = "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH";
			columnSettings[5] = "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH";
			
			smallSummaryGrid5.setColumnSettings(columnSettings);
			smallSummaryGrid5.setForceChangeFontSize(true);
			smallSummaryGrid5.setForceChangeFontStyle(true);
			smallSummaryGrid5.setBounds(417, 167, 302, 40);
			smallSummaryGrid5.setDisableMouse(true);
			smallSummaryGrid5.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			smallSummaryGrid5.setNumberOfRows(1);
			smallSummaryGrid5.setForceChangeFontName(true);
			smallSummaryGrid5.setGridTextFontAutoResize(true);
			smallSummaryGrid5.setEnabled(false);
			smallSummaryGrid5.setRowHeight(16);
			smallSummaryGrid5.setShowHeader(false);
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	return smallSummaryGrid5;
}
/**
 * Return the SummaryGrid property value.
 * @return ScsGrid
 */
private ScsGrid getSummaryGrid() {
	// In layouts 0 and 3, columns 5 and 6 have width 0 and stay hidden. Rows are main, buy and
	// sell in layout 0, and main and big lot in layout 3. Layout 2 widens columns 5 and 6 to 120
	// and 68, where volume and open interest go, and cuts the grid to two header-less rows.
	if (summaryGrid == null) {
		try {
			summaryGrid = new ScsGrid();
			summaryGrid.setName("SummaryGrid");
			String[] columnSettings = new String[7];
			columnSettings[0] = "VOLUME|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH";
			columnSettings[1] = "VALUE(T)|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH";
			columnSettings[2] = "DEALS|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH";
			columnSettings[3] = "AVG.PR|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH";
			columnSettings[4] = "LAST|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH";
			columnSettings[5] = "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH";
			columnSettings[6] = "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH";

			summaryGrid.setColumnSettings(columnSettings);
			summaryGrid.setForceChangeFontSize(true);
			summaryGrid.setForceChangeFontStyle(true);
			summaryGrid.setLocation(40,0);
			summaryGrid.setDisableMouse(true);
			summaryGrid.setHeaderHeight(17);
			summaryGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			summaryGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
			summaryGrid.setNumberOfRows(3);
			summaryGrid.setForceChangeFontName(true);
			summaryGrid.setGridTextFontAutoResize(true);
			summaryGrid.setEnabled(false);
			summaryGrid.setRowHeight(16);
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	return summaryGrid;
}
private void handleException(Throwable exception) {
	// Only prints the stack trace to standard output; callers carry on with whatever was built.
	exception.printStackTrace(System.out);
}
public boolean handleKeyPressed(KeyEvent event) { 
	// No key is handled here, so false is always returned.
	return false; 
}
/**
 * Initial gui screen.
 */
private void initialize() {
	// All nine grids are added whatever the layout. setShowType later moves them or hides the ones
	// a layout does not use.
	try {
		setName("MarketPriceSummaryPanel");
		// Starting size; resize replaces it from the grid sizes once setShowType runs.
		setSize(578, 230);
		add(getRowTitleGrid(), getRowTitleGrid().getName());
		add(getSectorGrid(), getSectorGrid().getName());
		add(getSmallSummaryGrid5(), getSmallSummaryGrid5().getName());
		add(getSmallSummaryGrid4(), getSmallSummaryGrid4().getName());
		add(getSmallSummaryGrid3(), getSmallSummaryGrid3().getName());
		add(getSmallSummaryGrid2(), getSmallSummaryGrid2().getName());
		add(getSmallSummaryGrid1(), getSmallSummaryGrid1().getName());
		add(getBuySellVolumeGrid(), getBuySellVolumeGrid().getName());
		add(getSummaryGrid(), getSummaryGrid().getName());
	} catch (java.lang.Throwable ex) {
		handleException(ex);
	}
	// Created outside the try, so the wrapper exists even if adding the grids failed.
	dpHighlight = new DPHighlight(getSmallSummaryGrid2());
}
/**
 * Initial screen variable.
 */
protected void initScreenVariable() {
	// The shared DPCompare must exist before update, setBasisValue or any label call. Every write
	// in this class goes through it and relies on its current text and colour state.
	compare = new DPCompare(getSchema());	
	// Parameters are read before the layout is applied, because setShowType reads showOpenVol in
	// layout 2.
	manageParameters();
	// Re-applies the current layout so positions, columns and size match the loaded parameters.
	setShowType(showType);
	
	getSectorGrid().setHeaderBackground(getBackground("BASE1"));
	getSectorGrid().setHeaderColor(getForeground("BASE1"));

	setBackground(getBackground("BASE1"));
	Color bg = getBackground("BASE1");
	Color fg = getForeground("BASE1");
	
	// Two message slots: 0 for the A02 request and 1 for the A40 request set by setSecSymbol.
	setMessageListSize(2);
	// Writes the fixed labels for the active layout in even grid columns; update and the refresh
	// methods fill the odd value columns next to them.
	switch (showType) {
		case 0:
		case 3:
				getRowTitleGrid().setHeaderBackground(bg);
				getRowTitleGrid().setHeaderColor(fg);

				getRowTitleGrid().setBackground(bg);
				getRowTitleGrid().setCellForeColor(0, 0, fg);
				getRowTitleGrid().setCellForeColor(1, 0, fg);
				getRowTitleGrid().setCellForeColor(2, 0, fg);

				getSummaryGrid().setHeaderBackground(bg);
				getSummaryGrid().setHeaderColor(fg);
				break;
		case 1:
				// Layout 1 narrows the panel to the width of smallSummaryGrid2, which is 359 from
				// its bounds.
				setSize(getSmallSummaryGrid2().getSize().width, getSize().height);
				
				getSmallSummaryGrid1().setHeaderBackground(bg);
				getSmallSummaryGrid1().setHeaderColor(fg);
				getSmallSummaryGrid2().setForeground(bg);
				
				// Labels go in columns 0 and 2. Update puts deals and average price at (0,1) and
				// (0,3), buy and sell percentages at (1,1) and (1,3), and change and percent
				// change in column 4.
				compare.displayTextField(getSmallSummaryGrid2(),"DEAL",0,0,fg,bg); 
				compare.displayTextField(getSmallSummaryGrid2(),"AVG.",0,2,fg,bg);
				compare.displayTextField(getSmallSummaryGrid2(),"BUY",1,0,fg,bg);
				compare.displayTextField(getSmallSummaryGrid2(),"SELL",1,2,fg,bg);
				break;
		case 2:
				// With hideField, row 0 gets EXP, LAST and CON. SIZE labels. Their values are the
				// expiration date at (0,1), the last trading date at (0,3) and the contract size
				// at (0,5).
				if(isHideField()){					
					compare.displayTextField(getSmallSummaryGrid2(),"EXP",0,0,fg,bg); 
					compare.displayTextField(getSmallSummaryGrid2(),"LAST",0,2,fg,bg);	
					compare.displayTextField(getSmallSummaryGrid2(),"CON. SIZE",0,4,fg,bg);
				}
				// Ceiling and floor labels are always written; update fills (1,1) and (1,3).
				compare.displayTextField(getSmallSummaryGrid2(),"Ceil",1,0,fg,bg);
				compare.displayTextField(getSmallSummaryGrid2(),"Flr",1,2,fg,bg);	
				// With hideField, row 0 of smallSummaryGrid1 labels the block-trade or non-side,
				// opened, buy and sell quantities; showBlockVol chooses BTQTY or NONSIDE. The
				// summary grid gets Deal, Value and QTY in row 0 and Basis at (1,0), whose value
				// setBasisValue writes at (1,1).
				if(isHideField()){
						//Blocktrade
						if(isShowBlockVol() ) compare.displayTextField(getSmallSummaryGrid1(),"BTQTY",0,0,fg,bg); 
						else compare.displayTextField(getSmallSummaryGrid1(),"NONSIDE",0,0,fg,bg); 
						//Opened
						compare.displayTextField(getSmallSummaryGrid1(),"OPENQTY",0,1,fg,bg); 
						//Buy
						compare.displayTextField(getSmallSummaryGrid1(),"BUYQTY",0,2,fg,bg);
						//Sell
						compare.displayTextField(getSmallSummaryGrid1(),"SELLQTY",0,3,fg,bg);	
						//Total Deal					
						compare.displayTextField(getSummaryGrid(),"Deal",0,0,fg,bg); 
						compare.displayTextField(getSummaryGrid()," Value",0,2,fg,bg);
						compare.displayTextField(getSummaryGrid(),"QTY   ",0,4,fg,bg);							
						//Basis	
						compare.displayTextField(getSummaryGrid(),"Basis",1,0,fg,bg);
				}else{
					// Without hideField, BUYVOL and SELVOL go in column 0 of smallSummaryGrid1,
					// and the summary labels take an M prefix.
					compare.displayTextField(getSmallSummaryGrid1()," BUYVOL",0,0,fg,bg); 
					compare.displayTextField(getSmallSummaryGrid1()," SELVOL",1,0,fg,bg); 
					compare.displayTextField(getSummaryGrid(),"MDeal",0,0,fg,bg); 
					compare.displayTextField(getSummaryGrid()," MValue",0,2,fg,bg);
					compare.displayTextField(getSummaryGrid()," MVolume",0,4,fg,bg);
				}
				// The open interest value goes at (1,5), written by update and
				// updateBsctSometimes.
				compare.displayTextField(getSummaryGrid(),"OI   ",1,4,fg,bg);
				

				// Without open volume, the P.CL label and the B-prefixed row 1 labels are written
				// only when hideField is off. The switch then ends, so the remaining labels and
				// blink colours apply only with showOpenVol.
				if (!isShowOpenVol()  ){				
					if(!isHideField()){
						compare.displayTextField(getSmallSummaryGrid2(),"P.CL",1,4,fg,bg);
						//BuySell
						compare.displayTextField(getSummaryGrid(),"BDeal",1,0,fg,bg);
						compare.displayTextField(getSummaryGrid()," BValue",1,2,fg,bg);
						compare.displayTextField(getSummaryGrid()," BVolume",1,4,fg,bg);
					}
					break;
				}
				
					// With open volume, CALL takes the (1,4) label slot, and small grids 3 and 4
					// get their labels.
					compare.displayTextField(getSmallSummaryGrid2(),"CALL",1,4,fg,bg);
					compare.displayTextField(getSmallSummaryGrid3(),"Par",0,0,fg,bg);
					compare.displayTextField(getSmallSummaryGrid3(),"Spd.",0,2,fg,bg);
					compare.displayTextField(getSmallSummaryGrid4()," OPENVOL",0,0,fg,bg);
					// Both blink colours come from getBackground; these are the only assignments
					// of blinkedBg and blinkedFg.
					blinkedBg = getBackground("BACK5") ;
					blinkedFg = getBackground("BACK2") ;		
		break;
	}
}
/**
 * Is HideField property value?
 * @return boolean
 */
public boolean isHideField() {
	return hideField;
}
/**
 * Is ShowBlockVol property value?
 * @return boolean
 */
public boolean isShowBlockVol() {
	return showBlockVol;
}
/**
 * Is ShowOpenVol property value?
 * @return boolean
 */
public boolean isShowOpenVol() {
	return showOpenVol;
}
public boolean isUseVaxStyle(){
	// True only for layout 2 with VaxStyle on.
	if(isVaxStyle() && getShowType() == 2){
		return true;
	}
	return false;
}
/**
 * Is VaxStyle property value?
 * @return boolean
 */
public boolean isVaxStyle() {
	return VaxStyle;
}
/**
 * Stand-alone harness that shows the panel in an AWT frame and exits the JVM when the window
 * closes. initScreenVariable is not called, so no DPCompare, labels or screen colours are set up.
 */
public static void main(String[] args) {

	try {
		java.awt.Frame frame = new java.awt.Frame();
		
		MarketPriceSummaryPanel aMarketPriceSummaryPanel;

		aMarketPriceSummaryPanel = new MarketPriceSummaryPanel();
		frame.add("Center", aMarketPriceSummaryPanel);
		frame.setSize(aMarketPriceSummaryPanel.getSize());
		frame.addWindowListener(
			new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println(
			"Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters(){
	// Each parameter falls back to the field's current value. For example, a screen without
	// "showOpenVol" keeps showOpenVol false, the field default.
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"VaxStyle",isVaxStyle()));
	setShowOpenVol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"showOpenVol",isShowOpenVol()));
	showPremium = Parameter.getParameterInt(getScreen().getPropertiesScreen(),"showPremium",showPremium);
	setShowBlockVol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"showBlockVol",isShowBlockVol()));
}
/**
 * Sizes the panel from the grids of the active layout, for example row title, summary and sector
 * widths added together for layouts 0 and 3.
 */
public void resize() {
	
	int width;
	int height = 0;	

	switch (showType) {
		case 0 :
		case 3 :
				width = getRowTitleGrid().getSize().width + getSummaryGrid().getSize().width + getSectorGrid().getSize().width;
				break;
		case 1 :
				width = getSmallSummaryGrid1().getSize().width + getSectorGrid().getSize().width;
				break;
		case 2 :
				width = getSummaryGrid().getSize().width;
				height = getSmallSummaryGrid1().getSize().height + getSummaryGrid().getSize().height;
				break;
		default :
				width = getRowTitleGrid().getSize().width + getSummaryGrid().getSize().width + getSectorGrid().getSize().width;
				break;
	}
	
	// A height of 0 (layouts other than 2, or zero-height grids in layout 2) falls back to the
	// sector grid height.
	height = height == 0 ? getSectorGrid().getSize().height : height;
	setSize(width, height);
	
}
/**
 * Shows the basis as last sale minus the underlying's current indicator value at summary cell
 * (1,1), and that gap as a percentage of the underlying at (1,2). For example, last 1005.5 and
 * underlying 1000 give a difference of 5.5 and a percentage of 0.55.
 */
private void setBasisValue(){
	
	// SD is set only by update in layout 2, so calls from updateBsctByTime do nothing until a
	// security update has arrived.
	if(SD == null) return;
		
	// Each lookup step returns quietly on a missing security or underlying, leaving the old basis
	// cells as they are.
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if(sec == null)return;
	Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
	if(underly == null)return;	

	double underlyValue = underly.getCurrentIndicatorValue();
	// These locals hide the fields of the same name, so the basis calculation does not change the
	// flags update uses.
	boolean hasClosed = underlyValue > 0;
	boolean hasTraded = SD.getLastSale() > 0;
		
	double diff = SD.getLastSale() - underlyValue;	
	// The percentage is computed only when both values are above zero. Otherwise it is 0, which
	// also avoids dividing by a zero underlying.
	double percentLast = hasTraded && hasClosed ? ((diff / underlyValue) * 100) : 0;
			
	// Resets compare's colour rule, so a blank basis is not coloured by the previous field's
	// compare.
	compare.notCompare();
	String basisValue = "";	
	if(KnFormat.getIndex(diff,hasTraded) == "" || KnFormat.getIndex(diff,(hasTraded && hasClosed)).compareTo("0.0") == 1){
		basisValue = "";
	}else{
		// Colours the basis by comparing last sale with the underlying value and formats the gap
		// with the security's price decimals.
		compare.compareU(SD.getLastSale() ,underlyValue);
		basisValue = KnFormat.getDouble(diff,sec.getDecInPrice(),true,hasTraded);
	}			
	compare.setText(basisValue);
	compare.displayField(getSummaryGrid(),1,1);
	
	String percentBasis = "";						
	// Both branches pass true, because hasClosed is exactly underlyValue > 0; with a zero
	// underlying the percentage is already 0 from the guard above.
	if(underlyValue > 0){
		percentBasis = KnFormat.getPercent(percentLast,hasClosed);
	}else{
		percentBasis = KnFormat.getPercent(percentLast,(!hasClosed));
	}
	compare.setText(percentBasis);
	compare.displayField(getSummaryGrid(),1,2);
}
public void setDataFlagDate(String newDataFlagDate) {
	dataFlagDate = newDataFlagDate;
}
/**
 * Set the HideField property value.
 * @param newHideField boolean
 */
public void setHideField(boolean newHideField) {
	hideField = newHideField;
}
public void setRepaint(boolean r) {
	// Only grids the active layout writes are toggled; the row title grid and small grids 3 to 5
	// are left alone, and unknown layouts do nothing.
	switch (showType) {
		case 0:
		case 3:
				getSummaryGrid().setRepaint(r);
				getSectorGrid().setRepaint(r);
				getBuySellVolumeGrid().setRepaint(r);
				break;
		case 1:
				getSmallSummaryGrid1().setRepaint(r);
				getSmallSummaryGrid2().setRepaint(r);
				getSectorGrid().setRepaint(r);
				break;
		case 2:
				getSmallSummaryGrid1().setRepaint(r);
				getSmallSummaryGrid2().setRepaint(r);
				getSummaryGrid().setRepaint(r);
				break;
		default:
				break;
	}
}
/**
 * Set the SecSymbol property value.
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(String newSecSymbol) {
	// Reselecting the same symbol (as judged by Compare.symbolEquals) keeps the current display
	// and sends no new requests.
	if (Compare.symbolEquals(secSymbol, newSecSymbol)){
		return;
	}
	
	// Clearing happens before the symbol changes, so stale values of the old security are gone
	// before new data arrives.
	clear();
	secSymbol = newSecSymbol;
	// Replaces the requests in both slots; an unknown symbol puts null in both.
	changeMessage(0, generateA02(secSymbol));
	changeMessage(1, generateA40(secSymbol));
}
/**
 * Set the SectorNumber property value.
 * @param newSectorNumber long
 */
private void setSectorNumber(long newSectorNumber) {
	sectorNumber = newSectorNumber;
}
/**
 * Set the ShowBlockVol property value.
 * @param newShowBlockVol boolean
 */
public void setShowBlockVol(boolean newShowBlockVol) {
	showBlockVol = newShowBlockVol;
}
/**
 * Set the ShowOpenVol property value.
 * @param newShowOpenVol boolean
 */
public void setShowOpenVol(boolean newShowOpenVol) {
	showOpenVol = newShowOpenVol;
}
/*
 *  Set the ShowType property value and lay out the grids for it.
 */
public void setShowType(int newShowType) {
	// The buy/sell volume grid is hidden first and shown again only for layout 3. Labels are
	// written only by initScreenVariable, so a later change of layout here is not followed by new
	// labels.
	showType = newShowType;
	getBuySellVolumeGrid().setVisible(false);
	switch (showType) {
		case 0 :
		case 3 : {
				
				// Layouts 0 and 3 put the row title and summary grids on the top row and the
				// sector grid right after their combined width. Small grids 1 and 2 are pushed to
				// y = 100 and below.
				getRowTitleGrid().setLocation(getRowTitleGrid().getLocation().x,0);
				getSummaryGrid().setLocation(getSummaryGrid().getLocation().x,0);
			
				getSectorGrid().setLocation(getRowTitleGrid().getSize().width + getSummaryGrid().getSize().width,0);
				getSmallSummaryGrid1().setLocation(getSmallSummaryGrid1().getLocation().x,100);
				getSmallSummaryGrid2().setLocation(getSmallSummaryGrid2().getLocation().x,100 + getSmallSummaryGrid1().getSize().height);
				
				// Layout 3 relabels the rows MAIN, BIG and BVOL and lays the buy/sell volume row
				// 20 pixels above the bottom edge of the row title grid, next to its labels.
				if(showType == 3){
					getRowTitleGrid().setRepaint(false);
					getRowTitleGrid().setGridCell(0,0,"MAIN");
					getRowTitleGrid().setGridCell(1,0,"BIG");
					getRowTitleGrid().setGridCell(2,0,"BVOL");
					getRowTitleGrid().setRepaint(true);
					getBuySellVolumeGrid().setLocation(getRowTitleGrid().getSize().width,getRowTitleGrid().getSize().height - 20);
					getBuySellVolumeGrid().setVisible(true);
				}				
				break;
		}
		case 1 : {
					// Both column sets are built every time, but they are applied only with
					// hideField.
					String[] newColumn2 = new String[6];
					newColumn2[0] = "|LEFT|LEFT|50|false|true|false|VARIABLEWIDTH";
					newColumn2[1] = "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH";
					newColumn2[2] = "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH";
					newColumn2[3] = "|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH";
					newColumn2[4] = "|RIGHT|RIGHT|65|false|true|false|VARIABLEWIDTH";
					newColumn2[5] = "|RIGHT|RIGHT|45|false|true|false|VARIABLEWIDTH";
					String[] newColumn1 =new String[4];
					newColumn1[0] = "QTY|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH";
					newColumn1[1] = "OI|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH";
					newColumn1[2] = "VALUE(T)|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH";
					newColumn1[3] = "LAST|CENTER|RIGHT|60|false|true|false|VARIABLEWIDTH";		
					// With hideField, layout 1 shows only the two small grids with the new
					// columns. Otherwise the sector grid sits right of smallSummaryGrid1, and the
					// row title and summary grids move to y = 100.
					if(isHideField()){	
						getSmallSummaryGrid2().setColumnSettings(newColumn2);
						getSmallSummaryGrid1().setColumnSettings(newColumn1);
						getSectorGrid().setVisible(false);					
						getRowTitleGrid().setVisible(false);					
						getSummaryGrid().setVisible(false);					
					}else{
					getSectorGrid().setLocation(getSmallSummaryGrid1().getSize().width, 0);				
					getRowTitleGrid().setLocation(getRowTitleGrid().getLocation().x,100);
					getSummaryGrid().setLocation(getSummaryGrid().getLocation().x,100);			
					}
					getSmallSummaryGrid1().setLocation(getSmallSummaryGrid1().getLocation().x, 0);
					getSmallSummaryGrid2().setLocation(getSmallSummaryGrid2().getLocation().x, getSmallSummaryGrid1().getSize().height);
			break;
		}
		case 2 : {
						// With open volume, smallSummaryGrid5 sits at the origin,
						// smallSummaryGrid4 right of it, and smallSummaryGrid3 one row down at x =
						// 0. Each gets new columns first.
						if(isShowOpenVol()){
							String[] newSmallParSpreadGrid = new String[6];
							newSmallParSpreadGrid[0] = "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH";
							newSmallParSpreadGrid[1] = "|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH";
							newSmallParSpreadGrid[2] = "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH";
							newSmallParSpreadGrid[3] = "|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH";
							newSmallParSpreadGrid[4] = "|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH";
							newSmallParSpreadGrid[5] = "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH";

							getSmallSummaryGrid3().setColumnSettings(newSmallParSpreadGrid);
							getSmallSummaryGrid3().refresh();
							getSmallSummaryGrid3().setNumberOfRows(1);
							getSmallSummaryGrid3().setLocation(0,getSmallSummaryGrid3().getRowHeight());
							getSmallSummaryGrid3().setVisible(true);
							String[] newSmallBottomSummaryGrid = new String[6];
							newSmallBottomSummaryGrid[0] = "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH";
							newSmallBottomSummaryGrid[1] = "|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH";
							newSmallBottomSummaryGrid[2] = "|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH";
							newSmallBottomSummaryGrid[3] = "|CENTER|CENTER|74|false|true|false|VARIABLEWIDTH";
							newSmallBottomSummaryGrid[4] = "|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH";
							newSmallBottomSummaryGrid[5] = "|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH";
							getSmallSummaryGrid5().setColumnSettings(newSmallBottomSummaryGrid);
							getSmallSummaryGrid5().refresh();
							getSmallSummaryGrid5().setLocation(0,0);

							String[] newSmallTopSummaryGrid = new String[3];
							newSmallTopSummaryGrid[0] = "VOLUME|LEFT|CENTER|72|false|true|false|VARIABLEWIDTH";
							newSmallTopSummaryGrid[1] = "VALUE(T)|RIGHT|CENTER|122|false|true|false|VARIABLEWIDTH";
							newSmallTopSummaryGrid[2] = "LAST|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH";

							getSmallSummaryGrid4().setColumnSettings(newSmallTopSummaryGrid);
							getSmallSummaryGrid4().setShowHeader(false); 
							getSmallSummaryGrid4().setNumberOfRows(1);
							getSmallSummaryGrid4().refresh();
							getSmallSummaryGrid4().setLocation(getSmallSummaryGrid5().getSize().width,0);

						}
					// In every layout 2 case, smallSummaryGrid2 gets narrower label/value columns
					// and sits one row down from the top.
					String[] newSmallBottomSummaryGrid = new String[6];
					newSmallBottomSummaryGrid[0] = "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH";
					newSmallBottomSummaryGrid[1] = "|CENTER|CENTER|51|false|true|false|VARIABLEWIDTH";
					newSmallBottomSummaryGrid[2] = "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH";
					newSmallBottomSummaryGrid[3] = "|CENTER|CENTER|51|false|true|false|VARIABLEWIDTH";
					newSmallBottomSummaryGrid[4] = "|LEFT|CENTER|61|false|true|false|VARIABLEWIDTH";
					newSmallBottomSummaryGrid[5] = "|CENTER|CENTER|62|false|true|false|VARIABLEWIDTH";
					getSmallSummaryGrid2().setColumnSettings(newSmallBottomSummaryGrid);
					getSmallSummaryGrid2().refresh();
					if(isShowOpenVol()){
						// Both branches offset by one row height, and both getters set row height
						// 16, so y is 16 unless a row height is changed elsewhere.
						getSmallSummaryGrid2().setLocation(0,getSmallSummaryGrid3().getRowHeight());
					}else{
						getSmallSummaryGrid2().setLocation(0,getSmallSummaryGrid2().getRowHeight());
					}

					String[] newSmallTopSummaryGrid = new String[4];
					newSmallTopSummaryGrid[0] = "COL1|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH";
					newSmallTopSummaryGrid[1] = "COL2|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH";
					newSmallTopSummaryGrid[2] = "COL3|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH";
					newSmallTopSummaryGrid[3] = "COL4|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH";
					getSmallSummaryGrid1().setColumnSettings(newSmallTopSummaryGrid);
					getSmallSummaryGrid1().setShowHeader(false);
					// Three rows: row 0 for labels with hideField, then a value row and a
					// percentage row that update fills in layout 2.
					getSmallSummaryGrid1().setNumberOfRows(3);
					getSmallSummaryGrid1().refresh();
					// With open volume, smallSummaryGrid1 shares smallSummaryGrid2's row;
					// otherwise it starts at the top, right of smallSummaryGrid2.
					if(isShowOpenVol()){
						getSmallSummaryGrid1().setLocation(getSmallSummaryGrid2().getSize().width, getSmallSummaryGrid2().getLocation().y);
					}else{
						getSmallSummaryGrid1().setLocation(getSmallSummaryGrid2().getSize().width, 0);
					}

					String[] newSummaryGrid = new String[7];
					newSummaryGrid[0] = "VOLUME|LEFT|CENTER|52|false|true|false|VARIABLEWIDTH";
					newSummaryGrid[1] = "VALUE(T)|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH";
					newSummaryGrid[2] = "AVG.PR|RIGHT|CENTER|54|false|true|false|VARIABLEWIDTH";
					newSummaryGrid[3] = "DEALS|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH";
					newSummaryGrid[4] = "LAST|LEFT|CENTER|72|false|true|false|VARIABLEWIDTH";
					newSummaryGrid[5] = "|LEFT|RIGHT|120|false|true|false|VARIABLEWIDTH";
					newSummaryGrid[6] = "|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH"; 
					getSummaryGrid().setColumnSettings(newSummaryGrid);
					getSummaryGrid().setShowHeader(false); 
					// Two rows: totals in row 0, and basis, open interest and the B-prefixed row 1
					// fields in row 1.
					getSummaryGrid().setNumberOfRows(2);
					getSummaryGrid().refresh();
					// Both branches give the same position, directly below smallSummaryGrid2.
					if(isShowOpenVol()){
						getSummaryGrid().setLocation(0, getSmallSummaryGrid2().getLocation().y + getSmallSummaryGrid2().getSize().height);
					}else{
						getSummaryGrid().setLocation(0, getSmallSummaryGrid2().getLocation().y + getSmallSummaryGrid2().getSize().height);
					}
					// Layout 2 does not use the row title or sector grids.
					getRowTitleGrid().setVisible(false);
					getSectorGrid().setVisible(false);
			break;
		}
		default:;
	}
	// Done last so the panel size follows the grid sizes just set.
	resize();
}
/**
 * Set the VaxStyle property value.
 * @param newVaxStyle boolean
 */
public void setVaxStyle(boolean newVaxStyle) {
	VaxStyle = newVaxStyle;
}
public void update(Observable msg) { 
	// The parse can give null, and then nothing below is written.
	SecurityData sd = SecurityData.parse(msg);
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	
	// The T1 colours are used only for the volume cell in layout 2 when VaxStyle is off.
	Color foreColor = getForeground("T1");
	Color backColor = getBackground("T1");
	
	// An unknown or unset symbol stops here, before the market status is read.
	if(sec == null)return;

	MarketStatus mkStatus = sec.getMkstatus();	
	double cprice = 0;
	// Reference price: the close price when the day/night flag is 'D', or 'N' with status code
	// 'T'; otherwise the daily settlement price. Every change, percentage and up/down colour below
	// is measured against it.
	if(mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')){
		cprice = sec.getClosePrice();
	}else{
		cprice = sec.getDailySettlementPrice();
	}
	// compare needs the security set before its compare and format calls.
	compare.setSec(sec);
	if(sd != null){
		// Data for another security is ignored, so a late message for a previous symbol does not
		// overwrite the display.
		if(sec == null || sd.getSecNumber() != sec.getSecNumber()) return;

		// Only R02 messages of subtype 3 and R40 messages pass; any other update type is dropped.
		if( !(sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() ==3) 
		&&	!sd.getLastUpdatedMsgType().equalsIgnoreCase("R40") ) return;

		hasClosed = cprice > 0;
		hasTraded = sd.getLastSale() > 0;
	
		// Change is last sale minus reference price, for example 105 - 100 = 5. pChange is
		// MathUtils.percentage of that change against the reference price.
		double change = sd.getLastSale() - cprice;
		double pChange = 0;
		pChange = MathUtils.percentage(change,cprice); 
	
		// Repaint stays off across all field writes and is turned back on after the try, even if
		// an exception is thrown.
		setRepaint(false);
		try {
			switch (getShowType()) {			
				// Layout 0: rows are main, buy and sell, each coloured by compareW with 'O', 'B'
				// or 'S'. Columns are volume, value, deals or percentage, average price and last
				// price. Values are divided by 1000.0 before formatting, so 2,500,000 is shown
				// from 2500.0.
				case 0 :
					compare.compareW('O');
					compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 10));
					compare.displayField(getSummaryGrid(), 0, 0);
					compare.compareW('B');
					compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 10));
					compare.displayField(getSummaryGrid(), 1, 0);
					compare.compareW('S');
					compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 10));
					compare.displayField(getSummaryGrid(), 2, 0);			
		
					compare.compareW('O');
					compare.setText(KnFormat.getDtoS_Value(sd.getTotalValue().getMainBoard() / 1000.0, 10));
					compare.displayField(getSummaryGrid(), 0, 1);
					compare.compareW('B');
					compare.setText(KnFormat.getDtoS_Value(sd.getBuyValue() / 1000.0, 10));
					compare.displayField(getSummaryGrid(), 1, 1);
					compare.compareW('S');
					compare.setText(KnFormat.getDtoS_Value(sd.getSellValue() / 1000.0, 10));
					compare.displayField(getSummaryGrid(), 2, 1);		
		
					compare.compareW('O');
					// The number of decimals for average prices comes from getAvgDecInPriceShrink
					// for the price and security, not from the security's fixed price decimals.
					compare.setText(KnFormat.getPrice(sd.getMainAvgPrice(),'S',KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(),sec.getSecNumber()),hasTraded ));
					compare.displayField(getSummaryGrid(), 0, 3);
					compare.compareW('B');
					compare.setText(KnFormat.getPrice(sd.getBuyAvgPrice(),'S',KnFormat.getAvgDecInPriceShrink(sd.getBuyAvgPrice(),sec.getSecNumber()),hasTraded));
					compare.displayField(getSummaryGrid(), 1, 3);
					compare.compareW('S');
					compare.setText(KnFormat.getPrice(sd.getSellAvgPrice(),'S',KnFormat.getAvgDecInPriceShrink(sd.getSellAvgPrice(),sec.getSecNumber()),hasTraded));
					compare.displayField(getSummaryGrid(), 2, 3);	
		
					compare.compareW('O');
					compare.setText(KnFormat.getLong(sd.getTotalTrades().getMainBoard(), true));
					compare.displayField(getSummaryGrid(), 0, 2);
					compare.compareW('B');
					compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, false));
					compare.displayField(getSummaryGrid(), 1, 2);
					compare.compareW('S');
					compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false));
					compare.displayField(getSummaryGrid(), 2, 2);	
		
					// Every cell of the last-price column is coloured by comparing last sale with
					// the reference price: last price, change and percent change.
					compare.compareU(sd.getLastSale(), cprice);
					compare.setText(KnFormat.getPrice(sd.getLastSale() ,'S',sec.getDecInPrice(),hasTraded));
					compare.displayField(getSummaryGrid(), 0, 4);
					compare.compareU(sd.getLastSale(), cprice);
					compare.setText(KnFormat.getIndex(change, sec.getDecInPrice(), (hasTraded && hasClosed)));
					compare.displayField(getSummaryGrid(), 1, 4);
					compare.compareU(sd.getLastSale(), cprice);
					// A zero last sale leaves the percent cell blank instead of showing a
					// percentage of no trade.
					if(sd.getLastSale() == 0){
						compare.setText("");				
					}else{
						compare.setText(KnFormat.getIndex(pChange,hasTraded && hasClosed) + "%");
					}
					compare.displayField(getSummaryGrid(), 2, 4);	
					break;
				// Layout 1 with hideField shows total quantity, open interest, value and last in
				// four columns. Without it, volume, value and last go in three columns.
				case 1:
					//Hide some field
					if(isHideField()){
						//TOTAL QTY
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 7));
						compare.displayField(getSmallSummaryGrid1(), 0, 0);
						//TOTAL OI
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS2(sec.getOpenInterest(), 7));
						compare.displayField(getSmallSummaryGrid1(), 0, 1);
						//TOTAL VALUE
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS_Value(sd.getTotalValue().getMainBoard() / 1000.0, 13));
						compare.displayField(getSmallSummaryGrid1(), 0, 2);
						//LAST
						compare.compareU(sd.getLastSale(), cprice);
						compare.setText(KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice(), true));
						compare.displayField(getSmallSummaryGrid1(), 0, 3);
					}else{
						//VOLUME
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 10));
						compare.displayField(getSmallSummaryGrid1(), 0, 0);
						//VALUE
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS_Value(sd.getTotalValue().getMainBoard() / 1000.0, 10));
						compare.displayField(getSmallSummaryGrid1(), 0, 1);
						//LAST
						compare.compareU(sd.getLastSale(), cprice);
						compare.setText(KnFormat.getDouble(sd.getLastSale() ,sec.getDecInPrice(),true));
						compare.displayField(getSmallSummaryGrid1(), 0, 2);
					}
						// Change goes at (0,4) and percent change at (1,4) of smallSummaryGrid2,
						// both blank when there is no last sale. A zero reference price switches
						// to the getIndex formatter and the percent flag hasTraded && !hasClosed.
						compare.compareU(sd.getLastSale(), cprice);
						if(cprice != 0){
							compare.setText(sd.getLastSale() == 0 ? "" : KnFormat.getDouble(change,hasTraded && hasClosed));						
						}else{
							compare.setText(sd.getLastSale() == 0 ? "" : KnFormat.getIndex(change,hasTraded && hasClosed));	
						}
						compare.displayField(getSmallSummaryGrid2(), 0, 4);
						compare.compareU(sd.getLastSale(), cprice);
						
						if(sd.getLastSale() == 0){
							compare.setText("");						
						}else if(cprice != 0){
							compare.setText(KnFormat.getPercent(pChange,hasTraded && hasClosed));
						}else{
							compare.setText(KnFormat.getPercent(pChange,hasTraded && (!hasClosed)));
						}				
						compare.displayField(getSmallSummaryGrid2(), 1, 4);	
					// Deals and average price fill row 0; buy and sell percentages fill row 1.
					compare.compareW('O');
					compare.setText(KnFormat.getDtoS(sd.getTotalTrades().getMainBoard(), 8));
					compare.displayField(getSmallSummaryGrid2(), 0, 1);
					compare.compareW('O');
					compare.setText(KnFormat.getDouble(sd.getMainAvgPrice(),KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(),sec.getSecNumber()),true));
					compare.displayField(getSmallSummaryGrid2(), 0, 3);
		
					compare.compareW('B');
					compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, false));
					
					compare.displayField(getSmallSummaryGrid2(), 1, 1);
					compare.compareW('S');
					compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false));
					compare.displayField(getSmallSummaryGrid2(), 1, 3);	
					break;
				// Layout 2: the expiration and last trading dates are written as plain text in the
				// D4 colours at (0,1) and (0,3), outside compare's colouring.
				case 2 :
					compare.displayTextField(getSmallSummaryGrid2(),KNDate.toDD_MM_YY(sec.getExpirationDate()),0,1,getForeground("D4"),getBackground("D4"));
					compare.displayTextField(getSmallSummaryGrid2(),KNDate.toDD_MM_YY(sec.getLastTradingDate()),0,3,getForeground("D4"),getBackground("D4"));
					//add contractsize
					compare.notCompare();
					compare.setText(KnFormat.adjustDecimal6digit(sec.getContractSize(), 2, 6));
					compare.displayField(getSmallSummaryGrid2(), 0, 5);
					// Ceiling colour: compareTVax against the reference price in VaxStyle, or
					// compareU otherwise.
					if(isVaxStyle()){
						compare.compareTVax(sec.getCeiling(),cprice,false);
					}else{
						compare.compareU(sec.getCeiling(),cprice);
					}
					compare.setText(KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice(),hasTraded,false,'S'));
					compare.displayField(getSmallSummaryGrid2(), 1, 1);
					// Without VaxStyle the floor colour always comes from comparing -1 with 0,
					// whatever the floor value; updateBsctSometimes does the same.
					if(isVaxStyle()){
						compare.compareTVax(sec.getFloor(),cprice,false);
					}else{
						compare.compareU( -1,0);
					}	
					compare.setText(KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice(),hasTraded,false,'S'));
					compare.displayField(getSmallSummaryGrid2(),1,3);	
					// The projected close is coloured against the value shown now at (1,5): if the
					// cell reads as openStart the base is openStart, otherwise the cell value. For
					// example, 101.5 shown and 102 received gives compareT(102, 101.5). It is then
					// written through dpHighlight.
					if(!isHideField()){
						//PROJECTED CLOSE
						if(KnFormat.stringToDouble(getSmallSummaryGrid2().getGridCell(1, 5)) == openStart)
							compare.compareT(sd.getProjClose(), openStart);
						else 
							compare.compareT(sd.getProjClose(), KnFormat.stringToDouble(getSmallSummaryGrid2().getGridCell(1, 5)));
						compare.setText(KnFormat.getPrice(sd.getProjClose() ,'S',sec.getDecInPrice(),false));
						dpHighlight.displayField(compare, 1, 5);

					}
					// Block-trade or iceberg, opened, buy and sell volumes, with percentages in
					// row 2, appear only when neither VaxStyle nor showOpenVol is on. Their column
					// 0 text is FORE8 when the day/night flag is 'N' and FORE12 otherwise.
					if(!isVaxStyle() && !isShowOpenVol()){
						//CHECK BLOCK TRADE OR ICEBERG
						//BLOCKTRADE
						if(isShowBlockVol()){
							if (mkStatus.getDayNightFlag() == 'N') compare.setForeground(getForeground("FORE8"));
							else compare.setForeground(getForeground("FORE12"));
							compare.compareW('P');
							compare.setText(KnFormat.getDtoS2(sd.getBlockTradeShare(), 8));
							compare.displayField(getSmallSummaryGrid1(), 1, 0);
						}else{
							//ICEBERG
							if (mkStatus.getDayNightFlag() == 'N') compare.setForeground(getForeground("FORE8"));
							else compare.setForeground(getForeground("FORE12"));
							compare.compareW('I');
							compare.setText(KnFormat.getDtoS2(sd.getIcebergShare(), 8));
							compare.displayField(getSmallSummaryGrid1(), 1, 0);
							// Iceberg mode also shows the iceberg percentage at (2,0), which
							// block-trade mode leaves untouched.
							compare.setText(KnFormat.getPercent(sd.getPercentIceberg(), true, false));
							compare.displayField(getSmallSummaryGrid1(), 2, 0);
						}
						//OPEN VOL
						compare.compareW(' ');
						compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 8));
						compare.displayField(getSmallSummaryGrid1(), 1, 1);
						compare.setText(KnFormat.getPercent(sd.getPercentOpen(), true, false));
						compare.displayField(getSmallSummaryGrid1(), 2, 1);
						//BUYSELL VOL
						compare.compareW('B');
						compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 8));
						compare.displayField(getSmallSummaryGrid1(), 1, 2);
						compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, false));
						compare.displayField(getSmallSummaryGrid1(), 2, 2);
						compare.compareW('S');
						compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 8));
						compare.displayField(getSmallSummaryGrid1(), 1, 3);	
						compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false));
						compare.displayField(getSmallSummaryGrid1(), 2, 3);	
					}
					// Totals in row 0 are uncoloured. Trades get a trailing space, and total value
					// is shown with 2 decimals and, unlike the other layouts, is not divided by
					// 1000.
					compare.notCompare();
					//TOTAL TRADE
					compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(),0,true) + " ");
					compare.displayField(getSummaryGrid(), 0,1);
					//TOTAL VALUE
					compare.setText(KnFormat.getPrice(sd.getTotalValue().getMainBoard() ,'S',2,true));
					compare.displayField(getSummaryGrid(), 0,3);
					//VOLUME
					compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(),13));
					// In VaxStyle the volume keeps compare's current colours; otherwise the T1
					// colours are given explicitly.
					if(isVaxStyle()){
						compare.displayField(getSummaryGrid(), 0,5);
					}else{
						compare.displayField(getSummaryGrid(), 0,5,foreColor,backColor);
					}
					
					// Basis is computed only for securities that are neither options nor
					// combinations. Storing sd in SD here is what lets setBasisValue and
					// updateBsctByTime work.
					if(!SecurityFunction.isOption(getSecSymbol())){
						if(!SecurityFunction.isCombination(getSecSymbol())){
							SD = sd;
							setBasisValue();
						}
					}					
					
					//OPEN INTEREST
					compare.compareW('O');
					compare.setText(KnFormat.getDtoS2(sec.getOpenInterest(), 7));
					compare.displayField(getSummaryGrid(), 1,5);
					break;
				// Layout 3: the main row is coloured with compareW('O'); the big lot row uses
				// notCompare, so it carries no comparison colour.
				case 3:
					compare.compareW('O');
					compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 10));
					compare.displayField(getSummaryGrid(), 0, 0);
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getBigLotBoard(), 10));
					compare.displayField(getSummaryGrid(), 1, 0);		
		
					compare.compareW('O');
					compare.setText(KnFormat.getDtoS_Value(sd.getTotalValue().getMainBoard() / 1000.0, 10));
					compare.displayField(getSummaryGrid(), 0, 1);
					compare.notCompare();
					compare.setText(KnFormat.getDtoS_Value(sd.getTotalValue().getBigLotBoard() / 1000.0, 10));
					compare.displayField(getSummaryGrid(), 1, 1);		
					
					compare.compareW('O');
					compare.setText(KnFormat.getPrice(sd.getMainAvgPrice(),'S',KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(),sec.getSecNumber()),hasTraded));
					compare.displayField(getSummaryGrid(), 0, 3);		
		
					compare.compareW('O');
					compare.setText(KnFormat.getLong(sd.getTotalTrades().getMainBoard(), true));
					compare.displayField(getSummaryGrid(), 0, 2);
					compare.notCompare();
					compare.setText(KnFormat.getDouble(sd.getTotalTrades().getBigLotBoard(),0,true));
					compare.displayField(getSummaryGrid(), 1, 2);		
		
					compare.compareU(sd.getLastSale(), cprice);
					compare.setText(KnFormat.getDouble(sd.getLastSale() ,sec.getDecInPrice(),hasTraded));
					compare.displayField(getSummaryGrid(), 0, 4);	
					
					//Summary Volume row
					compare.compareW('B');
					compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 9));	
					compare.displayField(getBuySellVolumeGrid(), 0, 0);
					compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true , false));
					compare.displayField(getBuySellVolumeGrid(), 0, 1);
					getBuySellVolumeGrid().setGridCell(0,2,"SVOL");					
					compare.compareW('S');
					compare.setText(KnFormat.getDtoS2(sd.getSellShares(),9));
					compare.displayField(getBuySellVolumeGrid(), 0, 3);
					compare.setText(KnFormat.getPercent(sd.getPercentSell(), true , false));
					compare.displayField(getBuySellVolumeGrid(), 0, 4);				
					break;
				}
		}catch(Exception e){IFisdSystem.println("Exception in MarketPriceSummaryPanel : update");}
		setRepaint(true);
	}
}
/**
 * Layout 2 only. The first pass rewrites the last trading date at (0,3) for entries matching the
 * current symbol. The second pass recomputes the basis when an entry parses as the Underlying of
 * the current security. Unlike update, no setRepaint calls wrap these writes.
 */
public void updateBsctByTime(Object[] updatedBsctObj) { 
	if(getShowType() != 2)return;
	if(updatedBsctObj == null) return;
		
	for (int i = 0; i < updatedBsctObj.length; i++) {
		if (updatedBsctObj[i] instanceof Securities) {
			Securities sec = (Securities) updatedBsctObj[i];
				// With no symbol set, equalsIgnoreCase(null) returns false and the entry is
				// skipped.
				if(sec.getSecSymbol().equalsIgnoreCase(getSecSymbol())) {
					compare.displayTextField(getSmallSummaryGrid2(),KNDate.toDD_MM_YY(sec.getLastTradingDate()),0,3,getForeground("D4"),getBackground("D4"));						
				}
		}
	}
	
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());	

	if(sec == null)return;
	
	// Filter
	if(SecurityFunction.isOption(getSecSymbol()))return;
	if(SecurityFunction.isCombination(getSecSymbol()))return;
			
	for (int i = 0; i < updatedBsctObj.length; i++) {
	
		// Entries that are not underlyings give null and are skipped; matching is by underlying
		// index.
		Underlying underly = Underlying.parse(updatedBsctObj[i]);
		if(underly != null){				
			if(sec.getUnderlyingIndex() == underly.getIndex()) setBasisValue();
		}
	}
}
/**
 * This only applies to layout 2. Securities entries with another symbol are skipped.
 */
public void updateBsctSometimes(Object[] updatedBsctObj) { 	
	// Each entry matching the current symbol rewrites the floor, ceiling and open interest; other
	// entries are skipped.
	if(getShowType() == 2){
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec = (Securities) updatedBsctObj[i];
					if(!sec.getSecSymbol().equalsIgnoreCase(getSecSymbol()))continue;
					// Repaint is switched off and on again for each matching entry rather than
					// once per batch.
					setRepaint(false);
					
					MarketStatus mkStatus = sec.getMkstatus();	
					double cprice = 0;
					// Same reference-price rule as update: close price for flag 'D', or 'N' with
					// code 'T'; settlement price otherwise.
					if(mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')){
						cprice = sec.getClosePrice();
					}else{
						cprice = sec.getDailySettlementPrice();
					}
					try{						 
						
						// Floor colour comes from the fixed comparison -1 against 0, as in update
						// without VaxStyle.
						compare.compareU( -1,0);
						//FLOOR
						compare.setText(KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice(),false,false,'S'));
						compare.displayField(getSmallSummaryGrid2(), 1, 3);	
						//CEILING
						compare.compareU(sec.getCeiling(),cprice);
						compare.setText(KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice(),false,false,'S'));
						compare.displayField(getSmallSummaryGrid2(), 1, 1);										
						// Refreshes open interest at summary cell (1,5), the same cell update
						// writes.
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS2(sec.getOpenInterest(), 7));
						compare.displayField(getSummaryGrid(), 1,5);
					}
					catch(Exception e){System.out.println("Catch Exception in MarketPriceSummaryPanel : updateBsctSometimes");e.printStackTrace();}
					setRepaint(true);
			}
		}
	}
}
}
