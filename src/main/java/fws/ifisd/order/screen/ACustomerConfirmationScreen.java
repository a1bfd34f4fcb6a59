/*
 * Shows an account's credit-available panel above a paged confirm summary panel, and binds both to
 * the same account id through setAccount, which showScreen feeds from the applet. initialize
 * builds both panels through their lazy getters, applies colours and reads the Clipboard,
 * AutoPaste and ExcelURL screen properties. It then lays the summary out under the credit panel.
 * Paging and the page label follow the summary panel alone. copyToClipboard stacks both panels'
 * clipboard strings into one table and may then call a page script to open it in Excel.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.ACustomerConfirmSummayPanel;
import fws.ifisd.utils.Parameter;

public class ACustomerConfirmationScreen extends BaseOrderScreen {

	private ACreditAvailablePanel aCreditAvailablePanel = null;
	private ACustomerConfirmSummayPanel aCustomerConfirmSummayPanel = null;
	/**
	 * Filled by manageParameter; copyToClipboard calls the page script only when autoPaste is true
	 * and excelURL is non-empty.
	 */
	private boolean autoPaste = false;
	private String excelURL;

	public ACustomerConfirmationScreen() {
		super();
		initialize();
	}

	public ACustomerConfirmationScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * Skips initialize, so no panels are added and no screen properties are read; only the other
	 * two constructors build the full screen.
	 */
	public ACustomerConfirmationScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Copies the credit table and the confirm summary table to the clipboard,
	 * then optionally asks the page to open them in Excel.
	 */
	public void copyToClipboard() {
		// Starts at 1 to make room for the blank row left between the two sub tables.
		int row = 1;
		int coln = 0;
		
		int row_credit = getaCreditAvailablePanel().getNumberOfRow();
		int coln_credit = getaCreditAvailablePanel().getColumnSettings().length;
		row += row_credit;
		
		// The summary sub table is given three rows beyond its line count.
		int row_detail = getaCustomerConfirmSummayPanel().getLineCount()+3;
		int coln_detail = getaCustomerConfirmSummayPanel().getColumnSettings().length;

		// the table is as wide as the wider of the two sub tables
		coln = coln_detail;
		row += row_detail;
		
		// With 2 credit rows of 4 columns and 10 summary lines of 6 columns, row_detail = 13, row
		// = 1 + 2 + 13 = 16 and the width is max(6, 4) = 6.
		ClipboardMapTable mapTable= ClipboardMapTable.allocateTable(row,coln>coln_credit?coln:coln_credit);
		
		int x = 0;
		int y = 0;
		mapTable.addSubTable(getaCreditAvailablePanel().getClipBoardString(),y,x,row_credit,coln_credit);
		// The summary starts one row past the credit rows; with 2 credit rows it begins at row 3,
		// leaving row 2 blank.
		y += row_credit+1;
		mapTable.addSubTable(getaCustomerConfirmSummayPanel().getClipBoardString(),y,x,row_detail,coln_detail);
		
		mapTable.copyToClipboard();
		
		// auto paste to Excel: when enabled in the parameter file and an
		// ExcelURL is set, call the javascript function in the html page
		if(isAutoPaste() && getExcelURL() != null && !getExcelURL().equals("")){
			// Any failure here, such as no script bridge to the page, is printed and dropped; the
			// clipboard already holds the table.
			try{
				netscape.javascript.JSObject win = netscape.javascript.JSObject.getWindow(getApplet());
				if(win != null){
					// Backslashes are doubled before quotes are escaped, so the URL stays one
					// valid single-quoted script string; the other order would double the
					// backslash put in front of each quote.
					String url = getExcelURL().replace("\\", "\\\\").replace("'", "\\'");
					win.eval("callExcel('"+url+"');");
				}
			} catch (Throwable ex){ 
				ex.printStackTrace();
			}
		}
	}

	public String getAccount() {
		return null;
	}
	/**
	 * Return the aCreditAvailablePanel property value.
	 * @return fws.ifisd.order.screen.component.ACreditAvailablePanel
	 */
	private ACreditAvailablePanel getaCreditAvailablePanel() {
		// Built once on the first call; a failure during construction goes to handleException,
		// which does nothing.
		if (aCreditAvailablePanel == null) {
			try {
				aCreditAvailablePanel = new fws.ifisd.order.screen.component.ACreditAvailablePanel();
				aCreditAvailablePanel.setName("aCreditAvailablePanel");
				aCreditAvailablePanel.setLocation(0, 20);
				aCreditAvailablePanel.setEnabled(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return aCreditAvailablePanel;
	}
	/**
	 * Return the aCustomerConfirmSummayPanel property value.
	 * @return fws.ifisd.order.screen.component.ACustomerConfirmSummayPanel
	 */
	private ACustomerConfirmSummayPanel getaCustomerConfirmSummayPanel() {
		// Built once like the credit panel; the blank view type is set at creation.
		if (aCustomerConfirmSummayPanel == null) {
			try {
				aCustomerConfirmSummayPanel = new fws.ifisd.order.screen.component.ACustomerConfirmSummayPanel();
				aCustomerConfirmSummayPanel.setName("aCustomerConfirmSummayPanel");
				aCustomerConfirmSummayPanel.setBounds(0, 80, 800, 500);
				aCustomerConfirmSummayPanel.setViewType(' ');
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return aCustomerConfirmSummayPanel;
	}

	public String getExcelURL() {
		return excelURL;
	}

	public fws.ifisd.order.data.OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ACustomerConfirmationScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setRequestLoseConnect(true);
			setSize(800, 600);
			setShowTitleBar(true);
			add(getaCreditAvailablePanel(), getaCreditAvailablePanel().getName());
			add(getaCustomerConfirmSummayPanel(), getaCustomerConfirmSummayPanel().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// Colours come from the applet's BASE1 field; this runs outside the try, so a failure here
		// is not swallowed.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		manageParameter();
		// Runs after both panels are added, so the summary can be placed below the credit panel.
		resize();
		setTitle("ACCOUNT CONFIRM SUMMARY");
	}

	public boolean isAutoPaste() {
		return autoPaste;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ACustomerConfirmationScreen aACustomerConfirmationScreen;
			aACustomerConfirmationScreen = new ACustomerConfirmationScreen();
			frame.add("Center", aACustomerConfirmationScreen);
			frame.setSize(aACustomerConfirmationScreen.getSize());
			frame.addWindowListener(
				new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the clipboard and auto paste settings from the screen properties.
	 */
	private void manageParameter() {
		// Each current value is the default when a property is missing; ExcelURL falls back to an
		// empty string, which keeps copyToClipboard from calling the page script.
		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(),"Clipboard",isShowCopyClipboard()));
		setAutoPaste(Parameter.getParameterBoolean(getPropertiesScreen(), "AutoPaste", isAutoPaste()));
		setExcelURL(Parameter.getParameterString(getPropertiesScreen(), "ExcelURL", ""));
	}

	public void nextPage() {
		getaCustomerConfirmSummayPanel().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getaCustomerConfirmSummayPanel().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		// While the connection is lost nothing is cleared, so the panels keep their data;
		// otherwise both are cleared and the summary goes back to page 1.
		if (MsgManager.getInstance().isLoseConnect())
			return ;
		getaCreditAvailablePanel().resetMessage();
		getaCreditAvailablePanel().clear();
		getaCustomerConfirmSummayPanel().resetMessage();
		getaCustomerConfirmSummayPanel().clear();
		getaCustomerConfirmSummayPanel().setPage(1);
		setPageLabel();
	}

	public void resize() {
		if(isShowPageControlBar() || isShowTitleBar()){
			getaCreditAvailablePanel().setLocation(0, 20);
		}
		// Summary top = credit panel height + 20; a credit panel 60 high puts the summary at y =
		// 80.
		getaCustomerConfirmSummayPanel().setLocation(0,getaCreditAvailablePanel().getSize().height+20);
	}

	public void setAccount(String acc) {
		getaCreditAvailablePanel().setAccID(acc);
		getaCustomerConfirmSummayPanel().setAccID(acc);
		// A new account always restarts the summary at page 1.
		getaCustomerConfirmSummayPanel().setPage(1);
		setPageLabel();
	}

	public void setAutoPaste(boolean newAutoPaste) {
		autoPaste = newAutoPaste;
	}

	public void setExcelURL(String newExcelURL) {
		excelURL = newExcelURL;
	}

	public void setOrder(Object ord) {
	}

	/**
	 * Copies the summary panel's current page into the base page label; every paging and account
	 * change calls this afterwards.
	 */
	private void setPageLabel() {
		setPage(getaCustomerConfirmSummayPanel().getPage());
	}

	public void setSymbol(String s) {

	}

	protected void setTrader(String t) {
	}

	public void showScreen() {
		// The account is bound before the base class shows the screen.
		setAccount(getApplet().getAccID());
		super.showScreen();
	}

	public void requestMessageLoseConnect() {
		// send to all children
		checkViewerAuthorization();
		// Each panel is handed its own current account id again, so whatever setAccID does runs
		// once more without changing the account.
		getaCreditAvailablePanel().setAccID(getaCreditAvailablePanel().getAccID());
		getaCustomerConfirmSummayPanel().setAccID(getaCustomerConfirmSummayPanel().getAccID());
		setPageLabel();
	}
}
