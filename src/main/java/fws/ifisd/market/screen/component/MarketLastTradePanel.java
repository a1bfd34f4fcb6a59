/*
 * Shows a live feed of recent trades in a grid, filled from R28 updates that are parsed into
 * LT_MostActive records and written one row per trade by setRowValue. Several panels on one screen
 * form a group: each panel registers with the main panel in initScreenVariable, and only the panel
 * at index 0 reacts in update, treating the rows of all registered panels as one combined list. In
 * ring mode the newest trade overwrites the next slot of a circular buffer and is highlighted. In
 * waterfall mode rows cascade down through the panels and the newest trade is always the top row.
 * Twin mode instead routes each update to the panel whose instrument class matches, keeping that
 * panel's slot, count and last trade in hashtables between updates.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.BestPriceList;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.market.data.LT_MostActive;
import fws.ifisd.market.data.MostActive;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A28;
import fws.ifisd.scs.awt.Row;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Grid panel whose visible columns come from the column list it manages as a ColumnSelectable;
 * setRowValue walks that list, so the column order on screen follows the column settings.
 */
public class MarketLastTradePanel extends BasePanel implements ColumnSelectable{
	/**
	 * Rows in this panel's own grid; starts at 5 and may be replaced by the RowsCount or
	 * RowsMarketLastTrade screen properties.
	 */
	private int numberOfRows = 5;
	/**
	 * Panel returned by setScreenVariable during initScreenVariable; it owns the list of every
	 * panel in the group, and sub panels read row totals through it.
	 */
	private MarketLastTradePanel mainLastTradePanel = null;
	/**
	 * Index of this panel in the main panel's list; stays -1 until registered, and only index 0
	 * processes updates.
	 */
	private int panelIndex = -1;
	/**
	 * Filled only on the main panel; created lazily by getLastTradePanelList.
	 */
	private Vector lastTradePanelList = null;
	private boolean waterFallStyle = false;
	/**
	 * In ring mode, the number of filled slots, capped at the combined row count; in waterfall
	 * mode, the number of rows holding a trade.
	 */
	private int itemCount = 0;
	/**
	 * In ring mode, the combined slot (0-based across all panels) that received the latest trade.
	 */
	private int itemPosition = 0;
	/**
	 * Colour and text helper for each cell; created in initScreenVariable, so setRowValue cannot
	 * run before that.
	 */
	private DPCompare compare;
	private String _README = "sendRequestMessage should set at last MarketLastTradePanel.";
	private String[] columnSettings = {"Symbol" , "Volume" , "Price" , "Change" , "PercentChange", "ExecuteTime"};
	private boolean showHeader = true;
	/**
	 * Symbols allowed through checkSymbolFilter; an empty vector lets every symbol through.
	 */
	private Vector symbolFilter = null;
	private boolean showTimeSecond = true;
	/**
	 * Passed to KnFormat.getIndex when formatting change values; recomputed for each row in
	 * setRowValue.
	 */
	private boolean hasClosed = true;
	/**
	 * When true, consecutive trades with the same security, side and price are merged into one row
	 * with summed volume.
	 */
	private boolean SumStock = false;
	private int winStyle = -1;
	/**
	 * When true, the slot after the newest trade is painted as a marker instead of highlighting
	 * the newest row.
	 */
	private boolean hightlightNext = false;
	/**
	 * Last trade written in ring mode; it is redrawn at its slot when the next trade arrives,
	 * replacing the highlighted version.
	 */
	private MostActive oldMA = null;
	private String headerColor = "TITLE1";
	/**
	 * Value threshold held as a string; "0" turns it off, otherwise trades whose price times
	 * volume reaches it get a blue background.
	 */
	private String putThorugh = "0";

	/**
	 * Last shown trade's symbol, price, side and volume; SumStock compares new trades with these
	 * to decide whether to merge into the existing row, even across separate updates.
	 */
	private String prev_secSymbol = null;
	private double prev_price = 0;
	private char prev_side = ' ';
	private long prev_volume = 0;
	/**
	 * Changes colouring to follow price against compare price, prefixes prices with a side sign
	 * and enables the AvgPrice column.
	 */
	private boolean VaxStyle = false;
	/**
	 * When set, its comma list of symbols replaces symbolFilter in checkSymbolFilter.
	 */
	private BestPriceList pBestPriceList;	
	private String[] columnSettingAll = {"Symbol" , "Side", "Volume" , "Price" , "AvgPrice", "Change" , "PercentChange", "ExecuteTime"};
	private String[] columnSettingDefault;
	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();

/**
 * Forwards mouse presses on the grid to lastTradeGrid_MousePressed; the other mouse events are
 * ignored.
 */
class IvjEventHandler implements java.awt.event.MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == MarketLastTradePanel.this.getLastTradeGrid()) 
				connEtoC1(e);
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private ScsGrid ivjLastTradeGrid = null;
	private String SecSymbol;
	private boolean firstTime = true;		
	/**
	 * Instrument class used only when selectFilterClass is false; otherwise the global filter
	 * class is used.
	 */
	private String instClassID = "0";
	/**
	 * Passed as the index of the A28 request built by generateA28.
	 */
	private int index;	
	private boolean selectFilterClass = true;
	private boolean ShowTwin = false ;
	/**
	 * Instrument class of the twin update being processed; computePanelPosition reads it to find
	 * the matching panel's row count.
	 */
	private String CheckInstClass = "";
	/**
	 * Public flag; when set on a twin sub panel, the next update for its class resets that panel's
	 * slot, count and last trade and clears the flag.
	 */
	public boolean ClearVector = false;	
	/**
	 * Twin-mode state keyed by panel: saved slot, saved count and last written trade.
	 */
	private Hashtable PanelPosHash = new Hashtable();
	private Hashtable PanelCountHash = new Hashtable();
	private Hashtable PanelOldmtHash = new Hashtable();
/**
 * Only builds the grid and mouse hooks; joining the panel group waits until initScreenVariable.
 */
public MarketLastTradePanel() {
	super();
	initialize();
}
/**
 * Called on the main panel; the returned index becomes the caller's panelIndex, so the first panel
 * added gets 0 and becomes the one that processes updates.
 */
public int addLastTradePanel(MarketLastTradePanel subPanel){
	getLastTradePanelList().addElement(subPanel);
	return getLastTradePanelList().size()-1;
}
protected boolean checkCancelMessage(int index,MessageBase requestMessageBase){return true;}
protected boolean checkRequestMessage(int index,MessageBase requestMessageBase){return true;}
/**
 * A best price list takes priority: with one set, only its symbols pass and symbolFilter is not
 * consulted. Without one, an empty symbolFilter lets everything pass; for example, a filter of A
 * and B passes only those two symbols.
 */
private boolean checkSymbolFilter(String secSymbol){
	if (pBestPriceList != null){
		String[] symbolList = FieldsList.list(pBestPriceList.getList(),',');
		for(int i = 0 ; i < symbolList.length ; i++ ){
			if (Compare.symbolEquals(secSymbol,symbolList[i])){
				return true;
			}
		}
	} 
	else{
		if (getSymbolFilterSize() == 0){
			return true;
		} 
		else{
			for(int i = 0 ; i < getSymbolFilterSize() ; i++ ){
				if (Compare.symbolEquals(secSymbol,getSymbolFilter(i))){
					return true;
				}
			}
		}			
	}
	return false;
}
/**
 * Blanks the grid, then passes null to changeMessage on slot 0, the same slot requestMessage later
 * fills with an A28 request.
 */
public void clear(){
	clearScreen();
	changeMessage(0,null);
}
/**
 * Besides blanking every cell and restoring its colours, resets the ring counters, the SumStock
 * tracking values and oldMA, so the first trade after a clear starts at slot 0 and never redraws a
 * stale row. Repainting is off during the loop and is turned back on even when an exception is
 * logged.
 */
public void clearScreen(){
	setRepaint(false);
	try{
		for (int i = 0;i < getLastTradeGrid().getNumberOfRows();i++){
			for (int j = 0 ; j < getLastTradeGrid().getNumberOfColumns() ; j++ ){
				getLastTradeGrid().setCellBackColor(i,j,getLastTradeGrid().getBackground());
				getLastTradeGrid().setCellForeColor(i,j,getLastTradeGrid().getForeground());
                getLastTradeGrid().setGridCell(i,j,null);  
			}	
		}
		setItemCount( 0 );
		setItemPosition( 0 );	
		oldMA = null;
		this.setPrev_secSymbol(null);
		this.setPrev_price(0);
		this.setPrev_side(' ');
		this.setPrev_volume(0);
		SecSymbol = null;
	}
	catch(Exception e){
		IFisdSystem.println("Catch Exception in MarketLastTradePanel : clear");
		}
	setRepaint(true);	  
	firstTime = true;	
}
/**
 * Maps a combined slot to the panel that holds it by adding up row counts until they pass the
 * slot. For panels of 5, 5 and 3 rows, slot 7 gives counts 5 then 10, so index 1. A slot beyond
 * the total ends with the list size, which getLastTradePanel turns into null. Panels other than
 * the main one always get 0.
 */
private int computePanelIndex(int position){
	int cnt = 0;
	int idx = 0;
	if (getPanelIndex() != 0){
		return 0;	
	}
	else{
		for (idx = 0 ; idx < getLastTradePanelList().size() ; idx++ ){
			cnt = cnt + getLastTradePanel(idx).getNumberOfRows();
			if (cnt > position) break;
		}
	}	
return idx;
}
/**
 * Converts a combined slot to a row inside its panel by subtracting the row counts of earlier
 * panels; with panels of 5, 5 and 3 rows, slot 7 becomes row 2. In twin mode a single subtraction
 * of the matching panel's row count is made instead, so with 5 rows slot 7 also gives 2.
 */
private int computePanelPosition(int position){
	if (getPanelIndex() != 0){
		return 0;		
	}
	else{
		if (!isShowTwin()){
			for (int i = 0 ; i < getLastTradePanelList().size() ; i++ ){
				int row = getLastTradePanel(i).getNumberOfRows();
			    if (position < row ){	
    		    	return position;
		        }
		        position -= row;
			}
			return position;
		}
		else{
			int row = getNumberOfRows();
			for (int p = 0 ; p < getLastTradePanelList().size() ; p++ ){
				if (getLastTradePanel(p).getInstClassID().trim().equalsIgnoreCase(CheckInstClass))
					row = getLastTradePanel(p).getNumberOfRows();
			}
			if (position > row){	
    		    position -= row;
		    }
		    return position;
		}
	}
}
/**
 * Catches any Throwable from the handler and prints it, so a failure is not thrown back into the
 * AWT event dispatch.
 */
private void connEtoC1(MouseEvent arg1) {
	try {
		this.lastTradeGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Leaves the group before the base class teardown, so the main panel stops writing rows into a
 * destroyed grid.
 */
public void destroy(){	
	getMainLastTradePanel().getLastTradePanelList().removeElement(this);
	resetScreenVariable(); 
	super.destroy();
}
/**
 * cnt is the number of trades requested per page; the instrument class and index come from this
 * panel's current settings.
 */
private A28 generateA28(int cnt){
	A28 msg = new A28(getScreen());
	msg.setItemPerPage(cnt);
	msg.setInstClassID( getInstClassID() );
	msg.setIndex( getIndex() );	
	msg.setRequestDynamic();
	return msg;	
}
public String get_README() {return _README;}
public String[] getColumnSettingAll(){return columnSettingAll;}
public String[] getColumnSettingDefault(){return columnSettingDefault;}
public String[] getColumnSettings(){return columnSettings;}
/**
 * Total rows the group can show. An unregistered panel uses its own rows, a sub panel asks the
 * main panel, and the main panel adds up every registered panel; panels of 5, 5 and 3 rows give
 * 13.
 */
private int getContainableSize(){
	int cnt = 0;
	if (getMainLastTradePanel() == null){
		return numberOfRows;
	}
	else{
		if (getPanelIndex() != 0){
			return getMainLastTradePanel().getContainableSize();		
		}	
		else{
			for (int i = 0 ; i < getLastTradePanelList().size() ; i++ ){
				cnt += ((MarketLastTradePanel) getLastTradePanelList().elementAt(i)).getNumberOfRows();
			}
		}
	}
return cnt;
}
/**
 * Returns the current settings, not the saved default.
 */
public String[] getDefaultColumnSetting(){return getColumnSettings();}
public ScsGrid getGridToSetting()
{
	return this.getLastTradeGrid();
}
public String getHeaderColor() { return headerColor;}
public int getIndex() {return index;}
/**
 * With selectFilterClass true (the default), the global filter class from MsgManager is returned
 * as a string, ignoring instClassID.
 */
public String getInstClassID(){
	if (selectFilterClass){ 
		return MsgManager.getInstance().getFilterClass()+"";
	}
	else return instClassID;
}
private int getItemCount() {return itemCount;}
private int getItemPosition() {return itemPosition;}
/**
 * The bottom row, which waterfall mode carries over to the top of the next panel.
 */
public Row getLastRow(){
	return getLastTradeGrid().getRow(getLastTradeGrid().getNumberOfRows()-1);
}
/**
 * Built lazily on first use; each spec string lists header text, alignments, width and flags for
 * one of seven columns and is parsed by ScsGrid.
 */
public ScsGrid getLastTradeGrid() {
	if (ivjLastTradeGrid == null) {
		try {
			ivjLastTradeGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjLastTradeGrid.setName("LastTradeGrid");
			String[] cms = new String[]{
			"  STOCK|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
			"VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
			"CHG|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH",
			"%CHG|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH",
			"TIME|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
			"AVG|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
			};
			ivjLastTradeGrid.setColumnSettings(cms);
			ivjLastTradeGrid.setGridTextFontAutoResize(true);
			ivjLastTradeGrid.setLocation(0, 0);
			ivjLastTradeGrid.setEnabled(false);
			ivjLastTradeGrid.setHeaderHeight(16);
			ivjLastTradeGrid.setRowHeight(17);		
			} 
		
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
	return ivjLastTradeGrid;
}
/**
 * Returns null for an out-of-range index; callers in the update paths check for null before
 * drawing.
 */
private MarketLastTradePanel getLastTradePanel(int idx) {
	if ((idx <0 )||(idx >= getLastTradePanelList().size()))
		return null;
	else
		return ((MarketLastTradePanel)getLastTradePanelList().elementAt(idx));
}
private Vector getLastTradePanelList() {
	
	if (lastTradePanelList == null) { lastTradePanelList = new Vector(); }
	
	return lastTradePanelList;
}
private MarketLastTradePanel getMainLastTradePanel() {return mainLastTradePanel;}
public int getNumberOfRows() { return numberOfRows; }
private int getPanelIndex() { return panelIndex; }
private double getPrev_price(){return prev_price;}
private String getPrev_secSymbol() {return prev_secSymbol;}
private char getPrev_side() {return prev_side;}
private long getPrev_volume() {return prev_volume;}
public String getPutThrough() {return putThorugh;}
public String getSecSymbol() {return SecSymbol;}
/**
 * Joins the filter with commas, or returns null when it is empty; manageParameters uses it as the
 * default for StartSecList.
 */
public String getSymbolFilter() {
	if ( symbolFilter == null || symbolFilter.size() == 0) {
		return null;
		}
	String out = "";
	for (int i = 0;i < symbolFilter.size();i++) {
		out += (String)symbolFilter.elementAt(i);
		if ( i < symbolFilter.size()-1 )
			{ out += ","; }
		}
	return out;
	}	
/**
 * Returns null past the end instead of throwing.
 */
private String getSymbolFilter(int index) {
	if ( symbolFilter == null || index >= symbolFilter.size() )
		return null;
	else
		return (String)symbolFilter.elementAt(index);
	}
private int getSymbolFilterSize() {
	
	return symbolFilter == null ? 0 : symbolFilter.size();
	
}
public int getWinStyle() {return winStyle;}
/**
 * Prints the stack trace to standard output only; the panel carries on.
 */
private void handleException(Throwable exception) {
	exception.printStackTrace(System.out);
}
public boolean handleKeyPressed(KeyEvent e){return false;}
private void initConnections() throws java.lang.Exception {
	getLastTradeGrid().addMouseListener(ivjEventHandler);
}
/**
 * Registers the panel as the grid's column select table even when an earlier step threw, since
 * that call sits outside the try block.
 */
private void initialize() {
	try {
		setName("MarketLastTradePanel");
		setSize(465, 135);
		add(getLastTradeGrid(), getLastTradeGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
		getGridToSetting().setColumnSelectTable(this);
}
/**
 * Order matters: compare must exist before any setRowValue, registration fixes panelIndex, and the
 * header colours are applied only after manageParameters has read HeaderColor and WindowStyle. The
 * default columns are captured after the properties are read.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());	
	setMainLastTradePanel((MarketLastTradePanel)setScreenVariable(this));
	setPanelIndex(getMainLastTradePanel().addLastTradePanel(this));
	boolean isRequest = false;
	setSendRequestMessage(true);
	manageParameters();
	getLastTradeGrid().setHeaderBackground(getBackground(getHeaderColor()));	
	getLastTradeGrid().setHeaderColor(getForeground(getHeaderColor()));	
	if (getWinStyle()>0){
		getLastTradeGrid().setHeaderEffect(getWinStyle());	
		getLastTradeGrid().refresh();
	}
	columnSettingDefault = getColumnSettings();
	add(pPopupMenuScreen);
}
/**
 * Inserts at the given row with repainting suspended; the waterfall cascade uses it to push new
 * rows in at the top.
 */
public void insertRowWith(int row,Row rowObject){
	setRepaint(false);	
	getLastTradeGrid().insertGridRow(row,rowObject);
	setRepaint(true);
}
private boolean isHightlightNext() {return hightlightNext;}
public boolean isSelectFilterClass(){return selectFilterClass;}
public boolean isShowHeader() {return showHeader;}
public boolean isShowTimeSecond() { return showTimeSecond;}
public boolean isShowTwin(){return ShowTwin;}
public boolean isSumStock() {return SumStock;}
public boolean isVaxStyle() {return VaxStyle;}
public boolean isWaterFallStyle() { return waterFallStyle;}
/**
 * Re-sends the press as a new event whose source is the panel itself, so the panel's own mouse
 * listeners see it. The waterfall popup opens only when the modifiers equal BUTTON3_MASK exactly
 * and the screen parameter allows it.
 */
public void lastTradeGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
  processMouseEvent(new MouseEvent(this,
      mouseEvent.getID(),mouseEvent.getWhen(),mouseEvent.getModifiers(),
      mouseEvent.getX(),mouseEvent.getY(),mouseEvent.getClickCount(),false));
    switch (mouseEvent.getModifiers()){
      case InputEvent.BUTTON3_MASK:
      	if(IFisScreenParameter.getSelf().isShowPopupWaterFall())
  		{
    		String funckey = this.getScreen().getApplet().getActiveFuncKey().toString();
	    	String sName = this.getScreen().getName();
    		pPopupMenuScreen.setMenuType("MI_WATERFALL");					
      		pPopupMenuScreen.setInputKeyText(funckey);
      		pPopupMenuScreen.setActiveScreenName(sName);
      		pPopupMenuScreen.show(this,mouseEvent.getX(),mouseEvent.getY());
		}
    }
}
/**
 * Standalone test frame that shows an empty panel; closing the window exits the JVM.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		MarketLastTradePanel aMarketLastTradePanel;
		aMarketLastTradePanel = new MarketLastTradePanel();
		frame.add("Center", aMarketLastTradePanel);
		frame.setSize(aMarketLastTradePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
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
 * Each property falls back to the current value when absent. RowsMarketLastTrade is read after
 * RowsCount, so it wins when both are set, and every change of row count clears the grid.
 * HeaderColor falls back to null, which setHeaderColor ignores so TITLE1 stays; PutThrough falls
 * back to "0" whatever its current value.
 */
private void manageParameters() {
	setWaterFallStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"WaterFall",isWaterFallStyle()));
	setShowHeader(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"Header",isShowHeader()));
	setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount",getNumberOfRows()));
	setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsMarketLastTrade",getNumberOfRows()));
	setSymbolFilter(Parameter.getParameterString(getScreen().getPropertiesScreen(),"StartSecList",getSymbolFilter()));
	setSumStock(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"SumStock",isSumStock()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
	setHightlightNext(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"HightLightNext",isHightlightNext()));
	setHeaderColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"HeaderColor",null));
	setPutThrough(Parameter.getParameterString(getScreen().getPropertiesScreen(),"PutThrough","0"));
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"VaxStyle",isVaxStyle()));
	setShowTwin(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"ShowTwin",isShowTwin()));
}
/**
 * Clears first so old rows and ring state cannot mix with the new data. Twin mode asks only for
 * the main panel's row count, while the other modes ask for the group's combined rows.
 */
public void requestMessage(){
	clear();
	if( isShowTwin() ) changeMessage(0,generateA28(getMainLastTradePanel().getNumberOfRows()));
	else			   changeMessage(0,generateA28(getMainLastTradePanel().getContainableSize()));
}
public void resize() {
	setSize(getLastTradeGrid().getSize().width,getLastTradeGrid().getSize().height);
}
public void set_README(String new_README) {	_README = new_README;}
public void setBestPriceList(BestPriceList newBestPriceList){pBestPriceList = newBestPriceList;}
/**
 * Sets both arrays without refreshing the column list, unlike setColumnSettings.
 */
public void setColumnSettingDefault(String[] newColumnSetting){
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;	
}
/**
 * The column list is rebuilt after the array changes, so setRowValue then follows the new columns.
 */
public void setColumnSettings(String[] newColumnSettings){
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
public void setDefaultColumnSetting(String[] newColumnSetting){
	setColumnSettings(newColumnSetting);
}
private void setHeaderColor(String newHeaderColor) {
	if (newHeaderColor == null) return;
	headerColor = newHeaderColor;
}
private void setHightlightNext(boolean newHightlightNext) {hightlightNext = newHightlightNext;}
public void setIndex(int newIndex) {index = newIndex;}
public void setInstClassID(String newInstClassID) {instClassID = newInstClassID;}
/**
 * Maps 'C' and 'P' to 'O'; 'F' and every other code come back unchanged.
 */
public char setInstrumentGroup(char IntGroup)
{
	switch (IntGroup)
	{
		case 'C':
		case 'P':
			IntGroup = 'O';
			break;
		
		case 'F':
			IntGroup = 'F';
			break;
	}		
	
	return IntGroup;	
}	
private void setItemCount(int newItemCount) {itemCount = newItemCount;}
private void setItemPosition(int newItemPosition) {itemPosition = newItemPosition;}
private void setMainLastTradePanel(MarketLastTradePanel newMainLastTradePanel) {mainLastTradePanel = newMainLastTradePanel;}
/**
 * Does nothing when the count is unchanged; otherwise clears first, so itemPosition and itemCount
 * cannot point past the smaller grid.
 */
public void setNumberOfRows(int newNumberOfRows) {
	if ( numberOfRows == newNumberOfRows ) return;
	clear();
	numberOfRows = newNumberOfRows;
	getLastTradeGrid().setNumberOfRows(numberOfRows);
	resize();
}
private void setPanelIndex(int newPanelIndex) {panelIndex = newPanelIndex;}
private void setPrev_price(double newPrev_price) {prev_price = newPrev_price;}
private void setPrev_secSymbol(String newPrev_secSymbol) {prev_secSymbol = newPrev_secSymbol;}
private void setPrev_side(char newPrev_side) {prev_side = newPrev_side;}
private void setPrev_volume(long newPrev_volume) {prev_volume = newPrev_volume;}
public void setPutThrough(String newPutThorugh) {putThorugh = newPutThorugh;}
public void setRepaint(boolean r){getLastTradeGrid().setRepaint(r);}
public void setRowBackgroundColor(int row , java.awt.Color c){
	setRepaint(false);
	for (int i = 0 ; i < getLastTradeGrid().getNumberOfColumns() ; i++ ) {
		getLastTradeGrid().setCellBackColor( row , i , c);
	}
	setRepaint(true);
}
/**
 * An exception, such as a row outside the grid, is logged, and repainting is still restored.
 */
public void setRowForegroundColor(int row , java.awt.Color c){
	setRepaint(false);	
	int i = 0;
	try
	{
		for (i = 0 ; i < getLastTradeGrid().getNumberOfColumns() ; i++ ) 
		{
			getLastTradeGrid().setCellForeColor( row , i , c);		
		}	
	}
	catch(Exception e)
	{
		IFisdSystem.println("Catch Exception in MarketLastTradePanel : setRowForegroundColor");			
	}
	
	setRepaint(true);
}
/**
 * Sets only the background of every cell in the row.
 */
public void setRowHighlight(int row , java.awt.Color c){
	setRepaint(false);	
	try{
		java.awt.Color fg = isHightlightNext() ? c : getForeground("BASE1");
		for (int i = 0 ; i < getLastTradeGrid().getNumberOfColumns() ; i++ ) { 
			getLastTradeGrid().setCellBackColor( row , i , c);
		}
		}catch(Exception e){
		IFisdSystem.println("Catch Exception in MarketLastTradePanel : setRowHighlight");			
		}
	setRepaint(true);
}
/**
 * Does nothing when the security number is not in SecuritiesTable or the entry found has a
 * different number. Change is price minus compare price and percent change is that over the
 * compare price; the sign check keeps them in step, for example price -110 against -100 gives
 * change -10 and percent 10, which is flipped to -10.
 */
public void setRowValue( int row , MostActive ma ){
	ColumnData cd = null;
	Securities sec = SecuritiesTable.getSecByNumber(ma.getSecurNumber());
	if ((sec != null)&&(ma.getSecurNumber() == sec.getSecNumber())){
		compare.setSec(sec);
	}
	else{
		return;
	}
	double change = 0;
	double pChange = 0;
	// Compare price above zero counts as closed; combination securities are forced to true below.
	hasClosed = (ma.getComparePrice() > 0);
	change = ma.getPrice() - ma.getComparePrice();
	pChange = (change < 0) ? change*100 / ma.getComparePrice() : change*100 / Math.abs(ma.getComparePrice());
	if ( ( change < 0 && pChange > 0 ) || ( change > 0 && pChange < 0 ) ) {
		pChange *= -1;
		}
	if(sec.getCombinationFlag() == 'Y'){
		hasClosed = true;
	}	
	setRepaint(false); 
	try{
		// Compared with PutThrough; with a threshold of 1000000, price 50 and volume 30000 give
		// 1500000, so the Volume, Price and (in Vax style) AvgPrice cells turn blue.
		double valuePT = (ma.getPrice() * ma.getVolume());
		// Column types are matched without regard to case; a type with no branch leaves its cell
		// as it was.
		for (int col = 0 ; col < getColumnList().size();col++){ 
			cd = getColumnList().getColumnData(col);
			if (cd != null){
				if (cd.getType().equalsIgnoreCase("Blank")){
					compare.notCompare();
					compare.setText("");
					compare.displayField(getLastTradeGrid(), row, col);				
				}								
				else if (cd.getType().equalsIgnoreCase("Symbol")){
					compare.compareS(ma.getPrice(), ma.getComparePrice());
					compare.setText(sec.getSecSymbol());
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("Side")){
					// Side-based colouring from the trade side.
					compare.compareW(ma.getSide());
					compare.setText(ma.getSide()+"");
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("Volume")){
					// Outside Vax style the colour follows the trade side, inside it follows price
					// against compare price.
					if (isVaxStyle() != true){
						compare.compareW(ma.getSide());
					}
					else{
						compare.compareS(ma.getPrice(), ma.getComparePrice());
					}	
					if (valuePT >= Double.valueOf(getPutThrough()) && !getPutThrough().equals("0")){
 						compare.setBackground(Color.blue);
					}
					compare.setText(KnFormat.getDtoS2(ma.getVolume(), 6));
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("Price")){
					if (isVaxStyle() != true){
						compare.compareW(ma.getSide());
					}
					else{
						compare.compareS(ma.getPrice(), ma.getComparePrice());
					}	
					if (valuePT >= Double.valueOf(getPutThrough()) && !getPutThrough().equals("0")){
  						compare.setBackground(Color.blue);
					}
					// Side 'P' always uses the security's block trade decimals; other sides use 0
					// decimals for securities flagged by isNotShowDecimal, and the security's
					// price decimals otherwise.
					if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())){
						if(ma.getSide() == 'P')
							compare.setText(showSideSign(ma.getSide()) + KnFormat.getDouble(ma.getPrice(), sec.getBlockTradeDecInPrice(), false));
						else
							compare.setText(showSideSign(ma.getSide()) + KnFormat.getDouble(ma.getPrice() , 0 , false));
					}	
					else{
						if(ma.getSide() == 'P')
							compare.setText(showSideSign(ma.getSide()) + KnFormat.getDouble(ma.getPrice(), sec.getBlockTradeDecInPrice(), false));
						else
							compare.setText(showSideSign(ma.getSide()) + KnFormat.getDouble(ma.getPrice() , sec.getDecInPrice() , false));					
					}
					compare.displayField(getLastTradeGrid(), row, col);					

				}
				else if (cd.getType().equalsIgnoreCase("Change")){			
					// Colour follows the direction of price against compare price; the text is
					// cleared when the change is exactly zero.
					compare.compareU(ma.getPrice(), ma.getComparePrice());			
					compare.setText(KnFormat.getIndex(change , hasClosed));
					if (change == 0){
						compare.setText("");
					}
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("PercentChange")){
					compare.compareU(ma.getPrice(), ma.getComparePrice());
					compare.setText(KnFormat.getIndex(pChange , hasClosed));
					if (change == 0){
						compare.setText("");
					}
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("ExecuteTime")){
					if (isVaxStyle() != true){
						compare.compareW(ma.getSide());
					}
					else{
						compare.compareS(ma.getPrice(), ma.getComparePrice());
					}					
					// Both branches set the same time value, so showTimeSecond does not change the
					// output here.
					if (isShowTimeSecond()){
						compare.setTime(ma.getTime());
					}
					else{
						compare.setTime(ma.getTime());
					}
					compare.displayField(getLastTradeGrid(), row, col);
				}
				else if (cd.getType().equalsIgnoreCase("AvgPrice")){
					// Filled only in Vax style; otherwise the AvgPrice cell is left as it was.
					if (isVaxStyle() == true){
						compare.compareS(ma.getPrice(), ma.getComparePrice());
						if (valuePT >= Double.valueOf(getPutThrough()) && !getPutThrough().equals("0")){
 							compare.setBackground(Color.blue);
						}
						compare.setText(KnFormat.getPrice(ma.getAvgPrice(), 'S', KnFormat.getAvgDecInPriceShrink(ma.getAvgPrice(),sec.getSecNumber())));
						compare.displayField(getLastTradeGrid(), row, col);
					}			
				}
			}
		}
	}
	catch(Exception e){
		IFisdSystem.println("Catch Exception in MarketLastTradePanel : setRowValue");			
	}
	setRepaint(true);
}
/**
 * Ignores the argument and starts a fresh request via requestMessage.
 */
public void setSecSymbol(String newSecSymbol) { 
		
		requestMessage();
	
	}
public void setSelectFilterClass(boolean newSelectFilterClass){selectFilterClass = newSelectFilterClass;}
/**
 * Resizes the panel to the grid, which changes height when the header is shown or hidden.
 */
public void setShowHeader(boolean newShowHeader) {
	showHeader = newShowHeader;
	getLastTradeGrid().setShowHeader(showHeader);
	resize();
}
public void setShowTimeSecond(boolean newShowTimeSecond) { showTimeSecond = newShowTimeSecond;}
public void setShowTwin(boolean newShowTwin){ShowTwin = newShowTwin;}
public void setSumStock(boolean newSumStock) {SumStock = newSumStock;}
/**
 * Reuses the vector, so old symbols are always dropped. Null or "ALL" leaves it empty, which lets
 * every symbol through; "A, B" gives A and B after trimming, and empty tokens are skipped.
 */
public void setSymbolFilter(String symbols) {
	
	if ( symbolFilter == null ) { 
		symbolFilter = new Vector(); 
		}
	else { 
		symbolFilter.removeAllElements(); 
		}
	if (symbols == null || symbols.equalsIgnoreCase("ALL")) 
		{ return; }
	
	java.util.StringTokenizer st = new java.util.StringTokenizer(symbols, ",");
	
	while(st.hasMoreTokens()) {
		symbolFilter.addElement(st.nextToken().trim());
		}
	}
// Twin mode: each sub panel shows the trades of its own instrument class; position, count and last trade are kept per panel in the hashes.
private void setValueTwinGrid(LT_MostActive lt){

// Panels flagged with ClearVector get their slot, count and last trade reset before the update is
// drawn. The loading step below needs these entries, which exist only after such a reset or an
// earlier save; without them the unboxing throws and the outer catch drops the update.
try{
	for (int p = 0 ; p < getLastTradePanelList().size() ; p++ ){
		if (getLastTradePanel(p).getInstClassID().trim().equalsIgnoreCase(lt.getInstClassID().trim())){
			if (getLastTradePanel(p).ClearVector == true ){
				getLastTradePanel(p).ClearVector = false ;
				PanelPosHash.put(getLastTradePanel(p) , new Integer(0));
				PanelCountHash.put(getLastTradePanel(p) , new Integer(0));
				PanelOldmtHash.put(getLastTradePanel(p) , new MostActive());
			}
		}
	}
	// Ring size here is the main panel's own row count, not the group total.
	int size = getNumberOfRows();
	// A last-updated count of 0 means every record is new; 20 records with 3 updated give
	// firstNewData 17, so records 17 to 19 are read.
	int updateRecCount = (lt.getLastUpdatedRecCount() == 0) ? lt.getDataCount() : lt.getLastUpdatedRecCount();
	int firstNewData = lt.getDataCount() - updateRecCount;
	MostActive[] ma = new MostActive[updateRecCount];
	int maIdx = 0;
	// Must be set before computePanelPosition is called below.
	CheckInstClass = lt.getInstClassID().trim();
	boolean chk = false;
	// The shared itemPosition and itemCount fields are loaded with the matching panel's saved
	// values; the last matching panel wins.
	for (int p = 0 ; p < getLastTradePanelList().size() ; p++ ){
		if (getLastTradePanel(p).getInstClassID().trim().equalsIgnoreCase(lt.getInstClassID().trim())){
			chk = true;
			setItemPosition((Integer)PanelPosHash.get(getLastTradePanel(p)));
			setItemCount((Integer)PanelCountHash.get(getLastTradePanel(p)));
		}
	}
	// Nothing is drawn or saved when no panel shows this instrument class.
	if (chk){
	ma[maIdx] = new MostActive();
	ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData).getSecurNumber());
	ma[maIdx].setPrice(lt.getMostActive(firstNewData).getPrice());
	ma[maIdx].setVolume(lt.getMostActive(firstNewData).getVolume());
	ma[maIdx].setSide(lt.getMostActive(firstNewData).getSide());
	ma[maIdx].setTime(lt.getMostActive(firstNewData).getTime());
	ma[maIdx].setComparePrice(lt.getMostActive(firstNewData).getComparePrice());			
	// With SumStock, a record that repeats the previous record's security, side and price only
	// adds its volume, so maIdx counts merged rows and ma may end partly empty.
	for (int i = 1; i < updateRecCount ; i++) {
		if (!isSumStock()) {
			maIdx++;
			ma[maIdx] = new MostActive();
			ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData + i).getSecurNumber());
			ma[maIdx].setPrice(lt.getMostActive(firstNewData + i).getPrice());
			ma[maIdx].setVolume(lt.getMostActive(firstNewData + i).getVolume());
			ma[maIdx].setSide(lt.getMostActive(firstNewData + i).getSide());
			ma[maIdx].setTime(lt.getMostActive(firstNewData + i).getTime());
			ma[maIdx].setComparePrice(lt.getMostActive(firstNewData + i).getComparePrice());
			}
		else if ( ma[maIdx].getSecurNumber() == lt.getMostActive(firstNewData + i).getSecurNumber() && 
				  ma[maIdx].getSide() == lt.getMostActive(firstNewData + i).getSide() && 
				  ma[maIdx].getPrice() == lt.getMostActive(firstNewData + i).getPrice()) {
			ma[maIdx].setVolume( ma[maIdx].getVolume() + lt.getMostActive(firstNewData + i).getVolume());
			}
		else {
			maIdx++;							
			ma[maIdx] = new MostActive();
			ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData + i).getSecurNumber());
			ma[maIdx].setPrice(lt.getMostActive(firstNewData + i).getPrice());
			ma[maIdx].setVolume(lt.getMostActive(firstNewData + i).getVolume());
			ma[maIdx].setSide(lt.getMostActive(firstNewData + i).getSide());
			ma[maIdx].setTime(lt.getMostActive(firstNewData + i).getTime());
			ma[maIdx].setComparePrice(lt.getMostActive(firstNewData + i).getComparePrice());
			}
		}
	// When there are more rows than slots, the older ones are skipped; maIdx 7 with 5 slots starts
	// at 3 and draws 3 to 7. HightLightNext skips one more, which leaves room for the marker row.
	int i = (maIdx > size) ? maIdx - size + 1 : 0;
	if ( i>0 && isHightlightNext() ) { i++; }
	if (!isWaterFallStyle()) {
		for (; i <= maIdx ; i++) {
			Securities sec = SecuritiesTable.getSecByNumber(ma[i].getSecurNumber());
			if (sec != null && checkSymbolFilter(sec.getSecSymbol())){
				// The count grows to the ring size; until then the slot is count minus 1, after
				// that it moves forward and wraps. With 5 slots, trades one to four land in 0 to
				// 3, the fifth in 4, the sixth back in 0.
				if ( getItemCount() < size ) setItemCount( getItemCount() + 1 );
				if ( getItemCount() < size )
					{ setItemPosition( getItemCount() - 1); }
				else {
					setItemPosition(getItemPosition() + 1);
					if (getItemPosition() >= size ) {
						setItemPosition(getItemPosition() - size);
						}
					}				
				int panelIdx = 0;
				int panelPos = 0;
				for (int pt = 0 ; pt < getLastTradePanelList().size() ; pt++ ){
					if (getLastTradePanel(pt).getInstClassID().trim().equalsIgnoreCase(lt.getInstClassID().trim())){
						panelIdx = pt ;
					}
				}
				panelPos = computePanelPosition(getItemPosition());
				int oldPanelIdx = panelIdx;
				// The previous slot; slot 0 wraps to the last row of panel 0.
				int oldPanelPos = (panelPos == 0) ? getLastTradePanel(0).getNumberOfRows()-1 : computePanelPosition(getItemPosition()-1);
				// A trade matching the last shown row rewrites that row with summed volume and
				// takes back the slot advance, so it takes up no new row.
				if (isSumStock() 
					   && sec.getSecSymbol().equals(getPrev_secSymbol()) 
					   && ma[i].getPrice() == getPrev_price() 
					   && ma[i].getSide() == getPrev_side()) {
					ma[i].setVolume(ma[i].getVolume() + getPrev_volume());
					getLastTradePanel(oldPanelIdx).setRowValue(oldPanelPos , ma[i]);
					if (!isHightlightNext()) { getLastTradePanel(oldPanelIdx).setRowHighlight(oldPanelPos , getBackground("HL1")); }
					setPrev_volume(ma[i].getVolume());
					setItemCount( getItemCount() - 1 );
					setItemPosition( getItemPosition() - 1);
					oldMA = ma[i];
					for (int p = 0 ; p < getLastTradePanelList().size() ; p++ ){
						if (getLastTradePanel(p).getInstClassID().trim().equalsIgnoreCase(lt.getInstClassID().trim())){
							PanelOldmtHash.put(getLastTradePanel(p) , oldMA);
						}
					}
				} 
				else {
					setPrev_volume(ma[i].getVolume());
					setPrev_secSymbol(sec.getSecSymbol());
					setPrev_price(ma[i].getPrice());
					setPrev_side(ma[i].getSide());					
					int newPanelIdx = panelIdx;
					// The next slot wraps within the same panel, since a twin class is shown by
					// one panel.
					int newPanelPos = panelPos + 1;
					if (newPanelPos >= getLastTradePanel(panelIdx).getNumberOfRows()) {	newPanelPos = 0; }
					MarketLastTradePanel oldPanel = getLastTradePanel(oldPanelIdx);
					MarketLastTradePanel newPanel = getLastTradePanel(newPanelIdx);
					MarketLastTradePanel panel = getLastTradePanel(panelIdx);
					// Leaves the loop, but the slot and count are still saved back below.
					if (newPanel == null || panel == null || oldPanel == null) { break; }
					panel.setRepaint(false);
					panel.setRowValue(panelPos , ma[i]);
					// Foreground and background of the next row get the same colour, which hides
					// its text and marks where the next trade will go.
					if (isHightlightNext()) {
						newPanel.setRepaint(false);			
						newPanel.setRowForegroundColor(newPanelPos , getBackground("HL1"));
						newPanel.setRowHighlight(newPanelPos , getBackground("HL1"));
						newPanel.setRepaint(true);
						panel.setRepaint(true);
						}
					else {
						// Redraws the previous trade at its slot through setRowValue, then stores
						// the new trade as the panel's last trade and highlights its row.
						for (int p = 0 ; p < getLastTradePanelList().size() ; p++ ){
							if (getLastTradePanel(p).getInstClassID().trim().equalsIgnoreCase(lt.getInstClassID().trim())){
								oldMA = (MostActive)PanelOldmtHash.get(getLastTradePanel(p));
								}
							}
						oldPanel.setRepaint(false);
						if (oldMA != null){
							oldPanel.setRowValue(oldPanelPos , oldMA);
						}
						oldMA = ma[i];
						for (int p = 0 ; p < getLastTradePanelList().size() ; p++ ){
							if (getLastTradePanel(p).getInstClassID().trim().equalsIgnoreCase(lt.getInstClassID().trim())){
								PanelOldmtHash.put(getLastTradePanel(p) , oldMA);	 
							}
						}			
						panel.setRowHighlight(panelPos , getBackground("HL1"));
						oldPanel.setRepaint(true);
						panel.setRepaint(true);
						}
					}
				}			
			}
		// Saves the shared counters back under the matching panel, so other instrument classes
		// keep their own slots.
		for (int p = 0 ; p < getLastTradePanelList().size() ; p++ ){
			if (getLastTradePanel(p).getInstClassID().trim().equalsIgnoreCase(lt.getInstClassID().trim())){
				PanelPosHash.put(getLastTradePanel(p) , new Integer(getItemPosition()));
				PanelCountHash.put(getLastTradePanel(p) , new Integer(getItemCount()));
			}
		}
	}
	else {
		for (; i <= maIdx ; i++){
			Securities sec = SecuritiesTable.getSecByNumber(ma[i].getSecurNumber());
			if (sec == null || checkSymbolFilter(sec.getSecSymbol()) ) {						
				if (isSumStock() &&
					sec.getSecSymbol().equals(getPrev_secSymbol()) && 
					ma[i].getPrice() == getPrev_price() &&
					ma[i].getSide() == getPrev_side()) {
					ma[i].setVolume( ma[i].getVolume() + getPrev_volume());
					getLastTradePanel(0).setRowValue(0 , ma[i]);
					setPrev_volume(ma[i].getVolume());
				} else {
					setPrev_volume(ma[i].getVolume());
					setPrev_secSymbol(sec.getSecSymbol());
					setPrev_price(ma[i].getPrice());
					setPrev_side(ma[i].getSide()); 
					if ( getItemCount() < size) setItemCount( getItemCount() + 1 );
					int lastPanelIdx = 0 ;
					for (int pt = 0 ; pt < getLastTradePanelList().size() ; pt++ ){
						if (getLastTradePanel(pt).getInstClassID().trim().equalsIgnoreCase(lt.getInstClassID().trim())){
							lastPanelIdx = pt ;
						}
					}
					int lastPanelPos = computePanelPosition(getItemCount()-1);
					if (getLastTradePanel(lastPanelIdx) == null) { return; }
					if (lastPanelPos == getLastTradePanel(lastPanelIdx).getNumberOfRows()-1) {
						lastPanelIdx++;
						if (lastPanelIdx >= getLastTradePanelList().size()) { lastPanelIdx--; }
						}
					// Cascade with repainting held: each panel from lastPanelIdx down to 1 takes
					// the bottom row of the panel before it at its top, and panel 0 takes its own
					// bottom row at its top, which is then overwritten by the new trade.
					for (int j = 0;j <= lastPanelIdx;j++) {
						getLastTradePanel(j).setRepaint(false);
						}
					for (int j = lastPanelIdx;j >= 0;j--) {
						if (j > 0) {
							getLastTradePanel(j).insertRowWith(0 , getLastTradePanel(j-1).getLastRow());				
							} 
						else {
							getLastTradePanel(j).insertRowWith(0 , getLastTradePanel(j).getLastRow());				
							}
						}
					getLastTradePanel(0).setRowValue(0 , ma[i]);
					for (int j = 0;j <= lastPanelIdx;j++){
						getLastTradePanel(j).setRepaint(true);
						}
					}
				}
			}
		}	
	}
	}catch(Exception e){
		System.out.println("Exception at setValueTwin");
	}

}
public void setVaxStyle(boolean newVaxStyle) {VaxStyle = newVaxStyle;}
public void setWaterFallStyle(boolean newWaterFallStyle) { waterFallStyle = newWaterFallStyle;}
		
	
public void setWinStyle(int newWinStyle) {winStyle = newWinStyle;}
	
public String showSideSign(char side) {
	if ( isVaxStyle() ) { 
		if ( side == 'B' ) return "+";
		else if ( side == 'S' ) return "-";
		else return "";
		}
	else return "";
	}
/**
 * Only the main panel handles messages, and only R28 updates; twin mode has its own path.
 */
public void update(java.util.Observable msg) {
	try {
		if (getPanelIndex() != 0) {return;}
		LT_MostActive lt = LT_MostActive.parse(msg);
		if ( lt == null ) return;
		if ( !lt.getLastUpdatedMsgType().equalsIgnoreCase("R28") ) return;
		if( isShowTwin() ){
			setValueTwinGrid(lt);
			return;
		}
		// Ring size for the normal modes is the group's combined rows.
		int size = getContainableSize();			
		int updateRecCount = (lt.getLastUpdatedRecCount() == 0) ? lt.getDataCount() : lt.getLastUpdatedRecCount();
		int firstNewData = lt.getDataCount() - updateRecCount;
		MostActive[] ma = new MostActive[updateRecCount];
		int maIdx = 0;
		ma[maIdx] = new MostActive();
		ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData).getSecurNumber());
		ma[maIdx].setPrice(lt.getMostActive(firstNewData).getPrice());
		ma[maIdx].setVolume(lt.getMostActive(firstNewData).getVolume());
		ma[maIdx].setSide(lt.getMostActive(firstNewData).getSide());
		ma[maIdx].setTime(lt.getMostActive(firstNewData).getTime());
		ma[maIdx].setComparePrice(lt.getMostActive(firstNewData).getComparePrice());			
		for (int i = 1; i < updateRecCount ; i++) {
			if (!isSumStock()) {
				maIdx++;
				ma[maIdx] = new MostActive();
				ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData + i).getSecurNumber());
				ma[maIdx].setPrice(lt.getMostActive(firstNewData + i).getPrice());
				ma[maIdx].setVolume(lt.getMostActive(firstNewData + i).getVolume());
				ma[maIdx].setSide(lt.getMostActive(firstNewData + i).getSide());
				ma[maIdx].setTime(lt.getMostActive(firstNewData + i).getTime());
				ma[maIdx].setComparePrice(lt.getMostActive(firstNewData + i).getComparePrice());
			}
			else if ( ma[maIdx].getSecurNumber() == lt.getMostActive(firstNewData + i).getSecurNumber() && 
					  ma[maIdx].getSide() == lt.getMostActive(firstNewData + i).getSide() && 
					  ma[maIdx].getPrice() == lt.getMostActive(firstNewData + i).getPrice()) {
				ma[maIdx].setVolume( ma[maIdx].getVolume() + lt.getMostActive(firstNewData + i).getVolume());
			}
			else {
				maIdx++;							
				ma[maIdx] = new MostActive();
				ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData + i).getSecurNumber());
				ma[maIdx].setPrice(lt.getMostActive(firstNewData + i).getPrice());
				ma[maIdx].setVolume(lt.getMostActive(firstNewData + i).getVolume());
				ma[maIdx].setSide(lt.getMostActive(firstNewData + i).getSide());
				ma[maIdx].setTime(lt.getMostActive(firstNewData + i).getTime());
				ma[maIdx].setComparePrice(lt.getMostActive(firstNewData + i).getComparePrice());
			}
		}
		// When the waterfall popup is enabled, the applet's waterfall switch overrides the
		// WaterFall property on every update.
		if(IFisScreenParameter.getSelf().isShowPopupWaterFall())
		{
			setWaterFallStyle(MsgManager.getInstance().getApplet().isEnableWaterFall());
		}
		int i = (maIdx > size) ? maIdx - size + 1 : 0;
		if ( i>0 && isHightlightNext() ) { i++; }
		if (!isWaterFallStyle()) {
			for (; i <= maIdx ; i++) {
				Securities sec = SecuritiesTable.getSecByNumber(ma[i].getSecurNumber());
				if (sec != null && checkSymbolFilter(sec.getSecSymbol())){
					if ( getItemCount() < size ) setItemCount( getItemCount() + 1 );
					if ( getItemCount() < size )
						{ setItemPosition( getItemCount() - 1); }
					else {
						setItemPosition(getItemPosition() + 1);
						if (getItemPosition() >= size ) {
							setItemPosition(getItemPosition() - size);
						}
					}				
					// Slot to panel and row, for example two 5-row panels and slot 7 give panel 1,
					// row 2, and the previous slot 6 gives panel 1, row 1. Slot 0 takes the
					// previous slot as the last panel with panel 0's bottom row, which equals the
					// last panel's bottom row only when all panels have the same row count.
					int panelIdx = computePanelIndex(getItemPosition());
					int panelPos = computePanelPosition(getItemPosition());
					int oldPanelIdx = (panelPos == 0 && panelIdx == 0) ? getLastTradePanelList().size()-1 : computePanelIndex(getItemPosition()-1);
					int oldPanelPos = (panelPos == 0 && panelIdx == 0) ? getLastTradePanel(0).getNumberOfRows()-1 : computePanelPosition(getItemPosition()-1);
					if (isSumStock() 
					   && sec.getSecSymbol().equals(getPrev_secSymbol()) 
					   && ma[i].getPrice() == getPrev_price() 
					   && ma[i].getSide() == getPrev_side()) {
						ma[i].setVolume(ma[i].getVolume() + getPrev_volume());
						getLastTradePanel(oldPanelIdx).setRowValue(oldPanelPos , ma[i]);
						if (!isHightlightNext()) { getLastTradePanel(oldPanelIdx).setRowHighlight(oldPanelPos , getBackground("HL1")); }
						setPrev_volume(ma[i].getVolume());
						setItemCount( getItemCount() - 1 );
						setItemPosition( getItemPosition() - 1);
						oldMA = ma[i];
					} else {
						setPrev_volume(ma[i].getVolume());
						setPrev_secSymbol(sec.getSecSymbol());
						setPrev_price(ma[i].getPrice());
						setPrev_side(ma[i].getSide());
						int newPanelIdx = panelIdx;
						// Past the bottom of a panel, judged by panel 0's row count, the next slot
						// moves to the top of the next panel, wrapping to panel 0.
						int newPanelPos = panelPos + 1;
						if (newPanelPos >= getLastTradePanel(0).getNumberOfRows()) {
							newPanelPos = 0;
							newPanelIdx++;
							if (newPanelIdx > getLastTradePanelList().size()-1) { newPanelIdx = 0; }
						}
						MarketLastTradePanel oldPanel = getLastTradePanel(oldPanelIdx);
						MarketLastTradePanel newPanel = getLastTradePanel(newPanelIdx);
						MarketLastTradePanel panel = getLastTradePanel(panelIdx);
						// Returns rather than breaks, so the remaining trades of this update are
						// not drawn.
						if (newPanel == null || panel == null || oldPanel == null) { return; }
						panel.setRepaint(false);
						panel.setRowValue(panelPos , ma[i]);
						if (isHightlightNext()) {
							newPanel.setRepaint(false);			
							newPanel.setRowForegroundColor(newPanelPos , getBackground("HL1"));
							newPanel.setRowHighlight(newPanelPos , getBackground("HL1"));
							newPanel.setRepaint(true);
							panel.setRepaint(true);
						}
						else {
							// Without the marker, the previous trade is redrawn at its slot and
							// the new row is highlighted, so only one highlighted row stays
							// visible.
							oldPanel.setRepaint(false);
							if (oldMA != null)
								oldPanel.setRowValue(oldPanelPos , oldMA);
							oldMA = ma[i];
							panel.setRowHighlight(panelPos , getBackground("HL1"));
							oldPanel.setRepaint(true);
							panel.setRepaint(true);
						}
					}
				}			
			}
		}
		else {
			for (; i <= maIdx ; i++) {
				Securities sec = SecuritiesTable.getSecByNumber(ma[i].getSecurNumber());
				if (sec != null && checkSymbolFilter(sec.getSecSymbol()) ) {						
					// A merge only rewrites the top row, since the last shown trade is always at
					// row 0 in waterfall mode.
					if (isSumStock() &&
						sec.getSecSymbol().equals(getPrev_secSymbol()) && 
						ma[i].getPrice() == getPrev_price() &&
						ma[i].getSide() == getPrev_side()) {
							ma[i].setVolume( ma[i].getVolume() + getPrev_volume());
						getLastTradePanel(0).setRowValue(0 , ma[i]);
						setPrev_volume(ma[i].getVolume());
					} else {
						setPrev_volume(ma[i].getVolume());
						setPrev_secSymbol(sec.getSecSymbol());
						setPrev_price(ma[i].getPrice());
						setPrev_side(ma[i].getSide()); 
						if ( getItemCount() < size) setItemCount( getItemCount() + 1 );
						// Finds the panel holding the last filled row; if that row is the panel's
						// bottom row, the cascade must reach the next panel too, capped at the
						// last panel. Two 5-row panels with 5 filled rows give row 4 of panel 0,
						// so panel 1 also shifts.
						int lastPanelIdx = computePanelIndex(getItemCount()-1);
						int lastPanelPos = computePanelPosition(getItemCount()-1);
						if (getLastTradePanel(lastPanelIdx) == null) { return; }
						if (lastPanelPos == getLastTradePanel(lastPanelIdx).getNumberOfRows()-1) {
							lastPanelIdx++;
							if (lastPanelIdx >= getLastTradePanelList().size()) { lastPanelIdx--; }
						}
						for (int j = 0;j <= lastPanelIdx;j++) {
							getLastTradePanel(j).setRepaint(false);
						}
						for (int j = lastPanelIdx;j >= 0;j--) {
							if (j > 0) {
								getLastTradePanel(j).insertRowWith(0 , getLastTradePanel(j-1).getLastRow());				
							} 
							else {
								getLastTradePanel(j).insertRowWith(0 , getLastTradePanel(j).getLastRow());				
							}
						}
						getLastTradePanel(0).setRowValue(0 , ma[i]);
						for (int j = 0;j <= lastPanelIdx;j++){
							getLastTradePanel(j).setRepaint(true);
						}
					}
				}
			}
		}
	}catch(Exception e){
		IFisdSystem.println("Exception in update MarketAllTrade");	
	}			
}
/**
 * No time-based refresh; updates arrive only through update.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {}	
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
