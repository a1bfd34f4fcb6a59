package fws.ifisd.order.screen.component;

import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable
{
	// Status of dialog box
	private int status = 0;
	private boolean isInStopCondition = false;
	private boolean ready_to_send = false;  // indicate ready to send or not
	private int col_time;
	private String[] entryStatus = {"Press Enter to Confirm Send Order", "Sending order, waiting....",
			"Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next"};
	private boolean done_r5 = false;

    private void textTime_KeyPressed(java.awt.event.KeyEvent keyEvent) 
	{
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			{
				// With a blank condition and no order-type-first flow, the time is neither
				// validated nor stored. The early break also skips the shared reset below.
				if (getAOrderEntryControlPanel1().getCondition()==' '
					&&!isEntryOTFirst()
				)
				{
					status = 4;
					ready_to_send = false;
					requestFocus();
					break;
				}
				else if (!StringUtils.blank(getTextTime().getText())
					&&getAOrderEntryControlPanel1().getCondition()!=' '
				)
				{
					if (!chkValidForTime(getTextTime().getText()))
					{
						showMessage(0, "Invalid Time", 0);
						status = 8;
					}
					else
					{
						getAOrderEntryControlPanel1().setCondTime(getTextTime().getText());
						getentryGrid().setGridCell(0, col_time, getTextTime().getText().trim());
						// In this flow, done_r5 ends true only for order type 'C'. Other types
						// leave it false and go through checkOTBeforeConfirm first.
						if (isEntryOTFirst()
							&&!isINVESTOR()
							&&!isQuickEntryOrder()
						)
						{
							done_r5 = false;
							if (getAOrderEntryControlPanel1().getOrderType()!='C')
							{
								getAOrderEntryControlPanel1().checkOTBeforeConfirm();
							}
							else
							{
								done_r5 = true;
								setWarning(true);
								showMessage(0, this.entryStatus[0], 0);
							}
							setEnableConfirm(false);
							ready_to_send = false;
							status = 20;
							setWarning(true);
							showMessage(0, this.entryStatus[0], 0);
						}
						else
							status = 4;
					}
				}
				else
				{
					status = 8;
					if (isEntryOTFirst()
						&&!isINVESTOR()
						&&!isQuickEntryOrder()
					)
					{
						done_r5 = false;
						if (getAOrderEntryControlPanel1().getOrderType()!='C')
						{
							getAOrderEntryControlPanel1().checkOTBeforeConfirm();
						}
						else
						{
							done_r5 = true;
							setWarning(true);
							showMessage(0, this.entryStatus[0], 0);
						}
						ready_to_send = false;
						setEnableConfirm(false);
						status = 20;
						setWarning(true);
						showMessage(0, this.entryStatus[0], 0);
					}
				}
				// This runs after every branch except the early break, so a later key is never
				// sent without a fresh confirm.
				ready_to_send = false;
				requestFocus();
				
				break;
			}
			case KeyEvent.VK_LEFT:
			{
				status = 7;
				getentryGrid().setGridCell(0, col_time, getTextTime().getText());
				ready_to_send = false;
				requestFocus();
				break;
			}
		}
    }


    private void textTime_KeyReleased(java.awt.event.KeyEvent keyEvent) 
	{
   }
    
	public void setFormatForTime(TextField setTF){
		if(setTF==null) {IFisdSystem.println("Can't set format correctly for time");return;}
		String tmpTime = setTF.getText().trim();
		
			// Acts only at 2, 5 or 8 characters, the points where an HH, HH:MM or HH:MM:SS field
			// has just been completed. Other lengths leave the field untouched.
			if(tmpTime.length()==2||tmpTime.length()==5||tmpTime.length()==8){
				boolean HH = tmpTime.length()==2;
				if(isValidHHMM(HH,tmpTime)){
					if(tmpTime.length()!=8){
						// Adds the next separator so the user can keep typing. Example: "09"
						// becomes "09:" and "09:30" becomes "09:30:". An 8-character value is
						// already complete and stays as it is.
						tmpTime = tmpTime + ":";
					}
					setTF.setText(tmpTime);
					setFocusAtTF(setTF);
					setCaretPositionOfTF(setTF,setTF.getText().trim());
				}else{
					showMessage(0, "Invalid Time", 0);
					setFocusAtTF(setTF);
				}
			}
	}
	
	public boolean isValidHHMM(boolean isHH,String chkTime){
		int time=0;
		// Only the last field is range-checked: seconds for 8 characters, minutes for 5, the whole
		// text otherwise. Non-digit text makes parseInt throw NumberFormatException, which is not
		// caught here. Example: "09:75" gives 75, so it fails the under-60 test.
		if(chkTime.length()==8&&chkTime.charAt(2)==':'&&chkTime.charAt(5)==':'){
			time = Integer.parseInt(chkTime.substring(6));
		}else if(chkTime.length()==5&&chkTime.charAt(2)==':'){
			time = Integer.parseInt(chkTime.substring(3));
		}else {
			time = Integer.parseInt(chkTime);
		}
		if(isHH)return (time>=0 && time<24);
		else return (time>=0 && time<60);
	}
	
	public void setFocusAtTF(TextField setTF){
		if(setTF==null){
			IFisdSystem.println("Error! can't request focus at component");
			return;
		}
		setTF.setSelectionStart(0);
		setTF.setSelectionEnd(setTF.getText().length());
		setTF.requestFocus();
		
			
	}
	
	public boolean chkValidForTime(String chkTime){
		boolean valid=false;
		if(chkTime==null) return false;
		// Accepts only the exact HH:MM:SS form, from 00:00:00 to 23:59:59. For example, "24:00:00"
		// or "9:30:00" returns false. Digits are not checked before parsing, so "ab:cd:ef" throws
		// rather than returning false.
		if(chkTime.length()==8&&chkTime.charAt(2)==':'&&chkTime.charAt(5)==':'){
			int HH = Integer.parseInt(chkTime.substring(0, 2));
			int MM = Integer.parseInt(chkTime.substring(3, 5));
			int SS = Integer.parseInt(chkTime.substring(6));
			if(HH>=0&&MM>=0&&SS>=0&&(HH<24)&&(MM<60)&&(SS<60)) valid=true;
		}
		return valid;
	}
	
	public void setCaretPositionOfTF(TextField setTF,String value){
		if(value==null)return;
		int position=0;
		
		// Every branch yields value.length(), so the caret always lands at the end of value. value
		// must not be longer than the field's text.
		switch(value.length()){
		case 3:
			position=3;
			break;
		case 5:
			position=5;
			break;
		
		default :
			position=value.length();
			break;
			
		}
		setTF.setCaretPosition(position);
	}

    private java.awt.Choice sessionChioce = null;
    
    /**
     * Lazily creates the session choice.
     * @return the session Choice
     */
    private java.awt.Choice getsessionChioce() {
    	if (sessionChioce == null) {
    		try {
    			sessionChioce = new java.awt.Choice();
    			sessionChioce.setName("sessionChioce");
    			sessionChioce.setBackground(Color.white);
    			sessionChioce.setBounds(378, 3, 80, 20);
    			// Starts hidden, and positioned absolutely. If building the choice throws, the
    			// error is handed to handleException.
    			sessionChioce.setVisible(false);
    			sessionChioce.setForeground(Color.black);
    			sessionChioce.setFont(new Font("Arial", Font.BOLD, 14));
    		} catch (java.lang.Throwable ivjExc) {
    			handleException(ivjExc);
    		}
    	}
    	return sessionChioce;
    }
    
    private void sessionChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    	getmessage2Label().setVisible(false);
    	getcustomerGrid().setVisible(true);
    	isInStopCondition = true;
    	
    	switch(keyEvent.getKeyCode())
    	{
			// RIGHT marks the order ready before the shared handling below; ENTER does not, so
			// only RIGHT arrives at confirmButton_KeyReleased with ready_to_send set.
			case KeyEvent.VK_RIGHT:
			{
				ready_to_send = true;
				break;
			}
    	}
    	switch(keyEvent.getKeyCode())
    	{
    		
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			{
				// if session choice <> void
				if (!StringUtils.blank(getsessionChioce().getSelectedItem()))
				{
					getAOrderEntryControlPanel1().setCondSession(getsessionChioce().getSelectedItem());
					getstopConditionGrid().setGridCell(0, 4, getsessionChioce().getSelectedItem());
					/**
					 *send/hold order type
					 */
					if (isEntryOTFirst()
						&&!isINVESTOR()
						&&!isQuickEntryOrder()
					)
						if (getAOrderEntryControlPanel1().getOrderType() != 'C')
							{
								getAOrderEntryControlPanel1().checkOTBeforeConfirm();
							}
							
					done_r5 = true;

					status = 20;
					setWarning(true);
					showMessage2(0, this.entryStatus[0], 0);
					confirmButton_KeyReleased(keyEvent);
					requestFocus();
				}
				else
				{
					status = 22;
					showMessage2(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
					requestFocus();
					return;
				}
				break;
			}
			case KeyEvent.VK_LEFT:
			{
				status = 10;

				// Going back stores the session text in the time column of the entry grid, as well
				// as in the condition and the stop-condition grid.
				getentryGrid().setGridCell(0, col_time, getsessionChioce().getSelectedItem().trim());

				getAOrderEntryControlPanel1().setCondSession(getsessionChioce().getSelectedItem());
				getstopConditionGrid().setGridCell(0, 4, getsessionChioce().getSelectedItem());
				getsPriceLabel().setVisible(false);
				getsPriceText().setEnabled(false);
				requestFocus();
				break;
			}
    	}
    }
    
    private void sessionChoice_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    }
    
    private boolean needChangeOT = false;
    /**
     *Whether the order type needs to be changed
     */
    public boolean isNeedChangeOT()
    {
    	return needChangeOT;
    }
    public void setNeedChangeOT(boolean needChangeOT)
    {
    	this.needChangeOT = needChangeOT;
    }
    
    private boolean enableConfirm = false;
    /**
     *Whether confirmation is enabled
     */
    public boolean isEnableConfirm()
    {
    	return enableConfirm;
    }
    public void setEnableConfirm(boolean enableConfirm)
    {
    	this.enableConfirm = enableConfirm;
    }
    
    
    /**
     *Writes a client error with account and symbol to the error log
     */
    private void writeErrorFromClient(String msg)
    {
    	// Null or empty messages are not logged. Otherwise the account and symbol texts are
    	// prefixed to the message.
    	if (msg == null||msg.length() == 0) return;
    	String acc = getaccountText().getText();
    	String symbol = "Symbol: ";
		symbol += getstockText().getText();
    	IFisdSystem.printerr(getScreen().getScreenClassName(), acc+" "+symbol+" "+msg);
    }
    
    /**
     *Returns the trimmed items that appear in both arrays
     */
	private String[] intersectForeach(String[] arr1,String[] arr2)
	{
		StringBuffer session = new StringBuffer();
		// An item is appended once per matching pair, so duplicates in either array repeat in the
		// result. Items that contain a comma are split apart by the final split.
		for(int i=0 ; i<arr1.length ; i++)
			for(int r=0 ; r<arr2.length ; r++)
				if(arr1[i].trim().equals(arr2[r].trim()))
					session.append(arr1[i].trim()+",");
		// With no common items the result is an empty array, not one empty string. That is why the
		// trailing comma is only cut when something was appended.
		if(session.toString().equals("")) return new String[]{};
		return session.toString().substring(0, session.toString().length()-1).split(",");
	}

	private boolean enableOrderATC = false;
	public boolean isEnableOrderATC()
	{
		return enableOrderATC;
	}
	public void setEnableOrderATC(boolean enableOrderATC)
	{
		this.enableOrderATC = enableOrderATC;
	}
}
