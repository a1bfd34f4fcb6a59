/*
 * Shows a paged grid of market advertisements for one security and lets a trader cancel one of
 * them. Pressing Enter in the symbol text or board list calls filterReceive, which stores the
 * filter, clears the grid and puts an A19 page request into message slot 0. update(Observable)
 * takes each AdvertisementAll reply for the current page and fills the grid cell by cell through
 * DPCompare, using each column's type. Pressing C on a selected row runs canCancel; if allowed, a
 * Y/N confirm line opens, and answering Y builds an Oaz cancel request in message slot 1. The
 * fields selected_ind, count, pageNumber and pageCount are shared by the key, mouse and update
 * paths.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.Advertisement;
import fws.ifisd.market.data.AdvertisementAll;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A19;
import fws.ifisd.market.screen.AAdvertisementScreen;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.msg.order_web.Oaz;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Implements ColumnSelectable, and initialize hands this panel to the grid through
 * setColumnSelectTable.
 */
public class AdvertisementPanel extends BasePanel implements ColumnSelectable{
	private ScsGrid ivjAdverGrid = null;		
	private DPCompare compare;	
	/**
	 * Rows per page, 6 by default. manageParameters may replace it with the RowsCount parameter,
	 * and generateA19 sends it as the item count per page.
	 */
	private int numberOfRow = 6;
	/**
	 * pageNumber starts at 1 and is the page that update accepts. count and pageCount come from
	 * the latest accepted reply.
	 */
	private int pageNumber = 1, count = 0, pageCount = 0;
	/**
	 * Holds the first letter of the chosen board item, except that filterReceive stores 'A' (all)
	 * as a space.
	 */
	private char board = ' ';
	private String secSymbol;	
	/**
	 * The leading name of each entry is the type string that findIndexOfData and update compare
	 * against. The entry with an empty name matches no type, so no data is written to it.
	 */
	private String[] columnSettings = {"Side,20,L,BS", "Symbol,80,L,INSTRUMENT", "Price,100,R", ",10,C", "Volume,60,R,QTY",
		"BrokerNumber,40,R", "TraderNumber,50,R", "Status,30", "AdverTime,80,C", "Name,100,L","TelNumber,80,L","MktAdvertiseNo,130,L,MKT ADVERTISE NO."};
	private int winStyle = -1;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Column positions filled by findIndexOfData. canCancel and sendMessageCancel use them to read
	 * cells of the selected row. A type missing from the column list leaves its index at 0.
	 */
	private int idx_symbol, idx_side, idx_vol, idx_price, idx_telno, idx_status, idx_firmno, idx_time, idx_mktadverno, idx_name;
	private Label ivjConfirmLineLabel = null;
	private Label ivjStatusLineLabel = null;
	private TextField ivjYNText = null;
	private Panel ivjConfirmLinePanel = null;		
	/**
	 * Copy of selected_ind taken when the confirm line opens. Moving focus to the Y/N field makes
	 * the grid lose focus, and adverGrid_FocusLost then resets selected_ind to -1, so the cancel
	 * must use this copy.
	 */
	public int g_selected_ind;//for store selected index of AdvertPanel
	private Label ivjBoardLabel = null;
	private Choice ivjboardList = null;
	private Label ivjstockLabel = null;
	private TextAutoPanel ivjsymbolText = null;	
	/**
	 * Zero-based row within the current page, or -1 when no row is selected.
	 */
	private int selected_ind = -1;	
	private String[] columnSettingAll, columnSettingDefault;
	int Length = 8;
	/**
	 * Maximum length of the symbol text field.
	 */
	int AdverLength = 20;	
//value for return function canCancel()
	private int CANNOTCANCEL = 0;
	/**
	 * canCancel returns one of these codes, and the C key handler shows a different status message
	 * for each.
	 */
	private int CANCANCEL = 1;
	private int CANNOTCANCELMKTST = 2;
	/**
	 * One listener is shared by the grid, symbol text, Y/N field and board list. Each callback
	 * finds the source by identity against the cached components and forwards the event to a
	 * connEtoC wrapper.
	 */
	class IvjEventHandler implements FocusListener, KeyListener, MouseListener  {
		public void focusGained(FocusEvent e) {
			// The getters always return the same cached instance once it is built, so == against
			// the event source is enough here.
			if (e.getSource() == AdvertisementPanel.this.getsymbolText()) 
				connEtoC5(e);					
			if (e.getSource() == AdvertisementPanel.this.getAdverGrid()) 
				connEtoC8(e);			
		}
		public void focusLost(FocusEvent e) {		
			if (e.getSource() == AdvertisementPanel.this.getAdverGrid()) 
				connEtoC1(e);			
			if (e.getSource() == AdvertisementPanel.this.getYNText()) 
				connEtoC3(e);
		}
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AdvertisementPanel.this.getYNText()) 
				connEtoC2(e);
			if (e.getSource() == AdvertisementPanel.this.getboardList()) 
				connEtoC4(e);
			if (e.getSource() == AdvertisementPanel.this.getsymbolText()) 
				connEtoC6(e);
			if (e.getSource() == AdvertisementPanel.this.getAdverGrid()) 
				connEtoC7(e);		
		}
		public void keyReleased(java.awt.event.KeyEvent e) {}
		public void keyTyped(java.awt.event.KeyEvent e) {}
		public void mouseClicked(MouseEvent e) {}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == AdvertisementPanel.this.getAdverGrid()) 
				connEtoC9(e);					
		}
		public void mouseReleased(MouseEvent e) {}  
	}
	
	/**
	 * AdvertisementPanel default constructor
	 */
	public AdvertisementPanel() {
		super();
		initialize();
	}
	/**
	 * AdvertisementPanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public AdvertisementPanel(LayoutManager layout) {
		super(layout);
	}
	/**
	 * Highlights the row stored in selected_ind. symbolText_KeyPressed sets that row before moving
	 * focus to the grid.
	 */
	public void adverGrid_FocusGained(FocusEvent focusEvent) {
		setSelectedRow(selected_ind);
	}
	/**
	 * Clears both the selection and the status text whenever the grid loses focus. This includes
	 * focus moving to the Y/N field, which is why g_selected_ind exists.
	 */
	public void adverGrid_FocusLost(FocusEvent focusEvent) {
		selected_ind = -1;
		getAdverGrid().deselectAllRows();
		getStatusLineLabel().setText("");
	}
	public void adverGrid_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT: //LEFT
			case KeyEvent.VK_RIGHT: //RIGHT		
				getsymbolText().requestFocus();				
			break;
			// Up moves one row and wraps from the top to the last filled row of the page. With
			// count 4, row 0 becomes -1, then 3; row 0 is un-highlighted and row 3 is highlighted.
			case KeyEvent.VK_UP:
				if (getStatusLineLabel().isVisible()) {
					getStatusLineLabel().setVisible(false);
				}
				selected_ind--;		
				if (selected_ind < 0) {
					selected_ind = count - 1; //set selected_ind at bottom of page
					getAdverGrid().setSelectedRow(0,false);
					setSelectedRow(selected_ind);
				} else {
					// Un-highlights the row just below, which is the one that was selected before
					// the move.
					getAdverGrid().setSelectedRow(selected_ind + 1,false);
					setSelectedRow(selected_ind);
				}
			break;
			// Down moves one row. Passing the last filled row wraps to row 0. With count 4, row 3
			// becomes 4, which is greater than 3, so the selection resets to 0 and row 3 is
			// un-highlighted. Every other case un-highlights the row above.
			case KeyEvent.VK_DOWN:
				if (getStatusLineLabel().isVisible()) {
					getStatusLineLabel().setVisible(false);
				}
				selected_ind++;		
				if (selected_ind >= 0 && (selected_ind < numberOfRow - 1) && selected_ind < count - 1) {
					getAdverGrid().setSelectedRow(selected_ind - 1, false);
					setSelectedRow(selected_ind);
				} else if(selected_ind > count - 1){
					selected_ind = 0; // set selected_ind to first row of page
					getAdverGrid().setSelectedRow(count - 1,false);	
					setSelectedRow(selected_ind);
				} else {										
					getAdverGrid().setSelectedRow(selected_ind - 1,false);
					setSelectedRow(selected_ind);
				}
			break;
			// The key is consumed only for users whose type is 'T'. For other users C does nothing
			// here.
			case KeyEvent.VK_C: 
				// only traders may cancel an advertisement
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {				
					keyEvent.consume();
					if(selected_ind == -1){
						// no cancel
						return;
					}
					
					// The row is copied into g_selected_ind only on success, because
					// showConfirmLine moves focus away and resets selected_ind.
					int result = canCancel(selected_ind);
					if(result == CANCANCEL){
						g_selected_ind = selected_ind;
						showConfirmLine();
					} else if(result == CANNOTCANCELMKTST){
						getStatusLineLabel().setText("Can't cancel in this market status");
						getStatusLineLabel().setVisible(true);
					} else if(result == CANNOTCANCEL){
						getStatusLineLabel().setText("Invalid status for cancel");
						getStatusLineLabel().setVisible(true);
					}						
				}
		}
	}
	public void adverGrid_MousePressed(MouseEvent mouseEvent) {
			if (getAdverGrid().isEnabled()) {
				getAdverGrid().deselectAllRows();
					mousePressed(mouseEvent);
			}
	}
	/**
	 * Tab and Left move focus to the symbol text. Enter restarts at page 1 and sends the filter.
	 */
	public void boardList_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB: //VK_TAB   
			case KeyEvent.VK_LEFT: //VK_LEFT
				getsymbolText().requestFocus();
				keyEvent.consume();
			break;
			case KeyEvent.VK_ENTER: //VK_ENTER
				pageNumber = 1;
				sendFilter();				
				getboardList().requestFocus();
				keyEvent.consume();
	
			break;
			// Space moves to the next board item, but an increment that reaches 4 resets to 0.
			// From index 3 it goes to 0, so item 4 (M) is reached only with the letter key.
			case KeyEvent.VK_SPACE: //VK_SPACE
				int i = getboardList().getSelectedIndex();
				if ( ++i == 4 )
					i = 0;
				getboardList().select(i);
			break;
			// Page Up, Page Down and Right are consumed and then fall through to the empty
			// default.
			case KeyEvent.VK_PAGE_UP:    //VK_PAGE_UP
			case KeyEvent.VK_PAGE_DOWN:    //VK_PAGE_DOWN
			case KeyEvent.VK_RIGHT:    //VK_RIGHT
				keyEvent.consume();	// no arrow-key
			default:
				;
		}
		// Checked for every key, including those handled above. A letter selects the item at the
		// same position in which getboardList added it: A=0, O=1, B=2, F=3, M=4.
		switch (keyEvent.getKeyChar()) {
			case 'A':   //VK_A
			case 'a':   //VK_a
				getboardList().select(0);
			break;
			case 'O':   //VK_O
			case 'o':   //VK_o
				getboardList().select(1);
			break;
			case 'B':   //VK_B
			case 'b':   //VK_b
				getboardList().select(2);
			break;
			case 'F':   //VK_F
			case 'f':   //VK_f
				getboardList().select(3);
			break;
			case 'M':   //VK_M
			case 'm':   //VK_m
				getboardList().select(4);
			break;
		}
	}	
//function for check ability of cancel order
	public int canCancel(int selected_idx){
		if(selected_idx == -1 || selected_idx > (getCount()-1) ) return CANNOTCANCEL;	
		try{
			Securities sec = SecuritiesTable.getSecBySymbol(getAdverGrid().getGridCell(selected_idx,idx_symbol).trim());
			MarketStatus mktStatus = sec.getMkstatus();			
			//allow cancel
			if(mktStatus.getScCode()=='S' || mktStatus.getScCode()=='O' || mktStatus.getScCode()=='P' || mktStatus.getScCode() == 'I'){
				// The firm comes from the first element of the FIRM order control. The firm and
				// the row's broker number are compared as integers, so "0012" and "12" match.
				String firm = OrderControlTable.getOrderControl("FIRM")[0];
				int firm_int = Integer.parseInt(firm);
				int sel_int = Integer.parseInt(getAdverGrid().getGridCell(selected_idx,idx_firmno).trim());
				// A row whose status cell is X, in any letter case, or whose broker differs from
				// the firm cannot be cancelled.
				if(getAdverGrid().getGridCell(selected_idx,idx_status).trim().equalsIgnoreCase("X") || firm_int != sel_int){
					//can not cancel because this order has been cancelled or this brokernumber not match
					return CANNOTCANCEL;
				}else{
					return CANCANCEL;
				}
			}else{
				//not allow cancel				
				return CANNOTCANCELMKTST;			
			}
			}catch(Exception e){
				return CANNOTCANCEL;			
			}			
	}
	/**
	 * Returns true only when the raw, untrimmed symbol text starts with '1' or '2'. Blank text
	 * gives false, and so does " 1", because of its leading space.
	 */
	public boolean canOpenSubMenu(){
		if(getsymbolText().getText().trim().equals("")){
			return false;
		}else if( getsymbolText().getText().charAt(0) == '1' ||
			 getsymbolText().getText().charAt(0) == '2' ){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Always accepts the message.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * clear all cells of the grid
	 */
	public void clear() {
		setRepaint(false);
		try {
			if (getAdverGrid().isVisible()){ 
				for (int row = 0; row < getAdverGrid().getNumberOfRows(); row++) {		
					for (int col = 0; col < getAdverGrid().getNumberOfColumns(); col++) {
						getAdverGrid().setGridCell(row, col, null);
					}					
				}
			}
		}catch (Exception e) {
			IFisdSystem.println("Catch Exception in AdvertisementPanel : clear");
		}		
		setRepaint(true);
	}
	/**
	 * Each connEtoC wrapper calls one handler and passes any Throwable to handleException. A
	 * failing handler therefore ends inside the event callback.
	 */
	private void connEtoC1(java.awt.event.FocusEvent arg1) {
		try {		
			adverGrid_FocusLost(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {		
			yNText_KeyPressed(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);}
	}
	private void connEtoC3(java.awt.event.FocusEvent arg1) {
		try {
			yNText_FocusLost(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			boardList_KeyPressed(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC5(java.awt.event.FocusEvent arg1) {
		try {		
			symbolText_FocusGained(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);}
	}
	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {	
			adverGrid_KeyPressed(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC8(java.awt.event.FocusEvent arg1) {
		try {
			adverGrid_FocusGained(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC9(java.awt.event.MouseEvent arg1) {
		try {
			adverGrid_MousePressed(arg1);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}	
	public void deselectAllRows(){
		getAdverGrid().deselectAllRows();
	}
	/**
	 * set security and board for send
	 */
	public boolean filterReceive(String secSymbol, char board){
		Securities secObj = SecuritiesTable.getSecBySymbol(secSymbol);		
		if( secObj != null){
			setSecSymbol(secSymbol);
		}else{
			if(secSymbol.trim().equalsIgnoreCase("")){
				setSecSymbol("");
			}else return false;
		}		
		if(board == 'A'){
			board = ' ';
		}
			setBoard(board);
			changeMessage(0, generateA19());
		return true;
	}
	/**
	 * Maps each column type to its current position in the column list. It runs only from
	 * initialize, so later calls to setColumnSettings do not re-run it.
	 */
	public void findIndexOfData() {
		ColumnData cd = null;
		for (int col = 0; col < getColumnList().size(); col++) {	
			cd = getColumnList().getColumnData(col);
			if(cd != null){
				if(cd.getType().equalsIgnoreCase("Side")){
					idx_side = col;
				}else if(cd.getType().equalsIgnoreCase("Symbol")){
					idx_symbol = col;
				}else if(cd.getType().equalsIgnoreCase("Price")){
					idx_price = col;
				}else if(cd.getType().equalsIgnoreCase("Volume")){
					idx_vol = col;
				}else if(cd.getType().equalsIgnoreCase("BrokerNumber")){
					idx_firmno = col;
				}else if(cd.getType().equalsIgnoreCase("Status")){
					idx_status = col;
				}else if(cd.getType().equalsIgnoreCase("AdverTime")){
					idx_time = col;
				}else if(cd.getType().equalsIgnoreCase("Name")){
					idx_name = col;
				}else if(cd.getType().equalsIgnoreCase("TelNumber")){
					idx_telno = col;
				}else if(cd.getType().equalsIgnoreCase("MktAdvertiseNo")){
					idx_mktadverno = col;
				}
			}						
		}		
	}
	/**
	 * Returns the first selected grid row. When nothing is selected, the empty array throws and -1
	 * is returned.
	 */
	public int findSelectedIndex() {	
		try{
			return getAdverGrid().getSelectedRows()[0];
		}catch (Exception e){
			return -1;
		}
	}
	/**
	 * generate message (a19) requesting the current page of advertisements
	 */
	private A19 generateA19() {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (pageNumber > 0) {
			A19 a19 = new A19(getScreen());
			a19.setPageNumber(pageNumber);
			a19.setItemPerPage(numberOfRow);
			if (sec != null) {
				long secNumber = sec.getSecNumber();
				a19.setSecureNumber(secNumber);
			} else
				a19.setSecureNumber(0L);
			return a19;
		} else
			return null;
	}
	/**
	 * Builds a cancel request: flag 'C', the FIRM order control as firm and the current user's
	 * trimmed ID as trader. The other fields are copied from the grid row by sendMessageCancel.
	 */
	private Oaz generateOaz(String secSymbol, char side,
							 long volume, String price,
							 String mktadverno, String time, String telNo){
		Oaz oaz = new Oaz(getScreen());
		oaz.setFirmNo(OrderControlTable.getOrderControl("FIRM")[0]);
		oaz.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID().trim());
		oaz.setFlag('C');
		oaz.setSide(side);
		oaz.setStockSym(secSymbol);
		oaz.setVolume(volume);
		oaz.setPrice(price);
		oaz.setMktAdvertiseID(mktadverno);
		oaz.setTime(time);
		oaz.setTelephone_no(telNo);
		return oaz;
	}	
	/**
	 * Built once on first call. The fixed bounds set here are later shifted by resize, and the row
	 * count is set by setNumberOfRow and update.
	 */
	private ScsGrid getAdverGrid() {
		if (ivjAdverGrid == null) {
			try {
				ivjAdverGrid = new ScsGrid();
				ivjAdverGrid.setName("AdverGrid");	
				String[] gridColumnSettings = {"SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
										 "STOCK|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",	
										 "PRICE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",	
										 "QTY|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",	
										 "BK#|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",	
										 "B|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",	
										 "TRADER|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH",	
										 "ST|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",									 
										 "NAME|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",																																				
										 "CONTACT|CENTER|CENTER|138|false|true|false|VARIABLEWIDTH"};
				ivjAdverGrid.setColumnSettings(gridColumnSettings);
				ivjAdverGrid.setBackground(java.awt.Color.black);
				ivjAdverGrid.setRowSelectBorder(false);
				ivjAdverGrid.setCustomizeGrid(true);
				ivjAdverGrid.setRowSelectBorderColor(java.awt.Color.lightGray);				
				ivjAdverGrid.setKeyMove(false);
				ivjAdverGrid.setRowSelectFont(new java.awt.Font("dialog",java.awt.Font.BOLD,14));
				ivjAdverGrid.setCellSelection(false);
				ivjAdverGrid.setBounds(0, 72, 801, 203);
				ivjAdverGrid.setRowSelectBackgroundColor(java.awt.Color.lightGray);
				ivjAdverGrid.setGridTextFontAutoResize(true);
				ivjAdverGrid.setColumnAllowResize(true);
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return ivjAdverGrid;
	}
	/**
	 * @return char
	 */
	public char getBoard() {
		return board;
	}
	/**
	 * Return the BoardLabel property value.
	 * @return java.awt.Label
	 */
	private Label getBoardLabel() {
		if (ivjBoardLabel == null) {
			try {
				ivjBoardLabel = new java.awt.Label();
				ivjBoardLabel.setName("BoardLabel");
				ivjBoardLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
				ivjBoardLabel.setText("BOARD");
				ivjBoardLabel.setBounds(161, 29, 48, 23);				
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return ivjBoardLabel;
	}
	/**
	 * Return the boardList property value.
	 * @return java.awt.Choice
	 */
	private Choice getboardList() {
		if (ivjboardList == null) {
			try {
				ivjboardList = new java.awt.Choice();
				ivjboardList.setName("boardList");
				ivjboardList.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
				ivjboardList.setBounds(208, 29, 101, 17);
				ivjboardList.setForeground(java.awt.Color.black);
				ivjboardList.setForeground(java.awt.Color.black);				
				ivjboardList.setBackground(java.awt.Color.white);
				ivjboardList.add("A - ALL   ");
				ivjboardList.add("O - Odd lot");
				ivjboardList.add("B - Big lot");
				ivjboardList.add("F - Foreign");
				ivjboardList.add("M - Main   ");
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return ivjboardList;
	}
	private static void getBuilderData() {
	}
	/**
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettingAll(){ return columnSettingAll; }
	/**
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettingDefault(){  return columnSettingDefault; }
	/**
	 * Return the columnSettings property value.
	 * @return String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * Return the compare property value.
	 * @return DPCompare
	 */
	public DPCompare getCompare() {
		return compare;
	}
	private Label getConfirmLineLabel() {
		if (ivjConfirmLineLabel == null) {
			try {
				ivjConfirmLineLabel = new java.awt.Label();
				ivjConfirmLineLabel.setName("ConfirmLineLabel");
				ivjConfirmLineLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjConfirmLineLabel.setText("Do you want to cancel (Y or N) : ");
				ivjConfirmLineLabel.setBounds(3, 1, 223, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmLineLabel;
	}
	/**
	 * Uses a null layout, so the label and Y/N field sit at their own bounds. The inner
	 * getConfirmLinePanel() calls return the field already assigned above rather than recursing.
	 */
	private java.awt.Panel getConfirmLinePanel() {
		if (ivjConfirmLinePanel == null) {
			try {
				ivjConfirmLinePanel = new java.awt.Panel();
				ivjConfirmLinePanel.setName("ConfirmLinePanel");
				ivjConfirmLinePanel.setLayout(null);
				ivjConfirmLinePanel.setBounds(389, 25, 257, 26);
				// The Y/N field is added after the label, matching its x position of 228, just
				// past the label's 223-pixel width.
				getConfirmLinePanel().add(getConfirmLineLabel(), getConfirmLineLabel().getName());
				getConfirmLinePanel().add(getYNText(), getYNText().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmLinePanel;
	}
	public int getCount() {
		return count;
	}
/**
 * @return java.lang.String[]
 */
public String[] getDefaultColumnSetting() {
	// Returns the live columnSettings array, not a copy.
	return getColumnSettings();
}
/**
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public fws.ifisd.scs.awt.ScsGrid getGridToSetting() {
	return getAdverGrid();
}
	/**
	 * @return int
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * @return int
	 */
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Return the StatusLineLabel property value.
	 * @return java.awt.Label
	 */
	private Label getStatusLineLabel() {
		if (ivjStatusLineLabel == null) {
			try {
				ivjStatusLineLabel = new java.awt.Label();
				ivjStatusLineLabel.setName("StatusLineLabel");
				ivjStatusLineLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,14));
				ivjStatusLineLabel.setText("");
				ivjStatusLineLabel.setBackground(java.awt.Color.white);
				ivjStatusLineLabel.setBounds(0, 131, 800, 23);
				ivjStatusLineLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return ivjStatusLineLabel;
	}
	/**
	 * Return the stockLabel property value.
	 * @return java.awt.Label
	 */
	private Label getstockLabel() {
		if (ivjstockLabel == null) {
			try {
				ivjstockLabel = new java.awt.Label();
				ivjstockLabel.setName("stockLabel");
				ivjstockLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
				ivjstockLabel.setText("STOCK");
				ivjstockLabel.setBounds(12, 29, 42, 23);
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return ivjstockLabel;
	}
	/**
	 * Return the symbolText property value.
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getsymbolText() {
		if (ivjsymbolText == null) {
			try {
				ivjsymbolText = new TextAutoPanel();
				ivjsymbolText.setName("symbolText");
				ivjsymbolText.setHotKeyType(1);
				ivjsymbolText.setEnableKeyArrow(true);
				ivjsymbolText.setBackground(Color.white);
				ivjsymbolText.setForeground(Color.black);
				ivjsymbolText.setBackToValidSec(true);
				ivjsymbolText.setBounds(58, 29, 200, 23);
				ivjsymbolText.setTextNotBlank(false);
				// Limits the symbol text to AdverLength characters.
				ivjsymbolText.setMaxLength(AdverLength);
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return ivjsymbolText;
	}
	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}
	private TextField getYNText() {
		if (ivjYNText == null) {
			try {
				ivjYNText = new java.awt.TextField();
				ivjYNText.setName("YNText");
				ivjYNText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 14));
				ivjYNText.setBackground(Color.white);
				ivjYNText.setBounds(228, 2, 20, 21);
				ivjYNText.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYNText;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		// Lets the base class handle the key first, then always reports false.
		super.handleKeyPressed(keyEvent);
		return false;
	}
	/**
	 * Shows the status label again with whatever text it last held and hides the confirm line.
	 * Focus returns to the symbol text only when the parent is an AAdvertisementScreen.
	 */
	public void hideConfirmLine(){
		getStatusLineLabel().setVisible(true);
		getConfirmLinePanel().setVisible(false);
		if(getParent() instanceof AAdvertisementScreen){
			getsymbolText().requestFocus();
		}
	}
	/**
	 * Initializes connections
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getAdverGrid().addFocusListener(ivjEventHandler);
		getYNText().addKeyListener(ivjEventHandler);
		getYNText().addFocusListener(ivjEventHandler);
		getsymbolText().addFocusListener(ivjEventHandler);
		getsymbolText().addKeyListener(ivjEventHandler);		
		getAdverGrid().addKeyListener(ivjEventHandler);
		getAdverGrid().addMouseListener(ivjEventHandler);		
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AdvertisementPanel");
			setSize(800, 276);
			
			add(getAdverGrid(), getAdverGrid().getName());
			add(getStatusLineLabel(), getStatusLineLabel().getName());
			add(getConfirmLinePanel(), getConfirmLinePanel().getName());
			add(getstockLabel(), getstockLabel().getName());		
			add(getsymbolText(), getsymbolText().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		findIndexOfData();
		// Two message slots are needed: slot 0 holds the A19 page request and slot 1 holds the Oaz
		// cancel request.
		setMessageListSize(2);
		getConfirmLinePanel().setVisible(false);
		getAdverGrid().setColumnSelectTable(this);		
	}
	/**
	 * Initializes default screen variable attributes
	 */
	protected void initScreenVariable() {
		// compare must exist before update runs, because every cell is written through it.
		compare = new DPCompare(getSchema());
		getAdverGrid().setHeaderBackground(getBackground("TITLE1"));
		getAdverGrid().setHeaderColor(getForeground("TITLE1"));		
		setBackground(getBackground("BASE1"));
		getStatusLineLabel().setBackground(getBackground("CONFIRM1"));
		getStatusLineLabel().setForeground(getForeground("CONFIRM1"));
		getConfirmLinePanel().setBackground(getBackground("CONFIRM1"));
		getConfirmLineLabel().setBackground(getBackground("CONFIRM1"));
		getConfirmLineLabel().setForeground(getForeground("CONFIRM1"));
		getAdverGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		// Runs before the first request, so a RowsCount parameter is already in numberOfRow when
		// generateA19 reads it.
		manageParameters();
		if (getWinStyle() > 0) {
			getAdverGrid().setHeaderEffect(getWinStyle());
			getAdverGrid().refresh();
		}
		changeMessage(0, generateA19());
		// Copies each setting into both new arrays. Replacing columnSettings later does not change
		// these two arrays.
		columnSettingAll = new String[getColumnSettings().length];
		columnSettingDefault = new String[getColumnSettings().length];
		for(int i = 0; i < getColumnSettings().length; i++){
			columnSettingAll[i] = getColumnSettings()[i];
			columnSettingDefault[i] = getColumnSettings()[i];
		}	
	}
	/**
	 * Shows the panel alone in a frame sized to the panel, and exits the process when the window
	 * closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new java.awt.Frame();
			AdvertisementPanel aAdvertisementPanel;
			aAdvertisementPanel = new AdvertisementPanel();
			frame.add("Center", aAdvertisementPanel);
			frame.setSize(aAdvertisementPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * manageParameters method comment.
	 */
	private void manageParameters() {
		// Both parameters fall back to the current values when the screen properties lack them.
		// setNumberOfRow also resizes the panel.
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}
	/**
	 * Selects the grid row under the mouse.
	 * @param e java.awt.event.MouseEvent
	 */
	public void mousePressed(MouseEvent e) {
			// Turns the click's y into a row number below the header. With header 20 and row
			// height plus gap 20, y=45 gives ceil(25/20)=2, which is row index 1. A click at or
			// past count deselects everything and returns focus to the symbol text.
			double y = getAdverGrid().getHeaderHeight();
			double rowHeight = getAdverGrid().getRowHeight()+getAdverGrid().getRowGap();
			int row = (int) Math.ceil((e.getY() - y) / rowHeight);
			selected_ind = row -1;
			if(selected_ind>=count){
				getAdverGrid().setSelectedRow(selected_ind,false);
				getAdverGrid().deselectAllRows();
				getsymbolText().requestFocus();
			}else{
				setSelectedRow(selected_ind);
			}
			e.consume();
	}

	/**
	 * nextPage method comment.
	 */
	public void nextPage() {

		// Stops at pageCount, the last page reported by the latest reply. Otherwise setPageNumber
		// sends the request for the next page.
		if (getPageNumber() >= getPageCount())
			return;
		else
			setPageNumber(getPageNumber() + 1);
	}
	/**
	 * prevPage method comment.
	 */
	public void prevPage() {

		// Stops at page 1, the lowest page.
		if (getPageNumber() <= 1)
			return;
		else
			setPageNumber(getPageNumber() - 1);
	}
	/**
	 * Sets the focus on component when screen active.
	 */
	public void requestFocus() {
		
		// Focus for the whole panel goes to the symbol text.
		getsymbolText().requestFocus();
	}
	public void requestMessage() {
		
		// Resets the text and page number but sends nothing. The next Enter sends the filter.
		getsymbolText().setText("");
		pageNumber = 1;
	}
	public void resize() {
		
		getstockLabel().setLocation(0,0);
		getsymbolText().setLocation(getstockLabel().getSize().width + 10, 0);		
		getStatusLineLabel().setLocation(getstockLabel().getSize().width + getsymbolText().getSize().width  + 20 + 10, 0);
		getConfirmLinePanel().setLocation(getstockLabel().getSize().width + getsymbolText().getSize().width + 20 + 10, 0);		

		getAdverGrid().setLocation(0, getstockLabel().getSize().height + 5);
		this.setSize(getAdverGrid().getSize().width, getAdverGrid().getSize().height + getAdverGrid().getLocation().y);
	}
	/**
	 * sendFilter method comment.
	 */
	public void sendFilter() {
		
		// Uses the first character of the chosen board item, so "O - Odd lot" gives 'O'.
		filterReceive(getsymbolText().getText(), getboardList().getSelectedItem().charAt(0));
	}
	public void sendMessageCancel(int selected_idx){
		// An 8-character time has the characters at positions 2 and 5 removed, so "09:30:15"
		// becomes "093015". Other lengths are sent as they are.
		String time = getAdverGrid().getGridCell(selected_idx,idx_time);
		if(time.trim().length()==8){
			time = time.substring(0,2)+time.substring(3,5)+time.substring(6);
		}
		// Volume is parsed through KnFormat.stringToLong and the price has its commas removed. The
		// new request replaces message slot 1.
		changeMessage(1, generateOaz(
							getAdverGrid().getGridCell(selected_idx,idx_symbol), //symbol
							getAdverGrid().getGridCell(selected_idx,idx_side).trim().charAt(0), //side
							KnFormat.stringToLong(getAdverGrid().getGridCell(selected_idx,idx_vol)), //volume
							KnFormat.cutComma(getAdverGrid().getGridCell(selected_idx,idx_price)), //price
							getAdverGrid().getGridCell(selected_idx,idx_mktadverno).trim(), //MktAdvNo
							time, //Time
							getAdverGrid().getGridCell(selected_idx,idx_telno)) //Tel No							
		);
		getStatusLineLabel().setText("Cancel Advertisement");
		getStatusLineLabel().setVisible(true);
		getConfirmLinePanel().setVisible(false);
		if(getParent() instanceof AAdvertisementScreen){
			getsymbolText().requestFocus();
		}
	}
	/**
	 * setBoard method comment.
	 */
	public void setBoard(char newBoard) {
		
		board = newBoard;
	}
	/**
	 * @param newColumnSetting java.lang.String[]
	 */
	public void setColumnSettingDefault(String[] newColumnSetting){
		// Both fields end up pointing to the same array, and the column list is not refreshed
		// here, unlike in setColumnSettings.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	/**
	 * Set the columnSettings to a new value.
	 * @param newColumnSettings String[]
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		// The column list is rebuilt from the new settings, but the idx_ fields keep their old
		// positions.
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}
	/**
	 * @param newCount int
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	/**
	 * @param newColumnSetting java.lang.String[]
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	/**
	* @param msg MessageBase
	*/
	protected void setDefaultRequestType(MessageBase msg) {
		// Every message this panel sends is marked as a request.
		msg.setRequest();
	}
	/**
	* @param newNumberOfRow int
	*/
	public void setNumberOfRow(int newNumberOfRow) {
		// The grid takes the new row count before resize reads its size.
		numberOfRow = newNumberOfRow;
		getAdverGrid().setNumberOfRows(numberOfRow);
		getAdverGrid().setNumberOfRows(numberOfRow);
		resize();
	}
	public void setPageCount(int newPageCount){
		pageCount = newPageCount;
	}
	public void setPageNumber(int newPageNumber) {
		// The screen is given the page that is current before the change. A call with the current
		// page, as update makes, stops after this step and sends no request.
		if (getScreen() != null)
			getScreen().setPage(getPageNumber());
		if (pageNumber == newPageNumber)
			return;
		pageNumber = newPageNumber;	
		// Moving to the last page clears the grid first, since update may fill fewer rows there.
		if (newPageNumber == getPageCount())
			clear();	
		changeMessage(0, generateA19());
	}
	public void setRepaint(boolean r){
		getAdverGrid().setRepaint(r);
	}
	public void setSecSymbol(String newSecSymbol) {
		// The old rows are cleared before the new filter is stored.
		clear();
		secSymbol = newSecSymbol;
	}
	public void setSelectedRow(int row){
		// Deselects first so that at most one row stays highlighted.
		getAdverGrid().deselectAllRows();
		getAdverGrid().setSelectedRow(row, true);
	}
	public void setSymbolToTF(String symbol){
		// A null symbol is ignored. Otherwise the whole text is selected, so the next typing
		// replaces it.
		if(symbol != null){
			getsymbolText().setText(symbol);
			getsymbolText().setSelectionStart(0);
			getsymbolText().setSelectionEnd(symbol.length());
		}
	}
	/**
	 * setSymol method comment.
	 */
	public void setSymol() {
		
	}
	/**
	 * @param newWinStyle int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	public void showConfirmLine(){
		// Moving focus to the Y/N field makes the grid lose focus, which resets selected_ind.
		getStatusLineLabel().setVisible(false);
		getConfirmLinePanel().setVisible(true);
		getYNText().requestFocus();
	}
	public void symbolText_FocusGained(FocusEvent focusEvent) {
		getAdverGrid().deselectAllRows();
	}
	/**
	 * Enter restarts at page 1 and sends the filter. Up and Down pick the last or first filled row
	 * and hand focus to the grid, whose focus handler highlights that row. With no rows, focus
	 * stays on the symbol text.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER: //VK_ENTER
				pageNumber = 1;
				sendFilter();
				getsymbolText().requestFocus();
				keyEvent.consume();
			break;
			case KeyEvent.VK_UP: //VK_UP
			case KeyEvent.VK_DOWN: //VK_DOWN
				if(count > 0){
					if(keyEvent.getKeyCode()==KeyEvent.VK_UP){
						selected_ind = count-1;
					}else{
						selected_ind = 0;
					}
					getAdverGrid().requestFocus();
				}else{
					getsymbolText().requestFocus();
				}
				keyEvent.consume();
			break;
		}
	}
/**
 * Method to send update
 * @param updatedObs java.util.Observable
 */
public void update(Observable updatedObs){
	AdvertisementAll adverAll = AdvertisementAll.parse(updatedObs);
	if (adverAll == null)
		return;	
	if(adverAll.getPageNumber() != getPageNumber()){
		return;
	}
	// The page is already current, so this call only reports the page to the screen and sends no
	// new request.
	setPageNumber(adverAll.getPageNumber());
	setPageCount(adverAll.getLastPage());	
	setCount(adverAll.getCount());
	if(getPageNumber()==getPageCount()){
		getAdverGrid().setNumberOfRows(getCount());
	}else{
		getAdverGrid().setNumberOfRows(getNumberOfRow());
	}
	Securities sec;
	ColumnData cd;
	cd= null;	
	setRepaint(false);
	try{	
		// Stops at whichever is smaller: the grid's row count or the number of items in the reply.
		for (int i = 0; i < getAdverGrid().getNumberOfRows() && i < adverAll.getCount(); i++) {
			Advertisement ad = adverAll.getAdver()[i];
			sec = SecuritiesTable.getSecByNumber(ad.getSecurNumber());
			// request security data for auto refresh
			if (sec != null)
				MsgManager.getInstance().checkSendRequest(sec, getScreen());
			for (int col = 0; col < getColumnList().size(); col++) {				
				cd = getColumnList().getColumnData(col);
				if(cd != null){
					if(cd.getType().equalsIgnoreCase("Side")){
						compare.compareW(ad.getSide());
						compare.setText(ad.getSide()+"");
						compare.displayField(getAdverGrid(), i, col);
					}else if(cd.getType().equalsIgnoreCase("Symbol")){
						// Symbol and Price cells are written only for a known security, since the
						// price format uses its decimal count. For an unknown one, those cells
						// keep their earlier content.
						if(sec != null){
							compare.setText(sec.getSecSymbol());
							compare.displayField(getAdverGrid(), i, col);
						}
					}else if(cd.getType().equalsIgnoreCase("Price")){
						if(sec != null){
							compare.setText(KnFormat.getDouble(ad.getPrice(), sec.getDecInPrice()));
							compare.displayField(getAdverGrid(), i, col);
						}
					}else if(cd.getType().equalsIgnoreCase("Volume")){					
						compare.setText(KnFormat.getLong(ad.getVolume()));
						compare.displayField(getAdverGrid(), i, col);
					}else if(cd.getType().equalsIgnoreCase("BrokerNumber")){
						compare.setText(KnFormat.getLong(ad.getBrokerNumber()));
						compare.displayField(getAdverGrid(), i, col);
					}else if(cd.getType().equalsIgnoreCase("TraderNumber")){					
						compare.setText(ad.getTraderNumber().trim());
						compare.displayField(getAdverGrid(), i, col);
					}else if(cd.getType().equalsIgnoreCase("Status")){					
						compare.setText(ad.getStatus()+"");
						compare.displayField(getAdverGrid(), i, col);
					}else if(cd.getType().equalsIgnoreCase("AdverTime")){					
						compare.setTime(ad.getTime());				
						compare.displayField(getAdverGrid(), i, col);
					}else if(cd.getType().equalsIgnoreCase("Name")){					
						compare.setText(ad.getContactName());
						compare.displayField(getAdverGrid(), i, col);
					}else if(cd.getType().equalsIgnoreCase("TelNumber")){					
						compare.setText(ad.getTelNumber().trim());
						compare.displayField(getAdverGrid(), i, col);
					}else if(cd.getType().equalsIgnoreCase("MktAdvertiseNo")){						
						compare.setText(ad.getMktAdvertiseID());
						compare.displayField(getAdverGrid(), i, col);
					}
				}
			}			
		}	
	} catch (Exception e) {
		// Any failure stops the fill for the remaining rows. Repainting is still turned back on
		// below.
		IFisdSystem.println("Catch Exception in AdvertisementPanel : update");
	}
	setRepaint(true);
}
				
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public void yNText_FocusLost(FocusEvent focusEvent) {
		// Leaving the Y/N field closes the confirm line without cancelling.
		hideConfirmLine();
	}


	/**
	 * Every key is consumed first. The Y and N keys replace the field's text with that one letter.
	 */
	public void yNText_KeyPressed(KeyEvent e) {
		// sending message and clear order
		e.consume();
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			// Enter looks at the first character of the trimmed text. Y sends the cancel for
			// g_selected_ind, N closes the confirm line, and anything else empties the field for
			// another try. With an empty field, charAt(0) throws, and the connEtoC2 wrapper
			// catches it, leaving the confirm line open.
			String conf = getYNText().getText().toUpperCase();
			conf = conf.trim().toUpperCase();
			if(conf.charAt(0) == 'Y'){
				sendMessageCancel(g_selected_ind);								
			} else if (conf.charAt(0) == 'N'){				
				hideConfirmLine();
			}else {
				getYNText().setText("");
			}
			break;
			case KeyEvent.VK_Y:
				getYNText().setText("Y");
			break;
			case KeyEvent.VK_N:
				getYNText().setText("N");
			break;
			default:
				;
		}
	}
}
