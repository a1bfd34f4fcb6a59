/*
 * Shows order confirmations beside an admin market panel on one fixed-width AWT screen. Both
 * panels are created lazily by private getters and added to the screen during initialize.
 * initialize also reads the RequestDealMessage screen parameter. That flag decides whether
 * showScreen sends a request message to the applet's message manager and whether removeMessages
 * sends the matching cancel. resize then places the two panels side by side. copyToClipboard
 * copies the order panel's table text.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.market.screen.component.AdminNasdaqPanel;
import fws.ifisd.order.msg.order_web.AVd;
import fws.ifisd.utils.Parameter;

public class AViewOrderConfirmTAdminNasdaqScreen extends BaseOrderScreen {
	private fws.ifisd.order.screen.component.AOrderConfirmTAdminNasdaqPanel aOrderConfirmTAdminNasdaqPanel = null;
	private fws.ifisd.market.screen.component.AdminNasdaqPanel adminNasdaqPanel = null;
	/**
	 * Set only through setAccID and independent of the panel account read and written by
	 * getAccount and setAccount.
	 */
	private String accID = "";
	/**
	 * Stays false unless manageParameter finds the screen parameter, so a screen built without
	 * initialize never sends request or cancel messages.
	 */
	private boolean requestDealMessage = false;

public AViewOrderConfirmTAdminNasdaqScreen() {
	super();
	initialize();
}

public AViewOrderConfirmTAdminNasdaqScreen(fws.ifisd.applet.MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * Skips initialize, so no panels are added and the deal-message flag keeps its false default.
 */
public AViewOrderConfirmTAdminNasdaqScreen(java.awt.LayoutManager layout) {
	super(layout);
}


public void copyButton1_ActionPerformed(java.awt.event.ActionEvent e) {
	copyToClipboard();
	return;
	}
	
/**
 * Sizes the clipboard table as one more row than the panel reports and one column per current
 * column setting. With the six rows set at creation and the seven columns left by initialize, that
 * gives a 7 by 7 table.
 */
public void copyToClipboard() {
	int row = getAOrderConfirmTAdminNasdaqPanel().getNumberOfRow() + 1;
	int col = getAOrderConfirmTAdminNasdaqPanel().getColumnSettings().length;
	fws.ifisd.base.component.ClipboardMapTable mapTable = fws.ifisd.base.component.ClipboardMapTable.allocateTable(row, col);
	mapTable.addSubTable(getAOrderConfirmTAdminNasdaqPanel().getClipBoardString(),0,0,row, col);
	mapTable.copyToClipboard();
	return;
}
	
public java.lang.String getAccID() {
	return accID;
}

public java.lang.String getAccount() {
	return getAOrderConfirmTAdminNasdaqPanel().getAccountID();
}


/**
 * Creates and configures the panel on first call only. If the constructor throws, the field stays
 * null and the next call retries. If a later step throws, the partly configured panel is kept.
 * Each setColumnSettings call replaces the one before, so the 19-column list ends up as both
 * current and default settings.
 */
private fws.ifisd.order.screen.component.AOrderConfirmTAdminNasdaqPanel getAOrderConfirmTAdminNasdaqPanel() {
	if (aOrderConfirmTAdminNasdaqPanel == null) {
		try {
			aOrderConfirmTAdminNasdaqPanel = new fws.ifisd.order.screen.component.AOrderConfirmTAdminNasdaqPanel();
			aOrderConfirmTAdminNasdaqPanel.setName("AOrderConfirmTAdminNasdaqPanel");
			String[] columnSettingDefault = {"OrderNumber,72,L,ORDER#","PutThroughFlag,5","Side,16,L,BS","Symbol,80,L","OrderVolume,72,L","OrderPrice,76,L","TotalMatch,72,L","Unmatch,72,L","PublishVolume,83,L","Account,80,L","AcctType,16,L,PC","Status,37,L,ST","Quote,6,C,QT","TTF,6,C,TT","OrderType,6,C,O","ServiceType,6,C,S"};
			aOrderConfirmTAdminNasdaqPanel.setColumnSettingDefault(columnSettingDefault);
			aOrderConfirmTAdminNasdaqPanel.setHidePanel(true);
			String[] columnSettings = {
				"OrderNumber,64,L,ORDER#",	
				"Side,35,L,SIDE",			
				"Symbol,200,L,INSTRUMENT",		
				"OrderVolume,56,R,QTY",		
				"OrderPrice,56,L,PRICE",	 		
				"TotalMatch,56,R,MATCHED",	
				"Unmatch,66,R,UNMATCH",	
				"PublishVolume,56,R,PUBLISH",	
				"Account,80,L,ACCOUNT",			
				"Status,40,L,ST",				
				"Quote,9,C,Q",					
				"OrderType,10,C,OT",
				"ServiceType,10,C,S",
				"MarketOrderNumber,150,L,Mkt.Ord#",
				"Condition,30,C,CON.",
				"ValidDate,80,C,DATE"	
			
			};
			aOrderConfirmTAdminNasdaqPanel.setColumnSettings(columnSettings);
			aOrderConfirmTAdminNasdaqPanel.setNumberOfRow(6);
			aOrderConfirmTAdminNasdaqPanel.setBounds (0, 22, 800, 174);
			String[]  columnSetting = {
				"OrderNumber,64,L,ORDER#",
				"Side,35,L,SIDE",				
				"Symbol,200,L,INSTRUMENT",			
				"OrderVolume,56,R,QTY",			
				"OrderPrice,56,L,PRICE",		 				
				"TotalMatch,56,R,MATCHED",		
				"Unmatch,66,R,UNMATCH",
				"PublishVolume,56,R,PUBLISH",	
				"Account,80,L,ACCOUNT",			
				"Status,40,L,ST",				
				"Quote,9,C,Q",					
				"OrderType,10,C,OT",
				"ServiceType,10,C,S",
				"MarketOrderNumber,150,L,Mkt.Ord#",
				"Condition,30,C,CON.",
				"StopConFlag,40,C,STOP",
				"ValidDate,80,C,DATE",		
				"Active,50,C,ACTIVE",
				"TchAccount,100,L,TCH-ACCOUNT"
				
			};
			aOrderConfirmTAdminNasdaqPanel.setColumnSettings(columnSetting);
			aOrderConfirmTAdminNasdaqPanel.setColumnSettingDefault(columnSetting);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return aOrderConfirmTAdminNasdaqPanel;
}


private static void getBuilderData() {
}

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return getAOrderConfirmTAdminNasdaqPanel().getOrderData();
}

public java.lang.String getSecSymbol() {
	return null;
}


public java.lang.String getTrader() {
	return null ;
}

private AVd generateAVd() {
	AVd avd = new AVd();
	avd.setRequest();
	return avd;
}

private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
}

private void initialize() {
	try {
		setName("AViewOrderConfirmTAdminNasdaqScreen");
		setRequestLoseConnect(true);
		setSize(800,199);
		setAuthorizeType('T');
		// The panels are created here, after setSize, so the admin panel's bounds use the 800 by
		// 199 size.
		add(getAOrderConfirmTAdminNasdaqPanel() , getAOrderConfirmTAdminNasdaqPanel().getName());
		add(AdminNasdaqPanel(), AdminNasdaqPanel().getName());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	// Runs after the panel getter, so these seven columns replace the 19-column current settings,
	// while the default settings remain the 19-column list.
	String[] columnSettingTemp ={
				"OrderNumber,40,L,ORDER#",	
				"Symbol,65,L",		
				"OrderVolume,50,R",		
				"OrderPrice,45,R",	 		
				"TotalMatch,45,R",		
				"Status,18,L,ST",				
				"Quote,8,C"											
			};
	getAOrderConfirmTAdminNasdaqPanel().setColumnSettings(columnSettingTemp);
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	setPageLabel();
		
	// Runs last in initialize so the flag is known before showScreen calls requestMessage.
	manageParameter();
	return;
}

public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame aFrame = new java.awt.Frame();
		AViewOrderConfirmTAdminNasdaqScreen aAViewOrderConfirmTScreen = new AViewOrderConfirmTAdminNasdaqScreen();
		aFrame.add("Center", aAViewOrderConfirmTScreen);
		aFrame.setSize(aAViewOrderConfirmTScreen.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// The frame is first sized to the screen and then grown by its insets, so the content
		// area, not the outer frame, matches the screen size.
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	// Uses the current flag value as the fallback, so a missing parameter keeps it false.
	setRequestDealMessage(Parameter.getParameterBoolean(getPropertiesScreen(),"RequestDealMessage",isRequestDealMessage()));
	return;

}
public void requestMessage() {
	if (isRequestDealMessage()) {
		// Sends only when the flag is set, which keeps it paired with the cancel sent by
		// removeMessages.
		getApplet().getMsgM().send(generateAVd().getMsg());
	}
}
public void nextPage() {

	return;
}
public void prevPage() {

	return;
}
/**
 * Clears the panel's messages, request and data and sets its request state. It then sends a cancel
 * only when requestMessage would have sent a request.
 */
public void removeMessages()
{
	getAOrderConfirmTAdminNasdaqPanel().resetMessage();
	getAOrderConfirmTAdminNasdaqPanel().cancelRequest();
	getAOrderConfirmTAdminNasdaqPanel().clear();
	getAOrderConfirmTAdminNasdaqPanel().setFlagSendMsg(false);
	getAOrderConfirmTAdminNasdaqPanel().setRequestFlag(1);
	if (isRequestDealMessage()) {
		getApplet().getMsgM().send(generateAVd().getCancelMsg());
	}
	return;
}	
public void requestFocus() {



}

/**
 * Puts the admin panel at the origin and the order panel immediately to its right. The screen
 * keeps its 800 width and takes the admin panel's height.
 */
public void resize() {

	AdminNasdaqPanel().setLocation(0,0);
	AdminNasdaqPanel().resize();
	getAOrderConfirmTAdminNasdaqPanel().setLocation(AdminNasdaqPanel().getLocation().x + AdminNasdaqPanel().getSize().width, 0);
	getAOrderConfirmTAdminNasdaqPanel().resize();
	setSize(800,AdminNasdaqPanel().getSize().height);
	return;
}
public void setAccID(java.lang.String newAccID) {
	accID = newAccID;
}
public void setAccount(String acc) {
	getAOrderConfirmTAdminNasdaqPanel().setAccID(acc);
}

public void setOrder(Object ord) {

}

private void setPageLabel() {
	


	return;
}
public void setSymbol(String s) {

}
public void setTrader(String t) {
	getAOrderConfirmTAdminNasdaqPanel().setTrader(t);

}
public void requestMessageLoseConnect() {
	getAOrderConfirmTAdminNasdaqPanel().sendMessageLoseConnection();
}
/**
 * The second setBounds overrides the first. The panel ends up at x 380 with the screen's size at
 * creation time until resize moves it to the origin.
 */
private AdminNasdaqPanel AdminNasdaqPanel() {
	if (adminNasdaqPanel == null) {
		try {
			adminNasdaqPanel = new AdminNasdaqPanel();
			adminNasdaqPanel.setName("AdminNasdaqPanel");
			adminNasdaqPanel.setBounds (0, 0, 800, 130);
			adminNasdaqPanel.setBounds (380, 0, getSize().width, getSize().height);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return adminNasdaqPanel;
}
/**
 * @return boolean
 */
public boolean isRequestDealMessage() {
	return requestDealMessage;
}
/**
 * @param newRequestDealMessage boolean
 */
public void setRequestDealMessage(boolean newRequestDealMessage) {
	requestDealMessage = newRequestDealMessage;
}
/**
 * The base class shows the screen first, and the conditional request is sent afterwards.
 */
public void showScreen() {
	super.showScreen();
	requestMessage();
	return;
	
	
}
}
