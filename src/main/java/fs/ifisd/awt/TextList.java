package fs.ifisd.awt;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class TextList extends Text{

	public static final int _INDEX_NONE = -1;
	
	private char[] charList = null;
	private String[] stringList = null;
	private boolean useList = false;
	public boolean DispacthKeyReleased = false;
	private int count = 0; 

	private int index = _INDEX_NONE; 


public TextList() 
{
	super();
}

public TextList(LayoutManager arg1) 
{
	super(arg1);
}

/**
 * Tells whether the key is a navigation, modifier or function key.
 * @return boolean
 * @param e java.awt.event.KeyEvent
 */
private boolean bFunctionKey(KeyEvent e){
	switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_END:
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_CAPS_LOCK:
		case KeyEvent.VK_SHIFT:
		case KeyEvent.VK_CONTROL:
		case KeyEvent.VK_ALT:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_INSERT:
		case KeyEvent.VK_F1:
		case KeyEvent.VK_F2:
		case KeyEvent.VK_F3:
		case KeyEvent.VK_F4:
		case KeyEvent.VK_F5:
		case KeyEvent.VK_F6:
		case KeyEvent.VK_F7:
		case KeyEvent.VK_F8:
		case KeyEvent.VK_F9:
		case KeyEvent.VK_F10:
		case KeyEvent.VK_F11:
		case KeyEvent.VK_F12:	return true;
		default: return false;
	}
}
/**
 * Return the charList property value.
 * @return char[]
 */
public char[] getCharList() {
	return charList;
}
/**
 * Getter for index property
 * @return int
 */
public int getIndex() {
	return index;
}
/**
 * Return the stringList property value.
 * @return java.lang.String[]
 */
public String[] getStringList() {
	return stringList;
}
/**
 * Setter for charList property
 * @param newCharList char[]
 */
public void setCharList(char[] newCharList) {
	this.charList = newCharList;
}
/**
 * Setter for index property
 * @param newIndex int
 */
private void setIndex(int newIndex) {

	// Returning early on the same index avoids rewriting text and selection.
	if (newIndex == this.index) return;

	index = newIndex;
	if (newIndex < 0)
		super.setText(this.getText().trim());
	else {
		int len = stringList.length;
		// Wraps past the end, so repeated Space cycles through stringList. An empty list would
		// divide by zero.
		index = index % len;
		setTextDirect(stringList[index]);	
	}
	// Selects the whole text so the next typed key replaces it.
	this.setSelectionStart(0);
	this.setSelectionEnd(this.getText().trim().length());
}
/**
 * Setter for stringList property
 * @param newStringList java.lang.String[]
 */
public void setStringList(String[] newStringList) {
	stringList = newStringList;
}
/**
 * Selects the list entry whose shortcut character matches cText.
 */
public int setText(char cText) {
	char key=cText;

	if(charList==null || stringList==null) return -1;
	for(int i=0;i<charList.length;i++){
		if (Character.toLowerCase(key)==Character.toLowerCase(charList[i])){
			// A shortcut character without a matching list entry still returns its index but
			// changes nothing.
			if(i+1<=stringList.length) setIndex(i);
			return i;
		}
	}
	return -1;
}
/**
 * Selects the matching list entry, otherwise sets the text as given.
 */
public void setText(String Text) {

	if (stringList != null) {
		for(int i=0;i<stringList.length; i++){
			// Matching ignores case; a match shows the list's own spelling.
			if (Text.equalsIgnoreCase(stringList[i])) {
				setIndex(i);
				return;
			}
		}
	}
	// Unlisted text clears the index first, so a later Space starts from the first entry.
	setIndex(-1);
	super.setText(Text);
}
public void textField_KeyPressed(KeyEvent keyEvent) {

	super.textField_KeyPressed(keyEvent);

	// Space cycles entries only when shortcut characters are set.
	if (charList != null && keyEvent.getKeyCode() == KeyEvent.VK_SPACE) {
		this.setIndex(getIndex()+1);
		return;
	} else if (keyEvent.isConsumed()) {
		if(this.setText(keyEvent.getKeyChar())==-1) 
			this.setText(getText());
	}else if( !bFunctionKey(keyEvent)) {
		this.setIndex(-1);
	}
}
public void textField_KeyReleased(KeyEvent keyEvent) {
	// When set, released keys are not forwarded from this component.
	if (DispacthKeyReleased) return;
	KeyEvent e = new KeyEvent(this, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), keyEvent.getModifiers(), keyEvent.getKeyCode());
	this.processKeyEvent(e);
}
}
