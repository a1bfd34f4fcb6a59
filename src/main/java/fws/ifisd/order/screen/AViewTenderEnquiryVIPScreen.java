/*
 * Shows the tender enquiry list through a VIP variant of the enquiry panel, created on first use
 * with eleven columns and seven filter fields. The screen itself only forwards paging, account and
 * trader changes, resets, focus and clipboard copying to that panel. initialize sets the screen
 * flags and adds the panel, then applies the applet's BASE1 colours, the title and the panel's
 * current page. Compared with the plain enquiry screen, only the panel class, several column
 * widths and the resize height offset differ.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AViewTenderEnquiryVIPPanel;

import java.awt.LayoutManager;
import java.awt.event.WindowEvent;

public class AViewTenderEnquiryVIPScreen extends BaseOrderScreen {

	/**
	 * Holds the VIP panel despite the field name; it stays null until
	 * getAViewTenderEnquiryVIPPanel creates it.
	 */
	private AViewTenderEnquiryVIPPanel aViewTenderEnquiryPanel = null;

	public AViewTenderEnquiryVIPScreen() {
		super();
		initialize();
	}

	public AViewTenderEnquiryVIPScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public AViewTenderEnquiryVIPScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Only the flag and panel setup is guarded by the try. A failure while reading the applet's
	 * BASE1 colour field propagates out of the constructor.
	 */
	private void initialize() {
		
		try {
			setName("AViewTenderEnquiryVIPScreen");
			setForceLoadScreenEverytime(true);
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			setSize(800, 199);
			add(getAViewTenderEnquiryVIPPanel(), getAViewTenderEnquiryVIPPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		setTitle("VIEW TENDER ENQUIRY");
		// The page label can be read here because the panel was created by the add call above.
		setPageLabel();
		manageParameter();
	}

	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewTenderEnquiryVIPScreen aAViewTenderEnquiryScreen =
				new AViewTenderEnquiryVIPScreen();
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
		getAViewTenderEnquiryVIPPanel().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getAViewTenderEnquiryVIPPanel().prevPage();
		setPageLabel();
	}


	/**
	 * @see fws.ifisd.base.BaseOrderScreen#getOrder()
	 */
	public OrdersConfirmT getOrder() {
		return getAViewTenderEnquiryVIPPanel().getOrderData();
	}

	/**
	 * @see fws.ifisd.base.BaseOrderScreen#setOrder(java.lang.Object)
	 */
	public void setOrder(Object ord) {
		
	}

	private void setPageLabel() {
		setPage(getAViewTenderEnquiryVIPPanel().getPage());
	}
	
	public void resize() {
		
		int y = 0;
		// Title bar plus page bar push the panel down 20 pixels. A panel height of 174 then yields
		// 174 + 20 - 55 = 139, which is 5 less than the plain enquiry screen would give.
		if (isShowPageControlBar() && isShowTitleBar()) {
			y = 20;
		} else {
			y = 0;
		}	
		
		getAViewTenderEnquiryVIPPanel().setLocation(0, y);
		getAViewTenderEnquiryVIPPanel().resize();
		
		setSize(getAViewTenderEnquiryVIPPanel().getSize().width, getAViewTenderEnquiryVIPPanel().getSize().height + y - 55);
		
	}

	/**
	 * @see fws.ifisd.base.BaseOrderScreen#getAccount()
	 */
	public String getAccount() {
		return null;
	}

	private AViewTenderEnquiryVIPPanel getAViewTenderEnquiryVIPPanel() {
		if (aViewTenderEnquiryPanel == null) {
			try {
				aViewTenderEnquiryPanel = new AViewTenderEnquiryVIPPanel();
				aViewTenderEnquiryPanel.setName("AViewTenderEnquiryVIPPanel");
				aViewTenderEnquiryPanel.setNumberOfRow(6);
				// Occupies the full 800-wide screen, starting 22 pixels down at creation. resize
				// later moves it to y 20 or 0.
				aViewTenderEnquiryPanel.setBounds(0, 22, 800, 174);
				aViewTenderEnquiryPanel.setShowFilter(true);
				aViewTenderEnquiryPanel.setHidePanel(true);

				// The same eleven fields and headers as the plain enquiry screen, but Symbol,
				// OrderVolume, TotalMatch, BTQuote, RequestDate and RequestSequece each have a
				// larger second value.
				String[] columnSetting = 
					{
						"TenderNo,64,L,TENDER#", 
						"Side,35,L,SIDE",
						"Symbol,160,L,INSTRUMENT",
						"OrderVolume,90,C,QTY",
						"TotalMatch,66,R,M_QTY",
						"Account,60,R,ACCOUNT",
						"Status,56,R,STATUS",
						"Quote,56,R,Q",
						"BTQuote,76,R,BTQ",
						"RequestDate,70,C,RQ_DATE",
						"RequestSequece,70,C,RQ_SEQ"
					};

				aViewTenderEnquiryPanel.setColumnSettings(columnSetting);
				// Current and default settings begin as the same array, so resetting to default
				// restores this layout.
				aViewTenderEnquiryPanel.setColumnSettingDefault(columnSetting);
				
				// Every second part names a header label from columnSetting, such as Q for the
				// Quote column. Fields without an entry here, like QTY, cannot be filtered.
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
	 * Exceptions are written to standard output and then ignored.
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------"); 
		exception.printStackTrace(System.out);
	}

	public void setAccount(String acc) {
		getAViewTenderEnquiryVIPPanel().clearTFValue();
		getAViewTenderEnquiryVIPPanel().setAccID(acc);
		// When the panel is expanded, the screen's page is synced into the panel and the panel's
		// result is shown. When collapsed, the screen's own page is simply reapplied.
		if (getAViewTenderEnquiryVIPPanel().isExpandFlag()) {
			getAViewTenderEnquiryVIPPanel().setPage(getPage());
			setPage(getAViewTenderEnquiryVIPPanel().getPage());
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
		getAViewTenderEnquiryVIPPanel().setTrader(t);
	}
	
	/**
	 * @see fws.ifisd.base.BaseOrderScreen#removeMessages()
	 */
	public void removeMessages() {
		
		// Nothing is reset during a lost connection, so the last results survive until it returns.
		if (MsgManager.getInstance().isLoseConnect()) {
			return;
		}
		
		getAViewTenderEnquiryVIPPanel().resetMessage();
		// The steps cancel the pending request, wipe the rows and recheck paging. They then clear
		// the send flag, put the request flag back to 1 and leave no row selected (-1).
		getAViewTenderEnquiryVIPPanel().cancelRequest();
		getAViewTenderEnquiryVIPPanel().clear();
		getAViewTenderEnquiryVIPPanel().chkPage();
		getAViewTenderEnquiryVIPPanel().setFlagSendMsg(false);
		getAViewTenderEnquiryVIPPanel().setRequestFlag(1);
		getAViewTenderEnquiryVIPPanel().setSelectedRow(-1);
	}
	
	public void requestFocus() {	
		getAViewTenderEnquiryVIPPanel().requestFocus();
	}
	
	/**
	 * @see fws.ifisd.base.BaseOrderScreen#copyToClipboard()
	 */
	public void copyToClipboard() {
		// The header adds one row, so 10 data rows and 11 columns give an 11 by 11 clipboard table
		// covering the panel's whole clipboard string.
		int row = 1 + getAViewTenderEnquiryVIPPanel().getDataCount();
		int col = getAViewTenderEnquiryVIPPanel().getColumnSettings().length;		
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getAViewTenderEnquiryVIPPanel().getClipBoardString(), 0, 0, row, col);  
		mapTable.copyToClipboard();
	}
}
