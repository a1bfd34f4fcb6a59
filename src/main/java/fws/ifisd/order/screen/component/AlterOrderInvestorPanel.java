/*
 * Lets a user amend an order from the keyboard: setOrderInfo passes it to showOrderInfo, which
 * refuses it or fills an entry grid and a stop-condition grid. The int field state picks the
 * editor setStateComponent shows; each key handler validates input through the hidden
 * AOrderEntryControlPanel, copies accepted text into its grid cell and moves state on. Order type,
 * stop price or session lead to PIN entry or to ST_CONFIRM, where Enter on the error label runs
 * rule checks and its release sends an A_5 request if anything changed. update() takes the R_5
 * reply and sends the Oot alteration or shows a position error.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.A_5;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PinRule;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * Builds on BaseOrderPanel; getScreen, getOrderScreen, getSchema, getForeground, getBackground,
 * changeMessage and generateKeyEvent used below are inherited members. This subclass adds the
 * alteration flow and answers the update, login and parameter hooks.
 */
public class AlterOrderInvestorPanel extends BaseOrderPanel {

  /**
   * Compares an entered price with the instrument's close price and colours the PRICE cell. It is
   * created in initScreenVariable, so showOrderInfo and the price handlers need that method to
   * have run first.
   */
  private DPCompare compare;
  private ScsGrid ivjEntryAlterOrderGrid = null;
  private ScsGrid ivjEntryStopConditionGrid = null;
  private ScsGrid ivjSideSymbolGrid = null;
  /**
   * Header effect style for the three grids. It starts at 3 and is replaced by the screen's
   * WindowStyle property in manageParameters before initScreenVariable applies it.
   */
  private int winStyle = 3;
  /**
   * The order being altered, set by setOrderInfo. Most handlers, update and generateOot read it
   * without a null check, so the flow assumes setOrderInfo received a non-null order.
   */
  private OrdersConfirmT ordInfo;
  private Market3PricePanel ivjMarket3PricePanel1 = null;
  /**
   * Latest market snapshot for the order's instrument, stored by update(). The confirm checks read
   * its top bid and offer; it stays null until such an update arrives.
   */
  private SecurityData sd = null;
  private ScsGrid ivjStockInfoGrid = null;
  private ScsGrid ivjAccNameGrid = null;
  private Label ivjerrorLabel = null;
  private TextVolume ivjQtyText = null;
  private TextPrice ivjPriceText = null;
  private TextAccount ivjAccountText = null;
  /**
   * One listener shared by every editor and the error label; initConnections registers it and it
   * routes events by their source.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private TextVolume ivjPublishText = null;

  /**
   * Routes AWT key events to the field handlers through the connEtoC wrappers by comparing the
   * event source with each lazily built component. The getters return the same instance on every
   * call, so identity comparison finds the field.
   */
  class IvjEventHandler implements KeyListener {

    /**
     * Uses independent if statements rather than else-if; because each component is a distinct
     * object, at most one branch matches a given event.
     */
    public void keyPressed(KeyEvent e) {
      if (e.getSource() == AlterOrderInvestorPanel.this.getAccountText()) {
        connEtoC3(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getPriceText()) {
        connEtoC4(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getQtyText()) {
        connEtoC5(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getPublishText()) {
        connEtoC6(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getOrderTypeText()) {
        connEtoC9(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getDateText()) {
        connEtoC10(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.geterrorLabel()) {
        connEtoC13(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getsPriceText()) {
        connEtoC15(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getsConditionText()) {
        connEtoC16(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getsInstrumentText()) {
        connEtoC17(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getConditionText()) {
        connEtoC8(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getTextTime()) {
        connEtoC21(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getsessionChioce()) {
        connEtoC22(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getPinText()) {
        pinText_KeyPressed(e);
      }


    }

    /**
     * Only some fields react on release. For price, publish and stop price the release handler
     * does the validation and the state change while the press handler just hides messages, so
     * focus moves only after the key is let go.
     */
    public void keyReleased(KeyEvent e) {
      if (e.getSource() == AlterOrderInvestorPanel.this.getQtyText()) {
        connEtoC1(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getPriceText()) {
        connEtoC2(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getPublishText()) {
        connEtoC7(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.geterrorLabel()) {
        connEtoC12(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getsPriceText()) {
        connEtoC14(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getAccountText()) {
        connEtoC18(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getsConditionText()) {
        connEtoC19(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getAnswerText()) {
        connEtoC20(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getTextTime()) {
        connEtoC23(e);
      }
      if (e.getSource() == AlterOrderInvestorPanel.this.getsessionChioce()) {
        connEtoC24(e);
      }
    }

    public void keyTyped(KeyEvent e) {
    }
  }
  /**
   * Stop instrument symbol of the original order, copied in showOrderInfo; blank when the order
   * has no stop.
   */
  private String sInstrument = "";
  /**
   * Column indexes in the nine-column entry grid built by getEntryAlterOrderGrid; columns 0 and 8
   * are narrow spacer columns with no heading. The COL_STOP_* values index the four-column stop
   * grid.
   */
  public static final int COL_QTY = 1;
  public static final int COL_PRICE = 2;
  public static final int COL_ACCOUNT = 3;
  public static final int COL_PUBLISH = 4;
  public static final int COL_CON = 5;
  public static final int COL_DATE = 6;
  public static final int COL_OT = 7;
  public static final int COL_STOP_INSTRU = 0;
  public static final int COL_STOP_CON = 1;
  public static final int COL_STOP_PRICE = 2;
  public static final int COL_STOP_SESSION = 3;
  /**
   * Original order values copied by showOrderInfo. Edits go to the entry control, so these keep
   * the loaded values and only feed the grids and editors when an order is loaded.
   */
  private long qty;
  private double price;
  private String showPrice;
  private String account;
  private long publish;
  private char condition;
  private String date;
  private char orderType;
  /**
   * Values of state. The numbers do not follow screen order (ST_TIME is 8 although it follows
   * ST_DATE); each handler sets its successor explicitly, and setStateComponent has one case per
   * value, hiding every editor for 0 or any unlisted value.
   */
  public static final int ST_QTY = 1;
  public static final int ST_PRICE = 2;
  public static final int ST_ACC = 3;
  public static final int ST_PUB = 4;
  public static final int ST_CONDITION = 5;
  public static final int ST_DATE = 6;
  public static final int ST_OT = 7;
  /**
   * The stop row states are reached from the confirm prompt with Left or Up; the stop instrument's
   * Left path leads back to order type.
   */
  public static final int ST_STOP_INSTRU = 10;
  public static final int ST_STOP_CON = 11;
  public static final int ST_STOP_PRICE = 12;
  public static final int ST_STOP_SESSION = 13;
  /**
   * PIN entry; pinText_KeyPressed moves on to ST_CONFIRM once PinRule accepts the PIN.
   */
  public static final int ST_PIN =20;
  public static final int ST_APPROVE = 99;
  public static final int ST_CONFIRM = 100;
  public static final int ST_UPDATE_TCH = 101;
  /**
   * Set when showOrderInfo refuses the order; Enter on the focused error label is the way out,
   * through generateBackKey.
   */
  public static final int ST_CANNOT_ALTER_ORDER = 110;
  public static final int ST_TIME = 8;
  public static final int ST_SESS = 9;
  /**
   * Set true on every Enter release at the confirm label and again when update() sends the
   * alteration; while set, handleKeyPressed makes Insert return false. showOrderInfo clears it for
   * the next order.
   */
  private boolean alreadtSend = false;
  /**
   * Current step of the entry flow; handlers write it and then call setStateComponent to show and
   * focus the matching editor.
   */
  public int state = 0;
  /**
   * Set by a key press in the publish field and cleared after releases handled by the publish,
   * price and stop price handlers. The publish release acts only when it is set, so a release
   * whose press went to another field is ignored.
   */
  private boolean passEvent = false;
  private TextList ivjConditionText = null;
  private ChoiceText ivjOrderTypeText = null;
  private TextDate ivjDateText = null;
  private AOrderEntryControlPanel ivjaOrderEntryControl = null;
  private ScsGrid ivjAlterOrdTitle = null;
  private Panel ivjApprovePanel = null;
  private ChoiceText ivjAnswerText = null;
  private ScsGrid ivjApproveGrid = null;
  /**
   * Server date formatted for the date editor, set in showOrderInfo; used as the default expire
   * date when DATE or TIME is chosen.
   */
  private String CurrentDate;
  /**
   * Shown in the warning colours when setStateComponent enters ST_CONFIRM.
   */
  public static final String MSG_CONFIRM = "Press [Enter] to Confirm this Order !!!";
  public static final String MSG_UPDATE_TCH = "Update TCH-Account Press Enter";
  /**
   * Expire date as held for sending and comparison. setExpireDate stores it without slashes or
   * spaces, and isOrderChange compares it with the order's stored expire date.
   */
  private String expireDate;
  /**
   * Two-step guard for sending from the confirm label: a release while it is false only sets it
   * true, and a later Enter release sends. It is cleared by orderTypeText_KeyPressed,
   * sessionChoice_KeyPressed and after each send.
   */
  private boolean ready_to_send = false;
  private boolean haveStopCondition = false;
  private TextPrice ivjsPriceText = null;
  private TextAutoPanel ivjsInstrumentText = null;
  private Choice ivjsConditionText = null;
  private String sCondition;
  private String sPrice;
  /**
   * Chooses the preselected answer in the price approve prompt: true preselects Y, false
   * preselects N. Read from the defaultConfirmPrice screen property.
   */
  private boolean defaultConfirmPrice = false;
  /**
   * 0 or 1; selects how generateBackKey leaves the panel, and for user type 'T' mode 1 adds an
   * account check in showOrderInfo.
   */
  private int mode = 0;
  /**
   * Order type choices; index 0 pairs with order type 'P' in showOrderInfo and selects the OPEN
   * colours in the OT cell, index 1 pairs with any other type and the CLOSE colours.
   */
  private String[] otList = {"OP", "CL"};
  private String[] conList = {"", "FOK", "IOC", "DATE", "EXP", "AUC", "AUT"};
  /**
   * OT cell colours, read in initScreenVariable from the FILTER1 colour field for open and the M4
   * field for close.
   */
  private Color colorForeOPEN;
  private Color colorBackOPEN;
  private Color colorForeCLOSE;
  private Color colorBackCLOSE;
  private ScsGrid ivjtchAccountGrid = null;
  private boolean validTCHAccount;
  // Stop condition choices per side
  private final String[] buyCase =
  {"no stop condition", "Bid>=", "Last>=", "Ask>=", "Bid<=", "Last<=", "Ask<=", "Session"};
  /**
   * Sell-side labels. In entries 1 to 6 the comparison direction mirrors buyCase, so the same
   * position means opposite directions for the two sides; index 0 is replaced by the "-CON-"
   * placeholder in setStopConditionChoice.
   */
  private final String[] sellCase =
  {"no stop condition", "Bid<=", "Last<=", "Ask<=", "Bid>=", "Last>=", "Ask>=", "Session"};
  /**
   * Maps a buy-side choice index to the stop condition code stored in the entry control; for
   * example index 2, "Last>=", maps to 5, and index 4, "Bid<=", maps to 2.
   */
  private int[] stopCon_buy =
  {0, 1, 5, 3, 2, 6, 4, 7};
  /**
   * Sell-side mapping: index 1, "Bid<=", maps to 2, and index 4, "Bid>=", maps to 1. Both tables
   * send index 7, "Session", to 7, so a code stands for the same label text on either side.
   */
  private int[] stopCon_sell =
  {0, 2, 6, 4, 1, 5, 3, 7};
  /**
   * Makes setLocationText run only on the first showOrderInfo; the editors keep their bounds
   * afterwards.
   */
  private boolean relocation = false;
  private TextFixLength textTime = null;
  /**
   * One session choice serves both the order condition session (ST_SESS) and the stop session
   * (ST_STOP_SESSION); sInstrument_KeyPressed fills it from screen parameters and
   * sessionChoice_KeyPressed reads it.
   */
  private Choice  sessionChioce=null;
   private Label pinLabel = null;  
   private Panel pinPanel = null;  
   private TextFixLength pinText = null;  
  private  Label pinErrorLabel = null;  

  /**
   * Builds and wires the components; screen-dependent setup such as colours and the price comparer
   * waits for initScreenVariable.
   */
  public AlterOrderInvestorPanel() {
    super();
    initialize();
  }
  /**
   * Enter or Right validates the account through the entry control and reapplies the current state
   * without advancing. Left validates and sets ST_PRICE, and accountText_KeyReleased makes that
   * visible when the key is released.
   */
  public void accountText_KeyPressed(KeyEvent keyEvent) {
    hideErrorMsgLabel();
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        if (!getaOrderEntryControl().setAccount(getAccountText().getText().trim())) {
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
        setStateComponent();

        break;
      case KeyEvent.VK_LEFT:
        if (!getaOrderEntryControl().setAccount(getAccountText().getText().trim())) {
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
        state=ST_PRICE;
        break;
    }

  }
  /**
   * Completes a Left move begun in accountText_KeyPressed by applying the state it set.
   */
  public void accountText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {

      case KeyEvent.VK_LEFT:
        setStateComponent();
        break;

    }

  }
  /**
   * Selecting the whole answer lets the next key replace it rather than append. Which branch runs
   * depends on the last error the entry control reported for the price.
   */
  public void answerText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    getAnswerText().setSelectionStart(0);
    getAnswerText().setSelectionEnd(getAnswerText().getText().length());
    int err = getaOrderEntryControl().getErrorMsg();
    if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET
            && err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
            && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
            && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
            && err != OrderErrorMsg.PRICE_WARN_SPREAD) {
      if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
            || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
            || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
            || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {

        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
          if (getAnswerText().getText().equalsIgnoreCase("Y")) {
              if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {         
                getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
                state = ST_PUB;
                getApprovePanel().setVisible(false);
                setStateComponent();
              } else {
                getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
                err = getaOrderEntryControl().getErrorMsg();
                if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET
                        && err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                        && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                        && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
                        && err != OrderErrorMsg.PRICE_WARN_SPREAD) {
                  showErrorMessage(err, false);
                } else {
                  showApproveMessage(err);
                  getAnswerText().requestFocus();
                }
              }
            }else if (getAnswerText().getText().equalsIgnoreCase("N")) {
              state = ST_PRICE;
              getApprovePanel().setVisible(false);
              setStateComponent();
            }
        Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
          compare.setSec(sec);
          compare.compareS(getaOrderEntryControl().getPrice(),getaOrderEntryControl().getClosePrice());
          compare.setText(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE));
          compare.displayField(getEntryAlterOrderGrid(),0, COL_PRICE);
        }


      }

    } else {
       // Reached while a price warning from the entry control is pending. Enter logs the prompt
       // together with the answer; Y calls setPrice again with the same text and moves to publish
       // when it is accepted, otherwise shows the new error or a new prompt, while N returns to
       // the price field.
       if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      writeErrorFromClient(getApproveGrid().getGridCell(0, 0) + " "+ getAnswerText().getText());
            if (getAnswerText().getText().equalsIgnoreCase("Y")){

              if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
                  getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
                state = ST_PUB;
                getApprovePanel().setVisible(false);
                setStateComponent();
              } else {
                getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
                err = getaOrderEntryControl().getErrorMsg();
                if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET
                        && err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                        && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                        && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
                        && err != OrderErrorMsg.PRICE_WARN_SPREAD) {
                  showErrorMessage(err, false);
                } else {
                  showApproveMessage(err);
                  getAnswerText().requestFocus();
                }
              }
            }else if (getAnswerText().getText().equalsIgnoreCase("N")) {
              state = ST_PRICE;
            }
            getApprovePanel().setVisible(false);
            setStateComponent();

          }

        }
    }

  /**
   * Number of days from the server date to the expire date, inclusive.
   * @return <code>int</code> : the day count
   */
  public int calExpireDate() {
    // Normalises the expire date the same way setExpireDate does, since expireDate is also
    // assigned directly elsewhere; for example "25/12/2024" becomes "25 12 2024" and then
    // "25122024" once the tokens are joined.
    int len = 0;
    Calendar cur = null;
    String _exp = getExpireDate().trim().replace('/', ' ');
    _exp = _exp.trim();
    StringTokenizer s = new StringTokenizer(_exp);
    _exp = "";
    while (s.hasMoreTokens()) {
      _exp += s.nextToken();
    }
    Calendar exp = KNDate.getDate(_exp);
    // Counts from today's server date in the market indicator table, not from the local clock; the
    // returned value is one more than KNDate.compareDate for the server date against the expire
    // date.
    MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
    cur = KNDate.getDate(mi.getServerDate());
    len = KNDate.compareDate(cur, exp) + 1;
    System.out.println("Expire len  : " + len);
    return len;
  }

  /**
   * This method and checkRequestMessage return true for every index and message, so no message is
   * filtered out here.
   */
  protected boolean checkCancelMessage(int index, MessageBase msg) {
    return true;
  }

  protected boolean checkRequestMessage(int index, MessageBase msg) {
    return true;

  }

  /**
   * Clear data field.
   */
  public void clear() {
    // Empties every cell of the side/symbol, entry and stop grids, resets the PRICE and OT
    // backgrounds that showOrderInfo and compare coloured, and clears the entry control. State 0
    // then falls into setStateComponent's default branch, which hides every editor.
    for (int i = 0; i < getSideSymbolGrid().getNumberOfColumns(); i++) {
      getSideSymbolGrid().setGridCell(0, i, null);
    }
    for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns(); i++) {
      getEntryAlterOrderGrid().setGridCell(0, i, null);
    }
    getEntryAlterOrderGrid().setCellBackColor(0, COL_PRICE, Color.black);
    getEntryAlterOrderGrid().setCellBackColor(0, COL_OT, Color.black);
    for (int i = 0; i < getEntryStopConditionGrid().getNumberOfColumns(); i++) {
      getEntryStopConditionGrid().setGridCell(0, i, null);
    }
    hideErrorMsgLabel();
    setHaveStopCondition(false);
    getAlterOrdTitle().setGridCell(0, 0, "ALTER  ORDER");
    getAlterOrdTitle().setGridCell(0, 1, "");
    getaOrderEntryControl().clear();
    state = 0;
    setStateComponent();

  }

  public void cleardate() {
    // Only acts for a DATE condition; dateText_KeyPressed calls it on Left to pull the expire date
    // back into range.
    if (getConditionText().getText().trim().charAt(0) == 'D') {
      getsessionChioce().setVisible(false);
      if(getConditionText().getText().trim().charAt(0) == 'D'){
          getTextTime().setText("");
      }

      // When KNDate.compareDate of the expire date against the instrument's expiration is
      // negative, or calExpireDate exceeds the EXP_DATE_GTD_GTC value, the current date replaces
      // it. For example, with "30" in num[0] and calExpireDate returning 31, the cell and editor
      // show the current date again.
      java.util.Calendar date = KNDate.getDate(expireDate);
      Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
      if (sec != null) {
        java.util.Calendar expire = KNDate.getDate(sec.getExpirationDate());
        int day = KNDate.compareDate(date, expire);
        String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
        if (day < 0
                || (num != null && calExpireDate() > KnFormat.stringToLong(num[0]))) {
          expireDate = getCurrentDate().replace("/", "");
          getEntryAlterOrderGrid().setGridCell(0, COL_DATE, getCurrentDate());
          getDateText().setText(getCurrentDate());
        }
      }
      // Passes the value through setExpireDate so the stored date is normalised whichever path
      // ran.
      setExpireDate(expireDate);
    }
  }

  /**
   * Press handler for the condition field. Enter or Right applies the text through setCondition
   * and picks the next step from the resulting code; Left applies it and returns to publish. A
   * blank condition cell clears every condition-dependent value in both the panel and the entry
   * control.
   */
  public void conditionText_KeyPressed(KeyEvent keyEvent) {
    hideErrorMsgLabel();
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        if (getaOrderEntryControl().setCondition(getConditionText().getText())) {
          getEntryAlterOrderGrid().setGridCell(0, COL_CON, getConditionText().getText().trim());
          // DATE and TIME start with the current date as expire date and go to the date editor,
          // and DATE also drops any time. SESS goes to the session choice, every other code
          // straight to order type.
          if (getaOrderEntryControl().getCondition() == 'D' || getaOrderEntryControl().getCondition() == 'T') {
            setExpireDate(getCurrentDate());
            getDateText().setText(getCurrentDate());
            getEntryAlterOrderGrid().setGridCell(0, COL_DATE, getCurrentDate());
            if(getaOrderEntryControl().getCondition() == 'D'){
              getTextTime().setText("");
            }
            state = ST_DATE;
          } else if(getaOrderEntryControl().getCondition() == 'S'){
            state = ST_SESS;
          }else{
            state = ST_OT;
          }
        } else {
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
        // A blank CON. cell means no condition, so date, time and session are cleared in the
        // control as well as on screen.
        if (StringUtils.blank(getEntryAlterOrderGrid().getGridCell(0, COL_CON))) {
          getDateText().setText("");
          getConditionText().setText("");
          getEntryAlterOrderGrid().setGridCell(0, COL_DATE, "");
          getaOrderEntryControl().setCondition("");
          getaOrderEntryControl().setExpireDate("");
          getTextTime().setText("");
          getaOrderEntryControl().setCondTime("");
          getaOrderEntryControl().setCondSession("");          
        } else{
         // Conditions without a date, which showOrderInfo displays as blank, AUC, EXP, FOK, IOC,
         // SESS and AUT, clear the date and time display.
         switch(getaOrderEntryControl().getCondition()){
           case ' ':
           case 'C':
           case 'E':
           case 'F':
           case 'I':
           case 'S':
           case 'U':
             getDateText().setText("");
             getTextTime().setText("");
             getEntryAlterOrderGrid().setGridCell(0, COL_DATE, "");
             break;
           default : break;
         }
        }
        setStateComponent();

        break;
      case KeyEvent.VK_LEFT:

        if (getaOrderEntryControl().setCondition(getConditionText().getText())) {
          getEntryAlterOrderGrid().setGridCell(0, COL_CON, getConditionText().getText().trim());
          if (getaOrderEntryControl().getCondition() == 'D') {
            if (getExpireDate().trim().equalsIgnoreCase("")) {
              setExpireDate(getCurrentDate());
              getDateText().setText(getCurrentDate());
              getEntryAlterOrderGrid().setGridCell(0, COL_DATE, getCurrentDate());
            }
              state = ST_DATE;
          }
        } else {
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
       state = ST_PUB;
        if(StringUtils.blank(getEntryAlterOrderGrid().getGridCell(0,COL_CON))){
          getDateText().setText("");
          getConditionText().setText("");
          getEntryAlterOrderGrid().setGridCell(0, COL_DATE,"");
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


     // Runs after every key press in the field, typed letters included. Text starting with T or D
     // resets the date cell, date editor and expire date to the current date and hides the session
     // choice; any other text clears them.
     if (!StringUtils.blank(getConditionText().getText()) && (getConditionText().getText().trim().charAt(0) == 'T'||getConditionText().getText().trim().charAt(0) == 'D')) {
      getsessionChioce().setVisible(false);
      if(getConditionText().getText().trim().charAt(0) == 'D'){
       getTextTime().setText("");
      }
        getEntryAlterOrderGrid().setGridCell(0, COL_DATE,getCurrentDate());
            getDateText().setText(getCurrentDate());
             setExpireDate(getCurrentDate());
      if(StringUtils.blank(getTextTime().getText())){
      }
    }else if(!StringUtils.blank(getConditionText().getText()) && getConditionText().getText().trim().charAt(0) == 'S'){
         getEntryAlterOrderGrid().setGridCell(0, COL_DATE,"");
           getDateText().setText("");
            setExpireDate("");
    } else  {
       getEntryAlterOrderGrid().setGridCell(0, COL_DATE,"");
         getDateText().setText("");
           setExpireDate("");
    }
     // Selecting the whole text lets the next key replace the condition instead of appending to
     // it.
     getConditionText().setSelectionStart(0);
  getConditionText().setSelectionEnd(getConditionText().getText().length());
  }
  /**
   * Each connEtoC wrapper forwards one event to a field handler and catches every Throwable,
   * printing it through handleException so a failure inside a handler does not propagate out of
   * the listener. The numbers do not follow field order: connEtoC5 is the quantity press and
   * connEtoC1 its release.
   */
  private void connEtoC1(KeyEvent keyEvent) {
    try {
      qtyText_KeyReleased(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC10(KeyEvent keyEvent) {
    try {
      dateText_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC12(KeyEvent keyEvent) {
    try {
      errorLabel_KeyReleased(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC13(KeyEvent keyEvent) {
    try {
      errorLabel_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC14(KeyEvent keyEvent) {
    try {
      sPriceText_KeyReleased(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC15(KeyEvent keyEvent) {
    try {
      sPriceText_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC16(KeyEvent keyEvent) {
    try {
      sCondition_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC17(KeyEvent keyEvent) {
    try {
      sInstrument_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC18(KeyEvent keyEvent) {
    try {
      accountText_KeyReleased(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC19(KeyEvent keyEvent) {
    try {
      sConditionText_KeyReleased(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC2(KeyEvent keyEvent) {
    try {
      priceText_KeyReleased(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC20(KeyEvent keyEvent) {
    try {
      answerText_KeyReleased(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC3(KeyEvent keyEvent) {
    try {
      accountText_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC4(KeyEvent keyEvent) {
    try {
      priceText_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC5(KeyEvent keyEvent) {
    try {
      qtyText_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC6(KeyEvent keyEvent) {
    try {
      publishText_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC7(KeyEvent keyEvent) {
    try {
      publishText_KeyReleased(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC8(KeyEvent keyEvent) {
    try {
      conditionText_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC9(KeyEvent keyEvent) {
    try {
      orderTypeText_KeyPressed(keyEvent);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  /**
   * Enter or Right normalises the typed date with the editor's two-digit-year setting, then
   * accepts it only if it passes both the instrument-expiration and the EXP_DATE_GTD_GTC day-limit
   * checks; DATE then moves to order type, and TIME to the time field.
   */
  public void dateText_KeyPressed(KeyEvent keyEvent) {
    hideErrorMsgLabel();
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        getDateText().setText(TextDate.convertToDateFormat(getDateText().getText().trim(),getDateText().getTwoDecimalStandardFullYear()));
        if (getDateText().isValidDate()) {
          setExpireDate(getDateText().getText().trim());
          String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
          Calendar date = KNDate.getDate(getExpireDate());
          Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
          Calendar expire = KNDate.getDate(sec.getExpirationDate());
          int day = KNDate.compareDate(date, expire);
          // A rejected date clears both expireDate and the DATE cell and keeps the date editor, so
          // isOrderChange sees an empty expire date until a valid one is entered.
          if (day < 0) {
            showErrorMessage("Date is Over Expire Date", false);
            expireDate = "";
            state = ST_DATE;     
            getEntryAlterOrderGrid().setGridCell(0, COL_DATE, "");
          } else if (num != null && calExpireDate() > KnFormat.stringToLong(num[0])) {
            showErrorMessage("Invalid Date [Date cannot more than " + KnFormat.stringToLong(num[0]) + " days]", false);
            expireDate = "";
            state = ST_DATE;
            getEntryAlterOrderGrid().setGridCell(0, COL_DATE, "");
          } else {
            getEntryAlterOrderGrid().setGridCell(0, COL_DATE, getDateText().getText().trim());
            if (getaOrderEntryControl().getCondition() == 'D') {
              state = ST_OT;
            } else {
              state = ST_TIME;
            }
          }
        } else {
          showErrorMessage("Invalid Date", false);
        }
        setStateComponent();
        break;
      // Left stores a valid date without the range checks; cleardate then replaces an out-of-range
      // DATE value with the current date before the condition field is shown.
      case KeyEvent.VK_LEFT:
        getDateText().setText(TextDate.convertToDateFormat(getDateText().getText().trim(),getDateText().getTwoDecimalStandardFullYear()));
        if (getDateText().isValidDate()) {
          setExpireDate(getDateText().getText().trim());
          getEntryAlterOrderGrid().setGridCell(0, COL_DATE, getDateText().getText().trim());
        } else {
          showErrorMessage("Invalid Date", false);
        }
        cleardate();
        state = ST_CONDITION;
        setStateComponent();
        break;
    }

  }
  /**
   * The label takes focus in ST_CONFIRM and ST_CANNOT_ALTER_ORDER. Enter on a refused order runs
   * generateBackKey; Enter at confirm only validates, and passing every check changes nothing
   * here, since errorLabel_KeyReleased does the sending.
   */
  public void errorLabel_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
        if(state == ST_CANNOT_ALTER_ORDER){
              generateBackKey();
            }
        // These rule checks run on Enter before the order is sent, and each
        // failure returns the user to the field involved.
        if (state == ST_CONFIRM) {
        // Each failing rule shows its message, sets the state of the field to correct, and
        // returns, so only the first failing rule is reported.
        Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
        MarketStatus mktStatus = sec.getMkstatus();

        // Combination instruments have their own rules: in pre-open with a stop instrument an MTL
        // price, or a DATE or EXP condition with MKT, is refused.
        if (sec.getCombinationFlag() == 'Y') {
          if (MarketStatusFunction.isPreOpen(mktStatus.getScCode())
                  && !StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
            if (getaOrderEntryControl().getShowPrice().equals("MTL")) {
              int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
              showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
              state = ST_PRICE;
              setStateComponent();
              return;
            }
            if ((getaOrderEntryControl().getCondition() == 'I' || getaOrderEntryControl().getCondition() == 'F')
                    && getaOrderEntryControl().getShowPrice().equals("MTL")) {
              int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
              showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
              state = ST_CONDITION;
              setStateComponent();
              return;
            }
            if ((getaOrderEntryControl().getCondition() == 'E' || getaOrderEntryControl().getCondition() == 'D')
                    && getaOrderEntryControl().getShowPrice().equals("MKT")) {
              int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
              showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
              state = ST_CONDITION;
              setStateComponent();
              return;
            }
          }
          // While the market is open, a DATE or EXP condition with MKT is refused for combination
          // instruments whether or not a stop instrument is set, and the user goes back to the
          // price.
          if (MarketStatusFunction.isOpen(mktStatus.getScCode())
                  && (getaOrderEntryControl().getCondition() == 'D' || getaOrderEntryControl().getCondition() == 'E')
                  && getaOrderEntryControl().getShowPrice().equals("MKT")) {
            int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
            showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
            state = ST_PRICE;
            setStateComponent();
            return;
          }

        } else {
            // Pre-open rules for other instruments: without a stop instrument FOK is refused
            // outright, and IOC or FOK with MTL is refused.
            if (MarketStatusFunction.isPreOpen(mktStatus.getScCode())) {
            if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())
                    && getaOrderEntryControl().getCondition() == 'F') {
              int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
              showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
              state = ST_CONDITION;
              setStateComponent();
              return;
            }
            if (getaOrderEntryControl().getCondition() == 'I'
                    || getaOrderEntryControl().getCondition() == 'F') {
              if (!getaOrderEntryControl().getShowPrice().trim().equals("ATO")
                      && getaOrderEntryControl().getPrice() > 0
                      && getaOrderEntryControl().getCondition() == 'F'
                      && StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
                int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
                state = ST_CONDITION;
                setStateComponent();
                return;
              }
              if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())
                      && getaOrderEntryControl().getShowPrice().equals("MTL")) {
                int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
                state = ST_CONDITION;
                setStateComponent();
                return;
              }
              // A partly published FOK order is refused unless the price is an open-condition
              // price; for example volume 1000 with publish 200 fails, while publish 0 or 1000
              // passes this rule.
              if (getaOrderEntryControl().getPubVolume() > 0
                      && (getaOrderEntryControl().getPubVolume() < getaOrderEntryControl().getVolume())
                      && !OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice())
                      && (getaOrderEntryControl().getCondition() == 'F')) {
                int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
                showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
                state = ST_CONDITION;
                setStateComponent();
                return;
              }
            }
            // Stop condition restrictions
            if (!StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
              // In pre-open with a stop instrument, MKT cannot be combined with DATE or EXP, and
              // an AUT order must have neither a positive price nor a publish volume.
              if ((getaOrderEntryControl().getCondition() == 'E' || getaOrderEntryControl().getCondition() == 'D')
                      && getaOrderEntryControl().getShowPrice().equals("MKT")) {
                int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
                state = ST_CONDITION;
                setStateComponent();
                return;
              }
              if (getaOrderEntryControl().getCondition() == 'U') {
                if (getaOrderEntryControl().getPrice() > 0) {
                  int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                  showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
                  state = ST_CONDITION;
                  setStateComponent();
                  return;
                }
                if (getaOrderEntryControl().getPubVolume() > 0) {
                  int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                  showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
                  state = ST_CONDITION;
                  setStateComponent();
                  return;
                }
              }

            }
            // ATO cannot carry a stop instrument. Besides the message, the stop row and the
            // control's stop instrument, condition and price are cleared before the user returns
            // to the price.
            if (getaOrderEntryControl().getShowPrice().equals("ATO")
                    && !StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
              int errorCode = OrderErrorMsg.STOP_CONDITION_NOT_ATO;
              showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
              state = ST_PRICE;

              getEntryStopConditionGrid().setGridCell(0, COL_STOP_INSTRU, "");
              getEntryStopConditionGrid().setGridCell(0, COL_STOP_CON, "");
              getEntryStopConditionGrid().setGridCell(0, COL_STOP_PRICE, "");
              getaOrderEntryControl().setStopStock("");
              getaOrderEntryControl().setStopCondition("0");
              getaOrderEntryControl().setStopPrice(0.0);
              setStateComponent();
              return;
            }
            // In pre-open, an open-condition price without a stop needs a price on the opposite
            // side of the book: a buy needs an offer and a sell a bid. The check runs only when sd
            // holds data for the same security number.
            if ((OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice()))
                    && StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())
                    && (OrderControlFunction.isConditionPriceOpen(
                    getaOrderEntryControl().getShowPrice().trim()))) {
              double priceDouble = 0;
              int error = 0;
              if (sd.getSecNumber() == sec.getSecNumber()) {
                priceDouble = getaOrderEntryControl().getSide() == 'B' ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();
                if (priceDouble == 0) {
                  error = getaOrderEntryControl().getSide() == 'B' ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                  if (sec.getCombinationFlag() == 'Y') {
                    if (getaOrderEntryControl().getSide() == 'B') {
                      if (sd.getTopPrice(0).getOfferShares() > 0) {
                        error = OrderErrorMsg.NO_ERR;
                      }
                    } else if (sd.getTopPrice(0).getBidShares() > 0) {
                      error = OrderErrorMsg.NO_ERR;
                    }
                  }
                  showErrorMessage(OrderErrorMsg.getInstance().getMsg(error, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
                  state = ST_PRICE;
                  setStateComponent();
                  return;
                }
              }
            }
          }

            // The same opposite-side check runs while the market is open, for instruments without
            // the combination flag.
            if (MarketStatusFunction.isOpen(mktStatus.getScCode())) {
            if(OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice())
                    && StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())
                    && (OrderControlFunction.isConditionPriceOpen(
                    getaOrderEntryControl().getShowPrice().trim()))){
               double priceDouble = 0;
                int error = 0;
                if (sd.getSecNumber() == sec.getSecNumber()) {
                  priceDouble = getaOrderEntryControl().getSide() == 'B' ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();
                  if (priceDouble == 0) {
                    error = getaOrderEntryControl().getSide() == 'B' ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                    if (sec.getCombinationFlag() == 'Y') {
                      if (getaOrderEntryControl().getSide() == 'B') {
                        if (sd.getTopPrice(0).getOfferShares() > 0) {
                          error = OrderErrorMsg.NO_ERR;
                        }
                      } else if (sd.getTopPrice(0).getBidShares() > 0) {
                        error = OrderErrorMsg.NO_ERR;
                      }
                    }
                    showErrorMessage(OrderErrorMsg.getInstance().getMsg(error, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())), false);
                    state = ST_PRICE;
                    setStateComponent();
                    return;
                  }
                }
            }
          }
        }
      }
      break;
    // Left or Up from the confirm prompt opens the stop-condition row at its instrument field,
    // clearing the control's condition session and stop price; a refused order ignores these keys.
    case KeyEvent.VK_LEFT:
    case KeyEvent.VK_UP:
        if (state == ST_CANNOT_ALTER_ORDER) break;
      hideErrorMsgLabel();
      state = ST_STOP_INSTRU;
      getaOrderEntryControl().setCondSession("");
      getaOrderEntryControl().setStopPrice(0.0);
      setStateComponent();
      break;
  }
}
  /**
   * Sends only on an Enter release that finds ready_to_send already set. A release arriving while
   * it is false just sets it, so a release that follows the press which moved focus onto this
   * label does not send.
   */
  public void errorLabel_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    if (!ready_to_send) {
      ready_to_send = true;
      return;
    }
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      alreadtSend = true;
      // Sends an A_5 request when any field differs from the original order; the alteration itself
      // is sent later by update() when the reply arrives. With nothing changed the panel is left
      // through generateBackKey.
      if (isOrderChange()) {
        this.changeMessage(0, generateA_5());
          IFisdSystem.println("Send msg A_5 : errorLabel_KeyReleased");
        ready_to_send = false;
      } else {
        ready_to_send = false;
        generateBackKey();
      }
    }
  }
  /**
   * Find the choice index whose stop condition code matches the current one.
   * Codes: 1 Bid>=, 2 Bid<=, 3 Ask>=, 4 Ask<=, 5 Last>=, 6 Last<=, 7 Session.
   */
  private int findSelectIndexStopCondition(char side) {
    // Searches the side's table for the current stop condition code and returns its position; for
    // side 'S' and code "5" it returns 5, "Last>=". When no entry matches, the loop runs out and
    // the array length, 8, is returned.
    long index = KnFormat.stringToLong(getSCondition());
    int[] temp = null;
    if (side == 'B') {
      temp = stopCon_buy;
    } else {
      temp = stopCon_sell;
    }
    int j = 0;
    for (j = 0; j < temp.length; j++) {
      if (index == temp[j]) {
        break;
      }
    }
    return j;
  }
  private A_5 generateA_5() {
    // Builds the request with the opposite side of the original order, so a buy order ('B') gives
    // side 'S', plus the account and instrument from the entry control. getMsg is called before
    // returning and its result is not kept here.
    A_5 a5 = new A_5(this.getScreen());
    a5.setCust_id(getaOrderEntryControl().getAccount());
    if (ordInfo.getSide() == 'B') {
      a5.setSide('S');
    } else {
      a5.setSide('B');
    }
    a5.setStock_symbol(getaOrderEntryControl().getSecSymbol());
    a5.getMsg();
    return a5;
  }
  public void generateBackKey() {
    // Mode 0 with no back key resets the panel, stores an empty OrdersConfirmT on the applet and
    // simulates an Insert press; with a back key it simulates that key. Mode 1 marks the order
    // expanded first; any other mode does nothing.
    if (getMode() == 0) {       
      if (StringUtils.blank(getScreen().getBackKey())) {
        clear();
        getScreen().getApplet().setOrderObject(new OrdersConfirmT());
        generateKeyEvent(KeyEvent.KEY_PRESSED, "Insert");
      } else {
        generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
      }
    } else if (getMode() == 1) {
      ordInfo.setIsExpand(true);
      generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
    }

  }
  public Oot generateOot(char forceSend) {
    // Builds the alteration from the entry control's validated values; of the loaded order only
    // its order number is used.
    Oot oot = new Oot(getOrderScreen());

    oot.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());

    oot.setOrderNo( ordInfo.getOrderNo());
    // A condition price, as judged by OrderControlFunction.isConditionPrice, sends numeric price
    // "0" with the condition text as show price; any other price is sent numerically and as a show
    // price rounded to the instrument's decimals.
    if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())) {
      oot.setPrice("0");
    } else {
      oot.setPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(), 's'));
    }
    oot.setVolume(getaOrderEntryControl().getVolume());
    oot.setPublish(getaOrderEntryControl().getPubVolume());
    oot.setBoard(getaOrderEntryControl().getBoard());
    oot.setServiceType(getaOrderEntryControl().getServiceType());
    // The password field is sent as ten spaces.
    oot.setPassword("          ");
    if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())) {
      oot.setShowPrice(getaOrderEntryControl().getShowPrice());
    } else {
        Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
        if(sec != null){
            oot.setShowPrice(KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()), sec.getDecInPrice()));
        }else{
            oot.setShowPrice(KnFormat.getPrice(0.0, 's'));
            System.out.println("SecSymbol is null");
        }

    }
    // Order type, condition and account also come from the control, so edits accepted in the
    // fields reach the message.
    oot.setOrderType(getaOrderEntryControl().getOrderType());
    oot.setCondition(getaOrderEntryControl().getCondition());
    oot.setAccountID(getaOrderEntryControl().getAccount());

    // DATE sends the expire date with a day count from calExpireDate, TIME sends the expire date
    // with the full expire time, and every other condition sends both blank.
    if (getaOrderEntryControl().getCondition() == 'D') {
      oot.setExpireDate(getExpireDate());
      oot.setExpireDay(calExpireDate() + "");
    }else if(getaOrderEntryControl().getCondition() == 'T'){
       oot.setExpireDate(getExpireDate());
       oot.setFullExpireTime( getaOrderEntryControl().getCondTime());
    }else {
      oot.setExpireDate("");
      oot.setFullExpireTime("");
    }

    // The session status is sent whatever the condition.
    oot.setSessionStatus(getaOrderEntryControl().getCondSession());

    // Without a stop instrument the control's stop condition and price are reset to "0" first, so
    // charAt(0) below reads '0' and the stop price is formatted from zero.
    if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
      getaOrderEntryControl().setStopCondition("0");
      getaOrderEntryControl().setStopPrice("0");
    }
    oot.setStopInstrument(getaOrderEntryControl().getStopSecSymbol());
    oot.setStopCondition(getaOrderEntryControl().getStopCondition().charAt(0));
    oot.setStopPrice(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(), 's'));
    // update() passes '2'; the value is copied into the message as given.
    oot.setForceSend(forceSend);
    // Logging happens before setRequest, so the log shows the fields as set above.
    logMsg(oot);
    oot.setRequest();

    return oot;
  }
  private ScsGrid getAccNameGrid() {
    // Like every component getter here, builds the component on first call and returns the same
    // instance afterwards; if construction throws, the exception is only printed and the field may
    // be left null or partly configured.
    if (ivjAccNameGrid == null) {
      try {
        ivjAccNameGrid = new ScsGrid();
        ivjAccNameGrid.setName("AccNameGrid");
        String[] columnSettings;
        columnSettings = new String[2];
        // The text before the first '|' is the column heading; this grid shows no header, cell 0
        // holds a fixed caption and showOrderInfo writes the account name into cell 1.
        columnSettings[0] = "Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH";
        columnSettings[1] = "Col1|LEFT|CENTER|260|false|true|false|VARIABLEWIDTH";
        ivjAccNameGrid.setColumnSettings(columnSettings);
        ivjAccNameGrid.setRowSelectBorder(false);
        ivjAccNameGrid.setSelectedBlankRow(false);
        ivjAccNameGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjAccNameGrid.setNumberOfRows(1);
        ivjAccNameGrid.setLocation(220, 125);
        ivjAccNameGrid.setShowHeader(false);
        ivjAccNameGrid.setCellForeColor(0,0,Color.yellow);
        ivjAccNameGrid.setCellForeColor(0,1,Color.white);
          ivjAccNameGrid.setGridCell(0,0,"ACC NAME :");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAccNameGrid;
  }
  public String getAccount() {
    return account;
  }
private TextAccount getAccountText() {
    // The account editor starts hidden and disabled, and only the ST_ACC case of setStateComponent
    // makes it visible.
    if (ivjAccountText == null) {
        try {
            ivjAccountText = new fws.ifisd.base.screen.component.TextAccount();
            ivjAccountText.setName("AccountText");
            ivjAccountText.setBackground(java.awt.Color.white);
            ivjAccountText.setBounds(444, 20, 96, 20);
            ivjAccountText.setForeground(java.awt.Color.black);
            ivjAccountText.setLenght(10);
            ivjAccountText.setVisible(false);
            ivjAccountText.setEnabled(false);
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }
    return ivjAccountText;
}
  /**
   * Return the AlterOrdTitle property value.
   * @return fws.ifisd.scs.awt.ScsGrid
   */
  private ScsGrid getAlterOrdTitle() {
    if (ivjAlterOrdTitle == null) {
      try {
        ivjAlterOrdTitle = new ScsGrid();
        ivjAlterOrdTitle.setName("AlterOrdTitle");
        String[] columnSettings;
        columnSettings = new String[2];
        columnSettings[0] = "Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH";
        columnSettings[1] = "Col2|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH";
        ivjAlterOrdTitle.setColumnSettings(columnSettings);
        ivjAlterOrdTitle.setSelectedBlankRow(false);
        ivjAlterOrdTitle.setRowSelectBorder(false);
        ivjAlterOrdTitle.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjAlterOrdTitle.setNumberOfRows(1);
        ivjAlterOrdTitle.setLocation(0, 125);
        ivjAlterOrdTitle.setShowHeader(false);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAlterOrdTitle;
  }
  /**
   * Return the AnswerText property value.
   * @return fws.ifisd.base.screen.component.ChoiceText
   */
  private ChoiceText getAnswerText() {
    // Its choice list is replaced each time showApproveMessage runs.
    if (ivjAnswerText == null) {
      try {
        ivjAnswerText = new ChoiceText();
        ivjAnswerText.setName("AnswerText");
        ivjAnswerText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjAnswerText.setBackground(Color.white);
        ivjAnswerText.setBounds(770, 1, 23, 20);
        ivjAnswerText.setForeground(Color.black);
        ivjAnswerText.setDispathKeyRelease(true);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAnswerText;
  }
  /**
   * Return the AOrderEntryControl property value.
   * @return fws.ifisd.order.screen.component.AOrderEntryControlPanel
   */
  private AOrderEntryControlPanel getaOrderEntryControl() {
    // Hidden panel that holds the edited order values: every field handler validates through its
    // setters, and generateOot, isOrderChange and the confirm checks read them back. It is created
    // with setCheckOrderForChg(true).
    if (ivjaOrderEntryControl == null) {
      try {
        ivjaOrderEntryControl = new fws.ifisd.order.screen.component.AOrderEntryControlPanel();
        ivjaOrderEntryControl.setName("aOrderEntryControl");
        ivjaOrderEntryControl.setBounds(7, 174, 320, 21);
        ivjaOrderEntryControl.setVisible(false);
        ivjaOrderEntryControl.setCheckOrderForChg(true);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjaOrderEntryControl;
  }
  /**
   * Return the ApproveGrid property value.
   * @return fws.ifisd.scs.awt.ScsGrid
   */
  private ScsGrid getApproveGrid() {
    if (ivjApproveGrid == null) {
      try {
        ivjApproveGrid = new ScsGrid();
        ivjApproveGrid.setName("ApproveGrid");
        String[] columnSettings;
        columnSettings = new String[2];
        columnSettings[0] = "Col1|RIGHT|CENTER|760|false|true|false|VARIABLEWIDTH";
        columnSettings[1] = "Col1|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH";
        ivjApproveGrid.setColumnSettings(columnSettings);
        ivjApproveGrid.setRowSelectBorder(false);
        ivjApproveGrid.setSelectedBlankRow(false);
        ivjApproveGrid.setNumberOfRows(1);
        ivjApproveGrid.setLocation(0, 0);
        ivjApproveGrid.setShowHeader(false);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjApproveGrid;
  }
  /**
   * Return the ApprovePanel property value.
   * @return java.awt.Panel
   */
  private Panel getApprovePanel() {
    // Holds the approve message grid and the Y/N answer field; resize moves it onto the error
    // label's position so the prompt takes the error line's place.
    if (ivjApprovePanel == null) {
      try {
        ivjApprovePanel = new Panel();
        ivjApprovePanel.setName("ApprovePanel");
        ivjApprovePanel.setLayout(null);
        ivjApprovePanel.setBounds(0, 150, 800, 22);
        getApprovePanel().add(getAnswerText(), getAnswerText().getName());
        getApprovePanel().add(getApproveGrid(), getApproveGrid().getName());

        ivjApprovePanel.setVisible(false);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjApprovePanel;
  }
  public char getCondition() {
    return condition;
  }
  /**
   * Return the ConditionText property value.
   * @return fs.ifisd.awt.TextList
   */
  private TextList getConditionText() {
    // The characters and strings sit in matching positions: blank, f/FOK, i/IOC, d/DATE, e/EXP.
    // showOrderInfo may also put AUC, SESS, TIME or AUT into this field for an existing order.
    if (ivjConditionText == null) {
      try {
        ivjConditionText = new TextList();
        ivjConditionText.setName("ConditionText");
        char[] c = {' ', 'f', 'i', 'd', 'e'};
        ivjConditionText.setCharList(c);
        ivjConditionText.setLength(4);
        ivjConditionText.setBackground(Color.white);
        ivjConditionText.setForeground(Color.black);
        String[] s = {"", "FOK", "IOC", "DATE", "EXP"};
        ivjConditionText.setStringList(s);
        ivjConditionText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjConditionText.setUpperCase_text(true);
        ivjConditionText.setBounds(624, 20, 45, 20);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjConditionText;
  }
  /**Return the current date property
   * @return java.lang.String
   */
  public String getCurrentDate() {
    return CurrentDate;
  }
  public String getDate() {
    return date;
  }
  /**
   * Return the DateText property value.
   * @return fs.ifisd.awt.TextDate
   */
  private TextDate getDateText() {
    // Old dates cannot be keyed; the two-digit-year setting of 20 is also passed to
    // TextDate.convertToDateFormat wherever this panel converts a date.
    if (ivjDateText == null) {
      try {
        ivjDateText = new TextDate();
        ivjDateText.setName("DateText");
        ivjDateText.setValidDate(true);
        ivjDateText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjDateText.setBackground(Color.white);
        ivjDateText.setBounds(672, 20, 92, 20);
        ivjDateText.setForeground(Color.black);
        ivjDateText.setCanKeyOldDate(false);
        ivjDateText.setVisible(false);
        ivjDateText.setTwoDecimalStandardFullYear(20);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjDateText;
  }
  /**
   * Return the EntryAlterOrderGrid property value.
   * @return fws.ifisd.scs.awt.ScsGrid
   */
  private ScsGrid getEntryAlterOrderGrid() {
    // setLocationText positions the editors by these headings, so an editor whose heading changes
    // keeps its constructor bounds; columns 0 and 8 have empty headings and take no editor.
    if (ivjEntryAlterOrderGrid == null) {
      try {
        ivjEntryAlterOrderGrid = new ScsGrid();
        ivjEntryAlterOrderGrid.setName("EntryAlterOrderGrid");
        String[] columnSettings;
        columnSettings = new String[9];
        columnSettings[0] = "|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH";
        columnSettings[1] = "QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH";
        columnSettings[2] = "PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH";
        columnSettings[3] = "ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH";
        columnSettings[4] = "PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH";
        columnSettings[5] = "CON.|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH";
        columnSettings[6] = "DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH";
        columnSettings[7] = "OT|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH";
        columnSettings[8] = "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH";
        ivjEntryAlterOrderGrid.setColumnSettings(columnSettings);
        ivjEntryAlterOrderGrid.setRowSelectBorder(false);
        ivjEntryAlterOrderGrid.setSelectedBlankRow(false);
        ivjEntryAlterOrderGrid.setNumberOfRows(1);
        ivjEntryAlterOrderGrid.setVerticalLines(true);
        ivjEntryAlterOrderGrid.setLocation(269, 0);
        ivjEntryAlterOrderGrid.setLineColor(Color.lightGray);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjEntryAlterOrderGrid;
  }
  /**
   * Return the EntryStopConditionGrid property value.
   * @return fws.ifisd.scs.awt.ScsGrid
   */
  private ScsGrid getEntryStopConditionGrid() {
    if (ivjEntryStopConditionGrid == null) {
      try {
        ivjEntryStopConditionGrid = new ScsGrid();
        ivjEntryStopConditionGrid.setName("EntryStopConditionGrid");
        String[] columnSettings;
        columnSettings = new String[4];
        columnSettings[0] = "  STOP INSTRUMENT|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH";
        columnSettings[1] = "S.CON|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH";
        columnSettings[2] = "S.PRICE|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH";
        columnSettings[3] = "S.SESSION|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH";
        ivjEntryStopConditionGrid.setColumnSettings(columnSettings);
        ivjEntryStopConditionGrid.setRowSelectBorder(false);
        ivjEntryStopConditionGrid.setSelectedBlankRow(false);
        ivjEntryStopConditionGrid.setNumberOfRows(1);
        ivjEntryStopConditionGrid.setVerticalLines(true);
        ivjEntryStopConditionGrid.setLocation(0, 60);
        ivjEntryStopConditionGrid.setLineColor(Color.lightGray);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjEntryStopConditionGrid;
  }
  /**
   * Return the errorLabel property value.
   * @return java.awt.Label
   */
  private Label geterrorLabel() {
    if (ivjerrorLabel == null) {
      try {
        ivjerrorLabel = new Label();
        ivjerrorLabel.setName("errorLabel");
        ivjerrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjerrorLabel.setText("");
        ivjerrorLabel.setBounds(0, 105, 800, 20);
        ivjerrorLabel.setVisible(false);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjerrorLabel;
  }
  public String getExpireDate() {
    return expireDate;
  }
  /**
   * selectIndex must be 0 to 7, the positions in the side's choice list; a side other than 'B' or
   * 'S' returns 0. Example: index 3 gives 3 ("Ask>=") on the buy side and 4 ("Ask<=") on the sell
   * side.
   */
  public int getIndexStopCon(int selectIndex, char side) {
    int index = 0;
    if (side == 'B') {
      index = stopCon_buy[selectIndex];
    } else if (side == 'S') {
      index = stopCon_sell[selectIndex];
    }
    return index;
  }
  /**
   * Return the Market3PricePanel1 property value.
   * @return fws.ifisd.market.screen.component.Market3PricePanel
   */
  private Market3PricePanel getMarket3PricePanel1() {
    if (ivjMarket3PricePanel1 == null) {
      try {
        ivjMarket3PricePanel1 = new fws.ifisd.market.screen.component.Market3PricePanel();
        ivjMarket3PricePanel1.setName("Market3PricePanel1");
        ivjMarket3PricePanel1.setLocation(510, 40);
        ivjMarket3PricePanel1.setShowHeader(false);
        ivjMarket3PricePanel1.setNumberOfRows(3);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjMarket3PricePanel1;
  }
  public int getMode() {
    return mode;
  }
  public char getOrderType() {
    return orderType;
  }
  /**
   * Return the OrderTypeText property value.
   * @return fws.ifisd.base.screen.component.ChoiceText
   */
  private ChoiceText getOrderTypeText() {
    if (ivjOrderTypeText == null) {
      try {
        ivjOrderTypeText = new ChoiceText();
        ivjOrderTypeText.setName("OrderTypeText");
        ivjOrderTypeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjOrderTypeText.setBackground(Color.white);
        ivjOrderTypeText.setBounds(765, 20, 34, 20);
        ivjOrderTypeText.setForeground(Color.black);
        ivjOrderTypeText.setVisible(false);
        ivjOrderTypeText.setChoiceList(otList);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjOrderTypeText;
  }
  public double getPrice() {
    return price;
  }
  /**
   * Return the PriceText property value.
   * @return fs.ifisd.awt.TextPrice
   */
  private TextPrice getPriceText() {
    // The text forms ATO, MKT and MTL pair with the characters a, k and l by position;
    // showOrderInfo raises the decimal length to the instrument's decimals when they exceed 2.
    if (ivjPriceText == null) {
      try {
        ivjPriceText = new TextPrice();
        ivjPriceText.setName("PriceText");
        ivjPriceText.setLenghtDecimal(2);
        String[] listString = {"ATO", "MKT", "MTL"};
        ivjPriceText.setListString(listString);
        ivjPriceText.setLenghtInteger(5);
        ivjPriceText.setBackground(Color.white);
        char[] listChar = {'a', 'k', 'l'};
        ivjPriceText.setListChar(listChar);
        ivjPriceText.setForeground(Color.black);
        ivjPriceText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjPriceText.setBounds(373, 20, 71, 20);
        ivjPriceText.setVisible(false);

      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPriceText;
  }
  public long getPublish() {
    return publish;
  }
  /**
   * Return the PublishText property value.
   * @return fs.ifisd.awt.TextVolume
   */
  private TextVolume getPublishText() {
    if (ivjPublishText == null) {
      try {
        ivjPublishText = new TextVolume();
        ivjPublishText.setName("PublishText");
        ivjPublishText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjPublishText.setBackground(Color.white);
        ivjPublishText.setBounds(540, 20, 82, 20);
        ivjPublishText.setForeground(Color.black);
        ivjPublishText.setLenght(8);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPublishText;
  }
  public long getQty() {
    return qty;
  }
  /**
   * Return the QtyText property value.
   * @return fs.ifisd.awt.TextVolume
   */
  private TextVolume getQtyText() {
    // The two shortcut flags are first set true and then overwritten from the isUseAutoPadZero
    // screen parameter, so the parameter decides.
    if (ivjQtyText == null) {
      try {
        ivjQtyText = new TextVolume();
        ivjQtyText.setName("QtyText");
        ivjQtyText.setBackground(Color.white);
        ivjQtyText.setShortCutDotHundread(true);
        ivjQtyText.setLenght(8);
        ivjQtyText.setForeground(Color.black);
        ivjQtyText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjQtyText.setBounds(290, 20, 83, 20);
        ivjQtyText.setShortCutAddThousand(true);
        ivjQtyText.setVisible(false);
        ivjQtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
        ivjQtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjQtyText;
  }
  public String getSCondition() {
    return sCondition;
  }
  /**
   * Return the sConditionText property value.
   * @return java.awt.Choice
   */
  private Choice getsConditionText() {
    // Its items come from setStopConditionChoice, which depends on ordInfo's side; showOrderInfo
    // rebuilds them for each order.
    if (ivjsConditionText == null) {
      try {
        ivjsConditionText = new java.awt.Choice();
        ivjsConditionText.setName("sConditionText");
        ivjsConditionText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjsConditionText.setBackground(Color.white);
        ivjsConditionText.setBounds(220, 80, 74, 20);
        ivjsConditionText.setForeground(Color.black);
        ivjsConditionText.setVisible(false);
        setStopConditionChoice();
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjsConditionText;
  }
  public String getShowPrice() {
    return showPrice;
  }
  /**
   * Return the SideSymbolGrid property value.
   * @return fws.ifisd.scs.awt.ScsGrid
   */
  private ScsGrid getSideSymbolGrid() {
    if (ivjSideSymbolGrid == null) {
      try {
        ivjSideSymbolGrid = new ScsGrid();
        ivjSideSymbolGrid.setName("SideSymbolGrid");
        String[] columnSettings;
        columnSettings = new String[3];
        columnSettings[0] = "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH";
        columnSettings[1] = "INSTRUMENT|LEFT|CENTER|225|false|true|false|VARIABLEWIDTH";
        columnSettings[2] = "|LEFT|CENTER|1|false|true|false|VARIABLEWIDTH";
        ivjSideSymbolGrid.setColumnSettings(columnSettings);
        ivjSideSymbolGrid.setSelectedBlankRow(false);
        ivjSideSymbolGrid.setRowSelectBorder(false);
        ivjSideSymbolGrid.setNumberOfRows(1);
        ivjSideSymbolGrid.setVerticalLines(true);
        ivjSideSymbolGrid.setLocation(0, 0);
        ivjSideSymbolGrid.setLineColor(Color.lightGray);

      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSideSymbolGrid;
  }
  public String getSInstrument() {
    return sInstrument;
  }
  /**
   * Accepts up to 20 characters and uses the symbol hot-key type; its text is also what
   * writeErrorFromClient logs as the symbol.
   */
  private TextAutoPanel getsInstrumentText() {
    if (ivjsInstrumentText == null) {
      try {
        ivjsInstrumentText = new TextAutoPanel();
        ivjsInstrumentText.setName("sInstrumentText");
        ivjsInstrumentText.setEnableKeyArrow(true);
        ivjsInstrumentText.setBackground(Color.white);
        ivjsInstrumentText.setForeground(Color.black);
        ivjsInstrumentText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjsInstrumentText.setBounds(0, 80, 219, 20);
        ivjsInstrumentText.setMaxLength(20);
        ivjsInstrumentText.setPopupDirection(0);
        ivjsInstrumentText.setVisible(false);
        ivjsInstrumentText.setDataType(3);
        ivjsInstrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
        ivjsInstrumentText.setBackToValidSec(true);
        ivjsInstrumentText.setShowList(true);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjsInstrumentText;
  }
  public String getSPrice() {
    return sPrice;
  }
  /**
   * Return the sPriceText property value.
   * @return fs.ifisd.awt.TextPrice
   */
  private TextPrice getsPriceText() {
    if (ivjsPriceText == null) {
      try {
        ivjsPriceText = new TextPrice();
        ivjsPriceText.setName("sPriceText");
        ivjsPriceText.setLenghtDecimal(2);
        ivjsPriceText.setLenghtInteger(5);
        ivjsPriceText.setBackground(Color.white);
        ivjsPriceText.setForeground(Color.black);
        ivjsPriceText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjsPriceText.setBounds(293, 80, 72, 20);
        ivjsPriceText.setVisible(false);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjsPriceText;
  }
  /**
   * Return the StockInfoGrid property value.
   * @return fws.ifisd.scs.awt.ScsGrid
   */
  private ScsGrid getStockInfoGrid() {
    // Cells 0 and 2 hold fixed captions; showOrderInfo and updateBsctSometimes write the floor
    // into cell 1 and the ceiling into cell 3.
    if (ivjStockInfoGrid == null) {
      try {
        ivjStockInfoGrid = new ScsGrid();
        ivjStockInfoGrid.setName("StockInfoGrid");
        String[] columnSettings;
        columnSettings = new String[4];
        columnSettings[0] = "Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH";
        columnSettings[1] = "Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH";
        columnSettings[2] = "Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH";
        columnSettings[3] = "Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH";
        ivjStockInfoGrid.setColumnSettings(columnSettings);
        ivjStockInfoGrid.setRowSelectBorder(false);
        ivjStockInfoGrid.setSelectedBlankRow(false);
        ivjStockInfoGrid.setNumberOfRows(1);
        ivjStockInfoGrid.setLocation(590, 125);
        ivjStockInfoGrid.setShowHeader(false);
        ivjStockInfoGrid.setGridTextFontAutoResize(true);
        ivjStockInfoGrid.setCellForeColor(0, 0, Color.cyan);
        ivjStockInfoGrid.setCellForeColor(0, 2, Color.cyan);
        ivjStockInfoGrid.setCellForeColor(0, 1, Color.orange);
        ivjStockInfoGrid.setCellForeColor(0, 3, Color.orange);
        ivjStockInfoGrid.setGridCell(0, 0, "FL :");
        ivjStockInfoGrid.setGridCell(0, 2, "CE :");

      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjStockInfoGrid;
  }
  /**
   * Return the tchAccountGrid property value.
   * @return fws.ifisd.scs.awt.ScsGrid
   */
  private ScsGrid gettchAccountGrid() {
    if (ivjtchAccountGrid == null) {
      try {
        ivjtchAccountGrid = new ScsGrid();
        ivjtchAccountGrid.setName("tchAccountGrid");
        String[] columnSettings;
        columnSettings = new String[1];
        columnSettings[0] = "TCH ACCOUNT|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH";
        ivjtchAccountGrid.setColumnSettings(columnSettings);
        ivjtchAccountGrid.setLocation(366, 60);
        ivjtchAccountGrid.setRowSelectBorder(false);
        ivjtchAccountGrid.setSelectedBlankRow(false);
        ivjtchAccountGrid.setNumberOfRows(1);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjtchAccountGrid;
  }
  public int getWinStyle() {
    return winStyle;
  }
  /**
   * Print an uncaught exception to stdout.
   * @param exception java.lang.Throwable
   */
  private void handleException(Throwable exception) {
    // Prints the stack trace and returns, so the caller carries on after the failure.
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
  }
  public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
    // A digit key pressed in the time field runs setFormatForTime on the field's current text;
    // with "12" already there, the text becomes "12:".
    switch(e.getKeyCode()){
      case KeyEvent.VK_0:
      case KeyEvent.VK_1:
      case KeyEvent.VK_2:
      case KeyEvent.VK_3:
      case KeyEvent.VK_4:
      case KeyEvent.VK_5:
      case KeyEvent.VK_6:
      case KeyEvent.VK_7:
      case KeyEvent.VK_8:
      case KeyEvent.VK_9:
      case KeyEvent.VK_NUMPAD0:
      case KeyEvent.VK_NUMPAD1:
      case KeyEvent.VK_NUMPAD2:
      case KeyEvent.VK_NUMPAD3:
      case KeyEvent.VK_NUMPAD4:
      case KeyEvent.VK_NUMPAD5:
      case KeyEvent.VK_NUMPAD6:
      case KeyEvent.VK_NUMPAD7:
      case KeyEvent.VK_NUMPAD8:
      case KeyEvent.VK_NUMPAD9:
        if(e.getSource() instanceof TextField &&
            ((TextField)e.getSource()).getName().equalsIgnoreCase(getTextTime().getName()))
          setFormatForTime(getTextTime());
        break;
    }
    // Left and Right on the stop condition choice are consumed and return false. Insert is
    // consumed and returns false once an alteration has been sent, true before. All other keys go
    // to super.handleKeyPressed.
    if(e.getSource() == getsConditionText() &&
       (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT)){
      e.consume();
      return false;
    }else if(e.getKeyCode() == KeyEvent.VK_INSERT){
      e.consume();
      if(alreadtSend == true){
        return false;
      }else{
        return true;
      }
    }
        return super.handleKeyPressed(e);
  }
  /**
   * Hides the approve prompt too; most press handlers call it first, so a stale message disappears
   * as soon as the user keys on.
   */
  public void hideErrorMsgLabel() {
    geterrorLabel().setVisible(false);
    getApprovePanel().setVisible(false);
  }

  private void initConnections() throws Exception {
    // Every editor, the error label and the answer field share one handler; the label needs it
    // because Enter on it confirms the order.
    getQtyText().addKeyListener(ivjEventHandler);
    getPriceText().addKeyListener(ivjEventHandler);
    getAccountText().addKeyListener(ivjEventHandler);
    getPublishText().addKeyListener(ivjEventHandler);
    getOrderTypeText().addKeyListener(ivjEventHandler);
    getDateText().addKeyListener(ivjEventHandler);
    geterrorLabel().addKeyListener(ivjEventHandler);
    getsPriceText().addKeyListener(ivjEventHandler);

    getsConditionText().addKeyListener(ivjEventHandler);
    getsInstrumentText().addKeyListener(ivjEventHandler);
    getAnswerText().addKeyListener(ivjEventHandler);
    getConditionText().addKeyListener(ivjEventHandler);
    getTextTime().addKeyListener(ivjEventHandler);
    getsessionChioce().addKeyListener(ivjEventHandler);
    getPinText().addKeyListener(ivjEventHandler);
  }
  /**
   * Build the panel and register listeners.
   */
  private void initialize() {
    // In AWT the earliest added component is drawn on top, so the editors are added before the
    // grids they sit over.
    try {
      setName("AlterOrderPanel");
      setSize(800, 200);
      add(getQtyText(), getQtyText().getName());
      add(getPriceText(), getPriceText().getName());
      add(getAccountText(), getAccountText().getName());
      add(getPublishText(), getPublishText().getName());
      add(getConditionText(), getConditionText().getName());
      add(getDateText(), getDateText().getName());
      add(getsessionChioce(), getsessionChioce().getName());

      add(getOrderTypeText(), getOrderTypeText().getName());

      add(getsInstrumentText(), getsInstrumentText().getName());
      add(getsConditionText(), getsConditionText().getName());
      add(getsPriceText(), getsPriceText().getName());
      add(getSideSymbolGrid(), getSideSymbolGrid().getName());
      add(getEntryAlterOrderGrid(), getEntryAlterOrderGrid().getName());
      add(getEntryStopConditionGrid(), getEntryStopConditionGrid().getName());
      add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
      add(getStockInfoGrid(), getStockInfoGrid().getName());
      add(getAccNameGrid(), getAccNameGrid().getName());
      add(geterrorLabel(), geterrorLabel().getName());
      add(getApprovePanel(), getApprovePanel().getName());
      add(getaOrderEntryControl(), getaOrderEntryControl().getName());
      add(getAlterOrdTitle(), getAlterOrdTitle().getName());
      add(getPinPanel(), getPinPanel().getName());
      initConnections();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  /* Init all of the graphic and screen variable.
   * @param none
   * @return none
   */
  protected void initScreenVariable() {
    // compare must exist before showOrderInfo colours the price cell; the colour fields read at
    // the end give the OT cell colours for open and close.
    compare = new DPCompare(this.getSchema());
    manageParameters();
    getAlterOrdTitle().setCellForeColor(0,0,getForeground("FORE8"));
    getAlterOrdTitle().setCellForeColor(0,1,getForeground("FORE10"));
    getAccNameGrid().setCellForeColor(0,0,getForeground("FORE8"));
    getAccNameGrid().setCellForeColor(0,1,getForeground("FORE10"));
    getEntryAlterOrderGrid().setHeaderBackground(getForeground("FORE8"));

    // Each later setHeaderBackground call replaces the value set just before it.
    getEntryAlterOrderGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));
    getEntryStopConditionGrid().setHeaderBackground(getForeground("FORE8"));

    getEntryStopConditionGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));
    getSideSymbolGrid().setHeaderBackground(getForeground("FORE8"));

    getSideSymbolGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));
    getApproveGrid().setCellForeColor(0, 0, Color.yellow);
    getEntryAlterOrderGrid().setGridTextColor(getForeground("D1"));
    getEntryStopConditionGrid().setGridTextColor(getForeground("FORE12"));

    getEntryAlterOrderGrid().setHeaderEffect(this.getWinStyle());
    getEntryStopConditionGrid().setHeaderEffect(this.getWinStyle());
    getSideSymbolGrid().setHeaderEffect(this.getWinStyle());
    getEntryAlterOrderGrid().setCellBackColor(0,0,Color.getHSBColor(13, 240, 150));
    colorForeOPEN = getScreen().getApplet().getColorField("FILTER1").getForeground();
    colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
    colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
    colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
  }
  public boolean isDefaultConfirmPrice() {
    return defaultConfirmPrice;
  }
  public boolean isHaveStopCondition() {
    return haveStopCondition;
  }
  /**
   * Check whether any entered field differs from the original order.
   * @return boolean : false if nothing changed, otherwise true
   */
  private boolean isOrderChange() {
    // Compares ten values in turn and returns true at the first difference; for example an order
    // where only the publish volume changed returns true at the publish check.
    if (!(ordInfo.getVolume() == getaOrderEntryControl().getVolume())) {
      return true;
    }
    if (!ordInfo.getShowDealPrice().trim().equalsIgnoreCase(getaOrderEntryControl().getShowPrice())) {
      return true;
    }
    if (!ordInfo.getAccID().trim().equalsIgnoreCase(getaOrderEntryControl().getAccount())) {
      return true;
    }
    if (!(ordInfo.getPublishVolume() == getaOrderEntryControl().getPubVolume())) {
      return true;
    }
    if (!(ordInfo.getCondition() == getaOrderEntryControl().getCondition())) {
      return true;
    }
    // The expire date side comes from the panel's normalised expireDate, while the other checks
    // read the entry control.
    if (!(ordInfo.getExpireDate().trim().equalsIgnoreCase(getExpireDate().trim()))) {
      return true;
    }
    if (!(ordInfo.getSETOrderType() == getaOrderEntryControl().getOrderType())) {
      return true;
    }
    if (!(ordInfo.getStopInstrument().trim().equalsIgnoreCase(getaOrderEntryControl().getStopSecSymbol().trim()))) {
      return true;
    }
    if (!(ordInfo.getStopFlag() == getaOrderEntryControl().getStopCondition().charAt(0))) {
      return true;
    }
    // The control's numeric stop price is turned into text by concatenation, for example "12.5",
    // and compared ignoring case with the order's stored stop price.
    if (!(ordInfo.getStopPrice().trim().equalsIgnoreCase(getaOrderEntryControl().getStopPrice()+"".trim()))) {
      return true;
    }

    return false;
  }
  public boolean isValidTCHAccount() {
    return validTCHAccount;
  }
  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
    try {

      // Shows the panel alone in a frame; closing the window exits the JVM.
      Frame frame = new Frame();
      AlterOrderInvestorPanel aAlterOrderPanel;
      aAlterOrderPanel = new AlterOrderInvestorPanel();
      frame.add("Center", aAlterOrderPanel);
      frame.setSize(aAlterOrderPanel.getSize());
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        };
      });

      frame.show();
      // Insets are known only once the frame is shown, so the size is enlarged afterwards to keep
      // the panel's full area inside the borders.
      Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);


      frame.setVisible(true);
    } catch (Throwable exception) {

      System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
      exception.printStackTrace(System.out);

    }
  }
  /**
   * Get screen parameters
        * @param none
   * @return none
   */
  public void manageParameters() {
    // Each property falls back to the field's current value when the screen properties lack it.
    this.setWinStyle(
            Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
        this.setDefaultConfirmPrice(
          Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"defaultConfirmPrice",this.isDefaultConfirmPrice()));

  }
  public void onLogin() {
  }
  public void onLogout() {
  }
  /**
   * Enter or Right accepts the order type and moves to PIN entry or, with a usable saved PIN,
   * straight to confirm; Left returns to the date, time or condition field depending on the
   * condition code. The OT cell colour is refreshed after every key.
   */
  public void orderTypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    hideErrorMsgLabel();
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        if (getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim())) {

          getEntryAlterOrderGrid().setGridCell(0, COL_OT, getOrderTypeText().getText().trim());
          // Clearing ready_to_send means the confirm label's next Enter release only arms sending.
          ready_to_send = false;
          String pin = ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
          // The saved PIN is used only when the user saves PINs and the PIN field already holds
          // text; then the field is refilled with the saved PIN and confirm follows, otherwise the
          // field is emptied and the PIN step follows.
          if((((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())&&(!StringUtils.blank(getPinText().getText()))){
             getPinText().setText(pin);
          }else{
              getPinText().setText("");
          }
          if((((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())&&(!StringUtils.blank(getPinText().getText()))){
              state =ST_CONFIRM;
          }else{
              state = ST_PIN;
          }
        }else{
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
        setStateComponent();
        break;
      case KeyEvent.VK_LEFT:

        if (getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim())) {
          getEntryAlterOrderGrid().setGridCell(0, COL_OT, getOrderTypeText().getText().trim());
        }else{
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
        if (getaOrderEntryControl().getCondition() == 'D') {
          state = ST_DATE;
        } else if (getaOrderEntryControl().getCondition() == 'T') {
          state = ST_TIME;
        } else {
          state = ST_CONDITION;
        }
        setStateComponent();
        break;
    }
    // Index 0 is "OP" and gets the OPEN colours; index 1 gets the CLOSE colours.
    if (getOrderTypeText().getIndex() == 0) {
      getEntryAlterOrderGrid().setCellForeColor(0, COL_OT, colorForeOPEN);
      getEntryAlterOrderGrid().setCellBackColor(0, COL_OT, colorBackOPEN);
    } else {
      getEntryAlterOrderGrid().setCellForeColor(0, COL_OT, colorForeCLOSE);
      getEntryAlterOrderGrid().setCellBackColor(0, COL_OT, colorBackCLOSE);
    }
        getOrderTypeText().setSelectionStart(0);
      getOrderTypeText().setSelectionEnd(getOrderTypeText().getText().length());
  }
  /**
   * Only hides messages; the price is validated on release in priceText_KeyReleased.
   */
  public void priceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    hideErrorMsgLabel();
  }
  public void priceText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        // Price unchanged
        if (getPriceText().getText().trim().equalsIgnoreCase(ordInfo.getShowDealPrice().trim())) {
          // Text equal to the original show price skips the percent-limit and price-warning
          // checks, recolours the cell and moves to publish.
          getaOrderEntryControl().setPrice(getPriceText().getText().trim());

          Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
          compare.setSec(sec);
          compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
          compare.setText(getPriceText().getText().trim());
          compare.displayField(getEntryAlterOrderGrid(),0, COL_PRICE);
          state = ST_PUB;
          setStateComponent();
          getAccountText().setSelectionStart(0);
            getAccountText().setSelectionEnd(getAccountText().getText().length());
          break;
        }
        // A new price passes setPercentLimitSETRule and then setPrice; a price warning opens the
        // Y/N approve prompt instead of an error. For a failure at the first step the spread
        // warning is not among the listed codes, so it shows as a plain error.
        if (getaOrderEntryControl().setPercentLimitSETRule(getPriceText().getText().trim())) {
          if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
            getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
            state = ST_PUB;
            setStateComponent();
          } else {
            getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
            int err = getaOrderEntryControl().getErrorMsg();
            if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET
                    && err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                    && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                    && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
                    && err != OrderErrorMsg.PRICE_WARN_SPREAD) {
              showErrorMessage(err, false);
            } else {
              showApproveMessage(err);
              getAnswerText().requestFocus();
            }
          }
        } else {
          int err = getaOrderEntryControl().getErrorMsg();
          if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET
                    && err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                    && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                    && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
              showErrorMessage(err, false);
            } else {
              showApproveMessage(err);
              getAnswerText().requestFocus();
            }
        }

        // Recolours the price cell from whatever it now holds, after acceptance, rejection or
        // warning alike.
        Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
        compare.setSec(sec);
        compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
        compare.setText(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE));
        compare.displayField(getEntryAlterOrderGrid(),0, COL_PRICE);



        break;
      case KeyEvent.VK_LEFT:
        // Left keeps an accepted price; a hard error clears the cell while a price warning leaves
        // it, and the user goes back to quantity without a message.
        if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
          getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getPriceText().getText().trim());
        } else {
          int err = getaOrderEntryControl().getErrorMsg();
          if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET
                  && err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                  && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                  && err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
                  && err != OrderErrorMsg.PRICE_WARN_SPREAD) {
            getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, "");
          }
        }

        Securities sec2 = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
        compare.setSec(sec2);
        compare.compareS(KnFormat.stringToLong(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE)), getaOrderEntryControl().getClosePrice());
        compare.setText(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE));
        compare.displayField(getEntryAlterOrderGrid(),0, COL_PRICE);
        state = ST_QTY;
        setStateComponent();
        break;
    }
    // Clears passEvent so a later publish release without a press in that field does nothing.
    passEvent = false;
  }
  public void publishText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    hideErrorMsgLabel();
    passEvent = true;
  }
  /**
   * Enter or Right with an accepted publish volume moves to the condition; a refused value stays
   * in the cell with the error shown. Left goes back to price, blanking the cell when the value is
   * refused.
   */
  public void publishText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        if (!passEvent) {
          return;
        }
        if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim())) {
          getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, getPublishText().getText().trim());
          state = ST_CONDITION;
        } else {
          getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, getPublishText().getText().trim());
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
        setStateComponent();
        break;
      case KeyEvent.VK_LEFT:
        if (!passEvent) {
          return;
        }
        if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim())){
          getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, getPublishText().getText().trim());
        } else {
          getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, "");
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);

        }
        state = ST_PRICE;
        setStateComponent();
        break;
    }
    passEvent = false;
  }
  public void qtyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    hideErrorMsgLabel();
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        // Keeps the volume from before this entry to tell whether the user changed it.
        long tmp = getaOrderEntryControl().getVolume();
        if (getaOrderEntryControl().setVolume(getQtyText().getText().trim())) {
          getEntryAlterOrderGrid().setGridCell(0, COL_QTY, getQtyText().getText().trim());
          // A volume different from the original blanks the publish cell; returning to the
          // original volume restores the original publish when it was nonzero and differed from
          // the volume. Example: original 1000 with publish 200; entering 2000 blanks publish, and
          // entering 1000 again shows 200.
          if(getaOrderEntryControl().getVolume() != ordInfo.getVolume()){
             getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, "");
          }else
           if(getaOrderEntryControl().getVolume() == ordInfo.getVolume() &&
                  tmp != getaOrderEntryControl().getVolume() &&
                  ordInfo.getPublishVolume() != getaOrderEntryControl().getVolume() &&
                  ordInfo.getPublishVolume() != 0){
             getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, ordInfo.getPublishVolume()+ "");
          }
           // The move to price shows on release, when qtyText_KeyReleased calls setStateComponent.
           // A refused quantity keeps the typed text in the cell with the error shown.
           state= ST_PRICE;
        } else {
           getEntryAlterOrderGrid().setGridCell(0, COL_QTY, getQtyText().getText().trim());
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);

        }
        break;
      // Quantity is the first field, so Left just keeps focus here.
      case KeyEvent.VK_LEFT:
        getQtyText().requestFocus();
        break;
    }

  }
  /**
   * Applies on release the move that qtyText_KeyPressed decided on Enter or Right.
   */
  public void qtyText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        setStateComponent();
        break;
    }
  }
  /**
   * Besides clearing, detaches the three-price panel from any instrument.
   */
  public void resetMessage() {
    clear();
    getMarket3PricePanel1().setSecSymbol(null);
  }
  /**
   * Align the approve and PIN panels with the error label.
   */
  public void resize() {
    // Puts both overlays on the error label's row so they take its place when shown.
    getApprovePanel().setLocation(geterrorLabel().getLocation().x, geterrorLabel().getLocation().y);
    getPinPanel().setLocation(geterrorLabel().getLocation().x, geterrorLabel().getLocation().y);
  }
  public void sCondition_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    hideErrorMsgLabel();
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        // The control stores the code from the side's table, not the choice index; for a sell
        // order index 4 ("Bid>=") stores "1". Index 7, Session, needs a session instead of a
        // price; other indexes need a price. Index 0 leaves state unchanged, and the move shows on
        // release.
        if (getsConditionText().getSelectedIndex() != 0) {
          getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex(), ordInfo.getSide()) + "");
          // Choosing a condition resets the session choice to its first item.
          getsessionChioce().select(0);
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_CON, getsConditionText().getSelectedItem());
          if(getsConditionText().getSelectedIndex() == 7){
              getEntryStopConditionGrid().setGridCell(0,COL_STOP_PRICE,"");
              getaOrderEntryControl().setStopPrice(0.0);
                state = ST_STOP_SESSION;
          }else{
            getEntryStopConditionGrid().setGridCell(0, COL_STOP_SESSION,"");
            getaOrderEntryControl().setCondSession("");
            state = ST_STOP_PRICE;
          }
        }
        break;
      // Left records the choice, writing the "-CON-" placeholder into the cell when nothing is
      // chosen, and returns to the stop instrument at once.
      case KeyEvent.VK_LEFT:
        if (getsConditionText().getSelectedIndex() != 0) {
          getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex(), ordInfo.getSide()) + "");
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_CON, getsConditionText().getSelectedItem());
        }else{
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_CON, getsConditionText().getSelectedItem());
        }
        state = ST_STOP_INSTRU;
        setStateComponent();
        break;
      // Space steps to the next item and wraps from the last to the first; with eight items, index
      // 7 goes to 0.
      case KeyEvent.VK_SPACE:
        int sizeCaseChoice = getsConditionText().getItemCount();
        int index = getsConditionText().getSelectedIndex();
        if (index == sizeCaseChoice - 1) {
          getsConditionText().select(0);
        } else {
          getsConditionText().select(index + 1);
        }
        break;
    }
  }
  /**
   * Applies on release the move that sCondition_KeyPressed decided on Enter or Right.
   */
  public void sConditionText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        setStateComponent();
        break;
    }
  }
  public void setAccID(String newAccID) {
  }
  public void setAccount(String newAccount) {
    account = newAccount;
  }
  public void setCondition(char newCondition) {
    condition = newCondition;
  }
  public void setCurrentDate(String newCurrentDate) {
    CurrentDate = newCurrentDate;
  }
  public void setDate(String newDate) {
    date = newDate;
  }
  public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
    defaultConfirmPrice = newDefaultConfirmPrice;
  }
  /**
   * Removes slashes and all whitespace, so "25/12/24" is stored as "251224". A null argument
   * throws a NullPointerException at trim.
   */
  public void setExpireDate(String newExpireDate) {
    expireDate = newExpireDate;
    expireDate = expireDate.trim().replace('/', ' ');
    StringTokenizer s = new StringTokenizer(expireDate);
    expireDate = "";

    while (s.hasMoreTokens()) {
      expireDate += s.nextToken();
    }

  }
  public void setHaveStopCondition(boolean newHaveStopCondition) {
    haveStopCondition = newHaveStopCondition;
  }
  private void setLocationText() {
    // Each editor is laid over its cell: y sits just below the grid header, x is the grid's x plus
    // the column's offset, and the width is the column's. Headings are trimmed, so "  STOP
    // INSTRUMENT" matches.
    int y = getEntryAlterOrderGrid().getLocation().y + getEntryAlterOrderGrid().getHeaderHeight();
    int height = getEntryAlterOrderGrid().getRowHeight();
    String col_head;
    int width;
    int x;
    for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns(); i++) {
      col_head = getEntryAlterOrderGrid().getColumn(i).getHeading().trim();
      width = getEntryAlterOrderGrid().getColumn(i).getWidth();
      x = getEntryAlterOrderGrid().getLocation().x;
      if (col_head.equals("QTY")) {
        x += getEntryAlterOrderGrid().getColPositionX(i);
        getQtyText().setBounds(x, y, width, height);
      } else if (col_head.equals("PRICE")) {
        x += getEntryAlterOrderGrid().getColPositionX(i);
        getPriceText().setBounds(x, y, width, height);
      } else if (col_head.equals("ACCOUNT")) {
        x += getEntryAlterOrderGrid().getColPositionX(i);
        getAccountText().setBounds(x, y, width, height);
      } else if (col_head.equals("PUBLISH")) {
        x += getEntryAlterOrderGrid().getColPositionX(i);
        getPublishText().setBounds(x, y, width, height);
      } else if (col_head.equals("CON.")) {
        x += getEntryAlterOrderGrid().getColPositionX(i);
        getConditionText().setBounds(x, y, width, height);
      } else if (col_head.equals("DATE")) {
        x += getEntryAlterOrderGrid().getColPositionX(i);
        getDateText().setBounds(x, y, width, height);
      }else if(col_head.equals("TIME")||col_head.equals("SESS")){
         x += getEntryAlterOrderGrid().getColPositionX(i);
         getTextTime().setBounds(x, y, width, y );
         getsessionChioce().setBounds(x, y, width, y);
      } else if (col_head.equals("OT")) {
        x += getEntryAlterOrderGrid().getColPositionX(i);
        getOrderTypeText().setBounds(x, y, width, height);
      }
    }
    // The stop grid is laid out the same way, with the session choice over the S.SESSION column.
    y = getEntryStopConditionGrid().getLocation().y + getEntryStopConditionGrid().getHeaderHeight();
    height = getEntryStopConditionGrid().getRowHeight();

    for (int i = 0; i < getEntryStopConditionGrid().getNumberOfColumns(); i++) {
      col_head = getEntryStopConditionGrid().getColumn(i).getHeading().trim();
      width = getEntryStopConditionGrid().getColumn(i).getWidth();
      x = getEntryStopConditionGrid().getLocation().x;
      if (col_head.equals("STOP INSTRUMENT")) {
        x += getEntryStopConditionGrid().getColPositionX(i);
        getsInstrumentText().setBounds(x, y, width, height);
      } else if (col_head.equals("S.CON")) {
        x += getEntryStopConditionGrid().getColPositionX(i);
        getsConditionText().setBounds(x, y, width, height);
      } else if (col_head.equals("S.PRICE")) {
        x += getEntryStopConditionGrid().getColPositionX(i);
        getsPriceText().setBounds(x, y, width, height);
      }else if(col_head.equals("S.SESSION")){
        x += getEntryStopConditionGrid().getColPositionX(i);
        getsessionChioce().setBounds(x,y,width,height );
      }

    }


  }
  public void setMode(int newMode) {
    mode = newMode;
  }
  /**
   * A null order only hides the detail grids; any other order goes through showOrderInfo, which
   * may refuse it.
   */
  public void setOrderInfo(OrdersConfirmT newOrdInfo) {
    ordInfo = newOrdInfo;
    if (ordInfo != null) {
      showOrderInfo();
    } else {
      setShowDetail(false);
    }
  }
  public void setOrderType(char newOrderType) {
    orderType = newOrderType;
  }
  public void setPrice(double newPrice) {
    price = newPrice;
  }
  public void setPublish(long newPublish) {
    publish = newPublish;
  }
  public void setQty(long newQty) {
    qty = newQty;
  }
  public void setRepaint(boolean r) {}
  public void setSCondition(String newSCondition) {
    sCondition = newSCondition;
  }
  /*
   * set show detail true(visible) or false(unvisible)
   */
  public final void setShowDetail(boolean show) {
    // Hides or shows the account name, floor/ceiling and three-price panels together.
    getAccNameGrid().setVisible(show);
    getStockInfoGrid().setVisible(show);
    getMarket3PricePanel1().setVisible(show);
  }
  public void setShowPrice(String newShowPrice) {
    showPrice = newShowPrice;
  }
  public void setSInstrument(String newSInstrument) {
    sInstrument = newSInstrument;
  }
  public void setSPrice(String newSPrice) {
    sPrice = newSPrice;
  }
  public void setStateComponent() {
    boolean notInState = false;
    // Each case shows one editor, hides the others and focuses it. ST_APPROVE only moves focus to
    // the answer; ST_CONFIRM shows the confirm message on the focused label; ST_CANNOT_ALTER_ORDER
    // hides the title and account name but leaves the refusal message up. State 0 and any unlisted
    // value hide every editor.
    switch (state) {
      case ST_QTY:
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
      case ST_PRICE:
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
      case ST_ACC:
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
      // In this and the following row states up to ST_SESS the account editor's text is reset from
      // the account field.
      case ST_PUB:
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
      case ST_CONDITION:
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
      case ST_DATE:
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
      case ST_OT:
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
               getPinPanel().setVisible(false);
        getsessionChioce().setVisible(false);
        getOrderTypeText().requestFocus();
        break;
       case ST_TIME:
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
               getPinPanel().setVisible(false);
        getsessionChioce().setVisible(false);
        getTextTime().requestFocus();
        break;
      case ST_SESS:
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
      case ST_STOP_INSTRU:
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
      case ST_STOP_CON:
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
      case ST_STOP_PRICE:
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
      case ST_STOP_SESSION:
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
      case ST_PIN:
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
        getPinText().requestFocus();
        break;
      case ST_APPROVE:
        getAnswerText().requestFocus();
        break;

      case ST_CONFIRM:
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
        showErrorMessage(MSG_CONFIRM, true);

        break;
      case ST_CANNOT_ALTER_ORDER:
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
      default:
        notInState = true;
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
    }
    // Copies accepted grid values back into the editors other than the active one, so text typed
    // but not accepted is replaced when the user moves away. Date, order type, time and session
    // are not synced this way, and a null cell leaves the editor's text.
    if (state != ST_QTY &&
            getEntryAlterOrderGrid().getGridCell(0, COL_QTY) != null) {
      getQtyText().setText(getEntryAlterOrderGrid().getGridCell(0, COL_QTY));
    }
    if (state != ST_PRICE &&
            getEntryAlterOrderGrid().getGridCell(0, COL_PRICE) != null) {
      getPriceText().setText(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE));
    }
    if (state != ST_PUB &&
            getEntryAlterOrderGrid().getGridCell(0, COL_PUBLISH) != null) {
      getPublishText().setText(getEntryAlterOrderGrid().getGridCell(0, COL_PUBLISH));
    }
    if (state != ST_CONDITION &&
            getEntryAlterOrderGrid().getGridCell(0, COL_CON) != null) {
      getConditionText().setText(getEntryAlterOrderGrid().getGridCell(0, COL_CON));
    }
    if (state != ST_STOP_INSTRU &&
            getEntryStopConditionGrid().getGridCell(0, COL_STOP_INSTRU) != null) {
      getsInstrumentText().setText(getEntryStopConditionGrid().getGridCell(0, COL_STOP_INSTRU));
    }
    if (state != ST_STOP_PRICE &&
            getEntryStopConditionGrid().getGridCell(0, COL_STOP_PRICE) != null) {
      getsPriceText().setText(getEntryStopConditionGrid().getGridCell(0, COL_STOP_PRICE));
    }

  }
  private void setStopConditionChoice() {
    String[] choiceField = null;
    // The first item is always the "-CON-" placeholder and the other seven are the side's labels,
    // so item positions match the stopCon tables.
    if (ordInfo.getSide() == 'B') {
      choiceField = buyCase;
    } else if (ordInfo.getSide() == 'S') {
      choiceField = sellCase;
    }
    // Removing the old items first stops a rebuild for a new order from stacking items.
    getsConditionText().removeAll();
    for (int i = 0; i < choiceField.length; i++) {
      if (i == 0) {
        getsConditionText().addItem("-CON-");
      } else {
        getsConditionText().addItem(choiceField[i]);
      }

    }

  }
  public void setValidTCHAccount(boolean newValidTCHAccount) {
    validTCHAccount = newValidTCHAccount;
  }
  public void setWinStyle(int newWinStyle) {
    winStyle = newWinStyle;
  }
  public void showApproveMessage(int err) {
    // The answer list is set twice and the second list, Y and N, is the one shown; the preselected
    // answer follows defaultConfirmPrice.
    getApproveGrid().setGridTextColor(Color.yellow);
    String msgText =  OrderErrorMsg.getInstance().getMsg(err, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
    getApproveGrid().setGridCell(0, 0, msgText);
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
   * warn true uses the FORE9 colours, false the S3 background with FORE10 text. The text comes
   * from OrderErrorMsg for the instrument class of the control's normalised symbol and is logged
   * before display.
   */
  public void showErrorMessage(int err, boolean warn) {
    if (warn) {
      geterrorLabel().setBackground(getBackground("FORE9"));
      geterrorLabel().setForeground(getForeground("FORE9"));
    } else {
      geterrorLabel().setBackground(getBackground("S3"));
      geterrorLabel().setForeground(getForeground("FORE10"));
    }
    String msgText =  OrderErrorMsg.getInstance().getMsg(err, InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
    writeErrorFromClient(msgText);
    geterrorLabel().setText(msgText);
    geterrorLabel().setVisible(true);
  }
  /**
   * Same colouring and logging as the code-based version, for a ready-made message text.
   */
  public void showErrorMessage(String msgText, boolean warn) {

    if (warn) {
      geterrorLabel().setBackground(getBackground("FORE9"));
      geterrorLabel().setForeground(getForeground("FORE9"));
    } else {
      geterrorLabel().setBackground(getBackground("S3"));
      geterrorLabel().setForeground(getForeground("FORE10"));
    }
    writeErrorFromClient(msgText);
    geterrorLabel().setText(msgText);
    geterrorLabel().setVisible(true);
  }
  /**
   * Put Order Information on panel
   * @param none
   * @return none
   */
  private void showOrderInfo() {
    // Lays out the editors on first use, then gives the order's symbol to the entry control before
    // any check runs.
    if (!relocation) {
      setLocationText();
      relocation = true;
    }
    getaOrderEntryControl().setStock(ordInfo.getSecSymbol().trim());
    // A newly loaded order can be sent again.
    alreadtSend = false;
    boolean err = false;
    String ord_st = ordInfo.getStatus();
    User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
    Securities sec = SecuritiesTable.getSecBySymbol(ordInfo.getSecSymbol());
    // A circuit, halt or suspend flag refuses the order at once with its own message.
    String flag = SecurityFunction.checkCircuit_Suspend_Halt_AlterOrder(sec);

    //Catch Circuit , Halt , Suspend
    if(!StringUtils.blank(flag)){
      showErrorMessage("Ord# " + ordInfo.getOrderNo() + " Can't Change Order, Instrument is " + flag + ", Press [ENTER] to continue ", false);
      err = true;
      state = ST_CANNOT_ALTER_ORDER;
      setStateComponent();
      return;
    }

    // These checks keep going after a failure, so with several failures the label shows the last
    // message written.
    if (!StringUtils.blank(ordInfo.getCounterParty())) {
      showErrorMessage("Cannot Change this order, Order is Block Trade.", false);
      err = true;
    }
    if (ordInfo.getSpecialOrdFlag() == 'M') {

      showErrorMessage("Cannot Change this order, Order is Quote.", false);
      err = true;
    }
    // User type 'I' may only alter orders whose account equals its user ID; type 'T' in mode 1
    // needs an account accepted by the screen's checkValidAccount.
    switch (user.getUserType()) {
      case 'I':
        if (!user.getUserID().trim().equals(ordInfo.getAccID().trim())) {
          showErrorMessage("Not allow to change other Account's order.", false);
          err = true;
        }
        break;
      case 'T':
        if (this.getMode() == 1
                && !((BaseOrderScreen)this.getScreen()).checkValidAccount(ordInfo.getAccID())) {
          showErrorMessage("Invalid Account ID", false);
          err = true;
        }
        break;
    }

    MarketStatus mk = sec.getMkstatus();

    // Market status codes I, C, K, X, D and H refuse alteration; otherwise the order status must
    // contain 'O', the active flag must not be '1', and the service type must pass
    // checkCrossServiceType with 'M'.
    if(!err){
      char mktStatus = mk.getScCode();
      if (mktStatus == 'I' ||
              mktStatus == 'C' ||
              mktStatus == 'K' ||
              mktStatus == 'X' ||
              mktStatus == 'D' ||
              mktStatus == 'H') {
        showErrorMessage("Current Market [" + mk.getShowStatus(mktStatus) + "] can not Change Order.", false);
        err = true;
      } else {
        if (ord_st.indexOf("O") < 0) {
          showErrorMessage("Ord# " + ordInfo.getOrderNo() + " Cannot Change Order Status [" + ord_st + "]", false);
          err = true;
        }
        if (ordInfo.getActive() == '1') {
          showErrorMessage("Ord# " + ordInfo.getOrderNo() + " Can't Change Price Order Status [I] ", false);
          err = true;
        }
        if(!OrderControlFunction.checkCrossServiceType('M', ordInfo.getServiceType())){
          showErrorMessage("Not Matched ServiceType, Cannot Change Order.", false);
          err = true;
        }
      }
    }

    // A refused order clears the entry control's symbol and waits, message shown, for Enter on the
    // label.
    if (err) {
      getaOrderEntryControl().setStock("");
      state = ST_CANNOT_ALTER_ORDER;
      setStateComponent();
      return;
    }
    if (ordInfo.getSide() == 'B') {
      getSideSymbolGrid().setGridTextColor(getForeground("D2"));
      getSideSymbolGrid().setGridCell(0, 0, "LONG");
    } else if (ordInfo.getSide() == 'S') {
      getSideSymbolGrid().setGridTextColor(getForeground("D3"));
      getSideSymbolGrid().setGridCell(0, 0, "SHORT");
    }
    // The stop choices are rebuilt for the order's side before a stop condition is selected below.
    setStopConditionChoice();

    getAlterOrdTitle().setVisible(true);
    getAlterOrdTitle().setGridCell(0, 0, "ALTER  ORDER # :");
    getAlterOrdTitle().setGridCell(0, 1, " " + ordInfo.getOrderNo());

    getSideSymbolGrid().setGridCell(0, 1, ordInfo.getSecSymbol());
    getMarket3PricePanel1().setSecSymbol(ordInfo.getSecSymbol().trim());
    getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice(),true));
    getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice(),true));
    User view_user = ((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser());
    getAccNameGrid().setVisible(true);
    getAccNameGrid().setGridCell(0, 1, view_user.getAccName());

    //set date
    setExpireDate("");
    MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
    // The server date, converted for the date editor, becomes both CurrentDate and the editor's
    // current date.
    setCurrentDate(TextDate.convertToDateFormat(mi.getServerDate(),getDateText().getTwoDecimalStandardFullYear()));
    getDateText().setCurrentDate(getCurrentDate());
    //end date

    if (sec.getDecInPrice() < 2) {
      // At least two decimals are allowed: an instrument with 0 or 1 decimals gets 2, one with 4
      // gets 4.
      getPriceText().setLenghtDecimal(2);
    } else {
      getPriceText().setLenghtDecimal(sec.getDecInPrice());
    }

    getaOrderEntryControl().setSide(ordInfo.getSide() + "");

    // Set fields
    setQty(ordInfo.getVolume());
    // Show prices that parse to zero or less are kept as given, positive ones are reformatted with
    // the instrument's decimals, and the numeric price is then parsed back from the show price.
    if (StringUtils.strToDouble(ordInfo.getShowDealPrice()) <= 0) {
      setShowPrice(ordInfo.getShowDealPrice().trim());
    } else {
      setShowPrice(KnFormat.getDouble(StringUtils.strToDouble(ordInfo.getShowDealPrice().trim()), sec.getDecInPrice(), true));
    }

    setPrice(KnFormat.stringToDouble(getShowPrice()));
    setAccount(ordInfo.getAccID().trim());

    // A publish equal to the volume is held as 0 and shown blank: volume 1000 with publish 1000
    // shows blank, with publish 300 shows 300.
    if (ordInfo.getPublishVolume() == getQty()) {
      setPublish(0);
    } else {
      setPublish(ordInfo.getPublishVolume());
    }

    setCondition(ordInfo.getCondition());
    if (getCondition() == 'D' || getCondition() == 'T') {            
      // The order's expire date is rearranged by position, characters 6-7, then 4-5, then 2-3, so
      // "20241231" becomes "311224" before conversion to the editor's date format.
      String dtmp = ordInfo.getExpireDate().substring(6, 8) + ordInfo.getExpireDate().substring(4, 6) + ordInfo.getExpireDate().substring(2, 4);      
      setExpireDate(TextDate.convertToDateFormat(dtmp,getDateText().getTwoDecimalStandardFullYear()));
      this.getaOrderEntryControl().setExpireDate(TextDate.convertToDateFormat(getExpireDate(),getDateText().getTwoDecimalStandardFullYear()));
      this.getEntryAlterOrderGrid().setGridCell(0, COL_DATE,TextDate.convertToDateFormat(getExpireDate(), getDateText().getTwoDecimalStandardFullYear()));
      if(getCondition() == 'T'){
        this.getaOrderEntryControl().setCondTime(ordInfo.getFullExpireTime());
         getTextTime().setText(ordInfo.getFullExpireTime());
      }
    }
    // A SESS condition restores the order's session in the control and selects it by text in the
    // session choice.
    if(getCondition() == 'S'){
        this.getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
        getsessionChioce().select(ordInfo.getSessionStatus());
    }
    setDate(ordInfo.getExpireDate().trim());
    setOrderType(ordInfo.getSETOrderType());

    // A stop flag other than '0' copies the stop instrument, condition code and price into the
    // panel and the control; otherwise condition "0" with blank instrument and price is used.
    if (ordInfo.getStopFlag() != '0') {
      setSInstrument(ordInfo.getStopInstrument());
      this.getaOrderEntryControl().setStopStock(getSInstrument());
      setSCondition(ordInfo.getStopFlag() + "");
      this.getaOrderEntryControl().setStopCondition(getSCondition());
      setSPrice(ordInfo.getStopPrice().trim());
      this.getaOrderEntryControl().setStopPrice(getSPrice());
    } else {
      setSInstrument("");
      setSCondition("0");
      setSPrice("");
    }

    // Display fields
    getEntryAlterOrderGrid().setGridCell(0, COL_QTY, KnFormat.getLong(getQty()));
    // Grid cells and editors get the same text, so setStateComponent's sync starts from the loaded
    // values.
    getQtyText().setText(KnFormat.getLong(getQty()));

    getEntryAlterOrderGrid().setGridCell(0, COL_PRICE, getShowPrice());

    compare.setSec(sec);
    compare.compareS(getPrice(),this.getaOrderEntryControl().getClosePrice());
    compare.setText(getEntryAlterOrderGrid().getGridCell(0, COL_PRICE));
    compare.displayField(getEntryAlterOrderGrid(),0, COL_PRICE);

    getPriceText().setText(getShowPrice());
    getEntryAlterOrderGrid().setGridCell(0, COL_ACCOUNT, getAccount());
    getAccountText().setText(getAccount());

    if (getPublish() == 0) {
      getPublishText().setText("");
      getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, "");
    } else {
      getPublishText().setText(KnFormat.getLong(getPublish()));
      getEntryAlterOrderGrid().setGridCell(0, COL_PUBLISH, KnFormat.getLong(getPublish()));
    }
    // Maps the condition code to its displayed text; an unlisted code leaves the field's previous
    // text.
    switch (getCondition()) {
      case ' ':
        getConditionText().setText("");
        break;
      case 'C':
        getConditionText().setText("AUC");
        break;
      case 'D':
        getConditionText().setText("DATE");
        break;
      case 'E':
        getConditionText().setText("EXP");
        break;
      case 'F':
        getConditionText().setText("FOK");
        break;
      case 'I':
        getConditionText().setText("IOC");
        break;
      case 'S':
        getConditionText().setText("SESS");
        break;
      case 'T':
        getConditionText().setText("TIME");
        break;
      case 'U':
        getConditionText().setText("AUT");
        break;
      default:
        break;
    }
    getEntryAlterOrderGrid().setGridCell(0, COL_CON, getConditionText().getText() + "");

    // Order type 'P' selects OP with the OPEN colours; every other type selects CL with the CLOSE
    // colours.
    if (getOrderType() == 'P') {
      getOrderTypeText().setIndex(0);
    } else {
      getOrderTypeText().setIndex(1);
    }
    getEntryAlterOrderGrid().setGridCell(0, COL_OT, getOrderTypeText().getText() + "");
    if (getOrderType() == 'P') {
      getOrderTypeText().setIndex(0);
      getEntryAlterOrderGrid().setCellBackColor(0, COL_OT, colorBackOPEN);
      getEntryAlterOrderGrid().setCellForeColor(0, COL_OT, colorForeOPEN);
    } else {
      getOrderTypeText().setIndex(1);
      getEntryAlterOrderGrid().setCellBackColor(0, COL_OT, colorBackCLOSE);
      getEntryAlterOrderGrid().setCellForeColor(0, COL_OT, colorForeCLOSE);
    }

    // Display stop condition
    if (ordInfo.getStopFlag() != '0') {
      getEntryStopConditionGrid().setGridCell(0, COL_STOP_INSTRU, getSInstrument());
      // The choice position is recovered from the stored code; position 7, Session, shows the
      // order's session instead of a stop price and restores it in the control.
      int j = this.findSelectIndexStopCondition(ordInfo.getSide());
      getsConditionText().select(j);
      getEntryStopConditionGrid().setGridCell(0, COL_STOP_CON, getsConditionText().getSelectedItem());
      if(j!=7){
         getEntryStopConditionGrid().setGridCell(0, COL_STOP_PRICE, getSPrice().trim());
      }else{
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_SESSION,ordInfo.getSessionStatus());
          this.getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
      }
      boolean noErr = true;
      noErr = getaOrderEntryControl().setStopStock(getSInstrument());
      getaOrderEntryControl().setStopCondition(getSCondition());
      noErr = getaOrderEntryControl().setStopPrice(getSPrice().trim());
      if(!noErr){
          IFisdSystem.println("STOP CONDITION ERROR !!");
      }


    } else {
      getsInstrumentText().setText("");
      getsConditionText().select(0);
      getsPriceText().setText("");
    }
      // A saved PIN is preloaded only when the KeepCustPin screen parameter is on and the user
      // saves PINs.
      InvestorUser vuser = (InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser();
        String pin = vuser.getPin();
        if ((!StringUtils.blank(pin)) && IFisScreenParameter.getSelf().isKeepCustPin()) {
            if(vuser.isSavePin()){
                  getPinText().setText(pin);
            }
        }
    // A loaded order starts at the quantity field.
    setShowDetail(true);
    state = ST_QTY;
    setStateComponent();
  }
  /**
   * Enter or Right validates the stop instrument and moves to the stop condition; Left or Up
   * stores or clears it, drops the whole stop when it is incomplete, and returns to order type.
   */
  public void sInstrument_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    this.hideErrorMsgLabel();
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        if (getaOrderEntryControl().setStopStock(getsInstrumentText().getText().trim())) {
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_INSTRU, getsInstrumentText().getText().trim());
          state = ST_STOP_CON;
          Securities sec2 = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText());
          MarketTable.getMarketByMarketNo(sec2.getMarketNumber());
          String[] arrGs;
          // The session list comes from a comma-separated screen parameter chosen by instrument
          // kind: night, non-intermission or normal. Items are trimmed, so "A, B" gives "A" and
          // "B", and the first is selected.
          if(sec2.IsNightInstrument()){
            arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
          }else if(sec2.isNonIntermission()){
            arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
          }else {
            arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
          }
          getsessionChioce().removeAll();
          for (int idx=0;idx<arrGs.length;idx++){
          getsessionChioce().addItem(arrGs[idx].trim());
       }
          getsessionChioce().select(0);
        } else {
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
        setStateComponent();
        break;
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_UP:
        if (getaOrderEntryControl().setStopStock(getsInstrumentText().getText().trim())) {
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_INSTRU, getsInstrumentText().getText().trim());
        } else {
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_INSTRU, "");
          if (!getsInstrumentText().getText().trim().equalsIgnoreCase("")) {
            showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);

          }
        }
        //default stop condition
        if (getaOrderEntryControl().getStopSecSymbol().equalsIgnoreCase("") ||
                getaOrderEntryControl().getStopCondition().equalsIgnoreCase("0") ||
                getaOrderEntryControl().getStopPrice() <= 0.0) {
          // A stop with no instrument, condition "0" or a stop price of zero or less is removed
          // entirely, from the control, both grid cells and the condition choice.
          getaOrderEntryControl().setStopStock("");
          getaOrderEntryControl().setStopCondition("0");
          getaOrderEntryControl().setStopPrice("");
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_CON, "");
          getsConditionText().select(0);
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_PRICE, "");
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_INSTRU, "");
        }
        // The session is cleared on every Left or Up exit.
        getaOrderEntryControl().setCondSession("");
        getEntryStopConditionGrid().setGridCell(0, COL_STOP_SESSION, "");
        state = ST_OT ;
        setStateComponent();
        break;
    }
  }
  /**
   * Only hides messages; the stop price is validated on release.
   */
  public void sPriceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    hideErrorMsgLabel();

  }
  /**
   * Enter or Right accepts the stop price and goes to PIN entry or, with a usable saved PIN, to
   * confirm, by the same rule as orderTypeText_KeyPressed. Left goes back to the stop condition,
   * keeping the price only when accepted.
   */
  public void sPriceText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        if (getaOrderEntryControl().setStopPrice(getsPriceText().getText().trim())) {
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_PRICE, getsPriceText().getText().trim());

           //Stop Condition for ready to send
           String pin = ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
           if((((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())&&(!StringUtils.blank(getPinText().getText()))){
             getPinText().setText(pin);
           }else{
              getPinText().setText("");
           }
           if((((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())&&(!StringUtils.blank(getPinText().getText()))){
              state =ST_CONFIRM;
           }else{
              state = ST_PIN;
           }
        }else{
          showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
        }
        setStateComponent();
        break;
      case KeyEvent.VK_LEFT:
        if (getaOrderEntryControl().setStopPrice(getsPriceText().getText().trim())) {
          getEntryStopConditionGrid().setGridCell(0, COL_STOP_PRICE, getsPriceText().getText().trim());
        }
        state = ST_STOP_CON ;
        setStateComponent();
        break;
    }
    passEvent = false;

  }
  /**
   * Handle incoming market data and position-check replies.
   * @param msg  Observable
   * @return none
   */
  public void update(final Observable msg) {
    // One Observable may carry market data or an R_5 reply; anything that does not parse as R_5,
    // market data included, is also passed to the entry control.
    SecurityData sdtmp = SecurityData.parse(msg);
    R_5 r5 = null;
    r5 = R_5.parse(msg);
    if (r5 == null) {
      this.getaOrderEntryControl().update(msg);
    }

    // for update graphic 3 price
    if (sdtmp != null) {
      // Market data counts only when its security number matches the order's instrument after
      // TTF_TDR_ToNormalStock; sd is updated for any such message, while the three-price panel
      // refreshes only for the two listed message types.
      Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordInfo.getSecSymbol()));
      if (sec != null && sdtmp.getSecNumber() == sec.getSecNumber()) {
        sd = SecurityData.parse(msg);
        if (sd != null &&
                (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") ||
                sd.getLastUpdatedMsgType().equalsIgnoreCase("R02"))) {
          this.getMarket3PricePanel1().update(msg);

        }
      }
    } else if (r5 != null) {

       // Volume still to cover: the entered volume less what the original order has matched, so
       // 1000 entered with 300 matched gives 700.
       long vol = (this.getaOrderEntryControl().getVolume() - ordInfo.getMatchVolume());
     int count = r5.getCount();
     int chk_for_auto_close_combinatiom = 0;
     r5.getStock_symbol();
     int count_sub = 0;
     long[] act_vol = r5.getActual_vol();
     long[] avail_vol = r5.getAvail_vol();
     long[] unmatch_vol = r5.getUnmatch_vol();
     int event = -1;
     // Positions are checked only when the order type differs from the original. A change to 'C'
     // gets event 1 when some series has less available volume than remains; when the reply's flag
     // is not 'Y', a change to another type gets event 2 when some series has actual plus
     // unmatched volume other than zero.
     if(ordInfo.getSETOrderType() != this.getaOrderEntryControl().getOrderType()){
     if( r5.getCan_pos_same_serie_flag()== 'Y'){
       if(this.getaOrderEntryControl().getOrderType() == 'C'){
         for (int i = 0; i < count; i++) {
           if(avail_vol[i] < vol){
                event = 1;
           }
           if(event != -1){
             break;
           }
         }
        }
      }else {
    if (this.getaOrderEntryControl().getOrderType() == 'C') {
        for (int i = 0; i < count; i++) {
            if (avail_vol[i] < vol) {
                event = 1;
            }
        }
    } else {
        for (int i = 0; i < count; i++) { 
            if (act_vol[i] + unmatch_vol[i] != 0) {              
                event = 2;
            }
        }
    }
    
 }
}    

     // Event -1 sends the alteration with force flag '2', marks it sent and leaves the panel;
     // events 1 and 2 show the error and return to order type. Example: 500 available against 700
     // remaining gives "No Position To Close".
     switch (event) {
      case -1:
        this.changeMessage(0, generateOot('2'));
        alreadtSend = true;
        ready_to_send = false;
        generateBackKey();
        break;
      case 0:
        IFisdSystem.println("0");
        break;
      case 1:
        this.showErrorMessage(" No Position To Close" , false);
        state = ST_OT;
        setStateComponent();
        break;
      case 2:
        this.showErrorMessage(" Cannot change to open  with this instrument" , false);
        state = ST_OT;
        setStateComponent();
        break;
    }
  }
  }
  /**
   * Timed updates change nothing here.
   */
  public void updateBsctByTime(Object[] updatedBsctObj) {
  }
  /**
   * Refresh floor and ceiling when the order's instrument is updated.
   *
   * @param  updatedBsctObj updated BSCT objects
   * @return none
   */
  public void updateBsctSometimes(Object[] updatedBsctObj) {
    // Refreshes floor and ceiling when an updated Securities entry has the order's security
    // number; if the order's symbol is not in SecuritiesTable the method returns at the first
    // Securities entry.
    for (int i = 0; i < updatedBsctObj.length; i++) {
      if (updatedBsctObj[i] instanceof Securities) {
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordInfo.getSecSymbol()));
        if (sec == null) {
          return;
        }
        Securities s = (Securities) updatedBsctObj[i];
        if (sec.getSecNumber() == s.getSecNumber()) {
          getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(s.getFloor(),s.getDecInPrice(),true));
          getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(s.getCeiling(),s.getDecInPrice(),true));
        }
      }

    }
  }

  /**
   * Return the TextTime property value.
   * @return fws.ifisd.base.screen.component.TextFixLength
   */
  private TextFixLength getTextTime() {
    // Holds up to eight characters, the HH:MM:SS form that chkValidForTime accepts.
    if (textTime == null) {
      try {
        textTime = new TextFixLength();
        textTime.setName("TextTime");
        textTime.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD,14));
        textTime.setBackground(java.awt.Color.white);
        textTime.setVisible(false);
        textTime.setBackground(Color.white);
        textTime.setForeground(Color.black);
        textTime.setMaxLength(8);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return textTime;
  }

  /**
   * Forward a key press on the time field to textTime_KeyPressed.
   * @param keyEvent java.awt.event.KeyEvent
   */
  private void connEtoC21(java.awt.event.KeyEvent keyEvent) {
    try {
      textTime_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Forward a key release on the time field to textTime_KeyReleased.
   * @param keyEvent java.awt.event.KeyEvent
   */
  private void connEtoC23(java.awt.event.KeyEvent keyEvent) {
    try {
      textTime_KeyReleased(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

    private void textTime_KeyPressed(java.awt.event.KeyEvent keyEvent){
    // Enter or Right keeps the time field until a valid HH:MM:SS time is entered, then stores it
    // as the control's condition time and moves to order type; blank text stays without a message.
    // Left returns to the date.
    hideErrorMsgLabel();
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_RIGHT:
        if(!StringUtils.blank(getTextTime().getText())){
          if(!chkValidForTime(getTextTime().getText())){
            showErrorMessage("Invalid Time",false);
             state=ST_TIME;
           }else{
           getaOrderEntryControl().setCondTime(getTextTime().getText());
           state=ST_OT;
         }
        }else{
          state=ST_TIME;
        }
        setStateComponent();
        break;

        case KeyEvent.VK_LEFT:
                state=ST_DATE;
                setStateComponent();
        break;

      }
  }
    private void textTime_KeyReleased(java.awt.event.KeyEvent keyEvent){
  }
    /**
   * Append a colon after a valid hour or minute part of the time field.
   * @param setTF the time field
   */
  public void setFormatForTime(TextField setTF) {
    // Acts only at lengths 2, 5 and 8: the hour is checked at 2, the last part as minutes or
    // seconds at 5 and 8. A valid part gets a colon at 2 or 5, so "09" becomes "09:", while
    // "09:75" shows "Invalid Time".
    if(setTF==null){
      IFisdSystem.println("Can't set format correctly for time");
      return;
    }
    String tmpTime = setTF.getText().trim();
    if(tmpTime.length()==2 || tmpTime.length()==5 || tmpTime.length()==8){
 
    boolean HH= tmpTime.length()==2 ? true : false;
 
      if(isValidHHMM(HH,tmpTime)){
        if(tmpTime.length()!=8)
          tmpTime = tmpTime + ":";
        setTF.setText(tmpTime);
        setFocusAtTF(setTF);
        setCaretPositionOfTF(setTF,setTF.getText().trim());
      }else{
        showErrorMessage("Invalid Time",false);
        setFocusAtTF(setTF);
      }
    }
  }
  public boolean isValidHHMM(boolean isHH,String tmpTime){
    // Reads the part after the last colon, or the whole text when there is none, and checks 0-23
    // for hours, 0-59 otherwise. Non-digit text makes Integer.parseInt throw
    // NumberFormatException.
    boolean chkValid = false;
    int time;
    if(tmpTime.length()==8 && tmpTime.charAt(2)==':'&&tmpTime.charAt(5)==':'){
      time=Integer.parseInt(tmpTime.substring(6));
    }else if(tmpTime.length()==5 && tmpTime.charAt(2)==':'){
      time=Integer.parseInt(tmpTime.substring(3));
    }else{
      time=Integer.parseInt(tmpTime);
    }

    if(isHH){
       chkValid = (time>=0 && time<24) ;
    }else{
       chkValid = (time>=0 && time<60) ;
    }
    return chkValid;
  }
  /**
   * Selecting all before focusing lets the next key replace the whole text.
   */
  public void setFocusAtTF(TextField setTF) {
    if(setTF == null){
      IFisdSystem.println("Error! can't request focus at component");
      return;
    }
    setTF.setSelectionStart(0);
    setTF.setSelectionEnd(setTF.getText().length());
     setTF.requestFocus();
  }
  public boolean chkValidForTime(String  chkTime ){
    // Requires exactly eight characters with colons at positions 2 and 5 and each part in range:
    // "23:59:59" passes, "24:00:00" and "9:00:00" fail. Non-digit parts throw
    // NumberFormatException.
    boolean valid = false;
    if(chkTime==null)return false;
    if(chkTime.length()==8
       &&chkTime.charAt(2)==':'&&chkTime.charAt(5)==':'){
      int HH = Integer.parseInt(chkTime.substring(0,2));
      int MM = Integer.parseInt(chkTime.substring(3,5));
      int SS = Integer.parseInt(chkTime.substring(6));
      if(HH>=0 && MM>=0 && SS>=0)
        if(HH<24 && MM<60 && SS<60)
          valid = true;
    }
    return valid;
  }
  /**
   * Lengths 3 and 5 give the same position as the default, so the caret ends after the last
   * character; "09:" puts it at 3.
   */
  public void setCaretPositionOfTF(TextField setTF,String value){
    if(value==null) return;
    int position = 0;
    switch(value.length()){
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
   private java.awt.Choice getsessionChioce() {
                // Created empty; sInstrument_KeyPressed fills it and showOrderInfo selects a
                // restored session by its text.
                if (sessionChioce == null) {
                        try {
                                sessionChioce = new java.awt.Choice();
                                sessionChioce.setName("sessionChioce");
                                sessionChioce.setBackground(java.awt.Color.white);
                                sessionChioce.setBounds(378,3,80,20);
                                sessionChioce.setVisible(false);
                                sessionChioce.setForeground(java.awt.Color.black);
                                sessionChioce.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD,12));
                        } catch (java.lang.Throwable ivjExc) {
                                handleException(ivjExc);
                        }
                }
                return sessionChioce;
        }
   /** 
    * Forward a key press on the session choice to sessionChoice_KeyPressed.
    * @param keyEvent java.awt.event.KeyEvent
    */
    private void connEtoC22(java.awt.event.KeyEvent keyEvent) {

                try {

                        sessionChoice_KeyPressed(keyEvent);

                } catch (java.lang.Throwable ivjExc) {

                        handleException(ivjExc);

                }
    }

    /** 
    * Forward a key release on the session choice to sessionChoice_KeyReleased.
    * @param keyEvent java.awt.event.KeyEvent
    */
   private void connEtoC24(java.awt.event.KeyEvent keyEvent) {

                try {

                        sessionChoice_KeyReleased(keyEvent);

                } catch (java.lang.Throwable ivjExc) {

                        handleException(ivjExc);

                }
   }

    /**
     * Serves both ST_SESS, reached from the condition field, and ST_STOP_SESSION; either way the
     * choice is written to the stop grid's session cell, and Left or a blank choice leads to the
     * stop condition.
     */
    private void sessionChoice_KeyPressed(java.awt.event.KeyEvent keyEvent){
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // A blank session sends the user back to the stop-condition choice. A chosen
                // session goes to confirm, or to the PIN field when no saved PIN is present.
                if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
                    getaOrderEntryControl().setCondSession(getsessionChioce().getSelectedItem());
                    getEntryStopConditionGrid().setGridCell(0, COL_STOP_SESSION, getsessionChioce().getSelectedItem().trim());
                    InvestorUser iu = (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser();
                    if (iu.isSavePin() && !StringUtils.blank(getPinText().getText())) {
                        getPinText().setText(iu.getPin());
                        // Even on the saved-PIN path, a blank saved PIN falls back to PIN entry.
                        state = StringUtils.blank(getPinText().getText()) ? ST_PIN : ST_CONFIRM;
                    } else {
                        getPinText().setText("");
                        state = ST_PIN;
                    }
                } else {
                    state = ST_STOP_CON;
                }
                // Clearing ready_to_send makes the confirm label's next Enter release only arm
                // sending.
                ready_to_send = false;
                setStateComponent();
                break;

            case KeyEvent.VK_LEFT:
                if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
                    getaOrderEntryControl().setCondSession(getsessionChioce().getSelectedItem());
                    getEntryStopConditionGrid().setGridCell(0, COL_STOP_SESSION, getsessionChioce().getSelectedItem().trim());
                }
                state = ST_STOP_CON;
                setStateComponent();
                break;
        }
    }
    private void sessionChoice_KeyReleased(java.awt.event.KeyEvent keyEvent){

    }

    public Label getPinLabel() {
             if (pinLabel == null) {
                     try {
                             pinLabel = new Label();
                             pinLabel.setName("PinLabel");
                             pinLabel.setText("Please input PIN :");
                             pinLabel.setBounds(5,0,110,20);
                             pinLabel.setForeground(Color.yellow);
                             pinLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD,14));                             
                     } catch (java.lang.Throwable ivjExc) {                             
                             handleException(ivjExc);
                     }
             }
             return pinLabel;
    }
    /**
     * One row with the caption, the masked PIN field and the PIN error label; setStateComponent
     * shows it only in ST_PIN, and resize moves it onto the error label's row.
     */
    public Panel getPinPanel() {
             if (pinPanel == null) {
                     try {
                             pinPanel = new Panel();
                             pinPanel.setName("PinPanel");
                             pinPanel.setLayout(null);
                             pinPanel.setBounds(0,120,800,20);
                             pinPanel.add(getPinLabel(), getPinLabel().getName());
                             pinPanel.add(getPinText(), getPinText().getName());
                             pinPanel.add(getPinErrorLabel(), getPinErrorLabel().getName());
                     } catch (java.lang.Throwable ivjExc) {                             
                             handleException(ivjExc);
                     }
             }
             return pinPanel;
    }        

    /**
     * Echoes '*' and accepts up to ten characters.
     */
    public TextFixLength getPinText() {
             if (pinText == null) {
                     try {
                             pinText = new TextFixLength();
                             pinText.setName("PinText");
                             pinText.setEchoChar('*');
                             pinText.setBounds(120,0,100,20);
                             pinText.setMaxLength(10);                            
                     } catch (java.lang.Throwable ivjExc) {
                             
                             handleException(ivjExc);
                     }
             }
             return pinText;
    }
    public void pinText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
             // Enter with a blank PIN does nothing. Otherwise the PIN is kept on the user when
             // KeepCustPin is on, and PinRule.checkPassword must return 0 to hide the PIN panel
             // and move to confirm; any other result shows the PIN error label and stays. Other
             // keys hide that label.
             if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
               String pin = this.getPinText().getText();
               if(StringUtils.blank(pin)){
                 return ;
               }
                if(IFisScreenParameter.getSelf().isKeepCustPin()){
                  ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText());
               }
                     boolean passCheckPassword = true;
                     int result = PinRule.checkPassword(0, getPinText().getText().trim());
                     if(result != 0){
                       getPinErrorLabel().setVisible(true);                               
                       passCheckPassword = false;                                
                     }                          

                     if(passCheckPassword){
                       getPinErrorLabel().setVisible(false);                               
                       getPinPanel().setVisible(false);
                       state = ST_CONFIRM;
                       this.setStateComponent();                          
                     }
             }
             else{
                     getPinErrorLabel().setVisible(false);
                     if (keyEvent.getKeyCode() != KeyEvent.VK_LEFT && keyEvent.getKeyCode() != KeyEvent.VK_TAB
                             && keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
                     }
             }
    }

    public Label getPinErrorLabel() {
             // Uses the same S3 background and FORE10 text as error messages; its text starts
             // empty.
             if (pinErrorLabel == null) {
                     try {
                             pinErrorLabel = new Label();
                             pinErrorLabel.setName("PinErrorLabel");
                             pinErrorLabel.setText("");
                             pinErrorLabel.setBounds(240,0,150,20);
                             pinErrorLabel.setBackground(getBackground("S3"));
                             pinErrorLabel.setForeground(getForeground("FORE10"));
                     } catch (java.lang.Throwable ivjExc) {                             
                             handleException(ivjExc);
                     }
             }
             return pinErrorLabel;
    }  
    private void writeErrorFromClient(String msg){
      // Skips null or empty text; the log line joins the account editor's text, the stop
      // instrument editor's text labelled "Symbol:" and the message, under the screen's class
      // name.
      if(msg == null || msg.length() == 0 )return;
      String acc = getAccountText().getText();
      String symbol = "Symbol: ";
      symbol += this.getsInstrumentText().getText();
    IFisdSystem.printerr(this.getScreen().getScreenClassName(),acc +" "+ symbol+ " "  + msg );
    }
  public void logMsg(OrderMessageBase msg){
        // Only Oot messages are logged; order type 'P' prints as OPEN and any other as CLOSE, and
        // an empty stop instrument or stop price prints placeholder text.
        if(msg instanceof Oot){
            Oot oot = (Oot)msg;
            IFisdSystem.printerr(this.getScreen().getScreenClassName(),"\t\t");
            IFisdSystem.printerr("","************************************ ALTER ORDER INVESTOR ***************************************\t\t");
            IFisdSystem.printerr("","CustID:  " + oot.getAccountID() +"  A/O:  "+ oot.getTraderID()+"\t\t");
            IFisdSystem.printerr("", "ORDER NO#:  " + oot.getOrderNo() + "  " + (oot.getOrderType() == 'P'? "OPEN  " : "CLOSE  " ) +  "  INSTRUMENT:  " + this.getaOrderEntryControl().getSecSymbol() + "  VOLUME:  " + oot.getVolume() + "  PRICE:  " + oot.getPrice() + "  SHOW PRICE:  " + oot.getShowPrice() + "\t\t");             
            IFisdSystem.printerr("","CONDITION:  " + oot.getCondition()+ "  PUBLISH:  " + oot.getPublish() );
            IFisdSystem.printerr("","SERVICE TYPE:  " + oot.getServiceType()+"\t\t");  
            IFisdSystem.printerr("","STOP CONDITION:  " + (oot.getStopInstrument().length() > 0 ? oot.getStopInstrument(): "No Stop Confition") + "  PRICE STOP CONDITION:  " + (oot.getStopPrice().length() > 0 ? oot.getStopPrice() : "\t\t 0.00"));
            IFisdSystem.printerr("","****************************************************************************************");
        }
    }
      private boolean isATCPeriodStop() {
      // True only when the stop instrument text names a known security whose market status is
      // after close; an unknown symbol or a missing status gives false.
      MarketStatus mkStatus = null;

      Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText().trim());
      if (sec == null) {
        return false;
      }
      mkStatus = sec.getMkstatus();
      if (mkStatus != null && (MarketStatusFunction.isAfterClose(mkStatus.getScCode()))) {
        return true;
      } else {
        return false;
      }
    }
        /**
     * Find same session
     * @param arr1 first session list
     * @param arr2 second session list
     * @return the sessions found in both arrays, or an empty array if none
     */
    private String[] intersectForeach(String[] arr1, String[] arr2) {
        // Keeps each entry of arr1 equal, after trimming, to some entry of arr2, in arr1's order;
        // {"A","B"} with {" B ","C"} gives {"B"}. An arr1 entry repeated, or matching several arr2
        // entries, appears that many times, and an entry containing a comma splits in two.
        StringBuffer session = new StringBuffer();
        for (int i = 0; i < arr1.length; i++) {
            for (int r = 0; r < arr2.length; r++) {
               if (arr1[i].trim().equals(arr2[r].trim())) {
                  session.append(arr1[i].trim() + ",");
               }
           }
       }
        if (session.toString().equals("")) {
            return  new String[0];
        } else {
            return session.toString().substring(0,session.toString().length() - 1).split(",");
        }
    }        
}
