package fws.ifisd.base.screen.component;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/**
 * Edit field with the capabilities of a ChoicePanel.
 * Can scroll the choice list using the SpaceKey, UpArrowKey and DownArrowKey
 * Can find a choice using the KeyChar 
 * @see java.awt.Panel
 */
public class ChoiceText extends Panel {
	private String[] ChoiceList = new String[0];
	/**
	 * Here this is a flag, unlike the int of the same name in ChoicePanel.
	 */
	private boolean SpaceKeyRolling = true;
	private boolean UpDownEnable = true;
	private int index = 0;
	private java.awt.TextField ivjTextField = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	class IvjEventHandler
		implements java.awt.event.FocusListener, java.awt.event.KeyListener {
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == ChoiceText.this.getTextField())
				connEtoC2(e);
		};
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == ChoiceText.this.getTextField())
				connEtoC3(e);
		};

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ChoiceText.this.getTextField())
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == ChoiceText.this.getTextField())
				textField_KeyReleased(e);
		};
		public void keyTyped(java.awt.event.KeyEvent e) {
			;
		};
	};
	private boolean dispathKeyRelease = false;
/**
 * ChoiceText constructor comment.
 */
public ChoiceText() {
	super();
	initialize();
}
/**
 * ChoiceText constructor comment.
 * @param layout java.awt.LayoutManager
 */
public ChoiceText(LayoutManager layout) {
	// This constructor skips initialize(), so no text field is added and no listeners are wired.
	super(layout);
}
/**
 * connEtoC1:  (TextField.key.keyPressed(java.awt.event.KeyEvent) --> ChoiceText.textField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		this.textField_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (TextField.focus.focusGained(java.awt.event.FocusEvent) --> ChoiceText.textField_FocusGained(Ljava.awt.event.FocusEvent;)V)
 * @param arg1 java.awt.event.FocusEvent
 */
private void connEtoC2(FocusEvent arg1) {
	try {
		this.textField_FocusGained(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (TextField.focus.focusLost(java.awt.event.FocusEvent) --> ChoiceText.textField_FocusLost(Ljava.awt.event.FocusEvent;)V)
 * @param arg1 java.awt.event.FocusEvent
 */
private void connEtoC3(FocusEvent arg1) {
	try {
		this.textField_FocusLost(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Get the string representing the available choice..
 * @return java.lang.String[]
 */
public String[] getChoiceList() {
	return ChoiceList;
}
/**
 * Returns the value of the index.
 * @return int
 */
public int getIndex() {
	return index;
}
/**
 * Returns the text.
 * @return java.lang.String
 */
public String getText() {
	return getTextField().getText();
}
/**
 * Returns the value of the text field.
 * @return java.awt.TextField
 */
private TextField getTextField() {
	if (ivjTextField == null) {
		try {
			ivjTextField = new java.awt.TextField();
			ivjTextField.setName("TextField");
			ivjTextField.setBounds(0, 0, 50, 20);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	getTextField().addFocusListener(ivjEventHandler);
	getTextField().addKeyListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("ChoiceText");
		setLayout(null);
		setSize(60, 20);
		add(getTextField(), getTextField().getName());
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Returns the dispathKeyRelease property value.
 * @return boolean
 */
public boolean isDispathKeyRelease() {
	return dispathKeyRelease;
}
/**
 * Returns the value of the SpaceKeyRolling.
 * @return boolean
 */
public boolean isSpaceKeyRolling() {
	return SpaceKeyRolling;
}
/**
 * Returns the value of the UpDownEnable.
 * @return boolean
 */
public boolean isUpDownEnable() {
	return UpDownEnable;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		ChoiceText aChoiceText;
		aChoiceText = new ChoiceText();
		frame.add("Center", aChoiceText);
		frame.setSize(aChoiceText.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Insets are known only once the frame is shown. The frame is then enlarged by them so its
		// inner area matches the panel size.
		Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
/* (non-Javadoc)
 * @see java.awt.Component#requestFocus()
 */
public void requestFocus() {
	getTextField().requestFocus();
}
/**
 * Sets the bounds of the panel; the text field fills it.
 */
public void setBounds(int x, int y, int w, int h) {
	super.setBounds(x, y, w, h);
	// The text field always fills the whole panel.
	getTextField().setBounds(0, 0, w, h);
}
/**
 * Set the string representing the available choice.
 * @param newChoiceList java.lang.String[]
 */
public void setChoiceList(String[] newChoiceList) {
	ChoiceList = newChoiceList;
}
/**
 * Sets the dispathKeyRelease property value.
 * @param newDispathKeyRelease The new value for the property.
 */
public void setDispathKeyRelease(boolean newDispathKeyRelease) {
	dispathKeyRelease = newDispathKeyRelease;
}
/**
 * Sets the value of the index.
 * @param newIndex int
 */
public void setIndex(int newIndex) {
	// Out-of-range indexes wrap: with three choices, 3 becomes 0 and -1 becomes 2. The list must
	// be non-null and non-empty, because with length 0 every index becomes 0 and the array read
	// fails.
	int max = ChoiceList.length;
	if (newIndex >= max)
		newIndex = 0;
	if (newIndex < 0)
		newIndex = max - 1;
	index = newIndex;
	getTextField().setText(ChoiceList[index]);
}
/**
 * Sets the selectionEnd property value.
 * @param newSelectionEnd int
 */
public void setSelectionEnd(int newSelectionEnd) {
	getTextField().setSelectionEnd(newSelectionEnd);
}
/**
 * Sets the selectionStart property value.
 * @param newSelectionStart int
 */
public void setSelectionStart(int newSelectionStart) {
	getTextField().setSelectionStart(newSelectionStart);
}
/**
 * Sets the size of the panel and of the text field.
 */
public void setSize(int w, int h) {
	super.setSize(w, h);
	getTextField().setSize(w, h);
}
/**
 * Sets the action the VK_SPACE key.
 * @param newSpaceKeyRolling boolean
 */
public void setSpaceKeyRolling(boolean newSpaceKeyRolling) {
	SpaceKeyRolling = newSpaceKeyRolling;
}
/**
 * Sets the value of the text.
 * @param newText java.lang.String
 */
public void setText(String newText) {
	getTextField().setText(newText);
}
/**
 * Sets the value of the UpDownEnable.
 * @param newUpDownEnable boolean
 */
public void setUpDownEnable(boolean newUpDownEnable) {
	UpDownEnable = newUpDownEnable;
}
/**
 * Moves the selection end to the end of the text.
 */
public void textField_FocusGained(FocusEvent focusEvent) {
	// On focus the selection end moves to the end of the text, and on focus loss it goes back to
	// 0.
	setSelectionEnd(getTextField().getText().length());
}
/**
 * Clears the selection end.
 */
public void textField_FocusLost(FocusEvent focusEvent) {
	setSelectionEnd(0);
}
/**
 * Handle a key pressed event.
 * @param keyEvent java.awt.event.KeyEvent
 */
public void textField_KeyPressed(KeyEvent keyEvent) {
	// This stays 0 only for keys other than space and the arrows. Those keys set it even when
	// their action is turned off, so they never start the letter search.
	int i = 0;
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			{
				if (SpaceKeyRolling) {
					setIndex(index + 1);
				}
				i++;
				break;
			}
		case KeyEvent.VK_UP :
			{
				if (UpDownEnable) {
					setIndex(index - 1);
				}
				i++;
				break;
			}
		case KeyEvent.VK_DOWN :
			{
				if (UpDownEnable) {
					setIndex(index + 1);
				}
				i++;
				break;
			}
		default :
			{
				break;
			}
	}
	int max = ChoiceList.length;
	if (max > 0) {
		char ch = keyEvent.getKeyChar();
		if (i == 0) {
			// The letter search is cyclic and first looks after the current index. On a hit,
			// setting i to max ends the loop at max + 1, so the wrap-around pass below is skipped.
			// With Apple, Banana, Avocado at index 0, pressing A selects Avocado, and pressing it
			// again selects Apple.
			for (i = index + 1; i < max; i++)
				if (ChoiceList[i] != null && ChoiceList[i].length() > 0) {
					if (ch == ChoiceList[i].toLowerCase().charAt(0) || ch == ChoiceList[i].toUpperCase().charAt(0)) {
						setIndex(i);
						i = max;
					}
				}
		}
		if (i == max) {
			// This pass is reached only when the first one found nothing. It searches from the
			// start up to and including the current item; null and empty entries are never
			// matched.
			for (i = 0; i <= index; i++)
				if (ChoiceList[i] != null && ChoiceList[i].length() > 0) {
					if (ch == ChoiceList[i].toLowerCase().charAt(0) || ch == ChoiceList[i].toUpperCase().charAt(0)) {
						setIndex(i);
						i = index;
					}
				}

		}
	}
	// The copy has this panel as its source and carries no key character, so panel listeners see
	// only the key code. Every key press is passed on this way, whichever branch ran, and the
	// original is consumed afterwards.
	KeyEvent e =
		new KeyEvent(
			this,
			keyEvent.getID(),
			keyEvent.getWhen(),
			keyEvent.getModifiers(),
			keyEvent.getKeyCode());
	dispatchEvent(e);
	keyEvent.consume();
}
/**
 * Passes the key released event on to this panel when enabled.
 */
public void textField_KeyReleased(KeyEvent keyEvent) {
	// Key releases reach the panel only while dispathKeyRelease is set.
	if (isDispathKeyRelease()) {
		KeyEvent e = new KeyEvent(
			this,
			keyEvent.getID(),
			keyEvent.getWhen(),
			keyEvent.getModifiers(),
			keyEvent.getKeyCode());
		dispatchEvent(e);
		keyEvent.consume();
	}
}
}
