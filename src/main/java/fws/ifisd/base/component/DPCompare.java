/*
 * Chooses the colors of a market-data display cell and applies them to the inherited foreground
 * and background. The choice comes either from comparing a value with a reference value or from a
 * one-character code. Colors come from a per-schema Hashtable of ColorField entries, picked by the
 * 1-based schema number at construction or copied by clone; some codes use the global
 * ColorSchemaConfig table instead. The compare methods store their choice in field and
 * highlightField and pass it to setColorField. setColorField sets the base colors and turns the
 * highlight on only when a highlight field was chosen. Methods that read the security's ceiling,
 * floor or combination flag need setSec or clone to have supplied it first.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.Securities;

import java.awt.Color;
import java.util.Hashtable;

public class DPCompare extends DPBase {

    /**
     * The Field Compare Type.
     * 
     **/
    public static final char FS_SELL      = 'S'; //sell
    public static final char FS_BUY       = 'B'; //buy
    public static final char FS_NOT_TRADE = 'N'; //not trade
    public static final char FS_CANCEL    = 'C'; //cancel
    public static final char FS_APPROVE   = 'A'; //approve

    /**
     * FS_ZERO and FS_OTHER_DAY share the code 'O', and FS_NOT_TRADE and FS_NIGHT share 'N', so a
     * code's meaning depends on which method receives it. compareM reads 'O' as other day, while
     * compareD and compareW read it as zero; compareW reads 'N' as not traded.
     */
    public static final char FS_ZERO = 'O'; //zero
    public static final char FS_SELL_TOO = '1'; //'s'
    public static final char FS_BUY_TOO  = '2'; //'b'
    public static final char FS_PUTTHRU  = 'P'; //put thru
    public static final char FS_TOTALBUY = 'T'; //total buy unit
    public static final char FS_MORNING  = 'M'; //morning
    public static final char FS_EVENING  = 'E'; //evening
    public static final char FS_NIGHT    = 'N'; //night
    public static final char FS_OTHER_DAY = 'O'; //other day
    public static final char FS_DE = 'D'; //DE ORDER
    /**
     * Byte codes that only compareM tests; the char argument is compared with them as the numeric
     * values 10 and 11.
     */
    private static final byte FS_MORNING_TOO = 10;
    private static final byte FS_EVENING_TOO = 11;

    public static final char FS_NONSIDE      = 'I'; //nonside
    /**
     * Accepted by compareD2 and compareW; compareD has no case for it and sends it to its default
     * color.
     */
    public static final char FS_NONSIDE_OPEN = 0x20; //nonside

    
    
    private Color ivHighlightBackground;
    private Color ivHighlightForeground;
    private boolean showHighlight = false;
    /**
     * 1-based schema number; the value 1 selects a separate key layout in compareT, nineStep and
     * elevenStep.
     */
    private int noschema;
    /**
     * Maps uppercase color keys such as "D3" or "T1" to ColorField entries. It stays null after
     * the no-argument constructor until clone fills it, and getColorField needs it.
     */
    private Hashtable schema;
    /**
     * Standby colors chosen by the last compare call; the four-argument compareZ and both
     * invertColor methods start from this value.
     */
    private ColorField field;
    /**
     * Highlight colors chosen by the last call, or null when no highlight is to be shown.
     */
    private ColorField highlightField;
    private Securities sec;

    public DPCompare(){
        // Leaves schema and sec unset; DPHighlight creates instances this way and then fills them
        // with clone.
        super();
    }

    /**
     * Loads the color schema with the given 1-based number from the applet's color list.
     */
    public DPCompare(int schema) {
       
        this.noschema = schema;
        MainApplet mApplet=MsgManager.getInstance().getApplet();
        DPColor dpColor=mApplet.getDPColor();
        // The number is 1-based, so schema 2 reads element 1 of the applet's color vector; a
        // number outside the vector makes elementAt throw.
        this.schema=(Hashtable)dpColor.getVector().elementAt(noschema-1);

    }
    /**
     * Copies all of the data from the specified component.
     */
    public void clone(DPCompare target) {
        super.clone(target);
         Color tmpColor;
        // Highlight colors are rebuilt from their red, green and blue parts, which gives new
        // opaque Color objects, and a null color stays null.
        if (target.getHighlightBackground() != null) {
			tmpColor = target.getHighlightBackground();
			setHighlightBackground( new Color(
						  tmpColor.getRed(),
						  tmpColor.getGreen(),
						  tmpColor.getBlue()
			));
        } else {
             setHighlightBackground( null);
        }
        
        if (target.getHighlightForeground() != null) {
			tmpColor = target.getHighlightForeground();
			setHighlightForeground( new Color(
						  tmpColor.getRed(),
						  tmpColor.getGreen(),
						  tmpColor.getBlue()
			));
        } else {
             setHighlightForeground( null);
        }

        setShowHighlight( target.isShowHighlight());
        
        // The schema table and the security are shared with target by reference rather than
        // copied.
        this.noschema=target.getSchema();
        this.schema=target.getSchemaList();
        this.sec=target.getSecurity();
        
	}
	
	
    /**
     * Picks the color for an order side / status code.
     * @param data char
     */
    public void compareD(char data) {
		
        // Codes without a case, such as FS_NOT_TRADE, FS_NONSIDE and FS_DE, get D9. The highlight
        // is cleared whatever the code.
        switch ( data ) {
            case FS_SELL:
                this.field = getColorField("D3");
               break;
            case FS_BUY:
                this.field = getColorField("D2");
                break;
            case FS_CANCEL:
                this.field = getColorField("D6");
                break;
            case FS_APPROVE:
                this.field = getColorField("D7");
                break;            
            case FS_ZERO:
                this.field = getColorField("D1");
                break;
            case FS_SELL_TOO:
                this.field = getColorField("D5");
                break;
            case FS_BUY_TOO:
                this.field = getColorField("D4");
                break;	
            case FS_PUTTHRU :
				this.field = getColorField("D8");
				break;
            default:
                this.field = getColorField("D9");
                break;
        }
        
        this.highlightField=null;
        
        setColorField(this.field, this.highlightField);
        
    }

	
   
	/**
	 * Like compareD, but a nonside code is shown as sell when showExerciseAsSell is set.
	 * 
	 * @param data
	 * @param showExerciseAsSell
	 */
    public void compareD2(char data, boolean showExerciseAsSell) {
        
        switch ( data ) {
			case FS_NONSIDE_OPEN :
			    // When showExerciseAsSell is true there is no break here, so the code falls into
			    // the FS_SELL case and takes D3; when it is false the code takes D9.
			    if (!showExerciseAsSell) {
			         this.field = getColorField("D9");
			         break;
			     }
            case FS_SELL:
                this.field = getColorField("D3");
                break;
            case FS_BUY:
                this.field = getColorField("D2");
                break;
            case FS_CANCEL:
                this.field = getColorField("D6");
                break;
            case FS_APPROVE:
                this.field = getColorField("D7");
                break;                 
            case FS_ZERO:
                this.field = getColorField("D1");
                break;
            case FS_SELL_TOO:
                this.field = getColorField("D5");
                break;
            case FS_BUY_TOO:
                this.field = getColorField("D4");
                break;  
            case FS_PUTTHRU :
				this.field = getColorField("D8");
				break;
			// FS_DE uses the same D8 color as put-through.
			case FS_DE:
				this.field = getColorField("D8");
				break;
            default:
                // Unlisted codes get FORE8 here, where compareD uses D9.
                this.field = getColorField("FORE8");
                break;
        }
        
        this.highlightField=null;
        
        setColorField(this.field, this.highlightField);
        
    }

   
	
	   /**
     * Picks the color for a trading session code.
     * @param data char
     */
    public void compareM(char data) {
		
        // Morning, evening, night and other-day codes take their colors from the global
        // ColorSchemaConfig table, and the two byte codes take theirs from this schema. Any other
        // code keeps the field from the previous call.
        if ( data == FS_MORNING ) {
           this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("ORD_MORNING_COLOR"));
        }else if(data == FS_EVENING){
			this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("ORD_AFTERNOON_COLOR"));	
		}else if( data == FS_MORNING_TOO ){
			this.field = getColorField("M3");
		}else if(data == FS_EVENING_TOO ){
			this.field = getColorField("M4");
		}else if(data == FS_NIGHT){
			this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("ORD_NIGHT_COLOR"));	
		}else if(data == FS_OTHER_DAY ){
			this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("ORD_LASTNIGHT_COLOR"));	
		}
		
        this.highlightField = null;
		
        setColorField(this.field, this.highlightField);	
        
    }

    /**
     * Picks the price color using the configured number of price steps.
     * @param data double
     * @param compareData double
     */
    public void compareS(double data, double compareData) {
        // stepPrice selects the number of price color steps; any value other than 9 or 11 uses
        // sevenStep.
        switch (DPColor.stepPrice) {
            case 7 :
                sevenStep(data,compareData);
                break;
            case 9 :
                 nineStep(data,compareData);
                break;
            case 11 :
                 elevenStep(data,compareData);
                break;
			default:
				 sevenStep(data,compareData);
				break;
         }
    }
	
	
    /**
     * Sets the standby color and a highlight color depending on the change.
     * @param data double
     * @param compareData double
     */
    public void compareT(double data, double compareData) {
		// The standby color is T1 in both layouts; only the highlight differs. Schema 1 uses
		// highlights T1 to T4, and other schemas use T2 to T6.
		if(this.noschema == 1) {
			this.field = getColorField("T1");
	        if(sec.getCombinationFlag() != 'Y') {
	            // For a non-combination security, data of 0 or compareData of 1 shows no
	            // highlight, and data of 0 also switches the standby colors to getZeroField.
	            if(data == 0 || compareData == 1) {
					highlightField=null;
					if(data == 0){
						this.field = getZeroField();
					}	            
	            }else{
	                // Example: data 5 with compareData 4 gives standby T1 and highlight T2. The
	                // equality test runs first, so compareData -1 gives T4 only when data is not
	                // also -1.
	                if(data == compareData){
						this.highlightField = getColorField("T1");
	                }else if (compareData == -1) {
						this.highlightField = getColorField("T4");
	                }else if(data > compareData) {
						this.highlightField = getColorField("T2");
	                }else if(data < compareData) {
						this.highlightField = getColorField("T3");
	                }
	            }
	        } else {
				if(data == compareData){
					this.highlightField = getColorField("T1");
				}else if(data > compareData) {
					this.highlightField = getColorField("T2");
				}else if(data < compareData) {
					this.highlightField = getColorField("T3");
				}
	        }
        }else{
			this.field = getColorField("T1"); 	
			if(sec.getCombinationFlag() != 'Y') {
				if(data == 0 || compareData == 1) {
					this.highlightField = null;
					if(data == 0){
						this.field = getZeroField();
					}
				}else {
					// A negative data value is tested before the -1 case, so data -2 with
					// compareData -1 gives T2, not T3.
					if(data < 0){
						this.highlightField = getColorField("T2");
					}else if (compareData == -1) {
						this.highlightField = getColorField("T3");
					}else if(data == compareData){
						this.highlightField = getColorField("T4");
					}else if(data > compareData) {
						this.highlightField = getColorField("T5");
					}else if(data < compareData) {
						this.highlightField = getColorField("T6");
					}
				}
			}else {
				if(data == compareData){
					this.highlightField = getColorField("T4");
				}else if(data > compareData) {
					this.highlightField = getColorField("T5");
				}else if(data < compareData) {
					this.highlightField = getColorField("T6");
				}
			}     	
		}
        setColorField(this.field, this.highlightField);
    }




	/**
	 * Ceiling and floor matches win over the plain comparison, and for a non-combination security
	 * a data value of 0 keeps T1. The highlight is FORE10 only when hlFlag is set.
	 */
	public void compareTVax(double data ,double compareData , boolean hlFlag){
		
		this.field = getColorField("T1"); 		
				
		if(data != 0 || this.sec.getCombinationFlag() == 'Y') {

			// Example: with ceiling 12 and floor 8, data 12 against compareData 10 gets T2 from
			// the ceiling test, before the greater-than test is reached.
			if(data == this.sec.getCeiling()) {
				this.field = getColorField("T2");
			}else if (data == this.sec.getFloor()) {
				this.field = getColorField("T3");
			}else if (data == compareData) {
				this.field = getColorField("T1");
			}else if(data > compareData) {
				this.field = getColorField("T2");
			}else if(data < compareData) {
				this.field = getColorField("T3");
			}

		}
		
		if(hlFlag){
			this.highlightField=getColorField("FORE10");
		}else{
			this.highlightField=null;
		}		
		
        setColorField(this.field, this.highlightField);
	}

	
	
/**
 * @param data double
 * @param compareData double
 */
public void compareU(double data, double compareData) {
    // A negative reference on a non-combination security gives U5 before any comparison; otherwise
    // an equal value gives U2, a higher one U3 and a lower one U4.
    if(compareData < 0 && sec.getCombinationFlag() != 'Y'){
        this.field = getColorField("U5");
    }else{    
        if(data == compareData){
            this.field = getColorField("U2");
        }else if(data > compareData) {
            this.field = getColorField("U3");
        }else if(data < compareData) {
            this.field = getColorField("U4");
        }    		
    }
    
    this.highlightField = null;
    
    setColorField(this.field, this.highlightField);

	}





	/**
	 * 'O' gives V1, 'B' gives V2 and any other code gives V3, always without a highlight.
	 */
	public void compareV(char data){
		if(data == 'O'){
			this.field = getColorField("V1");
		} else if(data == 'B') {
			this.field = getColorField("V2");
	    } else {
			this.field = getColorField("V3");
	    }
	    
        this.highlightField = null;
        
        setColorField(this.field, this.highlightField);
		
	}


/**
 * Picks the price color for a trade side code.
 * @param data char
 */

public void compareW(char data){
	
	// Put-through, nonside-open, sell and buy take their colors from the global ColorSchemaConfig
	// table. The other codes use this schema, and unlisted codes fall back to W7.
	switch(data){
	    case  FS_PUTTHRU :
				this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("PRICE_BLOCKTRADE_COLOR"));
            	break;
	   	case FS_NONSIDE_OPEN:
				this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("PRICE_NONSIDE_COLOR"));
				break;
        case FS_ZERO :
            this.field = getColorField("W1");
            break;
        case FS_SELL :
				this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("PRICE_SELL_COLOR"));
			 	 break;
        case FS_BUY :
				this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("PRICE_BUY_COLOR"));
			  	 break;
        case FS_NOT_TRADE:
            this.field = getColorField("W6");
            break;
        case FS_SELL_TOO :
        	     this.field = getColorField("W5");
               break;
        case FS_BUY_TOO :
        	        this.field = getColorField("W4");
          	break;			 
         	case FS_NONSIDE :
            this.field = getColorField("W1");
            // FS_NONSIDE keeps W1's background but draws its text in BACK8's background color. The
            // change is made on the ColorField just built by getColorField.
            this.field.setForeground(getColorField("BACK8").getBackground());
            break;
		default :
                 this.field = getColorField("W7");
            break;		
		}

    this.highlightField = null;
    
    setColorField(this.field, this.highlightField);
    
}



	/**
	 * Picks the change color on the given background; the foreground is
	 * swapped when it would match the background.
	 * @param data double
	 * @param compareData double
	 */
            
	public void compareZ(double data, double compareData ,String typeColor){
		ColorField tmpField=null;
		// A null or blank typeColor falls back to BASE1. The key is trimmed and uppercased first,
		// so " d2 " reads D2.
		if(typeColor != null && typeColor.trim().length() != 0){
			tmpField= getColorField(typeColor.trim().toUpperCase());
		}		
		if(tmpField==null){
			tmpField =getColorField("BASE1"); 
		}
				
		if(data == compareData){
	    	this.field = getColorField("Z1");
	    }else if(data > compareData) {
	    	this.field = getColorField("Z2");   	
	    }else if(data < compareData) {
	    	this.field = getColorField("Z3");
	    }
				
		// Only the background is replaced; Z1, Z2 or Z3 keep their own foreground over the chosen
		// background.
		this.field.setBackground(tmpField.getBackground());      	

    	// When foreground and background match, the text would not show, so the foreground becomes
    	// FORE11's, or FORE10's when FORE11's is already that color. Example: a green Z2
    	// foreground on a green background switches to FORE11's foreground unless that is also
    	// green.
    	if(this.field.getBackground().equals(this.field.getForeground())){
    		if(!this.field.getForeground().equals(getColorField("FORE11").getForeground())){
				this.field.setForeground(getColorField("FORE11").getForeground()); 		
    		}else{
    			this.field.setForeground(getColorField("FORE10").getForeground());    			
    		}
    	}  		
    	
        this.highlightField = null;        
    	
        setColorField(this.field, this.highlightField);
	}    		



	/**
	 * With a non-empty fgColor, the comparison is skipped and data and compareData are not used.
	 * The previous field gets fgColor's foreground and bgColor's background, or BASE1's background
	 * when bgColor is empty, with no trimming. Without fgColor, the call goes to the
	 * three-argument compareZ.
	 */
	public void compareZ(double data, double compareData ,String bgColor,String fgColor){
		if(fgColor != null && fgColor.length() != 0){
				this.field.setForeground(getColorField(fgColor.toUpperCase()).getForeground());
		        if(bgColor != null && bgColor.length() != 0){
					this.field.setBackground(getColorField(bgColor.toUpperCase()).getBackground());		        	
		        }else{
					this.field.setBackground(getColorField("BASE1").getBackground());
		        }
		        this.highlightField = null;
				setColorField(this.field, this.highlightField);	
		}else{
			compareZ(data, compareData ,bgColor);			
		}
		
	}

	/*
	 * 11 level color.
	 */
	public void elevenStep(double data, double compareData) {
		
    	// Bands lie 10% and 20% of compareData on either side. Example: compareData 100 gives c10
    	// 110, f10 90, c20 120 and f20 80. Within the ceiling and floor, data 115 takes S9 and
    	// data 110 takes S7, because each band includes its outer bound.
    	double diffPrice=(data - compareData);
    	double c10=compareData + (compareData * 0.10);
    	double f10=compareData - (compareData * 0.10);
    	double c20=compareData + (compareData * 0.20);
    	double f20=compareData - (compareData * 0.20);
		
		
		// Schema 1 tests the ceiling and floor before the bands, so a price at the ceiling takes
		// S2 even if it also lies in a band. Data of 0 on a non-combination security takes S1.
		if (this.noschema == 1) {

			if (data == 0 && this.sec.getCombinationFlag() != 'Y' ) {
				this.field = getColorField("S1");
			} else {
				if (data == this.sec.getCeiling()) {
					this.field = getColorField("S2");
				} else if (data == this.sec.getFloor()) {
					this.field = getColorField("S3");
				} else if (data == compareData) {
					this.field = getColorField("S4");
				} else if (data > this.sec.getCeiling()) {
					this.field = getColorField("S5");
				} else if (data < this.sec.getFloor()) {
					this.field = getColorField("S6");
				} else if (compareData < data && data <= c10 ) {
					this.field = getColorField("S7");
				} else if (f10 <= data && data < compareData ) {
					this.field = getColorField("S8");
				}  else if ( c10 < data && data <= c20 ) {
					this.field = getColorField("S9");					
				} else if ( f20 <= data && data < f10 ) {
					this.field = getColorField("S10");					
				} else if ( data > c20 ) {
					this.field = getColorField("S11");		
				} else if ( data < f20 ) {
					this.field = getColorField("S12");								
				}
			}
			  
		} else {
			// Other schemas use only a sign test and the direction of change: S1 for a negative
			// non-combination price, then S2 for equal, S3 for up and S4 for down.
			if (data < 0 && this.sec.getCombinationFlag() != 'Y' ) {
			     this.field = getColorField("S1");
			} else {
				if (data == compareData) {
					this.field = getColorField("S2");
				} else if (data > compareData) {
					this.field = getColorField("S3");
				} else if (data < compareData) {
					this.field = getColorField("S4");
				} else if (data == this.sec.getCeiling()) {
					this.field = getColorField("S5");
				} else if (data == this.sec.getFloor()) {
					this.field = getColorField("S6");
				}
			}
		}

		this.highlightField = null;

		setColorField(this.field, this.highlightField);

	}

	
	/**
	 * Keys are uppercased before lookup, and each call builds a new ColorField from the schema
	 * entry. That returned object is what compareW, compareZ and invertColor then modify.
	 */
	private ColorField getColorField(String colorType){		
		return new ColorField((ColorField)schema.get(colorType.toUpperCase()));
	}

/**
 * @return Color
 */
public Color getHighlightBackground() {
    return ivHighlightBackground;
}

/**
 * @return Color
 */
public Color getHighlightForeground() {
    return ivHighlightForeground;
}

	 	
	 	public int getSchema(){
	 		return this.noschema;
	 	}

	 	/**
	 	 * Returns the table itself, which clone hands on to the copy.
	 	 */
	 	public Hashtable getSchemaList(){
	 		return this.schema;
	 	}
		 	
		public Securities  getSecurity(){
			return this.sec;
		}
		
		
		// Base colors with the text drawn in the background color, so the value is hidden.
		private ColorField getZeroField(){
			ColorField tmpField = new ColorField((ColorField)schema.get("BASE1"));
			tmpField.setForeground(tmpField.getBackground());
			
			return tmpField;
		}




	   /**
	    * Puts the last chosen field's colors onto the component swapped, without going through
	    * setColorField, so the highlight state is left unchanged. field must already be set by an
	    * earlier call.
	    */
	   public void invertColor(){
	     	setForeground(field.getBackground());
	       	setBackground(field.getForeground());
	   }

		/**
		 * A null typeColor reuses the previous field, falling back to BASE1 when there is none.
		 * The swapped colors go through setColorField, which clears the highlight.
		 */
		public void invertColor(String typeColor){
			if(typeColor!=null){
				this.field = getColorField(typeColor.toUpperCase());					
			}
			if(this.field==null){
				this.field=getColorField("BASE1");				
			}
			

			Color color=this.field.getBackground();
			
			this.field.setBackground( this.field.getForeground()  );
			this.field.setForeground(color);
		
	    
		    this.highlightField=null;
	    
		    setColorField(this.field, this.highlightField);
	   }




		
		
		
	/**
	 * @return boolean
	 */
	public boolean isShowHighlight() {
	    return showHighlight;
	}	   
	
/**
 * 9 level color.
 * @param data double
 * @param compareData double
 */
public void nineStep(double data, double compareData) {
	
	double diffPrice=(data - compareData);
    // Bands lie 15% of compareData on either side. Example: compareData 200 gives c15 230 and f15
    // 170, so within the ceiling and floor, data 220 takes S7 and data 240 takes S9.
    double c15=compareData + (compareData * 0.15);
    double f15=compareData - (compareData * 0.15);
    
    if (this.noschema == 1) {

		if (data == 0 && this.sec.getCombinationFlag() != 'Y' ) {
			this.field = getColorField("S1");
		} else {
			if (data == this.sec.getCeiling()) {
				this.field = getColorField("S2");
			} else if (data == this.sec.getFloor()) {
				this.field = getColorField("S3");
			} else if (data == compareData) {
				this.field = getColorField("S4");
			} else if (data > this.sec.getCeiling()) {
				this.field = getColorField("S5");
			} else if (data < this.sec.getFloor()) {
				this.field = getColorField("S6");
			} else if (compareData < data && data <= c15 ) {
				this.field = getColorField("S7");
			} else if (f15 < data && data <= compareData ) {
				this.field = getColorField("S8");
			}  else if (data > c15 ) {
				this.field = getColorField("S9");					
			} else if (data < f15 ) {
				this.field = getColorField("S10");					
			}
		}
		  
	} else {
		// Other schemas follow the same sign and direction rules as in elevenStep.
		if (data < 0 && this.sec.getCombinationFlag() != 'Y' ) {
			 this.field = getColorField("S1");
		} else {
			if (data == compareData) {
				this.field = getColorField("S2");
			} else if (data > compareData) {
				this.field = getColorField("S3");
			} else if (data < compareData) {
				this.field = getColorField("S4");
			} else if (data == this.sec.getCeiling()) {
				this.field = getColorField("S5");
			} else if (data == this.sec.getFloor()) {
				this.field = getColorField("S6");
			}
		}
	}

	this.highlightField = null;

	setColorField(this.field, this.highlightField);

		
	}
	
	
	
	

	/**
	 * Uses FORE12 for a value that is shown without comparison, with no highlight.
	 */
	public void notCompare(){
		this.field = getColorField("FORE12");
		this.highlightField = null;
		setColorField(this.field, this.highlightField);	
	}
	
	/**
	 * Takes the prior-price color from the global ColorSchemaConfig table rather than from this
	 * schema.
	 */
	public void comparePrior(){
		this.field = new ColorField((ColorField)ColorSchemaConfig.getSelf().getHashColor().get("PRICE_PRIOR_COLOR"));
		this.highlightField = null;
		setColorField(this.field, this.highlightField);
						
	}
	

	


	/**
	 * Applies any schema key directly; the key is uppercased and no highlight is shown.
	 */
	public void setColor(String s){
		this.field= getColorField(s.toUpperCase());
		this.highlightField =null;
		
		setColorField(this.field, this.highlightField);	
	}
	/**
	 * Copies the standby colors to the component and shows the highlight only when highlightField
	 * is set. It tests the field rather than the highlight argument; every caller in this class
	 * passes this.highlightField, so the two agree.
	 */
	private void setColorField(ColorField standby, ColorField highlight) {
		setForeground( standby.getForeground());			    
		setBackground(standby.getBackground());
	
		if(this.highlightField!=null){
			setHighlightForeground( highlight.getForeground() );
		   	setHighlightBackground( highlight.getBackground());
		    setShowHighlight(true);		
		}else{
			setHighlightForeground( null );
		   	setHighlightBackground( null);
		    setShowHighlight(false);				
		}
	
		
		
	}	

/**
 * @param newC java.awt.Color
 */
public void setHighlightBackground(Color newC) {
    ivHighlightBackground = newC;
}

/**
 * @param newC java.awt.Color
 */
public void setHighlightForeground(Color newC) {
    ivHighlightForeground = newC;
}

		
		
		
	/**
	 * @param newValue fws.ifisd.market.data.Securities
	 */
	public void setSec(fws.ifisd.market.data.Securities newValue) {
		// Needs to be called before compareT, compareU, compareTVax and the step methods, which
		// read the security's ceiling, floor and combination flag.
		this.sec = newValue;
	}
	private void setShowHighlight(boolean newShowHighlight) {
		showHighlight = newShowHighlight;
	}	
	
	/*
	 * 7 level color.
	 */
public void sevenStep(double data, double compareData){
        
    // The data != 0 guards keep a zero price from matching a ceiling or floor of 0 on a
    // combination security. Example with ceiling 11 and floor 8: data 10 against compareData 9
    // gives diffPrice 1 and S7, and data 12 gives S5.
    double diffPrice=(data - compareData);
    
    if(data == 0 && this.sec.getCombinationFlag() != 'Y' ){
        this.field = getColorField("S1");
    } else {
        if(data != 0 && data == this.sec.getCeiling()) {
            this.field = getColorField("S2");
        }else if (data != 0 && data == this.sec.getFloor()) {
            this.field = getColorField("S3");
        }else if (data == compareData && this.sec.getCombinationFlag() == 'Y') {
            this.field = getColorField("S1");
        }else if(data == compareData){
            this.field = getColorField("S4");
        }else if(data > this.sec.getCeiling()) {
            if(data == 0){
				this.field = getColorField("S1");
            }else{
                this.field = getColorField("S5");
            }    
        }else if(data < this.sec.getFloor()) {
            if(data == 0){
                this.field = getColorField("S1");
            }else{           
				this.field = getColorField("S6");
            }
        }else if(diffPrice > 0 ){
            this.field = getColorField("S7");
        }else if(diffPrice < 0) {
            this.field = getColorField("S8");
        }    			
    }       
    
    this.highlightField = null;
    
    setColorField(this.field, this.highlightField);	
			
					
}         

	
}
