/*
 * Edits and simulates a portfolio of futures and option positions for one account. Each position
 * is a Hashtable of string fields with six flag strings (selected, edit_able, new_order, load,
 * import, send), kept in the shared Vector behind PlotterUtils.getPortInfoList(). Rows come from
 * an HTTP import, from a CSV file, or from small editors laid over the grid, and each change is
 * recomputed with PlotterUtils and TheoryPrice. The result goes through updatePortTable (five rows
 * per page) and plotSimulate (a payoff graph over an underlying price range), and selected, unsent
 * rows can become order-template entries for the owning WizardPanel. Construction fetches
 * underlying prices from the server and leaves the controls disabled until an account passes
 * inputAccount_KeyPressed; the list, current page, edited grid row and newOrder flag are shared
 * state read and rewritten by most handlers.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fs.ifisd.util.UtilString;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotDataRange;
import fws.ifisd.wizard.utils.PlotDataSet;
import fws.ifisd.wizard.utils.PlotSimulate;
import fws.ifisd.wizard.utils.PlotterUtils;
import fws.ifisd.wizard.utils.TheoryPrice;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;
import javax.swing.SwingConstants;

import pv.awt.PVImageButton;

/**
 * Builds its child components lazily in get* methods, places them with absolute bounds and sends
 * all their events through one IvjEventHandler to the *_ActionPerformed, *_KeyPressed and
 * *_ItemStateChanged methods; the message-related overrides of BaseOrderPanel do little or nothing
 * here.
 */
public class InvestmentNavigatorPanel extends BaseOrderPanel {
	private TextFixLength ivjInputAccount = null;
	private Button ivjbtnCancel = null;
	private Button ivjbtnImportPort = null;
	private Button ivjbtnLoad = null;
	private Button ivjbtnRefresh = null;
	private Button ivjbtnSave = null;
	private PVImageButton ivjbtnNext = null;
	private PVImageButton ivjbtnPre = null;
	private PlotSimulate ivjSimmulateGraphPanel = null;
	private ScsGrid ivjtbGraphSim = null;
	private Button ivjbtnSendOrder = null;	
	/**
	 * One listener instance is registered on every interactive component in initConnections; its
	 * methods tell sources apart by identity, so the getters must keep returning the same
	 * component objects.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();	
	public double[] underlyingValue;
	/**
	 * Sent as session_check with every request built in this class; initialize sets it before the
	 * first request.
	 */
	private	String sessionCheck;
	private	String accountId;
	/**
	 * Target of every PlotterUtils.httpPostRequest here; initialize takes it from
	 * IFisScreenParameter before fetching the underlying list.
	 */
	private String requestURL;
	/**
	 * Working price of the underlying being processed. Many methods overwrite it with
	 * underlyList[underlyingIndex - 1] for the row they handle, so after a loop it holds the last
	 * row's value; plotSimulate first resets it to the last underlyList entry.
	 */
	private double underlyingPrice;
	private SmoothLabel ivjlbError = null;
	private TextField ivjpageCountField = null;	
	private SmoothLabel ivjlbGraphRang = null;
	private ScsGrid ivjtotalGrid = null;
	private ScsGrid ivjportGrid = null;
	private PVImageButton ivjbtnfromDec = null;
	private PVImageButton ivjbtnFromInc = null;
	private PVImageButton ivjbtntoDec = null;
	private PVImageButton ivjbtntoInc = null;
	private TextFixLength ivjfromText = null;
	private TextFixLength ivjtoText = null;
	private TextAutoPanel ivjInstrumentText = null;
	private TextVolume ivjQtyText = null;
	private TextList ivjSideListText = null;
	private SmoothLabel ivjlbFrom = null;
	private SmoothLabel ivjlbTo = null;
	private SmoothLabel ivjlbUnderlyingPrice = null;
	private TextField ivjtxtUnderlyingPrice = null;
	private int gRangFrom;
	private int gRangTo;
	/**
	 * 1-based grid row being edited, since grid row 0 lies under totalGrid. Its 1-based list
	 * position is (page - 1) * maxRows + rowIdx, so page 2, row 3 is position 8, element 7.
	 */
	public int rowIdx;	
	private SmoothLabel ivjlbH = null;
	private SmoothLabel ivjlbV1 = null;
	private SmoothLabel ivjlbH2 = null;
	private SmoothLabel ivjlbV2 = null;
	private SmoothLabel ivjlbAccount = null;
	/**
	 * Owning wizard; btnSendOrder_ActionPerformed and the authorized branch of
	 * inputAccount_KeyPressed reach the order template panel through it. The no-argument
	 * constructor leaves it null.
	 */
	private WizardPanel wizardPanel;
	private ChoicePanel ivjunderlyingChoice = null;
	/**
	 * 1-based current page of portGrid; the Add Order handlers can set it one past getTotalPage()
	 * for a page that holds only the row being typed.
	 */
	private int page;   
	private Checkbox chkboxArray[];
	/**
	 * Keys of the Hashtable returned by getTotalPort, which puts the same literal strings.
	 */
	public static final String TOTAL_DELTA	= "total_delta";
	public static final String TOTAL_GAMMA	= "total_gamma";
	public static final String TOTAL_THEORY_PR	= "total_theory_pr";
	public static final String TOTAL_CURRENT_PL	= "total_current_pl";
	public static final String TOTAL_THEORY_PL	= "total_theory_pl";   
	/**
	 * Lower and upper ends of the simulated underlying price range; plotSimulate writes the range
	 * it used back here and into fromText and toText.
	 */
	private int fromCnt;
	private int toCnt;   
	private Checkbox ivjCheckbox1 = null;
	private Checkbox ivjCheckbox2 = null;
	private Checkbox ivjCheckbox3 = null;
	private Checkbox ivjCheckbox4 = null;
	private Checkbox ivjCheckbox5 = null;
	/**
	 * True while a row typed after Add Order is not yet in the list. It shifts the grid-to-list
	 * index by one more in chkCanMoveUpDown and portGrid_MouseClicked, and makes Enter in the
	 * price editor append through addNewOrdToList instead of updating an existing row.
	 */
	private boolean newOrder;
	private Button ivjbtnNewOrd = null;
	/**
	 * edit_able flags of the rows shown on the current page, index 0 for grid row 1, filled by
	 * updatePortTable. The Down-arrow handlers read index rowIdx, which is the row below the
	 * edited one.
	 */
	private String editableList[];
	/**
	 * Rows per page; initialize sets it to portGrid's 6 rows minus row 0, that is 5.
	 */
	private int  maxRows;
	private boolean newOrderStatus;
	/**
	 * Filled by getLastSale(String[]) in reply order; callers that request one symbol read element
	 * 0.
	 */
	private double[] avgPrice; 
	private double[] lastSale;
	private InvestmentNavigatorPanel tempNavigatorPanel;
	private Panel ivjNavigatorPanel = null;
	/**
	 * Per-checkbox enable flags for the five visible rows, "1" where a row is shown; disableChkbox
	 * applies them.
	 */
	private String enableChklist[];
	/**
	 * Underlying prices from getUnderlyingList. A security whose 1-based underlying index is n
	 * reads element n - 1, and the underlying choice lists names in the same positions.
	 */
	private double underlyList[];
	/**
	 * Set true by Enter in the range fields and false by checkbox changes; only stored here.
	 */
	private boolean keyEnter;
	private TextPrice ivjtxtAvgPrice = null;
	private String normSymbol = "";
	/**
	 * Top-of-book and session prices read by getMPPrice, the ATO and ATC branches of setPrice and
	 * setPercentLimitSETRule; the last one skips its percent check when this is null.
	 */
	private SecurityData sd = null;
	public static final char EXERCISE = 'E';
	public static final char BUY = 'B';
	public static final char SELL = 'S';
	private final int APPROVE_BY_OTHER = 0;
	private final int APPROVE_BY_YOU = 1;
	private final int DECRESE_FOREIGN = 9;
	private final int SET_TO_NORMAL = -1;
	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';
	private static final char DELIMETER = ',';
	private static final String ENTRY_TYPE_FISBRK = "FISBRK";
	private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
	private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
	private String spread;
	private double closePrice = 0.0;
	private int errNo;
	private String secSymbol;
	private boolean CanCondition = false;
	/**
	 * pubVolume, volume and side feed the price checks in setPrice and getMPPrice; a published
	 * volume above 0 that differs from volume rejects ATO, ATC and MP prices.
	 */
	private long pubVolume;
	private long volume;
	private char side;
	private double price;
	//Error
	private boolean IPO_ERROR = false;
	private boolean GT3million_error = false;
	//Flag combination sec (IPO and 306Xs)
	private boolean combination;
	private String showPrice;
	private boolean afterCloseFlag;
	/**
	 * Board code; 'O' rejects ATO and ATC prices in setPrice.
	 */
	private char board;
	private char orderType;
	private boolean checkCombination;
	/**
	 * When true, setPrice also runs the order value check, with minValue and maxValue when
	 * maxValue is configured.
	 */
	private boolean warningValueGT3million;
	private String maxValue;
	private String minValue;
	/**
	 * When true, setPrice skips its final benefit and split warning.
	 */
	private boolean TestIFISD;
	private boolean chkPrice;
	private SmoothLabel ivjlbWarning = null;
	private TextList ivjtxtConfirm = null;
	/**
	 * Set when a price is refused in checkPrice or by answering N in txtConfirm; the next key in
	 * txtAvgPrice only clears it, so that key press is ignored once.
	 */
	private boolean price_approve = false;
	/**
	 * Read by checkPrice; set only through setINVESTOR.
	 */
	private boolean INVESTOR;
    /**
     * Maps each component to its connEtoC wrapper by comparing e.getSource() with the getter
     * results; unmapped sources and the unused mouse and key callbacks do nothing.
     */
    class IvjEventHandler implements ActionListener, ItemListener, KeyListener, MouseListener {    
    	
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == getbtnImportPort()) {
                connEtoC1(e);
            }
			if (e.getSource() == getbtnLoad()) {
			    connEtoC2(e);
			}
			if (e.getSource() == getbtnSave()) {
                connEtoC3(e);
            }
			if (e.getSource() == getbtnRefresh()) {
			    connEtoC4(e);
			}
			if (e.getSource() == getbtnCancel()) {
			    connEtoC5(e);
			}
			if (e.getSource() == getbtnSendOrder()) {
			    connEtoC6(e);
			}	
			if (e.getSource() == getbtnPre()) {
			    connEtoC8(e);
			}
			if (e.getSource() == getbtnNext()) {
			    connEtoC9(e);
			}		
			if (e.getSource() == getbtnfromDec()) {
			    connEtoC13(e);
			}
			if (e.getSource() == getbtnFromInc()) {
			    connEtoC14(e);
			}		
			if (e.getSource() == getbtntoDec()) {
			    connEtoC15(e);
			}
			if (e.getSource() == getbtntoInc()) {
			    connEtoC16(e);
			}	
			if (e.getSource() == getbtnNewOrd()) {
			    connEtoC28(e);
			}
        }
        
        /**
         * Underlying choice and the five row checkboxes; checkbox 1 goes to connEtoC30 and
         * checkbox 2 to connEtoC17, so wrapper numbers do not follow checkbox numbers.
         */
        public void itemStateChanged(ItemEvent e) {
            if (e.getSource() == getunderlyingChoice()) {
                connEtoC18(e);
            }    
            if (e.getSource() == getCheckbox1()) {
            	connEtoC30(e);
			}    
			if (e.getSource() == getCheckbox2()) {
			    connEtoC17(e);
			}    
            if (e.getSource() == getCheckbox3()) {
                connEtoC24(e);
            }    
			if (e.getSource() == getCheckbox4()) {
			    connEtoC25(e);
			}    
			if (e.getSource() == getCheckbox5()) {
			    connEtoC26(e);
			}   
        }
        
		/**
		 * Key presses drive the inline editors, the range fields, the account field, the confirm
		 * box and the error label; each handler checks the key code itself.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getSideListText()) {
			    connEtoC10(e);
			}    
			if (e.getSource() == getQtyText()) {
			    connEtoC12(e);
			}    
			if (e.getSource() == getInstrumentText()) {
			    connEtoC11(e);
			}    
			if (e.getSource() == getportGrid()) {
			    connEtoC19(e);
			}    
			if (e.getSource() == getlbError()) {
			    connEtoC21(e);
			}
			if (e.getSource() == getfromText()) {
				connEtoC7(e);				
			}
			if (e.getSource() == gettoText()) {
			    connEtoC22(e);
			}
			if (e.getSource() == getInputAccount()) {
			    connEtoC23(e);
			}		
			if (e.getSource() == getbtnNewOrd()) {
				connEtoC29(e);
			}
			if (e.getSource() == gettxtAvgPrice()) {
				connEtoC27(e);
			}
			if (e.getSource() == gettxtConfirm()) {
				connEtoC31(e);
			}	
		}
	
        /**
         * Only portGrid clicks are handled; they open the editor for the clicked column.
         */
        public void mouseClicked(MouseEvent e) {        
        	if (e.getSource() == getportGrid()) {
			    connEtoC20(e);
			}                           					
        }
        
        public void mouseEntered(MouseEvent e) {}
        
        public void mouseReleased(MouseEvent e) {}
        
        public void mousePressed(MouseEvent e) {}
        
        public void mouseExited(MouseEvent e) {}
        
        public void keyReleased(KeyEvent e) {}
        
        public void keyTyped(KeyEvent e) {}
    }

/**
 * Used by main; wizardPanel stays null, so features that reach the order template panel need the
 * other constructor.
 */
public InvestmentNavigatorPanel() {
	super();
	initialize();
}

	/**
	 * Stores the owning wizard before initialize, which sends a server request for the underlying
	 * list.
	 */
	public InvestmentNavigatorPanel(WizardPanel wizardPanel) {
		this.wizardPanel = wizardPanel;
		initialize();
	}

/**
 * Appends the row typed into grid row rowIdx as a new list entry with flags new_order 0, edit_able
 * 1, selected 0, load 0, import 0 and send 0. Prices come from the grid and the cached last sale;
 * delta, gamma, theory price and both P/L values are computed at the instrument's own underlying
 * price, and updatePortTable then redraws the page and totals.
 */
public void addNewOrdToList() {	
	// The grid holds the side as displayed text, "Long" or "Short", and that text is stored; later
	// code uses only its first letter, 'L' or 'S'.
	String side = getportGrid().getGridCell(getRowIdx(),1);	
	String instru =	getportGrid().getGridCell(getRowIdx(),2);	
	// Grid cells show grouped numbers such as "1,000", so commas are stripped before the value is
	// parsed or stored.
	String qty = cutComma(getportGrid().getGridCell(getRowIdx(),3));	
	
	// The new row's average price is the value typed into grid column 4.
	String avgText = cutComma(getportGrid().getGridCell(getRowIdx(),4));
		
	Hashtable hm = new Hashtable();
				
	hm.put("new_order", "0");
	hm.put("edit_able","1");
	hm.put("selected","0");
	hm.put("load","0");
	hm.put("import","0");
	hm.put("send","0");
	hm.put("side",side);		
	hm.put("instrument",instru);				
	hm.put("qty",qty);
	// Only element 0 of the last-sale array is used, so it must be filled before this is called.
	double last = getLastSale()[0];
	double avg2 = StringUtils.strToDouble(avgText);
		
	// avg_price and last_exec are stored with two decimals through KnFormat, while the computed
	// fields keep full precision.
	hm.put("avg_price", KnFormat.getDouble(avg2, 2));
	hm.put("last_exec", KnFormat.getDouble(last, 2));
	
	Securities sec = SecuritiesTable.getSecBySymbol(instru);	
	// Underlying indexes are 1-based: a security with index 2 reads underlyList[1]. That price is
	// used for delta, gamma and theory price, and getSecBySymbol must find the instrument.
	setUnderlyingPrice(getUnderlyList()[(int)sec.getUnderlyingIndex() - 1]);	
	
	double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side.charAt(0));
	
	double gamma = PlotterUtils.calGamma(instru, getUnderlyingPrice(), side.charAt(0));
	
	hm.put("Delta",delta+"");
	hm.put("Gamma",gamma+"");	
			
	double theoryPr = TheoryPrice.calTheoryPrice(instru,getUnderlyingPrice());
	hm.put("theor_price",theoryPr+"");
		
	// Current P/L compares the cached last sale with the typed average price, scaled by the
	// contract multiplier and quantity.
	double currentPl = PlotterUtils.calCurrentPL(sec.getProductGroup(),
														 side.charAt(0),
														 last,avg2,
														 sec.getMultiplier(),
														 StringUtils.strToInt(qty));
	
	hm.put("current_pl",currentPl+"");	
	
	double theoryPl = TheoryPrice.calTheoryPL(side.charAt(0),
											  instru,
											  avg2,
											  StringUtils.strToInt(qty),														  
											  theoryPr);	
	hm.put("theory_pl",theoryPl+"");	
		
	// Creates the shared list on first use, since a row can be added before any load or import.
	if(PlotterUtils.getPortInfoList() == null) {
		PlotterUtils.createPortInofoList();
	}		
		PlotterUtils.getPortInfoList().addElement(hm);
		
		// Only the table and totals are refreshed here; the graph changes at the next action that
		// calls plotSimulate.
		updatePortTable();
	}	
    /**
     * Deletes every list row whose selected flag is "1", pulls the page back inside range and
     * redraws table, totals and graph. An empty list only blanks the grid.
     */
    public void btnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {        
        if (PlotterUtils.getPortInfoList().isEmpty()) {
            clearTableValue();
            return;
        }
        int r = 0;
        
        // rdx has one slot per list row; each ticked checkbox n marks position (page - 1) *
        // maxRows + n, so page 2, checkbox 3 is position 8, slot 7, and positions past the list
        // end are not marked.
        int rdx[] = new int[PlotterUtils.getPortInfoList().size()];
        
        for (int i = 0; i < rdx.length; i++) {
            rdx[i] = 0;
        }
        
        if (getCheckbox1().getState()) {
            r = ((getPage()-1)*getMaxRows())+1;                
            
            if (r <= PlotterUtils.getPortInfoList().size()) {
                rdx[r-1] = 1;
            }
        }
    
        if (getCheckbox2().getState()) {
            r = ((getPage()-1)*getMaxRows())+2;                
            
            if (r <= PlotterUtils.getPortInfoList().size()) {
                rdx[r-1] = 1;
            }
        }
    
        if (getCheckbox3().getState()) {
            r = ((getPage()-1)*getMaxRows())+3;                
            
            if (r <= PlotterUtils.getPortInfoList().size()) {
                rdx[r-1] = 1;
            }
        }
    
        if (getCheckbox4().getState()) {
            r = ((getPage()-1)*getMaxRows())+4;                
            
            if (r <= PlotterUtils.getPortInfoList().size()) {
                rdx[r-1] = 1;
            }
        }
    
        if (getCheckbox5().getState()) {
            r = ((getPage()-1)*getMaxRows())+5;    
            
            if (r <= PlotterUtils.getPortInfoList().size()) {
                rdx[r-1] = 1;
            }
        }
    
		// remove every row flagged as selected, from the end so indices stay valid
		for (int i = PlotterUtils.getPortInfoList().size()-1; i >= 0 ; i--) {												
			// The selected flag is the one updateChkState writes when a checkbox changes, so
			// removal works from the list itself, including rows ticked on other pages.
			String select = (String)((Hashtable)PlotterUtils.getPortInfoList().elementAt(i)).get("selected");
			if(select.equals("1")) {
				PlotterUtils.getPortInfoList().removeElementAt(i);
			}							
		}		
			
		// Removal can shrink the page count: with 6 rows on page 2, deleting row 6 leaves 5 rows
		// and one page, so page becomes 1 and both Next and Previous are disabled.
		if(getPage() > getTotalPage()) {
			setPage(getTotalPage());
			getbtnNext().setEnabled(false);
			if(getPage() == (1))
				getbtnPre().setEnabled(false);
			else	
				getbtnPre().setEnabled(true);
				
		}
		
		getpageCountField().setText(getPage()+"/"+getTotalPage());   
		
		// Editors are hidden and newOrder is cleared, since a row being typed no longer matches
		// the shifted list.
		clearText();		
		setNewOrder(false);
		updatePortTable();
		getportGrid().repaint();
				
		plotSimulate();				
		            
    }
    
    /**
     * Moves the lower simulation bound down by 1 while it is above 0; from 0 it jumps to 70% of
     * the truncated working price, so 1000.5 gives 1000 - (int)(1000 * 0.3f) = 700.
     */
    public void btnfromDec_ActionPerformed(ActionEvent e) {        
        if (getFromCnt() > 0) {
            setFromCnt(getFromCnt() - 1);
        } else {
            setFromCnt((int)getUnderlyingPrice() - (int)((int)getUnderlyingPrice() * 0.3f));                
        }     
    
        // plotSimulate takes the lower bound from this field's text, not from fromCnt, so the text
        // is set before it runs.
        getfromText().setText(getFromCnt() + "");                          
        
        setNewOrder(false);    
        
    	clearText();
    	plotSimulate();
    }
    
    /**
     * Moves the lower bound up by 1 while it is below the truncated working price; at or above it,
     * the bound resets to the 70% default.
     */
    public void btnFromInc_ActionPerformed(ActionEvent e) {        
        if (getFromCnt() < (int)getUnderlyingPrice()) {
            setFromCnt(getFromCnt() + 1);
        } else {
            setFromCnt((int)getUnderlyingPrice() - (int)((int)getUnderlyingPrice() * 0.3f));                
        }     
            
        getfromText().setText(getFromCnt() + "");                          
    
        setNewOrder(false);    
    	plotSimulate();
    	clearText();
    }
    
    /**
     * Replaces previously imported rows with the account's positions from the server. An empty
     * account field shows an error and leaves only the account field enabled. Otherwise a request
     * of content type 2 carries session, account and trader id, each returned position with a
     * nonzero quantity becomes a row flagged import 1 with freshly computed greeks and P/L, and
     * the pager and table are updated. A non-ok status shows the server reason and disables the
     * screen.
     */
    public void btnImportPort_ActionPerformed(ActionEvent actionEvent) {        
		setNewOrder(false);
    	double last = 0;
        setAccountId(getInputAccount().getText());        
        	
		if (getAccountId() == null || getAccountId().equals("")) {
		    getlbError().setText("Invalid Account");
			getlbError().setVisible(true);
            getlbError().requestFocus();
			disableComponent();
			getInputAccount().setEnabled(true);
			getInputAccount().requestFocus();
			return;
		}    	
    
        if(PlotterUtils.getPortInfoList() == null) {
			PlotterUtils.createPortInofoList();
		}                                         
		
		// Only rows flagged import 1 are removed, so loaded and typed rows stay alongside the new
		// import.
		clearImport();		
		
		Hashtable param = new Hashtable();
		param.put("session_check", getSessionCheck());
		param.put("account_id", getAccountId());
		param.put("trader_id", MsgManager.getInstance().getApplet().getTraderID());													
    
		Vector v = PlotterUtils.httpPostRequest(getRequestURL(),
												PlotterUtils.createContent(2, param));    
    
		Hashtable hm_port = PlotterUtils.parseData(2, v);    
		Hashtable hm_head = (Hashtable)hm_port.get("res_header");		
		
		// A reply with an empty body or a count of zero or less returns at once, leaving pager and
		// table as they were while the old imported rows are already gone from the list.
		String status = (String)hm_head.get("status");		
		String err = "";
		Vector v_body = new Vector();
		
		if (status.equals("ok")) {
			v_body = (Vector)hm_port.get("res_body");	
			if (v_body.isEmpty())
				return;	
	
			String acc = (String)hm_head.get("account_id");
	
			// The loop runs to the header count, not the body size, so the body must hold at least
			// count entries.
			int cnt = StringUtils.strToInt((String)hm_head.get("count") );
	
			if (cnt <= 0)
				return;    
	
				Hashtable hm_data = null;    
		
				for(int i = 0; i < cnt; i++) {
					hm_data = (Hashtable)v_body.elementAt(i);
	
					char side = ((String)hm_data.get("side")).charAt(0);    
					String instru = (String)hm_data.get("instru");
					int qty = StringUtils.strToInt((String)hm_data.get("qty"));
	
					// Positions with zero quantity are skipped.
					if(qty == 0)
						continue;					
	
					double avg = StringUtils.strToDouble((String)hm_data.get("avg_price"));    
					last = StringUtils.strToDouble((String)hm_data.get("last"));
					
					Securities sec = SecuritiesTable.getSecBySymbol(instru);		
					// Each row uses the price of its own underlying, so underlyingPrice ends at
					// the last imported row's value.
					setUnderlyingPrice(getUnderlyList()[(int)sec.getUnderlyingIndex() - 1]);						
					
					
					double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side);
					double gamma = PlotterUtils.calGamma(instru,	getUnderlyingPrice(), side);
	
					// Imported rows pass the product group to calCurrentPL, as
					// addNewOrdToList does.
					double currPl =PlotterUtils.calCurrentPL(sec.getProductGroup(),
																		 side,
																		 last,
																		 avg,
																		 sec.getMultiplier(),
																		 qty);
      
					double theoryPr = TheoryPrice.calTheoryPrice(instru,getUnderlyingPrice());
	
					double theoryPl = TheoryPrice.calTheoryPL(side,
															  instru,
															  avg,qty,														  
															  theoryPr);
	
					Hashtable portInfo = new Hashtable();
	
					portInfo.put("new_order", "0");
					portInfo.put("edit_able","1");
					portInfo.put("selected","0");
					portInfo.put("load","0");
					portInfo.put("import","1");
					portInfo.put("send","0");						
					portInfo.put("side",""+side);
					portInfo.put("instrument",instru);						
					portInfo.put("qty",""+qty);
					portInfo.put("avg_price",""+avg);
					portInfo.put("last_exec",""+last);
					portInfo.put("Delta",""+delta);
					portInfo.put("Gamma",""+gamma);
					portInfo.put("current_pl",""+currPl);
					portInfo.put("theor_price", "" + theoryPr);
					portInfo.put("theory_pl", "" + theoryPl);
	
					PlotterUtils.getPortInfoList().addElement(portInfo);				            
				}

				// Pager after import: on the last page Next is disabled and Previous is enabled
				// unless there is only one page; otherwise Next is enabled and Previous follows
				// whether this is page 1. Example: 7 rows on page 1 gives 2 pages, Next on,
				// Previous off.
				if ( getPage() == getTotalPage() ) {    					
					getbtnNext().setEnabled(false);
					if(getTotalPage() == 1)
						getbtnPre().setEnabled(false);
					else	
						getbtnPre().setEnabled(true);	
						
					getpageCountField().setText(getPage()+"/"+getTotalPage());
				}
				else	{    					
					getbtnNext().setEnabled(true);
					if(getPage() == 1)
						getbtnPre().setEnabled(false);
					else	
						getbtnPre().setEnabled(true);	
											      
					getpageCountField().setText(getPage()+"/"+getTotalPage());
				}
			updatePortTable();
            
		} else {
			// The server's reason text becomes the error; lbError_KeyPressed re-enables the screen
			// from there.
			err = (String)hm_head.get("reason");			                                      					                       
			getlbError().setText(err);
			getlbError().setVisible(true);	
			disableComponent();						
			getlbError().requestFocus();
		}
		
		clearText();   
		
    }

    /**
     * Replaces the whole list with rows read from a fixed CSV path. The first line is skipped as
     * the header btnSave writes, and lines whose first field has fewer than six characters are
     * ignored. Delta, gamma, theory price and both P/L values are recomputed, so only the first
     * six fields of each line are used.
     */
    public void btnLoad_ActionPerformed(ActionEvent actionEvent) {
        if(PlotterUtils.getPortInfoList()==null)
            PlotterUtils.createPortInofoList();
        PlotterUtils.getPortInfoList().removeAllElements();

        Vector v=PlotterUtils.loadFile("D:/test.csv");
        for(int i=1;i<v.size();i++){
            String str[]= FieldsList.list((String)v.elementAt(i),',');
            Hashtable hm=new Hashtable();
            // the first field packs six flag characters
            if(str[0]!=null&& str[0].length()>=6){
                // The flag characters come in the order btnSave joins them: selected, edit_able,
                // new_order, load, import, send; "010000" is an editable row that is not selected.
                hm.put("selected",""+str[0].charAt(0));
                hm.put("edit_able",""+str[0].charAt(1));
                hm.put("new_order",""+str[0].charAt(2));
                hm.put("load",""+str[0].charAt(3));
                hm.put("import",""+str[0].charAt(4));
                hm.put("send",""+str[0].charAt(5));
                hm.put("side",str[1]);
                hm.put("instrument",str[2]);
                hm.put("qty",str[3]);
                hm.put("avg_price",str[4]);
                hm.put("last_exec",str[5]);
                Securities sec = SecuritiesTable.getSecBySymbol(str[2]);

                // The instrument must exist in SecuritiesTable; its underlying index picks the
                // price used for every computed field of the row.
                setUnderlyingPrice(getUnderlyList()[(int)sec.getUnderlyingIndex()-1]);
                double delta = PlotterUtils.calDelta(str[2],getUnderlyingPrice(),str[1].charAt(0));
                double gamma = PlotterUtils.calGamma(str[2],getUnderlyingPrice(),str[1].charAt(0));

                hm.put("Delta",""+delta);
                hm.put("Gamma",""+gamma);
                double theoryPr= TheoryPrice.calTheoryPrice(str[2],getUnderlyingPrice());
                hm.put("theor_price",""+theoryPr);
                double currentPl= PlotterUtils.calCurrentPL(sec.getProductGroup(),str[1].charAt(0),StringUtils.strToDouble(str[5]),StringUtils.strToDouble(str[4]),sec.getMultiplier(),StringUtils.strToInt(str[3]));
                hm.put("current_pl",""+currentPl);
                double theoryPl=TheoryPrice.calTheoryPL(str[1].charAt(0),str[2],StringUtils.strToDouble(str[4]),StringUtils.strToLong(str[3]),theoryPr);
                hm.put("theory_pl",""+theoryPl);
                PlotterUtils.getPortInfoList().addElement(hm);
            }
        }

        getpageCountField().setText(getPage()+"/"+getTotalPage());
        setNewOrder(false);
        updatePortTable();
        clearText();
        // Unlike import, loading also redraws the simulation graph.
        plotSimulate();

    }

    /**
     * Opens the side editor on the grid row where the next position will go. A full last page
     * (size a multiple of maxRows) starts a blank page one past getTotalPage(); a partly filled
     * last page uses the row after its last entry, switching to that page first if needed; an
     * empty list uses row 1. Example: 7 rows with maxRows 5 gives page 2, row 7 % 5 + 1 = 3.
     */
    public void btnNewOrd_ActionPerformed(ActionEvent actionEvent) {
        if(PlotterUtils.getPortInfoList()!=null&&!PlotterUtils.getPortInfoList().isEmpty()){
            if(PlotterUtils.getPortInfoList().size()%getMaxRows()==0){
                clearTableValue();
                clearChkBox();
                setPage((getTotalPage()+1));
                setNewOrder(true);
                // The pager shows page/page because getTotalPage() does not count the new page
                // until a row is added to it.
                getpageCountField().setText(getPage()+"/"+getPage());
                getbtnPre().setEnabled(true);
                setRowIdx(1);
                // Editors are placed at y 100 + 20 * rowIdx over the grid, which starts at y 80,
                // so row 1 lands at y 120, the y of the editors' initial bounds.
                getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                getSideListText().setVisible(true);
                getSideListText().requestFocus();
                getportGrid().setRowFocus(getRowIdx());
            }else{
                if (getPage() == getTotalPage()) {
                    setRowIdx(PlotterUtils.getPortInfoList().size() % getMaxRows() + 1);
                    setNewOrder(true);
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setVisible(true);
                    getSideListText().requestFocus();
                    getportGrid().setRowFocus(getRowIdx());
                    getpageCountField().setText(getPage()+"/"+getPage());
                } else {
                    // When an earlier page is shown, the table first switches to the last page so
                    // the new row appears under the existing ones.
                    setPage(getTotalPage());
                    updatePortTable();
                    setRowIdx(PlotterUtils.getPortInfoList().size() % getMaxRows() + 1);
                    setNewOrder(true);
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setVisible(true);
                    getSideListText().requestFocus();
                    getportGrid().setRowFocus(getRowIdx());
                    getpageCountField().setText(getPage()+"/"+getPage());
                }
            }

        }else{
            setRowIdx(1);
            setNewOrder(true);
            getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
            getSideListText().setVisible(true);
            getSideListText().requestFocus();
            getportGrid().setRowFocus(getRowIdx());

        }
        // newOrder is set in every branch and stays true when the method ends.
        setNewOrder(true);
    }

    /**
     * Same placement as btnNewOrd_ActionPerformed, reached by any key pressed while Add Order has
     * focus; it also hides and empties the side, instrument and quantity editors first.
     */
    public void btnNewOrd_KeyPressed(KeyEvent keyEvent) {
        clearText();
        if(PlotterUtils.getPortInfoList()!=null&&!PlotterUtils.getPortInfoList().isEmpty()){
            if(PlotterUtils.getPortInfoList().size()%getMaxRows()==0){
                clearTableValue();
                clearChkBox();
                setPage(getTotalPage()+1);
                setNewOrder(true);
                getbtnPre().setEnabled(true);
                getpageCountField().setText(getPage()+"/"+getPage());
                setRowIdx(1);
                getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                getSideListText().setVisible(true);
                getSideListText().requestFocus();
                getportGrid().setRowFocus(getRowIdx());
            }else{
                if (getPage() == getTotalPage()) {
                    setRowIdx(PlotterUtils.getPortInfoList().size() % getMaxRows() + 1);
                    setNewOrder(true);
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setVisible(true);
                    getSideListText().requestFocus();
                    getportGrid().setRowFocus(getRowIdx());
                    getpageCountField().setText(getPage()+"/"+getPage());
                } else {
                    setPage(getTotalPage());
                    updatePortTable();
                    setRowIdx(PlotterUtils.getPortInfoList().size() % getMaxRows() + 1);
                    setNewOrder(true);
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setVisible(true);
                    getSideListText().requestFocus();
                    getportGrid().setRowFocus(getRowIdx());
                    getpageCountField().setText(getPage()+"/"+getPage());
                }
            }

        }else{
            setRowIdx(1);
            setNewOrder(true);
            getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
            getSideListText().setVisible(true);
            getSideListText().requestFocus();
            getportGrid().setRowFocus(getRowIdx());

        }
        setNewOrder(true);
    }

    /**
     * Advances one page, or stays on the last page with Next disabled; a single page disables both
     * buttons. Editing state is dropped and the table redrawn, while the graph, which does not
     * depend on the page, is left as it is.
     */
    public void btnNext_ActionPerformed(ActionEvent e) {
        int listsize=PlotterUtils.getPortInfoList().size();
        if (getPage() >= getTotalPage()) {
            getbtnNext().setEnabled(false);
            getbtnPre().setEnabled(true);
            setPage(getTotalPage());

            getpageCountField().setText(getPage()+"/"+getTotalPage());
        } else {
            getbtnNext().setEnabled(true);
            getbtnPre().setEnabled(true);
            setPage((getPage()+1));

            getpageCountField().setText(getPage()+"/"+getTotalPage());

        }
        if(getPage()==1&&getTotalPage()==1){
            getbtnNext().setEnabled(false);
            getbtnPre().setEnabled(false);
        }
        setNewOrder(false);
        updatePortTable();
        clearText();
    }

    /**
     * Mirror of btnNext_ActionPerformed: goes back one page, clamping at page 1 with Previous
     * disabled.
     */
    public void btnPre_ActionPerformed(ActionEvent e) {

        if (getPage() <= 1) {
            getbtnPre().setEnabled(false);
            getbtnNext().setEnabled(true);
            setPage(1);

            getpageCountField().setText(getPage()+"/"+getTotalPage());
        } else {
            getbtnPre().setEnabled(true);
            getbtnNext().setEnabled(true);
            setPage(getPage()-1);

            getpageCountField().setText(getPage()+"/"+getTotalPage());
        }
        if(getPage()==1&&getTotalPage()==1){
            getbtnNext().setEnabled(false);
            getbtnPre().setEnabled(false);
        }
        setNewOrder(false);
        updatePortTable();
        clearText();
    }

    /**
     * Reloads underlying prices and last-sale prices, then rebuilds every row with recomputed
     * greeks and P/L. The price field shows the underlying selected in underlyingChoice. With no
     * rows the method stops after refreshing that price.
     */
    public void btnRefresh_ActionPerformed(ActionEvent actionEvent) {
        setUnderlyList(getUnderlyingList());
        gettxtUnderlyingPrice().setText(""+getUnderlyList()[getunderlyingChoice().getSelectedChoiceIndex()]);
        if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().size() == 0)
                return;
        Vector port = PlotterUtils.getPortInfoList();
        String [] tmp=new String[port.size()];
        for (int i = 0; i < port.size(); i++) {
            String instru = (String) ((Hashtable) port.elementAt(i)).get("instrument");
            tmp[i]=instru;
        }
        // All instruments go in one request; reply entry i becomes row i's last price, so the
        // reply must keep the request's order and length.
        double[] lastExe=getLastSale(tmp);
        setNewOrder(false);
        Vector v = new Vector();
        for (int i = 0; i < port.size(); i++) {
            String select = (String) ((Hashtable) port.elementAt(i)).get("selected");
            String edit = (String) ((Hashtable) port.elementAt(i)).get("edit_able");
            String newOrder = (String) ((Hashtable) port.elementAt(i)).get("new_order");
            String load = (String) ((Hashtable) port.elementAt(i)).get("load");
            String imprt = (String) ((Hashtable) port.elementAt(i)).get("import");
            String send = (String) ((Hashtable) port.elementAt(i)).get("send");
            char side = ((String) ((Hashtable) port.elementAt(i)).get("side")).charAt(0);
            String instru = (String) ((Hashtable) port.elementAt(i)).get("instrument");
            int qty = StringUtils.strToInt((String) ((Hashtable) port.elementAt(i)).get("qty"));
            double avg = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("avg_price"));
            double last=lastExe[i];
            Securities sec=  SecuritiesTable.getSecBySymbol(instru);
            setUnderlyingPrice(getUnderlyList()[(int)sec.getUnderlyingIndex()-1]);
            double delta=PlotterUtils.calDelta(instru,getUnderlyingPrice(),side);
            double gamma=PlotterUtils.calGamma(instru,getUnderlyingPrice(),side);
            double currPl=PlotterUtils.calCurrentPL(sec.getProductGroup(),side,last,avg,sec.getMultiplier(),qty);
            double theoryPr=TheoryPrice.calTheoryPrice(instru,getUnderlyingPrice());
            double theoryPl=TheoryPrice.calTheoryPL(side,instru,avg,qty,theoryPr);

            Hashtable portInfo = new Hashtable();
            portInfo.put("new_order", newOrder);
            // edit_able is written as "1" for every row, so rows locked by Send to Order Template
            // become editable again after a refresh, while their send flag is kept.
            portInfo.put("edit_able","1");
            portInfo.put("selected", select);
            portInfo.put("load", load);
            portInfo.put("import", imprt);
            portInfo.put("send", send);
            portInfo.put("side", ""+side);
            portInfo.put("instrument", instru);
            portInfo.put("qty", ""+qty);
            portInfo.put("avg_price", ""+avg);
            portInfo.put("last_exec", ""+last);
            portInfo.put("Delta", ""+delta);
            portInfo.put("Gamma", ""+gamma);
            portInfo.put("current_pl", ""+currPl);
            portInfo.put("theor_price", ""+theoryPr);
            portInfo.put("theory_pl", ""+theoryPl);
            v.addElement(portInfo);
            clearText();
        }
        PlotterUtils.getPortInfoList().removeAllElements();
        PlotterUtils.setPortInfoList(v);
        updatePortTable();
        plotSimulate();
    }

    /**
     * Writes a header and one CSV line per row to a fixed path. The six flags form one unseparated
     * field so that btnLoad_ActionPerformed can read them by character position; the other fields
     * are the stored strings. A failed write is only printed.
     */
    public void btnSave_ActionPerformed(ActionEvent actionEvent) {
        clearText();
        setNewOrder(false);
        String fname = "D:/test.csv";
        StringBuffer sb = new StringBuffer();
        sb.append("Code,Side,Instrument,Qty,Cost,Last Exec,Delta,Gamma,Theory Price,Current P/L,Theory P/L"+"\n");
        for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
            String select = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("selected");
            String edit = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("edit_able");
            String newOrder = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("new_order");
            String load = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("load");
            String imprt = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("import");
            String send = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("send");
            String side = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("side");
            String instru = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("instrument");
            String qty = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("qty");
            String cost = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("avg_price");
            String last = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("last_exec");
            String delta = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("Delta");
            String gamma = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("Gamma");
            String theoryPR = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("theor_price");
            String currentPL = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("current_pl");
            String theoryPL = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("theory_pl");

             String buff= select+edit+newOrder+load+imprt+send+","+
             side+","+instru+","+qty+","+cost+","+last+","+
             delta+","+gamma+","+theoryPR+","+currentPL+","+theoryPL+"\n";
             sb.append(buff);
        }
        if(!PlotterUtils.saveFile(fname,sb.toString()))
             System.out.println("Save file fail !!!");
    }

    /**
     * Turns selected rows into order-template entries. Every row is rebuilt: selected rows get
     * send 1 and edit_able 0, others send 0 and edit_able 1. A selected row whose send flag was
     * still 0 also yields an entry of type OPEN with side, instrument, formatted quantity and the
     * average price as price, appended to the shared template list. When any entry is made, the
     * wizard switches to tab 2 and the template panel receives the account and refreshes its
     * table.
     */
    public void btnSendOrder_ActionPerformed(ActionEvent actionEvent) {
        clearText();
        setNewOrder(false);
        // The template list is created lazily, like the position list.
        if(PlotterUtils.getOrderTempletList()==null)
            PlotterUtils.createOrderTempletList();
        Vector port = PlotterUtils.getPortInfoList();
        setNewOrder(false);
        Vector v = new Vector();
        Vector ordTemplet=new Vector();
        for (int i = 0; i < port.size(); i++) {
            String select = (String) ((Hashtable) port.elementAt(i)).get("selected");
            String edit= (String) ((Hashtable) port.elementAt(i)).get("edit_able");
            String newOrder = (String) ((Hashtable) port.elementAt(i)).get("new_order");
            String load = (String) ((Hashtable) port.elementAt(i)).get("load");
            String imprt = (String) ((Hashtable) port.elementAt(i)).get("import");
            String send = (String) ((Hashtable) port.elementAt(i)).get("send");
            char side = ((String) ((Hashtable) port.elementAt(i)).get("side")).charAt(0);
            String instru = (String) ((Hashtable) port.elementAt(i)).get("instrument");
            int qty = StringUtils.strToInt((String) ((Hashtable) port.elementAt(i)).get("qty"));
            double avg = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("avg_price"));
            double last = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("last_exec"));
            double delta= StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("Delta"));
            double gamma= StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("Gamma"));
            double theoryPr=StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("theor_price"));
            double currPl=StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("current_pl"));
            double theoryPl=StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("theory_pl"));

            Hashtable portInfo = new Hashtable();
            portInfo.put("new_order", newOrder);
            portInfo.put("selected", select);
            portInfo.put("load", load);
            if(select.equals("1")){
                portInfo.put("edit_able","0");
                portInfo.put("send","1");
            }else{
                portInfo.put("edit_able","1");
                portInfo.put("send","0");
            }

            portInfo.put("side", ""+side);
            portInfo.put("instrument", instru);
            portInfo.put("qty", ""+qty);
            portInfo.put("avg_price", ""+avg);
            portInfo.put("last_exec", ""+last);
            portInfo.put("Delta", ""+delta);
            portInfo.put("Gamma", ""+gamma);
            portInfo.put("current_pl", ""+currPl);
            portInfo.put("theor_price", ""+theoryPr);
            portInfo.put("theory_pl", ""+theoryPl);
            v.addElement(portInfo);

            // Testing the old send flag makes a second press skip rows already sent, since they
            // now carry send 1.
            if(select.equals("1")&&send.equals("0")){
                Hashtable ordTemp=new Hashtable();
                ordTemp.put("ot_new","1")   ;
                ordTemp.put("ot_select","1");
                ordTemp.put("ot_edit","1");
                ordTemp.put("ot_load","0");
                ordTemp.put("ot_send","0");
                // Publish volume, condition, date and status start as "0" or empty in each new
                // entry.
                ordTemp.put("ot_ordtype", "OPEN");
                ordTemp.put("ot_side", side+"");
                ordTemp.put("ot_instru", instru);
                ordTemp.put("ot qty", KnFormat.getLong(qty));
                ordTemp.put("ot_price", KnFormat.getDouble(avg, 2));
                ordTemp.put("ot_publish","0");
                ordTemp.put("ot_condition","");
                ordTemp.put("ot_date","");
                ordTemp.put("status_text","");
                ordTemplet.addElement(ordTemp);
                PlotterUtils.getOrderTempletList().addElement(ordTemp);
            }
        }
        PlotterUtils.getPortInfoList().removeAllElements();
        PlotterUtils.setPortInfoList(v);
        // With nothing new to send the screen stays on this tab; the rebuilt flags are already
        // stored in the list.
        if(ordTemplet.isEmpty())
            return;
        getWizardPanel().getwizardTab().setCurrentIndex(2);
        getWizardPanel().getorderTempletPanel().setAccountId(getAccountId());
        getWizardPanel().getorderTempletPanel().updateTableOderTemplet();
        getWizardPanel().getorderTempletPanel().setNewOrder(false);
    }

    /**
     * Moves the upper bound down by 1 while it is above the truncated working price; at or below
     * it the bound jumps to 130%, so 1000 gives 1000 + 300 = 1300.
     */
    public void btntoDec_ActionPerformed(ActionEvent e) {
        clearText();
        setNewOrder(false);
        if(getToCnt()>(int)getUnderlyingPrice())
            setToCnt(getToCnt()-1);
        else
            setToCnt((int)getUnderlyingPrice() + (int)((int)getUnderlyingPrice()*0.3f));

        gettoText().setText(""+getToCnt());
        plotSimulate();
    }

    /**
     * Moves the upper bound up by 1 until it reaches 5000; from 5000 it jumps back to the 130%
     * default.
     */
    public void btntoInc_ActionPerformed(ActionEvent e) {
        clearText();
        setNewOrder(false);
        if(getToCnt()<5000)
            setToCnt(getToCnt()+1);
        else
            setToCnt((int)getUnderlyingPrice()+ (int)((int)getUnderlyingPrice()*0.3f));

        gettoText().setText(""+getToCnt());
        plotSimulate();

    }

    /**
     * Checkbox n stands for list position (page - 1) * maxRows + n, so page 3, checkbox 2 is
     * position 12. updateChkState stores "1" or "0" in that row's selected flag and redraws table
     * and graph, so ticking a box adds the position to the simulation.
     */
    public void checkbox1_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox1().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+1;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    /**
     * Second visible row: position (page - 1) * maxRows + 2.
     */
    public void checkbox2_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox2().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+2;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    public void checkbox3_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox3().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+3;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    public void checkbox4_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox4().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+4;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    /**
     * Fifth visible row: position (page - 1) * maxRows + 5, so page 1 gives 5.
     */
    public void checkbox5_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox5().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+5;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    /**
     * Cancel messages are never treated as relevant to this panel.
     */
    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return false;
    }

	/**
	 * Validates the price editor's text with setPrice(String) and writes it to column 4 of the
	 * edited row. On failure the listed warning codes still write it, while any other code blanks
	 * the cell and sets price_approve so the next key in the editor is ignored once. The text is
	 * then selected so typing replaces it; txtConfirm_KeyPressed calls this after a Y answer.
	 */
	public void checkPrice() {
		if (setPrice(gettxtAvgPrice().getText())) {
			SecuritiesTable.getSecBySymbol(getSecSymbol());
			getportGrid().setGridCell(getRowIdx(), 4, gettxtAvgPrice().getText());
			if (!isINVESTOR()) {
			}

		} else {
			int err = getErrNo();

			if (err == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
				getportGrid().setGridCell(getRowIdx(), 4, gettxtAvgPrice().getText());
			} else if (err == OrderErrorMsg.PRICE_WARN_PERCENT || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION ||
			err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION ||
			err == OrderErrorMsg.PRICE_WARN_SPREAD || err == OrderErrorMsg.OSS_SPREAD_LIMIT ||
			err == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || err == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
				getportGrid().setGridCell(getRowIdx(), 4, gettxtAvgPrice().getText());
				getportGrid().setGridCell(getRowIdx(), 4, gettxtAvgPrice().getText());
			} else {
				price_approve = true;
				getportGrid().setGridCell(getRowIdx(), 4, "");
			}
			gettxtAvgPrice().setSelectionStart(0);
			gettxtAvgPrice().setSelectionEnd(gettxtAvgPrice().getText().length());
		}

	}

	/**
	 * Records in chkPrice whether setPrice(String) accepted the text; errNo, price and the error
	 * flags stay as setPrice left them.
	 */
	public void checkPrice(String i) {
		if (setPrice(i)) {
			setChkPrice(true);
		} else {
			setChkPrice(false);
		}
	}

	/**
	 * Adds a leading zero when the text starts with a dot: ".5" becomes "0.5" and "-.5" becomes
	 * "-0.5". Texts of one character are left alone.
	 */
	public void checkPriceFirstDot(String val) {
		if (val != null && val.trim().length() > 1) {
			if (val.substring(0, 1).equalsIgnoreCase(".")) {
				gettxtAvgPrice().setText("0" + val);
			}

			if (val.substring(0, 1).equalsIgnoreCase("-") && val.substring(1, 2).equalsIgnoreCase(".")) {
				int l = val.length();
				gettxtAvgPrice().setText("-0" + val.substring(1, l));
			}

		}
	}

	/**
	 * Drops a trailing dot, so "12." becomes "12"; one-character texts are left alone.
	 */
	public void checkPriceLastDot(String val) {
		if (val != null && val.trim().length() > 1) {
			int len = val.length();
			if (val.substring(len - 1, len).equalsIgnoreCase(".")) {
				gettxtAvgPrice().setText(val.substring(0, len - 1));
			}

		}
	}

	/**
	 * Request messages are always treated as relevant to this panel.
	 */
	@Override
	protected boolean checkRequestMessage(int pType, MessageBase msgB) {
		return true;
	}

	/** 
	 * check ว่า เลือก row ไหน ได้บ้าง ตัวไหนแก้ไขไม่ได้ สั่งไม่ได้ ห้าม up down
	 */
	public boolean chkCanMoveUpDown()//chk can edit
	{
		// Returns whether the edited row is editable and unsent; an empty or missing list returns
		// false.
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return false;
		}

		// 0-based list index of the edited row: (page - 1) * maxRows + rowIdx - 1, minus one more
		// while newOrder is set. Example: page 2, row 3, no new order gives index 7.
		int row = (((getPage() - 1) * getMaxRows()) + getRowIdx());
		row = isNewOrder() ? row - 2 : row - 1;

		String edit = "";
		String send = "";
		// An index past the list end leaves both flags empty, so the method returns false.
		if (PlotterUtils.getPortInfoList().size() > 0 && row < PlotterUtils.getPortInfoList().size()) {
			Hashtable h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(row);
			edit = (String) h.get("edit_able");
			send = (String) h.get("send");
		}

		// Only rows that are editable and not yet sent allow editing or moving.
		if (edit.equals("1") && send.equals("0")) {
			return true;
		}

		return false;
	}

	/**
	 * Same check as {@link #chkCanMoveUpDown()} for the row above ('U') or below ('D').
	 */
	public boolean chkCanMoveUpDown(char arrow)//chk can edit
	{
		// The same test applied to the row above for 'U' or the row below for 'D'; any other char
		// tests the edited row itself.
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return false;
		}

		int row = (((getPage() - 1) * getMaxRows()) + getRowIdx());
		row = isNewOrder() ? row - 2 : row - 1;

		if (arrow == 'U') {
			row = row - 1;
		}
		if (arrow == 'D') {
			row = row + 1;
		}

		String edit = "";
		String send = "";
		if (PlotterUtils.getPortInfoList().size() > 0 && row < PlotterUtils.getPortInfoList().size()) {
			Hashtable h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(row);
			edit = (String) h.get("edit_able");
			send = (String) h.get("send");
		}

		if (edit.equals("1") && send.equals("0")) {
			return true;
		}

		return false;
	}

	/**
	 * No screen state is reset here; the panel's clearing is done by clearText, clearTableValue
	 * and clearChkBox.
	 */
	@Override
	public void clear() {
	}

	/**
	 * Unticks all five checkboxes without changing any row's selected flag.
	 */
	public void clearChkBox() {
		getCheckbox1().setState(false);
		getCheckbox2().setState(false);
		getCheckbox3().setState(false);
		getCheckbox4().setState(false);
		getCheckbox5().setState(false);
	}

	/**
	 * Removes rows flagged import 1; the index steps back after each removal so the row that
	 * shifts into slot i is still checked. Example: flags 1, 1, 0 remove slot 0 twice and leave
	 * one row.
	 */
	public void clearImport() {
		//clear import order
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return;
		}
		for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			String newOrd = (String) hm.get("new_order");
			String imprt = (String) hm.get("import");
			if (imprt != null && imprt.equals("1")) {
				PlotterUtils.getPortInfoList().removeElementAt(i);
				i--;
			}
		}
	}

	/**
	 * Removes rows flagged load 1, stepping back after each removal as clearImport does.
	 */
	public void clearLoadPort() {
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return;
		}
		for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			String load = (String) hm.get("load");
			if (load != null && load.equals("1")) {
				PlotterUtils.getPortInfoList().removeElementAt(i);
				i--;
			}
		}
	}

	/**
	 * Removes rows flagged new_order 1; rows added by addNewOrdToList carry "0" and stay.
	 */
	public void clearNewOrder() {
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return;
		}
		for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			String newOrd = (String) hm.get("new_order");
			if (newOrd != null && newOrd.equals("1")) {
				PlotterUtils.getPortInfoList().removeElementAt(i);
				i--;
			}
		}
	}

	/**
	 * Blanks data rows 1 to 5 in every column, leaving row 0 untouched; repainting is suspended
	 * during the loop and resumed after.
	 */
	public void clearTableValue() {
		getportGrid().setRepaint(false);
		for (int i = 1; i <= 5; i++) {
			for (int j = 0; j < getportGrid().getNumberOfColumns(); j++) {
				getportGrid().setGridCell(i, j, "");
			}
		}
		getportGrid().setRepaint(true);
	}

	/**
	 * Hides and empties the side, instrument and quantity editors; the price editor is hidden by
	 * the code that needs it hidden.
	 */
	public void clearText() {
		getSideListText().setVisible(false);
		getSideListText().setText("");
		getInstrumentText().setVisible(false);
		getInstrumentText().setText("");
		getQtyText().setVisible(false);
		getQtyText().setText("");
	}

	/**
	 * Each connEtoC wrapper calls one handler and catches every Throwable, printing it through
	 * handleException, so an error in a handler never reaches the AWT event thread and the screen
	 * stays in whatever state the handler reached.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			btnImportPort_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			sideListText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(KeyEvent arg1) {
		try {
			instrumentText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(KeyEvent arg1) {
		try {
			qtyText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(ActionEvent arg1) {
		try {
			btnfromDec_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(ActionEvent arg1) {
		try {
			btnFromInc_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(ActionEvent arg1) {
		try {
			btntoDec_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(ActionEvent arg1) {
		try {
			btntoInc_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(ItemEvent arg1) {
		try {
			checkbox2_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(ItemEvent arg1) {
		try {
			underlyingChoice_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(KeyEvent arg1) {
		try {
			portGrid_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			btnLoad_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(MouseEvent arg1) {
		try {
			portGrid_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC21(KeyEvent arg1) {
		try {
			lbError_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC22(KeyEvent arg1) {
		try {
			toText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC23(KeyEvent arg1) {
		try {
			inputAccount_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC24(ItemEvent arg1) {
		try {
			checkbox3_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC25(ItemEvent arg1) {
		try {
			checkbox4_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC26(ItemEvent arg1) {
		try {
			checkbox5_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC27(KeyEvent arg1) {
		try {
			txtAvgPrice_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Add Order by click; connEtoC29 handles keys pressed on the same button.
	 */
	private void connEtoC28(ActionEvent arg1) {
		try {
			btnNewOrd_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC29(KeyEvent arg1) {
		try {
			btnNewOrd_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(ActionEvent arg1) {
		try {
			btnSave_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC30(ItemEvent arg1) {
		try {
			checkbox1_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC31(KeyEvent arg1) {
		try {
			txtConfirm_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(ActionEvent arg1) {
		try {
			btnRefresh_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(ActionEvent arg1) {
		try {
			btnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(ActionEvent arg1) {
		try {
			btnSendOrder_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			fromText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(ActionEvent arg1) {
		try {
			btnPre_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(ActionEvent arg1) {
		try {
			btnNext_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Removes every comma from the given text.
	 * @param str text to clean
	 * @return the text without commas, or an empty string on error
	 */
	public String cutComma(String str) {
		try {
			// 44 is the character code of ',', the same char tested below. Scanning from the end
			// means each removal only shifts characters already visited: "1,234,567" becomes
			// "1234567". A null argument throws inside the try, so the method returns "".
			if (str.indexOf(44) != -1) {
				for (int i = str.length() - 1; i >= 0; i--) {
					if (str.charAt(i) == ',') {
						str = str.substring(0, i) + str.substring(i + 1, str.length());
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}

		return str;
	}

	/**
	 * Enables checkbox n when flag n of enableChklist is not "0". updatePortTable sets flag n to
	 * "1" for each row shown, so boxes beside empty rows stay disabled. The flags array needs at
	 * least five entries; the outer loop applies the same five settings once per entry.
	 */
	public void disableChkbox() {
		for (int j = 0; j < getEnableChklist().length; j++) {
			if (getEnableChklist()[0].equals("0")) {
				getCheckbox1().setEnabled(false);
			} else {
				getCheckbox1().setEnabled(true);
			}
			if (getEnableChklist()[1].equals("0")) {
				getCheckbox2().setEnabled(false);
			} else {
				getCheckbox2().setEnabled(true);
			}
			if (getEnableChklist()[2].equals("0")) {
				getCheckbox3().setEnabled(false);
			} else {
				getCheckbox3().setEnabled(true);
			}
			if (getEnableChklist()[3].equals("0")) {
				getCheckbox4().setEnabled(false);
			} else {
				getCheckbox4().setEnabled(true);
			}
			if (getEnableChklist()[4].equals("0")) {
				getCheckbox5().setEnabled(false);
			} else {
				getCheckbox5().setEnabled(true);
			}
		}

	}

	/**
	 * disable
	 */
	public void disableComponent() {
		// Disables the grid, editors, checkboxes, pager, range controls, underlying choice and
		// action buttons; the account field is not touched, so callers enable and focus it
		// themselves when it must stay usable.
		getunderlyingChoice().setEnabled(false);
		gettxtUnderlyingPrice().setEnabled(false);
		getbtnLoad().setEnabled(false);
		getbtnSave().setEnabled(false);
		getbtnRefresh().setEnabled(false);
		getbtnImportPort().setEnabled(false);
		getbtnCancel().setEnabled(false);
		getportGrid().setEnabled(false);
		getSideListText().setEnabled(false);
		getInstrumentText().setEnabled(false);
		getQtyText().setEnabled(false);
		gettxtAvgPrice().setEnabled(false);
		getbtnPre().setEnabled(false);
		getbtnNext().setEnabled(false);
		getbtnfromDec().setEnabled(false);
		getbtnFromInc().setEnabled(false);
		getfromText().setEnabled(false);
		getbtntoDec().setEnabled(false);
		getbtntoInc().setEnabled(false);
		gettoText().setEnabled(false);
		getbtnSendOrder().setEnabled(false);
		getSimmulateGraphPanel().setEnabled(false);
		getCheckbox1().setEnabled(false);
		getCheckbox2().setEnabled(false);
		getCheckbox3().setEnabled(false);
		getCheckbox4().setEnabled(false);
		getCheckbox5().setEnabled(false);
		getbtnNewOrd().setEnabled(false);

	}

	/**
	 * Re-enables everything disableComponent turns off plus the account field; callers that need
	 * only the shown rows' checkboxes enabled follow with disableChkbox.
	 */
	public void enableComponent()//enable
	{
		getInputAccount().setEnabled(true);
		getunderlyingChoice().setEnabled(true);
		gettxtUnderlyingPrice().setEnabled(true);
		getbtnLoad().setEnabled(true);
		getbtnSave().setEnabled(true);
		getbtnRefresh().setEnabled(true);
		getbtnImportPort().setEnabled(true);
		getbtnCancel().setEnabled(true);
		getportGrid().setEnabled(true);
		getSideListText().setEnabled(true);
		getInstrumentText().setEnabled(true);
		getQtyText().setEnabled(true);
		gettxtAvgPrice().setEnabled(true);
		getbtnPre().setEnabled(true);
		getbtnNext().setEnabled(true);
		getbtnfromDec().setEnabled(true);
		getbtnFromInc().setEnabled(true);
		getfromText().setEnabled(true);
		getbtntoDec().setEnabled(true);
		getbtntoInc().setEnabled(true);
		gettoText().setEnabled(true);
		getbtnSendOrder().setEnabled(true);
		getSimmulateGraphPanel().setEnabled(true);
		getCheckbox1().setEnabled(true);
		getCheckbox2().setEnabled(true);
		getCheckbox3().setEnabled(true);
		getCheckbox4().setEnabled(true);
		getCheckbox5().setEnabled(true);
		getbtnNewOrd().setEnabled(true);

	}

	/**
	 * On Enter, takes the "from" value for the simulation; an empty or out-of-range
	 * value falls back to 30% below the underlying price.
	 */
	public void fromText_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode()) == (java.awt.event.KeyEvent.VK_ENTER)) {
			String s = getfromText().getText();
			if (s == null || s.length() == 0) {
				setFromCnt((int) getUnderlyingPrice()
						- (int) ((int) getUnderlyingPrice() * 0.3F));
			} else {
				int i = StringUtils.strToInt(s);
				// Accepted values lie strictly between 0 and the truncated working price: with
				// 1000, "650" is kept and "1200" falls back to 700. plotSimulate then recomputes
				// the range from the field texts and writes both bounds back.
				if (i > 0 && i < (int) getUnderlyingPrice()) {
					setFromCnt(i);
				} else {
					setFromCnt((int) getUnderlyingPrice()
							- (int) ((int) getUnderlyingPrice() * 0.3F));
				}
			}
			setKeyEnter(true);
			plotSimulate();
		}
	}

	/**
	 * @return String
	 */
	public String getAccountId() {
		return accountId;
	}

	/**
	 * @return double[]
	 */
	public double[] getAvgPrice() {
		return avgPrice;
	}

	/**
	 * @return char
	 */
	public char getBoard() {
		return board;
	}

	/**
	 * Return the btnCancel property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnCancel() {
		// Each component getter creates its component on first call with fixed absolute bounds and
		// returns the same object afterwards; if construction throws, the error is logged and the
		// field stays null.
		if (ivjbtnCancel == null) {
			try {
				ivjbtnCancel = new java.awt.Button();
				ivjbtnCancel.setName("btnCancel");
				ivjbtnCancel.setBounds(410, 50, 80, 23);
				ivjbtnCancel.setLabel("Cancel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnCancel;
	}

	/**
	 * Return the btnfromDec property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnfromDec() {
		if (ivjbtnfromDec == null) {
			try {
				ivjbtnfromDec = new PVImageButton();
				ivjbtnfromDec.setName("btnfromDec");
				ivjbtnfromDec.setTriangle(2);
				ivjbtnfromDec.setBounds(50, 480, 20, 23);
				ivjbtnfromDec.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnfromDec;
	}

	/**
	 * Return the btnFromInc property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnFromInc() {
		if (ivjbtnFromInc == null) {
			try {
				ivjbtnFromInc = new PVImageButton();
				ivjbtnFromInc.setName("btnFromInc");
				ivjbtnFromInc.setVertical3D(-1);
				ivjbtnFromInc.setTriangle(4);
				ivjbtnFromInc.setBounds(120, 480, 20, 23);
				ivjbtnFromInc.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnFromInc;
	}

	/**
	 * Return the btnImportPort property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnImportPort() {
		if (ivjbtnImportPort == null) {
			try {
				ivjbtnImportPort = new java.awt.Button();
				ivjbtnImportPort.setName("btnImportPort");
				ivjbtnImportPort.setBounds(310, 50, 80, 23);
				ivjbtnImportPort.setLabel("Import Port");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnImportPort;
	}

	/**
	 * Return the btnLoad property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnLoad() {
		if (ivjbtnLoad == null) {
			try {
				ivjbtnLoad = new java.awt.Button();
				ivjbtnLoad.setName("btnLoad");
				ivjbtnLoad.setBounds(10, 50, 80, 23);
				ivjbtnLoad.setLabel("Load");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnLoad;
	}

	/**
	 * Return the btnNewOrd property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnNewOrd() {
		// Add Order sits in the pager row under the grid, after the Previous button, page field
		// and Next button.
		if (ivjbtnNewOrd == null) {
			try {
				ivjbtnNewOrd = new java.awt.Button();
				ivjbtnNewOrd.setName("btnNewOrd");
				ivjbtnNewOrd.setBounds(103, 225, 100, 23);
				ivjbtnNewOrd.setLabel("Add Order");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnNewOrd;
	}

	/**
	 * Return the btnNext property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnNext() {
		if (ivjbtnNext == null) {
			try {
				ivjbtnNext = new PVImageButton();
				ivjbtnNext.setName("btnNext");
				ivjbtnNext.setTriangle(4);
				ivjbtnNext.setBounds(70, 225, 20, 23);
				ivjbtnNext.setTextAlignment(2);
				ivjbtnNext.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnNext;
	}

	/**
	 * Return the btnPre property value.
	 * @return PVImageButton
	 */
	private PVImageButton getbtnPre() {
		if (ivjbtnPre == null) {
			try {
				ivjbtnPre = new PVImageButton();
				ivjbtnPre.setName("btnPre");
				ivjbtnPre.setTriangle(2);
				ivjbtnPre.setBounds(12, 225, 20, 23);
				ivjbtnPre.setText("");
				ivjbtnPre.setImageAlignment(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnPre;
	}
	/**
	 * Return the btnRefresh property value.
	 * @return Button
	 */
	private Button getbtnRefresh() {
		if (ivjbtnRefresh == null) {
			try {
				ivjbtnRefresh = new Button();
				ivjbtnRefresh.setName("btnRefresh");
				ivjbtnRefresh.setBounds(210, 50, 80, 23);
				ivjbtnRefresh.setLabel("Refresh");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnRefresh;
	}
	/**
	 * Return the btnSave property value.
	 * @return Button
	 */
	private Button getbtnSave() {
		if (ivjbtnSave == null) {
			try {
				ivjbtnSave = new Button();
				ivjbtnSave.setName("btnSave");
				ivjbtnSave.setBounds(110, 50, 80, 23);
				ivjbtnSave.setLabel("Save");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSave;
	}
	/**
	 * Return the btnSendOrder property value.
	 * @return Button
	 */
	private Button getbtnSendOrder() {
		if (ivjbtnSendOrder == null) {
			try {
				ivjbtnSendOrder = new Button();
				ivjbtnSendOrder.setName("btnSendOrder");
				ivjbtnSendOrder.setBounds(510, 50, 160, 23);
				ivjbtnSendOrder.setLabel("Send to Order Template");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSendOrder;
	}
	/**
	 * Return the btntoDec property value.
	 * @return PVImageButton
	 */
	private PVImageButton getbtntoDec() {
		if (ivjbtntoDec == null) {
			try {
				ivjbtntoDec = new PVImageButton();
				ivjbtntoDec.setName("btntoDec");
				ivjbtntoDec.setTriangle(2);
				ivjbtntoDec.setBounds(170, 480, 20, 23);
				ivjbtntoDec.setTextPressed("ImButton");
				ivjbtntoDec.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtntoDec;
	}
	/**
	 * Return the btntoInc property value.
	 * @return PVImageButton
	 */
	private PVImageButton getbtntoInc() {
		if (ivjbtntoInc == null) {
			try {
				ivjbtntoInc = new PVImageButton();
				ivjbtntoInc.setName("btntoInc");
				ivjbtntoInc.setTriangle(4);
				ivjbtntoInc.setBounds(240, 480, 20, 23);
				ivjbtntoInc.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtntoInc;
	}
	/**
	 * Return the Checkbox1 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox1() {
		if (ivjCheckbox1 == null) {
			try {
				ivjCheckbox1 = new Checkbox();
				ivjCheckbox1.setName("Checkbox1");
				ivjCheckbox1.setBackground(Color.black);
				ivjCheckbox1.setBounds(1, 123, 15, 15);
				ivjCheckbox1.setLabel("Checkbox1");
				ivjCheckbox1.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox1;
	}
	/**
	 * Return the Checkbox2 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox2() {
		if (ivjCheckbox2 == null) {
			try {
				ivjCheckbox2 = new Checkbox();
				ivjCheckbox2.setName("Checkbox2");
				ivjCheckbox2.setBounds(1, 143, 15, 15);
				ivjCheckbox2.setLabel("Checkbox2");
				ivjCheckbox2.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox2;
	}
	/**
	 * Return the Checkbox3 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox3() {
		if (ivjCheckbox3 == null) {
			try {
				ivjCheckbox3 = new Checkbox();
				ivjCheckbox3.setName("Checkbox3");
				ivjCheckbox3.setBounds(1, 163, 15, 15);
				ivjCheckbox3.setLabel("Checkbox3");
				ivjCheckbox3.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox3;
	}
	/**
	 * Return the Checkbox4 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox4() {
		if (ivjCheckbox4 == null) {
			try {
				ivjCheckbox4 = new Checkbox();
				ivjCheckbox4.setName("Checkbox4");
				ivjCheckbox4.setBounds(1, 183, 15, 15);
				ivjCheckbox4.setLabel("Checkbox4");
				ivjCheckbox4.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox4;
	}
	/**
	 * Return the Checkbox5 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox5() {
		if (ivjCheckbox5 == null) {
			try {
				ivjCheckbox5 = new Checkbox();
				ivjCheckbox5.setName("Checkbox5");
				ivjCheckbox5.setBounds(1, 203, 15, 15);
				ivjCheckbox5.setLabel("Checkbox5");
				ivjCheckbox5.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox5;
	}
	public String[] getEditableList() {
		return editableList;
	}
	public String[] getEnableChklist() {
		return enableChklist;
	}
	public int getErrNo() {
		return errNo;
	}
	public int getFromCnt() {
		return fromCnt;
	}
	/**
	 * Return the fromText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getfromText() {
		if (ivjfromText == null) {
			try {
				ivjfromText = new TextFixLength();
				ivjfromText.setName("fromText");
				ivjfromText.setBackground(Color.white);
				ivjfromText.setBounds(70, 480, 50, 23);
				ivjfromText.setTypeText(2);
				ivjfromText.setMaxLength(5);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfromText;
	}
	public int getGRangFrom() {
		return gRangFrom;
	}
	public int getGRangTo() {
		return gRangTo;
	}
	/**
	 * Return the InputAccount property value.
	 * @return TextFixLength
	 */
	public fws.ifisd.base.screen.component.TextFixLength getInputAccount() {
		// Public, unlike the other component getters; its key presses drive the account check.
		if (ivjInputAccount == null) {
			try {
				ivjInputAccount = new fws.ifisd.base.screen.component.TextFixLength();
				ivjInputAccount.setName("InputAccount");
				ivjInputAccount.setBackground(Color.white);
				ivjInputAccount.setBounds(106, 20, 100, 25);
				ivjInputAccount.setMaxLength(10);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInputAccount;
	}
	/**
	 * Return the InstrumentText property value.
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getInstrumentText() {
		if (ivjInstrumentText == null) {
			try {
				ivjInstrumentText = new TextAutoPanel();
				ivjInstrumentText.setName("InstrumentText");
				ivjInstrumentText.setEnableKeyArrow(true);
				ivjInstrumentText.setBackground(Color.white);
				ivjInstrumentText.setCheckParent(false);
				ivjInstrumentText.setPopupDirection(1);
				ivjInstrumentText.setBounds(56, 120, 108, 20);
				ivjInstrumentText.setTextNotBlank(true);
				ivjInstrumentText.setMaxLength(20);
				ivjInstrumentText.setPopupDirection(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstrumentText;
	}
	/**
	 * Returns the array stored by the last successful getLastSale(String[]) call, or null until a
	 * reply or setLastSale fills it.
	 */
	public double[] getLastSale() {
		return lastSale;
	}
	/**
	 * Requests the last sale and average prices of the given symbols and stores them.
	 * @return double[] the last sale prices, or null on failure
	 * @param secSymbol java.lang.String[]
	 */
	public double[] getLastSale(String[] secSymbol) {
		
		// Requests last sale and average price for several symbols in one call of content type 6.
		// instru_no joins the security numbers with commas, so numbers 101 and 205 give "101,205"
		// with count 2. The result arrays are sized from the reply body; on an ok status both are
		// also cached for getLastSale() and getAvgPrice(), otherwise the error label shows the
		// server reason, the screen is disabled and null is returned with the caches unchanged.
		if (secSymbol == null)
			return null;
		if (secSymbol.length == 0)
			return null;

		Hashtable param = new Hashtable();
		param.put("session_check", getSessionCheck());
		int cnt = 0;
		String tmp = "";
		for (int i = 0; i < secSymbol.length; i++) {
			cnt++;
			// Every symbol must resolve in SecuritiesTable, since its security number is read
			// directly.
			fws.ifisd.market.data.Securities s =
				fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(secSymbol[i]);
			if (i == 0) {
				tmp += "" + s.getSecNumber();
			} else {
				tmp += "," + s.getSecNumber();
			}
		}
		param.put("count", "" + cnt);
		param.put("instru_no", tmp);
		Vector result =
			PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param));
		Hashtable rh = PlotterUtils.parseData(6, result);
		Hashtable hm_head = (Hashtable) rh.get("res_header");
		Vector body = (Vector) rh.get("res_body");
		String status = (String) hm_head.get("status");
		double[] last = new double[body.size()];
		double[] avg = new double[body.size()];
		if (status.equals("ok")) {
			for (int i = 0; i < body.size(); i++) {
				Hashtable h = (Hashtable) body.elementAt(i);
				last[i] = StringUtils.strToDouble((String) h.get("last_sale"));
				avg[i] = StringUtils.strToDouble((String) h.get("avg_price"));
			}
			setLastSale(last);
			setAvgPrice(avg);
			return last;
		} else {
			getlbError().setText((String) hm_head.get("reason"));
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent();
			return null;
		}
	}
	/**
	 * Requests the last sale price of a single symbol.
	 * @return double the last sale price, or 0 on failure
	 * @param secSymbol java.lang.String
	 */
	public double getLastSale(String secSymbol) {
		// Single-symbol form used by setPrice: sends count 1 and returns the first reply entry's
		// last sale without touching the cached arrays. A null or empty symbol returns 0 without a
		// request; a failed reply also returns 0 after disabling the screen.
		if (secSymbol == null || secSymbol.equals(""))
			return 0;

		Hashtable param = new Hashtable();
		param.put("session_check", getSessionCheck());
		Securities s = SecuritiesTable.getSecBySymbol(secSymbol);
		param.put("count", "1");
		param.put("instru_no", s.getSecNumber() + "");
		Vector result =
			PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param));
		Hashtable rh = PlotterUtils.parseData(6, result);
		Hashtable hm_head = (Hashtable) rh.get("res_header");
		Vector body = (Vector) rh.get("res_body");
		String status = (String) hm_head.get("status");
		double last = 0.0;
		if (status.equals("ok")) {
			Hashtable h = (Hashtable) body.elementAt(0);
			last = StringUtils.strToDouble((String) h.get("last_sale"));
			return last;
		} else {
			getlbError().setText((String) hm_head.get("reason"));
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent();
			return 0;
		}

	}
	/**
	 * Return the lbAccount property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbAccount() {
		if (ivjlbAccount == null) {
			try {
				ivjlbAccount = new SmoothLabel();
				ivjlbAccount.setName("lbAccount");
				ivjlbAccount.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbAccount.setText("Account No. :");
				ivjlbAccount.setBounds(10, 20, 85, 23);
				ivjlbAccount.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbAccount;
	}
	/**
	 * Return the lbError property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbError() {
		// Full-width red bar at the bottom, hidden until an error is shown; it takes focus so a
		// key press there runs lbError_KeyPressed.
		if (ivjlbError == null) {
			try {
				ivjlbError = new SmoothLabel();
				ivjlbError.setName("lbError");
				ivjlbError.setText("Error");
				ivjlbError.setBackground(Color.red);
				ivjlbError.setVisible(false);
				ivjlbError.setForeground(Color.white);
				ivjlbError.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbError.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjlbError.setBounds(0, 540, 800, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbError;
	}
	/**
	 * Return the lbFrom property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbFrom() {
		if (ivjlbFrom == null) {
			try {
				ivjlbFrom = new SmoothLabel();
				ivjlbFrom.setName("lbFrom");
				ivjlbFrom.setText("FROM");
				ivjlbFrom.setBounds(10, 480, 40, 23);
				ivjlbFrom.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbFrom;
	}
	/**
	 * Return the lbGraphRang property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbGraphRang() {
		if (ivjlbGraphRang == null) {
			try {
				ivjlbGraphRang = new SmoothLabel();
				ivjlbGraphRang.setName("lbGraphRang");
				ivjlbGraphRang.setText("Graph Range");
				ivjlbGraphRang.setBackground(Color.blue);
				ivjlbGraphRang.setForeground(Color.white);
				ivjlbGraphRang.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjlbGraphRang.setFont(new Font("dialog", Font.BOLD, 12));
				ivjlbGraphRang.setBounds(0, 445, 300, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbGraphRang;
	}
	/**
	 * Return the lbH property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbH() {
		// lbH, lbH2, lbV1 and lbV2 are one-pixel cyan labels drawn as divider lines between the
		// grid, the range controls, the summary table and the graph.
		if (ivjlbH == null) {
			try {
				ivjlbH = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbH.setName("lbH");
				ivjlbH.setText("");
				ivjlbH.setBackground(java.awt.Color.cyan);
				ivjlbH.setBounds(0, 221, 800, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbH;
	}
	/**
	 * Return the lbH2 property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbH2() {
		if (ivjlbH2 == null) {
			try {
				ivjlbH2 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbH2.setName("lbH2");
				ivjlbH2.setText("");
				ivjlbH2.setBackground(java.awt.Color.cyan);
				ivjlbH2.setBounds(0, 536, 800, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbH2;
	}
	/**
	 * Return the lbTo property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbTo() {
		if (ivjlbTo == null) {
			try {
				ivjlbTo = new SmoothLabel();
				ivjlbTo.setName("lbTo");
				ivjlbTo.setText("TO");
				ivjlbTo.setBounds(145, 480, 20, 23);
				ivjlbTo.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbTo;
	}
	/**
	 * Return the lbUnderlyingPrice property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbUnderlyingPrice() {
		if (ivjlbUnderlyingPrice == null) {
			try {
				ivjlbUnderlyingPrice = new SmoothLabel();
				ivjlbUnderlyingPrice.setName("lbUnderlyingPrice");
				ivjlbUnderlyingPrice.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbUnderlyingPrice.setText("Underlying Price : ");
				ivjlbUnderlyingPrice.setBounds(495, 20, 110, 23);
				ivjlbUnderlyingPrice.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbUnderlyingPrice;
	}
	/**
	 * Return the lbV1 property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbV1() {
		if (ivjlbV1 == null) {
			try {
				ivjlbV1 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbV1.setName("lbV1");
				ivjlbV1.setText("");
				ivjlbV1.setBackground(java.awt.Color.cyan);
				ivjlbV1.setBounds(300, 222, 1, 315);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbV1;
	}
	/**
	 * Return the lbV2 property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbV2() {
		if (ivjlbV2 == null) {
			try {
				ivjlbV2 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbV2.setName("lbV2");
				ivjlbV2.setText("");
				ivjlbV2.setBackground(java.awt.Color.cyan);
				ivjlbV2.setBounds(0, 250, 300, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbV2;
	}
	/**
	 * Return the lbWarning property value.
	 * @return fws.ifisd.base.screen.component.SmoothLabel
	 */
	private fws.ifisd.base.screen.component.SmoothLabel getlbWarning() {
		// Yellow warning bar ending where txtConfirm begins at x 542; txtAvgPrice_KeyPressed shows
		// both together for the percent-limit warnings.
		if (ivjlbWarning == null) {
			try {
				ivjlbWarning = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbWarning.setName("lbWarning");
				ivjlbWarning.setHorizontalTextPosition(SwingConstants.LEFT);
				ivjlbWarning.setText("");
				ivjlbWarning.setBackground(java.awt.Color.yellow);
				ivjlbWarning.setBounds(220, 540, 322, 22);
				ivjlbWarning.setForeground(java.awt.Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbWarning;
	}
	public int getMaxRows() {
		return maxRows;
	}
	public String getMaxValue() {
		return maxValue;
	}
	public String getMinValue() {
		return minValue;
	}
	/***
	 * เชค ราคา ตลาด ว่ามีหรือไม่
	 * @return the market price, or -1 if it cannot be used
	 */
	public double getMPPrice() {
		// Returns the best opposite price for a market-price order: best offer for side 'B', best
		// bid otherwise, with errNo NO_ERR. Each failed step sets errNo and returns -1: MP_OK
		// missing or "0", conditions not allowed, outside MP time, a published volume different
		// from volume, sd not for this security, or a zero top price. An MP_OK value other than
		// "1" or "0" returns 0 with NO_ERR.
		double mpPrice = 0;
		// The symbol must be set and known in SecuritiesTable, because its market status is read
		// before any check.
		normSymbol = getSecSymbol();
		
		Securities sec =  SecuritiesTable.getSecBySymbol(normSymbol); 
		MarketStatus mkStatus =  sec.getMkstatus();
		
		String[] mp_ok = OrderControlTable.getOrderControl("MP_OK");
		if (mp_ok != null) {
			if (mp_ok[0].equalsIgnoreCase("1")) {
				if( !isCanCondition())	
				{
					setErrNo(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
					return -1;						
				}	
				//Check current time. in MP period time
				if( !MarketStatusFunction.isMPTime(mkStatus.getScCode()) ){
					setErrNo(OrderErrorMsg.NOT_TIME_FOR_MP);
					return -1;
				}
				if (getPubVolume()> 0 && getPubVolume() != getVolume() ){
					setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
					return -1;
				}
				
				if (sd.getSecNumber()!= sec.getSecNumber() ){	
					setErrNo(OrderErrorMsg.NO_STOCK_INFO);
					return -1;
				}
					
					mpPrice = (getSide() == 'B') ? (sd.getTopPrice(0).getOfferPrice()) : (sd.getTopPrice(0).getBidPrice());
					if (mpPrice == 0) {
						if (getSide() == 'B') {
							setErrNo(OrderErrorMsg.PRICE_CON_NO_OFFER);
						} else {
							setErrNo(OrderErrorMsg.PRICE_CON_NO_BID);
						}
						return -1;
					}
					
			} else if (mp_ok[0].equalsIgnoreCase("0")) {
				setErrNo(OrderErrorMsg.PRICE_CANNOT_MP);
				return -1;
			}
		} else {
			setErrNo(OrderErrorMsg.PRICE_CANNOT_MP);
			return -1;
		}
		setErrNo(OrderErrorMsg.NO_ERR);
		return mpPrice;		
	}
	
	/**
	 * Holds every control in a null layout. In AWT, components added earlier are painted above
	 * later ones, so the total bar and the editors, added before portGrid, stay visible over it;
	 * the total bar at y 100 covers grid row 0, which is why data rows start at 1.
	 */
	private Panel getNavigatorPanel() {
		if (ivjNavigatorPanel == null) {
			try {
				ivjNavigatorPanel = new Panel();
				ivjNavigatorPanel.setName("NavigatorPanel");
				ivjNavigatorPanel.setLayout(null);
				ivjNavigatorPanel.setBackground(Color.black);
				ivjNavigatorPanel.setBounds(0, 0, 800, 570);
				getNavigatorPanel().add(getInputAccount(),
						getInputAccount().getName());
				getNavigatorPanel().add(getlbAccount(),
						getlbAccount().getName());
				getNavigatorPanel().add(getbtnLoad(),
						getbtnLoad().getName());
				getNavigatorPanel().add(getbtnSave(),
						getbtnSave().getName());
				getNavigatorPanel().add(getbtnRefresh(),
						getbtnRefresh().getName());
				getNavigatorPanel().add(getbtnImportPort(),
						getbtnImportPort().getName());
				getNavigatorPanel().add(getbtnCancel(),
						getbtnCancel().getName());
				getNavigatorPanel().add(getbtnSendOrder(),
						getbtnSendOrder().getName());
				
				//add instrument grid option :

				getNavigatorPanel().add(getCheckbox1(),
						getCheckbox1().getName());
				getNavigatorPanel().add(getCheckbox2(),
						getCheckbox2().getName());
				getNavigatorPanel().add(getCheckbox3(),
						getCheckbox3().getName());
				getNavigatorPanel().add(getCheckbox4(),
						getCheckbox4().getName());
				getNavigatorPanel().add(getCheckbox5(),
						getCheckbox5().getName());
				
				getNavigatorPanel().add(gettotalGrid(),
						gettotalGrid().getName());
				getNavigatorPanel().add(getSideListText(),
						getSideListText().getName());
				getNavigatorPanel().add(getQtyText(),
						getQtyText().getName());
				getNavigatorPanel().add(gettxtAvgPrice(),
						gettxtAvgPrice().getName());
				getNavigatorPanel().add(getportGrid(),
						getportGrid().getName());
				
				getNavigatorPanel().add(getbtnPre(),
						getbtnPre().getName());
				getNavigatorPanel().add(getbtnNext(),
						getbtnNext().getName());
				getNavigatorPanel().add(getpageCountField(),
						getpageCountField().getName());
				
				
				//simmulate option
				getNavigatorPanel().add(getSimmulateGraphPanel(),
						getSimmulateGraphPanel().getName());
				getNavigatorPanel().add(gettbGraphSim(),
						gettbGraphSim().getName());
				
				getNavigatorPanel().add(getlbWarning(),
						getlbWarning().getName());
				getNavigatorPanel().add(getlbError(),
						getlbError().getName());
				getNavigatorPanel().add(getlbGraphRang(),
						getlbGraphRang().getName());
				getNavigatorPanel().add(getfromText(),
						getfromText().getName());
				getNavigatorPanel().add(gettoText(),
						gettoText().getName());
				
				getNavigatorPanel().add(getbtnfromDec(),
						getbtnfromDec().getName());
				getNavigatorPanel().add(getbtnFromInc(),
						getbtnFromInc().getName());

				getNavigatorPanel().add(getbtntoDec(),
						getbtntoDec().getName());
				getNavigatorPanel().add(getbtntoInc(),
						getbtntoInc().getName());
				
				getNavigatorPanel().add(getlbTo(),
						getlbTo().getName());
				getNavigatorPanel().add(getlbFrom(),
						getlbFrom().getName());
				getNavigatorPanel().add(getlbUnderlyingPrice(),
						getlbUnderlyingPrice().getName());
				getNavigatorPanel().add(gettxtUnderlyingPrice(),
						gettxtUnderlyingPrice().getName());
				getNavigatorPanel().add(getlbV1(),
						getlbV1().getName());
				
				getNavigatorPanel().add(getlbH(),
						getlbH().getName());
				getNavigatorPanel().add(getlbH2(),
						getlbH2().getName());
				getNavigatorPanel().add(getlbV2(),
						getlbV2().getName());
				
				getNavigatorPanel().add(getunderlyingChoice(),
						getunderlyingChoice().getName());
				
				getNavigatorPanel().add(getbtnNewOrd(),
						getbtnNewOrd().getName());
				getNavigatorPanel().add(gettxtConfirm(),
						gettxtConfirm().getName());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNavigatorPanel;
	}
	
	public char getOrderType() {
		return orderType;
	}
	public int getPage() {
		return page;
	}
	/**
	 * Read-only pager text in the form page/total, such as "2/3"; initialize replaces the initial
	 * "1/5" with "1/1".
	 */
	private TextField getpageCountField() {
		if (ivjpageCountField == null) {
			try {
				ivjpageCountField = new TextField();
				ivjpageCountField.setName("pageCountField");
				ivjpageCountField.setText("1/5");
				ivjpageCountField.setBackground(Color.white);
				ivjpageCountField.setBounds(32, 225, 38, 23);
				ivjpageCountField.setEditable(false);
				ivjpageCountField.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpageCountField;
	}
	/**
	 * Eleven columns, indexed 0 to 10 by setGridCell: a narrow unnamed column beside the
	 * checkboxes, side, instrument, quantity, average price, last execution, theory price, delta,
	 * gamma, current P/L and theory P/L. The widths equal totalGrid's so the totals line up under
	 * their columns.
	 */
	private ScsGrid getportGrid() {
		if (ivjportGrid == null) {
			try {
				ivjportGrid = new ScsGrid();
				ivjportGrid.setName("portGrid");
				ivjportGrid.setLineColor(Color.gray);
				ivjportGrid.setHorizontalLines(true);
				   String[] portColumnSettings = new String[] {
			          "|RIGHT|CENTER|15|false|true|false|VARIABLEWIDTH", 
			      "Side|LEFT|CENTER|37|false|true|false|VARIABLEWIDTH", 
			      "Instrument|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH", 
			      "Qty|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH", 
			      "Avg Price|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
			      "Last Exec|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "Theory Price|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH", 
			      "Delta|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "Gamma|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "Current P/L|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
			      "Theory P/L|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" };
				   ivjportGrid.setColumnSettings(portColumnSettings);
				   ivjportGrid.setRowSelectColor(Color.white);
				   ivjportGrid.setHeaderColor(Color.white);
				   ivjportGrid.setRowSelectBorderColor(Color.black);
				   ivjportGrid.setVerticalLines(true);
				   ivjportGrid.setHeaderEffect(3);
				   ivjportGrid.setBounds(1, 80, 792, 140);
				   ivjportGrid.setHeaderBackground(Color.blue);
				   ivjportGrid.setBackground(Color.black);
				   ivjportGrid.setForeground(Color.white);
				   ivjportGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				   // Row 0 plus five data rows; initialize derives maxRows from this count, so
				   // changing it changes the page size used by most paging code.
				   ivjportGrid.setNumberOfRows(6);
				   ivjportGrid.setFont(new Font("dialog", Font.PLAIN, 12));
				   ivjportGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 12));
				   ivjportGrid.setGridTextColor(Color.white);
				   ivjportGrid.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportGrid;
	}
	public double getPrice() {
		return price;
	}
	public long getPubVolume() {
		return pubVolume;
	}
	private TextVolume getQtyText() {
		if (ivjQtyText == null) {
			try {
				ivjQtyText = new TextVolume();
				ivjQtyText.setName("QtyText");
				ivjQtyText.setBounds(163, 120, 43, 20);
				
				ivjQtyText.setLenght(5);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQtyText;
	}
	public String getRequestURL() {
		return requestURL;
	}
	public int getRowIdx() {
		return rowIdx;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public String getSessionCheck() {
		return sessionCheck;
	}
	public String getShowPrice() {
		return showPrice;
	}
	public char getSide() {
		return side;
	}
	/**
	 * Picks "Long" or "Short" with 'l' and 's' as key shortcuts; the full word goes into the grid
	 * and its first letter becomes the side code.
	 */
	private TextList getSideListText() {
		if (ivjSideListText == null) {
			try {
				ivjSideListText = new TextList();
				ivjSideListText.setName("SideListText");
				String[] sideStringList = { "Long", "Short"};
				ivjSideListText.setStringList( sideStringList );
				char[] sideCharList = { 'l','s' };
				ivjSideListText.setCharList( sideCharList );
				ivjSideListText.setLength(5);
				ivjSideListText.setBackground(Color.white);
				ivjSideListText.setBounds(16, 120, 41, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjSideListText;
	}
	/**
	 * Payoff graph on the right; plotSimulate adds its two data sets and sets the x range and
	 * cursor position on each call.
	 */
	private PlotSimulate getSimmulateGraphPanel() {
		if (ivjSimmulateGraphPanel == null) {
			try {
				ivjSimmulateGraphPanel = new PlotSimulate();
				ivjSimmulateGraphPanel.setName("SimmulateGraphPanel");
				ivjSimmulateGraphPanel.setShowPoint(false);
				ivjSimmulateGraphPanel.setBounds(302, 225, 490, 310);
				ivjSimmulateGraphPanel.setCursorColor(Color.yellow);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjSimmulateGraphPanel;
	}
	/**
	 * Summary of the graph: row 0 is maturity P/L and row 1 theory P/L; columns 1 to 3 hold the
	 * value at the current underlying price and at the lower and upper range ends.
	 */
	private ScsGrid gettbGraphSim() {
		if (ivjtbGraphSim == null) {
			try {
				ivjtbGraphSim = new ScsGrid();
				ivjtbGraphSim.setName("tbGraphSim");
				  String[] tbGraphColumnSettings = new String[] {
			          "|LEFT|CENTER|67|false|true|false|VARIABLEWIDTH", 
			      "Current|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH", 
			      "Lowest|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH", 
			      "Highest|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH" };
				   ivjtbGraphSim.setColumnSettings(tbGraphColumnSettings);
				ivjtbGraphSim.setBackground(Color.black);
				ivjtbGraphSim.setForeground(Color.yellow);
				ivjtbGraphSim.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjtbGraphSim.setNumberOfRows(2);
				ivjtbGraphSim.setHeaderColor(Color.white);
				ivjtbGraphSim.setHeaderEffect(3);
				ivjtbGraphSim.setBounds(0, 253, 266, 80);
				ivjtbGraphSim.setHeaderBackground(Color.blue);
				ivjtbGraphSim.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtbGraphSim;
	}
	
	public InvestmentNavigatorPanel getTempNavigatorPanel() {
		return tempNavigatorPanel;
	}
	public int getToCnt() {
		return toCnt;
	}
	/**
	 * One-row total bar with its header hidden, so the header texts are never drawn; showTotalPort
	 * and updatePortTable write columns 2 and 6 to 10.
	 */
	private ScsGrid gettotalGrid() {
		if (ivjtotalGrid == null) {
			try {
				ivjtotalGrid = new ScsGrid();
				ivjtotalGrid.setName("totalGrid");
				
				 String[] totalColumnSettings = new String[] {
			          "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH", 
			      "|CENTER|CENTER|37|false|true|false|VARIABLEWIDTH", 
			      "TOTAL|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH", 
			      "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", 
			      "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
			      "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "500,000,000|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH", 
			      "500,000,000|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "500,000,000|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "500,000,000|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
			      "500,000,000|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" };
				   ivjtotalGrid.setColumnSettings(totalColumnSettings);
				
				ivjtotalGrid.setBackground(Color.yellow);
				ivjtotalGrid.setForeground(Color.blue);
				ivjtotalGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjtotalGrid.setNumberOfRows(1);
				ivjtotalGrid.setHeaderColor(Color.blue);
				ivjtotalGrid.setBounds(1, 100, 792, 20);
				ivjtotalGrid.setHeaderBackground(Color.yellow);
				ivjtotalGrid.setShowHeader(false);
				ivjtotalGrid.setGridTextColor(Color.blue);
				ivjtotalGrid.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtotalGrid;
	}
	/**
	 * Pages of five rows, with at least one page even for an empty list: 5 rows give 1, and 12
	 * rows give 12 / 5 = 2 with 10 < 12, so 3. The 5 matches the maxRows set in initialize.
	 */
	public int getTotalPage() {
		int totalPage = 0;
		int s = PlotterUtils.getPortInfoList().size();
		if(s<=5) {
			totalPage =1;
		}else {
			int tmp = s/5;
			if(tmp*5 <s) {
				totalPage = tmp+1;
			}else {
				totalPage = tmp;
			}
		}
		return totalPage;
	}
	
	/**
	 * Sums delta, gamma, theory price and both P/L values over all rows, rounding greeks to 4
	 * decimals and the rest to 2. An empty list returns null, which showTotalPort treats as
	 * nothing to show.
	 */
	public Hashtable getTotalPort() {
		if(PlotterUtils.getPortInfoList().size()==0) {
			return null;
		}
		Hashtable hm = new Hashtable();
		Vector v = PlotterUtils.getPortInfoList();
		double td =0;
		double tg = 0;
		double ttpr = 0;
		double tccl = 0;
		double ttpl = 0;
		for (int i = 0; i < v.size(); i++) {
			double delta = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("Delta"));
			double gamma = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("Gamma"));
			double theoryPr = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("theor_price"));
			double currPl = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("current_pl"));
			double theoryPl = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("theory_pl"));
			td+=delta;
			tg+=gamma;
			ttpr+=theoryPr;
			tccl+=currPl;
			ttpl+=theoryPl;
		}
		hm.put("total_delta",""+KnFormat.getDouble(td, 4));
		hm.put("total_gamma",""+KnFormat.getDouble(tg, 4));
		hm.put("total_theory_pr",""+KnFormat.getDouble(ttpr, 2));
		hm.put("total_current_pl",""+KnFormat.getDouble(tccl, 2));
		hm.put("total_theory_pl",""+KnFormat.getDouble(ttpl, 2));
		return hm;
	}
	private TextFixLength gettoText() {
		if (ivjtoText == null) {
			try {
				ivjtoText = new TextFixLength();
				ivjtoText.setName("toText");
				ivjtoText.setBackground(Color.white);
				ivjtoText.setBounds(190, 480, 50, 23);
				
				
				ivjtoText.setTypeText(2);
				ivjtoText.setMaxLength(5);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtoText;
	}
	/**
	 * Accepts up to 4 integer and 2 decimal digits and no minus sign.
	 */
	private TextPrice gettxtAvgPrice() {
		if (ivjtxtAvgPrice == null) {
			try {
				ivjtxtAvgPrice = new TextPrice();
				ivjtxtAvgPrice.setName("txtAvgPrice");
				
				ivjtxtAvgPrice.setLenghtDecimal(2);
				ivjtxtAvgPrice.setMinus(false);
				ivjtxtAvgPrice.setBackground(Color.white);
				ivjtxtAvgPrice.setBounds(206, 120, 66, 20);
				ivjtxtAvgPrice.setLenghtInteger(4);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtAvgPrice;
	}
	/**
	 * Y or N answer box shown beside lbWarning for percent-limit warnings; txtConfirm_KeyPressed
	 * reads it on Enter.
	 */
	private TextList gettxtConfirm() {
		if (ivjtxtConfirm == null) {
			try {
				ivjtxtConfirm = new TextList();
				ivjtxtConfirm.setName("txtConfirm");
				String[] confirmStringList = { "Y", "N"};
				ivjtxtConfirm.setStringList( confirmStringList );
				char[] confirmCharList = { 'y', 'n' };
				ivjtxtConfirm.setCharList(confirmCharList);
				
				ivjtxtConfirm.setBounds(542, 539, 30, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtConfirm;
	}
	/**
	 * Read-only display of the selected underlying's price.
	 */
	private TextField gettxtUnderlyingPrice() {
		if (ivjtxtUnderlyingPrice == null) {
			try {
				ivjtxtUnderlyingPrice = new TextField();
				ivjtxtUnderlyingPrice.setName("txtUnderlyingPrice");
				ivjtxtUnderlyingPrice.setBackground(Color.white);
				ivjtxtUnderlyingPrice.setBounds(620, 20, 70, 23);
				ivjtxtUnderlyingPrice.setEditable(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtUnderlyingPrice;
	}
	private ChoicePanel getunderlyingChoice() {
		if (ivjunderlyingChoice == null) {
			try {
				ivjunderlyingChoice = new ChoicePanel();
				ivjunderlyingChoice.setName("underlyingChoice");
				ivjunderlyingChoice.setFont(new Font("dialog", Font.BOLD, 12));
				ivjunderlyingChoice.setBounds(213, 20, 265, 23);
				ivjunderlyingChoice.setForeground(Color.white);
				ivjunderlyingChoice.setDisplayedText("  Underlying :     ");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjunderlyingChoice;
	}
	/**
	 * Fetches the current prices of all underlyings with a request of content type 1 and index
	 * "0". On an ok reply the underlying_value header is split on the character 'd' and each piece
	 * is parsed and printed; initialize pairs the array positions with UnderlyingTable names. A
	 * non-ok reply shows the reason, disables the screen and returns null.
	 */
	public double[] getUnderlyingList() {
		Hashtable param = new Hashtable();
		param.put("session_check", getSessionCheck());
		param.put("underlying_index", "0");
		param.put("underlying_idextity", "");
		Vector result = PlotterUtils.httpPostRequest(getRequestURL(),PlotterUtils.createContent(1, param));
		
		Hashtable rh = PlotterUtils.parseData(1, result);
		Hashtable hm_head = (Hashtable)rh.get("res_header");
		String status =(String) hm_head.get("status");
		String u0 = "";
		double[] u = null;
		if(status.equals("ok")){
			u0 = (String)hm_head.get("underlying_value");
			String[] tmp = FieldsList.list(u0,'d');
			u = new double[tmp.length];
			for(int i=0;i<tmp.length;i++){
				u[i] = StringUtils.strToDouble(tmp[i]);
				System.out.println(u[i]);
			}
			return u;
		}else{
			getlbError().setText((String)hm_head.get("reason"));
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent();
			return null;
		}
	
		
	}
	public double getUnderlyingPrice() {
		return underlyingPrice;
	}
	public double[] getUnderlyingValue() {
		return underlyingValue;
	}
	public double[] getUnderlyList() {
		return underlyList;
	}
	public long getVolume() {
		return volume;
	}
	
	public WizardPanel getWizardPanel() {
		return wizardPanel;
	}
	/**
	 * Logs to standard output only; callers keep running with whatever state they reached.
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * When a companion panel is set, key presses in a component named InstrumentText are also
	 * passed to it; the base class then handles every key.
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent e){
		if(getTempNavigatorPanel()!=null){
			if(e.getComponent().getName().equals("InstrumentText")){
				getTempNavigatorPanel().handleKeyPressed(e);
			}
		}
		return super.handleKeyPressed(e);
	}

	/**
	 * Registers the shared handler on each interactive component; the grid gets both key and mouse
	 * listeners, and Add Order both action and key listeners.
	 */
	private void initConnections() throws Exception {

		getbtnImportPort().addActionListener(ivjEventHandler);
		getbtnLoad().addActionListener(ivjEventHandler);
		getbtnSave().addActionListener(ivjEventHandler);
		getbtnRefresh().addActionListener(ivjEventHandler);
		getbtnCancel().addActionListener(ivjEventHandler);
		getbtnSendOrder().addActionListener(ivjEventHandler);
		getbtnPre().addActionListener(ivjEventHandler);
		getbtnNext().addActionListener(ivjEventHandler);
		getSideListText().addKeyListener(ivjEventHandler);
		getQtyText().addKeyListener(ivjEventHandler);
		getbtnfromDec().addActionListener(ivjEventHandler);
		getbtnFromInc().addActionListener(ivjEventHandler);
		getbtntoDec().addActionListener(ivjEventHandler);
		getbtntoInc().addActionListener(ivjEventHandler);
		getInstrumentText().addKeyListener(ivjEventHandler);
		getunderlyingChoice().addItemListener(ivjEventHandler);
		getportGrid().addKeyListener(ivjEventHandler);
		//Has added the MouseListener to Portfolio Grid
		getportGrid().addMouseListener(ivjEventHandler);
		getlbError().addKeyListener(ivjEventHandler);
		getfromText().addKeyListener(ivjEventHandler);
		gettoText().addKeyListener(ivjEventHandler);
		getInputAccount().addKeyListener(ivjEventHandler);
		getbtnNewOrd().addActionListener(ivjEventHandler);
		getbtnNewOrd().addKeyListener(ivjEventHandler);
		getCheckbox1().addItemListener(ivjEventHandler);
		getCheckbox2().addItemListener(ivjEventHandler);
		getCheckbox3().addItemListener(ivjEventHandler);
		getCheckbox4().addItemListener(ivjEventHandler);
		getCheckbox5().addItemListener(ivjEventHandler);
		gettxtAvgPrice().addKeyListener(ivjEventHandler);
		gettxtConfirm().addKeyListener(ivjEventHandler);
	}

	/** initialize the screen. */
	private void initialize() {
		// Builds and wires the components, then sets the session value and URL, fetches underlying
		// prices, fills the underlying choice, prepares the summary and total grids, sets page 1,
		// hides the editors and disables everything but the account field.
		try {
			this.setName("InvestmentNavigatorPanel");
			this.setBackground(java.awt.Color.white);
			this.setSize(800, 565);
			// InstrumentText goes on this panel before NavigatorPanel, so it is painted above the
			// whole navigator area.
			this.add(getInstrumentText(), getInstrumentText().getName());
			this.add(getNavigatorPanel(), getNavigatorPanel().getName());
			this.initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		// A fixed session value and the navigate URL must be set before getUnderlyingList, which
		// sends both.
		setSessionCheck("iFISd-1234567890");
		setRequestURL(IFisScreenParameter.getSelf().getNavigateURL());

		getlbError().setText("");
		getlbError().setVisible(false);
		
		try {
			// A server request runs during construction; a failed reply leaves underlyList null,
			// the next use of its length throws, and the catch skips the choice setup.
			setUnderlyList(getUnderlyingList());
			Underlying u[] = UnderlyingTable.getUnderlyingTable();
			int c_ul = 0;
			// Names come from UnderlyingTable by position, so the table needs at least as many
			// entries as the server returned prices.
			String tmp[] = new String[getUnderlyList().length];
			for (int uc = 0;uc < getUnderlyList().length;uc ++) {
				tmp[uc] = u[uc].getName();  //set from Underlying.name
			}
			getunderlyingChoice().setChoiceList(tmp);  //Dropdown Underlying name
			getunderlyingChoice().setChoiceForeground(Color.black);  //Text Color
			// The last underlying is preselected, and its price is also the one plotSimulate uses
			// as its starting working price.
			getunderlyingChoice().setSelectedChoiceIndex(getUnderlyList().length -1);
			//Select set default select the last element
			gettxtUnderlyingPrice().setText(""+getUnderlyList()[getUnderlyList().length -1]);
			setUnderlyingPrice(getUnderlyList()[getUnderlyList().length - 1]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//Set the Title of the Grid
		gettbGraphSim().setGridCell(0, 0, "Maturity P/L");
		gettbGraphSim().setGridCell(1, 0, "Theory P/L");
		for (int i = 0; i < 3; i++) {
			gettbGraphSim().setCellBackColor(i, 0, Color.blue);
			gettbGraphSim().setCellForeColor(i, 0, Color.white);
		}
		getportGrid().setNumberOfRows(6);
		getportGrid().setGridTextColor(Color.white);
		gettotalGrid().setRepaint(false);
		for (int i = 0; i < gettotalGrid().getNumberOfColumns(); i++) {
			gettotalGrid().setCellBackColor(0, i, Color.yellow);
			gettotalGrid().setCellForeColor(0, i, Color.blue);  
		}
		gettotalGrid().setRepaint(true);
		//end Grid section

		//set current page is 1
		setPage(1);
		getpageCountField().setText("1/1");
		getbtnPre().setEnabled(false);
		getbtnNext().setEnabled(false);
		// maxRows = 6 - 1 = 5; getTotalPage divides by the same 5.
		setMaxRows(getportGrid().getNumberOfRows() - 1);

		//this is use to set not visible in the secSymbol, volume and portfolio
		getSideListText().setVisible(false);
		getInstrumentText().setVisible(false);
		getQtyText().setVisible(false);
		gettxtAvgPrice().setVisible(false);
		getlbWarning().setVisible(false);
		gettxtConfirm().setVisible(false);

		// All controls start disabled until the account check passes; only the account field is
		// enabled and focused.
		disableComponent();

		getInputAccount().setEnabled(true);
		getInputAccount().requestFocus();
		setNewOrder(false);

		getSideListText().setBackground(Color.white);
		getInstrumentText().setBackground(Color.white);
		getQtyText().setBackground(Color.white);
		gettxtAvgPrice().setBackground(Color.white);
		// No checkbox is enabled until updatePortTable marks the rows it shows.
		String[] s = {"0", "0", "0", "0", "0"};
		setEnableChklist(s);
		setKeyEnter(false);

	}

	/**
	 * Nothing to set up here; screen state is prepared in initialize.
	 */
	protected void initScreenVariable() {
		
	}

	/**
	 * Every key copies the trimmed account text into accountId and accID and disables the screen;
	 * only Enter checks it. The order screen runs its viewer and account checks, and the current
	 * user's authorize code then decides: 0 enables the screen, limits checkboxes to shown rows,
	 * registers the user with PlotterUtils and sends the account to the template panel for a
	 * credit request; 1 and 2 show an error and leave only the account field enabled.
	 */
	public void inputAccount_KeyPressed(KeyEvent keyEvent) {

		setAccountId(getInputAccount().getText().trim());
		setAccID(getAccountId());
		getlbError().setVisible(false);

		String buffAcc = "";

		disableComponent();

		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			buffAcc = getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccID();

			getlbError().setVisible(false);
			String acc = getAccountId();

			if ((acc == null) || (acc.trim().length() == 0)) {
				getlbError().setVisible(true);
				getlbError().setText("Please Enter Account.");
				disableComponent();
				getInputAccount().setEnabled(true);
				getInputAccount().requestFocus();
				return;
			}
			getOrderScreen().checkViewerAuthorization(getAccountId());
			getOrderScreen().checkValidAccount(getAccountId());

			try {
				User u = getOrderScreen().getApplet().getMsgM().getCurrentUser();
				// Codes other than 0, 1 and 2 match no case and leave the screen disabled.
				switch (u.getAuthorizeCode()) {
					case 0 : // authorized
						getlbError().setText("");
						getlbError().setVisible(false);
						enableComponent();
						disableChkbox();
						PlotterUtils.setUserInfo(u);
						
						getWizardPanel().getorderTempletPanel().setAccountId(getAccountId());
						getWizardPanel().getorderTempletPanel().sendRequestCredit();
						
						break;
						
					case 1 : // not authorized to view this account
						getlbError().setVisible(true);
						getlbError().setText("No Authorized to view " + u.getAccName() + " . " + "AO is " + u.getAoID());
						disableComponent();
						getInputAccount().setEnabled(true);
						getInputAccount().requestFocus();
						break;
						
					case 2 : // invalid account
						getlbError().setVisible(true);
						getlbError().setText("Invalid Account ID.");
						disableComponent();
						getInputAccount().setEnabled(true);
						getInputAccount().requestFocus();
						break;
				}
			} catch (NullPointerException e) {
				// in case orderScreen.getApplet().getMsgM().getCurrentUser() is null
			}
		}
	}

	/**
	 * Handles keys in the instrument editor; each branch first checks the typed symbol and keeps
	 * focus with an error if SecuritiesTable does not know it. Right and Enter write the symbol to
	 * column 2, open the quantity editor and fill columns 4 and 5 with the average and last price
	 * fetched for it; Left returns to the side editor; Up and Down move the editor one row when
	 * chkCanMoveUpDown allows.
	 */
	public void instrumentText_KeyPressed(KeyEvent keyEvent) {
		getlbError().setVisible(false);
		Securities sec;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT : //Move to single field box(volume and list) handle in both table and graphic
			case KeyEvent.VK_ENTER :

				String symbol = getInstrumentText().getText().trim();
				sec = SecuritiesTable.getSecBySymbol(symbol);
				
				if (sec == null) {
					getlbError().setText("Invalid SecSymbol");
					getlbError().setVisible(true);
					getInstrumentText().requestFocus();
					return;
				} else {
					getportGrid().setGridCell(getRowIdx(), 2, getInstrumentText().getText());
					getInstrumentText().setVisible(false);
					//clear text on field for a new order, otherwise show the row's volume
					if (isNewOrder()) {
						getQtyText().setText("");
					} else {
						getQtyText().setText(getportGrid().getGridCell(getRowIdx(), 3));
					}
					getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
					getQtyText().setVisible(true);
					getQtyText().requestFocus();
					getSideListText().setVisible(false);
					String str[] = new String[1];
					str[0] = getInstrumentText().getText().trim();
					// One-symbol request, so element 0 of the result and of getAvgPrice() belongs
					// to this instrument.
					double last[] = getLastSale(str);
					getportGrid().setGridCell(getRowIdx(), 4, KnFormat.getDouble(getAvgPrice()[0], 2));
					getportGrid().setGridCell(getRowIdx(), 5, KnFormat.getDouble(last[0], 2));
					getportGrid().repaint();
					
				}
				String tmp = getportGrid().getGridCell(getRowIdx(), 3);
				if (tmp != null && tmp.length() > 0
					&& !tmp.equals("0")
					&& symbol != null
					&& symbol.length() > 0) {
					// For a row still being added, r is one past the list size and updatePortValue
					// returns unchanged; for an existing row Enter replaces its instrument and
					// recomputes it, while Right only moves on.
					int r = (getPage() - 1) * getMaxRows() + getRowIdx();
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
						updatePortValue(r, symbol, 0, 0.0);
					}
				}

				//set state to have new order
				if (isNewOrder()) {
					setNewOrder(true);
				}
				gettxtAvgPrice().setVisible(false);
				setSecSymbol(symbol);
				break;
			case KeyEvent.VK_LEFT : // Back to the side column
				String symbol2 = getInstrumentText().getText().trim();
				sec = SecuritiesTable.getSecBySymbol(symbol2);
				
				if (sec == null) {
					getlbError().setText("Invalid SecSymbol");
					getlbError().setVisible(true);
					getInstrumentText().requestFocus();
					return;
				} else {
					getSideListText().setText(getportGrid().getGridCell(getRowIdx(), 1));
					getportGrid().setGridCell(getRowIdx(), 2, getInstrumentText().getText());
					getInstrumentText().setVisible(false);
					getSideListText().setVisible(true);
					getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
					getSideListText().requestFocus();
					getQtyText().setVisible(false);
					gettxtAvgPrice().setVisible(false);
				}
				break;
			case KeyEvent.VK_UP : //Move Up

				String symbol22 = getInstrumentText().getText().trim();
				sec = SecuritiesTable.getSecBySymbol(symbol22);
				
				if (sec == null) {
					getlbError().setText("Invalid SecSymbol");
					getlbError().setVisible(true);
					getInstrumentText().requestFocus();
					return;
				} else {
					// Row 1 is the top of the page, so Up does nothing there.
					if (getRowIdx() == 1) {
						return; //Cannot go up
					}
					if (chkCanMoveUpDown('U')) {
						setRowIdx(getRowIdx() - 1);
						getportGrid().setRowFocus(getRowIdx());
						getQtyText().setVisible(false);
						getInstrumentText().setVisible(true);
						getInstrumentText().setText(getportGrid().getGridCell(getRowIdx(), 2));
						getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
						getInstrumentText().requestFocus();
						getSideListText().setVisible(false);
						gettxtAvgPrice().setVisible(false);
					}
				}
				break;
			case KeyEvent.VK_DOWN : //Move Down

				String symbol23 = getInstrumentText().getText().trim();
				sec = SecuritiesTable.getSecBySymbol(symbol23);
				
				if (sec == null) {
					getlbError().setText("Invalid SecSymbol");
					getlbError().setVisible(true);
					getInstrumentText().requestFocus();
					return;
				} else {
					// Down needs the row below to pass both checks: its list flags through
					// chkCanMoveUpDown('D') and its page flag in editableList.
					if (chkCanMoveUpDown('D') && getEditableList()[getRowIdx()].equals("1")) {
						// use editableList to check row is editable
						setRowIdx(getRowIdx() + 1);
						getportGrid().setRowFocus(getRowIdx());
						getQtyText().setVisible(false);
						getInstrumentText().setVisible(true);
						getInstrumentText().setText(getportGrid().getGridCell(getRowIdx(), 2));
						getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
						getInstrumentText().requestFocus();
						getSideListText().setVisible(false);
						gettxtAvgPrice().setVisible(false);
					}
				}
				break;
		}
	}

	/**
	 * Return the AfterCloseFlag property value.
	 * @return boolean
	 */
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}

	/**
	 * @return boolean
	 */
	public boolean isCanCondition() {
		return CanCondition;
	}

	/**
	 * @return boolean
	 */
	public boolean isCheckCombination() {
		return checkCombination;
	}

	/**
	 * @return boolean
	 */
	public boolean isChkPrice() {
		return chkPrice;
	}

	/** Return the combination property value. */
	public boolean isCombination() {
		return combination;
	}

	/** Check if a max value is configured (not null and not empty). */
	public boolean isConfigMaxValue(String maxValue) {

		if (maxValue == null)
			return false;

		if (maxValue.equalsIgnoreCase("")) {
			return false;

		} else
			return true;

	}

	/**
	 * @return boolean
	 */
	public boolean isGT3million_error() {
		return GT3million_error;
	}

	/**
	 * @return boolean
	 */
	public boolean isINVESTOR() {
		return INVESTOR;
	}

	/**
	 * @return boolean
	 */
	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}

	/**
	 * @return boolean
	 */
	public boolean isKeyEnter() {
		return keyEnter;
	}

	/** Return the NewOrder property value. */
	public boolean isNewOrder() {
		return newOrder;
	}

	/**
	 * @return boolean
	 */
	public boolean isNewOrderStatus() {
		return newOrderStatus;
	}

	/**
	 * @return boolean
	 */
	public boolean isTestIFISD() {
		return TestIFISD;
	}

	/**
	 * @return boolean
	 */
	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}

	/**
	 * Any key on the error label hides it, re-enables every control and returns focus to the
	 * account field.
	 */
	public void lbError_KeyPressed(KeyEvent keyEvent) {
		getlbError().setText("");
		getlbError().setVisible(false);
		enableComponent();
		getInputAccount().requestFocus();
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(String[] args) {
		// Shows the panel alone in a frame; the no-argument constructor still requests the
		// underlying list. After the frame is shown its insets are known, so the size grows by
		// them to give the panel its full 800 by 565.
		try {
			/* Create the Frame */
			Frame frame = new Frame();

			/* Add the InvestmentNavigatorPanel panel */
			InvestmentNavigatorPanel aInvestmentNavigatorPanel = new InvestmentNavigatorPanel();
			frame.add("Center", aInvestmentNavigatorPanel);
			frame.setSize(aInvestmentNavigatorPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void onLogin() {
	}
	public void onLogout() {
	}

    /**
     * Redraws the payoff graph and summary table. The range defaults to the working underlying
     * price plus and minus 30%, overridden by positive from and to texts; each selected row adds
     * one payoff curve chosen by product group, side and instrument group, and the curves are
     * summed for maturity P/L while theory P/L comes from the whole list. Both are plotted and the
     * summary filled, negative values in red.
     */
    private void plotSimulate() {
        Vector payofflist = new Vector();
        // The working price restarts at the last underlying before the defaults are computed, so
        // 1000 gives a range of 700 to 1300.
        setUnderlyingPrice(getUnderlyList()[getUnderlyList().length - 1]);

        // Default plot range is the underlying price +/- 30%.
        int min_underly = (int) getUnderlyingPrice() - (int) ((int) getUnderlyingPrice() * 0.3f);
        int max_underly = (int) getUnderlyingPrice() + (int) ((int) getUnderlyingPrice() * 0.3f);

        String s = getfromText().getText();
        // An empty field counts as 0, which fails the > 0 test and keeps the default; a text equal
        // to the default changes nothing either.
        if (s == null || s.length() == 0) s = "0";
        if (
                Integer.parseInt(s) != min_underly
                        && Integer.parseInt(s) > 0
        ) {
            min_underly = Integer.parseInt(s);
        }

        s = gettoText().getText();
        if (s == null || s.length() == 0) s = "0";
        if (
                Integer.parseInt(s) != max_underly
                        && Integer.parseInt(s) > 0
        ) {
            max_underly = Integer.parseInt(s);
        }

        // Both summary rows are blanked from column 1 onward before new values are written.
        gettbGraphSim().setRepaint(false);
        for (int i = 0; i < 2; i++) {
            for (int j = 1; j <= gettbGraphSim().getNumberOfColumns(); j++) {
                gettbGraphSim().setGridCell(i, j, "");
            }
        }
        gettbGraphSim().setRepaint(true);

        for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
            String select = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("selected");
            // Only rows whose selected flag is not "0" add a curve, so unticked rows are left out
            // of the maturity sum.
            if (!select.equals("0")) {
                String instru = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("instrument");
                char side = ((String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("side")).charAt(0);
                int qty = StringUtils.strToInt((String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("qty"));
                double last = StringUtils.strToDouble((String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("last_exec"));
                double avg = StringUtils.strToDouble((String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("avg_price"));
                Securities sec = SecuritiesTable.getSecBySymbol(instru);
                int idx = (int) sec.getUnderlyingIndex();
                // underlyingPrice switches to each selected row's underlying, so after the loop it
                // holds the last selected row's value, or the default if none; that value drives
                // the theory curve, the cursor and the current-price lookup below.
                setUnderlyingPrice(getUnderlyList()[idx - 1]);
                // Futures ('F') use the last execution price as entry; options ('O') use strike
                // and average price with put ('P') or call ('C') payoffs. Other product groups,
                // sides or instrument groups add no curve.
                switch (sec.getProductGroup()) {
                    case 'F': {
                        switch (side) {
                            case 'L': {
                                Vector payoff = PlotterUtils.calXYLongFutures(getUnderlyingPrice(), last, sec.getMultiplier(), qty, min_underly, max_underly);
                                payofflist.addElement(payoff);
                                break;
                            }
                            case 'S': {
                                Vector payoff = PlotterUtils.calXYShortFutures(getUnderlyingPrice(), last, sec.getMultiplier(), qty, min_underly, max_underly);
                                payofflist.addElement(payoff);
                                break;
                            }
                        }
                        break;
                    }
                    case 'O': {
                        switch (side) {
                            case 'L': {
                                switch (sec.getInstrumentGroup()) {
                                    case 'P': {
                                        Vector payoff = PlotterUtils.calXYLongPut(getUnderlyingPrice(), sec.getStrikePrice(), avg, sec.getMultiplier(), qty, min_underly, max_underly);
                                        payofflist.addElement(payoff);
                                        break;
                                    }
                                    case 'C': {
                                        Vector payoff = PlotterUtils.calXYLongCall(getUnderlyingPrice(), sec.getStrikePrice(), avg, sec.getMultiplier(), qty, min_underly, max_underly);
                                        payofflist.addElement(payoff);
                                        break;
                                    }
                                }
                                break;
                            }
                            case 'S': {
                                switch (sec.getInstrumentGroup()) {
                                    case 'P': {
                                        Vector payoff = PlotterUtils.calXYShortPut(getUnderlyingPrice(), sec.getStrikePrice(), avg, sec.getMultiplier(), qty, min_underly, max_underly);
                                        payofflist.addElement(payoff);
                                        break;
                                    }
                                    case 'C': {
                                        Vector payoff = PlotterUtils.calXYShortCall(getUnderlyingPrice(), sec.getStrikePrice(), avg, sec.getMultiplier(), qty, min_underly, max_underly);
                                        payofflist.addElement(payoff);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        // The range actually used is written back, so the fields show it after the redraw.
        setFromCnt(min_underly);
        setToCnt(max_underly);
        getfromText().setText("" + getFromCnt());
        gettoText().setText("" + getToCnt());

        Vector xyMaturity = PlotterUtils.calSummaryXYMaturityPL(payofflist);
        // Theory P/L is computed from the whole list, not only from the selected rows.
        Vector summaryXYTheoryPL = PlotterUtils.calSummaryXYTheoryPL(getUnderlyingPrice(), PlotterUtils.getPortInfoList(), min_underly, max_underly);
        getSimmulateGraphPanel().setXCoordinate((int) Math.round(getUnderlyingPrice()));
        getSimmulateGraphPanel().setXRange(new PlotDataRange(min_underly, max_underly));

        PlotDataSet ds = new PlotDataSet(SystemColor.cyan);
        ds.setTextColor(SystemColor.cyan);
        for (int i = 0; i < xyMaturity.size(); i++) {
            double xy[] = (double[]) xyMaturity.elementAt(i);
            ds.addValue(xy[0], xy[1]);
        }
        getSimmulateGraphPanel().addDataSet(ds, true);

        PlotDataSet ds1 = new PlotDataSet(SystemColor.green);
        ds1.setTextColor(SystemColor.green);
        for (int i = 0; i < summaryXYTheoryPL.size(); i++) {
            double xy[] = (double[]) summaryXYTheoryPL.elementAt(i);
            ds1.addValue(xy[0], xy[1]);
        }
        getSimmulateGraphPanel().addDataSet(ds1, false);
        getSimmulateGraphPanel().repaint();

        // Lowest and Highest are the P/L values at the first and last points, that is at the lower
        // and upper ends of the range, not the minimum and maximum of the curve.
        double ml = (((double[]) xyMaturity.elementAt(0))[1]);
        double mh = (((double[]) xyMaturity.elementAt(xyMaturity.size() - 1))[1]);
        double tl = (((double[]) summaryXYTheoryPL.elementAt(0))[1]);
        double th = (((double[]) summaryXYTheoryPL.elementAt(summaryXYTheoryPL.size() - 1))[1]);
        // The point past the middle is the default current value, so 601 points give index 301;
        // the loops below replace it with the point whose x equals the truncated working price,
        // such as 1000.0 for 1000.75.
        double mc = (((double[]) xyMaturity.elementAt(xyMaturity.size() / 2 + 1))[1]);
        double tc = (((double[]) summaryXYTheoryPL.elementAt(summaryXYTheoryPL.size() / 2 + 1))[1]);

        for (int i = 0; i < xyMaturity.size(); i++) {
             double tmp[] = (double[]) xyMaturity.elementAt(i);
           if (tmp[0] == (int) getUnderlyingPrice()) {
               mc = (((double[]) xyMaturity.elementAt(i))[1]);
               break;
           }
         }

        for (int i = 0; i < summaryXYTheoryPL.size(); i++) {
             double tmp[] = (double[]) summaryXYTheoryPL.elementAt(i);
           if (tmp[0] == (int) getUnderlyingPrice()) {
               tc = (((double[]) summaryXYTheoryPL.elementAt(i))[1]);
               break;
           }
         }

        gettbGraphSim().setGridCell(0, 1, KnFormat.getDouble(mc, 2));
        if (mc < 0) gettbGraphSim().setCellForeColor(0, 1, Color.red);
        else gettbGraphSim().setCellForeColor(0, 1, Color.green);
        gettbGraphSim().setGridCell(0, 2, KnFormat.getDouble(ml, 2));
        if (ml < 0) gettbGraphSim().setCellForeColor(0, 2, Color.red);
        else gettbGraphSim().setCellForeColor(0, 2, Color.green);
        gettbGraphSim().setGridCell(0, 3, KnFormat.getDouble(mh, 2));
        if (mh < 0) gettbGraphSim().setCellForeColor(0, 3, Color.red);
        else gettbGraphSim().setCellForeColor(0, 3, Color.green);

        gettbGraphSim().setGridCell(1, 1, KnFormat.getDouble(tc, 2));
        if (tc < 0) gettbGraphSim().setCellForeColor(1, 1, Color.red);
        else gettbGraphSim().setCellForeColor(1, 1, Color.green);
        gettbGraphSim().setGridCell(1, 2, KnFormat.getDouble(tl, 2));
        if (tl < 0) gettbGraphSim().setCellForeColor(1, 2, Color.red);
        else gettbGraphSim().setCellForeColor(1, 2, Color.green);
        gettbGraphSim().setGridCell(1, 3, KnFormat.getDouble(th, 2));
        if (th < 0) gettbGraphSim().setCellForeColor(1, 3, Color.red);
        else gettbGraphSim().setCellForeColor(1, 3, Color.green);
        getSimmulateGraphPanel().repaint();
    }

    /**
     * Called when user presses keys while in the <code>portGrid</code> component.
     */
    public void portGrid_KeyPressed(KeyEvent keyEvent) {
        // With no edited row, a key in the grid focuses row 1.
        if (getRowIdx() < 1) {
            getportGrid().setRowFocus(1);
        }
    }

    /**
     * Called when user clicked on the portfolio grid.
     * This method will show the corresponding text box component such as
     * side, instrument, volume or average price when user clicked on the row.
     * The text box is shown only if the row is editable or it is a new order.
     */
    public void portGrid_MouseClicked(MouseEvent mouseEvent) {
        // Opens the editor for the clicked cell of the focused row. The row's list flags are read
        // with the same index rule as chkCanMoveUpDown; rows past the list keep "0", so there
        // editors open only while newOrder is set. The column is chosen by which editor's current
        // x span contains the click, since each editor sits over its column.
        setRowIdx(getportGrid().getRowFocus());
        System.out.println("Row : " + getRowIdx());

        if (
                PlotterUtils.getPortInfoList() != null
                        && !PlotterUtils.getPortInfoList().isEmpty()
        ) {
            int row = (getPage() - 1) * getMaxRows() + getRowIdx();
            row = isNewOrder() ? row - 2 : row - 1;

            String send = "0";
            String edit = "0";
            if (
                    PlotterUtils.getPortInfoList().size() > 0
                            && row >= 0
                            && row < PlotterUtils.getPortInfoList().size()
            ) {
                Hashtable h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(row);
                send = (String) h.get("send");
                edit = (String) h.get("edit_able");
            }

            // Event coordinates are relative to the grid; adding its location gives
            // navigator-panel coordinates, the space in which the editors' locations are measured.
            int mouseY = mouseEvent.getY() + getportGrid().getLocation().y;
            int mouseX = mouseEvent.getX() + getportGrid().getLocation().x;
            if (
                    mouseY >= getportGrid().getLocation().y
                            && mouseY <= getportGrid().getLocation().y + getportGrid().getSize().height
                            && mouseX >= getportGrid().getLocation().x
                            && mouseX <= getportGrid().getLocation().x + getportGrid().getSize().width
            ) {
                if (
                        mouseX >= getSideListText().getLocation().x
                                && mouseX <= getSideListText().getLocation().x + getSideListText().getSize().width
                ) {
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setText(getportGrid().getGridCell(getRowIdx(), 1));
                    if (edit.equals("1")) {
                        getSideListText().setVisible(true);
                        getSideListText().requestFocus();
                    } else if (isNewOrder()) {
                        getSideListText().setVisible(true);
                        getSideListText().requestFocus();
                    } else {
                        getSideListText().setVisible(false);
                    }
                    getInstrumentText().setVisible(false);
                    getQtyText().setVisible(false);
                    gettxtAvgPrice().setVisible(false);
                } else if (
                        mouseX >= getInstrumentText().getLocation().x
                                && mouseX <= getInstrumentText().getLocation().x + getInstrumentText().getSize().width
                ) {
                    getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
                    getInstrumentText().setText(getportGrid().getGridCell(getRowIdx(), 2));
                    if (edit.equals("1")) {
                        getInstrumentText().setVisible(true);
                        getInstrumentText().requestFocus();
                    } else if (isNewOrder()) {
                        getInstrumentText().setVisible(true);
                        getInstrumentText().requestFocus();
                    } else {
                        getInstrumentText().setVisible(false);
                    }
                    getSideListText().setVisible(false);
                    getQtyText().setVisible(false);
                    gettxtAvgPrice().setVisible(false);
                } else if (
                        mouseX >= getQtyText().getLocation().x
                                && mouseX <= getQtyText().getLocation().x + getQtyText().getSize().width
                ) {
                    getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
                    getQtyText().setText(getportGrid().getGridCell(getRowIdx(), 3));
                    if (edit.equals("1")) {
                        getQtyText().setVisible(true);
                        getQtyText().requestFocus();
                    } else if (isNewOrder()) {
                        getQtyText().setVisible(true);
                        getQtyText().requestFocus();
                    } else {
                        getQtyText().setVisible(false);
                    }
                    getSideListText().setVisible(false);
                    getInstrumentText().setVisible(false);
                    gettxtAvgPrice().setVisible(false);
                } else if (
                        mouseX >= gettxtAvgPrice().getLocation().x
                                && mouseX <= gettxtAvgPrice().getLocation().x + gettxtAvgPrice().getSize().width
                ) {
                    gettxtAvgPrice().setLocation(getportGrid().getColPositionX(4), 100 + 20 * getRowIdx());
                    gettxtAvgPrice().setText(getportGrid().getGridCell(getRowIdx(), 4));
                    if (edit.equals("1")) {
                        gettxtAvgPrice().setVisible(true);
                        gettxtAvgPrice().requestFocus();
                    } else if (isNewOrder()) {
                        gettxtAvgPrice().setVisible(true);
                        gettxtAvgPrice().requestFocus();
                    } else {
                        gettxtAvgPrice().setVisible(false);
                    }
                    getSideListText().setVisible(false);
                    getInstrumentText().setVisible(false);
                    getQtyText().setVisible(false);
                } else {
                    getSideListText().setVisible(false);
                    getInstrumentText().setVisible(false);
                    getQtyText().setVisible(false);
                    gettxtAvgPrice().setVisible(false);
                }
            }
        }
    }

   /**
    * Called when user enter a value and then press enter key or arrow
    * keys while focus on <code>qtyText</code> component.
    * @param keyEvent a key event object.
    */
   public void qtyText_KeyPressed(KeyEvent keyEvent) {
      // Handles keys in the quantity editor; each handled key first requires a quantity above zero
      // after commas are removed ("1,500" gives 1500) and otherwise keeps focus. Right and Enter
      // write it to column 3 and open the price editor with column 4's value, and only Enter also
      // updates an existing row. Left returns to the instrument editor and clears newOrder; Up and
      // Down move the editor one row when the target row allows it.
      switch (keyEvent.getKeyCode()) {
         case KeyEvent.VK_RIGHT :
         case KeyEvent.VK_ENTER :
         {
               String s = cutComma(getQtyText().getText().trim());
               if (s == null || s.length() == 0) s = "0";
               int q = StringUtils.strToInt(s);
               if (q <= 0) {
                  getQtyText().requestFocus();
                  return;
               }
               getportGrid().setGridCell(getRowIdx(), 3, getQtyText().getText());
               int r = (getPage() - 1) * getMaxRows() + getRowIdx();
               String tmp = cutComma(getQtyText().getText().trim());
               if (tmp == null || tmp.equals("")) tmp = "0";
               int qty = StringUtils.strToInt(tmp);
               // For a row still being typed, r is past the list end and updatePortValue returns
               // without changes.
               if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                  updatePortValue(r, "", qty, 0.0);
               getSideListText().setVisible(false);
               getInstrumentText().setVisible(false);
               getQtyText().setVisible(false);
               gettxtAvgPrice().setText(getportGrid().getGridCell(getRowIdx(), 4));
               gettxtAvgPrice().setLocation(getportGrid().getColPositionX(4), 100 + 20 * getRowIdx());
               gettxtAvgPrice().setVisible(true);
               gettxtAvgPrice().requestFocus();
               break;
         }
         case KeyEvent.VK_LEFT :
         {
               String s = cutComma(getQtyText().getText().trim());
               if (s == null || s.length() == 0) s = "0";
               int q = StringUtils.strToInt(s);
               if (q <= 0) {
                  getQtyText().requestFocus();
                  return;
               }
               getInstrumentText().setText(getportGrid().getGridCell(getRowIdx(), 2));
               getportGrid().setGridCell(getRowIdx(), 3, getQtyText().getText());
               getQtyText().setVisible(false);
               getInstrumentText().setVisible(true);
               getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
               getInstrumentText().requestFocus();
               getSideListText().setVisible(false);
               gettxtAvgPrice().setVisible(false);
               setNewOrder(false);
               break;
         }
         case KeyEvent.VK_UP :
         {
               String s = cutComma(getQtyText().getText().trim());
               if (s == null || s.length() == 0) s = "0";
               int q = StringUtils.strToInt(s);
               if (q <= 0) {
                  getQtyText().requestFocus();
                  return;
               }
               if (getRowIdx() == 1) {
                  return;
               }
               if (chkCanMoveUpDown('U')) {
                  setRowIdx(getRowIdx() - 1);
                  getportGrid().setRowFocus(getRowIdx());
                  getInstrumentText().setVisible(false);
                  getQtyText().setText(getportGrid().getGridCell(getRowIdx(), 3));
                  getQtyText().setVisible(true);
                  getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
                  getQtyText().requestFocus();
                  getSideListText().setVisible(false);
                  gettxtAvgPrice().setVisible(false);
               }
               break;
         }
         case KeyEvent.VK_DOWN :
         {
               String s = cutComma(getQtyText().getText().trim());
               if (s == null || s.length() == 0) s = "0";
               int q = StringUtils.strToInt(s);
               if (q <= 0) {
                  getQtyText().requestFocus();
                  return;
               }
               if (!chkCanMoveUpDown('D')) return;
               if (getEditableList()[getRowIdx()].equals("1")) {
                  setRowIdx(getRowIdx() + 1);
                  getportGrid().setRowFocus(getRowIdx());
                  getInstrumentText().setVisible(false);
                  getQtyText().setVisible(true);
                  getQtyText().setText(getportGrid().getGridCell(getRowIdx(), 3));
                  getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
                  getQtyText().requestFocus();
                  getSideListText().setVisible(false);
                  gettxtAvgPrice().setVisible(false);
               }
               break;
         }
      }
   }

   /**
    * Call changeMessage(0,null) method to reset the messages.
    */
   @Override
   public void resetMessage() {
      changeMessage(0, null);
   }

   @Override
   public void resize() {
   }

   /**
    * Set account id.
    * @param newAccID a new account id.
    */
   @Override
   public void setAccID(String newAccID) {
      // Writes the accID field inherited from BaseOrderPanel; inputAccount_KeyPressed keeps it
      // equal to accountId.
      accID = newAccID;
   }

   /**
    * Set account id.
    * @param newAccountId a new account id.
    */
   public void setAccountId(String newAccountId) {
      accountId = newAccountId;
   }

   /**
    * Set boolean flag to <code>true</code> when it is after
    * the market trading.
    * @param newAfterCloseFlag true if it is not the trading time.
    */
   public void setAfterCloseFlag(boolean newAfterCloseFlag) {
      afterCloseFlag = newAfterCloseFlag;
   }

   /**
    * Set the average price.
    * @param newAvgPrice a new average price
    */
   public void setAvgPrice(double[] newAvgPrice) {
      avgPrice = newAvgPrice;
   }

   /**
    * Set current board.
    * @param newBoard a new board.
    */
   public void setBoard(char newBoard) {
      board = newBoard;
   }

   /**
    * Set boolean condition <code>true</code> if we can have
    * conditional order.
    * @param newCanCondition true if we can have condition order.
    */
   public void setCanCondition(boolean newCanCondition) {
      CanCondition = newCanCondition;
   }

   /**
    * Set value to check the combination order.
    * @param newCheckCombination true if this will have to check the combination order.
    */
   public void setCheckCombination(boolean newCheckCombination) {
      checkCombination = newCheckCombination;
   }

   /**
    * Set boolean value to <code>true</code> if you need to
    * check the price.
    * @param newChkPrice true if you need to check the price.
    */
   public void setChkPrice(boolean newChkPrice) {
      chkPrice = newChkPrice;
   }

   /**
    * Set combination order.
    * @param newCombination true if it is a combination order.
    */
   public void setCombination(boolean newCombination) {
      combination = newCombination;
   }

   /**
    * Set the list of editable flags. "1" means the row is editable.
    * @param newEditableList a new editable list.
    */
   public void setEditableList(String[] newEditableList) {
      editableList = newEditableList;
   }

   /**
    * Set enabled list.
    * @param newEnableChklist a new list which set to enable.
    */
   public void setEnableChklist(String[] newEnableChklist) {
      enableChklist = newEnableChklist;
   }

   /**
    * Set the error number.
    * @param newErrNo a new error number.
    */
   public void setErrNo(int newErrNo) {
      errNo = newErrNo;
   }

   /**
    * Set the lower bound of the simulation range.
    * @param newFromCnt a new lower bound.
    */
   public void setFromCnt(int newFromCnt) {
      fromCnt = newFromCnt;
   }

   /**
    * Set number of range from.
    * @param newGRangFrom a new range start.
    */
   public void setGRangFrom(int newGRangFrom) {
      gRangFrom = newGRangFrom;
   }

   /**
    * Set number of range to.
    * @param newGRangTo a new range end.
    */
   public void setGRangTo(int newGRangTo) {
      gRangTo = newGRangTo;
   }

   /**
    * Set if it is greater than 3 million.
    * @param newGT3million_error true if it is greater than 3 million.
    */
   public void setGT3million_error(boolean newGT3million_error) {
      GT3million_error = newGT3million_error;
   }

   /**
    * Set the investor flag.
    * @param newINVESTOR true for investor side.
    */
   public void setINVESTOR(boolean newINVESTOR) {
      INVESTOR = newINVESTOR;
   }

   /**
    * Set boolean value if the error is IPO.
    * @param newIPO_ERROR true if the error is IPO.
    */
   public void setIPO_ERROR(boolean newIPO_ERROR) {
      IPO_ERROR = newIPO_ERROR;
   }

   /**
    * Set value of key enter.
    * @param newKeyEnter boolean value for key enter.
    */
   public void setKeyEnter(boolean newKeyEnter) {
      keyEnter = newKeyEnter;
   }

   /**
    * Set the last sale price.
    * @param newLastSale a new last sale price.
    */
   public void setLastSale(double[] newLastSale) {
      lastSale = newLastSale;
   }

   /**
    * Set maximum number of rows.
    * @param newMaxRows a new maximum number of rows.
    */
   public void setMaxRows(int newMaxRows) {
      maxRows = newMaxRows;
   }

   /**
    * Set new maximum value.
    * @param newMaxValue a new maximum value.
    */
   public void setMaxValue(String newMaxValue) {
      maxValue = newMaxValue;
   }

   /**
    * Set the minimum value.
    * @param newMinValue a new minimum value.
    */
   public void setMinValue(String newMinValue) {
      minValue = newMinValue;
   }

   /**
    * Set boolean value true if it is a new order.
    * @param newNewOrder true if it is a new order.
    */
   public void setNewOrder(boolean newNewOrder) {
      newOrder = newNewOrder;
   }

   /**
    * Set for the new order status.
    * @param newNewOrderStatus a new order status.
    */
   public void setNewOrderStatus(boolean newNewOrderStatus) {
      newOrderStatus = newNewOrderStatus;
   }


	public void setOrderType(char newOrderType) {
		orderType = newOrderType;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	/**
	 * Checks a price text against the price range and the percent-limit rule. Commas are removed
	 * first; "ATO" passes at once, "MP" is replaced by getMPPrice and other texts are parsed. Any
	 * failure returns false with errNo set. Between the two checks the calling thread pauses 50
	 * ms, and with sd null only the range check applies.
	 */
	public boolean setPercentLimitSETRule(String price) {
		setErrNo(OrderErrorMsg.NO_ERR);
		double dPrice = 0;
		price = UtilString.removeChar(price, ',');
		if (price.equalsIgnoreCase("ATO")) {
			return true;
		}
		if (price.equalsIgnoreCase("MP")) {
			dPrice = getMPPrice();
		} else {
			dPrice = KnFormat.stringToDouble(price);
		}
		if (getErrNo() != OrderErrorMsg.NO_ERR) {
			return false;
		}

		setErrNo(SecurityFunction.checkPriceInRank(dPrice, getSecSymbol()));
		if (getErrNo() == OrderErrorMsg.NO_ERR) {
			try {
				Thread.sleep(50);
			} catch (Exception ex) {
			}

			// The percent-limit rule compares with sd's last sale; txtAvgPrice_KeyPressed offers
			// its four ..._SET warning codes for confirmation instead of rejecting the price.
			if (sd != null) {
				setErrNo(SecurityFunction.checkPercentLimitSETRule(getSecSymbol(), dPrice, sd.getLastSale()));
				if (getErrNo() != OrderErrorMsg.NO_ERR) {
					return false;
				}
			} else {
				System.out.println("sd == null");
			}
		} else {
			return false;
		}
		return true;
	}

	public void setPrice(double newPrice) {
		price = newPrice;
	}

	/**
	 * Validates a price text for the current symbol and stores the resolved price. Empty text, "."
	 * or no symbol fail at once. ATO, MP and ATC are priced from market data after their session
	 * and board checks; a limit price must be nonzero, in range unless after the close, on the
	 * spread, inside the price limit and, when enabled, inside the order value limit. Returns true
	 * with NO_ERR or with one of two value warnings, otherwise false with errNo set.
	 */
	public boolean setPrice(String value) {

		setIPO_ERROR(false);
		setGT3million_error(false);
		int chk = OrderErrorMsg.NO_ERR;
		double aPrice = 0;
		normSymbol = this.getSecSymbol();

		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
		MarketStatus mkStatus = sec.getMkstatus();
		double cprice = 0;
		// Reference close: the close price in the day session or in the night session with code
		// 'T', otherwise the daily settlement price.
		if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T'))
			cprice = sec.getClosePrice();
		else
			cprice = sec.getDailySettlementPrice();
		if (value == null || value.trim().length() == 0 | value.trim().equals(".")) {
			setErrNo(OrderErrorMsg.NO_PRICE);
			return false;
		} else if (getSecSymbol() == null) {
			setErrNo(OrderErrorMsg.NO_STOCK);
			return false;
		} else {
			// Fetches the last sale from the server for the price-limit and final benefit checks
			// below.
			double last = getLastSale(normSymbol);

			if (value.charAt(value.trim().length() - 1) == '.') {
				value = cutComma(value);
			}

			// Combination orders accept only limit prices.
			if (isCombination() && (value.equals("ATO") || value.equals("MP") || value.equals("ATC"))) {
				setErrNo(OrderErrorMsg.PRICE_CON_COMBINATION);
				return false;
			}
			setShowPrice(value);



			if (value.equals("ATO")) {
				if (!isCanCondition()) {
					setErrNo(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
					return false;
				}

				if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()) && !isAfterCloseFlag()) {
					setErrNo(OrderErrorMsg.NOT_TIME_FOR_ATO);
					return false;
				}

				if (getBoard() == 'O') {
					setErrNo(OrderErrorMsg.PRICE_CON_ODD);
					return false;
				}

				if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
					setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
					return false;
				}


				if (sec == null) {
					setErrNo(OrderErrorMsg.STOCK_INVALID);
					return false;
				}


				// The ATO price comes from OrderControlFunction using side, order type, volume and
				// sd's top, opening, projected close and last prices.
				ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();
				chkPriceObj.setPrice(value);
				chkPriceObj.setSide(getSide());
				chkPriceObj.setOrdType(getOrderType());
				chkPriceObj.setVolume(getVolume() + "");
				chkPriceObj.setSymbol(getSecSymbol());
				chkPriceObj.setOfferPrice(sd.getTopPrice(0).getOfferPrice());
				chkPriceObj.setBidPrice(sd.getTopPrice(0).getBidPrice());
				chkPriceObj.setOpen1(sd.getOpen1st());
				chkPriceObj.setOpen2(sd.getOpen2nd());
				chkPriceObj.setProjectClose(sd.getProjClose());
				chkPriceObj.setLast_Execute(sd.getLastSale());

				aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);


			} else if (value.equals("MP")) {
				double mpPrice = getMPPrice();
				if (getErrNo() != OrderErrorMsg.NO_ERR) {
					return false;
				}
				aPrice = mpPrice;
			} else if (value.equals("ATC")) {
				if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {
					setErrNo(OrderErrorMsg.NOT_TIME_FOR_ATC);
					return false;
				}

				if (getBoard() == 'O') {
					setErrNo(OrderErrorMsg.PRICE_CON_ODD);
					return false;
				}

				if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
					setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
					return false;
				}

				// Without a reference close, the ATC price is sd's second opening price, which
				// must be positive and belong to this security. With one, foreign securities use
				// it; others without floor and ceiling take the first positive of projected close,
				// second opening, first opening or reference close, and those with floor and
				// ceiling use the ceiling.
				if (cprice <= 0) {

					if (sd.getSecNumber() != sec.getSecNumber()) {
						setErrNo(OrderErrorMsg.NO_STOCK_INFO);
						return false;
					}

					if (sd.getOpen2nd() <= 0) {
						setErrNo(OrderErrorMsg.PRICE_ATC_NO_OPEN2);
						return false;
					}
					aPrice = sd.getOpen2nd();

				} else if (SecurityFunction.isForeign(normSymbol)) {
					aPrice = cprice;
				} else {
					if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
						if (sd.getProjClose() > 0) {
							aPrice = sd.getProjClose();
						} else if (sd.getOpen2nd() > 0) {
							aPrice = sd.getOpen2nd();
						} else if (sd.getOpen1st() > 0) {
							aPrice = sd.getOpen1st();
						} else {
							aPrice = cprice;
						}
					} else {
						aPrice = sec.getCeiling();
					}
				}

			} else {
				aPrice = KnFormat.stringToDouble(value);

				setPrice(aPrice);

				// Zero passes only for combination orders; a negative price fails unless the order
				// is a combination with checkCombination off.
				if (aPrice == 0 && !isCombination()) {
					setErrNo(OrderErrorMsg.NO_PRICE);
					return false;
				}

				chk = OrderErrorMsg.NO_ERR;
				if (aPrice < 0) {
					if (isCheckCombination()) {
						setErrNo(OrderErrorMsg.PRICE_LOWER_FLOOR);
						return false;
					} else if (!isCombination()) {
						setErrNo(OrderErrorMsg.PRICE_LOWER_FLOOR);
						return false;

					}
				}

				// The range check is skipped after the close.
				if (!isAfterCloseFlag()) {
					chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);

					if (chk != OrderErrorMsg.NO_ERR) {
						setErrNo(chk);
						return false;
					}
				}

				chk = SecurityFunction.checkSpread(aPrice, getSecSymbol());
				// With a decimal point the second decimal digit must be 0: "12.30" passes and
				// "12.35" fails with PRICE_INVALID_SPD. When that digit is missing, as in "12.3",
				// charAt throws and the catch keeps NO_ERR.
				int num = value.indexOf(".");
				try {
					if (num != -1) {

						if (!("" + value.charAt(num + 2)).equalsIgnoreCase("0")) {
							setErrNo(OrderErrorMsg.PRICE_INVALID_SPD);
							return false;
						}
					}
				} catch (Exception e) {
					setErrNo(OrderErrorMsg.NO_ERR);
				}

				if (chk != OrderErrorMsg.NO_ERR) {
					setErrNo(chk);
					return false;
				}
				closePrice = cprice;
				// Securities of type 'O' skip the price limit; for others a failure also sets
				// IPO_ERROR.
				if (sec.getSecType() != 'O') {
					chk = SecurityFunction.checkPriceLimit(aPrice, last, normSymbol, getSide());

					if (chk != OrderErrorMsg.NO_ERR) {
						setIPO_ERROR(true);
						setErrNo(chk);
						return false;
					}
				}
				if (isWarningValueGT3million()) {
					setGT3million_error(true);

					if (isConfigMaxValue(getMaxValue())) {
						chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
					} else {
						chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
					}
					if (chk != OrderErrorMsg.NO_ERR) {
						setErrNo(chk);
						// These two value codes return true but leave the code in errNo; the price
						// was already stored at the parse step.
						if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION || chk == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {
							return true;
						} else {
							return false;
						}
					}
				}

			}

			// Outside test mode, a security with a positive last sale, a benefit code and split
			// flag 'S' stores the price but returns false with WARNNING.
			if (!isTestIFISD() && last > 0 && sec.getBenefit() != ' ' && sec.getSplit() == 'S') {

				setPrice(aPrice);
				setErrNo(OrderErrorMsg.WARNNING);
				return false;
			}

			setPrice(aPrice);
			setErrNo(OrderErrorMsg.NO_ERR);
			return true;
		}
	}

	public void setPubVolume(long newPubVolume) {
		pubVolume = newPubVolume;
	}

	@Override
	public void setRepaint(boolean r) {

	}

	public void setRequestURL(String newRequestURL) {
		requestURL = newRequestURL;
	}

	public void setRowIdx(int newRowIdx) {
		rowIdx = newRowIdx;
	}

	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	public void setSessionCheck(String newSessionCheck) {
		sessionCheck = newSessionCheck;
	}

	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setTempNavigatorPanel(InvestmentNavigatorPanel newTempNavigatorPanel) {
		tempNavigatorPanel = newTempNavigatorPanel;
	}

	public void setTestIFISD(boolean newTestIFISD) {
		TestIFISD = newTestIFISD;
	}

	public void setToCnt(int newToCnt) {
		toCnt = newToCnt;
	}

	public void setUnderlyingPrice(double newUnderlyingPrice) {
		underlyingPrice = newUnderlyingPrice;
	}

	public void setUnderlyingValue(double[] newUnderlyingValue) {
		underlyingValue = newUnderlyingValue;
	}

	public void setUnderlyList(double[] newUnderlyList) {
		underlyList = newUnderlyList;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}

	public void setWizardPanel(WizardPanel newWizardPanel) {
		wizardPanel = newWizardPanel;
	}

	/**
	 * Writes total delta, gamma, current P/L and theory P/L into the total bar; column 6 is
	 * blanked although getTotalPort also sums theory prices. Nothing changes for an empty list.
	 */
	public void showTotalPort() {
		Hashtable hm = getTotalPort();

		if (hm == null)
			return;

		String d = (String) hm.get("total_delta");
		String g = (String) hm.get("total_gamma");
		String tcr = (String) hm.get("total_current_pl");
		String tpl = (String) hm.get("total_theory_pl");

		gettotalGrid().setGridCell(0, 2, "TOTAL");
		gettotalGrid().setGridCell(0, 6, "");
		gettotalGrid().setGridCell(0, 7, d);
		gettotalGrid().setGridCell(0, 8, g);
		gettotalGrid().setGridCell(0, 9, tcr);
		gettotalGrid().setGridCell(0, 10, tpl);
	}

	/**
	 * Handles keys in the side editor; a blank side keeps focus for every handled key. Enter
	 * writes the side to column 1 and opens the instrument editor with whatever text it holds;
	 * Right opens it with column 2's value without writing the side. Up and Down move the side
	 * editor one row when allowed, loading that row's side.
	 */
	public void sideListText_KeyPressed(KeyEvent keyEvent) {


		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_ENTER: {
			String s = this.getSideListText().getText().trim();
			if (s == null || s.length() == 0) {
				this.getSideListText().requestFocus();
				return;
			}
			this.getportGrid().setGridCell(getRowIdx(), 1, this.getSideListText().getText());
			this.getSideListText().setVisible(false);
			this.getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
			this.getInstrumentText().setVisible(true);
			this.getInstrumentText().requestFocus();
			this.getQtyText().setVisible(false);
			this.gettxtAvgPrice().setVisible(false);
			if (isNewOrder()) {
				setNewOrder(true);
			}
			break;
		}
		case KeyEvent.VK_RIGHT: {
			String s = this.getSideListText().getText().trim();
			if (s == null || s.length() == 0) {
				this.getSideListText().requestFocus();
				return;
			}
			this.getInstrumentText().setText(this.getportGrid().getGridCell(getRowIdx(), 2));
			this.getSideListText().setVisible(false);
			this.getInstrumentText().setVisible(true);
			this.getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
			this.getInstrumentText().requestFocus();
			this.getQtyText().setVisible(false);
			this.gettxtAvgPrice().setVisible(false);
			break;
		}
		case KeyEvent.VK_UP: {
			String s = this.getSideListText().getText().trim();
			if (s == null || s.length() == 0) {
				this.getSideListText().requestFocus();
				return;
			}
			if (getRowIdx() == 1) {
				return;
			}
			if (chkCanMoveUpDown('U')) {
				setRowIdx(getRowIdx() - 1);
				this.getportGrid().setRowFocus(getRowIdx());
				this.getInstrumentText().setVisible(false);
				this.getSideListText().setVisible(true);
				this.getSideListText().setText(this.getportGrid().getGridCell(getRowIdx(), 1));
				this.getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
				this.getSideListText().requestFocus();
				this.getQtyText().setVisible(false);
				this.gettxtAvgPrice().setVisible(false);
			}

			break;
		}
		case KeyEvent.VK_DOWN: {
			String s = this.getSideListText().getText().trim();
			if (s == null || s.length() == 0) {
				this.getSideListText().requestFocus();
				return;
			}
			if (chkCanMoveUpDown('D') && getEditableList()[getRowIdx()].equals("1")) {
				setRowIdx(getRowIdx() + 1);
				this.getportGrid().setRowFocus(getRowIdx());
				this.getInstrumentText().setVisible(false);
				this.getSideListText().setVisible(true);
				this.getSideListText().setText(this.getportGrid().getGridCell(getRowIdx(), 1));
				this.getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
				this.getSideListText().requestFocus();
				this.getQtyText().setVisible(false);
				this.gettxtAvgPrice().setVisible(false);
			}

			break;
		}
		}

	}

	/**
	 * Accepts a positive value below the truncated working price; anything else, including an
	 * empty field, becomes 130% of it, so with 1000 "900" is kept and "1200" becomes 1300.
	 * plotSimulate then recomputes the range from the field texts.
	 */
	public void toText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			String s = this.gettoText().getText();
			if (s != null && s.length() != 0) {
				int i = StringUtils.strToInt(s);
				if (i > 0 && i < (int) this.getUnderlyingPrice()) {
					this.setToCnt(i);
				} else {
					this.setToCnt((int) this.getUnderlyingPrice() + (int) (((int) this.getUnderlyingPrice()) * 0.3f));
				}
			} else {
				this.setToCnt((int) this.getUnderlyingPrice() + (int) (((int) this.getUnderlyingPrice()) * 0.3f));
			}
			this.setKeyEnter(true);
			this.plotSimulate();
		}
	}

	/* 
	 * This panel is used to show a portfolio of orders on each instrument.
	 * Their aggregated values are shown on the total grid.
	 */
	
	
	public void txtAvgPrice_KeyPressed(KeyEvent e) {
		
		// Handles keys in the price editor. Enter and Right run setPercentLimitSETRule, then the
		// full setPrice check; a percent-limit warning shows lbWarning with the Y/N box, other
		// codes show lbError and keep focus. An accepted price goes to column 4 and either creates
		// the new row or updates the existing one, then the editors close and focus moves to Add
		// Order. Left returns to quantity; Up and Down move the editor as in the other editors.
		getlbError().setVisible(false);
		getlbWarning().setVisible(false);
		gettxtConfirm().setVisible(false);
		
		// a price already rejected in the confirm box: swallow this key once
		if (price_approve == true) {
			price_approve = false;
			return;
		}
				
		String pp = gettxtAvgPrice().getText();
		
		switch(e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			
			// A price that is not above zero after comma removal, such as "0" or an empty field,
			// keeps focus.
			String s = cutComma(pp.trim());
			if(s==null || s.length()==0)   s = "0";
			double p = StringUtils.strToDouble(s);
			
			if(p <= 0){
				gettxtAvgPrice().requestFocus();
				return; 
			}

			boolean b = false;
	
			checkPriceLastDot(pp.trim());
			checkPriceFirstDot(pp.trim());
			b = setPercentLimitSETRule(pp.trim());
			
			if(b)
			{
				// setPrice can return true with a value warning left in errNo; this check still
				// shows any code other than NO_ERR and stops.
				checkPrice(pp.trim());
				
				if ( getErrNo() !=  OrderErrorMsg.NO_ERR ) {
					getlbError().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
					getlbError().setVisible(true);
					
					gettxtAvgPrice().requestFocus();
					
					return;
				}
			} else {	
				
				if(  getErrNo() !=  OrderErrorMsg.NO_ERR )
				{	
					if ( getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_SET 
						|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET 
						|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET ){
						
						getlbError().setVisible(false);
						getlbWarning().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
						getlbWarning().setVisible(true);
						gettxtConfirm().setVisible(true);
						
					} else {
						getlbError().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
						getlbError().setVisible(true);
						
						gettxtAvgPrice().requestFocus();
					}
					
					return;
				}
			}
			
			getportGrid().setGridCell(getRowIdx(), 4, pp);

			// A row being typed is appended with addNewOrdToList; otherwise the edited list
			// position is recomputed with the typed price as its average price.
			if(isNewOrder()) {
				addNewOrdToList();
			} else {
				int r = (getPage()-1) * getMaxRows() + getRowIdx();
				
				String tmp = cutComma(gettxtAvgPrice().getText().trim());
				if(tmp == null || tmp.equals("")) tmp = "0";
				// The price is parsed as a double here, so any decimal part typed by the user is
				// carried into updatePortValue.
				double price = StringUtils.strToDouble(tmp);
				
				updatePortValue(r,"",0,price);
			}
			
			getSideListText().setVisible(false);
			getInstrumentText().setVisible(false);
			getQtyText().setVisible(false);
			gettxtAvgPrice().setVisible(false);
			
			
			// Focus goes to Add Order so the next key can start another row.
			getbtnNewOrd().requestFocus();
			
			setNewOrder(false);
			break;
			
		case KeyEvent.VK_LEFT:
			
			s = cutComma(pp.trim());
			if(s==null || s.length()==0)   s = "0";
			p = StringUtils.strToDouble(s);
			
			if(p <= 0){
				gettxtAvgPrice().requestFocus();
				return; 
			}
			
			getQtyText().setText(getportGrid().getGridCell(getRowIdx(),3));
			
			getportGrid().setGridCell(getRowIdx(), 3, pp);
			
			getQtyText().setVisible(true);
			getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
			getQtyText().requestFocus();
			
			getInstrumentText().setVisible(false);
			getSideListText().setVisible(false);
			gettxtAvgPrice().setVisible(false);
			
			setNewOrder(false);
			break;
					
		case KeyEvent.VK_UP: 
			
			s = cutComma(pp.trim());
			if(s==null || s.length()==0)   s = "0";
			p = StringUtils.strToDouble(s);
			
			if(p <= 0){
				gettxtAvgPrice().requestFocus();
				return; 
			}
			
			// No move up from grid row 1.
			if(getRowIdx()==1)    return;
			 
			boolean chk = chkCanMoveUpDown('U');
			if (chk) {
				setRowIdx(getRowIdx()-1);
				getportGrid().setRowFocus(getRowIdx());
				
				
				getInstrumentText().setVisible(false);
				
				gettxtAvgPrice().setText(getportGrid().getGridCell(getRowIdx(),4));
				
				gettxtAvgPrice().setVisible(true);
				gettxtAvgPrice().setLocation(getportGrid().getColPositionX(4), 100 + 20 * getRowIdx());
				gettxtAvgPrice().requestFocus();
				
				getQtyText().setVisible(false);
				getSideListText().setVisible(false);
			}	
			
			break;
			
		case KeyEvent.VK_DOWN: 
			s = cutComma(pp.trim());
			if(s==null || s.length()==0)   s = "0";
			p = StringUtils.strToDouble(s);
			
			if(p <= 0){
				gettxtAvgPrice().requestFocus();
				return; 
			}
						
			chk = chkCanMoveUpDown('D');
			if (chk ) {
				
				// The row below must also be editable on this page.
				if (!getEditableList()[getRowIdx()].equals("1")) {
					 return;
				}
				
				setRowIdx(getRowIdx()+1);
				getportGrid().setRowFocus(getRowIdx());
				
				getInstrumentText().setVisible(false);
				
				gettxtAvgPrice().setVisible(true);
				gettxtAvgPrice().setText(getportGrid().getGridCell(getRowIdx(),4));
				gettxtAvgPrice().setLocation(getportGrid().getColPositionX(4), 100 + 20 * getRowIdx());
				gettxtAvgPrice().requestFocus();
				
				getQtyText().setVisible(false);
				getSideListText().setVisible(false);
			}
			
			break;
		
		default: break;
		}
	}
		

    /**
     * Answers a percent-limit warning. Enter acts only while errNo still holds one of the four
     * ..._SET codes: "Y" hides the prompt and runs checkPrice(), which writes the price into the
     * grid without changing the list; "N" returns focus to the price editor and sets price_approve
     * so the next key there is ignored once. Any other key selects the box text so the next choice
     * replaces it.
     */
    public void txtConfirm_KeyPressed(KeyEvent e) {
		
		String pp = gettxtConfirm().getText();
		
		switch(e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			
			if (getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {

				if (gettxtConfirm().getText().equalsIgnoreCase("Y")) {
					gettxtConfirm().setVisible(false);
					getlbWarning().setText("");
					getlbWarning().setVisible(false);

					checkPrice();
				} 
				
				else if (gettxtConfirm().getText().equalsIgnoreCase("N")) {
					gettxtAvgPrice().requestFocus();
					price_approve = true;
					getlbWarning().setVisible(false);
					getlbWarning().setText("");
					
				}
			}
			break;
			
		default:
			gettxtConfirm().setSelectionStart(0);
			gettxtConfirm().setSelectionEnd(gettxtConfirm().getText().length());

		}
	}
	
	
	/**
	 * Shows the chosen underlying's price with two decimals; underlyingPrice and the graph are not
	 * changed.
	 */
	public void underlyingChoice_ItemStateChanged(ItemEvent e) {
		
		int idx = getunderlyingChoice().getSelectedChoiceIndex();
		double ud = getUnderlyList()[idx];
		
		gettxtUnderlyingPrice().setText(KnFormat.getDouble(ud,2));
	}
	
	
	/**
	 * Observer and market-update hooks are empty, so the screen changes only through its own
	 * controls and requests.
	 */
	@Override
	public void update(Observable msg) {}
	
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {}
	
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {}
	
	
	/**
	 * Sets the selected flag of 1-based list position idx to state and redraws table and graph. A
	 * position past the list end, such as a checkbox beside an empty row, is ignored. The list is
	 * rebuilt into a new vector holding the same row tables in the same order and installed
	 * through setPortInfoList.
	 */
	public void updateChkState(int idx,String state){
		
		
		if(idx > PlotterUtils.getPortInfoList().size()) return;
		
		// Position idx 8 reads element 7.
		Hashtable  h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(idx - 1);
		
		String select = state;
		String edit = (String) h.get("edit_able");
		String newOrder = (String) h.get("new_order");
		String load = (String) h.get("load");
		String imprt = (String) h.get("import");
		String send = (String) h.get("send");
		char side = ((String) h.get("side")).charAt(0);
		String instru = (String) h.get("instrument");
		int qty = StringUtils.strToInt((String)h.get("qty"));
		double avg = StringUtils.strToDouble((String)h.get("avg_price"));
	    double last = StringUtils.strToDouble((String)h.get("last_exec"));
	    double delta = StringUtils.strToDouble((String)h.get("Delta"));
	    double gamma = StringUtils.strToDouble((String)h.get("Gamma"));
	    double theoryPr = StringUtils.strToDouble((String)h.get("theor_price"));
	    double currPl = StringUtils.strToDouble((String)h.get("current_pl"));
	    double theoryPl = StringUtils.strToDouble((String)h.get("theory_pl"));
		    
	    // The flag changes in place on the row table, so the rebuilt vector carries it.
	    h.remove("selected");
		h.put("selected", select);
		
		Vector v = new Vector();
		
		for(int i = 0; i < PlotterUtils.getPortInfoList().size(); i++){
				 
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			 	
			if ( i == idx - 1) {
				v.addElement(h);
			} else {
			 	
				v.addElement(hm);
			}
		 	
		}
		 	PlotterUtils.setPortInfoList(v);
		 	  	   
	    updatePortTable();
	    
	    plotSimulate();
		
	}
	
	
	/**
	 * Recomputes the page count from maxRows and returns to page 1: Previous is disabled, Next is
	 * disabled when there is only one page, the pager shows 1/total and table and graph are
	 * redrawn.
	 */
	public void updatePort() {
		int totalPage = 0;
		
		int s = PlotterUtils.getPortInfoList().size();
		
		if(s <= getMaxRows()) {
			totalPage = 1;
		}
		else {
			int tmp = s/getMaxRows();
			totalPage = tmp;
			if(tmp*getMaxRows() < s)   totalPage = tmp + 1;
		}
		
		if(getPage() >= totalPage) {
			getbtnNext().setEnabled(false);
			setPage(totalPage);
			getpageCountField().setText(getPage()+"/"+totalPage);
		}
		else {
			getbtnNext().setEnabled(true);
			setPage(getPage()+1);
			getpageCountField().setText(getPage()+"/"+totalPage);
		}
		setPage(1);
		getpageCountField().setText(getPage()+"/"+totalPage);
		
		if(totalPage ==1){
			getbtnNext().setEnabled(false);
		}
		
		getbtnPre().setEnabled(false);
		
		updatePortTable();
		
		plotSimulate();
		
	}
	
	
	
	/**
	 * Fills portGrid with the current page's rows and refreshes the checkboxes, the per-row flag
	 * arrays and the total bar.
	 */
	private void updatePortTable() {
		int row = 0;
		
		// number of rows shown on the current page
		int a = PlotterUtils.getPortInfoList().size();
		int b = 0;
		
		// Rows on this page: b is size % maxRows. With 12 rows b = 2, so pages 1 and 2 show 5 and
		// page 3 shows 2; with 10 rows b = 0 and page 2 shows 5. Fewer than maxRows rows are all
		// shown; a page past the last shows none.
		if(a % getMaxRows() > 0)
			b = a % getMaxRows();
		
		if(a < getMaxRows())
			row = a;
		else
		if(a >= getMaxRows() ){
			
			if(getPage() < getTotalPage())
				if(b == 0 && (getPage()+1) <= getTotalPage())
					row = getMaxRows();
				else
					if((getPage()+1) <= getTotalPage())
						row = getMaxRows();
					else 
						row = b;
			else
			if(getPage() == getTotalPage())
				if(b == 0)
					row = getMaxRows();
				else row = b;
		}
		
		clearTableValue();
		
		clearChkBox();
		
		getportGrid().setRepaint(false);
		
		Vector  port = PlotterUtils.getPortInfoList();
		
		// An empty list blanks the total bar except its TOTAL label.
		if(port .isEmpty()) {
			
			clearChkBox();
			
			gettotalGrid().setGridCell(0,2,"TOTAL");
			gettotalGrid().setGridCell(0,6,"");
			gettotalGrid().setGridCell(0,7,"");
			gettotalGrid().setGridCell(0,8,"");
 			gettotalGrid().setGridCell(0,9,"");
			gettotalGrid().setGridCell(0,10,"");

			return;
		}
		
		
		// Per visible row, editlst takes the row's edit_able flag and chklist marks its checkbox
		// usable; slots for empty rows stay "0".
		String[] editlst = new String[] {"0","0","0","0","0"};
		String[] chklist = new String[] {"0","0","0","0","0"};		
		
		for(int i=0; i<row; i++) {
			
			// Row i of this page is list element (page - 1) * maxRows + i, so page 3, i = 1 gives
			// element 11.
			int r = (getPage()-1)*getMaxRows() + i;
		 	
			String select = (String)((Hashtable)port.elementAt(r)).get("selected");
			String edit = (String)((Hashtable)port.elementAt(r)).get("edit_able");
			String newOrder = (String)((Hashtable)port.elementAt(r)).get("new_order");
			String load = (String)((Hashtable)port.elementAt(r)).get("load");
			String imprt = (String)((Hashtable)port.elementAt(r)).get("import");
			String send = (String)((Hashtable)port.elementAt(r)).get("send");
			char side = ((String) ((Hashtable) port.elementAt(r)).get("side")).charAt(0);
			String instru = (String) ((Hashtable) port.elementAt(r)).get("instrument");
			int qty = StringUtils.strToInt((String) ((Hashtable) port.elementAt(r)).get("qty"));
			double avg = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("avg_price"));
		    double last = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("last_exec"));
		    double delta = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("Delta"));
		    double gamma = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("Gamma"));
		    double theoryPr = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("theor_price"));
		    double currPl = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("current_pl"));
		    double theoryPl = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("theory_pl"));
		    
		    editlst[i] = edit;
		    chklist[i] = "1";
		    
		    switch(i+1){
		    	 
		    	 case 1:
		    		 if(select.equals("1"))
		    				getCheckbox1().setState(true);
		    			else
		    				getCheckbox1().setState(false);
		    		 break;
		    	 case 2:
		    		 if(select.equals("1"))
		    				getCheckbox2().setState(true);
		    			else
		    				getCheckbox2().setState(false);
		    		 break;
		    	 case 3:
		    		 if(select.equals("1"))
		    				getCheckbox3().setState(true);
		    			else
		    				getCheckbox3().setState(false);
		    		 break;
		    	 case 4:
		    		 if(select.equals("1"))
		    				getCheckbox4().setState(true);
		    			else
		    				getCheckbox4().setState(false);
		    		 break;
		    	 case 5:
		    		 if(select.equals("1"))
		    				getCheckbox5().setState(true);
		    			else
		    				getCheckbox5().setState(false);
		    		 break;
		    	 default:
		    		 break;
		    }
		    
				
		    // Short rows are drawn magenta and all others cyan; the side cell reads "Short" only
		    // for 'S' and "Long" for any other code.
		    if(side == 'S'){
				for (int col=1; col<=10; col++)
				getportGrid().setCellForeColor(i+1, col, Color.magenta);
			}
			else {
				for (int col=1; col<=10; col++)
				getportGrid().setCellForeColor(i+1, col, Color.cyan);
			}
				
			getportGrid().setGridCell(i+1, 1, side == 'S'? "Short": "Long");
			getportGrid().setGridCell(i+1, 2, instru);
			getportGrid().setGridCell(i+1, 3, qty+"");
			getportGrid().setGridCell(i+1, 4, KnFormat.getDouble(avg, 2));
			getportGrid().setGridCell(i+1, 5, KnFormat.getDouble(last, 2));
			getportGrid().setGridCell(i+1, 6, KnFormat.getDouble(theoryPr, 2));
			getportGrid().setGridCell(i+1, 7, KnFormat.getDouble(delta, 4));
			getportGrid().setGridCell(i+1, 8, KnFormat.getDouble(gamma, 4));
			getportGrid().setGridCell(i+1, 9, KnFormat.getDouble(currPl, 2));
			getportGrid().setGridCell(i+1, 10, KnFormat.getDouble(theoryPl, 2));
			
			// setSelectedRow is called twice for the row; the new_order test runs last, so it
			// decides the final highlight.
			if(edit.equals("1"))
				getportGrid().setSelectedRow(i, false);
			else 
				getportGrid().setSelectedRow(i, true);
				
			if(newOrder.equals("1"))
				getportGrid().setSelectedRow(i, true);
			else 
				getportGrid().setSelectedRow(i, false);
		}
		
		// No row keeps focus after a redraw; editors set it again with setRowFocus when they move.
		getportGrid().setRowFocus(-1);
		
		setEnableChklist( chklist );
		setEditableList(editlst);
				
		
		getportGrid().setRepaint(true);
		getportGrid().repaint();
		
		showTotalPort();
		
		// Applies chklist to the checkboxes, so boxes beside empty rows are disabled.
		disableChkbox();
		
	}
	
	/**
	 * Recomputes 1-based list position idx: a non-empty symbol replaces the instrument and a
	 * nonzero volume the quantity, fresh last and average prices are fetched, greeks and P/L
	 * recomputed, the row rewritten in place, the list reinstalled and table and graph redrawn. An
	 * empty list or an idx past its end changes nothing.
	 */
	public void updatePortValue(int idx,String symbol, int volume) {
				
		if(PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) return ;
		
		if(idx > PlotterUtils.getPortInfoList().size()) return;
		
		Hashtable  h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(idx - 1);
		
		String select = (String) h.get("selected");
		String edit = (String) h.get("edit_able");
		String newOrder = (String) h.get("new_order");
		String load = (String) h.get("load");
		String imprt = (String) h.get("import");
		String send = (String) h.get("send");
		String side = (String) h.get("side");
		String instru = (String) h.get("instrument");
		int qty = StringUtils.strToInt((String)h.get("qty"));
		
		if(symbol.length() > 0 )
		instru = symbol;		
		
		if(volume != 0)
		qty = volume;		
		
		String [] s = new String[1];
		
		s[0] = instru;
		
		getLastSale(s);
		// Element 0 of both caches belongs to the single symbol just requested; the server's
		// average price replaces the stored one.
		double avg = getAvgPrice()[0];
		double last = getLastSale()[0];
		
		Securities sec = SecuritiesTable.getSecBySymbol(instru);
		
		setUnderlyingPrice(getUnderlyList()[(int) sec.getUnderlyingIndex()-1]);
				
		double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side.charAt(0));
	    double gamma = PlotterUtils.calGamma(instru, getUnderlyingPrice(), side.charAt(0));	    
	    double currPl = PlotterUtils.calCurrentPL(sec.getProductGroup(),side.charAt(0), last, avg, sec.getMultiplier(), qty);	    
	    double theoryPr = TheoryPrice.calTheoryPrice(instru, getUnderlyingPrice());
	    double theoryPl = TheoryPrice.calTheoryPL(side.charAt(0), instru, avg, qty, theoryPr);
	 
			
		h.put("selected", select);
		h.put("edit_able", edit);
		h.put("new_order", newOrder);
		h.put("load", load);
		h.put("import", imprt);
		h.put("send", send);
		h.put("side", side);
		h.put("instrument", instru);
		h.put("qty", ""+qty);
		h.put("avg_price", ""+avg);
		h.put("last_exec", ""+last);
		h.put("Delta", ""+delta);
		h.put("Gamma", ""+gamma);
		h.put("current_pl", ""+currPl);
		h.put("theor_price", ""+theoryPr);
		h.put("theory_pl", ""+theoryPl);
	  
		Vector v = new Vector();
		
		for(int i = 0; i < PlotterUtils.getPortInfoList().size(); i++){
				 
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			 	
			if ( i == idx - 1) 
				v.addElement(h);
			else 
				v.addElement(hm);
		 	
		}
		 	
		 PlotterUtils.setPortInfoList(v);
		 
	    updatePortTable();
	    
	    plotSimulate();
	}

	
	/**
	 * Same as the three-argument form, but a nonzero price argument is stored as the average
	 * price; the price argument is assigned to p only when the stored average price is nonzero.
	 */
	public void updatePortValue(int idx,String symbol, int volume, double price){
		if(PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) return ;

		if(idx > PlotterUtils.getPortInfoList().size()) return;
						
		Hashtable  h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(idx - 1);
		
		String select = (String) h.get("selected");
		String edit = (String) h.get("edit_able");
		String newOrder = (String) h.get("new_order");
		String load = (String) h.get("load");
		String imprt = (String) h.get("import");
		String send = (String) h.get("send");
		String side = (String) h.get("side");
		String instru = (String) h.get("instrument");
		int qty = StringUtils.strToInt((String)h.get("qty"));
		
		if(symbol.length() > 0 )
		instru = symbol;		
		
		if(volume != 0)
		qty = volume;
		
		double p = StringUtils.strToDouble((String)h.get("avg_price"));
		
		if(p !=0)
			p = price;
			
		String [] s = new String[1];
		
		s[0] = instru;
		
		// Refreshes the caches for this instrument only, so element 0 of each belongs to it.
		getLastSale(s);
		// A nonzero price argument becomes the stored average price; otherwise it is taken from
		// getAvgPrice() after getLastSale.
		double avg = price != 0 ? price : getAvgPrice()[0];
		double last = getLastSale()[0];
		
		Securities sec = SecuritiesTable.getSecBySymbol(instru);
		
		// The instrument, possibly just replaced, decides which underlying price the recomputation
		// uses.
		setUnderlyingPrice(getUnderlyList()[(int) sec.getUnderlyingIndex()-1]);
				
		double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side.charAt(0));
	    double gamma = PlotterUtils.calGamma(instru, getUnderlyingPrice(), side.charAt(0));
	    double currPl = PlotterUtils.calCurrentPL(sec.getProductGroup(),side.charAt(0), last, avg, sec.getMultiplier(), qty);	    
	    double theoryPr = TheoryPrice.calTheoryPrice(instru, getUnderlyingPrice());
	    double theoryPl = TheoryPrice.calTheoryPL(side.charAt(0), instru, avg, qty, theoryPr);
		
			
		h.put("selected", select);
		h.put("edit_able", edit);
		h.put("new_order", newOrder);
		h.put("load", load);
		h.put("import", imprt);
		h.put("send", send);
		h.put("side", side);
		h.put("instrument", instru);
		h.put("qty", ""+qty);
		h.put("avg_price", ""+avg);
		h.put("last_exec", ""+last);
		h.put("Delta", ""+delta);
		h.put("Gamma", ""+gamma);
		h.put("current_pl", ""+currPl);
		h.put("theor_price", ""+theoryPr);
		h.put("theory_pl", ""+theoryPl);
	  
		Vector v = new Vector();
		
		for(int i = 0; i < PlotterUtils.getPortInfoList().size(); i++){
				 
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			 	
			if ( i == idx - 1) 
				v.addElement(h);
			else 
				v.addElement(hm);
		 	
		}
		 	PlotterUtils.setPortInfoList(v);
		 	
	    updatePortTable();
	    
	    plotSimulate();
		
	}
}
