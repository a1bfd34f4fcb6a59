/*
 * Shows a grid of FullMarket3PricePanel cells laid out by absolute position (null layout):
 * tablesCount columns, each with an optional header grid on top and an optional tailer grid below.
 * Two panel arrays are kept, a default one with rowsCount rows per table and an expand one with
 * expandRows rows, and requestFlag decides which one getFullMarket3PricePanelList shows and
 * returns. For users of type 'T' the symbols arrive in a reply to the ump request, which update
 * parses and spreads over the panels, and removeMessages saves them back with an mps request. For
 * other users the symbols come from symbolList or from a local file, and are written back to that
 * file. initialize must run manageParameter before asking for symbols, because setTablesCount
 * inside it builds the lists that the symbols are written into.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainFrame;
import fws.ifisd.market.data.IndexSecurityFavorite;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.FullMarket3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.awt.Label;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

public class AFullMarket3PriceScreen extends fws.ifisd.base.BaseMarketScreen
{
	/**
	 * Added between stacked panels and between tables in refreshLocation, and per row in resize;
	 * any change shifts every computed position.
	 */
	private static int PANEL_GAP = 0;

	/**
	 * Header and Footer decide whether each table gets a header grid and a tailer grid;
	 * getHeaderList and getTailerList return null when their flag is false.
	 */
	private boolean Header = true;
	private boolean Footer = true;
	/**
	 * The default list holds tablesCount * rowsCount panels; manageParameter sets expandRows to
	 * rowsCount * 2 unless the parameter overrides it.
	 */
	private int tablesCount = 2;
	private int rowsCount = 3;
	private int expandRows = 0;	
	/**
	 * Each ivj field holds the grid or panel that its getter built most recently; the list
	 * builders null it before each call, so every call yields a new instance, and layout code
	 * reads it as the size template.
	 */
	private ScsGrid ivjHeaderGrid = null;
	private FullMarket3PricePanel ivjFullMarket3PricePanel = null;
	private ScsGrid ivjTailerGrid = null;
	private ScsGrid[] headerList = null;
	private FullMarket3PricePanel[] defaultFullMarket3PriceList = null;
	private FullMarket3PricePanel[] expandFullMarket3PriceList = null;
	private ScsGrid[] tailerList = null;
	private fws.ifisd.order.msg.order_web.ump umpMsg = null;
	private fws.ifisd.order.msg.order_web.mps mpsMsg = null;
	/**
	 * Only 0 selects the expand list; every other value, including the starting -1, selects the
	 * default list.
	 */
	private int requestFlag = -1; // 0 = expand, 1 = back expand
	/**
	 * Sent as the request ref of the mps request in saveFavorite, with "" used when it is null.
	 */
	private String referenceRef = null;
	/**
	 * Set true at the end of initialize and false by removeMessages; requestMessage and setSymbol
	 * do nothing while it is true.
	 */
	private boolean screenShowing = false;
	/**
	 * Comma-separated symbols, filled from the panels, from the local file or from a parsed reply.
	 */
	private String symbolList = null;
	
	/**
	 * One separator label per gap between tables, so tablesCount - 1 labels; refreshLocation makes
	 * new ones on each call.
	 */
	private java.awt.Label[] tableGab = null;
	/**
	 * True for any current user type other than 'T'; selects the local-file path over the ump and
	 * mps requests.
	 */
	private boolean investorVersion = false;
	private boolean writeLocalFile = false;
	/**
	 * Symbol list of the investor path, read from or written to the file named by saveFavorName in
	 * the user.dir directory.
	 */
	private String secList = null;
	private String saveFavorName = "full.3p";
	/**
	 * -1 means manageParameter applies no header effect to the template grids.
	 */
	private int winStyle = -1;
	private boolean showTailerGrid = true;
	private boolean showTitle = true;
	private boolean VaxStyle = false;
	/**
	 * sizeHeight is the unscaled amount showScreen took off the height; the static isDecSize is
	 * shared by every instance, so removeMessages on any screen can add it back.
	 */
	private int sizeHeight = 0;
	private static boolean isDecSize = false;
	/**
	 * Set false when a ump request is sent and true when update receives a reply; removeMessages
	 * saves favorites only while it is true.
	 */
	private boolean isRecvump = true;	
/**
 * AFullMarket3PriceScreen constructor comment.
 */
public AFullMarket3PriceScreen() {
	super();
	// Builds the children, reads the parameters and asks for the first symbols.
	initialize();
}
/**
 * AFullMarket3PriceScreen constructor comment.
 * @param applet fws.ifisd.applet.MainApplet
 */
public AFullMarket3PriceScreen(fws.ifisd.applet.MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * AFullMarket3PriceScreen constructor comment.
 * @param layout java.awt.LayoutManager
 */
public AFullMarket3PriceScreen(java.awt.LayoutManager layout) {
	// Does not call initialize, so no grids, panels or parameters are set up by this constructor.
	super(layout);
}
private void clearFullMarket3PricePanel(int index) {
	// Indexes outside the active list are ignored; in range, both the visible text and the stored
	// symbol are cleared.
	if (index >= 0 && index < getFullMarket3PricePanelList().length) {
		getFullMarket3PricePanelList()[index].getSecSymbolText().setText(null);
		getFullMarket3PricePanelList()[index].setSecSymbol(null);
	}
}
public void destroy()
{
	// Runs first so favorites are saved and requests cancelled while the panels still exist.
	removeMessages();

	super.destroy();

}
public void doBackExpand() {
	// Flag 1 switches back to the default list; setTableGabHeight reads the active list, which
	// hides the expand panels and shows the default ones.
	requestFlag = 1;
	setTableGabHeight(getRowsCount());
	if (!isFooter()) {
		return;
	}
	// The tailers go just under the last active panel: with the last panel at y 282 and height 121
	// they move to y 403. With no panels they go under the header grid, or to 0 or 20 depending on
	// the title and page bars.
	int y = (getFullMarket3PricePanelList().length - 1 >= 0) ? getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length - 1].getLocation().y + getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length - 1].getSize().height : ((isHeader()) ? getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height : ((!isShowPageControlBar() && !isShowTitleBar()) ? 0 : 20));
	// Only y changes; each tailer keeps the x of its own table.
	for (int i = 0; i < getTailerList().length; i++) {
		getTailerList()[i].setLocation(getTailerList()[i].getLocation().x, y);
	}
	repaint();
}
public void doExpand() {
	// Flag 0 selects the expand list, which getExpandFullMarket3PriceList builds on first use.
	requestFlag = 0;
	setTableGabHeight(getExpandRows());
	if (!isFooter()) {
		return;
	}
	int y = (getFullMarket3PricePanelList().length - 1 >= 0) ? getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length - 1].getLocation().y + getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length - 1].getSize().height : ((isHeader()) ? getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height : ((!isShowPageControlBar() && !isShowTitleBar()) ? 0 : 20));
	for (int i = 0; i < getTailerList().length; i++) {
		getTailerList()[i].setLocation(getTailerList()[i].getLocation().x, y);
	}

	repaint();
}
/**
 * Gets the account property (java.lang.String) value.
 * @return The account property value.
 * @see #setAccount
 */
public String getAccount()
{
	// Account, trader and security symbol are not kept by this screen: these getters return null
	// and their setters do nothing.
	return null;
}
private int getComponentCount(String type) {
	int compCount = 0;
	// Counts the direct children that are FullMarket3PricePanel instances; the argument takes no
	// part in the count.
	for (int i = 0; i < this.getComponentCount(); i++) {
		if (getComponent(i) instanceof FullMarket3PricePanel) {
			compCount++;
		}
	}
	return compCount;
}
/**
 * Gets the defaultFullMarket3PriceList property (fws.ifisd.market.screen.component.FullMarket3PricePanel[]) value.
 * @return The defaultFullMarket3PriceList property value.
 * @see #setDefaultFullMarket3PriceList
 */
public synchronized FullMarket3PricePanel[] getDefaultFullMarket3PriceList() {
	// On first use the initial template panel added in initialize is removed, unless the expand
	// list has already done so.
	if (defaultFullMarket3PriceList == null) {
		defaultFullMarket3PriceList = new FullMarket3PricePanel[0];
		if (expandFullMarket3PriceList == null) {
			remove(ivjFullMarket3PricePanel);
		}
	}
	// For example 2 tables * 3 rows gives 6 panels, named "0" to "5"; handleKeyPressed reads these
	// names back as list indexes.
	int allCount = tablesCount * this.rowsCount;
	if (defaultFullMarket3PriceList.length == allCount) {
		return defaultFullMarket3PriceList;
	}
	FullMarket3PricePanel tempPanel[] = new FullMarket3PricePanel[allCount];
	if (defaultFullMarket3PriceList.length < allCount) {
		// Existing panels are kept only when the last slot is filled; otherwise every slot is
		// built anew.
		int oldCount = (defaultFullMarket3PriceList.length - 1 >= 0 && defaultFullMarket3PriceList[defaultFullMarket3PriceList.length - 1] != null) ? defaultFullMarket3PriceList.length : 0;
		System.arraycopy(defaultFullMarket3PriceList, 0, tempPanel, 0, oldCount);
		for (int i = oldCount; i < allCount; i++) {
			// Clearing the field makes getFullMarket3PricePanel build a new panel, which is then
			// added under its index as its name.
			ivjFullMarket3PricePanel = null;
			tempPanel[i] = getFullMarket3PricePanel();
			tempPanel[i].setName("" + i);
			add(tempPanel[i], tempPanel[i].getName());
		}
	} else {
		// When shrinking, the panels past the new count are taken off the container and dropped.
		System.arraycopy(defaultFullMarket3PriceList, 0, tempPanel, 0, allCount);
		for (int i = allCount; i < defaultFullMarket3PriceList.length; i++) {
			remove(defaultFullMarket3PriceList[i]);
			defaultFullMarket3PriceList[i] = null;
		}
	}
	defaultFullMarket3PriceList = tempPanel;
	initComponentEvent(this);
	// refreshLocation gives panels i * rowCnt to (i + 1) * rowCnt - 1 to table i, so a resize can
	// move an existing panel into another table.
	refreshLocation(defaultFullMarket3PriceList);
	return defaultFullMarket3PriceList;
}
/**
 * Gets the expandFullMarket3PriceList property (fws.ifisd.market.screen.component.FullMarket3PricePanel[]) value.
 * @return The expandFullMarket3PriceList property value.
 * @see #setExpandFullMarket3PriceList
 */
public synchronized FullMarket3PricePanel[] getExpandFullMarket3PriceList() {
	// Same scheme as the default list but sized tablesCount * expandRows; its panel names also
	// start at "0", so a name always matches the index in whichever list is active.
	if (expandFullMarket3PriceList == null) {
		expandFullMarket3PriceList = new FullMarket3PricePanel[0];
		if (defaultFullMarket3PriceList == null) {
			remove(ivjFullMarket3PricePanel);
		}
	}
	int allCount = tablesCount * this.getExpandRows();
	if (expandFullMarket3PriceList.length == allCount) {
		return expandFullMarket3PriceList;
	}
	FullMarket3PricePanel tempPanel[] = new FullMarket3PricePanel[allCount];
	if (expandFullMarket3PriceList.length < allCount) {
		int oldCount = (expandFullMarket3PriceList.length - 1 >= 0 && expandFullMarket3PriceList[expandFullMarket3PriceList.length - 1] != null) ? expandFullMarket3PriceList.length : 0;
		System.arraycopy(expandFullMarket3PriceList, 0, tempPanel, 0, oldCount);
		for (int i = oldCount; i < allCount; i++) {
			ivjFullMarket3PricePanel = null;
			tempPanel[i] = getFullMarket3PricePanel();
			tempPanel[i].setName("" + i);
			add(tempPanel[i], tempPanel[i].getName());
		}
	} else {
		System.arraycopy(expandFullMarket3PriceList, 0, tempPanel, 0, allCount);
		for (int i = allCount; i < expandFullMarket3PriceList.length; i++) {
			remove(expandFullMarket3PriceList[i]);
			expandFullMarket3PriceList[i] = null;
		}
	}
	expandFullMarket3PriceList = tempPanel;
	initComponentEvent(this);
	refreshLocation(expandFullMarket3PriceList);
	return expandFullMarket3PriceList;
}
/**
 * Gets the expandRows property (int) value.
 * @return The expandRows property value.
 * @see #setExpandRows
 */
public int getExpandRows() {
	return expandRows;
}
/**
 * Gets the fullMarket3PricePanel property (fws.ifisd.market.screen.component.FullMarket3PricePanel) value.
 * @return The fullMarket3PricePanel property value.
 */
private FullMarket3PricePanel getFullMarket3PricePanel() {
	// The bounds set here (width 400, height 121) are the cell size refreshLocation, resize and
	// the tailer placement work from.
	if (ivjFullMarket3PricePanel == null) {
		try {
			ivjFullMarket3PricePanel = new FullMarket3PricePanel();
			ivjFullMarket3PricePanel.setName("FullMarket3PricePanel");
			ivjFullMarket3PricePanel.setBounds(0, 19, 400, 121);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	return ivjFullMarket3PricePanel;
}
/**
 * Gets the fullMarket3PricePanelList property (fws.ifisd.market.screen.component.FullMarket3PricePanel[]) value.
 * @return The fullMarket3PricePanelList property value.
 * @see #setFullMarket3PricePanelList
 */
public FullMarket3PricePanel[] getFullMarket3PricePanelList() {
	// Stays null, and null is returned, if building the active list throws.
	FullMarket3PricePanel fullMarket3PricePanelList[] = null;
	try 
	{
		// Every call also toggles visibility: the panels of the other list are hidden and those of
		// the active list are shown.
		switch (requestFlag) {
			case 0 : {
				// The field, not the getter, is checked here so an inactive list that was never
				// built is not built just to hide it.
				if(defaultFullMarket3PriceList != null)
				{	
					for (int i = 0; i < getDefaultFullMarket3PriceList().length; i++) {
						getDefaultFullMarket3PriceList()[i].setVisible(false);
					}
				}
				fullMarket3PricePanelList = getExpandFullMarket3PriceList();
				break;
			}
			default: {
				if(expandFullMarket3PriceList != null)
				{
					for (int i = 0; i < getExpandFullMarket3PriceList().length; i++) {
						getExpandFullMarket3PriceList()[i].setVisible(false);
					}
				}
				fullMarket3PricePanelList = getDefaultFullMarket3PriceList();
				break;
			}
		}
		for (int i = 0; i < fullMarket3PricePanelList.length; i++) {
			fullMarket3PricePanelList[i].setVisible(true);
		}
	}catch(Exception e)
	{
	  IFisdSystem.println(e);
	}
		
	return fullMarket3PricePanelList;
}
/**
 * Gets the headerGrid property (fws.ifisd.scs.awt.ScsGrid) value.
 * @return The headerGrid property value.
 */
private ScsGrid getHeaderGrid()
{
	if (ivjHeaderGrid == null)
	{
		try
		{
			ivjHeaderGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjHeaderGrid.setName("HeaderGrid");
			ivjHeaderGrid.setRowGap(2);
			ivjHeaderGrid.setVerticalScrollbar(false);
			// This first set of column settings is always replaced below by one of two sets chosen
			// by isVaxStyle.
			String[] ivjLocal40columnSettings = {"|LEFT|CENTER|5|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|145|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH","LAST|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","CHANGE|RIGHT|CENTER|62|false|true|false|VARIABLEWIDTH","VOLUME|RIGHT|CENTER|52|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH"};

			ivjHeaderGrid.setColumnSettings(ivjLocal40columnSettings);
			ivjHeaderGrid.setNumberOfRows(0);
			ivjHeaderGrid.setBorderEffect(-1);
			ivjHeaderGrid.setVerticalLines(false);
			ivjHeaderGrid.setColumnGap(2);
			ivjHeaderGrid.setBounds(0, 0, 375, 20);
			ivjHeaderGrid.setHeaderHeight(16);
			
			// VaxStyle is only read in manageParameter, so grids built earlier, such as the one
			// added in initialize, use the non-Vax set.
			if(!isVaxStyle())
			{
				String[] col = {"|LEFT|CENTER|7|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|145|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH","LAST|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","CHANGE|RIGHT|CENTER|62|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|52|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH"}; 
	
				ivjLocal40columnSettings = col;
											
				ivjHeaderGrid.setColumnSettings(ivjLocal40columnSettings); 
			}
			else
			{
				String[] col = {"|LEFT|CENTER|7|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|145|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH","LAST|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","CHANGE|RIGHT|CENTER|62|false|true|false|VARIABLEWIDTH","VOLUME|RIGHT|CENTER|52|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH"}; 
	
				ivjLocal40columnSettings = col;
											
				ivjHeaderGrid.setColumnSettings(ivjLocal40columnSettings); 	
			}
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjHeaderGrid;
}
/**
 * Gets the headerList property (fws.ifisd.scs.awt.ScsGrid[]) value.
 * @return The headerList property value.
 * @see #setHeaderList
 */
public ScsGrid[] getHeaderList() {
	// On first use the template header grid from initialize is taken off the container, whether or
	// not headers are on.
	if (headerList == null) {
		if (isHeader()) {
			headerList = new ScsGrid[0];
		}
		remove(ivjHeaderGrid);
	}
	if (!isHeader()) {
		return null;
	}
	// Grows or shrinks to one grid per table with the same keep-or-rebuild rule as the panel
	// lists.
	if (headerList.length == tablesCount) {
		return headerList;
	}
	ScsGrid tempList[] = new ScsGrid[tablesCount];
	if (headerList.length < tablesCount) {
		int oldCount = (headerList.length - 1 >= 0 && headerList[headerList.length - 1] != null) ? headerList.length : 0;
		System.arraycopy(headerList, 0, tempList, 0, oldCount);
		for (int i = oldCount; i < tablesCount; i++) {
			ivjHeaderGrid = null;
			// Each new grid gets the current winStyle effect and its colors from the applet's
			// TITLE1 color field.
			getHeaderGrid().setHeaderEffect(getWinStyle());
			
			tempList[i] = getHeaderGrid();
			tempList[i].setName("" + i);
			tempList[i].setHeaderBackground(getApplet().getColorField("TITLE1").getBackground());
			tempList[i].setHeaderColor(getApplet().getColorField("TITLE1").getForeground());
			add(tempList[i], tempList[i].getName());
		}
	} else {
		System.arraycopy(headerList, 0, tempList, 0, tablesCount);
		for (int i = tablesCount; i < headerList.length; i++) {
			remove(headerList[i]);
			headerList[i] = null;
		}
	}
	headerList = tempList;
	return headerList;
}
/**
 * Gets the mps property (fws.ifisd.order.msg.order_web.mps) value.
 * @return The mps property value.
 * @see #setMps
 */
public synchronized fws.ifisd.order.msg.order_web.mps getMps() {
	// Built once and reused; removeMessages sets umpMsg, not this field, back to null.
	if (mpsMsg == null) {
		mpsMsg = new fws.ifisd.order.msg.order_web.mps(this);
	}
	return mpsMsg;
}
/**
 * Gets the referenceRef property (java.lang.String) value.
 * @return The referenceRef property value.
 * @see #setReferenceRef
 */
public String getReferenceRef() {
	return referenceRef;
}
/**
 * Gets request flag property (int) value.  0 = expand, 1 = back expand.
 * @return The requestFlag property value.
 * @see #setRequestFlag
 */
public int getRequestFlag() {
	return requestFlag;
}
/**
 * Gets the rowsCount property (int) value.
 * @return The rowsCount property value.
 * @see #setRowsCount
 */
public int getRowsCount() {
	return rowsCount;
}

public String getSaveFavorName() {
	return saveFavorName;
}
/**
 * Gets the secSymbol property (java.lang.String) value.
 * @return The secSymbol property value.
 */
public String getSecSymbol()
{
	return null;
}
public String getSymbol(int tab, int row) {
	// tab and row are 1-based: with rowsCount 3, tab 2 and row 3 give panel (2 - 1) * 3 + 3 - 1 =
	// 5. Row positions are counted with rowsCount even while the expand list is active.
	if ((tab - 1 > getFullMarket3PricePanelList().length / getRowsCount()) || row > getRowsCount()) {
		return null;
	}
	int panelNo = (tab - 1) * getRowsCount() + row - 1;
	return getFullMarket3PricePanelList()[panelNo].getSecSymbol();
}
public String getSymbolList() {
	// Each panel adds its symbol, or nothing when it has none, then a comma: symbols A, none, B
	// give "A,,B,". An empty list gives "".
	String ss = "";
	String temp = null;
	for (int i = 0; i < getFullMarket3PricePanelList().length; i++) {
		temp = (getFullMarket3PricePanelList()[i].getSecSymbol() != null) ? getFullMarket3PricePanelList()[i].getSecSymbol() : "";
		ss += temp;
		ss += ",";
	}
	return ss;
}
/**
 * Gets the tablesCount property (int) value.
 * @return The tablesCount property value.
 * @see #setTablesCount
 */
public int getTablesCount() {
	return tablesCount;
}
/**
 * Gets the tailerGrid property (fws.ifisd.scs.awt.ScsGrid) value.
 * @return The tailerGrid property value.
 */
private ScsGrid getTailerGrid() {
	if (ivjTailerGrid == null) {
		try {
			ivjTailerGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjTailerGrid.setName("TailerGrid");
			ivjTailerGrid.setRowGap(2);
			ivjTailerGrid.setVerticalScrollbar(false);
			String[] ivjLocal40columnSettings = {"|RIGHT|CENTER|37|false|true|false|VARIABLEWIDTH","VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|79|false|true|false|VARIABLEWIDTH"};

			ivjTailerGrid.setColumnSettings(ivjLocal40columnSettings);
			ivjTailerGrid.setNumberOfRows(0);
			ivjTailerGrid.setBorderEffect(-1);
			ivjTailerGrid.setVerticalLines(false);
			ivjTailerGrid.setColumnGap(2);
			// Placed under the template panel (y 140 = 19 + 121); refreshLocation and the expand
			// methods move the real tailers.
			ivjTailerGrid.setBounds(0, 140, 390, 20);
			
			if(!isVaxStyle())
			{
				String[] col = {"|RIGHT|CENTER|37|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","ASK|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|84|false|true|false|VARIABLEWIDTH"}; 
	
				ivjLocal40columnSettings = col;
											
				ivjTailerGrid.setColumnSettings(ivjLocal40columnSettings); 
			}
			else
			{
				String[] col = {"|RIGHT|CENTER|37|false|true|false|VARIABLEWIDTH","VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|79|false|true|false|VARIABLEWIDTH"}; 
	
				ivjLocal40columnSettings = col;
											
				ivjTailerGrid.setColumnSettings(ivjLocal40columnSettings); 
			}
			
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjTailerGrid;
}
/**
 * Gets the tailerList property (fws.ifisd.scs.awt.ScsGrid[]) value.
 * @return The tailerList property value.
 * @see #setTailerList
 */
public ScsGrid[] getTailerList() {
	// Mirrors getHeaderList: the template tailer from initialize is taken off on first use, null
	// is returned when the footer is off, and the list is sized to tablesCount.
	if (tailerList == null) {
		if (isFooter()) {
			tailerList = new ScsGrid[0];
		}
		remove(ivjTailerGrid);
	}
	if (!isFooter()) {
		return null;
	}
	if (tailerList.length == tablesCount) {
		return tailerList;
	}
	ScsGrid tempList[] = new ScsGrid[tablesCount];
	if (tailerList.length < tablesCount) {
		int oldCount = (tailerList.length - 1 >= 0 && tailerList[tailerList.length - 1] != null) ? tailerList.length : 0;
		System.arraycopy(tailerList, 0, tempList, 0, oldCount);
		for (int i = oldCount; i < tablesCount; i++) {
			ivjTailerGrid = null;
			getTailerGrid().setHeaderEffect(getWinStyle());
			tempList[i] = getTailerGrid();
			tempList[i].setName("" + i);
			tempList[i].setHeaderBackground(getApplet().getColorField("TITLE1").getBackground());
			tempList[i].setHeaderColor(getApplet().getColorField("TITLE1").getForeground());
			add(tempList[i], tempList[i].getName());
		}
	} else {
		System.arraycopy(tailerList, 0, tempList, 0, tablesCount);
		for (int i = tablesCount; i < tailerList.length; i++) {
			remove(tailerList[i]);
			tailerList[i] = null;
		}
	}
	tailerList = tempList;
	return tailerList;
}
/**
 * Gets the trader property (java.lang.String) value.
 * @return The trader property value.
 * @see #setTrader
 */
public String getTrader() {
	return null;
}
/**
 * Gets the ump property (fws.ifisd.order.msg.order_web.ump) value.
 * @return The ump property value.
 * @see #setUmp
 */
public synchronized fws.ifisd.order.msg.order_web.ump getUmp() {
	if (umpMsg == null) {
		umpMsg = new fws.ifisd.order.msg.order_web.ump(this);
	}
	return umpMsg;
}
/**
 * Gets the winStyle property (int) value.
 * @return The winStyle property value.
 * @see #setWinStyle
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Moves the focus between the price panels with the arrow and enter keys.
 * @return boolean
 * @param e java.awt.event.KeyEvent
 */
protected boolean handleKeyPressed(java.awt.event.KeyEvent e)
{
	// Only arrow and Enter keys that the base screen did not consume move focus; all other keys
	// return false.
	boolean isConsume = super.handleKeyPressed(e);
	if ((e.getKeyCode() == java.awt.event.KeyEvent.VK_UP) || 
		(e.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN) ||
		(e.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) ||
		(e.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) ||
		(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)) {
		if (!isConsume) {
			// Focus moves only when the key came from a text field inside a TextAutoPanel inside a
			// price panel; the panel name gives its index.
			if (!(e.getSource() instanceof TextField)) {
				return isConsume;
			}
			TextField currTF = (TextField)e.getSource();
			if (!(currTF.getParent() instanceof TextAutoPanel)) {
				return isConsume;
			}
			TextAutoPanel currTAuto = (TextAutoPanel)currTF.getParent();
			if (!(currTAuto.getParent() instanceof FullMarket3PricePanel)) {
				return isConsume;
			}
			FullMarket3PricePanel currPanel = (FullMarket3PricePanel)currTAuto.getParent();			
			boolean continueSetting = true;
			int index = StringUtils.strToInt(currPanel.getName());
			// Leaving a panel whose text is empty also clears the symbol stored in it.
			if (Compare.equals(currPanel.getSecSymbolText().getText(), "")) {				
				clearFullMarket3PricePanel(index);
			}
			try {
				switch (e.getKeyCode()) {
					case java.awt.event.KeyEvent.VK_ENTER :
					case java.awt.event.KeyEvent.VK_DOWN : {
						// Down and Enter move to the next panel and wrap to 0 after the last.
						index++;
						if (index >= getFullMarket3PricePanelList().length) {
							index = 0;
						}
						break;
					}
					case java.awt.event.KeyEvent.VK_UP : {
						index--;
						if (index < 0) {
							index = getFullMarket3PricePanelList().length - 1;
						}
						break;
					}
					case java.awt.event.KeyEvent.VK_RIGHT : {						
						// Right jumps one table: with 6 panels in 2 tables, index 4 becomes 7 and
						// wraps to 1. Left does the reverse, so 1 becomes -2 and then 4.
						index += getFullMarket3PricePanelList().length / tablesCount;

						if (index >= getFullMarket3PricePanelList().length) {
							index -= getFullMarket3PricePanelList().length;
						}
						break;
					}
					case java.awt.event.KeyEvent.VK_LEFT : {						
						index -= getFullMarket3PricePanelList().length / tablesCount;
						if (index < 0) {
							index += getFullMarket3PricePanelList().length;
						}
						break;
					}
					default : {
						continueSetting = false;
					}
				}
				if (continueSetting) {
					getFullMarket3PricePanelList()[index].requestFocus();
				}
			}catch(Exception ex)
			{
			   IFisdSystem.println(ex);
			}
		}
	}
	else {
		return false;
	}
	// The base result is returned even after focus moved, so the key is not marked consumed here.
	return isConsume;
}
/**
 * Initializes the screen.
 */
private void initialize() {
	try {
		setName("FullMarket3PriceScreen");
		// With no layout manager every child is placed with setLocation or setBounds by this
		// class.
		setLayout(null);
		setSize(800, 531);		
		setShowTitleBar(true);
		// These template components are added first; the list getters remove them when they build
		// the real lists.
		add(getHeaderGrid(), getHeaderGrid().getName());
		add(getFullMarket3PricePanel(), getFullMarket3PricePanel().getName());		
		add(getTailerGrid(), getTailerGrid().getName());
		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	
	try
	{
		// Any exception while setting the title or control bar colors is ignored, and setup
		// carries on.
		if(isFisstdxStyle())
		{
			setTitle(getApplet().getCurrentFuncKeyText());
			getControlBarPanel().setBackground(getBackground("BASE6"));
			getControlBarPanel().setForeground(getForeground("BASE6"));
		}
		else
			setTitle("FULL SCREEN INSTRUMENTS PRICE");
	}
	catch(Exception e)
	{}	
	// Type 'T' takes the ump and mps request path; any other type takes the local-file path.
	if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
		setInvestorVersion(true);
	} else {
		setInvestorVersion(false);
	}

	// Must run before the symbol request, because it builds the panel lists that sendSymbolList
	// fills.
	manageParameter();
	if (!isInvestorVersion()) {
		requestSecuritiesFavorite(null);
	} else {
		requestSecuritiesFavorInvest();
	}
	// Affects only the grid held in ivjTailerGrid at this point, which after list building is the
	// last tailer created.
	getTailerGrid().setVisible(isShowTailerGrid());
	screenShowing = true;
}
public boolean isFooter() {
	return Footer;
}
public boolean isHeader() {
	return Header;
}
public boolean isInvestorVersion() {
	return investorVersion;
}
/**
 * screenShowing property (boolean) method comment.
 * @return The screenShowing property value.
 * @see #setScreenShowing
 */
public boolean isScreenShowing()
{
	return screenShowing;
}
/**
 * showTailerGrid property (boolean) method comment.
 * @return The showTailerGrid property value.
 * @see #setShowTailerGrid
 */
public boolean isShowTailerGrid()
{
	return showTailerGrid;
}
/**
 * showTitle property (boolean) method comment.
 * @return The showTitle property value.
 * @see #setShowTitle
 */
public boolean isShowTitle()
{
	return showTitle;
}

public boolean isVaxStyle() {
	return VaxStyle;
}
public boolean isWriteLocalFile() {
	return writeLocalFile;
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
	try
	{
		// Shows the screen alone in a frame sized to it; closing the window ends the process.
		java.awt.Frame frame = new java.awt.Frame();
		AFullMarket3PriceScreen aFullMarket3PriceScreen = new AFullMarket3PriceScreen();
		frame.add("Center", aFullMarket3PriceScreen);
		frame.setSize(aFullMarket3PriceScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	// VaxStyle is read first so grids built by setTablesCount below pick the right column set.
	setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", isVaxStyle()));
	setHeader(Parameter.getParameterBoolean(getPropertiesScreen(), "Header", true));
	setFooter(Parameter.getParameterBoolean(getPropertiesScreen(), "Footer", true));
	// rowsCount and expandRows are assigned directly, not through their setters, so no list is
	// built until setTablesCount; with 3 rows expandRows defaults to 6.
	rowsCount = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getRowsCount());
	setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
	setShowTitleBar(isShowTitle());
	expandRows = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getRowsCount() * 2);
	setWinStyle(Parameter.getParameterInt(getPropertiesScreen(), "WindowStyle", getWinStyle()));
	if (getWinStyle() != -1) {
		getHeaderGrid().setHeaderEffect(getWinStyle());
		getTailerGrid().setHeaderEffect(getWinStyle());
	}
	// Builds the header, tailer and default panel lists for the table count, using the flags and
	// row counts read above.
	setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
	setSaveFavorName(Parameter.getParameterString(getPropertiesScreen(), "SaveFavorName", getSaveFavorName()));
	setWriteLocalFile(Parameter.getParameterBoolean(getPropertiesScreen(), "WriteLocalFile", isWriteLocalFile()));
	setShowTailerGrid(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTailer", isShowTailerGrid()));
}
private void refreshLocation(FullMarket3PricePanel[] currPanelList) {
	if (currPanelList == null) {
		return;
	}
	int count = 0;
	// Array equals compares references here, so count is expandRows only for the expand list
	// itself; count sets the separator height.
	if (currPanelList.equals(expandFullMarket3PriceList)) {
		count = getExpandRows();
	}
	else
	{	
		count = getRowsCount();
	}
	// x starts at the x of the panel held in ivjFullMarket3PricePanel, which is 0 right after a
	// new panel is built, and then grows by width + PANEL_GAP + 1 per table: 0, then 401 for width
	// 400.
	int x = -1;
	int y = getSize().height;
	int rowCnt = currPanelList.length / tablesCount;
	tableGab = new java.awt.Label[tablesCount - 1];
	for (int i = 0; i < tablesCount - 1; i++) {
		tableGab[i] = new Label();
		tableGab[i].setName("gab" + i);
		tableGab[i].setText(null);
		tableGab[i].setBackground(getBackground("TITLE5"));
		tableGab[i].setVisible(true);
	}
	int z = 1;
	int headerHeight = 0;
	try{
	for (int i = 0; i < this.getTablesCount(); i++) {
		if (i != this.getTablesCount() - 1) {
			tableGab[i].setSize(z, getFullMarket3PricePanel().getSize().height * count);
			add(tableGab[i], tableGab[i].getName());
		}
		if (x == -1) {
			x = getFullMarket3PricePanel().getLocation().x;
		} else {
			x += getFullMarket3PricePanel().getSize().width + PANEL_GAP + z;
		}
		if (isHeader()) {
			// Headers sit at y 20 with a title bar, else at y 0.
			showHeader(i, x, (isShowTitleBar()) ? 20 : 0);
			headerHeight = getHeaderGrid().getSize().height;
		}
		if (isShowTitle()) {
			headerHeight += 20;
		}
		if (i != this.getTablesCount() - 1) {
			tableGab[i].setLocation(x + getFullMarket3PricePanel().getSize().width, headerHeight);
		}
		y = -1;
		// With title bar, header height 20 and panel height 121, the three rows of a table land at
		// y 40, 161 and 282, and the tailer at 403.
		for (int j = i * rowCnt; j < (i + 1) * rowCnt; j++) {
			if (y == -1) {
				y = (isShowTitleBar()) ? 20 : 0;
				y += (isHeader()) ? getHeaderGrid().getSize().height : 0;
			} else {
				y += getFullMarket3PricePanel().getSize().height + PANEL_GAP;
			}
			currPanelList[j].setLocation(x, y);
		}
		y += getFullMarket3PricePanel().getSize().height;
		if (isFooter()) {
			showTailer(i, x, y);
			y += getTailerGrid().getSize().height;
		}
	}
	if (this.getTablesCount() > 0) {
		x += getFullMarket3PricePanel().getSize().width;
	}
	// The screen only grows to fit: a right edge of 401 + 400 = 801 widens an 800-wide screen, but
	// a smaller layout never shrinks it.
	if (getSize().width < x) {
		setSize(x, getSize().height);
	}
	if (getSize().height < y) {
		setSize(getSize().width, y);
	}
	}
	catch(Exception e)
	{
	  IFisdSystem.println(e);
	}
	repaint();
}
public void removeMessages()
{
	// Checked first because the list getter returns null when building fails.
	if (getFullMarket3PricePanelList() == null) {
		return;
	}
	// Records the current symbols before saveFavorite or the file save clear or use them.
	symbolList = getSymbolList();
	if (!isInvestorVersion()) {
		// Favorites are saved only if a ump reply arrived since the last request, so an empty
		// screen does not overwrite them before they loaded.
		if(isRecvump) {
			saveFavorite();
		}		
		// The pending ump request is sent again as a cancel, then dropped so the next request
		// builds a new one.
		if (umpMsg != null) {
			getUmp().setRequestCancel();
			addRequest(getUmp());
			umpMsg = null;
		}
	} else {
		secList = symbolList;
		saveFavoriteInvest();
	}
	for (int i = 0; i < getFullMarket3PricePanelList().length; i++) {
		getFullMarket3PricePanelList()[i].cancelRequest();
	}
	// Gives back the height that showScreen took off, scaled by the same multiplier.
	if (isDecSize) {
		setSize(getSize().width, getSize().height + (int)(sizeHeight*ScreenFunction.getMultiplierY()));
		isDecSize = false;
	}
	screenShowing = false;
	// Marks the screen hidden so requestMessage and setSymbol will ask for symbols again.
	isRecvump = false;
}
public void requestFocus() {
	if (getFullMarket3PricePanelList() != null && getFullMarket3PricePanelList().length > 0) {
		// Re-sets the first panel's symbol to its own value before giving it focus.
		getFullMarket3PricePanelList()[0].setSecSymbol(getFullMarket3PricePanelList()[0].getSecSymbol());
		getFullMarket3PricePanelList()[0].requestFocus();
	}
}
public void requestMessage() {
	if (isScreenShowing()) {
		return;
	}
	if (!isInvestorVersion()) {
		requestSecuritiesFavorite(null);
	} else {
		requestSecuritiesFavorInvest();
	}
}
private void requestSecuritiesFavorInvest() {
	if (isWriteLocalFile()) {
		// The file is read only while secList is empty; later calls reuse secList.
		if (secList == null) {
			//read from file.
			FileReader f_re = null;
			try {
				f_re = new FileReader(System.getProperty("user.dir") + "\\" + getSaveFavorName());
				if (f_re != null) {
					BufferedReader b_re = new BufferedReader(f_re);
					secList = new String();
					int i = 0;
					String s;
					// Only the last line of the file is kept, since each line read replaces the
					// one before.
					while ((s = b_re.readLine()) != null) {
						secList = s;
					}
					b_re.close();
				}
			} catch (Exception e) {
				// On any read failure secList becomes empty and the current symbolList, not the
				// file, is pushed to the panels.
				secList = new String();
				System.out.println("File IO Exception");
				sendSymbolList(symbolList);
				return;
			}
		}
		symbolList = secList;
	}
	// With local files off the current symbolList is pushed unchanged; when it is null only focus
	// is set.
	sendSymbolList(symbolList);

}
private void requestSecuritiesFavorite(String requestRef) {
	// Without an applet or message manager no request is sent and isRecvump keeps its value.
	if(getApplet() == null || getApplet().getMsgM() == null)
		return;
	getUmp().setUserType(getApplet().getMsgM().getCurrentUser().getUserType());
	getUmp().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
	getUmp().setIpAddress(getApplet().getClientIPAddress());
	if (requestRef != null) {
		getUmp().setRequestRef(requestRef);
	} else {
		getUmp().setRequestRef("");
	}
	getUmp().setPageNo(1);
	// Asks for one page holding one symbol per default panel, e.g. 3 rows * 2 tables = 6.
	getUmp().setItemPerPage(getRowsCount() * getTablesCount());
	addRequest(getUmp());
	isRecvump = false;	
}
public void resetExpand() {
	// -1 selects the default list like 1 does; here the tailers are moved before the separators
	// are resized.
	requestFlag = -1;
	if (!isFooter()) {
		return;
	}
	int y = (getFullMarket3PricePanelList().length - 1 >= 0) ? getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length - 1].getLocation().y + getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length - 1].getSize().height : ((isHeader()) ? getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height : ((!isShowPageControlBar() && !isShowTitleBar()) ? 0 : 20));
	for (int i = 0; i < getTailerList().length; i++) {
		getTailerList()[i].setLocation(getTailerList()[i].getLocation().x, y);
	}
	setTableGabHeight(getRowsCount());
	repaint();
}
public void resize() 
{
	// Without a title only the header grid held in ivjHeaderGrid moves to the top-left corner.
	if (!isShowTitle()) {
		getHeaderGrid().setLocation(0, 0);
	}
	
	int y = (!isShowTitleBar() && !isShowPageControlBar())? 0: 20;	
	
	if (isHeader()) {
		y += getHeaderGrid().getSize().height;
	}
	if (isFooter()) {
		y += getTailerGrid().getSize().height;
	}
	// Uses the default rowsCount even while expanded: width 401 * 2 = 802; height 121 * 3 + 60 - 5
	// = 418 with title bar, header and tailer each 20 high.
	int width = ((getFullMarket3PricePanel().getSize().width) + 1) * getTablesCount();
	setSize(width, ((getFullMarket3PricePanel().getSize().height + PANEL_GAP)* rowsCount)+ y - 5);
	
}
private void saveFavorite() {
	if(getApplet() == null || getApplet().getMsgM() == null)
		return;
	getMps().setUserType(getApplet().getMsgM().getCurrentUser().getUserType());
	getMps().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
	getMps().setIpAddress(getApplet().getClientIPAddress());
	if (referenceRef != null) {
		getMps().setRequestRef(referenceRef);
	} else {
		getMps().setRequestRef("");
	}
	getMps().setPageNo(1);
	int count = getFullMarket3PricePanelList().length;
	// Clear flag 'A' is sent for exactly two tables and 'N' for any other count.
	if (getTablesCount() == 2) {
		getMps().setClearFlag('A');
	} else {
		getMps().setClearFlag('N');
	}
	getMps().setStartIdx(0);
	getMps().setCount(count);
	IndexSecurityFavorite[] favoriteList = new IndexSecurityFavorite[count];
	Securities sc = null;
	String temp = null;
	StringBuffer stockList = new StringBuffer();
	for (int i = 0; i < getFullMarket3PricePanelList().length; i++) {
		favoriteList[i] = new IndexSecurityFavorite();
		// Entries are 1-based; a symbol missing from SecuritiesTable, or an empty one, is sent
		// with security number 0.
		favoriteList[i].setIndex(i+1);
		temp = (getFullMarket3PricePanelList()[i].getSecSymbol() != null) ? getFullMarket3PricePanelList()[i].getSecSymbol() : "";
		sc = SecuritiesTable.getSecBySymbol(temp);
		int securNo = (sc != null) ? (int)sc.getSecNumber() : 0;
		favoriteList[i].setSecurNo(securNo);
		favoriteList[i].setSecName(temp);				
		// Each panel is cleared after its symbol is read, so the panels are blank once the request
		// is queued.
		clearFullMarket3PricePanel(i);
		//update top price for realtime
		stockList.append(temp);
		stockList.append(',');
	}
		
	// Same comma-terminated format as getSymbolList, e.g. X, none gives "X,,"; the applet also
	// receives it as its top price list.
	symbolList = stockList.toString();
	getApplet().setTopPriceList(symbolList);		
	getMps().setFavoriteList(favoriteList);
	addRequest(getMps());
		
}
private void saveFavoriteInvest() {
	if (isWriteLocalFile()) {
		try {
			// FileWriter without the append flag truncates the file; the line and newline are
			// written only when secList is set.
			FileWriter f_wr = new FileWriter(System.getProperty("user.dir") + "\\" + getSaveFavorName());
			BufferedWriter b_wr = new BufferedWriter(f_wr);
			if (secList != null) {
				b_wr.write(secList);
				b_wr.write('\n');
				b_wr.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
private void sendSymbolList(String symbols) {
	if (symbols != null) {
		// Symbols are given to panels in list order after trimming; tokens beyond the panel count
		// are dropped.
		Tokenizer token = new Tokenizer(symbols, ',');
		int index = 0;
		while (token.hasMoreTokens()) {
			getFullMarket3PricePanelList()[index].setSecSymbolNotCheckEqual(token.nextToken().trim());
			index++;
			if (index >= getFullMarket3PricePanelList().length) {
				break;
			}
		}
	}
	// Runs even when symbols is null, so the first panel always gets focus.
	requestFocus();
}
/**
 * Sets the account property (java.lang.String) value.
 * @param account The new value for the property.
 * @see #getAccount
 */
public void setAccount(String account)
{
}
/**
 * Sets the defaultFullMarket3PriceList property (fws.ifisd.market.screen.component.FullMarket3PricePanel[]) value.
 * @param newDefaultFullMarket3PriceList The new value for the property.
 * @see #getDefaultFullMarket3PriceList
 */
private void setDefaultFullMarket3PriceList(FullMarket3PricePanel[] newDefaultFullMarket3PriceList) {
	defaultFullMarket3PriceList = newDefaultFullMarket3PriceList;
}
/**
 * Set the expandFullMarket3PriceList to a new value.
 * @param newExpandFullMarket3PriceList
 */
private void setExpandFullMarket3PriceList(FullMarket3PricePanel[] newExpandFullMarket3PriceList) {
	expandFullMarket3PriceList = newExpandFullMarket3PriceList;
}
/**
 * Sets the expandRows property (int) value.
 * @param newExpandRows The new value for the property.
 * @see #getExpandRows
 */
public void setExpandRows(int newExpandRows) {
	expandRows = newExpandRows;
	
	// Builds or resizes the expand list at once, even while the default list is active.
	getExpandFullMarket3PriceList();
}
/**
 * Sets the footer property (boolean) value.
 * @param newFooter The new value for the property.
 * @see #isFooter
 */
public void setFooter(boolean newFooter) {
	Footer = newFooter;
}
/**
 * Sets the fullMarket3PricePanelList property (fws.ifisd.market.screen.component.FullMarket3PricePanel[]) value.
 * @param newFullMarket3PricePanelList The new value for the property.
 * @see #getFullMarket3PricePanelList
 */
public void setFullMarket3PricePanelList(FullMarket3PricePanel[] newFullMarket3PricePanelList) {
	FullMarket3PricePanel currPanel[] = null;
	// Takes the panels of the currently selected list off the container and stores the new array;
	// the new panels are not added to the container here.
	switch (requestFlag) {
		case 0 : {
			currPanel = getExpandFullMarket3PriceList();
			for (int i = 0; i < currPanel.length; i++) {
				remove(currPanel[i]);
			}
			setExpandFullMarket3PriceList(newFullMarket3PricePanelList);
			break;
		}
		default : {
			currPanel = getDefaultFullMarket3PriceList();
			for (int i = 0; i < currPanel.length; i++) {
				remove(currPanel[i]);
			}
			setDefaultFullMarket3PriceList(newFullMarket3PricePanelList);
			break;
		}
	}
}
/**
 * Sets the header property (boolean) value.
 * @param newHeader The new value for the property.
 * @see #isHeader
 */
public void setHeader(boolean newHeader) {
	Header = newHeader;
}
private void setHeaderList(ScsGrid[] newHeaderList) {
	headerList = newHeaderList;
}
/**
 * Sets the investorVersion property (boolean) value.
 * @param newInvestorVersion The new value for the property.
 * @see #isInvestorVersion
 */
public void setInvestorVersion(boolean newInvestorVersion) {
	investorVersion = newInvestorVersion;
}
private void setMps(fws.ifisd.order.msg.order_web.mps newMps) {
	mpsMsg = newMps;
}
/**
 * Sets the order property (java.lang.Object) value.
 * @param order The new value for the property.
 */
public void setOrder(java.lang.Object order)
{
}
public void setReferenceRef(String newReferenceRef) {
	referenceRef = newReferenceRef;
}
/**
 * Sets request flag property (int) value.  0 = expand, 1 = back expand.
 * @param newRequestFlag The new value for the property.
 * @see #getRequestFlag
 */
public void setRequestFlag(int newRequestFlag) {
	requestFlag = newRequestFlag;
}
/**
 * Sets the rowsCount property (int) value.
 * @param newRowsCount The new value for the property.
 * @see #getRowsCount
 */
public void setRowsCount(int newRowsCount) {
	rowsCount = newRowsCount;
	// Resizes and repositions the default list right away.
	getDefaultFullMarket3PriceList();
}
public void setSaveFavorName(String newSaveFavorName) {
	saveFavorName = newSaveFavorName;
}
/**
 * screenShowing property (boolean) method comment.
 * @param newScreenShowing The new value for the property.
 * @see #isScreenShowing
 */
public void setScreenShowing(boolean newScreenShowing)
{
	screenShowing = newScreenShowing;
}
/**
 * showTailerGrid property (boolean) method comment.
 * @param newShowTailerGrid The new value for the property.
 * @see #isShowTailerGrid
 */
public void setShowTailerGrid(boolean newShowTailerGrid)
{
	showTailerGrid = newShowTailerGrid;
}
/**
 * showTitle property (boolean) method comment.
 * @param newShowTitle The new value for the property.
 * @see #isShowTitle
 */
public void setShowTitle(boolean newShowTitle)
{
	showTitle = newShowTitle;
}
/**
 * Clears the price panels and requests the favorite symbols again
 * when the screen is not showing.
 * @param s ignored
 */
public void setSymbol(String s)
{
	// The argument is not used; while the screen shows nothing happens, otherwise all panels are
	// cleared and symbols asked for again.
	if(isScreenShowing())
		return;

	for(int i = 0 ; i < getFullMarket3PricePanelList().length ; i++)
		getFullMarket3PricePanelList()[i].clear();
	if (!isInvestorVersion()) {
		requestSecuritiesFavorite(null);
	} else {
		requestSecuritiesFavorInvest();
	}
}
private void setSymbolList(String newSymbolList) {
	symbolList = newSymbolList;
}
/**
 * Resizes the separators between the tables to the given number of rows.
 * @param rowCount int
 */
public void setTableGabHeight(int rowCount) {

	if (tableGab == null) {
		return;
	}
	// The height comes from the first active panel: 121 * 6 rows gives 726-pixel, 1-pixel-wide
	// separators.
	int height = getFullMarket3PricePanelList()[0].getSize().height;
	for (int i = 0; i < tableGab.length; i++) {
		tableGab[i].setSize(1, height * rowCount);
	}
}
/**
 * Sets the tablesCount property (int) value.
 * @param newTablesCount The new value for the property.
 * @see #getTablesCount
 */
public void setTablesCount(int newTablesCount) {
	tablesCount = newTablesCount;
	// Header and tailer lists are resized before the panels, so refreshLocation, which runs when
	// the panel count changes, finds one grid per table.
	getHeaderList();
	getTailerList();
	getFullMarket3PricePanelList();
}
/**
 * Sets the tailerList property (fws.ifisd.scs.awt.ScsGrid[]) value.
 * @param newTailerList The new value for the property.
 * @see #getTailerList
 */
private void setTailerList(ScsGrid[] newTailerList) {
	tailerList = newTailerList;
}
/**
 * Sets the trader property (java.lang.String) value.
 * @param trader The new value for the property.
 * @see #getTrader
 */
public void setTrader(String trader)
{
}
/**
 * Sets the ump property (fws.ifisd.order.msg.order_web.ump) value.
 * @param newUmp The new value for the property.
 * @see #getUmp
 */
private void setUmp(fws.ifisd.order.msg.order_web.ump newUmp) {
	umpMsg = newUmp;
}
/**
 * Sets the VaxStyle property (boolean) value.
 * @param newVaxStyle The new value for the property.
 * @see #isVaxStyle
 */
public void setVaxStyle(boolean newVaxStyle) {
	VaxStyle = newVaxStyle;
}
/**
 * Sets the winStyle property (int) value.
 * @param newWinStyle The new value for the property.
 * @see #getWinStyle
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
public void setWriteLocalFile(boolean newWriteLocalFile) {
	writeLocalFile = newWriteLocalFile;
}
private void showHeader(int index, int x, int y) {
	// Disabled grids and indexes outside the list are ignored.
	if (isHeader() == false || getHeaderList() == null || (index < 0 || index >= getHeaderList().length)) {
		return;
	}
	getHeaderList()[index].setLocation(x, y);
}
private void showTailer(int index, int x, int y) {
	if (isFooter() == false || getTailerList() == null || (index < 0 || index >= getTailerList().length)) {
		return;
	}
	getTailerList()[index].setLocation(x, y);
}
public void showScreen()
{
	super.showScreen();
	// When either MainFrame flag is set, the height is cut: 20 up to 225, 23 from 226 to 309, 25
	// above, scaled by ScreenFunction.getMultiplierY. A 300-high screen loses 23 scaled pixels,
	// and removeMessages adds them back.
	if(MainFrame.BMarketByPriceNasdaqScreenActive || MainFrame.BMarketByPrice4ScreenActive)
	{
		if(getSize().height > 225 && getSize().height <= 309)
			sizeHeight = 23;
		else if(getSize().height > 309)
			sizeHeight = 25;
		else
			sizeHeight = 20;
		isDecSize = true;
		setSize(getSize().width, getSize().height - (int)(sizeHeight*ScreenFunction.getMultiplierY()));
	}
}
public void update(java.util.Observable o, Object obj)
{
	// A reply rmp.parse recognises replaces the symbols; anything else goes to the base screen.
	fws.ifisd.order.msg.order_web.rmp r = fws.ifisd.order.msg.order_web.rmp.parse(o);
	if (r != null) {		
		fws.ifisd.market.data.SecuritiesFavorite secFab = r.getSecuritiesFavorite();
		if(secFab == null)
		{	
			return;
		}	
		StringBuffer temp = new StringBuffer();
		// Names are joined with commas and no trailing comma, e.g. A and B give "A,B"; the loop
		// stops at the first empty entry.
		for (int i = 0; i < secFab.getFavoriteCount(); i++) {
			if (secFab.getIndexSecuriyFavorite(i) == null) {
				break;
			}
			temp.append(secFab.getIndexSecuriyFavorite(i).getSecName());
			if (i != secFab.getFavoriteCount() - 1) {
				temp.append(',');
			}
		}
		symbolList = temp.toString();
		sendSymbolList(symbolList);
		// Marks that a reply arrived, so removeMessages will save the favorites.
		isRecvump = true;
	} else {
		super.update(o, obj);
	}
}
}
