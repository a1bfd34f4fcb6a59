/*
 * Shows a two-row price grid and a one-row volume grid for a single security symbol. setSecSymbol
 * puts requests into two message slots (A02 in slot 0, A40 in slot 1) through changeMessage.
 * update then takes parsed SecurityData, picks a reference price from the market status and writes
 * each value cell through the shared DPCompare. The DPCompare and the background colour exist only
 * after initScreenVariable runs, and update and clear both use them. Both grids are built lazily
 * on first access and added to the panel by initialize.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.util.Observable;

public class MarketPriceSummary2Panel extends fws.ifisd.base.BasePanel {

	/**
	 * Built on first call to getvolumeGrid; one row of label/value/spacer columns for the buy,
	 * sell and main-board volumes.
	 */
	private ScsGrid ivjvolumeGrid = null;
	/**
	 * Starts empty and is always stored upper-cased by setSecSymbol, so later comparisons see the
	 * normalised form.
	 */
	private String secSymbol = "";
	/**
	 * Shared by every cell write in update: it is pointed at the current security, given a
	 * comparison and text, then asked to paint a cell.
	 */
	private DPCompare compare;
	private ScsGrid ivjstockInfoGrid = null;
	/**
	 * Background taken from the BASE1 scheme entry; clear uses it to repaint emptied value cells.
	 */
	private Color bgColor;

	/**
	 * Selects compareTVax and fixed T1 colours instead of compareU and compareW; read from screen
	 * properties in manageParameters.
	 */
	private boolean VaxStyle = false;

public MarketPriceSummary2Panel() {
	super();
	initialize();
}

protected  boolean checkCancelMessage(int position, fws.ifisd.base.MessageBase aMessage) {
	return true;
}
protected  boolean checkRequestMessage(int position, fws.ifisd.base.MessageBase aMessage) {
	return true;

}
public void clear() {
 
	// Value cells sit at columns 1, 4, 7 and 10 (start 1, step 3), so the label cells at 0, 3, 6
	// and 9 keep their text.
	for ( int i=0; i < getstockInfoGrid().getNumberOfRows(); i++ ){
		for ( int j=1; j < getstockInfoGrid().getNumberOfColumns() ; j+=3 ){
			getstockInfoGrid().setCellBackColor(i, j , bgColor);
			getstockInfoGrid().setGridCell(i, j, null);
		}
   }
   // The volume grid has 8 columns, so only columns 1, 4 and 7 are emptied here.
   for ( int j=1; j < getvolumeGrid().getNumberOfColumns() ; j+=3 ){
		getvolumeGrid().setGridCell(0, j, null);
  }
 
	
}
/**
 *  Builds the A02 request for the given symbol, or null if the symbol is unknown.
 */
private fws.ifisd.market.msg.sec_info.A02 generateA02(String secSymbol) {
	// An unknown symbol yields null, and setSecSymbol passes that null straight to changeMessage
	// for slot 0.
	fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		fws.ifisd.market.msg.sec_info.A02 a02 = new fws.ifisd.market.msg.sec_info.A02(getScreen());
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	}
	return null;
}
/**
 *  Builds the A40 request for the given symbol, or null if the symbol is unknown.
 */
private fws.ifisd.market.msg.sec_info.A40 generateA40(String secSymbol) {
	
	// Same lookup as generateA02; a null result is passed to changeMessage for slot 1.
	fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		fws.ifisd.market.msg.sec_info.A40 a40 = new fws.ifisd.market.msg.sec_info.A40(getScreen());
		a40.setSecurNo(secNumber);
				
		a40.setRequestDynamic();
		return a40;
	}
	return null;
}
/**
 * Method secSymbol
 *
 * @return secSymbol
 */
public String getSecSymbol() {
	return secSymbol;
}
private ScsGrid getstockInfoGrid() {
	if ( ivjstockInfoGrid == null ) {
		try {
			ivjstockInfoGrid = new ScsGrid();
			ivjstockInfoGrid.setName("stockInfoGrid");
			// Eleven columns form label, value and narrow-spacer triples; the last triple has no
			// spacer. The update and clear code depend on this column layout.
			String[] ivjLocal43columnSettings={"LAST:|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH","LAST:|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH",
				    "|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH",
				    "LAST:|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|10|false|true|false|VARIABLEWIDTH","LAST:|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH"};
			ivjstockInfoGrid.setColumnSettings(ivjLocal43columnSettings);
				ivjstockInfoGrid.setNumberOfRows(2);
			ivjstockInfoGrid.setCellSelection(false);
			ivjstockInfoGrid.setLocation(0, 0);
			ivjstockInfoGrid.setEnabled(false);
			ivjstockInfoGrid.setShowHeader(false);
			ivjstockInfoGrid.setDisableMouse(true);
			// Labels are written once at build time; clear never touches these columns.
			ivjstockInfoGrid.setGridCell(0,0, "LAST:");
			ivjstockInfoGrid.setGridCell(0,3, "CHG:");
			ivjstockInfoGrid.setGridCell(0,6, "HIGH:");
			ivjstockInfoGrid.setGridCell(0,9, "LOW:");
	
			ivjstockInfoGrid.setGridCell(1,0, "AVG:");
			ivjstockInfoGrid.setGridCell(1,3, "FLR:");
			ivjstockInfoGrid.setGridCell(1,6, "CEIL:");
			ivjstockInfoGrid.setGridCell(1,9, "PRIOR:");
		} catch ( java.lang.Throwable ivjExc ) {
			handleException(ivjExc);
		}
	}
	return ivjstockInfoGrid;
}
private ScsGrid getvolumeGrid() {
	if ( ivjvolumeGrid == null ) {
		try {
			ivjvolumeGrid = new ScsGrid();
			ivjvolumeGrid.setName("volumeGrid");
			String[] ivjLocal40columnSettings={"BVOL:|LEFT|CENTER|43|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|7|false|true|false|VARIABLEWIDTH","SVOL:|LEFT|CENTER|43|false|true|false|VARIABLEWIDTH",
				"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|7|false|true|false|VARIABLEWIDTH",
				"MVOL:|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH"};
			ivjvolumeGrid.setColumnSettings(ivjLocal40columnSettings);
			ivjvolumeGrid.setNumberOfRows(1);
			ivjvolumeGrid.setCellSelection(false);
			// Offset 39 pixels down so the volume grid sits below the two-row price grid.
			ivjvolumeGrid.setLocation(0, 39);
			ivjvolumeGrid.setEnabled(false);
			ivjvolumeGrid.setShowHeader(false);
			ivjvolumeGrid.setDisableMouse(true);
			ivjvolumeGrid.setGridCell(0,0,"BVOL:");
			ivjvolumeGrid.setGridCell(0,3,"SVOL:");
			ivjvolumeGrid.setGridCell(0,6,"MVOL:");
		} catch ( java.lang.Throwable ivjExc ) {
			handleException(ivjExc);
		}
	}
	return ivjvolumeGrid;
}
/**
 * Empty body: any failure while building a grid is swallowed, so a grid can be returned only
 * partly configured.
 */
private void handleException(Throwable exception) {
}
private void initialize() {
	try {
		setName("MarketPriceSummary2Panel");
		setSize(483, 77);
		// Calling the getters here forces both grids to be built and added to the panel.
		add(getstockInfoGrid(), getstockInfoGrid().getName());
		add(getvolumeGrid(), getvolumeGrid().getName());
	} catch ( java.lang.Throwable ivjExc ) {
		handleException(ivjExc);
	}
}
/**
 *  initScreenVariable
 */
protected void initScreenVariable() {
 
   // Must run before any update, because update calls methods on compare with no null check.
   compare = new DPCompare(getSchema());
   bgColor = getBackground("BASE1");
   // Runs before the grid colours are set, so VaxStyle is already final when the first update
   // arrives.
   manageParameters();
	 
   getstockInfoGrid().setBackground(bgColor);
   getstockInfoGrid().setForeground(getForeground("BASE1"));
   getstockInfoGrid().setGridTextColor(getForeground("BASE1"));

   getvolumeGrid().setForeground(getForeground("BASE1"));
   getvolumeGrid().setGridTextColor(getForeground("BASE1"));

   // Two slots, matching indices 0 and 1 used by setSecSymbol.
   setMessageListSize(2);
 
}
//
// Method: isVaxStyle
//
public boolean isVaxStyle() {
	return VaxStyle;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		MarketPriceSummary2Panel aMarketPriceSummary2Panel;
		aMarketPriceSummary2Panel = new MarketPriceSummary2Panel();
		frame.add("Center", aMarketPriceSummary2Panel);
		frame.setSize(aMarketPriceSummary2Panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) { 
				System.exit(0); 
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters()
{
  // The current field value, false by default, is the fallback when the screen properties have no
  // VaxStyle entry.
  setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));

}
//
// Method: resize
//
public void resize()
{
	// The panel takes the wider of the two grids and the sum of their heights, because one grid is
	// stacked on the other.
	int width = 0;
	if (getstockInfoGrid().getSize().width >  getvolumeGrid().getSize().width) {
		width = getstockInfoGrid().getSize().width;
	} else {
		width = getvolumeGrid().getSize().width;
	}
	setSize(width, getstockInfoGrid().getSize().height + getvolumeGrid().getSize().height);
 
}
	/**
	 * Method: setRepaint
	 */
	public void setRepaint(boolean r) {
	}
/**
 * Method secSymbol
 *
 * @param newSecSymbol
 */
public void setSecSymbol(String newSecSymbol) {
   // For the same symbol, only the A40 request in slot 1 is re-sent. For a new symbol, the old
   // values are cleared first so stale numbers never show under the new symbol, and then both
   // slots are replaced.
   if ( Compare.symbolEquals(secSymbol, newSecSymbol))
   {
	   changeMessage(1,generateA40(secSymbol)); 
   }
   else {
		clear();
		secSymbol = newSecSymbol.toUpperCase();
		changeMessage(0, generateA02(secSymbol));
		changeMessage(1,generateA40(secSymbol)); 
   } 
}
public void setVaxStyle(boolean newVaxStyle) {
	VaxStyle = newVaxStyle;
}
/**
 * Method update
 *
 * @param msg
 */
public void update(Observable msg) {  
	fws.ifisd.market.data.SecurityData sd = fws.ifisd.market.data.SecurityData.parse(msg);
	
	if ( sd == null ) return;

	// Only R02 messages of subtype 3 and R40 messages change the display; every other message is
	// ignored.
	if  ((sd.getLastUpdatedMsgType().equalsIgnoreCase( "R02" )
				   && sd.getLastUpdatedMsgSubType() == 3 ) ||
				   (sd.getLastUpdatedMsgType().equalsIgnoreCase( "R40" )))
	{
		
		 Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
		 if ( sec == null ) return ;
		 MarketStatus mkStatus = sec.getMkstatus();  
		 compare.setSec(sec) ;
		 
		 double cprice = 0L;
		 
		 // Day session, or night session with SC code 'T', compares against the close price;
		 // otherwise against the daily settlement price.
		 if(mkStatus.getDayNightFlag() == 'D'  || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')){
			 cprice = sec.getClosePrice();
		 }else {
			 cprice = sec.getDailySettlementPrice();
		 }	 

		 // A zero reference price marks the security as not closed. In that case the change cell
		 // gets a false flag and the floor, ceiling and prior cells are skipped.
		 boolean hasClosed = cprice > 0 ;
		 boolean hasTraded = sd.getLastSale() > 0 ;
		 // Example: a last sale of 105.5 against a reference of 100 gives a change of 5.5.
		 double change = sd.getLastSale() - cprice ;
		 double pChange = 0 ;
		 pChange = change *100.0 / cprice;
		 
		 setRepaint(false);
		 try {
			 // Each cell follows the same order: set the comparison, set the text, then display it
			 // at a row and column. displayField uses the state left by the two calls before it.
			 compare.compareU(sd.getLastSale() , cprice);
			 compare.setText(KnFormat.getDouble(sd.getLastSale(),true));
			 compare.displayField(getstockInfoGrid(),0,1 );
			 if (isVaxStyle()){
				compare.compareTVax(sd.getHigh() , cprice, false);
			 } else {
				 compare.compareU(sd.getHigh() , cprice);
			 }
			 compare.setText(KnFormat.getDouble(sd.getHigh(),true));
			 compare.displayField(getstockInfoGrid(),0,7 );
			 if (isVaxStyle()) {
				 compare.compareTVax(sd.getLow() , cprice, false);
			 }
			 else {
				 compare.compareU(sd.getLow() , cprice);
			 }
			 compare.setText(KnFormat.getDouble(sd.getLow(),true));
			 compare.displayField(getstockInfoGrid(),0,10);	                        
			 
			 // The change cell is compared last sale against reference, the same as LAST, so both
			 // cells get the same colour.
			 compare.compareU(sd.getLastSale(),cprice);
			 compare.setText(KnFormat.getIndex(change, hasTraded && hasClosed));
			 compare.displayField(getstockInfoGrid(),0,4 ); 
			 
			 // compareW takes a fixed style code instead of comparing two prices; 'O' here and for
			 // main-board volume, 'B' and 'S' for buy and sell.
			 compare.compareW('O');// average price
			 compare.setText(KnFormat.getDouble(sd.getMainAvgPrice(),true));
			 compare.displayField(getstockInfoGrid(),1,1 ); 
	 
			 // When this block is skipped, these cells keep whatever was shown before, which is
			 // empty after a symbol change.
			 if (hasClosed) {	
			 	if (isVaxStyle()){
					compare.compareTVax(sec.getFloor(), cprice, false);
			 	}
			 	else {
					compare.compareU(sec.getFloor(), cprice);
			 	} 
			 	compare.setText(KnFormat.getDouble(sec.getFloor()));
			 	compare.displayField(getstockInfoGrid(),1,4 ); 
			 	if (isVaxStyle()) {
			 		compare.compareTVax(sec.getCeiling(), cprice, false);
			 	} else {
			 	    compare.compareU(sec.getCeiling(), cprice);
			 	} 
			 	compare.setText(KnFormat.getDouble(sec.getCeiling()));
			 	compare.displayField(getstockInfoGrid(),1,7 );
			 	// Comparing the reference with itself gives the prior-price cell the neutral
			 	// "equal" colouring.
			 	compare.compareU(cprice, cprice);
			 	compare.setText(KnFormat.getDouble(cprice,false));
			 	compare.displayField(getstockInfoGrid(),1,10);
			 }

			 if ( !isVaxStyle()) {
				 compare.compareW('B');
				 compare.setText(KnFormat.getDtoS2(sd.getBuyShares(),10));
				 compare.displayField(getvolumeGrid(),0,1); 
	  
				 compare.compareW('S');
				 compare.setText(KnFormat.getDtoS2(sd.getSellShares(),10));
				 compare.displayField(getvolumeGrid(),0,4); 

				 compare.compareW('O');
				 compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(),10));
				 compare.displayField(getvolumeGrid(),0,7); 
			 } else {
				 // In Vax style the volume cells skip any comparison and are painted with the
				 // fixed T1 foreground and background.
				 Color foreColor = getForeground("T1");
				 Color backColor = getBackground("T1");
				 
				 compare.setText(KnFormat.getDtoS2(sd.getBuyShares(),10));
				 compare.displayField(getvolumeGrid(),0,1, foreColor, backColor); 
	  
				 compare.setText(KnFormat.getDtoS2(sd.getSellShares(),10));
				 compare.displayField(getvolumeGrid(),0,4,foreColor, backColor); 

				 compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(),10));
				 compare.displayField(getvolumeGrid(),0,7,foreColor, backColor); 
			 }
		 } catch (Exception e) {
			 System.out.println("Catch Exception in MarketPriceSummary2Panel : update");
			 e.printStackTrace();
		 } 
		setRepaint(true);

		return;
	}

}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
@Override
public void updateBsctByTime(Object[] updatedBsctObj) { 
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
@Override
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
