/*
 * Shows one page of tender records in a grid, with a strip of filter fields below it that narrows
 * the enquiry. Pressing Enter copies the visible filters into orderConF through setDataFilter, and
 * generateA4T turns that object into an A4T request sent through changeMessage slot 0. update
 * receives messages and parses them as R4T. It stores the rows, page count and request numbers,
 * draws each row through DPCompare and restores the selected row. Paging code sets requestNo and
 * requestFlag before calling setPage, because setPage builds and sends the request at once. Which
 * filter fields appear, their left-to-right order and their Tab order come from the "name,label"
 * entries in FillterSetttings.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.A4T;
import fws.ifisd.order.msg.order_web.R4T;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Panel that is also the column-selectable source for its own grid: initialize registers it with
 * setColumnSelectTable, and the ColumnSelectable getters and setters below hand out and replace
 * the column setting arrays.
 */
public class AViewTenderEnquiryVIPPanel extends fws.ifisd.order.screen.component.BaseOrderPanel implements fws.ifisd.base.component.ColumnSelectable
{
	/**
	 * Created lazily by getOrderConfirmGrid; every access in this class goes through that getter,
	 * so the grid exists before use.
	 */
	private ScsGrid orderConfirmGrid = null;
	/**
	 * Index of the highlighted row, shared by the grid and ordersConfirm; -1 means no row is
	 * selected.
	 */
	private int selectedRow = 0;
	/**
	 * Rows of the page currently shown, replaced by each R4T reply; setPage and setSide empty it
	 * before a new page is requested.
	 */
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	/**
	 * Filter criteria from which generateA4T builds every request; created in initScreenVariable,
	 * so methods that read it depend on that having run.
	 */
	private OrdersConfirmT orderConF = null;
	/**
	 * Receives the same account id as orderConF in setAccID and after Enter; elsewhere it is only
	 * read and replaced through its getter and setter.
	 */
	private OrdersConfirmT oldOrderConF = null;
	/**
	 * Current 1-based page; setPage clamps values below 1 to 1, while update and handleKeyPressed
	 * assign it directly without sending a request.
	 */
	private int page = 1;
	/**
	 * Taken from the reply's next-page value; nextPage moves forward only while page is below it.
	 */
	private int pageCount = 0;
	/**
	 * Set to 1 after nextPage moves forward and reset to 0 once a reply is accepted; update reads
	 * it to decide how to step back when a later page comes back empty.
	 */
	private int nextPage = 0;
	/**
	 * Request numbers from the last reply: nextRequest becomes requestNo when paging forward,
	 * prevRequest when paging back, and requestNo is sent as the A4T start id.
	 */
	private int nextRequest = 0;
	private int requestNo = 0;
	private int prevRequest = 0;
	/**
	 * Sent as the A4T request flag; prevPage sets 1 when going back to a page after the first, and
	 * every other path sets 0.
	 */
	private int requestFlag = 0;
	/**
	 * Active column list: the first field of each entry is the type that displayOrderComfirm
	 * matches and the last is its header label; setColumnSettingDefault and
	 * setDefaultColumnSetting replace it.
	 */
	private String[] columnSettings =	{	
											"TenderNo,64,L,TENDER#",
											"Side,35,L,SIDE",
											"Symbol,200,L,INSTRUMENT",
											"OrderVolume,80,C,QTY",
											"TotalMatch,56,R,M_QTY",
											"Status,56,R,STATUS",
											"Quote,56,R,Q",
											"BTQuote,66,R,BTQ",
											"MatchedNo,56,R,M_NO",
											"CounterParty,40,L,CPM",
											"MatchedWithAccount,60,C,M/W_ACC",
											"RequestDate,60,C,RQ_DATE",
											"RequestSequece,60,C,RQ_SEQ"
										};
										
										
	/**
	 * Full list of selectable columns, returned by getColumnSettingAll; it starts with the same
	 * entries as columnSettings, but the two arrays are separate and change independently.
	 */
	private String[] columnSettingAll =	{
											"TenderNo,64,L,TENDER#",
											"Side,35,L,SIDE",
											"Symbol,200,L,INSTRUMENT",
											"OrderVolume,80,C,QTY",
											"TotalMatch,56,R,M_QTY",
											"Status,56,R,STATUS",
											"Quote,56,R,Q",
											"BTQuote,66,R,BTQ",
											"MatchedNo,56,R,M_NO",
											"CounterParty,40,L,CPM",
											"MatchedWithAccount,60,C,M/W_ACC",
											"RequestDate,60,C,RQ_DATE",
											"RequestSequece,60,C,RQ_SEQ"
										};	
										
	/**
	 * Filter layout as "name,label" pairs: the name picks a field by matching one of the constants
	 * below case-insensitively, the label goes on that field's caption, and the array order sets
	 * both the layout and the Tab order. Every entry must contain a comma, because getFillterName
	 * cuts at the first one.
	 */
	private String[] FillterSetttings = new String[]{"Tender#,TENDER#","Symbol,INSTRUMENT","Side,SIDE","Status,STATUS","Quote,Q","BTQuote,BTQ"};	
	
	/**
	 * Copy of columnSettings taken at the end of initScreenVariable, or the array passed to
	 * setColumnSettingDefault.
	 */
	private String[] columnSettingDefault = null;
	private DPCompare compare;
	/**
	 * Number of lines in the last reply; used to clamp the selected row and to decide whether
	 * arrow keys move the selection.
	 */
	private int dataCount = 0;
	/**
	 * True when the last accepted reply held at least one line.
	 */
	private boolean enableSubKey = false;
	private java.awt.Panel labelPanel = null;
	private java.awt.Label labelTenderNo = null;
	private java.awt.Label labelSide = null;
	private java.awt.Label labelInstrument = null;
	private java.awt.Label labelAccount = null;
	private java.awt.Label labelStatus = null;
	private java.awt.Label labelQuote = null;
	private java.awt.Label labelBtQuote = null;
	private java.awt.Label labelMatchedType = null;
	private fs.ifisd.awt.Text tenderNoText = null;
	private fs.ifisd.awt.TextList sideText = null;
	private fws.ifisd.market.screen.component.TextAutoPanel instrumentText = null;
	private fws.ifisd.base.screen.component.TextFixLength accountText = null;
	private fs.ifisd.awt.TextList statusText = null;
	private fws.ifisd.base.screen.component.TextFixLength quoteText = null;
	private fws.ifisd.base.screen.component.TextFixLength btQuoteText = null;
	private fws.ifisd.base.screen.component.TextFixLength matchedTypeText = null;
	/**
	 * Maps each filter name to its label; manageFilterSetting rebuilds it entry by entry each time
	 * it runs.
	 */
	private java.util.Properties FillterData=new java.util.Properties();
	
	
	/**
	 * Filter names compared, ignoring case, with the name part of each FillterSetttings entry to
	 * find the matching field.
	 */
	private static final String INSTRUMENT = "Instrument";
	private static final String SIDE = "Side";
	private static final String TENDER = "Tender#";	
	private static final String ACCOUNT = "Account";
	private static final String STATUS = "Status";
	private static final String QUOTE = "Quote";
	private static final String BTQUOTE = "BTQuote";
	private static final String MATCHEDTYPE = "MatchedType";
	
	/**
	 * Set by Enter in the instrument or account field to whether the logged-in user has a
	 * non-blank account id; setAccID shows the account in the filter only when it is true.
	 */
	private boolean accExist = false;
	/**
	 * Side code sent in the request; setSide stores 'B' for LONG, 'S', 'E', or a space for ALL.
	 */
	private char side;
	/**
	 * Account that setAccID puts into orderConF when the pending order is expanded;
	 * handleKeyPressed declares a local variable with the same name, so its assignments do not
	 * reach this field.
	 */
	private String tmpAccId = "";
	/**
	 * When true, setAccID shows the filter strip, Enter hides it again after sending, and
	 * sendMessage asks for two extra rows.
	 */
	private boolean hidePanel = false;
	/**
	 * Passed to sendMessage on Enter; when true, the row count goes back to the base value tmp.
	 */
	public boolean isFirstPage = false;
	
	/**
	 * Base row count while the filter strip is shown: manageParameters sets it two below the
	 * RowsCount parameter, and the hidden-filter paths use tmp + 2.
	 */
	private int tmp=0;
	
	/**
	 * Whether the filter strip is shown; resize adds its height, and setEnableTextCM and
	 * requestFocus branch on it.
	 */
	private boolean showFilter = false;	
	/**
	 * Set by setDataFilter; once it is true, setAccID skips its whole account and request block
	 * and only reselects the account text.
	 */
	private boolean flagSendMsg = false;
	/**
	 * Set when setAccID reloads a page for an expanded order or for the hide-filter option; while
	 * it is false, setAccID disables the grid instead.
	 */
	private boolean expandFlag = false;
	/**
	 * True after Insert on a populated grid or after the cancel key, and cleared by any other key;
	 * chkPage keeps the current page only while it is true.
	 */
	private boolean xpand_flag = false;
	/**
	 * Option that makes setAccID reload the current page with row 0 selected.
	 */
	public boolean CanUseOptionHideFilter = false;
	private boolean isInsert = false;
	
	/**
	 * Right-click menu for the selected tender; initScreenVariable adds it to the panel unless
	 * disablePopupMenuScreen is set first.
	 */
	private fws.ifisd.base.screen.component.PopupMenuScreen pPopupMenuScreen = new fws.ifisd.base.screen.component.PopupMenuScreen();
	/**
	 * Last Enter key event, kept until a reply arrives so update can replay it; any other key
	 * clears it.
	 */
	private KeyEvent pLastWaitSubKey = null;
	/**
	 * Text searched for in mapped screen names by getKeyCode to find the key bound to cancelling a
	 * tender.
	 */
	private static final String STR_CANCEL = "CancelTender";
	/**
	 * Key code found by getKeyCode: 0 when nothing matches or no valid keys exist, and -1 when the
	 * lookup throws.
	 */
	private int cancelKeyCode = 0;

	/**
	 * When true, setSelectedRow also moves focus to the grid; Enter sets it, and any other key or
	 * the cancel key clears it.
	 */
	private boolean canReqFocus = false;
	private boolean disablePopupMenuScreen;
		
	
/**
 * Builds the components and listeners only; colours, row count and filter objects need the screen
 * and are set up later by initScreenVariable.
 */
public AViewTenderEnquiryVIPPanel() {
	super();
	initialize();
}


/**
 * Routes key presses from the grid and each filter field to that component's handler, and mouse
 * presses on the grid to orderConfirmGrid_MousePressed; initConnections registers it only as a key
 * and mouse listener, so the item and focus methods are not reached through that registration.
 */
class EventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.ItemListener
{
	public void itemStateChanged(java.awt.event.ItemEvent e) {}

	public void mouseClicked(java.awt.event.MouseEvent e) {}

	public void mousePressed(java.awt.event.MouseEvent e) 
	{
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getOrderConfirmGrid()) 
			orderConfirmGrid_MousePressed(e);
	}

	public void mouseReleased(java.awt.event.MouseEvent e) {}
	
	public void mouseEntered(java.awt.event.MouseEvent e) {}
	
	public void mouseExited(java.awt.event.MouseEvent e) {}
		
	
	public void keyTyped(java.awt.event.KeyEvent e) {}

	/**
	 * The checks are separate ifs, but each compares against a different component, so one event
	 * reaches at most one handler.
	 */
	public void keyPressed(java.awt.event.KeyEvent e) 
	{
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getOrderConfirmGrid()) 
			orderConfirmGrid_KeyPressed(e);
			
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getTenderNoText())
			tenderNoText_KeyPressed(e);
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getInstrumentText())
			instrumentText_KeyPressed(e);
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getSideText())
			sideText_KeyPressed(e);
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getAccountText())
			accountText_KeyPressed(e);
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getStatusText())
			statusText_KeyPressed(e);
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getQuoteText())
			quoteText_KeyPressed(e);
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getBtQuoteText())
			btQuoteText_KeyPressed(e);
		if (e.getSource() == AViewTenderEnquiryVIPPanel.this.getMatchedTypeText())
			matchedTypeText_KeyPressed(e);
	}

	public void keyReleased(java.awt.event.KeyEvent e) {}
	
	public void focusGained(java.awt.event.FocusEvent e) {}
		
	public void focusLost(java.awt.event.FocusEvent e) {}
}

/**
 * One handler instance is shared by every component that initConnections wires.
 */
EventHandler eventHandler = new EventHandler();	


	public String[] getColumnSettingAll(){	return columnSettingAll;	}
	
	public String[] getColumnSettingDefault() {	return columnSettingDefault;	}
	
	public String[] getDefaultColumnSetting() {	return columnSettings;	}

	public ScsGrid getGridToSetting() {	return this.getOrderConfirmGrid();	}

	/**
	 * Makes the given array both the remembered default and the active column list.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) 
	{
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
		
	/**
	 * Replaces the active columns first, then asks the column list to refresh its data and reapply
	 * its parameters.
	 */
	public void setDefaultColumnSetting(String[] columnSetting) 
	{ 
		columnSettings = columnSetting;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void onLogin() {}

	public void onLogout() {}

	/**
	 * Clears message slot 0 and returns the panel to its idle state: request flag 0, no expand,
	 * order-entry sub key off and all filter fields blanked.
	 */
	public void resetMessage() { changeMessage(0, null); setRequestFlag(0); setExpandFlag(false); getScreen().getApplet().setCanOpenOrderEntrySubKey(false); clearTFValue();}

	/**
	 * Applies a new account to the filter and, on the expand or hide-filter path, reloads the
	 * current page. The whole block runs only before setDataFilter has set flagSendMsg. Without
	 * the reload path, the grid is disabled and the selection cleared until a search is made.
	 */
	public void setAccID(String newAccID) 
	{
		OrdersConfirmT orderTmp = getScreen().getApplet().getOrderObject();
		// Shows the filter strip background and labels before the account is applied.
		if(hidePanel)
			createFillter();
		
		if(!flagSendMsg)
		{	
			if(newAccID != null && !newAccID.trim().equalsIgnoreCase(""))
				accID = newAccID;
			else
				accID = "";
			// A non-null applet account wins over the argument.
			if (getScreen().getApplet().getAccID() != null)
				accID = getScreen().getApplet().getAccID();
			
			orderConF.setAccID(accID);
			oldOrderConF.setAccID(accID);
			
			if (orderTmp!=null)
			{
				// An order marked expanded makes the filter use tmpAccId instead of the account
				// just applied.
				if (orderTmp.getIsExpand())
					orderConF.setAccID(tmpAccId);
			}
											
			getAccountText().setText(accID);
			
			String tmp_filterAcc = getScreen().getApplet().getAccID();
			// The account is shown in the filter only when the last Enter found an account on the
			// user; otherwise the field is blanked.
			if (accExist)
			{
				
				if (getScreen().getApplet().getAccID() != null)
					tmp_filterAcc = accID;
				else
					tmp_filterAcc = getScreen().getApplet().getAccID();
					
				getAccountText().setText(tmp_filterAcc);
			}
			else
			{
				getAccountText().setText("");
				
			}
			// Starts from the base row count; the reload path below may add two rows.
			setNumberOfRow(getTmp());
			// Reload path, taken when the hide-filter option is on or when the applet holds an
			// order marked expanded.
			if(isCanUseOptionHideFilter() || ((orderTmp!=null) && orderTmp.getIsExpand()))
			{
				// Without the option the filter is hidden further down, so two extra rows fill its
				// space; for example, a base of 5 becomes 7.
				if (! isCanUseOptionHideFilter())
					setNumberOfRow(getTmp()+2);
				
				// Restarts from the larger of the two request numbers with flag 0; for example,
				// prevRequest 3 and requestNo 5 both become 5.
				if(getPrevRequest()<getRequestNo()) setPrevRequest(getRequestNo());
				setRequestNo(getPrevRequest());
				setRequestFlag(0);
				
				// An expanded order restores the page the screen holds, a value that update also
				// writes.
				if (orderTmp != null && orderTmp.getIsExpand())
					page = getScreen().getPage();
				
				// Page 1 starts from request 0.
				if (getPage() <= 1)
				{
					setRequestNo(0);
				}
								
				// Sends the request directly rather than through setPage, because setPage does
				// nothing when the page is unchanged.
				changeMessage(0, generateA4T(orderConF, getPage(), getNumberOfRow()));
				
				if(! isCanUseOptionHideFilter())
				{
					clearFillter();
					// Reached only with the option off, which in this branch means orderTmp is
					// non-null and expanded. The index is looked up in the rows held now, before
					// update handles the reply to the request above.
					int idx_row = getHighLightIdx((int)orderTmp.getTenderNo());//compare tender_no
					setSelectedRow(idx_row);
				} else {
					setSelectedRow(0);
				}
				// Marks the page as loaded so the idle reset below is skipped, and clears the
				// order's expanded mark so it is not reloaded again.
				setExpandFlag(true);
				if (orderTmp!=null)
					orderTmp.setIsExpand(false);
			}
			// Idle reset: setPage with the same page returns at once, so no request is sent; the
			// grid stays disabled and the order-entry sub key off until a search is made.
			if(!isExpandFlag()){
				setPage(getPage());
				setRequestNo(0);
				setRequestFlag(0);
				setSelectedRow(-1);
				getOrderConfirmGrid().setEnabled(false);
				getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
			}
		}	
		// Selects the first ten characters of the account field so typing replaces them.
		getAccountText().setSelectionStart(0);
		getAccountText().setSelectionEnd(10);
	}
	
/**
 * Accepts every cancel message unchanged.
 */
protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) { return true; }

/**
 * Accepts every request message unchanged.
 */
protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) { return true; }


/**
 * Resets to page 1 unless the last key was Insert or the cancel key; it sets the field only and
 * sends no request.
 */
public void chkPage()
{	if (!xpand_flag){page=1;} }

/**
 * Blanks the grid and zeroes the row count, leaving ordersConfirm as it is.
 */
public void clear() {clearPanel();setDataCount(0);}

/**
 * Resets every cell's colours and text with repaint suspended; the exception is caught inside the
 * try, so repaint is switched back on even when a cell update fails.
 */
public void clearPanel()
{
	setRepaint(false);
	try{
		for(int row=0; row < getOrderConfirmGrid().getNumberOfRows(); row++)
		{
			for(int col=0; col < getOrderConfirmGrid().getNumberOfColumns(); col++)
			{
				getOrderConfirmGrid().setCellBackColor(row,col, null);
				getOrderConfirmGrid().setCellForeColor(row,col, null);
				getOrderConfirmGrid().setGridCell(row,col,null);
			}
		}
	}catch(Exception e){IFisdSystem.println("Catch Exception in AViewTenderEnquiryPanel : clearPanel");}
	setRepaint(true);
}
/**
 * Returns the index of the first row with the given tender number, or 0 when none matches, so a
 * miss selects the first row just as a match on row 0 does.
 */
public int getHighLightIdx(int tenderNo)
{
	for (int i=0;i<getOrdersConfirm().length;i++){
		if(tenderNo == ordersConfirm[i].getTenderNo())
			return i;
	}
	return 0;
}
/**
 * Hides the label strip and every filter field and enables the grid, giving the whole panel to the
 * rows.
 */
public void clearFillter()
{
	setBackground(java.awt.Color.black);	
	getLabelPanel().setVisible(false);
	getInstrumentText().setVisible(false);
	getSideText().setVisible(false);
	getTenderNoText().setVisible(false);	
	getAccountText().setVisible(false);
	getStatusText().setVisible(false);
	getQuoteText().setVisible(false);
	getBtQuoteText().setVisible(false);
	getMatchedTypeText().setVisible(false);	
	getOrderConfirmGrid().setEnabled(true);	
}

/**
 * Shows the label strip with the BACK1 background; the ATC1 background set first is replaced at
 * once. The fields themselves are not made visible here.
 */
public void createFillter()
{
	setBackground(getBackground("ATC1"));
	setBackground(getBackground("BACK1"));
	getLabelPanel().setVisible(true);
}	
/**
 * Blanks the text fields and puts the list fields back on their first entry: ALL for side and a
 * blank for status.
 */
public void clearTFValue()
{
	getInstrumentText().setText("");
	getAccountText().setText("");
	getTenderNoText().setText("");
	getStatusText().setText(getStatusText().getStringList()[0]);
	getQuoteText().setText("");
	getBtQuoteText().setText("");
	getSideText().setText(getSideText().getStringList()[0]);
	getMatchedTypeText().setText("");
}	
/**
 * Builds the tender enquiry request from the given filter values.
 */
private A4T generateA4T(OrdersConfirmT ordCon,int page, int count) {
	// The trader and account come from the current user, the start id and request flag from the
	// paging fields, and the tender number from the filter's order number, where setDataFilter
	// stores it. Any exception is printed and null is returned, and the caller passes that null on
	// to changeMessage.
	try
	{
		
		getScreen().getApplet().getMsgM().getCurrentUser();

		A4T a4t = null;
		a4t = new A4T (getScreen());
		a4t.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		a4t.setAccId(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());

		a4t.setTenderNo(ordCon.getOrderNo());
		a4t.setSide(ordCon.getSide());
		// The start id comes from requestNo, which the paging methods set before they change the
		// page.
		a4t.setStartId(getRequestNo());
		a4t.setPage(page);
		a4t.setItemPerPage(count);
		a4t.setInstSymbol(ordCon.getSecSymbol());
		a4t.setStatus(ordCon.getStatus());
		a4t.setQuote(ordCon.getQuote());
		a4t.setBtQuote(ordCon.getBlockTradeQuote());		
		// Only the first character of the matched type is sent; a blank or missing type is sent as
		// a space.
		a4t.setTenderType(!(StringUtils.blank(ordCon.getMatchedType()))?ordCon.getMatchedType().charAt(0):' ')	;
		a4t.setReqFlag(getRequestFlag());
		// Called after every field is set.
		a4t.setRequest();			
		return a4t;
	}
	catch (Exception ex)
	{
		handleException(ex);
		return null;	
	}	
}
	/**
	 * Prints the stack trace to standard output and continues.
	 */
	private void handleException(Throwable exception) 
	{exception.printStackTrace(System.out);}


/**
 * The grid gets key and mouse listeners; the filter fields get key listeners only, since only
 * their key presses are handled.
 */
private void initConnections() throws java.lang.Exception 
{
	getOrderConfirmGrid().addKeyListener(eventHandler);
	getOrderConfirmGrid().addMouseListener(eventHandler);

	getTenderNoText().addKeyListener(eventHandler);
	getInstrumentText().addKeyListener(eventHandler);
	getSideText().addKeyListener(eventHandler);
	getAccountText().addKeyListener(eventHandler);
	getStatusText().addKeyListener(eventHandler);
	getQuoteText().addKeyListener(eventHandler);
	getBtQuoteText().addKeyListener(eventHandler);
	getMatchedTypeText().addKeyListener(eventHandler);		
}


/**
 * Adds the filter fields, label strip and grid, then wires the listeners and registers the panel
 * as its grid's column selector. Any failure is printed and construction still completes, with the
 * later steps left undone.
 */
private void initialize() {
	try {
		setName("AViewTenderEnquiryVIPPanel");
		setSize(850, 185);
		add(getTenderNoText(), getTenderNoText().getName());
		add(getInstrumentText(), getInstrumentText().getName());
		add(getSideText(), getSideText().getName());
		add(getStatusText(), getStatusText().getName());
		add(getQuoteText(), getQuoteText().getName());
		add(getBtQuoteText(), getBtQuoteText().getName());
		add(getMatchedTypeText(), getMatchedTypeText().getName());
		add(getLabelPanel(), getLabelPanel().getName());

		add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
		initConnections();
		
		this.getGridToSetting().setColumnSelectTable(this);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

	/*
	 Reads window style and row count from the screen properties.
	*/
	private void manageParameters()
	{
		setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(this.getScreen().getPropertiesScreen(),"WindowStyle", getWinStyle()));
		// Both parameters fall back to the current values when absent. The row count is applied as
		// read, and tmp is then kept two lower; for example, RowsCount 9 gives a 9-row grid and
		// tmp 7, which setAccID later applies while the filter is shown.
		tmp = fws.ifisd.utils.Parameter.getParameterInt(this.getScreen().getPropertiesScreen(),"RowsCount",getNumberOfRow());
		setNumberOfRow(getTmp());
		setTmp(getTmp()-2);
	}
	
/**
 * Screen-dependent setup, run once the screen exists: creates the formatter and both filter
 * objects, reads the parameters, colours the grid, labels and fields, captures the default columns
 * and resolves the cancel key.
 */
protected void initScreenVariable()
{
	compare = new DPCompare(getScreen().getApplet().getSchema());
	java.awt.Color fgBase1 = getForeground("BACK10");
	java.awt.Color bgBase1 = getBackground("BASE1");
	java.awt.Color bgBase2 = getBackground("BACK10");	
	orderConF=new OrdersConfirmT();
	oldOrderConF = new OrdersConfirmT();

	manageParameters();
	
	// The header effect is applied before, and again after, the header colours are set.
	if (getWinStyle() > 0)
	{
		getOrderConfirmGrid().setHeaderEffect(getWinStyle());
		getOrderConfirmGrid().refresh();			
	}	

	if (isFisbrkStyle())
	{
		getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));					
	} else
	{
		getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
	}
	
	getOrderConfirmGrid().setBackground(bgBase1);
	setBackground(bgBase1);
	getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));
			
	if(getWinStyle() > 0)
	{
		getOrderConfirmGrid().setHeaderEffect(getWinStyle());	
		getOrderConfirmGrid().refresh();	
    	}	
	
	// Places focus according to the filter state and selection, using the overridden requestFocus
	// below.
	requestFocus();	
	
		java.awt.Color fgFilter2 = getForeground("FILTER2");
		java.awt.Color bgFilter2 = getBackground("FILTER2");		
		
		getLabelPanel().setBackground(bgFilter2);
		getLabelInstrument().setBackground(bgFilter2);
		getLabelSide().setBackground(bgFilter2);
		getLabelTenderNo().setBackground(bgFilter2);		
		getLabelAccount().setBackground(bgFilter2);
		getLabelStatus().setBackground(bgFilter2);
		getLabelQuote().setBackground(bgFilter2);
		getLabelBtQuote().setBackground(bgFilter2);
		getLabelMatchedType().setBackground(bgFilter2);	
		
		getLabelInstrument().setForeground(fgFilter2);
		getLabelSide().setForeground(fgFilter2);
		getLabelTenderNo().setForeground(fgFilter2);		
		getLabelAccount().setForeground(fgFilter2);
		getLabelStatus().setForeground(fgFilter2);
		getLabelQuote().setForeground(fgFilter2);
		getLabelBtQuote().setForeground(fgFilter2);
		getLabelMatchedType().setForeground(fgFilter2);	
		
		
		
		getInstrumentText().setBackground(bgBase2);
		getInstrumentText().setForeground(fgBase1);
		getSideText().setBackground(bgBase2);
		getSideText().setForeground(fgBase1);
		getSideText().setSelectionStart(0);
		getSideText().setSelectionEnd(0);
		getTenderNoText().setBackground(bgBase2);
		getTenderNoText().setForeground(fgBase1);	
		getAccountText().setBackground(bgBase2);
		getAccountText().setForeground(fgBase1);
		getStatusText().setBackground(bgBase2);
		getStatusText().setForeground(fgBase1);
		getQuoteText().setBackground(bgBase2);
		getQuoteText().setForeground(fgBase1);
		getBtQuoteText().setBackground(bgBase2);
		getBtQuoteText().setForeground(fgBase1);
		getMatchedTypeText().setBackground(bgBase2);
		getMatchedTypeText().setForeground(fgBase1);		
				
	// Records the columns in force at this point as the default.
	columnSettingDefault = getColumnSettings();	
	
	cancelKeyCode = getKeyCode(STR_CANCEL);
	
	// The popup is added only if disablePopupMenuScreen is still false when this runs.
	if (!isDisablePopupMenuScreen())
		add(pPopupMenuScreen);	
}
/**
 * Finds the key whose mapped screens mention text. The active function key is cut at its first
 * colon, each key name in the last entry of the valid-key list is joined to it as prefix:name, and
 * the screen descriptions for that mapping are searched. A later match overwrites an earlier one.
 * Returns 0 with no valid-key list or no match, and -1 if any step throws, for example on an empty
 * list.
 */
private int getKeyCode(String text)
{
	String ActFK =null;
	int index=0;
	java.util.Vector ValidKey = new java.util.Vector();
	String key = null;
	fws.ifisd.base.component.KeyDescription KeyDes = new fws.ifisd.base.component.KeyDescription();
	String[] keySend = null;
	int keyCode =0;
	String ActFKtemp=null;
	ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
	index = ActFKtemp.indexOf(":");
	if(index!=-1){ActFK = ActFKtemp.substring(0,index);}
	else ActFK =ActFKtemp;
	ValidKey = getScreen().getApplet().getValidInputKey();
	
	if(ValidKey==null) return 0;
	try{
		keySend = (String[])ValidKey.lastElement();
		for (int i=0;i<keySend.length;i++){
			key =  ActFK+":"+keySend[i];
			KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
			fws.ifisd.base.component.ScreenDescription[] ScreenDes = KeyDes.getScreenDescList();
			for (int j=0;j<ScreenDes.length;j++){
				if(ScreenDes[j].getScreenName().indexOf(text)>=0){
					keyCode = fws.ifisd.utils.InputKey.getKeyCode(keySend[i]);	
				}
			}
		}
		
	}catch (Exception e){keyCode =-1;}
	return keyCode;
}

private void getFilter_requestFocus()
	{		
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		
		switch(user.getUserType()){
		case 'I':
			
				getInstrumentText().requestFocus();
				getInstrumentText().setSelectionStart(0);
				getInstrumentText().setSelectionEnd(10);
			
			break;
		case 'T':
			if(getAccountText().getText().equals("") && !getInstrumentText().getText().equals(""))
			{
				getInstrumentText().requestFocus();
				getInstrumentText().setSelectionStart(0);
				getInstrumentText().setSelectionEnd(10);
			
			}
			else
			{
				getAccountText().requestFocus();
				getAccountText().setSelectionStart(0);
				getAccountText().setSelectionEnd(10);
			}
			break;
		default:
			break;
			
		}
	
		
				
	}

/**
 * Moves forward only while below pageCount. The start id and flag are set before setPage, because
 * setPage sends the request immediately; nextPage is then set to 1 so update can step back if the
 * new page comes back empty.
 */
public void nextPage()
	{
		if((getPage() < getPageCount()) && (getOrdersConfirm() != null))
		{
			setRequestNo(getNextRequest());
			setRequestFlag(0);
			setPage(getPage() + 1);
			setNextPage(1);

		}
				
	}
/**
 * With rows, Up and Down move the selection; with none, they hand focus back to the filter fields.
 */
public void orderConfirmGrid_KeyPressed(java.awt.event.KeyEvent keyEvent) 
	{
		switch(keyEvent.getKeyCode())
		{								
			case java.awt.event.KeyEvent.VK_UP:	 
			if(getDataCount() > 0)	prevRow();
			else getFilter_requestFocus();
			break;
					
			case java.awt.event.KeyEvent.VK_DOWN:
			if(getDataCount() > 0)	nextRow();
			else getFilter_requestFocus();
			break;
		}			

	}
	
	public void orderConfirmGrid_MousePressed(java.awt.event.MouseEvent mouseEvent)
	{	
		// A press on the header row is consumed and ignored.
		if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight())
		{
			mouseEvent.consume();
			return;
		}
		
		// A click selects a row only once the grid is enabled, and the idle path in setAccID turns
		// the grid off.
		if (getOrderConfirmGrid().isEnabled())	mousePressed(mouseEvent);
		
		// Only a press whose modifiers are exactly the right button opens the menu; the selected
		// order is published to the applet and passed to a tender menu at the click point.
		switch (mouseEvent.getModifiers())
		{
			case MouseEvent.BUTTON3_MASK:
			{
				if (!isDisablePopupMenuScreen())
				{
					OrdersConfirmT ord = getOrderData();
					getScreen().getApplet().setOrderObject(ord);
					pPopupMenuScreen.setMenuType("MI_TENDER");
					pPopupMenuScreen.setOrder(ord);
					pPopupMenuScreen.show(this,mouseEvent.getX(), mouseEvent.getY());
				}
				
				break;
			}
		}
	}

	/**
	 * Turns a click position into a row: the header height is removed and the rest is divided by
	 * the row height plus the gap. For example, header 20, row 16 and gap 2 put y = 60 in row (60
	 * - 20) / 18 = 2. A row past the data selects the last line, and no data clears the selection.
	 * Clicks outside the grid area return without consuming the event.
	 */
	public void mousePressed(MouseEvent e)
	{
		if (e.getY() < getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight() || 
			e.getY() > getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height ||
			e.getX() < getOrderConfirmGrid().getLocation().x ||
			e.getX() > getOrderConfirmGrid().getSize().width)
			return;
		int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
		int rowHeight =	getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		int row = (e.getY() - y) / rowHeight;
		if (getOrdersConfirm() != null)
		{
			if(dataCount <= 0)
				setSelectedRow(-1);
			else
				if(dataCount <= row)			
					setSelectedRow(dataCount-1);
				else
					setSelectedRow(row);
					// These two lines follow the whole if-else chain, so they run for every branch
					// inside the null check, including the one that clears the selection;
					// getOrderData returns null when the selection is -1.
					getOrderConfirmGrid().requestFocus();			
					if ( getOrderData()!=null) getScreen().getApplet().setOrderObject(getOrderData());
		}
		e.consume();
	}

	/**
	 * Moves down one row and wraps to row 0 after the last element of ordersConfirm; the wrap uses
	 * the array length rather than dataCount.
	 */
	public int nextRow()
	{
		if ((getOrdersConfirm() != null) && (getSelectedRow() < getOrdersConfirm().length-1))
			setSelectedRow(getSelectedRow()+1);
		else
			setSelectedRow(0);
			// Runs after either branch and publishes the newly selected order to the applet.
			getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
		return getSelectedRow();
	}

	/**
	 * Going back to page 1 restarts at request 0 with flag 0. Going back to any later page, for
	 * example from 3 to 2, starts from prevRequest with flag 1. setPage then sends the request,
	 * and on page 1 nothing happens.
	 */
	public void prevPage()
	{
		if(getPage() > 1)
		{
			if (getPage()-1 == 1) {
				setRequestNo(0);
				setRequestFlag(0);
				
			}
			else{
				setRequestNo(getPrevRequest());
				setRequestFlag(1);
			}
			setPage(getPage()-1);
		}
	}

	/**
	 * Moves up one row and wraps from row 0 to the last element of ordersConfirm; with no array,
	 * it selects row 0.
	 */
	public int prevRow()
	{
		if ((getOrdersConfirm() != null) && (getSelectedRow() > 0))
			setSelectedRow(getSelectedRow()-1);
		else
		if ( getOrdersConfirm()==null)
			setSelectedRow(0);
		else
			setSelectedRow(getOrdersConfirm().length-1);
			// Runs after every branch and publishes the newly selected order to the applet.
			getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
		
		return getSelectedRow();
	}

/**
 * Keeps the grid at the top and sizes the panel to the grid, plus the filter strip when shown,
 * plus a 20-pixel margin. It puts the strip 15 pixels below the grid, then lays the filter fields
 * out again.
 */
public void resize()
{	
	int gridHeight = getOrderConfirmGrid().getSize().height;
	int height = gridHeight;
	
	if (showFilter)
	{
		height += getLabelPanel().getSize().height;
	}
	
	getOrderConfirmGrid().setLocation(0, 0);
	setSize(getSize().width, height + 20);
	getLabelPanel().setLocation(0, gridHeight + 15);
	manageFilterSetting(getFillterSetttings());
}

public void setRepaint(boolean r) {getOrderConfirmGrid().setRepaint(r);}

public void requestMessage() {}


	/**
	 * Anything that does not parse as an R4T is ignored. An empty later page makes the panel step
	 * back and request again. Otherwise the reply's page, page count, rows and request numbers
	 * replace the current ones, the rows are drawn and the selection is clamped to the new data.
	 */
	public void update(java.util.Observable msg)
	{
		int row = 0;
		
		R4T r4t =R4T.parse(msg);
		if(r4t == null){
			return;
		}
		// An empty reply for page 1 falls through and shows an empty grid; an empty later page
		// returns without touching the rows shown.
		if (r4t.getLineCount()==0 && getPage()!=1)
		{
			// After a forward move, the previous page is requested again from prevRequest, and
			// setPage sends it; otherwise prevPage steps back by its own rules.
			if(getNextPage() == 1)
			{
				setRequestNo(getPrevRequest());
				setPage(getPage() - 1);
				setRequestFlag(0);
			}
			else
			{
				prevPage();
			}
			
			return;
		}
		else if (r4t.getLineCount()>0)
			setEnableSubKey(true);
		else
			setEnableSubKey(false);
			
		setNextPage(0);
		
		// Assigned directly, so no new request is sent; a reply page of 0 is treated as 1, while
		// the screen records the raw value.
		page = r4t.getPage();
		if(page == 0 )	page = 1;
		getScreen().setPage(r4t.getPage());
	
		setPageCount(r4t.getNextPage());		
		setOrdersConfirm(r4t.getOrdersConfirm()); 
			
		
		setDataCount(r4t.getLineCount());
		setNextRequest(r4t.getNextReqNo());
		setPrevRequest(r4t.getPrevReqNo());
				
		// Request number that a refresh of this page starts from: 0 on page 1, else prevRequest.
		if(getPage() == 1)
		{
			setRequestNo(0);
		}
		else
		{
			setRequestNo(getPrevRequest());
		}
		
	// A reply without rows is replaced by an empty array and the selection cleared, so later
	// checks see length 0.
	if(getOrdersConfirm() == null){setOrdersConfirm(new OrdersConfirmT[0]);setSelectedRow(-1);}
	setRepaint(false);
		Securities sec = null;
		if(getOrdersConfirm() !=null)
		{
			// Rows whose symbol is not in SecuritiesTable are neither passed to checkSendRequest
			// nor drawn.
			for ( row=0; row< getDataCount(); row++) {
				sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(row).getSecSymbol());
				if( sec != null) MsgManager.getInstance().checkSendRequest(sec, getScreen());
				if( sec != null) {compare.setSec(sec);displayOrderComfirm(getOrderConfirm(row), row);}	
			}
			// Grid rows beyond the reply are blanked, starting where the drawing loop stopped; for
			// example, 3 lines in a 7-row grid clear rows 3 to 6.
			if (r4t.getLineCount()< getOrderConfirmGrid().getNumberOfRows())
			{
				for(int r=row; r < getOrderConfirmGrid().getNumberOfRows(); r++)
				{
					for(int col=0; col < getOrderConfirmGrid().getNumberOfColumns(); col++)
					{
						getOrderConfirmGrid().setCellBackColor(r,col, null);
						getOrderConfirmGrid().setCellForeColor(r,col, null);
						getOrderConfirmGrid().setGridCell(r,col,null);
					}
				}			
			}					
		} 
		setRepaint(true);
		
		try
		{
			// A selection past the new data moves to the last line; for example, row 5 with 3
			// lines becomes row 2.
			if (((selectedRow + 1) > r4t.getLineCount()) && (r4t.getLineCount() > 0))
			{
				setSelectedRow(r4t.getLineCount()-1);
			}
		}
		catch(Exception e){IFisdSystem.println("Error in update");}
		// Reapplies the selection so the grid highlight matches the new rows; with zero lines, a
		// selection of 0 steps back to -1.
		if (selectedRow >= 0)
		{
			if (selectedRow < dataCount)
			{
				setSelectedRow(selectedRow);
			}
			else
			if (selectedRow >= dataCount)
				setSelectedRow(selectedRow - 1);
			else
				setSelectedRow(dataCount-1);
		}	
		
		// replay the Enter key that was waiting for this response
		if (pLastWaitSubKey != null)
		{
			// Builds a fresh KEY_PRESSED event with the stored key and modifiers, sourced from
			// this panel, and dispatches it now that the rows exist; the field is cleared
			// afterwards so the next reply does not replay the same key.
			java.awt.event.KeyEvent subKey = new java.awt.event.KeyEvent(this,java.awt.event.KeyEvent.KEY_PRESSED,System.currentTimeMillis(),pLastWaitSubKey.getModifiers(),pLastWaitSubKey.getKeyCode());
			this.dispatchEvent(subKey);
			pLastWaitSubKey = null;
		}
	}
	
public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {}

public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {}

	/**
	 * Fills one grid row from a tender, column by column in column-list order. Each column type
	 * sets the text on compare and colours it by side, and a tender with a blank side shows DE
	 * with the 'D' colour. A null column stops the row early, and any error is printed, leaving
	 * the remaining cells untouched.
	 */
	public  void displayOrderComfirm(OrdersConfirmT OrderConfirm, int row)
	{
		if(OrderConfirm == null) return;
		
		try{
			ColumnData cd = null;
			boolean isDE = false; 
			for(int col=0; col < getColumnList().size(); col++)
			{
				cd = getColumnList().getColumnData(col);
				if(cd == null) return;
				
				isDE = false;
				SecuritiesTable.getSecBySymbol(OrderConfirm.getSecSymbol().trim());
				// A blank side marks the row as DE, both for the side text and for every column
				// colour.
				if (OrderConfirm.getSide() == ' ')
				{
					isDE = true;
				}
								
				if (cd.getType().equalsIgnoreCase("TenderNo"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getTenderNo()+"");
				}				
				else
				if (cd.getType().equalsIgnoreCase("Side"))
				{
					compare.compareM('M');
					if (!isDE)
					{
						compare.setText(OrderConfirm.getSide());
						compare.compareD2(OrderConfirm.getSide(),true);
					}	
					else
					{
						compare.setText("DE");
						compare.compareD2('D',true);
					}	
				}
				else
				if (cd.getType().equalsIgnoreCase("Symbol"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getSecSymbol());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);
				}
				else
				if (cd.getType().equalsIgnoreCase("OrderVolume"))
				{
					compare.compareM('M');
					compare.setText(fws.ifisd.utils.KnFormat.getDtoS(OrderConfirm.getVolume() , 8));	
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);					
				}
	
				else
				if (cd.getType().equalsIgnoreCase("TotalMatch"))
				{
					
					compare.compareM('M');
					compare.setText(fws.ifisd.utils.KnFormat.getDtoS(OrderConfirm.getMatchVolume(), 8));
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);			
				}
				else
				if (cd.getType().equalsIgnoreCase("Account"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getAccID());	
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);						
				}
				else
				if (cd.getType().equalsIgnoreCase("Status"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getStatus());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);					
				}
				else
				if (cd.getType().equalsIgnoreCase("Quote"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getQuote());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);				
				}
				else
				if (cd.getType().equalsIgnoreCase("BTQuote"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getBlockTradeQuote());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);				
				}
				else	
				if (cd.getType().equalsIgnoreCase("MatchedNo"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getMatchedNo());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);				
				}
				
				else
				if (cd.getType().equalsIgnoreCase("MatchedType"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getMatchedType());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);					
				}
				
				else	
				if (cd.getType().equalsIgnoreCase("CounterParty"))
				{
					compare.compareM('M');	
					// The counter party is trimmed before display.
					compare.setText(OrderConfirm.getCounterParty().trim());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);					
				}
				else
				if (cd.getType().equalsIgnoreCase("MatchedWithAccount"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getMatchedWithAccount());
					if (!isDE){
						compare.compareD2(OrderConfirm.getSide(),true);
					}
					else
						compare.compareD2('D',true);					
				}
				else
				if (cd.getType().equalsIgnoreCase("RequestDate"))
				{
					compare.compareM('M');
					// The request date is read as year in characters 0-3, month in 4-5 and day in
					// 6-7, so it needs at least eight characters; it is passed on reordered as
					// day, month and year.
					if(!(StringUtils.blank(OrderConfirm.getRequestDate()))){
						String	yy = OrderConfirm.getRequestDate().substring(0, 4);
						String   mm = OrderConfirm.getRequestDate().substring(4, 6);
						String   dd = OrderConfirm.getRequestDate().substring(6, 8);
						compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
					}
					else
						compare.setText("");	
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);					
				}
				else
				if (cd.getType().equalsIgnoreCase("RequestSequece"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getRequestSequence());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);					
				}		
				else
				if (cd.getType().equalsIgnoreCase("Remark"))
				{
					compare.compareM('M');
					compare.setText(OrderConfirm.getRemark());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(),true);
					else
						compare.compareD2('D',true);	
				}
				
				// Writes whatever compare now holds into this cell.
				compare.displayField(getOrderConfirmGrid(), row,col);
			}
	
		}
		catch (Throwable exception)
		{
			IFisdSystem.println("displayOrderComfirm Error");
			handleException(exception);
		}
	}
	
	public int getWinStyle() { return this.winStyle; }
	
	public void setWinStyle(int winStyle)
	{
		this.winStyle = winStyle;
	}
	
	public int getNumberOfRow() { return numberOfRow; }
	
	/**
	 * Defaults are window style 3 and seven rows, matching the seven rows the grid is created
	 * with.
	 */
	private int winStyle = 3;
	private int numberOfRow = 7;

	/**
	 * Clamps to 1..30, so 0 becomes 1 and 45 becomes 30, then resizes the grid, lays the panel
	 * out, blanks it and refreshes the filter fields. The equality test runs before clamping, so
	 * only an exactly equal value is skipped.
	 */
	public void setNumberOfRow(int numberOfRow)
	{
		if (this.numberOfRow == numberOfRow)	return;
	
		if (numberOfRow <= 0)
			this.numberOfRow = 1;
		else
			this.numberOfRow = ( (numberOfRow > 30) ? 30 : numberOfRow);
		
		getOrderConfirmGrid().setNumberOfRows(this.numberOfRow);
		resize();
		clear();	
		setEnableTextCM();
	}

/**
 * Creates the grid on first use with thirteen columns and seven rows. It starts disabled and with
 * keyboard movement off, so clicks do not select a row until the grid is enabled, and this panel
 * handles the arrow keys.
 */
public ScsGrid getOrderConfirmGrid() {
	if (orderConfirmGrid == null) {
		try {
			orderConfirmGrid = new ScsGrid();
			orderConfirmGrid.setName("orderConfirmGrid");
			orderConfirmGrid.setRowGap(2);
			orderConfirmGrid.setLineColor(new java.awt.Color(0,0,0));
			String[] gridColumnSettings = new String[] {"TENDER#|LEFT|CENTER|64|false|true|false|VARIABLEWIDTH",
			"SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH",
			"QTY|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
			"M_QTY|LEFT|CENTER|56|false|true|false|VARIABLEWIDTH",
			"STATUS|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
			"Q|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
			"BTQ|CENTER|CENTER|66|false|true|false|VARIABLEWIDTH",
			"M_NO|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
			"CPM|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"W_ACC|CENTER|CENTER|9|false|true|false|VARIABLEWIDTH",
			"RQ_DATE|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
			"RQ_SEQ|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH"
			};
			orderConfirmGrid.setColumnSettings(gridColumnSettings);
			orderConfirmGrid.setSelectedBlankRow(false);
			orderConfirmGrid.setCustomizeGrid(true);
			orderConfirmGrid.setRowSelectColor(java.awt.Color.white);
			orderConfirmGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			orderConfirmGrid.setBounds(0,0,800,223);
			orderConfirmGrid.setRowSelectBackgroundColor(new java.awt.Color(0,0,0));
			orderConfirmGrid.setRowSelectBorder(false);
			orderConfirmGrid.setNumberOfRows(7);
			orderConfirmGrid.setKeyMove(false);
			orderConfirmGrid.setColumnGap(6);
			orderConfirmGrid.setCellSelection(false);
			orderConfirmGrid.setGridTextFontAutoResize(true);
			orderConfirmGrid.setEnabled(false);
			orderConfirmGrid.setGridTextColor(new java.awt.Color(0,0,0));
			orderConfirmGrid.setRealBound(0,0,800,223);
			orderConfirmGrid.setColumnAllowResize(true);
			orderConfirmGrid.setAllowGridMove(true);
			orderConfirmGrid.setRowSelectColor(java.awt.Color.white);
			orderConfirmGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return orderConfirmGrid;
}

public int getSelectedRow() {return selectedRow;}
	
	/**
	 * Stores the index, pulls focus to the grid when canReqFocus is set, then highlights only that
	 * row. Any exception from highlighting is caught and printed, and by then the rows have
	 * already been deselected.
	 */
	public void setSelectedRow(int selectedRow)
	{
		this.selectedRow = selectedRow;
		
		if (canReqFocus)
			getOrderConfirmGrid().requestFocus();	
	
		try
		{
			getOrderConfirmGrid().deselectAllRows();
		
			getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		}
		catch(Exception e)
		{
			IFisdSystem.println("Err: setSelectedRow");
			IFisdSystem.println(e);
		}
	}
	

/**
 * Returns null when nothing is selected, and otherwise the selected row's tender.
 */
public OrdersConfirmT getOrderData()
{
	if(getSelectedRow() < 0 ){return null;}
	return getOrderConfirm(getSelectedRow());
}


/**
 * An index of -1 or above numberOfRow is read as 0; for example, 8 in a 7-row grid gives row 0. An
 * empty or missing array gives null, and an index past the array is caught and also gives null.
 */
public fws.ifisd.order.data.OrdersConfirmT getOrderConfirm(int idx)
{
		try
		{
			if(idx == -1 || idx > getNumberOfRow())
				idx = 0;
	
			if (getOrdersConfirm() == null || getOrdersConfirm().length == 0) return null;

			return getOrdersConfirm()[idx];
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at getOrderConfirm : AOrderConfirmTPanel");
			return null;
		}
}
	
public OrdersConfirmT[] getOrdersConfirm() {return ordersConfirm;}

public void setOrdersConfirm(OrdersConfirmT[] ordersConfirm)
	{
		this.ordersConfirm = ordersConfirm;
	}
public int getPage(){return page;}

/**
 * Does nothing when the page is unchanged. Otherwise it stores the page (at least 1), empties the
 * rows and sends a request for the value passed, using the current row count. requestNo and
 * requestFlag go into this request, so callers set them first.
 */
public void setPage(int page) 
{
	if (this.page == page)	return;
			
	if (page < 1)
		this.page = 1;
	else
		this.page = page;
		
	setOrdersConfirm(new OrdersConfirmT[0]);
	changeMessage(0, generateA4T(orderConF, page, numberOfRow));
}

public int getPageCount()
	{
		return pageCount;
	}
	public void setPageCount(int pageCount)
	{
		this.pageCount = pageCount;
	}
	
	/**
	 * Key handling that runs before the base class. Enter applies the filters and sends a search.
	 * Insert arms expand mode when the grid has rows and the filter is hidden. The cancel key also
	 * arms it and enables the order-entry sub key. Returning true early skips the base handler.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent e)
	{
		// Only an Enter is kept for replay; any other key drops a waiting one.
		if (e.getKeyCode() != KeyEvent.VK_ENTER)
			pLastWaitSubKey = null;
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			{
				pLastWaitSubKey = e;
				// Enter inside the instrument field is left to that field and the base handler,
				// and no search is sent.
				if (e.getSource() instanceof TextField)
				{
					if (((TextField)e.getSource()).getName().equals(this.getInstrumentText().getName()))
					break;
				}
				
				
				User user = this.getScreen().getApplet().getMsgM().getCurrentUser();	
				String tmpAccId = "";
					
				switch(user.getUserType()){
				case 'I':
					tmpAccId =this.getScreen().getApplet().getMsgM().getCurrentUser().getAccID();
					
					if(tmpAccId != null && !tmpAccId.equals(""))
						tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
					break;
					
				case 'T':
					tmpAccId = getAccountText().getText();
					if(tmpAccId != null && !tmpAccId.equals(""))
					{
						tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
						getAccountText().setText(tmpAccId);
					}
					break;
				default:
					break;
					
				}
				// Copies the visible filters into orderConF; setSide, called inside it, may
				// already request page 1 when the side changes.
				setDataFilter();				
				
				// With the relevant filter field hidden, the key is taken as handled and nothing
				// is sent.
				switch(user.getUserType()){
				case 'I':
					if(!getInstrumentText().isVisible())
						return true;
					break;
				case 'T':
					if(!getAccountText().isVisible())
						return true;
					// Resets the page directly, so the request below asks for page 1 without
					// setPage sending one of its own.
					page=1;
					break;
				default:
					break;
					
				}
				// Selects row 0 and lets selections pull focus to the grid until another key
				// arrives.
				canReqFocus = true;
				setSelectedRow(0);
				
								
				sendMessage(isFirstPage);
				// When hidePanel is set, the filter strip is hidden after sending, both filter
				// objects keep the padded account, and focus moves by user type.
				if(hidePanel)
				{
					clearFillter();
					orderConF.setAccID(tmpAccId);
					oldOrderConF.setAccID(tmpAccId);
					getFilter_requestFocus();
				}	
				break;
			}
			case KeyEvent.VK_INSERT:
			{
				// Ignored while the instrument field is showing or when there is no row to act on.
				if (this.getInstrumentText().isVisible()) return true;
				if ( getOrderConfirm(0) == null ) return true;
				
				xpand_flag = true;
				isInsert = true;
				break;
			}
			default:
			{
				canReqFocus = false;
				xpand_flag = false;
				isInsert = false;
				break;
			}
		}
		
		// Checked after the switch, so these settings override what the switch has just set.
		if (e.getKeyCode() == this.getCancelKeyCode())
		{
			this.canReqFocus = false;
			this.xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
		}

		
		
		return super.handleKeyPressed(e);
	}

	
public String[] getColumnSettings() {return columnSettings;}
public void setColumnSettings(String[] columnSettings) {this.columnSettings = columnSettings;}

public void setColumnSettingAll(String[] columnSettingAll) {this.columnSettingAll = columnSettingAll;}

public int getDataCount()
{
	return dataCount;	
}

public void setDataCount(int dataCount)
{
	this.dataCount = dataCount;
}


public int getNextPage(){return nextPage;}

public void setNextPage(int nextPage) {this.nextPage = nextPage;}

public int getNextRequest(){return nextRequest;}

public void setNextRequest(int nextRequest){this.nextRequest = nextRequest;}

public int getRequestNo(){return requestNo;}

public void setRequestNo(int requestNo){this.requestNo = requestNo;}

public boolean isDisablePopupMenuScreen() {
	return disablePopupMenuScreen;
}

public void setDisablePopupMenuScreen(boolean disablePopupMenuScreen) {
	this.disablePopupMenuScreen = disablePopupMenuScreen;
}

public int getPrevRequest(){return prevRequest;}

public void setPrevRequest(int prevRequest){this.prevRequest = prevRequest;}

	public boolean isEnableSubKey()
	{
		return enableSubKey;
	}
	
	public void setEnableSubKey(boolean enableSubKey)
	{
		this.enableSubKey = enableSubKey;
	}

public int getRequestFlag(){return requestFlag;}
public void setRequestFlag(int requestFlag){this.requestFlag = requestFlag;}

	/**
	 * Holds the captions at fixed pixel positions with no layout manager; the final setSize makes
	 * the strip 40 pixels tall, replacing the 20 from setBounds.
	 */
	public java.awt.Panel getLabelPanel() {
		if (labelPanel == null) {
			try {
				labelPanel = new java.awt.Panel();
				labelPanel.setName("labelPanel");
				labelPanel.setLayout(null);
				labelPanel.setBounds(0, 220, 800, 20);
				labelPanel.add(getLabelTenderNo(), getLabelTenderNo().getName());
				labelPanel.add(getLabelSide(), getLabelSide().getName());
				labelPanel.add(getLabelInstrument(), getLabelInstrument().getName());
				labelPanel.add(getLabelStatus(), getLabelStatus().getName());
				labelPanel.add(getLabelQuote(), getLabelQuote().getName());
				labelPanel.add(getLabelBtQuote(), getLabelBtQuote().getName());
				labelPanel.add(getLabelMatchedType(), getLabelMatchedType().getName());
				
				labelPanel.setSize(800, 40);				
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelPanel;
	}
	
	/**
	 * Caption positions set in these getters are replaced by manageFilterSetting for each filter
	 * name in the settings that matches a constant.
	 */
	public java.awt.Label getLabelTenderNo() {
		if (labelTenderNo == null) {
			try {
				labelTenderNo = new java.awt.Label();
				labelTenderNo.setName("labelTenderNo");
				labelTenderNo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelTenderNo.setText("TENDER#");
				labelTenderNo.setBounds(374, 2, 60, 15);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelTenderNo;
	}
	
	public java.awt.Label getLabelSide() {
		if (labelSide == null) {
			try {
				labelSide = new java.awt.Label();
				labelSide.setName("labelSide");
				labelSide.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelSide.setText("SIDE");
				labelSide.setBackground(java.awt.Color.white);
				labelSide.setBounds(110, 2, 30, 15);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelSide;
	}
	
	public java.awt.Label getLabelInstrument() {
		if (labelInstrument == null) {
			try {
				labelInstrument = new java.awt.Label();
				labelInstrument.setName("labelInstrument");
				labelInstrument.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelInstrument.setText("INSTRUMENT");
				labelInstrument.setBounds(8, 2, 61, 15);
				// The field is already assigned, so the nested getter returns it instead of
				// recursing; the width becomes 80 at the height set by setBounds.
				labelInstrument.setSize(80,getLabelInstrument().getSize().height);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelInstrument;
	}
	
	public java.awt.Label getLabelAccount() {
		if (labelAccount == null) {
			try {
				labelAccount = new java.awt.Label();
				labelAccount.setName("labelAccount");
				labelAccount.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelAccount.setText("ACCOUNT");
				labelAccount.setBounds(261, 2, 61, 15);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelAccount;
	}
	
	public java.awt.Label getLabelStatus() {
		if (labelStatus == null) {
			try {
				labelStatus = new java.awt.Label();
				labelStatus.setName("labelStatus");
				labelStatus.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelStatus.setText("Status");
				labelStatus.setBounds(450, 3, 60, 15);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelStatus;
	}
	
	public java.awt.Label getLabelQuote() {
		if (labelQuote == null) {
			try {
				labelQuote = new java.awt.Label();
				labelQuote.setName("labelQuote");
				labelQuote.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelQuote.setText("Quote");
				labelQuote.setBounds(450, 3, 20, 15);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelQuote;
	}
	public java.awt.Label getLabelBtQuote() {
		if (labelBtQuote == null) {
			try {
				labelBtQuote = new java.awt.Label();
				labelBtQuote.setName("labelBtQuote");
				labelBtQuote.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelBtQuote.setText("BTQuote");
				labelBtQuote.setBounds(450, 3, 30, 15);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelBtQuote;
	}
	public java.awt.Label getLabelMatchedType() {
		if (labelMatchedType == null) {
			try {
				labelMatchedType = new java.awt.Label();
				labelMatchedType.setName("labelMatchedType");
				labelMatchedType.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelMatchedType.setText("MatchedType");
				labelMatchedType.setBounds(450, 3, 60, 15);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return labelMatchedType;
	}
	/**
	 * Field limited to one upper-case character.
	 */
	public fws.ifisd.base.screen.component.TextFixLength getMatchedTypeText() {
		if (matchedTypeText == null) {
			try {
				matchedTypeText = new fws.ifisd.base.screen.component.TextFixLength();
				matchedTypeText.setName("matchedTypeText");
				matchedTypeText.setBackground(java.awt.Color.gray);
				matchedTypeText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				matchedTypeText.setBounds(504, 240, 60, 20);
				matchedTypeText.setTypeText(1);
				matchedTypeText.setMaxLength(1);
				matchedTypeText.setUpperCase(true);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return matchedTypeText;
	}
	
	/**
	 * A typed letter replaces the content with its upper-case form and selects it. Space stores a
	 * single space, which setDataFilter sends as an empty matched type. Tab, Left and Right move
	 * along the filter order, and Up or Down then reach the grid through filterCommandKeyPressed.
	 */
	public void matchedTypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		char c = keyEvent.getKeyChar();
		if (( c >= 'a' && c <= 'z') || ( c >= 'A' && c <= 'Z')) {
			getMatchedTypeText().setText((""+c).toUpperCase());
			getMatchedTypeText().setSelectionStart(0);
			getMatchedTypeText().setSelectionEnd(1);
		}
		
		switch(keyEvent.getKeyCode())
		{
			case java.awt.event.KeyEvent.VK_SPACE:
			{
				getMatchedTypeText().setText(" ");
				getMatchedTypeText().setSelectionStart(0);
				getMatchedTypeText().setSelectionEnd(1);
				break;			
			}
			case java.awt.event.KeyEvent.VK_TAB:
			{
				// Any modifier state other than Shift alone, including none, moves forward.
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName(MATCHEDTYPE));
				else
					requestFocusTF(getPreviousTFName(MATCHEDTYPE));
				break;
			}	
			case java.awt.event.KeyEvent.VK_LEFT:	
				requestFocusTF(getPreviousTFName(MATCHEDTYPE));
				break;
			
			case java.awt.event.KeyEvent.VK_RIGHT:	
				requestFocusTF(getNextTFName(MATCHEDTYPE));
				break;			
		}
		filterCommandKeyPressed(keyEvent);
	}	
	
	/**
	 * Accepts digits, letters and colons while typing, up to ten characters; setDataFilter later
	 * uses the text only when every character is a digit.
	 */
	public fs.ifisd.awt.Text getTenderNoText() {
		if (tenderNoText == null) {
			try {
				tenderNoText = new fs.ifisd.awt.Text();
				tenderNoText.setName("tenderNoText");
				tenderNoText.setLowerCase_text(true);
				tenderNoText.setLength(10);
				tenderNoText.setLowerCase_key(true);
				tenderNoText.setNumber_text(true);
				tenderNoText.setColon_key(true);
				tenderNoText.setNumber_key(true);
				tenderNoText.setColon_text(true);
				tenderNoText.setUpperCase_text(true);
				tenderNoText.setBounds(371, 240, 100, 20);
				tenderNoText.setUpperCase_key(true);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return tenderNoText;
	}
	
	/**
	 * Tab and Right move forward in filter order, and Shift+Tab and Left move back; Up and Down
	 * then go to the grid.
	 */
	public void tenderNoText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch(keyEvent.getKeyCode())
		{
			case java.awt.event.KeyEvent.VK_TAB:
			{
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
				requestFocusTF(getNextTFName("TENDER#"));
				else
				requestFocusTF(getPreviousTFName("TENDER#"));			
				break;
			}
			case java.awt.event.KeyEvent.VK_LEFT:	
				requestFocusTF(getPreviousTFName("TENDER#"));
				break;
			
			case java.awt.event.KeyEvent.VK_RIGHT:	
				requestFocusTF(getNextTFName("TENDER#"));
				break;
		}
		filterCommandKeyPressed(keyEvent);
	}	
	
	/**
	 * Three entries with one key character each, in the same order; the field starts on ALL, and
	 * setDataFilter reads only the first letter of the text.
	 */
	public fs.ifisd.awt.TextList getSideText() {
		if (sideText == null) {
			try {
				sideText = new fs.ifisd.awt.TextList();
				sideText.setName("sideText");
				char[] sideCharList = new char[] {'a','l','s'};
				sideText.setCharList(sideCharList);
				sideText.setLength(5);
				sideText.setBackground(java.awt.Color.white);
				sideText.setForeground(java.awt.Color.black);
				String[] sideStringList = new String[] {"ALL","LONG", "SHORT"};
				sideText.setStringList(sideStringList);
				sideText.setUpperCase_text(true);
				sideText.setBounds(110, 240, 45, 20);
				sideText.setText(sideText.getStringList()[0]);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return sideText;
	}
	
	/**
	 * Moves focus along the filter order; Up and Down go on to the grid.
	 */
	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String text = getSideText().getText();
			switch(keyEvent.getKeyCode())
			{
				case java.awt.event.KeyEvent.VK_TAB:
				{
					if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
						requestFocusTF(getNextTFName("SIDE"));
					else
						requestFocusTF(getPreviousTFName("SIDE")); 
				break;
				}
				case java.awt.event.KeyEvent.VK_LEFT:	
					requestFocusTF(getPreviousTFName("SIDE"));
				break;
			
				case java.awt.event.KeyEvent.VK_RIGHT:	
					requestFocusTF(getNextTFName("SIDE"));
				break;
				
				case java.awt.event.KeyEvent.VK_ENTER:
				{
					char side = ' ';
					if (text != null && text.length() > 0) side = text.charAt(0);
					break;			
				}	
			}
		filterCommandKeyPressed(keyEvent);
	}	
	
	/**
	 * Symbol field with hot-key lookup, up to 20 characters; its width is set to 170 once the
	 * field is assigned.
	 */
	public fws.ifisd.market.screen.component.TextAutoPanel getInstrumentText() {
		if (instrumentText == null) {
			try {
				instrumentText = new fws.ifisd.market.screen.component.TextAutoPanel();
				instrumentText.setName("instrumentText");
				instrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
				instrumentText.setEnableKeyArrow(true);
				instrumentText.setTextNotInvisible(true);
				instrumentText.setEnableKeyTTF_TDR(true);
				instrumentText.setBounds(6, 240, 100, 20);
				instrumentText.setMaxLength(20);
				instrumentText.setSize(170,getInstrumentText().getSize().height);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return instrumentText;
	}

	/**
	 * Before leaving by Tab, Left or Right, a hot key typed in the field is replaced by the symbol
	 * it maps to. Enter records whether the logged-in user has an account, for setAccID to use.
	 */
	public void instrumentText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String hk = null;
			switch(keyEvent.getKeyCode())
			{
				case java.awt.event.KeyEvent.VK_TAB:
				{
				hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(),HotKey.TYPE_SYMBOL);
				if(hk != null)	getInstrumentText().setText(hk);	
					
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("INSTRUMENT"));
				else
					requestFocusTF(getPreviousTFName("INSTRUMENT")); 
				break;
				}
				
				case java.awt.event.KeyEvent.VK_ENTER:
				{					
					accID =getScreen().getApplet().getMsgM().getCurrentUser().getAccID();	
					if(accID != null && !accID.trim().equalsIgnoreCase("")){	
							accExist = true;
					}
					else{
						accExist = false;
					}
					break;			
				}
				
							
				
				case java.awt.event.KeyEvent.VK_LEFT:					
				hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(),HotKey.TYPE_SYMBOL);
						
				if(hk != null)	getInstrumentText().setText(hk);
					requestFocusTF(getPreviousTFName("INSTRUMENT"));
				break;
			
				case java.awt.event.KeyEvent.VK_RIGHT:	
				hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(),HotKey.TYPE_SYMBOL);
						
				if(hk != null)	getInstrumentText().setText(hk);	
				 	requestFocusTF(getNextTFName("INSTRUMENT"));
				 break;
			}
		
		filterCommandKeyPressed(keyEvent);
	}
	
	public fws.ifisd.base.screen.component.TextFixLength getAccountText() {
		if (accountText == null) {
			try {
				accountText = new fws.ifisd.base.screen.component.TextFixLength();
				accountText.setName("accountText");
				accountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
				accountText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				accountText.setBounds(257, 240, 100, 20);
				accountText.setUpperCase(true);
				accountText.setEnableLeftRightForHotkey(true);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return accountText;
	}
	
	/**
	 * Enter records whether the logged-in user has an account, as in the instrument field; Tab,
	 * Left and Right move by filter order, looked up under ACCOUNT.
	 */
	public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
			switch(keyEvent.getKeyCode())
			{
				case java.awt.event.KeyEvent.VK_TAB:
				{
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("ACCOUNT"));
				else
					requestFocusTF(getPreviousTFName("ACCOUNT")); 
				break;
				}
				
				case java.awt.event.KeyEvent.VK_ENTER:
				{					
					accID =getScreen().getApplet().getMsgM().getCurrentUser().getAccID();	
					if(accID != null && !accID.trim().equalsIgnoreCase("")){	
							accExist = true;
					}
					else{
						accExist = false;
					}
					break;			
				}
				
							
				
				case java.awt.event.KeyEvent.VK_LEFT:	
					requestFocusTF(getPreviousTFName("ACCOUNT"));
				break;
			
				case java.awt.event.KeyEvent.VK_RIGHT:	
					requestFocusTF(getNextTFName("ACCOUNT"));
				break;
			}
		
		filterCommandKeyPressed(keyEvent);
	}	
	
	/**
	 * Seven statuses with one key character each; the first entry is a single blank, which
	 * setDataFilter sends as a blank status.
	 */
	public fs.ifisd.awt.TextList getStatusText() {
		if (statusText == null) {
			try {
				statusText = new fs.ifisd.awt.TextList();
				statusText.setName("statusText");
				statusText.setBounds(451, 240, 100, 20);
				char[] keyChar = new char[] {'a','u','p','w','m','v','c'};
				statusText.setCharList(keyChar);
				statusText.setLength(15);
				statusText.setBackground(java.awt.Color.white);
				statusText.setForeground(java.awt.Color.black);
				String[] keyText = new String[] {" ", "Unmatched","Partial Matched", "Waiting", "Matched","Volunteered","Candidate"};
				statusText.setStringList(keyText);
				statusText.setUpperCase_text(true);
				statusText.setText(statusText.getStringList()[0]);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return statusText;
	}
	
	public void statusText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
			switch(keyEvent.getKeyCode())
			{
				case java.awt.event.KeyEvent.VK_TAB:
				{
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("STATUS"));
				else
					requestFocusTF(getPreviousTFName("STATUS")); 
				break;
				}

				case java.awt.event.KeyEvent.VK_LEFT:	
					requestFocusTF(getPreviousTFName("STATUS"));
				break;
			
				case java.awt.event.KeyEvent.VK_RIGHT:	
					requestFocusTF(getNextTFName("STATUS"));
				break;
			}
		
		filterCommandKeyPressed(keyEvent);
	}
	
	public fws.ifisd.base.screen.component.TextFixLength getQuoteText() {
		if (quoteText == null) {
			try {
				quoteText = new fws.ifisd.base.screen.component.TextFixLength();
				quoteText.setName("quoteText");
				quoteText.setBackground(java.awt.Color.gray);
				quoteText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				quoteText.setBounds(504, 240, 35, 20);
				quoteText.setTypeText(1);
				quoteText.setMaxLength(1);
				quoteText.setUpperCase(true);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return quoteText;
	}	
	/**
	 * True for editing and navigation keys and for letters; digits, punctuation and other keys
	 * return false, and the quote fields reject them.
	 */
	private boolean checkKeyLetter(java.awt.event.KeyEvent e)
	{
		if (!(	e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_TAB || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_SHIFT || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_UP || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_PAGE_DOWN || 
				e.getKeyCode() == java.awt.event.KeyEvent.VK_PAGE_UP ||
				Character.isLetter(e.getKeyChar())))
		{
			return false;
		}
		return true;
	}
	/**
	 * Selects the content first so a typed letter replaces it; a rejected key beeps and is
	 * consumed, and Enter upper-cases the text.
	 */
	public void quoteText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getQuoteText().setSelectionStart(0);
		getQuoteText().setSelectionEnd(2);
		if (checkKeyLetter(keyEvent)){
			switch(keyEvent.getKeyCode())
			{
				
				case java.awt.event.KeyEvent.VK_TAB:
				{
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName(QUOTE));
				else
					requestFocusTF(getPreviousTFName(QUOTE)); 
				break;
				}

				case java.awt.event.KeyEvent.VK_LEFT:	
					requestFocusTF(getPreviousTFName(QUOTE));
				break;
			
				case java.awt.event.KeyEvent.VK_RIGHT:	
					requestFocusTF(getNextTFName(QUOTE));
				
				break;
				case java.awt.event.KeyEvent.VK_ENTER:
					getQuoteText().setText(getQuoteText().getText().toUpperCase());
				break;
				
		}	
		}else{
			
			java.awt.Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
		
		filterCommandKeyPressed(keyEvent);
	}
	
	public fws.ifisd.base.screen.component.TextFixLength getBtQuoteText() {
		if (btQuoteText == null) {
			try {
				btQuoteText = new fws.ifisd.base.screen.component.TextFixLength();
				btQuoteText.setName("btQuoteText");
				btQuoteText.setBackground(java.awt.Color.gray);
				btQuoteText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				btQuoteText.setBounds(504, 240, 35, 20);
				btQuoteText.setTypeText(1);
				btQuoteText.setMaxLength(1);
				btQuoteText.setUpperCase(true);
			} catch (Exception ex) { IFisdSystem.println(ex); }
		}
		return btQuoteText;
	}
	/**
	 * Handles the block trade quote field the same way quoteText_KeyPressed handles the quote
	 * field.
	 */
	public void btQuoteText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getBtQuoteText().setSelectionStart(0);
		getBtQuoteText().setSelectionEnd(2);
		if (checkKeyLetter(keyEvent)){
			switch(keyEvent.getKeyCode())
			{
				
				case java.awt.event.KeyEvent.VK_TAB:
				{
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName(BTQUOTE));
				else
					requestFocusTF(getPreviousTFName(BTQUOTE)); 
				break;
				}

				case java.awt.event.KeyEvent.VK_LEFT:	
					requestFocusTF(getPreviousTFName(BTQUOTE));
				break;
			
				case java.awt.event.KeyEvent.VK_RIGHT:	
					requestFocusTF(getNextTFName(BTQUOTE)); 
				break;
				case java.awt.event.KeyEvent.VK_ENTER:
					getBtQuoteText().setText(getBtQuoteText().getText().toUpperCase());
				break;
				
		}	
		}else{
			
			java.awt.Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
		
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Lays the filter fields out left to right in settings order and records each label. x starts
	 * at 1, each field after the first is shifted 5 pixels, and x then moves past the field's
	 * width, so a 100-wide first field puts the next at 106. Each caption takes its field's x on
	 * row 2 of the label strip, and fields sit 22 pixels above the strip's bottom edge.
	 */
	private void manageFilterSetting(String[] fillterSettings){
		int GAP=0;
		int fillterCount = fillterSettings.length;
		String textOne = null;
		String textTwo = null;
		int x=1;
		int y = getLabelPanel().getLocation().y + getLabelPanel().getSize().height - 22;
		for(int i=0;i<fillterCount;i++)
		{
			if(i!=0) GAP=5;
			String temp = new String(getFillterSetttings()[i]);
			int index = temp.indexOf(",");
			if(index!=-1)
			{
				textOne = temp.substring(0,index);
				textTwo = temp.substring(index+1,temp.length());
			}
			FillterData.put(textOne,textTwo);
				
			if(Compare.equalsIgnoreCase(getFillterName(i),TENDER))
			{
				getTenderNoText().setLocation(x+=GAP,y);
				getLabelTenderNo().setText((String) FillterData.get(TENDER));
				getLabelTenderNo().setLocation(x,2);
				x+=getTenderNoText().getSize().width;
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i),INSTRUMENT))
			{
				getInstrumentText().setLocation(x+=GAP,y);
				getLabelInstrument().setText((String)FillterData.get(INSTRUMENT));
				getLabelInstrument().setLocation(x,2);
				x+=getInstrumentText().getSize().width;
			}
			else if(Compare.equalsIgnoreCase(getFillterName(i),SIDE))
			{
				getSideText().setLocation(x+=GAP,y);
				getLabelSide().setText((String) FillterData.get(SIDE));
				getLabelSide().setLocation(x,2);
				x+=getSideText().getSize().width;
			}
			else if(Compare.equalsIgnoreCase(getFillterName(i),STATUS))
			{
				getStatusText().setLocation(x+=GAP,y);
				getLabelStatus().setText((String) FillterData.get(STATUS));
				getLabelStatus().setLocation(x,2);
				x+=getStatusText().getSize().width;
			}
			else if(Compare.equalsIgnoreCase(getFillterName(i),QUOTE))
			{
				getQuoteText().setLocation(x+=GAP,y);
				getLabelQuote().setText((String) FillterData.get(QUOTE));
				getLabelQuote().setLocation(x,2);
				x+=getQuoteText().getSize().width;
			}
			else if(Compare.equalsIgnoreCase(getFillterName(i),BTQUOTE))
			{
				getBtQuoteText().setLocation(x+=GAP,y);
				getLabelBtQuote().setText((String) FillterData.get(BTQUOTE));
				getLabelBtQuote().setLocation(x,2);
				x+=getBtQuoteText().getSize().width;
			}
			else if(Compare.equalsIgnoreCase(getFillterName(i),MATCHEDTYPE))
			{
				getMatchedTypeText().setLocation(x+=GAP,y);
				getLabelMatchedType().setText((String) FillterData.get(MATCHEDTYPE));
				getLabelMatchedType().setLocation(x,2);
				x+=getMatchedTypeText().getSize().width;
			}					
		}
		
	}
	/**
	 * A name matching none of the constants moves no focus.
	 */
	private void requestFocusTF(String nameTF){
		
	if(Compare.equalsIgnoreCase(nameTF,TENDER))
		getTenderNoText().requestFocus();
	else if(Compare.equalsIgnoreCase(nameTF,INSTRUMENT))
		getInstrumentText().requestFocus();
	else if(Compare.equalsIgnoreCase(nameTF,SIDE))
		getSideText().requestFocus();
	else if(Compare.equalsIgnoreCase(nameTF,STATUS))
		getStatusText().requestFocus();
	else if(Compare.equalsIgnoreCase(nameTF,QUOTE))
		getQuoteText().requestFocus();
	else if(Compare.equalsIgnoreCase(nameTF,BTQUOTE))
		getBtQuoteText().requestFocus();
	else if(Compare.equalsIgnoreCase(nameTF,MATCHEDTYPE))
		getMatchedTypeText().requestFocus();
}
	/**
	 * Returns the text before the first comma of entry order; an entry with no comma makes
	 * substring throw.
	 */
	private String getFillterName(int order){
		return getFillterSetttings()[order].substring(0,getFillterSetttings()[order].indexOf(","));
	}
	/**
	 * Visibility is refreshed before layout, so resize positions the newly chosen fields.
	 */
	public void setFillterSetttings(String[] fillterSetttings) {
		FillterSetttings = fillterSetttings;
		setEnableTextCM();
		resize();
	}
	/**
	 * With the filter hidden, the label strip and the instrument, side, tender and account fields
	 * are hidden and disabled. With it shown, each field and caption is visible and enabled only
	 * when its name appears in the settings.
	 */
	public void setEnableTextCM()
	{
		getLabelPanel().setVisible(isShowFilter());
		if(!isShowFilter()){
		getInstrumentText().setEnabled(false);
		getInstrumentText().setVisible(false);
		getSideText().setEnabled(false);
		getSideText().setVisible(false);
		getTenderNoText().setEnabled(false);
		getTenderNoText().setVisible(false);
		getAccountText().setEnabled(false);
		getAccountText().setVisible(false);
		}else
		{
		
		getInstrumentText().setEnabled(searchFillterName(INSTRUMENT));
		getInstrumentText().setVisible(searchFillterName(INSTRUMENT));
		getLabelInstrument().setVisible(searchFillterName(INSTRUMENT));
		getSideText().setEnabled(searchFillterName(SIDE));
		getSideText().setVisible(searchFillterName(SIDE));
		getLabelSide().setVisible(searchFillterName(SIDE));		
		getTenderNoText().setEnabled(searchFillterName(TENDER));
		getTenderNoText().setVisible(searchFillterName(TENDER));
		getLabelTenderNo().setVisible(searchFillterName(TENDER));
		getStatusText().setEnabled(searchFillterName(STATUS));
		getStatusText().setVisible(searchFillterName(STATUS));
		getLabelStatus().setVisible(searchFillterName(STATUS));
		getQuoteText().setEnabled(searchFillterName(QUOTE));
		getQuoteText().setVisible(searchFillterName(QUOTE));
		getLabelQuote().setVisible(searchFillterName(QUOTE));
		getBtQuoteText().setEnabled(searchFillterName(BTQUOTE));
		getBtQuoteText().setVisible(searchFillterName(BTQUOTE));
		getLabelBtQuote().setVisible(searchFillterName(BTQUOTE));
		getMatchedTypeText().setEnabled(searchFillterName(MATCHEDTYPE));
		getMatchedTypeText().setVisible(searchFillterName(MATCHEDTYPE));
		getLabelMatchedType().setVisible(searchFillterName(MATCHEDTYPE));
		
		}
	}
	public String[] getFillterSetttings() {
		return FillterSetttings;
	}
	
	/**
	 * Up and Down in any filter field move the grid selection and give the grid focus; other keys
	 * pass through.
	 */
	private void filterCommandKeyPressed(KeyEvent e)
	{	
		switch(e.getKeyCode())
		{								
			case KeyEvent.VK_UP:	
				{
					prevRow();
					getOrderConfirmGrid().requestFocus();		
					break;
				}
		
				
			case KeyEvent.VK_DOWN:
				{
					nextRow();
					getOrderConfirmGrid().requestFocus();					
					break;
				}
		}			
	}
	
	/**
	 * Case-insensitive search of the names in the settings.
	 */
	private boolean searchFillterName(String fillterName)
	{
		int fillterCount = getFillterSetttings().length;
		
		for(int i=0;i<fillterCount;i++)
		{
				if(Compare.equalsIgnoreCase(fillterName,getFillterName(i))) return true;
		}
		return false;
	}
	
	/**
	 * Returns the name after currentTF in settings order, wrapping from the last entry to the
	 * first, so index 5 of 6 gives index 0; returns null when currentTF is not listed.
	 */
	private String getNextTFName(String currentTF){
		int tfCount = getFillterSetttings().length;
		String tmp =null;
		for(int i=0;i<tfCount;i++)
		{
			tmp = getFillterName(i);
				
			if(Compare.equalsIgnoreCase(currentTF,tmp))
			{
				if(i>= tfCount-1)	return getFillterName(0);
				else return getFillterName(i+1);
			}
		}
		return null;
	}
	/**
	 * Returns the name before currentTF, wrapping from the first entry to the last; returns null
	 * when currentTF is not listed.
	 */
	private String getPreviousTFName(String currentTF){
		int tfCount = getFillterSetttings().length;
		
		String tmp =null;
		for(int i=0;i<tfCount;i++)
		{
			tmp = getFillterName(i);
				
			if(Compare.equalsIgnoreCase(currentTF,tmp))
			{
				if(i<=0)	return getFillterName(tfCount-1);
				else return getFillterName(i-1);
			}
		}
		
		return null;
	}
	
	/**
	 * Copies each filter named in the settings into orderConF and sets flagSendMsg, which stops
	 * setAccID from overwriting the account afterwards. Filters not named keep their previous
	 * values in orderConF.
	 */
	public void setDataFilter()
	{	
		setFlagSendMsg(true);
		for(int i=0;i<getFillterSetttings().length;i++){
			if(Compare.equalsIgnoreCase(getFillterName(i),INSTRUMENT)){
				orderConF.setSecSymbol(getInstrumentText().getText()); 
			}
			else if(Compare.equalsIgnoreCase(getFillterName(i),SIDE)){
				
			// Only the first letter is passed; for example, LONG gives 'L', which setSide stores
			// as 'B'.
			setSide(getSideText().getText().charAt(0));
							
				
			
			orderConF.setSide(side);
			}
			
			else if(Compare.equalsIgnoreCase(getFillterName(i),TENDER)){
				// A tender number is used only when every character is a digit, so 123 gives 123
				// but 12A gives 0; a blank field also gives 0.
				String tender = getTenderNoText().getText();
				if(!StringUtils.blank(tender))
				{
					boolean digit = true;
					
					for(int k=0; k < tender.length(); k++)
					{
						if(!Character.isDigit(tender.charAt(k)))
						{
							digit = false;	 
							break;
						}	
					}
					
					if(digit) orderConF.setOrderNo(StringUtils.strToLong(tender));
					else	orderConF.setOrderNo(0L);
				} else
				orderConF.setOrderNo(0L);
			}
			
			else if(Compare.equalsIgnoreCase(getFillterName(i),STATUS)){
				// A text of at most one character, such as the blank first entry, is sent as a
				// single space.
				if (getStatusText() .getText().length() <=1) orderConF.setStatus(" ");
				else
				orderConF.setStatus(getStatusText().getText());
			}
			else if(Compare.equalsIgnoreCase(getFillterName(i),QUOTE)){
				// An empty quote or a single space is sent as a space. Any other text sends its
				// first character.
				if(Compare.equalsIgnoreCase(getQuoteText().getText()," "))
					orderConF.setQuote(' ');
				else
					orderConF.setQuote(getQuoteText().getText().charAt(0));
				
			}
			
			else if(Compare.equalsIgnoreCase(getFillterName(i),BTQUOTE)){
				// A single space becomes the blank quote character; otherwise the first character
				// is sent.
				if(Compare.equalsIgnoreCase(getBtQuoteText().getText()," "))
					orderConF.setBlockTradeQuote(' ');
				else
					orderConF.setBlockTradeQuote(getBtQuoteText().getText().charAt(0));
				
			}
			else if(Compare.equalsIgnoreCase(getFillterName(i),MATCHEDTYPE)){
				// A single space means no matched type and is stored as an empty string.
				if(Compare.equalsIgnoreCase(getMatchedTypeText().getText()," "))
					orderConF.setMatchedType("");
				else
					orderConF.setMatchedType(getMatchedTypeText().getText());
				
			}			
		}
		// Records the page in force when the filter was applied.
		orderConF.setPage(getPage());
	}

/**
 * Maps the first letter of a side to its request code and updates the field text: L to LONG with
 * code 'B', S to SHORT, E to EXE, and anything else to ALL with a blank. && binds first, so the
 * early return covers an unchanged side, or 'A' when the side is already blank. Any change
 * requests page 1 through setPage when the page differs, and empties the rows.
 */
public void setSide(char newSide)
	{
		if (newSide == side || newSide == 'A' && side == ' ')	return;
		
		switch (newSide)
		{
			case 'L':
			{
				getSideText().setText("LONG");
				side = 'B';
				break;
			}

			case 'S':
			{
				getSideText().setText("SHORT");
				side = 'S';
				break;
			}

			case 'E':
			{
				getSideText().setText("EXE");
				side = 'E';
				break;
			}

			default:
			{
				getSideText().setText("ALL");
				side = ' ';
			}
		}
		
		setPage(1);
		setOrdersConfirm(new OrdersConfirmT[0]);
	}
	public char getSide()
	{
		return side;
	}

	/**
	 * Sets the row count before sending: the base count for a first-page search, two more when the
	 * filter is hidden, and otherwise unchanged. A changed count blanks the grid through
	 * setNumberOfRow before the request goes out.
	 */
	public void sendMessage(boolean IsFirstPage)
	{
		if (IsFirstPage) {
			setNumberOfRow(getTmp());
			
		}
		else if(hidePanel)
			setNumberOfRow(getTmp()+2);
		changeMessage(0, generateA4T(orderConF, getPage(), getNumberOfRow()));
		
	}

	public int getTmp() {
		return tmp;
	}
	public void setTmp(int tmp) {
		this.tmp = tmp;
	}
	public OrdersConfirmT getOldOrderConF() {
		return oldOrderConF;
	}
	public void setOldOrderConF(OrdersConfirmT oldOrderConF) {
	this.oldOrderConF = oldOrderConF;
	}



	
	/**
	 * With the filter hidden, the grid gets focus and row 0 is selected if nothing is. With it
	 * shown, a grid taller than the base count takes focus directly. Otherwise a selection moves
	 * focus to the grid and is clamped to the data, so row 4 with 3 lines becomes 2, and no
	 * selection sends focus into the filter by user type.
	 */
	public void requestFocus() {
			
			if(!isShowFilter())
			{
				getOrderConfirmGrid().requestFocus();			
				if(selectedRow < 0)	setSelectedRow(0);
				return;
			}
			
			if(getNumberOfRow() > getTmp()){
				 getOrderConfirmGrid().requestFocus();			
			}	
			else
			{
			  	if(getSelectedRow() != -1)
			  	{
					 getOrderConfirmGrid().requestFocus();			
			  	  	if(getDataCount() >= getSelectedRow() + 1)
						setSelectedRow(getSelectedRow());
					else  
						setSelectedRow(getDataCount()-1);	
				}	
				else{
					getFilter_requestFocus();
								
				}	
			}
	}	
	public boolean isShowFilter() {
		return showFilter;
	}
	public void setShowFilter(boolean showFilter) {
		this.showFilter = showFilter;
	}

	public boolean isHidePanel() {
		return hidePanel;
	}
	public void setHidePanel(boolean hidePanel) {
		this.hidePanel = hidePanel;
	}
	public boolean isFlagSendMsg() {
		return flagSendMsg;
	}
	public void setFlagSendMsg(boolean flagSendMsg) {
		this.flagSendMsg = flagSendMsg;
	}
	public boolean isExpandFlag() {
		return expandFlag;
	}
	public void setExpandFlag(boolean expandFlag) {
		this.expandFlag = expandFlag;
	}
	public boolean isCanUseOptionHideFilter() {
		return CanUseOptionHideFilter;
	}
	public void setCanUseOptionHideFilter(boolean canUseOptionHideFilter) {
		CanUseOptionHideFilter = canUseOptionHideFilter;
	}
	
	/**
	 * Returns the grid's cell text for copying.
	 */
	public String[][] getClipBoardString()
	{
		return getOrderConfirmGrid().getGridString(true);
	}
	
	public int getCancelKeyCode() {
		return cancelKeyCode;
	}
	
	public void setCancelKeyCode(int cancelKeyCode) {
		this.cancelKeyCode = cancelKeyCode;
	}
}
