package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.order.data.NSRByTenderNo;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.ASR;
import fws.ifisd.order.msg.order_web.RSR;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Panel showing a tender enquiry row above a paged grid of its NSR entries.
 */
public class AViewTenderConfirmPanel extends BaseOrderPanel {
	private fws.ifisd.scs.awt.ScsGrid orderGrid1 = null;
	private String[] columnSettingDefault;
	private String[] columnSettings;
	private String[] columnSettingAll;

	private fws.ifisd.order.screen.component.AViewTenderEnquiryPanel aViewTenderEnquiryPanel = null;
	public OrdersConfirmT orderObj = null;

	public int page = 1;

	public int NumberOfRow = 4;

	public int WinStyle;

	private fws.ifisd.base.component.DPCompare compare;

	/**
	 * AViewTenderConfirmPanel constructor.
	 */
	public AViewTenderConfirmPanel() {
		super();
		initialize();
	}

	public void keyPressed(java.awt.event.KeyEvent e) {
		// Enter marks the displayed order as expanded, which requires an order to have been set.
		if (e.getKeyCode() == e.VK_ENTER) {
			this.getOrderObj().setIsExpand(true);
		}
	}

	/**
	 * Method generateASR.
	 * @return ASR
	 */
	private ASR generateASR() {
		// With no screen or no order there is nothing to request. The null result passed to
		// changeMessage behaves like resetMessage.
		if (getOrderScreen() == null) {
			return null;
		}
		if (getOrderObj() == null) {
			return null;
		}

		ASR asr = new ASR(getOrderScreen());

		// The tender number is narrowed to int for the request.
		asr.setTenderNo(
			(int) getOrderObj().getTenderNo());
		asr.setTrader(
			getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		asr.setPage(page);
		asr.setItemPerPage(NumberOfRow);

		return asr;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();

			fws.ifisd.order.screen.component.AViewTenderConfirmPanel aAViewTenderConfirmPanel =
				new fws.ifisd.order.screen.component.AViewTenderConfirmPanel();

			frame.add("Center", aAViewTenderConfirmPanel);
			frame.setSize(aAViewTenderConfirmPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});

			frame.show();

			java.awt.Insets insets = frame.getInsets();

			// The insets are only known after show, so the frame is enlarged afterwards to give
			// the panel its full client area.
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void onLogin() {

	}

	public void onLogout() {

	}

	public void resetMessage() {
		changeMessage(0, null);
	}

	public void setAccID(String newAccID) {

	}

	protected boolean checkCancelMessage(int key, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int key, MessageBase msg) {
		return true;
	}
	/**
	 * clear method comment.
	 */
	public void clear() {
		// Repainting is off while every cell's colours and value are reset to null, and is turned
		// back on after the catch even if a cell call throws.
		setRepaint(false);
		int irow = 0;
		try {
			
			//OrderGrid1
			for (irow = 0; irow < getOrderGrid1().getNumberOfRows(); irow++) {
				for (int icol = 0;
					icol < getOrderGrid1().getNumberOfColumns();
					icol++) {
					getOrderGrid1().setCellBackColor(irow, icol, null);
					getOrderGrid1().setCellForeColor(irow, icol, null);
					getOrderGrid1().setGridCell(irow, icol, null);
				}
			}
		} catch (Exception e) {
			IFisdSystem.println(
				"Catch Exception in HistoryOrderPanel : clear");
		}
		setRepaint(true);
	}
	/**
	 * Returns the displayed order.
	 */
	public OrdersConfirmT getOrderObj() {
		return orderObj;
	}

	/**
	 * Displays the given order and requests its first page of entries.
	 */
	public void setOrderObj(OrdersConfirmT newOrderObj) {

		// A null order is ignored and the previously shown order stays in place.
		if (newOrderObj == null)
			return;

		if (newOrderObj != orderObj) {
			clear();
			setPage(1);
		}
		orderObj = newOrderObj;

		setRepaint(false);
		// Any failure while displaying the enquiry row is swallowed so that repainting is restored
		// and the request is still sent.
		try {
			getAViewTenderEnquiryPanel().displayOrderComfirm(
				getOrderObj(),
				0);
		} catch (Exception e) {
			
		}
		setRepaint(true);
		// A row index of -1 leaves no row selected in the enquiry panel.
		getAViewTenderEnquiryPanel().setSelectedRow(-1);

		getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
		// A new order is requested from page 1, with the panel's row count as the page size.
		changeMessage(0, generateASR());
	}
	/**
	 * initScreenVariable method comment.
	 */
	protected void initScreenVariable() {

		// Parameters must be read before the WinStyle check below, which decides whether a header
		// effect is applied.
		manageParameters();
		compare = new DPCompare(getScreen().getApplet().getSchema());

		//AViewTenderEnquiryPanel 
		getAViewTenderEnquiryPanel().setBackground(java.awt.Color.black);
		//OrderGrid1
		getOrderGrid1().setHeaderBackground(getBackground("TITLE1"));
		getOrderGrid1().setHeaderColor(getForeground("TITLE1"));
		getOrderGrid1().setBackground(getBackground("FORE3"));
		getOrderGrid1().setForeground(getForeground("FORE10"));
		getOrderGrid1().setGridTextColor(getForeground("FORE10"));
		// The header effect is applied only for a positive style. The refresh shows it right away.
		if (getWinStyle() > 0) {
			getOrderGrid1().setHeaderEffect(getWinStyle());
			getOrderGrid1().refresh();
		}
		setPage(1);
		// This overwrites the "RowsCount" value read in manageParameters with the grid's row
		// count, which is 5 by default. Each request therefore asks for exactly as many items as
		// the grid can show.
		setNumberOfRow(getOrderGrid1().getNumberOfRows());


	}
	/**
	 * Return the AViewTenderEnquiryPanel property value.
	 * @return fws.ifisd.order.screen.component.AViewTenderEnquiryPanel
	 */
	private fws.ifisd.order.screen.component.AViewTenderEnquiryPanel getAViewTenderEnquiryPanel() {
		if (aViewTenderEnquiryPanel == null) {
			try {
				aViewTenderEnquiryPanel =
					new fws.ifisd.order.screen.component.AViewTenderEnquiryPanel();
				aViewTenderEnquiryPanel.setName("AViewTenderEnquiryPanel");
				
				String[] columnSettingEnquiry = {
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
					"RequestSequece,60,C,RQ_SEQ"};

				aViewTenderEnquiryPanel.setColumnSettings(columnSettingEnquiry);
				aViewTenderEnquiryPanel.setNumberOfRow(1);
				// The enquiry panel is one row high across the full 800-pixel width of the panel.
				aViewTenderEnquiryPanel.setBounds(0,0,800,47);
				aViewTenderEnquiryPanel.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aViewTenderEnquiryPanel;
	}
	/**
	 * Gets the columnSettingAll property (java.lang.String[]) value.
	 * @return The columnSettingAll property value.
	 */
	public java.lang.String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	/**
	 * Gets the columnSettingDefault property (java.lang.String[]) value.
	 * @return The columnSettingDefault property value.
	 * @see #setColumnSettingDefault
	 */
	public java.lang.String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	/**
	 * Gets the columnSettings property (java.lang.String[]) value.
	 * @return The columnSettings property value.
	 * @see #setColumnSettings
	 */
	public java.lang.String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * getDefaultColumnSetting method comment.
	 */
	public String[] getDefaultColumnSetting() {
		// The default column setting is taken from the enquiry panel, not from the grid.
		return getAViewTenderEnquiryPanel().getColumnSettings();
	}
	/**
	 * Return the OrderGrid1 property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getOrderGrid1() {
		if (orderGrid1 == null) {
			try {
				orderGrid1 = new fws.ifisd.scs.awt.ScsGrid();
				orderGrid1.setName("OrderGrid1");
				orderGrid1.setLineColor(java.awt.Color.lightGray);
				String[] columnSetting = {
					"TIME|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|TIME", 					
					"M_TYPE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|MatchedType", 
					"M_NO|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH|MatchedNo",
					"Account|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|Account",
					"CPM|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH|CounterParty",
					"QTY|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|OrderVolume",
					"NSR_NO|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH|NsrNo"
				};
				orderGrid1.setColumnSettings(columnSetting);
				// Five rows is the default page size, since initScreenVariable copies this count
				// into NumberOfRow.
				orderGrid1.setNumberOfRows(5);				
				// The grid starts at y 70; resize later moves it up to the enquiry panel's bottom
				// edge.
				orderGrid1.setLocation(0, 70);
				orderGrid1.setEnabled(false);
				orderGrid1.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return orderGrid1;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

	}
	/**
	 * Initializes the panel and adds its components.
	 */
	private void initialize() 
{
		try {
			setName("AViewTenderConfirmPanel");
			// The initial size of 800 by 200 is replaced by the computed height when resize runs.
			setSize(800, 200);
			add(getOrderGrid1(), getOrderGrid1().getName());
			add(getAViewTenderEnquiryPanel(), getAViewTenderEnquiryPanel().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * manageParameters method comment.
	 */
	public void manageParameters() {
		setWinStyle(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));

		setNumberOfRow(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"RowsCount",
				getNumberOfRow()));
	}
	/**
	 * nextPage method comment.
	 */
	public void nextPage() {
		if (getPage() < getPageCount()) {
			// The old rows are cleared before the page changes, so a reply with fewer rows does
			// not leave entries from the previous page.
			clear();
			setPage(getPage() + 1);
			changeMessage(
				0,
				generateASR());

			
		}
	}
	/**
	 * prevPage method comment.
	 */
	public void prevPage() {
		// Page numbers start at 1, so there is no page before the first.
		if (getPage() > 1) {
			clear();
			setPage(getPage() - 1);
			changeMessage(
				0,
				generateASR());

			
		}

	}
	/**
	 * resize method comment.
	 */
	public void resize() {
		
		
		
		// This places the grid directly under the enquiry panel and keeps its x position.
		getOrderGrid1().setLocation(getOrderGrid1().getLocation().x,
			getAViewTenderEnquiryPanel().getLocation().y + getAViewTenderEnquiryPanel().getSize().height);
		
		// The height is the enquiry panel's bottom plus the grid height plus 25. For example, with
		// the enquiry panel at y 0 with height 47 and a grid 100 high, the height is 0+47+100+25 =
		// 172. The width is unchanged.
		setSize(
			getSize().width,
			getAViewTenderEnquiryPanel().getLocation().y+
			getAViewTenderEnquiryPanel().getSize().height+
			getOrderGrid1().getSize().height+
			25);
	}

	/**
	 * setRepaint method comment.
	 */
	public void setRepaint(boolean r) {

		getOrderGrid1().setRepaint(r);
	}
	/**
	 * Sets the columnSettingDefault property (java.lang.String[]) value.
	 * @param newColumnSetting The new value for the property.
	 * @see #getColumnSettingDefault
	 */
	public void setColumnSettingDefault(java.lang.String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		// Setting the default also replaces the current settings, but unlike setColumnSettings it
		// does not refresh the column list.
		this.columnSettings = newColumnSetting;
	}
	/**
	 * Sets the columnSettings property (java.lang.String[]) value.
	 * @param newColumnSettings The new value for the property.
	 * @see #getColumnSettings
	 */
	public void setColumnSettings(java.lang.String[] newColumnSettings) {
		this.columnSettings = newColumnSettings;
		// The column list is refreshed after the field is assigned, so it reads the new settings.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();

	}
	/**
	 * setDefaultColumnSetting method comment.
	 */
	public void setDefaultColumnSetting(String[] defaultColumnSetting) {
		setColumnSettings(defaultColumnSetting);
	}

	public void update(java.util.Observable msg) {
		getAViewTenderEnquiryPanel().setBackground(java.awt.Color.black);
		// The enquiry row is redrawn before the reply is parsed, so it refreshes even when the
		// message is not an RSR.
		getAViewTenderEnquiryPanel().displayOrderComfirm(
			getOrderObj(),
			0);
			
		fws.ifisd.order.msg.order_web.RSR rsr =
			fws.ifisd.order.msg.order_web.RSR.parse(msg);
		if (rsr == null) {
			return;
		}
		// Repainting is suspended while the cells are filled and is turned back on after the
		// catch, so an exception never leaves the grid frozen.
		setRepaint(false);
		try {		

			setPage(rsr.getPage());
			// The reply's next-page value is stored as the page count, so nextPage only advances
			// while the current page is below that value.
			setPageCount(rsr.getNextPage());


			setNsrByTenderNo(
				rsr.getnSRByTenderNo());

			// The reply's count drives both the index into the NSR array and the grid row, so it
			// must not exceed the array length or the grid's row count. Any exception stops the
			// fill, leaves the remaining rows as they were and is caught below.
			for (int row = 0; row < rsr.getCount(); row++) {
				fws.ifisd.order.data.NSRByTenderNo order =
					getNsrByTenderNo()[row];

				for (int icol = 0;
					icol < getOrderGrid1().getNumberOfColumns();
					icol++) {

					String colname =
						getOrderGrid1().getColumn(icol).getHeading();

					// Headings are matched without regard to case, so "Time" matches the TIME
					// column and "Nsr_No" matches NSR_NO. Any other heading is written as an empty
					// string, so no cell keeps text from an earlier reply.
					if (colname.equalsIgnoreCase("Time")) {
						compare.setTime(String.valueOf(order.getTime()));
					} else if (colname.equalsIgnoreCase("M_TYPE")) {
						compare.setText(String.valueOf(order.getMType()));
					} else if (colname.equalsIgnoreCase("M_NO")) {
						compare.setText(String.valueOf(order.getDeliveryMatchingNo()));
					} else if (colname.equalsIgnoreCase("Account")) {
						compare.setText(order.getCpmAccount());
					} else if (colname.equalsIgnoreCase("CPM")) {
						compare.setText((KnFormat.getDtoS(order.getCpm(),8)));
					} else if (colname.equalsIgnoreCase("QTY")) {
						compare.setText((KnFormat.getDtoS(order.getVol(),8)));
					} else if (colname.equalsIgnoreCase("Nsr_No")) {
						compare.setText(order.getNsrNo());						
					} else {
						compare.setText("");
					}				
					// The same DPCompare instance is reused for every cell, so each branch above
					// must set its text or time before this call.
					compare.displayField(getOrderGrid1(), row, icol);
				}
				
			}
		} catch (Exception e) {			
			IFisdSystem.println("Catch Exception in HistoryOrderPanel : update");
			IFisdSystem.println(e);
		}

		setRepaint(true);

	}

	public void updateBsctByTime(Object bsctObj[]) {
	 	
	}

	public void updateBsctSometimes(Object bsctObj[]) {
	 	
	}
	/**
	 * @return int
	 */
	public int getPage() {
		return page;
	}

	/**
	 * Sets the page.
	 * @param page The page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}

	private OrdersConfirmT[] orderConfirm = null;
	/**
	 * Returns the orderConfirm.
	 * @return OrdersConfirmT[]
	 */
	public OrdersConfirmT[] getOrderConfirm() {
		return orderConfirm;
	}

	/**
	 * Sets the orderConfirm.
	 * @param orderConfirm The orderConfirm to set
	 */
	public void setOrderConfirm(OrdersConfirmT[] orderConfirm) {
		this.orderConfirm = orderConfirm;
	}

	/**
	 * @return int
	 */
	public int getNumberOfRow() {
		return NumberOfRow;
	}

	/**
	 * Sets the numberOfRow.
	 * @param numberOfRow The numberOfRow to set
	 */
	public void setNumberOfRow(int numberOfRow) {
		NumberOfRow = numberOfRow;
	}

	/**
	 * Returns the winStyle.
	 * @return int
	 */
	public int getWinStyle() {
		return WinStyle;
	}

	/**
	 * Sets the winStyle.
	 * @param winStyle The winStyle to set
	 */
	public void setWinStyle(int winStyle) {
		WinStyle = winStyle;
	}
	public int PageCount;
	/**
	 * Returns the pageCount.
	 * @return int
	 */
	public int getPageCount() {
		return PageCount;
	}

	/**
	 * Sets the pageCount.
	 * @param pageCount The pageCount to set
	 */
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	private NSRByTenderNo[] nsrByTenderNo = null;
	/**
	 * Returns the nsrByTenderNo.
	 * @return NSRByTenderNo[]
	 */
	public NSRByTenderNo[] getNsrByTenderNo() {
		return nsrByTenderNo;
	}

	/**
	 * Sets the nsrByTenderNo.
	 * @param nsrByTenderNo The nsrByTenderNo to set
	 */
	public void setNsrByTenderNo(NSRByTenderNo[] nsrByTenderNo) {
		this.nsrByTenderNo = nsrByTenderNo;
	}

	public NSRByTenderNo nsrByTenderNoobj = null;
	/**
	 * Returns the nsrByTenderNoobj.
	 * @return NSRByTenderNo
	 */
	public NSRByTenderNo getNsrByTenderNoobj() {
		return nsrByTenderNoobj;
	}

	/**
	 * Sets the nsrByTenderNoobj.
	 * @param nsrByTenderNoobj The nsrByTenderNoobj to set
	 */
	public void setNsrByTenderNoobj(NSRByTenderNo nsrByTenderNoobj) {
		this.nsrByTenderNoobj = nsrByTenderNoobj;
	}

}
