/*
 * Shows a row of side-by-side BestPricePanel tables where the user types security symbols into
 * numbered positions, one set of positions per page, and keeps those symbols in the shared
 * BestPriceList. During construction, initialize reads screen parameters through manageParameter,
 * and setTablesCount then rebuilds and lays out the panels. sendSymbolList copies the current
 * page's symbols from BestPriceList into the panels, using position index table * rowsCount + row.
 * handleKeyPressed moves the edit field between rows and tables, stores valid typed symbols back
 * into the list, and records the new cursor in cur_idx and cur_row. Paging and update() use that
 * cursor to put the edit field back after the grid is refilled.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.BestPriceList;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A00;
import fws.ifisd.market.screen.component.BestPricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.msg.order_web.rmw;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Overrides base-screen hooks for keys, paging, focus and observer updates; update passes on to
 * the base class any notification that rmw.parse does not recognize.
 */
public class ABestPriceScreen extends BaseMarketScreen{

	/**
	 * Extra horizontal pixels between adjacent tables in setTablesCount; at 0, tables are
	 * separated only by the 1-pixel gap label.
	 */
	private static int PANEL_GAP = 0;
	/**
	 * One panel per table. The slot index equals the panel's name parsed as an int, because
	 * setTablesCount names each panel with its own index and handleKeyPressed reads idx back from
	 * that name.
	 */
	private BestPricePanel[] bestPricePanelList = null;
	/**
	 * Defaults to one table until manageParameter applies the TablesCount parameter.
	 */
	private int tablesCount = 1;
	/**
	 * The panel most recently built by getBestPricePanel. setTablesCount nulls it before each
	 * build, so after layout it refers to the last table. Its row count serves as the row count
	 * for every table.
	 */
	private BestPricePanel  ivjBestPricePanel = null;
	private String symbolList;
	
	/**
	 * The panel whose edit field last raised a key event, as found by handleKeyPressed from the
	 * event source's parent; getSecSymbol reads it.
	 */
	public BestPricePanel currentPanel = null;
	/**
	 * Active row and table index captured at the start of each key event, before the cursor moves.
	 */
	private int row = 0;
	private int idx = 0;	
	private int SecSymIndex = 0;
	
	/**
	 * Separator labels between tables, one fewer than the table count.
	 */
	private Label[] tableGab = null;
	private Label ivjPageShow = null;
	
	/**
	 * Upper limit for nextPage, taken from the PagesCount parameter.
	 */
	private int pageCount = 1;
	/**
	 * Rows per table. It is also the stride of a position index: with 9 rows, table 2 row 4 is
	 * position 2*9+4 = 22.
	 */
	private int rowsCount = 9;
	
	private A00 a00 = null;	
	private int maxPageMove = 1;
	
	/**
	 * True when a current user exists and its user type is not 'T'. If writeLocalFile is false as
	 * well, initialize hides the page controls.
	 */
	private boolean investorVersion = false;
	// arrow up / arrow down travel mode
	private boolean textTravelDown = false;
	
	private String saveFavorName = "mkwatchd.mw";
	private boolean writeLocalFile = false;

	/**
	 * Cursor position after the last move or page change. requestSecuritiesFavorite and update use
	 * it to reposition the edit field and refill its text after the grid is reloaded.
	 */
	private int cur_row = 0;
	private int cur_idx = 0;
	/**
	 * Static, so it is shared by every instance. When set, initialize or setSymbol resets to page
	 * 1 and clears it.
	 */
	public static boolean newLogin = false;
	
	/**
	 * Selects the column set with a NewsFlag column in getBestPricePanel and reOrganizeColumn.
	 */
	private boolean VaxStyle = false;
	/**
	 * When true, Down does not store typed text, and cursor moves publish the symbol through
	 * sendSymbol; when false, sendSymbol does nothing.
	 */
	private boolean moveUpDownLikeEnter = false;
	
	private BestPriceList pBestPriceList;
	
	/**
	 * When true, getBestPricePanel uses the column set that includes a PercentChange column.
	 */
	private boolean showPercentChange = false;
	
	public ABestPriceScreen() {	
		super();
		initialize();
	}
	public ABestPriceScreen(MainApplet mainApplet) {
		super(mainApplet);
		initialize();
	}
	
	/**
	 * Skips initialize, so no parameters are read, no panels are placed, and the panel list holds
	 * only null slots once it is created.
	 */
	public ABestPriceScreen(LayoutManager aLayoutManager) {
		super(aLayoutManager); 
	}
	/**
	 * For every table, moves the edit field to -1 (the value the key handler uses when the cursor
	 * leaves a table), cancels messages and empties the grid.
	 */
	public void clear() {
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].moveTextAuto(-1);
			getBestPricePanelList()[i].cancelMessage();
			getBestPricePanelList()[i].clearAllGrid();
		}
	}	
	
	public void clearGrid() {
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].clearAllGrid();
		}
	}
	/**
	 * Clears all panels through removeMessages before the base class tears down.
	 */
	public void destroy() {
		removeMessages();
		super.destroy();
	}
	/** @return String */
	public String getAccount() {
		return null;
	}
	
	/**
	 * Gets the bestPriceList property (fws.ifisd.base.component.BestPriceList) value.
	 * @return The bestPriceList property value.
	 */
	public synchronized BestPriceList getBestPriceList() {
		if (pBestPriceList == null) {
			pBestPriceList = BestPriceList.getInstance();
			pBestPriceList.setFavouriteFileNameInvestorParam("SaveFavorName");
			pBestPriceList.setFavouriteRowsMaxParam("PagesCount");
			pBestPriceList.setColsMax(rowsCount * tablesCount);
		}
		pBestPriceList.loadList(this);
		return pBestPriceList;
	}
	
	/**
	 * Lazily builds one panel at 0,0 with 9 rows; setRowsCount later overrides the row count for
	 * panels in the list. VaxStyle picks the set that includes NewsFlag. Otherwise
	 * showPercentChange picks the set with a PercentChange column, and when it is false the set
	 * without that column and with wider volume and price columns is used. Failures go to
	 * handleException, which does nothing, so the panel may come back partly set up or null.
	 */
	public BestPricePanel getBestPricePanel() {
		if (ivjBestPricePanel == null) {
			try {
				ivjBestPricePanel = new BestPricePanel();
				ivjBestPricePanel.setName("BestPricePanel");
				ivjBestPricePanel.setLocation(0, 0);
				ivjBestPricePanel.setRowCount(9);
				if (!isVaxStyle()) {
					String[] columnSettings = {"LastTradeFlag,6,C", "StatusFlag,6,C", "BidVolume,40,R,QTY", "BidPrice,50,R,BID", "OfferPrice,50,R,ASK", "OfferVolume,40,R,QTY", "PercentChange,40,R,%CHG", " ,13,C"};
					String[] columnSettings_isShowPercentChange = {"LastTradeFlag,6,C", "StatusFlag,6,C", "BidVolume,50,R,QTY", "BidPrice,60,R,BID", "OfferPrice,60,R,ASK", "OfferVolume,50,R,QTY", " ,13,C"};
					if (!isShowPercentChange()) {
						ivjBestPricePanel.setColumnSettings(columnSettings_isShowPercentChange);
						ivjBestPricePanel.setColumnSettingDefault(columnSettings_isShowPercentChange);
					} else {	
						ivjBestPricePanel.setColumnSettings(columnSettings);		
						ivjBestPricePanel.setColumnSettingDefault(columnSettings);
					}	
				} else {
					String[] columnSettings = {"LastTradeFlag,6,C", "NewsFlag,8,C", "StatusFlag,8,C", "BidVolume,77,R", "BidPrice,55,R", "OfferPrice,55,R", "OfferVolume,77,R", " ,14,C"};
					ivjBestPricePanel.setColumnSettings(columnSettings);
					ivjBestPricePanel.setColumnSettingDefault(columnSettings);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBestPricePanel;
	} 
	/**
	 * Returns the bestPricePanelList.
	 * @return BestPricePanel[]
	 */
	public fws.ifisd.market.screen.component.BestPricePanel[] getBestPricePanelList() {
		if (bestPricePanelList == null) {
			bestPricePanelList = new BestPricePanel[getTablesCount()];
		}
		return bestPricePanelList;
	}
	/**
	 * Method getBuilderData.
	 */
	private static void getBuilderData() {
	} 
	/**
	 * Method getNextTable.
	 * @param aBestPricePanel
	 * @return BestPricePanel
	 */
	public BestPricePanel getNextTable(BestPricePanel aBestPricePanel) {
		
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			if (getBestPricePanelList()[i] == aBestPricePanel) {
				if (i + 1 != getBestPricePanelList().length)
					return getBestPricePanelList()[i + 1];
				else
					return getBestPricePanelList()[0];
			}
		}
		return null;
	}
	public int getPageCount() {
		return pageCount;
	}  
	
	/**
	 * Gets the pageShow property (java.awt.Label) value.
	 * @return The pageShow property value.
	 */
	public Label getPageShow() {
		if (ivjPageShow == null) {
			try {
				ivjPageShow = new java.awt.Label();
				ivjPageShow.setName("PageShow");
				ivjPageShow.setAlignment(Label.CENTER);
				ivjPageShow.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPageShow.setText("");
				ivjPageShow.setBounds(406, 5, 14, 14);
				ivjPageShow.setText("1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPageShow;
	}  
	/**
	 * Method getPrevTable.
	 * @param aBestPricePanel
	 * @return BestPricePanel
	 */
	public BestPricePanel getPrevTable(fws.ifisd.market.screen.component.BestPricePanel aBestPricePanel) {
		
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			if (getBestPricePanelList()[i] == aBestPricePanel) {
				if (i - 1 >= 0)
					return getBestPricePanelList()[i - 1];
				else
					return getBestPricePanelList()[getBestPricePanelList().length - 1];
			}
		}
		return null;
	} 
	/**
	 * Returns the rowsCount.
	 * @return int
	 */
	public int getRowsCount() {
		return rowsCount;
	}
	
	/**
	 * Returns null both when no panel has had a key event yet and when the focused panel's symbol
	 * is empty.
	 */
	public String getSecSymbol() {
		if ((currentPanel != null)
			&& !Compare.equals(currentPanel.getSecSymbol(), "")) {
			return currentPanel.getSecSymbol();
		}
		return null;
	} 
	
	/**
	 * Returns the secSymIndex.
	 * @return int
	 */
	public int getSecSymIndex() {
		return SecSymIndex;
	}
	/**
	 * ดึงชื่อ symbol ปัจจุบัน โดยดูจาก tab เป็น หลัก
	 * @param tab ลำดับของ tab เริ่มที่ 1 - N
	 * @param row แถว เริ่มที่ 1-N ในแต่ละ tab
	 * @return String
	 */
	public String getSymbol(int tab, int row) {
		// Converts the 1-based tab and row to array indexes; only the upper bounds are compared,
		// against the table count and ivjBestPricePanel's row count.
		if (tab <= getBestPricePanelList().length && row <= getBestPricePanel().getRowCount()) {
			return getBestPricePanelList()[tab - 1].getSymbol(row - 1);
		} else
			return null;
	}

	/**
	 * Walks every table and row in order, appending each symbol (or nothing for null) followed by
	 * " ,", then drops the last comma. For two positions holding PTT and null, the text builds as
	 * "PTT , ," and is returned as "PTT , ".
	 */
	public String getSymbolList() {
		String symbolL = "";
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			for (int j = 0; j < getBestPricePanel().getRowCount(); j++) {
				symbolL += ((getBestPricePanelList()[i].getSymbol(j) != null) ?
				getBestPricePanelList()[i].getSymbol(j) : "");
				symbolL += " ,";
			}
		}
		if (symbolL.length() > 0
			&& symbolL.substring(symbolL.length() - 1).equals(",")) {
			symbolL =
				symbolL.substring(
					0,
					symbolL.length() - 1);
		}
		return symbolL;
	} 
	
	/**
	 * Returns the tablesCount.
	 * @return int
	 */
	public int getTablesCount() {
		return tablesCount;
	} 
	
	/** @return String */
	public String getTrader() {
		return null;
	}
	/**
	 * The exception
	 *
	 * @param exception
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Method handleKeyPressed.
	 * @param e
	 * @return boolean
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		// Returns the base class's consume result even when this method handles the key; only Tab
		// is consumed here.
		boolean isConsume = false;
		String str = null;
		try {
			isConsume = super.handleKeyPressed(e);
		} catch (Exception e1) { }

		// In Fisstdx style, Escape moves focus to the screen named by the focus request of the
		// previously active function key, and is reported as handled even when no key description
		// exists.
		if (isFisstdxStyle() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			String activeFuncKey = getApplet().getOldActiveFuncKey().toString();
			KeyDescription keyDesc =
				getApplet().getMappingFuncKey().getKeyDescription(activeFuncKey);
			if (keyDesc == null) {
				return true;
			}
			if (keyDesc.getFocusRequest() != null) {
				BaseScreen screen =
					getApplet().getLoadScreen(keyDesc.getFocusRequest());
				if (screen != null) {
					screen.requestFocus();
				}
			}
			return true;
		}

		// Refreshes the cursor from the field that raised the event; idx comes from the panel name
		// that setTablesCount set to its index.
		if (e.getSource() instanceof TextAutoPanel) {
			currentPanel =
				(BestPricePanel) ((TextAutoPanel) e.getSource()).getParent();
			row = currentPanel.getActiveRow();
			idx = StringUtils.strToInt(currentPanel.getName());
		}
		if (currentPanel == null)
			return isConsume;
		// Navigation applies only to keys typed in a panel's edit field.
		if (!(e.getSource() instanceof TextAutoPanel))
			return false;
		
		//KEY code
		//37 : LEFT  38 : UP  39 : RIGHT  40 : DOWN  9 : TAB
		if ((e.getKeyCode() == KeyEvent.VK_UP
			|| e.getKeyCode() == KeyEvent.VK_DOWN
			|| e.getKeyCode() == KeyEvent.VK_LEFT
			|| e.getKeyCode() == KeyEvent.VK_RIGHT
			|| e.getKeyCode() == KeyEvent.VK_ENTER
			|| e.getKeyCode() == KeyEvent.VK_TAB)
			&& !isSecSymbolTextVisibleList()) {
			// Default mode: Enter and Down move down through the rows, then on to the next table;
			// Left and Right move to the same row of the neighbouring table.
			if (!isTextTravelDown()) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER : 
					case KeyEvent.VK_DOWN :
						try { 
			                // Enter, and Down when moveUpDownLikeEnter is false, first stores the
			                // typed text. For rowsCount 9, table 1, row 3, the text goes to
			                // position 1*9+3 = 12 of the current page, and saveList writes it out.
			                if (!((e.getKeyCode() == KeyEvent.VK_DOWN) && (isMoveUpDownLikeEnter()))) {
			                	str = getBestPricePanelList()[idx].getSecSymbolText().getText();
			                	if (isValidSec(str)) {
			                		getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
			                		getBestPriceList().saveList(this);
			                	}
			                }
						} catch (Exception e1) {
						}
						// then move to the next row like TAB
					case KeyEvent.VK_TAB :
						// At the last row of the last table the cursor wraps to row 0 of table 0.
						// At the last row of any other table it moves to row 0 of the next table.
						// Otherwise it moves one row down in the same table.
						idx = StringUtils.strToInt(currentPanel.getName());
						if (idx == getTablesCount() - 1
							&& row == currentPanel.getRowCount() - 1) {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[0].moveTextAuto(0);
							cur_row = 0;
							cur_idx = 0;
						} else if (row == currentPanel.getRowCount() - 1) {
							getBestPricePanelList()[idx + 1].moveTextAuto(0);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = 0;
							cur_idx = idx + 1;
						} else {
							currentPanel.moveTextAuto(row + 1);
							cur_row = row + 1;
							cur_idx = idx;
						}
													
						// Each path above sets cur_idx to the table that now holds the cursor,
						// including when moving within one table.
						if ((e.getKeyCode() == KeyEvent.VK_DOWN) && (isMoveUpDownLikeEnter())  || (e.getKeyCode() == KeyEvent.VK_TAB) && (isMoveUpDownLikeEnter())){
				        	sendSymbol(cur_idx);
				        }
						break;
					case KeyEvent.VK_LEFT :							
						// The cursor keeps its row; moving left from table 0 wraps to the last
						// table.
						if (idx == 0) {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[getTablesCount() - 1].moveTextAuto(row);
							cur_row = row;
							cur_idx = getTablesCount() - 1;
						} else {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[idx - 1].moveTextAuto(row);
							cur_row = row;
							cur_idx = idx - 1;
						}
						sendSymbol(cur_idx);
						break;
					case KeyEvent.VK_RIGHT :
						// The cursor keeps its row; moving right from the last table wraps to
						// table 0.
						if (idx == getTablesCount() - 1) {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[0].moveTextAuto(row);
							cur_row = row;
							cur_idx = 0;
						} else {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[idx + 1].moveTextAuto(row);
							cur_row = row;
							cur_idx = idx + 1;
						}
						sendSymbol(cur_idx);
						break;
					case KeyEvent.VK_UP :
						// Up stores the typed text before moving, whatever moveUpDownLikeEnter is
						// set to.
						str = getBestPricePanelList()[idx].getSecSymbolText().getText();
		                if (isValidSec(str)) {
		                	getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
		                	getBestPriceList().saveList(this);
		                }
						// Row counts are the same in every table because setRowsCount applies one
						// value to all panels, so table 0's last row stands for every table.
						int lastPos = getBestPricePanelList()[0].getRowCount() - 1;
						// From row 0 of table 0 the cursor wraps to the last row of the last
						// table. From row 0 of another table it goes to the last row of the
						// previous table. Otherwise it moves one row up.
						if (idx == 0 && row == 0) {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[tablesCount - 1].moveTextAuto(lastPos);
							cur_row = lastPos;
							cur_idx = tablesCount - 1;
						} else if (row == 0) {
							getBestPricePanelList()[idx - 1].moveTextAuto(lastPos);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = lastPos;
							cur_idx = idx - 1;
						} else {
							currentPanel.moveTextAuto(row - 1);
							cur_row = row - 1;
							cur_idx = idx;
						}
						sendSymbol(cur_idx);
						break;
				}//switch
			} else { //isTextTravelDown()					
				// Travel-down mode: Enter and Down step down the rows as in default mode, Tab
				// moves across tables on the same row, Right steps down without storing text, and
				// Left behaves exactly like Up.
				switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER : 
					case KeyEvent.VK_DOWN :
						if (!((KeyEvent.VK_DOWN == e.getKeyCode()) && (isMoveUpDownLikeEnter()))) {
							str = getBestPricePanelList()[idx].getSecSymbolText().getText();
						    if (isValidSec(str)) {
						    	getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
						    	getBestPriceList().saveList(this);
						    }
						}
						if (idx == getTablesCount() - 1
							&& row == currentPanel.getRowCount() - 1) {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[0].moveTextAuto(0);
							cur_row = 0;
							cur_idx = 0;
						} else if (row == currentPanel.getRowCount() - 1) {
							getBestPricePanelList()[idx + 1].moveTextAuto(0);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = 0;
							cur_idx = idx + 1;
						} else {
							currentPanel.moveTextAuto(row + 1);
							cur_row = row + 1;
							cur_idx = idx;
						}
				        if ((KeyEvent.VK_DOWN == e.getKeyCode()) && (isMoveUpDownLikeEnter())) {
				        	sendSymbol(cur_idx);
				        }
						break;
					// Tab keeps the row and moves to the next table, wrapping from the last table
					// to table 0; it stores nothing.
					case KeyEvent.VK_TAB :
						if (idx == getTablesCount() - 1) {
							getBestPricePanelList()[0].moveTextAuto(row);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = row;
							cur_idx = 0;
						} else {
							getBestPricePanelList()[idx + 1].moveTextAuto(row);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = row;
							cur_idx = idx + 1;
						}
						sendSymbol(cur_idx);
						break;
					// Right follows the same path as Down but never stores the typed text.
					case KeyEvent.VK_RIGHT :
						if (idx == getTablesCount() - 1
							&& row == currentPanel.getRowCount() - 1) {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[0].moveTextAuto(0);
							cur_row = 0;
							cur_idx = 0;
						} else if (row == currentPanel.getRowCount() - 1) {
							getBestPricePanelList()[idx + 1].moveTextAuto(0);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = 0;
							cur_idx = idx + 1;
						} else {
							currentPanel.moveTextAuto(row + 1);
							cur_row = row + 1;
							cur_idx = idx;
						}
				        if ((KeyEvent.VK_RIGHT == e.getKeyCode()) && (isMoveUpDownLikeEnter())) {
				        	sendSymbol(cur_idx);
				        }
						break;
					// Left and Up both store the typed text, then step up with the same wrapping
					// as in default mode.
					case KeyEvent.VK_LEFT :
					case KeyEvent.VK_UP :
					    str = getBestPricePanelList()[idx].getSecSymbolText().getText();
		                if (isValidSec(str)) {
		                	getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
		                	getBestPriceList().saveList(this);
		                }
						int lastPos2 =
							getBestPricePanelList()[0].getRowCount() - 1;
						if (idx == 0 && row == 0) {
							getBestPricePanelList()[idx].moveTextAuto(-1);
							getBestPricePanelList()[tablesCount - 1].moveTextAuto(lastPos2);
							cur_row = lastPos2;
							cur_idx = tablesCount - 1;
						} else if (row == 0) {
							getBestPricePanelList()[idx - 1].moveTextAuto(lastPos2);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = lastPos2;
							cur_idx = idx - 1;
						} else {
							currentPanel.moveTextAuto(row - 1);
							cur_row = row - 1;
							cur_idx = idx;
						}
						sendSymbol(cur_idx);
						break;
				}//switch
			}
		}//keycode
		// Tab is consumed even when the navigation branch did not run.
		if (e.getKeyCode() == KeyEvent.VK_TAB)
			e.consume();

		return isConsume;
	}   
	/**
	 * Method hideTextAuto.
	 */
	public void hideTextAuto() {
		// Starts at 1, so table 0 keeps its edit field.
		for (int i = 1; i < getTablesCount(); i++) {
			getBestPricePanelList()[i].moveTextAuto(-1);
		}
	} 
	public void initFields() {
		setPage(1);
	}

	/**
	 * The order matters. The first panel is added and registered as slot 0, user type decides
	 * investor mode, and manageParameter then rebuilds the layout through setTablesCount, which
	 * removes that first panel again. After that, page-control visibility is settled, the page
	 * resets to 1 and the grid is filled.
	 */
	private void initialize() {
		try {
			setName("ABestPriceScreen");
			setShowPageControlBar(true);
			setSize(800, 240);
			setShowTitleBar(false);
			add(getPageShow(), getPageShow().getName());
			add(getBestPricePanel(), getBestPricePanel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		getBestPricePanelList()[0] = getBestPricePanel();
		setBackground(getBackground("BASE1"));
		if (getApplet().getMsgM().getCurrentUser() != null
				&& getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			setInvestorVersion(true);
		} else {
			setInvestorVersion(false);
		}

		// get properties
		manageParameter();

		// Page controls stay visible for a user with a non-empty ID or for investors, and are
		// hidden otherwise.
		if ((getApplet().getMsgM().getCurrentUser() != null
				&& getApplet().getMsgM().getCurrentUser().getUserID().length() != 0)
			|| isInvestorVersion()) {
			getPageShow().setBackground(getBackground("HL1"));
			getPageShow().setForeground(getForeground("FORE6"));
		} else {
			setShowPageControlBar(false);
			getPageShow().setVisible(false);
		}
		
		//if investorVersion
		if (isInvestorVersion() && !isWriteLocalFile()) {
			setShowPageControlBar(false);
			getPageShow().setVisible(false);
		}
		
		initFields();

		if (newLogin) {
			setPage(1);
			getPageShow().setText(String.valueOf(getPage()));
			newLogin = false;
		}
 		// Only table 0 is told how many tables exist.
 		getBestPricePanelList()[0].setNumberOfTable(
			getBestPricePanelList().length);
		sendSymbolList(getBestPriceList().getList(getPage() - 1));
	}
	/**
	 * Method isBestPriceScreen.
	 */
	private boolean isBestPriceScreen() {
		for (int i = 0; i < getApplet().getActiveScreen().length; i++) {
			if (getApplet().getActiveScreen()[i] != null) {
				if (getApplet()
					.getActiveScreen()[i].getScreenName().equalsIgnoreCase(
					"ABestPriceScreen"))
					return true;
			}
		}
		return false;
	} 
	/**
	 * Returns the investorVersion.
	 * @return boolean
	 */
	public boolean isInvestorVersion() {
		return investorVersion;
	}   
	
	/**
	 * Returns the moveUpDownLikeEnter.
	 * @return boolean
	 */
	public boolean isMoveUpDownLikeEnter() {
		return moveUpDownLikeEnter;
	}  
	
	/**
	 * Method isSecSymbolTextVisibleList.
	 * @return boolean
	 */
	public boolean isSecSymbolTextVisibleList() {
		for (int i = 0; i < getTablesCount(); i++) {
			if (getBestPricePanelList()[i].isSecSymbolTextVisibleList())
				return true;
		}
		return false;
	}  
	/**
	 * Returns the textTravelDown.
	 * @return boolean
	 */
	public boolean isTextTravelDown() {
		return textTravelDown;
	}
	/**
	 * @return boolean
	 * @param str String
	 */
	private boolean isValidSec(String str) {
		if (str == null)
			return false;
		if (str.trim().equalsIgnoreCase(""))
			return true;

	Securities sec = SecuritiesTable.getSecBySymbol(str);
	if (sec == null) {
		Sector sect = SectorsTable.getSectorByName(str);
		if (sect == null) {		
			if (getBestPricePanel().isValidFixSector(str) || getBestPricePanel().isValidBranchName(str)) 		
				return true;			
			return false;
		}
	}
		return true;
	}
	/**
	 * Returns the vaxStyle.
	 * @return boolean
	 */
	public boolean isVaxStyle() {
		return VaxStyle;
	}

	/**
	 * Returns the writeLocalFile.
	 * @return boolean
	 */
	public boolean isWriteLocalFile() {
		return writeLocalFile;
	}

	/**
	 * Runs the screen alone in a frame sized to the screen; closing the window ends the process.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			ABestPriceScreen aABestPriceScreen;
			
			aABestPriceScreen = new ABestPriceScreen();
			frame.add("Center", aABestPriceScreen);
			frame.setSize(aABestPriceScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}  
	/**
	 * Method manageParameter.
	 */
	private void manageParameter() {
		setShowPercentChange(Parameter.getParameterBoolean(getPropertiesScreen(), "showPercentChange", isShowPercentChange()));
		setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", isVaxStyle()));
		setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
		setRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getRowsCount()));
		setPageCount(StringUtils.strToInt(Parameter.getParameterString(getPropertiesScreen(), "PagesCount", String.valueOf(1))));

		setTextTravelDown(Parameter.getParameterBoolean(getPropertiesScreen(), "TextTravelDown", false));
		setWriteLocalFile(Parameter.getParameterBoolean(getPropertiesScreen(), "WriteLocalFile", isWriteLocalFile()));
		setMoveUpDownLikeEnter(Parameter.getParameterBoolean(getPropertiesScreen(), "MoveUpDownLikeEnter", isMoveUpDownLikeEnter()));
	}  
	/**
	 * Method movePage.
	 */
	public void movePage() {
		requestSecuritiesFavorite();
		getPageShow().setText(String.valueOf(getPage()));
	}  
	
	/**
	 * Method nextPage.
	 */
	public void nextPage() {

		// Stops at pageCount. updateSelectedPosition runs before clear, because the cursor is read
		// from the panels' active rows and clear moves every edit field to -1.
		if (getPage() < getPageCount()) {
			updateSelectedPosition();

			clear();
			setPage(getPage() + 1);
			
			if (getPage() > maxPageMove)
				maxPageMove = getPage();
			
			movePage();
		}
	}  
	
	/**
	 * Method prevPage.
	 */
	public void prevPage() {
		// Stops at page 1 and keeps the cursor the same way nextPage does.
		if (getPage() > 1) {
			updateSelectedPosition();
			
			clear();
			setPage(getPage() - 1);
			movePage();
		}
	}  
	
	public void removeMessages() {
		symbolList = "";
		clear();
	}  
	/**
	 * Method reOrganizeColumn.
	 * @param isVax
	 */
	public void reOrganizeColumn(boolean isVax) {
		if (isVax) {
			String[] columnSettings = {"LastTradeFlag,6,C", "NewsFlag,8,C", "StatusFlag,8,C", "BidVolume,77,R", "BidPrice,55,R", "OfferPrice,55,R", "OfferVolume,77,R", " ,14,C"};
			ivjBestPricePanel.setColumnSettings(columnSettings);
		}
	}  
	/**
	 * Sets the focus to this visual component.
	 */
	public void requestFocus() {
		for (int i = 0; i < getBestPricePanelList().length; i++)
			getBestPricePanelList()[i].moveTextAuto(-1);

		getBestPricePanelList()[0].moveTextAuto(0);
		getBestPricePanelList()[0].getSecSymbolText().setText(
			getBestPriceList().getAt(getPage() - 1, 0));
		getBestPricePanelList()[0].getSecSymbolText().setSelectionStart(0);
		getBestPricePanelList()[0].getSecSymbolText().setSelectionEnd(10);
		cur_row = 0;
		cur_idx = 0;

	} 
	
	/**
	 * After refilling, puts the edit field back at the stored cursor with its stored symbol. For
	 * cur_idx 2, cur_row 4 and 9 rows, that is position 22.
	 */
	private void requestSecuritiesFavorite() {
		sendSymbolList(getBestPriceList().getList(getPage() - 1));
		int ind = cur_idx * getRowsCount() + cur_row;
		getBestPricePanelList()[cur_idx].moveTextAuto(cur_row);
		getBestPricePanelList()[cur_idx].getSecSymbolText().setText(
			getBestPriceList().getAt(getPage() - 1, ind));
		getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
		getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
		getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
	}  
	/**
	 * Method resize.
	 */
	public void resize() {
		// แก้ไขให้ Page ไปอยู่บนสุดของ Grid เวลาย่อหน้าจอ
		if (ScreenFunction.getMultiplierX() != 1.0
			&& ScreenFunction.getMultiplierY() != 1.0) {
				getPageShow().setSize(
				getPageShow().getSize().width,
				getBestPricePanel().getHeaderHight());
		}
		setSize(
			getBestPricePanel().getSize().width * getTablesCount(),
			getBestPricePanel().getSize().height);
	}  
	
	/**
	 * Method sendSymbol.
	 * @param ind
	 */
	public void sendSymbol(int ind) {
		// Passes the symbol to the applet only when moveUpDownLikeEnter is on and
		// SecurityFunction.isValidStock accepts it.
		if (isMoveUpDownLikeEnter()) {
            String symbol = getBestPricePanelList()[ind].getSecSymbolText().getText();
            if (SecurityFunction.isValidStock(symbol))
              getApplet().setSecSymbol(symbol);
        }
	}  
	/**
	 * Method sendSymbolList.
	 * @param Symbols
	 */
	public void sendSymbolList(String Symbols) {
		// Repainting is switched off while every position is filled one by one from
		// getBestPriceList for the current page, then switched back on, also after an exception,
		// since the catch does not leave the method.
		setRepaintList(false);

		try {
			// maxRows holds the table count and maxCols the rows per table, so i * maxCols + j
			// matches the key handler's idx * rowsCount + row.
			int maxRows = getBestPricePanelList().length;
			int maxCols = getBestPricePanelList()[0].getRowCount();
			clearGrid();

			for (int i = 0; i < maxRows; i++) {
				getBestPricePanelList()[i].setSymbolList(null);

				for (int j = 0; j < maxCols; j++) {
					getBestPricePanelList()[i].setSymbol(
						j,
						getBestPriceList().getAt(
							getPage() - 1,
							(i * maxCols) + j));
					// Prints the first symbol of each table to standard output.
					if (j == 0) {
						System.out.println(
							getBestPriceList().getAt(
								getPage() - 1,
								(i * maxCols) + j));
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Exception at BestPriceScreen on sendSymbollist ");
			e.printStackTrace();
		}

		setRepaintList(true);
	} 
	public void setA00(A00 newA00) {
		a00 = newA00;
	}

	public void setAccount(String acc) {}
	/**
	 * Sets the bestPricePanelList.
	 * @param bestPricePanelList The bestPricePanelList to set
	 */
	private void setBestPricePanelList(BestPricePanel[] bestPricePanelList) {
		this.bestPricePanelList = bestPricePanelList;
	}

	/**
	 * Sets the investorVersion.
	 * @param investorVersion The investorVersion to set
	 */
	public void setInvestorVersion(boolean investorVersion) {
		this.investorVersion = investorVersion;
	}   
	
	/**
	 * Sets the moveUpDownLikeEnter.
	 * @param moveUpDownLikeEnter The moveUpDownLikeEnter to set
	 */
	public void setMoveUpDownLikeEnter(boolean moveUpDownLikeEnter) {
		this.moveUpDownLikeEnter = moveUpDownLikeEnter;
	}  
	
	public void setOrder(Object ord) {}      
	/**
	 * Sets the pageCount.
	 * @param pageCount The pageCount to set
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}   
	private void setPageLabel() {

	}           
	
	
	/**
	 * Method setPause.
	 */
	public void setPause() {
		// Forwards the pause to every table.
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].setPause();
		}
	}   
	
	/**
	 * Method setRepaintList.
	 * @param r
	 */
	private void setRepaintList(boolean r) {
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].setRepaint(r);
		}
	}   
	/**
	 * Method setResume.
	 */
	public void setResume() {
		// Forwards the resume to every table.
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].setResume();
		}
	}   
	/**
	 * Sets the rowsCount.
	 * @param rowsCount The rowsCount to set
	 */
	public void setRowsCount(int rowsCount) {
		// The same row count is pushed to every panel in the list, which keeps position indexes
		// consistent across tables.
		this.rowsCount = rowsCount;
		
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].setRowCount(this.rowsCount);
		}
	}   

	/**
	 * Sets the secSymIndex.
	 * @param secSymIndex The secSymIndex to set
	 */
	public void setSecSymIndex(int secSymIndex) {
		SecSymIndex = secSymIndex;
	}
	/**
	 * Reloads the current page from BestPriceList; the argument is not read.
	 */
	public void setSymbol(String s) {
		if (newLogin) {
			setPage(1);
			getPageShow().setText(String.valueOf(getPage()));
			newLogin = false;
		}
		sendSymbolList(getBestPriceList().getList(getPage() - 1));
	}   
	/**
	 * Sets the tablesCount.
	 * @param tablesCount The tablesCount to set
	 */
	private void setTablesCount(int tablesCount) {
		this.tablesCount = tablesCount;
        if (getBestPricePanelList() != null && getBestPricePanelList().length > 0) {
            for (int i = 0; i < getBestPricePanelList().length; i++) {
                if (getBestPricePanelList()[i] != null) 
                	remove(getBestPricePanelList()[i]);
            }
        }        
		setBestPricePanelList(null);
		tableGab = new Label[this.tablesCount - 1];
		int i;
		for (i = 0; i < this.tablesCount - 1; i++) {
			tableGab[i] = new Label();
			tableGab[i].setName("gab" + i);
			tableGab[i].setText(null);
			tableGab[i].setBackground(getBackground("TITLE5"));
			tableGab[i].setVisible(true);
		}
		int x = -1;
		int y = 1;

		for (i = 0; i < this.tablesCount; i++) {
			// Nulling the field makes the next getBestPricePanel call build a new panel instead of
			// returning the previous one.
			ivjBestPricePanel = null;
			this.add(getBestPricePanel(), getBestPricePanel().getName());
			if (i != this.tablesCount - 1) {
				tableGab[i].setSize(y, getBestPricePanel().getSize().height - 3);
				this.add(tableGab[i], tableGab[i].getName());
			}
			if (x == -1) {
				x = getBestPricePanel().getLocation().x;
			} else {
				x += (getBestPricePanel().getSize().width + PANEL_GAP + y);
			}
         		if (i != this.tablesCount - 1)
			    tableGab[i].setLocation(x + getBestPricePanel().getSize().width ,getBestPricePanel().getLocation().y + 3);
			getBestPricePanel().setLocation(x, getBestPricePanel().getLocation().y);
			getBestPricePanelList()[i] = getBestPricePanel();
			getBestPricePanelList()[i].bestPriceScreen = this;
			getBestPricePanel().setName(String.valueOf(i));
		}

		if (this.tablesCount > 0)
			x += getBestPricePanel().getSize().width;
		
		x -= getPageShow().getSize().width;
		// The label sits 3 pixels below the panel top when the vertical multiplier is not 1.0, and
		// 5 pixels below otherwise.
		if (ScreenFunction.getMultiplierY() != 1.0)
			getPageShow().setLocation(x, getBestPricePanel().getLocation().y + 3);
		else
			getPageShow().setLocation(x, getBestPricePanel().getLocation().y + 5);
		if (getSize().width < x + getPageShow().getSize().width)
			setSize(x + getPageShow().getSize().width, getSize().height);
		
	}  
	
	/**
	 * Sets the textTravelDown.
	 * @param textTravelDown The textTravelDown to set
	 */
	public void setTextTravelDown(boolean textTravelDown) {
		this.textTravelDown = textTravelDown;
	}

	public void setTrader(String t) {}       
	/**
	 * Sets the vaxStyle.
	 * @param vaxStyle The vaxStyle to set
	 */
	public void setVaxStyle(boolean vaxStyle) {
		VaxStyle = vaxStyle;
	}   
	
	/**
	 * Sets the writeLocalFile.
	 * @param writeLocalFile The writeLocalFile to set
	 */
	public void setWriteLocalFile(boolean writeLocalFile) {
		this.writeLocalFile = writeLocalFile;
	}

	//---- OBSERVER PATTERN ----//
	public void update(Observable o, Object obj) {
		// Notifications that rmw.parse turns into a message update BestPriceList. If the message's
		// page number is the page on screen, the grid is refilled and the edit field gets its
		// stored symbol again.
		rmw r = rmw.parse(o);
		try { 

			if (r != null) {
				getBestPriceList().update(r);
				int currentRow = r.getPageNo() - 1;
				if (getPage() == currentRow + 1) {
					sendSymbolList(getBestPriceList().getList(currentRow));
					int ind = cur_idx * getRowsCount() + cur_row;
					getBestPricePanelList()[cur_idx].getSecSymbolText().setText(getBestPriceList().getAt(currentRow, ind));
				}
				KeyDescription keydesc = getApplet().getMappingFuncKey().getKeyDescription(getApplet().getActiveFuncKey().toString());
				// Focus goes back to the edit field only when the active function key's focus
				// request names this screen.
				if (keydesc != null && keydesc.getFocusRequest() != null && keydesc.getFocusRequest().equalsIgnoreCase(getName())) {
					getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
					getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
					getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
				}
			} else		super.update(o, obj);
		} catch (Exception e) {
			System.out.println("Exception at update on BestPriceScreen");
			e.printStackTrace();
		}
		
	}    

	/**
	 * Method updateSelectedPosition.
	 */
	private void updateSelectedPosition() {
		// Takes the first table reporting an active row of 0 or more; when none does, the previous
		// cursor is kept.
		for (int i = 0; i < getTablesCount(); i++) {
			int row = getBestPricePanelList()[i].getActiveRow();
			if (row >= 0) {
				cur_idx = i;
				cur_row = row;
				break;
			}
		}
	}                                                    

	  /**
	 * @return
	 */
	public boolean isShowPercentChange() {
		return showPercentChange;
	}

	/**
	 * @param showPercentChange
	 */
	public void setShowPercentChange(boolean showPercentChange) {
		this.showPercentChange = showPercentChange;
	}

}
