package fws.ifisd.order.screen.component;
import fs.ifisd.awt.TextDate;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.event.KeyEvent;

/**
 * Order entry panel; a confirm key press drives a numbered status that picks the next field or
 * prompt, and each rejected check sets status to the field to return to before requesting focus.
 */
public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable {

    private boolean confirmMsg = false;
    private int status = 0;
    private int errorCode = 0;

    private boolean isInStopCondition = false;
    private SecurityData sd = null;
    private boolean ready_to_send = false;
    /**
     * Starts at 9; a confirmed send with a nonzero times count from the control panel sets it to
     * -1.
     */
    private int overrideFlag = 9;
    public String expireDate = "";
    /**
     * Prompt texts by index; index 1 is shown while the order is being sent and waiting for a
     * response.
     */
    private String[] entryStatus = {
            "Press Enter to Confirm Send Order",
            "Sending order, waiting....",
            "Enter # duplicate order",
            "Press Enter to Send Order",
            "Enter to Confirm Next"
    };
    /**
     * Only read in the confirm handler: while false, Enter past the ready-to-send step returns
     * without sending, and the send requires it again.
     */
    private boolean done_r5 = false;
    /**
     * A quick entry order with this false gets one Enter that only moves focus to the confirm
     * button and sets it true; the next Enter goes on to the checks.
     */
    private boolean checkState = true;

    /**
     * Handles keys on the confirm button. Confirm is disabled first so a repeated key release
     * cannot enter this twice; Left and Up go back to status 5 and drop any stop condition, Up
     * also hides the second message label. Enter runs the checks and then sends.
     */
    public void confirmButton_KeyReleased(KeyEvent keyEvent) {
        if (!isEnableConfirm()) {
            return;
        }

        setEnableConfirm(false);

        IFisdSystem.println("Confirm Send Order !!!");
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_LEFT:
                status = 5;
                ready_to_send = false;
                confirmMsg = false;
                clearStopCond();
                this.requestFocus();
                break;
            case KeyEvent.VK_UP:
                status = 5;
                ready_to_send = false;
                confirmMsg = false;
                getmessage2Label().setVisible(false);
                clearStopCond();
                this.requestFocus();
                break;
            case KeyEvent.VK_ENTER:
                // Assumes the entered symbol is in the securities table; a missing symbol makes
                // sec null and the next line throws.
                Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getSecSymbol());
                MarketStatus mktStatus = sec.getMkstatus();
                this.errorCode = getAOrderEntryControlPanel1().checkMarketFlag(sec);
                if (this.errorCode != OrderErrorMsg.NO_ERR) {
                    setWarning(false);
                    showMessage(errorCode, "", 0);
                    getentryGrid().setSelectedCell(0, 0);
                    this.status = 0;
                    this.requestFocus();
                    return;
                }
                // Outside trading time the ATC period still allows entry, so both must be false to
                // reject.
                if ((!isTradingTime()) && (!isATCPeriod())) {
                    setWarning(false);
                    showMessage(OrderErrorMsg.MARKET_NOT_FOR_TRADE, "", 0);
                    getentryGrid().setSelectedCell(0, 0);
                    this.status = 0;
                    this.requestFocus();
                    return;
                }

                // A normal entry needs two Enters: the first only arms ready_to_send and sets
                // status 20; quick entry orders skip this step.
                if ((!ready_to_send) && (!this.isQuickEntryOrder())) {
                    ready_to_send = true;
                    status = 20;
                    this.requestFocus();
                    break;
                }

                if (!done_r5) {
                    return;
                }

                if (!checkState && this.isQuickEntryOrder()) {
                    getconfirmButton().requestFocus();
                    checkState = true;
                    return;
                }

                // The after close flag is set on both this panel and the control panel so they
                // agree before checkBeforeSent and the send.
                if (isATCPeriod()) {
                    setAfterCloseFlag(true);
                    getAOrderEntryControlPanel1().setAfterCloseFlag(true);
                } else {
                    setAfterCloseFlag(false);
                    getAOrderEntryControlPanel1().setAfterCloseFlag(false);
                }
                confirmMsg = false;
                checkBeforeSent();

                // A stop condition on the panel resets the control panel's times counter before
                // the send.
                if (isInStopCondition) {
                    getAOrderEntryControlPanel1().clearTimes();
                }

                // Only conditions D and T keep a user expiry date; every other condition expires
                // on today's server date.
                if (this.getAOrderEntryControlPanel1().getCondition() != 'D' && this.getAOrderEntryControlPanel1().getCondition() != 'T') {
                    MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
                    String w = mi.getServerDate();
                    getAOrderEntryControlPanel1().setExpireDate(w);
                } else {
                    // The typed date is converted with the standard full year before it is
                    // checked; an invalid date returns the user to status 7.
                    String w = TextDate.convertToDateFormat(expireDate, getTextDate().getTwoDecimalStandardFullYear());
                    if (!TextDate.checkValidDate(w)) {
                        this.status = 7;
                        this.requestFocus();
                        setWarning(false);
                        showMessage(0, "Invalid Date", 0);
                        return;
                    }
                    getAOrderEntryControlPanel1().setExpireDate(expireDate);
                    calExpireDate(true);
                }
                //Check market and condition
                errorCode = OrderErrorMsg.NO_ERR;
                // The pre-open check runs only when the market is not open and it is either in 'P'
                // state or the ATC period.
                if ((!MarketStatusFunction.isOpen(mktStatus.getScCode())) && (mktStatus.getScCode() == 'P' || isATCPeriod())) {
                    errorCode = checkInPreOpen();
                }

                // Combination securities and other securities have separate rule sets for
                // pre-open/ATC and for the open market.
                if (sec.getCombinationFlag() == 'Y') {
                    if ((MarketStatusFunction.isPreOpen(mktStatus.getScCode())) || isATCPeriod()) {
                        // During pre-open or ATC a combination security is rejected unless a stop
                        // symbol is given.
                        if (StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                            errorCode = OrderErrorMsg.COMBINATION_CANNOT_PEROPEN;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            clearStopCond();
                            this.status = 0;
                            this.requestFocus();
                            return;
                        }
                        if (getAOrderEntryControlPanel1().getShowPrice().equals("MTL")) {
                            errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = 2;
                            this.requestFocus();
                            return;
                        }

                        // This branch is never reached, since an "MTL" price has already returned
                        // above.
                        if ((getAOrderEntryControlPanel1().getCondition() == 'I' || getAOrderEntryControlPanel1().getCondition() == 'F')
                                && getAOrderEntryControlPanel1().getShowPrice().equals("MTL")) {
                            errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = 5;
                            this.requestFocus();
                            return;
                        }

                        if ((getAOrderEntryControlPanel1().getCondition() == 'E' || getAOrderEntryControlPanel1().getCondition() == 'D')
                                && getAOrderEntryControlPanel1().getShowPrice().equals("MKT")) {
                            errorCode = OrderErrorMsg.STOCK_CANNOT_CONBINATION;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = 5;
                            this.requestFocus();
                            return;
                        }
                    }
                    if (MarketStatusFunction.isOpen(mktStatus.getScCode()) && !isATCPeriod()) {
                        if ((getAOrderEntryControlPanel1().getCondition() == 'E' || getAOrderEntryControlPanel1().getCondition() == 'D') && getAOrderEntryControlPanel1().getShowPrice().equals("MKT")) {
                            errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = 5;
                            this.requestFocus();
                            return;
                        }
                    }
                } else {

                    // Non-combination rules during pre-open or the ATC period.
                    if ((MarketStatusFunction.isPreOpen(mktStatus.getScCode())) || isATCPeriod()) {
                        if ((StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) && getAOrderEntryControlPanel1().getCondition() == 'F') {
                            errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            clearStopCond();
                            this.status = 5;
                            this.requestFocus();
                            return;
                        }
                        if (getAOrderEntryControlPanel1().getCondition() == 'I' || getAOrderEntryControlPanel1().getCondition() == 'F') {
                            if (StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                                if (getAOrderEntryControlPanel1().getShowPrice().equals("MTL")) {
                                    errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    clearStopCond();
                                    this.status = 5;
                                    this.requestFocus();
                                    return;
                                } else if (getAOrderEntryControlPanel1().getShowPrice().equals("MKT")) {
                                    errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    this.status = 5;
                                    this.requestFocus();
                                    return;
                                } else if (!getAOrderEntryControlPanel1().getShowPrice().trim().equals("ATO")) {
                                    if ((getAOrderEntryControlPanel1().getPrice() > 0) && (getAOrderEntryControlPanel1().getCondition() == 'F')) {
                                        errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                        setWarning(false);
                                        showMessage(errorCode, "", 0);
                                        this.status = 5;
                                        this.requestFocus();
                                        return;
                                    }
                                }
                                // For a condition price, a buy needs a best offer and a sell a
                                // best bid, read from top level 0 of sd, and only when sd is the
                                // same security as the one entered. If that price is 0 the order
                                // is rejected, even when a combination security with shares at
                                // that level turns the error into NO_ERR; status 2 returns to the
                                // price field.
                                if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice().trim())) {
                                    double priceDouble = 0;
                                    int error = 0;
                                    if (sd.getSecNumber() == sec.getSecNumber()) {
                                        priceDouble = (getAOrderEntryControlPanel1().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();
                                        if (priceDouble == 0) {
                                            error = (getAOrderEntryControlPanel1().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                                            if (sec.getCombinationFlag() == 'Y') {
                                                if (getAOrderEntryControlPanel1().getSide() == 'B') {
                                                    if (sd.getTopPrice(0).getOfferShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                } else {
                                                    if (sd.getTopPrice(0).getBidShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                }
                                            }
                                            setWarning(false);
                                            showMessage(error, "", 0);
                                            this.status = 2;
                                            this.requestFocus();
                                            return;
                                        }
                                    }
                                }
                            }

                            // With a published volume set, an F order whose published volume is
                            // below the total volume is rejected unless it uses a condition price.
                            if (getAOrderEntryControlPanel1().getPubVolume() > 0) {
                                if ((getAOrderEntryControlPanel1().getPubVolume() < getAOrderEntryControlPanel1().getVolume()) && !(OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice())) && getAOrderEntryControlPanel1().getCondition() == 'F') {
                                    errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    this.status = 5;
                                    this.requestFocus();
                                    return;
                                }
                            }
                        }
                        if (!StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                            if ((getAOrderEntryControlPanel1().getCondition() == 'E' || getAOrderEntryControlPanel1().getCondition() == 'D') && getAOrderEntryControlPanel1().getShowPrice().equals("MKT")) {
                                errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                setWarning(false);
                                showMessage(errorCode, "", 0);
                                this.status = 5;
                                this.requestFocus();
                                return;
                            } else if (getAOrderEntryControlPanel1().getCondition() == 'U') {
                                if (getAOrderEntryControlPanel1().getPrice() > 0) {
                                    errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    this.status = 5;
                                    this.requestFocus();
                                    clearStopCond();
                                    return;
                                }
                                if (getAOrderEntryControlPanel1().getPubVolume() > 0) {
                                    errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    this.status = 5;
                                    this.requestFocus();
                                    return;
                                }
                            }
                        }
                        if (getAOrderEntryControlPanel1().getShowPrice().equals("ATO") && !StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                            // a stop order cannot use the ATO price
                            errorCode = OrderErrorMsg.STOP_CONDITION_NOT_ATO;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = 2;
                            this.requestFocus();
                            return;
                        }
                        // Same best bid or offer check as above, for any condition, when no stop
                        // symbol is given.
                        if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice())) {
                            if (StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                                if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice().trim())) {
                                    double priceDouble = 0;
                                    int error = 0;
                                    if (sd.getSecNumber() == sec.getSecNumber()) {
                                        priceDouble = (getAOrderEntryControlPanel1().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();

                                        if (priceDouble == 0) {
                                            error = (getAOrderEntryControlPanel1().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;

                                            if (sec.getCombinationFlag() == 'Y') {
                                                if (getAOrderEntryControlPanel1().getSide() == 'B') {
                                                    if (sd.getTopPrice(0).getOfferShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                } else {
                                                    if (sd.getTopPrice(0).getBidShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                }
                                            }
                                            setWarning(false);
                                            showMessage(error, "", 0);
                                            this.status = 2;
                                            this.requestFocus();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (MarketStatusFunction.isOpen(mktStatus.getScCode()) && !isATCPeriod()) {
                        if (getAOrderEntryControlPanel1().getCondition() == 'I' || getAOrderEntryControlPanel1().getCondition() == 'F') {
                            if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice().trim())) {
                                double priceDouble = 0;
                                int error = 0;
                                if (sd.getSecNumber() == sec.getSecNumber()) {
                                    priceDouble = (getAOrderEntryControlPanel1().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();

                                    if (priceDouble == 0) {
                                        error = (getAOrderEntryControlPanel1().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                                        if (sec.getCombinationFlag() == 'Y') {
                                            if (getAOrderEntryControlPanel1().getSide() == 'B') {
                                                if (sd.getTopPrice(0).getOfferShares() > 0) {
                                                    error = OrderErrorMsg.NO_ERR;
                                                }
                                            } else {
                                                if (sd.getTopPrice(0).getBidShares() > 0) {
                                                    error = OrderErrorMsg.NO_ERR;
                                                }
                                            }
                                        }
                                        setWarning(false);
                                        showMessage(error, "", 0);
                                        this.status = 2;
                                        this.requestFocus();
                                        return;
                                    }
                                }
                            }
                        }

                        if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice())) {
                            if (StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                                if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice().trim())) {
                                    double priceDouble = 0;
                                    int error = 0;
                                    if (sd.getSecNumber() == sec.getSecNumber()) {
                                        priceDouble = (getAOrderEntryControlPanel1().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();

                                        if (priceDouble == 0) {
                                            error = (getAOrderEntryControlPanel1().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                                            if (sec.getCombinationFlag() == 'Y') {
                                                if (getAOrderEntryControlPanel1().getSide() == 'B') {
                                                    if (sd.getTopPrice(0).getOfferShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                } else {
                                                    if (sd.getTopPrice(0).getBidShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                }
                                            }
                                            setWarning(false);
                                            showMessage(error, "", 0);
                                            this.status = 2;
                                            this.requestFocus();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Condition T needs a time and S needs a session; status 8 and 9 return to those
                // fields.
                if ((getAOrderEntryControlPanel1().getCondition() == 'T') && (StringUtils.blank(getAOrderEntryControlPanel1().getCondTime()))) {
                    setWarning(false);
                    showMessage(0, "Invalid Time", 0);
                    status = 8;
                    this.requestFocus();
                    return;
                }

                if ((getAOrderEntryControlPanel1().getCondition() == 'S') && (StringUtils.blank(getAOrderEntryControlPanel1().getCondSession()))) {
                    setWarning(false);
                    showMessage(0, "Invalid Session", 0);
                    status = 9;
                    this.requestFocus();
                    return;
                }
                // Only errors found above reach here, mainly from checkInPreOpen. Each group picks
                // the field to return to (5, 0 or 6); any other code keeps the current status but
                // still blocks the send.
                if (errorCode != OrderErrorMsg.NO_ERR) {
                    if (errorCode == OrderErrorMsg.CANNOT_MARKET_STOPORDER_WITHOUT_FOK_IOC ||
                            errorCode == OrderErrorMsg.CANNOT_LIMIT_MARKET_HIDDEN_WITH_FOK ||
                            errorCode == OrderErrorMsg.CAN_FOK_WITH_STOPORDER_PRE) {
                        setWarning(false);
                        showMessage(errorCode, "", 0);
                        this.status = 5;
                    } else if (errorCode == OrderErrorMsg.COMBINATION_CANNOT_PEROPEN ||
                            errorCode == OrderErrorMsg.STOCK_CANNOT_CONBINATION) {
                        setWarning(false);
                        showMessage(errorCode, "", 0);
                        this.status = 0;
                    } else if (errorCode == OrderErrorMsg.PUB_PRICE_CONDITION ||
                            errorCode == OrderErrorMsg.CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE) {
                        setWarning(false);
                        showMessage(errorCode, "", 0);
                        this.status = 6;
                    }

                    this.requestFocus();
                    return;
                }

                // Focus moves off the confirm button before sending, and status 10000 marks the
                // sending state.
                getspotMarketGrid().requestFocus();

                status = 10000;
                // When generateOrder succeeds the waiting prompt is shown. When it fails and no
                // response is pending the entry goes back to status 0: after close only clears the
                // times count, otherwise a cross-fail message is shown. When a response is still
                // pending it falls through to checkAfterSent as if sent.
                if (done_r5 && getAOrderEntryControlPanel1().generateOrder()) {
                    if (getAOrderEntryControlPanel1().getTimes() > 0) {
                        overrideFlag = -1;
                    }
                    showMessage(0, entryStatus[1], 0);
                } else if (!getAOrderEntryControlPanel1().isWaittingOrderResponse()) {
                    this.status = 0;
                    if (isAfterCloseFlag()) {
                        getAOrderEntryControlPanel1().clearTimes();
                    }
                    if (!isAfterCloseFlag()) {
                        showMessage(OrderErrorMsg.CROSS_FAIL, "", 0);
                    }
                    requestFocus();
                    return;
                }
                checkAfterSent();
                isInStopCondition = false;
                break;
        }
    }

    /**
     * Called when the order was cancelled at the confirm step; with a nonzero times count the
     * control panel's error text is shown, and status 20 brings back the send prompt.
     */
    @Override
    public void confirmCancelOrder() {
        if (getAOrderEntryControlPanel1().getTimes() > 0) {
            showMessage(0, getAOrderEntryControlPanel1().getErrorMsgForString(), 0);
        }
        status = 20;
        this.requestFocus();
    }

    /**
     * Shows and then clears the control panel's error text; the status picks where entry starts
     * again, the same as after a sent order, with status 3 when isShowEE holds.
     */
    @Override
    public void confirmErrorMsg() {
        setWarning(false);
        showMessage(0, getAOrderEntryControlPanel1().getStringErrorMessage(), 0);
        getAOrderEntryControlPanel1().clearStringErrorMsg();
        if (isEntryOTFirst() && (!this.isINVESTOR()) && (!this.isQuickEntryOrder())) {
            this.status = 4;
        } else {
            if (this.isShowEE()) {
                this.status = 3;
            } else {
                this.status = 0;
            }
        }
        this.requestFocus();
    }

    /**
     * Called once the order is sent. The result text is shown as a warning and the form is cleared
     * only when the control panel asks for it.
     */
    @Override
    public void confirmOrderSent() {
        setWarning(true);
        showMessage(0, getAOrderEntryControlPanel1().getStringErrorMessage(), 0);

        if (getAOrderEntryControlPanel1().getClearInterface()) {
            getAOrderEntryControlPanel1().clear();
            this.clearEntry();
        }

        if (isEntryOTFirst() && (!this.isINVESTOR()) && (!this.isQuickEntryOrder())) {
            this.status = 4;
        } else {
            this.status = 0;
        }
        // The PIN is shown again when the screen parameter keeps the customer PIN.
        if (IFisScreenParameter.getSelf().isKeepCustPin()) {
            displayPin(true);
        }
        // For investors, a saved PIN keeps the PIN panel hidden; otherwise the panel is shown so
        // the PIN is typed again.
        if (this.isINVESTOR()) {
            //if investor and remember pin then hide pin if not hide pin if not remember pin
            if (this.isSavePin()) {
                this.getpinPanel().setVisible(false);
            } else {
                this.getpinPanel().setVisible(true);
            }
        }
        this.requestFocus();
    }
}
