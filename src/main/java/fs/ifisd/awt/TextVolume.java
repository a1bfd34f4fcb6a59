/*
 * Wraps a TextPrice with decimals turned off to make a volume entry field, with optional shortcut
 * keys that append zeros. Key events flow from the TextList inside the TextPrice to TextPrice's
 * handlers, which reformat the text and re-send each event with the TextPrice as source. The
 * handler here accepts only those events, may apply a shortcut, and re-sends them again with this
 * panel as source. Text, selection, length and sign calls are delegated to the inner TextPrice,
 * which gettextField creates once and then reuses.
 */
package fs.ifisd.awt;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class TextVolume extends Panel {
	private TextPrice ivjtextField = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * When true, releasing the period or keypad decimal key appends "00" to the text.
	 */
	public boolean shortCutDotHundread;
	/**
	 * When true, releasing the plus or keypad add key appends "000" to the text.
	 */
	public boolean shortCutAddThousand;
	/**
	 * Mirrors the flag given to the inner TextPrice, which passes it on to its own field.
	 */
	private boolean disablePgUpPgDn;
/**
 * Forwards the key events of the inner price field to this panel.
 */
class IvjEventHandler implements KeyListener {
		/**
		 * Only events re-sent by the inner TextPrice are handled; exceptions from the handlers go
		 * to handleException, which has an empty body.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == TextVolume.this.gettextField()) 
				connEtoC1(e);
		};
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == TextVolume.this.gettextField()) 
				connEtoC2(e);
		};
		public void keyTyped(KeyEvent e) {}
	};
public TextVolume() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public TextVolume(LayoutManager layout) {
	// Unlike the no-argument constructor, this one does not call initialize, so the inner field is
	// neither added nor connected here.
	super(layout);
}
public String addDoubleZero(String newText) {
    // Empty text stays empty, so a shortcut on an empty field does not produce "00".
    if (!newText.equalsIgnoreCase(""))
	   newText = newText + "00";
    return newText;
}
public String addTripleZero(String newText) {
    // Same rule as addDoubleZero, but with three zeros: "12" becomes "12000".
    if (!newText.equalsIgnoreCase(""))
	   newText = newText + "000";
    return newText;
}
/**
 * connEtoC1:  (textField.key.keyPressed(java.awt.event.KeyEvent) --> TextVolume.textField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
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
 * connEtoC2:  (textField.key.keyReleased(java.awt.event.KeyEvent) --> TextVolume.textField_KeyReleased(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(KeyEvent arg1) {
	try {
		this.textField_KeyReleased(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private static void getBuilderData() {
}
public int getLenght() {
    // Integer digit count of the inner field as set by setLenght, not the width with separators.
    return gettextField().getLenghtInteger();
}
public int getSelectionEnd() {
    return this.gettextField().getSelectionEnd();
}
public int getSelectionStart() {
    return this.gettextField().getSelectionStart();
}
/**
 * Return the text Property Value.
 * @return java.lang.String
 */
public String getText() {
	return gettextField().getText().trim();
}
/**
 * Return the textField property value.
 * @return TextPrice
 */
private TextPrice gettextField() {
	if (ivjtextField == null) {
		try {
			ivjtextField = new TextPrice();
			ivjtextField.setName("textField");
			// No decimals: the inner TextPrice turns off dot and decimal input in its TextList.
			ivjtextField.setLenghtDecimal(0);
			ivjtextField.setBounds(0, 0, 90, 20);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtextField;
}
	private void handleException(Throwable exception) {
	}
public void highlighText() {
    // Selects the whole text through the selection setters instead of the inner field's
    // highlighText.
    gettextField().setSelectionStart(0);
    gettextField().setSelectionEnd(gettextField().getText().length());
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	gettextField().addKeyListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("TextVolume");
		setLayout(null);
		setSize(426, 240);
		// A null layout plus resize makes the inner field fill the panel.
		add(gettextField(), gettextField().getName());
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	resize();
}
public boolean isDisablePgUpPgDn() {
    return disablePgUpPgDn;
}
public boolean isMinus() {
    return gettextField().isMinus();
}
public boolean isShortCutAddThousand() {
    return shortCutAddThousand;
}
public boolean isShortCutDotHundread() {
    return shortCutDotHundread;
}
/**
 * Method main
 * 
 * @param String[]
 *            args The arguments
 */
public static void main(String[] args) {
	// Same demo as TextPrice.main, for this panel.
	try {
		Frame frame = new Frame();
		TextVolume aTextVolume;
		aTextVolume = new TextVolume();
			frame.add("Center", aTextVolume);
			frame.setSize(aTextVolume.getSize());
			frame.addWindowListener(new WindowAdapter() { 
				public void windowClosing(WindowEvent e) { 
					System.exit(0); 
				}
			});
		frame.show();
		Insets insets1 = frame.getInsets();
		frame.setSize(frame.getWidth() + insets1.left + insets1.right, frame.getHeight() + insets1.top + insets1.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
public void requestFocus() {
    gettextField().requestFocus();
    gettextField().highlighText();
}
public void resize() {
	gettextField().setSize(this.getSize().width, this.getSize().height);
}
/**
 * @param x int
 * @param y int
 * @param width int
 * @param height int
 */
public void setBounds(int x, int y, int width, int height) {
	// The inner field is sized before the panel, so it covers the new bounds from 0,0.
	gettextField().setSize(width, height);
	super.setBounds(x, y, width, height);
}
public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) {
    this.disablePgUpPgDn = newDisablePgUpPgDn;
    gettextField().setDisablePgUpPgDn(newDisablePgUpPgDn);
}
public void setLenght(int newLenght) {
    // Example: 7 digits give the inner field a length of 9, enough for 1,234,567.
    gettextField().setLenghtInteger(newLenght);
}
public void setMinus(boolean newMinus) {
    gettextField().setMinus(newMinus);
}
public void setSelectionEnd(int newSelectionEnd) {
    gettextField().setSelectionEnd(newSelectionEnd);
}
public void setSelectionStart(int newSelectionStart) {
    gettextField().setSelectionStart(newSelectionStart);
}
public void setShortCutAddThousand(boolean newShortCutAddThousand) {
    shortCutAddThousand = newShortCutAddThousand;
}
public void setShortCutDotHundread(boolean newShortCutDotHundread) {
    shortCutDotHundread = newShortCutDotHundread;
}
/**
 * Sets the text Property Value.
 * @param newText The new value for the property.
 * @see #getText
 */
public void setText(String newText) {
    // Goes through TextPrice.setText, which treats the call as a finished value and regroups the
    // separators.
    gettextField().setText(newText);
}
public void textField_KeyPressed(KeyEvent keyEvent) {
    if (isDisablePgUpPgDn()) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_PAGE_UP:
                return;
        }
    }
    KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), keyEvent.getKeyCode());
    processKeyEvent(e);
}
public void textField_KeyReleased(KeyEvent keyEvent) {
    if (isDisablePgUpPgDn()) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_PAGE_UP:
                return;
        }
    }
    // TextPrice has already reformatted the text on this same release, because its handler runs
    // before it re-sends the event. Example with the add shortcut on: "1,234" becomes "1,234000",
    // and TextPrice.setText strips and regroups it to "1,234,000".
    String text = gettextField().getText().trim();
    // Shortcut keys append zeros to the entered volume
    switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_PERIOD:
        case KeyEvent.VK_DECIMAL:
            // The period shortcut appends zeros instead of starting a fraction, since decimals are
            // off in the inner field.
            if (isShortCutDotHundread()) {
                text = addDoubleZero(text);
                gettextField().setText(text);
            }
            break;
        case KeyEvent.VK_ADD:
        case KeyEvent.VK_PLUS:
            if (isShortCutAddThousand()) {
                text = addTripleZero(text);
                gettextField().setText(text);
            }
            break;
    }
    // Re-sent with this panel as source after any shortcut, so panel listeners read the updated
    // text.
    KeyEvent e = new KeyEvent(this, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), keyEvent.getModifiers(), keyEvent.getKeyCode());
    processKeyEvent(e);
}
}
