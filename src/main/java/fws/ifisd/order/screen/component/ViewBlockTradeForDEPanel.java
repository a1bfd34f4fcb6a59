/*
 * Shows one tender's block-trade detail in three areas: a one-row tender summary, a seven-row deal
 * grid that pages through expanded tenders, and a customer info grid with IDs, times and credit
 * figures. setOrderObj stores the tender, resets paging when the tender number changes, redraws
 * the summary and, for a non-blank account, queues an AED request for the current page and an AOD
 * request. Replies come back through update, which parses the message as RED first to fill the
 * deal grid and paging fields, and otherwise as ROD to fill the customer grid. nextPage and
 * prevPage go through setPage, which sends a new AED for the chosen page.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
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

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Child components are created lazily by their getters, so any getter can be called first and
 * still return a built component.
 */
public class ViewBlockTradeForDEPanel extends BaseOrderPanel { 
	private AViewTenderEnquiryPanel ivjAViewTenderEnquiryPanel = null;
	private ScsGrid ivjCustInfoGrid = null;
	private Panel ivjNormalPanel = null;
	private SmoothLabel ivjFooterLabel = null;
	private DPCompare compare;
	private OrdersConfirmT orderObj = null;
	private RED red = null;
	private ROD rod = null;
	private ScsGrid ivjDealInfoGrid = null;
	/**
	 * Sent as the items-per-page value of every AED request; it matches the seven rows of the deal
	 * grid.
	 */
	private int numberOfRow = 7;
	/**
	 * One-based page number. setOrderObj resets it to 1 when a different tender arrives.
	 */
	private int page = 1;
	/**
	 * Taken from RED.getNextPage in update and used as the upper bound for nextPage.
	 */
	private int pageCount = 1;
	private int count = 0;

	/**
	 * Only stored and returned by its setter and getter here.
	 */
	private boolean BackToPrtScr = false;
	private Label ivjRemarkLabel = null;

public ViewBlockTradeForDEPanel() {
	super();
	initialize();
}


/**
 * Enter marks the current order as expanded before the base class's key handling decides whether
 * the event is consumed.
 */
public boolean keyPressed(KeyEvent e) { 
	if(e.getKeyCode() == KeyEvent.VK_ENTER)
	{
		getOrderObj().setIsExpand(true);	
	}
	
	return super.handleKeyPressed(e); 
}

/**
 * Only Insert is reported as consumed. Enter sets the expand flag but still returns false, so
 * other handlers also see it.
 */
public boolean handleKeyPressed(KeyEvent keyEvent) {
	if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
	{
		getOrderObj().setIsExpand(true);
	}
	// The Insert key is consumed here
	if(keyEvent.getKeyCode() == KeyEvent.VK_INSERT){
		return true;
	}
	return false;
}

/**
 * Exceptions are swallowed. getFooterLabel builds the normal panel first, because the footer's
 * position is read from that panel.
 */
private void initialize() {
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
 * Standalone test frame: after show, the frame is widened and heightened by its insets so the
 * panel keeps its full 800x200 area.
 */
public static void main(String[] args) {
	try {
		Frame frame = new Frame();
		ViewBlockTradeForDEPanel aViewBlockTradeForDEPanel;
		aViewBlockTradeForDEPanel = new ViewBlockTradeForDEPanel();
		frame.add("Center", aViewBlockTradeForDEPanel);
		frame.setSize(aViewBlockTradeForDEPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void onLogin() {
}
public void onLogout() {
}
protected boolean checkCancelMessage(int action, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int action, MessageBase msg) {
	return true;
}
/**
 * Blanks every deal cell. In the customer grid it nulls column 1 and blanks columns 2 and 4, so
 * the labels set by setTitleGrid in columns 0 and 3 survive.
 */
public void clear() {
	setRepaint(false);
	
	try {
		for (int i = 0; i < getDealInfoGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getDealInfoGrid().getNumberOfColumns(); j++)
				getDealInfoGrid().setGridCell(i, j, "");
		}
		for (int i = 0; i < getCustInfoGrid().getNumberOfRows(); i++) {
				getCustInfoGrid().setGridCell(i, 1, null);
			for (int j = 2; j < getCustInfoGrid().getNumberOfColumns(); j = j + 2)
				getCustInfoGrid().setGridCell(i, j, "");
		}
			// setOrderObj returns at once on null, so this call leaves the stored order and paging
			// unchanged.
			setOrderObj(null);

	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in AExpandOrderPanel : clear");
	}
	setRepaint(true);
}

private void handleException(Throwable exception) {
}


/**
 * Two message slots are reserved, matching the slots 0 and 1 that resetMessage clears.
 * manageParameters is called before the customer grid is coloured and labelled.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());
	setMessageListSize(2);
	getCustInfoGrid().setVisible(true);

	getAViewTenderEnquiryPanel().setEnabled(false);
	
	getAViewTenderEnquiryPanel().setBackground(Color.black);

	getFooterLabel().setForeground(getForeground("CONFIRM1"));

	getDealInfoGrid().setHeaderBackground(getBackground("TITLE1"));
	getDealInfoGrid().setHeaderColor(getForeground("TITLE1"));

	manageParameters();
	setTitleGrid();
}

public void manageParameters() {
}

/**
 * k alternates the colour per column, and at j==1 column 2 gets FORE7 and is skipped by ++j.
 * Traced: columns 0, 3 and 5 get FORE8, columns 1 and 4 get FORE10, column 2 gets FORE7.
 */
public void setTitleGrid() { 

	for (int i = 0; i < getCustInfoGrid().getNumberOfRows(); i++) {
		int k = 0;
		for (int j = 0; j < getCustInfoGrid().getNumberOfColumns(); j++) {
			if (k == 0)
				getCustInfoGrid().setCellForeColor(i, j, getForeground("FORE8"));
			else
				getCustInfoGrid().setCellForeColor(i, j, getForeground("FORE10"));

			if (j == 1)
				getCustInfoGrid().setCellForeColor(i, ++j, getForeground("FORE7"));
				
			k = 1 - k;
		}
	}

	// Row labels go in column 0, rows 0 to 3; amount labels go in column 3, rows 0 to 2. update
	// fills the values beside them.
	int row = 0, col = 0;
	getCustInfoGrid().setGridCell(row++, col, "ENTER_ID");
	getCustInfoGrid().setGridCell(row++, col, "CANCEL_ID");
	getCustInfoGrid().setGridCell(row++, col, "A/O");
	getCustInfoGrid().setGridCell(row++, col, "REMARK");
	getRemarkLabel().setForeground(getForeground("FORE3"));

	row = 0;
	col = 3;
	
	getCustInfoGrid().setGridCell(row++, col, "CRE_LIMIT");
	getCustInfoGrid().setGridCell(row++, col, "CRE_AVAI");
	getCustInfoGrid().setGridCell(row++, col, "EQUITY");
}

public OrdersConfirmT getOrderObj() {
	return orderObj;
}

public void setOrderObj(OrdersConfirmT newOrderObj) {
	if (newOrderObj == null)
		return;
	// A new tender number, or no previous order, restarts paging at page 1 of 1. Reloading the
	// same tender keeps the current page for the AED request below.
	if (orderObj == null || orderObj.getTenderNo() != newOrderObj.getTenderNo()) {
		page = 1;
		pageCount = 1;
	}
	orderObj = newOrderObj;
		
	setRepaint(false);
	getAViewTenderEnquiryPanel().displayOrderComfirm(getOrderObj(), 0);

	setRepaint(true);
	getAViewTenderEnquiryPanel().setSelectedRow(-1);
	// Allows the order-entry sub key; resetMessage withdraws the same permission.
	getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

	// A blank account hides the customer grid and, through the check below, sends no requests, so
	// the grids are not refilled for that order.
	if (orderObj.getAccID().trim().equalsIgnoreCase("")) {
		getCustInfoGrid().setVisible(false);
	} else {
		getCustInfoGrid().setVisible(true);
	}
	if(!newOrderObj.getAccID().trim().equalsIgnoreCase(""))
	{
		getScreen().addRequest(generateAED());
		getScreen().addRequest(generateAOD());
	}
}

/**
 * Returns null when there is no order screen or no order. The tender number is cast to int, and
 * the request carries the current page and numberOfRow.
 */
private AED generateAED() {

		if (getOrderScreen() == null)
			return null;
		if (getOrderObj() == null)
			return null;
		AED aed = new AED(getOrderScreen());
		aed.setTrader(MsgManager.getInstance().getCurrentUser().getUserID());
		aed.setTenderNo((int)getOrderObj().getTenderNo());
		aed.setPage(page);
		aed.setItemPerPage(numberOfRow);
		return aed;		
}

/**
 * Same guards as generateAED, but without paging fields.
 */
private AOD generateAOD() {

	if (getOrderScreen() == null)
		return null;
	if (getOrderObj() == null)
		return null;
	AOD aod = new AOD(getOrderScreen());
	aod.setTrader(MsgManager.getInstance().getCurrentUser().getUserID());
	aod.setTenderNo((int) getOrderObj().getTenderNo());
	return aod;
}


/**
 * Rows are driven by red.getCount(), not by the array length, so both sizes must agree. Each row
 * fills columns 0 to 3 (side, formatted order number, market number, trade number) and leaves the
 * fifth spacer column alone.
 */
private void setOrderGrid(ExpandTender[] expandTender) {
	if (expandTender != null) {
		for (int i = 0; i < red.getCount(); i++) {
			int col = 0;
			compare.setForeground(getForeground("FORE12"));
			compare.setBackground(Color.black);
			compare.setText(expandTender[i].getSide());
			compare.displayField(getDealInfoGrid(), i, col++);
			compare.setText(KnFormat.getString(expandTender[i].getOrderNo()));
			compare.displayField(getDealInfoGrid(), i, col++);
			compare.setText(expandTender[i].getMktNo());
			compare.displayField(getDealInfoGrid(), i, col++);
			compare.setText(expandTender[i].getTradeNo());
			compare.displayField(getDealInfoGrid(), i, col++);
		}
	}
}

/**
 * Turning repaint off on both grids lets many cell writes be made before one redraw when it is
 * turned back on.
 */
public void setRepaint(boolean r) {
	getCustInfoGrid().setRepaint(r);
	getDealInfoGrid().setRepaint(r);
}

/**
 * Messages that arrive with no order loaded are ignored. A message that parses as neither RED nor
 * ROD changes nothing after the summary is redrawn.
 */
public void update(Observable msg) {
	if (getOrderObj() == null) {
		return;
	}
	
	getAViewTenderEnquiryPanel().setBackground(Color.black);

	getAViewTenderEnquiryPanel().displayOrderComfirm(getOrderObj(), 0);
	red = RED.parse(msg);
	if (red != null) {
		// The next-page value becomes pageCount, so nextPage stops once page reaches it.
		setPageCount(red.getNextPage());
		setCount(red.getCount());
		ExpandTender[] expandTender = red.getExpandTender();
		// The deal cells are reset before the grid is filled so that rows from a longer previous
		// page do not stay on screen.
		setRepaint(false);
		for (int i = 0; i < getDealInfoGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getDealInfoGrid().getNumberOfColumns(); j++)
				getDealInfoGrid().setGridCell(i, j, "");
		}
		setOrderGrid(expandTender);
		setRepaint(true);
	} else {
		rod = ROD.parse(msg);
		if (rod == null) return;
		getCustInfoGrid().setRepaint(false);
		// Column 1 holds the enter, cancel and A/O IDs. Row 3 is blanked because the remark is
		// shown in the separate remark label instead of the grid.
		int row = 0, col = 1;
		getCustInfoGrid().setGridCell(row++, col, rod.getEnterID());
		getCustInfoGrid().setGridCell(row++, col, rod.getCancelID());
		getCustInfoGrid().setGridCell(row++, col, rod.getAo_ID());		
		
		getCustInfoGrid().setGridCell(row++, col, "");
		getRemarkLabel().setText(rod.getRemark());
		row = 0;
		col = 2;
		// Column 2 shows times: row 0 is the enter time, unguarded; row 1 is the cancel time,
		// blank when 0; row 2 is the enter time again, blank when 0.
		getCustInfoGrid().setGridCell(row++, col,
		KnFormat.getStringToTime(KnFormat.getLong(rod.getEnterTime(),
				6)));
		
		getCustInfoGrid().setGridCell(
				row++,
				col,
				(rod.getCancelTime() == 0) ? ""
		: KnFormat.getStringToTime(KnFormat.getLong(rod.getCancelTime(), 6))); 
		
		getCustInfoGrid().setGridCell(
				row++,
				col,
				(rod.getEnterTime() == 0) ? "" :
					KnFormat.getStringToTime(KnFormat.getLong(rod.getEnterTime(), 6))); 

		// Column 4 shows credit limit, available credit and equity. A zero shows as "0"; any other
		// value is formatted by getDtoS_Value with 12.
		row = 0;
		col = 4;		
		getCustInfoGrid().setGridCell(row++, col, (rod.getCredit_limit() == 0) ? "0" : KnFormat.getDtoS_Value(rod.getCredit_limit(), 12));
	
		getCustInfoGrid().setGridCell(row++, col, (rod.getAvail_credit() == 0) ? "0" : KnFormat.getDtoS_Value(rod.getAvail_credit(), 12));
		getCustInfoGrid().setGridCell(row++, col, (rod.getEquity() == 0) ? "0" : KnFormat.getDtoS_Value(rod.getEquity(), 12));

		getCustInfoGrid().setRepaint(true);
	}
}

public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
/**
 * Clears the two message slots reserved in initScreenVariable and disables the order-entry sub key
 * enabled in setOrderObj.
 */
public void resetMessage() {
	changeMessage(0, null);
	changeMessage(1, null);
	this.getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
}
public void setAccID(String newAccID) {
}



/**
 * The summary panel is disabled and holds one row, into which setOrderObj and update write the
 * order at index 0.
 */
private AViewTenderEnquiryPanel getAViewTenderEnquiryPanel() {
	if (ivjAViewTenderEnquiryPanel == null) {
		try {
			ivjAViewTenderEnquiryPanel = new fws.ifisd.order.screen.component.AViewTenderEnquiryPanel();
			ivjAViewTenderEnquiryPanel.setName("AViewTenderEnquiryPanel");
			String [] columnSettings ={"TenderNo,64,L,TENDER#", "Side,35,L,SIDE",
							"Symbol,150,L,INSTRUMENT", "OrderVolume,80,C,QTY",
							"TotalMatch,56,R,M_QTY", "Account,60,R,ACCOUNT",
							"Status,56,R,STATUS", "Quote,56,R,Q",
							"BTQuote,66,R,BTQ","RequestDate,60,C,RQ_DATE",
							"RequestSequece,60,C,RQ_SEQ"};

				ivjAViewTenderEnquiryPanel.setColumnSettings(columnSettings);
			
			ivjAViewTenderEnquiryPanel.setNumberOfRow(1);
			ivjAViewTenderEnquiryPanel.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAViewTenderEnquiryPanel;
}
/**
 * The panel uses a null layout, so its children keep absolute bounds. The deal grid spans x 0 to
 * 350, the customer grid starts at x 350, and the remark label sits at (450,57) over the customer
 * grid's area.
 */
private Panel getNormalPanel() {
	if (ivjNormalPanel == null) {
		try {
			ivjNormalPanel = new java.awt.Panel();
			ivjNormalPanel.setName("NormalPanel");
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
private Label getRemarkLabel() {
	if (ivjRemarkLabel == null) {
		try {
			ivjRemarkLabel = new java.awt.Label();
			ivjRemarkLabel.setName("RemarkLabel");
			ivjRemarkLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjRemarkLabel.setText("");
			ivjRemarkLabel.setBounds(450,57,295,20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRemarkLabel;
}
/**
 * Six columns by seven rows with no header. The last column is only 2 wide and is never written.
 */
private ScsGrid getCustInfoGrid() {
	if (ivjCustInfoGrid == null) {
		try {
			ivjCustInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjCustInfoGrid.setName("CustInfoGrid");
			String[] columnSettings = {"Col1|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH", "Col2|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH", "Col3|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH", "Col4|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", "Col5|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "Col6|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH"};
			ivjCustInfoGrid.setColumnSettings(columnSettings);
			ivjCustInfoGrid.setGridTextFont(new Font("Arial", Font.BOLD, 12));
			ivjCustInfoGrid.setNumberOfRows(7);
			ivjCustInfoGrid.setColumnGap(5);
			ivjCustInfoGrid.setGridTextColor(Color.white);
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
/**
 * Seven rows, matching numberOfRow, with a header and a 10-wide blank fifth column.
 */
private ScsGrid getDealInfoGrid() {
	if (ivjDealInfoGrid == null) {
		try {
			ivjDealInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjDealInfoGrid.setName("DealInfoGrid");

			String[] columnSettings = {"SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH", "Ordno#|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "MKT#|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH", "TRADE#|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|10|false|true|false|VARIABLEWIDTH"};
			ivjDealInfoGrid.setColumnSettings(columnSettings);			
			ivjDealInfoGrid.setNumberOfRows(7);
			ivjDealInfoGrid.setRowGap(-5);
			ivjDealInfoGrid.setGridTextFontAutoResize(true);

			ivjDealInfoGrid.setBounds(0, 0, 350, 100);
			ivjDealInfoGrid.setEnabled(false);
			ivjDealInfoGrid.setShowHeader(true);
			ivjDealInfoGrid.setCustomizeGrid(false);
			ivjDealInfoGrid.setDisableMouse(true);
			ivjDealInfoGrid.setGridTextFont(new Font("Arial", Font.BOLD, 12));
			ivjDealInfoGrid.setGridTextFontAutoResize(true);
		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDealInfoGrid;
}
private SmoothLabel getFooterLabel() {
	if (ivjFooterLabel == null) {
		try {
			ivjFooterLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjFooterLabel.setName("FooterLabel");
			ivjFooterLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjFooterLabel.setText("PRESS  [ENTER] - Return to View Tender Enquiry Screen");
			ivjFooterLabel.setBounds(5, 161, 400, 14);
			// Overrides the y value from setBounds: 52 + 110 puts the footer at y 162, directly
			// under the normal panel.
			ivjFooterLabel.setLocation(5, getNormalPanel().getLocation().y + getNormalPanel().getSize().height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFooterLabel;
}
public String[] getDefaultColumnSetting() {
	return getAViewTenderEnquiryPanel().getColumnSettings();
}
public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Changes only the item count sent in AED requests; the deal grid stays at seven rows.
 */
public void setNumberOfRow(int numberOfRow) {
	this.numberOfRow = numberOfRow;
}
public void resize() {
}
public int getPage() {
	return page;
}

/**
 * An unchanged page sends nothing. Values below 1 are clamped to 1 and still send a request: with
 * page 2, setPage(0) sets page 1 and queues an AED.
 */
public void setPage(int newPage) {
	if(page==newPage){
		return;
	}
	
	if (newPage < 1) {
		page = 1;
	} else {
		page = newPage;
	}
	getScreen().addRequest(generateAED());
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

/**
 * Moves forward only while page is below the pageCount last reported by RED.
 */
public void nextPage() {
	if (getPage() < getPageCount()) {
		setPage(getPage() + 1);
	}
}

/**
 * Moves back only while page is above 1, so it never requests a page below 1.
 */
public void prevPage() {
	if (getPage() > 1) {
		setPage(getPage() - 1);
	}
}
public void setBackToPrtScr(boolean newBackToPrtScr) {
	BackToPrtScr = newBackToPrtScr;
}

public boolean getBackToPrtScr() {
	return BackToPrtScr;
}
}
