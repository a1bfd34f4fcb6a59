/*
 * Runs a key-driven AWT panel that loads one existing order and lets the user step through its
 * fields to build an alter request. setOrderInfo hands the order to showOrderInfo, which checks
 * whether it may be changed, fills the grids and sets state to ST_QTY. From then on each field's
 * key handler validates its text through the hidden AOrderEntryControlPanel, writes the accepted
 * value into a grid cell and changes the shared state field. setStateComponent then shows and
 * focuses the single editor for that state. In ST_CONFIRM the error label's press handler runs
 * market rule checks and its release handler sends an A_5 position request. The R_5 reply, handled
 * in update, either sends the Oot alter message built by generateOot or reports a position error.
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
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * Panel for altering an existing order.
 */
@SuppressWarnings("deprecation")
public class AlterOrderPanel extends BaseOrderPanel {
	/**
	 * Created in initScreenVariable. The price handlers and showOrderInfo give it the instrument,
	 * compare the entered price with the close price, then let it display the PRICE cell of the
	 * entry grid.
	 */
	private DPCompare compare;
	private ScsGrid ivjEntryAlterOrderGrid = null;
	private ScsGrid ivjEntryStopConditionGrid = null;
	private ScsGrid ivjSideSymbolGrid = null;
	/**
	 * Defaults to 3 and is replaced by the WindowStyle screen parameter in manageParameters; it is
	 * passed to setHeaderEffect of every grid.
	 */
	private int winStyle = 3;

	/**
	 * The order being altered, set by setOrderInfo. Most handlers read its side, volume, show
	 * price and other original values, so they rely on an order having been loaded first.
	 */
	private OrdersConfirmT ordInfo;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	/**
	 * Latest SecurityData for the altered instrument, kept by update. The open-price checks in
	 * errorLabel_KeyPressed read its top bid and offer.
	 */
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
	 * Items of the order type choice: index 0 is shown for order type 'P' and index 1 for any
	 * other type, both in showOrderInfo and in the cell colouring of orderTypeText_KeyPressed.
	 */
	private String[] otList = { "OP", "CL" };
	private String[] conList =
	{ "", "FOK", "IOC", "DATE", "EXP", "AUC", "AUT" };
	/**
	 * Values of the original order as loaded by showOrderInfo. Editing changes the entry control,
	 * not these fields, so account stays the original value that accountText_KeyPressed compares
	 * against.
	 */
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
	 * Column indexes of the entry grid. Columns 0 and 8 are narrow spacers with blank headings.
	 */
	public static final int COL_QTY = 1;
	public static final int COL_PRICE = 2;
	public static final int COL_ACCOUNT = 3;
	public static final int COL_PUBLISH = 4;
	public static final int COL_CON = 5;
	public static final int COL_DATE = 6;
	public static final int COL_OT = 7;
	/**
	 * Column indexes of the stop condition grid.
	 */
	public static final int COL_STOP_INSTRU = 0;
	public static final int COL_STOP_CON = 1;
	public static final int COL_STOP_PRICE = 2;
	public static final int COL_STOP_SESSION = 3;
	/**
	 * Editing states for the order fields. ST_QTY to ST_CONDITION have the same numbers as COL_QTY
	 * to COL_CON, and setStateComponent relies on this when it uses a state number as a grid
	 * column.
	 */
	public static final int ST_QTY = 1;
	public static final int ST_PRICE = 2;
	public static final int ST_ACC = 3;
	public static final int ST_PUB = 4;
	public static final int ST_CONDITION = 5;
	public static final int ST_DATE = 6;
	public static final int ST_OT = 7;
	/**
	 * States for the stop condition row, entered from the error label with Left or Up and left
	 * again toward confirm or the order type.
	 */
	public static final int ST_STOP_INSTRU = 10;
	public static final int ST_STOP_CON = 11;
	public static final int ST_STOP_PRICE = 12;
	public static final int ST_STOP_SESSION = 13;

	/**
	 * States with no grid column. ST_CONFIRM waits on the error label for Enter, and
	 * ST_CANNOT_ALTER_ORDER only accepts Enter to leave the panel.
	 */
	public static final int ST_APPROVE = 99;
	public static final int ST_CONFIRM = 100;
	public static final int ST_UPDATE_TCH = 101;
	public static final int ST_CANNOT_ALTER_ORDER = 110;
	/**
	 * Steps that follow the condition field: ST_TIME for condition 'T' and ST_SESS for condition
	 * 'S'.
	 */
	public static final int ST_TIME = 8;
	public static final int ST_SESS = 9;
	/**
	 * Prompt shown in ST_CONFIRM when the TCH account is valid. MSG_UPDATE_TCH is shown instead
	 * when it is not.
	 */
	public static final String MSG_CONFIRM =
		"Press [Enter] to Confirm this Order !!!";
	public static final String MSG_UPDATE_TCH = "Update TCH-Account Press Enter";
	/**
	 * While it is true, handleKeyPressed returns false for the Insert key.
	 */
	private boolean alreadtSend = false;  // set when the alter request has been sent, reset when a new order is shown
	/**
	 * Current step of the entry flow. Every key handler sets it, and setStateComponent turns it
	 * into the one visible and focused editor.
	 */
	public int state = 0;

	/**
	 * Set by publishText_KeyPressed and cleared after each price or publish release.
	 * publishText_KeyReleased ignores Enter, Right and Left releases unless the key was first
	 * pressed in the publish field, such as the release of an Enter that was pressed in the
	 * account field.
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
	 * Server date formatted by TextDate in showOrderInfo. DATE and TIME conditions use it as their
	 * default expire date.
	 */
	private String CurrentDate;
	/**
	 * Expire date of the alter request. setExpireDate stores it without slashes or blanks, and an
	 * empty value means no date.
	 */
	private String expireDate;
	/**
	 * Makes the first error-label key release after entering ST_CONFIRM only arm sending.
	 * orderTypeText_KeyPressed and sessionChoice_KeyPressed clear it when they move to confirm.
	 */
	private boolean ready_to_send = false;
	private boolean haveStopCondition = false;
	private TextPrice ivjsPriceText = null;
	private TextAutoPanel ivjsInstrumentText = null;
	private Choice ivjsConditionText = null;
	private String sCondition;
	private String sPrice;
	/**
	 * Read from the defaultConfirmPrice screen parameter. It picks whether the approve answer
	 * starts at Y or at N.
	 */
	private boolean defaultConfirmPrice = false;
	/**
	 * Selects how generateBackKey leaves the panel. Mode 1 also makes showOrderInfo check the
	 * order's account with the screen.
	 */
	private int mode = 0;
	/**
	 * Order type cell colours, read from the FILTER1 colour field for OP and the M4 field for CL
	 * in initScreenVariable.
	 */
	private Color colorForeOPEN; 
	private Color colorBackOPEN; 
	private Color colorForeCLOSE;
	private Color colorBackCLOSE;
	private ScsGrid ivjtchAccountGrid = null;
	/**
	 * Set by showOrderInfo when the viewed user is an InvestorUser, by comparing the order's TCH
	 * account with the investor's. An invalid value changes the confirm prompt and makes an
	 * unchanged order still send a request.
	 */
	private boolean validTCHAccount;
	/**
	 * Display labels of the stop condition choice, one table per side. Position 0 is replaced by
	 * "-CON-" in setStopConditionChoice, and position 7 is the session stop, which has no price.
	 */
	private final String[] buyCase =
	{
		"no stop condition",
		"Bid>=",
		"Last>=",
		"Ask>=",
		"Bid<=",
		"Last<=",
		"Ask<=",
		"Session" };
	private final String[] sellCase =
	{
		"no stop condition",
		"Bid<=",
		"Last<=",
		"Ask<=",
		"Bid>=",
		"Last>=",
		"Ask>=",
		"Session" };
	/**
	 * Maps a choice position to the stop condition code sent for buy orders, and stopCon_sell does
	 * the same for sell orders. The same code means the same comparison on both sides. For
	 * example, "Bid<=" is buy position 4 and sell position 1, and both map to code 2.
	 */
	private int[] stopCon_buy =
	{ 0, 1, 5, 3, 2, 6, 4, 7 };
	private int[] stopCon_sell =
	{ 0, 2, 6, 4, 1, 5, 3, 7 };
	/**
	 * Ensures setLocationText runs only once, for the first order shown.
	 */
	private boolean relocation = false;
	private TextFixLength textTime = null;
	/**
	 * One Choice serves both the order session condition (ST_SESS) and the stop session
	 * (ST_STOP_SESSION). Its items are reloaded in sInstrument_KeyPressed whenever a stop
	 * instrument is accepted.
	 */
	private Choice sessionChioce = null;
	private String itemsession = null;
	/**
	 * Set when setPercentLimitSETRule rejects a changed price. Answering Y to the approve prompt
	 * then revalidates with setPriceForChange instead of setPrice, and clears the flag.
	 */
	private boolean warningFromSET;

	/**
	 * Dispatches key events of the entry components to their handlers.
	 */
	class IvjEventHandler implements KeyListener {
		/**
		 * Each source is tested separately. Press events go to the field handlers that validate
		 * and move between fields.
		 */
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AlterOrderPanel.this.getAccountText())
				AlterOrderPanel.this.connEtoC3(e);
			if (e.getSource() == AlterOrderPanel.this.getPriceText())
				AlterOrderPanel.this.connEtoC4(e);
			if (e.getSource() == AlterOrderPanel.this.getQtyText())
				AlterOrderPanel.this.connEtoC5(e);
			if (e.getSource() == AlterOrderPanel.this.getPublishText())
				AlterOrderPanel.this.connEtoC6(e);
			if (e.getSource() == AlterOrderPanel.this.getOrderTypeText())
				AlterOrderPanel.this.connEtoC9(e);
			if (e.getSource() == AlterOrderPanel.this.getDateText())
				AlterOrderPanel.this.connEtoC10(e);
			if (e.getSource() == AlterOrderPanel.this.geterrorLabel())
				AlterOrderPanel.this.connEtoC13(e);
			if (e.getSource() == AlterOrderPanel.this.getsPriceText())
				AlterOrderPanel.this.connEtoC15(e);
			if (e.getSource() == AlterOrderPanel.this.getsConditionText())
				AlterOrderPanel.this.connEtoC16(e);
			if (e.getSource() == AlterOrderPanel.this.getsInstrumentText())
				AlterOrderPanel.this.connEtoC17(e);
			if (e.getSource() == AlterOrderPanel.this.getConditionText())
				AlterOrderPanel.this.connEtoC8(e);
			if (e.getSource() == AlterOrderPanel.this.getTextTime())
				AlterOrderPanel.this.connEtoC21(e);
			if (e.getSource() == AlterOrderPanel.this.getsessionChioce())
				AlterOrderPanel.this.connEtoC22(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {
			// Release events handle the steps that must wait for the key to come up: qty, price,
			// publish and stop price validation, confirm sending, and the approve answer.
			if (e.getSource() == AlterOrderPanel.this.getQtyText())
				AlterOrderPanel.this.connEtoC1(e);
			if (e.getSource() == AlterOrderPanel.this.getPriceText())
				AlterOrderPanel.this.connEtoC2(e);
			if (e.getSource() == AlterOrderPanel.this.getPublishText())
				AlterOrderPanel.this.connEtoC7(e);
			if (e.getSource() == AlterOrderPanel.this.geterrorLabel())
				AlterOrderPanel.this.connEtoC12(e);
			if (e.getSource() == AlterOrderPanel.this.getsPriceText())
				AlterOrderPanel.this.connEtoC14(e);
			if (e.getSource() == AlterOrderPanel.this.getAccountText())
				AlterOrderPanel.this.connEtoC18(e);
			if (e.getSource() == AlterOrderPanel.this.getsConditionText())
				AlterOrderPanel.this.connEtoC19(e);
			if (e.getSource() == AlterOrderPanel.this.getAnswerText())
				AlterOrderPanel.this.connEtoC20(e);
			if (e.getSource() == AlterOrderPanel.this.getTextTime())
				AlterOrderPanel.this.connEtoC23(e);
			if (e.getSource() == AlterOrderPanel.this.getsessionChioce())
				AlterOrderPanel.this.connEtoC24(e);
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}
	}

	/**
	 * AlterOrderPanel constructor comment.
	 */
	public AlterOrderPanel() {
		// initialize builds every component and registers the shared key listener.
		super();
		initialize();
	}

	/**
	 * accountText_KeyPressed method comment.
	 */
	public void accountText_KeyPressed(KeyEvent keyEvent) {
		// Clears any previous message so the label reflects only this key press.
		hideErrorMsgLabel();
		
		// Enter and Right validate the account through the entry control. When it differs from the
		// original, the trader's change-order zone decides the outcome: 'A' allows any account,
		// 'B' requires the trader's branch to equal the viewed user's branch, 'N' refuses, and any
		// other zone value runs no check.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (getaOrderEntryControl().setAccount(
					getAccountText().getText().trim())) {
					// The view user comes from casting the current user to TraderUser, so this
					// path expects a trader login.
					User trader_user =
						getScreen().getApplet().getMsgM().getCurrentUser();
					User view_user =
						((TraderUser) getScreen()
							.getApplet()
							.getMsgM()
							.getCurrentUser())
							.getViewUser();
					int err = OrderErrorMsg.NO_ERR;

					if (!getAccount().trim().equalsIgnoreCase(
						getAccountText().getText().trim()))
					{
						// CHECK CHANGE_ORDER_ZONE 
						// 'A'LL , 'B'RANCH , 'N'ONE
						switch ( trader_user.getChangeOrderZone()) {
							case 'A' : //Change order Zone 'A'LL
								break;
							case 'B' : //Change order Zone 'B'ranch
								if (
									trader_user.getBranchID()
										!= view_user.getBranchID()) {
									err =
										OrderErrorMsg
											.ACCOUNT_DIFFERENT_BRANCH;
								}
								break;
							case 'N' : //Change order Zone 'N'one
								err = OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE;
								break;
						}
					}
					// Zone errors use fixed texts. Any other code goes through the OrderErrorMsg
					// lookup.
					if (err != OrderErrorMsg.NO_ERR) {
						if (err == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE)
							showErrorMessage(
								"Your UserID No Authorize to Change Account.",
								false);
						else if (
							err == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH)
							showErrorMessage(
								"Difference branch, Can not change this order.",
								false);
						else
							showErrorMessage(err, false);
					} else {
						// On success the account column is updated, the account name grid shows
						// the name from the entry control, and the flow moves on to the publish
						// field.
						getEntryAlterOrderGrid().setGridCell(
							0,
							3,
							getAccountText().getText().trim());
						getAccNameGrid().setGridCell(
							0,
							1,
							getaOrderEntryControl().getAccountName());
						state = ST_PUB;
					}
				} else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
				// Runs whether or not the account was accepted. On an error state is unchanged, so
				// focus returns to the account field.
				setStateComponent();
				break;

			// Left repeats the same validation but then always moves back to the price field. The
			// editor change happens on the key release in accountText_KeyReleased.
			case KeyEvent.VK_LEFT :
				if (getaOrderEntryControl().setAccount(
					getAccountText().getText().trim())) {
					User trader_user =
						getScreen().getApplet().getMsgM().getCurrentUser();
					User view_user =
						((TraderUser) getScreen()
							.getApplet()
							.getMsgM()
							.getCurrentUser())
							.getViewUser();
					int err = OrderErrorMsg.NO_ERR;

					if (!getAccount().trim().equalsIgnoreCase(
						getAccountText().getText().trim()))
					{
						// CHECK CHANGE_ORDER_ZONE 
						// 'A'LL , 'B'RANCH , 'N'ONE
						switch ( trader_user.getChangeOrderZone()) {
							case 'A' : //Change order Zone 'A'LL
								break;
							case 'B' : //Change order Zone 'B'ranch
								if (
									trader_user.getBranchID()
										!= view_user.getBranchID()) {
									err =
										OrderErrorMsg
											.ACCOUNT_DIFFERENT_BRANCH;
								}
								break;
							case 'N' : //Change order Zone 'N'one
								err = OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE;
								break;
						}
					}
					if (err != OrderErrorMsg.NO_ERR) {
						if (err == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE)
							showErrorMessage(
								"Your UserID No Authorize to Change Account.",
								false);
						else if (
							err == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH)
							showErrorMessage(
								"Difference branch, Can not change this order.",
								false);
						else
							showErrorMessage(err, false);
					} else {
						getEntryAlterOrderGrid().setGridCell(
							0,
							3,
							getAccountText().getText().trim());
						getAccNameGrid().setGridCell(
							0,
							1,
							getaOrderEntryControl().getAccountName());

						state = ST_PUB;
					}
				} else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
				// Overrides the ST_PUB set above, so Left always returns to price whatever the
				// validation result.
				state = ST_PRICE;
				break;
		}
	}

	/**
	 * accountText_KeyReleased method comment.
	 */
	public void accountText_KeyReleased(KeyEvent keyEvent) {

		// Completes a Left move in the account field, once the key is released, by showing the
		// price editor chosen in accountText_KeyPressed.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
				setStateComponent();
				break;
		}
	}

	/**
	 * answerText_KeyReleased method comment.
	 */
	public void answerText_KeyReleased(KeyEvent keyEvent) {
		// Selecting all of the answer lets the next typed letter replace it.
		getAnswerText().setSelectionStart(0);
		getAnswerText().setSelectionEnd(getAnswerText().getText().length());

		// The last error from the entry control tells which price warning the approve panel is
		// answering.
		int err = getaOrderEntryControl().getErrorMsg();
		if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET
			&& err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
			&& err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
			&& err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
			&& err != OrderErrorMsg.PRICE_WARN_SPREAD) {
			if ((err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
				|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
				&& keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				if (getAnswerText().getText().equalsIgnoreCase("Y")) {
					if (isWarningFromSET()) {
						setWarningFromSET(false);

						if (getaOrderEntryControl().setPriceForChange(
							getPriceText().getText().trim())) {
							getEntryAlterOrderGrid().setGridCell(
								0,
								2,
								getPriceText().getText().trim());
							state = ST_PRICE + 1;

							getApprovePanel().setVisible(false);
							setStateComponent();
						} else {
							showErrorMessage(
								getaOrderEntryControl().getErrorMsg(),
								false);
							getPriceText().setVisible(true);
							getPriceText().requestFocus();
						}
						return;
					}
					if (getaOrderEntryControl().setPrice(
						getPriceText().getText().trim())) {
						getEntryAlterOrderGrid().setGridCell(
							0,
							2,
							getPriceText().getText().trim());
						state = ST_PRICE + 1;

						getApprovePanel().setVisible(false);
						setStateComponent();
					} else {
						getEntryAlterOrderGrid().setGridCell(
							0,
							2,
							getPriceText().getText().trim());
						err = getaOrderEntryControl().getErrorMsg();
						if (err
							== OrderErrorMsg.PRICE_WARN_PERCENT_SET
							|| err
								== OrderErrorMsg
									.PRICE_WARN_PERCENT_OPTION_SET
							|| err
								== OrderErrorMsg
									.PRICE_WARN_PERCENT_REMOTE_SET
							|| err
								== OrderErrorMsg
									.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
							|| err
								== OrderErrorMsg.PRICE_WARN_SPREAD)
							{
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
				compare.compareS(
					getaOrderEntryControl().getPrice(),
					getaOrderEntryControl().getClosePrice());

				compare.setText(getEntryAlterOrderGrid().getGridCell(0, 2));
				compare.displayField(getEntryAlterOrderGrid(), 0, 2);
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			// Enter while the last error is one of the five price warnings: the warning text and
			// the answer are logged first.
			this.writeErrorFromClient(
				getApproveGrid().getGridCell(0, 0) + " " + getAnswerText().getText());

			// Y accepts the warning. If the warning came from the SET percent rule, the price is
			// revalidated with setPriceForChange. The return skips the hide-and-refresh at the
			// end, because the branch already set focus itself.
			if (getAnswerText().getText().equalsIgnoreCase("Y")) {
				if (isWarningFromSET()) {
					setWarningFromSET(false);

					if (getaOrderEntryControl().setPriceForChange(
						getPriceText().getText().trim())) {
						getEntryAlterOrderGrid().setGridCell(
							0,
							2,
							getPriceText().getText().trim());
						state = ST_PRICE + 1;

						getApprovePanel().setVisible(false);
						setStateComponent();
					} else {
						showErrorMessage(
							getaOrderEntryControl().getErrorMsg(),
							false);
						getPriceText().setVisible(true);
						getPriceText().requestFocus();
					}
					return;
				}
				// For other warnings the price is revalidated with setPrice. On success the flow
				// moves to the account field.
				if (getaOrderEntryControl().setPrice(
					getPriceText().getText().trim())) {
					getEntryAlterOrderGrid().setGridCell(
						0,
						2,
						getPriceText().getText().trim());
					state = ST_PRICE + 1;

					getApprovePanel().setVisible(false);
					setStateComponent();
				} else {
					// The rejected price still goes into the cell so that the user sees it.
					getEntryAlterOrderGrid().setGridCell(
						0,
						2,
						getPriceText().getText().trim());
					err = getaOrderEntryControl().getErrorMsg();
					if (err
						== OrderErrorMsg.PRICE_WARN_PERCENT_SET
						|| err
							== OrderErrorMsg
								.PRICE_WARN_PERCENT_OPTION_SET
						|| err
							== OrderErrorMsg
								.PRICE_WARN_PERCENT_REMOTE_SET
						|| err
							== OrderErrorMsg
								.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
						|| err
							== OrderErrorMsg.PRICE_WARN_SPREAD)
						{
						// A further warning opens a new approve prompt. The return keeps the panel
						// visible instead of hiding it below.
						showApproveMessage(err);
						getAnswerText().requestFocus();
						return;
					} else
						showErrorMessage(err, false);
				}
			} else if (getAnswerText().getText().equalsIgnoreCase("N")) {
				// N sends the user back to edit the price. Any other answer leaves state
				// unchanged.
				state = ST_PRICE;
			}
			// The prompt is closed for every answer that did not return early, and the editor for
			// the resulting state is shown.
			getApprovePanel().setVisible(false);
			setStateComponent();
		}
	}
	/**
	 * Calculate the number of days from the server date to the expire date, inclusive.
	 * @return Number of day for expire date: Integer
	 */
	public int calExpireDate() {
		// Computes the inclusive day count from the server date to the expire date. The result is
		// 1 when the expire date equals today's server date. DATE orders send it in generateOot,
		// and the date handlers compare it with the EXP_DATE_GTD_GTC limit.
		int len = 0;
		java.util.Calendar exp = null;
		java.util.Calendar cur = null;
		// Removes slashes and blanks so KNDate.getDate receives only digits, as in expireDate.
		String _exp = getExpireDate().trim().replace('/', ' ');
		_exp = _exp.trim();
		StringTokenizer s = new StringTokenizer(_exp);
		_exp = "";
		while (s.hasMoreTokens()) {
			_exp = _exp + s.nextToken();
		}
		exp = KNDate.getDate(_exp);
		MarketIndicator mi =
			this
				.getScreen()
				.getApplet()
				.getMsgM()
				.getMarketIndicatorTable()
				.getTodayMarketIndicator();
		// Uses the server date from today's market indicator, not the client clock.
		cur = KNDate.getDate(mi.getServerDate());
		len = (KNDate.compareDate(cur, exp)) + 1;
		System.out.println("Expire len  : " + len);
		return len;
	}
	/**
	 * Accepts every cancel message, as checkRequestMessage accepts every request message.
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Clear the value on all component
	 */
	@Override
	public void clear() {
		// Empties all three grids, resets the price and order type cell colours, and returns to
		// state 0. In state 0 the default case of setStateComponent hides every editor.
		for (int i = 0; i < getSideSymbolGrid().getNumberOfColumns(); i++) {
			getSideSymbolGrid().setGridCell(0, i, null);
		}
		for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns();
			i++) {
			getEntryAlterOrderGrid().setGridCell(0, i, null);
		}

		getEntryAlterOrderGrid().setCellBackColor(0, COL_PRICE, Color.black);
		getEntryAlterOrderGrid().setCellBackColor(0, COL_OT, Color.black);
		
		this.gettchAccountGrid().setCellBackColor(0, 0, Color.black);
		for (int i = 0;
			i < getEntryStopConditionGrid().getNumberOfColumns();
			i++) {
			getEntryStopConditionGrid().setGridCell(0, i, null);
		}
		this.gettchAccountGrid().setGridCell(0,0,"");

		hideErrorMsgLabel();
		setHaveStopCondition(false);
		getAlterOrdTitle().setGridCell(0, 0, "ALTER  ORDER");
		getAlterOrdTitle().setGridCell(0, 1, "");
		getaOrderEntryControl().clear();
		// State 0 matches no case in setStateComponent, so every entry editor ends up hidden.
		state = 0;
		setStateComponent();
	}
	/**
	 * Called when leaving the date field with Left. For a DATE condition it replaces an expire
	 * date that is past the instrument's expiration date, or more than the EXP_DATE_GTD_GTC day
	 * limit away, with the current date.
	 */
	public void cleardate() {
		// Reads the first letter of the condition text, so it expects a non-blank condition.
		if (getConditionText().getText().trim().charAt(0) == 'D') {
			this.getsessionChioce().setVisible(false);
			if (getConditionText().getText().trim().charAt(0) == 'D')
				getTextTime().setText("");
			Calendar date = KNDate.getDate(expireDate);
			Securities sec =
				SecuritiesTable.getSecBySymbol(
					getaOrderEntryControl().getSecSymbol());
			if (sec != null) {
				Calendar expire =
					KNDate.getDate(sec.getExpirationDate());
				int day = KNDate.compareDate(date, expire);
				// Check date more than "period for good" days
				String[] num =
					OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
				// compareDate is negative when the entered date lies after the instrument's
				// expiration date. The day limit is taken from the first entry of the
				// EXP_DATE_GTD_GTC order control, when that control exists.
				if (day < 0
					|| (num != null
						&& this.calExpireDate()
							> KnFormat.stringToLong(num[0]))) {
					// The slash is removed here directly, and setExpireDate below normalises the
					// value again.
					expireDate = getCurrentDate().replace("/", "");
					getEntryAlterOrderGrid().setGridCell(0, 6, getCurrentDate());
					getDateText().setText(getCurrentDate());
				}
			}
			setExpireDate(expireDate);
		}
	}
	/**
	 * conditionText_KeyPressed method comment.
	 */
	public void conditionText_KeyPressed(KeyEvent keyEvent) {
		
		// Condition letters map as follows: D is DATE, T is TIME, S is a session, and F, I, E, C
		// and U have no date.
		hideErrorMsgLabel();

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// Enter and Right accept the condition through the entry control and choose the
				// next step. DATE and TIME go to the date field, prefilled with the current date
				// (DATE also clears any time). A session goes to the session choice, and any other
				// condition goes to the order type.
				if (getaOrderEntryControl().setCondition(getConditionText()
					.getText())) {
					getEntryAlterOrderGrid().setGridCell(
						0,
						5,
						getConditionText().getText().trim());
					if (getaOrderEntryControl().getCondition() == 'D' || getaOrderEntryControl().getCondition() == 'T') {
						this.setExpireDate(this.getCurrentDate());
						getDateText().setText(this.getCurrentDate());
						getEntryAlterOrderGrid().setGridCell(0,6,this.getCurrentDate());
						if(getaOrderEntryControl().getCondition() == 'D')
						{
							getTextTime().setText("");
						}
						state = ST_DATE;
					} else if (getaOrderEntryControl().getCondition() == 'S') {
						state = ST_SESS;
					} else
						state = ST_OT;
				} else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
				// A blank condition cell means no condition. The date, time and session are then
				// wiped both on screen and in the entry control, so that none of them is sent.
				if(StringUtils.blank(this.getEntryAlterOrderGrid().getGridCell(0,5))){
					this.getDateText().setText("");
					getConditionText().setText("");
					this.getEntryAlterOrderGrid().setGridCell(0,6,"");
					this.getaOrderEntryControl().setCondition("");
					this.getaOrderEntryControl().setExpireDate("");
					getTextTime().setText("");
					getaOrderEntryControl().setCondTime("");
					getaOrderEntryControl().setCondSession("");
				}
				else {
					
					// Conditions without an expire date clear the date and time cells. The blank
					// condition and the listed letters get identical treatment.
					switch(this.getaOrderEntryControl().getCondition()){
						case ' ' :
							this.getDateText().setText("");
							this.getTextTime().setText("");
							this.getEntryAlterOrderGrid().setGridCell(0,6,"");	
							break;
						case 'F' :
						case 'I' :
						case 'C' :
						case 'S' :
						case 'U' :
						case 'E' :
						this.getDateText().setText("");
						this.getTextTime().setText("");
						this.getEntryAlterOrderGrid().setGridCell(0,6,"");	
							break;
					}
				}
				setStateComponent();
				break;

			// Left accepts the condition and prefills the current date only when no expire date is
			// set yet.
			case KeyEvent.VK_LEFT :
				if (getaOrderEntryControl().setCondition(getConditionText()
					.getText())) {
					getEntryAlterOrderGrid().setGridCell(
						0,
						5,
						getConditionText().getText().trim());
					if (getaOrderEntryControl().getCondition() == 'D') {
						if (this.getExpireDate().trim().equalsIgnoreCase("")) {
							this.setExpireDate(this.getCurrentDate());
							getDateText().setText(this.getCurrentDate());
							getEntryAlterOrderGrid().setGridCell(0,6,this.getCurrentDate());							
						}
						state = ST_DATE;
					}
				} else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
				// Left always returns to the publish field, replacing the ST_DATE chosen above.
				state = ST_PUB;
				if(StringUtils.blank(this.getEntryAlterOrderGrid().getGridCell(0,5))){
					this.getDateText().setText("");
					getConditionText().setText("");
					this.getEntryAlterOrderGrid().setGridCell(0,6,"");
					this.getaOrderEntryControl().setCondition("");
					this.getaOrderEntryControl().setExpireDate("");
					getTextTime().setText("");
					getaOrderEntryControl().setCondTime("");
					getaOrderEntryControl().setCondSession("");
				}
				setStateComponent();
				break;
		}
	// Runs for every key press in the condition field, after the switch. Text starting with T or D
	// resets the date to the current date, and any other text clears the date. This keeps the date
	// cell in step with whatever condition is displayed.
	if (getConditionText().getText().trim().charAt(0) == 'T' || getConditionText().getText().trim().charAt(0) == 'D') {
			this.getsessionChioce().setVisible(false);
			if (getConditionText().getText().trim().charAt(0) == 'D') 
			getTextTime().setText("");

	getEntryAlterOrderGrid().setGridCell(0, 6, this.getCurrentDate());
		getDateText().setText(this.getCurrentDate());
		this.setExpireDate(this.getCurrentDate());
		
		if (StringUtils.blank(this.getTextTime().getText())) {
		}

		} else if (getConditionText().getText().trim().charAt(0) == 'S') {
			getEntryAlterOrderGrid().setGridCell(0, 6, "");
				getDateText().setText("");
			this.setExpireDate("");
		} else {
			getEntryAlterOrderGrid().setGridCell(0, 6, "");
			getDateText().setText("");
			this.setExpireDate("");
		}
	
		// Selecting the whole text lets the next key replace it.
		getConditionText().setSelectionStart(0);
		getConditionText().setSelectionEnd(getConditionText().getText().length());
	}
	/**
	 * Each connEtoC wrapper forwards one key event to its handler and passes any Throwable to
	 * handleException, which ignores it. A handler that throws therefore leaves the panel in
	 * whatever state it had reached.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.qtyText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC10(java.awt.event.KeyEvent arg1) {
		try {
			this.dateText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC12(java.awt.event.KeyEvent arg1) {
		try {
			this.errorLabel_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC13(java.awt.event.KeyEvent arg1) {
		try {
			this.errorLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC14(java.awt.event.KeyEvent arg1) {
		try {
			this.sPriceText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC15(java.awt.event.KeyEvent arg1) {
		try {
			this.sPriceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC16(java.awt.event.KeyEvent arg1) {
		try {
			this.sCondition_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC17(java.awt.event.KeyEvent arg1) {
		try {
			this.sInstrument_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC18(java.awt.event.KeyEvent arg1) {
		try {
			this.accountText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC19(java.awt.event.KeyEvent arg1) {
		try {
			this.sConditionText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.priceText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC20(java.awt.event.KeyEvent arg1) {
		try {
			this.answerText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.accountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.priceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			this.qtyText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			this.publishText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			this.publishText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try {
			this.conditionText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			this.orderTypeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * dateText_KeyPressed method comment.
	 */
	public void dateText_KeyPressed(KeyEvent keyEvent) {

		// Editing the expire date is reached only for DATE and TIME conditions.
		hideErrorMsgLabel();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// The typed text is first normalised by TextDate, using the field's two-digit-year
				// setting of 20, before it is validated.
				getDateText()
					.setText(
					TextDate.convertToDateFormat(
						getDateText().getText().trim(),
						getDateText().getTwoDecimalStandardFullYear()));
				// A valid date is stored and checked against two limits: the instrument's
				// expiration date, and the EXP_DATE_GTD_GTC day count measured by calExpireDate.
				// Either failure clears the date and keeps the user in the date field.
				if (getDateText().isValidDate()) {
					this.setExpireDate(getDateText().getText().trim());
					// Check date more than "period for good" days
					String[] num =
						OrderControlTable.getOrderControl(
							"EXP_DATE_GTD_GTC");
					java.util.Calendar date =KNDate.getDate(this.getExpireDate());
					Securities sec =
						SecuritiesTable.getSecBySymbol(
							getaOrderEntryControl().getSecSymbol());
					java.util.Calendar expire =	KNDate.getDate(sec.getExpirationDate());
					int day = KNDate.compareDate(date, expire);
					// A negative compareDate means the entered date lies after the instrument's
					// expiration date.
					if (day < 0) {
						showErrorMessage("Date is Over Expire Date",false);
						expireDate = "";
						state = ST_DATE;
						getEntryAlterOrderGrid().setGridCell(0,6,"");
									
					} else if (
						(num != null)
							&& this.calExpireDate()
								> KnFormat.stringToLong(num[0])) {
						// For example, with a limit of 30, a date 30 days after today gives
						// calExpireDate 31 and is rejected.
						showErrorMessage(
							"Invalid Date [Date cannot more than "
								+ KnFormat.stringToLong(num[0])
								+ " days]",
							false);
						expireDate = "";
						state = ST_DATE;
						getEntryAlterOrderGrid().setGridCell(0,6,"");
					} else {
						// An accepted date moves DATE orders to the order type and TIME orders to
						// the time field.
						getEntryAlterOrderGrid().setGridCell(
							0,
							COL_DATE,
							getDateText().getText().trim());
						if (getaOrderEntryControl().getCondition() == 'D') {
							state = ST_OT;
						} else {
							state = ST_TIME;
						}
					}
				} else
					showErrorMessage("Invalid Date", false);
				setStateComponent();
				break;

			// Left stores the date if it is valid. cleardate then corrects it against the
			// expiration and day limits before the condition field is shown again.
			case KeyEvent.VK_LEFT :
				getDateText()
					.setText(
					TextDate.convertToDateFormat(
						getDateText().getText().trim(),
						getDateText().getTwoDecimalStandardFullYear()));
				if (getDateText().isValidDate()) {
					this.setExpireDate(getDateText().getText().trim());
					getEntryAlterOrderGrid().setGridCell(
						0,
						6,
						getDateText().getText().trim());
				} else
					showErrorMessage("Invalid Date", false);
				cleardate();
				state = ST_CONDITION;	
				setStateComponent();
				break;
					
			default :
				break;
		}
	}
	/**
	 * errorLabel_KeyPressed method comment.
	 */
	public void errorLabel_KeyPressed(KeyEvent keyEvent) {
		// Enter on the error label either leaves a refused order or, in ST_CONFIRM, runs the
		// market rule checks. Each failed check shows a message and jumps to the field that must
		// change. Sending itself happens later, on the key release.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				
				// A refused order can only be left: generateBackKey returns to the previous screen
				// or clears the panel.
				if (state == ST_CANNOT_ALTER_ORDER) generateBackKey();
				
				if (state == ST_CONFIRM) {
					Securities sec =
						SecuritiesTable
							.getSecBySymbol(
								getaOrderEntryControl().getNormSymbol());

					MarketStatus mktStatus = sec.getMkstatus();

					// Combination instruments follow their own rules in pre-open and open. The
					// error texts are looked up by instrument class.
					if (sec.getCombinationFlag() == 'Y') {

						// In pre-open a combination needs a stop condition, refuses the MTL price,
						// refuses IOC or FOK with MTL, and refuses DATE or EXP with MKT.
						if (MarketStatusFunction.isPreOpen(
							mktStatus.getScCode())) {
							// Combination is not allowed in pre-open without stop condition
							if (StringUtils
								.blank(
									getaOrderEntryControl()
										.getStopSecSymbol())) {
								int errorCode =
									OrderErrorMsg.COMBINATION_CANNOT_PEROPEN;
								this.showErrorMessage(
									OrderErrorMsg.getInstance().getMsg(
										errorCode,
										InstrumentClassTable
											.getClassNoByInstrument(
												getaOrderEntryControl()
													.getNormSymbol())),
									false);
								state = ST_STOP_INSTRU;
								setStateComponent();
								return;
							}

							// Condition price MTL disallowed
							if (getaOrderEntryControl()
								.getShowPrice()
								.equals("MTL")) {
								int errorCode =
									OrderErrorMsg
										.CONDITION_PRICE_NOT_ALLOW;
								this.showErrorMessage(
									OrderErrorMsg.getInstance().getMsg(
										errorCode,
										InstrumentClassTable
											.getClassNoByInstrument(
												getaOrderEntryControl()
													.getNormSymbol())),
									false);
								state = ST_PRICE;
								setStateComponent();
								return;
							}

							// IOC / FOK not allowed with MTL
							if ((getaOrderEntryControl()
								.getCondition()
								== 'I'
								|| getaOrderEntryControl().getCondition()
									== 'F')
								&& getaOrderEntryControl().getShowPrice().equals("MTL")) {
								int errorCode =
									OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(
									OrderErrorMsg.getInstance().getMsg(
										errorCode,
										InstrumentClassTable
											.getClassNoByInstrument(
												getaOrderEntryControl()
													.getNormSymbol())),
									false);
								state = ST_CONDITION;
								setStateComponent();
								return;
							}

							// EXP / DATE not allowed with MKT
							if ((getaOrderEntryControl().getCondition() == 'E'
								|| getaOrderEntryControl().getCondition() == 'D') && getaOrderEntryControl().getShowPrice().equals("MKT")) {
								int errorCode =
									OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(
									OrderErrorMsg.getInstance().getMsg(
										errorCode,
										InstrumentClassTable
											.getClassNoByInstrument(
												getaOrderEntryControl()
													.getNormSymbol())),
									false);
								state = ST_CONDITION;
								setStateComponent();
								return;
							}
						}
						// In the open market a combination refuses DATE or EXP together with the
						// MKT price.
						if (MarketStatusFunction.isOpen(
							mktStatus.getScCode())) {

							if ((getaOrderEntryControl().getCondition()
								== 'D'
								|| getaOrderEntryControl().getCondition()
									== 'E')
								&& getaOrderEntryControl().getShowPrice().equals("MKT")) {
								// Condition DATE or EXP with condition price MKT not allowed
								int errorCode =
									OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
								this.showErrorMessage(
									OrderErrorMsg.getInstance().getMsg(
										errorCode,
										InstrumentClassTable
											.getClassNoByInstrument(
												getaOrderEntryControl()
													.getNormSymbol())),
									false);
								state = ST_PRICE;
								setStateComponent();
								return;
							}
						}
					} else {
						// Not Combination
						if (MarketStatusFunction.isPreOpen(
							mktStatus.getScCode())) { // PreOpen
				

							// For a normal instrument in pre-open, FOK without a stop condition is
							// refused first.
							if (StringUtils
								.blank(
									getaOrderEntryControl()
										.getStopSecSymbol())
									&& getaOrderEntryControl()
										.getCondition()
										== 'F'){
								// Condition 'F' not allowed without stop
								int errorCode =
									OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(
									OrderErrorMsg.getInstance().getMsg(
										errorCode,
										InstrumentClassTable
											.getClassNoByInstrument(
												getaOrderEntryControl()
													.getNormSymbol())),
									false);
								state = ST_CONDITION;
								setStateComponent();
								return;
							}

							// Further IOC and FOK rules apply in pre-open: MTL needs a stop
							// condition, and FOK refuses a partial publish volume (above 0 and
							// below the volume) unless the show price is an open condition price.
							if (getaOrderEntryControl().getCondition()
								== 'I'
								|| getaOrderEntryControl()
									.getCondition()
									== 'F') {

								if (!getaOrderEntryControl()
									.getShowPrice()
									.trim()
									.equals("ATO") && getaOrderEntryControl().getPrice() > 0
									&& getaOrderEntryControl().getCondition() == 'F'
									&& StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
										int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
							
										this.showErrorMessage(
											OrderErrorMsg.getInstance().getMsg(
												errorCode,
												InstrumentClassTable.getClassNoByInstrument(
														getaOrderEntryControl().getNormSymbol())),
											false);
										state = ST_CONDITION;
										setStateComponent();
										return;
								}

								if (StringUtils
									.blank(
										getaOrderEntryControl()
											.getStopSecSymbol())
									&& getaOrderEntryControl()
										.getShowPrice()
										.equals("MTL")) {
									// Condition price not allowed without stop
									int errorCode =
										OrderErrorMsg
											.CONDITION_NOT_ALLOW;
									this.showErrorMessage(
										OrderErrorMsg.getInstance().getMsg(
											errorCode,
											InstrumentClassTable
												.getClassNoByInstrument(
													getaOrderEntryControl()
														.getNormSymbol())),
										false);
									state = ST_CONDITION;
									setStateComponent();
									return;
								}

								if (getaOrderEntryControl()
									.getPubVolume()
									> 0
									&& getaOrderEntryControl()
										.getPubVolume()
										< getaOrderEntryControl()
											.getVolume()
									&& !OrderControlFunction
										.isConditionPriceOpen(
										getaOrderEntryControl()
										.getShowPrice())
									&& getaOrderEntryControl()
										.getCondition()
										== 'F') {
									int errorCode =
										OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
									this.showErrorMessage(
										OrderErrorMsg.getInstance().getMsg(
											errorCode,
											InstrumentClassTable
												.getClassNoByInstrument(
													getaOrderEntryControl()
														.getNormSymbol())),
										false);
									state = ST_CONDITION;
									setStateComponent();
									return;
								}

							}

							// STOP is not Blank
							if (!StringUtils
								.blank(
									getaOrderEntryControl()
										.getStopSecSymbol())) {

								// With a stop condition set, DATE or EXP refuses MKT, and
								// condition 'U' refuses both a positive price and any publish
								// volume.
								if ((getaOrderEntryControl()
									.getCondition()
									== 'E'
									|| getaOrderEntryControl()
										.getCondition()
										== 'D')
									&& getaOrderEntryControl()
										.getShowPrice()
										.equals("MKT")) {
									// Condition DATE or EXP with condition price MKT
									// not allowed with stop condition.
									int errorCode =
										OrderErrorMsg
											.CONDITION_NOT_ALLOW;
									this.showErrorMessage(
										OrderErrorMsg.getInstance().getMsg(
											errorCode,
											InstrumentClassTable
												.getClassNoByInstrument(
													getaOrderEntryControl()
														.getNormSymbol())),
										false);
									state = ST_CONDITION;
									setStateComponent();
									return;
								}

								if (getaOrderEntryControl().getCondition() == 'U') {
									if (getaOrderEntryControl().getPrice() > 0) {  //No Price
										int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								
										this.showErrorMessage(
											OrderErrorMsg.getInstance().getMsg(
													errorCode,
													InstrumentClassTable.getClassNoByInstrument(
															getaOrderEntryControl().getNormSymbol())),
											false);
										state = ST_CONDITION;
										setStateComponent();
										return;
									}
									if (getaOrderEntryControl().getPubVolume() > 0) {  //NoPublish
										int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
							
										this.showErrorMessage(
											OrderErrorMsg.getInstance().getMsg(
													errorCode,
													InstrumentClassTable.getClassNoByInstrument(
															getaOrderEntryControl().getNormSymbol())),
											false);
										state = ST_CONDITION;
										setStateComponent();
										return;										
									}
								}
								
							}
							
							// A stop condition cannot be combined with ATO. The stop fields are
							// wiped in the grid and in the control, and the user returns to the
							// price field.
							if (getaOrderEntryControl()
								.getShowPrice()
								.equals("ATO")
								&& !StringUtils
									.blank(
										getaOrderEntryControl()
											.getStopSecSymbol())) {

								// Stop condition not allowed with ATO
								int errorCode =
									OrderErrorMsg.STOP_CONDITION_NOT_ATO;
								this.showErrorMessage(
									OrderErrorMsg.getInstance().getMsg(
										errorCode,
										InstrumentClassTable
											.getClassNoByInstrument(
												getaOrderEntryControl()
													.getNormSymbol())),
									false);

								state = ST_PRICE;
								getEntryStopConditionGrid().setGridCell(
									0,
									COL_STOP_INSTRU,
									"");
								getEntryStopConditionGrid().setGridCell(
									0,
									COL_STOP_CON,
									"");
								getEntryStopConditionGrid().setGridCell(
									0,
									COL_STOP_PRICE,
									"");
								getaOrderEntryControl().setStopStock("");
								getaOrderEntryControl().setStopCondition(
									"0");
								getaOrderEntryControl().setStopPrice(0.0);
								setStateComponent();
								return;
							}

							// An open condition price without a stop needs a price on the opposite
							// side of the book: the best offer for a buy and the best bid for a
							// sell. This check runs only when the cached market data belongs to
							// the altered instrument.
							if (OrderControlFunction
								.isConditionPriceOpen(
								getaOrderEntryControl()
								.getShowPrice())
								&& StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())
									&& OrderControlFunction
										.isConditionPriceOpen(
									getaOrderEntryControl()
									.getShowPrice()
									.trim())) {
								double priceDouble = 0;
								int error = 0;
								if (sd
									.getSecNumber()
									== sec.getSecNumber()) {
									priceDouble = (getaOrderEntryControl().getSide() == 'B'
										? sd.getTopPrice(0)
												.getOfferPrice()
												: sd.getTopPrice(0)
														.getBidPrice());

									// A zero best price picks the no-offer or no-bid message. The
									// combination test inside can only clear it for a combination
									// instrument.
									if (priceDouble == 0) {
										error = getaOrderEntryControl().getSide() == 'B'? OrderErrorMsg.PRICE_CON_NO_OFFER: OrderErrorMsg.PRICE_CON_NO_BID;
										
										if(sec.getCombinationFlag() == 'Y') {
											// Price = 0 , but there is shares.
											if(getaOrderEntryControl().getSide() == 'B') {
												if(sd.getTopPrice(0).getOfferShares() > 0) {
													error = OrderErrorMsg.NO_ERR;
												}
											} else {
												if(sd.getTopPrice(0).getBidShares() > 0) {
													error = OrderErrorMsg.NO_ERR;
												}
											}
										}

										this.showErrorMessage(
										OrderErrorMsg.getInstance().getMsg(
											error,
											InstrumentClassTable.getClassNoByInstrument(
													getaOrderEntryControl().getNormSymbol())),
										false);
							
									
										state = ST_PRICE;
										setStateComponent();
										return;
									}
								}
							}

						}
						// The same opposite-side price check is repeated when the market is open.
						if (MarketStatusFunction.isOpen(
							mktStatus.getScCode())) { // Open
						

							if (OrderControlFunction
								.isConditionPriceOpen(
									getaOrderEntryControl()
										.getShowPrice())
									&& StringUtils
										.blank(
											getaOrderEntryControl()
												.getStopSecSymbol())
											&& OrderControlFunction
												.isConditionPriceOpen(
												getaOrderEntryControl()
													.getShowPrice()
													.trim())) {

								double priceDouble = 0;
								int error = 0;
								if (sd
									.getSecNumber()
									== sec.getSecNumber()) {
									priceDouble = (getaOrderEntryControl().getSide() == 'B'
										? sd.getTopPrice(0)
												.getOfferPrice()
												: sd.getTopPrice(0)
														.getBidPrice());

									if (priceDouble == 0) {
										error = getaOrderEntryControl().getSide() == 'B'? OrderErrorMsg.PRICE_CON_NO_OFFER: OrderErrorMsg.PRICE_CON_NO_BID;
										
										if(sec.getCombinationFlag() == 'Y') {
											// Price = 0 , but there is shares.
											if(getaOrderEntryControl().getSide() == 'B') {
												if(sd.getTopPrice(0).getOfferShares() > 0) {
													error = OrderErrorMsg.NO_ERR;
												}
											} else {
												if(sd.getTopPrice(0).getBidShares() > 0) {
													error = OrderErrorMsg.NO_ERR;
												}
											}
										}
									this.showErrorMessage(
										OrderErrorMsg.getInstance().getMsg(
											error,
											InstrumentClassTable.getClassNoByInstrument(
													getaOrderEntryControl().getNormSymbol())),
										false);

										state = ST_PRICE;
										setStateComponent();
										return;
									}
								}
							
							
							}

						}
					}
				} // ST_Confirm
				break;

			// Left or Up from the confirm prompt goes back to the stop instrument and clears the
			// condition session and the stop price, so the stop row is entered again from scratch.
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				if (state == ST_CANNOT_ALTER_ORDER) return;
				
				hideErrorMsgLabel();
				state = ST_STOP_INSTRU;
				getaOrderEntryControl().setCondSession("");
				getaOrderEntryControl().setStopPrice(0.0);
				setStateComponent();
				break;
		}
	}
	/**
	 * errorLabel_KeyReleased method comment.
	 */
	public void errorLabel_KeyReleased(KeyEvent keyEvent) {
		// The first release after entering the confirm state only arms sending
		if (!ready_to_send) {
			// The send step happens only on a later Enter release.
			ready_to_send = true;
			return;
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Marks the order as sent, which blocks Insert in handleKeyPressed. An unchanged order
			// with a valid TCH account just leaves the panel. Otherwise an A_5 position request is
			// sent, and the Oot alter itself is sent from update when the R_5 reply arrives.
			alreadtSend = true;
			// Check has change order or not

			if (!isOrderChange() && isValidTCHAccount())
				{
				ready_to_send = false;
					generateBackKey();
				}
			else {

				changeMessage(0, this.generateA_5());
				IFisdSystem.println("Send msg A_5 : errorLabel_KeyReleased");	
				ready_to_send = false;
			}
		}
	}
	private int findSelectIndexStopCondition(char side) {
		// Reverse of getIndexStopCon: finds the choice position of the stored stop code in the
		// side's table. For example, code "5" on a buy order gives position 2, "Last>=". It
		// returns the table length, 8, when the code is not found.
		long index = KnFormat.stringToLong(getSCondition());
		int[] temp = null;

		if (side == 'B')
			temp = stopCon_buy;
		else
			temp = stopCon_sell;
		int j = 0;
		while (j < temp.length && index != temp[j])
			j += 1;
		return j;
	}
	private A_5 generateA_5() {
		// Builds the position request for the reply handled in update. It asks about the side
		// opposite to the original order, so a buy order is queried with side 'S'.
		A_5 a5 = new A_5(getScreen());
		a5.setCust_id(getaOrderEntryControl().getAccount());
		if (ordInfo.getSide() == 'B') {
			a5.setSide('S');
		} else {
			a5.setSide('B');
		}
		a5.setStock_symbol(getaOrderEntryControl().getSecSymbol());
		a5.getMsg();
		return a5;
	}
	public void generateBackKey() {
		// Mode 0 with no back key clears the panel, gives the applet a fresh empty order and
		// simulates F2. With a back key it simulates that key instead. Mode 1 marks the order as
		// expanded before pressing the back key.
		if (getMode() == 0) {
			if (StringUtils.blank(getScreen().getBackKey())) {
				this.clear();
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				this.generateKeyEvent(KeyEvent.KEY_PRESSED, "F2");
			} else
				this.generateKeyEvent(
					KeyEvent.KEY_PRESSED,
					getScreen().getBackKey());

			
		} else if (getMode() == 1) {
			ordInfo.setIsExpand(true);
			generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
		
		}
	}
	public Oot generateOot(char forceSend) {
		// Builds the alter message from the values held by the entry control. Only the order
		// number and the trader ID come from elsewhere.
		Oot oot = new Oot(getOrderScreen());
		oot.setTraderID(
			getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oot.setOrderNo(ordInfo.getOrderNo());
		// A condition price (such as ATO, MKT or MTL) is sent with price "0". The word itself goes
		// in the show price. This test and the show-price test below both use the entry control's
		// value.
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()))
			oot.setPrice("0");
		else
			oot.setPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(), 's'));

		// Volume, publish volume, board and service type are all taken from the entry control as
		// validated.
		oot.setVolume(getaOrderEntryControl().getVolume());
		oot.setPublish(getaOrderEntryControl().getPubVolume());
		oot.setBoard(getaOrderEntryControl().getBoard());
		oot.setServiceType(getaOrderEntryControl().getServiceType());
		// The password field is sent as ten blanks.
		oot.setPassword("          ");
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()))
			oot.setShowPrice(getaOrderEntryControl().getShowPrice());
		else {
			// A numeric show price is reformatted to the instrument's number of decimals. Without
			// a known instrument, a zero price is sent.
			Securities sec =
				SecuritiesTable.getSecBySymbol(
					getaOrderEntryControl().getSecSymbol());
			if (sec != null) {
				oot.setShowPrice(
					KnFormat.getDouble(
							StringUtils.strToDouble(
							getaOrderEntryControl().getShowPrice()),
						sec.getDecInPrice()));
			} else {
				oot.setShowPrice(KnFormat.getPrice(0.0,'s'));
			    System.out.println("SecSymbol is null");
			}
		}

		oot.setOrderType(getaOrderEntryControl().getOrderType());
		oot.setCondition(getaOrderEntryControl().getCondition());
		oot.setAccountID(getaOrderEntryControl().getAccount());
		// DATE sends the expire date plus the day count from calExpireDate, and TIME sends the
		// date plus the full time. All other conditions send both fields blank.
		if (getaOrderEntryControl().getCondition() == 'D'){
			oot.setExpireDate(getExpireDate());
			oot.setExpireDay(this.calExpireDate()+""); // number of days to expiry
		} else if(getaOrderEntryControl().getCondition() == 'T') {
			oot.setExpireDate(getExpireDate());
			oot.setFullExpireTime(getaOrderEntryControl().getCondTime());
		} else {
			oot.setExpireDate("");
			oot.setFullExpireTime("");
		}
		oot.setSessionStatus(getaOrderEntryControl().getCondSession());

		// Without a stop instrument, the control's stop code and price are forced to zero before
		// they are read, so a half-filled stop row is sent as no stop.
		if (StringUtils
			.blank(getaOrderEntryControl().getStopSecSymbol())) {
			getaOrderEntryControl().setStopCondition("0");
			getaOrderEntryControl().setStopPrice("0");
		}

		oot.setStopInstrument(getaOrderEntryControl().getStopSecSymbol());
		// Only the first character of the stop code is sent.
		oot.setStopCondition(
			getaOrderEntryControl().getStopCondition().charAt(0));
		oot.setStopPrice(
			KnFormat.getPrice(getaOrderEntryControl().getStopPrice(),'s'));

		// update passes '2' when it sends after a successful position check. The message is logged
		// before setRequest is called.
		oot.setForceSend(forceSend);
		logMsg(oot);
		oot.setRequest();
		return oot;
	}
	private ScsGrid getAccNameGrid() {
		// Label grid: column 0 holds the fixed caption and column 1 the account name.
		if (ivjAccNameGrid == null) {
			try {
				ivjAccNameGrid = new ScsGrid();
				ivjAccNameGrid.setName("AccNameGrid");
				String[] columnSettings =
				{
					"Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"Col1|LEFT|CENTER|260|false|true|false|VARIABLEWIDTH" };
				ivjAccNameGrid.setColumnSettings(columnSettings);
				ivjAccNameGrid.setRowSelectBorder(false);
				ivjAccNameGrid.setSelectedBlankRow(false);
				ivjAccNameGrid.setGridTextFont(
					new java.awt.Font("dialog", Font.BOLD, 12));
				ivjAccNameGrid.setNumberOfRows(1);
				ivjAccNameGrid.setLocation(220, 125);
				ivjAccNameGrid.setShowHeader(false);
				ivjAccNameGrid.setCellForeColor(0, 0, Color.yellow);
				ivjAccNameGrid.setCellForeColor(0, 1, Color.white);
				ivjAccNameGrid.setGridCell(0, 0, "ACC NAME :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccNameGrid;
	}
	public String getAccount() {
		return account;
	}
	/**
	 * Return the AccountText property value.
	 */
	private TextAccount getAccountText() {
		// Account editor, hidden until ST_ACC. It is moved over the ACCOUNT column by
		// setLocationText.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextAccount();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setBackground(java.awt.Color.white);
				ivjAccountText.setBounds(444, 20, 96, 20);
				ivjAccountText.setForeground(java.awt.Color.black);
				ivjAccountText.setLenght(10);
				ivjAccountText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * return the AlterOrdTitle property value.
	 */
	private ScsGrid getAlterOrdTitle() {
		// Title grid: column 0 holds the caption and column 1 the order number set in
		// showOrderInfo.
		if (ivjAlterOrdTitle == null) {
			try {
				ivjAlterOrdTitle = new ScsGrid();
				ivjAlterOrdTitle.setName("AlterOrdTitle");
				String[] columnSettings =
				{
					"Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH",
					"Col2|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH" };
				ivjAlterOrdTitle.setColumnSettings(columnSettings);
				ivjAlterOrdTitle.setSelectedBlankRow(false);
				ivjAlterOrdTitle.setRowSelectBorder(false);
				ivjAlterOrdTitle.setGridTextFont(
					new java.awt.Font("dialog", Font.BOLD, 12));
				ivjAlterOrdTitle.setNumberOfRows(1);
				ivjAlterOrdTitle.setLocation(0, 125);
				ivjAlterOrdTitle.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAlterOrdTitle;
	}

	/**
	 * Return the AnswerText property value.
	 */
	private ChoiceText getAnswerText() {
		// Y/N answer field of the approve prompt. Its key releases are dispatched, which is where
		// answerText_KeyReleased does its work.
		if (ivjAnswerText == null) {
			try {
				ivjAnswerText = new ChoiceText();
				ivjAnswerText.setName("AnswerText");
				ivjAnswerText.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjAnswerText.setBackground(java.awt.Color.white);
				ivjAnswerText.setBounds(770, 1, 23, 20);
				ivjAnswerText.setForeground(java.awt.Color.black);
				ivjAnswerText.setDispathKeyRelease(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnswerText;
	}
	/**
	 * Return the AOrderEntryControlPanel property value.
	 */
	private AOrderEntryControlPanel getaOrderEntryControl() {
		// Invisible control that holds and validates every alterable field. Each setter returns
		// false on invalid input and leaves the reason in getErrorMsg.
		if (ivjaOrderEntryControl == null) {
			try {
				ivjaOrderEntryControl = new AOrderEntryControlPanel();
				ivjaOrderEntryControl.setName("aOrderEntryControl");
				ivjaOrderEntryControl.setBounds(7, 174, 320, 21);
				ivjaOrderEntryControl.setVisible(false);
				ivjaOrderEntryControl.setCheckOrderForChg(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjaOrderEntryControl;
	}
	/**
	 * Return the ApproveGrid property value.
	 */
	private ScsGrid getApproveGrid() {
		// Column 0 holds the warning text and column 1 sits under the answer field.
		if (ivjApproveGrid == null) {
			try {
				ivjApproveGrid = new ScsGrid();
				ivjApproveGrid.setName("ApproveGrid");
				String[] columnSettings =
				{
					"Col1|RIGHT|CENTER|760|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH" };
				ivjApproveGrid.setColumnSettings(columnSettings);
				ivjApproveGrid.setRowSelectBorder(false);
				ivjApproveGrid.setSelectedBlankRow(false);
				ivjApproveGrid.setNumberOfRows(1);
				ivjApproveGrid.setLocation(0, 0);
				ivjApproveGrid.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApproveGrid;
	}
	/**
	 * Return the ApprovePanel property value.
	 */
	private Panel getApprovePanel() {
		// Holds the answer field and the warning grid. It stays hidden until showApproveMessage,
		// and resize keeps it at the error label's position.
		if (ivjApprovePanel == null) {
			try {
				ivjApprovePanel = new Panel();
				ivjApprovePanel.setName("ApprovePanel");
				ivjApprovePanel.setLayout(null);
				ivjApprovePanel.setBounds(0, 150, 800, 22);
				getApprovePanel().add(
					getAnswerText(),
					getAnswerText().getName());
				getApprovePanel().add(
					getApproveGrid(),
					getApproveGrid().getName());
				ivjApprovePanel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApprovePanel;
	}
	public char getCondition() {
		return condition;
	}
	/**
	 * Return the ConditionText property value.
	 */
	private TextList getConditionText() {
		// The char list and the string list are given in matching order: blank, FOK, IOC, DATE,
		// EXP.
		if (ivjConditionText == null) {
			try {
				ivjConditionText = new TextList();
				ivjConditionText.setName("ConditionText");
				char[] charList =
				{ ' ', 'f', 'i', 'd', 'e' };
				ivjConditionText.setCharList(charList);
				ivjConditionText.setLength(4);
				ivjConditionText.setBackground(java.awt.Color.white);
				ivjConditionText.setForeground(java.awt.Color.black);
				String[] stringList =
				{ "", "FOK", "IOC", "DATE", "EXP" };
				ivjConditionText.setStringList(stringList);
				ivjConditionText.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjConditionText.setUpperCase_text(true);
				ivjConditionText.setBounds(624, 20, 45, 20);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConditionText;
	}

	public String getCurrentDate() {
		return CurrentDate;
	}

	public String getDate() {
		return date;
	}

	/**
	 * Return the DateText property value.
	 */
	private TextDate getDateText() {
		// Rejects dates before the current date, which showOrderInfo sets from the server date.
		// The year setting 20 is reused by every date conversion in this class.
		if (ivjDateText == null) {
			try {
				ivjDateText = new TextDate();
				ivjDateText.setName("DateText");
				ivjDateText.setValidDate(true);
				ivjDateText.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjDateText.setBackground(java.awt.Color.white);
				ivjDateText.setBounds(672, 20, 92, 20);
				ivjDateText.setForeground(java.awt.Color.black);
				ivjDateText.setCanKeyOldDate(false);
				ivjDateText.setVisible(false);
				ivjDateText.setTwoDecimalStandardFullYear(20);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDateText;
	}
	/**
	 * Return the EntryAlterOrderGrid property value.
	 */
	private ScsGrid getEntryAlterOrderGrid() {
		// Nine columns: a spacer, QTY, PRICE, ACCOUNT, PUBLISH, CON., DATE, OT and a spacer.
		// setLocationText finds the editors' places by these headings.
		if (ivjEntryAlterOrderGrid == null) {
			try {
				ivjEntryAlterOrderGrid = new ScsGrid();
				ivjEntryAlterOrderGrid.setName("EntryAlterOrderGrid");
				String[] columnSettings =
				{
					"|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
					"QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
					"PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					"CON.|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
					"DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
					"OT|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH" };
				ivjEntryAlterOrderGrid.setColumnSettings(columnSettings);
				ivjEntryAlterOrderGrid.setRowSelectBorder(false);
				ivjEntryAlterOrderGrid.setSelectedBlankRow(false);
				ivjEntryAlterOrderGrid.setNumberOfRows(1);
				ivjEntryAlterOrderGrid.setVerticalLines(true);
				ivjEntryAlterOrderGrid.setLocation(269, 0);
				ivjEntryAlterOrderGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEntryAlterOrderGrid;
	}
	/**
	 * Return the EntryStopConditionGrid property value.
	 */
	private ScsGrid getEntryStopConditionGrid() {
		// Four columns matching COL_STOP_INSTRU to COL_STOP_SESSION. setLocationText matches the
		// trimmed headings.
		if (ivjEntryStopConditionGrid == null) {
			try {
				ivjEntryStopConditionGrid = new ScsGrid();
				ivjEntryStopConditionGrid.setName(
					"EntryStopConditionGrid");
				String[] columnSettings =
				{
					"  STOP INSTRUMENT|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
					"S.CON|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					"S.PRICE|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
					"S.SESSION|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH" };
				ivjEntryStopConditionGrid.setColumnSettings(
					columnSettings);
				ivjEntryStopConditionGrid.setRowSelectBorder(false);
				ivjEntryStopConditionGrid.setSelectedBlankRow(false);
				ivjEntryStopConditionGrid.setNumberOfRows(1);
				ivjEntryStopConditionGrid.setVerticalLines(true);
				ivjEntryStopConditionGrid.setLocation(0, 60);
				ivjEntryStopConditionGrid.setLineColor(
					java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEntryStopConditionGrid;
	}
	/**
	 * Return the errorLabel property value.
	 */
	private Label geterrorLabel() {
		// Shows messages and, in ST_CONFIRM and ST_CANNOT_ALTER_ORDER, takes the focus so that
		// Enter and the arrow keys reach the error label handlers.
		if (ivjerrorLabel == null) {
			try {
				ivjerrorLabel = new Label();
				ivjerrorLabel.setName("errorLabel");
				ivjerrorLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjerrorLabel.setText("");
				ivjerrorLabel.setBounds(0, 105, 800, 20);
				ivjerrorLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrorLabel;
	}
	/**
	 * Gets the expireDate property (java.lang.String) value.
	 */
	public String getExpireDate() {
		return expireDate;
	}
	public int getIndexStopCon(int selectIndex, char side) {
		// Turns a choice position into the stop code for the side. For example, buy position 4,
		// "Bid<=", gives 2. A side other than B or S gives 0.
		int index = 0;

		if (side == 'B')
			index = stopCon_buy[selectIndex];
		else if (side == 'S')
			index = stopCon_sell[selectIndex];

		return index;
	}
	/**
	 * Return the Market3PricePanel1 property value.
	 */
	private Market3PricePanel getMarket3PricePanel1() {
		// Three rows of prices for the altered instrument, refreshed by update.
		if (ivjMarket3PricePanel1 == null) {
			try {
				ivjMarket3PricePanel1 = new Market3PricePanel();
				ivjMarket3PricePanel1.setName("Market3PricePanel1");
				ivjMarket3PricePanel1.setLocation(510, 40);
				ivjMarket3PricePanel1.setShowHeader(false);
				ivjMarket3PricePanel1.setNumberOfRows(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel1;
	}
	/**
	 * Gets the mode property (int) value.
	 */
	public int getMode() {
		return mode;
	}
	public char getOrderType() {
		return orderType;
	}
	/**
	 * Return the OrderTypeText property value.
	 */
	private ChoiceText getOrderTypeText() {
		// Choice of OP and CL for the order type.
		if (ivjOrderTypeText == null) {
			try {
				ivjOrderTypeText = new ChoiceText();
				ivjOrderTypeText.setName("OrderTypeText");
				ivjOrderTypeText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjOrderTypeText.setBackground(java.awt.Color.white);
				ivjOrderTypeText.setBounds(765, 20, 34, 20);
				ivjOrderTypeText.setForeground(java.awt.Color.black);
				ivjOrderTypeText.setVisible(false);
				ivjOrderTypeText.setChoiceList(otList);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderTypeText;
	}
	public double getPrice() {
		return price;
	}
	/**
	 * Return the PriceText property value.
	 */
	private TextPrice getPriceText() {
		// Accepts a number or one of ATO, MKT and MTL, given in matching order with the shortcut
		// letters a, k and l. showOrderInfo raises the decimal count above 2 when the instrument
		// needs it.
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(2);
				String[] listString =
				{ "ATO", "MKT", "MTL" };
				ivjPriceText.setListString(listString);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setBackground(java.awt.Color.white);
				char[] listChar =
				{ 'a', 'k', 'l' };
				ivjPriceText.setListChar(listChar);
				ivjPriceText.setForeground(java.awt.Color.black);
				ivjPriceText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjPriceText.setBounds(373, 20, 71, 20);
				ivjPriceText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}
	public long getPublish() {
		return publish;
	}
	/**
	 * Return the PublishText property value.
	 */
	private TextVolume getPublishText() {
		// Publish volume editor, up to 8 digits.
		if (ivjPublishText == null) {
			try {
				ivjPublishText = new TextVolume();
				ivjPublishText.setName("PublishText");
				ivjPublishText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjPublishText.setBackground(java.awt.Color.white);
				ivjPublishText.setBounds(540, 20, 82, 20);
				ivjPublishText.setForeground(java.awt.Color.black);
				ivjPublishText.setLenght(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublishText;
	}

	public long getQty() {
		return qty;
	}

	/**
	 * Return the QtyText property value.
	 */
	private TextVolume getQtyText() {
		// The two shortcut flags set earlier are overwritten by the auto-pad-zero screen
		// parameter.
		if (ivjQtyText == null) {
			try {
				ivjQtyText = new TextVolume();
				ivjQtyText.setName("QtyText");
				ivjQtyText.setBackground(java.awt.Color.white);
				ivjQtyText.setShortCutDotHundread(true);
				ivjQtyText.setLenght(8);
				ivjQtyText.setForeground(java.awt.Color.black);
				ivjQtyText.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjQtyText.setBounds(290, 20, 83, 20);
				ivjQtyText.setShortCutAddThousand(true);
				ivjQtyText.setVisible(false);
				
				ivjQtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
				ivjQtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQtyText;
	}

	public String getSCondition() {
		return sCondition;
	}
	/**
	 * Return the sConditionText property value.
	 */
	private java.awt.Choice getsConditionText() {
		// Choice of stop conditions. Its items depend on the order side, so showOrderInfo refills
		// them for each order.
		if (ivjsConditionText == null) {
			try {
				ivjsConditionText = new java.awt.Choice();
				ivjsConditionText.setName("sConditionText");
				ivjsConditionText.setFont(
					new java.awt.Font("dialog", Font.BOLD, 12));
				ivjsConditionText.setBackground(java.awt.Color.white);
				ivjsConditionText.setBounds(220, 80, 74, 20);
				ivjsConditionText.setForeground(java.awt.Color.black);
				ivjsConditionText.setVisible(false);
				// set choice
				this.setStopConditionChoice();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsConditionText;
	}

	public String getShowPrice() {
		return showPrice;
	}
	/**
	 * Return the SideSymbolGrid property value.
	 */
	private ScsGrid getSideSymbolGrid() {
		// Column 0 shows LONG or SHORT, and column 1 shows the instrument.
		if (ivjSideSymbolGrid == null) {
			try {
				ivjSideSymbolGrid = new ScsGrid();
				ivjSideSymbolGrid.setName("SideSymbolGrid");
				String[] columnSettings =
				{
					"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"INSTRUMENT|LEFT|CENTER|225|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|1|false|true|false|VARIABLEWIDTH" };
				ivjSideSymbolGrid.setColumnSettings(columnSettings);
				ivjSideSymbolGrid.setSelectedBlankRow(false);
				ivjSideSymbolGrid.setRowSelectBorder(false);
				ivjSideSymbolGrid.setNumberOfRows(1);
				ivjSideSymbolGrid.setVerticalLines(true);
				ivjSideSymbolGrid.setLocation(0, 0);
				ivjSideSymbolGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideSymbolGrid;
	}
	public java.lang.String getSInstrument() {
		return sInstrument;
	}
	/**
	 * Return the sInstrumentText property value.
	 */
	private TextAutoPanel getsInstrumentText() {
		// Stop instrument entry with a symbol popup. It returns to a valid security and allows
		// arrow keys.
		if (ivjsInstrumentText == null) {
			try {
				ivjsInstrumentText = new TextAutoPanel();
				ivjsInstrumentText.setName("sInstrumentText");
				ivjsInstrumentText.setEnableKeyArrow(true);
				ivjsInstrumentText.setBackground(java.awt.Color.white);
				ivjsInstrumentText.setForeground(java.awt.Color.black);
				ivjsInstrumentText.setFont(
					new java.awt.Font("dialog", Font.BOLD, 14));
				ivjsInstrumentText.setBounds(0, 80, 219, 20);
				ivjsInstrumentText.setMaxLength(20);
				ivjsInstrumentText.setPopupDirection(0);
				ivjsInstrumentText.setVisible(false);
				ivjsInstrumentText.setDataType(3);
				ivjsInstrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
				ivjsInstrumentText.setBackToValidSec(true);
				ivjsInstrumentText.setShowList(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsInstrumentText;
	}
	public String getSPrice() {
		return sPrice;
	}
	/**
	 * Return the sPriceText property value.
	 */
	private TextPrice getsPriceText() {
		// Stop price editor, with 5 integer digits and 2 decimals.
		if (ivjsPriceText == null) {
			try {
				ivjsPriceText = new TextPrice();
				ivjsPriceText.setName("sPriceText");
				ivjsPriceText.setLenghtDecimal(2);
				ivjsPriceText.setLenghtInteger(5);
				ivjsPriceText.setBackground(java.awt.Color.white);
				ivjsPriceText.setForeground(java.awt.Color.black);
				ivjsPriceText.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjsPriceText.setBounds(293, 80, 72, 20);
				ivjsPriceText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsPriceText;
	}

	/**
	 * return the StockInfoGrid property value.
	 */
	private ScsGrid getStockInfoGrid() {
		// Caption cells FL and CE. The floor and ceiling values in columns 1 and 3 come from
		// showOrderInfo and updateBsctSometimes.
		if (ivjStockInfoGrid == null) {
			try {
				ivjStockInfoGrid = new ScsGrid();
				ivjStockInfoGrid.setName("StockInfoGrid");
				String[] columnSettings =
				{
					"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
					"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
					"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH" };
				ivjStockInfoGrid.setColumnSettings(columnSettings);
				ivjStockInfoGrid.setRowSelectBorder(false);
				ivjStockInfoGrid.setSelectedBlankRow(false);
				ivjStockInfoGrid.setNumberOfRows(1);
				ivjStockInfoGrid.setLocation(590, 125);
				ivjStockInfoGrid.setShowHeader(false);
				ivjStockInfoGrid.setGridTextFontAutoResize(true);
				ivjStockInfoGrid.setCellForeColor(0, 0, Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 2, Color.cyan);
				ivjStockInfoGrid.setCellForeColor(0, 1, Color.orange);
				ivjStockInfoGrid.setCellForeColor(0, 3, Color.orange);
				ivjStockInfoGrid.setGridCell(0, 0, "FL :");
				ivjStockInfoGrid.setGridCell(0, 2, "CE :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockInfoGrid;
	}

	/**
	 * Return the TchAccountGrid property value.
	 */
	private ScsGrid gettchAccountGrid() {
		// One-cell grid with the order's TCH account. showOrderInfo colours it by validity.
		if (ivjtchAccountGrid == null) {
			try {
				ivjtchAccountGrid = new ScsGrid();
				ivjtchAccountGrid.setName("tchAccountGrid");
				String[] columnSettings =
				{
					"TCH ACCOUNT|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH" };
				ivjtchAccountGrid.setColumnSettings(columnSettings);
				ivjtchAccountGrid.setLocation(366, 60);
		
				ivjtchAccountGrid.setRowSelectBorder(false);		
				ivjtchAccountGrid.setSelectedBlankRow(false);
				ivjtchAccountGrid.setNumberOfRows(1);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}

		}
		return ivjtchAccountGrid;
	}
	
	public int getWinStyle() {
		return winStyle;
	}
	

	/**
	 * Exceptions from component creation and key handlers are ignored.
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	
	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		// A digit typed in the time field first formats the text typed so far through
		// setFormatForTime. For example, "12" becomes "12:".
		switch(e.getKeyCode()){
			case KeyEvent.VK_NUMPAD0 : case KeyEvent.VK_NUMPAD1 : case KeyEvent.VK_NUMPAD2 :
	        case KeyEvent.VK_NUMPAD3 : case KeyEvent.VK_NUMPAD4 : case KeyEvent.VK_NUMPAD5 :
	        case KeyEvent.VK_NUMPAD6 : case KeyEvent.VK_NUMPAD7 : case KeyEvent.VK_NUMPAD8 :
	        case KeyEvent.VK_NUMPAD9 :
	 		case KeyEvent.VK_0 : case KeyEvent.VK_1 : case KeyEvent.VK_2 : case KeyEvent.VK_3 : 
			case KeyEvent.VK_4 : case KeyEvent.VK_5 : case KeyEvent.VK_6 : case KeyEvent.VK_7 : 
			case KeyEvent.VK_8 : case KeyEvent.VK_9 :
				if(e.getSource() instanceof TextField && ((TextField)e.getSource()).getName().equalsIgnoreCase(getTextTime().getName())){
					setFormatForTime(getTextTime());
				}
			    break;
	         }
		// Left and Right are consumed on the stop condition Choice so that they do not change its
		// item there.
		if ( (e.getSource() == getsConditionText() && ( e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT )))
		{
			 e.consume();
			return false; 
		}
		// Insert is consumed. It returns true only while no alter request has been sent for this
		// order.
		if (  e.getKeyCode() == KeyEvent.VK_INSERT )
			 {
			e.consume();
			if( alreadtSend ) return false;
			else return true;
			}
		else
    	{
			return super.handleKeyPressed(e);
    	}
	}

	public void hideErrorMsgLabel() {
		// Hides both the error label and the approve prompt. Most key-press handlers call it
		// first.
		geterrorLabel().setVisible(false);
		getApprovePanel().setVisible(false);
	}
	/**
	 * initConnections method comment.
	 */
	private void initConnections() throws java.lang.Exception {
		// One listener instance serves every editor. IvjEventHandler routes each event by its
		// source.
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
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// Adds every component with its name. Most components are placed by fixed bounds or
			// locations set in their getters.
			setName("AlterOrderPanel");
			setSize(800, 200);
			add(geterrorLabel(), geterrorLabel().getName());
			add(getApprovePanel(), getApprovePanel().getName());
			add(getStockInfoGrid(), getStockInfoGrid().getName());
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
			add(getSideSymbolGrid(), getSideSymbolGrid().getName());
			add(
				getEntryAlterOrderGrid(),
				getEntryAlterOrderGrid().getName());
			add(
				getEntryStopConditionGrid(),
				getEntryStopConditionGrid().getName());
			add(
				getMarket3PricePanel1(),
				getMarket3PricePanel1().getName());
			add(getAccNameGrid(), getAccNameGrid().getName());
			add(getaOrderEntryControl(), getaOrderEntryControl().getName());
			add(getAlterOrdTitle(), getAlterOrdTitle().getName());
			add(gettchAccountGrid(), gettchAccountGrid().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	@Override
	protected void initScreenVariable() {
		// Needs the screen, so it runs here rather than in initialize. The parameters are read
		// before any colour is applied.
		compare = new DPCompare(getSchema());
		manageParameters();
		
		getAlterOrdTitle().setCellForeColor(0, 0, getForeground("FORE8"));
		getAlterOrdTitle().setCellForeColor(0, 1, getForeground("FORE10"));

		getAccNameGrid().setCellForeColor(0, 0, getForeground("FORE8"));
		getAccNameGrid().setCellForeColor(0, 1, getForeground("FORE10"));

		getEntryAlterOrderGrid().setHeaderBackground(
			getForeground("FORE8"));
		// Each second setHeaderBackground call replaces the colour set by the call before it.
		getEntryAlterOrderGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));

		getEntryStopConditionGrid().setHeaderBackground(
			getForeground("FORE8"));
		getEntryStopConditionGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));
		
		getSideSymbolGrid().setHeaderBackground(getForeground("FORE8"));
		getSideSymbolGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));
		
		gettchAccountGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));

		getApproveGrid().setCellForeColor(0, 0, Color.yellow);
		getEntryAlterOrderGrid().setGridTextColor(getForeground("D1"));
		getEntryStopConditionGrid().setGridTextColor(
			getForeground("FORE12"));

		getEntryAlterOrderGrid().setHeaderEffect(getWinStyle());
		getEntryStopConditionGrid().setHeaderEffect(getWinStyle());
		getSideSymbolGrid().setHeaderEffect(getWinStyle());
		gettchAccountGrid().setHeaderEffect(getWinStyle());
		getEntryAlterOrderGrid().setCellBackColor(0,0,Color.getHSBColor(13,240,150));
		// Colours for the OP and CL order type cell, read once from the applet colour fields.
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
	private boolean isOrderChange() {
		// Compares each original order field with the entry control and returns true at the first
		// difference. errorLabel_KeyReleased uses it to skip sending an unchanged order.
		if (ordInfo.getVolume() != getaOrderEntryControl().getVolume())
			return true;
		if (!ordInfo.getShowDealPrice().trim().equalsIgnoreCase(
			getaOrderEntryControl().getShowPrice()))
			return true;
		if (!ordInfo.getAccID().trim().equalsIgnoreCase(
			getaOrderEntryControl().getAccount()))
			return true;
		if (ordInfo.getPublishVolume()
			!= getaOrderEntryControl().getPubVolume())
			return true;
		if (ordInfo.getCondition() != getaOrderEntryControl().getCondition())
			return true;
		if (!ordInfo.getExpireDate().trim().equalsIgnoreCase(
			this.getExpireDate().trim()))
			return true;
		if (ordInfo.getSETOrderType()
			!= getaOrderEntryControl().getOrderType())
			return true;
		if (!ordInfo.getStopInstrument().trim().equalsIgnoreCase(
			getaOrderEntryControl().getStopSecSymbol().trim()))
			return true;
		if (ordInfo.getStopFlag()
			!= getaOrderEntryControl().getStopCondition().charAt(0))
			return true;
		// The stop price is compared as the text of the control's double value against the
		// original text, ignoring case.
		if (!ordInfo.getStopPrice().trim().equalsIgnoreCase(
			getaOrderEntryControl().getStopPrice() + "".trim()))
			return true;
		return false;
	}
	public boolean isValidTCHAccount() {
		return validTCHAccount;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher that shows the panel in a plain frame and exits when the window
		// closes.
		try {
			// Create a container for the bean
			Frame frame = new Frame();
			AlterOrderPanel aAlterOrderPanel;
			aAlterOrderPanel = new AlterOrderPanel();
			frame.add("Center", aAlterOrderPanel);
			frame.setSize(aAlterOrderPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
	
		// The current values act as defaults when a parameter is missing from the screen
		// properties.
		setWinStyle(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));
		setDefaultConfirmPrice(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"defaultConfirmPrice",
				isDefaultConfirmPrice()));

	}

	@Override
	public void onLogin() {
	}
	@Override
	public void onLogout() {
	}
	/**
	 * orderTypeText_KeyPressed method comment.
	 */
	public void orderTypeText_KeyPressed(KeyEvent keyEvent) {

		// The order type is the last order field, so Enter or Right moves to confirm.
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// Clearing ready_to_send makes the next key release reaching the error label only
				// arm sending, so the release of this same Enter cannot send the order.
				if (getaOrderEntryControl().setOrderType(
					getOrderTypeText().getText().trim())) {
					getEntryAlterOrderGrid().setGridCell(
						0,
						7,
						getOrderTypeText().getText().trim());
					state = ST_CONFIRM;
					ready_to_send = false;
					
				} else
					showErrorMessage( getaOrderEntryControl().getErrorMsg(), false);
				setStateComponent();
				break;

			// Left returns to the field before the order type: the date for DATE, the time for
			// TIME, and the condition otherwise.
			case KeyEvent.VK_LEFT :
				if (getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim()))
					getEntryAlterOrderGrid().setGridCell(0,7,getOrderTypeText().getText().trim());
				else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				
				if (getaOrderEntryControl().getCondition() == 'D') {	
					state = ST_DATE;
				}else if(getaOrderEntryControl().getCondition() == 'T'){
					state = ST_TIME;
				}
				else
					state = ST_CONDITION;
				
				setStateComponent();
				break;
		}
		// Index 0 (OP) takes the open colours and any other index the close colours.
		if(this.getOrderTypeText().getIndex()==0){
			getEntryAlterOrderGrid().setCellForeColor(0,7,colorForeOPEN);
			getEntryAlterOrderGrid().setCellBackColor(0,7,colorBackOPEN);
		} else {
			getEntryAlterOrderGrid().setCellForeColor(0,7,colorForeCLOSE);
			getEntryAlterOrderGrid().setCellBackColor(0,7,colorBackCLOSE);
		}
		// Selecting all lets the next key replace the order type.
		getOrderTypeText().setSelectionStart(0);
		getOrderTypeText().setSelectionEnd(getOrderTypeText().getText().length());
	}
	/**
	 * priceText_KeyPressed method comment.
	 */
	public void priceText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
	}
	/**
	 * priceText_KeyReleased method comment.
	 */
	public void priceText_KeyReleased(KeyEvent keyEvent) {

		// Price handling runs on release. Enter or Right with a changed price first checks the SET
		// percent limit, then validates with setPriceForChange. An unchanged price is only re-set
		// and displayed.
		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				{
				// Gives the control the original show price to compare against.
				getaOrderEntryControl().setOld_price(ordInfo.getShowDealPrice().trim());
				if(!getPriceText().getText().trim().equalsIgnoreCase(ordInfo.getShowDealPrice().trim())){
					// When the SET rule passes, warning flags are cleared and setPriceForChange
					// decides. A warning opens the approve prompt, and any other error is shown as
					// a message.
					if (getaOrderEntryControl().setPercentLimitSETRule(getPriceText().getText().trim()) ){
						this.setWarningFromSET(false);
						if (getaOrderEntryControl().setPriceForChange(getPriceText().getText().trim())){
							getEntryAlterOrderGrid().setGridCell(0,COL_PRICE,getPriceText().getText().trim());
							state = ST_PRICE + 1;	
							setStateComponent();
						} else {
							getEntryAlterOrderGrid().setGridCell(0,COL_PRICE,getPriceText().getText().trim());
							int err = getaOrderEntryControl().getErrorMsg();
								if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
								|| err    == OrderErrorMsg.PRICE_WARN_SPREAD ) {
								showApproveMessage(err); 
								getAnswerText().requestFocus();
								} else
								showErrorMessage(err,false);
						}
					} else {
						// When the SET rule fails, warningFromSET is set, so that a Y answer
						// revalidates with setPriceForChange. Only the two SET percent warnings
						// can be approved here.
						int err = getaOrderEntryControl().getErrorMsg();
						this.setWarningFromSET(true);
						
						if ( err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET 
								) {
						
							showApproveMessage(err); 
							getAnswerText().requestFocus();
						} else
							showErrorMessage(err,false);
					}
					// Redraws the price cell for the instrument after any outcome, based on the
					// control's price and the close price.
					Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
					compare.setSec(sec);
					compare.compareS(getaOrderEntryControl().getPrice(),getaOrderEntryControl().getClosePrice());
					compare.setText(getEntryAlterOrderGrid().getGridCell(0,2));
					compare.displayField(getEntryAlterOrderGrid(),0,2);
				} else {
					// Unchanged price: it is re-set, displayed from the editor text, and the flow
					// moves on to the account field with its text selected.
					getaOrderEntryControl().setPrice(getPriceText().getText().trim());
					Securities secCompare = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
					compare.setSec(secCompare);
					compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
					compare.setText(getPriceText().getText().trim());
					compare.displayField(getEntryAlterOrderGrid(),0,2);
				state = ST_PRICE + 1;
				setStateComponent();
					getAccountText().setSelectionStart(0);
					getAccountText().setSelectionEnd(getAccountText().getText().length());
				}
				break;
			}


			case KeyEvent.VK_LEFT :{
				// Left keeps a valid or warned price in the cell and clears it on a real error,
				// then returns to the quantity field.
				if ( getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
					getEntryAlterOrderGrid().setGridCell(0,2,getPriceText().getText().trim());
					} else {
						int err = getaOrderEntryControl().getErrorMsg();
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
							// keep the entered price on warnings
						} else
							getEntryAlterOrderGrid().setGridCell(0,2,"");
					}
				Securities secLeft = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
				compare.setSec(secLeft);
				compare.compareS(KnFormat.stringToLong(getEntryAlterOrderGrid().getGridCell(0,2)),getaOrderEntryControl().getClosePrice());
				compare.setText(getEntryAlterOrderGrid().getGridCell(0,2));
				compare.displayField(getEntryAlterOrderGrid(),0,2);
				// Quantity is the first field, so Left from price always lands there.
				state = ST_QTY;
				setStateComponent();
				break;
			}
			
		}
		// Ends any publish press that was pending.
		passEvent = false;
	}
	/**
	 * publishText_KeyPressed method comment.
	 */
	public void publishText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
		// Arms publishText_KeyReleased, so that only keys pressed in the publish field act on
		// release.
		passEvent = true;
	}
	/**
	 * publishText_KeyReleased method comment.
	 */
	public void publishText_KeyReleased(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// A release with no matching press in this field is ignored.
				if (!passEvent) return;
				// The entered publish text is written to the cell on both outcomes. Only success
				// moves on to the condition field.
				if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim())) {
					getEntryAlterOrderGrid().setGridCell(0,COL_PUBLISH,getPublishText().getText().trim());
					state = ST_CONDITION;
				} else {
					getEntryAlterOrderGrid().setGridCell(0,COL_PUBLISH,getPublishText().getText().trim());
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}
				setStateComponent();
				break;

			case KeyEvent.VK_LEFT :
				if (!passEvent)return ;
				if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim()))
					getEntryAlterOrderGrid().setGridCell(0,COL_PUBLISH,getPublishText().getText().trim());
				else {
					// On Left a rejected publish clears the cell before returning to the account
					// field.
					getEntryAlterOrderGrid().setGridCell(0,COL_PUBLISH,"");
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}
				state = ST_ACC;
				setStateComponent();
				break;
		}
		passEvent = false;
	}
	/**
	 * qtyText_KeyPressed method comment.
	 */
	public void qtyText_KeyPressed(KeyEvent keyEvent) {
		// Qty keys act on press. The editor change waits for qtyText_KeyReleased.
		hideErrorMsgLabel();

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// if change volume 
				long tmp = getaOrderEntryControl().getVolume();
				// The previous control volume is remembered to detect a return to the original
				// volume. A changed volume clears the publish cell. Going back to the original
				// volume restores the original partial publish. For example, with original volume
				// 1000 and publish 200, typing 500 clears the cell, and typing 1000 again shows
				// 200.
				if (getaOrderEntryControl().setVolume(getQtyText().getText().trim())) {
					getEntryAlterOrderGrid().setGridCell(0,COL_QTY,getQtyText().getText().trim());
					if (getaOrderEntryControl().getVolume() != ordInfo.getVolume()) {
						getEntryAlterOrderGrid().setGridCell(0,COL_PUBLISH,"");
					} else if ((getaOrderEntryControl().getVolume() == ordInfo.getVolume())
						&& (tmp != getaOrderEntryControl().getVolume()))
							if ((ordInfo.getPublishVolume() != getaOrderEntryControl().getVolume())
								&& (ordInfo.getPublishVolume() != 0))
								getEntryAlterOrderGrid().setGridCell(0,COL_PUBLISH,ordInfo.getPublishVolume()+"");
					// Valid qty always moves to price, even when the publish cell was cleared.
					state = ST_PRICE;
				} else {
					getEntryAlterOrderGrid().setGridCell(0,COL_QTY,getQtyText().getText().trim());
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}
				break;

			case KeyEvent.VK_LEFT :
				// No field comes before qty, so Left only keeps the focus here.
				getQtyText().requestFocus();
				break;
		}
	}
	/**
	 * qtyText_KeyReleased method comment.
	 */
	public void qtyText_KeyReleased(KeyEvent keyEvent) {

		// Finishes the qty step after the key comes up by showing the editor chosen on the press.
		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				setStateComponent();
				break;
		}
	}
	/**
	 * resetMessage method comment.
	 */
	@Override
	public void resetMessage() {
		// Also drops the price panel's instrument, so no old prices remain after a reset.
		this.clear();
		getMarket3PricePanel1().setSecSymbol(null);
	}
	/**
	 * Keep the approve panel at the error label position.
	 */
	@Override
	public void resize() {

		// The approve prompt overlays the error label at the same position.
		getApprovePanel().setLocation(
			geterrorLabel().getLocation().x,
			geterrorLabel().getLocation().y);
	}
	/**
	 * sCondition_KeyPressed method comment.
	 */
	public void sCondition_KeyPressed(KeyEvent keyEvent) {

		// Stop condition keys act on press. Enter and Right refresh the editors in
		// sConditionText_KeyReleased.
		hideErrorMsgLabel();

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// Position 0, "-CON-", is ignored, so the user stays on the choice. Other
				// positions store the side-specific code. Position 7, the session stop, clears the
				// stop price and goes to the session choice. Every other position clears the
				// session and goes to the stop price.
				if (getsConditionText().getSelectedIndex() != 0) {
					getaOrderEntryControl().setStopCondition(
						this.getIndexStopCon(
							getsConditionText().getSelectedIndex(),
							ordInfo.getSide())
							+ "");
					getEntryStopConditionGrid().setGridCell(
						0,
						COL_STOP_CON,
						getsConditionText().getSelectedItem());
					if (getsConditionText().getSelectedIndex() == 7) {
						getEntryStopConditionGrid().setGridCell(0,2,"");
						getaOrderEntryControl().setStopPrice(0.0);
						state = ST_STOP_SESSION;
					} else {
						getEntryStopConditionGrid().setGridCell(0, 3,"");
						getaOrderEntryControl().setCondSession("");
						state = ST_STOP_PRICE;
					}
				}
				break;
			// Space cycles the items and wraps from the last back to "-CON-". This replaces the
			// arrow keys that handleKeyPressed consumes.
			case KeyEvent.VK_SPACE :
					int sizeCaseChoice = getsConditionText().getItemCount();
					int index = getsConditionText().getSelectedIndex();
					if(index==sizeCaseChoice-1){
						getsConditionText().select(0);
					} else {
						getsConditionText().select(index+1);
					}
				
				break;

			case KeyEvent.VK_LEFT :
				// Left stores the code only for a real condition, writes the shown item in all
				// cases, and returns to the stop instrument.
				if (getsConditionText().getSelectedIndex() != 0) {
					getaOrderEntryControl().setStopCondition(
						this.getIndexStopCon(
							getsConditionText().getSelectedIndex(),
							ordInfo.getSide())
							+ "");
					getEntryStopConditionGrid().setGridCell(
						0,
						COL_STOP_CON,
						getsConditionText().getSelectedItem());
				} else
					getEntryStopConditionGrid().setGridCell(
						0,
						COL_STOP_CON,
						getsConditionText().getSelectedItem());
				state = ST_STOP_INSTRU;
				setStateComponent();
				break;
		}
	}
	/**
	 * sConditionText_KeyReleased method comment.
	 */
	public void sConditionText_KeyReleased(KeyEvent keyEvent) {

		// Completes the Enter or Right move chosen in sCondition_KeyPressed by showing the editor
		// for the new state.
		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :

			case KeyEvent.VK_RIGHT :
				setStateComponent();
				break;
		}
	}
	/**
	 * The account comes from the order being altered, so this is ignored.
	 */
	@Override
	public void setAccID(String newAccID) {}
	/**
	 * These setters store the original order's values. showOrderInfo calls them while loading an
	 * order.
	 */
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
	 * Sets the expireDate property value, removing '/' and blanks.
	 */
	public void setExpireDate(String newExpireDate) {
		// Normalises the value by dropping slashes and every blank. For example, "dd / MM / yyyy"
		// becomes "ddMMyyyy".
		expireDate = newExpireDate;
		expireDate = expireDate.trim().replace('/', ' ');
		StringTokenizer s = new StringTokenizer(expireDate);
		expireDate = "";
		while (s.hasMoreTokens()) {
			expireDate += s.nextToken();
			}
	}
	public void setHaveStopCondition(boolean newHaveStopCondition) {
		haveStopCondition = newHaveStopCondition;
	}
	/**
	 * Place the entry components over their grid columns.
	 */
	private void setLocationText() {
		// Places each entry editor exactly over its grid cell: x is the grid x plus the column
		// offset, y is the grid y plus the header height, and the size is the column width and the
		// row height. Columns are matched by trimmed heading text.
		int y =	getEntryAlterOrderGrid().getLocation().y
				+ getEntryAlterOrderGrid().getHeaderHeight();
		int height = getEntryAlterOrderGrid().getRowHeight();
		for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns();i++) {
		String col_head =
			getEntryAlterOrderGrid()
			.getColumn(i)
			.getHeading()
			.trim();
		int width = getEntryAlterOrderGrid().getColumn(i).getWidth();
		int x = getEntryAlterOrderGrid().getLocation().x;
		if (col_head.equals("QTY")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getQtyText().setBounds(x,y,width,height);
		} else if (col_head.equals("PRICE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getPriceText().setBounds(x,y,width,height);
		} else if (col_head.equals("ACCOUNT")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getAccountText().setBounds(x,y,width,height);
		} else if (col_head.equals("PUBLISH")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getPublishText().setBounds(x,y,width,height);
		} else if (col_head.equals("CON.")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getConditionText().setBounds(x,y,width,height);
		} else if (col_head.equals("DATE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getDateText().setBounds(x,y,width,height);
		}
			else if (col_head.equals("TIME")||col_head.equals("SESS")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getTextTime().setBounds(x,y,width,y);
				getsessionChioce().setBounds(x,y,width,y);
		} else if (col_head.equals("OT")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getOrderTypeText().setBounds(x,y,width,height);
		}
	}
	// The stop row editors are placed the same way over the stop condition grid.
	y = getEntryStopConditionGrid().getLocation().y
			+ getEntryStopConditionGrid().getHeaderHeight();
	height = getEntryStopConditionGrid().getRowHeight();
	for (int i = 0;
			i < getEntryStopConditionGrid().getNumberOfColumns();
			i++) {
		String col_head =
			getEntryStopConditionGrid()
				.getColumn(i)
				.getHeading()
				.trim();
		int width =
			getEntryStopConditionGrid().getColumn(i).getWidth();
		int x = getEntryStopConditionGrid().getLocation().x;
		if (col_head.equals("STOP INSTRUMENT")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsInstrumentText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.CON")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsConditionText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.PRICE")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsPriceText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.SESSION")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsessionChioce().setBounds(x, y, width, height);
		}
	}
	}
	/**
	 * Sets the mode property (int) value.
	 */
	public void setMode(int newMode) {
		mode = newMode;
	}
	/**
	 * A null order hides the detail grids. Any other order is checked and loaded by showOrderInfo.
	 */
	public void setOrderInfo(OrdersConfirmT newOrdInfo) {
		ordInfo = newOrdInfo;

		if (ordInfo != null)
			showOrderInfo();
		else
			setShowDetail(false);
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

	/**
	 * setRepaint method comment.
	 */
	@Override
	public void setRepaint(boolean r) {
	}

	public void setSCondition(String newSCondition) {
		sCondition = newSCondition;
	}


	/**
	 * Shows or hides the account name, the floor and ceiling grid, and the price panel together.
	 */
	public final void setShowDetail(boolean show) {
		getAccNameGrid().setVisible(show);
		getStockInfoGrid().setVisible(show);
		getMarket3PricePanel1().setVisible(show);
		
	}
	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}
	public void setSInstrument(java.lang.String newSInstrument) {
		sInstrument = newSInstrument;
	}
	public void setSPrice(String newSPrice) {
		sPrice = newSPrice;
	}
	/**
	 * Show and focus the entry component of the current state.
	 */
	public void setStateComponent() {
		// Shows exactly one editor for the current state, hides the others and gives it the focus.
		// Afterwards it refills the editors that are not being edited from the grid cells, so that
		// moving back and forth shows the last accepted values.
		boolean notInState = false; 
		
		switch (state) {
			case ST_QTY :
				this.getQtyText().setVisible(true);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getQtyText().requestFocus();
				break;
			case ST_PRICE :
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(true);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getPriceText().requestFocus();
				break;
			case ST_ACC :
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(true);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getAccountText().requestFocus();
				break;
			case ST_PUB :
				// The account editor is reset to the original account in the later order states.
				// The restore block below replaces it with the account column whenever that cell
				// is set.
				getAccountText().setText(getAccount());
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(true);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getPublishText().requestFocus();
				break;
			case ST_CONDITION :
				getAccountText().setText(getAccount());
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(true);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getConditionText().requestFocus();
				break;
			case ST_DATE :
				getAccountText().setText(getAccount());
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(true);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getDateText().requestFocus();
				break;
			case ST_OT :
				getAccountText().setText(getAccount());
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(true);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getOrderTypeText().requestFocus();
				break;
			case ST_TIME :
				getAccountText().setText(getAccount());
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(true);
				this.getsessionChioce().setVisible(false);
				getTextTime().requestFocus();
				break;
			case ST_SESS :
				getAccountText().setText(getAccount());
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(true);
				this.getsessionChioce().requestFocus();
				break;
			case ST_STOP_INSTRU :
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(true);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getsInstrumentText().requestFocus();
				break;
			case ST_STOP_CON :
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(true);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getsConditionText().requestFocus();
				break;
			case ST_STOP_PRICE :
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(true);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				getsPriceText().requestFocus();
				break;
			case ST_STOP_SESSION :
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(true);
				this.getsessionChioce().requestFocus();
				break;
			// The approve state only moves the focus. The approve panel itself is shown by
			// showApproveMessage.
			case ST_APPROVE :
				getAnswerText().requestFocus();
				break;
			// All editors are hidden and the error label takes the focus, so the next Enter
			// reaches errorLabel_KeyPressed and errorLabel_KeyReleased.
			case ST_CONFIRM :
					this.getQtyText().setVisible(false);
					this.getPriceText().setVisible(false);
					this.getAccountText().setVisible(false);
					this.getPublishText().setVisible(false);
					this.getConditionText().setVisible(false);
					this.getDateText().setVisible(false);
					this.getOrderTypeText().setVisible(false);
					this.getsInstrumentText().setVisible(false);
					this.getsConditionText().setVisible(false);
					this.getsPriceText().setVisible(false);
					this.getTextTime().setVisible(false);		
					this.getsessionChioce().setVisible(false);	
					geterrorLabel().setEnabled(true);
					geterrorLabel().setVisible(true);
					geterrorLabel().requestFocus();
					// Confirm prompts use the warn colours. An invalid TCH account replaces the
					// confirm text.
					if (!isValidTCHAccount()) showErrorMessage(MSG_UPDATE_TCH,true);
					else showErrorMessage(MSG_CONFIRM,true);
					
					break;
			// Also hides the title and the account name. The refusal message stays on the focused
			// error label.
			case ST_CANNOT_ALTER_ORDER :
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getAlterOrdTitle().setVisible(false);
				this.getAccNameGrid().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);	
				geterrorLabel().requestFocus();
			
				break;
			// State 0, set by clear, and any unknown state hide every editor.
			default :
				notInState = true; 
				this.getQtyText().setVisible(false);
				this.getPriceText().setVisible(false);
				this.getAccountText().setVisible(false);
				this.getPublishText().setVisible(false);
				this.getConditionText().setVisible(false);
				this.getDateText().setVisible(false);
				this.getOrderTypeText().setVisible(false);
				this.getsInstrumentText().setVisible(false);
				this.getsConditionText().setVisible(false);
				this.getsPriceText().setVisible(false);
				this.getTextTime().setVisible(false);
				this.getsessionChioce().setVisible(false);
				break;
		}

		// restore the entry components from the grids for fields not being edited
		if (state != ST_QTY && getEntryAlterOrderGrid().getGridCell(0, ST_QTY) != null)
			this.getQtyText().setText(getEntryAlterOrderGrid().getGridCell(0, ST_QTY));
		// The block starting just above fills each non-edited editor from the grid: order columns
		// 1 to 5 are read with the state numbers, which equal the column numbers, and the stop
		// instrument and stop price use their own columns. Cells that were never set (null) are
		// skipped.
		if (state != ST_PRICE && getEntryAlterOrderGrid().getGridCell(0, ST_PRICE)!= null)
			this.getPriceText().setText(getEntryAlterOrderGrid().getGridCell(0, ST_PRICE));
		if (state != ST_ACC && getEntryAlterOrderGrid().getGridCell(0, ST_ACC)!= null)
			this.getAccountText().setText(getEntryAlterOrderGrid().getGridCell(0, ST_ACC));
		if (state != ST_PUB && getEntryAlterOrderGrid().getGridCell(0, ST_PUB)!= null)
			this.getPublishText().setText(getEntryAlterOrderGrid().getGridCell(0, ST_PUB));
		if (state != ST_CONDITION && getEntryAlterOrderGrid().getGridCell(0, ST_CONDITION)!= null)
			this.getConditionText().setText(getEntryAlterOrderGrid().getGridCell(0, ST_CONDITION));
	
		if (state != ST_STOP_INSTRU && getEntryStopConditionGrid().getGridCell(0, COL_STOP_INSTRU)!= null)
			this.getsInstrumentText().setText(getEntryStopConditionGrid().getGridCell(0, COL_STOP_INSTRU));
		if (state != ST_STOP_PRICE && getEntryStopConditionGrid().getGridCell(0, COL_STOP_PRICE)!= null)
			this.getsPriceText().setText(getEntryStopConditionGrid().getGridCell(0, COL_STOP_PRICE));
	
	}

	/**
	 * Fill the stop condition choice for the order side.
	 */
	private void setStopConditionChoice() {

		// Fills the stop condition choice from the table for the original order's side. Position 0
		// always reads "-CON-", so positions line up with stopCon_buy and stopCon_sell.
		String[] choiceField = null;
				if (ordInfo.getSide() == 'B')
				 	choiceField = buyCase;
				else if (ordInfo.getSide() == 'S')
					choiceField = sellCase;
				// Old items are removed first, because each new order may have the other side.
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
	 * Shows a price warning as a Y/N question. answerText_KeyReleased handles the reply.
	 */
	public void showApproveMessage(int err) {
		getApproveGrid().setGridTextColor(Color.yellow);
		String msgText =
			OrderErrorMsg.getInstance().getMsg(
				err,
				InstrumentClassTable.getClassNoByInstrument(
					getaOrderEntryControl().getNormSymbol()));
		getApproveGrid().setGridCell(0, 0, msgText);

		// The second call replaces the first list, leaving only Y and N.
		getAnswerText().setChoiceList(new String[] { "Y", "N", "I" });
		getAnswerText().setChoiceList(new String[] { "Y", "N" });
		if (isDefaultConfirmPrice())
			getAnswerText().setIndex(0); // Y
		else
			getAnswerText().setIndex(1); // N		
		// Logs the warning with the account and stop instrument before showing it.
		this.writeErrorFromClient(msgText);
		getAnswerText().requestFocus();
		getAnswerText().setVisible(true);
		getApproveGrid().setVisible(true);
		getApprovePanel().setVisible(true);
	}
	/**
	 * Looks up the text for an error code by the instrument's class. Warnings use the FORE9
	 * colours and errors use S3 with FORE10.
	 */
	public void showErrorMessage(int err, boolean warn) {
		if (warn) {
			geterrorLabel().setBackground(getBackground("FORE9"));
			geterrorLabel().setForeground(getForeground("FORE9"));
		} else {
			geterrorLabel().setBackground(getBackground("S3"));
			geterrorLabel().setForeground(getForeground("FORE10"));
		}
		// The lookup uses the class of the entry control's normalised symbol, so the same code can
		// read differently per instrument class.
		String msgText =
			OrderErrorMsg.getInstance().getMsg(
				err,
				InstrumentClassTable.getClassNoByInstrument(
					getaOrderEntryControl().getNormSymbol()));
		this.writeErrorFromClient(msgText);
		geterrorLabel().setText(msgText);
		geterrorLabel().setVisible(true);
	}
	/**
	 * Show Error Message
	 * Used for show error from local not from SCS
	 */
	public void showErrorMessage(String msgText,boolean warn) {
		// Same display as the code version, for text built in this class.
		if (warn) {
			geterrorLabel().setBackground(getBackground("FORE9"));
			geterrorLabel().setForeground(getForeground("FORE9"));
		} else {
			geterrorLabel().setBackground(getBackground("S3"));
			geterrorLabel().setForeground(getForeground("FORE10"));
		}
		this.writeErrorFromClient(msgText);
		geterrorLabel().setText(msgText);
		geterrorLabel().setVisible(true);
	}
	private void showOrderInfo() {

		// Loads one order: it refuses the order if any alter rule fails, and otherwise fills every
		// grid and editor and starts editing at qty. Several checks may fail one after another.
		// Each one replaces the label text, so the last failing check's message stays visible.
		if (!relocation) {
			setLocationText();
			relocation = true;
		}

		// Set aOrderEntryControl
		getaOrderEntryControl().setStock(ordInfo.getSecSymbol().trim());
		// reset sent flag
		this.alreadtSend = false;

		// The order status text must contain "O" to be alterable. This is checked further down,
		// together with the market status.
		String ord_st = ordInfo.getStatus();
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		User vUser = null;
		boolean err = false;
		// Check Symbol
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfo.getSecSymbol());

		// circuit breaker / suspend / halt flag
		String flag =
			SecurityFunction.checkCircuit_Suspend_Halt_AlterOrder(sec);
		// A circuit-breaker, suspend or halt flag refuses the order at once, before any other
		// check.
		if (!StringUtils.blank(flag)) {
			showErrorMessage(
				"Ord# "
					+ ordInfo.getOrderNo()
					+ " Can't Change Order, Instrument is "
					+ flag + ", Press [ENTER] to continue ",
				false);
			err = true;
			state = ST_CANNOT_ALTER_ORDER;
			setStateComponent();
			return;
			}
		// Check block trade
		if (!StringUtils.blank(ordInfo.getCounterParty())) {
			// Block trades (with a counterparty) and quotes (special flag 'M') are refused, but
			// the checks continue.
			showErrorMessage("Cannot Change this order, Order is Block Trade.",false);
			err = true;
		}
		// Check quote
		if (ordInfo.getSpecialOrdFlag() == 'M') {
			showErrorMessage("Cannot Change this order, Order is Quote.",false);
			err = true;
		}

		// An investor may change only orders of its own account. For a trader, mode 1 also asks
		// the screen whether the order's account is valid.
		switch (user.getUserType()) {
			case 'I' :
				if (!user.getUserID().trim().equals(ordInfo.getAccID().trim())) {
					showErrorMessage("Not allow to change other Account's order.",false);
					err = true;
				}
				break;
			case 'T' :
				vUser =
					((TraderUser) getScreen()
						.getApplet()
						.getMsgM()
						.getCurrentUser())
						.getViewUser();
				if (getMode() == 1 && !((BaseOrderScreen)getScreen()).checkValidAccount(ordInfo.getAccID())) {
					showErrorMessage("Invalid Account ID", false);
					err = true;
				}
				vUser =
					((TraderUser) getScreen()
						.getApplet()
						.getMsgM()
						.getCurrentUser())
						.getViewUser();
				break;
		}

		// The key-order zone is checked against the viewed user: 'B' needs the same branch unless
		// the user's branch is 0, 'G' needs the same group, 'N' refuses, and 'P' needs a viewed
		// user of customer type 'P'.
		if ((vUser != null) || (!err)) {
			switch (user.getKeyOrderZone()) {
				case 'B' :
					if (user.getBranchID() != vUser.getBranchID() && user.getBranchID() != 0) {
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH),false);
						err = true;
					}
					break;
				case 'G' :
					if (user.getGroupID() != vUser.getGroupID()) {
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP),false);
						err = true;
					}
					break;
				case 'N' :
					showErrorMessage("Your UserID No Authorize to Change Order.",false);
					err = true;
					break;
				case 'P' :
					if (vUser.getCustType() != 'P') {
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT),false);
						err = true;
					}
					break;
			}
		}
		
		MarketStatus mk =
			sec.getMkstatus();

		// An instrument with an expired status cannot be altered.
		if (SecurityFunction.isStatusExpire(sec.getSecSymbol())) {
			this.showErrorMessage(OrderErrorMsg.STOCK_IS_EXPIRE,false);
			err = true;
		}
		// Market status and order state are checked only when nothing has failed yet.
		if (!err) {
			// check Market Status here.
			char mktStatus = mk.getScCode();
			// Any of these six market status codes refuses the change and shows the status name.
			if (mktStatus == 'I' 
					|| mktStatus == 'C'
					|| mktStatus == 'K'
					|| mktStatus == 'X'
					|| mktStatus == 'D'
					|| mktStatus == 'H'
				) {
				showErrorMessage(
					"Current Market ["
						+ mk.getShowStatus(mktStatus)
						+ "] can not Change Order.",false);
				err = true;
			} else {
				// For example, an order whose status text has no "O" is refused with that status
				// in the message.
				if (ord_st.indexOf("O") < 0) {
					showErrorMessage("Ord# " +ordInfo.getOrderNo() +" Cannot Change Order Status [" + ord_st + "]",false);
					err = true;
				}
				// Check active flag
				if (ordInfo.getActive() == '1') {
					// An order with active flag '1' is refused.
					showErrorMessage("Ord# " + ordInfo.getOrderNo() + " Can't Change Price Order Status [I] ",false);
					err = true;
				}
				// Check Cross Service Type Manual, Auto
				if (!OrderControlFunction.checkCrossServiceType('M',ordInfo.getServiceType())) {
					// The order's service type must pass the cross-service check against 'M'.
					showErrorMessage( "Not Matched ServiceType, Cannot Change Order.",false);
					err = true;
				}
			}
		}
		// On any failure the control's stock is cleared and the panel waits in
		// ST_CANNOT_ALTER_ORDER for Enter.
		if (err) {
			this.getaOrderEntryControl().setStock("");
			state = ST_CANNOT_ALTER_ORDER;
			setStateComponent();
			return;
		}

		// Set All label
		if (ordInfo.getSide() == 'B') {
			// A buy shows LONG and a sell shows SHORT, each in its own colour.
			getSideSymbolGrid().setGridTextColor(getForeground("D2"));
			getSideSymbolGrid().setGridCell(0, 0, "LONG");
		} else if (ordInfo.getSide() == 'S') {
			getSideSymbolGrid().setGridTextColor(getForeground("D3"));
			getSideSymbolGrid().setGridCell(0, 0, "SHORT");
		}

		// always set Stop Condition.
		this.setStopConditionChoice();

		// The stop choice is refilled here for the order's side before the stored stop position is
		// selected below.
		getAlterOrdTitle().setVisible(true);
		getAlterOrdTitle().setGridCell(0, 0, "ALTER  ORDER # :");
		getAlterOrdTitle().setGridCell(
			0,
			1,
			" " + ordInfo.getOrderNo());
		getSideSymbolGrid().setGridCell(0, 1, ordInfo.getSecSymbol());
		getMarket3PricePanel1().setSecSymbol(ordInfo.getSecSymbol().trim());
		// Floor and ceiling are formatted to the instrument's decimals. updateBsctSometimes
		// refreshes them later.
		getStockInfoGrid().setGridCell(
			0,
			1,
			KnFormat.getDouble(
				sec.getFloor(),
				sec.getDecInPrice(),
				true));
		getStockInfoGrid().setGridCell(
			0,
			3,
			KnFormat.getDouble(
				sec.getCeiling(),
				sec.getDecInPrice(),
				true));

		// The account name comes from the viewed user, again through a TraderUser cast.
		User view_user =
			((TraderUser) getScreen()
				.getApplet()
				.getMsgM()
				.getCurrentUser())
				.getViewUser();
		getAccNameGrid().setVisible(true);
		getAccNameGrid().setGridCell(0, 1, view_user.getAccName());

		// Clears any expire date left from the previous order before the condition decides whether
		// a new one is loaded.
		setExpireDate("");

		MarketIndicator mi =
			this
				.getScreen()
				.getApplet()
				.getMsgM()
				.getMarketIndicatorTable()
				.getTodayMarketIndicator();
		// The current date is the server date in the date field's format. It becomes both the
		// field's minimum and the default for new dates.
		setCurrentDate(
			TextDate.convertToDateFormat(mi.getServerDate(), getDateText().getTwoDecimalStandardFullYear()));
		getDateText().setCurrentDate(getCurrentDate());
		
		// add decimal price
		if (sec.getDecInPrice() < 2)
			getPriceText().setLenghtDecimal(2);
		else
			getPriceText().setLenghtDecimal(sec.getDecInPrice());

		// Set aOrderEntryControl
		getaOrderEntryControl().setSide(ordInfo.getSide() + "");

		// Set Entry Order
		this.setQty(ordInfo.getVolume());
		// A deal price that does not parse to a positive number keeps its text as is. Otherwise it
		// is reformatted to the instrument's decimals, and price holds the numeric value.
		if (StringUtils.strToDouble(ordInfo.getShowDealPrice()) <= 0)
			this.setShowPrice(ordInfo.getShowDealPrice().trim());
		else
			this.setShowPrice(KnFormat.getDouble(	StringUtils.strToDouble(ordInfo.getShowDealPrice().trim()),
					sec.getDecInPrice(),
					true));
		setPrice(KnFormat.stringToDouble(getShowPrice()));

		this.setAccount(ordInfo.getAccID().trim());
		// A publish volume equal to the whole volume is treated as no publish and shown blank. For
		// example, volume 1000 with publish 1000 shows an empty cell.
		if (ordInfo.getPublishVolume() == getQty())		setPublish(0);
		else
			setPublish(ordInfo.getPublishVolume());
		setCondition(ordInfo.getCondition());
		
		// DATE and TIME orders load their expire date into the panel, the control and the grid.
		// TIME also loads the full expire time, and a session order selects its session.
		if(getCondition() == 'D' || getCondition() == 'T'){
			// expire date is yyyyMMdd, convert to ddMMyy
			String dtmp = ordInfo.getExpireDate().substring(6, 8)
			+ ordInfo.getExpireDate().substring(4, 6)
			+ ordInfo.getExpireDate().substring(2, 4);
			setExpireDate(TextDate.convertToDateFormat(dtmp, getDateText().getTwoDecimalStandardFullYear()));
			this.getaOrderEntryControl().setExpireDate(TextDate.convertToDateFormat(getExpireDate(), getDateText().getTwoDecimalStandardFullYear()));
			getEntryAlterOrderGrid().setGridCell(0, COL_DATE, TextDate.convertToDateFormat(getExpireDate(),getDateText().getTwoDecimalStandardFullYear()));
			if(getCondition() == 'T'){
			getaOrderEntryControl().setCondTime(ordInfo.getFullExpireTime());
			getTextTime().setText(ordInfo.getFullExpireTime());
			}
		} else if(getCondition() == 'S') {
			getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			this.getsessionChioce().select(ordInfo.getSessionStatus());
		}
		// date keeps the raw expire date of the order, apart from expireDate.
		setDate(ordInfo.getExpireDate().trim());
		setOrderType(ordInfo.getSETOrderType());
		// Set Entity Stop Condition
		if (ordInfo.getStopFlag() != '0') {
			// A stop flag other than '0' means the order has a stop condition. Its instrument,
			// code and price are copied into the panel fields and the control.
			this.setSInstrument(ordInfo.getStopInstrument());
			getaOrderEntryControl().setStopStock(getSInstrument());
			this.setSCondition(ordInfo.getStopFlag() + "");
			getaOrderEntryControl().setStopCondition(getSCondition());
			this.setSPrice(ordInfo.getStopPrice().trim());
			getaOrderEntryControl().setStopPrice(getSPrice());
		} else {
			this.setSInstrument("");
			this.setSCondition("0");
			this.setSPrice("");
		}

		// Order
		getEntryAlterOrderGrid().setGridCell(0, COL_QTY, KnFormat.getLong(getQty()));
		getQtyText().setText(KnFormat.getLong(getQty()));
		getEntryAlterOrderGrid().setGridCell(
			0,
			COL_PRICE,
			getShowPrice());
		this.compare.setSec(sec);
		this.compare.compareS(this.getPrice(), this.getaOrderEntryControl().getClosePrice());
		this.compare.setText(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE));
		this.compare.displayField(getEntryAlterOrderGrid(), 0, COL_PRICE);
		
		getPriceText().setText(getShowPrice());
		getEntryAlterOrderGrid().setGridCell(0, COL_ACCOUNT, getAccount());
		getAccountText().setText(getAccount());
		
		if (getPublish() == 0) {
			getPublishText().setText("");
			getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, "");
		} else {
			getPublishText().setText(KnFormat.getLong(getPublish()));
			getEntryAlterOrderGrid().setGridCell(
				0,
				COL_PUBLISH,
				KnFormat.getLong(getPublish()));
		}
		// Turns the condition letter into the text shown in the condition field. Letters outside
		// the listed cases leave the text unchanged.
		switch (getCondition()) {
			case ' ' :
				getConditionText().setText("");
				break;
			case 'F' :
				getConditionText().setText("FOK");
				break;
			case 'I' :
				getConditionText().setText("IOC");
				break;
			case 'D' :
				getConditionText().setText("DATE");
				break;
			case 'E' :
				getConditionText().setText("EXP");
				break;
			case 'S' :
				getConditionText().setText("SESS");
				break;
			case 'C' :
				getConditionText().setText("AUC");
				break;
			case 'U' :
				getConditionText().setText("AUT");
				break;
			case 'T' :
				getConditionText().setText("TIME");
				break;
		}
		
		getEntryAlterOrderGrid().setGridCell(0, COL_CON, ""+ getConditionText().getText());
		// Order type 'P' selects OP and any other type selects CL. The second block also colours
		// the cell to match.
		if (getOrderType() == 'P') 	getOrderTypeText().setIndex(0);
		else 						getOrderTypeText().setIndex(1);
		getEntryAlterOrderGrid().setGridCell(
			0,
			COL_OT,
			"" + getOrderTypeText().getText());
		
		if (getOrderType() == 'P') {
			getOrderTypeText().setIndex(0);
			getEntryAlterOrderGrid().setCellBackColor(0,COL_OT,colorBackOPEN);
			getEntryAlterOrderGrid().setCellForeColor(0,COL_OT,colorForeOPEN);
		} else {
			getOrderTypeText().setIndex(1);
			getEntryAlterOrderGrid().setCellBackColor(0,COL_OT,colorBackCLOSE);
			getEntryAlterOrderGrid().setCellForeColor(0,COL_OT,colorForeCLOSE);
		}

		// Set StopCondition
		if (ordInfo.getStopFlag() != '0') {
			// The stored stop code is converted back to a choice position. Position 7, the session
			// stop, shows the session instead of a price.
			getEntryStopConditionGrid().setGridCell(
				0,
				COL_STOP_INSTRU,
				this.getSInstrument());
			int j = this.findSelectIndexStopCondition(ordInfo.getSide());
			getsConditionText().select(j);
			getEntryStopConditionGrid().setGridCell(
				0,
				COL_STOP_CON,
				getsConditionText().getSelectedItem());
			
			if( j !=7){
				getEntryStopConditionGrid().setGridCell(
					0,
					COL_STOP_PRICE,
					this.getSPrice().trim());
			} else {
				getEntryStopConditionGrid().setGridCell(0,COL_STOP_PRICE,"");
				getEntryStopConditionGrid().setGridCell(0,COL_STOP_SESSION,ordInfo.getSessionStatus());
			// Set Stop Session	
				getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			}
			// The stop values are passed to the control again. Only a failed price is reported,
			// and only on the console.
			boolean noErr = true;
			noErr = getaOrderEntryControl().setStopStock(this.getSInstrument());
			getaOrderEntryControl().setStopCondition(this.getSCondition());
			noErr = getaOrderEntryControl().setStopPrice(this.getSPrice().trim());
			if (!noErr)
				IFisdSystem.println("STOP CONDITION ERROR !!");
		} else {
			getsInstrumentText().setText("");
			getsConditionText().select(0);
			getsPriceText().setText("");
		}

		// Repainting is paused while the TCH cell's text and colours change.
		gettchAccountGrid().setGridCell(0, 0, ordInfo.getTchAccount().trim());	
		gettchAccountGrid().setRepaint(false);

		// For an investor view user, a matching TCH account gets the FORE12 colours and is marked
		// valid. A different one gets S3 and is marked invalid, which later changes the confirm
		// prompt.
		if (((TraderUser)user).getViewUser() instanceof InvestorUser) {
			if (ordInfo.getTchAccount().trim().equalsIgnoreCase(((InvestorUser)vUser).getTchAccount().trim())) {
				gettchAccountGrid().setCellBackColor(0, 0, this.getScreen().getApplet().getColorField("FORE12").getBackground());
				gettchAccountGrid().setCellForeColor(0, 0, this.getScreen().getApplet().getColorField("FORE12").getForeground());
				this.setValidTCHAccount(true);
			} else {
				gettchAccountGrid().setCellBackColor(0, 0, this.getScreen().getApplet().getColorField("S3").getBackground());
				gettchAccountGrid().setCellForeColor(0, 0, this.getScreen().getApplet().getColorField("S3").getForeground());
				this.setValidTCHAccount(false);
			}
		}
		gettchAccountGrid().setRepaint(true);
		
		setShowDetail(true); // Show All Panel

		// Editing always starts at the quantity field.
		state = ST_QTY;
		setStateComponent();
	}
	/**
	 * sInstrument_KeyPressed method comment.
	 */
	public void sInstrument_KeyPressed(KeyEvent keyEvent) {

		// Stop instrument keys act on press.
		hideErrorMsgLabel();

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// A valid stop instrument moves to the stop condition. It also reloads the session
				// choice from the comma-separated session stage parameter that matches the
				// instrument kind: night, non-intermission or normal.
				if (getaOrderEntryControl()
					.setStopStock(
						getsInstrumentText().getText().trim())) {
					getEntryStopConditionGrid().setGridCell(
						0,
						COL_STOP_INSTRU,
						getsInstrumentText().getText().trim());
					state = ST_STOP_CON;

					Securities secInstrument = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText());

					MarketTable.getMarketByMarketNo(secInstrument.getMarketNumber());

					// check stock type
					String[] arrGs;
					if (secInstrument.IsNightInstrument()) {
	
						arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
					} else if (secInstrument.isNonIntermission()) {
						arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
					} else {
						arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
					}

					// Old sessions are removed, so only the stages for this instrument remain, and
					// the first stage is selected.
					this.getsessionChioce().removeAll();
					
					for(int idx = 0; idx < arrGs.length; idx++) {
						getsessionChioce().addItem(arrGs[idx].trim());
					}
					getsessionChioce().select(0);					
				} else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				setStateComponent();
				break;

			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				// Left or Up keeps a valid instrument. An invalid non-empty one shows an error.
				if (getaOrderEntryControl().setStopStock(getsInstrumentText().getText().trim()))
					getEntryStopConditionGrid().setGridCell(0,COL_STOP_INSTRU,getsInstrumentText().getText().trim());
				else { 	// clean grid stop condition
					getEntryStopConditionGrid().setGridCell(0,COL_STOP_INSTRU,"");
					if (!getsInstrumentText().getText().trim().equalsIgnoreCase("")) showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
				}
				// If any stop part is missing (no symbol, code "0", or a price of 0 or less), the
				// whole stop row is wiped in the control and the grid.
				if(getaOrderEntryControl().getStopSecSymbol().equalsIgnoreCase("") 
					|| getaOrderEntryControl().getStopCondition().equalsIgnoreCase("0") 
					|| getaOrderEntryControl().getStopPrice() <= 0 ){
						getaOrderEntryControl().setStopStock("");
						getaOrderEntryControl().setStopCondition("0");
						getaOrderEntryControl().setStopPrice("");					
						getEntryStopConditionGrid().setGridCell(0,COL_STOP_CON,"");
						getsConditionText().select(0);
						getEntryStopConditionGrid().setGridCell(0,COL_STOP_PRICE,"");
						getEntryStopConditionGrid().setGridCell(0,COL_STOP_INSTRU,"");	
				}
				// The session is cleared in all cases before the user moves back to the order
				// type.
				getaOrderEntryControl().setCondSession("");
				getEntryStopConditionGrid().setGridCell(0,COL_STOP_SESSION,"");
				state = ST_OT;
				setStateComponent();
				break;
		}
	}
	/**
	 * sPriceText_KeyPressed method comment.
	 */
	public void sPriceText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
	}
	/**
	 * sPriceText_KeyReleased method comment.
	 */
	public void sPriceText_KeyReleased(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// A valid stop price finishes the stop row and goes to confirm. An invalid one
				// stays in the stop price field with the error shown.
				if (getaOrderEntryControl().setStopPrice(getsPriceText().getText().trim())) {
					getEntryStopConditionGrid().setGridCell(0, 2,getsPriceText().getText().trim());
					state = ST_CONFIRM;
				} else
					showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
				setStateComponent();
				break;

			case KeyEvent.VK_LEFT :
				if (getaOrderEntryControl().setStopPrice(getsPriceText().getText().trim()))
					getEntryStopConditionGrid().setGridCell(0,2,getsPriceText().getText().trim());
				// Left stores a valid price and returns to the stop condition.
				state = ST_STOP_CON;
				setStateComponent();
				break;
		}
		passEvent = false;
	}
	@Override
	public void update(Observable msg) {
		// Each message is parsed both as market data and as an R_5 position reply. Only the
		// matching parse gives a non-null result.
		SecurityData secData = null;
		secData = SecurityData.parse(msg);
		R_5 r5= null;
		r5 = R_5.parse(msg);
		
		// Every message except an R_5 reply also goes to the entry control.
		if (r5==null) getaOrderEntryControl().update(msg);

		if (secData != null) {
			// Market data counts only when it belongs to the altered instrument, after conversion
			// to the normal stock symbol. It is cached in sd for the confirm checks.
			Securities sec =  SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordInfo.getSecSymbol()));
			if (sec != null && secData.getSecNumber() == sec.getSecNumber()) {
				sd = SecurityData.parse(msg);
				// The three-price panel refreshes only for the two listed update types.
				if (sd!=null && (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02"))) {
					getMarket3PricePanel1().update(msg);
				}
			}
		} else {
			if (r5!=null) {
				// The remaining volume is the new volume minus the volume already matched. For
				// example, 1000 with 300 matched leaves 700 to check.
				long vol = getaOrderEntryControl().getVolume() - ordInfo.getMatchVolume() ;
				int count = r5.getCount();
				int chk_for_auto_close_combinatiom = 0;
				r5.getStock_symbol();
				int count_sub = 0;
				long[] act_vol = r5.getActual_vol(); 
				long[] avail_vol =  r5.getAvail_vol();
				long[] unmatch_vol = r5.getUnmatch_vol();
				int event = -1;
				// Positions are checked only when the order type changes. An unchanged type leaves
				// event at -1, so the alter is sent at once.
				if ( ordInfo.getSETOrderType() != getaOrderEntryControl().getOrderType()) {
					// When same-series positions may be used, a change to close is refused if any
					// series has less available volume than the remaining volume. The loop stops
					// at the first such series.
					if(r5.getCan_pos_same_serie_flag() == 'Y') {
						if (getaOrderEntryControl().getOrderType() == 'C') {
							for  ( int i=0; i < count; i++ )  {
								if (avail_vol[i] < vol) event = 1 ;  
								if (event != -1) break;
							}
						}
					}	else {
							// Otherwise a change to close applies the same available-volume test,
							// and a change to open is refused when any series has actual or
							// unmatched volume.
							if (getaOrderEntryControl().getOrderType() == 'C') {
								for  ( int i=0; i < count; i++ )  {
									if (avail_vol[i] < vol) event = 1 ;  
								}
							} else {
								for  ( int i=0; i < count; i++ ) {
								if ((act_vol[i] + unmatch_vol[i]) != 0) event = 2 ;  
								}
							}
					}
				}
				// -1 sends the Oot alter with force flag '2', marks it sent and leaves the panel.
				// 1 and 2 show the reason and return to the order type field.
				switch ( event ) {
							case -1 :
										changeMessage(0,this.generateOot('2') );
										alreadtSend = true;
										ready_to_send = false;
										this.generateBackKey();
										break;
							case 0 : 
										IFisdSystem.println("0");
										break;
							case 1 :
										this.showErrorMessage(" No Position To Close",false);
										state = ST_OT;
										setStateComponent();
										break;
							case 2 : 
										this.showErrorMessage(" Cannot change to open  with this instrument",false);
										state = ST_OT;
										setStateComponent();
									
										break;
				}
			}
		}
	}
	/**
	 * updateBsctByTime method comment.
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	/**
	 * updateBsctSometimes method comment.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Refreshes floor and ceiling when an updated Securities object matches the altered
		// instrument.
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec =  SecuritiesTable.getSecBySymbol(	SecurityFunction.TTF_TDR_ToNormalStock(ordInfo.getSecSymbol()));
				// An unknown order instrument ends the whole update.
				if (sec == null)
					return;
				Securities s =(Securities) updatedBsctObj[i];
				if (sec.getSecNumber() == s.getSecNumber()) {
					getStockInfoGrid().setGridCell(0,1,KnFormat.getDouble(s.getFloor(),s.getDecInPrice(),true));
					getStockInfoGrid().setGridCell(0,3,	KnFormat.getDouble(s.getCeiling(),s.getDecInPrice(),true));
				}
			}
		}
	}
	
	/**
	 * Return the TextTime property value.
	 */
	private TextFixLength getTextTime() {
		// Time entry for the TIME condition. At most 8 characters, the HH:MM:SS form, fit.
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
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textTime;
	}
	/**
	 * Same forwarding as the other connEtoC wrappers, for the time field and the session choice.
	 */
	private void connEtoC21(java.awt.event.KeyEvent arg1) {
		try {
			this.textTime_KeyPressed(arg1);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC23(java.awt.event.KeyEvent arg1) {
		try {
			this.textTime_KeyReleased(arg1);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Enter or Right accepts only a complete valid HH:MM:SS time, which then goes to the order
	 * type. A blank or invalid time keeps the user in the time field.
	 */
	private void textTime_KeyPressed(java.awt.event.KeyEvent keyEvent){
		hideErrorMsgLabel();
		
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
			if (!StringUtils.blank(getTextTime().getText())) {
				if(!chkValidForTime(getTextTime().getText())){
					showErrorMessage("Invalid Time",false);
					state = ST_TIME;
				} else {
					getaOrderEntryControl().setCondTime(getTextTime().getText());
					state = ST_OT;
				}
			} else {
				state = ST_TIME;
			}
				
				setStateComponent();
				break;
			// Left returns to the date field without storing the time.
			case KeyEvent.VK_LEFT:{
				 state = ST_DATE;
				 setStateComponent();
				 break;
				}
		}
	}
	
	private void textTime_KeyReleased(java.awt.event.KeyEvent keyEvent){
	}
	/**
	 * set format time and check valid
	 */
	public void setFormatForTime(TextField setTF){
		// Formats the time text while it is being typed. At length 2 the hours are checked, at 5
		// the minutes and at 8 the seconds, and ":" is appended unless the time is complete. For
		// example, "09" becomes "09:", "09:30" becomes "09:30:", and "09:75" shows Invalid Time.
		if(setTF==null){
			IFisdSystem.println("Can't set format correctly for time");
			return;
		}
		String tmpTime = setTF.getText().trim();
		// Check length time [HH], [HH:MM] or [HH:MM:SS] length = 2, 5 or 8
		if(tmpTime.length()==2||tmpTime.length()==5||tmpTime.length()==8){
			
			// Only two characters mean the hour part is being checked. Longer values check minutes
			// or seconds.
			boolean HH = tmpTime.length()==2;
			if(this.isValidHHMM(HH,tmpTime)){
			
				if(tmpTime.length()!=8)	tmpTime+= ":" ; // append separator until the time is complete
				setTF.setText(tmpTime);
				
				// The text is selected and the caret is then placed at its end.
				setFocusAtTF(setTF);// Set Focus and select all
				
				setCaretPositionOfTF(setTF,setTF.getText().trim());  // Set Caret position in time
			}else{ 
				showErrorMessage("Invalid Time",false);
				setFocusAtTF(setTF);
			}
		}
	}
	
	/**
	 * Check the last entered time part (hours, or minutes/seconds) is in range
	 */
	public boolean isValidHHMM(boolean isHH,String chkTime){
		// Parses the last part: the seconds after two colons, the minutes after one, or otherwise
		// the whole text as hours. Hours must be 0 to 23 and minutes or seconds 0 to 59. Non-digit
		// text makes parseInt throw.
		int time;
		if(chkTime.length()==8 && chkTime.charAt(2)==':' && chkTime.charAt(5)==':'){
			time = Integer.parseInt(chkTime.substring(6)); // [SS]  
		}else if (chkTime.length()==5 && chkTime.charAt(2)==':'){
			time = Integer.parseInt(chkTime.substring(3)); // [MM] 
		}else{
			time = Integer.parseInt(chkTime); // [HH] 
		}
			
		if(isHH)return (time>=0&&time<24);
			else return (time>=0&&time<60);
	}
	
	/**
	 * Check whether the stop instrument's market is after close
	 */
	private boolean isATCPeriodStop(){
		// Returns true only when the stop instrument is known and its market status is after
		// close.
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText().trim());
		if(sec == null) 	return false;
		mkStatus =sec.getMkstatus();

		if(mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.getScCode())){
			return  true;
		} 
	
		return false;
	}
	/**
	 * set focus at time text field
	 */
	public void setFocusAtTF(TextField setTF){
		// Selects the whole text before requesting the focus, so that typing replaces it.
		if (setTF == null) {
			IFisdSystem.println("Error! can't request focus at component");
			return ;
		}
		setTF.setSelectionStart(0);
		setTF.setSelectionEnd(setTF.getText().length());
		setTF.requestFocus();		
	}
	
	/**
	 * check valid time text field By [HH:MM:SS]
	 */
	public boolean chkValidForTime(String chkTime){
		// Accepts only the exact HH:MM:SS form within range. For example, "23:59:59" passes and
		// "24:00:00" fails. Non-digit parts make parseInt throw, which the calling wrapper
		// swallows.
		if(chkTime == null)	return false;
			boolean valid = false;
			if(chkTime.length()==8&&chkTime.charAt(2)==':'&&chkTime.charAt(5)==':'){			
				int HH =Integer.parseInt(chkTime.substring(0,2)); // [HH]  
				int MM =Integer.parseInt(chkTime.substring(3,5)); // [MM]  	
				int SS =Integer.parseInt(chkTime.substring(6)); // [SS]  
				valid = (HH>=0&&MM>=0&&SS>=0)&&(HH<24&&MM<60&&SS<60);
			}			
			return valid;
		}

	
	/**
	 * Set caret position at the end of the entered time
	 */
	public void setCaretPositionOfTF(TextField setTF,String value){
		// In every case the caret ends at the text length. Lengths 3 and 5 give the same result as
		// the default.
		if (value == null) return ;
		int position = 0;
		
		switch (value.length()) {			
			case 3:{position = 3; break;}
			case 5:{position = 5; break;}
			default: position = value.length();
		}
		setTF.setCaretPosition(position);
	}
	
	/**
	 * Return the sessionChioce property value.
	 */
	private Choice getsessionChioce() {
		// The bounds here are replaced by setLocationText when the first order is shown.
		if (sessionChioce == null) {
			try {
				sessionChioce = new Choice();
				sessionChioce.setName("sessionChioce");
				sessionChioce.setBackground(Color.white);
				sessionChioce.setBounds(378, 3, 80, 20);
				sessionChioce.setVisible(false);
				sessionChioce.setForeground(Color.black);
				sessionChioce.setFont(new Font("Arial", Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return sessionChioce;
	}
	
	private void connEtoC22(java.awt.event.KeyEvent arg1) {
		try {
			this.sessionChoice_KeyPressed(arg1);
			
		} catch (java.lang.Throwable ivjExc) {
		
			handleException(ivjExc);
		}
	}
	
	private void connEtoC24(java.awt.event.KeyEvent arg1) {
		try {
			this.sessionChoice_KeyReleased(arg1);
			
		} catch (java.lang.Throwable ivjExc) {
		
			handleException(ivjExc);
		}
	}
	
	private void sessionChoice_KeyPressed(java.awt.event.KeyEvent keyEvent){
		
	
		// Enter or Right with a selected session stores it in the control and in the stop grid's
		// session column, whichever state led here, then goes to confirm. With nothing selected
		// the user returns to the stop condition.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
				getaOrderEntryControl().setCondSession(getsessionChioce().getSelectedItem());
				this.getEntryStopConditionGrid().setGridCell(0, COL_STOP_SESSION, getsessionChioce().getSelectedItem().trim());
				
					state = ST_CONFIRM;
				}else{
					state = ST_STOP_CON;
				}
			// Clearing ready_to_send makes the next error-label release only arm sending, as in
			// orderTypeText_KeyPressed.
			ready_to_send = false;
			setStateComponent();
			break;
			// Left stores a selected session and returns to the stop condition.
			case KeyEvent.VK_LEFT:{
				if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
					getaOrderEntryControl().setCondSession(getsessionChioce().getSelectedItem());
					this.getEntryStopConditionGrid().setGridCell(0, COL_STOP_SESSION, getsessionChioce().getSelectedItem().trim());
				}
	 		state = ST_STOP_CON;
					setStateComponent();
					break;
				 
				}
		}
	}
	
	private void sessionChoice_KeyReleased(java.awt.event.KeyEvent keyEvent){
		
	}
	
	/**
	 * Logs a message together with the account editor text and the stop instrument text. Empty
	 * messages are skipped.
	 */
	private void writeErrorFromClient(String msg){
		if(msg==null||msg.length()==0) return ;
			String acc = this.getAccountText().getText();
			String symbol = "Symbol: ";
				symbol += this.getsInstrumentText().getText();
				IFisdSystem.printerr(getScreen().getScreenClassName(),acc+" "+symbol+" "+msg);
		}
	
	/**
	 * Prints the alter message's fields in a block. The order type 'P' is printed as OPEN and any
	 * other type as CLOSE.
	 */
	public void logMsg(OrderMessageBase msg) {
		if (msg instanceof Oot) {
			Oot order = (Oot) msg;
			IFisdSystem.printerr(getScreen().getScreenClassName(),
					"\t\t");
			IFisdSystem.printerr("","************************************ ALTER ORDER TRADER***************************************\t\t");
			IFisdSystem.printerr("","CustID:  " + order.getAccountID() + "  A/O:  "+order.getTraderID()+"\t\t");
			IFisdSystem.printerr("","ORDER NO#:  "+ order.getOrderNo() + 
								 "  " + (order.getOrderType() == 'P' ? "OPEN  " : "CLOSE  ") +
								 "  INSTRUMENT:  " + this.getaOrderEntryControl().getSecSymbol() + 
								 "  VOLUME:  "+ order.getVolume()+
								 "  PRICE:  "+ order.getPrice() +
								 "  SHOW PRICE:  "+ order.getShowPrice() + "\t\t");
			IFisdSystem.printerr("","CONDITION:  "+ order.getCondition()+ "  PUBLISH:  "+ order.getPublish());
			IFisdSystem.printerr("","SERVICE TYPE:  "+ order.getServiceType()+"\t\t");
			IFisdSystem.printerr("","STOP CONDITION:  "+ (order.getStopInstrument().length()>0?order.getStopInstrument():"No Stop Confition") + "  PRICE STOP CONDITION:  "+ (order.getStopPrice().length()>0 ? order.getStopPrice() : "\t\t 0.00") );
			IFisdSystem.printerr("","****************************************************************************************");
		}
	}
	private String[] intersectForeach(String[] arr1, String[] arr2) {
		// Returns the trimmed strings found in both arrays, in arr1 order, with one entry for each
		// matching pair. For example, {"A","B"} and {"B","C"} give {"B"}. No match gives an empty
		// array.
		StringBuffer session = new StringBuffer();
		for (int i = 0; i < arr1.length; i++) {
			for (int r = 0; r < arr2.length; r++) {
				if (arr1[i].trim().equals(arr2[r].trim())) {
					session.append(arr1[i].trim() + ",");
				}
			}
		}
		// The trailing comma is removed before splitting, so the last item is not followed by an
		// empty string.
		if (session.toString().equals(""))
			return new String[0];

		return session.toString()
				.substring(0, session.toString().length() - 1).split(",");

	}
	
	private void addsessionfromStock() {

	}
	public boolean isWarningFromSET() {
		return this.warningFromSET;
	}


	public void setWarningFromSET(boolean warningFromSET) {
		this.warningFromSET = warningFromSET;
	}

}
