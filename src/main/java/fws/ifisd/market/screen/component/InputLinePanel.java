/*
 * Builds a one-line input strip from a label, an auto-complete filter field and a small numeric
 * entry box, and decides what Enter does in it. setType picks a mode from 1 to 4. That mode,
 * together with the show flags read from screen properties in initScreenVariable, decides which
 * field is visible. handleKeyPressed then acts on Enter by mode: it re-sends Enter as another key
 * code (types 1 and 2), checks the typed symbol against the securities table (type 3) or only
 * refocuses (type 4). Whenever the label text changes, resize must run so the filter field moves
 * to just after the label.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class InputLinePanel extends BasePanel { 
	/**
	 * Label text that a valid type-3 Enter puts back after an invalid-symbol message; setTextLabel
	 * sets it along with the visible label.
	 */
	private String defaultTextLabel = "";
	/**
	 * Panel mode set by setType; clear resets it to 0, and for mode 0 Enter reaches only the
	 * default branch and does nothing.
	 */
	private int type = 0;
	/**
	 * Extra pixels added to the label's measured text width before resize places the filter field.
	 */
	private static final int GAP = 15;	
	private boolean showSubMenuField = false;
	private boolean showAccountField = true;
	/**
	 * When true, resize adds the entry box width to the panel. A type-2 Enter with empty filter
	 * text then takes its key code from the entry box.
	 */
	private boolean showInputEntry = false;
	/**
	 * Stays null until setDefaultInput runs; showInputEntryTF trims it, so setDefaultInput has to
	 * be called first.
	 */
	private String defaultInput;
	/**
	 * Loaded from the SaveNVDR_TTF screen property by manageParameters.
	 */
	private boolean saveNVDR_TTF = false;
	/**
	 * Filter text captured just before the filter field processes a type-3 Enter, read back by
	 * getInputValue.
	 */
	private String nvdr_stock = null;
	/**
	 * Highest digit the entry box accepts from a digit key; at the default 0 only the 0 key is
	 * taken.
	 */
	private int subkey_len = 0;
	private java.awt.Label textLabelControl = null;
	private TextAutoPanel filterTextField = null;
	
	private java.awt.TextField inputEntry = null;
/**
 * Key listener attached to the filter field by initConnections; presses go through
 * connFilterKeyPressed to the empty filterTextField_KeyPressed1 hook.
 */
class EventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == InputLinePanel.this.getFilterTextField()) 
				connFilterKeyPressed(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	}
	EventHandler eventHandler = new EventHandler();
/**
 * Only this constructor builds and adds the child components through initialize.
 */
public InputLinePanel() {
	super();
	initialize();
}
/**
 * Does not call initialize, so the children are created lazily by their getters but are never
 * added to the panel.
 */
public InputLinePanel(LayoutManager layout) {
	super(layout);
}
/**
 * Both message hooks return false for every key and message.
 */
protected boolean checkCancelMessage(int key, MessageBase msg) {
	return false;
}
protected boolean checkRequestMessage(int key, MessageBase msg) {
	return false;
}
/**
 * @see fws.ifisd.base.BasePanel#clear()
 */
public void clear() {	
	type = 0;
	defaultTextLabel = "";
	getTextLabelControl().setText("");
	getFilterTextField().setText("");
	getInputEntry().setVisible(false);
}
private void connFilterKeyPressed(java.awt.event.KeyEvent arg1) {
	try {
		filterTextField_KeyPressed1(arg1);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}
public void filterTextField_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
}
private static void getBuilderData() {
}
public String getDefaultTextLabel() {
	return defaultTextLabel;
}
/**
 * Return the FilterTextField property value.
 * 
 * @return TextAutoPanel
 */
private TextAutoPanel getFilterTextField() {
	// setSize after setBounds replaces the width of 98 with 190, so the field is 190 by 23 at x 67
	// until resize moves it.
	if (filterTextField == null) {
		try {
			filterTextField = new TextAutoPanel();
			filterTextField.setName("filterTextField");
			filterTextField.setBackground(java.awt.Color.black);
			filterTextField.setForeground(java.awt.Color.yellow);
			filterTextField.setPopupDirection(1);
			filterTextField.setTextNotInvisible(true);
			filterTextField.setDisableDisPatchKeyEvent(true);
			filterTextField.setBounds(67, 0, 98, 23);	
			
			filterTextField.setMaxLength(20);
			filterTextField.setSize(190, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return filterTextField;
}
/**
 * Return the InputEntry property value.
 * 
 * @return java.awt.TextField
 */
private java.awt.TextField getInputEntry() {
	// Created showing "1", 27 pixels wide at x 297.
	if (inputEntry == null) {
		try {
			inputEntry = new java.awt.TextField();
			inputEntry.setName("InputEntry");
			inputEntry.setText("1");
			inputEntry.setBounds(297, 0, 27, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return inputEntry;
}
public String getInputValue() {
	String symbol = getFilterTextField().getText();
	// With SaveNVDR_TTF on, the text captured before the last Enter on a security panel is
	// returned instead of the field text, but only when its normal-stock form is a known security
	// and the field still shows that stock; nvdr_stock is null until that Enter has run.
	if (isSaveNVDR_TTF()) {
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(nvdr_stock));
		if (sec != null && Compare.symbolEquals(sec.getSecSymbol(), symbol))
			symbol = nvdr_stock;
	}
	return symbol;
}
/**
 * Return the TextLabelControl property value.
 * 
 * @return java.awt.Label
 */
private java.awt.Label getTextLabelControl() {
	if (textLabelControl == null) {
		try {
			textLabelControl = new java.awt.Label();
			textLabelControl.setName("textLabel");
			textLabelControl.setText("");
			textLabelControl.setBounds(0, 0, 62, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	
	return textLabelControl;
}
public String getTextLabel() {
	return getTextLabelControl().getText();
}
public int getType() {
	return type;
}
private void handleException(java.lang.Throwable exception) {
}
/**
 * Runs the base panel's handling first and keeps its consume result unless a branch below changes
 * it. Only events whose source is an AWT TextField are handled further.
 */
public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
	boolean consume = super.handleKeyPressed(e);
	if (!(e.getSource() instanceof java.awt.TextField)) {
		return consume;
	}
	java.awt.event.KeyEvent kEvent;
	switch (e.getKeyCode()) {
	case java.awt.event.KeyEvent.VK_ENTER:
		// Enter is handled according to the panel type
		switch (getType()) {
		case 1: {
			try {
				// Enter on an account-type panel (type 1) is re-sent to this panel as a
				// KEY_PRESSED event with key code ACCOUNT_FUNCTION_KEY and no modifiers, so listeners above react
				// to that code rather than to VK_ENTER; a NullPointerException while building or
				// dispatching it is swallowed.
				kEvent = new java.awt.event.KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, fws.ifisd.base.BaseScreen.ACCOUNT_FUNCTION_KEY);
				dispatchEvent(kEvent);
			} catch (NullPointerException e1) {}
		}
			break;
		// The non-empty filter text is turned into a key code by InputKey.getKeyCode and sent to
		// this panel as a synthetic key press. Failures are only logged.
		case 2: {
			if (!Compare.equalsIgnoreCase(getFilterTextField().getText(), "")) {
				try {
					kEvent = new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, e.getWhen(), 0, InputKey.getKeyCode(getFilterTextField().getText()));
					dispatchEvent(kEvent);
				} catch (Throwable exec) {
					IFisdSystem.println("Error Generating KeyEvent [" + exec + "]");
				}
			} else {
				// With empty filter text, the entry box text is used instead, but only while
				// showInputEntry is set.
				if (showInputEntry) {
					try {
						kEvent = new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, e.getWhen(), 0, InputKey.getKeyCode(getInputEntry().getText()));
						dispatchEvent(kEvent);
					} catch (Throwable exec) {
						IFisdSystem.println("Error Generating KeyEvent [" + exec + "]");
					}
				}
			}
		}
			break;
		case 3: {
			// The original Enter is consumed, then the filter field gets it so its own handling
			// can update the text before the lookup below.
			e.consume();
			if (isSaveNVDR_TTF())
            	nvdr_stock = getFilterTextField().getText();
            consume = getFilterTextField().handleKeyPressed(e);
             
            String secSymbol = getFilterTextField().getText();
			
			// Empty text returns true at once, skipping requestFocus.
			if (Compare.equalsIgnoreCase(secSymbol, "")) {
				return true;
			} else {
				SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
				// With no securities table loaded, nothing is checked and the text stays as typed.
				if (scTab != null) {
					// The lookup uses the normal-stock form of the typed text. A match shows the
					// security's trimmed symbol, so the field always holds the table's spelling.
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));  
					if (sec != null) {
						// resize runs only when the label actually changes, because only then does
						// the label width and the field's position shift.
						if (!Compare.equalsIgnoreCase(getTextLabelControl().getText(), getDefaultTextLabel())) {
							getTextLabelControl().setText(getDefaultTextLabel());
							getFilterTextField().setText(sec.getSecSymbol().trim());
							
							resize(); // to make textField wider
							
						} else
							getFilterTextField().setText(sec.getSecSymbol().trim());
					} else {
						// An unknown symbol replaces the label with this prompt and puts back the
						// applet's current security symbol. The longer label needs resize so the
						// field is not covered.
						getTextLabelControl().setText("INVALID INSTRUMENT SYMBOL, PLEASE REENTER : ");
						resize();
						getFilterTextField().setText(MsgManager.getInstance().getApplet().getSecSymbol());
					}
				}
			}
			requestFocus();
		}
			break;
		// Type 4 claims the Enter and only reselects the field text.
		case 4:
			consume = true;
			requestFocus();
			break;
		default:
			break;
		}
		break;
	case java.awt.event.KeyEvent.VK_NUMPAD0:
	case java.awt.event.KeyEvent.VK_NUMPAD1:
	case java.awt.event.KeyEvent.VK_NUMPAD2:
	case java.awt.event.KeyEvent.VK_NUMPAD3:
	case java.awt.event.KeyEvent.VK_NUMPAD4:
	case java.awt.event.KeyEvent.VK_NUMPAD5:
	case java.awt.event.KeyEvent.VK_NUMPAD6:
	case java.awt.event.KeyEvent.VK_NUMPAD7:
	case java.awt.event.KeyEvent.VK_NUMPAD8:
	case java.awt.event.KeyEvent.VK_NUMPAD9:
	case java.awt.event.KeyEvent.VK_0:
	case java.awt.event.KeyEvent.VK_1:
	case java.awt.event.KeyEvent.VK_2:
	case java.awt.event.KeyEvent.VK_3:
	case java.awt.event.KeyEvent.VK_4:
	case java.awt.event.KeyEvent.VK_5:
	case java.awt.event.KeyEvent.VK_6:
	case java.awt.event.KeyEvent.VK_7:
	case java.awt.event.KeyEvent.VK_8:
	case java.awt.event.KeyEvent.VK_9: {
		// Digit presses stay unconsumed only on type-2 panels; every other type consumes them.
		consume = (getType() == 2 ? false : true);
		// getKeyChar gives '0' to '9' for a plain digit key, giving 0 to 9 here; any other
		// character (such as a shifted symbol) gives -1 and is ignored.
		int choice = Character.digit(e.getKeyChar(), 10);
		// With subkey_len 3, keys 0 to 3 put that digit in the entry box and the 5 key is ignored.
		if (choice >= 0 && choice <= subkey_len)
			getInputEntry().setText(e.getKeyChar() + "");
	}
		break;
	case java.awt.event.KeyEvent.VK_RIGHT: {
		// When the selection reaches the end of the text, it collapses to the end. This case then
		// falls through to default and breaks.
		if (getFilterTextField().getSelecttionEnd() == getFilterTextField().getText().length())
			getFilterTextField().setSelectionStart(getFilterTextField().getText().length());
	}
	default:
		break;
	}
	return consume;
}
/**
 * Only visibility changes here. resize still adds the entry width while showInputEntry is true.
 */
public void hideInputEntryTF() {
	getInputEntry().setVisible(false);
	resize();
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	// Adds the shared eventHandler as a key listener on the filter field.
	getFilterTextField().addKeyListener(eventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// The children are added in label, filter, entry order, each under its component name, before
	// the listener is attached.
	try {
		setName("InputLinePanel");
		setSize(333, 23);
		add(getTextLabelControl(), getTextLabelControl().getName());
		add(getFilterTextField(), getFilterTextField().getName());
		add(getInputEntry(), getInputEntry().getName());
		initConnections();
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}
/**
 * Initializing screen variables
 */
protected void initScreenVariable() {
	// Colours come from the applet's BASE1 and BACK10 colour fields. manageParameters then reloads
	// the flags that setType relies on.
	setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getInputEntry().setBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
	getInputEntry().setForeground(getScreen().getApplet().getColorField("BACK10").getForeground());
	getFilterTextField().setBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
	getFilterTextField().setForeground(getScreen().getApplet().getColorField("BACK10").getForeground());
	manageParameters();
}
public boolean isSaveNVDR_TTF() {
	return saveNVDR_TTF;
}
public boolean isShowAccountField() {
	return showAccountField;
}
public boolean isShowSubMenuField() {
	return showSubMenuField;
}
/**
 * Main entry point - starts the part when it is run as an application
 * 
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	// Shows the panel alone in a frame sized to it, 333 by 23 after initialize; closing the window
	// exits the JVM.
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		InputLinePanel aInputLinePanel;
		aInputLinePanel = new InputLinePanel();
		/*
		 * Ensure the frame is the minimum size for rendering the panel adequately
		 */
		frame.add("Center", aInputLinePanel);
		frame.setSize(aInputLinePanel.getSize());

		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	// Each property falls back to the flag's current value when it is absent.
	setShowSubMenuField(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSubMenuField",
			isShowSubMenuField()));
	setShowAccountField(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowAccountField",
			isShowAccountField()));
	saveNVDR_TTF = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SaveNVDR_TTF",
			isSaveNVDR_TTF());
}
public void requestFocus() {
	// Focus goes to the first visible of filter, entry and label. The whole text is selected so
	// typing replaces it.
	if (getFilterTextField().isVisible()) {
		getFilterTextField().setSelectionStart(0);
		getFilterTextField().setSelectionEnd(getFilterTextField().getText().length());
		getFilterTextField().requestFocus();
	} else if (getInputEntry().isVisible()) {
		getInputEntry().setSelectionStart(0);
		getInputEntry().setSelectionEnd(getInputEntry().getText().length());
		getInputEntry().requestFocus();
	} else if (getTextLabelControl().isVisible()) {
		getTextLabelControl().requestFocus();
	}
}
public void resize() {
	int w = 0;
	int h = 0;
	getTextLabelControl().setLocation(0, 0);
	// With a label text 100 pixels wide, width is 115: the filter sits at x 115 and the panel
	// becomes 305 wide with the 190-wide filter. The height is the filter's 23 plus 20.
	int width = StringUtils.getWidthInPixel(getTextLabelControl(), getTextLabelControl().getFont(), getTextLabel())
			+ GAP;
	getTextLabelControl().setSize(width, getTextLabelControl().getSize().height);

	getFilterTextField().setLocation(width, 0);

	w = width + getFilterTextField().getSize().width;
	h = getFilterTextField().getSize().height + 20;

	// The entry box is placed at the same x as the filter, and its width is added to the panel.
	if (showInputEntry) {
		getInputEntry().setLocation(width, 0);
		w = w + getInputEntry().getSize().width;
	}
	setSize(w, h);
	return;
}
public void setDefaultInput(int newDefaultInput) {
	// Stored as text, so 2 becomes "2" for showInputEntryTF.
	defaultInput = newDefaultInput + "";
}
public void setDefaultTextLabel(String newDefaultTextLabel) {
	defaultTextLabel = newDefaultTextLabel;
}
public void setFilterTextVisible(boolean e) {
	getFilterTextField().setVisible(e);
} 
public void setInputEntry(String newChoice) {
	getInputEntry().setText(newChoice);
}
public void setInputValue(String newInputValue) {
	// set TextAutoPanel
	if (getType() == 3) {
		if (newInputValue != null) {
			getFilterTextField().setText(SecurityFunction.TTF_TDR_ToNormalStock(newInputValue.toUpperCase()));
			
			getFilterTextField().setSelectionStart(0);
			getFilterTextField().setSelectionEnd(getFilterTextField().getText().length());
		} else
			getFilterTextField().setText("");
		return;
	}
	getFilterTextField().setText((newInputValue != null ? newInputValue : ""));
}
public void setRepaint(boolean flag) {
	//
	// note: this screen has nothing to set
	//
}
public void setShowAccountField(boolean s) {
	showAccountField = s;
}
public void setShowInputEntry(boolean s) {
	showInputEntry = s;
}
public void setShowSubMenuField(boolean s) {
	showSubMenuField = s;
}
public void setSubkeyLen(int sub_len) {
	subkey_len = sub_len;
}
public void setTextLabel(String newTextLabel) {
	// A null label is ignored. Otherwise the text also becomes the default that a valid type-3
	// Enter puts back.
	if (newTextLabel == null)
		return;
	getTextLabelControl().setText(newTextLabel);
	defaultTextLabel = newTextLabel;
}
public void setType(int newType) {
	// Each call first shows the filter and hides the entry box. Types other than 1 and 3 get the
	// HOTKEY_SEC_ACC hot-key type.
	type = newType;
	getFilterTextField().setVisible(true);
	getInputEntry().setVisible(false);
	if (type != 1 && type != 3) {
		getFilterTextField().setHotKeyType(TextAutoPanel.HOTKEY_SEC_ACC);
	}
	
	// A type-2 panel hides the filter and its list unless ShowSubMenuField is set.
	if (type == 2 && !isShowSubMenuField()) {
		getFilterTextField().setVisible(false);
		getFilterTextField().setEnableListBox(false);
		getFilterTextField().setListVisible(false);
		return;
	}
	
	// A type-1 panel hides the filter unless ShowAccountField is set; the list box is disabled but
	// its visibility is not changed here.
	if (type == 1 && !isShowAccountField()) {
		getFilterTextField().setVisible(false);
		getFilterTextField().setEnableListBox(false);
		return;			
	}
	
	// Types 3 and 1 get hot-key types 1 and 2 with the list box enabled; type 1 reaches this only
	// when its field is shown.
	if (type == 3) {
		getFilterTextField().setHotKeyType(1);
		getFilterTextField().setEnableListBox(true);
	}
	
	if (type == 1) {
		getFilterTextField().setHotKeyType(2);
		getFilterTextField().setEnableListBox(true);
	}
}
public void showInputEntryTF() {
	// The same trimmed default is copied into the entry box, selected there, and into the filter
	// field.
	getInputEntry().setText(defaultInput.trim());
	getInputEntry().setSelectionStart(0);
	getInputEntry().setSelectionEnd(getInputEntry().getText().length());

	getInputEntry().setVisible(true);

	getFilterTextField().setText(defaultInput.trim());

	// The panel widens for the entry box only if setShowInputEntry(true) was called.
	resize(); // to make textField wider
}
/**
 * @see fws.ifisd.base.BasePanel#update(Observable)
 */
public void update(Observable msg) {
	//
	// note: this screen has nothing to set
	//
}
/**
 * @see fws.ifisd.base.BasePanel#updateBsctByTime(Object[])
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
	//
	// note: this screen has nothing to set
	//
}
/**
 * @see fws.ifisd.base.BasePanel#updateBsctSometimes(Object[])
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
	//
	// note: this screen has nothing to set
	//
}
}
