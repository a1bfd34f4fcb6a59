/*
 * Keeps a history of entered texts with no duplicates, ignoring case, and pushes the whole history
 * to the inherited list through setListString after each change. Enter or Right in the text field
 * adds the current trimmed text before the inherited key handling runs.
 */
package fs.ifisd.awt;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

public class TextHistory extends TextArray{
	Vector vecHistory = new Vector();

public TextHistory() {
	super();
}
public TextHistory(LayoutManager arg1) {
	super(arg1);
}
public void addNewTextToList(String newText)
{
	// Blank input is ignored, and a text equal to an entry apart from case is not added again.
	if (newText.trim().equalsIgnoreCase("")) return;

	Enumeration en = vecHistory.elements();
	for(int i = 0; i< vecHistory.size(); i++)
		if (newText.equalsIgnoreCase(en.nextElement().toString()))
			return;

	vecHistory.addElement(newText);
	en = vecHistory.elements();
	String sArray[] = new String[vecHistory.size()];
	for(int i = 0; i< vecHistory.size(); i++) 
		sArray[i] = en.nextElement().toString();
	this.setListString(sArray);
}
public void removeTextfromList(String newText)
{
	Enumeration en = vecHistory.elements();
	// Matching ignores case and surrounding spaces on both sides.
	for(int i = 0; i< vecHistory.size(); i++)
		if (newText.trim().equalsIgnoreCase(en.nextElement().toString().trim()))
			vecHistory.removeElementAt(i);

	en = vecHistory.elements();
	String sArray[] = new String[vecHistory.size()];
	for(int i = 0; i< vecHistory.size(); i++) 
		sArray[i] = en.nextElement().toString();
	this.setListString(sArray);
}
/**
 * Adds the current text to the history on Enter or Right.
 */
public void textField_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()){
		case KeyEvent.VK_RIGHT:	
		case KeyEvent.VK_ENTER:	this.addNewTextToList(this.getText().trim());
								break;
	}
	super.textField_KeyPressed(keyEvent);
}

}
