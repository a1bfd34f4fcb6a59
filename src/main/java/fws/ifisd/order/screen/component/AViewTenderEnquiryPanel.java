/*
 * Shows one page of tender enquiry records in a grid, with a bar of filter fields whose captions
 * sit in a separate caption panel. setDataFilter copies the filter fields into orderConF.
 * generateA4T turns orderConF and the paging fields into an A4T request that is handed to
 * changeMessage. update parses the R4T reply into ordersConfirm, draws each row through DPCompare
 * and restores the selection. Paging lives in page, pageCount, requestNo, nextRequest, prevRequest
 * and requestFlag, which nextPage, prevPage, setPage and update must keep in step.
 * initScreenVariable must run before setAccID, setDataFilter or any request, because it creates
 * orderConF and oldOrderConF and reads the row-count and window-style parameters.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.msg.order_web.A4T;
import fws.ifisd.order.msg.order_web.R4T;
import fws.ifisd.scs.awt.ScsGrid;

/**
 * Acts as the column-selection target for its own grid, which initialize registers. It answers the
 * ColumnSelectable getters from columnSettings, columnSettingAll and columnSettingDefault.
 */
public class AViewTenderEnquiryPanel extends BaseOrderPanel implements ColumnSelectable {

	
	/**
	 * Built lazily by getOrderConfirmGrid, and every other method goes through that getter rather
	 * than reading the field.
	 */
	private ScsGrid orderConfirmGrid = null;

	/**
	 * Index of the highlighted grid row and of its record in ordersConfirm. A value of -1 means
	 * nothing is selected, and getOrderData then returns null.
	 */
	private int selectedRow = 0;

	/**
	 * Records of the page on display. update replaces them, and setPage and setSide empty them
	 * before a new request. update turns a null reply array into an empty one, so the length
	 * checks elsewhere never meet null after a reply.
	 */
	private fws.ifisd.order.data.OrdersConfirmT[] ordersConfirm =
		new fws.ifisd.order.data.OrdersConfirmT[0];

	/**
	 * Filter criteria for the next request. setDataFilter fills it from the filter fields,
	 * setAccID and handleKeyPressed set its account, and every A4T built by generateA4T reads from
	 * it.
	 */
	private fws.ifisd.order.data.OrdersConfirmT orderConF = null;
	/**
	 * Gets the same account as orderConF in setAccID and handleKeyPressed; apart from its getter
	 * nothing else in this class reads it.
	 */
	private fws.ifisd.order.data.OrdersConfirmT oldOrderConF = null;
	/**
	 * Current page, counted from 1. setPage clamps values below 1 to 1, and update turns a reply
	 * page of 0 into 1.
	 */
	private int page = 1;

	/**
	 * Taken from R4T.getNextPage in update; nextPage only advances while page is below this value.
	 */
	private int pageCount = 0;

	/**
	 * Set to 1 by nextPage. update resets it to 0 after any reply except an empty one for a page
	 * past the first, which lets update tell an empty forward move from other empty replies.
	 */
	private int nextPage = 0;

	/**
	 * Start id that the last reply gave for the following page; nextPage copies it into requestNo.
	 */
	private int nextRequest = 0;

	/**
	 * Start id that generateA4T puts into each A4T, with 0 meaning the first page. update resets
	 * it to 0 on page 1 and to prevRequest on later pages.
	 */
	private int requestNo = 0;

	/**
	 * Start id that the last reply gave for the preceding page. prevPage uses it, update uses it
	 * on an empty forward page, and setAccID uses it when it restores the enlarged view.
	 */
	private int prevRequest = 0;

	/**
	 * Flag copied into each A4T. prevPage sets it to 1 when moving back to a page above the first;
	 * every other path sets it to 0.
	 */
	private int requestFlag = 0;

	/**
	 * Active column layout. Each entry is item, width, alignment and header text separated by
	 * commas, and the item names match the column types that displayOrderComfirm tests.
	 */
	private String[] columnSettings =
		new String[] {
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
			"RequestSequece,60,C,RQ_SEQ" };
	
	/**
	 * Full set of columns offered for selection; it starts out identical to columnSettings.
	 */
	private String[] columnSettingAll =
		new String[] {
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
			"RequestSequece,60,C,RQ_SEQ" };

	/**
	 * Filter layout as name,label pairs, listed in the order used both for left-to-right placement
	 * and for Tab order. Every entry must contain a comma, because getFillterName cuts the entry
	 * there. MatchedType is not listed, so its field stays hidden unless setFillterSetttings
	 * supplies a list that includes it.
	 */
	private String[] FillterSetttings = new String[]{"Tender#,TENDER#","Instrument,INSTRUMENT",
							"Side,SIDE","Account,ACCOUNT","Status,STATUS","Quote,Q","BTQuote,BTQ"};
			
	/**
	 * Null until initScreenVariable copies columnSettings into it or setColumnSettingDefault
	 * replaces it.
	 */
	private String[] columnSettingDefault;
	
	
	/**
	 * Formats and fills each grid cell. initScreenVariable creates it with the applet schema, and
	 * update hands it each row's security before the row is drawn.
	 */
	private DPCompare compare;
	
	/**
	 * Row count of the last reply. Arrow keys on the grid, mouse selection and requestFocus use it
	 * to clamp the selection, and clear resets it to 0.
	 */
	private int dataCount = 0;

	/**
	 * True when the last reply contained at least one row.
	 */
	private boolean enableSubKey = false;

	/**
	 * Holds the filter captions with a null layout. The filter fields are added to this panel
	 * itself, not to labelPanel.
	 */
	private java.awt.Panel labelPanel= null;
	private java.awt.Label labelTenderNo = null;
	private java.awt.Label labelSide = null;
	private java.awt.Label labelInstrument = null;
	private java.awt.Label labelAccount = null;
	private java.awt.Label labelStatus = null;
	private java.awt.Label labelQuote = null;
	private java.awt.Label labelBtQuote = null;
	private java.awt.Label labelMatchedType = null;
	
	/**
	 * Filter input fields, each built lazily by its getter and positioned by manageFilterSetting.
	 */
	private fs.ifisd.awt.Text tenderNoText = null;
	private fs.ifisd.awt.TextList  sideText = null;
	private TextAutoPanel  instrumentText = null;
	private TextFixLength accountText = null;
	private fs.ifisd.awt.TextList statusText = null;
	private TextFixLength quoteText = null;
	private TextFixLength btQuoteText = null;
	private TextFixLength matchedTypeText = null;
	
	/**
	 * Filled by manageFilterSetting, mapping each filter name to its caption text.
	 */
	private java.util.Properties FillterData = new java.util.Properties();
	
	/**
	 * Filter names, spelled as in the first part of the default FillterSetttings entries.
	 */
	private static final String INSTRUMENT 		= "Instrument";
	private static final String SIDE				= "Side";
	private static final String TENDER 				= "Tender#";
	private static final String ACCOUNT 			= "Account";
	private static final String STATUS 				= "Status";
	private static final String QUOTE 				= "Quote";
	private static final String BTQUOTE 			= "BTQuote";
	private static final String MATCHEDTYPE 	= "MatchedType";
	
	/**
	 * Set by the Enter handlers of the instrument and account fields when the account field holds
	 * non-blank text. setAccID refills the account field only while this is true.
	 */
	private boolean accExist = false;
	private char side;
	/**
	 * Read only by setAccID on its enlarged-view path. handleKeyPressed declares a local variable
	 * of the same name, which hides this field there.
	 */
	private String tmpAccId = "";
	/**
	 * When true, setAccID first shows the caption panel again, Enter hides the filter bar again
	 * after sending, and sendMessage uses two extra grid rows.
	 */
	private boolean hidePanel = false; 
	/**
	 * Passed to sendMessage on Enter. When true, the grid is set to the base row count held in
	 * tmp.
	 */
	public boolean isFirstPage = false;
	/**
	 * The RowsCount parameter minus two, set in manageParameters. The grid uses tmp rows alongside
	 * the filter bar and tmp + 2 rows in the enlarged view.
	 */
	private int tmp = 0;
	/**
	 * Whether the filter bar is shown; resize, setEnableTextCM and requestFocus read it.
	 */
	private boolean showFilter = false;
	/**
	 * Raised by setDataFilter, and nothing in this class lowers it again. While it is true,
	 * setAccID leaves the filter, paging and selection untouched.
	 */
	private boolean flagSendMsg = false;
	/**
	 * Set when setAccID has opened the enlarged view and cleared by resetMessage. While it is set,
	 * setAccID skips its reset of paging and selection.
	 */
	private boolean expandFlag = false;
	/**
	 * Set by Insert and by the cancel key, and cleared by any other key. chkPage keeps the current
	 * page only while this is set.
	 */
	private boolean xpand_flag = false;
	/**
	 * When true, setAccID takes the enlarged path on every call, keeps the row count at tmp and
	 * selects row 0 instead of hiding the filter.
	 */
	public boolean CanUseOptionHideFilter = false;
	private boolean isInsert = false;
	
	/**
	 * Context menu for right-clicks on the grid. initScreenVariable adds it to the panel unless
	 * disablePopupMenuScreen is already set by then.
	 */
	private fws.ifisd.base.screen.component.PopupMenuScreen pPopupMenuScreen =
		new fws.ifisd.base.screen.component.PopupMenuScreen();

	/**
	 * Enter key waiting for a reply. handleKeyPressed stores it and any other key clears it;
	 * update replays it on this panel after drawing the data.
	 */
	private java.awt.event.KeyEvent pLastWaitSubKey;
	private static final String STR_CANCEL = "CancelTender";
	/**
	 * Key code bound to the CancelTender screen, looked up in initScreenVariable. It is 0 when no
	 * binding is found and -1 when the lookup throws.
	 */
	private int cancelKeyCode;
	/**
	 * When true, setSelectedRow also moves focus to the grid. Enter sets it, while other keys and
	 * the cancel key clear it.
	 */
	private boolean canReqFocus = false;
	
	/**
	 * Header effect style, replaced by the WindowStyle parameter; a value of 0 or less leaves the
	 * header effect unset.
	 */
	private int winStyle = 3;
	/**
	 * Grid row count, kept between 1 and 30 by setNumberOfRow. It starts at 7, the same as the
	 * grid built by getOrderConfirmGrid.
	 */
	private int numberOfRow = 7;
	private boolean disablePopupMenuScreen;

/**
 * Routes AWT events to the handler for the component that fired them: key presses from the grid
 * and from each filter field, and mouse presses from the grid only. Focus, item, click, release
 * and typed-key events do nothing.
 */
class EventHandler
	implements
		java.awt.event.FocusListener,
		java.awt.event.KeyListener,
		java.awt.event.MouseListener,
		java.awt.event.ItemListener {

		public void focusGained(java.awt.event.FocusEvent e) {}

		public void focusLost(java.awt.event.FocusEvent e) {}

		public void itemStateChanged(java.awt.event.ItemEvent e) {}

		public void mouseClicked(java.awt.event.MouseEvent e) {}

		/**
		 * Presses coming from any other source are ignored.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == AViewTenderEnquiryPanel.this.getOrderConfirmGrid()) {
				orderConfirmGrid_MousePressed(e);
			}
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {}

		public void mouseEntered(java.awt.event.MouseEvent e) {}

		public void mouseExited(java.awt.event.MouseEvent e) {}

		public void keyTyped(java.awt.event.KeyEvent e) {}

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AViewTenderEnquiryPanel.this.getOrderConfirmGrid()) {
				orderConfirmGrid_KeyPressed(e);
			}
			
			if (e.getSource() == AViewTenderEnquiryPanel.this.getTenderNoText()) {
				tenderNoText_KeyPressed(e);
			}
			
			if (e.getSource() == AViewTenderEnquiryPanel.this.getInstrumentText()) {
				instrumentText_KeyPressed(e);
			}
			
			if (e.getSource() == AViewTenderEnquiryPanel.this.getSideText()) {
				sideText_KeyPressed(e);
			}
			
			if(e.getSource() == AViewTenderEnquiryPanel.this.getAccountText()){
				accountText_KeyPressed(e);
			}
			
			if(e.getSource() == AViewTenderEnquiryPanel.this.getStatusText()){
				statusText_KeyPressed(e);
			}
			
			if(e.getSource() == AViewTenderEnquiryPanel.this.getQuoteText()){
				quoteText_KeyPressed(e);
			}
			
			if(e.getSource() == AViewTenderEnquiryPanel.this.getBtQuoteText()){
				btQuoteText_KeyPressed(e);
			}
			
			if(e.getSource() == AViewTenderEnquiryPanel.this.getMatchedTypeText()){
				matchedTypeText_KeyPressed(e);
			}
		}

		public void keyReleased(java.awt.event.KeyEvent e) {}
	}

	EventHandler eventHandler = new EventHandler();

	/**
	 * Builds and wires the components only. Colours, parameters and the filter criteria objects
	 * come later from initScreenVariable.
	 */
	public AViewTenderEnquiryPanel() {
		super();
		initialize();
	}

	
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	public String[] getDefaultColumnSetting() {
		return columnSettings;
	}
	
	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}
	/**
	 * Sets the saved default and the active layout to the same array, but unlike
	 * setDefaultColumnSetting it does not refresh the column list.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;		//item , width , align , text
		this.columnSettings = newColumnSetting;
	}


	/**
	 * Changes only the active layout, then has the column list rebuild its column data and
	 * parameters.
	 */
	public void setDefaultColumnSetting(String[] columnSetting) {
		this.columnSettings = columnSetting;

		//update columnlist
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Returns the panel to its idle state. It hands null to changeMessage for slot 0, sets the
	 * request flag to 0 and ends the enlarged view so that setAccID resets paging again. It also
	 * blocks the order entry sub key and empties the filter fields.
	 */
	public void resetMessage() {

		changeMessage(0, null);
		setRequestFlag(0);
		setExpandFlag(false);
		getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
		clearTFValue();	
	}

	/**
	 * Applies a new account to the filter and, unless setDataFilter has already run, rebuilds the
	 * request state. A non-null applet account replaces the parameter. The enlarged view, chosen
	 * by the hide-filter option or by an applet order object flagged as expanded, sends a request
	 * at once and selects a row. Otherwise paging and selection are reset and the grid is disabled
	 * until the user asks for data.
	 */
	public void setAccID(String newAccID) {
		fws.ifisd.order.data.OrdersConfirmT orderTmp =  getScreen().getApplet().getOrderObject();
		
		if (isHidePanel()) createFillter();
		
		if(!isFlagSendMsg()){
							
			if(newAccID != null && !newAccID.trim().equalsIgnoreCase("") ){
				accID = newAccID;						
			}else{
				accID = "";
			}
	
			// A null or blank parameter with no applet account leaves accID empty.
			if (getScreen().getApplet().getAccID() != null )			
				accID = getScreen().getApplet().getAccID();
			
			orderConF.setAccID(accID);
			oldOrderConF.setAccID(accID);

				// Only the orderConF assignment is nested in these ifs; the setText below always
				// runs, and the accExist branch then sets the field again.
				if(orderTmp != null)
					if(orderTmp.getIsExpand())
						orderConF.setAccID(tmpAccId);
				
					getAccountText().setText(accID);
				
				String tmp_filterAcc = "";
				tmp_filterAcc = getScreen().getApplet().getAccID();

			// The account field is refilled only after the user has entered an account (accExist);
			// otherwise it is blanked, although orderConF still carries the account.
			if(accExist){
				if( getScreen().getApplet().getAccID()!= null )			
					tmp_filterAcc = accID;						
				else{
					tmp_filterAcc = getScreen().getApplet().getAccID();
					}
				getAccountText().setText(tmp_filterAcc);
			}else{
				getAccountText().setText("");
			}
			
			// Starts from the base row count; the enlarged branch below may add two rows, and
			// setNumberOfRow clears the grid whenever the count changes.
			setNumberOfRow(getTmp());

//			for expand		
			if(isCanUseOptionHideFilter() || orderTmp != null && orderTmp.getIsExpand()){
				
				if(!isCanUseOptionHideFilter())	
					setNumberOfRow(getTmp() +2);
				
				// The start id becomes the larger of prevRequest and requestNo; for example,
				// requestNo 40 with prevRequest 20 makes both 40.
				if(getPrevRequest() < getRequestNo())
					setPrevRequest(getRequestNo());
				setRequestNo(getPrevRequest());		
				setRequestFlag(0);
				
				// An expanded order object brings back the page that update last stored on the
				// screen.
				if(orderTmp != null && orderTmp.getIsExpand()) 
					page = getScreen().getPage();
										
				// Page 1 always starts from id 0.
				if(getPage() <= 1) setRequestNo(0);
				
				changeMessage(0,generateA4T(orderConF, getPage(), getNumberOfRow()));
				
				// With the option off, orderTmp is known to be non-null and expanded here. The
				// filter bar is hidden and the row holding the order's tender number is selected,
				// or row 0 when that number is not on the current page.
				if(!isCanUseOptionHideFilter()){
					clearFillter();
						int idx_row= getHighLightIdx((int)orderTmp.getTenderNo());
						setSelectedRow(idx_row);
				}else {		//CanUseOptionHideFilter = true;
					setSelectedRow(0);
				}
				// Marks the view as enlarged and clears the order's expand flag, so the next call
				// does not repeat this branch for the same order.
				setExpandFlag(true);
				if(orderTmp != null)
					orderTmp.setIsExpand(false);
			}
			// Idle state: no start id, no selection, grid disabled. setPage with the current page
			// returns at once, so no request goes out here.
			if(!isExpandFlag()){
				setPage(getPage());
				setRequestNo(0);
				setRequestFlag(0);
				setSelectedRow(-1);
				getOrderConfirmGrid().setEnabled(false);
				getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
			}

		}

		// Selects the start of the account text so typing replaces it.
		getAccountText().setSelectionStart(0);
		getAccountText().setSelectionEnd(10);
	}

	/**
	 * Accepts every cancel message.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Accepts every request message.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Returns to page 1 unless the last key was Insert or the cancel key, which keep the current
	 * page. Only the field changes; no request is sent.
	 */
	public void chkPage(){
		if(!xpand_flag)  page = 1;	
	}
	
	/**
	 * Blanks every grid cell and sets dataCount to 0, so arrow keys on the grid send focus to the
	 * filter until new data arrives.
	 */
	public void clear() {
		clearPanel();
		setDataCount(0);
	}
	/**
	 * Painting is switched off while every cell's colours and content are nulled, then switched
	 * back on so the grid repaints once. An exception in the loop is printed, and painting is
	 * still restored.
	 */
	public void clearPanel() {
		setRepaint(false);
		try{
		for (int i = 0; i < getOrderConfirmGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getOrderConfirmGrid().getNumberOfColumns(); j++) {
				getOrderConfirmGrid().setCellBackColor(i, j, null);
				getOrderConfirmGrid().setCellForeColor(i, j, null);
				getOrderConfirmGrid().setGridCell(i, j, null);
			}
		}
		}
		catch (Exception e){
			fws.ifisd.utils.IFisdSystem.println("Catch Exception in AViewTenderEnquiryPanel : clearPanel");
		}
		setRepaint(true);
	}
	/**
	 * Linear search of the current page for a tender number. Returns the first match, or 0 when
	 * nothing matches, which cannot be told apart from a match on the first row.
	 */
	public int getHighLightIdx(int tenderNo){
		for(int i = 0; i < getOrdersConfirm().length ; i++){
			if(tenderNo == ordersConfirm[i].getTenderNo()){
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Hides the caption panel and every filter field and enables the grid, with a black background
	 * filling the space the bar leaves.
	 */
	public void clearFillter(){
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
	 * Shows the caption panel again on the BACK1 background; the fields keep whatever visibility
	 * they already had.
	 */
	public void createFillter(){		
		setBackground(getBackground("ATC1"));
		setBackground(getBackground("BACK1"));
		getLabelPanel().setVisible(true);
	}
	
	/**
	 * Resets every filter field: text fields to empty, and status and side to the first entry of
	 * their lists, which are a blank status and ALL.
	 */
	public void clearTFValue(){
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
	 * Builds the enquiry request from the filter criteria and the paging fields. Trader users
	 * ('T') send their own user id with ordCon's account; investor users ('I') send trader id
	 * "0000" with their own account and ignore ordCon's. The start id and request flag come from
	 * fields, not arguments. Any exception, including the one raised when another user type leaves
	 * a4t null, is printed and null is returned, and that null is what the callers hand to
	 * changeMessage.
	 */
	private A4T generateA4T(fws.ifisd.order.data.OrdersConfirmT ordCon, int page, int count) {
		try {
			fws.ifisd.base.data.User user =	getScreen().getApplet().getMsgM().getCurrentUser();
			A4T a4t = null;
			switch (user.getUserType()) {
				case 'T' :
					a4t = new A4T(getScreen());
					a4t.setTraderID(user.getUserID());
					a4t.setAccId(ordCon.getAccID());
					break;
				case 'I' :
					a4t = new A4T(getScreen());
					a4t.setTraderID("0000");
					a4t.setAccId(user.getAccID());
					break;
			}
			a4t.setTenderNo(ordCon.getOrderNo());
			a4t.setSide(ordCon.getSide());
			a4t.setStartId(getRequestNo());
			a4t.setPage(page);
			a4t.setItemPerPage(count);
			a4t.setInstSymbol(ordCon.getSecSymbol());
			
			a4t.setStatus(ordCon.getStatus());
			a4t.setQuote(ordCon.getQuote());

			a4t.setBtQuote(ordCon.getBlockTradeQuote());
			// The tender type is the first character of the matched type filter, or a space when
			// that filter is blank; for example, a matched type of "X" gives 'X'.
			a4t.setTenderType((!fws.ifisd.utils.StringUtils.blank(ordCon.getMatchedType()))?ordCon.getMatchedType().charAt(0):' ');
			
			a4t.setReqFlag(getRequestFlag());
			a4t.setRequest();
					
			return a4t;
		} catch (java.lang.Exception ex) {
			handleException(ex);
			return null;
		}
	}

	/**
	 * Prints the stack trace to standard output and otherwise swallows the error.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * One shared EventHandler listens for keys on the grid and all eight filter fields, and for
	 * mouse events on the grid.
	 */
	private void initConnections() throws java.lang.Exception {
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
	 * Adds the eight filter fields, then the caption panel and the grid, then wires the listeners
	 * and makes this panel the grid's column-selection table. A failure is printed, and
	 * construction continues with whatever was already added.
	 */
	private void initialize() {
		try {
			this.setName("AViewTenderEnquiryPanel");
			this.setSize(850, 185);

			this.add(getTenderNoText(),getTenderNoText().getName());
			this.add(getInstrumentText(),getInstrumentText().getName());
			this.add(getSideText(),getSideText().getName());
			this.add(getAccountText(),getAccountText().getName());
			this.add(getStatusText(),getStatusText().getName());
			this.add(getQuoteText(),getQuoteText().getName());
			this.add(getBtQuoteText(),getBtQuoteText().getName());
			this.add(getMatchedTypeText(),getMatchedTypeText().getName());
			
			this.add(getLabelPanel(), getLabelPanel().getName());
			this.add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
			
			initConnections();

			getGridToSetting().setColumnSelectTable(this);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	/**
	 * Reads WindowStyle and RowsCount from the screen properties, with the current values as
	 * defaults. The grid is sized to RowsCount and tmp keeps two less. For example, RowsCount 9
	 * gives a 9-row grid and tmp 7, and a later setNumberOfRow(getTmp()) shrinks the grid to 7
	 * rows.
	 */
	private void manageParameters() {
		setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		tmp = fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow());
		setNumberOfRow(getTmp());
		setTmp(getTmp() - 2 );
	}
	
	/**
	 * Second stage of setup, run once the screen exists. It creates the DPCompare and fresh
	 * criteria objects, applies parameters and colours, picks the focus, records the default
	 * columns and looks up the cancel key. setAccID, setDataFilter and setPage read orderConF, so
	 * they depend on this method having run.
	 */
	protected void initScreenVariable() {
		this.compare = new DPCompare(getScreen().getApplet().getSchema());
		java.awt.Color fgBase1 = getForeground("BACK10");
		java.awt.Color bgBase1 = getBackground("BASE1");
		java.awt.Color bgBase2 = getBackground("BACK10");

		orderConF = new fws.ifisd.order.data.OrdersConfirmT();
		oldOrderConF = new fws.ifisd.order.data.OrdersConfirmT();
		
		// Parameters are read before the header effect below, so a configured WindowStyle is the
		// one applied.
		manageParameters();
		
		if(getWinStyle() > 0){
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			getOrderConfirmGrid().refresh();
		}
		
		if (isFisbrkStyle()) {
		getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		} else {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		}
		getOrderConfirmGrid().setBackground(bgBase1);
		setBackground(bgBase1);
		getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		if(getWinStyle() > 0){
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			getOrderConfirmGrid().refresh();
		}
		
		// Uses this class's requestFocus, which picks the grid or a filter field depending on
		// showFilter and the selection.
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
		
		// Keeps the current layout as the default returned by getColumnSettingDefault.
		columnSettingDefault = getColumnSettings();
		
		/*checking key*/
		setCancelKeyCode(getKeyCode(STR_CANCEL));
		
		if(!isDisablePopupMenuScreen())add(pPopupMenuScreen);
		
	}
	
	/**
	 * Finds the key code bound to a screen whose name contains text. The active function key is
	 * cut at its first colon. Each key name in the last element of getValidInputKey is appended as
	 * "prefix:key" and looked up in the key mapping, and a later match overrides an earlier one.
	 * Returns 0 when nothing matches or no valid keys exist, and -1 when any lookup throws, for
	 * example for a key with no description.
	 */
	private int getKeyCode(String text){
		String ActFK = null;
		java.util.Vector ValidKey = new java.util.Vector();
		String key = null;
		fws.ifisd.base.component.KeyDescription KeyDes = new fws.ifisd.base.component.KeyDescription();
		String keySend[] = null;
		int keyCode = 0;
		int index = 0;
		String ActFKtemp = null;
		ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
		
		// For example, an active key of "F5:x" gives the prefix "F5"; a key without a colon is
		// used whole.
		index = ActFKtemp.indexOf(":");
		if(index != -1)	{
			ActFK = ActFKtemp.substring(0,index);
		}else{
			ActFK = ActFKtemp;
		}
		ValidKey = getScreen().getApplet().getValidInputKey();
		if (ValidKey == null){
			return 0;
		}
				
		try{
			keySend = (String[])ValidKey.lastElement();
	
			for (int i = 0; i < keySend.length; i++) {
				key = ActFK + ":" + keySend[i];
				KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
				fws.ifisd.base.component.ScreenDescription[] ScreenDes =  KeyDes.getScreenDescList();
				for (int j = 0; j < ScreenDes.length; j++){
					if(ScreenDes[j].getScreenName().indexOf(text) >= 0){
						keyCode = fws.ifisd.utils.InputKey.getKeyCode(keySend[i]);
					}
				}
			}
		}catch(Exception e){
			keyCode = -1;
		}
		return keyCode;
	}

	/**
	 * Trader users get the account field unless it is empty while the instrument field holds text,
	 * in which case the instrument field gets focus. Investor users always get the instrument
	 * field. The start of the text is selected either way.
	 */
	private void getFilter_requestFocus(){
		fws.ifisd.base.data.User user =	getScreen().getApplet().getMsgM().getCurrentUser();
		switch (user.getUserType()) {
			case 'T' :
				if (!getAccountText().getText().equals("") || getInstrumentText().getText().equals("")){
					getAccountText().requestFocus();
				    getAccountText().setSelectionStart(0);
					getAccountText().setSelectionEnd(10);
				}else{
					getInstrumentText().requestFocus();
					getInstrumentText().setSelectionStart(0);
	    	        getInstrumentText().setSelectionEnd(10);
				}
				break;
			case 'I' :
				{
					getInstrumentText().requestFocus();
					getInstrumentText().setSelectionStart(0);
	    	        getInstrumentText().setSelectionEnd(10);
				}
				break;
		}
	}

	/**
	 * Moves forward only while page is below pageCount and data exists, starting the request at
	 * the id the last reply gave for the next page. nextPage is then set to 1, so update knows
	 * that an empty reply came from this move.
	 */
	public void nextPage() {
		if (getPage() < getPageCount() && getOrdersConfirm() != null) {
			// The start id and flag are set before setPage, which sends the request using them.
			setRequestNo(getNextRequest());
			setRequestFlag(0);
			setPage(getPage() + 1);
			setNextPage(1);
		}
	}

	/**
	 * Up and Down move the selection, with wrap-around, when the page has rows; on an empty page
	 * they send focus to a filter field instead.
	 */
	public void orderConfirmGrid_KeyPressed(java.awt.event.KeyEvent keyEvent) {		
		switch (keyEvent.getKeyCode()) {
			 case java.awt.event.KeyEvent.VK_UP:
				if(getDataCount() > 0 ){
					prevRow();
				}else{
					getFilter_requestFocus();
				}
				break;
			case java.awt.event.KeyEvent.VK_DOWN:
				if(getDataCount() > 0 ){
					nextRow();
				}else{
					getFilter_requestFocus();
				}
				break;
			default :
				break;
			}
	}
	/**
	 * A press on the header band is consumed without selecting anything. Otherwise the row is
	 * picked only while the grid is enabled. A press whose modifiers equal META_MASK, which AWT
	 * reports for the right button, opens the tender popup for the selected record and also makes
	 * that record the applet's order object.
	 */
	public void orderConfirmGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) { 
		//if click on header , don't select row
		if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) {
			mouseEvent.consume();
			return;
		}
		
		if (getOrderConfirmGrid().isEnabled())	
			mousePressed(mouseEvent);
		
		switch ( mouseEvent.getModifiers() ) {		
			case java.awt.Event.META_MASK :
				if(!isDisablePopupMenuScreen()){
					fws.ifisd.order.data.OrdersConfirmT ord = getOrderData();
					getScreen().getApplet().setOrderObject(ord);
					pPopupMenuScreen.setMenuType("MI_TENDER");
					pPopupMenuScreen.setOrder(ord); 			
					pPopupMenuScreen.show(this, mouseEvent.getX() , mouseEvent.getY());
				}
				break;
			default: break;
		}
		
	}

	/**
	 * Ignores presses outside the grid's data area, then converts the y position into a row index,
	 * clamps it to the rows of the last reply, focuses the grid and publishes the chosen record.
	 * The event is consumed whenever it reached the row calculation.
	 */
	public void mousePressed(java.awt.event.MouseEvent e) {

		if ((e.getY() < getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight() 
		        || e.getY() > getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height)
		        || (e.getX() < getOrderConfirmGrid().getLocation().x
				|| e.getX() > getOrderConfirmGrid().getSize().width)) {
			return;
		}

		int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
		int rowheight = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		// For example, with an 18-pixel header, 18-pixel rows and a 2-pixel gap at grid y 0, a
		// press at y 65 gives (65 - 18) / 20 = 2, the third row.
		int row = (e.getY() - y)/rowheight ;
		if (ordersConfirm != null) {
			
			// No rows selects nothing; a press below the last returned row selects the last one,
			// so 3 rows and a computed row 5 give row 2.
			if (dataCount <= 0)	{
				setSelectedRow(-1);
			} else if(dataCount <= row) {
				setSelectedRow(dataCount-1);
			} else {
				setSelectedRow(row);
			}
				
			getOrderConfirmGrid().requestFocus();
			if (getOrderData() != null) {
				getScreen().getApplet().setOrderObject(getOrderData());				
			}
		}

		e.consume();

	}
	/**
	 * Wraps to row 0 after the last record, using the length of ordersConfirm rather than
	 * dataCount as the limit. The record now selected, or null on an empty page, becomes the
	 * applet's order object.
	 */
	public int nextRow() {

		if (ordersConfirm != null && selectedRow < ordersConfirm.length - 1)
			setSelectedRow(selectedRow + 1);
		else
			setSelectedRow(0);
		
		getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
		return selectedRow;
	}
	/**
	 * Going back to page 1 restarts from id 0 with flag 0; going back to any later page starts
	 * from prevRequest with flag 1. setPage then sends the request; for example, on page 3 this
	 * asks for page 2 from prevRequest with flag 1.
	 */
	public void prevPage() {

		if (getPage() > 1) {

			if ((getPage() - 1) == 1)
			{
				setRequestNo(0);
				setRequestFlag(0);
			}
			else			
			{
				
				setRequestNo(getPrevRequest());
				setRequestFlag(1);
			}
			
			setPage(getPage() - 1);
		}
	}
	/**
	 * Wraps to the last record from row 0. On an empty array this gives -1, which getOrderConfirm
	 * maps to index 0 before returning null.
	 */
	public int prevRow() {

		if (ordersConfirm != null && selectedRow > 0)
			setSelectedRow(selectedRow - 1);
		else if (ordersConfirm == null)
			setSelectedRow(0);
		else
			setSelectedRow(ordersConfirm.length - 1);
			
		getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
		return selectedRow;
	}
	/**
	 * Override method called when resize method is invoked
	 *
	 */
	public void resize() {

		// The panel's height is the grid height, plus the caption panel when the filter is shown,
		// plus 25 pixels, and the caption panel sits 25 pixels below the grid. For example, a
		// 223-pixel grid with the 40-pixel caption panel gives a 288-pixel panel with the caption
		// panel at y 248. The fields are then laid out by manageFilterSetting.
		int test = getOrderConfirmGrid().getSize().height;
		int height = test;
		
		if(isShowFilter())	height += getLabelPanel().getSize().height;

		getOrderConfirmGrid().setLocation(0, 0);
		
		setSize(getSize().width, height+25);
		
		getLabelPanel().setLocation(0,test+25);
		
		manageFilterSetting(getFillterSetttings());
	}
	public void setRepaint(boolean r) {
		getOrderConfirmGrid().setRepaint(r);
	}

	public void requestMessage() {
	}
	
	/**
	 * Handles an enquiry reply: settles the paging fields, draws the rows that have a known
	 * security, blanks the unused rows, keeps the selection inside the new page and finally
	 * replays any Enter that was waiting for this reply.
	 */
	public void update(java.util.Observable msg) {

		int i = 0;
		fws.ifisd.market.data.Securities sec = null;
		R4T r4t = R4T.parse(msg);

		// A message that R4T.parse cannot turn into a reply is ignored.
		if (r4t == null)
			return;

		// An empty reply for a page past the first does not replace the grid. After nextPage, the
		// start id and page are rolled back and the previous page is requested again, with
		// nextPage staying 1; otherwise prevPage steps back one page.
		if ((r4t.getLineCount() == 0) && (getPage() != 1)) {

			if (getNextPage() == 1) { //click nextpage and no data

				setRequestNo(getPrevRequest()); //rest prevRequest and page
				setPage(getPage() - 1);
				setRequestFlag(0);
				return;
			} else
				prevPage();
			return;
		}

		if (r4t.getLineCount() > 0)
			setEnableSubKey(true);
		else
			setEnableSubKey(false);

		setNextPage(0);

		// The reply's page becomes current, with 0 treated as 1, while the screen keeps the raw
		// value.
		page = r4t.getPage();
		if (page==0)
			page=1;
		getScreen().setPage(r4t.getPage());
		// The reply's next-page value becomes pageCount, the limit that nextPage checks against.
		setPageCount(r4t.getNextPage());
		setOrdersConfirm(r4t.getOrdersConfirm());
		setDataCount(r4t.getLineCount());
		setNextRequest(r4t.getNextReqNo());
		setPrevRequest(r4t.getPrevReqNo());
		// From page 2 on, requestNo holds the start id of the preceding page.
		if (getPage() == 1)

			setRequestNo(0);
		else
			setRequestNo(getPrevRequest());

		    
		if (getOrdersConfirm() == null) 
		{
			setOrdersConfirm(new fws.ifisd.order.data.OrdersConfirmT[0]);
			setSelectedRow(-1);
		}
		

		setRepaint(false);

		if (getOrdersConfirm() != null) {
			// A row is drawn only when its symbol is found in SecuritiesTable; that security is
			// first passed to MsgManager.checkSendRequest and to the comparer. Rows whose symbol
			// is not found keep their old cell contents.
			for (i = 0; i < getDataCount(); i++) {
				sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(getOrderConfirm(i).getSecSymbol());
				if(sec!=null)
					MsgManager.getInstance().checkSendRequest(sec,getScreen());

			    if (sec != null) {
					compare.setSec(sec);
					displayOrderComfirm(getOrderConfirm(i), i);
			    } 
			}
			// Clear Row when return record less thant init record.
			if (r4t.getLineCount() < getOrderConfirmGrid().getNumberOfRows()) {
				// Here i equals dataCount, so rows from the first unused one to the bottom are
				// blanked; for example, 3 rows returned into a 7-row grid clears rows 3 to 6.
				for (int r = i; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
					for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
					    getOrderConfirmGrid().setCellBackColor(r, col, null);
					    getOrderConfirmGrid().setCellForeColor(r, col, null);
					    getOrderConfirmGrid().setGridCell(r, col, null);
					}
			    }
			}
		}

		setRepaint(true);

		// A selection below the last returned row moves to that row, so row 5 with 3 rows returned
		// becomes row 2. With no rows returned, a selection of 0 drops to -1 in the next step.
		try {
			if ((this.selectedRow+1) > r4t.getLineCount()
				&& (r4t.getLineCount() > 0))
					setSelectedRow(r4t.getLineCount()-1);
		} catch (Exception e) {
		    fws.ifisd.utils.IFisdSystem.println("Error in update");
		}
		if (selectedRow >= 0) 
        	if (selectedRow < dataCount)
				setSelectedRow(selectedRow);
 			else if (selectedRow >=dataCount )	{
 				setSelectedRow(selectedRow-1);
			} else {
			setSelectedRow(dataCount-1);
			}

		// Replays the waiting Enter as a fresh KEY_PRESSED event on this panel, then forgets it so
		// it is replayed only once.
		if (pLastWaitSubKey != null) {
			java.awt.event.KeyEvent subKey =
			    new java.awt.event.KeyEvent(
				this,
				java.awt.event.KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(),
				pLastWaitSubKey.getModifiers(),
				pLastWaitSubKey.getKeyCode());
			dispatchEvent(subKey);
			pLastWaitSubKey = null;
		}

	}
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
	/**
	 * Draws one record into one grid row, one column at a time in column-list order. Each column
	 * resets the comparer with compareM('M') and sets the cell text. Every type except TenderNo
	 * also passes the record's side to compareD2. A record with a blank side shows "DE" and uses
	 * 'D' instead. A null column entry stops the row there. An exception is printed and leaves the
	 * rest of the row undrawn.
	 */
	public void displayOrderComfirm(fws.ifisd.order.data.OrdersConfirmT OrderConfirm,int row) {
		if(OrderConfirm == null ) return;
		try {
			ColumnData cd = null;
			boolean isDE = false;
      	
			for (int col = 0; col < getColumnList().size(); col++) {
				
				cd = getColumnList().getColumnData(col);			
				if(cd==null) return;
				
				isDE = false;
				fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(OrderConfirm.getSecSymbol().trim());
				if(OrderConfirm.getSide() == ' ') isDE = true;
				
				if (cd.getType().equalsIgnoreCase("TenderNo")) {

					compare.compareM('M');
					compare.setText(OrderConfirm.getTenderNo()+"");
					
				} else if (cd.getType().equalsIgnoreCase("Side")) {
					
					compare.compareM('M');
					if(!isDE)  {
						compare.setText(OrderConfirm.getSide());
						compare.compareD2(OrderConfirm.getSide(), true);						
					}	else	{
						compare.setText("DE");
						compare.compareD2('D', true);
					}			
				} else if (cd.getType().equalsIgnoreCase("Symbol")) {
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getSecSymbol());
					if(!isDE) {						
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}	
					
				} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
				
					compare.compareM('M');
					compare.setText(fws.ifisd.utils.KnFormat.getDtoS(OrderConfirm.getVolume(),8));
					if(!isDE) {
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}			 
				} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
					
					compare.compareM('M');
					compare.setText(fws.ifisd.utils.KnFormat.getDtoS(OrderConfirm.getMatchVolume(),8));
					if(!isDE) {
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}			 
				} else if (cd.getType().equalsIgnoreCase("Account")) {		
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getAccID());
					if(!isDE) {
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}	
					
				} else if (cd.getType().equalsIgnoreCase("Status")) {
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getStatus());
					if(!isDE) {
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}			 
				} else if (cd.getType().equalsIgnoreCase("Quote")) {		
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getQuote());
					if(!isDE){
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}			
				} else if (cd.getType().equalsIgnoreCase("BTQuote")) {
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getBlockTradeQuote());
					if(!isDE){
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}
				} else if (cd.getType().equalsIgnoreCase("MatchedNo")) {
					
						compare.compareM('M');
						compare.setText(OrderConfirm.getMatchedNo());
						if(!isDE) {
							compare.compareD2(OrderConfirm.getSide(), true);
						}else	{
							compare.compareD2('D', true);
						}		
				} else if (cd.getType().equalsIgnoreCase("MatchedType")) {
							
					compare.compareM('M');
					compare.setText(OrderConfirm.getMatchedType());
					if(!isDE) {
					 	compare.compareD2(OrderConfirm.getSide(), true);
					 }else	{
					 	compare.compareD2('D', true);
					 }	
				} else if (cd.getType().equalsIgnoreCase("CounterParty")) {
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getCounterParty()
								.trim());
					if(!isDE) {
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}	
				} else if (cd.getType().equalsIgnoreCase("MatchedWithAccount")) {
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getMatchedWithAccount());
					if(!isDE) {
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}	
				} else if (cd.getType().equalsIgnoreCase("RequestDate")) {
					
					compare.compareM('M');
					// The request date is read as year from characters 0-3, month from 4-5 and day
					// from 6-7, then passed to KNDate.toDD_MM_YY reordered as day, month, year. A
					// blank date shows an empty cell. A non-blank value shorter than eight
					// characters throws and ends the row.
					if (!fws.ifisd.utils.StringUtils.blank(OrderConfirm.getRequestDate())){						
						java.lang.String yy = OrderConfirm.getRequestDate().substring(0, 4);
						java.lang.String mm = OrderConfirm.getRequestDate().substring(4, 6);
						java.lang.String dd = OrderConfirm.getRequestDate().substring(6, 8);
						compare.setText(fws.ifisd.utils.KNDate.toDD_MM_YY(dd+mm+yy)+"");
					}
					else
						compare.setText("");
					
					if(!isDE) {
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}	
				} else if (cd.getType().equalsIgnoreCase("RequestSequece")) {	
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getRequestSequence());
					if(!isDE) {
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}	
				} else if (cd.getType().equalsIgnoreCase("Remark")) {
					
					compare.compareM('M');
					compare.setText(OrderConfirm.getRemark());
					if(!isDE){
						compare.compareD2(OrderConfirm.getSide(), true);
					}else	{
						compare.compareD2('D', true);
					}		
				}

				//display
				compare.displayField(getOrderConfirmGrid(), row, col);			
			}		 		
		} catch (java.lang.Throwable exception) {
			fws.ifisd.utils.IFisdSystem.println("displayOrderComfirm Error");
			handleException(exception);
		}
	}
	
	public int getWinStyle() {
		return winStyle;
	}
	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * A value equal to the current count is ignored, so no resize or clear happens. Otherwise the
	 * count is clamped to 1..30, so 0 becomes 1 and 45 becomes 30. The grid gets that many rows,
	 * and the panel is then laid out again, blanked and given refreshed filter-field visibility.
	 */
	public void setNumberOfRow(int numberOfRow) {
		if (this.numberOfRow == numberOfRow){
			return;
		}
		if (numberOfRow <= 0) {
			this.numberOfRow = 1;
		} else {
			this.numberOfRow = (numberOfRow > 30) ? 30:numberOfRow;
		}
		getOrderConfirmGrid().setNumberOfRows(this.numberOfRow);
		resize();
		clear();
		setEnableTextCM();
	}

	/**
	 * Builds the grid on first use with 7 rows, an 18-pixel header, 18-pixel rows, a 2-pixel row
	 * gap and 800x223 bounds; mousePressed computes rows from these sizes. The grid starts
	 * disabled until clearFillter enables it.
	 */
	public ScsGrid getOrderConfirmGrid() {
		if (orderConfirmGrid == null) {
			try {
				fws.ifisd.scs.awt.ScsGrid aScsGrid;
				aScsGrid = new fws.ifisd.scs.awt.ScsGrid();
				orderConfirmGrid = aScsGrid;
				aScsGrid.setName("orderConfirmGrid");
				aScsGrid.setRowGap(2);
				aScsGrid.setLineColor(new java.awt.Color(0, 0, 0));
				// One entry per default column, in the same order as columnSettings, with the
				// header text first; the fourth field repeats the columnSettings width for the
				// first ten entries.
				String gridColumnSettings[] = {
					"TENDER#|LEFT|CENTER|64|false|true|false|VARIABLEWIDTH",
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
					"RQ_SEQ|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH" };
				
				aScsGrid.setColumnSettings(gridColumnSettings);
				aScsGrid.setSelectedBlankRow(false);
				aScsGrid.setCustomizeGrid(true);
				aScsGrid.setRowSelectColor(java.awt.Color.white);
				aScsGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				aScsGrid.setBounds(0, 0, 800, 223);
				aScsGrid.setRowSelectBackgroundColor(new java.awt.Color(0, 0, 0));
				aScsGrid.setRowSelectBorder(false);
				aScsGrid.setNumberOfRows(7);
				aScsGrid.setKeyMove(false);
				aScsGrid.setColumnGap(6);
				aScsGrid.setCellSelection(false);
				aScsGrid.setGridTextFontAutoResize(true);
				aScsGrid.setEnabled(false);
				aScsGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				aScsGrid.setRealBound(0, 0, 800, 223);
				aScsGrid.setColumnAllowResize(true);
				aScsGrid.setAllowGridMove(true);
				aScsGrid.setRowSelectColor(java.awt.Color.white);
				aScsGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				aScsGrid.setHeaderHeight(18);
				aScsGrid.setRowHeight(18);
				aScsGrid.setForceChangeFont(true);
				aScsGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
				aScsGrid.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				aScsGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return orderConfirmGrid;
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	//sett with paint highligh row
	public void setSelectedRow(int row){
		// The row is stored first, so getSelectedRow reports it even when highlighting fails. With
		// canReqFocus set, the grid also takes focus. All rows are deselected before the new one
		// is highlighted, and a failure from the grid is printed and swallowed.
		this.selectedRow = row;
		if(canReqFocus)
			getOrderConfirmGrid().requestFocus();
		try{
			getOrderConfirmGrid().deselectAllRows();	
			getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		}catch(Exception e){
			fws.ifisd.utils.IFisdSystem.println("Err: setSelectedRow");
			fws.ifisd.utils.IFisdSystem.println(e);
		}
	}

	/**
	 * Null when nothing is selected; otherwise the record for the selected row, fetched through
	 * getOrderConfirm.
	 */
	public fws.ifisd.order.data.OrdersConfirmT getOrderData() {
		if (getSelectedRow() < 0)
			return null;
		return getOrderConfirm(getSelectedRow());
	}
	
	/**
	 * Gets one entry of the ordersConfirm property.
	 * @return The entry at the given index, or null if there is none.
	 * @see #getOrdersConfirm
	 */
	public fws.ifisd.order.data.OrdersConfirmT getOrderConfirm(int index) {
		try{
			// An index of -1 or greater than numberOfRow falls back to 0, so 9 on a 7-row grid
			// returns the first record. Other out-of-range indexes, such as -2 or 7 on a full
			// 7-row page, end in the catch and give null, as does an empty page.
			if(index==-1   || index> getNumberOfRow() )
				index=0;
			if (getOrdersConfirm() == null || getOrdersConfirm().length == 0)
				return null;		
			return getOrdersConfirm()[index];
		}catch (Exception e){
			fws.ifisd.utils.IFisdSystem.println("Exception at getOrderConfirm : AOrderConfirmTPanel");
			return null;
		}
	}
	/**
	 * Gets the ordersConfirm property (fws.ifisd.order.data.OrdersConfirmT[]) value.
	 * @return The ordersConfirm property value.
	 * @see #setOrdersConfirm
	 */
	public fws.ifisd.order.data.OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}
	/**
	 * Sets the ordersConfirm property (fws.ifisd.order.data.OrdersConfirmT[]) value.
	 * @param ordersConfirm The new value for the property.
	 * @see #getOrdersConfirm
	 */
	public void setOrdersConfirm(fws.ifisd.order.data.OrdersConfirmT[] ordersConfirm) {
		this.ordersConfirm = ordersConfirm;
	}
	/**
	 * Gets the page property (int) value.
	 * @return The page property value.
	 * @see #setPage
	 */
	public int getPage() {
		return page;
	}
	/**
	 * Sets the page property (int) value.
	 * @param page The new value for the property.
	 * @see #getPage
	 */
	public void setPage(int page) {
		// Does nothing when the page is unchanged, so a caller that needs a resend must change the
		// page. Otherwise it stores the page, at least 1, and empties ordersConfirm, though the
		// grid keeps its cells until update redraws them. It then hands changeMessage a request
		// for the current row count. requestNo and requestFlag must already be set, as nextPage
		// and prevPage do.
		if(this.page== page) 	return;
		if (page<1)
			this.page=1;
		else
			this.page = page;
		setOrdersConfirm(new fws.ifisd.order.data.OrdersConfirmT[0]);
		changeMessage(0, generateA4T(orderConF, page, numberOfRow));
	}
	/**
	 * Gets the pageCount property (int) value.
	 * @return The pageCount property value.
	 * @see #setPageCount
	 */
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * Sets the pageCount property (int) value.
	 * @param pageCount The new value for the property.
	 * @see #getPageCount
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Key handling at panel level, run before the base class's. Enter applies the filter and sends
	 * a request; Insert sets the expand flags when the filter field is hidden and the page has
	 * data; the cancel key allows the order entry sub key. The base class's result is returned,
	 * except where Enter or Insert return true early.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
			
		// Only Enter can stay pending; any other key discards an Enter still waiting for its
		// reply.
		if(e.getKeyCode() != java.awt.event.KeyEvent.VK_ENTER) pLastWaitSubKey = null;
		
        switch (e.getKeyCode()) {
        	
            case java.awt.event.KeyEvent.VK_ENTER :
            	pLastWaitSubKey = e;
            	
                // Enter from a TextField named like the instrument field skips the filter and the
                // request, although it still stays pending for replay.
                if (e.getSource() instanceof java.awt.TextField && ((java.awt.TextField) e.getSource()).getName().equals(getInstrumentText().getName()))
                    break;
                
                fws.ifisd.base.data.User user =	getScreen().getApplet().getMsgM().getCurrentUser();
                java.lang.String tmpAccId = "";

                // A trader's account is padded by OrderControlFunction.accountPadding and written
                // back, so setDataFilter reads the padded form.
                switch (user.getUserType()) {
                    case 'T' :
                    	tmpAccId = getAccountText().getText();
                		if(tmpAccId!= null && !tmpAccId.equals("")){
                	        tmpAccId = fws.ifisd.utils.OrderControlFunction.accountPadding(tmpAccId);
                            getAccountText().setText(tmpAccId);
                		} break;
                    case 'I' :
                    	
                    	break;
                }
                setDataFilter();
                
                // A trader with the account field hidden gets no request. Otherwise page is set to
                // 1 directly, bypassing setPage, so only the request below goes out; investors
                // keep their current page.
                switch (user.getUserType()) {
                    case 'T' :
                        if (!getAccountText().isVisible()) return true;
                        else
                        page = 1;
                       break;
                    case 'I' :
                        break;
                }
                
                // From here on the grid takes focus with the selection, and the selection returns
                // to row 0 before the request is sent.
                canReqFocus = true;
            	setSelectedRow(0);
                sendMessage(isFirstPage);

                // If already hidden tenderinfo panel
                if(isHidePanel()){
                	// In hide-panel mode the bar is hidden again after sending, and both criteria
                	// objects get this Enter's account: the padded trader account, or an empty one
                	// for an investor.
                	clearFillter();
	                orderConF.setAccID(tmpAccId);
	                oldOrderConF.setAccID(tmpAccId);
	                getFilter_requestFocus();
                }	
                				
                break;
        
            case java.awt.event.KeyEvent.VK_INSERT:                
				// Insert only counts when the instrument filter field is hidden and the page holds
				// at least one record.
				if(getInstrumentText().isVisible()) return true;
				
				if( getOrderConfirm(0)== null ) return true;
							
				xpand_flag = true;
				isInsert = true;
				break;
     								
            default :
            	// Any other key cancels an earlier Insert, so chkPage returns to page 1 again.
            	canReqFocus = false;
				xpand_flag = false;
				isInsert = false;
            	break;
        }
        
        // cancel tender key
		if(e.getKeyCode() == getCancelKeyCode()){
			// Checked after the switch, so the cancel key's flags win over the default branch's
			// reset; a cancel key that falls into the default branch still ends with xpand_flag
			// true.
			canReqFocus = false;
			xpand_flag = true;			
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);			
		}
		
		return super.handleKeyPressed(e);
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}

	public void setColumnSettings(String[] columnSettings) {
		this.columnSettings = columnSettings;
	}

	public void setColumnSettingAll(String[] columnSettingAll){
		this.columnSettingAll = columnSettingAll;
	}
	
	public int getDataCount() {
		return dataCount;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
	/**
	 * Gets the nextPage property (int) value.
	 * @return The nextPage property value.
	 * @see #setNextPage
	 */
	public int getNextPage() {
		return nextPage;
	}
	/**
	 * Sets the nextPage property (int) value.
	 * @param nextPage The new value for the property.
	 * @see #getNextPage
	 */
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
	/**
	 * Gets the nextRequest property (int) value.
	 * @return The nextRequest property value.
	 * @see #setNextRequest
	 */
	public int getNextRequest() {
		return nextRequest;
	}
	/**
	 * Sets the nextRequest property (int) value.
	 * @param nextRequest The new value for the property.
	 * @see #getNextRequest
	 */
	public void setNextRequest(int nextRequest) {
		this.nextRequest = nextRequest;
	}
	/**
	 * Gets the requestNo property (int) value.
	 * @return The requestNo property value.
	 * @see #setRequestNo
	 */
	public int getRequestNo() {
		return requestNo;
	}
	/**
	 * Sets the requestNo property (int) value.
	 * @param requestNo The new value for the property.
	 * @see #getRequestNo
	 */
	public void setRequestNo(int requestNo) {
		this.requestNo = requestNo;
	}
	
	public boolean isDisablePopupMenuScreen() {
		return disablePopupMenuScreen;
	}

	public void setDisablePopupMenuScreen(boolean b) {
		disablePopupMenuScreen = b;
	}
	
	public int getPrevRequest() {
		return prevRequest;
	}
	public void setPrevRequest(int prevRequest) {
		this.prevRequest = prevRequest;
	}
	public boolean isEnableSubKey() {
		return enableSubKey;
	}
	public void setEnableSubKey(boolean enableSubKey) {
		this.enableSubKey = enableSubKey;
	}
	/**
	 * Gets the requestFlag property (int) value.
	 * @return The requestFlag property value.
	 * @see #setRequestFlag
	 */
	public int getRequestFlag() {
		return requestFlag;
	}
	/**
	 * Sets the requestFlag property (int) value.
	 * @param requestFlag The new value for the property.
	 * @see #getRequestFlag
	 */
	public void setRequestFlag(int requestFlag) {
		this.requestFlag = requestFlag;
	}
	/**
	 * setSize after setBounds leaves the panel at 800x40; manageFilterSetting relies on that
	 * 40-pixel height to place the fields at the panel's top edge.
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
					labelPanel.add(getLabelAccount(), getLabelAccount().getName());
					labelPanel.add(getLabelStatus(), getLabelStatus().getName());
					labelPanel.add(getLabelQuote(), getLabelQuote().getName());
					labelPanel.add(getLabelBtQuote(), getLabelBtQuote().getName());
					labelPanel.add(getLabelMatchedType(), getLabelMatchedType().getName());		
					labelPanel.setSize(800, 40);
					} 	
			catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return labelPanel;
	}
	/**
	 * Gets the labelTenderNo property (java.awt.Label) value.
	 * @return The labelTenderNo property value.
	 */
	public java.awt.Label getLabelTenderNo() {
		if (labelTenderNo == null) {
				try {
					labelTenderNo = new java.awt.Label();
					labelTenderNo.setName("labelTenderNo");
					labelTenderNo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					labelTenderNo.setText("TENDER#");
					labelTenderNo.setBounds(374, 2, 60, 15);
					}
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return labelTenderNo;
	}
	/**
	 * Gets the labelSide property (java.awt.Label) value.
	 * @return The labelSide property value.
	 */
	public java.awt.Label getLabelSide() {
		if (labelSide == null) {
				try {
					labelSide = new java.awt.Label();
					labelSide.setName("labelSide");
					labelSide.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					labelSide.setText("SIDE");
					labelSide.setBackground(java.awt.Color.white);
					labelSide.setBounds(110, 2, 30, 15);
					}
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return labelSide;
	}
	/**
	 * Gets the labelInstrument property (java.awt.Label) value.
	 * @return The labelInstrument property value.
	 */
	public java.awt.Label getLabelInstrument() {
		if (labelInstrument == null) {
				try {
					labelInstrument = new java.awt.Label();
					labelInstrument.setName("labelInstrument");
					labelInstrument.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					labelInstrument.setText("INSTRUMENT");
					labelInstrument.setBounds(8, 2, 61, 15);
					// getLabelInstrument returns the field that was just assigned, so this line
					// only widens the label to 80 pixels.
					labelInstrument.setSize(80, getLabelInstrument().getSize().height);
					}		
				catch (java.lang.Exception e) {
						fws.ifisd.utils.IFisdSystem.println(e);
				}
		}
		return labelInstrument;
	}	

	/**
	 * Gets the labelAccount property (java.awt.Label) value.
	 * @return The labelAccount property value.
	 */
	public java.awt.Label getLabelAccount() {
		if (labelAccount == null) {
				try {
					labelAccount = new java.awt.Label();
					labelAccount.setName("labelAccount");
					labelAccount.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					labelAccount.setText("ACCOUNT");
					labelAccount.setBounds(261, 2, 61, 15);
					}
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return labelAccount;
	}
	/**
	 * Gets the labelStatus property (java.awt.Label) value.
	 * @return The labelStatus property value.
	 */
	public java.awt.Label getLabelStatus() {
		if (labelStatus == null) {
				try {
					labelStatus = new java.awt.Label();
					labelStatus.setName("labelStatus");
					labelStatus.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					labelStatus.setText("Status");
					labelStatus.setBounds(450, 3, 60, 15);
					}
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return labelStatus;
	}
	/**
	 * Gets the labelQuote property (java.awt.Label) value.
	 * @return The labelQuote property value.
	 */
	public java.awt.Label getLabelQuote() {
		if (labelQuote == null) {
				try {
					labelQuote = new java.awt.Label();
					labelQuote.setName("labelQuote");
					labelQuote.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					labelQuote.setText("Quote");
					// The shared starting position of these captions is replaced by
					// manageFilterSetting, which moves each caption to its field's x position at y
					// 2.
					labelQuote.setBounds(450, 3, 20, 15);
					}
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return labelQuote;
	}
	/**
	 * Gets the labelBtQuote property (java.awt.Label) value.
	 * @return The labelBtQuote property value.
	 */
	public java.awt.Label getLabelBtQuote() {
		if (labelBtQuote == null) {
				try {
					labelBtQuote = new java.awt.Label();
					labelBtQuote.setName("labelBtQuote");
					labelBtQuote.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					labelBtQuote.setText("BTQuote");
					labelBtQuote.setBounds(450, 3, 30, 15);
					}
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return labelBtQuote;
	}
	/**
	 * Gets the labelMatchedType property (java.awt.Label) value.
	 * @return The labelMatchedType property value.
	 */
	public java.awt.Label getLabelMatchedType() {
		if (labelMatchedType == null) {
				try {
					labelMatchedType = new java.awt.Label();
					labelMatchedType.setName("labelMatchedType");
					labelMatchedType.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					labelMatchedType.setText("MatchedType");
					labelMatchedType.setBounds(450, 3, 60, 15);
					}
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return labelMatchedType;
	}
	/**
	 * Gets the matchedTypeText property (TextFixLength) value.
	 */
	public fws.ifisd.base.screen.component.TextFixLength getMatchedTypeText() {
		// A field for one upper-case character; manageFilterSetting replaces its bounds only when
		// MatchedType is in the filter list.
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
				
			} catch (java.lang.Exception e) {
				fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return matchedTypeText;
	}
	
	/**
	 * A typed letter replaces the content with its upper-case form and stays selected, so the next
	 * letter overwrites it. Space stores a single blank, which setDataFilter turns into an empty
	 * matched type. Tab, Shift+Tab and the arrows move through the filter order, and Up and Down
	 * reach filterCommandKeyPressed.
	 */
	public void matchedTypeText_KeyPressed(java.awt.event.KeyEvent keyEvent){
		char c = keyEvent.getKeyChar();
		if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
			getMatchedTypeText().setText((c + "").toUpperCase());
			getMatchedTypeText().setSelectionStart(0);
			getMatchedTypeText().setSelectionEnd(1);	
		}
		
		switch (keyEvent.getKeyCode()) {	
		
			case java.awt.event.KeyEvent.VK_TAB :
					// Only modifiers exactly equal to SHIFT_MASK count as Shift+Tab; any other
					// combination moves forward.
					if (keyEvent.getModifiers() != java.awt.event.KeyEvent.SHIFT_MASK) 
						requestFocusTF(getNextTFName(MATCHEDTYPE));
					else
						requestFocusTF(getPreviousTFName(MATCHEDTYPE));
					break;
			case java.awt.event.KeyEvent.VK_LEFT :
					requestFocusTF(getPreviousTFName(MATCHEDTYPE));
					break;			
			case java.awt.event.KeyEvent.VK_RIGHT :
					requestFocusTF(getNextTFName(MATCHEDTYPE));
					break;
			case java.awt.event.KeyEvent.VK_SPACE :
				getMatchedTypeText().setText(" ");
				getMatchedTypeText().setSelectionStart(0);
				getMatchedTypeText().setSelectionEnd(1);
				break;		
		}
		
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * setDataFilter later turns any text that is not all digits into tender number 0.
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
			} catch (java.lang.Exception e) {
				fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return tenderNoText;
	}
	
	/**
	 * Tab, Shift+Tab and the arrows move through the filter order; Up and Down then move the grid
	 * selection through filterCommandKeyPressed.
	 */
	public void tenderNoText_KeyPressed(java.awt.event.KeyEvent keyEvent){
		switch (keyEvent.getKeyCode()) {	
			
		case java.awt.event.KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() != java.awt.event.KeyEvent.SHIFT_MASK) 
					requestFocusTF(getNextTFName("TENDER#"));
				else
					requestFocusTF(getPreviousTFName("TENDER#"));
				break;
	
		case java.awt.event.KeyEvent.VK_LEFT :
				requestFocusTF(getPreviousTFName("TENDER#"));
				break;
		case java.awt.event.KeyEvent.VK_RIGHT :
			requestFocusTF(getNextTFName("TENDER#"));
				break;
	}
		
	filterCommandKeyPressed(keyEvent);
}	
	/**
	 * Gets the sideText property (fs.ifisd.awt.TextList) value.
	 */
	public fs.ifisd.awt.TextList getSideText() {
		// Offers ALL, LONG and SHORT, with one key character for each entry, and starts on ALL;
		// setDataFilter passes the first letter of the shown text to setSide.
		if (sideText == null) {
			try {
				sideText = new fs.ifisd.awt.TextList();
				sideText.setName("sideText");
				char keyChar[] = {'a','l','s'};
				sideText.setCharList(keyChar);
				sideText.setLength(5);
				sideText.setBackground(java.awt.Color.white);
				sideText.setForeground(java.awt.Color.black);
				java.lang.String keyText[] = {
					 "ALL"
					, "LONG"
					, "SHORT"
				};
				sideText.setStringList(keyText);
				sideText.setUpperCase_text(true);
				sideText.setBounds(110, 240, 45, 20);
				sideText.setText(sideText.getStringList() [0]);
				
			} catch (java.lang.Exception e) {
				fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return sideText;
	}
	
	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent){
		String text = getSideText().getText();
		switch (keyEvent.getKeyCode()) {	
			case java.awt.event.KeyEvent.VK_ENTER:
				char side = ' ';
				if(text != null && text.length()>0){
					side = text.charAt(0);
				}
				break;
			case java.awt.event.KeyEvent.VK_TAB :
					if (keyEvent.getModifiers() != java.awt.event.KeyEvent.SHIFT_MASK)
						requestFocusTF(getNextTFName("SIDE"));
					
					else 
					   requestFocusTF(getPreviousTFName("SIDE"));
					break;
			case java.awt.event.KeyEvent.VK_LEFT :
					requestFocusTF(getPreviousTFName("SIDE"));
					break;			
			case java.awt.event.KeyEvent.VK_RIGHT :
					requestFocusTF(getNextTFName("SIDE"));
					break;	
		}
		
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Gets the instrumentText property (TextAutoPanel) value.
	 */
	public TextAutoPanel  getInstrumentText() {
		// Symbol entry with symbol hot keys and at most 20 characters; the setSize after setBounds
		// widens the field to 170 pixels.
		if (instrumentText == null) {
			try {
				instrumentText = new TextAutoPanel();
				instrumentText.setName("instrumentText");
				instrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
				instrumentText.setEnableKeyArrow(true);
				instrumentText.setTextNotInvisible(true);
				instrumentText.setEnableKeyTTF_TDR(true);
				instrumentText.setBounds(6, 240, 100, 20);
				instrumentText.setMaxLength(20);			
				
				instrumentText.setSize(170,getInstrumentText().getSize().height);
				} catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return instrumentText;
	}
	
	/**
	 * Tab and the arrows first try to expand the trimmed, upper-cased text as a symbol hot key and
	 * keep the expansion when one is found. Enter records whether the account field holds a
	 * non-blank value; setAccID later consults this through accExist.
	 */
	public void instrumentText_KeyPressed(java.awt.event.KeyEvent keyEvent){
		java.lang.String hk = null;		
		switch (keyEvent.getKeyCode()) {	
			case java.awt.event.KeyEvent.VK_TAB :
				hk = fws.ifisd.utils.OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(), HotKey.TYPE_SYMBOL);
				if (hk != null) getInstrumentText().setText(hk);
				if (keyEvent.getModifiers() != java.awt.event.KeyEvent.SHIFT_MASK) 
					requestFocusTF(getNextTFName("INSTRUMENT"));
				
				else
					requestFocusTF(getPreviousTFName("INSTRUMENT"));
				break;
			case java.awt.event.KeyEvent.VK_ENTER:
			        accID = getAccountText().getText();
				if(accID != null && !accID.trim().equalsIgnoreCase("")){
					 accExist = true;
				}
				else
					accExist = false;
			break;
			case java.awt.event.KeyEvent.VK_LEFT :
				hk = fws.ifisd.utils.OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(), HotKey.TYPE_SYMBOL);
				if (hk != null) getInstrumentText().setText(hk);
					// This call is not under the if above, so Left always moves to the previous
					// field.
					requestFocusTF(getPreviousTFName("INSTRUMENT"));
				break;			
			case java.awt.event.KeyEvent.VK_RIGHT :
				hk = fws.ifisd.utils.OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(), HotKey.TYPE_SYMBOL);
				if (hk != null) getInstrumentText().setText(hk);									
				requestFocusTF(getNextTFName("INSTRUMENT"));
				break;	
		}
		
		filterCommandKeyPressed(keyEvent);
	}	
	
	
	/**
	 * Gets the accountText property (TextFixLength) value.
	 */
	public fws.ifisd.base.screen.component.TextFixLength getAccountText() {
		// Upper-case account entry with account hot keys; handleKeyPressed pads a trader's entry
		// on Enter.
		if (accountText == null) {
				try {
					accountText = new fws.ifisd.base.screen.component.TextFixLength();
					accountText.setName("accountText");
					accountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
					accountText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
					accountText.setBounds(257, 240, 100, 20);
					accountText.setUpperCase(true);
					accountText.setEnableLeftRightForHotkey(true);
					}
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return accountText;
	}
	/**
	 * Enter records in accExist whether the field holds a non-blank account; the other keys move
	 * through the filter order.
	 */
	public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent){
		switch (keyEvent.getKeyCode()) {	
			case java.awt.event.KeyEvent.VK_TAB :
					if (keyEvent.getModifiers() != java.awt.event.KeyEvent.SHIFT_MASK) 
						requestFocusTF(getNextTFName("ACCOUNT"));
					else
						requestFocusTF(getPreviousTFName("ACCOUNT"));
					break;
	
			case java.awt.event.KeyEvent.VK_ENTER:
				accID = getAccountText().getText();
				if(accID != null && !accID.trim().equalsIgnoreCase("")){
					 accExist = true;
				}
				else
					accExist = false;
				break;
			
		case java.awt.event.KeyEvent.VK_LEFT :
				requestFocusTF(getPreviousTFName("ACCOUNT"));
				break;
			case java.awt.event.KeyEvent.VK_RIGHT :
				requestFocusTF(getNextTFName("ACCOUNT"));
				break;
	}
		
	filterCommandKeyPressed(keyEvent);
}
	/**
	 * Gets the statusText property (fs.ifisd.awt.TextList) value.
	 */
	public fs.ifisd.awt.TextList getStatusText() {
		// The first entry is a single blank meaning no status filter, which setDataFilter detects
		// by its length of 1; the seven key characters match the seven entries one for one.
		if (statusText == null) {
				try {
					statusText = new fs.ifisd.awt.TextList();
					statusText.setName("statusText");
					statusText.setBounds(451, 240, 100, 20);
					char keyChar[] = {'a','u','p','w','m','v','c'};
					statusText.setCharList(keyChar);
					statusText.setLength(15);
					statusText.setBackground(java.awt.Color.white);
					statusText.setForeground(java.awt.Color.black);
					java.lang.String keyText[] = {
						 " "
						,"Unmatched"
						,"Partial Matched"
						,"Waiting"
						,"Matched"
						,"Volunteered"
						,"Candidate"
					};
					statusText.setStringList(keyText);
					statusText.setUpperCase_text(true);
					statusText.setText(statusText.getStringList() [0]);
					} 
				catch (java.lang.Exception e) {
						fws.ifisd.utils.IFisdSystem.println(e);
				}
		}
		return statusText;
	}
	public void statusText_KeyPressed(java.awt.event.KeyEvent keyEvent){
		switch (keyEvent.getKeyCode()) {	
		
			case java.awt.event.KeyEvent.VK_TAB :
					if (keyEvent.getModifiers() != java.awt.event.KeyEvent.SHIFT_MASK) 
						requestFocusTF(getNextTFName("STATUS"));
					else
						requestFocusTF(getPreviousTFName("STATUS"));
					break;
			case java.awt.event.KeyEvent.VK_LEFT :
					requestFocusTF(getPreviousTFName("STATUS"));
					break;			
			case java.awt.event.KeyEvent.VK_RIGHT :
					requestFocusTF(getNextTFName("STATUS"));
					break;
		}
		
		filterCommandKeyPressed(keyEvent);
	}
	/**
	 * Gets the quoteText property (TextFixLength) value.
	 */
	public fws.ifisd.base.screen.component.TextFixLength getQuoteText() {
		// A field for one upper-case character used as the quote filter.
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
					} 
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return quoteText;
	}
	
	/**
	 * True for letters and for the editing and navigation keys listed, false for anything else
	 * such as digits or punctuation. The quote handlers beep at and consume a key that gets false.
	 */
	private boolean checkKeyLetter(java.awt.event.KeyEvent e) {
		if(e.getKeyCode() !=java.awt.event.KeyEvent.VK_ENTER 
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_BACK_SPACE
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_TAB
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_DELETE
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_RIGHT
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_LEFT 
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_ESCAPE
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_SHIFT
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_UP
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_DOWN
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_PAGE_DOWN
		&& e.getKeyCode() !=java.awt.event.KeyEvent.VK_PAGE_UP
		&& !Character.isLetter(e.getKeyChar()))
		return false;

		return true;
	}
	

	/**
	 * The whole content is selected first, so with the one-character limit a typed letter replaces
	 * the old one. Enter upper-cases the text. Rejected keys still reach filterCommandKeyPressed,
	 * which acts only on Up and Down.
	 */
	public void quoteText_KeyPressed(java.awt.event.KeyEvent keyEvent){
		getQuoteText().setSelectionStart(0);
		getQuoteText().setSelectionEnd(2);	
		
		if(checkKeyLetter(keyEvent)){
			switch (keyEvent.getKeyCode()) {	
				case java.awt.event.KeyEvent.VK_TAB :
					if (keyEvent.getModifiers() != java.awt.event.KeyEvent.SHIFT_MASK) 
						requestFocusTF(getNextTFName(QUOTE));
					else
						requestFocusTF(getPreviousTFName(QUOTE));
					break;
			
			case java.awt.event.KeyEvent.VK_ENTER:
				getQuoteText().setText(getQuoteText().getText().toUpperCase());
				break;
			
			case java.awt.event.KeyEvent.VK_LEFT :
				requestFocusTF(getPreviousTFName(QUOTE));
				break;
			case java.awt.event.KeyEvent.VK_RIGHT :
				requestFocusTF(getNextTFName(QUOTE));
				break;
			}
		} else {
			java.awt.Toolkit.getDefaultToolkit().beep(); keyEvent.consume();
		}
		
		filterCommandKeyPressed(keyEvent);
	}
		
	/**
	 * Gets the btQuoteText property (TextFixLength) value.
	 */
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
					} 
				catch (java.lang.Exception e) {
					fws.ifisd.utils.IFisdSystem.println(e);
			}
		}
		return btQuoteText;
	}

	/**
	 * Same handling as the quote field, applied to the block trade quote filter.
	 */
	public void btQuoteText_KeyPressed(java.awt.event.KeyEvent keyEvent){
		getBtQuoteText().setSelectionStart(0);
		getBtQuoteText().setSelectionEnd(2);
		
		if(checkKeyLetter(keyEvent)){
		switch (keyEvent.getKeyCode()) {	
		
			case java.awt.event.KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() != java.awt.event.KeyEvent.SHIFT_MASK) 
					requestFocusTF(getNextTFName(BTQUOTE));
				else
					requestFocusTF(getPreviousTFName(BTQUOTE));
				break;
			
			case java.awt.event.KeyEvent.VK_ENTER:
				getBtQuoteText().setText(getBtQuoteText().getText().toUpperCase());
				break;
			
			case java.awt.event.KeyEvent.VK_LEFT :
				requestFocusTF(getPreviousTFName(BTQUOTE));
				break;
			case java.awt.event.KeyEvent.VK_RIGHT :
				requestFocusTF(getNextTFName(BTQUOTE));
				break;
			}	
			} else {
				java.awt.Toolkit.getDefaultToolkit().beep(); keyEvent.consume();
			}
		
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Places fields left to right in list order: the first at x 1, each later one 5 pixels after
	 * the previous field's right edge. Each caption goes to its field's x at y 2 in the caption
	 * panel. With the default list, Tender# (100 wide) sits at 1, Instrument (170 wide) at 106 and
	 * Side at 281. Names not among the eight constants are skipped.
	 */
	private void manageFilterSetting(String[] fillterSettings){
		String temp;
		String textOne = null;
		String textTwo = null;
		int index;
		int fillterCount = fillterSettings.length;
		int x = 1;
		int GAP = 0;
		
		// With the caption panel 40 pixels high this is the panel's top edge, y 248 in the resize
		// example.
		int y = getLabelPanel().getLocation().y + getLabelPanel().getSize().height - 40;
				
		for (int i = 0; i < fillterCount; i++) {
			
			if(i == 0)
				GAP = 0;
			else
				GAP = 5;
			
			// Entries are read through getFillterSetttings, which is the same array as the
			// argument when resize calls this method.
			temp = new String(getFillterSetttings()[i]);
			index = temp.indexOf(",");		
			if (index != -1) {
				textOne = temp.substring(0, index);
				textTwo = temp.substring(index + 1, temp.length());
			}
			// An entry without a comma would keep the previous pair here, but getFillterName below
			// fails on such an entry anyway.
			FillterData.put(textOne,textTwo);
									
			if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i),TENDER)){
				x = x + GAP;
				getTenderNoText().setLocation(x, y);
				getLabelTenderNo().setText((String)FillterData.get(TENDER));
				getLabelTenderNo().setLocation(x, 2);
				x += getTenderNoText().getSize().width;
			} else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i),INSTRUMENT)){
				x = x + GAP;
				getInstrumentText().setLocation(x, y);
				getLabelInstrument().setText((String)FillterData.get(INSTRUMENT));
				getLabelInstrument().setLocation(x, 2);
				x += getInstrumentText().getSize().width;
			} else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i),SIDE)){
				x = x + GAP;
				getSideText().setLocation(x, y);
				getLabelSide().setText((String)FillterData.get(SIDE));
				getLabelSide().setLocation(x, 2);
				x += getSideText().getSize().width;
			} else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i),ACCOUNT)){
				x = x + GAP;
				getAccountText().setLocation(x, y);
				getLabelAccount().setText((String)FillterData.get(ACCOUNT));
				getLabelAccount().setLocation(x, 2);
				x += getAccountText().getSize().width;
			} else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i),STATUS)){
				x = x + GAP;
				getStatusText().setLocation(x, y);
				getLabelStatus().setText((String)FillterData.get(STATUS));
				getLabelStatus().setLocation(x, 2);
				x += getStatusText().getSize().width;
			} else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i),QUOTE)){
				x = x + GAP;
				getQuoteText().setLocation(x, y);
				getLabelQuote().setText((String)FillterData.get(QUOTE));
				getLabelQuote().setLocation(x, 2);
				x += getQuoteText().getSize().width;
			} else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i),BTQUOTE)){
				x = x + GAP;
				getBtQuoteText().setLocation(x, y);
				getLabelBtQuote().setText((String)FillterData.get(BTQUOTE));
				getLabelBtQuote().setLocation(x, 2);
				x += getBtQuoteText().getSize().width;
			} else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i),MATCHEDTYPE)){
				x = x + GAP;
				getMatchedTypeText().setLocation(x, y);
				getLabelMatchedType().setText((String)FillterData.get(MATCHEDTYPE));
				getLabelMatchedType().setLocation(x, 2);
				x += getMatchedTypeText().getSize().width;
			}
		}				
	}

	/**
	 * Focuses the field whose filter name matches; an unknown name focuses nothing.
	 */
	private void requestFocusTF(String nameTF){		
		if (fws.ifisd.utils.Compare.equalsIgnoreCase(nameTF, TENDER)){	
			getTenderNoText().requestFocus();
		}
		else if (fws.ifisd.utils.Compare.equalsIgnoreCase(nameTF, INSTRUMENT)) {
			getInstrumentText().requestFocus();
		}
		else if (fws.ifisd.utils.Compare.equalsIgnoreCase(nameTF, SIDE)) {
			getSideText().requestFocus();
		}
		else if (fws.ifisd.utils.Compare.equalsIgnoreCase(nameTF, ACCOUNT)) {
			getAccountText().requestFocus();
		}
		else if (fws.ifisd.utils.Compare.equalsIgnoreCase(nameTF, STATUS)) {
			getStatusText().requestFocus();
		}
		else if (fws.ifisd.utils.Compare.equalsIgnoreCase(nameTF, QUOTE)) {
			getQuoteText().requestFocus();
		}
		else if (fws.ifisd.utils.Compare.equalsIgnoreCase(nameTF, BTQUOTE)) {
			getBtQuoteText().requestFocus();
		}
		else if (fws.ifisd.utils.Compare.equalsIgnoreCase(nameTF, MATCHEDTYPE)) {
			getMatchedTypeText().requestFocus();
		}
	}
	
	/**
	 * Name part of an entry, up to its first comma; "Side,SIDE" gives "Side".
	 */
	private java.lang.String getFillterName(int order)
	{
		return getFillterSetttings()[order].substring(0, getFillterSetttings()[order].indexOf(","));
	}
	
	/**
	 * Replacing the filter list refreshes field visibility and then lays the fields and captions
	 * out again in the new order.
	 */
	public void setFillterSetttings(String[] fillterSettings){
		FillterSetttings = fillterSettings;
		setEnableTextCM();
		resize();
	}
	
	/**
	 * With the filter hidden, the caption panel and the instrument, side, tender and account
	 * fields are hidden and disabled, while the other four fields keep their state. With the
	 * filter shown, each field and its caption are visible, and each field enabled, exactly when
	 * its name is in the filter list.
	 */
	public void setEnableTextCM(){
		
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
		} else {
			getInstrumentText().setEnabled(searchFillterName(INSTRUMENT));
			getInstrumentText().setVisible(searchFillterName(INSTRUMENT));
			getLabelInstrument().setVisible(searchFillterName(INSTRUMENT));
			getSideText().setEnabled(searchFillterName(SIDE));
			getSideText().setVisible(searchFillterName(SIDE));
			getLabelSide().setVisible(searchFillterName(SIDE));
			getAccountText().setEnabled(searchFillterName(ACCOUNT));
			getAccountText().setVisible(searchFillterName(ACCOUNT));
			getLabelAccount().setVisible(searchFillterName(ACCOUNT));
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
	 * Up and Down typed in a filter field move the grid selection, with wrap-around, and hand
	 * focus to the grid.
	 */
	private void filterCommandKeyPressed(java.awt.event.KeyEvent e){
		
		switch (e.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_UP :
				prevRow();
				getOrderConfirmGrid().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_DOWN :
				nextRow();
				getOrderConfirmGrid().requestFocus();
				break;			
		}
	}
	
	/**
	 * Linear search of the filter list for a name, used for visibility decisions.
	 */
	private boolean searchFillterName(String fillterName){
		int fillterCount = getFillterSetttings().length;
		for (int i = 0; i < fillterCount; i++) {
			if(fws.ifisd.utils.Compare.equalsIgnoreCase(fillterName, getFillterName(i)))
				return true;
		}
		return false;
	}
	
	/**
	 * Wraps from the last filter to the first, so with the default list Tab from BTQuote goes to
	 * Tender#. Returns null when the current name is not listed.
	 */
	private String getNextTFName(String currentTF){
			
  		int tfCount = getFillterSetttings().length;  			
  		String tmp = null;
  		  
  		for (int i = 0; i < tfCount; i++) {
			tmp = getFillterName(i);
			
			if(fws.ifisd.utils.Compare.equalsIgnoreCase(currentTF,tmp)){				
				if(i >= tfCount-1)
					return getFillterName(0);
				else
				return getFillterName(i+1);}
		}
  		  	return null;
	}
	
	/**
	 * Wraps from the first filter to the last, so with the default list Shift+Tab from Tender#
	 * goes to BTQuote.
	 */
	private String getPreviousTFName(String currentTF){
		int tfCount = getFillterSetttings().length;  			
		String tmp = null;  		  

		for (int i = 0; i < tfCount; i++) {    			

			tmp = getFillterName(i);
			if(fws.ifisd.utils.Compare.equalsIgnoreCase(currentTF,tmp)){

				if(i <= 0)
					return getFillterName(tfCount-1);
				else
					return getFillterName(i-1);
			}
    	}
    	return null;
  	}
	
	/**
	 * Copies each listed filter field into orderConF, then stores the current page. It also raises
	 * flagSendMsg, after which setAccID no longer resets the filter or paging. Fields missing from
	 * the list leave their criteria unchanged.
	 */
	public void setDataFilter(){	
		
		setFlagSendMsg(true);
 		
		boolean digit = true;
	
		for(int i = 0; i < getFillterSetttings().length; i++){

			if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i), INSTRUMENT)){
				orderConF.setSecSymbol(getInstrumentText().getText());		
			}else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i), SIDE)) {
				// setSide maps the first letter, and the mapped code goes into the criteria, so
				// LONG is sent as 'B'.
				setSide(getSideText().getText().charAt(0));
	  			orderConF.setSide(side);		
			
  			}else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i), ACCOUNT)){
 				orderConF.setAccID(getAccountText().getText());
 			}else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i), TENDER)){
 				String tender = (getTenderNoText().getText());

 				if(!fws.ifisd.utils.StringUtils.blank(tender)){
 					
 				digit = true;
 				
				// For example, "123" is used as a number, while "12A" or a blank field sends
				// tender number 0.
				for (int a = 0; a < tender.length(); a++) {
					if (!Character.isDigit(tender.charAt(a))) {
						digit = false; 
						break;
					}
				}
				if (digit == true) orderConF.setOrderNo(fws.ifisd.utils.StringUtils.strToLong(tender));
				else orderConF.setOrderNo(0);
				} 
				else orderConF.setOrderNo(0);
 				
 			}else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i), STATUS)){
 				// The blank first list entry has length 1 and is sent as " "; any other entry is
 				// sent as its full text, such as "Partial Matched".
 				if (getStatusText().getText().length()<=1)
 					orderConF.setStatus(" ");		
 				else
 					orderConF.setStatus(getStatusText().getText());			
			 			
			}else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i), QUOTE)){
				// A single blank means no quote filter and is sent as ' '; otherwise the first
				// character is sent.
				if (fws.ifisd.utils.Compare.equalsIgnoreCase(getQuoteText().getText(), " ")) {
						orderConF.setQuote(' ');
				} else
					orderConF.setQuote(getQuoteText().getText().charAt(0));
				
			}else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i), BTQUOTE)){
				if (fws.ifisd.utils.Compare.equalsIgnoreCase(getBtQuoteText().getText(), " ")) {
					orderConF.setBlockTradeQuote(' ');
				} else
					orderConF.setBlockTradeQuote(getBtQuoteText().getText().charAt(0));
				
			}else if(fws.ifisd.utils.Compare.equalsIgnoreCase(getFillterName(i), MATCHEDTYPE)){
				// A single blank is sent as an empty matched type, which generateA4T then turns
				// into tender type ' '.
				if (fws.ifisd.utils.Compare.equalsIgnoreCase(getMatchedTypeText().getText(), " ")) {
					orderConF.setMatchedType("");
				} else
					orderConF.setMatchedType(getMatchedTypeText().getText());	
				}
			}
		orderConF.setPage(getPage());	
	}
	
	   /**
	    * Maps a side letter to the shown text and a stored code: L to LONG and 'B', S to SHORT and
	    * 'S', E to EXE and 'E', anything else to ALL and ' '. Nothing happens when the letter
	    * equals the stored code, or when 'A' arrives while ALL is stored. Otherwise it also moves
	    * to page 1 and empties ordersConfirm. Because LONG is stored as 'B', each later 'L' passes
	    * the first test and runs the switch again.
	    */
	   public void setSide(char newSide) {
	                
	   if (newSide != side && (newSide != 'A' || side != ' ')) {
	    switch (newSide) {
	     case 'L':
	      	getSideText().setText("LONG");
	        side = 'B';
	        break;
	     case 'S':
	     	getSideText().setText("SHORT");
	        side = 'S';
	        break;
	     case 'E':
	     	getSideText().setText("EXE");
	        side = 'E';
	        break;
	     default :
	     	getSideText().setText("ALL");
	        side = ' ';
	        break;
	    }
	                setPage(1);
	    setOrdersConfirm(new fws.ifisd.order.data.OrdersConfirmT[0]);
	   }
	  }
	   
	   public char getSide(){
		   return this.side;
	   }
	   
	   /**
	    * Chooses the row count before sending: tmp for a first-page request, tmp + 2 when the
	    * filter bar is hidden, otherwise the current count. A changed count clears the grid
	    * through setNumberOfRow. The request is then built from orderConF with the current page.
	    */
	   public void sendMessage(boolean IsFirstPage){		   
		   
		   if(IsFirstPage)
			   setNumberOfRow(getTmp());
		   else{
			   if(isHidePanel())
				   setNumberOfRow(getTmp() + 2);
			  }		   
		   changeMessage(0, generateA4T(orderConF, getPage(), getNumberOfRow()));
	   }

	public int getTmp() {
		return tmp;
	}
	public void setTmp(int tmp) {
		this.tmp = tmp;
	}
	
	public fws.ifisd.order.data.OrdersConfirmT getOldOrderConF() {
		return oldOrderConF;
	}

	public void setOldOrderConF(fws.ifisd.order.data.OrdersConfirmT oldOrderConF) {
		this.oldOrderConF = oldOrderConF;
	}
	
	/**
	 * With the filter hidden, the grid takes focus and row 0 is selected if nothing is. With the
	 * filter shown, an enlarged grid (more rows than tmp) takes focus directly. Otherwise a
	 * selected row is clamped to the last returned row, so row 4 with 3 rows returned becomes row
	 * 2; with no selection a filter field gets focus.
	 */
	public void requestFocus(){
		if(!isShowFilter()){
			getOrderConfirmGrid().requestFocus();
			if(selectedRow<0){
				setSelectedRow(0);
			}
		}else{
			if(getNumberOfRow() > getTmp())
				getOrderConfirmGrid().requestFocus();
			else{				
				if(getSelectedRow() != -1){
					getOrderConfirmGrid().requestFocus();				
					if(getDataCount() >= getSelectedRow()+1){
						setSelectedRow(getSelectedRow());
					}
					else
					{
						setSelectedRow(getDataCount()-1);
					}				
				}else{
						getFilter_requestFocus();
				}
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
	public void setCanUseOptionHideFilter(boolean canUseOptionHideFunction) {
		this.CanUseOptionHideFilter = canUseOptionHideFunction;
	}
	
	public String[][] getClipBoardString() {
	    return getOrderConfirmGrid().getGridString(true);
	}
	
	public int getCancelKeyCode() {
		return cancelKeyCode;
	}
	
	public void setCancelKeyCode(int cancelKeyCode) {
		this.cancelKeyCode = cancelKeyCode;
	}

	
}
