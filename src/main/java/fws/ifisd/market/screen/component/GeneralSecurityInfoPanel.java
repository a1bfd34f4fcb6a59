/*
 * Shows one security's prices in four stacked grids and two currency labels: prior close and close
 * date, first, second and night opening prices with volumes, high and low, ceiling and floor or
 * averages, and a row of extra figures such as par value, board lot, multiplier and tick size.
 * setSecSymbol clears the panel and replaces the two dynamic request messages. update decodes each
 * incoming message into SecurityData and writes formatted text through one shared DPCompare, which
 * carries each cell's comparison colour. updateBsctSometimes redraws the settlement prior, ceiling
 * and floor, and currency rate from table updates. During a pre-open session, projected opening
 * values blink through one shared BlinkHighlight keyed by index, and clearHighLight restores their
 * colours. initScreenVariable must run before update, because it creates the comparator and reads
 * the parameters that choose the layout and blink style.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.BlinkHighlight;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.base.component.GridHighlight;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.market.data.Currency;
import fws.ifisd.market.data.CurrencyTable;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.TSFCData;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.msg.sec_info.A40;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * General Security Information Panel. Panel แสดงข้อมูลของหุ้น เช่น Prior, Open, High/Low, Ceiling/Floor, Avg price
 * และข้อมูล TTF
 *  		สีใน class นี้จะ ดูมาจาก comparator ของข้อมูล
 */
public class GeneralSecurityInfoPanel extends BasePanel {
	/**
	 * Symbol currently shown; starts null. setSecSymbol compares against it with
	 * Compare.symbolEquals before it clears the panel and sends new requests.
	 */
	private String secSymbol = null;
	/**
	 * Shared comparator and text carrier. For each field, update sets a comparison mode, then the
	 * text, then displays it into a cell, so the steps for one field must not be mixed with
	 * another's. It is created in initScreenVariable.
	 */
	private DPCompare compare ;
	/**
	 * Scratch flags set during update. hasTraded is true when the last sale is above zero and is
	 * passed to the formatter for averages, ceiling and floor. notShowZero is recomputed before
	 * each price field and decides whether a zero price is shown blank.
	 */
	private boolean hasClosed = true;
	private boolean hasTraded = true;
	private boolean hasOpened = true;
	private boolean notShowZero = true;
	/**
	 * -1 means no style. initScreenVariable applies a header effect only when the WindowStyle
	 * parameter leaves this above zero.
	 */
	private int winStyle = -1;
	/**
	 * 0 is the default layout with TTF rooms and par value. 1, set through setShowType, switches
	 * to open quantity, average, board lot and market-share columns, and enables the currency
	 * labels.
	 */
	private int showType = 0;
	/**
	 * Today's market indicator, fetched in update only for showType 1. Its total value is the
	 * denominator of the market-share percentage.
	 */
	private MarketIndicator mi = null;
	/**
	 * Baseline compared with the current text of a projected-open cell. No code in this class
	 * assigns it, so it holds 0.0.
	 */
	private double openStart = 0.00d;
	// Highlight graphic object
	protected DPHighlight dpHighlight;
	/**
	 * dpHighlight and dpHighlightVol both draw on the security grid, for prices and volumes.
	 * dpHighlight3 and dpHighlightVolN draw on the open-night grid, and dpHighlight2 on the TTF
	 * grid. All five are built in initialize after the grids exist.
	 */
	protected DPHighlight dpHighlight2;
	protected DPHighlight dpHighlight3;
	protected DPHighlight dpHighlightVol;
	protected DPHighlight dpHighlightVolN;
	/**
	 * When false, a margin rate that formats as "100" is dropped from the grade text in the
	 * showType 1 vax layout.
	 */
	boolean ShowMargin100 ;
	private boolean showSpread = true;
	/**
	 * Raw comma-separated parameter. TSFCData holds its upper-cased fields and stays null while
	 * the flag is empty; a null TSFCData makes update skip the extra grade suffix.
	 */
	private String TSFCFlag = "";
	private String[] TSFCData= null;
	private char DELIMETER = ',';

	// vax style
	private boolean VaxStyle = false;
	/**
	 * GridHighlight reused by callHighlight. bh is the single BlinkHighlight shared by both
	 * highlight paths, and update replaces it when it is null or no longer alive.
	 */
	private GridHighlight hg = null;
	/**
	 * Blink colours, both read with getBackground from the BACK2 and BACK5 entries in
	 * initScreenVariable when vax style or blink project is on. The foreground comes from BACK2.
	 */
	private Color blinkedFg;
	private Color blinkedBg;
	/**
	 * Blink delay given to every GridHighlight. It is 500 unless the BlinkTime parameter is read
	 * under BlinkProject.
	 */
	private int blinkedTime = 500;
	private BlinkHighlight bh = null;
	/**
	 * Public flag. When true, the layout replaces the lot, par and TTF-room fields with the
	 * multiplier, tick size and block volume.
	 */
	public boolean hideField =  false;
	private ScsGrid ivjSecInfoGrid = null;
	private ScsGrid ivjTTFGrid = null;
	private ScsGrid ivjBlockVolGrid = null;
	private ScsGrid ivjOpenNGrid = null;
	private boolean showBlockVol;
	private boolean showMultiplier = false;
	private boolean BlinkColorCompareClosePrice = false;
	private boolean blinkProject;
	private ScsGrid ivjCurrencyGrid = null;
	private Label ivjCurrencyLabel = null;
	private Label ivjCurrencyValueLabel = null;
	/**
	 * Cut-off time for the currency rate: at or after it the current rate is shown, before it the
	 * stored rate. manageParameters replaces this default, and a blank value makes update skip the
	 * rate text.
	 */
	private String showCurrencyTime = "17:00:00";

	/**
	 * Builds the grids, labels and highlighters only. Screen parameters and the comparator come
	 * later, from initScreenVariable.
	 */
	public GeneralSecurityInfoPanel() {
		super();
		initialize();
	}
	/**
	 * Highlights a single grid cell with its own blink thread.
	 */
	public void callHighlight(DPCompare compare, ScsGrid grid, int row, int col, char mkt) {
		// highlight ตัวเดิม
		if (grid != null && (grid.getGridCell(row, col)!=null) && grid.getGridCell(row, col).equalsIgnoreCase(compare.getText())) {
			// A cell that already shows the same text, ignoring case, keeps its current blink and
			// nothing is restarted.
			return;
		}
		// disable existing Highlight
		clearHighLight();
		// Existing blinks are stopped before the blank-text check, so a blank value ends any
		// running blink but draws nothing.
		if (hg == null) {
			hg = new GridHighlight();
		}
		try {
			// blank.
			if (compare.getText().trim().equalsIgnoreCase("")){
				return;
			}
			hg.setText(compare.getText());
			hg.setGrid(grid);
			hg.setFg(compare.getForeground());
			hg.setBg(compare.getBackground());
			// With BlinkColorCompareClosePrice on, the blink pair is black text on the
			// comparator's foreground colour instead of the configured blink colours.
			if (isBlinkColorCompareClosePrice()) {
				hg.setBlinkFg(java.awt.Color.black);
				hg.setBlinkBg(compare.getForeground());
			} else {
				hg.setBlinkFg(blinkedFg);
				hg.setBlinkBg(blinkedBg);
			}
			hg.setRow(row);
			hg.setColoum(col);
			hg.setMkStatus(mkt);
			hg.setTime_delay(blinkedTime);
			// bh is replaced by a new BlinkHighlight for hg and started. The old one was stopped
			// by clearHighLight above only when vax style or blink project is on.
			bh = new BlinkHighlight();
			bh.setHighlightObj(hg);
			bh.start();
		} catch (Exception e) {
		}
	}
	/**
	 * Registers a grid cell in the shared blink highlighter under the given index.
	 */
	public void callHighlightNew(DPCompare compare, ScsGrid grid, int row, int col, char mkt, int index) {		
		try{			
			// A blank value returns before bh is created or switched on, so any existing entry
			// under this index is left as it was.
			if (StringUtils.blank(compare.getText().trim())) {				
				return;				
			}
			GridHighlight gh = null;
			// update uses index 0 for a projected price and 1 for its volume. Moving between the
			// day sessions and the night session therefore points the same two entries at a new
			// grid and cell, instead of adding more entries.
			Integer indexObj = new Integer(index);
			if(bh == null){
				bh = new BlinkHighlight();
			}
			// This method never calls start. update checks isAlive itself and starts bh after
			// calling this method.
			bh.setHighlight(true);
			// get object
			if(bh.getHashGridH().containsKey(indexObj)) {
				gh = (GridHighlight) bh.getHashGridH().get(indexObj);
			}
			// else put object.
			else {
				gh = new GridHighlight();
				bh.getHashGridH().put(indexObj, gh);
			}
			// Each call overwrites the entry's text, colours, cell position, market mark and
			// delay, so the most recent values win.
			gh.setText(compare.getText());
			gh.setGrid(grid);
			gh.setFg(compare.getForeground());
			gh.setBg(compare.getBackground());
			if (isBlinkColorCompareClosePrice()) {
				gh.setBlinkFg(java.awt.Color.black);
				gh.setBlinkBg(compare.getForeground());
			} else {
				gh.setBlinkFg(blinkedFg);
				gh.setBlinkBg(blinkedBg);
			}
			gh.setRow(row);
			gh.setColoum(col);
			gh.setMkStatus(mkt);
			gh.setTime_delay(blinkedTime);			
		}
		catch(Exception e){
			IFisdSystem.println("GeneralSecurityInfoPanel Exception : callHighlightNew");
			IFisdSystem.println(e);
		}
	}
	/**
	 * @return boolean
	 * @param index int
	 * @param msg MessageBase
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// No filtering: every message slot is accepted here for cancel and, below, for request.
		return true;
	}
	/**
	 * @return boolean
	 * @param index int
	 * @param msg MessageBase
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Clear Screen.
	 */
	public void clear() {
		// Repaint is suspended on the security and block-volume grids while cells are reset. It is
		// turned back on at the end even if a reset throws, because the catch is inside.
		setRepaint(false);
		try{
			for(int y=0;y<getSecInfoGrid().getNumberOfRows();y++){
				for(int x=0;x<getSecInfoGrid().getNumberOfColumns();x++){
						getSecInfoGrid().setCellBackColor(y,x,getSecInfoGrid().getBackground());
						getSecInfoGrid().setCellForeColor(y,x,getSecInfoGrid().getForeground());			
						getSecInfoGrid().setGridCell(y,x,null);
				}
			}	
			// clear background
			switch (getShowType()) {
				// showType 0 gives every TTF row's even columns default colours and empty text,
				// and also empties column 1 unless fields are hidden. There is no break, so
				// execution continues into case 1, which empties row 0's even columns again.
				// showType 1 only blanks the text of row 0's even columns, so the LOT and MKT
				// labels in columns 1 and 3 stay.
				case 0:
				for(int y=0;y<getTTFGrid().getNumberOfRows();y++){
					// Even columns (0, 2, 4) are reset here; column 1 is also emptied unless fields are hidden.
					for(int x=0;x<getTTFGrid().getNumberOfColumns();x=x+2){
						getTTFGrid().setCellBackColor(y,x,getTTFGrid().getBackground());
						getTTFGrid().setCellForeColor(y,x,getTTFGrid().getForeground());
						getTTFGrid().setGridCell(y,x,null);				
					}			
					if (!isHideField()) {
						getTTFGrid().setGridCell(y,1,null);
					}
				}	
				case 1:
					for(int x=0;x<getTTFGrid().getNumberOfColumns();x=x+2){
						getTTFGrid().setGridCell(0,x,null);
					}			
			break;				
			}
			// Only columns 1 and 2 of the open-night grid are reset. The night opening volume in
			// column 3 keeps its text until the next update writes it.
			getOpenNGrid().setCellBackColor(0, 1, getOpenNGrid().getBackground());
			getOpenNGrid().setCellForeColor(0, 1, getOpenNGrid().getForeground());
			getOpenNGrid().setGridCell(0, 1, null);
			getOpenNGrid().setCellBackColor(0, 2, getOpenNGrid().getBackground());
			getOpenNGrid().setCellForeColor(0, 2, getOpenNGrid().getForeground());
			getOpenNGrid().setGridCell(0, 2, null);
			// Auto Highlight	
			dpHighlight.clearField(0,1);
			// Each highlight helper is told to clear the cells it draws into: prices at (0,1),
			// (1,1) and (1,4), volumes at (0,2) and (1,2).
			dpHighlight.clearField(1,1);
			dpHighlight.clearField(1,4);
			dpHighlightVol.clearField(0,2);
			dpHighlightVol.clearField(1,2);		

			// end : Auto Highlight  
			clearHighLight(); // vax	
		}catch(Exception e){
			System.out.println("Catch Exception in GeneralSecuityInfoPanel : clear");
		}
		setRepaint(true);
	}
	/**
	 * Restores the default colors of blinking cells and stops the blink thread.
	 */
	public synchronized void clearHighLight() {
		// Does nothing unless vax style or blink project is on. It is synchronized on the panel,
		// so concurrent calls run one after another.
		if (isVaxStyle() || isBlinkProject()) {
			// vax
			try {
				if (bh != null && bh.isAlive()) {
					if(bh.getHashGridH()!=null){
						if(bh.getHashGridH().size()>0){
							// Entries are read back with Integer keys 0 to size-1, which match the
							// 0 and 1 indices callHighlightNew uses. The array goes to
							// toDefaultColor, so each cell gets its normal colours back before the
							// blinker is stopped.
							GridHighlight [] highObj = new GridHighlight [bh.getHashGridH().size()];							
							for(int i=0;i<bh.getHashGridH().size();i++){
								highObj[i] = (GridHighlight)bh.getHashGridH().get(new Integer(i));
							}	
							bh.setHighlight(false);
							bh.toDefaultColor(highObj);
							try {
								bh.stop();
							}
							catch(Exception ex){
								IFisdSystem.println("GeneralSecurityInfoPanel Exception : clearHighligh : stop");
								IFisdSystem.println(ex);
							}
						}						
					}
					else{
						// With no map, the blinker is asked to restore its own default colours and
						// highlighting is switched off, without stopping it.
						bh.toDefaultColor();
						bh.setHighlight(false);
					}
				}
			} catch (Exception ex) {				
				IFisdSystem.println("GeneralSecurityInfoPanel Exception : clearHighlight");
				IFisdSystem.println(ex);
			}
		}
	}

	/**
	 * @return A02
	 * @param secSymbol string
	 */
	private A02 generateA02(String secSymbol) {
		// An unknown symbol gives null, and setSecSymbol passes that null to changeMessage for
		// slot 0. Otherwise the request carries the security number and is marked dynamic.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		} else
			return null;
	}
	/**
	 * @return A40
	 * @param secSymbol String
	 */
	private A40 generateA40(String secSymbol) {
		// Same lookup as generateA02, building the request for message slot 1.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A40 a40 = new A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		} else
			return null;
	}
	/**
	 * Return the BlockVolGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getBlockVolGrid() {
		// Built on first use and hidden until initScreenVariable shows it for showBlockVol. Column
		// 0 holds the BTQTY label and column 1 the block volume that update writes.
		if (ivjBlockVolGrid == null) {
			try {
				ivjBlockVolGrid = new ScsGrid();
				ivjBlockVolGrid.setName("BlockVolGrid");
				String[] blockVolColumnSettings =
					{
						"Col1|LEFT|LEFT|120|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|RIGHT|75|false|true|false|VARIABLEWIDTH" };
				ivjBlockVolGrid.setColumnSettings(blockVolColumnSettings);
				ivjBlockVolGrid.setVisible(false);
				ivjBlockVolGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjBlockVolGrid.setNumberOfRows(1);
				ivjBlockVolGrid.setGridTextFontAutoResize(true);
				ivjBlockVolGrid.setLocation(11, 79);
				ivjBlockVolGrid.setShowHeader(false);
				ivjBlockVolGrid.setRowHeight(17);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjBlockVolGrid;
	}
	/**
	 * @return OpenNGrid
	 */
	private ScsGrid getOpenNGrid() {
		// One row without a header. Column 1 holds the night or settlement prior, column 2 the
		// night open price and column 3 its volume. It sits at y=60, the same spot as the TTF grid
		// until multiplier mode moves the TTF grid to y=80.
		if (ivjOpenNGrid == null) {
			try {
				ivjOpenNGrid = new ScsGrid();
				ivjOpenNGrid.setName("OpenNGrid");
				String[] openNColumnSettings =
					{
						"Col1|LEFT|LEFT|10|false|true|false|VARIABLEWIDTH",
						"MUL|RIGHT|CENTER|62|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|72|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|67|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH"};
				ivjOpenNGrid.setColumnSettings(openNColumnSettings);
				ivjOpenNGrid.setVisible(true);
				ivjOpenNGrid.setNumberOfRows(1);
				ivjOpenNGrid.setGridTextFontAutoResize(true);
				ivjOpenNGrid.setEnabled(false);
				ivjOpenNGrid.setLocation(0,60);
				ivjOpenNGrid.setShowHeader(false);
				ivjOpenNGrid.setRowHeight(16);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjOpenNGrid;
	}
	/**
	 * @return ScsGrid
	 */
	private ScsGrid getSecInfoGrid() {
		// Two rows under a header; the first field of each column entry is the header text. Row 0
		// holds prior close, first open with its volume, high, and ceiling or average. Row 1 holds
		// the close date, second open with its volume, low, and floor or average; the exact
		// columns depend on style and showType.
		if (ivjSecInfoGrid == null) {
			try {
				ivjSecInfoGrid = new ScsGrid();
				ivjSecInfoGrid.setName("SecInfoGrid");
				String[] secInfoColumnSettings =
					{
						"PRIOR(D/N)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTHH",
						"OPEN|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH"
						};
				ivjSecInfoGrid.setColumnSettings(secInfoColumnSettings);
				ivjSecInfoGrid.setNumberOfRows(2);
				ivjSecInfoGrid.setColumnAllowResize(false);
				ivjSecInfoGrid.setGridTextFontAutoResize(true);
				ivjSecInfoGrid.setLocation(0,0);
				ivjSecInfoGrid.setEnabled(false);
				ivjSecInfoGrid.setDisableMouse(true);
				ivjSecInfoGrid.setHeaderHeight(16);
				ivjSecInfoGrid.setRowHeight(17);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjSecInfoGrid;
	}
	/**
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * @return int
	 */
	public int getShowType() {
		return showType;
	}
	/**
	 * @return String
	 */
	public String getTSFCFlag() {
		return TSFCFlag;
	}
	/**
	 * Return the TTFGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getTTFGrid() {
		// A single row without a header for the SET average price, TTF rooms and par value.
		// setShowType and initScreenVariable replace its columns for the other layouts.
		if (ivjTTFGrid == null) {
			try {
				ivjTTFGrid = new ScsGrid();
				ivjTTFGrid.setName("TTFGrid");
				String[] ttfColumnSettings =
					{
						"setAvg|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
						"ttfRoom|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
						"ttfCurrent|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
						"par|RIGHT|CENTER|48|false|true|false|VARIABLEWIDT",
						"par|RIGHT|CENTER|5|false|true|false|VARIABLEWIDT",
						"|RIGHT|CENTER|0|false|true|false|VARIABLEWIDT" };
				ivjTTFGrid.setColumnSettings(ttfColumnSettings);
				ivjTTFGrid.setNumberOfRows(1);
				ivjTTFGrid.setGridTextFontAutoResize(true);
				ivjTTFGrid.setLocation(0, 60);
				ivjTTFGrid.setEnabled(false);
				ivjTTFGrid.setShowHeader(false);
				ivjTTFGrid.setDisableMouse(true);
				ivjTTFGrid.setRowHeight(17);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjTTFGrid;
	}
	/**
	 * @return Label
	 */
	private Label getCurrencyLabel() {
		// Currency code label. update and updateBsctSometimes set its text from the security's
		// currency.
		if (ivjCurrencyLabel == null) {
			try {
				ivjCurrencyLabel = new Label();
				ivjCurrencyLabel.setName("CurrencyLabel");
				ivjCurrencyLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjCurrencyLabel.setText("");
				ivjCurrencyLabel.setBounds(180, 65, 50, 20);
				ivjCurrencyLabel.setVisible(true);
				ivjCurrencyLabel.setForeground(java.awt.Color.white);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjCurrencyLabel;
	}
	/**
	 * @return Label
	 */
	private Label getCurrencyValueLabel() {
		// Rate label beside the currency code, filled according to the cut-off time or the market
		// status.
		if (ivjCurrencyValueLabel == null) {
			try {
				ivjCurrencyValueLabel = new Label();
				ivjCurrencyValueLabel.setName("CurrencyValueLabel");
				ivjCurrencyValueLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjCurrencyValueLabel.setText("");
				ivjCurrencyValueLabel.setBounds(235, 65, 110, 20);
				ivjCurrencyValueLabel.setVisible(true);
				ivjCurrencyValueLabel.setForeground(java.awt.Color.gray);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjCurrencyValueLabel;
	}
	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Only prints the trace. The grid and label builders then return whatever was assigned,
		// which may be only partly configured.
		exception.printStackTrace(System.out);
	}
	/**
	 * @return boolean
	 * @param e KeyEvent
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		return false;
	}
	/**
	 * Initialize the panel components.
	 */
	private void initialize() {
		// If any add throws, the remaining adds are skipped. The highlighters below are still
		// created, because they are outside the try.
		try {
			setName("GeneralSecurityInfoPanel");
			add(getCurrencyLabel(), getCurrencyLabel().getName());
			add(getCurrencyValueLabel(), getCurrencyValueLabel().getName());
			setSize(320, 200);
			add(getSecInfoGrid(), getSecInfoGrid().getName());
			add(getOpenNGrid(), getOpenNGrid().getName());
			add(getTTFGrid(), getTTFGrid().getName());
			add(getBlockVolGrid(), getBlockVolGrid().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		// auto highlight
		dpHighlight = new DPHighlight(getSecInfoGrid());
		dpHighlight2 = new DPHighlight(getTTFGrid());
		dpHighlight3 = new DPHighlight(getOpenNGrid());
		dpHighlightVol = new DPHighlight(getSecInfoGrid());
		dpHighlightVolN = new DPHighlight(getOpenNGrid());
	}
	/**
	 * Initial All Elements
	 */
	protected void initScreenVariable() {
		// Built from the screen schema. Every field display in update and updateBsctSometimes goes
		// through it, so this method must run before the first update.
		compare = new DPCompare(getSchema());
		// Alternative column sets. The first three are used when fields are hidden in the default
		// layout; newColumnTTF1 is used when fields are hidden in the showType 1 layout.
		String[] newColumnSecInfo =
			{
			"PRIOR(D/N)|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTHH",
			"OPEN|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"OP.QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
			"HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
			"CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH"
			};
		String[] newColumnOpenNGrid =
			{
			"Col1|LEFT|LEFT|3|false|true|false|VARIABLEWIDTH",
			"MUL|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"Col1|RIGHT|CENTER|61|false|true|false|VARIABLEWIDTH",
			"Col1|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
			"Col1|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH"
			};
		String[] newColumnTTF =
			{
				"setAvg|RIGHT|CENTER|15|false|true|false|VARIABLEWIDTH",
				"ttfRoom|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
				"ttfCurrent|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
				"par|CENTER|CENTER|70|false|true|false|VARIABLEWIDT",
				"par|CENTER|CENTER|60|false|true|false|VARIABLEWIDT",
				"|RIGHT|CENTER|5|false|true|false|VARIABLEWIDT" };
		String[] newColumnTTF1 =
		{
			"setAvg|RIGHT|CENTER|10|false|true|false|VARIABLEWIDTH",
			"ttfRoom|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
			"ttfCurrent|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			"par|CENTER|CENTER|70|false|true|false|VARIABLEWIDT",
			"par|RIGHT|CENTER|60|false|true|false|VARIABLEWIDT",
			"|RIGHT|CENTER|5|false|true|false|VARIABLEWIDT" };
		getSecInfoGrid().setHeaderBackground(getBackground("TITLE1"));
		getSecInfoGrid().setHeaderColor(getForeground("TITLE1"));
		// Two message slots: 0 for the A02 request and 1 for the A40 request, as setSecSymbol
		// fills them.
		setMessageListSize(2);
		// Parameters are read before every layout decision below, since blink style, block-volume
		// display, window style and the currency cut-off come from them.
		manageParameters();
		// showType 1 labels the TTF grid's LOT cell unless fields are hidden, and always labels
		// MKT. Hidden fields in the default layout switch all three grids to the alternative
		// column sets, relabel the TTF cells as MUL and Tick Size, and turn block volume on.
		if (getShowType() == 1) {
			if (!isHideField()) {
				compare.displayTextField(getTTFGrid(), "LOT", 0, 1,getForeground("BASE1"),getBackground("BASE1"));
			} else {
				getTTFGrid().setColumnSettings(newColumnTTF1);
			}
			compare.displayTextField(getTTFGrid(), "MKT", 0, 3,getForeground("BASE1"),getBackground("BASE1"));
		} else if (isHideField()) {
			getSecInfoGrid().setColumnSettings(newColumnSecInfo);
			getOpenNGrid().setColumnSettings(newColumnOpenNGrid);
			getTTFGrid().setColumnSettings(newColumnTTF);
			compare.displayTextField(getTTFGrid(), "", 0, 0, getForeground("BACK1"), getBackground("BACK1"));
			compare.displayTextField(getTTFGrid(), "MUL", 0, 1, getForeground("BACK1"), getBackground("BACK1"));
			compare.displayTextField(getTTFGrid(), "Tick Size", 0, 3, getForeground("BACK1"), getBackground("BACK1"));
			setShowBlockVol(true);
		}
		if (isShowBlockVol()) {
			getBlockVolGrid().setVisible(true);
			compare.displayTextField(
				getBlockVolGrid(),
				" BTQTY",
				0,
				0, 
				getForeground("BACK1"), 
				getBackground("BACK1"));
		}
		// Multiplier mode pushes the TTF grid down to y=80, so the open-night grid at y=60 shows
		// above it.
		if (isShowMultiplier()) {
			getTTFGrid().setLocation(0, 80);
			getOpenNGrid().setLocation(0, 60);
			getOpenNGrid().setVisible(true);
		}
		// vax
		if (isVaxStyle()) {
			// Vax style also shows the TTF grid. Blink project alone sets only the blink colours.
			getTTFGrid().setVisible(true);
			blinkedBg = getBackground("BACK5");
			blinkedFg = getBackground("BACK2");
		}
		else if(isBlinkProject()){
			blinkedBg = getBackground("BACK5");
			blinkedFg = getBackground("BACK2");
		}
		// -- end vax
		if (getWinStyle() > 0) {
			// The header effect is applied only for a positive window style, and the grid is
			// refreshed to show it.
			getSecInfoGrid().setHeaderEffect(getWinStyle());
			getSecInfoGrid().refresh();
		}
	}
	/**
	 * @return boolean
	 */
	public boolean isHideField() {
		return hideField;
	}
	public boolean isShowBlockVol() {
		return showBlockVol;
	}
	/**
	 * @return boolean
	 */
	public boolean isShowSpread() {
		return showSpread;
	}
	/**
	 * @return boolean
	 */
	public boolean isVaxStyle() {
		return VaxStyle;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone frame for viewing the bare panel. Closing the window exits the JVM.
		try {
			Frame frame = new Frame();
			GeneralSecurityInfoPanel aGeneralSecurityInfoPanel;
			aGeneralSecurityInfoPanel = new GeneralSecurityInfoPanel();
			frame.add("Center", aGeneralSecurityInfoPanel);
			frame.setSize(aGeneralSecurityInfoPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the screen parameters.
	 */
	private void manageParameters() {
		// Each setter reads the screen properties with the field's current value as the default,
		// so a missing key leaves the field unchanged. ShowMargin100 and showBlockVol default to
		// false instead.
		setWinStyle(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));
		ShowMargin100 = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"ShowMargin100",false);
		setShowSpread(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"ShowSPD",
				isShowSpread()));
			setTSFCFlag(
				Parameter.getParameterString(
					getScreen().getPropertiesScreen(),
					"TSFCFlag",
					getTSFCFlag()));
		// Blink Vax Style
		setVaxStyle(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"VaxStyle",
				isVaxStyle()));
		setBlinkProject(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"BlinkProject",
				isBlinkProject()));
		// BlinkTime is read only under BlinkProject, with the global highlight time as its
		// default.
		if (isBlinkProject()) {
			blinkedTime =
				Parameter.getParameterInt(
					getScreen().getPropertiesScreen(),
					"BlinkTime",
					IFisScreenParameter.getSelf().getHighlightTime());
		}
		setShowBlockVol(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"showBlockVol",
				false));
		// Blink เมื่อราคา open price ไม่เท่ากับราคา prior

		setBlinkColorCompareClosePrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"BlinkColorCompareClosePrice", isBlinkColorCompareClosePrice()));                                       
		// vax style is always on, whatever the parameter says
		setVaxStyle(true);
		// The currency cut-off comes from the global screen parameter and replaces the "17:00:00"
		// default.
		setShowCurrencyTime(IFisScreenParameter.getSelf().getShowCurrencyTime()); 			
	}
	public void reorganizedGrid() {
		String[] secInfoColumnSettings =
				{
				"PRIOR(D/N)|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTHH",
				"OPEN|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
				"HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
				"|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH"
				};	}
	public void resize() {
		// Panel height is the security grid plus the TTF grid, or plus the block-volume grid when
		// block volume is shown. Width follows the security grid.
		if (!isShowBlockVol()) {
			setSize(
				getSecInfoGrid().getSize().width,
				getSecInfoGrid().getSize().height + getTTFGrid().getSize().height);
		} else {
			setSize(
				getSecInfoGrid().getSize().width,
				getSecInfoGrid().getSize().height
					+ getBlockVolGrid().getSize().height);
		}
	}
	/**
	 * @param newHideField boolean
	 */
	public void setHideField(boolean newHideField) {
		hideField = newHideField;
	}
	public void setRepaint(boolean r) {
		// Only the security and block-volume grids are toggled. The open-night and TTF grids
		// repaint as their cells change.
		getSecInfoGrid().setRepaint(r);
		getBlockVolGrid().setRepaint(r);
	}
	/**
	 * When request message is changed
	 * @param newSecSymbol String
	 */
	public void setSecSymbol(String newSecSymbol) {
		// The same symbol does nothing. Otherwise clear runs before the symbol changes, so the old
		// security's cells and blinks are reset, and then both slots get requests for the new
		// security.
		if (Compare.symbolEquals(secSymbol,newSecSymbol)) return;
		clear();
		secSymbol = newSecSymbol;
		changeMessage(0, generateA02(secSymbol));
		changeMessage(1, generateA40(secSymbol));
	}
	public void setShowBlockVol(boolean newShowBlockVol) {
		showBlockVol = newShowBlockVol;
	}
	public void setShowSpread(boolean newShowSpread) {
		showSpread = newShowSpread;
	}
	/**
	 * @param newShowType int
	 */
	public void setShowType(int newShowType) {
		// Only a switch to 1 rebuilds the columns; storing any other value keeps the current
		// layout. Both branches give the open-night grid the same columns. They differ in the
		// security grid's fourth and fifth headers: HIGH and LOW under vax style, HI./LO. and AVG.
		// otherwise. resize then matches the panel height to the new TTF grid.
		showType = newShowType;
		// Change column settings when show type is changed 
		if (getShowType() == 1) {
			if (isVaxStyle()) {
				String[] newSecInfoGrigSettings1 =
					{
						"PRIOR(D/N)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTHH", 
						"OPEN|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"OP.QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH", 
						"HIGH|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH", 
						"LOW|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH", 
						"|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|3|false|true|false|VARIABLEWIDTH"
						};
				getSecInfoGrid().setColumnSettings(newSecInfoGrigSettings1);
				String[] newColumnOpenNGrid =
				{
					"Col1|LEFT|LEFT|0|false|true|false|VARIABLEWIDTH",
					"MUL|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH"
				};
				getOpenNGrid().setColumnSettings(newColumnOpenNGrid);
				getOpenNGrid().refresh();
			} else {
				String[] newSecInfoGrigSettings2 =
					{
						"PRIOR(D/N)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTHH", 
						"OPEN|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"OP.QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH", 
						"HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH", 
						"AVG.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|3|false|true|false|VARIABLEWIDTH"
						};
				getSecInfoGrid().setColumnSettings(newSecInfoGrigSettings2);
				String[] newColumnOpenNGrid =
				{
					"Col1|LEFT|LEFT|0|false|true|false|VARIABLEWIDTH",
					"MUL|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH"
				};
				getOpenNGrid().setColumnSettings(newColumnOpenNGrid);
				getOpenNGrid().refresh();			
			}
			getSecInfoGrid().refresh();
			String[] newTTFGridSettings =
				{
					"setAvg|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH", 
					"LOT|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", 
					"LOT_DAT|RIGHT|CENTER|38|false|true|false|VARIABLEWIDTH", 
					"MKT|RIGHT|CENTER|48|false|true|false|VARIABLEWIDT",
					"%MKT|RIGHT|CENTER|68|false|true|false|VARIABLEWIDT",
					"|RIGHT|CENTER|5|false|true|false|VARIABLEWIDT" };
			getTTFGrid().setColumnSettings(newTTFGridSettings);
			getTTFGrid().refresh();
			resize();
		}
	}
	/**
	 * Splits the comma separated flag list into TSFCData.
	 * @param newTSFCFlag String
	 */
	public void setTSFCFlag(String newTSFCFlag) {
		TSFCFlag = newTSFCFlag;
		 // The flag is upper-cased and split on the comma by FieldsList.list, so a value such as
		 // "x,y" is split as "X,Y". An empty flag leaves TSFCData as it was.
		 if (!TSFCFlag.equalsIgnoreCase("")) {
			String[] fields = FieldsList.list(newTSFCFlag.toUpperCase(), DELIMETER);
			
			int count = 0;
			if (fields.length >= 1) {
				TSFCData = new String[fields.length];
				for (; count < fields.length; count++) {
					TSFCData[count] = fields[count];
				}
			}
		}
		 
	}
	/**
	 * @param newVaxStyle boolean
	 */
	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}
	/**
	 * @param newWinStyle int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Update screen when data changed
	 * @param msg java.util.Observable
	 */
	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		double cprice;
		if (sd != null) {
			// Acts only on R02 messages of subtype 3 and on R40 messages, and only when they carry
			// the number of the security being shown. Anything else, including a null parse, only
			// turns repaint back on at the end.
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")
				&& (sd.getLastUpdatedMsgSubType() == 3)
				|| (sd.getLastUpdatedMsgType().equalsIgnoreCase("R40"))) {
				if (sec == null) {
					return;
				}
				if (sd.getSecNumber() != sec.getSecNumber()) {
					return;
				}
				compare.setSec(sec);
				// Repaint stays off until the final setRepaint(true). The early returns above
				// happen before this, so they never leave repaint off.
				setRepaint(false);
				//-------------  BlockVol   -------------------------------------------------
				if (isShowBlockVol()) {
					compare.compareW('C');
					compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 13));
					compare.displayField(getBlockVolGrid(), 0, 1);
				}
				//-------------  Prior Close   --------------------------------------------------
				MarketStatus mkStatus = sec.getMkstatus(); // vax
				// hasClosed is set true here, so the close date is always drawn in FORE7 at row 1,
				// column 0.
				hasClosed = true;
				hasTraded = (sd.getLastSale() > 0.0d);
				compare.comparePrior();
				compare.setText(KnFormat.getDouble(sec.getClosePrice(), sec.getDecInPrice(), false, false, 'S'));
				compare.displayField(getSecInfoGrid(), 0, 0);
				if (hasClosed) {
					compare.setColor("FORE7");
					compare.setDate(sec.getCloseDate());
					compare.displayField(getSecInfoGrid(), 1, 0);
				}
				if (isShowMultiplier()) {
					getTTFGrid().setGridCell(0, 1, "MUL");
				}
				//-------------  Prior Night   --------------------------------------------------
				compare.comparePrior();
				// Fallback chain: prior night, then the message's settlement price, then the
				// security's. For example 0, 0 and 25.5 gives 25.5. If all three are zero, a
				// combination security ('Y') is blanked only in day sessions up to 2, while any
				// other security is always blanked.
				cprice = sd.getPriorNight();
				if (cprice == 0) {
					cprice = sd.getDailySettlementPrice();
				}
				if (cprice == 0) {
					cprice = sec.getDailySettlementPrice();
				}
				compare.setText(KnFormat.getDouble(cprice, sec.getDecInPrice(), false, false, 'S'));
				if (sec.getCombinationFlag() == 'Y' && 	cprice==0) {
					System.out.println("mkStatus.getSessionNumber()="+mkStatus.getSessionNumber()+" mkStatus.getDayNightFlag()="+mkStatus.getDayNightFlag()+" cprice="+cprice);
					if (mkStatus.getDayNightFlag() == 'D' && mkStatus.getSessionNumber() <= 2) {
						compare.setText("");				
					}
				}
				if (sec.getCombinationFlag() != 'Y' && cprice==0) { 
					compare.setText("");
				}
				compare.displayField(getOpenNGrid(), 0, 1);				
				
				//-------------  First Open Price   --------------------------------------------------
				hasOpened = sd.getOpen1st() > 0.0d;
				if ((sd.getOpen1st() <= 0.0d) && (sec.getCombinationFlag() != 'Y')) {
					notShowZero = true; //no Through Combination
				}
				else {
					if (sd.getOpen1st() == 0.0d && sd.getOpenVol1st()==0) { // Through Combination
						notShowZero = true;
					}
					else {
						notShowZero = false;
					}
				}
				double Open1 = sd.getOpen1st();
				long OpenVol1 = sd.getOpenVol1st();		

				
				// during pre-open of day session 1 the projected open replaces the 1st open
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 1 && mkStatus.getDayNightFlag() == 'D' && sd.getProjectOpen() > 0.0d){
					Open1 = sd.getProjectOpen();
					OpenVol1 = sd.getProjectVol();
				}
				
				// Colour baseline: with BlinkColorCompareClosePrice and any projected open,
				// compareTVax against the close. During projection, compareT against the value the
				// cell shows now, so the colour follows the change since the last projection.
				// Otherwise compareU against the close.
				if (isBlinkColorCompareClosePrice() && sd.getProjectOpen() > 0.0d) {
					compare.compareTVax(Open1, sec.getClosePrice(), false);
				} else if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 1 && mkStatus.getDayNightFlag() == 'D' && sd.getProjectOpen() > 0.0d){
					if(KnFormat.stringToDouble(getSecInfoGrid().getGridCell(0, 1)) == openStart){
						compare.compareT(Open1, openStart);
					}
					else {
						compare.compareT(Open1, KnFormat.stringToDouble(getSecInfoGrid().getGridCell(0, 1)));
					}
				}
				else {
					compare.compareU(Open1, sec.getClosePrice());				
				}				
				if (Open1 == 0d && notShowZero) {
					compare.setText("");
				}
				else {
					compare.setText(KnFormat.getDouble(Open1, sec.getDecInPrice(), false, false, 'S'));
				}				
				
				// During projection, a hidden zero stops blinking and empties the cell. Vax style
				// registers index 0 but starts the blinker only in showType 0. Blink project
				// always starts it. With neither, dpHighlight draws the cell.
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 1 && mkStatus.getDayNightFlag() == 'D' && sd.getProjectOpen() > 0.0d){
					System.out.println("mkStatus.getSessionNumber()="+mkStatus.getSessionNumber());
					if (Open1 == 0d && notShowZero) {
						clearHighLight();
						getSecInfoGrid().setGridCell(0, 1, null);
					}
					else{					
						if (isVaxStyle()) {						
							if (bh == null || (bh.isAlive() == false)){
								bh = new BlinkHighlight();
							}
							callHighlightNew(compare, getSecInfoGrid(), 0, 1, 'P', 0);
							if (getShowType() == 0 && bh.isAlive() == false) {
								bh.start();
							}
						}
						else if(isBlinkProject()){
							if (bh == null || (bh.isAlive() == false)){
								bh = new BlinkHighlight();
							}
							callHighlightNew(compare, getSecInfoGrid(), 0, 1, 'P', 0);
							if (bh.isAlive() == false) {
								bh.start();
							}
						}
						else{
							dpHighlight.displayField(compare, 0, 1);
						}
					}
				}
				else{					
					dpHighlight.displayField(compare, 0, 1);
				}	
				
				//-----OpenVolume 1st			
				compare.setText(KnFormat.getDtoS2(OpenVol1, 5));
				// The volume uses index 1. A zero volume during projection stops all blinking and
				// empties the cell, including the price blink under index 0.
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 1 && mkStatus.getDayNightFlag() == 'D' && sd.getProjectOpen() > 0.0d){
					if(OpenVol1>0){
						callHighlightNew(compare, getSecInfoGrid(), 0, 2, 'P', 1);
						try{
							// Any exception from start is swallowed, so the remaining fields are
							// still drawn.
							if(bh.isAlive() == false){
								bh.start();
							}
						}
						catch (Exception e) {}
					}
					else{
						clearHighLight();
						getSecInfoGrid().setGridCell(0, 2, null);
					}
				}
				else{					
					dpHighlightVol.displayField(compare, 0, 2);
				}
							
				// The second open follows the first open's steps for day session 2, in row 1. A
				// zero that is not hidden is formatted with the three-argument getDouble;
				// otherwise notShowZero is passed to the formatter.
				double Open2 = sd.getOpen2nd();
				long OpenVol2 = sd.getOpenVol2nd();
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 2 && mkStatus.getDayNightFlag() == 'D' && sd.getProjectOpen() > 0.0d){
					Open2 = sd.getProjectOpen();
					OpenVol2 = sd.getProjectVol();
				}				
				
				if (isBlinkColorCompareClosePrice() && sd.getProjectOpen() > 0.0d) {
					compare.compareTVax(Open2, sec.getClosePrice(), false);
				} else if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 2 && mkStatus.getDayNightFlag() == 'D' && sd.getProjectOpen() > 0.0d){
					if(KnFormat.stringToDouble(getSecInfoGrid().getGridCell(1, 1)) == openStart){
						compare.compareT(Open2, openStart);
					}
					else {
						compare.compareT(Open2, KnFormat.stringToDouble(getSecInfoGrid().getGridCell(1, 1)));
					}
				}
				else {
					compare.compareU(Open2, sec.getClosePrice());
				}
				
				// hasOpened is overwritten by each opening section, so after update it reflects
				// the night open.
				hasOpened = Open2 > 0.0d;
				if ((Open2 <= 0.0d) && (sec.getCombinationFlag() != 'Y')) {
					notShowZero = true; //no Through Combination
				}
				else {
					if (Open2 == 0.0d && sd.getOpenVol2nd()==0) { // Through Combination
						notShowZero = true;
					}
					else {
						notShowZero = false;
					}
				}
				if (Open2 == 0d && !notShowZero)
					compare.setText(KnFormat.getDouble(Open2, sec.getDecInPrice(), false));
				else
					compare.setText(KnFormat.getDouble(Open2, sec.getDecInPrice(), notShowZero, false, 'S'));
				
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 2 && mkStatus.getDayNightFlag() == 'D' && sd.getProjectOpen() > 0.0d){					
					if (Open2 == 0d && notShowZero) {
						clearHighLight();
						getSecInfoGrid().setGridCell(1, 1, null);
					}
					else{					
						if (isVaxStyle()) {						
							if (bh == null || (bh.isAlive() == false)){
								bh = new BlinkHighlight();
							}
							callHighlightNew(compare, getSecInfoGrid(), 1, 1, 'P', 0);
							if (getShowType() == 0 && bh.isAlive() == false) {
								bh.start();
							}
						}
						else if(isBlinkProject()){
							if (bh == null || (bh.isAlive() == false)){
								bh = new BlinkHighlight();
							}
							callHighlightNew(compare, getSecInfoGrid(), 1, 1, 'P', 0);
							if (bh.isAlive() == false) {
								bh.start();
							}
						}
						else{
							dpHighlight.displayField(compare, 1, 1);
						}
					}
				}
				else{					
					dpHighlight.displayField(compare, 1, 1);
				}
				//-----OpenVolume 2nd			
				compare.setText(KnFormat.getDtoS2(OpenVol2, 5));
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 2 && mkStatus.getDayNightFlag() == 'D' && sd.getProjectOpen() > 0.0d){
					if(OpenVol2>0){
						callHighlightNew(compare, getSecInfoGrid(), 1, 2, 'P', 1);
						try{
							if(bh.isAlive() == false){
								bh.start();
							}
						}
						catch (Exception e) {}
					}
					else{
						clearHighLight();
						getSecInfoGrid().setGridCell(1, 2, null);
					}
				}
				else{					
					dpHighlightVol.displayField(compare, 1, 2);
				}				
				
				//------------------- open Night             --------------------------------

				double OpenN = sd.getOpenNight();
				// The night open follows the same steps for night session 1, in open-night columns
				// 2 and 3. Its colour baseline is the night prior cprice under
				// BlinkColorCompareClosePrice, and otherwise the security's daily settlement
				// price.
				long OpneVolN = sd.getOpenVolNight();				
				
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 1 && mkStatus.getDayNightFlag() == 'N' && sd.getProjectOpen() > 0.0d) {
					OpenN = sd.getProjectOpen();
					OpneVolN = sd.getProjectVol();
				}
								
				if (isBlinkColorCompareClosePrice() && sd.getProjectOpen() > 0.0d) {
					compare.compareTVax(OpenN, cprice, false);
				} else if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 1 && mkStatus.getDayNightFlag() == 'N' && sd.getProjectOpen() > 0.0d) {
					if(KnFormat.stringToDouble(getOpenNGrid().getGridCell(0, 2)) == openStart){
						compare.compareT(OpenN, openStart);
					}
					else {
						compare.compareT(OpenN, KnFormat.stringToDouble(getOpenNGrid().getGridCell(0, 2)));
					}
				}
				else {
					compare.compareU(OpenN, sec.getDailySettlementPrice());
				}
				
				hasOpened = OpenN > 0.0d;
				if ((OpenN <= 0.0d) && (sec.getCombinationFlag() != 'Y')) {
					notShowZero = true; //no Through Combination
				}
				else {
					if (OpenN == 0.0d && sd.getOpenVolNight()==0) {//	 Through Combination
						notShowZero = true;
					}
					else {
						notShowZero = false;
					}
				}
				
				if (OpenN == 0d && !notShowZero)
					compare.setText(KnFormat.getDouble(OpenN, sec.getDecInPrice(), false));
				else
					compare.setText(KnFormat.getDouble(OpenN, sec.getDecInPrice(), notShowZero, false, 'S'));
				 
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 1 && mkStatus.getDayNightFlag() == 'N' && sd.getProjectOpen() > 0.0d) {
					if (OpenN == 0d && notShowZero) {
						clearHighLight();
						getOpenNGrid().setGridCell(0, 2, null);
					}
					else{					
						if (isVaxStyle()) {						
							if (bh == null || (bh.isAlive() == false)){
								bh = new BlinkHighlight();
							}
							callHighlightNew(compare, getOpenNGrid(), 0, 2, 'P', 0);
							if (getShowType() == 0 && bh.isAlive() == false) {
								bh.start();
							}
						}
						else if(isBlinkProject()){
							if (bh == null || (bh.isAlive() == false)){
								bh = new BlinkHighlight();
							}
							callHighlightNew(compare, getOpenNGrid(), 0, 2, 'P', 0);
							if (bh.isAlive() == false) {
								bh.start();
							}
						}
						else{
							dpHighlight3.displayField(compare, 0, 2);
						}
					}
				}
				else{					
					dpHighlight3.displayField(compare, 0, 2);
				}
				
				
				compare.setText(KnFormat.getDtoS2(OpneVolN, 5));
				
				if(mkStatus.getScCode() == 'P' && mkStatus.getSessionNumber() == 1 && mkStatus.getDayNightFlag() == 'N' && sd.getProjectOpen() > 0.0d){					
					if(OpneVolN>0){
						callHighlightNew(compare, getOpenNGrid(), 0, 3, 'P', 1);
						try{
							if(bh.isAlive() == false)
								bh.start();
						}
						catch (Exception e) {}
					}
					else{
						clearHighLight();
						getOpenNGrid().setGridCell(0, 3, null);
					}
				}
				else{
					dpHighlightVolN.displayField(compare, 0, 3);
				}
				
				//-------------  Day High   --------------------------------------------------
				if (isVaxStyle()) {
					//----------------- day High ----------------------
					if ((mkStatus.getDayNightFlag() == 'D')
						|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T'))) {
						// Reference price for high, low and the averages: the close price in the
						// day session, or at night when scCode is 'T'; otherwise the daily
						// settlement price.
						compare.compareTVax(sd.getHigh(), sec.getClosePrice(), false);
					} else {
						compare.compareTVax(sd.getHigh(), sec.getDailySettlementPrice(), false);
					}
					// For high, low and average prices, the combination zero test uses total
					// combination trades instead of the open volume.
					if ((sd.getHigh() == 0.0d) && (sec.getCombinationFlag() != 'Y')) {
						notShowZero = true; //no Through Combination
					}
					else {
						if (sd.getHigh() == 0.0d && sd.getTotalTradeCombination()==0) { // Through Combination
							notShowZero = true;
						}
						else{
							notShowZero = false;
						}
					}
	
					if (sd.getHigh() == 0d && !notShowZero) {
						compare.setText(KnFormat.getDouble(sd.getHigh(), sec.getDecInPrice(), false));
					} 
					else {
						compare.setText(KnFormat.getDouble(sd.getHigh(), sec.getDecInPrice(), notShowZero, false, 'S'));
					}
					// Vax style draws high at (0,3) and low at (1,3); otherwise they go to column
					// 2, which shares cells with the opening volumes.
					compare.displayField(getSecInfoGrid(), 0, 3);
				} else {
					//----------------- day High ----------------------				
					if ((mkStatus.getDayNightFlag() == 'D')
						|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T'))) {
						compare.compareU(sd.getHigh(), sec.getClosePrice());
					} else {
						compare.compareU(sd.getHigh(), sec.getDailySettlementPrice());
					}
					if ((sd.getHigh() == 0.0d) && (sec.getCombinationFlag() != 'Y')) {
						notShowZero = true; // no Through Combination
					}
					else {
						if (sd.getHigh() == 0.0d && sd.getTotalTradeCombination()==0) { // Through Combination
							notShowZero = true;
						}
						else{
							notShowZero = false;
						}
					}
					if (sd.getHigh() == 0d && !notShowZero) {
						compare.setText(KnFormat.getDouble(sd.getHigh(), sec.getDecInPrice(), false));
					} 
					else {
						compare.setText(KnFormat.getDouble(sd.getHigh(), sec.getDecInPrice(), notShowZero, false, 'S'));
					}
					compare.displayField(getSecInfoGrid(), 0, 2);
				}
				//-------------- day Low --------------------------------------------------
				if (isVaxStyle()) {
					if ((mkStatus.getDayNightFlag() == 'D')
						|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T'))) {
						compare.compareTVax(sd.getLow(), sec.getClosePrice(), false);
					} else {
						compare.compareTVax(sd.getLow(), sec.getDailySettlementPrice(), false);
					}
					if ((sd.getLow() == 0.0d) && (sec.getCombinationFlag() != 'Y')) {
						notShowZero = true; // no Through Combination
					}
					else {
						if (sd.getLow() == 0.0d && sd.getTotalTradeCombination()==0) { // Through Combination
							notShowZero = true;
						}
						else{
							notShowZero = false;
						}
					}
					if (sd.getLow() == 0d && !notShowZero) { 
						compare.setText(KnFormat.getDouble(sd.getLow(), sec.getDecInPrice(), false));
					} else {
						compare.setText(KnFormat.getDouble(sd.getLow(), sec.getDecInPrice(), notShowZero, false, 'S'));
					}
					compare.displayField(getSecInfoGrid(), 1, 3);
				} else {
					if ((mkStatus.getDayNightFlag() == 'D')
						|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T'))) {
						compare.compareU(sd.getLow(), sec.getClosePrice());
					} else {
						compare.compareU(sd.getLow(), sec.getDailySettlementPrice());
					}
					if ((sd.getLow() == 0.0d) && (sec.getCombinationFlag() != 'Y')) {
						notShowZero = true; // no Through Combination
					}
					else {
						if (sd.getLow() == 0.0d && sd.getTotalTradeCombination()==0){ // Through Combination
							notShowZero = true;
						}
						else{
							notShowZero = false;
						}
					}
					if (sd.getLow() == 0d && !notShowZero) {
						compare.setText(KnFormat.getDouble(sd.getLow(), sec.getDecInPrice(), false));
					} else {
						compare.setText(KnFormat.getDouble(sd.getLow(), sec.getDecInPrice(), notShowZero, false, 'S'));
					}
					compare.displayField(getSecInfoGrid(), 1, 2);
				}
				//--------------- Ceiling ------------------------------------------------------------ 
				if (getShowType() == 1) {
					// Currency rate, example: cut-off "17:00:00" and applet time 93015 become
					// 09:30:15, which is earlier, so the stored rate is shown. At or after the
					// cut-off the current rate is shown, falling back to the stored rate when it
					// is 0.
					Currency curr = CurrencyTable.getCurrencyHash(sec.getCurrency());				
					if(curr != null){
						getCurrencyLabel().setText("  ."+curr.getCurrency());
						if(!StringUtils.blank(getShowCurrencyTime())){
							java.sql.Time t = java.sql.Time.valueOf(getShowCurrencyTime());							
							long cutTime = t.getTime();													
							t = java.sql.Time.valueOf(getTime(String.valueOf(getScreen().getApplet().getTimeCurrent())));
							long currTime = t.getTime();		
							if(currTime >= cutTime){
								getCurrencyValueLabel().setText(" "+KnFormat.getPrice(curr.getCurrentRate() == 0 ? curr.getRate() : curr.getCurrentRate(), 'S', true));
							}
							else{
								getCurrencyValueLabel().setText(" "+KnFormat.getPrice(curr.getRate(), 'S', true));
							}					
						}
					}
					else{
						getCurrencyLabel().setText("  ."+sec.getCurrency());
						getCurrencyValueLabel().setText("");
					}					
					if (isVaxStyle()) {
						//Avg
						if ((mkStatus.getDayNightFlag() == 'D')
							|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T'))) {
							compare.compareU(sd.getMainAvgPrice(), sec.getClosePrice());
						} else {
							compare.compareU(sd.getMainAvgPrice(), sec.getDailySettlementPrice());
						}
						compare.setText(
							(sd.getMainAvgPrice() == 0d)
								? ""
								: KnFormat.getDouble(
									sd.getMainAvgPrice(),						
									KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(), sec.getSecNumber()),
									hasTraded,
									false, 'S'));
						compare.displayField(getSecInfoGrid(), 0, 4);
						if (!isHideField()) {
							// Grade text example: grade A with a margin rate formatted as 50 gives
							// "A50", while a rate of "100" gives "A" unless ShowMargin100. A
							// non-blank TSFC result is appended after "/". This text overwrites
							// the low price written to (1,3) above.
							String SecGrade = "" + sd.getSec_grade();
							String Marginrate = KnFormat.getLong(sd.getMargin_rate(),true);
							String temp;
							if(!ShowMargin100 && Marginrate.equalsIgnoreCase("100")){
								temp = SecGrade;								
							}
							else{
								temp = SecGrade + Marginrate;
							}				
							if (TSFCData != null) {
								TSFCData tsfc_d = new TSFCData();
								tsfc_d.setGroupTSFC(sd.getSec_groupTSFC()); // GroupTSFC
								tsfc_d.setGradeTSFC(sd.getSec_gradeTSFC());
								tsfc_d.setMargin_rate_TSFC(sd.getMargin_rate_TSFC());
								tsfc_d.setTSFCFlag(TSFCData);
								String tsfc_text = OrderControlFunction.verifyTSFCData(tsfc_d,ShowMargin100);
								if (!tsfc_text.trim().equalsIgnoreCase("")) {
									temp = temp + "/" + tsfc_text;
								}
							}
							compare.notCompare();							
							compare.setForeground(getForeground("FORE8"));
							compare.setText(temp);
							compare.displayField(getSecInfoGrid(), 1, 3);
						}
					} else {
						// Outside vax style the "AVG" label goes to (1,3) in base colours, and the
						// average price to (1,4).
						compare.notCompare();
						compare.setText("AVG");						
						compare.displayField(getSecInfoGrid(), 1, 3,getForeground("BASE1"),getBackground("BASE1"));
						if ((mkStatus.getDayNightFlag() == 'D')
							|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T'))) {
							compare.compareU(sd.getMainAvgPrice(), sec.getClosePrice());
						} else {
							compare.compareU(sd.getMainAvgPrice(), sec.getDailySettlementPrice());
						}
	
						if ((sd.getMainAvgPrice() == 0.0d) && (sec.getCombinationFlag() != 'Y')) {
							notShowZero = true; // no Through Combination
						}
						else {
							if (sd.getMainAvgPrice() == 0.0d && sd.getTotalTradeCombination()==0) { // Through Combination
							notShowZero = true;
							}
							else{
								notShowZero = false;
							}
						}
							if (sd.getMainAvgPrice() == 0d && !notShowZero) {
								compare.setText(KnFormat.getDouble(0.0d, sec.getDecInPrice(), false));
						} else {
							compare.setText(
								KnFormat.getDouble(
									sd.getMainAvgPrice(),
									KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(), sec.getSecNumber()),
									true,
									false, 'S'));
						}
	
						compare.displayField(getSecInfoGrid(), 1, 4);
					}
				} else {
					//Ceiling Floor
					if ((mkStatus.getDayNightFlag() == 'D')
						|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T'))) {
						compare.compareU(sec.getCeiling(), sec.getClosePrice());
					} else {
						compare.compareU(sec.getCeiling(), sec.getDailySettlementPrice());
					}
					// Ceilings above 99999 are shown as the fixed text "99,999"; for example
					// 120000 shows "99,999".
					if (sec.getCeiling() > 99999.0d)
						compare.setText("99,999");
					else
						compare.setText(
							KnFormat.getDouble(
								sec.getCeiling(),
								sec.getDecInPrice(),
								hasTraded,
								false, 'S'));
	
					compare.displayField(getSecInfoGrid(), 0, 4);
					// The floor's colour comes from a fixed comparison of -1.0 with 0.0, not from
					// a reference price.
					compare.compareU(-1.0d, 0.0d);
					compare.setText(KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), hasTraded, false, 'S'));
					compare.displayField(getSecInfoGrid(), 1, 4);
				}
				// SET average price in TTF cell (0,0), blank when zero, with decimals from
				// getAvgDecInPriceShrink. It is drawn in FORE4 on the applet's BASE1 background.
				compare.setText(
					(sd.getSETAvgPrice() == 0d)
						? ""
						: KnFormat.getDouble(
							sd.getSETAvgPrice(),
							KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(), sec.getSecNumber()),
							hasTraded,
							false, 'S'));
				compare.displayField(getTTFGrid(), 0, 0, getForeground("FORE4"), getScreen().getApplet().getColorField("BASE1").getBackground());
				//-------------TTF
				if (getShowType() == 1) {
					if (!isHideField()) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(sec.getBoardLot(), 0, true));
						compare.displayField(getTTFGrid(), 0, 2);					
					} else {
						compare.notCompare();
					}
					compare.notCompare();
					// Market share = (main board + big-lot board value) / market total value x
					// 100. For example 50 + 10 over 1200 gives 5.0. A zero market total leaves the
					// cell blank.
					mi =
						getScreen()
							.getApplet()
							.getMsgM()
							.getMarketIndicatorTable()
							.getTodayMarketIndicator();
					if (mi.getTotalValue() == 0)
						compare.setText("");
					else
						compare.setText(
							KnFormat.getPercent(
								((sd.getTotalValue().getMainBoard()
									+ sd.getTotalValue().getBigLotBoard())
									/ mi.getTotalValue()
									* 100.0d),
								true));
					compare.displayField(getTTFGrid(), 0, 4);
				} else {
					// TTF Total Current room
					if (sec.getSecType() != 'F' && sd.getTTFTotalRoom() != 0.0d && !isHideField()) {
						compare.compareS(0.0d, 0.0d);
						compare.setText(KnFormat.getDouble(sd.getTTFTotalRoom(), 0));
						compare.displayField(getTTFGrid(), 0, 1);
						compare.compareU(1.0d, 2.0d);
						compare.setText(KnFormat.getDouble(sd.getTTFCurrentRoom(), 0));
						compare.displayField(getTTFGrid(), 0, 2);
					}
					if (!isHideField()) {
						compare.notCompare();
						compare.setText(KnFormat.getPrice(sec.getParValue()));
						compare.displayField(getTTFGrid(), 0, 3);
					} else {
						compare.notCompare();
						compare.setText(KnFormat.getPrice(sec.getMultiplier(), 'S', true));
						compare.displayField(getTTFGrid(), 0, 2);
						
						// Tick size is looked up at the last sale. With no sale it uses the close,
						// or the settlement price at night outside 'T'. The result is rounded to
						// the security's price decimals and trailing zeros are removed.
						double price = 0.00d;
						if (sd.getLastSale() != 0d) price = sd.getLastSale();
						else if((mkStatus.getDayNightFlag() == 'D')	|| ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T'))) {
							price = sec.getClosePrice();	
						} else {
							price = sec.getDailySettlementPrice();
						}						
						double tickprice = TickSizeTable.getTicksize(price ,sec.getTicksizeIndex()); 						
						// tick size rounded to the decimals of the security price
						compare.setText(
							KnFormat.removeTrailingZero(
									KnFormat.adjustDecimal6digit(tickprice ,sec.getDecInPrice(),6),1,'.'));
						compare.displayField(getTTFGrid(), 0, 4);
						// With fields hidden, the SET average cell drawn above is emptied again.
						compare.setText("");
						compare.displayField(getTTFGrid(), 0, 0);
					}
				}
			}
		}
		// Reached by every path except the two early returns for an unknown or different security.
		setRepaint(true);
	}
	/**
	 * @param updatedBsctObj oject[]
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	/**
	 * @param updatedBsctObj oject[]
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Handles three kinds of object: Securities for the prior and ceiling, CurrencyTable for
		// the rate after the cut-off check, and MarketStatus for the rate by market code.
		for (int i = 0; i < updatedBsctObj.length; i++){
			if(updatedBsctObj[i] instanceof Securities){
				if (getShowType() == 1) {
					// Returns from the whole method at the first Securities object in showType 1,
					// so later objects in the array, including currency and market status updates,
					// are not processed.
					return;
				}
				Securities sec = (Securities) updatedBsctObj[i];
				if(sec.getSecSymbol().equalsIgnoreCase(getSecSymbol())){
					MarketStatus mkStatus = sec.getMkstatus(); 
					// The prior here is the daily settlement price, blanked by the same
					// combination and session rules as in update, and drawn in FORE8 on BASE1
					// without a comparison.
					double prior = sec.getDailySettlementPrice();
					compare.notCompare();
					compare.setText(KnFormat.getDouble(prior, sec.getDecInPrice(), false, false, 'S'));
					if (sec.getCombinationFlag() == 'Y' && prior==0) {
						System.out.println("mkStatus.getSessionNumber()="+mkStatus.getSessionNumber()+" mkStatus.getDayNightFlag()="+mkStatus.getDayNightFlag()+" prior="+prior);
						if (mkStatus.getDayNightFlag() == 'D' && mkStatus.getSessionNumber() <= 2) {
							compare.setText("");				
						}
					}
					if (sec.getCombinationFlag() != 'Y' && prior==0) { 
						compare.setText("");
					}
					compare.displayField(getOpenNGrid(), 0, 1,getForeground("FORE8"),getBackground("BASE1"));
					
					// Ceiling Floor
					if (getShowType() == 1) {
						compare.compareU(sec.getCeiling(), prior);
						if (sec.getCeiling() > 99999.0d)
							compare.setText("99,999");
						else
							compare.setText(
								KnFormat.getDouble(
									sec.getCeiling(),
									sec.getDecInPrice(),
									hasTraded,
									false, 'S'));
		
						compare.displayField(getSecInfoGrid(), 0, 4);
						compare.compareU(-1.0d, 0.0d);
						compare.setText(KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), hasTraded, false, 'S'));
						compare.displayField(getSecInfoGrid(), 1, 4);
					}
				}
			}
			// Skipped when no cut-off time is set. Otherwise the current applet time picks the
			// current or stored rate, as in update.
			if(updatedBsctObj[i] instanceof CurrencyTable && !StringUtils.blank(getShowCurrencyTime())){				
				java.sql.Time t = java.sql.Time.valueOf(getShowCurrencyTime());
				long cutTime = t.getTime();
				t = java.sql.Time.valueOf(getTime(String.valueOf(getScreen().getApplet().getTimeCurrent())));
				long currTime = t.getTime();	
								
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				Currency curr = sec != null ? CurrencyTable.getCurrencyHash(sec.getCurrency()) : null;
				if(sec != null && curr != null){
					getCurrencyLabel().setText("  ."+curr.getCurrency());
					if(currTime >= cutTime){
						getCurrencyValueLabel().setText(" "+KnFormat.getPrice(curr.getCurrentRate() == 0 ? curr.getRate() : curr.getCurrentRate(), 'S', true));
					}
					else{
						getCurrencyValueLabel().setText(" "+KnFormat.getPrice(curr.getRate(), 'S', true));
					}
				}
			}
			//------------------------------
	
			if (updatedBsctObj[i] instanceof MarketStatus) {
					MarketStatus mktStatus = (MarketStatus) updatedBsctObj[i];
					Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
					if(sec != null){
						Currency curr = CurrencyTable.getCurrencyHash(sec.getCurrency());
						if (curr != null) {
							getCurrencyLabel().setText("  ." + curr.getCurrency());
							// Short market code "B3" shows the current rate, falling back to the
							// stored rate when it is 0. Any other market status shows the stored
							// rate.
							if(mktStatus.getShortMarketCode().equals("B3")){
								getCurrencyValueLabel().setText(" "
										+ KnFormat.getPrice(curr.getCurrentRate() == 0 ? curr.getRate() : curr.getCurrentRate(), 'S', true));
							}
							else{
								getCurrencyValueLabel().setText(" "
										+ KnFormat.getPrice(curr.getRate(), 'S', true));
							}
						}
					}
			}		
		}					
	}
	/**
	 * @param newShowMultiplier boolean
	 */
	public void setShowMultiplier(boolean newShowMultiplier) {
		showMultiplier = newShowMultiplier;
	}
	/**
	 * @return boolean
	 */
	public boolean isShowMultiplier() {
		return showMultiplier;
	}
	/**
	 * @return boolean
	 */
	public boolean isBlinkColorCompareClosePrice() {
		return BlinkColorCompareClosePrice;
	}
	/**
	 * @param blinkColorCompareClosePrice boolean
	 */
	public void setBlinkColorCompareClosePrice(boolean blinkColorCompareClosePrice) {
		BlinkColorCompareClosePrice = blinkColorCompareClosePrice;
	}
	/**
	 * @return boolean
	 */
	public boolean isBlinkProject() {
		return blinkProject;
	}
	/**
	 * @param blinkProject boolean
	 */
	public void setBlinkProject(boolean blinkProject) {
		this.blinkProject = blinkProject;
	}
	/**
	 * @return java.lang.String
	 */
	public String getShowCurrencyTime() {
		return showCurrencyTime;
	}
	/**
	 * @param showCurrencyTime java.lang.String
	 */
	public void setShowCurrencyTime(String showCurrencyTime) {
		this.showCurrencyTime = showCurrencyTime;
	}
	public String getTime(String time){
		// Turns an HHMMSS number string into hh:mm:ss for java.sql.Time.valueOf. Example: "93015"
		// has length 5, is padded to "093015" and returns "09:30:15". Empty or "0" gives
		// "00:00:00".
		time = time.trim();
		if (time.length() == 0 || time.equals("0")) {
			return "00:00:00";
		}
		if (time.length() == 5)
			time = "0" + time;
		String hour = time.substring(0, 2);		
		String second = time.substring(2, 4);
		String misec = time.substring(4);
		return hour + ":" + second + ":" + misec;
	}
}
