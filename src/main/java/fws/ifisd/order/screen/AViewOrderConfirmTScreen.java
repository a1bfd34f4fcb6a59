/*
 * Shows order confirmations in a lazily built AOrderConfirmTPanel, with a one-cell account-name
 * grid laid over the top of the screen. initialize sets up the screen, adds the panel and the
 * grid, applies the applet's BASE1 colours, and then runs manageParameter, which may replace the
 * panel's filter list and sets the fix-protocol flag from the screen properties. Paging, clearing,
 * account changes, lose-connect requests and clipboard copy are all forwarded to the panel. After
 * a page change the screen's page label is copied back from the panel. The LayoutManager
 * constructor skips initialize, so nothing is added or configured there.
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

import java.awt.Label;

public class AViewOrderConfirmTScreen extends BaseOrderScreen {

	/**
	 * Created on first use by getAOrderConfirmTPanel1; the rest of the class reaches the panel
	 * only through that getter.
	 */
	private AOrderConfirmTPanel aOrderConfirmTPanel1 = null;
	/**
	 * Read and written only by getAccID and setAccID; getAccount reads the account from the panel,
	 * not from this field.
	 */
	private String accID = "";
	public AViewOrderConfirmTScreen() {
		super();
		initialize();
	}
	public AViewOrderConfirmTScreen(MainApplet applet) {
		super(applet);
		initialize();
	}
	public AViewOrderConfirmTScreen(java.awt.LayoutManager layout) {
		super(layout);
	}
	public void copyButton1_ActionPerformed(java.awt.event.ActionEvent e) {
		(this).copyToClipboard();
		return;
	}
	@Override
	public void copyToClipboard() {
		// The table gets one more row than the panel's row count. For example, the 8 rows and 19
		// column settings set up in the getter give a 9 by 19 table, which the panel's clipboard
		// string fills from cell 0,0.
		int row =  getAOrderConfirmTPanel1().getNumberOfRow() + 1;
		int col = getAOrderConfirmTPanel1().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getAOrderConfirmTPanel1().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}
	public java.lang.String getAccID() {
		return accID;
	}
  private Label accNameLabel = null;
	/**
	 * Built once; the Dialog font set last replaces the Arial one. The label is never added to the
	 * screen; initialize hands it to the panel with setTmpAccNameLabel.
	 */
	private Label getAccNameLabel() {
		if (accNameLabel == null) {
			try {
				accNameLabel = new Label();
				accNameLabel.setName("AccNameLabel");
				accNameLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				accNameLabel.setText("AccName");
				accNameLabel.setBounds(233, 0, 274, 21);
				accNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accNameLabel;
	}
	
  private ScsGrid accNameGrid = null;
	/**
	 * Builds the grid once: one row, no header, white text, "Acc Name" in cell 0,0, with the same
	 * bounds as the label. initialize both adds it to the screen and hands it to the panel.
	 */
	private ScsGrid getAccNameGrid() {
		if (accNameGrid == null) {
			try {
				accNameGrid = new ScsGrid();
				accNameGrid.setName("AccNameGrid");
				accNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				accNameGrid.setBounds(233, 0, 274, 21);
				accNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				// The boolean literals are concatenated into the spec as the text "false"; the 274
				// width matches the grid's bounds.
				String[] viewPortGridcolumnSettings = { "|CENTER|CENTER|274|"+ false+"|true|"+ false+"|VARIABLEWIDTH" };
				accNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				accNameGrid.setSelectedBlankRow(false);
				accNameGrid.setCustomizeGrid(false);
				accNameGrid.setRowSelectColor(java.awt.Color.white);
				accNameGrid.setRowSelectBorder(false);
				accNameGrid.setNumberOfRows(1);
				accNameGrid.setShowHeader(false);
				accNameGrid.setGridTextColor(java.awt.Color.white);
				accNameGrid.setGridCell(0, 0, "Acc Name");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accNameGrid;
	}
	@Override
	public String getAccount() {
				// The account comes from the panel rather than from accID.
				return getAOrderConfirmTPanel1().getAccountID();
	}
	/**
	 * Column settings are assigned three times here. Only the last pair of calls lasts: it sets
	 * the same 19-entry list as both the current and the default columns. The filter list set here
	 * stays in effect unless manageParameter finds a FilterSettings property.
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		if (aOrderConfirmTPanel1 == null) {
			try {
				aOrderConfirmTPanel1 = new AOrderConfirmTPanel();
				aOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
				
				String[] columnSettingDefault = { 
					"OrderNumber,72,L,ORDER#", 
					"PutThroughFlag,5", 
					"Side,16,L,BS", 
					"Symbol,80,L", 
					"OrderVolume,72,L", 
					"OrderPrice,76,L", 
					"TotalMatch,72,L", 
					"Unmatch,72,L", 
					"PublishVolume,83,L", 
					"Account,80,L", 
					"AcctType,16,L,PC" , 
					"Status,37,L,ST", 
					"Quote,6,C,QT", 
					"TTF,6,C,TT",
					"OrderType,6,C,O", 
					"ServiceType,6,C,S" };				 
				aOrderConfirmTPanel1.setColumnSettingDefault(columnSettingDefault);
				aOrderConfirmTPanel1.setHidePanel(true);				
				
				String[] viewColumnSettings = { 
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
					"ValidDate,80,C,DATE" };				 
				aOrderConfirmTPanel1.setColumnSettings(viewColumnSettings);
				
				// These 10 filters remain in use when no FilterSettings property exists. Note that
				// Symbol is labelled STOCK here and there is no Active entry.
				String[] fillterSettings = {  "Account,ACCOUNT", "Symbol,STOCK", "Price,PRICE",  "Side,SIDE",  "Status,ST",  "Order#,ORDER#", "Quote,QT","Puttrough,VT", "Entry,ENTRY" ,"ServiceType,SV"  };
				aOrderConfirmTPanel1.setFillterSetttings(fillterSettings);
				
				aOrderConfirmTPanel1.setDynamic(true);
				aOrderConfirmTPanel1.setShowFilter(true);
				// This row count also sets the row count of the clipboard table in
				// copyToClipboard.
				aOrderConfirmTPanel1.setNumberOfRow(8);
				aOrderConfirmTPanel1.setBounds(0, 22, 800, 174);
				aOrderConfirmTPanel1.setAllowGridMove(true);
				
				// This final list adds StopConFlag, Active and TchAccount, and it replaces both
				// earlier column lists.
				String[] columnSetting =  { "OrderNumber,64,L,ORDER#", "Side,35,L,SIDE", "Symbol,200,L,INSTRUMENT", "OrderVolume,56,R,QTY", 
					"OrderPrice,56,L,PRICE", "TotalMatch,56,R,MATCHED", "Unmatch,66,R,UNMATCH", "PublishVolume,56,R,PUBLISH", 
					"Account,80,L,ACCOUNT", "Status,40,L,ST", "Quote,9,C,Q", "OrderType,10,C,OT", "ServiceType,10,C,S",
					"MarketOrderNumber,150,L,Mkt.Ord#", "Condition,30,C,CON.", "StopConFlag,40,C,STOP", "ValidDate,80,C,DATE",  "Active,50,C,ACTIVE" , "TchAccount,100,L,TCH-ACCOUNT"};
					aOrderConfirmTPanel1.setColumnSettings(columnSetting);
				 aOrderConfirmTPanel1.setColumnSettingDefault(columnSetting);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aOrderConfirmTPanel1;
	}
	private static void getBuilderData() {
	}	
	@Override
	public OrdersConfirmT getOrder() {
		return getAOrderConfirmTPanel1().getOrderData();
	}
	@Override
	public String getSecSymbol() {
		return null;
	}
	@Override
	public String getTrader() {
		return null;
	}
	/**
	 * Only prints the stack trace, so a getter whose try failed returns whatever its field holds
	 * at that point.
	 */
	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * The steps after the try run even if adding the components failed. manageParameter comes last
	 * so that a FilterSettings property overrides the getter's list, and so the fix-protocol flag
	 * reaches a panel that already exists.
	 */
	private void initialize() {
		try {
			setName("AViewOrderConfirmTScreen");
			setForceLoadScreenEverytime(true);
			setShowCopyClipboard(true);			
			setShowTitleBar(true);			
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			setSize(800, 199);		
			setAuthorizeType('T');
			setTitle("VIEW CONFIRM");
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());		
			add(getAccNameGrid(), getAccNameGrid().getName());		
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// Replaces the "VIEW CONFIRM" title set inside the try.
		setTitle("VIEW ORDER ENQUIRY");
		setPageLabel();
		// The panel gets both components, but only the grid is shown on the screen.
		getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
		getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());		
		manageParameter();
	}
  /**
   * Assigning this public field directly skips setReviewOrderFixProtocol, so the panel would not
   * receive the new value.
   */
  public boolean ReviewOrderFixProtocol;
  public boolean isReviewOrderFixProtocol() {
  	return ReviewOrderFixProtocol;
  }
  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
  	// Runs the screen alone in a frame through the no-arg constructor.
  	try {
  		/* Create the frame */
  		java.awt.Frame frame = new java.awt.Frame();
  		AViewOrderConfirmTScreen aAViewOrderConfirmTScreen;
  		aAViewOrderConfirmTScreen = new AViewOrderConfirmTScreen();
  		frame.add("Center", aAViewOrderConfirmTScreen);
  		frame.setSize(aAViewOrderConfirmTScreen.getSize());
  		frame.addWindowListener(new java.awt.event.WindowAdapter() {
  			@Override
  			public void windowClosing(java.awt.event.WindowEvent e) {
  				System.exit(0);
  			};
  		});
  		frame.show();
  		// The insets are read after show; the frame then grows by them so the inner area keeps the
  		// screen's size.
  		java.awt.Insets insets = frame.getInsets();
  		frame.setSize(
  				frame.getWidth() + insets.left + insets.right,
  				frame.getHeight() + insets.top + insets.bottom);
  		frame.setVisible(true);
  	} catch (java.lang.Throwable exception) {
  		System.err.println(
  				"Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
  		exception.printStackTrace(System.out);
  	}
  }
  /**
   * Applies the filter and fix-protocol settings from the screen properties.
   */
  private void manageParameter() {
  	// FilterSettings
  	String tmpFilterSettingsString = Parameter.getParameterString(getPropertiesScreen(), "FilterSettings", null);
    // The two arrays are parallel: a property token matching defaultFilterSettings[j] selects the
    // panel entry filterSetttings[j].
    String[] filterSetttings = {"Account,ACCOUNT", "Symbol,INSTRUMENT", "Price,PRICE", "Side,SIDE", "Status,ST", "Order#,ORDER#", "Quote,QT", "Puttrough,VT", "Entry,ENTRY","ServiceType,SV", "Active,ACTIVE"};        
    String[] defaultFilterSettings = {"ACCOUNT", "SYMBOL", "PRICE", "SIDE", "STATUS", "ORDER#", "QUOTE", "PUTTHROUGH", "ENTRY","SERVICETYPE", "ACTIVE"};
    String[] tmpFilterSettings =  new String[filterSetttings.length];
    
    // get value as token
    Tokenizer tk = new Tokenizer(tmpFilterSettingsString, ',');
    // With no property, the panel keeps the 10-entry list from the getter.
    if (tmpFilterSettingsString != null) {
    	// process parse string
    	int i = 0;
    	int index = 0;
    	int head = 0;
    	int tail = 0;
    	String tmp = null;
    	String[] compose = null;
    	// Each token is trimmed and matched case-insensitively. Setting j to -1 stops the scan at
    	// the first match, and tokens that match nothing are dropped. A repeated token is added
    	// again. The buffer has 11 slots, so a twelfth matching token throws
    	// ArrayIndexOutOfBoundsException. For example, "symbol, side, bogus" gives
    	// "Symbol,INSTRUMENT" and "Side,SIDE".
    	while (tk.hasMoreTokens()) {
    		tmp = tk.nextToken().trim();
    		for (int j = filterSetttings.length - 1; j >= 0; j--) {
    			if(defaultFilterSettings[j].equalsIgnoreCase(tmp)){
    				tmpFilterSettings[i++] = filterSetttings[j];
    				j=-1;
    			}  
    		}
    	}
    	// Trims the result to the i matched entries; when no token matched, the panel receives an
    	// empty array.
    	if (i < tmpFilterSettings.length){
    		compose = new String[i];
    		// i is reused as the copy index, counting down from i-1 to 0.
    		for(i--; i >= 0; i--) {
    			compose[i] = tmpFilterSettings[i];
    		}
    	}
    	else {
    		compose =  tmpFilterSettings;
    	}
    	getAOrderConfirmTPanel1().setFillterSetttings(compose);
    }
    // If the property is absent, the current field value (false at first) is used as the default;
    // the setter then passes the result on to the panel.
    setReviewOrderFixProtocol(Parameter.getParameterBoolean(getPropertiesScreen(), "ReviewOrderFixProtocol",isReviewOrderFixProtocol()));      
  }
  @Override
  public void nextPage() {
  	// Page changes are ignored while the panel shows its filter panel.
  	if(!getAOrderConfirmTPanel1().isShowFilterPanel())	{
  		getAOrderConfirmTPanel1().nextPage();
  		setPageLabel();
  	}  
  }
	@Override
	public void prevPage() {
			if(!getAOrderConfirmTPanel1().isShowFilterPanel())	{
				getAOrderConfirmTPanel1().prevPage();
				setPageLabel();
			}  
	}
	@Override
	public void removeMessages() {
		// Checkboxes are cleared only when the panel is not dynamic, and the getter makes it
		// dynamic. Next, the panel resets to page 1 in mode 'C' unless isAfterCloseFlag is set;
		// otherwise chkPage runs. Finally the send flag is cleared, the request flag is set to 1
		// and no row stays selected.
		getAOrderConfirmTPanel1().resetMessage();
		if(!getAOrderConfirmTPanel1().isDynamic())getAOrderConfirmTPanel1().clearCheckBox();
		getAOrderConfirmTPanel1().cancelRequest();
		getAOrderConfirmTPanel1().clear();
		if (getAOrderConfirmTPanel1().getMode() == 'C' && !getAOrderConfirmTPanel1().isAfterCloseFlag()) {
			getAOrderConfirmTPanel1().setPage(1);
		}else{
			getAOrderConfirmTPanel1().chkPage();
		}
		getAOrderConfirmTPanel1().hideConfirm();
		getAOrderConfirmTPanel1().setFlagSendMsg(false);
		getAOrderConfirmTPanel1().setRequestFlag(1);
    getAOrderConfirmTPanel1().setSelectedRow(-1);
	}
	
	@Override
	public void requestFocus() {
		getAOrderConfirmTPanel1().requestFocus();
	}
	@Override
	public void resize() {
		// The panel is offset 20 pixels only when both bars are shown. The screen ends up 35
		// pixels shorter than panel plus offset; for example, a 174-high panel with both bars
		// gives 174+20-35=159.
		int y = (isShowPageControlBar() && isShowTitleBar()) ? 20 : 0;
		getAOrderConfirmTPanel1().setLocation(0, y);
		getAOrderConfirmTPanel1().resize();
		setSize(getAOrderConfirmTPanel1().getSize().width, getAOrderConfirmTPanel1().getSize().height + y - 35);
	}
	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
	}
	@Override
	public void setAccount(String acc) {
		getAOrderConfirmTPanel1().clearTFValue();
		getAOrderConfirmTPanel1().setAccID(acc);
		// When the panel is expanded, it takes the screen's page and the screen then reads the
		// page back, picking up any change the panel made. Otherwise only the screen's page is set
		// to 1.
		if(getAOrderConfirmTPanel1().isExpandFlag()) {
			getAOrderConfirmTPanel1().setPage(getPage());
			setPage(getAOrderConfirmTPanel1().getPage());
		} else {
			setPage(1);
		}
	}
	@Override
	public void setOrder(Object ord) {
	}
	private void setPageLabel() {
		setPage(getAOrderConfirmTPanel1().getPage());
	}
	public void setReviewOrderFixProtocol(boolean newReviewOrderFixProtocol) {
		ReviewOrderFixProtocol = newReviewOrderFixProtocol;
		// Keeps the field and the panel's flag equal.
		getAOrderConfirmTPanel1().setReviewOrderFixProtocol(newReviewOrderFixProtocol);
	}
	@Override
	public void setSymbol(String s) {
	}
	@Override
	public void setTrader(String t) {
		getAOrderConfirmTPanel1().setTrader(t);
	}
  @Override
  public void requestMessageLoseConnect() {
		getAOrderConfirmTPanel1().sendMessageLoseConnection();
  }
}
