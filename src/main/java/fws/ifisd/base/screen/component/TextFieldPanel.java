/*
 * A labelled input row: an AWT panel that places a label on the left and a fixed-length text field
 * to its right, positioned by hand under a null layout. The inner event handler receives key,
 * focus and mouse events from the field and resize events from the panel. It passes each one
 * through a connEtoC method to the matching handler, and any Throwable goes to handleException.
 * Arrow, tab and enter presses adjust the caret and are redispatched to the panel, where
 * processKeyEvent re-sources them. The selectText field is shared state: focus and click handlers
 * set it when the whole text is selected, and manageKeyEvent reads and resets it.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

public class TextFieldPanel extends java.awt.Panel {
	/**
	 * Horizontal pixel gap between the label's right edge and the field's left edge, used by
	 * resize and setDisplayedText.
	 */
	public static final int GAP = 20;

	private java.awt.Label ivjdisplayedText = null;
	private fws.ifisd.base.screen.component.TextFixLength ivjinputText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Kept only as a copy of what was last passed to setMaxLength and forwarded to the field; -1
	 * until that setter is called.
	 */
	private int maxLength = -1;
	private boolean upperCase = false;
	private int typeText = 0;
	private boolean Comma = false;
	private boolean Dot = false;
	/**
	 * Chooses the branch in resize: a value above zero fixes the field width and gives the label
	 * the rest, while zero or less sizes the label to its text and gives the field the rest.
	 */
	private int textWidth = 0;

/**
 * Registered in initConnections; each callback checks the event source so only events from the
 * field, or resize events from the panel itself, reach the handlers.
 */
class IvjEventHandler implements java.awt.event.ComponentListener, java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void componentHidden(java.awt.event.ComponentEvent e) {};
		public void componentMoved(java.awt.event.ComponentEvent e) {};
		public void componentResized(java.awt.event.ComponentEvent e) {
			if (e.getSource() == TextFieldPanel.this)
				connEtoC5(e);
		};
		public void componentShown(java.awt.event.ComponentEvent e) {};
		/**
		 * connEtoC7 takes a ComponentEvent, which FocusEvent extends, so the focus event is passed
		 * through unchanged.
		 */
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText())
				connEtoC7(e);
		};
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText())
				connEtoC4(e);
		};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText())
				connEtoC3(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText())
				connEtoC2(e);
		};
		public void keyTyped(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText())
				connEtoC1(e);
		};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText())
				connEtoC6(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	};
	private int hotKeyType = 0;
	private boolean enableLeftRightForHotkey = false;
public TextFieldPanel() {
	// initialize must run here to add the two children and register the listeners.
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public TextFieldPanel(java.awt.LayoutManager layout) {
	// Unlike the no-argument constructor, initialize is not called, so the children are not added
	// and no listeners are registered; the lazy getters still create the components when a setter
	// touches them.
	super(layout);
}
public void addKeyListener(KeyListener l) {
	// Registering on both the field and the panel lets the listener hear keys typed in the field
	// as well as key events processed by the panel itself.
	getinputText().addKeyListener(l);
	super.addKeyListener(l);
	return;
}
public void clearText() {
	getinputText().setText(null);
}
/**
 * connEtoC1:  (inputText.keyTyped(java.awt.event.KeyEvent) --> TextFieldPanel.inputText_KeyTyped(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		this.inputText_KeyTyped(arg1);
	} catch (java.lang.Throwable ivjExc) {
		// Any Throwable from the handler stops here instead of propagating back into AWT event
		// dispatch; the other connEtoC methods follow the same pattern.
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (inputText.keyReleased(java.awt.event.KeyEvent) --> TextFieldPanel.inputText_KeyReleased(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.inputText_KeyReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (inputText.keyPressed(java.awt.event.KeyEvent) --> TextFieldPanel.inputText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		this.inputText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (inputText.focusLost(java.awt.event.FocusEvent) --> TextFieldPanel.inputText_FocusLost(Ljava.awt.event.FocusEvent;)V)
 * @param arg1 java.awt.event.FocusEvent
 */
private void connEtoC4(java.awt.event.FocusEvent arg1) {
	try {
		this.inputText_FocusLost(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (TextFieldPanel.component.componentResized(java.awt.event.ComponentEvent) --> TextFieldPanel.textFieldPanel_ComponentResized(Ljava.awt.event.ComponentEvent;)V)
 * @param arg1 java.awt.event.ComponentEvent
 */
private void connEtoC5(java.awt.event.ComponentEvent arg1) {
	try {
		this.textFieldPanel_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (inputText.mouseListener.mouseClicked(java.awt.event.MouseEvent) --> TextFieldPanel.inputText_MouseClicked(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC6(java.awt.event.MouseEvent arg1) {
	try {
		this.inputText_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (inputText.focusGained(java.awt.event.ComponentEvent) --> TextFieldPanel.textFieldPanel_ComponentFocusGained(Ljava.awt.event.ComponentEvent;)V)
 * @param arg1 java.awt.event.ComponentEvent
 */
private void connEtoC7(java.awt.event.ComponentEvent arg1) {
	try {
		this.textFieldPanel_ComponentFocusGained(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * @param arg1 java.awt.event.ComponentEvent
 */
public void textFieldPanel_ComponentFocusGained(ComponentEvent arg1) {
	// True only when the selection covers the whole text. For example, with "ABC" fully selected,
	// selectText becomes 3. With empty text the check is 0 == 0, so selectText becomes 0. A
	// partial selection leaves the previous value in place.
	if(getinputText().getSelectedText().length() == getinputText().getText().length())
		selectText = getinputText().getSelectedText().length();
}
public boolean echoCharIsSet() {

	return getinputText().echoCharIsSet();
}
private static void getBuilderData() {
		
}
/**
 * Return the displayedText property value.
 * @return java.awt.Label
 */
private java.awt.Label getdisplayedText() {
	// Created on first call and reused afterwards; the bounds here are only initial, because
	// resize and setDisplayedText later overwrite the size and location.
	if (ivjdisplayedText == null) {
		try {
			ivjdisplayedText = new java.awt.Label();
			ivjdisplayedText.setName("displayedText");
			ivjdisplayedText.setText("Displayed Text");
			ivjdisplayedText.setBounds(0, 1, 91, 23);
			// The label is already assigned before this call, so if obtaining the font throws, the
			// label still exists without the font.
			ivjdisplayedText.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdisplayedText;
}
/**
 * @return java.lang.String
 */
public java.lang.String getDisplayedText() {
	return getdisplayedText().getText();
}
/**
 * @return int
 */
public int getHotKeyType() {
	return hotKeyType;
}
/**
 * Return the inputText property value.
 * @return fws.ifisd.base.screen.component.TextFixLength
 */
private fws.ifisd.base.screen.component.TextFixLength getinputText() {
	if (ivjinputText == null) {
		try {
			ivjinputText = new fws.ifisd.base.screen.component.TextFixLength();
			ivjinputText.setName("inputText");
			// The initial x of 98 leaves 7 pixels after the label's 91-pixel width, not GAP; the
			// first resize moves the field to label width plus 20.
			ivjinputText.setBounds(98, 0, 84, 23);
			ivjinputText.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinputText;
}
/**
 * @return java.lang.String
 */
public java.lang.String getInputText() {
	return getinputText().getText();
}
public int getMaxLength() {
	return maxLength;
}
/**
 * @return int
 */
public int getTypeText() {
	return typeText;
}
private void handleException(Throwable exception) {
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// The panel listens to its own resize events, while the key, focus and mouse listeners sit on
	// the field, because that is where input happens.
	this.addComponentListener(ivjEventHandler);
	getinputText().addKeyListener(ivjEventHandler);
	getinputText().addFocusListener(ivjEventHandler);
	getinputText().addMouseListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("TextFieldPanel");
		// With no layout manager, child positions come only from setBounds in the getters and from
		// resize.
		setLayout(null);
		setSize(185, 23);
		add(getdisplayedText(), getdisplayedText().getName());
		add(getinputText(), getinputText().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * @param focusEvent java.awt.event.FocusEvent
 */
public void inputText_FocusLost(java.awt.event.FocusEvent focusEvent) {
	// Collapses the selection onto its end, so no highlight remains when focus leaves and the
	// caret sits where the selection ended.
	getinputText().setSelectionStart(getinputText().getSelectionEnd());
	getinputText().repaint();
}
public void inputText_KeyPressed(KeyEvent keyEvent) {
	// Only key presses are acted on; the released and typed handlers below are empty.
	manageKeyEvent(keyEvent);
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void inputText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void inputText_KeyTyped(java.awt.event.KeyEvent keyEvent) {
	
}
/**
 * @param mouseEvent java.awt.event.MouseEvent
 */
public void inputText_MouseClicked(MouseEvent mouseEvent) {

	// Re-fires the click on the panel with the panel as source, then applies the same whole-text
	// check as on focus gain.
	processMouseEvent(mouseEvent);
	
	if(getinputText().getSelectedText().length() == getinputText().getText().length())
		selectText = getinputText().getSelectedText().length();
}
/**
 * @return boolean
 */
public boolean isComma() {
	return Comma;
}
/**
 * @return boolean
 */
public boolean isDot() {
	return Dot;
}
/**
 * @return boolean
 */
public boolean isEnableLeftRightForHotkey() {
	return enableLeftRightForHotkey;
}
/**
 * @return boolean
 */
public boolean isUpperCase() {
	return upperCase;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// Standalone harness that shows one default panel in a frame sized to it and exits the JVM
		// when the window closes.
		java.awt.Frame frame = new java.awt.Frame();
		fws.ifisd.base.screen.component.TextFieldPanel aTextFieldPanel;
		aTextFieldPanel = new fws.ifisd.base.screen.component.TextFieldPanel();
		frame.add("Center", aTextFieldPanel);
		frame.setSize(aTextFieldPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
		}
	}
	
	

	// Moves the caret for arrow keys and forwards navigation keys to the panel
	private void manageKeyEvent(KeyEvent keyEvent) {
	// Runs on key press for the field. When the whole text was selected (selectText > 0), left or
	// up jumps the caret to position 0 and right or down to the text length, clearing selectText.
	// Otherwise the caret moves one step from the selection start, e.g. a caret at 2 goes to 1 on
	// left or 3 on right.
	int keyCode = keyEvent.getKeyCode();

	switch (keyCode) {
		
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP:
			if (selectText > 0) {
				getinputText().setSelectionStart(0);
				getinputText().setSelectionEnd(0);
				selectText = 0;
			}
			else {
				getinputText().setSelectionStart(getinputText().getSelectionStart()-1);
				//move cursor backward
				getinputText().setSelectionEnd(getinputText().getSelectionStart());
			}
			// Hands the same event to the panel, whose processKeyEvent rebuilds it with the panel
			// as source for panel-level listeners.
			dispatchEvent(keyEvent);
			break;
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			if (selectText > 0) {
				getinputText().setSelectionStart(getinputText().getText().length());
				getinputText().setSelectionEnd(getinputText().getText().length());
				selectText = 0;
			}
			else {
				getinputText().setSelectionStart(getinputText().getSelectionStart()+1);
				//move cursor forward
				getinputText().setSelectionEnd(getinputText().getSelectionStart());
			}
			dispatchEvent(keyEvent);
			break;
		
		// Tab and enter are only forwarded; every other key is left to the field alone.
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
			dispatchEvent(keyEvent);
			break;
	}
	
	
	}


/**
 * @param e java.awt.event.KeyEvent
 */
protected void processKeyEvent(KeyEvent e) {
	// Copies the event with the panel as source so panel listeners see the panel rather than the
	// inner field, and consumes the original.
	KeyEvent genKeyEvent = new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
	e.consume();
	super.processKeyEvent(genKeyEvent);

}
	
	public void processMouseEvent(MouseEvent e) {
	
	// The copy carries a click count of 0 and no popup trigger, whatever the original had.
	MouseEvent genMouseEvent = new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), 0, false);
	e.consume();

	super.processMouseEvent(genMouseEvent);

	}

public void removeKeyListener(KeyListener l) {
	getinputText().removeKeyListener(l);
	super.removeKeyListener(l);
	return;
}
/**
 * Focus goes to the inner field rather than the panel, and the whole text is then selected.
 */
public void requestFocus() {
	getinputText().requestFocus();
	
	//select the whole text
	getinputText().setSelectionStart(0);
	getinputText().setSelectionEnd(getinputText().getText().length());

}
private void resize() {
	
	//calc new size of displayedText width
	if(getTextWidth() <= 0) {
		
		// Branch for textWidth at zero or below: the label shrinks to its text. For example, a
		// 60-pixel label in a 185-pixel panel leaves the field 185 - 60 - 20 = 105 pixels.
		int width = StringUtils.getWidthInPixel(this.getdisplayedText(), this.getdisplayedText().getFont(), this.getDisplayedText());
		this.getdisplayedText().setSize(width, this.getdisplayedText().getSize().height);

		width = this.getSize().width - this.getdisplayedText().getSize().width - GAP;
		getinputText().setSize(width, this.getinputText().getSize().height);
		
	}
	else {
		// Branch for fixed textWidth: with textWidth 100 in a 185-pixel panel, the label gets 185
		// - (100 + 20) = 65 pixels.
		getinputText().setSize(getTextWidth(),getinputText().getSize().height);
		getdisplayedText().setSize(getSize().width - (getinputText().getSize().width + GAP),getdisplayedText().getSize().height);
	}

	this.getdisplayedText().setLocation(0,0);
	// The field is placed after the label's final width plus GAP, keeping its current y; in the
	// second example above, that puts it at x = 85.
	getinputText().setLocation(this.getdisplayedText().getSize().width + GAP,getinputText().getLocation().y);
	
}
	public void selectall() {
		getinputText().selectAll();
	}
	/**
	 * @param c java.awt.Color
	 */
	public void setBackground(Color c) {
		// Colour and font setters apply to the label, the field and the panel so all three stay
		// matched.
		this.getdisplayedText().setBackground(c);
		getinputText().setBackground(c);
		super.setBackground(c);
	}
	/**
	 * @param newComma boolean
	 */
	public void setComma(boolean newComma) {
		Comma = newComma;
		// These property setters keep a copy on the panel and forward the value to the field; the
		// matching getters return only the panel's copy.
		getinputText().setComma(Comma);
	}
	/**
	 * @param newDisplayedText java.lang.String
	 */
	public void setDisplayedText(java.lang.String newDisplayedText) {
		
		// A null label text is ignored and the previous text stays.
		if(newDisplayedText == null) return;
		
		getdisplayedText().setText(newDisplayedText);
		
		//calc new size of displayedText width
		int width = 0;
		width = StringUtils.getWidthInPixel(this.getdisplayedText(), this.getdisplayedText().getFont(), newDisplayedText);
		this.getdisplayedText().setSize(width, this.getdisplayedText().getSize().height);

		// The location set here is provisional, because resize recomputes both widths and the
		// field position, and with a fixed textWidth it replaces the label width too.
		getinputText().setLocation(this.getdisplayedText().getSize().width + GAP,getinputText().getLocation().y);
		resize();
	}
/**
 * @param newDot boolean
 */
public void setDot(boolean newDot) {
	Dot = newDot;
	getinputText().setDot(Dot);
}
/**
 * @param c char
 */
public void setEchoChar(char c) {
	getinputText().setEchoChar(c);
}
/**
 * @param newEnableLeftRightForHotkey boolean
 */
public void setEnableLeftRightForHotkey(boolean newEnableLeftRightForHotkey) {
	enableLeftRightForHotkey = newEnableLeftRightForHotkey;
	getinputText().setEnableLeftRightForHotkey(enableLeftRightForHotkey);
}
/**
 * @param f java.awt.Font
 */
public void setFont(Font f) {
	this.getdisplayedText().setFont(f);
	getinputText().setFont(f);
	super.setFont(f);
}
/**
 * @param c java.awt.Color
 */
public void setForeground(Color c) {
	this.getdisplayedText().setForeground(c);
	getinputText().setForeground(c);
	super.setForeground(c);
}
/**
 * @param begin int
 * @param end int
 */
public void setHightLight(int begin, int end) {
	getinputText().setSelectionStart(begin);
	getinputText().setSelectionEnd(end);
}
/**
 * @param newHotKeyType int
 */
public void setHotKeyType(int newHotKeyType) {
	hotKeyType = newHotKeyType;
	getinputText().setHotKeyType(hotKeyType);
}
/**
 * @param c java.awt.Color
 */
public void setInputBackground(Color c) {
	getinputText().setBackground(c);
}
/**
 * @param c java.awt.Color
 */
public void setInputForeground(Color c) {
	getinputText().setForeground(c);
}
/**
 * @param newInputText java.lang.String
 */
public void setInputText(java.lang.String newInputText) {
	
	// Null is ignored here, whereas setText passes its argument straight to the field.
	if(newInputText == null) return;
	
	getinputText().setText(newInputText);
}
/**
 * @param width int
 */
public void setInputWidth(int width) {
	// Not stored in textWidth, so the next resize replaces this width.
	getinputText().setSize(width, this.getinputText().getSize().height);
}
/**
 * @param c java.awt.Color
 */
public void setLabelBackground(Color c) {
	this.getdisplayedText().setBackground(c);
}
/**
 * @param c java.awt.Color
 */
public void setLabelForeground(Color c) {
	this.getdisplayedText().setForeground(c);
}
public void setMaxLength(int newMaxLength) {
	maxLength = newMaxLength;
	getinputText().setMaxLength(newMaxLength);
}
/**
 * @param end int
 */
public void setSelectedEnd(int end) {
	getinputText().setSelectionEnd(end);
}
/**
 * @param start int
 */
public void setSelectedStart(int start) {
	getinputText().setSelectionStart(start);
}
/**
 * @param str java.lang.String
 */
public void setText(String str) {
	getinputText().setText(str);
}
/**
 * @param newTypeText int
 */
public void setTypeText(int newTypeText) {
	typeText = newTypeText;
	getinputText().setTypeText(typeText);
}
/**
 * @param newUpperCase boolean
 */
public void setUpperCase(boolean newUpperCase) {
	upperCase = newUpperCase;
	getinputText().setUpperCase(newUpperCase);
}
public void textFieldPanel_ComponentResized(java.awt.event.ComponentEvent componentEvent) {
	resize();
}

    public int getTextWidth()
    {
        return textWidth;
    }

    public void setTextWidth(int textWidth)
    {
        this.textWidth = textWidth;
		// Applies the new width immediately instead of waiting for the next resize event.
		resize();
    }
		/**
		 * Non-zero means the last focus or click found the whole text selected; manageKeyEvent
		 * resets it to 0 on the next arrow key.
		 */
		private int selectText = 0;
}
