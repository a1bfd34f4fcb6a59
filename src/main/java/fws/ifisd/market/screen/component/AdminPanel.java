/*
 * Shows a scrolling message log in a two-column grid: column 0 holds a time and column 1 the
 * message text. The grid and an optional scroll pane are built lazily and added by initialize.
 * initScreenVariable then reads screen properties through manageParameters and picks colours,
 * column layouts and whether the scroll pane wraps the grid. start and updateBsctSometimes pass
 * ScrollMessages batches to setScrollMessage. That method filters each batch by message type,
 * writes the last entries into rows and colours each row by its source type. Deal rows are first
 * re-parsed from fixed-width text, and their colouring uses the compare object created in
 * initScreenVariable.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.ScrollPane;
import java.awt.event.KeyEvent;

/**
 * 
 * This market screen component is Administration Window.
 */
public class AdminPanel extends BasePanel {
  /**
   * Created on first use by getAdminGrid; every display and sizing call goes through that getter
   * rather than this field, except the column settings applied in initScreenVariable.
   */
  private fws.ifisd.scs.awt.ScsGrid ivjAdminGrid = null;

  // User-interface parameters
  private boolean showHeader = true;
  /**
   * Rows to fill per display pass; setNumberOfRow returns early when a new value equals this one,
   * so a RowsCount of 5 never pushes a row count into the grid.
   */
  private int numberOfRow = 5;
  /**
   * Key into the applet's colour fields for the grid body; setBaseColor stores it upper-cased.
   */
  private String baseColor = "BASE2";
  /**
   * Built from the schema in initScreenVariable and used only to colour deal rows from the first
   * character of their second comma field.
   */
  private fws.ifisd.base.component.DPCompare compare;
  private Color timeColor;
  private Color generalMsgColor;
  private Color traderMsgColor;
  private Color orderMsgColor;
  private Color bgColor;
  /**
   * Stays -1 unless the WindowStyle parameter is set; only values above 0 are applied as a header
   * effect.
   */
  private int winStyle = -1;
  /**
   * Only the first character is read: 'B' keeps every message, 'M' keeps source type 0 only, and
   * 'O' keeps all other source types; any other letter keeps none.
   */
  private String messageType = "B";
  /**
   * When true and the applet version starts with 'T', deal rows are rewritten as readable
   * sentences instead of aligned columns.
   */
  private boolean convertMsg = false;
  private Color cancelMsgColor;

  /**
   * This colour and autoCancelBGColor highlight trader and cancel rows whose text has "Cancel"
   * starting at position 11.
   */
  private Color autoCancelColor;
  private Color autoCancelBGColor;

  /**
   * Values for dealMsgStyle, which is read from the DealMsgStyle parameter; NVS_STYLE selects a
   * different fixed-width deal layout and wider column settings.
   */
  public final static int NVS_STYLE = 2;
  public final static int GENERAL_STYLE = 1;

  private int dealMsgStyle = GENERAL_STYLE;
  /**
   * Created on first use; it is shown only in the fisbrk style when fullHorizon is false, and in
   * that case the grid is moved into it.
   */
  private ScrollPane ivjAdminScrollPane = null;
  /**
   * Chooses between sizing the panel to the grid (true) and a fixed 800-pixel width with the
   * scroll pane (false); resize and initScreenVariable both read it.
   */
  private boolean fullHorizon = true;

/**
 * AdminPanel constructor.
 */
public AdminPanel() {
  // The base panel is set up first, so initialize can add the grid and scroll pane to it.
  super();
  initialize();
}
@SuppressWarnings("unused")
	protected boolean checkCancelMessage(int type,fws.ifisd.base.MessageBase msg){
	return true;
}
@SuppressWarnings("unused")
	protected boolean checkRequestMessage(int type,fws.ifisd.base.MessageBase msg){
		return true;
}
/**
 * Repaint is switched off while every cell gets the grid's own colours and null text, so the grid
 * redraws once at the end. An exception is only logged, and repaint is still turned back on
 * afterwards.
 */
public void clear() {
  setRepaint(false);
 	try {
  		for (int y = 0; y < getAdminGrid().getNumberOfRows(); y++) {
  			for (int x = 0; x < getAdminGrid().getNumberOfColumns(); x++) {
				getAdminGrid().setCellBackColor(y,x,getAdminGrid().getBackground());
			    getAdminGrid().setCellForeColor(y,x,getAdminGrid().getForeground());
				getAdminGrid().setGridCell(y,x,null);
			}
		}
	}
        catch(Exception e){IFisdSystem.println("Catch Exception in AdminPanel : clear");
    }
  setRepaint(true);
}
/**
 * Return the AdminGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getAdminGrid() {
  // The grid is built once. If a step throws, the failure is printed and the partly configured
  // grid is still kept and returned.
  if (ivjAdminGrid == null) {
    try {
      ivjAdminGrid = new fws.ifisd.scs.awt.ScsGrid();
      ivjAdminGrid.setName("AdminGrid");
      String[] gridColumnSettings = {
      "TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
      "ORDER#   ACCOUNT  PC S STOCK    VOLUME     PRICE   S  B  TIME  CONFIRM UNMATCH|LEFT|CENTER|350|false|true|false|VARIABLEWIDTH"};
      ivjAdminGrid.setColumnSettings(gridColumnSettings);
      ivjAdminGrid.setForceChangeFont(true);
      ivjAdminGrid.setHeaderColumnEffect(true);
      ivjAdminGrid.setHeaderEffect(-1);
	  // Starting size 420x178; resize and setBounds later derive the panel size and column 1 width
	  // from the grid's current size.
	  ivjAdminGrid.setBounds(0, 0, 420, 178);
      // The gap of 10 is counted twice when setBounds computes the width of column 1.
      ivjAdminGrid.setColumnGap(10);
	  ivjAdminGrid.setEnabled(false);
	  ivjAdminGrid.setHeightAdjustment(1);
	  ivjAdminGrid.setHeaderFont(new Font("monospaced", Font.BOLD, 15));

	  ivjAdminGrid.setGridTextFont(new Font("monospaced", Font.BOLD, 15));
	  ivjAdminGrid.setFont(new java.awt.Font("monospaced", Font.BOLD, 15));
	  ivjAdminGrid.setRowSelectFont(new java.awt.Font("monospaced", Font.BOLD, 15));
	  ivjAdminGrid.setHeaderVerticalAlign(0);
      ivjAdminGrid.setBackground(java.awt.Color.black);
      String[] columnSettings2 = {
          "TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
          "ORDER#   ACCOUNT    S INSTRUMENT           VOLUME PRICE            TIME  UNMATCH|LEFT|CENTER|354|false|true|false|VARIABLEWIDTH"};
      ivjAdminGrid.setColumnSettings(columnSettings2);      
      ivjAdminGrid.setGridTextFontAutoResize(true);        
    }
    catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjAdminGrid;
}
public String getBaseColor() {
  return baseColor;
}
public java.awt.Color getBgColor() {
  return bgColor;
}
@SuppressWarnings("unused")
private static void getBuilderData() {
}
public java.awt.Color getCancelMsgColor() {
  return cancelMsgColor;
}
public fws.ifisd.base.component.DPCompare getCompare() {
  return compare;
}
public java.awt.Color getGeneralMsgColor() {
  return generalMsgColor;
}
public String getMessageType() {
  return messageType;
}
public int getNumberOfRow() {
  return numberOfRow;
}
public java.awt.Color getOrderMsgColor() {
  return orderMsgColor;
}
/**
 * @return java.awt.ScrollPane
 */
private ScrollPane getAdminScrollPane() {
	// Built once, the same way as the grid, with scrollbars only when needed.
	if (ivjAdminScrollPane == null) {
		try {
			ivjAdminScrollPane = new ScrollPane(java.awt.ScrollPane.SCROLLBARS_AS_NEEDED);
			ivjAdminScrollPane.setName("ScrollPane1");
 			ivjAdminScrollPane.setBackground(java.awt.Color.black);
			ivjAdminScrollPane.setLocation(0,0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAdminScrollPane;
}
public java.awt.Color getTimeColor() {
  return timeColor;
}
public java.awt.Color getTraderMsgColor() {
  return traderMsgColor;
}
public int getWinStyle() {
  return winStyle;
}
/**
 * Handle exceptions from construction of a GUI.
 * Print the exception stack trace to standard output.
 */
private void handleException(Throwable exception) {
  // Construction errors in the getters and in initialize are routed here and only printed, so the
  // panel keeps working with whatever was built.
  exception.printStackTrace(System.out);
}
// Screen keyPressing handler
public boolean handleKeyPressed(KeyEvent e)
{
  return false;
}
/**
 * Initializes connections.
 */
private void initialize() {
  // Both the grid and the scroll pane start as direct children of the panel; initScreenVariable
  // may later add the grid to the scroll pane instead.
  try {
    setName("AdminPanel");
    setBackground(java.awt.Color.white);
	setSize(800, 198);
    add(getAdminGrid(), getAdminGrid().getName());
	add(getAdminScrollPane(), getAdminScrollPane().getName());

  }
  catch (Throwable ivjExc) {
    handleException(ivjExc);
  }
    // This runs even if adding the children failed, and it replaces the white background set
    // above.
    setBackground(java.awt.Color.black);
}
/**
 * The theme colours set first are only defaults. manageParameters overrides each one whose
 * property is present, because those setters ignore a null colour.
 */
protected void initScreenVariable() {
  setTimeColor(getForeground("FORE7"));
  setGeneralMsgColor(getForeground("FORE12"));
  setTraderMsgColor(getForeground("FORE10"));
  setOrderMsgColor(getForeground("FORE9"));
  manageParameters();
  getAdminGrid().setBackground(getBgColor());
  // compare must exist before deal messages are displayed; if it is null, the NullPointerException
  // ends that display pass in the outer catch of setScrollMessage.
  compare = new fws.ifisd.base.component.DPCompare(getSchema());
  if (getWinStyle() > 0) {
    getAdminGrid().setHeaderEffect(getWinStyle());
    getAdminGrid().refresh();
  }
  // In the full-horizon case the grid stays a direct child and the scroll pane is hidden.
  // Otherwise the grid is added to the visible scroll pane, which in AWT also removes it from the
  // panel. The NVS text column is 800 wide in the first case and 698 in the second.
  if(isFisbrkStyle()){
	if(isFullHorizon()){
		if(dealMsgStyle==NVS_STYLE){
			String[] firm_colsetting = {
					"TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"ORDER#   ACCOUNT  INSTRUMENT       QTY   PRICE   TIME  CONFIRM MATCH   UNMATCH|LEFT|CENTER|800|false|true|false|VARIABLEWIDTH"};
						ivjAdminGrid.setColumnSettings(firm_colsetting);
		}
		getAdminScrollPane().setVisible(false);
	}else{
		getAdminScrollPane().setVisible(true);
		getAdminScrollPane().add(getAdminGrid(), getAdminGrid().getName());
		if(dealMsgStyle==NVS_STYLE){
			String[] firm_colsetting = {
							"TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
							"ORDER#   ACCOUNT  INSTRUMENT       QTY   PRICE   TIME  CONFIRM MATCH   UNMATCH|LEFT|CENTER|698|false|true|false|VARIABLEWIDTH"};
								ivjAdminGrid.setColumnSettings(firm_colsetting);		
		}
		// The scroll pane is validated on a separate thread after a 5 ms sleep, so layout runs
		// after this method has returned; an interrupted sleep is ignored and validation still
		// happens.
		Thread refreshThread = new Thread() {
			public void run() {
				try {
				sleep(5);
				} catch (Exception e) {};
			  getAdminScrollPane().validate();
			}
		};

		refreshThread.start();

	}
  }			
}

public boolean isConvertMsg() {
  return convertMsg;
}
public boolean isFullHorizon() {
  return fullHorizon;
}
public boolean isShowHeader() {
  return showHeader;
}
/**
 * Runs the panel alone in a frame at the panel's initial size; closing the window exits the JVM.
 */
public static void main(String[] args) {
    try {
        Frame frame = new Frame();
        AdminPanel aAdminPanel;
        aAdminPanel = new fws.ifisd.market.screen.component.AdminPanel();
        frame.add("Center", aAdminPanel);
        frame.setSize(aAdminPanel.getSize());
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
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
 * FullHorizon is read first because setShowHeader and setNumberOfRow call resize, which depends on
 * it. Most reads pass the current value as the default, so a missing property leaves it unchanged.
 * Colour reads default to null, which the colour setters either ignore or replace with theme
 * colours.
 */
private void manageParameters() {
  setFullHorizon(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
           "FullHorizon", isFullHorizon()));      
  setShowHeader(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
                                                              "Header", isShowHeader()));
  setNumberOfRow(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),
                                                           "RowsCount", getNumberOfRow()));

  setBaseColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(),
                                                            "BaseColor", getBaseColor()));
  // Color only message
  setBgColor(fws.ifisd.base.component.DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "Bg_Color", null)));
  setTimeColor(fws.ifisd.base.component.DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "Time_FgColor", null)));
  setGeneralMsgColor(fws.ifisd.base.component.DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "GeneralMsg_FgColor", null)));
  setTraderMsgColor(fws.ifisd.base.component.DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "TraderMsg_FgColor", null)));
  setOrderMsgColor(fws.ifisd.base.component.DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "OrderMsg_FgColor", null)));
  setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
  setMessageType(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "MessageType", getMessageType()));
  setConvertMsg(fws.ifisd.utils.Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
                                                              "Convert_Message", isConvertMsg()));
  setCancelMsgColor(fws.ifisd.base.component.DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "CancelMsg_FgColor", null)));


  setAutoCancelColor( fws.ifisd.base.component.DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "autoCancelColor", null)));
  setAutoCancelBGColor( fws.ifisd.base.component.DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "autoCancelBGColor", null)));

  // Unlike the other reads, a missing DealMsgStyle resets the style to GENERAL_STYLE instead of
  // keeping the current value.
  dealMsgStyle = fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "DealMsgStyle", GENERAL_STYLE);
}
/**
 * With fullHorizon, the panel and scroll pane take the grid's size. Otherwise the width is fixed
 * at 800 and the height is the grid height plus 10; for example, a 420x178 grid gives 800x188.
 */
public void resize() {
  if (isFullHorizon()) {
     getAdminScrollPane().setBounds(0,
                         0,
                         getAdminGrid().getSize().width,
                         getAdminGrid().getSize().height);
    setSize(getAdminGrid().getSize().width,
            getAdminGrid().getSize().height );
                 } else {
          getAdminScrollPane().setBounds(0,
                              0,
                              800,
                              getAdminGrid().getSize().height + 10);
    setSize(800,
            getAdminGrid().getSize().height + 10);
    }
  getAdminGrid().setBackground(getBgColor());
}
/**
 * A null colour, such as a missing autoCancelBGColor property, falls back to the theme background
 * "S3".
 */
public void setAutoCancelBGColor(java.awt.Color newAutoCancelBGColor) {

	if ( newAutoCancelBGColor == null ) {
		autoCancelBGColor = getBackground("S3");
	} else {
		autoCancelBGColor = newAutoCancelBGColor;
	}

}
/**
 * A null colour falls back to FORE10, the same theme key that initScreenVariable uses for trader
 * messages.
 */
public void setAutoCancelColor(java.awt.Color newAutoCancelColor) {
	if (newAutoCancelColor == null ) {
		autoCancelColor = getForeground("FORE10");
	} else {
		autoCancelColor = newAutoCancelColor;
	}
}
/**
 * The header always takes the TITLE1 colour field, and the grid body takes the field named by the
 * upper-cased baseColor.
 */
public void setBaseColor(String newBaseColor) {
  baseColor = newBaseColor.toUpperCase();
  getAdminGrid().setHeaderBackground(getScreen().getApplet().getColorField("TITLE1").getBackground());
  getAdminGrid().setHeaderColor(getScreen().getApplet().getColorField("TITLE1").getForeground());
  getAdminGrid().setBackground(getScreen().getApplet().getColorField(baseColor).getBackground());
  getAdminGrid().setForeground(getScreen().getApplet().getColorField(baseColor).getForeground());
}
/**
 * A null colour is ignored, so the previous background stays in place.
 */
public void setBgColor(java.awt.Color newBgColor) {
  if (newBgColor == null) {
    return;
  }
  bgColor = newBgColor;
}
/**
 * Column 1 is resized only when the width actually changes: new width minus column 0 width minus
 * two column gaps. With the starting settings, 800 - 60 - 2*10 = 720.
 */
public void setBounds(int x, int y, int newWidth, int newHeight) {
  int oldWidth = this.getSize().width;
  super.setBounds(x, y, newWidth, newHeight);
      if (oldWidth == newWidth) {
    return;
  }
  int width = newWidth - getAdminGrid().getColumn(0).getWidth() -
      getAdminGrid().getColumnGap() * 2;
  getAdminGrid().getColumn(1).setWidth(width);
}
/**
 * A null colour falls back to the theme colour FORE9.
 */
public void setCancelMsgColor(java.awt.Color newCancelMsgColor) {
	if (newCancelMsgColor == null) {
	  cancelMsgColor = getForeground("FORE9");
	} else {
	  cancelMsgColor = newCancelMsgColor;
	}
}
public void setCompare(fws.ifisd.base.component.DPCompare newCompare) {
  compare = newCompare;
}
public void setConvertMsg(boolean newConvertMsg) {
  convertMsg = newConvertMsg;
}
public void setFullHorizon(boolean newFullHorizon) {
  fullHorizon = newFullHorizon;
}
public void setGeneralMsgColor(java.awt.Color newGeneralMsgColor) {
  if (newGeneralMsgColor == null) {
    return;
  }
  generalMsgColor = newGeneralMsgColor;
}
public void setMessageType(String newMessageType) {
  messageType = newMessageType;
}
/**
 * On a real change the grid gets the new row count, all cells are blanked and the panel is resized
 * to the grid's new height.
 */
public void setNumberOfRow(int newNumberOfRow) {
  if (numberOfRow == newNumberOfRow) {
    return;
  }
    numberOfRow = newNumberOfRow;
    getAdminGrid().setNumberOfRows(newNumberOfRow);
    clear();
    resize();
}
public void setOrderMsgColor(java.awt.Color newOrderMsgColor) {
  if (newOrderMsgColor == null) {
    return;
  }
  orderMsgColor = newOrderMsgColor;
}
public void setRepaint(boolean repaint) {
  getAdminGrid().setRepaint(repaint);
}
/**
 * Runs in two passes. The first copies the entries kept by the message type into sm_t and stops at
 * the first null entry. The second fills rows with the newest copied entry at the top: row r shows
 * entry count-1-r. For example, with 7 kept entries and 5 rows, rows 0 to 4 show entries 6 down to
 * 2. With fewer entries than rows, the loop stops early and later rows keep their old content.
 */
private void setScrollMessage(fws.ifisd.market.data.ScrollMessages sm) {
	fws.ifisd.market.data.ScrollData sd;
	String txt;
	fws.ifisd.market.data.ScrollMessages sm_t = new fws.ifisd.market.data.ScrollMessages();
  if (sm == null) {
    return;
  }
 	setRepaint(false);
 	try {
  		getAdminGrid().setBackground(getBgColor());
	  	for (int i = 0; i < sm.getMessageCount(); i++) {
			sd = sm.getScrollDataTab(i);
	  		if (sd == null) break;

			// An empty message type makes charAt throw here; the outer catch logs it and no row is
			// changed.
			switch(getMessageType().charAt(0)) {
				case 'B':
				    sm_t.setScrollData(sd);
					break;
				case 'M':
					if (sd.getSourceType() == 0) {
					    sm_t.setScrollData(sd);
					}
					break;
				case 'O':
					if (sd.getSourceType() != 0) {
					    sm_t.setScrollData(sd);
					}
					break;
			}

		}

	    
	    for (int row = 0; row < getNumberOfRow(); row++) {
			// Each row reached has its background reset first, which clears any auto-cancel or
			// dark-grey highlight left from the previous message.
			getAdminGrid().setCellBackColor(row,0,getBgColor());
			getAdminGrid().setCellBackColor(row,1,getBgColor());
	
		    if (sm_t.getMessageCount() - 1 - row < 0) {
		      break;
		    }
		    sd = sm_t.getScrollDataTab(sm_t.getMessageCount() - 1 -
		        row);
		    if (sd == null) {
		      break;
		    }
			getAdminGrid().setCellForeColor(row,0,getTimeColor());
		    // Empty text clears only column 1; column 0 keeps its previous time text, now in the
		    // time colour.
		    if (sd.getText().equals("")) {
		    	getAdminGrid().setGridCell(row,1,null);
		      	continue;
		    }
		    switch (sd.getSourceType()) {
		     	case 0: // general message
					getAdminGrid().setGridCell(row,0,sd.getTime());
					getAdminGrid().setCellForeColor(row,1,getGeneralMsgColor());
					getAdminGrid().setGridCell(row,1,sd.getText());
		      		break;
				// Order messages leave column 0 untouched, so it keeps whatever time the row
				// showed before.
				case 1: // order message
					getAdminGrid().setCellForeColor(row,1,getOrderMsgColor());
					getAdminGrid().setGridCell(row,1,sd.getText());
		      		break;
		      	case 2: // trader message
					getAdminGrid().setCellForeColor(row,0,getTraderMsgColor());
					getAdminGrid().setCellForeColor(row,1,getTraderMsgColor());
		      
		     		// A trader message counts as an auto cancel when "Cancel" fills characters 11
		     		// to 16. Text shorter than 17 characters does not count as an auto cancel.
		     		if (sd.getText().regionMatches(true,11,"Cancel",0,6)==true)
		      		{
					getAdminGrid().setCellForeColor(row,0,autoCancelColor);
		     		getAdminGrid().setCellBackColor(row,0,autoCancelBGColor);
					getAdminGrid().setCellForeColor(row,1,autoCancelColor);
					getAdminGrid().setCellBackColor(row,1,autoCancelBGColor);

		      		}
					getAdminGrid().setGridCell(row,0,sd.getTime());
					getAdminGrid().setGridCell(row,1,sd.getText());
					break;
		      		// Deal text is read twice. A comma split gives fields for colouring and for
		      		// reject text. Fixed-width substrings of the whole text give the order fields.
		      		// Every field starts empty, so a parse failure leaves the later fields blank.
		      		case 3: // deal message
					String ord_num = new String("");
					String acc_id = new String("");
					String acc_type = new String("");
					String side = new String("");
					String symbol = new String("");
					String volume = new String("");
					String price = new String("");
					String sell_brk = new String("");
					String buy_brk =  new String("");
					String time = new String("");
					String confirmno = new String("");
					String remain = new String("");
					String reject_code="";
					String flag="";
					String order_vol="";
					String total_match_vol="";
					String remain_vol="";
					getAdminGrid().setGridCell(row,0,"");
					// If there are fewer than two comma fields, fields[1] throws and the outer
					// catch ends the display pass for this row and every row below it.
					String[] fields =  fws.ifisd.utils.FieldsList.list (sd.getText (), ',');
					if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {
						getAdminGrid().setCellForeColor(row,1,getForeground("FORE1"));
			        } else {
                                                // The colour comes from the first character of the
                                                // second field; 'X' also puts "Cancel" in the time
                                                // column, in that same colour.
                                                compare.compareD (fields [1].charAt (0));
						getAdminGrid().setCellForeColor(row,1,compare.getForeground ());
				if (fields [1].charAt (0) == 'X') {
                                                getAdminGrid().setCellForeColor(row,0,compare.getForeground ());
                                                getAdminGrid().setGridCell(row,0,"Cancel");
				}
			}
				txt=sd.getText();
				try
				{
				// NVS widths with separators: order number 8+1, account 10, account type 1+1, side
				// 1+1, symbol 20+1, volume 8+1, price 8, time 5+1, confirmation 7+1, matched 8,
				// remaining 8+1, flag 1.
				if((dealMsgStyle == NVS_STYLE) && (getScreen().getApplet().getVersion().charAt(0)=='T')) {
					ord_num = txt.substring(0,8).trim();
					txt = txt.substring(9);
					acc_id = txt.substring(0,10).trim();
					txt = txt.substring(10);
					acc_type =txt.substring(0,1).trim();
					txt = txt.substring(2);
					side = txt.substring(0,1).trim();
					// Side B is shown as L and S stays S; any other letter passes through
					// unchanged.
					if (side.equalsIgnoreCase("B")) {
						side = "L";
					} else if (side.equalsIgnoreCase("S")) {
						side = "S";
					}
					txt = txt.substring(2);
					symbol = txt.substring(0,20).trim();
					txt = txt.substring(21);
					// Volumes are parsed as doubles and reformatted by KnFormat.getDouble with 0
					// as its second argument.
					volume =  fws.ifisd.utils.KnFormat.getDouble((Double.valueOf(txt.substring(0,8).trim())).doubleValue(),0) ;
					txt = txt.substring(9);
					price = txt.substring(0,8).trim();
					txt = txt.substring(8);
					time = txt.substring(0,5).trim();
					txt = txt.substring(6);
					confirmno = txt.substring(0,7).trim();
					txt = txt.substring(8);
					total_match_vol =  fws.ifisd.utils.KnFormat.getDouble((Double.valueOf(txt.substring(0,8).trim())).doubleValue(),0);
					txt = txt.substring(8);
					remain_vol = fws.ifisd.utils.KnFormat.getDouble((Double.valueOf(txt.substring(0,8).trim())).doubleValue(),0);
					// This layout has no ordered volume; it is what is matched plus what is left.
					order_vol = fws.ifisd.utils.KnFormat.getDouble(fws.ifisd.utils.KnFormat.stringToVolumeForm(total_match_vol) + fws.ifisd.utils.KnFormat.stringToVolumeForm(remain_vol),0);
					txt = txt.substring(9);				
					flag =txt.substring(0,1).trim();  
				} else {
					// General widths with separators: order number 8+1, account 10, type 1+1, side
					// 1+1, symbol 20+1, volume 10+1, price 17+1, sell broker 4+1, buy broker 4+1,
					// time 5+1, confirmation 7+1, remaining 8+1, flag 1.
					ord_num = txt.substring(0,8).trim();
					txt = txt.substring(9);
					acc_id = txt.substring(0,10).trim();
					txt = txt.substring(10);
					acc_type =txt.substring(0,1).trim();
					txt = txt.substring(2);
					side = txt.substring(0,1).trim();
					if (side.equalsIgnoreCase("B")) {
						side = "L";
					} else if (side.equalsIgnoreCase("S")) {
						side = "S";
					}
					txt = txt.substring(2);
					symbol = txt.substring(0,20).trim();
					txt = txt.substring(21);
					volume =  fws.ifisd.utils.KnFormat.getDouble((Double.valueOf(txt.substring(0,10).trim())).doubleValue(),0) ;
					txt = txt.substring(11); //volume field = 10 must space !?!
					price = txt.substring(0,17).trim();
					txt = txt.substring(18); //price field = 17 must space !?!
					sell_brk = txt.substring(0,4).trim();
					txt = txt.substring(5);
					buy_brk = txt.substring(0,4).trim();
					txt = txt.substring(5);
					time = txt.substring(0,5).trim();
					txt = txt.substring(6);
					confirmno = txt.substring(0,7).trim();
					txt = txt.substring(8);
					remain = txt.substring(0,8).trim();
					txt = txt.substring(9);
					flag =txt.substring(0,1).trim();  
							// X=Auto Cancel
							// R=Reject
					if(getScreen().getApplet().getVersion().charAt(0)=='T') {
						txt = txt.substring(2);
						order_vol = fws.ifisd.utils.KnFormat.getDouble((Double.valueOf(txt.substring(0,10).trim())).doubleValue(),0);
						txt = txt.substring(11);
						total_match_vol =  fws.ifisd.utils.KnFormat
						.getDouble((Double.valueOf(txt.trim())).doubleValue(),0);
					}
				}
				 }
			catch(Exception e)
					{
					// A substring or number failure is logged with the raw text, and the row is
					// still built from whatever fields were parsed before the failure.
					String firm_name = (dealMsgStyle == NVS_STYLE)?"SITE_NVS":"OTHER_SITES_EXCEPT_NVS";
					IFisdSystem.println("FIRM_NAME = " + firm_name + "| Error in setScrollMessage Method of AdminPanal");
					IFisdSystem.println("Text = [" + sd.getText ()+ "]");
					}
				
			// In converted mode, flag X gives a cancel-requested line. Flag R treats the remaining
			// field as a reject code and looks it up with an "R0" prefix: code 12 becomes key
			// R012, and an empty lookup falls back to "reject code=12". Any other flag reports
			// full or partial execution by comparing the dealt volume with the ordered volume.
			if((getScreen().getApplet().getVersion().charAt(0)=='T') && (isConvertMsg() ==true)) {
				if(flag.equalsIgnoreCase("X")) {
					String re_msg = time + "  #" + ord_num + " A/C " + acc_id +"  "+side+"  "+symbol+"  "+volume+"  "+price + "  *Cancel Requested*";
					getAdminGrid().setGridCell(row,1,re_msg);
				} else if (flag.equalsIgnoreCase("R"))  {
					reject_code = remain;
					String re_msg = (fws.ifisd.order.data.ErrorCodeTable.getErrorCode("R0"+reject_code).equals(""))?"reject code="+reject_code:
							fws.ifisd.order.data.ErrorCodeTable.getErrorCode("R0"+reject_code);
					getAdminGrid().setGridCell(row,1,"Reject ord# " + ord_num.trim() + " (" + symbol.trim() +","+ volume.trim()+","+price.trim()+ ") "+time+" ["+re_msg+"]");
				} else {
					String re_msg;
					if (fws.ifisd.utils.KnFormat.stringToVolumeForm(volume) == fws.ifisd.utils.KnFormat.stringToVolumeForm(order_vol)) {
						re_msg = time + "  #" + ord_num + " FULLY EXEC(" + acc_id   +"  "+ side+"  "+ symbol +"  "+ volume +"  "+price+")";
					} else {
						// The leftover quantity comes from the matched-and-remaining layout in NVS
						// style and from the remaining field otherwise.
						re_msg = time + "  #" + ord_num + " PARTIAL EXEC(" + acc_id +"  "+side+"  "+symbol+"  "+volume+"  "+price+") leaves "+((dealMsgStyle == NVS_STYLE) ? remain_vol : remain);
					}
					getAdminGrid().setGridCell(row,1,re_msg);
				}
				}	else {
					// For user type 'I', reject rows show the third comma field, with the fourth
					// appended when it exists. With two or fewer fields, column 1 keeps its old
					// text.
					if (flag.equalsIgnoreCase("R"))  {
						if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType()== 'I') {
							if (fields.length > 2)  {
								if (fields.length > 3 && fields[3] != null) {
									getAdminGrid().setGridCell(row,1,fields[2]+fields[3]);
								} else {
									getAdminGrid().setGridCell(row,1,fields[2]);
								}
							}
						} else {
							reject_code = remain;
							String re_msg = (fws.ifisd.order.data.ErrorCodeTable.getErrorCode("R0"+reject_code).equals(""))?"reject code="+reject_code
								:fws.ifisd.order.data.ErrorCodeTable.getErrorCode("R0"+reject_code);
							getAdminGrid().setGridCell(row,1,"Reject ord# " + ord_num.trim() + " (" + symbol.trim() +","+ volume.trim()+","+price.trim()+ ") "+time+" ["+re_msg+"]");
						}
					} else {
						// Builds a line aligned with the header columns, using widths 9, 11, 2,
						// 21, 7, 17, 6 and 7. A blank volume becomes 7 spaces and a blank
						// remainder 13. If side was never parsed, substring throws and the outer
						// catch ends the pass.
						StringBuffer sb = new StringBuffer();
						sb.append(fws.ifisd.utils.KnFormat.toString(ord_num, ' ',9));
						sb.append(fws.ifisd.utils.KnFormat.toString(acc_id, ' ',11));						
						sb.append(fws.ifisd.utils.KnFormat.toString(side.substring(0, 1), ' ',2));
						sb.append(fws.ifisd.utils.KnFormat.toString(symbol, ' ',21));
						if (fws.ifisd.utils.StringUtils.blank(volume))
							sb.append("       ");
						else							
							sb.append(fws.ifisd.utils.KnFormat.toString(fws.ifisd.utils.KnFormat
									.getDtoS2((new Double(fws.ifisd.utils.KnFormat.cutComma(volume)).doubleValue()), 6),' ', 7));
						if (fws.ifisd.utils.StringUtils.blank(price))
							sb.append("       ");
						else {
							// A price for a symbol found in SecuritiesTable is shown as received;
							// for an unknown symbol it is reformatted through getDtoS_Value.
							fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(symbol);
							if (sec != null) {
								sb.append(fws.ifisd.utils.KnFormat.toString(price,' ', 17));
							} else {
								sb.append(fws.ifisd.utils.KnFormat.toString(fws.ifisd.utils.KnFormat.getDtoS_Value((new Double(price).doubleValue()), 12),' ', 17));
							}
						}
						sb.append(fws.ifisd.utils.KnFormat.toString(time, ' ', 6));
						if (fws.ifisd.utils.StringUtils.blank(remain))
							sb.append("             ");
						else 
							sb.append(fws.ifisd.utils.KnFormat.toString(fws.ifisd.utils.KnFormat.getDtoS2((new Double(remain).doubleValue()), 6), ' ', 7));
						getAdminGrid().setGridCell(row,1,sb.toString());
					}
				}
				break;
			  // Cancel rows use the cancel colour. With the Fisstdx key mapping and a 'T' version
			  // they also get a dark grey background, unless the auto-cancel highlight below
			  // replaces it.
			  case 4: // cancel message
				getAdminGrid().setCellForeColor(row,0,getCancelMsgColor());
				getAdminGrid().setCellForeColor(row,1,getCancelMsgColor());
				if(getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {
					if(getScreen().getApplet().getVersion().charAt(0)=='T') {
						getAdminGrid().setCellBackColor(row,0,Color.darkGray);
						getAdminGrid().setCellBackColor(row,1,Color.darkGray);
					}
				}
				// Like the trader check, indexOf with a start of 11 does not throw on short
				// text; the highlight applies only when "Cancel" begins exactly at position 11.
				if (sd.getText().indexOf("Cancel",11) == 11) {
				getAdminGrid().setCellForeColor(row,0,autoCancelColor);
				getAdminGrid().setCellBackColor(row,0,autoCancelBGColor);
				getAdminGrid().setCellForeColor(row,1,autoCancelColor);
				getAdminGrid().setCellBackColor(row,1,autoCancelBGColor);

				}

				getAdminGrid().setGridCell(row,0,sd.getTime());
				getAdminGrid().setGridCell(row,1,sd.getText());
				break;
			}
	    }
 	} catch(Exception e) {
		IFisdSystem.println("Catch Exception in AdminPanel : setScrollMessage");
    }
  
  setRepaint(true);
}
/**
 * Changing the header changes the grid height, so the panel is resized to match.
 */
public void setShowHeader(boolean newShowHeader) {
  showHeader = newShowHeader;
  getAdminGrid().setShowHeader(newShowHeader);
  resize();
}
public void setTimeColor(java.awt.Color newTimeColor) {
  if (newTimeColor == null) {
    return;
  }
  timeColor = newTimeColor;
}
public void setTraderMsgColor(java.awt.Color newTraderMsgColor) {
  if (newTraderMsgColor == null) {
    return;
  }
  traderMsgColor = newTraderMsgColor;
}
public void setWinStyle(int newWinStyle) {
  winStyle = newWinStyle;
}
/**
 * Displays the messages the applet already holds, using the same filtering and row filling as
 * later updates.
 */
public void start() {
  setScrollMessage(getScreen().getApplet().getMsgM().getScrollMessages());
}
public void update(java.util.Observable msg) {
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
    /**
     * Each object is parsed on its own, and a null parse is skipped. Every parsed batch repaints
     * from the top row, so the last batch decides the rows it reaches, and rows it doesn't reach
     * keep older content.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {
        if (updatedBsctObj == null) {
            return;
        }
        for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
            fws.ifisd.market.data.ScrollMessages sm = fws.ifisd.market.data.ScrollMessages
                .parse(updatedBsctObj[objIndex]);
            if (sm != null) {
                setScrollMessage(sm);
            }
        }
    }
}
