package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * This class render the Component of Order Entry Screen
 */
public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable {
    private boolean done_r5 = false;

    private double fairPrice = 0d;

    boolean isCheckWarn = false;
    boolean isCheckGT = false;

    private int col_price;
    private int col_pub;
    private int col_ot;

    private boolean SaveOTflag = false;
    private String SaveOT = "";

    private boolean checkState = true;

    private boolean price_approve = false;

    public void otText_KeyPressed(KeyEvent e) {

        getcustomerGrid().setVisible(true);
        getmessageLabel().setVisible(false);
        getapproveLabel().setVisible(false);

        setEnableConfirm(false);

        // While SaveOTflag is set, the saved order type overrides the current one, so the field is
        // forced back to "O" (index 0) or "C" (index 1) before any key is handled. The O and C
        // cases below are also ignored while the flag is set.
        if (SaveOTflag) {
            if (SaveOT.equalsIgnoreCase("O")) {
                getotText().setIndex(0);
            } else if (SaveOT.equalsIgnoreCase("C")) {
                getotText().setIndex(1);
            }
        }
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                IFisdSystem.println("1. OT [Enter]  = " + getotText().getText());
                IFisdSystem.println("1.1 OT [Enter] StatusFlag() = " + this.getAOrderEntryControlPanel1().getStatusFlag());
                // confirmOrderType runs, and the send flags are reset, only when the control
                // panel's status flag is neither 20 nor -1.
                if (getAOrderEntryControlPanel1().getStatusFlag() != 20 &&
                        getAOrderEntryControlPanel1().getStatusFlag() != -1) {
                    done_r5 = false;
                    ready_to_send = false;
                    IFisdSystem.println("1.2 OT [Enter] confirmOrderType");
                    confirmOrderType();

                }

                // setOrderType returns whether the typed order type was accepted. The grid cell
                // and the following status changes happen only on success.
                if (this.getAOrderEntryControlPanel1().setOrderType(this.getotText().getText())) {
                    this.getAOrderEntryControlPanel1().setOrderType(this.getotText().getText());
                    this.getentryGrid().setGridCell(0, this.col_ot, this.getotText().getText());
                    IFisdSystem.println("2. OT [Enter]  = " + getotText().getText());
                    done_r5 = false;
                    if (isShowEE() && isEntryOTFirst() && !isINVESTOR() && !isNeedChangeOT())
                        status = 3;
                    // Entering the order type first (non-investor, no pending OT change) sends the
                    // user back to status 0. Every other path goes on to confirm with status 20,
                    // or to PIN entry with status 100.
                    if (isEntryOTFirst() && !isINVESTOR() && !isNeedChangeOT()) {
                        status = 0;
                    } else {
                        status = 20;
                        // Clearing the pending-change flag here means the next pass can take the
                        // status 0 route again.
                        setNeedChangeOT(false);

                        // Side "E" and order type 'C' skip checkOTBeforeConfirm and go straight to
                        // the confirm branch below.
                        if (!getSide().equalsIgnoreCase("E") && this.getAOrderEntryControlPanel1().getOrderType() != 'C') {

                            this.getAOrderEntryControlPanel1().checkOTBeforeConfirm();
                            // A saved order type always ends in a confirm prompt for
                            // non-investors, whatever checkOTBeforeConfirm decided.
                            if (SaveOTflag && !isINVESTOR()) {
                                setWarning(true);
                                showMessage(0, entryStatus[0], 0);
                                status = 20;
                            }

                            if (isINVESTOR()) {

                                // An investor who saves the PIN and already has one in the field
                                // skips PIN entry and goes straight to confirm. This break leaves
                                // the switch, so the quick-entry and checkState steps below are
                                // skipped, but the colour update still runs.
                                if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() &&
                                        !StringUtils.blank(getpinText().getText())) {
                                    done_r5 = true;
                                    ready_to_send = true;
                                    setWarning(true);
                                    showMessage(0, entryStatus[0], 0);
                                    status = 20;
                                    requestFocus();

                                    break;
                                }

                                /* prefill the saved PIN, otherwise clear it */
                                String pin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                                if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()
                                        && !StringUtils.blank(pin))
                                    getpinText().setText(pin);
                                else
                                    getpinText().setText("");

                                getpinText().setVisible(true);
                                getpinPanel().setVisible(true);
                                // Status 100 means waiting for PIN entry, which is handled by
                                // pinText_KeyPressed.
                                status = 100;
                            } else {
                                done_r5 = true;
                                ready_to_send = true;
                                setWarning(true);
                                showMessage(0, entryStatus[0], 0);
                                status = 20;
                                IFisdSystem.println("OT [Enter]  before set confirm = " + this.getotText().getText());
                            }
                        } else {
                            done_r5 = true;
                            ready_to_send = true;
                            if (isINVESTOR()) {
                                if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() &&
                                        !StringUtils.blank(this.getpinText().getText())) {
                                    status = 20;
                                    setWarning(true);
                                    showMessage(0, entryStatus[0], 0);
                                    requestFocus();

                                    // Same early exit as above: the quick-entry flag and
                                    // checkState are left unchanged.
                                    break;
                                }
                                /* prefill the saved PIN, otherwise clear it */
                                String pin = ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                                if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()
                                        && !StringUtils.blank(pin))
                                    getpinText().setText(pin);
                                else
                                    getpinText().setText("");

                                getpinText().setVisible(true);
                                getpinPanel().setVisible(true);
                                status = 100;
                            } else {
                                setWarning(true);
                                showMessage(0, entryStatus[0], 0);
                                status = 20;
                            }
                        }
                    }
                } else {
                    IFisdSystem.println("OT [Enter]  return to OT = " + this.getotText().getText() + " err code = " + this.getAOrderEntryControlPanel1().getErrorMsg());
                    // Status 4 keeps the user on the order-type field. Consuming the event stops
                    // the key from reaching other listeners.
                    status = 4;
                    e.consume();
                }
                // Quick entry always marks the order ready to send, even after a rejected order
                // type.
                if (isQuickEntryOrder()) {
                    ready_to_send = true;
                }
                checkState = false;
                IFisdSystem.println("OT [Enter]  before focus confirm = " + this.getotText().getText());
                requestFocus();
                break;
            case KeyEvent.VK_LEFT:
                // Returning here also skips the colour and selection refresh at the end of the
                // method.
                if (isEntryOTFirst() && !isINVESTOR()) {
                    return;
                } else {
                    if (getAOrderEntryControlPanel1().setOrderType(getotText().getText())) {
                        this.getentryGrid().setGridCell(0, col_ot, getotText().getText());
                    } else {
                        this.getentryGrid().setGridCell(0, col_ot, "");
                    }

                    this.getentryGrid().setGridCell(0, col_ot, getotText().getText());

                    // Moving left goes back to the field that matches the side or the order
                    // condition: D gives 7, T gives 8, S gives 9 with the session restored, and
                    // anything else gives 5.
                    if (getSide().equalsIgnoreCase("E"))
                        status = 3;
                    else if (this.getAOrderEntryControlPanel1().getCondition() == 'D')
                        status = 7;
                    else if (this.getAOrderEntryControlPanel1().getCondition() == 'T')
                        status = 8;
                    else if (this.getAOrderEntryControlPanel1().getCondition() == 'S') {
                        status = 9;
                        this.getsessionChioce().select(this.getAOrderEntryControlPanel1().getCondSession());
                    } else
                        status = 5;
                }

                // Quick entry overrides the above, returning to status 1 and cancelling any
                // pending send.
                if (isQuickEntryOrder()) {
                    status = 1;
                    done_r5 = false;
                    ready_to_send = false;
                }
                requestFocus();
                break;
            case KeyEvent.VK_O:
                if (!SaveOTflag) {
                    getotText().setIndex(0);
                }
                IFisdSystem.println("Press O for OPEN");
                break;
            case KeyEvent.VK_C:
                if (!SaveOTflag) {
                    getotText().setIndex(1);
                }
                IFisdSystem.println("Press C for CLOSE");
                break;

        }//end swich

        // Index 0 is OPEN. Any other index, including one left by the forced saved type, is
        // coloured as CLOSE.
        if (getotText().getIndex() == 0) {
            this.getentryGrid().setCellForeColor(0, this.col_ot, this.colorForeOPEN);
            this.getentryGrid().setCellBackColor(0, this.col_ot, this.colorBackOPEN);
            IFisdSystem.println("Color Open " + this.colorBackOPEN.toString());
        } else {
            this.getentryGrid().setCellForeColor(0, this.col_ot, this.colorForeCLOSE);
            this.getentryGrid().setCellBackColor(0, this.col_ot, this.colorBackCLOSE);
            IFisdSystem.println("Color Close " + this.colorBackCLOSE.toString());
        }
        // Selecting the whole text makes the next keystroke replace the order type instead of
        // appending to it.
        getotText().setSelectionStart(0);
        getotText().setSelectionEnd(getotText().getText().length());
    }

    /**
     * Focus is also requested on release so that navigation keys end with focus on the panel.
     */
    public void otText_KeyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                requestFocus();
                break;
            default:
        }
    }

    private DPCompare compare;
    private Color colorForeOPEN;
    private Color colorBackOPEN;
    private Color colorForeCLOSE;
    private Color colorBackCLOSE;

    public void pinPanel_MouseClicked(MouseEvent e) {
        getpinText().setEnabled(true);
        getpinText().requestFocus();
    }

    /**
     * PIN entry for investors, reached with status 100 from the order-type field.
     */
    public void pinText_KeyPressed(KeyEvent e) {

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // A blank PIN is not accepted; focus stays in the PIN field and nothing else
                // changes.
                if (StringUtils.blank(getpinText().getText())) {
                    getpinText().requestFocus();
                    return;
                }

                // The PIN is trimmed before use. It is kept on the user only when save-PIN is on,
                // and is otherwise cleared so that it is not prefilled next time.
                getAOrderEntryControlPanel1().setPassword(getpinText().getText().trim());
                if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
                    ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
                else
                    ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");

                // With a volume present the order goes to the confirm prompt (status 20). Without
                // one, entry restarts at status 0.
                if (getAOrderEntryControlPanel1().getVolume() > 0) {
                    ready_to_send = false;
                    setWarning(true);
                    showMessage(0, entryStatus[0], 0);
                    status = 20;
                } else {
                    status = 0;
                }

                requestFocus();
                break;
            case KeyEvent.VK_LEFT:
                getAOrderEntryControlPanel1().setPassword(getpinText().getText().trim());
                if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
                    ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
                else
                    ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");

                // Moving left returns to status 4 when a volume exists, otherwise to status 0.
                if (getAOrderEntryControlPanel1().getVolume() > 0)
                    status = 4;
                else
                    status = 0;

                requestFocus();
                break;
            default: // do nothing
        }//end switch
    }

    public void priceText_KeyPressed1(KeyEvent e) {
    }

    private int status = 0;
    private boolean ready_to_send = false;

    /**
     * Only entry 0 ("Press Enter to Confirm Send Order") is shown by the handlers in this class.
     */
    private String[] entryStatus = {
            "Press Enter to Confirm Send Order",
            "Sending order, waiting....",
            "Enter # duplicate order",
            "Press Enter to Send Order",
            "Enter to Confirm Next"};

    public void priceText_KeyReleased(KeyEvent e) {
        // price_approve is a one-shot flag: it swallows exactly one key release and is then
        // cleared.
        if (price_approve) {
            price_approve = false;
            return;
        }
        // Status 2 has other labels showing, so they are hidden and the customer grid is restored.
        if (status == 2) {
            getmessage2Label().setVisible(false);
            getapproveLabel().setVisible(false);
            getcustomerGrid().setVisible(true);
        }

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // A blank price is ignored entirely; the status does not change.
                if (StringUtils.blank(getpriceText().getText().trim())) {
                    return;
                }

                // Both check flags are reset so that checkPrice starts fresh for each entered
                // price.
                isCheckGT = false;
                isCheckWarn = false;
                checkPriceLastDot(getpriceText().getText().trim());
                checkPriceFirstDot(getpriceText().getText().trim());
                // The fair-price limit applies only when it is enabled and a positive fair price
                // is known. With fairPrice at 0 the check is skipped.
                if (isCheckLimitFairPrice() && fairPrice > 0) {
                    if (getAOrderEntryControlPanel1().setFairPriceLimit(getpriceText().getText().trim(), fairPrice, getPercentLimitFairPrice())) {
                        checkPrice();
                    } else {
                        int err = getAOrderEntryControlPanel1().getErrorMsg();
                        // A fair-price warning keeps the entered price in the grid, selects it for
                        // correction, and returns without applying the SET percent rule.
                        if (err == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) {
                            this.getentryGrid().setGridCell(0, col_price, getpriceText().getText());
                            getpriceText().setSelectionStart(0);
                            getpriceText().setSelectionEnd(getpriceText().getText().length());
                            setWarning(false);
                            showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                            if (err == OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING ||
                                    err == OrderErrorMsg.PRICE_INVALID_SPD || getpriceText().getText().equalsIgnoreCase(""))
                            {
                                this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                                if (!this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase("")) {
                                    getpriceText().setText(this.getentryGrid().getGridCell(0, col_price));
                                } else {
                                    getpriceText().setText("");
                                }
                            } else {
                                Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                                compare.setSec(sec);
                                compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());

                                compare.setText(this.getentryGrid().getGridCell(0, col_price));
                                compare.displayField(getentryGrid(), 0, col_price);
                                if (this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase(""))
                                    this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                            }
                            return;
                        }
                    }
                    requestFocus();
                }

                // The SET percent rule is applied to every price that passes the fair-price step,
                // or that skipped it.
                if (getAOrderEntryControlPanel1().setPercentLimitSETRule(getpriceText().getText().trim()))
                    checkPrice();
                else {
                    int err = getAOrderEntryControlPanel1().getErrorMsg();
                    // Errors other than the four SET percent warnings are shown with the price
                    // left selected. For the warnings, the grid cell is also recoloured through
                    // compare.
                    if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET &&
                            err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET &&
                            err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET &&
                            err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
                        this.getentryGrid().setGridCell(0, col_price, getpriceText().getText());
                        getpriceText().setSelectionStart(0);
                        setWarning(false);
                        getpriceText().setSelectionEnd(getpriceText().getText().length());
                        showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                    } else {
                        this.getentryGrid().setGridCell(0, col_price, getpriceText().getText());
                        getpriceText().setSelectionStart(0);
                        getpriceText().setSelectionEnd(getpriceText().getText().length());
                        setWarning(false);
                        showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                        if (err == OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING ||
                                err == OrderErrorMsg.PRICE_INVALID_SPD || getpriceText().getText().equalsIgnoreCase(""))
                        {
                            // Floor, ceiling and spread errors or an empty price blank the cell to
                            // black and restore the last value held in the grid.
                            this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                            if (!this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase("")) {
                                getpriceText().setText(this.getentryGrid().getGridCell(0, col_price));
                            } else {
                                getpriceText().setText("");
                            }
                        } else {
                            // compare colours the grid cell by comparing the entered price with
                            // the close price for the security.
                            Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                            compare.setSec(sec);
                            compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());

                            compare.setText(this.getentryGrid().getGridCell(0, col_price));
                            compare.displayField(getentryGrid(), 0, col_price);
                            if (this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase(""))
                                this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                        }
                    }
                    requestFocus();
                }

                break;
            case KeyEvent.VK_LEFT:

                // Moving left stores the price without the percent checks and always shows the
                // result colour-coded.
                if (getAOrderEntryControlPanel1().setPrice(getpriceText().getText())) {
                    Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                    compare.setSec(sec);
                    this.getentryGrid().setGridCell(0, col_price, getpriceText().getText());
                    compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());

                    compare.setText(this.getentryGrid().getGridCell(0, col_price));
                    compare.displayField(getentryGrid(), 0, col_price);
                } else {
                    int err = getAOrderEntryControlPanel1().getErrorMsg();
                    // On floor or ceiling errors, or an empty field, the previous grid value is
                    // restored instead of the rejected text.
                    if (err != OrderErrorMsg.PRICE_LOWER_FLOOR && err != OrderErrorMsg.PRICE_ABOVE_CEILING &&
                            !getpriceText().getText().equalsIgnoreCase("")) {
                        Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                        compare.setSec(sec);
                        compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());

                        compare.setText(this.getentryGrid().getGridCell(0, col_price));
                        compare.displayField(getentryGrid(), 0, col_price);
                        if (this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase(""))
                            this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                    } else {
                        this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                        if (!this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase("")) {
                            getpriceText().setText(this.getentryGrid().getGridCell(0, col_price));
                        } else {
                            getpriceText().setText("");
                        }
                    }
                }

                // Any message from the price checks is cleared when moving left.
                showMessage(0, "", 0);

                // Status 1 returns to the previous field. Quick entry returns to status 0 instead.
                status = 1;

                if (isQuickEntryOrder()) {
                    status = 0;
                }

                requestFocus();
                break;
            default:
                break;
        }//end switch
    }



    public void publicText_KeyPressed(KeyEvent e) {
        showMessage(0, "", 0);
        getcustomerGrid().setVisible(true);

        switch (e.getKeyCode()) {
            // Space is not kept: the text is trimmed and the caret placed at its end.
            case KeyEvent.VK_SPACE: {
                String pub = getpublicText().getText().trim();
                getpublicText().setText(pub);
                getpublicText().setSelectionStart(pub.length());
            }
            break;
            case KeyEvent.VK_BACK_SPACE:
                // With a selection, backspace clears the whole field rather than only the selected
                // part.
                if (getpublicText().getSelectionStart() != getpublicText().getSelectionEnd()) {
                    getpublicText().setText("");
                } else if (getpublicText().getCaretPosition() > 0) {
                    int i = getpublicText().getCaretPosition();
                    // Removes the character just before the caret, then reformats the rest as a
                    // volume without decimals. For example, "1,234" with the caret after 4 becomes
                    // "123".
                    String tmpPub = getpublicText().getText().substring(0, getpublicText().getCaretPosition() - 1) +
                            getpublicText().getText().substring(getpublicText().getCaretPosition(), getpublicText().getText().length());
                    String pub_no_comma = KnFormat.cutComma(tmpPub);
                    getpublicText().setText(KnFormat.getDouble(KnFormat.stringToVolumeForm(pub_no_comma), 0));

                    getpublicText().setSelectionStart(i - 1);
                    getpublicText().setSelectionEnd(i - 1);
                }
                // The event is consumed so the default backspace does not remove a second
                // character.
                e.consume();
                break;
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_ENTER:
                if (getAOrderEntryControlPanel1().setPubVolume(getpublicText().getText())) {

                    this.getentryGrid().setGridCell(0, col_pub, getpublicText().getText());
                    // A valid public volume moves on to the condition field (status 5). An invalid
                    // one clears the field and stays at status 6.
                    status = 5;
                    /* ATO and MKT prices default the condition to IOC */

                    if ((getAOrderEntryControlPanel1().getShowPrice().equalsIgnoreCase("ATO") ||
                            getAOrderEntryControlPanel1().getShowPrice().equalsIgnoreCase("MKT"))
                            && !isQuickEntryOrder())
                        getconditionText1().setText("IOC");
                } else {
                    getpublicText().setSelectionStart(0);
                    getpublicText().setSelectionEnd(getpublicText().getText().length());

                    this.getentryGrid().setGridCell(0, col_pub, "");
                    getpublicText().setText("");
                    status = 6;
                }
                showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);

                break;
            case KeyEvent.VK_LEFT:
                if (getAOrderEntryControlPanel1().setPubVolume(getpublicText().getText())) {
                    this.getentryGrid().setGridCell(0, col_pub, getpublicText().getText());
                } else {
                    this.getentryGrid().setGridCell(0, col_pub, "");
                }
                showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                // Moving left goes to status 2 for investors and when EE is shown, and to status 3
                // otherwise.
                if (!isINVESTOR()) {
                    if (isShowEE()) {
                        status = 2;
                    } else {
                        status = 3;
                    }
                } else {
                    status = 2;
                }
                break;
        }//end switch

    }

    public void publicText_KeyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_LEFT:
                // Any navigation away from the public volume cancels a pending send, so the order
                // must be confirmed again.
                ready_to_send = false;
                requestFocus();
                break;
            default:

        }
    }

}
