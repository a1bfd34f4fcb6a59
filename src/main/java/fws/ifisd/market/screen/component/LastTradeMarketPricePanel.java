/*
 * Shows a security's latest trades in a grid and keeps the grid current from market messages.
 * setSecSymbol clears the grid, marks the symbol as changed and, unless the sendMsg parameter is
 * set, sends an A02 dynamic request for the new security. update accepts only certain last-trade
 * message types for that security and writes each trade into the grid row with the same index,
 * colouring values against a close or settlement price. In VAX style, verifyColorContent and
 * initColorContent work out which rows are new since the previous update so that DPHighlight
 * blinks only those rows; chgSymbol and the tempMP snapshot carry that state from one update to
 * the next. initScreenVariable must run before update, because update uses the compare object it
 * creates.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.market.data.MarketPrice;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;

import java.awt.event.KeyEvent;
import java.util.Observable;

public class LastTradeMarketPricePanel extends BasePanel implements ColumnSelectable {
	private ScsGrid ivjLastTradeGrid = null;
	private boolean showHeader = true;
	private String secSymbol = null;
	private int rowCount = 3;
	private boolean checkPriceBySide = false;
	private boolean showTimeSecond = true;
	private fws.ifisd.base.component.DPCompare compare;
	/**
	 * Default visible columns. initScreenVariable copies these entries into columnSettingAll and
	 * columnSettingDefault.
	 */
	private String[] columnSettings = {"Volume,78,R", "Price,58,R", "ExecuteTime,68,C"};
	private final static char MARKET3PRICE = 'M';
	private final static char MARKET3PRICEODD = 'O';
	/**
	 * When set to MARKET3PRICEODD, update accepts only RO1 market-by-price messages. With
	 * MARKET3PRICE, every message type that passes the other filters is shown.
	 */
	private char market3priceType = MARKET3PRICE;
	private int winStyle = -1;
	private boolean vaxStyle = false;
	public DPHighlight dpHighlight;
	/**
	 * Blink duration passed to DPHighlight, which receives it only when VAX style is on.
	 */
	private int blinkTime = 950;
	/**
	 * True from a symbol change until the end of the next update. While it is true, VAX style
	 * highlights no rows, so the first fill for a new symbol does not blink.
	 */
	private boolean chgSymbol = true;
	private boolean showShortVolume = false;
	private boolean sendMsg = false;
	/**
	 * Copy of the volume, price and time of the trades last rendered. It is filled only in
	 * short-volume mode, where verifyColorContent reads it instead of the grid cells.
	 */
	private MarketPrice[] tempMP = null;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
public LastTradeMarketPricePanel() {
	super();
	initialize();
}
protected boolean checkCancelMessage(int currentSubtype, fws.ifisd.base.MessageBase messageBase) {
	return true;
}
protected boolean checkRequestMessage(int currentSubtype, fws.ifisd.base.MessageBase messageBase) {
	return true;
}
/**
 * Resets every cell's colours to the grid defaults and empties its text. Repaint is off during the
 * loop so the grid is redrawn once rather than once per cell.
 */
public void clear() {
	setRepaint(false);
	try {
		for (int y = 0; y < getLastTradeGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++) {
				 getLastTradeGrid().setCellBackColor(y,x,getLastTradeGrid().getBackground());
			 	 getLastTradeGrid().setCellForeColor(y,x,getLastTradeGrid().getForeground());
				getLastTradeGrid().setGridCell(y,x, null);
			}
		}  
	} catch (Exception e) {
		fws.ifisd.utils.IFisdSystem.println("Catch Exception in LastTradeMarketPricePanel : clear");
	}
	setRepaint(true);
}
/**
 * Returns null when the symbol is not in SecuritiesTable. setSecSymbol passes that null on to
 * changeMessage unchanged.
 */
private fws.ifisd.market.msg.sec_info.A02 generateA02(String secSymbol) {
	fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		fws.ifisd.market.msg.sec_info.A02 a02 = new fws.ifisd.market.msg.sec_info.A02(getScreen());
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	} else
		return null;
}
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Get Column Setting
 */
public String[] getColumnSettings() {
	return columnSettings;
}
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
/**
 * Returns the grid used for column selection.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public fws.ifisd.scs.awt.ScsGrid getGridToSetting() {
	return getLastTradeGrid();
}
/**
 * Return the LastTradeGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public ScsGrid getLastTradeGrid() {
	// Creates the grid on first call. Every later call returns the same instance, so all methods
	// share one grid.
	if (ivjLastTradeGrid == null) {
		try {
			ivjLastTradeGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjLastTradeGrid.setName("LastTradeGrid");
			String[] gridColumnSettings = new String[3];
			gridColumnSettings[0] = "VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH";
			gridColumnSettings[1] = "PRICE|RIGHT|CENTER|64|false|true|false|VARIABLEWIDTH";
			gridColumnSettings[2] = "TIME|CENTERR|CENTER|68|false|true|false|VARIABLEWIDTH";
			ivjLastTradeGrid.setColumnSettings(gridColumnSettings);
			ivjLastTradeGrid.setGridTextFontAutoResize(true);
			ivjLastTradeGrid.setLocation(0, 0);
			ivjLastTradeGrid.setEnabled(false);
			// Starts with seven rows; setRowCount replaces this count.
			ivjLastTradeGrid.setNumberOfRows(7);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLastTradeGrid;
}
public char getMarket3priceType() {
	return market3priceType;
}
/**
 * @return int
 */
public int getRowCount() {
	return rowCount;
}
/**
 * Returns the secSymbol.
 * @return java.lang.String
 */
public java.lang.String getSecSymbol() {
	return secSymbol;
}
/**
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Prints the stack trace of an exception thrown while building the panel.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	exception.printStackTrace(System.out);
}
public boolean handleKeyPressed(KeyEvent event) {
	return false;
}
/**
 * Decides whether grid row `row` counts as new for VAX highlighting. Rows at or below `ind` (from
 * verifyColorContent, minus one) are new, except right after a symbol change. Outside VAX style it
 * always returns false.
 */
public boolean initColorContent(int ind, int row) {
	if (isVaxStyle()) {
		if (row <= ind)
			return !chgSymbol;
		else
			return false;
	}
	return false;
}
/**
 * Initializes the panel and its grid.
 */
private void initialize() {
	try {
		setName("LastTradeMarketPricePanel");
		setSize(320, 200);
		add(getLastTradeGrid(), getLastTradeGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Registers this panel as the grid's column selector. This runs even when the setup above
	// threw.
	getGridToSetting().setColumnSelectTable(this);
}
protected void initScreenVariable() {
	// update calls compare.setSec, so update must not run before this method has created compare.
	compare = new DPCompare(getSchema());
	getLastTradeGrid().setHeaderBackground(getBackground("TITLE1"));
	getLastTradeGrid().setHeaderColor(getForeground("TITLE1"));
	// Parameters are read first because the window style and VAX style checks below depend on
	// them.
	manageParameters();
	if (getWinStyle() > 0) {
		getLastTradeGrid().setHeaderEffect(getWinStyle());
		getLastTradeGrid().refresh();
	}

	// dpHighlight is created with blinkTime only in VAX style, and only the VAX branch of update
	// calls it.
	if (!isVaxStyle())
		dpHighlight = new fws.ifisd.base.component.DPHighlight(getLastTradeGrid());
	else
		dpHighlight = new fws.ifisd.base.component.DPHighlight(getLastTradeGrid(), blinkTime);

	// columnSettingDefault points to the same array as columnSettings. columnSettingAll is a
	// separate array holding the same entries.
	columnSettingDefault = getColumnSettings();
	columnSettingAll = new String[getColumnSettings().length];
	for (int i=0;i<columnSettingAll.length;i++) {
		columnSettingAll[i] = getColumnSettings()[i];
	}
}
public boolean isCheckPriceBySide() {
	return checkPriceBySide;
}
public boolean isChgSymbol() {
	return chgSymbol;
}
public boolean isSendMsg() {
	return sendMsg;
}
public boolean isShowHeader() {
	return showHeader;
}
/**
 * @return boolean
 */
public boolean isShowShortVolume() {
	return showShortVolume;
}
public boolean isShowTimeSecond() {
	return showTimeSecond;
}
/**
 * @return boolean
 */
public boolean isVaxStyle() {
	return vaxStyle;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone launcher that shows the panel alone in a frame and ends the JVM when the window
	// closes.
	try {
		java.awt.Frame aFrame = new java.awt.Frame();
		LastTradeMarketPricePanel aLastTradeMarketPricePanel;
		aLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
		aFrame.add("Center", aLastTradeMarketPricePanel);
		aFrame.setSize(aLastTradeMarketPricePanel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	// WindowStyle and VaxStyle keep their current values when the screen properties do not set
	// them. showShortVolume and sendMsg default to false.
	setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setVaxStyle(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
	setShowShortVolume(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "showShortVolume", false));
	setSendMsg(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "sendMsg", false));
}
/**
 * In VAX style, price cells carry a side prefix. Stripping one leading '+' or '-' lets
 * verifyColorContent compare them with plain formatted prices, e.g. "+12.50" becomes "12.50".
 * Outside VAX style the string is returned unchanged.
 */
public String removeSign(String str) {
	if (isVaxStyle()) {
	    try {
	    	if (str == null || str.length() <= 0)
	    		return str;
	    	if (str.startsWith("+"))
	    		return str.substring(1);
	    	else if (str.startsWith("-"))
	    		return str.substring(1);
	    	else
	    		return str;
	    }
	    catch (Exception e) {
	    	fws.ifisd.utils.IFisdSystem.println("Exception in Remove-Sign method");
	    	return str;
	    }
	}
	return str;
}
public void resize() {
	setSize(getLastTradeGrid().getSize().width, getLastTradeGrid().getSize().height);
}
public void setCheckPriceBySide(boolean newCheckPriceBySide) {
	checkPriceBySide = newCheckPriceBySide;
}
/**
 * @param newChgSymbol boolean
 */
public void setChgSymbol(boolean newChgSymbol) {
	chgSymbol = newChgSymbol;
}
/**
 * Unlike setColumnSettings, this does not refresh the column list.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * Set Column Setting
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
/**
 * @param newColumnSetting java.lang.String[]
 */
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
public void setMarket3priceType(char newMarket3priceType) {
	market3priceType = newMarket3priceType;
}
public void setRepaint(boolean r) {
	getLastTradeGrid().setRepaint(r);
}
/**
 * Set RowCount
 * @param newRowCount int
 */
public void setRowCount(int newRowCount) {
	// The new row count goes to the grid first so that resize uses the grid's updated size.
	rowCount = newRowCount;
	getLastTradeGrid().setNumberOfRows(rowCount);

	resize();
}
/**
 * Sets the secSymbol.
 * @param newSecSymbol The secSymbol to set
 */
public void setSecSymbol(java.lang.String newSecSymbol) {
	// Setting the same symbol again keeps the grid contents and sends no request.
	if (fws.ifisd.utils.Compare.symbolEquals(secSymbol, newSecSymbol))
		return;

	clear();
	secSymbol = newSecSymbol;

	chgSymbol = true;
	// With sendMsg set, no A02 request is sent here.
	if (!isSendMsg())
		changeMessage(0, generateA02(secSymbol));
}
public void setSendMsg(boolean newSendMsg) {
	sendMsg = newSendMsg;
}
/**
 * Set ShowHeader
 * @param newShowHeader boolean
 */
public void setShowHeader(boolean newShowHeader) {
	showHeader = newShowHeader;
	getLastTradeGrid().setShowHeader(newShowHeader);

	resize();
}
/**
 * @param newShowShortVolume boolean
 */
public void setShowShortVolume(boolean newShowShortVolume) {
	showShortVolume = newShowShortVolume;
}
public void setShowTimeSecond(boolean newShowTimeSecond) {
	showTimeSecond = newShowTimeSecond;
}
/**
 * @param newVaxStyle boolean
 */
public void setVaxStyle(boolean newVaxStyle) {
	vaxStyle = newVaxStyle;
}
/**
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
public void update(Observable msg) {
		// The same message is offered to both parsers. Processing continues if either one
		// recognises it.
		fws.ifisd.market.data.LT_MarketByPrice lt_mp =
			fws.ifisd.market.data.LT_MarketByPrice.parse(msg);
		fws.ifisd.market.data.LT_TodayStockActive lt_sa =
			fws.ifisd.market.data.LT_TodayStockActive.parse(msg);
		ColumnData cd = null;
		if (lt_mp == null && lt_sa == null)
			return;
		// Market-by-price data is shown only for type R02 or RO1 with subtype 2. Stock-active data
		// is shown only for type R14 with subtype 1.
		if (lt_mp != null) 
			if (!(lt_mp.getLastUpdatedMsgType().equalsIgnoreCase("R02") && lt_mp.getLastUpdatedMsgSubType() == 2) &&
			    !(lt_mp.getLastUpdatedMsgType().equalsIgnoreCase("RO1") && lt_mp.getLastUpdatedMsgSubType() == 2))
				return;
		if (lt_sa != null)
			if (!(lt_sa.getLastUpdatedMsgType().equalsIgnoreCase("R14") && lt_sa.getLastUpdatedMsgSubType() == 1)) 
				return;
		if (getMarket3priceType() == MARKET3PRICEODD && (lt_mp == null || !lt_mp.getLastUpdatedMsgType().equalsIgnoreCase("RO1")))
			return;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		// Drops messages for any security other than the one currently shown, and drops everything
		// while the symbol is unknown.
		if (sec == null || (lt_mp != null && lt_mp.getSecNumber() != sec.getSecNumber()) || (lt_sa != null  && lt_sa.getSecurNumber() != sec.getSecNumber())) {
			return;
		}
		
		int row = 0;
		MarketPrice mp[] = null;
		boolean changeFlag = false;
		
		if (lt_mp != null)
			mp = lt_mp.getMarketPrice();
		else if (lt_sa != null)
			mp = lt_sa.getMarketPrice();
		else
			return;
		
		if (mp == null || mp.length == 0)
			return;
			
		MarketStatus mkStatus = sec.getMkstatus();
		double cprice = 0; 
		// The reference price for up/down colouring is the close price in day sessions, and in
		// night sessions when the SC code is 'T'. Otherwise it is the daily settlement price.
		if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T'))
			cprice = sec.getClosePrice(); 
		else
			cprice = sec.getDailySettlementPrice();

		compare.setSec(sec);
		// A result of 0 means no new trades, so the grid is left as it is. Otherwise ind becomes
		// the highest index to highlight. Example: if the old top trade now sits at mp[3],
		// verifyColorContent returns 3 and rows 0 to 2 are flagged as new.
		int ind = verifyColorContent(mp);
		if (ind == 0)
			return;
		ind--;

		setRepaint(false);
		try {
				// Trade mp[i] is written to grid row i. The loop runs from the last trade up to
				// the first, and each cell's format and colour depend on its column's type.
				for (int i = mp.length - 1; i >= 0; i--) {
					row = i - (mp.length - 1);
					changeFlag = initColorContent(ind, i);
					for (int col = 0; col < getColumnList().size(); col++) {
						cd = getColumnList().getColumnData(col);
						if (cd != null) { 
							if (!isVaxStyle()) { 
								if (cd.getType().equalsIgnoreCase("Side")) {
									compare.compareW(mp[i].getSide());
									compare.setText(mp[i].getSide() + "");
									compare.displayField(getLastTradeGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("Volume")) {
									compare.compareW(mp[i].getSide());
									// Short-volume mode shows the volume divided by 100 with
									// commas removed.
									if (isShowShortVolume())
										compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(mp[i].getVolume() / 100, 9)));
									else
										compare.setText(KnFormat.getDtoS2(mp[i].getVolume(), 9));
									compare.displayField(getLastTradeGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("Price")) {
									if (isCheckPriceBySide())
										compare.compareW(mp[i].getSide());
									else
										compare.compareU(mp[i].getPrice(), cprice);

									// Side 'P' prices use the block-trade decimal count. Side 'N'
									// shows an empty price. Other sides use zero decimals for
									// securities flagged by isNotShowDecimal, and the security's
									// normal decimal count for the rest.
									if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
										if (mp[i].getSide() == 'P')
											compare.setText(KnFormat.getDouble(mp[i].getPrice(), sec.getBlockTradeDecInPrice(), false));
										else if (mp[i].getSide() == 'N')
											compare.setText("");
										else
											compare.setText(KnFormat.getDouble(mp[i].getPrice(), 0, false));
									} else if (mp[i].getSide() == 'P')
										compare.setText(KnFormat.getDouble(mp[i].getPrice(), sec.getBlockTradeDecInPrice(), false));
									else if (mp[i].getSide() == 'N')
										compare.setText("");
									else
										compare.setText(KnFormat.getDouble(mp[i].getPrice(), sec.getDecInPrice(), false));

									compare.displayField(getLastTradeGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("ExecuteTime")) {
									compare.compareW(mp[i].getSide());
									if (isShowTimeSecond())
										compare.setTime(mp[i].getTime());
									else
										compare.setTime(mp[i].getTime(), 'S');
									compare.displayField(getLastTradeGrid(), i, col);
								}
							} else {
								if (cd.getType().equalsIgnoreCase("Volume")) {
									compare.compareTVax(mp[i].getPrice(), cprice, changeFlag);
									if (isShowShortVolume())
										compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(mp[i].getVolume() / 100, 9)));
									else
										compare.setText(KnFormat.getDtoS2(mp[i].getVolume(), 9));
									dpHighlight.displayField(compare, i, col);
								} else if (cd.getType().equalsIgnoreCase("Price")) {
									if (isCheckPriceBySide())
										compare.compareW(mp[i].getSide());
									else
										compare.compareTVax(mp[i].getPrice(), cprice, changeFlag);
										
									String side = "";
									
									// A nonzero price gets a '+' prefix for side 'B' and a '-'
									// prefix for side 'S'. removeSign strips this prefix again
									// before comparing.
									if(mp[i].getPrice() != 0){
										  if(mp[i].getSide() == 'B')
											   side = "+";
										  else if(mp[i].getSide() == 'S')
										   		side = "-";
										  else
										  	side = "";
									}

									if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
										if (mp[i].getSide() == 'P')
											compare.setText(side + KnFormat.getDouble(mp[i].getPrice(), sec.getBlockTradeDecInPrice()));
										else
											compare.setText(side + KnFormat.getDouble(mp[i].getPrice(), 0));
									} else if (mp[i].getSide() == 'P')
										compare.setText(side + KnFormat.getDouble(mp[i].getPrice(), sec.getBlockTradeDecInPrice()));
									else
										compare.setText(side + KnFormat.getDouble(mp[i].getPrice(), sec.getDecInPrice()));

									dpHighlight.displayField(compare, i, col);
								} else if (cd.getType().equalsIgnoreCase("ExecuteTime")) {
									compare.compareTVax(mp[i].getPrice(), cprice, changeFlag);
									if (isShowTimeSecond())
										compare.setTime(mp[i].getTime());
									else
										compare.setTime(mp[i].getTime(), 'S');
									dpHighlight.displayField(compare, i, col);
								}
							}
						}
					}
				}
				// The snapshot is taken after rendering, so the next verifyColorContent compares
				// against the trades shown now.
				if (isShowShortVolume()) {
					tempMP = new MarketPrice[mp.length];
					for (int i = 0; i < mp.length; i++) {
						tempMP[i] = new MarketPrice();
						tempMP[i].setVolume(mp[i].getVolume());
						tempMP[i].setPrice(mp[i].getPrice());
						tempMP[i].setTime(mp[i].getTime());
					}
				}
		} catch (Exception e) {
			fws.ifisd.utils.IFisdSystem.println("Catch Exception in LastTradeMarketPricePanel : update");
		}
		// Reset even when rendering threw, so the next update compares against the grid instead of
		// treating the symbol as new.
		chgSymbol = false;

		getLastTradeGrid().refresh();

		setRepaint(true);
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
/**
 * In VAX style, returns the index of the trade matching the first row shown before,
 * so that only the newer rows are highlighted.
 */
public int verifyColorContent(MarketPrice mp[]) {
	// Outside VAX style this returns mp.length, so update processes every row with no
	// highlighting. In VAX style it returns the index of the trade equal to the previously shown
	// top trade, or a fallback value.
	if (isVaxStyle()) {
		try {
			// After a symbol change this returns the grid row count minus one. initColorContent
			// then returns false for every row, so nothing blinks.
			if (chgSymbol)
				return (getLastTradeGrid().getNumberOfRows() - 1);
		
			int ind = mp.length - 1;
			// An empty top row or an empty snapshot returns 1. update then flags only row 0 as
			// new.
			if (isShowShortVolume()) {
				if (tempMP[0] == null)
					return 1;
			} else if (getLastTradeGrid().getGridCell(0, 0) == null || getLastTradeGrid().getGridCell(0, 1) == null || getLastTradeGrid().getGridCell(0, 2) == null)
				return 1;
			String vol = "";
			String tempVol = "";
			String tempPrice = "";
			String tempTime = "";
			while (ind >= 0) {
				if(isShowShortVolume()){
					vol = KnFormat.cutComma(KnFormat.getLong(mp[ind].getVolume() / 100));
					tempVol = KnFormat.cutComma(KnFormat.getLong(tempMP[0].getVolume() / 100));
					tempPrice = KnFormat.getDouble(tempMP[0].getPrice(), 2, true, false, 'S');
					tempTime = tempMP[0].getTime();
					// In short-volume mode, the match is on volume divided by 100, price with two
					// decimals, and time, all taken from the stored snapshot.
					if (tempVol.equalsIgnoreCase(vol) && tempPrice.equalsIgnoreCase(KnFormat.getDouble(mp[ind].getPrice(), 2, true, false, 'S')) && tempTime.equalsIgnoreCase(mp[ind].getTime()))
						return ind;
					vol = "";
				}
				else {
					vol = KnFormat.getLong(mp[ind].getVolume());
					// Otherwise, the match reads the top grid row: the volume text, the price text
					// without its sign, and the displayed time converted back to normal form.
					if (getLastTradeGrid().getGridCell(0, 0).equalsIgnoreCase(vol) && removeSign(getLastTradeGrid().getGridCell(0, 1)).equalsIgnoreCase(KnFormat.getDouble(mp[ind].getPrice(), 2, true, false, 'S')) && KnFormat.toNormalTime(getLastTradeGrid().getGridCell(0, 2)).equalsIgnoreCase(mp[ind].getTime()))
						return ind;
				}
				ind--;
			} 
			// When no trade matches, the last index is returned, so update flags every row above
			// the last one as new.
			return (mp.length - 1);
		}
		catch (Exception e) {
			fws.ifisd.utils.IFisdSystem.println("Try-Catch in LastTradeMarketPricePanel");
			return (mp.length - 1);
		}
	} 
	return mp.length;
}
}
