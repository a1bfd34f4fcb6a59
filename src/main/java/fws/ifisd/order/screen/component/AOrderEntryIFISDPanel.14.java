package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Observable;
import java.util.StringTokenizer;

public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable
{
//	column indexes in the entry grid //
	private int col_instru,col_price,col_con,col_date,col_ot;	
	
	private boolean ready_to_send = false;
	public String expireDate = "";
	
//	index of the field that receives focus next //
	private int status = 0;	
	
	private String[] otList = {"OPEN","CLOSE"};
	private String[] entryStatus = {"Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order","Press Enter to Send Order","Enter to Confirm Next"};
	
	private SecurityData sd = null;
	
	private ScsGrid ivjentryGrid = null;
	private ScsGrid ivjstockInfoGrid = null;
	private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;
	
	private Color colorStock,colorForeOPEN,colorBackOPEN;
	private boolean done_r5 = false;//check confirm r5
	
	//set fair price to check and number for limit
	private boolean checkLimitFairPrice = false;
	private double percentLimitFairPrice = 5.0;	
	private boolean defaultConfirmFairPrice = false;
	/**
	 * When Enter at AOrderEntryControlPanel.STOCK
	 */
	public void stockText_KeyPressed(KeyEvent keyEvent) 
	{
		
		getmessageLabel().setVisible(false);
		getapproveLabel().setVisible(false);
		getcustomerGrid().setVisible(true);
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				Securities sec = SecuritiesTable.getSecBySymbol(getstockText().getText());
				boolean check = false;
				if(sec == null)
				{
					setWarning(false);
					showMessage(OrderErrorMsg.STOCK_INVALID,"",0);
					// On an unknown symbol, focus returns to the first grid cell and field 0.
					getentryGrid().setSelectedCell(0,0);
					status = 0;
					requestFocus();				
				}
				else
				{
					MsgManager.getInstance().checkSendRequest(sec,getScreen());
					check = true;
					if(check)
					{
						try {
							Thread.sleep(10);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					// check trading period
					if(!checkTradingPeriod())
					{
						break;
					}
					// Read before setStock so the symbol change can be detected further down.
					String oldStock = getAOrderEntryControlPanel1().getSecSymbol();	
					// When order type is not entered first, a new stock resets the order type to
					// OPEN and drops any pending confirmation state.
					if(!isEntryOTFirst())
					{
						getentryGrid().setGridCell(0,col_ot,otList[0]);
						getAOrderEntryControlPanel1().setOrderType("P");
						getotText().setIndex(0);
						getentryGrid().setCellForeColor(0,col_ot,colorForeOPEN);
						getentryGrid().setCellBackColor(0,col_ot,colorBackOPEN);
						done_r5 = false;
						ready_to_send = false;
						
						getAOrderEntryControlPanel1().setStatusFlag(-1);
					}
					/*
					 * check after close flag
					 */
					if(getAOrderEntryControlPanel1().setStock(getstockText().getText()))
					{						
						// In the ATC period the date and condition are cleared because they must
						// be re-entered against the next business date.
						if(isATCPeriod())
						{
							setAfterCloseFlag(true);
							getAOrderEntryControlPanel1().setAfterCloseFlag(true);
							getentryGrid().setGridCell(0,col_date,"");//clear date field
							getentryGrid().setGridCell(0,col_con,"" );
							getconditionText1().setText(getentryGrid().getGridCell(0,col_con));
							getAOrderEntryControlPanel1().setCondition("");
							if(isINVESTOR())
							{
								getlastSaleGrid().setVisible(false);							
								getlabelATC2().setLocation(getmarket3PricePanel1().getLocation().x+getmarket3PricePanel1().getSize().width,getmarket3PricePanel1().getLocation().y);
							}
							else
							{
								getlabelATC2().setLocation(getstockInfoGrid().getLocation().x+getstockInfoGrid().getSize().width+5,getstockInfoGrid().getLocation().y);	
							}
							getlabelATC2().setSize(getlabelATC2().getSize());
						}
						else
						{
							setAfterCloseFlag(false);
							getAOrderEntryControlPanel1().setAfterCloseFlag(false);
							if(isINVESTOR())
							{
								getlastSaleGrid().setVisible(true);
							}
						}
						// case for set last price
						if(isINVESTOR()&&!isAfterCloseFlag())
						{
							setLastSaleGridValue(getAOrderEntryControlPanel1().getNormSymbol());
						}
						// set Symbol to label header
						getmarket3PricePanel1().setSecSymbol(getstockText().getText());
						ivjentryGrid.setCellForeColor(0,col_instru,colorStock);
						getentryGrid().setGridCell(0,col_instru,getstockText().getText());						
						getScreen().getApplet().setSecSymbol(getAOrderEntryControlPanel1().getNormSymbol());						
						// sec was already checked non-null before this branch, so this test always
						// passes; the decimals below always come from sec.
						if (sec != null)
						{
							// Price entry keeps at least 2 decimals: a security with 0 or 1
							// decimals in price still gets a 2-decimal price field, one with 4
							// gets 4.
							if(sec.getDecInPrice() < 2)
							{
								getpriceText().setLenghtDecimal(2);
							}
							else
							{
								getpriceText().setLenghtDecimal(sec.getDecInPrice()) ;
								
							}
							
						}						
						ivjstockInfoGrid.setGridCell(0,1,KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice(),false));
						ivjstockInfoGrid.setGridCell(0,3,KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice(),false));
						//move next field
						status = 1;
						// Quick entry skips one field, so focus goes to field 2 instead of 1.
						if(isQuickEntryOrder())
						{
							status = 2;					
						}
						// The price is cleared only when the symbol really changed, compared
						// trimmed and ignoring case, so re-entering the same stock keeps the typed
						// price.
						if(!getAOrderEntryControlPanel1().getSecSymbol().trim().equalsIgnoreCase(oldStock.trim()))
						{
							getAOrderEntryControlPanel1().setPrice(0.0);
							getentryGrid().setGridCell(0,col_price,"");
							getpriceText().setText("");
						}
						requestFocus();
					}
					else
					{
						getentryGrid().setGridCell(0,col_instru,"");
						requestFocus();
					}
					setWarning(false);
					showMessage(getAOrderEntryControlPanel1().getErrorMsg(),"",0);
				}
				break;
			case KeyEvent.VK_LEFT:
				// Left arrow moves focus back; the target field depends on which of the EE,
				// order-type-first, investor and quick-entry layouts is active.
				if(isShowEE() && isEntryOTFirst() && !isINVESTOR() && !isQuickEntryOrder())
				{
					status = 3;
				}
				else if(isEntryOTFirst() && !isINVESTOR() && !isQuickEntryOrder())
				{
					status = 4;
				}
				else if(isShowEE())
					status = 3;
				else
					status = 0;
				requestFocus();
				break;
		}
	}
	
	/**
	 * when the stop condition grid is clicked
	 */
	public void stopConditionGrid_MousePressed(MouseEvent mouseEvent) 
	{
		requestFocus();
	}
	
	/**
	 * when input in sub account field
	 * @param keyEvent event that cause press key on key board *
	 */		
	public void subAccountText_KeyPressed(KeyEvent keyEvent) 
	{		
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			   	getAOrderEntryControlPanel1().setSubAccount(getsubAccountText().getText().trim());
			   	setWarning(true);
			   	showMessage(0,entryStatus[0],0);
				// Field 20 is the confirm-send step; the message asks the user to press Enter to
				// confirm.
				status = 20;
				requestFocus();
				
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
				status = 4;
				getmessageLabel().setVisible(false);
				if(isAfterCloseFlag())
				{
					getlabelATC2().setVisible(true);
				}
				requestFocus();	 
		}
	}
	
	public void textDate_KeyPressed(KeyEvent keyEvent) 
	{
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				getmessageLabel().setVisible(false);
				// The typed date is normalised to the full date format before validation.
				getTextDate().setText(TextDate.convertToDateFormat(getTextDate().getText().trim(),getTextDate().getTwoDecimalStandardFullYear() ));
				String servDate = getCurrentDate();
				// A blank condition means no dated order is allowed, so any date is rejected the
				// same as an invalid one.
				if(!getTextDate().isValidDate() || getAOrderEntryControlPanel1().getCondition() == ' ')
				{					
					setWarning(false);
					showMessage(0,"Invalid Date",0);					
					expireDate = "" ;
					status = 7;
					getentryGrid().setGridCell(0, col_date, "");
					getTextDate().requestFocus();
					ready_to_send = false;
					requestFocus();			
					return;
				}
				else
				{
					// Strips the slashes and spaces so, for example, "25/12/2030" becomes
					// "25122030" for KNDate.getDate.
					expireDate = getTextDate().getText().trim().replace('/',' ');
					expireDate = expireDate.trim();
					StringTokenizer s = new StringTokenizer(expireDate);
					expireDate = "";
					while(s.hasMoreTokens())
					{
						expireDate += s.nextToken();
					}
					
					Calendar date = KNDate.getDate(expireDate) ;
					if(isAfterCloseFlag())
					{
						// check next business date	
							
						servDate = getNextBussinessDate();
						servDate = servDate.replace('/',' ');
						servDate = servDate.trim();
						StringTokenizer ss = new StringTokenizer(servDate);
						servDate = "";
						while(ss.hasMoreTokens())
						{
							servDate += ss.nextToken();
						}
						Calendar srvdate = KNDate.getDate(servDate) ;
						if(srvdate.after(date))
						{
							setWarning(false);
							showMessage(0,"ATC Condition Date must be greater than the Business Date",0);					
							expireDate = "" ;
							status = 7; 
							getentryGrid().setGridCell(0, col_date, "");
							status = 7;	
							getTextDate().requestFocus();
							ready_to_send = false;
							requestFocus();
							return;
						}
					}
					Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getSecSymbol());
					if(sec != null)
					{
						Calendar expire = KNDate.getDate(sec.getExpirationDate()) ;
						int day = KNDate.compareDate(date,expire);
						
						String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
						
						// A negative day count means the entered date lies past the security's own
						// expiration date.
						if(day < 0)
						{
							setWarning(false);
							showMessage(0,"Date is Over Expire Date",0);
							expireDate = "" ;
							status = 7;
							getentryGrid().setGridCell(0, col_date, "");
							status = 7; 
							getTextDate().requestFocus();
						}
						else if(num != null && calExpireDate(false) > KnFormat.stringToLong(num[0]))
						{
							setWarning(false);
							showMessage(0,"Invalid Date [Date cannot more than "+ KnFormat.stringToLong(num[0])+" days]",0);
							expireDate = "" ;
							expireDate = "" ;
							status = 7; 
							getentryGrid().setGridCell(0, col_date, "");
							status = 7; 
							getTextDate().requestFocus();
						}
						else
						{
							showMessage(0,"",0);
							getentryGrid().setGridCell(0, col_date, getTextDate().getText().trim());
							// Only the order-type-first dealer layout goes straight to
							// confirmation after the date; other layouts return to field 4.
							if(isEntryOTFirst() && !isINVESTOR() && !isQuickEntryOrder())
							{
								done_r5 = false;
								// A non-closing order is checked before confirmation unless the
								// condition is T.
								if(getAOrderEntryControlPanel1().getOrderType() != 'C')
								{
									if(getAOrderEntryControlPanel1().getCondition() != 'T')
									{
									//check OT before confirm
										getAOrderEntryControlPanel1().checkOTBeforeConfirm();
									}
								}
								else
								{
									// Condition T always continues to field 8 instead of
									// confirming.
									if(getAOrderEntryControlPanel1().getCondition() == 'T')
									{
										status = 8;
									}		
									else
									{
										done_r5 = true;
										setWarning(true);	
										showMessage(0,entryStatus[0],0);	
									}
								}
								if(getAOrderEntryControlPanel1().getCondition() == 'T')
								{
									status = 8;
								}
								else
								{
									ready_to_send = false;	
									status = 20;	
									setWarning(true);	
									showMessage(0,entryStatus[0],0);	
								}
							}
							//else no ready to send
							else
								status = 4;
							// Condition T overrides every branch above and sends focus to field 8.
							if(getAOrderEntryControlPanel1().getCondition() == 'T')
								status = 8;
						}
					}
					
				}
				// Any path through Enter or Right leaves the order not ready to send; sending
				// needs a later confirmation.
				ready_to_send = false;
				requestFocus();
				break;
			case KeyEvent.VK_LEFT:
				getmessageLabel().setVisible(false);
			
				// With no condition there is no date to keep, so focus simply moves back to field
				// 5.
				if(getAOrderEntryControlPanel1().getCondition() == ' ')
				{
					status = 5;
					requestFocus();
					break;
				}
				getTextDate().setText(TextDate.convertToDateFormat(getTextDate().getText().trim(),getTextDate().getTwoDecimalStandardFullYear()));
	
				if(getTextDate().isValidDate())
				{
					expireDate = getTextDate().getText().trim().replace('/',' ');
					expireDate = expireDate.trim();
					StringTokenizer s = new StringTokenizer(expireDate);
					expireDate = "";
		
					while(s.hasMoreTokens())
					{
						expireDate += s.nextToken();
					}
					getentryGrid().setGridCell(0, col_date, getTextDate().getText().trim());
			
				}
				else
				{
					getentryGrid().setGridCell(0, col_date, "");
					setWarning(false);
					showMessage(0,"Invalid Date",0);
					if(isAfterCloseFlag())
					{
						getentryGrid().setGridCell(0,col_date,getNextBussinessDate());
						expireDate = (getNextBussinessDate()).trim().replace('/',' ');
					}
					else
					{
						getentryGrid().setGridCell(0,col_date,getCurrentDate());
						expireDate = (getCurrentDate()).trim().replace('/',' ');
					}
					expireDate = expireDate.trim();
					StringTokenizer s = new StringTokenizer(expireDate);
					expireDate = "";
		
					while(s.hasMoreTokens())
					{
						expireDate += s.nextToken();
					}
				}
				cleardate();
				status = 5;
				ready_to_send = false;
				break;
		}
		
	}
	
	public void textDate_KeyReleased(KeyEvent keyEvent) 
	{
		
		switch(keyEvent.getKeyCode())
			{
			case KeyEvent.VK_LEFT:
				requestFocus();
				break;
			}
	}
	
	@Override
	public void update(Observable msg)
	{		
		getAOrderEntryControlPanel1().update(msg);
		// Market data is applied only when it belongs to the security on screen, matched by
		// security number after mapping to the normal stock symbol.
		SecurityData sdtmp = SecurityData.parse(msg);
		if(sdtmp != null)
		{
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ivjAOrderEntryControlPanel1.getSecSymbol()));
			if(sec != null && sdtmp.getSecNumber() == sec.getSecNumber()){
				sd = SecurityData.parse(msg);
				// Only messages last updated by RO1 or R02 refresh the price panel and the
				// investor's last-sale grid.
				if(sd!= null &&(sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) )
				{
					getmarket3PricePanel1().update(msg);
					//set last sale for investor only when R1,R2////
					if(isINVESTOR())
					{
						setLastSaleGridValue(getAOrderEntryControlPanel1().getNormSymbol());
					}
				}
			}
		}
		// EE is refreshed from any message that parses as R_3, whatever the security.
		R_3 r_3 = new R_3(); 
		r_3 = R_3.parse(msg);
		if(r_3 != null)
		{
			getEELabel().setText(" EE : "+KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_EE()),13));
		}
	}
	
	//refresh the theoretical price label when the underlying of the current option changes
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj)
	{	
		try
		{
			for(int i=0; i<updatedBsctObj.length; i++)
			{
				if (updatedBsctObj[i] instanceof Underlying)
				{
					Underlying underlying = Underlying.parse(updatedBsctObj[i]);
					if (underlying != null)
					{
						Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
						if(sec == null)
						{
							return;
						}
						Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
						
						if(underly == null)
						{						
							return;
						}
						// The theoretical price is shown only for the underlying of the current
						// security, when enabled and fair-price limit checking is off.
						if(underlying.getIndex() == underly.getIndex() && isShowTheoryPrice() && !isCheckLimitFairPrice())
						{
							if(SecurityFunction.isOption(getSecSymbol()))
							{
//								 cal theo
								getTheoLabel().setVisible(true);
								// A NaN result shows N/A instead of a number.
								if((calTheoryPrice()+"").equalsIgnoreCase("NaN"))
								{
									getTheoLabel().setText("THEO. : N/A");
								}
								else
									getTheoLabel().setText("THEO. : "+KnFormat.getDouble(calTheoryPrice(),4));		
							}
							else
							{
								getTheoLabel().setVisible(false);
							}
						}
					}
				}
			}
		}
		catch(Exception e) 
		{
			// Any failure while refreshing is only logged, so one bad update does not break the
			// screen.
			IFisdSystem.println("Exception at AOrderEntryIFISDPanel : updateBsctByTime");
		}
	}
	
//	update sometimes data value from Securities table
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj){
		try{
			for(int i=0; i<updatedBsctObj.length; i++)
			{
				if (updatedBsctObj[i] instanceof Securities)
				{
					Securities sec = (Securities)updatedBsctObj[i];
					// Floor and ceiling are refreshed only for the security matching the current
					// normal symbol.
					if(sec.getSecSymbol().equalsIgnoreCase(getAOrderEntryControlPanel1().getNormSymbol())){
						getstockInfoGrid().setGridCell(0,1,KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice(),false));
						getstockInfoGrid().setGridCell(0,3,KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice(),false));
					}
				}
			}
		}
		catch(Exception e){
			IFisdSystem.println("Exception at AOrderEntryIFISDPanel : updateBsctSomeTimes");
		}
	}
	
	private void connEtoC34(ItemEvent arg1)
	{
		try {
			saveCheckBox_ItemStateChanged(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	
	/**
	 * @return Returns the checkLimitFairPrice.
	 */
	public boolean isCheckLimitFairPrice() {
		return checkLimitFairPrice;
	}
	/**
	 * @param checkLimitFairPrice The checkLimitFairPrice to set.
	 */
	public void setCheckLimitFairPrice(boolean checkLimitFairPrice) {
		this.checkLimitFairPrice = checkLimitFairPrice;
	}
	/**
	 * @return Returns the percentLimitFairPrice.
	 */
	public double getPercentLimitFairPrice() {
		return percentLimitFairPrice;
	}
	/**
	 * @param percentLimitFairPrice The percentLimitFairPrice to set.
	 */
	public void setPercentLimitFairPrice(double percentLimitFairPrice) {
		this.percentLimitFairPrice = percentLimitFairPrice;
	}
	
	/**
	 * @return Returns the defaultConfirmFairPrice.
	 */
	public boolean isDefaultConfirmFairPrice() {
		return defaultConfirmFairPrice;
	}
	/**
	 * @param defaultConfirmFairPrice The defaultConfirmFairPrice to set.
	 */
	public void setDefaultConfirmFairPrice(boolean defaultConfirmFairPrice) {
		this.defaultConfirmFairPrice = defaultConfirmFairPrice;
	}
	
	private Checkbox ivjsaveCheckBox = null;		
	
	private Checkbox getsaveCheckBox() {
	   
		if (ivjsaveCheckBox == null) {
			try {
				ivjsaveCheckBox = new Checkbox();
				ivjsaveCheckBox.setName("saveCheckBox");
				ivjsaveCheckBox.setFont(new Font("dialog", 1, 12));
				ivjsaveCheckBox.setBackground(java.awt.Color.black);
				ivjsaveCheckBox.setBounds(0, 0, 92, 20);
				ivjsaveCheckBox.setForeground(java.awt.Color.yellow);
				ivjsaveCheckBox.setLabel("SAVE PIN");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	return ivjsaveCheckBox;
	}
// SAVE PIN CHECK BOX
	private void connEtoC30(ItemEvent arg1) {
		try {
			saveCheckBox_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Only investor users ('I') keep a PIN; other user types leave the check box without effect.
	 */
	public void saveCheckBox_ItemStateChanged(ItemEvent itemEvent) {
		User user = MsgManager.getInstance().getCurrentUser();
		if(user.getUserType() == 'I')
		{
			((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser())).setSavePin(getsaveCheckBox().getState());
			// The PIN is stored only when it is not blank and saving is turned on.
			if (!StringUtils.blank(getpinText().getText())) {
					if (((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser())).isSavePin()) {
						((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser())).setPin(getpinText().getText().trim());
					}
				}
			getpinText().setEnabled(true);
			getpinText().requestFocus();
		}
	}	
	
	/**
	 * Returns whether the investor's PIN is kept and saved
	 */
	public boolean isSavePin()
	{		
		if(isINVESTOR())
		{
			boolean savePin = false;
			InvestorUser user = ((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser()));
			String pin = user.getPin();
			if(!StringUtils.blank(pin) && (IFisScreenParameter.getSelf().isKeepCustPin() &&  user.isSavePin()))
			{
				savePin = true;
			}			
			return savePin;
		}
		else
			return false;
	}
	
	private TextFixLength textTime = null;
	
	private TextFixLength getTextTime()
	{        	
	
		if (textTime == null) 
		{
			try {
				textTime = new TextFixLength();
				textTime.setName("TextTime");
				textTime.setFont(new Font("Arial",Font.BOLD,14));
				textTime.setBackground(java.awt.Color.white);
				textTime.setVisible(false);
				textTime.setBackground(Color.white);
				textTime.setForeground(Color.black);
				// The time field accepts at most 8 characters.
				textTime.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return textTime;
	}
}
