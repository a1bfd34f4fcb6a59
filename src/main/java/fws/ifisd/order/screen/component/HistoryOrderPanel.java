/*
 * A panel that shows one order and the history of changes made to it, one page at a time.
 * setOrderObj puts the order in a one-row confirmation panel at the top and sends a history
 * request (AHC) for the current page. The reply arrives in update, which parses it as RHC, stores
 * the page and page count, and writes one grid row per history entry, choosing each cell's text by
 * the column heading. nextPage and prevPage clear the grid, move the page and request again.
 * initScreenVariable must run before update, because it creates the DPCompare that formats every
 * cell.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.AHC;
import fws.ifisd.order.msg.order_web.RHC;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Grid columns come from a fixed list built in getOrderGrid1; getGridToSetting returns null, so no
 * grid is handed out for column setup.
 */
public class HistoryOrderPanel extends BaseOrderPanel implements ColumnSelectable, KeyListener, MouseListener {
	private fws.ifisd.scs.awt.ScsGrid ivjOrderGrid1 = null;
	private String[] columnSettingDefault;
	private String[] columnSettings;
	private String[] columnSettingAll;
	private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;
	/**
	 * The order whose history is shown; it is null until the first non-null order reaches
	 * setOrderObj.
	 */
	public OrdersConfirmT orderObj = null;
	/**
	 * Page number, starting at 1; it goes into each request and is overwritten by the page in each
	 * reply.
	 */
	public int page=1;
	/**
	 * Page size sent in requests; initScreenVariable sets it to the grid's row count.
	 */
	public int NumberOfRow=4;
	public int WinStyle;
	private SmoothLabel ivjHistoryLabel = null;
	/**
	 * Taken from RHC.getNextPage in update; nextPage moves forward only while page is below it.
	 */
	public int PageCount;
	/**
	 * Created in initScreenVariable and reused to format and write every cell in update.
	 */
	private DPCompare compare;	
	/**
	 * Rows of the last parsed reply, read by index in update.
	 */
	private OrdersConfirmT[] orderConfirm=null;
	
	public HistoryOrderPanel() {
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int key, MessageBase msg) {
		return true;
	}
	@Override
	protected boolean checkRequestMessage(int key, MessageBase msg) {
		return true;
	}
	
	@Override
	public void clear() {
		// Repaint is turned off so the grid is not redrawn once per cell, and turned back on even
		// after a failure.
		setRepaint(false);
		int i, j;
		try {
			for (i=0; i<getOrderGrid1().getNumberOfRows(); i++) {
				for (j=0; j<getOrderGrid1().getNumberOfColumns(); j++) {
					getOrderGrid1().setCellBackColor(i, j, null);
					getOrderGrid1().setCellForeColor(i, j, null);
					// Colours and text are reset for every row and column, so no highlight from an
					// earlier page stays behind.
					getOrderGrid1().setGridCell(i, j, null);
				}
			}
		} catch(Exception e) {
			IFisdSystem.println("Catch Exception in HistoryOrderPanel : clear");
		}
		setRepaint(true);
	}
	/**
	 * Create History Request
	 * @return the request, or null when there is no order screen or no order
	 */
	private AHC generateAHC(){
		// Both checks come before the request is built; with no order screen or no order the
		// caller passes null to changeMessage.
		if (getOrderScreen() == null)return null;
		if (getOrderObj() == null) return null;
		AHC ahc = new AHC(getOrderScreen());
		// The order number is cast to int for the request, so values above Integer.MAX_VALUE wrap
		// around.
		ahc.setOrderNo((int) getOrderObj().getOrderNo());
		// The trader ID is the current user's, read when the request is built, not when the order
		// was set.
		ahc.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ahc.setPage(page);
		ahc.setPageSize(NumberOfRow);
		return ahc;
	}

	/**
	 * Return the AOrderConfirmTPanel1 property value.
	 * @return AOrderConfirmTPanel
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		// Built on the first call and reused after that; initialize adds it to the panel.
		if (ivjAOrderConfirmTPanel1 == null) {
			try {
				ivjAOrderConfirmTPanel1 = new AOrderConfirmTPanel();
				ivjAOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
				String[] defaultColumnSetting = {		
					"OrderNumber,72,L,ORDER#",				
					"PutThroughFlag,6",							
					"Side,10,L,S",     						
					"Symbol,75,L",										
					"OrderVolume,72,R",						
					"OrderPrice,56,L",			
					"TotalMatch,72,R",							
					"Unmatch,72,R",		
					"PublishVolume,72,R",	
					"Account,70,L",							
					"AcctType,10,L,PC",
					"Status,45,L,ST", 					
					"Quote,10,C",					
					"TTF,10,C,TT",
					"OrderType,10,C,O",					
					"ServiceType,10,C,S",					
					"Entry,40,C,ENTRY",	
					"OrderTime,60,C",						
					"MatchPrice,56,L",			
					"BrokerID,40,C,BK#",							
					"BrokerOrderNumber,60,C,BK.ORD#",					
					"Reason,85,C,REASON"				
				};
				ivjAOrderConfirmTPanel1.setDefaultColumnSetting(defaultColumnSetting);
				ivjAOrderConfirmTPanel1.setBackground(java.awt.Color.black);
				ivjAOrderConfirmTPanel1.setBounds(0, 0, 800, 47);
				// Disabled and one row high, because it only displays the single selected order.
				ivjAOrderConfirmTPanel1.setEnabled(false);
				ivjAOrderConfirmTPanel1.setNumberOfRow(1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderConfirmTPanel1;
	}

	/**
	 * Gets the columnSettingAll property (java.lang.String[]) value.
	 * @return The columnSettingAll property value.
	 */
	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	/**
	 * Gets the columnSettingDefault property (java.lang.String[]) value.
	 * @return The columnSettingDefault property value.
	 * @see #setColumnSettingDefault
	 */
	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;}

	/**
	 * Gets the columnSettings property (java.lang.String[]) value.
	 * @return The columnSettings property value.
	 * @see #setColumnSettings
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * 
	 * @return java.lang.String[]
	 */
	@Override
	public String[] getDefaultColumnSetting() {
		// The defaults are read from the confirmation panel, not from columnSettingDefault.
		return getAOrderConfirmTPanel1().getColumnSettings();
	}
	/**
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	@Override
	public ScsGrid getGridToSetting() {return null;}
	/**
	 * @return SmoothLabel
	 */
	private SmoothLabel getHistoryLabel() {
		if (ivjHistoryLabel == null) {
			try {
				ivjHistoryLabel = new SmoothLabel();
				ivjHistoryLabel.setName("Label1");
				ivjHistoryLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjHistoryLabel.setText("History of Change ::");
				ivjHistoryLabel.setBackground(java.awt.Color.black);
				ivjHistoryLabel.setBounds(5, 45, 137, 23);
				ivjHistoryLabel.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoryLabel;
	}
	public int getNumberOfRow() {
		return NumberOfRow;
	}
	public OrdersConfirmT[] getOrderConfirm() {
		return orderConfirm;
	}
	/**
	 * Return the OrderGrid1 property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getOrderGrid1() {
		// Built on the first call; initialize, clear, setRepaint and update all go through this
		// method, so they share one grid.
		if (ivjOrderGrid1 == null) {
			try {
				ivjOrderGrid1 = new fws.ifisd.scs.awt.ScsGrid();
				ivjOrderGrid1.setName("OrderGrid1");
				ivjOrderGrid1.setLineColor(java.awt.Color.lightGray);
				String[] orderColumnSettings = {
					"TIME|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH|TIME","TRADER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH|TRADER ID",	
					"VOLUME|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME","PRICE|CENTER|CENTER|170|false|true|false|VARIABLEWIDTH|PRICE",
					"PUBLISH|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|PUBLISH","MEMBER|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH"};
				String[] historyColumnSettings = {
					"TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|TIME","ACTION|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|ACTION",
					"ORDNO|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|ORDNO","TRADER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|TRADER ID",
					"ACCOUNTNO|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH|ACCOUNTNO","PRICE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|PRICE",
					"VOLUME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|VOLUME","PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|PUBLISH",
					"ORDERTYPE|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH|ORDERTYPE","O_LG.DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|O_LG.DATE",
					"LG.DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|LG.DATE","O_LG.SEQ|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|O_LG.SEQ",
					"LG.SEQ|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|LG.SEQ","MEMBER|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|MEMBER",
					"ORDER TOKEN|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH|ORDER TOKEN"};
				// Only historyColumnSettings is applied; update matches these headings
				// case-insensitively to pick each cell's text.
				ivjOrderGrid1.setColumnSettings(historyColumnSettings);
				// Four rows, which initScreenVariable copies into NumberOfRow, so each request
				// asks for one grid's worth of rows.
				ivjOrderGrid1.setNumberOfRows(4);
				ivjOrderGrid1.setVerticalLines(true);
				ivjOrderGrid1.setLocation(0, 70);
				ivjOrderGrid1.setEnabled(false);
				ivjOrderGrid1.setAllowGridMove(true);
				ivjOrderGrid1.setRealBound(0, 0, 800, 223);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderGrid1;
	}
	public OrdersConfirmT getOrderObj() {
		return orderObj;
	}
	public int getPage() {
		return page;
	}
	public int getPageCount() {
		return PageCount;
	}
	public int getWinStyle() {
		return WinStyle;
	}
	/**
	 * The exception parameter is ignored
	 */
	private void handleException(Throwable exception) {}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {			
			setName("HistoryOrderPanel");
			// The label sits at y 45 and the grid at y 70, below the confirmation panel, which
			// starts at the top of the 800 by 200 panel.
			setSize(800, 200);
			add(getHistoryLabel(), getHistoryLabel().getName());
			add(getOrderGrid1(), getOrderGrid1().getName());
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	@Override
	protected void initScreenVariable() {

		// Runs first so WindowStyle is known before the header effect is chosen below.
		manageParameters();

		// Needs the applet's schema, so it cannot be created in the constructor.
		compare = new DPCompare(getScreen().getApplet().getSchema());

		getAOrderConfirmTPanel1().setBackground(Color.black);

		getOrderGrid1().setHeaderBackground(getBackground("BACK8"));
		getOrderGrid1().setHeaderColor(getForeground("BACK10"));
		getOrderGrid1().setBackground(getBackground("FORE3"));
		getOrderGrid1().setForeground(getForeground("FORE10"));
		getOrderGrid1().setGridTextColor(getForeground("FORE10"));

		// A style of 0 or less leaves the grid's default header look.
		if(getWinStyle()>0){
			getOrderGrid1().setHeaderEffect(getWinStyle());
			getOrderGrid1().refresh();
		}
		
		setPage(1);
		// This comes after manageParameters, so the grid's row count replaces any RowsCount value
		// read there.
		setNumberOfRow(getOrderGrid1().getNumberOfRows());

	}
	@Override
	public void keyPressed(KeyEvent e) {
		// Enter marks the shown order as expanded; no other key is handled.
		if(e.getKeyCode()==KeyEvent.VK_ENTER){
			getOrderObj().setIsExpand(true);
		}
	}
	@Override
	public void keyReleased(KeyEvent e) {}
	@Override
	public void keyTyped(KeyEvent e) {}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			HistoryOrderPanel aHistoryOrderPanel = new HistoryOrderPanel();
			frame.add("Center", aHistoryOrderPanel);
			// The frame is sized to the panel first, then widened by its insets after show, so the
			// area inside the borders matches the panel's 800 by 200.
			frame.setSize(aHistoryOrderPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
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
	public void manageParameters() {

		// Each parameter falls back to the field's current value when the screen properties do not
		// set it.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));

	}
	@Override
	public void mouseClicked(MouseEvent e) {}
	@Override
	public void mouseEntered(MouseEvent e) {}
	@Override
	public void mouseExited(MouseEvent e) {}
	@Override
	public void mousePressed(MouseEvent e) {}
	@Override
	public void mouseReleased(MouseEvent e) {}
	public void nextPage(){
		// Example: with page 2 and PageCount 3 the grid is cleared, page becomes 3 and a new
		// request is sent; at page 3 nothing happens.
		if (getPage()<getPageCount()){
			clear();
			setPage(getPage()+1);
			changeMessage(0,generateAHC());
		}
	}
	@Override
	public void onLogin() {}
	@Override
	public void onLogout() {}
	public void prevPage(){
		// The lower bound is 1, so on page 1 no request is sent.
		if (getPage()>1){
			clear();
			setPage(getPage()-1);
			changeMessage(0,generateAHC());
		}
	}
	@Override
	public void requestFocus() {
		getOrderGrid1().requestFocus();
	}
	/**
	 * Clears the current request message.
	 */
	@Override
	public void resetMessage() {
		changeMessage(0, null);
	}
	@Override
	public void resize() {}
	/**
	 * 
	 * @param newAccID java.lang.String
	 */
	@Override
	public void setAccID(String newAccID) {}

	/**
	 * Sets the columnSettingDefault and columnSettings properties (java.lang.String[]) value.
	 * @param newColumnSetting The new value for the properties.
	 * @see #getColumnSettingDefault
	 */
	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		// Setting the default also resets the current settings to the same array.
		columnSettings = newColumnSetting;
	}

	/**
	 * Sets the columnSettings property (java.lang.String[]) value.
	 * @param newColumnSettings The new value for the property.
	 * @see #getColumnSettings
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
			// The column list is refreshed after the field is set, so it reads the new settings.
			getColumnList().refreshColumnDataList();
			getColumnList().setColumnParameter();
	}
	/**
	 * 
	 * @param columnSetting java.lang.String[]
	 */
	@Override
	public void setDefaultColumnSetting(String[] columnSetting) {
		setColumnSettings(columnSetting);
	}
	public void setNumberOfRow(int newNumberOfRow) {
		NumberOfRow = newNumberOfRow;
	}
	public void setOrderConfirm(OrdersConfirmT[] newOrderConfirm) {
		orderConfirm = newOrderConfirm;
	}
	public void setOrderObj(OrdersConfirmT newOrderObj) {
		// A null order is ignored and the previous order stays shown.
		if (newOrderObj == null) return;
		// A different order clears the grid and starts its history from page 1; the same order
		// (reloaded after a lost connection) keeps its page.
		if (orderObj == null || orderObj.getOrderNo() != newOrderObj.getOrderNo()) {
			clear();
			setPage(1);
		}
		orderObj = newOrderObj;
		// Repaint is paused while the confirmation row is redrawn, and resumed even if that fails.
		setRepaint(false);
		try {
			getAOrderConfirmTPanel1().displayOrderComfirm(getOrderObj(), 0); 
		} catch(Exception e) {
			IFisdSystem.println("Catch Exception in HistoryOrderPanel : setOrderObj");
		}
		setRepaint(true); 
		// No row stays selected in the confirmation panel.
		getAOrderConfirmTPanel1().setSelectedRow(-1);
		// Once an order is shown, the applet may open the order-entry sub key.
		getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
		// Each order sends a history request for the current page value.
		changeMessage(0,generateAHC());
	}
	public void setPage(int newPage) {
		page = newPage;
	}
	public void setPageCount(int newPageCount) {
		PageCount = newPageCount;
	}
	/**
	 * 
	 * @param r boolean
	 */
	@Override
	public void setRepaint(boolean r) {
		getOrderGrid1().setRepaint(r);
	}
	public void setWinStyle(int newWinStyle) {
		WinStyle = newWinStyle;
	}
	/**
	 * Shows the order and fills the grid with the history rows of the received message.
	 */
	@Override
	public void update(Observable msg) {
		int i, j;
		// The order is drawn again before the reply is parsed, so it stays shown even when parsing
		// yields null.
		getAOrderConfirmTPanel1().setBackground(Color.black);
		getAOrderConfirmTPanel1().displayOrderComfirm(getOrderObj(), 0); 
		RHC rhc = RHC.parse(msg);
		// A reply that does not parse as RHC leaves the grid and paging as they were.
		if (rhc == null) return;
		setRepaint(false); 
		try {
			// The reply's page number replaces the one that was requested.
			setPage(rhc.getPage());
			setPageCount(rhc.getNextPage());
			setOrderConfirm(rhc.getOrdersconfirm());			
			// Only the first getCount rows are written. Rows below them keep their text unless a
			// caller cleared the grid before the request, as nextPage, prevPage and a change of
			// order do.
			for (i=0; i<rhc.getCount(); i++) {
				// The reply array must hold at least getCount entries. An index past its end, or
				// past the grid's rows, ends up in the catch below and stops the fill.
				OrdersConfirmT order = getOrderConfirm()[i];
					for (j=0; j<getOrderGrid1().getNumberOfColumns(); j++) {
					String colname = getOrderGrid1().getColumn(j).getHeading();					
					// Each heading is matched case-insensitively, and a heading with no branch
					// gets an empty cell.
					if (colname.equalsIgnoreCase("Time")){
						compare.setTime(String.valueOf(order.getOrderTime())); 
					}
					else if (colname.equalsIgnoreCase("Action")){
						// H shows as Change Order and C as Rectify; any other action code is shown
						// as its own character.
						if (order.getAction()=='H'){
							compare.setText("Change Order");
						}
						else if (order.getAction()=='C'){
							compare.setText("Rectify");
						} else compare.setText(String.valueOf(order.getAction()));
						
					}		
					else if (colname.equalsIgnoreCase("OrdNo")){
							// An order number of zero or less is shown as blank.
							compare.setText(order.getOrderNo() <= 0 ? "" : String.valueOf(order.getOrderNo()));
					}
					else if (colname.equalsIgnoreCase("Trader")){
						compare.setText(String.valueOf(order.getEnterID())); 
					}
					else if (colname.equalsIgnoreCase("AccountNo")){
						compare.setText(order.getAccID()); 
					}
					else if (colname.equalsIgnoreCase("Volume")){						
						compare.setText( KnFormat.getDtoS(order.getVolume(),8) );
					}
					else if (colname.equalsIgnoreCase("Price")){
						compare.setText(getOrderConfirm()[i].getOrderPrice()); 
					}
					else if (colname.equalsIgnoreCase("Publish")){
						compare.setText( KnFormat.getDtoS(order.getPublishVolume(),8) );
					}
					else if (colname.equalsIgnoreCase("OrderType")){
						// Only P shows OPEN; every other type code shows CLOSE.
						compare.setText(order.getSETOrderType()=='P'? "OPEN":"CLOSE"); 
					}
					else if (colname.equalsIgnoreCase("O_LG.DATE")){
						// The date is read as yyyyMMdd and reordered to ddMMyyyy before KNDate
						// formats it. A non-empty value shorter than eight characters throws,
						// which the catch below handles.
						if (order.getOledgerDate().length()>0){
							String yy = order.getOledgerDate().substring(0,4);
							String mm = order.getOledgerDate().substring(4,6);
							String dd = order.getOledgerDate().substring(6,8);	
							compare.setText(""+ KNDate.toDD_MM_YY(dd+mm+yy));
						}else compare.setText("");
					}
					else if (colname.equalsIgnoreCase("LG.DATE")){
						// Same yyyyMMdd to ddMMyyyy reordering as the original ledger date, and
						// empty gives an empty cell.
						if (order.getLedgerDate().length()>0){
								String yy = order.getLedgerDate().substring(0,4);
								String mm = order.getLedgerDate().substring(4,6);
								String dd = order.getLedgerDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
						} else compare.setText(""); 
					}
					else if (colname.equalsIgnoreCase("O_LG.SEQ")){
						compare.setText( order.getOledgerSeq()+"" ); 
					}
					else if (colname.equalsIgnoreCase("LG.SEQ")){
						compare.setText( order.getLedgerSeq()+""); 
					}
					else if (colname.equalsIgnoreCase("MEMBER")){
						compare.setText( order.getClearingMember()); 
					}
					else if (colname.equalsIgnoreCase("ORDER TOKEN")){
						compare.setText(order.getOrderToken()); 
					}
					else {
						compare.setText("");
					}
					// Writes the text set by the matching branch into row i, column j.
					compare.displayField(getOrderGrid1(), i, j);
				}
			}					
		} catch(Exception e)
		{ 
			// A failure stops the fill partway, and repaint is still turned back on below.
			IFisdSystem.println("Catch Exception in HistoryOrderPanel : update");
			IFisdSystem.println(e);
		}
		setRepaint(true); 
	}	
	/**
	 * 
	 * @param updatedBsctObj java.lang.Object[]
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {}
	/**
	 * 
	 * @param updatedBsctObj java.lang.Object[]
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
