/*
 * Shows one page of a most-active securities ranking in a grid, with an optional one-row strip of
 * board and market total values above it. The ranking kind (value, foreign, swing, volume or big
 * lot) picks the column list and which request message setMessage sends for the current page.
 * Changing the page through setPageNumber, nextPage or prevPage sends a new request. Replies
 * arrive in update, which parses them and keeps only a complete page whose last message type fits
 * the kind and whose page matches; setGridValue then writes one formatted row per entry.
 * initScreenVariable must run before data arrives, since it builds the comparator that colours and
 * draws every cell and applies screen parameters such as row count and market type.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MostStocksActive;
import fws.ifisd.market.data.MostStocksActiveAll;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A17;
import fws.ifisd.market.msg.sec_info.A18;
import fws.ifisd.market.msg.sec_info.A41;
import fws.ifisd.market.msg.sec_info.AMA;
import fws.ifisd.market.msg.sec_info.AMB;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Implements ColumnSelectable so the grid's column chooser can read and replace the per-kind
 * column lists through getColumnSettings, setColumnSettings and getColumnSettingAll.
 */
public class MostActiveStocksPanel extends BasePanel implements ColumnSelectable {
	/**
	 * Last page number reported by the server, and the limit for nextPage. It stays at 1 until the
	 * first accepted reply updates it.
	 */
	private int pageCount = 1;
	/**
	 * Entries requested per page, and also the count that update treats as a full page. It is
	 * changed through setNumberOfRow, which resizes the grid.
	 */
	private int numberOfRow = 20;
	/**
	 * 1-based page currently shown and requested. Every generate method returns null when it is 0
	 * or less, so no request is built.
	 */
	private int pageNumber = 1;
	/**
	 * Sets the text and colour of each cell and draws it. It is created only in
	 * initScreenVariable, and setGridValue relies on it.
	 */
	private DPCompare compare;
	/**
	 * Last reply that update accepted and drew; rejected replies never reach this field.
	 */
	private MostStocksActiveAll mostData;

	/**
	 * Column list used for the value and foreign kinds and for any other kind letter. The first
	 * field of each entry matches one of the column types that setGridValue formats.
	 */
	private String[] columnSettings = {
		"Symbol,190,L,INSTRUMENT", "Volume,75,R,QTY", "Value,100,R", "PercentMkt,60,R", "Average,90,R,AVG.", "HighPrice,90,R", "LowPrice,90,R", "LastPrice,90,R", "Change,90,R,CHANGE", "PercentChange,60,R", "OI,75,R,OI"
	};

	private String[] S_columnSettings = {
		"Symbol,190,L,INSTRUMENT", "Volume,75,R,QTY", "Average,85,R,AVG.", "HighPrice,85,R", "LowPrice,85,R", "BidPrice,85,R", "OfferPrice,85,R", "LastPrice,90,R", "Swing,65,R", "PercentSwing,60,R,%SWING", "OI,75,R,OI"
	};

	private String[] O_columnSettings = {
		"Symbol,190,L,INSTRUMENT", "Volume,75,R,QTY", "Average,85,R,AVG.", "HighPrice,85,R", "LowPrice,85,R", "BidPrice,85,R", "OfferPrice,85,R", "LastPrice,90,R", "Change,65,R,CHANGE", "PercentMkt,60,R,%MKT", "OI,75,R,OI"
	};

	/**
	 * Big-lot columns. The entries with an empty first field match no type in setGridValue, so
	 * their cells stay empty after clear.
	 */
	private String[] B_columnSettings = {
		",2,L", "Symbol,190,L", "Deal,50,R,B_DEAL", "Volume,90,R,B_VOLUME", "T_Value,100,R,B_VALUE(T)", "BigAverage,90,R", "HighPrice,90,R", "LowPrice,90,R", "LastPrice,90,R", "Average,90,R,AVG", ",3,R"
	};

	/**
	 * Kind letters held in mostActiveType. getColumnSettings, setColumnSettings, setMessage and
	 * update switch on the same letters written as literals, so changing a value here needs those
	 * switches changed too.
	 */
	private static final char MOST_ACTIVE_VALUE = 'V';

	private static final char MOST_ACTIVE_FOREIGN = 'F';

	private static final char MOST_ACTIVE_SWING = 'S';

	private static final char MOST_ACTIVE_VOLUME = 'O';

	private static final char MOST_ACTIVE_BIGLOT = 'B';

	/* Current Screen Configuration */
	private char mostActiveType = 'V';
	/**
	 * A value of 0 reads the main market indicator table and 1 reads the SME table; setMarketType
	 * forces any other value to 0.
	 */
	private int marketType = 0;
	/**
	 * The header effect is applied to the grid only when this is above 0, so -1 leaves the default
	 * header.
	 */
	private int winStyle = -1;
	/**
	 * When true, Symbol cells are drawn without compare colouring, and Average, High and Low cells
	 * get an extra compareTVax colouring against the comparison price.
	 */
	private boolean pVxMode;
	/**
	 * Shows the one-row total strip and moves the grid below it. It also switches the swing
	 * request to A41 and changes how the Value column is formatted.
	 */
	private boolean showTotalValue;

	private int valueFlag = 1;

	private static final int VAXSTYLE = 1;
	/**
	 * Every column a user can pick. It includes types that are in none of the default lists, such
	 * as Flag, ClosePrice, T_Volume, M_Value and Amount.
	 */
	private String[] columnSettingAll = {
		",2,L", "Symbol,190,L,Instrument", "Flag,30,R", "Deal,60,R,B_DEAL", "Volume,75,R,QTY", "T_Volume,75,R,T_QTY", "Value,100,R", "T_Value,75,R,B_VALUE(T)",
		"M_Value,75,R,M_BAHT", "Amount,120,R", "BigAverage,90,R", "PercentMkt,60,R", "Average,90,R", "ClosePrice,90,R", "HighPrice,90,R", "LowPrice,90,R", "BidPrice,90,R",
		"OfferPrice,90,R", "LastPrice,90,R", "Change,90,R,CHANGE", "PercentChange,60,R", "Swing,65,R", "PercentSwing,60,R,%SWING", "OI,75,R,OI", ",4,R"
	};
	/**
	 * Column list captured at the end of initScreenVariable for the current kind, or set through
	 * setColumnSettingDefault.
	 */
	private String[] columnSettingDefault;

	private ScsGrid mostActiveGrid = null;
	private ScsGrid totalValueGrid = null;
	private String instClassID;
	/**
	 * Latest parsed reply; update overwrites it with every message, accepted or not.
	 */
	private MostStocksActiveAll mostAll = new MostStocksActiveAll();

/**
 * Only this constructor calls initialize, which adds both grids and registers the panel as the
 * grid's column chooser.
 */
public MostActiveStocksPanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public MostActiveStocksPanel(LayoutManager layout) {
	// Does not call initialize, so neither grid is added here.
	super(layout);
}
/**
 * Returns true for every user id and message without checking them; checkRequestMessage below does
 * the same.
 */
protected boolean checkCancelMessage(int uID, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int uID, MessageBase msg) {
	return true;
}
/**
 * Empties every main-grid cell and the two value cells of the total strip; the label cells at
 * columns 0 and 2 are left as they are. Repaint is switched off during the loop and back on
 * afterward, and any exception is logged rather than thrown.
 */
public void clear () {
	setRepaint(false);
	try {
		for ( int row = 0; row < getMostActiveGrid().getNumberOfRows() ; row++ ) {
			for ( int col = 0; col < getMostActiveGrid().getNumberOfColumns() ; col++ ) {
				getMostActiveGrid().setGridCell( row, col, null );
			}
		}
		getTotalValueGrid().setGridCell( 0, 1, null );
		getTotalValueGrid().setGridCell( 0, 3, null );
	} catch (Exception e) {
		IFisdSystem.println ("Catch Exception in MostActiveStocksPanel : clear");
	}
	setRepaint(true);
}
/**
 * Swing-ranking request used without the total strip. Like the other generate methods, it copies
 * the current page, the row count as items per page and the filter class, marks the request
 * dynamic, and returns null when pageNumber is 0 or less.
 */
private A17 generateA17() {
	if ( pageNumber > 0 ) {
		A17 a17 = new A17(getScreen());
		a17.setPageNumber( pageNumber );
		a17.setItemPerPage( numberOfRow );
		a17.setInstClassID( getInstClassID() );
		a17.setRequestDynamic();
		return a17;
	}
	return null;
}
/**
 * Volume-ranking request.
 */
private A18 generateA18() {
	if ( pageNumber > 0 ) {
		A18 a18 = new A18(getScreen());
		a18.setPageNumber( pageNumber );
		a18.setItemPerPage( numberOfRow );
		a18.setInstClassID( getInstClassID() );
		a18.setRequestDynamic();
		return a18;
	}
	return null;
}
/**
 * Swing-ranking request used when the total strip is shown.
 */
private A41 generateA41() {
	if ( pageNumber > 0 ) {
		A41 a41 = new A41(getScreen());
		a41.setPageNumber( pageNumber );
		a41.setItemPerPage( numberOfRow );
		a41.setInstClassID( getInstClassID() );
		a41.setRequestDynamic();
		return a41;
	}
	return null;
}
/**
 * Request for the value ranking and for every kind letter that setMessage does not handle
 * separately. Of the generate methods, only this one sets setReq_BuyShare(1).
 */
private AMA generateAMA() {
	if ( pageNumber > 0 ) {
		AMA ama = new AMA(getScreen());
		ama.setPageNumber( pageNumber );
		ama.setItemPerPage( numberOfRow );
		ama.setInstClassID( getInstClassID() );
		ama.setReq_BuyShare(1);
		ama.setRequestDynamic();
		return ama;
	}
	return null;
}
/**
 * Big-lot ranking request.
 */
private AMB generateAMB() {
	if ( pageNumber > 0 ) {
		AMB amb = new AMB(getScreen());
		amb.setPageNumber( pageNumber );
		amb.setItemPerPage( numberOfRow );
		amb.setInstClassID( getInstClassID() );
		amb.setRequestDynamic();
		return amb;
	}
	return null;
}

/**
 * For swing, volume and big lot, the server's average is used. Otherwise it is total value over
 * total volume, or 0 for zero volume; for example, a value of 1,500,000 over a volume of 10,000
 * gives 150. setGridValue uses this only for compareTVax colouring, while the Average cell text
 * always shows most.getAveragePrice().
 */
private double getAveragePrice( MostStocksActive most ) {
		if ( getMostActiveType() == MOST_ACTIVE_SWING || getMostActiveType() == MOST_ACTIVE_VOLUME || getMostActiveType() == MOST_ACTIVE_BIGLOT) {
			return most.getAveragePrice();
		}else if ( most.getTotalVolume() == 0) {
			return 0;
		}else {
			return ( most.getTotalValue()) / (most.getTotalVolume());
		}
	}
/**
 * Total value over total volume for the lot. setGridValue then divides by the security's contract
 * size before display: 2,000,000 over 1,000 gives 2,000, and a contract size of 100 shows 20.
 */
private double getBigAveragePrice( MostStocksActive most ) {
	return ( most.getTotalValue()) / (most.getTotalVolume());
}
/**
 * Change as a percent of the comparison price, or 0 when Compare.equals returns 0 for cprice
 * against 0.0. Example: a chg of 0.50 on a cprice of 10.00 gives 5.0.
 */
private double getChgPercentage( double chg, double cprice ) {
	if ( Compare.equals(cprice,0.0) != 0 )
		return (chg / cprice) * 100;
	else
		return 0;
}
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Chooses the column list by kind letter; value, foreign and any unknown letter share
 * columnSettings.
 */
public String[] getColumnSettings() {
	switch( getMostActiveType() ) {
		case 'S': return S_columnSettings;
		case 'O': return O_columnSettings;
		case 'B': return B_columnSettings;
		default : return columnSettings;
	}
}
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
/**
 * The first matching rule wins. A benefit gives X plus its letter, then call market gives CM, then
 * a notice gives N plus its letter, then a broker letter other than space or N gives F. If nothing
 * matches, the result is a single space.
 */
public String getFlag(Securities sec) {
	if ( sec.getBenefit() != ' ' )
		return "X"+sec.getBenefit();
	if ( sec.isCallMarket() )
		return "CM";
	if ( sec.getNotice() != ' ' )
		return "N"+sec.getNotice();
	if ( sec.getBrokerDS() != ' ' && sec.getBrokerDS() != 'N' )
		return "F";
	return " ";
}
public ScsGrid getGridToSetting() {
	return getMostActiveGrid();
}
/**
 * Built from MsgManager's filter class, turned into a string by concatenation, rather than from
 * the instClassID field. Every request carries this value.
 */
public String getInstClassID() {
	return MsgManager.getInstance().getFilterClass()+"";
}
public int getMarketType() {
	return marketType;
}
/**
 * Outside big lot, this is the entry's value as a percent of the market indicator's total value,
 * or 0 when that total is 0; 50,000,000 out of 1,000,000,000 gives 5. For big lot, the base is the
 * reply's summed big-lot value, passed to MathUtils.percentage.
 */
private double getMktPercentage( MostStocksActive most, MarketIndicator mi, double sumTotalBigLot ) {
	if (getMostActiveType() != MOST_ACTIVE_BIGLOT ) {
		if ( mi.getTotalValue() == 0 ) 
			return 0;
		return ( (most.getTotalValue() / mi.getTotalValue())*100 );
	}
	else
		return MathUtils.percentage(most.getTotalValue(),sumTotalBigLot);
}
public char getMostActiveBigLotType() {
	return MOST_ACTIVE_BIGLOT;
}
public char getMostActiveForeignType() {
	return MOST_ACTIVE_FOREIGN;
}
/**
 * Built once on the first call with ten starter columns and 20 rows; later calls return the same
 * grid. A failure while building goes to handleException, and the field is returned as it stands.
 */
private ScsGrid getMostActiveGrid() {
	if (mostActiveGrid == null) {
		try {
			mostActiveGrid = new ScsGrid();
			mostActiveGrid.setName("MostActiveGrid");
			String[] ss = {
			"STOCK|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
			"VOLUME|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
			"M_BAHT|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
			"%MKT|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
			"AVERAGE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
			"HIGH|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
			"LOW|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
			"LAST|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
			"CHANGE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
			"%CHG|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH"
			};
			mostActiveGrid.setColumnSettings(ss);
			mostActiveGrid.setCustomizeGrid(true);
			
			// Starts at 20 rows; setNumberOfRow later sets the page size plus one.
			mostActiveGrid.setNumberOfRows(20);
			mostActiveGrid.setBounds(0, 0, 780, 450);
			mostActiveGrid.setEnabled(false);
			mostActiveGrid.setAllowGridMove(true);
			mostActiveGrid.setRealBound(0, 0, 800, 450);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return mostActiveGrid;
}
public char getMostActiveSwingType() {
	return MOST_ACTIVE_SWING;
}
public char getMostActiveType() {
	return mostActiveType;
}
public char getMostActiveVolumeType() {
	return MOST_ACTIVE_VOLUME;
}
public MostStocksActiveAll getMostData() {
	return mostData;
}
public int getNumberOfRow() {
	return numberOfRow;
}
public int getPageCount() {
	return pageCount;
}
public int getPageNumber() {
	return pageNumber;
}
/**
 * Day range as a percent of the comparison price, or 0 when Compare.equals returns 0. Example: a
 * high of 12 and a low of 10 against a cprice of 10 gives 20.
 */
private double getSwingPercentage( MostStocksActive most, double cprice ) {
	if ( Compare.equals(cprice,0.0) != 0 )
		return ( (most.getHighPrice() - most.getLowPrice()) * 100 ) / cprice ;
	else
		return 0;
}
/**
 * One headerless row of four cells: label, value, label, value. setGridValue writes the board
 * total at columns 0 and 1 and the market total at columns 2 and 3.
 */
private ScsGrid getTotalValueGrid() {
	if (totalValueGrid == null) {
		try {
			totalValueGrid = new ScsGrid();
			totalValueGrid.setName("TotalValueGrid");
			String[] ss = {
				"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH"
			};
			totalValueGrid.setColumnSettings(ss);
			totalValueGrid.setLocation(0, 0);
			totalValueGrid.setEnabled(false);
			totalValueGrid.setShowHeader(false);
			totalValueGrid.setNumberOfRows(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return totalValueGrid;
}
/**
 * @return int
 */
public int getValueFlag() {
	return valueFlag;
}
/**
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Receives failures from grid building and initialize. Its body does nothing with them, so callers
 * carry on.
 */
private void handleException(Throwable exception) {
}
/**
 * Setting the column chooser sits outside the try, so it runs even if adding the grids failed.
 */
private void initialize() {
	try {
		setName("MostActiveStocksPanel");
		setSize(780, 450);
		add(getMostActiveGrid(), getMostActiveGrid().getName());
		add(getTotalValueGrid(), getTotalValueGrid().getName());
	} catch (Throwable exception) {
		handleException(exception);
	}
	getMostActiveGrid().setColumnSelectTable(this);
}
/**
 * Must run before any reply is drawn, since it creates compare.
 */
protected void initScreenVariable() {
	compare = new DPCompare( getSchema() );

	getMostActiveGrid().setHeaderBackground( getBackground("TITLE1") );
	getMostActiveGrid().setHeaderColor( getForeground("TITLE1") );
	setBackground( getBackground("BASE1") );

	// Request sending is switched off while the screen parameters are applied, and switched back
	// on once the layout is settled.
	setSendRequestMessage(false);
	manageParameters();

	if ( getWinStyle() > 0 ) {
		getMostActiveGrid().setHeaderEffect( getWinStyle() );
		getMostActiveGrid().refresh();
	}

	if ( isShowTotalValue() ) {
		getMostActiveGrid().setLocation( 0, getTotalValueGrid().getSize().height );
		// When the total-value strip is shown, the main grid moves below it and keeps one row
		// per requested item, so a full page still fits.
		getMostActiveGrid().setNumberOfRows( getNumberOfRow() );
	}else{
		// Without the strip, the grid keeps its position and the row count set by setNumberOfRow,
		// which is one more than the page size.
		getTotalValueGrid().setVisible( false );
	}

	setSendRequestMessage(true);

	// Taken after manageParameters, so it reflects the kind in force at this point.
	columnSettingDefault = getColumnSettings();
}
/**
 * @return boolean
 */
public boolean isShowTotalValue() {
	return showTotalValue;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone launch: shows the panel in a frame sized to it, and exits the process when the
	// window closes.
	try {
		Frame frame = new Frame();
		MostActiveStocksPanel aMostActiveStocksPanel;
		aMostActiveStocksPanel = new MostActiveStocksPanel();
		frame.add("Center", aMostActiveStocksPanel);
		frame.setSize(aMostActiveStocksPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Each value is read from the screen properties, with the current value as fallback, except
 * showTotalValue, whose fallback is false. RowsCount goes through setNumberOfRow, so a new count
 * clears and resizes the grid.
 */
private void manageParameters() {
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount",getNumberOfRow()));
	setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"MarketType",getMarketType()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
	pVxMode = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"VxMode",pVxMode);
	setShowTotalValue(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"showTotalValue",false));
}
/**
 * Stops at pageCount, the last page the server reported; each step sends a new request through
 * setPageNumber.
 */
public void nextPage() {
	if ( getPageNumber() >= getPageCount() ) return;
	setPageNumber( getPageNumber() + 1 );
}
/**
 * Stops at page 1.
 */
public void prevPage() {
	if ( getPageNumber() <= 1 ) return;
	setPageNumber( getPageNumber() - 1 );
}
/**
 * Logs the grid's width, then sizes the panel to the grid's current size.
 */
public void resize() {
	System.out.println("grid width : " + getMostActiveGrid().getSize().width);
	setSize( getMostActiveGrid().getSize().width, getMostActiveGrid().getSize().height);
}
/**
 * @param newColumnSetting
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	// Also replaces columnSettings, the list shared by the value, foreign and unknown kinds,
	// whatever the current kind is.
	columnSettingDefault = newColumnSetting;

	columnSettings = newColumnSetting;
}
/**
 * @param newColumnSettings java.lang.String
 */
public void setColumnSettings(String[] newColumnSettings) {
	// Stores the list for the current kind. It then makes the column list reload and re-read its
	// parameters so the grid shows the new list.
	switch( getMostActiveType() ) {
		case 'S': S_columnSettings = newColumnSettings; break;
		case 'O': O_columnSettings = newColumnSettings; break;
		// big lot settings also become the default settings
		case 'B': B_columnSettings = newColumnSettings;
		default : columnSettings = newColumnSettings;	break;
	}
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
/**
 * @param newColumnSetting
 */
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
/**
 * Fills the strip and one grid row per entry, and returns without drawing when the data or the
 * selected market indicator is null. Rows are written from index 0, and the loop stops at the
 * first missing entry or at a security number not found in SecuritiesTable, which leaves later
 * rows empty from clear.
 */
private void setGridValue( MostStocksActiveAll mostAll ) {
	double cprice = 0;
	MarketStatus mkStatus = null;
	ColumnData cd = null;
	if ( mostAll == null ) return;

	// Market type 1 reads the SME indicator table and any other value reads the main one. This
	// indicator supplies the strip totals and the base for %MKT.
	MarketIndicator mi = getMarketType()!=1? getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator():
		getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator();

	if ( mi == null ) return;

	setRepaint(false);
	getTotalValueGrid().setRepaint(false);

	try {
		// Clearing first removes rows left over from a longer previous page.
		clear();
		if ( isShowTotalValue() ) {
			compare.setForeground( getForeground("BASE1") );
			//Big lot
			if ( getMostActiveType() == MostActiveStocksPanel.MOST_ACTIVE_BIGLOT )
			{
				compare.setText( "Total Big Value : " );
				compare.displayField( getTotalValueGrid(), 0, 0 );
				compare.notCompare();
				compare.setText( KnFormat.getDtoS2(mi.getSumTotalValue().getBigLotBoard(),16) );
			}
			//Foreign
			else if( getMostActiveType() == MostActiveStocksPanel.MOST_ACTIVE_FOREIGN )
			{
				compare.setText( "Total Foreign Value : " );
				compare.displayField( getTotalValueGrid(), 0, 0 );
				compare.notCompare();
				compare.setText( KnFormat.getDtoS2(mi.getSumTotalValue().getForeignBoard(),16) );
			}
			//Put Total Main Value into grid
			else if( getMostActiveType() == MostActiveStocksPanel.MOST_ACTIVE_SWING 
			              || getMostActiveType() == MostActiveStocksPanel.MOST_ACTIVE_VALUE
			              ||  getMostActiveType() == MostActiveStocksPanel.MOST_ACTIVE_VOLUME
			           )
			{
				compare.setText( "Total Main Value : " );
				compare.displayField( getTotalValueGrid(), 0, 0 );
				compare.notCompare();
				compare.setText( KnFormat.getDtoS2(mi.getSumTotalValue().getMainBoard(),16) );
			}
			
			// Writes the board total chosen above into the value cell beside its label.
			compare.displayField( getTotalValueGrid(), 0, 1 );
			compare.setForeground( getForeground("BASE1") );
			compare.setText( "Total Market Value : " );
			compare.displayField( getTotalValueGrid(), 0, 2 );
			compare.notCompare();
			compare.setText( KnFormat.getDtoS2(mi.getTotalValue(),16) );
			compare.displayField( getTotalValueGrid(), 0, 3 );
		}
		for ( int i = 0; i < mostAll.getCount(); i++ ) {
			MostStocksActive most = mostAll.getMostStocksActive(i);
			if ( most == null ) break;
			long securNo = most.getSecurNumber();
			Securities sec = SecuritiesTable.getSecByNumber(securNo);
			if ( sec == null ) break;
			mkStatus = sec.getMkstatus();
			// day session, or night session with code 'T', compares against the close price; otherwise the settlement price
			if( mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T') ){
				cprice = sec.getClosePrice();
			}else{
				cprice = sec.getDailySettlementPrice();
			}
			// Falls back to the close price when the chosen price is 0.
			if( cprice ==0 ) cprice = sec.getClosePrice();


			for ( int col = 0; col < getColumnList().size(); col++ ) {
				cd = getColumnList().getColumnData(col);
				if ( cd != null ) {
					compare.setSec( sec );
					// Each cell starts from a fresh comparison of last sale against cprice, which
					// sets its colour before any per-column override.
					compare.compareU( most.getLastSale(), cprice );
					if( cd.getType().equalsIgnoreCase("Symbol") ){
						// Symbol is drawn without colouring in VxMode or for big lot.
						if ( pVxMode ||
							getMostActiveType() == MOST_ACTIVE_BIGLOT )
								compare.notCompare();
						compare.setText( sec.getSecSymbol() );
						compare.displayField( getMostActiveGrid(), i, col );
					} else if( cd.getType().equalsIgnoreCase("ClosePrice") ){
						compare.setText( KnFormat.getDouble(cprice,sec.getDecInPrice(),false) );
						compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "Volume" ) ) {
						  compare.setText( KnFormat.getDtoS2(most.getTotalVolume(),7) );
						  compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "T_Volume" ) ) {
						  // Shows volume in thousands of units, so a volume of 2,500,000 shows
						  // 2500.
						  compare.setText( KnFormat.getDtoS2(most.getTotalVolume()/1000,6) );
						  compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "Value" ) ) {
							// With the strip shown, Value uses the same plain format as the strip
							// totals; otherwise it uses the price formatter.
							if ( isShowTotalValue() ) {
								  compare.setText( KnFormat.getDtoS2(most.getTotalValue(),12) );
								  compare.displayField( getMostActiveGrid(), i, col );
							}else{
								  compare.setText( KnFormat.getPrice(most.getTotalValue(),'S',2,true) );
								  compare.displayField( getMostActiveGrid(), i, col );
							}
					} else if ( cd.getType().equalsIgnoreCase( "T_Value" ) ) {
						 // T_Value is the value in thousands and M_Value is the value in millions,
						 // so 2,500,000 shows 2500 and 2.5.
						 compare.setText( KnFormat.getDtoS_Value(most.getTotalValue()/1000.00, 6) );
						 compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "M_Value" ) ) {
						 compare.setText( KnFormat.getDtoS_Value(most.getTotalValue()/1000000.00, 8) );
						 compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "Amount" ) ) {
						 compare.setText( KnFormat.getPrice(most.getTotalValue()) );
						 compare.displayField( getMostActiveGrid(), i, col );
					}else if ( cd.getType().equalsIgnoreCase( "Deal" ) ) {
						 compare.setText( KnFormat.getLong(most.getTotalTrades()) );
						 compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "PercentMkt" ) ) {
						 compare.setText( KnFormat.getDtoS_Value(getMktPercentage(most,mi,mostAll.getSumTotalBigLot()), 5) );
						 compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "Average" ) ) {
						if ( pVxMode )
							compare.compareTVax( getAveragePrice(most), cprice, false );
						compare.setText( KnFormat.getDouble(most.getAveragePrice(),sec.getAvgDecInPrice(),true) );
						compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "BigAverage" ) ) {
						compare.setText( KnFormat.getDouble(getBigAveragePrice(most)/sec.getContractSize(),sec.getAvgDecInPrice(),true) );
						compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "HighPrice" ) ) {
						if ( pVxMode )
							compare.compareTVax( most.getHighPrice(), cprice, false );
						// Securities for which SecurityFunction.isNotShowDecimal is true show
						// prices with no decimals. The same rule applies to Low, Last, Bid and
						// Offer.
						if(SecurityFunction.isNotShowDecimal(sec.getSecSymbol())){
							compare.setText( KnFormat.getDouble(most.getHighPrice(),0,true) );
						}else{
							compare.setText( KnFormat.getDouble(most.getHighPrice(),sec.getDecInPrice(),true) );
						}
						compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "LowPrice" ) ) {
						if ( pVxMode )
							compare.compareTVax( most.getLowPrice(), cprice, false );
						if(SecurityFunction.isNotShowDecimal(sec.getSecSymbol())){
							compare.setText( KnFormat.getDouble(most.getLowPrice(),0,true) );
						}else{
							compare.setText( KnFormat.getDouble(most.getLowPrice(),sec.getDecInPrice(),true) );
						}
						compare.displayField( getMostActiveGrid(), i, col );
					} else if ( cd.getType().equalsIgnoreCase( "LastPrice" ) ) {
						if(SecurityFunction.isNotShowDecimal(sec.getSecSymbol())){
							compare.setText( KnFormat.getDouble(most.getLastSale(),0,true) );
						}else{
							compare.setText( KnFormat.getDouble(most.getLastSale(),sec.getDecInPrice(),true) );
						}
						compare.displayField( getMostActiveGrid(), i, col );
					} else {
						// Change stays 0 when there is no last sale, so Change and %CHG show 0
						// rather than the negative comparison price. Example: a last sale of 10.50
						// against a cprice of 10.00 gives +0.50 and 5.0 percent.
						double chg = 0;
						if ( Compare.equals(most.getLastSale(), 0.0) != 0 )
							chg = most.getLastSale() - cprice;
						if ( cd.getType().equalsIgnoreCase( "Change" ) ) {
							  compare.setText( (chg > 0? "+":"") + KnFormat.getDouble(chg,sec.getDecInPrice()) );
							  compare.displayField( getMostActiveGrid(), i, col );
						}else if ( cd.getType().equalsIgnoreCase( "PercentChange" ) ) {
							compare.setText( KnFormat.getDtoS_Value(getChgPercentage(chg, cprice), 5) );
							compare.displayField( getMostActiveGrid(), i, col );
						}else if ( cd.getType().equalsIgnoreCase( "PercentBuy" ) ) {
						   	// Buy share as a percent of total volume, left at 0 when volume is 0.
						   	double pb = 0;
							if ( most.getTotalVolume() > 0) {
								pb = (most.getBuy_share()/most.getTotalVolume()) * 100;
							}
							compare.setText( KnFormat.getDtoS_Value(pb,5) );
							compare.displayField( getMostActiveGrid(), i, col );
						} else {
								if ( cd.getType().equalsIgnoreCase( "BidPrice" ) ) {
									if(SecurityFunction.isNotShowDecimal(sec.getSecSymbol())){
										compare.setText( KnFormat.getDouble(most.getBidPrice(),0,true) );
									}else{
										compare.setText( KnFormat.getDouble(most.getBidPrice(),sec.getDecInPrice(),true) );
									}
									compare.displayField( getMostActiveGrid(), i, col );
								} else if ( cd.getType().equalsIgnoreCase( "OfferPrice" ) ) {
									if(SecurityFunction.isNotShowDecimal(sec.getSecSymbol())){
										compare.setText( KnFormat.getDouble(most.getOfferPrice(),0,true) );
									}else{
										compare.setText( KnFormat.getDouble(most.getOfferPrice(),sec.getDecInPrice(),true) );
									}
									compare.displayField( getMostActiveGrid(), i, col );
								} else {
								// Swing is high minus low. A type that matches none of these
								// names, such as the empty-named big-lot entries, leaves its cell
								// empty.
								double swing = 0;
								swing = most.getHighPrice() - most.getLowPrice();
								if ( cd.getType().equalsIgnoreCase( "Swing" ) ) {
									compare.setText( KnFormat.getDouble(swing,sec.getDecInPrice()) );
									compare.displayField( getMostActiveGrid(), i, col );
								}else if ( cd.getType().equalsIgnoreCase( "PercentSwing" ) ) {
									compare.setText( KnFormat.getDtoS_Value(getSwingPercentage(most, cprice), 5) );
									compare.displayField( getMostActiveGrid(), i, col );
								}else{
									if ( cd.getType().equalsIgnoreCase( "Flag" ) ) {
										compare.setText( getFlag(sec) );
										compare.displayField( getMostActiveGrid(), i, col );
									}else if ( cd.getType().equalsIgnoreCase( "OI" ) ) {
										compare.setText( KnFormat.getDtoS2(new Double(sec.getOpenInterest()).doubleValue(),7) );
										compare.displayField( getMostActiveGrid(), i, col );
									}
								}
							}
						}
					}
				}
			}
		}
	} catch (Exception e) {
		// Any exception ends filling for this reply, and repaint is still restored below.
		IFisdSystem.println ("Catch Exception in MostActiveStocksPanel : setGridValue");
	}
	getTotalValueGrid().setRepaint(true);
	setRepaint(true);
}
public void setInstClassID(String newInstClassID) {
	instClassID = newInstClassID;
}
/**
 * Accepts only 0 and 1.
 */
public void setMarketType( int type ) {
	switch ( type ) {
		case 0:
		case 1:
			marketType = type;
			break;
		default:
			marketType = 0;
			IFisdSystem.println("Invalid Market Type ["+type+"]");
			break;
	}
}
/**
 * Clears the grid and sends the request for the current page and kind as message 0 through
 * changeMessage. When pageNumber is 0 or less, the generate methods return null.
 */
private void setMessage() {
	clear();
	switch ( getMostActiveType() ) {
		case 'S':
			if ( isShowTotalValue() ) {
				changeMessage(0,generateA41());
			}else{
				changeMessage(0,generateA17());
			}
			break;
		case 'O': changeMessage(0,generateA18());break;
		case 'B': changeMessage(0,generateAMB());break;
		default:
			changeMessage(0,generateAMA());
	}
}
public void setMostActiveType(char mostActiveType) {
	this.mostActiveType = mostActiveType;
}
public void setMostData(MostStocksActiveAll newMostData) {
	mostData = newMostData;
}
/**
 * Does nothing when the count is unchanged. Otherwise the grid gets one row more than the page
 * size, and the panel resizes to it.
 */
public void setNumberOfRow(int numberOfRow) {
	if ( this.numberOfRow == numberOfRow ) return;
	clear();
	this.numberOfRow = numberOfRow;
	getMostActiveGrid().setNumberOfRows( this.numberOfRow + 1);
	resize();
}
public void setPageCount(int newPageCount) {
	pageCount = newPageCount;
}
/**
 * Sends a request even when the page number is unchanged.
 */
public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;
	setMessage();
}
/**
 * @param r
 */
public void setRepaint(boolean r) {
	getMostActiveGrid().setRepaint( r );
}
/**
 * @param newShowTotalValue boolean
 */
public void setShowTotalValue(boolean newShowTotalValue) {
	showTotalValue = newShowTotalValue;
}
/**
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Parses the reply, then draws it only if it is the last page or holds exactly numberOfRow
 * entries, its last message type matches the kind, and its page is the one shown. Example: with 20
 * rows, a 12-entry reply for page 1 of 3 is ignored.
 */
public void update(Observable msg) {
	mostAll = MostStocksActiveAll.parse( msg );
	if ( mostAll == null ) return;
	if ( mostAll.getPageNumber() == mostAll.getLastPage() ||
		 mostAll.getCount() == numberOfRow ) {
		switch( getMostActiveType() ) {
			// Reply types accepted for each kind: R18 for volume, R17 or R41 for swing, RMB for
			// big lot, and RMA for everything else.
			case MOST_ACTIVE_VOLUME:
				if ( !mostAll.getLastUpdatedMsgType().equalsIgnoreCase("R18"))
						return;
				break;
			case MOST_ACTIVE_SWING:
				if ( !mostAll.getLastUpdatedMsgType().equalsIgnoreCase("R17") &&
					 !mostAll.getLastUpdatedMsgType().equalsIgnoreCase("R41"))
						return;
				break;
			case MOST_ACTIVE_BIGLOT:
				if ( !mostAll.getLastUpdatedMsgType().equalsIgnoreCase("RMB"))
						return;
				break;
			default:
				if ( !mostAll.getLastUpdatedMsgType().equalsIgnoreCase("RMA"))
						return;
		}
		// Drops a reply for any page other than the one now shown, such as one that arrives after
		// a page change.
		if ( mostAll.getPageNumber() != getPageNumber() ) return;
		// The page count is updated before drawing, so nextPage sees the new limit.
		setPageCount( mostAll.getLastPage() );
		setMostData( mostAll );
		setGridValue( mostAll );
	}
}
/**
 * Both BSCT update hooks have empty bodies.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {}
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
