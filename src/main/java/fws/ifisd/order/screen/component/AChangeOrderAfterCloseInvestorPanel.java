package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * Panel for changing an order after the market close. Row 0 of each grid holds the values being
 * entered, and the int state field picks the input step that setStateComponent shows.
 */
public class AChangeOrderAfterCloseInvestorPanel extends BaseOrderPanel 
{
	private DPCompare compare;
	private ScsGrid ivjEntryAlterOrderGrid = null;
	private ScsGrid ivjEntryStopConditionGrid = null;
	private ScsGrid ivjSideSymbolGrid = null;
	private int winStyle = 3;
	private OrdersConfirmT ordInfo;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	private SecurityData sd = null;
	private ScsGrid ivjStockInfoGrid = null;
	private ScsGrid ivjAccNameGrid = null;
	private Label ivjerrorLabel = null;
	private TextVolume ivjQtyText = null;
	private TextPrice ivjPriceText = null;
	private TextAccount ivjAccountText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextVolume ivjPublishText = null;
	private String[] otList = {
		"OP","CL"};
	private String[] conList = {
		"","FOK","IOC","DATE","EXP","AUC","AUT"};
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

	private String CurrentDate;
	private String expireDate;
	private boolean ready_to_send = false;
	private boolean haveStopCondition = false;
	private TextPrice ivjsPriceText = null;
	private TextAutoPanel ivjsInstrumentText = null;
	private Choice ivjsConditionText = null;
	private String sCondition;
	private String sPrice;
	private boolean defaultConfirmPrice = false;
	private int mode = 0;
	private Color colorForeOPEN;
	private Color colorBackOPEN;
	private Color colorForeCLOSE;
	private Color colorBackCLOSE;
	private ScsGrid ivjtchAccountGrid = null;
	private boolean validTCHAccount;
	
	/**
	 * Column indices into row 0 of the alter-order grid. They differ from the ST_ step numbers
	 * below (e.g. COL_PRICE is 3 but ST_PRICE is 4), so the two sets must not be mixed.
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
	 * Column indices into row 0 of the stop-condition grid.
	 */
	public static final int COL_STOP_INSTRU = 0;
	public static final int COL_STOP_CON = 1;  
	public static final int COL_STOP_PRICE = 2;    
	public static final int COL_STOP_SESSION = 3;          

	/**
	 * Input step numbers held in state. The gaps between groups leave room for separate step
	 * ranges: order fields, stop fields, PIN and the final approve and confirm steps.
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
	
	public static final int ST_APPROVE = 99;
	public static final int ST_CONFIRM = 100;
	public static final int ST_UPDATE_TCH = 101;
	public static final int ST_CANNOT_ALTER_ORDER = 110;
	
	public static final int ST_TIME = 10;
	public static final int ST_SESS = 11;

	public static final String MSG_CONFIRM = "Press [Enter] to Confirm this Order !!!";
	public static final String MSG_UPDATE_TCH = "Update TCH-Account Press Enter";

	private boolean alreadtSend = false;
	public int state = 0;
	
	private boolean passEvent = false;

	/**
	 * Captions for stop conditions. The sell list swaps the two directions of the buy list. Index
	 * 0 means no stop condition and the last index means a session condition.
	 */
	private final String[] buyCase = {"no stop condition", "Bid>=", "Last>=", "Ask>=", "Bid<=", "Last<=", "Ask<=", "Session"};
	private final String[] sellCase = {"no stop condition", "Bid<=", "Last<=", "Ask<=", "Bid>=", "Last>=", "Ask>=", "Session"};
	/**
	 * Both arrays are permutations of 0..7 that keep 0 and 7 in place. Change them together with
	 * the caption arrays, since they must stay the same length.
	 */
	private int[] stopCon_buy = {0,1,5,3,2,6,4,7};
	private int[] stopCon_sell = {0,2,6,4,1,5,3,7};
	private boolean relocation = false;
	private TextFixLength textTime = null;
	private Choice sessionChioce = null;
	private Label pinLabel = null;
	private Panel pinPanel = null;
	private TextFixLength pinText = null;
	private Label pinErrorLabel = null;
	private TextAutoPanel stockText = null;
	private ChoiceText sideText = null;
	private String[] sideList = {"BUY","SELL"};
	private String secSymbol = "";
	private String side = "";

	// Routes key events from the entry components to their handlers.
	class IvjEventHandler implements KeyListener
	{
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

	public AChangeOrderAfterCloseInvestorPanel() {
		super();
		initialize();
	}

	
	public void accountText_KeyPressed(KeyEvent keyEvent)
	{  
		hideErrorMsgLabel();
		// RIGHT and ENTER keep the step choice to setStateComponent. LEFT always goes back to the
		// price step, even when the account is rejected. The error is still shown, but the user is
		// not held on the account field.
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
					// Only the state is set here. The component switch happens in
					// accountText_KeyReleased on the same key, so focus moves after the key is
					// released.
					state = ST_PRICE;
					break;               
				}                                   
		}
	}  
                                     
	public void accountText_KeyReleased(KeyEvent keyEvent) {
		 
		 // Finishes the LEFT step started in accountText_KeyPressed.
		 switch (keyEvent.getKeyCode()){  
			 case KeyEvent.VK_LEFT:{
				setStateComponent();
				break;
				 
			 }
		 }
	}

	// Handles the Y/N answer to a price warning.
	public void answerText_KeyReleased(KeyEvent keyEvent) {
	  
		// Selects the whole answer so that the next key typed replaces it.
		getAnswerText().setSelectionStart(0);
		getAnswerText().setSelectionEnd(getAnswerText().getText().length());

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
			// A price warning is waiting for an answer. Only ENTER acts, and the approve line and
			// the answer are logged before they are checked.
			if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) 
			{
				
				 writeErrorFromClient(getApproveGrid().getGridCell(0,0)+" "+
                        getAnswerText().getText());
                        
				// "Y" accepts the warned price. setPrice is tried again because the new text can
				// raise another warning. In that case the approve prompt is shown again and stays
				// open.
				if(getAnswerText().getText().equalsIgnoreCase("Y")) 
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
				}
				// This runs after either answer, so it can also hide an approve prompt that
				// showApproveMessage has just shown again.
				getApprovePanel().setVisible(false);
				setStateComponent();

			}
	
		}
 
		}


		/**
		 * Gives the number of days between the next business date and the expiry date. The value
		 * is what KNDate.compareDate returns plus one. Slashes and spaces are removed first, so
		 * "dd/mm/yyyy" and "dd mm yyyy" both become one date token.
		 */
		public int calExpireDate(){
		int len = 0;
		Calendar cur = null;
		String _exp =getExpireDate().trim().replace('/',' ');
		_exp = _exp.trim();
		StringTokenizer s = new StringTokenizer(_exp);
		_exp = "";
		while(s.hasMoreTokens())
		{
			_exp+=s.nextToken();
		}
		Calendar exp = KNDate.getDate(_exp);	
			// The count starts from the next business date, not from today, because the order is
			// changed after the close.
			MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();														
			String w = mi.getNextBusinessDate();

			cur = KNDate.getDate(w);
			len = KNDate.compareDate(cur,exp)+1;				 	
		 	System.out.println("Expire len  : "+len );
		return len;
	}

	/**
	 * This panel does not filter request or cancel replies here. Every message is accepted.
	 */
	@Override
	protected boolean checkCancelMessage(
		int reqID,
		MessageBase messageBase) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(
		int reqID,
		MessageBase messageBase) {
		return true;
	}

	@Override
	public void clear() {
		 
		// Clears row 0 of every grid. Null is written into each cell, not an empty string.
		for(int i=0;i<getSideSymbolGrid().getNumberOfColumns();i++){
			getSideSymbolGrid().setGridCell(0,i,null);
		}
		for(int i=0;i<getEntryAlterOrderGrid().getNumberOfColumns();i++){
			getEntryAlterOrderGrid().setGridCell(0,i,null);
		}
		
		// Puts back the black background on the price and order-type cells. Other code may recolor
		// these cells, for example when a price is compared.
		getEntryAlterOrderGrid().setCellBackColor(0,COL_PRICE,java.awt.Color.black); 
		getEntryAlterOrderGrid().setCellBackColor(0,COL_OT,java.awt.Color.black); 

		for(int i=0;i<getEntryStopConditionGrid().getNumberOfColumns();i++){
			getEntryStopConditionGrid().setGridCell(0,i,null);
		}
		hideErrorMsgLabel();
		setHaveStopCondition(false);
		// Puts back the default title. It must come before aOrderEntryControl is cleared and state
		// is reset to 0, so that setStateComponent redraws from a clean first step.
		getAlterOrdTitle().setGridCell(0,0,"CHANGE ORDER AFTER CLOSE");
		getAlterOrdTitle().setGridCell(0,1,"") ;
		getaOrderEntryControl().clear();
		state = 0;
		setStateComponent();
	}
	
	/**
	 * Acts only for a 'D' (date) condition. The condition text must not be empty, because
	 * charAt(0) throws on an empty string.
	 */
	public void cleardate(){		
		if(getConditionText().getText().trim().charAt(0)=='D'){
			
				getsessionChioce().setVisible(false);
				
				
				if(getConditionText().getText().trim().charAt(0)=='D')
				{
					getTextTime().setText("");
				}
				
				
			// The chosen expiry is checked against the security's own expiration date and the
			// EXP_DATE_GTD_GTC limit from the order control table.
			Calendar date = KNDate.getDate(expireDate);					
			// If the symbol is not in SecuritiesTable, no check is made and the chosen date is
			// kept.
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			if(sec!=null){
				Calendar expire = KNDate.getDate(sec.getExpirationDate());
				int day = KNDate.compareDate(date,expire);				
				String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");				
				// The date falls back to the current date when compareDate gives a negative value,
				// or when the day count passes the configured limit. The limit is checked only if
				// that control entry exists.
				if(day<0|| 
								(num!=null && calExpireDate()>KnFormat.stringToLong(num[0]))){
					// expireDate keeps the date without slashes, while the grid and the date field
					// show it with slashes.
					expireDate = getCurrentDate().replace("/","");
					getEntryAlterOrderGrid().setGridCell(0,COL_DATE,getCurrentDate());
					getDateText().setText(getCurrentDate());
				}
			}
			// This is saved even when no reset happened, so the stored expiry always matches
			// expireDate.
			setExpireDate(expireDate);
		}
	
	
	}
}
