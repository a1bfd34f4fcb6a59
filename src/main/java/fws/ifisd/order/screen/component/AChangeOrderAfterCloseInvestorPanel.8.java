package fws.ifisd.order.screen.component;

import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.GroupStatus;
import fws.ifisd.market.data.GroupStatusTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.security.PinRule;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Panel for changing orders after market close: session choice, PIN entry,
 * stock and side input handling, and checks for the after-close trading period.
 */
public class AChangeOrderAfterCloseInvestorPanel
    extends BaseOrderPanel {
  
  public int state = 0;
  private boolean ready_to_send = false;

  private Choice sessionChioce = null;
  private Label pinLabel = null;
  private Panel pinPanel = null;
  private TextFixLength pinText = null;
  private Label pinErrorLabel = null;

  private TextAutoPanel stockText = null;
  private ChoiceText sideText = null;
  private String[] sideList = {"BUY", "SELL"};
 
  private String secSymbol = "";
  private String side = "";

 
    /**
     * This validates only the last field of the time string: seconds in "HH:MM:SS", minutes in
     * "HH:MM", or the whole string otherwise. isHH selects the range 0–23 instead of 0–59.
     * Example: "12:75" with isHH false returns false. Input that is not numeric throws
     * NumberFormatException.
     */
    public boolean isValidHHMM(boolean isHH, String chkTime) {
      int time;
      if (chkTime.length() == 8 && chkTime.charAt(2) == ':' &&
          chkTime.charAt(5) == ':') {
        time = Integer.parseInt(chkTime.substring(6));
      }
      else if (chkTime.length() == 5 && chkTime.charAt(2) == ':') {
        time = Integer.parseInt(chkTime.substring(3));
      }
      else {
        time = Integer.parseInt(chkTime);
      }

      if (isHH) {
        return (time >= 0 && time < 24);
      }
      else {
        return (time >= 0 && time < 60);
      }
    }

    /**
     * Selecting all the text before taking focus lets the next keystroke replace the old value.
     */
    public void setFocusAtTF(TextField setTF) {
      if (setTF == null) {
        IFisdSystem.println("Error! can't request focus at component");
        return;
      }
      setTF.setSelectionStart(0);
      setTF.setSelectionEnd(setTF.getText().length());
      setTF.requestFocus();
    }

    /**
     * This accepts only exactly "HH:MM:SS" with HH 0–23 and MM, SS 0–59; null or any other shape
     * returns false. Example: "23:59:60" is rejected. Non-digit parts throw NumberFormatException.
     */
    public boolean chkValidForTime(String chkTime) {
      boolean valid = false;
      if (chkTime == null) {
        return false;
      }
      if (chkTime.length() == 8 && chkTime.charAt(2) == ':' &&
          chkTime.charAt(5) == ':') {
        int HH = Integer.parseInt(chkTime.substring(0, 2));
        int MM = Integer.parseInt(chkTime.substring(3, 5));
        int SS = Integer.parseInt(chkTime.substring(6));
        if (HH >= 0 && MM >= 0 && SS >= 0 && HH < 24 && MM < 60 && SS < 60) {
          valid = true;
        }
      }
      return valid;
    }

    /**
     * Lengths 3 and 5 get the same caret position as the default case, so the caret always goes to
     * the end of value.
     */
    public void setCaretPositionOfTF(TextField setTF, String value) {
      if (value == null) {
        return;
      }
      int position = 0;
      switch (value.length()) {
        case 3:
          position = 3;
          break;
        case 5:
          position = 5;
          break;
        default:
          position = value.length();
          break;
      }
      setTF.setCaretPosition(position);
    }

    /**
     * The choice starts hidden. It is filled with sessions only after a stock has been accepted.
     */
    private Choice getsessionChioce() {
      if (sessionChioce == null) {
        try {
          sessionChioce = new java.awt.Choice();
          sessionChioce.setName("sessionChioce");
          sessionChioce.setBackground(Color.white);
          sessionChioce.setBounds(378, 3, 80, 20);
          sessionChioce.setVisible(false);
          sessionChioce.setForeground(Color.black);
          sessionChioce.setFont(new Font("Arial", Font.BOLD, 12));
        }
        catch (Throwable exception) {
          handleException(exception);
        }
      }
      return sessionChioce;
    }

    private void connEtoC22(java.awt.event.KeyEvent
                                                newEventKeyEvent) {
      try {
        sessionChoice_KeyPressed(newEventKeyEvent);
      }
      catch (Throwable exception) {
        handleException(exception);
      }
    }

    private void connEtoC24(java.awt.event.KeyEvent
                                                 newEventKeyEvent) {
      try {
        sessionChoice_KeyReleased(newEventKeyEvent);
      }
      catch (Throwable exception) {
        handleException(exception);
      }
    }

    private void sessionChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
      switch (keyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_ENTER:
        case java.awt.event.KeyEvent.VK_RIGHT:
          // A blank selection sends Enter or Right back to state 13 instead of advancing to 100.
          // ready_to_send is cleared in both cases, so it must be set again before sending.
          if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
            getaOrderEntryControl().setCondSession(getsessionChioce().
                getSelectedItem());
            getEntryStopConditionGrid().setGridCell(0, 3, getsessionChioce().
                getSelectedItem().
                trim());
            state = 100;
          }
          else {
            state = 13;
          }
          ready_to_send = false;
          setStateComponent();
          break;

        // Left records a non-blank selection the same way Enter does, then always returns to state
        // 13.
        case java.awt.event.KeyEvent.VK_LEFT:
          if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
            getaOrderEntryControl().setCondSession(getsessionChioce().
                getSelectedItem());
            getEntryStopConditionGrid().setGridCell(0, 3, getsessionChioce().
                getSelectedItem().
                trim());
          }

          state = 13;
          setStateComponent();
          break;
      }
    }

    private void sessionChoice_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    }
   
    public Label getPinLabel() {
      if (pinLabel == null) {
        try {
          pinLabel = new java.awt.Label();
          pinLabel.setName("PinLabel");
          pinLabel.setText("Please input PIN :");
          pinLabel.setBounds(5, 0, 110, 20);
          pinLabel.setForeground(Color.yellow);
          pinLabel.setFont(new Font("Arial", Font.BOLD, 14));
         
        }
        catch (Throwable exception) {
          
          handleException(exception);
        }
      }
      return pinLabel;
    }

    public Panel getPinPanel() {
      if (pinPanel == null) {
       
        try {
          pinPanel = new java.awt.Panel();
          pinPanel.setName("PinPanel");
          pinPanel.setLayout(null);
          pinPanel.setBounds(0, 120, 800, 20);
          pinPanel.add(getPinLabel(), getPinLabel().getName());
          pinPanel.add(getPinText(), getPinText().getName());
          pinPanel.add(getPinErrorLabel(), getPinErrorLabel().getName());
         
        }
        catch (Throwable exception) {
         
          handleException(exception);
        }
      }
      return pinPanel;
    }

    public TextFixLength getPinText() {
      if (pinText == null) {
        try {
          pinText = new fws.ifisd.base.screen.component.TextFixLength();
          pinText.setName("PinText");
          pinText.setEchoChar('*');
          pinText.setBounds(120, 0, 100, 20);
          // The PIN field accepts at most 10 characters and echoes '*'.
          pinText.setMaxLength(10);
        }
        catch (Throwable exception) {
          handleException(exception);
        }
      }
      return pinText;
    }

    public void pinText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
      if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
        String pin = getPinText().getText();
        if (!StringUtils.blank(pin)) {
          // The PIN is stored on the current user before the rule check, so a PIN that fails the
          // check is still kept when isKeepCustPin is on.
          if (IFisScreenParameter.getSelf().isKeepCustPin()) {
            ( (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).
                setPin(getPinText().getText());
          }
          // PIN 비밀번호 체크 룰
          boolean passCheckPassword = true;
          // A non-zero result from PinRule rejects the PIN. The error label then stays visible and
          // the state does not advance.
          int result = PinRule.checkPassword(0, getPinText().getText().trim());
           if (result != 0) {
            getPinErrorLabel().setVisible(true);
            passCheckPassword = false;
          }
          if (passCheckPassword) {
            getPinErrorLabel().setVisible(false);
            getPinPanel().setVisible(false);
            state = 100;
            setStateComponent();
          }
        }
      }
      else {
        // Any key other than Enter hides the PIN error, so it disappears as soon as the user
        // starts editing.
        getPinErrorLabel().setVisible(false);
        if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT ||
            keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_TAB) {

        }
        else if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {

        }
      }
    }

    public Label getPinErrorLabel() {
      if (pinErrorLabel == null) {
        try {
          pinErrorLabel = new java.awt.Label();
          pinErrorLabel.setName("PinErrorLabel");
          pinErrorLabel.setText("");
          pinErrorLabel.setBounds(240, 0, 150, 20);
        }

        catch (Throwable exception) {
          handleException(exception);
        }
      }
      return pinErrorLabel;
    }

    /**
     * Null or empty messages are skipped. Otherwise the message is logged with the account and
     * symbol so the entry can be traced.
     */
    private void writeErrorFromClient(String msg){
      if (msg == null) {
        return;
      }
      if (msg.length() == 0) {
        return;
      }
      String acc="",symbol="" ;
      acc = getAccountText().getText();
      symbol = "Symbol: ";
      symbol += getsInstrumentText().getText();
      IFisdSystem.printerr(getScreen().getScreenClassName(),acc + " " + symbol +" "+msg);

    }

    public void logMsg(OrderMessageBase msg) {
      if (msg instanceof Oot){
        Oot oot = (Oot)msg;
        IFisdSystem.printerr(getScreen().getScreenClassName(),"\t\t");
        IFisdSystem.printerr("","************************* CHANGE AFTER CLOSE ORDER TRADER ******************************\t\t");
        IFisdSystem.printerr("","CustID:  "+oot.getAccountID()+"  " +"A/O:  "+oot.getTraderID() +"\t\t");
        // Order type 'P' is logged as OPEN, and every other type as CLOSE.
        IFisdSystem.printerr("","ORDER NO#:  "+oot.getOrderNo()+"  "+(oot.getOrderType() == 'P' ? "OPEN  " : "CLOSE  ")+"  INSTRUMENT:  "+getaOrderEntryControl().getSecSymbol()+"  VOLUME:  "+oot.getVolume()+"  PRICE:  "+oot.getPrice()+"  SHOW PRICE:  "+oot.getShowPrice()+"\t\t");
        IFisdSystem.printerr("","CONDITION:  "+oot.getCondition()+"  PUBLISH:  "+oot.getPublish());
        IFisdSystem.printerr("","SERVICE TYPE:  "+oot.getServiceType()+"\t\t");
        // Empty stop fields are written as placeholders so every log record keeps the same layout.
        IFisdSystem.printerr("","STOP CONDITION:  "+(oot.getStopInstrument().length() > 0 ? oot.getStopInstrument() : "No Stop Confition")+"  PRICE STOP CONDITION:  "+(oot.getStopPrice().length() > 0 ? oot.getStopPrice() : "\t\t 0.00"));
        IFisdSystem.printerr("","****************************************************************************************");
      }
    }

    public fws.ifisd.market.screen.component.TextAutoPanel
        getStockText() {
      if (stockText == null) {
        try {
          stockText = new fws.ifisd.market.screen.component.TextAutoPanel();
          stockText.setName("stockText");
          stockText.setFont(new Font("Arial", Font.BOLD, 14));
          stockText.setEnableKeyArrow(true);
          stockText.setVisible(false);
          stockText.setHotKeyType(1);
          stockText.setBackground(Color.white);
          stockText.setForeground(Color.black);
          stockText.setMaxLength(20);
        }catch (Throwable exception) {
          handleException(exception);
        }
      }
      return stockText;
    }

    public void stockText_KeyPressed(java.awt.event.KeyEvent newEventKeyEvent) {
      switch (newEventKeyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_ENTER:
        case java.awt.event.KeyEvent.VK_RIGHT: {
          // Enter and Right do nothing unless the symbol now typed is in the after-close period.
          // The field keeps focus and the state stays the same.
          if (!isATCPeriod()) {
            break;
          }

          String oldStock = getaOrderEntryControl().getSecSymbol();
          if (getaOrderEntryControl().setStock(getStockText().getText())) {
            getMarket3PricePanel1().setSecSymbol(getStockText().getText().
                                                 trim());
            getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().
                                                 trim());
            Securities sec = null;
            sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
            if (sec != null) {
              // Price entry always allows at least two decimals, even when the security is quoted
              // with fewer.
              if (sec.getDecInPrice() < 2){
                getPriceText().setLenghtDecimal(2);
              } else {
                getPriceText().setLenghtDecimal(sec.getDecInPrice());
              }
            }

            // This uses sec without the null check applied just above it. The floor and ceiling
            // are formatted with the security's own decimal count, not the minimum of 2 used for
            // price entry.
            getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
            getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));

            // The price is reset only when the symbol actually changed, compared without regard to
            // case or surrounding spaces. Re-entering the same stock keeps the price the user
            // typed.
            if (!getaOrderEntryControl().getSecSymbol().trim().equalsIgnoreCase(oldStock.trim())) {
                getaOrderEntryControl().setPrice(0.0);
                getEntryAlterOrderGrid().setGridCell(0, 3, "");
                getPriceText().setText("");
            }

            // When the group has no GroupStatus, this branch looks for one at groupno - 3 and then
            // at each lower group down to 1. It stops at the first group with a status entry
            // containing "ON" and uses that group's session list. If no group matches, the session
            // choice keeps whatever items it had before.
            GroupStatus gs = GroupStatusTable.getGroupStatus(sec.getGroupno());
            if (gs != null) {
               String[] arrGs = gs.getPossibleMarketStatus();
               getsessionChioce().removeAll();

               String mkstate = sec.getMkstatus().getShortMarketCode();
               int idxstate = 0;
               for (int idx = 0; idx < arrGs.length; idx++) {
                  if (arrGs[idx].equals(mkstate)) {
                     idxstate = idx;
                     break;
                  }
               }

               //Stock Symbol == ATC Period
               if (isATCPeriod()) {
                  // During the after-close period, every possible status except the first (index
                  // 0) is offered. The stock's current status is not used here.
                  for (int idx = 1; idx < arrGs.length; idx++) {
                     getsessionChioce().addItem(arrGs[idx]);
                  }
               } else {
                  // Outside after-close, only statuses after the stock's current one are offered.
                  // Example: with statuses [A, B, C] and current B, only C is listed. If the
                  // current status is not in the list, idxstate stays 0, so everything from index
                  // 1 on is offered.
                  for (int idx = idxstate + 1; idx < arrGs.length; idx++) {
                     getsessionChioce().addItem(arrGs[idx]);
                  }
               }

            } else {
               // no status for this group: use the nearest lower group with an "ON" session
               boolean found = false;
               // The search starts three groups below the security's own group. If groupno is 3 or
               // less, the loop body never runs and the session choice is left unchanged.
               for (int i = (int)sec.getGroupno() - 3; i > 0; i--) {
                  GroupStatus gsArr = GroupStatusTable.getGroupStatus(i);
                  String[] arrGrp = gsArr.getPossibleMarketStatus();
                  for (int j = 0; j <  arrGrp.length; j++) {
                     if (arrGrp[j].indexOf("ON") != -1) {
                        found = true;
                        break;
                     }
                  }

                  if (found) {
                     getsessionChioce().removeAll();

                     String mkstate = sec.getMkstatus().getShortMarketCode();
                     int idxstate = 0;
                     for (int idx = 0; idx < arrGrp.length; idx++) {
                        if (arrGrp[idx].equals(mkstate)) {
                           idxstate = idx;
                           break;
                        }
                     }

                     //Stock Symbol == ATC Period
                     if (isATCPeriod()) {
                        for (int idx = 1; idx < arrGrp.length; idx++) {
                           getsessionChioce().addItem(arrGrp[idx]);
                        }
                     } else {
                        for (int idx = idxstate + 1; idx < arrGrp.length; idx++) {
                           getsessionChioce().addItem(arrGrp[idx]);
                        }
                     }
                     found = false;
                     break;
                  }
               }
            }

            // After a valid stock, Enter or Right moves to state 3. Left runs the same lookups but
            // goes back to state 1. An invalid stock always returns to state 2.
            state = 3;
          }
          else { // if(getaOrderEntryControl().setStock(getStockText().getText()))

            getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
            showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
            state = 2;
          }
          setStateComponent();
          break;
        }

        case java.awt.event.KeyEvent.VK_LEFT: {

          String oldStock1 = getaOrderEntryControl().getSecSymbol();
          // Left applies the stock exactly as Enter does, but it does not require the after-close
          // period first. This lets the user step back while still keeping what was typed.
          if (getaOrderEntryControl().setStock(getStockText().getText())) {
            getMarket3PricePanel1().setSecSymbol(getStockText().getText().
                                                 trim());
            getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().
                                                 trim());
            Securities sec = null;
            sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
            if (sec != null) {
              if (sec.getDecInPrice() < 2){
                getPriceText().setLenghtDecimal(2);
              } else {
                getPriceText().setLenghtDecimal(sec.getDecInPrice());
              }
            }

            getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
            getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));

            if (!getaOrderEntryControl().getSecSymbol().trim().equalsIgnoreCase(oldStock1.trim())) {
                getaOrderEntryControl().setPrice(0.0);
                getEntryAlterOrderGrid().setGridCell(0, 3, "");
                getPriceText().setText("");
            }

            GroupStatus gs = GroupStatusTable.getGroupStatus(sec.getGroupno());
            if (gs != null) {
               String[] arrGs = gs.getPossibleMarketStatus();
               getsessionChioce().removeAll();

               String mkstate = sec.getMkstatus().getShortMarketCode();
               int idxstate = 0;
               for (int idx = 0; idx < arrGs.length; idx++) {
                  if (arrGs[idx].equals(mkstate)) {
                     idxstate = idx;
                     break;
                  }
               }

               //Stock Symbol == ATC Period
               if (isATCPeriod()) {
                  for (int idx = 1; idx < arrGs.length; idx++) {
                     getsessionChioce().addItem(arrGs[idx]);
                  }
               } else {
                  for (int idx = idxstate + 1; idx < arrGs.length; idx++) {
                     getsessionChioce().addItem(arrGs[idx]);
                  }
               }
            } else {
               // no status for this group: use the nearest lower group with an "ON" session
               boolean found = false;
               for (int i = (int)sec.getGroupno() - 3; i > 0; i--) {
                  GroupStatus gsArr = GroupStatusTable.getGroupStatus(i);
                  String[] arrGrp = gsArr.getPossibleMarketStatus();
                  for (int j = 0; j <  arrGrp.length; j++) {
                     if (arrGrp[j].indexOf("ON") != -1) {
                        found = true;
                        break;
                     }
                  }

                  if (found) {
                     getsessionChioce().removeAll();

                     String mkstate = sec.getMkstatus().getShortMarketCode();
                     int idxstate = 0;
                     for (int idx = 0; idx < arrGrp.length; idx++) {
                        if (arrGrp[idx].equals(mkstate)) {
                           idxstate = idx;
                           break;
                        }
                     }

                     //Stock Symbol == ATC Period
                     if (isATCPeriod()) {
                        for (int idx = 1; idx < arrGrp.length; idx++) {
                           getsessionChioce().addItem(arrGrp[idx]);
                        }
                     } else {
                        for (int idx = idxstate + 1; idx < arrGrp.length; idx++) {
                           getsessionChioce().addItem(arrGrp[idx]);
                        }
                     }
                     found = false;
                     break;
                  }
               }
            }
            state = 1;
          }
          else { // if(getaOrderEntryControl().setStock(getStockText().getText()))

            getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
            showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
            state = 2;
          }
          setStateComponent();

          break;
        }

        default:
          break;
      }

    }

    public void stockText_KeyReleased(java.awt.event.KeyEvent
                                      newEventKeyEvent) {
      switch (newEventKeyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_LEFT: {
          setStateComponent();

          break;
        }

        default:
          break;
      }

    }

    public ChoiceText getSideText() {
      if (sideText == null) {
        try {
          sideText = new fws.ifisd.base.screen.component.ChoiceText();
          sideText.setName("sideText");
          sideText.setFont(new Font("Arial", Font.BOLD, 14));
          sideText.setVisible(false);
          sideText.setBackground(Color.white);
          sideText.setForeground(Color.black);
          sideText.setChoiceList(sideList);
          sideText.setIndex(0);
        }
        catch (Throwable exception) {
          handleException(exception);
        }
      }
      return sideText;
    }

    public void sideText_KeyPressed(java.awt.event.KeyEvent newEventKeyEvent) {
      switch (newEventKeyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_ENTER:
        case java.awt.event.KeyEvent.VK_RIGHT: {
          // This local variable shadows the field side. The field itself is only changed through
          // setSide.
          String side = getSideText().getText().trim();

          // A blank side returns to state 1 without changing the side already stored.
          if (StringUtils.blank(side)) {
            state = 1;
            setStateComponent();
            return;
          }
          else if (sideList[0].equalsIgnoreCase(side)) {
            setSide("B");
            getEntryAlterOrderGrid().
                setGridCell(0, 0,
                            sideList[0]);
          }
          else if (sideList[1].equalsIgnoreCase(side)) {
            setSide("S");
            getEntryAlterOrderGrid().
                setGridCell(0, 0,
                            sideList[1]);
          }
          
          // If the text matches neither BUY nor SELL, the side kept from earlier is sent on
          // unchanged and the flow still moves to state 2.
          getaOrderEntryControl().setSide(getSide()+"");
          // The stock field is refilled from the grid's symbol cell so the next step starts with
          // the current symbol.
          getStockText().setText(getEntryAlterOrderGrid().getGridCell(0, 1));
          state = 2;
          setStateComponent();
          break;

        }
        case java.awt.event.KeyEvent.VK_LEFT: {
          state = 1;
          setStateComponent();
          break;
        }

        default:
          break;
      }

    }

    public void sideText_KeyReleased(java.awt.event.KeyEvent
                                         newEventKeyEvent) {
      switch (newEventKeyEvent.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_LEFT: {
          state = 1;
          setStateComponent();
          break;
        }

        default:
          break;
      }

    }

   

    public String getSecSymbol() {
      return secSymbol;
    }

    public void setSecSymbol(String secSymbol) {
      this.secSymbol = secSymbol;
    }

    public String getSide() {
      return side;
    }

    public void setSide(String side) {
      this.side = side;
    }

    /**
     * This is true only when the security typed in the stock field exists and its status code
     * counts as after-close. An unknown symbol gives false.
     */
    private boolean isATCPeriod() {
      MarketStatus mkStatus = null;
      Securities sec = SecuritiesTable.getSecBySymbol(getStockText().getText().trim());
     if (sec == null) {
         return false;
       }
       mkStatus = sec.getMkstatus();

        if (mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.
            getScCode())) {
         return true;
       } else {
         return false;
       }

 }

    /**
     * This is the same check as isATCPeriod, but it uses the stop-condition instrument field.
     */
    private boolean isATCPeriodStop() {
       MarketStatus mkStatus = null;
        Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText().trim());
        if (sec == null) {
          return false;
        }
        mkStatus = sec.getMkstatus();

       if (mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
         return true;
      } else {
         return false;
       }
 }

    /**
     * This returns the trimmed values from arr1 that also appear in arr2, in arr1's order.
     * Example: [" A","B"] and ["B","C"] give ["B"]. A value matching several entries in arr2 is
     * repeated, and values containing commas would be split apart. No match gives an empty array.
     */
    private String[] intersectForeach(String[] arr1, String[] arr2) {
    StringBuffer session = new StringBuffer();
    for (int i = 0; i < arr1.length; i++) {
      for (int r = 0; r < arr2.length; r++) {
        if (arr1[i].trim().equals(arr2[r].trim())) {
          session.append(arr1[i].trim() + ",");
        }
      }
    }

    if (session.toString().equals("")) {
      return new String[0];
    } else {
      return session.toString().substring(0, session.toString().length() - 1).
          split(",");
    }
  }

    
}
