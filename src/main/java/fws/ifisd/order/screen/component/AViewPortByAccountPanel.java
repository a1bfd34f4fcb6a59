/*
 * Shows per-account viewport rows (A/O, account, name, and long and short actual and available
 * quantities) for one instrument in a paged grid, with an instrument box and an expand choice laid
 * out below it. The user enters an instrument, which a hotkey may map to a symbol, then presses
 * Enter on the expand choice. generateAAC then builds a request from the stored filters, page and
 * page size, and changeMessage sends it in slot 0 unless the security's tender system code is 'S'.
 * The reply reaches update, which parses an RAC, fills the grid, blanks leftover rows and selects
 * the first row. Paging and row selection reuse the stored filter state, and selection changes
 * push the selected record to the applet.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.ViewPortByAccount;
import fws.ifisd.order.msg.order_web.AAC;
import fws.ifisd.order.msg.order_web.RAC;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

public class AViewPortByAccountPanel extends BaseOrderPanel{
	private ScsGrid viewPortGrid;
	/**
	 * pageNumber is 1-based and is sent as the request page; numberOfRow is both the
	 * items-per-page value sent and the grid's row count once setNumberOfRow has run. The grid is
	 * built with 7 rows, so the two differ until then.
	 */
	private int  pageNumber= 1, numberOfRow= 25;
	/**
	 * Defaults to -1 unless the "WindowStyle" parameter replaces it in manageParameter.
	 */
	private int winStyle=-1;
	private Panel filterPanel= null;
	private Label labelInstrument= null;
	private TextAutoPanel filterInstrument= null;
	private ChoicePanel filterExpand= null;
	private Label errMsg= null;
	/**
	 * Stays null until a non-blank instrument is confirmed; generateAAC sends " " while it is
	 * null.
	 */
	private String txtFilterInstrument= null;
	/**
	 * Holds ' ' until Enter on the expand choice stores the first character of "Y - Yes" or "N -
	 * No".
	 */
	private char txtFilterExpand= ' ';
	/**
	 * pageCount comes from the reply's total page count and bounds nextPage; dataCount is the
	 * number of rows in the last non-empty reply and bounds row selection.
	 */
	private int pageCount= 1;
	private int dataCount= 0;
	private ViewPortByAccount[] viewPortData;
	/**
	 * -1 means no row is selected, and getOrderData then returns null.
	 */
	private int selectedRow= -1;
	private PopupMenuScreen pPopupMenuScreen= new PopupMenuScreen();
	private boolean disablePopupMenuScreen;

public AViewPortByAccountPanel() {
	super();
	initialize();
}

/**
 * Routes key presses from the two filter widgets and the grid, and mouse presses from the grid, to
 * their handlers; the other listener methods do nothing.
 */
class MyEventHandler implements KeyListener, MouseListener {
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == getFilterInstrument())
			connEtoC1(e);
		if (e.getSource() == getFilterExpand())
			connEtoC2(e);
		if (e.getSource() == getViewPortGrid())
			viewPortGride_KeyPressed(e);
	}
	public void keyReleased(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
	}
	public void mouseClicked(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
		if (e.getSource() == getViewPortGrid())
			viewPortGride_MousePressed(e);
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
}

MyEventHandler myEventHandler= new MyEventHandler();

/**
 * The request takes the logged-in user's ID as trader ID plus the stored filters. Because it reads
 * the stored fields rather than the widgets, paging still uses the last confirmed filters after
 * clear() has reset the widgets.
 */
private AAC generateAAC() {
	AAC aac= new AAC(getScreen());
	aac.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	if (getTxtFilterInstrument() != null) {
		aac.setInstsSymbol(getTxtFilterInstrument());
	}
	else
		aac.setInstsSymbol(" ");
	aac.setPage(getPageNumber());
	aac.setItemPerPage(getNumberOfRow());
	aac.setExpandFlag(getTxtFilterExpand());
	return aac;
}
/**
 * These hooks are left empty, and the two check methods accept every message.
 */
public void onLogin() {}
public void onLogout() {}
public void resetMessage() {}
public void setAccID(String newAccID) {}
protected boolean checkCancelMessage(int orderIdx, MessageBase msg) {return true;}
protected boolean checkRequestMessage(int orderIdx, MessageBase msg) {return true;}
/**
 * Blanks every cell with repaint switched off, then repaints once. It resets the instrument text
 * and sets the expand choice to index 1 ("N - No"), but leaves the stored filter fields,
 * viewPortData and selectedRow as they were.
 */
public void clear() {
	getFilterInstrument().setText("");
	getFilterExpand().setSelectedChoiceIndex(1);
	setRepaint(false);
	for (int r=0; r<getViewPortGrid().getNumberOfRows(); r++){
		for (int col=0; col<getViewPortGrid().getNumberOfColumns(); col++){
			getViewPortGrid().setGridCell(r, col,null);
		}
	}
	setRepaint(true);
	setDataCount(0);
	getViewPortGrid().deselectAllRows();
}
/**
 * Reads the window style and row count first, because the colour and header-effect calls below use
 * the style and setNumberOfRow resizes the grid. Colours come from named keys through
 * getForeground and getBackground.
 */
protected void initScreenVariable() {
	setMessageListSize(1);
	manageParameter();
	if (getWinStyle()>0) {
		getViewPortGrid().setHeaderEffect(getWinStyle());
		getViewPortGrid().refresh();
	}
	Color fgBase1= getForeground("BACK10");
	Color bgBase1= getBackground("BASE1");
	Color bgBase2= getBackground("BACK10");
	getViewPortGrid().setHeaderEffect(getWinStyle());
	getViewPortGrid().setHeaderBackground(getBackground("TITLE1"));
	getViewPortGrid().setHeaderColor(getForeground("TITLE1"));
	getViewPortGrid().setBackground(bgBase1);
	getViewPortGrid().setRowSelectBackgroundColor(getBackground("HL1"));
	getViewPortGrid().setForeground(getForeground("TITLE1"));
	getViewPortGrid().setGridTextColor(getForeground("TITLE1"));
	getFilterPanel().setBackground(getBackground("FILTER2"));
	getLabelInstrument().setBackground(getBackground("FILTER2"));
	getFilterInstrument().setBackground(bgBase2);
	getFilterExpand().setBackground(bgBase1);
	getLabelInstrument().setForeground(Color.white);
	getFilterInstrument().setForeground(fgBase1);
	getFilterExpand().setForeground(Color.white);
	// This FILTER2 background replaces the bgBase1 background set a few lines above.
	getFilterExpand().setBackground(getBackground("FILTER2"));
	getFilterExpand().getchoice().setBackground(bgBase2);
	getFilterExpand().getchoice().setForeground(fgBase1);
	getErrMsg().setBackground(getBackground("FILTER2"));
	getErrMsg().setForeground(Color.white);
	// The popup menu is added only when it is not disabled; the right-click handler checks the
	// same flag before showing it.
	if (!isDisablePopupMenuScreen())
		add(pPopupMenuScreen);
}
/**
 * Places the grid at the top and the filter row directly under it: label, instrument box, expand
 * choice 20 pixels further right, then the error label another 20 pixels right. The panel's height
 * is grid height plus filter panel height plus 10.
 */
public void resize() {
	getViewPortGrid().setLocation(0, 0);
	getFilterPanel().setLocation(0, getViewPortGrid().getLocation().y+getViewPortGrid().getSize().height);
	getFilterPanel().setSize(getViewPortGrid().getSize().width, getLabelInstrument().getSize().height);
	getLabelInstrument().setLocation(0, getViewPortGrid().getLocation().y+getViewPortGrid().getSize().height);
	getFilterInstrument().setLocation(getLabelInstrument().getLocation().x + getLabelInstrument().getSize().width, 
		getViewPortGrid().getLocation().y+getViewPortGrid().getSize().height);
	getFilterExpand().setLocation(getFilterInstrument().getLocation().x + getFilterInstrument().getSize().width + 20, 
		getViewPortGrid().getLocation().y+getViewPortGrid().getSize().height);
	getErrMsg().setLocation(getFilterExpand().getLocation().x + getFilterExpand().getSize().width + 20, 
		getViewPortGrid().getLocation().y+getViewPortGrid().getSize().height);
	setSize(getViewPortGrid().getSize().width, getViewPortGrid().getSize().height+getFilterPanel().getSize().height+10);
	getFilterInstrument().requestFocus();
}
public void setRepaint(boolean r){
	getViewPortGrid().setRepaint(r);
}
/**
 * Does nothing when the reply fails to parse or holds no rows, so the previous grid contents stay.
 * Otherwise it stores the page count, the row count and the records before filling the cells.
 */
public void update(Observable msg) {
	RAC rac= RAC.parse(msg);
	int rows=0;
	if ((rac!=null) && (rac.getCount()>0) ) {
		setRepaint(false);
		setPageCount(rac.getTotalPage());
		setDataCount(rac.getCount());
		setViewPortData(rac.getViewPortByAccount());
		for (rows=0; rows<rac.getCount(); rows++) {
			ViewPortByAccount va= rac.getViewPortByAccount()[rows];
			getViewPortGrid().setGridCell(rows, 0, va.getAo_ID());
			getViewPortGrid().setCellForeColor(rows, 0, getForeground("FORE7"));
			getViewPortGrid().setGridCell(rows, 1, va.getCust_ID());
			getViewPortGrid().setCellForeColor(rows, 1, getForeground("FORE9"));
			// show the name without its bracketed suffix, if it has one
			int nameEnd= va.getCust_Name().indexOf('(');
			getViewPortGrid().setGridCell(rows, 2, nameEnd >= 0 ? va.getCust_Name().substring(0, nameEnd) : va.getCust_Name());
			getViewPortGrid().setCellForeColor(rows, 2, getForeground("FORE4"));
			getViewPortGrid().setGridCell(rows, 3, KnFormat.getDtoS2(va.getLongActualVol(), 9));
			getViewPortGrid().setGridCell(rows, 4, KnFormat.getDtoS2(va.getLongAvailVol(), 9));
			getViewPortGrid().setGridCell(rows, 5, KnFormat.getDtoS2(va.getShortActualVol(), 9));
			getViewPortGrid().setGridCell(rows, 6, KnFormat.getDtoS2(va.getShortAvailVol(), 9));
		}
		// After the loop, rows equals the reply count, so clearing starts at the first unused grid
		// row. With 25 grid rows and 10 records, rows 10 to 24 lose their text and colours.
		if (rac.getCount()<getViewPortGrid().getNumberOfRows()) {
			for (int r=rows; r<getViewPortGrid().getNumberOfRows(); r++){
				for (int col=0; col<getViewPortGrid().getNumberOfColumns(); col++){
					getViewPortGrid().setCellBackColor(r, col, null);
					getViewPortGrid().setCellForeColor(r, col, null);
					getViewPortGrid().setGridCell(r, col,null);
				}
			}
		}
		// The first row is selected and pushed to the applet, and any earlier error message is
		// hidden.
		setSelectedRow(0);
		getErrMsg().setVisible(false);
		setRepaint(true);
	}
}
/**
 * The periodic update hooks do nothing in this panel.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {}
public void updateBsctSometimes(Object[] updatedBsctObj) {}
public ScsGrid getViewPortGrid() {
	if (viewPortGrid == null) {
		try {
			viewPortGrid = new ScsGrid();
			viewPortGrid.setName("ViewPortGrid");
			// Seven columns are filled by update in this order, and the eighth has an empty header
			// and is never written.
			String[] viewPortGridcolumnSettings = new String[8];
			viewPortGridcolumnSettings[0] = "A/O|CENTER|CENTER|54|false|true|false|VARIABLEWIDTH";
			viewPortGridcolumnSettings[1] = "ACCOUNT|LEFT|LEFT|60|false|true|false|VARIABLEWIDTH";
			viewPortGridcolumnSettings[2] = "ACC_NAME|LEFT|LEFT|240|false|true|false|VARIABLEWIDTH";
			viewPortGridcolumnSettings[3] = "L_ACT_QTY|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH";
			viewPortGridcolumnSettings[4] = "L_AVAI_QTY|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH";
			viewPortGridcolumnSettings[5] = "S_ACT_QTY|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH";
			viewPortGridcolumnSettings[6] = "S_AVAI_QTY|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH";
			viewPortGridcolumnSettings[7] = "|RIGHT|RIGHT|4|false|true|false|VARIABLEWIDTH";
			viewPortGrid.setColumnSettings(viewPortGridcolumnSettings);
			viewPortGrid.setLocation(0, 0);
			viewPortGrid.setSelectedBlankRow(false);
			viewPortGrid.setCustomizeGrid(false);
			viewPortGrid.setRowSelectColor(java.awt.Color.white);
			viewPortGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			viewPortGrid.setRowSelectBackgroundColor(new java.awt.Color(0,0,0));
			viewPortGrid.setRowSelectBorder(false);
			viewPortGrid.setNumberOfRows(7);
			viewPortGrid.setKeyMove(false);
			viewPortGrid.setColumnGap(6);
			viewPortGrid.setCellSelection(false);
			viewPortGrid.setGridTextFontAutoResize(true);
			// The grid is disabled and key movement is off, so row selection is driven only by
			// this class's mouse and arrow-key handlers.
			viewPortGrid.setEnabled(false);
			viewPortGrid.setGridTextColor(new java.awt.Color(0,0,0));
			viewPortGrid.setGridTextFont(new java.awt.Font("dialog", Font.BOLD, 12));
		} catch (java.lang.Exception ex) {
			handleException(ex);
		}
	}
	return viewPortGrid;
}
public int getPageNumber() {
	return pageNumber;
}
/**
 * Setting the page also clears the grid, so the old page's rows disappear before the new request's
 * reply arrives.
 */
public void setPageNumber(int pageNumber) {
	this.pageNumber = pageNumber;
	clear();
}
public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Changing the row count resizes the grid and the panel layout and then clears every row.
 */
public void setNumberOfRow(int numberOfRow) {
	this.numberOfRow = numberOfRow;
	getViewPortGrid().setNumberOfRows(this.numberOfRow);
	resize();
	clear();
}
public int getWinStyle() {
	return winStyle;
}
public void setWinStyle(int winStyle) {
	this.winStyle = winStyle;
}
public char getTxtFilterExpand() {
	return txtFilterExpand;
}
public void setTxtFilterExpand(char txtFilterExpand) {
	this.txtFilterExpand = txtFilterExpand;
}
public Panel getFilterPanel() {
	if (filterPanel == null) {
		try {
			filterPanel = new Panel();
			filterPanel.setName("FilterPanel");
			filterPanel.setLayout(null);
			filterPanel.setBackground(java.awt.Color.lightGray);
			filterPanel.setSize(800, 30);
		} catch (java.lang.Exception ex) {
			handleException(ex);
		}
	}
	return filterPanel;
}
public Label getLabelInstrument() {
	if (labelInstrument == null) {
		try {
			labelInstrument = new Label();
			labelInstrument.setName("LableInstrument");
			labelInstrument.setBounds(0, 0, 80, 23);
			labelInstrument.setText("INSTRUMENT : ");
			labelInstrument.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			labelInstrument.setBackground(java.awt.Color.black);
			labelInstrument.setForeground(java.awt.Color.white);
			labelInstrument.setVisible(true);
		} catch (java.lang.Exception ex) {
			handleException(ex);
		}
	}
	return labelInstrument;
}
public TextAutoPanel getFilterInstrument() {
	if (filterInstrument == null) {
		try {
			if (filterInstrument == null) {
				filterInstrument= new TextAutoPanel();
				filterInstrument.setName("FilterInstrument");
				filterInstrument.setSize(150, 20);
				filterInstrument.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				filterInstrument.setVisible(true);
				filterInstrument.setHotKeyType(HotKey.TYPE_SYMBOL);
				filterInstrument.setEnableKeyArrow(true);
				filterInstrument.setBackground(java.awt.Color.white);
				filterInstrument.setCheckParent(false);
			}
		} catch (java.lang.Exception ex) {
			handleException(ex);
		}
	}
	return filterInstrument;
}
public ChoicePanel getFilterExpand() {
	if (filterExpand == null) {
		try {
			filterExpand = new ChoicePanel();
			filterExpand.setName("FilterExpand");
			filterExpand.setDisplayedText("EXPAND ");
			filterExpand.setChoiceList(new String[]{"Y - Yes", "N - No"});
			filterExpand.setSelectedChoiceIndex(1);
			filterExpand.setSize(160, 23);
			filterExpand.setVisible(true);
			filterExpand.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			filterExpand.setUpDownEnable(true);
			filterExpand.setSpaceKeyRolling(1);
			filterExpand.setEnableKeyArrow(true);
			filterExpand.setBackground(java.awt.Color.white);
		} catch (java.lang.Exception ex) {
			handleException(ex);
		}
	}
	return filterExpand;
}
public Label getErrMsg() {
	if (errMsg == null) {
		try {
			errMsg = new Label();
			errMsg.setName("ErrMsg");
			errMsg.setBounds(0, 0, 300, 23);
			errMsg.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			errMsg.setBackground(java.awt.Color.red);
			errMsg.setForeground(java.awt.Color.white);
			errMsg.setVisible(true);
			errMsg.setText("");
		} catch (java.lang.Exception ex) {
			handleException(ex);
		}
	}
	return errMsg;
}
public String getTxtFilterInstrument() {
	return txtFilterInstrument;
}
public void setTxtFilterInstrument(String txtFilterInstrument) {
	this.txtFilterInstrument = txtFilterInstrument;
}
/**
 * The key event goes to the applet first and then to the base class, whose result is returned.
 */
public boolean handleKeyPressed(KeyEvent e) {
	getScreen().getApplet().keyPressed(e);
	return super.handleKeyPressed(e);
}
private void handleException(java.lang.Throwable exception) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
private void initConnections() throws java.lang.Exception {
	getFilterInstrument().addKeyListener(myEventHandler);
	getFilterExpand().addKeyListener(myEventHandler);
	getViewPortGrid().addMouseListener(myEventHandler);
	getViewPortGrid().addKeyListener(myEventHandler);
}
/**
 * Components are added in this order with their names as constraints, and the listeners are
 * attached afterwards, so the getters build each component once before use.
 */
private void initialize() {
	try {
		setName("AViewPortByAccountPanel");
		setSize(800, 450);
		add(getLabelInstrument(), getLabelInstrument().getName());
		add(getFilterInstrument(), getFilterInstrument().getName());
		add(getFilterExpand(), getFilterExpand().getName());
		add(getErrMsg(), getErrMsg().getName());
		add(getFilterPanel(), getFilterPanel().getName());
		add(getViewPortGrid(), getViewPortGrid().getName());
		initConnections();
		getFilterInstrument().requestFocus();
	} catch (java.lang.Exception ex) {
		handleException(ex);
	}
}
/**
 * Each parameter falls back to the field's current value when the screen properties don't supply
 * it.
 */
private void manageParameter() {
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
		"WindowStyle", getWinStyle()));
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
		"RowsCount", getNumberOfRow()));
}
/**
 * connEtoC1:  (FilterInstrument.keyPressed(java.awt.event.KeyEvent) --> filterInstrument_KeyPressed(java.awt.event.KeyEvent))
 * @param e java.awt.event.KeyEvent
 */
private void connEtoC1(KeyEvent e) {
	// Exceptions from the handler are printed and go no further, so a failed key press leaves the
	// panel as it was.
	try {
		filterInstrument_KeyPressed(e);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Enter or Right arrow confirms the instrument. Blank input is ignored. A matching symbol hotkey
 * replaces the typed text, and the result is stored and given to the applet. No request is sent
 * here; focus moves on to the expand choice, where Enter sends it.
 */
public void filterInstrument_KeyPressed(KeyEvent keyEvent) {
	if ((keyEvent.getKeyCode()==KeyEvent.VK_ENTER) || (keyEvent.getKeyCode()==KeyEvent.VK_RIGHT)) {
		getErrMsg().setText("");
		getErrMsg().setVisible(false);
		String tmp= getFilterInstrument().getText().trim();
		if (!StringUtils.blank(tmp)){
			String hk= OrderControlFunction.findInHotKey(tmp, HotKey.TYPE_SYMBOL);
			tmp= hk!=null ? hk.trim() : tmp.trim();
			getScreen().getApplet().setSecSymbol(tmp);
			setTxtFilterInstrument(tmp);
			getFilterExpand().requestFocus();
		}
	}
}
/**
 * connEtoC2:  (FilterExpand.keyPressed(java.awt.event.KeyEvent) --> filterExpand_KeyPressed(java.awt.event.KeyEvent))
 * @param e java.awt.event.KeyEvent
 */
private void connEtoC2(KeyEvent e) {
	try {
		filterExpand_KeyPressed(e);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Enter sends a request only after an instrument has been confirmed. The expand flag is taken from
 * the first character of the selected item, and the security's market status decides whether to
 * send or to show the error label. Any exception raised here, including from the symbol lookup, is
 * caught and printed by connEtoC2. Left arrow only clears the error and returns focus to the
 * instrument box.
 */
public void filterExpand_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER) {
		getErrMsg().setText("");
		getErrMsg().setVisible(false);
		if (!StringUtils.blank(getTxtFilterInstrument())){
			getFilterExpand().getchoice().getSelectedItem();
			setTxtFilterExpand(getFilterExpand().getchoice().getSelectedItem().charAt(0));
			Securities sec= SecuritiesTable.getSecBySymbol(getTxtFilterInstrument());
			MarketStatus mkt= sec.getMkstatus();
			if (mkt.getTenderSystemCode() != 'S')
				changeMessage(0, generateAAC());
			else {
				getErrMsg().setVisible(true);
				getErrMsg().setText("Market status is not trading, can't view data");
				getFilterExpand().requestFocus();
			}
		}
	}
	if (keyEvent.getKeyCode()==KeyEvent.VK_LEFT) {
		getErrMsg().setText("");
		getErrMsg().setVisible(false);
		getFilterInstrument().requestFocus();
	}
}
private void viewPortGride_MousePressed(MouseEvent e) {
	int y,rowHeight,row;
	getErrMsg().setText("");
	getErrMsg().setVisible(false);
	// The popup is shown only when the modifiers equal BUTTON3_MASK exactly. It is built from the
	// row selected before this press, because the row under the pointer is selected further down.
	switch(e.getModifiers()){
		case InputEvent.BUTTON3_MASK:
			if (!isDisablePopupMenuScreen()) {
				ViewPortByAccount ord= getOrderData();
				getScreen().getApplet().setViewPortObject(ord);
				pPopupMenuScreen.setMenuType("MI_VIEWPORT");
				pPopupMenuScreen.setVOrder(ord);
				pPopupMenuScreen.show(this, e.getX(), e.getY());
			}
			break;
		default:
	}
	// Only presses inside the grid below its header pick a row. For example, with header height
	// 20, row height 18 and gap 2, a press at y=65 gives (65-20)/20 = 2, so row 2. If only 2 rows
	// exist, the row is clamped to 1, and with no data selection becomes -1.
	if (e.getY()>=getViewPortGrid().getLocation().y+getViewPortGrid().getHeaderHeight() &&
			 e.getY()<=getViewPortGrid().getLocation().y+getViewPortGrid().getSize().height
			 && e.getX()>=getViewPortGrid().getLocation().x && e.getX() <= getViewPortGrid().getSize().width){
		y= getViewPortGrid().getLocation().y+getViewPortGrid().getHeaderHeight();
		rowHeight=getViewPortGrid().getRowHeight()+getViewPortGrid().getRowGap();
		row= (e.getY()-y)/rowHeight;
		if (getViewPortData() != null) {
			if (getDataCount() <= 0)
				setSelectedRow(-1);
			else if (getDataCount() <= row)
				setSelectedRow(getDataCount()-1);
			else
				setSelectedRow(row);
			getViewPortGrid().requestFocus();
			if (getOrderData() != null)
				getScreen().getApplet().setViewPortObject(getOrderData());
		}
	}
}
/**
 * Up and Down arrows move the selection only when the last reply had rows; other keys only clear
 * the error label.
 */
private void viewPortGride_KeyPressed(KeyEvent e) {
	getErrMsg().setText("");
	getErrMsg().setVisible(false);
	switch(e.getKeyCode()) {
		case KeyEvent.VK_UP:
			if (getDataCount() >0)
				prevRow();
			break;
		case KeyEvent.VK_DOWN:
			if (getDataCount() >0)
				nextRow();
			break;
		default:
	}
}
/**
 * The result has one more row than the grid, with columns equal to the grid's. Each row from
 * getGridString(true) is copied in, and rows it doesn't fill stay null.
 */
public String[][] getClipBoardString() {
	String[][] strView;
	int row= getViewPortGrid().getNumberOfRows()+1;
	String[][] strPanel= new String[row][getViewPortGrid().getNumberOfColumns()];
	strView= getViewPortGrid().getGridString(true);
	for (int i=0; i<strView.length; i++) {
		System.arraycopy(strView[i], 0, strPanel[i], 0, getViewPortGrid().getNumberOfColumns());
	}
	return strPanel;
}
/**
 * Page moves are bounded by 1 and the reply's total page count. Each move clears the grid and
 * sends a fresh request built from the stored filters.
 */
public void nextPage() {
	if (getPageNumber() < getPageCount()) {
		setPageNumber(getPageNumber()+1);
		changeMessage(0, generateAAC());
	}
}
public void prevPage() {
	if (getPageNumber() > 1) {
		setPageNumber(getPageNumber()-1);
		changeMessage(0, generateAAC());
	}
}
/**
 * Focus on this panel goes to the instrument box.
 */
public void requestFocus()
{
	getFilterInstrument().requestFocus();
}
public int getPageCount() {
	return pageCount;
}
public void setPageCount(int pageCount) {
	this.pageCount = pageCount;
}
public int getDataCount() {
	return dataCount;
}
public void setDataCount(int dataCount) {
	this.dataCount = dataCount;
}
public ViewPortByAccount[] getViewPortData() {
	return viewPortData;
}
public void setViewPortData(ViewPortByAccount[] viewPortData) {
	this.viewPortData = viewPortData;
}
public ViewPortByAccount getOrderData() {
	ViewPortByAccount o;
	if (getSelectedRow() < 0)
		return null;
	o= getViewPortData(getSelectedRow());
	return o;
}
/**
 * An index of -1 or an index above numberOfRow falls back to 0. It returns null when no records
 * are held, and also when the index is past the array, in which case it logs a message and returns
 * null.
 */
public ViewPortByAccount getViewPortData(int idx) {
	try {
		if (idx == -1 || idx > getNumberOfRow())
			idx= 0;
		if ((getViewPortData() == null) || (getViewPortData().length == 0)) 
			return null;
		return (getViewPortData()[idx]);
	} catch (Exception e) {
		IFisdSystem.println("Exception at getViewPortData : AViewPortByAccountPanel");
		return null;
	}
}
public int getSelectedRow() {
	return selectedRow;
}
/**
 * Any failure, for example getRow(-1), is logged and leaves the stored index already changed. On
 * success the grid shows only this row as selected, and its record goes to the applet.
 */
public void setSelectedRow(int selectedRow) {
	this.selectedRow = selectedRow;
	getViewPortGrid().requestFocus();
	try {
		getViewPortGrid().deselectAllRows();
		getViewPortGrid().getRow(selectedRow).setSelected(true);
		getScreen().getApplet().setViewPortObject(getViewPortData(this.selectedRow));
	} catch (Exception e) {
		IFisdSystem.println("Err: setSelectedRow");
		IFisdSystem.println(e);
	}
}
/**
 * Wraps to the first row after the last. With 3 records and row 2 selected, the next row is 0.
 */
public int nextRow() {
	if ((getViewPortData() != null) && (getSelectedRow() < getViewPortData().length-1))
		setSelectedRow(getSelectedRow()+1);
	else
		setSelectedRow(0);
	getScreen().getApplet().setViewPortObject(getViewPortData(getSelectedRow()));
	return getSelectedRow();
}
/**
 * Wraps to the last row from row 0 or from -1. With 3 records and row 0 selected, the previous row
 * is 2; with no records held it selects 0.
 */
public int prevRow() {
	if ((getViewPortData() != null) && (getSelectedRow() > 0))
		setSelectedRow(getSelectedRow()-1);
	else if (getViewPortData() == null)
		setSelectedRow(0);
	else
		setSelectedRow(getViewPortData().length-1);
	getScreen().getApplet().setViewPortObject(getViewPortData(getSelectedRow()));
	return getSelectedRow();
}
public boolean isDisablePopupMenuScreen() {
	return disablePopupMenuScreen;
}
public void setDisablePopupMenuScreen(boolean disablePopupMenuScreen) {
	this.disablePopupMenuScreen = disablePopupMenuScreen;
}
}
