/*
 * Displays per-contract margins for one underlying in a futures grid and an options grid, below a
 * two-level header made from marginGrid3, marginGrid and marginGrid2. A symbol editor
 * (symbolAutoText) moves over column 0 of the options grid. Enter stores the symbol in ary and in
 * the grid, then calls setSymbol, which builds AV5 requests with generateAV5 and sends them
 * through requestMessage. Replies arrive in update as RV5, whose Margin items fill the futures
 * rows, the matching option rows, or the SOMC row 1. Option symbols are kept per page in
 * hashSymbol: setPageSymbol saves them and setSymbolGrid restores them when nextPage or prevPage
 * changes Page.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.Margin;
import fws.ifisd.order.msg.order_web.AV5;
import fws.ifisd.order.msg.order_web.RV5;
import fws.ifisd.order.screen.MarginPerContractScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;

public class MarginPerContractPanel extends BaseOrderPanel implements fws.ifisd.base.component.ColumnSelectable{
	/**
	 * Assigned only in handleKeyPressed, to an empty BaseScreen that passes the new page to
	 * setPageF5 when the editor wraps past the last option row.
	 */
	private fws.ifisd.base.BaseScreen bs = null;
	private fws.ifisd.base.BaseOrderScreen bos = null;
	private MarginPerContractScreen marginPerContractScreen1 = null;
	private ScsGrid marginGrid = null;
	private fws.ifisd.scs.awt.ScsGrid marginDetailGrid = null;
	/**
	 * Read from the WindowStyle screen property in manageParameters; here it is only stored and
	 * returned.
	 */
	private int WinStyle;
	/**
	 * Slot of the symbol editor among the option rows: slot n sits on option grid row n + 1, so
	 * slot 1 is row 2, the first row below the title and SOMC rows. The key and mouse handlers
	 * keep it between 1 and the option row count minus 2.
	 */
	private int RowsCount = 1;
	private fws.ifisd.scs.awt.ScsGrid marginGrid2 = null;
	private fws.ifisd.scs.awt.ScsGrid marginGrid3 = null;
	private java.awt.Label label1 = null;
	private java.awt.Label label2 = null;
	/**
	 * Current option page, counted from 1; nextPage caps it at MaxPage, which defaults to 10 and
	 * can be overridden by the MaxPage property.
	 */
	private int Page = 1;
	private int MaxPage = 10;
	/**
	 * Copied from the last RV5 reply, like Count, which is the number of Margin items to show.
	 */
	private int TotalPage;
	private int Count;
	/**
	 * Underlying that generateAV5 uses for symbols SecuritiesTable does not find.
	 */
	private long UnderlyingIndex;
	/**
	 * Margin items of the last non-empty RV5 reply; it starts as an empty array so the length
	 * check in handleKeyPressed works before any reply.
	 */
	private Margin[] MarginObj = new Margin[0];
	private fws.ifisd.scs.awt.ScsGrid marginOptionGrid = null;
	/**
	 * Symbol of the latest request; a blank value makes requestMessage ask for the futures page
	 * plus the listed options.
	 */
	private String Symbol;
	private fws.ifisd.market.screen.component.TextAutoPanel symbolAutoText = null;
	EventHandler eventHandler = new EventHandler();
	private int SymbolCount = 1;
	/**
	 * When true, the next requestMessage with a blank symbol also re-requests every option listed
	 * in the grid. resetMessage sets it; that pass clears it, and so does any editor key or grid
	 * click.
	 */
	private boolean CometoOtherPage = true;
	/**
	 * Symbols for the option slots of the current page, indexed by slot (grid row minus 1). It is
	 * sized to the option grid's row count when first needed, and again when setNumberOfRowsFuture
	 * resizes the grid.
	 */
	private String [] ary;
	/**
	 * Maps a page number (Integer) to a copy of that page's slot symbols; copies are stored so
	 * later edits of ary leave saved pages unchanged.
	 */
	private java.util.Hashtable hashSymbol = new Hashtable();
	/**
	 * Underlying of the last futures reply that resized the futures grid; resetMessage sets it
	 * back to 0 so the next futures reply resizes again.
	 */
	private long tempUnderlyIndex = 0;
	/**
	 * True until the first setSymbol, which then restores the page's saved symbols once.
	 */
	private boolean firstTime = true;
	/**
	 * Read from the ShowUnderlyIndentity property; here it is only stored and returned.
	 */
	private boolean showUnderlyIndentity = false;
/**
 * Routes key presses from the symbol editor and mouse presses on the options grid to wrappers that
 * pass any Throwable to handleException; the other listener methods do nothing.
 */
class EventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
	public void keyPressed(java.awt.event.KeyEvent e) {
		if (e.getSource() == MarginPerContractPanel.this.getSymbolAutoText()) 
			handleSymbolAutoTextKeyPressed(e);
	};
	public void keyReleased(java.awt.event.KeyEvent e) {};
	public void keyTyped(java.awt.event.KeyEvent e) {};
	public void mouseClicked(java.awt.event.MouseEvent e) {};
	public void mouseEntered(java.awt.event.MouseEvent e) {};
	public void mouseExited(java.awt.event.MouseEvent e) {};
	public void mousePressed(java.awt.event.MouseEvent e) {
		if (e.getSource() == MarginPerContractPanel.this.getMarginOptionGrid()) 
			handleMarginOptionGridMousePressed(e);
	};
	public void mouseReleased(java.awt.event.MouseEvent e) {};
}
	/**
	 * Row count of the futures grid, title row included; setNumberOfRowsFuture gives the options
	 * grid the rest of 25 rows, as in the starting 17 + 8.
	 */
	private int NumberOfRowsFuture = 17;
/**
 * Builds and lays out the widgets; colours and screen properties are applied later, in
 * initScreenVariable.
 */
public MarginPerContractPanel() {
	super();
	initialize();
}
/**
 * checkCancelMessage
 */
protected boolean checkCancelMessage(int msgIndex, MessageBase messageBase) {
	// Accepts every cancel without checking it.
	return true;
}
/**
 * checkRequestMessage
 */
protected boolean checkRequestMessage(int msgIndex, MessageBase messageBase) {
	// Accepts every request without checking it.
	return true;
}
/**
 * clear this screen.
 */
public void clear() 
{
	// Repaint is suspended while the rows are rewritten, and it is turned back on even after an
	// exception, because the catch below does not rethrow.
	setRepaint(false);
	try
	{
		// Starts at row 1 so the Futures title in row 0 is kept.
		for (int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++)
		{
			getMarginDetailGrid().setGridCell(i, 0, null);
			getMarginDetailGrid().setGridCell(i, 1, null);
			getMarginDetailGrid().setGridCell(i, 2, null);
			getMarginDetailGrid().setGridCell(i, 3, null);
			getMarginDetailGrid().setGridCell(i, 4, null);
			getMarginDetailGrid().setGridCell(i, 5, null);
			getMarginDetailGrid().setGridCell(i, 6, null);
			getMarginDetailGrid().setGridCell(i, 7, null);
			getMarginDetailGrid().setGridCell(i, 8, null);
			getMarginDetailGrid().setGridCell(i, 9, null);

			// Foreground colours are reset per column to the same scheme that initScreenVariable
			// and resize use.
			getMarginDetailGrid().setCellForeColor(i, 0, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 1, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 2, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 3, this.getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 4, this.getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 5, this.getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 6, this.getBackground("BACK4"));
			getMarginDetailGrid().setCellForeColor(i, 7, this.getBackground("BACK4"));
			getMarginDetailGrid().setCellForeColor(i, 8, this.getForeground("S9"));
			getMarginDetailGrid().setCellForeColor(i, 9, this.getBackground("BACK5"));
		}
	}
	catch(Exception e)
	{
		IFisdSystem.println("Catch Exception in MarginPerContractPanel : clear");
	}
	setRepaint(true);
}
/** 
 * clear ary
 */
public void clearary(){
	// Slots become empty strings, not null; setPageSymbol then refills from the grid any slot that
	// StringUtils.blank reports as blank.
	try{
		if(ary != null){
			for(int i = 0 ; i < ary.length ; i++){
				ary[i] = "";
			}
		}
	}catch(Exception e){
		System.out.println("Catch Exception in MarginPerContractPanel : clearary");
	}
}
/**
 * Empties the option rows before nextPage or prevPage load another page.
 */
public void clearOptionsGrid() 
{
	setRepaint(false);
	try
	{
		// Rows 2 and down are cleared completely, and row 1 only from column 1, so the captions in
		// column 0 of rows 0 and 1 stay.
		for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++)
		{
			getMarginOptionGrid().setGridCell(i, 0, null);
			getMarginOptionGrid().setGridCell(i, 1, null);
			getMarginOptionGrid().setGridCell(i, 2, null);
			getMarginOptionGrid().setGridCell(i, 3, null);
			getMarginOptionGrid().setGridCell(i, 4, null);
			getMarginOptionGrid().setGridCell(i, 5, null);
			getMarginOptionGrid().setGridCell(i, 6, null);
			getMarginOptionGrid().setGridCell(i, 7, null);
			getMarginOptionGrid().setGridCell(i, 8, null);
			getMarginOptionGrid().setGridCell(i, 9, null);
	
			getMarginOptionGrid().setCellForeColor(i, 0, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 1, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 2, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 3, this.getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 4, this.getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 5, this.getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 6, this.getBackground("BACK4"));
			getMarginOptionGrid().setCellForeColor(i, 7, this.getBackground("BACK4"));
			getMarginOptionGrid().setCellForeColor(i, 8, this.getBackground("BACK5"));
			getMarginOptionGrid().setCellForeColor(i, 9, this.getBackground("BACK5"));
		}
		
		// Row 1 holds the SOMC margin
		getMarginOptionGrid().setGridCell(1, 1, null);
		getMarginOptionGrid().setGridCell(1, 2, null);
		getMarginOptionGrid().setGridCell(1, 3, null);
		getMarginOptionGrid().setGridCell(1, 4, null);
		getMarginOptionGrid().setGridCell(1, 5, null);
		getMarginOptionGrid().setGridCell(1, 6, null);
		getMarginOptionGrid().setGridCell(1, 7, null);
		getMarginOptionGrid().setGridCell(1, 8, null);
		getMarginOptionGrid().setGridCell(1, 9, null);
		
		// Row 1 keeps green text, as initScreenVariable and resize set it.
		getMarginOptionGrid().setCellForeColor(1, 1, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 2, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 3, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 4, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 5, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 6, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 7, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 8, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 9, java.awt.Color.green);
	}
	catch(Exception e)
	{
		System.out.println("Catch Exception in MarginPerContractPanel : clear");
	}
	setRepaint(true);
}
/**
 * Any Throwable from the handler goes to handleException, which does nothing with it.
 */
private void handleMarginOptionGridMousePressed(java.awt.event.MouseEvent mouseEvent) {
	try {
		marginOptionGrid_MousePressed(mouseEvent);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}
private void handleSymbolAutoTextKeyPressed(java.awt.event.KeyEvent keyEvent) {
	try {
		symbolAutoText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}
/**
 * Generate AV5
 */
public AV5 generateAV5(String Symbol, char Product, int line){
	// For a known symbol the underlying comes from the security, so an option request follows that
	// option's own underlying. Otherwise the panel's UnderlyingIndex is sent with an empty symbol,
	// and the futures grid is emptied first.
	Securities sec = SecuritiesTable.getSecBySymbol(Symbol);
	AV5 av5 = new AV5(getScreen());
	if (sec != null){
		av5.setUnderlyingIndex(sec.getUnderlyingIndex());
		av5.setSymbol(Symbol);
	}else{
		av5.setUnderlyingIndex(getUnderlyingIndex());
		av5.setSymbol("");
		clear();
	}
	// The page is fixed at 1 and the item count comes from the caller: requestMessage asks for 14
	// items for a futures page and 1 for a single option.
	av5.setProduct(Product);
	av5.setPage(1);
	av5.setItemPerPage(line);
	av5.setRequest();
	return av5;
}
/**
 * Column selection is not supported here: the settings getters return null and the setters do
 * nothing.
 */
public String[] getColumnSettingAll() {
	return null;
}
public String[] getColumnSettingDefault() {
	return null;
}
public int getCount() {
	return Count;
}
public String[] getDefaultColumnSetting() {
	return null;
}
public ScsGrid getGridToSetting() {
	return null;
}
/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel1() {
	// A 1-pixel grey divider, 40 high like the header, at x 136, just right of the 135-wide first
	// column.
	if (label1 == null) {
		try {
			label1 = new java.awt.Label();
			label1.setName("Label1");
			label1.setText("");
			label1.setBackground(Color.lightGray);
			label1.setBounds(136, 0, 1, 40);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return label1;
}
/**
 * Return the Label2 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel2() {
	if (label2 == null) {
		try {
			label2 = new java.awt.Label();
			label2.setName("Label2");
			label2.setText("");
			label2.setBackground(Color.lightGray);
			// resize moves this divider to the right edge of marginGrid3.
			label2.setBounds(213, 0, 1, 40);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return label2;
}
/**
 * Return the MarginDetailGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getMarginDetailGrid() {
	if (marginDetailGrid == null) {
		try {
			marginDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
			marginDetailGrid.setName("MarginDetailGrid");
			marginDetailGrid.setLineColor(java.awt.Color.lightGray);
			marginDetailGrid.setHorizontalLines(false);
			// Ten columns: product, outright/spread, scaling factor, retail IM, MM and FM,
			// institution IM and MM, spot-month MM and Span_MM, in the order update writes them.
			// The first two widths, 135 and 70, match marginGrid3.
			String [] detailColumnSettings = {"|LEFT|CENTER|135|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|69|false|true|false|VARIABLEWIDTH","IM|RIGHT|CENTER|69|false|true|false|VARIABLEWIDTH","MM|RIGHT|CENTER|69|false|true|false|VARIABLEWIDTH","FM|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH","IM|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","MM|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","MM|RIGHT|CENTER|76|false|true|false|VARIABLEWIDTH","MM|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH"};
			marginDetailGrid.setColumnSettings(detailColumnSettings);
			marginDetailGrid.setHeaderHeight(20);
			// This row count is replaced below by 17, the starting NumberOfRowsFuture.
			marginDetailGrid.setNumberOfRows(7);
			marginDetailGrid.setVerticalLines(true);
			marginDetailGrid.setLocation(0, 40);
			marginDetailGrid.setShowHeader(false);
			// The grid is display-only: mouse input is turned off.
			marginDetailGrid.setDisableMouse(true);
			marginDetailGrid.setNumberOfRows(17);
			// Row 0 is the title row, which is why clear and update start at row 1.
			getMarginDetailGrid().setCellForeColor(0,0,Color.yellow);
			getMarginDetailGrid().setGridCell(0, 0, "Futures");
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return marginDetailGrid;
}
/**
 * Return the MarginGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getMarginGrid() {
	if (marginGrid == null) {
		try {
			marginGrid = new fws.ifisd.scs.awt.ScsGrid();
			marginGrid.setName("MarginGrid");
			marginGrid.setHorizontalLines(false);
			marginGrid.setLineColor(java.awt.Color.lightGray);
			// Group labels over the margin columns; because the header is hidden,
			// initScreenVariable writes the same labels into row 0.
			String [] gridColumnSettings = {"Scaling|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","Retail|CENTER|CENTER|207|false|true|false|VARIABLEWIDTH","Institution|CENTER|CENTER|157|false|true|false|VARIABLEWIDTH","Spot Month|CENTER|CENTER|76|false|true|false|VARIABLEWIDTH","RBMS|CENTER|CENTER|76|false|true|false|VARIABLEWIDTH"};
			marginGrid.setColumnSettings(gridColumnSettings);
			marginGrid.setNumberOfRows(1);
			marginGrid.setVerticalLines(true);
			marginGrid.setLocation(215, 0);
			marginGrid.setRowHeight(19);
			marginGrid.setShowHeader(false);
			marginGrid.setDisableMouse(true);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return marginGrid;
}
/**
 * Return the MarginGrid2 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getMarginGrid2() {
	if (marginGrid2 == null) {
		try {
			marginGrid2 = new fws.ifisd.scs.awt.ScsGrid();
			marginGrid2.setName("MarginGrid2");
			marginGrid2.setLineColor(java.awt.Color.lightGray);
			// Sub-labels under the groups of marginGrid; resize places this grid just below it.
			String [] grid2ColumnSettings = {"Factor|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","IM|CENTER|CENTER|69|false|true|false|VARIABLEWIDTH","MM|CENTER|CENTER|69|false|true|false|VARIABLEWIDTH","FM|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH","IM|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","MM|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","MM|CENTER|CENTER|76|false|true|false|VARIABLEWIDTH","MM|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH"};
			marginGrid2.setColumnSettings(grid2ColumnSettings);
			marginGrid2.setNumberOfRows(1);
			marginGrid2.setVerticalLines(true);
			marginGrid2.setLocation(214, 19);
			marginGrid2.setShowHeader(false);
			marginGrid2.setDisableMouse(true);
			marginGrid2.setRowHeight(19);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return marginGrid2;
}
/**
 * Return the MarginGrid3 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getMarginGrid3() {
	if (marginGrid3 == null) {
		try {
			marginGrid3 = new fws.ifisd.scs.awt.ScsGrid();
			marginGrid3.setName("MarginGrid3");
			marginGrid3.setHeaderHeight(40);
			// Header-only grid with no rows that labels the first two columns of the data grids;
			// resize uses its height to place the futures grid.
			String[] grid3ColumnSettings = {"Product + Month|CENTER|CENTER|135|false|true|false|VARIABLEWIDTH","Position|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH"};
			marginGrid3.setColumnSettings(grid3ColumnSettings);
			marginGrid3.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			marginGrid3.setNumberOfRows(0);
			marginGrid3.setLocation(0,0);
			marginGrid3.setHeaderHeight(39);
			marginGrid3.setHeaderBackground(Color.white);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return marginGrid3;
}
public Margin[] getMarginObj() {
	return MarginObj;
}
/**
 * Return the MarginOptionGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getMarginOptionGrid() {
	if (marginOptionGrid == null) {
		try {
			marginOptionGrid = new fws.ifisd.scs.awt.ScsGrid();
			marginOptionGrid.setName("MarginOptionGrid");
			marginOptionGrid.setLineColor(java.awt.Color.lightGray);
			String [] optionColumnSettings = {"|LEFT|CENTER|135|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|69|false|true|false|VARIABLEWIDTH","IM|RIGHT|CENTER|69|false|true|false|VARIABLEWIDTH","MM|RIGHT|CENTER|69|false|true|false|VARIABLEWIDTH","FM|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH","IM|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","MM|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","MM|RIGHT|CENTER|76|false|true|false|VARIABLEWIDTH","MM|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH"};
			marginOptionGrid.setColumnSettings(optionColumnSettings);
			// 12 rows are set so the two captions can be written, then the grid is cut to 8, which
			// with the futures grid makes 17 + 8 = 25 rows.
			marginOptionGrid.setNumberOfRows(12);
			marginOptionGrid.setVerticalLines(true);
			marginOptionGrid.setLocation(0, 180);
			marginOptionGrid.setEnabled(false);
			marginOptionGrid.setShowHeader(false);
			getMarginOptionGrid().setCellForeColor(0,0,Color.yellow);
			// Rows 0 and 1 hold captions in column 0; the other columns of row 1 show the SOMC
			// margin.
			getMarginOptionGrid().setGridCell(0 ,0, "Options : ");
			getMarginOptionGrid().setCellForeColor(1,0,Color.yellow);
			getMarginOptionGrid().setGridCell(1,0, "(Only Risk Margin)");
			
			getMarginOptionGrid().setNumberOfRows(8);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return marginOptionGrid;
}
public int getNumberOfRowsFuture() {
	return NumberOfRowsFuture;
}
public int getPage() {
	return Page;
}
public int getRowsCount() {
	return RowsCount;
}
public String getSymbol() {
	return Symbol;
}
/**
 * Return the SymbolAutoText property value.
 * @return fws.ifisd.market.screen.component.TextAutoPanel
 */
private fws.ifisd.market.screen.component.TextAutoPanel getSymbolAutoText() {
	if (symbolAutoText == null) {
		try {
			symbolAutoText = new fws.ifisd.market.screen.component.TextAutoPanel();
			symbolAutoText.setName("SymbolAutoText");
			symbolAutoText.setEnableKeyArrow(true);
			symbolAutoText.setBackground(java.awt.Color.white);
			symbolAutoText.setShowType('O');
			symbolAutoText.setForeground(java.awt.Color.black);
			symbolAutoText.setBackToValidSec(true);
			symbolAutoText.setShowList(true);
			symbolAutoText.setDisableDisPatchKeyEvent(false);
			// Starts over the first symbol row; resize and the handlers then move it from row to
			// row.
			symbolAutoText.setBounds(2, 220, 133, 20);
			symbolAutoText.setCheckAllState(false);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return symbolAutoText;
}
public int getTotalPage() {
	return TotalPage;
}
public long getUnderlyingIndex() {
	return UnderlyingIndex;
}
public int getWinStyle() {
	return WinStyle;
}
/**
 * Discards the Throwable it is given; nothing is logged here.
 */
private void handleException(java.lang.Throwable exception) {
		return ;
}
/**
 * handlekeyPressed
 */
public boolean handleKeyPressed(KeyEvent keyEvent) {
	// Only Enter from the symbol editor is handled here. Other keys go to the base class, and the
	// arrow keys reach symbolAutoText_KeyPressed through the listener.
	if (keyEvent.getSource() instanceof TextAutoPanel) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// ary is sized to the option grid's current row count the first time a symbol is
			// entered.
			if (ary == null) {
				ary = new String[getMarginOptionGrid().getNumberOfRows()];
			}
			if (!StringUtils.blank(getSymbolAutoText().getText().trim())) {
				Securities sec = SecuritiesTable.getSecBySymbol(getSymbolAutoText().getText().trim());
				// An unknown symbol is dropped: the key is consumed, and nothing is stored or
				// requested.
				if (sec == null){
					this.requestFocus();
					return true;
				}else{
					// ary holds the security's own symbol, while the grid shows the text as typed.
					ary[RowsCount] = sec.getSecSymbol().trim(); 
				}
				getMarginOptionGrid().setGridCell(RowsCount + 1, 0, getSymbolAutoText().getText().trim());
				// setSymbol sends the request for this option at once (see the non-blank branch of
				// requestMessage).
				setSymbol(getSymbolAutoText().getText().trim());
				
				getSymbolAutoText().setText("");
				
				// The x is 0 times the multiplier, so the editor goes back to the left edge and
				// drops one row.
				getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getSymbolAutoText().getLocation().y + getMarginOptionGrid().getRowHeight());
				
				RowsCount++;
				// Past the last slot (row count minus 2) the editor wraps to slot 1 on row 2 and
				// the page advances. With 8 rows, Enter on slot 6 makes RowsCount 7, which is
				// above 6, so it returns to 1 and nextPage runs.
				if (RowsCount > getMarginOptionGrid().getNumberOfRows() - 2) {
					getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getMarginOptionGrid().getLocation().y+ getMarginOptionGrid().getRowHeight()*2);
					RowsCount = 1;
					nextPage();
					// A throwaway BaseScreen with empty overrides carries the new page number into
					// setPageF5.
					bs = new BaseScreen() {
						protected void setTrader(String t) {
						}
						public void setSymbol(String s) {
						}
						public void setAccount(String acc) {
						}
						public void resize() {
						}
						public String getTrader() {
							return null;
						}
						public String getSecSymbol() {
							return null;
						}
						public String getAccount() {
							return null;
						}
					};
					bs.setPageF5(getPage());
					System.out.println("F5 getpage : "+getPage());
				}
				// The editor shows whatever symbol the new slot already holds, so the user can
				// overwrite it.
				getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1, 0));
			} else {
				// A blank Enter clears the row under the editor, found from the editor's y offset
				// in the grid: at grid y plus 2 row heights it is row 2.
				int row = (getSymbolAutoText().getLocation().y-getMarginOptionGrid().getLocation().y) / getMarginOptionGrid().getRowHeight();
				for (int i = 0; i < getMarginOptionGrid().getNumberOfColumns(); i++) {
					getMarginOptionGrid().setGridCell(row, i, "");
				}
				// Every stored slot of this page is set to null, not only the cleared row.
				for(int i = 1; i <getMarginOptionGrid().getNumberOfRows() ; i++){
					ary[i] = null;
				}
				// MarginObj is indexed by grid row here, so it is only cleared when the margin
				// array is long enough to hold the row number under the editor.
				if (row < MarginObj.length) {
				MarginObj[row].setRetail_IM(StringUtils.strToDouble(""));
				MarginObj[row].setRetail_MM(StringUtils.strToDouble(""));
				MarginObj[row].setRetail_FM(StringUtils.strToDouble(""));
				MarginObj[row].setInst_IM(StringUtils.strToDouble(""));
				MarginObj[row].setInst_MM(StringUtils.strToDouble(""));
				MarginObj[row].setInst_FM(StringUtils.strToDouble(""));
				MarginObj[row].setSpan_MM(StringUtils.strToDouble(""));	
				}
			}
			// Both branches return focus to the editor and consume the Enter.
			this.requestFocus();
			return true;
		}
	}
	return super.handleKeyPressed(keyEvent);
}
private void initConnections() throws java.lang.Exception {
	// The grid's mouse presses and the editor's key presses both go to eventHandler.
	getMarginOptionGrid().addMouseListener(eventHandler);
	getSymbolAutoText().addKeyListener(eventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("MarginPerContractPanel");
		// Starting size; resize later sets the height from the three stacked grids.
		setSize(800, 431);
		add(getLabel1(), getLabel1().getName());
		add(getLabel2(), getLabel2().getName());
		add(getMarginGrid(), getMarginGrid().getName());
		add(getMarginDetailGrid(), getMarginDetailGrid().getName());
		add(getMarginGrid2(), getMarginGrid2().getName());
		add(getMarginGrid3(), getMarginGrid3().getName());
		add(getSymbolAutoText(), getSymbolAutoText().getName());
		add(getMarginOptionGrid(), getMarginOptionGrid().getName());
		// Listeners are attached only after every component has been added.
		initConnections();
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}
/**
 * Init screen variable
 */
protected void initScreenVariable() {

	// Properties are read first, so WinStyle, MaxPage and showUnderlyIndentity are set before the
	// layout work.
	manageParameters();

	// Set Color For Futures Grid
	getMarginGrid().setCellBackColor(0, 1, this.getForeground("FORE8"));
	getMarginGrid().setCellBackColor(0, 2, this.getBackground("BACK4"));
	getMarginGrid().setCellBackColor(0, 3, this.getForeground("S9"));
	getMarginGrid().setCellBackColor(0, 4, this.getBackground("BACK5"));
	getMarginGrid().setCellForeColor(0, 1, this.getBackground("TITLE2"));
	getMarginGrid().setCellForeColor(0, 2, this.getBackground("TITLE2"));
	getMarginGrid().setCellForeColor(0, 3, this.getBackground("TITLE2"));
	getMarginGrid().setCellForeColor(0, 4, this.getBackground("TITLE2"));
	getMarginGrid().setCellBackColor(0, 0, java.awt.Color.white);
	getMarginGrid().setCellForeColor(0, 0, java.awt.Color.black);
	getMarginGrid().setGridCell(0, 0, "Scaling");
	getMarginGrid().setGridCell(0, 1, "Retail");
	getMarginGrid().setGridCell(0, 2, "Institution");
	getMarginGrid().setGridCell(0, 3, "SpotMonth");
	getMarginGrid().setGridCell(0, 4, "RBMS");

	// The sub-labels use the same group colours: three FORE8 cells under Retail, two BACK4 under
	// Institution, then S9 and BACK5 for the last two.
	getMarginGrid2().setCellBackColor(0, 1, this.getForeground("FORE8"));
	getMarginGrid2().setCellBackColor(0, 2, this.getForeground("FORE8"));
	getMarginGrid2().setCellBackColor(0, 3, this.getForeground("FORE8"));
	getMarginGrid2().setCellBackColor(0, 4, this.getBackground("BACK4"));
	getMarginGrid2().setCellBackColor(0, 5, this.getBackground("BACK4"));
	getMarginGrid2().setCellBackColor(0, 6, this.getForeground("S9"));
	getMarginGrid2().setCellBackColor(0, 7, this.getBackground("BACK5"));
	getMarginGrid2().setCellForeColor(0, 1, this.getBackground("TITLE2"));
	getMarginGrid2().setCellForeColor(0, 2, this.getBackground("TITLE2"));
	getMarginGrid2().setCellForeColor(0, 3, this.getBackground("TITLE2"));
	getMarginGrid2().setCellForeColor(0, 4, this.getBackground("TITLE2"));
	getMarginGrid2().setCellForeColor(0, 5, this.getBackground("TITLE2"));
	getMarginGrid2().setCellForeColor(0, 6, this.getBackground("TITLE2"));
	getMarginGrid2().setCellForeColor(0, 7, this.getBackground("TITLE2"));
	getMarginGrid2().setCellBackColor(0, 0, java.awt.Color.white);
	getMarginGrid2().setCellForeColor(0, 0, java.awt.Color.black);
	getMarginGrid2().setGridCell(0, 0, "Factor");
	getMarginGrid2().setGridCell(0, 1, "IM");
	getMarginGrid2().setGridCell(0, 2, "MM");
	getMarginGrid2().setGridCell(0, 3, "FM");
	getMarginGrid2().setGridCell(0, 4, "IM");
	getMarginGrid2().setGridCell(0, 5, "MM");
	getMarginGrid2().setGridCell(0, 6, "MM");
	getMarginGrid2().setGridCell(0, 7, "MM");
	
	for (int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++)
	{
		getMarginDetailGrid().setCellForeColor(i, 0, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i, 1, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i, 2, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i, 3, this.getForeground("FORE8"));
		getMarginDetailGrid().setCellForeColor(i, 4, this.getForeground("FORE8"));
		getMarginDetailGrid().setCellForeColor(i, 5, this.getForeground("FORE8"));
		getMarginDetailGrid().setCellForeColor(i, 6, this.getBackground("BACK4"));
		getMarginDetailGrid().setCellForeColor(i, 7, this.getBackground("BACK4"));
		getMarginDetailGrid().setCellForeColor(i, 8, this.getForeground("S9"));
		getMarginDetailGrid().setCellForeColor(i, 9, this.getBackground("BACK5"));
	}
	for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++)
	{
		getMarginOptionGrid().setCellForeColor(i, 0, java.awt.Color.white);
		getMarginOptionGrid().setCellForeColor(i, 1, java.awt.Color.white);
		getMarginOptionGrid().setCellForeColor(i, 2, java.awt.Color.white);
		getMarginOptionGrid().setCellForeColor(i, 3, this.getForeground("FORE8"));
		getMarginOptionGrid().setCellForeColor(i, 4, this.getForeground("FORE8"));
		getMarginOptionGrid().setCellForeColor(i, 5, this.getForeground("FORE8"));
		getMarginOptionGrid().setCellForeColor(i, 6, this.getBackground("BACK4"));
		getMarginOptionGrid().setCellForeColor(i, 7, this.getBackground("BACK4"));
		getMarginOptionGrid().setCellForeColor(i, 8, this.getForeground("S9"));
		getMarginOptionGrid().setCellForeColor(i, 9, this.getBackground("BACK5"));
	}
	// Row 1, the SOMC row, gets green text.
	getMarginOptionGrid().setCellForeColor(1, 1, java.awt.Color.green);
	getMarginOptionGrid().setCellForeColor(1, 2, java.awt.Color.green);
	getMarginOptionGrid().setCellForeColor(1, 3, java.awt.Color.green);
	getMarginOptionGrid().setCellForeColor(1, 4, java.awt.Color.green);
	getMarginOptionGrid().setCellForeColor(1, 5, java.awt.Color.green);
	getMarginOptionGrid().setCellForeColor(1, 6, java.awt.Color.green);
	getMarginOptionGrid().setCellForeColor(1, 7, java.awt.Color.green);
	getMarginOptionGrid().setCellForeColor(1, 8, java.awt.Color.green);
	getMarginOptionGrid().setCellForeColor(1, 9, java.awt.Color.green);
	
	
	// The options grid is placed under the futures grid; resize then recomputes every position.
	getMarginOptionGrid().setLocation(0, getMarginDetailGrid().getLocation().y+getMarginDetailGrid().getSize().height);
	
	resize();
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows the panel alone in a frame that exits the program when closed.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		MarginPerContractPanel aMarginPerContractPanel;
		aMarginPerContractPanel = new MarginPerContractPanel();
		frame.add("Center", aMarginPerContractPanel);
		frame.setSize(aMarginPerContractPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// After show, the frame grows by its insets so the content area matches the panel's size.
		frame.setSize(frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err
				.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Manage parameters
 */
private void manageParameters() {
	//Window Style
	setWinStyle(Parameter.getParameterInt( 
						getScreen().getPropertiesScreen(),
						"WindowStyle", 
						getWinStyle()));
		
	// As with WindowStyle, the current value is the default when the screen's properties lack the
	// entry.
	MaxPage = Parameter.getParameterInt(getScreen().getPropertiesScreen(),
									  "MaxPage", 
									  MaxPage);
									  
	setShowUnderlyIndentity(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowUnderlyIndentity",
	 		isShowUnderlyIndentity()));
}
public void marginOptionGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
	// A click also cancels the pending re-request of all options.
	CometoOtherPage = false;
	// The event's y is relative to the grid, so dividing by the row height gives the row: y 45
	// with 20-pixel rows is row 2.
	int row = mouseEvent.getY() / getMarginOptionGrid().getRowHeight();
	// Rows 0 and 1 are the title and SOMC rows
	if(row == 0 || row == 1){
		return;
	}
	int y = getMarginOptionGrid().getLocation().y + row * getMarginOptionGrid().getRowHeight();
	// RowsCount is the slot, one less than the row, so row 2 becomes slot 1.
	RowsCount = row - 1;
	getSymbolAutoText().setLocation(2, y);
	getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1,0));
	requestFocus();
}
/**
 * Movetext
 */
public void moveTextAuto(int row) {
	
	// Places the editor (row + 1) row heights below the panel's top and keeps its x; RowsCount is
	// not changed, and a negative row is ignored.
	if (row >= 0) {
		int y = (row+1) * getMarginOptionGrid().getRowHeight();		
		getSymbolAutoText().setLocation(getSymbolAutoText().getLocation().x,y);
		getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(row,0));
		requestFocus();
		getSymbolAutoText().requestFocus();
	}
}
/**
 * nextPage
 */
public void nextPage() {
	// The current page's symbols are saved before Page changes, so they can be restored on return.
	setPageSymbol();
	// At MaxPage the page and the grid stay as they are, and setSymbolGrid reloads the symbols
	// saved for that same page.
	if (getPage() < MaxPage) {
		clearOptionsGrid();
		setPage(Page + 1);
	}
	// Restores the symbols saved for the page now current, if any, and requests their margins.
	setSymbolGrid();
	getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1,0));
}
public void onLogin() {
}
public void onLogout() {
}
/**
 * prevPage
 */
public void prevPage() {
	// Mirrors nextPage, with 1 as the lower limit.
	setPageSymbol();
	if (getPage() > 1) {
		clearOptionsGrid();
		setPage(Page - 1);
	}
	setSymbolGrid();
	getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1,0));
}
/**
 * Focus for the panel goes to the symbol editor; moveTextAuto and the handlers rely on this.
 */
public void requestFocus(){
	getSymbolAutoText().requestFocus();
}
public void requestMessage() {
	// With a blank symbol, request the futures page (14 items) for the underlying. Then, only
	// while CometoOtherPage is true, send one single-option request for each listed symbol.
	if (StringUtils.blank(getSymbol())){
		changeMessage(0, generateAV5("",'F',14));
		if(getMarginOptionGrid().getGridCell(3, 0) == null)
			getMarginOptionGrid().setGridCell(3, 0, "");
		if (CometoOtherPage){
			String tmpSym = "Symbol";
		    for(int i = 2; i< getMarginOptionGrid().getNumberOfRows() ; i++){
		       // A symbol that equals the last one requested, ignoring case and surrounding
		       // spaces, is skipped: rows A, A, B, A send requests for A, B, A.
		       if(!StringUtils.blank(getMarginOptionGrid().getGridCell(i, 0))&&!tmpSym.trim().equalsIgnoreCase(getMarginOptionGrid().getGridCell(i, 0).trim())){
		       		tmpSym = getMarginOptionGrid().getGridCell(i, 0); 
		    		changeMessage(0, generateAV5(getMarginOptionGrid().getGridCell(i, 0).trim(),'O',1));
		       }
		    }
		    CometoOtherPage = false;
		}
	}else{
		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		// A futures symbol asks for the futures page, anything else (an unknown symbol too) asks
		// for that one option.
		if (sec != null && sec.getInstrumentGroup() == 'F') {
			changeMessage(0, generateAV5("",'F',14));		
		}else if(!StringUtils.blank(getSymbol())) {
			changeMessage(0, generateAV5(getSymbol(),'O',1));
		}
	 }
}
/**
 * reset message
 */
public void resetMessage(){
	// Drops message slot 0 and resets state, so the next blank-symbol request re-requests every
	// listed option, the next setSymbol restores the page grid, and the next futures reply resizes
	// the futures grid.
	changeMessage(0,null);
	Symbol = "";
	CometoOtherPage = true;
	firstTime = true;
	tempUnderlyIndex = 0;
}
public void resize() {

		// Set location
		getMarginDetailGrid().setLocation(0, getMarginGrid3().getLocation().y + getMarginGrid3().getLocation().y + getMarginGrid3().getSize().height - 1);
		// The futures grid sits under marginGrid3 and the options grid under the futures grid,
		// each one pixel up so adjacent borders overlap; with marginGrid3 at y 0, the futures
		// grid's y is marginGrid3's height minus 1.
		getMarginOptionGrid().setLocation(0, getMarginDetailGrid().getLocation().y + getMarginDetailGrid().getSize().height - 1);
		// marginGrid and the divider label2 start at marginGrid3's right edge, and marginGrid2
		// goes below marginGrid.
		getMarginGrid().setLocation(getMarginGrid3().getLocation().x + getMarginGrid3().getSize().width, 0);
		getLabel2().setLocation(getMarginGrid3().getLocation().x +getMarginGrid3().getSize().width,0);
		getMarginGrid2().setLocation(getMarginGrid3().getLocation().x + getMarginGrid3().getSize().width, getMarginGrid().getLocation().y + getMarginGrid().getSize().height);
		// The editor goes back to row 2, the first symbol row; RowsCount is not changed here.
		getSymbolAutoText().setLocation(0, getMarginOptionGrid().getLocation().y+getMarginOptionGrid().getRowHeight()*2);
		
		// The panel's height becomes the sum of the three stacked grid heights; its width is kept.
		int hight = getMarginGrid3().getSize().height+ getMarginDetailGrid().getSize().height + getMarginOptionGrid().getSize().height;
		setSize(getSize().width,hight);
		
		// Colours are applied again because the row counts may have changed, since
		// setNumberOfRowsFuture calls resize.
		for (int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++)
		{
			getMarginDetailGrid().setCellForeColor(i, 0, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 1, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 2, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 3, this.getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 4, this.getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 5, this.getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 6, this.getBackground("BACK4"));
			getMarginDetailGrid().setCellForeColor(i, 7, this.getBackground("BACK4"));
			getMarginDetailGrid().setCellForeColor(i, 8, this.getForeground("S9"));
			getMarginDetailGrid().setCellForeColor(i, 9, this.getBackground("BACK5"));
		}
		for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++)
		{
			getMarginOptionGrid().setCellForeColor(i, 0, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 1, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 2, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 3, this.getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 4, this.getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 5, this.getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 6, this.getBackground("BACK4"));
			getMarginOptionGrid().setCellForeColor(i, 7, this.getBackground("BACK4"));
			getMarginOptionGrid().setCellForeColor(i, 8, this.getForeground("S9"));
			getMarginOptionGrid().setCellForeColor(i, 9, this.getBackground("BACK5"));
		}
		getMarginOptionGrid().setCellForeColor(1, 1, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 2, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 3, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 4, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 5, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 6, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 7, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 8, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 9, java.awt.Color.green);
	
}
public void setAccID(String newAccID) {
}
public void setColumnSettingDefault(String[] newColumnSetting) {
}
public void setCount(int newCount) {
	Count = newCount;
}
public void setDefaultColumnSetting(String[] columnSetting) {
}
public void setMarginObj(Margin[] newMarginObj) {
	MarginObj = newMarginObj;
}
public void setNumberOfRowsFuture(int newNumberOfRowsFuture) {
	// The two grids share 25 rows: a reply with Count 5 leads to setNumberOfRowsFuture(7), so the
	// options grid gets 18 rows, slots 1 to 16.
	NumberOfRowsFuture = newNumberOfRowsFuture;
	getMarginDetailGrid().setNumberOfRows(NumberOfRowsFuture);
	getMarginOptionGrid().setNumberOfRows(25 - NumberOfRowsFuture);
	// resize restacks the grids and colours the new rows.
	resize();
	
	String [] tmpary = null;
	try{
		// A copy of the current slots is saved under the current page, the editor goes to slot 1,
		// and ary is replaced by an array sized to the new option row count.
		if(ary != null ){
			tmpary = new String[ary.length];
			System.arraycopy(ary, 0, tmpary, 0, ary.length);
			hashSymbol.put(new Integer(getPage()), tmpary);
			RowsCount = 1;
			if(tmpary[RowsCount] != null){
				// The editor text is taken from the saved symbol of slot 1.
				getSymbolAutoText().setText(tmpary[RowsCount]);
			}
			ary = new String[getMarginOptionGrid().getNumberOfRows()];
		}else{
			ary = new String[getMarginOptionGrid().getNumberOfRows()];
		}
		}catch(Exception ex){ex.printStackTrace();}
		
}
public void setPage(int newPage) {
	Page = newPage;
}
/**
 * ary must already exist when this runs; handleKeyPressed and setNumberOfRowsFuture create it.
 */
public void setPageSymbol(){
	int pos = 1;
	// Grid rows from 2 map to slots from 1. A slot takes the grid text only when it is blank, so a
	// symbol stored on Enter wins over the grid.
	for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++){
		if (StringUtils.blank(ary[pos])){
			ary[pos] = new String();
			ary[pos] = getMarginOptionGrid().getGridCell(i,0);
		}	
		pos++;
	}
	
	// Hashtable.contains compares values with equals, which is identity for arrays, and only
	// copies are stored, so ary is never found and a copy is saved under the page each time.
	if(!hashSymbol.contains(ary)){
			String [] temp = new String[ary.length];
			for(int i = 0; i < ary.length ; i++){
				temp[i] = new String();
				temp[i] = ary[i];
			}
			hashSymbol.put(new Integer(getPage()), temp);
			// ary is emptied after saving so the next page starts with blank slots.
			clearary();
	}	
}
public void setRepaint(boolean r) {
	// Only the two data grids are switched; the header grids repaint as usual.
	getMarginDetailGrid().setRepaint(r);
	getMarginOptionGrid().setRepaint(r);
}
public void setRowsCount(int newRowsCount) {
	RowsCount = newRowsCount;
}
public void setSymbol(String newSymbol) {
	// firstTime is cleared before setSymbolGrid runs, because that method calls setSymbol back and
	// would otherwise enter this branch again.
	if (firstTime){
		firstTime = false;
		setSymbolGrid();
	}
	Symbol = newSymbol;
	// Every symbol change sends a request at once.
	requestMessage();
}
public void setSymbolGrid(){
	try{
		// This empty array is replaced when a saved copy exists; if none is saved for this page,
		// the grid is left as it is.
		String [] symAry = new String[getMarginOptionGrid().getNumberOfRows()];
		if(hashSymbol.containsKey(new Integer(getPage()))){
			symAry = (String [])hashSymbol.get(new Integer(getPage()));
			if(symAry != null){
				for (int i = 0; i < symAry.length; i++){
					int row = i;
					// A slot with no stored symbol is skipped; slots 0 and 1 without touching the
					// grid.
					if(StringUtils.blank(symAry[i])){
						if(row <= 1){
							continue;
						}else{							
							// A blank saved slot from 2 upward writes the live ary value into its
							// row; when reached from nextPage or prevPage that value is the empty
							// string left by clearary, so the row is cleared.
							getMarginOptionGrid().setGridCell(row + 1, 0, ary[i]);
						}					
					}
				
					if (!StringUtils.blank(symAry[i])){
						ary[i] = symAry[i];	
						// Slot i goes back to grid row i + 1, the same mapping RowsCount uses.
						getMarginOptionGrid().setGridCell(row + 1, 0, symAry[i]);
						// requestMessage runs once inside setSymbol and once more on the next line
						// for each restored symbol.
						setSymbol(symAry[i]);
						requestMessage();
					}
				}
			}
		}
	}catch(Exception e){e.printStackTrace();}
}
public void setTotalPage(int newTotalPage) {
	TotalPage = newTotalPage;
}
public void setUnderlyingIndex(long newUnderlyingIndex) {
	// When the index changes, the current page's saved symbols are restored first, while the old
	// index is still set. The blank setSymbol afterwards requests the futures page for the new
	// underlying.
	if (UnderlyingIndex != newUnderlyingIndex){
		setSymbolGrid();
	}
	UnderlyingIndex = newUnderlyingIndex;
	setSymbol("");
}
public void setWinStyle(int newWinStyle) {
	WinStyle = newWinStyle;
}
/*
 * symbol auto text key_Pressed
 */
public void symbolAutoText_KeyPressed(KeyEvent keyEvent) {
	// Any key in the editor cancels the pending re-request of all options; only Up and Down move
	// the editor.
	CometoOtherPage = false;
	switch(keyEvent.getKeyCode()){
		case KeyEvent.VK_UP:
		// Slots run from 1 to the row count minus 2; Up from slot 1 wraps to the last slot, and
		// Down from the last slot wraps to slot 1. With 8 rows, Up on slot 1 lands on slot 6, grid
		// row 7, at grid y plus 7 row heights.
		if (RowsCount <= getMarginOptionGrid().getNumberOfRows()-2 && RowsCount > 1)
		{
			getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getSymbolAutoText().getLocation().y - getMarginOptionGrid().getRowHeight());
			RowsCount--;
		}else if(RowsCount == 1){
			getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()),getMarginOptionGrid().getLocation().y+getMarginOptionGrid().getRowHeight()*(getMarginOptionGrid().getNumberOfRows()-1));
			RowsCount = getMarginOptionGrid().getNumberOfRows() - 2;
		}
		(getSymbolAutoText()).setText(getMarginOptionGrid().getGridCell(RowsCount+1, 0));
		requestFocus();
		break;
	case KeyEvent.VK_DOWN:
		if (RowsCount < getMarginOptionGrid().getNumberOfRows()-2){
			getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getSymbolAutoText().getLocation().y + getMarginOptionGrid().getRowHeight());
			RowsCount++;
		}else if(RowsCount == getMarginOptionGrid().getNumberOfRows()-2){
			getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getMarginOptionGrid().getLocation().y+getMarginOptionGrid().getRowHeight()*2);
			RowsCount = 1;
		}				
		// The editor shows the symbol already on its new row.
		getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount+1, 0));
		requestFocus();
		break;
	}
}
/**
 * Update
 */
public void update(Observable msg) {
	// A null parse result skips the whole update.
	RV5 rv5 = RV5.parse(msg);
	char ProGroup = ' ';
	String Symbol = "";
	try
	{
		if (rv5 != null) {
			UnderlyingTable.getUnderlyingByIndex(rv5.getUnderlyingIndex());
			// TotalPage
			setTotalPage(rv5.getTotalPage());
			// Count
			setCount(rv5.getCount());
			
			// An empty reply returns before the grids are touched, so the margins already shown
			// stay.
			if (getCount() <= 0){
				return;
			}
			
			setMarginObj(rv5.getMarginObj());
	
			// Resize the futures grid when the underlying changes
			if (tempUnderlyIndex != rv5.getUnderlyingIndex() && getMarginObj()[0].getProductGroup() == 'F') {
				// Count + 2 rows gives the title row, one row per item and one spare: Count 5
				// gives 7 rows, with data on rows 1 to 5.
				setNumberOfRowsFuture(rv5.getCount() + 2);
				tempUnderlyIndex = rv5.getUnderlyingIndex(); 
			}
			
			setRepaint(false);
			int line = 1;
			// The first item's product group decides which grid the whole reply fills.
			if (getMarginObj() != null && getMarginObj()[0].getProductGroup() == 'F') {
				//clearing all the previous fields.
				clear();
				//Insert the margin in individual fields.
				for (int i = 0; i < getCount(); i++) {
					// line stays at i + 1, because every item, shown or zeroed, advances it.
					getMarginDetailGrid().setGridCell(line, 0, getMarginObj()[i].getSymbol());
					if (getMarginObj()[i].getOutright_Spread() == 'O') {
							getMarginDetailGrid().setGridCell(line, 1, "Outright");
					} else if (getMarginObj()[i].getOutright_Spread() == 'S') {
							getMarginDetailGrid().setGridCell(line, 1, "Spread");
					}
					// Spreads that the reply hides show zeros in columns 4 to 9; columns 2 and 3
					// stay empty after clear.
					if ((getMarginObj()[i].getOutright_Spread() == 'S') && rv5.isNotShowSpread()) {
						getMarginDetailGrid().setGridCell(line, 4, KnFormat.getDtoS_Value(0.0, 13));
						getMarginDetailGrid().setGridCell(line, 5, KnFormat.getDtoS_Value(0.0, 13));
						getMarginDetailGrid().setGridCell(line, 6, KnFormat.getDtoS_Value(0.0, 13));
						getMarginDetailGrid().setGridCell(line, 7, KnFormat.getDtoS_Value(0.0, 13));
						getMarginDetailGrid().setGridCell(line, 8, KnFormat.getDtoS_Value(0.0, 13));
						getMarginDetailGrid().setGridCell(line, 9, KnFormat.getDtoS_Value(0.0, 13));
						line++;
					} else {
						getMarginDetailGrid().setGridCell(line, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getScaling_factor(), 13));
						getMarginDetailGrid().setGridCell(line, 3, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_IM(), 13));
						getMarginDetailGrid().setGridCell(line, 4, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_MM(), 13));
						getMarginDetailGrid().setGridCell(line, 5, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_FM(), 13));
						getMarginDetailGrid().setGridCell(line, 6, KnFormat.getDtoS_Value(getMarginObj()[i].getInst_IM(), 13));
						getMarginDetailGrid().setGridCell(line, 7, KnFormat.getDtoS_Value(getMarginObj()[i].getInst_MM(), 13));
						getMarginDetailGrid().setGridCell(line, 8, KnFormat.getDtoS_Value(getMarginObj()[i].getSpotMonthMM(), 13));
						getMarginDetailGrid().setGridCell(line, 9, KnFormat.getDtoS_Value(getMarginObj()[i].getSpan_MM(), 13));
						line++;
					}
				}
			} else if (getMarginObj() != null && getMarginObj()[0].getProductGroup() == 'O') {
				// The options grid is not cleared first. Each item fills every row from 2 whose
				// column 0 matches its symbol, ignoring case and surrounding spaces, and rows with
				// no match keep their old values.
				for (int i = 0; i < getCount(); i++) {
					try{
						for(int r = 2; r < getMarginOptionGrid().getNumberOfRows(); r++){
							String tmpSymbol = "";
							if(!StringUtils.blank(getMarginOptionGrid().getGridCell(r, 0))&& getMarginObj()[i].getSymbol().trim().equalsIgnoreCase(getMarginOptionGrid().getGridCell(r, 0).trim())){
								line = r;
								getMarginOptionGrid().setGridCell(line, 0, getMarginObj()[i].getSymbol());
								if (getMarginObj()[i].getOutright_Spread() == 'O') {
									getMarginOptionGrid().setGridCell(line, 1, "Outright");
								} else if (getMarginObj()[i].getOutright_Spread() == 'S') {
									getMarginOptionGrid().setGridCell(line, 1, "Spread");
								}
								getMarginOptionGrid().setGridCell(line, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getScaling_factor(), 13));
								getMarginOptionGrid().setGridCell(line, 3, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_IM(), 13));
								getMarginOptionGrid().setGridCell(line, 4, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_MM(), 13));
								getMarginOptionGrid().setGridCell(line, 5, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_FM(), 13));
								getMarginOptionGrid().setGridCell(line, 6, KnFormat.getDtoS_Value(getMarginObj()[i].getInst_IM(), 13));
								getMarginOptionGrid().setGridCell(line, 7, KnFormat.getDtoS_Value(getMarginObj()[i].getInst_MM(), 13));
								// Column 8, spot-month, is not written for options.
								getMarginOptionGrid().setGridCell(line, 9, KnFormat.getDtoS_Value(getMarginObj()[i].getSpan_MM(), 13));
								
							}
						}
						
						// An item marked 'M' also fills the SOMC row 1 from its Somc values, after
						// any symbol match.
						if (getMarginObj()[i].getOutright_Spread() == 'M') 
						{
							// SOMC margin goes to row 1
							getMarginOptionGrid().setGridCell(1, 1, "SOMC");
							getMarginOptionGrid().setGridCell(1, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getScaling_factor(), 13));
							getMarginOptionGrid().setGridCell(1, 3, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcRetailIM(), 13));
							getMarginOptionGrid().setGridCell(1, 4, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcRetailMM(), 13));
							getMarginOptionGrid().setGridCell(1, 5, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcRetailFM(), 13));
							getMarginOptionGrid().setGridCell(1, 6, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcInstIM(), 13));
							getMarginOptionGrid().setGridCell(1, 7, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcInstMM(), 13));
							getMarginOptionGrid().setGridCell(1, 9, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcSpanMM(), 13));
						}
						
						
					}catch(Exception e){
						// A failing item is logged, and the loop moves on to the next one.
						IFisdSystem.println(e);
					}
				}
			}
		}
	}
	catch (Exception e) 
	{
	
		IFisdSystem.println("Catch Exception in MarginPerContractPanel : update");
	}
	// Repaint is turned back on after a caught exception as well; the early return above happens
	// before repaint was turned off.
	setRepaint(true);
}
/**
 * updateBsctByTime
 */
public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
}
/**
 * updateBsctSometimes
 */
public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
}
public boolean isShowUnderlyIndentity() {
	return showUnderlyIndentity;
}
public void setShowUnderlyIndentity(boolean showUnderlyIndentity) {
	this.showUnderlyIndentity = showUnderlyIndentity;
}
}
