package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.ACustomerConfirmSummayPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import netscape.javascript.JSObject;

/**
 * Combined screen showing credit availability above a paged customer confirm summary, with copying
 * of both to the clipboard.
 */
public class ACustomerConfirmCombinationScreen extends BaseOrderScreen{
	
		private ACreditAvailablePanel creditAvailablePanel = null;
		private ACustomerConfirmSummayPanel customerConfirmSummayPanel = null;
		private boolean autoPaste = false;
		private java.lang.String excelURL;
	

	/** 	
	* Creates new ACustomerConfirmCombinationScreen. 
	* @param layout LayoutManager 
	*/	
	public ACustomerConfirmCombinationScreen(LayoutManager layout) {
		super(layout);
	}
	
	/** 	
	* Creates new ACustomerConfirmCombinationScreen. 
	* @param owner MainApplet 
	*/	
	public ACustomerConfirmCombinationScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

  public ACustomerConfirmCombinationScreen() {
    initialize();
  }
	
	public void copyToClipboard() {
		
		// This counts one extra row, which becomes the blank separator row between the two tables.
		int row = 1;
		int coln = 0;

	
		//credit availible size		
		int row_credit = getCreditAvailablePanel().getNumberOfRow();
		int coln_credit = getCreditAvailablePanel().getColumnSettings().length;
		row += row_credit;

		//detail position infomartion		
		int row_detail = getCustomerConfirmSummayPanel().getLineCount()+3; //1 HEADER + 2 ROW WORK OUT
		int coln_detail = getCustomerConfirmSummayPanel().getColumnSettings().length;
		row += row_detail;


		coln = coln_detail;


		//allocate cliboard
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, (coln>coln_credit)?coln:coln_credit );

		//copy to clipboard credit panel
		mapTable.addSubTable(getCreditAvailablePanel().getClipBoardString(), 0, 0, row_credit, coln_credit);

		//copy to clipboard detail panel
		mapTable.addSubTable(getCustomerConfirmSummayPanel().getClipBoardString(), row_credit+1, 0, row_detail, coln_detail);
		
		//write to clip board
		mapTable.copyToClipboard();
		
		// The spreadsheet hook runs only when auto-paste is on and a URL is set, and only after
		// the clipboard has been written.
		if(isAutoPaste() && getExcelURL()!=null && !getExcelURL().equals("")){
			try{
				JSObject win = JSObject.getWindow(getApplet());
				if(win!=null){
					// escape the URL so it stays inside the script's string literal
					String safeURL = getExcelURL().replace("\\", "\\\\").replace("'", "\\'");
					win.eval("callExcel('"+safeURL+"');");
				}
			}catch(Throwable ex){
				ex.printStackTrace();
			}
		}	
		
	}
	
	
	
	
	public String getAccount() {
		return null;
	}
	
	/** 	
	* Gets the aCreditAvailablePanel. 
	* @return ACreditAvailablePanel 
	*/	

	private ACreditAvailablePanel getCreditAvailablePanel() {
		if (creditAvailablePanel == null) {
			try {
				creditAvailablePanel = new ACreditAvailablePanel();
				creditAvailablePanel.setName("aCreditAvailablePanel");
				// The top 20 pixels are left free for the title and page bar.
				creditAvailablePanel.setLocation(0, 20);
			
				creditAvailablePanel.setEnabled(false);
			}
			catch (Throwable exception) {
				handleException(exception);
			}
		}
		return creditAvailablePanel;
	}
	
	/** 	
	* Gets the aCustomerConfirmSummayPanel. 
	* @return ACustomerConfirmSummayPanel 
	*/	

	private ACustomerConfirmSummayPanel getCustomerConfirmSummayPanel() {
		if (customerConfirmSummayPanel == null) {
			try {
				customerConfirmSummayPanel = new ACustomerConfirmSummayPanel();
				customerConfirmSummayPanel.setName("aCustomerConfirmSummayPanel");
				customerConfirmSummayPanel.setBounds(0, 80, 800, 500);
				customerConfirmSummayPanel.setViewType('C');
					
			}
			catch (Throwable exception) {
				handleException(exception);
			}
		}
		return customerConfirmSummayPanel;
	}
	
	/** 	
	* Gets the excelURL. 
	* @return String 
	*/	
	public java.lang.String getExcelURL() {
		return excelURL;
	}
	
	/** 	
	* Gets the order. 
	* @return OrdersConfirmT 
	*/	
	public fws.ifisd.order.data.OrdersConfirmT getOrder() {
		return null;
	}
	
	/** 	
	* Gets the secSymbol. 
	* @return String 
	*/	
	public java.lang.String getSecSymbol() {
		return null;
	}

	
	
	/** 	
	* Gets the trader. 
	* @return String 
	*/	
	public java.lang.String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {

			setName("ACustomerConfirmationCombinationScreen");
			this.setShowPageControlBar(true);
			this.setShowCopyClipboard(true);
			this.setRequestLoseConnect(true);
			setSize(800, 600);
			setShowTitleBar(true);
			add(getCreditAvailablePanel(), getCreditAvailablePanel().getName());
			add(getCustomerConfirmSummayPanel(), getCustomerConfirmSummayPanel().getName());
			
		}
		catch (Throwable exception) {
			handleException(exception);
		}

		
		// Colours are read from the applet's BASE1 colour field, so this needs an owning applet;
		// without one it throws outside the try block.
		this.setBackground(getApplet().getColorField("BASE1").getBackground());
		this.setForeground(getApplet().getColorField("BASE1").getForeground());
       
		// Parameters are read before resize, and each one falls back to its current value when the
		// screen properties do not set it.
		manageParameter();
		resize();
		
		setTitle("ACCOUNT CONFIRM CALENDAR SPREAD");
		
	}
	
	/** 	
	* Gets the autoPaste. 
	* @return boolean 
	*/	
	public boolean isAutoPaste() {
		return autoPaste;
	}

	/** 	
	* Starts the application. 
	* @param args an array of command-line arguments 
	*/	
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new java.awt.Frame();
			ACustomerConfirmCombinationScreen aACustomerConfirmCombinationScreen;

			aACustomerConfirmCombinationScreen = new ACustomerConfirmCombinationScreen();

			//Edit the Frame size to match the window size.

			frame.add("Center", aACustomerConfirmCombinationScreen);
			frame.setSize(aACustomerConfirmCombinationScreen.getSize());

			frame.addWindowListener(new WindowAdapter()

				{
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				}

				);

			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

			frame.setVisible(true);

		}
		catch (Throwable exception) {

			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");

			exception.printStackTrace(System.out);

		}
	}
	
	private void manageParameter(){
			this.setShowCopyClipboard(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Clipboard", this.isShowCopyClipboard()));
			this.setAutoPaste(Parameter.getParameterBoolean(this.getPropertiesScreen(), "AutoPaste", this.isAutoPaste()));
			this.setExcelURL(Parameter.getParameterString(this.getPropertiesScreen(), "ExcelURL", ""));
	}

	
	
	/** 	
	* Move to next page. 
	*/	
	public void nextPage() {
		getCustomerConfirmSummayPanel().nextPage();
		setPageLabel();
	}
	
	/** 	
	* Previous page. 
	*/	
	public void prevPage() {
		getCustomerConfirmSummayPanel().prevPage();
		setPageLabel();
	}
	
	/** 	
	* Reset the message. 
	*/	
	public void removeMessages() {
		/****** CLEAR ERROR MESSAGE *********/
		if (MsgManager.getInstance().isLoseConnect()) return;
		getCreditAvailablePanel().resetMessage();
		getCreditAvailablePanel().clear();
		getCustomerConfirmSummayPanel().resetMessage();
		getCustomerConfirmSummayPanel().clear();
		// Clearing resets paging to the first page and updates the screen's page label to match.
		getCustomerConfirmSummayPanel().setPage(1);
		setPageLabel();
	}
	

	public void resize() {
		if ( isShowPageControlBar() || isShowTitleBar()){
			getCreditAvailablePanel().setLocation(0, 20);
		}
		
		// The summary is placed 20 pixels below the credit panel's height, whatever the credit
		// panel's own position is.
		getCustomerConfirmSummayPanel().setLocation(0,getCreditAvailablePanel().getSize().height+20);
		
	}
	
	/** 	
	* Sets the account. 
	* @param acc String 
	*/	
	public void setAccount(String acc) {
		getCreditAvailablePanel().setAccID(acc);
		getCustomerConfirmSummayPanel().setAccID(acc);
		
		getCustomerConfirmSummayPanel().setPage(1);
		setPageLabel();
		
	}
	
	/** 	
	* Sets the autoPaste. 
	* @param newAutoPaste boolean 
	*/	
	public void setAutoPaste(boolean newAutoPaste) {
		autoPaste = newAutoPaste;
	}
	
	/** 	
	* Sets the excelURL. 
	* @param newExcelURL String 
	*/	
	public void setExcelURL(java.lang.String newExcelURL) {
		excelURL = newExcelURL;
	}
	
	/** 	
	* Sets the order. 
	* @param ord Object 
	*/	
	public void setOrder(Object ord) {
		
	}
	
	/** 	
	* Sets the page Label. 
	*/	
	private void setPageLabel() {
		this.setPage(getCustomerConfirmSummayPanel().getPage());
	}
	
	/** 	
	* Sets the secSymbol. 
	* @param anSecSymbol String 
	*/	
	public void setSymbol(java.lang.String anSecSymbol) {
	}
	
	/** 	
	* Sets the trader. 
	* @param anTrader String 
	*/	
	protected void setTrader(java.lang.String anTrader) {
	}
	
	/** 	
	* Display the screen. 
	*/	
	public void showScreen() {
		// Each time the screen is shown it reloads for the applet's current account and goes back
		// to page 1.
		setAccount(getApplet().getAccID());
		super.showScreen();
	}

    // reloads both panels for the accounts they already show
    public void requestMessageLoseConnect(){
    	checkViewerAuthorization();
  		// Setting the same account again makes each panel reload its own data instead of the
  		// applet's current account.
  		getCreditAvailablePanel().setAccID(getCreditAvailablePanel().getAccID());
  		getCustomerConfirmSummayPanel().setAccID(getCustomerConfirmSummayPanel().getAccID());
  		setPageLabel();
    }

}
