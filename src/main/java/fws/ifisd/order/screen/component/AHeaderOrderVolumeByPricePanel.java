/*
 * Shows a two-row header for an order screen: the current user's account details and, for the
 * chosen security, its underlying name, flag and three open values. Three grids are built lazily.
 * initialize writes fixed labels into even columns of grid1 and grid2, and setAccID and update
 * write values into the odd columns beside them. setSecSymbol stores the normalized symbol and,
 * when genA02 is set, posts an A02 request through changeMessage slot 0. update then fills grid2
 * from R02 data for that symbol only, the clear methods blank data cells while skipping label
 * cells, and getClipBoardString lays grid1 and grid2 side by side.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AHeaderOrderVolumeByPricePanel extends BaseOrderPanel {
	/**
	 * Eleven-column grid written only by setAccID (row 1, columns 2, 5 and 9); it also supplies
	 * getColumnSettings and the width and height used by resize.
	 */
	private ScsGrid headerOrderVolumnByPriceGrid = null;
	private String secSymbol;
	/**
	 * When true, setSecSymbol sends an A02 request and resetMessage clears message slot 0; when
	 * false, neither touches changeMessage.
	 */
	private boolean genA02 = false;
	public int numberOfRow = 2;
	private ScsGrid headerOrderVolumnByPriceGrid1 = null;
	private ScsGrid headerOrderVolumnByPriceGrid2 = null;
	/**
	 * Overwritten by getTotalRow from grid1's row count, so a value given to setTotalRow lasts
	 * only until the next getTotalRow call.
	 */
	private int totalRow;
	/**
	 * Overwritten by every getMaxNumberOfColumns call in the same way, so setMaxNumberOfColumns
	 * has no lasting effect on getClipBoardString.
	 */
	private int maxNumberOfColumns;
	public AHeaderOrderVolumeByPricePanel() {
		super();
		initialize();
	}
	protected boolean checkCancelMessage(int i, MessageBase msg) {
		// Accepts every cancel message, whatever the slot or message.
		return true;
	}
	protected boolean checkRequestMessage(int i, MessageBase msg) {
		// Accepts every request message, whatever the slot or message.
		return true;
	}
	/**
	 * Clears the data cells of both grids, keeping the label cells.
	 */
	public void clear() {		
		// setRepaint has an empty body in this class, so this call and the matching one at the end
		// change nothing here.
		setRepaint(false);
		try {
			for(int y = 0; y<getHeaderOrderVolumnByPriceGrid1().getNumberOfRows(); y++) {
				for(int x = 0; x<getHeaderOrderVolumnByPriceGrid1().getNumberOfColumns(); x++) {
					// Skips only the three label cells (0,0) "CUST ID :", (0,2) "PC :" and (1,0)
					// "NAME     :"; cell (1,2) has no label and is cleared.
					if((y==0 && x==0)||(y==0&&x==2)||(y==1 && x==0)) continue;
					// Resetting to the grid's own colours replaces the per-cell colours from
					// initScreenVariable, which stay lost until it runs again.
					getHeaderOrderVolumnByPriceGrid1().setCellBackColor(y,x,getHeaderOrderVolumnByPriceGrid1().getBackground()); 
		        	getHeaderOrderVolumnByPriceGrid1().setCellForeColor(y,x,getHeaderOrderVolumnByPriceGrid1().getForeground()); 
					getHeaderOrderVolumnByPriceGrid1().setGridCell(y,x,null);
				}
			}
		
			for(int y = 0; y<getHeaderOrderVolumnByPriceGrid2().getNumberOfRows(); y++) {
				for(int x = 0; x<getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns(); x++) {
					// Skips columns 0, 2 and 4 in both rows; five of these hold labels, and (0,4)
					// is kept although initialize writes nothing there.
					if ((y==0&&((x==0)||(x==2)||(x==4))) || (y==1&&((x==0)||(x==2)||(x==4)))) continue;
					getHeaderOrderVolumnByPriceGrid2().setCellBackColor(y,x,getHeaderOrderVolumnByPriceGrid2().getBackground()); 
		        	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(y,x,getHeaderOrderVolumnByPriceGrid2().getForeground()); 
					getHeaderOrderVolumnByPriceGrid2().setGridCell(y,x,null);
				}
			}
			
		} catch(Exception e) {
			// The exception ends both loops early, but setRepaint(true) below still runs.
			System.out.println("Catch Exception in AHeaderOrderVolumeByPricePanel : clear");
		}
		
		setRepaint(true);	
	}
	/**
	 * Same loop as the grid2 half of clear; grid1's customer id, name and account type are kept.
	 */
	public void clearStockData() {		
		setRepaint(false);
		try {
			for(int y = 0; y<getHeaderOrderVolumnByPriceGrid2().getNumberOfRows(); y++) {
				for(int x = 0; x<getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns(); x++) {
					// As in clear(), cell (1,4) is skipped here, so its "OPEN#N:" label
					// survives along with the other labels.
					if ((y==0&&((x==0)||(x==2)||(x==4))) || (y==1&&((x==0)||(x==2)||(x==4)))) continue;
					getHeaderOrderVolumnByPriceGrid2().setCellBackColor(y,x,getHeaderOrderVolumnByPriceGrid2().getBackground()); 
		        	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(y,x,getHeaderOrderVolumnByPriceGrid2().getForeground()); 
					getHeaderOrderVolumnByPriceGrid2().setGridCell(y,x,null);
				}
			}
			
		} catch(Exception e) {
			System.out.println("Catch Exception in AHeaderOrderVolumeByPricePanel : clearStockData");
		}
		
		setRepaint(true);	
	}
	
	
	/**
	 * Returns null when the symbol is not in SecuritiesTable; otherwise builds an A02 for this
	 * screen carrying the security number, with the dynamic-request setting applied.
	 */
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		}
		return null;
	}
	public String[][] getClipBoardString()
	{
		// Sized by getTotalRow and getMaxNumberOfColumns: with 2 rows and 4 + 8 + 8 = 20 columns,
		// columns 12 to 19 stay null.
		String[][] headerPanel = new String[getTotalRow()][getMaxNumberOfColumns()];
		
		String [][]headStr1 = getHeaderOrderVolumnByPriceGrid1().getGridString(false);
		String [][] headStr2 = getHeaderOrderVolumnByPriceGrid2().getGridString(false);
		
		// count restarts at 0 for grid2 so that grid2's row i lands beside grid1's row i; grid2
		// must not have more rows than the array, which holds 2 here.
		int count=0;
		for(int i=0; i<headStr1.length;i++)
		{
			// Fills columns 0 to 3 of each output row with grid1's cells.
			System.arraycopy(headStr1[i],0,headerPanel[count++],0,getHeaderOrderVolumnByPriceGrid1().getNumberOfColumns());
		}
		count=0;
		for(int i=0;i<headStr2.length;i++)
		{
			// Starts at grid1's column count, so grid2's 8 cells go into columns 4 to 11.
			System.arraycopy(headStr2[i],0,headerPanel[count++], getHeaderOrderVolumnByPriceGrid1().getNumberOfColumns(), getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns());
			
		}
		
		return headerPanel;
	}
	
	public String[] getColumnSettings()
	{
		// Returns the eleven-column grid's settings, not those of grid1 or grid2.
		return getHeaderOrderVolumnByPriceGrid().getColumnSettings() ;
	}
	
	
	/**
	 * sec must not be null; update only calls this after its null check.
	 */
	public String getFlagString (Securities sec) {
		StringBuffer secur_flag = new StringBuffer();

		secur_flag.append("");
		// The leading empty append leaves the buffer empty, so the result is exactly the flag text
		// for the symbol.
		secur_flag.append(SecurityFunction.getSecurityFlag(sec.getSecSymbol(), false));
	    return secur_flag.toString();
	}
	/**
	 * getHeaderOrderVolumnByPriceGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	
	private ScsGrid getHeaderOrderVolumnByPriceGrid() {
		// The field is assigned before configuration, so if a step throws, the partly set-up grid
		// is still returned and later calls do not rebuild it.
		if (headerOrderVolumnByPriceGrid == null) {
			try {
				headerOrderVolumnByPriceGrid = new ScsGrid();
				headerOrderVolumnByPriceGrid.setName("HeaderOrderVolumnByPriceGrid");
				String[] columnSettings = {
					"Col1|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
					"Col2|LEFT|CENTER|35|false|true|false|VARIABLEWIDTH",
					"Col3|LEFT|CENTER|145|false|true|false|VARIABLEWIDTH",
					"Col4|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"Col5|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
					"Col6|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH",
					"Col7|LEFT|LEFT|25|false|true|false|VARIABLEWIDTH",
					"Col8|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"Col9|CENTER|CENTER|66|false|true|false|VARIABLEWIDTH",
					"Col10|LEFT|CENTER|66|false|true|false|VARIABLEWIDTH",
					"Col11|LEFT|CENTER|66|false|true|false|VARIABLEWIDTH"
				};
				
				headerOrderVolumnByPriceGrid.setColumnSettings(columnSettings);
				headerOrderVolumnByPriceGrid.setBackground(new Color(112,106,160));
				headerOrderVolumnByPriceGrid.setRowSelectBorder(false);
				headerOrderVolumnByPriceGrid.setNumberOfRows(2);
				headerOrderVolumnByPriceGrid.setCellSelection(false);
				// Sets this grid to 850 by 40 pixels, which resize reads back.
				headerOrderVolumnByPriceGrid.setBounds(3, 118, 850, 40);
				headerOrderVolumnByPriceGrid.setGridTextColor(Color.white);
				headerOrderVolumnByPriceGrid.setShowHeader(false);

				headerOrderVolumnByPriceGrid.setEnabled(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return headerOrderVolumnByPriceGrid;
	}
	/**
	 * getHeaderOrderVolumnByPriceGrid1 property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getHeaderOrderVolumnByPriceGrid1() {
		if (headerOrderVolumnByPriceGrid1 == null) {
			try {
				headerOrderVolumnByPriceGrid1 = new ScsGrid();
				headerOrderVolumnByPriceGrid1.setName("HeaderOrderVolumnByPriceGrid1");
				String[] columnSettings = {
					"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"Col2|LEFT|CENTER|195|false|true|false|VARIABLEWIDTH",
					"Col3|LEFT|CENTER|28|false|true|false|VARIABLEWIDTH",
					"Col4|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH"
				};
				
				headerOrderVolumnByPriceGrid1.setColumnSettings(columnSettings);
				headerOrderVolumnByPriceGrid1.setBackground(Color.blue);
				headerOrderVolumnByPriceGrid1.setNumberOfRows(2);
				headerOrderVolumnByPriceGrid1.setCellSelection(false);
				// Gives grid1 zero width and height; its cells are still filled and read by the
				// other methods.
				headerOrderVolumnByPriceGrid1.setBounds(0, 0, 0, 0);
				headerOrderVolumnByPriceGrid1.setGridTextColor(Color.white);
				headerOrderVolumnByPriceGrid1.setShowHeader(false);
								
				headerOrderVolumnByPriceGrid1.setEnabled(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return headerOrderVolumnByPriceGrid1;
	}
	/**
	 * getHeaderOrderVolumnByPriceGrid2 property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getHeaderOrderVolumnByPriceGrid2() {
		if (headerOrderVolumnByPriceGrid2 == null) {
			try {
				headerOrderVolumnByPriceGrid2 = new ScsGrid();
				headerOrderVolumnByPriceGrid2.setName("HeaderOrderVolumnByPriceGrid2");
				String[] columnSettings = {
					"Col1|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
					"Col2|LEFT|CENTER|115|false|true|false|VARIABLEWIDTH",
					"Col3|LEFT|CENTER|62|false|true|false|VARIABLEWIDTH",
					"Col4|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"Col5|LEFT|CENTER|62|false|true|false|VARIABLEWIDTH",
					"Col6|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"Col7|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"Col8|LEFT|CENTER|93|false|true|false|VARIABLEWIDTH",
					
				};
				
				headerOrderVolumnByPriceGrid2.setColumnSettings(columnSettings);
				headerOrderVolumnByPriceGrid2.setBackground(Color.blue);
				headerOrderVolumnByPriceGrid2.setNumberOfRows(2);
				headerOrderVolumnByPriceGrid2.setCellSelection(false);
				// Places grid2 at x = 318, size 498 by 40, which resize adds to the first grid's
				// width.
				headerOrderVolumnByPriceGrid2.setBounds(318, 0, 498, 40);
				headerOrderVolumnByPriceGrid2.setGridTextColor(Color.white);
				headerOrderVolumnByPriceGrid2.setShowHeader(false);
				
				headerOrderVolumnByPriceGrid2.setEnabled(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return headerOrderVolumnByPriceGrid2;
	}
	public int getMaxNumberOfColumns()
	{
		
		// Adds grid2's column count twice: 4 + 8 + 8 = 20.
		maxNumberOfColumns = getHeaderOrderVolumnByPriceGrid1().getNumberOfColumns() + getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns()
		+ getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns();
		
		return maxNumberOfColumns;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public int getTotalRow()
	{
		// Only grid1's row count is used; grid2 and the first grid have the same 2 rows by their
		// setup.
		totalRow = getHeaderOrderVolumnByPriceGrid1().getNumberOfRows(); 
			
		return totalRow ;
	}
	/**
	 * Empty body, so every exception routed here is dropped without trace.
	 */
	private void handleException(Throwable exception) {
	}
	private void initialize() {
		try {
			setName("AHeaderOrderVolumeByPricePanel");			
			setSize(800, 247);
			// Each grid's name is passed as its layout constraint.
			add(getHeaderOrderVolumnByPriceGrid(), getHeaderOrderVolumnByPriceGrid().getName());
			add(getHeaderOrderVolumnByPriceGrid1(), getHeaderOrderVolumnByPriceGrid1().getName());
			add(getHeaderOrderVolumnByPriceGrid2(), getHeaderOrderVolumnByPriceGrid2().getName());

		} catch (Throwable exc) {
			handleException(exc);
		}
		// The label cells are written outside the try, so they are set even if adding a grid
		// failed.
		getHeaderOrderVolumnByPriceGrid1().setGridCell(0,0,"CUST ID :");
        getHeaderOrderVolumnByPriceGrid1().setGridCell(0,2,"PC :");
        getHeaderOrderVolumnByPriceGrid1().setGridCell(1,0,"NAME     :");

		getHeaderOrderVolumnByPriceGrid2().setGridCell(0,0,"UNDERLYING:");
		getHeaderOrderVolumnByPriceGrid2().setGridCell(0,2,"FLAG :");
        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,0,"OPEN#1:");
        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,2,"OPEN#2:");
        // Its value cell is (1,5), which update fills from getOpenNight.
        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,4,"OPEN#N:");
	}
	protected void initScreenVariable() {
		// Colours come from theme keys; label cells keep the TITLE4 text colour, and value cells
		// are given BASE8 or BASE2.
		getHeaderOrderVolumnByPriceGrid2().setGridTextColor(getForeground("TITLE4"));
		getHeaderOrderVolumnByPriceGrid1().setGridTextColor(getForeground("TITLE4"));			

			
			getHeaderOrderVolumnByPriceGrid2().setBackground(getBackground("BASE1"));
			getHeaderOrderVolumnByPriceGrid1().setBackground(getBackground("BASE1"));
			
			getHeaderOrderVolumnByPriceGrid1().setCellForeColor(0,1, getForeground("BASE8"));
			getHeaderOrderVolumnByPriceGrid1().setCellBackColor(0, 1, getBackground("BASE1"));
			getHeaderOrderVolumnByPriceGrid1().setCellForeColor(0,3,getForeground("BASE8"));
			getHeaderOrderVolumnByPriceGrid1().setCellForeColor(1,1,getForeground("BASE2"));
			getHeaderOrderVolumnByPriceGrid1().setCellForeColor(1,2,getForeground("BASE8"));
			getHeaderOrderVolumnByPriceGrid1().setCellForeColor(1,3,getForeground("BASE8"));

			getHeaderOrderVolumnByPriceGrid2().setCellForeColor(0,1,getForeground("BASE2"));
			getHeaderOrderVolumnByPriceGrid2().setCellForeColor(0,3,getForeground("BASE8"));
			getHeaderOrderVolumnByPriceGrid2().setCellForeColor(0,5,getForeground("BASE8"));

			
			getHeaderOrderVolumnByPriceGrid2().setCellForeColor(1,1,getForeground("BASE8"));
			getHeaderOrderVolumnByPriceGrid2().setCellForeColor(1,3,getForeground("BASE8"));
			// (1,4) is a label cell, so it is set back to TITLE4 to match the other labels.
			getHeaderOrderVolumnByPriceGrid2().setCellForeColor(1,4,getForeground("TITLE4"));
			getHeaderOrderVolumnByPriceGrid2().setCellForeColor(1,5,getForeground("BASE8"));

			
	}
	public boolean isGenA02() {
		return genA02;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(String[] args) {
		try {

			// Standalone harness that shows the panel in a frame and exits the JVM when the window
			// closes.
			Frame frame = new Frame();
			AHeaderOrderVolumeByPricePanel aAHeaderOrderVolumeByPricePanel;
			aAHeaderOrderVolumeByPricePanel = new AHeaderOrderVolumeByPricePanel();
			frame.add("Center", aAHeaderOrderVolumeByPricePanel);
			frame.setSize(aAHeaderOrderVolumeByPricePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();

			// Insets are read after show, once the frame is displayed, and then added so that the
			// content area matches the panel's size.
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	public void onLogin() {}
	public void onLogout() {}
	public void resetMessage() {
		// Forgetting the symbol lets a later setSecSymbol with the same symbol pass the duplicate
		// check and send a new request.
		secSymbol = null;
		if (isGenA02()) {
			changeMessage(0, null);
		}
	}
	public void resize() {
		
		
		// With the bounds from the getters this is 850 + 498 = 1348 wide and 40 high, unless a
		// layout has resized the grids.
		setSize(getHeaderOrderVolumnByPriceGrid().getSize().width + getHeaderOrderVolumnByPriceGrid2().getSize().width
		,getHeaderOrderVolumnByPriceGrid().getSize().height);
	}
	public void setAccID(String newAccID) {
		// newAccID is not read; all three values come from the current user held by the screen's
		// message manager.
		getHeaderOrderVolumnByPriceGrid().setGridCell(1,2,getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
		getHeaderOrderVolumnByPriceGrid().setGridCell(1,5,getScreen().getApplet().getMsgM().getCurrentUser().getAccName());
		// Appending "" turns the account type into text for the cell.
		getHeaderOrderVolumnByPriceGrid().setGridCell(1,9,getScreen().getApplet().getMsgM().getCurrentUser().getAccType() + "");
		
		// The same id, name and type go into grid1 at (0,1), (1,1) and (0,3), beside its labels.
		getHeaderOrderVolumnByPriceGrid1().setGridCell(0,1,getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
		getHeaderOrderVolumnByPriceGrid1().setGridCell(1,1,getScreen().getApplet().getMsgM().getCurrentUser().getAccName());
		getHeaderOrderVolumnByPriceGrid1().setGridCell(0,3,getScreen().getApplet().getMsgM().getCurrentUser().getAccType() + "");
	}    
	public void setGenA02(boolean newGenA02) {
		genA02 = newGenA02;
	}
	public void setMaxNumberOfColumns(int newMaxNumberOfColumns)
	{
		maxNumberOfColumns = newMaxNumberOfColumns ;
	}
	public void setNumberOfRow(int newNumberOfRow) {
		numberOfRow = newNumberOfRow;
	}
	
	public void setRepaint(boolean r) {
	}
	public void setSecSymbol(String newSecSymbol) {

		// Null or empty input leaves the current symbol and any open request unchanged.
		if(newSecSymbol == null || newSecSymbol.length() == 0) return;
		// The duplicate test compares the raw argument with the stored symbol, which holds the
		// mapped form from the previous call.
		if ((newSecSymbol.equalsIgnoreCase("") || (Compare.symbolEquals(secSymbol, newSecSymbol)) || !SecurityFunction.isValidStock(newSecSymbol))) {
			return;
		} 
		
		String sec = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(sec);
		// The mapped symbol is stored even when it is not in SecuritiesTable, so update still
		// filters on it.
		secSymbol = sec;

		// combination securities get no A02 request
		if (isGenA02()&&(sc!=null)&&(sc.getCombinationFlag()!='Y')) {
		  // When genA02 is true and the mapped symbol is not in SecuritiesTable, sc is null and
		  // no request is issued.
		  changeMessage(0,generateA02(secSymbol));
		}
	}
	public void setTotalRow(int newTotalRow)
	{
		totalRow = newTotalRow ;
	}
	public void strCatComma( StringBuffer s1, String s2 ) {

		// Adds a comma only between items: on "" appending "A" gives "A", and then appending "B"
		// gives "A,B".
		if( s1.length() == 0 ) {
			s1.append( s2 );
		}
		else {
			s1.append( "," + s2 );
		}
	}
	/**
	 * Refreshes grid2 only for R02 updates with subtype 1 or 3. Updates for securities other
	 * than secSymbol are ignored.
	 */
	public void update(Observable msg) {
	
		SecurityData sd = SecurityData.parse(msg);
		// Observables that SecurityData cannot parse are ignored.
		if (sd == null) {
			return;
		}
		if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")
			&& ((sd.getLastUpdatedMsgSubType() == 1)||(sd.getLastUpdatedMsgSubType() == 3)))
		{
			Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
			if (sec == null) {
				return;
			}
			// Checks again that the table entry carries the number from the update before its
			// cells are written.
			if (sd.getSecNumber() != sec.getSecNumber()) {
				return;
			}
			// Drops updates for any security other than the one last set by setSecSymbol,
			// including every update while secSymbol is null.
			if (!Compare.symbolEquals(secSymbol, sec.getSecSymbol())) {
				return;
			}
			Underlying udl = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
			
			if (udl != null) {
		        getHeaderOrderVolumnByPriceGrid2().setGridCell(0,1,udl.getName());
		    } else {
		        // A security with no underlying entry shows an empty cell rather than the previous
		        // underlying's name.
		        getHeaderOrderVolumnByPriceGrid2().setGridCell(0,1,"");
		    }
		    getHeaderOrderVolumnByPriceGrid2().setGridCell(0,3,getFlagString(sec));
		    // Passes 0 as the second KnFormat argument for these symbols; otherwise it passes the
		    // security's getDecInPrice value.
		    if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
		        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,1,KnFormat.getDouble(sd.getOpen1st(), 0, true, false, 's'));
		        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,3,KnFormat.getDouble(sd.getOpen2nd(), 0, true, false, 's'));
		        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,5,KnFormat.getDouble(sd.getOpenNight(), 0, true, false, 's'));
		    } else {
		        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,1,KnFormat.getDouble(sd.getOpen1st(), sec.getDecInPrice(), true, false, 's'));
		        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,3,KnFormat.getDouble(sd.getOpen2nd(), sec.getDecInPrice(), true, false, 's'));
		        getHeaderOrderVolumnByPriceGrid2().setGridCell(1,5,KnFormat.getDouble(sd.getOpenNight(), sec.getDecInPrice(), true, false, 's'));
		    }
		}
		
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
