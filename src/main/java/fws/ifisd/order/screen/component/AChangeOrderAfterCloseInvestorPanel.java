/*
 * Lets a user change an existing order after the market close through a one-row keyboard form.
 * setOrderInfo hands the order to showOrderInfo, which fills two grids and a hidden
 * AOrderEntryControlPanel that validates every value, and the int field state chooses the single
 * edit field that setStateComponent shows. Each field's key handlers validate the typed text, copy
 * it into the grid and move state forward on Enter or Right and back on Left, passing through
 * price warnings, PIN entry and a confirm prompt. On the confirming Enter, errorLabel_KeyReleased
 * sends an A_5 when isOrderChange finds a difference, and update takes the R_5 that arrives,
 * checks positions, then sends an Ooe or returns to the order type field. Quote and security
 * updates arriving through update and updateBsctSometimes refresh the price panel and the floor
 * and ceiling cells.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.GroupStatus;
import fws.ifisd.market.data.GroupStatusTable;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.A_5;
import fws.ifisd.order.msg.order_web.Ooe;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PinRule;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * Keeps all edit state in plain fields: the original order in ordInfo, the current step in state,
 * and flags for the send sequence. Every component is built lazily by its own get method, so
 * whichever getter runs first creates the component, and the constructor's initialize call makes
 * sure they all exist before any key arrives.
 */
public class AChangeOrderAfterCloseInvestorPanel extends BaseOrderPanel 
{
	/**
	 * Colours the price cell against the close price. It is created only in initScreenVariable,
	 * which must run before showOrderInfo or any price handler uses it.
	 */
	private DPCompare compare;
	private ScsGrid ivjEntryAlterOrderGrid = null;
	private ScsGrid ivjEntryStopConditionGrid = null;
	private ScsGrid ivjSideSymbolGrid = null;
	/**
	 * Header style for the three grids. It starts at 3 and is replaced by the WindowStyle screen
	 * parameter in manageParameters before initScreenVariable applies it.
	 */
	private int winStyle = 3;
	/**
	 * The order being changed, as given to setOrderInfo. Its values are the baseline that
	 * isOrderChange compares against, its side picks the stop-condition captions, and generateA_5
	 * sends the side opposite to it.
	 */
	private OrdersConfirmT ordInfo;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	/**
	 * Last quote for the order's instrument, stored by update and read by the open condition price
	 * check in errorLabel_KeyPressed. It stays null until a SecurityData message for that
	 * instrument arrives, and the check is skipped while it is null.
	 */
	private SecurityData sd = null;
	private ScsGrid ivjStockInfoGrid = null;
	private ScsGrid ivjAccNameGrid = null;
	private Label ivjerrorLabel = null;
	private TextVolume ivjQtyText = null;
	private TextPrice ivjPriceText = null;
	private TextAccount ivjAccountText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextVolume ivjPublishText = null;
	/**
	 * Order type choices. Index 0 gets the open colours in the grid and any other index the close
	 * colours, and showOrderInfo selects index 0 when the stored order type is 'P'.
	 */
	private String[] otList = {
		"OP","CL"};
	private String[] conList = {
		"","FOK","IOC","DATE","EXP","AUC","AUT"};
	/**
	 * Snapshot of the original order taken by showOrderInfo. The values being edited live in the
	 * entry control, not in these fields, so changing them does not change what is sent.
	 */
	private long qty;
	private double price;
	private String showPrice;
	private String account;
	private long publish;
	private char condition;
	private String date;
	private char orderType;
	private String sInstrument = "";
	private TextList ivjConditionText = null;
	private ChoiceText ivjOrderTypeText = null;
	private TextDate ivjDateText = null;
	private AOrderEntryControlPanel ivjaOrderEntryControl = null;
	private ScsGrid ivjAlterOrdTitle = null;
	private Panel ivjApprovePanel = null;
	private ChoiceText ivjAnswerText = null;
	private ScsGrid ivjApproveGrid = null;

	/**
	 * Next business date from today's market indicator, formatted by TextDate.convertToDateFormat.
	 * DATE and TIME conditions default their expiry to it, and cleardate falls back to it.
	 */
	private String CurrentDate;
	/**
	 * Expiry kept as digits only, because setExpireDate removes every '/' and blank. An empty
	 * string means the order has no expiry, and isOrderChange compares this value, trimmed, with
	 * the original expiry.
	 */
	private String expireDate;
	/**
	 * Two-step guard for errorLabel_KeyReleased. The order type and session handlers clear it on
	 * their way to the confirm state, the next key release only sets it, and only a later Enter
	 * release sends.
	 */
	private boolean ready_to_send = false;
	private boolean haveStopCondition = false;
	private TextPrice ivjsPriceText = null;
	private TextAutoPanel ivjsInstrumentText = null;
	private Choice ivjsConditionText = null;
	private String sCondition;
	private String sPrice;
	/**
	 * When true the price warning prompt preselects Y, otherwise N. It is read from the
	 * defaultConfirmPrice screen parameter.
	 */
	private boolean defaultConfirmPrice = false;
	/**
	 * Picks what generateBackKey does: 0 goes back through the screen's back key or resets the
	 * panel for a new order, 1 marks the order expanded first. showOrderInfo checks a trader's
	 * account only in mode 1.
	 */
	private int mode = 0;
	/**
	 * Order type cell colours read from the FILTER1 and M4 colour fields in initScreenVariable.
	 * The OPEN pair goes with order type index 0 and the CLOSE pair with every other index.
	 */
	private Color colorForeOPEN;
	private Color colorBackOPEN;
	private Color colorForeCLOSE;
	private Color colorBackCLOSE;
	private ScsGrid ivjtchAccountGrid = null;
	private boolean validTCHAccount; // true=correct TCH account
	
	/**
	 * Column indexes of the one-row entry grid. Several handlers use the literal numbers 2 to 8
	 * for the same columns, so moving a column means changing those literals as well as these
	 * constants.
	 */
	public static final int COL_SIDE = 0; 
	public static final int COL_INSTRU = 1;
	public static final int COL_QTY = 2;          
	public static final int COL_PRICE = 3;     
	public static final int COL_ACCOUNT = 4;   
	public static final int COL_PUBLISH = 5;  
	public static final int COL_CON = 6;          
	public static final int COL_DATE = 7;   
	public static final int COL_OT = 8;   	
	
	/**
	 * Column indexes of the stop-condition grid. Handlers also use the literals 0 to 3 for these
	 * columns, so the two must stay in step.
	 */
	public static final int COL_STOP_INSTRU = 0;
	public static final int COL_STOP_CON = 1;  
	public static final int COL_STOP_PRICE = 2;    
	public static final int COL_STOP_SESSION = 3;          

	/**
	 * Values of state. setStateComponent maps each value to the field it shows, and any value it
	 * does not list, such as the starting 0, hides every edit field.
	 */
	public static final int ST_SIDE = 1;
	public static final int ST_INSTRU = 2;
	public static final int ST_QTY = 3;
	public static final int ST_PRICE = 4;
	public static final int ST_ACC = 5;
	public static final int ST_PUB = 6;
	public static final int ST_CONDITION = 7;
	public static final int ST_DATE = 8;
	public static final int ST_OT = 9;	

	public static final int ST_STOP_INSTRU = 12;
	public static final int ST_STOP_CON = 13;
	public static final int ST_STOP_PRICE = 14;
	public static final int ST_STOP_SESSION = 15;

	public static final int ST_PIN = 20;
	
	/**
	 * ST_APPROVE only moves focus to the answer field. ST_CONFIRM hands focus to the error label,
	 * and ST_CANNOT_ALTER_ORDER makes the order read-only.
	 */
	public static final int ST_APPROVE = 99;
	public static final int ST_CONFIRM = 100;
	public static final int ST_UPDATE_TCH = 101;
	public static final int ST_CANNOT_ALTER_ORDER = 110;
	
	public static final int ST_TIME = 10;
	public static final int ST_SESS = 11;

	/**
	 * setStateComponent shows this same text as a literal, so changing the prompt means changing
	 * both places.
	 */
	public static final String MSG_CONFIRM = "Press [Enter] to Confirm this Order !!!";
	public static final String MSG_UPDATE_TCH = "Update TCH-Account Press Enter";

	/**
	 * Set once an A_5 or Ooe has been sent. While it is set, handleKeyPressed answers false for
	 * Insert. showOrderInfo clears it when the next order is loaded.
	 */
	private boolean alreadtSend = false;
	public int state = 0; //0-start, 1-side, 2-stock, 3-Qty, 4-Price, 5-Account, 6-Publish,
    // 7-Condition, 8-Date, 9-OrderType, 10-OpenTime, 11-Session,
    // 12-sStock, 13-sCondition, 14-sPrice, 15-Session, 20-PIN, 99-approval, 100-allDone, 110:Read Only
	
	private boolean passEvent = false;

	/**
	 * Captions for stop conditions. The sell list swaps the two directions of the buy list. Index
	 * 0 means no stop condition and the last index means a session condition.
	 *
	 * Buy and sell lists share indexes but mirror each comparison. For example, index 1 is "Bid>="
	 * for a buy and "Bid<=" for a sell. Index 7, "Session", is the same for both. The lists must
	 * keep equal length and order for an index to mean the same slot on either side.
	 */
	private final String[] buyCase = {"no stop condition", "Bid>=", "Last>=", "Ask>=", "Bid<=", "Last<=", "Ask<=", "Session"};
	private final String[] sellCase = {"no stop condition", "Bid<=", "Last<=", "Ask<=", "Bid>=", "Last>=", "Ask>=", "Session"};
	/**
	 * Both arrays are permutations of 0..7 that keep 0 and 7 in place. Change them together with
	 * the caption arrays, since they must stay the same length.
	 */
	// stop condition codes in the order they are listed for each side
	private int[] stopCon_buy = {0,1,5,3,2,6,4,7};
	/**
	 * Each code names the same comparison on both sides: 1 Bid>=, 2 Bid<=, 3 Ask>=, 4 Ask<=, 5
	 * Last>=, 6 Last<=, 7 Session. Only the position in the choice list differs. For example, code
	 * 1 is at index 1 for a buy and at index 4 for a sell.
	 */
	private int[] stopCon_sell = {0,2,6,4,1,5,3,7};
	/**
	 * Makes showOrderInfo lay the edit fields over the grid cells only on its first call.
	 */
	private boolean relocation = false;
	private TextFixLength textTime = null;
	private Choice sessionChioce = null;
	private Label pinLabel = null;
	private Panel pinPanel = null;
	private TextFixLength pinText = null;
	private Label pinErrorLabel = null;
	private TextAutoPanel stockText = null;
	private ChoiceText sideText = null;
	/**
	 * Index 0 stands for side 'B' and index 1 for 'S' in the grid, in the side field and in
	 * sideText_KeyPressed.
	 */
	private String[] sideList = {"BUY","SELL"};
	private String secSymbol = "";
	private String side = "";

	// Routes key events from the entry components to their handlers.
	class IvjEventHandler implements KeyListener
	{
		/**
		 * Presses and releases go to separate handlers. For the quantity field the press validates
		 * and the release moves focus, so the two halves have to stay paired.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getAccountText())
				connEtoC3(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getPriceText())
				connEtoC4(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getQtyText())
				connEtoC5(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getPublishText())
				connEtoC6(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getOrderTypeText())
				connEtoC9(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getDateText())
				connEtoC10(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.geterrorLabel())
				connEtoC13(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getsPriceText())
				connEtoC15(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getsConditionText())
				connEtoC16(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getsInstrumentText())
				connEtoC17(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getConditionText())
				connEtoC8(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getTextTime())
				connEtoC21(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getsessionChioce())
				connEtoC22(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getPinText())
				pinText_KeyPressed(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getStockText())
				stockText_KeyPressed(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getSideText())
				sideText_KeyPressed(e);
		}

		/**
		 * Most release handlers only call setStateComponent, so focus moves after the key is up.
		 * The answer field is handled on release only.
		 */
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getQtyText())
				connEtoC1(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getPriceText())
				connEtoC2(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getPublishText())
				connEtoC7(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.geterrorLabel())
				connEtoC12(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getsPriceText())
				connEtoC14(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getAccountText())
				connEtoC18(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getsConditionText())
				connEtoC19(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getAnswerText())
				connEtoC20(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getTextTime())
				connEtoC23(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getsessionChioce())
				connEtoC24(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getStockText())
				stockText_KeyReleased(e);
			if (e.getSource() == AChangeOrderAfterCloseInvestorPanel.this.getSideText())
				sideText_KeyReleased(e);
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	/**
	 * Builds every component and its listener at once. Nothing editable appears until setOrderInfo
	 * loads an order, and initScreenVariable must have created compare and read the colours before
	 * that.
	 */
	public AChangeOrderAfterCloseInvestorPanel() {
		super();
		initialize();
	}

	
	/**
	 * Validates the typed account through the entry control on Enter, Right or Left. Enter and
	 * Right redraw with the unchanged state, while Left sets the price state and leaves the redraw
	 * to accountText_KeyReleased.
	 */
	public void accountText_KeyPressed(KeyEvent keyEvent)
	{  
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) 
		{
			case KeyEvent.VK_RIGHT:                                     
			case KeyEvent.VK_ENTER:
				{
					if(!getaOrderEntryControl().setAccount(getAccountText().getText().trim())) 
					{           
						showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);                                                                                
					} 
					setStateComponent();
					break;                 
				}                                   
			case KeyEvent.VK_LEFT:                                                               
				{      
					if(!getaOrderEntryControl().setAccount(getAccountText().getText().trim())) 
					{           
						showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);     
					}          
					state = ST_PRICE;
					break;               
				}                                   
		}
	}  
                                     
	public void accountText_KeyReleased(KeyEvent keyEvent) {
		 
		 switch (keyEvent.getKeyCode()){  
			 case KeyEvent.VK_LEFT:{
				setStateComponent();
				break;
				 
			 }
		 }
	}

	// Handles the Y/N answer to a price warning.
	public void answerText_KeyReleased(KeyEvent keyEvent) {
	  
		// Selecting the whole answer lets the next typed letter replace it instead of adding to
		// it.
		getAnswerText().setSelectionStart(0);
		getAnswerText().setSelectionEnd(getAnswerText().getText().length());

		// The stored error picks the branch. The four percent warnings and the spread warning are
		// answered in the else branch below.
		int err = getaOrderEntryControl().getErrorMsg();
		if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET 
		&& err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
		&& err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
		&& err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
		&& err != OrderErrorMsg.PRICE_WARN_SPREAD) 
		{				

			if((err == OrderErrorMsg.PRICE_WARN_PERCENT_SET 
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET)
			&& keyEvent.getKeyCode() == KeyEvent.VK_ENTER) 
			{
				if (getAnswerText().getText().equalsIgnoreCase("Y")) 
				{
					if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) 
					{
						getEntryAlterOrderGrid().setGridCell(0,COL_PRICE,getPriceText().getText().trim());
						state = ST_PUB;
						getApprovePanel().setVisible(false);
						setStateComponent();

					} 
					else 
					{
						getEntryAlterOrderGrid().setGridCell(0,COL_PRICE,getPriceText().getText().trim());
						err = getaOrderEntryControl().getErrorMsg();
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET 
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET 
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_SPREAD	) 
						{
							showApproveMessage(err);
							getAnswerText().requestFocus();
						} 
						else 
						{                                                                
							showErrorMessage(err,false);
						}
					}
				} 
				else if(getAnswerText().getText().equalsIgnoreCase("N")) 
				{
					state = ST_PRICE;
					getApprovePanel().setVisible(false);
					setStateComponent();
				}                    
				
				Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
				compare.setSec(sec);
				compare.compareS(getaOrderEntryControl().getPrice(),getaOrderEntryControl().getClosePrice());
				compare.setText(getEntryAlterOrderGrid().getGridCell(0,COL_PRICE));				
				compare.displayField(getEntryAlterOrderGrid(),0,COL_PRICE);

			}
	
		}	else 
		{	
			// On Enter the prompt text and the answer are logged first. Y calls setPrice again on
			// the same price text, and N returns to the price field.
			if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) 
			{
				
				 writeErrorFromClient(getApproveGrid().getGridCell(0,0)+" "+
                        getAnswerText().getText());
                        
				if(getAnswerText().getText().equalsIgnoreCase("Y")) 
				{	
					
					
					// If setPrice passes, the form moves on to publish. If it fails, the typed
					// price stays in the grid and the next warning either reopens the prompt or
					// shows as a plain error.
					if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) 
					{
						getEntryAlterOrderGrid().setGridCell(0,COL_PRICE,getPriceText().getText().trim());
						state = ST_PUB;
						getApprovePanel().setVisible(false);
						setStateComponent();

					} 
					else 
					{
						getEntryAlterOrderGrid().setGridCell(0,COL_PRICE,getPriceText().getText().trim());					
						err = getaOrderEntryControl().getErrorMsg();
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET 
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET 
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_SPREAD	) 
						{
							showApproveMessage(err);
							getAnswerText().requestFocus();
						} 
						else 
						{
							showErrorMessage(err,false);
						}
					}
				} 
				else if(getAnswerText().getText().equalsIgnoreCase("N")) 
				{
					state = ST_PRICE;
				}
				// The prompt is hidden and the fields redrawn after every Enter, whatever the
				// answer. An answer other than Y or N leaves state unchanged, so the same field
				// comes back.
				getApprovePanel().setVisible(false);
				setStateComponent();

			}
	
		}
 
		}


		/**
		 * Counts days for the expiry limit. The slash-free expire date is compared by
		 * KNDate.compareDate with the next business date from today's market indicator, and one is
		 * added. With an EXP_DATE_GTD_GTC limit of 30, a count of 31 is over it, so
		 * dateText_KeyPressed rejects the date and cleardate resets it.
		 */
		public int calExpireDate(){
		int len = 0;
		Calendar cur = null;
		// Slashes become blanks and the tokenizer loop drops every blank, so "AB/CD/EF" turns into
		// "ABCDEF" before KNDate.getDate parses it.
		String _exp =getExpireDate().trim().replace('/',' ');
		_exp = _exp.trim();
		StringTokenizer s = new StringTokenizer(_exp);
		_exp = "";
		while(s.hasMoreTokens())
		{
			_exp+=s.nextToken();
		}
		Calendar exp = KNDate.getDate(_exp);	
			MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();														

			cur = KNDate.getDate(mi.getNextBusinessDate());
			len = KNDate.compareDate(cur,exp)+1;				 	
		 	System.out.println("Expire len  : "+len );
		return len;
	}

	/**
	 * Answers true for every request id and message, so this panel adds no check of its own.
	 */
	@Override
	protected boolean checkCancelMessage(
		int reqID,
		MessageBase messageBase) {
		return true;
	}

	/**
	 * Answers true for every request id and message, like checkCancelMessage.
	 */
	@Override
	protected boolean checkRequestMessage(
		int reqID,
		MessageBase messageBase) {
		return true;
	}

	/**
	 * Empties the side/symbol, entry and stop grids. It sets the price and order type cells back
	 * to black, since the price comparison and the order type colouring repaint them. Then it
	 * drops the stop flag, resets the entry control and returns to state 0, which hides every edit
	 * field.
	 */
	@Override
	public void clear() {
		 
		for(int i=0;i<getSideSymbolGrid().getNumberOfColumns();i++){
			getSideSymbolGrid().setGridCell(0,i,null);
		}
		for(int i=0;i<getEntryAlterOrderGrid().getNumberOfColumns();i++){
			getEntryAlterOrderGrid().setGridCell(0,i,null);
		}
		
		getEntryAlterOrderGrid().setCellBackColor(0,COL_PRICE,java.awt.Color.black); 
		getEntryAlterOrderGrid().setCellBackColor(0,COL_OT,java.awt.Color.black); 

		for(int i=0;i<getEntryStopConditionGrid().getNumberOfColumns();i++){
			getEntryStopConditionGrid().setGridCell(0,i,null);
		}
		hideErrorMsgLabel();
		setHaveStopCondition(false);
		// Restores the panel title, which the read-only state hides together with the account
		// name.
		getAlterOrdTitle().setGridCell(0,0,"CHANGE ORDER AFTER CLOSE");
		getAlterOrdTitle().setGridCell(0,1,"") ;
		getaOrderEntryControl().clear();
		state = 0;
		setStateComponent();
	}
	
	/**
	 * Runs when leaving the date field with Left while the condition begins with 'D'. It hides the
	 * session choice and blanks the time. It falls back to the next business date when
	 * compareDate(date, expiration) is negative, which dateText_KeyPressed reports as over the
	 * expire date, or when the day count passes the EXP_DATE_GTD_GTC limit. If no security
	 * matches, the check is skipped.
	 */
	public void cleardate(){		
		if(getConditionText().getText().trim().charAt(0)=='D'){
			
				getsessionChioce().setVisible(false);
				
				
				if(getConditionText().getText().trim().charAt(0)=='D')
				{
					getTextTime().setText("");
				}
				
				
			Calendar date = KNDate.getDate(expireDate);					
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			if(sec!=null){
				Calendar expire = KNDate.getDate(sec.getExpirationDate());
				int day = KNDate.compareDate(date,expire);				
				String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");				
				if(day<0|| 
								(num!=null && calExpireDate()>KnFormat.stringToLong(num[0]))){
					expireDate = getCurrentDate().replace("/","");
					getEntryAlterOrderGrid().setGridCell(0,COL_DATE,getCurrentDate());
					getDateText().setText(getCurrentDate());
				}
			}
			// Writing the value back through setExpireDate keeps the stored form free of slashes
			// and blanks.
			setExpireDate(expireDate);
		}
	
	
	}

	/**
	 * On Enter or Right the condition is validated. DATE ('D') and TIME ('T') preset the expiry to
	 * the business date and go to the date field, SESS ('S') goes to the session choice, and
	 * anything else goes to order type. A blank condition cell clears condition, expiry, time and
	 * session in both the form and the entry control.
	 */
	public void conditionText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT : // 특정 필드(조건)에서 엔터키나 오른쪽 화살표키를 눌렀을 때 발생하는 이벤트를 처리
				if (this.getaOrderEntryControl().setCondition(this.getConditionText().getText())) {
					this.getEntryAlterOrderGrid().setGridCell(0, 6, this.getConditionText().getText().trim());
					// The date is reset to the next business date each time, replacing any earlier
					// expiry.
					if (this.getaOrderEntryControl().getCondition() == 'D' || this.getaOrderEntryControl().getCondition() == 'T') {
						this.setExpireDate(getCurrentDate());
						this.getDateText().setText(getCurrentDate());
						this.getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
						if (this.getaOrderEntryControl().getCondition() == 'D') {
							this.getTextTime().setText("");
						}
						this.state = ST_DATE;
					}
					else if (this.getaOrderEntryControl().getCondition() == 'S') {
						this.state = ST_SESS;
					}
					else {
						this.state = ST_OT;
					}
				}
				else {
					this.showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				// A blank condition cell after validation means the order has no condition, so the
				// dependent values are wiped in the entry control as well as on screen. Otherwise,
				// conditions that carry no date only lose their date and time.
				if (StringUtils.blank(this.getEntryAlterOrderGrid().getGridCell(0, 6))) {
					this.getDateText().setText("");
					this.getConditionText().setText("");
					this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
					this.getaOrderEntryControl().setCondition("");
					this.getaOrderEntryControl().setExpireDate("");
					this.getTextTime().setText("");
					this.getaOrderEntryControl().setCondTime("");
					this.getaOrderEntryControl().setCondSession("");
				}
				else
					switch (this.getaOrderEntryControl().getCondition()) {
					
						// These codes carry no expiry. showOrderInfo displays them as blank, AUC,
						// EXP, FOK, IOC, SESS and AUT.
						case ' ' :
						case 'C' :
						case 'E' :
						case 'F' :
						case 'I' :
						case 'S' :
						case 'U' :
							this.getDateText().setText("");
							this.getTextTime().setText("");
							this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
							break;
					}
				this.setStateComponent();
				break;
			case KeyEvent.VK_LEFT : // 특정 필드(조건)에서 왼쪽 화살표키를 눌렀을 때 발생하는 이벤트를 처리
				if (this.getaOrderEntryControl().setCondition(this.getConditionText().getText())) {
					this.getEntryAlterOrderGrid().setGridCell(0, 6, this.getConditionText().getText().trim());
					if (this.getaOrderEntryControl().getCondition() == 'D') {
						if (this.getExpireDate().trim().equalsIgnoreCase("")) {
							this.setExpireDate(getCurrentDate());
							this.getDateText().setText(getCurrentDate());
							this.getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
						}
						this.state = ST_DATE;
					}
				}
				else {
					this.showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				// Left always ends on the publish field, whether or not the condition passed
				// validation.
				this.state = ST_PUB;
				if (StringUtils.blank(this.getEntryAlterOrderGrid().getGridCell(0, 6))) {
					this.getDateText().setText("");
					this.getConditionText().setText("");
					this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
					this.getaOrderEntryControl().setCondition("");
					this.getaOrderEntryControl().setExpireDate("");
					this.getTextTime().setText("");
					this.getaOrderEntryControl().setCondTime("");
					this.getaOrderEntryControl().setCondSession("");
				}
				this.setStateComponent();
				break;
			default :
				break;
		}
		
		// Runs after every key press in this field, including typed letters. Text starting with T
		// or D resets the date cell and expiry to the next business date, and any other text
		// clears them.
		if (!StringUtils.blank(this.getConditionText().getText()) && (this.getConditionText().getText().trim().charAt(0) == 'T'|| this.getConditionText().getText().trim().charAt(0) == 'D')) {

			this.getsessionChioce().setVisible(false);

			if (this.getConditionText().getText().trim().charAt(0) == 'D') {
				this.getTextTime().setText("");
			}
			this.getEntryAlterOrderGrid().setGridCell( 0, 7, getCurrentDate());
			this.getDateText().setText(getCurrentDate());
			this.setExpireDate(getCurrentDate());
			if (StringUtils.blank(this.getTextTime().getText())) {
			}
		}
		else {

			if (!StringUtils.blank(this.getConditionText().getText())
				&& this.getConditionText().getText().trim().charAt(0) == 'S') {

				this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
				this.getDateText().setText("");
				this.setExpireDate("");
			}
			else {
				this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
				this.getDateText().setText("");
				this.setExpireDate("");
			}
		}
		// Selecting the whole text lets the next letter replace the condition.
		this.getConditionText().setSelectionStart(0);
		this.getConditionText().setSelectionEnd(this.getConditionText().getText().length());
	}

	/**
	 * Each connEtoC wrapper calls one handler and catches any Throwable. A failing handler
	 * therefore only prints a stack trace through handleException, and the panel keeps whatever
	 * state and cell values it had set before the failure.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.qtyText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			this.dateText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * The error label receives key events because setStateComponent gives it focus in the confirm
	 * and read-only states.
	 */
	private void connEtoC12(KeyEvent arg1) {
		try {
			this.errorLabel_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC13(KeyEvent arg1) {
		try {
			this.errorLabel_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC14(KeyEvent arg1) {
		try {
			this.sPriceText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC15(KeyEvent arg1) {
		try {
			this.sPriceText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC16(KeyEvent arg1) {
		try {
			this.sCondition_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC17(KeyEvent arg1) {
		try {
			this.sInstrument_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC18(KeyEvent arg1) {
		try {
			this.accountText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC19(KeyEvent arg1) {
		try {
			this.sConditionText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			this.priceText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC20(KeyEvent arg1) {
		try {
			this.answerText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			this.accountText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			this.priceText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			this.qtyText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			this.publishText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			this.publishText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC8(KeyEvent arg1) {
		try {
			this.conditionText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC9(KeyEvent arg1) {
		try {
			this.orderTypeText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * Reshapes the typed date with convertToDateFormat, then applies three checks in order. After
	 * the close it rejects a date earlier than the business date, then a date past the
	 * instrument's expiration, then one beyond the EXP_DATE_GTD_GTC day count. A passing date goes
	 * to order type for DATE and to the time field for TIME, and a failing one clears the date
	 * cell and stays.
	 */
	public void dateText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// The date is reshaped before isValidDate judges it, using the field's two-digit
				// year setting.
				this.getDateText().setText(TextDate.convertToDateFormat(this.getDateText().getText().trim(), this.getDateText().getTwoDecimalStandardFullYear()));
				String servDate = this.getCurrentDate();
				if (this.getDateText().isValidDate()) {
					this.setExpireDate(this.getDateText().getText().trim());
					Calendar date = KNDate.getDate(this.getExpireDate());
					if(this.isATCPeriod()){
						// strip the '/' separators from the business date
						servDate = servDate.replace('/',' ');
						servDate = servDate.trim();
						StringTokenizer ss = new StringTokenizer(servDate);
						servDate = "";
						while(ss.hasMoreTokens()) {
							servDate += ss.nextToken();
						}
						Calendar srvdate = KNDate.getDate(servDate);
						if(srvdate.after(date)){
							this.showErrorMessage("ATC Condition Date must be greater than the Business Date", false);
							this.expireDate = "";
							this.state = ST_DATE;
							this.getEntryAlterOrderGrid().setGridCell( 0, 7, "");
							this.setStateComponent();
							return;
						}
					}
					// A null control entry means no day limit applies.
					String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");

					Securities sec = SecuritiesTable.getSecBySymbol(this.getaOrderEntryControl().getSecSymbol());
					Calendar expire = KNDate.getDate(sec.getExpirationDate());

					int day = KNDate.compareDate(date, expire);

					if (day < 0) {
						this.showErrorMessage("Date is Over Expire Date", false);
						this.expireDate = "";
						this.state = ST_DATE;
						this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
					}
					else if (num != null && calExpireDate() > KnFormat.stringToLong(num[0])) {
						this.showErrorMessage("Invalid Date [Date cannot more than " + KnFormat.stringToLong(num[0]) + " days]", false);
						this.expireDate = "";
						this.state = ST_DATE;
						this.getEntryAlterOrderGrid().setGridCell( 0, 7, "");
					}
					else {
						this.getEntryAlterOrderGrid().setGridCell( 0, 7, this.getDateText().getText().trim());
						// 'D' needs no time, so it skips the time field.
						if (this.getaOrderEntryControl().getCondition() == 'D') {
							this.state = ST_OT;
						}else {
							this.state = ST_TIME;
						}
					}
				}
				else {
					this.showErrorMessage("Invalid Date", false);
				}
				this.setStateComponent();
				break;

			// Left stores a valid date, lets cleardate correct it, and goes back to the condition
			// field even when the date was invalid.
			case KeyEvent.VK_LEFT :
				this.getDateText().setText(TextDate.convertToDateFormat(this.getDateText().getText().trim(), this.getDateText().getTwoDecimalStandardFullYear()));
				if (this.getDateText().isValidDate()) {
					this.setExpireDate(this.getDateText().getText().trim());
					this.getEntryAlterOrderGrid().setGridCell( 0, 7, this.getDateText().getText().trim());
				}
				else {
					this.showErrorMessage("Invalid Date", false);
				}
				this.cleardate();
				this.state = ST_CONDITION;
				this.setStateComponent();
				break;
			default :
				break;
		}
	}

	/**
	 * In the read-only state, Enter leaves through generateBackKey. In the confirm state, Enter
	 * runs the condition and price checks below, and the first failing one shows its message, goes
	 * back to the price or condition field and returns. When all pass nothing more happens here,
	 * because errorLabel_KeyReleased does the sending. Left or Up goes back to the stop instrument
	 * and clears the stop session and stop price.
	 */
	public void errorLabel_KeyPressed(KeyEvent keyEvent){

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				if(this.state == ST_CANNOT_ALTER_ORDER){
					generateBackKey();
				}
				if(this.state == ST_CONFIRM){
					// check the condition against the price type before the order is confirmed
					Securities sec = SecuritiesTable.getSecBySymbol(this.getaOrderEntryControl().getNormSymbol());
					sec.getMkstatus();

					// Combination instruments ('Y') are checked only after the close and only when
					// a stop instrument is set. Among these checks, MTL is refused as a price and
					// MKT is refused with EXP or DATE.
					if(sec.getCombinationFlag() == 'Y'){
						if(this.isATCPeriod() && !StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
							if(this.getaOrderEntryControl().getShowPrice().equals("MTL")){
								int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = ST_PRICE;
								this.setStateComponent();
								return;
							}
							if(((this.getaOrderEntryControl().getCondition() == 'I') || (this.getaOrderEntryControl().getCondition() == 'F')) && this.getaOrderEntryControl().getShowPrice().equals("MTL")){
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = ST_CONDITION;
								this.setStateComponent();
								return;
							}
							if( ((this.getaOrderEntryControl().getCondition() == 'E') || (this.getaOrderEntryControl().getCondition() == 'D')) && this.getaOrderEntryControl().getShowPrice().equals("MKT") ){
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = ST_CONDITION;
								this.setStateComponent();
								return;
							}
						}
					}
					else if(this.isATCPeriod()){
						if ((this.getaOrderEntryControl().getCondition() == 'I' || this.getaOrderEntryControl().getCondition() == 'F')) {
							if(!StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
								if(this.getaOrderEntryControl().getShowPrice().equals("MTL")){
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
									this.state = ST_CONDITION;
									this.setStateComponent();
									return;
								}
							}
							else if(this.getaOrderEntryControl().getShowPrice().equals("MTL") || this.getaOrderEntryControl().getShowPrice().equals("MKT")){
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = ST_CONDITION;
								this.setStateComponent();
								return;
							}
							// A published volume above zero but below the full volume counts as
							// partly published. For example, 200 published out of 1000 fails here,
							// while 0 or 1000 passes.
							if(this.getaOrderEntryControl().getPubVolume() > 0 && this.getaOrderEntryControl().getPubVolume() < this.getaOrderEntryControl().getVolume() && !OrderControlFunction.isConditionPriceOpen(this.getaOrderEntryControl().getShowPrice())){
								int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = ST_CONDITION;
								this.setStateComponent();
								return;
							}
						}
						// With a stop instrument, MKT is refused for EXP and DATE. AUT ('U') is
						// refused when a price above zero or any published volume is set.
						if(!StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
							if( (this.getaOrderEntryControl().getCondition() == 'E' || this.getaOrderEntryControl().getCondition() == 'D') && this.getaOrderEntryControl().getShowPrice().equals("MKT")){
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = ST_CONDITION;
								this.setStateComponent();
								return;
							}
							if( this.getaOrderEntryControl().getCondition() == 'U' ){
								if(this.getaOrderEntryControl().getPrice() > 0){
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
									this.state = ST_CONDITION;
									this.setStateComponent();
									return;
								}else if(this.getaOrderEntryControl().getPubVolume() > 0){
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
									this.state = ST_CONDITION;
									this.setStateComponent();
									return;
								}
							}
						}
						// MTL without a stop instrument is refused outright.
						if(this.getaOrderEntryControl().getShowPrice().equals("MTL") && StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
							int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
							this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
							this.state = ST_CONDITION;
							this.setStateComponent();
							return;
						}

						// ATO with a stop instrument is refused, and the stop instrument, code and
						// price are wiped so the user starts again from the price field.
						if (this.getaOrderEntryControl().getShowPrice().equals("ATO")&& !StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())) {
							int errorCode = OrderErrorMsg.STOP_CONDITION_NOT_ATO;
							this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
							this.state = ST_PRICE;

							this.getEntryStopConditionGrid().setGridCell( 0, 0,"");
							this.getEntryStopConditionGrid().setGridCell( 0, 1,"");
							this.getEntryStopConditionGrid().setGridCell( 0, 2,"");
							this.getaOrderEntryControl().setStopStock("");
							this.getaOrderEntryControl().setStopCondition("0");
							this.getaOrderEntryControl().setStopPrice(0.0);

							this.setStateComponent();
							return;
						}

						// For an open condition price without a stop, the cached quote must show
						// an opposite price: the best offer for a buy, the best bid for a sell.
						// The check runs only when sd holds this instrument, and a zero price
						// returns to the price field with the no offer or no bid message.
						if(OrderControlFunction.isConditionPriceOpen(this.getaOrderEntryControl().getShowPrice()) && StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
							if(OrderControlFunction.isConditionPriceOpen(this.getaOrderEntryControl().getShowPrice().trim())){
								double priceDouble = 0;
								int error = 0;
								if(sd != null && sd.getSecNumber() == sec.getSecNumber()){
									priceDouble = this.getaOrderEntryControl().getSide() == 'B' ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();
									if(priceDouble == 0){
										error = this.getaOrderEntryControl().getSide() == 'B' ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
										if(sec.getCombinationFlag() == 'Y'){
											if(this.getaOrderEntryControl().getSide() == 'B' ){
												if(sd.getTopPrice(0).getOfferShares() > 0 ){
													error = OrderErrorMsg.NO_ERR;
												}
											}else{
												if(sd.getTopPrice(0).getBidShares() > 0 ){
													error = OrderErrorMsg.NO_ERR;
												}
											}
										}
										showErrorMessage(OrderErrorMsg.getInstance().getMsg(error, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);

										this.state = ST_PRICE;
										this.setStateComponent();
										return;
									}
								}
							}
						}
						// As a last check, any published volume is refused with IOC or FOK.
						if( this.getaOrderEntryControl().getPubVolume() > 0 && ((this.getaOrderEntryControl().getCondition() == 'I') || (this.getaOrderEntryControl().getCondition() == 'F'))){
							int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
							this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);

							this.state = ST_CONDITION;
							this.setStateComponent();
							return;
						}
					}
				}
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
				// A read-only order ignores Left and Up.
				if(this.state == ST_CANNOT_ALTER_ORDER){
					break;
				}
				this.hideErrorMsgLabel();
				this.state = ST_STOP_INSTRU;
				this.getaOrderEntryControl().setCondSession("");
				this.getaOrderEntryControl().setStopPrice(0.0);
				this.setStateComponent();
				break;
			default :
				break;
		}
	}


/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void errorLabel_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	// The first release after ready_to_send was cleared only arms it, so only a later Enter
	// release sends. An unchanged order sends nothing and leaves through generateBackKey. A
	// changed one sends A_5 and disarms again, and update then decides on the Ooe when the R_5
	// comes in.
	if (!ready_to_send)
	{
		ready_to_send = true;
	}
	else
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// The flag is set even when nothing changed, so Insert stays blocked until
			// showOrderInfo loads another order.
			alreadtSend = true;
			if (isOrderChange())
				{
					changeMessage(0,generateA_5());
					IFisdSystem.println("Send msg A_5 : errorLabel_KeyReleased");
					this.ready_to_send = false;
				}
			else
				{
					ready_to_send = false;
					generateBackKey();
				}
		}
}
	// position of the current stop condition in the list for the given side
	private int findSelectIndexStopCondition(char side)
	{
		// Turns the stored stop code back into a choice index by searching the side's code array.
		// For a sell with code 2 the loop stops at index 1, shown as "Bid<=". For a buy with code
		// 5 it stops at index 2, "Last>=". A code not in the array returns 8, one past the last
		// index, and any side other than 'B' searches the sell array.
		long index = KnFormat.stringToLong(getSCondition());
		int temp[] = null;

		
         if (side == 'B')
         		temp = stopCon_buy;
        else
         		temp = stopCon_sell;
		int j = 0;
		for (j = 0; j < temp.length ; j++)
		{
	 		if (index == temp[j])
	 			break;
		}
		return j; 
	}
/**
 * @return fws.ifisd.order.msg.order_web.A_5
 */
	private A_5 generateA_5()
	{
		// The request carries the account, the symbol and the side opposite to the original
		// order's, so a buy order is asked about with 'S' and a sell with 'B'. getMsg is called
		// before the message is returned.
		A_5 a5 = new A_5(getScreen());
		a5.setCust_id(getaOrderEntryControl().getAccount());
		if (ordInfo.getSide() == 'B')
			a5.setSide('S');
		else 
			a5.setSide('B');
		a5.setStock_symbol(getaOrderEntryControl().getSecSymbol());
		a5.getMsg();
		return a5;
	}
	public void generateBackKey()
	{
		// Mode 0 with no back key resets the panel, stores a fresh OrdersConfirmT in the applet
		// and simulates Insert. With a back key it simulates that key. Mode 1 marks the order
		// expanded before going back, and any other mode does nothing.
		if (getMode() == 0)
		{

			if (StringUtils.blank(getScreen().getBackKey()))
			{
				clear();
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				generateKeyEvent(KeyEvent.KEY_PRESSED,"Insert");
							
			}
			else
				generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey()); 
		}
		else
		if (getMode() == 1)
		{
			ordInfo.setIsExpand(true);
			generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey()); 			
		}
	}
	/**
	 * Builds an Oot change for the original order number from the entry control's values. When
	 * isConditionPrice accepts the show price, the price is sent as "0" and the show price as its
	 * text; otherwise both are numbers, with the show price formatted to the security's decimals.
	 * DATE sends the expiry, TIME sends expiry and time, other conditions send neither, and only
	 * SESS sends a session.
	 */
	public Oot generateOot(char forceSend) {
		
		Oot oot = new Oot(this.getOrderScreen());
		oot.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		oot.setOrderNo(ordInfo.getOrderNo());
		// The price goes out as "0" whenever the entry control's show price is a condition price.
		// In that case the entered price is ignored.
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()))
			oot.setPrice("0");
		else
			oot.setPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(),'s'));
 		oot.setVolume(getaOrderEntryControl().getVolume());
		oot.setPublish(getaOrderEntryControl().getPubVolume());
		oot.setBoard(getaOrderEntryControl().getBoard());
		oot.setServiceType(getaOrderEntryControl().getServiceType());
		// The password field is sent as ten blanks.
		oot.setPassword("          ");
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()))
			oot.setShowPrice(getaOrderEntryControl().getShowPrice());			
		else
			{
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			// If no security matches the symbol, a zero show price is sent and the missing symbol
			// is logged.
			if(sec != null)
				oot.setShowPrice(KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()),sec.getDecInPrice()));
			else
			{ 
				oot.setShowPrice(KnFormat.getPrice(0.0,'s'));
				System.out.println("SecSymbol is null");
			}
			}

		oot.setOrderType(getaOrderEntryControl().getOrderType());
		
		oot.setCondition(getaOrderEntryControl().getCondition());
			
		oot.setAccountID(getaOrderEntryControl().getAccount());	
		if (getaOrderEntryControl().getCondition() == 'D')
				oot.setExpireDate(getExpireDate());	
		else
		if (getaOrderEntryControl().getCondition() == 'T')
		{
			oot.setExpireDate(getExpireDate());
			oot.setFullExpireTime(getaOrderEntryControl().getCondTime());
		}
		else
			{
			oot.setExpireDate("");
			oot.setFullExpireTime("");
			}

		if(getaOrderEntryControl().getCondition() == 'S')
			oot.setSessionStatus(getaOrderEntryControl().getCondSession());
		else
			oot.setSessionStatus("");

		// With no stop instrument, the stop condition and price are forced to "0" inside the entry
		// control itself, so the change outlives this message.
		if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol()))
		{
			getaOrderEntryControl().setStopCondition("0");
			getaOrderEntryControl().setStopPrice("0");
		}

		oot.setStopInstrument(getaOrderEntryControl().getStopSecSymbol());
		oot.setStopCondition(getaOrderEntryControl().getStopCondition().charAt(0));
		oot.setStopPrice(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(),'s'));
	
		oot.setForceSend(forceSend);

		// The message is logged before setRequest is called.
		logMsg(oot);
		oot.setRequest();
		return oot;
	}
	/**
	 * Builds the Ooe that update sends with forceSend '2'. Besides what generateOot carries, it
	 * adds the side, the sub-account and a two-blank trustee id. It sends the day count from
	 * calExpireDate for DATE and the entry control's session for every condition, not only SESS.
	 */
	public Ooe generateOoe(char forceSend) 
	{
		Ooe ooe = new Ooe(this.getOrderScreen());
		ooe.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		ooe.setOrdNo(ordInfo.getOrderNo());
		ooe.setSide(getaOrderEntryControl().getSide());
		ooe.setBoard(getaOrderEntryControl().getBoard());
	 	ooe.setVolume(getaOrderEntryControl().getVolume());
		ooe.setPublish(getaOrderEntryControl().getPubVolume());
		ooe.setCondition(getaOrderEntryControl().getCondition());
		ooe.setCustID(getaOrderEntryControl().getAccount());
		ooe.setTrusteeID("  ");
		ooe.setOrdType(getaOrderEntryControl().getOrderType());
		ooe.setSubAccount(getaOrderEntryControl().getSubAccount());
		ooe.setServiceType(getaOrderEntryControl().getServiceType());

		if(getaOrderEntryControl().getCondition() == 'D')
		{
			ooe.setExpireDate(getExpireDate());
			ooe.setExpireDay(""+calExpireDate());
		}
		else
			if(getaOrderEntryControl().getCondition() == 'T')
			{
				ooe.setExpireDate(getExpireDate());
				ooe.setFullExpireTime(getaOrderEntryControl().getCondTime());
			}
			else
			{
				ooe.setExpireDate("");
				ooe.setFullExpireTime("");
			}
		ooe.setSessionStatus(getaOrderEntryControl().getCondSession());

			// Same forcing of the stop condition and price to "0" as in generateOot, done in the
			// entry control.
			if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol()))
			{
					getaOrderEntryControl().setStopCondition("0");
					getaOrderEntryControl().setStopPrice("0");
			}
			ooe.setStopCondition_Instrument(getaOrderEntryControl().getStopSecSymbol());
			ooe.setStopCondition_Condition(getaOrderEntryControl().getStopCondition().charAt(0));
			ooe.setStopCondition_Price(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(),'s'));


		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()))
			ooe.setFullShowPrice(getaOrderEntryControl().getShowPrice());			
		else
		{
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			if(sec != null)	
				ooe.setFullShowPrice(KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()),sec.getDecInPrice()));
			else
			{ 
				ooe.setFullShowPrice(KnFormat.getPrice(0.0,'s'));
				System.out.println("SecSymbol is null");
			}
		}	
		// This checks the entry control's show price to decide whether to send "0".
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()))
			ooe.setFullPrice("0");
		else
			ooe.setFullPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(),'s'));

		ooe.setInstSymbol(getaOrderEntryControl().getSecSymbol());
		ooe.setForceSend(forceSend);
		// logMsg prints only Oot messages, so this call writes nothing for an Ooe.
		logMsg(ooe);
  		ooe.setRequest();
		return ooe;

	}
/**
 * Return the AccNameGrid property value.
 * @return ScsGrid
 */
private ScsGrid getAccNameGrid() {
	// Two-cell grid with a fixed caption in cell 0 and, in cell 1, the account name that
	// showOrderInfo writes.
	if (ivjAccNameGrid == null) {
		try {
			ivjAccNameGrid = new ScsGrid();
			ivjAccNameGrid.setName("AccNameGrid");
			String[] ivjLocal41columnSettings = {"Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
							 "Col1|LEFT|CENTER|260|false|true|false|VARIABLEWIDTH"};
			ivjAccNameGrid.setColumnSettings(ivjLocal41columnSettings);
			ivjAccNameGrid.setRowSelectBorder(false);
			ivjAccNameGrid.setSelectedBlankRow(false);
			ivjAccNameGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjAccNameGrid.setNumberOfRows(1);
			ivjAccNameGrid.setLocation(220, 125);
			ivjAccNameGrid.setShowHeader(false);
			ivjAccNameGrid.setCellForeColor(0,0,Color.yellow);
			ivjAccNameGrid.setCellForeColor(0,1,Color.white);
			ivjAccNameGrid.setGridCell(0,0,"ACC NAME :"); 
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccNameGrid;
}
/**
 * Return the Account property value.
 * @return String
 */
public java.lang.String getAccount()
{
	return account;
}
/**
 * Return the AccountText property value.
 * @return TextAccount
 */
private TextAccount getAccountText() {
	// Created hidden and disabled. Only ST_ACC shows it, and showOrderInfo fills it from the
	// order's account.
	if (ivjAccountText == null) {
		try {
			ivjAccountText = new fws.ifisd.base.screen.component.TextAccount();
			ivjAccountText.setName("AccountText");
			ivjAccountText.setBackground(Color.white);
			ivjAccountText.setBounds(444, 20, 96, 20);
			ivjAccountText.setForeground(Color.black);
			ivjAccountText.setLenght(10);
			ivjAccountText.setVisible(false);
			ivjAccountText.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountText;
}
/**
 * Return the AlterOrdTitle property value.
 * @return ScsGrid
 */
private ScsGrid getAlterOrdTitle() {
	// Title grid. clear() writes the panel title into cell 0 and empties cell 1.
	if (ivjAlterOrdTitle == null) {
		try {
			ivjAlterOrdTitle = new ScsGrid();
			ivjAlterOrdTitle.setName("AlterOrdTitle");
			String[] ivjLocal43columnSettings = {"Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH",
							 "Col2|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH"};
			ivjAlterOrdTitle.setColumnSettings(ivjLocal43columnSettings);
			ivjAlterOrdTitle.setSelectedBlankRow(false);
			ivjAlterOrdTitle.setRowSelectBorder(false);
			ivjAlterOrdTitle.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjAlterOrdTitle.setNumberOfRows(1);
			ivjAlterOrdTitle.setLocation(0, 125);
			ivjAlterOrdTitle.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAlterOrdTitle;
}
/**
 * Return the AnswerText property value.
 * @return ChoiceText
 */
private ChoiceText getAnswerText() {
	// Takes the Y/N answer to a price warning inside the approve panel. showApproveMessage sets
	// its choices and preselection.
	if (ivjAnswerText == null) {
		try {
			ivjAnswerText = new fws.ifisd.base.screen.component.ChoiceText();
			ivjAnswerText.setName("AnswerText");
			ivjAnswerText.setFont(new Font("dialog", Font.BOLD, 14));
			ivjAnswerText.setBackground(Color.white);
			ivjAnswerText.setBounds(770, 1, 23, 20);
			ivjAnswerText.setForeground(Color.black);
			ivjAnswerText.setDispathKeyRelease(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAnswerText;
}
/**
 * @return AOrderEntryControlPanel
 */
private AOrderEntryControlPanel getaOrderEntryControl() {
	// Hidden panel that holds and validates the values being edited. Its set methods used here
	// return false for a bad value, and getErrorMsg then gives the code that showErrorMessage
	// shows. The change-order check is switched on here.
	if (ivjaOrderEntryControl == null) {
		try {
			ivjaOrderEntryControl = new AOrderEntryControlPanel();
			ivjaOrderEntryControl.setName("aOrderEntryControl");
			ivjaOrderEntryControl.setBounds(7, 174, 320, 21);
			ivjaOrderEntryControl.setVisible(false);
			ivjaOrderEntryControl.setCheckOrderForChg(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjaOrderEntryControl;
}
/**
 * Return the ApproveGrid property value.
 * @return ScsGrid
 */
private ScsGrid getApproveGrid() {
	// The wide left cell holds the warning text that answerText_KeyReleased also logs. The narrow
	// right cell lies under the answer field.
	if (ivjApproveGrid == null) {
		try {
			ivjApproveGrid = new ScsGrid();
			ivjApproveGrid.setName("ApproveGrid");

			String[] ivjLocal41columnSettings = {"Col1|RIGHT|CENTER|760|false|true|false|VARIABLEWIDTH",
							 "Col1|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH"};
			ivjApproveGrid.setColumnSettings(ivjLocal41columnSettings);
			ivjApproveGrid.setRowSelectBorder(false);
			ivjApproveGrid.setSelectedBlankRow(false);
			ivjApproveGrid.setNumberOfRows(1);
			ivjApproveGrid.setLocation(0, 0);
			ivjApproveGrid.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjApproveGrid;
}
/**
 * Return the ApprovePanel property value.
 * @return java.awt.Panel
 */
private Panel getApprovePanel() {
	// Holds the warning and the answer field. resize moves it onto the error label's position, so
	// the prompt appears where errors do.
	if (ivjApprovePanel == null) {
		try {
			ivjApprovePanel = new java.awt.Panel();
			ivjApprovePanel.setName("ApprovePanel");
			ivjApprovePanel.setLayout(null);
			ivjApprovePanel.setBounds(0, 150, 800, 22);
			getApprovePanel().add(getAnswerText(), getAnswerText().getName());
			getApprovePanel().add(getApproveGrid(), getApproveGrid().getName());
			ivjApprovePanel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjApprovePanel;
}
/**
 * Return the Condition property value.
 * @return char
 */
public char getCondition()
{
	return condition;
}
/**
 * Return the ConditionText property value.
 * @return TextList
 */
private TextList getConditionText() {
	// The condition field's lists cover only blank, FOK, IOC, DATE and EXP. The texts for the
	// other stored codes (AUT, AUC, SESS, TIME) are set only by showOrderInfo.
	if (ivjConditionText == null) {
		try {
			ivjConditionText = new TextList();
			ivjConditionText.setName("ConditionText");
			char[] ivjLocal43charList = {' ', 'f', 'i', 'd', 'e'};
			ivjConditionText.setCharList(ivjLocal43charList);
			ivjConditionText.setLength(4);
			ivjConditionText.setBackground(Color.white);
			ivjConditionText.setForeground(Color.black);

			String[] ivjLocal43stringList = {"", "FOK", "IOC", "DATE", "EXP"};
			ivjConditionText.setStringList(ivjLocal43stringList);
			ivjConditionText.setFont(new Font("dialog", Font.BOLD, 14));
			ivjConditionText.setUpperCase_text(true);
			ivjConditionText.setBounds(624, 20, 45, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConditionText;
}
/**
 * @return java.lang.String
 */
public String getCurrentDate() {
	return CurrentDate;
}
/**
 * Return the Date property value.
 * @return String
 */
public java.lang.String getDate()
{
	return date;
}
/**
 * Return the DateText property value.
 * @return TextDate
 */
private TextDate getDateText() {
	// Starts hidden. showOrderInfo gives it the next business date through setCurrentDate, and
	// dateText_KeyPressed uses its two-digit year setting when reshaping input.
	if (ivjDateText == null) {
		try {
			ivjDateText = new TextDate();
			ivjDateText.setName("DateText");
			ivjDateText.setValidDate(true);
			ivjDateText.setFont(new Font("dialog", Font.BOLD, 14));
			ivjDateText.setBackground(Color.white);
			ivjDateText.setBounds(672, 20, 92, 20);
			ivjDateText.setForeground(Color.black);
			ivjDateText.setCanKeyOldDate(false);
			ivjDateText.setVisible(false);
			ivjDateText.setTwoDecimalStandardFullYear(20); 	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDateText;
}
/**
 * Return the EntryAlterOrderGrid property value.
 * @return ScsGrid
 */
private ScsGrid getEntryAlterOrderGrid() {
	// One-row grid of nine columns in COL_ order. Its headings also serve as keys: setLocationText
	// places each edit field by matching heading text, so a renamed heading leaves its field
	// unplaced.
	if (ivjEntryAlterOrderGrid == null) {
		try {
			ivjEntryAlterOrderGrid = new ScsGrid();
			ivjEntryAlterOrderGrid.setName("EntryAlterOrderGrid");

			String[] ivjLocal49columnSettings = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
							 "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
							 "QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
							 "PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
							 "ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
							 "PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
							 "CON.|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
							 "DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
							 "OT|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH"};
			ivjEntryAlterOrderGrid.setColumnSettings(ivjLocal49columnSettings);
			ivjEntryAlterOrderGrid.setRowSelectBorder(false);
			ivjEntryAlterOrderGrid.setSelectedBlankRow(false);
			ivjEntryAlterOrderGrid.setNumberOfRows(1);
			ivjEntryAlterOrderGrid.setVerticalLines(true);
			ivjEntryAlterOrderGrid.setLocation(0, 0);
			ivjEntryAlterOrderGrid.setLineColor(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryAlterOrderGrid;
}
/**
 * Return the EntryStopConditionGrid property value.
 * @return ScsGrid
 */
private ScsGrid getEntryStopConditionGrid() {
	// Stop grid with four columns. Headings are trimmed before matching, so the leading blanks of
	// "  STOP INSTRUMENT" still match in setLocationText.
	if (ivjEntryStopConditionGrid == null) {
		try {
			ivjEntryStopConditionGrid = new ScsGrid();
			ivjEntryStopConditionGrid.setName("EntryStopConditionGrid");

			String[] ivjLocal52columnSettings = {"  STOP INSTRUMENT|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
							 "S.CON|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
							 "S.PRICE|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
							 "S.SESSION|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH"};
			ivjEntryStopConditionGrid.setColumnSettings(ivjLocal52columnSettings);
			ivjEntryStopConditionGrid.setRowSelectBorder(false);
			ivjEntryStopConditionGrid.setSelectedBlankRow(false);
			ivjEntryStopConditionGrid.setNumberOfRows(1);
			ivjEntryStopConditionGrid.setVerticalLines(true);
			ivjEntryStopConditionGrid.setLocation(0, 60);
			ivjEntryStopConditionGrid.setLineColor(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryStopConditionGrid;
}
/**
 * Return the errorLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label geterrorLabel() {
	// Shows errors and the confirm prompt. It takes focus in the confirm and read-only states,
	// which is why the event handler listens for key events on a Label.
	if (ivjerrorLabel == null) {
		try {
			ivjerrorLabel = new java.awt.Label();
			ivjerrorLabel.setName("errorLabel");
			ivjerrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
			ivjerrorLabel.setText("");
			ivjerrorLabel.setBounds(0, 105, 800, 20);
			ivjerrorLabel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrorLabel;
}
/**
 * @return java.lang.String
 */
public String getExpireDate() {
	return expireDate;
}
/**
 * Maps a choice index to the stop code that is sent, through the side's code array. For a buy,
 * index 2 ("Last>=") gives 5; for a sell, index 4 ("Bid>=") gives 1. A side other than 'B' or 'S'
 * gives 0.
 */
public int getIndexStopCon(int selectIndex,char side)
{
	int index = 0;
	if (side == 'B')
		index = stopCon_buy[selectIndex];
	else
	if (side == 'S')
		index = stopCon_sell[selectIndex];
	return index;
}


	/**
	 * Three-row price panel for the order's instrument. update forwards only messages that match
	 * the instrument and one of two message types.
	 */
	private Market3PricePanel getMarket3PricePanel1() {
		if (ivjMarket3PricePanel1 == null) {
			try {
				ivjMarket3PricePanel1 = new Market3PricePanel();
				ivjMarket3PricePanel1.setName("Market3PricePanel1");
				ivjMarket3PricePanel1.setLocation(510, 40);
				ivjMarket3PricePanel1.setShowHeader(false);
				ivjMarket3PricePanel1.setNumberOfRows(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel1;
	}

	public int getMode() {
		return mode;
	}

	public char getOrderType() {
		return orderType;
	}

	/**
	 * Order type field with the otList choices. Its index decides the colours of grid cell 8.
	 */
	private ChoiceText getOrderTypeText() {
		if (ivjOrderTypeText == null) {
			try {
				ivjOrderTypeText = new ChoiceText();
				ivjOrderTypeText.setName("OrderTypeText");
				ivjOrderTypeText.setFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjOrderTypeText.setBackground(java.awt.Color.white);
				ivjOrderTypeText.setBounds(765, 20, 34, 20);
				ivjOrderTypeText.setForeground(java.awt.Color.black);
				ivjOrderTypeText.setVisible(false);
				ivjOrderTypeText.setChoiceList(otList);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderTypeText;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Allows five integer and two decimal digits at first. showOrderInfo and stockText_KeyPressed
	 * raise the decimals to the security's count when that is above 2.
	 */
	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(2);
				String[] s = { "ATO", "MKT", "MTL" };
				ivjPriceText.setListString(s);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setBackground(java.awt.Color.white);
				char[] ch = { 'a', 'k', 'l' };
				ivjPriceText.setListChar(ch);
				ivjPriceText.setForeground(java.awt.Color.black);
				ivjPriceText.setFont(new java.awt.Font("dialog", Font.BOLD,
						12));
				ivjPriceText.setBounds(373, 20, 71, 20);
				ivjPriceText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	public long getPublish() {
		return publish;
	}

	/**
	 * Published volume of at most eight characters. A blank field stands for no partial
	 * publishing.
	 */
	private TextVolume getPublishText() {
		if (ivjPublishText == null) {
			try {
				ivjPublishText = new TextVolume();
				ivjPublishText.setName("PublishText");
				ivjPublishText.setFont(new java.awt.Font("dialog", Font.BOLD,
						12));
				ivjPublishText.setBackground(java.awt.Color.white);
				ivjPublishText.setBounds(540, 20, 82, 20);
				ivjPublishText.setForeground(java.awt.Color.black);
				ivjPublishText.setLenght(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublishText;
	}

	public long getQty() {
		return qty;
	}

	/**
	 * The two shortcut flags are first set true and then replaced by the isUseAutoPadZero
	 * parameter, so the parameter decides.
	 */
	private TextVolume getQtyText() {
		if (ivjQtyText == null) {
			try {
				ivjQtyText = new TextVolume();
				ivjQtyText.setName("QtyText");
				ivjQtyText.setBackground(java.awt.Color.white);
				ivjQtyText.setShortCutDotHundread(true);
				ivjQtyText.setLenght(8);
				ivjQtyText.setForeground(java.awt.Color.black);
				ivjQtyText.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjQtyText.setBounds(290, 20, 83, 20);
				ivjQtyText.setShortCutAddThousand(true);
				ivjQtyText.setVisible(false);
				ivjQtyText.setShortCutAddThousand(IFisScreenParameter.getSelf()
						.isUseAutoPadZero());
				ivjQtyText.setShortCutDotHundread(IFisScreenParameter.getSelf()
						.isUseAutoPadZero());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQtyText;
	}

	public String getSCondition() {
		return sCondition;
	}

	/**
	 * setStopConditionChoice calls this getter again, but the field is already assigned by then,
	 * so no second Choice is made. While ordInfo is null the list stays empty until showOrderInfo
	 * fills it.
	 */
	private Choice getsConditionText() {
		if (ivjsConditionText == null) {
			try {
				ivjsConditionText = new Choice();
				ivjsConditionText.setName("sConditionText");
				ivjsConditionText
						.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjsConditionText.setBackground(java.awt.Color.white);
				ivjsConditionText.setBounds(220, 80, 74, 20);
				ivjsConditionText.setForeground(java.awt.Color.black);
				ivjsConditionText.setVisible(false);
				setStopConditionChoice();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsConditionText;
	}

	public String getShowPrice() {
		return showPrice;
	}

	private ScsGrid getSideSymbolGrid() {
		if (ivjSideSymbolGrid == null) {
			try {
				ivjSideSymbolGrid = new ScsGrid();
				ivjSideSymbolGrid.setName("SideSymbolGrid");
				String[] s = { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"INSTRUMENT|LEFT|CENTER|225|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|1|false|true|false|VARIABLEWIDTH" };
				ivjSideSymbolGrid.setColumnSettings(s);
				ivjSideSymbolGrid.setSelectedBlankRow(false);
				ivjSideSymbolGrid.setRowSelectBorder(false);
				ivjSideSymbolGrid.setNumberOfRows(1);
				ivjSideSymbolGrid.setVerticalLines(true);
				ivjSideSymbolGrid.setLocation(0, 0);
				ivjSideSymbolGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideSymbolGrid;
	}

	public String getSInstrument() {
		return sInstrument;
	}

	/**
	 * Stop instrument field. Its text is also what isATCPeriodStop and writeErrorFromClient read.
	 */
	private TextAutoPanel getsInstrumentText() {
		if (ivjsInstrumentText == null) {
			try {
				ivjsInstrumentText = new TextAutoPanel();
				ivjsInstrumentText.setName("sInstrumentText");
				ivjsInstrumentText.setEnableKeyArrow(true);
				ivjsInstrumentText.setBackground(java.awt.Color.white);
				ivjsInstrumentText.setForeground(java.awt.Color.black);
				ivjsInstrumentText.setFont(new java.awt.Font("dialog",
						Font.BOLD, 14));
				ivjsInstrumentText.setBounds(0, 80, 219, 20);
				ivjsInstrumentText.setMaxLength(20);
				ivjsInstrumentText.setPopupDirection(0);
				ivjsInstrumentText.setVisible(false);
				ivjsInstrumentText.setDataType(3);
				ivjsInstrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
				ivjsInstrumentText.setBackToValidSec(true);
				ivjsInstrumentText.setShowList(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsInstrumentText;
	}

	public String getSPrice() {
		return sPrice;
	}

	private TextPrice getsPriceText() {
		if (ivjsPriceText == null) {
			try {
				ivjsPriceText = new TextPrice();
				ivjsPriceText.setName("sPriceText");
				ivjsPriceText.setLenghtDecimal(2);
				ivjsPriceText.setLenghtInteger(5);
				ivjsPriceText.setBackground(java.awt.Color.white);
				ivjsPriceText.setForeground(java.awt.Color.black);
				ivjsPriceText.setFont(new java.awt.Font("dialog", Font.BOLD,
						14));
				ivjsPriceText.setBounds(293, 80, 72, 20);
				ivjsPriceText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsPriceText;
	}

	/**
	 * Captions sit in cells 0 and 2, floor and ceiling in cells 1 and 3. showOrderInfo,
	 * stockText_KeyPressed and updateBsctSometimes format the values to the security's decimals.
	 */
	private ScsGrid getStockInfoGrid() {
		if (ivjStockInfoGrid == null) {
			try {
				ivjStockInfoGrid = new ScsGrid();
				ivjStockInfoGrid.setName("StockInfoGrid");
				String[] s = {
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH" };
				ivjStockInfoGrid.setColumnSettings(s);
				ivjStockInfoGrid.setRowSelectBorder(false);
				ivjStockInfoGrid.setSelectedBlankRow(false);
				ivjStockInfoGrid.setNumberOfRows(1);
				ivjStockInfoGrid.setLocation(590, 125);
				ivjStockInfoGrid.setShowHeader(false);
				ivjStockInfoGrid.setGridTextFontAutoResize(true);
				ivjStockInfoGrid.setCellForeColor(0, 0, java.awt.Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 2, java.awt.Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 1, java.awt.Color.orange);
				ivjStockInfoGrid.setCellForeColor(0, 3, java.awt.Color.orange);
				ivjStockInfoGrid.setGridCell(0, 0,"FL"+" "+":");
				ivjStockInfoGrid.setGridCell(0, 2,"CE"+" "+":");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockInfoGrid;
	}

	private ScsGrid gettchAccountGrid() {
		if (ivjtchAccountGrid == null) {
			try {
				ivjtchAccountGrid = new ScsGrid();
				ivjtchAccountGrid.setName("tchAccountGrid");
				String[] s = { "TCH ACCOUNT|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH" };
				ivjtchAccountGrid.setColumnSettings(s);
				ivjtchAccountGrid.setLocation(366, 60);
				ivjtchAccountGrid.setRowSelectBorder(false);
				ivjtchAccountGrid.setSelectedBlankRow(false);
				ivjtchAccountGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtchAccountGrid;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Prints the stack trace to standard output and does not rethrow, so the caller carries on.
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Digits typed in the time field run setFormatForTime. Left and Right on the stop-condition
	 * choice are consumed and answered false. Insert is consumed and answered true unless a
	 * message has already been sent. Every other key goes to the base class.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		switch(e.getKeyCode()){
		  case KeyEvent.VK_0 :
		  case KeyEvent.VK_1 : 
		  case KeyEvent.VK_2 : 
		  case KeyEvent.VK_3 : 
		  case KeyEvent.VK_4 : 
		  case KeyEvent.VK_5 : 
		  case KeyEvent.VK_6 : 
		  case KeyEvent.VK_7 : 
		  case KeyEvent.VK_8 : 
		  case KeyEvent.VK_9 : 
		  case KeyEvent.VK_NUMPAD0 : 
		  case KeyEvent.VK_NUMPAD1 : 
		  case KeyEvent.VK_NUMPAD2 : 
		  case KeyEvent.VK_NUMPAD3 : 
		  case KeyEvent.VK_NUMPAD4 : 
		  case KeyEvent.VK_NUMPAD5 : 
		  case KeyEvent.VK_NUMPAD6: 
		  case KeyEvent.VK_NUMPAD7 : 
		  case KeyEvent.VK_NUMPAD8 : 
		  case KeyEvent.VK_NUMPAD9 :
			  // The time field is recognised by component name, not by identity.
			  if(e.getSource() instanceof TextField
	                    && ((TextField) e.getSource()).getName().equalsIgnoreCase(getTextTime().getName())){
					  this.setFormatForTime(getTextTime());
			  }
			  break;
		}
		if (e.getSource() == getsConditionText())
			if (e.getKeyCode() == KeyEvent.VK_LEFT
					|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
				e.consume();
				return false;
			}
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			e.consume();

			if (alreadtSend)
				return false;
			return true;
		}
		return super.handleKeyPressed(e);
	}

	/**
	 * Also hides the approval prompt, so every handler that starts with this call dismisses a
	 * pending warning.
	 */
	public void hideErrorMsgLabel() {
		geterrorLabel().setVisible(false);
		getApprovePanel().setVisible(false);
	}

	/**
	 * One listener instance serves all seventeen fields and tells them apart by comparing the
	 * event source with each getter.
	 */
	private void initConnections() throws java.lang.Exception {
		getQtyText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getAccountText().addKeyListener(ivjEventHandler);
		getPublishText().addKeyListener(ivjEventHandler);
		getOrderTypeText().addKeyListener(ivjEventHandler);
		getDateText().addKeyListener(ivjEventHandler);
		geterrorLabel().addKeyListener(ivjEventHandler);
		getsPriceText().addKeyListener(ivjEventHandler);
		getsConditionText().addKeyListener(ivjEventHandler);
		getsInstrumentText().addKeyListener(ivjEventHandler);
		getAnswerText().addKeyListener(ivjEventHandler);
		getConditionText().addKeyListener(ivjEventHandler);
		getTextTime().addKeyListener(ivjEventHandler);
		getsessionChioce().addKeyListener(ivjEventHandler);
		getPinText().addKeyListener(ivjEventHandler);
		getSideText().addKeyListener(ivjEventHandler);
		getStockText().addKeyListener(ivjEventHandler);
	}

	/**
	 * In AWT a component added earlier is painted above later ones, so the edit fields are added
	 * before the grids they overlay.
	 */
	private void initialize() {
		try {
			setName("AChangeOrderAfterCloseInvestorPanel");
			setSize(800, 200);
			add(getSideText(), getSideText().getName());
			add(getStockText(), getStockText().getName());
			add(getQtyText(), getQtyText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getAccountText(), getAccountText().getName());
			add(getPublishText(), getPublishText().getName());
			add(getConditionText(), getConditionText().getName());
			add(getDateText(), getDateText().getName());
			add(getsessionChioce(),getsessionChioce().getName());
			add(getOrderTypeText(), getOrderTypeText().getName());
			add(getsInstrumentText(), getsInstrumentText().getName());
			add(getsConditionText(), getsConditionText().getName());
			add(getsPriceText(), getsPriceText().getName());
			add(getEntryAlterOrderGrid(), getEntryAlterOrderGrid().getName());
			add(getEntryStopConditionGrid(), getEntryStopConditionGrid()
					.getName());
			add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
			add(getStockInfoGrid(), getStockInfoGrid().getName());
			add(getAccNameGrid(), getAccNameGrid().getName());
			add(geterrorLabel(), geterrorLabel().getName());
			add(getApprovePanel(), getApprovePanel().getName());
			add(getaOrderEntryControl(), getaOrderEntryControl().getName());
			add(getAlterOrdTitle(), getAlterOrdTitle().getName());
			add(getPinPanel(), getPinPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Must run before showOrderInfo, because it creates compare and reads the order type colours.
	 * manageParameters runs first so the header effect uses the configured window style.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		manageParameters();
		getAlterOrdTitle().setCellForeColor(0, 0,
				getForeground("FORE8"));
		getAlterOrdTitle().setCellForeColor(0, 1,
				getForeground("FORE10"));
		getAccNameGrid().setCellForeColor(0, 0,
				getForeground("FORE8"));
		getAccNameGrid().setCellForeColor(0, 1,
				getForeground("FORE10"));
		getEntryAlterOrderGrid().setHeaderBackground(
				getForeground("FORE8"));
		// Each second header background call replaces the FORE8 colour set just before it.
		getEntryAlterOrderGrid().setHeaderBackground(
				Color.getHSBColor(13, 240, 150));
		getEntryStopConditionGrid().setHeaderBackground(
				getForeground("FORE8"));
		getEntryStopConditionGrid().setHeaderBackground(
				Color.getHSBColor(13, 240, 150));
		getSideSymbolGrid().setHeaderBackground(
				getForeground("FORE8"));
		getSideSymbolGrid().setHeaderBackground(
				Color.getHSBColor(13, 240, 150));
		getApproveGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
		getEntryAlterOrderGrid().setGridTextColor(getForeground("D1"));
		getEntryStopConditionGrid().setGridTextColor(
				getForeground("FORE12"));
		getEntryAlterOrderGrid().setHeaderEffect(getWinStyle());
		getEntryStopConditionGrid().setHeaderEffect(getWinStyle());
		getSideSymbolGrid().setHeaderEffect(getWinStyle());
		colorForeOPEN = getScreen().getApplet().getColorField("FILTER1")
				.getForeground();
		colorBackOPEN = getScreen().getApplet().getColorField("FILTER1")
				.getBackground();
		colorForeCLOSE = getScreen().getApplet().getColorField("M4")
				.getForeground();
		colorBackCLOSE = getScreen().getApplet().getColorField("M4")
				.getBackground();
		
		getPinErrorLabel().setBackground(getBackground("S3"));
		getPinErrorLabel().setForeground(getForeground("FORE10"));
	}

	public boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}

	public boolean isHaveStopCondition() {
		return haveStopCondition;
	}

	/**
	 * Compares ten edited values with the original order: volume, show price, account, publish
	 * volume, condition, expiry, order type, stop instrument, stop flag and stop price. Text
	 * values are trimmed and compared ignoring case, and the first difference returns true.
	 */
	private boolean isOrderChange() {
		if (ordInfo.getVolume() != getaOrderEntryControl().getVolume())
			return true;
		if (!ordInfo.getShowDealPrice().trim().equalsIgnoreCase(
				getaOrderEntryControl().getShowPrice()))
			return true;
		if (!ordInfo.getAccID().trim().equalsIgnoreCase(
				getaOrderEntryControl().getAccount()))
			return true;
		if (ordInfo.getPublishVolume() != getaOrderEntryControl()
				.getPubVolume())
			return true;
		if (ordInfo.getCondition() != getaOrderEntryControl().getCondition())
			return true;
		if (!ordInfo.getExpireDate().trim().equalsIgnoreCase(
				getExpireDate().trim()))
			return true;
		if (ordInfo.getSETOrderType() != getaOrderEntryControl().getOrderType())
			return true;
		if (!ordInfo.getStopInstrument().trim().equalsIgnoreCase(
				getaOrderEntryControl().getStopSecSymbol().trim()))
			return true;
		if (ordInfo.getStopFlag() != getaOrderEntryControl().getStopCondition()
				.charAt(0))
			return true;
		if (!ordInfo.getStopPrice().trim().equalsIgnoreCase(
				getaOrderEntryControl().getStopPrice() + "".trim()))
			return true;

		return false;

	}

	public boolean isValidTCHAccount() {
		return validTCHAccount;
	}

	/**
	 * Shows the panel alone in a frame to view its layout. Closing the window exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame;
			 {
				frame = new java.awt.Frame();
				AChangeOrderAfterCloseInvestorPanel aAlterOrderPanel = new AChangeOrderAfterCloseInvestorPanel();
				frame.add("Center", aAlterOrderPanel);
				frame.setSize(aAlterOrderPanel.getSize());
				frame.addWindowListener(new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
				frame.show();
				java.awt.Insets insets = frame.getInsets();
				frame.setSize(frame.getWidth() + insets.left + insets.right,
						frame.getHeight() + insets.top + insets.bottom);
				frame.setVisible(true);
			}
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads WindowStyle and defaultConfirmPrice from the screen's properties, keeping the current
	 * values as defaults when a property is absent.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WindowStyle", getWinStyle()));
		setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "defaultConfirmPrice",
				isDefaultConfirmPrice()));
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

/**
 * Enter or Right store the order type and then go to PIN entry or straight to confirm. The PIN
 * field gets the saved PIN only when it already holds text and saving is on; otherwise it is
 * emptied, so a blank field always leads to the PIN step. Left goes to date for DATE, time for
 * TIME, otherwise to condition. After any key, cell 8 is recoloured for the current index.
 */
public void orderTypeText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0, 8,
						getOrderTypeText().getText().trim());
				// Clearing ready_to_send makes the confirm step wait for its own Enter release
				// before anything is sent.
				ready_to_send = false;
				String pin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
				if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getPinText().getText())) {
					getPinText().setText(pin);
				} else {
					getPinText().setText("");
				}
				if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getPinText().getText())) {
					state = ST_CONFIRM;
				} else {
					getPinErrorLabel().setVisible(false);
					state = ST_PIN;
				}
			} else {
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
			if (getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0, 8,
						getOrderTypeText().getText().trim());
			} else {
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			if (getaOrderEntryControl().getCondition() == 'D'){
				state = ST_DATE;
			}else if (getaOrderEntryControl().getCondition() == 'T') {
				state = ST_TIME;
			}else{
				state = ST_CONDITION;
			}
			setStateComponent();
			break;
	}
	
	if (getOrderTypeText().getIndex() == 0){
	  getEntryAlterOrderGrid().setCellForeColor(0, 8,
			  colorForeOPEN);
	  getEntryAlterOrderGrid().setCellBackColor(0, 8,
			  colorBackOPEN);
	}else{
	  getEntryAlterOrderGrid().setCellForeColor(0, 8,
			  colorForeCLOSE);
	  getEntryAlterOrderGrid().setCellBackColor(0, 8,
			  colorBackCLOSE);
	}
	getOrderTypeText().setSelectionStart(0);
	getOrderTypeText().setSelectionEnd(getOrderTypeText().getText().length());
}

/**
 * Only hides messages. All price work happens on release.
 */
public void priceText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
}

/**
 * The original show price, typed unchanged, is stored with setPrice alone, skipping the percent
 * rule, and the form moves to publish. A new price must pass setPercentLimitSETRule and then
 * setPrice, and the percent or spread warnings open the Y/N prompt instead of an error. Either way
 * the price cell is recoloured against the close price.
 */
public void priceText_KeyReleased(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			if (getPriceText().getText().trim().equalsIgnoreCase(ordInfo.getShowDealPrice().trim())) {
				getaOrderEntryControl().setPrice(getPriceText().getText().trim());
				Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
				compare.setSec(sec);
				compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
				compare.setText(getPriceText().getText().trim());
				compare.displayField(getEntryAlterOrderGrid(), 0, 3);
				state = ST_PUB;
				setStateComponent();
				getAccountText().setSelectionStart(0);
				getAccountText().setSelectionEnd(getAccountText().getText().length());
			} else {
				if (getaOrderEntryControl().setPercentLimitSETRule(getPriceText().getText().trim())) { // Check Percent Limit Set Rule.
					
					if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
						getEntryAlterOrderGrid().setGridCell(0,
								3, getPriceText().getText().trim());
						state = ST_PUB;
						setStateComponent();
					} else {
						getEntryAlterOrderGrid().setGridCell(0,
								3, getPriceText().getText().trim());
						int err = getaOrderEntryControl().getErrorMsg();
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
								|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
							showApproveMessage(err);
							getAnswerText().requestFocus();
						} else {
							showErrorMessage(err, false);
						}
					}
				} else { // Fail as Set Rule Validation
					// When the percent rule fails, only the four percent warnings open the prompt;
					// any other code shows as an error.
					int err = getaOrderEntryControl().getErrorMsg();
					if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
						showApproveMessage(err);
						getAnswerText().requestFocus();
					} else {
						showErrorMessage(err, false);
					}
				}
				Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
				compare.setSec(sec);
				compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
				compare.setText(getEntryAlterOrderGrid().getGridCell(0, 3));
				compare.displayField(getEntryAlterOrderGrid(), 0, 3);
			}
			break;
		
		// Left keeps a warned price in the cell, blanks a rejected one, and always returns to
		// quantity.
		case KeyEvent.VK_LEFT :
			if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0,
						3, getPriceText().getText().trim());
			} else {
				int err = getaOrderEntryControl().getErrorMsg();
				if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
					// warnings keep the entered price in the grid
				} else {
					getEntryAlterOrderGrid().setGridCell(0,
							3, "");
				}
			}
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
			compare.setSec(sec);
			compare.compareS(KnFormat.stringToLong(getEntryAlterOrderGrid().getGridCell(0,
					3)), getaOrderEntryControl().getClosePrice());
			compare.setText(getEntryAlterOrderGrid().getGridCell(0, 3));
			compare.displayField(getEntryAlterOrderGrid(), 0, 3);

			state = ST_QTY;
			setStateComponent();
			break;
	}
	passEvent = false;
}

/**
 * Marks that this press happened in the publish field, which publishText_KeyReleased requires.
 */
public void publishText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
	passEvent = true;
}

/**
 * A release without a matching press in this field is ignored. Enter or Right store a valid volume
 * and go to condition, or keep the invalid text in the cell with an error. Left blanks an invalid
 * cell and returns to price.
 */
public void publishText_KeyReleased(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			if (!passEvent)
				return;
			if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0,
						5, getPublishText().getText().trim());
				state = ST_CONDITION;
			} else {
				getEntryAlterOrderGrid().setGridCell(0,
						5, getPublishText().getText().trim());
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
			if (!passEvent)
				return;
			if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0,
						5, getPublishText().getText().trim());
			} else {
				getEntryAlterOrderGrid().setGridCell(0,
						5, "");
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			state = ST_PRICE;
			setStateComponent();
			break;
		default:
			break;
	}
	passEvent = false;
}

/**
 * Validates the volume on press. The redraw that moves on to price happens on release in
 * qtyText_KeyReleased, and tmp keeps the previous volume for the publish rule below.
 */
public void qtyText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			long tmp = getaOrderEntryControl().getVolume();
			if (getaOrderEntryControl().setVolume(getQtyText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0,
						2, getQtyText().getText().trim());
				// Example: the original order has 1000 with 200 published. Typing 500 clears the
				// publish cell; typing 1000 again restores "200" because the previous volume
				// differed. A zero publish volume, or one equal to the new volume, is not
				// restored.
				if (getaOrderEntryControl().getVolume() != ordInfo.getVolume())
				getEntryAlterOrderGrid().setGridCell(0,
						5, "");
				else if (getaOrderEntryControl().getVolume() == ordInfo.getVolume() && tmp != getaOrderEntryControl().getVolume() && ordInfo.getPublishVolume() != getaOrderEntryControl().getVolume() && ordInfo.getPublishVolume() != 0)
				getEntryAlterOrderGrid().setGridCell(0,
						5, ordInfo.getPublishVolume() + "");
				state = ST_PRICE;
			} else {
				getEntryAlterOrderGrid().setGridCell(0,
						2, getQtyText().getText().trim());
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			break;
		case KeyEvent.VK_LEFT :
			// Left stays in the quantity field, since there is no earlier editable step here.
			getQtyText().requestFocus();
			break;
	}
}

/**
 * Only Enter and Right redraw, which shows the field that the press handler selected.
 */
public void qtyText_KeyReleased(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			setStateComponent();
			break;
	}
}

/**
 * Besides clearing the form, it detaches the price panel from its symbol.
 */
@Override
public void resetMessage() {
	this.clear();
	getMarket3PricePanel1().setSecSymbol(null);
}

/**
 * Puts the approve panel and the PIN panel on the error label's position, so the three share one
 * line.
 */
@Override
public void resize() {
	getApprovePanel().setLocation(geterrorLabel().getLocation().x, geterrorLabel().getLocation().y);
	getPinPanel().setLocation(geterrorLabel().getLocation().x, geterrorLabel().getLocation().y);
}

/**
 * Space cycles through the choices and wraps from the last back to index 0. Enter or Right with a
 * real choice store the code from getIndexStopCon: index 7, Session, clears the stop price and
 * goes to the stop session, and any other index clears the session and goes to stop price. Index 0
 * keeps the state, and the redraw is left to sConditionText_KeyReleased.
 */
public void sCondition_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			int sizeCaseChoice = getsConditionText().getItemCount();
			int index = getsConditionText().getSelectedIndex();
			if (index == (sizeCaseChoice - 1))
				getsConditionText().select(0);
			else
				getsConditionText().select(index + 1);
			break;
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			if (getsConditionText().getSelectedIndex() != 0) {
				getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex(), ordInfo.getSide()) + "");
				// The session choice goes back to its first item for every new stop condition.
				getsessionChioce().select(0);
				getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
				if (getsConditionText().getSelectedIndex() == 7) {
					getEntryStopConditionGrid().setGridCell(0, 2, "");
					getaOrderEntryControl().setStopPrice(0.0);
					state = ST_STOP_SESSION;
				} else {
					getEntryStopConditionGrid().setGridCell(0, 3, "");
					getaOrderEntryControl().setCondSession("");
					state = ST_STOP_PRICE;
				}
			}
			break;
		case KeyEvent.VK_LEFT :
			// Left with index 0 stores nothing in the entry control but still writes the "-CON-"
			// caption into the grid, then returns to the stop instrument.
			if (getsConditionText().getSelectedIndex() != 0) {
				getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex(), ordInfo.getSide()) + "");
				getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			} else {
				getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			}
			state = ST_STOP_INSTRU;
			setStateComponent();
			break;
	}
}

/**
 * Only Enter and Right redraw, completing the step chosen on press.
 */
public void sConditionText_KeyReleased(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			setStateComponent();
			break;
	}
}

@Override
public void setAccID(String newAccID) {
}

public void setAccount(String newAccount) {
	account = newAccount;
}

public void setCondition(char newCondition) {
	condition = newCondition;
}

public void setCurrentDate(String newCurrentDate) {
	CurrentDate = newCurrentDate;
}

public void setDate(String newDate) {
	date = newDate;
}

public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
	defaultConfirmPrice = newDefaultConfirmPrice;
}

public void setExpireDate(String newExpireDate) {
	// strip slashes and whitespace from the date
	expireDate = newExpireDate;
	// The argument must not be null. showOrderInfo passes "" to mean no expiry, which stays "".
	expireDate = expireDate.trim().replace('/', ' ');
	StringTokenizer s = new StringTokenizer(expireDate);
	expireDate = "";
	while (s.hasMoreTokens())
		expireDate += s.nextToken();
}

public void setHaveStopCondition(boolean newHaveStopCondition) {
	haveStopCondition = newHaveStopCondition;
}

/**
 * Lays each edit field over its grid cell. x is the grid's x plus the column offset, y sits just
 * below the header, and width and height come from the column and the row. The stop grid is
 * handled second, so sessionChioce ends up over its S.SESSION column, the only session heading
 * present.
 */
private void setLocationText() {

	//grid 1
	// set location of text box in grid 1
	int y = getEntryAlterOrderGrid().getLocation().y + getEntryAlterOrderGrid().getHeaderHeight();
	int height = getEntryAlterOrderGrid().getRowHeight();
	
	for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns(); i++) {
		String col_head = getEntryAlterOrderGrid().getColumn(i).getHeading().trim();
		int width = getEntryAlterOrderGrid().getColumn(i).getWidth();
		int x = getEntryAlterOrderGrid().getLocation().x;
		if (col_head.equals("SIDE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getSideText().setBounds(x, y, width, height);
		} else if (col_head.equals("INSTRUMENT")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getStockText().setBounds(x, y, width, height);
		} else if (col_head.equals("QTY")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getQtyText().setBounds(x, y, width, height);
		} else if (col_head.equals("PRICE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getPriceText().setBounds(x, y, width, height);
		} else if (col_head.equals("QTY")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getQtyText().setBounds(x, y, width, height);
		} else if (col_head.equals("PRICE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getPriceText().setBounds(x, y, width, height);
		} else if (col_head.equals("ACCOUNT")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getAccountText().setBounds(x, y, width, height);
		} else if (col_head.equals("PUBLISH")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getPublishText().setBounds(x, y, width, height);
		} else if (col_head.equals("CON.")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getConditionText().setBounds(x, y, width, height);
		} else if (col_head.equals("DATE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getDateText().setBounds(x, y, width, height);
		} else if (col_head.equals("TIME") || col_head.equals("SESS")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getTextTime().setBounds(x, y, width, height);
			getsessionChioce().setBounds(x, y, width, height);
		} else if (col_head.equals("OT")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getOrderTypeText().setBounds(x, y, width, height);
		}
	}

	//grid2
	// set text stop condition in grid 2
	y = getEntryStopConditionGrid().getLocation().y + getEntryStopConditionGrid().getHeaderHeight();
	height = getEntryStopConditionGrid().getRowHeight();
	for (int i = 0; i < getEntryStopConditionGrid().getNumberOfColumns(); i++) {
		String col_head = getEntryStopConditionGrid().getColumn(i).getHeading().trim();
		int width = getEntryStopConditionGrid().getColumn(i).getWidth();
		int x = getEntryStopConditionGrid().getLocation().x;

		if (col_head.equals("STOP INSTRUMENT")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsInstrumentText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.CON")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsConditionText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.PRICE")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsPriceText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.SESSION")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsessionChioce().setBounds(x, y, width, height);
		}
	}
}

public void setMode(int newMode) {
	mode = newMode;
}

/**
 * A non-null order is loaded through showOrderInfo. A null order only hides the account name,
 * floor/ceiling and price panel, leaving the grids as they are.
 */
public void setOrderInfo(OrdersConfirmT newOrdInfo) {
	ordInfo = newOrdInfo;
	if (ordInfo != null)
		showOrderInfo();
	else
		setShowDetail(false);	//show only data in grid
}

public void setOrderType(char newOrderType) {
	orderType = newOrderType;
}

public void setPrice(double newPrice) {
	price = newPrice;
}

public void setPublish(long newPublish) {
	publish = newPublish;
}

public void setQty(long newQty) {
	qty = newQty;
}

@Override
public void setRepaint(boolean r) {
}

public void setSCondition(String newSCondition) {
	sCondition = newSCondition;
}

/**
 * Toggles the three detail areas together. Callers are setOrderInfo with null and the end of
 * showOrderInfo.
 */
public final void setShowDetail(boolean show) {
	getAccNameGrid().setVisible(show);
	getStockInfoGrid().setVisible(show);
	getMarket3PricePanel1().setVisible(show);
}

public void setShowPrice(String newShowPrice) {
	showPrice = newShowPrice;
}

public void setSInstrument(String newSInstrument) {
	sInstrument = newSInstrument;
}

public void setSPrice(String newSPrice) {
	sPrice = newSPrice;
}



    /**
     * Shows only the input field that belongs to the current state and gives it the focus,
     * then refills the fields that are not being edited from the entry grids.
     */
    public void setStateComponent() {
        boolean notInState = false;
        // Each case hides every other edit field by name, so a new edit field must be added to
        // every case.
        switch (state) {
            case ST_SIDE:// side
                getSideText().setVisible(true);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getSideText().requestFocus();
                break;

            case ST_INSTRU:// stock
                getSideText().setVisible(false);
                getStockText().setVisible(true);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getStockText().requestFocus();
                break;

            case ST_QTY:// qty
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(true);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getQtyText().requestFocus();
                break;

            case ST_PRICE:// price
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(true);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getPriceText().requestFocus();
                break;

            case ST_ACC:// account
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(true);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getAccountText().requestFocus();
                break;

            case ST_PUB:// publish
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                // The account field is refilled from the original account on these steps even
                // though it stays hidden.
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(true);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getPublishText().requestFocus();
                break;

            case ST_CONDITION:// condition
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(true);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getConditionText().requestFocus();
                break;

            case ST_DATE:// date
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(true);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getDateText().requestFocus();
                break;

            case ST_OT: // Order Type
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(true);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getOrderTypeText().requestFocus();
                break;

            case ST_TIME:// open time
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(true);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getTextTime().requestFocus();
                break;

            case ST_SESS:// session
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getPinPanel().setVisible(false);
                getsessionChioce().setVisible(true);
                getsessionChioce().requestFocus();
                break;

            case ST_STOP_INSTRU:// sStockCode
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(true);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getsInstrumentText().requestFocus();
                break;

            case ST_STOP_CON:// sCondition
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(true);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getsConditionText().requestFocus();
                break;

            case ST_STOP_PRICE:// sPrice
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(true);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                getsPriceText().requestFocus();
                break;

            case ST_STOP_SESSION:// session
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(true);
                getPinPanel().setVisible(false);
                getsessionChioce().requestFocus();
                break;

            case ST_PIN:// PIN
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(true);
                getPinText().setBackground(Color.white);
                getPinText().requestFocus();
                break;

            // Approval changes only focus. The visibility set by the previous state stays as it
            // was.
            case ST_APPROVE:// approve
                getAnswerText().requestFocus();
                break;

            // Focus goes to the error label, where errorLabel_KeyPressed checks and
            // errorLabel_KeyReleased sends on Enter.
            case ST_CONFIRM:// all done
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPinPanel().setVisible(false);
                geterrorLabel().setEnabled(true);
                geterrorLabel().setVisible(true);
                geterrorLabel().requestFocus();
                showErrorMessage("Press [Enter] to Confirm this Order !!!", true);

                break;

            // Read-only also hides the title and the account name, but leaves the PIN panel and
            // the error label as they were.
            case ST_CANNOT_ALTER_ORDER: // read only
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getAlterOrdTitle().setVisible(false);
                getAccNameGrid().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                geterrorLabel().requestFocus();
                break;

            // State 0 hides the edit fields but leaves the PIN panel as it was.
            default:// 0-start
                notInState = true;
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                break;
        }

        // The fields not being edited are reloaded from the grids, so a half-typed value is
        // replaced by the last value stored in the grid. A null cell, as left by clear(), keeps
        // the field's text, while an empty string blanks it.
        if ((state != ST_QTY) && (getEntryAlterOrderGrid().getGridCell(0, 2) != null)) {
            getQtyText().setText(getEntryAlterOrderGrid().getGridCell(0, 2));
        }
        if ((state != ST_PRICE) && (getEntryAlterOrderGrid().getGridCell(0, 3) != null)) {
            getPriceText().setText(getEntryAlterOrderGrid().getGridCell(0, 3));
        }
        if ((state != ST_PUB) && (getEntryAlterOrderGrid().getGridCell(0, 5) != null)) {
            getPublishText().setText(getEntryAlterOrderGrid().getGridCell(0, 5));
        }
        if ((state != ST_CONDITION) && (getEntryAlterOrderGrid().getGridCell(0, 6) != null)) {
            getConditionText().setText(getEntryAlterOrderGrid().getGridCell(0, 6));
        }
        if ((state != ST_STOP_INSTRU) && (getEntryStopConditionGrid().getGridCell(0, 0) != null)) {
            getsInstrumentText().setText(getEntryStopConditionGrid().getGridCell(0, 0));
        }
        if ((state != ST_STOP_PRICE) && (getEntryStopConditionGrid().getGridCell(0, 2) != null)) {
            getsPriceText().setText(getEntryStopConditionGrid().getGridCell(0, 2));
        }

    }

    /**
     * Fills the stop-condition choice with the captions for the original order's side, showing
     * "-CON-" in place of the no-stop caption at index 0. It returns early when no order is
     * loaded.
     */
    private void setStopConditionChoice() {
        if (ordInfo == null) return;

        String[] choiceField = null;
        if (ordInfo.getSide() == 'B') {
            choiceField = buyCase;
        } else if (ordInfo.getSide() == 'S') {
            choiceField = sellCase;
        }

        getsConditionText().removeAll();
        for (int i = 0; i < choiceField.length; i++) {
            if (i == 0) {

                getsConditionText().addItem("-CON-");
            } else {
                getsConditionText().addItem(choiceField[i]);
            }
        }
    }

    public void setValidTCHAccount(boolean newValidTCHAccount) {
        validTCHAccount = newValidTCHAccount;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Looks up the warning text for the instrument's class and logs it. Only Y and N remain as
     * choices, because the second setChoiceList replaces the first. defaultConfirmPrice preselects
     * Y, and otherwise N is preselected.
     */
    public void showApproveMessage(int err) {
        getApproveGrid().setGridTextColor(Color.yellow);
        String msgText = OrderErrorMsg.getInstance().getMsg(err, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
        getApproveGrid().setGridCell(0, 0, msgText);

        getAnswerText().setChoiceList(new String[]{"Y", "N", "I"});
        getAnswerText().setChoiceList(new String[]{"Y", "N"});
        if (isDefaultConfirmPrice()) {
            getAnswerText().setIndex(0);
        } else {
            getAnswerText().setIndex(1);
        }

        getAnswerText().requestFocus();
        getAnswerText().setVisible(true);
        getApproveGrid().setVisible(true);
        getApprovePanel().setVisible(true);
        writeErrorFromClient(msgText);
    }

    /**
     * Finds the text for the error code using the instrument class of the order's symbol. warn
     * true uses the FORE9 colours, which the confirm prompt uses, and false uses S3 and FORE10.
     * Each message is also logged through writeErrorFromClient.
     */
    public void showErrorMessage(int err, boolean warn) {
        if (warn) {
            geterrorLabel().setBackground(getBackground("FORE9"));
            geterrorLabel().setForeground(getForeground("FORE9"));
        }
        else {
            geterrorLabel().setBackground(getBackground("S3"));
            geterrorLabel().setForeground(getForeground("FORE10"));
        }

        String msgText = OrderErrorMsg.getInstance().getMsg(err, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
        writeErrorFromClient(msgText);
        geterrorLabel().setText(msgText);
        geterrorLabel().setVisible(true);
    }

    /**
     * Same colours and logging as the int overload, but takes the text as given.
     */
    public void showErrorMessage(String msgText, boolean warn) {
        if (warn) {
            geterrorLabel().setBackground(getBackground("FORE9"));
            geterrorLabel().setForeground(getForeground("FORE9"));
        }
        else {
            geterrorLabel().setBackground(getBackground("S3"));
            geterrorLabel().setForeground(getForeground("FORE10"));
        }

        writeErrorFromClient(msgText);
        geterrorLabel().setText(msgText);
        geterrorLabel().setVisible(true);
    }
	
	private void showOrderInfo() {
		// The fields are laid over the grid only once, when the first order is shown.
		if (!relocation) {
			setLocationText();
			relocation = true;
		}
		getaOrderEntryControl().setStock(ordInfo.getSecSymbol().trim());
		alreadtSend = false;
		ordInfo.getStatus();
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		boolean err = false;
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfo.getSecSymbol());
		// A non-blank flag from the circuit/suspend/halt check makes the order read-only, with the
		// reason in the message; Enter then leaves through generateBackKey.
		String flag = SecurityFunction.checkCircuit_Suspend_Halt_AlterOrder(sec);
		if (!StringUtils.blank(flag)) {
			this.showErrorMessage("Ord# " + ordInfo.getOrderNo() + " Can't Change Order, Instrument is " + flag + ", Press [ENTER] to continue ", false);
			err = true;
			state = ST_CANNOT_ALTER_ORDER;
			setStateComponent();
			return;
		}
		/*
		 * Verify account valid
		 */
		switch (user.getUserType()) {
			case 'I' :
				if (!user.getUserID().trim().equals(ordInfo.getAccID().trim())) {
					this.showErrorMessage("Not allow to change other Account's order.", false);
					err = true;
					state = ST_CANNOT_ALTER_ORDER;
					setStateComponent();
					return;
				}
				break;
			case 'T' :
				if (getMode() == 1
						&& !((BaseOrderScreen) this.getScreen()).checkValidAccount(ordInfo.getAccID())) {
					this.showErrorMessage("Invalid Account ID", false);
					err = true;
				}
				break;
		}
		if (ordInfo.getSide() == 'B') {
			setSide(ordInfo.getSide() + "");
			this.getEntryAlterOrderGrid().setGridCell(0, 0, sideList[0]);
			getSideText().setText(sideList[0]);
		} else if (ordInfo.getSide() == 'S') {
			setSide(ordInfo.getSide() + "");
			this.getEntryAlterOrderGrid().setGridCell(0, 0, sideList[1]);
			getSideText().setText(sideList[1]);
		}
		// The captions must match this order's side before findSelectIndexStopCondition's index is
		// selected further down.
		setStopConditionChoice();
		setSecSymbol(ordInfo.getSecSymbol().trim());
		this.getEntryAlterOrderGrid().setGridCell(0, 1, ordInfo.getSecSymbol());
		
		getMarket3PricePanel1().setSecSymbol(ordInfo.getSecSymbol().trim());
		
		this.getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
		this.getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));
		
		// The current user is read as an InvestorUser here and again for the PIN below.
		User view_user = (InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
		this.getAccNameGrid().setVisible(true);
		this.getAccNameGrid().setGridCell(0, 1, view_user.getAccName());
	
		setExpireDate("");
		MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		setCurrentDate(TextDate.convertToDateFormat(mi.getNextBusinessDate(), getDateText().getTwoDecimalStandardFullYear()));
		getDateText().setCurrentDate(getCurrentDate());
		// Price decimals are never set below 2.
		if (sec.getDecInPrice() < 2) getPriceText().setLenghtDecimal(2);
		else getPriceText().setLenghtDecimal(sec.getDecInPrice());
		getaOrderEntryControl().setSide(ordInfo.getSide() + "");
		setQty(ordInfo.getVolume());

		// A show price that parses to zero or less is kept as text; a positive one is reformatted
		// to the security's decimals.
		if (StringUtils.strToDouble(ordInfo.getShowDealPrice()) <= 0)
			setShowPrice(ordInfo.getShowDealPrice().trim());
		else setShowPrice(KnFormat.getDouble(StringUtils.strToDouble(ordInfo.getShowDealPrice().trim()), sec.getDecInPrice(), true));
		setPrice(KnFormat.stringToDouble(getShowPrice()));
		setAccount(ordInfo.getAccID().trim());
		
		// A publish volume equal to the whole volume is stored as 0 and shown blank. For example,
		// 1000 of 1000 shows blank, while 200 of 1000 shows 200.
		if (ordInfo.getPublishVolume() == getQty()) setPublish(0x00);
		else setPublish(ordInfo.getPublishVolume());
		
		setCondition(ordInfo.getCondition());
		if (getCondition() == 'D' || getCondition() == 'T') {
			// Takes characters 6-7, then 4-5, then 2-3 of the stored eight-character expiry and
			// lets convertToDateFormat expand the six-character result.
			String dtmp =
				ordInfo.getExpireDate().substring(6, 8)
					+ ordInfo.getExpireDate().substring(4, 6)
					+ ordInfo.getExpireDate().substring(2, 4);
			setExpireDate(TextDate.convertToDateFormat(dtmp,getDateText().getTwoDecimalStandardFullYear()));
			getaOrderEntryControl().setExpireDate(
				TextDate.convertToDateFormat(getExpireDate(),getDateText().getTwoDecimalStandardFullYear()));
			this.getEntryAlterOrderGrid().setGridCell(
				0,
				7,
				TextDate.convertToDateFormat(getExpireDate(),getDateText().getTwoDecimalStandardFullYear()));
			if ((getCondition() == 'T')) {
				getaOrderEntryControl().setCondTime(ordInfo.getFullExpireTime());
				getTextTime().setText(ordInfo.getFullExpireTime());
			}
		}
		if ((getCondition() == 'S'))  {
			this.getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			this.getsessionChioce().select(ordInfo.getSessionStatus());
		}
		setDate(ordInfo.getExpireDate().trim());
		setOrderType(ordInfo.getSETOrderType());
		// A stop flag other than '0' means the order has a stop condition, so its instrument, code
		// and price are copied into the snapshot fields and the entry control.
		if ((ordInfo.getStopFlag() != '0')) {
			setSInstrument(ordInfo.getStopInstrument());
			getaOrderEntryControl().setStopStock(getSInstrument());
			setSCondition(ordInfo.getStopFlag() + "");
			getaOrderEntryControl().setStopCondition(getSCondition());
			setSPrice(ordInfo.getStopPrice().trim());
			getaOrderEntryControl().setStopPrice(getSPrice());
		} else {
			setSInstrument("");
			setSCondition("0");
			setSPrice("");
		}

		this.getEntryAlterOrderGrid().setGridCell(0, 2, KnFormat.getLong(getQty()));
		getQtyText().setText(KnFormat.getLong(getQty()));
		this.getEntryAlterOrderGrid().setGridCell(0, 3, getShowPrice());
		compare.setSec(sec);
		compare.compareS(getPrice(), getaOrderEntryControl().getClosePrice());
		compare.setText(this.getEntryAlterOrderGrid().getGridCell(0, 3));
		compare.displayField(this.getEntryAlterOrderGrid(), 0, 3);
		
		getPriceText().setText(getShowPrice());
		getEntryAlterOrderGrid().setGridCell(0, 4, getAccount());
		getAccountText().setText(getAccount());
		
		if (!getaOrderEntryControl().setAccount(getAccountText().getText().trim()))
			showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
			
		if ((getPublish() == 0)) {
			getPublishText().setText("");
			this.getEntryAlterOrderGrid().setGridCell(0, 5, "");
		} else {
			getPublishText().setText(KnFormat.getLong(getPublish()));
			this.getEntryAlterOrderGrid().setGridCell(0, 5, KnFormat.getLong(getPublish()));
		}

		// Maps the stored condition code to the text shown in the condition field and grid. An
		// unlisted code leaves the field's previous text.
		switch (getCondition()) {
			case 'U' :
				getConditionText().setText("AUT");
				break;
			case 'C' :
				getConditionText().setText("AUC");
				break;
			case 'S' :
				getConditionText().setText("SESS");
				break;
			case 'F' :
				getConditionText().setText("FOK");
				break;
			case 'I' :
				getConditionText().setText("IOC");
				break;
			case 'E' :
				getConditionText().setText("EXP");
				break;
			case 'D' :
				getConditionText().setText("DATE");
				break;
			case 'T' :
				getConditionText().setText("TIME");
				break;
			case ' ' :
				getConditionText().setText("");
				break;
		}
		this.getEntryAlterOrderGrid().setGridCell(0, 6, "" + getConditionText().getText());
		// 'P' selects order type index 0, OP, and anything else selects index 1, CL.
		if (getOrderType() == 'P') {
			getOrderTypeText().setIndex(0);
		} else {
			getOrderTypeText().setIndex(1);
		}

		this.getEntryAlterOrderGrid().setGridCell(0, 8, "" + getOrderTypeText().getText());

		if (getOrderType() == 'P') {
			getOrderTypeText().setIndex(0);
			this.getEntryAlterOrderGrid().setCellBackColor(0, 8, colorBackOPEN);
			this.getEntryAlterOrderGrid().setCellForeColor(0, 8, colorForeOPEN);
		} else {
			getOrderTypeText().setIndex(1);
			this.getEntryAlterOrderGrid().setCellBackColor(0, 8, colorBackCLOSE);
			this.getEntryAlterOrderGrid().setCellForeColor(0, 8, colorForeCLOSE);
		}

		if ((ordInfo.getStopFlag() != '0')) {
			this.getEntryStopConditionGrid().setGridCell(0, 0, getSInstrument());
			// Index 7 is the session condition, which shows the stored session instead of a stop
			// price.
			int j = findSelectIndexStopCondition(ordInfo.getSide());
			getsConditionText().select(j);
			this.getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			if (j != 0x07)
				this.getEntryStopConditionGrid().setGridCell(0, 2, getSPrice().trim());
			else {
				this.getEntryStopConditionGrid().setGridCell(0, 3, ordInfo.getSessionStatus());
				getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			}
			boolean noErr = true;
			noErr = getaOrderEntryControl().setStopStock(getSInstrument());
			getaOrderEntryControl().setStopCondition(getSCondition());
			noErr = getaOrderEntryControl().setStopPrice(getSPrice().trim());
			if (!noErr) IFisdSystem.println("STOP CONDITION ERROR !!");
		} else {
			this.getsInstrumentText().setText("");
			this.getsConditionText().select(0x0);
			this.getsPriceText().setText("");
		}
	    
		InvestorUser vuser = ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser());
		String pin = vuser.getPin();
		// The PIN field is prefilled only when a PIN is stored, the keep-PIN parameter is on and
		// the user chose to save it.
		if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && vuser.isSavePin()) {
			getPinText().setText(pin);
		}
		setShowDetail(true);
		// Editing always starts at the side field.
		state = ST_SIDE;
		setStateComponent();
	}
	/**
	 * On Enter or Right, a valid stop instrument goes to the stop condition and refills the
	 * session choice from the night, non-intermission or normal session parameter, chosen by the
	 * instrument's kind, split on commas and trimmed. On Left or Up, a stop that lacks its symbol,
	 * a code other than "0" or a price above zero is wiped entirely; the session is cleared and
	 * the form goes to order type.
	 */
	public void sInstrument_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		this.hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (this.getaOrderEntryControl().setStopStock(this.getsInstrumentText().getText().trim())) {
					this.getEntryStopConditionGrid().setGridCell(0, 0, getsInstrumentText().getText().trim());
					this.state = ST_STOP_CON;
					Securities sec1 = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText());
					MarketTable.getMarketByMarketNo(sec1.getMarketNumber());
					java.lang.String [] arrGs = null;
					if (sec1.IsNightInstrument())
						arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
					else if (sec1.isNonIntermission())
						arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
					else arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
					getsessionChioce().removeAll();
					for (int idx = 0; idx < arrGs.length; idx++)
						getsessionChioce().addItem(arrGs[idx].trim());
					getsessionChioce().select(0);
				} else {
					this.showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				this.setStateComponent();
				break;

			case KeyEvent.VK_UP :
			case KeyEvent.VK_LEFT :
				if (this.getaOrderEntryControl().setStopStock(this.getsInstrumentText().getText().trim())) {
					this.getEntryStopConditionGrid().setGridCell(0, 0, getsInstrumentText().getText().trim());
				} else {
					this.getEntryStopConditionGrid().setGridCell(0, 0, "");
					if (!getsInstrumentText().getText().trim().equalsIgnoreCase(""))
						showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				if (getaOrderEntryControl().getStopSecSymbol().equalsIgnoreCase("")
					|| getaOrderEntryControl().getStopCondition().equalsIgnoreCase("0")
					|| getaOrderEntryControl().getStopPrice() <= 0) {
					getaOrderEntryControl().setStopStock("");
					getaOrderEntryControl().setStopCondition("0");
					getaOrderEntryControl().setStopPrice("");
					getEntryStopConditionGrid().setGridCell(0, 1, "");
					getsConditionText().select(0);
					getEntryStopConditionGrid().setGridCell(0, 2, "");
					getEntryStopConditionGrid().setGridCell(0, 0, "");					
				}
				getaOrderEntryControl().setCondSession("");
				getEntryStopConditionGrid().setGridCell(0, 3, "");
				state = ST_OT;
				setStateComponent();
				break;
		}
	}
	/**
	 * Only hides messages. The stop price is handled on release.
	 */
	public void sPriceText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
	}
	/**
	 * Enter or Right store a valid stop price and then go to PIN entry or confirm by the same rule
	 * as orderTypeText_KeyPressed. Left stores a valid price and returns to the stop condition.
	 */
	public void sPriceText_KeyReleased(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (this.getaOrderEntryControl().setStopPrice(this.getsPriceText().getText().trim())) {
					this.getEntryStopConditionGrid().setGridCell(0, 2, getsPriceText().getText().trim());
					String pin = ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
					if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getPinText().getText()))
						getPinText().setText(pin);
					else getPinText().setText("");
					if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getPinText().getText()))
						state = ST_CONFIRM;
					else state = ST_PIN;
				} else {
					this.showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				this.setStateComponent();
				break;
			case KeyEvent.VK_LEFT :
				if (this.getaOrderEntryControl().setStopPrice(this.getsPriceText().getText().trim()))
					this.getEntryStopConditionGrid().setGridCell(0, 2, getsPriceText().getText().trim());
				this.state = ST_STOP_CON;
				this.setStateComponent();
				break;
		}
		passEvent = false;
	}
	@Override
	public void update(Observable msg) {
		// Every message other than R_5 is also passed to the entry control, including the quote
		// messages handled below.
		SecurityData sdtmp = SecurityData.parse(msg);
		R_5 r5 = null;
		r5 = R_5.parse(msg);
		if (r5 == null) {
			getaOrderEntryControl().update(msg);
		}
		if (sdtmp != null) {
			// The order's symbol is normalised with TTF_TDR_ToNormalStock before security numbers
			// are compared.
			Securities sec = SecuritiesTable.getSecBySymbol(
					SecurityFunction.TTF_TDR_ToNormalStock(ordInfo.getSecSymbol()));
			if (sec != null) {
				if (sdtmp.getSecNumber() == sec.getSecNumber()) {
					sd = SecurityData.parse(msg);
					if (sd != null
							&& (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")))
						getMarket3PricePanel1().update(msg);
				}
			}
		} else if (r5 != null) {
			// Volume still open after the change. For example, a new volume of 1000 with 300
			// matched gives 700, and any position row with less than 700 available fails a close.
			long vol = getaOrderEntryControl().getVolume() - ordInfo.getMatchVolume();
			// -1: send the change, 1: no position to close, 2: cannot change to open
			int event = -1;
			int count = r5.getCount();
			int chk_for_auto_close_combinatiom = 0;
			r5.getStock_symbol();
			int count_sub = 0;
			long act_vol[] = r5.getActual_vol();
			long avail_vol[] = r5.getAvail_vol();
			long unmatch_vol[] = r5.getUnmatch_vol();
			// Positions are checked only when the order type changed. A change to close ('C')
			// needs enough available volume in every row, and a change to open needs every row's
			// actual plus unmatched volume to be zero.
			if (ordInfo.getSETOrderType() != getaOrderEntryControl().getOrderType()) {
				if (r5.getCan_pos_same_serie_flag() == 'Y') {
					if (getaOrderEntryControl().getOrderType() == 'C') {
						for (int i = 0; i < count; i++) {
							if (event != -1)
								break;
							if (avail_vol[i] < vol) {
								event = 1;
							}
						}
					}
				} else if (getaOrderEntryControl().getOrderType() == 'C') {
					for (int i = 0; i < count; i++) {
						if (avail_vol[i] < vol) {
							event = 1;
						}
					}
				} else {
					for (int i = 0; i < count; i++) {
						if (act_vol[i] + unmatch_vol[i] != 0) {
							event = 2;
						}
					}
				}
			}
			// -1, which remains when no check failed, sends the Ooe with forceSend '2', marks it
			// sent and goes back. 1 and 2 show their message and return to order type.
			switch (event) {
				case -1 :
					changeMessage(0, this.generateOoe('2'));
					alreadtSend = true;
					ready_to_send = false;
					this.generateBackKey();
					break;
				case 0 :
					IFisdSystem.println("0");
					break;
				case 1 :
					showErrorMessage(" No Position To Close", false);
					state = ST_OT;
					setStateComponent();
					break;
				case 2 :
					showErrorMessage(" Cannot change to open  with this instrument", false);
					state = ST_OT;
					setStateComponent();
					break;
			}
		}
	}
	
	@Override
	public void updateBsctByTime(Object[] s) {
	}
	
	/**
	 * Refreshes floor and ceiling when a received Securities object has the order instrument's
	 * security number. It stops at once if the order's symbol matches no security.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec = SecuritiesTable.getSecBySymbol(
						SecurityFunction
							.TTF_TDR_ToNormalStock(
								ordInfo.getSecSymbol()));
				if (sec == null) return;
				Securities s = (Securities) updatedBsctObj[i];
				if (sec.getSecNumber() == s.getSecNumber()) {
					this.getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(s.getFloor(), s.getDecInPrice(), true));
					this.getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(s.getCeiling(), s.getDecInPrice(), true));
				}
			}
		}
	}
	/**
	 * Time field limited to eight characters, the HH:MM:SS form that chkValidForTime accepts.
	 */
	private TextFixLength getTextTime() {
		if (textTime == null) {
			try {
				textTime = new TextFixLength();
				textTime.setName("TextTime");
				textTime.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
				textTime.setBackground(java.awt.Color.white);
				textTime.setVisible(false);
				textTime.setBackground(java.awt.Color.white);
				textTime.setForeground(java.awt.Color.black);
				textTime.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textTime;
	}
	private void connEtoC21(java.awt.event.KeyEvent arg1) {
		try {
			this.textTime_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC23(java.awt.event.KeyEvent arg1) {
		try {
			this.textTime_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * A non-blank valid time is stored and the form goes to order type. A blank or invalid time
	 * stays, with an error for the invalid one. Left returns to the date.
	 */
	private void textTime_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (!StringUtils.blank(getTextTime().getText())) {
					if (!chkValidForTime(getTextTime().getText())) {
						showErrorMessage("Invalid Time", false);
						state = ST_TIME;
					} else {
						getaOrderEntryControl().setCondTime(getTextTime().getText());
						state = ST_OT;
					}
				} else
					state = ST_TIME;
				setStateComponent();
				break;
			case KeyEvent.VK_LEFT :
				state = ST_DATE;
				setStateComponent();
				break;
		}
	}
	private void textTime_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	}
	/**
	 * Adds a colon after a valid hour or minute. "09" becomes "09:" with the caret at 3, and
	 * "09:30" becomes "09:30:". A full eight-character time is left as it is, and "09:75" shows
	 * Invalid Time and selects the text.
	 */
	public void setFormatForTime(TextField setTF) {
		if (setTF == null) {
			IFisdSystem.println("Can't set format correctly for time");
			return;
		}
		String tmpTime = setTF.getText().trim();
		if ((tmpTime.length() == 2 || tmpTime.length() == 5 || tmpTime.length() == 8)) {
			boolean HH = (tmpTime.length() == 2);
			if (isValidHHMM(HH, tmpTime)) {
				if (tmpTime.length() != 8) {
					tmpTime += ":";
				}
				setTF.setText(tmpTime);
				this.setFocusAtTF(setTF);
				this.setCaretPositionOfTF(setTF, setTF.getText().trim());
			} else {
				this.showErrorMessage("Invalid Time", false);
				this.setFocusAtTF(setTF);
			}
		}
	}

	/*
	 * Panel for changing orders after market close: session choice, PIN entry,
	 * stock and side input handling, and checks for the after-close trading period.
	 */

 
    public boolean isValidHHMM(boolean isHH, String chkTime) {
      // Checks only the last part typed: the seconds for eight characters, the minutes for five,
      // otherwise the whole text. isHH selects the 0-23 range, else 0-59, so "09:75" gives 75 and
      // fails. A non-digit part makes Integer.parseInt throw NumberFormatException.
      int time;
      if (chkTime.length() == 8 && chkTime.charAt(2) == ':' &&
          chkTime.charAt(5) == ':') {
        time = Integer.parseInt(chkTime.substring(6));
      }
      else if (chkTime.length() == 5 && chkTime.charAt(2) == ':') {
        time = Integer.parseInt(chkTime.substring(3));
      }
      else {
        time = Integer.parseInt(chkTime);
      }

      if (isHH) {
        return (time >= 0 && time < 24);
      }
      else {
        return (time >= 0 && time < 60);
      }
    }

    /**
     * Selects the whole text before focusing, so the next key replaces it.
     */
    public void setFocusAtTF(TextField setTF) {
      if (setTF == null) {
        IFisdSystem.println("Error! can't request focus at component");
        return;
      }
      setTF.setSelectionStart(0);
      setTF.setSelectionEnd(setTF.getText().length());
      setTF.requestFocus();
    }

    /**
     * Accepts only HH:MM:SS. "23:59:59" passes, "24:00:00" fails on the hour, and "9:30:00" fails
     * the length test. A null argument returns false.
     */
    public boolean chkValidForTime(String chkTime) {
      boolean valid = false;
      if (chkTime == null) {
        return false;
      }
      if (chkTime.length() == 8 && chkTime.charAt(2) == ':' &&
          chkTime.charAt(5) == ':') {
        int HH = Integer.parseInt(chkTime.substring(0, 2));
        int MM = Integer.parseInt(chkTime.substring(3, 5));
        int SS = Integer.parseInt(chkTime.substring(6));
        if (HH >= 0 && MM >= 0 && SS >= 0 && HH < 24 && MM < 60 && SS < 60) {
          valid = true;
        }
      }
      return valid;
    }

    /**
     * Every branch ends with the caret at the end of the value. For "09:" that is position 3, just
     * after the colon.
     */
    public void setCaretPositionOfTF(TextField setTF, String value) {
      if (value == null) {
        return;
      }
      int position = 0;
      switch (value.length()) {
        case 3:
          position = 3;
          break;
        case 5:
          position = 5;
          break;
        default:
          position = value.length();
          break;
      }
      setTF.setCaretPosition(position);
    }

    /**
     * One Choice serves both the SESS condition and the stop session. Its items are replaced by
     * sInstrument_KeyPressed and stockText_KeyPressed.
     */
    private Choice getsessionChioce() {
      if (sessionChioce == null) {
        try {
          sessionChioce = new java.awt.Choice();
          sessionChioce.setName("sessionChioce");
          sessionChioce.setBackground(Color.white);
          sessionChioce.setBounds(378, 3, 80, 20);
          sessionChioce.setVisible(false);
          sessionChioce.setForeground(Color.black);
          sessionChioce.setFont(new Font("Arial", Font.BOLD, 12));
        }
        catch (Throwable exception) {
          handleException(exception);
        }
      }
      return sessionChioce;
    }

    private void connEtoC22(java.awt.event.KeyEvent
                                                newEventKeyEvent) {
      try {
        sessionChoice_KeyPressed(newEventKeyEvent);
      }
      catch (Throwable exception) {
        handleException(exception);
      }
    }

    private void connEtoC24(java.awt.event.KeyEvent
                                                 newEventKeyEvent) {
      try {
        sessionChoice_KeyReleased(newEventKeyEvent);
      }
      catch (Throwable exception) {
        handleException(exception);
      }
    }

    /**
     * Whether it was reached from the SESS condition or the stop condition, this handler records
     * the pick in the stop grid's session column. Enter with an item goes to confirm, and without
     * one goes back to the stop condition. Left stores any pick and returns to the stop condition.
     */
    private void sessionChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
      switch (keyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_ENTER:
        case java.awt.event.KeyEvent.VK_RIGHT:
          if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
            getaOrderEntryControl().setCondSession(getsessionChioce().
                getSelectedItem());
            getEntryStopConditionGrid().setGridCell(0, 3, getsessionChioce().
                getSelectedItem().
                trim());
            state = ST_CONFIRM;
          }
          else {
            state = ST_STOP_CON;
          }
          // Clearing ready_to_send makes the confirm step wait for its own Enter release.
          ready_to_send = false;
          setStateComponent();
          break;

        case java.awt.event.KeyEvent.VK_LEFT:
          if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
            getaOrderEntryControl().setCondSession(getsessionChioce().
                getSelectedItem());
            getEntryStopConditionGrid().setGridCell(0, 3, getsessionChioce().
                getSelectedItem().
                trim());
          }

          state = ST_STOP_CON;
          setStateComponent();
          break;
      }
    }

    private void sessionChoice_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    }
   
    public Label getPinLabel() {
      if (pinLabel == null) {
        try {
          pinLabel = new java.awt.Label();
          pinLabel.setName("PinLabel");
          pinLabel.setText("Please input PIN :");
          pinLabel.setBounds(5, 0, 110, 20);
          pinLabel.setForeground(Color.yellow);
          pinLabel.setFont(new Font("Arial", Font.BOLD, 14));
         
        }
        catch (Throwable exception) {
          
          handleException(exception);
        }
      }
      return pinLabel;
    }

    /**
     * PIN prompt, field and error label on one line. resize moves the panel onto the error label's
     * position.
     */
    public Panel getPinPanel() {
      if (pinPanel == null) {
       
        try {
          pinPanel = new java.awt.Panel();
          pinPanel.setName("PinPanel");
          pinPanel.setLayout(null);
          pinPanel.setBounds(0, 120, 800, 20);
          pinPanel.add(getPinLabel(), getPinLabel().getName());
          pinPanel.add(getPinText(), getPinText().getName());
          pinPanel.add(getPinErrorLabel(), getPinErrorLabel().getName());
         
        }
        catch (Throwable exception) {
         
          handleException(exception);
        }
      }
      return pinPanel;
    }

    /**
     * PIN entry masked with '*', up to ten characters.
     */
    public TextFixLength getPinText() {
      if (pinText == null) {
        try {
          pinText = new fws.ifisd.base.screen.component.TextFixLength();
          pinText.setName("PinText");
          pinText.setEchoChar('*');
          pinText.setBounds(120, 0, 100, 20);
          pinText.setMaxLength(10);
        }
        catch (Throwable exception) {
          handleException(exception);
        }
      }
      return pinText;
    }

    /**
     * Enter with a non-blank PIN stores it on the user when the keep-PIN parameter is on, before
     * any rule check. PinRule.checkPassword(0, pin) must return 0 to hide the panel and go to
     * confirm; any other result shows the PIN error label and stays. Enter on a blank PIN does
     * nothing, and other keys hide the error label.
     */
    public void pinText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
      if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
        String pin = getPinText().getText();
        if (!StringUtils.blank(pin)) {
          if (IFisScreenParameter.getSelf().isKeepCustPin()) {
            ( (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).
                setPin(getPinText().getText());
          }
          // PIN 비밀번호 체크 룰
          boolean passCheckPassword = true;
          int result = PinRule.checkPassword(0, getPinText().getText().trim());
           if (result != 0) {
            getPinErrorLabel().setVisible(true);
            passCheckPassword = false;
          }
          if (passCheckPassword) {
            getPinErrorLabel().setVisible(false);
            getPinPanel().setVisible(false);
            state = ST_CONFIRM;
            setStateComponent();
          }
        }
      }
      else {
        getPinErrorLabel().setVisible(false);
        if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT ||
            keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_TAB) {

        }
        else if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {

        }
      }
    }

    public Label getPinErrorLabel() {
      if (pinErrorLabel == null) {
        try {
          pinErrorLabel = new java.awt.Label();
          pinErrorLabel.setName("PinErrorLabel");
          pinErrorLabel.setText("");
          pinErrorLabel.setBounds(240, 0, 150, 20);
        }

        catch (Throwable exception) {
          handleException(exception);
        }
      }
      return pinErrorLabel;
    }

    /**
     * Skips null and empty messages. It logs under the screen class name, prefixed with the
     * account field text and "Symbol: " plus the stop-instrument field text.
     */
    private void writeErrorFromClient(String msg){
      if (msg == null) {
        return;
      }
      if (msg.length() == 0) {
        return;
      }
      String acc="",symbol="" ;
      acc = getAccountText().getText();
      symbol = "Symbol: ";
      symbol += getsInstrumentText().getText();
      IFisdSystem.printerr(getScreen().getScreenClassName(),acc + " " + symbol +" "+msg);

    }

    /**
     * Only Oot messages produce output. Other message types, such as the Ooe from generateOoe, are
     * passed through without logging.
     */
    public void logMsg(OrderMessageBase msg) {
      if (msg instanceof Oot){
        Oot oot = (Oot)msg;
        IFisdSystem.printerr(getScreen().getScreenClassName(),"\t\t");
        IFisdSystem.printerr("","************************* CHANGE AFTER CLOSE ORDER TRADER ******************************\t\t");
        IFisdSystem.printerr("","CustID:  "+oot.getAccountID()+"  " +"A/O:  "+oot.getTraderID() +"\t\t");
        IFisdSystem.printerr("","ORDER NO#:  "+oot.getOrderNo()+"  "+(oot.getOrderType() == 'P' ? "OPEN  " : "CLOSE  ")+"  INSTRUMENT:  "+getaOrderEntryControl().getSecSymbol()+"  VOLUME:  "+oot.getVolume()+"  PRICE:  "+oot.getPrice()+"  SHOW PRICE:  "+oot.getShowPrice()+"\t\t");
        IFisdSystem.printerr("","CONDITION:  "+oot.getCondition()+"  PUBLISH:  "+oot.getPublish());
        IFisdSystem.printerr("","SERVICE TYPE:  "+oot.getServiceType()+"\t\t");
        IFisdSystem.printerr("","STOP CONDITION:  "+(oot.getStopInstrument().length() > 0 ? oot.getStopInstrument() : "No Stop Confition")+"  PRICE STOP CONDITION:  "+(oot.getStopPrice().length() > 0 ? oot.getStopPrice() : "\t\t 0.00"));
        IFisdSystem.printerr("","****************************************************************************************");
      }
    }

    /**
     * Instrument field used for the main order. isATCPeriod reads its text.
     */
    public fws.ifisd.market.screen.component.TextAutoPanel
        getStockText() {
      if (stockText == null) {
        try {
          stockText = new fws.ifisd.market.screen.component.TextAutoPanel();
          stockText.setName("stockText");
          stockText.setFont(new Font("Arial", Font.BOLD, 14));
          stockText.setEnableKeyArrow(true);
          stockText.setVisible(false);
          stockText.setHotKeyType(HotKey.TYPE_SYMBOL);
          stockText.setBackground(Color.white);
          stockText.setForeground(Color.black);
          stockText.setMaxLength(20);
        }catch (Throwable exception) {
          handleException(exception);
        }
      }
      return stockText;
    }

    /**
     * Enter and Right do nothing unless isATCPeriod finds the typed symbol after the close. A
     * valid symbol sets the price decimals and the floor/ceiling, wipes the price when the symbol
     * changed, rebuilds the session choices and goes to quantity. An invalid symbol stays with an
     * error.
     */
    public void stockText_KeyPressed(java.awt.event.KeyEvent newEventKeyEvent) {
      switch (newEventKeyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_ENTER:
        case java.awt.event.KeyEvent.VK_RIGHT: {
          if (!isATCPeriod()) {
            break;
          }

          String oldStock = getaOrderEntryControl().getSecSymbol();
          if (getaOrderEntryControl().setStock(getStockText().getText())) {
            getMarket3PricePanel1().setSecSymbol(getStockText().getText().
                                                 trim());
            getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().
                                                 trim());
            Securities sec = null;
            sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
            if (sec != null) {
              if (sec.getDecInPrice() < 2){
                getPriceText().setLenghtDecimal(2);
              } else {
                getPriceText().setLenghtDecimal(sec.getDecInPrice());
              }
            }

            getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
            getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));

            if (!getaOrderEntryControl().getSecSymbol().trim().equalsIgnoreCase(oldStock.trim())) {
                getaOrderEntryControl().setPrice(0.0);
                getEntryAlterOrderGrid().setGridCell(0, 3, "");
                getPriceText().setText("");
            }

            // Example: with possible statuses {A, B, C, D} and the market at B, the after-close
            // branch adds B, C and D, dropping only the first, while the other branch adds C and
            // D, the ones after the current status. A status that is not found counts as index 0.
            GroupStatus gs = GroupStatusTable.getGroupStatus(sec.getGroupno());
            if (gs != null) {
               String[] arrGs = gs.getPossibleMarketStatus();
               getsessionChioce().removeAll();

               String mkstate = sec.getMkstatus().getShortMarketCode();
               int idxstate = 0;
               for (int idx = 0; idx < arrGs.length; idx++) {
                  if (arrGs[idx].equals(mkstate)) {
                     idxstate = idx;
                     break;
                  }
               }

               //Stock Symbol == ATC Period
               if (isATCPeriod()) {
                  for (int idx = 1; idx < arrGs.length; idx++) {
                     getsessionChioce().addItem(arrGs[idx]);
                  }
               } else {
                  for (int idx = idxstate + 1; idx < arrGs.length; idx++) {
                     getsessionChioce().addItem(arrGs[idx]);
                  }
               }

            } else {
               // no status for this group: use the nearest lower group with an "ON" session
               boolean found = false;
               // With no status for the group, the search starts three groups lower and goes down
               // to group 1, skipping missing groups. It uses the first group where any status
               // contains "ON"; for group 10 it tries 7, 6, 5 and so on.
               for (int i = (int)sec.getGroupno() - 3; i > 0; i--) {
                  GroupStatus gsArr = GroupStatusTable.getGroupStatus(i);
                  if (gsArr == null) continue;
                  String[] arrGrp = gsArr.getPossibleMarketStatus();
                  for (int j = 0; j <  arrGrp.length; j++) {
                     if (arrGrp[j].indexOf("ON") != -1) {
                        found = true;
                        break;
                     }
                  }

                  if (found) {
                     getsessionChioce().removeAll();

                     String mkstate = sec.getMkstatus().getShortMarketCode();
                     int idxstate = 0;
                     for (int idx = 0; idx < arrGrp.length; idx++) {
                        if (arrGrp[idx].equals(mkstate)) {
                           idxstate = idx;
                           break;
                        }
                     }

                     //Stock Symbol == ATC Period
                     if (isATCPeriod()) {
                        for (int idx = 1; idx < arrGrp.length; idx++) {
                           getsessionChioce().addItem(arrGrp[idx]);
                        }
                     } else {
                        for (int idx = idxstate + 1; idx < arrGrp.length; idx++) {
                           getsessionChioce().addItem(arrGrp[idx]);
                        }
                     }
                     found = false;
                     break;
                  }
               }
            }

            state = ST_QTY;
          }
          else { // if(getaOrderEntryControl().setStock(getStockText().getText()))

            getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
            showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
            state = ST_INSTRU;
          }
          setStateComponent();
          break;
        }

        // Left does the same as Enter but without the after-close guard, and it ends on the side
        // field.
        case java.awt.event.KeyEvent.VK_LEFT: {

          String oldStock1 = getaOrderEntryControl().getSecSymbol();
          if (getaOrderEntryControl().setStock(getStockText().getText())) {
            getMarket3PricePanel1().setSecSymbol(getStockText().getText().
                                                 trim());
            getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().
                                                 trim());
            Securities sec = null;
            sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
            if (sec != null) {
              if (sec.getDecInPrice() < 2){
                getPriceText().setLenghtDecimal(2);
              } else {
                getPriceText().setLenghtDecimal(sec.getDecInPrice());
              }
            }

            getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
            getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));

            if (!getaOrderEntryControl().getSecSymbol().trim().equalsIgnoreCase(oldStock1.trim())) {
                getaOrderEntryControl().setPrice(0.0);
                getEntryAlterOrderGrid().setGridCell(0, 3, "");
                getPriceText().setText("");
            }

            GroupStatus gs = GroupStatusTable.getGroupStatus(sec.getGroupno());
            if (gs != null) {
               String[] arrGs = gs.getPossibleMarketStatus();
               getsessionChioce().removeAll();

               String mkstate = sec.getMkstatus().getShortMarketCode();
               int idxstate = 0;
               for (int idx = 0; idx < arrGs.length; idx++) {
                  if (arrGs[idx].equals(mkstate)) {
                     idxstate = idx;
                     break;
                  }
               }

               //Stock Symbol == ATC Period
               if (isATCPeriod()) {
                  for (int idx = 1; idx < arrGs.length; idx++) {
                     getsessionChioce().addItem(arrGs[idx]);
                  }
               } else {
                  for (int idx = idxstate + 1; idx < arrGs.length; idx++) {
                     getsessionChioce().addItem(arrGs[idx]);
                  }
               }
            } else {
               // no status for this group: use the nearest lower group with an "ON" session
               boolean found = false;
               for (int i = (int)sec.getGroupno() - 3; i > 0; i--) {
                  GroupStatus gsArr = GroupStatusTable.getGroupStatus(i);
                  if (gsArr == null) continue;
                  String[] arrGrp = gsArr.getPossibleMarketStatus();
                  for (int j = 0; j <  arrGrp.length; j++) {
                     if (arrGrp[j].indexOf("ON") != -1) {
                        found = true;
                        break;
                     }
                  }

                  if (found) {
                     getsessionChioce().removeAll();

                     String mkstate = sec.getMkstatus().getShortMarketCode();
                     int idxstate = 0;
                     for (int idx = 0; idx < arrGrp.length; idx++) {
                        if (arrGrp[idx].equals(mkstate)) {
                           idxstate = idx;
                           break;
                        }
                     }

                     //Stock Symbol == ATC Period
                     if (isATCPeriod()) {
                        for (int idx = 1; idx < arrGrp.length; idx++) {
                           getsessionChioce().addItem(arrGrp[idx]);
                        }
                     } else {
                        for (int idx = idxstate + 1; idx < arrGrp.length; idx++) {
                           getsessionChioce().addItem(arrGrp[idx]);
                        }
                     }
                     found = false;
                     break;
                  }
               }
            }
            state = ST_SIDE;
          }
          else { // if(getaOrderEntryControl().setStock(getStockText().getText()))

            getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
            showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
            state = ST_INSTRU;
          }
          setStateComponent();

          break;
        }

        default:
          break;
      }

    }

    /**
     * Left redraws so the side field chosen on press gets focus.
     */
    public void stockText_KeyReleased(java.awt.event.KeyEvent
                                      newEventKeyEvent) {
      switch (newEventKeyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_LEFT: {
          setStateComponent();

          break;
        }

        default:
          break;
      }

    }

    /**
     * Side field offering BUY and SELL, starting at BUY.
     */
    public ChoiceText getSideText() {
      if (sideText == null) {
        try {
          sideText = new fws.ifisd.base.screen.component.ChoiceText();
          sideText.setName("sideText");
          sideText.setFont(new Font("Arial", Font.BOLD, 14));
          sideText.setVisible(false);
          sideText.setBackground(Color.white);
          sideText.setForeground(Color.black);
          sideText.setChoiceList(sideList);
          sideText.setIndex(0);
        }
        catch (Throwable exception) {
          handleException(exception);
        }
      }
      return sideText;
    }

    /**
     * Enter or Right map BUY to 'B' and SELL to 'S'. Unknown text keeps the previous side, and
     * blank text stays on this field. The side is then passed to the entry control, the instrument
     * field is refilled from the grid, and the form moves to the instrument step. Left stays on
     * the side field.
     */
    public void sideText_KeyPressed(java.awt.event.KeyEvent newEventKeyEvent) {
      switch (newEventKeyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_ENTER:
        case java.awt.event.KeyEvent.VK_RIGHT: {
          String side = getSideText().getText().trim();

          if (StringUtils.blank(side)) {
            state = ST_SIDE;
            setStateComponent();
            return;
          }
          else if (sideList[0].equalsIgnoreCase(side)) {
            setSide("B");
            getEntryAlterOrderGrid().
                setGridCell(0, 0,
                            sideList[0]);
          }
          else if (sideList[1].equalsIgnoreCase(side)) {
            setSide("S");
            getEntryAlterOrderGrid().
                setGridCell(0, 0,
                            sideList[1]);
          }
          
          getaOrderEntryControl().setSide(getSide()+"");
          getStockText().setText(getEntryAlterOrderGrid().getGridCell(0, 1));
          state = ST_INSTRU;
          setStateComponent();
          break;

        }
        case java.awt.event.KeyEvent.VK_LEFT: {
          state = ST_SIDE;
          setStateComponent();
          break;
        }

        default:
          break;
      }

    }

    public void sideText_KeyReleased(java.awt.event.KeyEvent
                                         newEventKeyEvent) {
      switch (newEventKeyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_LEFT: {
          state = ST_SIDE;
          setStateComponent();
          break;
        }

        default:
          break;
      }

    }

   

    public String getSecSymbol() {
      return secSymbol;
    }

    public void setSecSymbol(String secSymbol) {
      this.secSymbol = secSymbol;
    }

    public String getSide() {
      return side;
    }

    public void setSide(String side) {
      this.side = side;
    }

    /**
     * Uses the symbol typed in the stock field, not the original order's symbol, and returns false
     * when no security matches it or it has no market status.
     */
    private boolean isATCPeriod() {
      MarketStatus mkStatus = null;
      Securities sec = SecuritiesTable.getSecBySymbol(getStockText().getText().trim());
     if (sec == null) {
         return false;
       }
       mkStatus = sec.getMkstatus();

        if (mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.
            getScCode())) {
         return true;
       } else {
         return false;
       }

 }

    /**
     * Same test as isATCPeriod, but for the symbol in the stop-instrument field.
     */
    private boolean isATCPeriodStop() {
       MarketStatus mkStatus = null;
        Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText().trim());
        if (sec == null) {
          return false;
        }
        mkStatus = sec.getMkstatus();

       if (mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
         return true;
      } else {
         return false;
       }
 }

    /**
     * Returns the trimmed items of arr1 that also appear in arr2, in arr1's order. {"A", " B"}
     * against {"B", "C"} gives {"B"}, and no match gives an empty array. An item matching twice in
     * arr2 appears twice, and an item containing a comma is split by the final split.
     */
    private String[] intersectForeach(String[] arr1, String[] arr2) {
    StringBuffer session = new StringBuffer();
    for (int i = 0; i < arr1.length; i++) {
      for (int r = 0; r < arr2.length; r++) {
        if (arr1[i].trim().equals(arr2[r].trim())) {
          session.append(arr1[i].trim() + ",");
        }
      }
    }

    if (session.toString().equals("")) {
      return new String[0];
    } else {
      return session.toString().substring(0, session.toString().length() - 1).
          split(",");
    }
  }
}
