/*
 * Shows a three-row trading summary for one security: main-board volume, main average price, and
 * the last sale with its change and percent change against a reference price. setSecSymbol clears
 * the grid and swaps message slot 0 to a dynamic A02 request for the new symbol. update then takes
 * parsed SecurityData, keeps only R02 subtype 3 records for that security, and writes the
 * formatted cells through the shared DPCompare. initScreenVariable creates that DPCompare and
 * applies colours and the WindowStyle parameter. It must run before update, which uses compare
 * without a null check.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.util.Observable;

public class MarketPriceSummaryPanel2 extends BasePanel {
	private String secSymbol = null;
	private DPCompare compare;
	private boolean hasTraded = true;
	private boolean hasClosed = true;
	private  ScsGrid SummaryGrid = null;
	/**
	 * -1 means no style is set; initScreenVariable applies a header effect only for values above
	 * zero.
	 */
	private int winStyle = -1;

public MarketPriceSummaryPanel2() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public MarketPriceSummaryPanel2(java.awt.LayoutManager layout) {
	// Unlike the no-argument constructor, this one does not call initialize, so the grid is not
	// added and the message list size is not set.
	super(layout);
}

protected boolean checkCancelMessage(int msgTypeIndex, MessageBase listenerA02) 
{
	return true;
}

protected boolean checkRequestMessage(int msgTypeIndex, MessageBase listenerA02) 
{
	return true;
}

public void clear()
{
	setRepaint( false );
		
	try
	{
		// Resets each cell's colours to the grid defaults and empties its text, so a new symbol
		// starts with no values or colours left from the previous one.
		for ( int row = 0; row < getSummaryGrid().getNumberOfRows(); row++ )
		{
			for ( int col = 0; col < getSummaryGrid().getNumberOfColumns(); col++ )
			{					
				getSummaryGrid().setCellBackColor( row, col, getSummaryGrid().getBackground() );
				getSummaryGrid().setCellForeColor( row, col, getSummaryGrid().getForeground() );
				getSummaryGrid().setGridCell( row, col, null );
			}
		}
	}
	
	catch( Exception e )
	{
		IFisdSystem.println( "Catch Exception in MarketPriceSummaryPanel2 : clear" );
	}
	
	setRepaint( true ) ;
}
/**
 * Builds the dynamic A02 request for the given symbol, or null if the symbol is unknown.
 * @param secSymbol java.lang.String
 */
private A02 generateA02( String secSymbol )
{
	// setSecSymbol passes the result to changeMessage for slot 0, including a null for an unknown
	// symbol.
	Securities sec=SecuritiesTable.getSecBySymbol(secSymbol);
	
	if(sec != null)
	{
		long secNumber =sec.getSecNumber();
		A02 a02 = new A02( getScreen() );
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		
		return a02;
	}
	
	return null;
}
/**
 * @return java.lang.String
 */
public String getSecSymbol() {
	return secSymbol;
}

private  ScsGrid getSummaryGrid() {
	
	// Built lazily on the first call and reused afterwards, so initialize and update work on the
	// same grid.
	if ( SummaryGrid == null )
	{
		try
		{
			SummaryGrid = new ScsGrid();
			SummaryGrid.setName ( "SummaryGrid" );
			
			// Three labelled columns plus a narrow 5-wide trailing one. With three rows, the LAST
			// column holds the last sale in row 0, the change in row 1 and the percent change in
			// row 2, as update fills them.
			String[] colSetting = {
				"VOLUME|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH",
				"AVG. PR|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"LAST|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH" };
				
			// set column setting
			SummaryGrid.setColumnSettings(colSetting);
			
			SummaryGrid.setGridTextFontAutoResize( true ) ;
			SummaryGrid.setLocation(0,0);
			SummaryGrid.setNumberOfRows(3);
			SummaryGrid.setHeaderHeight(16);
			SummaryGrid.setRowHeight(17);
			SummaryGrid.setRowSelectBorder(false);
		} 
		
		catch ( Throwable jvExc )
		{
			handleException( jvExc );
		}
	}
	
	return SummaryGrid;
}
/**
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}

private void initialize() {
	
	try
	{
		setName("GeneralSecurityInfoPanel2");
		setSize(220, 80);
		add(getSummaryGrid(), getSummaryGrid().getName());
	}
	
	catch ( Throwable jvExc )
	{
		handleException( jvExc );
	}
	
	// One message slot, and setSecSymbol always uses index 0.
	setMessageListSize( 1 );
}

protected void initScreenVariable()
{
	compare = new DPCompare( getSchema() );
	
	setBackground( getBackground ( "BASE1" ) );
	
	getSummaryGrid().setHeaderBackground( getBackground ( "TITLE1" ) ) ;
	getSummaryGrid().setHeaderColor( getForeground ( "TITLE1" ) ) ;
	
	// Must come before the style check below, which relies on the value it loads.
	manageParameters();
	
	if ( getWinStyle() > 0) 
	{
		getSummaryGrid().setHeaderEffect(getWinStyle());
		getSummaryGrid().refresh();
	}
	
}
/**
 * @param args java.lang.String[]
 */
public static void main(String[] args) {

	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		MarketPriceSummaryPanel2 aBasePanel;
		aBasePanel = new MarketPriceSummaryPanel2();
			
		aFrame.add("Center", aBasePanel);
		aFrame.setSize(aBasePanel.getSize());
		aFrame.addWindowListener( new java.awt.event.WindowAdapter()
		{
			public void windowClosing( java.awt.event.WindowEvent e)
			{
				System.exit( 0 );
			};
		});
			
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
			
		// Grows the frame by its insets after show, when they are known, so the panel area keeps
		// its own size. For example, a 220x80 panel with 4-pixel sides, a 23-pixel top and a
		// 4-pixel bottom gives a 228x107 frame.
		aFrame.setSize
		(
			aFrame.getWidth() + insets.left + insets.right,
			aFrame.getHeight() + insets.top + insets.bottom
		);
			
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
	
}

private void manageParameters()
{
	// The current winStyle is passed as the default, so a missing WindowStyle property keeps -1 on
	// the first call.
	setWinStyle( Parameter.getParameterInt ( getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle() ) );
}

public void resize()
{
}
/**
 * @param r boolean
 */
public void setRepaint(boolean r)
{
}
/**
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol( String newSecSymbol )
{
	// A symbol equal to the current one under Compare.symbolEquals is ignored, so there is no
	// redundant clear and no new request.
	if ( (Compare.symbolEquals( secSymbol, newSecSymbol )) == true )	return;
	
	clear();
	
	this.secSymbol = newSecSymbol;

	changeMessage( 0, generateA02( secSymbol ) );
}

public void setWinStyle( int newWinStyle ) {
	winStyle = newWinStyle ;
}

public void update(Observable msg) 
{
	SecurityData sd = SecurityData.parse( msg ); 
	Securities sec = SecuritiesTable.getSecBySymbol( getSecSymbol() );
	
	// Runs before the null and type checks, so compare is given the current symbol's security even
	// for messages that are then skipped.
	compare.setSec( sec );
    
	if( sd != null )
	{    	
		// Only R02 records of subtype 3 are handled. The next check also drops updates for another
		// security or when the current symbol is unknown.
		if( sd.getLastUpdatedMsgType().equalsIgnoreCase( "R02" ) == false||
			sd.getLastUpdatedMsgSubType() != 3 ) return;
		
		if( sec == null || sd.getSecNumber() != sec.getSecNumber() ) return;
			
		MarketStatus mkStatus = sec.getMkstatus();
		    
	    double cprice = 0.0;
        
	    // Day session (or trading night session) compares against the close price,
	    // otherwise fall back through prior night and settlement prices
	    if( mkStatus.getDayNightFlag() == 'D' || 
	    	( mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T' ) )
	    {      	
	    	cprice = sec.getClosePrice();	    	
	    }
	    else
	    {    	
	    	// A zero at each step counts as missing. For example, a prior night price of 0 and a
	    	// data settlement price of 0 fall back to the security's own settlement price.
	    	cprice = sd.getPriorNight();
	    	if( cprice == 0.0 ) cprice = sd.getDailySettlementPrice();
	    	if( cprice == 0.0 ) cprice = sec.getDailySettlementPrice();	    	  
	    }
	    
	    hasClosed = cprice > 0;
	    hasTraded = sd.getLastSale() > 0.0;
	    
	    // change and pChange share the reference price: a last sale of 105 against 100 gives
	    // change 5 and pChange 5.0.
	    double change = sd.getLastSale() - cprice;
	    double pChange = 0.0;
	    
	    // Set when no reference price was found; the percent cell is then left blank instead of
	    // dividing by zero.
	    boolean zeroPrior = false;
	    
	    if( cprice != 0.0 )
	    {
	    	pChange = ( change / cprice ) * 100.0;
	    	// Makes the percentage take the same sign as the change when the reference price is
	    	// negative. A last sale of 90 against -100 gives change 190 and pChange -190, which is
	    	// flipped to 190.
	    	if( ( change < 0 && pChange > 0 )||( change > 0 && pChange < 0 ) ) pChange = pChange * -1;          
	    }
	    else zeroPrior = true;
		
		// The catch below only logs, so setRepaint(true) still runs when a cell write throws.
		setRepaint( false );
		
		try
		{
			//MaindQTY
			compare.compareW( 'O' );
			// Main-board share volume goes in row 0, column 0.
			compare.setText( KnFormat.getDtoS2( sd.getTotalShares().getMainBoard(),	9 ) ) ;
			compare.displayField( getSummaryGrid(), 0, 0 );
			
			//MavgPR
		    compare.compareW( 'O' ); 
		    
		    boolean notShowZero = false;
   			// A zero average on a combination security with combination trades is shown as a plain
   			// zero at the security's price decimals. Every other case, including a zero without
   			// such trades, uses the shrink-decimal formatter below.
   			if( sd.getMainAvgPrice() == 0.0 && ( sec.getCombinationFlag() != 'Y' || sd.getTotalTradeCombination() == 0L  ))
   			{
   				notShowZero = true;
   			}
   			
		    if( sd.getMainAvgPrice() == 0.0 && notShowZero == false )
		    {        
		        compare.setText( KnFormat.getDouble( 0.0, sec.getDecInPrice(), false ) );
		    }
		    else
		    {     
		        compare.setText( KnFormat.getDouble( sd.getMainAvgPrice(),  
		        		KnFormat.getAvgDecInPriceShrink( sd.getMainAvgPrice(), sec.getSecNumber() ), true, false, 'S' ));
		    }
		        
		    compare.displayField( getSummaryGrid(), 0, 1 );
		    
		    //Last
		    if( sd.getLastSale() == 0.0 &&
		    	( sec.getCombinationFlag() != 'Y' || 
		    		( sd.getTotalTradeCombination() == 0 && sd.getPreTotalTradeCombination() == 0 ) ) )
		    {
				// No last sale, and for a combination security no combination trades now or
				// before: last, change and percent change all get the same empty text.
				compare.setText( "" );
				
				compare.displayField( getSummaryGrid(), 0, 2 );
				compare.displayField( getSummaryGrid(), 1, 2 );
				compare.displayField( getSummaryGrid(), 2, 2 );
		    }
		    
		    else
		    {
			    // compareU is given the last sale and the reference price before each of the three
			    // cells in this column.
			    compare.compareU( sd.getLastSale(), cprice );		    
			    
			    // Symbols flagged by SecurityFunction.isNotShowDecimal show the last sale with no
			    // decimals.
			    if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
			    	compare.setText(KnFormat.getDouble(sd.getLastSale(), 0));
			    	} else {
			    	 compare.setText(KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice()));
			    	}
			    
			    compare.displayField( getSummaryGrid(), 0, 2 );
	
			    //Change
			    compare.compareU( sd.getLastSale(), cprice );
			    compare.setText( KnFormat.getDouble( change, sec.getDecInPrice(), false ) );
			    compare.displayField( getSummaryGrid(), 1, 2 );
			    
			    //%Change
			    compare.compareU( sd.getLastSale(), cprice );
			    
			    if ( zeroPrior )
			    {      
			       compare.setText( "" );   
			    }
			    
			    else
			    {      
			        compare.setText( KnFormat.getIndex( pChange, true ) + "%" );
			    }
			    
			    compare.displayField( getSummaryGrid(), 2, 2 );
		    }
		}
		
		catch( Exception e )
		{
			IFisdSystem.println( "Catch Exception in MarketPriceSummaryPanel2 : update" );
		}
		
		
		setRepaint( true ) ;
	}
    
}

public void updateBsctByTime(Object[] updatedBsctObj) 
{

}

public void updateBsctSometimes(Object[] updatedBsctObj)  
{
	
}
}
