/*
 * Shows one tender order confirmation in a one-row enquiry panel, with a paged grid of matched
 * entries beneath it. setOrderObj stores and displays the order, then passes a request built by
 * generateASR (tender number, current user, page and rows per page) to changeMessage(0, ...). When
 * a reply arrives, update parses it as an RSR, stores the page, page count and entry array, and
 * writes each entry into grid cells through the shared DPCompare. nextPage and prevPage clear the
 * grid, move the page and request again. initScreenVariable must run before any reply is handled,
 * because it creates the DPCompare that update uses.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.order.data.NSRByTenderNo;
import fws.ifisd.order.msg.order_web.ASR;
import fws.ifisd.order.msg.order_web.RSR;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.event.KeyEvent;

// View Tender Confirm And List Matched No
public class AViewTenderConfirmVIPPanel extends fws.ifisd.order.screen.component.BaseOrderPanel {
	private ScsGrid ivjOrderGrid1 = null;
	private String []columnSettingDefault;
	private String []columnSettings;
	private String []columnSettingAll;
	private AViewTenderEnquiryPanel ivjAViewTenderEnquiryPanel = null;
    /**
     * Current page, counted from 1; it is sent in each request and overwritten by the page number
     * the reply reports.
     */
    public int page = 1;
    /**
     * Rows requested per page; the default of 4 is replaced first by the RowsCount parameter and
     * then by the grid's row count.
     */
    public int NumberOfRow = 4;
	public int WinStyle;
	/**
	 * Created in initScreenVariable; update formats every cell through this one instance, so it
	 * must exist before the first reply.
	 */
	private DPCompare compare;
	public fws.ifisd.order.data.OrdersConfirmT orderObj = null;
	private fws.ifisd.order.data.OrdersConfirmT[] orderConfirm = null;
	private NSRByTenderNo[] nsrByTenderNo = null;
	public NSRByTenderNo nsrByTenderNoobj = null;
	/**
	 * Taken from the reply's next-page value and used by nextPage as the upper limit.
	 */
	public int PageCount;
/**
 * AViewTenderConfirmVIPPanel() constructor
 */
public AViewTenderConfirmVIPPanel() {
	super();
	initialize();
}

public void keyPressed(KeyEvent e){
	// Enter marks the current order as expanded; with no order the key is ignored.
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		if (getOrderObj() != null)
			getOrderObj().setIsExpand(true);
	}
}
private ASR generateASR() {
	
	// A request needs both the screen and an order, so either one missing gives null instead of a
	// request.
	if (getOrderScreen() == null) {
		return null;
	}
	
	if (getOrderObj() == null) {
		return null;
	}
	
	ASR asr = new ASR(getOrderScreen());
	// The tender number is cast to int for the request.
	asr.setTenderNo((int)getOrderObj().getTenderNo());
	// The trader sent is the ID of the user currently logged in to the applet's message manager.
	asr.setTrader(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	asr.setPage(page);
	asr.setItemPerPage(NumberOfRow);
    return asr;
    
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Any failure while building the frame is printed rather than thrown.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AViewTenderConfirmVIPPanel aAViewTenderConfirmPanel;
		aAViewTenderConfirmPanel = new AViewTenderConfirmVIPPanel();
		frame.add("Center", aAViewTenderConfirmPanel);
		frame.setSize(aAViewTenderConfirmPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// The frame is shown before reading its insets, so the border sizes are known when the
		// frame is enlarged to fit the panel plus its borders.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void onLogin() {
	// Do nothing
}
public void onLogout() {
	// Do nothing
}
//To reset all message to null 
public void resetMessage() {
	// Passes null for message slot 0, the same slot that the page requests use.
	changeMessage(0, null);
}
public void setAccID(String newAccID) {
}
protected boolean checkCancelMessage(int msgType, MessageBase msg) {
	// Accepts every cancel message without checking it.
	return true;
}
protected boolean checkRequestMessage(int msgType, MessageBase msg) {
	// Accepts every request message without checking it.
	return true;
}
/**
* clear the screen
*/ 
public void clear() {
	// Repaint is turned off while every cell's colours and value are reset, then turned on again
	// even if an exception was logged.
	setRepaint(false);
	
	try {
		for (int row = 0; row < getOrderGrid1().getNumberOfRows(); row++) {
			for (int col = 0; col < getOrderGrid1().getNumberOfColumns(); col++) {
				getOrderGrid1().setCellBackColor(row, col, null);
				getOrderGrid1().setCellForeColor(row, col, null);
				getOrderGrid1().setGridCell(row, col, null);
			}
		}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in HistoryOrderPanel : clear");
	}

	setRepaint(true);
	
}
/**
 * Return the OrderObj property value.
 * @return fws.ifisd.order.data.OrdersConfirmT
 */
public fws.ifisd.order.data.OrdersConfirmT getOrderObj() {
	return orderObj;
}
/**
 * Set the OrderObj property value.
 * @param newOrderObj fws.ifisd.order.data.OrdersConfirmT
 */
public void setOrderObj(fws.ifisd.order.data.OrdersConfirmT newOrderObj) {
	// A null order is ignored, so the order already shown and its grid stay as they were.
	if (newOrderObj == null)
		return;
	// Only a different object (identity, not equality) clears the grid and goes back to page 1;
	// passing the same order again requests the page already shown.
	if (newOrderObj != orderObj) {
		clear();
		setPage(1);
	}
	orderObj = newOrderObj;
	setRepaint(false);
	try {
		// Display order
		getAViewTenderEnquiryPanel().displayOrderComfirm(getOrderObj(), 0);
	} catch (Exception e) {
	}
	setRepaint(true);
	// Display history
	getAViewTenderEnquiryPanel().setSelectedRow(-1);
	// Tells the applet that the order-entry sub key may be opened now that an order is selected.
	getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
	// A new order is requested from page 1.
	changeMessage(0, generateASR());
}
/**
* Call to the method to do some stuff related to the Screen, eg. load the parameters,
* init the global var. etc...
*/
protected void initScreenVariable() {
	// Parameters are loaded first so that WinStyle is set before the header-effect check below.
	manageParameters();
	compare = new DPCompare(getScreen().getApplet().getSchema());
	getAViewTenderEnquiryPanel().setBackground(Color.black);
	getOrderGrid1().setHeaderBackground(getBackground("TITLE1"));
	getOrderGrid1().setHeaderColor(getForeground("TITLE1"));
	getOrderGrid1().setBackground(getBackground("FORE3"));
	getOrderGrid1().setForeground(getForeground("FORE10"));
	getOrderGrid1().setGridTextColor(getForeground("FORE10"));
	// A window style of 0 or less leaves the grid header unchanged.
	if (getWinStyle() > 0) {
		getOrderGrid1().setHeaderEffect(getWinStyle());
		getOrderGrid1().refresh();
	}
	setPage(1);
	// This overwrites any RowsCount parameter with the grid's own row count, which is 5 as the
	// grid is built, so each request asks for 5 entries.
	setNumberOfRow(getOrderGrid1().getNumberOfRows());
}
/**
 * Return the AViewTenderEnquiryPanel property value.
 * @return fws.ifisd.order.screen.component.AViewTenderEnquiryPanel
 */
private AViewTenderEnquiryPanel getAViewTenderEnquiryPanel() {
	// Built once on first use; later calls return the same panel.
	if (ivjAViewTenderEnquiryPanel == null) {
		try {
			ivjAViewTenderEnquiryPanel = new AViewTenderEnquiryPanel();
			ivjAViewTenderEnquiryPanel.setName("AViewTenderEnquiryPanel");
			String[] aColumnSettings = {
		                 "TenderNo,64,L,TENDER#",
					     "Side,35,L,SIDE",
					     "Symbol,150,L,INSTRUMENT",
					     "OrderVolume,80,C,QTY",
					     "TotalMatch,56,R,M_QTY",
					     "Account,60,R,ACCOUNT",				
					     "Status,56,R,STATUS",	
					     "Quote,56,R,Q",
					     "BTQuote,66,R,BTQ",
					     "RequestDate,60,C,RQ_DATE",
					     "RequestSequece,60,C,RQ_SEQ"
					     };
			ivjAViewTenderEnquiryPanel.setColumnSettings(aColumnSettings);
			// A single row, 800 by 47, disabled, so it only displays the selected order and takes
			// no input.
			ivjAViewTenderEnquiryPanel.setNumberOfRow(1);
			ivjAViewTenderEnquiryPanel.setBounds(0, 0, 800, 47);
			ivjAViewTenderEnquiryPanel.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAViewTenderEnquiryPanel;
}
/**
 * Return the ColumnSettingAll property value.
 * @return java.lang.String[]
 */
public java.lang.String[] getColumnSettingAll() {
	return columnSettingAll;
}
/**
 * Return the ColumnSettingDefault property value.
 * @return java.lang.String[]
 */
public java.lang.String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Return the ColumnSettings property value.
 * @return java.lang.String[]
 */
public java.lang.String[] getColumnSettings() {
	return columnSettings;
}
/**
 * Return the DefaultColumnSetting property value.
 * @return java.lang.String[]
 */
public java.lang.String[] getDefaultColumnSetting() {
	return  getAViewTenderEnquiryPanel().getColumnSettings();
}
/**
 * Return the OrderGrid1 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getOrderGrid1() {
	// Built once on first use; update picks each cell's value by matching the column heading
	// against names such as TIME, M_TYPE and NSR_NO, so headings and those names must agree.
	if (ivjOrderGrid1 == null) {
		try {
			ivjOrderGrid1 = new ScsGrid();
			ivjOrderGrid1.setName("OrderGrid1");
			ivjOrderGrid1.setLineColor(Color.lightGray);
			String[] aColumnSettings = {
		                 "TIME|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|TIME",
					     "M_TYPE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|MatchedType",
					     "M_NO|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH|MatchedNo",
					     "Account|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|Account",
					     "CPM|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH|CounterParty",
					     "QTY|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|OrderVolume",
					     "NSR_NO|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH|NsrNo"};
			ivjOrderGrid1.setColumnSettings(aColumnSettings);
			// Five rows, placed at y 70 until resize moves it under the enquiry panel.
			ivjOrderGrid1.setNumberOfRows(5);
			ivjOrderGrid1.setLocation(0, 70);
			ivjOrderGrid1.setEnabled(false);
			ivjOrderGrid1.setGridTextFontAutoResize(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderGrid1;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("AViewTenderConfirmPanel");
		setSize(800, 200);
		add(getOrderGrid1(), getOrderGrid1().getName());
		add(getAViewTenderEnquiryPanel(), getAViewTenderEnquiryPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void manageParameters() {
	// Each parameter falls back to the field's current value when the screen properties do not
	// give one.
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));	
	
}
public void nextPage() {
	// Moves forward only while the page is below the count from the last reply; with a count of 3,
	// page 3 stays put.
	if (getPage() < getPageCount()) {
		clear();
		setPage(getPage() + 1);	
		changeMessage(0, generateASR());
	}
}
public void prevPage() {
	// Never moves below page 1.
	if (getPage() > 1) {
		clear();
		setPage(getPage() - 1);	
		changeMessage(0, generateASR());
	}
}
/**
* Call to resize the screen
*/
public void resize() {
	// Puts the grid directly under the enquiry panel; with the panel at y 0 and 47 high, the grid
	// moves to y 47.
	getOrderGrid1().setLocation(getOrderGrid1().getLocation().x, getAViewTenderEnquiryPanel().getLocation().y + getAViewTenderEnquiryPanel().getSize().height);
	// Keeps the width and sets the height to the bottom of the enquiry panel plus the grid's
	// height plus 25.
	setSize(getSize().width, getAViewTenderEnquiryPanel().getLocation().y + getAViewTenderEnquiryPanel().getSize().height+getOrderGrid1().getSize().height+25);
}
public void setRepaint(boolean r) {
	// Only the grid's repainting is switched; the enquiry panel is not affected.
	getOrderGrid1().setRepaint(r);
}
/**
 * Set the ColumnSettingDefault property value.
 * @param newColumnSetting java.lang.String[]
 */
public void setColumnSettingDefault(java.lang.String[] newColumnSetting) {
	// Sets both the default and the current settings, without the column-list refresh that
	// setColumnSettings does.
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * Set the ColumnSettings property value.
 * @param newColumnSettings java.lang.String[]
 */
public void setColumnSettings(java.lang.String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	// After the settings change, the column list is refreshed and its parameters are applied
	// again.
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
/**
 * Set the DefaultColumnSetting property value.
 * @param columnSetting java.lang.String[]
 */
public void setDefaultColumnSetting(java.lang.String[] columnSetting) {
	setColumnSettings(columnSetting);
}
/**
 * Called when a reply message arrives; shows the order and fills the grid
 * with the matched entries of the reply.
 * @param msg java.util.Observable
 */
public void update(java.util.Observable msg) {
	getAViewTenderEnquiryPanel().setBackground(Color.black);
	// The order row is redrawn before the reply is parsed, so it is refreshed even when the
	// message is not a usable reply.
	getAViewTenderEnquiryPanel().displayOrderComfirm(getOrderObj(), 0);
	RSR rsr = RSR.parse(msg);
	
	// An unparsable message leaves the grid untouched.
	if (rsr == null)
	{		
		return;
	}
	
	setRepaint(false);
	try{
		// Page, page count and entries are all taken from the reply, so paging limits follow what
		// the server last reported.
		setPage(rsr.getPage());
		setPageCount(rsr.getNextPage());
		setNsrByTenderNo(rsr.getnSRByTenderNo());
	// Fills only the first getCount() rows; any rows beyond them were already emptied by the clear
	// done before the request.
	for (int r=0  ;r < rsr.getCount(); r++)
	{
		NSRByTenderNo order = getNsrByTenderNo()[r];
		for (int col = 0; col < getOrderGrid1().getNumberOfColumns(); col++) {
			String colname = getOrderGrid1().getColumn(col).getHeading();

			// Headings are compared ignoring case, and a heading that matches none of these names
			// gets an empty cell.
			if (colname.equalsIgnoreCase("Time")) {
				compare.setTime(String.valueOf(order.getTime()));
			//--- MATCHED_TYPE
			} else if (colname.equalsIgnoreCase("M_TYPE")) {
				compare.setText(String.valueOf(order.getMType()));
			//--- MATCHED_NO
			} else if (colname.equalsIgnoreCase("M_NO")) {
				compare.setText(String.valueOf(order.getDeliveryMatchingNo()));
			//--- ACCOUNT
			} else if (colname.equalsIgnoreCase("Account")) {
				compare.setText(order.getCpmAccount());
			//--- CPM
			} else if (colname.equalsIgnoreCase("CPM")) {
				compare.setText(KnFormat.getDtoS(order.getCpm(), 8));
			//--- QTY
			} else if (colname.equalsIgnoreCase("QTY")) {
				compare.setText(KnFormat.getDtoS(order.getVol(), 8));
			//--- NSR_NO --
			} else if (colname.equalsIgnoreCase("Nsr_No")) {
				compare.setText(order.getNsrNo());
			}
			else {
				compare.setText("");
			}
			// Writes the value set above into cell (r, col) of the grid.
			compare.displayField(getOrderGrid1(), r, col);
		}
	}
	}
	catch (Exception e)
	{
		// Any failure while filling the grid is logged, and repainting is still turned back on
		// below.
		IFisdSystem.println("Catch Exception in HistoryOrderPanel : update");
		IFisdSystem.println(e);
	}
	setRepaint(true);
}
public void updateBsctByTime(Object[] updatedBsctObj) {
	// Do nothing
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
	// Do nothing
}
public int getPage() {
	return page;
}
public void setPage(int page) {
	this.page = page;
}

public fws.ifisd.order.data.OrdersConfirmT[] getOrderConfirm() {
	return orderConfirm;
}
public void setOrderConfirm(fws.ifisd.order.data.OrdersConfirmT[] orderConfirm) {
	this.orderConfirm = orderConfirm;
}

public int getNumberOfRow() {
	return NumberOfRow;
}
public void setNumberOfRow(int numberOfRow) {
	NumberOfRow = numberOfRow;
}

public int getWinStyle() {
	return WinStyle;
}
public void setWinStyle(int winStyle) {
	WinStyle = winStyle;
}

public int getPageCount() {
	return PageCount;
}
public void setPageCount(int pageCount) {
	PageCount = pageCount;
}

public NSRByTenderNo[] getNsrByTenderNo() {
	return nsrByTenderNo;
}
public void setNsrByTenderNo(NSRByTenderNo[] nsrByTenderNo) {
	this.nsrByTenderNo = nsrByTenderNo;
}

public NSRByTenderNo getNsrByTenderNoobj() {
	return nsrByTenderNoobj;
}

public void setNsrByTenderNoobj(NSRByTenderNo nsrByTenderNoobj) {
	this.nsrByTenderNoobj = nsrByTenderNoobj;
}
}
