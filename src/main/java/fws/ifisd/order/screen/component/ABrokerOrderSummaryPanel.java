/*
 * Shows a paged order summary grid for one symbol and side, with a control row beneath it holding
 * a symbol field, a side choice and an error label. Entering a symbol, changing the side or paging
 * calls setSecSymbol, which blanks the grid and sends an ATn request through changeMessage
 * carrying the symbol, the side character, curPage, itemPerPage and the trader ID. Replies arrive
 * in update as RTn messages; they reset the trader ID and the page bounds, then setGridValue
 * writes one row per summary record. side_index, curPage, lastPage and itemPerPage are shared by
 * the key handlers, the paging methods and the request builder. initScreenVariable must run before
 * any reply is displayed, because it creates the DPCompare that writes the cells.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.BrokerOrderSumData;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderErrReasonCode;
import fws.ifisd.order.msg.order_web.ATn;
import fws.ifisd.order.msg.order_web.RTn;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class ABrokerOrderSummaryPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * Each entry is comma-separated: a type, a width, then an optional alignment and caption. The
	 * types match the names tested in setGridValue, so a column whose type is not tested there,
	 * such as Blank, gets no text from it.
	 */
	private String[] columnSettings = {
	"Blank,2", // 1
	"Side,25,L,LS", // 2
	"Symbol,80,L", // 3
	"OrderVolume,100,L,ORDER VOL", // 4
	"OrderPrice,100,L,ORDER AVG", // 5
	"MatchVolume,100,R,MATCH VOL", // 6
	"MatchPrice,100,R,MATCH AVG", // 7
	"MarketPrice,98,R,MARKET AVG", // 8
	"Blank,2,R" // 9
	};
	private DPCompare compare;
	private String traderID;
	/**
	 * A value of -1 leaves the header effect unset, because initScreenVariable applies it only
	 * when the style is above zero.
	 */
	private int winStyle = -1;
	/**
	 * Rows per page. It is sent in each request and is the fallback for the RowsCount property,
	 * and setNumberOfRow keeps it between 1 and 30.
	 */
	private int itemPerPage = 5;
	/**
	 * Page numbers start at 1. lastPage stays 0 until the first reply, so nextPage does nothing
	 * before then (1 < 0 is false).
	 */
	private int curPage = 1;
	private int lastPage = 0;
	private String secSymbol;
	private ScsGrid ivjBrkOrdSumGrid = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjLabelStock = null;
	private TextAutoPanel ivjSymbolText = null;
	private Label ivjerrMsgText = null;
	private String[] side = {"ALL", "BUY", "SELL"};
	/**
	 * Index 0, 1 or 2 into the side choice list. setSecSymbol maps it to the side character ' ',
	 * 'B' or 'S'.
	 */
	private int side_index = 0;
	private Label ivjcontrolLabel = null;
	private ChoicePanel ivjSideText = null;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;

/**
 * One listener serves both controls and routes each event by its source. initConnections registers
 * it.
 */
class IvjEventHandler implements ItemListener, KeyListener {
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == ABrokerOrderSummaryPanel.this.getSideText())
			ABrokerOrderSummaryPanel.this.connEtoC3(e);
	}
	@Override
	public void keyPressed(KeyEvent e) {
		// Key presses from the side choice go to sideText_KeyPressed, and key presses from the
		// symbol field go to symbolText_KeyPressed.
		if (e.getSource() == ABrokerOrderSummaryPanel.this.getSideText())
			ABrokerOrderSummaryPanel.this.connEtoC2(e);
		if (e.getSource() == ABrokerOrderSummaryPanel.this.getSymbolText())
			ABrokerOrderSummaryPanel.this.connEtoC1(e);
	}
	@Override
	public void keyReleased(KeyEvent e) {
	}
	@Override
	public void keyTyped(KeyEvent e) {
	}
}

public ABrokerOrderSummaryPanel() {
	super();
	initialize();
}
@Override
protected boolean checkCancelMessage(int mode, MessageBase msg) {
				// Accepts every message without looking at the mode or the message.
				return true;
			}
@Override
protected boolean checkRequestMessage(int mode, MessageBase msg) {
	return true;
}
@Override
public void clear() {
	// Repaint is switched off while every cell is blanked, so the grid redraws once.
	// setRepaint(true) sits after the catch and therefore runs even when clearing throws.
	setRepaint(false);
	try {
		// Unlike clearGrid, this also empties the symbol field.
		getSymbolText().clear();
		for (int row=0;row<getBrkOrdSumGrid().getNumberOfRows();row++) {
			for (int col=0;col<getBrkOrdSumGrid().getNumberOfColumns();col++) {
				getBrkOrdSumGrid().setCellBackColor(row,col,null);
				getBrkOrdSumGrid().setCellForeColor(row,col,null);
				getBrkOrdSumGrid().setGridCell(row,col,null);
			}
		}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in ABrokerOrderSummaryPanel : clear");
	}
	setRepaint(true);
}
/**
 * Clears the grid cells without touching the symbol field.
 */
public void clearGrid() {
	setRepaint(false);
	// Leaves the symbol field alone, so setSecSymbol can blank the rows and still read the symbol
	// it is about to request.
	try {
		for (int row=0;row<getBrkOrdSumGrid().getNumberOfRows();row++) {
			for (int col=0;col<getBrkOrdSumGrid().getNumberOfColumns();col++) {
				getBrkOrdSumGrid().setCellBackColor(row,col,null);
				getBrkOrdSumGrid().setCellForeColor(row,col,null);
				getBrkOrdSumGrid().setGridCell(row,col,null);
			}
		}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in ABrokerOrderSummaryPanel : clearGrid");
	}
	setRepaint(true);
}
/**
 * connEtoC1:  (SymbolText.key.keyPressed(java.awt.event.KeyEvent) --> ABrokerOrderSummaryPanel.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		this.symbolText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (SideText.key.keyPressed(java.awt.event.KeyEvent) --> ABrokerOrderSummaryPanel.sideText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(KeyEvent arg1) {
	try {
		this.sideText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (SideText.item.itemStateChanged(java.awt.event.ItemEvent) --> ABrokerOrderSummaryPanel.sideText_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC3(ItemEvent arg1) {
	try {
		this.sideText_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public ATn generateATn(String symbol, char side) {
	// Writes the symbol back into the field, then reads the current user's ID from the order
	// screen's applet. The method returns null when there is no order screen or the trader ID is
	// null or empty. Otherwise it returns a request for the current page and page size.
	getSymbolText().setText(symbol);
	setTraderID(this.getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	if ((getOrderScreen() != null) && (getTraderID() != null) && !(getTraderID().equalsIgnoreCase(""))) {
		ATn atn = new ATn(getOrderScreen());
		atn.setStockSym(symbol);
		atn.setSide(side);
		atn.setCurPage(getCurPage());
		atn.setItemPerPage(getItemPerPage());
		atn.setTraderID(getTraderID());
		atn.setRequest();
		return atn;
	}
	return null;
}
/**
 * Return the BrkOrdSumGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getBrkOrdSumGrid() {
	if (ivjBrkOrdSumGrid == null) {
		try {
			ivjBrkOrdSumGrid = new ScsGrid();
			ivjBrkOrdSumGrid.setName("BrkOrdSumGrid");
			String[] headerSettings = {
			"SB|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
				"STOCK|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
				"ORDER VOL|CENTER|CENTER|18|false|true|false|VARIABLEWIDTH",
				"ORDER AVG|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH",
				"MATCH VOL|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH",
				"MATCH AVG|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH",
				"MARKET AVG|CENTER|CENTER|123|false|true|false|VARIABLEWIDTH"};
			ivjBrkOrdSumGrid.setColumnSettings(headerSettings);
			ivjBrkOrdSumGrid.setBackground(java.awt.Color.black);
			ivjBrkOrdSumGrid.setCustomizeGrid(true);
			// The grid starts with 6 rows. That count changes only when setNumberOfRow receives a
			// value different from itemPerPage.
			ivjBrkOrdSumGrid.setNumberOfRows(6);
			ivjBrkOrdSumGrid.setCellSelection(false);
			ivjBrkOrdSumGrid.setEnabled(false);
			// resize reads the grid's height from this size (138) to place the control row beneath
			// it.
			ivjBrkOrdSumGrid.setBounds(0, 0, 340, 138);
			ivjBrkOrdSumGrid.setHeaderHeight(19);
			ivjBrkOrdSumGrid.setRowHeight(19);
			ivjBrkOrdSumGrid.setForceChangeFont(true);
			ivjBrkOrdSumGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			ivjBrkOrdSumGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			ivjBrkOrdSumGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBrkOrdSumGrid;
}
public String[][] getClipboardString() {
	return getBrkOrdSumGrid().getGridString(true);
}
@Override
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
@Override
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
public String[] getColumnSettings() {
	return columnSettings;
}
public DPCompare getCompare() {
	return compare;
}
/**
 * Return the controlLabel property value.
 * @return java.awt.Label
 */
private Label getcontrolLabel() {
	if (ivjcontrolLabel == null) {
		try {
			ivjcontrolLabel = new java.awt.Label();
			ivjcontrolLabel.setName("controlLabel");
			ivjcontrolLabel.setText("");
			ivjcontrolLabel.setBackground(java.awt.Color.gray);
			// This gray strip sits behind the controls. resize moves it 2 pixels above the control
			// row.
			ivjcontrolLabel.setBounds(2, 202, 808, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcontrolLabel;
}
public int getCurPage() {
	return curPage;
}
@Override
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
/**
 * Return the errMsgText property value.
 * @return java.awt.Label
 */
private Label geterrMsgText() {
	if (ivjerrMsgText == null) {
		try {
			ivjerrMsgText = new java.awt.Label();
			ivjerrMsgText.setName("errMsgText");
			ivjerrMsgText.setFont(new Font("dialog", Font.BOLD, 12));
			ivjerrMsgText.setText("");
			ivjerrMsgText.setBackground(java.awt.Color.gray);
			ivjerrMsgText.setForeground(java.awt.Color.orange);
			ivjerrMsgText.setBounds(310, 206, 254, 19);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrMsgText;
}
@Override
public fws.ifisd.scs.awt.ScsGrid getGridToSetting() {
	return getBrkOrdSumGrid();
}
public int getItemPerPage() {
	return itemPerPage;
}
/**
 * Return the LabelStock property value.
 * @return java.awt.Label
 */
private Label getLabelStock() {
	if (ivjLabelStock == null) {
		try {
			ivjLabelStock = new java.awt.Label();
			ivjLabelStock.setName("LabelStock");
			ivjLabelStock.setText("STOCK");
			ivjLabelStock.setBackground(java.awt.Color.gray);
			ivjLabelStock.setForeground(java.awt.Color.white);
			ivjLabelStock.setAlignment(java.awt.Label.RIGHT);
			ivjLabelStock.setFont(new Font("dialog", Font.BOLD, 12));
			// Replaces the earlier STOCK text, so the label shows INSTRUMENT. Its width of 82
			// feeds the x positions computed in resize.
			ivjLabelStock.setText("INSTRUMENT");
			ivjLabelStock.setBounds(8, 205, 82, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelStock;
}
public int getLastPage() {
	return lastPage;
}
public int getNumberOfRow() {
	return getBrkOrdSumGrid().getNumberOfRows();
}
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the SideText property value.
 * @return fws.ifisd.base.screen.component.ChoicePanel
 */
private ChoicePanel getSideText() {
	if (ivjSideText == null) {
		try {
			ivjSideText = new fws.ifisd.base.screen.component.ChoicePanel();
			ivjSideText.setName("SideText");
			ivjSideText.setSpaceKeyRolling(2);
			// The order of this list matches side_index: 0 is All, 1 is LONG and 2 is SHORT.
			String[] choiceList = {"All","LONG","SHORT"};
			ivjSideText.setChoiceList(choiceList);
			ivjSideText.setEnableKeyArrow(true);
			ivjSideText.setBackground(java.awt.Color.gray);
			ivjSideText.setSelectedChoiceIndex(0);
			ivjSideText.setSelectedChoice("All");
			ivjSideText.setDisplayedText("SIDE");
			ivjSideText.setBounds(189, 205, 117, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSideText;
}
/**
 * Return the SymbolText property value.
 * @return fws.ifisd.market.screen.component.TextAutoPanel
 */
private TextAutoPanel getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new fws.ifisd.market.screen.component.TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(HotKey.TYPE_SYMBOL);
			ivjSymbolText.setEnableKeyArrow(true);
			ivjSymbolText.setBackground(java.awt.Color.white);
			ivjSymbolText.setMaxLength(20);
			ivjSymbolText.setBounds(58, 204, 210, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}
public String getTraderID() {
	return traderID;
}
public int getWinStyle() {
	return winStyle;
}
/**
 * The exception parameter is not used.
 */
private void handleException(Throwable exception) {
}
@Override
public boolean handleKeyPressed(KeyEvent e) {
	boolean isConsume = false;
	// Exceptions from the superclass handler are swallowed and its result is kept. Both Tab
	// branches below consume the event, so any Tab press is reported as consumed whether or not
	// Shift is held.
	try {isConsume = super.handleKeyPressed(e); } catch (Exception e1) {}
	if ((e.getKeyCode() == KeyEvent.VK_TAB) && (e.getModifiers() == KeyEvent.SHIFT_MASK)) {
		e.consume();
		isConsume = true;
	} else if ((e.getKeyCode() == KeyEvent.VK_TAB)) {
		e.consume();
		isConsume = true;
	}
	return isConsume;	
}
private void initConnections() throws java.lang.Exception {
	// Routes key events from both controls, and item changes from the side choice, through the
	// shared handler.
	getSideText().addKeyListener(ivjEventHandler);
	getSideText().addItemListener(ivjEventHandler);
	getSymbolText().addKeyListener(ivjEventHandler);
}
/**
 * Initializes the panel, its components and connections.
 */
private void initialize() {
	try {
		setName("ABrokerOrderSummaryPanel");
		setBackground(java.awt.Color.black);
		setSize(800, 229);
		// Each child is added with its own name as the constraint. Its position comes from the
		// bounds set in its getter, and resize moves it later.
		add(getBrkOrdSumGrid(), getBrkOrdSumGrid().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getSideText(), getSideText().getName());
		add(getLabelStock(), getLabelStock().getName());
		add(geterrMsgText(), geterrMsgText().getName());
		add(getcontrolLabel(), getcontrolLabel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Sits outside the try, so the grid is linked to this panel as its column selector even if
	// building the components fails.
	getGridToSetting().setColumnSelectTable(this);
}
@Override
protected void initScreenVariable() {
	// Applies the screen colors, then reads the row count and window style from the screen
	// properties. The header effect is applied only when a positive style was read.
	getBrkOrdSumGrid().setHeaderBackground(getBackground("TITLE1"));
	getBrkOrdSumGrid().setHeaderColor(getForeground("TITLE1"));
	getSymbolText().setForeground(getForegroundInverse("BASE1"));
	getSideText().setBackground(getBackground("BASE5"));
	getSideText().setForeground(getForeground("BASE5"));
	getSideText().setChoiceForeground(getForeground("BACK10"));
	getSideText().setChoiceBackground(getBackground("BACK10"));
	manageParameters();
	if (getWinStyle() > 0) {
		getBrkOrdSumGrid().setHeaderEffect(getWinStyle());
		getBrkOrdSumGrid().refresh();
	}
	// setGridValue calls methods on this comparer, so a reply that arrives before this line cannot
	// be displayed.
	compare = new DPCompare(getScreen().getApplet().getSchema());
	
	// The default setting is the same array object as columnSettings. The all-columns setting is a
	// new array filled with the same strings, so it keeps the original entries even after
	// columnSettings is replaced.
	columnSettingDefault = getColumnSettings();
	columnSettingAll = new String[getColumnSettings().length];
	for (int i=0;i<columnSettingAll.length;i++) {
		columnSettingAll[i] = getColumnSettings()[i];
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Runs the panel alone in a frame. After the frame is shown, its size is grown by the insets
	// so the content area equals the panel's size.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		ABrokerOrderSummaryPanel panel = new ABrokerOrderSummaryPanel();
		frame.add("Center", panel);
		frame.setSize(panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0); };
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
public void manageParameters() {
	// Both values fall back to the current field values when the property is absent, so RowsCount
	// defaults to 5 and WindowStyle to -1.
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount",getItemPerPage()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
}
public void nextPage() {
	// Advances only while below the last page and re-sends the request for the new page. For
	// example, curPage 2 with lastPage 3 requests page 3, and at page 3 nothing happens.
	if (getCurPage() < getLastPage()) {
		setCurPage(getCurPage()+1);
		setSecSymbol(getSymbolText().getText());
	}
}
@Override
public void onLogin() {
}
@Override
public void onLogout() {
}
public void prevPage() {
	// Goes back only while above page 1, then re-sends the request for the lower page.
	if (getCurPage() > 1) {
		setCurPage(getCurPage()-1);
		setSecSymbol(getSymbolText().getText());
	}
}
@Override
public void requestFocus() {
	getSymbolText().requestFocus();
}
@Override
public void resetMessage() {
}
/**
 * Lays out the control row below the grid and fits the panel height to it.
 */
@Override
public void resize() {
	// Lays the controls left to right from their widths. With the grid 138 high, y is 153 and the
	// strip goes to 151. The stock label goes to x 5, the symbol field to 5+82+5=92, the side
	// choice to 92+210+20=322 and the error label to 322+117+10=449. The panel height becomes
	// 153+21+5=179.
	int y = getBrkOrdSumGrid().getSize().height + 15;
	getcontrolLabel().setLocation(0, y-2);
	getLabelStock().setLocation(5, y);									
	getSymbolText().setLocation(getLabelStock().getLocation().x + getLabelStock().getSize().width + 5, y);
	getSideText().setLocation(getSymbolText().getLocation().x + getSymbolText().getSize().width + 20, y);
	geterrMsgText().setLocation(getSideText().getLocation().x + getSideText().getSize().width + 10, y);	
	setSize(getSize().width, y + getLabelStock().getSize().height + 5);
}
@Override
public void setAccID(String newAccID) {
}
@Override
public void setColumnSettingDefault(String[] newColumnSetting) {
	// Both fields get the same array, and the column list is not refreshed here, unlike in
	// setColumnSettings.
	columnSettingDefault = newColumnSetting;
	columnSettings = 	newColumnSetting;
}
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	// Rebuilds the column list from the new settings and then reapplies its parameters, so
	// setGridValue sees the new column order.
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
public void setCompare(DPCompare newCompare) {
	compare = newCompare;
}
public void setCurPage(int newCurPage) {
	curPage = newCurPage;
}
@Override
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
/**
 * Fills the grid from the reply; rows are only shown for reason code 99 with a non-zero count.
 */
private void setGridValue(RTn rtn) {
	ColumnData cd = null;
	if (rtn == null) return;
	int reasonFlag = rtn.getReasonCode();
	// The error label is set for every reply, even one whose rows are not shown.
	geterrMsgText().setText(OrderErrReasonCode.getErrorMsg(reasonFlag, rtn.getCount()));
	// Only reason code 99 with a non-zero count goes on to write rows; any other reply leaves the
	// grid as it is.
	if ((reasonFlag != 99) || (rtn.getCount() == 0)) {
		return;
	}
	setRepaint(false);
	try {
		BrokerOrderSumData brk;
		// clear() also empties the symbol field before the rows are written.
		clear();
		Securities sec = null;
		// Row i takes record i. The loop stops at the first null record, even if the count is
		// higher.
		for (int i=0;i<rtn.getCount();i++) {
			brk = rtn.getBrokerOrderSumData()[i];
			if (brk == null) break;
			// The comparer receives the record's side once per row, before that row's cells are
			// written.
			compare.compareD(brk.getSide());
			for (int col=0;col<this.getColumnList().size();col++) {
				cd = this.getColumnList().getColumnData(col);
				if (cd != null) {
					// The security is looked up for each cell. If the symbol is not in
					// SecuritiesTable, no cell of that row is written, because every branch sits
					// inside this null check.
					sec = SecuritiesTable.getSecBySymbol(brk.getStockSym());
					if (sec != null) {
						if (cd.getType().equalsIgnoreCase("Side")) {
							// A 'B' side is shown as 'L', and any other side character is shown
							// unchanged; 'S', for example, shows as 'S'.
							if (brk.getSide() == 'B') compare.setText('L');
							else compare.setText(brk.getSide());
							compare.displayField(this.getBrkOrdSumGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Symbol")) {
							compare.setText(brk.getStockSym());
							compare.displayField(this.getBrkOrdSumGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
							// Volumes are formatted through getDtoS2 with 11. The order and match
							// prices use the security's average and block-trade decimal places,
							// and the market price uses only the average decimal places.
							compare.setText(KnFormat.getDtoS2(brk.getOrdVolumn(), 11));
							compare.displayField(this.getBrkOrdSumGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
							compare.setText(KnFormat.adjustDecimal6digit(brk.getOrdAvg(), sec.getAvgDecInPrice(),sec.getBlockTradeDecInPrice()));
							compare.displayField(this.getBrkOrdSumGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("MatchVolume")) {
							compare.setText(KnFormat.getDtoS2(brk.getMatchVolume(), 11));
							compare.displayField(this.getBrkOrdSumGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
							compare.setText(KnFormat.adjustDecimal6digit(brk.getMatchAvg(), sec.getAvgDecInPrice(),sec.getBlockTradeDecInPrice()));
							compare.displayField(this.getBrkOrdSumGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("MarketPrice")) {
							compare.setText(KnFormat.getDouble(brk.getMarketAvg(), sec.getAvgDecInPrice(), true));
							compare.displayField(this.getBrkOrdSumGrid(), i, col);
						}
					}
				}
			}
		}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in ABrokerOrderSummaryPanel : setGridValue");
	}
	setRepaint(true);
}
public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}
/**
 * Sets the rows per page, kept between 1 and 30.
 */
public void setNumberOfRow(int newNumberOfRow) {
	// An unchanged value returns at once, with no resize and no clear. Otherwise 0 or a negative
	// value becomes 1, 45 becomes 30 and 12 stays 12.
	if (itemPerPage == newNumberOfRow) return;
	if (newNumberOfRow <= 0 ) {
		itemPerPage = 1;
	} else {
		itemPerPage = newNumberOfRow > 30 ? 30 : newNumberOfRow;
	}
	// After changing the row count, the control row is moved to fit the new grid height, and the
	// grid and symbol field are cleared.
	getBrkOrdSumGrid().setNumberOfRows(itemPerPage);
	resize();
	clear();
}
@Override
public void setRepaint(boolean r) {
	getBrkOrdSumGrid().setRepaint(r);
}
/**
 * Stores the symbol and requests the summary for it with the selected side.
 */
public void setSecSymbol(String newSecSymbol) {
	secSymbol = newSecSymbol;
	// Index 0 (All) sends a space character as the side.
	char side = ' ';
	switch (side_index) {
		case 1:
			side = 'B'; break;
		case 2:
			side = 'S'; break;
		default :
			break;
	}
	// Blanks the rows but keeps the symbol, then sends the request built by generateATn in mode 0.
	clearGrid();
	this.changeMessage(0,generateATn(secSymbol,side));
}
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * @param e java.awt.event.ItemEvent
 */
public void sideText_ItemStateChanged(ItemEvent e) {
	side_index = getSideText().getSelectedChoiceIndex();
	// Any change of side restarts at page 1 and requests again with the symbol currently in the
	// field.
	setCurPage(1);
	setSecSymbol(getSymbolText().getText());
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void sideText_KeyPressed(KeyEvent keyEvent) {
	switch  (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			setCurPage(1);
			getSideText().setDisplayedText(getSideText().getDisplayedText());
			setSecSymbol(getSymbolText().getText());
			break;
		case KeyEvent.VK_TAB:
			getSymbolText().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_SPACE:
			// Space cycles the side 0, 1, 2 and back to 0, then shows the new choice.
			if (side_index == 2) side_index = 0;
			else side_index ++;
			getSideText().setSelectedChoiceIndex(side_index);
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			getSymbolText().requestFocus();
			break;
		case KeyEvent.VK_UP:
			// Up and Down step the index but hold it within 0 to 2, so Up at 0 and Down at 2 leave
			// it unchanged.
			if (side_index == 1 || side_index == 2) side_index--;
			getSideText().setSelectedChoiceIndex(side_index);
			keyEvent.consume();
			break;
		case KeyEvent.VK_DOWN:
			if (side_index == 0 || side_index == 1) side_index++;
			getSideText().setSelectedChoiceIndex(side_index);
			keyEvent.consume();
			break;
		case KeyEvent.VK_A:
			// The letter keys pick the side directly and do not consume the event or send a
			// request. A request is sent only on Enter or on an item change.
			side_index = 0;
			getSideText().setSelectedChoiceIndex(side_index);
			break;
		case KeyEvent.VK_B:
			side_index = 1;
			getSideText().setSelectedChoiceIndex(side_index);
			break;
		case KeyEvent.VK_S:
			side_index = 2;
			getSideText().setSelectedChoiceIndex(side_index);
			break;
		case KeyEvent.VK_BACK_SPACE:
			// Backspace resets the index to All and blanks the displayed text without changing the
			// choice's selected index.
			side_index = 0;
			getSideText().setDisplayedText("");
			break;
	}
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void symbolText_KeyPressed(KeyEvent keyEvent) {
	switch  (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			// Right arrow and Tab both move focus to the side choice.
			getSideText().requestFocus();
			break;
		case KeyEvent.VK_ENTER:
			// Enter restarts at page 1 and requests the symbol. It then selects the whole text, so
			// the next typed symbol replaces it.
			setCurPage(1);
			getSymbolText().setText(getSymbolText().getText());
			setSecSymbol(getSymbolText().getText());
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());
			break;
	}
}
@Override
public void update(Observable msg) {
	// Messages that RTn cannot parse are ignored. The page bounds are taken from the reply before
	// the rows are written, so nextPage and prevPage follow the values the reply reported.
	RTn rtn = RTn.parse(msg);
	if (rtn == null) return;
	setTraderID(rtn.getTraderID());
	setCurPage(rtn.getCurPage());
	setLastPage(rtn.getLastPage());
	setGridValue(rtn);
}
@Override
public void updateBsctByTime(Object[] updatedBsctObj) {
}
@Override
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
