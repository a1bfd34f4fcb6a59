package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * Order-change panel that handles keys in the condition and date fields and keeps the grid row,
 * the text fields and the order entry control in step.
 */
public class AChangeOrderAfterClosePanel extends BaseOrderPanel {

    private String date;

    /**
     * Read by setStateComponent after each key handler to decide the next step; the handlers set
     * it to 6 through 11.
     */
    public int state = 0;

    private String expireDate;

    /**
     * Only acts for condition 'D'. It calls charAt(0) on the trimmed condition text, so blank
     * condition text throws StringIndexOutOfBoundsException.
     */
    public void cleardate() {
        // Condition 'D' hides the session choice and clears the time. Grid column 7 holds the
        // expiry date.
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
                // A negative compareDate result is treated as past the security's expiration. The
                // GTD/GTC control row, when present, caps calExpireDate() at the number in its
                // first entry.
                if (day < 0 || ((num != null) && (calExpireDate() > KnFormat.stringToLong(num[0])))) {
                    expireDate = getCurrentDate().replace("/", "");
                    getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
                    getDateText().setText(getCurrentDate());
                }
            }
            // Whatever the checks above decide, the expiry ends up as the current date. It is kept
            // without slashes, so "01/02/03" is stored as "010203", while the grid and the text
            // field show it with slashes.
            expireDate = getCurrentDate().replace("/", "");
            getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
            getDateText().setText(getCurrentDate());
            this.setExpireDate(expireDate);
        }
    }

    /**
     * ENTER and RIGHT commit the condition and move forward. LEFT commits it and moves back. Any
     * other key only hides the error and then runs the shared date sync below.
     */
    public void conditionText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

        hideErrorMsgLabel();

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // setCondition rejects invalid text. On rejection the error is shown and the grid
                // cell is left as it was.
                if (getaOrderEntryControl().setCondition(getConditionText().getText())) {
                    getEntryAlterOrderGrid().setGridCell(0, 6, getConditionText().getText().trim());
                    // 'D' and 'T' default the expiry to today. Only 'D' also drops the time.
                    if (getaOrderEntryControl().getCondition() == 'D' || getaOrderEntryControl().getCondition() == 'T') {
                        this.setExpireDate(this.getCurrentDate());
                        getDateText().setText(getCurrentDate());
                        getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());

                        if (getaOrderEntryControl().getCondition() == 'D') {
                            getTextTime().setText("");
                        }
                        state = 8;
                    } else if (getaOrderEntryControl().getCondition() == 'S') {
                        state = 11;
                    } else {
                        state = 9;
                    }
                } else {
                    showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
                }

                // A blank condition cell in the grid (column 6) wipes the date, time and session
                // from both the fields and the order entry control, so no stale expiry survives.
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

            case KeyEvent.VK_LEFT:
                // Unlike ENTER, this path fills today's date only when no expiry is set yet, so an
                // existing date is kept when stepping back.
                if (getaOrderEntryControl().setCondition(getConditionText().getText())) {
                    getEntryAlterOrderGrid().setGridCell(0, 6, getConditionText().getText().trim());
                    if (getaOrderEntryControl().getCondition() == 'D') {
                        if (getExpireDate().trim().equalsIgnoreCase("")) {
                            this.setExpireDate(this.getCurrentDate());
                            getDateText().setText(getCurrentDate());
                            getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
                        }
                        state = 8;
                    }
                } else {
                    showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
                }
                // The LEFT path always leaves state at 6, whatever was assigned above.
                state = 6;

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

        // The blank check must come first because charAt(0) throws on empty text. 'T' and 'D'
        // always end with today's date in the grid, the field and the expiry. Any other condition
        // clears all three.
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

        // The whole condition text is selected so the next keystroke replaces it.
        getConditionText().setSelectionStart(0);
        getConditionText().setSelectionEnd(getConditionText().getText().length());
    }

    /**
     * Each connEtoC wrapper forwards one key event and routes any Throwable to handleException, so
     * no exception leaves the AWT event thread.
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
     * ENTER and RIGHT validate the typed date against the ATC rule, the security's expiration and
     * the GTD/GTC day limit. LEFT only reformats it and steps back.
     */
    public void dateText_KeyPressed(KeyEvent keyEvent) {

        hideErrorMsgLabel();

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // The input is normalised first, and a two-digit year is expanded to four digits,
                // so isValidDate and setExpireDate see the full format.
                this.getDateText().setText(getDateText().convertToDateFormat(this.getDateText().getText().trim(), getDateText().getTwoDecimalStandardFullYear()));
                String servDate = getCurrentDate();
                if (getDateText().isValidDate()) {
                    this.setExpireDate(getDateText().getText().trim());
                    Calendar date = KNDate.getDate(getExpireDate());

                        // during the ATC period the date may not lie before the business date
                        if (isATCPeriod()) {
                            // Slashes are removed by turning them into spaces and joining the
                            // tokens. For example, "01/02/03" becomes "010203", which is the form
                            // KNDate.getDate parses.
                            servDate = servDate.replace('/', ' ');
                            servDate = servDate.trim();
                            StringTokenizer ss = new StringTokenizer(servDate);
                            servDate = "";
                            while (ss.hasMoreTokens()) {
                                servDate = servDate + ss.nextToken();
                            }
                            Calendar srvdate = KNDate.getDate(servDate);
                            // A date equal to the business date passes. Only a strictly earlier
                            // date is rejected.
                            if (srvdate.after(date)) {
                                this.showErrorMessage("ATC Condition Date must be greater than the Business Date", false);
                                expireDate = "";
                                state = 8;
                                getEntryAlterOrderGrid().setGridCell(0, 7, "");

                                setStateComponent();
                                // The early return skips the expiration and day-limit checks,
                                // since the date is already rejected.
                                return;
                            }
                        }

                        String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
                        // There is no null check on the security here. The symbol must resolve, or
                        // the resulting exception goes to handleException through the wrapper.
                        Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
                        Calendar expire = KNDate.getDate(sec.getExpirationDate());
                        int day = KNDate.compareDate(date, expire);
                        if (day < 0) {
                            showErrorMessage("Date is Over Expire Date", false);
                            expireDate = "";
                            state = 8;
                            getEntryAlterOrderGrid().setGridCell(0, 7, "");
                        } else if ((num != null) && (calExpireDate() > KnFormat.stringToLong(num[0]))) {
                            showErrorMessage("Invalid Date [Date cannot more than " + KnFormat.stringToLong(num[0]) + " days]", false);
                            expireDate = "";
                            state = 8;
                            getEntryAlterOrderGrid().setGridCell(0, 7, "");
                        } else {
                            // Only an accepted date reaches grid column 7. Each rejection above
                            // clears it and sets state back to 8.
                            getEntryAlterOrderGrid().setGridCell(0, 7, getDateText().getText().trim());
                            if (getaOrderEntryControl().getCondition() == 'D') {
                                state = 9;
                            } else {
                                state = 10;
                            }
                        }
                } else {
                    showErrorMessage("Invalid Date", false);
                }
                setStateComponent();
                break;

            case KeyEvent.VK_LEFT:
                getDateText().setText(getDateText().convertToDateFormat(this.getDateText().getText().trim(), getDateText().getTwoDecimalStandardFullYear()));
                if (getDateText().isValidDate()) {
                    this.setExpireDate(getDateText().getText().trim());
                    getEntryAlterOrderGrid().setGridCell(0, 7, getDateText().getText().trim());
                } else {
                    showErrorMessage("Invalid Date", false);
                }
                // cleardate reads charAt(0) of the condition text, so this path requires a
                // non-blank condition. For 'D' it resets the date just written above to today.
                cleardate();
                state = 7;
                setStateComponent();

                break;
            default:
                break;

        }
    }
}
