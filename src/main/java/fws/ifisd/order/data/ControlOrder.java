/*
 * Validates the order actions keyed on a trading screen (a new order, a cancel, a price change and
 * an account change) and builds the request message that each one sends. Every public check copies
 * the fields of the ObjectOrder it is given into this instance, then runs private checks in a
 * fixed order. Each check leaves a code in errorCode, and the public check writes back onto the
 * order the text from the subclass's getErrorString and a state constant such as ST_CONFIRM or
 * ST_SEND_MSG_OAT. When the checks pass, a message object is built and stored both on the order
 * and in one of the message fields, where getMessage hands it out and marks the order as sent. A
 * later call, with the server's reply as the order's update message, takes the reply branch
 * instead, which may prompt for an approval answer and build a follow-up message from it; because
 * all of this state lives in fields, setBaseScreen must come before any check and each call
 * replaces the previous order's state.
 */
package fws.ifisd.order.data;

import fs.ifisd.util.UtilString;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.GroupStatusTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.msg.order_web.A_1;
import fws.ifisd.order.msg.order_web.Oae;
import fws.ifisd.order.msg.order_web.Oat;
import fws.ifisd.order.msg.order_web.Oav;
import fws.ifisd.order.msg.order_web.Obc;
import fws.ifisd.order.msg.order_web.Obe;
import fws.ifisd.order.msg.order_web.Obt;
import fws.ifisd.order.msg.order_web.Obv;
import fws.ifisd.order.msg.order_web.Oct;
import fws.ifisd.order.msg.order_web.Odt;
import fws.ifisd.order.msg.order_web.Okt;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.order.msg.order_web.R_1;
import fws.ifisd.order.msg.order_web.Rdt;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Subclasses supply only getErrorString, which every public check calls after setting errorCode
 * and before storing the state on the order.
 */
public abstract class ControlOrder {


	/**
	 * Codes from 1000 up are the results that the checks return and that the public entry points
	 * store on the order with setState; the NOT_KEY_ codes are stored as error codes when a keyed
	 * field is null.
	 */
	public static final int NOT_KEY_STOCK = 1000;

	public static final int NOT_KEY_VOLUME = 1001;

	public static final int NOT_KEY_PRICE = 1002;

	public static final int NOT_KEY_ACCOUNT = 1003;

	public static final int ST_SIDE_ERR = 1004;

	public static final int ST_STOCK_ERR = 1005;

	public static final int ST_VOLUME_ERR = 1006;

	public static final int ST_PRICE_ERR = 1007;

	public static final int ST_ACCOUNT_ERR = 1008;

	public static final int ST_PUBLISH_ERR = 1009;

	public static final int ST_CONDITION_ERR = 1010;

	public static final int ST_TRUSTEE_ERR = 1011;

	public static final int ST_ORDER_TYPE_ERR = 1012;

	public static final int ST_CONFIRM = 1013;

	public static final int ST_SEND_MSG_A1 = 1014;

	public static final int ST_SEND_MSG_OAC = 1015;

	public static final int ST_SEND_MSG_OAE = 1016;

	public static final int ST_SEND_MSG_OAT = 1017;

	public static final int ST_SEND_MSG_OAV = 1018;

	public static final int ST_SEND_MSG_OCT = 1019;

	public static final int ST_SEND_MSG_OKT = 1020;


	/**
	 * Approval states. The ones used here (decrease foreign, by you, by other) are returned while
	 * the order waits for an answer stored on the ObjectOrder, which the next call reads in
	 * checkApproveAfterSendMsg or checkApproveAfterSendChgAccMsg.
	 */
	public static final int ST_APPROVE_VALUE_BETWEEN_XY_MILLION = 1021;

	public static final int ST_APPROVE_VALUE_GT_THAN_X_MILLION = 1022;

	public static final int ST_APPROVE_PRICE_LIMIT = 1023;

	public static final int ST_APPROVE_DECREASE_FOREIGN = 1024;

	public static final int ST_APPROVE_ORDER_BY_YOU = 1025;

	public static final int ST_APPROVE_ORDER_BY_OTHER = 1026;

	public static final int ST_APPROVE_ORDER_BY_INVESTOR = 1027;

	public static final int ST_SEND_ORDER_COMPLETE = 1028;

	public static final int ST_BEFORE_SEND_ORDER_FAIL = 1029;

	public static final int ST_AFTER_SEND_ORDER_FAIL = 1030;

	public static final int ST_APPROVE_SHORT_SALE_LAST_ZERO = 1031;

	public static final int ST_APPROVE_SHORT_SALE_PRICE_LT_LAST = 1032;

	public static final int ST_APPROVE_OSS_PERCENT_LIMIT_OPEN = 1033;

	public static final int ST_CANNOT_CANCEL_ORD = 1100;


	public final static int ST_CANNOT_CHANGE_PRICE = 1200;

	public final static int ST_CHANGE_PRICE = 1201;

	public final static int ST_SEND_MSG_OOT = 1202;

	public final static int ST_CANNOT_CHANGE_ACCOUNT = 1400;

	public final static int ST_READY_TO_CHG_ACC = 1401;

	public final static int ST_SEND_MSG_ODT = 1402;

	public final static int ST_APPROVE_CHANGE_ACC = 1403;

	/**
	 * View states, returned by checkKeyOrder after a send and chosen from the letter in the
	 * order's confirm status; each pairs with the ORD_IS_ code whose value is 1000 higher, e.g.
	 * ST_VIEW_ORD_IS_MATCH 1300 with ORD_IS_MATCH 2300.
	 */
	public final static int ST_VIEW_ORD_IS_MATCH = 1300;

	public final static int ST_VIEW_ORD_IS_OPEN = 1301;

	public final static int ST_VIEW_ORD_IS_CANCEL = 1302;

	public final static int ST_VIEW_ORD_IS_REJECT = 1303;

	public final static int ST_VIEW_ORD_IS_APPROVE = 1304;

	public final static int ST_VIEW_ORD_IS_PENDING_CANCEL = 1305;

	public final static int ST_VIEW_ORD_IS_SET_CANCEL = 1306;

	public final static int ST_VIEW_ORD_IS_DISAPPROVE = 1307;


	/**
	 * Codes from 2000 up are message codes put into errorCode for getErrorString to render;
	 * checkErrorMsgLabel lists those that mark an order as not in error.
	 */
	public static final int WARN_STOCK_HAVE_FLAG = 2000;

	public static final int WARN_LAST_TRADE_ZERO = 2001;

	public static final int WARN_PRICE_MUST_GE_THAN_LAST_TRADE = 2002;

	public static final int WARN_VALUE_BETWEEN_XY = 2003;

	public static final int WARN_VALUE_GT_X = 2004;

	public static final int APPROVE_ORDER = 2005;

	public static final int DISAPPROVE_ORDER = 2006;

	public static final int CANCEL_ORDER = 2007;

	public static final int ORDER_HAS_NOT_APPROVED = 2008;

	public static final int SENDING_MSG = 2009;

	public static final int ERROR_FROM_SERVER = 2010;

	public static final int SIDE_INVALID = 2011;

	public static final int CANNOT_KEY_CONDITION_PRICE = 2012;

	public static final int DONT_HAVE_BASKET_NUMBER = 2013;

	public static final int INVALID_BOARD_FOR_BASKET = 2014;

	public static final int SYMBOL_ONLY_SET50 = 2015;

	public static final int BASKET_PRICE_PERCENT_LIMIT = 2016;

	public static final int PRICE_INVALID = 2017;

	public static final int SIDE_INVALID_EXCEL = 2018;

	public final static int CON_INVALID = 2019;

	public final static int TTF_INVALID = 2020;

	/**
	 * Reasons for refusing a cancel, all reported with the state ST_CANNOT_CANCEL_ORD.
	 */
	public final static int CANNOT_CANCEL_ORD = 2100;

	public final static int CANNOT_CANCEL_ORD_USER_NOT_ALLOW = 2101;

	public final static int CANNOT_CANCEL_MATCHED_ORD = 2102;

	public final static int CANNOT_CANCEL_REJECTED_ORD = 2103;


	/**
	 * CANNOT_CHANGE_PRICE covers every refusal in checkCanChangePrice; CONFIRM_CHANGE_ORDER and
	 * CHANGE_PRICE_CONPLETE mark the two passes of checkChangePriceOrder.
	 */
	public final static int CANNOT_CHANGE_PRICE = 2200;

	public final static int CONFIRM_CHANGE_ORDER = 2201;


	public final static int CHANGE_PRICE_CONPLETE = 2202;

	/**
	 * Set when the confirmed order's service type fails the cross-service check in
	 * checkChangeAccount.
	 */
	public final static int ACC_NOT_MATCHED_SERVICE_TYPE = 2400;

	public final static int ORD_IS_MATCH = 2300;

	public final static int ORD_IS_OPEN = 2301;

	public final static int ORD_IS_CANCEL = 2302;

	public final static int ORD_IS_REJECT = 2303;

	public final static int ORD_IS_APPROVE = 2304;

	public final static int ORD_IS_PENDING_CANCEL = 2305;

	public final static int ORD_IS_SET_CANCEL = 2306;

	public final static int ORD_IS_DISAPPROVE = 2307;

	public static final int ERR_RIGHT_AS = 1;

	/**
	 * When false, checkAccount also requires a non-blank symbol.
	 */
	private boolean FISSTDX = false;

	/**
	 * When true, a non-foreign customer keying a symbol that contains '+' is let through:
	 * checkAccount sets WARNNING and then clears it to NO_ERR.
	 */
	private boolean FISBRK = true;

	/**
	 * Board codes held in board. setBoard keeps oddlot in step, and an odd board makes the message
	 * builders send condition 'O'.
	 */
	private static final char MAINBOARD = 'M';

	private static final char ODDBOARD = 'O';

	private static final char FOREIGNBOARD = 'F';

	private static final char NOBOARD = ' ';

	/**
	 * Static, so setLocalCutForeignStyle changes the style for every instance. checkUpdate and
	 * checkUpdateChgAcc compare it with the three constants below to decide when to ask about a
	 * decrease in foreign volume, and a 'Y' answer copies it into the decrease-foreign choice.
	 */
	private static char localCutForeignStyle = 'N';

	private static char localCutForeign_Standart = '1';

	private static char localCutForeign_Partial = '2';

	private static char localCutForeign_AuthenApprove = '3';

	/**
	 * Starts as a blank so getSide().charAt(0) works before any order is loaded; checkSide rejects
	 * a blank side.
	 */
	private String side = " ";

	/**
	 * Raw keyed values copied from the ObjectOrder at the start of each public check; the checks
	 * parse them into the value fields below.
	 */
	private String symbol;

	private String volume;

	private String price;

	private String account;

	private String publish;

	private String condition;

	private String trusteeFlag;

	private String orderType;

	private String sellLocalCutLending;

	/**
	 * Parsed values set by checkVolume, checkPrice, checkPublish and the condition and order type
	 * setters; the generate methods read these rather than the raw strings.
	 */
	private long valueVolume;

	private double valuePrice;

	private long valuePublish;

	private char valueCondition = ' ';

	private char valueOrderType = ' ';

	/**
	 * Stored in overrideFlag by checkUpdate to record who must approve an order the server held.
	 */
	private final int APPROVE_BY_OTHER = 0;

	private final int APPROVE_BY_YOU = 1;

	private final int DECRESE_FOREIGN = 9;

	private final int SET_TO_NORMAL = -1;

	private final int APPROVE_MAX_VALUE = 2;

	/**
	 * The order being checked; every public entry point replaces it, so nothing from one order is
	 * read for the next.
	 */
	private ObjectOrder objOrder;

	private BaseScreen baseScreen;

	private int percentBasketPriceLimit = 3;

	public static final int ORDER_ENTRY = 0;

	public static final int BASKET_ENTRY = 1;

	public static final int EXCEL_ENTRY = 2;

	/**
	 * One of ORDER_ENTRY, BASKET_ENTRY or EXCEL_ENTRY; checkVolume returns an odd-lot volume as an
	 * error only for BASKET_ENTRY.
	 */
	public int keyOrderType = 0;

	/**
	 * Passed to checkForKeyCondition; when false, checkPrice also refuses an ATO price.
	 */
	private boolean canCondition;

	/**
	 * Switches that let a lock record block buying or selling in checkAccount.
	 */
	private boolean lockStockBuy;

	private boolean lockStockSell;

	/**
	 * Turns on the order value test at the end of the numeric branch of checkPrice; maxValue and
	 * minValue give its thresholds when maxValue is non-empty.
	 */
	private boolean warningValueGT3million;

	private String maxValue;

	private String minValue;

	private String typeForLocalCutForeign;

	/**
	 * Pending request messages. getMessage returns the first non-null one in a fixed order, so
	 * clearMessageKeyOrder nulls them before each new order is checked.
	 */
	private A_1 a_1;

	private Oat oat;

	private Oae oae;

	private Oav oav;

	private Okt okt;

	private Oct oct;

	private Oot oot;

	private Odt odt;

	/**
	 * True when the current user's type is not 'T'. Each public check sets it; it selects the
	 * investor message Oav and skips the trader-only account checks and the local cut foreign
	 * step.
	 */
	private boolean investor;

	private SecurityData securityData;

	private String normal_symbol;

	private char board;

	private char accountType;

	/**
	 * Result slot shared by all checks: each check overwrites it, later steps compare it with
	 * NO_ERR, and getErrorString renders it, which is why many checks reset it to NO_ERR before
	 * their own tests.
	 */
	private int errorCode;

	/**
	 * Set by setStartATC: 'C' for RUNOFF, 'K' for CLOSE, a blank otherwise.
	 */
	private char startATC = ' ';

	/**
	 * Set through setAfterCloseTime. After close, the ATO time test and the price range test are
	 * skipped, order type "R" is refused, and checkMessageKeyOrder builds an Oae.
	 */
	private boolean afterCloseTime;

	private char decreaseForeign = 'N';

	/**
	 * First character of each comma-separated entry of typeForLocalCutForeign, passed to the local
	 * cut foreign decision.
	 */
	private char[] typeForLocalCutForeignArr;

	private static final char DELIMETER = ',';

	private long basketNo;

	private boolean basketOnlySet50;

	private String Password;

	private boolean skipWarning;

	/**
	 * Display form of the price: either a number tidied by setShowPrice or a keyword such as ATO,
	 * ATC, MKT or MTL, which the condition and matrix checks compare against.
	 */
	private String ShowPrice;

	private boolean oddlot = false;

	private String limitSecurityType;

	private long limitVolumeOfSecurityType;

	private double limitValueOfSecurityType;


	/**
	 * Stop condition: the instrument to watch, the comparison text matched against sstopCondition,
	 * and the trigger price.
	 */
	private String stopSecSymbol = "";

	private String stopPrice;
	private String stopCondition;
	private double valueStopPrice;

	private String trustee = "";

	private String normStopSymbol = null;

	private String normSymbol = null;

	/**
	 * When true, investors are refused combination symbols in checkSymbol and negative prices in
	 * checkPrice even for combinations.
	 */
	public boolean checkCombination = false;

	/**
	 * Set by checkSymbol from the security's combination flag. It exempts the price from the zero
	 * test, and non-investors from the negative test; it also blocks publish volumes and ATO or
	 * ATC prices.
	 */
	private boolean isCombination = false;

	private boolean isStopCombination = false;

	private boolean checkStopCombination = false;
	/**
	 * Side value for an exercise order. Such an order passes the suspend flag test in checkSymbol,
	 * and an Oat built for it carries a blank side.
	 */
	public static final String EXERCISE = "E";

	public static final char BUY = 'B';

	public static final char SELL = 'S';

	private String EEValue;

	private int boardLot = 0;

	/**
	 * Reference price last chosen by checkPrice on its numeric branch.
	 */
	private double closeprice;

	private boolean GT3million_error = false;

	private String aoName = "";

	private String aoID = "";

	private String accountName = "";

	private String date = "";

	private String time = "";

	/**
	 * Static and not final: the minimum for both the order volume and the publish volume in
	 * checkPublish, shared by every instance.
	 */
	public static int PUB_VOLUME = 10;
	/**
	 * Length of a dd/MM/yyyy date; checkValidDate rejects any other length.
	 */
	private static final int DATE_LENGTH = 10;

	/**
	 * The position of the matching entry is sent as the one-digit stop condition, e.g. "LAST>=" is
	 * at index 5 and goes out as '5'. A blank stop condition goes out as '0', while a non-blank
	 * one that matches nothing leaves index -1, whose first character '-' is sent.
	 */
	private static final String[] sstopCondition =
			new String[] { "no stop condition", "BID>=", "BID<=", "ASK>=", "ASK<=", "LAST>=", "LAST<=", };

	/**
	 * Parallel to condSession: checkSymbol maps each session name here to the code at the same
	 * position, so MORNING and DAY both become O1.
	 */
	private String[] condSessionString = new String[] { "STARTUP", "PRE-MORNING", "MORNING", "DAY", "INTERMISSION",
			"PRE-AFTERNOON", "AFTERNOON", "PRE-SETTLEMENT", "SETTLEMENT", "INTERMISSION2", "INTERMISSION3",
			"PRE-NIGHT", "NIGHT", "CLOSED", };

	private String[] condSession = new String[] { "S", "P1", "O1", "O1", "B1", "P2", "O2", "PS", "ST", "B2", "B3", "PN",
			"ON", "C", };

	/**
	 * Session stages after the current market stage, keyed by stage code with their position in
	 * the configured list; checkSymbol rebuilds it for every order.
	 */
	@SuppressWarnings("unchecked")
	private Hashtable conditionSession = new Hashtable();

	/**
	 * Session name to stage code, filled from the two arrays above; checkOrderMatrix looks a keyed
	 * session name up here and then looks the code up in conditionSession.
	 */
	@SuppressWarnings("unchecked")
	private Hashtable allCondSession = new Hashtable();

	/**
	 * Stage code sent as the session status when the condition is 'S'; checkKeyOrder resets it to
	 * a blank.
	 */
	private String condSess;

	/**
	 * Expiry date with slashes and spaces removed, stored by setValueDate only when the date
	 * passes its test.
	 */
	private String valueDate = "";

	private boolean IPO_ERROR = false;

	private int overrideFlag = 9;

	private char answerOverride;

	/**
	 * Arguments for the message chosen by checkUpdate; when non-null, checkKeyOrder formats its
	 * error text from them instead of calling getErrorString.
	 */
	String[] messageArgs = null;

	private boolean afterCloseFlag = false;

	/**
	 * Checks the keyed account and, for a symbol containing '+', the customer's foreign type. Most
	 * failures return the OrderErrorMsg code itself rather than ST_ACCOUNT_ERR, and checkKeyOrder
	 * stores whichever value comes back as the order state.
	 */
	private int checkAccount() {
		User view_user;
		// The second call overwrites the first, so a null account ends with ST_ACCOUNT_ERR as both
		// the stored code and the result.
		if (getAccount() == null) {
			setErrorCode(ControlOrder.NOT_KEY_ACCOUNT);
			setErrorCode(ST_ACCOUNT_ERR);
			return ST_ACCOUNT_ERR;
		}
		// Reset here because the zone and symbol steps below only set codes and rely on a single
		// comparison with NO_ERR afterwards.
		setErrorCode(OrderErrorMsg.NO_ERR);
		String acc = getAccount();
		if (acc.trim().length() == 0) {
			setErrorCode(OrderErrorMsg.NO_ACCOUNT);
			return ST_ACCOUNT_ERR;
		}
		// A lock found for this account and symbol blocks the side whose flag is 'N', and only
		// when the matching lockStockBuy or lockStockSell switch is on; e.g. a buy with
		// lockStockBuy true and a buy flag of 'N' gets LOCKED_STOCK.
		LockStock lockStock = LockStockList.getInstance().get(acc, getSymbol());
		if (lockStock != null) {
			switch (getSide().charAt(0)) {
			case 'B':
				if (isLockStockBuy() && (lockStock.getBuyFlag() == 'N')) {
					setErrorCode(OrderErrorMsg.LOCKED_STOCK);
					return ST_ACCOUNT_ERR;
				}
				break;
			case 'S':
				if (isLockStockSell() && (lockStock.getSellFlag() == 'N')) {
					setErrorCode(OrderErrorMsg.LOCKED_STOCK);
					return ST_ACCOUNT_ERR;
				}
				break;
			}
		}
		if (!isInvestor()) {
			try {
				((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
				// The account is looked up only when it differs from the account the trader is
				// viewing, compared without case and after trimming the viewed ID.
				if (!((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim()
						.equalsIgnoreCase(acc))
					if (!((BaseOrderScreen) baseScreen).checkValidAccount(acc)) {
						// An unknown account does not return here: the zone checks below still run
						// and can replace ACCOUNT_NOTEXIST with their own code before the shared
						// test.
						setAccountType(' ');
						setErrorCode(OrderErrorMsg.ACCOUNT_NOTEXIST);
					}

				User trader_user = baseScreen.getApplet().getMsgM().getCurrentUser();
				view_user = ((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser();
				setAccountName(view_user.getAccName());
				setAccountType(view_user.getAccType());
				aoName = view_user.getAoName();
				aoID = view_user.getAoID();
				if (view_user != null) {
					// Key order zone: 'A' allows any account, 'P' needs a viewed customer of type
					// 'P', 'B' needs the same branch unless the trader's branch is 0, and 'G'
					// needs the same group; any other zone adds no test here.
					switch (trader_user.getKeyOrderZone()) {
					case 'A' :
					{
						break;
					}
					case 'P' :
					{
						if (view_user.getCustType() != 'P') {
							setErrorCode(OrderErrorMsg.INVALID_PORT);
						}
						break;
					}
					case 'B' :
						if (trader_user.getBranchID() != view_user.getBranchID()
							&& trader_user.getBranchID() != 0)
							setErrorCode(OrderErrorMsg.INVALID_BRANCH);
						break;

					case 'G' :
					{
						if (trader_user.getGroupID() != view_user.getGroupID()) {
							setErrorCode(OrderErrorMsg.INVALID_GROUP);
						}
						break;
					}
					}
				}
				if (getErrorCode() != OrderErrorMsg.NO_ERR) {
					return getErrorCode();
				}
			} catch (NullPointerException e) {
				// A missing user object along the chain is printed and skipped, so the account is
				// then judged only by the symbol steps that follow.
				e.printStackTrace();
			}

		}

		// Replaces the value checkSymbol stored with the plain symbol from TTF_TDR_ToNormalStock,
		// for the steps that read normal_symbol later.
		setNormal_symbol(SecurityFunction.TTF_TDR_ToNormalStock(getSymbol()).trim());
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}
		account = acc;
		if (!isFISSTDX()) {
			if ((getSymbol() == null) || (getSymbol().trim().length() == 0)) {
				setErrorCode(OrderErrorMsg.NO_STOCK);
			}
		}
		if (getSymbol() != null && !getSymbol().equalsIgnoreCase("")) {
			// A '+' in the symbol needs a foreign customer type, 'F' or '0': for an investor this
			// is taken from the current user; for a trader it is taken from the viewed user, and
			// only when an account is keyed.
			if (getSymbol().trim().lastIndexOf("+") != -1) {
				if (isInvestor() && ((baseScreen.getApplet().getMsgM().getCurrentUser().getCustType() != 'F')
					&& (baseScreen.getApplet().getMsgM().getCurrentUser().getCustType() != '0')))
					setErrorCode(OrderErrorMsg.ACCOUNT_NOT_FOREIGN);
				else if (!isInvestor() && acc != null && (acc.trim().length() != 0)) {
					char custType =
							((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
					if (custType != 'F' && custType != '0')
						if (isFISBRK()) {
							// With FISBRK on, the warning code is set and cleared at once, so a
							// non-foreign account passes.
							setErrorCode(OrderErrorMsg.WARNNING);
							setErrorCode(OrderErrorMsg.NO_ERR);
						} else
							setErrorCode(OrderErrorMsg.ACCOUNT_NOT_FOREIGN);
				}
			}
		}
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}
		setErrorCode(OrderErrorMsg.NO_ERR);
		return getErrorCode();
	}

	/**
	 * Reads the user's answer to a prompt raised after a change-account message was sent. A
	 * pending decrease-foreign prompt is handled first and, once answered 'Y' or 'N', builds an
	 * Odt with force flag '0'. An approve-by-other 'Y' builds an Odt with force flag '1', and 'N'
	 * reports the order complete. It returns 0 when no prompt is pending.
	 */
	private int checkApproveAfterSendChgAccMsg(String newAcc) {

		if (objOrder.isApproveDecreaseForeign() && objOrder.getUpdateMsg() != null) {
			// The flag is cleared before the answer is read and set again only when the answer is
			// neither 'Y' nor 'N', so the prompt repeats until one of those is given.
			objOrder.setApproveDecreaseForeign(false);
			if (objOrder.getAnsDecreaseForeign() == 'Y')
				objOrder.setDecreaseForeign(getLocalCutForeignStyle());
			else if (objOrder.getAnsDecreaseForeign() == 'N')
				objOrder.setDecreaseForeign('N');
			else {
				setErrorCode(ST_APPROVE_DECREASE_FOREIGN);
				objOrder.setApproveDecreaseForeign(true);
				return ST_APPROVE_DECREASE_FOREIGN;
			}

			odt = generateOdt('0', newAcc);
			if (odt != null) {
				objOrder.setMessageOrder(odt);
				objOrder.setErrorString("");
				return ST_SEND_MSG_ODT;
			} else {
				odt = null;
				return ST_BEFORE_SEND_ORDER_FAIL;
			}
		}

		if (objOrder.isApproveByOther()) {
			objOrder.setApproveByOther(false);
			if (objOrder.getAnsApproveByOther() == 'Y') {
				odt = generateOdt('1', newAcc);
				if (odt != null) {
					objOrder.setMessageOrder(odt);
					objOrder.setErrorString("");
					return ST_SEND_MSG_ODT;
				} else {
					odt = null;
					return ST_BEFORE_SEND_ORDER_FAIL;
				}
			} else if (objOrder.getAnsApproveByOther() == 'N') {
				return ST_SEND_ORDER_COMPLETE;
			}
		}

		return 0;
	}

	/**
	 * Reads the answer to a prompt raised by checkUpdate after an order was sent, and builds the
	 * message that follows from it. Only one prompt is handled per call, in the order decrease
	 * foreign, approve by you, approve by other. An answer outside the listed letters re-arms the
	 * prompt and returns its ST_APPROVE_ state.
	 */
	private int checkApproveAfterSendMsg() {
		// Cleared first because getMessage returns okt or oct ahead of every other message, so a
		// leftover one would be handed out again.
		okt = null;
		oct = null;
		if (objOrder.isApproveDecreaseForeign()) {
			objOrder.setApproveDecreaseForeign(false);
			// 'Y' stores the local cut foreign style as the decrease-foreign choice and 'N' stores
			// 'N'; either way a new Oat is then built.
			if (objOrder.getAnsDecreaseForeign() == 'Y') {
				setDecreaseForeign(getLocalCutForeignStyle());
			} else if (objOrder.getAnsDecreaseForeign() == 'N') {
				setDecreaseForeign('N');
			} else {
				setErrorCode(ST_APPROVE_DECREASE_FOREIGN);
				objOrder.setApproveDecreaseForeign(true);
				return ST_APPROVE_DECREASE_FOREIGN;
			}
			oat = generateOat();
			if (oat != null) {
				objOrder.setMessageOrder(oat);
				setErrorCode(SENDING_MSG);
				return ST_SEND_MSG_OAT;
			} else {
				oat = null;
				return ST_BEFORE_SEND_ORDER_FAIL;
			}
		}

		else if (objOrder.isApproveByYou()) {
			objOrder.setApproveByYou(false);
			// 'I' ends the order as not approved; 'Y' and 'N' send an Okt with action 'A' or 'D'
			// for the order number in the reply.
			if (objOrder.getAnsApproveByYou() == 'I') {
				setErrorCode(ORDER_HAS_NOT_APPROVED);
				return ST_AFTER_SEND_ORDER_FAIL;
			} else if (objOrder.getAnsApproveByYou() == 'Y') {
				setErrorCode(APPROVE_ORDER);
				okt = generateOkt('A');
				objOrder.setMessageOrder(okt);
				return ST_SEND_MSG_OKT;
			} else if (objOrder.getAnsApproveByYou() == 'N') {
				setErrorCode(DISAPPROVE_ORDER);
				okt = generateOkt('D');
				objOrder.setMessageOrder(okt);
				return ST_SEND_MSG_OKT;
			} else {
				objOrder.setApproveByYou(true);
				setErrorCode(ST_APPROVE_ORDER_BY_YOU);
				return ST_APPROVE_ORDER_BY_YOU;
			}

		} else if (objOrder.isApproveByOther() && (objOrder.getUpdateMsg() != null)) {
			objOrder.setApproveByOther(false);
			if (objOrder.getAnsApproveByOther() == 'Y') {
				setErrorCode(CANCEL_ORDER);
				MessageBase msg = objOrder.getUpdateMsg();
				Obt od = null;
				// Assigning an Obe to an Obt variable compiles only because Obe is a kind of Obt,
				// so both kinds of reply give the order number used here.
				if (msg instanceof Obt)
					od = (Obt) msg;
				else if (msg instanceof Obe)
					od = (Obe) msg;

				// A 'Y' to approve-by-other cancels the held order with an Oct instead of sending
				// anything new.
				oct = generateOct(od.getOrderNo());
				objOrder.setMessageOrder(oct);
				return ST_SEND_MSG_OCT;
			} else if (objOrder.getAnsApproveByOther() == 'N') {
				setErrorCode(ST_SEND_ORDER_COMPLETE);
				return ST_SEND_ORDER_COMPLETE;
			}
			else {
				setErrorCode(ST_APPROVE_ORDER_BY_OTHER);
				objOrder.setApproveByOther(true);
				return ST_APPROVE_ORDER_BY_OTHER;
			}
		}

		return 0;
	}

	/**
	 * Allows a cancel unless the order number is negative, the user's key order zone is 'N', or
	 * the trimmed confirm status is exactly "M" or "R". Each refusal uses the state
	 * ST_CANNOT_CANCEL_ORD with its own message code. A status such as "PX" matches neither and
	 * goes on to build the Oct.
	 */
	public int checkCancelOrder(ObjectOrder objOrd) {
		// Nulls every pending message so that getMessage cannot return one built for an earlier
		// order.
		clearMessageKeyOrder();
		objOrder = objOrd;
		setSecurityData(objOrder.getSecurityData());
		if (objOrder.getOrderNo() < 0) {
			setErrorCode(ControlOrder.CANNOT_CANCEL_ORD);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ControlOrder.ST_CANNOT_CANCEL_ORD);
			return ControlOrder.ST_CANNOT_CANCEL_ORD;
		}
		if (baseScreen.getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
			setErrorCode(ControlOrder.CANNOT_CANCEL_ORD_USER_NOT_ALLOW);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ControlOrder.ST_CANNOT_CANCEL_ORD);
			return ControlOrder.ST_CANNOT_CANCEL_ORD;
		}
		String st_ord = objOrder.getOrdConfirmT().getStatus().trim();
		if (st_ord.equalsIgnoreCase("M")) {
			setErrorCode(ControlOrder.CANNOT_CANCEL_MATCHED_ORD);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ControlOrder.ST_CANNOT_CANCEL_ORD);
			return ControlOrder.ST_CANNOT_CANCEL_ORD;
		}
		else if (st_ord.equalsIgnoreCase("R")) {
			setErrorCode(ControlOrder.CANNOT_CANCEL_REJECTED_ORD);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ControlOrder.ST_CANNOT_CANCEL_ORD);
			return ControlOrder.ST_CANNOT_CANCEL_ORD;
		}
		// Even on success a message code, CANCEL_ORDER, is set so that getErrorString has text for
		// the order.
		oct = generateOct(objOrder.getOrderNo());
		objOrder.setMessageOrder(oct);
		setErrorCode(CANCEL_ORDER);
		objOrder.setErrorString(getErrorString(objOrder));
		objOrder.setState(ST_SEND_MSG_OCT);
		return ST_SEND_MSG_OCT;

	}

	/**
	 * Decides whether the order's price may be changed, without building a message; success only
	 * sets canChangePrice on the order and the state ST_CHANGE_PRICE.
	 */
	public int checkCanChangePrice(ObjectOrder objOrd) {
		objOrder = objOrd;
		OrdersConfirmT ordConT = objOrder.getOrdConfirmT();
		setSecurityData(objOrder.getSecurityData());

		if (ordConT == null) {
			setErrorCode(CANNOT_CHANGE_PRICE);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ST_CANNOT_CHANGE_PRICE);
			return ST_CANNOT_CHANGE_PRICE;
		}

		String ord_status = ordConT.getStatus().trim();

		User user = baseScreen.getApplet().getMsgM().getCurrentUser();
		User vUser = null;
		switch (user.getUserType()) {
		// An investor may change only orders on the account whose ID equals the user ID; a trader
		// is judged by the customer being viewed. For any other user type no zone test is made.
		case ('I') : {
			vUser = user;
			if (!user.getUserID().trim().equals(ordConT.getAccID().trim())) {
				setErrorCode(CANNOT_CHANGE_PRICE);
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(ST_CANNOT_CHANGE_PRICE);
				return ST_CANNOT_CHANGE_PRICE;
			}
			break;
		}
		case ('T') :
			vUser = ((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser();
			break;
		}
		if (vUser != null) {
			// Here an unknown zone and zone 'N' both refuse, and 'B' still allows a trader whose
			// branch is 0.
			switch (user.getKeyOrderZone()) {
			case 'A' : {
				break;
			}
			case 'B' : {
				if (user.getBranchID() != vUser.getBranchID() && user.getBranchID() != 0) {
					setErrorCode(CANNOT_CHANGE_PRICE);
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ST_CANNOT_CHANGE_PRICE);
					return ST_CANNOT_CHANGE_PRICE;
				}
				break;
			}
			case 'G' :
				if (user.getGroupID() != vUser.getGroupID()) {
					setErrorCode(CANNOT_CHANGE_PRICE);
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ST_CANNOT_CHANGE_PRICE);
					return ST_CANNOT_CHANGE_PRICE;
				}
				break;
			case 'N' : {
				setErrorCode(CANNOT_CHANGE_PRICE);
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(ST_CANNOT_CHANGE_PRICE);
				return ST_CANNOT_CHANGE_PRICE;
			}
			case 'P' : {
				if (vUser.getCustType() != 'P') {
					setErrorCode(CANNOT_CHANGE_PRICE);
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ST_CANNOT_CHANGE_PRICE);
					return ST_CANNOT_CHANGE_PRICE;
				}
				break;
			}
			default : {
				setErrorCode(CANNOT_CHANGE_PRICE);
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(ST_CANNOT_CHANGE_PRICE);
				return ST_CANNOT_CHANGE_PRICE;
			}
			
			}
		}
		// Uses the market-wide status, not the security's own, and refuses while it is any of the
		// listed codes.
		char sccode = MsgManager.getInstance().getMktStatus().getScCode();
		if (sccode == 'I'
		|| sccode == 'C'
		|| sccode == 'K'
		|| sccode == 'X'
		|| sccode == 'D'
		|| sccode == 'H') {
			setErrorCode(CANNOT_CHANGE_PRICE);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ST_CANNOT_CHANGE_PRICE);
			return ST_CANNOT_CHANGE_PRICE;
		}

		// the sum is -5 only when none of the status letters D, R, M, X, C is present
		int i = ord_status.indexOf("D") + ord_status.indexOf("R") + ord_status.indexOf("M") + ord_status.indexOf("X") + ord_status.indexOf("C");
		// For example "O" gives -5 and passes, while "PX" has X at index 1 and sums to -3, so it
		// is refused.
		if (i != -5) {
			setErrorCode(CANNOT_CHANGE_PRICE);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ST_CANNOT_CHANGE_PRICE);
			return ST_CANNOT_CHANGE_PRICE;
		}

		// The order's service type must pass the cross-service check against 'M'.
		if (!OrderControlFunction.checkCrossServiceType('M', ordConT.getServiceType())) {
			setErrorCode(CANNOT_CHANGE_PRICE);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ST_CANNOT_CHANGE_PRICE);
			return ST_CANNOT_CHANGE_PRICE;
		}

		objOrd.setCanChangePrice(true);

		setErrorCode(OrderErrorMsg.NO_ERR);
		objOrder.setErrorString(getErrorString(objOrder));
		objOrder.setState(ST_CHANGE_PRICE);
		return ST_CHANGE_PRICE;
	}

	/**
	 * Handles an account change in two passes, chosen by isSendChgAccMsg. Before the change
	 * message is sent, it checks the confirmed order and the new account and builds an A_1 or Odt.
	 * After the send, it reads the answer or reply on the order's update message. Unlike
	 * checkKeyOrder, the fields are filled from the confirmed order rather than the keyed text.
	 */
	public synchronized int checkChangeAccount(ObjectOrder objOrd, String newAccount) {
		objOrder = objOrd;
		clearMessageKeyOrder();
		setSecurityData(objOrder.getSecurityData());

		OrdersConfirmT ordConT = objOrder.getOrdConfirmT();
		String ord_status = ordConT.getStatus();

		setSide(objOrder.getOrdConfirmT().getSide() + "");
		setSymbol(objOrder.getOrdConfirmT().getSecSymbol());
		setVolume(KnFormat.getString(objOrder.getOrdConfirmT().getVolume()));
		setPrice(objOrder.getOrdConfirmT().getOrderPrice());
		setAccount(objOrder.getOrdConfirmT().getAccID());
		setPublish(KnFormat.getString(objOrder.getOrdConfirmT().getPublishVolume()));
		setCondition(objOrder.getOrdConfirmT().getCondition() + "");
		setTrusteeFlag(objOrder.getTrusteeFlag());
		setOrderType(objOrder.getOrdConfirmT().getSETOrderType() + "");
		setSellLocalCutLending(objOrder.getSellLocalCutLending());

		if (getPublish() == null) {
			setValuePublish(0);
		} else {
			setValuePublish(KnFormat.stringToLong(getPublish()));
		}
		if (getCondition() == null) {
			setValueCondition(' ');
		}
		else {
			setValueCondition(getConditionValue(getCondition()));
		}
		if (getTrusteeFlag() == null) {
			setTrusteeFlag("");
		}
		if (getOrderType() == null) {
			setValueOrderType(" ");
		}
		else {
			setValueOrderType(getOrderType());
		}

		int err = OrderErrorMsg.NO_ERR;
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setError(checkErrorMsgLabel(getErrorCode()));
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
			return ST_CANNOT_CHANGE_ACCOUNT;
		}

		setInvestor(baseScreen.getApplet().getMsgM().getCurrentUser().getUserType() != 'T');

		// After a send, the answer to a pending prompt is read first; the update message is
		// treated as the server's reply only when that step returns NO_ERR.
		if (objOrder.isSendChgAccMsg()) {

			if (objOrder.getUpdateMsg() != null && objOrder.isSendOrderMsg()) {
				err = checkApproveAfterSendChgAccMsg(newAccount);
				if (err != OrderErrorMsg.NO_ERR) {
					objOrder.setState(err);
					return err;
				}
			}

			if (objOrder.getUpdateMsg() != null && objOrder.isSendOrderMsg()) {
				err = checkUpdateChgAcc(objOrder.getUpdateMsg(), newAccount);
				if (err != OrderErrorMsg.NO_ERR) {
					objOrder.setState(err);
					return err;
				}
			}

		} else {
			// Needs the current user to be a TraderUser, since the viewed user supplies the branch
			// compared below.
			User trader_user = getBaseScreen().getApplet().getMsgM().getCurrentUser();
			User view_user = ((TraderUser) getBaseScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			ConfirmAccount confirm = new ConfirmAccount();
			confirm.setOrd_number(ordConT.getOrderNo());
			confirm.setTrader_user(trader_user);
			confirm.setOrd_status(ord_status);
			confirm.setAccID(ordConT.getAccID());
			confirm.setMatchVolume(ordConT.getMatchVolume());
			String err_msg = OrderControlFunction.checkAccount(confirm);

			if (!OrderControlFunction.checkCrossServiceType('M', ordConT.getServiceType())) {
				setErrorCode(ACC_NOT_MATCHED_SERVICE_TYPE);
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
				return ST_CANNOT_CHANGE_ACCOUNT;
			}

			// A non-empty text from OrderControlFunction.checkAccount becomes the order's error
			// text as it is.
			err_msg = OrderControlFunction.checkAccount(confirm);
			if (!err_msg.equalsIgnoreCase("")) {
				objOrder.setErrorString(err_msg);
				objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
				return ST_CANNOT_CHANGE_ACCOUNT;
			}

			if (newAccount == null) {
				setErrorCode(OrderErrorMsg.NO_ACCOUNT);
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
				return ST_CANNOT_CHANGE_ACCOUNT;
			}

			if (newAccount.trim().length() <= 0) {
				setErrorCode(OrderErrorMsg.NO_ACCOUNT);
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
				return ST_CANNOT_CHANGE_ACCOUNT;
			}

			// With change order zone 'B', the viewed customer must be in the trader's branch, with
			// no exemption for branch 0; other zones repeat the service type test.
			if (trader_user.getChangeOrderZone() == 'B') {
				if (trader_user.getBranchID() != view_user.getBranchID()) {
					setErrorCode(OrderErrorMsg.INVALID_BRANCH);
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
					return ST_CANNOT_CHANGE_ACCOUNT;
				}

			} else {
				if (!OrderControlFunction.checkCrossServiceType('M', objOrder.getOrdConfirmT().getServiceType())) {
					objOrder.setErrorString(
							OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE)
							+ ", cannot Change Account");
					objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
					return ST_CANNOT_CHANGE_ACCOUNT;
				}
			}

			setErrorCode(OrderErrorMsg.NO_ERR);
			objOrder.setErrorString(getErrorString(objOrder));
			// The new account is passed on trimmed, so surrounding spaces are dropped before any
			// message is built.
			int st = checkMessageChgAcc(newAccount.trim());
			objOrder.setState(st);
			return st;
		}
		// Reached only after a send when neither reply step returned anything but NO_ERR; the
		// order ends in ST_CANNOT_CHANGE_ACCOUNT with the code NO_ERR.
		setErrorCode(OrderErrorMsg.NO_ERR);
		objOrder.setErrorString(getErrorString(objOrder));
		objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
		return ST_CANNOT_CHANGE_ACCOUNT;
	}


	/**
	 * Rechecks a price change on an existing order in two passes. The first pass stops at
	 * ST_CONFIRM with CONFIRM_CHANGE_ORDER, and a call with isConfirm() true builds the Oot. Only
	 * symbol, volume, price and publish are checked; side, account, condition and order type are
	 * not.
	 */
	public synchronized int checkChangePriceOrder(ObjectOrder objOrd) {
		objOrder = objOrd;
		setSecurityData(objOrder.getSecurityData());
		int err = OrderErrorMsg.NO_ERR;
		clearMessageKeyOrder();
		setSide(objOrder.getSide());
		setSymbol(objOrder.getSymbol());
		setVolume(objOrder.getVolume());
		setPrice(objOrder.getPrice());
		setAccount(objOrder.getAccount());
		setPublish(objOrder.getPublish());
		setCondition(objOrder.getCondition());
		setTrusteeFlag(objOrder.getTrusteeFlag());
		setOrderType(objOrder.getOrderType());
		setSellLocalCutLending(objOrder.getSellLocalCutLending());

		if (getPublish() == null) {
			setValuePublish(0);
		} else {
			setValuePublish(KnFormat.stringToLong(getPublish()));
		}

		if (getCondition() == null) {
			setValueCondition(' ');
		}
		else {
			// The condition code is the first letter of the text, so "AUT" gives 'A' here, not the
			// 'U' that getConditionValue gives.
			setValueCondition(getCondition().charAt(0));
		}

		if (getTrusteeFlag() == null) {
			setTrusteeFlag("");
		}

		if (getOrderType() == null) {
			setValueOrderType(" ");
		}

		else {
			setValueOrderType(getOrderType());
		}

		setInvestor(baseScreen.getApplet().getMsgM().getCurrentUser().getUserType() != 'T');

		// Runs in this order because checkSymbol sets normal_symbol, the board and isCombination,
		// which checkVolume and checkPrice read.
		err = checkSymbol();
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(err);
			return err;
		}

		err = checkVolume();
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(err);
			return err;
		}

		err = checkPrice();
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(err);
			return err;
		}

		err = checkPublish();
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(err);
			return err;
		}

		if (!objOrder.isConfirm()) {
			setErrorCode(CONFIRM_CHANGE_ORDER);
			objOrder.setErrorString(getErrorString(objOrder));
			objOrder.setState(ST_CONFIRM);
			return ST_CONFIRM;
		}
		oot = generateOot();
		objOrder.setMessageOrder(oot);
		setErrorCode(CHANGE_PRICE_CONPLETE);
		objOrder.setErrorString(getErrorString(objOrder));
		objOrder.setState(ST_SEND_MSG_OOT);
		return ST_SEND_MSG_OOT;
	}

	private int checkChgAccountUpdate(MessageBase msg) {
		Rdt rdt = null;
		R_1 r1 = null;
		if (msg instanceof R_1)
			r1 = (R_1) msg;

		if (msg instanceof Obt)
			rdt = (Rdt) msg;

		return 0;
	}

	/**
	 * Maps condition names to the one-letter codes put into the messages, e.g. "IOC" to 'I' and
	 * "AUT" to 'U'. The match is case-sensitive, any other text gives a blank, and a null name
	 * throws.
	 */
	public char getConditionValue(String condition) {
		if (condition.equals("IOC"))
			return 'I';
		if (condition.equals("FOK"))
			return 'F';
		if (condition.equals("DATE"))
			return 'D';
		if (condition.equals("EXP"))
			return 'E';
		if (condition.equals("AUC"))
			return 'C';
		if (condition.equals("AUT"))
			return 'U';
		if (condition.equals("SESS"))
			return 'S';
		if (condition.equals("TIME"))
			return 'T';
		else
			return ' ';
	}

	/**
	 * Checks the keyed condition against the price keyword in ShowPrice, the market phase and the
	 * date, then hands the remaining rules to checkForKeyCondition. It reads the condition text
	 * from the order rather than the condition field, and depends on checkSymbol and checkPrice
	 * having set isCombination and ShowPrice; the condition text must be non-null.
	 */
	private int checkCondition() {
		char con = getValueCondition();
		String cond = objOrder.getCondition();

		setErrorCode(OrderErrorMsg.NO_ERR);
		if (con == ' ')
			setErrorCode(OrderErrorMsg.NO_ERR);
		int ret = OrderErrorMsg.NO_ERR;
		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());

		if (sec == null) {
			setErrorCode(OrderErrorMsg.NO_STOCK);
			return OrderErrorMsg.NO_STOCK;
		}

		MarketStatus mktStatus = sec.getMkstatus();
		char scCode = mktStatus.getScCode();

		// In pre-open, an MTL price on a combination security is refused.
		if (MarketStatusFunction.isPreOpen(scCode)) {
			if ((isCombination && getShowPrice().equals("MTL"))) {
				setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
			}
			if (getErrorCode() != OrderErrorMsg.NO_ERR) {
				return getErrorCode();
			}
		}

		if (getShowPrice().equals("MKT") && (cond.equals("TIME") || cond.equals("SESS"))) {
			setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
			return getErrorCode();
		}
		if (getShowPrice().equals("MKT") && !cond.equals("IOC") && !cond.equals("FOK")) {
			setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
		}

		// An empty condition with MKT first gets CONDITION_NOT_ALLOW from the test above and is
		// then overwritten here, so the user sees MKT_PREOPEN_NEED_CONDITION.
		if (getShowPrice().equals("MKT") && (cond == null || cond.length() == 0)) {
			setErrorCode(OrderErrorMsg.MKT_PREOPEN_NEED_CONDITION);
		}

		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}

		// No condition needs no further test.
		if (cond.equalsIgnoreCase("")) {
			setErrorCode(OrderErrorMsg.NO_ERR);
			return getErrorCode();
		}

		if ((cond.equalsIgnoreCase("DATE") || cond.equalsIgnoreCase("EXP")) && MarketStatusFunction.isOpen(scCode)
				&& getShowPrice().equalsIgnoreCase("MKT")) {
			setErrorCode(OrderErrorMsg.CANNOT_DATEEXP_WITH_MP_OPEN);
			return getErrorCode();
		}

		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}
		if ((cond.equalsIgnoreCase("DATE")) || (cond.equalsIgnoreCase("TIME"))) {
			// Only a date that parses and lies before the expiration date is accepted. A malformed
			// date is refused as well.
			if (!checkValidDate(objOrder.getDate()) || !setValueDate(objOrder.getDate())) {
				setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
				objOrder.setErrorString("Date is Over Expire Date");
				objOrder.setError(true);
				return getErrorCode();
			}
		}

		// On success the code is remapped from the full name, so a condition whose code differs
		// from its first letter, such as "AUC" to 'C', gets its right code only here.
		ret = OrderControlFunction.checkForKeyCondition(isCanCondition(), getValuePublish(), getBoard(), getShowPrice(),
				getValueVolume());
		if (ret == OrderErrorMsg.NO_ERR) {
			setValueCondition(getConditionValue(getCondition()));
			setErrorCode(OrderErrorMsg.NO_ERR);
			return getErrorCode();
		} else {
			setErrorCode(ret);
			return ret;
		}
	}

	// false for codes that are warnings, prompts or status notices rather than errors
	private boolean checkErrorMsgLabel(int errCode) {
		if (errCode == WARN_STOCK_HAVE_FLAG ||
				errCode == ST_APPROVE_DECREASE_FOREIGN ||
				errCode == ST_APPROVE_ORDER_BY_YOU ||
				errCode == ORDER_HAS_NOT_APPROVED ||
				errCode == APPROVE_ORDER ||
				errCode == DISAPPROVE_ORDER ||
				errCode == ST_APPROVE_ORDER_BY_OTHER ||
				errCode == ST_APPROVE_ORDER_BY_INVESTOR ||
				errCode == ST_CONFIRM ||
				errCode == ST_SEND_ORDER_COMPLETE ||
				errCode == SENDING_MSG ||
				errCode == WARN_LAST_TRADE_ZERO ||
				errCode == OrderErrorMsg.PRICE_WARN_PERCENT ||
				errCode == OrderErrorMsg.PRICE_WARN_SPREAD ||
				errCode == OrderErrorMsg.OSS_SPREAD_LIMIT ||
				errCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION ||
				errCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION ||
				errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION ||
				errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION ||
				errCode == CONFIRM_CHANGE_ORDER ||
				errCode == CHANGE_PRICE_CONPLETE ||
				errCode == ORD_IS_APPROVE ||
				errCode == ORD_IS_CANCEL ||
				errCode == ORD_IS_MATCH ||
				errCode == ORD_IS_OPEN ||
				errCode == ORD_IS_PENDING_CANCEL ||
				errCode == ORD_IS_SET_CANCEL ||
				errCode == ORD_IS_REJECT)
			return false;
		else
			return true;

	}


	/**
	 * The main key order check. Before the order is sent, it runs the field checks in a fixed
	 * order, each relying on fields the earlier ones set: checkSymbol sets the board,
	 * normal_symbol, isCombination and the session tables; checkVolume sets the volume value;
	 * checkPrice sets the price value and ShowPrice. It then asks for confirmation and builds the
	 * message. After a send, it reads approval answers and the server reply from the update
	 * message, and reports the confirmed status.
	 */
	public final synchronized int checkKeyOrder(ObjectOrder objOrd) {
		objOrder = objOrd;
		setSecurityData(objOrder.getSecurityData());
		int err = OrderErrorMsg.NO_ERR;
		clearMessageKeyOrder();
		setSide(objOrder.getSide());
		setSymbol(objOrder.getSymbol());
		setVolume(objOrder.getVolume());
		// ShowPrice is set from the raw price before any check; checkPrice later sets it again
		// from the cleaned text.
		setShowPrice(objOrder.getPrice());
		setPrice(objOrder.getPrice());
		setAccount(objOrder.getAccount());
		setPublish(objOrder.getPublish());
		setCondition(objOrder.getCondition());
		setOrderType(objOrder.getOrderType());

		setStopSecSymbol(objOrder.getInstCon());
		setStopCondition(objOrder.getCaseCon());
		setStopPrice(objOrder.getPriceCon());
		setDate(objOrder.getDate());
		setTime(objOrder.getTime());
		// A blank session code, so one from an earlier order is not sent; checkOrderMatrix sets it
		// again only for condition 'S'.
		setCondSess(" ");

		setInvestor(baseScreen.getApplet().getMsgM().getCurrentUser().getUserType() != 'T');

		if (getPublish() == null) {
			setValuePublish(0);
		} else {
			setValuePublish(KnFormat.stringToLong(getPublish()));
		}

		if (getCondition() == null || getCondition().trim().length() == 0) {
			setValueCondition(' ');
		}
		else {
			// Only the first letter for now; checkCondition replaces it with the mapped code on
			// success.
			setValueCondition(getCondition().charAt(0));
		}

		if (getOrderType() == null) {
			setValueOrderType(" ");
		}

		else {
			setValueOrderType(getOrderType());
		}

		// The field checks run only while the order has not yet been handed out by getMessage.
		if (!objOrder.isSendOrderMsg()) {
			err = checkSymbol();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkSide();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkVolume();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkPrice();
			if (err != OrderErrorMsg.NO_ERR) {
				// When the price fails, a declined answer ('N') to the value, price limit or OSS
				// prompt is turned back into a blank.
				if (objOrder.getAnsApproveValueGTX() == 'N')
					objOrder.setAnsApproveValueGTX(' ');
				if (objOrder.getAnsApprovePriceLimit() == 'N')
					objOrder.setAnsApprovePriceLimit(' ');
				if (objOrder.getAnsApproveOSS() == 'N')
					objOrder.setAnsApproveOSS(' ');
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkAccount();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkPublish();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkCondition();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkOrderType();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkStopStock();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkStopPrice();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			err = checkOrderMatrix();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

			// The first pass stops here with ST_CONFIRM; a call with isConfirm() true runs every
			// check again before building the message.
			if (!objOrder.isConfirm()) {
				setErrorCode(ST_CONFIRM);
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(ST_CONFIRM);
				return ST_CONFIRM;
			}

			// Its result, such as ST_SEND_MSG_OAT, becomes the order state at the end unless an
			// update message is also present.
			err = checkMessageKeyOrder();
		}

		if (objOrd.getUpdateMsg() != null) {
			err = checkApproveAfterSendMsg();
			if (err != OrderErrorMsg.NO_ERR) {
				objOrder.setError(checkErrorMsgLabel(getErrorCode()));
				objOrder.setErrorString(getErrorString(objOrder));
				objOrder.setState(err);
				return err;
			}

		}

		// The server reply is read only after getMessage has handed the order out.
		if (objOrder.getUpdateMsg() != null && objOrder.isSendOrderMsg()) {
			err = checkUpdate(objOrder.getUpdateMsg());
			if (err != OrderErrorMsg.NO_ERR) {
				// When checkUpdate left message arguments, the text is formatted from them with
				// the returned code instead of coming from getErrorString.
				if (messageArgs != null) {
					String message = OrderErrorMsg.getInstance().getMsg(err, messageArgs);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(message);
					objOrder.setState(err);
				} else {
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(err);
				}
				return err;
			}
		}

		if (objOrder.isSendOrderMsg() && (objOrder.getOrdConfirmT() != null)) {
			// Status texts of two or more characters are matched only against "PX"; a single
			// letter maps to one view state, and any other letter falls through to the final
			// result.
			if (objOrder.getOrdConfirmT().getStatus().trim().length() > 1) {
				String st = objOrder.getOrdConfirmT().getStatus().trim();
				if (st.equalsIgnoreCase("PX")) {
					setErrorCode(ControlOrder.ORD_IS_PENDING_CANCEL);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_PENDING_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_PENDING_CANCEL;
				}
			} else {

				char st = objOrder.getOrdConfirmT().getStatus().charAt(0);
				switch (st) {
				case 'A' :
					setErrorCode(ControlOrder.ORD_IS_APPROVE);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_APPROVE);
					return ControlOrder.ST_VIEW_ORD_IS_APPROVE;
				case 'C' :
					setErrorCode(ControlOrder.ORD_IS_SET_CANCEL);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_SET_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_SET_CANCEL;
				case 'D' :
					setErrorCode(ControlOrder.ORD_IS_DISAPPROVE);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_DISAPPROVE);
					return ControlOrder.ST_VIEW_ORD_IS_DISAPPROVE;
				case 'M' :
					setErrorCode(ControlOrder.ORD_IS_MATCH);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_MATCH);
					return ControlOrder.ST_VIEW_ORD_IS_MATCH;
				case 'O' :
					setErrorCode(ControlOrder.ORD_IS_OPEN);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_OPEN);
					return ControlOrder.ST_VIEW_ORD_IS_OPEN;
				case 'R' :
					setErrorCode(ControlOrder.ORD_IS_REJECT);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_REJECT);
					return ControlOrder.ST_VIEW_ORD_IS_REJECT;
				case 'X' :
					setErrorCode(ControlOrder.ORD_IS_CANCEL);
					objOrder.setError(checkErrorMsgLabel(getErrorCode()));
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_CANCEL;
				default :
					break;
				}
			}
		}
		// Only a NO_ERR result is copied into errorCode; any other result keeps the code that the
		// last step set.
		if (err == OrderErrorMsg.NO_ERR) {
			setErrorCode(err);
		}
		objOrder.setErrorString(getErrorString(objOrder));
		objOrder.setState(err);
		return err;
	}

	private int checkPosition() {
		return 0;
	}

	/**
	 * Checks the mix of combination flag, market phase, condition, price keyword and stop
	 * instrument. It relies on checkSymbol having found the symbol, since the security and its
	 * status are used directly.
	 */
	private int checkOrderMatrix() {
		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		MarketStatus mktStatus = sec.getMkstatus();

		// Combination securities need a stop instrument in pre-open, and may not use an MTL price
		// in pre-open or open.
		if (sec.getCombinationFlag() == 'Y') {
			if (MarketStatusFunction.isPreOpen(mktStatus.getScCode())) {
				if (StringUtils.blank(getStopSecSymbol())) {
					setErrorCode(OrderErrorMsg.STOCK_CANNOT_CONBINATION);
					return getErrorCode();
				} else {
					if (getShowPrice().equals("MTL")) {
						setErrorCode(OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW);
						if ((getValueCondition() == 'I' || getValueCondition() == 'F')
								&& getShowPrice().equals("MTL")) {
							setErrorCode(OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW);
						}
						if ((getValueCondition() == 'E' || getValueCondition() == 'D')
								&& getShowPrice().equals("MKT")) {
							setErrorCode(OrderErrorMsg.CANNOT_DATEEXP_WITH_MP_OPEN);
						}
					}
				}
				if (getErrorCode() != OrderErrorMsg.NO_ERR) {
					return getErrorCode();
				}
			}
	
			if (MarketStatusFunction.isOpen(mktStatus.getScCode())) {
				if (getShowPrice().equals("MTL")) {
					setErrorCode(OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW);
					return getErrorCode();
				}
			}
		} else {
			// For other securities in pre-open, IOC or FOK without a stop instrument is refused
			// with an MTL or MKT price, with FOK, or with a positive price value; e.g. IOC at a
			// limit of 10.00 gives CONDITION_NOT_ALLOW.
			if (MarketStatusFunction.isPreOpen(mktStatus.getScCode())) {
				if (getValueCondition() == 'I' || getValueCondition() == 'F') {
					if (StringUtils.blank(getStopSecSymbol())) {
						if (getShowPrice().equals("MTL") || getShowPrice().equals("MKT")) {
							setErrorCode(OrderErrorMsg.PRICE_CANNOT_MP);
							return getErrorCode();
						}
	
						if (getValueCondition() == 'F') {
							setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
							return getErrorCode();
						}
						if (getValuePrice() > 0) {
							setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
							return getErrorCode();
						}
						// A market-price keyword needs a non-zero best price on the side it would
						// trade against: the best offer for a buy and the best bid for a sell,
						// read from the first price level. The test is made only when the loaded
						// security data is for this security.
						if (OrderControlFunction.isConditionPriceOpen(getShowPrice().trim())) {
							double priceDouble = 0.0;
							int error = 0;
							if (getSecurityData().getSecNumber() == sec.getSecNumber()) {
								priceDouble = (this.getSide().charAt(0) == 'B')
										? getSecurityData().getTopPrice(0).getOfferPrice()
										: getSecurityData().getTopPrice(0).getBidPrice();
								if (priceDouble == 0) {
									setErrorCode(
											(this.getSide().charAt(0) == 'B')
													? OrderErrorMsg.PRICE_CON_NO_OFFER
													: OrderErrorMsg.PRICE_CON_NO_BID);
									if (sec.getCombinationFlag() == 'Y') {
										if (this.getSide().charAt(0) == 'B') {
											if (getSecurityData().getTopPrice(0).getOfferShares() > 0) {
												setErrorCode(OrderErrorMsg.NO_ERR);
											}
										} else {
											if (getSecurityData().getTopPrice(0).getBidShares() > 0) {
												setErrorCode(OrderErrorMsg.NO_ERR);
											}
										}
									}
								}
							}
						}
					}
	
					if (getErrorCode() != OrderErrorMsg.NO_ERR) {
						return getErrorCode();
					}
				}
				// A stop instrument with a DATE or EXP condition and an MKT price is refused; this
				// test does not return at once, so a later test in the block can replace the code.
				if (!StringUtils.blank(getStopSecSymbol())
						&& (getValueCondition() == 'E' || getValueCondition() == 'D')
						&& getShowPrice().equals("MKT")) {
					setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
				}
	
				if (getShowPrice().equals("ATO")
						&& !StringUtils.blank(getStopSecSymbol())) {
					setErrorCode(OrderErrorMsg.STOP_CONDITION_NOT_ATO);
					return getErrorCode();
				}
	
				if ((OrderControlFunction.isConditionPriceOpen(getShowPrice()))
						&& (StringUtils.blank(getStopSecSymbol()))
						&& (OrderControlFunction.isConditionPriceOpen(getShowPrice().trim()))) {
					double priceDouble = 0.0;
					int error = 0;
					if (getSecurityData().getSecNumber() == sec.getSecNumber()) {
						priceDouble = (this.getSide().charAt(0) == 'B')
								? getSecurityData().getTopPrice(0).getOfferPrice()
								: getSecurityData().getTopPrice(0).getBidPrice();
						if (priceDouble == 0) {
							setErrorCode(
									(this.getSide().charAt(0) == 'B')
											? OrderErrorMsg.PRICE_CON_NO_OFFER
											: OrderErrorMsg.PRICE_CON_NO_BID);
							if (sec.getCombinationFlag() == 'Y') {
								if (this.getSide().charAt(0) == 'B') {
									if (getSecurityData().getTopPrice(0).getOfferShares() > 0) {
										setErrorCode(OrderErrorMsg.NO_ERR);
									}
								} else {
									if (getSecurityData().getTopPrice(0).getBidShares() > 0) {
										setErrorCode(OrderErrorMsg.NO_ERR);
									}
								}
							}
						}
					}
				}
	
				if (getErrorCode() != OrderErrorMsg.NO_ERR) {
					return getErrorCode();
				}
			}
	
			if (MarketStatusFunction.isOpen(mktStatus.getScCode())) {
				if (getValueCondition() == 'I' || getValueCondition() == 'F') {
					if (StringUtils.blank(getStopSecSymbol())
							&& OrderControlFunction.isConditionPriceOpen(getShowPrice().trim())) {
						double priceDouble = 0.0;
						int error = 0;
						if (getSecurityData().getSecNumber() == sec.getSecNumber()) {
							priceDouble = (this.getSide().charAt(0) == 'B')
									? getSecurityData().getTopPrice(0).getOfferPrice()
									: getSecurityData().getTopPrice(0).getBidPrice();
							if (priceDouble == 0) {
								setErrorCode(
										(this.getSide().charAt(0) == 'B')
												? OrderErrorMsg.PRICE_CON_NO_OFFER
												: OrderErrorMsg.PRICE_CON_NO_BID);
								if (sec.getCombinationFlag() == 'Y') {
									if (this.getSide().charAt(0) == 'B') {
										if (getSecurityData().getTopPrice(0).getOfferShares() > 0) {
											setErrorCode(OrderErrorMsg.NO_ERR);
										}
									} else {
										if (getSecurityData().getTopPrice(0).getBidShares() > 0) {
											setErrorCode(OrderErrorMsg.NO_ERR);
										}
									}
								}
							}
						}
					}
					// For IOC or FOK at a non-market price, a publish volume above zero and below
					// the order volume is refused, e.g. 100 shown of 1,000.
					if (getValuePublish() > 0 && (getValuePublish() < getValueVolume())
							&& !OrderControlFunction.isConditionPriceOpen(getShowPrice())) {
						setErrorCode(OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH);
					}
				}
	
				if ((OrderControlFunction.isConditionPriceOpen(getShowPrice()))
						&& (StringUtils.blank(getStopSecSymbol()))
						&& (OrderControlFunction.isConditionPriceOpen(getShowPrice().trim()))) {
					double priceDouble = 0.0;
					if (getSecurityData().getSecNumber() == sec.getSecNumber()) {
						priceDouble = (this.getSide().charAt(0) == 'B')
								? getSecurityData().getTopPrice(0).getOfferPrice()
								: getSecurityData().getTopPrice(0).getBidPrice();
						if (priceDouble == 0) {
							setErrorCode(
									(this.getSide().charAt(0) == 'B')
											? OrderErrorMsg.PRICE_CON_NO_OFFER
											: OrderErrorMsg.PRICE_CON_NO_BID);
							if (sec.getCombinationFlag() == 'Y') {
								if (this.getSide().charAt(0) == 'B') {
									if (getSecurityData().getTopPrice(0).getOfferShares() > 0) {
										setErrorCode(OrderErrorMsg.NO_ERR);
									}
								} else {
									if (getSecurityData().getTopPrice(0).getBidShares() > 0) {
										setErrorCode(OrderErrorMsg.NO_ERR);
									}
								}
							}
						}
					}
				}
	
				if (getErrorCode() != OrderErrorMsg.NO_ERR) {
					return getErrorCode();
				}
			}
		}

		// A TIME condition with a blank time only changes the order's error text; the code stays
		// as it is.
		if (getValueCondition() == 'T' && StringUtils.blank(getTime()) ) {
			objOrder.setErrorString("Invalid Time");
		}
		if(getValueCondition() == 'S'){
			// Session condition: a blank session is refused. A known session name must map to a
			// stage still to come: AFTERNOON maps to O2 and is accepted only if O2 follows the
			// current stage in the configured list, and that code then becomes condSess.
			if(objOrder.getSession() == null ||StringUtils.blank(objOrder.getSession())){
				setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
				return getErrorCode();
			}
			if(allCondSession.get(objOrder.getSession()) != null){
				if(conditionSession.get(allCondSession.get(objOrder.getSession())) == null){
					setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
					objOrder.setErrorString("Invalid Session");
				}else{
					condSess = allCondSession.get(objOrder.getSession()).toString();
				}
			}
		}
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			if ( getErrorCode() == OrderErrorMsg.CANNOT_MARKET_STOPORDER_WITHOUT_FOK_IOC || 
				 getErrorCode() == OrderErrorMsg.CANNOT_LIMIT_MARKET_HIDDEN_WITH_FOK ||
				 getErrorCode() == OrderErrorMsg.CAN_FOK_WITH_STOPORDER_PRE){
				setErrorCode(getErrorCode());
			} else if ( getErrorCode() == OrderErrorMsg.COMBINATION_CANNOT_PEROPEN || 
						getErrorCode() == OrderErrorMsg.STOCK_CANNOT_CONBINATION ){
				setErrorCode(getErrorCode());
			} else if ( getErrorCode() == OrderErrorMsg.PUB_PRICE_CONDITION) {
				setErrorCode(getErrorCode());
			} else if ( getErrorCode() == OrderErrorMsg.CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE ) {
				setErrorCode(getErrorCode());
			}
			
			return getErrorCode();
		}
			
		return getErrorCode();

	}

	/**
	 * Validates the stop price and stores its value, 0.0 when there is no stop instrument. A zero
	 * price is refused unless the stop instrument is a combination; a negative one is refused for
	 * non-combinations, or for investors when checkStopCombination is on.
	 */
	private int checkStopPrice() {
		String value = getStopPrice();
		setErrorCode(OrderErrorMsg.NO_ERR);
		setValueStopPrice(0.0);
		double aPrice = 0.0;
		normStopSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getStopSecSymbol());
		if (normStopSymbol == null || normStopSymbol.length() == 0) {
			return getErrorCode();
		}
		// The | binds tighter than ||, so a null value is caught before trim is called.
		if (value == null || value.trim().length() == 0 | value.trim().equals(".")) {
			setErrorCode(OrderErrorMsg.NO_PRICE);
			return getErrorCode();
		}
		if (value.charAt(value.trim().length() - 1) == '.') {
			value = cutComma(value);
		}
		aPrice = KnFormat.stringToDouble(value);
		setValueStopPrice(aPrice);
		if (aPrice == 0.0 && !isStopCombination) {
			setErrorCode(OrderErrorMsg.NO_PRICE);
		}
		if (aPrice < 0.0) {
			if (isInvestor() && isCheckStopCombination()) {
				setErrorCode(OrderErrorMsg.PRICE_LOWER_FLOOR);
			} else if (!isStopCombination) {
				setErrorCode(OrderErrorMsg.PRICE_LOWER_FLOOR);
			}
		}
		setValueStopPrice(aPrice);
		return getErrorCode();

	}


	/**
	 * Checks the stop instrument text from the order. A text that starts with '.' and names a
	 * valid stock, an underlying or ".SET50" is kept without the dot. Any other text must be a
	 * valid stock on the order's market that can still be keyed now.
	 */
	private int checkStopStock() {
		String stopSec = objOrder.getInstCon();
		objOrder.getCondition();
		setErrorCode(OrderErrorMsg.NO_ERR);
		if (stopSec == null || stopSec.trim().length() == 0) {
			return OrderErrorMsg.NO_ERR;
		}
		if ((!SecurityFunction.isValidStockOrUnderlying(stopSec) && !stopSec.equals(".SET50")) || stopSec.charAt(0) != '.') {
			String normStopSymbol = SecurityFunction.TTF_TDR_ToNormalStock(stopSec).trim();
			String symbol_no_ttf = SecurityFunction.getSecSymbol(normStopSymbol, "").trim();
			Securities sc = SecuritiesTable.getSecBySymbol(symbol_no_ttf);
			if (sc != null) {
				// Both symbols are compared by market number after normalization; a mismatch gives
				// ORDER_BOOK_NOT_ALLOW.
				if (sc.getMarketNumber() != SecuritiesTable.getSecBySymbol(
						SecurityFunction.TTF_TDR_ToNormalStock(getSymbol())).getMarketNumber()) {
					setErrorCode(OrderErrorMsg.ORDER_BOOK_NOT_ALLOW);
					return getErrorCode();
				}
			}
			if (!SecurityFunction.isValidStock(stopSec)) {
				setErrorCode(OrderErrorMsg.STOCK_INVALID);
				return getErrorCode();
			}
			MarketStatus mkStatus = sc.getMkstatus();
			char dn_flag = MsgManager.getInstance().getMktStatus().getDayNightFlag();
		    // A day instrument cannot be keyed while the market-wide flag says night.
		    if (((mkStatus.getDayNightFlag() == 'D') && (dn_flag == 'N'))) {
			  setErrorCode(OrderErrorMsg.CAN_NOT_KEY_NIGHT);
			  return getErrorCode();
			}
			// A night instrument is refused from its expiration date on, unless keying on the last
			// trading date is allowed for it; a failure to read either date is ignored, and the
			// instrument passes this test.
			if (mkStatus.getDayNightFlag() == 'N') {
			  try {
				String tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
				String tmpExp = sc.getExpirationDate();
				Calendar today = (KNDate.getDate(tmpToday));
				Calendar exp = (KNDate.getDate(tmpExp));
				if ((!today.before(exp))
				   &&(!SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol()))) {
					setErrorCode(OrderErrorMsg.CAN_NOT_KEY_NIGHT);
					return getErrorCode();
				}
			} catch (Exception ex) {}
			}  
			if(SecurityFunction.isStockExpire(sc.getSecSymbol())){
				setErrorCode(OrderErrorMsg.STOCK_IS_EXPIRE);
			}
			// The instrument's combination flag is kept in isStopCombination, which checkStopPrice
			// reads next.
			if (sc.getCombinationFlag() == 'Y') {
				isStopCombination = true;
				if (isInvestor() && isCheckStopCombination()) {
					setErrorCode(OrderErrorMsg.STOCK_CANNOT_CONBINATION);
					return getErrorCode();
				}
			} else {
				isStopCombination = false;
			}
			setStopSecSymbol(stopSec);
			setErrorCode(OrderErrorMsg.NO_ERR);
			return getErrorCode();
		}
		setStopSecSymbol(stopSec.substring(1));
		setErrorCode(OrderErrorMsg.NO_ERR);
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Traders only: asks OrderControlFunction whether this order needs the local cut foreign step,
	 * which makes the builders send an A_1 first; checkUpdate and checkUpdateChgAcc then read its
	 * R_1 reply.
	 */
	private boolean checkLocalCutForeign() {
		boolean result = false;

		if (isInvestor())
			return false;


		LocalCutForeignObj local = new LocalCutForeignObj();
		local.setAccType(getAccountType());
		local.setIsAfterClose(isAfterCloseTime());
		local.setIsInvestor(isInvestor());
		local.setOrderType(getValueOrderType());
		local.setSide(getSide().charAt(0));
		local.setSpecifiedType(typeForLocalCutForeignArr);
		local.setSymbol(getSymbol());
		local.setTrustee(getTrusteeFlag());
		result = OrderControlFunction.isOperateLocalCutForeign(local);
		return result;
	}

	/**
	 * Chooses the change-account message: an A_1 for the new account when the local cut foreign
	 * step applies. Otherwise it is an Odt whose force flag is '1' if the order was already
	 * checked for a change and '0' otherwise.
	 */
	private int checkMessageChgAcc(String newAcc) {
		a_1 = null;
		odt = null;
		if (checkLocalCutForeign()) {
			// The account field is replaced first because generateA_1 reads it.
			setAccount(newAcc.trim());
			a_1 = generateA_1();
			objOrder.setMessageOrder(a_1);
			return ST_SEND_MSG_A1;
		}
		if (objOrder.isAlreadyChkChangeAcc())
			odt = generateOdt('1', newAcc);
		else {
			odt = generateOdt('0', newAcc);
		}
		objOrder.setMessageOrder(odt);

		if (odt != null)
			return ST_SEND_MSG_ODT;
		else
			return 0;
	}

	/**
	 * Builds the first message for a confirmed order. The price is checked again, then the message
	 * is chosen in this order: an A_1 for a trader's non-basket order needing the local cut
	 * foreign step, an Oav for an investor, an Oae after close time, and otherwise an Oat. A
	 * builder that returns null gives ST_BEFORE_SEND_ORDER_FAIL.
	 */
	private int checkMessageKeyOrder() {
		a_1 = null;
		oat = null;
		oae = null;
		oav = null;

		int err = checkPrice();
		if (err != OrderErrorMsg.NO_ERR)
			return err;

		// For order type 'S' the price may not be below the last sale; e.g. 9.90 against a last
		// sale of 10.00 gives WARN_PRICE_MUST_GE_THAN_LAST_TRADE and ST_PRICE_ERR.
		if (getValuePrice() < getSecurityData().getLastSale() && getValueOrderType() == 'S') {
			setErrorCode(WARN_PRICE_MUST_GE_THAN_LAST_TRADE);
			return ST_PRICE_ERR;
		}

		if (checkLocalCutForeign() && !objOrder.isOrdBasket()) {
			a_1 = generateA_1();
			objOrder.setMessageOrder(a_1);
			return ST_SEND_MSG_A1;
		}
		if (isInvestor()) {
			oav = generateOav();
			if (oav != null) {
				objOrder.setMessageOrder(oav);
				setErrorCode(SENDING_MSG);
				return ST_SEND_MSG_OAV;
			} else {
				oav = null;
				return ST_BEFORE_SEND_ORDER_FAIL;
			}
		}

		if (isAfterCloseTime()) {
			oae = generateOae();
			if (oae != null) {
				objOrder.setMessageOrder(oae);
				setErrorCode(SENDING_MSG);
				return ST_SEND_MSG_OAE;
			} else {
				oae = null;
				return ST_BEFORE_SEND_ORDER_FAIL;
			}
		}

		oat = generateOat();
		if (oat != null) {
			objOrder.setMessageOrder(oat);
			setErrorCode(SENDING_MSG);
			return ST_SEND_MSG_OAT;
		} else {
			oat = null;
			return ST_BEFORE_SEND_ORDER_FAIL;
		}
	}


	/**
	 * Checks the order type against close time, lending and the "Z" rules, then stores its code.
	 * getOrderType rewrites a type starting with a blank or 'O' to "P" as a side effect, so the
	 * text it returns can differ from what was keyed.
	 */
	private int checkOrderType() {
		if (getOrderType() == null) {
			setErrorCode(OrderErrorMsg.NO_ERR);
			return OrderErrorMsg.NO_ERR;
		}
		SecuritiesTable.getSecBySymbol(getNormal_symbol());
		// Type "R" is refused after close time, and when sellLocalCutLending is "Y" in any case.
		if(isAfterCloseTime()&& getOrderType().trim().equals("R")) {
			return ST_ORDER_TYPE_ERR;
		}
		
		if(getSellLocalCutLending() != null && getSellLocalCutLending().equalsIgnoreCase("Y")) {
			
			if(getOrderType().trim().equals("R"))
				return ST_ORDER_TYPE_ERR;
		}
		setErrorCode(OrderErrorMsg.NO_ERR);
		if ((getOrderType() == null) || (getOrderType().trim().length() == 0))
			return getErrorCode();
		String ot = getOrderType().trim();
		
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return ST_ORDER_TYPE_ERR;
		}

		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return ST_ORDER_TYPE_ERR;
		}


		// A buy of type "Z" must pass checkStabilizationPrice and may have neither a condition nor
		// a publish volume.
		if (ot.equals("Z") && getSide().charAt(0) == 'B') {
			setErrorCode(checkStabilizationPrice(getSymbol(), getPrice()));
			if (getErrorCode() != OrderErrorMsg.NO_ERR) {
				return ST_ORDER_TYPE_ERR;
			}
			if (getValueCondition() != ' ') {
				return ST_ORDER_TYPE_ERR;
			}
			if (getValuePublish() != 0) {
				return ST_ORDER_TYPE_ERR;
			}
		}
		setValueOrderType(ot);


		setErrorCode(OrderErrorMsg.NO_ERR);
		return getErrorCode();

	}
	
	/**
	 * Checks a price against the security's price range, spread and percent limit, in that order,
	 * stopping at the first failure. A condition-price keyword passes at once, an open
	 * market-price keyword is tested as 0.0, and anything else is parsed after its commas are
	 * removed. The percent test uses the last sale from the current order's security data and is
	 * skipped when there is none.
	 */
	public int setPercentLimitSETRule() {
		
		setErrorCode(OrderErrorMsg.NO_ERR);
		double dPrice = 0.0;
		String sPrice = UtilString.removeChar(getPrice(), ',') ;
		if (OrderControlFunction.isConditionPrice(sPrice))
			return OrderErrorMsg.NO_ERR;
		if (OrderControlFunction.isConditionPriceOpen(sPrice)) {
			dPrice = 0.0;
		} else {
			dPrice = KnFormat.stringToDouble(sPrice);
		}
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}
		setErrorCode(SecurityFunction.checkPriceInRank(dPrice, getSymbol()));
   		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
  			return getErrorCode();
   		}
   		setErrorCode(SecurityFunction.checkSpread(dPrice, getSymbol()));
  		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
   			return getErrorCode();
   		}
  			try{
  				// The 50 ms pause before the percent test swallows an interrupt.
  				Thread.sleep(50);
  			}catch(Exception e){  			}
 		if(objOrder.getSecurityData() != null)
  			setErrorCode(SecurityFunction.checkPercentLimitSETRule(getSymbol(), dPrice, objOrder.getSecurityData().getLastSale()));
 		else
 			IFisdSystem.println("sd == null");
 		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
  			return getErrorCode();
  		}

		setErrorCode(OrderErrorMsg.NO_ERR);
 		return getErrorCode();
    }

	
	/**
	 * Validates the price and stores its value. Keyword prices take separate branches: ATO gets a
	 * price from assignConditionPrice, other open market-price keywords get 0.0, ATC gets a price
	 * derived from the close or opening prices, and a number is parsed and tested for range,
	 * spread and order value. Within a branch, later tests overwrite earlier codes, so only the
	 * last failing test is reported.
	 */
	private int checkPrice() {
		if (getPrice() == null) {
			setErrorCode(NOT_KEY_PRICE);
			return getErrorCode();
		}

		String sPrice = getPrice();
		double dPrice = KnFormat.stringToLong(sPrice);

		setErrorCode(OrderErrorMsg.NO_ERR);
		if ((sPrice != null) && (sPrice.trim().length() != 0) && (!sPrice.trim().equalsIgnoreCase(""))) {
			double aPrice = 0.0;
			normSymbol = getSymbol();
			Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
			if (sec == null) {
				setErrorCode(OrderErrorMsg.STOCK_INVALID);
			}
			MarketStatus mkStatus = sec.getMkstatus();
			double cprice = 0.0;

			// Reference price: the close price for a day instrument or for a night instrument in
			// status 'T', else the daily settlement price.
			if ((mkStatus.getDayNightFlag() == 'D')
					|| ((mkStatus.getDayNightFlag() == 'N')
							&& (mkStatus.getScCode() == 'T' )))
			{
				cprice = sec.getClosePrice();
			} else {
				cprice = sec.getDailySettlementPrice();
			}
			if (sPrice == null || sPrice.trim().length() == 0 | sPrice.trim().equals(".")) {
				setErrorCode(OrderErrorMsg.NO_PRICE);
			}

			if (getSymbol() == null) {
				setErrorCode(OrderErrorMsg.NO_STOCK);
			}
			if (sPrice.charAt(sPrice.trim().length() - 1) == '.') {
				sPrice = cutComma(sPrice);
			}
			if (getErrorCode() != OrderErrorMsg.NO_ERR) {
				return getErrorCode();
			}
			// Combination securities may not use ATO or ATC, nor MTL in pre-open.
			if (isCombination) {
				if (sPrice.equals("ATO") || sPrice.equals("ATC")) {
					setErrorCode(OrderErrorMsg.PRICE_CON_COMBINATION);
				}
				if (MarketStatusFunction.isPreOpen(mkStatus.getScCode()) && sPrice.equals("MTL")) {
					setErrorCode(OrderErrorMsg.PRICE_CON_COMBINATION);
				}
				if (getErrorCode() != OrderErrorMsg.NO_ERR) {
					return getErrorCode();
				}
			}
			// ShowPrice is replaced with the cleaned text, which is the form the later condition
			// and matrix checks compare.
			setShowPrice(sPrice);

			if (sPrice.equals("ATO")) {
				if (!isCanCondition()) {
					setErrorCode(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
				}
				// ATO needs the market to be in its ATO time, unless the order is keyed after
				// close time.
				if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()) && !isAfterCloseTime()) {
					setErrorCode(OrderErrorMsg.NOT_TIME_FOR_ATO);
				}

				if (getBoard() == ODDBOARD) {
					setErrorCode(OrderErrorMsg.PRICE_CON_ODD);
				}

				ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();
				chkPriceObj.setPrice(getPrice());
				chkPriceObj.setSide(getSide().charAt(0));
				// Calling getOrderType() here also applies its rewrite of a blank or 'O' type to
				// "P".
				chkPriceObj.setOrdType(getOrderType().charAt(0));
				chkPriceObj.setVolume(getVolume());
				chkPriceObj.setSymbol(getSymbol());
				chkPriceObj.setOfferPrice(getSecurityData().getTopPrice(0).getOfferPrice());
				chkPriceObj.setBidPrice(getSecurityData().getTopPrice(0).getBidPrice());
				chkPriceObj.setOpen1(getSecurityData().getOpen1st());
				chkPriceObj.setOpen2(getSecurityData().getOpen2nd());
				chkPriceObj.setProjectClose(getSecurityData().getProjClose());
				chkPriceObj.setLast_Execute(getSecurityData().getLastSale());
				aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);
				if (getErrorCode() != OrderErrorMsg.NO_ERR) {
					return getErrorCode();
				}
			} else if (OrderControlFunction.isConditionPriceOpen(sPrice)) {
				aPrice = 0.0;
			} else if (sPrice.equals("ATC")) {
				if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {
					setErrorCode(OrderErrorMsg.NOT_TIME_FOR_ATC);
				}
				if (getBoard() == ODDBOARD) {
					setErrorCode(OrderErrorMsg.PRICE_CON_ODD);
				}
				// The publish volume must equal the order volume.
				if (getValuePublish() > 0 && getValuePublish() != getValueVolume()) {
					setErrorCode(OrderErrorMsg.PRICE_CON_PUBVOL);
				}

				// ATC value: with no reference price, the second opening is used and must be
				// positive; a foreign symbol uses the reference price. Without floor and ceiling,
				// the first positive of projected close, second opening and first opening is used,
				// else the reference price; otherwise the ceiling is used. E.g. a projected close
				// of 0 and a second opening of 25.50 gives 25.50.
				if (cprice <= 0) {
					if (getSecurityData().getSecNumber() == sec.getSecNumber()) {
						if (getSecurityData().getOpen2nd() <= 0) {
							setErrorCode(OrderErrorMsg.PRICE_ATC_NO_OPEN2);
						} else {
							aPrice = getSecurityData().getOpen2nd();
						}
					} else {
						setErrorCode(OrderErrorMsg.NO_STOCK_INFO);
					}
				} else if (SecurityFunction.isForeign(normSymbol)) {
					aPrice = cprice;
				}
				else if (!SecurityFunction.isFloorCeilingExist(getSymbol())) {
					if (getSecurityData().getProjClose() > 0) {
						aPrice = getSecurityData().getProjClose();
					} else if (getSecurityData().getOpen2nd() > 0) {
						aPrice = getSecurityData().getOpen2nd();
					} else if (getSecurityData().getOpen1st() > 0) {
						aPrice = getSecurityData().getOpen1st();
					} else {
						aPrice = cprice;
					}
				}
				else {

					aPrice = sec.getCeiling();

				}

				if (getErrorCode() != OrderErrorMsg.NO_ERR) {
					return getErrorCode();
				}
			} else {
				aPrice = KnFormat.stringToDouble(sPrice);
				setValuePrice(aPrice);
				// Zero is refused except for combination securities. Their prices may also be
				// negative, unless the user is an investor and checkCombination is on.
				if (aPrice == 0.0 && !isCombination) {
					setErrorCode(OrderErrorMsg.NO_PRICE);
				}
				int chk = OrderErrorMsg.NO_ERR;
				if (aPrice < 0.0) {
					if (isInvestor() && isCheckCombination()) {
						setErrorCode(OrderErrorMsg.PRICE_LOWER_FLOOR);
					} else if (!isCombination) {
						setErrorCode(OrderErrorMsg.PRICE_LOWER_FLOOR);
					}
				}
				// The range test is skipped after close time; the spread test runs in every case.
				if (!isAfterCloseTime() && !OrderControlFunction.isConditionPriceOpen(sPrice)) {
					chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
					if (chk != OrderErrorMsg.NO_ERR) {
						setErrorCode(chk);
					}
				}

				chk = SecurityFunction.checkSpread(aPrice, getSymbol());
				if (chk != OrderErrorMsg.NO_ERR) {
					setErrorCode(chk);
				}
				closeprice = cprice;
				// With warningValueGT3million on, the order value from volume and price is tested,
				// against minValue and maxValue when a maximum is configured.
				if (isWarningValueGT3million()) {
					if (isConfigMaxValue(getMaxValue())) {
						chk = SecurityFunction.checkValueGT3Million(getValueVolume(), aPrice, getMinValue(),
								getMaxValue());
					}
					else {
						chk = SecurityFunction.checkValueGT3Million(getValueVolume(), aPrice);
					}
					if (chk != OrderErrorMsg.NO_ERR) {
						setErrorCode(chk);
					}
				}
			}

			if (getErrorCode() != OrderErrorMsg.NO_ERR) {
				return getErrorCode();
			}
			// The stored value is the parsed price, the ATO or ATC price, or 0.0 for other open
			// market-price keywords.
			setValuePrice(aPrice);

		setErrorCode(OrderErrorMsg.NO_ERR);
		return getErrorCode();
		}
		
		// A price that is empty or only spaces ends here with NO_PRICE.
		setErrorCode(OrderErrorMsg.NO_PRICE);
		return getErrorCode();
	}
	
	/**
	 * Any non-null, non-empty text counts as configured, even a single space.
	 */
	public boolean isConfigMaxValue(String maxValue) {
		if (maxValue == null)
			return false;
		if (maxValue.equalsIgnoreCase(""))
			return false;
		return true;
	}

	/**
	 * Removes every comma, scanning from the end so that each removal leaves the positions still
	 * to be visited in place; e.g. "1,234,567" becomes "1234567". A null value is caught, printed
	 * and turned into "".
	 */
	public String cutComma(String value) {
		try {
			if (value.indexOf(',') != -1)
				{
				for (int point = value.length() - 1; point >= 0; point--) {
					if (value.charAt(point) == ',')
						value = (value.substring(0, point))
								+ value.substring(point + 1, value.length());
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at cutComma : AOrderEntryControlPanel");
			e.printStackTrace();
			return "";
		}
		return value;
	}

	private int checkPriceLimitForBasket() {
		return 0;
	}

	/**
	 * Checks the publish volume. No publish text passes. The size tests run in sequence and the
	 * last failing one wins: volume 1,000 with publish 5 gives PUB_INVALID, and with publish 2,000
	 * gives PUB_GREATER_VOL. After that, a market status other than O, I, S or P, or a combination
	 * security, returns its own code in place of any earlier one.
	 */
	private int checkPublish() {
		if (getPublish() == null) {
			setErrorCode(OrderErrorMsg.NO_ERR);
			return OrderErrorMsg.NO_ERR;
		}
		// valuePublish was parsed by the entry point, so a non-blank text whose value is 0 is
		// refused with PUB_INVALID.
		if (getValuePublish() == 0) {
			if (!StringUtils.blank(getPublish())) {
				setErrorCode(OrderErrorMsg.PUB_INVALID);
				return ST_PUBLISH_ERR;
			} else {
				setErrorCode(OrderErrorMsg.NO_ERR);
				return OrderErrorMsg.NO_ERR;
			}
		}
		long lPub = KnFormat.stringToLong(getPublish().trim());
		setErrorCode(OrderErrorMsg.NO_ERR);
		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		MarketStatus mk = sec.getMkstatus();
		if (MarketStatusFunction.isOpen(mk.getScCode())) {
			if (getPublish().equalsIgnoreCase("FOK") && lPub > 0 && lPub < getValueVolume()) {
				setErrorCode(OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH);
				return OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
			}

			if (isCombination && getPublish().equalsIgnoreCase("FOK") && lPub > 0
					&& lPub < getValueVolume()) {
				setErrorCode(OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH);
				return OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
			}
		}
		if (getValueVolume() < PUB_VOLUME)
			setErrorCode(OrderErrorMsg.PUB_VOLUME_SMALL);

		if (lPub < PUB_VOLUME)
			setErrorCode(OrderErrorMsg.PUB_INVALID);
		if (lPub > getValueVolume())
			setErrorCode(OrderErrorMsg.PUB_GREATER_VOL);
		if (mk.getScCode() != 'O'
				&& mk.getScCode() != 'I'
				&& mk.getScCode() != 'S'
				&& mk.getScCode() != 'P'
		) {
			setErrorCode(OrderErrorMsg.NOT_TIME_FOR_PUBLISH);
			return OrderErrorMsg.NOT_TIME_FOR_PUBLISH;
		}
		if (isCombination) {
			setErrorCode(OrderErrorMsg.PUB_CANNOT_COMBINATION);
			return OrderErrorMsg.PUB_CANNOT_COMBINATION;
		}
		// The parsed value is stored only when every test passed.
		if (getErrorCode() == OrderErrorMsg.NO_ERR) {
			setValuePublish(lPub);
			return OrderErrorMsg.NO_ERR;
		}
		
		return getErrorCode();
	}

	/**
	 * Normalizes the side to one letter: 'S', 'B' and 'E' keep their letter and 'L' becomes "B". A
	 * blank, empty or other side sets SIDE_INVALID and returns ST_SIDE_ERR; a valid side returns
	 * NO_ERR without touching errorCode.
	 */
	private int checkSide() {
		if (getSide().length() >= 1)
			switch (getSide().charAt(0)) {
			case 'S' :
				setSide("S");
				return OrderErrorMsg.NO_ERR;
			case 'B' :
				setSide("B");
				return OrderErrorMsg.NO_ERR;
			case 'L' :
				setSide("B");
				return OrderErrorMsg.NO_ERR;
			case 'E' :
				setSide("E");
				return OrderErrorMsg.NO_ERR;
			default :
				setErrorCode(SIDE_INVALID);
				break;
			} else if (getSide().equalsIgnoreCase("")) {
				setErrorCode(SIDE_INVALID);
			}
		return ST_SIDE_ERR;
	}

	private int checkStabilizationPrice(String secSymbol, String sPrice) {
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
		int intError = OrderErrorMsg.NO_ERR;
		double minimum = 0.0;
		int temp = 0;
		minimum = getSecurityData().getTopPrice(0).getBidPrice();
		if (minimum == 0.0) {
			minimum = getSecurityData().getTopPrice(0).getBidPrice();
			if (minimum == 0.0) {
				minimum = sec.getIPO_Price();
			}
		}
		if (minimum != 0.0) {
			if ((getSecurityData().getTopPrice(0).getBidPrice() != 0.0)
					&& (getSecurityData().getTopPrice(0).getBidPrice() < minimum)) {
				minimum = getSecurityData().getTopPrice(0).getBidPrice();
				temp = 0;
			}
			if ((getSecurityData().getLastSale() != 0.0) && (getSecurityData().getLastSale() < minimum)) {
				minimum = getSecurityData().getLastSale();
				temp = 1;
			}
			if ((sec.getIPO_Price() != 0.0) && (sec.getIPO_Price() < minimum)) {
				minimum = sec.getIPO_Price();
				temp = 2;
			}
		} else {
			temp = 3;
		}
		return intError;
	}

	/**
	 * Validates the symbol and prepares state used later: isCombination, the board, the board lot
	 * and the session tables for condition 'S'. The tests run in order and stop at the first that
	 * leaves a code: valid stock, trading time, expiry, circuit and suspension, delisting, circuit
	 * break, and for side E whether the stock can be exercised.
	 */
	private int checkSymbol() {
		// A null symbol on the order reports NOT_KEY_STOCK; an empty one reaches the NO_STOCK
		// branch at the end.
		if (objOrder.getSymbol() == null) {
			setErrorCode(NOT_KEY_STOCK);
			return ST_STOCK_ERR;
		}
		String secSymbol = getSymbol();
		setErrorCode(OrderErrorMsg.NO_ERR);
		if ((secSymbol != null) && (secSymbol.trim().length() != 0)) {
			if (!SecurityFunction.isValidStock(secSymbol)) {
				setErrorCode(OrderErrorMsg.STOCK_INVALID);
				return getErrorCode();
			}
			normSymbol = secSymbol;
			setNormal_symbol(normSymbol);
			Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
			MarketStatus mkStatus = sc.getMkstatus();


			if (!isTradingTime()) {
				setErrorCode(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
				return getErrorCode();
			}
			if (sc.getCombinationFlag() == 'Y') {
				isCombination = true;
				if (isInvestor() && isCheckCombination()) {
					setErrorCode(OrderErrorMsg.STOCK_CANNOT_CONBINATION);
				}
			} else {
				isCombination = false;
			}

			try {
				// For night instruments and for the short market codes ST and B2, an order on or
				// after the expiration date is refused unless keying on the last trading date is
				// allowed; date errors are only printed.
				if ((mkStatus.getDayNightFlag() == 'N')||
						(mkStatus.getShortMarketCode().equalsIgnoreCase("ST"))
						||(mkStatus.getShortMarketCode().equalsIgnoreCase("B2"))) {
					try {
						String tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
						String tmpExp = sc.getExpirationDate();
						Calendar today = (KNDate.getDate(tmpToday));
						Calendar exp = (KNDate.getDate(tmpExp));
						if ((!today.before(exp)) 
							 &&(!SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol()))) {
							setErrorCode(OrderErrorMsg.STOCK_IS_EXPIRE);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if(SecurityFunction.isStockExpire(sc.getSecSymbol())){
				setErrorCode(OrderErrorMsg.STOCK_IS_EXPIRE);
			}
			
			if (getErrorCode() != OrderErrorMsg.NO_ERR) {
				return getErrorCode();
			}
			setErrorCode(SecurityFunction.checkCircuit_Suspend_Halt_Integer(sc, false));
			if (getErrorCode() != OrderErrorMsg.NO_ERR) {
				return getErrorCode();
			}
			setErrorCode(SecurityFunction.checkSuspendFlag(sc, false));
			// For an exercise order, a suspend flag code does not stop here; the circuit break
			// test further on replaces it.
			if (getErrorCode() != OrderErrorMsg.NO_ERR && !EXERCISE.equals(getSide())) {
				return getErrorCode();
			}
			if (sc.getDelist() == 'D'
				||sc.getDelist() == 'A') {
				setErrorCode(OrderErrorMsg.STOCK_DELIST);
				return getErrorCode();
			}
			// A security that is not delisted is then checked for a circuit break.
			setErrorCode(SecurityFunction.checkCurcuitBreak(sc, false));

			if (getErrorCode() != OrderErrorMsg.NO_ERR) {
				return getErrorCode();
			}

			if (EXERCISE.equals(getSide()) && !SecurityFunction.isCanExeStock(symbol)) {
				if(!SecurityFunction.isOption(symbol)){
					setErrorCode(OrderErrorMsg.STOCK_CANNOT_EXE_FUTURE);
				}else{
					setErrorCode(OrderErrorMsg.STOCK_CANNOT_EXE);
				}
				return getErrorCode();
			}

			// The board starts as foreign or blank here; checkVolume replaces it with the main
			// board once the volume passes.
			if (SecurityFunction.isForeign(symbol))
				setBoard(FOREIGNBOARD);
			else
				setBoard(NOBOARD);

			secSymbol = getSymbol();
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSymbol()));
			setBoardLotValue(sec.getBoardLot());
			setErrorCode(OrderErrorMsg.NO_ERR);

			GroupStatusTable.getGroupStatus(sec.getGroupno());
			
			String[] arrGs = null;
			// The stage list comes from screen parameters as comma-separated codes, picked by
			// whether the security is a night or a non-intermission instrument.
			if(sec.IsNightInstrument()){
				arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
			}else if(sec.isNonIntermission()){
				arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
			}else{
				arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
			}
			// sessions after the current market state are the ones still selectable
			String mkstate = sec.getMkstatus().getShortMarketCode();
			// E.g. stages "P1,O1,B1,O2" with current stage B1 leave only O2 (at position 3)
			// selectable; a current stage not in the list leaves every stage after the first.
			int idxstate = 0;
			for(int idx=0;idx<arrGs.length;idx++){
				if(arrGs[idx].equals(mkstate)){
					idxstate = idx;				
					break;
				}
			}
			conditionSession.clear();
			for(int idx=idxstate+1;idx<arrGs.length;idx++){
				conditionSession.put(arrGs[idx], idx);
			}
			// Refilled for every order; put replaces equal keys, so the table keeps one entry per
			// session name.
			for(int idx=0;idx<condSessionString.length;idx++){
				allCondSession.put(condSessionString[idx], condSession[idx]);
			}
		}  else {
			setErrorCode(OrderErrorMsg.NO_STOCK);
			return OrderErrorMsg.NO_STOCK;
		}
		return getErrorCode();
	}

	private int checkTrusteeFlag() {
		if ((getTrusteeFlag() != null) && (getTrusteeFlag().trim().length() != 0)) {
			Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
			if (sec.getSecType() == 'F') {
				setErrorCode(OrderErrorMsg.TTF_INVALID_SECTYPE);
				setTrusteeFlag("");
				return ST_TRUSTEE_ERR;
			}
			if (!getTrusteeFlag().trim().equals("1") && !getTrusteeFlag().trim().equals("2")) {
				setErrorCode(TTF_INVALID);
				return ST_TRUSTEE_ERR;
			}
			setErrorCode(checkValidTTF(getTrusteeFlag(), getSymbol()));
			if (getErrorCode() != OrderErrorMsg.NO_ERR) {
				return ST_TRUSTEE_ERR;
			}

			if (getTrusteeFlag().trim().equals("TTF")
					|| getTrusteeFlag().trim().equals("1"))
				setTrusteeFlag("1");
			else if (getTrusteeFlag().trim().equals("NVDR")
					|| getTrusteeFlag().trim().equals("2"))
				setTrusteeFlag("2");
			else 
				setTrusteeFlag("");

		} else {
			setTrusteeFlag("");
		}

		setSymbol(SecurityFunction.getSecSymbol(getSymbol(), getTrusteeFlag()));
		return getErrorCode();
	}

	/**
	 * Interprets the server's reply, stored as the update message after a send. An R_1 decides
	 * whether to ask about a decrease in foreign volume or to send the Oat at once. An order reply
	 * whose reason code is anything but "F0000" fails. For a trader, a reply needing approval
	 * raises the approve-by-you prompt with message arguments, and the next call answers it
	 * through checkApproveAfterSendMsg.
	 */
	private int checkUpdate(MessageBase msg) {
		Obt od = null;
		Obv ov = null;
		R_1 r1 = null;
		if (msg instanceof R_1)
			r1 = (R_1) msg;
		if (msg instanceof Obt)
			od = (Obt) msg;
		else if (msg instanceof Obe)
			od = (Obe) msg;
		if (msg instanceof Obv)
			ov = (Obv) msg;
		else if (msg instanceof Obc)
			ov = (Obc) msg;

		if (r1 != null) {
			a_1 = null;
			// E.g. style '1' with an order volume of 1,000 asks when nothing is available and
			// foreign available is 1,200. Styles '2' and '3' ask when available is below 1,000 and
			// some foreign volume remains, such as 600 available and 500 foreign.
			long tmpVolume = getValueVolume();
			// ask for approval when the order has to be cut from the foreign quota
			if (((getLocalCutForeignStyle() == localCutForeign_Standart)
					&& (r1.getAvail_Vol() <= 0 && r1.getForeign_Avail_Vol() >= tmpVolume))
					|| ((getLocalCutForeignStyle() == localCutForeign_Partial
							|| getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
							&& (r1.getAvail_Vol() < tmpVolume && r1.getForeign_Avail_Vol() > 0.0))) {
				objOrder.setApproveDecreaseForeign(true);
				setErrorCode(ST_APPROVE_DECREASE_FOREIGN);
				return ST_APPROVE_DECREASE_FOREIGN;
			} else {
				setDecreaseForeign('N');
				oat = generateOat();
				if (oat != null) {
					objOrder.setMessageOrder(oat);
					setErrorCode(SENDING_MSG);
					return ST_SEND_MSG_OAT;
				} else {
					oat = null;
					return ST_BEFORE_SEND_ORDER_FAIL;
				}
			}
		} else if (od != null) {
			if (!od.getReasonCode().equals("F0000")) {
				setErrorCode(ERROR_FROM_SERVER);
				return ST_AFTER_SEND_ORDER_FAIL;
			} else {
				setErrorCode(ST_SEND_ORDER_COMPLETE);
			}
		} else if (ov != null) {
			if (!ov.getReasonCode().equals("F0000")) {
				setErrorCode(ERROR_FROM_SERVER);
				return ST_AFTER_SEND_ORDER_FAIL;
			} else {
				setErrorCode(ST_SEND_ORDER_COMPLETE);
			}
		}
		// Cleared so that arguments from an earlier reply are not reused.
		this.messageArgs = null;
		if ((baseScreen.getApplet().getMsgM().getCurrentUser()).getUserType() == 'T') {
			if (od != null) {

				// Held orders: with override 1, the order is set to approve-by-you and
				// APPROVE_BY_YOU is recorded. The message is then chosen by the reply's approval
				// reason code, with arguments built from the order number padded to 8 characters
				// and the violated amount to 2 decimals or the short volume. With override 0 and
				// no need-approve flag, APPROVE_BY_OTHER is recorded and the order is reported
				// sent.
				if (od.needApproveFlag == 1) {

					if (od.getOverride() == 1) {
						objOrder.setApproveByYou(true);
						
						overrideFlag = APPROVE_BY_YOU;
						switch (od.getApp_reason_code()) {
						case 1 :
							messageArgs = new String[2];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							messageArgs[1] = KnFormat.getDouble(od.getViolate(), 2);
							setErrorCode(OrderErrorMsg.OVER_CREDIT_OVERRIDE);
							break;
						case 2 :
							messageArgs = new String[2];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							messageArgs[1] = KnFormat.getDouble(od.getViolate(), 2);
							setErrorCode(OrderErrorMsg.MARKET_OVER_CREDIT_OVERRIDE);
							break;
						case 3 :
							messageArgs = new String[2];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							messageArgs[1] = KnFormat.getDouble(od.getViolate(), 2);
							setErrorCode(OrderErrorMsg.CUSTOMER_OVER_CREDIT_OVERRIDE);
							break;
						case 4 :
							messageArgs = new String[2];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							messageArgs[1] = KnFormat.getLong(od.ShortVolume);
							setErrorCode(OrderErrorMsg.SHROT_SELL_OVERRIDE);
							break;
						case 5 :
							messageArgs = new String[1];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							setErrorCode(OrderErrorMsg.ACCOUNT_NEED_APPROVE);
							break;
						case 6 :
							messageArgs = new String[1];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							setErrorCode(OrderErrorMsg.STOCK_NEED_APPROVE);
							break;
						case 7 :
							messageArgs = new String[1];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							setErrorCode(OrderErrorMsg.NO_CONTRACT_OVERRIDE);
							break;
						case 8 :
							messageArgs = new String[1];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							setErrorCode(OrderErrorMsg.MAX_APP_REASON_OVERRIDE);
							break;
						case 9 :
							messageArgs = new String[2];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							messageArgs[1] = KnFormat.getDouble(od.getViolate(), 2);
							setErrorCode(OrderErrorMsg.OVER_CASH_OVERRIDE);
							break;
						case 10 :
							messageArgs = new String[2];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							messageArgs[1] = KnFormat.getLong(od.ShortVolume);
							setErrorCode(OrderErrorMsg.INST_VOL_OVER_LIMIT_OVERRIDE);
							break;
						case 11 :
							messageArgs = new String[3];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							messageArgs[1] = KnFormat.getDouble(od.getViolate(), 2);
							messageArgs[2] = KnFormat.getLong(od.ShortVolume);
							setErrorCode(OrderErrorMsg.OVER_CREDIT_AND_LIMIT_OVERRIDE);
							break;

						default :
							messageArgs = new String[1];
							messageArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
							setErrorCode(OrderErrorMsg.ETC_OVERRIDE);
							break;
						}

					}
				}
				else if (od.getOverride() == 0) {
					overrideFlag = APPROVE_BY_OTHER;
					String data[] = new String[] {
							KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
							KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getApproveID()), 4) };
					setErrorCode(ST_SEND_ORDER_COMPLETE);
				}
			}
			// For a trader the last code set is returned, and checkKeyOrder stores it as the order
			// state.
			return getErrorCode();
		}
		else if ((baseScreen.getApplet().getMsgM().getCurrentUser()).getUserType() == 'I') {
			// An investor's reply with approval flag 1 is reported as sent, with a text saying it
			// needs approval.
			if (ov != null && ov.getApp_Flag() == 1) {
				messageArgs = new String[1];
				messageArgs[0] = "Order is Sent, Order Number : " + ov.getOrderNo() +"  [ NEED TO APPROVE ]";
				setErrorCode(ST_SEND_ORDER_COMPLETE);
			}

			return getErrorCode();
		}

		return 0;
	}

	/**
	 * Reply handling for an account change. An R_1 applies the same foreign volume rule as
	 * checkUpdate against the confirmed volume, and otherwise sends an Odt with force flag '0'. An
	 * Rdt for this order number refuses with its text on result 0, resends with force flag '1' on
	 * result 1, and prompts for approval on result 2. Anything else returns 0.
	 */
	private int checkUpdateChgAcc(MessageBase msg, String newAcc) {
		Rdt rdt = null;
		R_1 r1 = null;
		if (msg instanceof R_1)
			r1 = (R_1) msg;

		if (msg instanceof Rdt)
			rdt = (Rdt) msg;

		if (r1 != null) {
			if (((getLocalCutForeignStyle() == localCutForeign_Standart)
					&& (r1.getAvail_Vol() <= 0 && r1.getForeign_Avail_Vol() >= objOrder.getOrdConfirmT().getVolume()))
					|| ((getLocalCutForeignStyle() == localCutForeign_Partial
							|| getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
							&& (r1.getAvail_Vol() < objOrder.getOrdConfirmT().getVolume()
									&& r1.getForeign_Avail_Vol() > 0.0))) {
				objOrder.setApproveDecreaseForeign(true);
				setErrorCode(ST_APPROVE_DECREASE_FOREIGN);
				objOrder.setErrorString(getErrorString(objOrder));
				return ST_APPROVE_DECREASE_FOREIGN;
			} else {
				objOrder.setDecreaseForeign('N');
				odt = generateOdt('0', newAcc);
				objOrder.setMessageOrder(odt);
				return ST_SEND_MSG_ODT;
			}
		} else if (rdt != null) {
			IFisdSystem.println("    -- get Rdt #" + rdt.getOrderNo());
			if (objOrder.getOrdConfirmT().getOrderNo() == rdt.getOrderNo()) {
				int result = rdt.getResult();
				switch (result) {
				case 0 :
					IFisdSystem.println("    -- case '0'");
					objOrder.setErrorString(rdt.getTextDetail());
					objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
					return ST_CANNOT_CHANGE_ACCOUNT;
				case 1 :
					IFisdSystem.println("    -- case '1'");
					setErrorCode(OrderErrorMsg.NO_ERR);
					odt = generateOdt('1', newAcc);
					objOrder.setMessageOrder(odt);
					objOrder.setErrorString(getErrorString(objOrder));
					objOrder.setState(ST_SEND_MSG_ODT);
					return ST_SEND_MSG_ODT;
				case 2 :
					IFisdSystem.println("    -- case '2'");
					objOrder.setApproveByOther(true);
					objOrder.setErrorString("Do you want to Approve Change This Order [ Y / N ]   :");
					objOrder.setState(ST_APPROVE_CHANGE_ACC);
					return ST_APPROVE_CHANGE_ACC;
				}
			} else {
				IFisdSystem.println("    -- ord_no not valid !!!");
			}
		}
		return 0;
	}

	/**
	 * Last test on a built Oat or Oav before it is returned. A blank account type fails and a
	 * blank side passes at once, which lets an exercise message through. Otherwise the price must
	 * parse above zero, unless the security is a combination or ShowPrice is a condition-price
	 * keyword; the volume must be positive, the board set and the price free of commas. The
	 * literal text "error!" skips the price test, and other non-numeric text throws
	 * NumberFormatException from Double.valueOf.
	 */
	private boolean crossCheck(char side, long volume, char board, String price, char accType) {

		if (accType == ' ')
			{
			return false;
		}

		if (side == ' ')
			{
			return true;
		}
		if (!price.equalsIgnoreCase("error!") && !isCombination
				&& (Double.valueOf(price).doubleValue() <= 0.0)
				&& !OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
			IFisdSystem.println("Invalid Price [" + price + "]");
			return false;
		}
		if ((volume <= 0) || (board == ' '))
			{
			IFisdSystem.println("Invalid volume [" + volume + "]");
			IFisdSystem.println("Invalid board [" + board + "]");
			return false;
		} else {
			if (price.indexOf(',') != -1)
				{
				IFisdSystem.println("Invalid Price Format");
				return false;
			}
			return true;
		}
	}

	private int checkValidTTF(String value, String secSymbol) {
		if (secSymbol == null || secSymbol.trim().length() == 0) {
			return OrderErrorMsg.NO_STOCK;
		}
		if (value == null || value.trim().length() == 0)
			return OrderErrorMsg.NO_ERR;

		if (!SecurityFunction.isTrusteeStock(secSymbol)) {
			return OrderErrorMsg.TTF_INVALID_SECTYPE;
		}
		if (value.equals("TTF") || value.equals("1")) {

			if (!isInvestor()) {
				if (getAccount() == null
						|| !((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser()
								.getAccID().trim().equalsIgnoreCase(getAccount().trim())) {
					return OrderErrorMsg.NO_ACCOUNT;
				}
			}
			char custType = isInvestor()
					? baseScreen.getApplet().getMsgM().getCurrentUser().getCustType()
					: ((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();

			if (custType != 'F' && custType != 'O') {
				return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
			}
		}
		return OrderErrorMsg.NO_ERR;
	}

	private int checkVolume() {
		if (getVolume() == null) {
			setErrorCode(NOT_KEY_VOLUME);
			return ST_VOLUME_ERR;
		}
		String sVol = getVolume();
		long lVol = KnFormat.stringToLong(sVol);
		Securities sec = SecuritiesTable.getSecBySymbol(getNormal_symbol());

		setErrorCode(OrderErrorMsg.NO_ERR);

		if (lVol == 0) {
			setErrorCode(OrderErrorMsg.NO_VOLUME);
			return ST_VOLUME_ERR;
		}
		try {
			setErrorCode(OrderControlFunction.checkVolume(lVol, sec));
		} catch (Exception e) {
			IFisdSystem.println("catch exception in OrderControlFunction : chk Volume");
			e.printStackTrace();
		}
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			if ((getKeyOrderType() == BASKET_ENTRY)) {

				if ((getErrorCode() == OrderErrorMsg.VOLUME_ODD)) {
					return ST_VOLUME_ERR;
				}
			}
		}

		if ((getErrorCode() != OrderErrorMsg.NO_ERR) && (getErrorCode() != OrderErrorMsg.VOLUME_ODD)) {
			if (getBoard() != FOREIGNBOARD)
				setBoard(NOBOARD);
			return ST_VOLUME_ERR;
		}

		if ((sVol == null || sVol.trim().length() == 0) || sVol.trim().equalsIgnoreCase("0")) {
			setErrorCode(OrderErrorMsg.NO_VOLUME);
		}
		long volume_long = KnFormat.stringToLong(sVol);
		setBoard(MAINBOARD);

		if (volume_long <= 0) {
			setErrorCode(OrderErrorMsg.VOLUME_OVER_MIN);
		}


		setValueVolume(lVol);

		setErrorCode(OrderErrorMsg.NO_ERR);
		return getErrorCode();
	}

	/**
	 * Nulls every message field so that getMessage can only return what the current call builds.
	 */
	private void clearMessageKeyOrder() {
		a_1 = null;
		oat = null;
		oav = null;
		oae = null;
		a_1 = null;
		oct = null;
		okt = null;
		oot = null;
		odt = null;
	}

	/**
	 * Carries only the account and the symbol.
	 */
	private A_1 generateA_1() {
		A_1 a_1 = new A_1(baseScreen);
		a_1.setCustID(getAccount());
		a_1.setStockSymbol(getSymbol());
		return a_1;
	}

	/**
	 * Builds the after-close message for a trader, or null for an exercise side. A blank ShowPrice
	 * is filled from the price text, passed through KnFormat.cutComma, when that text parses above
	 * zero, and a condition-price keyword is sent with price "0.0". Unlike Oat and Oav, it does
	 * not go through crossCheck.
	 */
	private Oae generateOae() {
		Oae oae = new Oae(baseScreen);
		oae.setTraderID(baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
		oae.setAccID(getAccount());
		oae.setStockSym(getSymbol());
		oae.setAccType(((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		if (getSide().charAt(0) != 'E') {
			oae.setSide(getSide().charAt(0));
			oae.setBoard(getBoard());
			if (StringUtils.blank(getShowPrice()) && KnFormat.stringToLong(getPrice()) > 0l) {
				String price = getPrice() + "";
				price = KnFormat.cutComma(price);
				setShowPrice(price);
			}
			oae.setShowprice(getShowPrice());
			if (OrderControlFunction.isConditionPrice(getShowPrice()))
				oae.setPrice("0.0");
			else
				oae.setPrice(KnFormat.getPrice(getValuePrice(), 's'));

			oae.setVolume(getValueVolume());
			oae.setPublish(getValuePublish());
			if (oae.getBoard() == ODDBOARD) {
				oae.setCondition('O');
			} else {
				oae.setCondition(getValueCondition());
			}
			oae.setTrusteeID(getTrusteeFlag());
			oae.setOrdType(getValueOrderType());

			oae.setServiceType(MappingFuncKey.serviceType);
			oae.setSendFlag('Y');
			oae.setClientIP(baseScreen.getApplet().getClientIPAddress());
			oae.setPasswd(baseScreen.getApplet().getMsgM().getCurrentUser().getPwd());
			oae.setRequest();
			return oae;
		} else
			return null;
	}


	/**
	 * Builds the trader order message and also stores it in oat. The plain price fields are fixed
	 * at zero and the real price travels in the extended fields. An exception while filling it is
	 * only printed, and crossCheck then decides whether it is returned.
	 */
	private Oat generateOat() {
		boolean valid = false;
		try {
			oat = new Oat(baseScreen);
			oat.setTraderID(baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
			// A blank account falls back to the viewed customer's account, which is stored for
			// later messages.
			if (StringUtils.blank(getAccount())) {
				setAccount(((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID()
						.trim());
			}
			oat.setAccID(getAccount());
			oat.setStockSym(MsgManager.getInstance().getSecuritiesTable().getSecBySymbol(getSymbol())
					.getInstruSymbol());

			oat.setAccType(((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSymbol()));
			if (sec == null)
				return null;

			if (getSide().charAt(0) != 'E') {
				oat.setSide(getSide().charAt(0));
				oat.setBoard(MAINBOARD);
				oat.setShowprice("0.0");
				oat.setPrice("0.0");
				oat.setTrusteeID("  ");
				oat.setOrdType(getValueOrderType());
				if (getBoard() == ODDBOARD) {
					oat.setCondition('O');
				} else {
					oat.setCondition(getValueCondition());
				}
				// A condition-price keyword is sent as text with a zero extended price; a number
				// is reformatted to the security's decimal places with its commas removed.
				if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {

					oat.setExtendPrice(KnFormat.getPrice(0.0, 's'));
					oat.setExtendShowPrice(getShowPrice());
				} else {
					oat.setExtendShowPrice(cutComma(KnFormat.getDouble(StringUtils.strToDouble(getShowPrice()), sec.getDecInPrice())));
					oat.setExtendPrice(KnFormat.getPrice(getValuePrice(), 's'));

				}
			}
			else {
				// Exercise: a blank side, so crossCheck skips its price and volume tests.
				oat.setSide(' ');
				oat.setBoard(MAINBOARD);
				oat.setShowprice("0");
				oat.setPrice("0");
				oat.setTrusteeID("  ");
				oat.setOrdType(getOrderType().charAt(0));
				oat.setCondition(' ');
				oat.setExtendShowPrice("");
				oat.setExtendPrice("0");
			}
			oat.setVolume(getValueVolume());
			oat.setPublish(getValuePublish());
			oat.setServiceType(MappingFuncKey.serviceType);
			oat.setSendFlag('Y');
			oat.setClientIP(baseScreen.getApplet().getClientIPAddress());
			oat.setPasswd(baseScreen.getApplet().getMsgM().getCurrentUser().getPwd());

			oat.setDecreaseForeign('N');
			// A DATE condition sends the stored date, and a TIME condition sends the date and the
			// time; a session condition sends the stage code held in condSess.
			if (getValueCondition() == 'D') {
				oat.setExpireDate(getValueDate());
			} else
				if (getValueCondition() == 'T') {
					oat.setExpireDate(getValueDate());
					oat.setFullExpireTime(getTime());
				} else {
					oat.setExpireDate("");
					oat.setFullExpireTime("");
				}
			if (getValueCondition() == 'S') {
				oat.setSessionStatus(getCondSess());
			} else {
				oat.setSessionStatus("");
			}
		
			oat.setStopCondition_Instrument(getStopSecSymbol());

			int index = -1;
			if (!StringUtils.blank(getStopSecSymbol())) {
				for (int i = 0; i < sstopCondition.length; i++) {
					if (sstopCondition[i].equalsIgnoreCase(getStopCondition())) {
						index = i;
						break;
					}
				}
			}
			oat.setStopCondition_Condition(StringUtils.blank(getStopCondition()) ? '0'
					: Integer.toString(index).charAt(0));
			oat.setStopCondition_Price(cutComma(KnFormat.getDouble(getValueStopPrice(), sec.getDecInPrice())));

			oat.setInstrument_Symbol(sec.getSecSymbol());
			oat.setRequest();

			// The instance's decrease-foreign choice goes back to 'N' once the message is built,
			// so it does not carry over to the next order.
			if (getDecreaseForeign() != 'N') {
				setDecreaseForeign('N');
			}
		}
		catch (Exception e) {
			IFisdSystem.println("Generate Oat Exception");
		}

		boolean chk = crossCheck(oat.getSide(), oat.getVolume(), oat.getBoard(), oat.getExtendPrice(), oat.getAccType());

		if (!chk)
			return null;

		return oat;
	}


	/**
	 * Builds the investor order message, with the account and type from the current user and the
	 * password from setPassword. The price fields follow the same rules as in generateOat, and
	 * crossCheck decides whether it is returned.
	 */
	private Oav generateOav() {
		oav = new Oav(baseScreen);
		oav.setAccID(baseScreen.getApplet().getMsgM().getCurrentUser().getAccID());
		oav.setStockSym(getSymbol());
		oav.setAccType(baseScreen.getApplet().getMsgM().getCurrentUser().getAccType());
		oav.setStockSym(MsgManager.getInstance().getSecuritiesTable().getSecBySymbol(getSymbol()).getInstruSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSymbol()));
		if (sec == null) {
			return null;
		}
		oav.setBoard(MAINBOARD);

		if (getSide().charAt(0) != 'E') {
			if (getBoard() == ODDBOARD) {
				oav.setCondition('O');
			} else {
				oav.setCondition(getValueCondition());
			}
			oav.setSide(getSide().charAt(0));
			oav.setOrdType(getValueOrderType());
			oav.setShowprice("0.0");
			oav.setPrice("0.0");
		}
		else {
			oav.setShowprice("0");
			oav.setPrice("0");
			oav.setTrusteeID("  ");
			oav.setOrdType(getOrderType().charAt(0));
			oav.setCondition(' ');
			oav.setFullShowPrice("");
			oav.setFullPrice("0");
		}
		oav.setVolume(getValueVolume());
		oav.setPublish(getValuePublish());
		oav.setServiceType(MappingFuncKey.serviceType);
		oav.setSendFlag('Y');
		oav.setClientIP(baseScreen.getApplet().getClientIPAddress());
		oav.setPasswd(getPassword());

		if (getValueCondition() == 'D') {
			oav.setExpireDate(getValueDate());
		} else
			if (getValueCondition() == 'T') {
				oav.setExpireDate(getValueDate());
				oav.setFullExpireTime(getTime());
			} else {
				oav.setExpireDate("");
				oav.setFullExpireTime("");
			}
		if (getValueCondition() == 'S') {
			oav.setSessionStatus(getCondSess());
		} else {
			oav.setSessionStatus("");
		}

		oav.setStopInstrument(getStopSecSymbol());

		int index = -1;
		if (!StringUtils.blank(getStopSecSymbol())) {
			for (int i = 0; i < sstopCondition.length; i++) {
				if (sstopCondition[i].equalsIgnoreCase(getStopCondition())) {
					index = i;
					break;
				}
			}
		}
		oav.setStopCondition(StringUtils.blank(getStopCondition()) ? '0' : Integer.toString(index).charAt(0));
		oav.setStopPrice(cutComma(KnFormat.getDouble(getValueStopPrice(), sec.getDecInPrice())));

		if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
			oav.setFullPrice(KnFormat.getPrice(0.0, 's'));
			oav.setFullShowPrice(getShowPrice());
		} else {
			oav.setFullShowPrice(cutComma(KnFormat.getDouble(StringUtils.strToDouble(getShowPrice()), sec.getDecInPrice())));
			oav.setFullPrice(KnFormat.getPrice(getValuePrice(), 's'));
		}

		oav.setInstrumentSymbol(sec.getSecSymbol());
		oav.setRequest();
		boolean chk = crossCheck(oav.getSide(), oav.getVolume(), oav.getBoard(), oav.getFullPrice(),
				oav.getAccType());

		if (!chk)
			return null;
		return oav;

	}


	/**
	 * Cancel request for the given order number; unlike the other builders, it uses the fixed
	 * service type 'V'.
	 */
	private Oct generateOct(long ord_no) {
		oct = new Oct(baseScreen);
		oct.setTraderID(baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setOrderNo(ord_no);
		oct.setServiceType('V');
		oct.setSendFlag('Y');
		oct.setClientIP(baseScreen.getApplet().getClientIPAddress());
		oct.setPasswd(baseScreen.getApplet().getMsgM().getCurrentUser().getPwd());
		oct.setRequest();
		return oct;
	}

	/**
	 * Builds the account change request from the order's keyed fields and the new account. Callers
	 * pass force_send '1' when the order was already checked, after an approve-by-other 'Y', or
	 * after a result 1 reply, and '0' otherwise; a buy is sent with decrease-foreign 'N'.
	 */
	private Odt generateOdt(char force_send, String newAcc) {
		Odt odt = new Odt(baseScreen);
		User view_user;
		view_user = ((TraderUser) getBaseScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
		odt.setTraderID(baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
		odt.setOrderNo(objOrder.getOrderNo());
		odt.setAccID(newAcc.trim());
		odt.setAccType(view_user.getAccType());
		odt.setTrusteeID("  ");
		odt.setStockSym(objOrder.getSymbol());
		odt.setSide(objOrder.getSide().charAt(0));
		odt.setPrice(objOrder.getPrice());
		odt.setVolume(KnFormat.stringToLong(objOrder.getVolume()));
		odt.setSubBrkAccID("          ");
		odt.setForceSend(force_send);
		odt.setServiceType(MappingFuncKey.serviceType);

		if (objOrder.getSide().charAt(0) == 'B') {
			odt.setDecreaseForeign('N');
		} else {
			odt.setDecreaseForeign(objOrder.getDecreaseForeign());
		}
		odt.setRequest();
		return odt;
	}


	/**
	 * Approval answer for the order number in the held order's reply, with action 'A' or 'D' taken
	 * from the user's Y or N.
	 */
	private Okt generateOkt(char action) {
		MessageBase msg = objOrder.getUpdateMsg();
		Obt od = null;
		if (msg instanceof Obt)
			od = (Obt) msg;
		else if (msg instanceof Obe)
			od = (Obe) msg;
		okt = new Okt(baseScreen);
		okt.setTraderID(baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
		okt.setOrderNo(od.getOrderNo());
		okt.setAccID(getAccount());
		okt.setAppFlag(action);
		okt.setVolume(getValueVolume());
		okt.setPrice(getPrice());
		okt.setAccType(getAccountType());
		okt.setTerminal(StringUtils.longToStr(baseScreen.getApplet().getMsgM().getChannelID()));
		okt.setTrusteeID(getTrusteeFlag());

		return okt;
	}


	/**
	 * Builds the price change request. The board follows the volume: below the board lot it is
	 * odd; an order confirmed on the odd board that now reaches the lot moves to the main board;
	 * otherwise the confirmed board is kept. With a lot of 100, 50 shares go odd and 200 on an odd
	 * order go main; the lot is 100 when the security is not found.
	 */
	private Oot generateOot() {
		User user = baseScreen.getApplet().getMsgM().getCurrentUser();
		oot = new Oot(baseScreen);
		oot.setTraderID(user.getUserID());
		oot.setOrderNo(objOrder.getOrderNo());
		oot.setPrice(getPrice());
		oot.setVolume(getValueVolume());

		oot.setPublish(getValuePublish());
		Securities sec = SecuritiesTable.getSecBySymbol(objOrder.getSymbol());
		int boardlot = 100;
		if(sec != null)
			boardlot = sec.getBoardLot();
		if(getValueVolume() < boardlot)
		{
		 	setBoard(ODDBOARD);
		}else if(objOrder.getOrdConfirmT().getBoard() == ODDBOARD){
			setBoard(MAINBOARD); 
		} else {
			setBoard(objOrder.getOrdConfirmT().getBoard());
		} 
		
		oot.setBoard(getBoard());
		oot.setServiceType(MappingFuncKey.serviceType);
		oot.setPassword("          ");
		oot.setRequest();
		return oot;
	}

	public String getAccount() {
		return account;
	}

	public char getAccountType() {
		return accountType;
	}

	public BaseScreen getBaseScreen() {
		return baseScreen;
	}

	public long getBasketNo() {
		return basketNo;
	}

	public char getBoard() {
		return board;
	}

	public Oot getChangePriceMessage() {
		return oot;
	}

	public String getCondition() {
		return condition;
	}

	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	/**
	 * Protected, so subclasses can read the code when building the text for getErrorString.
	 */
	protected int getErrorCode() {
		return errorCode;
	}


	/**
	 * Called after every state change to give the order its display text; it receives the order
	 * being checked.
	 */
	public abstract String getErrorString(ObjectOrder order);

	public int getKeyOrderType() {
		return keyOrderType;
	}

	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	public String getMaxValue() {
		return maxValue;
	}

	/**
	 * Hands out the pending message. okt and oct are returned first without touching the order.
	 * Otherwise the order is marked as sent, which switches checkKeyOrder to its reply branch, and
	 * A_1, Oat, Oae and Oav are tried in that order; the mark is removed when none is pending. The
	 * Oot is returned by getChangePriceMessage instead.
	 */
	public final MessageBase getMessage() {
		if (okt != null)
			return okt;

		if (oct != null)
			return oct;

		objOrder.setSendOrderMsg(true);
		if (a_1 != null)
			return a_1;

		if (oat != null)
			return oat;

		if (oae != null)
			return oae;

		if (oav != null)
			return oav;
		objOrder.setSendOrderMsg(false);
		return null;
	}

	public String getMinValue() {
		return minValue;
	}

	public String getNormal_symbol() {
		return normal_symbol;
	}

	/**
	 * Side effect: a type whose first character is a blank or 'O' is rewritten to "P" in the field
	 * itself; the field must be non-empty.
	 */
	public String getOrderType() {
		if (orderType.charAt(0) == ' '
				|| orderType.charAt(0) == 'O') {
			orderType = "P";
		}
		
		return orderType;
	}

	public String getPassword() {
		return Password;
	}

	public int getPercentBasketPriceLimit() {
		return percentBasketPriceLimit;
	}

	public String getPrice() {
		return price;
	}

	public String getPublish() {
		return publish;
	}

	public SecurityData getSecurityData() {
		return securityData;
	}

	public String getShowPrice() {
		return ShowPrice;
	}

	public String getSide() {
		return side;
	}

	public char getStartATC() {
		return startATC;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getTrusteeFlag() {
		return trusteeFlag;
	}

	public String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	public char getValueCondition() {
		return valueCondition;
	}

	public char getValueOrderType() {
		return valueOrderType;
	}

	public double getValuePrice() {
		return valuePrice;
	}

	public long getValuePublish() {
		return valuePublish;
	}

	public long getValueVolume() {
		return valueVolume;
	}

	public String getVolume() {
		return volume;
	}

	public boolean isAfterCloseTime() {
		return afterCloseTime;
	}

	public boolean isBasketOnlySet50() {
		return basketOnlySet50;
	}

	public boolean isCanCondition() {
		return canCondition;
	}

	public boolean isInvestor() {
		return investor;
	}

	public boolean isLockStockBuy() {
		return lockStockBuy;
	}

	public boolean isLockStockSell() {
		return lockStockSell;
	}

	public boolean isSkipWarning() {
		return skipWarning;
	}

	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}

	private void setAccount(String newAccount) {
		account = newAccount;
	}

	private void setAccountType(char newAccountType) {
		accountType = newAccountType;
	}

	public void setAfterCloseTime(boolean newAfterCloseTime) {
		afterCloseTime = newAfterCloseTime;
	}

	public void setBaseScreen(BaseScreen newBaseScreen) {
		baseScreen = newBaseScreen;
	}

	public void setBasketNo(long newBasketNo) {
		basketNo = newBasketNo;
	}

	public void setBasketOnlySet50(boolean newBasketOnlySet50) {
		basketOnlySet50 = newBasketOnlySet50;
	}

	/**
	 * Keeps oddlot true exactly when the board is ODDBOARD.
	 */
	private void setBoard(char newBoard) {
		board = newBoard;
		if (board == ODDBOARD)
			oddlot = true;
		else
			oddlot = false;
	}

	public void setCanCondition(boolean newCanCondition) {
		canCondition = newCanCondition;
	}

	private void setCondition(String newCondition) {
		condition = newCondition;
	}

	public void setDecreaseForeign(char newDecreaseForeign) {
		decreaseForeign = newDecreaseForeign;
	}


	private void setErrorCode(int newErrorCode) {
		errorCode = newErrorCode;
	}

	private void setInvestor(boolean newInvestor) {
		investor = newInvestor;
	}

	public void setKeyOrderType(int newKeyOrderType) {
		keyOrderType = newKeyOrderType;
	}

	public void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
		localCutForeignStyle = newLocalCutForeignStyle;
	}

	public void setLockStockBuy(boolean newLockStockBuy) {
		lockStockBuy = newLockStockBuy;
	}

	public void setLockStockSell(boolean newLockStockSell) {
		lockStockSell = newLockStockSell;
	}

	public void setMaxValue(String newMaxValue) {
		maxValue = newMaxValue;
	}

	public void setMinValue(String newMinValue) {
		minValue = newMinValue;
	}

	private void setNormal_symbol(String newNormal_symbol) {
		normal_symbol = newNormal_symbol;
	}

	private void setOrderType(String newOrderType) {
		orderType = newOrderType;
	}

	public void setPassword(String newPassword) {
		Password = newPassword;
	}

	public void setPercentBasketPriceLimit(int newPercentBasketPriceLimit) {
		percentBasketPriceLimit = newPercentBasketPriceLimit;
	}

	private void setPrice(String newPrice) {
		price = newPrice;
	}

	private void setPublish(String newPublish) {
		publish = newPublish;
	}

	private void setSecurityData(SecurityData newSecurityData) {
		securityData = newSecurityData;
	}

	/**
	 * After KnFormat.cutComma, a ".0" or ".00" fraction is dropped and a single decimal digit is
	 * padded: "12.00" becomes "12", "12.5" becomes "12.50", and "12.25" and keywords such as "ATO"
	 * stay as they are.
	 */
	public void setShowPrice(String newShowPrice) {
		newShowPrice = KnFormat.cutComma(newShowPrice);
		if (newShowPrice.indexOf(".") != -1) {
			if (newShowPrice.substring(newShowPrice.indexOf(".")).equals(".0")
					|| newShowPrice.substring(newShowPrice.indexOf(".")).equals(".00"))
				ShowPrice = newShowPrice.substring(0, newShowPrice.indexOf("."));
			else if (newShowPrice.indexOf(".") + 2 == newShowPrice.length()) {
				ShowPrice = newShowPrice + "0";
			} else {
				ShowPrice = newShowPrice;
			}
		}
		else {
			ShowPrice = newShowPrice;
		}
	}
	 
	private void setSide(String newSide) {
		side = newSide;
	}

	public void setSkipWarning(boolean newSkipWarning) {

		skipWarning = newSkipWarning;
	}

	/**
	 * Any other text, or a blank one, leaves a blank.
	 */
	public void setStartATC(String newStartATC) {
		startATC = ' ';
		if (!StringUtils.blank(newStartATC)) {
			if (newStartATC.equalsIgnoreCase("RUNOFF"))
				startATC = 'C';
			else if (newStartATC.equalsIgnoreCase("CLOSE")) {
				startATC = 'K';
			}
		}
	}

	private void setSymbol(String newSymbol) {
		symbol = newSymbol;
	}

	/**
	 * "TTF" and "1" become "1", "NVDR" and "2" become "2", any other text is trimmed, and blank
	 * text becomes ""; the argument must be non-null.
	 */
	private void setTrusteeFlag(String newTrusteeFlag) {
		trusteeFlag = newTrusteeFlag;
		if (trusteeFlag.equalsIgnoreCase("TTF")
				|| trusteeFlag.equalsIgnoreCase("1"))
			trusteeFlag = "1";
		else if (trusteeFlag.equalsIgnoreCase("NVDR")
				|| trusteeFlag.equalsIgnoreCase("2"))
			trusteeFlag = "2";
		else if (trusteeFlag.trim().length() > 0)
			trusteeFlag = trusteeFlag.trim();
		else
			trusteeFlag = "";
	}

	/**
	 * Splits the upper-cased text at commas and keeps the first letter of each entry, e.g. "a,bc"
	 * gives 'A' and 'B'; blank text leaves the earlier letters in place.
	 */
	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;

		if (StringUtils.blank(typeForLocalCutForeign)) {
			return;
		}
		String[] fields = FieldsList.list(newTypeForLocalCutForeign.toUpperCase(), DELIMETER);
		int count = 0;
		if (fields.length >= 1) {
			typeForLocalCutForeignArr = new char[fields.length];
		}
		for (; count < fields.length; count++) {
			typeForLocalCutForeignArr[count] = fields[count].charAt(0);
		}

	}

	private void setValueCondition(char newValueCondition) {
		valueCondition = newValueCondition;
	}

	/**
	 * Stores the first letter of the trimmed type as valueOrderType, with a blank or 'O' becoming
	 * 'P'; e.g. " Z" gives 'Z' and "" gives 'P'.
	 */
	private void setValueOrderType(String value) {
		value = value.trim();
		orderType = " ";
		char ot = ' ';
		if (value.length() > 0) {
			ot = value.trim().charAt(0);
		}
		// a blank or 'O' order type falls back to 'P'
		if (ot == ' '
				|| ot == 'O')  {
			valueOrderType = 'P';
		} else {
			valueOrderType = ot;
		}
	}

	private void setValuePrice(double newValuePrice) {
		valuePrice = newValuePrice;
	}

	private void setValuePublish(long newValuePublish) {
		valuePublish = newValuePublish;
	}

	private void setValueVolume(long newValueVolume) {
		valueVolume = newValueVolume;
	}

	private void setVolume(String newVolume) {
		volume = newVolume;
	}

	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}

	public boolean isATCPeriod() {
		if (getStartATC() != ' ' && !isTradingTime()) {
			return false;
		}
		return false;
	}

	/**
	 * No security means no trading, and a status 'N' on a day instrument is also treated as
	 * closed; anything else is decided by MarketStatusFunction.isTradingTime. The status code is
	 * printed on each call.
	 */
	public boolean isTradingTime() {
		MarketStatus mkStatus = null;

		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		if (sec == null) {
			return false;
		}
		mkStatus = sec.getMkstatus();
		IFisdSystem.println("mkStatus.getScCode() = " + mkStatus.getScCode());
		if (mkStatus.getScCode() == 'N' && mkStatus.getDayNightFlag() == 'D') {
			IFisdSystem.println("mkStatus.getDayNightFlag()" + mkStatus.getDayNightFlag());
			return false;
		}
		return MarketStatusFunction.isTradingTime(mkStatus.getScCode());
	}

	public String getLimitSecurityType() {
		return limitSecurityType;
	}

	public void setLimitSecurityType(String limitSecurityType) {
		this.limitSecurityType = limitSecurityType;
	}

	public long getLimitVolumeOfSecurityType() {
		return limitVolumeOfSecurityType;
	}

	public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
		this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
	}

	public double getLimitValueOfSecurityType() {
		return limitValueOfSecurityType;
	}

	public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
		this.limitValueOfSecurityType = limitValueOfSecurityType;
	}

	public String getSellLocalCutLending() {
		return sellLocalCutLending;
	}

	public void setSellLocalCutLending(String sellLocalCutLending) {
		this.sellLocalCutLending = sellLocalCutLending;
	}

	public String getTrustee() {
		return trustee;
	}

	public void setTrustee(String trustee) {
		this.trustee = trustee;
	}

	public String getNormStopSymbol() {
		return normStopSymbol;
	}

	public void setNormStopSymbol(String normStopSymbol) {
		this.normStopSymbol = normStopSymbol;
	}

	public String getNormSymbol() {
		return normSymbol;
	}

	public void setNormSymbol(String NormSymbol) {
		this.normSymbol = NormSymbol;
	}

	public boolean isCheckCombination() {
		return checkCombination;
	}

	public void setCheckCombination(boolean checkCombination) {
		this.checkCombination = checkCombination;
	}

	public boolean isCombination() {
		return isCombination;
	}

	public void setCombination(boolean isCombination) {
		this.isCombination = isCombination;
	}

	public boolean isStopCombination() {
		return isStopCombination;
	}

	public void setStopCombination(boolean isStopCombination) {
		this.isStopCombination = isStopCombination;
	}

	public boolean isCheckStopCombination() {
		return checkStopCombination;
	}

	public void setCheckStopCombination(boolean checkStopCombination) {
		this.checkStopCombination = checkStopCombination;
	}

	public int getBoardLot() {
		return boardLot;
	}

	public void setBoardLot(int boardLot) {
		this.boardLot = boardLot;
	}

	/**
	 * Same effect as setBoardLot; checkSymbol calls it with the security's board lot.
	 */
	public void setBoardLotValue(int lot) {
		this.boardLot = lot;
	}

	public String getAoName() {
		return aoName;
	}

	public void setAoName(String aoName) {
		this.aoName = aoName;
	}

	public String getAoID() {
		return aoID;
	}

	public void setAoID(String aoID) {
		this.aoID = aoID;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public boolean isFISSTDX() {
		return FISSTDX;
	}

	public void setFISSTDX(boolean FISSTDX) {
		this.FISSTDX = FISSTDX;
	}

	public boolean isFISBRK() {
		return FISBRK;
	}

	public void setFISBRK(boolean FISBRK) {
		this.FISBRK = FISBRK;
	}

	public String getStopSecSymbol() {
		return stopSecSymbol;
	}

	public void setStopSecSymbol(String stopSecSymbol) {
		this.stopSecSymbol = stopSecSymbol;
	}

	public String getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(String stopPrice) {
		this.stopPrice = stopPrice;
	}

	public double getValueStopPrice() {
		return valueStopPrice;
	}

	public void setValueStopPrice(double valueStopPrice) {
		this.valueStopPrice = valueStopPrice;
	}

	public String getStopCondition() {
		return stopCondition;
	}

	public void setStopCondition(String stopCondition) {
		this.stopCondition = stopCondition;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * The date must be dd/MM/yyyy, exactly 10 characters long, and it must survive a round trip
	 * through the calendar. For example, "31/02/2024" becomes 02/03/2024 and is rejected.
	 * Non-numeric parts are rejected.
	 */
	public boolean checkValidDate(String checkDate) {
		int day = 0, month = 0, year = 0;
		// Missing parts stay 0. A ten-character text in another order, such as "2024/01/05", is
		// read as day 2024 and year 5, formats differently and is rejected. A null text throws.
		if (checkDate.length() == DATE_LENGTH) {
			try {
			StringTokenizer tok = new StringTokenizer(checkDate, "/");
			if (tok.hasMoreTokens())
				day = Integer.parseInt(tok.nextToken());
			if (tok.hasMoreTokens())
				month = Integer.parseInt(tok.nextToken());
			if (tok.hasMoreTokens())
				year = Integer.parseInt(tok.nextToken());

			GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
			Date date = g.getTime();
			SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			String formatDate = sp.format(date);
			if (formatDate.equalsIgnoreCase(checkDate))
				return true;
			else
				return false;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return false;
	}

	public String[] getCondSession() {
		return condSessionString;
	}

	public void setCondSession(String[] condSession) {
		this.condSessionString = condSession;
	}

	@SuppressWarnings("unchecked")
	public Hashtable getConditionSession() {
		return conditionSession;
	}

	@SuppressWarnings("unchecked")
	public void setConditionSession(Hashtable conditionSession) {
		this.conditionSession = conditionSession;
	}

	public String getCondSess() {
		return condSess;
	}

	public void setCondSess(String condSess) {
		this.condSess = condSess;
	}

	public String getValueDate() {
		return valueDate;
	}

	/**
	 * Strips slashes and spaces, so "05/01/2024" becomes "05012024", then compares that date with
	 * the security's expiration date; a negative compareDate result refuses with
	 * CONDITION_NOT_ALLOW. The parameter shadows the field, so the field is set only on success,
	 * and an unknown security returns false without setting a code.
	 */
	public boolean setValueDate(String valueDate) {
		valueDate = valueDate.trim().replace('/', ' ');
		valueDate = valueDate.trim();
		StringTokenizer s = new StringTokenizer(valueDate);
		valueDate = "";
		while (s.hasMoreTokens())
			valueDate += s.nextToken();
		Calendar date = KNDate.getDate(valueDate);
		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		if (sec != null) {
			Calendar expire = KNDate.getDate(sec.getExpirationDate());
			int day = KNDate.compareDate(date, expire);
			if (day < 0) {
				setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
				return false;
			}
			this.valueDate = valueDate;
			return true;
		}
		return false;
	}

	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}

	public void setIPO_ERROR(boolean iPO_ERROR) {
		IPO_ERROR = iPO_ERROR;
	}
	
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}

	public void setAfterCloseFlag(boolean atc) {
		this.afterCloseFlag = atc;
	}

}
