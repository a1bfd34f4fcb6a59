package fws.ifisd.base.screen.component;

import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.OrderControlFunction;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * TextField that filters its input by text type, case
 * and maximum length.
 */
public class TextFixLength extends TextField
{
    /**
     * -1 means no length limit. Any other value is compared with the current text length in
     * textFixLength_KeyPressed.
     */
    private int maxLength = -1;  // not check maxLength at first.
    /**
     * When true, the letter handlers force typed characters to upper case, and textExecute
     * upper-cases the whole text.
     */
    private boolean upperCase = false;   // not check uppercase at first.
    
    /**
     * Selects the handler in textFixLength_KeyPressed. A value that matches none of the
     * _TYPE_TEXT_ constants, including the default 0, goes to checkCase4.
     */
    public int typeText = 0; // default input handling.
    private String tempText;
    private String word1, word2;
    private int cursorPosition;
    private boolean setComma = false;
    /**
     * Commas are rejected by checkComma unless this is true.
     */
    public boolean Comma = false;
    private boolean Dot = false;  // '.' is rejected unless enabled.
    
    /**
     * 0 disables hot key lookup. 1 shows the symbol popup and 2 shows the account popup, and on
     * Enter/Tab, 2 also pads the text when there is no hot key match.
     */
    private int hotKeyType = 0;    
    private boolean enableLeftRightForHotkey = false;
    private boolean isFocusHighLight = true;
    
    // define global type
    public static final int _TYPE_TEXT_LETTER   	= 1;    
    public static final int _TYPE_TEXT_DIGIT 	   		= 2;
    public static final int _TYPE_TEXT_CHAR 		= 3;
    public static final int _TYPE_TEXT_LETTER_DIGIT     = 4;
    public static final int _TYPE_TEXT_NO_SPACE 	= 6;
    public static final int _TYPE_TEXT_CHAR_PLUS_TO_TILDE_EXCEPT_QUESTIONMASK_AT 	= 7;
    
    
    /**
     * Only read when Dot is true. It then blocks a second '.' while nothing is selected.
     */
    private boolean onlyOneDot = false; 
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    
    private PopupMenuScreen pPopupMenu = null;
    
    /**
     * TextFixLength's default constructor.
     */
    public TextFixLength()
    {
       super();
       initialize();
    }
    
    /**
     * TextFixLength's constructor.
     */
    public TextFixLength(int columns)
    {
       super(columns);
       initialize();
    }
    
    /**
     * TextFixLength's constructor.
     */
    public TextFixLength(String text)
    {
       super(text);
       initialize();
    }
    
    /**
     * TextFixLength's constructor.
     */
    public TextFixLength(String text, int columns)
    {
       super(text, columns);
       initialize();
    }
    
    /**
     * Handles a key that replaces the selected text while the field
     * is at its maximum length.
     * @param type Flag to mark set character as uppercase or lowercase.
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    public void checkCase1(boolean type,KeyEvent keyEvent)
    {
    	// The modifier tests compare with ==, so only a bare ALT matches. The event is returned
    	// unconsumed and the native field handles it.
    	if(keyEvent.getModifiers() == KeyEvent.ALT_MASK)
    	{
            return;
    	} 
    	
    	if(getTypeText()==_TYPE_TEXT_LETTER_DIGIT)
    	{
            if(!Character.isLetterOrDigit(keyEvent.getKeyChar()))
            {
                keyEvent.consume();
                return;
            }    		
    	}
    	else if(getTypeText() ==_TYPE_TEXT_DIGIT)
    	{
            if((keyEvent.getKeyCode() >= KeyEvent.VK_A) && (keyEvent.getKeyCode() <= KeyEvent.VK_Z))
            {
                keyEvent.consume();
                return;
            }    		
    	}
    	else if(getTypeText() == _TYPE_TEXT_LETTER)
    	{
            if((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9))
            {
                keyEvent.consume();
                return;
            }    		
    	}
    	else if(getTypeText() == _TYPE_TEXT_CHAR) 
        {
    	    //allow comma
            if(!((keyEvent.getKeyCode() >= KeyEvent.VK_A) && (keyEvent.getKeyCode() <= KeyEvent.VK_Z)) && !(keyEvent.getKeyChar() == ',') && !(keyEvent.getKeyChar() == '.'))
            {
                keyEvent.consume();
                return;
            }
    	}
        // A disallowed comma or dot is refused before the selection is replaced.
        if(checkComma(keyEvent))
        {
            keyEvent.consume();
            return;
        }
        if(checkDot(keyEvent))
        {
            keyEvent.consume();
            return;
        }
    	// word1 is the text before the selection and word2 the text after it. The typed character
    	// replaces what lies between. For example, "ABCD" with "BC" selected and 'x' typed gives
    	// "AxD", with the caret at 2.
    	String temp = ""+keyEvent.getKeyChar();
    	/*preparing text sturing start & end from cursor position*/
        word1 = this.getText().substring(0 , this.getSelectionStart());
        cursorPosition = this.getSelectionStart();
        word2 = this.getText().substring(this.getSelectionEnd(),this.getText().length());
        
        if(type == true) // Uppercase
        {
            this.setText(word1+temp.toUpperCase()+word2);
		}
        else 
        {
            // With case not forced, upper case comes only from a bare Shift. Otherwise the char is
            // lowered.
            if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)  //Try to type Uppercase
            {
    		    this.setText(word1+temp.toUpperCase()+word2);
            }
            else	//Type Lowercase
            {
        	    this.setText(word1+temp.toLowerCase()+word2);
            }
        }
        
        /*move cursor to 1 step forward*/
        this.setSelectionStart(cursorPosition+1);
        this.setSelectionEnd(cursorPosition+1);
	    keyEvent.consume();
    }
    
    /**
     * Handles input for letter fields; digit keys are rejected.
     * @param type Flag to mark set character as uppercase or lowercase.
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    public void checkCase2(boolean type,KeyEvent keyEvent)// character
    {
	if(keyEvent.getModifiers() == KeyEvent.ALT_MASK)
    	{
            return;
    	} 
    	    
    	// With a selection, any digit key, top row or numpad, is refused. Any other accepted key
    	// replaces the selection.
    	if(this.getSelectionStart() != this.getSelectionEnd())// ----------action for special case---------when some text had been selected//
    	{
            // Digit(0-9) Consume Only
            if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)  //Try to type Special characters
            {
                // Digits are tested by key code, so both the top-row and numpad digits are caught.
                if(((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) || ((keyEvent.getKeyCode() >= KeyEvent.VK_0) && (keyEvent.getKeyCode() <= KeyEvent.VK_9)))
                {
                    keyEvent.consume();
                    return;
                }	// for othe keys
                else if(checkComma(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else if(checkDot(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
            
                String temp = ""+keyEvent.getKeyChar();
                word1 = this.getText().substring(0,this.getSelectionStart());
                cursorPosition = this.getSelectionStart();
                word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());
                this.setText(word1+temp.toUpperCase()+word2);
                this.setSelectionStart(cursorPosition+1);
                keyEvent.consume();
            }
            else
            {
                if(((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) || ((keyEvent.getKeyCode() >= KeyEvent.VK_0) && (keyEvent.getKeyCode() <= KeyEvent.VK_9)))
                { // for 0-9 keys
                    keyEvent.consume();
                    return;
                }	// for othe keys
                else if(checkComma(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else if(checkDot(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
            
                String temp = ""+keyEvent.getKeyChar();
                word1 = this.getText().substring(0,this.getSelectionStart());
                cursorPosition = this.getSelectionStart();
                word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());

                if(type == true)
                {  // if Uppercase
                    this.setText(word1+temp.toUpperCase()+word2);
                }
                else 
                {
                    this.setText(word1+temp.toLowerCase()+word2);
                }

                this.setSelectionStart(cursorPosition+1);

                keyEvent.consume();
            }
    	}// ----------action for special case---------when some text had been selected--//
	else	//----------action for normal case--------------no selected text if selected in text, no selected in this keyEvent//
	{
            // If not deleted cursor, test next condition.
            if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
            {
                // skip 0-9, If not 0-9, do nothing.
                if(((keyEvent.getKeyCode() < KeyEvent.VK_0) || (keyEvent.getKeyCode() > KeyEvent.VK_9)) && 
                    ((keyEvent.getKeyCode() < KeyEvent.VK_NUMPAD0) || (keyEvent.getKeyCode() > KeyEvent.VK_NUMPAD9)))
                {
                    // skip comma. If not skip comma, do nothing.
                    if(checkComma(keyEvent))
                    {
                        keyEvent.consume();
                        return;
                    }
                    // skip dot. If not skip dot, do nothing.
                    if(checkDot(keyEvent))
                    {
                        keyEvent.consume();
                        return;
                    }
                    // keycode must be A-Z or another.
                    keyEvent.consume();
                    String temp = ""+keyEvent.getKeyChar();
                	
                    // Both tests mean the field is empty. An empty field skips the substring split
                    // and the caret is set to 1.
                    if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                    {
                        this.setText(temp.toUpperCase());
                        this.setSelectionStart(1);
                        this.setSelectionEnd(1);
                    }
                    else
                    {
                        // The caret is the insertion point here. For example, "AB" with the caret
                        // at 1 and 'x' typed gives "AxB", with the caret at 2.
                        word1 = this.getText().substring(0,this.getCaretPosition());
                        cursorPosition = this.getCaretPosition();
                        word2 = this.getText().substring(cursorPosition ,this.getText().length());
                    
                        tempText = temp.toUpperCase();
                        this.setText(word1+tempText+word2);
    					
                        this.setSelectionStart(cursorPosition+1);
                        this.setSelectionEnd(cursorPosition+1);
                    }
                }
                else
                {
                    // Cursor is 0-9. Consume/Bypass it.
                    keyEvent.consume();
                }
            }
            else
            {
                if(((keyEvent.getKeyCode() < KeyEvent.VK_0) || (keyEvent.getKeyCode() > KeyEvent.VK_9)) && 
                    ((keyEvent.getKeyCode() < KeyEvent.VK_NUMPAD0) || (keyEvent.getKeyCode() > KeyEvent.VK_NUMPAD9)))
                {
                    // skip comma. If not skip comma, do nothing.
                    if(checkComma(keyEvent))
                    {
                        keyEvent.consume();
                        return;
                    }
                    // skip dot. If not skip dot, do nothing.
                    if(checkDot(keyEvent))
                    {
                        keyEvent.consume();
                        return;
                    }
                    // keycode must be A-Z or another.
                    keyEvent.consume();
                    String temp = ""+keyEvent.getKeyChar();
                    if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                    {
                        if(type == true)
                        {  // if Uppercase
                            temp = temp.toUpperCase();
                        }
                        this.setText(temp);
                        this.setSelectionStart(1);
                        this.setSelectionEnd(1);
                    }
                    else
                    {
                        word1 = this.getText().substring(0,this.getCaretPosition());
                        cursorPosition = this.getCaretPosition();
                        word2 = this.getText().substring(cursorPosition ,this.getText().length());

                        if(type == true)
                        {  // if Uppercase
                            tempText = temp.toUpperCase();
                        }
                        else 
                        {
                            tempText = temp.toLowerCase();
                        }
                        this.setText(word1+tempText+word2);
                        this.setSelectionStart(cursorPosition+1);
                        this.setSelectionEnd(cursorPosition+1);
                    }
                }
                else
                {
                    // Cursor is 0-9. Consume/Bypass it.
                    keyEvent.consume();
                }
            }
        }	//----------action for normal case--------------//
    } //-------------------------------end of letter catagory---------------------------------//
    
    /**
     * Handles input for digit fields: digits, space, ',' and '.';
     * A-Z keys are rejected.
     * @param type Flag to mark set character as uppercase or lowercase.
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    public void checkCase3(boolean type,KeyEvent keyEvent)
    {
	if(keyEvent.getModifiers() == KeyEvent.ALT_MASK)
        {
            return;
	} 

	if(this.getSelectionStart() != this.getSelectionEnd())	//----------action for special case---------when some text had been selected--//
	{
            // With a selection, only the A-Z keys are refused. Other keys, such as punctuation,
            // replace the selection.
            if((keyEvent.getKeyCode() >= KeyEvent.VK_A) && (keyEvent.getKeyCode() <= KeyEvent.VK_Z))
            {
                keyEvent.consume();
                return;
            } // for othe keys
            else if(checkComma(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else if(checkDot(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            String temp = ""+keyEvent.getKeyChar();
            word1 = this.getText().substring(0,this.getSelectionStart());
            cursorPosition = this.getSelectionStart();
            word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());

            if(type == true)
            {  // if Uppercase
                this.setText(word1+temp.toUpperCase()+word2);
            }
            else 
            {
                this.setText(word1+temp.toLowerCase()+word2);
            }
            this.setSelectionStart(cursorPosition+1);
            keyEvent.consume();
	}// ----------action for special case---------when some text had been selected--//
	else	//----------action for normal case--------------//
	{
            // With no selection, only digits, space, comma and dot are accepted, and comma and dot
            // still pass checkComma and checkDot.
            if(((keyEvent.getKeyCode() >= KeyEvent.VK_0) && (keyEvent.getKeyCode() <= KeyEvent.VK_9)) 
                || ((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9))
                || (keyEvent.getKeyCode() == KeyEvent.VK_SPACE) || keyEvent.getKeyChar()==','|| keyEvent.getKeyChar()=='.') 
            {
                // for othe keys
                if(checkComma(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else if(checkDot(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else
                {
                    keyEvent.consume();
                    String temp = ""+keyEvent.getKeyChar();

                    if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                    {
                        // Set initial text.
                        this.setText(temp);
                        // After the first character the caret goes after it.
                        this.setCaretPosition(1);
                    }
                    else
                    {
                        word1 = this.getText().substring(0,this.getCaretPosition());
                        cursorPosition = this.getCaretPosition();
                        word2 = this.getText().substring(cursorPosition ,this.getText().length());
                        this.setText(word1+temp+word2);
                        this.setSelectionStart(cursorPosition+1);
                        this.setSelectionEnd(cursorPosition+1);
                    }
                }
            }
            else
            {
                keyEvent.consume();
            }
	}	//----------action for normal case--------------//
    } //--------------------------------end of digit and character catagory------------------------//
    
    /**
    * Method to support All character(Uppercase/Lowercase) and Digit(0-9). If format is full length check
    * that is empty string and left character.
    * @param keyEvent KeyEvent Event from Key listeners.
    */
    public void checkCase4(KeyEvent keyEvent) //alphabet
    {
	if(keyEvent.getModifiers() == KeyEvent.ALT_MASK)
	return;
        
        if(this.isUpperCase())    // Input is set to uppercase.
        {
            if(this.getSelectionStart() != this.getSelectionEnd())
            {
                // for other keys
                if(checkComma(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else if(checkDot(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else
                {
                    String temp = ""+keyEvent.getKeyChar();
                    word1 = this.getText().substring(0,this.getSelectionStart());
                    cursorPosition = this.getSelectionStart();
                    word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());
                    this.setText(word1+temp.toUpperCase()+word2);
                    this.setSelectionStart(cursorPosition+1);
                    keyEvent.consume();
                }
            }
            else    //--------------------no selected text in keyEvent, if selected text before move to normal case
            {
                // skip numeric keypad digits.
                if((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9))
                {
                    return;
                }
                else
                {
                    if(checkComma(keyEvent))
                    {
                        keyEvent.consume();
                        return;
                    }
                    else if(checkDot(keyEvent))
                    {
                        keyEvent.consume();
                        return;
                    }
                    // keycode must be A-Z or another.
                    keyEvent.consume();
                    String temp = ""+keyEvent.getKeyChar();
                    if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                    {
                        temp = temp.toUpperCase();
                        this.setText(temp);
                        this.setSelectionStart(1);
                        this.setSelectionEnd(1);
                    }
                    else
                    {
                        word1 = this.getText().substring(0,this.getCaretPosition());
                        cursorPosition = this.getCaretPosition();
                        word2 = this.getText().substring(cursorPosition ,this.getText().length());

                        // if Uppercase
                        tempText = temp.toUpperCase();
                        this.setText(word1+tempText+word2);
				
                        this.setSelectionStart(cursorPosition+1);
                        this.setSelectionEnd(cursorPosition+1);
                    }
                }
            }
        }
        else // upperCase = false, lowerCase(Upper/lower)
        {
            if(this.getSelectionStart() != this.getSelectionEnd())
            {
                // for other keys
                if(checkComma(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else if(checkDot(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else
                {
                    if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)  //Try to type Uppercase
                    {
                        keyEvent.consume();
                        String temp = ""+keyEvent.getKeyChar();
                        word1 = this.getText().substring(0,this.getSelectionStart());
                        cursorPosition = this.getSelectionStart();
                        word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());

                        // if Uppercase
                        tempText = temp.toUpperCase();
                        this.setText(word1+tempText+word2);
                        this.setSelectionStart(cursorPosition+1);
                    }
                    else	//Type Lowercase
                    {
                        String temp = ""+keyEvent.getKeyChar();
                        word1 = this.getText().substring(0,this.getSelectionStart());
                        cursorPosition = this.getSelectionStart();
                        word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());
                        this.setText(word1+temp.toLowerCase()+word2);
                        this.setSelectionStart(cursorPosition+1);
                        keyEvent.consume();
                    }
                }
            }
            else  // --------------------no selected text in keyEvent, if selected text before move to normal case
            {
                // for other keys
                if(checkComma(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else if(checkDot(keyEvent))
                {
                    keyEvent.consume();
                    return;
                }
                else
                {
                    // Shift alone forces upper case. Otherwise the case of the key char is kept
                    // only in the empty-field branch and lowered in the insert branch.
                    if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
                    {
                        keyEvent.consume();
                        String temp = ""+keyEvent.getKeyChar();
                        if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                        {
                            // if Uppercase
                            temp = temp.toUpperCase();
                            this.setText(temp);
                            this.setSelectionStart(1);
                            this.setSelectionEnd(1);
                        }
                        else
                        {
                            word1 = this.getText().substring(0,this.getCaretPosition());
                            cursorPosition = this.getCaretPosition();
                            word2 = this.getText().substring(cursorPosition ,this.getText().length());

                            // if Uppercase
                            tempText = temp.toUpperCase();
                            this.setText(word1+tempText+word2);
				
                            this.setSelectionStart(cursorPosition+1);
                            this.setSelectionEnd(cursorPosition+1);
                        }
                    }
                    else
                    {
                        // skip numeric keypad digits.
                        if((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9))
                        {
                            return;
                        }
                        else
                        {
                            // Can type Uppercase/Lowercase
                            keyEvent.consume();
                            String temp = ""+keyEvent.getKeyChar();
                            if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                            {
                                this.setText(temp);
                                this.setSelectionStart(1);
                                this.setSelectionEnd(1);
                            }
                            else
                            {
                                word1 = this.getText().substring(0,this.getCaretPosition());
                                cursorPosition = this.getCaretPosition();
                                word2 = this.getText().substring(cursorPosition ,this.getText().length());

                                // Lowercase
                                tempText = temp.toLowerCase();
                                this.setText(word1+tempText+word2);
				
                                this.setSelectionStart(cursorPosition+1);
                                this.setSelectionEnd(cursorPosition+1);
                            }
                        }
                    }
                }
            }
        }
    }
    //----------------------end of upper case catagory-----------------------//
    
    /**
     * Method to support All character(Uppercase/Lowercase) and space character. If format is full length check
     * that is empty string and left character.
     * @param type Flag to mark set character as uppercase or lowercase.
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    public void checkCase5(boolean type,KeyEvent keyEvent)// character
    {
        if(keyEvent.getModifiers() == KeyEvent.ALT_MASK)
        {
            return;
        }
                    
    	if(this.getSelectionStart() != this.getSelectionEnd())
    	{
            // for other keys
            if(checkComma(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else if(checkDot(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else
            {
                if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)  //Try to type Uppercase
                {
                    if(((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) || ((keyEvent.getKeyCode() >= KeyEvent.VK_0) && (keyEvent.getKeyCode() <= KeyEvent.VK_9)))
                    {
                        keyEvent.consume();
                        return;
                    }	// for othe keys
                    String temp = ""+keyEvent.getKeyChar();
                    word1 = this.getText().substring(0,this.getSelectionStart());
                    cursorPosition = this.getSelectionStart();
                    word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());
                    this.setText(word1+temp.toUpperCase()+word2);
                    this.setSelectionStart(cursorPosition+1);
                    keyEvent.consume();
				}
                else	//Try to type Lowercase
                {
                    if(((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) || ((keyEvent.getKeyCode() >= KeyEvent.VK_0) && (keyEvent.getKeyCode() <= KeyEvent.VK_9)))
                    {
                        keyEvent.consume();
                        return;
                    }	// for othe keys
                    String temp = ""+keyEvent.getKeyChar();
                    word1 = this.getText().substring(0,this.getSelectionStart());
                    cursorPosition = this.getSelectionStart();
                    word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());
                    if(type == true)
                    {  // if Uppercase
                        this.setText(word1+temp.toUpperCase()+word2);
					}
                    else 
                    {
                        this.setText(word1+temp.toLowerCase()+word2);
                    }

                    this.setSelectionStart(cursorPosition+1);
                    keyEvent.consume();
                }
            }
        }
        else	//--------------------no selected text in keyEvent, if selected text before move to normal cese...
        {
            // for other keys
            if(checkComma(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else if(checkDot(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else
            {
                if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)  //Try to type Uppercase
                {
                    // accept A-Z, ',' and '.'
                    if(((keyEvent.getKeyCode() >= KeyEvent.VK_A) && (keyEvent.getKeyCode() <= KeyEvent.VK_Z)) || (keyEvent.getKeyChar() == ',')  || (keyEvent.getKeyChar() == '.'))
                    {
                        keyEvent.consume();
                        String temp = ""+keyEvent.getKeyChar();
                        if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                        {
                            // if Uppercase
                            temp = temp.toUpperCase();
                            this.setText(temp);
                            this.setSelectionStart(1);
                            this.setSelectionEnd(1);
                        }
					else
                        {
                            word1 = this.getText().substring(0,this.getCaretPosition());
                            cursorPosition = this.getCaretPosition();
                            word2 = this.getText().substring(cursorPosition ,this.getText().length());
                            // if Uppercase
                            tempText = temp.toUpperCase();
                            this.setText(word1+tempText+word2);
				
                            this.setSelectionStart(cursorPosition+1);
                            this.setSelectionEnd(cursorPosition+1);
                        }
					return;
                    }
					else
                    {
                        keyEvent.consume();
                    }
                }
                else	//Try to type Lowercase
                {
                    // if keycode is 'A-Z' or SPACE or 'a-z' or ',' or '.'
                    if(((keyEvent.getKeyCode() >= KeyEvent.VK_A) && (keyEvent.getKeyCode() <= KeyEvent.VK_Z)) || keyEvent.getKeyCode() == KeyEvent.VK_SPACE || (keyEvent.getKeyChar() == ',')  || (keyEvent.getKeyChar() == '.'))
                    {
                        keyEvent.consume();
            
                        String temp = ""+keyEvent.getKeyChar();

                        if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                        {
                            if(type == true)
                            {  // if Uppercase
                                temp = temp.toUpperCase();
                            }
                            this.setText(temp);
                            this.setSelectionStart(1);
                            this.setSelectionEnd(1);
                        }
                        else
                        {
                            word1 = this.getText().substring(0,this.getCaretPosition());
                            cursorPosition = this.getCaretPosition();
                            word2 = this.getText().substring(cursorPosition ,this.getText().length());

                            if(type == true)
                            {  // if Uppercase
                                tempText = temp.toUpperCase();
                            }
                            else 
                            {
                                tempText = temp.toLowerCase();
                            }
                            this.setText(word1+tempText+word2);
				
                            this.setSelectionStart(cursorPosition+1);
                            this.setSelectionEnd(cursorPosition+1);
                        }
                        return;
                    }
                    else
                    {
                        keyEvent.consume();
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Method to support All character(Uppercase/Lowercase) and some specific digit, If format is full length check
     * that is empty string and left character.
     * @param type Flag to mark set character as uppercase or lowercase.
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    public void checkCase7(boolean type,KeyEvent keyEvent)// character
    {
        if(keyEvent.getModifiers() == KeyEvent.ALT_MASK)
        {
            return;
        } 
    	    
    	if(this.getSelectionStart() != this.getSelectionEnd())// ----------action for special case---------when some text had been selected//
    	{
            // for other keys
            if(checkComma(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else if(checkDot(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else
            {
                if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)  //Try to type Uppercase
                {
                    // skip characters outside +(43) to "~", and '?' and '@'.
                    if(!(((keyEvent.getKeyChar() >= 43) && (keyEvent.getKeyChar() <= 126)) && keyEvent.getKeyChar() != '?' && keyEvent.getKeyChar() != '@'))
                    {
                        keyEvent.consume();
                        return;
                    }	// for other keys
                    String temp = ""+keyEvent.getKeyChar();
                    word1 = this.getText().substring(0,this.getSelectionStart());
                    cursorPosition = this.getSelectionStart();
                    word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());
                    this.setText(word1+temp.toUpperCase()+word2);
                    this.setSelectionStart(cursorPosition+1);
                    keyEvent.consume();
				}
                else	//Type Lowercase
                {
                    // skip characters outside +(43) to "~", and '?' and '@'.
                    if(!(((keyEvent.getKeyChar() >= 43) && (keyEvent.getKeyChar() <= 126)) && keyEvent.getKeyChar() != '?' && keyEvent.getKeyChar() != '@'))
                    {
                        keyEvent.consume();
                        return;
                    }
                    String temp = ""+keyEvent.getKeyChar();
                    word1 = this.getText().substring(0,this.getSelectionStart());
                    cursorPosition = this.getSelectionStart();
                    word2 = this.getText().substring(this.getSelectionEnd() ,this.getText().length());
                    if(type == true)
                    {  // if Uppercase
                        this.setText(word1+temp.toUpperCase()+word2);
					}
                    else 
                    {
                        this.setText(word1+temp.toLowerCase()+word2);
                    }
                    this.setSelectionStart(cursorPosition+1);
                    keyEvent.consume();
                }
            }
        }// ----------action for special case---------when some text had been selected--//
        else	//----------action for normal case--------------no selected text if selected in text, no selected in this keyEvent
        {
            // for other keys
            if(checkComma(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else if(checkDot(keyEvent))
            {
                keyEvent.consume();
                return;
            }
            else
            {
                if(keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)  //Try to type Uppercase
                {
                    // accept +(43) to "~", except '?' and '@'.
                    if(((keyEvent.getKeyChar() >= 43) && (keyEvent.getKeyChar() <= 126)) && keyEvent.getKeyChar() != '?' && keyEvent.getKeyChar() != '@')
                    {
                        keyEvent.consume();
                        String temp = ""+keyEvent.getKeyChar();
                        if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                        {
                            // if Uppercase
                            temp = temp.toUpperCase();
                            this.setText(temp);
                            this.setSelectionStart(1);
                            this.setSelectionEnd(1);
                        }
					else
                        {
                            word1 = this.getText().substring(0,this.getCaretPosition());
                            cursorPosition = this.getCaretPosition();
                            word2 = this.getText().substring(cursorPosition ,this.getText().length());
							
                            // if Uppercase
                            tempText = temp.toUpperCase();
                            this.setText(word1+tempText+word2);
				
                            this.setSelectionStart(cursorPosition+1);
                            this.setSelectionEnd(cursorPosition+1);
                        }
                        return;
                    }
					else
                    {
                        keyEvent.consume();
                    }
                }
                else	//Type Lowercase
                {
                    // accept +(43) to "~", except '?' and '@'.
                    if(((keyEvent.getKeyChar() >= 43) && (keyEvent.getKeyChar() <= 126)) && keyEvent.getKeyChar() != '?' && keyEvent.getKeyChar() != '@')
                    {
                        keyEvent.consume();
                        String temp = ""+keyEvent.getKeyChar();

                        if((this.getText().equalsIgnoreCase("")) || (this.getText().length() < 1))
                        {
                            if(type == true)
                            {  // if Uppercase
                                temp = temp.toUpperCase();
                            }
                            this.setText(temp);
                            this.setSelectionStart(1);
                            this.setSelectionEnd(1);
                        }
                        else
                        {
                            word1 = this.getText().substring(0,this.getCaretPosition());
                            cursorPosition = this.getCaretPosition();
                            word2 = this.getText().substring(cursorPosition ,this.getText().length());

                            if(type == true)
                            {  // if Uppercase
                                tempText = temp.toUpperCase();
                            }
                            else 
                            {
                                tempText = temp.toLowerCase();
                            }
                            this.setText(word1+tempText+word2);
				
                            this.setSelectionStart(cursorPosition+1);
                            this.setSelectionEnd(cursorPosition+1);
                        }
                        return;
                    }
                    else
                    {
                        keyEvent.consume();
                    }
                }
            }
        }	//----------action for normal case--------------//
    } //-------------------------------end of all character catagory---------------------------------//
    
    /**
     * Method to check whether a comma is typed while commas are not allowed.
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    public boolean checkComma(KeyEvent keyEvent)
    {
        // Consumes the event itself as well as returning true. Callers consume again, which does
        // no harm.
        if(!this.isComma() && keyEvent.getKeyChar() == ',')
        {
            // this TextField can't type it.
            keyEvent.consume();
            return true;
        }
        return false;
    }
    
    /**
     * Method to check whether a dot is typed while dots are not allowed.
     * Additional check dot from onlyOneDot condition..
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    public boolean checkDot(KeyEvent keyEvent)
    {
        // When dots are disallowed, every '.' is consumed. When they are allowed and onlyOneDot is
        // set, a '.' is refused only if the text already has one and there is no selection. A dot
        // typed over a selection is still accepted, even if that leaves two dots.
        if(!this.isDot())
        {
            if(keyEvent.getKeyChar() == '.')
            {
                // this TextField can't type it.
                keyEvent.consume();
                return true;
            }
        }
        else
        {
            if(this.isOnlyOneDot() && !this.getText().equalsIgnoreCase("") && (keyEvent.getKeyChar() == '.') 
               && (this.getText().indexOf(".") != -1) && (this.getSelectionStart() == this.getSelectionEnd()))
            {
                // this TextField can't type it.
                keyEvent.consume();
                return true;
            }
        }
        return false;
    }
    
    /**
     * Method for compose text value.
     */
     private void composeTextValue()
     {
     	// A hot key match replaces the whole text. Only when there is no match does an account
     	// field (type 2) get padded.
     	String str = getHotKeyString(this.getText());
    	if(str != null)
    		this.setText(str);
    	else
    	{
    		if(this.getHotKeyType() == 2)
    		{
    			this.setText(OrderControlFunction.accountPadding(this.getText()));
    		}
    	}
    }
    
    
    /**
     * Each connEtoC method forwards one event and routes any Throwable to handleException.
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            textFixLength_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoC2(FocusEvent arg1) {
        try {
            textFixLength_FocusLost(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoC3(FocusEvent arg1) {
        try {
            textFixLength_FocusGained(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoC4(MouseEvent arg1) {
        try {
            textFixLength_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    private static void getBuilderData() {
    }
    
    /**
     * Method to get hot key string from key that input. 
     * @param key Hashkey to get value that mapped in hashtable.
     * @return Sting Value from select key.
     */
    public String getHotKeyString(String key)
    {
    	// A hotKeyType of 0 means no hot keys. null tells composeTextValue to keep the text.
    	if(this.getHotKeyType() == 0)
    		return null;
    	Hashtable hash = HotKey.getInstance().getHotKeys(this.getHotKeyType());
    	Enumeration fwenum = null;
    	
    	// Keys are matched case-insensitively by a linear scan, so "abc" finds a key stored as
    	// "ABC". If two keys differ only by case, whichever the enumeration yields first wins.
    	fwenum = hash.keys();
        while(fwenum.hasMoreElements())
        {
        	String v = (String)fwenum.nextElement();
        	if(v.equalsIgnoreCase(key))
        		return (String)hash.get(v);
        }
    	return null;	
    }
    
    /**
     * Method just getter for hot key type 
     * @return The hotKeyType property value 
     */
    public int getHotKeyType() {
        return hotKeyType;
    }
    
    /**
     * Method just getter for max length 
     * @return The maxLength property value 
     */
    public int getMaxLength() {
        return maxLength;
    }
    
    /**
     * Returns the popup menu, creating it on first use.
     * @return fws.ifisd.base.screen.component.PopupMenuScreen
     */
    private PopupMenuScreen getPopupMenuScreen() {
    
        // The menu is built once and reused. If construction throws, the error is logged and null
        // is returned, and initLocalComponent then adds null.
        if(pPopupMenu == null)
        {
            try 
            {
                pPopupMenu = new PopupMenuScreen();
            } 
            catch (Exception e) 
            {
                IFisdSystem.println(e);
            }
        }
            
        return pPopupMenu;
    }
    
    /**
     * Method just getter for typeText.
     * @return The typeText property value.
     */
    public int getTypeText() {
        return typeText;
    }
    
    /**
     * Exceptions from the event handlers are ignored.
     * @param exception Exception expected Exception object.
     */
    private void handleException(Throwable exception) 
    {
    }
    
    /**
     * Method for init all connections.
    * @throws Exception Exception expected Exception object.
     */
    private void initConnections() throws Exception 
    {
        this.addKeyListener(ivjEventHandler);
        this.addFocusListener(ivjEventHandler);
        this.addMouseListener(ivjEventHandler);
    }
    
    /**
     * Method for initialize.
     */
    private void initialize() 
    {
        // A failure while wiring listeners is swallowed, but the popup menu is still added
        // afterwards.
        try 
        {
            setName("TextFixLength");
            setSize(30, 29);
            initConnections();
        } 
        catch (Throwable ivjExc) 
        {
            handleException(ivjExc);
        }
            
        initLocalComponent();
    }
    
    /**
     * Method for initialize components in this class.
     */
    private void initLocalComponent()
    {
        this.add(this.getPopupMenuScreen());
    }
    
    /**
     * Method just getter for comma
     * @return The Comma property value.
     */
    public boolean isComma() {
        return Comma;
    }
    
    /**
     * Method just getter for dot
     * @return The Dot property value.
     */
    public boolean isDot() {
        return Dot;
    }
    
    /**
     * Method just getter for enable left right for hotkey.
     * @return The enableLeftRightForHotkey property value.
     */
    public boolean isEnableLeftRightForHotkey() {
        return enableLeftRightForHotkey;
    }

    /**
     * Method just getter for isFocusHighLight
     * @return The isFocusHighLight property value 
     */
    public boolean isIsFocusHighLight() {
        return isFocusHighLight;
    }

    /**
     * Method just getter for onlyOneDot.
     * @return The onlyOneDot property value.
     */
    public boolean isOnlyOneDot() {
        return onlyOneDot;
    }

    /**
     * Method just getter for uppercase.
     * @return The uppercase property value.
     */
    public boolean isUpperCase()
    {
        return upperCase;
    }
        
    /**
     * Main method for create new TextFixLength instance
     * for test this class.
     * @param args String[] Just Parameter argument in main method.
     */
    public static void main(String[] args) 
    {
        // Standalone test window that shows a single field and exits when the window closes.
        try 
        {
            Frame frame = new Frame();
            TextFixLength aTextFixLength;
            aTextFixLength = new TextFixLength();
            frame.add("Center", aTextFixLength);
            frame.setSize(aTextFixLength.getSize());
            frame.addWindowListener(new WindowAdapter() 
            {
                public void windowClosing(WindowEvent e) 
                {
                    System.exit(0);
                }
            });
            frame.show();
        
            Insets insets = frame.getInsets();
            // Grows the frame by its insets so the field keeps its own size inside the border.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
       } 
       catch (Throwable exception) 
       {
            System.err.println("Exception occurred in main() of fws.ifisd.base.screen.component.TextFixLength");
            exception.printStackTrace(System.out);
       }
    }
    
    /**
     * Unused key event hook.
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    private void manageKeyEvent(KeyEvent keyEvent)
    {
    }
    
    /**
     * Method just setter for comma.
     * @param newComma Sets the comma property value.
     */
    public void setComma(boolean newComma) {
        this.Comma = newComma;
    }
    
    /**
     * Method just setter for dot.
     * @param newDot Sets the dot property value.
     */
    public void setDot(boolean newDot) {
        this.Dot = newDot;
    }
    
    /**
     * Method just setter for Enable Left Right For Hotkey.
     * @param newEnableLeftRightForHotkey Sets the enableLeftRightForHotkey property value.
     */
    public void setEnableLeftRightForHotkey(boolean newEnableLeftRightForHotkey) {
        this.enableLeftRightForHotkey = newEnableLeftRightForHotkey;
    }
    
    /**
     * Method just setter for hotKeyType.
     * @param newHotKeyType Sets the hotKeyType property value.
     */
    public void setHotKeyType(int newHotKeyType) {
        this.hotKeyType = newHotKeyType;
    }
    
    /**
     * Method just setter for isFocusHighLight.
     * @param newIsFocusHighLight Sets the isFocusHighLight property value.
     */
    public void setIsFocusHighLight(boolean newIsFocusHighLight) {
        this.isFocusHighLight = newIsFocusHighLight;
    }
    
    /**
     * Method just setter for maxLength.
     * @param newMaxLength Sets the maxLength property value.
     */
    public void setMaxLength(int newMaxLength) 
    {
        this.maxLength = newMaxLength;
    }
    
    /**
     * Method just setter for onlyOneDot.
     * @param newOnlyOneDot Sets the onlyOneDot property value.
     */
    public void setOnlyOneDot(boolean newOnlyOneDot) {
        this.onlyOneDot = newOnlyOneDot;
    }
    
    /**
     * Method just setter for typeText, one of
     * the _TYPE_TEXT_? values on this class.
     * @param newTypeText Sets the typeText property value.
     */
    public void setTypeText(int newTypeText) 
    {
        this.typeText = newTypeText;
    }
    
    /**
     * Method just config TextFixLength to be upper or lower.
     * @param newUpperCase Sets the upperCase property value.
     */
    public void setUpperCase(boolean newUpperCase)
    {
        upperCase = newUpperCase;
    }

    /**
     * Shows the symbol or account popup menu for the current text.
     * @param x int
     * @param y int
     */
    public void showPopupMenu(int x, int y)
    {
        switch(hotKeyType)
        {
            case 1:
                // A symbol menu opens only if the trimmed text is a known symbol. Unknown or blank
                // text shows nothing.
                if(getText() != null && !getText().trim().equalsIgnoreCase(""))
                {
                    try 
                    {
                        Securities sec = SecuritiesTable.getSecBySymbol(getText().trim());
                        if(sec!=null)
                        {
                            pPopupMenu.setMenuType("MI_SYMBOL");
                            pPopupMenu.setSecSymbol( sec.getSecSymbol());
                            // The whole text is selected while the menu is open, so a key typed
                            // afterwards replaces it.
                            setSelectionStart(0);
                            setSelectionEnd(getText().length());
                            pPopupMenu.show(this, x, y);
                        }
                    } 
                    catch (Exception ev) 
                    {
                        IFisdSystem.println("PopupMenu Exception ");
                    }
                }
                break;
            case 2:
                // Account menus open for any non-blank text, with no lookup.
                if(getText() != null && !getText().trim().equalsIgnoreCase(""))
                {
                    try 
                    {
                        pPopupMenu.setMenuType("MI_ACCOUNT");
                        pPopupMenu.setAccount(getText().trim());
                        setSelectionStart(0);
                        setSelectionEnd(getText().length());
                        pPopupMenu.show(this, x, y);
                    } 
                    catch (Exception ev) 
                    {
                        IFisdSystem.println("PopupMenu Exception ");
                    }
                }
                break;
        }
    }
    
    /**
     * Method just execute input text from key event by set in text.
     * @param e KeyEvent Event from Key listeners.
     */
    private void textExecute(KeyEvent e)
    {
        e.consume();
        int pos = this.getSelectionStart();
        // The key char replaces the current selection. With no selection, start equals end and the
        // char is inserted at the caret.
        String temp = this.getText().substring(0,pos) + e.getKeyChar() + 
			this.getText().substring(this.getSelectionEnd(), this.getText().length());
        
        // The whole text is upper-cased, not only the new character, so older lowercase text is
        // converted too.
        if(upperCase==true)
        {
            temp = temp.toUpperCase();
        }
        this.setText(temp);
        // Places the caret just after the inserted character.
        this.setSelectionStart(pos+1);
    }

    /**
     * Selects the whole text, or moves the caret to the end, on focus gain.
     * @param focusEvent FocusEvent Event from Focus listeners.
     */
    public void textFixLength_FocusGained(FocusEvent focusEvent)
    {
        // With highlight on, gaining focus selects all, so the next key replaces the text.
        // Otherwise the caret goes to the end.
        if(isIsFocusHighLight())
        {
            this.setSelectionStart(0);
            this.setSelectionEnd(this.getText().length());
        }
        else
        {
            this.setSelectionStart(this.getText().length());
            this.setSelectionEnd(this.getText().length());
        }
    }
    
    /**
     * Clears the selection on focus loss.
     * @param focusEvent FocusEvent Event from Focus listeners.
     */
    public void textFixLength_FocusLost(FocusEvent focusEvent)
    {
        // Collapses the selection to the start so no highlight remains after focus leaves.
        this.setSelectionStart(0);
        this.setSelectionEnd(0);
    }
    
    /**
     * Filters and applies a pressed key according to the field settings.
     * 
     * @param keyEvent KeyEvent Event from Key listeners.
     */
    public void textFixLength_KeyPressed(KeyEvent keyEvent)
    {
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // DO NOTHING ON KEYEVENTS BELOW
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        if((keyEvent.getKeyCode() == KeyEvent.VK_SUBTRACT) && (this.getSelectionStart() == 0) && (this.getSelectionEnd() == this.getText().length()))
        {
            // this TextField can't type it.
            keyEvent.consume();
            return;
        }
        else if((keyEvent.getKeyChar() ==  KeyEvent.VK_SPACE) && ((this.getSelectionStart() == 0)) && (this.getSelectionEnd() == this.getText().length()))
        {		
            // clear the whole selected text.
            this.setText("");
            keyEvent.consume();
            return;
        }
        else if((keyEvent.getKeyChar() ==  KeyEvent.VK_SPACE) && (this.getText().length() == maxLength))
        {
            // this TextField can't type it.
            keyEvent.consume();
            return;
        }
        else if((keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) && (keyEvent.getKeyCode() == KeyEvent.VK_END))
        {
            this.setSelectionStart(this.getSelectionEnd());
            this.setSelectionStart(this.getSelectionStart());
            this.setSelectionEnd(this.getText().length());
            return;
        }
        else if((keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) && (keyEvent.getKeyCode() == KeyEvent.VK_HOME))
        {
            this.setSelectionEnd(this.getSelectionStart());
            this.setSelectionStart(this.getSelectionEnd());
            this.setSelectionEnd(0);
            return;
        }
        // Function, lock and modifier keys, and any key pressed with only CTRL, are swallowed. The
        // text is set back to itself and the caret is restored to where it was.
        if((keyEvent.getKeyCode() == KeyEvent.VK_NUM_LOCK) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F1) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F2) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F3) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F4) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F5) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F6) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F7) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F8) || 
            (keyEvent.getKeyCode() == KeyEvent.VK_F9) || 
            (keyEvent.getKeyCode() == KeyEvent.VK_F10) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F11) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_F12) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_SHIFT) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_ALT) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_CONTROL) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_INSERT) || 
            (keyEvent.getKeyCode() == KeyEvent.VK_SCROLL_LOCK) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_PAUSE) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_PRINTSCREEN)||
            (keyEvent.getKeyCode() == KeyEvent.VK_CAPS_LOCK) ||
            (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) ||
            (keyEvent.getModifiers() == KeyEvent.CTRL_MASK) ||
            ((keyEvent.getModifiers() == KeyEvent.CTRL_MASK) && (keyEvent.getKeyCode() == KeyEvent.VK_CONTROL)) 
            )
        {
            keyEvent.consume();
            int c = this.getCaretPosition();
			this.setText(this.getText().substring(0,this.getText().length()));
            this.setSelectionStart(c);
            return;
        }
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // DO NOTHING ON KEYEVENTS ABOVE
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // DO SOMETHING ( INPUT TEXT) ON KEYEVENTS BELOW
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        else if((keyEvent.getKeyCode()==KeyEvent.VK_PAGE_DOWN) || (keyEvent.getKeyCode()==KeyEvent.VK_PAGE_UP))
        {
            keyEvent.consume();
            this.setSelectionStart(0);
            this.setSelectionEnd(this.getText().length());
            return;
        }
        else if(((keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE) & (keyEvent.getModifiers()==KeyEvent.ALT_MASK)))
        {
            keyEvent.consume();
            this.setText("");
            return;
        }
        else if(((keyEvent.getKeyCode()==KeyEvent.VK_DELETE) || (keyEvent.getKeyCode()==KeyEvent.VK_BACK_SPACE)) || ((keyEvent.getKeyCode()==KeyEvent.VK_DOWN) || (keyEvent.getKeyCode()==KeyEvent.VK_UP)))
        {
            // this TextField can do nothing it.
            return;
        }
        else if((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) || (keyEvent.getKeyCode() == KeyEvent.VK_TAB))
        {
            composeTextValue();
            return;
        }
        else if((keyEvent.getKeyCode() == KeyEvent.VK_HOME) )
        {
            keyEvent.consume();
            this.setSelectionStart(0);
            this.setSelectionEnd(0);
            return;
        }
        else if((keyEvent.getKeyCode() == KeyEvent.VK_END))
        {
            keyEvent.consume();
            this.setSelectionStart(this.getText().length());
            this.setSelectionEnd(this.getText().length());
            return;
        }
        else if((keyEvent.getKeyCode() == KeyEvent.VK_LEFT))
        {
            // LEFT and RIGHT are not consumed, so the native caret move still happens after these
            // selection calls.
            this.setSelectionStart(this.getCaretPosition());
            this.setSelectionEnd(this.getCaretPosition()-1);
            
            // With this flag set, leaving by arrow key also expands hot keys.
            if(enableLeftRightForHotkey)
                composeTextValue();
                
            return;
        }
        else if((keyEvent.getKeyCode() == KeyEvent.VK_RIGHT))
        {
            this.setSelectionStart(this.getCaretPosition());
            this.setSelectionEnd(this.getCaretPosition());
            
            if(enableLeftRightForHotkey)
                composeTextValue();          
            return;
        }
        ///if max length != -1; may bypass.
        else if((maxLength != -1) && !this.getText().equalsIgnoreCase("") && (this.getText().length() >= maxLength))
        {
            if(this.getSelectionStart() == this.getSelectionEnd())
            {
                keyEvent.consume();
            }
            else if(this.getSelectionStart() != this.getSelectionEnd())
            {
                checkCase1(this.isUpperCase(),keyEvent);
            }
        }
        else if(this.getTypeText() == _TYPE_TEXT_LETTER)
        {
            checkCase2(this.isUpperCase(),keyEvent);
        }	
        else if(this.getTypeText() == _TYPE_TEXT_DIGIT)
		{
			checkCase3(this.isUpperCase(),keyEvent);
		}
        else if(this.getTypeText() == _TYPE_TEXT_CHAR)
		{
			checkCase5(this.isUpperCase(),keyEvent);
		}
        else if(this.getTypeText() == _TYPE_TEXT_LETTER_DIGIT)
        {
            // Letters and digits pass straight to textExecute. All other characters are dropped.
            if(Character.isLetterOrDigit(keyEvent.getKeyChar()))
            {
                textExecute(keyEvent);
            }
			else
			{
                keyEvent.consume();
            }
		}
        else if(this.getTypeText() == _TYPE_TEXT_NO_SPACE)
        {
           	// Space, comma and dot are dropped here regardless of the Comma and Dot settings.
           	if(keyEvent.getKeyChar()==' '||keyEvent.getKeyChar()==','||keyEvent.getKeyChar()=='.')
           	{
           		keyEvent.consume();
           	}
			else
            {
				textExecute(keyEvent);
			}
		}
        else if(this.getTypeText() == _TYPE_TEXT_CHAR_PLUS_TO_TILDE_EXCEPT_QUESTIONMASK_AT)
		{
			checkCase7(this.isUpperCase(),keyEvent);
		}
		else
		{
			// Default handler for typeText 0 and any other unlisted value.
			checkCase4(keyEvent);
		}
    }
    
    /**
     * Shows the popup menu on a right mouse button press.
     * 
     * @param mouseEvent MouseEvent Event from Mouse listeners.
     */
    public void textFixLength_MousePressed(MouseEvent mouseEvent) 
    {
        // Only a press whose modifiers are exactly BUTTON3_MASK opens the popup. Any held key
        // changes the value, so no popup appears.
        switch(mouseEvent.getModifiers())
        {
            //popup menu
            case MouseEvent.BUTTON3_MASK:
                showPopupMenu(mouseEvent.getX(), mouseEvent.getY());
                break;
            default:
                break;
        }
    }

    
    /**
     * One handler serves key, focus and mouse events. Each method checks the source, so events
     * from other components are ignored even if this handler is registered on them.
     */
    class  IvjEventHandler implements FocusListener, KeyListener, MouseListener
    {
        public void focusGained(FocusEvent e) 
        {
            if(e.getSource() == TextFixLength.this)
                connEtoC3(e);
        }
        
        public void focusLost(FocusEvent e)
        {
            if(e.getSource() == TextFixLength.this)
                connEtoC2(e);
        }
        
        public void keyPressed(KeyEvent e)
        {
            if(e.getSource() == TextFixLength.this)
                connEtoC1(e);
        }
        
        /**
         * Typed and released events are not filtered. All input control happens on key press.
         */
        public void keyReleased(KeyEvent e) 
        {
        }
        
        public void keyTyped(KeyEvent e) 
        {
        }
        
        public void mouseClicked(MouseEvent e) 
        {
        }
        
        public void mouseEntered(MouseEvent e) 
        {
        }
        
        public void mouseExited(MouseEvent e) 
        {
        }
        
        public void mousePressed(MouseEvent e)
        {
            if(e.getSource() == TextFixLength.this)
                connEtoC4(e);
        }
        
        public void mouseReleased(MouseEvent e) 
        {
        }
    } // end class
}
