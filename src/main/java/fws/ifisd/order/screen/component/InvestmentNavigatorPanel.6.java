package fws.ifisd.order.screen.component;

import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.wizard.utils.PlotterUtils;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class InvestmentNavigatorPanel extends BaseOrderPanel {
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private boolean newOrder;
	private boolean newOrderStatus;
	private boolean keyEnter;
	private boolean CanCondition = false;
	//Error
	private boolean IPO_ERROR = false;
	private boolean GT3million_error = false;
	//Flag combination sec (IPO and 306Xs)
	private boolean combination;
	private boolean afterCloseFlag;
	private boolean checkCombination;
	private boolean warningValueGT3million;
	private boolean TestIFISD;
	private boolean chkPrice;
	private boolean INVESTOR;

	private void initConnections() throws Exception {

		getbtnImportPort().addActionListener(ivjEventHandler);
		getbtnLoad().addActionListener(ivjEventHandler);
		getbtnSave().addActionListener(ivjEventHandler);
		getbtnRefresh().addActionListener(ivjEventHandler);
		getbtnCancel().addActionListener(ivjEventHandler);
		getbtnSendOrder().addActionListener(ivjEventHandler);
		getbtnPre().addActionListener(ivjEventHandler);
		getbtnNext().addActionListener(ivjEventHandler);
		getSideListText().addKeyListener(ivjEventHandler);
		getQtyText().addKeyListener(ivjEventHandler);
		getbtnfromDec().addActionListener(ivjEventHandler);
		getbtnFromInc().addActionListener(ivjEventHandler);
		getbtntoDec().addActionListener(ivjEventHandler);
		getbtntoInc().addActionListener(ivjEventHandler);
		getInstrumentText().addKeyListener(ivjEventHandler);
		getunderlyingChoice().addItemListener(ivjEventHandler);
		getportGrid().addKeyListener(ivjEventHandler);
		//Has added the MouseListener to Portfolio Grid
		getportGrid().addMouseListener(ivjEventHandler);
		getlbError().addKeyListener(ivjEventHandler);
		getfromText().addKeyListener(ivjEventHandler);
		gettoText().addKeyListener(ivjEventHandler);
		getInputAccount().addKeyListener(ivjEventHandler);
		getbtnNewOrd().addActionListener(ivjEventHandler);
		getbtnNewOrd().addKeyListener(ivjEventHandler);
		getCheckbox1().addItemListener(ivjEventHandler);
		getCheckbox2().addItemListener(ivjEventHandler);
		getCheckbox3().addItemListener(ivjEventHandler);
		getCheckbox4().addItemListener(ivjEventHandler);
		getCheckbox5().addItemListener(ivjEventHandler);
		gettxtAvgPrice().addKeyListener(ivjEventHandler);
		gettxtConfirm().addKeyListener(ivjEventHandler);
	}

	/** initialize the screen. */
	private void initialize() {
		try {
			this.setName("InvestmentNavigatorPanel");
			this.setBackground(java.awt.Color.white);
			this.setSize(800, 565);
			this.add(getInstrumentText(), getInstrumentText().getName());
			this.add(getNavigatorPanel(), getNavigatorPanel().getName());
			this.initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		setSessionCheck("iFISd-1234567890");
		setRequestURL(IFisScreenParameter.getSelf().getNavigateURL());

		// The error label starts empty and hidden; handlers show it only when they set a message.
		getlbError().setText("");
		getlbError().setVisible(false);
		
		try {
			setUnderlyList(getUnderlyingList());
			Underlying u[] = UnderlyingTable.getUnderlyingTable();
			int c_ul = 0;
			String tmp[] = new String[getUnderlyList().length];
			// The loop runs over the length of getUnderlyList() but indexes the table from
			// UnderlyingTable, so the table must hold at least that many entries or this throws
			// and the whole dropdown setup is skipped by the catch below.
			for (int uc = 0;uc < getUnderlyList().length;uc ++) {
				tmp[uc] = u[uc].getName();  //set from Underlying.name
			}
			getunderlyingChoice().setChoiceList(tmp);  //Dropdown Underlying name
			getunderlyingChoice().setChoiceForeground(Color.black);  //Text Color
			// Selecting the last index assumes the list is non-empty; with zero entries the index
			// becomes -1 and the following price lookup throws, which the catch below only prints.
			getunderlyingChoice().setSelectedChoiceIndex(getUnderlyList().length -1);
			//Select set default select the last element
			gettxtUnderlyingPrice().setText(""+getUnderlyList()[getUnderlyList().length -1]);
			setUnderlyingPrice(getUnderlyList()[getUnderlyList().length - 1]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//Set the Title of the Grid
		gettbGraphSim().setGridCell(0, 0, "Maturity P/L");
		gettbGraphSim().setGridCell(1, 0, "Theory P/L");
		// Three rows are coloured as headers although only two titles are set above.
		for (int i = 0; i < 3; i++) {
			gettbGraphSim().setCellBackColor(i, 0, Color.blue);
			gettbGraphSim().setCellForeColor(i, 0, Color.white);
		}
		getportGrid().setNumberOfRows(6);
		getportGrid().setGridTextColor(Color.white);
		gettotalGrid().setRepaint(false);
		// Repainting is switched off while the header row is coloured cell by cell and switched
		// back on afterwards.
		for (int i = 0; i < gettotalGrid().getNumberOfColumns(); i++) {
			gettotalGrid().setCellBackColor(0, i, Color.yellow);
			gettotalGrid().setCellForeColor(0, i, Color.blue);  
		}
		gettotalGrid().setRepaint(true);
		//end Grid section

		//set current page is 1
		setPage(1);
		getpageCountField().setText("1/1");
		getbtnPre().setEnabled(false);
		getbtnNext().setEnabled(false);
		// One grid row is kept out of the row count, so with 6 rows set above each page holds 5
		// editable rows.
		setMaxRows(getportGrid().getNumberOfRows() - 1);

		//this is use to set not visible in the secSymbol, volume and portfolio
		getSideListText().setVisible(false);
		getInstrumentText().setVisible(false);
		getQtyText().setVisible(false);
		gettxtAvgPrice().setVisible(false);
		getlbWarning().setVisible(false);
		gettxtConfirm().setVisible(false);

		disableComponent();

		// After disableComponent only the account field is enabled, so an account has to be
		// entered before anything else.
		getInputAccount().setEnabled(true);
		getInputAccount().requestFocus();
		setNewOrder(false);

		getSideListText().setBackground(Color.white);
		getInstrumentText().setBackground(Color.white);
		getQtyText().setBackground(Color.white);
		gettxtAvgPrice().setBackground(Color.white);
		// One flag per checkbox, five in all, matching the five checkbox listeners wired in
		// initConnections; all start as "0".
		String[] s = {"0", "0", "0", "0", "0"};
		setEnableChklist(s);
		setKeyEnter(false);

	}

	protected void initScreenVariable() {
		
	}

	public void inputAccount_KeyPressed(KeyEvent keyEvent) {

		setAccountId(getInputAccount().getText().trim());
		setAccID(getAccountId());
		getlbError().setVisible(false);

		String buffAcc = "";

		disableComponent();

		// Every key press refreshes the account id and disables the form; only Enter goes on to
		// validate the account and can enable it again.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			buffAcc = getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccID();

			getlbError().setVisible(false);
			String acc = getAccountId();

			// An empty account stops here before any authorization or validity check is made.
			if ((acc == null) || (acc.trim().length() == 0)) {
				getlbError().setVisible(true);
				getlbError().setText("Please Enter Account.");
				disableComponent();
				getInputAccount().setEnabled(true);
				getInputAccount().requestFocus();
				return;
			}
			// Both checks must run before reading the current user, since the switch below
			// branches on the authorize code that the current user carries.
			getOrderScreen().checkViewerAuthorization(getAccountId());
			getOrderScreen().checkValidAccount(getAccountId());

			try {
				User u = getOrderScreen().getApplet().getMsgM().getCurrentUser();
				// Codes other than 0, 1 and 2 match no case, so the form stays disabled with no
				// message shown.
				switch (u.getAuthorizeCode()) {
					case 0 : // authorized
						getlbError().setText("");
						getlbError().setVisible(false);
						enableComponent();
						// Checkboxes stay disabled even after a successful login; enableComponent
						// alone would not leave them that way.
						disableChkbox();
						PlotterUtils.setUserInfo(u);
						
						getWizardPanel().getorderTempletPanel().setAccountId(getAccountId());
						getWizardPanel().getorderTempletPanel().sendRequestCredit();
						
						break;
						
					case 1 : // not authorized to view this account
						getlbError().setVisible(true);
						getlbError().setText("No Authorized to view " + u.getAccName() + " . " + "AO is " + u.getAoID());
						disableComponent();
						getInputAccount().setEnabled(true);
						getInputAccount().requestFocus();
						break;
						
					case 2 : // invalid account
						getlbError().setVisible(true);
						getlbError().setText("Invalid Account ID.");
						disableComponent();
						getInputAccount().setEnabled(true);
						getInputAccount().requestFocus();
						break;
				}
			} catch (NullPointerException e) {
				// in case orderScreen.getApplet().getMsgM().getCurrentUser() is null
			}
		}
	}

	public void instrumentText_KeyPressed(KeyEvent keyEvent) {
		getlbError().setVisible(false);
		Securities sec;
		switch (keyEvent.getKeyCode()) {
			// Right arrow and Enter share the same path, but only Enter goes on to call
			// updatePortValue below.
			case KeyEvent.VK_RIGHT : //Move to single field box(volume and list) handle in both table and graphic
			case KeyEvent.VK_ENTER :

				String symbol = getInstrumentText().getText().trim();
				sec = SecuritiesTable.getSecBySymbol(symbol);
				
				if (sec == null) {
					getlbError().setText("Invalid SecSymbol");
					getlbError().setVisible(true);
					getInstrumentText().requestFocus();
					return;
				} else {
					getportGrid().setGridCell(getRowIdx(), 2, getInstrumentText().getText());
					getInstrumentText().setVisible(false);
					//clear text on field for a new order, otherwise show the row's volume
					if (isNewOrder()) {
						getQtyText().setText("");
					} else {
						getQtyText().setText(getportGrid().getGridCell(getRowIdx(), 3));
					}
					// Editors are placed over the grid at a y offset of 100 plus 20 pixels per
					// row, e.g. row 3 sits at y = 160; this must match the grid's row height and
					// position.
					getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
					getQtyText().setVisible(true);
					getQtyText().requestFocus();
					getSideListText().setVisible(false);
					String str[] = new String[1];
					str[0] = getInstrumentText().getText().trim();
					// getLastSale takes an array of symbols, so the single symbol is wrapped in a
					// one-element array and only index 0 of the result is used.
					double last[] = getLastSale(str);
					getportGrid().setGridCell(getRowIdx(), 4, KnFormat.getDouble(getAvgPrice()[0], 2));
					getportGrid().setGridCell(getRowIdx(), 5, KnFormat.getDouble(last[0], 2));
					getportGrid().repaint();
					
				}
				// The portfolio value is updated only when the quantity column holds something
				// other than empty or "0" and a symbol was entered.
				String tmp = getportGrid().getGridCell(getRowIdx(), 3);
				if (tmp != null && tmp.length() > 0
					&& !tmp.equals("0")
					&& symbol != null
					&& symbol.length() > 0) {
					// Converts the on-screen row to an absolute portfolio index across pages, e.g.
					// page 3 with 5 rows per page and row 2 gives (3-1)*5+2 = 12.
					int r = (getPage() - 1) * getMaxRows() + getRowIdx();
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
						updatePortValue(r, symbol, 0, 0.0);
					}
				}

				//set state to have new order
				if (isNewOrder()) {
					setNewOrder(true);
				}
				gettxtAvgPrice().setVisible(false);
				setSecSymbol(symbol);
				break;
			case KeyEvent.VK_LEFT : // Back to the side column
				String symbol2 = getInstrumentText().getText().trim();
				sec = SecuritiesTable.getSecBySymbol(symbol2);
				
				if (sec == null) {
					getlbError().setText("Invalid SecSymbol");
					getlbError().setVisible(true);
					getInstrumentText().requestFocus();
					return;
				} else {
					getSideListText().setText(getportGrid().getGridCell(getRowIdx(), 1));
					getportGrid().setGridCell(getRowIdx(), 2, getInstrumentText().getText());
					getInstrumentText().setVisible(false);
					getSideListText().setVisible(true);
					getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
					getSideListText().requestFocus();
					getQtyText().setVisible(false);
					gettxtAvgPrice().setVisible(false);
				}
				break;
			case KeyEvent.VK_UP : //Move Up

				String symbol22 = getInstrumentText().getText().trim();
				sec = SecuritiesTable.getSecBySymbol(symbol22);
				
				if (sec == null) {
					getlbError().setText("Invalid SecSymbol");
					getlbError().setVisible(true);
					getInstrumentText().requestFocus();
					return;
				} else {
					// Row 0 is never reached by moving up, so row 1 is the top editable row here.
					if (getRowIdx() == 1) {
						return; //Cannot go up
					}
					if (chkCanMoveUpDown('U')) {
						setRowIdx(getRowIdx() - 1);
						getportGrid().setRowFocus(getRowIdx());
						getQtyText().setVisible(false);
						getInstrumentText().setVisible(true);
						getInstrumentText().setText(getportGrid().getGridCell(getRowIdx(), 2));
						getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
						getInstrumentText().requestFocus();
						getSideListText().setVisible(false);
						gettxtAvgPrice().setVisible(false);
					}
				}
				break;
			case KeyEvent.VK_DOWN : //Move Down

				String symbol23 = getInstrumentText().getText().trim();
				sec = SecuritiesTable.getSecBySymbol(symbol23);
				
				if (sec == null) {
					getlbError().setText("Invalid SecSymbol");
					getlbError().setVisible(true);
					getInstrumentText().requestFocus();
					return;
				} else {
					// The row may only be left downwards when editableList marks the current row
					// "1"; getEditableList() must have an entry for every row index reached here.
					if (chkCanMoveUpDown('D') && getEditableList()[getRowIdx()].equals("1")) {
						// use editableList to check row is editable
						setRowIdx(getRowIdx() + 1);
						getportGrid().setRowFocus(getRowIdx());
						getQtyText().setVisible(false);
						getInstrumentText().setVisible(true);
						getInstrumentText().setText(getportGrid().getGridCell(getRowIdx(), 2));
						getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
						getInstrumentText().requestFocus();
						getSideListText().setVisible(false);
						gettxtAvgPrice().setVisible(false);
					}
				}
				break;
		}
	}

	/**
	 * Return the AfterCloseFlag property value.
	 * @return boolean
	 */
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}

	/**
	 * @return boolean
	 */
	public boolean isCanCondition() {
		return CanCondition;
	}

	/**
	 * @return boolean
	 */
	public boolean isCheckCombination() {
		return checkCombination;
	}

	/**
	 * @return boolean
	 */
	public boolean isChkPrice() {
		return chkPrice;
	}

	/** Return the combination property value. */
	public boolean isCombination() {
		return combination;
	}

	/** Check if a max value is configured (not null and not empty). */
	public boolean isConfigMaxValue(String maxValue) {

		// Null and the empty string both count as not configured; a string of spaces counts as
		// configured.
		if (maxValue == null)
			return false;

		if (maxValue.equalsIgnoreCase("")) {
			return false;

		} else
			return true;

	}

	/**
	 * @return boolean
	 */
	public boolean isGT3million_error() {
		return GT3million_error;
	}

	/**
	 * @return boolean
	 */
	public boolean isINVESTOR() {
		return INVESTOR;
	}

	/**
	 * @return boolean
	 */
	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}

	/**
	 * @return boolean
	 */
	public boolean isKeyEnter() {
		return keyEnter;
	}

	/** Return the NewOrder property value. */
	public boolean isNewOrder() {
		return newOrder;
	}

	/**
	 * @return boolean
	 */
	public boolean isNewOrderStatus() {
		return newOrderStatus;
	}

	/**
	 * @return boolean
	 */
	public boolean isTestIFISD() {
		return TestIFISD;
	}

	/**
	 * @return boolean
	 */
	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}

	/**
	 * Any key on the error label clears the message and re-enables the form.
	 */
	public void lbError_KeyPressed(KeyEvent keyEvent) {
		getlbError().setText("");
		getlbError().setVisible(false);
		enableComponent();
		getInputAccount().requestFocus();
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(String[] args) {
		try {
			/* Create the Frame */
			Frame frame = new Frame();

			/* Add the InvestmentNavigatorPanel panel */
			InvestmentNavigatorPanel aInvestmentNavigatorPanel = new InvestmentNavigatorPanel();
			frame.add("Center", aInvestmentNavigatorPanel);
			frame.setSize(aInvestmentNavigatorPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			// The frame is shown first so its insets are known, then grown by them so the panel
			// keeps its full size inside the borders.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			// The message names BaseOrderPanel even though this is the main of
			// InvestmentNavigatorPanel.
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void onLogin() {
	}
	public void onLogout() {
	}

		
}
