package fws.ifisd.order.screen.component;
import fws.ifisd.order.data.OrderEntryData;
import fws.ifisd.order.data.OrderErrorMsg;
import java.awt.event.KeyEvent;

/**
 * Order-entry panel driven by the integer status: each key handler sets status, then
 * requestFocus() shows the one input for that step and focuses it, then re-syncs the cleared text
 * fields from the entry grid row 0.
 */
public class AOrderEntryIFISDPanel extends BaseOrderPanel 
						 implements AOrderEntryInterface, Runnable
{

	/**
	 * Current step of the entry flow, read by requestFocus(). Values used here: 0 stock, 1 qty, 2
	 * price, 3 account, 4 ot, 5 condition, 6 public, 7 date, 8 time, 9 and 22 session, 10 and 11
	 * and 18 stop condition, 17 sub account, 19 duplicate count, 20 confirm button, 21 confirm
	 * text, 100 PIN, 1000 stock info grid. Any other value only runs the common tail.
	 */
	private int status=0 ;
	
	private boolean isInStopCondition = false;

		/**
		 * Set on quick entry once qty is accepted; cleared by most steps that return to an earlier
		 * field so a later key press cannot send with stale input.
		 */
		private boolean ready_to_send = false ; 
	 	private int col_qty,col_price,col_pub,col_con,col_date,col_ot; 
		/**
		 * Prompts indexed by position; the index comments must stay in step with the literals,
		 * since callers pass them by number, as entryStatus[0] below.
		 */
		private String entryStatus[] = new String[] {
		"Press Enter to Confirm Send Order",//0
		"Sending order, waiting....",//1
		"Enter # duplicate order", //2
		"Press Enter to Send Order",//3
		"Enter to Confirm Next"//4
		};
	private boolean done_r5 = false;
	private boolean checkState = true;
	private boolean SaveOTflag = false;
	private String SaveOT = "";

	
	/** handle qty field */
	public void qtyText_KeyPressed(KeyEvent keyEvent)
	{
		getmessageLabel().setVisible(false);
		getapproveLabel().setVisible(false);
		getcustomerGrid().setVisible(true);

		int key_code = keyEvent.getKeyCode();
		switch(key_code)
		{
			// Right arrow on a quick-entry order marks it ready, then deliberately falls into the
			// Enter case with no break, so both keys validate and store the quantity the same way.
			case KeyEvent.VK_RIGHT:
			{
				if(isQuickEntryOrder())
					ready_to_send = true;
				// falls through to Enter handling
			}
			case KeyEvent.VK_ENTER:
			{
				// setVolume validates the typed text; on failure the text is selected for
				// retyping, the grid cell is emptied and the flow stays on qty (status 1).
				if(getAOrderEntryControlPanel1().setVolume(getqtyText().getText()))
				{
					// When the public volume already covers the whole volume, the public cell is
					// blanked so it gets entered again.
					if(getAOrderEntryControlPanel1().getPubVolume()>=getAOrderEntryControlPanel1().getVolume())
					{
						getentryGrid().setGridCell(0,col_pub,"");
					}
					getentryGrid().setGridCell(0,col_qty,getqtyText().getText());
					// Normal entry moves on from qty: side "E" skips price and goes to account
					// (3), every other side goes to price (2).
					if(!isQuickEntryOrder())
						if (getSide().equalsIgnoreCase("E")) {
							status = 3;
						} else {
							status = 2;
						}
					// Quick entry with order type other than 'C' and side not "E" checks ot before
					// confirming; otherwise it jumps straight to confirm (20) with the send
					// prompt.
					if(isQuickEntryOrder() && 
						getAOrderEntryControlPanel1().getOrderType()!='C' && 
							(!getSide().equalsIgnoreCase("E")))
					{
						if(isQuickEntryOrder())
							getAOrderEntryControlPanel1().checkOTBeforeConfirm();
					}
					else {
						if (isQuickEntryOrder())
						{
							done_r5 = false;
							status = 20;
						}
						if(isQuickEntryOrder())
						{
							setWarning(true);
							showMessage(0, entryStatus[0],0);
						}
					}
				}
				else
				{
					if(isQuickEntryOrder())
						ready_to_send = false;
					getqtyText().setSelectionStart(0);
					getqtyText().setSelectionEnd(getqtyText().getText().length());
					getentryGrid().setGridCell(0,col_qty,"");
					status = 1;
				}
				// Normal entry shows the control panel's error code; the warning style is on only
				// when that code is NO_ERR.
				if(!isQuickEntryOrder())
				{
					setWarning(false);
					if(getAOrderEntryControlPanel1().getErrorMsg()==OrderErrorMsg.NO_ERR)
						setWarning(true);
					showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "",0);
				}
				// Quick entry always ends on the confirm step (20) with checkState cleared, even
				// after a failed setVolume above, which had set status 1; this block overrides it.
				if(isQuickEntryOrder())
				{
					ready_to_send = true;
					done_r5=true;
					status = 20;
					checkState=false;
					requestFocus();
				}
				break;
			}
			// Left arrow goes back: a valid qty is kept in the grid, an invalid one is wiped from
			// both grid and field; the target is stock (0), or account (3) on quick entry.
			case KeyEvent.VK_LEFT:
			{	
				if(getAOrderEntryControlPanel1().setVolume(getqtyText().getText()))
					getentryGrid().setGridCell(0,col_qty,getqtyText().getText());
				else
				{
					getentryGrid().setGridCell(0,col_qty,"");
					getqtyText().setText("");
				}
				showMessage(0, "",0);
				status = 0;
				if(isQuickEntryOrder())
					status = 3;
				requestFocus();
				break;
			}
		}
	}
	/** handle qty field */
	public void qtyText_KeyReleased(KeyEvent keyEvent)
	{
		// Normal entry moves focus on key release; quick entry already did it in
		// qtyText_KeyPressed, so it is not repeated.
		int key_code = keyEvent.getKeyCode();
		switch(key_code)
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			{
				if(!isQuickEntryOrder())
					requestFocus();
				break;
			}
		}
	}
	


	/**
	 * The security symbol is cleared with the cancel message off, then the message is turned back
	 * on, so clearing does not trigger a cancel message.
	 */
	public void removeMessages()
	{
		getmarket3PricePanel1().setCancelMsg(false);
		getmarket3PricePanel1().setSecSymbol(null);
		getmarket3PricePanel1().setCancelMsg(true);
		
		// Takes the first character of the side, so getSide() must be non-empty here; an empty
		// side throws StringIndexOutOfBoundsException.
		OrderEntryData.setSide(getSide().charAt(0));
		status = 0;
	}
	
	
	@Override
	public void requestFocus()
	{
		// Status 10000 freezes the panel: no visibility change, no focus move, no grid refresh or
		// side reset.
		if(status==10000)
		{
			return;
		}
		// These two are reset on every call; only status 100 enables pinText again, so the PIN
		// field is live only while that step is shown.
		getconditionText().setVisible(false);
		getpinText().setEnabled(false);
		switch(status)
		{
			case 0:
			{
				getstockText().setVisible(true);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				getmessage2Label().setVisible(false);
				// The customer grid and the message label share screen space: the grid is shown
				// only while no message is visible. Steps 10, 11, 18 and 22 apply the same rule to
				// message2Label.
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				if(isAfterCloseFlag())
				{
					getlabelATC2().setVisible(true);	
				}
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				getstockText().requestFocus();
				
				break;
			}
			case 1:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(true);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				if(isQuickEntryOrder()){
					isInStopCondition = false;
					ready_to_send = false;
					done_r5 = false;
				}
				getqtyText().requestFocus();
				
				break;
			}
			case 2:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(true);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getcustomerGrid().setVisible(true);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				isInStopCondition = false;
				ready_to_send = false;done_r5 = false;
				getpriceText().requestFocus();
				
				break;
			}
			case 3:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(true);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				isInStopCondition = false;
				ready_to_send = false;done_r5 = false;
				getaccountText().requestFocus();

				break;
			}
			case 4:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(true);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				isInStopCondition = false;
				ready_to_send = false;done_r5 = false;
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				getotText().requestFocus();
				// The whole ot text is selected so the next key replaces it rather than appending.
				getotText().setSelectionStart(0);
				getotText().setSelectionEnd(getotText().getText().length());
				
				break;
			}
			case 5:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(true);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getconditionText1().requestFocus();
				isInStopCondition = false;
				break;
			}
			case 6:
			{
				
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(true);
				getconfirmText().setVisible(false);
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				isInStopCondition = false;
				getpublicText().requestFocus();
				break;
			}
			case 7:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(true);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				isInStopCondition = false;
				getTextDate().requestFocus();
				break;	
			}
			case 8:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getsessionChioce().setVisible(false);
				getTextTime().setVisible(true);
				isInStopCondition = false;
				getTextTime().requestFocus();
				break;	
			}
			case 9:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(true);
				isInStopCondition = false;
				getsessionChioce().requestFocus();
				break;	
			}
			case 10:
			{   
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getmessageLabel().setVisible(false);
				getapproveLabel().setVisible(false);
				getstockInfoGrid().setVisible(false);			
				getcustomerGrid().setVisible(false);
				getstopConditionPanel().setVisible(true);
				getstopConditionGrid().setVisible(true);
				getsInstrumentText().setVisible(false);
				getsCaseChioce().setEnabled(true);
				getsCaseChioce().setVisible(true);
				getsPriceText().setVisible(false);
				if(getmessage2Label().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getsCaseChioce().requestFocus();	
				break;	
			}
			case 11:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getmessageLabel().setVisible(false);
				getapproveLabel().setVisible(false);
				getstockInfoGrid().setVisible(false);			
				getstopConditionPanel().setVisible(true);
				getsInstrumentText().setVisible(false);
				getsCaseChioce().setVisible(false);
				getsPriceLabel().setVisible(false);
				getsPriceText().setVisible(true);
				getsPriceText().setEnabled(true);
				ready_to_send = false;
				if(getmessage2Label().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getsPriceText().requestFocus();
				getsPriceText().setSelectionStart(0);
				// Selection length uses the trimmed text, so trailing spaces stay outside the
				// selection.
				getsPriceText().setSelectionEnd(getsPriceText().getText().trim().length());
				
				break;	
			}
			case 17:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getconfirmText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getdupOrderText().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getsubAccountText().setVisible(true);
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				// The sub account field and, at step 19, the duplicate field are emptied on each
				// entry, so old input never carries over.
				getsubAccountText().setText("");
				getsubAccountText().requestFocus();
				break;
			}
			case 18:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getmessageLabel().setVisible(false);
				getapproveLabel().setVisible(false);
				getstockInfoGrid().setVisible(false);			
				getstopConditionPanel().setVisible(true);
				getstopConditionGrid().setVisible(true);
				getsInstrumentText().setVisible(true);
				if(getmessage2Label().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getsInstrumentText().requestFocus();
				break;	
			}
			case 19:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getconfirmText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getdupOrderText().setVisible(true);
				getsubAccountText().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getdupOrderText().setText("");
				getdupOrderText().requestFocus();
				break;
			}
			case 20:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getpinPanel().setVisible(false);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				if(isShowEE()){
					getEELabel().setVisible(false);
				}
				
				// The confirm button is enabled only when crossCheck passes; otherwise a warning
				// is shown and focus is left where it was.
				if(!crossCheck()) {
					setWarning(false);
					showMessage(0, "Cross check error : Some field not Complete.", 0);
				} else {
					getconfirmButton().setEnabled(true);
					getconfirmButton().setVisible(true);
					
					getconfirmButton().requestFocus();
				}
				break;
			}
			case 21:
			{
				
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(true);
				getcustomerGrid().setVisible(false);
				ready_to_send = false;
				getconfirmText().requestFocus();
				
				break;
			}
			case 22:
			{   
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getmessageLabel().setVisible(false);
				getapproveLabel().setVisible(false);
				getstockInfoGrid().setVisible(false);			
				getstopConditionPanel().setVisible(true);
				getsInstrumentText().setVisible(false);
				getsCaseChioce().setVisible(false);
				getsPriceLabel().setVisible(false);
				getsPriceText().setVisible(false);
				getsPriceText().setEnabled(false);
				ready_to_send = false;
					if(getmessage2Label().isVisible())
					{
						getcustomerGrid().setVisible(false);
					}
					else
					{	
						getcustomerGrid().setVisible(true);
					}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(true);
				getsessionChioce().setEnabled(true);
				getsessionChioce().requestFocus();	
				
				break;	
			}
			case 100:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				getmessage2Label().setVisible(false);
				if(isAfterCloseFlag()){
					getlabelATC2().setVisible(false);	
				}
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				getpinText().setEnabled(true);
				getpinText().setVisible(true);
				getpinText().requestFocus();
				break;
			}
			case 1000 :
			{
				getentryGrid().setVisible(true);
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				getstockInfoGrid().setVisible(false);
				getmessage2Label().setVisible(false);
				
					getpinPanel().setVisible(false);
					getpinText().setEnabled(false);
				getstockInfoGrid().requestFocus();
				break;
			}
		}
		// Common tail: every field except the one just shown is reset from grid row 0, so a blank
		// grid cell blanks its field too. Condition and ot are skipped on quick entry.
		if(!isQuickEntryOrder())
		{
			if(status != 5)
				if(getentryGrid().getGridCell(0,col_con) != null)
					if( getentryGrid().getGridCell(0,col_con).equalsIgnoreCase(""))
						getconditionText1().setText("");
			if(status != 4)
				if( getentryGrid().getGridCell(0,col_ot) != null)
					if(getentryGrid().getGridCell(0,col_ot).equalsIgnoreCase(""))
					{
						// A blank ot cell restores the saved choice when SaveOTflag is set: "O"
						// picks index 0, "C" index 1, any other saved value leaves the index as
						// is.
						if (SaveOTflag) {
							if (SaveOT.equalsIgnoreCase("O"))
								getotText().setIndex(0);
							else if (SaveOT.equalsIgnoreCase("C")) 
								getotText().setIndex(1);
						} else	
							getotText().setIndex(0);
					} 
		}
		// The price cell has no null check, unlike condition, ot and date, so
		// getGridCell(0,col_price) must never return null; the public cell below is read the same
		// way.
		if(status != 2)
			if(getentryGrid().getGridCell(0,col_price).equalsIgnoreCase(""))
				getpriceText().setText("");
		if(!isQuickEntryOrder())
		{
			// The date is copied from the grid only when the cell is non-empty, so a blank cell
			// leaves the date field unchanged instead of clearing it.
			if(status != 7)
				if( getentryGrid().getGridCell(0,col_date) != null)
					 if( !(getentryGrid().getGridCell(0,col_date)).equalsIgnoreCase(""))
					  getTextDate().setText(getentryGrid().getGridCell(0,col_date));
 			if(!isINVESTOR())
			{
				if(status != 6)
					if(getentryGrid().getGridCell(0,col_pub).equalsIgnoreCase(""))
						getpublicText().setText("");
			}	
		}
		// Runs after every step change so the grid shows the cells written above; setSide
		// re-applies the current side.
		getentryGrid().refresh();
		setSide(getSide());
	}

	public void resetData(){
		getAOrderEntryControlPanel1().clear();
	}
	@Override
	public void resetMessage(){ 
	}	
}
