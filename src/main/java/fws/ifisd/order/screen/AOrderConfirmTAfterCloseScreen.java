/*
 * Builds an AWT screen for viewing orders after the close, made of one order table panel and a
 * one-cell account-name grid. The panel is created lazily by its getter with its column, filter
 * and operation settings. initialize adds the panel and the grid, sets authorize type 'T', hands
 * the panel the account-name label and grid, and lets the "FilterSettings" screen property replace
 * the panel's filter list. Paging, account, trader and focus calls are forwarded to the panel, and
 * the screen's page label only mirrors the panel's current page.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderConfirmTPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.Tokenizer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class AOrderConfirmTAfterCloseScreen extends BaseOrderScreen{
	private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;
	private Label ivjAccNameLabel = null;
	private ScsGrid ivjAccNameGrid = null;


public AOrderConfirmTAfterCloseScreen() {
	super();
	initialize();
}
public AOrderConfirmTAfterCloseScreen(LayoutManager layout) {
	super(layout);
}
public AOrderConfirmTAfterCloseScreen(MainApplet owner) {
	super( owner );
	initialize();


}
public void copyToClipboard(){

	// The table holds the panel's visible rows plus one header row, across every column currently
	// configured in the panel.
	int row = getAOrderConfirmTPanel1().getNumberOfRow()
		+1/*header*/;
	int col = getAOrderConfirmTPanel1().getColumnSettings().length;
	ClipboardMapTable mapTable = ClipboardMapTable
		.allocateTable(row, col);
	mapTable.addSubTable(getAOrderConfirmTPanel1()
		.getClipBoardString(),0,0,row,col
	);
	mapTable.copyToClipboard();
}
public OrdersConfirmT getOrder() {
	return getAOrderConfirmTPanel1().getOrderData();
}
public void setOrder(Object ord) {
	//Don't implement.

}
public java.lang.String getAccount() {
	return getAOrderConfirmTPanel1().getAccountID();
}
public java.lang.String getSecSymbol() {
	return null;
}
public java.lang.String getTrader() {
	return null;
}
private void handleException(Throwable exception) {

	// Prints the trace and returns, so building continues. If a getter's constructor throws, that
	// field stays null until the next call.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		
		setName("AOrderConfirmTAfterCloseScreen");
		setShowPageControlBar( true );
		setForceLoadScreenEverytime(true);
		setShowCopyClipboard(true);	
		setSize(809, 199);
		setShowTitleBar(true);
		add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
		add(getAccNameGrid(), getAccNameGrid().getName());

	} catch (Throwable exception) {
		handleException(exception);
	}

	// Set after the try block, so these settings apply even if adding components failed.
	setAuthorizeType('T');
	
	setBackground(this.getApplet().getColorField("BASE1").getBackground());
	setForeground(this.getApplet().getColorField("BASE1").getForeground());
	setTitle("View Order After Close");
	setPageLabel();

	// Only the grid is added to the screen; the label is passed to the panel but not added here.
	getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
	getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());

	manageParameter();

}


private void manageParameter() {
	// The property is a comma list of keys such as "price, symbol". Each token is trimmed and
	// matched case-insensitively against defaultFilterSettings, and the display entry at the same
	// index is appended in the property's order. So "price, symbol" gives {"Price,PRICE",
	// "Symbol,INSTRUMENT"}, and unknown tokens are skipped.
	String tmpFilterSettingsString = Parameter.getParameterString(this.getPropertiesScreen(),
		"FilterSettings",null);
	String[] filterSetttings = {
	"Account,ACCOUNT","AO,A/O","Symbol,INSTRUMENT","Price,PRICE",
	"Side,SIDE","Status,ST","Order#,ORDER#",
	"Quote,QT","Entry,ENTRY","ServiceType,SV"
	};
	String[] defaultFilterSettings =  {
		"ACCOUNT"
	,	"AO"
	,	"SYMBOL"
	,	"PRICE"
	,	"SIDE"
	,	"STATUS"
	,	"ORDER#"
	,	"QUOTE"
	,	"ENTRY"
	,	"SERVICETYPE"
};
	String[] tmpFilterSettings = new String[filterSetttings.length];

	Tokenizer tk = new Tokenizer(tmpFilterSettingsString,',');

	// When the property is absent, the panel keeps the nine filters set in its getter.
	if( tmpFilterSettingsString != null ){
		int i = 0, index = 0, head = 0, tail = 0 ;
		String[] compose = null;

		while( tk.hasMoreTokens() ) {
			String tmp = tk.nextToken().trim();

			for( int j=filterSetttings.length-1;j>=0;j-- ) {
				if( defaultFilterSettings[j].equalsIgnoreCase(tmp) ) {
					tmpFilterSettings[i++] = filterSetttings[j];
					// Setting j to -1 ends the scan after the first match, so each token adds at
					// most one entry.
					j = -1;
				}
			}
		}

		// With fewer than ten matches the filled prefix is copied into an array of the exact
		// length; with exactly ten, the whole array is used.
		if( i < tmpFilterSettings.length ) {
			compose = new String[i];
			for( --i;i>=0;i-- ) {
				compose[i] = tmpFilterSettings[i];
			}
		}else {
			compose = tmpFilterSettings;
		}
		getAOrderConfirmTPanel1().setFillterSetttings(compose);
	}
}

public void setAccount(String acc) {
	// The panel's text-field values are cleared before the new account is set, and the label then
	// takes the panel's page.
	getAOrderConfirmTPanel1().clearTFValue();
	getAOrderConfirmTPanel1().setAccID(acc);
	setPage(getAOrderConfirmTPanel1().getPage());
}
public void setSymbol(String s) {
}

	protected void setTrader( String t ) {
		getAOrderConfirmTPanel1().setTrader(t);
	}
/**
 * @param obj java.lang.Object The observed object.
 */
public void update(Observable o, Object obj) {
	
	super.update(o, obj);
}
	public void requestMessageLoseConnect() {
		getAOrderConfirmTPanel1().sendMessageLoseConnection();
	}
	
	
/**
 * Return the AOrderConfirmTPanel1 property value.
 * @return fws.ifisd.order.screen.component.AOrderConfirmTPanel
 */
public AOrderConfirmTPanel getAOrderConfirmTPanel1() {
	// The panel starts hidden, in mode 'N', dynamic, with the filter bar shown and only operation
	// "C". Its bounds of 0, 22, 800, 195 are changed later by resize.
	if (ivjAOrderConfirmTPanel1 == null) {
		try {
			ivjAOrderConfirmTPanel1 = new fws.ifisd.order.screen.component.AOrderConfirmTPanel();
			ivjAOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
			
			ivjAOrderConfirmTPanel1.setHidePanel(true);
			ivjAOrderConfirmTPanel1.setMode('N');
        	
                String[] columnSettings = 
                {
                	"OrderNumber,64,L,ORDER#",
				  	"OrderFlag,15,R,",
				  	"Side,35,L,SIDE",
				  	"Symbol,200,L,INSTRUMENT",
					"OrderVolume,56,R,QTY",
					"OrderPrice,56,R,PRICE",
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
					"StopConFlag,50,C,ACSTOP",
					"ValidDate,60,C,DATE",	
					"Time,60,C,TIME",
					"Session,60,L,SESSION",
					"PutThroughFlag,6",
					"AcctType,10,L,PC",
					"OrderStatus",
					"TTF,10,C,TT",
					"Entry,40,C,ENTRY",
					"OrderTime,60,C",
					"MatchPrice,56,L",
					"BrokerID,40,C,BK#",
					"BrokerOrderNumber,60,C,BK.ORD#",
					"Reason,85,C,REASON",
					"Active,50,C,ACTIVE",
					"TchAccount,100,R,TCH-ACCOUNT",
					"CounterParty,80,C,CPM",
					"ClearingDate,80,C,CL.DATE",
					"TradingDate,80,C,TRD.DATE"
                };
			
			ivjAOrderConfirmTPanel1.setColumnSettings(columnSettings);
			ivjAOrderConfirmTPanel1.setColumnSettingDefault(columnSettings);
			ivjAOrderConfirmTPanel1.setAfterCloseFlag(true);
			
			String[] fillterSetttings = {
					  	 "Account,ACCOUNT",
					  	 "Symbol,STOCK",
						 "Price,PRICE",
					  	"Side,SIDE",
						"Status,ST",
						"Order#,ORDER#",
						"Quote,QT",
						"Puttrough,VT",
						"Entry,ENTRY"
			};
			ivjAOrderConfirmTPanel1.setFillterSetttings(fillterSetttings);
			
			
			ivjAOrderConfirmTPanel1.setShowFilter(true);	
			
			ivjAOrderConfirmTPanel1.setDynamic(true);
			ivjAOrderConfirmTPanel1.setBounds(0, 22, 800, 195);
			String[] operationSettings ={"C"};
			ivjAOrderConfirmTPanel1.setOperationSettings(operationSettings);
			ivjAOrderConfirmTPanel1.setAfterCloseFlag(true);
			ivjAOrderConfirmTPanel1.setAllowGridMove(true);
			ivjAOrderConfirmTPanel1.setDisablePopupMenuScreen(true);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAOrderConfirmTPanel1;
}
/**
 * Return the AccNameLabel property value.
 * @return java.awt.Label
 */
public Label getAccNameLabel() {
	if (ivjAccNameLabel == null) {
		try {
			ivjAccNameLabel = new java.awt.Label();
			ivjAccNameLabel.setName("AccNameLabel");
			ivjAccNameLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjAccNameLabel.setText("AccName");
			ivjAccNameLabel.setBounds(285, 0, 293, 19);
			// This second setFont replaces the one above, so the label uses bold Dialog 12.
			ivjAccNameLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccNameLabel;
}
/**
 * Return the AccNameGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public ScsGrid getAccNameGrid() {
	if (ivjAccNameGrid == null) {
		try {
			ivjAccNameGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjAccNameGrid.setName("AccNameGrid");
			ivjAccNameGrid.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjAccNameGrid.setBounds(233, 0, 274, 21);
			// This Dialog font replaces the Arial one set above.
			ivjAccNameGrid.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
			// One headerless row in a single 274-wide column, with "Acc Name" shown until the
			// panel fills it in.
			String[] viewPortGridcolumnSettings = {"|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH"};
			ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);	
			ivjAccNameGrid.setSelectedBlankRow(false);
			ivjAccNameGrid.setCustomizeGrid(false);
			ivjAccNameGrid.setRowSelectColor(Color.white);
			ivjAccNameGrid.setRowSelectBorder(false);
			ivjAccNameGrid.setNumberOfRows(1);
			ivjAccNameGrid.setShowHeader(false);
			ivjAccNameGrid.setGridTextColor(Color.white); 
			ivjAccNameGrid.setGridCell(0,0,"Acc Name");
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccNameGrid;
}
public void nextPage() {
	getAOrderConfirmTPanel1().nextPage();
	setPageLabel();
}
public void prevPage() {
	getAOrderConfirmTPanel1().prevPage();
	setPageLabel();
}
private void setPageLabel() {
	setPage(getAOrderConfirmTPanel1().getPage());
}
public void removeMessages() {
	
	getAOrderConfirmTPanel1().resetMessage();
	
	// The getter makes the panel dynamic, so checkboxes are cleared here only if that setting has
	// been changed.
	if( !getAOrderConfirmTPanel1().isDynamic() ) {
		getAOrderConfirmTPanel1().clearCheckBox();
	}
	
	// The panel's page is synced to the screen's page before the pending request is cancelled and
	// the table cleared. After that, the selection goes to -1 and the request number and flag are
	// reset to 0 and 1.
	getAOrderConfirmTPanel1().setPage(getPage());
	getAOrderConfirmTPanel1().cancelRequest();
	getAOrderConfirmTPanel1().clear();
	getAOrderConfirmTPanel1().hideConfirm();

	getAOrderConfirmTPanel1().setSelectedRow(-1);
	getAOrderConfirmTPanel1().setFlagSendMsg(false);
	getAOrderConfirmTPanel1().setRequestNo(0);
	getAOrderConfirmTPanel1().setRequestFlag(1);
}
public void requestFocus() {
	getAOrderConfirmTPanel1().requestFocus();
}
public void resize() {

	// The 20-pixel offset applies only when both bars are shown; with one bar or none the panel
	// sits at y 0.
	int y = ( isShowPageControlBar() && isShowTitleBar() ) ? 20 : 0;
	int row = getAOrderConfirmTPanel1().getTmp();
	getAOrderConfirmTPanel1().setNumberOfRow(row);
	getAOrderConfirmTPanel1().setLocation(0, y);
	// The panel's row count comes from getTmp, and the screen height is the panel height plus the
	// offset minus 18; for example, 195 + 20 - 18 = 197.
	setSize(getAOrderConfirmTPanel1().getSize().width, getAOrderConfirmTPanel1().getSize().height + y-18);
}
}
