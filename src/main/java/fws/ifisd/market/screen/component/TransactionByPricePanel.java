/*
 * Shows, for one security, the traded volume, value and deal count at each price, split into
 * total, buy and sell column groups across three grids: a title row, an optional two-row summary
 * header, and the price grid. setSecSymbol and setOtherType send requests through changeMessage or
 * getScreen().addRequest. update parses each reply, stores it in priceData and calls setGridValue,
 * which draws the current page. Paging works one of two ways. Normally it slices the stored list
 * locally. In interval mode (inSecTime) each page is a fresh A1F request, and the server supplies
 * the page count and running trade total. setNewColumnGrid rebuilds the price grid's columns from
 * colGroup and the column list, and setGridValue relies on that layout.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.LT_TradePrice;
import fws.ifisd.market.data.LT_TradePriceByTime;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.StockActive;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.msg.sec_info.A14;
import fws.ifisd.market.msg.sec_info.A1F;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * As a ColumnSelectable panel, it lets the column list and getGridToSetting drive which columns
 * the price grid shows.
 */
public class TransactionByPricePanel extends BasePanel implements ColumnSelectable {
	/**
	 * Rows per page and the price grid's row count; in vax style initScreenVariable lowers it by
	 * one.
	 */
	private int numberOfRow = 5; 	// default Rows
	private String secSymbol = null;
	
	/**
	 * One-based page number; nextPage and prevPage keep it between 1 and getPageCount().
	 */
	private int page = 1;
	/**
	 * Latest accepted reply from update; used for local paging when inSecTime is false.
	 */
	private LT_TradePrice priceData = null;
	
	/**
	 * Default column list; setVaxStyle(true) replaces it with columnSettings_vaxStyle.
	 */
	private String[] columnSettings =
					{"Price,58,R",
					 "Volume,93,R,QTY",
					 "Value,88,R",
					 "Deal,48,R",
					 "Blank,14"};
	
	private String[] columnSettings_vaxStyle = 
					{"Deal,48,R",
					 "Volume,93,R,QTY",
					 "T_Value,88,R,VALUE(T)",
					 "Price,58,R",
					 "Blank,10"};
						
	/**
	 * Comma-separated groups in left-to-right grid order; findHeader uses only the first letter of
	 * each token (T, B or S).
	 */
	private String colGroup = "T,B,S";
	/**
	 * Filled by setNewColumnGrid, so colGroup may hold at most three tokens.
	 */
	private String[] strGroup = new String[3];		// have max 3 column group 
	private int noGroup;
	/**
	 * Set by findGroup to the position of the group just found, or -1; setGridValue uses it at
	 * once to offset column indexes.
	 */
	private int noCurrentGroup;
	private boolean alreadySetColumn = false;
	/**
	 * Created in initScreenVariable, so setGridValue and setHeaderGridValue must not run before
	 * that.
	 */
	private DPCompare compare;
	/**
	 * Only values above zero are applied as a header effect to the title and price grids.
	 */
	private int winStyle = -1;
	
	/* for interval time requests */
	
	private String startTime;
	/**
	 * Start and end of the requested interval, built by setOtherType as a ddMMyy date followed by
	 * hhmmss.
	 */
	private String endTime;
	/**
	 * True while an interval request is active; it switches paging from local slicing to server
	 * requests.
	 */
	private boolean inSecTime;
	/**
	 * Sent as the last trade amount in each A1F request; reset to 0 for page 1 and refreshed from
	 * each R1F reply.
	 */
	private long totalTrade;
	/**
	 * Server-supplied page total; getPageCount uses it only when inSecTime is true.
	 */
	private int pageCount;
	
	
	private boolean vaxStyle = false;
	/**
	 * Column-list indexes for the sell group in vax style; if the list follows
	 * columnSettings_vaxStyle, 2,1,0,4 picks T_Value, Volume, Deal, Blank.
	 */
	private int[] vax_setting_sell = {2, 1, 0, 4};
	/**
	 * Same for the total group; 1,2,0,4 picks Volume, T_Value, Deal, Blank under that list.
	 */
	private int[] vax_setting_total = {1, 2, 0, 4};
	private boolean hasClosed = true;
	private boolean hasOpened = true;
	/**
	 * Full list offered for column selection through getColumnSettingAll.
	 */
	private String[] columnSettingAll ={"Price,58,R",
										"Volume,93,R",
										"Value", 
										"T_Value,88,R,VALUE(T)",
										"Deal,48,R",
										"Blank,10"};
	/**
	 * Set in initScreenVariable to the columns in force after parameters are read.
	 */
	private String[] columnSettingDefault;
 	
	/**
	 * The three grids are created lazily by their getters and added once in initialize.
	 */
	private ScsGrid executePriceGrid = null;
	private ScsGrid headerGrid = null;
	private ScsGrid titleGrid = null;

/**
 * Only builds and adds the grids; colors, parameters and labels wait for initScreenVariable.
 */
public TransactionByPricePanel() {
	super();
	initialize();
}

/**
 * Accepts every cancel; checkRequestMessage below likewise accepts every request.
 */
@Override
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}

@Override
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Resets the colors and contents of every price-grid cell; the title and header grids are left
 * alone.
 */
@Override
public void clear() {
	// Redraw is held off so the grid repaints once instead of once per cell, and is turned back on
	// even after an exception.
	setRepaint(false);
	try {
		for (int y = 0; y < getExecutePriceGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getExecutePriceGrid().getNumberOfColumns(); x++) {
				getExecutePriceGrid().setCellBackColor(y, x, getExecutePriceGrid().getBackground());
				getExecutePriceGrid().setCellForeColor(y, x, getExecutePriceGrid().getForeground());
				getExecutePriceGrid().setGridCell(y, x, null);
			}
		}
	}
	catch (Exception e) {
		IFisdSystem.println("Catch Exception in TransactionByPricePanel : clear");
	}
	setRepaint(true);	
}

/**
 * Clears only the value cells of the summary header; the label cells written in initScreenVariable
 * stay.
 */
public void clearHeaderGridValue() {
	getHeaderGrid().setRepaint(false);
	try {
		getHeaderGrid().setGridCell(0, 1, null);
		getHeaderGrid().setGridCell(0, 4, null);
		getHeaderGrid().setGridCell(1, 1, null);
		getHeaderGrid().setGridCell(1, 3, null);
		getHeaderGrid().setGridCell(1, 5, null);
	}
	catch (Exception e) {
		IFisdSystem.println("Catch Exception in TransactionByPricePanel : clearHeaderGridValue");
	}
	getHeaderGrid().setRepaint(true);		
}
	/**
 * find the group in header of column group "Total, Buy, Sell"
 * g : group 
 * return the group is in header or not.
 */
public boolean findGroup(String g) {
	for(int i = 0; i < noGroup; i++) {
		if(strGroup[i].trim().equalsIgnoreCase(g)) {
			noCurrentGroup = i;
			return true;
		}
	}
	noCurrentGroup = -1;
	return false; 
}
	/**
 * find header of group
 */
private String findHeader(String h) {
	h = h.toUpperCase().trim();
	char c = h.charAt(0);
	switch(c) {
		case 'T':
			return "TOTAL";
		case 'B':
			return "LONG";
		case 'S':
			return "SHORT";
		default:
			return "";
	}
}

/**
 * Returns null when the symbol is not in SecuritiesTable; changeMessage then receives null.
 */
private A02 generateA02(String secSymbol) {
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		A02 a02 = new A02(getScreen());
		a02.setSecurNo (secNumber);
		a02.setRequestDynamic();
		return a02;
	}	
	return null;

}

private A14 generateA14(String secSymbol) {
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		A14 a14 = new A14(getScreen());
		a14.setSecurNo (secNumber);
		a14.setRequestDynamic();
		return a14;
	}	
	return null;

}

/**
 * Builds the request for one page of an interval. Page 1 resets totalTrade to 0, so the first page
 * starts from zero and later pages pass the amount returned by the previous R1F reply.
 */
private A1F generateA1F(String secSymbol) {
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		A1F a1f = new A1F(getScreen());				
		a1f.setSecurNumber (secNumber);
		a1f.setPageNumber(getPage());
		a1f.setItemPerPage(getNumberOfRow());
		if(page == 1)
			setTotaltrade(0);
		a1f.setLastTrdAmt(getTotaltrade());
		a1f.setStartTime(startTime);
		a1f.setEndTime(endTime);
		a1f.setRequest();
		return a1f;
	 }	
	return null;
}
	/**
 * Returns the colGroup.
 * @return java.lang.String
 */
public String getColGroup() {
	return colGroup;
}

@Override
public String[] getColumnSettingAll() {
	return columnSettingAll;
}

@Override
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
	/**
 * Returns the columnSettings.
 * @return java.lang.String[]
 */
public String[] getColumnSettings() {
	return columnSettings;
}

@Override
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}

/**
 * Starts with ten columns: a price column followed by three volume/value/deal triples.
 * setNewColumnGrid later replaces this layout using the grid's current settings as its template.
 */
private ScsGrid getExecutePriceGrid() {
	if (executePriceGrid == null) {
		try {
			executePriceGrid = new ScsGrid();
			executePriceGrid.setName("ExecutePriceGrid");
			executePriceGrid.setHeaderHeight(18);
			String executePriceGridColumnSettings[] = 
				{"PRICE|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
				"VALUE(T)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"DEAL|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
				"VALUE(T)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"DEAL|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
				"VALUE(T)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"DEAL|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH"};

			executePriceGrid.setColumnSettings(executePriceGridColumnSettings);
			executePriceGrid.setGridTextFontAutoResize(true);
			// Placed 20 pixels down, below the title grid; vax style moves it again in
			// initScreenVariable.
			executePriceGrid.setLocation(0, 20);
			executePriceGrid.setEnabled(false);
			executePriceGrid.setDisableMouse(true);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return executePriceGrid;
}

@Override
public ScsGrid getGridToSetting() {
	return getExecutePriceGrid();
}

/**
 * Two rows and six headerless columns; labels go in columns 0, 3, 0, 2 and 4, and values go to
 * their right.
 */
private ScsGrid getHeaderGrid() {
	if (headerGrid == null) {
		try {
			headerGrid = new ScsGrid();
			headerGrid.setName("HeaderGrid");
			headerGrid.setHeaderHeight(0);
			String headerGridColumnSettings[] = {"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
											  "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
											  "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
											  "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
											  "|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH",
											  "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
											  
												};

			headerGrid.setColumnSettings(headerGridColumnSettings);
			headerGrid.setNumberOfRows(2);
			headerGrid.setGridTextFontAutoResize(true);
			headerGrid.setLocation(0, 0);
			headerGrid.setEnabled(false);
			headerGrid.setShowHeader(false);
			headerGrid.setDisableMouse(true);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return headerGrid;
}

public int getNumberOfRow() {
	return numberOfRow;
}

public int getPage() {
	return page;
}

/**
 * Ceiling division over the stored list: 12 trades at 5 rows gives (12 + 4) / 5 = 3 pages. In
 * interval mode the server's count is used instead.
 */
public int getPageCount() {
	if(inSecTime)
		return pageCount;
	
	if (getPriceData() == null)
		return 0;
		
	return ((getPriceData().getCount() + getNumberOfRow() - 1) / getNumberOfRow());
}
	/**
 * Returns the priceData.
 * @return LT_TradePrice
 */
private LT_TradePrice getPriceData() {
	return priceData;
}

public String getSecSymbol() {
	return secSymbol;
}

private ScsGrid getTitleGrid() {
	if (titleGrid == null) {
		try {
			titleGrid = new ScsGrid();
			titleGrid.setName("TitleGrid");
			String	titleGridColumnSettings[] = {"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
											  "TOTAL|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH", 
											  "LONG|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH", 
											  "SHORT|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH", 
												};

			titleGrid.setColumnSettings(titleGridColumnSettings);
			titleGrid.setLocation(0, 0);
			titleGrid.setEnabled(false);
			titleGrid.setDisableMouse(true);
			titleGrid.setNumberOfRows(0);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return titleGrid;
}

public long getTotaltrade() {
	return totalTrade;
}
/**
 * Returns the winStyle.
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}

private void handleException(Throwable exception) {
	 exception.printStackTrace(System.out);
}

@Override
public boolean handleKeyPressed(KeyEvent e) {
	// No key is handled; returning false leaves the event to other handlers.
	e.getKeyCode();
	return false;

}

private void initialize() {
	try {
		setName("TransactionByPricePanel");
		setSize(600, 200);
		add(getExecutePriceGrid(), getExecutePriceGrid().getName());
		add(getTitleGrid(), getTitleGrid().getName());
		add(getHeaderGrid(), getHeaderGrid().getName());
    } catch (Throwable exc) {
		handleException(exc);
	}
	// Registers this panel as the column source of the price grid; the column list used later
	// depends on this link.
	getGridToSetting().setColumnSelectTable((ColumnSelectable)this);
}

@Override
protected void initScreenVariable() {	
	compare = new DPCompare(getSchema());

	Color bgTitle1 = getBackground("TITLE1");
	Color fgTitle1 = getForeground("TITLE1");
	
	manageParameters();
		
	getTitleGrid().setHeaderBackground(bgTitle1);
	getTitleGrid().setHeaderColor(fgTitle1);
	// The price grid's header takes the title colors inverted: the title foreground becomes its
	// background.
	getExecutePriceGrid().setHeaderBackground(fgTitle1);
	getExecutePriceGrid().setHeaderColor(bgTitle1);
	getExecutePriceGrid().setBackground(getBackground("BASE1"));
	if (getWinStyle() > 0) {
		getTitleGrid().setHeaderEffect(getWinStyle());
		getTitleGrid().refresh();
		getExecutePriceGrid().setHeaderEffect(getWinStyle());
		getExecutePriceGrid().refresh();
	}	
	
	// Vax style stacks the header, title and price grids from top to bottom and gives one row to
	// the layout. It also writes the fixed labels whose values setHeaderGridValue fills.
	if (isVaxStyle()) {
		// Vax style uses message slot 1 for the A02 request sent by setSecSymbol, so the list is
		// enlarged.
		setMessageListSize(3);
		getTitleGrid().setLocation(0,getHeaderGrid().getSize().height);
		getExecutePriceGrid().setLocation(0, getTitleGrid().getLocation().y + getTitleGrid().getSize().height);
		setNumberOfRow(getNumberOfRow() - 1);
		getHeaderGrid().setForeground(getForeground("BASE1"));
		Color fg = getForeground("BASE1");
		Color bg = getBackground("BASE1");		
		compare.displayTextField(getHeaderGrid(),"MVolume : ",0,0,fg,bg);
		compare.displayTextField(getHeaderGrid(),"MValue : ",0,3,fg,bg);
		compare.displayTextField(getHeaderGrid(),"OpenVol : ",1,0,fg,bg);
		compare.displayTextField(getHeaderGrid(),"Open1 : ",1,2,fg,bg);
		compare.displayTextField(getHeaderGrid(),"Open2 : ",1,4,fg,bg);
	}
	else {
		getHeaderGrid().setVisible(false);
	}
	
	// Whatever column list is in force after parameters are read becomes the default.
	columnSettingDefault = getColumnSettings();
}
	/**
 * Returns the alreadySetColumn.
 * @return boolean
 */
private boolean isAlreadySetColumn() {
	return alreadySetColumn;
}
	/**
 * Returns the vaxStyle.
 * @return boolean
 */
public boolean isVaxStyle() {
	return vaxStyle;
}

/**
 * Standalone test harness that shows the panel in a bare frame and exits the JVM when the window
 * closes.
 */
public static void main(String[] args) {
	try {
		Frame frame = new Frame();
		TransactionByPricePanel aTransactionByPricePanel;
		aTransactionByPricePanel = new TransactionByPricePanel();
		frame.add("Center", aTransactionByPricePanel);
		frame.setSize(aTransactionByPricePanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			@Override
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

/**
 * Each screen property falls back to the current field value. VaxStyle is read before colGroup so
 * that setColGroup, via setNewColumnGrid, builds the vax layout with the vax column list.
 */
private void manageParameters() {
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"VaxStyle", isVaxStyle()));
	setColGroup(Parameter.getParameterString(getScreen().getPropertiesScreen(),"colGroup", getColGroup()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle", getWinStyle()));
	resize();
}

/**
 * Does nothing on the last page. Otherwise setPage either redraws from priceData or requests the
 * next page from the server.
 */
public void nextPage() {
	if (getPage() >= getPageCount())
		return;
	
	setPage(getPage() + 1);
	
}

public void prevPage() {
	if (getPage() <= 1)
		return;
		
	setPage(getPage() - 1);
}

private void reset() {
	secSymbol = null;
	page = 1;
	priceData = null;
	
}

@Override
public void resize() {
	// Height is the title plus price grid; vax style adds the header grid less 5 pixels.
	int width = getExecutePriceGrid().getSize().width;
	int height = getTitleGrid().getSize().height + getExecutePriceGrid().getSize().height;
	if (isVaxStyle())
		height += getHeaderGrid().getSize().height - 5;
	setSize(width, height);
}
	/**
 * Sets the alreadySetColumn.
 * @param newAlreadySetColumn The alreadySetColumn to set
 */
private void setAlreadySetColumn(boolean newAlreadySetColumn) {
	alreadySetColumn = newAlreadySetColumn;
}
	/**
 * Sets the colGroup.
 * @param newColGroup The colGroup to set
 */
public void setColGroup(String newColGroup) {
	// Changing the groups refreshes the column list and then rebuilds the grid and the panel size,
	// in that order, because setNewColumnGrid reads the refreshed list.
	colGroup = newColGroup;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
	setNewColumnGrid();
	resize();
}

@Override
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
	/**
 * Sets the columnSettings.
 * @param newColumnSettings The columnSettings to set
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
	setNewColumnGrid();
	resize();
}

@Override
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
	/**
 * Fills the grid with the current page of the trade price data.
 * @param lt fws.ifisd.market.data.LT_TradePrice
 */
private void setGridValue(LT_TradePrice lt) {
	// Nothing is drawn until both the symbol resolves and data exists; for example, setSecSymbol
	// clears priceData before setPage(1), so the grid is simply left cleared.
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if (sec == null)
		return;
		
	if (lt == null)
		return;
		
	compare.setSec(sec);
	StockActive sa;
	setRepaint(false);
	try {
		// update value on grid 
		clear();
		ColumnData cd = null;
		MarketStatus mkStatus = sec.getMkstatus();
		
		for (int i = 0; i < getNumberOfRow(); i++) {
			// In interval mode lt holds only the current page, so rows are read from index 0, and
			// rows past its count end the loop.
			if(inSecTime) {
				if(i < lt.getCount())
					sa = lt.getStockActive(i);
				else 
					sa = null;					
			}
			else {
	
				// The stored list holds every price, so the page picks a slice: page 3 with 5 rows
				// starts at row (3 - 1) * 5 = 10.
				int row = ((getPage() - 1) * getNumberOfRow()) + i;
		
				if (row >= lt.getCount())
					break;
					
				sa = lt.getStockActive(row);
			}//else
				
			if (sa == null)
				break;

			double buyValue;
			double sellValue;
			
			// Value is executed quantity times price times the security's multiplier. For example,
			// 10 at 2.5 with multiplier 1000 gives 25000, which T_Value shows as 25000 / 1000 =
			// 25.
			buyValue = sa.getBidExecute() * sa.getPrice() * sec.getMultiplier();
			sellValue = sa.getOfferExecute() * sa.getPrice() * sec.getMultiplier();
			
			long totalExecute = sa.getBidExecute() + sa.getOfferExecute();
			long totalDeal = sa.getBidDeal() + sa.getOfferDeal();
			double totalValue = buyValue + sellValue;

					
			for(int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null)
					continue;
							
				if(cd.getType().equalsIgnoreCase("Price")) {
					// The reference price passed to compareU is the close price in day sessions,
					// or in night sessions whose scCode is 'T'; otherwise it is the daily
					// settlement price.
					if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T'))
						compare.compareU(sa.getPrice(), sec.getClosePrice());
					else
						compare.compareU(sa.getPrice(), sec.getDailySettlementPrice());
						
					compare.setText(KnFormat.getDouble(sa.getPrice(), sec.getDecInPrice(), false));
					compare.displayField(getExecutePriceGrid(), i, col);
				}//if
			}//for column

			/* for Total Group */
			if(findGroup("T")) {
				for(int col = 0 ; col < getColumnList().size(); col++) {			
					// Group g's column c lands at c + g * (size - 1), so the groups share column
					// 0. With a five-entry list, the second group's Volume column (c = 1) goes to
					// 1 + 1 * 4 = 5.
					int index = col + noCurrentGroup * (getColumnList().size()-1);

					/* for vaxStyle */
					if (isVaxStyle()) {
						// Vax style shifts by one and takes the column order from
						// vax_setting_total, stopping when that array runs out.
						index+=1;
						if(col >= vax_setting_total.length)
							break;
						cd = getColumnList().getColumnData(vax_setting_total[col]);
					}
					else {	
						cd = getColumnList().getColumnData(col);
					}
					if(cd != null) {
						if(cd.getType().equalsIgnoreCase("Volume")) {
							compare.compareW('O');
							compare.setText(KnFormat.getDtoS2(totalExecute, 10));
							compare.displayField(getExecutePriceGrid(), i, index);
						}
						else if(cd.getType().equalsIgnoreCase("Value")) {
							compare.compareW('O');
							// Zero is written as the literal "0.00" instead of going through the
							// value formatter; the total group is filled even when nothing traded.
							if(totalValue != 0)
								compare.setText(KnFormat.getDtoS_Value(totalValue, 7));
							else
								compare.setText("0.00");
							compare.displayField(getExecutePriceGrid(), i, index);
						}	
						else if(cd.getType().equalsIgnoreCase("T_Value")) {
							compare.compareW('O');
							if ((totalValue/1000) != 0)
								compare.setText(KnFormat.getDtoS_Value(totalValue/1000, 9));
							else
								compare.setText("0.00");
							compare.displayField(getExecutePriceGrid(), i, index);
						}												
						else if(cd.getType().equalsIgnoreCase("Deal")) {
							compare.compareW('O');
							compare.setText(KnFormat.getLong(totalDeal));
							compare.displayField(getExecutePriceGrid(), i, index);
						}
					}//if cd != null
				}//for column of list
			}

			if(findGroup("B")) {
				for(int col = 0 ; col < getColumnList().size(); col++) {			
					int index = col + noCurrentGroup * (getColumnList().size()-1);				
					cd = getColumnList().getColumnData(col);
					// Buy cells are written only when the bid side executed something, so a price
					// traded only on the offer side keeps blank buy cells after clear().
					if(cd != null && sa.getBidExecute() != 0L) {
						if(cd.getType().equalsIgnoreCase("Volume")) {
							compare.compareW('B');
							compare.setText(KnFormat.getDtoS2(sa.getBidExecute(), 10));
							compare.displayField(getExecutePriceGrid(), i, index);
						}
						else if(cd.getType().equalsIgnoreCase("Value")) {
							compare.compareW('B');
							if(buyValue != 0)
								compare.setText(KnFormat.getDtoS_Value(buyValue, 7));
							else
								compare.setText("0.00");	
							compare.displayField(getExecutePriceGrid(), i, index);
						}
						else if(cd.getType().equalsIgnoreCase("T_Value")) {
							compare.compareW('B');
							if ((buyValue/1000) != 0)
								compare.setText(KnFormat.getDtoS_Value(buyValue/1000, 9));
							else
								compare.setText("0.00");
							compare.displayField(getExecutePriceGrid(), i, index);
						}												
						else if(cd.getType().equalsIgnoreCase("Deal")) {
							compare.compareW('B');
							compare.setText(KnFormat.getLong(sa.getBidDeal()));
							compare.displayField(getExecutePriceGrid(), i, index);
						}
					}//if cd != null
				}//for column of list
			}

			if(findGroup("S")) {
				for(int col = 0 ; col < getColumnList().size(); col++) {			
					// Same offset rule as the buy group. In vax style the sell group is shifted by
					// one and ordered by vax_setting_sell.
					int index = col + noCurrentGroup * (getColumnList().size()-1);

					/* for vaxStyle */
					if (isVaxStyle()) {
						index+=1;
						if(col >= vax_setting_sell.length)
							break;
						cd = getColumnList().getColumnData(vax_setting_sell[col]);
					}
					else {	
						cd = getColumnList().getColumnData(col);
					}
					if(cd != null && sa.getOfferExecute() != 0L) {
						if(cd.getType().equalsIgnoreCase("Volume")) {
							compare.compareW('S');
							compare.setText(KnFormat.getDtoS2(sa.getOfferExecute(), 10));
							compare.displayField(getExecutePriceGrid(), i, index);
						}
						else if(cd.getType().equalsIgnoreCase("Value")) {
							compare.compareW('S');
							
							if(sellValue != 0)
								compare.setText(KnFormat.getDtoS_Value(sellValue, 7));
							else
								compare.setText("0.00");
							compare.displayField(getExecutePriceGrid(), i, index);
						}	
						else if(cd.getType().equalsIgnoreCase("T_Value")) {
							compare.compareW('S');
							if ((sellValue/1000) != 0)
								compare.setText(KnFormat.getDtoS_Value(sellValue/1000, 9));
							else
								compare.setText("0.00");
							compare.displayField(getExecutePriceGrid(), i, index);
						}												
						else if(cd.getType().equalsIgnoreCase("Deal")) {
							compare.compareW('S');
							compare.setText(KnFormat.getLong(sa.getOfferDeal()));
							compare.displayField(getExecutePriceGrid(), i, index);
						}
					}									
				}
			}

		}// for row

					
	} catch (Exception e) {
			// Any failure while drawing is logged, and the loop stops at that row; the rows drawn
			// so far stay, and repaint is restored below.
			IFisdSystem.println("Catch Exception in TransactionByPricePanel : setGridValue");
	}
	
	setRepaint(true);			
	

}

/**
 * Ignores null data and data for any security other than the current symbol. Values change only
 * for an R02 message of subtype 3.
 */
public void setHeaderGridValue(SecurityData sd) {
	Color foreColor = getForeground("T1");
	Color backColor = getBackground("T1"); 
	double cprice = 0;
	if(sd == null)
		return;
	
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if(sec != null) {
		if (sd.getSecNumber() != sec.getSecNumber())
			return;
				
		MarketStatus mkStatus = sec.getMkstatus();
			
		// Open prices use the same reference price rule as the price column in setGridValue.
		if(mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T'))
			cprice = sec.getClosePrice();
		else
			cprice = sec.getDailySettlementPrice();
					
		compare.setSec(sec);
			
		if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3) {
			// Display total volume, total value and open prices

			compare.notCompare();
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 14));
			compare.displayField(getHeaderGrid(), 0, 1, foreColor, backColor);
			compare.notCompare();
			compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getMainBoard(), 13));
			compare.displayField(getHeaderGrid(), 0, 4, foreColor, backColor);
			
			hasOpened = (sd.getOpen1st() > 0.0);
			compare.compareU(sd.getOpen1st(), cprice);
			compare.setText(KnFormat.getDouble(sd.getOpen1st(), sec.getDecInPrice(), true, false, 'S'));
			compare.displayField(getHeaderGrid(), 1, 3);
			hasOpened = (sd.getOpen2nd() > 0.0);
			compare.compareU(sd.getOpen2nd(), cprice);
			compare.setText(KnFormat.getDouble(sd.getOpen2nd(), sec.getDecInPrice(), true, false, 'S'));
			compare.displayField(getHeaderGrid(), 1, 5);			
			
		}			
		// Runs whenever the current symbol resolves, even when the message was not R02 subtype 3.
		getHeaderGrid().setRepaint(true);
	}//sec != null	
}

public void setNewColumnGrid() {
	// Splitting colGroup "T,B,S" gives noGroup = 3 and fills strGroup in that order.
	StringTokenizer st = new StringTokenizer(colGroup,",");
	
	// get group of column
	noGroup = 0;
	while(st.hasMoreTokens()) {
		strGroup[noGroup++] = st.nextToken(",");
	}
	
	// set grid
	int j=getExecutePriceGrid().getColumnSettings().length;
	String[] strCol = new String[(j-1)*noGroup + 1];
	System.arraycopy(getExecutePriceGrid().getColumnSettings(), 0, strCol, 0, getExecutePriceGrid().getColumnSettings().length);
	
	// for not vaxStyle
	if(!isVaxStyle()) {
		// Outside vax style, each group after the first is filled from column data 1 to j - 1,
		// starting at index k * (j - 1) + 1.
		for (int k = 1; k < noGroup; k++) {
			for(int l=1; l<j; l++) {
				strCol[k*(j-1)+l] = getColumnList().getColumnData(l).toString();
			}
		}
	}
	// for vaxStyle
	else {
		// In vax style the sell columns and then the total columns are appended after the j copied
		// entries, in the orders of the two vax arrays.
		int i;
		for(i = 0; i < vax_setting_sell.length; i++) {
			strCol[j++] = getColumnList().getColumnData(vax_setting_sell[i]).toString();
		}
		for(i = 0; i < vax_setting_total.length; i++) {
			strCol[j++] = getColumnList().getColumnData(vax_setting_total[i]).toString();
		}			
	}
	
	// sizeTitle is one group's width: every column after the first plus one gap between each pair.
	// Widths 93, 88, 48 and 14 with gap g give 243 + 3g.
	int sizeTitle = 0;
	for(int i=1; i < getColumnList().size(); i++)
		sizeTitle += getColumnList().getColumnData(i).getWidth()+getExecutePriceGrid().getColumnGap();
		
	sizeTitle -= getExecutePriceGrid().getColumnGap();
	
	getExecutePriceGrid().setColumnSettings(strCol);
	// Title column 0 lines up with the shared first column; each group title gets its heading from
	// findHeader and the group width.
	getTitleGrid().getColumn(0).setWidth(getColumnList().getColumnData(0).getWidth());	
	String str = null;
	for(int i=1; i<noGroup+1; i++) {		
		str = findHeader(strGroup[i-1]);
		getTitleGrid().getColumn(i).setHeading(str);
		getTitleGrid().getColumn(i).setWidth(sizeTitle);
	}
}
	/**
 * Sets the numberOfRow.
 * @param newNumberOfRow The numberOfRow to set
 */
public void setNumberOfRow(int newNumberOfRow) {
	numberOfRow = newNumberOfRow;
	// The grid row count follows at once, and the panel is resized to match.
	getExecutePriceGrid().setNumberOfRows(numberOfRow);
	resize();
}
/**
 * otherType is "symbol|start time|end time" with times as hh:mm:ss;
 * hours 0 to 3 are taken as belonging to the next day.
 */
public void setOtherType(String otherType) {

    // Input with other than three fields is ignored and leaves the current request untouched.
    String[] msgFields = FieldsList.list(otherType,'|');
    if(msgFields.length != 3)
    	return;
    
    String date = MsgManager.getInstance().getCurrentUser().getCurrentDate();

    // The current date, with its first two characters dropped, is reversed in two-character pairs
    // into the ddMMyy form that getNextDate parses.
    date = reversFormatDate(date.substring(2));

	// find current period
	
	String startTimetmp [] = FieldsList.list(msgFields[1],':');
	String endTimetmp [] = FieldsList.list(msgFields[2],':');
	
	int hh ;
	// A time that does not split into three parts is kept as given. Otherwise "09:30:00" becomes
	// the date followed by 093000, while hours 0 to 3 take the next day's date.
	if(startTimetmp.length == 3) {
		hh = StringUtils.strToInt(startTimetmp[0]);
		if(hh >= 0 && hh <= 3)	{
			msgFields[1] = getNextDate(date) + startTimetmp[0] + startTimetmp[1] + startTimetmp[2];
		}
		else {
			msgFields[1] = date + startTimetmp[0] + startTimetmp[1] + startTimetmp[2];
		}
	}
	
	if(endTimetmp.length == 3) {			
		hh = StringUtils.strToInt(endTimetmp[0]);
		if(hh >= 0 && hh <= 3) {
			msgFields[2] = getNextDate(date) + endTimetmp[0] + endTimetmp[1] + endTimetmp[2];
		}
		else
			msgFields[2] = date + endTimetmp[0] + endTimetmp[1] + endTimetmp[2];		
	}
		
    clear();
    page = 1;
    inSecTime = false;
    
    secSymbol = msgFields[0];
    startTime = msgFields[1];
    endTime = msgFields[2];
    
    // With both times empty the panel falls back to the standing A14 request with local paging.
    // Otherwise the A14 slot is cleared and interval pages are requested one at a time.
    if(startTime.equalsIgnoreCase("") && endTime.equalsIgnoreCase("")) {
		changeMessage(0, generateA14(secSymbol) );
	}
    else {
    	inSecTime = true;
    	changeMessage(0, null);
    	
    	// An empty end time means up to now, using the same next-day rule for hours 0 to 3.
    	if(endTime.equalsIgnoreCase("")) {
    		// The current time is a number such as 93015, so it is padded to hhmmss.
    		String curdate = KnFormat.getLong(MainApplet.getTimeCurrent(), 6);
			hh = StringUtils.strToInt(curdate.substring(0,2));
			if(hh >= 0 && hh <= 3)	{
				endTime = getNextDate(date) + curdate;
			}
			else 
				endTime = date + curdate;
    	}    		
    	    	
    	if(startTime.equalsIgnoreCase("")) {
    		// An empty start time means midnight of the current date.
    		startTime = date + "000000";
    	}  		    	
    	
		getScreen().addRequest(generateA1F(secSymbol));    	
    }
  }

  public static String getNextDate(String curDate) {
    // Parses ddMMyy and adds one day through Calendar, so month and year ends roll over.
    SimpleDateFormat format = new SimpleDateFormat("ddMMyy");
	Date date = null;
	try {
	   date = format.parse(curDate) ;
	} catch (ParseException e) {
	   e.printStackTrace();
	}
	Calendar calendar = Calendar.getInstance();
	calendar.setTime(date);
	calendar.add(Calendar.DAY_OF_YEAR, +1);
	return  format.format(calendar.getTime());
  }

  	public static String reversFormatDate(String txtDate) {
		// Swaps the first and last two-character pairs and keeps the middle pair: "abcdef" becomes
		// "efcdab".
		return txtDate.substring(4) + txtDate.substring(2,4) + txtDate.substring(0,2);
	}		

/**
 * In interval mode a page change drops the standing message and asks the server for the page.
 * Otherwise it redraws from the stored list.
 */
private void setPage(int newPage) {
	page = newPage;
	if(inSecTime) {
		changeMessage(0, null);
		getScreen().addRequest(generateA1F(secSymbol));
	}
	else
		setGridValue(getPriceData());	
}
	/**
 * Sets the pageCount.
 * @param newPageCount The pageCount to set
 */
public void setPageCount(int newPageCount) {
	pageCount = newPageCount;
}
	/**
 * Sets the priceData.
 * @param newPriceData The priceData to set
 */
private void setPriceData(LT_TradePrice newPriceData) {
	priceData = newPriceData;
}

@Override
public void setRepaint(boolean r) {
	getExecutePriceGrid().setRepaint(r);
}
/**
 *@param newSecSymbol	Symbol
 *<p>
 *Insert a new symbol for request data.
 */
public void setSecSymbol(String newSecSymbol) {
	// The same symbol again is ignored, so no request is repeated.
	if (Compare.symbolEquals(secSymbol, newSecSymbol))
		return;
		
	clear();		
	secSymbol = newSecSymbol;
	setPriceData(null);
	
	// After a lost connection the panel stays in interval mode and asks again for the same page.
	// Otherwise it returns to the standing A14 request (plus A02 in vax style) and page 1.
	if(MsgManager.getInstance().isLoseConnect() && inSecTime) {
		getScreen().addRequest(generateA1F(secSymbol) );
	}
	else {
		changeMessage(0, generateA14(secSymbol));
		inSecTime = false;
		if (isVaxStyle()) {
			clearHeaderGridValue();
			changeMessage(1, generateA02(secSymbol));
		}
		setPage(1);
	}
}

public void setTotaltrade(long newTotaltrade) {
	totalTrade = newTotaltrade;
}
	/**
 * Sets the vaxStyle.
 * @param newVaxStyle The vaxStyle to set
 */
public void setVaxStyle(boolean newVaxStyle) {
	// Turning vax style on swaps in the vax column list; turning it off keeps the columns already
	// in force.
	vaxStyle = newVaxStyle;
	
	if (isVaxStyle()) {
		columnSettings = columnSettings_vaxStyle;
	}
}
	/**
 * Sets the winStyle.
 * @param newWinStyle The winStyle to set
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}

@Override
public void update(Observable msg) {
	// The same message is parsed three ways, and each parse may yield null when the message is not
	// of that kind.
	LT_TradePrice lt = LT_TradePrice.parse(msg);
	LT_TradePriceByTime ltp = (LT_TradePriceByTime)LT_TradePriceByTime.parse(msg);
	SecurityData sd = SecurityData.parse(msg);
	
	String lt_msg = "";
	String ltp_msg = "";
	int lt_type = -1;
	
	if (lt != null) {
		lt_msg = lt.getLastUpdatedMsgType();
		lt_type = lt.getLastUpdatedMsgSubType();
	}
		
	if (ltp != null)
		ltp_msg = ltp.getLastUpdatedMsgType();	
	
	// Accepts R14 subtype 2, or subtype 8 once the list is complete, or any R1F reply.
	if ((lt != null && lt_msg.equalsIgnoreCase("R14") && (lt_type == 2 || (lt_type == 8 && lt.isComplete()))) || (ltp != null && ltp_msg.equalsIgnoreCase("R1F")) ) 
	{	
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		// Replies for a security other than the current symbol are dropped.
		if (sec == null || lt.getSecurNumber() != sec.getSecNumber())
			return;
			
		setPriceData(lt);		
		setGridValue(lt);
		if (ltp != null) {
			if	(ltp.getLastUpdatedMsgType().equalsIgnoreCase("R1F")) {
				// An R1F reply carries the running trade total and page count that the next A1F
				// request and getPageCount need.
				setTotaltrade(ltp.getLastTrdAmt());
				setPageCount(ltp.getPageAmt());
			}				
		}				
	}	
	
	// In vax style every message is offered to the header; setHeaderGridValue filters it by
	// security and type.
	if (isVaxStyle()) {	 			
		setHeaderGridValue(sd);
	}
}

@Override
public void updateBsctByTime(Object[] updatedBsctObj) {
	
}

@Override
public void updateBsctSometimes(Object[] updatedBsctObj) {
	
}
}
