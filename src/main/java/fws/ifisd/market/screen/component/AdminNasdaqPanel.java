/*
 * Shows the newest scroll messages in a two-column grid (time and text), choosing colours and
 * reformatting text by each message's source type. start() draws the applet's current scroll
 * messages, updateBsctSometimes redraws from pushed objects, and both pass through
 * setScrollMessage, which filters by messageType and fills rows newest first. initScreenVariable
 * must run before deal messages are drawn: it reads the screen properties through
 * manageParameters, creates the DPCompare used for deal-message colours and recomputes the text
 * column width. The grid and scroll pane are built lazily by their getters and shared by every
 * method.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPColor;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.ScrollData;
import fws.ifisd.market.data.ScrollMessages;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.ScrollPane;
import java.awt.event.KeyEvent;

public class AdminNasdaqPanel extends BasePanel {
	/**
	 * Created on first use by getAdminGrid; checkColumnSetting reads the field directly, which
	 * works because initScreenVariable calls getAdminGrid first.
	 */
	private ScsGrid adminGrid = null;
	private boolean showHeader = true;
	/**
	 * Rows shown; setNumberOfRow pushes a changed value into the grid, then clears and resizes.
	 */
	private int numberOfRow = 5;
	/**
	 * Key into the applet's colour fields; setBaseColor upper-cases it before lookup.
	 */
	private String baseColor = "BASE2";
	private DPCompare compare;
	private Color timeColor;
	private Color generalMsgColor;
	private Color traderMsgColor;
	private Color orderMsgColor;
	private Color bgColor;
	/**
	 * At -1 the header effect set in getAdminGrid stays; initScreenVariable applies only values
	 * above zero.
	 */
	private int winStyle = -1;
	/**
	 * Only the first character counts in setScrollMessage: 'B' keeps all messages, 'M' only source
	 * type 0, 'O' every other source type, and any other character keeps none.
	 */
	private String messageType = "B";
	/**
	 * Used only when the applet version starts with 'T': deal messages are then rewritten as
	 * sentences instead of fixed-width columns.
	 */
	private boolean convertMsg = false;
	private Color cancelMsgColor;
	private Color autoCancelColor;
	private Color autoCancelBGColor;
	
	public static final int NVS_STYLE = 2;
	public static final int GENERAL_STYLE = 1;
	/**
	 * Picks the fixed-width layout used to parse deal messages; NVS_STYLE together with a 'T'
	 * version selects the shorter layout.
	 */
	private int dealMsgStyle = GENERAL_STYLE;
	private ScrollPane scrollPane = null;
	/**
	 * When false, resize makes the scroll pane and panel 10 pixels taller than the grid.
	 */
	private boolean fullHorizon = true;
public AdminNasdaqPanel() {
	super();
	initialize();
}
/**
 * Always returns true and is not called anywhere in this class.
 */
protected boolean checkCancelMessage( int order_id, MessageBase msg ){
	return true;
}
protected boolean checkRequestMessage( int order_id, MessageBase msg ){
	return true;
}
/**
 * Repaint is suspended so the grid is not redrawn once per cell; it is turned back on after the
 * catch, so a failure part-way still leaves repainting on.
 */
public void clear() {
	setRepaint( false );
	try {
		for ( int y = 0; y < getAdminGrid().getNumberOfRows(); y++ ) {
			for ( int x = 0; x < getAdminGrid().getNumberOfColumns(); x++ ) {
				getAdminGrid().setCellBackColor( y, x, getAdminGrid().getBackground() );
				getAdminGrid().setCellForeColor( y, x, getAdminGrid().getForeground() );
				getAdminGrid().setGridCell( y, x, null );
			}
		}
	} catch ( Exception e ) {
		IFisdSystem.println( "Catch Exception in AdminPanel : clear" );
	}
	setRepaint( true );
}
/**
 * Return the AdminGrid property value.
 * @return ScsGrid
 */
private ScsGrid getAdminGrid() {
	// The column settings are applied twice and the second call replaces the first, leaving a
	// 30-pixel time column and a 200-pixel text column. The fourth pipe-separated field is the
	// width, which checkColumnSetting replaces with a computed value. If construction throws, the
	// trace is printed and the partly configured grid is still returned.
	if (adminGrid == null) {
		try {
			adminGrid = new ScsGrid();
			adminGrid.setName("AdminGrid");
			String[] initialColumnSettings = new String[]{"TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				"ORDER#   ACCOUNT  PC S STOCK    VOLUME     PRICE   S  B  TIME  CONFIRM UNMATCH|LEFT|CENTER|350|false|true|false|VARIABLEWIDTH"};
			adminGrid.setColumnSettings(initialColumnSettings);
			adminGrid.setForceChangeFont(true);
			adminGrid.setHeaderColumnEffect(true);
			adminGrid.setHeaderEffect(-1);
			adminGrid.setBounds(0, 0, 200, 178);
			adminGrid.setColumnGap(5);
			adminGrid.setEnabled(false);
			adminGrid.setHeightAdjustment(1);
			adminGrid.setHeaderFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
			adminGrid.setGridTextFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
			adminGrid.setFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
			adminGrid.setRowSelectFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
			adminGrid.setHeaderVerticalAlign(0);
			adminGrid.setBackground(java.awt.Color.black);
			adminGrid.setHeaderHeight(16);
			adminGrid.setRowHeight(16);
			String columnSettings[] = new String[]{
							"TIME|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
							"ORDER#   ACCOUNT    S INSTRUMENT           VOLUME PRICE            TIME  UNMATCH|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH"
			};
			adminGrid.setColumnSettings(columnSettings);
			adminGrid.setGridTextFontAutoResize(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return adminGrid;
}
public String getBaseColor() {
	return baseColor;
}
public java.awt.Color getBgColor() {
	return bgColor;
}
private static void getBuilderData() {
}
/**
 * Return the CancelMsgColor property value.
 * @return java.awt.Color
 */
public java.awt.Color getCancelMsgColor() {
	return cancelMsgColor;
}
/**
 * Return the compare property value.
 * @return DPCompare
 */
public DPCompare getCompare() {
	return compare;
}
/**
 * Return the GeneralMsgColor property value.
 * @return java.awt.Color
 */
public java.awt.Color getGeneralMsgColor() {
	return generalMsgColor;
}
public String getMessageType() {
	return messageType;
}
public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Return the OrderMsgColor property value.
 * @return java.awt.Color
 */
public java.awt.Color getOrderMsgColor() {
	return orderMsgColor;
}
/**
 * Created once and reused; checkColumnSetting hides it, while resize keeps its bounds equal to the
 * grid.
 */
private ScrollPane getScrollPane() {
	if (scrollPane == null) {
		try {
			scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
			scrollPane.setName("ScrollPane1");
			scrollPane.setBackground(Color.black);
			scrollPane.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return scrollPane;
}
/**
 * Return the TimeColor property value.
 * @return java.awt.Color
 */
public java.awt.Color getTimeColor() {
	return timeColor;
}
/**
 * Return the TraderMsgColor property value.
 * @return java.awt.Color
 */
public java.awt.Color getTraderMsgColor() {
	return traderMsgColor;
}
public int getWinStyle() {
	return winStyle;
}
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}
public boolean handleKeyPressed(KeyEvent e) {
	return false;
}
/**
 * The black background is set after the try block, so it takes effect even if adding a component
 * failed.
 */
private void initialize() {
	try {
		setName("AdminPanel");
		setBackground(java.awt.Color.white);
		setSize(800, 198);
		add(getAdminGrid(), getAdminGrid().getName());
		add(getScrollPane(), getScrollPane().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setBackground( Color.black ); 
}
/**
 * The FORE defaults are set before manageParameters. Because the time, general, trader and order
 * colour setters ignore null, a property that yields no colour leaves the default in place.
 */
protected void initScreenVariable(){
	// Set Color
	setTimeColor( getForeground( "FORE7" ) );
	setGeneralMsgColor( getForeground( "FORE12" ) );
	setTraderMsgColor( getForeground( "FORE10" ) );
	setOrderMsgColor( getForeground( "FORE9" ) );

	manageParameters();
	
	// Set Color
	getAdminGrid().setBackground( getBgColor() );

	// Set WinStyle
	compare = new DPCompare( getSchema() );
	if ( getWinStyle() > 0 ) {
		getAdminGrid().setHeaderEffect( getWinStyle() );
		getAdminGrid().refresh();
	}
	checkColumnSetting();
}
/**
 * Text column width is panel width minus the 30-pixel time column minus 318; with the 800-pixel
 * width from initialize, that is 800 - 30 - 318 = 452 pixels.
 */
private void checkColumnSetting(){
	getScrollPane().setVisible( false );
	int colTimeWidth = 30;
	int width = getSize().width-colTimeWidth-318;
	String firm_colsetting[] = new String[]{
					"TIME|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"ORDER#   ACCOUNT    S INSTRUMENT           VOLUME PRICE            TIME  UNMATCH|LEFT|CENTER|"+width+"|false|true|false|VARIABLEWIDTH" };
	adminGrid.setColumnSettings( firm_colsetting );
	adminGrid.refresh();
}
public boolean isConvertMsg() {
	return convertMsg;
}
/**
 * Return the fullHorizon property value.
 * @return boolean
 */
public boolean isFullHorizon() {
	return fullHorizon;
}
public boolean isShowHeader() {
	return showHeader;
}
/**
 * Runs the panel alone in a frame; closing the window ends the JVM.
 */
public static void main(String[] args) {
	try {
		Frame frame = new java.awt.Frame();
		AdminNasdaqPanel aAdminPanel;
		aAdminPanel = new AdminNasdaqPanel();
		frame.add("Center", aAdminPanel);
		frame.setSize(aAdminPanel.getSize());
		// Add a listener to handle window close events in the Frame.
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Each property is read with the current value as its default, so a missing key keeps that value.
 * The row-count, header and base-colour setters also redraw or resize the grid. Cancel and
 * auto-cancel colours fall back to the FORE9, FORE10 and S3 colour codes when no colour is given.
 */
private void manageParameters() {
	
	setFullHorizon(Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "FullHorizon",isFullHorizon() ));

	setShowHeader( Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "Header", isShowHeader() ) );
	
	setNumberOfRow( Parameter.getParameterInt( getScreen().getPropertiesScreen(), "RowsCount",  getNumberOfRow() ) );
	
	setBaseColor( Parameter.getParameterString( getScreen().getPropertiesScreen(), "BaseColor",getBaseColor() ) );
	
	setBgColor( DPColor.getColor(Parameter.getParameterString( getScreen().getPropertiesScreen(), "Bg_Color", null ) ) );
	
	setTimeColor( DPColor.getColor(Parameter.getParameterString( getScreen().getPropertiesScreen(), "Time_FgColor", null )) );
	
	setGeneralMsgColor( DPColor.getColor(Parameter.getParameterString( getScreen().getPropertiesScreen(), "GeneralMsg_FgColor", null)) );
	
	setTraderMsgColor( DPColor.getColor(Parameter.getParameterString( getScreen().getPropertiesScreen(), "TraderMsg_FgColor", null )) );
	
	setOrderMsgColor( DPColor.getColor( Parameter.getParameterString( getScreen().getPropertiesScreen(), "OrderMsg_FgColor", null )) );

	setWinStyle( Parameter.getParameterInt( getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle() ) );
	
	setMessageType( Parameter.getParameterString( getScreen().getPropertiesScreen(), "MessageType",getMessageType() ) );
	
	setConvertMsg( Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "Convert_Message", isConvertMsg() ) );

	setCancelMsgColor(DPColor.getColor(Parameter.getParameterString( getScreen().getPropertiesScreen(), "CancelMsg_FgColor", null )));
	
	setAutoCancelColor(DPColor.getColor(Parameter.getParameterString( getScreen().getPropertiesScreen(), "autoCancelColor", null )));
	
	setAutoCancelBGColor(DPColor.getColor(Parameter.getParameterString( getScreen().getPropertiesScreen(), "autoCancelBGColor", null )));
	
	// Assigned directly, so a missing key resets the style to GENERAL_STYLE rather than keeping
	// the earlier value.
	dealMsgStyle = Parameter.getParameterInt( getScreen().getPropertiesScreen(), "DealMsgStyle", GENERAL_STYLE );
}
/**
 * Sizes both the scroll pane and the panel from the grid's current size, then reapplies bgColor,
 * which the grid may have lost through setBaseColor.
 */
public void resize() {
	if(isFullHorizon()){
		getScrollPane().setBounds(0,0,getAdminGrid().getSize().width,getAdminGrid().getSize().height);
		setSize(getAdminGrid().getSize().width,getAdminGrid().getSize().height);
	}else{
		getScrollPane().setBounds(0,0,getAdminGrid().getSize().width,getAdminGrid().getSize().height+10);
		setSize(getAdminGrid().getSize().width,getAdminGrid().getSize().height+10);
	}
	getAdminGrid().setBackground( getBgColor() );
}
/**
 * Set the AutoCancelBGColor property value.
 * @param newAutoCancelBGColor java.awt.Color
 */
public void setAutoCancelBGColor(java.awt.Color newAutoCancelBGColor) {
	if ( newAutoCancelBGColor == null ) {
		autoCancelBGColor = getBackground("S3");
	} else {
		autoCancelBGColor = newAutoCancelBGColor;
	}
}
/**
 * Set the AutoCancelColor property value.
 * @param newAutoCancelColor java.awt.Color
 */
public void setAutoCancelColor(java.awt.Color newAutoCancelColor) {
	if ( newAutoCancelColor == null ) {
		autoCancelColor = getForeground("FORE10");
	} else {
		autoCancelColor = newAutoCancelColor;
	}
}
/**
 * The argument must be non-null because it is upper-cased. The header always takes the TITLE1
 * colours; the body takes the colours of the named base colour.
 */
public void setBaseColor(String newBaseColor) {
	baseColor = newBaseColor.toUpperCase();
	getAdminGrid().setHeaderBackground(getScreen().getApplet().getColorField("TITLE1").getBackground());
	getAdminGrid().setHeaderColor(getScreen().getApplet().getColorField("TITLE1").getForeground());		
	getAdminGrid().setBackground(getScreen().getApplet().getColorField(baseColor).getBackground());
	getAdminGrid().setForeground(getScreen().getApplet().getColorField(baseColor).getForeground());
}
public void setBgColor(java.awt.Color newBgColor) {
	if ( newBgColor == null ) return;
	bgColor = newBgColor;
}
/**
 * The text column is recomputed only when the width changes. For example, at 800 pixels with a
 * 30-pixel time column and a gap of 5, it becomes 800 - 30 - 10 = 760 pixels.
 */
public void setBounds( int x, int y, int newWidth, int newHeight ) {

	int oldWidth = getSize().width;
	super.setBounds( x, y, newWidth, newHeight );
	
	if ( oldWidth == newWidth ) return;

	int width = newWidth - getAdminGrid().getColumn( 0 ).getWidth() - getAdminGrid().getColumnGap() * 2;
	getAdminGrid().getColumn( 1 ).setWidth( width );
}
/**
 * Set the CancelMsgColor property value.
 * @param newCancelMsgColor java.awt.Color
 */
public void setCancelMsgColor(java.awt.Color newCancelMsgColor) {
	if ( newCancelMsgColor == null ) {
		cancelMsgColor = getForeground("FORE9");
	} else {
		cancelMsgColor = newCancelMsgColor;
	}
}
/**
 * Set the compare property value.
 * @param newCompare DPCompare
 */
public void setCompare(DPCompare newCompare) {
	compare = newCompare;
}
public void setConvertMsg(boolean newConvertMsg) {
	convertMsg = newConvertMsg;
}
/**
 * Set the fullHorizon property value.
 * @param newFullHorizon boolean
 */
public void setFullHorizon(boolean newFullHorizon) {
	fullHorizon = newFullHorizon;
}
/**
 * Set the GeneralMsgColor property value.
 * @param newGeneralMsgColor java.awt.Color
 */
public void setGeneralMsgColor(Color newGeneralMsgColor) {
	if ( newGeneralMsgColor == null ) return;
	generalMsgColor = newGeneralMsgColor;
}
public void setMessageType(String newMessageType) {
	messageType = newMessageType;
}
/**
 * An unchanged count returns early, so the grid is neither cleared nor resized.
 */
public void setNumberOfRow(int newNumberOfRow) {
	if ( numberOfRow == newNumberOfRow ) return;
	
	numberOfRow = newNumberOfRow;
	getAdminGrid().setNumberOfRows( newNumberOfRow );
	clear();
	resize();
}
/**
 * Set the OrderMsgColor property value.
 * @param newOrderMsgColor java.awt.Color
 */
public void setOrderMsgColor(Color newOrderMsgColor) {
	if ( newOrderMsgColor == null ) return;
	orderMsgColor = newOrderMsgColor;
}
public void setRepaint( boolean r ) { getAdminGrid().setRepaint( r ); }
/**
 * First pass: copy into sm_t the messages allowed by messageType, stopping at the first null
 * entry. Second pass: fill rows newest first. With 7 kept messages and 5 rows, row 0 gets index 6
 * and row 4 gets index 2. With 3 kept messages, the loop breaks at row 3 after resetting its
 * background, so rows 3 and 4 keep their earlier text.
 */
private void setScrollMessage( ScrollMessages sm ) {
	ScrollMessages sm_t = new ScrollMessages();
	if(sm==null)return;
	setRepaint( false );
	try {
		getAdminGrid().setBackground( getBgColor() );
		for(int i=0;i<sm.getMessageCount();i++){
			ScrollData sd = sm.getScrollDataTab(i);
			if(sd==null)break;
			// An empty messageType throws here, and the outer catch stops the redraw.
			switch(getMessageType().charAt(0)){
				case 'B':
					sm_t.setScrollData(sd);
					break;
				case 'M':
					if(sd.getSourceType()==0)sm_t.setScrollData(sd);
					break;
				case 'O':
					if(sd.getSourceType()!=0)sm_t.setScrollData(sd);
					break;
			}
		}
		for ( int row = 0; row < getNumberOfRow(); row++ ) {
			getAdminGrid().setCellBackColor( row, 0, getBgColor() );
			getAdminGrid().setCellBackColor( row, 1, getBgColor() );

			if ( sm_t.getMessageCount() - 1 - row < 0 )break;

			ScrollData sd = sm_t.getScrollDataTab( sm_t.getMessageCount() - 1 - row );
			if ( sd == null ) break;

			getAdminGrid().setCellForeColor( row, 0, getTimeColor() );
			// An empty text clears only column 1; column 0 keeps whatever time was there before.
			if(sd.getText().equals("")) {
				getAdminGrid().setGridCell( row, 1, null );
			} else {
				// Types 0 and 1 differ only in the text colour (general or order). Type 2
				// recolours both columns with the trader colour, and a case-insensitive "Cancel"
				// at offset 11 switches both columns to the auto-cancel colours.
				switch(sd.getSourceType()){
					case 0:
						getAdminGrid().setGridCell( row, 0, sd.getTime() );
						getAdminGrid().setCellForeColor( row, 1, getGeneralMsgColor() );
						getAdminGrid().setGridCell( row, 1, sd.getText() );
						break;
					case 1:
						getAdminGrid().setGridCell( row, 0, sd.getTime() );
						getAdminGrid().setCellForeColor( row, 1, getOrderMsgColor() );
						getAdminGrid().setGridCell( row, 1, sd.getText() );
						break;
					case 2:
						getAdminGrid().setCellForeColor( row, 0, getTraderMsgColor() );
						getAdminGrid().setCellForeColor( row, 1, getTraderMsgColor() );
						// Characters 11 to 16 are compared with "Cancel"; a trader message shorter
						// than 17 characters does not match.
						if(sd.getText().regionMatches( true, 11, "Cancel", 0, 6 )){
							getAdminGrid().setCellForeColor( row, 0, autoCancelColor );
							getAdminGrid().setCellBackColor( row, 0, autoCancelBGColor );
							getAdminGrid().setCellForeColor( row, 1, autoCancelColor );
							getAdminGrid().setCellBackColor( row, 1, autoCancelBGColor );
						}
						getAdminGrid().setGridCell( row, 0, sd.getTime() );
						getAdminGrid().setGridCell( row, 1, sd.getText() );
						break;
					// The same text is read two ways: split on commas for the colour code and for
					// the raw reject text, and cut at fixed offsets for the display fields.
					case 3:{
						// Fixed-width deal message: parse the fields and rebuild the display line
						String ord_num = new String("");
						String acc_id = new String("");
						String acc_type = new String("");
						String side = new String("");
						String symbol = new String("");
						String volume = new String("");
						String price = new String("");
						String sell_brk = new String("");
						String buy_brk = new String("");
						String time = new String("");
						String confirmno = new String("");
						String remain = new String("");
						String reject_code = new String("");
						String flag = new String("");
						String order_vol = new String("");
						String total_match_vol = new String("");
						String remain_vol = new String("");
						getAdminGrid().setGridCell( row, 0, "" );
						String fields[] = FieldsList.list( sd.getText(), ',' );
						// Under the "Fisstdx" mapping the line is always FORE1. Otherwise the
						// first character of the second comma field sets the colour through
						// compare, and 'X' also writes "Cancel" into the time column. A text with
						// fewer than two comma fields throws here.
						if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx"))
							getAdminGrid().setCellForeColor(row, 1, getForeground("FORE1"));
						else {
							compare.compareD(fields[1].charAt(0));
							getAdminGrid().setCellForeColor(row, 1, compare.getForeground());
							if (fields[1].charAt(0) == 'X') {
								getAdminGrid().setCellForeColor(row, 0, compare.getForeground());
								getAdminGrid().setGridCell(row, 0, "Cancel");
							}
						}
						String txt = sd.getText();
						try{
							// Default layout (start offsets): order 0-7, account 9-18, account
							// type 19, side 21, symbol 23-42, volume 44-53, price 55-71, sell and
							// buy brokers 73-76 and 78-81, time 83-87, confirm 89-95, remain
							// 97-104, flag 106. For a 'T' version it continues with order volume
							// 108-117 and total matched from 119 to the end.
							if ( !(dealMsgStyle == NVS_STYLE && getScreen().getApplet().getVersion().charAt(0) == 'T') ){
								ord_num = txt.substring(0,8).trim();txt = txt.substring(9);
								acc_id = txt.substring(0,10).trim();txt = txt.substring(10);
								acc_type = txt.substring(0,1).trim();txt = txt.substring(2);
								side = txt.substring(0,1).trim();
								// 'B' is shown as "L", 'S' stays "S", and any other side character
								// is kept unchanged.
								if(side.equalsIgnoreCase("B")) side = "L"; else if(side.equalsIgnoreCase("S"))side = "S";
								txt = txt.substring(2);symbol = txt.substring(0,20).trim();txt = txt.substring(21);
								volume = KnFormat.getDouble(Double.valueOf(txt.substring(0,10).trim()).doubleValue(),0);txt = txt.substring(11);
								price = txt.substring(0,17).trim();txt = txt.substring(18);
								sell_brk = txt.substring(0,4).trim();txt = txt.substring(5);
								buy_brk = txt.substring(0,4).trim();txt = txt.substring(5);
								time = txt.substring(0,5).trim();txt = txt.substring(6);
								confirmno = txt.substring(0,7).trim();txt = txt.substring(8);
								remain = txt.substring(0,8).trim();txt = txt.substring(9);
								flag = txt.substring(0,1).trim();
								if(getScreen().getApplet().getVersion().charAt(0) == 'T'){
									txt = txt.substring(2);order_vol = KnFormat.getDouble(Double.valueOf(txt.substring(0,10).trim()).doubleValue(),0);txt = txt.substring(11);
									total_match_vol = KnFormat.getDouble(Double.valueOf(txt.trim()).doubleValue(),0);
								}
							}
							else{
								// Shorter layout: volume 44-51, price 53-60, time 61-65, confirm
								// 67-73, total matched 75-82, remaining 83-90, flag 92. It has no
								// broker fields, and remain stays empty.
								ord_num = txt.substring(0,8).trim();txt = txt.substring(9);
								acc_id = txt.substring(0,10).trim();txt = txt.substring(10);
								acc_type = txt.substring(0,1).trim();txt = txt.substring(2);
								side = txt.substring(0,1).trim();
								if(side.equalsIgnoreCase("B")) side = "L"; else if(side.equalsIgnoreCase("S"))side = "S";
								txt = txt.substring(2);symbol = txt.substring(0,20).trim();txt = txt.substring(21);
								volume = KnFormat.getDouble(Double.valueOf(txt.substring(0,8).trim()).doubleValue(),0);txt = txt.substring(9);
								price = txt.substring(0,8).trim();txt = txt.substring(8);
								time = txt.substring(0,5).trim();txt = txt.substring(6);
								confirmno = txt.substring(0,7).trim();txt = txt.substring(8);
								total_match_vol = KnFormat.getDouble(Double.valueOf(txt.substring(0,8).trim()).doubleValue(),0);txt = txt.substring(8);
								remain_vol = KnFormat.getDouble(Double.valueOf(txt.substring(0,8).trim()).doubleValue(),0);txt = txt.substring(9);
								// This layout has no ordered volume; it is what is matched plus what is left.
								order_vol = KnFormat.getDouble(KnFormat.stringToVolumeForm(total_match_vol) + KnFormat.stringToVolumeForm(remain_vol),0);
								flag = txt.substring(0,1).trim();
							}
						}
						catch(Exception e){
							String firm_name = dealMsgStyle == NVS_STYLE?"SITE_NVS":"OTHER_SITES_EXCEPT_NVS";
							IFisdSystem.println("FIRM_NAME = "+firm_name+"| Error in setScrollMessage Method of AdminPanal");
							IFisdSystem.println("Text = ["+sd.getText()+"]");
						}
						
						// Flag "X" gives a cancel-requested line. Flag "R" looks up the reject
						// text under "R0" plus remain, so a remain of "12" looks up "R012" and
						// falls back to "reject code=12" when the lookup is empty. Any other flag
						// gives FULLY EXEC when volume equals order volume, and PARTIAL EXEC
						// otherwise.
						if(getScreen().getApplet().getVersion().charAt(0) == 'T' && isConvertMsg()){
							if(flag.equalsIgnoreCase("X")){
								String re_msg = time+"  #"+ord_num+" A/C "+acc_id+"  "+side+"  "+symbol+"  "+volume+"  "+price+"  *Cancel Requested*";
								getAdminGrid().setGridCell( row, 1, re_msg );		
							}
							else if(flag.equalsIgnoreCase("R")){
								reject_code = remain;
								String re_msg = ErrorCodeTable.getErrorCode("R0"+reject_code).equals("")?"reject code="+reject_code:ErrorCodeTable.getErrorCode("R0"+reject_code);
								getAdminGrid().setGridCell( row, 1, "Reject ord# "+ord_num.trim()+" ("+symbol.trim()+","+volume.trim()+","+price.trim()+") "+time+" ["+re_msg+"]" );
							}
							else{
								String re_msg = "";
								if(KnFormat.stringToVolumeForm(volume)==KnFormat.stringToVolumeForm(order_vol))
									re_msg = time+"  #"+ord_num+" FULLY EXEC("+acc_id+"  "+side+"  "+symbol+"  "+volume+"  "+price+")";
								else
									re_msg = time+"  #"+ord_num+" PARTIAL EXEC("+acc_id+"  "+side+"  "+symbol+"  "+volume+"  "+price+") leaves "+((dealMsgStyle == NVS_STYLE) ? remain_vol : remain);
								getAdminGrid().setGridCell( row, 1, re_msg );
							}
						} else {
							// The padding widths 9, 11, 2, 21, 7, 17, 6 and 7 line up with the
							// header "ORDER#   ACCOUNT    S INSTRUMENT ... UNMATCH" from
							// checkColumnSetting. Side must be non-empty because its first
							// character is taken.
							if ( flag.equalsIgnoreCase( "R" ) == false ) {
								StringBuffer sb = new StringBuffer();
								sb.append( KnFormat.toString( ord_num, ' ', 9 ) );
								sb.append( KnFormat.toString( acc_id, ' ', 11 ) );
								sb.append( KnFormat.toString( side.substring( 0, 1 ), ' ', 2 ) );
								sb.append( KnFormat.toString( symbol, ' ', 21 ) );
								if ( StringUtils.blank( volume ) == true ) {
									sb.append( "       " );
								} else {
									sb.append( KnFormat.toString( KnFormat.getDtoS2( ( new Double( KnFormat.cutComma(volume) ) ).doubleValue(), 6 ), ' ', 7 ) );
								}
								if ( StringUtils.blank( price ) == true ) {
									sb.append( "       " );
								} else {
									// A symbol found in SecuritiesTable keeps its price text as
									// received; an unknown symbol has its price parsed as a number
									// and reformatted.
									Securities sec = SecuritiesTable.getSecBySymbol( symbol );
									if ( sec != null ) {
										sb.append( KnFormat.toString( price, ' ', 17 ) );
									} else {
										sb.append( KnFormat.toString( KnFormat.getDtoS_Value( ( new Double( price ) ).doubleValue(), 12 ), ' ', 17 ) );
									}
								}
								sb.append( KnFormat.toString( time, ' ', 6 ) );
								if ( StringUtils.blank( remain ) == true ) {
									// A blank remain pads 13 spaces where the other blank fields
									// pad 7.
									sb.append( "             " );
								} else {
									sb.append( KnFormat.toString( KnFormat.getDtoS2( ( new Double( remain ) ).doubleValue(), 6 ), ' ', 7 ) );
								}
								
								getAdminGrid().setGridCell( row, 1, sb.toString() );
							} else {
								// Users of type 'I' see the raw reject text from the comma fields
								// instead of the looked-up reject message; fields[3] is added only
								// when there are more than three fields.
								if ( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I' ) {
									if ( fields.length > 2 ) {
										if ( fields.length > 3 && fields[3] != null ) {
											getAdminGrid().setGridCell( row, 1, fields[2] + fields[3] );
										} else {
											getAdminGrid().setGridCell( row, 1, fields[2] );
										}
									}
								} else {
									// Same reject line as the converted form, using the error
									// table looked up under "R0" plus the reject code.
									reject_code = remain;
									String re_msg = ErrorCodeTable.getErrorCode("R0"+reject_code).equals("")?"reject code="+reject_code:ErrorCodeTable.getErrorCode("R0"+reject_code);
									getAdminGrid().setGridCell( row, 1, "Reject ord# "+ord_num.trim()+" ("+symbol.trim()+","+volume.trim()+","+price.trim()+") "+time+" ["+re_msg+"]" );
								}
							}
						}
						break;}
					// Source type 4 uses the cancel colour, with a dark gray background under
					// "Fisstdx" with a 'T' version. Unlike type 2, the "Cancel" test here is
					// case-sensitive and must start exactly at offset 11.
					case 4:
						getAdminGrid().setCellForeColor( row, 0, getCancelMsgColor() );
						getAdminGrid().setCellForeColor( row, 1, getCancelMsgColor() );
						if ( getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx") && getScreen().getApplet().getVersion().charAt(0) == 'T' ) {							
							getAdminGrid().setCellBackColor( row, 0, Color.darkGray );
							getAdminGrid().setCellBackColor( row, 1, Color.darkGray );
						}
						if ( sd.getText().indexOf( "Cancel", 11 ) == 11 ) {
							getAdminGrid().setCellForeColor( row, 0, autoCancelColor );
							getAdminGrid().setCellBackColor( row, 0, autoCancelBGColor );
							getAdminGrid().setCellForeColor( row, 1, autoCancelColor );
							getAdminGrid().setCellBackColor( row, 1, autoCancelBGColor );
						}
						getAdminGrid().setGridCell( row, 0, sd.getTime() );
						getAdminGrid().setGridCell( row, 1, sd.getText() );
						break;
				}
			}
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in AdminPanel : setScrollMessage");
	}
	setRepaint( true );
}
public void setShowHeader(boolean newShowHeader) {
	showHeader = newShowHeader;
	getAdminGrid().setShowHeader(newShowHeader);
	resize();
}
/**
 * Set the TimeColor property value.
 * @param newTimeColor java.awt.Color
 */
public void setTimeColor(Color newTimeColor) {
	if ( newTimeColor == null ) return;
	timeColor = newTimeColor;
}
/**
 * Set the TraderMsgColor property value.
 * @param newTraderMsgColor java.awt.Color
 */
public void setTraderMsgColor(Color newTraderMsgColor) {
	if ( newTraderMsgColor == null ) return;
	traderMsgColor = newTraderMsgColor;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Draws the applet's current scroll messages once; later changes arrive through
 * updateBsctSometimes.
 */
public void start() {
	setScrollMessage( getScreen().getApplet().getMsgM().getScrollMessages() );
}
public void update( java.util.Observable msg ) {}
public void updateBsctByTime( Object updatedBsctObj[] ) {}
/**
 * Each pushed object that parses redraws the whole grid, so when several arrive together the last
 * one parsed decides what is shown; null parse results are skipped.
 */
public void updateBsctSometimes( Object updatedBsctObj[] ) {
	if ( updatedBsctObj == null ) return;
	for ( int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++ ) {
		ScrollMessages sm = ScrollMessages.parse( updatedBsctObj[ objIndex ] );
		if ( sm != null ) setScrollMessage( sm );
	}
}
}
