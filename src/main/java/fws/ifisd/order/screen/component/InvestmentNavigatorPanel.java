package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotSimulate;
import fws.ifisd.wizard.utils.PlotterUtils;
import fws.ifisd.wizard.utils.TheoryPrice;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import pv.awt.PVImageButton;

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
	IvjEventHandler ivjEventHandler = new IvjEventHandler();	
	public double[] underlyingValue;
	private	String sessionCheck;
	private	String accountId;
	private String requestURL;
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
	public int rowIdx;	
	private SmoothLabel ivjlbH = null;
	private SmoothLabel ivjlbV1 = null;
	private SmoothLabel ivjlbH2 = null;
	private SmoothLabel ivjlbV2 = null;
	private SmoothLabel ivjlbAccount = null;
	private WizardPanel wizardPanel;
	private ChoicePanel ivjunderlyingChoice = null;
	private int page;   
	private Checkbox chkboxArray[];
	public static final String TOTAL_DELTA	= "total_delta";
	public static final String TOTAL_GAMMA	= "total_gamma";
	public static final String TOTAL_THEORY_PR	= "total_theory_pr";
	public static final String TOTAL_CURRENT_PL	= "total_current_pl";
	public static final String TOTAL_THEORY_PL	= "total_theory_pl";   
	private int fromCnt;
	private int toCnt;   
	private Checkbox ivjCheckbox1 = null;
	private Checkbox ivjCheckbox2 = null;
	private Checkbox ivjCheckbox3 = null;
	private Checkbox ivjCheckbox4 = null;
	private Checkbox ivjCheckbox5 = null;
	private boolean newOrder;
	private Button ivjbtnNewOrd = null;
	private String editableList[];
	private int  maxRows;
	private boolean newOrderStatus;
	private double[] avgPrice; 
	private double[] lastSale;
	private InvestmentNavigatorPanel tempNavigatorPanel;
	private Panel ivjNavigatorPanel = null;
	private String enableChklist[];
	private double underlyList[];
	private boolean keyEnter;
	private TextPrice ivjtxtAvgPrice = null;
	private String normSymbol = "";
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
	private long pubVolume;
	private long volume;
	private char side;
	private double price;
	private boolean IPO_ERROR = false;
	private boolean GT3million_error = false;
	private boolean combination;
	private String showPrice;
	private boolean afterCloseFlag;
	private char board;
	private char orderType;
	private boolean checkCombination;
	private boolean warningValueGT3million;
	private String maxValue;
	private String minValue;
	private boolean TestIFISD;
	private boolean chkPrice;
	private SmoothLabel ivjlbWarning = null;
	private TextList ivjtxtConfirm = null;
	private boolean price_approve = false;
	private boolean INVESTOR;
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

public InvestmentNavigatorPanel() {
	super();
	initialize();
}

	public InvestmentNavigatorPanel(WizardPanel wizardPanel) {
		this.wizardPanel = wizardPanel;
		initialize();
	}

/**
 * Builds a portfolio row from the grid row at getRowIdx(): columns 1, 2 and 3 give side,
 * instrument and quantity, with commas stripped from the quantity so strToInt can parse it.
 */
public void addNewOrdToList() {	
	String side = getportGrid().getGridCell(getRowIdx(),1);	
	String instru =	getportGrid().getGridCell(getRowIdx(),2);	
	String qty = cutComma(getportGrid().getGridCell(getRowIdx(),3));	
	
	// The result is discarded; the new row's average price comes from getAvgPrice()[0], not from
	// grid column 4.
	cutComma(getportGrid().getGridCell(getRowIdx(),4));
		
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
	// Only element 0 of the last-sale and average-price arrays is used, so both must be filled
	// before this is called.
	double last = getLastSale()[0];
	double avg2 = getAvgPrice()[0];
		
	hm.put("avg_price", KnFormat.getDouble(avg2, 2));
	hm.put("last_exec", KnFormat.getDouble(last, 2));
	
	Securities sec = SecuritiesTable.getSecBySymbol(instru);	
	// The underlying index on a security is 1-based while underlyList is 0-based, so index 1 reads
	// element 0; an index of 0 or an unknown symbol fails here before the row is added.
	setUnderlyingPrice(getUnderlyList()[(int)sec.getUnderlyingIndex() - 1]);	
	
	// Delta, gamma, theoretical price and current P/L all use the underlying price just set, so
	// setUnderlyingPrice must run first.
	double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side.charAt(0));
	
	double gamma = PlotterUtils.calGamma(instru, getUnderlyingPrice(), side.charAt(0));
	
	hm.put("Delta",delta+"");
	hm.put("Gamma",gamma+"");	
			
	double theoryPr = TheoryPrice.calTheoryPrice(instru,getUnderlyingPrice());
	hm.put("theor_price",theoryPr+"");
		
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
		
	// The shared portfolio list is created on first use; every caller of getPortInfoList relies on
	// it being non-null after this.
	if(PlotterUtils.getPortInfoList() == null) {
		PlotterUtils.createPortInofoList();
	}		
		PlotterUtils.getPortInfoList().addElement(hm);
		
		// The grid is redrawn from the shared list, so the new row shows only after this call.
		updatePortTable();
	}	
    public void btnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {        
        // An empty list only clears the grid, so none of the paging or plotting below runs.
        if (PlotterUtils.getPortInfoList().isEmpty()) {
            clearTableValue();
            return;
        }
        int r = 0;
        
        // One flag per portfolio row, indexed from zero; rows on the current page map to
        // (page-1)*maxRows + boxNumber, e.g. page 2 with 5 rows per page makes box 3 row 8, index
        // 7.
        int rdx[] = new int[PlotterUtils.getPortInfoList().size()];
        
        for (int i = 0; i < rdx.length; i++) {
            rdx[i] = 0;
        }
        
        if (getCheckbox1().getState()) {
            r = ((getPage()-1)*getMaxRows())+1;                
            
            // Guards the last page, which may show fewer rows than there are checkboxes; a box
            // past the end of the list is ignored.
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
			// The removal loop keys off each row's "selected" entry, not the rdx array built
			// above; rdx is filled but never read here, so a checked box only removes a row if its
			// map already holds "1".
			String select = (String)((Hashtable)PlotterUtils.getPortInfoList().elementAt(i)).get("selected");
			if(select.equals("1")) {
				PlotterUtils.getPortInfoList().removeElementAt(i);
			}							
		}		
			
		// Removing rows can shrink the page count below the current page; the view is pulled back
		// to the last page, and Next is disabled because that page is now the last.
		if(getPage() > getTotalPage()) {
			setPage(getTotalPage());
			getbtnNext().setEnabled(false);
			if(getPage() == (1))
				getbtnPre().setEnabled(false);
			else	
				getbtnPre().setEnabled(true);
				
		}
		
		getpageCountField().setText(getPage()+"/"+getTotalPage());   
		
		clearText();		
		setNewOrder(false);
		updatePortTable();
		getportGrid().repaint();
				
		plotSimulate();				
		            
    }
    
    public void btnfromDec_ActionPerformed(ActionEvent e) {        
        if (getFromCnt() > 0) {
            setFromCnt(getFromCnt() - 1);
        } else {
            // At zero or below, the lower bound resets to 70% of the whole-number underlying
            // price, e.g. 1000 gives 1000 - 300 = 700.
            setFromCnt((int)getUnderlyingPrice() - (int)((int)getUnderlyingPrice() * 0.3f));                
        }     
    
        getfromText().setText(getFromCnt() + "");                          
        
        setNewOrder(false);    
        
    	clearText();
    	plotSimulate();
    }
    
    public void btnFromInc_ActionPerformed(ActionEvent e) {        
        // The lower bound may rise up to the whole-number underlying price; one more press wraps
        // it back to 70% of that price.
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
     * Imports the account's open positions from the server, appending one row per position with
     * the "import" flag set to "1".
     */
    public void btnImportPort_ActionPerformed(ActionEvent actionEvent) {        
		setNewOrder(false);
    	// last stays 0 for every imported row, so the last-exec column and current P/L are
    	// computed against a last price of zero.
    	double last = 0;
        setAccountId(getInputAccount().getText());        
        	
		// Without an account id no request is sent; the panel is disabled except for the account
		// field so the user can correct it.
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
		
		// Earlier imported rows are cleared before the request, so importing again replaces them
		// instead of adding duplicates.
		clearImport();		
		
		Hashtable param = new Hashtable();
		param.put("session_check", getSessionCheck());
		param.put("account_id", getAccountId());
		param.put("trader_id", MsgManager.getInstance().getApplet().getTraderID());													
    
		Vector v = PlotterUtils.httpPostRequest(getRequestURL(),
												PlotterUtils.createContent(2, param));    
    
		// Both the request body and the parsed reply use message type 2; the reply header carries
		// status, count and, on failure, reason.
		Hashtable hm_port = PlotterUtils.parseData(2, v);    
		Hashtable hm_head = (Hashtable)hm_port.get("res_header");		
		
		String status = (String)hm_head.get("status");		
		String err = "";
		Vector v_body = new Vector();
		
		if (status.equals("ok")) {
			v_body = (Vector)hm_port.get("res_body");	
			if (v_body.isEmpty())
				return;	
	
			String acc = (String)hm_head.get("account_id");
	
			// The loop runs to the header count, not the body size, so a count larger than
			// res_body makes elementAt throw.
			int cnt = StringUtils.strToInt((String)hm_head.get("count") );
	
			if (cnt <= 0)
				return;    
	
				Hashtable hm_data = null;    
		
				for(int i = 0; i < cnt; i++) {
					hm_data = (Hashtable)v_body.elementAt(i);
	
					char side = ((String)hm_data.get("side")).charAt(0);    
					String instru = (String)hm_data.get("instru");
					int qty = StringUtils.strToInt((String)hm_data.get("qty"));
	
					// Positions with quantity 0, or a quantity that strToInt parses as 0, are
					// skipped.
					if(qty == 0)
						continue;					
	
					double avg = StringUtils.strToDouble((String)hm_data.get("avg_price"));    
					
					Securities sec = SecuritiesTable.getSecBySymbol(instru);		
					setUnderlyingPrice(getUnderlyList()[(int)sec.getUnderlyingIndex() - 1]);						
					
					
					double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side);
					double gamma = PlotterUtils.calGamma(instru,	getUnderlyingPrice(), side);
	
					// Imported rows pass the instrument group to calCurrentPL, while
					// addNewOrdToList passes the product group.
					double currPl =PlotterUtils.calCurrentPL(sec.getInstrumentGroup(),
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

				// Sets paging buttons and the page counter after the list grows: on the last page
				// only Pre may be enabled; otherwise Next is enabled too.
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
			// A failed reply shows the server's reason text and disables the panel; no rows are
			// added.
			err = (String)hm_head.get("reason");			                                      					                       
			getlbError().setText(err);
			getlbError().setVisible(true);	
			disableComponent();						
			getlbError().requestFocus();
		}
		
		clearText();   
		
    }
}
