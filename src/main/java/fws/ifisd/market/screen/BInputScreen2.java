package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.market.screen.component.InputLinePanel2;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BInputScreen2 extends BaseScreen {
	/** Number of input text fields */
	private int numberOfTF = 1;
	private String[] inputLabelArr;
	private int[] entryTypeArr;
	private boolean[] cursorJumpArr;
	public static final int DEFAULT_ENTRYTYPE=1;

	private Label ivjErrMsgLabel = null;
	private InputLinePanel2 ivjInputLinePanel2 = null;

public BInputScreen2() {
	super();
	initialize();
}

/**
 * @param owner MainApplet
 */
public BInputScreen2(MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * Creates the screen with the given layout, without initializing components.
 */
public BInputScreen2(LayoutManager laout) {
	// This constructor skips initialize(), so no input line or error label is added and no
	// parameters are read.
	super(laout);
}

/**
 * Returns the account
 * @return java.lang.String
 */
public String getAccount() {
	
	// Reads input value 4; getOtherType and getSecSymbol read indices 1 and 2 of the same panel.
	return this.getInputLinePanel2().getInputValue(4);
}

/**
* Not used
 */
private static void getBuilderData() {
}

/**
 * Return the ErrMsgLabel property value.
 * @return Label
 */
private Label getErrMsgLabel() {
	// The label is created once on first access and reused afterwards.
	if (ivjErrMsgLabel == null) {
		try {
			ivjErrMsgLabel = new Label();
			ivjErrMsgLabel.setName("ErrMsgLabel");
			ivjErrMsgLabel.setFont(new Font("dialog", Font.BOLD, 14));
			ivjErrMsgLabel.setText("");
			ivjErrMsgLabel.setBounds(380, 0, 407, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjErrMsgLabel;
}

/**
 * Return the InputLinePanel2 property value.
 * @return InputLinePanel2
 */
private InputLinePanel2 getInputLinePanel2() {
	if (ivjInputLinePanel2 == null) {
		try {
			ivjInputLinePanel2 = new InputLinePanel2();
			ivjInputLinePanel2.setName("InputLinePanel2");
			ivjInputLinePanel2.setBounds(0, 0, 55, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInputLinePanel2;
}

/**
 * Returns the otherType
 * @return java.lang.String
 */
public String getOtherType() {

	return this.getInputLinePanel2().getInputValue(1);
}

/**
 * Returns the security symbol
 * @return java.lang.String
 */
public String getSecSymbol() {
	return this.getInputLinePanel2().getInputValue(2);
}

/**
 * Returns the trader
 * @return java.lang.String
 */
public String getTrader() {
	
	String trd = null;
	// Returns null unless the panel type is 4.
	if (this.getInputLinePanel2().getType() == 4)
		trd = getInputLinePanel2().getInputValue();

	return trd;
}

/**
 * Exceptions are ignored.
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
   
}

/**
 * Blocks Enter while any entry is invalid.
 * @return boolean
 * @param e java.awt.event.KeyEvent
 */
protected boolean handleKeyPressed(KeyEvent e) {
	// The back key is handled first and ends processing, so it works even when entries are
	// invalid.
	if (checkBackKey(e))
		return true;
	
	// When Enter is pressed while any entry is invalid, the layout is recomputed and the event
	// consumed; it is still handed to the superclass, which sees it as consumed.
	if ( (e.getKeyCode() == KeyEvent.VK_ENTER)	&& !this.getInputLinePanel2().chkValidForAllEntries())
		{
			resize();
			e.consume();	
		}
	return super.handleKeyPressed(e);
}

/**
 * Broadcasts page up/down keys to the applet.
 * @param e java.awt.event.KeyEvent
 */
protected boolean handleKeyReleased(KeyEvent e) {
	boolean isConsume = false;
	switch (e.getKeyCode())
	{
		// Page up and down are sent to the applet and reported as consumed; all other released
		// keys return false.
		case KeyEvent.VK_PAGE_DOWN :
		case KeyEvent.VK_PAGE_UP :
			getApplet().broadcastKeyEvent(e);
			isConsume = true;
			break;
		default :
			break;
	}
	return isConsume;
}

/**
 * Initializes the screen components.
 */
private void initialize() 
{
	//Manage properties file
	try 
	{
		manageParameters();
		getInputLinePanel2().initComponentNEvent();
		setName("BInputScreen2");
		setBackground(Color.black);
		setSize(800, 23);
		setForeground(Color.yellow);
		add(getInputLinePanel2(), getInputLinePanel2().getName());
		add(getErrMsgLabel(), getErrMsgLabel().getName());

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	// This runs even if the try block above failed, and replaces the black and yellow colors set
	// there with the BASE1 and FORE9 theme colors.
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("FORE9"));

	getErrMsgLabel().setBackground(getBackground("BASE1"));
	getErrMsgLabel().setForeground(getErrMsgLabel().getForeground());
	// The input line writes its validation messages to this label, so the label must exist before
	// any key handling.
	getInputLinePanel2().setTmpErrorLabel(getErrMsgLabel());
}

/**
 * Shows the screen in a standalone frame.
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		Frame aFrame;
		aFrame = new Frame();
		BInputScreen2 aBInputScreen2;
		aBInputScreen2 = new BInputScreen2();
		aFrame.add("Center", aBInputScreen2);
		aFrame.setSize(aBInputScreen2.getSize());
		aFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseScreen");
		exception.printStackTrace(System.out);
	}
}

/**
 * Get parameters from properties file and specify to InputLinePanel2
 */
private void manageParameters() 
{
	//Specify number of TextField Input
	numberOfTF = Parameter.getParameterInt(this.getPropertiesScreen(), "NumberOfTF",numberOfTF);

	// Negative counts fall back to one field, but zero passes through, so every per-field array
	// built below ends up empty.
	if (numberOfTF < 0)
		numberOfTF = 1;
	
	getInputLinePanel2().setNumberOfTF(numberOfTF);

	boolean saveNVDR_TTF = Parameter.getParameterBoolean(getPropertiesScreen(), "SaveNVDR_TTF", false);
	getInputLinePanel2().setSaveNVDR_TTF(saveNVDR_TTF);
		
	//Specify Input Label to each TextField
	mngInputTxtFromScrFile();
	
	//Specify Data Type to each TextField
	mngEntryTypeFromScrFile();
	
	mngCursorJumpFromScrFile();
	
}

/**
 * Get cursor jump flags from property file and pass them as boolean array to inputLinePanel2
 */
public void mngCursorJumpFromScrFile()
{
	cursorJumpArr = new boolean[numberOfTF];
	if (cursorJumpArr == null)
	{
		IFisdSystem.println("Can't allocate cursorJumpFlagArr, chk in mngParameter");
		return;
	}
		
	String tmpCursor = null;
	// Property keys are numbered from 1 while the array starts at 0; with numberOfTF 3,
	// EnableCursorJump1..3 fill indices 0..2. Missing keys default to false.
	for (int i=1; i <= numberOfTF; i++)
	{
		tmpCursor = "EnableCursorJump"+i;
		tmpCursor = tmpCursor.trim();
		cursorJumpArr[i-1] = Parameter.getParameterBoolean(this.getPropertiesScreen(),tmpCursor,false);
		tmpCursor ="";
	}
	getInputLinePanel2().setCursorJumpArr(cursorJumpArr);
}

/**
 * Get data type from property file and parse to int array to inputLinePanel2
 */
public void mngEntryTypeFromScrFile()
{
	entryTypeArr = new int[numberOfTF];
	if (entryTypeArr == null)
	{
		IFisdSystem.println("Can't allocate dataTypeArr, chk in mngParameter");
		return;
	}
	String entryType = null;

	// Same 1-based key numbering; a missing EntryTypeN gives DEFAULT_ENTRYTYPE.
	for (int i=1; i <= numberOfTF; i++)
	{
		entryType = "EntryType"+i;
		entryType = entryType.trim();
		entryTypeArr[i-1] = Parameter.getParameterInt(this.getPropertiesScreen(), entryType, DEFAULT_ENTRYTYPE);
		entryType = "";
	}
	getInputLinePanel2().setEntryTypeArr(entryTypeArr);	
}

/**
 * Get InputText from property file and parse to String array to TxtField
 */
public void mngInputTxtFromScrFile()
{
	inputLabelArr = new String[numberOfTF];
	if (inputLabelArr == null)
	{
		IFisdSystem.println("Can't allocate TxtField, chk in mngParameter");
		return;
	}
		
	String inputText = null;
	for (int i=1; i <= numberOfTF; i++)
	{
		inputText = "InputText"+i;
		inputText = inputText.trim();
		// A missing label defaults to the key name itself, so field 2 shows "InputText2".
		inputLabelArr[i-1] = Parameter.getParameterString(this.getPropertiesScreen(),inputText,inputText);
		inputText ="";
	}
	getInputLinePanel2().setInputLabelArr(inputLabelArr);
}

/**
 * Resets the input line and requests focus for it.
 */
public void requestFocus() {
	this.getInputLinePanel2().initVarNReqFocus();
}

/**
 * Set component positions
 */
public void resize() {
	int gab = 5;
	
	this.getInputLinePanel2().resize();
	// The error label sits just right of the input line; a panel 300 wide puts it at x = 305.
	this.getErrMsgLabel().setLocation(getInputLinePanel2().getSize().width + gab, 0);	
}

/**
 * Sets the Account
 */
public void setAccount(String acc) {
}

/**
 * Passes a single input type on to the input line.
 * @param newInputText java.lang.String
 */
protected void setInputType(String newInputText) {
    super.setInputType(newInputText);
    // Only a single input type is passed on; with zero or several, the panel keeps its current
    // type.
    if (getInputType().length == 1)
		getInputLinePanel2().setType(getInputType()[0]);
}

/**
 * @param ord Object
 */
public void setOrder(Object ord) {
}

/**
 * Sets the otherType
 */
public void setOtherType(String otherType) {
}

/**
 * Sets the symbol
 * @param sym java.lang.String
 */
public void setSymbol(String sym) {
	
	KeyDescription kdes;
	String strFkey;
	strFkey = getApplet().getActiveFuncKey().toString();
	kdes = getApplet().getMappingFuncKey().getKeyDescription(strFkey);
	// The active function key must have a mapped description here, since its result is used
	// without a null check.
	if (kdes.getInputType() == 3 || kdes.getInputType() == 8){
   		changeMarketStatus(sym);
	}
	getInputLinePanel2().setInputValue(sym);
	getInputLinePanel2().setSymbol(sym);
}

/**
 * Sets the trader
 */
public void setTrader(String trd) {
}

/**
 * Applies the key description to the input line and clears the error message.
 * @param keyDesc KeyDescription
 */
public void setValue(KeyDescription keyDesc) {
	if (keyDesc != null)
	{
		// The type is set before parameters are reread and components rebuilt, so the rebuild uses
		// the new type.
		getInputLinePanel2().setType(keyDesc.getInputType());
		// Parameters are read again on every call, replacing the field count and the per-field
		// arrays.
		manageParameters();
    	getInputLinePanel2().initComponentNEvent();	
        // The subkey length is only updated when a subkey list exists; otherwise the previous
        // value stays.
        if(keyDesc.getSubKeyList() != null)
  			getInputLinePanel2().setSubkeyLen(keyDesc.getSubKeyList().length);
	}
	getErrMsgLabel().setText("");
	
}

/**
 * Clears the input line when hidden.
 * @param newVisible boolean
 */
public void setVisible(boolean newVisible) 
{
	// Input is cleared whenever the screen is hidden, so it starts empty when shown again.
	if ( !newVisible )
		getInputLinePanel2().clear();
		
	super.setVisible(newVisible);
	
}
}
