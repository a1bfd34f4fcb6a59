package fws.ifisd.order.screen.component;

import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.PropertiesScreen;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.Parameter;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {

    private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
    private int selectedRow = -1;
    private char mode = 'N';
    private int dataCount = 0;
    private boolean changePageFlag = false;
    public int tmp;
    private int nextPage = 0;
    private String pre_quote = null;
    private boolean noAccountFilter = false;
    private boolean useCrossServiceType = false;
    private boolean ServiceTypeFilter;
    private boolean SpecificOrderNumberFilter = true;
    private boolean HideCheckBox;
    private boolean Offer_Publish_Style = false;
    private boolean hasSaveInputTypeValue = false;
	private boolean ShowExeColorBySellColor;
	private boolean pCancelPageByTab;
	private boolean pCancelPageDefault;
	
	
	private int functionMode = 0;

    public void manageParameters() {
	PropertiesScreen probScr = getScreen().getPropertiesScreen();
	// The RowsCount value sets the number of grid rows, and tmp keeps that count minus two. For
	// example, RowsCount 12 gives 12 rows and tmp 10. The order matters because setNumberOfRow
	// reads tmp before it is reduced.
	tmp = Parameter.getParameterInt(probScr, "RowsCount", getNumberOfRow());
	setNumberOfRow(getTmp());
	setTmp(getTmp() - 2);
	setSecSymbol(Parameter.getParameterString(probScr, "StartSec", getSecSymbol()));
	setSide(Parameter.getParameterString(probScr, "Side", "" + getSide()).charAt(0));
	// ConfirmKey is read only in mode 'C'. In any other mode the current key is kept, whatever the
	// properties say.
	if (getMode() == 'C') {
	    setConfirmKey(Parameter.getParameterString(probScr, "ConfirmKey", getConfirmKey()));
	}
	setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle", getWinStyle()));
	// set NoAccountFilter flag
	noAccountFilter = Parameter.getParameterBoolean(probScr, "NoAccountFilter", false);
	setChgAccPicFile(getScreen().getApplet().getChgAccPicFile());
	setChgPricePicFile(getScreen().getApplet().getChgPricePicFile());
	setCancelPicFile(getScreen().getApplet().getCancelPicFile());
	
	  useCrossServiceType = Parameter.getParameterBoolean(probScr, "UseCrossServiceType", false);
	  ServiceTypeFilter = Parameter.getParameterBoolean(probScr, "ServiceTypeFilter", false);
	SpecificOrderNumberFilter = Parameter.getParameterBoolean(probScr, "SpecificOrderNumberFilter", true);
	  HideCheckBox = Parameter.getParameterBoolean(probScr, "HideCheckBox", false);
	Offer_Publish_Style = Parameter.getParameterBoolean(probScr, "Offer_Publish_Style", false);
	  hasSaveInputTypeValue = Parameter.getParameterBoolean(probScr, "SaveInputTypeValue", false);
	
	ShowExeColorBySellColor =  Parameter.getParameterBoolean(probScr, "ShowExeColorBySellColor", false);
	// These two flags use their current value as the default, so a missing property leaves them
	// unchanged rather than resetting them to false.
	pCancelPageByTab = Parameter.getParameterBoolean(probScr, "CancelPageByTab", pCancelPageByTab);
	pCancelPageDefault = Parameter.getParameterBoolean(probScr, "CancelPageDefault", pCancelPageDefault);	
	 functionMode = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "FunctionMode", functionMode);
	setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));
	setBlockTradeTypeKey(Parameter.getParameterString(getScreen().getPropertiesScreen(),
	    "BlockTradeTypeKey", getBlockTradeTypeKey()));
    }

    @Override
    public void mouseClicked(MouseEvent e) {}

    @Override
    public void mouseEntered(MouseEvent e) {}

    @Override
    public void mouseExited(MouseEvent e) {}

    @Override
    public void mousePressed(MouseEvent e) {
	if (e.getY() >= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight()
	    && e.getY() <= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height
	    && e.getX() >= getOrderConfirmGrid().getLocation().x && e.getX() <= getOrderConfirmGrid().getSize().width
	    && isDoOperation()) {
	    // The row index counts from the first line under the header, with each row taking its
	    // height plus the gap. For example, with the grid at y=20, a header of 18, a row height of
	    // 16 and a gap of 2, a click at y=80 gives (80-38)/18 = row 2.
	    int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
	    int rowHeight = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
	    int row = (e.getY() - y) / rowHeight;
	    if (getOrdersConfirm() != null) {
			// With no data nothing is selected. A click below the last filled row selects the last
			// row instead of an empty one.
			if (dataCount <= 0) {
			    setSelectedRow(-1);
			} else {
				if (dataCount <= row) {
					setSelectedRow(dataCount - 1);
				} else {
					setSelectedRow(row);
				}
			}
			getOrderConfirmGrid().requestFocus();
			// The applet's order object is updated only when a row resolves to order data.
			if (getOrderData() != null) {
			    getScreen().getApplet().setOrderObject(getOrderData());
			}
	    }
	} else if ((e.getY() >= getSymbolText().getLocation().y)
	    && (e.getY() <= getSymbolText().getLocation().y + getSymbolText().getSize().height)
	    && (e.getX() >= getSymbolText().getLocation().x)
	    && (e.getX() <= getSymbolText().getLocation().x + getSymbolText().getSize().width)) {
	    setSelectedRow(-1);
	    getSymbolText().requestFocus();
	} else if ((e.getY() >= getSideText().getLocation().y)
	    && (e.getY() <= getSideText().getLocation().y + getSideText().getSize().height)
	    && (e.getX() >= getSideText().getLocation().x)
	    && (e.getX() <= getSideText().getLocation().x + getSideText().getSize().width)) {
	    setSelectedRow(-1);
	    getSideText().requestFocus();
	} else if ((e.getY() >= getPriceText().getLocation().y)
	    && (e.getY() <= getPriceText().getLocation().y + getPriceText().getSize().height)
	    && (e.getX() >= getPriceText().getLocation().x)
	    && (e.getX() <= getPriceText().getLocation().x + getPriceText().getSize().width)) {
	    setSelectedRow(-1);
	    getPriceText().requestFocus();
	} else if ((e.getY() >= getAccountText().getLocation().y)
	    && (e.getY() <= getAccountText().getLocation().y + getAccountText().getSize().height)
	    && (e.getX() >= getAccountText().getLocation().x)
	    && (e.getX() <= getAccountText().getLocation().x + getAccountText().getSize().width)) {
	    setSelectedRow(-1);
	    getAccountText().requestFocus();
	} else if ((e.getY() >= getOrderNoText().getLocation().y)
	    && (e.getY() <= getOrderNoText().getLocation().y + getOrderNoText().getSize().height)
	    && (e.getX() >= getOrderNoText().getLocation().x)
	    && (e.getX() <= getOrderNoText().getLocation().x + getOrderNoText().getSize().width)) {
	    setSelectedRow(-1);
	    getOrderNoText().requestFocus();
	} else if ((e.getY() >= getSTText().getLocation().y)
	    && (e.getY() <= getSTText().getLocation().y + getSTText().getSize().height)
	    && (e.getX() >= getSTText().getLocation().x)
	    && (e.getX() <= getSTText().getLocation().x + getSTText().getSize().width)) {
	    setSelectedRow(-1);
	    getSTText().requestFocus();
	} else if ((e.getY() >= getQTText().getLocation().y)
	    && (e.getY() <= getQTText().getLocation().y + getQTText().getSize().height)
	    && (e.getX() >= getQTText().getLocation().x)
	    && (e.getX() <= getQTText().getLocation().x + getQTText().getSize().width)) {
	    setSelectedRow(-1);
	    getQTText().requestFocus();
	} else if ((e.getY() >= getEntryText().getLocation().y)
	    && (e.getY() <= getEntryText().getLocation().y + getEntryText().getSize().height)
	    && (e.getX() >= getEntryText().getLocation().x)
	    && (e.getX() <= getEntryText().getLocation().x + getEntryText().getSize().width)) {
	    setSelectedRow(-1);
	    getEntryText().requestFocus();
	} else if ((e.getY() >= getPutTroughText().getLocation().y)
	    && (e.getY() <= getPutTroughText().getLocation().y + getPutTroughText().getSize().height)
	    && (e.getX() >= getPutTroughText().getLocation().x)
	    && (e.getX() <= getPutTroughText().getLocation().x + getPutTroughText().getSize().width)) {
	    setSelectedRow(-1);
	    getPutTroughText().requestFocus();
	} else if ((e.getY() >= getServiceTypeText().getLocation().y)
	    && (e.getY() <= getServiceTypeText().getLocation().y + getServiceTypeText().getSize().height)
	    && (e.getX() >= getServiceTypeText().getLocation().x)
	    && (e.getX() <= getServiceTypeText().getLocation().x + getServiceTypeText().getSize().width)) {
	    setSelectedRow(-1);
	    getServiceTypeText().requestFocus();
	} else if ((e.getY() >= getActiveText().getLocation().y)
	    && (e.getY() <= getActiveText().getLocation().y + getActiveText().getSize().height)
	    && (e.getX() >= getActiveText().getLocation().x)
	    && (e.getX() <= getActiveText().getLocation().x + getActiveText().getSize().width)) {
	    setSelectedRow(-1);
	    getActiveText().requestFocus();
	} else if ((e.getY() >= getAOText().getLocation().y)
	    && (e.getY() <= getAOText().getLocation().y + getAOText().getSize().height)
	    && (e.getX() >= getAOText().getLocation().x)
	    && (e.getX() <= getAOText().getLocation().x + getAOText().getSize().width)) {
	    setSelectedRow(-1);
	    getAOText().requestFocus();
	} else {
	    // Clicks outside the grid and the filter fields are left unconsumed so other listeners
	    // still see them.
	    return;
	}
	// A handled click is consumed so it does not reach other listeners.
	e.consume();
    }

    @Override
    public void mouseReleased(MouseEvent e) {}

    public void nextPage() {
	// Paging forward needs loaded data and a page below the count. It asks for the next request
	// number with flag 1.
	if (getPage() < getPageCount() && getOrdersConfirm() != null) {
	    clearStateCheckBox();
	    setRequestNo(getNextRequestNo());
	    setRequestFlag(1);
	    setPage(getPage() + 1);
	    changePageFlag = true;
	    setNextPage(1);
	}
    }

    /**
     * Moving down wraps from the last order to row 0. With no orders loaded, the selection is
     * simply set to 0.
     */
    public int nextRow() {
	if (getOrdersConfirm() != null) {
	    if (getSelectedRow() < (getOrdersConfirm().length - 1)) {
		setSelectedRow(getSelectedRow() + 1);
	    } else {
			setSelectedRow(0);
	    }
	} else {
	    setSelectedRow(0);
	}
	// This reads the field selectedRow, which setSelectedRow has just updated.
	getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));

	return getSelectedRow();
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {
    }

    /**
     * The operation is the letter typed in the selected row's label, matched without regard to
     * case. A letter not listed does nothing. A valid selected row is needed to index the label
     * array.
     */
    private void operateOrder() {
	int rowOperate = getSelectedRow();
	String operate = getLabelField()[rowOperate].getText().trim();

	if (Compare.equalsIgnoreCase(operate, "G")) {
	    cancelAllAccount();
	} else if (Compare.equalsIgnoreCase(operate, "P")) {
	    changePriceButton_ActionEvents();
	} else if (Compare.equalsIgnoreCase(operate, "X")) {
	    cancelAllSec();
	} else if (Compare.equalsIgnoreCase(operate, "H")) {
	    changeAccButton_ActionEvents();
	} else if (Compare.equalsIgnoreCase(operate, "C")) {
	    cancelButton_ActionEvents();
	} else if (Compare.equalsIgnoreCase(operate, "I")) {
	    inquireActionEvent();
	} else if (Compare.equalsIgnoreCase(operate, "A")) {
	    approveActionEvent();
	} else if (Compare.equalsIgnoreCase(operate, "D")) {
	    disAppActionEvent();
	}
    }

    public void orderConfirmGrid_KeyPressed(KeyEvent keyEvent) {
	// While the change-account panel is active, every key goes to that panel and the grid ignores
	// it.
	if (MainFrame.changeAccountActive) {
	    MainFrame.aChangeAccountPanel.continueFocusAction();
	    return;
	}
	switch (keyEvent.getKeyCode()) {
	case KeyEvent.VK_DOWN:
	    // With no rows, or with check boxes hidden, the arrow keys send focus back to the filter
	    // instead of moving the selection.
	    if ((getDataCount() > 0) && !HideCheckBox) {
		nextRow();
	    } else {
		getFilter_requestFocus();
	    }
	    break;

	case KeyEvent.VK_UP:
	    if ((getDataCount() > 0) && !HideCheckBox) {
		prevRow();
	    } else {
		getFilter_requestFocus();
	    }
	    break;

	// For FixProtocol REVIEW ORDER
	case KeyEvent.VK_ENTER:
	    if (isReviewOrderFixProtocol()) {
		String str = "";
		if (getOrderConfirm(getSelectedRow()).getStatus() != null) {
		    str = getOrderConfirm(getSelectedRow()).getStatus();
		}
		// Enter opens the review message only for an order whose status starts with "U".
		if ((str != null) && (str.indexOf("U") == 0)) {
		    changeMessage(1, generateOrt(getOrderConfirm(getSelectedRow())));
		}
	    }
	    break;
	case KeyEvent.VK_LEFT:
	    // In mode 'C' the left and right keys leave the grid by clearing the selection and
	    // focusing the filter. They do not cycle the row label.
	    if (getMode() == 'C') {
		if (getSelectedRow() >= 0) {
		    setSelectedRow(-1);
		    getFilter_requestFocus();
		}
		break;
	    }
	    // Outside mode 'C' they step the row's label text, but only for a non-dynamic grid in the
	    // Fisstdx style.
	    if ((getSelectedRow() >= 0) && !isDynamic()) {
	    	if(isFisstdxStyle()){
	    		getLabelField()[getSelectedRow()].setText(getTextLabelPrevious(getLabelField()[getSelectedRow()].getText()));
	    	}
	    }
	    break;
	case KeyEvent.VK_RIGHT:
	    if (getMode() == 'C') {
		if (getSelectedRow() >= 0) {
		    setSelectedRow(-1);
		    getFilter_requestFocus();
		}
		break;
	    }
	    if ((getSelectedRow() >= 0) && !isDynamic()) {
	    	if(isFisstdxStyle()){
	    		getLabelField()[getSelectedRow()].setText(getTextLabelNext(getLabelField()[getSelectedRow()].getText()));
	    	}
	    }
	    break;
	default:
	    break;
	}
    }

    public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
	// Any click on the grid ends an active change-account session before anything else happens.
	MainFrame.changeAccountActive = false;
	MainFrame.aChangeAccountPanel = null;
	// Clicks on the header are consumed and do nothing.
	if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) {
	    mouseEvent.consume();
	    return;
	}
	// row selection only while the grid is enabled
	if (getOrderConfirmGrid().isEnabled()) {
	    mousePressed(mouseEvent);
	}

	int modif = mouseEvent.getModifiers();
	// This compares the whole modifier mask for equality, so the popup opens only for a right
	// click with no other key held.
	switch (modif) {
	case InputEvent.BUTTON3_MASK:
		if (!isDisablePopupMenuScreen()) {
		    OrdersConfirmT ord = getOrderData();
		    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
		    getScreen().getApplet().setOrderObject(ord);
		    pPopupMenuScreen.setMenuType("MI_ORDER");
		    pPopupMenuScreen.setOrder(ord);
		    pPopupMenuScreen.show(this, mouseEvent.getX(), mouseEvent.getY());
		}
	    break;
	default:
	    break;
	}
    }

    public void orderNoText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
	case KeyEvent.VK_LEFT:
	    requestFocusTF(getPreviousTFName("Order#"));
	    break;
	case KeyEvent.VK_RIGHT:
	    requestFocusTF(getNextTFName("Order#"));
	    break;
	case KeyEvent.VK_TAB:
	    if (mode != 'C') {
		// Only an exact Shift mask moves focus backward. Tab with any other modifier moves
		// forward. In mode 'C', Tab does not move focus.
		if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
		    requestFocusTF(getNextTFName("Order#"));
		} else {
		    requestFocusTF(getPreviousTFName("Order#"));
		}
	    }
	    break;
	default:
	    break;
	}
	filterCommandKeyPressed(keyEvent);
    }

    public void passwordText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
	    // Enter carries out the cancel, either all orders or the selected ones, depending on
	    // isAllCancle.
	    if (isAllCancle()) {
		cancleOrderAll();

	    } else {
		cancleOrderChoiceSelected();

	    }
	    // / save the password for password is saved option is selected
	    if ((getPasswordText().getText().trim().length() > 0)
		&& ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
		((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(
		    getPasswordText().getText().trim());
	    }
	    // The pin is kept only when saving is enabled and the entry was not blank. Otherwise the
	    // stored pin is cleared after use.
	    if (!((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
	    	((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
	    }
	    getPasswordPanel().setVisible(false);
		setSelectedRow(-1);
		hideConfirm();
	    requestFocus();

	} else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
	    // Escape closes the password panel and clears the selection without cancelling anything.
	    getPasswordPanel().setVisible(false);
		setSelectedRow(-1);
		hideConfirm();
	    requestFocus();
	}

    }

    public void prevPage() {
	if (getPage() > 1) {
	    clearStateCheckBox();
	    // Going back to page 1 restarts from request number 0 with flag 1. Any other page reuses
	    // the previous request number with flag 0.
	    if (getPage() - 1 == 1) {
		setRequestNo(0);
		setRequestFlag(1);
	    } else {
		setRequestNo(getPrevRequestNo());
		setRequestFlag(0);
	    }
	    setPage(getPage() - 1);
	    changePageFlag = true;
	}
    }

    /**
     * Moving up wraps from row 0 to the last order.
     */
    public int prevRow() {
	if (getOrdersConfirm() != null) {
	    if (getSelectedRow() > 0) {
		setSelectedRow(getSelectedRow() - 1);
	    } else {
	    	setSelectedRow(getOrdersConfirm().length - 1);
	    }
	} else {
	    setSelectedRow(0);
	}

	getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
	return getSelectedRow();
    }

    public void priceText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
	case KeyEvent.VK_LEFT:
	    requestFocusTF(getPreviousTFName("Price"));
	    break;
	case KeyEvent.VK_RIGHT:
	    requestFocusTF(getNextTFName("Price"));
	    break;
	case KeyEvent.VK_TAB:
	    if (mode != 'C') {
		if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
		    requestFocusTF(getNextTFName("Price"));
		} else {
		    requestFocusTF(getPreviousTFName("Price"));
		}
	    }
	    break;
	default:
	    break;
	}
	filterCommandKeyPressed(keyEvent);
    }

    public void putTroughText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
	case KeyEvent.VK_LEFT:
	    requestFocusTF(getPreviousTFName("Puttrough"));
	    break;
	case KeyEvent.VK_RIGHT:
	    requestFocusTF(getNextTFName("Puttrough"));
	    break;
	case KeyEvent.VK_TAB:
	    if (mode != 'C') {
		if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
		    requestFocusTF(getNextTFName("Puttrough"));
		} else {
		    requestFocusTF(getPreviousTFName("Puttrough"));
		}
	    }
	    break;
	default:
	    break;
	}

	// The put-through code is recomputed on every key. Choice indexes 1 to 4 map to '0' to '3',
	// and index 0 or any other index maps to a blank.
	switch (getPutTroughText().getSelectedChoiceIndex()) {
	case 1:
	    setPutTrough('0');
	    break;
	case 2:
	    setPutTrough('1');
	    break;
	case 3:
	    setPutTrough('2');
	    break;
	case 4:
	    setPutTrough('3');
	    break;
	default:
	    setPutTrough(' ');
	    break;
	}

	// The filter command runs after the focus move, so it sees the choice already applied.
	filterCommandKeyPressed(keyEvent);
    }

    public void qTText_KeyPressed(KeyEvent keyEvent) {
	if (!((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) || (keyEvent.getKeyCode() == KeyEvent.VK_TAB)
	    || (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) || (keyEvent.getKeyCode() == KeyEvent.VK_LEFT))) {
	    // A key that isAllowQuote rejects restores the last accepted text. Accepted keys, and all
	    // navigation keys, store the upper-cased, trimmed text as the new fallback.
	    if (!isAllowQuote(keyEvent.getKeyChar())) {
		getQTText().setText(pre_quote);
	    } else {
		pre_quote = getQTText().getText().toUpperCase().trim();
	    }
	} else {
	    pre_quote = getQTText().getText().toUpperCase().trim();
	}
	// The first two characters stay selected so the next key replaces the quote type.
	getQTText().setSelectionStart(0);
	getQTText().setSelectionEnd(2);
	// Keys that checkKeyLetter rejects beep and are consumed, but the filter command below still
	// receives them.
	if (checkKeyLetter(keyEvent)) {
	    switch (keyEvent.getKeyCode()) {
	    case KeyEvent.VK_LEFT:
	    	requestFocusTF(getPreviousTFName("Quote"));
		break;
	    case KeyEvent.VK_RIGHT:
	    	requestFocusTF(getNextTFName("Quote"));
		break;
	    case KeyEvent.VK_ENTER:
		getQTText().setText(getQTText().getText().toUpperCase());

		break;
	    case KeyEvent.VK_TAB:
		if (mode != 'C') {
		    if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
			requestFocusTF(getNextTFName("Quote"));
		    } else {
				requestFocusTF(getPreviousTFName("Quote"));
		    }
		}
		break;
	    default:
		break;
	    }
	} else {
	    Toolkit.getDefaultToolkit().beep();
	    keyEvent.consume();
	}
	filterCommandKeyPressed(keyEvent);
    }

}
