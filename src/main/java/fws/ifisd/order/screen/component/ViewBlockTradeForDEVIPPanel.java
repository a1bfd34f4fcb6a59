/*
 * Shows the details of a single tender: the tender's own row, a grid of its deal items and a
 * customer grid of IDs, times and credit figures. setOrderObj stores the order and shows its row.
 * When the account ID is not blank, it also queues a paged AED request and an AOD request. update
 * takes each reply: a RED fills the deal grid and sets the page count, and a ROD fills the
 * customer grid. Paging is kept in page and pageCount, and setPage re-sends AED for the new page.
 * initScreenVariable creates the compare field that setOrderGrid draws with, so it has to run
 * before any RED reply is shown.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.order.data.ExpandTender;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.AED;
import fws.ifisd.order.msg.order_web.AOD;
import fws.ifisd.order.msg.order_web.RED;
import fws.ifisd.order.msg.order_web.ROD;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;

import java.awt.event.KeyEvent;
import java.util.Observable;

public class ViewBlockTradeForDEVIPPanel extends BaseOrderPanel {
	private AViewTenderEnquiryPanel ivjAViewTenderEnquiryPanel = null;
	private ScsGrid ivjCustInfoGrid = null;
	private java.awt.Panel ivjNormalPanel = null;
	private SmoothLabel ivjFooterLabel = null;
	private fws.ifisd.base.component.DPCompare compare;
	private OrdersConfirmT orderObj = null;
	private RED red = null;
	private ROD rod = null;
	private ScsGrid ivjDealInfoGrid = null;
	/**
	 * Items per page sent in every AED; the default of 7 matches the seven rows of the deal grid,
	 * so one page fills it.
	 */
	private int numberOfRow = 7;
	/**
	 * One-based page for AED; setOrderObj resets it to 1 whenever the tender number changes.
	 */
	private int page = 1;
	/**
	 * Taken from the RED next-page value in update, and used by nextPage as the upper limit.
	 */
	private int pageCount = 1;
	private int count = 0;
	private boolean BackToPrtScr = false;
	private java.awt.Label ivjRemarkLabel = null;

public ViewBlockTradeForDEVIPPanel() {
	super();
	initialize();
}
/**
 * Name: 		keyPressed
 * Description: Method to get and handle input key press.
 * KEY:			<Enter> to return to QUERY_TenderEnquiry  
 */
public boolean keyPressed(KeyEvent e){
	// Enter marks the order as expanded, then every key, Enter included, goes on to the superclass
	// handler.
	switch(e.getKeyCode()){
		case KeyEvent.VK_ENTER:
			getOrderObj().setIsExpand(true);
			
			break;
	}
	//Enable Outside Keys
	return super.handleKeyPressed(e);
}
/**
 * Method to get and handle input key press.
 * 
 * @param keyEvent A KeyEvent of user's key press input.
 */
public boolean handleKeyPressed(KeyEvent keyEvent) {
	// Insert is consumed by returning true; all other keys, Enter included, return false so the
	// caller may handle them too.
	if(keyEvent.getKeyCode()==KeyEvent.VK_ENTER)
			getOrderObj().setIsExpand(true);
	if(keyEvent.getKeyCode()==KeyEvent.VK_INSERT)return true;	
	return false;
}
private void initialize() {
	// The footer is added first, but getFooterLabel builds the normal panel and its grids before
	// it places itself under that panel; any exception here is swallowed.
	try {		
		setName("ViewBlockTradeForDEPanel");
		setSize(800, 200);
		add(getFooterLabel(), getFooterLabel().getName());
		add(getNormalPanel(), getNormalPanel().getName());
		add(getAViewTenderEnquiryPanel(), getAViewTenderEnquiryPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
	}
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		ViewBlockTradeForDEVIPPanel aViewBlockTradeForDEPanel;
		aViewBlockTradeForDEPanel = new ViewBlockTradeForDEVIPPanel();
		frame.add("Center", aViewBlockTradeForDEPanel);
		frame.setSize(aViewBlockTradeForDEPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// The frame is shown before its insets are read, because AWT insets are only known once
		// the frame is displayable; the size is then grown by the insets so the panel keeps its
		// full area.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable ivjExc) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		ivjExc.printStackTrace(System.out);
	}
}
public void onLogin() {
	// nothing to do
}
public void onLogout() {
	// nothing to do
}
/**
 * Method to reset All Panel's display.
 */
public void resetMessage() {
	// Clears both message slots (the list size is set to 2 in initScreenVariable) and turns off
	// the order-entry sub key that setOrderObj turns on.
	this.changeMessage(0, null);
	this.changeMessage(1, null);
	this.getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
}
public void setAccID(String newAccID) {
	//do nothing
}
/**
 * Returns null when there is no order screen or no order; otherwise it asks for one page of deals,
 * for example page 2 with 7 items per page, with the tender number cast to int.
 */
private AED generateAED(){
	if(this.getOrderScreen() == null) return null;
	if(this.getOrderObj() == null) return null;
	AED aed = new AED(this.getOrderScreen());
	aed.setTrader(fws.ifisd.base.MsgManager.getInstance().getCurrentUser().getUserID());
	aed.setTenderNo((int)getOrderObj().getTenderNo());
	aed.setPage(page);
	aed.setItemPerPage(numberOfRow);
	return aed;
}
/**
 * Same null checks as generateAED, but with no paging fields; only the tender number is set.
 */
private AOD generateAOD(){
	if(this.getOrderScreen() == null) return null;
	if(this.getOrderObj() == null) return null;
	AOD aod = new AOD(this.getOrderScreen());
	aod.setTrader("0000");
	aod.setTenderNo((int)getOrderObj().getTenderNo());
	return aod;
}private fws.ifisd.order.screen.component.AViewTenderEnquiryPanel getAViewTenderEnquiryPanel() {
	if (ivjAViewTenderEnquiryPanel == null) {
		try {
			ivjAViewTenderEnquiryPanel = new fws.ifisd.order.screen.component.AViewTenderEnquiryPanel();
			ivjAViewTenderEnquiryPanel.setName("AViewTenderEnquiryPanel");
			// Each entry holds four comma-separated values: a field name, a width, a one-letter
			// code and a header text.
			java.lang.String[] orderColumnSettings =
				{ "TenderNo,64,L,TENDER#", "Side,35,L,SIDE", "Symbol,150,L,INSTRUMENT", "OrderVolume,80,C,QTY", "TotalMatch,56,R,M_QTY", "Account,60,R,ACCOUNT", "Status,56,R,STATUS", "Quote,56,R,Q", "BTQuote,66,R,BTQ", "RequestDate,60,C,RQ_DATE", "RequestSequece,60,C,RQ_SEQ" };
			
			ivjAViewTenderEnquiryPanel.setColumnSettings(orderColumnSettings);
			// One row is enough, because only the current order is shown, always at row 0 (see
			// setOrderObj and update).
			ivjAViewTenderEnquiryPanel.setNumberOfRow(1);
			
			ivjAViewTenderEnquiryPanel.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAViewTenderEnquiryPanel;
}
private java.awt.Panel getNormalPanel() {
	if (ivjNormalPanel == null) {
		try {
			ivjNormalPanel = new java.awt.Panel();
			ivjNormalPanel.setName("NormalPanel");
			// With a null layout the children keep their absolute bounds: the deal grid spans x
			// 0–350 and the customer grid starts at x 350 and is 450 wide.
			ivjNormalPanel.setLayout(null);
			ivjNormalPanel.setBounds(1, 52, 800, 110);
			getNormalPanel().add(getRemarkLabel(), getRemarkLabel().getName());
			getNormalPanel().add(getCustInfoGrid(), getCustInfoGrid().getName());
			getNormalPanel().add(getDealInfoGrid(), getDealInfoGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNormalPanel;
}
private java.awt.Label getRemarkLabel() {
	if (ivjRemarkLabel == null) {
		try {
			ivjRemarkLabel = new java.awt.Label();
			ivjRemarkLabel.setName("RemarkLabel");
			ivjRemarkLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjRemarkLabel.setText("");
			// The remark text goes here, not into the grid: update writes a blank into the REMARK
			// value cell and puts rod.getRemark() into this label.
			ivjRemarkLabel.setBounds(450, 57, 295, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRemarkLabel;
}
/**
 * Return the CustInfoGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getCustInfoGrid() {
	if (ivjCustInfoGrid == null) {
		try {
			ivjCustInfoGrid = new ScsGrid();
			ivjCustInfoGrid.setName("CustInfoGrid");
			// The six columns alternate labels and values: column 0 holds the ID labels, 1 the
			// IDs, 2 the times, 3 the credit labels, 4 the amounts, and column 5 is only 2 wide.
			java.lang.String[] csttxt = {			
				  							"Col1|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
											"Col2|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH",
											"Col3|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH",
											"Col4|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
											"Col5|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
											"Col6|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH"
				     						};
			ivjCustInfoGrid.setColumnSettings(csttxt);
			ivjCustInfoGrid.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			// Seven rows, of which only rows 0–3 of column 0 and rows 0–2 of column 3 get labels.
			ivjCustInfoGrid.setNumberOfRows(7);
			ivjCustInfoGrid.setColumnGap(5);
			ivjCustInfoGrid.setGridTextColor(java.awt.Color.white);
			ivjCustInfoGrid.setGridTextFontAutoResize(true);
			ivjCustInfoGrid.setBounds(350, -5, 450, 100);
			ivjCustInfoGrid.setEnabled(false);
			ivjCustInfoGrid.setShowHeader(false);
			ivjCustInfoGrid.setCustomizeGrid(false);
			ivjCustInfoGrid.setDisableMouse(true);	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCustInfoGrid;
}
private fws.ifisd.scs.awt.ScsGrid getDealInfoGrid() {
	if (ivjDealInfoGrid == null) {
		try {
			ivjDealInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjDealInfoGrid.setName("DealInfoGrid");
			// setOrderGrid fills the first four columns in the order side, order number, market
			// number, trade number; the narrow fifth column has no header text and is only ever
			// blanked.
			String data[] = {
									"SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
									"Ordno#|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
									"MKT#|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
									"TRADE#|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
									"|RIGHT|CENTER|10|false|true|false|VARIABLEWIDTH"								
			};
			ivjDealInfoGrid.setColumnSettings(data);
			ivjDealInfoGrid.setNumberOfRows(7);
			ivjDealInfoGrid.setRowGap(-5);
			ivjDealInfoGrid.setGridTextFontAutoResize(true);
			ivjDealInfoGrid.setBounds(0, 0, 350, 100);
			ivjDealInfoGrid.setEnabled(false);
			ivjDealInfoGrid.setShowHeader(true);
			ivjDealInfoGrid.setCustomizeGrid(false);
			ivjDealInfoGrid.setDisableMouse(true);
			ivjDealInfoGrid.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjDealInfoGrid.setGridTextFontAutoResize(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDealInfoGrid;
}
private fws.ifisd.base.screen.component.SmoothLabel getFooterLabel() {
	if (ivjFooterLabel == null) {
		try {
			ivjFooterLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjFooterLabel.setName("FooterLabel");
			ivjFooterLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjFooterLabel.setText("PRESS  [ENTER] - Return to View Tender Enquiry Screen");
			ivjFooterLabel.setBounds(5, 161, 400, 14);
			// This overrides the y given in setBounds: 52 + 110 = 162, so the footer sits right
			// under the normal panel whatever that panel's bounds become.
			ivjFooterLabel.setLocation(5,getNormalPanel().getLocation().y + getNormalPanel().getSize().height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFooterLabel;
}
private void handleException(java.lang.Throwable exception) {
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
public void clear() {
	// Repaint is held off while every cell is blanked, and turned back on afterwards even if an
	// exception was caught.
	setRepaint(false); 

	try {
		for (int r = 0; r < getDealInfoGrid().getNumberOfRows(); r++)
			for (int c = 0; c < getDealInfoGrid().getNumberOfColumns(); c++)
				getDealInfoGrid().setGridCell(r, c, "");
		// Column 1 is set to null, and the step of 2 from c = 2 blanks columns 2 and 4 of the six;
		// the label columns 0 and 3 keep the titles from setTitleGrid.
		for (int r = 0; r < getCustInfoGrid().getNumberOfRows(); r++) {
			getCustInfoGrid().setGridCell(r, 1,null);
			for (int c = 2; c < getCustInfoGrid().getNumberOfColumns(); c = c + 2) {
				getCustInfoGrid().setGridCell(r, c, "");
			}
		}
		this.setOrderObj(null);
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in AExpandOrderPanel : clear");
	}

	setRepaint(true);
}
protected void initScreenVariable() {
	// setOrderGrid draws every deal cell through compare, so it must exist before the first RED
	// reply arrives.
	compare=new fws.ifisd.base.component.DPCompare(getSchema());
	setMessageListSize(2);
	getCustInfoGrid().setVisible(true);
	getAViewTenderEnquiryPanel().setEnabled(false);
	getAViewTenderEnquiryPanel().setBackground(java.awt.Color.black);
	
	getFooterLabel().setForeground(this.getForeground("CONFIRM1"));
	
	getDealInfoGrid().setHeaderBackground(this.getBackground("TITLE1"));
	getDealInfoGrid().setHeaderColor(this.getForeground("TITLE1"));
	// manageParameters does nothing here; setTitleGrid then colours and labels the customer grid.
	manageParameters();
	setTitleGrid();
}
public void resize() {
}
public void manageParameters() {}
/**
 * Worked example with six columns: k flips at each column, and at j == 1 the loop also colours
 * column 2 and skips it, so columns 0, 3 and 5 get FORE8, columns 1 and 4 get FORE10 and column 2
 * gets FORE7.
 */
public void setTitleGrid() {
	
	for (int i = 0; i < getCustInfoGrid().getNumberOfRows(); i++) {
		int k = 0;
		for (int j = 0; j < getCustInfoGrid().getNumberOfColumns(); j++) { 
			// alternate label and value colours across the columns
			if(k==0){
				getCustInfoGrid().setCellForeColor(i, j, getForeground("FORE8"));
			}
			else{
				getCustInfoGrid().setCellForeColor(i, j, getForeground("FORE10"));
			}
						
			if(j==1){
				getCustInfoGrid().setCellForeColor(i, ++j, getForeground("FORE7"));
			}
				k=1-k;
		}
	}

	// Row labels go in column 0, rows 0–3; their values are written to columns 1 and 2 in update.
	int r = 0, c = 0;
	getCustInfoGrid().setGridCell(r++, c, "ENTER_ID");
	getCustInfoGrid().setGridCell(r++, c, "CANCEL_ID");
	getCustInfoGrid().setGridCell(r++, c, "A/O");
	getCustInfoGrid().setGridCell(r++, c, "REMARK");
	
	//------------------------
	getRemarkLabel().setForeground(this.getForeground( "FORE3"));

	

	//------------------------
	r = 0;
	// The three credit labels in column 3 match the amounts that update writes into column 4, rows
	// 0–2.
	c = 3;
	getCustInfoGrid().setGridCell(r++, c, "CRE_LIMIT");
	getCustInfoGrid().setGridCell(r++, c, "CRE_AVAI");
	getCustInfoGrid().setGridCell(r++, c, "EQUITY");
}
public OrdersConfirmT getOrderObj() {
	return orderObj;
}
/**
 * A null order is ignored. Paging resets only when there was no order or the tender number
 * differs, so setting the same tender again while on page 3 keeps page 3.
 */
public void setOrderObj(OrdersConfirmT newOrderObj) {	
	if (newOrderObj == null) return;	
	if (orderObj == null || orderObj.getTenderNo() != newOrderObj.getTenderNo()) {
		page = 1;
		pageCount = 1;
	}
	orderObj= newOrderObj;	
	setRepaint(false);
	// Repaint is held off for the two grids while the order is drawn into row 0 of the tender
	// panel.
	this.getAViewTenderEnquiryPanel().displayOrderComfirm(getOrderObj(), 0);
	setRepaint(true);
	this.getAViewTenderEnquiryPanel().setSelectedRow(-1);
	this.getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
	// A blank account hides the customer grid, and the check below then sends no requests, so
	// those grids are not filled for it.
	if (orderObj.getAccID().trim().equalsIgnoreCase("")) {
		getCustInfoGrid().setVisible(false);
	} else {
		getCustInfoGrid().setVisible(true);
		
	}
	if (!newOrderObj.getAccID().trim().equalsIgnoreCase("")) {
		// AED is queued before AOD; either builder returns null when there is no order screen.
		this.getScreen().addRequest(generateAED());
		this.getScreen().addRequest(generateAOD());
	}
}
/**
 * Loops over red.getCount() rows, so it depends on red having just been set by update; each row
 * writes four columns in FORE12 on black.
 */
private void setOrderGrid(ExpandTender[] expandTender) {
	if (expandTender != null) {
		for (int i = 0; i < red.getCount(); i++) {
							int j = 0;
							compare.setForeground(getForeground("FORE12"));
							compare.setBackground(java.awt.Color.black);

							// Side
							compare.setText(expandTender[i].getSide());
							compare.displayField(getDealInfoGrid(), i, j++);

							// OrderNo
							compare.setText(KnFormat.getString(expandTender[i].getOrderNo()));
							compare.displayField(getDealInfoGrid(), i, j++);

							// MkTNo
							compare.setText(expandTender[i].getMktNo());
							compare.displayField(getDealInfoGrid(), i, j++);

							//Trade No
							compare.setText(expandTender[i].getTradeNo());
							compare.displayField(getDealInfoGrid(), i, j++);
		}
	}
}
/**
 * Only the two grids are switched; the tender panel and the remark label are not affected.
 */
public void setRepaint(boolean r) {
	getCustInfoGrid().setRepaint(r);
	getDealInfoGrid().setRepaint(r);
}
/** Method to process update messages for RED and ROD.
 * 
 * @param msg Observable message [AED,RED] or [AOD,ROD].
 */
public void update(Observable msg) {
	// Replies are ignored while no order is set; the tender row is redrawn on every reply.
	if(getOrderObj()==null) return;
	getAViewTenderEnquiryPanel().setBackground(java.awt.Color.black);
	getAViewTenderEnquiryPanel().displayOrderComfirm(getOrderObj(), 0);
	// The reply is first parsed as a RED; only when that returns null is it parsed as a ROD, and a
	// message that is neither is dropped.
	red = RED.parse(msg);
	if (red != null) {
		// The RED next-page value becomes pageCount, which limits nextPage.
		this.setPageCount(red.getNextPage());
		this.setCount(red.getCount());
		ExpandTender[] expandTender=red.getExpandTender();
		// The deal grid is blanked before the new rows are drawn, so rows from a longer previous page
		// don't linger.
		setRepaint(false);
		for (int r = 0; r < getDealInfoGrid().getNumberOfRows(); r++)
			for (int c = 0; c < getDealInfoGrid().getNumberOfColumns(); c++)
				getDealInfoGrid().setGridCell(r, c, "");
		setOrderGrid(expandTender);
		setRepaint(true);
	} else {
		rod = ROD.parse(msg);
		if (rod == null)
			return;
		getCustInfoGrid().setRepaint(false);
		// Column 1 takes the three IDs; row 3 is left blank because the remark goes to the label.
		int r = 0, c = 1;
		// set Entered ID
		getCustInfoGrid().setGridCell(r++, c, rod.getEnterID());
		// set Cancelled ID
		getCustInfoGrid().setGridCell(r++, c, rod.getCancelID());
		// set A/O ID
		getCustInfoGrid().setGridCell(r++, c, rod.getAo_ID());
		// set Remark
		getCustInfoGrid().setGridCell(r++, c, "");
		getRemarkLabel().setText(rod.getRemark());

		// Column 2 takes the times: each raw value goes through KnFormat.getLong with 6, then
		// getStringToTime; a cancel time of 0 is shown as blank.
		r = 0;
		c = 2;
		//Entered Time
		getCustInfoGrid().setGridCell(
			r++,
			c,
			KnFormat.getStringToTime(KnFormat.getLong(rod.getEnterTime(), 6)));
			//Cancel Time
			getCustInfoGrid().setGridCell(
				r++,
				c,
				rod.getCancelTime() == 0 ? "" : KnFormat.getStringToTime(KnFormat.getLong(rod.getCancelTime(), 6)));
			getCustInfoGrid().setGridCell(
				r++,
				c,
				rod.getEnterTime() == 0 ? "" : KnFormat.getStringToTime(KnFormat.getLong(rod.getEnterTime(), 6)));
		//Credit Limit
		r = 0;
		// Column 4 takes the credit limit, available credit and equity; a zero is shown as "0",
		// and any other value is formatted by getDtoS_Value with 12.
		c = 4;
		getCustInfoGrid().setGridCell(
			r++,
			c,
			rod.getCredit_limit() == 0.0 ? "0" : KnFormat.getDtoS_Value(rod.getCredit_limit(), 12));

		//Credit Availability                
		getCustInfoGrid().setGridCell(
			r++,
			c,
			rod.getAvail_credit() == 0.0 ? "0" : KnFormat.getDtoS_Value(rod.getAvail_credit(), 12));
			//Credit equity               
		getCustInfoGrid().setGridCell(
			r++,
			c,
			rod.getEquity() == 0.0 ? "0" : KnFormat.getDtoS_Value(rod.getEquity(), 12));
		getCustInfoGrid().setRepaint(true);

	}
}
public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
}
public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
}
/**
 * The default columns are those of the tender panel, set in getAViewTenderEnquiryPanel.
 */
public String[] getDefaultColumnSetting() {
	return getAViewTenderEnquiryPanel().getColumnSettings();
}
/**
 * Name: 		getNumberOfRow
 * Description: Method to get Number of Row
 */
public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Name: 		setNumberOfRow
 * Description: Method to set Number of Row
 */
public void setNumberOfRow(int numberOfRow) {
	this.numberOfRow = numberOfRow;
}
/**
 * Name: 		getPage
 * Description: Method to get RED Page
 */
public int getPage() {
	return page;
}
/**
 * Name: 		setPage
 * Description: Method to set RED Page
 * Input(s) : 	newPage
 */
public void setPage(int newPage) {
	// Asking for the current page sends nothing. Values below 1 become 1, so setPage(0) from page
	// 2 moves to page 1 and sends AED, and setPage(0) while on page 1 also sends AED, because 1 !=
	// 0 passes the first check. There is no upper limit here.
	if (page == newPage)
		return;
	if (newPage < 1) {
		page = 1;
	} else {
		page = newPage;
	}
	this.getScreen().addRequest(generateAED());
}
/**
 * Name: 		nextPage
 * Description: Method to request for Next Page
 */
public void nextPage() {
	// For example, from page 2 of 3 this moves to page 3; on page 3 it does nothing.
	if (getPage() < getPageCount())
		setPage(getPage() + 1);
}
/**
 * Name: 		prevPage
 * Description: Method to request for Previous Page
 */
public void prevPage() {
	// Stops at page 1, so setPage's clamping is never reached from here.
	if (getPage() > 1)
		setPage(getPage() - 1);
}
public int getPageCount() {
	return pageCount;
}
public void setPageCount(int pageCount) {
	this.pageCount = pageCount;
}
public int getCount() {
	return count;
}
public void setCount(int count) {
	this.count = count;
}
public void setBackToPrtScr(boolean newBackToPrtScr) {
	BackToPrtScr = newBackToPrtScr;
}
public boolean getBackToPrtScr() {
	return BackToPrtScr;
}
}
