package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.StringTokenizer;

public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable {

    private int status = 0;
    private int errorCode = 0;
    private boolean isInStopCondition = false;
    private String otList[] = { "OPEN", "CLOSE" };
    private boolean ready_to_send = false;
    public String expireDate = "";
    private int col_qty;
    private int col_price;
    private int col_pub;
    private int col_con;
    private int col_date;
    private int col_time;
    private int col_ot;
    private String entryStatus[] = {
        "Press Enter to Confirm Send Order",
        "Sending order, waiting....",
        "Enter # duplicate order",
        "Press Enter to Send Order",
        "Enter to Confirm Next"
    };
    private String aStock = "";
    private double aPrice = 0;
    private String aAccount = "";
    private String aPrice_string = "";
    private Color colorForeOPEN;
    private Color colorBackOPEN;
    private boolean done_r5 = false;
    private boolean SaveOTflag = false;

    private boolean checkTradingPeriod() {

        // Side "E" skips every security and trading-period check, so the "E" test in the final
        // condition below can never be reached from here.
        if (getSide().equalsIgnoreCase("E")) {
            return true;
        }

        Securities sec = SecuritiesTable.getSecBySymbol(getstockText().getText());

        if (sec == null) {
            return false;

        }
        // An expired security is rejected before the circuit, suspend and halt checks, so the user
        // gets the expiry message and not a halt code.
        if (SecurityFunction.isStatusExpire(sec.getSecSymbol())) {
            setWarning(false);
            showMessage(OrderErrorMsg.STOCK_IS_EXPIRE, "", 0);
            getentryGrid().setSelectedCell(0, 0);
            status = 0;
            requestFocus();
            return false;
        }

        int err = SecurityFunction.checkCircuit_Suspend_Halt_Integer(sec, false);
        if (err != OrderErrorMsg.NO_ERR) {
            setWarning(false);
            showMessage(err, "", 0);
            getentryGrid().setSelectedCell(0, 0);
            status = 0;
            requestFocus();
            return false;
        }

        // The after-close flag is refreshed on every check, so the panels shown by clearStopCond
        // and clearEntry follow the current ATC state and not a stale one.
        if (isATCPeriod() == true) {
            setAfterCloseFlag(true);
        } else {
            setAfterCloseFlag(false);
        }
        // Trading is allowed during normal trading time or during the ATC period. Any other time
        // is rejected and focus returns to the first grid cell.
        if ((isTradingTime() || isAfterCloseFlag()) == false
                || (getSide().equalsIgnoreCase("E") && isAfterCloseFlag())) {
            setWarning(false);
            showMessage(OrderErrorMsg.MARKET_NOT_FOR_TRADE, "", 0);
            getentryGrid().setSelectedCell(0, 0);
            status = 0;
            requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void clear() {
    }

    public void cleardate() {
        int day;

        // charAt(0) throws StringIndexOutOfBoundsException when the condition text is empty or
        // only spaces, so callers must make sure a condition has already been entered.
        if (getconditionText1().getText().trim().charAt(0) == (int) 'D') {
            getsessionChioce().setVisible(false);
            if (getconditionText1().getText().trim().charAt(0) == (int) 'D') {
                getTextTime().setText("");
            }
            Calendar date = KNDate.getDate(expireDate);

            Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getSecSymbol());
            if (sec != null) {

                Calendar expire = KNDate.getDate(sec.getExpirationDate());
                day = KNDate.compareDate(date, expire);
                String num[] = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
                // Resets the expiry to a single trading day when the entered date comes after the
                // security's own expiration date (day < 0), or when calExpireDate(false) is larger
                // than the first value of the EXP_DATE_GTD_GTC order control. If that control is
                // absent, only the expiration check applies.
                if (day < 0 || (num != null && calExpireDate(false) > KnFormat.stringToLong(num[0]))) {
                    // After the close, the fallback date is the next business day instead of
                    // today, because an order entered then cannot expire on the current session.
                    if (isAfterCloseFlag()) {
                        expireDate = getNextBussinessDate().replace("/", "");
                        getentryGrid().setGridCell(0, col_date, getNextBussinessDate());
                        getTextDate().setText(getNextBussinessDate());
                    } else {
                        expireDate = getCurrentDate().replace("/", "");
                        getentryGrid().setGridCell(0, col_date, getCurrentDate());
                        getTextDate().setText(getCurrentDate());

                    }

                }
            }
            getAOrderEntryControlPanel1().setExpireDate(expireDate);
        }
    }

    public void clearStopCond() {
        isInStopCondition = false;
        // Columns 0 and 2 of the stop-condition grid are kept and every other cell is blanked. The
        // stop values in the control panel are reset to "0" rather than to empty.
        int clen = getstopConditionGrid().getColumnSettings().length;
        for (int i = 0; i < clen; i++) {
            if (i != 0 && i != 2) {
                getstopConditionGrid().setGridCell(0, i, "");
            }
        }
        getsInstrumentText().setText("");
        getsPriceText().setText("");
        getsCaseChioce().select(0);
        getAOrderEntryControlPanel1().setStopStock("");
        getAOrderEntryControlPanel1().setStopCondition("0");
        getAOrderEntryControlPanel1().setStopPrice("0");
        getAOrderEntryControlPanel1().setCondSession("");
        getstopConditionPanel().setVisible(false);
        getstockInfoGrid().setVisible(true);
        // After the close the three-price panel and the last-sale grid stay hidden. Otherwise only
        // the three-price panel is made visible again, and the last-sale grid is left as it was.
        if (!isAfterCloseFlag()) {
            getmarket3PricePanel1().setVisible(true);
        } else {
            getmarket3PricePanel1().setVisible(false);
            getlastSaleGrid().setVisible(false);
        }
    }

    public void clearEntry() {
        getentryGrid().setGridCell(0, col_qty, "");
        getentryGrid().setGridCell(0, col_price, "");

        // In quick-entry mode the extra grid columns are not rebuilt or cleared, so publish,
        // condition, date, time and OT cells keep their previous contents.
        if (!getScreen().getApplet().isQuickEntry()) {
            setColumrEntryGrid();
            setInitColumn();
            resize();
            this.getentryGrid().setGridCell(0, col_pub, "");
            this.getentryGrid().setGridCell(0, col_con, "");
            this.getentryGrid().setGridCell(0, col_date, "");
            this.getentryGrid().setGridCell(0, col_time, "");
            if (!isINVESTOR()) {
                getentryGrid().setGridCell(0, col_ot, otList[0]);
            } else {
                getentryGrid().setGridCell(0, col_ot, otList[0]);
            }
            getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
            getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
        }

        getqtyText().setText("");
        getpriceText().setText("");
        // When SaveOTflag is set, the OPEN/CLOSE choice carries over to the next order; otherwise
        // it goes back to OPEN (index 0).
        if (!SaveOTflag) {
            getotText().setIndex(0);
        }
        getpublicText().setText("");
        getTextDate().setText("");
        getsPriceText().setText("");
        getTextTime().setText("");
        getAOrderEntryControlPanel1().setCondSession("");

        expireDate = "";
        // The cached stock, price and account are cleared to null, not to "", so any later reader
        // has to handle null.
        aStock = null;
        aPrice = 0;
        aPrice_string = null;
        aAccount = null;

        if (!isAfterCloseFlag()) {
            getmarket3PricePanel1().setVisible(true);
        } else {
            getmarket3PricePanel1().setVisible(false);
            getlastSaleGrid().setVisible(false);
        }
        getstockInfoGrid().setVisible(true);
        getcustomerGrid().setVisible(true);
        getentryGrid().setCellBackColor(0, col_price, Color.black);
        setWarning(true);
        errorCode = 0;
        setEnableConfirm(false);
        getAOrderEntryControlPanel1().setStatusFlag(-1);
    }

    public void conditionText_KeyPressed(java.awt.event.KeyEvent e) {

    }

    public void conditionText1_KeyPressed(java.awt.event.KeyEvent e) {
        showMessage(0, "", 0);
        getcustomerGrid().setVisible(true);
        MarketIndicator mi;
        String o_date;
        String nBussinessDate;

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                if (StringUtils.blank(getconditionText1().getText())) {
                    getTextDate().setText("");
                    getTextTime().setText("");
                    getentryGrid().setGridCell(0, col_date, "");
                    getentryGrid().setGridCell(0, col_time, "");
                } else {

                    getAOrderEntryControlPanel1().setCondition(this.getconditionText1().getText());
                    // The listed conditions carry no expiry date, time or session, so those fields
                    // are cleared when one of them is entered.
                    switch (getAOrderEntryControlPanel1().getCondition()) {
                        case ' ':
                        case 'C':
                        case 'E':
                        case 'F':
                        case 'I':
                        case 'U':
                            getTextDate().setText("");
                            getentryGrid().setGridCell(0, col_date, "");
                            getTextTime().setText("");
                            getentryGrid().setGridCell(0, col_time, "");
                            getAOrderEntryControlPanel1().setCondSession("");
                            if (getsessionChioce().getItemCount() > 0) {
                                this.getsessionChioce().select(0);
                            }
                            break;
                    }

                    // For 'S' with no session saved, the time cell is cleared only when the grid
                    // still has no condition. A saved session is shown again in the session
                    // chooser instead.
                    if (getAOrderEntryControlPanel1().getCondition() == 'S') {
                        if (StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
                            if (StringUtils.blank(getentryGrid().getGridCell(0, col_con))) {
                                getTextTime().setText("");
                                getentryGrid().setGridCell(0, col_time, "");
                                this.getsessionChioce().select(0);
                            }

                        } else {
                            if (!StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
                                getsessionChioce().select(getAOrderEntryControlPanel1().getCondSession());
                            }
                        }
                        getTextDate().setText("");
                        getentryGrid().setGridCell(0, col_date, "");
                    }
                }
                // setCondition is called a second time here and its boolean result decides the
                // outcome. A false result clears the condition, date and time cells and sets
                // status 5.
                if (getAOrderEntryControlPanel1().setCondition(this.getconditionText1().getText())) {

                    getentryGrid().setGridCell(0, col_con, this.getconditionText1().getText());
                    getconditionText1().setText(getentryGrid().getGridCell(0, col_con));
                    // 'D' and 'T' both need an expiry date, which defaults to today or, after the
                    // close, to the next business day from today's market indicator. Status then
                    // moves to 7 for date entry.
                    if (getAOrderEntryControlPanel1().getCondition() == 'D' || getAOrderEntryControlPanel1().getCondition() == 'T') {

                        if (isAfterCloseFlag()) {
                            mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
                            o_date = mi.getNextBusinessDate();
                            nBussinessDate = TextDate.convertToDateFormat(o_date, getTextDate().getTwoDecimalStandardFullYear());
                            this.getTextDate().setCurrentDate(o_date);
                            this.getentryGrid().setGridCell(0, col_date, nBussinessDate);
                            this.getTextDate().setText(nBussinessDate);
                        } else {

                            this.getentryGrid().setGridCell(0, col_date, getCurrentDate());
                            this.getTextDate().setText(getCurrentDate());

                        }
                        // Strips slashes from the displayed date and joins what remains, so
                        // "25/12/2024" is stored in expireDate as "25122024"; the same digit-only
                        // form is what cleardate writes with replace("/", "").
                        expireDate = this.getTextDate().getText().trim().replace('/', ' ');
                        expireDate = expireDate.trim();
                        StringTokenizer s1 = new StringTokenizer(expireDate);
                        expireDate = "";
                        while (s1.hasMoreTokens()) {
                            expireDate = expireDate + s1.nextToken();
                        }
                        getsessionChioce().setVisible(false);
                        this.status = 7;

                    } else if (getAOrderEntryControlPanel1().getCondition() == 'S') {
                        getentryGrid().setHeaderName(col_time, "SESSION");
                        status = 9;
                    } else {

                        expireDate = "";
                        getentryGrid().setGridCell(0, col_date, "");
                        getTextDate().setText("");

                        // When the order type is entered first, for a non-investor and a non-quick
                        // order, the flow jumps straight to confirm (status 20). A CLOSE order
                        // ('C') skips checkOTBeforeConfirm and sets done_r5 instead.
                        if (this.isEntryOTFirst() && !isINVESTOR() && (!isQuickEntryOrder())) {
                            ready_to_send = false;
                            status = 20;
                            if (getAOrderEntryControlPanel1().getOrderType() != 'C') {
                                this.getAOrderEntryControlPanel1().checkOTBeforeConfirm();
                            } else {
                                done_r5 = true;
                                status = 20;
                            }
                            this.setWarning(true);
                            this.showMessage(0, this.entryStatus[0], 0);
                            return;

                        } else if (isShowEE() || isEntryOTFirst()) {
                            status = 4;
                        } else if (getAOrderEntryControlPanel1().getCondition() == ' ') {
                            status = 4;
                            getTextDate().setText("");
                            getTextTime().setText("");
                        } else {

                            // This switch is reached only when isShowEE() is false, because of the
                            // branch above, so its else branch that sends the flow to confirm
                            // never runs.
                            switch (getAOrderEntryControlPanel1().getCondition()) {
                                case 'C':
                                case 'E':
                                case 'F':
                                case 'I':
                                case 'U':
                                    if (!isShowEE()) {
                                        status = 4;
                                    } else {
                                        ready_to_send = false;
                                        status = 20;
                                        if (getAOrderEntryControlPanel1().getOrderType() != 'C') {
                                            this.getAOrderEntryControlPanel1().checkOTBeforeConfirm();
                                        } else {
                                            done_r5 = true;
                                            status = 20;
                                        }
                                        this.setWarning(true);
                                        this.showMessage(0, this.entryStatus[0], 0);
                                        return;
                                    }

                            }
                        }
                    }
                } else {
                    this.getentryGrid().setGridCell(0, col_con, "");
                    getentryGrid().setGridCell(0, col_date, "");
                    getentryGrid().setGridCell(0, col_time, "");
                    this.status = 5;
                }
                this.setWarning(false);
                this.showMessage(this.getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                break;
            case KeyEvent.VK_LEFT:
                if (getAOrderEntryControlPanel1().setCondition(this.getconditionText1().getText())) {
                    this.getentryGrid().setGridCell(0, col_con, this.getconditionText1().getText());
                    this.getconditionText1().setText(getentryGrid().getGridCell(0, col_con));
                    if (getAOrderEntryControlPanel1().getCondition() != 'D' && getAOrderEntryControlPanel1().getCondition() != 'T') {
                        expireDate = "";
                        if (StringUtils.blank(getconditionText1().getText().trim())) {
                            getentryGrid().setGridCell(0, col_con, "");
                            getentryGrid().setGridCell(0, col_date, "");
                            getentryGrid().setGridCell(0, col_time, "");
                        }
                        if (getAOrderEntryControlPanel1().getCondition() == 'S') {
                            getsessionChioce().select(getentryGrid().getGridCell(0, col_time).trim());
                            getAOrderEntryControlPanel1().setCondSession(getsessionChioce().getSelectedItem());
                        }
                    } else {

                        // Moving left into a 'D' or 'T' condition with no expiry yet fills in
                        // today's date. This step does not check the after-close next-business-day
                        // rule.
                        if (this.expireDate.trim().equalsIgnoreCase("")) {
                            getentryGrid().setGridCell(0, col_date, getCurrentDate());
                            getTextDate().setText(getCurrentDate());
                            expireDate = getTextDate().getText().trim().replace('/', ' ');
                            expireDate = expireDate.trim();
                            StringTokenizer s1 = new StringTokenizer(expireDate);
                            expireDate = "";
                            while (s1.hasMoreTokens()) {
                                expireDate = expireDate + s1.nextToken();
                            }
                        }

                        this.getsessionChioce().setVisible(false);

                    }

                    switch (getAOrderEntryControlPanel1().getCondition()) {
                        case ' ':
                        case 'C':
                        case 'E':
                        case 'F':
                        case 'I':
                        case 'U':
                            getTextDate().setText("");
                            getentryGrid().setGridCell(0, col_date, "");
                            getTextTime().setText("");
                            getentryGrid().setGridCell(0, col_time, "");
                            break;
                    }

                } else {

                    // When the condition is invalid, the cells are cleared if no session is saved,
                    // or if the grid condition or the typed text is blank.
                    if (StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
                        this.getentryGrid().setGridCell(0, col_con, "");
                        this.getentryGrid().setGridCell(0, col_date, "");
                        this.getentryGrid().setGridCell(0, col_time, "");
                    }
                    if (StringUtils.blank(getentryGrid().getGridCell(0, col_con))
                            || StringUtils.blank(this.getconditionText1().getText())) {
                        this.getentryGrid().setGridCell(0, col_con, "");
                        getentryGrid().setGridCell(0, col_date, "");
                        getentryGrid().setGridCell(0, col_time, "");
                    }
                }
                this.setWarning(false);
                this.showMessage(this.getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                this.status = 6;
                break;
            default:
                break;
        }

        // This runs after every key, including keys ignored by the switch, and brings the date,
        // time and session cells into line with the first letter of the condition text.
        if (this.getconditionText1().getText() != null && this.getconditionText1().getText().trim().length() > 0
                && (this.getconditionText1().getText().trim().charAt(0) == (int) 'T'
                || this.getconditionText1().getText().trim().charAt(0) == (int) 'D')) {
            getsessionChioce().setVisible(false);
            // Only 'T' keeps an entered time. For 'D', or for a 'T' with no time, the time cell
            // and field are cleared.
            if ((this.getconditionText1().getText().trim().charAt(0) == (int) 'T')
                    && !StringUtils.blank(getTextTime().getText())) {
                this.getentryGrid().setGridCell(0, col_time, getTextTime().getText());
            } else {
                this.getentryGrid().setGridCell(0, col_time, "");
                getTextTime().setText("");
            }
            this.getentryGrid().setGridCell(0, col_date, getTextDate().getText());
        } else if (this.getconditionText1().getText() != null && this.getconditionText1().getText().trim().length() > 0
                && this.getconditionText1().getText().trim().charAt(0) == (int) 'S') {
            getentryGrid().setHeaderName(col_time, "SESSION");
            if (StringUtils.blank(getentryGrid().getGridCell(0, col_con))
                    && StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
                this.getentryGrid().setGridCell(0, col_time, "");
            }
            this.getentryGrid().setGridCell(0, col_date, "");
            getTextDate().setText("");
        } else {
            this.getentryGrid().setGridCell(0, col_date, "");
            getTextDate().setText("");
        }
        // The whole condition text is selected so the next keystroke replaces it.
        getconditionText1().setSelectionStart(0);
        getconditionText1().setSelectionEnd(getconditionText1().getText().length());
    }

    public void conditionText1_KeyReleased(java.awt.event.KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_LEFT:
                // The release of a navigation key cancels any pending send, so a key held through
                // the press handler cannot trigger an order.
                this.ready_to_send = false;
                this.requestFocus();
        }
    }

    public void confirmButton_KeyPressed(java.awt.event.KeyEvent e) {

        setEnableConfirm(true);
        // Set on every key press, and then reset to false by the key-code 155 paths below.
        this.ready_to_send = true;

        if (!isInStopCondition) {
            if (!getSide().equalsIgnoreCase("E")) {
                // Key code 155 (VK_INSERT) opens the sub-account prompt with Shift held (status
                // 17), or the duplicate-order prompt without it (status 19).
                if (e.getKeyCode() == 155) {
                    if (e.isShiftDown()) {
                        getlabelATC2().setVisible(false);
                        this.status = 17;
                        ready_to_send = false;
                        showSubAccMessage();
                        this.requestFocus();
                    } else {
                        getlabelATC2().setVisible(false);
                        this.status = 19;
                        ready_to_send = false;
                        showDupMessage();
                        this.requestFocus();
                    }
                }

                // Key code 127 (VK_DELETE) opens stop-condition entry (status 18) for the current
                // symbol. The stop price takes the security's price decimals, or 2 when the symbol
                // is unknown.
                if (e.getKeyCode() == 127) {
                    getlabelATC2().setVisible(false);
                    status = 18;
                    this.getsInstrumentText().setText("" + getAOrderEntryControlPanel1().getSecSymbol());
                    Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getSecSymbol());
                    this.getsPriceText().setVisible(true);
                    if (sec != null) {
                        getsPriceText().setLenghtDecimal(sec.getDecInPrice());
                    } else {
                        getsPriceText().setLenghtDecimal(2);
                    }
                    getsPriceText().setEnabled(false);
                    getsPriceLabel().setVisible(true);
                    getsCaseChioce().select(0);
                    getsCaseChioce().setVisible(true);
                    getsCaseChioce().setEnabled(false);
                    this.requestFocus();

                }
            }
            switch (e.getKeyCode()) {
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_UP:
                    // Going back from confirm returns an investor to status 20 when a saved PIN is
                    // present, and to status 100 (PIN entry) otherwise. Other users go to status
                    // 5, or to status 1 for a quick entry.
                    if (isINVESTOR()) {
                        if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText())) {
                            status = 20;
                        } else {
                            status = 100;
                        }
                    } else {
                        if (!isQuickEntryOrder()) {
                            status = 5;
                        } else {
                            status = 1;
                        }
                    }

                    getmessage2Label().setVisible(false);
                    getmessageLabel().setVisible(false);
                    getapproveLabel().setVisible(false);
                    break;
            }
        } else {
            // While a stop condition is open, only Left is handled here, and it returns to status
            // 11.
            if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                this.getmessage2Label().setVisible(false);
                status = 11;
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
        }
    }

}
