/*
 * Runs a one-row keyboard form for changing an existing order. setOrderInfo loads an
 * OrdersConfirmT into display grids, into a hidden AOrderEntryControlPanel that checks each edit,
 * and into one editor per column. The int field state chooses the editor that setStateComponent
 * shows and focuses. Key handlers, reached through IvjEventHandler and the connEtoC wrappers,
 * check a field, write it to the grid and set the next state: side, instrument, quantity, price,
 * account, publish, condition, then date, time or session, order type, and finally the confirm
 * prompt; the stop-condition fields are reached by going back from that prompt. On the confirm
 * label, an Enter press runs the condition checks and a later armed Enter release sends an A_5
 * request; update handles the R_5 reply, checks positions and sends the Ooe change message.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.GroupStatus;
import fws.ifisd.market.data.GroupStatusTable;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.A_5;
import fws.ifisd.order.msg.order_web.Ooe;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.Observable;
import java.util.StringTokenizer;

public class AChangeOrderAfterClosePanel extends BaseOrderPanel {
	/**
	 * Created in initScreenVariable. The price handlers and showOrderInfo call setSec, compareS,
	 * setText and then displayField on the PRICE cell, so this must exist before any price key is
	 * handled.
	 */
	private DPCompare compare;
	/**
	 * Row 0 holds the order being edited. Its nine columns follow the COL_ constants, and
	 * setStateComponent copies cells 2 to 6 back into the editors that are not active.
	 */
	private ScsGrid ivjEntryAlterOrderGrid = null;
	/**
	 * Row 0 holds the stop instrument, stop condition label, stop price and stop session, in the
	 * order of the COL_STOP_ constants.
	 */
	private ScsGrid ivjEntryStopConditionGrid = null;
	/**
	 * Filled with nothing by this panel; clear blanks its cells and initScreenVariable styles its
	 * header.
	 */
	private ScsGrid ivjSideSymbolGrid = null;
	/**
	 * Layout style number passed through to the base panel; kept as set here.
	 *
	 * Starts at 3.
	 */
	private int winStyle = 3;
	/**
	 * The order being changed, stored by setOrderInfo. Key handlers, generateA_5, generateOoe and
	 * update read it without a null check, so it must be set before the form is used.
	 */
	private OrdersConfirmT ordInfo;
	/**
	 * Shows prices for the order's instrument. showOrderInfo and stockText_KeyPressed point it at
	 * a symbol, and update passes matching market messages to it.
	 */
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	// securities data used to check the stop condition
	private SecurityData sd = null;

    /**
     * Cells 0 and 2 hold the fixed "FL :" and "CE :" labels; cells 1 and 3 get the floor and
     * ceiling, formatted to the security's price decimals.
     */
    private ScsGrid ivjStockInfoGrid = null;
    private ScsGrid ivjAccNameGrid = null;
    /**
     * Serves as the message line and as the focus target of the confirm step; its key listener
     * runs the confirm checks and the send.
     */
    private Label ivjerrorLabel = null;
    private TextVolume ivjQtyText = null;
    private TextPrice ivjPriceText = null;
    private TextAccount ivjAccountText = null;
    /**
     * One instance is registered on every editor by initConnections and routes each event by
     * comparing its source.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private TextVolume ivjPublishText = null;
    /**
     * Order type codes shown in the OT column, in choice order.
     *
     * These are the order-type choices offered by OrderTypeText. The choice list is handed over
     * when that component is first built.
     */
    private String[] otList = { "OP", "CL" };
    private String[] conList = { "", "FOK", "IOC", "DATE", "EXP", "AUC", "AUT" };
    /**
     * qty through orderType hold the order's values as loaded by showOrderInfo. Edits go into the
     * entry control, not back into these fields.
     */
    private long qty;
    private double price;
    private String showPrice;
    private String account;
    /**
     * Set to 0 when the order's published volume equals its full volume, so the PUBLISH cell and
     * editor are left blank in that case.
     */
    private long publish;
    private char condition;
    private String date;
    private char orderType;
    
    /**
     * Stop instrument loaded from the order, or "" when the order has no stop condition.
     */
    private String sInstrument = "";

    /**
     * Column indexes of EntryAlterOrderGrid. They must match the order of the headings in
     * getEntryAlterOrderGrid; several handlers use the raw numbers 2 to 8 instead, so a change
     * needs both.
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

    /**
     * Column indexes of EntryStopConditionGrid, matching the heading order in
     * getEntryStopConditionGrid.
     */
    public static final int COL_STOP_INSTRU		= 0;
    public static final int COL_STOP_CON 		= 1;
	public static final int COL_STOP_PRICE 		= 2;
	public static final int COL_STOP_SESSION 	= 3;
	
	
    /**
     * Values for state. For most of them setStateComponent makes one editor visible and focuses
     * it; ST_SIDE to ST_OT follow the grid columns from left to right.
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

    /**
     * States for the stop-condition row, numbered apart from the main row states.
     */
    public static final int ST_STOP_INSTRU 			= 12;
    public static final int ST_STOP_CON 			= 13;
	public static final int ST_STOP_PRICE 			= 14;
	public static final int ST_STOP_SESSION 		= 15;
	
	/**
	 * Only focuses the answer field; visibility of the other editors is left as it was.
	 */
	public static final int ST_APPROVE 				= 99;
    /**
     * Hides every editor and turns the error label into the confirm prompt that
     * errorLabel_KeyPressed and errorLabel_KeyReleased act on.
     */
    public static final int ST_CONFIRM 				= 100;
    public static final int ST_UPDATE_TCH 			= 101;
    /**
     * Set when the order may not be changed. Enter on the label then leaves through
     * generateBackKey, and Left or Up are ignored.
     */
    public static final int ST_CANNOT_ALTER_ORDER 	= 110;
    
	/**
	 * Editors for the TIME and SESS conditions, numbered between the order type state and the stop
	 * states.
	 */
	public static final int ST_TIME 				= 10;
	public static final int ST_SESS 				= 11;

    /**
     * setStateComponent writes the same two prompts as literal strings rather than through these
     * constants.
     */
    public static final String MSG_CONFIRM = "Press [Enter] to Confirm this Order !!!";
    public static final String MSG_UPDATE_TCH = "Update TCH-Account Press Enter";

    /**
     * Cleared by showOrderInfo and set once a change message has gone out. While it is set,
     * handleKeyPressed returns false for Insert instead of true.
     */
    private boolean alreadtSend = false;
    /**
     * Read by setStateComponent after each key handler to decide the next step.
     *
     * 99 means the panel is waiting for a Y/N answer. setStateComponent reads this field directly,
     * so it must be set before that method is called.
     */
    public int state = 0; // 99 = answer with {"Y","N"}
    /**
     * Set by a key press in the publish field and checked by publishText_KeyReleased, so a release
     * there acts only after a press was seen in that field. The price and stop price release
     * handlers also clear it.
     */
    private boolean passEvent = false;
    private TextList ivjConditionText = null;
    private ChoiceText ivjOrderTypeText = null;
    private TextDate ivjDateText = null;
    private AOrderEntryControlPanel ivjaOrderEntryControl = null;
    private ScsGrid ivjAlterOrdTitle = null;
    private Panel ivjApprovePanel = null;
    private ChoiceText ivjAnswerText = null;
    private ScsGrid ivjApproveGrid = null;
    /**
     * Next business date from the market indicator, formatted by TextDate.convertToDateFormat. It
     * is the default value for the DATE and TIME conditions.
     */
    private String CurrentDate;
    /**
     * Usually stored through setExpireDate without separators or blanks, though cleardate and
     * dateText_KeyPressed also assign it directly.
     */
    private String expireDate;
    /**
     * Gate for errorLabel_KeyReleased: the first release on the label after it is cleared only
     * arms it, and a later Enter release sends.
     */
    private boolean ready_to_send = false;
    /**
     * Cleared by clear; within this panel it is otherwise only read by isHaveStopCondition.
     */
    private boolean haveStopCondition = false;
    private TextPrice ivjsPriceText = null;
    private TextAutoPanel ivjsInstrumentText = null;
    private Choice ivjsConditionText = null;
    private String sCondition;
    private String sPrice;
    /**
     * Read from the screen property "defaultConfirmPrice". It picks whether the price warning
     * prompt starts on Y or on N.
     */
    private boolean defaultConfirmPrice = false;
	/**
	 * Starts at 0.
	 */
    private int mode = 0;
    /**
     * Colors for the OT cell: the OPEN pair comes from the FILTER1 color field and the CLOSE pair
     * from M4, both loaded in initScreenVariable.
     */
    private Color colorForeOPEN;
    private Color colorBackOPEN;
    private Color colorForeCLOSE;
    private Color colorBackCLOSE;
    private ScsGrid ivjtchAccountGrid = null;
    /**
     * Set in showOrderInfo when the view user is an investor. When false, the confirm prompt asks
     * to update the TCH account, and Enter sends A_5 even if nothing else changed.
     */
    private boolean validTCHAccount;
    /**
     * Stop-condition labels as shown for a buy. The buy and sell lists name the same tests in a
     * different order.
     *
     * The buy and sell lists hold the same items, with each comparison reversed between the two
     * sides; the item at the same index is the opposite operator, e.g. index 4 is "Bid<=" for buy
     * and "Bid>=" for sell. Indexes 0 and 7 are the same in both lists.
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
     *
     * Each table lists stop condition codes in selection-list order for one side, so the same code
     * sits at a different index for buys and sells. For example, code 1 is at index 1 for a buy
     * and at index 4 for a sell.
     *
     * The two tables are permutations of 0..7 that share entries 0 and 7 and swap the middle
     * pairs. Both must stay eight entries long and keep the same order as the choices filled in by
     * setStopConditionChoice, because getIndexStopCon indexes into them directly.
     */
    private int[] stopCon_buy = { 0, 1, 5, 3, 2, 6, 4, 7 };
    private int[] stopCon_sell = { 0, 2, 6, 4, 1, 5, 3, 7 };
    /**
     * Makes setLocationText run once, on the first showOrderInfo, so the editors are laid over the
     * grid cells a single time.
     */
    private boolean relocation = false;
    private TextFixLength textTime = null;
    /**
     * Holds session names. sInstrument_KeyPressed loads them from screen parameters and
     * stockText_KeyPressed from group status; the SESS condition and the stop session column both
     * use it.
     */
    private Choice sessionChioce = null;
    private TextAutoPanel stockText = null;
    private ChoiceText sideText = null;
    /**
     * Index 0 "BUY" stands for side 'B' and index 1 "SELL" for 'S' in showOrderInfo and
     * sideText_KeyPressed.
     */
    private String[] sideList = { "BUY", "SELL" };
    /**
     * Set from the order in showOrderInfo. The entry control keeps its own symbol, which
     * stockText_KeyPressed may change without touching this field.
     */
    private String secSymbol = "";
    /**
     * "B" or "S", set from the order and by sideText_KeyPressed, then passed to the entry control.
     */
    private String side = "";

    // Routes key events from the entry components to their handlers.
    class IvjEventHandler implements KeyListener {
        /**
         * Checks the source against each editor in turn and calls the matching wrapper. Presses in
         * the answer field are not routed, because its work is done on release.
         */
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

        /**
         * For quantity, account, stop condition, stock and side, the release mostly redraws after
         * the press set state. For price, publish, stop price, answer and the confirm label, the
         * release does the real work. Releases from order type, date, condition and stop
         * instrument are not routed.
         */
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
    
	/**
	 * Builds and wires every component through initialize; order data arrives later through
	 * setOrderInfo.
	 */
	public AChangeOrderAfterClosePanel() {
		super();
		initialize();
	}

	/**
	 * Enter or Right checks the typed account through the entry control and, if the account
	 * differs from the loaded one, against the user's change zone. It then writes the account and
	 * its name and moves on to publish; on failure it stays on the account field.
	 */
	public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// setAccount returns false for an account the entry control rejects, and its error
				// code is shown below.
				if (getaOrderEntryControl().setAccount(getAccountText().getText().trim())) {
					User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
					// The cast requires the current user to be a TraderUser; the view user
					// supplies the branch compared below.
					User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

					int err = OrderErrorMsg.NO_ERR;
					// Zones are checked only when the account actually changed, compared trimmed
					// and without case. Zone 'B' with trader branch 3 and view user branch 5 is
					// refused with ACCOUNT_DIFFERENT_BRANCH; zone 'N' refuses any change; other
					// zones pass.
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
						// Only a passing account reaches the grid; the account name comes from the
						// entry control after setAccount.
						getEntryAlterOrderGrid().setGridCell(0, COL_ACCOUNT, getAccountText().getText().trim());
						getAccNameGrid().setGridCell(0, 1, getaOrderEntryControl().getAccountName());
						state = ST_PUB;
					}
				} else {
					// A rejected account leaves state unchanged, so the redraw below keeps the
					// account editor up.
					showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
				}
				// Enter and Right redraw at once here; accountText_KeyReleased redraws only for
				// Left.
				setStateComponent();
				break;
			// Left runs the same checks so a valid account is kept in the grid before moving back.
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
				// This replaces the state set above, so Left returns to the price field.
				// accountText_KeyReleased then runs setStateComponent.
				state = ST_PRICE;
				break;
			default :
				break;
		}
	}

	/**
	 * Completes the Left step begun in accountText_KeyPressed by showing the editor for the state
	 * it set.
	 */
	public void accountText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
				setStateComponent();
				break;
		}
	}

	/**
	 * Handles the Y/N answer to a price warning shown by showApproveMessage; the work runs only on
	 * an Enter release.
	 */
	public void answerText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		// Selects the whole answer so the next keystroke replaces it.
		getAnswerText().setSelectionStart(0);
		getAnswerText().setSelectionEnd(getAnswerText().getText().length());
		// The entry control still holds the warning that opened the prompt, so this decides
		// whether the panel is waiting for an answer.
		int err = getaOrderEntryControl().getErrorMsg();
		if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
			|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
			|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				// Logs the prompt text together with the answer given.
				writeErrorFromClient(getApproveGrid().getGridCell(0, 0) + " " + getAnswerText().getText());
				if (getAnswerText().getText().equalsIgnoreCase("Y")) {
					// On Y the price is set again through setPrice; success writes it and moves on
					// to the account field.
					if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
						getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
						state = ST_ACC;
						getApprovePanel().setVisible(false);
						setStateComponent();
					} else {
						// A further warning shows a new prompt and returns with the panel still
						// open; other errors are shown and the panel closes below.
						getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
						err = getaOrderEntryControl().getErrorMsg();
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
							showApproveMessage(err);
							getAnswerText().requestFocus();
							return;
						} else
							showErrorMessage(err, false);
					}
				} else if (getAnswerText().getText().equalsIgnoreCase("N")) {
					// N goes back to the price field. Any other answer just closes the panel and
					// redraws the current state.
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
		Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
		compare.setSec(sec);

		compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
		compare.setText(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE));
		compare.displayField(getEntryAlterOrderGrid(), 0, COL_PRICE);
		}
	}

	/**
	 * Returns the number of days from the next business date to the stored expire date, and is
	 * used for the EXP_DATE_GTD_GTC limit and for Ooe's expire day.
	 */
	public int calExpireDate() {
		int len = 0;
		Calendar exp, cur = null;
		// Strips '/' and blanks as setExpireDate does, so a value still holding separators parses
		// the same way.
		String _exp = getExpireDate().trim().replace('/', ' ');
		_exp = _exp.trim();
		StringTokenizer s = new StringTokenizer(_exp);
		_exp = "";
		while (s.hasMoreTokens())
			_exp += s.nextToken();

		exp = KNDate.getDate(_exp);

		// Counting starts from the next business date, not from today's date.
		MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		cur = KNDate.getDate(mi.getNextBusinessDate());

		// dateText_KeyPressed reads a negative compareDate(date, expire) as a date past expiry, so
		// the result here grows as the expiry moves later. The +1 counts the starting day, so if
		// equal dates compare as 0, an expiry on the next business date gives 1.
		len = KNDate.compareDate(cur, exp) + 1;

		// Prints the span to standard output on every call.
		System.out.println("Expire len  : " + len);
		return len;
	}

	/**
	 * Returns true for any index and message; nothing is filtered here.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Returns the panel to an empty form: blanks the three entry grids and the TCH cell, hides
	 * messages, resets the title and the entry control, and uses state 0 to hide the editors.
	 */
	public void clear() {
		for (int i = 0; i < getSideSymbolGrid().getNumberOfColumns(); i++) {
			getSideSymbolGrid().setGridCell(0, i, null);
		}
		for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns(); i++) {
			getEntryAlterOrderGrid().setGridCell(0, i, null);
		}
		// Cell 3 is recolored by the price comparison and cell 8 by the OPEN/CLOSE order type, so
		// their backgrounds are reset here.
		getEntryAlterOrderGrid().setCellBackColor(0, 3, Color.black);
		getEntryAlterOrderGrid().setCellBackColor(0, 8, Color.black);
		gettchAccountGrid().setCellBackColor(0, 0, Color.black);

		for (int i = 0; i < getEntryStopConditionGrid().getNumberOfColumns(); i++) {
			getEntryStopConditionGrid().setGridCell(0, i, null);
		}
		// The TCH cell gets "" rather than null, unlike the grid cells above.
		gettchAccountGrid().setGridCell(0, 0, "");

		hideErrorMsgLabel();
		
		setHaveStopCondition(false);
		getAlterOrdTitle().setGridCell(0, 0, "CHANGE ORDER AFTER CLOSE");
		getAlterOrdTitle().setGridCell(0, 1, "");
		// Clearing the entry control as well keeps its stop and condition values from carrying
		// over to the next order.
		getaOrderEntryControl().clear();
		
		// 0 is not a named state, so setStateComponent falls into its default branch and hides
		// every editor.
		state = 0;
		setStateComponent();
	}


    /**
     * Used when leaving the date field backwards. charAt(0) needs non-empty condition text, and
     * the body acts only for a condition starting with 'D'.
     */
    public void cleardate() {
        if (getConditionText().getText().trim().charAt(0) == 'D') {
            getsessionChioce().setVisible(false);
            if (getConditionText().getText().trim().charAt(0) == 'D') {
                getTextTime().setText("");
            }

            Calendar date = KNDate.getDate(expireDate);
            Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());

            if (sec != null) {
                Calendar expire = KNDate.getDate(sec.getExpirationDate());
                int day = KNDate.compareDate(date, expire);
                String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
                if (day < 0 || ((num != null) && (calExpireDate() > KnFormat.stringToLong(num[0])))) {
                    expireDate = getCurrentDate().replace("/", "");
                    getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
                    getDateText().setText(getCurrentDate());
                }
            }
            // However the checks above turn out, this leaves the next business date in the field,
            // in grid cell 7 and in expireDate.
            expireDate = getCurrentDate().replace("/", "");
            getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
            getDateText().setText(getCurrentDate());
            this.setExpireDate(expireDate);
        }
    }

    /**
     * Enter or Right checks the condition through the entry control and chooses the next field by
     * its code: D and T go to the date, S to the session, and the rest to order type.
     */
    public void conditionText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

        hideErrorMsgLabel();

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // setCondition is given the raw text; the code it stores is read back through
                // getCondition.
                if (getaOrderEntryControl().setCondition(getConditionText().getText())) {
                    getEntryAlterOrderGrid().setGridCell(0, 6, getConditionText().getText().trim());
                    // DATE and TIME start from the next business date. DATE also clears any time,
                    // because only TIME sends one.
                    if (getaOrderEntryControl().getCondition() == 'D' || getaOrderEntryControl().getCondition() == 'T') {
                        this.setExpireDate(this.getCurrentDate());
                        getDateText().setText(getCurrentDate());
                        getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());

                        if (getaOrderEntryControl().getCondition() == 'D') {
                            getTextTime().setText("");
                        }
                        state = ST_DATE;
                    } else if (getaOrderEntryControl().getCondition() == 'S') {
                        // SESS goes to the session choice, which was filled when an instrument was
                        // checked.
                        state = ST_SESS;
                    } else {
                        state = ST_OT;
                    }
                } else {
                    showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
                }

                // A blank condition cell, whether from an empty choice or a rejected one, clears
                // the date, time and session both in the editors and in the entry control.
                if (StringUtils.blank(getEntryAlterOrderGrid().getGridCell(0, 6))) {
                    getDateText().setText("");
                    getConditionText().setText("");
                    getEntryAlterOrderGrid().setGridCell(0, 7, "");
                    getaOrderEntryControl().setCondition("");
                    getaOrderEntryControl().setExpireDate("");
                    getTextTime().setText("");
                    getaOrderEntryControl().setCondTime("");
                    getaOrderEntryControl().setCondSession("");
                } else {
                    // conditions without an expiry date or time
                    switch (getaOrderEntryControl().getCondition()) {
                        case ' ':
                        case 'C':
                        case 'E':
                        case 'F':
                        case 'I':
                        case 'S':
                        case 'U':
                            getDateText().setText("");
                            getTextTime().setText("");
                            getEntryAlterOrderGrid().setGridCell(0, 7, "");
                            break;
                    }
                }
                setStateComponent();
                break;

            // Left saves a valid condition, and for DATE it fills an empty expire date with the
            // next business date.
            case KeyEvent.VK_LEFT:
                if (getaOrderEntryControl().setCondition(getConditionText().getText())) {
                    getEntryAlterOrderGrid().setGridCell(0, 6, getConditionText().getText().trim());
                    if (getaOrderEntryControl().getCondition() == 'D') {
                        if (getExpireDate().trim().equalsIgnoreCase("")) {
                            this.setExpireDate(this.getCurrentDate());
                            getDateText().setText(getCurrentDate());
                            getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
                        }
                        state = ST_DATE;
                    }
                } else {
                    showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
                }
                // This replaces any ST_DATE set above, so Left lands on the publish field.
                state = ST_PUB;

                if (StringUtils.blank(getEntryAlterOrderGrid().getGridCell(0, 6))) {
                    getDateText().setText("");
                    getConditionText().setText("");
                    getEntryAlterOrderGrid().setGridCell(0, 7, "");
                    getaOrderEntryControl().setCondition("");
                    getaOrderEntryControl().setExpireDate("");
                    getTextTime().setText("");
                    getaOrderEntryControl().setCondTime("");
                    getaOrderEntryControl().setCondSession("");
                }
                setStateComponent();
                break;
            default:
                break;
        }

        // Runs after every key, including keys the switch ignores. For a T or D text the date is
        // reset to the next business date; otherwise the date is cleared.
        if (!StringUtils.blank(getConditionText().getText()) && (getConditionText().getText().trim().charAt(0) == 'T' || getConditionText().getText().trim().charAt(0) == 'D')) {
            getsessionChioce().setVisible(false);
            if (getConditionText().getText().trim().charAt(0) == 'D') {
                getTextTime().setText("");
            }
            getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
            getDateText().setText(getCurrentDate());
            this.setExpireDate(getCurrentDate());
            if(StringUtils.blank(getTextTime().getText())){
            }
        } else if (!StringUtils.blank(getConditionText().getText()) && getConditionText().getText().trim().charAt(0) == 'S') {
            getEntryAlterOrderGrid().setGridCell(0, 7, "");
            getDateText().setText("");
            this.setExpireDate("");

        } else {
            getEntryAlterOrderGrid().setGridCell(0, 7, "");
            getDateText().setText("");
            this.setExpireDate("");
        }

        // Selects the whole text so the next key replaces it.
        getConditionText().setSelectionStart(0);
        getConditionText().setSelectionEnd(getConditionText().getText().length());
    }

    /**
     * Each connEtoC wrapper sends one event to its handler and passes any Throwable to
     * handleException, which discards it. A failing handler therefore leaves state as it was when
     * it failed.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            qtyText_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC10(java.awt.event.KeyEvent arg1) {
        try {
            dateText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC12(java.awt.event.KeyEvent arg1) {
        try {
            errorLabel_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC13(java.awt.event.KeyEvent arg1) {
        try {
            errorLabel_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC14(java.awt.event.KeyEvent arg1) {
        try {
            sPriceText_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC15(java.awt.event.KeyEvent arg1) {
        try {
            sPriceText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC16(java.awt.event.KeyEvent arg1) {
        try {
            sCondition_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC17(java.awt.event.KeyEvent arg1) {
        try {
            sInstrument_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC18(java.awt.event.KeyEvent arg1) {
        try {
            accountText_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC19(java.awt.event.KeyEvent arg1) {
        try {
            sConditionText_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.KeyEvent arg1) {
        try {
            priceText_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC20(java.awt.event.KeyEvent arg1) {
        try {
            answerText_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.KeyEvent arg1) {
        try {
            accountText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(java.awt.event.KeyEvent arg1) {
        try {
            priceText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(java.awt.event.KeyEvent arg1) {
        try {
            qtyText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC6(java.awt.event.KeyEvent arg1) {
        try {
            publishText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC7(java.awt.event.KeyEvent arg1) {
        try {
            publishText_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC8(java.awt.event.KeyEvent arg1) {
        try {
            conditionText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC9(java.awt.event.KeyEvent arg1) {
        try {
            orderTypeText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Enter or Right normalizes and checks the typed date, then applies the after-close, expiry
     * and day-limit rules. Left saves a valid date and goes back to the condition.
     */
    public void dateText_KeyPressed(KeyEvent keyEvent) {

        hideErrorMsgLabel();

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // Reformats the text using the field's two-digit-year setting before it is
                // checked.
                this.getDateText().setText(getDateText().convertToDateFormat(this.getDateText().getText().trim(), getDateText().getTwoDecimalStandardFullYear()));
                String servDate = getCurrentDate();
                // An invalid date only shows a message; state is left as it is.
                if (getDateText().isValidDate()) {
                    this.setExpireDate(getDateText().getText().trim());
                    Calendar date = KNDate.getDate(getExpireDate());

                        // during the ATC period the date may not lie before the business date
                        if (isATCPeriod()) {
                            // Removes '/' and blanks from the business date so KNDate.getDate can
                            // parse it, as calExpireDate does.
                            servDate = servDate.replace('/', ' ');
                            servDate = servDate.trim();
                            StringTokenizer ss = new StringTokenizer(servDate);
                            servDate = "";
                            while (ss.hasMoreTokens()) {
                                servDate = servDate + ss.nextToken();
                            }
                            Calendar srvdate = KNDate.getDate(servDate);
                            // In the after-close period a date before the business date is
                            // refused, and the date cell and expireDate are cleared.
                            if (srvdate.after(date)) {
                                this.showErrorMessage("ATC Condition Date must be greater than the Business Date", false);
                                expireDate = "";
                                state = ST_DATE;
                                getEntryAlterOrderGrid().setGridCell(0, 7, "");

                                setStateComponent();
                                return;
                            }
                        }

                        // When the control entry exists, its first element is the largest allowed
                        // span in days, compared with calExpireDate below.
                        String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
                        Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
                        // Reads the security of the entry control's symbol without a null check,
                        // so that symbol must be known to SecuritiesTable.
                        Calendar expire = KNDate.getDate(sec.getExpirationDate());
                        int day = KNDate.compareDate(date, expire);
                        // A negative compareDate result means the chosen date lies past the
                        // instrument's expiration date.
                        if (day < 0) {
                            showErrorMessage("Date is Over Expire Date", false);
                            expireDate = "";
                            state = ST_DATE;
                            getEntryAlterOrderGrid().setGridCell(0, 7, "");
                        } else if ((num != null) && (calExpireDate() > KnFormat.stringToLong(num[0]))) {
                            showErrorMessage("Invalid Date [Date cannot more than " + KnFormat.stringToLong(num[0]) + " days]", false);
                            expireDate = "";
                            state = ST_DATE;
                            getEntryAlterOrderGrid().setGridCell(0, 7, "");
                        } else {
                            getEntryAlterOrderGrid().setGridCell(0, 7, getDateText().getText().trim());
                            // An accepted DATE goes on to order type; TIME goes on to the time
                            // field.
                            if (getaOrderEntryControl().getCondition() == 'D') {
                                state = ST_OT;
                            } else {
                                state = ST_TIME;
                            }
                        }
                } else {
                    showErrorMessage("Invalid Date", false);
                }
                setStateComponent();
                break;

            // Left keeps a valid date, but cleardate then resets DATE conditions to the next
            // business date before the condition field is shown.
            case KeyEvent.VK_LEFT:
                getDateText().setText(getDateText().convertToDateFormat(this.getDateText().getText().trim(), getDateText().getTwoDecimalStandardFullYear()));
                if (getDateText().isValidDate()) {
                    this.setExpireDate(getDateText().getText().trim());
                    getEntryAlterOrderGrid().setGridCell(0, 7, getDateText().getText().trim());
                } else {
                    showErrorMessage("Invalid Date", false);
                }
                cleardate();
                state = ST_CONDITION;
                setStateComponent();

                break;
            default:
                break;

        }
    }

	/**
	 * Invoked when a key has been pressed.
	 */
	public void errorLabel_KeyPressed(KeyEvent e) {
		// Enter in ST_CANNOT_ALTER_ORDER leaves the panel. Enter in ST_CONFIRM runs the condition
		// and price checks; the first failure shows a message, sets the state to fix and returns.
		// When every check passes nothing more happens here, because sending is done on release.
		switch (e.getKeyCode()) {

		case KeyEvent.VK_ENTER:
			if (state == ST_CANNOT_ALTER_ORDER) {
				generateBackKey();
			}
			// The checks below read only the entry control's values and the latest market data in
			// sd.
			if (state == ST_CONFIRM) {

				Securities temp = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
				temp.getMkstatus();

				// Combination instruments are checked only in the after-close period with a stop
				// instrument set.
				if (temp.getCombinationFlag() == 'Y') { // combination instrument
					// isATCPeriod looks at the instrument typed in the stock editor, not at the
					// stop instrument.
					if (isATCPeriod() && !StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
						if (getaOrderEntryControl().getShowPrice().equals("MTL")) {
							int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = ST_PRICE;
							setStateComponent();
							return;
						}

						if ((getaOrderEntryControl().getCondition() == 'I' || getaOrderEntryControl().getCondition() == 'F')
								&& getaOrderEntryControl().getShowPrice().equals("MTL")) {
							int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = ST_CONDITION;
							setStateComponent();
							return;
						}

						if ((getaOrderEntryControl().getCondition() == 'E' || getaOrderEntryControl().getCondition() == 'D')
								&& getaOrderEntryControl().getShowPrice().equals("MKT")) {
							int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = ST_CONDITION;
							setStateComponent();
							return;
						}
					}
				} else {

					// Other instruments are checked only in the after-close period; outside it
					// Enter passes straight through.
					if (isATCPeriod()) {

						if (getaOrderEntryControl().getCondition() == 'I' || getaOrderEntryControl().getCondition() == 'F') {
							if (!StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
								if (getaOrderEntryControl().getShowPrice().equals("MTL")) {
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = ST_CONDITION;
									setStateComponent();
									return;
								}
							} else {
								if (getaOrderEntryControl().getShowPrice().equals("MTL")
										|| getaOrderEntryControl().getShowPrice().equals("MKT")) {
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = ST_CONDITION;
									setStateComponent();
									return;
								}
							}

							if (getaOrderEntryControl().getPubVolume() > 0 && getaOrderEntryControl().getPubVolume() < getaOrderEntryControl().getVolume()) {
								if (!OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice())) {
									int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = ST_CONDITION;
									setStateComponent();
									return;
								}
							}
						}

						// With a stop instrument, E and D refuse MKT. U refuses a positive limit
						// price and any published volume.
						if (!StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
							if ((getaOrderEntryControl().getCondition() == 'E' || getaOrderEntryControl().getCondition() == 'D')
									&& getaOrderEntryControl().getShowPrice().equals("MKT")) {
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
										InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
										false);
								state = ST_CONDITION;
								setStateComponent();
								return;
							}

							// The order is sent to the condition field in both U cases.
							if (getaOrderEntryControl().getCondition() == 'U') {
								if (getaOrderEntryControl().getPrice() > 0) {
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = ST_CONDITION;
									setStateComponent();
									return;
								}
								if (getaOrderEntryControl().getPubVolume() > 0) {
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = ST_CONDITION;
									setStateComponent();
									return;
								}
							}
						}

						// MTL is refused when there is no stop instrument.
						if (getaOrderEntryControl().getShowPrice().equals("MTL") && StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
							int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = ST_CONDITION;
							setStateComponent();
							return;
						}

						// an ATO order may not carry a stop condition
						if (getaOrderEntryControl().getShowPrice().equals("ATO")) {
							if (!StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
								int errorCode = OrderErrorMsg.STOP_CONDITION_NOT_ATO;
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
										InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
										false);
								state = ST_PRICE;
								// Clears the stop row in the grid and in the entry control, so the
								// next confirm runs without a stop condition.
								getEntryStopConditionGrid().setGridCell(0, 0, "");
								getEntryStopConditionGrid().setGridCell(0, 1, "");
								getEntryStopConditionGrid().setGridCell(0, 2, "");
								getaOrderEntryControl().setStopStock("");
								getaOrderEntryControl().setStopCondition("0");
								getaOrderEntryControl().setStopPrice(0.0);
								setStateComponent();
								return;
							}
						}

						if (OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice()) &&
								StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
							// a condition price needs an opposite side to match against
							if (!OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice().trim()))
								;
							else {
								// When sd holds this security's data, a buy reads the best offer
								// and a sell the best bid; a zero there blocks the order and goes
								// back to price.
								double priceDouble = 0;
								int error = 0;
								if (sd != null && sd.getSecNumber() == temp.getSecNumber()) {
									priceDouble = (getaOrderEntryControl().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice()
											: sd.getTopPrice(0).getBidPrice();

									// A zero best price means the opposite side has nothing to
									// match the condition price against.
									if (priceDouble == 0) {
										error = (getaOrderEntryControl().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER
												: OrderErrorMsg.PRICE_CON_NO_BID;
										if (temp.getCombinationFlag() == 'Y') {
											if (getaOrderEntryControl().getSide() == 'B') {
												if (sd.getTopPrice(0).getOfferShares() > 0)
													error = OrderErrorMsg.NO_ERR;
											} else {
												if (sd.getTopPrice(0).getBidShares() > 0)
													error = OrderErrorMsg.NO_ERR;
											}
										}

										showErrorMessage(OrderErrorMsg.getInstance().getMsg(error,
												InstrumentClassTable
														.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
												false);
										state = ST_PRICE;
										setStateComponent();
										return;
									}
								}
							}
						}
						// a published volume is not allowed with the I and F conditions
						if (getaOrderEntryControl().getPubVolume() > 0
								&& (getaOrderEntryControl().getCondition() == 'I' || getaOrderEntryControl().getCondition() == 'F')) {
							int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = ST_CONDITION;
							setStateComponent();
							return;
						}

					}
				}
			}
			// Reaching here means Enter found nothing to block; errorLabel_KeyReleased does the
			// sending.
			break;

		// Going back from the prompt clears the condition session and stop price in the entry
		// control and opens the stop-condition row at its instrument.
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
			if (state == ST_CANNOT_ALTER_ORDER) {
				break;
			}
			hideErrorMsgLabel();
			state = ST_STOP_INSTRU;
			getaOrderEntryControl().setCondSession("");
			getaOrderEntryControl().setStopPrice(0.0);
			setStateComponent();
			break;

		}

	}

	/**
	 * Invoked when a key has been released.
	 */
	public void errorLabel_KeyReleased(KeyEvent e) {

		// the first release only arms sending
		if (!ready_to_send) {
			// The order type and session handlers clear ready_to_send as they move to ST_CONFIRM.
			// After that, any key release on the label only arms it, and a later Enter release
			// sends.
			ready_to_send = true;
			return;
		}

		// Once armed, an Enter release sends whatever the state is.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			alreadtSend = true;

			// An A_5 request goes out when isOrderChange finds a difference or the TCH account did
			// not match. Its R_5 reply reaches update, which sends the actual change.
			if (isOrderChange() || !isValidTCHAccount()) {
				changeMessage(0, generateA_5());
				IFisdSystem.println("Send msg A_5 : errorLabel_KeyReleased");
				ready_to_send = false;
				return;
			} else {
				// With nothing changed and a valid TCH account, no message is sent and the panel
				// is left.
				ready_to_send = false;
				generateBackKey();
				return;
			}

		}

	}

	/**
	 * Turns the stored stop condition code into a position in the side's choice list. A buy with
	 * code 2 gives index 4 ("Bid<="), and a sell with code 2 gives index 1.
	 */
	private int findSelectIndexStopCondition(char side) {
		long index = KnFormat.stringToLong(getSCondition());

		int[] temp = null;
		if (side == 'B') {
			temp = this.stopCon_buy;
		} else {
			temp = this.stopCon_sell;
		}

		int j = 0;
		for (j = 0; j < temp.length; j++) {
			if (index == temp[j])
				break;
		}
		// Returns 8, the table length, when the code is not in the table.
		return j;

	}

	/**
	 * Builds the request answered by R_5 in update, for the entry control's account and symbol.
	 */
	private A_5 generateA_5() {
		A_5 a5 = new A_5(getScreen());
		a5.setCust_id(getaOrderEntryControl().getAccount());
		// The side is reversed: a buy order asks with 'S' and a sell order with 'B'.
		if (ordInfo.getSide() == 'B') {
			a5.setSide('S');
		} else {
			a5.setSide('B');
		}
		a5.setStock_symbol(getaOrderEntryControl().getSecSymbol());
		a5.getMsg();
		return a5;
	}

	/**
	 * Leaves the panel through a simulated key press. In mode 0 without a back key it clears the
	 * form, puts an empty OrdersConfirmT on the applet and presses "Insert"; otherwise it presses
	 * the back key. Mode 1 marks ordInfo expanded first, and other modes do nothing.
	 */
	public void generateBackKey() {
		// set the back key
		if (getMode() == 0) {
			if (StringUtils.blank(getScreen().getBackKey())) {
				clear();
				// The fresh OrdersConfirmT replaces the applet's order object, so the next screen
				// does not see the one just edited.
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				generateKeyEvent(KeyEvent.KEY_PRESSED, "Insert");

			} else {
				generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
			}
		}
		else if (getMode() == 1) {
			ordInfo.setIsExpand(true);
			generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());

		}

	}

	/**
	 * Builds an Oot change message from the entry control's values, keeping the original order
	 * number. forceSend is stored on the message before logMsg and setRequest.
	 */
	public Oot generateOot(char forceSend) {
		Oot oot = new Oot(this.getOrderScreen());

		oot.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oot.setOrderNo(this.ordInfo.getOrderNo()); // keep the old orderno
		// A condition price is sent as price "0", with the code itself carried in show price
		// below.
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())) {
			oot.setPrice("0");
		} else {
			oot.setPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(), 's'));
		}

		oot.setVolume(getaOrderEntryControl().getVolume());
		oot.setPublish(getaOrderEntryControl().getPubVolume());

		oot.setBoard(getaOrderEntryControl().getBoard());
		oot.setServiceType(getaOrderEntryControl().getServiceType());

		// the password is sent as spaces
		oot.setPassword("          ");

		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())) {
			oot.setShowPrice(getaOrderEntryControl().getShowPrice());
		} else {
			// A numeric show price is reformatted to the security's price decimals; if the symbol
			// is unknown, a zero price is sent instead.
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			if (sec != null) {
				oot.setShowPrice(
						KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()), sec.getDecInPrice()));
			} else {
				oot.setShowPrice(KnFormat.getPrice(0.0, 's'));
				System.out.println("SecSymbol is null");
			}
		}

		oot.setOrderType(getaOrderEntryControl().getOrderType());
		oot.setCondition(getaOrderEntryControl().getCondition());
		oot.setAccountID(getaOrderEntryControl().getAccount());

		// Only DATE and TIME carry an expire date, and only TIME carries a time; every other
		// condition sends both blank.
		if (getaOrderEntryControl().getCondition() == 'D') {
			oot.setExpireDate(getExpireDate());

		} else if (getaOrderEntryControl().getCondition() == 'T') {

			oot.setExpireDate(getExpireDate());
			oot.setFullExpireTime(getaOrderEntryControl().getCondTime());

		} else {
			oot.setExpireDate("");
			oot.setFullExpireTime("");

		}

		if (getaOrderEntryControl().getCondition() == 'S') {
			oot.setSessionStatus(getaOrderEntryControl().getCondSession());
		} else {
			oot.setSessionStatus("");
		}

		// without a stop instrument, reset the stop condition and stop price
		if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
			// This writes into the entry control, so building the message also resets the stop
			// fields that isOrderChange reads later.
			getaOrderEntryControl().setStopCondition("0");
			getaOrderEntryControl().setStopPrice("0");
		}

		oot.setStopInstrument(getaOrderEntryControl().getStopSecSymbol());
		// charAt(0) needs a non-empty stop condition; the reset above makes it "0" when there is
		// no stop instrument.
		oot.setStopCondition(getaOrderEntryControl().getStopCondition().charAt(0));

		oot.setStopPrice(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(), 's'));

		// message logging
		oot.setForceSend(forceSend);
		this.logMsg(oot);

		oot.setRequest();

		return oot;

	}

	/**
	 * Builds the Ooe change message that update sends with forceSend '2' once the R_5 position
	 * check passes, using the original order number and the entry control's edited values.
	 */
	public Ooe generateOoe(char forceSend) {
		Ooe ooe = new Ooe(this.getOrderScreen());

		ooe.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		// The order number comes from the original order, so the change applies to that order.
		ooe.setOrdNo(ordInfo.getOrderNo());

		ooe.setSide(getaOrderEntryControl().getSide());
		ooe.setBoard(getaOrderEntryControl().getBoard());
		ooe.setVolume(getaOrderEntryControl().getVolume());
		ooe.setPublish(getaOrderEntryControl().getPubVolume());
		ooe.setCondition(getaOrderEntryControl().getCondition());
		ooe.setCustID(getaOrderEntryControl().getAccount());
		ooe.setTrusteeID("  "); // keep it empty
		ooe.setOrdType(getaOrderEntryControl().getOrderType());
		ooe.setSubAccount(getaOrderEntryControl().getSubAccount());
		ooe.setServiceType(getaOrderEntryControl().getServiceType());

		// DATE also sends the number of days from calExpireDate next to the expire date.
		if (getaOrderEntryControl().getCondition() == 'D') {

			ooe.setExpireDate(getExpireDate());
			ooe.setExpireDay(calExpireDate() + "");

		} else if (getaOrderEntryControl().getCondition() == 'T') {

			ooe.setExpireDate(getExpireDate());
			ooe.setFullExpireTime(getaOrderEntryControl().getCondTime());

		} else {
			ooe.setExpireDate("");
			ooe.setFullExpireTime("");

		}

		// The condition session is sent for every condition, whereas generateOot sends it only for
		// 'S'.
		ooe.setSessionStatus(getaOrderEntryControl().getCondSession());

		// without a stop instrument, reset the stop condition and stop price
		if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
			getaOrderEntryControl().setStopCondition("0");
			getaOrderEntryControl().setStopPrice("0");
		}

		ooe.setStopCondition_Instrument(getaOrderEntryControl().getStopSecSymbol());
		ooe.setStopCondition_Condition(getaOrderEntryControl().getStopCondition().charAt(0));
		ooe.setStopCondition_Price(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(), 's'));
		// As in generateOot, a condition price goes as text in the show price and as "0" in the
		// price.
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())) {
			ooe.setFullShowPrice(getaOrderEntryControl().getShowPrice());
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			if (sec != null) {
				ooe.setFullShowPrice(
						KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()), sec.getDecInPrice()));
			} else {
				ooe.setFullShowPrice(KnFormat.getPrice(0.0, 's'));
				System.out.println("SecSymbol is null");
			}
		}

		// The price test uses the entry control's show price, the same as the show price test
		// above.
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())) {
			ooe.setFullPrice("0");
		} else {
			ooe.setFullPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(), 's'));
		}

		ooe.setInstSymbol(getaOrderEntryControl().getSecSymbol());

		// message logging
		ooe.setForceSend(forceSend);
		// logMsg prints only Oot messages, so this call writes no log for an Ooe.
		this.logMsg(ooe);

		ooe.setRequest();

		return ooe;
	}

	/**
	 * Return the AccNameGrid property value.
	 *
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getAccNameGrid() {
		// Built on first call. Cell 0 keeps its label, and showOrderInfo and
		// accountText_KeyPressed write the account name into cell 1.
		if (ivjAccNameGrid == null) {
			try {
				ivjAccNameGrid = new ScsGrid();
				ivjAccNameGrid.setName("AccNameGrid");
				String[] columnSettings = new String[2];
				columnSettings[0] = "Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "Col1|LEFT|CENTER|260|false|true|false|VARIABLEWIDTH";
				ivjAccNameGrid.setColumnSettings(columnSettings);
				ivjAccNameGrid.setRowSelectBorder(false);
				ivjAccNameGrid.setSelectedBlankRow(false);
				ivjAccNameGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjAccNameGrid.setNumberOfRows(1);
				ivjAccNameGrid.setLocation(220, 125);
				ivjAccNameGrid.setShowHeader(false);
				ivjAccNameGrid.setCellForeColor(0, 0, Color.yellow);
				ivjAccNameGrid.setCellForeColor(0, 1, Color.white);
				ivjAccNameGrid.setGridCell(0, 0, "ACC NAME :");

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccNameGrid;
	}

	/**
	 * Returns the account.
	 * 
	 * @return java.lang.String
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * Return the AccountText property value.
	 *
	 * @return fws.ifisd.base.screen.component.TextAccount
	 */
	private TextAccount getAccountText() {
		// Hidden until ST_ACC; setLocationText later moves it over the ACCOUNT cell.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextAccount();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setBackground(java.awt.Color.white);
				ivjAccountText.setBounds(444, 20, 96, 20);
				ivjAccountText.setForeground(java.awt.Color.black);
				ivjAccountText.setLenght(10);
				ivjAccountText.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * Return the AlterOrdTitle property value.
	 *
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getAlterOrdTitle() {
		// Cell 0 holds the title that clear sets and cell 1 is blanked by clear;
		// ST_CANNOT_ALTER_ORDER hides the grid.
		if (ivjAlterOrdTitle == null) {
			try {
				ivjAlterOrdTitle = new ScsGrid();
				ivjAlterOrdTitle.setName("AlterOrdTitle");
				String[] columnSettings = new String[2];
				columnSettings[0] = "Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "Col2|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH";
				ivjAlterOrdTitle.setColumnSettings(columnSettings);
				ivjAlterOrdTitle.setSelectedBlankRow(false);
				ivjAlterOrdTitle.setRowSelectBorder(false);
				ivjAlterOrdTitle.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjAlterOrdTitle.setNumberOfRows(1);
				ivjAlterOrdTitle.setLocation(0, 125);
				ivjAlterOrdTitle.setShowHeader(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAlterOrdTitle;
	}

	/**
	 * This method initializes ivjAnswerText
	 * 
	 * @return fws.ifisd.base.screen.component.ChoiceText
	 */
	private ChoiceText getAnswerText() {
		// Sits inside ApprovePanel, and showApproveMessage fills its choices; its releases go to
		// answerText_KeyReleased.
		if(ivjAnswerText == null) {
			try {
				ivjAnswerText = new fws.ifisd.base.screen.component.ChoiceText();
				ivjAnswerText.setName("AnswerText");
				ivjAnswerText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjAnswerText.setBackground(java.awt.Color.white);
				ivjAnswerText.setBounds(770, 1, 23, 20);
				ivjAnswerText.setForeground(java.awt.Color.black);
				ivjAnswerText.setDispathKeyRelease(true);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjAnswerText;
	}

	/**
	 * This method initializes ivjaOrderEntryControl	
	 * 	
	 * @return AOrderEntryControlPanel
	 */
	private AOrderEntryControlPanel getaOrderEntryControl() {
		// Invisible. It holds the working copy of the order, checks each field and keeps the last
		// error code that the handlers show.
		if(ivjaOrderEntryControl == null) {
			try {
				ivjaOrderEntryControl = new AOrderEntryControlPanel();
				ivjaOrderEntryControl.setName("aOrderEntryControl");
				ivjaOrderEntryControl.setBounds(7, 174, 320, 21);
				ivjaOrderEntryControl.setVisible(false);
				ivjaOrderEntryControl.setCheckOrderForChg(true);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjaOrderEntryControl;
	}

	/**
	 * This method initializes ivjApproveGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getApproveGrid() {
		// A wide first column for the warning text and a narrow second one.
		if(ivjApproveGrid == null) {
			try {
				ivjApproveGrid = new ScsGrid();
				ivjApproveGrid.setName("ApproveGrid");
				String[] dcs = {"Col1|RIGHT|CENTER|760|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH"};
				ivjApproveGrid.setColumnSettings(dcs);
				ivjApproveGrid.setRowSelectBorder(false);
				ivjApproveGrid.setSelectedBlankRow(false);
				ivjApproveGrid.setNumberOfRows(1);
				ivjApproveGrid.setLocation(0, 0);
				ivjApproveGrid.setShowHeader(false);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjApproveGrid;
	}

	/**
	 * This method initializes ivjApprovePanel	
	 * 	
	 * @return java.awt.Panel
	 */
	private Panel getApprovePanel() {
		// Holds the warning prompt and the answer field; hideErrorMsgLabel hides it and resize
		// moves it to the error label's spot.
		if(ivjApprovePanel == null) {
			try {
				ivjApprovePanel = new Panel();
				ivjApprovePanel.setName("ApprovePanel");
				ivjApprovePanel.setLayout(null);
				ivjApprovePanel.setBounds(0, 150, 800, 22);
				ivjApprovePanel.add(getAnswerText(), getAnswerText().getName());
				ivjApprovePanel.add(getApproveGrid(), getApproveGrid().getName());
				ivjApprovePanel.setVisible(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjApprovePanel;
	}
	/**
	 * @return the condition
	 */
	public char getCondition() {
		return condition;
	}

	/**
	 * This method initializes ivjConditionText	
	 * 	
	 * @return fs.ifisd.awt.TextList
	 */
	private TextList getConditionText() {
		// Offers five entries, while showOrderInfo may also write AUC, SESS, TIME or AUT for a
		// loaded order's condition.
		if(ivjConditionText == null) {
			try {
				ivjConditionText = new fs.ifisd.awt.TextList();
				ivjConditionText.setName("ConditionText");
				char[] code = {' ','f','i','d','e'};
				ivjConditionText.setCharList(code);
				ivjConditionText.setLength(4);
				ivjConditionText.setBackground(java.awt.Color.white);
				ivjConditionText.setForeground(java.awt.Color.black);
				String[] dcs = {"","FOK","IOC","DATE","EXP"};
				ivjConditionText.setStringList(dcs);
				ivjConditionText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjConditionText.setUpperCase_text(true);
				ivjConditionText.setBounds(624, 20, 45, 20);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjConditionText;
	}
	/**
	 * @return the currentDate
	 */
	public String getCurrentDate() {
		return CurrentDate;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * This method initializes ivjDateText	
	 * 	
	 * @return fs.ifisd.awt.TextDate
	 */
	private TextDate getDateText() {
		// Hidden until ST_DATE. showOrderInfo gives it the next business date as its current date.
		if(ivjDateText == null) {
			try {
				ivjDateText = new fs.ifisd.awt.TextDate();
				ivjDateText.setName("DateText");
				ivjDateText.setValidDate(true);
				ivjDateText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjDateText.setBackground(java.awt.Color.white);
				ivjDateText.setBounds(672, 20, 92, 20);
				ivjDateText.setForeground(java.awt.Color.black);
				ivjDateText.setCanKeyOldDate(false);
				ivjDateText.setVisible(false);
				ivjDateText.setTwoDecimalStandardFullYear(20);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjDateText;
	}

	/**
	 * This method initializes ivjEntryAlterOrderGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getEntryAlterOrderGrid() {
		// setLocationText matches these headings by name, so renaming one detaches its editor from
		// the column.
		if(ivjEntryAlterOrderGrid == null) {
			try {
				ivjEntryAlterOrderGrid = new ScsGrid();
				ivjEntryAlterOrderGrid.setName("EntryAlterOrderGrid");
				String[] alterOrdCol = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH","PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH","ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH","PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","CON.|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH"};
				ivjEntryAlterOrderGrid.setColumnSettings(alterOrdCol);
				ivjEntryAlterOrderGrid.setRowSelectBorder(false);
				ivjEntryAlterOrderGrid.setSelectedBlankRow(false);
				ivjEntryAlterOrderGrid.setNumberOfRows(1);
				ivjEntryAlterOrderGrid.setVerticalLines(true);
				ivjEntryAlterOrderGrid.setLocation(0, 0);
				ivjEntryAlterOrderGrid.setLineColor(java.awt.Color.lightGray);

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjEntryAlterOrderGrid;
	}

	/**
	 * This method initializes ivjEntryStopConditionGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getEntryStopConditionGrid() {
		// The first heading has leading blanks; setLocationText trims it before matching "STOP
		// INSTRUMENT".
		if(ivjEntryStopConditionGrid == null) {
			try {
				ivjEntryStopConditionGrid = new ScsGrid();
				ivjEntryStopConditionGrid.setName("EntryStopConditionGrid");
				String[] stopCondCol = {"  STOP INSTRUMENT|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH","S.CON|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","S.PRICE|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH","S.SESSION|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH"};
				ivjEntryStopConditionGrid.setColumnSettings(stopCondCol);
				ivjEntryStopConditionGrid.setRowSelectBorder(false);
				ivjEntryStopConditionGrid.setSelectedBlankRow(false);
				ivjEntryStopConditionGrid.setNumberOfRows(1);
				ivjEntryStopConditionGrid.setVerticalLines(true);
				ivjEntryStopConditionGrid.setLocation(0, 60);
				ivjEntryStopConditionGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjEntryStopConditionGrid;
	}

	/**
	 * This method initializes ivjerrorLabel	
	 * 	
	 * @return java.awt.Label
	 */
	private Label geterrorLabel() {
		// Starts hidden; showErrorMessage and the ST_CONFIRM branch of setStateComponent show it.
		if(ivjerrorLabel == null) {
			try {
				ivjerrorLabel = new Label();
				ivjerrorLabel.setName("errorLabel");
				ivjerrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjerrorLabel.setText("");
				ivjerrorLabel.setBounds(0, 105, 800, 20);
				ivjerrorLabel.setVisible(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjerrorLabel;
	}

	/**
	 * @return the expireDate
	 */
	public String getExpireDate() {
		return expireDate;
	}
	
	// Maps the selected stop-condition index to its code for the given side ('B' or 'S').
	public int getIndexStopCon(int _index, char _side) {
		int ret = 0;
		if ( _side=='B') {
			ret = stopCon_buy[_index];
		}else if ( _side =='S') {
			ret = stopCon_sell[_index];
		}
		return ret;
	}

	/**
	 * This method initializes ivjMarket3PricePanel1	
	 * 	
	 * @return fws.ifisd.market.screen.component.Market3PricePanel
	 */
	private Market3PricePanel getMarket3PricePanel1() {
		// Three rows without a header; the symbol it shows is set by showOrderInfo,
		// stockText_KeyPressed and resetMessage.
		if(ivjMarket3PricePanel1 == null) {
			try {
				ivjMarket3PricePanel1 = new Market3PricePanel();
				ivjMarket3PricePanel1.setName("Market3PricePanel1");
				ivjMarket3PricePanel1.setLocation(510, 40);
				ivjMarket3PricePanel1.setShowHeader(false);
				ivjMarket3PricePanel1.setNumberOfRows(3);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjMarket3PricePanel1;
	}
	public int getMode() {
		return mode;
	}

	/**
	 * @return the orderType
	 */
	public char getOrderType() {
		return orderType;
	}

	/**
	 * This method initializes ivjOrderTypeText	
	 * 	
	 * @return fws.ifisd.base.screen.component.ChoiceText
	 */
	private ChoiceText getOrderTypeText() {
		// Index 0 is OP. showOrderInfo selects it for order type 'P' and index 1 otherwise, and
		// orderTypeText_KeyPressed colors the OT cell by the index.
		if(ivjOrderTypeText == null) {
			try {
				ivjOrderTypeText = new ChoiceText();
				ivjOrderTypeText.setName("OrderTypeText");
				ivjOrderTypeText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjOrderTypeText.setBackground(java.awt.Color.white);
				ivjOrderTypeText.setBounds(765, 20, 34, 20);
				ivjOrderTypeText.setForeground(java.awt.Color.black);
				ivjOrderTypeText.setVisible(false);
				ivjOrderTypeText.setChoiceList(otList);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjOrderTypeText;
	}

	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * This method initializes ivjPriceText	
	 * 	
	 * @return fs.ifisd.awt.TextPrice
	 */
	private TextPrice getPriceText() {
		// Its decimal length is reset per security in showOrderInfo and stockText_KeyPressed,
		// never below 2.
		if(ivjPriceText == null) {
			try {
				ivjPriceText = new fs.ifisd.awt.TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(2);
				String[] listStr = {"ATO","MKT","MTL"};
				ivjPriceText.setListString(listStr);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setBackground(java.awt.Color.white);
				char[] listChar = {'a','k','l'};
				ivjPriceText.setListChar(listChar);
				ivjPriceText.setForeground(java.awt.Color.black);
				ivjPriceText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjPriceText.setBounds(373, 20, 71, 20);
				ivjPriceText.setVisible(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjPriceText;
	}

	/**
	 * @return the publish
	 */
	public long getPublish() {
		return publish;
	}

	/**
	 * This method initializes ivjPublishText	
	 * 	
	 * @return fs.ifisd.awt.TextVolume
	 */
	private TextVolume getPublishText() {
		// Visible from creation, unlike the other editors, until the first setStateComponent hides
		// it.
		if(ivjPublishText == null) {
			try {
				ivjPublishText = new fs.ifisd.awt.TextVolume();
				ivjPublishText.setName("PublishText");
				ivjPublishText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjPublishText.setBackground(java.awt.Color.white);
				ivjPublishText.setBounds(540, 20, 82, 20);
				ivjPublishText.setForeground(java.awt.Color.black);
				ivjPublishText.setLenght(8);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjPublishText;
	}

	/**
	 * @return the qty
	 */
	public long getQty() {
		return qty;
	}

	/**
	 * This method initializes ivjQtyText	
	 * 	
	 * @return fs.ifisd.awt.TextVolume
	 */
	private TextVolume getQtyText() {
		// The two shortcut flags are set to true first, but the calls that follow replace them
		// with the screen's auto-pad setting.
		if(ivjQtyText == null) {
			try {
				ivjQtyText = new fs.ifisd.awt.TextVolume();
				ivjQtyText.setName("QtyText");
				ivjQtyText.setBackground(java.awt.Color.white);
				ivjQtyText.setShortCutDotHundread(true);
				ivjQtyText.setLenght(8);
				ivjQtyText.setForeground(java.awt.Color.black);
				ivjQtyText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjQtyText.setBounds(290, 20, 83, 20);
				ivjQtyText.setShortCutAddThousand(true);
				ivjQtyText.setVisible(false);
				ivjQtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
				ivjQtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
			} catch (java.lang.Throwable e) {
				handleException(e);			}
		}
		return ivjQtyText;
	}

	/**
	 * @return the sCondition
	 */
	public String getSCondition() {
		return sCondition;
	}

	/**
	 * This method initializes ivjsConditionText	
	 * 	
	 * @return java.awt.Choice
	 */
	private Choice getsConditionText() {
		// The items come from setStopConditionChoice, so they depend on the side of ordInfo.
		if(ivjsConditionText == null) {
			try {
				ivjsConditionText = new Choice();
				ivjsConditionText.setName("sConditionText");
				ivjsConditionText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjsConditionText.setBackground(java.awt.Color.white);
				ivjsConditionText.setBounds(220, 80, 74, 20);
				ivjsConditionText.setForeground(java.awt.Color.black);
				ivjsConditionText.setVisible(false);
				setStopConditionChoice();
 			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjsConditionText;
	}

	/**
	 * @return the showPrice
	 */
	public String getShowPrice() {
		return showPrice;
	}

	/**
	 * This method initializes ivjSideSymbolGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getSideSymbolGrid() {
		// This panel writes nothing into it; clear blanks its cells and initScreenVariable styles
		// its header.
		if(ivjSideSymbolGrid == null) {
			try {
				ivjSideSymbolGrid = new ScsGrid();
				ivjSideSymbolGrid.setName("SideSymbolGrid");
				String[] dcs = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|225|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|1|false|true|false|VARIABLEWIDTH"};
				ivjSideSymbolGrid.setColumnSettings(dcs);
				ivjSideSymbolGrid.setSelectedBlankRow(false);
				ivjSideSymbolGrid.setRowSelectBorder(false);
				ivjSideSymbolGrid.setNumberOfRows(1);
				ivjSideSymbolGrid.setVerticalLines(true);
				ivjSideSymbolGrid.setLocation(0, 0);
				ivjSideSymbolGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjSideSymbolGrid;
	}
	public String getSInstrument() {
		return sInstrument;
	}

	/**
	 * This method initializes ivjsInstrumentText	
	 * 	
	 * @return fws.ifisd.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getsInstrumentText() {
		// Hidden until ST_STOP_INSTRU; the symbol typed here is checked in sInstrument_KeyPressed.
		if(ivjsInstrumentText == null) {
			try {
				ivjsInstrumentText = new TextAutoPanel();
				ivjsInstrumentText.setName("sInstrumentText");
				ivjsInstrumentText.setEnableKeyArrow(true);
				ivjsInstrumentText.setBackground(java.awt.Color.white);
				ivjsInstrumentText.setForeground(java.awt.Color.black);
				ivjsInstrumentText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjsInstrumentText.setBounds(0, 80, 219, 20);
				ivjsInstrumentText.setMaxLength(20);
				ivjsInstrumentText.setPopupDirection(0);
				ivjsInstrumentText.setVisible(false);
				ivjsInstrumentText.setDataType(3);
				ivjsInstrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
				ivjsInstrumentText.setBackToValidSec(true);
				ivjsInstrumentText.setShowList(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjsInstrumentText;
	}
	/**
	 * @return the sPrice
	 */
	public String getSPrice() {
		return sPrice;
	}

	/**
	 * This method initializes ivjsPriceText	
	 * 	
	 * @return fs.ifisd.awt.TextPrice
	 */
	private TextPrice getsPriceText() {
		// Hidden until ST_STOP_PRICE; its text is checked by setStopPrice on release.
		if(ivjsPriceText == null) {
			try {
				ivjsPriceText = new fs.ifisd.awt.TextPrice();
				ivjsPriceText.setName("sPriceText");
				ivjsPriceText.setLenghtDecimal(2);
				ivjsPriceText.setLenghtInteger(5);
				ivjsPriceText.setBackground(java.awt.Color.white);
				ivjsPriceText.setForeground(java.awt.Color.black);
				ivjsPriceText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjsPriceText.setBounds(293, 80, 72, 20);
				ivjsPriceText.setVisible(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjsPriceText;
	}

	/**
	 * This method initializes ivjStockInfoGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getStockInfoGrid() {
		// Cells 1 and 3 are refreshed by updateBsctSometimes whenever the order's security
		// changes.
		if(ivjStockInfoGrid == null) {
			try {
				ivjStockInfoGrid = new ScsGrid();
				ivjStockInfoGrid.setName("StockInfoGrid");
				String[] ScsCol = {"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH"};
				ivjStockInfoGrid.setColumnSettings(ScsCol);
				ivjStockInfoGrid.setRowSelectBorder(false);
				ivjStockInfoGrid.setSelectedBlankRow(false);
				ivjStockInfoGrid.setNumberOfRows(1);
				ivjStockInfoGrid.setLocation(590, 125);
				ivjStockInfoGrid.setShowHeader(false);
				ivjStockInfoGrid.setGridTextFontAutoResize(true);
				ivjStockInfoGrid.setCellForeColor(0, 0, java.awt.Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 2, java.awt.Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 1, java.awt.Color.orange);
				ivjStockInfoGrid.setCellForeColor(0, 3, java.awt.Color.orange);
				ivjStockInfoGrid.setGridCell(0,0,"FL :");
				ivjStockInfoGrid.setGridCell(0,2,"CE :");

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjStockInfoGrid;
	}
	/**
	 * This method initializes ivjtchAccountGrid	
	 * 	
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid gettchAccountGrid() {
		// Shows the order's TCH account; showOrderInfo colors it by whether it matches the
		// investor's account.
		if(ivjtchAccountGrid == null) {
			try {
				ivjtchAccountGrid = new ScsGrid();
				ivjtchAccountGrid.setName("tchAccountGrid");
				String[] ScsCol = {"TCH ACCOUNT|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH"};
				ivjtchAccountGrid.setColumnSettings(ScsCol);
				ivjtchAccountGrid.setLocation(366, 60);
				ivjtchAccountGrid.setRowSelectBorder(false);
				ivjtchAccountGrid.setSelectedBlankRow(false);
				ivjtchAccountGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjtchAccountGrid;
	}
	public int getWinStyle() {
		return winStyle;
	}

	// Errors raised while building components are ignored.
	private void handleException(Throwable exception) {}

	/*
	 * Order panel used to change an order after the market has closed.
	 */

public boolean handleKeyPressed(java.awt.event.KeyEvent e)
{
 	// Pre-filters presses before the base panel. Digits in the time field format it, Left and
 	// Right in the stop condition choice are swallowed, Insert is swallowed, and every other key
 	// goes to super.
 	switch ( e.getKeyCode() )
	{
		case KeyEvent.VK_0:
		case KeyEvent.VK_1:
		case KeyEvent.VK_2:
		case KeyEvent.VK_3:
		case KeyEvent.VK_4:
		case KeyEvent.VK_5:
		case KeyEvent.VK_6:
		case KeyEvent.VK_7:
		case KeyEvent.VK_8:
		case KeyEvent.VK_9:
		case KeyEvent.VK_NUMPAD0:
		case KeyEvent.VK_NUMPAD1:
		case KeyEvent.VK_NUMPAD2:
		case KeyEvent.VK_NUMPAD3:
		case KeyEvent.VK_NUMPAD4:
		case KeyEvent.VK_NUMPAD5:
		case KeyEvent.VK_NUMPAD6:
		case KeyEvent.VK_NUMPAD7:
		case KeyEvent.VK_NUMPAD8:
		case KeyEvent.VK_NUMPAD9:
		{
		    // The event's source is cast to TextField and compared by name with the time field.
		    if (e.getSource() instanceof TextField)
		 	{
			 	if ( ((java.awt.TextField)e.getSource()).getName().equalsIgnoreCase(getTextTime().getName()) )
			 		setFormatForTime(getTextTime());
			}
			break;
    	}
    	default :
    		break;
  	}

	// Swallowing Left and Right here keeps them from changing the stop condition choice or leaving
	// it.
	if (e.getSource() == getsConditionText()  && (e.getKeyCode() == KeyEvent.VK_LEFT ||e.getKeyCode() == KeyEvent.VK_RIGHT))
	{
		e.consume();
		return false;
	}
	else if ( e.getKeyCode()== KeyEvent.VK_INSERT )
	{
		e.consume();
		if (alreadtSend) return false;
		else
			return true;
	}
	return super.handleKeyPressed(e);
}

/**
 * Hides both the message label and the price approval panel; most key handlers call this first.
 */
public void hideErrorMsgLabel()
{
	geterrorLabel().setVisible(false);
	getApprovePanel().setVisible(false);
}

/**
 * Registers the single event handler on each editor, the answer field and the error label; each
 * getter creates its component if it does not exist yet.
 */
private void initConnections() throws java.lang.Exception {
	getQtyText().addKeyListener(ivjEventHandler);
	getPriceText().addKeyListener(ivjEventHandler);
	getAccountText().addKeyListener(ivjEventHandler);
	getPublishText().addKeyListener(ivjEventHandler);
	getOrderTypeText().addKeyListener(ivjEventHandler);
	getDateText().addKeyListener(ivjEventHandler);
	geterrorLabel().addKeyListener(ivjEventHandler);
	getsPriceText().addKeyListener(ivjEventHandler);
	getsConditionText().addKeyListener(ivjEventHandler);
	getsInstrumentText().addKeyListener(ivjEventHandler);
	getAnswerText().addKeyListener(ivjEventHandler);
	getConditionText().addKeyListener(ivjEventHandler);
	getTextTime().addKeyListener(ivjEventHandler);
	getsessionChioce().addKeyListener(ivjEventHandler);
	getSideText().addKeyListener(ivjEventHandler);
	getStockText().addKeyListener(ivjEventHandler);
	return ;
}
/**
 * Creates and adds every component through its getter, then wires the listeners; any failure here
 * is discarded by handleException.
 */
private void initialize() {
	try {
		setName("AChangeOrderAfterClosePanel");
		setSize(800, 200);

		add(getSideText(), getSideText().getName());
		add(getStockText(), getStockText().getName());
		add(getQtyText(), getQtyText().getName());
		add(getPriceText(), getPriceText().getName());
		add(getAccountText(), getAccountText().getName());
  	add(getPublishText(), getPublishText().getName());
		add(getConditionText(), getConditionText().getName());
		add(getDateText(), getDateText().getName());
		add(getsessionChioce(), getsessionChioce().getName());
		add(getOrderTypeText(), getOrderTypeText().getName());
		add(getsInstrumentText(), getsInstrumentText().getName());
		add(getsConditionText(), getsConditionText().getName());
		add(getsPriceText(), getsPriceText().getName());
		add(getEntryAlterOrderGrid(), getEntryAlterOrderGrid().getName());
		add(getEntryStopConditionGrid(), getEntryStopConditionGrid().getName());
		add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
		add(getStockInfoGrid(), getStockInfoGrid().getName());
		add(getAccNameGrid(), getAccNameGrid().getName());
		add(geterrorLabel(), geterrorLabel().getName());
		add(getApprovePanel(), getApprovePanel().getName());
		add(getaOrderEntryControl(), getaOrderEntryControl().getName());
		add(getAlterOrdTitle(), getAlterOrdTitle().getName());
		add(gettchAccountGrid(), gettchAccountGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Called once screen settings are available; it creates compare and applies colors and header
 * effects.
 */
protected void initScreenVariable(){

	compare = new DPCompare(getSchema());
	// Runs before the header effects below, because they read the window style this loads.
	manageParameters();

   getAlterOrdTitle().setCellForeColor(0, 0, getForeground("FORE8"));
   getAlterOrdTitle().setCellForeColor(0, 1, getForeground("FORE10"));
   getAccNameGrid().setCellForeColor(0, 0, getForeground("FORE8"));
   getAccNameGrid().setCellForeColor(0, 1, getForeground("FORE10"));
   getEntryAlterOrderGrid().setHeaderBackground(getForeground("FORE8"));
   // The HSB color set right after a FORE8 background replaces it as the header background.
   getEntryAlterOrderGrid().setHeaderBackground(java.awt.Color.getHSBColor(13f,240f,150f));
   getEntryStopConditionGrid().setHeaderBackground(getForeground("FORE8"));
   getEntryStopConditionGrid().setHeaderBackground(java.awt.Color.getHSBColor(13f,240f,150f));
   getSideSymbolGrid().setHeaderBackground(getForeground("FORE8"));
   getSideSymbolGrid().setHeaderBackground(java.awt.Color.getHSBColor(13f,240f,150f));
   gettchAccountGrid().setHeaderBackground(java.awt.Color.getHSBColor(13f,240f,150f));
   getApproveGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
   getEntryAlterOrderGrid().setGridTextColor(getForeground("D1"));
   getEntryStopConditionGrid().setGridTextColor(getForeground("FORE12"));
   getEntryAlterOrderGrid().setHeaderEffect(getWinStyle());
   getEntryStopConditionGrid().setHeaderEffect(getWinStyle());
   getSideSymbolGrid().setHeaderEffect(getWinStyle());
   gettchAccountGrid().setHeaderEffect(getWinStyle());
   // The OT cell colors used by orderTypeText_KeyPressed and showOrderInfo.
   colorForeOPEN = getScreen().getApplet().getColorField("FILTER1").getForeground();
   colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
   colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
   colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
}

public boolean isDefaultConfirmPrice() {
	return defaultConfirmPrice;
}

public boolean isHaveStopCondition() {
	return haveStopCondition;
}

/**
 * Compares the original order with the entry control field by field and returns true at the first
 * difference.
 */
private boolean isOrderChange() 
{
	   if (ordInfo.getVolume() != getaOrderEntryControl().getVolume() )
	      return true;
	   if (!ordInfo.getShowDealPrice().trim().equalsIgnoreCase(getaOrderEntryControl().getShowPrice()) )
	      return true;
	   if (!ordInfo.getAccID().trim().equalsIgnoreCase(getaOrderEntryControl().getAccount())  )
	  	  return true;
	   if (ordInfo.getPublishVolume() != getaOrderEntryControl().getPubVolume() ) 
			return true;
	   if(ordInfo.getCondition() != getaOrderEntryControl().getCondition())
	      return true;	
	   // The expire date is compared using the panel's expireDate field, not the entry control's.
	   if(!ordInfo.getExpireDate().trim().equalsIgnoreCase(getExpireDate().trim()))
		  return true;
	   if(ordInfo.getSETOrderType() != getaOrderEntryControl().getOrderType())
		  return true;
	   if(!ordInfo.getStopInstrument().trim().equalsIgnoreCase(getaOrderEntryControl().getStopSecSymbol().trim()))
		  return true;
	   // charAt(0) needs a non-empty stop condition; generate methods and showOrderInfo keep it at
	   // "0" or a code.
	   if(ordInfo.getStopFlag() != getaOrderEntryControl().getStopCondition().charAt(0))
		  return true;
	   // getStopPrice()+"" turns the double into text, so a stop price of 12.5 is compared as
	   // "12.5", without case, against the trimmed stored text.
	   if(!ordInfo.getStopPrice().trim().equalsIgnoreCase(getaOrderEntryControl().getStopPrice()+"".trim()))
		  return true;
	   return false;
}

public boolean isValidTCHAccount()
{
	return validTCHAccount;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AChangeOrderAfterClosePanel aAlterOrderPanel;
		aAlterOrderPanel = new AChangeOrderAfterClosePanel();
		frame.add("Center", aAlterOrderPanel);
		frame.setSize(aAlterOrderPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Insets are read after show, once the native frame exists, and added so the panel keeps
		// its full size inside the borders.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads WindowStyle and defaultConfirmPrice from the screen properties, with the current values as
 * defaults.
 */
public void manageParameters(){
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "defaultConfirmPrice", isDefaultConfirmPrice()));	
}

public void onLogin() {
	
}

public void onLogout() {
}

/**
 * Enter or Right stores a valid order type and moves to the confirm prompt. Left goes back to the
 * date, time or condition field according to the condition. Afterwards the OT cell is recolored
 * for OPEN or CLOSE.
 */
public void orderTypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
		hideErrorMsgLabel();
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				// Clearing ready_to_send here makes the confirm label wait for one arming release
				// before it sends.
				if(getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim()))
				{
				  getEntryAlterOrderGrid().setGridCell(0,8,getOrderTypeText().getText().trim());
				  state = ST_CONFIRM;
				  ready_to_send = false;
				}
				else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				setStateComponent();
				break;
			case KeyEvent.VK_LEFT:	
		  		if(getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim()))
  		  		{
						getEntryAlterOrderGrid().setGridCell(0,8,getOrderTypeText().getText().trim());
				  }	
				else
				{
				  showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}  			
					
	  			// Left goes back by condition code: D to the date, T to the time, and anything
	  			// else to the condition field.
	  			if(getaOrderEntryControl().getCondition() == 'D')
					state = ST_DATE;
				else if (getaOrderEntryControl().getCondition() == 'T')
					state = ST_TIME;
				else state = ST_CONDITION;
				setStateComponent();
				break;	
            default:
			   	break;
		  }
		// Runs after every key, so the OT cell color follows the choice even when the type was
		// rejected.
		if(getOrderTypeText().getIndex() == 0)
		{
			getEntryAlterOrderGrid().setCellForeColor(0,8, colorForeOPEN);
 			getEntryAlterOrderGrid().setCellBackColor(0,8,colorBackOPEN);
		}
		else
		{
		    getEntryAlterOrderGrid().setCellForeColor(0,8, colorForeCLOSE);
		    getEntryAlterOrderGrid().setCellBackColor(0,8,colorBackCLOSE);
		}
 		getOrderTypeText().setSelectionStart(0);
 		getOrderTypeText().setSelectionEnd(getOrderTypeText().getText().length());
}
/**
 * Only hides messages; the price is handled on release.
 */
public void priceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	hideErrorMsgLabel();
}

/**
 * Enter or Right checks a changed price against the percent-limit rule and then as a change price.
 * An unchanged price is set without those checks. Left saves the price and goes back to quantity.
 */
public void priceText_KeyReleased(java.awt.event.KeyEvent keyEvent) 
{
	int err = 0;
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		  {	
		  	// The typed text is compared with the original show price, trimmed and without case,
		  	// to decide whether the limit checks run.
		  	if(!getPriceText().getText().trim().equalsIgnoreCase(ordInfo.getShowDealPrice().trim()))
		  	{
				if(getaOrderEntryControl().setPercentLimitSETRule(getPriceText().getText().trim()) )
				{
					if(getaOrderEntryControl().setPriceForChange(getPriceText().getText().trim()))
					{
						getEntryAlterOrderGrid().setGridCell(0,3,getPriceText().getText().trim());
						state = ST_ACC;
						setStateComponent();
				  	  }
					else
					{
						// A warning opens the approval panel with focus on the answer, and state
						// is left on the price.
						getEntryAlterOrderGrid().setGridCell(0,3,getPriceText().getText().trim());
						err = getaOrderEntryControl().getErrorMsg();
						if ( err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_SPREAD)
						{	
							showApproveMessage(err);	
							getAnswerText().requestFocus();
						}	
						else
						{
							showErrorMessage(err,false);
						}
					  	  
					  }
				  }
				else
				{
					// When the percent-limit rule fails, only the two percent warnings are offered
					// for approval; any other error is shown as an error.
					err = getaOrderEntryControl().getErrorMsg();
					if ( err == OrderErrorMsg.PRICE_WARN_PERCENT_SET 
  					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
  					{	
	  					showApproveMessage(err);	
	  					getAnswerText().requestFocus();
	  				}	
	  				else
	  				{
						showErrorMessage(err,false);
					}
				}
	  			// Restyles the PRICE cell from the entry control's price compared with the close
	  			// price, whether or not the price was accepted.
	  			Securities sec = SecuritiesTable.getSecBySymbol( getaOrderEntryControl().getNormSymbol() );
	  			compare.setSec(sec);
	  			compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice() );
	  			compare.setText(getEntryAlterOrderGrid().getGridCell(0,3));
	  			compare.displayField(getEntryAlterOrderGrid(),0,3);
			}
			else // กรณีกำหนดราคาเท่าเดิม
			{	
			    // Unchanged price: it is set without the limit checks, the cell is restyled from
			    // the editor text, and the account field opens with its text selected.
			    getaOrderEntryControl().setPrice(getPriceText().getText().trim());
  			    Securities sec = SecuritiesTable.getSecBySymbol( getaOrderEntryControl().getNormSymbol() );
	   			compare.setSec(sec);
			    compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice() );
			    compare.setText(getPriceText().getText().trim());
		 	    compare.displayField(getEntryAlterOrderGrid(),0,3);
	 			state = ST_ACC;
	 			setStateComponent();
	 	    	getAccountText().setSelectionStart(0);
 	    		getAccountText().setSelectionEnd(getAccountText().getText().length());
	 		}
			break;
 		 }
		 // Left writes a valid price. A warning keeps the cell as it was, and any other error
		 // blanks it.
		 case KeyEvent.VK_LEFT:
		 	{
		 	  if(getaOrderEntryControl().setPrice(getPriceText().getText().trim()))
	  		  	getEntryAlterOrderGrid().setGridCell(0,3,getPriceText().getText().trim());
			  else
			  {	
				err = getaOrderEntryControl().getErrorMsg();
			  	if ( err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
			  	|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
			  	|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
			  	|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
			  	|| err == OrderErrorMsg.PRICE_WARN_SPREAD)
			  	{	  
		  		}	
		  		else
		  		{
				  // Blanking the cell means the price editor is refilled empty when it is shown
				  // again.
				  getEntryAlterOrderGrid().setGridCell(0,3,"");
				}  
		  	  }
		  	  
		  	  Securities sec = SecuritiesTable.getSecBySymbol( getaOrderEntryControl().getNormSymbol() );
	   		  compare.setSec(sec);
		  	  compare.compareS(KnFormat.stringToLong(getEntryAlterOrderGrid().getGridCell(0,3)), getaOrderEntryControl().getClosePrice() );
	  	  	  compare.setText(getEntryAlterOrderGrid().getGridCell(0,3));
		  	  compare.displayField(getEntryAlterOrderGrid(),0,3);
		  	  // Left always ends on the quantity field, accepted or not.
		  	  state = ST_QTY;
		  	  setStateComponent();
			  break;
		   }
		default : break;   
	 }
	// Clears the publish press flag whichever key was released.
	passEvent = false;
}

/**
 * Marks that a press was seen in the publish field, so the matching release is acted on.
 */
public void publishText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	hideErrorMsgLabel();
	passEvent = true;
}

/**
 * Enter or Right stores a valid published volume and moves to the condition field. Left saves or
 * blanks it and goes back to the account field.
 */
public void publishText_KeyReleased(java.awt.event.KeyEvent keyEvent) 
{
	switch(keyEvent.getKeyCode())
	{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
	    		// A release without a press first seen in this field is ignored.
	    		if(!passEvent) return;
		   		if(getaOrderEntryControl().setPubVolume(getPublishText().getText().trim()))
		   		{
					getEntryAlterOrderGrid().setGridCell(0,5,getPublishText().getText().trim());
		   		    state = ST_CONDITION;
		   	    }
				else
				{	
					// A rejected volume stays in the cell as typed, and state stays on publish.
					getEntryAlterOrderGrid().setGridCell(0,5,getPublishText().getText().trim());
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}	
		   		setStateComponent();
		   		break;   
			// Left blanks the cell when the volume is rejected, then goes back to the account
			// field either way.
			case KeyEvent.VK_LEFT:
			   	if(!passEvent) return;
		   		if(getaOrderEntryControl().setPubVolume(getPublishText().getText().trim()))
			   		getEntryAlterOrderGrid().setGridCell(0,5,getPublishText().getText().trim());
		   		else
		   		{
			   		getEntryAlterOrderGrid().setGridCell(0,5,"");
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
		   		}
		   		state = ST_ACC;
		   		setStateComponent();
		   		break;  
		   		 
			default : break;   
	}
	passEvent = false;
}
/**
 * Enter or Right stores a valid quantity and moves to price; the release handler then redraws.
 * Left only refocuses the quantity field.
 */
public void qtyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			{	long tmp = getaOrderEntryControl().getVolume();
		   		// tmp keeps the volume from before this entry so a return to the original volume
		   		// can be detected.
		   		if(getaOrderEntryControl().setVolume(getQtyText().getText().trim()))
		   		{	
			   		getEntryAlterOrderGrid().setGridCell(0, 2, getQtyText().getText().trim());
			   		// Example: an order of 1000 with 200 published. Typing 1500 blanks PUBLISH;
			   		// typing 1000 again restores 200, unless the published volume is 0 or equals
			   		// the new volume.
			   		if (getaOrderEntryControl().getVolume() != ordInfo.getVolume())
			   			getEntryAlterOrderGrid().setGridCell(0, 5,"");
			   		else if(getaOrderEntryControl().getVolume() == ordInfo.getVolume() && tmp != getaOrderEntryControl().getVolume())
			   		{
						if (ordInfo.getPublishVolume()!=getaOrderEntryControl().getVolume() && ordInfo.getPublishVolume() != 0 )
							getEntryAlterOrderGrid().setGridCell(0,5,ordInfo.getPublishVolume()+"");
					}	
			   		// State only changes on success; qtyText_KeyReleased shows the next editor.
			   		state = ST_PRICE;
		   		}
		   		else
		   		{
	  	    		getEntryAlterOrderGrid().setGridCell(0, 2, getQtyText().getText().trim());
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}
			   	break;
		    }
		// Quantity has nothing before it in this panel's back order, so Left just keeps focus
		// here.
		case KeyEvent.VK_LEFT:
			getQtyText().requestFocus();
			break;
		default : break;
	}	

}
/**
 * Redraws after an Enter or Right press has set the state.
 */
public void qtyText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	switch(keyEvent.getKeyCode())
	{
		 case KeyEvent.VK_ENTER:
		 case KeyEvent.VK_RIGHT:
			setStateComponent();
			break;
		 default : break;   
	}
}
/**
 * Clears the form and also detaches the price panel from its symbol.
 */
public void resetMessage() 
{
	clear();
	getMarket3PricePanel1().setSecSymbol(null);
}
/**
 * Moves the approval panel over the error label so the prompt appears in the message line.
 */
public void resize() 
{
	   getApprovePanel().setLocation(geterrorLabel().getLocation().x,geterrorLabel().getLocation().y );
}
/**
 * Enter or Right stores the chosen stop condition and goes to stop price or, for "Session", to the
 * stop session. Space cycles the choice, and Left saves it and goes back to the stop instrument.
 */
public void sCondition_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		{
 			// Index 0 is the "-CON-" entry. Enter on it changes nothing, and the release redraws
 			// the same field.
 			if(getsConditionText().getSelectedIndex() != 0)
		    {
				// The code follows the original order's side; a sell at index 1 ("Bid<=") stores
				// "2".
				getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex() ,ordInfo.getSide() )+"");
	  			getsessionChioce().select(0);
	  			getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
				// Index 7 is "Session", which has no stop price, so the price is cleared and the
				// session choice comes next.
				if(getsConditionText().getSelectedIndex() == 7)
			    {
				    getEntryStopConditionGrid().setGridCell(0, 2, "");
	  		    	getaOrderEntryControl().setStopPrice(0.0);
			    	state = ST_STOP_SESSION;
			   	}
			   	else  
			    {
  					getEntryStopConditionGrid().setGridCell(0, 3, "");
			    	getaOrderEntryControl().setCondSession("");
		   			state = ST_STOP_PRICE;
 			    }
		     }
  			break;
		}
		// Space moves to the next item and wraps; with eight items, index 7 goes back to 0.
		case KeyEvent.VK_SPACE:
		{
			int sizeCaseChoice = getsConditionText().getItemCount();	
			int index = getsConditionText().getSelectedIndex();
			if(index == sizeCaseChoice-1)
				getsConditionText().select(0);
			else
 				getsConditionText().select(index+1);
			break;
		}
		// Left keeps the chosen label in the grid, and index 0 writes "-CON-" there.
		case KeyEvent.VK_LEFT:
			 if(getsConditionText().getSelectedIndex() != 0)
			 {
			 	getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex(),ordInfo.getSide())+"");
			 	getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			 }
			 else
			 	getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			state = ST_STOP_INSTRU;
		    setStateComponent();
		    break;
		default : break;	   	
	}
}
/**
 * Shows the editor chosen by the Enter or Right press.
 */
public void sConditionText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    switch(keyEvent.getKeyCode())
	{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				setStateComponent();
				break;
			default : break;   
	}


}
public void setAccID(String newAccID) {
}
public void setAccount(String newAccount) {
	account = newAccount;
}
public void setCondition(char newCondition) {
	condition = newCondition;
}
public void setCurrentDate(String newCurrentDate) {
	CurrentDate = newCurrentDate;
}
public void setDate(String newDate) {
	date = newDate;
}
public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
	defaultConfirmPrice = newDefaultConfirmPrice;
}

    /**
     * Stores the expire date with the '/' separators and blanks removed.
     */
    public void setExpireDate(String newExpireDate) {
        // trim() needs a non-null value. Text such as "dd/MM/yy" becomes "ddMMyy", and inner
        // blanks are dropped as well.
        expireDate = newExpireDate;
        expireDate = expireDate.trim().replace('/', ' ');
        StringTokenizer tokenizer = new StringTokenizer(expireDate);
        expireDate = "";
        for (; tokenizer.hasMoreTokens(); ) {
            expireDate = expireDate + tokenizer.nextToken();
        }
    }

    public void setHaveStopCondition(boolean newHaveStopCondition) {
        haveStopCondition = newHaveStopCondition;
    }

    /**
     * Places each editor over its grid cell: x is the grid's x plus the column's x, y is just
     * below the header, and width and height come from the column and row.
     */
    private void setLocationText() {
        // ------------------ component location of grid order entry

        int y = getEntryAlterOrderGrid().getLocation().y + getEntryAlterOrderGrid().getHeaderHeight();

        int height = getEntryAlterOrderGrid().getRowHeight();
        String col_head = null;
        int x = 0;
        int width = 0;

        // Headings are trimmed before matching, and a column without a matching heading gets no
        // editor.
        for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns(); i++) {
            col_head = getEntryAlterOrderGrid().getColumn(i).getHeading().trim();
            width = getEntryAlterOrderGrid().getColumn(i).getWidth();
            x = getEntryAlterOrderGrid().getLocation().x;

            if (col_head.equals("SIDE")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getSideText().setBounds(x, y, width, height);
            } else if (col_head.equals("INSTRUMENT")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getStockText().setBounds(x, y, width, height);
            } else if (col_head.equals("QTY")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getQtyText().setBounds(x, y, width, height);
            } else if (col_head.equals("PRICE")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getPriceText().setBounds(x, y, width, height);
            } else if (col_head.equals("ACCOUNT")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getAccountText().setBounds(x, y, width, height);
            } else if (col_head.equals("PUBLISH")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getPublishText().setBounds(x, y, width, height);
            } else if (col_head.equals("CON.")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getConditionText().setBounds(x, y, width, height);
            } else if (col_head.equals("DATE")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getDateText().setBounds(x, y, width, height);
            } else if (col_head.equals("TIME") || col_head.equals("SESS")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getTextTime().setBounds(x, y, width, height);
                getsessionChioce().setBounds(x, y, width, height);
            } else if (col_head.equals("OT")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getOrderTypeText().setBounds(x, y, width, height);
            }
        }

        // set the location of the grid s-condition
        y = getEntryStopConditionGrid().getLocation().y + getEntryStopConditionGrid().getHeaderHeight();
        height = getEntryStopConditionGrid().getRowHeight();

        // The same placement for the stop-condition row, using that grid's own header height and
        // row height.
        for (int i = 0; i < getEntryStopConditionGrid().getNumberOfColumns(); i++) {
            col_head = getEntryStopConditionGrid().getColumn(i).getHeading().trim();
            width = getEntryStopConditionGrid().getColumn(i).getWidth();
            x = getEntryStopConditionGrid().getLocation().x;

            if (col_head.equals("STOP INSTRUMENT")) {
                x = x + getEntryStopConditionGrid().getColPositionX(i);
                getsInstrumentText().setBounds(x, y, width, height);
            } else if (col_head.equals("S.CON")) {
                x = x + getEntryStopConditionGrid().getColPositionX(i);
                getsConditionText().setBounds(x, y, width, height);
            } else if (col_head.equals("S.PRICE")) {
                x = x + getEntryStopConditionGrid().getColPositionX(i);
                getsPriceText().setBounds(x, y, width, height);
            } else if (col_head.equals("S.SESSION")) {
                x = x + getEntryStopConditionGrid().getColPositionX(i);
                getsessionChioce().setBounds(x, y, width, height);
            }
        }

    }

    public void setMode(int newMode) {
        mode = newMode;
    }


    /**
     * The entry point for a new order. A non-null order fills the form through showOrderInfo; null
     * only hides the detail grids.
     */
    public void setOrderInfo(OrdersConfirmT newOrdInfo) {
        ordInfo = newOrdInfo;

        if (ordInfo != null) {
            showOrderInfo();
        } else {
            /*
            * no order: hide the detail grids
            */
            this.setShowDetail(false);
        }
    }

    public void setOrderType(char newOrderType) {
        orderType = newOrderType;
    }

    public void setPrice(double newPrice) {
        price = newPrice;
    }

    public void setPublish(long newPublish) {
        publish = newPublish;
    }

    public void setQty(long newQty) {
        qty = newQty;
    }

    @Override
    public void setRepaint(boolean repaint) {
    }

    public void setSCondition(String newSCondition) {
        sCondition = newSCondition;
    }

    /**
     * Shows or hides the account name, stock info and price panel together.
     */
    public final void setShowDetail(boolean show) {
        getAccNameGrid().setVisible(show);
        getStockInfoGrid().setVisible(show);
        getMarket3PricePanel1().setVisible(show);
    }

    public void setShowPrice(String newShowPrice) {
        showPrice = newShowPrice;
    }

    public void setSInstrument(String newSInstrument) {
        sInstrument = newSInstrument;
    }

    public void setSPrice(String newSPrice) {
        sPrice = newSPrice;
    }

    /**
     * Shows and focuses the editor for state; the confirm and cannot-change states show the error
     * label instead. Afterwards every editor other than the current one is refilled from its grid
     * cell.
     */
    public void setStateComponent() {
        boolean notInState = false;

        switch (state) {

            case ST_SIDE:
                getSideText().setVisible(true);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getSideText().requestFocus();
                break;

            case ST_INSTRU:
                getSideText().setVisible(false);
                getStockText().setVisible(true);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getStockText().requestFocus();
                break;

            case ST_QTY:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(true);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getQtyText().requestFocus();
                break;

            case ST_PRICE:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(true);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPriceText().requestFocus();
                break;

            case ST_ACC:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(true);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getAccountText().requestFocus();
                break;

            // From ST_PUB to ST_SESS the account editor is first reset to the loaded account, and
            // the sync at the end then replaces it with grid cell 4 when that cell is set.
            case ST_PUB:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(true);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPublishText().requestFocus();
                break;

            case ST_CONDITION:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(true);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getConditionText().requestFocus();
                break;

            case ST_DATE:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(true);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getDateText().requestFocus();
                break;

            case ST_OT:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(true);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getOrderTypeText().requestFocus();
                break;

            case ST_TIME:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(true);
                getsessionChioce().setVisible(false);
                getTextTime().requestFocus();
                break;

            case ST_SESS:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(true);
                getsessionChioce().requestFocus();
                break;

            case ST_STOP_INSTRU:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(true);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getsInstrumentText().requestFocus();
                break;

            case ST_STOP_CON:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(true);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getsConditionText().requestFocus();
                break;

            case ST_STOP_PRICE:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(true);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getsPriceText().requestFocus();
                break;

            case ST_STOP_SESSION:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(true);
                getsessionChioce().requestFocus();
                break;

            // Changes no visibility, so whatever was shown stays behind the prompt.
            case ST_APPROVE:
                getAnswerText().requestFocus();
                break;

            // Enables, shows and focuses the label so its key listener receives Enter. The prompt
            // asks for a TCH update when the account did not match.
            case ST_CONFIRM:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                geterrorLabel().setEnabled(true);
                geterrorLabel().setVisible(true);
                geterrorLabel().requestFocus();
                if (!isValidTCHAccount()) {
                    showErrorMessage("Update TCH-Account Press Enter", true);
                } else {
                    showErrorMessage("Press [Enter] to Confirm this Order !!!", true);
                }
                break;

            // Also hides the title and account name, leaving only the message from showOrderInfo.
            case ST_CANNOT_ALTER_ORDER:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getAlterOrdTitle().setVisible(false);
                getAccNameGrid().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                geterrorLabel().requestFocus();
                break;

            // Reached for state 0 from clear or any unnamed value; it hides every editor.
            default:
                notInState = true;
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
        }

        // The editor for the current state keeps what the user typed. The others are reloaded from
        // the grid, so the grid is what they show after a move, and a null cell leaves the editor
        // untouched.
        if (state != ST_QTY && getEntryAlterOrderGrid().getGridCell(0, 2) != null)
            getQtyText().setText(getEntryAlterOrderGrid().getGridCell(0, 2));
        if (state != ST_PRICE && getEntryAlterOrderGrid().getGridCell(0, 3) != null)
            getPriceText().setText(getEntryAlterOrderGrid().getGridCell(0, 3));
        if (state != ST_ACC && getEntryAlterOrderGrid().getGridCell(0, 4) != null)
            getAccountText().setText(getEntryAlterOrderGrid().getGridCell(0, 4));
        if (state != ST_PUB && getEntryAlterOrderGrid().getGridCell(0, 5) != null)
            getPublishText().setText(getEntryAlterOrderGrid().getGridCell(0, 5));
        if (state != ST_CONDITION && getEntryAlterOrderGrid().getGridCell(0, 6) != null)
            getConditionText().setText(getEntryAlterOrderGrid().getGridCell(0, 6));
        if (state != ST_STOP_INSTRU && getEntryStopConditionGrid().getGridCell(0, 0) != null)
            getsInstrumentText().setText(getEntryStopConditionGrid().getGridCell(0, 0));
        if (state != ST_STOP_PRICE && getEntryStopConditionGrid().getGridCell(0, 2) != null)
            getsPriceText().setText(getEntryStopConditionGrid().getGridCell(0, 2));
    }

    /**
     * Fills the stop condition choice with the buy or sell labels for ordInfo's side, showing item
     * 0 as "-CON-". The order must stay in line with stopCon_buy and stopCon_sell.
     */
    private void setStopConditionChoice() {
        String[] choiceField = null;
        if (ordInfo.getSide() == 'B') {
            choiceField = buyCase;
        } else if (ordInfo.getSide() == 'S') {
            choiceField = sellCase;
        }
        getsConditionText().removeAll();
        for (int i = 0; i < choiceField.length; i++) {
            if (i == 0) {
                getsConditionText().addItem("-CON-");
            } else {
                getsConditionText().addItem(choiceField[i]);
            }
        }
    }


    public void setValidTCHAccount(boolean newValidTCHAccount) {
        validTCHAccount = newValidTCHAccount;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Shows a price warning with a Y/N answer in the approval panel, logs the text and focuses the
     * answer.
     */
    public void showApproveMessage(int err) {
        getApproveGrid().setGridTextColor(Color.yellow);
        String msgText = OrderErrorMsg.getInstance().getMsg(err,
                InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
        getApproveGrid().setGridCell(0, 0, msgText);
        // Two lists are set in a row; the Y/N list is the one kept, and the index then selects Y
        // (0) or N (1).
        getAnswerText().setChoiceList(new String[]{"Y", "N", "I"});
        getAnswerText().setChoiceList(new String[]{"Y", "N"});
        // When defaultConfirmPrice is set, pressing Enter at once accepts the warned price.
        if (this.isDefaultConfirmPrice()) {
            getAnswerText().setIndex(0); //Default 'Y'
        } else {
            getAnswerText().setIndex(1); //Default 'N'
        }
        writeErrorFromClient(msgText);
        getAnswerText().requestFocus();
        getAnswerText().setVisible(true);
        getApproveGrid().setVisible(true);
        getApprovePanel().setVisible(true);
    }

    /**
     * Warnings use the FORE9 colors and errors use the S3 background with FORE10 text; the text is
     * looked up by error code for the instrument's class.
     */
    public void showErrorMessage(int err, boolean warn) {

        if (warn) {
            geterrorLabel().setBackground(getBackground("FORE9"));
            geterrorLabel().setForeground(getForeground("FORE9"));
        } else {
            geterrorLabel().setBackground(getBackground("S3"));
            geterrorLabel().setForeground(getForeground("FORE10"));
        }
        String msgText = OrderErrorMsg.getInstance().getMsg(err,
                InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
        writeErrorFromClient(msgText);
        geterrorLabel().setText(msgText);
        geterrorLabel().setVisible(true);
    }

    /**
     * The same coloring as the code-based version, for text that is already composed.
     */
    public void showErrorMessage(String msgText, boolean warn) {
        if (warn) {
            geterrorLabel().setBackground(getBackground("FORE9"));
            geterrorLabel().setForeground(getForeground("FORE9"));
        } else {
            geterrorLabel().setBackground(getBackground("S3"));
            geterrorLabel().setForeground(getForeground("FORE10"));
        }
        writeErrorFromClient(msgText);
        geterrorLabel().setText(msgText);
        geterrorLabel().setVisible(true);
    }

	/**
	 * Fills every entry, grid and stop-condition field from ordInfo and checks that the current
	 * user may change this order. On success it ends in state 1. Account and zone failures show a
	 * message and keep filling, so err does not stop the form from loading, but it ends in state
	 * 110.
	 */
	private void showOrderInfo() {

		// Lays the editors over the grid only on the first order shown.
		if (relocation == false) {
			setLocationText();
			relocation = true;
		}

		// The entry control gets the symbol first, because later lookups read its symbol.
		getaOrderEntryControl().setStock(ordInfo.getSecSymbol().trim());
		// A new order has not been sent yet, so Insert handling starts again.
		alreadtSend = false;

		String flag = null;
		ordInfo.getStatus();
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		User vUser = null;
		boolean err = false;
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfo.getSecSymbol());

		// A non-blank flag means the instrument cannot be changed now. The form is left unfilled
		// and the user can only leave with Enter.
		flag = SecurityFunction.checkCircuit_Suspend_Halt_AlterOrder(sec);
		if (!StringUtils.blank(flag)) {
			showErrorMessage(
				"Ord# "
					+ ordInfo.getOrderNo()
					+ " Can't Change Order, Instrument is "
					+ flag
					+ ", Press [ENTER] to continue ",
				false);
			err = true;
			state = ST_CANNOT_ALTER_ORDER;
			setStateComponent();
			return;

		}

		// An investor ('I') may change only orders on their own user ID. A trader ('T') in mode 1
		// must pass checkValidAccount for the order's account.
		switch (user.getUserType()) {
			case 'I' :

				// The check compares the user ID with the order's account ID, both trimmed.
				if (user.getUserID().trim().equals(ordInfo.getAccID().trim())
					== false) {

					showErrorMessage(
						"Not allow to change other Account's order.",
						false);
					err = true;
				}
				break;
			case 'T' :
				vUser =
					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
						.getViewUser();
				// In mode 0 the trader's account check is skipped.
				if (getMode() == 1
					&& !((BaseOrderScreen) getScreen())
						.checkValidAccount(ordInfo.getAccID())) {

					showErrorMessage("Invalid Account ID", false);
					err = true;

				}

				vUser =
					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
						.getViewUser();

				break;
		}

		if (vUser != null || err == false) {
			// Zone rules for the current user: 'B' refuses a different branch unless the user's
			// branch is 0, 'G' a different group, 'P' a view user whose customer type is not 'P',
			// and 'N' every change.
			switch (user.getKeyOrderZone()) {
				// A user with branch 0 passes the branch check whatever branch the view user has.
				case 'B' : // Branch ZONE
					if (user.getBranchID() != vUser.getBranchID()
						&& user.getBranchID() != 0) {
						showErrorMessage(
							OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.INVALID_BRANCH),
							false);
						err = true;
					}
					break;

				case 'G' : // Group ZONE
					if (user.getGroupID() != vUser.getGroupID()) {
						showErrorMessage(
							OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.INVALID_GROUP),
							false);
						err = true;

					}
					break;
				case 'P' : // Portfolio ZONE
					if (vUser.getCustType() != 'P') {
						showErrorMessage(
							OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.INVALID_PORT),
							false);
						err = true;
					}
					break;
				case 'N' : // No ZONE
					showErrorMessage(
						"Your UserID No Authorize to Change Order.",
						false);
					err = true;
					break;

			}
		}

		// A side other than 'B' or 'S' leaves the side cell and editor unchanged.
		if (ordInfo.getSide() == 'B') {
			setSide(ordInfo.getSide()+"");
			getEntryAlterOrderGrid().setGridCell(0, 0, sideList[0]);
			getSideText().setText(sideList[0]);
		} else if (ordInfo.getSide() == 'S') {
			setSide(ordInfo.getSide()+"");
			getEntryAlterOrderGrid().setGridCell(0, 0, sideList[1]);
			getSideText().setText(sideList[1]);
		}

		// Refills the stop condition choice for this order's side before its index is chosen
		// below.
		setStopConditionChoice();
		setSecSymbol(ordInfo.getSecSymbol().trim());
		getEntryAlterOrderGrid().setGridCell(0, 1, ordInfo.getSecSymbol());

		getMarket3PricePanel1().setSecSymbol(ordInfo.getSecSymbol().trim());

		// Reads the security without a null check, so the order's symbol must be known to
		// SecuritiesTable.
		getStockInfoGrid().setGridCell(
			0,
			1,
			KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
		getStockInfoGrid().setGridCell(
			0,
			3,
			KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));



		User view_user =
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

		getAccNameGrid().setVisible(true);
		getAccNameGrid().setGridCell(0, 1, view_user.getAccName());

		setExpireDate(""); // Clear Expire Date

		MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();

		getDateText();
		// The field is created first so its two-digit-year setting can be read for the conversion.
		setCurrentDate(
			TextDate.convertToDateFormat(
				mi.getNextBusinessDate(),
				getDateText().getTwoDecimalStandardFullYear()));
		getDateText().setCurrentDate(getCurrentDate());

		// At least 2 decimals: a security with 0 decimals still gets 2, and one with 4 gets 4.
		if (sec.getDecInPrice() < 2) {
			getPriceText().setLenghtDecimal(2);
		} else {
			getPriceText().setLenghtDecimal(sec.getDecInPrice());
		}
		getaOrderEntryControl().setSide(ordInfo.getSide()+"");
		setQty(ordInfo.getVolume());

		// A show price that does not parse above zero is kept as text; a positive one is
		// reformatted to the security's decimals.
		if (StringUtils.strToDouble(ordInfo.getShowDealPrice()) <= 0) {
			setShowPrice(ordInfo.getShowDealPrice().trim());
		} else {
			setShowPrice(
				KnFormat.getDouble(
					StringUtils.strToDouble(ordInfo.getShowDealPrice().trim()),
					sec.getDecInPrice(),
					true));
		}

		// The numeric price comes from the formatted show price.
		setPrice(KnFormat.stringToDouble(getShowPrice()));

		setAccount(ordInfo.getAccID().trim());

		// A published volume equal to the full volume counts as no publishing: an order of 1000
		// with 1000 published shows a blank PUBLISH cell.
		if (ordInfo.getPublishVolume() == getQty()) {
			setPublish(0);
		} else {
			setPublish(ordInfo.getPublishVolume());
		}
		setCondition(ordInfo.getCondition());
		if (getCondition() == 'D' || getCondition() == 'T') {
			// Rebuild the expire date as ddMMyy before converting it
			String dtmp =
				ordInfo.getExpireDate().substring(6, 8)
					+ ordInfo.getExpireDate().substring(4, 6)
					+ ordInfo.getExpireDate().substring(2, 4);
			getDateText();
			// The ddMMyy text is converted to display form and stored without separators by
			// setExpireDate; the entry control and grid get the display form.
			setExpireDate(
				TextDate.convertToDateFormat(
					dtmp,
					getDateText().getTwoDecimalStandardFullYear()));
			getaOrderEntryControl().setExpireDate(
				TextDate.convertToDateFormat(
					getExpireDate(),
					getDateText().getTwoDecimalStandardFullYear()));
			getEntryAlterOrderGrid().setGridCell(
				0,
				7,
				TextDate.convertToDateFormat(
					getExpireDate(),
					getDateText().getTwoDecimalStandardFullYear()));
			// Only TIME restores the expire time, into both the entry control and the time editor.
			if (getCondition() == 'T') {
				getaOrderEntryControl().setCondTime(ordInfo.getFullExpireTime());
				getTextTime().setText(ordInfo.getFullExpireTime());
			}
		}
		
		// A session condition restores its session in the entry control and selects it in the
		// session choice.
		if(getCondition() == 'S'){
			getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			getsessionChioce().select(ordInfo.getSessionStatus());
		}

		setDate(ordInfo.getExpireDate().trim());

		setOrderType(ordInfo.getSETOrderType());

		// A stop condition is copied into the panel fields and the entry control; without one, the
		// fields get "", "0" and "".
		if (ordInfo.getStopFlag() != '0') { // Check 0 for No stop condition

			setSInstrument(ordInfo.getStopInstrument());
			getaOrderEntryControl().setStopStock(getSInstrument());
			setSCondition(ordInfo.getStopFlag() + "");
			getaOrderEntryControl().setStopCondition(getSCondition());
			setSPrice(ordInfo.getStopPrice().trim());
			getaOrderEntryControl().setStopPrice(getSPrice());

		} else {
			
			setSInstrument("");
			setSCondition("0");
			setSPrice("");
		}

		// From here the grid cells and editors are filled from the loaded values.
		getEntryAlterOrderGrid().setGridCell(0, 2, KnFormat.getLong(getQty()));
		getQtyText().setText(KnFormat.getLong(getQty()));

		// The price cell is restyled against the close price before the editor gets the same text.
		getEntryAlterOrderGrid().setGridCell(0, 3, getShowPrice());
		compare.setSec(sec);
		compare.compareS(getPrice(), getaOrderEntryControl().getClosePrice());
		compare.setText(getEntryAlterOrderGrid().getGridCell(0, 3));
		compare.displayField(getEntryAlterOrderGrid(), 0, 3);
		getPriceText().setText(getShowPrice());

		getEntryAlterOrderGrid().setGridCell(0, 4, getAccount());
		getAccountText().setText(getAccount());

		// With publish 0 the cell and editor are blank, matching the full-volume case above.
		if (getPublish() == 0) {

			getPublishText().setText("");

			getEntryAlterOrderGrid().setGridCell(0, 5, "");

		} else {

			getPublishText().setText(KnFormat.getLong(getPublish()));

			getEntryAlterOrderGrid().setGridCell(
				0,
				5,
				KnFormat.getLong(getPublish()));

		}
		// Writes the condition code as the text the condition field uses; an unknown code leaves
		// the text as it was.
		switch (getCondition()) {

			case ' ' :
				getConditionText().setText("");
				break;

			case 'C' :
				getConditionText().setText("AUC");
				break;

			case 'D' :
				getConditionText().setText("DATE");
				break;

			case 'E' :
				getConditionText().setText("EXP");
				break;

			case 'F' :
				getConditionText().setText("FOK");
				break;

			case 'I' :
				getConditionText().setText("IOC");
				break;
				
			case 'S' :
				getConditionText().setText("SESS");
				break;

			case 'T' :
				getConditionText().setText("TIME");
				break;

			case 'U' :
				getConditionText().setText("AUT");
				break;

			default :
				break;

		}

		getEntryAlterOrderGrid().setGridCell(
			0,
			6,
			"" + getConditionText().getText());

		// Order type 'P' selects OP and anything else CL; the grid cell takes the chosen text.
		if (getOrderType() == 'P') {

			getOrderTypeText().setIndex(0);
		} else {

			getOrderTypeText().setIndex(1);
		}

		getEntryAlterOrderGrid().setGridCell(
			0,
			8,
			"" + getOrderTypeText().getText());
		// Colors the OT cell for the selected type, as orderTypeText_KeyPressed does.
		if (getOrderType() == 'P') {

			getOrderTypeText().setIndex(0);
			getEntryAlterOrderGrid().setCellBackColor(0, 8, colorBackOPEN);
			getEntryAlterOrderGrid().setCellForeColor(0, 8, colorForeOPEN);

		} else {

			getOrderTypeText().setIndex(1);
			getEntryAlterOrderGrid().setCellBackColor(0, 8, colorBackCLOSE);
			getEntryAlterOrderGrid().setCellForeColor(0, 8, colorForeCLOSE);
		}

		//--------- Stop Condition Grid -------
		if (ordInfo.getStopFlag() != '0') { // Check 0 for No stop condition

			getEntryStopConditionGrid().setGridCell(0, 0, getSInstrument());

			// The stored code is turned into the choice index for the order's side.
			int j = findSelectIndexStopCondition(ordInfo.getSide());

			getsConditionText().select(j);

			getEntryStopConditionGrid().setGridCell(
				0,
				1,
				getsConditionText().getSelectedItem());

			// Index 7 is a session stop, which shows the session instead of a price.
			if (j != 7) {
				getEntryStopConditionGrid().setGridCell(
					0,
					2,
					getSPrice().trim());
			} else {
				getEntryStopConditionGrid().setGridCell(0, 3, ordInfo.getSessionStatus());
				getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			}

			boolean noErr = true;

			// Only the setStopPrice result decides the log line below; the setStopStock result is
			// overwritten.
			noErr = getaOrderEntryControl().setStopStock(getSInstrument());

			getaOrderEntryControl().setStopCondition(getSCondition());

			noErr = getaOrderEntryControl().setStopPrice(getSPrice().trim());

			if (noErr == false) {
				IFisdSystem.println("STOP CONDITION ERROR !!");
			}

		} else {

			getsInstrumentText().setText("");
			getsConditionText().select(0);
			getsPriceText().setText("");
		}

		// The TCH cell always shows the order's account; whether it matches is marked by color and
		// validTCHAccount.
		gettchAccountGrid().setGridCell(0, 0, ordInfo.getTchAccount().trim());
		gettchAccountGrid().setRepaint(false);
		// Needs a trader user. When the view user is not an investor, validTCHAccount keeps its
		// earlier value.
		if (((TraderUser) user).getViewUser() instanceof InvestorUser) {
			if (ordInfo
				.getTchAccount()
				.trim()
				.equalsIgnoreCase(
					((InvestorUser) vUser).getTchAccount().trim())) {
				gettchAccountGrid().setCellBackColor(
					0,
					0,
					getScreen()
						.getApplet()
						.getColorField("FORE12")
						.getBackground());
				gettchAccountGrid().setCellForeColor(
					0,
					0,
					getScreen()
						.getApplet()
						.getColorField("FORE12")
						.getForeground());
				setValidTCHAccount(true);
			} else {
				gettchAccountGrid().setCellBackColor(
					0,
					0,
					getScreen().getApplet().getColorField("S3").getBackground());
				gettchAccountGrid().setCellForeColor(
					0,
					0,
					getScreen().getApplet().getColorField("S3").getForeground());

				setValidTCHAccount(false);
			}

		} // end if

		gettchAccountGrid().setRepaint(true);
		setShowDetail(true);

		// Account and zone failures still fill the form but end in ST_CANNOT_ALTER_ORDER;
		// otherwise editing starts at the side field.
		if (err) {
			state = ST_CANNOT_ALTER_ORDER;
		} else {
			state = ST_SIDE;
		}

		setStateComponent();

	}

	/**
	 * Enter or Right checks the stop instrument and loads the session list for it. Left or Up
	 * keeps a complete stop condition or clears an incomplete one, then goes back to order type.
	 */
	public void sInstrument_KeyPressed(KeyEvent keyEvent) {

		hideErrorMsgLabel();

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :

			case KeyEvent.VK_RIGHT :
				// A valid stop instrument goes into the grid and then to the stop condition
				// choice.
				if (getaOrderEntryControl().setStopStock(
					getsInstrumentText().getText().trim())
					== true) {
					getEntryStopConditionGrid().setGridCell(
						0,
						0,
						getsInstrumentText().getText().trim());
					state = ST_STOP_CON;

					
					Securities sec2 = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText());
					MarketTable.getMarketByMarketNo(sec2.getMarketNumber());
					String arrGs[];
					// The session list comes from screen parameters chosen by the instrument's
					// kind: night, without intermission, or normal. Each is a comma-separated list
					// whose entries are trimmed.
					if(sec2.IsNightInstrument())
						arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
					else if(sec2.isNonIntermission())
						arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
					else
						arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
					
					// The list is replaced each time and its first entry selected.
					getsessionChioce().removeAll();
					for(int idx = 0; idx < arrGs.length; idx++){
						getsessionChioce().addItem(arrGs[idx].trim());
					}
					getsessionChioce().select(0);
				} else {
					showErrorMessage(
						getaOrderEntryControl().getErrorMsg(),
						false);

				}

				setStateComponent();
				break;
			// A blank stop instrument is not reported as an error; it just clears the cell.
			case KeyEvent.VK_LEFT :

			case KeyEvent.VK_UP :
				if (getaOrderEntryControl().setStopStock(
					getsInstrumentText().getText().trim())
					== true) {
					getEntryStopConditionGrid().setGridCell(
						0,
						0,
						getsInstrumentText().getText().trim());
				} else {

					getEntryStopConditionGrid().setGridCell(0, 0, "");
					if (getsInstrumentText().getText().trim().equalsIgnoreCase(
						"")
						== false) {

						showErrorMessage(
							getaOrderEntryControl().getErrorMsg(),
							false);

					}

				}

				// If any part is missing (no symbol, condition "0" or a price not above 0), the
				// whole stop condition is cleared in the entry control and the grid.
				if ((getaOrderEntryControl()
					.getStopSecSymbol()
					.equalsIgnoreCase("")
					== true)
					|| (getaOrderEntryControl().getStopCondition().equalsIgnoreCase("0") == true)
					|| (getaOrderEntryControl().getStopPrice() <= 0)) {

					getaOrderEntryControl().setStopStock("");
					getaOrderEntryControl().setStopCondition("0");
					getaOrderEntryControl().setStopPrice("");

					getEntryStopConditionGrid().setGridCell(0, 1, "");
					getsConditionText().select(0); // blank

					getEntryStopConditionGrid().setGridCell(0, 2, "");

					getEntryStopConditionGrid().setGridCell(0, 0, "");

				}
				// Going back always clears the stop session.
				getaOrderEntryControl().setCondSession("");
				getEntryStopConditionGrid().setGridCell(0, 3, "");

				// The stop row is reached from the confirm prompt, so going back from it returns
				// to order type.
				state = ST_OT;
				setStateComponent();

				break;

		} // end switch key
	}

	public void sPriceText_KeyPressed(KeyEvent keyEvent) {

		hideErrorMsgLabel();

	}

	/**
	 * Enter or Right stores a valid stop price and goes to the confirm prompt. Left saves a valid
	 * price and goes back to the stop condition.
	 */
	public void sPriceText_KeyReleased(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :

			case KeyEvent.VK_RIGHT :
				// An invalid stop price keeps state, so the redraw keeps the stop price editor up.
				if (getaOrderEntryControl().setStopPrice(
					getsPriceText().getText().trim())
					== true) {
					getEntryStopConditionGrid().setGridCell(
						0,
						2,
						getsPriceText().getText().trim());
					state = ST_CONFIRM;

				} else {

					showErrorMessage(
						getaOrderEntryControl().getErrorMsg(),
						false);

				}

				setStateComponent();
				break;
			// Left does not report an invalid price; it just leaves the cell unchanged.
			case KeyEvent.VK_LEFT :
				if (getaOrderEntryControl().setStopPrice(
					getsPriceText().getText().trim())
					== true) {

					getEntryStopConditionGrid().setGridCell(
						0,
						2,
						getsPriceText().getText().trim());

				}
				state = ST_STOP_CON;
				setStateComponent();

				break;

		} // end switch key
		passEvent = false;
	}

	/**
	 * Handles market and reply messages: non-R_5 messages go to the entry control, market data for
	 * the order's security is stored and shown, and an R_5 reply decides whether the change is
	 * sent.
	 */
	@Override
	public void update(Observable msg) {

		// parse returns null for a message of another type, which picks the branch below.
		SecurityData sdtmp = SecurityData.parse(msg);
		R_5 r5 = null;

		r5 = R_5.parse(msg);

		// update aOrderEntryControl
		if (r5 == null) {

			// The entry control gets every message except R_5.
			getaOrderEntryControl().update(msg);
		}

		// The order's symbol is first mapped to its normal stock before the lookup.
		if (sdtmp != null) {
			Securities sec =
				SecuritiesTable.getSecBySymbol(
					SecurityFunction.TTF_TDR_ToNormalStock(
						ordInfo.getSecSymbol()));
			if (sec != null) {

				// sd is replaced for any message about this security and is later read by the
				// confirm checks.
				if (sdtmp.getSecNumber() == sec.getSecNumber()) {
					sd = SecurityData.parse(msg);
					// Only the two message types named here refresh the price panel.
					if (sd != null
						&& (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1")
							|| sd.getLastUpdatedMsgType().equalsIgnoreCase(
								"R02"))) {
						getMarket3PricePanel1().update(msg);
					}

				}
			}
		} else

			if (r5 != null) {

				// The volume still open after the change. A new volume of 1000 with 300 matched
				// leaves 700, and a reply row with less than 700 available blocks a change to
				// close.
				long vol =
					getaOrderEntryControl().getVolume()
						- ordInfo.getMatchVolume();

				int count = r5.getCount();
				int chk_for_auto_close_combinatiom = 0;

				r5.getStock_symbol();

				int count_sub = 0;

				long[] act_vol = r5.getActual_vol();
				long[] avail_vol = r5.getAvail_vol();
				long[] unmatch_vol = r5.getUnmatch_vol();

				int event = -1;

				// Positions are checked only when the order type changed; otherwise event stays -1
				// and the change is sent.
				if (ordInfo.getSETOrderType()
					!= getaOrderEntryControl().getOrderType()) {

					// With the flag 'Y', only a change to close is checked, and the loop stops at
					// the first short row; a change to open goes through.
					if (r5.getCan_pos_same_serie_flag() == 'Y') {

						if (getaOrderEntryControl().getOrderType() == 'C') {

							for (int i = 0; i < count; i++) {

								if (avail_vol[i] < vol) {
									event = 1; // No Enough to close position
								}

								if (event != -1) {
									break;
								}

							} //end for

						} //end if

					} else {

						// Without the flag, a change to close checks every row for enough
						// available volume.
						if (getaOrderEntryControl().getOrderType() == 'C') {

							for (int i = 0; i < count; i++) {
								if (avail_vol[i] < vol) {
									event = 1; // No Enough to close position
								}

							} // end for

						} else {
							// A change to open is refused if any row has actual plus unmatched
							// volume other than 0.
							for (int i = 0; i < count; i++) {

								if (act_vol[i] + unmatch_vol[i] != 0) {
									event = 2; // Cannot change to open
								}

							} //end for
						}

					} // end if
				} // end if getSETOrderType()
				// -1 sends the Ooe and leaves the panel; 1 and 2 show why and go back to the order
				// type field.
				switch (event) {

					// Marks the order sent and leaves through generateBackKey.
					case -1 : // Ready to send
						changeMessage(0, generateOoe('2'));
						alreadtSend = true;
						ready_to_send = false;
						generateBackKey();
						break;



					case 0 :
						IFisdSystem.println("0");

						break;

					// Both refusals return to order type, since that is the field that caused
					// them.
					case 1 : // No Enough Position to Close
						showErrorMessage(" No Position To Close", false);
						state = ST_OT;
						setStateComponent();
						break;

					case 2 : // Cannot change to OPEN
						showErrorMessage(
							" Cannot change to open "
								+ " with this instrument",
							false);
						state = ST_OT;
						setStateComponent();

						break;
				}

			} // end if
	} // end update();

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Refreshes floor and ceiling when an update for the order's security arrives.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

		for (int i = 0; i < updatedBsctObj.length; i++) {

			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec =
					SecuritiesTable.getSecBySymbol(
						SecurityFunction.TTF_TDR_ToNormalStock(
							ordInfo.getSecSymbol()));
				// An unknown order symbol ends the whole loop, not just this entry.
				if (sec == null) {
					return;
				}

				Securities s = (Securities) updatedBsctObj[i];
				// refresh floor and ceiling of the order's instrument
				if (sec.getSecNumber() == s.getSecNumber()) {
					// Floor and ceiling are formatted with the updated security's own decimals.
					getStockInfoGrid().setGridCell(
						0,
						1,
						KnFormat.getDouble(s.getFloor(), s.getDecInPrice(), true));
					getStockInfoGrid().setGridCell(
						0,
						3,
						KnFormat.getDouble(s.getCeiling(), s.getDecInPrice(), true));
				}
			}
		} // end for i
	}

	/**
	 * Hidden until ST_TIME. A maximum of 8 characters fits HH:mm:ss as chkValidForTime expects.
	 */
	private TextFixLength getTextTime() {
		if (textTime == null) {
			try {
				textTime = new TextFixLength();
				textTime.setName("TextTime");
				textTime.setFont(new Font("Arial", Font.BOLD, 14));
				textTime.setBackground(Color.white);
				textTime.setVisible(false);
				textTime.setBackground(Color.white);
				textTime.setForeground(Color.black);
				textTime.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textTime;
	}
	
	
	
		/**
		 * connEtoC21:  (TextTime.key.KeyPressed(java.awt.event.KeyEvent) --> textTime_KeyPressed(Ljava.awt.event.KeyEvent;)V)
		 * @param arg1 java.awt.event.KeyEvent
		 */
		private void connEtoC21(KeyEvent arg1) {
			try {
				this.textTime_KeyPressed(arg1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	
	
	
	/**
	 * connEtoC23:  (TextTime.key.KeyReleased(java.awt.event.KeyEvent) --> textTime_KeyReleased(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC23(KeyEvent arg1) {
		try {
			this.textTime_KeyReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/*
	 * Panel for changing an order after market close.
	 */
	
	public void logMsg(OrderMessageBase msg) {
		if (msg instanceof Oot) {
			Oot oot = (Oot) msg;
			IFisdSystem.printerr(getScreen().getScreenClassName(), "\t\t");
			IFisdSystem.printerr("", "******************************* CHANGE AFTER CLOSE ORDER TRADER ************************" + "\t\t");
			IFisdSystem.printerr("", "CustID:  " + oot.getAccountID() + "  A/O:  " + oot.getTraderID() + "\t\t");
			IFisdSystem.printerr("", "ORDER NO#:  " + oot.getOrderNo() + "  " + 
					(oot.getOrderType() == 'P' ? "OPEN  ":"CLOSE  ") + 
					 "  INSTRUMENT:  " + getaOrderEntryControl().getSecSymbol() + "  VOLUME:  " + oot.getVolume() + "  PRICE:  " + oot.getPrice() + "  SHOW PRICE:  " + oot.getShowPrice() + "\t\t");
			IFisdSystem.printerr("", "CONDITION:  " + oot.getCondition() + "  PUBLISH:  " + oot.getPublish());
			IFisdSystem.printerr("", "SERVICE TYPE:  " + oot.getServiceType() + "\t\t");
			IFisdSystem.printerr("", "STOP CONDITION:  " + ((oot.getStopInstrument().length() > 0) ? oot.getStopInstrument() : "No Stop Confition") + "  "
									+ "PRICE STOP CONDITION:  " + ((oot.getStopPrice().length() > 0) ? oot.getStopPrice() : "\t\t 0.00"));
		    IFisdSystem.printerr("", "****************************************************************************************");		
		}
	}


	private void connEtoC22(java.awt.event.KeyEvent arg1) {
		try {
			this.sessionChoice_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC24(java.awt.event.KeyEvent arg1) {
		try {
			this.sessionChoice_KeyReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Serves both ST_SESS and ST_STOP_SESSION, so either way the selection goes to setCondSession
	 * and the S.SESSION cell.
	 */
	private void sessionChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
				// A selected session moves to the confirm prompt; a blank one goes back to the
				// stop condition.
				if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
					getaOrderEntryControl().setCondSession(getsessionChioce().getSelectedItem());
					getEntryStopConditionGrid().setGridCell(0, 3, getsessionChioce().getSelectedItem().trim());
					state = ST_CONFIRM;
				} else {
					state = ST_STOP_CON;
				}
				ready_to_send = false;
				setStateComponent();
				break;
			// Left keeps a selected session and goes back to the stop condition.
			case KeyEvent.VK_LEFT :
				if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
					getaOrderEntryControl().setCondSession(getsessionChioce().getSelectedItem());
					getEntryStopConditionGrid().setGridCell(0, 3, getsessionChioce().getSelectedItem().trim());
				}
				state = ST_STOP_CON;
				setStateComponent();
				break;
		}
	}

	private void sessionChoice_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * Logs the account editor text and the stop instrument text with the message; null or empty
	 * messages are skipped.
	 */
	private void writeErrorFromClient(String msg) {
		if (msg != null && msg.length() != 0) {
			String acc = getAccountText().getText();
			String symbol = "Symbol: ";
			symbol += getsInstrumentText().getText();
			IFisdSystem.printerr(getScreen().getScreenClassName(), acc + " " + symbol + " " + msg);
		}
	}

	/**
	 * Left goes back to the date. Enter or Right keeps a blank time field open, refuses an invalid
	 * time, and stores a valid one before moving to order type.
	 */
	private void textTime_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
				state = ST_DATE;
				setStateComponent();
				break;
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// A blank time does not show an error; the field just stays open.
				if (!StringUtils.blank(getTextTime().getText()) ) {
					if(!chkValidForTime(getTextTime().getText()) ) {
						showErrorMessage("Invalid Time", false);
						this.state = ST_TIME;
					} else {
						getaOrderEntryControl().setCondTime(getTextTime().getText());
						this.state = ST_OT;
					}
				} else {
					this.state = ST_TIME;
				}
				setStateComponent();
				break;
		}
	}
	
	private void textTime_KeyReleased(java.awt.event.KeyEvent arg1) {
	}
	
	/**
	 * Adds ':' after a complete part: "09" becomes "09:" with the caret at 3, and "09:30" becomes
	 * "09:30:". A full "09:30:15" is kept, with focus and selection reset.
	 */
	public void setFormatForTime(TextField setTF) {
		if (setTF == null) {
			IFisdSystem.println("Can't set format correctly for time");
			return;
		}

		boolean HH;
		String tmpTime = setTF.getText().trim();
		// Only lengths 2, 5 and 8 are handled; other lengths leave the text untouched.
		if (tmpTime.length() == 2 || tmpTime.length() == 5 || tmpTime.length() == 8) {
			HH = (tmpTime.length() == 2);
			if (isValidHHMM(HH, tmpTime)) {
				// Only an 8-character time is complete, so it gets no trailing ':'.
				if (tmpTime.length() != 8) {
					tmpTime += ":";
				}
				setTF.setText(tmpTime);
				setFocusAtTF(setTF);
                setCaretPositionOfTF(setTF, setTF.getText().trim());
			} else {
				showErrorMessage("Invalid Time", false);
				setFocusAtTF(setTF);
			}
		}
	}
	
	/**
	 * Checks the last typed part: hours must lie in 0 to 23, and minutes or seconds in 0 to 59.
	 * "25" as hours and "09:75" both fail.
	 */
	public boolean isValidHHMM(boolean isHH, String chkTime) {
		int time;
		// For "HH:mm:ss" the seconds are checked, for "HH:mm" the minutes, and otherwise the whole
		// text is parsed as one number.
		if (chkTime.length() == 8 && chkTime.charAt(2) == ':' && chkTime.charAt(5) == ':') {
			time = Integer.parseInt(chkTime.substring(6));
		} else if (chkTime.length() == 5 && chkTime.charAt(2) == ':') {
			time = Integer.parseInt(chkTime.substring(3));
		} else {
			time = Integer.parseInt(chkTime);
		}
		// isHH picks the 24-hour limit instead of the 60 limit.
		if (isHH) {
			return (time >= 0 && time < 24) ? true : false;
		} else {
			return (time >= 0 && time < 60) ? true : false;
		}
	}
	
	/**
	 * Selects the whole text and focuses the field so the next key replaces it.
	 */
	public void setFocusAtTF(TextField setTF) {
		if (setTF == null) {
			IFisdSystem.println("Error! can't request focus at component");
			return;
		}
		setTF.setSelectionStart(0);
		setTF.setSelectionEnd(setTF.getText().length());
		setTF.requestFocus();
		
	}
	
	/**
	 * Accepts only a full "HH:mm:ss": "23:59:59" passes and "24:00:00" fails. Text of another
	 * length or without colons in positions 2 and 5 is false.
	 */
	public boolean chkValidForTime(String chkTime) {
		boolean valid = false;
		if (chkTime == null)
			return false;

		// The colon positions are checked before parsing, so the substrings below are the three
		// number parts.
		if (chkTime.length() == 8 && chkTime.charAt(2) == ':' && chkTime.charAt(5) == ':') {
			int HH = Integer.parseInt(chkTime.substring(0, 2));
			int MM = Integer.parseInt(chkTime.substring(3, 5));
			int SS = Integer.parseInt(chkTime.substring(6));
			if (HH >= 0 && MM >= 0 && SS >= 0 && HH < 24 && MM < 60 && SS < 60)
				valid = true;
		}
		return valid;
	}	

	/**
	 * Puts the caret after the given text; "09:" puts it at 3.
	 */
	public void setCaretPositionOfTF(TextField setTF, String value) {
		if (value == null)
			return;
		int position = 0;
		switch (value.length()) {
			case 3 :
				position = 3;
				break;
			case 5 :
				position = 5;
				break;
			default :
				position = value.length();
				break;
		}
		setTF.setCaretPosition(position);
	}
	
	/**
	 * Filled by sInstrument_KeyPressed and stockText_KeyPressed; setLocationText places it over
	 * the S.SESSION cell.
	 */
	private Choice getsessionChioce() {
		if (sessionChioce == null) {
			try {
				sessionChioce = new java.awt.Choice();
				sessionChioce.setName("sessionChioce");
				sessionChioce.setBackground(java.awt.Color.white);
				sessionChioce.setBounds(378, 3, 80, 20);
				sessionChioce.setVisible(false);
				sessionChioce.setForeground(java.awt.Color.black);
				sessionChioce.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return sessionChioce;
	}
	
	/**
	 * The instrument editor for the main row; isATCPeriod reads its text.
	 */
	public TextAutoPanel getStockText() {
		if (stockText == null) {
			try {
				stockText = new TextAutoPanel();
				stockText.setName("stockText");
				stockText.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
				stockText.setEnableKeyArrow(true);
				stockText.setVisible(false);
				stockText.setHotKeyType(HotKey.TYPE_SYMBOL);
				stockText.setBackground(java.awt.Color.white);
				stockText.setForeground(java.awt.Color.black);
				stockText.setMaxLength(20);
            } catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return stockText;
	}

    /**
     * Works only in the after-close period of the typed instrument; otherwise Enter or Right does
     * nothing. A valid symbol is loaded, the price is reset when the symbol changed, the session
     * list is rebuilt, and the form moves to quantity.
     */
    public void stockText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
                // isATCPeriod judges the instrument currently in this editor.
                if (!isATCPeriod()) {
                	break;
                } 
				// The old symbol is kept so a change of instrument can clear the price.
				String oldStock = getaOrderEntryControl().getSecSymbol();
                if (getaOrderEntryControl().setStock(getStockText().getText()))	{
					getMarket3PricePanel1().setSecSymbol(getStockText().getText().trim());
					getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
                    Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
    				if(sec != null) {
    				    if (sec.getDecInPrice() < 2)
    				    	getPriceText().setLenghtDecimal(2);
    				    else
    				    	getPriceText().setLenghtDecimal(sec.getDecInPrice());
    				}
					getStockInfoGrid().setGridCell(0,1,KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true)); 
					getStockInfoGrid().setGridCell(0,3,KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));

					// A new instrument clears the price in the entry control, grid and editor,
					// since it no longer applies.
					if (!getaOrderEntryControl().getSecSymbol().trim().equalsIgnoreCase(oldStock.trim())) {	
						getaOrderEntryControl().setPrice(0.0);
						getEntryAlterOrderGrid().setGridCell(0, 3, "");
						getPriceText().setText("");
					}
					
					// The session list holds the group's possible statuses. With statuses S0 to S4
					// and the current one at index 1, it gets S2 to S4 normally, or S1 to S4 in
					// the after-close period.
					GroupStatus gs = GroupStatusTable.getGroupStatus(sec.getGroupno());
					if (gs != null) {
                        String[] arrGs = gs.getPossibleMarketStatus();
                        getsessionChioce().removeAll();
						
						// A current status not in the list leaves idxstate at 0, so the list
						// starts at the second entry.
						String mkstate = sec.getMkstatus().getShortMarketCode();
						int idxstate = 0;
                        for (int idx = 0; idx < arrGs.length; idx++) {
                            if (arrGs[idx].equals(mkstate)) {
							    idxstate = idx;
							    break;
							}
                        }
						
						// In the after-close period the list skips only the first status.
						if (isATCPeriod()) {
                            for (int idx = 1; idx < arrGs.length; idx++) {
                        	    getsessionChioce().addItem(arrGs[idx]);
                            }
						} else {
                            for (int idx = idxstate + 1; idx < arrGs.length; idx++) {
                        	    getsessionChioce().addItem(arrGs[idx]);
                            }
						}
                    } else {
						// no status for this group: fall back to the nearest lower group that has an "ON" session
						boolean found = false;
						// Scans group numbers from three below the security's group down to 1, and
						// uses the first group whose statuses include an entry containing "ON".
						for (int i = (int) sec.getGroupno() -3; i> 0 ; i--) {
						    GroupStatus gsArr = GroupStatusTable.getGroupStatus(i);
						    String[] arrGrp = gsArr.getPossibleMarketStatus();
						    for(int j=0; j< arrGrp.length; j++) {
						        if (arrGrp[j].indexOf("ON") != -1) {
						        	found = true;
						        	break;
						        }    
						    }
						    if (found) {
						    	getsessionChioce().removeAll();
						    	String mkstate = sec.getMkstatus().getShortMarketCode();
								int idxstate = 0;
                                for (int idx = 0; idx < arrGrp.length; idx++) {
                                    if (arrGrp[idx].equals(mkstate)) {
									    idxstate = idx;
									    break;
									}
                                }
								if (isATCPeriod()) {
                                    for (int idx = 1; idx < arrGrp.length; idx++) {
                                	    getsessionChioce().addItem(arrGrp[idx]);
                                    }
								} else {
                                    for (int idx = idxstate + 1; idx < arrGrp.length; idx++) {
                                	    getsessionChioce().addItem(arrGrp[idx]);
                                    }
								}
						        found = false;
						        break;
						   }
						}
                    }
					// A valid instrument moves on to quantity; an invalid one stays here with its
					// text in the grid.
					state = ST_QTY;
                } else {
					getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
                    showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
                    state = ST_INSTRU;
				}
				setStateComponent();
				break;
			// Left does the same loading without the after-close check, then goes back to the side
			// field.
			case KeyEvent.VK_LEFT:
                String oldStock1 = getaOrderEntryControl().getSecSymbol();

                if (getaOrderEntryControl().setStock(getStockText().getText()))	{
					getMarket3PricePanel1().setSecSymbol(getStockText().getText().trim());
					getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
                    Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
    				if(sec != null) {
    				    if (sec.getDecInPrice() < 2)
    				    	getPriceText().setLenghtDecimal(2);
    				    else
    				    	getPriceText().setLenghtDecimal(sec.getDecInPrice());
    				}
					getStockInfoGrid().setGridCell(0,1,KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true)); 
					getStockInfoGrid().setGridCell(0,3,KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));

					if (!getaOrderEntryControl().getSecSymbol().trim().equalsIgnoreCase(oldStock1.trim())) {	
						getaOrderEntryControl().setPrice(0.0);
						getEntryAlterOrderGrid().setGridCell(0, 3, "");
						getPriceText().setText("");
					}
					
					GroupStatus gs = GroupStatusTable.getGroupStatus(sec.getGroupno());
					if (gs != null) { 
                        String[] arrGs = gs.getPossibleMarketStatus();
                        getsessionChioce().removeAll();
						
						String mkstate = sec.getMkstatus().getShortMarketCode();
						int idxstate = 0;
                        for (int idx = 0; idx < arrGs.length; idx++) {
                            if (arrGs[idx].equals(mkstate)) {
							    idxstate = idx;
							    break;
							}
                        }
						
						if (isATCPeriod()) {
                            for (int idx = 1; idx < arrGs.length; idx++) {
                        	    getsessionChioce().addItem(arrGs[idx]);
                            }
						} else {
                            for (int idx = idxstate + 1; idx < arrGs.length; idx++) {
                        	    getsessionChioce().addItem(arrGs[idx]);
                            }
						}
                    } else {
						// no status for this group: fall back to the nearest lower group that has an "ON" session
						boolean found = false;
						for (int i = (int) sec.getGroupno() -3; i> 0 ; i--) {
						    GroupStatus gsArr = GroupStatusTable.getGroupStatus(i);
						    String[] arrGrp = gsArr.getPossibleMarketStatus();
						    for(int j=0; j< arrGrp.length; j++) {
						        if (arrGrp[j].indexOf("ON") != -1) {
						        	found = true;
						        	break;
						        }    
						    }
						    if (found) {
						    	getsessionChioce().removeAll();
						    	String mkstate = sec.getMkstatus().getShortMarketCode();
								int idxstate = 0;
                                for (int idx = 0; idx < arrGrp.length; idx++) {
                                    if (arrGrp[idx].equals(mkstate)) {
									    idxstate = idx;
									    break;
									}
                                }
								if (isATCPeriod()) {
                                    for (int idx = 1; idx < arrGrp.length; idx++) {
                                	    getsessionChioce().addItem(arrGrp[idx]);
                                    }
								} else {
                                    for (int idx = idxstate + 1; idx < arrGrp.length; idx++) {
                                	    getsessionChioce().addItem(arrGrp[idx]);
                                    }
								}
						        found = false;
						        break;
						   }
						}
                    }

					// Left from a valid instrument goes back to the side field.
					state = ST_SIDE;

                } else {
					getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
                    showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
                    state = ST_INSTRU;
				}

				setStateComponent();
                break;
		}
	}
	/**
	 * Redraws after a Left press has set the state.
	 */
	public void stockText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
                setStateComponent();
				break;
        }
	}

	/**
	 * Starts on BUY; showOrderInfo sets the text from the loaded order's side.
	 */
	public ChoiceText getSideText() {
        if (sideText == null) {
			try {
				sideText = new ChoiceText();
				sideText.setName("sideText");
				sideText.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
				sideText.setVisible(false);
				sideText.setBackground(java.awt.Color.white);
				sideText.setForeground(java.awt.Color.black);
                sideText.setChoiceList(sideList);
				sideText.setIndex(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return sideText;
	}
	
	/**
	 * Enter or Right turns the BUY or SELL text into the side, passes it to the entry control and
	 * moves on to the instrument, preloaded from the grid. Left stays on the side field.
	 */
	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                String side = getSideText().getText().trim();
				// Blank text keeps the side field open.
				if (StringUtils.blank(side)) {
            	    state = ST_SIDE;
                    setStateComponent();
					return;
                }
				// Text other than BUY or SELL leaves the side as it was, yet still moves on.
				if (sideList[0].equalsIgnoreCase(side)) {
					setSide("B");
					getEntryAlterOrderGrid().setGridCell(0, 0, sideList[0]);
				} else if (sideList[1].equalsIgnoreCase(side)) {
					setSide("S");
					getEntryAlterOrderGrid().setGridCell(0, 0, sideList[1]);
				}
				getaOrderEntryControl().setSide(getSide()+ "");
				// The instrument editor starts from the grid's INSTRUMENT cell.
				getStockText().setText(getEntryAlterOrderGrid().getGridCell(0, 1));
				state = ST_INSTRU;
                setStateComponent();
                break;
			// The side is the first field, so Left stays here.
			case KeyEvent.VK_LEFT:
                state = ST_SIDE;
                setStateComponent();
                break;
		}
	}

	/**
	 * Keeps the side field showing after a Left release.
	 */
	public void sideText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				state = ST_SIDE;
				setStateComponent();
				break;
		}	
	}

	/**
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	
	
	/**
	 * @param newSecSymbol java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
	/**
	 * @return java.lang.String
	 */
	public String getSide() {
		return side;
	}
	/**
	 * @param newSide java.lang.String
	 */
	public void setSide(String newSide) {
		side = newSide;
	}
	
	/**
	 * True when the instrument in the stock editor has a market status that
	 * MarketStatusFunction.isAfterClose accepts; an unknown symbol or a missing status gives
	 * false.
	 */
	private boolean isATCPeriod() {
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(getStockText().getText().trim());
		if(sec == null) return false;
		mkStatus = sec.getMkstatus();
        // The test uses the status's sc code, not its short market code.
        if (mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
       		return true;
        }
        return false;
	}
    
    private boolean isATCPeriodStop() {
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText().trim());
		if(sec == null) return false;
		mkStatus = sec.getMkstatus();
        if (mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
       		return true;
        }
        return false;
	}

	private String[] intersectForeach(String[] arr1, String[] arr2) {
		StringBuffer session = new StringBuffer();
		for (int i = 0; i< arr1.length; i++) {
		    for (int r=0; r<arr2.length; r++) {
	           if (arr1[i].trim().equals(arr2[r].trim())) {
	           	    session.append(arr1[i].trim()+",");  
	           }
	        }    
		}
		if (session.toString().equals("")) return new String[0];
		return session.toString().substring(0,session.toString().length()-1).split(",");   
	}
}
