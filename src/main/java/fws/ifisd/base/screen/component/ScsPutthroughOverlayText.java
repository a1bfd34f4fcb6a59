package fws.ifisd.base.screen.component;

import fws.ifisd.scs.awt.ScsGComponent;
import fws.ifisd.utils.KnFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;

public class ScsPutthroughOverlayText extends ScsGComponent implements KeyListener,FocusListener,TextListener,Serializable{
	
	private KeyListener keyListener = null;
	private FocusListener focusListener = null;
	private TextListener textListener = null;
	private TextField tf;
	private String savetext = null;
	private int row = -1;
	private int col = -1;
	
	public static final int NORMAL = 0;
	public static final int VOLUME = 1;
	public static final int PRICE = 2;
	public static final int GENERALINT = 3;
	public static final int GENERALCHAR = 4;
	public static final int TTFFORMAT = 5;
	
	private int fieldType = NORMAL;
	private boolean changeText = false;
	private int[] lengthList;
	private int[] fieldTypeList;
	private boolean notFlag = false;

public ScsPutthroughOverlayText() {
	super();
	tf = new TextField();	
	
	setLayout(null);
	setOverlayComponent(true);
	tf.setSize(100,20);
	tf.setLocation(0,0);
	tf.setFont(new Font("Times New Roman", Font.PLAIN, 11));
	tf.addKeyListener(this);
	tf.addFocusListener(this);
	tf.addTextListener(this);	
	this.setSize(100,20);
	this.add(tf);
}

public void cellSelected(int oldrow, int oldcol, int newrow, int newcol) {	
	// Writes back only when the selection moves to another cell, an edit has started (row >= 0)
	// and a previous cell existed (oldrow != -1).
	if( ( newrow != row || newcol != col ) && row >= 0 && oldrow != -1 ){
		doAction();
	}
		
}
/**
 * Writes the edited text back to the grid cell.
 */
private void doAction() {	
	// This compares references, not contents, so text that is equal but a different object is
	// still written to the grid.
	if(savetext != tf.getText()){			
		savetext = tf.getText();
		grid.setGridCell(row,col,savetext,false);
	}	
}

public void focusGained(FocusEvent evt) {
	if (focusListener != null) {		
		FocusEvent e = new FocusEvent(this, evt.getID());	    
	    focusListener.focusGained (e);
	}
}

public void focusLost(FocusEvent evt) {
	if (focusListener != null) {		
		FocusEvent e = new FocusEvent(this, evt.getID());	    
	    focusListener.focusLost (e);
	}
	
}

public boolean getActionComponent() {
	return super.isActionComponent();
}
/**
 * Returns the value of the 'fieldType' property.
 * @return The fieldType property value.
 * @see setFieldType(int)
 */
public int getFieldType() { 
	return fieldType;
}
/**
 * Returns the value of the 'fieldTypeList' property.
 * @return The fieldTypeList property value.
 * @see setFieldTypeList(int[])
 */
public int[] getFieldTypeList() { 
	return fieldTypeList;
}
/**
 * Returns the value of the 'lengthList' property.
 * @return The lengthList property value.
 * @see setLengthList(int[])
 */
public int[] getLengthList() { 
	return lengthList;
}

public Color getTextBackColor() {
	return tf.getBackground();
}

public TextField getTextBox() {
	return tf;
}

public Color getTextColor() {
	return tf.getForeground();
}

public Font getTextFont() {
	return tf.getFont();
}

public boolean isChangeText() {
	return changeText;
}
/**
 * The keyListener interface
 */
public void keyPressed(KeyEvent evt) {
	if (keyListener != null) {		
		// A copy of the event with this component as its source goes to the outer listener; if
		// that listener consumes it, the Enter and Escape handling is skipped.
		KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar() );	    
	    keyListener.keyPressed (e);
	    if (e.isConsumed()) {
	    	evt.consume();
	    	return;
	    }	    
	}
	switch (evt.getKeyCode()) {
	case KeyEvent.VK_ENTER:
		doAction();
		break;
	case KeyEvent.VK_ESCAPE:		
		// Escape reloads the text from the grid cell, throwing away the edit.
		startEdit(row,col);
		break;
	}
}
/**
 * The keyListener interface
 */
public void keyReleased(KeyEvent evt) {
	if (keyListener != null) {		
		KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar() );	    
	    keyListener.keyReleased (e);
	    if (e.isConsumed()) {
	    	evt.consume();
	    	return;
	    }
	} 
}
/**
 * The keyListener interface
 */
public void keyTyped(KeyEvent evt) {
	if (keyListener != null) {		
		KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar() );	    
	    keyListener.keyTyped (e);
	    if (e.isConsumed()) {
	    	evt.consume();
	    	return;
	    }	    
	}	
}

public void requestFocus() {
	tf.requestFocus();
	if(tf.getText()!=null){
		tf.setSelectionStart(0);
		tf.setSelectionEnd(tf.getText().length());
	}
}

public void setActionComponent(boolean a) {
	super.setActionComponent(a);
}

public void setBounds(int x, int y, int width, int height) {
	super.setBounds(x, y, width, height);
	tf.setSize(width, height);
	tf.setLocation(0,0);
}
/**
 * Sets the "changeText" property value.
 * @param newChangeText The new value for the property.
 * @see isChangeText()
 */
public void setChangeText(boolean newChangeText) {
	changeText = newChangeText;
}
/**
 * Cuts the value at the first character that is not a digit, '.' or ',' and formats it as a price.
 * @param value java.lang.String
 */
private String setDecimalString(String value,int fragment) {    
	int idx = 0;
	// Example: "12.5x3" is cut to "12.5" before formatting.
	for(idx = 0;idx <  value.length();idx++ ) {
	       char x = value.charAt(idx);
	       if (!(
	                (x >= '0' && x <= '9') ||
	                (x == '.') || (x == ',')
	            ))
	           break;
	}
	if(idx != value.length()) value = value.substring(0,idx);
	
	//Check string ` . `
	if(value.indexOf('.') != value.lastIndexOf('.')) value = value.substring(0,value.lastIndexOf('.'));

	return KnFormat.stringToPriceForm(value,fragment,true);
}
/**
 * Sets the "fieldType" property value.
 * @param newFieldType The new value for the property.
 * @see getFieldType()
 */
public void setFieldType(int newFieldType) {
	fieldType = newFieldType;
}
/**
 * Sets the "fieldTypeList" property value.
 * @param newFieldTypeList The new value for the property.
 * @see getFieldTypeList()
 */
public void setFieldTypeList(int[] newFieldTypeList) {
	fieldTypeList = newFieldTypeList;
}

public void setFocusListener(FocusListener fl) {
	focusListener = fl;
}
/**
 * Cuts the value at the first non-alphanumeric character; null if nothing is left.
 * @param value java.lang.String
 */
private String setGeneralCharString(String value) {    
	int idx = 0;
	for(idx = 0;idx <  value.length();idx++ ) {
	       char x = value.charAt(idx);
	       if (!(
	                (x >= '0' && x <= '9') ||
	                (x >= 'a' && x <= 'z') ||
	                (x >= 'A' && x <= 'Z') 
	            ))
	       {
	       	value = value.substring(0,idx);
	       	// Returns null when the first character is already invalid, so the text field is set
	       	// to null.
	       	if(idx == 0) return null;
	       	break;
	       }
	}	
	return value;
}
/**
 * Cuts the value at the first non-digit character; null if nothing is left.
 * @param value java.lang.String
 */
private String setIntString(String value) {    
	int idx = 0;
	for(idx = 0;idx <  value.length();idx++ ) {
	       char x = value.charAt(idx);
	       if (!(
	                (x >= '0' && x <= '9') 
	            ))
	       {
	       	value = value.substring(0,idx);
	       	// Same as above: an input that starts with a non-digit gives null.
	       	if(idx == 0) return null;
	       	break;
	       }
	}	
	return value;
}

public void setKeyListener(KeyListener kl) {
	keyListener = kl;
}
/**
 * Sets the "lengthList" property value.
 * @param newLengthList The new value for the property.
 * @see getLengthList()
 */
public void setLengthList(int[] newLengthList) {
	lengthList = newLengthList;
}

public void setText(String t) {
	tf.setText(t);
}

public void setTextBackColor(Color c)  {
	tf.setBackground(c);
}

public void setTextColor(Color c)  {
	tf.setForeground(c);
}

public void setTextFont(Font f) {
	tf.setFont(f);
}

public void setTextListener(TextListener tl) {
	textListener = tl;
}

protected  void setValue(int row,int col,String value) { 
	super.setValue(row,col,value);
	setText(value);
}

public void startEdit(int row,int col) {
	this.row = row;
	this.col = col;	
	// The saved text is the grid value, so Enter writes back only after the text has changed.
	savetext = grid.getGridCell(row,col);
	if( savetext != null ) {
		tf.setText(savetext);		
	}
	else {
		tf.setText(new String());
		
	}
	tf.requestFocus();
	tf.selectAll();
}
/**
 * Forwards the text event and restricts the input by the field type and length of the selected column.
 * @param evt TextEvent
 */
public void textValueChanged(TextEvent evt) {
	// Our own setText calls below fire this event again; notFlag lets that one echo pass through
	// once and clears itself.
	if(!notFlag) {
		if (textListener == null && fieldTypeList == null) return;    
		TextEvent e = new TextEvent(this, evt.getID());
	    if (textListener != null) textListener.textValueChanged(e);
	    
	    String value = getTextBox().getText();
	    if(value == null || value.length() == 0) {   
	    	return;
	    }	    
	    boolean flag = false;
	    Point selCell = grid.getSelectedCell();
	    
	    // The last character of this component's name must equal the selected cell's row number
	    // (y) for the length and TTF checks to apply.
	    int length = ((ScsPutthroughOverlayText)e.getSource()).getName().length();
	    String lastchar = (((ScsPutthroughOverlayText)e.getSource()).getName().charAt(length-1)+"").trim();
	    	    
	    // fieldTypeList is read here without a null check, so lengthList should not be set without
	    // it.
	    if( lastchar.equalsIgnoreCase(String.valueOf(selCell.y).trim()) && getLengthList() != null && lengthList.length > selCell.x) {	    		    	
		    if(value.length() > lengthList[selCell.x]) {
		    	// Only one character is removed per event, which works for typing one character at
		    	// a time but not for a longer paste.
		    	getTextBox().setText(value.substring(0,value.length()-1));
		    	flag = true;
		    }
		    
		    if(fieldTypeList[selCell.x] == TTFFORMAT && (value.charAt(0) != '1' && value.charAt(0) != '2')) {
				// In TTF format the value must start with '1' or '2'; if not, the field is
				// cleared.
				getTextBox().setText(value.substring(0,0));			    
		    }
	    }
	    if (!flag && fieldTypeList != null && fieldTypeList.length > selCell.x) {
		    // Column x picks the field type: VOLUME is formatted with 0 decimals and PRICE with 6.
		    switch(fieldTypeList[selCell.x]) {
			case ScsPutthroughOverlayText.NORMAL:		
				notFlag = true;
				getTextBox().setText(value.toUpperCase());
				break;
			case ScsPutthroughOverlayText.VOLUME:
				notFlag = true;
				getTextBox().setText(setDecimalString(value,0));				
				break;	
			case ScsPutthroughOverlayText.PRICE:
				notFlag = true;
				getTextBox().setText(setDecimalString(value,6));
				break;
			case ScsPutthroughOverlayText.GENERALINT:
				notFlag = true;
				getTextBox().setText(setIntString(value));
				break;			
			case ScsPutthroughOverlayText.GENERALCHAR:
				notFlag = true;
				getTextBox().setText(setGeneralCharString(value));
				break;
		    }	    
	    }
	    // The caret is moved to the end because setText resets the caret position.
	    int len = getTextBox().getText().length();
	    getTextBox().setSelectionStart(len);
	    getTextBox().setSelectionEnd(len);
	}
	else {
		notFlag = false;
	}
}
}
