package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.KNDate;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * Swing-free AWT panel for amending an order after the close. Input is driven by the int field
 * state: each key handler validates the current field, writes it into row 0 of a grid, moves state
 * on, then calls setStateComponent to shift focus.
 */
public class AChangeOrderAfterClosePanel extends BaseOrderPanel {
	private DPCompare compare;
	private ScsGrid ivjEntryAlterOrderGrid = null;
	private ScsGrid ivjEntryStopConditionGrid = null;
	private ScsGrid ivjSideSymbolGrid = null;
	/**
	 * Layout style number passed through to the base panel; kept as set here.
	 */
	private int winStyle = 3;
	private OrdersConfirmT ordInfo;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	private SecurityData sd = null;

    private ScsGrid ivjStockInfoGrid = null;
    private ScsGrid ivjAccNameGrid = null;
    private Label ivjerrorLabel = null;
    private TextVolume ivjQtyText = null;
    private TextPrice ivjPriceText = null;
    private TextAccount ivjAccountText = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private TextVolume ivjPublishText = null;
    /**
     * Order type codes shown in the OT column, in choice order.
     */
    private String[] otList = { "OP", "CL" };
    /**
     * Condition codes in choice order. Index 0 is the empty string, meaning no condition.
     */
    private String[] conList = { "", "FOK", "IOC", "DATE", "EXP", "AUC", "AUT" };
    private long qty;
    private double price;
    private String showPrice;
    private String account;
    private long publish;
    private char condition;
    private String date;
    private char orderType;
    
    private String sInstrument = "";

    /**
     * Column indexes of row 0 in the entry grid; COL_PRICE and COL_OT match the 3 and 8 used in
     * clear.
     */
    public static final int COL_SIDE 		= 0;
    public static final int COL_INSTRU 		= 1;
    public static final int COL_QTY 		= 2;
    public static final int COL_PRICE 		= 3;
    public static final int COL_ACCOUNT 	= 4;
    public static final int COL_PUBLISH 	= 5;
    public static final int COL_CON 		= 6;
    public static final int COL_DATE 		= 7;
    public static final int COL_OT 			= 8;

    public static final int COL_STOP_INSTRU		= 0;
    public static final int COL_STOP_CON 		= 1;
	public static final int COL_STOP_PRICE 		= 2;
	public static final int COL_STOP_SESSION 	= 3;
	
	
    /**
     * Input states in field order. Stop fields follow at 12-15, time/session use 10-11, and values
     * of 99 and above are the approve, confirm and TCH steps.
     */
    public static final int ST_SIDE 		= 1;
    public static final int ST_INSTRU 		= 2;
    public static final int ST_QTY 			= 3;
    public static final int ST_PRICE 		= 4;
    public static final int ST_ACC 			= 5;
    public static final int ST_PUB 			= 6;
    public static final int ST_CONDITION 	= 7;
    public static final int ST_DATE 		= 8;
    public static final int ST_OT 			= 9;

    public static final int ST_STOP_INSTRU 			= 12;
    public static final int ST_STOP_CON 			= 13;
	public static final int ST_STOP_PRICE 			= 14;
	public static final int ST_STOP_SESSION 		= 15;
	
	public static final int ST_APPROVE 				= 99;
    public static final int ST_CONFIRM 				= 100;
    public static final int ST_UPDATE_TCH 			= 101;
    public static final int ST_CANNOT_ALTER_ORDER 	= 110;
    
	public static final int ST_TIME 				= 10;
	public static final int ST_SESS 				= 11;

    public static final String MSG_CONFIRM = "Press [Enter] to Confirm this Order !!!";
    public static final String MSG_UPDATE_TCH = "Update TCH-Account Press Enter";

    /**
     * Guards against sending the same amendment twice.
     */
    private boolean alreadtSend = false;
    public int state = 0;
    private boolean passEvent = false;
    private TextList ivjConditionText = null;
    private ChoiceText ivjOrderTypeText = null;
    private TextDate ivjDateText = null;
    private AOrderEntryControlPanel ivjaOrderEntryControl = null;
    private ScsGrid ivjAlterOrdTitle = null;
    private Panel ivjApprovePanel = null;
    private ChoiceText ivjAnswerText = null;
    private ScsGrid ivjApproveGrid = null;
    private String CurrentDate;
    private String expireDate;
    private boolean ready_to_send = false;
    private boolean haveStopCondition = false;
    private TextPrice ivjsPriceText = null;
    private TextAutoPanel ivjsInstrumentText = null;
    private Choice ivjsConditionText = null;
    private String sCondition;
    private String sPrice;
    private boolean defaultConfirmPrice = false;
    private int mode = 0;
    private Color colorForeOPEN;
    private Color colorBackOPEN;
    private Color colorForeCLOSE;
    private Color colorBackCLOSE;
    private ScsGrid ivjtchAccountGrid = null;
    private boolean validTCHAccount;
    /**
     * Stop-condition labels as shown for a buy. The buy and sell lists name the same tests in a
     * different order.
     */
    private final String[] buyCase = { "no stop condition", "Bid>=", "Last>=", "Ask>=", "Bid<=", "Last<=", "Ask<=",
            "Session" };
    private final String[] sellCase = { "no stop condition", "Bid<=", "Last<=", "Ask<=", "Bid>=", "Last>=", "Ask>=",
            "Session" };
    /**
     * Maps a position in buyCase to the stop-condition code sent, e.g. buy "Bid<=" at index 4 maps
     * to code 2, and sell "Bid<=" at index 1 maps to code 2 in stopCon_sell. A label therefore
     * gives the same code on either side. Both arrays must stay aligned with their label lists,
     * with 0 = none and 7 = Session.
     */
    private int[] stopCon_buy = { 0, 1, 5, 3, 2, 6, 4, 7 };
    private int[] stopCon_sell = { 0, 2, 6, 4, 1, 5, 3, 7 };
    private boolean relocation = false;
    private TextFixLength textTime = null;
    private Choice sessionChioce = null;
    private TextAutoPanel stockText = null;
    private ChoiceText sideText = null;
    private String[] sideList = { "BUY", "SELL" };
    private String secSymbol = "";
    private String side = "";

    // Routes key events from the entry components to their handlers.
    class IvjEventHandler implements KeyListener {
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getAccountText())
                AChangeOrderAfterClosePanel.this.connEtoC3(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getPriceText())
                AChangeOrderAfterClosePanel.this.connEtoC4(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getQtyText())
                AChangeOrderAfterClosePanel.this.connEtoC5(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getPublishText())
                AChangeOrderAfterClosePanel.this.connEtoC6(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getOrderTypeText())
                AChangeOrderAfterClosePanel.this.connEtoC9(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getDateText())
                AChangeOrderAfterClosePanel.this.connEtoC10(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.geterrorLabel())
                AChangeOrderAfterClosePanel.this.connEtoC13(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getsPriceText())
                AChangeOrderAfterClosePanel.this.connEtoC15(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getsConditionText())
                AChangeOrderAfterClosePanel.this.connEtoC16(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getsInstrumentText())
                AChangeOrderAfterClosePanel.this.connEtoC17(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getConditionText())
                AChangeOrderAfterClosePanel.this.connEtoC8(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getTextTime())
                AChangeOrderAfterClosePanel.this.connEtoC21(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getsessionChioce())
                AChangeOrderAfterClosePanel.this.connEtoC22(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getStockText())
                AChangeOrderAfterClosePanel.this.stockText_KeyPressed(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getSideText())
                AChangeOrderAfterClosePanel.this.sideText_KeyPressed(e);
        }

        public void keyReleased(KeyEvent e) {
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getQtyText())
                AChangeOrderAfterClosePanel.this.connEtoC1(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getPriceText())
                AChangeOrderAfterClosePanel.this.connEtoC2(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getPublishText())
                AChangeOrderAfterClosePanel.this.connEtoC7(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.geterrorLabel())
                AChangeOrderAfterClosePanel.this.connEtoC12(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getsPriceText())
                AChangeOrderAfterClosePanel.this.connEtoC14(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getAccountText())
                AChangeOrderAfterClosePanel.this.connEtoC18(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getsConditionText())
                AChangeOrderAfterClosePanel.this.connEtoC19(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getAnswerText())
                AChangeOrderAfterClosePanel.this.connEtoC20(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getTextTime())
                AChangeOrderAfterClosePanel.this.connEtoC23(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getsessionChioce())
                AChangeOrderAfterClosePanel.this.connEtoC24(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getStockText())
                AChangeOrderAfterClosePanel.this.stockText_KeyReleased(e);
            if (e.getSource() == AChangeOrderAfterClosePanel.this.getSideText())
                AChangeOrderAfterClosePanel.this.sideText_KeyReleased(e);
        }

        public void keyTyped(KeyEvent e) {
        }
    }
    
	public AChangeOrderAfterClosePanel() {
		super();
		initialize();
	}

	public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (getaOrderEntryControl().setAccount(getAccountText().getText().trim())) {
					// Left repeats the Enter/Right validation, so an account typed before stepping
					// back is still checked and stored.
					User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
					// The current user is cast to TraderUser, so this panel assumes the logged-in
					// user is a trader; another User type throws ClassCastException.
					User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

					int err = OrderErrorMsg.NO_ERR;
					// Zone rules apply only when the account is actually changed; re-entering the
					// original account, ignoring case, always passes. Zone 'B' allows a change
					// only when the trader and the viewed user share a branch. Zone 'N' never
					// allows a change, and any other zone allows it.
					if (!getAccount().trim().equalsIgnoreCase(getAccountText().getText().trim())) {
						switch (trader_user.getChangeOrderZone()) {
							case 'B' :
								if (trader_user.getBranchID() != view_user.getBranchID()) {
									err = OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH;
								}
								break;
							case 'N' :
								err = OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE;
								break;
							default :
								break;
						}
					}
					if (err != OrderErrorMsg.NO_ERR) {
						if (err == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE)
							showErrorMessage("Your UserID No Authorize to Change Account.", false);
						else if (err == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH)
							showErrorMessage("Difference branch, Can not change this order.", false);
						else
							showErrorMessage(err, false);
					} else {
						// On success the account cell and account name are written and input moves
						// to the publish volume field.
						getEntryAlterOrderGrid().setGridCell(0, COL_ACCOUNT, getAccountText().getText().trim());
						getAccNameGrid().setGridCell(0, 1, getaOrderEntryControl().getAccountName());
						state = ST_PUB;
					}
				} else {
					showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
				}
				// Enter/Right refocuses here in keyPressed. Left instead refocuses in
				// accountText_KeyReleased, so the release does not land on the newly focused
				// field.
				setStateComponent();
				break;
			case KeyEvent.VK_LEFT :
				if (getaOrderEntryControl().setAccount(getAccountText().getText().trim())) {
					User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
					User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

					int err = OrderErrorMsg.NO_ERR;
					if (!getAccount().trim().equalsIgnoreCase(getAccountText().getText().trim())) {
						switch (trader_user.getChangeOrderZone()) {
							case 'B' :
								if (trader_user.getBranchID() != view_user.getBranchID()) {
									err = OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH;
								}
								break;
							case 'N' :
								err = OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE;
								break;
							default :
								break;
						}
					}
					if (err != OrderErrorMsg.NO_ERR) {
						if (err == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE)
							showErrorMessage("Your UserID No Authorize to Change Account.", false);
						else if (err == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH)
							showErrorMessage("Difference branch, Can not change this order.", false);
						else
							showErrorMessage(err, false);
					} else {
						getEntryAlterOrderGrid().setGridCell(0, COL_ACCOUNT, getAccountText().getText().trim());
						getAccNameGrid().setGridCell(0, 1, getaOrderEntryControl().getAccountName());
						state = ST_PUB;
					}
				} else {
					showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
				}
				// Left always ends on the price field. This overrides the ST_PUB set above, even
				// after a valid account change.
				state = ST_PRICE;
				break;
			default :
				break;
		}
	}

	public void accountText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
				setStateComponent();
				break;
		}
	}

	public void answerText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		// All the answer text is selected after each key, so the next keystroke replaces the
		// previous one-letter answer instead of adding to it.
		getAnswerText().setSelectionStart(0);
		getAnswerText().setSelectionEnd(getAnswerText().getText().length());
		int err = getaOrderEntryControl().getErrorMsg();
		// The five price-warning codes mean the price was accepted only with a warning. The Y/N
		// answer applies only while one of them is the pending error. Any other key, or any other
		// error, leaves the approve panel as it is.
		if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
			|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				// The question and the typed answer are logged before acting on them, so a Y or N
				// is recorded even when the repeated setPrice then fails.
				writeErrorFromClient(getApproveGrid().getGridCell(0, 0) + " " + getAnswerText().getText());
				if (getAnswerText().getText().equalsIgnoreCase("Y")) {
					// setPrice is run again after Y because the control re-checks the price. If it
					// still warns, the approve prompt is shown again rather than moving on to the
					// account.
					if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
						getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
						state = ST_ACC;
						getApprovePanel().setVisible(false);
						setStateComponent();
					} else {
						// The price cell is filled even when setPrice fails, so the grid shows
						// what was typed next to the new warning or error.
						getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
						err = getaOrderEntryControl().getErrorMsg();
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
							showApproveMessage(err);
							getAnswerText().requestFocus();
						} else
							showErrorMessage(err, false);
					}
				} else if (getAnswerText().getText().equalsIgnoreCase("N")) {
					// N sends the user back to edit the price. An answer other than Y or N still
					// hides the panel with state unchanged, so the same field is shown again.
					state = ST_PRICE;
				}
				getApprovePanel().setVisible(false);
				setStateComponent();
			}
		} else if ((err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
			&& keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (getAnswerText().getText().equalsIgnoreCase("Y")) {
				if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
					getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
					state = ST_ACC;
					getApprovePanel().setVisible(false);
					setStateComponent();
				} else {
					getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
					err = getaOrderEntryControl().getErrorMsg();
					if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
						showApproveMessage(err);
						getAnswerText().requestFocus();
					} else
						showErrorMessage(err, false);
				}
			} else if (getAnswerText().getText().equalsIgnoreCase("N")) {
				state = ST_PRICE;
				getApprovePanel().setVisible(false);
				setStateComponent();
			}
		// After the price is settled, the price cell is recoloured by comparing the entered price
		// with the close price of the order's security.
		Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
		compare.setSec(sec);

		compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
		compare.setText(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE));
		compare.displayField(getEntryAlterOrderGrid(), 0, COL_PRICE);
		}
	}

	public int calExpireDate() {
		int len = 0;
		Calendar exp, cur = null;
		// The expire date may be typed with slashes, e.g. "25/12/2024". Slashes become spaces and
		// the tokens are rejoined, so KNDate.getDate receives "25122024" with no separators.
		String _exp = getExpireDate().trim().replace('/', ' ');
		_exp = _exp.trim();
		StringTokenizer s = new StringTokenizer(_exp);
		_exp = "";
		while (s.hasMoreTokens())
			_exp += s.nextToken();

		exp = KNDate.getDate(_exp);

		MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		String w = mi.getNextBusinessDate();
		cur = KNDate.getDate(w);

		// compareDate's result plus one is the day count, so an expire date equal to the next
		// business date gives 1, not 0. The base is the next business date, not today, because the
		// amended order takes effect from the following session.
		len = KNDate.compareDate(cur, exp) + 1;

		System.out.println("Expire len  : " + len);
		return len;
	}

	/**
	 * After-close changes accept every cancel and request message, whatever the index.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * clear resets the panel for a new order. It blanks every cell of the side/symbol, entry and
	 * stop-condition grids and the TCH account, restores the black background on the price (col
	 * 3), order type (col 8) and TCH cells, and returns to state 0 before refocusing.
	 */
	public void clear() {
		for (int i = 0; i < getSideSymbolGrid().getNumberOfColumns(); i++) {
			getSideSymbolGrid().setGridCell(0, i, null);
		}
		for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns(); i++) {
			getEntryAlterOrderGrid().setGridCell(0, i, null);
		}
		getEntryAlterOrderGrid().setCellBackColor(0, 3, Color.black);
		getEntryAlterOrderGrid().setCellBackColor(0, 8, Color.black);
		gettchAccountGrid().setCellBackColor(0, 0, Color.black);

		for (int i = 0; i < getEntryStopConditionGrid().getNumberOfColumns(); i++) {
			getEntryStopConditionGrid().setGridCell(0, i, null);
		}
		gettchAccountGrid().setGridCell(0, 0, "");

		hideErrorMsgLabel();
		
		setHaveStopCondition(false);
		getAlterOrdTitle().setGridCell(0, 0, "CHANGE ORDER AFTER CLOSE");
		getAlterOrdTitle().setGridCell(0, 1, "");
		// The control's own copy of the order is cleared too, so no earlier account or price check
		// carries over.
		getaOrderEntryControl().clear();
		
		state = 0;
		setStateComponent();
	}
}
