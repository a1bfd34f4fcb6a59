/*
 * Builds one horizontal row of labelled TextAutoPanel input fields, then checks, formats and reads
 * back what the user types. A caller first sets the field count, label texts, per-position entry
 * types and optional cursor-jump flags, then calls initComponentNEvent. That call builds the
 * fields, places them at absolute positions, registers this panel as their key listener and
 * focuses the first field. Key presses move focus between fields, insert colons into time fields
 * and, when the panel type is 8, validate every field on Enter. Each field is named by its
 * position, and that trailing digit is parsed back to find a field's index.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;

/**
 * 	Row of labelled input text fields laid out horizontally.
 * 	The entry type of each field (symbol, time, account...) decides how its value is checked.
 */

public class InputLinePanel2 extends BasePanel implements java.awt.event.KeyListener {
	/**
	 * Panel mode read by the key and input handlers: Enter validates and saves only when it is 8,
	 * and setInputValue acts only when it is 3.
	 */
	private int type = 0;
	private final static int GAP = 10;  //constant define scr area
	/**
	 * Count of fields to build and walk; the label texts, entry types and cursor-jump flags are
	 * indexed by position up to this count.
	 */
	private int numberOfTF = 1;         //number of text fields
	public final static int MAXOFTF = 5;
	private String[ ] inputTxtArr;      //store label array value
	/**
	 * One of OTHER, SEC_SYMBOL, TIME or ACCOUNT per position. It decides validation, the hot-key
	 * type, the data type and, for TIME, the 8-character limit.
	 */
	private int[] entryTypeArr;			//entry type of each txtF
	/**
	 * Per-position flag: when true, a successful Enter moves focus on to the next field instead of
	 * reselecting the current one.
	 */
	private boolean [ ] cursorJumpArr;
	private Label[] labelArr;           
	private TextAutoPanel[] TFArr;
	
	/**
	 * Separator placed between field values when getInputValue joins them, e.g. "PTT" and
	 * "10:00:00" become "PTT|10:00:00".
	 */
	public final static String DELIM = "|";
	public final static int DEFAULT_DATATYPE = 4;//Account
	
	public final static int OTHER = 1;
	public final static int SEC_SYMBOL = 2;
	public final static int TIME = 3;
	public final static int ACCOUNT = 4;
	
	public final static int AUTHORIZE = 0;
	public final static int NOAUTHORIZE = 1;
	public final static int INVALID_ACCID = 2;
	
	/**
	 * When true, symbol reads and saves keep the text as typed instead of converting it with
	 * SecurityFunction.
	 */
	private boolean saveNVDR_TTF = false; 
	private String nvdr_stock = null;
	
	private int subkey_len = 0;
	private boolean isTxtSymbol = false;
	private Label ivjTmpErrorLabel = null;
	
	/**
	 * Only this constructor runs initialize, so the layout constructor below leaves the error
	 * label unadded and the layout unchanged.
	 */
	public InputLinePanel2() {
		super();
		initialize();
	}
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public InputLinePanel2(java.awt.LayoutManager layout) {
		super(layout);
	}
	
	/** 
	 * Check cancel message.
	 */
	protected boolean checkCancelMessage(int bodidx, MessageBase msg) {
		// Answers false for any board index and message.
		return false;
	}
	/**
	 * Check request message.
	 */
	protected boolean checkRequestMessage(int bodidx, MessageBase msg) {
		return false;
	}
	
	/**
	 * Validates the non-blank fields in order and stops at the first failure, putting focus on
	 * that field. Only SEC_SYMBOL and TIME entries are checked. A blank or other-type field leaves
	 * the result from the previous field unchanged, so the answer starts false and stays false
	 * when every field is blank.
	 */
	public boolean chkValidForAllEntries (){
		
		if (TFArr == null || entryTypeArr == null){
			 return false;
		}
		
		boolean valid = false;
		int entryIdx = 0;

		for (int i=0; i < numberOfTF && TFArr[i] != null; i++){
            
			if(!TFArr[i].getText().trim().equalsIgnoreCase("")) {
				//case no blank
				switch(entryTypeArr[i]){
				    case SEC_SYMBOL : //2
						//ตรวจสอบค่าด้วย HotKey
						String key = TFArr[i].getText().trim().toUpperCase();
						// Type-1 hot-key lookup: when the upper-cased text is a known key, the
						// field is rewritten to its value, and that value is what gets checked.
						String value = HotKey.getInstance().getHotKeyValue(1, key);						
		            	if (value == null){
		            		value = key;
		            	} else {
		            		TFArr[i].setText(value);
		            	}
					    valid = chkValidForSymbol(value);
					    break;
					case TIME : //3
						valid = chkValidForTime(TFArr[i].getText().trim());
					    break;	
				}
			    if(!valid) {
					setFocusAtTF(i);
			    	return valid;
			    }
			}	
		}
		return valid;
	}
	 
	/**
	 * An empty symbol passes. Otherwise the symbol must resolve to a security, and it fails when
	 * the securities table is not yet available.
	 */
	public boolean chkValidForSymbol(String chkSymbol){
		if (chkSymbol == null)
			return false;
		 boolean validSymbol = false;
		 
		if (Compare.equalsIgnoreCase(chkSymbol, "")) {
			return true;
		}
		 
		 //**checkSymbol with SecuritiesTable
		  SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
		  if (scTab != null){
			  
              Securities sec = convertToNormalStock (chkSymbol);
              if (sec == null){
            	  getTmpErrorLabel().setText("Invalid Instrument");
              } else {
				  getTmpErrorLabel().setText("");
				  validSymbol = true;
              }
		  }	 
	  return  validSymbol;		
   }  

	/**
	 * Accepts only the exact HH:MM:SS form with hours 0-23 and minutes and seconds 0-59, e.g.
	 * "09:30:00" gives 9, 30 and 0 and passes. It writes the result into the error label either
	 * way.
	 */
	public boolean chkValidForTime (String chkTime){
		  boolean valid = false;
		  if (chkTime == null)
			 return false;
		  
		  if (chkTime.length() == 8 && chkTime.charAt(2) == ':' && chkTime.charAt(5) == ':' ){
			int HH = Integer.parseInt(chkTime.substring(0,2));
			int MM = Integer.parseInt(chkTime.substring(3,5));
			int SS = Integer.parseInt(chkTime.substring(6));
			if ( HH >= 0  && MM >= 0 && SS >= 0
					&& HH < 24 && MM < 60 
					&& SS < 60 ) {
				valid = true;
			}
		  }
		  if (valid) {
			getTmpErrorLabel().setText("");
		  } else {
			getTmpErrorLabel().setText("Invalid Time");
		  }
		  return valid;
	  }
	  
	/**
	 * Resetting type to 0 also switches off Enter validation until setType is called again. The
	 * fields must already be built.
	 */
	public void clear(){
			type = 0;
		    for (int i=0; i < numberOfTF; i++){
		    	TFArr[i].setText("");
		   }
	}
    /**
     * Passes the symbol through SecurityFunction.getSecSymbol with an empty second argument, trims
     * it, and looks the result up in SecuritiesTable. Returns null for a null symbol or when no
     * security matches.
     */
    public Securities convertToNormalStock(String symbol) {
      if (symbol == null){
		  IFisdSystem.println("Can't convert to normal stock ");
		  return null;
      }
      
      String symbol_no_ttf = SecurityFunction
              .getSecSymbol(symbol, "").trim();
      
      return SecuritiesTable.getSecBySymbol(symbol_no_ttf);
    }  
    /**
     * Returns the index of the first field with the given entry type. When none matches, it
     * returns entryTypeArr.length, which is past the last field.
     */
    public int findTextField(int type){
		  int count = 0;
		  for (count = 0 ; count < entryTypeArr.length; count++){
			 if (entryTypeArr[count] == type)
				break;
		  }
		  return count;
	   }  

/**
	 * This method gererate a default Label
	 */
	public Label genLabel(String value) {

			Label inputTxt = null;
		  try {
				inputTxt = new java.awt.Label();
				inputTxt.setFont(new Font("Dialog", Font.BOLD, 14));//set label_bold

				inputTxt.setText(value);

			} catch (java.lang.Throwable e) {
 				handleException(e);  
			}
		return inputTxt;	
	}
	
	/**
	 * Each new field starts with the list box off. When isTxtSymbol is set by the caller
	 * beforehand, the field is made 180 pixels wide with arrow keys and the list box on; otherwise
	 * it is 80 pixels wide.
	 */
	public TextAutoPanel genTxtAutoPanel(String name) {
		if (name == null){
			 IFisdSystem.println("Error! Can't create TxtAutoPanel, chk in genTxtAutoPanel");
			 return null;
		}
		
		TextAutoPanel inputTF = null;
			try {
				inputTF = new TextAutoPanel();

				inputTF.setText("");
				inputTF.setName(name);
				// Must come after setName, because the data type is found from the last character
				// of the field's name.
				setDataType2TAutoP(inputTF);
				inputTF.setEnableListBox(false);
				if (isTxtSymbol) {
					inputTF.setSize(180, 20);
					inputTF.setEnableKeyArrow(true);			
					inputTF.setEnableListBox(true);
				} else {
					inputTF.setSize(80, 20);
				}

			} catch (java.lang.Throwable e) {
 				handleException(e);  
			}
		return inputTF;	
	}
	
	private static void getBuilderData() {
}
    /**
     * Returns the field's position, not its entry type. It parses the last character of the
     * source's name, so a name ending in "inputTF3" gives 3; this works for single-digit
     * positions.
     */
    public int getEntryType(TextField tmpTF){
	   String position = tmpTF.getName().charAt(tmpTF.getName().length() - 1 ) + "";
	   return (Integer.parseInt(position.trim()));
     }
	/**
	 * Joins every built field's text with DELIM, with no delimiter after the last, then
	 * upper-cases and trims the whole string. It stops early at the first unbuilt field.
	 */
	public String getInputValue() {
		if (TFArr == null){
			return "";	
		}

		String allInputValue = "";			 
		for (int i=0; i < numberOfTF && TFArr[i] != null; i++){
			 
			if (i + 1 == numberOfTF)
			  allInputValue += TFArr[i].getText();
			else
			  allInputValue += TFArr[i].getText() + DELIM;
		}
	    return allInputValue.toUpperCase().trim();
	   }
	 public String getInputValue (int entryType){
		
		if (TFArr == null){
			return "";	
		}		
		
		// The index comes from findTextField, so the SEC_SYMBOL and ACCOUNT cases read the first
		// field of that type.
		int index = findTextField(entryType);
		switch (entryType){
			case SEC_SYMBOL : //2
							// When the NVDR/TTF flag is off, the symbol text is converted to its
							// plain stock form.
							if (!isSaveNVDR_TTF())
						 		return SecurityFunction.TTF_TDR_ToNormalStock(TFArr[index].getText().trim());							
							else
						    	return TFArr[index].getText().trim();
						    	
			case ACCOUNT: 
						    return TFArr[index].getText().trim();
			
			// Any other entry type returns the same joined, upper-cased string as getInputValue().
			default:
						    String allInputValue = "";			 
						
						    for (int i=0; i < numberOfTF && TFArr[i] != null; i++){
				 				if (i + 1 == numberOfTF)
								  allInputValue += TFArr[i].getText();
								else
							 	  allInputValue += TFArr[i].getText() + DELIM;
							}
			    			return allInputValue.toUpperCase().trim();
		 }
   	 } 
	/**
	 * Returns the text of the label at the given index.
	 */
	public String getTextLabel(int idx){
		
		// An index from 0 to numberOfTF - 1 returns that label's text. An index equal to
		// numberOfTF passes this guard but matches nothing in the loop, so it also returns "".
		if (labelArr == null || idx > numberOfTF){
			IFisdSystem.println("No input Txt Value exist in getTextLabel");
			return "";
		}
	
		for (int i=0; i < numberOfTF; i++){
				 
			if (idx == i)
			  return labelArr[i].getText();
	    }
	    
		return ""; 
   	}

		/**
		 * Unlike findTextField, this returns the last field with the type, because later matches
		 * overwrite earlier ones. Returns null when none matches.
		 */
		public TextAutoPanel getTFByEntryType(int entryType){
		 
			if (entryTypeArr == null || TFArr == null){
				 IFisdSystem.println("Can't get TF by specify EntryType");
				 return null;
			}
			
			TextAutoPanel tmpTF = null;
			for (int i=0; i < numberOfTF; i++){
				 
			  if (entryTypeArr[i] == entryType)
				 tmpTF = TFArr[i];
			}
			
			return tmpTF;		
  	  }	  
  	  
	/**
	 * Return the TmpErrorLabel property value.
	 * @return java.awt.Label
	 */
	private Label getTmpErrorLabel() {
		// Created on first use, hidden and 52 by 20 pixels. The "Invalid Instrument" and "Invalid
		// Time" messages are written into this one shared label unless setTmpErrorLabel supplies
		// another.
		if (ivjTmpErrorLabel == null) {
			try {
				ivjTmpErrorLabel = new java.awt.Label();
				ivjTmpErrorLabel.setName("TmpErrorLabel");
				ivjTmpErrorLabel.setText("");
				ivjTmpErrorLabel.setBounds(0, 0, 52, 20);
				ivjTmpErrorLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTmpErrorLabel;
	}
	/**
		 * Gets the type property (int) value.
		 * @return The type property value.
		 * @see #setType
		 */
	public int getType() {
		return type;
	}
	/**
		 * Called whenever the part throws an exception.
		 * @param exception java.lang.Throwable
		 */
	private void handleException(Throwable exception) {
	}
	
	// EVENT Handler
	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		
  	    //get source
  	    if (! (e.getSource() instanceof java.awt.TextField)){
			return false; 		  	    	
  	    }

        boolean consume = false;
	    
		// Despite its name, this holds the source field's position and is used below to index
		// TFArr and entryTypeArr.
		int entryType = getEntryType((TextField)e.getSource());

		switch (e.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_TAB :
			case java.awt.event.KeyEvent.VK_RIGHT: { 
				//tab;
				 // ให้ panel หาค่า close outline.
				 if (entryType == 0 && TFArr[0].isTreeVisible()) {
						return super.handleKeyPressed(e);			 	
			 	 }
				
				 requestNextFocus((TextField)e.getSource());
				 getTmpErrorLabel().setText("");
				 e.consume();
				 break;
			}
			case java.awt.event.KeyEvent.VK_ENTER : {
				 // ให้ panel หาค่า outline.
				 if (entryType == 0 && 
				  (TFArr[0].isListVisible() || TFArr[0].isTreeVisible())
				  ) {
					return super.handleKeyPressed(e);			 	
				 }
				 
				 // Enter validates only in panel type 8. On success it saves, then either jumps to
				 // the next field or reselects all text in the current one. On failure the event
				 // is consumed.
				 switch (getType()) {
			    case 8 : { 
			    	 if (chkValidForAllEntries ()){
			    		 
			    		 saveInputValueToGlobal();
			    		 
			    		 if (hasEnableCursorJump(entryType)){
    				        requestNextFocus((TextField)e.getSource());
	    				 }
			    		 else
				    	 if (entryType < entryTypeArr.length){
					    	
						     TFArr[entryType].setSelectionStart (0);
						     TFArr[entryType].setSelectionEnd (TFArr[entryType].getText().length());
						     TFArr[entryType].setEnabled(true);
						     TFArr[entryType].setVisible(true);						     
						     TFArr[entryType].requestFocus();
				    	 }
					     
				     } else {
				     	e.consume();
				     }
				    break;			    
				 }
			 }	
				 break;
			}
			case java.awt.event.KeyEvent.VK_LEFT : {
				 // ให้ panel หาค่า outline.
				 if (entryType == 0 && 
				  
				  TFArr[0].isTreeVisible()
				  ) {
					return super.handleKeyPressed(e);			 	
				 }
				 	requestPrevFocus((TextField)e.getSource());
				 	getTmpErrorLabel().setText("");
				 	e.consume();				
				break;
			}			
			case java.awt.event.KeyEvent.VK_UP :
			case java.awt.event.KeyEvent.VK_DOWN :{
				 super.handleKeyPressed(e);
				 break;
			}
			case java.awt.event.KeyEvent.VK_0 :
			case java.awt.event.KeyEvent.VK_1 :
			case java.awt.event.KeyEvent.VK_2 :
				case java.awt.event.KeyEvent.VK_3 :
			case java.awt.event.KeyEvent.VK_4 :
				case java.awt.event.KeyEvent.VK_5 :
			case java.awt.event.KeyEvent.VK_6 :
				case java.awt.event.KeyEvent.VK_7 :
			case java.awt.event.KeyEvent.VK_8 :
			case java.awt.event.KeyEvent.VK_9 :
			case java.awt.event.KeyEvent.VK_NUMPAD0 :
			case java.awt.event.KeyEvent.VK_NUMPAD1 :
			case java.awt.event.KeyEvent.VK_NUMPAD2 :
				case java.awt.event.KeyEvent.VK_NUMPAD3 :
			case java.awt.event.KeyEvent.VK_NUMPAD4 :
				case java.awt.event.KeyEvent.VK_NUMPAD5 :
			case java.awt.event.KeyEvent.VK_NUMPAD6 :
				case java.awt.event.KeyEvent.VK_NUMPAD7 :
			case java.awt.event.KeyEvent.VK_NUMPAD8 :
			case java.awt.event.KeyEvent.VK_NUMPAD9 :{
					// openSubkeyScr is true when a symbol field holds exactly one character and
					// the digit typed is 0-4. The key is then left unconsumed; any other digit is
					// marked consumed.
					if (openSubkeyScr(e, entryType)){
						//data has been filled before
		     			consume = false;				
					} else {	
						consume = true;
					}  
				// In a time field the digit is always marked consumed after the text is
				// reformatted; setFormatForTime adds the colons.
				if (entryType < entryTypeArr.length && entryTypeArr[entryType] == TIME){
		     			setFormatForTime(TFArr[entryType]);
		     			consume = true;
	    		 }  
				break;
			}
		}

		return consume;
	}
	/**
	 * Returns false when no flags were set or the position is beyond the array.
	 */
	public boolean hasEnableCursorJump(int cur_pos){
		if (cursorJumpArr == null || cur_pos >= cursorJumpArr.length)
		 return false;
		 
		return cursorJumpArr[cur_pos];
	}
	/**
	 * Runs only while TFArr is null, so later calls do nothing. The count, label texts and entry
	 * types must be set first, because showComponent indexes them. The three steps must stay in
	 * this order, since the last two need the built fields.
	 */
	public void initComponentNEvent() {
		   
		   if (TFArr == null) {
                       
                       showComponent();
                       
                       initKeyListener();
                       
                       initVarNReqFocus();
                       			   	
		 	}  
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("InputLinePanel");
			setSize(401, 23);
			add(getTmpErrorLabel(), getTmpErrorLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// A null layout keeps the absolute positions that resize assigns to labels and fields.
		setLayout(null);
	}
	
	 public void initKeyListener(){
				
			if (TFArr == null){
			 return;
			}
		for (int i=0; i < numberOfTF; i++){
			 
			TFArr[i].addKeyListener(this);
		}	 
	 }
	/**
	 * Needs a screen and applet, and the fields already built. The panel takes the BASE1
	 * background, and each field takes the BACK10 colours.
	 */
	protected void initScreenVariable() {
			setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
			for (int i=0; i < numberOfTF; i++){
			 
				TFArr[i].setBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
				TFArr[i].setForeground(getScreen().getApplet().getColorField("BACK10").getForeground());
			}
	}
	  
/**	  
* arrange for initialization at fistTime. (InlinePanel)
* set text to TFArr[0]    
*/	  	  
	public void initVarNReqFocus(){

		if (TFArr == null || entryTypeArr == null){
		  IFisdSystem.println("Can't not init var & req focus at component" );
		  return;
		}

		String tmp_sec = null;
		 
		// Only a symbol-first row is prefilled, with the applet's current symbol resolved to its
		// security symbol. If it does not resolve, the first field gets focus without selecting
		// its text. Other first entry types just get focus with all text selected.
		switch (entryTypeArr[0]){
		
		 case SEC_SYMBOL : {
		 	
	                             if  (getScreen() == null){
	                             	return;
	                             }

                       	  	     Securities sec = convertToNormalStock(getScreen().getApplet().getSecSymbol()); 
	                       		     if (sec == null){
       					                 TFArr[0].setEnabled(true);
	       				                 TFArr[0].setVisible(true);
       					                 TFArr[0].requestFocus();
                			             return;
		                             }
		                             else{
	        	                        tmp_sec = sec.getSecSymbol().trim();
	        	                        TFArr[0].setText(tmp_sec);	        	                        	 
		                             }							                             
                			       break;
		   }
		 }
		TFArr[0].setSelectionStart (0);
        TFArr[0].setSelectionEnd (TFArr[0].getText().length());
        TFArr[0].setEnabled(true);
        TFArr[0].setVisible(true);        
        TFArr[0].requestFocus();
		return;
	 }
	 
     public boolean isSaveNVDR_TTF(){
		 return saveNVDR_TTF;
	 } 
     
		  /**
		   * Checks only one part of the time. An 8-character "hh:mm:ss" checks the seconds, a
		   * 5-character "hh:mm" checks the minutes, and anything else is parsed whole. isHH picks
		   * the range: 0-23 when true, otherwise 0-59.
		   */
		  public boolean isValidHHMM(boolean isHH, String chkTime){
		  
			  int time;
			  
			  if (chkTime.length() == 8 && chkTime.charAt(2) == ':' && chkTime.charAt(5) == ':'){
			  	time = Integer.parseInt(chkTime.substring(6));
		      } else if (chkTime.length() == 5 && chkTime.charAt(2) == ':'){
			  	time = Integer.parseInt(chkTime.substring(3));
		      } else{
				time = Integer.parseInt(chkTime);
		      }
			  
			  if (isHH)
			    return (time >= 0 && time < 24);
			  else
			    return (time >= 0 && time < 60);
			  
	      }
	  
	
	/**
	 * Calls BasePanel's handleKeyPressed directly, not the override in this class.
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {
		super.handleKeyPressed(e);
	}
	public void keyReleased(java.awt.event.KeyEvent e) {
		return;
	}
	public void keyTyped(java.awt.event.KeyEvent e) {
		return;
	}
	  
 	/**
 	 * Shows an InputLinePanel in a frame sized to the panel and exits the process when the window
 	 * closes.
 	 */
 	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();

			InputLinePanel aInputLinePanel;
			aInputLinePanel = new InputLinePanel();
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

	 /**
	  * Returns true only when a SEC_SYMBOL field holds exactly one character and the key's
	  * character parses as a digit of 4 or less, e.g. text "A" and key '3'. A key that is not a
	  * digit returns false.
	  */
	 public  boolean openSubkeyScr(java.awt.event.KeyEvent e, int entryType){

		if (entryType < entryTypeArr.length  && entryTypeArr[entryType] != SEC_SYMBOL){
		 return false;
		 
		}
		
		TextAutoPanel tmpTF = TFArr[entryType];
		if (tmpTF == null){
			IFisdSystem.println("TextField's null at index: " + TFArr[entryType]);
			return false;
		}
		
		String input = tmpTF.getText().trim(); 
		try {
        	
			int subkey = Integer.parseInt(e.getKeyChar() + "");
            if(input.length() == 1 && subkey <= 4){
				return true;
			}
		} catch (Exception ee){
		// key is not a digit
			return false;
		}
		return false;
	}
	
	public  void removeComponent(){
		if (TFArr == null || labelArr == null){
		  IFisdSystem.println("Can't remove any component from scr." );
		  return;
		}
		
	}
	 /**
	  * Finds the source field by name and moves to the next index, wrapping from the last field to
	  * 0. A source that is not found also goes to 0. The selection on the field being left is then
	  * cleared, e.g. with 3 fields leaving index 2 focuses 0 and clears TFArr[2].
	  */
	 public void requestNextFocus(TextField srcComponent){
      
		if (srcComponent == null || TFArr == null)
		  return ;	 
		
		 TextAutoPanel tmpPanel = null;
		 int position = 0;
		 
		 int i = 0;
         while (i < numberOfTF){
			if (TFArr[i].getName().equalsIgnoreCase(srcComponent.getName())){
                if (i  + 1 != numberOfTF) 
			      position = i + 1;
                break;
			}
			i++;	
		 }
		 if (numberOfTF == 1){
	   		return;
		 }
		 
		 setFocusAtTF(position);
         if (position == 0){
		   TFArr[numberOfTF - 1].setSelectionStart (0);
		   TFArr[numberOfTF - 1].setSelectionEnd (0);
         } else{
		   TFArr[position - 1].setSelectionStart (0);
		   TFArr[position - 1].setSelectionEnd (0);
         }     
		 	return;
	 }
	 /**
	  * Moves back one field, wrapping from index 0 to the last. Index 1 goes to 0 through the
	  * default, since the middle branch needs i - 1 above 0. The field being left has its
	  * selection cleared, e.g. with 3 fields leaving 0 focuses 2 and clears TFArr[0].
	  */
	 public void requestPrevFocus(TextField srcComponent){
		if (srcComponent == null || TFArr == null){
		  return ;
		}  
		 
		 TextAutoPanel tmpPanel = null;
		 int position = 0;
		 
		 int i = 0;
		 while (i < numberOfTF){
			if (TFArr[i].getName().equalsIgnoreCase(srcComponent.getName())){
                if ((i - 1 ) > 0)  
			      position = i - 1;
				else if ((i - 1 ) < 0)	
				  position = numberOfTF - 1;	
				break;  
					    
			}
			i++;	
		 }
		 if (numberOfTF == 1){
	   		return;
		 }
		 setFocusAtTF(position);
         if (position == numberOfTF - 1){
		   TFArr[0].setSelectionStart (0);
		   TFArr[0].setSelectionEnd (0);
		 } else{   
		   TFArr[position + 1].setSelectionStart (0);
		   TFArr[position + 1].setSelectionEnd (0);
		 }  
		 
		 return;		
	 }
   /**
    * Places each label at its text's pixel width plus 10, with its field 5 pixels after it and the
    * next label 5 pixels after that field. Example: label 40 wide, field 0 at 45 and 180 wide,
    * label 1 at 230 and 50 wide, field 1 at 285 and 80 wide, so the panel is 370 wide.
    */
   public void resize(){
   	
   	      int gab = 5;
		  if (labelArr == null || TFArr == null){
		  	return;
		  }

		  labelArr[0].setLocation(0, 0);
		  int width = StringUtils.getWidthInPixel(labelArr[0], labelArr[0].getFont(), labelArr[0].getText()) + 10;
		  labelArr[0].setSize(width, getSize().height - 2);
		  int nextX = width + gab;
		  TFArr[0].setLocation (nextX, 0);
		  
		  labelArr[0].setVisible(true);
  	      TFArr[0].setVisible(true);
		  TFArr[0].setEnabled(true);
		 	
		  for (int i=1; i < numberOfTF; i++){
			 
			  nextX = nextX + TFArr[i - 1].getSize().width + gab;
			  labelArr[i].setLocation(nextX, 0);
			  width = StringUtils.getWidthInPixel(labelArr[i], labelArr[i].getFont(), labelArr[i].getText()) + 10;
			  labelArr[i].setSize(width, getSize().height - 2);
			  nextX =    nextX + width + gab;
			  TFArr[i].setLocation(nextX, 0);
		  }	
		  
	      // The panel width grows to the right edge of the last field plus the gap, while the
	      // height is kept.
	      int w = nextX + TFArr[numberOfTF - 1].getSize().width + gab;
	      int h = getSize().height;
		  this.setSize(w, h);
	  }
 	
 	
	/**
	 * Resolves each symbol field to its security and returns at the first one that does not
	 * resolve, so later entries are skipped.
	 */
	public void saveInputValueToGlobal(){

		if (entryTypeArr == null || TFArr == null){
		  return;
		}
		  
		String tmp_sec = null ;
		for (int i=0; i < entryTypeArr.length; i++){
			 
		  switch(entryTypeArr[i]){
		  
		   case OTHER        : break; 
		   case SEC_SYMBOL: { 
		   	
                       	  	       Securities sec = convertToNormalStock(TFArr[i].getText().trim()); 
                       	  	       
					        	   if (sec == null){
    					                return;
				        	       } 		   	
		                           tmp_sec = sec.getSecSymbol().trim();
		            	           // With the NVDR/TTF flag on, the text as typed replaces the
		            	           // resolved security symbol.
		            	           if (isSaveNVDR_TTF())
					                 tmp_sec = TFArr[i].getText().trim(); 
                       	} break;
		  } 
	    }//end for
	    return ;	 
	} 	
public void setCursorJumpArr(boolean[] newCursorJumpArr) {
	cursorJumpArr = newCursorJumpArr;
}
  		
  /**
   * Starts from ACCOUNT and then applies the entry type of the position named by the panel's last
   * name character. If no position matches, the default stays.
   */
  public void setDataType2TAutoP(TextAutoPanel input){
	  if (input == null || entryTypeArr == null){
		  IFisdSystem.println("Error! Can't set up dataType to TxtAutoP");
		  return;
	  }
	  
	  input.setDataType(DEFAULT_DATATYPE);

	  String position = null;
	  for (int i=0; i < numberOfTF; i++){

		  position = input.getNameTF().charAt(input.getNameTF().length() - 1 ) + "";
		  if (i != Integer.parseInt(position.trim())){
	  	    continue;	  	
		  }
          input.setDataType(entryTypeArr[i]);
		  break;
	  }
	  
	  return;
  }
  public void setEntryTypeArr(int[] newEntryTypeArr) {
	entryTypeArr = newEntryTypeArr;
}

	/**
	 * Selects all the field's text before enabling, showing and focusing it, so the next keystroke
	 * replaces the content. The index must be within TFArr.
	 */
	public void setFocusAtTF(int TFIdx){

         
		if (TFArr[TFIdx] == null){
			 IFisdSystem.println("Error! can't request focus at component");
			 return;
		} else
		{
		// highlight the whole text
        TFArr[TFIdx].setSelectionStart (0);
        TFArr[TFIdx].setSelectionEnd (TFArr[TFIdx].getText().length());
		TFArr[TFIdx].setEnabled(true);
		TFArr[TFIdx].setVisible(true);
		TFArr[TFIdx].requestFocus();
        }

	}
/**
 * Acts only on texts 2, 5 or 8 characters long. A valid "09" becomes "09:" and a valid "09:30"
 * becomes "09:30:", each with the caret moved to the end. A valid 8-character time is left as it
 * is, and an invalid part writes "Invalid Time". Focus is refocused on the field either way.
 */
public void setFormatForTime(TextAutoPanel setTF){
  if (setTF == null){
  	IFisdSystem.println("Can't set format correctly for time");
  	return;
  }
  
  String tmpTime = setTF.getText().trim();
  boolean HH;
  
  if ((tmpTime.length() != 2 &&
      tmpTime.length() != 5 &&
      tmpTime.length() != 8)){
     return;
  }     
   
  HH = tmpTime.length()  == 2;//hh
  if (isValidHHMM(HH, tmpTime)){
      
	getTmpErrorLabel().setText("");

	if (tmpTime.length() != 8)
	  tmpTime = tmpTime +  ":" ;
	 
	setTF.setText(tmpTime);
	setFocusAtTF(getEntryType(setTF.getTextField()));
	setTF.setCaretPositionOfTF(setTF.getText().trim());				      				     
  } else{
	 getTmpErrorLabel().setText("Invalid Time");
	 setFocusAtTF(getEntryType(setTF.getTextField()));
  }
  
		 
}
  	
  /**
	 * Sets the texts of the labels.
	 * @param newInputLabelArr The new label texts.
	 */
	public void setInputLabelArr(String[] newInputLabelArr){
	   inputTxtArr = newInputLabelArr;
	   
	}

 	public void setInputValue (String newInputValue){

		TextAutoPanel tmpTF = null; 
		
		// Only panel type 3 acts: the first symbol field gets the applet's symbol converted by
		// SecurityFunction, or is emptied when the applet has none.
		switch(getType()){
			case 3 : { 
					    if (getScreen().getApplet().getSecSymbol() != null) {
                             tmpTF = getTFByEntryType(SEC_SYMBOL);//Symbol
                             if (tmpTF == null)
                               return;
                               
		                     tmpTF.setText(SecurityFunction.
			                    TTF_TDR_ToNormalStock(getScreen().getApplet().getSecSymbol().toUpperCase()));
		               } else {
		               	 tmpTF = getTFByEntryType(SEC_SYMBOL);
		               	 if (tmpTF != null)
		               	   tmpTF.setText("");
		               }         
			           return;			 
			          }
          	default : return;
		  }


  }
 	public void setNumberOfTF(int newNumberOfTF) {
		numberOfTF = newNumberOfTF;
	}
	public void setRepaint(boolean r) {
		return;
	}
	  
	public void setSaveNVDR_TTF(boolean newSaveNVDR_TTF) {
		saveNVDR_TTF = newSaveNVDR_TTF;
	}
	  
	public void setSubkeyLen(int newSubkeyLen) {
		subkey_len = newSubkeyLen;
	  }
	 
	   
	  /**
	   * Writes the symbol into every SEC_SYMBOL field, selecting it all and requesting focus. A
	   * null symbol leaves the fields unchanged.
	   */
	  public void setSymbol (String symbol){
		   if (entryTypeArr == null || TFArr == null){
	         return;
		   }
		 

		   for (int i=0; i < entryTypeArr.length; i++){
			 
			  switch(entryTypeArr[i]){
  		       
  			   case OTHER :break; 
      		       
      		   case SEC_SYMBOL: if (symbol != null)  {
      		   	                   TFArr[i].setText(symbol);
							       TFArr[i].setSelectionStart (0);
        					       TFArr[i].setSelectionEnd (symbol.length());
        					       TFArr[i].setEnabled(true);
        					       TFArr[i].setVisible(true);        					       
        					       TFArr[i].requestFocus();
      		   	                   
                       	      }
				    	   break;					              
			  } //end switch  
          } 
          return  ;
    }   

	/**
	 * Sets the tmpErrorLabel property (java.awt.Label) value.
	 * @param newTmpErrorLabel The new value for the property.
	 * @see #getTmpErrorLabel
	 */
	public void setTmpErrorLabel(java.awt.Label newTmpErrorLabel) {
		ivjTmpErrorLabel = newTmpErrorLabel;
	}
	/**
	 * Sets the type property (int) value.
	 * @param newType The new value for the property.
	 * @see #getType
	 */
	public void setType(int newType) {
		type = newType;
	}
	public void showComponent(){
		 
         // Each call allocates new arrays sized by numberOfTF, so the label-text and entry-type
         // arrays must be at least that long.
         labelArr = new java.awt.Label[numberOfTF];
		 TFArr  = new TextAutoPanel[numberOfTF]; 
		
		 if (labelArr == null || TFArr == null){
		 IFisdSystem.println("Label and TxtAutoPanel're null");
		 return ;
		 }


		 java.awt.Label tmpLabel = null;
		 TextAutoPanel tmpTxtF = null;
		 String AutoTFName = null;
		 
		 for (int i=0; i < numberOfTF; i++){
		 	 		 
		     AutoTFName = "inputTF" + i ;//name by position, i,i+1..
                         // Only position 0 gets the wide, list-enabled form; the shared flag must
                         // be set before genTxtAutoPanel reads it.
                         if (i == 0){
                            isTxtSymbol = true;
                         }else{
                            isTxtSymbol = false;
                         }         
		     tmpLabel = genLabel(inputTxtArr[i]);
		     tmpTxtF = genTxtAutoPanel(AutoTFName);
		     // Time fields are capped at 8 characters, the length of "hh:mm:ss".
		     if (entryTypeArr[i] == 3) {
				 tmpTxtF.setMaxLength(8);
		     }
		     add(tmpLabel);
		     add(tmpTxtF);
		     
		     labelArr[i] = tmpLabel;
		     TFArr[i] = tmpTxtF;
		     
			 // Hot-key type 1 for symbols matches the type-1 lookup in chkValidForAllEntries;
			 // accounts use 2 and every other type 0.
			 switch (entryTypeArr[i]){
			 	case SEC_SYMBOL: {
                       tmpTxtF.setHotKeyType(1);
                	   break;
			 	}
			 	case ACCOUNT: {
                       tmpTxtF.setHotKeyType(2);
 	                   break;
			 	}
			 	default : {
				       tmpTxtF.setHotKeyType(0);
			 		   break;
			 	}
			 }
		 	
		 } 
		 
		 // Lays out the new labels and fields and widens the panel to fit them.
		 resize();
		 
		 return ;
	}
	  
	public void update(java.util.Observable msg) {

	}
        
	public void updateBsctByTime(Object[] updatedBsctObj) {
		return;
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
		return;
	}

}
