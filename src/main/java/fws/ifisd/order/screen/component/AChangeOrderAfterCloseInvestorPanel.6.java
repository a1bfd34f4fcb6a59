package fws.ifisd.order.screen.component;

import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import java.awt.Color;

/**
 * Panel for changing an order after the close. It walks the user through one input field at a
 * time, chosen by state, then through PIN, approval and confirmation steps.
 */
public class AChangeOrderAfterCloseInvestorPanel extends BaseOrderPanel {

    private int winStyle = 3;

    private OrdersConfirmT ordInfo;
    /**
     * Public so the owning controller can drive the entry steps. setStateComponent must be called
     * after a change for the layout to follow. Values outside the listed ones behave like 0.
     */
    public int state = 0;                   //0-start, 1-side, 2-stock, 3-Qty, 4-Price, 5-Account, 6-Publish,
    // 7-Condition, 8-Date, 9-OrderType, 10-OpenTime, 11-Session,
    // 12-sStock, 13-sCondition, 14-sPrice, 15-Session, 20-PIN, 99-approval, 100-allDone, 110:Read Only

    private boolean validTCHAccount;               // true=correct TCH account

    /**
     * Buy and sell lists share indexes but mirror each comparison. For example, index 1 is "Bid>="
     * for a buy and "Bid<=" for a sell. Index 7, "Session", is the same for both. The lists must
     * keep equal length and order for an index to mean the same slot on either side.
     */
    private final String[] buyCase = { "no stop condition", "Bid>=", "Last>=", "Ask>=", "Bid<=", "Last<=", "Ask<=", "Session" };
    private final String[] sellCase = { "no stop condition", "Bid<=", "Last<=", "Ask<=", "Bid>=", "Last>=", "Ask>=", "Session" };


    /**
     * Shows only the input field that belongs to the current state and gives it the focus,
     * then refills the fields that are not being edited from the entry grids.
     */
    public void setStateComponent() {
        // Set only when the state has no case of its own.
        boolean notInState = false;
        switch (state) {
            case 1:// side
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
                getPinPanel().setVisible(false);
                getSideText().requestFocus();
                break;

            case 2:// stock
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
                getPinPanel().setVisible(false);
                getStockText().requestFocus();
                break;

            case 3:// qty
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
                getPinPanel().setVisible(false);
                getQtyText().requestFocus();
                break;

            case 4:// price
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
                getPinPanel().setVisible(false);
                getPriceText().requestFocus();
                break;

            case 5:// account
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
                getPinPanel().setVisible(false);
                getAccountText().requestFocus();
                break;

            // From state 6 on, the account field is loaded from getAccount() before it is hidden,
            // so it holds the account value once the account step is passed. States 12 to 20 do
            // not do this.
            case 6:// publish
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
                getPinPanel().setVisible(false);
                getPublishText().requestFocus();
                break;

            case 7:// condition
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
                getPinPanel().setVisible(false);
                getConditionText().requestFocus();
                break;

            case 8:// date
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
                getPinPanel().setVisible(false);
                getDateText().requestFocus();
                break;

            case 9: // Order Type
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
                getPinPanel().setVisible(false);
                getOrderTypeText().requestFocus();
                break;

            case 10:// open time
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
                getPinPanel().setVisible(false);
                getTextTime().requestFocus();
                break;

            case 11:// session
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
                getPinPanel().setVisible(false);
                getsessionChioce().setVisible(true);
                getsessionChioce().requestFocus();
                break;

            case 12:// sStockCode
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
                getPinPanel().setVisible(false);
                getsInstrumentText().requestFocus();
                break;

            case 13:// sCondition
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
                getPinPanel().setVisible(false);
                getsConditionText().requestFocus();
                break;

            case 14:// sPrice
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
                getPinPanel().setVisible(false);
                getsPriceText().requestFocus();
                break;

            // Same layout as state 11 but without reloading the account text; both states show the
            // session choice.
            case 15:// session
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
                getPinPanel().setVisible(false);
                getsessionChioce().requestFocus();
                break;

            // The PIN field background is reset to white each time this state is entered.
            case 20:// PIN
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
                getPinPanel().setVisible(true);
                getPinText().setBackground(Color.white);
                getPinText().requestFocus();
                break;

            // The approval state changes no visibility. The approve panel is shown by
            // showApproveMessage, so this only moves the focus back to the answer field.
            case 99:// approve
                getAnswerText().requestFocus();
                break;

            // Every editor is hidden and the error label is enabled and focused, so the next Enter
            // goes to the label that carries the confirm prompt. The prompt uses the warning
            // colours.
            case 100:// all done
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
                getPinPanel().setVisible(false);
                geterrorLabel().setEnabled(true);
                geterrorLabel().setVisible(true);
                geterrorLabel().requestFocus();
                showErrorMessage("Press [Enter] to Confirm this Order !!!", true);

                break;

            // Read-only also hides the title and the account-name grid, which no other state
            // touches. It does not change the PIN panel.
            case 110: // read only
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

            // Covers state 0 and any value with no case of its own. It hides the editors but
            // leaves the PIN panel and the error label as they were. It also gives no component
            // the focus.
            default:// 0-start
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
                break;
        }

        // Fields other than the one being edited are refilled from row 0 of the entry grids, so
        // edits confirmed earlier show again when the user moves on. The field of the current
        // state is skipped so the text being typed is not overwritten. A null cell leaves the
        // field text as it was. Columns used: alter-order grid 2 is qty, 3 price, 5 publish, 6
        // condition; stop-condition grid 0 is instrument, 2 is stop price.
        if ((state != 3) && (getEntryAlterOrderGrid().getGridCell(0, 2) != null)) {
            getQtyText().setText(getEntryAlterOrderGrid().getGridCell(0, 2));
        }
        if ((state != 4) && (getEntryAlterOrderGrid().getGridCell(0, 3) != null)) {
            getPriceText().setText(getEntryAlterOrderGrid().getGridCell(0, 3));
        }
        if ((state != 6) && (getEntryAlterOrderGrid().getGridCell(0, 5) != null)) {
            getPublishText().setText(getEntryAlterOrderGrid().getGridCell(0, 5));
        }
        if ((state != 7) && (getEntryAlterOrderGrid().getGridCell(0, 6) != null)) {
            getConditionText().setText(getEntryAlterOrderGrid().getGridCell(0, 6));
        }
        if ((state != 12) && (getEntryStopConditionGrid().getGridCell(0, 0) != null)) {
            getsInstrumentText().setText(getEntryStopConditionGrid().getGridCell(0, 0));
        }
        if ((state != 14) && (getEntryStopConditionGrid().getGridCell(0, 2) != null)) {
            getsPriceText().setText(getEntryStopConditionGrid().getGridCell(0, 2));
        }

    }

    /**
     * Fills the stop-condition choice to match the order side. Slot 0 is always the "-CON-"
     * placeholder, whatever the array holds there. Returns with the list unchanged when no order
     * is set. removeAll runs first so repeated calls do not stack duplicate entries.
     */
    private void setStopConditionChoice() {
        if (ordInfo == null) return;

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

    /**
     * Stores whether the account was accepted as a TCH account.
     */
    public void setValidTCHAccount(boolean newValidTCHAccount) {
        validTCHAccount = newValidTCHAccount;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Resolves the message by error code and by the instrument class of the normalized symbol,
     * shows it in yellow in the approve grid, and logs it through writeErrorFromClient. The answer
     * starts on index 0 when isDefaultConfirmPrice() is true and on index 1 otherwise.
     */
    public void showApproveMessage(int err) {
        getApproveGrid().setGridTextColor(Color.yellow);
        String msgText = OrderErrorMsg.getInstance().getMsg(err, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
        getApproveGrid().setGridCell(0, 0, msgText);

        // The answer list is set twice, and the second call leaves "Y" and "N" as the choices the
        // index refers to.
        getAnswerText().setChoiceList(new String[]{"Y", "N", "I"});
        getAnswerText().setChoiceList(new String[]{"Y", "N"});
        if (isDefaultConfirmPrice()) {
            getAnswerText().setIndex(0);
        } else {
            getAnswerText().setIndex(1);
        }

        getAnswerText().requestFocus();
        getAnswerText().setVisible(true);
        getApproveGrid().setVisible(true);
        getApprovePanel().setVisible(true);
        writeErrorFromClient(msgText);
    }

    /**
     * Warning messages take both colours from the "FORE9" key. Other messages use the "S3"
     * background and the "FORE10" foreground. The text comes from the error code and the
     * instrument class of the normalized symbol. It is logged before it is shown.
     */
    public void showErrorMessage(int err, boolean warn) {
        if (warn) {
            geterrorLabel().setBackground(getBackground("FORE9"));
            geterrorLabel().setForeground(getForeground("FORE9"));
        }
        else {
            geterrorLabel().setBackground(getBackground("S3"));
            geterrorLabel().setForeground(getForeground("FORE10"));
        }

        String msgText = OrderErrorMsg.getInstance().getMsg(err, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
        writeErrorFromClient(msgText);
        geterrorLabel().setText(msgText);
        geterrorLabel().setVisible(true);
    }

    /**
     * Same colouring and logging as the code-based overload, but the caller supplies the text
     * directly.
     */
    public void showErrorMessage(String msgText, boolean warn) {
        if (warn) {
            geterrorLabel().setBackground(getBackground("FORE9"));
            geterrorLabel().setForeground(getForeground("FORE9"));
        }
        else {
            geterrorLabel().setBackground(getBackground("S3"));
            geterrorLabel().setForeground(getForeground("FORE10"));
        }

        writeErrorFromClient(msgText);
        geterrorLabel().setText(msgText);
        geterrorLabel().setVisible(true);
    }
}
