/*
 * Holds and validates the fields of one order being keyed on an order screen, turns them into an
 * outbound new-order, cancel or approval message, and reacts to the replies. Validating setters
 * such as setStock, setAccount, setVolume, setPrice and setCondition each store a field and leave
 * a result code in intErrorMsg, with optional message arguments in stringErrorMsg, for the screen
 * to show. Several of them read fields set by earlier calls, so the symbol and side are expected
 * before account, volume, price and condition. generateOrder picks one of four builders by
 * investor versus trader and regular versus after-close session; each builder runs crossCheck, and
 * the message goes out through changeMessage while waittingOrderResponse blocks a second send.
 * update takes market data into sd and order replies, counts down duplicate copies in times, and
 * drives the orderEntryInterface callbacks.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.util.UtilString;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.LocalCutForeignObj;
import fws.ifisd.order.data.LockStock;
import fws.ifisd.order.data.LockStockList;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.A_1;
import fws.ifisd.order.msg.order_web.A_5;
import fws.ifisd.order.msg.order_web.Oac;
import fws.ifisd.order.msg.order_web.Oae;
import fws.ifisd.order.msg.order_web.Oat;
import fws.ifisd.order.msg.order_web.Oav;
import fws.ifisd.order.msg.order_web.Obc;
import fws.ifisd.order.msg.order_web.Obe;
import fws.ifisd.order.msg.order_web.Obt;
import fws.ifisd.order.msg.order_web.Obv;
import fws.ifisd.order.msg.order_web.Oct;
import fws.ifisd.order.msg.order_web.Okt;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

import statistic.lib.finance.futures.Futures;
import statistic.lib.finance.options.EuropeanEvaluation;

public class AOrderEntryControlPanel extends BaseOrderPanel {

    private static final long serialVersionUID = 8428741155407429327L;

    /**
     * Set by update: true while further duplicate copies of the order remain to be acknowledged,
     * false once the last copy is accepted.
     */
    private boolean isDup = false;
    /**
     * Approval state of the last order: starts at 9, generateOrder sets -1 when duplicate copies
     * are pending, and update sets 1 when the reply asks for an override approval or 0 when the
     * order waits for another approver.
     */
    private int overrideFlag = 9;

    /**
     * Reference price recorded on the limit-price path of setPrice and setPriceForChange; it is
     * the settlement or close price chosen there, not the keyed price.
     */
    private double closePrice = 0;
    /**
     * Raised by update when an order is accepted so the screen knows to clear its inputs; clear()
     * lowers it again.
     */
    private boolean clearInterface = false;
    private String focus = "";
    private boolean headerInterface = false;
    /**
     * Running total of volume sent as duplicate copies; updateDupVolumn adds the current volume
     * while times is positive and resets it to 0 otherwise.
     */
    private long sumVolume = 0;
    /**
     * Number of duplicate copies still to be acknowledged; each accepted reply in update
     * decrements it, and clearTimes parks it at -1 once the run ends.
     */
    private int times = 0;
    /**
     * Result code of the last validation, an OrderErrorMsg constant; validating setters overwrite
     * it and callers read it through getErrorMsg, usually after a false return but also after a
     * true return for the value warnings in setPrice.
     */
    private int intErrorMsg;
    private int errorStyle = 0;
    private int boardLot = 0;
    /**
     * Arguments for the message text chosen by intErrorMsg, such as symbol and account for a
     * locked stock, or order number and amounts for an approval request; clearStringErrorMsg drops
     * them.
     */
    private String[] stringErrorMsg = null;
    /**
     * Ready-to-show status line built by update and by the approval and cancel methods, for
     * example the DUP count with the summed volume.
     */
    private String errorMsg = null;
    private Securities Securities = null;
    /**
     * Latest market-data snapshot parsed in update; it is replaced only by a snapshot whose
     * security number matches the current symbol and stays null until one arrives, which several
     * price checks test for.
     */
    private SecurityData sd = null;
    /**
     * Current instrument; setStock replaces it only after its checks pass, so other setters can
     * rely on it naming a validated symbol or being empty.
     */
    private String secSymbol = "";
    private String stopSecSymbol = "";
    /**
     * Copy of the symbol taken by setStock, setPrice and getMPPrice and used for the foreign-stock
     * and price-range lookups.
     */
    private String normSymbol = null;
    private String normStopSymbol = null;
    private String account = null;
    /**
     * Account type copied from the viewed user by setAccount; set to a blank when the keyed
     * account does not exist.
     */
    private char accountType;
    private String accountName = "";
    private String aoName = "";
    private String aoID = "";
    /**
     * Order volume; setVolume zeroes it first and stores the parsed value only when the volume
     * check passes, so 0 means no accepted volume.
     */
    private long volume;
    /**
     * Volume snapshot taken when checkCompleteField finds every required field filled.
     */
    private long tmpVolume = 0;
    private String fieldTTF = "";

    /**
     * Open or close flag: 'P' is the default, setOrderType accepts only 'P' (from blank or 'O') or
     * 'C', and logMsg prints 'P' as OPEN and any other value as CLOSE.
     */
    private char orderType = 'P';
    /**
     * Order side, where 32 (a space) means none chosen; setSide admits 'B', 'S' and 'E', the last
     * being an exercise that the trader builders send with a blank side.
     */
    private char side = 32;
    /**
     * One-letter time condition stored by setCondition via getConditionValue, a space meaning
     * none; the builders send 'O' instead whenever the board is odd lot.
     */
    private char condition = 32;

    /**
     * Published volume accepted by setPubVolume; 0 means none was given.
     */
    private long pubVolume = 0;
    private String spread = null;
    private double price = 0;
    private double stopPrice = 0;
    /**
     * Price text as keyed, normalised by setShowPrice; it may hold a keyword such as ATO, ATC, MKT
     * or MTL, which the condition checks and the builders look at instead of the numeric price.
     */
    private String showPrice = "";
    /**
     * The trader builders put 'N' in the message and reset this field to 'N' after each build, so
     * a different value lasts for one order at most.
     */
    private char decreaseForeign = 'N';

    /**
     * Service type sent in every new-order message; setServiceType ignores a blank, so an unset
     * source keeps the previous value, and initScreenVariable derives the shared timeout from it.
     */
    private char serviceType = ' ';
    private String trustee = "";
    /**
     * Account types, one character per comma-separated entry of typeForLocalCutForeign, built by
     * setTypeForLocalCutForeign and matched by checkTypeForLocalCutForeign.
     */
    private char[] typeForLocalCutForeignArr;
    private String typeForLocalCutForeign = "C";

    private long orderNumber;

    /**
     * Style letter read from the SELL_LOCAL_CUT_FOREIGN order-control entry in initScreenVariable;
     * stays 'N' when that entry is absent or empty.
     */
    private char localCutForeignStyle = 'N';
    private static char localCutForeign_Standart = '1';
    private static char localCutForeign_Partial = '2';
    private final int APPROVE_BY_OTHER = 0;
    private final int APPROVE_BY_YOU = 1;
    private final int DECRESE_FOREIGN = 9;
    private final int SET_TO_NORMAL = -1;

    /**
     * Board letter: setStock sets 'F' for a foreign symbol or a blank otherwise, and setVolume
     * then overwrites it with 'M', so the order of those calls decides the final value.
     */
    private char board = 'M';
    private static final char MAINBOARD = 'M';
    private static final char ODDBOARD = 'O';
    private static final char FOREIGNBOARD = 'F';
    private static final char NOBOARD = ' ';
    private static final char DELIMETER = ',';

    private static final String ENTRY_TYPE_FISBRK = "FISBRK";
    private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
    private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
    private String entryType = ENTRY_TYPE_FISBRK;

    /**
     * Entry style flags; each setter that turns one true clears the other two, so at most one
     * stays true, and INVESTOR is on until setEntryType says otherwise.
     */
    private boolean FISBRK = false;
    private boolean FISSTDX = false;
    private boolean INVESTOR = true;

    /**
     * Reply timeout shared by every panel instance because it is static; initScreenVariable sets 5
     * for service types 'D' and 'V' and 10 for 'I', and setWaittingOrderResponse copies it into
     * waittingCounter.
     */
    private static int orderTimeout = 15;
    /**
     * Cleared by checkCompleteField whenever a fresh order passes its field check.
     */
    private boolean operating_dup_or_approve = false;

    /**
     * Screen-property gate that must be true for ATO and market-price entries and is also passed
     * to the condition-key check.
     */
    private boolean canCondition = true;
    private boolean canDupOrder = true;

    private int winStyle = -1;

    private boolean afterCloseFlag = false;
    /**
     * ATC start mode from the StartATC property: 'C' for RUNOFF, 'K' for CLOSE, a blank otherwise.
     */
    private char startATC = 32;

    private boolean investorCanKey_Pub_Con = false;
    private boolean investorCanKey_ATO_ATC_MP = false;

    private boolean sendAfterCloseOrder = true;

    /**
     * Both are reset at the start of each price setter; setPrice raises GT3million_error whenever
     * the large-value check runs.
     */
    private boolean IPO_ERROR = false;
    private boolean GT3million_error = false;

    // ตรวจสอบ order > 3ล้าน
    private boolean warningValueGT3million = false;
    private boolean defaultWarningValueGT3million = false;
    private boolean lockStockBuy = false;
    private boolean lockStockSell = false;
    /**
     * True between a send and its reply; generateOrder refuses to build another order while it is
     * set, update clears it on any trader or investor reply, and each builder clears it when
     * crossCheck rejects the message.
     */
    private boolean waittingOrderResponse = false;
    private boolean valueFromGlobal = false;
    /**
     * Loaded with orderTimeout each time waiting starts.
     */
    private int waittingCounter = 0;
    /**
     * Upper bound for the order-value check; a null or empty value counts as not configured, and
     * setPrice then uses the check without minValue and maxValue.
     */
    private String maxValue = "";
    private LockStock lockStock;


    public String subAccount;
    private String old_price="";
    /**
     * Prompt texts addressed by index: update appends entry 3 while duplicate copies remain, and
     * the approval and cancel methods append entry 4.
     */
    private String[] entryStatus = new String[]{
        "Press Enter to Confirm Send Order", // (0)
        "Sending order, waiting....", // (I)
        "Enter # duplicate order", // (II)
        "Press Enter to Send Order", // (III)
        "Enter to Confirm Next" // (IV)
    };
    private AOrderEntryInterface orderEntryInterface;
    /**
     * Lower bound passed with maxValue to the order-value check, overridable by the MinValue
     * property.
     */
    private String minValue = "3000000";

    // Condition
    public String stopCondition = "0";
    /**
     * Expiry details sent only for condition 'D' (date and day) or 'T' (date and condTime); other
     * conditions send empty strings.
     */
    public String expireDate = "";
    public String expireDay = "0";

    public boolean testIFISD = false;
    public boolean checkCombination = false;
    private boolean isCombination = false;
    private boolean isStopCombination = false;
    private boolean checkStopCombination = false;
    /**
     * Result of the position query, -1 while unknown; update sets 0, 1, 4 or 20 from the reply
     * before calling confirmOrderType.
     */
    public int statusFlag = -1;
    /**
     * Per-instrument volumes from the position reply, indexed in step with subCombination.
     */
    public long[] actual_vol;
    public long[] avail_vol;
    public long[] unmatch_vol;
    /**
     * Index of the instrument at which update's status scan stopped.
     */
    public int countSubCombination;
    public String[] subCombination;
    /**
     * Customer PIN for investor orders; the investor builders store it on the user and send it
     * encrypted, and clear() drops it unless the screen keeps the PIN.
     */
    private String password = "";
    /**
     * Smallest publishable volume used by setPubVolume; being a public static, a change applies to
     * every panel.
     */
    public static int PUB_VOLUME = 10;
    public static final char EXERCISE = 'E';
    public static final char BUY = 'B';
    public static final char SELL = 'S';
    private String EEValue;

    /**
     * When true, setStock skips its circuit-breaker check and checkMarketFlag passes the flag on
     * to its suspend and circuit-breaker checks.
     */
    private boolean checkOrderForChg = false;

    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Returns false while the symbol or volume is missing, the price is 0 on a buy or sell (an
     * exercise may have no price), or a non-investor has no account. On success it clears the
     * duplicate/approve flag and snapshots the volume, so it changes state and belongs once per
     * attempt.
     */
    private boolean checkCompleteField() {
        if (getSecSymbol() == null || getSecSymbol().length() == 0 || getVolume() == 0
                || (getPrice() == 0 && getSide() != 'E')) {
            return false;
        }
        if (!isINVESTOR() && (getAccount() == null || getAccount().length() == 0)) {
            return false;
        }
        operating_dup_or_approve = false;
        tmpVolume = getVolume();
        return true;
    }

    /**
     * Turns an ATO keyword into a numeric price from the symbol's reference price and sd, storing
     * it through setPrice when no error arises. The reference is the daily settlement price except
     * in the day session or a night session with status 'T', where the close price is used.
     * Non-ATO text returns NO_ERR at once unless it is an open-type condition price, which sets
     * the price to 0.
     */
    public int checkConditionPrice(String newPrice, String symbol) {
        int error = OrderErrorMsg.NO_ERR;
        double priceDouble = 0;

        Securities sec = SecuritiesTable.getSecBySymbol(symbol);
        MarketStatus mkStatus = sec.getMkstatus();

        double cprice = 0;
        if (mkStatus.getDayNightFlag() != 'D'
                && !(mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
            cprice = sec.getDailySettlementPrice();
        } else {
            cprice = sec.getClosePrice();
        }

        if (newPrice.trim().equalsIgnoreCase("ATO")) {
            // Without a reference price the first opening price is the only source, and it needs
            // sd to belong to the same security.
            if (cprice <= 0) {
                if (sd.getSecNumber() == sec.getSecNumber()) {
                    if (sd.getOpen1st() <= 0) {
                        error = OrderErrorMsg.PRICE_ATO_NO_OPEN1;
                    } else {
                        priceDouble = sd.getOpen1st();
                    }
                } else {
                    error = OrderErrorMsg.NO_STOCK_INFO;
                }
            } else if (SecurityFunction.isForeign(normSymbol)) {
                priceDouble = cprice;
            } else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
                if (sd.getProjClose() > 0) {
                    priceDouble = sd.getProjClose();
                } else if (sd.getOpen2nd() > 0) {
                    priceDouble = sd.getOpen2nd();
                } else if (sd.getOpen1st() > 0) {
                    priceDouble = sd.getOpen1st();
                } else {
                    priceDouble = cprice;
                }
            } else {
                priceDouble = cprice;
            }
        } else {
            // Other text leaves the stored price untouched.
            if (!OrderControlFunction.isConditionPriceOpen(getShowPrice().trim())) {
                return error;
            }
            priceDouble = 0;
        }

        if (error == OrderErrorMsg.NO_ERR) {
            setPrice(priceDouble);
        }
        return error;
    }

    /**
     * Sends the position query built by generateA_5 after resetting statusFlag to -1, and returns
     * false every time; the answer comes back through update, which sets statusFlag and calls
     * confirmOrderType.
     */
    public boolean checkOTBeforeConfirm() {
        IFisdSystem.println("OT = " + getOrderType() + " Send msg A_5 : checkOTBrforeConfirm");
        setStatusFlag(-1);
        changeMessage(0, generateA_5());
        return false;
    }

    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * True when the viewed user's account type matches any configured character; needs a trader
     * user and a built typeForLocalCutForeignArr, normally prepared by manageParameters.
     */
    public boolean checkTypeForLocalCutForeign() {
        for (int count = 0; count < typeForLocalCutForeignArr.length; count++) {
            if (((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType()
                    == typeForLocalCutForeignArr[count]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the entry fields for the next order while keeping symbol, side, account and times.
     * setVolume(null) leaves NO_VOLUME in intErrorMsg and returns before touching the board, which
     * is why the error code is zeroed at the end; updateDupVolumn then adds the now-zero volume or
     * resets the sum when no duplicates are pending.
     */
    public void clear() {
        setBoard(' ');
        setPubVolume(" ");
        setCondition(" ");
        orderType = 'P';
        setVolume(null);
        setPrice(0.0);
        setStopStock("");
        setStopCondition("0");
        setStopPrice(0.0);
        clearInterface = false;
        updateDupVolumn();
        isCombination = false;
        isStopCombination = false;
        intErrorMsg = 0;
        if (!IFisScreenParameter.getSelf().isKeepCustPin()) {
            setPassword(null);
        }
    }

    /**
     * Resets only the stop-order part, leaving the main order fields.
     */
    public void clearStopOrderData() {
        setStopStock("");
        setStopCondition("0");
        setStopPrice(0.0);
    }

    public void clearStringErrorMsg() {
        stringErrorMsg = null;
        errorMsg = null;
    }

    /**
     * Uses -1 rather than 0 to mark that no duplicate run is active; updateDupVolumn treats any
     * value below 1 as a reset.
     */
    public void clearTimes() {
        times = -1;
    }

    // Final sanity check of the fields of an order message before it is sent
    private boolean crossCheck(char side, long vol, char board, String price, char account_type) {
        // A blank account type fails outright; a blank or exercise side then passes without price
        // or volume checks, which is the path the exercise branches of the builders take.
        if (account_type == ' ') {
            return false;
        }
        if (side == ' ' || side == 'E') {
            return true;
        }
        // The numeric check is skipped for the text "error!", for combination instruments and when
        // the shown price is a condition keyword, since those carry a zero price.
        if (!price.equalsIgnoreCase("error!") && !isCombination && Double.valueOf(price) <= 0
                && !OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
            IFisdSystem.println("Invalid Price [" + price + "]");
            return false;
        }
        // Needs a positive volume and a board letter, and the price must be comma-free: side 'B',
        // volume 100, board 'M' and price "12.50" pass, while "1,250.00" is rejected.
        if (vol > 0 && board != ' ') {
            if (price.indexOf(',') != -1) {
                IFisdSystem.println("Invalid Price Format");
                return false;
            }
            return true;
        }
        IFisdSystem.println("Invalid volume [" + vol + "]");
        IFisdSystem.println("Invalid board [" + board + "]");
        return false;
    }

    /**
     * Removes every comma, scanning from the end so each deletion shifts only characters already
     * visited; "1,234,567" becomes "1234567". A null value throws inside the try, is printed, and
     * yields an empty string.
     */
    public String cutComma(String value) {
        try {
            if (value.indexOf(',') != -1) {
                for (int point = value.length() - 1; point >= 0; point--) {
                    if (value.charAt(point) == ',') {
                        value = value.substring(0, point) + value.substring(point + 1, value.length());
                    }
                }
            }
            return value;
        } catch (Exception e) {
            IFisdSystem.println("Exception at cutComma : AOrderEntryControlPanel");
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a request carrying only the account and symbol; callers send it themselves.
     */
    public A_1 generateA_1() {
        A_1 a1 = new A_1(getScreen());
        a1.setCustID(getAccount());
        a1.setStockSymbol(getSecSymbol());
        return a1;
    }

    /**
     * Builds the position query that checkOTBeforeConfirm sends; an exercise side falls into the
     * else branch and asks about 'B'.
     */
    public A_5 generateA_5() {
        A_5 a5 = new A_5(getScreen());
        a5.setCust_id(getAccount());
        // Ask for the position on the opposite side
        if (getSide() == 'B') {
            a5.setSide('S');
        } else {
            a5.setSide('B');
        }
        a5.setStock_symbol(getSecSymbol());
        a5.getMsg();
        return a5;
    }

    /**
     * Action 'A' or 'D' sets the status text for an approved or declined order; any other action
     * leaves errorMsg as it was but still sends the reply built by generateOkt, after which the
     * screen is told through confirmCancelOrder.
     */
    public void generateApproveOrderOkt(char action) {
        if (action == 'A') {
            errorMsg = "DUP " + times + "  ,Last Order is Approved, Sum Vol. " + getStringSumVolume() + ", "
                    + entryStatus[4];
        } else if (action == 'D') {
            errorMsg = "DUP " + times + "  ,Last Order is not Approved, Sum Vol. " + getStringSumVolume();
        }
        changeMessage(0, generateOkt(action));
        orderEntryInterface.confirmCancelOrder();
    }

    /**
     * Sets the status text and notifies the screen before the cancel request built by generateOct
     * is sent, the reverse of the order used in generateApproveOrderOkt.
     */
    public void generateCancelOrder(long orderNumber) {
        errorMsg = "DUP " + times + "  ,Last Order is Cancel, Sum Vol. " + getStringSumVolume() + ", " + entryStatus[4];
        orderEntryInterface.confirmCancelOrder();
        changeMessage(0, generateOct(orderNumber));
    }

    /**
     * Builds a trader's regular-session new order from the stored fields. It returns null when the
     * normalised symbol is unknown or crossCheck rejects the result, and the caller must treat
     * null as no order.
     */
    public Oat generateOat() {
        Oat oat = new Oat(getScreen());
        oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        // A blank account falls back to the viewed user's account through setAccount, so that path
        // runs the full account validation and may change intErrorMsg, accountType and the account
        // names.
        if (StringUtils.blank(getAccount())) {
            setAccount(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser()
                    .getAccID().trim());
        }
        oat.setAccID(getAccount());
        // The lookup goes through TTF_TDR_ToNormalStock, while the stock symbol field uses the
        // instrument symbol of the keyed symbol itself.
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
        if (sec == null) {
            return null;
        }
        MsgManager.getInstance().getSecuritiesTable();
        oat.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());
        oat.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser()
                .getAccType());
        // Board, show price and price fields are fixed values; the real prices travel in the
        // extended price fields, and the condition becomes 'O' on an odd-lot board.
        if (getSide() != 'E') {
            oat.setSide(getSide());
            oat.setBoard('M');
            oat.setShowprice("0.0");
            oat.setPrice("0.0");
            oat.setTrusteeID("  ");
            oat.setOrdType(getOrderType());
            if (getBoard() == 'O') {
                oat.setCondition('O');
            } else {
                oat.setCondition(getCondition());
            }
            // A condition keyword is sent as its text with a zero numeric price; a numeric show
            // price is reformatted to the instrument's decimal count with commas removed.
            if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
                oat.setExtendPrice(KnFormat.getPrice(0.0, 's'));
                oat.setExtendShowPrice(getShowPrice());
            } else {
                oat.setExtendShowPrice(cutComma(KnFormat.getDouble(StringUtils.strToDouble(getShowPrice()),
                        sec.getDecInPrice())));
                oat.setExtendPrice(KnFormat.getPrice(getPrice(), 's'));
            }
        } else {
            // Exercise order
            oat.setSide(' ');
            oat.setBoard('M');
            oat.setShowprice("0");
            oat.setPrice("0");
            oat.setTrusteeID("  ");
            oat.setOrdType(getOrderType());
            oat.setCondition(' ');
            oat.setExtendShowPrice("");
            oat.setExtendPrice("0");
        }
        oat.setVolume(getVolume());
        oat.setPublish(getPubVolume());
        oat.setServiceType(getServiceType());
        oat.setSendFlag('Y');
        oat.setClientIP(getScreen().getApplet().getClientIPAddress());
        oat.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        oat.setDecreaseForeign('N');
        // Condition 'D' sends expiry date and day, 'T' sends expiry date and the condition time,
        // and anything else clears both.
        if (getCondition() == 'D') {
            oat.setExpireDate(getExpireDate());
            oat.setExpireDay(getExpireDay());
        } else if (getCondition() == 'T') {
            oat.setExpireDate(getExpireDate());
            oat.setFullExpireTime(getCondTime());
        } else {
            oat.setExpireDate("");
            oat.setFullExpireTime("");
        }
        // Stop condition "7" carries the condition session instead of a stop price, so the stop
        // price is sent as zero with the instrument's decimals.
        if (getStopCondition().equals("7")) {
            oat.setSessionStatus(getCondSession());
            oat.setStopCondition_Price(cutComma(KnFormat.getDouble(0.0, sec.getDecInPrice())));
        } else {
            oat.setStopCondition_Price(cutComma(KnFormat.getDouble(getStopPrice(), sec.getDecInPrice())));
        }
        oat.setStopCondition_Instrument(getStopSecSymbol());
        oat.setStopCondition_Condition(StringUtils.blank(getStopCondition()) ? '0' : getStopCondition().charAt(0));
        oat.setInstrument_Symbol(sec.getSecSymbol());
        oat.setSubAccount(getSubAccount());
        oat.setRequest();
        // The message always carries 'N'; the field is reset too so a different value cannot reach
        // the next order.
        if (getDecreaseForeign() != 'N') {
            setDecreaseForeign('N');
        }
        // generateOrder set the waiting flag before calling here, so a rejected message must clear
        // it or no further order could be built.
        boolean chk = crossCheck(oat.getSide(), oat.getVolume(), oat.getBoard(), oat.getExtendPrice(), oat.getAccType());
        if (!chk) {
            setWaittingOrderResponse(false);
            return null;
        }
        logMsg(oat);
        return oat;
    }

    /**
     * After-close counterpart of generateOat with the same field mapping, chosen by generateOrder
     * for traders when afterCloseFlag is set; a change to one builder normally needs the same
     * change in the other.
     */
    public Oae generateOae() {
        Oae oae = new Oae(getScreen());
        oae.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        if (StringUtils.blank(getAccount())) {
            setAccount(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser()
                    .getAccID().trim());
        }
        oae.setAccID(getAccount());
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
        if (sec == null) {
            return null;
        }
        MsgManager.getInstance().getSecuritiesTable();
        oae.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());
        oae.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser()
                .getAccType());
        if (getSide() != 'E') {
            oae.setSide(getSide());
            oae.setBoard('M');
            oae.setShowprice("0.0");
            oae.setPrice("0.0");
            oae.setTrusteeID("  ");
            oae.setOrdType(getOrderType());
            if (getBoard() == 'O') {
                oae.setCondition('O');
            } else {
                oae.setCondition(getCondition());
            }
            if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
                oae.setExtendPrice(KnFormat.getPrice(0.0, 's'));
                oae.setExtendShowPrice(getShowPrice());
            } else {
                oae.setExtendShowPrice(cutComma(KnFormat.getDouble(StringUtils.strToDouble(getShowPrice()),
                        sec.getDecInPrice())));
                oae.setExtendPrice(KnFormat.getPrice(getPrice(), 's'));
            }
        } else {
            // Exercise order
            oae.setSide(' ');
            oae.setBoard('M');
            oae.setShowprice("0");
            oae.setPrice("0");
            oae.setTrusteeID("  ");
            oae.setOrdType(getOrderType());
            oae.setCondition(' ');
            oae.setExtendShowPrice("");
            oae.setExtendPrice("0");
        }
        oae.setVolume(getVolume());
        oae.setPublish(getPubVolume());
        oae.setServiceType(getServiceType());
        oae.setSendFlag('Y');
        oae.setClientIP(getScreen().getApplet().getClientIPAddress());
        oae.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        oae.setDecreaseForeign('N');
        if (getCondition() == 'D') {
            oae.setExpireDate(getExpireDate());
            oae.setExpireDay(getExpireDay());
        } else if (getCondition() == 'T') {
            oae.setExpireDate(getExpireDate());
            oae.setFullExpireTime(getCondTime());
        } else {
            oae.setExpireDate("");
            oae.setFullExpireTime("");
        }
        if (getStopCondition().equals("7")) {
            oae.setSessionStatus(getCondSession());
            oae.setStopCondition_Price(cutComma(KnFormat.getDouble(0.0, sec.getDecInPrice())));
        } else {
            oae.setStopCondition_Price(cutComma(KnFormat.getDouble(getStopPrice(), sec.getDecInPrice())));
        }
        oae.setStopCondition_Instrument(getStopSecSymbol());
        oae.setStopCondition_Condition(StringUtils.blank(getStopCondition()) ? '0' : getStopCondition().charAt(0));
        oae.setInstrument_Symbol(sec.getSecSymbol());
        oae.setSubAccount(getSubAccount());
        oae.setRequest();
        if (getDecreaseForeign() != 'N') {
            setDecreaseForeign('N');
        }
        boolean chk = crossCheck(oae.getSide(), oae.getVolume(), oae.getBoard(), oae.getExtendPrice(), oae.getAccType());
        if (!chk) {
            setWaittingOrderResponse(false);
            return null;
        }
        logMsg(oae);
        return oae;
    }

    public void generateOatOrder() {
        changeMessage(0, generateOat());
    }

    /**
     * Builds an investor's regular-session order. Account and account type come from the logged-in
     * user rather than a viewed user, the board is the stored one rather than a fixed 'M', and
     * side and prices are taken straight from the fields with no exercise case.
     */
    public Oav generateOav() {
        Oav oav = new Oav(getScreen());
        oav.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        MsgManager.getInstance().getSecuritiesTable();
        oav.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());
        oav.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
        oav.setSide(getSide());
        oav.setBoard(getBoard());
        oav.setShowprice("0.0");
        oav.setPrice("0.0");
        oav.setTrusteeID("  ");
        oav.setOrdType(getOrderType());
        if (getBoard() == 'O') {
            oav.setCondition('O');
        } else {
            oav.setCondition(getCondition());
        }
        oav.setVolume(getVolume());
        oav.setPublish(getPubVolume());
        oav.setServiceType(getServiceType());
        oav.setSendFlag('Y');
        oav.setClientIP(getScreen().getApplet().getClientIPAddress());
        ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
        PasswordString ps = new PasswordString(getPassword(), 10);
        oav.setPasswd(new String(ps.getPasswordEncrypt()));
        if (getCondition() == 'D') {
            oav.setExpireDate(getExpireDate());
            oav.setExpireDay(getExpireDay());
        } else if (getCondition() == 'T') {
            oav.setExpireDate(getExpireDate());
            oav.setFullExpireTime(getCondTime());
        } else {
            oav.setExpireDate("");
            oav.setFullExpireTime("");
        }
        // As in the trader builders, stop condition "7" replaces the stop price with the session.
        if (getStopCondition().equals("7")) {
            oav.setSessionStatus(getCondSession());
            oav.setStopPrice(cutComma(KnFormat.getDouble(0.0, sec.getDecInPrice())));
        } else {
            oav.setStopPrice(cutComma(KnFormat.getDouble(getStopPrice(), sec.getDecInPrice())));
        }
        oav.setStopInstrument(getStopSecSymbol());
        oav.setStopCondition(StringUtils.blank(getStopCondition()) ? '0' : getStopCondition().charAt(0));
        if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
            oav.setFullPrice(KnFormat.getPrice(0.0, 's'));
            oav.setFullShowPrice(getShowPrice());
        } else {
            oav.setFullShowPrice(cutComma(KnFormat.getDouble(StringUtils.strToDouble(getShowPrice()),
                    sec.getDecInPrice())));
            oav.setFullPrice(KnFormat.getPrice(getPrice(), 's'));
        }
        oav.setInstrumentSymbol(sec.getSecSymbol());
        oav.setSubAcount(getSubAccount());
        boolean chk = crossCheck(oav.getSide(), oav.getVolume(), oav.getBoard(), oav.getFullPrice(), oav.getAccType());
        if (!chk) {
            setWaittingOrderResponse(false);
            return null;
        }
        logMsg(oav);
        return oav;
    }

    /**
     * After-close counterpart of generateOav with identical field mapping; generateOrder uses it
     * for investors when afterCloseFlag is set.
     */
    public Oac generateOac() {
        Oac oac = new Oac(getScreen());
        oac.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        MsgManager.getInstance().getSecuritiesTable();
        oac.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());
        oac.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
        oac.setSide(getSide());
        oac.setBoard(getBoard());
        oac.setShowprice("0.0");
        oac.setPrice("0.0");
        oac.setTrusteeID("  ");
        oac.setOrdType(getOrderType());
        if (getBoard() == 'O') {
            oac.setCondition('O');
        } else {
            oac.setCondition(getCondition());
        }
        oac.setVolume(getVolume());
        oac.setPublish(getPubVolume());
        oac.setServiceType(getServiceType());
        oac.setSendFlag('Y');
        oac.setClientIP(getScreen().getApplet().getClientIPAddress());
        ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
        PasswordString ps = new PasswordString(getPassword(), 10);
        oac.setPasswd(new String(ps.getPasswordEncrypt()));
        if (getCondition() == 'D') {
            oac.setExpireDate(getExpireDate());
            oac.setExpireDay(getExpireDay());
        } else if (getCondition() == 'T') {
            oac.setExpireDate(getExpireDate());
            oac.setFullExpireTime(getCondTime());
        } else {
            oac.setExpireDate("");
            oac.setFullExpireTime("");
        }
        if (getStopCondition().equals("7")) {
            oac.setSessionStatus(getCondSession());
            oac.setStopPrice(cutComma(KnFormat.getDouble(0.0, sec.getDecInPrice())));
        } else {
            oac.setStopPrice(cutComma(KnFormat.getDouble(getStopPrice(), sec.getDecInPrice())));
        }
        oac.setStopInstrument(getStopSecSymbol());
        oac.setStopCondition(StringUtils.blank(getStopCondition()) ? '0' : getStopCondition().charAt(0));
        if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
            oac.setFullPrice(KnFormat.getPrice(0.0, 's'));
            oac.setFullShowPrice(getShowPrice());
        } else {
            oac.setFullShowPrice(cutComma(KnFormat.getDouble(StringUtils.strToDouble(getShowPrice()),
                    sec.getDecInPrice())));
            oac.setFullPrice(KnFormat.getPrice(getPrice(), 's'));
        }
        oac.setInstrumentSymbol(sec.getSecSymbol());
        oac.setSubAcount(getSubAccount());
        boolean chk = crossCheck(oac.getSide(), oac.getVolume(), oac.getBoard(), oac.getFullPrice(), oac.getAccType());
        if (!chk) {
            setWaittingOrderResponse(false);
            return null;
        }
        logMsg(oac);
        return oac;
    }

    /**
     * Cancel request for the given order number, sent with service type 'V' and the trader's
     * identity and password.
     */
    public Oct generateOct(long orderNumber) {
        Oct oct = new Oct(getOrderScreen());
        oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oct.setOrderNo(orderNumber);
        oct.setServiceType('V');
        oct.setSendFlag('Y');
        oct.setClientIP(getScreen().getApplet().getClientIPAddress());
        oct.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        oct.setRequest();
        return oct;
    }

    /**
     * Approval reply for the order number recorded by update. The price is formatted to the
     * instrument's decimals when the normalised symbol is known; otherwise String.valueOf is used,
     * so 12.5 is sent as "12.5".
     */
    public Okt generateOkt(char action) {
        Okt okt = new Okt(getOrderScreen());
        okt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        okt.setOrderNo(getOrderNumber());
        okt.setAccID(getAccID());
        okt.setAppFlag(action);
        okt.setVolume(getVolume());
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
        if (sec != null) {
            okt.setPrice(cutComma(KnFormat.getDouble(getPrice(), sec.getDecInPrice())));
        } else {
            okt.setPrice(String.valueOf(getPrice()));
        }
        okt.setAccType(getAccountType());
        okt.setTerminal(StringUtils.longToStr(getOrderScreen().getApplet().getMsgM().getChannelID()));
        okt.setTrusteeID(getTrustee());
        return okt;
    }

    public boolean generateOrder() {
        // Builds and sends one new order, returning false without sending when a reply is still
        // awaited or the chosen builder returns null; a pending duplicate run first marks
        // overrideFlag -1.
        if (times > 0) {
            overrideFlag = -1;
        }
        // Only one order may be pending at a time
        if (isWaittingOrderResponse()) {
            return false;
        }
        setWaittingOrderResponse(true);
        // A condition keyword is run through setPrice(String) again so the numeric price, for
        // example the ATO price, is recomputed from current market data just before sending.
        if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
            setPrice(getShowPrice().trim());
        }
        // Four builders: investor regular, investor after-close, trader after-close and trader
        // regular; each null return has already cleared the waiting flag.
        if (isINVESTOR()) {
            if (isAfterCloseFlag()) {
                Oac oac = generateOac();
                if (oac == null) {
                    System.out.println("Cross check error [generateOac()].");
                    return false;
                }
                changeMessage(0, oac);
            } else {
                Oav oav = generateOav();
                if (oav == null) {
                    IFisdSystem.println("Cross check error [generateOav()].");
                    return false;
                }
                changeMessage(0, oav);
            }
        } else if (isAfterCloseFlag()) {
            Oae oae = generateOae();
            if (oae == null) {
                System.out.println("Cross check error [generateOae()].");
                return false;
            }
            changeMessage(0, oae);
        } else {
            Oat oat = generateOat();
            if (oat == null) {
                IFisdSystem.println("Cross check error [generateOat()].");
                return false;
            }
            changeMessage(0, oat);
        }
        return true;
    }

    public String getEntryType() {
        return entryType;
    }

    /**
     * User type 'A' or 'I' means investor entry; anyone else gets a broker style, FISSTRDX when
     * the base panel reports that style.
     */
    public String getEntryTypeFromUser() {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();

        if (user.getUserType() == 'A'
            || user.getUserType() == 'I') {
            return ENTRY_TYPE_INVESTOR;
        }

        if (this.isFisstdxStyle()) {
            return ENTRY_TYPE_FISSTDX;
        } else {
            return ENTRY_TYPE_FISBRK;
        }
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    public int getMsgErrorStyle() {
        return errorStyle;
    }

    public void setAccID(String newAccID) {
    }

    public String getAccount() {
        return account;
    }

    public char getAccountType() {
        return accountType;
    }

    public String getAO_ID() {
        return aoID;
    }

    public String getAOName() {
        return aoName;
    }

    public String getAccountName() {
        return accountName;
    }

    public char getBoard() {
        return board;
    }

    public void setBoard(Character newBoard) {
    }

    public int getBoardLotValue() {
        return boardLot;
    }

    public boolean getClearInterface() {
        return clearInterface;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public char getCondition() {
        return condition;
    }

    public char getDecreaseForeign() {
        return decreaseForeign;
    }

    public int getErrorMsg() {
        return intErrorMsg;
    }

    public String getErrorMsgForString() {
        return errorMsg;
    }

    public String getEEValue() {
        return EEValue;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public boolean getHeaderInterface() {
        return headerInterface;
    }

    public String getInterfaceFocus() {
        return focus;
    }

    public char getLocalCutForeignStyle() {
        return localCutForeignStyle;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    /**
     * Works out a market price from the MP_OK order-control entry, returning -1 with the reason in
     * intErrorMsg when none can be used. With "1", a buy takes the best offer and a sell the best
     * bid from sd, e.g. a buy against a top offer of 25.50 returns 25.50; this needs canCondition
     * and sd for the same security. "0" or no entry forbids it.
     */
    public double getMPPrice() {
        double mpPrice = 0;
        normSymbol = this.getSecSymbol();

        Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

        sec.getMkstatus();

        String[] mp_ok = OrderControlTable.getOrderControl("MP_OK");
        if (mp_ok != null) {
            if (mp_ok[0].equalsIgnoreCase("1")) {
                if (!isCanCondition()) {
                    intErrorMsg = OrderErrorMsg.PRICE_CON_NOT_ALLOW;
                    return -1;
                }

                if (sd.getSecNumber() == sec.getSecNumber()) {
                    mpPrice = getSide() == 'B' ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();
                    // A non-positive best price is an error, except for combination instruments
                    // where shares on that side still exist; then the non-positive price is
                    // returned with NO_ERR.
                    if (mpPrice <= 0) {
                        intErrorMsg = (getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                        if (this.isCombination()) {
                            if (getSide() == 'B') {
                                if (sd.getTopPrice(0).getOfferShares() > 0) {
                                    intErrorMsg = OrderErrorMsg.NO_ERR;
                                    return mpPrice;
                                }
                            } else {
                                if (sd.getTopPrice(0).getBidShares() > 0) {
                                    intErrorMsg = OrderErrorMsg.NO_ERR;
                                    return mpPrice;
                                }
                            }

                        }
                        return -1;
                    }
                } else {
                    intErrorMsg = OrderErrorMsg.NO_STOCK_INFO;
                    return -1;
                }
            } else if (mp_ok[0].equalsIgnoreCase("0")) {
                intErrorMsg = OrderErrorMsg.PRICE_CANNOT_MP;
                return -1;
            }
            // Entry values other than "1" and "0" return 0 with no error.
            intErrorMsg = OrderErrorMsg.NO_ERR;
            return mpPrice;
        } else {
            intErrorMsg = OrderErrorMsg.PRICE_CANNOT_MP;
            return -1;
        }

    }

    public String getNormStopSymbol() {
        return normStopSymbol;
    }

    public String getNormSymbol() {
        return normSymbol;
    }

    public AOrderEntryInterface getOrderEntryInterface() {
        return orderEntryInterface;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    protected final static int getOrderTimeout() {
        return orderTimeout;
    }

    /**
     * Maps a blank or 'O' back to 'P' before returning, which also turns the blank left by a
     * rejected setOrderType into 'P'.
     */
    public char getOrderType() {
        if (orderType == ' ' || orderType == 'O') {
            orderType = 'P';
        }
        return orderType;
    }

    /**
     * Returns the password.
     *
     * @return String
     */
    public String getPassword() {
        return password;
    }

    public double getPrice() {
        return price;
    }

    public long getPubVolume() {
        return pubVolume;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public char getServiceType() {
        return serviceType;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public char getSide() {
        return side;
    }

    public String getSpread() {
        return spread;
    }

    public char getStartATC() {
        return startATC;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public long[] getActual_vol() {
        return actual_vol;
    }

    public long[] getAvail_vol() {
        return avail_vol;
    }

    public long[] getUnmatch_vol() {
        return unmatch_vol;
    }

    public int getCountSubCombination() {
        return countSubCombination;
    }

    public String[] getSubCombination() {
        return subCombination;
    }

    public String getStopCondition() {
        return stopCondition;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public String getStopSecSymbol() {
        return stopSecSymbol;
    }

    public String[] getStringArrayErrorMsg() {
        return stringErrorMsg;
    }

    public String getStringErrorMessage() {
        return errorMsg;
    }

    public String getStringSumVolume() {
        return KnFormat.getDouble(getSumVolume(), false, true);
    }

    public String getSubAccount() {
        return subAccount;
    }

    public double getSumVolume() {
        return sumVolume;
    }

    public int getTimes() {
        return times;
    }

    public String getTrustee() {
        if (trustee.equals("1") || trustee.equalsIgnoreCase("TTF")) {
            trustee = "TTF";
        } else if (trustee.equals("2") || trustee.equalsIgnoreCase("NVDR")) {
            trustee = "NVDR";
        } else {
            trustee = "";
        }
        trustee = "  ";
        return trustee;
    }

    public long getVolume() {
        return volume;
    }

    public int getWaittingCounter() {
        return waittingCounter;
    }

    public int getWinStyle() {
        return winStyle;
    }

    protected void initScreenVariable() {
        // Screen properties load first, then the entry style and the service type from
        // MappingFuncKey. Service types other than 'D', 'V' and 'I' leave the static timeout at
        // its current value, 15 until changed.
        manageParameters();

        setEntryType(getEntryTypeFromUser());
        setServiceType(MappingFuncKey.serviceType);

        if (getServiceType() == 'D' || getServiceType() == 'V') {
            orderTimeout = 5;
        } else if (getServiceType() == 'I') {
            orderTimeout = 10;
        }

        // Takes the first character of the SELL_LOCAL_CUT_FOREIGN entry when present; an absent or
        // empty entry keeps the current style.
        String sell_cut[] = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
        if(sell_cut != null && sell_cut[0].length() >= 1) {
            setLocalCutForeignStyle(sell_cut[0].trim().charAt(0));
        }
    }

    public boolean isAfterCloseFlag() {
        return afterCloseFlag;
    }

    public boolean isCanCondition() {
        return canCondition;
    }

    public boolean isCanDupOrder() {
        return canDupOrder;
    }

    public boolean isCheckCombination() {
        return checkCombination;
    }

    public boolean isCheckStopCombination() {
        return checkStopCombination;
    }

    public boolean isCombination() {
        return isCombination;
    }

    /**
     * Null and empty both mean no maximum is configured.
     */
    public boolean isConfigMaxValue(String maxValue) {
        if (maxValue == null) {
            return false;
        } else if (maxValue.equalsIgnoreCase("")) {
            return false;
        }
        return true;
    }

    public boolean isDefaultWarningValueGT3million() {
        return defaultWarningValueGT3million;
    }

    public boolean isFISBRK() {
        return FISBRK;
    }

    public boolean isFISSTDX() {
        return FISSTDX;
    }

    public boolean isGT3million_error() {
        return GT3million_error;
    }

    public boolean isINVESTOR() {
        return INVESTOR;
    }

    public boolean isIPO_ERROR() {
        return IPO_ERROR;
    }

    /**
     * Packs the current account type, session, entry style, order type, side, configured types,
     * symbol and trustee into a request object and lets OrderControlFunction decide.
     */
    public boolean isLocalCutForeign() {
        LocalCutForeignObj local = new LocalCutForeignObj();
        local.setAccType(getAccountType());
        local.setIsAfterClose(isAfterCloseFlag());
        local.setIsInvestor(isINVESTOR());
        local.setOrderType(getOrderType());
        local.setSide(getSide());
        local.setSpecifiedType(typeForLocalCutForeignArr);
        local.setSymbol(getSecSymbol());
        local.setTrustee(getTrustee());

        return OrderControlFunction.isOperateLocalCutForeign(local);
    }

    public boolean isLockStockBuy() {
        return lockStockBuy;
    }

    public boolean isLockStockSell() {
        return lockStockSell;
    }

    public boolean isStopCombination() {
        return isStopCombination;
    }

    public boolean isTestIFISD() {
        return testIFISD;
    }

    public boolean isValueFromGlobal() {
        return valueFromGlobal;
    }

    protected boolean isWaittingOrderResponse() {
        return waittingOrderResponse;
    }

    public boolean isWarningValueGT3million() {
        return warningValueGT3million;
    }

    /**
     * Each property falls back to the field's current value, so an absent key leaves the field
     * unchanged; StartATC is the exception and resets to a blank. typeForLocalCutForeign goes
     * through its setter so the character array is rebuilt.
     */
    public void manageParameters() {
        setCanCondition(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "canCondition", isCanCondition()));
        setCanDupOrder(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "canDupOrder", isCanDupOrder()));
        setWinStyle(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        setStartATC(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "StartATC", " "));
        setTypeForLocalCutForeign(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "typeForLocalCutForeign", typeForLocalCutForeign));

        setLockStockSell(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "LockStockSell", isLockStockSell()));
        setLockStockBuy(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));
        this.getScreen().getApplet().setCustKeepPin(IFisScreenParameter.getSelf().isKeepCustPin());

        // Order > 3 million
        setWarningValueGT3million(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "WarningValueGT3million", isWarningValueGT3million()));
        setDefaultWarningValueGT3million(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "DefaultWarningValueGT3million", isDefaultWarningValueGT3million()));
        setMaxValue(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "MaxValue", getMaxValue()));
        setMinValue(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "MinValue", getMinValue()));
        setTestIFISD(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "test", isTestIFISD()));
        setCheckCombination(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "checkCombination", isCheckCombination()));
        setCheckStopCombination(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "checkStopCombination", isCheckStopCombination()));
    }

    public void resetMessage() {
    }

    public void resize() {
    }

    /**
     * Validates and stores the order account, returning false with the reason in intErrorMsg. The
     * stored account is cleared first, so a failure before storing leaves it null; the lock-stock
     * check reads the current side and symbol, so those should be set before this call.
     */
    public boolean setAccount(String newAccount) {
        account = null;

        // Check for valid account number
        if (newAccount == null || newAccount.trim().length() == 0) {
            intErrorMsg = OrderErrorMsg.NO_ACCOUNT; // No account nunber
            return false;
        }

        // A hot-key entry is replaced by the account it stands for before any check.
        String hk = OrderControlFunction.findInHotKey(newAccount, HotKey.TYPE_ACCOUNT);
        newAccount = (hk != null) ? hk : newAccount;

        // A locked stock reports the symbol and account as message arguments.
        if (!verifyLockStock(getSide(), newAccount, getSecSymbol())) {
            String data[] = {getSecSymbol(), newAccount};
            stringErrorMsg = data;
            intErrorMsg = OrderErrorMsg.LOCKED_STOCK;
            return false;
        }

        // Investors skip the account name / account type checks
        if (!isINVESTOR()) {
            // A NullPointerException in the trader checks is printed and swallowed, and validation
            // then continues as if they had passed.
            try {
                ((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
                // Only an account different from the one already viewed goes through the screen's
                // account check; an unknown account blanks the account type.
                if (!((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(newAccount)) {
                    if (!((BaseOrderScreen) this.getScreen()).checkValidAccount(newAccount)) {
                        setAccountType(' ');
                        intErrorMsg = OrderErrorMsg.ACCOUNT_NOTEXIST;
                        return false;
                    }
                }
                // Name, type and account-officer details are taken from the viewed user whether or
                // not the keyed account differed from it.
                User trader_user = this.getScreen().getApplet().getMsgM().getCurrentUser();
                User view_user = ((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

                setAccountName(view_user.getAccName());
                setAccountType(view_user.getAccType());

                aoName = view_user.getAoName();
                aoID = view_user.getAoID();

                if (view_user != null) {
                    // Restrict the accounts a trader may key orders for
                    switch (trader_user.getKeyOrderZone()) {
                        case 'B':
                            if (trader_user.getBranchID() != view_user.getBranchID()) {
                                if (trader_user.getBranchID() != 0) {
                                    intErrorMsg = OrderErrorMsg.INVALID_BRANCH;
                                    return false;
                                }
                            }
                            break;
                        case 'P':
                            if (view_user.getCustType() != 'P') {
                                intErrorMsg = OrderErrorMsg.INVALID_PORT;
                                return false;
                            }
                            break;
                        case 'G':
                            if (trader_user.getGroupID() != view_user.getGroupID()) {
                                intErrorMsg = OrderErrorMsg.INVALID_GROUP;
                                return false;
                            }
                            break;
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // The account is stored before the symbol and foreign checks, so those later failures
        // leave it set.
        account = newAccount;

        // Apart from the FISSTRDX style, an account cannot be accepted without a symbol.
        if (!isFISSTDX() && ((getSecSymbol() == null) || (getSecSymbol().trim().length() == 0))) {
            intErrorMsg = OrderErrorMsg.NO_STOCK;
            return false;
        }

        // Check for foreign stock.
        if ((getSecSymbol() != null) && !getSecSymbol().equalsIgnoreCase("") && getSecSymbol().trim().lastIndexOf("+") != -1) {
            // A '+' in the symbol marks it as foreign here: investors need customer type 'F' or
            // '0', and a trader keying for another customer type is rejected unless the entry
            // style is FISBRK, where the check ends with NO_ERR.
            if (isINVESTOR() && (this.getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' && this.getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != '0')) {
                intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
                return false;
            }

            if (!isINVESTOR() && (newAccount != null) && (newAccount.trim().length() != 0)) {
                char custType = ((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
                if ((custType != 'F') && (custType != '0')) {
                    if (isFISBRK()) {
                        intErrorMsg = OrderErrorMsg.WARNNING;
                        intErrorMsg = OrderErrorMsg.NO_ERR;
                    } else {
                        intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
                        return false;
                    }
                }
            }
        }

        intErrorMsg = OrderErrorMsg.NO_ERR;
        return true;
    }

    public void setAccountName(String NewAccountName) {
        accountName = NewAccountName;
    }

    public void setAccountType(char newAccountType) {
        accountType = newAccountType;
    }

    public void setActual_vol(long[] newActual_vol) {
        actual_vol = newActual_vol;
    }

    public void setAfterCloseFlag(boolean newAfterCloseFlag) {
        afterCloseFlag = newAfterCloseFlag;
    }

    public void setAvail_vol(long[] newAvail_vol) {
        avail_vol = newAvail_vol;
    }

    public void setBoard(char newBoard) {
        board = newBoard;
    }

    public void setBoardLotValue(int lot) {
        boardLot = lot;
    }

    public void setCanCondition(boolean newCanCondition) {
        canCondition = newCanCondition;
    }

    public void setCanDupOrder(boolean newCanDupOrder) {
        canDupOrder = newCanDupOrder;
    }

    public void setCheckCombination(boolean newCheckCombination) {
        checkCombination = newCheckCombination;
    }

    public void setCheckStopCombination(boolean newCheckStopCombination) {
        checkStopCombination = newCheckStopCombination;
    }

    /**
     * Validates a condition keyword against the shown price and market state, storing its
     * one-letter code on success. The stored condition is blanked first, so a rejection leaves
     * none; an unknown symbol returns true with no condition and intErrorMsg untouched.
     */
    public boolean setCondition(String value) {
        condition = 32;

        value = value.trim();

        int ret = OrderErrorMsg.NO_ERR;

        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

        if (sec == null) {
            return true;
        }

        MarketStatus mktStatus = sec.getMkstatus();
        char scCode = mktStatus.getScCode();

        // During pre-open or after close an ATO price demands IOC, and AUT is barred for
        // combinations and open-type condition prices, as is an MTL price for combinations.
        if (MarketStatusFunction.isPreOpen(scCode) || (isAfterCloseFlag() == true)) {
            if (getShowPrice().equals("ATO")) {
                if (!value.equalsIgnoreCase("IOC")) {

                    intErrorMsg = OrderErrorMsg.CONDITION_NOT_ALLOW;
                    return false;
                }
            }

            if (isCombination && (value.equalsIgnoreCase("AUT"))) {
                intErrorMsg = OrderErrorMsg.CONDITION_NOT_ALLOW;
                return false;
            }

            if (OrderControlFunction.isConditionPriceOpen(this.getShowPrice()) && (value.equalsIgnoreCase("AUT"))) {
                intErrorMsg = OrderErrorMsg.CONDITION_NOT_ALLOW;
                return false;
            }

            if (isCombination && this.getShowPrice().equals("MTL")) {
                intErrorMsg = OrderErrorMsg.CONDITION_NOT_ALLOW;
                return false;
            }
        }

        // A MKT price cannot use TIME or SESS, and needs a condition rather than an empty one.
        if (this.getShowPrice().equals("MKT") && (value.equals("TIME") || value.equals("SESS"))) {
            intErrorMsg = OrderErrorMsg.CONDITION_NOT_ALLOW;
            return false;
        }

        if (this.getShowPrice().equals("MKT") && (!value.equals("IOC") && !value.equals("FOK"))) {
            intErrorMsg = OrderErrorMsg.CONDITION_NOT_ALLOW;
        }

        if ((this.getShowPrice().equals("MKT")) && (value == null || value.length() == 0)) {
            intErrorMsg = OrderErrorMsg.MKT_PREOPEN_NEED_CONDITION;
            return false;
        }
        // No condition is a valid choice once the MKT rules are satisfied.
        if (value.equalsIgnoreCase("")) {
            intErrorMsg = OrderErrorMsg.NO_ERR;
            return true;
        }

        // DATE, EXP, AUC and AUT cannot be used with a market price while the market is open
        if (value.equalsIgnoreCase("FOK") || !value.equalsIgnoreCase("DATE") && !value.equalsIgnoreCase("EXP") && !value.equalsIgnoreCase("AUC") && !value.equalsIgnoreCase("AUT") || (!MarketStatusFunction.isOpen(scCode) || !this.getShowPrice().equalsIgnoreCase("MKT"))) {
            // The test above rejects only when the value is DATE, EXP, AUC or AUT, the market is
            // open and the price is MKT: DATE with MKT in an open market gives
            // CANNOT_DATEEXP_WITH_MP_OPEN, while DATE with a limit price of 10 reaches this
            // key-condition check.
            ret = OrderControlFunction.checkForKeyCondition(isCanCondition(), getPubVolume(), getBoard(), getShowPrice(), getVolume());

            if (ret == OrderErrorMsg.NO_ERR) {
                this.condition = getConditionValue(value);
                intErrorMsg = ret;
                return true;
            } else {
                intErrorMsg = ret;
                return false;
            }
        } else {
            intErrorMsg = OrderErrorMsg.CANNOT_DATEEXP_WITH_MP_OPEN;
            return false;
        }
    }

    /**
     * Matching is exact and case-sensitive; text that matches none of the keywords, including
     * lower-case forms, yields a blank code.
     */
    public char getConditionValue(String condition) {

        if (condition.equals("IOC")) {
            return 'I';
        }
        if (condition.equals("FOK")) {
            return 'F';
        }
        if (condition.equals("DATE")) {
            return 'D';
        }
        if (condition.equals("EXP")) {
            return 'E';
        }
        if (condition.equals("AUC")) {
            return 'C';
        }
        if (condition.equals("AUT")) {
            return 'U';
        }
        if (condition.equals("SESS")) {
            return 'S';
        }
        if (condition.equals("TIME")) {
            return 'T';
        }
        return ' ';
    }

    public void setCountSubCombination(int newCountSubCombination) {
        countSubCombination = newCountSubCombination;
    }

    public void setDecreaseForeign(char newDecreaseForeign) {
        decreaseForeign = newDecreaseForeign;
    }

    public void setDefaultWarningValueGT3million(boolean newDefaultWarningValueGT3million) {
        defaultWarningValueGT3million = newDefaultWarningValueGT3million;
    }

    public void setEEValue(String newEEValue) {
        EEValue = newEEValue;
    }

    /**
     * Raises the flag for a known entry type, which clears the other two; null or an unrecognised
     * string leaves the flags as they were.
     */
    public void setEntryType(String entryString) {

        if (entryString == null) {
            return;
        }

        if (entryString.equalsIgnoreCase(ENTRY_TYPE_FISBRK)) {
            setFISBRK(true);
        } else if (entryString.equalsIgnoreCase(ENTRY_TYPE_FISSTDX)) {
            setFISSTDX(true);
        } else if (entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR)) {
            setINVESTOR(true);
        }
    }

    public void setExpireDate(String newExpireDate) {
        expireDate = newExpireDate;
    }

    public void setExpireDay(java.lang.String newExpireDay) {
        expireDay = newExpireDay;
    }

    public void setFISBRK(boolean newFISBRK) {
        FISBRK = newFISBRK;
        if (isFISBRK()) {
            FISSTDX = false;
            INVESTOR = false;
        }
    }

    public void setFISSTDX(boolean newFISTDX) {
        FISSTDX = newFISTDX;
        if (isFISSTDX()) {
            FISBRK = false;
            INVESTOR = false;
        }
    }

    public void setGT3million_error(boolean newG3million_error) {
        GT3million_error = newG3million_error;
    }

    public void setInterfaceFocus(String newFocus) {
        focus = newFocus;
    }

    public void setINVESTOR(boolean newINVESTOR) {
        INVESTOR = newINVESTOR;
        if (isINVESTOR()) {
            FISBRK = false;
            FISSTDX = false;
        }
    }

    public void setIPO_ERROR(boolean newIPO_ERROR) {
        IPO_ERROR = newIPO_ERROR;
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

    public void setOrderEntryInterface( AOrderEntryInterface newOrderEntryInterface) {
        orderEntryInterface = newOrderEntryInterface;
    }

    public void setOrderNumber(long newOrderNumber) {
        orderNumber = newOrderNumber;
    }

    /**
     * Trims and upper-cases the text and looks at its first letter: blank or 'O' gives 'P' and 'C'
     * is kept, so "close" becomes 'C'. Any other letter leaves orderType blank with
     * ORDERTYPE_INVALID, which getOrderType later reads as 'P'.
     */
    public boolean setOrderType(String value) {
        value = value.trim().toUpperCase();

        orderType = ' ';
        char ot = value.length() == 0 ? ' ' : value.charAt(0);

        intErrorMsg = OrderErrorMsg.NO_ERR;
        if (ot == ' ' || ot == 'O') {
            orderType = 'P';

        } else if (ot == 'C') {
            orderType = ot;

        } else {
            intErrorMsg = OrderErrorMsg.ORDERTYPE_INVALID;
            return false;
        }
        return true;
    }

    public void setPassword(String newPassword) {
        password = newPassword;
    }

    /**
     * Checks a price against the instrument's price range, spread and percentage limit around sd's
     * last sale, leaving the result in intErrorMsg. Commas are stripped, a condition keyword
     * passes at once and an open-type keyword is tested as 0. Without sd the percentage check is
     * skipped and the price is accepted after the range and spread checks.
     */
    public boolean setPercentLimitSETRule(String price) {

        intErrorMsg = OrderErrorMsg.NO_ERR;

        double dPrice = 0;

        price = UtilString.removeChar(price, ',');

        String sPrice = price;
        if (OrderControlFunction.isConditionPrice(sPrice)) {
            return true;
        }

        if (OrderControlFunction.isConditionPriceOpen(sPrice)) {
            dPrice = 0;
        } else {
            dPrice = KnFormat.stringToDouble(sPrice);
        }
        if(intErrorMsg != OrderErrorMsg.NO_ERR ) {
            return false;
        }
        
        intErrorMsg = SecurityFunction.checkPriceInRank(dPrice, getSecSymbol());
        if (intErrorMsg != OrderErrorMsg.NO_ERR) {
            return false;
        }

        intErrorMsg = SecurityFunction.checkSpread(dPrice, getSecSymbol());
        if (intErrorMsg != OrderErrorMsg.NO_ERR) {
            return false;
        }

        try {
            Thread.sleep(50);
        } catch (Exception e) {
        }

        if (sd != null) {
            intErrorMsg = SecurityFunction.checkPercentLimitSETRule(getSecSymbol(), dPrice, sd.getLastSale());

            if (intErrorMsg != OrderErrorMsg.NO_ERR) {
                return false;
            }
        } else {
            IFisdSystem.println("sd == null");
        }
        return true;
    }

    /**
     * Same sequence as setPercentLimitSETRule, but the last check compares the price with the
     * given fair price and percentage instead of the last sale; it too runs only when sd is
     * present.
     */
    public boolean setFairPriceLimit(String aPrice, double fairPrice, double percent) {
        intErrorMsg = OrderErrorMsg.NO_ERR;

        double dPrice = 0;

        aPrice = UtilString.removeChar(aPrice, ',');
        String sPrice = aPrice;

        if (OrderControlFunction.isConditionPrice(sPrice)) {
            return true;
        }
        if (OrderControlFunction.isConditionPriceOpen(sPrice)) {
            dPrice = 0;
        } else {
            dPrice = KnFormat.stringToDouble(sPrice);
        }

        intErrorMsg = SecurityFunction.checkPriceInRank(dPrice, getSecSymbol());
        if (intErrorMsg != OrderErrorMsg.NO_ERR) {
            return false;
        }

        intErrorMsg = SecurityFunction.checkSpread(dPrice, getSecSymbol());
        if (intErrorMsg != OrderErrorMsg.NO_ERR) {
            return false;
        }

        try {
            Thread.sleep(50);
        } catch (Exception e) {
        }

        if (sd != null) {
            intErrorMsg = SecurityFunction.checkFairPriceLimit(dPrice, fairPrice, getSecSymbol(), percent);
            if (intErrorMsg != OrderErrorMsg.NO_ERR) {
                return false;
            }
        } else {
            System.out.println("sd == null");
        }

        return true;
    }

    public void setPrice(double newPrice) {
        price = newPrice;
    }

    /**
     * Validates keyed price text and stores both the shown text and the numeric price. Keywords
     * resolve to numbers: ATO through assignConditionPrice, open-type keywords to 0, ATC from the
     * reference or market prices; anything else is a limit price checked for sign, range, spread
     * and order value. A true return can still carry a value warning in intErrorMsg, so callers
     * should read the code either way.
     */
    public boolean setPrice(String value) {
        setIPO_ERROR(false);
        setGT3million_error(false);

        double aPrice = 0;

        normSymbol = this.getSecSymbol();

        Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

        if (sec == null) {
            intErrorMsg = OrderErrorMsg.STOCK_INVALID;
            return false;
        }

        MarketStatus mkStatus = sec.getMkstatus();

        // Reference price: daily settlement price, or the close price during the day session
        // and after the night session has closed
        double cprice = 0;
        if (mkStatus.getDayNightFlag() != 'D'
                && !(mkStatus.getDayNightFlag() == 'N'
                && mkStatus.getScCode() == 'T')) {
            cprice = sec.getDailySettlementPrice();
        } else {
            cprice = sec.getClosePrice();
        }


        if (value == null || value.trim().length() == 0 | value.trim().equals(".")) {
            intErrorMsg = OrderErrorMsg.NO_PRICE;
            return false;
        }

        if (getSecSymbol() == null) {
            intErrorMsg = OrderErrorMsg.NO_STOCK;
            return false;
        }

        if (value.charAt(value.trim().length() - 1) == '.') {
            value = cutComma(value);
        }

        // Combination instruments accept neither ATO nor ATC, nor MTL during pre-open or after
        // close.
        if (isCombination) {
            if (value.equals("ATO") || value.equals("ATC")) {
                intErrorMsg = OrderErrorMsg.PRICE_CON_COMBINATION;
                return false;
            }
            if ((MarketStatusFunction.isPreOpen(mkStatus.getScCode()) || (isAfterCloseFlag() == true)) && (value.equals("MTL"))) {
                intErrorMsg = OrderErrorMsg.PRICE_CON_COMBINATION;
                return false;
            }
        }

        // The shown price is stored before the keyword checks, so a rejected keyword still remains
        // in showPrice.
        setShowPrice(value);

        // ATO needs condition prices enabled, ATO time unless after close, a non-odd board and
        // market data; the price then comes from the best bid and offer, opening prices, projected
        // close and last sale.
        if (value.equals("ATO")) {
            if (!isCanCondition()) {
                intErrorMsg = OrderErrorMsg.PRICE_CON_NOT_ALLOW;
                return false;
            } else if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()) && (isAfterCloseFlag() != true)) {

                intErrorMsg = OrderErrorMsg.NOT_TIME_FOR_ATO;
                return false;
            } else if (getBoard() == 'O') {
                intErrorMsg = OrderErrorMsg.PRICE_CON_ODD;
                return false;
            } else if (sd == null) {
                intErrorMsg = OrderErrorMsg.NO_STOCK_INFO;
                return false;
            }

            // The helper also receives side, order type, volume and symbol, so those should be set
            // before an ATO price is keyed.
            ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();
            chkPriceObj.setPrice(value);
            chkPriceObj.setSide(this.getSide());
            chkPriceObj.setOrdType(this.getOrderType());
            chkPriceObj.setVolume("" + this.getVolume());
            chkPriceObj.setSymbol(this.getSecSymbol());
            chkPriceObj.setOfferPrice(sd.getTopPrice(0).getOfferPrice());
            chkPriceObj.setBidPrice(sd.getTopPrice(0).getBidPrice());

            chkPriceObj.setOpen1(sd.getOpen1st());
            chkPriceObj.setOpen2(sd.getOpen2nd());

            chkPriceObj.setProjectClose(sd.getProjClose());
            chkPriceObj.setLast_Execute(sd.getLastSale());

            aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);

        } else if (OrderControlFunction.isConditionPriceOpen(value)) {
            aPrice = 0.0;
        } else if (value.equals("ATC")) {

            // ATC needs ATC time, a non-odd board, and a published volume that is either zero or
            // the whole volume.
            if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {
                intErrorMsg = OrderErrorMsg.NOT_TIME_FOR_ATC;
                return false;
            } else if (getBoard() == 'O') {
                intErrorMsg = OrderErrorMsg.PRICE_CON_ODD;
                return false;
            } else if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
                intErrorMsg = OrderErrorMsg.PRICE_CON_PUBVOL;
                return false;
            }

            // Without a reference price the second opening price is used; with one, foreign
            // symbols take the reference, instruments without floor and ceiling take the first
            // positive of projected close, second open and first open, and the rest take the
            // ceiling, so a reference of 30 on an instrument with a ceiling gives the ceiling.
            if (cprice <= 0) {
                if (sd.getSecNumber() == sec.getSecNumber()) {
                    if (sd.getOpen2nd() <= 0) {
                        intErrorMsg = OrderErrorMsg.PRICE_ATC_NO_OPEN2;
                        return false;
                    } else {
                        aPrice = sd.getOpen2nd();
                    }
                } else {
                    intErrorMsg = OrderErrorMsg.NO_STOCK_INFO;
                    return false;
                }
            } else {
                //Foreign Stock
                if (SecurityFunction.isForeign(normSymbol)) {
                    aPrice = cprice;
                } else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
                    if (sd.getProjClose() > 0) {
                        aPrice = sd.getProjClose();
                    } else if (sd.getOpen2nd() > 0) {
                        aPrice = sd.getOpen2nd();
                    } else if (sd.getOpen1st() > 0) {
                        aPrice = sd.getOpen1st();
                    } else {
                        aPrice = cprice;
                    }
                } else {
                    aPrice = sec.getCeiling();
                }
            }

        } else //Limit price
        {
            // The limit price is stored at once, so it stays in price even if a later check fails.
            aPrice = KnFormat.stringToDouble(value);
            setPrice(aPrice);

            // Zero and negative prices are allowed only for combination instruments, and a
            // negative one is refused even then for investors when checkCombination is set.
            if ((aPrice == 0) && !isCombination) {
                intErrorMsg = OrderErrorMsg.NO_PRICE;
                return false;
            }

            int chk = OrderErrorMsg.NO_ERR;

            if (aPrice < 0) {
                if (isINVESTOR() && this.isCheckCombination()) {
                    intErrorMsg = OrderErrorMsg.PRICE_LOWER_FLOOR;
                    return false;
                } else if (!isCombination) {
                    intErrorMsg = OrderErrorMsg.PRICE_LOWER_FLOOR;
                    return false;
                }
            }

            // The range check is skipped after close; the spread check runs in every session.
            if (isAfterCloseFlag() != true) {
                if (!OrderControlFunction.isConditionPriceOpen(value)) {
                    chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
                    if (chk != OrderErrorMsg.NO_ERR) {
                        intErrorMsg = chk;
                        return false;
                    }
                }
            }
            chk = SecurityFunction.checkSpread(aPrice, getSecSymbol());
            if (chk != OrderErrorMsg.NO_ERR) {
                intErrorMsg = chk;
                return false;
            }

            // closePrice changes only on this limit path, after the range and spread checks pass.
            closePrice = cprice;

            // Without market data the price is rejected with whatever code the spread check left,
            // normally NO_ERR.
            if (sd == null) {
                return false;
            }


            // With the large-value warning enabled, the two warning codes still return true with
            // the price already stored, skipping the benefit and split test below; other codes
            // reject. A configured maxValue switches to the check with explicit lower and upper
            // bounds.
            if (isWarningValueGT3million()) {
                setGT3million_error(true);

                if (isConfigMaxValue(getMaxValue())) {
                    chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
                } else {
                    chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
                }

                if (chk != OrderErrorMsg.NO_ERR) {
                    intErrorMsg = chk;
                    if ((chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) || (chk == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION)) {
                        return true;
                    }

                    return false;
                }
            }
        }

        // Outside test mode, a traded instrument with a benefit mark and split flag 'S' stores the
        // price but returns false with WARNNING.
        if (!isTestIFISD() && sd != null) {
            if (sd.getSecNumber() == sec.getSecNumber()) {
                if ((sd.getLastSale() > 0) && (sec.getBenefit() != ' ') && (sec.getSplit() == 'S')) {
                    // ให้ราคาที่ key มา
                    setPrice(aPrice);

                    intErrorMsg = OrderErrorMsg.WARNNING;
                    return false;
                }
            }
        }

        setPrice(aPrice);

        intErrorMsg = OrderErrorMsg.NO_ERR;
        return true;
    }

    /**
     * Variant of setPrice for amending an existing order, using old_price, the order's current
     * price text, to block switching between a limit price and ATO; otherwise it follows the same
     * keyword, limit and warning rules, without setPrice's MTL restriction for combinations.
     */
    public boolean setPriceForChange(String value) {
        setIPO_ERROR(false);
        setGT3million_error(false);

        double aPrice = 0;

        normSymbol = this.getSecSymbol();

        Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

        if (sec == null) {
            intErrorMsg = OrderErrorMsg.STOCK_INVALID;
            return false;
        }

        MarketStatus mkStatus = sec.getMkstatus();

        // Reference price: daily settlement price, or the close price during the day session
        // and after the night session has closed
        double cprice = 0;
        if (mkStatus.getDayNightFlag() != 'D'
                && !(mkStatus.getDayNightFlag() == 'N'
                && mkStatus.getScCode() == 'T')) {
            cprice = sec.getDailySettlementPrice();
        } else {
            cprice = sec.getClosePrice();
        }


        if (value == null || value.trim().length() == 0 | value.trim().equals(".")) {
            intErrorMsg = OrderErrorMsg.NO_PRICE;
            return false;
        }

        if (getSecSymbol() == null) {
            intErrorMsg = OrderErrorMsg.NO_STOCK;
            return false;
        }

        if (value.charAt(value.trim().length() - 1) == '.') {
            value = cutComma(value);
        }

        if (isCombination) {
            // A combination order whose current price is a limit price cannot move to ATO; old
            // "12.50" with new "ATO" fails here.
            if (value.equals("ATO") && !OrderControlFunction.isConditionPrice(getOld_price())) {
                intErrorMsg = OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_LIMIT_PRICE_TO_ATO;
                return false;

            }
            if (value.equals("ATO") || value.equals("ATC")) {
                intErrorMsg = OrderErrorMsg.PRICE_CON_COMBINATION;
                return false;
            }

        }

        setShowPrice(value);

        if (value.equals("ATO")) {

            // A limit price order cannot be changed to ATO
            if (!OrderControlFunction.isConditionPrice(getOld_price()) && Compare.equals(value, "ATO")) {
                intErrorMsg = OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_LIMIT_PRICE_TO_ATO;
                return false;
            }
            
            if (!isCanCondition()) {
                intErrorMsg = OrderErrorMsg.PRICE_CON_NOT_ALLOW;
                return false;
            } else if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()) && (isAfterCloseFlag() != true)) {

                intErrorMsg = OrderErrorMsg.NOT_TIME_FOR_ATO;
                return false;
            } else if (getBoard() == 'O') {
                intErrorMsg = OrderErrorMsg.PRICE_CON_ODD;
                return false;
            } else if (sd == null) {
                intErrorMsg = OrderErrorMsg.NO_STOCK_INFO;
                return false;
            }

            ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();
            chkPriceObj.setPrice(value);
            chkPriceObj.setSide(this.getSide());
            chkPriceObj.setOrdType(this.getOrderType());
            chkPriceObj.setVolume("" + this.getVolume());
            chkPriceObj.setSymbol(this.getSecSymbol());
            chkPriceObj.setOfferPrice(sd.getTopPrice(0).getOfferPrice());
            chkPriceObj.setBidPrice(sd.getTopPrice(0).getBidPrice());

            chkPriceObj.setOpen1(sd.getOpen1st());
            chkPriceObj.setOpen2(sd.getOpen2nd());

            chkPriceObj.setProjectClose(sd.getProjClose());
            chkPriceObj.setLast_Execute(sd.getLastSale());

            aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);

        } else if (OrderControlFunction.isConditionPriceOpen(value)) {
            aPrice = 0.0;
        } else if (value.equals("ATC")) {

            if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {
                intErrorMsg = OrderErrorMsg.NOT_TIME_FOR_ATC;
                return false;
            } else if (getBoard() == 'O') {
                intErrorMsg = OrderErrorMsg.PRICE_CON_ODD;
                return false;
            } else if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
                intErrorMsg = OrderErrorMsg.PRICE_CON_PUBVOL;
                return false;
            }

            if (cprice <= 0) {
                if (sd.getSecNumber() == sec.getSecNumber()) {
                    if (sd.getOpen2nd() <= 0) {
                        intErrorMsg = OrderErrorMsg.PRICE_ATC_NO_OPEN2;
                        return false;
                    } else {
                        aPrice = sd.getOpen2nd();
                    }
                } else {
                    intErrorMsg = OrderErrorMsg.NO_STOCK_INFO;
                    return false;
                }
            } else {
                //Foreign Stock
                if (SecurityFunction.isForeign(normSymbol)) {
                    aPrice = cprice;
                } else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
                    if (sd.getProjClose() > 0) {
                        aPrice = sd.getProjClose();
                    } else if (sd.getOpen2nd() > 0) {
                        aPrice = sd.getOpen2nd();
                    } else if (sd.getOpen1st() > 0) {
                        aPrice = sd.getOpen1st();
                    } else {
                        aPrice = cprice;
                    }
                } else {
                    aPrice = sec.getCeiling();
                }
            }

        } else //Limit price
        {

            // An order currently at ATO cannot be changed to a limit price, e.g. old "ATO" with
            // new "13".
            if (getOld_price().equalsIgnoreCase("ATO")) {

                intErrorMsg = OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_ATO_TO_LIMIT_PRICE;
                return false;
            }
            aPrice = KnFormat.stringToDouble(value);
            setPrice(aPrice);

            if ((aPrice == 0) && !isCombination) {
                intErrorMsg = OrderErrorMsg.NO_PRICE;
                return false;
            }

            int chk = OrderErrorMsg.NO_ERR;

            if (aPrice < 0) {
                if (isINVESTOR() && this.isCheckCombination()) {
                    intErrorMsg = OrderErrorMsg.PRICE_LOWER_FLOOR;
                    return false;
                } else if (!isCombination) {
                    intErrorMsg = OrderErrorMsg.PRICE_LOWER_FLOOR;
                    return false;
                }
            }

            if (isAfterCloseFlag() != true) {
                if (!OrderControlFunction.isConditionPriceOpen(value)) {
                    chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
                    if (chk != OrderErrorMsg.NO_ERR) {
                        intErrorMsg = chk;
                        return false;
                    }
                }
            }
            chk = SecurityFunction.checkSpread(aPrice, getSecSymbol());
            if (chk != OrderErrorMsg.NO_ERR) {
                intErrorMsg = chk;
                return false;
            }

            closePrice = cprice;

            if (sd == null) {
                return false;
            }


            if (isWarningValueGT3million()) {
                setGT3million_error(true);

                if (isConfigMaxValue(getMaxValue())) {
                    chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
                } else {
                    chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
                }

                if (chk != OrderErrorMsg.NO_ERR) {
                    intErrorMsg = chk;
                    if ((chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) || (chk == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION)) {
                        return true;
                    }

                    return false;
                }
            }
        }

        if (!isTestIFISD() && sd != null) {
            if (sd.getSecNumber() == sec.getSecNumber()) {
                if ((sd.getLastSale() > 0) && (sec.getBenefit() != ' ') && (sec.getSplit() == 'S')) {
                    // ให้ราคาที่ key มา
                    setPrice(aPrice);

                    intErrorMsg = OrderErrorMsg.WARNNING;
                    return false;
                }
            }
        }

        setPrice(aPrice);

        intErrorMsg = OrderErrorMsg.NO_ERR;
        return true;
    }

    /**
     * Validates a published volume, storing it only when no error code is left; blank text means
     * none and succeeds. Later checks overwrite earlier codes, so with volume 5 and published 8
     * the result is PUB_GREATER_VOL rather than PUB_VOLUME_SMALL or PUB_INVALID, while the session
     * and combination checks return first and take priority.
     */
    public boolean setPubVolume(String value) {
        pubVolume = 0;
        long pub = 0;

        if ((value == null) || (value.trim().length() == 0)) {
            intErrorMsg = OrderErrorMsg.NO_ERR;
            return true;
        } else {
            pub = KnFormat.stringToLong(value);
        }
        intErrorMsg = OrderErrorMsg.NO_ERR;

        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

        MarketStatus mktStatus = sec.getMkstatus();

        if (MarketStatusFunction.isOpen(mktStatus.getScCode())) {
            if ((value.equalsIgnoreCase("FOK")) && (pub > 0) && (pub < getVolume())) {
                intErrorMsg = OrderErrorMsg.CONDITION_NOT_ALLOW;
                return false;
            }
            if (isCombination && (value.equalsIgnoreCase("FOK")) && (pub > 0) && (pub < getVolume())) {
                intErrorMsg = OrderErrorMsg.CONDITION_NOT_ALLOW;
                return false;
            }
        }

        if (getVolume() < PUB_VOLUME) {
            intErrorMsg = OrderErrorMsg.PUB_VOLUME_SMALL;
        }
        if (pub < PUB_VOLUME) {
            intErrorMsg = OrderErrorMsg.PUB_INVALID;
        }
        if (pub > getVolume()) {
            intErrorMsg = OrderErrorMsg.PUB_GREATER_VOL;
        }

        // Publishing is allowed after close or while the market status is 'O', 'P', 'I' or 'S'.
        if (((isAfterCloseFlag() != true) && (mktStatus.getScCode() != 'O' && mktStatus.getScCode() != 'P' && mktStatus.getScCode() != 'I' && mktStatus.getScCode() != 'S'))) {
            intErrorMsg = OrderErrorMsg.NOT_TIME_FOR_PUBLISH;
            return false;
        }

        if (isCombination) {          
            intErrorMsg = OrderErrorMsg.PUB_CANNOT_COMBINATION;
            return false;
        }

        if (intErrorMsg == OrderErrorMsg.NO_ERR) {
            pubVolume = pub;
            return true;
        } else {
            return false;
        }
    }

    public void setRepaint(boolean repaint) {
    }

    public void setServiceType(char newServiceType) {
        if (newServiceType == ' ') {
            return;
        }
        serviceType = newServiceType;
    }

    public void setShowError(int err) {
    }

    /**
     * Stores the price as shown: commas removed, ".0"/".00" dropped and a single decimal digit padded.
     */
    private void setShowPrice(String newShowPrice) {
        // "12.0" and "12.00" become "12", "12.5" becomes "12.50", "1,234.5" becomes "1234.50", and
        // "12.25" or a keyword such as "ATO" is kept as is.
        newShowPrice = cutComma(newShowPrice);
        if (newShowPrice.indexOf(".") != -1) {
            if ((newShowPrice.substring(newShowPrice.indexOf("."))).equals(".0") || (newShowPrice.substring(newShowPrice.indexOf("."))).equals(".00")) {
                showPrice = newShowPrice.substring(0, newShowPrice.indexOf("."));
            } else {
                if ((newShowPrice.indexOf(".") + 2) == newShowPrice.length()) {
                    showPrice = newShowPrice + "0";
                } else {
                    showPrice = newShowPrice;
                }
            }
        } else {
            showPrice = newShowPrice;
        }
    }

    /**
     * Only the first character counts, so "Buy" sets 'B'; an unsupported letter returns false and
     * keeps the previous side.
     */
    public boolean setSide(String side) {
        char s = 32;
        s = side.charAt(0);
        if (s != 'B' && s != 'S' && s != 'E') {
            return false;
        }

        if (s == 'B') {
            this.side = 'B';
        } else if (s == 'S') {
            this.side = 'S';
        } else if (s == 'E') {
            this.side = 'E';
        }
        return true;
    }

    public void setStartATC(String newStartATC) {
        if (newStartATC.equalsIgnoreCase("RUNOFF")) {
            startATC = 'C';
        } else if (newStartATC.equalsIgnoreCase("CLOSE")) {
            startATC = 'K';
        } else {
            startATC = ' ';
        }
    }

    public void setStatusFlag(int newStatusFlag) {
        statusFlag = newStatusFlag;
    }

    /**
     * Validates and stores the instrument. A keyed hot key is translated to its symbol first.
     * secSymbol is only replaced after all checks pass, so a rejected
     * symbol leaves the old one in place.
     */
    public boolean setStock(String symbol) {
        Securities sc = null;
        // Trustee text is cleared for each new symbol.
        trustee = "";

        if (symbol == null || symbol.trim().length() == 0) {
            intErrorMsg = OrderErrorMsg.NO_STOCK;
            return false;
        }
        // A hot-key entry is replaced by its trimmed symbol.
        String hk = OrderControlFunction.findInHotKey(symbol, HotKey.TYPE_SYMBOL);
        symbol = (hk != null) ? hk.trim() : symbol;

        if (SecurityFunction.isValidStock(symbol)) {
            normSymbol = symbol;

            sc = SecuritiesTable.getSecBySymbol(symbol);
            MarketStatus mkStatus = sc.getMkstatus();

            // The combination flag is updated before the remaining checks, so a symbol rejected
            // later still leaves isCombination set from it.
            if (sc.getCombinationFlag() == 'Y') {
                this.isCombination = true;
                if (isINVESTOR() && this.isCheckCombination()) {
                    intErrorMsg = OrderErrorMsg.STOCK_CANNOT_CONBINATION;
                    return false;
                }

            } else {
                this.isCombination = false;
            }
            if (SecurityFunction.isStatusExpire(sc.getSecSymbol())) {
                intErrorMsg = OrderErrorMsg.STOCK_IS_EXPIRE;
                return false;
            }
            try {
                // Night-session, ST and B2 instruments are refused on or after their expiration
                // date unless keying on the last trading date is allowed; a server date equal to
                // the expiration date is not before it and so is checked. Date errors are printed
                // and ignored.
                if (mkStatus.getDayNightFlag() == 'N' || mkStatus.getShortMarketCode().equalsIgnoreCase("ST") || mkStatus.getShortMarketCode().equalsIgnoreCase("B2")) {
                    try {
                        String tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
                        String tmpExp = sc.getExpirationDate();

                        if (!KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp))) {
                            if (!SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol())) {
                                intErrorMsg = OrderErrorMsg.STOCK_IS_EXPIRE;
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (SecurityFunction.isStockExpire(sc.getSecSymbol())) {
                intErrorMsg = OrderErrorMsg.STOCK_IS_EXPIRE;
                return false;
            }

            if (sc.getDelist() == 'D' || sc.getDelist() == 'A') {
                intErrorMsg = OrderErrorMsg.STOCK_DELIST;
                return false;
            }

            // The circuit-breaker check is skipped when validating a change of an existing order.
            if (!isCheckOrderForChg()) {
                intErrorMsg = SecurityFunction.checkCurcuitBreak(sc, isCheckOrderForChg());

                if (intErrorMsg != OrderErrorMsg.NO_ERR) {
                    return false;
                }
            }

            // An exercise needs an exercisable instrument; the error differs for options and
            // non-options.
            if (getSide() == EXERCISE) {
                if (!SecurityFunction.isCanExeStock(symbol)) {
                    if(!SecurityFunction.isOption(symbol)) {
                        intErrorMsg = OrderErrorMsg.STOCK_CANNOT_EXE_FUTURE;
                    } else {
                        intErrorMsg = OrderErrorMsg.STOCK_CANNOT_EXE;
                    }
                                        
                    return false;
                }
            }

            if (SecurityFunction.isForeign(symbol)) {
                setBoard(FOREIGNBOARD);
            } else {
                setBoard(NOBOARD);
            }

            // Only now, with every check passed, does the symbol change; the board lot comes from
            // the symbol normalised by TTF_TDR_ToNormalStock.
            secSymbol = symbol;

            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
            setBoardLotValue(sec.getBoardLot());

            intErrorMsg = OrderErrorMsg.NO_ERR;
            return true;
        } else {
            intErrorMsg = OrderErrorMsg.STOCK_INVALID;
            return false;
        }
    }

    public void setStopCondition(String newStopCondition) {
        stopCondition = newStopCondition;
    }

    public void setStopPrice(double newPrice) {
        stopPrice = newPrice;
    }

    /**
     * Validates a stop price without range or spread checks: blank, "." and zero are rejected
     * unless the stop instrument is a combination, and a negative price passes only for a
     * combination when the investor combination check is off.
     */
    public boolean setStopPrice(String value) {
        setIPO_ERROR(false);
        setGT3million_error(false);

        double aPrice = 0;

        normStopSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getStopSecSymbol());

        SecuritiesTable.getSecBySymbol(normStopSymbol);

        if (value == null || value.trim().length() == 0 | value.trim().equals(".")) {
            intErrorMsg = OrderErrorMsg.NO_PRICE;
            return false;
        }

        if (getStopSecSymbol() == null) {
            intErrorMsg = OrderErrorMsg.NO_STOCK;
            return false;
        }

        if (value.charAt(value.trim().length() - 1) == '.') {
            value = cutComma(value);
        }

        aPrice = KnFormat.stringToDouble(value);
        // The price is stored before the zero and sign checks, so a rejected value still remains
        // in stopPrice.
        setStopPrice(aPrice);

        if ((aPrice == 0) && !isStopCombination) {
            intErrorMsg = OrderErrorMsg.NO_PRICE;
            return false;
        }

        if (aPrice < 0) {
            if (isINVESTOR() && this.isCheckStopCombination()) {
                intErrorMsg = OrderErrorMsg.PRICE_LOWER_FLOOR;
                return false;
            } else if (!isStopCombination) {
                intErrorMsg = OrderErrorMsg.PRICE_LOWER_FLOOR;
                return false;
            }
        }

        int chk = OrderErrorMsg.NO_ERR;

        setStopPrice(aPrice);
        intErrorMsg = OrderErrorMsg.NO_ERR;
        return true;
    }

    /**
     * Validates the stop-condition instrument. The raw text is stored first, so even a rejected
     * symbol remains in stopSecSymbol, and isStopCombination follows the instrument's combination
     * flag.
     */
    public boolean setStopStock(String symbol) {

        stopSecSymbol = symbol;
        if (symbol == null || symbol.trim().length() == 0) {
            intErrorMsg = OrderErrorMsg.NO_STOCK;
            return false;
        }

        // A leading '.' marks an index or underlying symbol
        if ((SecurityFunction.isValidStockOrUnderlying(symbol) || symbol.equals(".SET50")) && symbol.charAt(0) == '.') {
            // The leading dot is dropped, so ".SET50" is stored as "SET50".
            stopSecSymbol = symbol.substring(1);
            intErrorMsg = OrderErrorMsg.NO_ERR;
            return true;
        } else {

            String normStopSymbol = SecurityFunction.TTF_TDR_ToNormalStock(symbol).trim();
            String symbol_no_ttf = SecurityFunction.getSecSymbol(normStopSymbol, "").trim();
            Securities sc = SecuritiesTable.getSecBySymbol(symbol_no_ttf);

            //Check is it valid?
            if (!SecurityFunction.isValidStock(symbol)) {
                intErrorMsg = OrderErrorMsg.STOCK_INVALID;
                return false;
            }

            MarketStatus mkStatus = sc.getMkstatus();

            // A day-session instrument cannot be used while the market reports the night session,
            // and a night-session instrument is refused on or after its expiration date unless
            // keying on the last trading date is allowed; date errors are ignored.
            char dn_flag = MsgManager.getInstance().getMktStatus().getDayNightFlag();

            if (mkStatus.getDayNightFlag() == 'D' && dn_flag == 'N') {
                intErrorMsg = OrderErrorMsg.CAN_NOT_KEY_NIGHT;
                return false;
            } else if (mkStatus.getDayNightFlag() == 'N') {
                try {
                    String tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
                    String tmpExp = sc.getExpirationDate();

                    if (!KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp))) {
                        if (!SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol())) {
                            intErrorMsg = OrderErrorMsg.CAN_NOT_KEY_NIGHT;
                            return false;
                        }
                    }
                } catch (Exception e) {
                }
            }

            if (SecurityFunction.isStockExpire(sc.getSecSymbol())) {
                intErrorMsg = OrderErrorMsg.STOCK_IS_EXPIRE;
            }

            if (sc.getCombinationFlag() == 'Y') {
                this.isStopCombination = true;
                if (isINVESTOR() && this.isCheckStopCombination()) {
                    intErrorMsg = OrderErrorMsg.STOCK_CANNOT_CONBINATION;
                    return false;
                }
            } else {
                this.isStopCombination = false;
            }

            // Stored as keyed, without trimming.
            stopSecSymbol = symbol;
            intErrorMsg = OrderErrorMsg.NO_ERR;
            return true;
        }

    }

    public void setSubAccount(String newSubAccount) {
        subAccount = newSubAccount;
    }

    public void setSubCombination(String[] newSubCombination) {
        subCombination = newSubCombination;
    }

    public void setTestIFISD(boolean newTestIFISD) {
        testIFISD = newTestIFISD;
    }

    public void setTimes(int newTimes) {
        times = newTimes;
    }

    /**
     * Splits the upper-cased comma list into first characters, so "b,c" gives 'B' and 'C'. Empty
     * entries leave a zero character in their slot, and the array is rebuilt only when the list
     * has at least one entry.
     */
    public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
        typeForLocalCutForeign = newTypeForLocalCutForeign;

        String[] tmp_array = FieldsList.list(newTypeForLocalCutForeign.toUpperCase(), ',');
        int count = 0;
        if (tmp_array.length >= 1) {
            typeForLocalCutForeignArr = new char[tmp_array.length];
        }

        for (; count < tmp_array.length; count++) {
            if (!tmp_array[count].equalsIgnoreCase("")) {
                typeForLocalCutForeignArr[count] = tmp_array[count].charAt(0);
            }
        }
    }

    public void setUnmatch_vol(long[] newUnmatch_vol) {
        unmatch_vol = newUnmatch_vol;
    }

    public void setValueFromGlobal(boolean newValueFromGlobal) {
        valueFromGlobal = newValueFromGlobal;
    }

    /**
     * Parses and checks a volume, storing it only on success. Null, blank or "0" give NO_VOLUME;
     * the board is reset to 'M' before the check, so even a rejected volume overwrites the board
     * set by setStock. An exception inside the check is printed and the volume is accepted.
     */
    public boolean setVolume(String vol) {
        volume = 0;

        if (vol == null || vol.trim().length() == 0 || vol.trim().equalsIgnoreCase("0")) {
            intErrorMsg = OrderErrorMsg.NO_VOLUME;
            return false;
        }

        long volume_long = KnFormat.stringToLong(vol);

        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);

        setBoard(MAINBOARD);

        int chk = OrderErrorMsg.NO_ERR;
        try {
            chk = OrderControlFunction.checkVolume(volume_long, sec);
            if (chk != OrderErrorMsg.NO_ERR) {
                intErrorMsg = chk;
                return false;
            }
        } catch (Exception e) {
            IFisdSystem.println("catch exception in OrderControlFunction");
        }

        volume = volume_long;

        intErrorMsg = OrderErrorMsg.NO_ERR;
        return true;
    }

    public void setWaittingCounter(int newWaittingCounter) {
        waittingCounter = newWaittingCounter;
    }

    /**
     * Starting a wait reloads the counter from the shared timeout; ending it leaves the counter as
     * is.
     */
    protected void setWaittingOrderResponse(boolean newWaittingOrderResponse) {
        waittingOrderResponse = newWaittingOrderResponse;
        if (waittingOrderResponse) {
            setWaittingCounter(orderTimeout);
        }
    }

    public void setWarningValueGT3million(boolean newWarningValueGT3million) {
        warningValueGT3million = newWarningValueGT3million;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Dispatches each incoming message. Market data for the current symbol replaces sd; anything
     * else is tried as a trader reply, an investor reply (after-close or regular types chosen by
     * afterCloseFlag) and a position reply. Accepted replies (reason "F0000") decrement times and
     * either prompt for the next duplicate copy or report the order number, other reasons show the
     * error text, and the waiting flag is cleared either way. For traders, approval requests then
     * go to askApprove or askCancel.
     */
    public void update(java.util.Observable msg) {
        Obt od = null;
        Obv ov = null;
        R_5 r5 = null;

        SecurityData sdtmp = SecurityData.parse(msg);
        // Only a snapshot for the same security number as the normalised current symbol is kept;
        // snapshots for other instruments are dropped.
        if (sdtmp != null) {
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(this.getSecSymbol()));
            if (sec != null && sdtmp.getSecNumber() == sec.getSecNumber()) {
                sd = SecurityData.parse(msg);
            }
        } else {

            if (isAfterCloseFlag()) {
                od = Obe.parse(msg);
            } else {
                od = Obt.parse(msg);
            }

            if (isAfterCloseFlag()) {
                ov = Obc.parse(msg);
            } else {
                ov = Obv.parse(msg);
            }

            // Position reply for the order type confirmation
            r5 = R_5.parse(msg);
            if (r5 != null) {                
                IFisdSystem.println("RECV R_5");
                int i = 0;
                int count = r5.getCount();
                int chk_for_auto_close_combinatiom = 0;
                setSubCombination(r5.getStock_symbol());
                setCountSubCombination(0);
                setActual_vol(r5.getActual_vol());
                setAvail_vol(r5.getAvail_vol());
                setUnmatch_vol(r5.getUnmatch_vol());
                setStatusFlag(-1);

                // Unless the same-series flag is 'Y' (status 20), the legs are scanned, stopping
                // at the first leg that yields a status. Available volume below the order volume
                // gives 1, otherwise 4 for a single instrument; no available but some actual or
                // unmatched volume gives 0, and none at all gives 20. Available 300 against volume
                // 500 gives 1.
                if (r5.getCan_pos_same_serie_flag() != 'Y') {

                    for (i = 0; i < count; i++) {
                        setCountSubCombination(i);
                        if (avail_vol[i] != 0) {
                            if (!this.isCombination()) {
                                if (avail_vol[i] < getVolume()) {
                                    setStatusFlag(1);
                                } else {
                                    setStatusFlag(4);
                                }
                            } else {
                                if (avail_vol[i] < getVolume()) {
                                    setStatusFlag(1);
                                } else {
                                    chk_for_auto_close_combinatiom++;
                                }
                            }
                        } else if (actual_vol[i] + unmatch_vol[i] != 0) {
                            setStatusFlag(0);
                        } else {
                            setStatusFlag(20);
                        }

                        if (getStatusFlag() >= 0) {
                            break;
                        }

                    }


                    // For a combination each leg with enough available volume is counted; when all
                    // legs qualify, e.g. two legs with 600 and 700 against volume 500, the status
                    // becomes 4.
                    if (chk_for_auto_close_combinatiom == count) {
                        setStatusFlag(4);
                    }
                } else {
                    setStatusFlag(20);
                }         
                IFisdSystem.println("RECV R_5 confirmOrderType");
                orderEntryInterface.confirmOrderType();
            }

            if (od != null) {

                // With times set to 3, the first two accepted replies leave 2 and then 1, add the
                // volume to sumVolume and ask to continue; the third leaves 0 and reports the
                // order number.
                if (od.getReasonCode().equals("F0000")) {
                    times--;
                    if (times > 0) {
                        isDup = true;
                        updateDupVolumn();
                        errorMsg = "DUP " + times + "  Sum Volume " + getStringSumVolume() + ", " + entryStatus[3];
                        orderEntryInterface.askContinue();
                        headerInterface = false;
                    } else {
                        isDup = false;
                        // Inputs are cleared unless the order needs approval with an override
                        // value other than 2.
                        if (od.getNeedApproveFlag() != 1) {

                            clearInterface = true;
                            clearTimes();
                        } else if (od.getOverride() == 2) {

                            clearInterface = true;

                            clearTimes();
                        }

                        errorMsg = "Order is Sent, Order Number : " + od.getOrderNo();
                        headerInterface = false;
                        orderEntryInterface.confirmOrderSent();
                    }

                } else {
                    try {
                        errorMsg = "" + ErrorCodeTable.getErrorCode(od.getReasonCode());
                        orderEntryInterface.confirmErrorMsg();
                    } catch (Exception e) {
                        errorMsg = "Unknown Eorror" + od.getReasonCode();
                        orderEntryInterface.confirmErrorMsg();
                    }
                }
                // Cleared for accepted and rejected trader replies alike, which lets generateOrder
                // send the next copy.
                setWaittingOrderResponse(false);
            } else {
                if (ov != null) {
                    if (ov.getReasonCode().equals("F0000")) {
                        times--;
                        // Investor replies raise clearInterface on every accepted reply, duplicate
                        // or not.
                        clearInterface = true;
                        if (times > 0) {
                            isDup = true;
                            updateDupVolumn();
                            errorMsg = "DUP " + times + "  Sum Volume " + getStringSumVolume() + ", " + entryStatus[3];
                            orderEntryInterface.askContinue();
                            headerInterface = false;
                        } else {
                            isDup = false;
                            clearTimes();

                            errorMsg = "Order is Sent, Order Number : " + ov.getOrderNo();
                            headerInterface = false;

                            orderEntryInterface.confirmOrderSent();
                        }

                    } else {
                        try {
                            errorMsg = "" + ErrorCodeTable.getErrorCode(ov.getReasonCode());
                            orderEntryInterface.confirmErrorMsg();
                        } catch (Exception e) {
                            errorMsg = "Unknown Eorror" + ov.getReasonCode();
                            orderEntryInterface.confirmErrorMsg();
                        }
                    }
                    setWaittingOrderResponse(false);
                }
            }

            // Trader users record the order number from the trader reply; for orders needing
            // approval, override 1 asks for an approval with reason-specific arguments, while
            // override 0 asks whether to cancel and names the approver.
            if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {

                if (od != null) {
                    setOrderNumber(od.getOrderNo());

                    if (od.needApproveFlag == 1) {
                        if (od.getOverride() == 1) {
                            overrideFlag = 1;

                            String msgArgs[] = null;
                            // Message arguments depend on the approval reason
                            switch (od.getApp_reason_code()) {
                                // Every case starts with the order number padded to width 8; cases
                                // 1, 2, 3 and 9 add the violated amount with two decimals, 4 and
                                // 10 the short volume, 11 both, and the rest nothing more.
                                case 1:
                                    msgArgs = new String[2];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    msgArgs[1] =  KnFormat.getDouble(od.getViolate(), 2);
                                    intErrorMsg = (OrderErrorMsg.OVER_CREDIT_OVERRIDE);
                                    break;
                                case 2:
                                    msgArgs = new String[2];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    msgArgs[1] =  KnFormat.getDouble(od.getViolate(), 2);
                                    intErrorMsg = (OrderErrorMsg.MARKET_OVER_CREDIT_OVERRIDE);
                                    break;
                                case 3:
                                    msgArgs = new String[2];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    msgArgs[1] =  KnFormat.getDouble(od.getViolate(), 2);
                                    intErrorMsg = (OrderErrorMsg.CUSTOMER_OVER_CREDIT_OVERRIDE);
                                    break;
                                case 4:
                                    msgArgs = new String[2];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    msgArgs[1] =  KnFormat.getLong(od.ShortVolume);
                                    intErrorMsg = (OrderErrorMsg.SHROT_SELL_OVERRIDE);
                                    break;
                                case 5:
                                    msgArgs = new String[1];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    intErrorMsg = (OrderErrorMsg.ACCOUNT_NEED_APPROVE);
                                    break;
                                case 6:
                                    msgArgs = new String[1];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    intErrorMsg = (OrderErrorMsg.STOCK_NEED_APPROVE);
                                    break;
                                case 7:
                                    msgArgs = new String[1];
                                    msgArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    intErrorMsg = (OrderErrorMsg.NO_CONTRACT_OVERRIDE);
                                    break;
                                case 8:
                                    msgArgs = new String[1];
                                    msgArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    intErrorMsg = (OrderErrorMsg.MAX_APP_REASON_OVERRIDE);
                                    break;
                                case 9:
                                    msgArgs = new String[2];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    msgArgs[1] =  KnFormat.getDouble(od.getViolate(), 2);
                                    intErrorMsg = (OrderErrorMsg.OVER_CASH_OVERRIDE);
                                    break;
                                case 10:
                                    msgArgs = new String[2];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    msgArgs[1] =  KnFormat.getLong(od.ShortVolume);
                                    intErrorMsg = (OrderErrorMsg.INST_VOL_OVER_LIMIT_OVERRIDE);
                                    break;
                                case 11:
                                    msgArgs = new String[3];
                                    msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    msgArgs[1] =  KnFormat.getDouble(od.getViolate(), 2);
                                    msgArgs[2] =  KnFormat.getLong(od.ShortVolume);
                                    intErrorMsg = (OrderErrorMsg.OVER_CREDIT_AND_LIMIT_OVERRIDE);
                                    break;
                                default:
                                    msgArgs = new String[1];
                                    msgArgs[0] = KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                                    intErrorMsg = (OrderErrorMsg.ETC_OVERRIDE);
                                    break;
                            }

                            stringErrorMsg = msgArgs;
                            orderEntryInterface.askApprove();
                        } else if (od.getOverride() == 0) {

                            overrideFlag = 0;
                            String msgArgs[] = null;
                            msgArgs = new String[2];
                            msgArgs[0] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8);
                            msgArgs[1] =  KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getApproveID()), 4);
                            stringErrorMsg = msgArgs;
                            intErrorMsg = (OrderErrorMsg.ORDER_CONFIRM_APPROVE);

                            orderEntryInterface.askCancel();
                        }
                    }

                }
            } else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
                // An investor order needing approval is reported as sent with a NEED TO APPROVE
                // note.
                if (ov != null) {
                    if (ov.getApp_Flag() == 1) {
                        overrideFlag = 0;
                        errorMsg = "Order is Sent, Order Number : " + ov.getOrderNo() + "  [ NEED TO APPROVE ]";
                        orderEntryInterface.confirmOrderSent();
                    }
                }
            }
        }
    }

    public void updateBsctByTime(Object[] obj) {
    }

    public void updateBsctSometimes(Object[] obj) {
    }

    /**
     * With volume 100 and times 2, each call adds 100 (100, then 200); once times drops below 1
     * the next call resets the sum to 0.
     */
    public void updateDupVolumn() {
        if (times > 0) {
            sumVolume += getVolume();
        } else {
            sumVolume = 0;
        }
    }

    /**
     * Refuses only when the lock check for that side is enabled and the account and symbol have a
     * lock entry whose flag for the side is 'N'; other sides, including exercise, pass. The
     * looked-up entry is kept in lockStock.
     */
    public boolean verifyLockStock(char side, String acc, String symbol) {
        switch (side) {
            case 'B':
                if (isLockStockBuy()) {
                    lockStock = LockStockList.getInstance().get(acc, symbol);

                    if (lockStock != null) {
                        if (lockStock.getBuyFlag() == 'N') {

                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            case 'S':
                if (isLockStockSell()) {
                    lockStock = LockStockList.getInstance().get(acc, symbol);
                    if (lockStock != null) {
                        if (lockStock.getSellFlag() == 'N') {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
        }

        return true;
    }

   /**
    * Computes a theoretical price for an option or futures instrument from an underlying price,
    * returning 0 for an unknown symbol, an unsupported instrument group or any exception. Calls
    * and puts use EuropeanEvaluation with dividend yield and the strike price; futures use the
    * underlying with yield, rate and time. Without a month-code entry every rate, volatility and
    * time stays 0.
    */
   public double calTheoryPrice(String secSymbol,double underlying)
   {
        double price = 0.0;

       double rish = 0.0;
       double yield = 0.0;
       double hisvol = 0.0;
       double timeM = 0.0;

       String tempSymbol = secSymbol;

       Securities sec  = SecuritiesTable.getSecBySymbol(secSymbol);
       if(sec == null) {
           System.out.println("Not have this instrument");
           return 0.0;
       }

       char type     = sec.getInstrumentGroup();
       char pdg      = sec.getProductGroup();
       price  = sec.getStrikePrice();

       //Query code type
       int p         = secSymbol.lastIndexOf(type);
       // The symbol is cut at the last occurrence of the group letter to find the month-code key,
       // so group 'C' and "ABCC10" give "ABC"; a match at index 0 keeps the whole symbol.
       if(p>0)
       {
           tempSymbol = secSymbol.substring(0,p);
       }
       MonthCode mc = MonthCodeTable.getMonthCode(tempSymbol);

       if(mc != null) {
           // For futures the rate slot is filled from the futures risk-free rate getter.
           if(pdg == 'F')
           {
               rish     = mc.getFutureRishFreeRate();
               yield    = mc.getFutureDividendYield();
               hisvol   = mc.getFutureHisVol();
           } else {
               rish     = mc.getOptionrishFreeRate();
               yield    = mc.getOptiondividendYield();
               hisvol   = mc.getOptionhisVol();
           }
           // Days to maturity become years by dividing by 365, so 73 days gives 0.2.
           timeM = mc.getTimeToMaturity(tempSymbol) / 365.0;
       }

       try {
           EuropeanEvaluation eval = null;
           Futures fts             = null;

           if(type == 'C')
           {
               eval = new EuropeanEvaluation();
               return eval.callWithYield(yield,underlying,price,rish,hisvol,timeM);
           }
           else if(type == 'P')
           {
               eval = new EuropeanEvaluation();
               return eval.putWithYield(yield,underlying,price,rish,hisvol,timeM);
           }
           else if(type == 'F')
           {
               fts = new Futures();
               return fts.futuresPriceWithDividend(underlying,yield,rish,timeM);
           }
           else {
               System.out.println("Instrument Other Format");
               return 0.0;
           }
       } catch (Exception ex) {
           System.out.println(ex.getMessage());
       }
       return 0.0;
    }

    public boolean isCheckOrderForChg() {
        return checkOrderForChg;
    }

    public void setCheckOrderForChg(boolean checkOrderForChg) {
        this.checkOrderForChg = checkOrderForChg;
    }
    
     /**
      * Condition time and session text: the builders send condTime for condition 'T' and
      * condSession when the stop condition is "7".
      */
     private String condTime="";
        private String condSession="";
        public String getCondTime() {
            return condTime;
        }

        public void setCondTime(String condTime) {
            this.condTime = condTime;
        }

        public String getCondSession() {
            return condSession;
        }

        public void setCondSession(String condSession) {
            this.condSession = condSession;
        }

        /**
         * Prints a trader or investor new-order message to the error log line by line; messages of
         * other types print nothing. Order type 'P' prints as OPEN and anything else as CLOSE.
         */
        public void logMsg(OrderMessageBase msg) {
        if (msg instanceof Oat) {
            Oat oat = (Oat) msg;
            IFisdSystem.printerr(this.getScreen().getScreenClassName(), "\t\t");
            IFisdSystem.printerr("", "************************************ NEW ORDER TRADER***************************************\t\t");
            IFisdSystem.printerr("", "CustID:  " + oat.getAccID() + "  A/O:  " + oat.getTraderID() + "\t\t");
            IFisdSystem.printerr("", (oat.getOrdType() == 'P' ? "OPEN  " : "CLOSE  ") + "SIDE:  " + oat.getSide() + "  INSTRUMENT:  " + oat.getInstrument_Symbol() + "  VOLUME:  " + oat.getVolume() + "  PRICE:  " + oat.getExtendPrice() + "  SHOW PRICE:  " + oat.getExtendShowPrice() + "\t\t");
            IFisdSystem.printerr("", "CONDITION:  " + oat.getCondition() + "  PUBLISH:  " + oat.getPublish());
            IFisdSystem.printerr("", "SERVICE TYPE:  " + oat.getServiceType() + "\t\t");
            IFisdSystem.printerr("", "STOP CONDITION:  " + (oat.getStopCondition_Instrument().length() > 0 ? oat.getStopCondition_Instrument() : "No Stop Confition") + "  PRICE STOP CONDITION:  " + (oat.getStopCondition_Price().length() > 0 ? oat.getStopCondition_Price() : "\t\t 0.00"));
            IFisdSystem.printerr("","****************************************************************************************");
        } else if (msg instanceof Oav) {
            Oav oav = (Oav) msg;
            IFisdSystem.printerr(this.getScreen().getScreenClassName(), "\t\t");
            IFisdSystem.printerr("", "************************************ NEW ORDER INVESTOR***************************************\t\t");
            IFisdSystem.printerr("", "CustID:  " + oav.getAccID() + "  A/O:  " + this.getScreen().getApplet().getMsgM().getCurrentUser().getAoID() + "\t\t");
            IFisdSystem.printerr("", (oav.getOrdType() == 'P' ? "OPEN  " : "CLOSE  ") + "SIDE:  " + oav.getSide() + "  INSTRUMENT:  " + oav.getInstrumentSymbol() + "  VOLUME:  " + oav.getVolume() + "  PRICE:  " + oav.getFullPrice() + "  SHOW PRICE:  " + oav.getFullShowPrice() + "\t\t");
            IFisdSystem.printerr("", "CONDITION:  " + oav.getCondition() + "  PUBLISH  " + oav.getPublish());
            IFisdSystem.printerr("", "SERVICE TYPE:  " + oav.getServiceType() + "\t\t");
            IFisdSystem.printerr("", "STOP CONDITION:  " + (oav.getStopInstrument().length() > 0 ? oav.getStopInstrument() : "No Stop Confition") + "  PRICE STOP CONDITION:  " + (oav.getStopPrice().length() > 0 ? oav.getStopPrice() : "\t\t 0.00"));
            IFisdSystem.printerr("", "***************************************************************************************");
        }
    }
        
   /**
    * Checks suspension, delisting ('D' or 'A') and circuit breaker in that order, returning the
    * first error found. A suspension error is ignored for exercise orders, and isCheckOrderForChg
    * is passed to both outside checks.
    */
   public int checkMarketFlag(Securities sc) {
       int err = 0;
       sc.getMkstatus();
       
        err = SecurityFunction.checkSuspendFlag(sc, isCheckOrderForChg());

       if ((err != OrderErrorMsg.NO_ERR) && getSide() != 'E') {
           return err;
       }

       if (sc.getDelist() == 'D' || sc.getDelist() == 'A') {
           err = OrderErrorMsg.STOCK_DELIST;
           return err;
       }
        err = SecurityFunction.checkCurcuitBreak(sc, isCheckOrderForChg());

        if (err != OrderErrorMsg.NO_ERR) {
            return err;
        }

        err = OrderErrorMsg.NO_ERR;
        return err;
   }

   /**
    * Current price text of the order being amended, read by setPriceForChange.
    */
   public String getOld_price() {
       return old_price;
   }

   public void setOld_price(String old_price) {
       this.old_price = old_price;
   }

}
