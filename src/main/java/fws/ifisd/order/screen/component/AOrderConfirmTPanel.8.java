package fws.ifisd.order.screen.component;

import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.OrderStatusPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.OrderControlFunction;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

/**
 * Row state is tracked by selectedRow, which is -1 when no row is selected, and by page, which
 * counts from 1.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
    private int page = 1;
    private int selectedRow = -1;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private TextAutoPanel ivjSymbolText = null;
    private OrderStatusPanel ivjSTText = null;

    private OrdersConfirmT orderConF = null;
    private CheckBoxPanel[] CheckBox;
    private OrdersConfirmT oldOrderConF = null;
    private int dataCount = 0;
    private int winStyle = -1;
    public int tmp;

    private boolean hidePanel = false;
    public boolean isFirstPage = false;

    private Label TmpAccNameLabel = null;
    private ScsGrid TmpAccNameGrid = null;
    private String accName = null;

    private String tmpAccId = null;
    private boolean canReqFocus = false;
    private boolean xpand_flag = false;
    private boolean isInsert = false;
    private boolean validUpdate;

    private boolean HideCheckBox;

    private boolean pCancelPageByTab;
    private boolean pAllowFilter;

    private KeyEvent pLastWaitSubKey;
    // 0 = cancellation, 1 = activation
    private int functionMode = 0;

    public static final String getSTR_DISAPPROVE() {
        return "DisapproveConfirm";
    }

    public static final String getSTR_INQUIRE() {
        return "ApproveInfo";
    }

    private OrderStatusPanel getSTText() {
        if (ivjSTText == null) {
            try {
                ivjSTText = new OrderStatusPanel();
                ivjSTText.setName("STText");
                ivjSTText.setBounds(451, 240, 40, 20);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSTText;
    }

    private TextAutoPanel getSymbolText() {
        if (ivjSymbolText == null) {
            try {
                ivjSymbolText = new TextAutoPanel();
                ivjSymbolText.setName("SymbolText");
                ivjSymbolText.setHotKeyType(1);
                ivjSymbolText.setEnableKeyArrow(true);
                ivjSymbolText.setTextNotInvisible(true);
                ivjSymbolText.setEnableKeyTTF_TDR(true);
                ivjSymbolText.setBounds(6, 240, 100, 20);
                ivjSymbolText.setMaxLength(20);
                // ivjSymbolText is already assigned at this point, so the nested getter returns it
                // rather than recursing. This call keeps the height set by setBounds and widens
                // the field to 170.
                ivjSymbolText.setSize(170, getSymbolText().getSize().height);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSymbolText;
    }

    private String getTextLabelNext(String currentText) {
        int count = getOperationSettings().length;
        // Empty or null input starts the cycle at the first operation code. A code not found in
        // the settings, or the last one, yields a single space rather than wrapping around. For
        // example, with settings {"A","C","D"}, "C" gives "D", "D" gives " " and "" gives "A".
        if (!Compare.equalsIgnoreCase(currentText, "") && !Compare.equalsIgnoreCase(currentText, null)) {
            for (int i = 0; i < count; i++) {
                if (Compare.equalsIgnoreCase(currentText, getOperationSettings()[i])) {
                    if (i == count - 1)
                        return " ";
                    else
                        return getOperationSettings()[i + 1];
                }
            }
            return " ";
        } else
            return getOperationSettings()[0];
    }

    /**
     * This mirrors getTextLabelNext in reverse. Empty or null input starts from the last code, and
     * the first code yields a single space. With settings {"A","C","D"}, "C" gives "A", "A" gives
     * " " and "" gives "D".
     */
    private String getTextLabelPrevious(String currentText) {
        int count = getOperationSettings().length;
        if (!Compare.equalsIgnoreCase(currentText, "") && !Compare.equalsIgnoreCase(currentText, null)) {
            // The match is case-insensitive, so "c" is treated the same as "C".
            for (int i = count - 1; i >= 0; i--) {
                if (Compare.equalsIgnoreCase(currentText, getOperationSettings()[i])) {
                    if (i == 0)
                        return " ";
                    else
                        return getOperationSettings()[i - 1];
                }
            }
            return " ";
        } else
            return getOperationSettings()[count - 1];
    }

    public int getTmp() {
        return tmp;
    }

    public Label getTmpAccNameLabel() {
        return TmpAccNameLabel;
    }

    public ScsGrid getTmpAccNameGrid() {
        return TmpAccNameGrid;
    }

    public String getTraderID() {
        return orderConF.getEnterID();
    }

    public int getWinStyle() {
        return winStyle;
    }

    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    @Override
    public boolean handleKeyPressed(KeyEvent keyEvent) {
        if (MainFrame.changeAccountActive)
            return false;
        // Any key other than Enter discards a deferred sub-key. This means only an immediately
        // following Enter can still see the key that was stored while sub-keys were disabled.
        if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER)
            pLastWaitSubKey = null;
        if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
            IFisdSystem.println("VK_TAB");
            if (keyEvent.isShiftDown()) {
                IFisdSystem.println("ShiftDown");
                // Shift+Tab asks about the ticked rows only. It applies to non-dynamic 'C' or 'L'
                // mode, when the user's key-order zone is not 'N' and the checkboxes are shown.
                if (
                    !isDynamic()
                        && (getMode() == 'C' || getMode() == 'L')
                        && (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
                        && !HideCheckBox) {
                    if (dataCount > 0) {
                        int j = 0;
                        if (CheckBox != null) {
                            // Counts ticked rows. A null checkbox array counts as zero ticked, so
                            // the "no order selected" notice is shown.
                            for (int i = CheckBox.length - 1; i >= 0; i--)
                                if (CheckBox[i].getState())
                                    j++;
                        }
                        if (j > 0) {
                            // false marks the pending confirmation as covering only the selected
                            // orders. The Tab branch below passes true to cover all orders.
                            setAllCancle(false);
                            // functionMode picks the wording: 0 is cancel and 1 is activate. Any
                            // other value shows no prompt but still moves focus to the confirm
                            // field.
                            if (functionMode == 0)
                                ShowConfirm("Do you want to cancel selected order (Y/N)");
                            else if (functionMode == 1)
                                ShowConfirm("Do you want to activate selected order (Y/N)");
                            getConfirmCancleText().requestFocus();
                        } else
                            ShowNotice("There is no order selected.");
                    } else
                        ShowNotice("There is no order selected.");
                }
            } else if (pCancelPageByTab) {
                if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N'
                    && !HideCheckBox
                    && getDataCount() > 0) {
                    getCancelPageConfirmText().requestFocus();
                }
            } else if (
                !isDynamic()
                    && (getMode() == 'C' || getMode() == 'L')
                    && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
                if (dataCount > 0) {
                    if (functionMode == 0)
                        ShowConfirm("Do you want to cancel all (Y/N)");
                    else if (functionMode == 1)
                        ShowConfirm("Do you want to activate all (Y/N)");
                    setAllCancle(true);
                    getConfirmCancleText().requestFocus();
                } else
                    ShowNotice("There is no order selected.");
            }
            // Tab is always consumed, even when no branch acted, so AWT focus traversal never
            // moves focus out of the panel.
            keyEvent.consume();
        } else {

            // Each operation key is honoured only while getAccountText is hidden, and returns
            // false when it is shown. When sub-keys are disabled, the event is stored in
            // pLastWaitSubKey and reported as handled instead of being run.
            if (keyEvent.getKeyCode() == getAlterOrderKeyCode() && isDoOperation()) {
                if (getAccountText().isVisible())
                    return false;
                if (isEnableSubKey()) {
                    // Clearing pAllowFilter stops the Enter handler below from refiltering while
                    // the sub-operation is open.
                    pAllowFilter = false;
                    canReqFocus = false;
                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
                    xpand_flag = true;
                    return isChangeAccount();
                }
                pLastWaitSubKey = keyEvent;
                return true;

            } else if (keyEvent.getKeyCode() == getCancelKeyCode() && isDoOperation()) {
                if (getAccountText().isVisible())
                    return false;
                if (isEnableSubKey()) {
                    pAllowFilter = false;
                    canReqFocus = false;
                    xpand_flag = true;
                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
                    return isCancel();
                }
                pLastWaitSubKey = keyEvent;
                return true;

            } else if (keyEvent.getKeyCode() == getActiveKeyCode() && isDoOperation()) {
                if (getAccountText().isVisible())
                    return false;
                if (isEnableSubKey()) {
                    pAllowFilter = false;
                    canReqFocus = false;
                    xpand_flag = true;
                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
                    return isActive();
                }
                pLastWaitSubKey = keyEvent;
                return true;

            } else if (keyEvent.getKeyCode() == getChangePriceKeyCode() && isDoOperation()) {
                if (getAccountText().isVisible())
                    return false;
                if (isEnableSubKey()) {
                    pAllowFilter = false;
                    canReqFocus = false;
                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
                    xpand_flag = true;
                    return isChangePrice();
                }
                pLastWaitSubKey = keyEvent;
                return true;

            } else if (keyEvent.getKeyCode() == getChangeAccKeyCode() && isDoOperation()) {
                if (getAccountText().isVisible())
                    return false;
                if (isEnableSubKey()) {
                    pAllowFilter = false;
                    canReqFocus = false;
                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
                    xpand_flag = true;
                    return isChangeAccount();
                }
                pLastWaitSubKey = keyEvent;
                return true;

            } else if (
                keyEvent.getKeyCode() == getChangeATCkeyCode() && isDoOperation()) {
                if (getAccountText().isVisible())
                    return false;
                if (isEnableSubKey()) {
                    pAllowFilter = false;
                    canReqFocus = false;
                    xpand_flag = true;
                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
                    return isCancel();
                }
                pLastWaitSubKey = keyEvent;
                return true;

            } else if (
                keyEvent.getKeyCode() == getCancelSameAccKeyCode()
                    && isDoOperation()
                    && getSelectedRow() >= 0
                    && getSelectedRow() < getNumberOfRow()) {
                return false;

            } else if (
                keyEvent.getKeyCode() == getCancelSameSecKeyCode()
                    && isDoOperation()
                    && getSelectedRow() >= 0
                    && getSelectedRow() < getNumberOfRow()) {
                return false;
            }
        }
        // Row keys are ignored while the symbol or status drop-down list, or the symbol tree, is
        // open, so arrow and Enter keys reach that popup.
        if (!getSymbolText().isListVisible() && !getSTText().isListVisible() && !getSymbolText().isTreeVisible()) {

            switch (keyEvent.getKeyCode()) {
                case KeyEvent.VK_SPACE :
                    // Space toggles the checkbox of the selected row, but only for visible
                    // checkboxes in non-dynamic 'C' or 'L' mode. It is reported as handled
                    // whenever a row is selected, even if nothing toggled.
                    if (getSelectedRow() >= 0) {
                        if (!isDynamic()
                            && (getMode() == 'C' || getMode() == 'L')
                            && (getCheckBox()[getSelectedRow()]).isVisible()) {
                            (getCheckBox()[getSelectedRow()]).setState(!(getCheckBox()[getSelectedRow()]).getState());
                        }
                        return true;
                    }
                    break;

                case KeyEvent.VK_ENTER :
                    if (getPasswordPanel().isVisible())
                        break;
                    // Enter pressed inside the symbol field is left to that field, so it does not
                    // trigger a filter.
                    if (keyEvent.getSource() instanceof TextField
                        && ((TextField) keyEvent.getSource()).getName().equals(getSymbolText().getName())) {
                        break;
                    }
                    if (!pAllowFilter)
                        break;
                    User user = getScreen().getApplet().getMsgM().getCurrentUser();
                    switch (user.getUserType()) {
                        // Trader users have the typed account number normalised with
                        // accountPadding and written back before the filter is read, so the filter
                        // uses the padded form.
                        case 'T' :
                            tmpAccId = getAccountText().getText();
                            if (tmpAccId != null && !tmpAccId.equals("")) {
                                tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
                                getAccountText().setText(tmpAccId);
                            }
                            break;
                    }

                    // Mode 'N' with put-through '3' skips filtering on Enter.
                    if (getMode() == 'N' && getPutTrough() == '3') {
                        break;
                    }

                    // Outside mode 'C', Enter applies the filter, resets to page 1 for traders and
                    // clears the selection to row 0. An unknown account leaves accName empty and
                    // returns before any request is sent.
                    if (getMode() != 'C') {
                        setDataFilter();
                        switch (user.getUserType()) {
                            case 'T' :
                                if (!getAccountText().isVisible())
                                    return true;
                                page = 1;
                                if (tmpAccId == null)
                                    tmpAccId = "";
                                if (tmpAccId.equals("")) {
                                    accName = "";
                                } else if (checkValidAccount(tmpAccId)) {
                                    accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
                                        .getViewUser()
                                        .getAccName();
                                } else {
                                    accName = "";
                                    return true;
                                }
                                break;
                        }

                        getTmpAccNameGrid().setGridCell(0, 0, getAccName());
                        if (getTmpAccNameGrid() != null)
                            getTmpAccNameGrid().setGridCell(0, 0, getAccName());
                        canReqFocus = true;
                        setSelectedRow(0);
                        sendMessage(isFirstPage);

                        // When the filter panel is hidden, the padded account is written into both
                        // the current and the old filter copies so that later comparisons see no
                        // change.
                        if (hidePanel) {
                            clearFillter();
                            orderConF.setAccID(tmpAccId);
                            oldOrderConF.setAccID(tmpAccId);
                            getFilter_requestFocus();
                        }

                        // Snapshotting the filter after sending lets the next Enter detect what
                        // changed.
                        initialOldData();

                    } else if (getMode() == 'C' && selectedRow < 0) {
                        accName = "";

                        long tmpOrderNo = orderConF.getOrderNo();
                        String tmpAccID = orderConF.getAccID();
                        String tmpSecSymbol = orderConF.getSecSymbol();
                        String tmpOrderPrice = orderConF.getOrderPrice();
                        String tmpStatus = orderConF.getStatus();
                        String tmpEnterID = orderConF.getEnterID();
                        char tmpQuote = orderConF.getQuote();
                        char tmpPutthrough = orderConF.getPutTrough();
                        char tmpServiceType = orderConF.getServiceType();
                        char tmpSide = orderConF.getSide();
                        String tmpAO = orderConF.getCustAO();
                        setDataFilter();
                        // A service type not listed in the cross cancel set is cleared both in the
                        // filter and on screen.
                        if (getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType()) < 0) {
                            orderConF.setServiceType(' ');
                            getServiceTypeText().setText("");
                        }

                        // validUpdate stays true only if every filter field is unchanged. Any
                        // single edit forces the account check and reload below.
                        if (validUpdate
                            && (!orderConF.getAccID().equals(tmpAccID)
                                || !orderConF.getSecSymbol().equals(tmpSecSymbol)
                                || orderConF.getOrderNo() != tmpOrderNo
                                || !(orderConF.getPutTrough() == tmpPutthrough)
                                || orderConF.getServiceType() != tmpServiceType
                                || !orderConF.getOrderPrice().equals(tmpOrderPrice)
                                || !orderConF.getStatus().equals(tmpStatus)
                                || !orderConF.getEnterID().equals(tmpEnterID)
                                || !(orderConF.getQuote() == tmpQuote)
                                || !(orderConF.getSide() == tmpSide)
                                || !orderConF.getCustAO().equals(tmpAO))) {
                            validUpdate = false;
                        }

                        switch (user.getUserType()) {
                            case 'I' :
                                getTmpAccNameGrid().setGridCell(0, 0, accName);
                                if (getTmpAccNameGrid() != null)
                                    getTmpAccNameGrid().setGridCell(0, 0, accName);
                                sendMessage(isFirstPage);

                                getFilter_requestFocus();
                                break;

                            case 'T' :
                                // For traders, an empty account is accepted with a blank name.
                                // Otherwise the account must pass checkValidAccount before a
                                // request is sent, and a failed check shows a notice without
                                // sending.
                                if (!validUpdate) {
                                    boolean validAccount = false;
                                    if (getAccountText().getText().equals("")) {
                                        validAccount = true;
                                        accName = "";
                                    } else {
                                        accID = orderConF.getAccID();
                                        validAccount = checkValidAccount(accID);
                                        accName =
                                            ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
                                                .getViewUser()
                                                .getAccName();
                                    }
                                    if (validAccount) {
                                        getTmpAccNameGrid().setGridCell(0, 0, accName);
                                        if (getTmpAccNameGrid() != null)
                                            getTmpAccNameGrid().setGridCell(0, 0, accName);
                                        sendMessage(isFirstPage);
                                        getFilter_requestFocus();
                                        getLabelConfirmCancle().setVisible(false);
                                    } else
                                        ShowNotice("Invalid Account ID.");
                                }
                                break;
                        }
                        getFilter_requestFocus();
                    }
                    break;
                // for Fisstdx
                case KeyEvent.VK_A :
                    // The single-letter commands work only in the Fisstdx style, for non-dynamic
                    // views with a selected row, and only if the letter appears in the operation
                    // settings. The letter is written into the row's label before the action runs,
                    // so the action can read it.
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("A"))) {
                        getLabelField()[getSelectedRow()].setText("A");
                        approveActionEvent();
                        return true;
                    }
                    break;
                // 'C' and 'H' both run the change-account action.
                case KeyEvent.VK_C :
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("C"))) {
                        getLabelField()[getSelectedRow()].setText("C");
                        changeAccButton_ActionEvents();
                        return true;
                    }
                    break;
                case KeyEvent.VK_D :
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("D"))) {
                        getLabelField()[getSelectedRow()].setText("D");
                        disAppActionEvent();
                        return true;
                    }
                    break;
                case KeyEvent.VK_G :
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("G"))) {
                        getLabelField()[getSelectedRow()].setText("G");
                        cancelAllAccount();
                        return true;
                    }
                    break;
                case KeyEvent.VK_H :
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("H"))) {
                        getLabelField()[getSelectedRow()].setText("H");
                        changeAccButton_ActionEvents();
                        return true;
                    }
                    break;
                case KeyEvent.VK_I :
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("I"))) {
                        getLabelField()[getSelectedRow()].setText("I");
                        inquireActionEvent();
                        return true;
                    }
                    break;
                case KeyEvent.VK_P :
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("P"))) {
                        getLabelField()[getSelectedRow()].setText("P");
                        changePriceButton_ActionEvents();
                        return true;
                    }
                    break;
                case KeyEvent.VK_X :
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("X"))) {
                        getLabelField()[getSelectedRow()].setText("X");
                        cancelAllSec();
                        return true;
                    }
                    break;

                // Left and Right leave the focus flags untouched, whereas any unlisted key resets
                // them in the default branch.
                case KeyEvent.VK_LEFT :
                case KeyEvent.VK_RIGHT :
                    break;
                case KeyEvent.VK_INSERT :
                    // Insert in mode 'N' takes effect only when the symbol field is hidden and a
                    // first order exists. It then marks the panel as expanding for an insert.
                    if (getMode() == 'N') {
                        if (getSymbolText().isVisible())
                            return true;

                        if (getOrderConfirm(0) == null)
                            return true;

                        xpand_flag = true;
                        isInsert = true;
                    }
                    break;
                default :
                    canReqFocus = false;
                    xpand_flag = false;
                    isInsert = false;
            }
        }

        // While the page-cancel confirmation is showing, every remaining key is swallowed so the
        // base handler cannot act underneath it.
        if (getCancelPageConfirmPanel().isVisible())
            return true;

        return super.handleKeyPressed(keyEvent);
    }

    /**
     * The case-insensitive lookup means "a" matches a configured "A".
     */
    private boolean haveCommand(String param) {
        for (int i = 0; i < getOperationSettings().length; i++) {
            if (Compare.equalsIgnoreCase(param, getOperationSettings()[i]))
                return true;
        }
        return false;
    }

    /**
     * The label text is cleared as well, so an old question cannot reappear when the label is
     * shown again.
     */
    public void hideConfirm() {
        getLabelConfirmCancle().setVisible(false);
        getConfirmCancleText().setVisible(false);
        getLabelConfirmCancle().setText("");
    }

    /**
     * All input fields share one handler. The page-cancel confirm field also gets focus events,
     * and the grid and save checkbox get mouse events.
     */
    private void initConnections() throws Exception {
        getSymbolText().addKeyListener(ivjEventHandler);
        getAccountText().addKeyListener(ivjEventHandler);
        getSTText().addKeyListener(ivjEventHandler);
        getQTText().addKeyListener(ivjEventHandler);
        getEntryText().addKeyListener(ivjEventHandler);
        getPutTroughText().addKeyListener(ivjEventHandler);
        getServiceTypeText().addKeyListener(ivjEventHandler);
        getOrderConfirmGrid().addKeyListener(ivjEventHandler);
        getOrderConfirmGrid().addMouseListener(ivjEventHandler);
        getCancelPageConfirmText().addFocusListener(ivjEventHandler);
        getConfirmCancleText().addKeyListener(ivjEventHandler);
        getCancelPageConfirmText().addKeyListener(ivjEventHandler);
        getActiveText().addKeyListener(ivjEventHandler);
        getPriceText().addKeyListener(ivjEventHandler);
        getOrderNoText().addKeyListener(ivjEventHandler);
        getPasswordText().addKeyListener(ivjEventHandler);
        getSideText().addKeyListener(ivjEventHandler);
        getAOText().addKeyListener(ivjEventHandler);
        getsaveCheckBox().addItemListener(ivjEventHandler);
        getsaveCheckBox().addMouseListener(ivjEventHandler);

    }
}
