/*
 * Shows summarized trades grouped by time for one security in a grid, and can spread those rows
 * over several linked panels. Each panel registers with a main panel in initScreenVariable and
 * keeps the index it gets in the main panel's list; the panel with index 0 handles replies for all
 * of them. Changing the symbol, page or row count sends an A1A request whose item count is the
 * total rows of all linked panels. In update, the index-0 panel takes R1A replies, copies the
 * paging numbers to every linked panel and fills their rows in list order. nextPage and prevPage
 * step through pages using consequence numbers from the last reply.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.LT_SumTransactionByTime;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketSumTime;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A1A;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Vector;

public class SumTransactionByTimePanel extends BasePanel implements ColumnSelectable {
	private ScsGrid sumTranTimeGrid = null;
	/**
	 * Stays 0 until a reply arrives; update then sets -1 while a next consequence number exists,
	 * otherwise the current page number.
	 */
	private int pageCount = 0;
	private int pageNumber = 1;
	private String secSymbol = null;
	private int panelIndex;
	/**
	 * Panel that owns the shared list and handles replies; set in initScreenVariable from
	 * setScreenVariable.
	 */
	private SumTransactionByTimePanel mainSumLastTradePanel = null;
	/**
	 * Created lazily; only the main panel's list is filled, and update and getContainableSize walk
	 * it.
	 */
	private Vector sumLastTradePanelList = null;
	/**
	 * Rows shown by this panel; overridden from the screen's "RowsCount" property in
	 * manageParameters.
	 */
	private int numberOfRows = 5;

	/**
	 * Consequence number sent with the next A1A request; nextPage and prevPage replace it with the
	 * reply's next or previous value.
	 */
	private int consequenceNumber = 0;
	/**
	 * -1 after a page move marks the value as unknown until the next reply refills it, which
	 * blocks another prevPage.
	 */
	private int prevConsequenceNumber = 0;
	private int nextConsequenceNumber = 0;
	public long totalTrade = 0;
	private DPCompare compare;
	private String[] columnSettings = {
			"Volume,65,L",
			"Price,40,L",
			"EndTime",
			"StartTime"
	};

	private int winStyle = -1;
	//Column selections
	private String[] columnSettingAll; //All set column assignable
	private String[] columnSettingDefault; //Default set column assignable

public SumTransactionByTimePanel() {
	super();
	initialize();
}

/**
 * Registers a sub panel and returns its index in the panel list.
 */
public int addSumLastTradePanel(SumTransactionByTimePanel subPanel) {
	getSumLastTradePanelList().addElement(subPanel);
	return getSumLastTradePanelList().size() - 1;
}

/**
 * Accepts every cancel message whatever its group.
 */
protected boolean checkCancelMessage(int group, MessageBase msg) {
    return true;
}

protected boolean checkRequestMessage(int group, MessageBase msg) {
    return true;
}

/**
 * Resets every cell's colors to the BASE1 scheme as well as emptying it; repaint stays off during
 * the loop and is turned back on even if a cell call throws, because exceptions are only logged.
 */
public void clear() {
	setRepaint(false);

	//Clear value
	try{
		for (int y = 0; y < getSumTranTimeGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getSumTranTimeGrid().getNumberOfColumns(); x++) {
				getSumTranTimeGrid().setCellBackColor(y, x, getBackground("BASE1"));
				getSumTranTimeGrid().setCellForeColor(y, x, getForeground("BASE1"));
				getSumTranTimeGrid().setGridCell(y, x, null);
			}
		}
	}catch(Exception e) {
		IFisdSystem.println("Catch Exception in SumTransactionByTimePanel : clear");
	}
	setRepaint(true);
}

/**
 * Unlike clear(), only empties cells from fromRow down and leaves their colors as they were.
 */
public void clear(int fromRow) {
	setRepaint(false);

	//Clear value
	try{
		for (int y = fromRow; y < getSumTranTimeGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getSumTranTimeGrid().getNumberOfColumns(); x++) {
				getSumTranTimeGrid().setGridCell(y, x, null);
			}
		}
	}catch(Exception e) {
		IFisdSystem.println("Catch Exception in SumTransactionByTimePanel : clear");
	}
	setRepaint(true);
}
/**
 * Returns the index of the sub panel that shows the given overall row.
 */
private int computePanelIndex(int pos) {
	// Walks the panels' row counts until their running sum passes pos. Example with three 5-row
	// panels and pos 7: the sum is 5 after panel 0 and 10 after panel 1, so the result is 1. A pos
	// at or past the total returns the list size, which getSumLastTradePanel turns into null.
	int idx = 0;
	int cnt = 0;

	if (getPanelIndex() != 0) {
		return 0;
	}

	for (idx = 0; idx < getSumLastTradePanelList().size(); idx++) {
		cnt += getSumLastTradePanel(idx).getNumberOfRows();
		if (cnt > pos) {
			break;
		}
	}
	return idx;
}
/**
 * Returns the row inside its sub panel for the given overall row.
 */
private int computePanelPosition(int pos) {
	// Subtracts each earlier panel's row count from pos. Example with three 5-row panels and pos
	// 7: 7 is not below 5, so pos becomes 2, which is below 5, so the result is row 2.
	if (getPanelIndex() != 0) {
		return 0;
	}

	for (int i = 0; i < getSumLastTradePanelList().size(); i++) {
		int row = getSumLastTradePanel(i).getNumberOfRows();
		if (pos < row) {
			break;
		}
		pos -= row;
	}
	return pos;
}

public void destroy() {
    // Removes this panel from the main panel's list before the base class teardown, so later
    // replies no longer fill it.
    getMainSumLastTradePanel().getSumLastTradePanelList().removeElement(this);

    resetScreenVariable();
    super.destroy();
}

/**
 * Returns null when the symbol is not in SecuritiesTable; otherwise the request carries the
 * current consequence number and total trade together with the given page and item count.
 */
private A1A generateA1A(String secSymbol, int pageNumber, int itemsPerPage) {
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		A1A a1a = new A1A(getScreen());
		a1a.setSecurNumber(secNumber);
		a1a.setPageNumber(pageNumber);
		a1a.setItemPerPage(itemsPerPage);
		a1a.setConNumber(getConsequenceNumber());
		a1a.setTotalTrade(getTotalTrade());
		a1a.setRequestDynamic();

		return a1a;
	}
	return null;
}

//Column selection
public String[] getColumnSettingAll() {
    return columnSettingAll;
}
/**
 * Shares the same array as columnSettings, as set in initScreenVariable and
 * setColumnSettingDefault.
 */
public String[] getColumnSettingDefault() {
    return columnSettingDefault;
}

public String[] getColumnSettings() {
    return columnSettings;
}

public int getConsequenceNumber() {
	return consequenceNumber;
}
/**
 * Returns the total number of rows of all linked panels.
 */
private int getContainableSize() {
	int cnt = 0;

	// Sub panels ask the main panel, so every linked panel requests the same combined item count.
	// Example: panels of 5, 5 and 3 rows give 13.
	if (getPanelIndex() != 0) {
		return getMainSumLastTradePanel().getContainableSize();
	}

	for (int i = 0; i < getSumLastTradePanelList().size(); i++) {
		cnt += getSumLastTradePanel(i).getNumberOfRows();
	}
	return cnt;
}

public String[] getDefaultColumnSetting() {
    return getColumnSettings();
}
/**
 * Return the gridToSetting
 * @return ScsGrid
 */
public ScsGrid getGridToSetting() {
    return getSumTranTimeGrid();
}

public SumTransactionByTimePanel getMainSumLastTradePanel() {
	return mainSumLastTradePanel;
}

public int getNextConsequenceNumber() {
	return nextConsequenceNumber;
}

public int getNumberOfRows() {
	return numberOfRows;
}

public int getPageCount() {
	return pageCount;
}

public int getPageNumber() {
	return pageNumber;
}

public int getPanelIndex() {
	return panelIndex;
}

public int getPrevConsequenceNumber() {
	return prevConsequenceNumber;
}

public String getSecSymbol() {
	return secSymbol;
}

/**
 * Out-of-range indexes give null; update and computePanelIndex rely on this to stop once rows run
 * past the last panel.
 */
private SumTransactionByTimePanel getSumLastTradePanel(int idx) {
	if (idx < 0 || idx >= getSumLastTradePanelList().size()) {
		return null;
	}
	return (SumTransactionByTimePanel) getSumLastTradePanelList().elementAt(idx);
}

public Vector getSumLastTradePanelList() {
	if (sumLastTradePanelList == null) {
		sumLastTradePanelList = new Vector();
	}
	return sumLastTradePanelList;
}
/**
 * Return the SumTranTimeGrid
 * @return ScsGrid
 */
private ScsGrid getSumTranTimeGrid() {
	// Built once on first use. The grid has five columns, one of them a blank 1-pixel column
	// between END-TIME and START-TIME.
	if (sumTranTimeGrid == null) {
		try {
			sumTranTimeGrid = new ScsGrid();
			sumTranTimeGrid.setName("SumTranTimeGrid");
			sumTranTimeGrid.setCellSelection(false);
			String[] gridColumnSettings = {
					"VOLUME|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"PRICE|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
					"END-TIME|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|1|false|true|false|VARIABLEWIDTH",
			        "START-TIME|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
			};
			sumTranTimeGrid.setColumnSettings(gridColumnSettings);
			sumTranTimeGrid.setLocation(0, 0);
			sumTranTimeGrid.setGridTextFontAutoResize(true);
			sumTranTimeGrid.setDisableMouse(true);
			sumTranTimeGrid.setDisableMouse(true);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return sumTranTimeGrid;
}

public long getTotalTrade() {
	return totalTrade;
}

public int getWinStyle() {
    return winStyle;
}

private void handleException(Throwable exception) {
	exception.printStackTrace(System.out);
}

/**
 * Handles no keys, so it always returns false.
 */
public boolean handleKeyPressed(KeyEvent e) {
	int keyCode = e.getKeyCode();
	switch (keyCode) {
		default :
			return false;
	}
}

public boolean hasMorePage() {
	// True only while pageCount is -1, which update sets when the reply has a nonzero next
	// consequence number.
	return getPageCount() < 0;
}
/**
 * Initializes the panel.
 */
private void initialize() {
	try {
		setName("SumTransactionByTimePanel");
		setSize(320, 200);
		add(getSumTranTimeGrid(), getSumTranTimeGrid().getName());
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	// Runs outside the try, so the grid is linked to this column selector even if adding it to the
	// panel failed.
	getGridToSetting().setColumnSelectTable(this);
}

protected void initScreenVariable() {
	compare = new DPCompare(getSchema());
	
	// The main panel must be set first, because the index comes from registering with that panel's
	// list.
	setMainSumLastTradePanel((SumTransactionByTimePanel) setScreenVariable(this));
	setPanelIndex(getMainSumLastTradePanel().addSumLastTradePanel(this));

	getSumTranTimeGrid().setHeaderBackground(getBackground("TITLE1"));
	getSumTranTimeGrid().setHeaderColor(getForeground("TITLE1"));

	// The send-request flag is held false while manageParameters and the initial changeMessage
	// run, then restored only if it was true on entry.
	boolean isRequest = false;
	if (isSendRequestMessage()) {
		setSendRequestMessage(false);
		isRequest = true;
	}

	// Applying "RowsCount" here can change the grid size and call changeMessage through
	// setNumberOfRows before the explicit call below.
	manageParameters();
	if (getWinStyle() > 0) {
		getSumTranTimeGrid().setHeaderEffect(getWinStyle());
		getSumTranTimeGrid().refresh();
	}
	changeMessage(0, generateA1A(getSecSymbol(), getPageNumber(), getContainableSize()));

	if (isRequest) {
		setSendRequestMessage(true);
	}

	// The default keeps a reference to the current settings array, while the all list gets its own
	// copy filled element by element.
	columnSettingDefault = getColumnSettings();
	columnSettingAll = new String[getColumnSettings().length];
	for (int i = 0; i < columnSettingAll.length; i++) {
		columnSettingAll[i] = getColumnSettings()[i];
	}
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		SumTransactionByTimePanel aSumTransactionByTimePanel = new SumTransactionByTimePanel();
		frame.add("Center", aSumTransactionByTimePanel);
		frame.setSize(aSumTransactionByTimePanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}

private void manageParameters() {
	// Current values serve as fallbacks when the screen properties lack these keys.
	setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRows()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}

public	void nextPage() {
	// Only a positive next consequence number moves forward.
	if (getNextConsequenceNumber() == 0 || getNextConsequenceNumber() < 0) {
		return;
	}
	// Prev and next are set to -1 until a reply gives fresh values; setPageNumber then sends the
	// request because the page number changes.
	setConsequenceNumber(getNextConsequenceNumber());
	setPrevConsequenceNumber(-1);
	setNextConsequenceNumber(-1);
	setPageNumber(getPageNumber() + 1);
}

public	void prevPage() {
	// A previous consequence number of 0 is still accepted here, unlike nextPage, which needs a
	// positive value.
	if (getPrevConsequenceNumber() == -1 || getPrevConsequenceNumber() < 0) {
		return;
	}
	setConsequenceNumber(getPrevConsequenceNumber());
	setPrevConsequenceNumber(-1);
	setNextConsequenceNumber(-1);
	setPageNumber(getPageNumber() - 1);
}
/**
 * Writes the fields directly, so unlike setPageNumber it sends no request.
 */
public void reset() {
	consequenceNumber 		= 0;
	prevConsequenceNumber = 0;
	nextConsequenceNumber = 0;
	totalTrade            = 0;
	pageCount             = 0;
	pageNumber 		      = 1;
	secSymbol 			  = null;
}

public void resize() {
	setSize(getSumTranTimeGrid().getSize().width - 6, getSumTranTimeGrid().getSize().height);
}

public void setColumnSettingDefault(String[] newColumnSetting) {
    columnSettingDefault = newColumnSetting;
    columnSettings = newColumnSetting;
}

public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}

private void setConsequenceNumber(int newConsequenceNumber) {
	consequenceNumber = newConsequenceNumber;
}

public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}

public void setMainSumLastTradePanel(SumTransactionByTimePanel newMainSumLastTradePanel) {
	mainSumLastTradePanel = newMainSumLastTradePanel;
}

private void setNextConsequenceNumber(int newNextConsequenceNumber) {
	nextConsequenceNumber = newNextConsequenceNumber;
}

public void setNumberOfRows(int newNumberOfRows) {
	// An unchanged value returns early and sends nothing; a change resizes the grid and
	// re-requests with the new combined row count.
	if (numberOfRows == newNumberOfRows) {
		return;
	}
	numberOfRows = newNumberOfRows;
	getSumTranTimeGrid().setNumberOfRows(numberOfRows);

	resize();
	changeMessage(0, generateA1A(getSecSymbol(), getPageNumber(), getContainableSize()));
}

private void setPageCount(int newPageCount) {
	pageCount = newPageCount;
}

public void setPageNumber(int newPageNumber) {
	// Sends a new A1A only when the page actually changes.
	if (pageNumber == newPageNumber) {
		return;
	}
	pageNumber = newPageNumber;
	changeMessage(0, generateA1A(getSecSymbol(), pageNumber, getContainableSize()));
}

private void setPanelIndex(int newPanelIndex) {
	panelIndex = newPanelIndex;
}

private void setPrevConsequenceNumber(int newPrevConsequenceNumber) {
	prevConsequenceNumber = newPrevConsequenceNumber;
}

public void setRepaint(boolean r) {
	getSumTranTimeGrid().setRepaint(r);
}

public void setRepaintAll(boolean r) {
	for (int i = 0; i < getSumLastTradePanelList().size(); i++) {
		getSumLastTradePanel(i).setRepaint(r);
	}
}

private void setRowValue(int row, LT_SumTransactionByTime lt, int index, Securities sec) {
	ColumnData cd = null;
	// index picks the entry in the reply's array, while row is the grid row in this panel where it
	// is shown.
	MarketSumTime mt = lt.getMarketSumTime()[index];
	MarketStatus mkStatus = sec.getMkstatus();

	compare.setSec(sec);

	setRepaint(false);

	try{
		for (int col = 0; col < getColumnList().size(); col++) {
			cd = getColumnList().getColumnData(col);
			if (cd != null) {
				if (cd.getType().equalsIgnoreCase("Volume")) {
					compare.compareW(mt.getSide());
					compare.setText(KnFormat.getDtoS2(mt.getVolume(), 6));
					compare.displayField(getSumTranTimeGrid(), row, col);
				} else
					if (cd.getType().equalsIgnoreCase("Price")) {
						// Price is colored against the close price when the day/night flag is 'D',
						// or 'N' with market code 'T'; otherwise it is compared with the daily
						// settlement price.
						if (mkStatus.getDayNightFlag() == 'D' ||
								(mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
							compare.compareS(mt.getPrice(), sec.getClosePrice()); // Special case
						} else {
							compare.compareS(mt.getPrice(), sec.getDailySettlementPrice());
						}
						compare.setText(KnFormat.getDouble(mt.getPrice(), sec.getDecInPrice(), false));
						compare.displayField(getSumTranTimeGrid(), row, col);
					} else
						if (cd.getType().equalsIgnoreCase("EndTime")) {
							compare.compareW(mt.getSide());
							compare.setTime(mt.getEndTime());
							compare.displayField(getSumTranTimeGrid(), row, col);
						} else
							if (cd.getType().equalsIgnoreCase("StartTime")) {
								// A blank start time gives empty text; otherwise the formatted
								// time gets a "- " prefix so the cell reads as the start of a
								// range.
								if (mt.getStartTime().trim().length() !=0) {
									compare.compareW(mt.getSide());
									compare.setTime(mt.getStartTime());
									compare.setText("- " + compare.getText());
								} else {
									compare.setText("");
								}
								compare.displayField(getSumTranTimeGrid(), row, col);
							}
			}
		}
	}catch(Exception e) {
		IFisdSystem.println("Catch Exception in SumTransactionByTimePanel : setRowValue");
	}
	setRepaint(true);
}

public void setSecSymbol(String newSecSymbol) {
	// Same symbol returns early, so no new request is sent and the rows are kept.
	if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
		return;
	}
	// Clearing and resetting first means the request below asks for page 1 with consequence number
	// 0 and total trade 0.
	clear();
	reset();
	secSymbol = newSecSymbol;
	changeMessage(0, generateA1A(secSymbol, getPageNumber(), getContainableSize()));
}

private void setSumLastTradePanelList(Vector newSumLastTradePanelList) {
	sumLastTradePanelList = newSumLastTradePanelList;
}

public void setTotalTrade(long newTotalTrade) {
	totalTrade = newTotalTrade;
}

public void setWinStyle(int newWinStyle) {
    winStyle = newWinStyle;
}
/**
 * Handles an R1A message and fills the rows of all linked panels.
 * @param msg The received message.
 */
public void update(Observable msg) {
	// Only the index-0 panel takes replies; the others are filled through its list.
	if (getPanelIndex() != 0) {
		return;
	}

	LT_SumTransactionByTime lt = LT_SumTransactionByTime.parse(msg);
	if (lt == null) {
		return;
	}
	if (!lt.getLastUpdatedMsgType().equalsIgnoreCase("R1A")) {
		return;
	}

	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if (sec != null) {
		if (lt.getSecurNumber() != sec.getSecNumber()) {
			return;
		}
		// Replies for a page other than the one shown are ignored, such as a reply that arrives
		// after the page has changed.
		if (lt.getPageNumber() != getPageNumber()) {
			return;
		}

		for (int i = 0; getSumLastTradePanelList() != null && i < getSumLastTradePanelList().size(); i++) {
			SumTransactionByTimePanel panel = getSumLastTradePanel(i);
			if (panel == null) {
				break;
			}
			panel.setPrevConsequenceNumber(lt.getPrevConNumber());
			panel.setNextConsequenceNumber(lt.getNextConNumber());
			panel.setTotalTrade(lt.getTotalTrade());
		}
		// Reads the main panel's own next number, which the loop above has just copied in from the
		// reply.
		if (getNextConsequenceNumber() != 0) {
			setPageCount(-1);
		} else {
			setPageCount(getPageNumber());
		}

		setRepaintAll(false);
		// Every linked panel is emptied before filling, so rows left from a longer earlier reply
		// do not stay visible.
		for (int i = 0; i < getSumLastTradePanelList().size(); i++) {
			getSumLastTradePanel(i).clear();
		}
		//Update
		int panelIdx = 0;
		int panelPos = 0;
		// Each reply entry i maps to a panel and row. Example with two 5-row panels and 7 entries:
		// entries 0 to 4 go to panel 0 and entries 5 and 6 go to rows 0 and 1 of panel 1.
		for (int i = 0; i < lt.getCount(); i++) {
			panelIdx = computePanelIndex(i);
			panelPos = computePanelPosition(i);
			SumTransactionByTimePanel panel = getSumLastTradePanel(panelIdx);
			if (panel == null) {
				break;
			}

			panel.setRowValue(panelPos, lt, i, sec);
		}
		// Empties the rows after the last one filled, using panel 0's row count to decide whether
		// that row was the last.
		if (panelPos != getSumLastTradePanel(0).getNumberOfRows() - 1) {
			SumTransactionByTimePanel panel = getSumLastTradePanel(panelIdx);
			if (panel != null) {
				panel.clear(panelPos + 1);
			}
		}
		// Panels after the one holding the last filled row are emptied too; i + 1 past the end
		// gives null and is skipped.
		if (panelIdx != getSumLastTradePanelList().size() - 1) {
			for (int i = panelIdx; i < getSumLastTradePanelList().size(); i++) {
				SumTransactionByTimePanel panel = getSumLastTradePanel(i + 1);
				if (panel != null) {
					panel.clear();
				}
			}
		}
		setRepaintAll(true);
		return;
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}

}
