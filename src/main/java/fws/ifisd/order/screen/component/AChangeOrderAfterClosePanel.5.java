package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * Order panel used to change an order after the market has closed.
 */
public class AChangeOrderAfterClosePanel extends BaseOrderPanel {
	private DPCompare compare ;
	private OrdersConfirmT ordInfo ;
	IvjEventHandler ivjEventHandler = new IvjEventHandler ();
	private String account ;
	private char condition ;
	private String date;
	private boolean alreadtSend = false;
	public int state = 0;
	private boolean passEvent = false;
	private String CurrentDate ;
	private boolean ready_to_send = false;
	private boolean haveStopCondition = false;
	private boolean defaultConfirmPrice = false;
	private java.awt.Color colorForeOPEN ;
	private java.awt.Color colorBackOPEN ;
	private java.awt.Color colorForeCLOSE ;
	private java.awt.Color colorBackCLOSE ;
	private boolean validTCHAccount;

public boolean handleKeyPressed(java.awt.event.KeyEvent e)
{
 	switch ( e.getKeyCode() )
	{
		case KeyEvent.VK_0:
		case KeyEvent.VK_1:
		case KeyEvent.VK_2:
		case KeyEvent.VK_3:
		case KeyEvent.VK_4:
		case KeyEvent.VK_5:
		case KeyEvent.VK_6:
		case KeyEvent.VK_7:
		case KeyEvent.VK_8:
		case KeyEvent.VK_9:
		case KeyEvent.VK_NUMPAD0:
		case KeyEvent.VK_NUMPAD1:
		case KeyEvent.VK_NUMPAD2:
		case KeyEvent.VK_NUMPAD3:
		case KeyEvent.VK_NUMPAD4:
		case KeyEvent.VK_NUMPAD5:
		case KeyEvent.VK_NUMPAD6:
		case KeyEvent.VK_NUMPAD7:
		case KeyEvent.VK_NUMPAD8:
		case KeyEvent.VK_NUMPAD9:
		{
		    if (e.getSource() instanceof TextField)
		 	{
			 	// Only the time field is reformatted on a digit key; digits typed into any other
			 	// TextField fall through to the arrow and Insert checks below and then to the base
			 	// handler.
			 	if ( ((java.awt.TextField)e.getSource()).getName().equalsIgnoreCase(getTextTime().getName()) )
			 		setFormatForTime(getTextTime());
			}
			break;
    	}
    	default :
    		break;
  	}

	// Left and Right are swallowed on the stop-condition chooser so the arrows do not move between
	// the panel's states while a stop condition is being picked; returning false also keeps the
	// base handler out of it.
	if (e.getSource() == getsConditionText()  && (e.getKeyCode() == KeyEvent.VK_LEFT ||e.getKeyCode() == KeyEvent.VK_RIGHT))
	{
		e.consume();
		return false;
	}
	else if ( e.getKeyCode()== KeyEvent.VK_INSERT )
	{
		e.consume();
		if (alreadtSend) return false;
		else
			return true;
	}
	return super.handleKeyPressed(e);
}

public void hideErrorMsgLabel()
{
	geterrorLabel().setVisible(false);
	getApprovePanel().setVisible(false);
}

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
	getSideText().addKeyListener(ivjEventHandler);
	getStockText().addKeyListener(ivjEventHandler);
	return ;
}
private void initialize() {
	try {
		setName("AChangeOrderAfterClosePanel");
		setSize(800, 200);

		add(getSideText(), getSideText().getName());
		add(getStockText(), getStockText().getName());
		add(getQtyText(), getQtyText().getName());
		add(getPriceText(), getPriceText().getName());
		add(getAccountText(), getAccountText().getName());
  	add(getPublishText(), getPublishText().getName());
		add(getConditionText(), getConditionText().getName());
		add(getDateText(), getDateText().getName());
		add(getsessionChioce(), getsessionChioce().getName());
		add(getOrderTypeText(), getOrderTypeText().getName());
		add(getsInstrumentText(), getsInstrumentText().getName());
		add(getsConditionText(), getsConditionText().getName());
		add(getsPriceText(), getsPriceText().getName());
		add(getEntryAlterOrderGrid(), getEntryAlterOrderGrid().getName());
		add(getEntryStopConditionGrid(), getEntryStopConditionGrid().getName());
		add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
		add(getStockInfoGrid(), getStockInfoGrid().getName());
		add(getAccNameGrid(), getAccNameGrid().getName());
		add(geterrorLabel(), geterrorLabel().getName());
		add(getApprovePanel(), getApprovePanel().getName());
		add(getaOrderEntryControl(), getaOrderEntryControl().getName());
		add(getAlterOrdTitle(), getAlterOrdTitle().getName());
		add(gettchAccountGrid(), gettchAccountGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable(){

	compare = new DPCompare(getSchema());
	manageParameters();

   getAlterOrdTitle().setCellForeColor(0, 0, getForeground("FORE8"));
   getAlterOrdTitle().setCellForeColor(0, 1, getForeground("FORE10"));
   getAccNameGrid().setCellForeColor(0, 0, getForeground("FORE8"));
   getAccNameGrid().setCellForeColor(0, 1, getForeground("FORE10"));
   getEntryAlterOrderGrid().setHeaderBackground(getForeground("FORE8"));
   getEntryAlterOrderGrid().setHeaderBackground(java.awt.Color.getHSBColor(13f,240f,150f));
   getEntryStopConditionGrid().setHeaderBackground(getForeground("FORE8"));
   getEntryStopConditionGrid().setHeaderBackground(java.awt.Color.getHSBColor(13f,240f,150f));
   getSideSymbolGrid().setHeaderBackground(getForeground("FORE8"));
   getSideSymbolGrid().setHeaderBackground(java.awt.Color.getHSBColor(13f,240f,150f));
   gettchAccountGrid().setHeaderBackground(java.awt.Color.getHSBColor(13f,240f,150f));
   getApproveGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
   getEntryAlterOrderGrid().setGridTextColor(getForeground("D1"));
   getEntryStopConditionGrid().setGridTextColor(getForeground("FORE12"));
   getEntryAlterOrderGrid().setHeaderEffect(getWinStyle());
   getEntryStopConditionGrid().setHeaderEffect(getWinStyle());
   getSideSymbolGrid().setHeaderEffect(getWinStyle());
   gettchAccountGrid().setHeaderEffect(getWinStyle());
   colorForeOPEN = getScreen().getApplet().getColorField("FILTER1").getForeground();
   colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
   colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
   colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
}

public boolean isDefaultConfirmPrice() {
	return defaultConfirmPrice;
}

public boolean isHaveStopCondition() {
	return haveStopCondition;
}

private boolean isOrderChange() 
{
	   // Compares the original confirmed order with what the entry control now holds, field by
	   // field, and returns true at the first difference. String fields are trimmed and compared
	   // without regard to case, so "abc " and "ABC" count as unchanged.
	   if (ordInfo.getVolume() != getaOrderEntryControl().getVolume() )
	      return true;
	   if (!ordInfo.getShowDealPrice().trim().equalsIgnoreCase(getaOrderEntryControl().getShowPrice()) )
	      return true;
	   if (!ordInfo.getAccID().trim().equalsIgnoreCase(getaOrderEntryControl().getAccount())  )
	  	  return true;
	   if (ordInfo.getPublishVolume() != getaOrderEntryControl().getPubVolume() ) 
			return true;
	   if(ordInfo.getCondition() != getaOrderEntryControl().getCondition())
	      return true;	
	   if(!ordInfo.getExpireDate().trim().equalsIgnoreCase(getExpireDate().trim()))
		  return true;
	   if(ordInfo.getSETOrderType() != getaOrderEntryControl().getOrderType())
		  return true;
	   if(!ordInfo.getStopInstrument().trim().equalsIgnoreCase(getaOrderEntryControl().getStopSecSymbol().trim()))
		  return true;
	   // charAt(0) assumes the stop condition string is never empty; an empty string throws
	   // StringIndexOutOfBoundsException here.
	   if(ordInfo.getStopFlag() != getaOrderEntryControl().getStopCondition().charAt(0))
		  return true;
	   // Because of operator precedence, .trim() binds to the literal "" and not to the
	   // concatenated stop price, so only the order's own stop price is trimmed before comparing.
	   if(!ordInfo.getStopPrice().trim().equalsIgnoreCase(getaOrderEntryControl().getStopPrice()+"".trim()))
		  return true;
	   return false;
}

public boolean isValidTCHAccount()
{
	return validTCHAccount;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AChangeOrderAfterClosePanel aAlterOrderPanel;
		aAlterOrderPanel = new AChangeOrderAfterClosePanel();
		frame.add("Center", aAlterOrderPanel);
		frame.setSize(aAlterOrderPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void manageParameters(){
	// Each parameter falls back to the value already held when the screen properties do not define
	// it, so calling this twice leaves the settings as they are.
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "defaultConfirmPrice", isDefaultConfirmPrice()));	
}

public void onLogin() {
	
}

public void onLogout() {
}

/**
 * Enter and Right accept the order type and move to state 100 with ready_to_send cleared, so the
 * order has to be confirmed again. Left accepts it too, then steps back to the state of the field
 * before it, which depends on the condition: 'D' goes to 8, 'T' to 10, and anything else to 7.
 */
public void orderTypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
		hideErrorMsgLabel();
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				if(getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim()))
				{
				  getEntryAlterOrderGrid().setGridCell(0,8,getOrderTypeText().getText().trim());
				  state = 100;
				  ready_to_send = false;
				}
				else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				setStateComponent();
				break;
			case KeyEvent.VK_LEFT:	
		  		if(getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim()))
  		  		{
						getEntryAlterOrderGrid().setGridCell(0,8,getOrderTypeText().getText().trim());
				  }	
				else
				{
				  showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}  			
					
	  			if(getaOrderEntryControl().getCondition() == 'D')
					state = 8;
				else if (getaOrderEntryControl().getCondition() == 'T')
					state = 10;
				else state = 7;
				setStateComponent();
				break;	
            default:
			   	break;
		  }
		// The colour of cell (0,8) follows the selected index of the order type field: index 0
		// gets the FILTER1 colours, any other index gets the M4 colours. This runs for every key,
		// not only for Enter and arrows.
		if(getOrderTypeText().getIndex() == 0)
		{
			getEntryAlterOrderGrid().setCellForeColor(0,8, colorForeOPEN);
 			getEntryAlterOrderGrid().setCellBackColor(0,8,colorBackOPEN);
		}
		else
		{
		    getEntryAlterOrderGrid().setCellForeColor(0,8, colorForeCLOSE);
		    getEntryAlterOrderGrid().setCellBackColor(0,8,colorBackCLOSE);
		}
 		// Selects the whole text so the next key typed replaces the order type instead of adding
 		// to it.
 		getOrderTypeText().setSelectionStart(0);
 		getOrderTypeText().setSelectionEnd(getOrderTypeText().getText().length());
}
public void priceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	hideErrorMsgLabel();
}

/**
 * Enter and Right check the price only when it differs from the original deal price; an unchanged
 * price is put back into the control and moves straight on to state 5. A changed price first has
 * to pass the percent-limit rule and then setPriceForChange. The warning codes open the approve
 * panel and move focus to the answer field, and any other error is just shown.
 */
public void priceText_KeyReleased(java.awt.event.KeyEvent keyEvent) 
{
	int err = 0;
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		  {	
		  	if(!getPriceText().getText().trim().equalsIgnoreCase(ordInfo.getShowDealPrice().trim()))
		  	{
				if(getaOrderEntryControl().setPercentLimitSETRule(getPriceText().getText().trim()) )
				{
					if(getaOrderEntryControl().setPriceForChange(getPriceText().getText().trim()))
					{
						getEntryAlterOrderGrid().setGridCell(0,3,getPriceText().getText().trim());
						state = 5;
						setStateComponent();
				  	  }
					else
					{
						getEntryAlterOrderGrid().setGridCell(0,3,getPriceText().getText().trim());
						err = getaOrderEntryControl().getErrorMsg();
						// The percent-limit check at 344 treats only two warning codes as needing
						// approval. This branch also accepts the remote and spread warnings.
						if ( err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_SPREAD)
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
				else
				{
					err = getaOrderEntryControl().getErrorMsg();
					if ( err == OrderErrorMsg.PRICE_WARN_PERCENT_SET 
  					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
  					{	
	  					showApproveMessage(err);	
	  					getAnswerText().requestFocus();
	  				}	
	  				else
	  				{
						showErrorMessage(err,false);
					}
				}
	  			// The cell is recoloured by comparing the entered price with the close price,
	  			// whether or not the price was accepted.
	  			Securities sec = SecuritiesTable.getSecBySymbol( getaOrderEntryControl().getNormSymbol() );
	  			compare.setSec(sec);
	  			compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice() );
	  			compare.setText(getEntryAlterOrderGrid().getGridCell(0,3));
	  			compare.displayField(getEntryAlterOrderGrid(),0,3);
			}
			else // กรณีกำหนดราคาเท่าเดิม
			{	
			    getaOrderEntryControl().setPrice(getPriceText().getText().trim());
  			    Securities sec = SecuritiesTable.getSecBySymbol( getaOrderEntryControl().getNormSymbol() );
	   			compare.setSec(sec);
			    compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice() );
			    compare.setText(getPriceText().getText().trim());
		 	    compare.displayField(getEntryAlterOrderGrid(),0,3);
	 			state = 5;
	 			setStateComponent();
	 	    	getAccountText().setSelectionStart(0);
 	    		getAccountText().setSelectionEnd(getAccountText().getText().length());
	 		}
			break;
 		 }
		 // Going back keeps a price in cell (0,3) when it failed with one of the approval
		 // warnings, and blanks the cell for any other error. The comparison colour then reads the
		 // cell text through KnFormat.stringToLong, so a blank cell gets compared as well.
		 case KeyEvent.VK_LEFT:
		 	{
		 	  if(getaOrderEntryControl().setPrice(getPriceText().getText().trim()))
	  		  	getEntryAlterOrderGrid().setGridCell(0,3,getPriceText().getText().trim());
			  else
			  {	
				err = getaOrderEntryControl().getErrorMsg();
			  	if ( err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
			  	|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
			  	|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
			  	|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
			  	|| err == OrderErrorMsg.PRICE_WARN_SPREAD)
			  	{	  
		  		}	
		  		else
		  		{
				  getEntryAlterOrderGrid().setGridCell(0,3,"");
				}  
		  	  }
		  	  
		  	  Securities sec = SecuritiesTable.getSecBySymbol( getaOrderEntryControl().getNormSymbol() );
	   		  compare.setSec(sec);
		  	  compare.compareS(KnFormat.stringToLong(getEntryAlterOrderGrid().getGridCell(0,3)), getaOrderEntryControl().getClosePrice() );
	  	  	  compare.setText(getEntryAlterOrderGrid().getGridCell(0,3));
		  	  compare.displayField(getEntryAlterOrderGrid(),0,3);
		  	  state = 3;
		  	  setStateComponent();
			  break;
		   }
		default : break;   
	 }
	// passEvent is cleared after every price key release; it is set again only by
	// publishText_KeyPressed.
	passEvent = false;
}

public void publishText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	hideErrorMsgLabel();
	passEvent = true;
}

public void publishText_KeyReleased(java.awt.event.KeyEvent keyEvent) 
{
	switch(keyEvent.getKeyCode())
	{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
	    		// A release counts only when the press was also seen in the publish field, so a
	    		// key pressed in the previous field and released here does not move the state
	    		// twice.
	    		if(!passEvent) return;
		   		if(getaOrderEntryControl().setPubVolume(getPublishText().getText().trim()))
		   		{
					getEntryAlterOrderGrid().setGridCell(0,5,getPublishText().getText().trim());
		   		    state = 7;
		   	    }
				else
				{	
					getEntryAlterOrderGrid().setGridCell(0,5,getPublishText().getText().trim());
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}	
		   		setStateComponent();
		   		break;   
			case KeyEvent.VK_LEFT:
			   	if(!passEvent) return;
		   		if(getaOrderEntryControl().setPubVolume(getPublishText().getText().trim()))
			   		getEntryAlterOrderGrid().setGridCell(0,5,getPublishText().getText().trim());
		   		else
		   		{
			   		// Going back with an invalid publish volume blanks cell (0,5). Going forward
			   		// with one keeps the text in the cell and stays in the same state.
			   		getEntryAlterOrderGrid().setGridCell(0,5,"");
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
		   		}
		   		state = 5;
		   		setStateComponent();
		   		break;  
		   		 
			default : break;   
	}
	passEvent = false;
}
public void qtyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			{	long tmp = getaOrderEntryControl().getVolume();
		   		if(getaOrderEntryControl().setVolume(getQtyText().getText().trim()))
		   		{	
			   		getEntryAlterOrderGrid().setGridCell(0, 2, getQtyText().getText().trim());
			   		if (getaOrderEntryControl().getVolume() != ordInfo.getVolume())
			   			getEntryAlterOrderGrid().setGridCell(0, 5,"");
			   		else if(getaOrderEntryControl().getVolume() == ordInfo.getVolume() && tmp != getaOrderEntryControl().getVolume())
			   		{
						if (ordInfo.getPublishVolume()!=getaOrderEntryControl().getVolume() && ordInfo.getPublishVolume() != 0 )
							getEntryAlterOrderGrid().setGridCell(0,5,ordInfo.getPublishVolume()+"");
					}	
			   		state = 4;
		   		}
		   		else
		   		{
	  	    		getEntryAlterOrderGrid().setGridCell(0, 2, getQtyText().getText().trim());
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}
			   	break;
		    }
		case KeyEvent.VK_LEFT:
			// Left does not move to the previous field from quantity; focus stays in this text
			// field.
			getQtyText().requestFocus();
			break;
		default : break;
	}	

}
/**
 * The state component is refreshed on key release, after the state set in qtyText_KeyPressed, so
 * the focus change happens once the key is up.
 */
public void qtyText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	switch(keyEvent.getKeyCode())
	{
		 case KeyEvent.VK_ENTER:
		 case KeyEvent.VK_RIGHT:
			setStateComponent();
			break;
		 default : break;   
	}
}
public void resetMessage() 
{
	clear();
	getMarket3PricePanel1().setSecSymbol(null);
}
public void resize() 
{
	   getApprovePanel().setLocation(geterrorLabel().getLocation().x,geterrorLabel().getLocation().y );
}
public void sCondition_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		{
 			// Index 0 of the stop condition chooser means no stop condition, so Enter and Right
 			// leave the state unchanged on it. Index 7 takes no stop price, so its price is reset
 			// to 0.0 and the step goes to state 15. Every other index clears the session cell and
 			// goes to state 14.
 			if(getsConditionText().getSelectedIndex() != 0)
		    {
				// The stored stop condition depends on the order side as well as the chooser
				// index, as mapped by getIndexStopCon.
				getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex() ,ordInfo.getSide() )+"");
	  			getsessionChioce().select(0);
	  			getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
				if(getsConditionText().getSelectedIndex() == 7)
			    {
				    getEntryStopConditionGrid().setGridCell(0, 2, "");
	  		    	getaOrderEntryControl().setStopPrice(0.0);
			    	state = 15;
			   	}
			   	else  
			    {
  					getEntryStopConditionGrid().setGridCell(0, 3, "");
			    	getaOrderEntryControl().setCondSession("");
		   			state = 14;
 			    }
		     }
  			break;
		}
		// Space cycles through the chooser items and wraps from the last item back to index 0.
		case KeyEvent.VK_SPACE:
		{
			int sizeCaseChoice = getsConditionText().getItemCount();	
			int index = getsConditionText().getSelectedIndex();
			if(index == sizeCaseChoice-1)
				getsConditionText().select(0);
			else
 				getsConditionText().select(index+1);
			break;
		}
		case KeyEvent.VK_LEFT:
			 if(getsConditionText().getSelectedIndex() != 0)
			 {
			 	getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex(),ordInfo.getSide())+"");
			 	getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			 }
			 else
			 	getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			state = 12;
		    setStateComponent();
		    break;
		default : break;	   	
	}
}
public void sConditionText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    switch(keyEvent.getKeyCode())
	{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				setStateComponent();
				break;
			default : break;   
	}


}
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
}
