/*
 * Builds and drives an AWT panel that shows one account's margin figures and the position limits
 * for a chosen underlying. Lazy getters create each grid, separator label and the underlying
 * selector on first use, and initialize adds them to the panel in a fixed order. setAccID and
 * requestMessage place an A_3 request in message slot 0 and an AVk request in slot 1. update fills
 * the margin grids from an R_3 reply and the position-limit grids from an RVk reply, holding grid
 * repaint off around each batch. A selector change replaces only the slot-1 request, and
 * getClipboardString flattens every grid into one string table.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.UnderlyingChoice;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.msg.order_web.AVk;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.RVk;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;

/**
 * The upper band holds the one-row header grid at y 0 and four margin grids placed left to right
 * from y 20. The lower band starts at y 227 with the title bar and selector, and has four
 * two-column limit grids at y 248. Cyan one-pixel labels act as column separators in both bands.
 */
public class AccountMarginNewPanel extends BaseOrderPanel {

	/**
	 * Value column 1 of this grid holds the current-day figure for each row captioned in the
	 * previous grid to its left; it carries no row captions of its own.
	 */
	private ScsGrid ivjdetailMarginCurrentGrid = null;
	/**
	 * Third margin grid: caption in column 0 and value in column 2 for cash balance through call
	 * force in rows 0 to 7; row 8 gets no caption or value.
	 */
	private ScsGrid ivjdetailMarginGrid = null;
	
	/**
	 * Rightmost margin grid; only rows 0 to 2 are captioned and filled, with values in column 2.
	 */
	private ScsGrid ivjdetailMarginRightGrid = null;
	
	/**
	 * One-row strip above the margin grids; even columns carry fixed captions and odd columns
	 * carry the slash-joined values from R_3.
	 */
	private ScsGrid ivjheaderMarginDetailGrid = null;
	
	private DPCompare compare;
	private Label ivjgap1 = null;
	private Label ivjgap2 = null;
	private Label ivjgap3 = null;
	/**
	 * Leftmost margin grid, with row captions in column 0 and previous-day values in column 2; its
	 * bounds anchor the x positions of the three grids to its right.
	 */
	private ScsGrid ivjdetailMarginPreviousGrid = null;
	/**
	 * Read from the WindowStyle screen parameter with -1 as the default, then passed to each
	 * detail grid's setHeaderEffect.
	 */
	private int winStyle = -1;
	/**
	 * Index of the underlying whose position limits the AVk request asks for; it is set from the
	 * product, from the selector, or through setUnderlyingIndex.
	 */
	private long UnderlyingIndex;
	private Label ivjPoslimitLabel = null;
	private UnderlyingChoice ivjUnderlyingChoice = null;
	private ScsGrid ivjPoslimitGrid1 = null;
	private ScsGrid ivjPoslimitGrid2 = null;
	private ScsGrid ivjPoslimitGrid3 = null;
	private ScsGrid ivjPoslimitGrid4 = null;

	/**
	 * When true the selector lists, and is matched by, underlying identity instead of name; every
	 * lookup in this class branches on it so the selector text and the table lookup agree.
	 */
	private boolean showUnderlyIndentity = false;
	
	/**
	 * Single listener instance, registered on the selector by initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjgap1_1 = null;
	private Label ivjgap1_2 = null;
	private Label ivjgap1_3 = null;
	/**
	 * Routes item events to connEtoC1 and ignores any event whose source is not the underlying
	 * selector.
	 */
	class IvjEventHandler implements ItemListener{
		@Override
		public void itemStateChanged(ItemEvent e){
			if(e.getSource()==AccountMarginNewPanel.this.getUnderlyingChoice())
				AccountMarginNewPanel.this.connEtoC1(e);
			
		}
	}
	/**
	 * When true, update fills the foreign-currency collateral, minimum cash call margin, cash
	 * excess and non-cash excess cells; when false it writes those cells blank.
	 */
	private boolean ShowForeignCurrent = false;

/**
 * Builds the whole component tree at once; captions, colours and parameter-driven settings are
 * applied separately in initScreenVariable.
 */
public AccountMarginNewPanel() {
	super();
	initialize();
}

/**
 * Accepts every cancel message for every slot; this panel does no filtering here.
 */
@Override
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Accepts every request message for every slot, like checkCancelMessage.
 */
@Override
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Blanks value cells only, so captions in column 0 of the detail grids and in the even header
 * columns remain. Each section has its own try, so a failure in the margin part still lets the
 * position-limit part run.
 */
@Override
public void clear(){

	// Repaint of the margin grids is held off while the cells are emptied and is switched back on
	// after the catch, even if the loop throws.
	setRepaintMargin(false);		
	//Margin
	try{
		// Steps over odd columns only: with 12 header columns, i takes 1, 3, 5, 7, 9 and 11, and
		// the caption columns 0 to 10 are left alone.
		for(int i=1;i<=getheaderMarginDetailGrid().getNumberOfColumns();i=i+2){
			getheaderMarginDetailGrid().setGridCell(0,i,null);
		}
		// Uses the current grid's row count of 9 for all four grids, since they share rows; the
		// value column is 2 everywhere except the current grid, where it is 1.
		for(int i=0;i<getdetailMarginCurrentGrid().getNumberOfRows();i++){
			getdetailMarginPreviousGrid().setGridCell(i,2,null);
			getdetailMarginGrid().setGridCell(i,2,null);
			getdetailMarginCurrentGrid().setGridCell(i,1,null);
			getdetailMarginRightGrid().setGridCell(i,2,null);
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in AccountMarginNewPanel : clear margin");
	}
		
	setRepaintMargin(true);

	//PosLimit
	setRepaintPosLimit(false);

	try{
		// Covers columns 0 up to and including the grid's column count and rows 0 to 2 in all four
		// limit grids, the same range update clears before it refills them; the first exception
		// skips the rest.
		for(int i=0;i<=getPoslimitGrid1().getNumberOfColumns();i++){
			for(int r=0;r<3;r++){
				getPoslimitGrid1().setGridCell(r,i,null);
				getPoslimitGrid2().setGridCell(r,i,null);
				getPoslimitGrid3().setGridCell(r,i,null);			
				getPoslimitGrid4().setGridCell(r,i,null);			
			}
		}		
	}catch(Exception e){
		System.out.println("Catch Exception in AccountMarginNewPanel : clear posLimit");
	}
	
	// Placed after the catch, so limit-grid repaint is restored even when clearing fails.
	setRepaintPosLimit(true);
	
}

/**
 * Wraps the selector handler so that any Throwable it raises goes to handleException and does not
 * propagate back to the AWT event dispatch.
 */
private void connEtoC1( ItemEvent arg1) {
	try {
		underlyingChoice_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Builds the slot-0 request for the current accID. The trader ID defaults to the applet's, but for
 * a user whose type is 'I' it is replaced by that user's AoID.
 */
public A_3 generateA_3(){
	A_3 a3 = new A_3(getScreen());
	a3.setAccountID(accID);
	a3.setTraderID(getScreen().getApplet().getTraderID());
	if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='I'){
		a3.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
	}
	a3.setRequest();
	return a3;
}

/**
 * Builds the slot-1 request for accID and the current UnderlyingIndex, with the same trader-ID
 * rule as generateA_3. The index is a primitive copied in at build time, so the request must be
 * rebuilt whenever UnderlyingIndex changes.
 */
public AVk generateAVk(){
	AVk avk = new AVk(getScreen());
	avk.setAccID(accID);
	avk.setTraderID(getScreen().getApplet().getTraderID());
	if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='I'){
		avk.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
	}
	avk.setUnderlyingIndex(getUnderlyingIndex());
	avk.setRequest();
	return avk;
}

/**
 * Creates the grid on first call and caches it. Placing it calls getdetailMarginPreviousGrid, so
 * that grid is created first if it does not yet exist.
 */
private ScsGrid getdetailMarginCurrentGrid() {
	if (ivjdetailMarginCurrentGrid == null) {
		try {
			ivjdetailMarginCurrentGrid= new ScsGrid();
			ivjdetailMarginCurrentGrid.setName("detailMarginCurrentGrid");
			// Three columns with the header text Current in the middle one and narrow columns on
			// either side; values go in column 1.
			String[]columnSettings={"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","Current|RIGHT|CENTER|130|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH"};
			ivjdetailMarginCurrentGrid.setColumnSettings(columnSettings);
			ivjdetailMarginCurrentGrid.setNumberOfRows(9);
			ivjdetailMarginCurrentGrid.setHeaderColor(Color.white);
			ivjdetailMarginCurrentGrid.setCellSelection(false);
			// x is the previous grid's right edge: with that grid at x 0 and 142 wide, this grid
			// starts at x 142, y 20.
			ivjdetailMarginCurrentGrid.setLocation(getdetailMarginPreviousGrid().getLocation().x+getdetailMarginPreviousGrid().getSize().width,20);
			ivjdetailMarginCurrentGrid.setHeaderBackground(Color.blue);
			ivjdetailMarginCurrentGrid.setEnabled(false);
			ivjdetailMarginCurrentGrid.setGridTextFont(new Font("Dialog", Font.BOLD, 12));

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdetailMarginCurrentGrid;
}

/**
 * Positioning depends on the current grid, which in turn pulls in the previous grid, so calling
 * this getter alone builds all three.
 */
private ScsGrid getdetailMarginGrid() {
	if (ivjdetailMarginGrid == null) {
		try {
			ivjdetailMarginGrid= new ScsGrid();
			ivjdetailMarginGrid.setName("detailMarginGrid");
			String[]columnSettings={"|LEFT|CENTER|107|false|true|false|VARIABLEWIDTH",
									"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
									"|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
									"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH"};
			ivjdetailMarginGrid.setColumnSettings(columnSettings);
			ivjdetailMarginGrid.setNumberOfRows(9);
			ivjdetailMarginGrid.setHeaderColor(Color.white);
			ivjdetailMarginGrid.setCellSelection(false);
			// Placed at the current grid's right edge, at the same y of 20.
			ivjdetailMarginGrid.setLocation(getdetailMarginCurrentGrid().getLocation().x+getdetailMarginCurrentGrid().getSize().width,20);
			ivjdetailMarginGrid.setHeaderBackground(Color.blue);
			ivjdetailMarginGrid.setEnabled(false);
			ivjdetailMarginGrid.setGridTextFont(new Font("Dialog", Font.BOLD, 12));

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdetailMarginGrid;
}

/**
 * The only detail grid with explicit bounds; the other three take their x from it through the
 * chain of right edges.
 */
private ScsGrid getdetailMarginPreviousGrid() {
	if (ivjdetailMarginPreviousGrid == null) {
		try {
			ivjdetailMarginPreviousGrid = new ScsGrid();
			ivjdetailMarginPreviousGrid.setName("detailMarginPreviousGrid");
			// Four columns: captions, a narrow gap, values under the header Previous, and a
			// closing narrow column.
			String[]columnSettings={"|LEFT|CENTER|102|false|true|false|VARIABLEWIDTH",
									"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
									"Previous|RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH",
									"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH"};
			ivjdetailMarginPreviousGrid.setColumnSettings(columnSettings);
			ivjdetailMarginPreviousGrid.setNumberOfRows(9);
			ivjdetailMarginPreviousGrid.setHeaderColor(Color.white);
			ivjdetailMarginPreviousGrid.setCellSelection(false);
			ivjdetailMarginPreviousGrid.setBounds(0, 20, 142, 120);
			ivjdetailMarginPreviousGrid.setHeaderBackground(Color.blue);
			ivjdetailMarginPreviousGrid.setEnabled(false);
			ivjdetailMarginPreviousGrid.setGridTextFont(new Font("Dialog", Font.BOLD, 12));

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdetailMarginPreviousGrid;
}

/**
 * Calling this getter creates the whole chain of margin grids to its left, since its x is the
 * detail margin grid's right edge.
 */
private ScsGrid getdetailMarginRightGrid() {
	
	if (ivjdetailMarginRightGrid == null) {
		try {
			ivjdetailMarginRightGrid= new ScsGrid();
			ivjdetailMarginRightGrid.setName("detailMarginRightGrid");
			// Column 1 has width 0; captions go in column 0 and values in column 2.
			String[]columnSettings={"|LEFT|CENTER|117|false|true|false|VARIABLEWIDTH",
									"|CENTER|CENTER|0|false|true|false|VARIABLEWIDTH",
									"|RIGHT|CENTER|104|false|true|false|VARIABLEWIDTH",
									"|RIGHT|CENTER|4|false|true|false|VARIABLEWIDTH"};
			ivjdetailMarginRightGrid.setColumnSettings(columnSettings);
			ivjdetailMarginRightGrid.setNumberOfRows(9);
			ivjdetailMarginRightGrid.setHeaderColor(Color.white);
			ivjdetailMarginRightGrid.setCellSelection(false);
			ivjdetailMarginRightGrid.setLocation(getdetailMarginGrid().getLocation().x+getdetailMarginGrid().getSize().width,20);
			ivjdetailMarginRightGrid.setHeaderBackground(Color.blue);
			ivjdetailMarginRightGrid.setEnabled(false);
			ivjdetailMarginRightGrid.setGridTextFont(new Font("Dialog", Font.BOLD, 12));

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdetailMarginRightGrid;
	
}

/**
 * Separator created at x 516, y 227 with the first limit grid's height; initScreenVariable later
 * moves it between the second and third limit grids.
 */
private Label getgap2() {
	if (ivjgap2 == null) {
		try {
			ivjgap2 = new java.awt.Label();
			ivjgap2.setName("gab2");
			ivjgap2.setText("");
			ivjgap2.setBackground(java.awt.Color.cyan);
			ivjgap2.setBounds(516, 227, 1, getPoslimitGrid1().getSize().height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgap2;
}

/**
 * Cyan one-pixel separator created at x 298; initScreenVariable moves it between the first and
 * second limit grids and lowers it by 20.
 */
private java.awt.Label getgap1() {
	if (ivjgap1 == null) {
		try {
			ivjgap1 = new java.awt.Label();
			ivjgap1.setName("gap1");
			ivjgap1.setText("");
			ivjgap1.setBackground(java.awt.Color.cyan);
			ivjgap1.setBounds(298, 227, 1, getPoslimitGrid1().getSize().height);
			ivjgap1.setEnabled(false);
			ivjgap1.setComponentOrientation(java.awt.ComponentOrientation.UNKNOWN);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgap1;
}

/**
 * Created at the same place as gap2; only the move in initScreenVariable separates the two,
 * putting this one between the third and fourth limit grids.
 */
private java.awt.Label getgap3() {
	if (ivjgap3 == null) {
		try {
			ivjgap3 = new java.awt.Label();
			ivjgap3.setName("gab3");
			ivjgap3.setText("");
			ivjgap3.setBackground(java.awt.Color.cyan);
			ivjgap3.setBounds(516, 227, 1, getPoslimitGrid1().getSize().height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgap3;
}



/**
 * Vertical separator near the previous grid's right edge: with that grid 142 wide it starts at x
 * 141, y 20. Its height is the detail margin grid's height less 20, and initScreenVariable adds
 * the 20 back when it relocates the label.
 */
private java.awt.Label getgap1_1() {
	if (ivjgap1_1 == null) {
		try {
			ivjgap1_1 = new java.awt.Label();
			ivjgap1_1.setName("gap1_1");
			ivjgap1_1.setText("");
			ivjgap1_1.setBackground(java.awt.Color.cyan);
			ivjgap1_1.setBounds(getdetailMarginPreviousGrid().getSize().width-1,20,1,getdetailMarginGrid().getSize().height-20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgap1_1;
}
/**
 * Second vertical separator, first placed 4 pixels before the combined width of the previous and
 * current grids; initScreenVariable moves it to the current grid's right edge.
 */
private java.awt.Label getgap1_2() {
	if (ivjgap1_2 == null) {
		try {
			ivjgap1_2 = new java.awt.Label();
			ivjgap1_2.setName("gap1_2");
			ivjgap1_2.setText("");
			ivjgap1_2.setBackground(java.awt.Color.cyan);
			ivjgap1_2.setBounds(getdetailMarginPreviousGrid().getSize().width
								+getdetailMarginCurrentGrid().getSize().width-4,20,1,getdetailMarginCurrentGrid().getSize().height-20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgap1_2;
}
/**
 * Third vertical separator, first placed 5 pixels short of the three left grids' combined width
 * and later moved to the detail margin grid's right edge.
 */
private java.awt.Label getgap1_3() {
	if (ivjgap1_3 == null) {
		try {
			ivjgap1_3 = new java.awt.Label();
			ivjgap1_3.setName("gap1_3");
			ivjgap1_3.setText("");
			ivjgap1_3.setBackground(java.awt.Color.cyan);
			ivjgap1_3.setBounds(getdetailMarginPreviousGrid().getSize().width
								+getdetailMarginCurrentGrid().getSize().width
								+getdetailMarginGrid().getSize().width-5,20,1,getdetailMarginGrid().getSize().height-20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgap1_3;
}


/**
 * One-row grid at (0, 0), 800 wide and 20 high, with its header row hidden; captions and their
 * colours are set in initScreenVariable.
 */
private ScsGrid getheaderMarginDetailGrid() {
	if (ivjheaderMarginDetailGrid == null) {
		try {
			ivjheaderMarginDetailGrid= new ScsGrid();
			ivjheaderMarginDetailGrid.setName("headerMarginDetailGrid");
			// Twelve columns whose widths total 775; each caption column is followed by the value
			// column that update writes.
			String[]columnSettings={"Col1|LEFT|CENTER|115|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|135|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"};
			ivjheaderMarginDetailGrid.setColumnSettings(columnSettings);
			ivjheaderMarginDetailGrid.setBackground(Color.black);
			ivjheaderMarginDetailGrid.setForeground(Color.white);
			ivjheaderMarginDetailGrid.setNumberOfRows(1);
			ivjheaderMarginDetailGrid.setCellSelection(false);
			ivjheaderMarginDetailGrid.setBounds(0, 0, 800, 20);
			ivjheaderMarginDetailGrid.setEnabled(false);
			ivjheaderMarginDetailGrid.setShowHeader(false);
			ivjheaderMarginDetailGrid.setGridTextFont(new Font("Dialog", Font.BOLD, 12));

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjheaderMarginDetailGrid;
}

/**
 * Title bar spanning the full 800-pixel width at y 227; the selector is drawn over its middle.
 */
private Label getPoslimitLabel() {
	if (ivjPoslimitLabel == null) {
		try {
			ivjPoslimitLabel = new java.awt.Label();
			ivjPoslimitLabel.setName("Label1");
			ivjPoslimitLabel.setFont(new java.awt.Font("dialog",Font.BOLD,12));
			ivjPoslimitLabel.setText("POSITION LIMIT INFORMATION");
			ivjPoslimitLabel.setBackground(java.awt.Color.blue);
			ivjPoslimitLabel.setBounds(0, 227, 800, 20);
			ivjPoslimitLabel.setForeground(java.awt.Color.white);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPoslimitLabel;
}

/**
 * First of four limit grids, each with two rows of symbol and limit, all at y 248 just below the
 * title bar; this one receives RVk entries 0, 4 and 8.
 */
private ScsGrid getPoslimitGrid1() {
	if (ivjPoslimitGrid1 == null) {
		try {
			ivjPoslimitGrid1 = new ScsGrid();
			ivjPoslimitGrid1.setName("PoslimitGrid1");
			String[]columnSettings={"Instrument|LEFT|LEFT|100|false|true|false|VARIABLEWIDTH","Pos|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH"};
			ivjPoslimitGrid1.setColumnSettings(columnSettings);
			ivjPoslimitGrid1.setBackground(java.awt.Color.black);
			ivjPoslimitGrid1.setForeground(java.awt.Color.white);
			ivjPoslimitGrid1.setGridTextFont(new java.awt.Font("dialog",Font.BOLD,12));
			ivjPoslimitGrid1.setNumberOfRows(2);
			// The four limit grids sit at x 0, 205, 405 and 620.
			ivjPoslimitGrid1.setLocation(0, 248);
			ivjPoslimitGrid1.setGridTextColor(java.awt.Color.white);
			ivjPoslimitGrid1.setShowHeader(false);
			ivjPoslimitGrid1.setEnabled(false);
		} 
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPoslimitGrid1;
}

/**
 * Same layout as grid 1, at x 205; receives RVk entries 1 and 5.
 */
private ScsGrid getPoslimitGrid2() {
	if (ivjPoslimitGrid2 == null) {
		try {
			ivjPoslimitGrid2 = new ScsGrid();
			ivjPoslimitGrid2.setName("PoslimitGrid2");
			String[]columnSettings2={"Instrument|LEFT|LEFT|100|false|true|false|VARIABLEWIDTH","Pos|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH"};
			ivjPoslimitGrid2.setColumnSettings(columnSettings2);
			ivjPoslimitGrid2.setBackground(java.awt.Color.black);
			ivjPoslimitGrid2.setForeground(java.awt.Color.white);
			ivjPoslimitGrid2.setGridTextFont(new java.awt.Font("dialog",Font.BOLD,12));
			ivjPoslimitGrid2.setNumberOfRows(2);
			ivjPoslimitGrid2.setLocation(205, 248);
			ivjPoslimitGrid2.setGridTextColor(java.awt.Color.white);
			ivjPoslimitGrid2.setShowHeader(false);
			ivjPoslimitGrid2.setEnabled(false);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPoslimitGrid2;
}

/**
 * Same layout at x 405; receives RVk entries 2 and 6.
 */
private ScsGrid getPoslimitGrid3() {
	if (ivjPoslimitGrid3 == null) {
		try {
			ivjPoslimitGrid3 = new ScsGrid();
			ivjPoslimitGrid3.setName("PoslimitGrid3");
			String[]columnSettings3={"Instrument|LEFT|LEFT|100|false|true|false|VARIABLEWIDTH","Pos|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH"};
			ivjPoslimitGrid3.setColumnSettings(columnSettings3);
			ivjPoslimitGrid3.setBackground(java.awt.Color.black);
			ivjPoslimitGrid3.setForeground(java.awt.Color.white);
			ivjPoslimitGrid3.setGridTextFont(new java.awt.Font("dialog",Font.BOLD,12));
			ivjPoslimitGrid3.setNumberOfRows(2);
			ivjPoslimitGrid3.setLocation(405, 248);
			ivjPoslimitGrid3.setGridTextColor(java.awt.Color.white);
			ivjPoslimitGrid3.setShowHeader(false);
			ivjPoslimitGrid3.setEnabled(false);
		} 
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPoslimitGrid3;
}

/**
 * At x 620, receiving RVk entries 3 and 7; its symbol column is 80 wide instead of 100.
 */
private ScsGrid getPoslimitGrid4() {
	if (ivjPoslimitGrid4 == null) {
		try {
			ivjPoslimitGrid4 = new ScsGrid();
			ivjPoslimitGrid4.setName("PoslimitGrid4");
			String[]columnSettings={"Instrument|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH","Pos|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH"};
			ivjPoslimitGrid4.setColumnSettings(columnSettings);
			ivjPoslimitGrid4.setBackground(java.awt.Color.black);
			ivjPoslimitGrid4.setForeground(java.awt.Color.white);
			ivjPoslimitGrid4.setGridTextFont(new java.awt.Font("dialog",Font.BOLD,12));
			ivjPoslimitGrid4.setNumberOfRows(2);
			ivjPoslimitGrid4.setLocation(620, 248);
			ivjPoslimitGrid4.setGridTextColor(java.awt.Color.white);
			ivjPoslimitGrid4.setShowHeader(false);
			ivjPoslimitGrid4.setEnabled(false);
		} 
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPoslimitGrid4;
}

/**
 * Underlying selector placed on the title bar at (265, 228), 250 by 20. Its list is filled in
 * initScreenVariable after the identity flag is applied.
 */
private UnderlyingChoice getUnderlyingChoice() {
	if (ivjUnderlyingChoice == null) {
		try {
			ivjUnderlyingChoice = new UnderlyingChoice();
			ivjUnderlyingChoice.setName("UnderlyingChoice");
			ivjUnderlyingChoice.setBackground(java.awt.Color.white);
			ivjUnderlyingChoice.setBounds(265, 228, 250, 20);
			ivjUnderlyingChoice.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUnderlyingChoice;
}

/**
 * Holds 0 until setAccID, a selection or setUnderlyingIndex assigns it.
 */
public long getUnderlyingIndex() {
	return UnderlyingIndex;
}

public int getWinStyle() {
	return winStyle;
}

/**
 * Receives the Throwables caught by each lazy getter, by initialize and by connEtoC1; the body is
 * empty, so they go no further.
 */
private void handleException(Throwable exception) {
}


/**
 * Called at the end of initialize, once the selector exists, so that its item events reach
 * connEtoC1.
 */
private void initConnections() throws java.lang.Exception {
		getUnderlyingChoice().addItemListener(ivjEventHandler);
}

/**
 * Flattens the panel into one string table: the header in row 0, the four margin grids side by
 * side from row 1, then a title row and the four limit grids side by side. Column offsets follow
 * each grid's column count: 0, 4, 7 and 11 for the margin grids (4 + 3 + 4 + 4 = 15 in all) and 0,
 * 2, 4 and 6 for the limit grids.
 */
public java.lang.String[][] getClipboardString() {
	// Sized as getMaxRows plus one by getNumberOfColumns, which gives 16 by 15 with the grid sizes
	// set in the getters.
	java.lang.String[][] maintenPanel= new String[this.getMaxRows()+1][this.getNumberOfColumns()];
	
	String[][] headerMarginStr= this.getheaderMarginDetailGrid().getGridString(true);
	String[][] PreviousGridStr=this.getdetailMarginPreviousGrid().getGridString(true);
	String[][] CurrentGridStr=this.getdetailMarginCurrentGrid().getGridString(true);
	String[][] MarginGridStr=this.getdetailMarginGrid().getGridString(true);
	String[][] MarginRightGridStr=this.getdetailMarginRightGrid().getGridString(true);
	String[][] PositionGrid1=this.getPoslimitGrid1().getGridString(true);
	String[][] PositionGrid2=this.getPoslimitGrid2().getGridString(true);
	String[][] PositionGrid3=this.getPoslimitGrid3().getGridString(true);
	String[][] PositionGrid4=this.getPoslimitGrid4().getGridString(true);
	
	// count is the destination row and nRow is the destination column offset; tempCount saves a
	// starting row for the limit grids.
	int count=0;
	int nRow=0;
	int tempCount = 0;
	
	//Margin Data
	for(int i=0;i < headerMarginStr.length;i++){
		// Copies all 12 header columns; the table is 15 wide, so the last three cells of row 0
		// stay null.
		System.arraycopy(headerMarginStr[i] ,0,maintenPanel[count++],0,this.getheaderMarginDetailGrid().getNumberOfColumns());
	}
	for(int i=0;i < PreviousGridStr.length;i++){
		// nRow is still 0 here, so the previous grid is copied from source column 0 to destination
		// column 0.
		System.arraycopy(PreviousGridStr[i] ,nRow,maintenPanel[count++],nRow,this.getdetailMarginPreviousGrid().getNumberOfColumns());
	}
	// Later margin grids restart at row 1, which lines them up with the previous grid when the
	// header contributes one string row.
	count=1;
	// The current grid starts at column 4, after the previous grid's four columns.
	nRow=this.getdetailMarginPreviousGrid().getNumberOfColumns();
	for(int i=0;i<CurrentGridStr.length;i++){
		System.arraycopy(CurrentGridStr[i] ,0,maintenPanel[count++],nRow,this.getdetailMarginCurrentGrid().getNumberOfColumns());
	}
	count=1;
	// The detail margin grid starts at column 4 + 3 = 7.
	nRow+=this.getdetailMarginCurrentGrid().getNumberOfColumns();
	for(int i=0;i < MarginGridStr.length;i++){
		System.arraycopy(MarginGridStr[i] ,0,maintenPanel[count++],nRow,this.getdetailMarginGrid().getNumberOfColumns());
	}
	count=1;
	// The right grid starts at 7 + 4 = 11 and fills columns 11 to 14.
	nRow+=this.getdetailMarginGrid().getNumberOfColumns();
	for(int i=0;i < MarginRightGridStr.length;i++){
		System.arraycopy(MarginRightGridStr[i] ,0,maintenPanel[count++],nRow,this.getdetailMarginRightGrid().getNumberOfColumns());
	}
	//Position Limit Data
	maintenPanel[count++][0]="POSITION LIMIT INFORMATION";
	// The title row index is count after the right grid's loop, that is 1 plus that grid's string
	// row count; the selected underlying goes in column 4 of that row.
	maintenPanel[count-1][4]=this.getUnderlyingChoice().getSelectedChoice();
	nRow=0;
	// tempCount keeps the first limit row so that each limit grid can restart there and sit beside
	// the one before it.
	tempCount = count;
	for(int i=0;i<PositionGrid1.length;i++){
		System.arraycopy(PositionGrid1[i] ,0,maintenPanel[count++],nRow,this.getPoslimitGrid1().getNumberOfColumns());
	}
	// Each later offset adds grid 1's column count; with two columns per grid the offsets come to
	// 2, 4 and 6.
	nRow=this.getPoslimitGrid1().getNumberOfColumns();
	count= tempCount;
	tempCount = count;
	for(int i=0;i<PositionGrid2.length;i++){
		System.arraycopy(PositionGrid2[i] ,0,maintenPanel[count++],nRow,this.getPoslimitGrid2().getNumberOfColumns());
	}
	nRow+=this.getPoslimitGrid1().getNumberOfColumns();
	count= tempCount;
	tempCount = count;
	for(int i=0;i<PositionGrid3.length;i++){
		System.arraycopy(PositionGrid3[i] ,0,maintenPanel[count++],nRow,this.getPoslimitGrid3().getNumberOfColumns());
	}
	nRow+=this.getPoslimitGrid1().getNumberOfColumns();
	count= tempCount;
	for(int i=0;i<PositionGrid4.length;i++){
		System.arraycopy(PositionGrid4[i] ,0,maintenPanel[count++],nRow,this.getPoslimitGrid4().getNumberOfColumns());
	}
	
	return maintenPanel;
}
/**
 * Width of the clipboard table: the column-setting counts of the four margin grids, 4 + 3 + 4 + 4
 * = 15. The header and limit grids are not counted, and their 12 and 8 columns fit within it.
 */
public int getNumberOfColumns(){
	int nCol=this.getdetailMarginPreviousGrid().getColumnSettings().length + 
			 this.getdetailMarginCurrentGrid().getColumnSettings().length +
			 this.getdetailMarginGrid().getColumnSettings().length + 
			 this.getdetailMarginRightGrid().getColumnSettings().length;
	return nCol;
}
/**
 * Height of the clipboard table less one: 9 previous-grid rows, 1 header row and 2 rows of the
 * third limit grid, plus 3, giving 15.
 */
public int getMaxRows(){
	int nRow=this.getdetailMarginPreviousGrid().getNumberOfRows() + 
			 this.getheaderMarginDetailGrid().getNumberOfRows() + 
			 this.getPoslimitGrid3().getNumberOfRows() + 3 ;
	return nRow;
}
/**
 * Sets the panel to 800 by 271 and adds every component under its name. AWT paints components
 * added earlier above those added later, so the selector goes in before the title bar it overlaps,
 * and the separator labels go in before the grids they cross.
 */
private void initialize() {
	try {
		setName("AccountMarginNewPanel");
		setSize(800,271);
		
		add(getUnderlyingChoice(), getUnderlyingChoice().getName());
		
		add(getgap1(), getgap1().getName());
		add(getgap2(), getgap2().getName());
		add(getgap3(), getgap3().getName());

		add(getgap1_1(), getgap1_1().getName());
		add(getgap1_2(), getgap1_2().getName());
		add(getgap1_3(), getgap1_3().getName());
		add(getheaderMarginDetailGrid(), getheaderMarginDetailGrid().getName());
		add(getPoslimitLabel(), getPoslimitLabel().getName());		
		add(getdetailMarginPreviousGrid(), getdetailMarginPreviousGrid().getName());		
		add(getdetailMarginCurrentGrid(), getdetailMarginCurrentGrid().getName());	
		add(getdetailMarginGrid(), getdetailMarginGrid().getName());	
		add(getdetailMarginRightGrid(), getdetailMarginRightGrid().getName());		
		add(getPoslimitGrid4(), getPoslimitGrid4().getName());
		add(getPoslimitGrid1(), getPoslimitGrid1().getName());
		add(getPoslimitGrid2(), getPoslimitGrid2().getName());
		add(getPoslimitGrid3(), getPoslimitGrid3().getName());
		add(getPoslimitGrid4(), getPoslimitGrid4().getName());
		
		// Listener hookup comes last, after every component exists.
		initConnections();
		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Screen-dependent setup: it reads parameters, fills the selector, moves the separators to the
 * grids' final edges, and writes captions and colours. manageParameters must run first because the
 * identity flag it sets decides how the selector list is built.
 */
@Override
protected void initScreenVariable(){
	manageParameters();
	getUnderlyingChoice().setShowIdentity(isShowUnderlyIndentity());
	getUnderlyingChoice().setChoiceList();
	// Moves each vertical separator to the right edge of its grid at y 20; for the previous grid
	// at x 0 and 142 wide, that is x 142.
	getgap1_1().setLocation(getdetailMarginPreviousGrid().getLocation().x+getdetailMarginPreviousGrid().getSize().width,20);
	getgap1_2().setLocation(getdetailMarginCurrentGrid().getLocation().x+getdetailMarginCurrentGrid().getSize().width,20);
	getgap1_3().setLocation(getdetailMarginGrid().getLocation().x+getdetailMarginGrid().getSize().width,20);
	// Adds back the 20 pixels subtracted when each separator was created.
	getgap1_1().setSize(getgap1_1().getSize().width,getgap1_1().getSize().height+20);
	getgap1_2().setSize(getgap1_2().getSize().width,getgap1_2().getSize().height+20);
	getgap1_3().setSize(getgap1_3().getSize().width,getgap1_3().getSize().height+20);
	// x follows the limit-grid widths plus 5, 25 and 45. With grids 180 wide, gap1 goes to 185,
	// gap2 to 385 and gap3 to 585, each moved from its creation y of 227 down to 247.
	getgap1().setLocation(this.getPoslimitGrid1().getLocation().x+this.getPoslimitGrid1().getSize().width+5,getgap1().getLocation().y+20);
	getgap2().setLocation(this.getPoslimitGrid1().getLocation().x+this.getPoslimitGrid1().getSize().width+this.getPoslimitGrid2().getSize().width+25,getgap2().getLocation().y+20);
	getgap3().setLocation(this.getPoslimitGrid1().getLocation().x+this.getPoslimitGrid1().getSize().width+this.getPoslimitGrid2().getSize().width+this.getPoslimitGrid3().getSize().width+45,getgap3().getLocation().y+20);

	
	compare=new DPCompare();
	// Even header columns are captions in the TOTAL3 colour; the odd ones below are values in
	// BASE1.
	for(int i=0;i<getheaderMarginDetailGrid().getNumberOfColumns();i=i+2){
		getheaderMarginDetailGrid().setCellForeColor(0,i,this.getForeground("TOTAL3"));
	}
	
	for(int i=1;i<getheaderMarginDetailGrid().getNumberOfColumns();i=i+2){
		getheaderMarginDetailGrid().setCellForeColor(0,i,this.getForeground("BASE1"));
	}
	//margin header grid
	getheaderMarginDetailGrid().setGridCell(0,0,"SameSeries/NetPos");
	// Each caption pairs with the slash-joined values that update writes in the column to its
	// right; column 10 has an empty caption and update blanks column 11.
	getheaderMarginDetailGrid().setGridCell(0,2,"CalCrd/CalMR");
	getheaderMarginDetailGrid().setGridCell(0,4,"CtrlPos/CtrlMR");
	getheaderMarginDetailGrid().setGridCell(0,6,"IsComm/IsProfit/IsLoss");
	getheaderMarginDetailGrid().setGridCell(0,8,"CanMTM");
	getheaderMarginDetailGrid().setGridCell(0,10,"");
	//margin detail previous grid
	getdetailMarginPreviousGrid().setHeaderBackground(this.getBackground("TITLE1"));
	getdetailMarginPreviousGrid().setHeaderColor(this.getForeground("TITLE1"));
	getdetailMarginPreviousGrid().setBackground(this.getBackground("BASE1"));
	getdetailMarginPreviousGrid().setHeaderEffect(getWinStyle());
	//margin detail current grid
	getdetailMarginCurrentGrid().setHeaderBackground(this.getBackground("TITLE1"));
	getdetailMarginCurrentGrid().setHeaderColor(this.getForeground("TITLE1"));
	getdetailMarginCurrentGrid().setBackground(this.getBackground("BASE1"));
	getdetailMarginCurrentGrid().setHeaderEffect(getWinStyle());
	//margin detail grid
	getdetailMarginGrid().setHeaderBackground(this.getBackground("TITLE1"));
	getdetailMarginGrid().setHeaderColor(this.getForeground("TITLE1"));
	getdetailMarginGrid().setBackground(this.getBackground("BASE1"));
	getdetailMarginGrid().setHeaderEffect(getWinStyle());
	//margin detail right grid
	getdetailMarginRightGrid().setHeaderBackground(this.getBackground("TITLE1"));
	getdetailMarginRightGrid().setHeaderColor(this.getForeground("TITLE1"));
	getdetailMarginRightGrid().setBackground(this.getBackground("BASE1"));
	getdetailMarginRightGrid().setHeaderEffect(getWinStyle());

	
	// Two message slots: 0 for the A_3 request and 1 for the AVk request.
	this.setMessageListSize(2);
	// margin data names
	for(int i=0;i<getdetailMarginCurrentGrid().getNumberOfRows();i++){
		// Caption columns use TOTAL3 and value columns BASE1; update later switches a value cell
		// to D5 when its figure is negative.
		getdetailMarginPreviousGrid().setCellForeColor(i,0,this.getForeground("TOTAL3"));
		getdetailMarginPreviousGrid().setCellForeColor(i,2,this.getForeground("BASE1"));
		getdetailMarginGrid().setCellForeColor(i,0,this.getForeground("TOTAL3"));
		getdetailMarginGrid().setCellForeColor(i,2,this.getForeground("BASE1"));
		getdetailMarginCurrentGrid().setCellForeColor(i,1,this.getForeground("BASE1"));
		getdetailMarginRightGrid().setCellForeColor(i,0,this.getForeground("TOTAL3"));
		getdetailMarginRightGrid().setCellForeColor(i,2,this.getForeground("BASE1"));
	}
	// Captions for the detail margin grid (rows 0 to 7), the previous grid (rows 0 to 8) and the
	// right grid (rows 0 to 2); the current grid shows its values against the previous grid's
	// captions.
	getdetailMarginGrid().setGridCell(0,0,"Cash Balance");
	getdetailMarginPreviousGrid().setGridCell(0,0,"Equity Balance");
	getdetailMarginPreviousGrid().setGridCell(1,0,"Excess Equity");
	getdetailMarginPreviousGrid().setGridCell(2,0,"MTM (Futures)");
	getdetailMarginPreviousGrid().setGridCell(3,0,"IMR");
	getdetailMarginPreviousGrid().setGridCell(4,0,"MMR");
	getdetailMarginPreviousGrid().setGridCell(5,0,"FMR");
	getdetailMarginPreviousGrid().setGridCell(6,0,"Non-Cash Collateral");
	getdetailMarginPreviousGrid().setGridCell(7,0,"FC Collateral");
	getdetailMarginPreviousGrid().setGridCell(8,0,"Delivery Deposit");
	getdetailMarginGrid().setGridCell(1,0,"Comm+Vat");
	getdetailMarginGrid().setGridCell(2,0,"P/L (Futures)");
	getdetailMarginGrid().setGridCell(3,0,"Premium (R/P)");
	getdetailMarginGrid().setGridCell(4,0,"Deferred Charge ");
	getdetailMarginGrid().setGridCell(5,0,"Min Cash Call Margin");
	getdetailMarginGrid().setGridCell(6,0,"Call Margin");
	getdetailMarginGrid().setGridCell(7,0,"Call Force");
	getdetailMarginRightGrid().setGridCell(0,0,"Cash Excess");
	getdetailMarginRightGrid().setGridCell(1,0,"Non-Cash Excess");
	getdetailMarginRightGrid().setGridCell(2,0,"Liquidation Value");
}

public boolean isShowForeignCurrent() {
	return ShowForeignCurrent;
}

/**
 * Standalone launcher that shows a newly built panel in its own frame and exits the JVM when the
 * window closes.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		AccountMarginNewPanel aAccountMarginNewPanel;
		aAccountMarginNewPanel = new AccountMarginNewPanel();
		aFrame.add("Center", aAccountMarginNewPanel);
		aFrame.setSize(aAccountMarginNewPanel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
		@Override
		public void windowClosing(java.awt.event.WindowEvent e) {
			System.exit(0);
		};
		});
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		// Once the frame is shown its insets are known, so the frame is enlarged by them to keep
		// the full panel size inside the borders.
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Each parameter falls back to the field's current value when the screen properties do not supply
 * it.
 */
private void manageParameters(){
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),	"WindowStyle",	getWinStyle()));
	setShowForeignCurrent(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),	"ShowForeignCurrent",	isShowForeignCurrent()));
	setShowUnderlyIndentity(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),	"ShowUnderlyIndentity",	isShowUnderlyIndentity()));
	
}

/**
 * This panel takes no action on login.
 */
@Override
public void onLogin() {
}

/**
 * This panel takes no action on logout.
 */
@Override
public void onLogout() {
}
/**
 * Replaces both slots with fresh requests; setAccID calls this after it has fixed UnderlyingIndex,
 * so the AVk request carries that index.
 */
public void requestMessage() {
	changeMessage(0,generateA_3());
	changeMessage(1,generateAVk());
}
/**
 * Empties both slots and blanks every value cell, leaving the captions in place.
 */
@Override
public void resetMessage() {
	changeMessage(0,null);
	changeMessage(1,null);
	clear();
}
@Override
public void resize() {
}
/**
 * Takes the underlying from the product object when its index is non-zero and moves the selector
 * to it. When the index is 0, the selector's current item supplies the index instead. Both
 * requests are then replaced for the new account.
 */
@Override
public void setAccID(String newAccID) {
	accID=newAccID;
	//Set UnderlyingIndex
	Product prod = MsgManager.getInstance().getProductObj();
	UnderlyingIndex = prod.getUnderlyingIndex();
	if(UnderlyingIndex==0){
			Underlying underly = null;
			// Looked up by name or by identity to match how the selector lists underlyings.
			String underlyChioce = getUnderlyingChoice().getSelectedChoice();
			if(!isShowUnderlyIndentity()){
				underly =UnderlyingTable.getUnderlyingByName(underlyChioce);
			}else{
				underly =UnderlyingTable.getUnderlyingByIdentity(underlyChioce);
			}
			UnderlyingIndex = underly.getIndex();
		
	}else{
		// The selector shows name or identity according to the same flag, so setSelectedChoice
		// gets the matching field.
		Underlying underly=UnderlyingTable.getUnderlyingByIndex(UnderlyingIndex);
		if(!isShowUnderlyIndentity()){
			getUnderlyingChoice().setSelectedChoice(underly.getName());
		}else{
			getUnderlyingChoice().setSelectedChoice(underly.getIdentity());
		}
	}
	requestMessage();
}
/**
 * Points the selector and the AVk request at the underlying of the symbol held in the profit-loss
 * panel's tmpSymbol. A null panel or a blank symbol changes nothing, and any exception in the
 * lookups is logged and printed.
 */
public void setForChangUnderlying(AProfitLossPanel newProfitLoss) {
	try{
		if(newProfitLoss==null)return;
		String Symbol = newProfitLoss.tmpSymbol;
		// Symbol to security to underlying: the security's underlying index selects the
		// Underlying.
		if(!StringUtils.blank(Symbol)){
			Securities sec=SecuritiesTable.getSecBySymbol(Symbol);
			Underlying underly=UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
			
			if(!isShowUnderlyIndentity()){
				getUnderlyingChoice().setSelectedChoice(underly.getName());
			}else{
				getUnderlyingChoice().setSelectedChoice(underly.getIdentity());
			}	
			// Goes through setUnderlyingIndex, so only the slot-1 request is replaced.
			setUnderlyingIndex(underly.getIndex());
		}
	}catch(Exception e){
		IFisdSystem.println("Exception at setForChangeUndeylying");
		e.printStackTrace();
	}
}
@Override
public void setRepaint(boolean r) {
}
/**
 * Sets the repaint flag on the header and the four detail grids together; clear and update pair a
 * false call with a true one around their cell writes.
 */
public void setRepaintMargin(boolean r) {

	getheaderMarginDetailGrid().setRepaint(r);
	getdetailMarginCurrentGrid().setRepaint(r);
	getdetailMarginPreviousGrid().setRepaint(r);
	getdetailMarginGrid().setRepaint(r);
	getdetailMarginRightGrid().setRepaint(r);
}

/**
 * Same pairing for the four limit grids.
 */
public void setRepaintPosLimit(boolean r) {
	getPoslimitGrid1().setRepaint(r);
	getPoslimitGrid2().setRepaint(r);
	getPoslimitGrid3().setRepaint(r);
	getPoslimitGrid4().setRepaint(r);
}
public void setShowForeignCurrent(boolean newShowForeignCurrent) {
	ShowForeignCurrent = newShowForeignCurrent;
}
/**
 * Stores the index and rebuilds the slot-1 request from it at once; slot 0 is untouched, since the
 * A_3 request does not carry the index.
 */
public void setUnderlyingIndex(long newUnderlyingIndex) {
	UnderlyingIndex=newUnderlyingIndex;
	changeMessage(1,generateAVk());
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Reached through IvjEventHandler and connEtoC1 on each selector change. The selected text is
 * trimmed before the lookup, its index goes to setUnderlyingIndex, and focus then returns to the
 * panel.
 */
public void underlyingChoice_ItemStateChanged(ItemEvent e) {
	Underlying underly = null;
	 if(!isShowUnderlyIndentity()){
		underly =UnderlyingTable.getUnderlyingByName(getUnderlyingChoice().getSelectedChoice().trim());
	}else{
		underly =UnderlyingTable.getUnderlyingByIdentity(getUnderlyingChoice().getSelectedChoice().trim());
	}	
	setUnderlyingIndex(underly.getIndex());
	requestFocus();
}
/**
 * Handles one incoming message, parsed both as R_3 and as RVk; each non-null result refreshes its
 * own section, so one call can update the margin, the limits, both or neither. An exception in
 * either section is logged inside it and repaint is still restored.
 */
@Override
public void update(Observable msg) {
	R_3 r3=R_3.parse(msg);
	RVk rvk=RVk.parse(msg);
	try{

		// Each value cell follows one rule: the string is parsed to a double, shown formatted when
		// non-zero (only when above zero for call margin, call force and the right grid) and blank
		// otherwise, in D5 when negative and BASE1 otherwise. For example, 250 gives a formatted
		// value in BASE1, and 0 gives an empty cell in BASE1.
		if(r3!=null){
			// Margin repaint is held off for the whole R_3 block and restored after the inner
			// catch.
			setRepaintMargin(false);
			try{
				//margin header grid
				getheaderMarginDetailGrid().setGridCell(0,1,r3.getCan_pos_same_serie()+"/"+r3.getNetPosition());
				// Header values go in odd columns 1 to 9 beside their captions, joined with a
				// slash in the caption's order; column 11 is blanked.
				getheaderMarginDetailGrid().setGridCell(0,3,r3.getCal_credit_line()+"/"+r3.getCal_margin_method());
				getheaderMarginDetailGrid().setGridCell(0,5,r3.getCtrl_pos_limit()+"/"+r3.getCtrl_margin_order());
				getheaderMarginDetailGrid().setGridCell(0,7,r3.getIs_comm_in_call_margin()+"/"+r3.getIs_profit_in_call_margin()+"/"+r3.getIs_loss_in_call_margin());
				getheaderMarginDetailGrid().setGridCell(0,9,r3.getMtm_flag());
				getheaderMarginDetailGrid().setGridCell(0,11,"");
				
				//margin detail previous grid	
				if(!this.isShowForeignCurrent()){
					// Without foreign-currency display, row 7 of the previous and current grids,
					// row 5 of the detail margin grid and rows 0 and 1 of the right grid are
					// written blank; every other cell is filled as in the foreign-currency branch
					// below.
					getdetailMarginPreviousGrid().setGridCell(0,2,KnFormat.stringToDouble(r3.getPre_equity())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPre_equity()),13):"");	
					if(KnFormat.stringToDouble(r3.getPre_equity()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(0,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(0,2,this.getForeground("BASE1"));	
					
					getdetailMarginPreviousGrid().setGridCell(1,2,KnFormat.stringToDouble(r3.getPre_EE())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPre_EE()),13):"");		
					if(KnFormat.stringToDouble(r3.getPre_EE()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(1,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(1,2,this.getForeground("BASE1"));	
					
					getdetailMarginPreviousGrid().setGridCell(2,2,KnFormat.stringToDouble(r3.getPre_MTM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPre_MTM()),13):"");
					if(KnFormat.stringToDouble(r3.getPre_MTM()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(2,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(2,2,this.getForeground("BASE1"));	
					
					getdetailMarginPreviousGrid().setGridCell(3,2,KnFormat.stringToDouble(r3.getPreIM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPreIM()),13):"");
					if(KnFormat.stringToDouble(r3.getPreIM()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(3,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(3,2,this.getForeground("BASE1"));	
					
					getdetailMarginPreviousGrid().setGridCell(4,2,KnFormat.stringToDouble(r3.getPreMM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPreMM()),13):"");
					if(KnFormat.stringToDouble(r3.getPreMM()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(4,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(4,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(5,2,KnFormat.stringToDouble(r3.getPreFM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPreFM()),13):"");
					if(KnFormat.stringToDouble(r3.getPreFM()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(5,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(5,2,this.getForeground("BASE1"));
					
					// Collateral rows are formatted with KnFormat.getDouble instead of
					// getDtoS_Value, while the delivery deposit rows pass 17 instead of 13 to
					// getDtoS_Value.
					getdetailMarginPreviousGrid().setGridCell(6,2,KnFormat.stringToDouble(r3.getPrevious_collateral())!=0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getPrevious_collateral())):"");
					if(KnFormat.stringToDouble(r3.getPrevious_collateral()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(6,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(6,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(7,2,"");
					
					getdetailMarginPreviousGrid().setGridCell(8,2,KnFormat.stringToDouble(r3.getDeliveryMargin())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getDeliveryMargin()),17):"");
					if(KnFormat.stringToDouble(r3.getDeliveryMargin()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(8,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(8,2,this.getForeground("BASE1"));
					
				
					getdetailMarginCurrentGrid().setGridCell(0,1,KnFormat.stringToDouble(r3.getCur_equity())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_equity()),13):"");	
					if(KnFormat.stringToDouble(r3.getCur_equity()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(0,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(0,1,this.getForeground("BASE1"));	
					
					getdetailMarginCurrentGrid().setGridCell(1,1,KnFormat.stringToDouble(r3.getCur_EE())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_EE()),13):"");
					if(KnFormat.stringToDouble(r3.getCur_EE()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(1,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(1,1,this.getForeground("BASE1"));	
					
					getdetailMarginCurrentGrid().setGridCell(2,1,KnFormat.stringToDouble(r3.getCur_MTM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_MTM()),13):"");
					if(KnFormat.stringToDouble(r3.getCur_MTM()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(2,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(2,1,this.getForeground("BASE1"));	
					
					getdetailMarginCurrentGrid().setGridCell(3,1,KnFormat.stringToDouble(r3.getCurIM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurIM()),13):"");
					if(KnFormat.stringToDouble(r3.getCurIM()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(3,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(3,1,this.getForeground("BASE1"));	
					
					getdetailMarginCurrentGrid().setGridCell(4,1,KnFormat.stringToDouble(r3.getCurMM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurMM()),13):"");
					if(KnFormat.stringToDouble(r3.getCurMM()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(4,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(4,1,this.getForeground("BASE1"));	
					
					getdetailMarginCurrentGrid().setGridCell(5,1,KnFormat.stringToDouble(r3.getCurFM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurFM()),13):"");
					if(KnFormat.stringToDouble(r3.getCurFM()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(5,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(5,1,this.getForeground("BASE1"));	
					
					getdetailMarginCurrentGrid().setGridCell(6,1,KnFormat.stringToDouble(r3.getCollateral())!=0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getCollateral())):"");
					if(KnFormat.stringToDouble(r3.getCollateral()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(6,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(6,1,this.getForeground("BASE1"));
					
					getdetailMarginCurrentGrid().setGridCell(7,1,"");
					
					getdetailMarginCurrentGrid().setGridCell(8,1,KnFormat.stringToDouble(r3.getCurrDeliveryMargin())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurrDeliveryMargin()),17):"");
					if(KnFormat.stringToDouble(r3.getCurrDeliveryMargin()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(8,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(8,1,this.getForeground("BASE1"));
					
				
					getdetailMarginGrid().setGridCell(0,2,KnFormat.stringToDouble(r3.getCash_balance())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCash_balance()),13):"");	
					if(KnFormat.stringToDouble(r3.getCash_balance()) < 0)
						getdetailMarginGrid().setCellForeColor(0,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(0,2,this.getForeground("BASE1"));
					
					// comm + vat
					getdetailMarginGrid().setGridCell(1,2,KnFormat.stringToDouble(r3.getCommvat())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCommvat()),13):"");
					if(KnFormat.stringToDouble(r3.getCommvat()) < 0)
						getdetailMarginGrid().setCellForeColor(1,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(1,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(2,2,KnFormat.stringToDouble(r3.getProfitloss())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getProfitloss()),13):"");
					if(KnFormat.stringToDouble(r3.getProfitloss()) < 0)
						getdetailMarginGrid().setCellForeColor(2,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(2,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(3,2,KnFormat.stringToDouble(r3.getPremium())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPremium()),13):"");
					if(KnFormat.stringToDouble(r3.getPremium()) < 0)
						getdetailMarginGrid().setCellForeColor(3,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(3,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(4,2,KnFormat.stringToDouble(r3.getDeferredCharg())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getDeferredCharg()),13):"");
					if(KnFormat.stringToDouble(r3.getDeferredCharg()) < 0)
						getdetailMarginGrid().setCellForeColor(4,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(4,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(5,2,"");
					
					// Call margin and call force show only when above zero, so a negative amount
					// leaves the cell blank while still setting its colour to D5.
					getdetailMarginGrid().setGridCell(6,2,KnFormat.stringToDouble(r3.getCall_margin())>0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCall_margin()),13):"");
					if(KnFormat.stringToDouble(r3.getCall_margin()) < 0)
						getdetailMarginGrid().setCellForeColor(6,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(6,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(7,2,KnFormat.stringToDouble(r3.getCall_force())>0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCall_force()),13):"");
					if(KnFormat.stringToDouble(r3.getCall_force()) < 0)
						getdetailMarginGrid().setCellForeColor(7,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(7,2,this.getForeground("BASE1"));
					
					getdetailMarginRightGrid().setGridCell(0,2,"");
					getdetailMarginRightGrid().setGridCell(1,2,"");
					// Liquidation value likewise shows only when above zero.
					getdetailMarginRightGrid().setGridCell(2,2,KnFormat.stringToDouble(r3.getLiquid_value())>0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getLiquid_value())):"");
					if(KnFormat.stringToDouble(r3.getLiquid_value()) < 0)
						getdetailMarginRightGrid().setCellForeColor(2,2,this.getForeground("D5"));
					else getdetailMarginRightGrid().setCellForeColor(2,2,this.getForeground("BASE1"));
				
				}else{
					
					// Foreign-currency branch: the same cells as above plus FC collateral, minimum
					// cash call margin, cash excess and non-cash excess.
					getdetailMarginPreviousGrid().setGridCell(0,2,KnFormat.stringToDouble(r3.getPre_equity())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPre_equity()),13):"");		
					if(KnFormat.stringToDouble(r3.getPre_equity()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(0,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(0,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(1,2,KnFormat.stringToDouble(r3.getPre_EE())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPre_EE()),13):"");		
					if(KnFormat.stringToDouble(r3.getPre_EE()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(1,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(1,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(2,2,KnFormat.stringToDouble(r3.getPre_MTM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPre_MTM()),13):"");	
					if(KnFormat.stringToDouble(r3.getPre_MTM()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(2,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(2,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(3,2,KnFormat.stringToDouble(r3.getPreIM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPreIM()),13):"");	
					if(KnFormat.stringToDouble(r3.getPreIM()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(3,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(3,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(4,2,KnFormat.stringToDouble(r3.getPreMM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPreMM()),13):"");
					if(KnFormat.stringToDouble(r3.getPreMM()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(4,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(4,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(5,2,KnFormat.stringToDouble(r3.getPreFM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPreFM()),13):"");	
					if(KnFormat.stringToDouble(r3.getPreFM()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(5,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(5,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(6,2,KnFormat.stringToDouble(r3.getPrevious_collateral())!=0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getPrevious_collateral())):"");
					if(KnFormat.stringToDouble(r3.getPrevious_collateral()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(6,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(6,2,this.getForeground("BASE1"));
					
					// Previous foreign-currency collateral, formatted like the other collateral
					// rows.
					getdetailMarginPreviousGrid().setGridCell(7,2,KnFormat.stringToDouble(r3.getPrevious_fc_collateral())!=0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getPrevious_fc_collateral())):"");
					if(KnFormat.stringToDouble(r3.getPrevious_fc_collateral()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(7,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(7,2,this.getForeground("BASE1"));
					
					getdetailMarginPreviousGrid().setGridCell(8,2,KnFormat.stringToDouble(r3.getDeliveryMargin())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getDeliveryMargin()),17):"");
					if(KnFormat.stringToDouble(r3.getDeliveryMargin()) < 0)
						getdetailMarginPreviousGrid().setCellForeColor(8,2,this.getForeground("D5"));
					else getdetailMarginPreviousGrid().setCellForeColor(8,2,this.getForeground("BASE1"));
				
				
					getdetailMarginCurrentGrid().setGridCell(0,1,KnFormat.stringToDouble(r3.getCur_equity())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_equity()),13):"");
					if(KnFormat.stringToDouble(r3.getCur_equity()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(0,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(0,1,this.getForeground("BASE1"));
					
					getdetailMarginCurrentGrid().setGridCell(1,1,KnFormat.stringToDouble(r3.getCur_EE())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_EE()),13):"");		
					if(KnFormat.stringToDouble(r3.getCur_EE()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(1,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(1,1,this.getForeground("BASE1"));
					
					getdetailMarginCurrentGrid().setGridCell(2,1,KnFormat.stringToDouble(r3.getCur_MTM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_MTM()),13):"");		
					if(KnFormat.stringToDouble(r3.getCur_MTM()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(2,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(2,1,this.getForeground("BASE1"));
					
					getdetailMarginCurrentGrid().setGridCell(3,1,KnFormat.stringToDouble(r3.getCurIM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurIM()),13):"");		
					if(KnFormat.stringToDouble(r3.getCurIM()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(3,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(3,1,this.getForeground("BASE1"));
					
					getdetailMarginCurrentGrid().setGridCell(4,1,KnFormat.stringToDouble(r3.getCurMM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurMM()),13):"");	
					if(KnFormat.stringToDouble(r3.getCurMM()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(4,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(4,1,this.getForeground("BASE1"));
					
					getdetailMarginCurrentGrid().setGridCell(5,1,KnFormat.stringToDouble(r3.getCurFM())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurFM()),13):"");
					if(KnFormat.stringToDouble(r3.getCurFM()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(5,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(5,1,this.getForeground("BASE1"));
					
					getdetailMarginCurrentGrid().setGridCell(6,1,KnFormat.stringToDouble(r3.getCollateral())!=0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getCollateral())):"");
					if(KnFormat.stringToDouble(r3.getCollateral()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(6,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(6,1,this.getForeground("BASE1"));
					
					// Current foreign-currency collateral, in the row captioned FC Collateral.
					getdetailMarginCurrentGrid().setGridCell(7,1,KnFormat.stringToDouble(r3.getFC_Collateral())!=0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getFC_Collateral())):"");
					if(KnFormat.stringToDouble(r3.getFC_Collateral()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(7,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(7,1,this.getForeground("BASE1"));
					
					getdetailMarginCurrentGrid().setGridCell(8,1,KnFormat.stringToDouble(r3.getCurrDeliveryMargin())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurrDeliveryMargin()),17):"");
					if(KnFormat.stringToDouble(r3.getCurrDeliveryMargin()) < 0)
						getdetailMarginCurrentGrid().setCellForeColor(8,1,this.getForeground("D5"));
					else getdetailMarginCurrentGrid().setCellForeColor(8,1,this.getForeground("BASE1"));
					
				
					
					getdetailMarginGrid().setGridCell(0,2,KnFormat.stringToDouble(r3.getCash_balance())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCash_balance()),13):"");	
					if(KnFormat.stringToDouble(r3.getCash_balance()) < 0)
						getdetailMarginGrid().setCellForeColor(0,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(0,2,this.getForeground("BASE1"));
					
					// comm + vat
					getdetailMarginGrid().setGridCell(1,2,KnFormat.stringToDouble(r3.getCommvat())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCommvat()),13):"");
					if(KnFormat.stringToDouble(r3.getCommvat()) < 0)
						getdetailMarginGrid().setCellForeColor(1,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(1,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(2,2,KnFormat.stringToDouble(r3.getProfitloss())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getProfitloss()),13):"");
					if(KnFormat.stringToDouble(r3.getProfitloss()) < 0)
						getdetailMarginGrid().setCellForeColor(2,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(2,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(3,2,KnFormat.stringToDouble(r3.getPremium())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getPremium()),13):"");
					if(KnFormat.stringToDouble(r3.getPremium()) < 0)
						getdetailMarginGrid().setCellForeColor(3,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(3,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(4,2,KnFormat.stringToDouble(r3.getDeferredCharg())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getDeferredCharg()),13):"");
					if(KnFormat.stringToDouble(r3.getDeferredCharg()) < 0)
						getdetailMarginGrid().setCellForeColor(4,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(4,2,this.getForeground("BASE1"));
					
					// Minimum cash call margin, shown when non-zero.
					getdetailMarginGrid().setGridCell(5,2,KnFormat.stringToDouble(r3.getMin_cash_call_margin())!=0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getMin_cash_call_margin()),13):"");
					if(KnFormat.stringToDouble(r3.getMin_cash_call_margin()) < 0)
						getdetailMarginGrid().setCellForeColor(5,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(5,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(6,2,KnFormat.stringToDouble(r3.getCall_margin())>0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCall_margin()),13):"");
					if(KnFormat.stringToDouble(r3.getCall_margin()) < 0)
						getdetailMarginGrid().setCellForeColor(6,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(6,2,this.getForeground("BASE1"));
					
					getdetailMarginGrid().setGridCell(7,2,KnFormat.stringToDouble(r3.getCall_force())>0.0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCall_force()),13):"");
					if(KnFormat.stringToDouble(r3.getCall_force()) < 0)
						getdetailMarginGrid().setCellForeColor(7,2,this.getForeground("D5"));
					else getdetailMarginGrid().setCellForeColor(7,2,this.getForeground("BASE1"));
					
					// Cash excess and non-cash excess, like liquidation value, show only when
					// above zero.
					getdetailMarginRightGrid().setGridCell(0,2,KnFormat.stringToDouble(r3.getCash_excess())>0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getCash_excess())):"");
					if(KnFormat.stringToDouble(r3.getCash_excess()) < 0)
						getdetailMarginRightGrid().setCellForeColor(0,2,this.getForeground("D5"));
					else getdetailMarginRightGrid().setCellForeColor(0,2,this.getForeground("BASE1"));
					
					getdetailMarginRightGrid().setGridCell(1,2,KnFormat.stringToDouble(r3.getNon_cash_excess())>0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getNon_cash_excess())):"");
					if(KnFormat.stringToDouble(r3.getNon_cash_excess()) < 0)
						getdetailMarginRightGrid().setCellForeColor(1,2,this.getForeground("D5"));
					else getdetailMarginRightGrid().setCellForeColor(1,2,this.getForeground("BASE1"));
					
					getdetailMarginRightGrid().setGridCell(2,2,KnFormat.stringToDouble(r3.getLiquid_value())>0.0?KnFormat.getDouble(KnFormat.stringToDouble(r3.getLiquid_value())):"");
					if(KnFormat.stringToDouble(r3.getLiquid_value()) < 0)
						getdetailMarginRightGrid().setCellForeColor(2,2,this.getForeground("D5"));
					else getdetailMarginRightGrid().setCellForeColor(2,2,this.getForeground("BASE1"));
					
				}
			}catch(Exception e){
				// An exception stops the remaining margin cells for this message; cells already
				// written keep their new values.
				IFisdSystem.println("Catch Exception in AccountMarginNewPanel : update r_3");
			}
			
			setRepaintMargin(true);
		}
		
		// Position-limit section, entered only when the message parsed as RVk.
		if(rvk!=null){
			setRepaintPosLimit(false);

			try{
				// A reply with no entries leaves the earlier limits on screen; only a non-empty
				// reply clears and refills them.
				if(rvk.getCount()>0){
					// Same clearing range as clear uses.
					for(int i=0;i<=getPoslimitGrid1().getNumberOfColumns();i++){
						for(int r=0;r<3;r++){
							getPoslimitGrid1().setGridCell(r,i,null);
							getPoslimitGrid2().setGridCell(r,i,null);
							getPoslimitGrid3().setGridCell(r,i,null);			
							getPoslimitGrid4().setGridCell(r,i,null);			
						}
					}
					// entries fill the four grids across, then move down a row
					for(int i = 0; i<rvk.getCount() ; i++){
						// Entry i goes to grid (i mod 4) + 1 at row i / 4: entry 5 lands in grid
						// 2, row 1, and entry 8 in grid 1, row 2. Entries from 9 onward reach
						// default and are dropped.
						switch(i){
						case 0:					
							getPoslimitGrid1().setGridCell(0,0,rvk.getSecSymbol()[0]);
							// Limits are written through KnFormat.getLong, and symbols are written
							// as received.
							getPoslimitGrid1().setGridCell(0,1,KnFormat.getLong(rvk.getPosLimit()[0]));					
							break;
						case 1:
							getPoslimitGrid2().setGridCell(0,0,rvk.getSecSymbol()[1]);					
							getPoslimitGrid2().setGridCell(0,1,KnFormat.getLong(rvk.getPosLimit()[1]));					
							break;
						case 2:
							getPoslimitGrid3().setGridCell(0,0,rvk.getSecSymbol()[2]);
							getPoslimitGrid3().setGridCell(0,1,KnFormat.getLong(rvk.getPosLimit()[2]));						
							break;
						case 3: 
							getPoslimitGrid4().setGridCell(0,0,rvk.getSecSymbol()[3]);
							getPoslimitGrid4().setGridCell(0,1,KnFormat.getLong(rvk.getPosLimit()[3]));						
							break;
						case 4:
							getPoslimitGrid1().setGridCell(1,0,rvk.getSecSymbol()[4]);
							getPoslimitGrid1().setGridCell(1,1,KnFormat.getLong(rvk.getPosLimit()[4]));						
							break;
						case 5:
							getPoslimitGrid2().setGridCell(1,0,rvk.getSecSymbol()[5]);	
							getPoslimitGrid2().setGridCell(1,1,KnFormat.getLong(rvk.getPosLimit()[5]));						
							break;
						case 6: 
							getPoslimitGrid3().setGridCell(1,0,rvk.getSecSymbol()[6]);
							getPoslimitGrid3().setGridCell(1,1,KnFormat.getLong(rvk.getPosLimit()[6]));						
							break;
						case 7: 
							getPoslimitGrid4().setGridCell(1,0,rvk.getSecSymbol()[7]);
							getPoslimitGrid4().setGridCell(1,1,KnFormat.getLong(rvk.getPosLimit()[7]));						
							break;
						case 8:
							getPoslimitGrid1().setGridCell(2,0,rvk.getSecSymbol()[8]);	
							getPoslimitGrid1().setGridCell(2,1,KnFormat.getLong(rvk.getPosLimit()[8]));						
							break;
						default:
							break;
						}
					}
				}
			}catch(Exception e){
				IFisdSystem.println("Catch Exception in AccountMarginNewPanel : update avk");
			}
			// Restored after the catch, so a failed RVk update still leaves the limit grids
			// repainting.
			setRepaintPosLimit(true);	
		}
		
		r3=null;
		rvk=null;
	}catch(Exception e){
		// Logs and prints anything thrown outside the two inner tries.
		IFisdSystem.println("Exception at update : AccountMarginNewPanel");
		e.printStackTrace();
	}
}


@Override
public void updateBsctByTime(Object[] updatedBsctObj) {
}
@Override
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
public boolean isShowUnderlyIndentity() {
	return showUnderlyIndentity;
}
/**
 * The selector list is rebuilt only in initScreenVariable, so changing this flag afterwards does
 * not change what the selector shows.
 */
public void setShowUnderlyIndentity(boolean showUnderlyIndentity) {
	this.showUnderlyIndentity = showUnderlyIndentity;
}
}
