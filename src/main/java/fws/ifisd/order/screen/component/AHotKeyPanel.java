/*
 * Builds and drives an AWT panel where a user maps short hot keys to instrument symbols and, for
 * trader users, to account numbers, with both record sets shown side by side in one six-column
 * grid. Four input fields share one key listener that routes each press through a connEtoC wrapper
 * to a per-field handler. Enter validates and then stores or deletes a mapping in the HotKey
 * singleton, arrows and Tab move focus, and Up/Down scroll the grid. After each store or delete,
 * updateGrid reloads that type's whole table from HotKey, sorts its keys and rewrites its half of
 * the grid. initScreenVariable reads screen properties for key length, row count, window style and
 * key limit before sizing the input row, and a one-cell grid at the bottom shows status and error
 * text.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Set;
import java.util.TreeSet;

	/**
	 * Widgets are created lazily by their getters, and the getters' positions hold only until
	 * resize runs from initScreenVariable.
	 */
	public class AHotKeyPanel extends fws.ifisd.order.screen.component.BaseOrderPanel {	
	private Label ivjaccountLabel = null;
	private TextFieldPanel ivjkeyStockText = null;
	private Label ivjstockLabel = null;
	private TextFieldPanel ivjvalueAccountText = null;
	/**
	 * One listener instance serves all four input fields; initConnections attaches it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextFieldPanel ivjkeyAccountText = null;
	private ScsGrid ivjHotKeyGrid = null;
	private Securities[] sec;
	private Label ivjErrorLabel = null;
	private ScsGrid errorLabelGrid = null;
	/**
	 * Requested row count for the hot key grid, replaced by the RowsCount screen property in
	 * manageParameters.
	 */
	private int numberOfRow = 20;
	private final static int GAP = 2;
	private Label ivjbreakLine = null;
	/**
	 * Header effect for the grid; it stays -1 unless the WindowStyle property sets it, and only
	 * values above zero are applied.
	 */
	private int winStyle=-1;
	private Label ivjinputLabel = null;
    /**
     * Default limit on stored keys per type. maxKey starts from it, and the MAXKEY property can
     * replace it, capped at 240 by setMaxKey.
     */
    private final static int MAXKEY = 132;
	/**
	 * Sorted keys of each type as updateGrid last wrote them; commandKey_KeyPressed uses the
	 * longer of the two to bound downward scrolling.
	 */
	private String[] AccountList, SymbolList;
    /**
     * Return codes of isInputStockValid: success, or which of the two fields failed first.
     */
    public static final int _VALID = 1;							
	public static final int _INVALID_KEY = -1;						
	public static final int _INVALID_VALUE = -2;
	/**
	 * Maximum hot key length. It is 2 unless the KeyLength property overrides it, and it also sets
	 * the width of both key fields.
	 */
	private int scrKeyLength= 2;
	private TextAutoPanel ivjvalueStockText = null;
	private Label ivjvalueStockLabel = null;
    private int maxKey = MAXKEY;

/**
 * Dispatches each press by its source field. Key release and key typed events do nothing.
 */
class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AHotKeyPanel.this.getkeyStockText()) 
				 connEtoC1(e);
			if (e.getSource() == AHotKeyPanel.this.getkeyAccountText()) 
				 connEtoC3(e);
			if (e.getSource() == AHotKeyPanel.this.getvalueAccountText()) 
				connEtoC4(e);
			if (e.getSource() == AHotKeyPanel.this.getvalueStockText()) 
				connEtoC2(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) { };
		public void keyTyped(java.awt.event.KeyEvent e) { };
	};

public AHotKeyPanel() {
	super();
	initialize();
}
/**
 * @return boolean
 * @param accID int
 * @param message MessageBase
 */
protected boolean checkCancelMessage(int accID, MessageBase message) {
	return false;
	
}

/**
 * Upper-cases the typed key before the lookup, so a key stored as AB is found from input ab.
 * Callers treat a null result as no mapping. For a type other than symbol or account, the lookup
 * runs with a null key.
 */
public String checkHotKey(int type) {
	Hashtable hash=null;
	String key=null;
	if(type==HotKey.TYPE_SYMBOL)
		key=getkeyStockText().getInputText().toUpperCase();
	else if(type==HotKey.TYPE_ACCOUNT)
		key=getkeyAccountText().getInputText().toUpperCase();
	return HotKey.getInstance().getHotKeyValue(type, key);  
}
/**
 * @return boolean
 * @param accID int
 * @param message MessageBase
 */
protected boolean checkRequestMessage(int accID, MessageBase message) {
	return false;
	
}

/**
 * Blanks every cell of every entry with repainting off. An exception stops the loop and is logged,
 * and repainting is switched back on either way.
 */
public void clear() 
{
	setRepaint(false);
	int x=0;
	try {
		 for(;x<getHotKeyGrid().getNumberOfEntries();x++)
			 for(int y=0;y<getHotKeyGrid().getNumberOfColumns();y++)
				getHotKeyGrid().setGridCell(x,y,null);
	}
	catch(Exception e){
		IFisdSystem.println("Catch Exception in AHotKeyPanel : clear");
	};
	setRepaint(true);
}

public void clearErrorMessage() {
	getErrorLabelGrid().setGridCell(0,0,"");
}

public void clearInputKey() {
	getkeyAccountText().setText("");
	getkeyStockText().setText("");
	getvalueAccountText().setText("");
	getvalueStockText().setText("");	
}
/**
 * Shared by all four field handlers, so Up and Down scroll the grid whichever input has focus.
 */
private void commandKey_KeyPressed(java.awt.event.KeyEvent e)  {
	switch(e.getKeyCode()) {
		case KeyEvent.VK_UP: {
			getHotKeyGrid().moveDisplay(getHotKeyGrid().getDisplayFirstRow()-1);
			break;
		}
		case KeyEvent.VK_DOWN: {
			// Scrolls down only while the last shown row is above the end of the longer key list;
			// with 5 symbol keys and 30 account keys, the limit is row 29. Both lists must already
			// be set by updateGrid, otherwise reading a length throws and the connEtoC wrapper
			// discards it.
			if(getHotKeyGrid().getDisplayLastRow()<Math.max(AccountList.length, SymbolList.length)-1)
				getHotKeyGrid().moveDisplay(getHotKeyGrid().getDisplayFirstRow()+1);
		 	break;
		}
		default:break;
	}
	return;
}
/**
 * connEtoC1:  (keyStockText.keyPressed(java.awt.event.KeyEvent) --> AHotKeyPanel.keyStockText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	// Runs the instrument key handler and passes any Throwable to handleException. That method's
	// body is empty, so a failure inside the handler ends here with no output. connEtoC2 to
	// connEtoC4 wrap the other three fields the same way.
	try {
		this.keyStockText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (valueStockText.keyPressed(java.awt.event.KeyEvent) --> AHotKeyPanel.valueStockText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.valueStockText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (keyAccountText.keyPressed(java.awt.event.KeyEvent) --> AHotKeyPanel.keyAccountText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		this.keyAccountText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (valueAccountText.keyPressed(java.awt.event.KeyEvent) --> AHotKeyPanel.valueAccountText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		this.valueAccountText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

public void deleteHotKey(int type) {
	Hashtable hash=null;
	int index=1;
	String key=null;
	if(type==HotKey.TYPE_SYMBOL)
	{		index=1;
			// The key must be read before setText empties the field.
			key=getkeyStockText().getInputText();
			getkeyStockText().setText("");
			getkeyStockText().requestFocus();
	}
	else if(type==HotKey.TYPE_ACCOUNT){
		index=4;
		key=getkeyAccountText().getInputText();
		getkeyAccountText().setText("");
		getkeyAccountText().requestFocus();
	}
	// The removal with the trimmed key, and the grid rebuild, run once per grid row. Because
	// updateGrid ends by clearing the status cell, a message shown before this call does not stay
	// visible.
	for(int i=0;i<getHotKeyGrid().getNumberOfRows();i++){
		HotKey.getInstance().removeHotKey(type,key.trim());
		updateGrid(type);
	}
}
/**
 * Return the accountLabel property value.
 * @return java.awt.Label
 */
private Label getaccountLabel() {
	// Made on the first call only; later calls return the same label. The preset bounds put it
	// over the right half, beside the instrument title.
	if (ivjaccountLabel == null) {
		try {
			ivjaccountLabel = new java.awt.Label();
			ivjaccountLabel.setName("accountLabel");
			ivjaccountLabel.setText("ACCOUNT RECORD");
			ivjaccountLabel.setBackground(new java.awt.Color(174,46,161));
			ivjaccountLabel.setForeground(java.awt.Color.white);
			ivjaccountLabel.setAlignment(Label.CENTER);
			ivjaccountLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjaccountLabel.setBounds(400, 0, 400, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjaccountLabel;
}
/**
 * Return the breakLine property value.
 * @return java.awt.Label
 */
private Label getbreakLine() {
	// A one-pixel white strip that divides the instrument and account halves; resize later moves
	// it to the grid's centre and sets its height.
	if (ivjbreakLine == null) {
		try {
			ivjbreakLine = new java.awt.Label();
			ivjbreakLine.setName("breakLine");
			ivjbreakLine.setText("");
			ivjbreakLine.setBackground(java.awt.Color.white);
			ivjbreakLine.setBounds(400, 0, 1, 469);
			ivjbreakLine.setForeground(java.awt.Color.white);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbreakLine;
}
/**
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public ScsGrid getErrorLabelGrid() 
{
		// A one-cell status grid. Row 0, column 0 is the only cell written, by showErrorMessage
		// and clearErrorMessage.
		if (errorLabelGrid == null){
			try {
				errorLabelGrid = new fws.ifisd.scs.awt.ScsGrid();
				errorLabelGrid.setName("ErrorGrid");
				errorLabelGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				errorLabelGrid.setGridCell(0, 0, "");
				errorLabelGrid.setBackground(java.awt.Color.darkGray);
				errorLabelGrid.setForeground(Color.yellow);
				errorLabelGrid.setShowHeader(false);
				String[] columnSettings = { "ERROR|LEFT|LEFT|800|false|true|false|VARIABLEWIDTH"};				
				errorLabelGrid.setColumnSettings(columnSettings);
				errorLabelGrid.setCellForeColor(0,0,java.awt.Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return errorLabelGrid;		
	
}
/**
 * Return the HotKeyGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getHotKeyGrid() {
	if (ivjHotKeyGrid == null) {
		try {
			ivjHotKeyGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjHotKeyGrid.setName("HotKeyGrid");
			ivjHotKeyGrid.setLineColor(java.awt.Color.white);
			// Columns 0 to 2 hold instruments and 3 to 5 hold accounts, each half being a narrow
			// blank column, a key and a value, with widths adding to 389 pixels. updateGrid writes
			// keys to column 1 or 4 and values to the next column, so reordering these settings
			// means changing those indexes too.
			String[] hotKeyColumnSettings = { "|CENTER|CENTER|52|false|true|false|VARIABLEWIDTH", 
						"KEY|LEFT|CENTER|147|false|true|false|VARIABLEWIDTH",
						"INSTRUMENT|LEFT|CENTER|190|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|52|false|true|false|VARIABLEWIDTH",
						"KEY|LEFT|CENTER|147|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|LEFT|CENTER|190|false|true|false|VARIABLEWIDTH"
						};
				
			ivjHotKeyGrid.setColumnSettings(hotKeyColumnSettings);
			ivjHotKeyGrid.setHeaderColor(java.awt.Color.white);
			ivjHotKeyGrid.setBounds(0, 20, 800, 420);
			ivjHotKeyGrid.setHeaderBackground(new java.awt.Color(53,51,145));
			ivjHotKeyGrid.setVerticalScrollbar(true);
			ivjHotKeyGrid.setBackground(java.awt.Color.black);
			ivjHotKeyGrid.setRowSelectBorder(false);
			ivjHotKeyGrid.setHeaderFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			// Starts at 22 rows; setNumberOfRow replaces this when RowsCount differs from the
			// numberOfRow field.
			ivjHotKeyGrid.setNumberOfRows(22);
			ivjHotKeyGrid.setCellSelection(false);
			ivjHotKeyGrid.setGridTextColor(java.awt.Color.white);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHotKeyGrid;
}
/**
 * Return the inputLabel property value.
 * @return java.awt.Label
 */
private Label getinputLabel() {
	if (ivjinputLabel == null) {
		try {
			ivjinputLabel = new java.awt.Label();
			ivjinputLabel.setName("inputLabel");
			ivjinputLabel.setText("");
			ivjinputLabel.setBackground(java.awt.Color.gray);
			ivjinputLabel.setBounds(0, 480, 800, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinputLabel;
}
/**
 * Return the keyAccountText property value.
 * @return fws.ifisd.base.screen.component.TextFieldPanel
 */
private TextFieldPanel getkeyAccountText() {
	// Key field for account records. The maximum length of 2 set here is replaced by scrKeyLength
	// in initScreenVariable.
	if (ivjkeyAccountText == null) {
		try {
			ivjkeyAccountText = new TextFieldPanel();
			ivjkeyAccountText.setName("keyAccountText");
			ivjkeyAccountText.setBackground(java.awt.Color.gray);
			ivjkeyAccountText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			ivjkeyAccountText.setBounds(430, 480, 116, 20);
			ivjkeyAccountText.setUpperCase(true);
			ivjkeyAccountText.setMaxLength(2);
			ivjkeyAccountText.setDisplayedText("HOT KEY");
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjkeyAccountText;
}
/**
 * Return the keyStockText property value.
 * @return fws.ifisd.base.screen.component.TextFieldPanel
 */
private TextFieldPanel getkeyStockText() {
	// Key field for instrument records; initScreenVariable resets its length limit and width from
	// scrKeyLength.
	if (ivjkeyStockText == null) {
		try {
			ivjkeyStockText = new TextFieldPanel();
			ivjkeyStockText.setName("keyStockText");
			ivjkeyStockText.setBackground(java.awt.Color.gray);
			ivjkeyStockText.setForeground(java.awt.Color.black);
			ivjkeyStockText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			ivjkeyStockText.setBounds(29, 480, 116, 20);
			ivjkeyStockText.setUpperCase(true);
			ivjkeyStockText.setMaxLength(2);
			ivjkeyStockText.setDisplayedText("HOT KEY");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjkeyStockText;
}
/**
 * @return int
 */
public final int getMAXKEY() {
	return this.MAXKEY;
}
/**
 * @return int
 */
public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Return the stockLabel property value.
 * @return java.awt.Label
 */
private Label getstockLabel() {
	if (ivjstockLabel == null) {
		try {
			ivjstockLabel = new java.awt.Label();
			ivjstockLabel.setName("stockLabel");
			ivjstockLabel.setText("INSTRUMENT RECORD");
			ivjstockLabel.setBackground(new java.awt.Color(51,119,97));
			ivjstockLabel.setForeground(java.awt.Color.white);
			ivjstockLabel.setAlignment(Label.CENTER);
			ivjstockLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjstockLabel.setBounds(0, 0, 408, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstockLabel;
}
/**
 * Return the valueAccountText property value.
 * @return fws.ifisd.base.screen.component.TextFieldPanel
 */
private TextFieldPanel getvalueAccountText() {
	// The limit of 10 characters matches the length check in isInputAccountValid.
	if (ivjvalueAccountText == null) {
		try {
			ivjvalueAccountText = new TextFieldPanel();
			ivjvalueAccountText.setName("valueAccountText");
			ivjvalueAccountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
			ivjvalueAccountText.setBackground(java.awt.Color.gray);
			ivjvalueAccountText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			ivjvalueAccountText.setBounds(574, 480, 189, 20);
			ivjvalueAccountText.setUpperCase(true);
			ivjvalueAccountText.setMaxLength(10);
			ivjvalueAccountText.setDisplayedText("ACCOUNT ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjvalueAccountText;
}
/**
 * Return the valueStockLabel property value.
 * @return java.awt.Label
 */
private Label getvalueStockLabel() {
	if (ivjvalueStockLabel == null) {
		try {
			ivjvalueStockLabel = new java.awt.Label();
			ivjvalueStockLabel.setName("valueStockLabel");
			ivjvalueStockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjvalueStockLabel.setText("INSTRU ");
			ivjvalueStockLabel.setBackground(java.awt.Color.gray);
			ivjvalueStockLabel.setBounds(170, 480, 52, 20);
			ivjvalueStockLabel.setForeground(java.awt.Color.black);
			ivjvalueStockLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjvalueStockLabel;
}
/**
 * Return the valueStockText property value.
 * @return fws.ifisd.market.screen.component.TextAutoPanel
 */
private TextAutoPanel getvalueStockText() {
	// The instrument value field. Unlike the other three inputs it is a TextAutoPanel, so callers
	// read it with getText instead of getInputText.
	if (ivjvalueStockText == null) {
		try {
			ivjvalueStockText = new fws.ifisd.market.screen.component.TextAutoPanel();
			ivjvalueStockText.setName("valueStockText");
			ivjvalueStockText.setHotKeyType(HotKey.TYPE_SYMBOL);
			ivjvalueStockText.setDataType(2);
			ivjvalueStockText.setEnableKeyArrow(true);
			ivjvalueStockText.setBounds(220, 480, 150, 20);
			ivjvalueStockText.setMaxLength(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjvalueStockText;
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
/**
 * @return boolean
 * @param e java.awt.event.KeyEvent
 */
public boolean handleKeyPressed(KeyEvent e) {
	return super.handleKeyPressed(e);
}
/**
 * @throws java.lang.Exception
 */
private void initConnections() throws java.lang.Exception {
	getkeyStockText().addKeyListener(ivjEventHandler);
	getkeyAccountText().addKeyListener(ivjEventHandler);
	getvalueAccountText().addKeyListener(ivjEventHandler);
	getvalueStockText().addKeyListener(ivjEventHandler);
}

/**
 * Adds each widget and then wires the listeners. breakLine is added first, and AWT paints
 * lower-index children on top, so the divider stays visible over the grid it crosses.
 */
private void initialize() {
	try {
		setName("AHotKeyPanel");
		setSize(800, 558);
		add(getbreakLine(), getbreakLine().getName());
		add(getvalueStockLabel(), getvalueStockLabel().getName());
		add(getstockLabel(), getstockLabel().getName());
		add(getaccountLabel(), getaccountLabel().getName());
		add(getkeyStockText(), getkeyStockText().getName());
		add(getvalueStockText(), getvalueStockText().getName());
		add(getkeyAccountText(), getkeyAccountText().getName());
		add(getvalueAccountText(), getvalueAccountText().getName());
		add(getinputLabel(), getinputLabel().getName());
		add(getErrorLabelGrid(), getErrorLabelGrid().getName());
		add(getHotKeyGrid(), getHotKeyGrid().getName());
		initConnections();

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Applies theme colours, reads screen properties and sizes the input row. manageParameters has to
 * run before the key widths are worked out, because it sets scrKeyLength.
 */
protected void initScreenVariable() {
	getScreen().getApplet().getMsgM().getSecuritiesTable();
	sec = SecuritiesTable.getSecuritiesTable();
	getbreakLine().setBackground(getBackground("TITLE1"));
	getHotKeyGrid().setHeaderBackground(getBackground("TITLE1"));
	getHotKeyGrid().setBackground(getBackground("BASE1"));
	getHotKeyGrid().setForeground(getForeground("BASE1"));
	getHotKeyGrid().setGridTextColor(getForeground("FORE12"));
	for(int x=0;x<getHotKeyGrid().getNumberOfRows();x++)
		for(int y=0; y<getHotKeyGrid().getNumberOfColumns();y++)
			getHotKeyGrid().setCellForeColor(x,y,getForeground("FORE12"));
	manageParameters();
	// Key field width grows 10 pixels per allowed character from a base of 100, capped at 140. A
	// length of 2 gives 120; a length of 5 would give 150 and is cut to 140.
	int keyTextLen = 100+ scrKeyLength*10;
	keyTextLen = (keyTextLen<=140? keyTextLen : 140);
	getkeyAccountText().setMaxLength(scrKeyLength);
	getkeyAccountText().setSize(keyTextLen, getkeyAccountText().getSize().height);
	getkeyAccountText().setDisplayedText(getkeyAccountText().getDisplayedText());
	getkeyStockText().setMaxLength(scrKeyLength);
	getkeyStockText().setSize(keyTextLen, getkeyStockText().getSize().height);
	getkeyStockText().setDisplayedText(getkeyStockText().getDisplayedText());
	// Space left in the 400-pixel half for the value field after the key field, the label and a
	// 40-pixel margin. A 120-pixel key and a 52-pixel label leave 188, which is above the current
	// 150, so here the value field can only shrink.
	int width = 400 - getkeyStockText().getSize().width
					-40 - getvalueStockLabel().getSize().width;
	if(width > getvalueStockText().getSize().width)
		width =  getvalueStockText().getSize().width;
	getvalueStockText().setSize(width, 
			getvalueStockText().getSize().height);
	// resize places everything from the new widths, so it must follow the size changes above.
	resize();
	// Only a positive WindowStyle changes the header; the default -1 leaves the header as it is.
	if(getWinStyle()>0){
		getHotKeyGrid().setHeaderEffect(getWinStyle());
		getHotKeyGrid().refresh();
	}
	getkeyStockText().setInputBackground(getBackground("BACK10"));
	getkeyStockText().setInputForeground(getForeground("BACK10"));
	getkeyStockText().setLabelBackground(getBackground("BACK11"));
	getkeyStockText().setLabelForeground(getForeground("BACK11"));

	getvalueStockText().setBackground(getBackground("BACK10"));
	getvalueStockText().setForeground(getForeground("BACK10"));
	getvalueStockLabel().setBackground(getBackground("BACK11"));
	getvalueStockLabel().setForeground(getForeground("BACK11"));
	// Only users of type 'T' get working account fields. For everyone else both account fields are
	// disabled and hidden, and the Tab handlers keep focus in the instrument half.
	if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
		getkeyAccountText().setInputBackground(getBackground("BACK10"));
		getkeyAccountText().setInputForeground(getForeground("BACK10"));
		getkeyAccountText().setLabelBackground(getBackground("BACK11"));
		getkeyAccountText().setLabelForeground(getForeground("BACK11"));

		getvalueAccountText().setInputBackground(getBackground("BACK10"));
		getvalueAccountText().setInputForeground(getForeground("BACK10"));
		getvalueAccountText().setLabelBackground(getBackground("BACK11"));
		getvalueAccountText().setLabelForeground(getForeground("BACK11"));
	}
	else{
		getkeyAccountText().setEnabled(false);
		getkeyAccountText().setVisible(false);
		getvalueAccountText().setEnabled(false);
		getvalueAccountText().setVisible(false);
		getaccountLabel().setText("ACCOUNT RECORD (NOT AVAILABLE)");
	}
}

/**
 * Accepts a key of 1 to scrKeyLength characters and an account of 1 to 10 characters that the
 * order screen accepts. The first failing field gets focus with its text highlighted. An empty
 * field fails with no message, and isValidAccount, which posts its own message, is reached only
 * after the length checks pass.
 */
public boolean isInputAccountValid() {
	int kLen = getkeyAccountText().getInputText().length();
	if(kLen <=0 || kLen > scrKeyLength){
		if(kLen > scrKeyLength)
			showErrorMessage("Key Not Exceed "+scrKeyLength+" Characters");
		getkeyAccountText().requestFocus();
		getkeyAccountText().setHightLight(0, kLen);
		return false;
	}
	String vText = getvalueAccountText().getInputText();
	int vLen = vText.length();
	if(vLen <= 0 || vLen > 10 || !isValidAccount(vText)){	
		if(vLen > 10)
			showErrorMessage("Account Not Exceed 10 Characters");
		getvalueAccountText().requestFocus();
		getvalueAccountText().setHightLight(0, vLen);
		return false;
	}
	return true;
}

/**
 * The key is checked before the value, so _INVALID_VALUE means the key passed. A failing key gets
 * no focus change here; the caller decides where focus goes.
 */
public int isInputStockValid() {
	// the key must not be a stock symbol and must fit the key length
	if(!isInSecTable(getkeyStockText().getInputText(),false) 
			|| getkeyStockText().getInputText().length() <=0 
			|| getkeyStockText().getInputText().length()>scrKeyLength){
		if(getkeyStockText().getInputText().length()>scrKeyLength)
			showErrorMessage("Key Not Exceed 2 Characters");
		return _INVALID_KEY;
	}
	// the value must be a known stock symbol
	if(getvalueStockText().getText().length()<=0 
				|| !isInSecTable(getvalueStockText().getText(),true)){
		getvalueStockText().requestFocus();
		getvalueStockText().setSelectionStart(0);
		getvalueStockText().setSelectionEnd(getvalueStockText().getText().length());			
		return _INVALID_VALUE;
	}
	return _VALID;
}
/**
 * Checks whether s is a stock symbol and shows an error when the result
 * differs from wantInSecTable.
 */
public boolean isInSecTable(String s, boolean wantInSecTable) {
	// Returns true when the symbol test agrees with wantInSecTable, on the trimmed input. With
	// false, a code that is not a listed symbol returns true and clears the status cell. With
	// true, an unknown symbol returns false and shows Invalid Stock Symbol.
	if(SecurityFunction.isValidStock(s.trim())){
		if(wantInSecTable)
			clearErrorMessage();
		else
			showErrorMessage("Key is Stock Symbol");
		return wantInSecTable;
	}
	if(wantInSecTable)
		showErrorMessage("Invalid Stock Symbol");
	else 
		clearErrorMessage();
	return !wantInSecTable;
}
/**
 * Checks the account through the order screen without showing the invalid account dialog.
 */
public boolean isValidAccount(String acc){
	// A current user that is not a TraderUser, or a screen that is not a BaseOrderScreen, throws
	// ClassCastException here; the catch turns that into false with no status message.
	try{
		((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
		if(!((BaseOrderScreen)getScreen()).checkValidAccount(acc)){
			showErrorMessage("Invalid Account");
			return false;
		}
		else {
			clearErrorMessage();
			return true;
		}
	}catch(Exception e){
		IFisdSystem.println("Exception at isValidAccount : return false");
		return false;
	}
}
/**
 * keyAccountText_KeyPressed represent when key pressed in the first hot key
 * text field then check it and search hotkey that exist then set value
 * @param keyEvent
 */
public void keyAccountText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) 
	{
		clearErrorMessage();
		if (getkeyAccountText().getInputText().trim().length() == 0) 
		{
			showErrorMessage("Plase insert HOT KEY");
			getkeyAccountText().requestFocus();
		}
		else 
		{
			// Emptied first so an account left over from an earlier key is not shown for a new
			// one.
			getvalueAccountText().setInputText("");
			if (checkHotKey(HotKey.TYPE_ACCOUNT) != null) 
			{
				getvalueAccountText().setInputText(checkHotKey(HotKey.TYPE_ACCOUNT));
				showErrorMessage("Key Exist in ACCOUNT RECORD");
				getvalueAccountText().requestFocus();
			}
			else 
			{
				// The value field was just emptied, so isInputAccountValid fails at the latest on
				// the empty value. Both branches end with focus on the value field so the account
				// can be typed.
				if (isInputAccountValid())
				{
					getvalueAccountText().requestFocus();
				}
				else
				{
					getvalueAccountText().setInputText("");
					getvalueAccountText().requestFocus();
				}
			}
		}
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) 
	{
		clearErrorMessage();
		getvalueAccountText().setInputText("");
		// Right arrow loads the stored account for this key, if there is one, and moves to the
		// value field without validating the key.
		getvalueAccountText().setInputText(checkHotKey(HotKey.TYPE_ACCOUNT));
		if (checkHotKey(HotKey.TYPE_ACCOUNT) != null)
		{
			showErrorMessage("Key Exist in ACCOUNT RECORD");
		}
		getvalueAccountText().requestFocus();
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) 
	{
		clearErrorMessage();
		// Tab from the account key wraps back to the instrument key field.
		getkeyStockText().requestFocus();
	}
	// Every press, including Enter and Tab, also reaches commandKey_KeyPressed, so Up and Down
	// scroll the grid from this field.
	commandKey_KeyPressed(keyEvent);
}
/**
 * keyStockText_KeyPressed represent when key pressed in the first hot key
 * text field then check it and search hotkey that exist then set value
 * @param keyEvent
 */
public void keyStockText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) 
	{
		clearErrorMessage();
		if (getkeyStockText().getInputText().trim().length() == 0) 
		{
			showErrorMessage("Please insert HOT KEY");
			getkeyStockText().requestFocus();
		}
		else 
		{
			// An existing key loads its stored symbol, so the user can change it, or clear it and
			// press Enter to delete the mapping.
			if (checkHotKey(HotKey.TYPE_SYMBOL) != null) 
			{
				getvalueStockText().setText(checkHotKey(HotKey.TYPE_SYMBOL));
				showErrorMessage("Key Exist in STOCK RECORD");
				getvalueStockText().requestFocus();
			}
			else 
			{
				// A key that is itself a valid symbol is refused. isInputStockValid rechecks it,
				// shows Key is Stock Symbol, and focus returns to the key field.
				if (SecurityFunction.isValidStock(getkeyStockText().getInputText().trim())) 
				{
					if (isInputStockValid() == 1) 
					{
						getvalueStockText().setText("");
						getvalueStockText().requestFocus();
					}
					else 
					{
						getkeyStockText().requestFocus();
					}
				}
				else 
				{
					// A new key that is not a symbol: any old value is cleared and focus moves on
					// so a symbol can be entered.
					clearErrorMessage();
					getvalueStockText().setText("");
					getvalueStockText().requestFocus();
				}
			}
		}
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) 
	{
		clearErrorMessage();
		// Right arrow refuses a key that is a symbol and loads the stored value of any other key.
		if (!isInSecTable(getkeyStockText().getInputText().trim(), false))
			getkeyStockText().requestFocus();
		else 
		{
			getvalueStockText().setText(checkHotKey(HotKey.TYPE_SYMBOL));
			if (checkHotKey(HotKey.TYPE_SYMBOL) != null) 
			{
				showErrorMessage("Key Exist in STOCK RECORD");
			}
			getvalueStockText().requestFocus();
		}
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) 
	{
		clearErrorMessage();
		// Tab reaches the account half only for trader users, and only when the key is not a
		// symbol.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') 
		{
			if (!isInSecTable(getkeyStockText().getInputText().trim(), false)) 
			{
				getkeyStockText().requestFocus();
			}
			else
				getkeyAccountText().requestFocus();
		}
		else
			getkeyStockText().requestFocus();
	}
	commandKey_KeyPressed(keyEvent);
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows the panel alone in a frame. initScreenVariable is not called here, so the panel keeps
	// the defaults set by its getters.
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		AHotKeyPanel aAHotKeyPanel;
		aAHotKeyPanel = new fws.ifisd.order.screen.component.AHotKeyPanel();
		frame.add("Center", aAHotKeyPanel);
		frame.setSize(aAHotKeyPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}

public void manageParameters() 
{
	// Each property falls back to the value currently held, so a missing entry leaves that setting
	// unchanged. setNumberOfRow also relays out the panel, and setMaxKey caps the limit.
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	scrKeyLength= Parameter.getParameterInt(getScreen().getPropertiesScreen(), "KeyLength", scrKeyLength);
	setMaxKey(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MAXKEY", getMaxKey()));
}

public void onLogin(){
}

public void onLogout(){
}

/**
 * Instead of focusing the panel itself, this scrolls the grid back to the top and puts the caret
 * in the instrument key field.
 */
public void requestFocus() {		
	//manage Grid vertical scroll
	getHotKeyGrid().moveDisplay(0);
	getkeyStockText().requestFocus();
}
/**
 * resetMessage
 */
public void resetMessage() {
	// Empties the grid and all four inputs; the status cell is left as it is.
	clear();
	clearInputKey();
}
/**
 * resize
 */
public void resize() {
	int gapStock=0;
	int gapAcc=0;
	int gaphoriz=0;
	// Lays out from the top down: title labels, grid, input row, status grid. The panel is then
	// sized to their total height. The account title starts where the instrument title ends, at
	// x=408 with the default widths.
	getstockLabel().setLocation(0,0);
	getaccountLabel().setLocation(getstockLabel().getSize().width, 0);	

	getHotKeyGrid().setLocation(0, getstockLabel().getSize().height);
	getinputLabel().setLocation(0, getaccountLabel().getSize().height+getHotKeyGrid().getSize().height);

	gapStock=(getHotKeyGrid().getSize().width/2 -(
					getkeyStockText().getSize().width
				+getvalueStockText().getSize().width
				+getvalueStockLabel().getSize().width
				)
			)/3;
	// Spare width in the right half split three ways. An 800-pixel grid with a 120-pixel key field
	// and a 189-pixel account field gives (400 - 309) / 3 = 30 by integer division.
	gapAcc=((getHotKeyGrid().getSize().width/2 -(getkeyAccountText().getSize().width
								+getvalueAccountText().getSize().width))/3);
	// Centres the fields vertically in the input row; a 20-pixel row and 20-pixel fields give 0.
	gaphoriz=(getinputLabel().getSize().height-getkeyStockText().getSize().height)/2;

	// The instrument half is placed left to right: key at x=10, label 20 pixels after it, value 10
	// pixels after the label. With a 120-pixel key this puts the label at 150 and the value at
	// 212.
	getkeyStockText().setLocation(
		10,
		getinputLabel().getLocation().y+gaphoriz);
	getvalueStockLabel().setLocation(
					getkeyStockText().getLocation().x+getkeyStockText().getSize().width+20
					,getinputLabel().getLocation().y+gaphoriz);
	getvalueStockText().setLocation(getvalueStockLabel().getLocation().x+getvalueStockLabel().getSize().width+10
				,getvalueStockLabel().getLocation().y);
	// With the example gap of 30, the account key starts at x=430 and the account value at 400 +
	// 60 + 120 = 580.
	getkeyAccountText().setLocation(
				getHotKeyGrid().getSize().width/2+gapAcc
				,getinputLabel().getLocation().y+gaphoriz);
	getvalueAccountText().setLocation(getHotKeyGrid().getSize().width/2+gapAcc*2+
		getkeyAccountText().getSize().width
		,getinputLabel().getLocation().y+gaphoriz);

	// The status grid sits under the titles, grid and input row: 20 + 420 + 20 = 460 with the
	// default heights.
	getErrorLabelGrid().setLocation(0, getaccountLabel().getSize().height 
		+ getHotKeyGrid().getSize().height+getinputLabel().getSize().height);
	
	// The divider ends where the status grid starts, so it spans the titles, the grid and the
	// input row.
	getbreakLine().setSize(1,getErrorLabelGrid().getLocation().y);
	getbreakLine().setLocation(getHotKeyGrid().getSize().width/2, 0);

	setSize(getHotKeyGrid().getSize().width, 
		getstockLabel().getSize().height
		+getHotKeyGrid().getSize().height
		+getinputLabel().getSize().height
		+getErrorLabelGrid().getSize().height
		);
}
/**
 * retransMessage
 */
public void retransMessage() {
}

/**
 * Reads key and value before clearing the fields, then stores both upper-cased. Any type other
 * than TYPE_SYMBOL is treated as account.
 */
public void sendHotKeyValue(int type) {
	String key,value;
	if(type==HotKey.TYPE_SYMBOL){
		key=getkeyStockText().getInputText();
		value=getvalueStockText().getText();
		getkeyStockText().setText("");
		getvalueStockText().setText("");
	}
	else {
		key=getkeyAccountText().getInputText();
		value=getvalueAccountText().getInputText(); 
		getkeyAccountText().setText("");
		getvalueAccountText().setText("");
	}
	// Upper-casing the key here matches checkHotKey, which upper-cases the key before lookup, so
	// stored keys can always be found again.
	HotKey.getInstance().setHotKeyValue(type,key.toUpperCase(),value.toUpperCase());
}
/**
 * setAccID
 */
public void setAccID(String newAccID) {
	
}
/**
 * setCurrentUser
 */
public void setCurrentUser(User newCurrentUser) {
}
/**
 * @param newNumberOfRow int
 */
public void setNumberOfRow(int newNumberOfRow) {
	// Does nothing when the count is unchanged; otherwise resizes the grid and relays out the
	// panel.
	if(newNumberOfRow==numberOfRow)return;
	numberOfRow= newNumberOfRow;
	getHotKeyGrid().setNumberOfRows(numberOfRow);
	resize();
}

public void setRepaint(boolean r){
	getHotKeyGrid().setRepaint(r);
}
/**
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	winStyle= newWinStyle;
}
/**
 * @param err java.lang.String
 */
public void showErrorMessage(String err) {
		getErrorLabelGrid().setGridCell(0,0,err);
}
/**
 * Sorts the keys in place: numeric keys first in numeric order, then the others.
 */
public void sortArrKey(String[] arrKey){
	Set<String> intSet = new TreeSet<>(new Comparator<String>() {
		public int compare(String a, String b) {
			int c = Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
			return c != 0 ? c : a.compareTo(b);
		}
	});
	Set<String> strSet = new TreeSet<>();
	// Sorts the caller's array in place first. The final order still comes from the two sets and
	// is written back by toArray.
	Arrays.sort(arrKey);
	for (String s : arrKey) {
		try {
			// A digit string too large for an int, such as 99999999999, throws here and is sorted
			// with the text keys. A signed value such as -1 parses and counts as numeric.
			Integer.parseInt(s);
			intSet.add(s);
		} catch (NumberFormatException e) {
			strSet.add(s);
		}
	}
	List<String> result = new ArrayList<>();
	for (String val : intSet) {
		result.add(val);
	}
	result.addAll(
			strSet);
	// Java passes the array reference by value, so this reassignment never reaches the caller, and
	// toArray writes into arrKey only because the sizes match. When every key is distinct, the
	// caller's array ends up holding numbers first, in numeric order, then the other keys in
	// natural order. For example, {"B","10","2","A"} becomes {"2","10","A","B"}. A key such as
	// "02" keeps its text and sorts by its numeric value, with equal values in natural order, so
	// the result has the same length and toArray fills the whole array.
	arrKey = result.toArray(arrKey);
}

public void update(Observable msg) {
}

public void updateBsctByTime(Object[] updatedBsctObj){
}

public void updateBsctSometimes(Object[] updatedBsctObj){
}

/**
 * Rebuilds one half of the grid from the full HotKey table of the given type. Keys are copied to
 * an array, sorted numeric-first, saved as SymbolList or AccountList, and written one per row
 * starting at row 0. Repainting is off during the rewrite and is switched back on even when an
 * exception is caught and logged.
 */
public void updateGrid(int  type) {
	Hashtable hash=null;
	int index=1;// mean stock name column
	String v;
	int row=0;
	setRepaint(false);	
	try{
		hash = HotKey.getInstance().getHotKeys(type);
		Enumeration e = null;
		e= hash.keys();
		// Sized from the table so that sortArrKey's in-place fill covers every slot.
		String []arrKey = new String[hash.size()];
		e = hash.keys();
		int i=0;
		while(e.hasMoreElements())
		{
			v=(String)e.nextElement();
			arrKey[i] = v;
			i++;
		}
		sortArrKey(arrKey);
		if(type==HotKey.TYPE_SYMBOL){
			index=1;
			SymbolList = arrKey;
		}
		else if(type==HotKey.TYPE_ACCOUNT){
			index=4;
			AccountList = arrKey;
		}
		for(i=0;i<arrKey.length;i++){
				// Keys use the FORE4 colour and values the FORE10 colour, in the key column and
				// the one right after it.
				getHotKeyGrid().setCellForeColor(row,index,getForeground("FORE4"));
				getHotKeyGrid().setGridCell(row, index, arrKey[i]);
				getHotKeyGrid().setCellForeColor(row,index+1,getForeground("FORE10"));
				getHotKeyGrid().setGridCell(row, index+1, (String)hash.get(arrKey[i]));
				row++;
		}
		for(i=row;i<= getHotKeyGrid().getDisplayLastRow();i++){
				getHotKeyGrid().setGridCell(row, index, "");
				getHotKeyGrid().setGridCell(row, index+1, "");
		}
		// Clears the status cell, so a message meant to stay must be shown after this call, as
		// valueAccountText_KeyPressed does with the added account name.
		clearErrorMessage();
	}
	catch(Exception e){
		IFisdSystem.println("Catch Exception in AHotKeyPanel : updateGrid");
	};
	setRepaint(true);
}
/**
 * valueAccountText on key pressed
 * @param keyEvent
 */
public void valueAccountText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		clearErrorMessage();
		if (getkeyAccountText().getInputText().trim().length() == 0) {
			showErrorMessage("Plase insert HOT KEY");
			getkeyAccountText().requestFocus();
		}
		else if (getvalueAccountText().getInputText().trim().length() == 0) {
			// Enter on an emptied account field deletes the mapping for the typed key.
			deleteHotKey(HotKey.TYPE_ACCOUNT);
		}
		else {
			if (isInputAccountValid()) {
				// A new key is stored only while fewer than getMaxKey keys exist, but an existing
				// key can always be reassigned. With the default limit of 132 and 132 keys stored,
				// AB is refused unless AB is already one of them; a limit of 0 allows only
				// reassignment.
				if (HotKey.getInstance().getHotKeys(HotKey.TYPE_ACCOUNT).size() < getMaxKey()
						|| HotKey.getInstance().getHotKeys(HotKey.TYPE_ACCOUNT)
							.containsKey(getkeyAccountText().getInputText().trim())) {
					sendHotKeyValue(HotKey.TYPE_ACCOUNT);
					updateGrid(HotKey.TYPE_ACCOUNT);
					// Shown after updateGrid because updateGrid ends by clearing the status cell.
					showErrorMessage("Added account name : "
							+ ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
								.getViewUser().getAccName());
					getkeyAccountText().requestFocus();
				}
				else {
					showErrorMessage("Can't add record , Key exceed limit");
					getkeyAccountText().requestFocus();
				}
			}
			else
				getvalueAccountText().requestFocus();
		}
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
		// Tab leaves the account value only when it is empty or a valid account, and then wraps to
		// the instrument key.
		clearErrorMessage();
		if (getvalueAccountText().getInputText().trim().length() == 0)
			getkeyStockText().requestFocus();
		else if (!isValidAccount(getvalueAccountText().getInputText().trim()))
			getvalueAccountText().requestFocus();
		else
			getkeyStockText().requestFocus();
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
		// Left arrow goes back to the account key under the same rule: an empty or valid value.
		clearErrorMessage();
		if (getvalueAccountText().getInputText().trim().length() == 0)
			getkeyAccountText().requestFocus();
		else if (!isValidAccount(getvalueAccountText().getInputText().trim()))
			getvalueAccountText().requestFocus();
		else
			getkeyAccountText().requestFocus();
	}
	commandKey_KeyPressed(keyEvent);
}
/**
 * valueStockText_KeyPressed set value of stockId in to the text field
 * @param keyEvent
 */
public void valueStockText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	String stock;
	// Read once, before any branch, so all three keys test the same trimmed text.
	stock = getvalueStockText().getText().trim();
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		clearErrorMessage();
		if (getkeyStockText().getInputText().trim().length() == 0) {
			showErrorMessage("Plase insert HOT KEY");
			getkeyStockText().requestFocus();
		}
		else if (stock.length() == 0) {
			deleteHotKey(HotKey.TYPE_SYMBOL);
		}
		else {
			int valid = isInputStockValid();
			switch (valid) {
				case _VALID:
					// Same limit rule as for accounts: a new symbol key needs spare room under
					// getMaxKey, while an existing key can always be reassigned.
					if (HotKey.getInstance().getHotKeys(HotKey.TYPE_SYMBOL).size() < getMaxKey()
							|| HotKey.getInstance().getHotKeys(HotKey.TYPE_SYMBOL)
								.containsKey(getkeyStockText().getInputText().trim())) {
						sendHotKeyValue(HotKey.TYPE_SYMBOL);
						updateGrid(HotKey.TYPE_SYMBOL);
						getkeyStockText().requestFocus();
					}
					else {
						showErrorMessage("Can't add record , Key exceed limit");
						getkeyStockText().requestFocus();
					}
					break;
				case _INVALID_KEY:
					getkeyStockText().requestFocus();
					getvalueStockText().requestFocus();
					break;
				default:
					getvalueStockText().requestFocus();
					break;
			}
		}
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
		clearErrorMessage();
		// Trader users move on to the account key once the symbol is empty or valid. Other users
		// stay in this field because the account half is hidden.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			if (stock.length() == 0) {
				getkeyAccountText().requestFocus();
			}
			else if (!isInSecTable(stock, true)) {
				getvalueStockText().requestFocus();
			}
			else
				getkeyAccountText().requestFocus();
		}
		else
			getvalueStockText().requestFocus();
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
		// Left arrow returns to the instrument key only when the value is empty or a known symbol.
		clearErrorMessage();
		if (stock.length() == 0) {
			getkeyStockText().requestFocus();
		}
		else if (!isInSecTable(stock, true)) {
			getvalueStockText().requestFocus();
		}
		else
			getkeyStockText().requestFocus();
	}
	// Passed on so Up and Down scroll the grid from this field as well.
	commandKey_KeyPressed(keyEvent);
}
/**
 * @return the maxKey
 */
public int getMaxKey() {
	return maxKey;
}
/**
 * @param maxKey the maxKey to set
 */
public void setMaxKey(int maxKey) {
	// Caps the limit at 240: a MAXKEY property of 300 stores 240, while 100 is kept as given.
	if(maxKey > 240)
		maxKey = 240;
	this.maxKey = maxKey;
}
}
