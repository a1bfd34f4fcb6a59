/*
 * Builds a grouped order-confirmation screen from a one-row account-name grid and an order table
 * panel, both created lazily and added in initialize. initialize sets up the base screen, its
 * colours and title, links the name grid to the panel, sizes the screen, and then runs
 * manageParameter. manageParameter reads screen properties to narrow the filter list and to choose
 * a function mode that can replace the title. Paging and the account and symbol setters pass
 * through to the panel, and the page label is then copied back from the panel's page.
 * removeMessages resets the panel's request state, except while the message manager reports a lost
 * connection.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderConfirmTPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.Tokenizer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AOrderConfirmTScreen extends BaseOrderScreen {

	private String accID = null;
	public String getAccID() {
		return accID;
	}

	private ScsGrid ivjAccNameGrid = null;

	private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;

	private final static int CANCEL = 0;

	private final static int ACTIVE = 1;

	private final static int INACTIVE = 2;

	/**
	 * Starts as CANCEL (0). manageParameter replaces it with the FunctionMode screen property, and
	 * only ACTIVE (1) or INACTIVE (2) change the title afterwards.
	 */
	private int functionMode = CANCEL;

	public AOrderConfirmTScreen() {
		super();
		initialize();
	}
	public AOrderConfirmTScreen(MainApplet m) {
		super(m);
		initialize();
	}
	/**
	 * Unlike the other constructors, this one skips initialize, so no grid or panel is added.
	 */
	public AOrderConfirmTScreen(LayoutManager l) {
		super(l);
	}
	/**
	 * The table has one more row than the panel's row count and one column per column setting.
	 * With 6 rows and 13 settings it is 7 by 13, and the panel's clipboard string fills it from
	 * the top-left corner.
	 */
	public void copyToClipboard() {
		int row = getAOrderConfirmTPanel1().getNumberOfRow() + 1;
		int col = getAOrderConfirmTPanel1().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getAOrderConfirmTPanel1().getClipBoardString(),
				0, 0, row, col);
		mapTable.copyToClipboard();
	}
	/**
	 * Created on first call. A Throwable during setup goes to handleException, whose body is
	 * empty, so the grid is returned configured only as far as setup got.
	 */
	private ScsGrid getAccNameGrid() {
		if (ivjAccNameGrid == null) {
			try {
				ivjAccNameGrid = new ScsGrid();
				ivjAccNameGrid.setName("AccNameGrid");
				ivjAccNameGrid.setFont(new Font("dialog", Font.BOLD, 12));
				ivjAccNameGrid.setGridCell(0, 0, "");
				ivjAccNameGrid.setNumberOfRows(1);
				ivjAccNameGrid.setBounds(269, 0, 196, 18);
				String[] columnSettings = { "|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH" };
				ivjAccNameGrid.setShowHeader(false);
				ivjAccNameGrid.setColumnSettings(columnSettings);
				ivjAccNameGrid.setGridTextColor(Color.CYAN);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjAccNameGrid;
	}
	public String getAccount() {
		return getAOrderConfirmTPanel1().getAccountID();
	}
	/**
	 * Created once in mode 'C'. Every failure in setup is swallowed by handleException, just as
	 * for the account-name grid.
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		if (ivjAOrderConfirmTPanel1 == null) {
			try {
				ivjAOrderConfirmTPanel1 = new AOrderConfirmTPanel();
				ivjAOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
				ivjAOrderConfirmTPanel1.setDisablePopupMenuScreen(true);
				ivjAOrderConfirmTPanel1.setMode('C');
				String[] columnSettings = { "OrderNumber,64,L,ORDER#",
						"Side,20,L,BS",
						"Symbol,160,L,INSTRUMENT",
						"OrderVolume,56,R,QTY",
						"OrderPrice,96,L,PRICE",
						"TotalMatch,56,R,MATCHED",
						"Unmatch,58,R,UNMATCH",
						"PublishVolume,56,R,PUBLISH",
						"Account,80,L,ACCOUNT",
						"Status,28,R,ST",
						"Quote,9,C,Q",
						"OrderType,10,C,OT",
						"ServiceType,21,C,S" };
				// Each column entry is one comma-separated string. The same array is stored again
				// as the default column settings at the end of setup.
				ivjAOrderConfirmTPanel1.setColumnSettings(columnSettings);
				// These six filters stay in effect unless manageParameter finds a FilterSettings
				// property and replaces them.
				String[] fillterSettings = { "Account,ACCOUNT", "AO,A/O",
						"Symbol,STOCK", "Price,PRICE", "Side,SIDE",
						"ServiceType,SV" };
				ivjAOrderConfirmTPanel1.setFillterSetttings(fillterSettings);
				ivjAOrderConfirmTPanel1.setShowFilter(true);


				// Six rows per page. copyToClipboard reads this count back through getNumberOfRow.
				ivjAOrderConfirmTPanel1.setNumberOfRow(6);


				ivjAOrderConfirmTPanel1.setBounds(0, 0, 800, 174);
				
				ivjAOrderConfirmTPanel1.setColumnSettingDefault(columnSettings);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjAOrderConfirmTPanel1;
	}
	public OrdersConfirmT getOrder() {
		return getAOrderConfirmTPanel1().getOrderData();
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * The order matters. The components are added before the colours and title are set, resize
	 * depends on the title-bar and page-bar flags, and manageParameter runs last so that a title
	 * chosen by the function mode overrides the one set here.
	 */
	private void initialize() {
		try {
			setName("AOrderConfirmTScreen");
			setForceLoadScreenEverytime(true);
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			setSize(800, 201);
			setAuthorizeType('T');

			add(getAccNameGrid(), getAccNameGrid().getName());
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

		// An exception from the style check or the title lookup is silently dropped, so the page
		// label, the grid link, resize and manageParameter still run.
		try {
			if (isFisstdxStyle()) {
				setShowTitleBar(true);
				setShowPageControlBar(true);
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else {
				setTitle("CANCEL ORDER BY GROUP");
			}
		} catch (java.lang.Exception e) {
		}

		setPageLabel();
		// The panel receives the same grid instance that was added to this screen, so it can write
		// the account name into it.
		getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());
		resize();
		manageParameter();
	}
	/**
	 * Opens the screen alone in a frame sized to the screen. Closing the window exits the JVM.
	 */
	public static void main(String[] args) {
		try {
			Frame aFrame;
			aFrame = new Frame();
			AOrderConfirmTScreen aAOrderConfirmTScreen;
			aAOrderConfirmTScreen = new AOrderConfirmTScreen();
			aFrame.add("Center", aAOrderConfirmTScreen);
			aFrame.setSize(aAOrderConfirmTScreen.getSize());
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Splits FilterSettings at commas and matches each trimmed token, ignoring case, against
	 * defaultFilterSettings, keeping the filterSetttings entry at the same index. For example,
	 * "side, account, foo" gives {"Side,SIDE", "Account,ACCOUNT"}. Unknown tokens are dropped, and
	 * a null property leaves the panel's filters as they are.
	 */
	private void manageParameter() {
		String tmpFilterSettingsString = Parameter.getParameterString(
				getPropertiesScreen(), "FilterSettings", null);
		String[] filterSetttings = { "Account,ACCOUNT", "AO,A/O",
				"Symbol,INSTRUMENT", "Price,PRICE", "Side,SIDE", "Status,ST",
				"Order#,ORDER#", "Quote,QT", "Puttrough,VT", "Entry,ENTRY",
				"ServiceType,SV" };
		String[] defaultFilterSettings = { "ACCOUNT", "AO", "SYMBOL", "PRICE",
				"SIDE", "STATUS", "ORDER#", "QUOTE", "PUTTHROUGH", "ENTRY",
				"SERVICETYPE" };
		String[] tmpFilterSettings = new String[filterSetttings.length];

		Tokenizer tk = new Tokenizer(tmpFilterSettingsString, ',');
		if (tmpFilterSettingsString != null) {

			int i = 0;
			int j = 0;
			int k = 0;

			String[] compose = null;
			String tmp = null;
			while (tk.hasMoreTokens() == true) {
				tmp = tk.nextToken().trim();
				for (k = (filterSetttings.length - 1); k >= 0; k--) {
					if (defaultFilterSettings[k].equalsIgnoreCase(tmp) == true) {
						tmpFilterSettings[i++] = filterSetttings[k];
						// Setting k to -1 ends the search after the first match, so each token
						// adds at most one filter.
						k = -1;
					}
				}
			}
			// When fewer than all eleven entries matched, the array is cut to the i filled slots,
			// which can be zero and give an empty filter array.
			if (i < tmpFilterSettings.length) {
				compose = new String[i];
				for (j = (i - 1); j >= 0; j--) {
					compose[j] = tmpFilterSettings[j];
				}
			} else {
				compose = tmpFilterSettings;
			}
			getAOrderConfirmTPanel1().setFillterSetttings(compose);
		}

		functionMode = Parameter.getParameterInt(getPropertiesScreen(),
				"FunctionMode", functionMode);
		// ACTIVE also recolours the panel heading with TITLE6. INACTIVE changes only the title,
		// and any other value keeps the title from initialize.
		if (functionMode == ACTIVE) {
			getAOrderConfirmTPanel1().setHeadingBackgroundColor(
					getBackground("TITLE6"));
			setTitle("ACTIVE ORDER BY GROUP");
		} else if (functionMode == INACTIVE) {
			setTitle("INACTIVE ORDER BY GROUP");
		}
	}
	public void nextPage() {
		getAOrderConfirmTPanel1().nextPage();
		setPageLabel();
	}
	public void prevPage() {
		getAOrderConfirmTPanel1().prevPage();
		setPageLabel();
	}
	/**
	 * While the connection is lost, nothing is reset. Otherwise checkboxes are cleared only for a
	 * non-dynamic panel, the panel returns to page 1, and the request counters go back to request
	 * number 0 with flag 1.
	 */
	public void removeMessages() {
		if (MsgManager.getInstance().isLoseConnect())
			return;

		getAOrderConfirmTPanel1().resetMessage();
		if (getAOrderConfirmTPanel1().isDynamic() == false)
			getAOrderConfirmTPanel1().clearCheckBox();
		getAOrderConfirmTPanel1().setPage(1);
		getAOrderConfirmTPanel1().cancelRequest();
		getAOrderConfirmTPanel1().clear();
		getAOrderConfirmTPanel1().hideConfirm();
		getAOrderConfirmTPanel1().setFlagSendMsg(false);
		getAOrderConfirmTPanel1().setRequestNo(0);
		getAOrderConfirmTPanel1().setRequestFlag(1);
	}    
	public void requestFocus() {
		getAOrderConfirmTPanel1().requestFocus();
	}
	/**
	 * The panel is moved down 20 only when both bars are shown. The screen height is the panel
	 * height plus that offset minus 55, so a panel 174 high with both bars gives 139.
	 */
	public void resize() {
		int y = (isShowPageControlBar() && isShowTitleBar()) ? 20 : 0;
		getAOrderConfirmTPanel1().setLocation(0, y);
		getAOrderConfirmTPanel1().resize();

		setSize(getAOrderConfirmTPanel1().getSize().width,
				getAOrderConfirmTPanel1().getSize().height + y - 55);
	}
	public void setAccID(String newAccID) 
	{

	}
	/**
	 * The account is not applied directly. It is handed to the panel as its old account ID, after
	 * the hide-filter option is enabled and the page label is reset to 1.
	 */
	public void setAccount(String acc) {
		getAOrderConfirmTPanel1().setCanUseOptionHideFilter(true);
		setPage(1);
		getAOrderConfirmTPanel1().setAccID_Old(acc);
	}
	public void setOrder(Object ord) {
	}
	private void setPageLabel() {
		setPage(getAOrderConfirmTPanel1().getPage());
	}
	/**
	 * The market status is updated for the symbol before the panel receives it.
	 */
	public void setSymbol(String s) {
		changeMarketStatus(s);
		getAOrderConfirmTPanel1().setSecSymbol(s);
	}
	public void setTrader(String t) {
	}

	public void requestMessageLoseConnect() {
		getAOrderConfirmTPanel1().sendMessageLoseConnection();

	}

}
