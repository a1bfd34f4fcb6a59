/*
 * Drives a one-row keyboard entry form that sends a DE request: the user types an instrument, then
 * an account, then a quantity, then presses Enter or Right on the confirm button. The int
 * actionStatus acts as a state machine; each key handler checks its field, moves the state forward
 * (or back on Left) and calls requestFocus, which shows only the field for that state. Accepted
 * fields lead to requests passed to changeMessage. update(Observable) parses incoming replies to
 * refresh the EE/EB and imbalance grids, to set the DE indicator and imbalance quantity that later
 * checks and requests read, and to report the outcome of a sent request. The confirm step builds
 * an Ojv for investor users and an Ojt for everyone else.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextVolume;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.SummaryTender;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A35;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.data.ViewPortByAccount;
import fws.ifisd.order.msg.order_web.AP3;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.Ojt;
import fws.ifisd.order.msg.order_web.Ojv;
import fws.ifisd.order.msg.order_web.RP3;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.order.msg.order_web.Rjt;
import fws.ifisd.order.msg.order_web.Rjv;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Observable;

/**
 * Descriptions :  DE entry panel.
 */

public class AOrderEntryDEPanel extends BaseOrderPanel
    implements AOrderEntryInterface, Runnable {

    /**
     *    Variable  : Grid
     */
    private ScsGrid entryGrid = null;

    /**
     *    Variable  : Text fields
     */
    private TextAutoPanel instrumentText = null;
    private TextAutoPanel accountText = null;
    private TextVolume qtyText = null;

    private ScsGrid imbGrid = null;
    private ScsGrid eEGrid = null;

    /**
     *    Variable  : Label
     */
    private Label actQtyLabel = null;
    private Label avaiQtyLabel = null;
    /**
     * Both are set to 10 in initialize and have getters and setters, but no code shown here reads
     * them.
     */
    private long actQty;
    private long avaiQty;
    /**
     * Starts as 'N'. update sets it to 'Y' only for a sell-side imbalance with a positive
     * quantity, and to ' ' when there is no imbalance under tender code 'D'; generateOjt and
     * generateOjv copy it into the request.
     */
    private char deIndicator = 'N';

    /**
     *    Variable  : Label
     */
    private Label messageLabel = null;

    /**
     *    Variable  : Button
     */
    private Button confirmButton = null;

    /**
     * Holds the symbol after hot-key lookup. setInstrument stores it before validating, so it
     * keeps a rejected symbol too, and showMessage and checkQty read it.
     */
    private String instrument;
    /**
     * Set by checkQty from the int parse and again by qtyText_KeyPressed from the long parse;
     * copied into the request on confirm.
     */
    private long qty;
    private String side;
    /**
     * Copied from the view user's account type in checkAccount; it stays at the char default until
     * a TraderUser account check runs.
     */
    private char custType;

    /**
     * Both come from the first SummaryTender in an "R35" security update; checkQty compares the
     * entered quantity with imbalanceQty under tender code 'D'.
     */
    private char imbalanceSide;
    private long imbalanceQty;

    private SecurityData sd = null;

    //Column to get data from GRID
    private int col_side;
    /**
     * Grid column indexes found by heading in setInitColumn. Until it runs they are 0, so any grid
     * writes before then go to column 0.
     */
    private int col_instru;
    private int col_acc;
    private int col_qty;

    /**
     * Current entry step; requestFocus picks the visible field from it, and each key handler sets
     * it before calling requestFocus.
     */
    private int actionStatus;
    /**
     * When actionStatus has this value, requestFocus returns at once without touching any field.
     */
    private static final int ST_NOTFOCUS = 10000;
    private static final int ST_INSTRUMENT = 0;
    private static final int ST_ACCOUNT = 1;
    private static final int ST_QTY = 2;
    private static final int ST_CONFIRM = 99;

    /**
     * Chooses Ojv (true) or Ojt (false) on confirm; setEntryType overwrites it from the current
     * user's type.
     */
    private boolean INVESTOR = true;

    private static final String ENTRY_TYPE_INVESTOR = "INVESTER";

    /**
     * Zero means no header effect; manageParameters reads it from the WindowStyle screen property
     * and keeps the current value as the default.
     */
    private int winStyle = 0;

    /**
     * Used as a set of allowed underlying identities, with each key mapped to itself;
     * checkInstrument rejects symbols whose underlying is not a key here.
     */
    private Hashtable<String,String> deliveryUnderly = new Hashtable<String,String>();

    /**
     * Only keyPressed does anything; all the mouse, item and other key callbacks are empty.
     */
    class EventHandler implements ItemListener, KeyListener, MouseListener {
        //--------- MOUSE ------------
        public void mouseClicked(MouseEvent e) {}
        public void mousePressed(MouseEvent e) {}
        public void mouseReleased(MouseEvent e) {}
        public void mouseEntered(MouseEvent e) {}
        public void mouseExited(MouseEvent e) {}

        //------- Key -------------
        public void keyTyped(KeyEvent e) {}

        /**
         * Routes by event source to one of the four connEtoC wrappers, so each field's handler
         * runs only for its own component and any exception it throws is printed and not passed
         * on.
         */
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == getInstrumentText()) {
                connEtoC1(e);
            }
            if (e.getSource() == getAccountText()) {
                connEtoC2(e);
            }
            if (e.getSource() == getQtyText()) {
                connEtoC3(e);
            }
            if (e.getSource() == getConfirmButton()) {
                connEtoC4(e);
            }
        }

        public void keyReleased(KeyEvent e) {}

        //------- ItemListener
        public void itemStateChanged(ItemEvent e) {}
    };
    /**
     * One shared instance is registered on all the input components in initConnections.
     */
    EventHandler eventHandler = new EventHandler();

    /**
     * Constructor.
     */
    public AOrderEntryDEPanel() {
        super();
        // Builds and adds all child components and wires listeners; screen-dependent setup waits
        // for initScreenVariable.
        initialize();
    }

    public void onLogin() {}

    public void onLogout() {}

    public void resetMessage() {}

    /**
     * Keeps the account ID and the account text field in step; setOrderObject calls it with "" to
     * blank both after a failed check.
     */
    public void setAccID(String newAccID){
      this.accID = newAccID;
      getAccountText().setText(newAccID);
    }

    protected boolean checkCancelMessage(int orderId,MessageBase msg) {
      return true;
    }

    protected boolean checkRequestMessage(int orderId,MessageBase msg) {
      return true;
    }

    public void clear() {
      clearEntry();
    }

    /**
     * Clears only the quantity cell and field, so the instrument and account stay filled for the
     * next entry after a request is sent.
     */
    public void clearEntry() {
      //clear grid
      getEntryGrid().setGridCell(0, col_qty,"");
      getQtyText().setText("");
    }

    /**
     * manageParameters must run first so winStyle and the delivery-underlying set are filled
     * before the header effect is applied and before any instrument is checked.
     */
    protected void initScreenVariable(){
      manageParameters();
      setMessageListSize(3);

      if(getWinStyle() > 0){
        getEntryGrid().setHeaderEffect(getWinStyle());
        getEntryGrid().refresh();
      }

      getEntryGrid().setVerticalLines(true);

      // setEntryType also fixes the column indexes and lays out the text fields, so grid cell
      // writes depend on it having run.
      setEntryType(getEntryTypeFromUser());

      //set font color of the label cells
      getImbGrid().setCellForeColor(0,0, getForeground("TOTAL3"));
      getImbGrid().setCellForeColor(0,2, getForeground("TOTAL3"));
      getImbGrid().setCellForeColor(0,4, getForeground("TOTAL3"));

      getEEGrid().setCellForeColor(0,0, getForeground("TOTAL3"));
      getEEGrid().setCellForeColor(0,2, getForeground("TOTAL3"));
      getEEGrid().setCellForeColor(0,4, getForeground("TOTAL3"));
    }

    /**
     * Puts the imbalance grid directly under the entry grid, the message label in the right half,
     * and makes the panel height the entry grid height plus the message label height.
     */
    public void resize() { 
      setLocationText();
      getImbGrid().setLocation(5,
        getEntryGrid().getLocation().y + getEntryGrid().getSize().height );
      getMessageLabel().setLocation(getEntryGrid().getSize().width/2,
        getEntryGrid().getLocation().x + getEntryGrid().getSize().height);

      getMessageLabel().setSize(getEntryGrid().getSize().width / 2,
        (int)(23 * ScreenFunction.getMultiplierX()) );

      setSize(getSize().width,getEntryGrid().getSize().height
        + getMessageLabel().getSize().height);
    }

    public void setRepaint(boolean r) {}

    /**
     * Each parse call is checked for null, and only messages that parse as one of these types are
     * acted on, so a single call can update several areas in turn.
     */
    public void update(Observable msg) {

      // Fills the EE/EB grid: labels in columns 0 and 2, values in 1 and 3.
      R_3 r_3  = R_3.parse(msg);
      if(r_3!=null) {
          getEEGrid().setGridCell(0, 0, "EE: ");
          getEEGrid().setGridCell(0, 2, "EB: ");
          // A zero value shows as an empty cell; any non-zero value is formatted and coloured "D5"
          // when negative and "BASE1" otherwise, e.g. -1500 is shown in the "D5" colour.
          getEEGrid().setGridCell(0, 1, ( (KnFormat.stringToDouble(r_3.getCur_EE()) != 0) ? KnFormat.getDtoS_Value(KnFormat.
                                                 stringToDouble(r_3.getCur_EE()), 13) : ""));
          if (KnFormat.stringToDouble(r_3.getCur_EE()) < 0) {
            getEEGrid().setCellForeColor(0, 1, getForeground("D5"));
          }
          else {
            getEEGrid().setCellForeColor(0, 1, getForeground("BASE1"));
          }

          getEEGrid().setGridCell(0, 3, ( (KnFormat.stringToDouble(r_3.getCur_equity()) != 0) ? KnFormat.getDtoS_Value(KnFormat.
                                                 stringToDouble(r_3.getCur_equity()), 13) : ""));
          if (KnFormat.stringToDouble(r_3.getCur_equity()) < 0) {
            getEEGrid().setCellForeColor(0, 3, getForeground("D5"));
          }
          else {
            getEEGrid().setCellForeColor(0, 3, getForeground("BASE1"));
          }
          getEEGrid().repaint();
      }

      // Security data of the current instrument
      SecurityData sdtmp = SecurityData.parse(msg);
      // Only security data for the instrument now being entered matters; updates for other
      // securities are matched by number and ignored.
      if( sdtmp != null) {
        Securities sec = SecuritiesTable.getSecBySymbol(getInstrument());
        MarketStatus mk = (sec != null) ? sec.getMkstatus() : null;
        if (sec != null && sdtmp.getSecNumber() == sec.getSecNumber()) {
          sd = SecurityData.parse(msg);
          // Only updates whose last message type is "R35" carry the imbalance data read here, and
          // only the first SummaryTender entry is used.
          if (sd != null && sd.getLastUpdatedMsgType().equalsIgnoreCase("R35")) {
            SummaryTender st = sd.getSummaryTender()[0];

            // Side and quantity are stored before the early return below, so checkQty sees the
            // latest imbalance quantity even on a no-imbalance day.
            setImbalanceSide(st.getImbalanceSide());
            setImbalanceQty(st.getImbalanceQty());

            // Marketclose --> ''
            // Marketclose but Mk Code = D --> 'E' (Even)
            if ( ( (st.getImbalanceSide() == ' ') ||
                   (st.getImbalanceSide() == 'E'))
                 && ( (mk.getTenderSystemCode() == 'D'))) {

              // Reset Screen
              setDeIndicator(' '); // Reset Indicator

              // Reached when the side is blank or 'E' under tender code 'D': the indicator is
              // reset, the user is told and focus goes back to the instrument field, skipping the
              // grid update.
              showMessage(0, "Today has no Imbalance Side");
              setWarning(false);
              // for focuse again
              actionStatus = ST_INSTRUMENT;
              requestFocus();
              return;
            }

            // update imbalance
            if (st.getImbalanceSide() != ' ') {
              // Only a non-blank side gets here. Case 'S' falls through into the empty 'B', 'L'
              // and default cases, so the indicator ends as 'Y' only for 'S' with a quantity above
              // zero and stays 'N' otherwise.
              setDeIndicator('N');
              switch (st.getImbalanceSide()) {
                case 'S':
                  if (getImbalanceQty() > 0) {
                    setDeIndicator('Y');

                  }
                case 'B':
                case 'L':

                default:
                  // nothing
              }

              // MK Code = D
              if (mk.getTenderSystemCode() == 'D') {
                // Example: side 'S' with quantity 500 under code 'D' shows "SELL-IMB : " and 500;
                // side 'B' or 'L' shows "BUY-IMB : ". Any other side keeps the old label in column
                // 0 but updates the quantity.
                switch (st.getImbalanceSide()) {
                  case 'B':
                  case 'L':
                    getImbGrid().setGridCell(0, 0, "BUY-IMB : ");
                    break;
                  case 'S':
                    getImbGrid().setGridCell(0, 0, "SELL-IMB : ");
                    break;
                }
                getImbGrid().setGridCell(0, 1, KnFormat.getLong(getImbalanceQty()));
                getImbGrid().setCellForeColor(0, 1, getForeground("BASE1"));
                getImbGrid().repaint();
              }
              else {
                // Under any other tender code the imbalance cells are blanked.
                getImbGrid().setGridCell(0, 0, "");
                getImbGrid().setGridCell(0, 1, "");
                getImbGrid().repaint();
              }
            }
          }
        }
      } // sd

      // DE reply messages ( return code )
      Rjt rjt = Rjt.parse(msg);
      // Both reply types are handled the same way except for the warning colour on acceptance, so
      // a change to one block usually belongs in the other too.
      Rjv rjv = Rjv.parse(msg);
        if( rjt != null) {
            // Reason code "F0000" is treated as accepted and shows the tender number returned.
            if(rjt.getReasonCode().equals("F0000")) { //Accepted
                
                getMessageLabel().setBackground(Color.black);
                getMessageLabel().setForeground(Color.white);
                getMessageLabel().setVisible(true);
                showMessage(0, "DE is Sent, DE Number :" +
                            rjt.getTenderNo() );
            }
            // show reject_reason
            if ( rjt.getReasonText() != null &&
                 rjt.getReasonText().trim().length() > 0) {

              showMessage(0, rjt.getReasonText());
              setWarning(false);
            }
            // Each showMessage replaces the label text, so when several conditions hold the last
            // one wins: a reason code containing "O" shows its error-table text over any reason
            // text or acceptance message.
            if ( rjt.getReasonCode() != null &&
                 rjt.getReasonCode().indexOf("O") != -1) {

              showMessage(0, ErrorCodeTable.getErrorCode(rjt.getReasonCode().trim()));
              setWarning(false);
            }
            // Any reply, accepted or not, clears the quantity and sends focus back to the
            // instrument field.
            confirmOrderSent();

            //for focuse again
            actionStatus = ST_INSTRUMENT;
            requestFocus();
        }
        if(rjv != null) {
            if(rjv.getReasonCode().equals("F0000")) { //Accepted
                getMessageLabel().setBackground(Color.black);
                getMessageLabel().setForeground(Color.white);
                getMessageLabel().setVisible(true);
                // Unlike the Rjt path, acceptance here switches the label to warning colours; a
                // later setWarning(false) from reason text or code overrides it.
                setWarning(true);
                showMessage(0, "DE is Sent, DE Number :" +
                            rjv.getTenderNo());
            }
            // show reject_reason
            if ( rjv.getReasonText() != null &&
                 rjv.getReasonText().trim().length() > 0) {

              setWarning(false);
              showMessage(0, rjv.getReasonText());
            }
            if ( rjv.getReasonCode() != null &&
                 rjv.getReasonCode().indexOf("O") != -1) {

              setWarning(false);
              showMessage(0, ErrorCodeTable.getErrorCode(rjv.getReasonCode().trim()));
            }
            confirmOrderSent();

            //for focuse again
            actionStatus = ST_INSTRUMENT;
            requestFocus();
        }

        // A negative answer to the AP3 check sends the user back to the account step, so the
        // account must be changed before quantity entry.
        RP3 rp3 = RP3.parse(msg);
        if(rp3 != null) {
          if(rp3.getCanTradeDE() != 'Y') {
            setWarning(false);
            showMessage(OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE_ENTRY_DE,"");
            actionStatus = ST_ACCOUNT;
            requestFocus();
          }
        }

    }

    public void updateBsctByTime(Object[] updatedBsctObj) {}

    public void updateBsctSometimes(Object[] updatedBsctObj) {}

    //Build the A_3 request for the current account
    private A_3 generateA_3() {
        // Requested once the account passes checkAccount, using the stored account ID and the
        // applet's trader ID.
        A_3 a3 = new A_3(getScreen());
        a3.setAccountID(getAccID());
        a3.setTraderID(getScreen().getApplet().getTraderID());
        a3.setRequest();
        return a3;
    }

    /**
     * Returns null when the symbol is unknown; callers pass the result to changeMessage as is.
     */
    private A35 generateA35() {
        Securities sec = SecuritiesTable.getSecBySymbol(getInstrument() );
        if (sec != null) {
            A35 a35 = new A35(getScreen());
            a35.setSecNumber(sec.getSecNumber());
            a35.setRequestDynamic();
            return a35;
        }
        else {
            return null;
        }
    }

    /**
     * Flag 'N' and tender number 0 are set on every request; the rest comes from the entered
     * fields, the current user's password and the DE indicator last set by update.
     */
    private Ojt generateOjt(){
        Ojt ojt = new Ojt(getScreen());
        //Set data
        ojt.setFlagType('N');
        ojt.setTenderNo(0);
        ojt.setTraderId(getScreen().getApplet().getTraderID());
        ojt.setCustId(getAccID());
        ojt.setCustType(this.getCustType());
        ojt.setInstSymbol(getInstrument());
        ojt.setQty(getQty());
        ojt.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        ojt.setDeIndicator(this.getDeIndicator());
        return ojt;
    }

    /**
     * Carries the same fields as generateOjt and is chosen instead of it when isINVESTOR() is
     * true.
     */
    private Ojv generateOjv(){
        Ojv ojv = new Ojv(getScreen());
        //Set data
        ojv.setFlagType('N');
        ojv.setTenderNo(0);
        ojv.setTraderId(getScreen().getApplet().getTraderID());
        ojv.setCustId(getAccID());
        ojv.setCustType(this.getCustType());
        ojv.setInstSymbol(getInstrument());
        ojv.setQty(getQty());
        ojv.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        ojv.setDeIndicator(this.getDeIndicator());
        return ojv;
    }

    /**
     * The request ID is the trader ID only for user type 'T'; every other user type sends "0000".
     */
    private AP3 generateAP3() {
        AP3 ap3 = new AP3(getScreen());
        User usr = getScreen().getApplet().getMsgM().getCurrentUser();

        ap3.setCustId(getAccID());
        ap3.setRequestId(getScreen().getApplet().getTraderID());
        if(usr.getUserType() != 'T') {
            ap3.setRequestId("0000");
        }
        ap3.setInstSymbol(this.getInstrument());
        return ap3;
    }

    //Method that handle errors
    private void handleException(Throwable exception) {
        // Every caught exception in this class ends here and is only printed to standard output,
        // so failures in building components or handling keys do not stop the panel.
        exception.printStackTrace(System.out);
    }

    // init connections method
    private void initConnections() throws Exception {
        //---- Mouse ----
        getMessageLabel().addKeyListener(eventHandler);
        // The grid's mouse listener methods are all empty, and key events from the message label
        // match no source checked in keyPressed.
        getEntryGrid().addMouseListener(eventHandler);

        //---- Keyboard ----
        getInstrumentText().addKeyListener(eventHandler);
        getAccountText().addKeyListener(eventHandler);
        getQtyText().addKeyListener(eventHandler);
        getConfirmButton().addKeyListener(eventHandler);
    }

    // initialize method
    private void initialize() {
      // Component order in add calls follows the getters; each getter builds its component lazily,
      // so calling them here creates them all.
      try {
        setName("AOrderEntryDEPanel");
        setSize(800, 200);

        // add all controls
        this.add(getInstrumentText(), getInstrumentText().getName());
        this.add(getAccountText(), getAccountText().getName());
        this.add(getQtyText(), getQtyText().getName());
        this.add(getMessageLabel(), getMessageLabel().getName());
        this.add(getConfirmButton(), getConfirmButton().getName());
        this.add(getImbGrid(), getImbGrid().getName());
        this.add(getEEGrid(), getEEGrid().getName());
        this.add(getEntryGrid(),getEntryGrid().getName());

        initConnections();
        // Any Throwable from building or wiring is printed by handleException and the panel stays
        // partly built.
        setActQty(10);
        setAvaiQty(10);
      } catch (java.lang.Throwable exc) {
        handleException(exc);
      }
    }

    private void manageParameters(){
      // Reads the screen properties for WindowStyle and DeliveryUnderly.
      setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));

      String underlyList = Parameter.getParameterString(getScreen().getPropertiesScreen(),"DeliveryUnderly","");
      if ( underlyList.length() > 0){
          // Splits the comma list, e.g. "A,B" gives keys "A" and "B" each mapped to itself;
          // repeated names collapse into one key.
          String[] tmp = FieldsList.list(underlyList,',');
          for(String und : tmp){
              getDeliveryUnderly().put(und,und);
          }
      }else{
          // With no DeliveryUnderly property, the set holds only this one identity, so instruments
          // with any other non-null underlying are rejected.
          getDeliveryUnderly().put("GOLD99USD","GOLD99USD");
      }

    }

    /**
     * Make focus to requested component.
     */
    public void requestFocus() {
      // Exactly one of the three text fields is shown per input state, and they sit over the same
      // grid row; ST_CONFIRM hides all three and focuses the confirm button. Values with no
      // matching case change nothing.
      if(actionStatus == ST_NOTFOCUS)
        return;
      // request focus.
      switch(actionStatus){
        case ST_INSTRUMENT:
          getInstrumentText().setVisible(true);
          getAccountText().setVisible(false);
          getQtyText().setVisible(false);
          getInstrumentText().requestFocus();
          break;
        case ST_ACCOUNT:
          getInstrumentText().setVisible(false);
          getAccountText().setVisible(true);
          getQtyText().setVisible(false);
          getAccountText().requestFocus();
          break;
        case ST_QTY:
          getInstrumentText().setVisible(false);
          getAccountText().setVisible(false);
          getQtyText().setVisible(true);
          getQtyText().requestFocus();
          break;
        case ST_CONFIRM:
          getInstrumentText().setVisible(false);
          getAccountText().setVisible(false);
          getQtyText().setVisible(false);
          // The confirm button is enabled here each time the confirm step is entered.
          getConfirmButton().setEnabled(true);
          getConfirmButton().requestFocus();
          break;
      }
    }

    public int getWinStyle() {
        return winStyle;
    }

    public void setWinStyle(int winStyle) {
        this.winStyle = winStyle;
    }

  public void run() {}

  public void askApprove() {}

  public void askCancel() {}

  public void askContinue() {}

  public void askCutForeign() {}

  public void confirmCancelOrder() {}

  public void confirmErrorMsg() {}

  /**
   * Called after every Rjt or Rjv reply: clears the quantity and restarts entry at the instrument
   * step.
   */
  public void confirmOrderSent() {
      clear();
      actionStatus = ST_INSTRUMENT;
      requestFocus();
  }

  public void confirmOrderType() {}

    public void setDeliveryUnderly(Hashtable<String,String> deliveryUnderly) {
        this.deliveryUnderly = deliveryUnderly;
    }

    public Hashtable<String,String> getDeliveryUnderly() {
        return deliveryUnderly;
    }
//##########################################################
//################ Instrument, Account, Amount #################
//##########################################################
  /**
   * Place the text fields over their grid columns.
   */
  private void setLocationText() {
    // Places each text field over its grid column by heading, at the row under the header; the
    // passed height equals the y value used.
    int y = getEntryGrid().getLocation().y + getEntryGrid().getHeaderHeight();
    for(int i = 0 ; i < getEntryGrid().getNumberOfColumns(); i++) {
      String col_head = getEntryGrid().getColumn(i).getHeading().trim();
      int width = getEntryGrid().getColumn(i).getWidth();
      int x = getEntryGrid().getLocation().x;
      if(col_head.equals("INSTRUMENT")) {
        x += getEntryGrid().getColPositionX(i);
        // The EE grid is first placed under the instrument field, but the blank-heading column
        // comes later in the loop (index 4 of 5), so its placement below is the one that stays.
        getInstrumentText().setBounds(x,y,width,y);
        getEEGrid().setLocation(
            0,
            getInstrumentText().getLocation().y +
            getInstrumentText().getSize().height);
      }
      else if(col_head.equals("ACCOUNT")) {
        x += getEntryGrid().getColPositionX(i);
        getAccountText().setBounds(x,y,width,y);
      }
      else if(col_head.equals("QTY")) {
        x += getEntryGrid().getColPositionX(i);
        getQtyText().setBounds(x,y,width,y);
      }
      else if(col_head.length() == 0) {
        x += getEntryGrid().getColPositionX(i);
        // The EE grid sits one pixel right of the start of the blank fifth column, level with the
        // entry row.
        getEEGrid().setLocation(x + 1, y);
      }
    }
  }

  /**
   *  Method get entry grid
   */
  public ScsGrid getEntryGrid() {
    // Built once on first call; all later calls return the same grid.
    if (entryGrid == null) {
      try {
        entryGrid = new ScsGrid();
        entryGrid.setName("entryGrid");

        // The headings INSTRUMENT, ACCOUNT and QTY and the blank fifth heading are what
        // setLocationText and setInitColumn search for, so renaming one breaks field placement and
        // cell writes.
        String[] entryColumnSettings =
        {
            "TENDER|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
            "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
            "ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH",
            "QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
            "|RIGHT|CENTER|368|false|true|false|VARIABLEWIDTH"
        };
        entryGrid.setColumnSettings(entryColumnSettings);

        entryGrid.setRowSelectBorder(false);
        entryGrid.setNumberOfRows(1);
        entryGrid.setVerticalLines(true);
        entryGrid.setCellSelection(false);
        entryGrid.setGridTextColor(Color.lightGray);
        // Clears the first four cells; the blank fifth column is covered by the EE grid.
        for(int i = 0 ; i < 4; i++) {
          entryGrid.setGridCell(0,i,"");
        }
        entryGrid.setLineColor(Color.lightGray);
      } catch (Throwable exc) {
        handleException(exc);
      }
    }
    return entryGrid;
  }

  /**
   *  Method get imbalance grid
   */
  private ScsGrid getImbGrid() {
    // A headerless one-row grid; update writes the side label into column 0 and the imbalance
    // quantity into column 1.
    if (imbGrid == null) {
      try {
        imbGrid = new ScsGrid();
        imbGrid.setName("ImbGrid");

        String[] columnSettings = {
            "|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
            "|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH"
        };
        imbGrid.setShowHeader(false);
        imbGrid.setColumnSettings(columnSettings);
        imbGrid.setRowSelectBorder(false);
        imbGrid.setNumberOfRows(1);
        imbGrid.setVerticalLines(true);
        imbGrid.setCellSelection(false);
        imbGrid.setGridTextFontAutoResize(true);
      } catch (Throwable exc) {
        handleException(exc);
      }
    }
    return imbGrid;
  }

  /**
   *  Method get EE / EB grid
   */
  private ScsGrid getEEGrid() {
    // A headerless one-row grid with label cells at 0 and 2 and value cells at 1 and 3, filled
    // from R_3 replies.
    if (eEGrid == null) {
      try {
        eEGrid = new ScsGrid();
        eEGrid.setName("EEGrid");

        String[] columnSettings = {
            "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
            "|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH",
            "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
            "|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"
        };
        eEGrid.setShowHeader(false);
        eEGrid.setColumnSettings(columnSettings);
        eEGrid.setRowSelectBorder(false);
        eEGrid.setNumberOfRows(1);
        eEGrid.setVerticalLines(true);
        eEGrid.setCellSelection(false);
        eEGrid.setGridTextFontAutoResize(true);
      } catch (Throwable exc) {
        handleException(exc);
      }
    }
    return eEGrid;
  }


  /**
   *  Method get MessageLabel
   */
  public Label getMessageLabel() {
      // Starts hidden with an empty text; showMessage makes it visible and key handlers hide it
      // again on the next key.
      if (messageLabel == null) {
        try {
          messageLabel = new Label();
          messageLabel.setName("MessageLabel");
          messageLabel.setFont(new Font("Arial", Font.BOLD, 14));
          messageLabel.setText("");
          messageLabel.setBackground(Color.white);
          messageLabel.setVisible(false);
        } catch (Throwable exc) {
          handleException(exc);
        }
      }
      return messageLabel;
  }

  /**
   *  Method get InstrumentText
   */
  public TextAutoPanel getInstrumentText() {
    // Starts hidden; requestFocus shows it in the ST_INSTRUMENT state. Input is capped at 20
    // characters.
    if (instrumentText == null) {
      try {
        instrumentText = new TextAutoPanel();
        instrumentText.setName("InstrumentText");
        instrumentText.setFont(new Font("Arial", Font.BOLD, 14));
        instrumentText.setEnableKeyArrow(true);
        instrumentText.setVisible(false);
        instrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
        instrumentText.setBackground(Color.white);
        instrumentText.setForeground(Color.black);
        instrumentText.setMaxLength(20);

      } catch (Throwable exc) {
        handleException(exc);
      }
    }
    return instrumentText;
  }

  /**
   * InstrumentText Trace for set Entry Grid
   */
  public void instrumentText_KeyPressed(KeyEvent keyEvent) {
      // Enter and Right both accept the symbol; on success a dynamic security request is sent so
      // update can fill the imbalance data. requestFocus then shows the account field on success
      // or keeps the instrument field after a failure.
      getMessageLabel().setVisible(false);
      switch(keyEvent.getKeyCode()) {
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_RIGHT: {
          if (setInstrument(getInstrumentText().getText().trim())) {
            changeMessage(0,generateA35()); //Send A35
          }
          requestFocus();
          break;
        }
      default:
        break;
      }
  }

  /**
   * Checks run in order and the first failure is returned: blank, unknown symbol, underlying not
   * allowed, not trading time, expired. Only when all pass is the symbol written to the field and
   * grid.
   */
  public int checkInstrument(String strInstrument) {
      // check blank or null
      if (StringUtils.blank(strInstrument)) {
        return OrderErrorMsg.NO_STOCK;
      }
              Securities sec = SecuritiesTable.getSecBySymbol(strInstrument);
              if(sec == null) {
                  return OrderErrorMsg.STOCK_INVALID;
              }
              Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());

              // When the underlying lookup returns null, this check is skipped and the symbol can
              // still pass.
              if ( underly != null && !getDeliveryUnderly().containsKey(underly.getIdentity().trim()) ){
                  return OrderErrorMsg.STOCK_NOT_TENDER_DE;
              }

              //---------------- Check for trading time ---------------------
              if (!isTradingTime(strInstrument)) {
                return OrderErrorMsg.MARKET_NOT_FOR_TRADE;
              }

              //--------------- Check expire date ---------------------------
              String tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().
                                getServerDate();
              String tmpExp = sec.getExpirationDate();
              // The symbol is expired unless today is strictly before the expiration date, so an
              // instrument is refused on its expiration day itself.
              if (!KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp))) {
                return OrderErrorMsg.STOCK_IS_EXPIRE;
              }

              getInstrumentText().setText(strInstrument);
              getEntryGrid().setGridCell(0, col_instru, strInstrument);

      return OrderErrorMsg.NO_ERR;
  }

  /**
   *  Method isTradingTime
   */
  public boolean isTradingTime(String secSymbol) {
      // Returns true only for tender system code 'D', 'M' or 'T'; an unknown symbol gives false.
      MarketStatus mkStatus = null;
      Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
      if (sec == null) {
        return false;
      }
      mkStatus = sec.getMkstatus();
      IFisdSystem.println(
          "mkStatus.getScCode() = " + mkStatus.getScCode() +
          " mkStatus.getTenderSystemCode()" + mkStatus.getTenderSystemCode());

      switch (mkStatus.getTenderSystemCode()) {
        case 'D':
        case 'M':
        case 'T':
          return true;
      }
      return false;
  }


  /**
   *  Method get AccountText on Entry Grid
   */
  public TextAutoPanel getAccountText() {
    // Starts hidden with the list box off and input capped at 10 characters; requestFocus shows it
    // in the ST_ACCOUNT state.
    if (accountText == null) {
      try {
        accountText = new TextAutoPanel();
        accountText.setName("AccountText");

        accountText.setEnableListBox(false);

        accountText.setEnableKeyArrow(true);
        accountText.setVisible(false);
        accountText.setFont(new Font("Arial", Font.BOLD, 14));
        accountText.setMaxLength(10);
        accountText.setBackground(Color.white);
        accountText.setForeground(Color.black);
        accountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
      } catch (Throwable exc) {
        handleException(exc);
      }
    }

    return accountText;
  }

  /**
   * AccountText Trace for set Entry Grid
   */
  public void accountText_KeyPressed(KeyEvent keyEvent) {
      // Enter or Right validates the account; on success the A_3 and AP3 requests are sent and
      // entry moves to quantity. Left goes back to the instrument step.
      getMessageLabel().setVisible(false);
      switch(keyEvent.getKeyCode()) {
          case KeyEvent.VK_ENTER:
          case KeyEvent.VK_RIGHT: {
              String acc = getAccountText().getText();
              // A hot-key match replaces the typed text; with no match the text is checked as
              // typed.
              String hk = OrderControlFunction.findInHotKey(acc,HotKey.TYPE_ACCOUNT);
              acc = (hk != null) ? hk : acc;
              int err = checkAccount(acc);
              if(err != OrderErrorMsg.NO_ERR) {
                  getEntryGrid().setGridCell(0,col_acc,"");
                  actionStatus = ST_ACCOUNT;
                  showMessage(err,"");
                  setWarning(false);
                  requestFocus();
                  return;
              }
              // AP3 goes into the second slot; its reply may still send the user back to the
              // account step in update.
              changeMessage(0,generateA_3());
              changeMessage(1,generateAP3());

              actionStatus = ST_QTY;
              requestFocus();
              break;
          }
          case KeyEvent.VK_LEFT: {
              actionStatus = ST_INSTRUMENT;
              requestFocus();
              break;
          }
          default:
              break;
      }
  }

  /**
   * Only a TraderUser current user is checked further; for any other user type a non-blank account
   * is accepted as is. On success the account is stored and written to the grid.
   */
  public int checkAccount(String acc) {
      // check blank or null
      if (StringUtils.blank(acc)) {
        return OrderErrorMsg.ACCOUNT_NOTEXIST;
      }

      try {
        // Any exception inside the checks is printed and reported as ACCOUNT_NOTEXIST instead of
        // being thrown.
        if (getScreen().getApplet().getMsgM().getCurrentUser() instanceof TraderUser) {
          ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
          // The account passes when it equals the view user's account ID, trimmed and ignoring
          // case, or when the screen's checkValidAccount accepts it.
          if ( !((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(acc) &&
               !((BaseOrderScreen)getScreen()).checkValidAccount(acc)) {
                  return OrderErrorMsg.ACCOUNT_NOTEXIST;
          }

          User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
          User view_user = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
          // The customer type sent with the request comes from the view user before the zone
          // checks run.
          this.setCustType(view_user.getAccType());

          if(view_user != null){
              // Key order zone 'B' requires matching branch IDs unless the trader's branch is 0,
              // e.g. branch 0 can enter for any branch; 'G' requires equal group IDs; 'P' requires
              // the view user's customer type to be 'P'. Other zones add no check.
              switch (trader_user.getKeyOrderZone())
              {
                  case 'B':
                      if(trader_user.getBranchID() != view_user.getBranchID() && trader_user.getBranchID() != 0 ){
                          return OrderErrorMsg.INVALID_BRANCH;
                      }
                      break;
                  case 'G':
                  if(trader_user.getGroupID() != view_user.getGroupID() ){
                      return OrderErrorMsg.INVALID_GROUP;
                  }
                  break;
                  case 'P':
                  if(view_user.getCustType() != 'P' ){
                      return OrderErrorMsg.INVALID_PORT;
                  }
                  break;
              }
          }
        }

      }catch(Exception ex) {
          handleException(ex);
          return OrderErrorMsg.ACCOUNT_NOTEXIST;
      }
      setAccID(acc);
      getEntryGrid().setGridCell(0,col_acc, acc);
      return OrderErrorMsg.NO_ERR;
  }

  /**
   *  Method get QtyText on Entry Grid 
   */
  public TextVolume getQtyText() {
    // Starts with input capped at 8 characters; the two shortcut flags are then set from the
    // screen parameter, replacing the values set just before.
    if (qtyText == null) {
      try {
        qtyText = new TextVolume();
        qtyText.setName("QtyText");
        qtyText.setBackground(Color.white);
        qtyText.setShortCutDotHundread(true);
          qtyText.setLenght(8);
        qtyText.setForeground(Color.black);
        qtyText.setFont(new Font("dialog", Font.PLAIN, 14));
        qtyText.setBounds(0,0,45,21);
        qtyText.setShortCutAddThousand(true);
        qtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
        qtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
        
      } catch (Throwable exc) {
        handleException(exc);
      }
    }

    return qtyText;
  }

  /**
   * QtyText Trace for set Entry Grid
   */
  public void qtyText_KeyPressed(KeyEvent keyEvent) {
      // Enter or Right validates the quantity and moves to the confirm step with a prompt; Left
      // goes back to the account step.
      getMessageLabel().setVisible(false);
      switch(keyEvent.getKeyCode()) {
          case KeyEvent.VK_ENTER:
          case KeyEvent.VK_RIGHT: {
              String strQty = getQtyText().getText();
              int err = checkQty(strQty);
              if(err != OrderErrorMsg.NO_ERR){
                  getEntryGrid().setGridCell(0,col_qty, "");
                  actionStatus = ST_QTY;
                  showMessage(err,"");
                  setWarning(false);
                  requestFocus();
                  return;
              }
              // The quantity is stored again from a long parse of the same text after checkQty
              // stored its int parse.
              setQty(StringUtils.strToLong(strQty));
              getEntryGrid().setGridCell(0,col_qty,strQty);

              // Shown in warning colours so the user sees that the next Enter sends the request.
              showMessage(0,"Press Enter to Confirm Send Order");
              setWarning(true);

              actionStatus = ST_CONFIRM;
              requestFocus();
              break;
          }
          case KeyEvent.VK_LEFT: {
              actionStatus = ST_ACCOUNT;
              requestFocus();
              break;
          }
          default:
              break;
      }
  }

  /**
   * Needs the instrument to be set already, because it looks up the current symbol's security and
   * market status.
   */
  public int checkQty(String qty) {
      // Quantity check validity.
      if (StringUtils.blank(qty)) {
        return OrderErrorMsg.NO_VOLUME;
      }
      // Parsed as an int, and any value of zero or less falls through to VOLUME_OVER_MIN at the
      // end.
      int inQty = StringUtils.strToInt(qty);

      // ask SECURITIES TABLE
      Securities sec = SecuritiesTable.getSecBySymbol(getInstrument());
      MarketStatus mkt = sec.getMkstatus();

      // Quantity check
      if(inQty > 0) {
          Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
          // Example with delivery unit 10 and imbalance 500 under code 'D': 5 gives
          // VOLUME_OVER_MIN, 600 gives VOLUME_OVER_MAX, 200 passes and is stored.
          if(und != null && inQty < und.getDeliveryUnit()) {
              return OrderErrorMsg.VOLUME_OVER_MIN;
          }

          // marketcode is 'D'
          // imbalance > 0, imbaqty > qty
          // market close --> (imbqty = 0)
          if ( (mkt.getTenderSystemCode() == 'D')
               && (inQty > getImbalanceQty())) {

            // Only under tender code 'D' is the quantity capped by the imbalance quantity, so an
            // imbalance of 0 refuses every positive quantity there.
            return  OrderErrorMsg.VOLUME_OVER_MAX;
          }

          setQty(inQty);
          return OrderErrorMsg.NO_ERR;
      }
      // Zero or negative quantities end up here.
      return OrderErrorMsg.VOLUME_OVER_MIN;
  }


  /**
   *  Method get set Instrument
   *  return Instrument
   */
  public String getInstrument() {
    return instrument;
  }

  /**
   * Returns true and sets the next state to ST_ACCOUNT when the symbol passes; it does not call
   * requestFocus, so callers do that.
   */
  public boolean setInstrument(String instrument) {
      getMessageLabel().setVisible(false);
      String hk = OrderControlFunction.findInHotKey(instrument,HotKey.TYPE_SYMBOL);
      instrument = (hk != null) ? hk.trim() : instrument;

      //Store into Variable
      this.instrument = instrument;

      // The symbol was stored before this check, so getInstrument returns it even after a failure.
      int err = checkInstrument(instrument);
      if(err != OrderErrorMsg.NO_ERR) {
          // The rejected symbol stays in the field and grid so the user can correct it.
          getInstrumentText().setText(instrument);
          getEntryGrid().setGridCell(0, col_instru, instrument);

          actionStatus = ST_INSTRUMENT;
          showMessage(err,"");
          setWarning(false);

          return false;
      }

      actionStatus = ST_ACCOUNT;
      return true;
  }


  /**
   *  Method get set Quantity
   *  return Quantity
   */
  public long getQty() {
    return qty;
  }

  /**
   *  Method get set Quantity
   */
  public void setQty(long qty) {
    this.qty = qty;
  }

  /**
   *  Method get set ActiveQuantity
   *  return getActQty
   */
  public long getActQty() {
    return actQty;
  }

  /**
   *  Method get set ActiveQuantity
   *  @parameter actQty
   */
  public void setActQty(long actQty) {
    this.actQty = actQty;
  }

  /**
   *  Method get set AvaliableQuantity
   *  return avaiQty
   */
  public long getAvaiQty() {
    return avaiQty;
  }

  /**
   *  Method get set AvaliableQuantity
   *  @parameter avaiQty
   */
  public void setAvaiQty(long avaiQty) {
    this.avaiQty = avaiQty;
  }

  /**
   *  Method get Active Quantity Label
   *  return actQtyLabel
   */
  public Label getActQtyLabel() {
    // Created on demand and made visible in showScreen, but never added to the panel in
    // initialize.
    if (actQtyLabel == null) {
      try {
        actQtyLabel = new Label();
        actQtyLabel.setName("ActQtyLabel");
      } catch (Throwable exc) {
        handleException(exc);
      }
    }
    return actQtyLabel;
  }

  /**
   *  Method get Avaliable Quanity Label
   *  return avaiQtyLabel
   */
  public Label getAvaiQtyLabel() {
    if (avaiQtyLabel == null) {
      try {
        avaiQtyLabel = new Label();
        avaiQtyLabel.setName("AvaiQtyLabel");
      } catch (Throwable exc) {
        handleException(exc);
      }
    }
    return avaiQtyLabel;
  }


  /**
   *  Method Get Confirm Button
   */
  public Button getConfirmButton() {
      // Gets focus in the ST_CONFIRM state, and key presses on it drive the send.
      if (confirmButton == null) {
        try {
          confirmButton = new Button();
          confirmButton.setName("ConfirmButton");
          confirmButton.setSize(100, 10);
          confirmButton.setLocation( -10, 100);

        } catch (Throwable exc) {
          handleException(exc);
        }
      }
      return confirmButton;
  }

  /**
   * ConfirmButton Trace for set Send Order
   */
  public void confirmButton_KeyPressed(KeyEvent keyEvent) {
      // Enter or Right sends the request and restarts at the instrument step without waiting for
      // the reply; Left returns to quantity entry.
      getMessageLabel().setVisible(false);
      try {
        switch(keyEvent.getKeyCode()) {
          case KeyEvent.VK_ENTER:
          case KeyEvent.VK_RIGHT: {
              //-------- Send order ---------
              if (isINVESTOR()) {
                // Investor users send Ojv; all others send Ojt.
                changeMessage(0, generateOjv());
              }
              else {
                changeMessage(0, generateOjt());
              }

              // for focus again
              actionStatus = ST_INSTRUMENT;
              // The label is hidden again so the prompt from the quantity step disappears once
              // sent; the reply in update shows the result.
              getMessageLabel().setVisible(false);
              requestFocus();
              break;
          }
          case KeyEvent.VK_LEFT: {
              actionStatus = ST_QTY;
              getMessageLabel().setVisible(false);
              requestFocus();
              break;
          }
          default:
              break;
        }
      } catch (Throwable exc) {
        handleException(exc);
      }
  }

//##########################################################
//------------------- Other Method --------------------------
//##########################################################

  /**
   * Show a message by error code, or the given text if not blank.
   *
   * @param msg int
   * @param txt String
   */
  public void showMessage(int msg, String txt) {
      // A blank text means the message is looked up from the error code and the current
      // instrument's class number; any other text is shown as given, with a leading space.
      String message = "";
      if (StringUtils.blank(txt))
          message = OrderErrorMsg.getInstance().getMsg(msg,InstrumentClassTable.getClassNoByInstrument(getInstrument()));
      else
          message = txt;

      getMessageLabel().setText(" " + message);
      getMessageLabel().setVisible(true);
  }

  /**
   *  Function to setEnabled Grid (Panel)
   */
  public void showScreen(boolean userAuth) {
      // Unauthorized users see a disabled grid with all inputs hidden and a message.
      if( !userAuth ) {
        getEntryGrid().setVisible(true);
        getEntryGrid().setEnabled(false);

        getInstrumentText().setVisible(false);
        getAccountText().setVisible(false);
        getQtyText().setVisible(false);
        
        setWarning(false);
        showMessage(0, "User not authorize to entry order");
        getMessageLabel().requestFocus();

        // 1000 is none of the ST_ constants and not ST_NOTFOCUS, so requestFocus enters its
        // switch, matches no case and leaves every field as set above.
        actionStatus = 1000;
        requestFocus();
        return;
      }

      actionStatus = ST_INSTRUMENT;

      getMessageLabel().setVisible(false);
      getActQtyLabel().setVisible(true);
      getAvaiQtyLabel().setVisible(true);

      setLocationText();

      // With no view port object, the panel may still be prefilled from the applet's order object
      // when that order has a non-zero tender number.
      if(getScreen().getApplet().getViewPortObject() == null) {

          // focus when have incorrect Symbol
          if ( !StringUtils.blank(getInstrument()) &&
               !isTradingTime(getInstrument()) ) {
            getMessageLabel().setVisible(true);
            setWarning(false);
            showMessage(OrderErrorMsg.MARKET_NOT_FOR_TRADE,"");
            actionStatus = ST_INSTRUMENT;
            getInstrumentText().setText(getInstrument());
          }

          // A stored instrument that is no longer in trading time is shown with an error and left
          // in the instrument field.
          if(getScreen().getApplet().getOrderObject() != null) {
                OrdersConfirmT o = getScreen().getApplet().getOrderObject();
                if(o.getTenderNo() != 0)
                    setOrderObjectEnquiry();
          }
          requestFocus();
          return;
      }
      // With a view port object present, the entry is prefilled from it instead.
      if(getScreen().getApplet().getViewPortObject() != null) {
          setOrderObject();
          requestFocus();
          return;
      }
  }

  /*Fill the entry from the view port object*/
  private void setOrderObject() {
      // Prefills instrument and account from the view port object, sends the three requests and
      // moves to quantity entry; a failed instrument check stops early and leaves the object set.
      ViewPortByAccount o = getScreen().getApplet().getViewPortObject();
      if(o == null)
          return;
      getEntryGrid().setGridCell(0, col_instru, o.getSecSymbol());
      getInstrumentText().setText(o.getSecSymbol());

      // setInstrument shows its own error and sets the state on failure, and returns before any
      // account is set.
      boolean chk = setInstrument(o.getSecSymbol());
      if(!chk)
          return;

      setAccID(o.getCust_ID().trim());

      // check account
      int err = checkAccount(o.getCust_ID().trim());
      // A failed account check blanks the account and sends focus to the account field, leaving
      // the view port object set.
      if(err != OrderErrorMsg.NO_ERR) {
          getEntryGrid().setGridCell(0,col_acc,"");
          setAccID("");
          actionStatus = ST_ACCOUNT;
          showMessage(err,"");
          setWarning(false);
          requestFocus();
          return;
      }
      // Slots 0 to 2 are used, matching the three set in initScreenVariable; A35 may be null for
      // an unknown symbol, but the symbol passed the check above.
      changeMessage(0,generateA_3());
      changeMessage(1,generateA35());
      changeMessage(2,generateAP3());

      // chk is true here because the false case returned earlier.
      if(chk)
          actionStatus = ST_QTY;

      // Cleared only after success, so the same object is not used again on the next showScreen.
      getScreen().getApplet().setViewPortObject(null);
  }

    /*Fill the entry from the order enquiry object*/
    private void setOrderObjectEnquiry() {
        // Same flow as setOrderObject but reads the order enquiry object, whose account getter is
        // getAccID, and clears that object at the end.
        OrdersConfirmT o = getScreen().getApplet().getOrderObject();
        if(o == null)
            return;
        getEntryGrid().setGridCell(0, col_instru, o.getSecSymbol());
        getInstrumentText().setText(o.getSecSymbol());

        boolean chk = setInstrument(o.getSecSymbol());
        if(!chk)
            return;

        setAccID(o.getAccID().trim());
        // check account
        int err = checkAccount(o.getAccID().trim());
        if(err != OrderErrorMsg.NO_ERR) {
            getEntryGrid().setGridCell(0,col_acc,"");
            setAccID("");
            actionStatus = ST_ACCOUNT;
            showMessage(err,"");
            setWarning(false);
            requestFocus();
            return;
        }
        changeMessage(0,generateA_3());
        changeMessage(1,generateA35());
        changeMessage(2,generateAP3());

        if(chk)
            actionStatus = ST_QTY;

        getScreen().getApplet().setOrderObject(null);
    }

    public String getEntryTypeFromUser() {
        // User types 'A' and 'I' count as investors; any other type gives an empty string, which
        // setEntryType turns into non-investor.
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        if(user.getUserType() == 'A' || user.getUserType() == 'I'){
            return ENTRY_TYPE_INVESTOR;
        }
        return "";
    }

  public void setEntryType(String entryString) {
      // A null entry type changes nothing, not even the column indexes or layout; any other value
      // sets the investor flag, then column indexes, then layout.
      if(entryString == null)
          return;
      if (entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR)) {
        setINVESTOR(true);
      }
      else {
        setINVESTOR(false);
      }
      setInitColumn();
      resize();
  }

  public void setWarning(boolean isWarning) {
      // true gives warning colours (black with "M2"); false gives the error colours "FORE5" and
      // "FORE10".
      if(isWarning) {
          getMessageLabel().setBackground(Color.black);
          getMessageLabel().setForeground(getForeground("M2"));
      }
      else {
          getMessageLabel().setBackground(getForeground("FORE5"));
          getMessageLabel().setForeground(getForeground("FORE10"));
      }
  }
  /**
   *  Method get Side
   */
  public String getSide() {
      return side;
  }

  /**
   *  Method set Side into the first column
   */
  public void setSide(String side) {
    // Writes the side into column 0, which the entry grid heads as TENDER.
    this.side = side;

    getEntryGrid().setGridCell(0,0,side);
    getEntryGrid().setHeaderBackground(getBackground("BACK8"));

  }

  /**
   * The four connEtoC wrappers each catch any Throwable from their field's handler, so one failing
   * key handler does not break the event dispatch.
   */
  private void connEtoC1(KeyEvent keyEvent) {
    try {
      instrumentText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable exc) {
      handleException(exc);
    }
  }

  private void connEtoC2(KeyEvent keyEvent) {
    try {
      accountText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable exc) {
      handleException(exc);
    }
  }

  private void connEtoC3(KeyEvent keyEvent) {
    try {
      qtyText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable exc) {
      handleException(exc);
    }
  }

  private void connEtoC4(KeyEvent keyEvent) {
    try {
      confirmButton_KeyPressed(keyEvent);
    } catch (java.lang.Throwable exc) {
      handleException(exc);
    }
  }

  public boolean isINVESTOR() {
    return INVESTOR;
  }

  public void setINVESTOR(boolean iNVESTOR) {
    INVESTOR = iNVESTOR;
  }

  /**
   * Each index is -1 unless a heading matches. With the five entry grid headings, col_instru is 1,
   * col_acc 2 and col_qty 3; no SIDE heading exists there, so col_side stays -1.
   */
  private void setInitColumn() {
    //Get Index on Grid
        col_instru = -1; col_side = -1; col_qty = -1; col_acc = -1; col_side = -1;
    for (int i = 0; i < getEntryGrid().getNumberOfColumns();
         i++) {
      String col_head = getEntryGrid().getColumn(i).getHeading().trim();
      if (col_head.equals("SIDE")) {
        col_side = i;
      }
      else if (col_head.equals("INSTRUMENT")) {
        col_instru = i;
      }
      else if (col_head.equals("ACCOUNT")) {
        col_acc = i;
      }
      else if (col_head.equals("QTY")) {
        col_qty = i;
      }
    }
  }

  public char getCustType() {
    return custType;
  }

  public void setCustType(char custType) {
    this.custType = custType;
  }

  public char getDeIndicator() {
    return deIndicator;
  }

  public void setDeIndicator(char deIndicator) {
    this.deIndicator = deIndicator;
  }

  public char getImbalanceSide() {
    return imbalanceSide;
  }

  public void setImbalanceSide(char imbalanceSide) {
    this.imbalanceSide = imbalanceSide;
  }

  public long getImbalanceQty() {
    return imbalanceQty;
  }

  /**
   * Compared with the entered quantity in checkQty under tender code 'D'.
   */
  public void setImbalanceQty(long imbalanceQty) {
    this.imbalanceQty = imbalanceQty;
  }

}
