/*
 * Shows, for one security and one account, order volumes grouped by price: a scrolling price list
 * of buy and sell order, executed and unexecuted volumes, a two-row volume/average totals grid, a
 * value totals row, and, in the AdjustNewStyle layout, three small side grids instead of the
 * totals. Pressing Enter in the symbol or account field leads through setSecSymbol and setAccID to
 * a request placed in message slot 0. update collects the paged RTh replies and then fills the
 * price list and totals. Cancel requests go to slot 1: generateConfirmMessage* composes the
 * confirmation text, sendMessageCancel* sends matching Ozt or Ozv messages, and the check* methods
 * use the last rendered reply to tell whether anything is left to cancel. setRepaint, and
 * therefore clearPanel, uses the compare formatter that initScreenVariable creates, so that method
 * has to run before them.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrderSummaryByStock;
import fws.ifisd.order.msg.order_web.ATh;
import fws.ifisd.order.msg.order_web.AV4;
import fws.ifisd.order.msg.order_web.A_5;
import fws.ifisd.order.msg.order_web.Ozt;
import fws.ifisd.order.msg.order_web.Ozv;
import fws.ifisd.order.msg.order_web.RTh;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Panel with an absolute layout. The grids are created lazily by their getters and wired to one
 * shared event handler. Message slot 0 carries the summary request and slot 1 carries cancel
 * requests.
 */
public class BOrderVolumeByPriceTraderPanel extends BaseOrderPanel  implements ColumnSelectable{
	private ScsGrid ivjHeaderGrid = null;
	private ScsGrid ivjPriceListGrid = null;
	private ScsGrid ivjSecNameGrid = null;
	private SmoothLabel ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private ScsGrid ivjTotalValueGrid = null;
	private ScsGrid ivjTotalVolumeGrid = null;
	/**
	 * Column of the total value grid that clearPanel leaves untouched; update writes an empty
	 * label into column 4 of that grid.
	 */
	private int priceColumn = 4;
	private String secSymbol = null;
	/**
	 * Visible price list rows. setNumberOfRow keeps this between 1 and 30.
	 */
	private int numberOfRow = 5;
	/**
	 * When true, reposition stacks the totals above the header and the price list, and
	 * getClipBoardString copies them first.
	 */
	private boolean summaryOnTop = false;
	/**
	 * Pairs of column type and width. The type names are the same strings that
	 * setPriceListGridValue, setRepaint and update match against ColumnData types.
	 */
	private String[] columnSettings = {"BuyOrder,135","BuyExecute,105","BuyUnexecute,105","Price,100","SellUnexecute,100","SellExecute,100","SellOrder,135"};
	/**
	 * Shared formatter that sets text and colours for each cell written by setPriceListGridValue,
	 * setRepaint and update. It is created in initScreenVariable and is null before that.
	 */
	private DPCompare compare;
	/**
	 * One listener instance serves both mouse clicks and key presses for four components; it is
	 * registered in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler(); 
	private SmoothLabel ivjAccountLabel = null;
	private TextAutoPanel ivjAccountText = null;
	/**
	 * Controls whether the account field, the symbol field and the security name are shown, and
	 * whether resize counts the name row in the height.
	 */
	private boolean visibleInput = true;
	/**
	 * When true, the next reposition adds the symbol field's current y to global_y once and then
	 * clears this flag.
	 */
	private boolean firstMovePositon = true;
	/**
	 * Vertical offset where reposition starts stacking the grids.
	 */
	private int global_y = 0;
	/**
	 * Number of summary rows from the last rendered reply. generateATh sets it to 0 and update
	 * sets it to the page total; the price list click uses it to decide on cancel mode.
	 */
	private int count = 0;
	private String confirmMessage = null;
	/**
	 * True after a click on a price list row that holds data; getHighLightPrice only returns a
	 * price in this mode.
	 */
	private boolean cancelMode = false;
	/**
	 * Column of the price list that holds the price. It stays -1 until setPriceListGridValue meets
	 * a Price column.
	 */
	private int priceIndex = -1;
	private String confirmText = null;
	/**
	 * Cached widest column count over the four main grids; 0 means it has not been computed yet.
	 */
	private int maxNumberOfColumns;
	/**
	 * Header effect taken from the WindowStyle parameter; initScreenVariable applies it only when
	 * it is positive.
	 */
	private int winStyle = -1;
	private boolean useCrossServiceType = false;
	private boolean displayTotalValue = true;
	/**
	 * Set to true by a click on the total volume grid. Only the setter can clear it.
	 */
	private boolean focusAtTotalGrid;
	/**
	 * Chooses the alternative layout: a gridded price list, hidden totals grids and the
	 * put-through, mainboard and summary side grids. In this layout update ignores replies.
	 */
	private boolean adjustNewStyle;
	private ScsGrid ivjsummaryGrid = null;
	private ScsGrid ivjputthroughGrid = null;
	private ScsGrid ivjmainboardGrid = null;
	private SmoothLabel ivjunderlineLabel1 = null;
	private SmoothLabel ivjunderlineLabel2 = null;
	/**
	 * Collects reply rows across pages until the last page arrives. Only setPriceListGridValue
	 * resets it to null, at the start of rendering.
	 */
	private OrderSummaryByStock ovtmp[];
	/**
	 * Total unexecuted buy volume from the last rendered reply; checkCancelAll and
	 * checkCancelAllBySide read it. Both totals stay 0 until a reply is rendered.
	 */
	private long totalBuyUnExeVol;
	private long totalSellUnExeVol;
	/**
	 * Rows of the last rendered reply, in the same order as the price list rows. The
	 * checkCancel*AtPrice methods index into it by grid row.
	 */
	private OrderSummaryByStock orderSummaryByStock[];
	
/**
 * Dispatches events by source component to the connEtoC* wrappers. Events from any other source
 * are ignored.
 */
class IvjEventHandler implements KeyListener, MouseListener {
	/**
	 * Key presses from the symbol field and the account field each go to their own handler.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == BOrderVolumeByPriceTraderPanel.this.getSymbolText()) 
			connEtoC2(e);
		if (e.getSource() == BOrderVolumeByPriceTraderPanel.this.getAccountText()) 
			connEtoC1(e);
	}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
	/**
	 * Clicks on the price list go to the cancel-mode logic; clicks on the total volume grid mark
	 * focus on the totals.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() == BOrderVolumeByPriceTraderPanel.this.getPriceListGrid()) 
			connEtoC3(e);
		if (e.getSource() == BOrderVolumeByPriceTraderPanel.this.getTotalVolumeGrid()) 
			connEtoC4(e);
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
}
/**
 * Builds and lays out all child components at once. Screen-dependent colours and parameters wait
 * for initScreenVariable.
 */
public BOrderVolumeByPriceTraderPanel() {
	super();
	initialize();
}
/**
 * On Enter, applies a changed account. Nothing happens when no symbol is set, or when both the
 * symbol field and the account field still match the current symbol and account
 * (case-insensitive).
 */
public void accountText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if(getSecSymbol() == null)	return;
		// Example: if only the symbol text changed, this check passes, but setAccID then sees the
		// same account and returns early. Enter then just moves focus to the symbol field.
		if(getSecSymbol().equalsIgnoreCase(getSymbolText().getText()) && getAccountText().getText().equalsIgnoreCase(getAccID()))	return;
		
		setAccID(getAccountText().getText());
		getSymbolText().requestFocus();
	}
}
/**
 * Accepts every cancel message for every slot.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Accepts every request message for every slot.
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Empties the symbol, both in the field and in secSymbol, through setSecSymbol(""), which still
 * clears the panel. setAccID(null) returns at once, so the stored account is kept.
 */
public void clear() {
	setSecSymbol("");
	getSymbolText().setText("");
	setAccID(null);
	clearPanel();
}
/**
 * clear mainboard grid
 */
private void clearMainboardGrid(){
	try{
		for (int irow = 0; irow< getmainboardGrid().getNumberOfRows(); irow++){
			for (int jcolumn = 1; jcolumn< getmainboardGrid().getNumberOfColumns(); jcolumn++){
				getmainboardGrid().setCellForeColor(irow, jcolumn, null);
				getmainboardGrid().setCellBackColor(irow, jcolumn, null);
				getmainboardGrid().setGridCell(irow, jcolumn, null);
			}
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : clearMainboardGrid");
	}
}
/**
 * Empties the security name, all price list rows and the value cells of the totals. Repainting is
 * suspended around the changes, and the side grids are cleared too in the new style.
 */
public void clearPanel() {
	// setRepaint(false) first writes the VOLUME and AVERAGE labels and then stops repainting, so
	// the many cell changes below show up as a single repaint at the end.
	setRepaint(false);
	try {
		// Resets the name cell's colours to the grid defaults so colours from the previous
		// security do not linger.
		getSecNameGrid().setCellBackColor(0,1,getSecNameGrid().getBackground());
		getSecNameGrid().setCellForeColor(0,1,getSecNameGrid().getForeground());
		getSecNameGrid().setGridCell(0,1,null);
		int cnt = getPriceListGrid().getTotalRows();
		deselectAllRows();
		// The display is scrolled back to row 0 before row 0 is deleted repeatedly; deleting row 0
		// cnt times removes every row.
		if (getPriceListGrid().getDisplayFirstRow() != 0) getPriceListGrid().moveDisplay(0);
		for (int i = 0; i < cnt; i++) getPriceListGrid().deleteGridRow(0);
		// Wipes every total volume cell, including the labels; the setRepaint(true) at the end
		// writes VOLUME and AVERAGE back.
		for( int y = 0; y < getTotalVolumeGrid().getNumberOfRows(); y++ )
			for( int x = 0; x < getTotalVolumeGrid().getNumberOfColumns(); x++ )
				getTotalVolumeGrid().setGridCell(y,x,null);
		for( int y = 0; y < getTotalValueGrid().getNumberOfRows(); y++ )
			for( int x = 0; x < getTotalValueGrid().getNumberOfColumns(); x++ )
				if( ( x != getPriceColumn() ) && ( x != 0 ) && ( x != 2 ) && ( x != 5 ) && ( x != 7 ) ) {
					getTotalValueGrid().setCellForeColor(y,x,getTotalValueGrid().getForeground());
					getTotalValueGrid().setGridCell(y,x,null);
				}	
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : clearPanel");
	}
	try{
		// The side grids are only shown in the new style, so they are only cleared then.
		if(isAdjustNewStyle()){
			
			//clear PTD grid
			clearPTDGrid();
			//clear mainboard grid
			clearMainboardGrid();
			//clear summary grid
			clearSummaryGrid();
		}
	}catch(Exception e){
		IFisdSystem.println("exception occur in clearPanel");
	}
	// Writes the totals labels again and turns repainting back on.
	setRepaint(true);
}
/**
 * clear PTD grid
 */
private void clearPTDGrid(){
	try{
		for (int irow = 1; irow< getputthroughGrid().getNumberOfRows(); irow++){
			for (int jcolumn = 1; jcolumn< getputthroughGrid().getNumberOfColumns(); jcolumn++){
				getputthroughGrid().setCellForeColor(irow, jcolumn, null);
				getputthroughGrid().setCellBackColor(irow, jcolumn, null);
				getputthroughGrid().setGridCell(irow, jcolumn, null);
			}
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : clearPTDGrid");
	}
}
/**
 * clear summary grid
 */
private void clearSummaryGrid(){
	try{
		for (int irow = 0; irow< getsummaryGrid().getNumberOfRows(); irow++){
			for (int jcolumn = 1; jcolumn< getsummaryGrid().getNumberOfColumns(); jcolumn++){
				getsummaryGrid().setCellForeColor(irow, jcolumn, null);
				getsummaryGrid().setCellBackColor(irow, jcolumn, null);
				getsummaryGrid().setGridCell(irow, jcolumn, null);
			}
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : clearSummaryGrid");
	}
}
/**
 * Each connEtoC* wrapper forwards one event to its handler and catches any Throwable, so a failing
 * handler only prints a stack trace and the AWT event thread goes on.
 */
private void connEtoC1(KeyEvent keyEvent) {
	try {
		accountText_KeyPressed(keyEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(KeyEvent keyEvent) {
	try {
		symbolText_KeyPressed(keyEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(MouseEvent mouseEvent) {
	try {
		priceListGrid_MouseClicked1(mouseEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(MouseEvent mouseEvent) {
	try {
		totalVolumeGrid_MouseClicked(mouseEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void deselectAllRows() {
	getPriceListGrid().deselectAllRows();
}
public void deselectedAllRowPriceListGrid() {
	getPriceListGrid().deselectAllRows();
}
private A_5 generateA_5(String pSymbol) {
	return null;
}	
/**
 * Builds the summary request for slot 0. It returns null when the account is null or empty, or
 * when the symbol is null or empty.
 */
private ATh generateATh(String pSymbol) {
	// Resets count before validating, so after any call, even one that returns null, clicks on the
	// price list stay out of cancel mode until a new reply is rendered.
	setCount(0);
	if (getAccID() == null) return null;
	if (pSymbol == null) return null;
	if (Compare.equals(getAccID(), "")) return null;
	if (pSymbol.length() == 0) return null;
	ATh m = new ATh(getScreen());
	m.setAccID(getAccID());
	MsgManager.getInstance().getSecuritiesTable();
	// The message carries the instrument symbol from the securities table, and setFullStockSym
	// below carries the symbol as entered. The lookup needs pSymbol to be present in the table.
	m.setStockSym(SecuritiesTable.getSecBySymbol(pSymbol).getInstruSymbol());
	m.setFullStockSym(pSymbol);
	m.setRequest();
	return m;
}
/**
 * Builds an AV4 request with the account and the instrument symbol. Unlike generateATh it leaves
 * count alone and does not check for an empty symbol.
 */
private AV4 generateAV4(String pSymbol) {
	if (getAccID() == null) return null;
	if (pSymbol == null) return null;
	if (Compare.equals(getAccID(), "")) return null;
	AV4 m = new AV4(getScreen());
	m.setAccID(getAccID());
	MsgManager.getInstance().getSecuritiesTable();
	m.setStockSym(SecuritiesTable.getSecBySymbol(pSymbol).getInstruSymbol());
	m.setRequest();
	return m;
}
/**
 * Sets the confirmation text for sendMessageCancel, using the same branches: in the Fisbrk style
 * buy and sell cancels name the price, otherwise they say any price, matching the "0" price that
 * sendMessageCancel sends. Any other cancel_type keeps the previous message.
 */
public void generateConfirmMessage(char cancel_type, String pSymbol, String p) {
	if (isFisbrkStyle()) {
		switch (cancel_type) {
			case 'P' :
			case 'p' :
				setConfirmMessage(" To cancel all ORDERS at Price : " + p + " [Y:N] ");
				break;
			case 'S' :
			case 's' :
				setConfirmMessage(" To cancel all SELL orders at Price : " + p + " [Y:N] ");
				break;
			case 'B' :
			case 'b' :
				setConfirmMessage(" To cancel all BUY orders at Price : " + p + " [Y:N] ");
				break;
			case 'A' :
			case 'a' :
				setConfirmMessage(" To cancel all ORDERS of this customer [Y:N] ");
				break;
		}
	} else {
		// The P and A texts are the same in both styles; only the S and B texts differ.
		switch (cancel_type) {
			case 'P' :
			case 'p' :
				setConfirmMessage(" To cancel all ORDERS at Price : " + p + " [Y:N] ");
				break;
			case 'S' :
			case 's' :
				setConfirmMessage(" To cancel all SELL orders any Price [Y:N] ");
				break;
			case 'B' :
			case 'b' :
				setConfirmMessage(" To cancel all BUY orders any Price [Y:N] ");
				break;
			case 'A' :
			case 'a' :
				setConfirmMessage(" To cancel all ORDERS of this customer [Y:N] ");
				break;
		}
	}
}
/**
 * Confirmation text for sendMessageCancelAllPrice. It has no P case, so 'P' leaves confirmMessage
 * unchanged.
 */
public void generateConfirmMessageAllPrice(char cancel_type, String pSymbol) {
	if (isFisbrkStyle()) {
		switch (cancel_type) {
			case 'S' :
			case 's' :
				setConfirmMessage(" To cancel all SELL orders [Y:N] ");
				break;
			case 'B' :
			case 'b' :
				setConfirmMessage(" To cancel all BUY orders [Y:N] ");
				break;
			case 'A' :
			case 'a' :
				setConfirmMessage(" To cancel all ORDERS of this customer [Y:N] ");
				break;
		}
	} else {
		switch (cancel_type) {
			case 'S' :
			case 's' :
				setConfirmMessage(" To cancel all SELL orders any Price [Y:N] ");
				break;
			case 'B' :
			case 'b' :
				setConfirmMessage(" To cancel all BUY orders any Price [Y:N] ");
				break;
			case 'A' :
			case 'a' :
				setConfirmMessage(" To cancel all ORDERS of this customer [Y:N] ");
				break;
		}
	}
}
/**
 * Builds a cancel request for slot 1. It returns null when there is no order screen or no symbol,
 * or when the account is null or empty.
 */
private Ozt generateOzt(String pSymbol, char s, String p) {
	String crossServiceType = "";
	if (getOrderScreen() == null) return null;
	if (getAccID() == null) return null;
	if (pSymbol == null) return null;
	if (Compare.equals(getAccID(), "")) return null;
	Ozt m = new Ozt(getScreen());
	User u = getScreen().getApplet().getMsgM().getCurrentUser();
	
	// The trader ID and the account type come from the logged-in user, not from the account being
	// viewed.
	m.setTraderID(u.getUserID());
	m.setAccID(getAccID());
	MsgManager.getInstance().getSecuritiesTable();
	m.setStockSym(SecuritiesTable.getSecBySymbol(pSymbol).getInstruSymbol());
	m.setSide(s);
	// Removes thousands separators before the price is sent, for example "1,234.50" becomes
	// "1234.50".
	p = KnFormat.cutComma(p);
	m.setPrice(p);
	m.setAccType(u.getAccType());
	m.setRequest();
	m.setCrossServiceType("");
	return m;
}
  
/**
 * Same guards as generateOzt, but the request also carries an encrypted password. The price is
 * passed through without removing commas.
 */
private Ozv generateOzv(String pSymbol, char s, String p, String pwd) {
	if (getOrderScreen() == null) return null;
	if (getAccID() == null) return null;
	if (pSymbol == null) return null;
	if (Compare.equals(getAccID(), "")) return null;
	Ozv m = new Ozv(getScreen());
	User u = getScreen().getApplet().getMsgM().getCurrentUser();
	
	m.setAccID(getAccID());
	m.setAccType(u.getAccType());
	MsgManager.getInstance().getSecuritiesTable();
	m.setStockSym(SecuritiesTable.getSecBySymbol(pSymbol).getInstruSymbol());
	m.setPrice(p);
	m.setSide(s);
	m.setServiceType("");
	
	// The plain password goes into a PasswordString with the argument 10, and only the encrypted
	// result, turned into a String, is put on the message.
	PasswordString password = new PasswordString();
	password.setPassword(pwd, 10);
	m.setPassword(String.valueOf(password.getPasswordEncrypt()));
	return m;
}
/**
 * Lazily creates the ACCOUNT caption. Its y position is replaced by reposition.
 */
private SmoothLabel getAccountLabel() {
	if (ivjAccountLabel == null) {
		try {
			ivjAccountLabel = new SmoothLabel();
			ivjAccountLabel.setName("AccountLabel");
			ivjAccountLabel.setText("ACCOUNT");
			ivjAccountLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjAccountLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
			ivjAccountLabel.setBounds(0, 0, 62, 21);
			// This second setFont call replaces the dialog font set a few lines above, so the
			// caption is drawn in Courier.
			ivjAccountLabel.setFont(new Font("Courier", Font.BOLD, 14));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountLabel;
}
/**
 * Lazily creates the account field. Key presses reach accountText_KeyPressed through the shared
 * handler.
 */
public TextAutoPanel getAccountText() {
	if (ivjAccountText == null) {
		try {
			ivjAccountText = new TextAutoPanel();
			ivjAccountText.setName("AccountText");
			ivjAccountText.setHotKeyType(2);
			ivjAccountText.setEnableListBox(false);
			ivjAccountText.setNextFocus(false);
			ivjAccountText.setBackToValidAcc(false);
			ivjAccountText.setTextNotInvisible(true);
			ivjAccountText.setBounds(0, 0, 100, 20);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountText;
}
public boolean getCancelMode() {
	return cancelMode;
}
/**
 * Builds a text copy of the panel: each grid's rows are copied in turn into one table, in the same
 * vertical order as the summaryOnTop layout.
 */
public String[][] getClipBoardString() {
	ScsGrid[] grid = new ScsGrid[4];
	
	if( isSummaryOnTop() ) {
		grid[0] = getTotalValueGrid();
		grid[1] = getHeaderGrid();
		grid[2] = getTotalVolumeGrid();
		grid[3] = getPriceListGrid();
	} else {
		grid[0] = getHeaderGrid();
		grid[1] = getPriceListGrid();
		grid[2] = getTotalVolumeGrid(); 
		grid[3] = getTotalValueGrid();
	}

	// The row count is the price list rows plus four more for the rows that the header and the two
	// totals grids add.
	int row = getPriceListGrid().getNumberOfRows() + 4;
	
	String [][]strPanel = new String[row][getMaxNumberOfColumns()];
	
	int idx = 0;
	
	// Stops at the first null grid. Each copied row fills only as many columns as its grid has;
	// the remaining cells up to getMaxNumberOfColumns stay null.
	for( int i = 0; i < grid.length && grid[i] != null; i++ ) {
		String [][]strTemp = grid[i].getGridString(true);
		for( int j = 0; j < strTemp.length; j++ )
			System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, grid[i].getNumberOfColumns() );
	}

	return strPanel;
}
public String[] getColumnSettingAll() {
	return null;
}
public String[] getColumnSettingDefault() {
	return null;
}
public String[] getColumnSettings() {
	return columnSettings;
}
public String getConfirmMessage() {
	return confirmMessage;
}
public String getConfirmText() {
	return confirmText;
}
public int getCount() {
	return count;
}
/**
 * The default column setting is the current columnSettings array itself.
 */
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
public int getDisplayFirstRow(){
	return getPriceListGrid().getDisplayFirstRow();
}
public int getDisplayLastRow(){
	return getPriceListGrid().getDisplayLastRow();
}
public int getGlobal_y() {
	return global_y;
}
public ScsGrid getGridToSetting() {
	return getPriceListGrid();
}
/**
 * Lazily creates the header grid. It has no data rows and only shows column titles;
 * refreshColumnSettings later replaces these titles.
 */
private ScsGrid getHeaderGrid() {
	if (ivjHeaderGrid == null) {
		try {
			ivjHeaderGrid = new ScsGrid();
			ivjHeaderGrid.setName("HeaderGrid");
			ivjHeaderGrid.setRowGap(2);
			ivjHeaderGrid.setHorizontalLines(false);
			ivjHeaderGrid.setHeaderVerticalAlign(1);
			ivjHeaderGrid.setRowSelectType(100);
			// Seven titled columns plus a narrow blank eighth. refreshColumnSettings later
			// rebuilds this list from the price list columns.
			String ivjLocalColumnSettings[] = {
					"ORDER_VOL|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
					"EXECUTE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"UNEXE-BID|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"PRICE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"UNEXE-ASK|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"EXECUTE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"ORDER_VOL|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"};
			ivjHeaderGrid.setColumnSettings(ivjLocalColumnSettings);
			ivjHeaderGrid.setRowSelectColor(new Color(0, 0, 255));
			ivjHeaderGrid.setBorderEffect(-1);
			ivjHeaderGrid.setRowSelectBorderColor(new Color(0, 0, 0));
			ivjHeaderGrid.setWidthAutoResize(true);
			ivjHeaderGrid.setMouseMove(false);
			ivjHeaderGrid.setBounds(0, 22, 781, 20);
			ivjHeaderGrid.setCellSelectBorder(new Color(0, 0, 0));
			ivjHeaderGrid.setHeaderHeight(20);
			ivjHeaderGrid.setRowSelectBorder(true);
			ivjHeaderGrid.setNumberOfRows(0);
			ivjHeaderGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 12));
			ivjHeaderGrid.setCellSelection(true);
			ivjHeaderGrid.setHeightAdjustment(1);
			ivjHeaderGrid.setShowHeader(true);
			ivjHeaderGrid.setLineColor(new Color(0, 0, 0));
			ivjHeaderGrid.setWidthAdjustment(1);
			ivjHeaderGrid.setVerticalLines(false);
			ivjHeaderGrid.setHeaderColor(new Color(0, 0, 0));
			ivjHeaderGrid.setHeaderEffect(-1);
			ivjHeaderGrid.setHeaderBackground(new Color(255, 255, 0));
			ivjHeaderGrid.setHorizontalBar(201);
			ivjHeaderGrid.setVerticalScrollbar(false);
			ivjHeaderGrid.setGridTextFont(new Font("dialog", Font.PLAIN, 12));
			ivjHeaderGrid.setHeaderFont(new Font("dialog", Font.BOLD, 12));
			ivjHeaderGrid.setColumnAllowResize(false);
			ivjHeaderGrid.setKeyMove(true);
			ivjHeaderGrid.setColumnGap(2);
			ivjHeaderGrid.setGridTextColor(new Color(0, 0, 0));
			ivjHeaderGrid.setRowHeight(20);
			ivjHeaderGrid.setRowFocus(-1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHeaderGrid;
}
/**
 * In cancel mode, returns the price text of the first selected price list row, read from the
 * column found by setPriceListGridValue. It returns null otherwise.
 */
public String getHighLightPrice() {
	if (isCancelMode()) return getPriceListGrid().getGridCell(getPriceListGrid().getSelectedRows()[0], getPriceIndex());
	else return null;
}
/**
 * return mainboard panel
 * @return
 */
private ScsGrid getmainboardGrid(){
	if(ivjmainboardGrid == null){
		try{
			ivjmainboardGrid = new ScsGrid();
			ivjmainboardGrid.setName("mainboardGrid");
			ivjmainboardGrid.setRowGap(1);
			String ivjLocalColumnSettings[] = {
												"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
												"Col2|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH",
												"Col3|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH"
											  };
			ivjmainboardGrid.setColumnSettings(ivjLocalColumnSettings);
			ivjmainboardGrid.setNumberOfRows(4);
			ivjmainboardGrid.setBounds(620, 230, 0, 0);
			ivjmainboardGrid.setEnabled(false);
			ivjmainboardGrid.setShowHeader(false);
			ivjmainboardGrid.setDisableMouse(true);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjmainboardGrid;
}
/**
 * Computes the largest column count among the totals value, header, totals volume and price list
 * grids once, then returns the cached value. With the settings made in this class that is 10, from
 * the total value grid.
 */
public int getMaxNumberOfColumns() {
	// setMaxNumberOfColumns can override the cache; any value of 0 or less makes the next call
	// compute it again.
	if (maxNumberOfColumns > 0) return maxNumberOfColumns;
	ScsGrid[] grid = new ScsGrid[4];
	
	grid[0] = getTotalValueGrid();
	grid[1] = getHeaderGrid();
	grid[2] = getTotalVolumeGrid();
	grid[3] = getPriceListGrid();

	int max = 0;
	for (int i = 0; i < grid.length; i++)
		if (max < grid[i].getColumnSettings().length) max = grid[i].getColumnSettings().length;
	maxNumberOfColumns = max;
	return maxNumberOfColumns;
}
public int getNumberOfRow() {
	return numberOfRow;
}
private int getPriceColumn() {
	return priceColumn;
}
public int getPriceIndex() {
	return priceIndex;
}
/**
 * Lazily creates the data grid with one row per price. Rows beyond count are blanked by
 * setPriceListGridValue.
 */
private ScsGrid getPriceListGrid() {
	if (ivjPriceListGrid == null) {
		try {
			ivjPriceListGrid = new ScsGrid();
			ivjPriceListGrid.setName("PriceListGrid");
			ivjPriceListGrid.setRowGap(2);
			ivjPriceListGrid.setHorizontalLines(false);
			ivjPriceListGrid.setHeaderVerticalAlign(1);
			ivjPriceListGrid.setRowSelectType(100);
			// Seven columns: buy order, unconfirmed and confirmed volumes, price, then the sell
			// columns in mirror order. The price is at index 3, which refreshColumnSettings relies
			// on.
			String[] ivjLocalColumnSettings = {"BUY-ORDER|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
					"BUY-UNCONF|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH",
					"BUY-CONF|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"PRICE|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					"SELL-CONF|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"SELL-UNCONF|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH",
					"SELL-ORDER|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH"};
			ivjPriceListGrid.setColumnSettings(ivjLocalColumnSettings);
			ivjPriceListGrid.setSelectedBlankRow(false);
			ivjPriceListGrid.setRowSelectColor(new Color(0, 0, 255));
			ivjPriceListGrid.setBorderEffect(-1);
			ivjPriceListGrid.setRowSelectBorderColor(new Color(0, 0, 0));
			ivjPriceListGrid.setWidthAutoResize(true);
			ivjPriceListGrid.setMouseMove(false);
			ivjPriceListGrid.setBounds(0, 45, 779, 110);
			ivjPriceListGrid.setCellSelectBorder(new Color(0, 0, 0));
			ivjPriceListGrid.setHeaderHeight(0);
			ivjPriceListGrid.setRowSelectBorder(false);
			ivjPriceListGrid.setForeground(new Color(192, 192, 192));
			// Starts at 5 rows, which matches the numberOfRow default; setNumberOfRow changes it.
			ivjPriceListGrid.setNumberOfRows(5);
			ivjPriceListGrid.setFont(new Font("dialog", Font.BOLD, 12));
			ivjPriceListGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 12));
			ivjPriceListGrid.setCellSelection(false);
			ivjPriceListGrid.setHeightAdjustment(1);
			ivjPriceListGrid.setShowHeader(false);
			ivjPriceListGrid.setLineColor(new Color(0, 0, 0));
			ivjPriceListGrid.setWidthAdjustment(1);
			ivjPriceListGrid.setVerticalLines(false);
			ivjPriceListGrid.setHeaderColor(new Color(0, 0, 0));
			ivjPriceListGrid.setHeaderEffect(-1);
			ivjPriceListGrid.setHeaderBackground(new Color(255, 255, 0));
			ivjPriceListGrid.setHorizontalBar(201);
			ivjPriceListGrid.setVerticalScrollbar(true);
			ivjPriceListGrid.setBackground(new Color(0, 0, 0));
			ivjPriceListGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjPriceListGrid.setHeaderFont(new Font("dialog", Font.BOLD, 12));
			ivjPriceListGrid.setColumnAllowResize(false);
			ivjPriceListGrid.setKeyMove(false);
			ivjPriceListGrid.setColumnGap(2);
			ivjPriceListGrid.setGridTextColor(new Color(0, 0, 0));
			ivjPriceListGrid.setRowHeight(20);
			ivjPriceListGrid.setRowFocus(-1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPriceListGrid;
}
/**
 * return putthrough panel
 * @return
 */
private ScsGrid getputthroughGrid(){
	if(ivjputthroughGrid == null){
		try{
			ivjputthroughGrid = new ScsGrid();
			ivjputthroughGrid.setName("putthroughGrid");
			ivjputthroughGrid.setRowGap(1);
			String ivjLocalColumnSettings[] = {
												"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
												"Col2|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH",
												"Col3|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH"
											  };
			ivjputthroughGrid.setColumnSettings(ivjLocalColumnSettings);
			ivjputthroughGrid.setNumberOfRows(3);
			ivjputthroughGrid.setBounds(638, 230, 0, 0);
			ivjputthroughGrid.setEnabled(false);
			ivjputthroughGrid.setShowHeader(false);
			ivjputthroughGrid.setDisableMouse(true);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjputthroughGrid;
}
/**
 * Lazily creates the one-row grid whose column 1 shows the security name, or the symbol when there
 * is no name.
 */
private ScsGrid getSecNameGrid() {
	if (ivjSecNameGrid == null) {
		try {
			ivjSecNameGrid = new ScsGrid();
			ivjSecNameGrid.setName("SecNameGrid");
			ivjSecNameGrid.setRowGap(2);
			ivjSecNameGrid.setHorizontalLines(false);
			ivjSecNameGrid.setHeaderVerticalAlign(1);
			ivjSecNameGrid.setRowSelectType(100);
			String ivjLocalColumnSettings[] = {
												"|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
												"|CENTER|CENTER|250|false|true|false|VARIABLEWIDTH"
												};
			ivjSecNameGrid.setColumnSettings(ivjLocalColumnSettings);
			ivjSecNameGrid.setRowSelectColor(new Color(0, 0, 255));
			ivjSecNameGrid.setBorderEffect(-1);
			ivjSecNameGrid.setRowSelectBorderColor(new Color(0, 0, 0));
			ivjSecNameGrid.setWidthAutoResize(true);
			ivjSecNameGrid.setMouseMove(false);
			ivjSecNameGrid.setBounds(350, 0, 320, 20);
			ivjSecNameGrid.setCellSelectBorder(new Color(0, 0, 0));
			ivjSecNameGrid.setHeaderHeight(0);
			ivjSecNameGrid.setRowSelectBorder(true);
			ivjSecNameGrid.setNumberOfRows(1);
			ivjSecNameGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 12));
			ivjSecNameGrid.setCellSelection(true);
			ivjSecNameGrid.setEnabled(false);
			ivjSecNameGrid.setHeightAdjustment(1);
			ivjSecNameGrid.setShowHeader(false);
			ivjSecNameGrid.setLineColor(new Color(0, 0, 0));
			ivjSecNameGrid.setWidthAdjustment(1);
			ivjSecNameGrid.setVerticalLines(false);
			ivjSecNameGrid.setHeaderColor(new Color(0, 0, 0));
			ivjSecNameGrid.setHeaderEffect(-1);
			ivjSecNameGrid.setHeaderBackground(new Color(255, 255, 0));
			ivjSecNameGrid.setHorizontalBar(201);
			ivjSecNameGrid.setVerticalScrollbar(false);
			ivjSecNameGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjSecNameGrid.setHeaderFont(new Font("dialog", Font.BOLD, 12));
			ivjSecNameGrid.setColumnAllowResize(false);
			ivjSecNameGrid.setKeyMove(true);
			ivjSecNameGrid.setColumnGap(10);
			ivjSecNameGrid.setGridTextColor(new Color(0, 0, 0));
			ivjSecNameGrid.setRowHeight(18);
			ivjSecNameGrid.setRowFocus(-1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSecNameGrid;
}
public String getSecSymbol() {
	return secSymbol;
}
public int[] getSelectedRows() {
	return getPriceListGrid().getSelectedRows();
}
/**
 * return summary panel
 * @return
 */
private ScsGrid getsummaryGrid(){
	if(ivjsummaryGrid == null){
		try{
			ivjsummaryGrid = new ScsGrid();
			ivjsummaryGrid.setName("summaryGrid");
			ivjsummaryGrid.setRowGap(1);
			String ivjLocalColumnSettings[] = {
												"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
												"Col2|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH",
												"Col3|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH"
											  };
			ivjsummaryGrid.setColumnSettings(ivjLocalColumnSettings);
			ivjsummaryGrid.setNumberOfRows(2);
			ivjsummaryGrid.setBounds(591, 240, 0, 0);
			ivjsummaryGrid.setEnabled(false);
			ivjsummaryGrid.setShowHeader(false);
			ivjsummaryGrid.setDisableMouse(true);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjsummaryGrid;
}
private SmoothLabel getSymbolLabel() {
	if (ivjSymbolLabel == null) {
		try {
			ivjSymbolLabel = new SmoothLabel();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setText("STOCK");
			ivjSymbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjSymbolLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjSymbolLabel.setBounds(180, 0, 62, 21);
			ivjSymbolLabel.setFont(new Font("Courier", Font.BOLD, 14));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolLabel;
}
public TextAutoPanel getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setTextNotInvisible(true);
			ivjSymbolText.setHotKeyType(1);
			ivjSymbolText.setBounds(250, 0, 80, 20);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}
/**
 * Lazily creates the one-row value totals grid. In the Fisbrk style update puts label and value
 * pairs into columns 0 to 8.
 */
private ScsGrid getTotalValueGrid() {
	if (ivjTotalValueGrid == null) {
		try {
			ivjTotalValueGrid = new ScsGrid();
			ivjTotalValueGrid.setName("TotalValueGrid");
			ivjTotalValueGrid.setRowGap(2);
			ivjTotalValueGrid.setHorizontalLines(false);
			ivjTotalValueGrid.setHeaderVerticalAlign(1);
			ivjTotalValueGrid.setRowSelectType(100);
			// Ten columns; update only writes a column when the grid has at least that many
			// columns.
			String[] ivjLocalColumnSettings = {
					"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"PRICE|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
					};
			ivjTotalValueGrid.setColumnSettings(ivjLocalColumnSettings);
			ivjTotalValueGrid.setRowSelectColor(new Color(0, 0, 255));
			ivjTotalValueGrid.setBorderEffect(-1);
			ivjTotalValueGrid.setRowSelectBorderColor(new Color(0, 0, 0));
			ivjTotalValueGrid.setWidthAutoResize(true);
			ivjTotalValueGrid.setMouseMove(false);
			ivjTotalValueGrid.setBounds(0, 196, 800, 22);
			ivjTotalValueGrid.setCellSelectBorder(new Color(0, 0, 0));
			ivjTotalValueGrid.setHeaderHeight(0);
			ivjTotalValueGrid.setRowSelectBorder(true);
			ivjTotalValueGrid.setForeground(new Color(192, 192, 192));
			ivjTotalValueGrid.setNumberOfRows(1);
			ivjTotalValueGrid.setFont(new Font("dialog", Font.BOLD, 12));
			ivjTotalValueGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 12));
			ivjTotalValueGrid.setCellSelection(true);
			ivjTotalValueGrid.setEnabled(false);
			ivjTotalValueGrid.setHeightAdjustment(1);
			ivjTotalValueGrid.setShowHeader(false);
			ivjTotalValueGrid.setLineColor(new Color(0, 0, 0));
			ivjTotalValueGrid.setWidthAdjustment(1);
			ivjTotalValueGrid.setVerticalLines(false);
			ivjTotalValueGrid.setHeaderColor(new Color(0, 0, 0));
			ivjTotalValueGrid.setHeaderEffect(-1);
			ivjTotalValueGrid.setHeaderBackground(new Color(255, 255, 0));
			ivjTotalValueGrid.setHorizontalBar(201);
			ivjTotalValueGrid.setVerticalScrollbar(false);
			ivjTotalValueGrid.setBackground(new Color(0, 0, 0));
			ivjTotalValueGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjTotalValueGrid.setHeaderFont(new Font("dialog", Font.BOLD, 12));
			ivjTotalValueGrid.setColumnAllowResize(true);
			ivjTotalValueGrid.setKeyMove(true);
			ivjTotalValueGrid.setColumnGap(2);
			ivjTotalValueGrid.setGridTextColor(new Color(0, 0, 0));
			ivjTotalValueGrid.setRowHeight(20);
			ivjTotalValueGrid.setRowFocus(-1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTotalValueGrid;
}
/**
 * Lazily creates the two-row totals grid: row 0 holds total volumes and row 1 holds average
 * prices, with the VOLUME and AVERAGE labels in the price column.
 */
private ScsGrid getTotalVolumeGrid() {
	if (ivjTotalVolumeGrid == null) {
		try {
			ivjTotalVolumeGrid = new ScsGrid();
			ivjTotalVolumeGrid.setName("TotalVolumeGrid");
			ivjTotalVolumeGrid.setRowGap(2);
			ivjTotalVolumeGrid.setHorizontalLines(false);
			ivjTotalVolumeGrid.setHeaderVerticalAlign(1);
			ivjTotalVolumeGrid.setRowSelectType(100);
			String[] ivjLocalColumnSettings = {"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH",
					"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"
					};
			ivjTotalVolumeGrid.setColumnSettings(ivjLocalColumnSettings);
			ivjTotalVolumeGrid.setSelectedBlankRow(false);
			ivjTotalVolumeGrid.setRowSelectColor(new Color(0, 0, 255));
			ivjTotalVolumeGrid.setBorderEffect(-1);
			ivjTotalVolumeGrid.setRowSelectBorderColor(new Color(0, 0, 0));
			ivjTotalVolumeGrid.setWidthAutoResize(true);
			ivjTotalVolumeGrid.setMouseMove(false);
			ivjTotalVolumeGrid.setBounds(0, 152, 782, 44);
			ivjTotalVolumeGrid.setCellSelectBorder(new Color(0, 0, 0));
			ivjTotalVolumeGrid.setHeaderHeight(0);
			ivjTotalVolumeGrid.setRowSelectBorder(false);
			ivjTotalVolumeGrid.setForeground(new Color(192, 192, 192));
			// Two rows, one for volume and one for average, which matches the two displayField
			// rows written in update and setRepaint.
			ivjTotalVolumeGrid.setNumberOfRows(2);
			ivjTotalVolumeGrid.setFont(new Font("dialog", Font.BOLD, 12));
			ivjTotalVolumeGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 12));
			ivjTotalVolumeGrid.setCellSelection(false);
			ivjTotalVolumeGrid.setEnabled(true);
			ivjTotalVolumeGrid.setHeightAdjustment(1);
			ivjTotalVolumeGrid.setShowHeader(false);
			ivjTotalVolumeGrid.setLineColor(new Color(0, 0, 0));
			ivjTotalVolumeGrid.setWidthAdjustment(1);
			ivjTotalVolumeGrid.setVerticalLines(false);
			ivjTotalVolumeGrid.setHeaderColor(new Color(0, 0, 0));
			ivjTotalVolumeGrid.setHeaderEffect(-1);
			ivjTotalVolumeGrid.setHeaderBackground(new Color(255, 255, 0));
			ivjTotalVolumeGrid.setHorizontalBar(201);
			ivjTotalVolumeGrid.setVerticalScrollbar(false);
			ivjTotalVolumeGrid.setBackground(new Color(0, 0, 0));
			ivjTotalVolumeGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjTotalVolumeGrid.setHeaderFont(new Font("dialog", Font.BOLD, 12));
			ivjTotalVolumeGrid.setColumnAllowResize(false);
			ivjTotalVolumeGrid.setKeyMove(false);
			ivjTotalVolumeGrid.setColumnGap(2);
			ivjTotalVolumeGrid.setGridTextColor(new Color(0, 0, 0));
			ivjTotalVolumeGrid.setRowHeight(20);
			ivjTotalVolumeGrid.setRowFocus(-1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTotalVolumeGrid;
}
/**
 * return the line between the PTD grid and the mainboard grid
 * @return
 */
private SmoothLabel getunderlineLabel1(){
	if(ivjunderlineLabel1 == null){
		try{
			ivjunderlineLabel1 = new SmoothLabel();
			ivjunderlineLabel1.setName("underlineLabel1");
			ivjunderlineLabel1.setText("");
			ivjunderlineLabel1.setBounds(634, 206, 52, 1);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjunderlineLabel1;
}
/**
 * return the line between the mainboard grid and the summary grid
 * @return
 */
private SmoothLabel getunderlineLabel2(){
	if(ivjunderlineLabel2 == null){
		try{
			ivjunderlineLabel2 = new SmoothLabel();
			ivjunderlineLabel2.setName("underlineLabel2");
			ivjunderlineLabel2.setText("Label1");
			ivjunderlineLabel2.setBounds(592, 168, 52, 1);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjunderlineLabel2;
}
public boolean getUseCrossServiceType() {
	return useCrossServiceType;
}
public int getWinStyle() {
	return winStyle;
}
/**
 * Prints the stack trace to standard output and does nothing else.
 */
private void handleException(Throwable exception) {
	exception.printStackTrace(System.out);
}
/**
 * Registers the shared handler: mouse events for the two clickable grids and key events for the
 * two text fields.
 */
private void initConnections() throws Exception {
	getPriceListGrid().addMouseListener(ivjEventHandler);
	getTotalVolumeGrid().addMouseListener(ivjEventHandler);
	getSymbolText().addKeyListener(ivjEventHandler);
	getAccountText().addKeyListener(ivjEventHandler);
}
/**
 * Adds every component to a fixed 812 by 268 panel. The real height and positions are set later by
 * resize and reposition.
 */
private void initialize() {
	try {
		setName("BOrderVolumeByPriceTraderPanel");
		// With no layout manager, each component keeps the bounds set here or later by reposition.
		setLayout(null);
		setSize(812, 268);
		add(getHeaderGrid(), getHeaderGrid().getName());
		add(getPriceListGrid(), getPriceListGrid().getName());
		add(getTotalVolumeGrid(), getTotalVolumeGrid().getName());
		add(getTotalValueGrid(), getTotalValueGrid().getName());
		add(getSymbolLabel(), getSymbolLabel().getName());
		add(getSecNameGrid(), getSecNameGrid().getName());
		add(getputthroughGrid(), getputthroughGrid().getName());
		add(getunderlineLabel1(), getunderlineLabel1().getName());
		add(getmainboardGrid(), getmainboardGrid().getName());
		add(getunderlineLabel2(), getunderlineLabel2().getName());
		add(getsummaryGrid(), getsummaryGrid().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getAccountLabel(), getAccountLabel().getName());
		add(getAccountText(), getAccountText().getName());
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Reserves the two message slots (0 for requests, 1 for cancels). It sits outside the try
	// block, so it runs even if building a component failed.
	setMessageListSize(2);
}
/**
 * Applies the screen's colour scheme and parameters and then lays out the panel.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());
	if (isFisbrkStyle()) {
		getHeaderGrid().setHeaderBackground(getBackgroundInverse("TITLE1"));
		getHeaderGrid().setHeaderColor(getForegroundInverse("TITLE1"));
	
		getTotalVolumeGrid().setBackground(getBackground("TITLE4"));
	} else if (isFisstdxStyle()) {
		getHeaderGrid().setHeaderBackground(getBackground("TITLE2"));
		getHeaderGrid().setHeaderColor(getForeground("TITLE2"));
	}
	setBackground(getBackground("BASE1"));
	getTotalValueGrid().setBackground(getBackground("TOTAL2"));

	getPriceListGrid().setRowSelectBackgroundColor(getBackground("HL1"));
	getPriceListGrid().setRowSelectColor(getForeground("HL1"));
	
	getTotalVolumeGrid().setRowSelectBackgroundColor(getBackground("HL1"));

	// Parameters are loaded before refreshColumnSettings, resize and reposition because those read
	// AdjustNewStyle, RowsCount and DisplayTotalValue.
	manageParameters();
	refreshColumnSettings();
	resize();
	reposition();
	
	// The default of -1 keeps the header effect set when the grid was created.
	if (getWinStyle() > 0) getHeaderGrid().setHeaderEffect(getWinStyle());
	// In the new style the totals grids are hidden and their figures are placed in the
	// put-through, mainboard and summary grids on the right, drawn in the BACK1 colours.
	if (isAdjustNewStyle()){
		getPriceListGrid().setLineColor(Color.lightGray);
		getPriceListGrid().setVerticalLines(true);
		getTotalVolumeGrid().setVisible(false);
		getTotalValueGrid().setVisible(false);
		//change style
		setBackground(getBackground("BACK1"));
		Color black = getBackground("BACK1");
		Color white = getForeground("BACK1");
		getunderlineLabel1().setBackground(white);
		getunderlineLabel2().setBackground(white);
		
		getputthroughGrid().setBackground(black);
		getputthroughGrid().setGridTextColor(white);
		// Only the label cells are written here. clearPTDGrid, clearMainboardGrid and
		// clearSummaryGrid skip these cells, so the labels survive clearing.
		getputthroughGrid().setGridCell(0, 1, "BUY");
		getputthroughGrid().setGridCell(0, 2, "SELL");
		getputthroughGrid().setGridCell(1, 0, "PTD");
		getputthroughGrid().setGridCell(2, 0, "     AVERAGE");
		
		getmainboardGrid().setBackground(black);
		getmainboardGrid().setGridTextColor(white);
		getmainboardGrid().setGridCell(0, 0, "PUBLISH");
		getmainboardGrid().setGridCell(1, 0, "MATCHED");
		getmainboardGrid().setGridCell(2, 0, "TOTAL");
		getmainboardGrid().setGridCell(3, 0, "     AVERAGE");
		
		getsummaryGrid().setBackground(black);
		getsummaryGrid().setGridTextColor(white);
		getsummaryGrid().setGridCell(0, 0, "SUMMARY");
		getsummaryGrid().setGridCell(1, 0, "     AVERAGE");
	}else{
		getputthroughGrid().setVisible(false);
		getmainboardGrid().setVisible(false);
		getsummaryGrid().setVisible(false);
		getunderlineLabel1().setVisible(false);
		getunderlineLabel2().setVisible(false);
	}
}
public boolean isAdjustNewStyle() {
	return adjustNewStyle;
}
public boolean isCancelMode() {
	return cancelMode;
}
public boolean isDisplayTotalValue() {
	return displayTotalValue;
}
public boolean isFirstMovePositon() {
	return firstMovePositon;
}
public boolean isFocusAtTotalGrid() {
	return focusAtTotalGrid;
}
/**
 * Limits row to the selected price list row. For example, with row 2 selected, 5 becomes 2 and 1
 * stays 1; with nothing selected (-1), row is returned unchanged.
 */
public int isRowInRange(int row) {
	if ((getPriceListGrid().getSelectedRow() != -1) && (row > getPriceListGrid().getSelectedRow())) row = getPriceListGrid().getSelectedRow();
	return row;
}
public boolean isSummaryOnTop() {
	return summaryOnTop;
}
public boolean isUseCrossServiceType() {
	return useCrossServiceType;
}
public boolean isVisibleInput() {
	return visibleInput;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		AOrderVolumeByPricePanel aBaseOrderPanel = new AOrderVolumeByPricePanel();
		frame.add("Center",aBaseOrderPanel);
		frame.setSize(aBaseOrderPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads each screen parameter and uses the current value as the default, so a missing parameter
 * keeps the field as it is. Several setters here relayout the panel or send a request.
 */
public void manageParameters() {
	setDisplayTotalValue(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DisplayTotalValue", isDisplayTotalValue()));
	// Setting StartSec goes through setSecSymbol and can clear the panel and send a request when
	// an account is already set.
	setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", getSecSymbol()));
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setUseCrossServiceType(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "UseCrossServiceType", getUseCrossServiceType()));
	setAdjustNewStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "AdjustNewStyle", isAdjustNewStyle()));
}
public void moveDisplay(int row) {
	getPriceListGrid().moveDisplay(row);
}
public void onLogin() {
}
public void onLogout() {
}
/**
 * Switches cancel mode on only when the selected row holds data, that is when 0 <= selected row <
 * count. For example, with count 3 a click on blank row 4 switches it off.
 */
public void priceListGrid_MouseClicked1(MouseEvent mouseEvent) {
	if(getPriceListGrid().getSelectedRow() >= count || getPriceListGrid().getSelectedRow() < 0) cancelMode = false;
	else cancelMode = true;
	// Sends the click again with this panel as the source, so listeners on the panel receive it.
	// The coordinates stay relative to the grid, and the popup-trigger flag is set to true.
	MouseEvent mEvent = new MouseEvent(this,
	mouseEvent.getID(),
	mouseEvent.getWhen(),
	mouseEvent.getModifiers(),
	mouseEvent.getX(),
	mouseEvent.getY(),
	mouseEvent.getClickCount(),
	true);
	processMouseEvent(mEvent);
}
/**
 * Builds the header and total volume column lists from the price list's columns plus a narrow
 * blank trailing column, so their columns line up with the price list.
 */
private void refreshColumnSettings() {
	String[] cols = getPriceListGrid().getColumnSettings();

	String[] tmp = new String[cols.length + 1];
	System.arraycopy(cols,0,tmp,0,cols.length);

	// The extra last column matches the narrow blank column used in the header and totals grids.
	tmp[tmp.length - 1] = "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH";
	
	// In the classic layout the price column is widened to 100 in these two grids; in the new
	// style it keeps the price list's width.
	if (!isAdjustNewStyle()) tmp[3] = "PRICE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH";
	// Index 6, the last price list column, becomes a right-aligned ASK column 142 wide. The price
	// list needs at least six columns for this index to exist.
	tmp[6] = "ASK|RIGHT|CENTER|142|false|true|false|VARIABLEWIDTH";
	getHeaderGrid().setColumnSettings(tmp);
	getTotalVolumeGrid().setColumnSettings(tmp);
}
/**
 * Stacks the grids downward from global_y and then moves the input row (account, symbol and name)
 * to the bottom of the stack. Each input component keeps its x position.
 */
private void reposition() {
	int y = 0;
	// The symbol field's y position is added once, so a second reposition does not shift the whole
	// stack down again.
	if (isFirstMovePositon()) {
		global_y += getSymbolText().getLocation().y;
		setFirstMovePositon(false);
	}
		
	y = global_y;
	
	// New style: only the header and the price list are stacked. The side grids sit to the right
	// of the price list and do not add to y.
	if (isAdjustNewStyle()){
		getHeaderGrid().setLocation(0, y);
		y += getHeaderGrid().getSize().height;

		getPriceListGrid().setLocation(0, y);
		y += getPriceListGrid().getSize().height;
		
		//add PTD Grid
		int posX = getPriceListGrid().getLocation().x + getPriceListGrid().getSize().width + 5;
		// The side grids start 5 pixels to the right of the price list and nine row heights below
		// its top; with 20-pixel rows that is 180 pixels down.
		int posY = getPriceListGrid().getLocation().y + (getPriceListGrid().getRowHeight()*9);
		
		getunderlineLabel1().setSize(getputthroughGrid().getSize().width, getunderlineLabel1().getSize().height);
		// Both dividers get the put-through grid's width and keep the first divider's height.
		getunderlineLabel2().setSize(getputthroughGrid().getSize().width, getunderlineLabel1().getSize().height);
		
		getputthroughGrid().setLocation(posX, posY);
		// Each next side grid starts one row height below the bottom of the previous one, and its
		// divider is drawn 10 pixels above it.
		posY = getputthroughGrid().getLocation().y + getputthroughGrid().getSize().height + getputthroughGrid().getRowHeight();
		
		getunderlineLabel1().setLocation(posX, posY - 10);
		
		//add mainboard grid
		getmainboardGrid().setLocation(posX, posY);
		posY = getmainboardGrid().getLocation().y + getmainboardGrid().getSize().height + getmainboardGrid().getRowHeight();
		
		getunderlineLabel2().setLocation(posX, posY - 10);
		
		//add summary grid
		getsummaryGrid().setLocation(posX, posY); 
		
	}else{
		// With the creation heights (total value 22, header 20, totals 44, price list 110) both
		// orders end at global_y + 196 when total values are shown. Only the order changes.
		if (summaryOnTop) {
			if (isDisplayTotalValue()) {
				getTotalValueGrid().setLocation(0,y);
				y += getTotalValueGrid().getSize().height;
			}
			getHeaderGrid().setLocation(0,y);
			y += getHeaderGrid().getSize().height;
			getTotalVolumeGrid().setLocation(0,y);
			y += getTotalVolumeGrid().getSize().height;
			getPriceListGrid().setLocation(0, y);
			y += getPriceListGrid().getSize().height;
		} else {
			getHeaderGrid().setLocation(0,y);
			y += getHeaderGrid().getSize().height;
			getPriceListGrid().setLocation(0, y);
			y += getPriceListGrid().getSize().height;
			getTotalVolumeGrid().setLocation(0,y);
			y += getTotalVolumeGrid().getSize().height;
			if (isDisplayTotalValue()) {
				getTotalValueGrid().setLocation(0,y);
				y += getTotalValueGrid().getSize().height;
			}
		}
	}
	
	// The input row goes below everything stacked above, so it lands under the grids, not at the
	// top.
	getAccountLabel().setLocation(getAccountLabel().getLocation().x, y);
	getAccountText().setLocation(getAccountText().getLocation().x, y);
	getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, y);
	getSymbolText().setLocation(getSymbolText().getLocation().x, y);
	getSecNameGrid().setLocation(getSecNameGrid().getLocation().x, y);

}
/**
 * Focuses the price list first; when focus is enabled and the inputs are visible, the symbol field
 * takes focus last.
 */
public void requestFocus() {
	getPriceListGrid().requestFocus();
	if (isEnableFocus()) if (isVisibleInput()) getSymbolText().requestFocus();
}
/**
 * Clears the request in slot 0 and forgets the symbol without clearing the grids or sending a new
 * request, unlike setSecSymbol.
 */
public void resetMessage() {
	changeMessage(0, null);
	secSymbol = null;
}
/**
 * Sets the panel height to the sum of the visible grid heights and keeps the current width.
 */
public void resize() {
	int height = 0;
	int width = getPriceListGrid().getSize().width;
	// With the inputs visible, the name grid's height (the input row) is counted as well as the
	// grids.
	if (isVisibleInput()){
		height = getSecNameGrid().getSize().height + getHeaderGrid().getSize().height + getPriceListGrid().getSize().height + getTotalVolumeGrid().getSize().height;	
		if (isDisplayTotalValue()) height += getTotalValueGrid().getSize().height;
	}else{
		// Without the input row, the new style counts only the header and the price list, because
		// its totals grids are hidden.
		if (isAdjustNewStyle()) {
			height = getHeaderGrid().getSize().height + getPriceListGrid().getSize().height;
		}else {
			height = getHeaderGrid().getSize().height + getPriceListGrid().getSize().height + getTotalVolumeGrid().getSize().height;
			if (isDisplayTotalValue()) height += getTotalValueGrid().getSize().height;
		}
	}
	
	setSize(getSize().width, height);
}
/**
 * Sends a fresh summary request for the current symbol unless the security's combination flag is
 * 'Y'. The current symbol must be in the securities table.
 */
public void sendMessageATh() {
	Securities sc = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if (sc.getCombinationFlag() == 'Y') return;
	changeMessage(0, generateATh(getSecSymbol()));
}
/**
 * Same as sendMessageATh, but puts an AV4 request into slot 0.
 */
public void sendMessageAV4() {
	Securities sc = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if (sc.getCombinationFlag() == 'Y') return;
	changeMessage(0, generateAV4(getSecSymbol()));
}
/**
 * Sends an Ozt cancel into slot 1 for the given cancel type. The branches match
 * generateConfirmMessage: outside the Fisbrk style, S and B are sent with price "0". A is always
 * sent with side ' ' and price "0", and unknown types send nothing.
 */
public void sendMessageCancel(char cancel_type, String pSymbol, String p) {
	if (isFisbrkStyle()) {
		switch (cancel_type) {
			case 'P' :
			case 'p' :
				changeMessage(1, generateOzt(pSymbol, ' ', p));
				break;
			case 'S' :
			case 's' :
				changeMessage(1, generateOzt(pSymbol, 'S', p));
				break;
			case 'B' :
			case 'b' :
				changeMessage(1, generateOzt(pSymbol, 'B', p));
				break;
			case 'A' :
			case 'a' :
				// A cancels the whole account: the side is blank and the price is "0".
				changeMessage(1, generateOzt(pSymbol, ' ', "0"));
				break;
		}
	} else {
		switch (cancel_type) {
			case 'P' :
			case 'p' :
				changeMessage(1, generateOzt(pSymbol, ' ', p));
				break;
			case 'S' :
			case 's' :
				changeMessage(1, generateOzt(pSymbol, 'S', "0"));
				break;
			case 'B' :
			case 'b' :
				changeMessage(1, generateOzt(pSymbol, 'B', "0"));
				break;
			case 'A' :
			case 'a' :
				changeMessage(1, generateOzt(pSymbol, ' ', "0"));
				break;
		}
	}
}
/**
 * Both style branches send the same messages: side S, B or blank, always with price "0". Any other
 * type, including 'P', sends nothing.
 */
public void sendMessageCancelAllPrice(char cancel_type, String pSymbol) {
	if (isFisbrkStyle()) {
		switch (cancel_type) {
			case 'S' :
			case 's' :
				changeMessage(1, generateOzt(pSymbol, 'S', "0"));
				break;
			case 'B' :
			case 'b' :
				changeMessage(1, generateOzt(pSymbol, 'B', "0"));
				break;
			case 'A' :
			case 'a' :
				changeMessage(1, generateOzt(pSymbol, ' ', "0"));
				break;
		}
	} else {
		switch (cancel_type) {
			case 'S' :
			case 's' :
				changeMessage(1, generateOzt(pSymbol, 'S', "0"));
				break;
			case 'B' :
			case 'b' :
				changeMessage(1, generateOzt(pSymbol, 'B', "0"));
				break;
			case 'A' :
			case 'a' :
				changeMessage(1, generateOzt(pSymbol, ' ', "0"));
				break;
		}
	}
}
/**
 * Password-carrying version of sendMessageCancelAllPrice. It puts an Ozv message into slot 1 with
 * price "0" for S, B and A.
 */
public void sendMessageCancelAllPriceV(char cancel_type, String pSymbol, String pwd) {
	if (isFisbrkStyle()) {
		switch (cancel_type) {
			case 'S' :
			case 's' :
				changeMessage(1, generateOzv(pSymbol, 'S', "0", pwd));
				break;
			case 'B' :
			case 'b' :
				changeMessage(1, generateOzv(pSymbol, 'B', "0", pwd));
				break;
			case 'A' :
			case 'a' :
				changeMessage(1, generateOzv(pSymbol, ' ', "0", pwd));
				break;
		}
	} else {
		switch (cancel_type) {
			case 'S' :
			case 's' :
				changeMessage(1, generateOzv(pSymbol, 'S', "0", pwd));
				break;
			case 'B' :
			case 'b' :
				changeMessage(1, generateOzv(pSymbol, 'B', "0", pwd));
				break;
			case 'A' :
			case 'a' :
				changeMessage(1, generateOzv(pSymbol, ' ', "0", pwd));
				break;
		}
	}
}
/**
 * Password-carrying version of sendMessageCancel, with the same per-style choice of price; the
 * message is built by generateOzv.
 */
public void sendMessageCancelV(char cancel_type, String pSymbol, String p, String pwd) {
	if (isFisbrkStyle()) {
		switch (cancel_type) {
			case 'P' :
			case 'p' :
				changeMessage(1, generateOzv(pSymbol, ' ', p, pwd));
				break;
			case 'S' :
			case 's' :
				changeMessage(1, generateOzv(pSymbol, 'S', p, pwd));
				break;
			case 'B' :
			case 'b' :
				changeMessage(1, generateOzv(pSymbol, 'B', p, pwd));
				break;
			case 'A' :
			case 'a' :
				changeMessage(1, generateOzv(pSymbol, ' ', "0", pwd));
				break;
		}
	} else {
		switch (cancel_type) {
			case 'P' :
			case 'p' :
				changeMessage(1, generateOzv(pSymbol, ' ', p, pwd));
				break;
			case 'S' :
			case 's' :
				changeMessage(1, generateOzv(pSymbol, 'S', "0", pwd));
				break;
			case 'B' :
			case 'b' :
				changeMessage(1, generateOzv(pSymbol, 'B', "0", pwd));
				break;
			case 'A' :
			case 'a' :
				changeMessage(1, generateOzv(pSymbol, ' ', "0", pwd));
				break;
		}
	}
}
/**
 * Switches to a new account and requests the current symbol for it again. A null account, or one
 * equal to the current one ignoring case, is ignored.
 */
public void setAccID(String newAccID) {
	if (newAccID == null || newAccID.equalsIgnoreCase(accID)) return;
	
	accID = newAccID;
	getAccountText().setText(accID);
	getAccountText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
	getAccountText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
	// Clears the old account's figures before the new request, so rows from the two accounts never
	// mix.
	clearPanel();
	setSecSymbol(getSecSymbol(), accID, false);
}
/**
 * Sets the account without checking whether it changed. Only when passMsg is true does it clear
 * the panel and request the current symbol again.
 */
public void setAccID(String newAccID, boolean passMsg) {
	if (newAccID == null) return;

	accID = newAccID;
	getAccountText().setText(accID);
	getAccountText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
	getAccountText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
	// A symbol that is not in the table sends nothing; a combination security (flag 'Y') returns
	// without sending anything.
	if (passMsg) {
		clearPanel();
		Securities sc = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if(sc != null){
			if(isAdjustNewStyle()){
				if (sc.getCombinationFlag() == 'Y') return;
				changeMessage(0, generateA_5(getSecSymbol()));
			}else{
				if (sc.getCombinationFlag() == 'Y') return;
				changeMessage(0, generateATh(getSecSymbol()));
			}
		} 
	}
}
public void setAdjustNewStyle(boolean newAdjustNewStyle) {
	adjustNewStyle = newAdjustNewStyle;
}
public void setCancelMode(boolean newCancelMode) {
	cancelMode = newCancelMode;
}
public void setColumnSettingDefault(String[] newColumnSetting) {
}
/**
 * Stores the new settings and makes the column list reload them.
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
public void setConfirmMessage(String newConfirmMessage) {
	confirmMessage = newConfirmMessage;
}
public void setConfirmText(String newConfirmText) {
	confirmText = newConfirmText;
}
public void setCount(int newCount) {
	count = newCount;
}
public void setDefaultColumnSetting(String[] newColumnSetting) {
}
public void setDisplayTotalValue(boolean newDisplayTotalValue) {
	displayTotalValue = newDisplayTotalValue;
}
public void setEnabledMouse(boolean enable) {
	getPriceListGrid().setDisableMouse(!enable);
}
public void setFirstMovePositon(boolean newFirstMovePositon) {
	firstMovePositon = newFirstMovePositon;
}
public void setFocusAtTotalGrid(boolean newFocusAtTotalGrid) {
	focusAtTotalGrid = newFocusAtTotalGrid;
}
/**
 * Sets the base offset and forces the symbol field's y to be added again in the immediate
 * reposition.
 */
public void setGlobal_y(int newGlobal_y) {
	global_y = newGlobal_y;
	setFirstMovePositon(true);
	reposition();
}
public void setMaxNumberOfColumns(int newMaxNumberOfColumns) {
	maxNumberOfColumns = newMaxNumberOfColumns;
}
/**
 * Clamps the row count to 1..30 (0 or less gives 1, 45 gives 30) and then resizes and relayouts
 * the panel.
 */
public void setNumberOfRow(int newNumberOfRow) {
	// Returns before clamping, so a value equal to the stored count causes no relayout.
	if (numberOfRow == newNumberOfRow) return;
	
	if (newNumberOfRow <= 0) {
		numberOfRow = 1;
	} else {
		numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;

	}
	getPriceListGrid().setNumberOfRows(numberOfRow);
	resize();
	reposition();
}
private void setPriceColumn(int newPriceColumn) {
	priceColumn = newPriceColumn;
}
public void setPriceIndex(int newPriceIndex) {
	priceIndex = newPriceIndex;
}
/**
 * Writes each summary row into the price list cell by cell, choosing the formatter settings by
 * column type, and blanks every grid row from count on. ov must hold at least count entries.
 */
private void setPriceListGridValue(OrderSummaryByStock[] ov, Securities sec) {
	// The page buffer is reset here, so the next reply starts a new collection; ov still refers to
	// the collected rows.
	ovtmp = null;
	MarketStatus mkStatus = sec.getMkstatus();
	double cprice = 0;
	// A day flag of 'D', or 'N' together with sc code 'T', compares prices against the close
	// price; every other status uses the daily settlement price.
	if ((mkStatus.getDayNightFlag() == 'D') || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')){
		cprice=sec.getClosePrice();
	}else{
		cprice=sec.getDailySettlementPrice();
	}
	// Rows run from count - 1 down to 0; each grid row takes the summary entry with the same
	// index.
	for (int row = getCount() - 1; row >= 0; row--) {
		for (int col = 0; col < getColumnList().size(); col++) {
			ColumnData cd = getColumnList().getColumnData(col); 
			if( cd != null ) {
				if (cd.getType().equalsIgnoreCase("BuyOrder")) {
					compare.notCompare();
					compare.setText(KnFormat.getDouble(ov[row].getBuyOrderVolume(), 0, true));
					compare.displayField(getPriceListGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
					compare.notCompare();
					compare.setText(KnFormat.getDouble(ov[row].getBuyUnExecuteVolume(), 0, true));
					compare.displayField(getPriceListGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
					// Executed volume columns get a side-specific comparison in the Fisbrk style
					// and the '2' comparison otherwise; other volume columns get no comparison.
					if (isFisbrkStyle()) {
						compare.compareD('B');
					} else {
						compare.compareD('2');
					}
					
					compare.setText(KnFormat.getDouble(ov[row].getBuyExecuteVolume(), 0, true));
					compare.displayField(getPriceListGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("Price")) {
					// Remembers where the price column is so getHighLightPrice can read the
					// selected row's price.
					setPriceIndex(col);
					
					if (isAdjustNewStyle()){
						// A zero price is shown with the reply's own price text and no colour
						// comparison.
						if (ov[row].getPrice() == 0){
							compare.notCompare();
							compare.setText(ov[row].getPriceString());
						}else{
							compare.compareS(ov[row].getPrice(), cprice);
							
							// pad a single decimal digit to two
							String price = ov[row].getPrice() + "";
							// Example: 12.5 becomes "12.50" and 12.0 becomes "12.00", while 12.25
							// already has two decimals and is left as is.
							if (price.indexOf(".") != -1){
								String decimal = null;
								decimal = price.substring(price.indexOf(".") + 1);
								if (decimal.length() < 2){
									price = price + "0";
								}
							}
							compare.setText(price);
						}
					}else{
						compare.compareS(ov[row].getPrice(), cprice);
						// The classic layout formats the price with the security's price decimals
						// and block trade price decimals.
						compare.setText(KnFormat.adjustDecimal6digit(ov[row].getPrice(), sec.getDecInPrice() , sec.getBlockTradeDecInPrice()));					
					}

					compare.displayField(getPriceListGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
					if (isFisbrkStyle()) {
						compare.compareD('S');
					} else {
						compare.compareD('2');
					}
					
					compare.setText(KnFormat.getDouble(ov[row].getSellExecuteVolume(), 0, true));
					compare.displayField(getPriceListGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
					compare.notCompare();
					compare.setText(KnFormat.getDouble(ov[row].getSellUnExecuteVolume(), 0, true));
					compare.displayField(getPriceListGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
					compare.notCompare();
					compare.setText(KnFormat.getDouble(ov[row].getSellOrderVolume(), 0, true));
					compare.displayField(getPriceListGrid(), row, col);
				}
			}
		}
	}
	// Rows left from a longer earlier reply are blanked along with their cell colours.
	for (int row = getCount(); row < getPriceListGrid().getNumberOfRows(); row++) {
		for (int col = 0; col < getColumnList().size(); col++) {
			getPriceListGrid().setGridCell(row, col, null);
			getPriceListGrid().setCellBackColor(row, col, null);
			getPriceListGrid().setCellForeColor(row, col, null);
		}
	}
}
/**
 * Writes the VOLUME and AVERAGE labels into the price column of the totals grid, then turns
 * repainting of the four data grids on or off.
 */
public void setRepaint(boolean r) {
	
	Color fg1_av = getForeground("TOTAL3");
	Color bg1_av = getBackground("TOTAL3");
	// Only the first Price column gets the labels; the loop stops there.
	for( int col = 0; col < getColumnList().size() ; col++ ) {
		ColumnData cd = getColumnList().getColumnData(col);
		if (cd.getType().equalsIgnoreCase("Price")) {
			compare.setText("VOLUME");
			compare.displayField(getTotalVolumeGrid(), 0, col, fg1_av, bg1_av);
			compare.setText("AVERAGE");
			compare.displayField(getTotalVolumeGrid(), 1, col, fg1_av, bg1_av);
			break;
		}	
	}

	// The side grids are not switched here, so their cell changes are drawn at once.
	getPriceListGrid().setRepaint(r);
	getTotalVolumeGrid().setRepaint(r);
	getTotalValueGrid().setRepaint(r);
	getSecNameGrid().setRepaint(r);
}
/**
 * Changes the symbol from user input. A null symbol is ignored; an empty string is accepted and
 * clears the panel; a non-empty symbol is ignored when it equals the current one or is not a valid
 * stock.
 */
public void setSecSymbol(String newSecSymbol) {
	if (newSecSymbol == null) return;
				
	// Example: with "ABC" current, entering "ABC" again changes nothing, while "" always gets
	// through and clears the panel.
	if (!newSecSymbol.equalsIgnoreCase("") && (Compare.symbolEquals(secSymbol, newSecSymbol) || !SecurityFunction.isValidStock(newSecSymbol))) return;
	
	secSymbol = newSecSymbol;
	getSymbolText().setText(secSymbol);
	getSymbolText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
	getSymbolText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
	// The three-argument call sends the request. With an empty symbol or no account it returns
	// early, so clearing the symbol sends nothing.
	clearPanel();
	setSecSymbol(secSymbol, getAccID(), false);
}

/**
 * Stores the symbol, sets the account (clearing and sending only if passMsg is true), then clears
 * the panel and sends the summary request in slot 0.
 */
public void setSecSymbol(String newSecSymbol, String newAccId, boolean passMsg) {
	// A null or empty symbol leaves everything unchanged, including the stored symbol.
	if (newSecSymbol == null || newSecSymbol.length() == 0) return;
	secSymbol = newSecSymbol;
	// Without an account the symbol is stored but nothing is displayed or sent.
	if (newAccId == null) return;
	
	// Called here with passMsg false this only updates the account field, so exactly one request
	// is sent, at the end of this method.
	setAccID(newAccId, passMsg);
	if (!newSecSymbol.equalsIgnoreCase("") && !Compare.symbolEquals(secSymbol, newSecSymbol) && !SecurityFunction.isValidStock(newSecSymbol)) {}
		
	getSymbolText().setText(secSymbol);
	getSymbolText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
	getSymbolText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
	clearPanel();
	Securities sc = SecuritiesTable.getSecBySymbol(newSecSymbol);
	
	// Sets the current user's two flags for not showing the invalid-account and
	// unauthorized-account dialogs before the account is checked.
	MsgManager.getInstance().getCurrentUser().setNotShowInvalidAccDlg(true) ;
	MsgManager.getInstance().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
	
	// For user type 'T' the account is checked first, and a failed check empties slot 0 so no
	// request stays active for it.
	if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'){
		if(!((BaseOrderScreen)getScreen()).checkValidAccount(newAccId)){
			changeMessage(0, null);
		}else{
			if(isAdjustNewStyle()){
				// The symbol must be in the securities table; a combination security (flag 'Y')
				// returns without sending a request.
				if (sc.getCombinationFlag() == 'Y') return;
				changeMessage(0, generateA_5(getSecSymbol()));
			}else{
				if (sc.getCombinationFlag() == 'Y') return;
				changeMessage(0, generateATh(secSymbol));
			}
		}
	}else{
		if(isAdjustNewStyle()){
			if (sc.getCombinationFlag() == 'Y') return;
			changeMessage(0, generateA_5(getSecSymbol()));
		}else{
			if (sc.getCombinationFlag() == 'Y') return;
			changeMessage(0, generateATh(secSymbol));
		}
	}
}
/**
 * Values below -1 move the selection to row 0 of the totals grid; -1 and above deselect the totals
 * and pass the value to the price list.
 */
public void setSelectedRow(int newSelectedRow) {
	if( newSelectedRow < -1 ) {
		getPriceListGrid().deselectAllRows();
		getTotalVolumeGrid().setSelectedRow(0,true);
	} else {
		getTotalVolumeGrid().deselectAllRows();
		getPriceListGrid().setSelectedRow(newSelectedRow);	
	}
}
public void setSelectedRow(int row, boolean selected) {
	getPriceListGrid().setSelectedRow(row, selected);
}
/**
 * Only the order of the grids changes, so reposition is enough and the height stays the same.
 */
public void setSummaryOnTop(boolean newSummaryOnTop) {
	summaryOnTop = newSummaryOnTop;
	reposition();
}
public void setUseCrossServiceType(boolean newUseCrossServiceType) {
	useCrossServiceType = newUseCrossServiceType;
}
/**
 * Shows or hides the whole input row and recomputes height and layout. Setting the current value
 * again does nothing.
 */
public void setVisibleInput(boolean newVisibleInput) {
	if (newVisibleInput == isVisibleInput()) return;
	visibleInput = newVisibleInput;
	getAccountLabel().setVisible(visibleInput);
	getAccountText().setVisible(visibleInput);
	getSymbolLabel().setVisible(visibleInput);
	getSymbolText().setVisible(visibleInput);
	getSecNameGrid().setVisible(visibleInput);
	resize();
	reposition();
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * On Enter, applies the typed symbol, passes it on to the applet, keeps focus in the field and
 * selects the first price row.
 */
public void symbolText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		setSecSymbol(getSymbolText().getText());
		getScreen().getApplet().setSecSymbol(getSymbolText().getText());
		getSymbolText().requestFocus();
		getPriceListGrid().setSelectedRow(0);
	}
}
/**
 * Marks the totals as focused and sends the click again from this panel, flagged as a popup
 * trigger, like priceListGrid_MouseClicked1.
 */
public void totalVolumeGrid_MouseClicked(MouseEvent mouseEvent) {
	setFocusAtTotalGrid(true);
	MouseEvent mEvent = new MouseEvent(this,
	mouseEvent.getID(),
	mouseEvent.getWhen(),
	mouseEvent.getModifiers(),
	mouseEvent.getX(),
	mouseEvent.getY(),
	mouseEvent.getClickCount(),
	true);
	processMouseEvent(mEvent);
}
/**
 * Handles incoming messages. Only RTh replies for the current symbol are used; their pages are
 * collected, and on the last page the price list, totals and value row are redrawn.
 */
public void update(Observable msg) {
	// In the new style every message is ignored, so the grids are only filled in the classic
	// layout.
	if (!isAdjustNewStyle()) {
		// The parse returns null for other message kinds, which are skipped.
		RTh rth = RTh.parse(msg);
		if (rth == null) return;

		MsgManager.getInstance().getSecuritiesTable();
		// The reply names the instrument symbol, which is mapped back to the displayed symbol so
		// replies for another security are dropped.
		String sSym = SecuritiesTable.getSecByInstruSymbol(rth.getStockSym()).getSecSymbol();
		if (!Compare.symbolEquals(sSym, getSecSymbol())) return;

		OrderSummaryByStock[] ov = rth.getOrderSummaryByStock();
		if (ov == null) return;

		// The security details are looked up under the symbol converted by TTF_TDR_ToNormalStock,
		// not under the raw symbol.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));

		if (sec == null) return;

		// collect the rows of a multi-page RTh reply until the last page arrives
		if(ovtmp != null && ov.length > 0){
			// Example: a first page of 3 rows is stored as is; a second page of 2 rows produces a
			// new 5-row array with the earlier rows first.
			int cntswap = ovtmp.length;
			OrderSummaryByStock[] ovswap = new OrderSummaryByStock [ovtmp.length + ov.length];
			for(int idx1 = 0; idx1 < ovtmp.length; idx1++){
				ovswap[idx1] = ovtmp[idx1];
			}	

			for(int idx2 = 0; idx2 < ov.length; idx2++){
				ovswap[idx2 + cntswap] = ov[idx2];
			}

			if(ovswap.length == (ovtmp.length + ov.length))	ovtmp = ovswap; 
		}

		// The first page of a reply starts the buffer.
		if(ovtmp == null)	ovtmp = ov; 	
		// Until the page number equals the next page number, more pages follow, so nothing is
		// drawn yet.
		if (rth.getPage() != rth.getNextpage()) return;

		// All cell updates below are drawn at once when setRepaint(true) runs after the try block,
		// even if rendering fails.
		setRepaint(false);
		try {
			if (sec.getSecName() != null && sec.getSecName().length() > 0) {
				getSecNameGrid().setGridCell(0,1,sec.getSecName());
			} else {
				getSecNameGrid().setGridCell(0,1,getSecSymbol());
			}

			compare.setSec(sec);

			// The Fisstdx style draws vertical lines; if TITLE1's background is the same as the
			// BASE1 panel background, its foreground is used so the lines stay visible.
			if (isFisstdxStyle() ) {
				getPriceListGrid().setVerticalLines(true);
				if( getBackground("TITLE1").equals(getBackground("BASE1")) ) {
					getPriceListGrid().setLineColor(getForeground("TITLE1"));
				} else {
					getPriceListGrid().setLineColor(getBackground("TITLE1"));
				}

				getTotalVolumeGrid().setVerticalLines(true);
				getTotalVolumeGrid().setLineColor(getBackground("BASE1"));
			}

			// count must be set before setPriceListGridValue, which reads it to decide how many
			// rows to fill and where blanking starts.
			setCount(ovtmp.length);
			totalBuyUnExeVol = rth.getTotalBuyUnExeVol();
			totalSellUnExeVol = rth.getTotalSellUnExeVol();
			// Keeps the rendered rows for the checkCancel*AtPrice methods; they index this array
			// by price list row.
			orderSummaryByStock =ovtmp;
			setPriceListGridValue(ovtmp, sec);
			for( int col = 0; col < getColumnList().size(); col++ ) {
				ColumnData cd = getColumnList().getColumnData(col);
				
				if( cd != null ) {
					// For each column type, writes the total volume in row 0 and the average price
					// in row 1, with the security's average price decimals. The Price column gets
					// the VOLUME and AVERAGE labels.
					if(isFisbrkStyle()) {
						Color fg = getForeground("TITLE4");
						Color bg = getBackground("TITLE4");
	
						Color fg_av = getForeground("TOTAL3");
						Color bg_av = getBackground("TOTAL3");
	
						if (cd.getType().equalsIgnoreCase("BuyOrder")) {
							double avg = rth.getTotalBuyActAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyActVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
						} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
							double avg = rth.getTotalBuyUnExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyUnExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
						} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
							double avg = rth.getTotalBuyExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
						} else if (cd.getType().equalsIgnoreCase("Price")) {
							compare.setText("VOLUME");
							compare.displayField(getTotalVolumeGrid(), 0, col, fg_av, bg_av);
							compare.setText("AVERAGE");
							compare.displayField(getTotalVolumeGrid(), 1, col, fg_av, bg_av);
						} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
							double avg = rth.getTotalSellExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalSellExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
						} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
							double avg = rth.getTotalSellUnExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalSellUnExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
						} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
							double avg = rth.getTotalSellActAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalSellActVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
						}
					} else if (isFisstdxStyle()) {
						Color fg_av = getForeground("TOTAL3");
						Color bg_av = getBackground("TOTAL3");

						// In the Fisstdx style buy totals use the '2' comparison with inverted
						// colours, and each sell column switches to the 'S' comparison before it
						// is written.
						compare.compareD('2');
						compare.invertColor();

						if (cd.getType().equalsIgnoreCase("BuyOrder")) {
							double avg = rth.getTotalBuyActAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyActVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col);
						} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
							double avg = rth.getTotalBuyUnExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyUnExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col);
						} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
							double avg = rth.getTotalBuyExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col);
						} else if (cd.getType().equalsIgnoreCase("Price")) {
							compare.setText("VOLUME");
							compare.displayField(getTotalVolumeGrid(), 0, col, fg_av, bg_av);
							compare.setText("AVERAGE");
							compare.displayField(getTotalVolumeGrid(), 1, col, fg_av, bg_av);
						} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
							double avg = rth.getTotalSellExeAvg();
							// The comparison is changed for each sell column because the compare
							// state set earlier in this loop carries over from column to column.
							compare.compareD('S');
							compare.invertColor();
							compare.setText(KnFormat.getDouble(rth.getTotalSellExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col);
						} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
							double avg = rth.getTotalSellUnExeAvg();
							compare.compareD('S');
							compare.invertColor();
							compare.setText(KnFormat.getDouble(rth.getTotalSellUnExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col);
						} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
							double avg = rth.getTotalSellActAvg();
							compare.compareD('S');
							compare.invertColor();
							compare.setText(KnFormat.getDouble(rth.getTotalSellActVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), false));
							compare.displayField(getTotalVolumeGrid(), 1, col);
						}
						
						// After the last column, the trailing cell of each row is filled with the
						// neighbouring cell's back colour as both colours, so the row colour
						// reaches the edge.
						if( col == getColumnList().size() - 1 ) {
							compare.displayField(getTotalVolumeGrid(), 0, col + 1, getTotalVolumeGrid().getCellBackColor(0, col), getTotalVolumeGrid().getCellBackColor(0, col));
							compare.displayField(getTotalVolumeGrid(), 1, col + 1, getTotalVolumeGrid().getCellBackColor(1, col), getTotalVolumeGrid().getCellBackColor(1, col));
						}
					}
				}
			}

			// The value totals are only written in the Fisbrk style; the Fisstdx branch below
			// writes no cells.
			if(isFisbrkStyle()) {
				Color fg_value = getForeground("FORE9");
	
				Color bg = getBackground("TOTAL2");
				Color fg = getForeground("TOTAL2");
					
				// Value is volume times average times the security multiplier. For example, 1,000
				// at an average of 25.5 with multiplier 1 gives 25,500, shown with 2 decimals.
				double exe_buy = rth.getTotalBuyExeVol()*rth.getTotalBuyExeAvg()*sec.getMultiplier();
				double unexe_buy = rth.getTotalBuyUnExeVol()*rth.getTotalBuyUnExeAvg()*sec.getMultiplier();
				double exe_sell = rth.getTotalSellExeVol()*rth.getTotalSellExeAvg()*sec.getMultiplier();
				double unexe_sell = rth.getTotalSellUnExeVol()*rth.getTotalSellUnExeAvg()*sec.getMultiplier();

				// Each label and value pair is written only if the grid has enough columns, so a
				// narrower grid just leaves out the later pairs.
				if (getTotalValueGrid().getNumberOfColumns() >= 2) {
					compare.setText("EXE-LONG");
					compare.displayField(getTotalValueGrid(), 0, 0, fg, bg);
					
					compare.setText(KnFormat.getDouble(exe_buy, 2, false, false, 'S'));
					compare.displayField(getTotalValueGrid(), 0, 1, fg_value, bg);
				}
				if (getTotalValueGrid().getNumberOfColumns() >= 4) {
					compare.setText("UNEXE-LONG");
					compare.displayField(getTotalValueGrid(), 0, 2, fg, bg);
					
					compare.setText(KnFormat.getDouble(unexe_buy, 2, false, false, 'S'));
					compare.displayField(getTotalValueGrid(), 0, 3, fg_value, bg);
				}
				if (getTotalValueGrid().getNumberOfColumns() >= 5) {
					compare.setText("");
					compare.displayField(getTotalValueGrid(), 0, 4, fg, bg);					
				}
				if (getTotalValueGrid().getNumberOfColumns() >= 7) {
					compare.setText("UNEXE-SHORT");
					compare.displayField(getTotalValueGrid(), 0, 5, fg, bg);
	
					compare.setText(KnFormat.getDouble(unexe_sell, 2, false, false, 'S'));
					compare.displayField(getTotalValueGrid(), 0, 6, fg_value, bg);
				}
				if (getTotalValueGrid().getNumberOfColumns() >= 9) {
					compare.setText("EXE-SHORT");
					compare.displayField(getTotalValueGrid(), 0, 7, fg, bg);
	
					compare.setText(KnFormat.getDouble(exe_sell, 2, false, false, 'S'));
					compare.displayField(getTotalValueGrid(), 0, 8, fg_value, bg);
				}
			}else if (isFisstdxStyle()){
				Color bg = Color.blue;
				Color white = Color.white;
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : update");
		}
		
		setRepaint(true);		
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
/**
 * Returns false when the last rendered reply had no unexecuted volume on either side, and also
 * before any reply has been rendered, since both totals start at 0.
 */
public boolean checkCancelAll() {
	if (totalBuyUnExeVol == 0 && totalSellUnExeVol == 0) {
		return false;
	}
	
	return true;
}
/**
 * Returns false only for side 'B' with no unexecuted buy volume or side 'S' with no unexecuted
 * sell volume; any other side character returns true.
 */
public boolean checkCancelAllBySide(char side) {
	if (side == 'B' && totalBuyUnExeVol == 0) {
		return false;
	}
	
	if (side == 'S' && totalSellUnExeVol == 0) {
		return false;
	}
	
	return true;
}
/**
 * Checks the unexecuted volume of one side at a price list row. It needs a rendered reply and a
 * row below count, since the row indexes orderSummaryByStock directly.
 */
public boolean checkCancelBySideAtPrice(char side, int row) {
	if (side == 'B' && orderSummaryByStock[row].getBuyUnExecuteVolume() == 0) {
		return false;
	}
	
	if (side == 'S' && orderSummaryByStock[row].getSellUnExecuteVolume() == 0) {
		return false;
	}
	
	return true;
}
/**
 * Returns false when neither side has unexecuted volume at the row's price. It has the same row
 * precondition as checkCancelBySideAtPrice.
 */
public boolean checkCancelAtPrice(int row) {
	if (orderSummaryByStock[row].getBuyUnExecuteVolume() == 0 && orderSummaryByStock[row].getSellUnExecuteVolume() == 0) {
		return false;
	}
	
	return true;
}
}
