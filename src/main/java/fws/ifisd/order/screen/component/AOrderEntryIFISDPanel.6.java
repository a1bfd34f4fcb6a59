package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;
import fs.ifisd.awt.TextList;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable{
	private int status = 0;
	private int times=1;
	public	String caseChoice = null;
	
	private String[] conList = {"","FOK","IOC","DATE","EXP","AUT"};
	
	private char answerOverride=' ';
	public String currentDate ="";
	public String nextBussinessDate = "";
	private String[] entryStatus = {"Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next"};
	private String  aStock = "", aAccount = "", aPrice_string="";
	private double aPrice = 0.0;
	private ScsGrid ivjentryGrid = null;
	private Market3PricePanel ivjmarket3PricePanel1 = null;
	private ScsGrid ivjcustomerGrid = null;
	private TextAutoPanel ivjaccountText = null;
	private ChoiceText ivjconditionText = null;
	private Label ivjapproveLabel = null;
	private Button ivjconfirmButton = null;
	private ChoiceText ivjconfirmText = null;
	private Label ivjmessageLabel = null;
	private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;
	private Color colorStock;
	private String isDefaultApprove="Y";
	private Label ivjmessage2Label = null;
	public int keyBuy;
	public int keySell;
	private Label ivjlabelATC2 = null;
	private Text ivjdupOrderText = null;
	private TextList ivjconditionText1 = null;
	private ScsGrid ivjlastSaleGrid = null;
	private int[] stopCon_buy = {0,1,5,3,2,6,4,7};
	private int[] stopCon_sell = {0,2,6,4,1,5,3,7};
	private Label ivjEELabel = null;
	private void connEtoC8(KeyEvent keyEvent) {
		try {
			this.confirmButton_KeyReleased(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC9(KeyEvent keyEvent) {
		try {
			this.confirmText_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC35(KeyEvent keyEvent) {
		try {
			this.textTime_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC36(KeyEvent keyEvent) {
		try {
			this.textTime_KeyReleased(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC37(KeyEvent keyEvent) {
		try {
			this.sessionChoice_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC38(KeyEvent keyEvent) {
		try {
			this.sessionChoice_KeyReleased(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public void copyFromGlobal() {
		return;
	}
	
	public void copyToGlobal() {
	}
	private boolean crossCheck(){
		char side = getAOrderEntryControlPanel1().getSide();
		long vol = getAOrderEntryControlPanel1().getVolume();
		char board = getAOrderEntryControlPanel1().getBoard();
		String price = "" + getAOrderEntryControlPanel1().getPrice() ;
		char account_type = getAOrderEntryControlPanel1().getAccountType();
		
		if (account_type ==  ' ')
			return false;
			
		if ( side == ' ' )	
			return true;
				
		if ( !price.equalsIgnoreCase("error!") && 
			 !getAOrderEntryControlPanel1().isCombination() && 
			 Double.valueOf(price).doubleValue() <= 0.0 					&& 
			 !OrderControlFunction.isConditionPrice(getAOrderEntryControlPanel1().getShowPrice().trim())
			) {			
				IFisdSystem.println("Invalid Price [" +price+"]");
				return false; 
		}
		if ( vol <= 0  || board == ' ') {
			IFisdSystem.println("Invalid volume [" + vol + "]");
			IFisdSystem.println("Invalid board [" + board + "]");
			return false;
		}
			
		if (price.indexOf(',') != -1){
			IFisdSystem.println("Invalid Price Format");
			return false;
		}

		return true;	
	}
	
	public void displayPin( boolean display ) {
		if ( display ) {
			if ( isINVESTOR() ) {
				try {
					InvestorUser user = (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser();
					IFisScreenParameter.getSelf();
					String pin= user.getPin();
					if ( !StringUtils.blank(pin) && user.isSavePin()) {
						getAOrderEntryControlPanel1().setPassword(pin);
						getpinText().setText(getAOrderEntryControlPanel1().getPassword());
					} else {
						getpinText().setText("");
					}
				} catch (Exception e){
					IFisdSystem.println("Catch Exception in AOrderEntryPanel : displayKeepPin");
				}
			}
		} else {
			getpinText().setText("");
			getAOrderEntryControlPanel1().setPassword("");
		}            
	}
	public void dupOrderText_KeyPressed(KeyEvent keyEvent) {
		switch(keyEvent.getKeyCode()){
			//Enter Key
			case 10:
				if( (getdupOrderText().getText().trim() != null ) && 
					(!getdupOrderText().getText().trim().equalsIgnoreCase("")) && 
					(!getdupOrderText().getText().trim().equalsIgnoreCase("0")) ) {
					times = Integer.parseInt(getdupOrderText().getText().trim());
				}else{
					times = 1;
				}
			
			aStock = null;
			aPrice = 0.0;
			aPrice_string = null;
			aAccount = null;
			getAOrderEntryControlPanel1().clearTimes();
			getAOrderEntryControlPanel1().updateDupVolumn();
			getAOrderEntryControlPanel1().setTimes(times);
			setWarning(true);
			showMessage(0, entryStatus[0], 0);
			status = 20;
			requestFocus();
			break;
			
			// Left / up arrow
			case 37:
			case 38:
				getAOrderEntryControlPanel1().clearTimes();
				status = 4;
				getmessageLabel().setVisible(false);
				if(isAfterCloseFlag()){
					getlabelATC2().setVisible(true);
				}
			requestFocus();
			break;
			
		}
	}
	
	public void entryGrid_MousePressed(MouseEvent mouseEvent) {
		requestFocus();
	}
	public A_3 generateA_3(){
		A_3 a3 = new A_3(getScreen());
		a3.setAccountID(accID);
		a3.setTraderID(getScreen().getApplet().getTraderID());
		
		a3.setRequest();
		return a3;
		
	}
	public String getAccountID() {
		return getAOrderEntryControlPanel1().getAccount();
	}
	private TextAutoPanel getaccountText(){
	if(ivjaccountText==null)
	try{
		ivjaccountText = new TextAutoPanel();
		ivjaccountText.setName("accountText");
				ivjaccountText.setEnableListBox(false);
				ivjaccountText.setEnableKeyArrow(true);
				ivjaccountText.setVisible(false);
				ivjaccountText.setFont(new Font("Arial", 1, 14));
				ivjaccountText.setMaxLength(10);
				ivjaccountText.setBackground(java.awt.Color.white);
				ivjaccountText.setForeground(java.awt.Color.black);
				ivjaccountText.setHotKeyType(2);
			}catch(Throwable ivjExc){
				handleException(ivjExc);
			}
		return ivjaccountText;
	}
	public char getAnsOverride(){
		return answerOverride;
	}
	private AOrderEntryControlPanel getAOrderEntryControlPanel1(){
		if(ivjAOrderEntryControlPanel1==null)
			try{
				ivjAOrderEntryControlPanel1 = new AOrderEntryControlPanel();
				ivjAOrderEntryControlPanel1.setName("AOrderEntryControlPanel1");
				ivjAOrderEntryControlPanel1.setOrderEntryInterface(this);
			}catch(Throwable ivjExc){
				handleException(ivjExc);
			}
		return ivjAOrderEntryControlPanel1;
	}
	private Label getapproveLabel(){
	if(ivjapproveLabel==null)
		try{
			ivjapproveLabel = new java.awt.Label();
			ivjapproveLabel.setName("approveLabel");
			ivjapproveLabel.setFont(new Font("Arial", 1, 14));
			ivjapproveLabel.setText("");
			ivjapproveLabel.setBackground(Color.white);
			ivjapproveLabel.setVisible(false);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	return ivjapproveLabel;
	}
	public String getCaseChoice(){
		return caseChoice;
	}
	private ChoiceText getconditionText() {
		if(ivjconditionText == null) {
			try {
				ivjconditionText = new ChoiceText();
				ivjconditionText.setName("conditionText");
				ivjconditionText.setFont(new Font("Arial", 1, 14));
				ivjconditionText.setVisible(true);
				ivjconditionText.setChoiceList(conList);
				ivjconditionText.setBackground(Color.white);
				ivjconditionText.setForeground(java.awt.Color.black);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconditionText;
	}
	private TextList getconditionText1() {
		if(ivjconditionText1 == null) {
			try {
				ivjconditionText1 = new TextList();
				ivjconditionText1.setName("conditionText1");
				char[] charList = {' ','f','i','d','e'};
				ivjconditionText1.setCharList(charList);
				ivjconditionText1.setLength(4);
				ivjconditionText1.setBackground(Color.white);
				ivjconditionText1.setForeground(java.awt.Color.black);
				String[] stringList = {"","FOK","IOC","DATE","EXP"};
				ivjconditionText1.setStringList(stringList);
				ivjconditionText1.setFont(new Font("dialog", 1, 14));
				ivjconditionText1.setUpperCase_text(true);
				ivjconditionText1.setBounds(632, 20, 45, 20);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconditionText1;
	}
	
	private Button getconfirmButton() {
		if(ivjconfirmButton == null) {
			try {
				ivjconfirmButton = new Button();
				ivjconfirmButton.setName("confirmButton");
				ivjconfirmButton.setVisible(false);
				ivjconfirmButton.setLabel("Button1");
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmButton;
	}
	private ChoiceText getconfirmText(){
	if(ivjconfirmText==null)
		try{
			ivjconfirmText = new ChoiceText();
			ivjconfirmText.setName("confirmText");
			ivjconfirmText.setFont(new Font("Arial", 1, 14));
			ivjconfirmText.setBackground(java.awt.Color.white);
			ivjconfirmText.setVisible(false);
			ivjconfirmText.setBackground(java.awt.Color.white);
			ivjconfirmText.setForeground(java.awt.Color.black);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	return ivjconfirmText;
	}
	public String getCurrentDate(){
		return currentDate;
		
	}
	public String getNextBussinessDate(){
		return nextBussinessDate;
	}
	private ScsGrid getcustomerGrid(){
	if(ivjcustomerGrid==null)
		try{
			ivjcustomerGrid = new ScsGrid();
			ivjcustomerGrid.setName("customerGrid");
			String[] columnSettings = {"Col1|LEFT|CENTER|230|false|true|false|VARIABLEWIDTH"};
			ivjcustomerGrid.setColumnSettings(columnSettings);
			ivjcustomerGrid.setRowSelectBorder(false);
			ivjcustomerGrid.setShowHeader(false);
			ivjcustomerGrid.setNumberOfRows(1);
			ivjcustomerGrid.setGridTextFont(new java.awt.Font("Dialog", 1, 12));
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
		return ivjcustomerGrid;
	}
	private Text getdupOrderText() {
		if(ivjdupOrderText == null) {
			try {
				ivjdupOrderText = new Text();
				ivjdupOrderText.setName("dupOrderText");
				ivjdupOrderText.setLength(3);
				ivjdupOrderText.setBackground(java.awt.Color.white);
				ivjdupOrderText.setNumber_text(true);
				ivjdupOrderText.setForeground(java.awt.Color.black);
				ivjdupOrderText.setNumber_key(true);
				ivjdupOrderText.setFont(new Font("dialog", 1, 12));
				ivjdupOrderText.setBounds(366, 44, 50, 20);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjdupOrderText;
	}
	private Label getEELabel() {
		if(ivjEELabel == null) {
			try {
				ivjEELabel = new java.awt.Label();
				ivjEELabel.setName("EELabel");
				ivjEELabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjEELabel.setText(" EE : ");
				ivjEELabel.setBackground(java.awt.Color.black);
				ivjEELabel.setBounds(337, 81, 125, 23);
				ivjEELabel.setForeground(java.awt.Color.orange);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEELabel;
	}
	private ScsGrid getentryGrid() {
		if(ivjentryGrid == null) {
			try {
				ivjentryGrid = new ScsGrid();
				ivjentryGrid.setName("entryGrid");
				String[] columnSettings = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH","PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH","ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH","PUBLIC|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","CON.|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","DATE|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH"};
				ivjentryGrid.setColumnSettings(columnSettings);
				ivjentryGrid.setRowSelectBorder(false);
				ivjentryGrid.setNumberOfRows(1);
				ivjentryGrid.setVerticalLines(true);
				ivjentryGrid.setCellSelection(false);
				String[] columnSettings2 = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH","PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH","ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH","PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH","DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH"};
				ivjentryGrid.setColumnSettings(columnSettings2);
				ivjentryGrid.setGridTextColor(Color.lightGray);
				ivjentryGrid.setCellForeColor(0,1,colorStock);
				for(int i=0;i<9;i++){
					ivjentryGrid.setGridCell(0,i,"");
				}
				ivjentryGrid.setLineColor(Color.lightGray);
				ivjentryGrid.setVerticalLines(true);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjentryGrid;
	}
	public String getEntryTypeFromUser(){
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if(user.getUserType() == 'A' || user.getUserType() == 'I') 
			return "INVESTER";
		else 
			return "";  
	}
	// Maps the selected stop condition to its index for the given side.
	public int getIndexStopCon(int selectIndex,char side){
		int index=0;
		if(side == 'B'){
			index = stopCon_buy[selectIndex];
		}else if(side == 'S'){
			index = stopCon_sell[selectIndex];
		}
		return index;
	}
	public String getIsDefaultApprove(){
		return isDefaultApprove;
	}
	
	public int getKeyBuy(){
		return keyBuy;
	}
	public int getKeySell(){
		return keySell;
	}
	private Label getlabelATC2() {
		if(ivjlabelATC2 == null) {
			try {
				ivjlabelATC2 = new java.awt.Label();
				ivjlabelATC2.setName("labelATC2");
				ivjlabelATC2.setFont(new java.awt.Font("Arial", 1, 12));
				ivjlabelATC2.setText("AFTER CLOSE ORDER ONLY");
				ivjlabelATC2.setBackground(java.awt.Color.blue);
				ivjlabelATC2.setBounds(535, 46, 370, 23);
				ivjlabelATC2.setForeground(java.awt.Color.white);
				ivjlabelATC2.setBackground(java.awt.Color.black);
				ivjlabelATC2.setForeground(java.awt.Color.lightGray);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelATC2;
	}
	private ScsGrid getlastSaleGrid() {
		if(ivjlastSaleGrid == null) {
			try {
				ivjlastSaleGrid = new ScsGrid();
				ivjlastSaleGrid.setName("lastSaleGrid");
				String[] columnSettings = {"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"};
				ivjlastSaleGrid.setColumnSettings(columnSettings);
				ivjlastSaleGrid.setRowSelectBorder(false);
				ivjlastSaleGrid.setSelectedBlankRow(false);
				ivjlastSaleGrid.setNumberOfRows(1);
				ivjlastSaleGrid.setLocation(487, 114);
				ivjlastSaleGrid.setShowHeader(false);
				ivjlastSaleGrid.setGridTextFont(new java.awt.Font("Dialog", 1, 12));
				ivjlastSaleGrid.setCellForeColor(0,0,Color.cyan);
				ivjlastSaleGrid.setCellForeColor(0,2,Color.cyan);
				ivjlastSaleGrid.setCellForeColor(0,4,Color.cyan);
				ivjlastSaleGrid.setCellForeColor(0,1,Color.orange);
				ivjlastSaleGrid.setCellForeColor(0,3,Color.orange);
				ivjlastSaleGrid.setGridCell(0,0,"OFL:");
				ivjlastSaleGrid.setGridCell(0,2,"OCL:");
				ivjlastSaleGrid.setGridCell(0,4,"LP:");
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlastSaleGrid;
	}
	
	/**
	 * Return the market3PricePanel1 property value.
	 * @return fws.ifisd.market.screen.component.Market3PricePanel
	 */
	private Market3PricePanel getmarket3PricePanel1() {
		if (ivjmarket3PricePanel1 == null) {
			try {
				ivjmarket3PricePanel1 = new fws.ifisd.market.screen.component.Market3PricePanel();
				ivjmarket3PricePanel1.setName("market3PricePanel1");
				ivjmarket3PricePanel1.setShowHeader(false);
				ivjmarket3PricePanel1.setNumberOfRows(1);
					String[] column = {"QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH","BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","ASK|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH"};
			ivjmarket3PricePanel1.setColumnSetting(column);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmarket3PricePanel1;
	}
	private Label getmessage2Label() {
		if(ivjmessage2Label == null) {
			try {
				ivjmessage2Label = new java.awt.Label();
				ivjmessage2Label.setName("message2Label");
				ivjmessage2Label.setFont(new java.awt.Font("Arial", 1, 14));
				ivjmessage2Label.setText("");
				ivjmessage2Label.setBounds(530, 100, 300, 23);
				ivjmessage2Label.setVisible(false);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmessage2Label;
	}
	private Label getmessageLabel(){
	if(ivjmessageLabel==null)
		try{
			ivjmessageLabel = new java.awt.Label();
			ivjmessageLabel.setName("messageLabel");
			ivjmessageLabel.setFont(new Font("Arial", 1, 14));
			ivjmessageLabel.setText("");
			ivjmessageLabel.setBackground(Color.white);
			ivjmessageLabel.setVisible(false);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	return ivjmessageLabel;
	}
}
