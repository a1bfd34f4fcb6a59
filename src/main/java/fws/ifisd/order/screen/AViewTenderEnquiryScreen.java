/*
 * Shows a tender enquiry list through one panel that is built on first use with eleven columns and
 * seven filter fields. The screen forwards paging, account and trader changes, resets, focus and
 * clipboard copying to that panel. initialize sets the screen flags, adds the panel, then applies
 * the applet's BASE1 colours, the title and the panel's page number. copyToClipboard sizes a table
 * from the panel's row and column counts and fills it from the panel's clipboard string.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AViewTenderEnquiryPanel;

import java.awt.LayoutManager;
import java.awt.event.WindowEvent;

public class AViewTenderEnquiryScreen extends BaseOrderScreen {

	/**
	 * Null until getAViewTenderEnquiryPanel builds and configures it on first call.
	 */
	private AViewTenderEnquiryPanel aViewTenderEnquiryPanel = null;

	public AViewTenderEnquiryScreen() {
		super();
		initialize();
	}

	public AViewTenderEnquiryScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public AViewTenderEnquiryScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * The panel is added inside the try. The colour, title and page steps sit outside it, so an
	 * exception there escapes the constructor instead of being printed.
	 */
	private void initialize() {
		
		try {
			setName("AViewTenderEnquiryScreen");
			setForceLoadScreenEverytime(true);
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			setSize(800, 199);
			add(getAViewTenderEnquiryPanel(), getAViewTenderEnquiryPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		setTitle("VIEW TENDER ENQUIRY");
		// Runs after the panel has been added, so the screen's page starts as the panel's page.
		setPageLabel();
		manageParameter();
	}

	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewTenderEnquiryScreen aAViewTenderEnquiryScreen =
				new AViewTenderEnquiryScreen();
			frame.add("Center", aAViewTenderEnquiryScreen);

			frame.setSize(aAViewTenderEnquiryScreen.getSize());

			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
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

	private void manageParameter() {
	}

	public void nextPage() {
		getAViewTenderEnquiryPanel().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getAViewTenderEnquiryPanel().prevPage();
		setPageLabel();
	}


	/**
	 * @see fws.ifisd.base.BaseOrderScreen#getOrder()
	 */
	public OrdersConfirmT getOrder() {
		return getAViewTenderEnquiryPanel().getOrderData();
	}

	/**
	 * @see fws.ifisd.base.BaseOrderScreen#setOrder(java.lang.Object)
	 */
	public void setOrder(Object ord) {
		
	}

	private void setPageLabel() {
		setPage(getAViewTenderEnquiryPanel().getPage());
	}
	
	public void resize() {
		
		int y = 0;
		// With both bars shown, the panel sits at (0,20). For example, a panel reporting height
		// 174 after its resize gives a screen height of 174 + 20 - 50 = 144, and the screen width
		// is copied from the panel.
		if (isShowPageControlBar() && isShowTitleBar()) {
			y = 20;
		} else {
			y = 0;
		}	
		
		getAViewTenderEnquiryPanel().setLocation(0, y);
		getAViewTenderEnquiryPanel().resize();
		
		setSize(getAViewTenderEnquiryPanel().getSize().width, getAViewTenderEnquiryPanel().getSize().height + y - 50);
		
	}

	/**
	 * @see fws.ifisd.base.BaseOrderScreen#getAccount()
	 */
	public String getAccount() {
		return null;
	}

	private AViewTenderEnquiryPanel getAViewTenderEnquiryPanel() {
		if (aViewTenderEnquiryPanel == null) {
			try {
				aViewTenderEnquiryPanel = new AViewTenderEnquiryPanel();
				aViewTenderEnquiryPanel.setName("AViewTenderEnquiryPanel");
				aViewTenderEnquiryPanel.setNumberOfRow(6);
				// The 800 width matches the screen width set in initialize.
				aViewTenderEnquiryPanel.setBounds(0, 22, 800, 174);
				aViewTenderEnquiryPanel.setShowFilter(true);
				aViewTenderEnquiryPanel.setHidePanel(true);

				// Each entry has four comma-separated parts: a field name, a number, an L, C or R
				// letter and a header label; the numbers total 743.
				String[] columnSetting = 
					{
						"TenderNo,64,L,TENDER#", 
						"Side,35,L,SIDE",
						"Symbol,150,L,INSTRUMENT",
						"OrderVolume,80,C,QTY",
						"TotalMatch,56,R,M_QTY",
						"Account,60,R,ACCOUNT",
						"Status,56,R,STATUS",
						"Quote,56,R,Q",
						"BTQuote,66,R,BTQ",
						"RequestDate,60,C,RQ_DATE",
						"RequestSequece,60,C,RQ_SEQ"
					};

				aViewTenderEnquiryPanel.setColumnSettings(columnSetting);
				// The same array is given as both the current and the default settings, so they
				// start out identical.
				aViewTenderEnquiryPanel.setColumnSettingDefault(columnSetting);
				
				// Each entry pairs a display label with a header label from columnSetting. For
				// example, "Instrument,INSTRUMENT" refers to the Symbol column, so seven of the
				// eleven columns can be filtered.
				String[] fillterSetttings = 
				{
					"Tender#,TENDER#",
					"Instrument,INSTRUMENT",
					"Side,SIDE",
					"Account,ACCOUNT",
					"Status,STATUS",
					"Quote,Q",
					"BTQuote,BTQ"
				};
				
				aViewTenderEnquiryPanel.setFillterSetttings(fillterSetttings);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aViewTenderEnquiryPanel;
	}
	
	/**
	 * @see fws.ifisd.base.BaseOrderScreen#getSecSymbol()
	 */
	public String getSecSymbol() {
		return null;
	}

	/**
	 * @see fws.ifisd.base.BaseOrderScreen#getTrader()
	 */
	public String getTrader() {
		return null;
	}
	
	/**
	 * Prints the exception to standard output and returns, so a failure while building the panel
	 * does not stop construction.
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------"); 
		exception.printStackTrace(System.out);
	}

	public void setAccount(String acc) {
		// Field values are cleared before the new account is set. In expanded mode, the screen's
		// page is pushed into the panel and then read back, so any adjustment the panel makes
		// shows on the screen. Otherwise the screen's page is set to its own current value.
		getAViewTenderEnquiryPanel().clearTFValue();
		getAViewTenderEnquiryPanel().setAccID(acc);
		if (getAViewTenderEnquiryPanel().isExpandFlag()) {
			getAViewTenderEnquiryPanel().setPage(getPage());
			setPage(getAViewTenderEnquiryPanel().getPage());
		} else {
			setPage(getPage());
		}
	}

	/**
	 * @see fws.ifisd.base.BaseOrderScreen#setSymbol(java.lang.String)
	 */
	public void setSymbol(String s) {
		
	}

	/**
	 * @see fws.ifisd.base.BaseOrderScreen#setTrader(java.lang.String)
	 */
	protected void setTrader(String t) {
		getAViewTenderEnquiryPanel().setTrader(t);
	}
	
	/**
	 * @see fws.ifisd.base.BaseOrderScreen#removeMessages()
	 */
	public void removeMessages() {
		
		// While the connection is lost, the whole reset below is skipped and the current results
		// stay visible.
		if (MsgManager.getInstance().isLoseConnect()) {
			return;
		}
		
		getAViewTenderEnquiryPanel().resetMessage();
		// The outstanding request is cancelled before the data is cleared and the page is checked.
		// The send flag is then cleared, the request flag goes back to 1 and the row selection to
		// -1, which selects no row.
		getAViewTenderEnquiryPanel().cancelRequest();
		getAViewTenderEnquiryPanel().clear();
		getAViewTenderEnquiryPanel().chkPage();
		getAViewTenderEnquiryPanel().setFlagSendMsg(false);
		getAViewTenderEnquiryPanel().setRequestFlag(1);
		getAViewTenderEnquiryPanel().setSelectedRow(-1);
	}
	
	public void requestFocus() {	
		// Focus goes to the panel instead of the screen itself.
		getAViewTenderEnquiryPanel().requestFocus();
	}
	
	/**
	 * @see fws.ifisd.base.BaseOrderScreen#copyToClipboard()
	 */
	public void copyToClipboard() {
		// One row more than the data count, for the header. For example, 6 data rows and 11 column
		// settings give a 7 by 11 table, and the panel's clipboard string fills it from the
		// top-left cell.
		int row = 1 + getAViewTenderEnquiryPanel().getDataCount();
		int col = getAViewTenderEnquiryPanel().getColumnSettings().length;		
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getAViewTenderEnquiryPanel().getClipBoardString(), 0, 0, row, col);  
		mapTable.copyToClipboard();
	}
}
