/*
 * Shows one account's confirmation summary in a paged grid, with row layout driven by the selected
 * columns. Setting an account or changing page builds an A_7 request through generateA_7 and hands
 * it to changeMessage in slot 0. The R_7 reply arrives in update, which clears the grid and writes
 * instrument, sub-total and total rows under gray order-type header rows. The column arrays feed
 * getColumnList through ColumnSelectable, so update's column loops follow whatever layout is
 * current. compare is created only in initScreenVariable, so update relies on that having run
 * first.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.Securities;
import fws.ifisd.order.data.AccountConfirmSummary;
import fws.ifisd.order.msg.order_web.A_7;
import fws.ifisd.order.msg.order_web.R_7;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.util.Observable;

public class AccountConfirmSummaryPanel extends BaseOrderPanel implements ColumnSelectable
{
	/**
	 * Created lazily by getAccountConfirmSummaryGrid; use that getter rather than the field so the
	 * grid exists.
	 */
	private ScsGrid ivjAccountConfirmSummaryGrid = null;
	/**
	 * Writes text and colors into grid cells for update; it is built from the screen schema in
	 * initScreenVariable.
	 */
	private DPCompare compare;

	/**
	 * Header effect style from the WindowStyle parameter; it is applied only when greater than
	 * zero, so the default -1 leaves the grid's own style.
	 */
	private int winStyle = -1;

	/**
	 * Grid row count, kept in 1..30 by setNumberOfRow; requests ask for two fewer records than
	 * this.
	 */
	private int numberOfRow = 10;
	/**
	 * One-based page number; setPage sends a request for it, while update overwrites it directly
	 * from the reply.
	 */
	private int page = 1;
	/**
	 * Last page reachable with nextPage, taken from the reply's next-page value.
	 */
	private int pageCount = 0;
	/**
	 * Active column layout. update picks each cell's content by matching a column's type against
	 * names such as Symbol, ComVat and Multiplier, which are the first fields of these entries.
	 */
	private String[] columnSettings = {
		"OrderNumber,70,L", "OrderType,25,C,OT", "Side,35,C", "Symbol,140,L,INSTRUMENT",
		"Volume,80,R,QTY", "Price,80,R", "TotalMatch,80,R,MATCHED",
		"MatchedVolume,80,R,M_QTY", "MatchedPrice,80,R,M_PRICE", "ComVat,110,R,COMM+VAT"
	};
	/**
	 * Full choice of columns; it adds Multiplier, which update fills only for instrument records.
	 */
	private String[] columnSettingAll = {
		"OrderNumber,70,L", "OrderType,25,C,OT", "Side,35,C",
		"Symbol,140,L,INTRUMENT", "Volume,80,R,QTY", "Price,80,R",
		"TotalMatch,80,R,MATCHED", "MatchedVolume,80,R,M_QTY", "MatchedPrice,80,R,M_PRICE",
		"Multiplier,70,R,MUL", "ComVat,110,R,COMM+VAT"
	};
	/**
	 * Snapshot of columnSettings taken at the end of initScreenVariable, after parameters are
	 * read.
	 */
	private String[] columnSettingDefault;	
	/**
	 * Set from the first character of the SortFlag screen parameter.
	 */
	private char SortFlag = '0';

public AccountConfirmSummaryPanel() {
	super();
	initialize();
}
/**
 * Validate cancel request message; every message is accepted.
 *
 * @return true
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	
	return true;
}
/**
 * Validate order request message; every message is accepted.
 *
 * @return true
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	
	return true;
}
/**
 * Blanks every cell's text and colors, then clears the account; setAccID(null) passes a null
 * request to changeMessage because generateA_7 returns null without an account.
 */
public void clear() 
{	
	// Repaint stays off while cells are reset so the grid redraws once, when it is turned back on
	// at the end.
	setRepaint(false);
	try
	{
		for (int x=0; x < getAccountConfirmSummaryGrid().getNumberOfRows(); x++ )
		{
			for (int y=0; y < getAccountConfirmSummaryGrid().getNumberOfColumns(); y++ )
			{		
				getAccountConfirmSummaryGrid().setGridCell(x,y,null);
				getAccountConfirmSummaryGrid().setCellBackColor(x,y,null);
				getAccountConfirmSummaryGrid().setCellForeColor(x,y,null);
			}
		}
	}catch(Exception e)
	{
		IFisdSystem.println("Catch Exception in AccountConfirmSummaryPanel : clear");
	}	
	setAccID(null);
	setRepaint(true);
}
/**
 * Same cell reset as clear but keeps the account and sends no request; update calls it before
 * refilling rows.
 */
public void clearDetail() 
{
	setRepaint(false);
	try
	{
		for (int x=0; x < getAccountConfirmSummaryGrid().getNumberOfRows(); x++ )
		{
			for (int y=0; y < getAccountConfirmSummaryGrid().getNumberOfColumns(); y++ )
			{		
				getAccountConfirmSummaryGrid().setGridCell(x,y,null);
				getAccountConfirmSummaryGrid().setCellBackColor(x,y,null);
				getAccountConfirmSummaryGrid().setCellForeColor(x,y,null);
			}
		}
	}catch(Exception e)
	{
		IFisdSystem.println("Catch Exception in AccountConfirmSummaryPanel : clearDetail");
	}	
	setRepaint(true);
}
/**
 * Builds the summary request for the current account, or null when not
 * authorized or no account is set.
 */
private A_7 generateA_7(int page, int size) {
	if (getOrderScreen() == null
		|| !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
		return null;
	}

	if (getAccID() == null || Compare.equals(getAccID(), "")) {
		return null;
	}

	A_7 a_7 = new A_7(getScreen());
	a_7.setAccId(getAccID());
	a_7.setPage(page);
	a_7.setPageSize(size);
	a_7.setSortFlag('0');
	a_7.setRequest();
	return a_7;
}
/**
 * Return the AccountConfirmSummaryGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getAccountConfirmSummaryGrid() {
	if (ivjAccountConfirmSummaryGrid == null) {
		try {
			ivjAccountConfirmSummaryGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjAccountConfirmSummaryGrid.setName("AccountConfirmSummaryGrid");
			String[] gridColumnSettings = {
				"ORDER#|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH"
				, "OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH"
				, "SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"
				, "INSTRUMENT|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH"
				, "QTY|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH"
				, "PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH"
				, "MATCHED|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH"
				, "M_QTY|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH"
				, "M_PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH"
				, "COMM+VAT |RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH"
			};
			ivjAccountConfirmSummaryGrid.setColumnSettings(gridColumnSettings);
			ivjAccountConfirmSummaryGrid.setLocation(0, 0);
			ivjAccountConfirmSummaryGrid.setEnabled(false);
			ivjAccountConfirmSummaryGrid.setCustomizeGrid(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountConfirmSummaryGrid;
}
private static void getBuilderData() {
}
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
public String[] getColumnSettings() {
	return columnSettings;
}
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
public ScsGrid getGridToSetting() {
	return getAccountConfirmSummaryGrid();
}
public int getNumberOfRow() {	
	return numberOfRow;
}
public int getPage() {
	return page;
}
public int getPageCount() {
	return pageCount;
}
public char getSortFlag() {
	return SortFlag;
}
public int getWinStyle() {
	return winStyle;
}
/**
 * Exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
private void initialize() {
	try {
		setName("AccountConfirmSummaryPanel");
		setSize(800, 200);
		add(getAccountConfirmSummaryGrid(), getAccountConfirmSummaryGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
// Registers this panel as the grid's ColumnSelectable, so the grid reaches the column arrays
// through the getters and setters here.
getGridToSetting().setColumnSelectTable(this);
}
/**
 * Order matters: compare needs the schema before any reply is shown, manageParameters may resize
 * the grid, and the default columns are captured last.
 */
protected void initScreenVariable() 
{	
	compare = new DPCompare(getSchema());
	getAccountConfirmSummaryGrid().setBackground(getBackground("BASE1"));
	getAccountConfirmSummaryGrid().setHeaderBackground(getBackground("TITLE1"));	
	getAccountConfirmSummaryGrid().setHeaderColor(getForeground("TITLE1"));	
	manageParameters();
	if(getWinStyle() > 0 )
		getAccountConfirmSummaryGrid().setHeaderEffect(getWinStyle());
	columnSettingDefault = getColumnSettings();
}
/**
 * main entrypoint - starts the part when it is run as an application
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AccountConfirmSummaryPanel panel = new AccountConfirmSummaryPanel();
		frame.add("Center", panel);
		frame.setSize(panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void manageParameters()
{
	// Each parameter falls back to the current value when absent, so RowsCount defaults to 10 and
	// WindowStyle to -1.
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setSortFlag(Parameter.getParameterString(getScreen().getPropertiesScreen(), "SortFlag", "0").charAt(0));
}
/**
 * Moves forward only while page is below pageCount; setPage then sends the request for the new
 * page.
 */
public void nextPage() {
	if ( getPage()<getPageCount() )
		setPage(getPage()+1);
}
public void onLogin() 
{	
	
}
public void onLogout() {}
/**
 * Stops at page 1; a successful step goes through setPage and so sends a new request.
 */
public void prevPage() {
	if ( getPage()>1 )
		setPage(getPage()-1);
}
/**
 * Sends null in slot 0, as generateA_7 does when no request can be built.
 */
public void resetMessage() {
	changeMessage(0,null);
}
/**
 * Sizes the panel to the grid, which changes after setNumberOfRow.
 */
public void resize() {
	setSize(getAccountConfirmSummaryGrid().getSize().width, getAccountConfirmSummaryGrid().getSize().height);
}
/**
 * Sets the account and requests its summary.
 * 
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID)
{
	accID = newAccID;
	changeMessage(0, generateA_7(getPage(), getNumberOfRow()-2));
}
/**
 * Sets both arrays but, unlike setColumnSettings, does not refresh the column list.
 */
public void setColumnSettingDefault(String[] newColumnSettingDefault) 
{
	columnSettingDefault = newColumnSettingDefault;
	columnSettings = newColumnSettingDefault;
}
/**
 * Refreshes the column list so update's column loops use the new layout at once.
 */
public void setColumnSettings(String[] newColumnSettings) 
{
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
public void setDefaultColumnSetting(String[] newColumnSetting) 
{
	setColumnSettings( newColumnSetting);
}
/**
 * Sets the grid row count, limited to 1..30.
 * 
 * @param newNumberOfRow int
 */
public void setNumberOfRow(int newNumberOfRow) 
{
	if ( numberOfRow==newNumberOfRow )
		return;
	if ( newNumberOfRow<=0 )
		numberOfRow = 1;
	else if ( newNumberOfRow>30 )
		numberOfRow = 30;
	else
		numberOfRow = newNumberOfRow;
	getAccountConfirmSummaryGrid().setNumberOfRows(numberOfRow);
	resize();
}
/**
 * Clamps only below; setPage(0) while on page 1 stores 1 again and resends the request, while an
 * unchanged page sends nothing.
 */
public void setPage(int newPage) {
	if ( page==newPage)
		return;
	if ( newPage<1 )
		page = 1;
	else
		page = newPage;
	changeMessage(0, generateA_7(page, getNumberOfRow()-2));
}
public void setPageCount(int newPageCount) 
{
	pageCount = newPageCount;
}
public void setRepaint(boolean r) 
{
	getAccountConfirmSummaryGrid().setRepaint(r);	
}
public void setSortFlag(char newSortFlag) {
	SortFlag = newSortFlag;
}
public void setWinStyle(int newWinStyle) 
{
	winStyle = newWinStyle;
}
/**
 * Fills the grid from an R_7 reply. Record types: 0 instrument,
 * 1 sub total, 2 total per order type, 3 total of all.
 */
public void update(Observable msg) 
{	
	// Colors come from the schema keys BACK1 and CONFIRM1, whatever their local names say.
	Color black = getBackground("BACK1");
	Color white = getForeground("BACK1");
	Color yellow = getForeground("CONFIRM1");
	R_7 r_7 = R_7.parse(msg);
	// A message that does not parse as R_7 leaves the grid unchanged.
	if ( r_7==null)
		return;

	setRepaint(false);
	try
	{
		clearDetail();
		// Assigned directly rather than through setPage, so showing a reply never triggers another
		// request.
		page = r_7.getPage();
		setPageCount(r_7.getNextPage());
		// row advances once per record plus once per order-type header, so output rows can
		// outnumber records.
		int row = 0;
		char ordType = ' ';
		Securities sec = null;
		ColumnData cd = null;
		AccountConfirmSummary[] accConfirmSummary = r_7.getAccountConfirmSummary();
		// A reply without records leaves the grid cleared.
		if ( accConfirmSummary!=null )
		{
		for ( int i=0; i < accConfirmSummary.length; i++ )
		{
			// set Grid			
			int recordType = accConfirmSummary[i].getType();
			// Total-of-all rows are drawn white on black, blank except the label and commission,
			// and never add a header row.
			if ( recordType==3 )
			{	
				for ( int col=0; col<getColumnList().size(); col++ )
				{
					cd = getColumnList().getColumnData(col);
					if ( cd==null )
						continue;
					if ( cd.getType().equalsIgnoreCase("Symbol") )
						compare.setText("     TOTAL ALL");
					else if ( cd.getType().equalsIgnoreCase("ComVat") )
						compare.setText(KnFormat.getDtoS_Value(accConfirmSummary[i].getCommVat(),12));
					else
						compare.setText("");					
					compare.displayField(getAccountConfirmSummaryGrid(),row,col,white,black);
				}
			}
			else
			{		
				// header row whenever the order type changes
				if ( accConfirmSummary[i].getOrdType()!=ordType )
				{
					ordType = accConfirmSummary[i].getOrdType();
					for ( int col=0; col<getColumnList().size(); col++ )
					{
						cd = getColumnList().getColumnData(col);						
						if ( cd==null )
							continue;
						getAccountConfirmSummaryGrid().setCellForeColor(row,col,white);
						getAccountConfirmSummaryGrid().setCellBackColor(row,col,Color.gray);						
					}
					String type = "";
					// Only P is labelled OPEN; every other order type shows CLOSE.
					if ( ordType=='P' )
						type = "OPEN";
					else 
						type = "CLOSE";
					getAccountConfirmSummaryGrid().setGridCell(row,0,type);
					// The header takes its own row, so the record that triggered it is written on
					// the next row.
					row++;					
				}
				if ( recordType==0 )
				{			
					// The record's side is passed to compare before the row's fields are written
					// with displayField's plain form.
					compare.compareD(accConfirmSummary[i].getSide());
					for ( int col=0; col<getColumnList().size(); col++ )
					{
						cd = getColumnList().getColumnData(col);
						if ( cd==null )
							continue;
						if ( cd.getType().equalsIgnoreCase("Symbol") )
							compare.setText(accConfirmSummary[i].getSecSymbol());
						else if ( cd.getType().equalsIgnoreCase("OrderType") )
							compare.setText(accConfirmSummary[i].getOrdType());									
						else if ( cd.getType().equalsIgnoreCase("Side") )
						{
							// Side B is shown as L; other sides appear unchanged.
							if ( accConfirmSummary[i].getSide()=='B' )
								compare.setText('L');
							else
								compare.setText(accConfirmSummary[i].getSide());
						}
						else if ( cd.getType().equalsIgnoreCase("MatchedVolume") )
							compare.setText(accConfirmSummary[i].getMatchQty()+"");
						else if ( cd.getType().equalsIgnoreCase("MatchedPrice") )
							compare.setText(KnFormat.getDtoS_Value(accConfirmSummary[i].getMatchPrice(),8));
						else if ( cd.getType().equalsIgnoreCase("ComVat") )
							compare.setText(KnFormat.getDtoS_Value(accConfirmSummary[i].getCommVat(),12));
						else if ( cd.getType().equalsIgnoreCase("Multiplier") )							
							compare.setText(KnFormat.getDtoS_Value(accConfirmSummary[i].getMultiplier(),7));
						else 
							compare.setText("");
						compare.displayField(getAccountConfirmSummaryGrid(),row,col);
					}
				}
				else if ( recordType==1 )
				{
					for ( int col=0; col<getColumnList().size(); col++ )
					{
						cd = getColumnList().getColumnData(col);
						if ( cd==null )
							continue;
						if ( cd.getType().equalsIgnoreCase("Symbol") )
							compare.setText("     SUB TOTAL");
						else if ( cd.getType().equalsIgnoreCase("MatchedVolume") )							
							compare.setText(accConfirmSummary[i].getMatchQty()+"");
						else if ( cd.getType().equalsIgnoreCase("MatchedPrice") )
							compare.setText(KnFormat.getDtoS_Value(accConfirmSummary[i].getMatchPrice(),8));
						else if ( cd.getType().equalsIgnoreCase("ComVat") )
							compare.setText(KnFormat.getDtoS_Value(accConfirmSummary[i].getCommVat(),12));
						else 							
							compare.setText("");
						// Sub-total rows are drawn yellow on black and omit volume, price and
						// order columns.
						compare.displayField(getAccountConfirmSummaryGrid(),row,col,yellow,black);
					}					
				}
				else if ( recordType==2 )
				{	
					for ( int col=0; col<getColumnList().size(); col++ )
					{
						cd = getColumnList().getColumnData(col);
						if ( cd==null )
							continue;
						if ( cd.getType().equalsIgnoreCase("Symbol") )
						{	
							// The label follows the order type of the latest header, not a field
							// of this total record.
							if ( ordType=='P')
								compare.setText("     TOTAL OPEN");
							else
								compare.setText("     TOTAL CLOSE");
						}
						else if ( cd.getType().equalsIgnoreCase("MatchedVolume") )							
							compare.setText(accConfirmSummary[i].getMatchQty()+"");
						else if ( cd.getType().equalsIgnoreCase("ComVat") )
							compare.setText(KnFormat.getDtoS_Value(accConfirmSummary[i].getCommVat(),12));
						else 
							compare.setText("");
						compare.displayField(getAccountConfirmSummaryGrid(),row,col,yellow,black);
					}
				}
			}
			// Every record, whatever its type, takes one row.
			row++;
		}	
		}
	}catch(Exception e)
	{
		IFisdSystem.println("Catch Exception in AccountConfirmSummaryPanel : update");
	}
	setRepaint(true);
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}

}
