/*
 * Shows block-trade ticks for one security, spread over one or more panels that together hold one
 * page of rows. Each panel registers with a main panel at screen setup and gets its list index.
 * Only the panel at index 0 handles R29 replies: it maps each returned item to a panel and row,
 * and copies the page count, sequence numbers and total into every panel. The page size sent in
 * each A29 request is the sum of all panels' row counts. Paging needs a prior reply: nextPage and
 * prevPage use the sequence numbers that reply set, mark the calling panel's copies -1, and then
 * request the new page.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.LT_TransactionByTime;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTime;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A29;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.util.Observable;
import java.util.Vector;

/**
 * Implements ColumnSelectable; its methods expose the grid and the column lists, and initialize
 * registers this panel with the grid as its column selector.
 */
public class TransactionByTimeBlockTradePanel extends BasePanel  implements ColumnSelectable{

	private ScsGrid lastTradeGrid = null; 
	/**
	 * Panel whose list holds every panel of the page; set in initScreenVariable from
	 * setScreenVariable. Sub-panels use it to compute the page size, and destroy uses it to
	 * unregister.
	 */
	private TransactionByTimeBlockTradePanel mainLastTradePanel = null;
	/**
	 * Filled only on the panel that others register with; the order of this vector decides which
	 * panel shows which slice of the page.
	 */
	private Vector lastTradePanelList = null;
	/**
	 * Position of this panel in the main panel's list; 0 means this panel processes R29 replies
	 * and lays out rows for all panels.
	 */
	private int panelIndex = 0;
	
	/**
	 * Rows this panel's grid shows; default 6, may be replaced by the RowsCount screen property.
	 */
	private int numberOfRows = 6;
	/**
	 * Sent as previousCon in the next A29; 0 after reset, then taken from the reply's prev or next
	 * value when paging.
	 */
	private int consequenceNumber = 0;
	/**
	 * Prev/next values from the last R29; paging sets them to -1, so a second page change is
	 * refused until a new reply arrives.
	 */
	private int prevConsequenceNumber = 0;
	private int nextConsequenceNumber = 0;
	/**
	 * Total trades from the last reply, sent back as lastTradeAmount in each request.
	 */
	private long totalTrade = 0;
	/**
	 * Page count and page number are 1-based; both return to 1 on reset.
	 */
	private int pageCount = 1;
	private int pageNumber = 1;
	private String secSymbol = null;
	private DPCompare compare;
	private String[] columnSettings = null;
	/**
	 * When true, prices get a + or - prefix from the trade side.
	 */
	private boolean VaxStyle = false;
	/**
	 * -1 leaves the header as is; only values above 0 are applied to the grid header.
	 */
	private int winStyle = -1;
	private boolean cancelMsg = false;
	
	//for column setting
	private  String[] columnSettingAll = { "Symbol","Volume","Price","Time"};
	private String[] columnSettingDefault;

	/**
	 * Appends the panel and returns its index, so the first panel added gets 0 and becomes the one
	 * that handles replies.
	 */
	public int addLastTradePanel(TransactionByTimeBlockTradePanel subPanel){
		getLastTradePanelList().addElement(subPanel);
		return (getLastTradePanelList().size() - 1);
	}
  public TransactionByTimeBlockTradePanel() {
    super();
    initialize();
  }
	public String[] getColumnSettingAll()
	{
		return columnSettingAll;
	}
	public String[] getColumnSettingDefault()
	{
		return columnSettingDefault;
	}
	public String[] getDefaultColumnSetting()
	{
		return getColumnSettings();
	}
	public ScsGrid getGridToSetting()
	{
		return getLastTradeGrid();
	}
	/**
	 * Keeps the current columns as the default before replacing them; unlike setColumnSettings it
	 * does not refresh the column list.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting)
	{
		columnSettingDefault = columnSettings;
		columnSettings = newColumnSetting;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		// The column list is rebuilt so the next setRowValue fills cells by the new column types.
		this.getColumnList().refreshColumnDataList();
		this.getColumnList().setColumnParameter();
	}
	
	/**
	 * Page size requested from the server: sub-panels defer to the main panel, which sums the rows
	 * of every registered panel; e.g. panels of 6 and 4 rows ask for 10 items per page.
	 */
	private int getContainableSize(){
		int cnt = 0;
		if (getPanelIndex() != 0){
			return (getMainLastTradePanel().getContainableSize());
		}
		for (int i = 0; i < getLastTradePanelList().size(); i ++)
		   cnt += (((TransactionByTimeBlockTradePanel)getLastTradePanelList().elementAt(i)).getNumberOfRows());

		return cnt;
	}
	public void setDefaultColumnSetting(String[] columnSetting)
	{
		setColumnSettings(columnSetting);
	}
	/**
	 * Every cancel and request message is accepted without checks.
	 */
	protected boolean checkCancelMessage(int key, MessageBase details) {
	  return true;
	}
  /**
   * Check for the request message.
   */
  protected boolean checkRequestMessage(int key, MessageBase details) {
    return true;
  }
	public String[][] getClipboardString() {
	  return(getLastTradeGrid().getGridString(true));
	}
  /**
   * Clear the items on the panel.
   */
  public void clear() {
    setRepaint(false);

    try {
      // Blanks every cell and restores the grid's default colors, so colors set by price
      // comparison do not stay on empty rows; repaint stays off until all cells are done.
      for ( int y = 0; y < getLastTradeGrid().getNumberOfRows(); y++) {
        for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++) {
          getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
          getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
          getLastTradeGrid().setGridCell(y, x, null);
        }
      }
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in TransactionByTimePanel : clear");
    }

    setRepaint(true);
  }
  /**
   * Clear the rows of Last Trade Grid from the given row onward.
   */
  public void clear(int i) {
    setRepaint(false);
	    
    try {
      // Rows before i keep their contents; used to blank the rows left after the last item of a
      // short page.
      for (int y = i; y < getLastTradeGrid().getNumberOfRows(); y++) {
        for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++) {
          getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
          getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
          getLastTradeGrid().setGridCell(y, x, null);
        }
      }
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in TransactionByTimePanel : clear");
    }

    setRepaint(true);
  }
  /**
   * Handle exceptions.
   */
  private void handleException(Throwable exception) {
    exception.printStackTrace(System.out);
  }
  /**
   * Get the last trade grid.
   */
  private ScsGrid getLastTradeGrid() {
    // Built lazily on first use; setup errors are only printed, and whatever grid was built is
    // returned.
    if (lastTradeGrid == null) {
      try {

        lastTradeGrid = new ScsGrid();
        lastTradeGrid.setName("LastTradeGrid");
        String[] gridColumnSettings = {""};
        lastTradeGrid.setColumnSettings(gridColumnSettings);
        lastTradeGrid.setGridTextFontAutoResize(true);
        lastTradeGrid.setBounds(0, 0, 33, 0);
        lastTradeGrid.setEnabled(false);        
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return lastTradeGrid;
  }
  /**
   * Get the list of panels that share the rows of one page.
   */
  private Vector getLastTradePanelList(){
  	  if (lastTradePanelList == null){
  	  	lastTradePanelList = new java.util.Vector();
  	  }
  	  return lastTradePanelList;
  }
  private TransactionByTimeBlockTradePanel getLastTradePanel(int idx){
  	  // Returns null for an index outside the list, which the layout loops use to stop past the
  	  // last panel.
  	  return ((idx >= 0) && (idx < getLastTradePanelList().size())?(TransactionByTimeBlockTradePanel)getLastTradePanelList().elementAt(idx):null);
  }
  /**
   * Initialize the panel.
   */
  private void initialize() {
    try {
  
      setName("TransactionByTimeBlockTradePanel");
      setSize(320, 190);
      setSendRequestMessage(false);
      add(getLastTradeGrid(), getLastTradeGrid().getName());
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    
    // Runs outside the try, so it is attempted even when setup above failed.
    getGridToSetting().setColumnSelectTable(this);
  }
  /**
   * Represent message 29 as a request.
   */
  protected void setDefaultRequestType(MessageBase details) {
    details.setRequest();
  }
  /**
   * Generate the A29 message, to request
   *   information about the last trades of the given security symbol.
   */
  private A29 generateA29(String secSymbol, char board, int pageNumber, int itemsPerPage) {
    // An unknown symbol gives security number 0 in the request.
    Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
    long secNumber = 0;

    if (sec != null)
      secNumber = sec.getSecNumber();

    /**
     * Set details in message 29.
     */
    A29 a29 = new A29(getScreen());
    a29.setSecno(secNumber);
    a29.setPage(pageNumber);
    a29.setPageAmount(itemsPerPage);
    // Paging state comes from fields, not parameters: the current sequence number and the last
    // known total trade count.
    a29.setPreviousCon(getConsequenceNumber());
    a29.setLastTradeAmount(getTotalTrade());

    /**
     * Request for the message.
     */
    a29.setRequest();
    return (a29);
  }
  /**
   * Initialize the variable settings of this PANEL screen.
   */
  protected void initScreenVariable() {
    // compare must exist before any R29 reaches setRowValue.
    compare = new  DPCompare(getSchema());
    setMainLastTradePanel((TransactionByTimeBlockTradePanel)setScreenVariable(this));
    // Registering gives this panel its index; the first registered panel becomes the reply
    // handler.
    setPanelIndex(getMainLastTradePanel().addLastTradePanel(this));
    getLastTradeGrid().setHeaderBackground(getBackground("TITLE1"));
	getLastTradeGrid().setHeaderColor(getForeground("TITLE1"));
    // The request flag is held off while screen properties are applied, because setting RowsCount
    // clears and resizes the grid; it is put back afterwards.
    boolean isRequest = false;
    if (isSendRequestMessage())
    {
    	setSendRequestMessage(false);
    	isRequest = true;
    }
    manageParameters();
    if (getWinStyle() > 0)
    {
    	getLastTradeGrid().setHeaderEffect(getWinStyle());
    	getLastTradeGrid().refresh();
    }
    if (isRequest)
    	setSendRequestMessage(true);
  }
  private void manageParameters(){
  	//VaxStyle
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"VaxStyle", isVaxStyle()));
	setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRows()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));     
  }
  /**
   * Reset the variable settings of the instance.
   */
  private void reset() {
    // Returns to page 1 with no known sequence numbers, as for a new symbol.
    prevConsequenceNumber = 0;
    nextConsequenceNumber = 0;
    consequenceNumber = 0;
    totalTrade = 0;
    pageCount = 1;
    pageNumber = 1;
  }
  public void resetPage(){
  	  // Unlike setSecSymbol, this sends no request.
  	  setPageCount(1);
  	  setPageNumber(1, false);  	  
  }
  /**
   * Resize the dimension of the panel.
   */
  public void resize() {
    getLastTradeGrid().setVisible(true);
    // The panel is kept 5 pixels narrower than the grid and as tall as it.
    setSize(getLastTradeGrid().getSize().width - 5, getLastTradeGrid().getSize().height);
  }
  /**
   * Set the repaint flag of the Grid.
   */
  public void setRepaint(boolean r) {
    getLastTradeGrid().setRepaint(r);
  }
  public void setRepaintAll(boolean r) {
  	// Goes over every panel registered with this one, so it reaches all panels only when called on
  	// the main panel.
  	for (int i = 0; i <getLastTradePanelList().size(); i ++){
  		getLastTradePanel(i).setRepaint(r);
  	}
  }
  
  private  void setRowValue(int row, LT_TransactionByTime lt, int index, Securities sec){
  	MarketTime mt = lt.getMarketTime(index);
  	ColumnData cd = null;
    // When the caller has no security for the symbol, the one named by the trade record is used.
    if (sec == null)
      sec = SecuritiesTable.getSecByNumber(mt.getSecNo());   
    
    compare.setSec(sec);

    MarketStatus mkStatus = sec.getMkstatus();
	double cprice = 0.0;
    // Reference price for coloring: the close price in the day session, or in the night session
    // when ScCode is 'T'; otherwise the daily settlement price.
    if ((mkStatus.getDayNightFlag() == 'D') || 
			(mkStatus.getDayNightFlag() == 'N' && 
			mkStatus.getScCode() == 'T'))
		cprice = sec.getClosePrice();
	else
		cprice = sec.getDailySettlementPrice();

    if (cprice == 0) // use close price when the settlement price is zero
    	cprice = sec.getClosePrice();
    
    setRepaint(false);
    
    try{
	    // Each column is filled by its type name, compared ignoring case; columns of other types
	    // are left as they are.
	    for (int col = 0; col < getColumnList().size(); col ++){
	    	cd = getColumnList().getColumnData(col);
	    	if (cd == null)
	    		continue;
	    	
	    	if (cd.getType().equalsIgnoreCase("Symbol")){		/// Security Symbol
		    	compare.setForeground(getForeground("FORE11"));
		    	compare.setBackground(getBackground());
		    	compare.setText(sec.getSecSymbol());
		    	compare.displayField(getLastTradeGrid(), row, col);	    		
	    	}
	    	else if (cd.getType().equalsIgnoreCase("Volume")){	/// Volume
		    	compare.setForeground(getForeground("FORE11"));
		    	compare.setBackground(getBackground());
		    	compare.setText(KnFormat.getDtoS2(mt.getVolume(), 10));
		    	compare.displayField(getLastTradeGrid(), row, col);	    		
	    	}
	    	else if (cd.getType().equalsIgnoreCase("Price")){	/// Price
			    	// Color comes from comparing the trade price with the reference price; the
			    	// text is the side sign followed by the price formatted with the security's
			    	// block-trade decimal count.
			    	compare.compareTVax(mt.getPrice(), cprice, false);
			    	compare.setBackground(getBackground());
			    	compare.setText(showSideSign(mt.getSide()) + KnFormat.getDouble(mt.getPrice(), sec.getBlockTradeDecInPrice(), false));
			    	compare.displayField(getLastTradeGrid(), row, col);	    		
		    }
		    else if (cd.getType().equalsIgnoreCase("ExecuteTime") || cd.getType().equalsIgnoreCase("Time")){	/// ExecuteTime
				compare.setForeground(getForeground("FORE11"));
			    compare.setBackground(getBackground());
			    compare.setTime(mt.getTime());
				compare.displayField(getLastTradeGrid(), row, col);	    		
		    }
	    }
    }
    catch (Exception Ex){
    	// A failing column stops the rest of the row, but repaint is still turned back on below.
    	IFisdSystem.println("Catch Exception in TransactionByTimePanel : setRowValue");
    	Ex.printStackTrace();
    }
    
    setRepaint(true);
  }
  
  public String showSideSign(char side){
  	// With VaxStyle on, 'B' gives "+", 'S' gives "-" and any other side gives nothing; with it
  	// off, no sign is shown.
  	if (isVaxStyle()){
  		if (side == 'B')
  			return "+";
  		else if (side == 'S')
  			return "-";
  		else
  			return "";
  	}
  	else{
  		return "";
  	}
  }
  /**
   * Update the Last Trade Grid based on the given message information.
   */
  public void revMsg_LastTrdGrd(Observable msg) {
  	// Only the index-0 panel lays out replies; the other panels are filled by it.
  	if (getPanelIndex() != 0) 
  		return;
  	
  	LT_TransactionByTime lt = LT_TransactionByTime.parse(msg);
  	
  	if (lt == null)
  		return;
  		
    /**
     * Ignore all messages other than R29.
     */
    if (!lt.getLastUpdatedMsgType().equalsIgnoreCase("R29"))
      return;
      
    // Looked up once per reply; if it is null, setRowValue looks up each trade's own security.
    Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
    /**
     * Ignore the message if page number does not match.
     */
    if (lt.getPageNumber() != getPageNumber())
      return;

    /**
     * Set the current Next and Prev. consequence numbers and 
     * the total number of last trades.
     */
    for (int i = 0; (getLastTradePanelList() != null) && (i < getLastTradePanelList().size());  i ++){
    	// Every panel gets the page count, sequence numbers and total from this reply.
    	TransactionByTimeBlockTradePanel panel = getLastTradePanel(i);
    	if (panel == null)
    		break;
    		
		 panel.setPageCount(lt.getLastPage());
		 panel.setPrevConsequenceNumber(lt.getPrevConNumber());
		 panel.setNextConsequenceNumber(lt.getNextConNumber());
		 panel.setTotalTrade(lt.getTotalTrade());
    }
    
    // All panels are blanked before filling, so rows from a longer previous page do not remain.
    setRepaintAll(false);
    for (int i = 0; i < getLastTradePanelList().size(); i ++){
    	getLastTradePanel(i).clear();
    }
    
    /**
     * Set values to the grid row.
     */
    int panelIdx = 0;
    int panelPos = 0;
    // Item i goes to the panel and row found by cumulative row counts; with panels of 6 and 4
    // rows, item 7 lands in panel 1, row 1.
    for (int i = 0; i < lt.getCount(); i++) {
	 	panelIdx = computePanelIndex(i);
    	panelPos = computePanelPosition(i);
    	
    	TransactionByTimeBlockTradePanel panel = getLastTradePanel(panelIdx);
    	// Items beyond the combined row count map to a null panel and end the loop.
    	if (panel == null)
    		break;
    	panel.setRowValue(panelPos, lt, i, sec);
    }
    // After the loop, panelIdx and panelPos hold the last filled slot; rows after it in that panel
    // are cleared, then every panel after it. With no items, both stay 0, so panel 0 is cleared
    // from row 1.
    if (panelPos != getLastTradePanel(0).getNumberOfRows() - 1){
    	TransactionByTimeBlockTradePanel panel = getLastTradePanel(panelIdx);
    	if (panel != null)
    		panel.clear(panelPos + 1);
    }
    if (panelIdx != getLastTradePanelList().size() - 1){
    	for (int i = panelIdx ; i < getLastTradePanelList().size(); i ++){
    		TransactionByTimeBlockTradePanel panel = getLastTradePanel(i + 1);
	    	if (panel != null)
	    		panel.clear();	    		
    	}
    }
    
    setRepaintAll(true);
  }
  
  /**
   * Adds row counts until they pass pos; with panels of 6 and 4 rows, pos 7 gives 1 and pos 10
   * gives 2, past the end.
   */
  private int computePanelIndex(int pos){
  	int idx = 0;
  	int cnt = 0;
  	
  	if (getPanelIndex() != 0)
  		return 0;
  		
  	for (idx = 0; idx < getLastTradePanelList().size(); idx ++){
  		cnt += getLastTradePanel(idx).getNumberOfRows();
  		if (cnt > pos)
  			break;
  	}
  	return idx;
  }
  
  /**
   * Subtracts each panel's rows until pos fits; with panels of 6 and 4 rows, pos 7 becomes 7 - 6 =
   * 1.
   */
  private int computePanelPosition(int pos){
  	if (getPanelIndex() != 0)
  		return 0;
  	
  	for (int i = 0; i < getLastTradePanelList().size(); i ++){
  		int row = getLastTradePanel(i).getNumberOfRows();
  		if (pos < row)
  			break;
  		else
  			pos -= row;
  	}
  	return pos;
  }
  
  public void destroy(){
    // Unregisters from the main list; indices already given to other panels stay as they were.
    getMainLastTradePanel().getLastTradePanelList().removeElement(this);
    resetScreenVariable();
  	super.destroy();
  }
  
  /**
   * Update the Panel with the received message.
   */
  public void update(Observable msg) {
    revMsg_LastTrdGrd(msg);
  }
  public void updateBsctByTime(Object [] msg) {
  }
  public void updateBsctSometimes(Object [] msg) {
  }

  /**
   * View the next page.
   */
  public synchronized void nextPage() {
    // Needs a page left and a known next sequence number, that is, a reply received since the last
    // page change.
    boolean flag = (getPageNumber() < getPageCount()) && (getNextConsequenceNumber() >= 0);

    if (flag) {
      setConsequenceNumber(getNextConsequenceNumber());
      // -1 blocks further paging until the reply to the request below sets them again.
      setPrevConsequenceNumber(-1);
      setNextConsequenceNumber(-1);
      setPageNumber((getPageNumber() + 1), true);
    }
  }
  /**
   * View the previous page.
   */
  public synchronized void prevPage() {
    boolean flag = (getPageNumber() > 1) && (getPrevConsequenceNumber() >= 0);

    if (flag) {
      setConsequenceNumber(getPrevConsequenceNumber());
      setPrevConsequenceNumber(-1);
      setNextConsequenceNumber(-1);
      setPageNumber((getPageNumber() - 1), true);
    }
  }
  public void setPageNumber(int newPageNumber, boolean sendMsg){
  	// No request is sent when the page does not change; the A29 carries the sequence number just
  	// set by nextPage or prevPage.
  	if (pageNumber == newPageNumber)
  		return;
  	pageNumber = newPageNumber;
  	
  	if (sendMsg)
  		changeMessage(0, generateA29(getSecSymbol(), ' ', getPageNumber(), getContainableSize()));
  }
  /**
   * Get the RowCount of the Last Trade Grid.
   */
  public int getNumberOfRows() {
    return (numberOfRows);
  }
  /**
   * Set the RowCount of the Last Trade Grid.
   */
  public void setNumberOfRows(int numberOfRows) {
  	// Old rows are cleared before the grid changes size, then the panel is resized to the grid;
  	// the new count enters the page size of the next request.
  	if (this.numberOfRows == numberOfRows)
  		return;
  	
  	 clear();
  	
    this.numberOfRows = numberOfRows;
    getLastTradeGrid().setNumberOfRows(numberOfRows);
    resize();
  }
  /**
   * Get the PageCount of the Last Trade Grid.
   */
  public int getPageCount() {
    return (pageCount);
  }
  /**
   * Set the PageCount of the Last Trade Grid.
   */
  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }
  /**
   * Get the PageNumber of the Last Trade Grid.
   */
  public int getPageNumber() {
    return (pageNumber);
  }
  /**
   * Set the PageNumber of the Last Trade Grid.
   */
  public void setPageNumber(int pageNumber) {
    // Sets the page without the equality check or the request of the two-argument form.
    this.pageNumber = pageNumber;
  }
  /**
   * Get the SecSymbol.
   */
  public String getSecSymbol() {
    return (secSymbol);
  }
  /**
   * Set the SecSymbol of the Last Trade Grid.
   */
  public void setSecSymbol(String secSymbol) {
    // Clears the grid, resets paging and requests page 1 of the new symbol.
    clear();
    reset();
    this.secSymbol = secSymbol;
    changeMessage(0, generateA29(getSecSymbol(), ' ', getPageNumber(), getContainableSize()));
  }
  
  /*
   * Get VaxStyle.
   */ 	
 	 public boolean isVaxStyle() {
 		return VaxStyle;
 	 }
 	 /*
  * Set VaxStyle.
  */
 	 public void setVaxStyle(boolean vaxStyle) {
 		 VaxStyle = vaxStyle;
 	}
 	
 	
 	public int getWinStyle() {
 		return winStyle;
 	}
 
 	public void setWinStyle(int winStyle) {
 		// Applied to the header only in initScreenVariable.
 		this.winStyle = winStyle;
 	}
	/**
	 * @return Returns the panelIndex.
	 */
	public int getPanelIndex() {
		return panelIndex;
	}
	/**
	 * @param panelIndex The panelIndex to set.
	 */
	public void setPanelIndex(int panelIndex) {
		this.panelIndex = panelIndex;
	}
	/**
	 * @return Returns the consequenceNumber.
	 */
	public int getConsequenceNumber() {
		return consequenceNumber;
	}
	/**
	 * @param consequenceNumber The consequenceNumber to set.
	 */
	public void setConsequenceNumber(int consequenceNumber) {
		this.consequenceNumber = consequenceNumber;
	}
	/**
	 * @return Returns the prevConsequenceNumber.
	 */
	public int getPrevConsequenceNumber() {
		return prevConsequenceNumber;
	}
	/**
	 * @param prevConsequenceNumber The prevConsequenceNumber to set.
	 */
	public void setPrevConsequenceNumber(int prevConsequenceNumber) {
		this.prevConsequenceNumber = prevConsequenceNumber;
	}
	/**
	 * @return Returns the nextConsequenceNumber.
	 */
	public int getNextConsequenceNumber() {
		return nextConsequenceNumber;
	}
	/**
	 * @param nextConsequenceNumber The nextConsequenceNumber to set.
	 */
	public void setNextConsequenceNumber(int nextConsequenceNumber) {
		this.nextConsequenceNumber = nextConsequenceNumber;
	}
	/**
	 * @return Returns the mainLastTradePanel.
	 */
	public TransactionByTimeBlockTradePanel getMainLastTradePanel() {
		return mainLastTradePanel;
	}
	/**
	 * @param mainLastTradePanel The mainLastTradePanel to set.
	 */
	public void setMainLastTradePanel(TransactionByTimeBlockTradePanel mainLastTradePanel) {
		this.mainLastTradePanel = mainLastTradePanel;
	}
	/**
	 * @return Returns the totalTrade.
	 */
	public long getTotalTrade() {
		return totalTrade;
	}
	/**
	 * @param totalTrade The totalTrade to set.
	 */
	public void setTotalTrade(long totalTrade) {
		this.totalTrade = totalTrade;
	}
  public void SendMsg()
  {
  	// Requests the current page again with the current paging state, without clearing or
  	// resetting.
  	changeMessage(0, generateA29(getSecSymbol(), ' ', getPageNumber(), getContainableSize()));
  }
  
  
}
