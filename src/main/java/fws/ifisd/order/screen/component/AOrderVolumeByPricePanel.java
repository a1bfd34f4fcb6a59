/*
 * Shows one security's orders grouped by price for one account: a symbol field and name cell, a
 * header grid, a scrolling price-list grid and two summary grids (per-column volume and average,
 * and amount totals). Pressing Enter in the symbol field, setting the account or reading the
 * StartSec property sends an AV4 request through message slot 0, and an A02 request through slot 1
 * when genA02 is set. Replies reach update() as RV4 messages, which are checked against the
 * current symbol and drawn cell by cell through one shared DPCompare created in
 * initScreenVariable. Each component is built lazily by its getter, and initialize adds them all.
 * reposition and resize restack the grids whenever rows, visibility or summary placement change.
 * clearPanel and update switch grid repainting off while they write many cells and back on at the
 * end.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderVolumeByPrice;
import fws.ifisd.order.msg.order_web.AV4;
import fws.ifisd.order.msg.order_web.RV4;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

/**
 * ColumnSelectable is served by the columnSettings arrays and by getGridToSetting, which names the
 * price-list grid as the grid whose columns are configured.
 */
public class AOrderVolumeByPricePanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * Every component field stays null until its getter runs for the first time, which initialize
	 * does for all seven.
	 */
	private ScsGrid ivjHeaderGrid = null;
	private ScsGrid ivjPriceListGrid = null;
	private ScsGrid ivjSecNameGrid = null;
	private Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private ScsGrid ivjTotalValueGrid = null;
	private ScsGrid ivjTotalVolumeGrid = null;
	/**
	 * Index of the PRICE column in the fixed default layout (the fifth of the price columns,
	 * counting from 0). clearPanel uses it to treat that column specially in both summary grids.
	 */
	private int priceColumn = 4;
	/**
	 * Current symbol, null at start. An empty string means no symbol is chosen, and update then
	 * ignores every reply.
	 */
	private String secSymbol = null;
  /**
   * Registered on the symbol field in initConnections; it forwards that field's key presses to
   * symbolText_KeyPressed.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  /**
   * Starts at 5, the same row count getPriceListGrid gives the grid. setNumberOfRow returns early
   * when the value is unchanged, so a RowsCount of 5 leaves the grid untouched.
   */
  private int numberOfRow = 5;
  private boolean showSecSymbol = true;
  /**
   * When true, reposition and getClipBoardString put the value and volume summaries above the
   * price list instead of below it.
   */
  private boolean summaryOnTop = false;
  /**
   * Entries are "type,width" with an optional third field. The type names are the same strings
   * update matches against each ColumnData type: nine entries here, without the deal columns.
   */
  private String[] columnSettings = {
      "BuyOrder,85", "BuyCancel,85", "BuyUnexecute,85", "BuyExecute,85",
      "Price,87,R", "SellExecute,85", "SellUnexecute,85", "SellCancel,85", "SellOrder,85"
    };
/**
 * Eleven entries: the nine defaults plus BidDeal and OfferDeal, which update fills from the buy
 * and sell deal volumes.
 */
private String columnSettingAll[] = {
	"BuyOrder,85", "BuyCancel,85", "BuyUnexecute,85", "BuyExecute,85","BidDeal",
  "Price,87,R", "SellExecute,85", "SellUnexecute,85", "SellCancel,85", "SellOrder,85","OfferDeal"
};
    /**
     * Stays null until setColumnSettingDefault is called.
     */
    private String columnSettingDefault[];
    /**
     * Created in initScreenVariable and reused for every cell update writes. For each cell, update
     * first sets a comparison or colour mode, then setText, then displayField.
     */
    private DPCompare compare;
    /**
     * Cache for getMaxNumberOfColumns. A value of 0 means it has not been computed yet.
     */
    private int maxNumberOfColumns;
    /**
     * A value of -1 means unset. initScreenVariable copies it into the header effect only when it
     * is above 0.
     */
    private int winStyle = -1;
    private boolean showTotalValueGrid = true;
    private boolean showTotalVolumeGrid = true;
    /**
     * When true, a new valid symbol also sends an A02 request in message slot 1.
     */
    private boolean genA02 = false;
    /**
     * Read from the IncludePutThrough property. true makes generateAV4 send flag 0, and false
     * makes it send flag 1.
     */
    public boolean include_Putthrough_flag = false;

/**
 * A single key listener instance; only key presses do anything.
 */
class IvjEventHandler implements KeyListener {
    public void keyPressed(KeyEvent e) {
		// Only events whose source is the symbol field are handled, although the listener is added
		// to nothing else in this class.
		if (e.getSource() == AOrderVolumeByPricePanel.this.getSymbolText()) 
			connEtoC1(e);
	};
public void keyReleased(KeyEvent e) {};
public void keyTyped(KeyEvent e) {};
};
/**
 * Builds and adds the components. Screen colours, column settings and properties are applied
 * later, in initScreenVariable.
 */
public AOrderVolumeByPricePanel() {
	super();
	initialize();
}
/**
 * Accepts every cancel message for every slot index.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Accepts every request message for every slot index.
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * setSecSymbol("") only stores the empty symbol and sends no request. After that, update ignores
 * replies until a new symbol is entered.
 */
public void clear() {
  setSecSymbol("");
  getSymbolText().setText("");
  setAccID(null);
	clearPanel();
}
/**
 * Repainting is switched off for the bulk cell writes and back on at the end. Because the catch
 * swallows exceptions, repainting is re-enabled even when clearing fails part-way.
 */
public void clearPanel() {
	setRepaint(false);
  try {
    // Resets the name cell to the grid's own colours and empties it; cell (0,0) is left as it is.
    getSecNameGrid().setCellBackColor(0, 1, getSecNameGrid().getBackground());
    getSecNameGrid().setCellForeColor(0, 1, getSecNameGrid().getForeground());
    getSecNameGrid().setGridCell(0, 1, null);
    // Takes the full row count, not just the visible rows, so rows scrolled out of view are
    // cleared as well.
    int rowUsed = getPriceListGrid().getTotalRows();
    // Scrolls back to the first row so the next data set is seen from its top.
    if (getPriceListGrid().getDisplayFirstRow() != 0) getPriceListGrid().moveDisplay(0);
    for (int y=0; y<rowUsed; y++) {
      for (int x=0; x<getPriceListGrid().getNumberOfColumns(); x++) {
        getPriceListGrid().setGridCell(y, x, null);
                // Each cleared cell takes the BACK10 foreground colour as its background.
                getPriceListGrid().setCellBackColor(y, x, getForeground("BACK10"));
      }
    }
        // Every value in the total-volume grid is emptied. The price column, which holds the
        // VOLUME and AVERAGE labels, gets FORE9 as both back and fore colour.
        for (int y=0; y<getTotalVolumeGrid().getNumberOfRows(); y++) {
      for (int x=0; x<getTotalVolumeGrid().getNumberOfColumns(); x++) {
      	if (x == getPriceColumn()) {
      		getTotalVolumeGrid().setCellBackColor(y, x, getBackground("FORE9"));
      		getTotalVolumeGrid().setCellForeColor(y, x, getBackground("FORE9"));
      	}
        getTotalVolumeGrid().setGridCell(y, x, null);
      }
    }
    // Columns 0, 2, 5, 7 and the price column (4) keep their text. With the default ten columns,
    // that leaves columns 1, 3, 6, 8 and 9 to be cleared, and those get their foreground reset.
    for (int y=0; y<getTotalValueGrid().getNumberOfRows(); y++) {
      for (int x=0; x<getTotalValueGrid().getNumberOfColumns(); x++) {
        // label cells keep their text, only value cells are cleared
        if (x != getPriceColumn() && x != 0 && x != 2  && x != 5 
				&& x != 7
              ) {
          getTotalValueGrid().setCellForeColor(y, x, getTotalValueGrid().getForeground());
          getTotalValueGrid().setGridCell(y, x, null);
        } 
      }
    }
  } catch (Exception e) {
    IFisdSystem.println("Catch Exception in AOrderVolumeByPricePanel : clearPanel");
  }
	setRepaint(true);
}
/**
 * Any Throwable from the key handler is printed rather than passed back to the AWT event thread.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		this.symbolText_KeyPressed(arg1);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/**
 *
 * @return fws.ifisd.market.msg.sec_info.A02
 * @param symbol java.lang.String
 */
private A02 generateA02(String symbol) {
	// Returns null when the symbol is not in the securities table. Otherwise it builds a dynamic
	// request keyed by the security number.
	Securities sec = SecuritiesTable.getSecBySymbol(symbol);
	
	if (sec != null) {
	    long secNumber = sec.getSecNumber();
		A02 a02 = new A02(getScreen()); 
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	}
	else 
		return null;
}
/**
 *
 * @return fws.ifisd.order.msg.order_web.AV4
 * @param symbol java.lang.String
 */
private AV4 generateAV4(String symbol) {
	
	// Returns null when there is no order screen, no account or no symbol. Callers pass the result
	// straight to changeMessage slot 0, null included.
	if (getOrderScreen()==null)
		return null;
	if (getAccID() == null ||Compare.equals(getAccID(),""))	
		return null;
  if (symbol == null) return null;
    MsgManager.getInstance().getSecuritiesTable();
    // The request carries the symbol as the securities table stores it, found by looking up the
    // instrument symbol.
    String sSym = SecuritiesTable.getSecByInstruSymbol(symbol).getSecSymbol();
  AV4 av4 = new AV4(getScreen());
  // The account id sent comes from the applet, while the accID checked above only gates whether a
  // request is built at all.
  av4.setAccID(getScreen().getApplet().getAccID());
  av4.setStockSym(sSym);
    // A set include flag gives flag 0 and a clear one gives flag 1.
    if (getInclde_Putthrugh_flag())
		av4.setFlag(0L);
	else
		av4.setFlag(1L);
	av4.setRequest();
	return av4;
}
/**
 *
 * @return java.lang.String[][]
 */
public String[][] getClipBoardString() {
  // Stacks the grids' text in the same top-to-bottom order reposition uses. Grids that are hidden
  // are not added, and i counts the slots filled.
  int i = 0;
	ScsGrid grid[] = new ScsGrid[4];
  if (isSummaryOnTop()) {
    if (isShowTotalValueGrid()) grid[i++] = getTotalValueGrid();
    grid[i++] = getHeaderGrid();
    if (isShowTotalVolumeGrid()) grid[i++] = getTotalVolumeGrid();
    grid[i++] = getPriceListGrid();
  } else {
    grid[i++] = getHeaderGrid();
    grid[i++] = getPriceListGrid();
    if (isShowTotalVolumeGrid()) grid[i++] = getTotalVolumeGrid();
    if (isShowTotalValueGrid()) grid[i++] = getTotalValueGrid();
  }
	// Reserves four rows beyond the price-list rows for the other grids' lines. For example, 5
	// price rows give a 9-row array.
	int row = getPriceListGrid().getNumberOfRows() + 4;
  // The width is the widest grid's column count, so any grid's row fits. Narrower grids leave
  // their extra cells null.
  String[][] strPanel = new String[row][getMaxNumberOfColumns()];
  int idx = 0;
  // The loop stops at the first empty slot, so a hidden grid leaves no gap in the output.
  for (i=0; i<grid.length && grid[i] != null; i++) {
    String[][] strTemp = grid[i].getGridString(true);
    for (int j=0; j<strTemp.length; j++) {
      // Copies only this grid's own column count from each line. idx runs on across grids, so each
      // grid's lines follow the previous grid's lines.
      System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, grid[i].getNumberOfColumns());
    }
  }
	return strPanel;
}
    public String[] getColumnSettingAll() {
        return columnSettingAll;
    }
    public String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }
public String[] getColumnSettings() {
    return columnSettings;
}
    /**
     * Another name for getColumnSettings, kept for the ColumnSelectable contract.
     */
    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }
/**
 * @return ScsGrid
 */
public ScsGrid getGridToSetting() {
  return getPriceListGrid();
}
/**
 * Return the HeaderGrid property value.
 * @return ScsGrid
 */
private ScsGrid getHeaderGrid() {
	// Built once. The header grid has zero data rows and shows only its header line. Its ten
	// column entries are replaced by refreshColumnSettings during initScreenVariable.
	if (ivjHeaderGrid == null) {
		try {
			ivjHeaderGrid = new ScsGrid();
			ivjHeaderGrid.setName("HeaderGrid");
			ivjHeaderGrid.setRowGap(2);
			ivjHeaderGrid.setHorizontalLines(false);
			ivjHeaderGrid.setHeaderVerticalAlign(1);
			String[] headerColumnSettings = {
        "BUY-ORDER2|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "PRICE|CENTER|RIGHT|60|false|true|false|VARIABLEWIDTH",
        "SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"
      };
			ivjHeaderGrid.setColumnSettings(headerColumnSettings);
			ivjHeaderGrid.setRowSelectType(100);
			ivjHeaderGrid.setRowSelectColor(new java.awt.Color(0,0,255));
			ivjHeaderGrid.setBorderEffect(-1);
			ivjHeaderGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			ivjHeaderGrid.setWidthAutoResize(true);
			ivjHeaderGrid.setMouseMove(false);
			ivjHeaderGrid.setBounds(0, 22, 0, 0);
			ivjHeaderGrid.setCellSelectBorder(new java.awt.Color(0,0,0));
			ivjHeaderGrid.setHeaderHeight(20);
			ivjHeaderGrid.setRowSelectBorder(true);
			ivjHeaderGrid.setNumberOfRows(0);
			ivjHeaderGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjHeaderGrid.setCellSelection(true);
			ivjHeaderGrid.setHeightAdjustment(1);
			ivjHeaderGrid.setShowHeader(true);
			ivjHeaderGrid.setLineColor(new java.awt.Color(0,0,0));
			ivjHeaderGrid.setWidthAdjustment(1);
			ivjHeaderGrid.setVerticalLines(false);
			// The later setBounds and setLocation calls override the earlier setBounds(0, 22, 0,
			// 0). The grid ends at (0,22) with size 555x20 until reposition moves it.
			ivjHeaderGrid.setBounds(new java.awt.Rectangle(0,22,555,20));
			ivjHeaderGrid.setHeaderColor(new java.awt.Color(0,0,0));
			ivjHeaderGrid.setHeaderEffect(-1);
			ivjHeaderGrid.setHeaderBackground(new java.awt.Color(255,255,0));
			ivjHeaderGrid.setLocation(new java.awt.Point(0,22));
			ivjHeaderGrid.setVerticalScrollbar(false);
			ivjHeaderGrid.setHorizontalBar(201);
			ivjHeaderGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			ivjHeaderGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjHeaderGrid.setColumnAllowResize(false);
			ivjHeaderGrid.setColumnGap(2);
			ivjHeaderGrid.setRowHeight(20);
			ivjHeaderGrid.setGridTextColor(new java.awt.Color(0,0,0));
			ivjHeaderGrid.setRowFocus(-1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjHeaderGrid;
}
/**
 * @return boolean
 */
public boolean getInclde_Putthrugh_flag() {
	return include_Putthrough_flag;
}
/**
 * @return int
 */
public int getMaxNumberOfColumns() {
  // Once the value is positive it is returned as is, so columns changed after the first call are
  // not counted again unless setMaxNumberOfColumns resets it.
  if (maxNumberOfColumns > 0) return maxNumberOfColumns;
	ScsGrid grid[] = new ScsGrid[4];
  grid[0] = getTotalValueGrid();
  grid[1] = getHeaderGrid();
  grid[2] = getTotalVolumeGrid();
  grid[3] = getPriceListGrid();
  int max = 0;
  for (int i=0; i<grid.length; i++) {
    // For example, after refreshColumnSettings the price list has 9 entries and the other three
    // grids have 10, so the result is 10.
    if (max < grid[i].getColumnSettings().length) max = grid[i].getColumnSettings().length;
  }
  maxNumberOfColumns = max;
  return maxNumberOfColumns;
}
/**
 * @return int
 */
public int getNumberOfRow() {
  return numberOfRow;
}
/**
 * @return int
 */
private int getPriceColumn() {
  return priceColumn;
}
/**
 * Return the PriceListGrid property value.
 * @return ScsGrid
 */
private ScsGrid getPriceListGrid() {
	// Built once: five rows, no header, a vertical scrollbar and a black background. These are the
	// cells update fills row by row.
	if (ivjPriceListGrid == null) {
		try {
			ivjPriceListGrid = new ScsGrid();
			ivjPriceListGrid.setName("PriceListGrid");
			ivjPriceListGrid.setRowGap(2);
			ivjPriceListGrid.setHorizontalLines(false);
			ivjPriceListGrid.setHeaderVerticalAlign(1);
			String[] priceListColumnSettings = {
        "BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
        "BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "PRICE|CENTER|RIGHT|67|false|true|false|VARIABLEWIDTH",
        "SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
      };
			ivjPriceListGrid.setColumnSettings(priceListColumnSettings);
			ivjPriceListGrid.setRowSelectType(100);
			ivjPriceListGrid.setRowSelectColor(new java.awt.Color(0,0,255));
			ivjPriceListGrid.setBorderEffect(-1);
			ivjPriceListGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			ivjPriceListGrid.setWidthAutoResize(true);
			ivjPriceListGrid.setMouseMove(false);
			ivjPriceListGrid.setBounds(0, 42, 780, 110);
			ivjPriceListGrid.setCellSelectBorder(new java.awt.Color(0,0,0));
			ivjPriceListGrid.setHeaderHeight(0);
			ivjPriceListGrid.setRowSelectBorder(false);
			ivjPriceListGrid.setForeground(java.awt.Color.lightGray);
			// Matches the numberOfRow default. setNumberOfRow changes both together afterwards.
			ivjPriceListGrid.setNumberOfRows(5);
			ivjPriceListGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjPriceListGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjPriceListGrid.setCellSelection(false);
			ivjPriceListGrid.setHeightAdjustment(1);
			ivjPriceListGrid.setShowHeader(false);
			ivjPriceListGrid.setLineColor(new java.awt.Color(0,0,0));
			ivjPriceListGrid.setWidthAdjustment(1);
			ivjPriceListGrid.setVerticalLines(false);
			// This call overrides the earlier setBounds. The final height of 110 is what resize
			// and reposition use for the list.
			ivjPriceListGrid.setBounds(new java.awt.Rectangle(0,42,555,110));
			ivjPriceListGrid.setHeaderColor(new java.awt.Color(0,0,0));
			ivjPriceListGrid.setHeaderEffect(-1);
			ivjPriceListGrid.setHeaderBackground(new java.awt.Color(255,255,0));
			ivjPriceListGrid.setLocation(new java.awt.Point(0,42));
			ivjPriceListGrid.setVerticalScrollbar(true);
			ivjPriceListGrid.setHorizontalBar(201);
			ivjPriceListGrid.setBackground(java.awt.Color.black);
			ivjPriceListGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjPriceListGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjPriceListGrid.setColumnAllowResize(false);
			ivjPriceListGrid.setColumnGap(2);
			ivjPriceListGrid.setRowHeight(20);
			ivjPriceListGrid.setGridTextColor(new java.awt.Color(0,0,0));
			ivjPriceListGrid.setRowFocus(-1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjPriceListGrid;
}
/**
 * Return the SecNameGrid property value.
 * @return ScsGrid
 */
private ScsGrid getSecNameGrid() {
	// Built once, with one row and two cells. update and clearPanel use only cell (0,1), for the
	// security name.
	if (ivjSecNameGrid == null) {
		try {
			ivjSecNameGrid = new ScsGrid();
			ivjSecNameGrid.setName("SecNameGrid");
			ivjSecNameGrid.setRowGap(2);
			ivjSecNameGrid.setHorizontalLines(false);
			ivjSecNameGrid.setHeaderVerticalAlign(1);
			ivjSecNameGrid.setRowSelectType(100);
			String[] secNameColumnSettings = {
        "|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
        "|CENTER|CENTER|250|false|true|false|VARIABLEWIDTH"
      };
			ivjSecNameGrid.setColumnSettings(secNameColumnSettings);
			ivjSecNameGrid.setRowSelectColor(new java.awt.Color(0,0,255));
			ivjSecNameGrid.setBorderEffect(-1);
			ivjSecNameGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			ivjSecNameGrid.setWidthAutoResize(true);
			ivjSecNameGrid.setMouseMove(false);
			ivjSecNameGrid.setBounds(170, 0, 320, 18);
			ivjSecNameGrid.setCellSelectBorder(new java.awt.Color(0,0,0));
			ivjSecNameGrid.setHeaderHeight(0);
			ivjSecNameGrid.setRowSelectBorder(true);
			ivjSecNameGrid.setNumberOfRows(1);
			ivjSecNameGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjSecNameGrid.setCellSelection(true);
			ivjSecNameGrid.setEnabled(false);
			ivjSecNameGrid.setHeightAdjustment(1);
			ivjSecNameGrid.setShowHeader(false);
			ivjSecNameGrid.setLineColor(new java.awt.Color(0,0,0));
			ivjSecNameGrid.setWidthAdjustment(1);
			ivjSecNameGrid.setVerticalLines(false);
			// The last bounds call wins, so the grid is 320x22 at (170,0) until reposition changes
			// its y.
			ivjSecNameGrid.setBounds(new java.awt.Rectangle(170,0,320,22));
			ivjSecNameGrid.setHeaderColor(new java.awt.Color(0,0,0));
			ivjSecNameGrid.setHeaderEffect(-1);
			ivjSecNameGrid.setHeaderBackground(new java.awt.Color(255,255,0));
			ivjSecNameGrid.setLocation(new java.awt.Point(170,0));
			ivjSecNameGrid.setVerticalScrollbar(false);
			ivjSecNameGrid.setHorizontalBar(201);
			ivjSecNameGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjSecNameGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjSecNameGrid.setColumnAllowResize(false);
			ivjSecNameGrid.setColumnGap(10);
			ivjSecNameGrid.setRowHeight(18);
			ivjSecNameGrid.setGridTextColor(new java.awt.Color(0,0,0));
			ivjSecNameGrid.setRowFocus(-1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjSecNameGrid;
}
/**
 * @return String
 */
public String getSecSymbol() {
  return secSymbol;
}
/**
 * Return the SymbolLabel property value.
 * @return Label
 */
private Label getSymbolLabel() {
	// Built once. The bounds are set three times and the last call, (1,1,62,21), is the one that
	// stays.
	if (ivjSymbolLabel == null) {
		try {
			ivjSymbolLabel = new Label();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setLocation(new java.awt.Point(5, 2));
			ivjSymbolLabel.setText("STOCK");
			ivjSymbolLabel.setBounds(new java.awt.Rectangle(5, 2, 63, 20));
			ivjSymbolLabel.setAlignment(Label.CENTER);
			ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjSymbolLabel.setBounds(1, 1, 62, 21);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjSymbolLabel;
}
/**
 * Return the SymbolText property value.
 * @return TextAutoPanel
 */
private TextAutoPanel getSymbolText() {
	// Built once. Input is limited to 8 characters, and the final bounds are (75,2,85,20).
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setLocation(new java.awt.Point(75, 2));
			ivjSymbolText.setHotKeyType(HotKey.TYPE_SYMBOL);
                    ivjSymbolText.setNextFocus(false);
			ivjSymbolText.setBounds(new java.awt.Rectangle(75, 2, 80, 20));
                    ivjSymbolText.setEnableKeyTTF_TDR(true);
                    ivjSymbolText.setBounds( 75, 2, 85, 20);
                    ivjSymbolText.setMaxLength(8);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
    return ivjSymbolText;
}
/**
 * Return the Text property value.
 * @return java.lang.String
 */
public String getText() {
  // Returns what is typed, which can differ from secSymbol until Enter is pressed.
  return getSymbolText().getText();
}
/**
 * Return the TotalValueGrid property value.
 * @return ScsGrid
 */
private ScsGrid getTotalValueGrid() {
	// Built once with one row. update writes label and amount pairs into fixed column positions.
	if (ivjTotalValueGrid == null) {
		try {
			ivjTotalValueGrid = new ScsGrid();
			ivjTotalValueGrid.setName("TotalValueGrid");
			ivjTotalValueGrid.setRowGap(2);
			ivjTotalValueGrid.setHorizontalLines(false);
			ivjTotalValueGrid.setHeaderVerticalAlign(1);
			String[] totalValueColumnSettings = 
      {
          "BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
          "BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
          "BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
          "BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
          "PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH\n",
          "SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
          "SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
          "SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
          "SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
          "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH\n"
      };
			ivjTotalValueGrid.setColumnSettings(totalValueColumnSettings);
			ivjTotalValueGrid.setRowSelectType(100);
			ivjTotalValueGrid.setRowSelectColor(new java.awt.Color(0,0,255));
			ivjTotalValueGrid.setBorderEffect(-1);
			ivjTotalValueGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			ivjTotalValueGrid.setWidthAutoResize(true);
			ivjTotalValueGrid.setMouseMove(false);
			ivjTotalValueGrid.setBounds(0, 196, 555, 22);
			ivjTotalValueGrid.setCellSelectBorder(new java.awt.Color(0,0,0));
			ivjTotalValueGrid.setHeaderHeight(0);
			ivjTotalValueGrid.setRowSelectBorder(true);
			ivjTotalValueGrid.setForeground(java.awt.Color.lightGray);
			ivjTotalValueGrid.setNumberOfRows(1);
			ivjTotalValueGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjTotalValueGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjTotalValueGrid.setCellSelection(true);
			ivjTotalValueGrid.setEnabled(false);
			ivjTotalValueGrid.setHeightAdjustment(1);
			ivjTotalValueGrid.setShowHeader(false);
			ivjTotalValueGrid.setLineColor(new java.awt.Color(0,0,0));
			ivjTotalValueGrid.setWidthAdjustment(1);
			ivjTotalValueGrid.setVerticalLines(false);
			ivjTotalValueGrid.setBounds(new java.awt.Rectangle(0,196,555,22));
			ivjTotalValueGrid.setHeaderColor(new java.awt.Color(0,0,0));
			ivjTotalValueGrid.setHeaderEffect(-1);
			ivjTotalValueGrid.setHeaderBackground(new java.awt.Color(255,255,0));
			ivjTotalValueGrid.setLocation(new java.awt.Point(0,196));
			ivjTotalValueGrid.setVerticalScrollbar(false);
			ivjTotalValueGrid.setHorizontalBar(201);
			ivjTotalValueGrid.setBackground(java.awt.Color.black);
			ivjTotalValueGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjTotalValueGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjTotalValueGrid.setColumnAllowResize(false);
			ivjTotalValueGrid.setColumnGap(2);
			ivjTotalValueGrid.setRowHeight(20);
			ivjTotalValueGrid.setGridTextColor(new java.awt.Color(0,0,0));
			ivjTotalValueGrid.setRowFocus(-1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjTotalValueGrid;
}
/**
 * Return the TotalVolumeGrid property value.
 * @return ScsGrid
 */
private ScsGrid getTotalVolumeGrid() {
	// Built once with two rows. update writes totals into row 0 and averages into row 1.
	if (ivjTotalVolumeGrid == null) {
		try {
			ivjTotalVolumeGrid = new ScsGrid();
			ivjTotalVolumeGrid.setName("TotalVolumeGrid");
			ivjTotalVolumeGrid.setRowGap(2);
			ivjTotalVolumeGrid.setHorizontalLines(false);
			ivjTotalVolumeGrid.setHeaderVerticalAlign(1);
			String[] totalVolumeColumnSettings = 
      {
        "BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH\n",
        "SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
        "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH\n"
      };
			ivjTotalVolumeGrid.setColumnSettings(totalVolumeColumnSettings);
			ivjTotalVolumeGrid.setRowSelectType(100);
			ivjTotalVolumeGrid.setRowSelectColor(new java.awt.Color(0,0,255));
			ivjTotalVolumeGrid.setBorderEffect(-1);
			ivjTotalVolumeGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			ivjTotalVolumeGrid.setWidthAutoResize(true);
			ivjTotalVolumeGrid.setMouseMove(false);
			ivjTotalVolumeGrid.setBounds(0, 152, 555, 44);
			ivjTotalVolumeGrid.setCellSelectBorder(new java.awt.Color(0,0,0));
			ivjTotalVolumeGrid.setHeaderHeight(0);
			ivjTotalVolumeGrid.setRowSelectBorder(true);
			ivjTotalVolumeGrid.setForeground(java.awt.Color.lightGray);
			ivjTotalVolumeGrid.setNumberOfRows(2);
			ivjTotalVolumeGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjTotalVolumeGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjTotalVolumeGrid.setCellSelection(true);
			ivjTotalVolumeGrid.setEnabled(false);
			ivjTotalVolumeGrid.setHeightAdjustment(1);
			ivjTotalVolumeGrid.setShowHeader(false);
			ivjTotalVolumeGrid.setLineColor(new java.awt.Color(0,0,0));
			ivjTotalVolumeGrid.setWidthAdjustment(1);
			ivjTotalVolumeGrid.setVerticalLines(false);
			ivjTotalVolumeGrid.setBounds(new java.awt.Rectangle(0,152,555,44));
			ivjTotalVolumeGrid.setHeaderColor(new java.awt.Color(0,0,0));
			ivjTotalVolumeGrid.setHeaderEffect(-1);
			ivjTotalVolumeGrid.setHeaderBackground(new java.awt.Color(255,255,0));
			ivjTotalVolumeGrid.setLocation(new java.awt.Point(0,152));
			ivjTotalVolumeGrid.setVerticalScrollbar(false);
			ivjTotalVolumeGrid.setHorizontalBar(201);
			ivjTotalVolumeGrid.setBackground(java.awt.Color.black);
			ivjTotalVolumeGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjTotalVolumeGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjTotalVolumeGrid.setColumnAllowResize(false);
			ivjTotalVolumeGrid.setColumnGap(2);
			ivjTotalVolumeGrid.setRowHeight(20);
			ivjTotalVolumeGrid.setGridTextColor(new java.awt.Color(0,0,0));
			ivjTotalVolumeGrid.setRowFocus(-1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjTotalVolumeGrid;
}
/**
 * @return int
 */
public int getWinStyle() {
  return winStyle;
}
/**
 * Prints the exception's stack trace to stdout.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	// Every exception caught in this class's getters and handlers ends up here and is printed to
	// standard output.
	exception.printStackTrace(System.out);
}
    /**
     * While the symbol field's suggestion list is hidden, Up and Down scroll the price list one
     * row and the key is consumed. Either way, the event is still passed to the base class.
     */
    public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
        if (!getSymbolText().isListVisible()) {
            switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_UP:
                getPriceListGrid().moveDisplay(getPriceListGrid().getDisplayFirstRow() -1);
                keyEvent.consume();
                break;
            case KeyEvent.VK_DOWN:
                // Moves down only when rows remain below the view. For example, with 8 rows and
                // rows 0–4 shown, 4 < 7, so the view starts at row 1.
                if (getPriceListGrid().getDisplayLastRow() < getPriceListGrid().getTotalRows()-1) {
                    getPriceListGrid().moveDisplay(getPriceListGrid().getDisplayFirstRow() +1);
                }
                keyEvent.consume();
                break;
            }
        }
        return super.handleKeyPressed(keyEvent);
    }
private void initConnections() throws Exception {
	// The only listener wiring; without it, Enter in the symbol field would never submit a symbol.
	getSymbolText().addKeyListener(ivjEventHandler);
}
/**
 * Initializes the panel and its components.
 */
private void initialize() {
	try {
		setName("OrderVolumeByPricePanel");
		setSize(800, 240);
    add(getHeaderGrid(), getHeaderGrid().getName());
    add(getPriceListGrid(), getPriceListGrid().getName());
    add(getTotalVolumeGrid(), getTotalVolumeGrid().getName());
    add(getTotalValueGrid(), getTotalValueGrid().getName());
    add(getSymbolLabel(), getSymbolLabel().getName());
    add(getSecNameGrid(), getSecNameGrid().getName());
    add(getSymbolText(), getSymbolText().getName());
		initConnections();
	} catch (Throwable exc) {
		handleException(exc);
	}
  // Two message slots: slot 0 holds the AV4 order request and slot 1 the optional A02 request.
  // This call runs even when building the components failed.
  setMessageListSize(2);
}
/**
 * refreshColumnSettings runs first, so the header and summary grids match the price-list columns
 * before any colours are applied. manageParameters runs late, because StartSec can already send a
 * request.
 */
protected void initScreenVariable() {
	refreshColumnSettings();
        // update relies on this object, so replies are only drawn after this method has run.
        compare = new DPCompare(getSchema());
    if (isFisbrkStyle()) {
        // In this style, the header takes inverted TITLE1 colours while the value grid is shown.
        // setShowTotalValueGrid later resets them to the normal TITLE1 scheme whenever a screen
        // exists.
        if (isShowTotalValueGrid()) {
            getHeaderGrid().setHeaderBackground(getForeground("TITLE1"));
            getHeaderGrid().setHeaderColor(getBackground("TITLE1"));
        } else {
            getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
            getHeaderGrid().setHeaderColor(getForeground("TITLE1"));
        }
        getTotalVolumeGrid().setBackground(getBackground("BASE3"));
    } else if (isFisstdxStyle()) {
        getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
        getHeaderGrid().setHeaderColor(getForeground("TITLE1"));
    }
    setBackground(getBackground("FILTER2"));
	getTotalValueGrid().setBackground(getBackground("TITLE1"));
    getSymbolLabel().setBackground(getBackground("FILTER2"));
    getSymbolLabel().setForeground(getForeground("FILTER2"));
    getSymbolText().setBackground(getBackground("BASE6"));
    getSymbolText().setForeground(getForeground("BASE6"));
    getSecNameGrid().setBackground(getBackground("FILTER2"));
    getSecNameGrid().setForeground(getForeground("D9"));
    manageParameters();
    // Applied after manageParameters, so the WindowStyle property takes effect here.
    if (getWinStyle()>0) {
        getHeaderGrid().setHeaderEffect(getWinStyle());
    }
}
/**
 * @return boolean
 */
public boolean isGenA02() {
  return genA02;
}
/**
 * @return boolean
 */
public boolean isInclude_Putthrough_flag() {
	return include_Putthrough_flag;
}
/**
 * True when the whole trimmed text is selected from 0, or when the caret sits at 1 with nothing
 * selected. For example, "ABC" selected 0..3 is true, and so is an empty field with the caret at
 * 0.
 */
public boolean isNoAnyText() {
  return (getSymbolText().getSelecttionStart() == 0 &&
          getSymbolText().getSelecttionEnd() == getSymbolText().getText().trim().length()) ||
          (getSymbolText().getSelecttionStart() == 1 &&
          getSymbolText().getSelecttionEnd() == 1);
}
/**
 * @return boolean
 */
public boolean isShowSecSymbol() {
  return showSecSymbol;
}
/**
 * @return boolean
 */
public boolean isShowTotalValueGrid() {
  return showTotalValueGrid;
}
/**
 * @return boolean
 */
public boolean isShowTotalVolumeGrid() {
  return showTotalVolumeGrid;
}
/**
 * @return boolean
 */
public boolean isSummaryOnTop() {
  return summaryOnTop;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AOrderVolumeByPricePanel panel = new AOrderVolumeByPricePanel();
		frame.add("Center", panel);
		frame.setSize(panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Each property falls back to the current value. StartSec is read first and can send an AV4 at
 * once, before IncludePutThrough is read, so that first request is built with the flag's earlier
 * value.
 */
private void manageParameters() {
  setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", getSecSymbol()));
  setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
  setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
    setInclude_Putthrough_flag(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "IncludePutThrough", getInclde_Putthrugh_flag()));
}
public void onLogin() {}
public void onLogout() {}
/**
 * Header and summary grids take the price list columns plus a narrow trailing column.
 */
private void refreshColumnSettings() {
  // For example, nine price columns become ten in tmp: the copies plus a narrow blank trailing
  // column.
  String[] cols = getPriceListGrid().getColumnSettings();
  String[] tmp = new String[cols.length+1];
  System.arraycopy(cols, 0, tmp, 0, cols.length);
  tmp[tmp.length-1] = "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH";
  // All three grids are given the same array instance.
  getHeaderGrid().setColumnSettings(tmp);
  getTotalVolumeGrid().setColumnSettings(tmp);
  getTotalValueGrid().setColumnSettings(tmp);
}
/**
 * Stacks the shown grids downward from y=0, using each grid's current height. A hidden summary
 * grid takes no space.
 */
private void reposition() {
  int y = 0;
  if (summaryOnTop) {
    if (isShowTotalValueGrid()) {
      getTotalValueGrid().setLocation(0, y);
      y += getTotalValueGrid().getSize().height;
    }
    getHeaderGrid().setLocation(0, y);
    y += getHeaderGrid().getSize().height;
    if (isShowTotalVolumeGrid()) {
      getTotalVolumeGrid().setLocation(0, y);
      y += getTotalVolumeGrid().getSize().height;
    }
    getPriceListGrid().setLocation(0, y);
    y += getPriceListGrid().getSize().height;
  } else {
    getHeaderGrid().setLocation(0, y);
    y += getHeaderGrid().getSize().height;
    getPriceListGrid().setLocation(0, y);
    y += getPriceListGrid().getSize().height;
    if (isShowTotalVolumeGrid()) {
      getTotalVolumeGrid().setLocation(0, y);
      y += getTotalVolumeGrid().getSize().height;
    }
    if (isShowTotalValueGrid()) {
      getTotalValueGrid().setLocation(0, y);
      y += getTotalValueGrid().getSize().height;
    }
  }
  // The symbol controls are only hidden here; nothing in this method shows them again.
  if (!isShowSecSymbol()) {
    getSymbolLabel().setVisible(false);
    getSymbolText().setVisible(false);
    getSecNameGrid().setVisible(false);
  }
  // The symbol row is moved to just below the last grid. For example, below-layout heights
  // 20+110+44+22 put it at y=196.
  getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, y);
  getSymbolText().setLocation(getSymbolText().getLocation().x, y);
  getSecNameGrid().setLocation(getSecNameGrid().getLocation().x, y);
}
/**
 * Does nothing unless focus is enabled. Otherwise it selects the whole text, so the next keys
 * typed replace it.
 */
public void requestFocus() {
  if (isEnableFocus()) {
    getSymbolText().requestFocus();
          getSymbolText().setSelectionStart(0);
          getSymbolText().setSelectionEnd(getSymbolText().getText().length());
  }
}
/**
 * Puts the stored symbol back into the field, which drops any unsubmitted edit. When secSymbol is
 * null, the text is left as typed.
 */
public void resetColor() {
  getSymbolText().setForeground(getForeground("BACK10"));
  getSymbolText().setBackground(getBackground("BACK10"));
    if (secSymbol != null) {
        getSymbolText().setText(secSymbol);
    }
}
/**
 * Only slot 0, the AV4 request, is cleared; an A02 in slot 1 stays as it is.
 */
public void resetMessage() {
	changeMessage(0, null);
}
/**
 * The width comes from the price list alone. For example, 20 header + 110 list + 22 name + 44
 * volume + 22 value gives a height of 218.
 */
public void resize() {
  int width = getPriceListGrid().getSize().width;
  int height = getHeaderGrid().getSize().height +
               getPriceListGrid().getSize().height;
  if (isShowSecSymbol()) height += getSecNameGrid().getSize().height;
  if (isShowTotalVolumeGrid()) height += getTotalVolumeGrid().getSize().height;
  if (isShowTotalValueGrid()) height += getTotalValueGrid().getSize().height;
  setSize(width, height);
}
/**
 * @param newAccID String
 */
public void setAccID(String newAccID) {
  // A null account is ignored, so the previous account and data stay.
  if (newAccID == null) return;
	clearPanel();
	resetColor();
  // Assigned before generateAV4, which returns null while getAccID is null or empty.
  accID = newAccID;
	changeMessage(0, generateAV4(getSecSymbol()));
}
/**
 * @param newColumnSetting String[]
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
  // Default and current settings share one array from here on.
  columnSettingDefault = newColumnSetting;
  columnSettings = newColumnSetting;
}
/**
 * @param newColumnSettings String[]
 */
public void setColumnSettings(String[] newColumnSettings) {
  columnSettings = newColumnSettings;
}
 public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
     }
/**
 * @param newGenA02 boolean
 */
public void setGenA02(boolean newGenA02) {
  genA02 = newGenA02;
}
/**
 * @param newInclude_Putthrough_flag boolean
 */
public void setInclude_Putthrough_flag(boolean newInclude_Putthrough_flag) {
	include_Putthrough_flag = newInclude_Putthrough_flag;
}
/**
 * @param newMaxNumberOfColumns int
 */
public void setMaxNumberOfColumns(int newMaxNumberOfColumns) {
  maxNumberOfColumns = newMaxNumberOfColumns;
}
/**
 * @param newNumberOfRow int
 */
public void setNumberOfRow(int newNumberOfRow) {
  // resize runs before reposition. Both read the grids' sizes after the row count has changed.
  if (numberOfRow == newNumberOfRow) return;
  numberOfRow = newNumberOfRow;
  getPriceListGrid().setNumberOfRows(numberOfRow);
  resize();
  reposition();
}
/**
 * @param newPriceColumn int
 */
private void setPriceColumn(int newPriceColumn) {
  priceColumn = newPriceColumn;
}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {
  // The header grid is not switched, since clearPanel and update do not write its cells.
  getSecNameGrid().setRepaint(r);
  getPriceListGrid().setRepaint(r);
  getTotalVolumeGrid().setRepaint(r);
  getTotalValueGrid().setRepaint(r);
}
/**
 * @param newSecSymbol String
 */
public void setSecSymbol(String newSecSymbol) {
	// Null is ignored. An empty string is stored without any request, which clears the current
	// symbol.
	if (newSecSymbol == null) return;
  if (!newSecSymbol.equalsIgnoreCase("")) {
    // A symbol failing this check is dropped entirely, and the previous symbol and its data stay.
    if (!SecurityFunction.isValidStock(newSecSymbol)) return;
        secSymbol = newSecSymbol;
        // Colours the field's first child component with the BASE5 scheme to show that a new
        // symbol was accepted.
        getSymbolText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
        getSymbolText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
        // The old symbol's cells are cleared before the new request, so old rows do not show while
        // the reply is awaited.
        clearPanel();
        changeMessage(0, generateAV4(secSymbol));
        if (isGenA02()) {
          // The A02 request uses the normal stock form of the symbol, which is also the form
          // update uses to look up the security.
          changeMessage(1, generateA02(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol)));
        }
  }
      else
      secSymbol = newSecSymbol;
}
/**
 * @param newShowSecSymbol boolean
 */
public void setShowSecSymbol(boolean newShowSecSymbol) {
  showSecSymbol = newShowSecSymbol;
}
/**
 * @param newShowTotalValueGrid boolean
 */
public void setShowTotalValueGrid(boolean newShowTotalValueGrid) {
  // After the visibility changes, the header returns to the normal TITLE1 colours whenever a
  // screen exists, and the grids are restacked before the panel is resized.
  showTotalValueGrid = newShowTotalValueGrid;
  if (showTotalValueGrid) {
    getTotalValueGrid().setVisible(true);
  } else {
    getTotalValueGrid().setVisible(false);
  }
  if (getScreen() != null) {
    getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
    getHeaderGrid().setHeaderColor(getForeground("TITLE1"));
  }
  reposition();
  resize();
}
/**
 * @param newShowTotalVolumeGrid boolean
 */
public void setShowTotalVolumeGrid(boolean newShowTotalVolumeGrid) {
  // The same sequence as for the value grid, without touching the header colours.
  showTotalVolumeGrid = newShowTotalVolumeGrid;
  if (showTotalVolumeGrid) {
    getTotalVolumeGrid().setVisible(true);
  } else {
    getTotalVolumeGrid().setVisible(false);
  }
  reposition();
  resize();
}
/**
 * @param newSummaryOnTop boolean
 */
public void setSummaryOnTop(boolean newSummaryOnTop) {
  // Only restacks; the panel size does not change, because the same grids stay visible.
  summaryOnTop = newSummaryOnTop;
  reposition();
}
/**
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
  winStyle = newWinStyle;
}
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Only Enter submits. setSecSymbol sets BASE5 colours on the field's inner component, and the
	// two calls after it set BACK10 on the field itself. requestFocus then selects the text.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		setSecSymbol(getSymbolText().getText());
        getSymbolText().setForeground(getForeground("BACK10"));
        getSymbolText().setBackground(getBackground("BACK10"));
		requestFocus();
	}
}
public void update(Observable msg) {
  // With no symbol chosen, every reply is dropped. A null symbol goes on to the checks below.
  if ((getSecSymbol() != null) && (getSecSymbol().equalsIgnoreCase("")) ) return;
	// parse yields null for messages that are not order-volume replies, and those are ignored.
	RV4 rv4 = RV4.parse(msg);
  if (rv4 == null) return;
    MsgManager.getInstance().getSecuritiesTable();
    // The reply's symbol is put into the securities table's form before it is compared, so replies
    // for any other symbol are dropped.
    String sSym = SecuritiesTable.getSecByInstruSymbol(rv4.getStockSym()).getSecSymbol();
  if (!Compare.symbolEquals(sSym, getSecSymbol())) return;
	OrderVolumeByPrice[] ov = rv4.getOrderVolumeByPrice();
  if (ov == null) return;
    // The security is looked up by the normal stock form of the current symbol, the same form
    // generateA02 uses.
    Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
	
    // Repainting stays off for the whole bulk update and is switched on again after the catch.
    setRepaint(false);
    try {
      if (sec != null) {
        // When the security has no name, the symbol itself is shown in the name cell.
        if (sec.getSecName() != null && sec.getSecName().length() > 0) {
          getSecNameGrid().setGridCell(0, 1, sec.getSecName());
        } else {
          getSecNameGrid().setGridCell(0, 1, getSecSymbol());
        }
      }
	  MarketStatus mkStatus = sec.getMkstatus();  
      compare.setSec(sec);
      // In this style, the price list draws vertical lines. They take the TITLE1 foreground when
      // the TITLE1 and BASE1 backgrounds match, and cyan otherwise.
      if (isFisstdxStyle()) {
        getPriceListGrid().setVerticalLines(true);
        if (getBackground("TITLE1").equals(getBackground("BASE1"))) {
          getPriceListGrid().setLineColor(getForeground("TITLE1"));
        } else {
          getPriceListGrid().setLineColor(Color.cyan);
        }
        getTotalVolumeGrid().setVerticalLines(true);
        getTotalVolumeGrid().setLineColor(getBackground("BASE1"));
      }

      // Rows are filled from the last to the first. Each reply row goes to the grid row with the
      // same index.
      for (int row=rv4.getCount()-1; row>=0; row--) {
        // Grid columns follow the column list's order, so a reordered list moves values between
        // grid columns. Types that are not matched leave their cell untouched.
        for (int col=0; col<getColumnList().size(); col++) {
          ColumnData cd = getColumnList().getColumnData(col);
          if (cd != null) {
            if (cd.getType().equalsIgnoreCase("BuyOrder")) {
              compare.notCompare();
              // Order volumes go through getDouble with 0 decimals. Cancel, unexecuted and
              // executed volumes use getDtoS2 with a width argument of 9, and the deal columns use
              // 8.
              compare.setText(KnFormat.getDouble(ov[row].getBuyOrderVolume(), 0, true));
              compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
              // Cancel columns take the fixed BASE1 colour, with no comparison.
              compare.setColor("BASE1");
              compare.setText(KnFormat.getDtoS2(ov[row].getBuyCancelVolume(), 9));
              compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
              compare.notCompare();
              compare.setText(KnFormat.getDtoS2(ov[row].getBuyUnExecuteVolume(), 9));
              compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
              // The executed and deal columns use side-specific modes ('B' for buy, 'S' for sell)
              // in the brk style, and mode '2' in other styles.
              if (isFisbrkStyle()) {
                compare.compareD('B');
              } else {
                compare.compareD('2');
              }
              compare.setText(KnFormat.getDtoS2(ov[row].getBuyExecuteVolume(), 9));
              compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("BidDeal")) {
              if (isFisbrkStyle()) {
                compare.compareD('B');
              } else {
                compare.compareD('2');
              }
              compare.setText(KnFormat.getDtoS2(ov[row].getBuyDealVolume(), 8));
              compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("Price")) {
                // day session (or night session with SC code T) compares against the close price,
                // otherwise against the daily settlement price
                if (
                      (mkStatus.getDayNightFlag() == 'D') ||
                      ((mkStatus.getDayNightFlag() == 'N') &&
                        (mkStatus.getScCode()== 'T'))
                   ) {
                    // For example, a night session with SC code 'X' takes the else branch and
                    // compares against the daily settlement price.
                    compare.compareS(ov[row].getPrice(),sec.getClosePrice());
                } else {
                    compare.compareS(ov[row].getPrice(),sec.getDailySettlementPrice());
                }
						// The price text is written after the comparison mode is set from that
						// price.
						compare.setText(KnFormat.getDouble(ov[row].getPrice(), true));
						compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("SellExecute")) {
              if (isFisbrkStyle()) {
                compare.compareD('S');
              } else {
                compare.compareD('2');
              }
              compare.setText(KnFormat.getDtoS2(ov[row].getSellExecuteVolume(), 9));
              compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
              compare.notCompare();
              compare.setText(KnFormat.getDtoS2(ov[row].getSellUnExecuteVolume(), 9));
              compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("SellCancel")) {
	            compare.setColor("BASE1");
              compare.setText(KnFormat.getDtoS2(ov[row].getSellCancelVolume(), 9));
              compare.displayField(getPriceListGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("SellOrder")) {
              compare.notCompare();
              compare.setText(KnFormat.getDouble(ov[row].getSellOrderVolume(), 0, true));
              compare.displayField(getPriceListGrid(), row, col);
          } else if (cd.getType().equalsIgnoreCase("OfferDeal")) {
              if (isFisbrkStyle()) {
              compare.compareD('S');
          } else {
              compare.compareD('2');
          }
              compare.setText(KnFormat.getDtoS2(ov[row].getSellDealVolume(), 8));
              compare.displayField(getPriceListGrid(), row, col);
          }
            
          }
        }
      }
      // Row 0 shows each column's total volume and row 1 its average, amount / volume to 4
      // decimals. A zero volume gives 0. For example, amount 5000 over volume 200 shows 25.0000.
      if (isShowTotalVolumeGrid()) {
          for (int col=0; col<getColumnList().size(); col++) {
              ColumnData cd = getColumnList().getColumnData(col);
              if (cd != null) {
                  // In the brk style, every value cell uses the BASE3 colours passed directly to
                  // displayField.
                  if (isFisbrkStyle()) {
                      Color fg = getForeground("BASE3");
                      Color bg = getBackground("BASE3");
                      double avg; 
                      if (cd.getType().equalsIgnoreCase("BuyOrder")) {
                          if (rv4.getBuyTotalVolume() > 0.0)  {
                              avg = rv4.getTotalBuyOrderAmt()/rv4.getBuyTotalVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getBuyTotalVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
                      } else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
                          if (rv4.getBuyCancelVolume() > 0.0) {
                              avg = rv4.getTotalBuyCancelAmt()/rv4.getBuyCancelVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getBuyCancelVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
                      } else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
                          if (rv4.getBuyUnExecVol() > 0.0) {
                              avg = rv4.getTotalBuyUnExecAmt()/rv4.getBuyUnExecVol();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getBuyUnExecVol(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
                      } else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
                          if (rv4.getBuyExecuteVolume() > 0.0) {
                              avg = rv4.getTotalBuyExecAmt()/rv4.getBuyExecuteVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getBuyExecuteVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
                      } else if (cd.getType().equalsIgnoreCase("Price")) {
                          // The price column carries the row labels in TITLE2 colours instead of
                          // numbers.
                          compare.setText("VOLUME");
                          compare.displayField(getTotalVolumeGrid(), 0, col, getForeground("TITLE2"), getBackground("TITLE2"));
                          compare.setText("AVERAGE");
                          compare.displayField(getTotalVolumeGrid(), 1, col, getForeground("TITLE2"), getBackground("TITLE2"));
                      } else if (cd.getType().equalsIgnoreCase("SellExecute")) {
                          if (rv4.getSellExecuteVolume() > 0.0) {
                              avg = rv4.getTotalSellExecAmt()/rv4.getSellExecuteVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getSellExecuteVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
                      } else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
                          if (rv4.getSellUnExecVol() > 0.0) {
                              avg = rv4.getTotalSellUnExecAmt()/rv4.getSellUnExecVol();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getSellUnExecVol(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
                      } else if (cd.getType().equalsIgnoreCase("SellCancel")) {
                          if (rv4.getSellCancelVolume() > 0.0) {
                              avg = rv4.getTotalSellCancelAmt()/rv4.getSellCancelVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getSellCancelVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
                      } else if (cd.getType().equalsIgnoreCase("SellOrder")) {
                          if (rv4.getSellTotalVolume() > 0.0) {
                              avg = rv4.getTotalSellOrderAmt()/rv4.getSellTotalVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getSellTotalVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
                      }
                  } else if (isFisstdxStyle()) {
                      // The mode is reset to '2' and inverted at the start of every column. This
                      // keeps a sell column's 'S' mode from carrying over into the next buy
                      // column.
                      compare.compareD('2');
                      compare.invertColor();
                      double avg;
                      if (cd.getType().equalsIgnoreCase("BuyOrder")) {
                          if (rv4.getBuyTotalVolume() > 0.0) {
                              avg = rv4.getTotalBuyOrderAmt()/rv4.getBuyTotalVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getBuyTotalVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col);
                      } else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
                          if (rv4.getBuyCancelVolume() > 0.0) {
                              avg = rv4.getTotalBuyCancelAmt()/rv4.getBuyCancelVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getBuyCancelVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col);
                      } else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
                          if (rv4.getBuyUnExecVol() > 0.0) {
                              avg = rv4.getTotalBuyUnExecAmt()/rv4.getBuyUnExecVol();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getBuyUnExecVol(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col);
                      } else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
                          if (rv4.getBuyExecuteVolume() > 0.0) {
                              avg = rv4.getTotalBuyExecAmt()/rv4.getBuyExecuteVolume();
                          } else {
                              avg = 0;
                          }
                          compare.setText(KnFormat.getDouble(rv4.getBuyExecuteVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col);
                      } else if (cd.getType().equalsIgnoreCase("Price")) {
                          compare.setText("VOLUME");
                          compare.displayField(getTotalVolumeGrid(), 0, col, getForeground("TITLE2"), getBackground("TITLE2"));
                          compare.setText("AVERAGE");
                          compare.displayField(getTotalVolumeGrid(), 1, col, getForeground("TITLE2"), getBackground("TITLE2"));
                      } else if (cd.getType().equalsIgnoreCase("SellExecute")) {
                          if (rv4.getSellExecuteVolume() > 0.0) {
                              avg = rv4.getTotalSellExecAmt()/rv4.getSellExecuteVolume();
                          } else {
                              avg = 0;
                          }
                          // Sell columns switch to the 'S' mode before their two cells are drawn.
                          compare.compareD('S');
                          compare.invertColor();
                          compare.setText(KnFormat.getDouble(rv4.getSellExecuteVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col);
                      } else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
                          if (rv4.getSellUnExecVol() > 0.0) {
                              avg = rv4.getTotalSellUnExecAmt()/rv4.getSellUnExecVol();
                          } else {
                              avg = 0;
                          }
                          compare.compareD('S');
                          compare.invertColor();
                          compare.setText(KnFormat.getDouble(rv4.getSellUnExecVol(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col);
                      } else if (cd.getType().equalsIgnoreCase("SellCancel")) {
                          if (rv4.getSellCancelVolume() > 0.0) {
                              avg = rv4.getTotalSellCancelAmt()/rv4.getSellCancelVolume();
                          } else {
                              avg = 0;
                          }
                          compare.compareD('S');
                          compare.invertColor();
                          compare.setText(KnFormat.getDouble(rv4.getSellCancelVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col);
                      } else if (cd.getType().equalsIgnoreCase("SellOrder")) {
                          if (rv4.getSellTotalVolume() > 0.0) {
                              avg = rv4.getTotalSellOrderAmt()/rv4.getSellTotalVolume();
                          } else {
                              avg = 0;
                          }
                          compare.compareD('S');
                          compare.invertColor();
                          compare.setText(KnFormat.getDouble(rv4.getSellTotalVolume(), 0, false));
                          compare.displayField(getTotalVolumeGrid(), 0, col);
                          compare.setText(KnFormat.getDouble(avg, 4, false));
                          compare.displayField(getTotalVolumeGrid(), 1, col);
                      }
                      // Runs only once the last column of the list has been handled, filling the
                      // grid column just past it.
                      if (col == getColumnList().size()-1) {
                          // fill the trailing column with the colour of the last data column
                          compare.displayField(getTotalVolumeGrid(), 0, col+1, getTotalVolumeGrid().getCellBackColor(0, col), getTotalVolumeGrid().getCellBackColor(0, col));
                          compare.displayField(getTotalVolumeGrid(), 1, col+1, getTotalVolumeGrid().getCellBackColor(1, col), getTotalVolumeGrid().getCellBackColor(1, col));
                      }
                  }
              }
          }
      }
      // The value grid uses fixed cell positions, not the column list. Each label and amount pair
      // is written only when the grid has enough columns; the default ten columns write every
      // pair.
      if (isShowTotalValueGrid()) {
          if (isFisbrkStyle()) {
              Color bg = getBackground("TITLE1");
              Color fg = getForeground("TITLE1");
              // In this style, labels go in columns 0, 2, 5 and 7, amounts in 1, 3, 6 and 8, and
              // the price column (4) is blanked.
              if (getTotalValueGrid().getNumberOfColumns() >= 2) {
                  compare.setText("EXE-LONG");
                  compare.displayField(getTotalValueGrid(), 0, 0, fg, bg);
                  compare.setText(KnFormat.getDouble(rv4.getTotalBuyExecAmt(), false));
                  compare.displayField(getTotalValueGrid(), 0, 1, fg, bg);
              }
              if (getTotalValueGrid().getNumberOfColumns() >= 4) {
                  compare.setText("UNEXE-LONG");
                  compare.displayField(getTotalValueGrid(), 0, 2, fg, bg);
                  compare.setText(KnFormat.getDouble(rv4.getTotalBuyUnExecAmt(), false));
                  compare.displayField(getTotalValueGrid(), 0, 3, fg, bg);
              }
              if (getTotalValueGrid().getNumberOfColumns() >= 5) {
                  compare.setText("");
                  compare.displayField(getTotalValueGrid(), 0, 4, fg, bg);
              }
              if (getTotalValueGrid().getNumberOfColumns() >= 7) {
                  compare.setText("UNEXE-SHORT");
                  compare.displayField(getTotalValueGrid(), 0, 5, fg, bg);
                  compare.setText(KnFormat.getDouble(rv4.getTotalSellUnExecAmt(), false));
                  compare.displayField(getTotalValueGrid(), 0, 6, fg, bg);
              }
              if (getTotalValueGrid().getNumberOfColumns() >= 9) {
                  compare.setText("EXE-SHORT");
                  compare.displayField(getTotalValueGrid(), 0, 7, fg, bg);
                  compare.setText(KnFormat.getDouble(rv4.getTotalSellExecAmt(), false));
                  compare.displayField(getTotalValueGrid(), 0, 8, fg, bg);
              }
          } else if (isFisstdxStyle()) {
              // Unconfirmed pairs use white on blue and confirmed pairs the reverse. Column 4
              // holds the AMOUNT label in TITLE2 colours.
              Color bg = Color.blue;
              Color fg = Color.white;
              if (getTotalValueGrid().getNumberOfColumns() >= 2) {
                  compare.setText("UNCONFIRM");
                  compare.displayField(getTotalValueGrid(), 0, 0, fg, bg);
                  compare.setText(KnFormat.getDouble(rv4.getTotalBuyUnExecAmt(), false));
                  compare.displayField(getTotalValueGrid(), 0, 1, fg, bg);
              }
              if (getTotalValueGrid().getNumberOfColumns() >= 4) {
                  compare.setText("CONFIRM");
                  compare.displayField(getTotalValueGrid(), 0, 2, bg, fg);
                  compare.setText(KnFormat.getDouble(rv4.getTotalBuyExecAmt(), false));
                  compare.displayField(getTotalValueGrid(), 0, 3, bg, fg);
              }
              if (getTotalValueGrid().getNumberOfColumns() >= 5) {
                  compare.setText("AMOUNT");
                  compare.displayField(getTotalValueGrid(), 0, 4, getForeground("TITLE2"), getBackground("TITLE2"));
              }
              if (getTotalValueGrid().getNumberOfColumns() >= 7) {
                  compare.setText("UNCONFIRM");
                  compare.displayField(getTotalValueGrid(), 0, 7, fg, bg);
                  compare.setText(KnFormat.getDouble(rv4.getTotalSellUnExecAmt(), false));
                  compare.displayField(getTotalValueGrid(), 0, 8, fg, bg);
                  compare.setText("");
                  compare.displayField(getTotalValueGrid(), 0, 9, fg, bg);
              }
              if (getTotalValueGrid().getNumberOfColumns() >= 9) {
                  compare.setText("CONFIRM");
                  compare.displayField(getTotalValueGrid(), 0, 5, bg, fg);
                  compare.setText(KnFormat.getDouble(rv4.getTotalSellExecAmt(), false));
                  compare.displayField(getTotalValueGrid(), 0, 6, bg, fg);
              }
          }
      }
    } catch (Exception e) {
        // Any failure is only logged, and the rows already written stay on screen.
        IFisdSystem.println("Catch Exception in AOrderVolumeByPricePanel : update");
    }
    // Runs after the catch, so repainting is restored even when the update failed part-way.
    setRepaint(true);
}
/**
 * @param updatedBsctObj Object[]
 */
public void updateBsctByTime(Object[] updatedBsctObj) {}
/**
 * @param updatedBsctObj Object[]
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
