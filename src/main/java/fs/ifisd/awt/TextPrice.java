/*
 * Wraps a TextList in a panel as a numeric price field, with the text field filling the panel. Key
 * events from the field are checked, reformatted and re-sent with this panel as source, so key
 * listeners on the panel see them. On key press a second dot is blocked. On key release setText
 * rebuilds the whole text: it removes the sign and old separators, regroups the integer part in
 * threes, puts one minus at the front and sets the field length from lenghtInteger and
 * lenghtDecimal. Every other method reaches the inner field through gettextField, which creates it
 * once on first use.
 */
package fs.ifisd.awt;

import fs.ifisd.util.UtilString;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class TextPrice extends Panel {
	private TextList ivjtextField = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Number of integer digits; setLenghtInteger turns it into a field width that includes the
	 * separators.
	 */
	public int lenghtInteger;
	public int lenghtDecimal;
	/**
	 * Last lists given through setListString and setListChar; a null list is stored here but is
	 * not passed to the inner field.
	 */
	public String [] listString = null;
	public char [] listChar = null;
	/**
	 * Mirrors the flag given to the inner field; when set, both key handlers return early on Page
	 * Up and Page Down, so those keys are never re-sent.
	 */
	private boolean disablePgUpPgDn;
	/**
	 * Extra key code that textField_KeyPressed handles the same way as the period and keypad
	 * decimal keys.
	 */
	private static final int UNKNOWN_DOT_CODE = 190;
/**
 * Forwards the key events of the inner text field to this panel.
 */
class IvjEventHandler implements KeyListener {
		/**
		 * Only events whose source is the inner field are passed on; the connEtoC methods catch
		 * any Throwable and hand it to handleException, which has an empty body.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == TextPrice.this.gettextField()) 
				connEtoC1(e);
		};
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == TextPrice.this.gettextField()) 
				connEtoC2(e);
		};
		public void keyTyped(KeyEvent e) {}
	};
public TextPrice() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public TextPrice(LayoutManager layout) {
	super(layout);
	initialize();
}
/**
 * Returns the field length for the given number of integer digits,
 * including room for the thousands separators.
 */
public static int _CalculateIntegerLength(int len) {
    // Adds one separator for each full group of three after the first digit: 7 digits give 7 + 6/3
    // = 9, the width of 1,234,567; 3 digits give 3 + 0 = 3; 0 gives 0 + (-1)/3 = 0, because Java
    // integer division truncates toward zero.
    return len + (len - 1) / 3;
}
/**
 * connEtoC1:  (textField.key.keyPressed(java.awt.event.KeyEvent) --> TextPrice.textField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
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
 * connEtoC2:  (textField.key.keyReleased(java.awt.event.KeyEvent) --> TextPrice.textField_KeyReleased(Ljava.awt.event.KeyEvent;)V)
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
public int getLenghtDecimal() {
    return lenghtDecimal;
}
public int getLenghtInteger() {
    return lenghtInteger;
}
public char[] getListChar() {
    return listChar;
}
public String [] getListString() {
    return listString;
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
	// Trimmed, so padding in the inner field never reaches the comparison in setText or the dot
	// checks in the key handlers.
	return gettextField().getText().trim();
}
/**
 * Return the textField property value.
 * @return TextList
 */
private TextList gettextField() {
	// Built on the first call and reused after that. initialize calls this first, so the defaults
	// below hold until the setters change them: length 13, minus, dot and decimal input on, other
	// input off.
	if (ivjtextField == null) {
		try {
			ivjtextField = new TextList();
			ivjtextField.setName("textField");
			ivjtextField.setLength(13);
			ivjtextField.setNumber_text(true);
			ivjtextField.setMinus_key(true);
			ivjtextField.setNumber_key(true);
			ivjtextField.setDot_key(true);
			ivjtextField.setDecimal_key(true);
			String[] stringList = new String[0];
			ivjtextField.setStringList(stringList);
			ivjtextField.setMinus_text(true);
			ivjtextField.setBounds(0, 0, 90, 20);
			ivjtextField.setSubtract_key(true);
			ivjtextField.setDot_text(true);
			ivjtextField.setOther_key(false);
			char[] charList = new char[3];
			charList[0]='m';
			charList[1]='a';
			charList[2]='c';
			ivjtextField.setCharList(charList);
			ivjtextField.setOther_text(false);
			ivjtextField.setComma_text(true);
			ivjtextField.setDecimal_text(true);
			ivjtextField.setSubtract_text(true);
			ivjtextField.setUpperCase_text(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtextField;
}
	private void handleException(Throwable exception) {
	}
public void highlighText() {
    gettextField().highlighText();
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
		setName("TextPrice");
		// With no layout manager the field keeps its own bounds; resize then stretches it to the
		// panel's 426 by 240 size.
		setLayout(null);
		setSize(426, 240);
		add(gettextField(), gettextField().getName());
		// The listener is registered after the field is added, so later key events of the field
		// reach textField_KeyPressed and textField_KeyReleased.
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
    // True when either minus flag of the inner field is on; setMinus sets both flags together.
    return gettextField().isMinus_key() || gettextField().isMinus_text();
}
/**
 * Method main
 * 
 * @param String[]
 *            args The arguments
 */
public static void main(String[] args) {
	// Shows the panel alone in a frame and exits the JVM when the window closes. The frame is
	// grown by its insets after show(), because insets are only known once the frame is displayed,
	// so the client area keeps the panel's size.
	try {
		Frame frame = new Frame();
		TextPrice aTextPrice;
		aTextPrice = new TextPrice();
			frame.add("Center", aTextPrice);
			frame.setSize(aTextPrice.getSize());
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
/**
 * Moves focus to the inner field and then asks it to highlight its text.
 */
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
	// The inner field is sized before the panel so that it covers the panel's new bounds; its
	// position stays at 0,0.
	gettextField().setSize(width, height);
	super.setBounds(x, y, width, height);
}
public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) {
    this.disablePgUpPgDn = newDisablePgUpPgDn;
    gettextField().setDisablePgUpPgDn(newDisablePgUpPgDn);
}
public void setLenghtDecimal(int newLenghtDecimal) {
    lenghtDecimal = newLenghtDecimal;
    // Zero decimals turns off dot and decimal input in the inner field; any other value, negatives
    // included, turns all four flags back on.
    if (lenghtDecimal == 0) {
        gettextField().setDot_key(false);
        gettextField().setDot_text(false);
        gettextField().setDecimal_key(false);
        gettextField().setDecimal_text(false);
    } else {
        gettextField().setDot_key(true);
        gettextField().setDot_text(true);
        gettextField().setDecimal_key(true);
        gettextField().setDecimal_text(true);
    }
}
public void setLenghtInteger(int newLenghtInteger) {
    lenghtInteger = newLenghtInteger;
    // Example: 7 digits give a field length of 9.
    gettextField().setLength(_CalculateIntegerLength(newLenghtInteger));
}
public void setListChar(char[] newListChar) {
    listChar = newListChar;
    // A null list is skipped, so the field keeps the list it already has, which at first is the
    // three characters set in gettextField.
    if (listChar != null)
        gettextField().setCharList(listChar);
}
public void setListString(String [] newListString) {
    listString = newListString;
    if (listString != null)
        gettextField().setStringList(listString);
}
public void setMinus(boolean newMinus) {
    // Minus and subtract are switched as one, for both the key flags and the text flags.
    gettextField().setMinus_key(newMinus);
    gettextField().setMinus_text(newMinus);
    gettextField().setSubtract_key(newMinus);
    gettextField().setSubtract_text(newMinus);
}
public void setSelectionEnd(int end) {
    gettextField().setSelectionEnd(end);
}
public void setSelectionStart(int start) {
    gettextField().setSelectionStart(start);
}
/**
 * Sets the text Property Value.
 * @param newText The new value for the property.
 * @see #getText
 */
public void setText(String newText) {
    // A call from code counts as a command key, so the value is treated as finished: the fraction
    // is padded and a minus on an empty or zero value is dropped.
    setText(newText, true);
}
/**
 * Formats the value with thousands separators and adjusts the field length.
 */
private void setText(String newText, boolean commandKey) {
    String text = newText;
    // The sign is removed with UtilString.removeChar wherever it appears, and a single '-' is put
    // back at the front below.
    boolean minus = text.indexOf("-") != -1;
    if (minus)
        text = UtilString.removeChar(text, '-');
    boolean dot = text.indexOf(".") != -1;
    // Without a dot only texts[0] is filled and texts[1] stays null.
    String[] texts = new String[2];
    if (dot) {
        texts = UtilString.list(text, '.');
    } else {
        texts[0] = text;
    }
    // A single character is left as typed, so "5" skips regrouping. Longer integer parts lose
    // their old separators and leading zeros before regrouping, and an all-zero part collapses to
    // "0".
    if (texts[0].length() > 1) {
        texts[0] = UtilString.removeChar(texts[0], ',');
        texts[0] = UtilString.trimLeft(texts[0], '0');
        if (texts[0].length() == 0)
            texts[0] = "0";
        int len = texts[0].length();
        if (len > 3) {
            StringBuffer sb = new StringBuffer(texts[0]);
            // The first comma goes after len % 3 leading digits. After each insert the next
            // position is four further on, because the comma just added shifts the text. Example:
            // "1234567" (len 7) inserts at 1 and 5, giving "1,234,567"; "123456" skips i = 0 and
            // inserts only at 3.
            for (int i = len % 3; i < len; i += (i == 0 ? 3 : 4))
                if (i != 0)
                    sb.insert(i, ",");
            texts[0] = sb.toString();
        }
    }
    int len = 0;
    StringBuffer sb = new StringBuffer();
    // A command key with no fraction ends the value without a dot: only the integer part is
    // written, and a minus on an empty or "0" value is dropped.
    if (commandKey && UtilString.blank(texts[1])) {
        if (UtilString.blank(texts[0]) || texts[0].equals("0")) {
            minus = false;
        }
        if (minus) {
            len++;
            sb.append('-');
        }
        // The field length is the full integer width with separators, not the current text length,
        // which leaves room to keep typing.
        len += _CalculateIntegerLength(getLenghtInteger());
        sb.append(texts[0]);
    } else {
        if (minus) {
            len++;
            sb.append('-');
        }
        if (!dot) {
            len += _CalculateIntegerLength(getLenghtInteger());
            sb.append(texts[0]);
        } else {
            // With a dot the integer part is held at its current length, and the field leaves room
            // for the dot plus lenghtDecimal digits. Example: "-1234.5" on Enter with 2 decimals
            // gives "-1,234.50" and a length of 1 + 5 + 1 + 2 = 9.
            len += texts[0].length();
            sb.append(texts[0]);

            len++;
            sb.append('.');

            len += getLenghtDecimal();
            // The fraction is padded with '0' to two characters only on a command key; while
            // typing it stays as entered.
            if (commandKey)
                texts[1] = UtilString.padRight(texts[1], 2, '0');
            sb.append(texts[1]);
        }
    }
    this.gettextField().setLength(len);
    text = sb.toString();
    // The field is written only when the result differs from its trimmed text, so a release that
    // changes nothing leaves the text untouched; letters are upper-cased on the way in.
    if (!getText().equals(text))
        this.gettextField().setText(text.toUpperCase());
}
public void textField_KeyPressed(KeyEvent keyEvent) {
    // When Page Up and Page Down are disabled, those keys return here before being re-sent, so
    // listeners on this panel never see them.
    if (isDisablePgUpPgDn()) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_PAGE_UP:
                return;
        }
    }

    boolean acceptKey = false;
    // A dot is caught by its key code or by its key character. If the text already holds a dot,
    // the event is consumed and no second dot is accepted.
    switch (keyEvent.getKeyCode()) {
	   case KeyEvent.VK_PERIOD:
	   case KeyEvent.VK_DECIMAL:
       case UNKNOWN_DOT_CODE:
           if (getText().indexOf(".") != -1) {
               keyEvent.consume();
           } else {
               acceptKey = true;
           }
           break;
    }
    switch (keyEvent.getKeyChar()) {
        case '.':
           if (getText().indexOf(".") != -1) {
               keyEvent.consume();
           } else {
               acceptKey = true;
           }
           break;
    }
    // An accepted dot raises the field length by one so the dot fits beside the current text.
    if (acceptKey)
        gettextField().setLength(getText().length() + 1);
    // The event is re-created with this panel as source and sent through processKeyEvent, so key
    // listeners on the panel, such as TextVolume's handler, receive it; only the key code and
    // modifiers are copied.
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

    // Enter, the arrow keys and Tab mark the edit as finished, which lets setText pad the fraction
    // and drop an empty sign; other keys reformat the text without finishing it.
    boolean commandKey = false;
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER ||
	    keyEvent.getKeyCode() == KeyEvent.VK_UP ||
	    keyEvent.getKeyCode() == KeyEvent.VK_DOWN ||
	    keyEvent.getKeyCode() == KeyEvent.VK_RIGHT ||
	    keyEvent.getKeyCode() == KeyEvent.VK_LEFT ||
	    keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
	   commandKey = true;
    }
    // The text is rebuilt before the event is re-sent, so panel listeners read the formatted
    // value.
    setText(getText(), commandKey);
    KeyEvent e = new KeyEvent(this, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), keyEvent.getModifiers(), keyEvent.getKeyCode());
    processKeyEvent(e);
}
}
