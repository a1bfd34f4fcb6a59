/*
 * Shows a paged watch list of instruments as a one-column symbol grid beside a grid of status and
 * news flags and top bid and offer volume and price, with an overlay text box for typing a row's
 * symbol. setSymbol and setSymbols route each symbol by its form: an ordinary security gets a
 * dynamic A00 request through changeMessage, a dot-branch name gets an ATy request, and the dot
 * market-indicator names are painted from the market indicator tables by setSetValue. Incoming
 * data reaches update, which repaints the matching rows and compares each against that row's
 * previous bid and offer values to choose highlights. initScreenVariable must run before data
 * arrives or requests are counted, because it creates the comparer, the highlighters and the
 * symbol counter. A right click on a price cell opens a prefilled quick buy or sell order screen.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A00;
import fws.ifisd.order.data.QuickDataEntryObj;
import fws.ifisd.order.msg.order_web.ATy;
import fws.ifisd.order.msg.order_web.RTy;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Serves as its own key listener for the symbol text box and as the column-selection source for
 * the price grid. The column list, message list, screen and request plumbing it calls come from
 * BasePanel.
 */
public class BestPricePanel extends BasePanel implements ColumnSelectable, KeyListener {
	/**
	 * Right-hand grid of flag and price cells. It is created lazily by getBestPriceGrid, so code
	 * in this class reaches it through that getter.
	 */
	private ScsGrid bestPriceGrid = null;
	/**
	 * Visible rows per page, 5 until manageParameters reads the RowsCount property. It sizes the
	 * symbol list, both grids and the four previous-value arrays.
	 */
	private int rowCount = 5;
	/**
	 * Holds one slot per row of every page, with length rowCount * pageCount once
	 * computeItemsCount has run. A row's slot index is page * rowCount + row.
	 */
	private String[] symbolList = null;
	/**
	 * Snapshot taken by setPause so that setResume can request the same symbols again.
	 */
	private String[] tmpSymbolList = null;
	/**
	 * Count of slots requesting each symbol, keyed by the trimmed upper-case symbol. It stays null
	 * until initScreenVariable assigns it.
	 */
	private java.util.Hashtable symbolCount = null;
	private int pageCount = 1;
	private int currentPage = 0;
	/**
	 * True while a symbol cell is being painted or a row is being cleared. keyPressed returns
	 * without changing the symbol while it is set.
	 */
	private boolean clearFlag = false;
	private fws.ifisd.base.component.DPHighlight dpHighlightStock;
	private fws.ifisd.base.component.DPHighlight dpHighlight;
	/**
	 * oldBid, oldOffer and the two volume arrays hold the top-of-book values from the last update
	 * for each visible row, which the next update compares against to pick the highlight
	 * direction. For .SET and .SET50 rows, oldBid holds the last painted index value instead.
	 */
	private double[] oldBid;
	private double[] oldOffer;
	private double[] oldBidVolume;
	private double[] oldOfferVolume;
	/**
	 * Each column descriptor gives a type, a width, an alignment and an optional tag.
	 * setFlagValue, setSetValue, update and the mouse handler find columns through the column list
	 * by these type names.
	 */
	private String[] columnSettings = new String[] {"LastTradeFlag,5,C", "StatusFlag,8,C",
															"NewsFlag,8,C", "BidVolume,78,R,QTY", "BidPrice,58,R,BID", "OfferPrice,58,R,ASK",
															"OfferVolume,78,R,QTY", " ,5,C"};
	private boolean showInput = true;
	private boolean showHeader = true;
	private fws.ifisd.base.component.DPCompare compare;
	private int activeRow = 0;
	private int marketType = 0;
	private String secSymbol = null;
	private ScsGrid stockGrid = null;
	/**
	 * Cell listeners registered through addCellListener, which skips duplicates.
	 */
	private java.util.Vector celllisteners = new java.util.Vector();
	private fws.ifisd.market.screen.component.TextAutoPanel secSymbolText = null;
	private int secSymIndex;
	private boolean selectFlag = false;
	/**
	 * Owning screen, used only to hide the text boxes of the sibling panels when a symbol cell is
	 * clicked.
	 */
	public fws.ifisd.market.screen.ABestPriceScreen bestPriceScreen = null;
	public static final int MOVE_UP = 0;
	public static final int MOVE_DOWN = 1;
	/**
	 * Header effect applied to both grids in initScreenVariable when it is above 0. It is -1 until
	 * the WindowStyle property is read.
	 */
	private int winStyle = -1;
	private boolean saveFlag = false;
	private boolean textTravelDown = false;
	/**
	 * Row last passed to moveTextAuto, or -1 when no row is being edited.
	 */
	private int selectedRow = -1;
	public final int MarketID = 0;
	/**
	 * Symbols of every panel on the screen, indexed by table and then by slot.
	 * hasMoreDotBranchInGrid reads it, and clearTmpAllSymbolList blanks one slot of it.
	 */
	public String tmpAllSymbolList[][] = null;
	/**
	 * Number of tables in tmpAllSymbolList that hasMoreDotBranchInGrid scans.
	 */
	public int numberOfTable = 2;
	/**
	 * Selects between the two sets of status-flag rules, changes how the highlighters are built
	 * and how Up and Down behave, and stops update from painting security data.
	 */
	private boolean vaxStyle = false;
	/**
	 * keyPressed sets this false when it changes a symbol, and update sets it true after handling
	 * security data. As a result, the first security update after a typed change clears the
	 * PercentChange change flag.
	 */
	boolean repaintFlag = false;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
	IvjEventHandler eventHandler = new IvjEventHandler();

/**
 * Both grids share this one handler, so the event source decides which press handler runs. All
 * mouse events other than presses are ignored.
 */
class IvjEventHandler implements MouseListener {
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {
		if (e.getSource() == BestPricePanel.this.getStockGrid())
			connEtoC1(e);
		if (e.getSource() == BestPricePanel.this.getBestPriceGrid())
			connEtoC2(e);
	}
	public void mouseReleased(MouseEvent e) {}
};
/**
 * Builds the child components through initialize. Colors, parameters and highlighters wait for
 * initScreenVariable.
 */
public BestPricePanel() {
	super();
	initialize();
}
public void addCellListener(fws.ifisd.scs.awt.CellListener ce) {
	if (celllisteners.indexOf(ce)==-1) celllisteners.addElement(ce);
}
/**
 * Builds the cancel request for a dot-branch symbol, using the same branch mapping as generateATy.
 * It logs and returns null when the name maps to no branch.
 */
public fws.ifisd.order.msg.order_web.ATy cancelATy(String sym) {
	fws.ifisd.order.msg.order_web.ATy aty = new fws.ifisd.order.msg.order_web.ATy(getScreen());
	fws.ifisd.order.data.DotBranchData dbObj = fws.ifisd.order.data.DotBranchTable.getBranchByName(sym);
	if (dbObj == null) {
		IFisdSystem.println("Can't map symbol to dotBranch Object when generateATy");
		return null;
	}
	aty.setSymbol(dbObj.getBranchSym());
	aty.setBranchID(dbObj.getIndex0());
	aty.setMarketID(dbObj.getIndex1());
	aty.setRequestCancel();
	return aty;
}
/**
 * Hides the symbol editor first, then drops the message of each slot 0..rowCount-1 by passing null
 * to changeMessage.
 */
public void cancelMessage() {
	// Stop text edit
	moveTextAuto(-1);
	for (int j=0; j<getRowCount(); j++) {
		changeMessage(j, null);
	}
}
/**
 * Decides whether a cancel should go out. Only an A00 whose security number resolves gives a
 * symbol, and any other message returns false. With a count of 2 the count drops to 1 and false is
 * returned, because another slot still needs the feed. With a count of 1 or 0 the entry is removed
 * and true is returned.
 */
protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) {
	String symbol = null;
	if (msg instanceof A00) {
		A00 a00 = (A00)msg;
		fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecByNumber(a00.getSecurNo());
		if (sec == null) return false;
		symbol = sec.getSecSymbol();
	} else if (msg instanceof fws.ifisd.order.msg.order_web.ATy) {
		fws.ifisd.order.msg.order_web.ATy ty = (fws.ifisd.order.msg.order_web.ATy)msg;
	}
	if (symbol == null) return false;
	int cnt = symbolGetCount(symbol);
	if (cnt > 1) {
		symbolCount.put(symbol.trim().toUpperCase(), new Integer(cnt-1));
		return false;
	} else {
		symbolCount.remove(symbol.trim().toUpperCase());
		return true;
	}
}
/**
 * Adds one to the request count of the A00's symbol and allows the request. An A00 whose security
 * number is unknown returns false before anything is counted. symbolCount must already exist, so
 * initScreenVariable has to run first.
 */
protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) {
	String symbol = null;
	if (msg instanceof A00) {
		A00 a00 = (A00)msg;
		fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecByNumber(a00.getSecurNo());
		if (sec == null) return false;
		symbol = sec.getSecSymbol();
	}
	symbolCount.put(symbol.trim().toUpperCase(), new Integer(symbolGetCount(symbol) + 1));
	return true;
}
/**
 * Blanks every price cell and resets its back color, with repaint suspended so the grid redraws
 * once at the end. clearFlag is held for the whole loop. An exception is logged, and repaint and
 * the flag are restored afterwards either way.
 */
public void clear() {
	setClearFlag(true);
	setRepaint(false);
	try {
	for (int i=0; i<getRowCount(); i++) {
		for (int col=0; col<getBestPriceGrid().getColumnSettings().length; col++) {
			getBestPriceGrid().setCellBackColor(i, col, getBestPriceGrid().getBackground());
			getBestPriceGrid().setGridCell(i, col, null);
			setOldBid(i, col);
			setOldBidVolume(i, col);
			setOldOffer(i, col);
		}
	}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in BestPricePanel : clear");
	}
	setRepaint(true);
	setClearFlag(false);
}
/**
 * Blanks both grids over every row, then destroys both highlighters and builds new ones, so a
 * highlight in progress does not come back on the blank cells.
 */
public void clearAllGrid() {
		setRepaint(false);
	try {
	for (int i=0; i<getBestPriceGrid().getNumberOfRows(); i++) {
		getStockGrid().setGridCell(i, 0, "");
		for (int j=0; j<getBestPriceGrid().getNumberOfColumns(); j++) {
			getBestPriceGrid().setGridCell(i, j, "");
		}
	}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in BestPricePanel : clearAllGrid");
	}
		setRepaint(true);
		// The new highlighters are built with the same arguments as in initScreenVariable.
		dpHighlight.destroy();
		dpHighlightStock.destroy();
		if (!isVaxStyle()) {
			dpHighlight = new fws.ifisd.base.component.DPHighlight(getBestPriceGrid());
			dpHighlightStock = new fws.ifisd.base.component.DPHighlight(getStockGrid());
		} else {
			dpHighlight = new fws.ifisd.base.component.DPHighlight(getBestPriceGrid(), 1000);
			dpHighlightStock = new fws.ifisd.base.component.DPHighlight(getStockGrid(), 1000);
		}
}
/**
 * Clears one display row: the price cells go to the grid background, the symbol cell back color
 * goes to BASE1, and the row's four previous values are zeroed. The next update then compares
 * against the 1.0 substitutes it uses for zero.
 */
private void clearRow(int row) {
	setClearFlag(true);
	setRepaint(false);
	try {
	for (int col=0; col<getBestPriceGrid().getColumnSettings().length; col++) {
		getBestPriceGrid().setCellBackColor(row, col, getBestPriceGrid().getBackground());
		getBestPriceGrid().setGridCell(row, col, null);
	}
	getStockGrid().setCellBackColor(row, 0, getBackground("BACK1"));
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in BestPricePanel : clearRow");
	}
	setRepaint(true);
	setOldBid(row, 0);
	setOldBidVolume(row, 0);
	setOldOffer(row, 0);
	setOldOfferVolume(row, 0);	
	setClearFlag(false);
}
/**
 * Blanks this panel's slot i in the shared symbol table. The panel's component name must parse as
 * an integer giving its table index; otherwise the exception is caught and logged.
 */
public void clearTmpAllSymbolList(int i) {
	try {
		if (tmpAllSymbolList != null) {
			int i_idx = Integer.parseInt(this.getName());
			int j_idx = i;
			tmpAllSymbolList[i_idx][j_idx] = "";
		}
	} catch(Exception e) {
		IFisdSystem.println("can not clear tmpAllSymbolList");
	}
	
}
/**
 * compute the symbol list size
 */
private void computeItemsCount() {
	// Returns early when the list already has exactly rowCount * pageCount slots. Otherwise the
	// list is resized and its leading symbols kept: with rowCount 5 and pageCount 2 the new list
	// has 10 slots, an old 5-slot list fills slots 0..4, and an old 15-slot list is cut to its
	// first 10.
	if (getSymbolList() != null && getRowCount() * getPageCount() == getSymbolList().length) return;
	int itemsCount = getRowCount() * getPageCount();
	try {
		String[] tmp = new String[itemsCount];
		if (getSymbolList() != null) {
			if (itemsCount > getSymbolList().length)
				java.lang.System.arraycopy(getSymbolList(), 0, tmp, 0, getSymbolList().length);
			else
				java.lang.System.arraycopy(getSymbolList(), 0, tmp, 0, itemsCount);
		}
		// setSymbols sends a request for each nonblank symbol kept in the new list and then stores
		// that array as the list.
		setSymbols(tmp);
	} catch (Exception e) {
		e.printStackTrace();
	}
	// The message list is sized to match, so every slot index has a message position.
	setMessageListSize(itemsCount);
}
/**
 * Forwards a press on the stock grid and prints any Throwable, so that nothing is thrown back into
 * the event dispatch.
 */
private void connEtoC1(MouseEvent arg1) {
	try {
		this.stockGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(MouseEvent arg1) {
	try {
		this.bestPriceGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void destroy() {
	super.destroy();
	dpHighlight.destroy();
}
/**
 * generate A00
 */
private A00 generateA00(String secSymbol) {
	// Builds a dynamic A00 subscription by the security's number. It returns null when the symbol
	// is not in the securities table, and changeMessage then receives null as the slot's message.
	fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		A00 a00 = new A00(getScreen());
		a00.setSecurNo(secNumber);
		a00.setRequestDynamic();
		return a00;
	}
	return null;
}
/*
	generateATy
*/
public ATy generateATy(String sym) {
	// Builds the request for a dot-branch symbol from the branch's symbol and its two indexes,
	// used as branch id and market id. It logs and returns null when the name is unknown.
	ATy aty = new ATy(getScreen());
	fws.ifisd.order.data.DotBranchData dbObj = fws.ifisd.order.data.DotBranchTable.getBranchByName(sym);
	if (dbObj == null) {
		IFisdSystem.println("Can't map symbol to dotBranch Object when generateATy");
		return null;
	}
	aty.setSymbol(dbObj.getBranchSym());
	aty.setBranchID(dbObj.getIndex0());
	aty.setMarketID(dbObj.getIndex1());
	aty.setRequest();
	return aty;
}
public int getActiveRow() {
	return activeRow;
}
/**
 * Return the BestPriceGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getBestPriceGrid() {
	// Created on the first call with eight columns that match columnSettings in order. It is
	// placed at x 86 beside the stock grid, disabled, with mouse handling off, and column 0 gets a
	// white overlay text editor. The column-0 blanking loop uses rowCount as it is at that moment.
	if (bestPriceGrid == null) {
		try {
			bestPriceGrid = new fws.ifisd.scs.awt.ScsGrid();
			bestPriceGrid.setName("BestPriceGrid");
			String gridColumnSettings[] = {
				"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
				"BID|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
				"OFFER|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH"
		  };
			bestPriceGrid.setColumnSettings(gridColumnSettings);
			bestPriceGrid.setGridTextFontAutoResize(true);
			bestPriceGrid.setLocation(86, 3);
			bestPriceGrid.setEnabled(false);
			bestPriceGrid.setDisableMouse(true);
			bestPriceGrid.setHeaderHeight(17);
			bestPriceGrid.setGridTextFont(fws.ifisd.base.component.IFisScreenParameter.getSelf().getFont(1, 12));
			bestPriceGrid.setFont(fws.ifisd.base.component.IFisScreenParameter.getSelf().getFont(1, 12));
			bestPriceGrid.setHeaderFont(fws.ifisd.base.component.IFisScreenParameter.getSelf().getFont(1, 12));

			fws.ifisd.scs.awt.ScsGOverlayText scsText = new fws.ifisd.scs.awt.ScsGOverlayText();
			scsText.setTextBackColor(java.awt.Color.white);
			bestPriceGrid.setColumnEditComponent(0, scsText);
			for (int i=0; i<getRowCount(); i++) bestPriceGrid.setGridCell(i, 0, "");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return bestPriceGrid;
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
public int getCurrentPage() {
	return currentPage;
}
public String[] getDefaultColumnSetting() {
	return this.getColumnSettings();
}
public ScsGrid getGridToSetting() {
	return getBestPriceGrid();
}
public int getHeaderHight() {
	return getBestPriceGrid().getHeaderHeight();
}
/**
 * Turns a page and display row into a global slot: page 1, row 2 with rowCount 5 gives slot 7.
 */
private int getIndex(int page, int row) {
	return (page*getRowCount()) + row;
}
public int getMarketType() {
	return marketType;
}
/**
 * Collects the non-null messages of the current page only: with rowCount 5 on page 1 it scans
 * slots 5 to 9. It returns null when no message list exists and an empty vector when the page has
 * no messages.
 */
protected java.util.Vector getMessage() {
	java.util.Vector vtmp = new java.util.Vector();
	if (getMessageList() == null) return null;
	for (int i=getIndex(getCurrentPage(), 0); i<getIndex(getCurrentPage()+1, 0); i++) {
		if (getMessage(i) != null) vtmp.addElement(getMessage(i));
	}
	return vtmp;
}
/**
 * Applies the grid font, the input setting and key-arrow support to the editor and registers this
 * panel for its keys. It is called from initScreenVariable and again after setRowCount.
 */
private void getNewSymbolText() {
	getSecSymbolText().setFont(getBestPriceGrid().getGridTextFont());
	getSecSymbolText().setDataType(4);
	getSecSymbolText().setEnabled(isShowInput());
	getSecSymbolText().setEnableKeyArrow(true);
	getSecSymbolText().addKeyListener(this);
}
/**
 * The row must be below the array length, which setRowCount keeps equal to rowCount.
 */
private double getOldBid(int i) {
	return oldBid[i];
}
private double getOldBidVolume(int i) {
	return oldBidVolume[i];
}
/*
  Retreives Old Offer Price from the BestPricePanel
*/
private double getOldOffer(int i) {
	return oldOffer[i];
}
/*
  Retreives Old Offer Volume from the BestPricePanel
*/
private double getOldOfferVolume(int i) {
	return oldOfferVolume[i];
}
public int getPageCount() {
	return pageCount;
}
public int getRowCount() {
	return rowCount;
}
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the SecSymbolText property value.
 * @return fws.ifisd.market.screen.component.TextAutoPanel
 */
public fws.ifisd.market.screen.component.TextAutoPanel getSecSymbolText() {
	// Created on the first call, starting above the panel at y -20 with a width of 140.
	// moveTextAuto later moves it onto the row being edited.
	if (secSymbolText == null) {
		try {
			secSymbolText = new fws.ifisd.market.screen.component.TextAutoPanel();
			secSymbolText.setName("SecSymbolText");
			secSymbolText.setHotKeyType(1);
			secSymbolText.setBrkValFlag(true);
			secSymbolText.setBounds(0, -20, 82, 20);
			secSymbolText.setMaxLength(20);
			secSymbolText.setSize(140, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return secSymbolText;
}
public int getSecSymIndex() {
	return secSymIndex;
}
public int getSelectedRow() {
	return selectedRow;
}
/**
 * Return the StockGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public fws.ifisd.scs.awt.ScsGrid getStockGrid() {
	// Holds a single 144-wide INSTRUMENT column at the panel's left edge. resize places the price
	// grid directly after its width.
	if (stockGrid == null) {
		try {
			stockGrid = new fws.ifisd.scs.awt.ScsGrid();
			stockGrid.setName("StockGrid");
			String stockColumnSettings[] = {
		      "INSTRUMENT|LEFT|LEFT|144|false|true|false|VARIABLEWIDTH"
		    };
			stockGrid.setColumnSettings(stockColumnSettings);

			stockGrid.setHeaderHeight(17);
			stockGrid.setLocation(0, 3);
			stockGrid.setDisableMouse(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return stockGrid;
}
/**
 * Returns null when there is no list or i is past its end, so callers can pass display rows before
 * computeItemsCount has run.
 */
public String getSymbol(int i) {
	return (getSymbolList() != null && getSymbolList().length>i?getSymbolList()[i]:null);
}
public String[] getSymbolList() {
	return symbolList;
}
public int getWinStyle() {
	return winStyle;
}
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}
/*
Return true if any Dotbranch still appear in best price grid
*/
public boolean hasMoreDotBranchInGrid(String cmpDotBrach) {
	// Counts case-insensitive matches over the first numberOfTable tables, up to this panel's list
	// length, and returns true as soon as a second match is found. A null name or a missing shared
	// table gives false. Any exception during the scan ends it, is logged, and gives false.
	String symbol = null;
	int count = 0; //initially dot branch will be found atleast once
	if(cmpDotBrach != null) {
		if(tmpAllSymbolList != null) {
			try {
				for(int i=0; i<this.numberOfTable; i++) {
					for(int j=0; j<this.getSymbolList().length; j++) {
						symbol = tmpAllSymbolList[i][j];
						if(symbol.equalsIgnoreCase(cmpDotBrach)) {
							count += 1;
							if(count > 1) {
								return true;
							}
						}
					}
				}
			} catch(Exception e) {
				IFisdSystem.println(e);
			}
		}
	}
	return false;
}
/**
 * A single handler listens to both grids.
 */
private void initConnections() throws java.lang.Exception {
	getStockGrid().addMouseListener(eventHandler);
	getBestPriceGrid().addMouseListener(eventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Adds the editor ahead of the grids, then wires the mouse handler. The previous-value arrays
	// are sized to the default rowCount here and sized again whenever setRowCount changes it.
	try {
		setName("BestPricePanel");
		setSize(418, 200);
		add(getSecSymbolText(), getSecSymbolText().getName());
		add(getStockGrid(), getStockGrid().getName());
		add(getBestPriceGrid(), getBestPriceGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	oldBid = new double[getRowCount()];
	oldBidVolume = new double[getRowCount()];
	oldOffer = new double[getRowCount()];
	oldOfferVolume = new double[getRowCount()];
	getGridToSetting().setColumnSelectTable(this);
}
/**
 * Runs once the screen exists, because the comparer needs the schema. manageParameters may change
 * rowCount, which resizes the arrays and grids before the highlighters are built on them.
 */
protected void initScreenVariable() {
	compare = new fws.ifisd.base.component.DPCompare(	getSchema());
	manageParameters();
	getNewSymbolText();
	getBestPriceGrid().setHeaderBackground(getBackground("HL1"));
	getBestPriceGrid().setHeaderColor(getForeground("TITLE1"));
	getStockGrid().setHeaderBackground(getBackground("HL1"));
	getStockGrid().setHeaderColor(getForeground("TITLE1"));
	if (getWinStyle() > 0) {
		getBestPriceGrid().setHeaderEffect(getWinStyle());
		getBestPriceGrid().refresh();
		getStockGrid().setHeaderEffect(getWinStyle());
		getStockGrid().refresh();
	}
	// The symbol counter is whatever setScreenVariable returns for a new table, and all request
	// counting goes through it.
	symbolCount = (java.util.Hashtable)setScreenVariable(new java.util.Hashtable());
	getSecSymbolText().setForeground(getForeground("BASE1"));
	getSecSymbolText().setBackground(getBackground("BASE1"));
	if (!isVaxStyle()) {
		dpHighlight = new fws.ifisd.base.component.DPHighlight(getBestPriceGrid());
		dpHighlightStock = new fws.ifisd.base.component.DPHighlight(getStockGrid());
	} else {
		dpHighlight = new fws.ifisd.base.component.DPHighlight(getBestPriceGrid(), 1000);
		dpHighlightStock = new fws.ifisd.base.component.DPHighlight(getStockGrid(), 1000);
	}
	// columnSettingDefault shares the current array, while columnSettingAll is an
	// element-by-element copy that in-place edits of that array do not reach.
	columnSettingDefault = this.getColumnSettings();
	columnSettingAll = new String[getColumnSettings().length];
	for(int i=0; i<columnSettingAll.length; i++) {
		columnSettingAll[i] = getColumnSettings()[i];
	}
}
private boolean isClearFlag() {
	return clearFlag;
}
public boolean isSaveFlag() {
	return saveFlag;
}
public boolean isSecSymbolTextVisibleList() {
	return getSecSymbolText().isListVisible();
}
public boolean isShowHeader() {
	return showHeader;
}
public boolean isShowInput() {
	return showInput;
}
public boolean isTextTravelDown() {
	return textTravelDown;
}
/*
check whether the name maps to a dot-branch
*/
public boolean isValidBranchName(String branchName) {
	// True when the dot-branch table knows the name.
	fws.ifisd.order.data.DotBranchData dbObj = fws.ifisd.order.data.DotBranchTable.getBranchByName(branchName);
	if (dbObj == null) {
		return false;
	} else {
		return true;
	}
}
/**
 * Returns false here, so setSymbol never takes its market-indicator branch.
 */
public boolean isValidFixSector(String testSector) {
	return false;
}
/**
 * Accepts a blank symbol (which clears the row), a listed security, a sector name or a branch
 * name. setSymbol logs and drops anything else.
 */
private boolean isValidSec(String str) {
	if (str == null || str.trim().equalsIgnoreCase("")) return true;
	fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(str);
	if (sec == null) {
		fws.ifisd.market.data.Sector sect = fws.ifisd.market.data.SectorsTable.getSectorByName(str);
		if (sect == null) {
			if (isValidFixSector(str) || isValidBranchName(str)) {
				return true;
			}
			return false;
		}
	}
	return true;
}
public boolean isVaxStyle() {
	return vaxStyle;
}
/**
 * Commits the typed symbol on Up, Down, Tab or Enter. In text-travel-down mode, Left and Right
 * commit too, and Tab, Enter, Left and Right also pass a known security to the applet. In vax
 * style, Up and Down pass a known security to the applet in either mode. Other keys reach the text
 * box unconsumed.
 */
public void keyPressed(java.awt.event.KeyEvent e) {
	fws.ifisd.market.screen.component.TextAutoPanel t = getSecSymbolText();
	boolean doEvent = false;

	Securities sec = null;
	if (!isTextTravelDown()) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				if (isVaxStyle()) {
					sec = SecuritiesTable.getSecBySymbol(t.getText());
					if (sec != null) {
						getScreen().getApplet().setSecSymbol(t.getText());
					}
				}
				doEvent = true;
				break;
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_ENTER:
				doEvent = true;
				break;
		}
	} else {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				if (isVaxStyle()) {
					sec = SecuritiesTable.getSecBySymbol(t.getText());
					if (sec != null) {
						getScreen().getApplet().setSecSymbol(t.getText());
					}
				}
				doEvent = true;
				break;
			case java.awt.event.KeyEvent.VK_TAB:
			case java.awt.event.KeyEvent.VK_ENTER:
			case java.awt.event.KeyEvent.VK_LEFT:
			case java.awt.event.KeyEvent.VK_RIGHT:
				sec = SecuritiesTable.getSecBySymbol(t.getText());
				if (sec != null) {
					getScreen().getApplet().setSecSymbol(t.getText());
				}
				doEvent = true;
				break;
		}
	}
	// The key is consumed so the text box does not also act on it, and the active row's highlights
	// are cleared before the symbol is compared.
	if (doEvent) {
		e.consume();
		setSecSymbol(t.getText());
		if (t.getText().trim().equals("")) getStockGrid().setGridCell(activeRow, 0, "");
		dpHighlightStock.clearField(activeRow, 0);
		for (int i=0; i<getBestPriceGrid().getNumberOfColumns(); i++) {
			dpHighlight.clearField(activeRow, i);
		}
		// Nothing changes while a paint holds clearFlag or when the typed text equals the current
		// symbol of slot activeRow.
		if (isClearFlag()) return;
		if (fws.ifisd.utils.Compare.symbolEquals(t.getText(), getSymbol(activeRow))) return;
		// saveFlag marks the list as modified. repaintFlag false clears the PercentChange change
		// flag on the next security update.
		setSaveFlag(true);
		repaintFlag = false;
		// The active display row is turned into a global slot on the current page.
		setSymbol(getIndex(getCurrentPage(), activeRow), t.getText());
		return;
	}
}
public void keyReleased(java.awt.event.KeyEvent e) {
}
public void keyTyped(java.awt.event.KeyEvent e) {
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows the panel on its own in a frame of the panel's size and exits the JVM when the frame
	// closes. Screen variables are not initialised on this path.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BestPricePanel aBestPricePanel;
		aBestPricePanel = new BestPricePanel();
		frame.add("Center", aBestPricePanel);
		frame.setSize(aBestPricePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads the screen's properties, each one falling back to the current value or a fixed default.
 * RowsCount goes through setRowCount, which resizes the grids, arrays and symbol list when the
 * value differs.
 */
private void manageParameters() {
	setShowInput(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Input", true));
	setShowHeader(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Header", true));
	setRowCount(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowCount()));
	setMarketType(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MarketType", getMarketType()));
	setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setTextTravelDown(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "TextTravelDown", false));
	setVaxStyle(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", false));
}
/**
 * For row 0 or above, shows the editor over that row at y = (row + 1) * rowHeight, so row 2 with a
 * row height of 18 lands at y 54. It fills the editor with the row's symbol and takes the cell's
 * colors, or the BASE1 colors when the cell is blank. A negative row hides the editor and
 * deselects all rows. In both cases activeRow and selectedRow become row.
 */
public void moveTextAuto(int row) {
	int y;
	if (row >= 0) {
		getSecSymbolText().setVisible(true);
		selectFlag = true;
		y = (row+1)*getStockGrid().getRowHeight();
		setActiveRow(row);
		getSecSymbolText().setLocation(getSecSymbolText().getLocation().x, y);
		getSecSymbolText().setText(getStockGrid().getGridCell(row, 0));
		if (fws.ifisd.utils.StringUtils.blank(getStockGrid().getGridCell(row, 0))) {
			getSecSymbolText().setBackground(getBackground("BASE1"));
			getSecSymbolText().setForeground(getForeground("BASE1"));
		} else {
			getSecSymbolText().setBackground(getStockGrid().getCellBackColor(row, 0));
			getSecSymbolText().setForeground(getStockGrid().getCellForeColor(row, 0));
		}
		// Focus goes to the panel and then to the editor, so key presses reach keyPressed.
		requestFocus();
		getSecSymbolText().requestFocus();
		selectFlag = false;
	} else {
		setActiveRow(row);
		getSecSymbolText().setVisible(false);
		getStockGrid().deselectAllRows();
	}
	setSelectedRow(row);
}
/**
 * In vax style, replaces the eight price columns with slightly different widths and redraws. A
 * false argument leaves the columns unchanged.
 */
public void reOrganizeColumn(boolean isVax) {
	if (isVax) {
		String gridColumnSettings[] = {
			"|CENTER|CENTER|6|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
			"VOLUME|RIGHT|CENTER|77|false|true|false|VARIABLEWIDTH",
			"BID|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"OFFER|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"VOLUME|RIGHT|CENTER|77|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH"
		};
		getBestPriceGrid().setColumnSettings(gridColumnSettings);
		getBestPriceGrid().refresh();
			}
}
/**
 * Places the price grid at the stock grid's right edge and sizes the panel to the two widths less
 * 5, at the price grid's height. For example, widths of 144 and 290 give 429.
 */
public void resize() {
	int w, h;
	getBestPriceGrid().setLocation(getStockGrid().getSize().width, 3);
	w = getStockGrid().getSize().width + getBestPriceGrid().getSize().width - 5;		
	h = getBestPriceGrid().getSize().height;
	setSize(w,h);
}
public void setActiveRow(int newActiveRow) {
	activeRow = newActiveRow;
}
public void setAllSymbolList(String sArray[][]) {
	tmpAllSymbolList = sArray;
}
private void setClearFlag(boolean newClearFlag) {
	clearFlag = newClearFlag;
}
/**
 * Sets the default and the current settings to the same array without refreshing the column list,
 * which setColumnSettings does.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * Replacing the settings refreshes the column list and its parameters, which supply the column
 * types used for painting.
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
/**
 * Clamps the page into 0..pageCount-1, so pageCount 3 with a request for 5 gives 2, and does
 * nothing for the current page. Otherwise it drops the cell selection, cancels the old page's
 * requests and clears the grid before switching. Only then does it request the new page, whose
 * slot range getMessage reads.
 */
public void setCurrentPage(int newCurrentPage) {
	if (newCurrentPage < 0) newCurrentPage = 0;
	if (newCurrentPage >= getPageCount()) newCurrentPage = getPageCount()-1;
	if (currentPage == newCurrentPage) return;
	
	getBestPriceGrid().setSelectedCell(-1, -1);
	cancelRequest();
	clear();
	currentPage = newCurrentPage;
	addRequest();
}
public void setDefaultColumnSetting(String[] newColumnSetting) {
	this.setColumnSettings(newColumnSetting);
}
/**
 * Paints the StatusFlag and NewsFlag columns for one row from the security's status fields.
 * Outside vax style, the status is the first one set among circuit break, suspend (shown as the
 * first character of its display flag), halt and designated, then E for expired, else blank. The
 * highlight code is 'o' when the benefit field is non-blank and 'O' otherwise. In vax style, the
 * status is F for a broker field other than blank or N, then S for suspend, E, or blank, and the
 * code stays 'O'.
 */
private void setFlagValue(int row, fws.ifisd.market.data.Securities sec) {
	compare.setSec(sec);
	fws.ifisd.base.component.ColumnData cd = null;
	char xHightLight = 'O';
	if (!isVaxStyle()) {
		if (sec.getBenefit() != ' ') xHightLight = 'o'; else xHightLight = 'O';
		for (int col=0; col<getColumnList().size(); col++) {
			cd = getColumnList().getColumnData(col);
			if (cd == null) continue;
			if (cd.getType().equalsIgnoreCase("StatusFlag")) {
				if (sec.getCurcuitBreak() != ' ') {
					compare.setText(sec.getCurcuitBreak());
				} else if (sec.getSuspend() != ' ') {
			 		compare.setText(fws.ifisd.utils.KnFormat.toString(fws.ifisd.utils.SecurityFunction.getDisplaySuspendFlag(sec.getSuspend()), 2).charAt(0));
				} else if (sec.getHalt() != ' ') {
					compare.setText(sec.getHalt());
				} else if (sec.getDesignated() != ' ') {
					compare.setText(sec.getDesignated());
				} else {
					if (fws.ifisd.utils.SecurityFunction.isStatusExpire(sec.getSecSymbol())) {
						compare.setText('E');
					} else {
						compare.setText(' ');
					}
				}
				compare.compareV(xHightLight);
				compare.displayField(getBestPriceGrid(), row, col);
			} else if (cd.getType().equalsIgnoreCase("NewsFlag")) {
				// The news column shows N when either the news or the notice field is set.
				if (sec.getNews() == ' ' && sec.getNotice() == ' ') {
					compare.setText(' ');
				} else {
					compare.setText('N');
				}
				compare.compareV(xHightLight);
				compare.displayField(getBestPriceGrid(), row, col);
			}
		}
	} else {
			for (int col=0; col<getColumnList().size(); col++) {
			cd = getColumnList().getColumnData(col);
			if (cd == null) continue;
			if (cd.getType().equalsIgnoreCase("StatusFlag")) {
			    if (sec.getBrokerDS() != ' ' && sec.getBrokerDS() != 'N') {
					compare.setText('F');
				} else if (sec.getSuspend() != ' ') {
					compare.setText('S');
				} else if (fws.ifisd.utils.SecurityFunction.isStatusExpire(sec.getSecSymbol())) {
					compare.setText('E');
				} else {
					compare.setText(' ');
				}
				compare.compareV(xHightLight);
				compare.displayField(getBestPriceGrid(), row, col);
			} else if (cd.getType().equalsIgnoreCase("NewsFlag")) {
				if (sec.getNews() == ' ' && sec.getNotice() == ' ') {
					compare.setText(' ');
				} else {
					compare.setText('N');
				}
				compare.compareV(xHightLight);
				compare.displayField(getBestPriceGrid(), row, col);
			}
		}
	}
}
/**
 * Keeps only 0 and 1 and logs any other value before falling back to 0. Elsewhere, 1 selects the
 * SME indicator table and any other value the SET table.
 */
public void setMarketType(int newMarketType) {
	switch (newMarketType) {
		case 0 : // SET
		case 1 : // SME
			marketType = newMarketType;
			break;
		default :
			marketType = 0;
			IFisdSystem.println("Invalid Market Type ["+newMarketType+"]");
	}
}
public void setNumberOfTable(int newNumberOfTable) {
	this.numberOfTable = newNumberOfTable;
}
private void setOldBid(int i, double newOldBid) {
	oldBid[i] = newOldBid;
}
private void setOldBidVolume(int i, double newOldBidVolume) {
	oldBidVolume[i] = newOldBidVolume;
}
private void setOldOffer(int i, double newOldOffer) {
	oldOffer[i] = newOldOffer;
}
private void setOldOfferVolume(int i, double newOldOfferVolumn) {
	oldOfferVolume[i] = newOldOfferVolumn;
}
/**
 * A negative count becomes 0. A real change resizes the symbol list and message list through
 * computeItemsCount.
 */
public void setPageCount(int newPageCount) {
	if (newPageCount < 0) newPageCount = 0;
	if (pageCount == newPageCount) return;
	pageCount = newPageCount;
	computeItemsCount();
}
/**
 * Keeps the current list and drops every slot's message. setResume later passes that list to
 * setSymbols to request everything again.
 */
public void setPause() {
	tmpSymbolList = getSymbolList();
	for (int i=0; i<getSymbolList().length; i++) changeMessage(i, null);
}
/**
 * Switches both grids together, so a batch of cell changes is drawn once. The batches in this
 * class bracket their work between false and true.
 */
public synchronized void setRepaint(boolean r) {
	getBestPriceGrid().setRepaint(r);
	getStockGrid().setRepaint(r);
}
public void setResume() {
	if (tmpSymbolList != null) setSymbols(tmpSymbolList);
}
/**
 * Returns early when the count is unchanged. Otherwise the list, both grids and the four
 * previous-value arrays are resized. The new arrays start at zero, so the previous values are lost
 * and the next update treats every row as fresh.
 */
public void setRowCount(int newRowCount) {
	if (rowCount == newRowCount) return;
	rowCount = newRowCount;
	computeItemsCount();
	getBestPriceGrid().setNumberOfRows(newRowCount);
	getStockGrid().setNumberOfRows(newRowCount);
	oldBid = new double[newRowCount];
	oldBidVolume = new double[newRowCount];
	oldOffer = new double[newRowCount];
	oldOfferVolume = new double[newRowCount];
	getNewSymbolText();
	resize();
}
public void setSaveFlag(boolean newSaveFlag) {
	saveFlag = newSaveFlag;
}
/**
 * Ignores null. A blank value or one with a leading dot stores an empty string, and anything else
 * is stored untrimmed.
 */
public void setSecSymbol(String newSecSymbol) {
	if (newSecSymbol == null) return;
	if (newSecSymbol.trim().equals("")) {
		secSymbol = "";
		return;
	}
	if(newSecSymbol.trim().substring(0,1).equals(".")) {
		secSymbol = "";
	} else {
		secSymbol = newSecSymbol;
	}
}
public void setSecSymIndex(int newSecSymIndex) {
	secSymIndex = newSecSymIndex;
}
public void setSelectedRow(int newSelectedRow) {
	selectedRow = newSelectedRow;
}
/**
 * Paints the rows whose slot holds one of the dot market-indicator names from a MarketIndicator; a
 * null indicator does nothing. For each such row, the symbol cell takes the colors produced by
 * comparing the figure with its old value in price column 0, which is then blanked. Column 0
 * therefore serves only to compute those colors. Repaint is suspended for the whole loop, and an
 * exception stops the loop with a log line.
 */
private void setSetValue(fws.ifisd.market.data.MarketIndicator mi) {
	fws.ifisd.base.component.ColumnData cd = null;
	if (mi == null) return;
	setRepaint(false);
	try {
	for (int row=0; row<getRowCount(); row++) {
		if (getSymbol(row) == null) continue;
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".SET")) {
			// For example, an index of 1500 after 1485 gives a change of 15 and a pChange of 15 *
			// 100 / 1485 ≈ 1.01. A zero old value leaves pChange at 0 instead of dividing.
			double change = mi.getSetIndexValue() - mi.getOldSetIndexValue();
			double pChange = 0;
			if(mi.getOldSetIndexValue() != 0) {
				pChange =  (change * 100) / mi.getOldSetIndexValue();
			}
			setClearFlag(true);
			setStockGridText(row,".SET");
			compare.compareU(mi.getSetIndexValue(), mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));	
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
			setClearFlag(false);
			// The previously painted index is kept in oldBid for the row. When there is no earlier
			// value, 1.0 stands in, so the first paint compares against 1.0.
			double preIndex = getOldBid(row);
			if (preIndex == 0) preIndex = 1.0;
			setOldBid(row, mi.getSetIndexValue());
			// On a .SET row, the BidVolume column shows the index, BidPrice the change and
			// OfferPrice the percent change, each drawn through the highlighter.
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),preIndex);
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getSetIndexValue()));
					dpHighlight.displayField(compare, row, col);
				}else if (cd.getType().equalsIgnoreCase("BidPrice")) {
						compare.compareT(mi.getSetIndexValue(),preIndex);
						compare.setText(fws.ifisd.utils.KnFormat.getIndex(change));
						dpHighlight.displayField(compare, row, col);						
				} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
						compare.compareT(mi.getSetIndexValue(),preIndex);
						compare.setText(fws.ifisd.utils.KnFormat.getIndex(pChange)+"%");
						dpHighlight.displayField(compare, row, col);
				}	 
			}
		}
		// The count rows from .VALUE to .NVOL show one figure in the BidVolume column and take
		// their symbol color from comparing 0.0 with the old index. .VALUE stops at the first
		// BidVolume column, while the others fill every BidVolume column.
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".VALUE")) {	
			setClearFlag(true);
			setStockGridText(row,".VALUE");		
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());	
					compare.setText(fws.ifisd.utils.KnFormat.getDtoS(mi.getTotalValue(),7));
					compare.displayField(getBestPriceGrid(), row, col);
					break;
				} 
			}
		}
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".SHARES")) {								
			setClearFlag(true);
			setStockGridText(row,".SHARES");	
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getTotalShares(),0));
					compare.displayField(getBestPriceGrid(), row, col);
				}
			}
		}
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".TRADES")) {
			setClearFlag(true);
			setStockGridText(row,".TRADES");
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getTotalTrades(),0));
					compare.displayField(getBestPriceGrid(), row, col);	
				}
			}
		}
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".UP")) {
			setClearFlag(true);
			setStockGridText(row,".UP");
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getAdvanceStock(),0));
					compare.displayField(getBestPriceGrid(), row, col);
				}
			}
		}
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".DOWN")) {
			setClearFlag(true);
			setStockGridText(row,".DOWN");		
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getDeclineStock(),0));
					compare.displayField(getBestPriceGrid(), row, col);
				}	 
			}
		}
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".NOCHG")) {
			setClearFlag(true);
			setStockGridText(row,".NOCHG");
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getNoChangeStock(),0));
					compare.displayField(getBestPriceGrid(), row, col);
				}
			}
		}
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".UVOL")) {
			setClearFlag(true);
			setStockGridText(row,".UVOL");
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getUpVolume(),0));
					compare.displayField(getBestPriceGrid(), row, col);
				}
			}
		}
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".DVOL")) {
			setClearFlag(true);
			setStockGridText(row,".DVOL");
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getDownVolume(),0));
					compare.displayField(getBestPriceGrid(), row, col);
				}
			}
		}	
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".NVOL")) {
			setClearFlag(true);
			setStockGridText(row,".NVOL");
			compare.compareU(0.0, mi.getOldSetIndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
		 	setClearFlag(false);
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null) continue;
				if (cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSetIndexValue(),mi.getOldSetIndexValue());
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getNoChangeVolume(),0));
					compare.displayField(getBestPriceGrid(), row, col);
				}
			}
		}
		// The .SET50 change is measured against the SET50 value of the previous market indicator
		// in the applet's table, while the division guard tests mi's own previous SET50 value.
		if (fws.ifisd.utils.Compare.symbolEquals(getSymbol(row), ".SET50")) {
			double prevSET50Index = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator().getSET50IndexValue();
			double change = mi.getSET50IndexValue() - prevSET50Index;
			double pChange = 0;
			if(mi.getPrevSET50IndexValue() != 0)
				pChange =  (change * 100) / prevSET50Index;
			setClearFlag(true);
			setStockGridText(row,".SET50");
			compare.compareU(mi.getSET50IndexValue(), mi.getPrevSET50IndexValue());
			compare.displayField(getBestPriceGrid(), row, 0);
			getBestPriceGrid().setGridCell(row, 0, null);
			setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row,0));
			setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row,0));
			setClearFlag(false);
			double preIndex = getOldBid(row);
			if(preIndex == 0) preIndex = 1.0;
			setOldBid(row, mi.getSET50IndexValue());
			for (int col=0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if(cd == null) continue;
				if(cd.getType().equalsIgnoreCase("BidVolume")) {
					compare.compareT(mi.getSET50IndexValue(),preIndex);
					compare.setText(fws.ifisd.utils.KnFormat.getDouble(mi.getSET50IndexValue()));
					dpHighlight.displayField(compare, row, col);
				}else if (cd.getType().equalsIgnoreCase("BidPrice")) {
					compare.compareT(mi.getSET50IndexValue(),preIndex);
					compare.setText(fws.ifisd.utils.KnFormat.getIndex(change));
					dpHighlight.displayField(compare, row, col);
				} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
					compare.compareT(mi.getSET50IndexValue(),preIndex);
					compare.setText(fws.ifisd.utils.KnFormat.getIndex(pChange)+"%");
					dpHighlight.displayField(compare, row, col);
				}
			}
		}
	}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in BestPricePanel : setSetValue");
	}	
	setRepaint(true);
}
/**
 * Showing or hiding the header changes the grid's height, so the panel is resized.
 */
public void setShowHeader(boolean newShowHeader) {
	showHeader = newShowHeader;
	getBestPriceGrid().setShowHeader(newShowHeader);
	resize();
}
/**
 * Only stores the flag; the editor's enabled state is applied in getNewSymbolText.
 */
public void setShowInput(boolean newShowInput) {
	if (showInput == newShowInput) return;
	showInput = newShowInput;
}
public void setStockGridBackColor(int row, Color color) {
	getStockGrid().setCellBackColor(row, 0, color);
}
public void setStockGridForeColor(int row, Color color) {
	getStockGrid().setCellForeColor(row, 0, color);
}
public void setStockGridText(int row, String txt) {
	getStockGrid().setGridCell(row, 0, txt);
}
/**
 * Ignores slots past rowCount * pageCount and resizes the list first when needed. An invalid
 * symbol is logged and dropped. Otherwise display row i % rowCount is cleared, and an unchanged
 * symbol stops there.
 */
public void setSymbol(int i, String sym) {
	if (i >= getPageCount()*getRowCount()) return;
	if (getSymbolList() == null || getSymbolList().length != getRowCount() * getPageCount()) computeItemsCount();
		
	if (!isValidSec(sym)) {
		IFisdSystem.println("BestPricePanel : InvalidSec sym = "+sym);
		return;
	}
	clearRow(i % getRowCount());
	String oldSymbol = getSymbol(i);
	if (fws.ifisd.utils.Compare.symbolEquals(oldSymbol, sym)) return;
	
	// The slot keeps the trimmed symbol, or null.
	if (sym == null) {
		getSymbolList()[i] = null;
	} else {
		getSymbolList()[i] = sym.trim();
	}	
	
	if (sym != null && !sym.trim().equals("")) {
		// For a dot or hash prefix, a branch name gets its ATy request and a symbol cell in BASE1
		// back and BASE3 fore colors. Any other such name only cancels the old branch's request,
		// and only when no table still shows that branch.
		if (sym.trim().substring(0,1).equals(".") || sym.trim().substring(0,1).equals("#")) {
			if(isValidFixSector(sym)) {
				if (getMarketType() != 1) { // SET
					setSetValue(getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator());
				} else { // SME
					setSetValue(getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator());
				}
			} else if (isValidBranchName(sym)) {
				getScreen().addRequest(generateATy(sym));
				getStockGrid().setCellBackColor(i, 0, getBackground("BASE1"));
				getStockGrid().setCellForeColor(i, 0, getForeground("BASE3"));
				getStockGrid().setGridCell(i, 0, sym);
			} else if (isValidBranchName(oldSymbol) && !hasMoreDotBranchInGrid(oldSymbol)) {
				getScreen().addRequest(cancelATy(oldSymbol));	
			}
		} else {
			// When a security replaces a branch symbol, the branch request is cancelled only if
			// the branch appears nowhere else. The A00 for the new symbol then replaces the slot's
			// message.
			if (isValidBranchName(oldSymbol) && !hasMoreDotBranchInGrid(oldSymbol)) {
				getScreen().addRequest(cancelATy(oldSymbol));
			}
			changeMessage(i, generateA00(sym));
		}
	} else {
		// A blank or null symbol clears the slot's message, cancels a branch that is no longer
		// shown, and blanks the slot in the shared table.
		changeMessage(i, null);
		if (isValidBranchName(oldSymbol) && !hasMoreDotBranchInGrid(oldSymbol)) {
			getScreen().addRequest(cancelATy(oldSymbol));	
		}
		clearTmpAllSymbolList(i);
	}
}
public void setSymbolList(String[] list) {
	symbolList = list;
}
/**
 * Sends a request for each nonblank entry by its position, then adopts the array itself as the
 * symbol list. The eleven dot indicator names repaint from today's SET or SME indicator table,
 * other dot names that are branches get an ATy request, and plain symbols get an A00. A hash
 * prefix is treated as a plain symbol here, and blank entries send no cancel.
 */
public void setSymbols(String[] newSymbolList) {
	if (newSymbolList == null) return;
	for (int i=0; i<newSymbolList.length; i++) {
		if(newSymbolList[i]!=null && !fws.ifisd.utils.Compare.equalsIgnoreCase(newSymbolList[i], "")) {
			String sym = newSymbolList[i].trim();
			if (sym.substring(0,1).equals(".")) {
				if(fws.ifisd.utils.Compare.symbolEquals(sym, ".SET") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".VALUE") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".SHARES") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".TRADES") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".UP") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".DOWN") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".NOCHG") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".UVOL") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".DVOL") || 
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".NVOL") ||
					 fws.ifisd.utils.Compare.symbolEquals(sym, ".SET50")) {
					if (getMarketType() != 1) { // SET
						setSetValue(getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator());
					} else { // SME
						setSetValue(getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator());
					}
				} else if (isValidBranchName(sym)) {
					getScreen().addRequest(generateATy(sym));
					getStockGrid().setCellBackColor(i, 0, getBackground("BASE1"));
					getStockGrid().setCellForeColor(i, 0, getForeground("BASE3"));
					getStockGrid().setGridCell(i, 0, sym);
				}
			} else {
				changeMessage(i, generateA00(sym));
			}
		}
	}
	symbolList = newSymbolList;
}

public void setTextTravelDown(boolean newTextTravelDown) {
	textTravelDown = newTextTravelDown;
}
public void setVaxStyle(boolean newVaxStyle) {
	vaxStyle = newVaxStyle;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Works out the row from the click height: y 60 with a header of 17 and a row height of 20 gives
 * (60 - 17) / 20 = 2. The editors of the other panels on the owning screen are hidden first, so
 * only one editor is visible.
 */
public void stockGrid_MousePressed(MouseEvent mouseEvent) {
	int row = (mouseEvent.getY() - getStockGrid().getHeaderHeight())/getStockGrid().getRowHeight();
	// Stop text edit
	if (bestPriceScreen != null) {
		for (int i=0; i<bestPriceScreen.getTablesCount(); i++) {
			if (!bestPriceScreen.getBestPricePanelList()[i].equals(this))
				bestPriceScreen.getBestPricePanelList()[i].moveTextAuto(-1);
		}
	}
	moveTextAuto(row);
}
/**
 * A blank symbol uses the overall market status and any other symbol uses its own. The answer
 * rests on the status code.
 */
public boolean isTradingTime(String symbol) {
	MarketStatus mkStatus = null;
	if(StringUtils.blank(symbol)) {
		mkStatus = MsgManager.getInstance().getMktStatus();
	} else {
		mkStatus = MarketStatusFunction.getMarketStatus(symbol);
	}
	return MarketStatusFunction.isTradingTime(mkStatus.getScCode());
}
/**
 * Acts only when the modifiers are exactly the right-button mask and quick entry is on. The row's
 * symbol must be a known security in trading time, and then the click's x position picks the order
 * side.
 */
public void bestPriceGrid_MousePressed(MouseEvent mouseEvent) {

	try {
		switch(mouseEvent.getModifiers()) {
			case MouseEvent.BUTTON3_MASK :
				if(!fws.ifisd.base.component.IFisScreenParameter.getSelf().isQuickEntry()) return;
				//row
				int row = (mouseEvent.getY() - getBestPriceGrid().getHeaderHeight())/getBestPriceGrid().getRowHeight();

				int bpGpos = getBestPriceGrid().getLocation().x;
				int mouseX = mouseEvent.getX() + bpGpos;
				BaseScreen screen  = null;
				String keyText = "";
				String screenName = "";
				//symbol
				String symbol = (getStockGrid().getGridCell(row,0) != null)? (getStockGrid().getGridCell(row,0)) : "" ;

				if(symbol.trim().length() == 0) return;

				Securities sec = SecuritiesTable.getSecBySymbol(symbol.trim());
				if(sec == null) return;

				if(!isTradingTime(sec.getSecSymbol())) return;
				ColumnData cd =null;
				String bv = "",bp = "",op = "", ov = "";
				int colbv = 0, colbp = 0, colop = 0;

				QuickDataEntryObj qdata = new QuickDataEntryObj();
				qdata.setInstrument(sec.getSecSymbol());
				// Reads the row's four book cells, treating a missing cell as 0, along with the x
				// positions of the bid volume, bid price and offer price columns.
				for (int col=0; col<getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);
					if (cd == null) continue;

					if (cd.getType().equalsIgnoreCase("BidVolume")) {
							bv = (getBestPriceGrid().getGridCell(row,col) != null ? getBestPriceGrid().getGridCell(row,col) : "0");
							colbv = getBestPriceGrid().getColPositionX(col);
					}else if (cd.getType().equalsIgnoreCase("BidPrice")) {
							bp = (getBestPriceGrid().getGridCell(row,col) != null ? getBestPriceGrid().getGridCell(row,col) : "0");
							colbp = getBestPriceGrid().getColPositionX(col);
					} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
							op = (getBestPriceGrid().getGridCell(row,col) != null ? getBestPriceGrid().getGridCell(row,col) : "0");
							colop = getBestPriceGrid().getColPositionX(col);
					} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
							ov = (getBestPriceGrid().getGridCell(row,col) != null ? getBestPriceGrid().getGridCell(row,col) : "0");
					}
				}

				// The spans come from the column positions. With bid volume at 21, bid price at 91
				// and offer price at 150, volSize is 70 and priceSize 59. A click at grid x 21 to
				// 149 opens a sell at the bid, and 150 to 278 a buy at the offer. Clicks
				// elsewhere, or on a side with zero or empty volume, do nothing.
				int volSize = colbp - colbv;
				int priceSize = colop - colbp;

				if(mouseX >= colbv + bpGpos & mouseX < bpGpos + colbv + volSize + priceSize) {
					keyText = "Ctrl+S";
					screenName = "AOrderEntrySellIFISDScreen";
					// A sell takes the bid, so the bid price and volume fill the order's offer
					// fields; the buy branch mirrors this with the offer.
					qdata.setOfferPrice(bp);
					qdata.setOfferVolume(bv);
					qdata.setQuickBuy(false);
					qdata.setQuickSell(true);
					if (bv.equals("0") || bv.length() == 0)
						return;
				} else if(mouseX >= colop + bpGpos & mouseX < bpGpos + colop + volSize + priceSize) {
					keyText = "Ctrl+B";
					screenName = "AOrderEntryBuyIFISDScreen";
					qdata.setBidPrice(op);
					qdata.setBidVolume(ov);
					qdata.setQuickBuy(true);
					qdata.setQuickSell(false);
					if (ov.equals("0") || ov.length() == 0)
						return;
				}else{
					screenName = "";
					keyText = "";
				}

				if(screenName.length() == 0 ) return;

				// The quick-entry state is set on the applet before the screen opens, so the order
				// screen can read the symbol and the prefilled data.
				getScreen().getApplet().setQuickEntry(true);
				getScreen().getApplet().setQuickScreen("QuickScreen");
				getScreen().getApplet().setSecSymbol(sec.getSecSymbol());
				getScreen().getApplet().setQuickDataEntry(qdata);

				// open the order entry screen through its hot key
				if(keyText.length() > 0) {
					// A synthetic press of the screen's hot key is dispatched to the parent to
					// open the order screen. The loaded screen then gets the symbol, unless it
					// reports input type 3.
					KeyEvent ke = new KeyEvent(this.getParent(),java.awt.event.KeyEvent.KEY_PRESSED,System.currentTimeMillis(),
									 fws.ifisd.utils.InputKey.getKeyModifier(keyText), fws.ifisd.utils.InputKey.getKeyCode(keyText),
									 (keyText.length() == 1)? keyText.charAt(0) : ' ');

					this.getParent().dispatchEvent(ke);
					screen = getScreen().getApplet().getLoadScreen(screenName);
					if(screen != null) {
						if(!screen.isInputType(3)) {
							screen.setSymbol(sec.getSecSymbol());
						}
					}
				}

				break;
		}

	}catch(Exception ex){
		ex.printStackTrace();
	}
}
public void stopHighLightThread() {
}
/**
 * Returns zero for blank symbols and for symbols never counted. Keys are trimmed and upper-cased,
 * so "abc " and "ABC" share one count.
 */
private int symbolGetCount(String sym) {
	if (sym == null || sym.trim().equals("")) return 0;
	Integer count = (Integer)symbolCount.get(sym.trim().toUpperCase());
	if (count != null) return count.intValue();
	return 0;
}
/**
 * Accepts security data only from R00, sector data only from RSI, and RTy; anything else returns
 * before repaint is touched. Security data paints each row 0..rowCount-1 whose slot matches, and
 * only outside vax style. RTy rows get a sum value and a percent.
 */
public void update(java.util.Observable o) {
	fws.ifisd.base.component.ColumnData cd = null;
	fws.ifisd.market.data.Securities sec = null;
	fws.ifisd.market.data.Sector sector = null;
	fws.ifisd.market.data.SecurityData sd = fws.ifisd.market.data.SecurityData.parse(o);
	fws.ifisd.market.data.SectorData std = fws.ifisd.market.data.SectorData.parse(o);
	RTy rty = RTy.parse(o);
	if (sd == null && std == null && rty == null) return;
	if (	(sd != null && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R00")) ||
				(std != null && !std.getLastUpdatedMsgType().equalsIgnoreCase("RSI")) ) return;
	setRepaint(false);
	try {
	if (sd != null) {
		if (!isVaxStyle()) {
			sec = fws.ifisd.market.data.SecuritiesTable.getSecByNumber(sd.getSecNumber());
			if (sec == null) return;
			fws.ifisd.market.data.MarketStatus mkStatus = sec.getMkstatus();
	  	String secSymbol = sec.getSecSymbol().trim();
	  	compare.setSec(sec);
			for (int row=0; row<getRowCount(); row++) {
				if (getSymbol(row) == null || getSymbol(row).trim().equals("")) continue;
				if (fws.ifisd.utils.Compare.symbolEquals(secSymbol, getSymbol(row))) {
					setClearFlag(true);
					if(fws.ifisd.utils.StringUtils.blank(secSymbol)) {
						IFisdSystem.println("secSymbol is blank");
					}
					getStockGrid().setGridCell(row, 0, secSymbol);
					compare.setText(secSymbol);
					// The symbol cell's color compares the last sale with the close price in the
					// day session or when the night-session status is T, and with the daily
					// settlement price otherwise.
					if (mkStatus.getDayNightFlag() == 'D' || 
						(mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
						compare.compareS(sd.getLastSale(), sec.getClosePrice());
					} else {
						compare.compareS(sd.getLastSale(), sec.getDailySettlementPrice());
					}
					compare.displayField(getStockGrid(), row, 0);
					setClearFlag(false);
					double preBid = getOldBid(row);
					double preOffer = getOldOffer(row);
					double preVolBid = getOldBidVolume(row);
					double preVolOffer = getOldOfferVolume(row);
					boolean changeFlag = false;
					// changeFlag is set only when all four previous values are nonzero and at
					// least one of the new top bid or offer prices or volumes differs.
					if(preBid != 0 && preOffer != 0 && preVolBid != 0 && preVolOffer != 0)
						if(sd.getTopPrice(0).getBidShares() != preVolBid || sd.getTopPrice(0).getBidPrice() != preBid || 
						   sd.getTopPrice(0).getOfferPrice() != preOffer || sd.getTopPrice(0).getOfferShares() != preVolOffer)
						   changeFlag = true;
					// A zero previous price becomes 1.0 so the first paint has a base. A changed
					// price resets the volume base to 1.0, so the volume is not compared with a
					// volume quoted at another price.
					if (preBid == 0) preBid = 1.0;
					if (preOffer == 0) preOffer = 1.0;
					if (preBid != sd.getTopPrice(0).getBidPrice()) preVolBid = 1.0;
					if (preOffer != sd.getTopPrice(0).getOfferPrice()) preVolOffer = 1.0;
					// A cancel at an unchanged price that leaves fewer shares sets the volume base
					// to -1.0, so compareT gets that marker instead of the larger earlier volume.
					// For example, a bid at 10 cut from 500 to 300 shares compares 300 with -1.0.
					if (preBid != 1.0 && sd.getTopPrice(0).getBidCancel() && 
						preBid == sd.getTopPrice(0).getBidPrice()) {
						if (preVolBid > sd.getTopPrice(0).getBidShares()) preVolBid = -1.0;
					}
					if (preOffer != 1.0 && sd.getTopPrice(0).getOfferCancel() && 
						preOffer == sd.getTopPrice(0).getOfferPrice()) 
						if (preVolOffer > sd.getTopPrice(0).getOfferShares()) preVolOffer = -1.0;
					// The new values are stored before painting, so the next update compares
					// against them.
					setOldBid(row, sd.getTopPrice(0).getBidPrice());
					setOldOffer(row, sd.getTopPrice(0).getOfferPrice());
					setOldBidVolume(row, sd.getTopPrice(0).getBidShares());
					setOldOfferVolume(row, sd.getTopPrice(0).getOfferShares());
					setFlagValue(row, sec);
					// if RepaintFlag is false then set @changeFlag to false to prevent highlight
					if (repaintFlag == false) changeFlag = false;
					for (int col=0; col<getColumnList().size(); col++) {
						cd = getColumnList().getColumnData(col);			
						if (cd == null) continue;
						if (cd.getType().equalsIgnoreCase("LastTradeFlag")) {
							compare.notCompare();
							compare.setText(sd.getLastSaleChange());
							compare.displayField(getBestPriceGrid(), row, col);
						} else if (cd.getType().equalsIgnoreCase("BidVolume")) {
							compare.compareT(sd.getTopPrice(0).getBidShares(), preVolBid);
							compare.setText(fws.ifisd.utils.KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(), 6));
							dpHighlight.displayField(compare, row, col);
						} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
							// When there are shares at a zero price, the cell shows 0 for a
							// combination security, ATC when the status code is A, and ATO
							// otherwise, without any comparison. A zero price with zero shares
							// shows blank.
							if (sd.getTopPrice(0).getBidShares() != 0 && sd.getTopPrice(0).getBidPrice() == 0) {
								compare.notCompare();
								if (sec.getCombinationFlag() == 'Y') {
									compare.setText("0");
								} else if (mkStatus.getScCode() == 'A') {
									compare.setText("ATC");
								} else {
									compare.setText("ATO");
								}
							} else {
								compare.compareT(sd.getTopPrice(0).getBidPrice(), preBid);
								if (sd.getTopPrice(0).getBidPrice() != 0) {
									// Prices are shown with no decimals for securities flagged
									// that way, and otherwise with the security's own decimal
									// count.
									if(fws.ifisd.utils.SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) 
										compare.setText(fws.ifisd.utils.KnFormat.getDouble(sd.getTopPrice(0).getBidPrice(),  0));
									else
										compare.setText(fws.ifisd.utils.KnFormat.getDouble(sd.getTopPrice(0).getBidPrice(),  sec.getDecInPrice()));
								} else {
									compare.setText("");
								}
							}
							dpHighlight.displayField(compare, row, col);
						} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
							if (sd.getTopPrice(0).getOfferShares() != 0 && sd.getTopPrice(0).getOfferPrice() == 0) {
								compare.notCompare();
								if (sec.getCombinationFlag() == 'Y') {
									compare.setText("0");
								} else if (mkStatus.getScCode() == 'A') {
									compare.setText("ATC");
								} else {
									compare.setText("ATO");
								}
							} else {
								compare.compareT(sd.getTopPrice(0).getOfferPrice(), preOffer);
								if (sd.getTopPrice(0).getOfferPrice() != 0) {
									if(fws.ifisd.utils.SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) 
										compare.setText(fws.ifisd.utils.KnFormat.getDouble(sd.getTopPrice(0).getOfferPrice(),  0));
									else
										compare.setText(fws.ifisd.utils.KnFormat.getDouble(sd.getTopPrice(0).getOfferPrice(),  sec.getDecInPrice()));
								} else {
									compare.setText("");
								}
							}
							dpHighlight.displayField(compare, row, col);
						} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
							compare.compareT(sd.getTopPrice(0).getOfferShares(), preVolOffer);
							compare.setText(fws.ifisd.utils.KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(), 6));
							dpHighlight.displayField(compare, row, col);
							
						} 
						// percentage change against the reference price
						else if (cd.getType().equalsIgnoreCase("PercentChange")) {
							// The reference price at night with a status other than T is the
							// prior-night price, falling back to the data's settlement price, then
							// the security's settlement price, then the close. At other times it
							// is the close. For example, a last sale of 10.5 against 10 gives a
							// change of 0.5 and 5%.
							compare.compareTVax(sd.getLastSale(), sec.getClosePrice(),changeFlag);
							double cprice = 0;
							if (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() != 'T') {
								if (sd != null) {
									cprice = sd.getPriorNight();
									if(cprice == 0) cprice = sd.getDailySettlementPrice();
									if(cprice == 0) cprice = sec.getDailySettlementPrice();
									if(cprice ==0) cprice = sec.getClosePrice();
								}
							} else {
								cprice = sec.getClosePrice();
							}
							double change = 0;
							if(fws.ifisd.utils.Compare.equals(sd.getLastSale(), 0.0) != 0 )
								change = sd.getLastSale() - cprice;
							double pChange = 0;
							if(cprice != 0) {
								pChange =  (change/cprice)*100;
								// Forces the sign of pChange to match the change, which matters
								// only when the reference price is negative.
								if ( (change < 0 && pChange > 0) || (change > 0 && pChange < 0)) pChange *= -1;
							}
							
							// A zero percent change shows blank instead of 0.
							if(pChange == 0) {
								compare.setText("");
							} else
								compare.setText(fws.ifisd.utils.KnFormat.getIndex(pChange, true));
							compare.displayField(getBestPriceGrid(), row, col);
						}	
					}
				}
			}
		}
		// Set after every security-data update, including in vax style where nothing was painted.
		repaintFlag = true;
	} else if (rty != null) {
		// RTy rows get a symbol cell in TITLE2 colors, the sum value in BidVolume and the percent
		// in OfferVolume, with no comparison highlight.
		for (int row=0; row<getRowCount(); row++) {
	  	if (fws.ifisd.utils.Compare.symbolEquals(rty.getSymbol(), getSymbol(row))) {
	  		setClearFlag(true);
				compare.setBackground(getBackground("TITLE2"));
				compare.setForeground(getForeground("TITLE2"));
				compare.setText(rty.getSymbol());
				compare.displayField(getStockGrid(), row, 0);
				setClearFlag(false);
				compare.notCompare();
				for (int col=0; col<getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);
					if (cd == null) continue;
					if (cd.getType().equalsIgnoreCase("BidVolume")) {
						compare.setText(fws.ifisd.utils.KnFormat.getDouble(rty.getSumValue(), 0, true, false));
						compare.displayField(getBestPriceGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
						compare.setText(fws.ifisd.utils.KnFormat.getPercent(rty.getPercentValue(), true, true));
						compare.displayField(getBestPriceGrid(), row, col);
					}	 
				}
	  	}
		}
	}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in BestPricePanel : update");
	}
	setRepaint(true);
}
/**
 * Repaints the indicator rows only from indicators whose index market code is 1.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
	if (updatedBsctObj == null) return;
  for (int objIndex=0; objIndex<updatedBsctObj.length; objIndex++) {
  	fws.ifisd.market.data.MarketIndicator mi = fws.ifisd.market.data.MarketIndicator.parse(updatedBsctObj[objIndex]);
  	if (mi != null) {
  		if (mi.getIndexMarketCode() == 1) {
				setSetValue(mi);
	  	}
  	}
  }
}
/**
 * Refreshes the status and news flags of every row whose slot holds one of the given securities.
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
	if (updatedBsctObj == null) return;
  for (int objIndex=0; objIndex<updatedBsctObj.length; objIndex++) {
  	fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.Securities.parse(updatedBsctObj[objIndex]);
  	if (sec != null) {
  		for (int row=0; row<getRowCount(); row++) {
	  		if (fws.ifisd.utils.Compare.symbolEquals(sec.getSecSymbol(), getSymbol(row))) {
	 				setFlagValue(row, sec);
	  		}
		  }
  	}
  }
}
/**
 * verifySymbol
 */
public boolean verifySymbol() {
	return false;
}
}
