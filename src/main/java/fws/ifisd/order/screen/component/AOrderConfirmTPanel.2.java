package fws.ifisd.order.screen.component;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.LabelFields;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirm;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

/**
 * Order confirmation panel. Covers the cancel, change account and change price
 * actions, their enable checks, and the filter and field-clearing helpers.
 */
public class AOrderConfirmTPanel
    extends BaseOrderPanel
    implements ColumnSelectable, MouseListener {

  private String secSymbol = null;
  private char side = ' ';

  private int page = 1;

  private OrdersConfirmT orderConF = null;

  // check boxes for each line
  private CheckBoxPanel[] CheckBox;

  private char mode = 'N';
  private InfoDialog errorDialog = null;

  // labels for each line
  public LabelFields[] LabelField;

  // CM : Operation
  private static final String[] DefaultOperation = {
      "C", "X", "P", "H", "G", "I", "A", "D"
  };

  public int tmp;

  /**
   * expanding flag; when not set, chkPage resets the page to 1
   */
  private boolean xpand_flag = false;

  private boolean pCancelPageDefault;

  // selects which cancel messages are sent; 2 means cancelling is inactive
  private int functionMode = 0;

  private void cancelOrderPage() {
    int j = 0;
    // Walks the loaded rows from last to first, sending one cancel message per row regardless of
    // any check box state.
    for (int i = getDataCount() - 1; i >= 0; i--) {
      OrdersConfirmT order = getOrderConfirm(i);

      // 0 sends the OCT form and 1 the OST form, both carrying the current user's password; 2 only
      // logs and sends nothing.
      switch (functionMode) {
        case 0:
          changeMessage(1, generateOct(order.getOrderNo(),
              ( (getScreen().getApplet()).getMsgM().getCurrentUser()).getPwd()));
          break;
        case 1:
          changeMessage(1, generateOst(order.getOrderNo(),
              ( (getScreen().getApplet()).getMsgM().getCurrentUser()).getPwd()));
          break;
        case 2:
          IFisdSystem.println("CANCEL ORDER PAGE IN-ACTIVE");
          break;
      }
    }
  }

  public void cancelPageConfirmText_FocusGained(FocusEvent focusEvent) {
    // Prefills the default answer and selects its single character, so the next key typed replaces
    // it.
    getCancelPageConfirmText().setText(pCancelPageDefault ? "Y" : "N");
    getCancelPageConfirmText().setSelectionStart(0);
    getCancelPageConfirmText().setSelectionEnd(1);
    getCancelPageConfirmPanel().setVisible(true);
  }

  public void cancelPageConfirmText_FocusLost(FocusEvent focusEvent) {
    getCancelPageConfirmPanel().setVisible(false);
  }

  public void cancelPageConfirmText_KeyPressed(KeyEvent keyEvent) {
    // Focus moves back to the grid before the key is examined, so the prompt hides through the
    // focus-lost handler whatever the answer.
    getOrderConfirmGrid().requestFocus();
    char key = keyEvent.getKeyChar();
    // 'Y' confirms; Enter confirms when the default answer is yes
    if (key == 'y' || key == 'Y' ||
        (pCancelPageDefault && keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
      cancelOrderPage();
    }
  }

  private void cancleOrderAll() {
    User user = (getScreen().getApplet()).getMsgM().getCurrentUser();
    int i;
    // The filter order is refreshed from the filter fields first, because the cancel-all messages
    // are built from orderConF.
    setDataFilter();
    switch (functionMode) {
      case 0:
        // Traders send a message built from the filter alone. Any other user type is treated as an
        // investor, and the cast fails for a type that is not InvestorUser.
        if (user.getUserType() == 'T') {
          changeMessage(2, generateOet(orderConF));
        } else {
          // The PIN is taken from the password field unless the investor has a saved, non-blank
          // PIN; a saved PIN is kept as it is.
          if ( ( (InvestorUser) user).isSavePin() == false ||
              ( ( (InvestorUser) user).isSavePin() == true && StringUtils.blank((
              (InvestorUser) user).getPin()))) {
            ( (InvestorUser) user).setPin(getPasswordText().getText());
          }
          changeMessage(2, generateOev(orderConF));
        }
        break;
      case 1:
        if (user.getUserType() == 'T') {
          changeMessage(2, generateOqt(orderConF));
        } else {
          if ( ( (InvestorUser) user).isSavePin() == false ||
              ( ( (InvestorUser) user).isSavePin() == true && StringUtils.blank((
               (InvestorUser) user).getPin()))) {
            ( (InvestorUser) user).setPin(getPasswordText().getText());
          }
          changeMessage(2, generateOqv(orderConF));
        }
        break;
      case 2:
        IFisdSystem.println("CANCEL ALL IN-ACTIVE");

        break;
    }
    // Every check box is cleared after the request, so the ticks do not carry over to the next
    // action.
    for (i = 0; i < CheckBox.length; i++) {
      if (getCheckBox()[i].getState()) {
        getCheckBox()[i].setState(false);
      }
    }
  }

  private void cancleOrderChoiceSelected() {
    int i, j = 0;
    OrdersConfirmT orderCancle;
    if (CheckBox != null) {

      // Rows are visited from last to first, and each ticked box is cleared as soon as its message
      // is queued.
      for (i = CheckBox.length - 1; i >= 0; i--) {
        if (CheckBox[i].getState()) {
          j++;
          orderCancle = getOrderConfirm(i);

          // In mode 0 traders send OCT with their password, and investors send OCV after the PIN
          // rule has been applied.
          switch (functionMode) {
            case 0:
              User user = (getScreen().getApplet()).getMsgM().
                  getCurrentUser();
              if (user.getUserType() == 'T') {
                changeMessage(1, generateOct(orderCancle.
                    getOrderNo(), user.getPwd()));
              }
              else {
                if ( ( (InvestorUser) user).isSavePin() == false ||
                    ( ( (InvestorUser) user).isSavePin() == true &&
                      StringUtils.blank(((InvestorUser) user).getPin()))) {
                  ( (InvestorUser) user).setPin(getPasswordText().getText()
                      );
                }

                changeMessage(1, generateOcv(orderCancle.
                    getOrderNo()));
              }
              break;

            case 1:
              User user1 = (getScreen().getApplet()).getMsgM().
                  getCurrentUser();
              // In mode 1 the OST message is built before the investor PIN is updated, so it uses
              // the password, not the PIN field.
              changeMessage(1, generateOst(orderCancle.
                  getOrderNo(), (getScreen().getApplet()).getMsgM().
                  getCurrentUser().getPwd()));
              if (user1.getUserType() == 'I' && ( ( (InvestorUser) user1).
                  isSavePin() == false ||
                  ( ( (InvestorUser) user1).isSavePin() == true &&
                    StringUtils.blank(((InvestorUser) user1).getPin())))) {
                ( (InvestorUser) user1).setPin(getPasswordText().getText()
                    );
              }
              break;

            case 2:
              IFisdSystem.println("CANCEL CHOICED SELECT IN-ACTIVE");

              break;

          }
          CheckBox[i].setState(false);

        }
      }
      if (j == i) {
        setPageCancel(1);

      }
      else {
        setPageCancel(0);
      }
    }
  }

  private void checkCancelEnable() {
    boolean haveOrderST = false;

    boolean enable = false;
    // Non-dynamic fisbrk screens allow cancel for any user whose key order zone is not 'N',
    // without checking the row or the market.
    if (!isDynamic() && isFisbrkStyle() &&
        (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone()) != 'N') {
      setCanCancel(true);
      return;
    }

    switch ( (getScreen().getApplet()).getMsgM().getCurrentUser().getUserType()) {
      case 'I':
      case 'T':
        // No row is selected, or the selection lies past the loaded orders.
        if ( (getSelectedRow() < 0 || getSelectedRow() >=
              getOrdersConfirm().length)) {
          enable = false;
        }
        else {
          OrdersConfirm ord = getOrderConfirm(getSelectedRow());
          Securities sec = SecuritiesTable.getSecBySymbol(ord.
              getSecSymbol());
          // A halted security disables cancel before its status is examined.
          if (SecurityFunction.checkHaltFlag(sec, true) !=
              OrderErrorMsg.NO_ERR) {
            enable = false;
            break;
          }
          MarketStatus MarketST = sec.getMkstatus();
          String OrderST = ord.getStatus();

          // Spaces are skipped. In fisbrk style 'P' allows cancel and 'M', 'D', 'R' or 'X' blocks
          // it, stopping the scan; any other letter allows it and scanning goes on. In fisstdx
          // style the first non-space character decides: 'C' blocks, anything else allows.
          for (int i = 0; i < OrderST.length(); i++) {
            char tmp = OrderST.charAt(i);
            if (tmp == ' ') {
              continue;
            }

            if (isFisbrkStyle()) {
              if (tmp == 'P') {
                haveOrderST = true;
                break;
              }
              else if (tmp == 'M' || tmp == 'D' ||
                       tmp == 'R' || tmp == 'X') {
                haveOrderST = false;
                break;
              }
              else {
                haveOrderST = true;
              }
            }
            else if (isFisstdxStyle()) {
              if (tmp != 'C') {
                haveOrderST = true;
                break;
              }
              else {
                haveOrderST = false;
                break;
              }
            }
          }
          // && binds tighter than ||, so the after-close flag alone enables cancel whatever the
          // market state, order status or key order zone.
          if ( (MarketST.getScCode() != 'C') &&
              (MarketST.getScCode() != 'K') &&
              (haveOrderST == true) &&
              (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone()) !=
              'N' ||
              isAfterCloseFlag()) {
            enable = true;
          }
        } // end of else
        break; // end of case USR.INV +USR.TRA
      default:
        break;
    } // end of switch
    setCanCancel(enable);
    // The "no authority" notice is shown only while the entry filter field is hidden and the
    // user's key order zone is 'N'.
    if (getEntryText().isVisible() == false) {
      if ( (getScreen().getApplet()).getMsgM().getCurrentUser().getKeyOrderZone() ==
          'N') {
        ShowConfirm("Not have Authorize to cancel order");
      }
    }
  }

  /**
   * Checks whether the cancel message can be sent. Returns TRUE when it can.
   */
  @Override
  protected boolean checkCancelMessage(int index, MessageBase msg) {
    return true;
  }

  private void checkChangeAccountEnable() {

    boolean haveOrderST = false;
    boolean enable = false;
    // Changing the account is considered only on dynamic or non-fisbrk screens, and never after
    // close.
    if ((isDynamic() || !isFisbrkStyle()) && !isAfterCloseFlag()) {
      switch ( (getScreen().getApplet()).getMsgM().getCurrentUser().getUserType()) {
        case 'I':
        case 'T':
          if ( (getSelectedRow() < 0 || getSelectedRow() >=
                getOrdersConfirm().length)) {
            enable = false;
          }
          else {

            String OrderST = getOrderConfirm(getSelectedRow()).getStatus();
            long OrderVolMach = getOrderConfirm(getSelectedRow()).
                getMatchVolume();
            // An empty status ends the check here.
            if (OrderST.length() < 1) {
              return;
            }

            // Orders starting with "A", "XS", "XB", or "X" without matched
            // volume cannot change account. Otherwise go through each char
            // of the status to see if it is valid.
            if ( (OrderST.charAt(0) == 'A') ||
                ( (OrderST.charAt(0) == 'X') && (OrderST.charAt(1) == 'S')) ||
                ( (OrderST.charAt(0) == 'X') && (OrderST.charAt(1) == 'B')) ||
                ( (OrderST.charAt(0) == 'X') && (OrderVolMach == 0))) {
              return;
            }
            // fisbrk style blocks on 'D' or 'R'; fisstdx style blocks on 'C' or 'R'. Any other
            // non-space character allows the change.
            for (int i = 0; i < OrderST.length(); i++) {
              char tmp = OrderST.charAt(i);
              if (tmp == ' ') {
                continue;
              }

              if (isFisbrkStyle()) {
                if (tmp == 'D' ||
                    tmp == 'R') {
                  haveOrderST = false;
                  break;
                }
                else {
                  haveOrderST = true;
                }
              }
              else if (isFisstdxStyle()) {
                if (tmp == 'C' || tmp == 'R') {
                  haveOrderST = false;
                  break;
                }
                else {
                  haveOrderST = true;
                }
              }
            }
            if (haveOrderST == true) {
              enable = true;
            }
          }

          break;
        default:
          break;
      }
    }
  }

  private void checkChangePriceEnable() {
    boolean haveOrderST = false;

    boolean enable = false;
    // Changing the price follows the same screen and after-close gate as changing the account.
    if ((isDynamic() || !isFisbrkStyle()) && !isAfterCloseFlag()) {
      switch ( (getScreen().getApplet()).getMsgM().getCurrentUser().getUserType()) {
        case 'I':
        case 'T':
          if ( (getSelectedRow() < 0 || getSelectedRow() >=
                getOrdersConfirm().length)) {
            enable = false;
          }
          else {
            OrdersConfirm ord = getOrderConfirm(getSelectedRow());
            Securities sec = SecuritiesTable.getSecBySymbol(ord.
                getSecSymbol());
            MarketStatus MarketST = sec.getMkstatus();
            String OrderST = ord.getStatus();

            // Go through each char of string to see if valid status.
            // A status of "M", "X", "D" or "R" (fisbrk) or "C" (fisstdx)
            // means the price cannot be changed.
            for (int i = 0; i < OrderST.length(); i++) {
              char tmp = OrderST.charAt(i);
              if (tmp == ' ') {
                continue;
              }
              if (isFisbrkStyle()) {
                if (tmp == 'M' || tmp == 'X' ||
                    tmp == 'D' || tmp == 'R') {
                  haveOrderST = false;
                  break;
                }
                else {
                  haveOrderST = true;
                }
              }
              else if (isFisstdxStyle()) {
                if (tmp == 'C') {
                  haveOrderST = false;
                  break;
                }
                else {
                  haveOrderST = true;
                }
              }
            }
            // Market codes 'I', 'C', 'K' and 'H' block a price change even when the order status
            // allows it.
            if ( (MarketST.getScCode() != 'I') &&
                (MarketST.getScCode() != 'C') &&
                (MarketST.getScCode() != 'K') &&
                (MarketST.getScCode() != 'H') &&
                (haveOrderST == true)) {
              enable = true;
            }
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Returns true for digits, '.' and editing or navigation keys.
   */
  private boolean checkKeyDigit(KeyEvent e) {
    // A key is rejected only when it matches none of the listed keys and is not a digit. The
    // period is compared by its key char, not by its key code.
    if ( (e.getKeyCode() != KeyEvent.VK_ENTER) &&
        (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) &&
        (e.getKeyCode() != KeyEvent.VK_TAB) &&
        (e.getKeyCode() != KeyEvent.VK_DELETE) &&
        (e.getKeyCode() != KeyEvent.VK_RIGHT) &&
        (e.getKeyCode() != KeyEvent.VK_LEFT) &&
        (e.getKeyCode() != KeyEvent.VK_ESCAPE) &&
        (e.getKeyChar() != KeyEvent.VK_PERIOD) &&
        (e.getKeyCode() != KeyEvent.VK_UP) &&
        (e.getKeyCode() != KeyEvent.VK_DOWN) &&
        (e.getKeyCode() != KeyEvent.VK_PAGE_DOWN) &&
        (e.getKeyCode() != KeyEvent.VK_PAGE_UP) &&
        (e.getKeyCode() != KeyEvent.VK_SHIFT) &&
        (!Character.isDigit(e.getKeyChar()))) {
      return false;
    }
    return true;
  }

  /**
   * Returns true for letters and editing or navigation keys.
   */
  private boolean checkKeyLetter(KeyEvent e) {
    // The same key list as checkKeyDigit, without the period, with letters allowed in place of
    // digits.
    if ( (e.getKeyCode() != KeyEvent.VK_ENTER) &&
        (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) &&
        (e.getKeyCode() != KeyEvent.VK_TAB) &&
        (e.getKeyCode() != KeyEvent.VK_DELETE) &&
        (e.getKeyCode() != KeyEvent.VK_RIGHT) &&
        (e.getKeyCode() != KeyEvent.VK_LEFT) &&
        (e.getKeyCode() != KeyEvent.VK_ESCAPE) &&
        (e.getKeyCode() != KeyEvent.VK_SHIFT) &&
        (e.getKeyCode() != KeyEvent.VK_UP) &&
        (e.getKeyCode() != KeyEvent.VK_DOWN) &&
        (e.getKeyCode() != KeyEvent.VK_PAGE_DOWN) &&
        (e.getKeyCode() != KeyEvent.VK_PAGE_UP) &&
        (!Character.isLetter(e.getKeyChar()))) {
      return false;
    }
    return true;
  }

  public void checkMode(boolean showfilter, boolean doOperate) {
    setEnableTextCM(showfilter, doOperate);

    // If any configured operation is not one of DefaultOperation, the whole list is replaced with
    // the defaults.
    if (!this.checkValidOperation(this.getOperationSettings())) {
      this.setOperationSettings(DefaultOperation);
    }
  }

  /**
   * Checks whether the request message can be sent. Returns TRUE when it can.
   */
  @Override
  protected boolean checkRequestMessage(int index, MessageBase msg) {
    return true;
  }

  /**
   * This method is to check if given account is valid or not
   *
   * @param account String
   * @return boolean
   */
  public boolean checkValidAccount(String account) {
    // A null or blank account is accepted, so an empty filter passes.
    if (account == null || account.trim().equals("")) {
      return true;
    }

    boolean valid = false;
    // In mode 'C' the current user is cast to TraderUser and the invalid-account dialog flag is
    // set around the check.
    if (mode == 'C') {
      User currentUser = MsgManager.getInstance().getCurrentUser();
      ( (TraderUser) currentUser).setNotShowInvalidAccDlg(true);
      valid = ( (BaseOrderScreen) getScreen()).checkValidAccount(account);
      ( (TraderUser) currentUser).setNotShowInvalidAccDlg(true);
    }
    else {
      valid = ( (BaseOrderScreen) getScreen()).checkValidAccount(account);
    }

    return valid;
  }

  private boolean checkValidOperation(String[] operation) {
    boolean result = true;

    // The outer loop stops at the first entry that matches no default. Matching ignores case, so
    // "c" passes. An empty array counts as valid.
    for (int i = 0; (i < operation.length) && result; i++) {
      String tmp = operation[i];
      for (int j = 0; j < DefaultOperation.length; j++) {
        if (Compare.equalsIgnoreCase(tmp, DefaultOperation[j])) {
          result = true;
          break;
        }
        result = false;
      }
    }
    return result;
  }

  /**
   * For check if have case for request message .
   *
   * @return false - for exception case. true - for normal case.
   */
  public boolean chkCaseForReqMsg() {
    // Returns false only when every listed condition holds at once.
    if ( (orderConF.getSecSymbol().equalsIgnoreCase("") &&
          !orderConF.getSecSymbol().equalsIgnoreCase("") &&
          orderConF.getSide() != 'B' &&
          orderConF.getSide() != 'S' &&
          orderConF.getSide() != 'A' &&
          !orderConF.getOrderPrice().equalsIgnoreCase("") &&
          orderConF.getOrderPrice().equalsIgnoreCase(""))) {

      return false;
    }
    else {
      return true;
    }
  }

  public void chkPage() {
    // Without the expanding flag, each call returns the view to the first page.
    if (! (xpand_flag)) {
      page = 1;
    }
  }

  /**
   * Clears the grid, the selected symbol and the data count.
   */
  @Override
  public void clear() {
    clearPanel();
    secSymbol = null;
    // The data count is reset after the grid, so the panel reports no rows.
    setDataCount(0);
  }

  /**
   * This method is to clear all check box
   */
  public void clearCheckBox() {
    if (! (isDynamic())) {

      // Check boxes are removed only in modes 'C' and 'L', and labels only in 'S', 'O', 'T' and
      // 'B'. Dynamic screens keep both.
      if (CheckBox != null && (getMode() == 'C' ||
          getMode() == 'L')) {
        for (int i = CheckBox.length - 1; i >= 0; i--) {
          getCheckBoxGrid().remove(CheckBox[i]);
        }
      }
      else if (LabelField != null && (getMode() == 'S' ||
                                      getMode() == 'O' ||
                                      getMode() == 'T' ||
                                      getMode() == 'B')) {
        // Removal runs from the last component to the first.
        for (int i = LabelField.length - 1; i >= 0; i--) {
          getCheckBoxGrid().remove(LabelField[i]);
        }
      }
    }
  }

  /**
   * Hides the filter fields and the label panel and enables the grid.
   */
  public void clearFillter() {
    // All filter inputs are hidden and the grid is re-enabled for selection.
    setBackground(Color.black);
    getLabelPanel().setVisible(false);
    getSymbolText().setVisible(false);
    getSideText().setVisible(false);
    getPriceText().setVisible(false);
    getAccountText().setVisible(false);
    getOrderNoText().setVisible(false);
    getSTText().setVisible(false);
    getQTText().setVisible(false);
    getEntryText().setVisible(false);
    getPutTroughText().setVisible(false);
    getServiceTypeText().setVisible(false);
    getActiveText().setVisible(false);
    getAOText().setVisible(false);
    getOrderConfirmGrid().setEnabled(true);
  }

  /**
   * Resets the filter order to its empty values.
   */
  public void clearOrderConF() {

    orderConF.setSecSymbol("");

    // 'A' marks the side filter as matching any side; it is stored in the field and in the filter
    // order.
    setSide('A');
    orderConF.setSide(side);

    orderConF.setOrderPrice("");
    orderConF.setAccID("");
    // 0 marks no order number filter, and ' ' no quote filter.
    orderConF.setOrderNo(0L);
    orderConF.setStatus("");
    orderConF.setQuote(' ');
    orderConF.setEnterID("");
    orderConF.setMktOrder("");
  }

  /**
   * Clears the colors and contents of every grid cell.
   */
  public void clearPanel() {
    // Repainting is paused while every cell is reset, so the grid is not redrawn cell by cell. It
    // is turned back on even when a cell update throws.
    setRepaint(false);

    try {
      for (int row = 0; row < getOrderConfirmGrid().getNumberOfRows(); row++) {
        for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns();
             col++) {
          getOrderConfirmGrid().setCellBackColor(row, col, null);
          getOrderConfirmGrid().setCellForeColor(row, col, null);
          getOrderConfirmGrid().setGridCell(row, col, null);
        }
      }
    }
    catch (Exception e) {
      IFisdSystem.println(
          "Catch Exception in AOrderConfirmTPanel : clearPanel");
    }
    setRepaint(true);
  }

  /**
   * clear state of CheckBox
   */
  private void clearStateCheckBox() {
    if (! (isDynamic())) {

      if ( ( (getMode() == 'C' || getMode() == 'L') &&
            CheckBox != null)) {
        for (int i = 0; i < CheckBox.length; i++) {
          if (getCheckBox()[i].getState()) {
            getCheckBox()[i].setState(false);
          }
        }
      }
    }
  }

  /**
   * Resets the values of the filter fields.
   */
  public void clearTFValue() {
    getSymbolText().setText("");
    getPriceText().setText("");
    getAccountText().setText("");
    getOrderNoText().setText("");
    getSTText().setText("");
    getQTText().setText("");
    getEntryText().setText("");
    // The side selector goes back to its first entry, and put-through to index 0 with a blank
    // code.
    getSideText().setText(getSideText().getStringList()[0]);
    getPutTroughText().setSelectedChoiceIndex(0);
    setPutTrough(' ');
    getServiceTypeText().setText("");
    // The active field is reset to a single space, not to an empty string.
    getActiveText().setText(" ");
    getAOText().setText("");
  }

  /**
   * Returns true when the status code is 4 and a market order number is given.
   *
   * @param statusCode int
   * @param mktOrderNo String
   * @return boolean
   */
  public boolean compareColorBySideRecheck(int statusCode, String mktOrderNo) {
    // For example, (4, "123") returns true, while (4, "  ") and (3, "123") return false.
    if (statusCode == 4) {
       
        if( !StringUtils.blank(mktOrderNo) ){
            return true;
        }

    }
    return false;
  }

  public void changeAccButton_ActionEvents() {
    // A row is valid only within the number of grid rows. The chosen order is handed to the
    // applet, then a synthetic key press carrying the "ChangeAcc" key code is dispatched so the
    // applet's key handling opens the action.
    if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
      getScreen().getApplet().setOrderObject(getOrderData());
      KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                                       getKeyCode("ChangeAcc"), ' ');
      getScreen().getApplet().dispatchEvent(genEvent);
    }
    else {
      InfoDialog.showInfoDialog("Operation Error",
                                showChangeAccountErrorText());
      errorDialog.requestFocus();

    }
  }

  public void changePriceButton_ActionEvents() {
    if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
      getScreen().getApplet().setOrderObject(getOrderData());
      // The same handoff as changing the account, using the "ChangePrice" key code.
      KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                                       getKeyCode("ChangePrice"), ' ');
      getScreen().getApplet().dispatchEvent(genEvent);
    }
    else {
      InfoDialog.showInfoDialog("Operation Error", showChangePriceErrorText());
      errorDialog.requestFocus();
    }
  }
}
