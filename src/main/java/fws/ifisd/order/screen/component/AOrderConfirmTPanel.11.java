package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.AlertNeedApprove;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
    private int selectedRow = -1;
    private String[] columnSettingDefault;
    private OrdersConfirmT orderConF = null;
    private CheckBoxPanel[] CheckBox;
    private boolean allCancle = false;
    private boolean showFilter;
    private boolean flagSendMsg = false;
    private char mode = 'N';
    private OrdersConfirmT oldOrderConF = null;
    private int dataCount = 0;
    private int CancelKeyCode = 0;
    private int ActiveKeyCode = 0;
    private int ChangePriceKeyCode = 0;
    private int ChangeAccKeyCode = 0;
    private int cancelSameAccKeyCode = 0;
    private int cancelSameSecKeyCode = 0;
    private int approveKeyCode = 0;
    private boolean afterCloseFlag = false;
    private boolean hidePanel = false;
    public boolean CanUseOptionHideFilter = false;
    private String tmpAccId = null;
    private boolean canCancel = false;
    private boolean accExist = false;
    private String ConfirmKey = null;
    private boolean useCrossServiceType = false;
    private boolean validUpdate;
    private boolean hasSaveInputTypeValue = false;
    private boolean AlertApproved;
    private boolean allowGridMove;
    private int alterOrderKeyCode = 0;

    @Override
    public void requestFocus() {
        // Put-through type '3' panels never take focus here; the method returns before the grid,
        // filter or order-entry sub-key flag is touched.
        if (getPutTrough() == '3')
            return;

        if (isDoOperation() && !isShowFilter()) {
            getOrderConfirmGrid().requestFocus();
            // A negative selectedRow means nothing is selected, so focusing the grid in operation
            // mode selects the first row.
            if (selectedRow < 0) {
                setSelectedRow(0);
            }
        } else {
            getPasswordPanel().setVisible(false);
            if (getNumberOfRow() > getTmp()) {
                getOrderConfirmGrid().requestFocus();
            } else if (getSelectedRow() != -1) {
                getOrderConfirmGrid().requestFocus();
                // Keeps the previous selection when it still lies within the loaded rows;
                // otherwise it is clamped to the last row, e.g. selected row 7 with 5 rows of data
                // becomes row 4.
                if (getDataCount() >= getSelectedRow() + 1) {
                    setSelectedRow(getSelectedRow());
                } else {
                    setSelectedRow(getDataCount() - 1);
                }
            } else {
                getFilter_requestFocus();
            }
        }
        // Every path that reaches this point closes the order-entry sub-key, so a focus change
        // never leaves it open.
        getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
    }

    /**
     * Moves focus to the filter field whose name matches, ignoring case. A name with no match
     * changes nothing, so the neighbour lookups may return a name missing from this list.
     */
    private void requestFocusTF(String nameTF) {
        if (Compare.equalsIgnoreCase(nameTF, "Symbol")) {
            getSymbolText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Side")) {
            getSideText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Price")) {
            // Selects the whole price text so the next keystroke replaces the old price instead of
            // appending to it.
            getPriceText().setSelectionStart(0);
            getPriceText().setSelectionEnd(getPriceText().getText().length());
            getPriceText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Account")) {
            getAccountText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Order#")) {
            getOrderNoText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Status")) {
            getSTText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Quote")) {
            getQTText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Entry")) {
            getEntryText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Puttrough")) {
            getPutTroughText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "ServiceType")) {
            getServiceTypeText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Active")) {
            getActiveText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "AO")) {
            getAOText().requestFocus();
        }
    }

    @Override
    public void resetMessage() {
        changeMessage(0, null);
        setRequestFlag(1);
        setExpandFlag(false);
        // Clears the shared approval alert only when this panel raised it, and resets the flag so
        // the alert is not cleared a second time.
        if (AlertApproved == true) {
            AlertNeedApprove.getInstance().setAlert(false);
            AlertApproved = false;
        }
        getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
        if (getMode() != 'C')
        {
            String tmp_str = tmpAccId;
        } else // Cancel All: should reset check box after done any operation
        {
            // Cancel-all mode: the check boxes are cleared after each operation so the next batch
            // starts with nothing ticked.
            String tmp_str = accID;
            clearStateCheckBox();;
        }

        // accExist records whether the remembered account is non-empty; setAccID later reads it to
        // decide what the account field shows.
        if (getMode() != 'C' && tmpAccId != null) {
            String tmp_act = tmpAccId;
            if (tmp_act.equalsIgnoreCase("")) {
                accExist = false;
            } else {
                accExist = true;
            }
        }
        clearTFValue();
    }

    @Override
    public void resize() {
        int width = getOrderConfirmGrid().getSize().width;
        // The 9 pixels and the 15 added to the panel height are fixed margins around the grid.
        int gridHeight = getOrderConfirmGrid().getSize().height + 9;
        int height = gridHeight;
        if (showFilter) {
            height += getLabelPanel().getSize().height;
        }
        // Cancel mode places a check box column, 20 scaled units wide, to the left of the grid.
        // The grid is shifted right by that width less 8 units, so the two overlap slightly.
        if (getMode() == 'C') {
            int gridHeaderHeight = getOrderConfirmGrid().getHeaderHeight();

            width = width + (int) (20 * ScreenFunction.getMultiplierX());

            getCheckBoxHeader().setSize((int) (20 * ScreenFunction.getMultiplierX()), gridHeaderHeight);
            getCheckBoxGrid().setSize((int) (20 * ScreenFunction.getMultiplierX()), gridHeight - gridHeaderHeight);

            getCheckBoxHeader().setLocation(0, 0);
            getCheckBoxGrid().setLocation(0, gridHeaderHeight);

            getOrderConfirmGrid().setLocation(getCheckBoxGrid().getSize().width - (int) (8 * ScreenFunction.getMultiplierX()), 0);

            setSize(getSize().width, height + 15);
        } else {

            getOrderConfirmGrid().setLocation(0, 0);

            setSize(getSize().width, height + 15);
            // Horizontal scrolling of the grid is enabled only when the grid is wider than the
            // panel and grid moving is allowed; the visible bound is then clipped to the panel
            // width.
            if (getOrderConfirmGrid().getSize().width > getSize().width && isAllowGridMove()) {
                getOrderConfirmGrid().setAllowGridMove(true);
                getOrderConfirmGrid().setRealBound(0, 0, getSize().width, getOrderConfirmGrid().getSize().height);
            }
        }
        if (getMode() == 'C') {
            getLabelPanel().setLocation(0, gridHeight + 10);
        } else {
            getLabelPanel().setLocation(0, (gridHeight + 10));
        }
        getPasswordPanel().setLocation(0, gridHeight);
        // Filter placement runs last, after the grid and label panel have their final sizes.
        manageFilterSetting(getFillterSetttings());
    }

    private boolean searchFillterName(String fillterName) {
        int fillterCount = getFillterSetttings().length;
        for (int i = 0; i < fillterCount; i++) {
            if (Compare.equalsIgnoreCase(fillterName, getFillterName(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when at least one order check box is ticked; with no check boxes it returns
     * false.
     */
    private boolean selectedCancle() {
        if (CheckBox == null) {
            return false;
        }

        for (int i = 0; i < CheckBox.length; i++) {
            if (CheckBox[i].getState()) {
                return true;
            }
        }
        return false;
    }

    public void sendMessage() {
        // Requests the current page of confirmed orders using the filter held in orderConF.
        changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));

        // Only in modes 'O' and 'B' does the screen-wide account follow the filtered account.
        if (getMode() == 'O' || getMode() == 'B') {
            getScreen().setAccount(orderConF.getAccID());
        }
    }

    public void sendMessage(boolean IsFirstPage) {
        // The first page always uses the base row count. Later pages add two rows when the filter
        // panel is hidden, to fill the space it leaves.
        if (IsFirstPage) {
            setNumberOfRow(getTmp());
        } else {
            if (hidePanel) {
                setNumberOfRow(getTmp() + 2);
            }
        }
        changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));

        if (getMode() == 'O' || getMode() == 'B') {
            getScreen().setAccount(orderConF.getAccID());
        }
    }

    public void sendSymbol(String newSecSymbol) {
        // "ALL", in any case, clears the symbol filter instead of filtering on the literal text.
        if (newSecSymbol.equalsIgnoreCase("ALL")) {
            setSecSymbol("");
            getSymbolText().setText("");
            return;
        }
        setSecSymbol(newSecSymbol);
        getSymbolText().setText(newSecSymbol);
    }

    public void serviceTypeText_KeyPressed(KeyEvent keyEvent) {
        char c = keyEvent.getKeyChar();
        // A letter typed into the service-type field replaces its contents with that letter in
        // upper case. The text stays selected, so the field always holds a single character.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            getServiceTypeText().setText((c + "").toUpperCase());
            getServiceTypeText().setSelectionStart(0);
            getServiceTypeText().setSelectionEnd(1);
        }

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName("ServiceType"));
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName("ServiceType"));
                break;
            case KeyEvent.VK_TAB:
                // Tab moves between filter fields except in cancel mode. Shift+Tab is recognised
                // only when Shift is the sole modifier held.
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("ServiceType"));
                    } else {
                        requestFocusTF(getPreviousTFName("ServiceType"));
                    }
                }
                break;
            case KeyEvent.VK_SPACE:
                // In cancel mode, space clears the service type only when cross service types are
                // in use.
                if (mode == 'C' && !useCrossServiceType) {
                    break;
                }
                getServiceTypeText().setText(" ");
                getServiceTypeText().setSelectionStart(0);
                getServiceTypeText().setSelectionEnd(1);
                break;

            default:
                break;
        }
        // Runs after the field-specific handling so that command keys still reach the shared
        // filter handler.
        filterCommandKeyPressed(keyEvent);
    }

    @Override
    public void setAccID(String newAccID) {
        setEnableSubKey(false);
        setShowFilter(true);
        getLabelPanel().setVisible(true);
        OrdersConfirmT orderTmp = getScreen().getApplet().getOrderObject();

        // Normal mode outside put-through '3' opens the order-entry sub-key and takes the row
        // count from the screen's "RowsCount" property, falling back to the current count.
        if (getMode() == 'N' && getPutTrough() != '3') {
            getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
            // set row with RowsCount parameter
            int tmp_row = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow());
            setNumberOfRow(tmp_row);
        }

        if (orderTmp == null || !orderTmp.getIsExpand()) {
            getTmpAccNameGrid().setGridCell(0, 0, "");
            if (getTmpAccNameGrid() != null) {
                getTmpAccNameGrid().setGridCell(0, 0, "");
            }
        }
        if (hidePanel)
        {
            createFillter();
        }
        // The filter is rebuilt only when no send is in progress, so the account filter is not
        // rewritten during a request.
        if (!flagSendMsg) {
            if ((newAccID != null) && !newAccID.trim().equalsIgnoreCase("")) {
                accID = newAccID;
            } else {
                accID = "";
            }
            // An account set on the applet overrides the account passed in.
            if (getScreen().getApplet().getAccID() != null) {
                accID = getScreen().getApplet().getAccID();
            }
            orderConF.setAccID(accID);
            oldOrderConF.setAccID(accID);
            // An expanded order from elsewhere filters on the remembered account and hides the
            // filter panel.
            if (orderTmp != null && orderTmp.getIsExpand()) {
                orderConF.setAccID(tmpAccId);
                setShowFilter(false);
                getLabelPanel().setVisible(false);
            }
            // These branches read orderTmp without a null check, so they need an order object from
            // the applet.
            if (isFisstdxStyle() && getMode() == 'C') {
                orderConF.setSecSymbol(orderTmp.getSecSymbol());
                orderConF.setSide(orderTmp.getSide());
                orderConF.setOrderPrice(orderTmp.getOrderPrice());
                setSide(orderConF.getSide());
                getPriceText().setText(orderConF.getOrderPrice());
            } else if (isFisstdxStyle() && getMode() == 'L') {
                // In 'L' mode an empty account is filled from the order object, so the filter does
                // not run without an account.
                if (Compare.equalsIgnoreCase("", accID)) {
                    orderConF.setAccID(orderTmp.getAccID());
                    accID = orderTmp.getAccID();
                    getAccountText().setText(orderConF.getAccID());
                } else {
                    orderConF.setAccID(accID);
                    getAccountText().setText(orderConF.getAccID());
                }
            } else {
                getAccountText().setText(accID);
            }
            String tmp_filterAcc = getScreen().getApplet().getAccID();

            // When the last query found an account, the field shows it. Otherwise it keeps the
            // typed account only if saving input values is enabled.
            if (accExist) {
                if (getScreen().getApplet().getAccID() != null) {
                    tmp_filterAcc = accID;
                } else {
                    tmp_filterAcc = getScreen().getApplet().getAccID();
                }
                getAccountText().setText(tmp_filterAcc);
            } else // luu lai acc user da go moi khi ordercon k co du lieu
            {
                if (hasSaveInputTypeValue) {
                    getAccountText().setText(newAccID);
                } else {
                    getAccountText().setText("");
                }
            }

            if (getMode() != 'N' || getPutTrough() != '3') {
                setNumberOfRow(getTmp());
            }
            if (getMode() == 'N' && getPutTrough() == '3') {
                orderConF.setPutTrough(getPutTrough());
            }

            // A hidden filter or an expanded order sends the query at once. Two extra rows fill
            // the hidden filter area only for the expand case.
            if (getCanUseOptionHideFilter() || (orderTmp != null && orderTmp.getIsExpand())) {
                if (!getCanUseOptionHideFilter())
                {
                    setNumberOfRow(getTmp() + 2);
                }

                // The request number is never lowered here; the reply is matched to the larger of
                // the previous and current numbers.
                if (getPrevRequestNo() < getRequestNo()) {
                    setPrevRequestNo(getRequestNo());
                }
                setRequestNo(getPrevRequestNo());
                changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));

                if (!getCanUseOptionHideFilter()) {

                    clearFillter();

                    // Highlights the row of the expanded order once the result arrives.
                    int idx_row = getHighLightIdx((int) orderTmp.getOrderNo());

                    setSelectedRow(idx_row);

                } else {
                    setSelectedRow(0);
                }
                setExpandFlag(true);
                if (orderTmp != null) {
                    orderTmp.setIsExpand(false);
                }
            }
            // With no expand request the grid stays disabled and empty until the user sends a
            // query. The page index is kept.
            if (!isExpandFlag()) {
                setPage(getPage());//keep last pageIdx
                setRequestNo(0);
                setSelectedRow(-1);
                getOrderConfirmGrid().setEnabled(false);
                getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
            }
        }
        getAccountText().setSelectionStart(0);
        // Selects the start of the account text so typing replaces it; 10 is a fixed upper bound
        // for the selection.
        getAccountText().setSelectionEnd(10);
    }

    public void setAccID_Old(String newAccID) {
        validUpdate = false;
        if (!flagSendMsg) {
            accID = newAccID;
            orderConF.setAccID(newAccID);
            oldOrderConF.setAccID(newAccID);
            getAccountText().setText(newAccID);
            setNumberOfRow(getTmp());
            getTmpAccNameGrid().setGridCell(0, 0, "");
            if (getTmpAccNameGrid() != null) {
                getTmpAccNameGrid().setGridCell(0, 0, "");
            }
            // The older path empties the grid and selection before returning focus to the filter.
            clear();
            setOrdersConfirm(new OrdersConfirmT[0]);
            setSelectedRow(-1);
        }
        getFilter_requestFocus();

    }

    public void setActiveKeyCode(int newActiveKeyCode) {
        this.ActiveKeyCode = newActiveKeyCode;
    }

    public void setAfterCloseFlag(boolean newAfterCloseFlag) {
        this.afterCloseFlag = newAfterCloseFlag;
    }

    public void setAllCancle(boolean newAllCancle) {
        allCancle = newAllCancle;
    }

    public void setAllowGridMove(boolean newAllowGridMove) {
        this.allowGridMove = newAllowGridMove;
        getOrderConfirmGrid().setAllowGridMove(newAllowGridMove);
    }

    public final void setAllSelectCancel(boolean selectFlag) {

        if (CheckBox == null) {
            return;
        }
        // Ticks or clears every order check box; does nothing when there are none.
        for (int i = 0; i < CheckBox.length; i++) {
            CheckBox[i].setState(selectFlag);
        }
    }

    public void setAlterOrderKeyCode(int newAlterOrderKeyCode) {
        this.alterOrderKeyCode = newAlterOrderKeyCode;
    }

    public void setApproveKeyCode(int newApproveKeyCode) {
        this.approveKeyCode = newApproveKeyCode;
    }

    public void setCanCancel(boolean newCanCancel) {
        canCancel = newCanCancel;
    }

    public void setCancelKeyCode(int newCancelKeyCode) {
        this.CancelKeyCode = newCancelKeyCode;
    }

    private void setCancelPicFile(String picFile) {
    }

    public void setCancelSameAccKeyCode(int newCancelSameAccKeyCode) {
        this.cancelSameAccKeyCode = newCancelSameAccKeyCode;
    }

    public void setCancelSameSecKeyCode(int newCancelSameSecKeyCode) {
        this.cancelSameSecKeyCode = newCancelSameSecKeyCode;
    }

    public void setCanUseOptionHideFilter(boolean newCanUseOptionHideFilter) {
        this.CanUseOptionHideFilter = newCanUseOptionHideFilter;
    }

    public void setChangeAccKeyCode(int newChangeAccKeyCode) {
        this.ChangeAccKeyCode = newChangeAccKeyCode;
    }

    public void setChangePriceKeyCode(int newChangePriceKeyCode) {
        this.ChangePriceKeyCode = newChangePriceKeyCode;
    }

    public void setCheckBox(CheckBoxPanel[] newCheckBox) {
        CheckBox = newCheckBox;
    }

    private void setChgAccPicFile(String picFile) {
    }

    private void setChgPricePicFile(String picFile) {
    }

    @Override
    public void setColumnSettingDefault(String[] newColumnSetting) {
        // The default column layout also becomes the active layout.
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        // The column list is refreshed so it shows the new settings.
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    public void setConfirmKey(String newConfirmKey) {
        this.ConfirmKey = newConfirmKey;
    }

    public void setDataCount(int newDataCount) {
        this.dataCount = newDataCount;
    }
}
