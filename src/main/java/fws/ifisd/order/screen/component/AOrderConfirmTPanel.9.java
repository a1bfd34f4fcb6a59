package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, java.awt.event.MouseListener {
	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
	private char side           = ' ';
    private DPCompare compare;
    private String[] columnSettingDefault;
	private OrdersConfirmT orderConF            = null;
	
	private boolean dynamic;
	private boolean allCancle                   = false;
	private boolean showFilter;
	private boolean flagSendMsg = false;
	private OrdersConfirmT oldOrderConF = null;
	private InfoDialog errorDialog = null;
	private java.util.Properties FillterData = new java.util.Properties();
	private boolean doOperation         = true;
	private boolean afterCloseFlag      = false;
	private boolean ExpandFlag          = false;
	private boolean hidePanel           = false;
	private boolean ServiceTypeFilter;
	private boolean HideCheckBox;
	private boolean Offer_Publish_Style = false;
	private boolean enableSubKey = false;
	private boolean allowGridMove;
	private boolean disablePopupMenuScreen;
	private fws.ifisd.security.PasswordString passwordString;
	public boolean ReviewOrderFixProtocol;	
	
/**
 * set size, add tables to the layout manager and initializing the windows
 */
//CHECKSTYLE:OFF
private void initialize() {
	try {
		setName("AOrderConfirmTPanel");		
		setSize(850, 320);
		setForeground(java.awt.Color.black);
		add(getPasswordPanel(),getPasswordPanel().getName());
        add(getSymbolText(), getSymbolText().getName());
        add(getSideText(), getSideText().getName());
        add(getPriceText(), getPriceText().getName());
        add(getAccountText(), getAccountText().getName());
        add(getOrderNoText(), getOrderNoText().getName());
        add(getSTText(), getSTText().getName());
        add(getQTText(), getQTText().getName());
        add(getEntryText(), getEntryText().getName());
        add(getPutTroughText(), getPutTroughText().getName());
        add(getLabelConfirmCancle(), getLabelConfirmCancle().getName());
        add(getConfirmCancleText(), getConfirmCancleText().getName());
        add(getServiceTypeText(), getServiceTypeText().getName());
		add(getActiveText(),getActiveText().getName());
		add(getAOText(),getAOText().getName());
		add(getLabelPanel(), getLabelPanel().getName());
        add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
        add(getCheckBoxHeader(),getCheckBoxHeader().getName());
        add(getCheckBoxGrid(),getCheckBoxGrid().getName());
		initConnections();
	} catch (Throwable exception) {
		handleException(exception);
	}
	
	// This runs even when setup in the try block failed, so passwordString and the column selector
	// are always set.
	passwordString = new fws.ifisd.security.PasswordString();
	getGridToSetting().setColumnSelectTable(this);
}
//CHECKSTYLE:ON
    /**
     * Copies the current filter values into oldOrderConF.
     */
	private void initialOldData(){
		// Only filters named in the filter settings are copied, so fields left out of the settings
		// keep their defaults in oldOrderConF. Names are matched ignoring case.
		for(int i=0;i<getFillterSetttings().length;i++){
				if(Compare.equalsIgnoreCase(getFillterName(i),"Symbol"))
					oldOrderConF.setSecSymbol(getSymbolText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Side")){
					// Only the first character of the Side field is kept; an empty field throws
					// StringIndexOutOfBoundsException, so the field must hold at least one
					// character before this runs.
					setSide(getSideText().getText().charAt(0));
					oldOrderConF.setSide(side);
				}else if(Compare.equalsIgnoreCase(getFillterName(i),"Price"))
					oldOrderConF.setOrderPrice(getPriceText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Account"))
					oldOrderConF.setAccID(getAccountText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Order#")){
					// The Order# text is converted to a long by StringUtils.strToLong; what an
					// empty or non-numeric value becomes depends on that helper.
					oldOrderConF.setOrderNo(StringUtils.strToLong(getOrderNoText().getText()));
				}else if(Compare.equalsIgnoreCase(getFillterName(i),"Status"))
					oldOrderConF.setStatus(getSTText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Entry"))
					oldOrderConF.setEnterID(getEntryText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Quote")){
					// A single space in the Quote field is stored as the blank quote code; any
					// other text keeps only its first character, so an empty field throws
					// StringIndexOutOfBoundsException here.
					if(Compare.equalsIgnoreCase(getQTText().getText()," "))
							oldOrderConF.setQuote(' ');									
					else 
							oldOrderConF.setQuote(getQTText().getText().charAt(0));
				}
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Puttrough")){
					oldOrderConF.setPutTrough(getPutTrough());
				}
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Active")){
					oldOrderConF.setActive(getFilterActive());
				}
				else if(Compare.equalsIgnoreCase(getFillterName(i),"AO")){
					oldOrderConF.setCustAO(getAOText().getText().trim());
				}
			}
	}
/**
 * Sets up the screen data, colours, key codes and confirm panels.
 */
@Override
protected void initScreenVariable() {
	compare = new DPCompare(getScreen().getApplet().getSchema());
	orderConF = new OrdersConfirmT();
	oldOrderConF = new OrdersConfirmT();
	errorDialog = new InfoDialog(new java.awt.Frame(),true);
	// Must run after oldOrderConF is created on the line above, because initialOldData writes into
	// it and would fail on null.
	initialOldData();
	java.awt.Color foreground1 = getForeground("BACK10");
	java.awt.Color background1 = getBackground("BASE1");
	java.awt.Color background3 = getBackground("BACK10");	
	// These getForeground/getBackground results are not stored; only their call is kept.
	getForeground("FILTER1");
	getBackground("FILTER1");
	getForegroundInverse("FORE3");
	getBackgroundInverse("FORE3");
	getForegroundInverse("FORE5");
	getBackgroundInverse("FORE5");
	getForegroundInverse("FORE8");
	getBackgroundInverse("FORE8");
	getForegroundInverse("FORE9");
	getBackgroundInverse("FORE9");
	java.awt.Color foreground9 = getForeground("FILTER2");
	java.awt.Color background9 = getBackground("FILTER2");
	getLabelPanel().setBackground(background9);
	getLabelSymbol().setBackground(background9);
	getLabelSide().setBackground(background9);
	getLabelPrice().setBackground(background9);
	getLabelAccount().setBackground(background9);
	getLabelOrderNo().setBackground(background9);
	getLabelST().setBackground(background9);
	getLabelQT().setBackground(background9);
	getLabelEntry().setBackground(background9);
	getLabelPutTrough().setBackground(background9);
	getLabelSV().setBackground(background9);
	getLabelAO().setBackground(background9);
	getLabelSymbol().setForeground(foreground9);
	getLabelSide().setForeground(foreground9);
	getLabelPrice().setForeground(foreground9);
	getLabelAccount().setForeground(foreground9);
	getLabelOrderNo().setForeground(foreground9);
	getLabelST().setForeground(foreground9);
	getLabelQT().setForeground(foreground9);
	getLabelEntry().setForeground(foreground9);
	getLabelPutTrough().setForeground(foreground9);
	getLabelSV().setForeground(foreground9);
	getLabelActive().setForeground(foreground9);
	getLabelAO().setForeground(foreground9);
	getSymbolText().setBackground(background3);
	getSymbolText().setForeground(foreground1);	
	getSideText().setBackground(background3);
	getSideText().setForeground(foreground1);	
	getSideText().setSelectionStart(0);
	getSideText().setSelectionEnd(0);
	getPriceText().setBackground(background3);
	getPriceText().setForeground(foreground1);	
	getAccountText().setBackground(background3);
	getAccountText().setForeground(foreground1);	
	getOrderNoText().setBackground(background3);
	getOrderNoText().setForeground(foreground1);	
	getSTText().setBackground(background3);
	getSTText().setForeground(foreground1);	
	getQTText().setBackground(background3);
	getQTText().setForeground(foreground1);
	getEntryText().setBackground(background3);
	getEntryText().setForeground(foreground1);	
	getPutTroughText().setChoiceBackground(background3);
	getPutTroughText().setChoiceForeground(foreground1);	
	getServiceTypeText().setBackground(background3);
	getServiceTypeText().setForeground(foreground1);
	getActiveText().setBackground(background3);
	getActiveText().setForeground(foreground1);
	getAOText().setBackground(background3);
	getAOText().setForeground(foreground1);		
	getCheckBoxGrid().setBackground(getBackground ("BASE1"));
	getCheckBoxHeader().setBackground(getBackground ("TITLE1"));
	// In Fisbrk style, after-close mode uses the TITLE6 header colours and every other case uses
	// TITLE1. The check box header always follows the grid header.
	if(isFisbrkStyle()){		
		if(isAfterCloseFlag()){
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
			getCheckBoxHeader().setBackground(getBackground("TITLE6"));
		}else{
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
			getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		}
	}else{
		getOrderConfirmGrid().setHeaderBackground(getBackground ("TITLE1"));
		getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		getCheckBoxHeader().setBackground(getBackground ("TITLE1"));
	}	
	getOrderConfirmGrid().setBackground(background1);
	setBackground(background1);
	getOrderConfirmGrid().setRowSelectBackgroundColor (getBackground("HL1"));
	getLabelConfirmCancle().setForeground(foreground9);
	getLabelConfirmCancle().setBackground(background9);
	getConfirmCancleText().setForeground(foreground1);
	getConfirmCancleText().setBackground(background3);	
	manageParameters();	
	// A header effect is applied and the grid refreshed only for a positive window style.
	if (getWinStyle() > 0) {
		getOrderConfirmGrid().setHeaderEffect(getWinStyle());
		getOrderConfirmGrid().refresh();
	}
	hideConfirm();
	requestFocus();
	setChangeATCkeyCode(getKeyCode("ChangeOrderAfterClose"));
	setCancelKeyCode(getKeyCode("CancelOrder"));
	setActiveKeyCode(getKeyCode("ActiveOrder"));	
	setChangePriceKeyCode(getKeyCode("ChangePrice"));
	setChangeAccKeyCode(getKeyCode("ChangeAcc"));
	setCancelSameAccKeyCode(getKeyCode("CancelSameAcc"));
	setCancelSameSecKeyCode(getKeyCode("OrderConfirmT"));
	setApproveKeyCode(getKeyCode("ApproveConfirm"));
	setDisApproveKeyCode(getKeyCode("DisapproveConfirm"));
	setAlterOrderKeyCode(getKeyCode("AlterOrder"));
	setInquireKeyCode(getKeyCode("ApproveInfo"));
	addMouseListener(this);
	setMessageListSize(3);
	// The popup menu is added only when it has not been disabled.
	if(!isDisablePopupMenuScreen()){
		add(pPopupMenuScreen);		
	}
	getCancelPageConfirmText().setForeground(foreground1);
	getCancelPageConfirmText().setBackground(background3);
	getCancelPageConfirmLabel().setForeground(getForeground("CONFIRM1"));	
	// The cancel-page confirm panel starts hidden and is added to the screen at index 0.
	getCancelPageConfirmPanel().setBounds(400,2,150,17);
	getCancelPageConfirmPanel().setVisible(false);	
	getScreen().add(getCancelPageConfirmPanel(),0);
	// A maximum password length is set only when it is configured as positive.
	if(getMaxLengthPWD()>0)
		getPasswordText().setMaxLength(getMaxLengthPWD());	
	getPasswordText().setBackground(background3);
	getPasswordText().setForeground(foreground1);
	// Saves the column settings as they are after setup, as the default set.
	columnSettingDefault = getColumnSettings();	
	
}
/**
 * call the Order inquire window
 */
private void inquireActionEvent(){
	// Does nothing unless a row in range is selected. The order is first stored on the applet,
	// then a synthetic ApproveInfo key press is sent there to open the inquire window.
	if(getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()){
		getScreen().getApplet().setOrderObject(getOrderData());
		java.awt.event.KeyEvent genEvent = new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,getKeyCode("ApproveInfo"), ' ');
		getScreen().getApplet().dispatchEvent(genEvent);
	}
}
private boolean isActive(){
	// Passes the current selection back through setSelectedRow before the bounds check, so any
	// side effects of that setter happen first.
	setSelectedRow(getSelectedRow());
	// In mode 'C' this always returns false. Otherwise it returns true when no valid row is
	// selected or the selected order cannot be cancelled.
	if(getMode()!='C'){
		 if((getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) || (!getCanCancel())){
		 	return true;
		 }
	}
	return false;
}
public boolean isAfterCloseFlag(){
	return afterCloseFlag;
}
public boolean isAllCancle() {
	return allCancle;
}
public boolean isAllowGridMove() {
	return allowGridMove;
}
/**
 * Returns true when the quote code is 'e', 'k', 'b' or 'y'.
 */
public boolean isAllowQuote(char newQuote){
    // Only the lower-case codes 'e', 'k', 'b' and 'y' are accepted; upper-case letters are
    // rejected.
    if(newQuote == 'e' ||
       newQuote == 'k' ||
       newQuote == 'b' ||
       newQuote == 'y')
      return true;
    else
       return false;
}
/**
 * Shows an error and returns true when the selected order cannot be cancelled.
 * @return
 */
private boolean isCancel(){
	setSelectedRow(getSelectedRow());
	// Same test as isActive, except that on failure it also shows the cancel error dialog before
	// returning true.
	if(getMode()!='C'){
		 if((getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) || (!getCanCancel())){
			InfoDialog.showInfoDialog("Operation Error",showCancelErrorText());
		 	errorDialog.requestFocus();
			return true;
		 }
	}
	return false;
}
private boolean isChangeAccount(){
	// Returns true and shows an error when no row in range is selected. Callers treat true as
	// "stop the operation".
	if(getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()){
		InfoDialog.showInfoDialog("Operation Error",showChangeAccountErrorText());
	 	errorDialog.requestFocus();
		return true;
	}
	return false;
}
private boolean isChangePrice(){
	if(getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()){
		InfoDialog.showInfoDialog("Operation Error",showChangePriceErrorText());
	 	errorDialog.requestFocus();
		return true;
	}
	return false;
}

public boolean isDisablePopupMenuScreen() {
	return disablePopupMenuScreen;
}
public boolean isDoOperation() {
	return doOperation;
}
public boolean isDynamic() {
	return dynamic;
}
public boolean isEnableSubKey() {
	return enableSubKey;
}
public boolean isExpandFlag(){
	return ExpandFlag;
}
public boolean isFlagSendMsg() {
	return flagSendMsg;
}
public boolean isHaveDataInGrid(){
	// Only row 0 is checked. The grid counts as having data if any cell in that row holds
	// non-blank text.
	for(int i=0;i<getOrderConfirmGrid().getNumberOfColumns();++i){
		String ss = getOrderConfirmGrid().getGridCell(0,i);
		if(ss!=null&&!ss.trim().equalsIgnoreCase(""))
			return true;
	}
	return false;
}
public boolean isHideCheckBox() {
	return HideCheckBox;
}
public boolean isHidePanel() {
	return hidePanel;
}
public boolean isOffer_Publish_Style() {
	return Offer_Publish_Style;
}
public boolean isReviewOrderFixProtocol() {
	return ReviewOrderFixProtocol;
}
public boolean isShowFilter() {
	return showFilter;
}
public boolean isShowFilterPanel(){
	// Visibility of the Symbol field stands in for the whole filter panel.
	if(getSymbolText().isVisible()){			
		return true;
	}
	return false;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AOrderConfirmTPanel aOrderConfirmPanel;
		aOrderConfirmPanel = new AOrderConfirmTPanel();
		frame.add("Center", aOrderConfirmPanel);
		frame.setSize(aOrderConfirmPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
 /**
  * manage filter text field setting
  * @param fillterSettings
  */
 private void manageFilterSetting(String[] fillterSettings){
	 int GAP = 0;		 
     int X,Y;
     int fillterCount = fillterSettings.length;     
     String textOne = null;
     String textTwo = null;
     X = 1;
	 // Every filter field sits on the same row, 125 scaled pixels plus the label panel height from
	 // the top. Labels are placed at y=2 above their fields.
	 Y = (int)(125.0 * ScreenFunction.getMultiplierY()) + getLabelPanel().getSize().height;
	 for(int i=0;i<fillterCount;i++){		 
		 // From the second filter on, each field starts 5 pixels after the previous one. For
		 // example, with a Symbol width of 60, Symbol sits at X=1 and the next field at 1+60+5=66.
		 if(i != 0) //The first one don't have "space" between itself and the label on it.
			 GAP = 5;
		 	
		 	// The entry is read from getFillterSetttings() rather than the fillterSettings
		 	// parameter; only the count comes from the parameter, so both must be the same length.
		 	String temp = new String(getFillterSetttings()[i]);
	    	int index = temp.indexOf(",");
	    	
	    	if(index != -1){
	    	textOne = temp.substring(0,index);    	 
	    	textTwo = temp.substring(index+1,temp.length());
	    	}	    				    				
	    	// If an entry has no comma, textOne and textTwo keep the values of the previous entry,
	    	// so that pair is stored again. A comma-less first entry stores null, which Properties
	    	// rejects with NullPointerException.
	    	FillterData.put(textOne,textTwo);//setting the hash table
	    				    			    					
			if(Compare.equalsIgnoreCase(getFillterName(i),"Symbol")){
				getSymbolText().setLocation(X+=GAP, Y);
				getLabelSymbol().setText((String)FillterData.get("Symbol"));				
				getLabelSymbol().setLocation(X,2);
				X+=getSymbolText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Side")){
				getSideText().setLocation(X+=GAP, Y);
				getLabelSide().setText((String)FillterData.get("Side"));				
				getLabelSide().setLocation(X,2);					
				X+=getSideText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Price")){
				getPriceText().setLocation(X+=GAP, Y);
				getLabelPrice().setText((String)FillterData.get("Price"));				
				getLabelPrice().setLocation(X,2);					
				X+=getPriceText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Account")){
				getAccountText().setLocation(X+=GAP, Y);
				getLabelAccount().setText((String)FillterData.get("Account"));				
				getLabelAccount().setLocation(X,2);
				X+=getAccountText().getSize().width;				
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Order#")){
				getOrderNoText().setLocation(X+=GAP, Y);
				getLabelOrderNo().setText((String)FillterData.get("Order#"));				
				getLabelOrderNo().setLocation(X,2);
				X+=getOrderNoText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Status")){
				getSTText().setLocation(X+=GAP, Y);
				getLabelST().setText((String)FillterData.get("Status"));				
				getLabelST().setLocation(X,2);
				X+=getSTText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Quote")){
				getQTText().setLocation(X+=GAP, Y);
				getLabelQT().setText((String)FillterData.get("Quote"));				
				getLabelQT().setLocation(X,2);
				X+=getQTText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Entry")){
				getEntryText().setLocation(X+=GAP, Y);
				getLabelEntry().setText((String)FillterData.get("Entry"));				
				getLabelEntry().setLocation(X,2);
				X+=getEntryText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Puttrough")){
				// The Puttrough choice is placed 20 pixels left of the usual position and one
				// pixel higher, while its label is shifted 20 back to the right. This keeps the
				// label at the normal gap even though the control starts further left.
				getPutTroughText().setLocation(X+=(GAP-20), Y-1);
				getLabelPutTrough().setText((String)FillterData.get("Puttrough"));				
				getLabelPutTrough().setLocation(X+20,2);
				X+=getPutTroughText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"ServiceType")){				
				// With ServiceTypeFilter off, the ServiceType entry takes no horizontal space and
				// the following fields close up behind it.
				if(ServiceTypeFilter){
					getServiceTypeText().setLocation(X+=GAP, Y);
					getLabelSV().setText((String)FillterData.get("ServiceType"));					
					getLabelSV().setLocation(X,2);					
					X+=getServiceTypeText().getSize().width;
				}				
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Active")){				
				getActiveText().setLocation(X+=GAP, Y);
				getLabelActive().setText((String)FillterData.get("Active"));					
				getLabelActive().setLocation(X,2);					
				X+=getActiveText().getSize().width;					
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"AO")){				
				getAOText().setLocation(X+=GAP, Y);
				getLabelAO().setText((String)FillterData.get("AO"));					
				getLabelAO().setLocation(X,2);					
				X+=getAOText().getSize().width;					
			}				
	 }	 
 }

    
    
}
