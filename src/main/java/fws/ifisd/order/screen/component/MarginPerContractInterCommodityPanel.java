/*
 * Shows inter-commodity margin rows for up to four legs in an AWT panel. A 25-row detail grid sits
 * under header-only grids titled Leg 1 to Leg 4, Combined Commodity, Delta Ratio, Size of Leg and
 * Credit Rate (%), with thin white labels drawn across the header band. The constructor calls
 * initialize, which builds each component through a lazy getter and adds it to the panel. Setting
 * a symbol or an underlying index calls requestMessage, which builds an AVJ request of subtype 3
 * with 23 items per page through generateAVJ and passes it to changeMessage. A reply reaches
 * update, which parses it as an RVJ, ignores any other subtype and writes 13 cells per Margin row
 * into the detail grid. Page, MaxPage, ary and hashSymbol hold the paging state that nextPage and
 * prevPage move through.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.order.data.Margin;
import fws.ifisd.order.msg.order_web.AVJ;
import fws.ifisd.order.screen.MarginPerContractInterCommodityScreen;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Panel showing the inter-commodity margin per contract.
 */

public class MarginPerContractInterCommodityPanel extends BaseOrderPanel implements ColumnSelectable{
	private BaseScreen bs = null;
	private BaseOrderScreen bos = null;
	
	private MarginPerContractInterCommodityScreen ivjMarginPerContractInterCommodityScreen1 = null;
	/**
	 * Twelve labels with empty text, each one pixel wide, placed by getLabel1 to getLabel12 as
	 * vertical strips across the two 20-pixel header rows.
	 */
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Label ivjLabel2 = null;
	private java.awt.Label ivjLabel3 = null;
	private java.awt.Label ivjLabel4 = null;
	private java.awt.Label ivjLabel5 = null;
	private java.awt.Label ivjLabel6 = null;
	private java.awt.Label ivjLabel7 = null;
	private java.awt.Label ivjLabel8 = null;
	private java.awt.Label ivjLabel9 = null;
	private java.awt.Label ivjLabel10 = null;
	private java.awt.Label ivjLabel11 = null;
	private java.awt.Label ivjLabel12 = null;
	/**
	 * These grids are created with zero rows, so they show only their headers and title the
	 * columns of ivjMarginDetailGrid; only the detail grid receives data.
	 */
	private fws.ifisd.scs.awt.ScsGrid ivjMarginGridLeg3 = null;
	private fws.ifisd.scs.awt.ScsGrid ivjMarginGridLeg4 = null;
	private fws.ifisd.scs.awt.ScsGrid ivjMarginGridLeg2 = null;
	private fws.ifisd.scs.awt.ScsGrid ivjMarginDetailGrid = null;
	private fws.ifisd.scs.awt.ScsGrid ivjMarginGridCreditRate = null;
	private fws.ifisd.scs.awt.ScsGrid ivjMarginGridCreditRate2 = null;
	private fws.ifisd.scs.awt.ScsGrid ivjMarginGridCombind1 = null;
	private fws.ifisd.scs.awt.ScsGrid ivjMarginGridCombind2 = null;
	/**
	 * Set from the WindowStyle screen property in manageParameters, which passes the current value
	 * as the default.
	 */
	private int WinStyle;
	private int RowsCount = 1;
	private fws.ifisd.scs.awt.ScsGrid ivjMarginGridLeg1 = null;
	/**
	 * One-based current page. nextPage and prevPage keep it between 1 and MaxPage, and
	 * setPageSymbol uses it as the key for its copy of ary.
	 */
	private int Page = 1;
	/**
	 * Upper bound for Page. It is 10 unless the MaxPage screen property gives another value when
	 * manageParameters runs.
	 */
	private int MaxPage = 10;
	/**
	 * TotalPage and Count are copied from each subtype-3 reply in update; Count is the number of
	 * detail rows that update writes.
	 */
	private int TotalPage;
	private int Count;
	/**
	 * Underlying index that generateAVJ puts in the request when no security is found for the
	 * requested symbol.
	 */
	private long UnderlyingIndex;
	/**
	 * Starts as an empty array, so getMarginObj returns an empty array rather than null until
	 * setMarginObj or update replaces it.
	 */
	private Margin[] MarginObj = new Margin[0];
	/**
	 * Symbol whose margin was last requested. When it is blank, requestMessage builds the request
	 * from an empty symbol.
	 */
	private String Symbol;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private int SymbolCount = 1;
	/**
	 * True until the first blank-symbol request in requestMessage; resetMessage sets it back to
	 * true.
	 */
	private boolean CometoOtherPage = true;
	/**
	 * Array that clearary blanks and setPageSymbol copies into hashSymbol.
	 */
	private String[] ary;
	/**
	 * Maps an Integer page number to a copy of ary, filled by setPageSymbol before each page
	 * change.
	 */
	private Hashtable hashSymbol = new Hashtable();
	/**
	 * Reset to 0 by resetMessage.
	 */
	private long tempUnderlyIndex = 0;
	/**
	 * Cleared by the first setSymbol call and set back to true by resetMessage.
	 */
	private boolean firstTime = true;
	private boolean showUnderlyIndentity = false;
	/**
	 * Every listener method has an empty body, so key and mouse events sent to this handler have
	 * no effect.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener{
		public void keyPressed(java.awt.event.KeyEvent e){}
		public void keyReleased(java.awt.event.KeyEvent e){}
		public void keyTyped(java.awt.event.KeyEvent e){}
		public void mouseClicked(java.awt.event.MouseEvent e){}
		public void mouseEntered(java.awt.event.MouseEvent e){}
		public void mouseExited(java.awt.event.MouseEvent e){}
		public void mousePressed(java.awt.event.MouseEvent e){}
		public void mouseReleased(java.awt.event.MouseEvent e){}
	}

private int NumberOfRowsFuture = 17;

/**
 * Builds and adds all components at once, so the grids exist before any request is sent or any
 * reply is handled.
 */
public MarginPerContractInterCommodityPanel(){
	super();
	initialize();
}
	/**
	 * Both message checks accept every message by returning true.
	 */
	protected boolean checkCancelMessage(int indexMsg, fws.ifisd.base.MessageBase msg) {return true;}

	protected boolean checkRequestMessage(int indexMsg, fws.ifisd.base.MessageBase msg) {return true;}
/**
 * Clears the text and resets the colour of every cell in the detail grid.
 */
public void clear(){
	// Repaint of the detail grid is off while the cells are written. setRepaint(true) sits after
	// the catch, so it still runs when a cell write throws.
	setRepaint(false);
	int i = 0;
	try{
		// Loops over the grid's current row count (25 as created), setting all 13 columns of each
		// row to null text and a white foreground.
		while ( i < getMarginDetailGrid().getNumberOfRows() ){
			getMarginDetailGrid().setGridCell(i, 0, null);
			getMarginDetailGrid().setGridCell(i, 1, null);
			getMarginDetailGrid().setGridCell(i, 2, null);	
			getMarginDetailGrid().setGridCell(i, 3, null);
			getMarginDetailGrid().setGridCell(i, 4, null);	
			getMarginDetailGrid().setGridCell(i, 5, null);
			getMarginDetailGrid().setGridCell(i, 6, null);
			getMarginDetailGrid().setGridCell(i, 7, null);	
			getMarginDetailGrid().setGridCell(i, 8, null);
			getMarginDetailGrid().setGridCell(i, 9, null);
			getMarginDetailGrid().setGridCell(i, 10, null);	
			getMarginDetailGrid().setGridCell(i, 11, null);
			getMarginDetailGrid().setGridCell(i, 12, null);
			getMarginDetailGrid().setCellForeColor(i,0, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,1, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,2, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,3, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,4, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,5, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,6, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,7, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,8, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,9, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,10, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,11, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i,12, java.awt.Color.white);
			i++;
		}    
	}catch( Exception e){ 
		IFisdSystem.println("Catch Exception in MarginPerContractPanel : clear"); 
	}
	setRepaint(true);
}
public void clearary(){
	// Replaces each entry of ary with an empty string and keeps the array and its length; a null
	// ary is left alone.
	try{
		if (ary != null){ 
			for(int i = 0; i < ary.length; i++)
				ary[i] = ""; 
		} 
	}catch(Exception e){
		System.out.println("Catch Exception in MarginPerContractPanel : clearary"); 
	}
}
/**
 * Builds the margin request for the given symbol.
 * @return fws.ifisd.order.msg.order_web.AVJ
 */
public AVJ generateAVJ(String Symbol, int line){
	// Looks up the security for the symbol; when one is found, its own underlying index goes into
	// the request.
	fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(Symbol);
	AVJ ams = new AVJ(getScreen()); 	
	if(sec != null)	
		ams.setUnderlyingIndex(sec.getUnderlyingIndex());
	else{
		// With no matching security, the request falls back to the index stored by
		// setUnderlyingIndex, and the detail grid is emptied.
		ams.setUnderlyingIndex(this.getUnderlyingIndex());
		this.clear();
	} 	
	// Subtype 3 is the only subtype that update accepts, so replies to this request are the ones
	// the panel displays.
	ams.setSubType(3);

	// line sets the items per page, and every call in this class passes 23. setRequest is called
	// once the index, subtype and page size are set.
	ams.setItemPerPage(line);
	ams.setRequest();
	return ams;
}

/**
 * This panel offers no column selection. The ColumnSelectable getters return null and the column
 * setters ignore their arguments.
 */
public String[] getColumnSettingAll(){
	return null;
}
public String[] getColumnSettingDefault(){
	return null;
}
/**
 * @return int
 */
public int getCount() {
	return Count;
}

/**
 * @return java.lang.String[]
 */
public String[] getDefaultColumnSetting() {	return null; }
public fws.ifisd.scs.awt.ScsGrid getGridToSetting(){ return null; }
/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel1() {
	// Created on the first call only. Each label is a white strip 1 pixel wide and 40 high at y
	// 40, the band covered by the header grids at y 40 and y 60. The x positions of Label1 to
	// Label12 fall roughly every 52 pixels inside each 180-pixel leg block. For the block that
	// starts at 182, Label4 is at 257 (182 + 75), Label5 at 309 and Label6 at 361, just before Leg
	// 3 starts at 362.
	if ( ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setText("");
			ivjLabel1.setBackground(Color.white);
			ivjLabel1.setBounds(76, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
/**
 * Return the Label10 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel10() {
	if ( ivjLabel10 == null) {
		try {
			ivjLabel10 = new java.awt.Label();
			ivjLabel10.setName("Label10");
			ivjLabel10.setText("");
			ivjLabel10.setBackground(Color.white);
			ivjLabel10.setBounds(619, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel10;
}
/**
 * Return the Label11 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel11() {
	if ( ivjLabel11 == null) {
		try {
			ivjLabel11 = new java.awt.Label();
			ivjLabel11.setName("Label11");
			ivjLabel11.setText("");
			ivjLabel11.setBackground(Color.white);
			ivjLabel11.setBounds(671, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel11;
}
/**
 * Return the Label12 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel12() {
	if ( ivjLabel12 == null) {
		try {
			ivjLabel12 = new java.awt.Label();
			ivjLabel12.setName("Label12");
			ivjLabel12.setText("");
			ivjLabel12.setBackground(Color.white);
			ivjLabel12.setBounds(723, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel12;
}
/**
 * Return the Label2 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel2() {
	if ( ivjLabel2 == null) {
		try {
			ivjLabel2 = new java.awt.Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("");
			ivjLabel2.setBackground(Color.white);
			ivjLabel2.setBounds(128, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel2;
}
/**
 * Return the Label3 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel3() {
	if ( ivjLabel3 == null) {
		try {
			ivjLabel3 = new java.awt.Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setText("");
			ivjLabel3.setBackground(Color.white);
			ivjLabel3.setBounds(180, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel3;
}
/**
 * Return the Label4 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel4() {
	if ( ivjLabel4 == null) {
		try {
			ivjLabel4 = new java.awt.Label();
			ivjLabel4.setName("Label4");
			ivjLabel4.setText("");
			ivjLabel4.setBackground(Color.white);
			ivjLabel4.setBounds(257, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel4;
}
/**
 * Return the Label5 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel5() {
	if ( ivjLabel5 == null) {
		try {
			ivjLabel5 = new java.awt.Label();
			ivjLabel5.setName("Label5");
			ivjLabel5.setText("");
			ivjLabel5.setBackground(Color.white);
			ivjLabel5.setBounds(309, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel5;
}
/**
 * Return the Label6 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel6() {
	if ( ivjLabel6 == null) {
		try {
			ivjLabel6 = new java.awt.Label();
			ivjLabel6.setName("Label6");
			ivjLabel6.setText("");
			ivjLabel6.setBackground(Color.white);
			ivjLabel6.setBounds(361, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel6;
}
/**
 * Return the Label7 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel7() {
	if ( ivjLabel7 == null) {
		try {
			ivjLabel7 = new java.awt.Label();
			ivjLabel7.setName("Label7");
			ivjLabel7.setText("");
			ivjLabel7.setBackground(Color.white);
			ivjLabel7.setBounds(438, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel7;
}
/**
 * Return the Label8 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel8() {
	if ( ivjLabel8 == null) {
		try {
			ivjLabel8 = new java.awt.Label();
			ivjLabel8.setName("Label8");
			ivjLabel8.setText("");
			ivjLabel8.setBackground(Color.white);
			ivjLabel8.setBounds(490, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel8;
}
/**
 * Return the Label9 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel9() {
	if ( ivjLabel9 == null) {
		try {
			ivjLabel9 = new java.awt.Label();
			ivjLabel9.setName("Label9");
			ivjLabel9.setText("");
			ivjLabel9.setBackground(Color.white);
			ivjLabel9.setBounds(542, 40, 1, 40);
		}
		catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabel9;
}
/**
 * Return the MarginGridLeg1 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGridLeg() {
		// Header-only grid with zero rows and a 40-pixel header, so only the orange Leg 1 title
		// shows. The four leg grids sit at x 0, 182, 362 and 542, each with one 180-wide column
		// setting. The name MarginGrid3 is also given to the Leg 2 grid and to both combined
		// grids, and initialize passes each name as the layout constraint.
		if (ivjMarginGridLeg1 == null) {
			try {
				ivjMarginGridLeg1 = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginGridLeg1.setName("MarginGrid3");
				ivjMarginGridLeg1.setHeaderHeight(40);
				java.lang.String[] ivjLocal41columnSettings =
					{
						"Leg 1|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginGridLeg1.setColumnSettings(ivjLocal41columnSettings);
				ivjMarginGridLeg1.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjMarginGridLeg1.setNumberOfRows(0);

				ivjMarginGridLeg1.setLocation(0, 0);
				ivjMarginGridLeg1.setVerticalLines(true);
				ivjMarginGridLeg1.setHeaderBackground(Color.orange);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGridLeg1;
	}
/**
 * Return the MarginGridLeg2 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGridLeg2() {
		if (ivjMarginGridLeg2 == null) {
			try {
				ivjMarginGridLeg2 = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginGridLeg2.setName("MarginGrid3");
				ivjMarginGridLeg2.setHeaderHeight(40);
				java.lang.String[] ivjLocal41columnSettings =
					{
						"Leg 2|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginGridLeg2.setColumnSettings(ivjLocal41columnSettings);
				ivjMarginGridLeg2.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjMarginGridLeg2.setNumberOfRows(0);

				ivjMarginGridLeg2.setLocation(182, 0);
				ivjMarginGridLeg2.setVerticalLines(true);
				ivjMarginGridLeg2.setHeaderBackground(Color.cyan);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGridLeg2;
	}
/**
 * Return the MarginGridLeg3 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGridLeg3() {
		// Unlike Leg 1 and Leg 2, the Leg 3 and Leg 4 grids do not turn on vertical lines.
		if (ivjMarginGridLeg3 == null) {
			try {
				ivjMarginGridLeg3 = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginGridLeg3.setName("MarginGridLeg3");
				ivjMarginGridLeg3.setHeaderHeight(40);
				java.lang.String[] ivjLocal41columnSettings =
					{
						"Leg 3|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginGridLeg3.setColumnSettings(ivjLocal41columnSettings);
				ivjMarginGridLeg3.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjMarginGridLeg3.setNumberOfRows(0);

				ivjMarginGridLeg3.setLocation(362, 0);
				ivjMarginGridLeg3.setHeaderBackground(Color.red);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGridLeg3;
	}
/**
 * Return the MarginGridLeg4 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGridLeg4() {
		if (ivjMarginGridLeg4 == null) {
			try {
				ivjMarginGridLeg4 = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginGridLeg4.setName("MarginGridLeg4");
				ivjMarginGridLeg4.setHeaderHeight(40);
				java.lang.String[] ivjLocal41columnSettings =
					{
						"Leg 4|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginGridLeg4.setColumnSettings(ivjLocal41columnSettings);
				ivjMarginGridLeg4.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjMarginGridLeg4.setNumberOfRows(0);

				ivjMarginGridLeg4.setLocation(542, 0);
				ivjMarginGridLeg4.setHeaderBackground(new java.awt.Color(84, 84, 252));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGridLeg4;
	}

/**
 * Return the MarginGridCombind1 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGridCombind1() {
		// Upper of the two 20-pixel header rows, at y 40. It has twelve columns in four repeats of
		// Combined, Delta and Size of, with widths 75, 50 and 50 matching the first twelve detail
		// columns. Combind2 below supplies the second words, Commodity, Ratio and Leg.
		if (ivjMarginGridCombind1 == null) {
			try {
				ivjMarginGridCombind1 = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginGridCombind1.setName("MarginGrid3");
				ivjMarginGridCombind1.setHeaderHeight(20);
				java.lang.String[] ivjLocal41columnSettings =
					{
						"Combined|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Delta|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Size of|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Combined|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Delta|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Size of|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Combined|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Delta|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Size of|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Combined|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Delta|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Size of|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginGridCombind1.setColumnSettings(ivjLocal41columnSettings);
				ivjMarginGridCombind1.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 13));
				ivjMarginGridCombind1.setNumberOfRows(0);

				ivjMarginGridCombind1.setLocation(0, 40);
				ivjMarginGridCombind1.setVerticalLines(true);
				ivjMarginGridCombind1.setHeaderBackground(new java.awt.Color(226, 226, 228));
                ivjMarginGridCombind1.setBackground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGridCombind1;
	}    
    

/**
 * Return the MarginGridCombind2 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGridCombind2() {
		// Lower header row at y 60, directly above the detail grid at y 80; its column widths
		// repeat those of Combind1.
		if (ivjMarginGridCombind2 == null) {
			try {
				ivjMarginGridCombind2 = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginGridCombind2.setName("MarginGrid3");
				ivjMarginGridCombind2.setHeaderHeight(20);
				java.lang.String[] ivjLocal41columnSettings =
					{
						"Commodity|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Ratio|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Leg|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Commodity|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Ratio|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Leg|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Commodity|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Ratio|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Leg|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Commodity|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Ratio|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Leg|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginGridCombind2.setColumnSettings(ivjLocal41columnSettings);
				ivjMarginGridCombind2.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 13));
				ivjMarginGridCombind2.setNumberOfRows(0);

				ivjMarginGridCombind2.setLocation(0, 60);
				ivjMarginGridCombind2.setVerticalLines(true);
				ivjMarginGridCombind2.setHeaderBackground(new java.awt.Color(226, 226, 228));
				ivjMarginGridCombind2.setLineColor(Color.white);
                ivjMarginGridCombind2.setBackground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGridCombind2;
	}    
    
    

 /**
 * Return the MarginDetailGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginDetailGrid() {
		// The only grid that receives data. Its 13 columns give three to each leg (commodity text,
		// delta ratio, size; widths 75, 50 and 50), plus a last column 80 wide that update fills
		// with the credit rate. The header is hidden because the grids above supply the titles,
		// mouse input is disabled, and the 25 rows set here are the rows that clear and
		// initScreenVariable reset.
		if (ivjMarginDetailGrid == null) {
			try {
				ivjMarginDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginDetailGrid.setName("MarginDetailGrid");
				ivjMarginDetailGrid.setLineColor(java.awt.Color.lightGray);
				java.lang.String[] ivjLocal46columnSettings =
					{
						"CCL1|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"DRL1|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"SLL1|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"CCL2|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"DRL2|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"SLL2|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"CCL3|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"DRL3|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"SLL3|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"CCL4|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"DRL4|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"SLL4|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
                        "SLL4|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginDetailGrid.setColumnSettings(ivjLocal46columnSettings);
				ivjMarginDetailGrid.setNumberOfRows(25);

				ivjMarginDetailGrid.setVerticalLines(true);
				ivjMarginGridCombind2.setLineColor(Color.white);
				ivjMarginDetailGrid.setLocation(0, 80);
				   ivjMarginDetailGrid.setShowHeader(false);
				ivjMarginDetailGrid.setDisableMouse(true);
				ivjMarginDetailGrid.setBounds(0, 80, 806, 321);
				ivjMarginDetailGrid.setRealBound(0, 80, 800, 450);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginDetailGrid;
	}

/**
 * Return the MarginGridCreditRate property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGridCreditRate() {
		// The two credit grids stack at x 723. "Credit" is bottom-aligned in the 40-pixel header
		// at y 0 and "Rate (%)" is top-aligned in the one at y 40, so the title reads across both.
		if (ivjMarginGridCreditRate == null) {
			try {
				ivjMarginGridCreditRate = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginGridCreditRate.setName("MarginGridCreditRate");
				ivjMarginGridCreditRate.setHeaderHeight(40);
				java.lang.String[] ivjLocal41columnSettings =
					{
						"Credit|CENTER|BOTTOM|80|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginGridCreditRate.setColumnSettings(ivjLocal41columnSettings);
				ivjMarginGridCreditRate.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjMarginGridCreditRate.setNumberOfRows(0);

				ivjMarginGridCreditRate.setLocation(723, 0);
				ivjMarginGridCreditRate.setVerticalLines(true);
				ivjMarginGridCreditRate.setHeaderBackground(new java.awt.Color(246, 246, 248));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGridCreditRate;
	}
/**
 * Return the MarginGridCreditRate2 property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGridCreditRate2() {
		if (ivjMarginGridCreditRate2 == null) {
			try {
				ivjMarginGridCreditRate2 = new fws.ifisd.scs.awt.ScsGrid();
				ivjMarginGridCreditRate2.setName("MarginGridCreditRate2");
				ivjMarginGridCreditRate2.setHeaderHeight(40);
				java.lang.String[] ivjLocal41columnSettings =
					{
						"Rate (%)|CENTER|TOP|80|false|true|false|VARIABLEWIDTH"
					};

				ivjMarginGridCreditRate2.setColumnSettings(ivjLocal41columnSettings);
				ivjMarginGridCreditRate2.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjMarginGridCreditRate2.setNumberOfRows(0);

				ivjMarginGridCreditRate2.setLocation(723, 40);
				ivjMarginGridCreditRate2.setVerticalLines(true);
				ivjMarginGridCreditRate2.setHeaderBackground(new java.awt.Color(246, 246, 248));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGridCreditRate2;
	}
/**
 * Get MarginObj attribute of this panel
 * @return fws.ifisd.order.data.Margin[]
 */
public Margin[] getMarginObj() {
	return MarginObj;
}
/**
* @return int
*/
public int getNumberOfRowsFuture() {
	return this.NumberOfRowsFuture;
}
/**
 * @return int
 */
public int getPage() {
	return Page;
}
/**
* @return int
*/
public int getRowsCount(){
	return RowsCount;
}
/**
 * @return java.lang.String
 */
public String getSymbol() {
	return Symbol;
}

public int getTotalPage() {
	return TotalPage;
}
/**
 * @return long
 */
public long getUnderlyingIndex() {
	return UnderlyingIndex;
}

/**
 * Returns the current Windows style for this screen.
 * @return int
 */
public int getWinStyle() { return WinStyle; }


/**
 * Every lazy getter and initialize send their Throwables here. A failed build therefore leaves no
 * trace, and its getter may return null or a component that is only partly configured.
 */
private void handleException(Throwable exception) {
	// exceptions are ignored
}


	/**
	 * Key handling is left entirely to BaseOrderPanel.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		return super.handleKeyPressed(e);
	}
/**
 * Initialize the connections for this screen.
 */
private void initConnections() throws java.lang.Exception {
}

/**
 * Builds the panel and adds all components.
 */
private void initialize() {
	// Fixes the panel at 800 by 501 and adds every component, using each component's name as the
	// layout constraint. AWT paints components added earlier on top, so the separator labels,
	// added first, show over the combined header grids they cross.
	try {
		setName("MarginPerContractPanel");
		setSize(800, 501);
		add(getLabel1(), getLabel1().getName());
		add(getLabel2(), getLabel2().getName());
		add(getLabel3(), getLabel3().getName());
		add(getLabel4(), getLabel4().getName());
		add(getLabel5(), getLabel5().getName());
		add(getLabel6(), getLabel6().getName());
		add(getLabel7(), getLabel7().getName());
		add(getLabel8(), getLabel8().getName());
		add(getLabel9(), getLabel9().getName());
		add(getLabel10(), getLabel10().getName());
		add(getLabel11(), getLabel11().getName());
		add(getLabel12(), getLabel12().getName());
		add(getMarginGridCreditRate2(), getMarginGridCreditRate2().getName());
		add(getMarginGridCreditRate(), getMarginGridCreditRate().getName());
		add(getMarginGridLeg4(), getMarginGridLeg4().getName());
		add(getMarginGridLeg3(), getMarginGridLeg3().getName());
		add(getMarginGridLeg2(), getMarginGridLeg2().getName());
        add(getMarginGridLeg(), getMarginGridLeg().getName());        
		add(getMarginGridCombind2(), getMarginGridCombind2().getName());        
		add(getMarginGridCombind1(), getMarginGridCombind1().getName());    
        add(getMarginDetailGrid(), getMarginDetailGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
* initialize all variable
*/
protected void initScreenVariable() {
	
	// Reads the screen properties first, then sets a white foreground on all 13 columns of every
	// detail row. resize is called last but returns at once.
	this.manageParameters();
	for(int i = 0; i < getMarginDetailGrid().getNumberOfRows(); i++){
		getMarginDetailGrid().setCellForeColor(i,0, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,1, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,2, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,3, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,4, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,5, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,6, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,7, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,8, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,9, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,10, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,11, java.awt.Color.white);
		getMarginDetailGrid().setCellForeColor(i,12, java.awt.Color.white);
	}
	this.resize();
}
public void onLogin(){
}
public void onLogout(){
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
	public static void main(java.lang.String[] args) {
		// Runs the panel in its own frame for stand-alone viewing; closing the window exits the
		// JVM.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			MarginPerContractInterCommodityPanel aMarginPerContractPanel;
			aMarginPerContractPanel = new MarginPerContractInterCommodityPanel();
			frame.add("Center", aMarginPerContractPanel);
			frame.setSize(aMarginPerContractPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// The frame's insets are known once it is shown, so the frame grows by them to leave
			// the full 800 by 501 for the panel. With insets of 30 at the top and 4 on the other
			// sides, it becomes 808 by 535.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

/**
 * Reads the screen properties.
 */
private void manageParameters() {
	// Each property call passes the field's current value as its default, so MaxPage stays 10
	// unless the property gives another value. getScreen() must return a screen with properties
	// when this runs.
	setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	this.MaxPage = fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxPage", MaxPage);
	this.setShowUnderlyIndentity(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowUnderlyIndentity", isShowUnderlyIndentity()));
}
public void nextPage(){
	// Files the current ary under the page being left before Page changes. Page stops at MaxPage:
	// with MaxPage 10, a call on page 10 still files ary but leaves Page at 10. No request is sent
	// here.
	setPageSymbol();
	if (( getPage() ) < this.MaxPage)
		setPage( Page + 1);
}
public void prevPage(){
	// Mirrors nextPage in the other direction, with 1 as the floor.
	setPageSymbol();
	if (( getPage() ) > 1)
		setPage( Page - 1 );
}
public void requestFocus(){
	// Focus goes to the detail grid rather than to the panel itself.
	getMarginDetailGrid().requestFocus();
}
public void requestMessage(){
	// Every path asks for 23 items through slot 0 of changeMessage. A blank symbol sends a request
	// built from an empty symbol and clears CometoOtherPage.
	if ( fws.ifisd.utils.StringUtils.blank(getSymbol() )){
		this.changeMessage( 0, generateAVJ( "", 23));
		if (this.CometoOtherPage )
			this.CometoOtherPage = false;
	}else{
		 // A symbol whose security is in instrument group F is not sent as it is; the request is
		 // built from an empty symbol instead. Any other non-blank symbol goes to generateAVJ,
		 // including one with no security found, and generateAVJ then falls back to the stored
		 // underlying index.
		 fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol( this.getSymbol() );
		 if (sec != null && sec.getInstrumentGroup() == 'F' )
		 		this.changeMessage(0, generateAVJ("", 23));
		 else if ( !fws.ifisd.utils.StringUtils.blank(this.getSymbol()) )
				this.changeMessage(0, generateAVJ( this.getSymbol(), 23));
	}
}
  public void resetMessage(){
	  // Passes null to changeMessage slot 0. Symbol is set directly rather than through setSymbol,
	  // so no new request is sent, and the flags and tempUnderlyIndex return to their starting
	  // values.
	  this.changeMessage(0, null);
	  this.Symbol  = "";
	  this.CometoOtherPage = true;
	  this.firstTime = true;
	  this.tempUnderlyIndex = 0; 	  
	  return; 
  }
  public void resize(){
        return;
  }
/**
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID) {
	return;
}
/**
 * @param newColumnSetting java.lang.String[]
 */
public void setColumnSettingDefault(String[] newColumnSetting){
	return;
}
/**
 * @param newCount int
 */
public void setCount(int newCount) {
	Count = newCount;
}

public void setDefaultColumnSetting(String[] columnSetting){
	return;
}
/**
 * Set the MarginObj attribute of this panel
 * @param newMarginObj fws.ifisd.order.data.Margin[]
 */
public void setMarginObj(Margin[] newMarginObj) {
	MarginObj = newMarginObj;
}
/**
 * @param newPage int
 */
public void setPage(int newPage) {
	Page = newPage;
}
public void setPageSymbol(){
	// Hashtable.contains compares values, and arrays compare by identity; the stored values are
	// separate copies, so contains(ary) finds no match among them. The copy goes in under the
	// current page and replaces any earlier copy for that page, and then ary is blanked. For
	// example, page 2 with ary {"A","B"} gives hashSymbol {2 -> {"A","B"}} and ary {"",""}.
	int pos = 1;
	if (ary != null && !hashSymbol.contains(ary)){
		String[] temp = new String[ary.length];
		for(int i = 0; i < ary.length; i++){
			temp[i] = new String();
			temp[i] = ary[i];
		}	
		hashSymbol.put(new Integer(getPage()), temp);
		clearary();
	}
}
/**
 * setRepaint method comment.
 */
public void setRepaint(boolean r){
	// Only the detail grid's repaint is switched; the header grids are not affected.
	getMarginDetailGrid().setRepaint(r);
}
/**
* @param newRowsCount int
*/
public void setRowsCount(int newRowsCount) {
	this.RowsCount = newRowsCount;
}
/**
 * Sets the symbol and requests its margin data.
 * @param newSymbol java.lang.String
 */
public void setSymbol(String newSymbol) {
	// Every call sends a request, even when the symbol is unchanged; firstTime is cleared on the
	// first call.
	Symbol = newSymbol;
	if (firstTime)
		firstTime = false;
	requestMessage();
}
public void setTotalPage(int newTotalPage) {
	TotalPage = newTotalPage;
}
public void setUnderlyingIndex(long newUnderlyingIndex) {
	// Stores the index, then clears the symbol through setSymbol. That sends a new request through
	// the blank-symbol branch of requestMessage, and generateAVJ uses this index whenever its
	// security lookup finds nothing.
	if(UnderlyingIndex != newUnderlyingIndex)
		UnderlyingIndex = newUnderlyingIndex;
	this.setSymbol("");
}
/**
 * Sets the Window Style for this screen.
 * @param winStyle int
 */
public void setWinStyle(int winStyle) { WinStyle = winStyle; }
/**
 * Displays the received margin data in the detail grid.
 */
public void update(java.util.Observable msg){
	// Parses the observable as an RVJ. If parsing yields null, nothing is written and only the
	// final setRepaint(true) runs.
	fws.ifisd.order.msg.order_web.RVJ rms = fws.ifisd.order.msg.order_web.RVJ.parse(msg);
	char 	ProGroup = ' ';
	String 	Symbol = "";
	try{
		if ( rms != null){
			// Only subtype 3, the subtype generateAVJ sets, is displayed. Returning here also
			// skips the final setRepaint(true) and leaves repaint as it was.
			if ( rms.getSubType() != 3 )
				return;
			this.setTotalPage( rms.getTotalPage() );
			this.setCount( rms.getCount() );
			// The total page count and the row count are stored before this check. A reply with a
			// count of zero or less therefore updates both values, empties the grid and returns.
			if ( this.getCount() <= 0){
				this.clear();
				return;
			}
            
			// Grid row i is filled from MarginObj[i] for each i below Count, so the reply's array
			// must hold at least Count entries and the grid's 25 rows must cover them. An
			// exception from either is caught below, and the rows already written stay in place.
			this.setMarginObj( rms.getMarginObj() );
			this.setRepaint(false);
			int line = 1;
			// clear ends with setRepaint(true), so the rows below are written with repaint already
			// back on.
			this.clear();
			for(int i = 0; i < this.getCount(); i++){
				// Leg n fills columns 3(n-1) to 3(n-1)+2: commodity text, then the delta ratio
				// formatted by KnFormat.getDtoS_Value with argument 13, then the leg size as a
				// plain number. Leg 3, for example, uses columns 6, 7 and 8. Column 12 takes the
				// credit rate.
				getMarginDetailGrid().setGridCell(i,0, this.getMarginObj()[i].getCombineCommodityL1() );
				getMarginDetailGrid().setGridCell(i,1, fws.ifisd.utils.KnFormat.getDtoS_Value(this.getMarginObj()[i].getDeltaRatioL1(),13) );
				getMarginDetailGrid().setGridCell(i,2, String.valueOf(this.getMarginObj()[i].getSizeOfLegL1()) );			
				getMarginDetailGrid().setGridCell(i,3, this.getMarginObj()[i].getCombineCommodityL2() );
				getMarginDetailGrid().setGridCell(i,4, fws.ifisd.utils.KnFormat.getDtoS_Value(this.getMarginObj()[i].getDeltaRatioL2(),13) );
				getMarginDetailGrid().setGridCell(i,5, String.valueOf(this.getMarginObj()[i].getSizeOfLegL2()) );					
				getMarginDetailGrid().setGridCell(i,6, this.getMarginObj()[i].getCombineCommodityL3()  );
				getMarginDetailGrid().setGridCell(i,7, fws.ifisd.utils.KnFormat.getDtoS_Value(this.getMarginObj()[i].getDeltaRatioL3(),13) );
				getMarginDetailGrid().setGridCell(i,8, String.valueOf(this.getMarginObj()[i].getSizeOfLegL3()) );	
                getMarginDetailGrid().setGridCell(i,9, this.getMarginObj()[i].getCombineCommodityL4()  );
                getMarginDetailGrid().setGridCell(i,10, fws.ifisd.utils.KnFormat.getDtoS_Value(this.getMarginObj()[i].getDeltaRatioL4(),13) );
                getMarginDetailGrid().setGridCell(i,11, String.valueOf(this.getMarginObj()[i].getSizeOfLegL4()) );                                        
                getMarginDetailGrid().setGridCell(i,12, fws.ifisd.utils.KnFormat.getDtoS_Value(this.getMarginObj()[i].getCreditRate(),13) );
				line++;
			}
		}
	}catch(Exception e){
		// Errors are logged and otherwise ignored, so the final setRepaint(true) still runs.
		fws.ifisd.utils.IFisdSystem.println("Catch Exception in MarginPerContractInterCommodityPanel : update");
	}
	this.setRepaint(true);	
}


/**
* @param updatedBsctObj java.lang.Object[]
*/
public void updateBsctByTime(Object[] updatedBsctObj) {
	// Both Bsct update hooks ignore their argument.
	return;
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
	return;
}

/**
 * @return boolean
 */
public boolean isShowUnderlyIndentity() {
    // Holds the ShowUnderlyIndentity screen property; manageParameters reads it as the default for
    // that same property.
    return showUnderlyIndentity;
}

/**
 * @param b
 */
public void setShowUnderlyIndentity(boolean b) {
    showUnderlyIndentity = b;
}

}
