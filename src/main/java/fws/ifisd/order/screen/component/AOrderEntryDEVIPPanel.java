/*
 * Runs a one-row, keyboard-driven entry screen that moves the user through instrument, quantity,
 * PIN and confirm steps and then sends an Ojv request. The private actionStatus field holds the
 * current step, and requestFocus shows and focuses the editor for that step. Each key handler
 * validates its field with a check* method, writes the accepted value into the entry grid column
 * found by setInitColumn, sets the next step and may queue request messages through changeMessage.
 * Replies come back through update, which fills the EE and imbalance grids, sets deIndicator and
 * shows the result of a sent order before returning to the instrument step. PIN state is shared
 * with the current InvestorUser (its savePin flag and pin) and with the keep-PIN screen parameter.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextVolume;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFixLength;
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
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

/**
 * All entry state lives in instance fields: actionStatus picks the step, the col_* fields map
 * steps to grid columns, and the message generators read instrument, qty, custType and deIndicator
 * when building requests.
 */
public class AOrderEntryDEVIPPanel extends BaseOrderPanel implements AOrderEntryInterface, java.lang.Runnable {

    private ScsGrid entryGrid = null;
    private TextAutoPanel instrumentText = null;
    private TextAutoPanel accountText = null;
    private TextVolume qtyText = null;
    private ScsGrid imbGrid = null;
    private ScsGrid eEGrid = null;
    private java.awt.Label actQtyLabel = null;
    private java.awt.Label avaiQtyLabel = null;
    /**
     * Both are set to 10 in initialize and are read back only through their getters.
     */
    private long actQty, avaiQty;
    /**
     * Starts as 'N'. It is changed by R35 security updates in update and is copied into the Ojt
     * and Ojv requests.
     */
    private char deIndicator = 'N';
    private java.awt.Label messageLabel = null;
    private java.awt.Button confirmButton = null;
    /**
     * setInstrument stores the symbol before validating it, so this can hold a symbol that failed
     * checkInstrument.
     */
    private String instrument, //Symbol
            side;
    private long qty;
    private char custType;
    private char imbalanceSide;
    /**
     * Copied from the first SummaryTender of an R35 update. checkQty uses it as the upper bound
     * when the tender system code is 'D'; it stays 0 until such an update arrives.
     */
    private long imbalanceQty;
    private SecurityData sd = null;
    /**
     * The col_* values are column indexes found by heading in setInitColumn, or -1 when no column
     * has that heading. Until setEntryType runs they keep the int default 0, so grid writes land
     * in column 0.
     */
    private int col_side, col_instru, col_acc, col_qty, actionStatus;
    /**
     * requestFocus returns at once for this value. showScreen uses 1000 for an unauthorised user,
     * which matches no case, so only the account editor is hidden.
     */
    private static final int ST_NOTFOCUS = 10000;
    private static final int ST_INSTRUMENT = 0, ST_ACCOUNT = 1, ST_QTY = 2, ST_CONFIRM = 99;
    private static final int ST_PIN = 100;
    /**
     * Set by setEntryType from getEntryTypeFromUser and read only through isINVESTOR.
     */
    private boolean INVESTOR = true;
    private static final String ENTRY_TYPE_INVESTOR = "INVESTOR";
    private TextFixLength pinText = null;
    private Panel pinPanel = null;
    private Label pinLabel = null;
    private Checkbox saveCheckBox = null;

    /**
     * A single instance listens to every editor. Each callback compares the event source with the
     * lazily built component and forwards to a connEtoC wrapper, which logs any Throwable rather
     * than letting it reach the AWT event thread.
     */
    class EventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == AOrderEntryDEVIPPanel.this.getpinPanel()) {
                connEtoC29(e);
            }
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }

        /**
         * The source tests are separate ifs, but each source is a different component, so at most
         * one handler runs for a key press.
         */
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == AOrderEntryDEVIPPanel.this.getInstrumentText()) {
                connEtoC1(e);
            }
            if (e.getSource() == AOrderEntryDEVIPPanel.this.getAccountText()) {
                connEtoC2(e);
            }
            if (e.getSource() == AOrderEntryDEVIPPanel.this.getQtyText()) {
                connEtoC3(e);
            }
            if (e.getSource() == AOrderEntryDEVIPPanel.this.getConfirmButton()) {
                connEtoC4(e);
            }
            if (e.getSource() == AOrderEntryDEVIPPanel.this.getpinText()) {
                connEtoC28(e);
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void itemStateChanged(java.awt.event.ItemEvent e) {
            if (e.getSource() == AOrderEntryDEVIPPanel.this.getsaveCheckBox()) {
                connEtoC34(e);
            }
        }
    };
    /**
     * Registered on all components in initConnections, so it must exist before initialize runs;
     * field initialisers run before the constructor body, so it does.
     */
    EventHandler eventHandler = new EventHandler();
    /**
     * The PIN used for the next order. It is filled from pinText in pinText_KeyPressed or from the
     * kept PIN in displayPin, and it is encrypted into the Ojv password.
     */
    private String password;

    public AOrderEntryDEVIPPanel() {
        super();
        initialize();
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    public void resetMessage() {
    }

    /**
     * Writes the inherited accID field and mirrors the value into the account editor. checkAccount
     * calls this after its checks pass.
     */
    public void setAccID(String newAccID) {
        accID = newAccID;
        this.getAccountText().setText(newAccID);
    }

    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    public void clear() {
        clearEntry();
    }
    /**
     * Copied from MappingFuncKey.serviceType in initScreenVariable and sent unchanged in every
     * Ojv.
     */
    private char serviceType = ' ';

    /**
     * Only the quantity cell and editor are cleared. The instrument and account cells keep their
     * values, so the next order starts with them already filled.
     */
    public void clearEntry() {
        this.getEntryGrid().setGridCell(0, col_qty, "");
        this.getQtyText().setText("");
    }

    /**
     * manageParameters has to run first, because it loads WindowStyle, and the header effect below
     * depends on it being above 0.
     */
    protected void initScreenVariable() {
        manageParameters();
        this.setServiceType(MappingFuncKey.serviceType);
        this.setMessageListSize(3);
        if (getWinStyle() > 0) {
            getEntryGrid().setHeaderEffect(getWinStyle());
            getEntryGrid().refresh();
        }
        this.getEntryGrid().setVerticalLines(true);
        // setEntryType recomputes the column indexes and calls resize, so it must come after the
        // grid settings above and before any handler writes through col_*.
        this.setEntryType(getEntryTypeFromUser());

        // Column 0 and column 2 of each small grid hold the label text written in update, so these
        // label cells share the TOTAL3 colour.
        this.getImbGrid().setCellForeColor(0, 0, this.getForeground("TOTAL3"));
        this.getImbGrid().setCellForeColor(0, 2, this.getForeground("TOTAL3"));
        this.getImbGrid().setCellForeColor(0, 4, this.getForeground("TOTAL3"));
        this.getEEGrid().setCellForeColor(0, 0, this.getForeground("TOTAL3"));
        this.getEEGrid().setCellForeColor(0, 2, this.getForeground("TOTAL3"));
        this.getEEGrid().setCellForeColor(0, 4, this.getForeground("TOTAL3"));

        // The PIN panel is shown when the user does not save the PIN, or saves it but no PIN is
        // stored. Example: savePin true with a blank pin still shows the panel.
        if (!(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) || StringUtils.blank(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin())) {
            this.getpinPanel().setVisible(true);
        }
        // The checkbox starts from the user's stored savePin flag. Setting its state from code
        // this way does not call itemStateChanged, so the user's PIN is not rewritten here.
        this.getsaveCheckBox().setState(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin());
        // Visibility of the SAVE PIN control: keep-PIN on and IfisSp off keeps it visible;
        // keep-PIN on and IfisSp on hides it; keep-PIN off hides it in all cases. The PIN label is
        // hidden together with the checkbox.
        if (IFisScreenParameter.getSelf().isKeepCustPin()) { //KeepPin
            if (IFisScreenParameter.getSelf().isUseIfisSp()) {
                this.getsaveCheckBox().setVisible(false);
                this.getsaveCheckBox().setEnabled(false);
                this.getpinLabel().setVisible(false);
                System.out.println("Save CheckBox is Visible=false  KeepPin = " + IFisScreenParameter.getSelf().isKeepCustPin() + " UseIFISSP = " + IFisScreenParameter.getSelf().isUseIfisSp());
            }
        } else {
            this.getsaveCheckBox().setVisible(false);
            this.getsaveCheckBox().setEnabled(false);
            this.getpinLabel().setVisible(false);
            System.out.println("Save CheckBox is Visible=false KeepPin = false UseIFISSP = " + IFisScreenParameter.getSelf().isUseIfisSp());
        }

    }

    /**
     * The editors are placed over the grid first, then the imbalance grid goes directly under the
     * entry grid, and the message label takes the right half of the grid width. Example: grid
     * width 800 gives a label at x 400 that is 400 wide.
     */
    public void resize() {
        this.setLocationText();
        this.getImbGrid().setLocation(5, this.getEntryGrid().getLocation().y + getEntryGrid().getSize().height);
        this.getMessageLabel().setLocation(getEntryGrid().getSize().width / 2, this.getEntryGrid().getLocation().x + getEntryGrid().getSize().height);
        // The label height is 23 scaled by the screen multiplier and truncated to int. Example: a
        // multiplier of 1.5 gives 34.5, which becomes 34.
        this.getMessageLabel().setSize(getEntryGrid().getSize().width / 2, (int) (23 * (ScreenFunction.getMultiplierX())));
        // The panel keeps its width, and its height becomes grid height plus label height, so the
        // imbalance grid placed below the entry grid is not added to that height.
        this.setSize(this.getSize().width, getEntryGrid().getSize().height + this.getMessageLabel().getSize().height);

    }

    public void setRepaint(boolean r) {
    }

    /**
     * Every update is offered to each parser in turn, and a block runs only when its parse gives a
     * non-null result. The early return inside the security block skips the reply handling below
     * for that same message.
     */
    public void update(java.util.Observable msg) {
        R_3 r_3 = R_3.parse(msg);
        if (r_3 != null) {
            this.getEEGrid().setGridCell(0, 0, "EE: ");
            this.getEEGrid().setGridCell(0, 2, "EB: ");
            // A zero value leaves the cell blank instead of printing 0. A negative value is
            // coloured D5 and anything else BASE1. Example: Cur_EE "-1500" is formatted to 13
            // places and shown in D5.
            this.getEEGrid().setGridCell(0, 1, KnFormat.stringToDouble(r_3.getCur_EE()) != 0 ? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_EE()), 13) : "");
            if (KnFormat.stringToDouble(r_3.getCur_EE()) < 0) {
                this.getEEGrid().setCellForeColor(0, 1, this.getForeground("D5"));
            } else {
                this.getEEGrid().setCellForeColor(0, 1, this.getForeground("BASE1"));
            }
            this.getEEGrid().setGridCell(0, 3, KnFormat.stringToDouble(r_3.getCur_equity()) != 0 ? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_equity()), 13) : "");
            if (KnFormat.stringToDouble(r_3.getCur_equity()) < 0) {
                this.getEEGrid().setCellForeColor(0, 3, this.getForeground("D5"));
            } else {
                this.getEEGrid().setCellForeColor(0, 3, this.getForeground("BASE1"));
            }

            this.getEEGrid().repaint();
        }

        // sdtmp is used only to test the security number. The data is parsed again into the sd
        // field once it matches the security of the current instrument.
        SecurityData sdtmp = SecurityData.parse(msg);
        if (sdtmp != null) {
            Securities sec = SecuritiesTable.getSecBySymbol(this.getInstrument());
            // Updates for other securities, or any update while no valid instrument is set, fall
            // through with no effect on the grids.
            if (sec != null && sdtmp.getSecNumber() == sec.getSecNumber()) {
                MarketStatus mk = sec.getMkstatus();
                sd = SecurityData.parse(msg);

                // Only R35 updates carry the imbalance data read here, and only the first
                // SummaryTender entry is used.
                if ((sd != null) && (sd.getLastUpdatedMsgType().equalsIgnoreCase("R35"))) {
                    SummaryTender st = sd.getSummaryTender()[0];
                    this.setImbalanceSide(st.getImbalanceSide());
                    this.setImbalanceQty(st.getImbalanceQty());
                    // A blank or 'E' side under tender code 'D' clears deIndicator to a space,
                    // shows a message and sends the user back to the instrument step. The
                    // imbalance values have already been stored.
                    if ((st.getImbalanceSide() == ' ' || st.getImbalanceSide() == 'E') && mk.getTenderSystemCode() == 'D') {
                        this.setDeIndicator(' ');
                        showMessage(0, "Today has no Imbalance Side");
                        this.setWarning(false);
                        actionStatus = ST_INSTRUMENT;
                        this.requestFocus();
                        return;
                    }

                    // deIndicator becomes 'Y' only for a sell imbalance with a positive quantity.
                    // Other sides set it back to 'N'.
                    if (st.getImbalanceSide() != ' ') {
                        this.setDeIndicator('N');
                        switch (st.getImbalanceSide()) {
                            case 'S':
                                if (getImbalanceQty() > 0) {
                                    this.setDeIndicator('Y');
                                }
                                break;
                        }
                        // Under code 'D', sides 'B' and 'L' are labelled BUY-IMB and 'S' is
                        // labelled SELL-IMB. Any other side leaves the label cell as it was, but
                        // the quantity cell is still written. Any other code blanks both cells.
                        if (mk.getTenderSystemCode() == 'D') {
                            switch (st.getImbalanceSide()) {
                                case 'B':
                                case 'L':
                                    this.getImbGrid().setGridCell(0, 0, "BUY-IMB : ");
                                    break;
                                case 'S':
                                    this.getImbGrid().setGridCell(0, 0, "SELL-IMB : ");
                                    break;
                            }
                            // The quantity is formatted by KnFormat.getLong from the value stored
                            // just above, not read again from the summary.
                            this.getImbGrid().setGridCell(0, 1, KnFormat.getLong(getImbalanceQty()));
                            this.getImbGrid().setCellForeColor(0, 1, this.getForeground("BASE1"));
                            this.getImbGrid().repaint();
                        } else {
                            this.getImbGrid().setGridCell(0, 0, "");
                            this.getImbGrid().setGridCell(0, 1, "");
                            this.getImbGrid().repaint();
                        }
                    }
                }

            }
        }
        // Both reply types are handled the same way. Later showMessage calls replace earlier ones,
        // so the order of precedence is reason code F0000 text, then reason text, then an
        // error-table lookup for any code containing "O".
        Rjt rjt = Rjt.parse(msg);
        Rjv rjv = Rjv.parse(msg);
        if (rjt != null) {
            if (rjt.getReasonCode().equals("F0000")) {
                this.getMessageLabel().setBackground(Color.black);
                this.getMessageLabel().setForeground(Color.white);
                this.getMessageLabel().setVisible(true);
                this.showMessage(0, "DE is Sent, DE Number :" + rjt.getTenderNo());
            }
            if (rjt.getReasonText() != null && rjt.getReasonText().trim().length() > 0) {
                this.showMessage(0, rjt.getReasonText());
                this.setWarning(false);
            }
            // indexOf matches an "O" anywhere in the code, and the trimmed code is the key for the
            // ErrorCodeTable lookup.
            if (rjt.getReasonCode() != null && rjt.getReasonCode().indexOf("O") != -1) {
                this.showMessage(0, ErrorCodeTable.getErrorCode(rjt.getReasonCode().trim()));
                this.setWarning(false);
            }
            // confirmOrderSent also sets actionStatus and requests focus, so the two lines after
            // it repeat that same reset.
            confirmOrderSent();
            actionStatus = ST_INSTRUMENT;
            this.requestFocus();
        }
        if (rjv != null) {
            if (rjv.getReasonCode().equals("F0000")) {
                this.getMessageLabel().setBackground(Color.black);
                this.getMessageLabel().setForeground(Color.white);
                this.getMessageLabel().setVisible(true);
                this.setWarning(true);
                this.showMessage(0, "DE is Sent, DE Number :" + rjv.getTenderNo());
            }
            if (rjv.getReasonText() != null && rjv.getReasonText().trim().length() > 0) {
                this.setWarning(false);
                this.showMessage(0, rjv.getReasonText());
            }
            if (rjv.getReasonCode() != null && rjv.getReasonCode().indexOf("O") != -1) {
                this.setWarning(false);
                this.showMessage(0, ErrorCodeTable.getErrorCode(rjv.getReasonCode().trim()));
            }
            confirmOrderSent();
            actionStatus = ST_INSTRUMENT;
            this.requestFocus();
        }
        // An RP3 reply that does not allow the account to trade (canTradeDE other than 'Y') shows
        // the not-authorised message and returns to the instrument step. An allowed reply changes
        // nothing.
        RP3 rp3 = RP3.parse(msg);
        if (rp3 != null) {
            if (rp3.getCanTradeDE() != 'Y') {
                this.setWarning(false);
                this.showMessage(OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE_ENTRY_DE, "");
                actionStatus = ST_INSTRUMENT;
                this.requestFocus();
            }

        }
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    /**
     * The account and trader IDs come from the logged-in user, not from the account editor.
     */
    private A_3 generateA_3() {
        A_3 a3 = new A_3(this.getScreen());
        a3.setAccountID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        a3.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
        a3.setRequest();
        return a3;
    }

    /**
     * Returns null when the symbol is not in SecuritiesTable. Callers pass the result to
     * changeMessage without checking it.
     */
    private A35 generateA35() {
        Securities sec = SecuritiesTable.getSecBySymbol(this.getInstrument());
        if (sec != null) {
            A35 a35 = new A35(this.getScreen());
            a35.setSecNumber(sec.getSecNumber());
            a35.setRequestDynamic();
            return a35;
        }
        return null;
    }

    /**
     * Unlike generateOjv, this takes the customer from the panel's accID, the trader from the
     * applet, and the user's login password as the password.
     */
    private Ojt generateOjt() {
        Ojt ojt = new Ojt(this.getScreen());
        ojt.setFlagType('N');
        ojt.setTenderNo(0);
        ojt.setTraderId(this.getScreen().getApplet().getTraderID());
        ojt.setCustId(this.getAccID());
        ojt.setCustType(this.getCustType());
        ojt.setInstSymbol(this.getInstrument());
        ojt.setQty(this.getQty());
        ojt.setPassword(this.getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        ojt.setDeIndicator(this.getDeIndicator());
        return ojt;
    }

    /**
     * The trader and customer come from the current user, so an account typed into the account
     * step does not change who the order is for.
     */
    private Ojv generateOjv() {
        Ojv ojv = new Ojv(this.getScreen());
        ojv.setFlagType('N');
        ojv.setTenderNo(0);
        ojv.setTraderId(this.getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
        ojv.setCustId(this.getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        ojv.setCustType(this.getCustType());
        ojv.setInstSymbol(this.getInstrument());
        ojv.setQty(this.getQty());
        ojv.setServiceType(this.getServiceType());

        // The PIN entered on screen is sent encrypted as the order password
        ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(this.getPassword());
        // The typed PIN is stored on the user before it is encrypted, whatever the savePin flag
        // is. The PasswordString is built from the PIN with the argument 10.
        PasswordString ps = new PasswordString(this.getPassword(), 10);
        ojv.setPassword((new String(ps.getPasswordEncrypt())));
        ojv.setDeIndicator(this.getDeIndicator());
        return ojv;
    }

    /**
     * Asks for data on the current instrument for the logged-in customer. The RP3 reply is checked
     * in update.
     */
    private AP3 generateAP3() {
        AP3 ap3 = new AP3(this.getScreen());
        getScreen().getApplet().getMsgM().getCurrentUser();
        ap3.setCustId(this.getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        ap3.setRequestId(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
        ap3.setInstSymbol(this.getInstrument());
        return ap3;
    }

    /**
     * Every wrapper and lazy getter sends failures here, so errors are printed to standard output
     * and never propagate.
     */
    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * The same eventHandler is attached to each source. The mouse and key callbacks then decide
     * what to do by comparing the event source.
     */
    private void initConnections() throws Exception {
        getMessageLabel().addKeyListener(eventHandler);
        getEntryGrid().addMouseListener(eventHandler);
        getInstrumentText().addKeyListener(eventHandler);
        getAccountText().addKeyListener(eventHandler);
        getQtyText().addKeyListener(eventHandler);
        getConfirmButton().addKeyListener(eventHandler);
        getpinText().addKeyListener(eventHandler);
        getsaveCheckBox().addItemListener(eventHandler);
    }

    /**
     * AWT paints children added earlier on top, so the editors, PIN panel and message label added
     * before the entry grid appear over its cells.
     */
    private void initialize() {
        try {
            setName("AOrderEntryDEPanel");
            setSize(800, 200);
            this.add(getInstrumentText(), getInstrumentText().getName());
            this.add(getAccountText(), getAccountText().getName());
            this.add(getQtyText(), getQtyText().getName());
            this.add(getpinPanel(), getpinPanel().getName());
            this.add(getMessageLabel(), getMessageLabel().getName());
            this.add(getConfirmButton(), getConfirmButton().getName());
            this.add(getImbGrid(), getImbGrid().getName());
            this.add(getEEGrid(), getEEGrid().getName());
            this.add(getEntryGrid(), getEntryGrid().getName());
            initConnections();
            // Both quantities start at 10. Nothing else in this panel changes them.
            setActQty(10);
            setAvaiQty(10);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * DeliveryUnderly is a comma-separated list of underlying identities. Example: "A,B" adds keys
     * A and B. An empty or missing value allows only GOLD99USD. checkInstrument rejects symbols
     * whose underlying is not listed.
     */
    private void manageParameters() {
        this.setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
        String underlyList = Parameter.getParameterString(getScreen().getPropertiesScreen(), "DeliveryUnderly", "");
        if (underlyList.length() > 0) {
            String[] tmp = FieldsList.list(underlyList, ',');
            for (String und : tmp) {
                this.getDeliveryUnderly().put(und, und);
            }
        } else {
            this.getDeliveryUnderly().put("GOLD99USD", "GOLD99USD");
        }
    }

    /**
     * The switch shows one editor per step and hides the others. The account editor is hidden
     * first, so any value without a case (such as 1000) leaves only the account editor changed.
     */
    public void requestFocus() {
        if (actionStatus == ST_NOTFOCUS) {
            return;
        }
        getAccountText().setVisible(false);
        switch (actionStatus) {
            case ST_INSTRUMENT:
                this.getInstrumentText().setVisible(true);
                this.getAccountText().setVisible(false);
                this.getQtyText().setVisible(false);
                this.getInstrumentText().requestFocus();
                break;
            case ST_ACCOUNT:
                this.getInstrumentText().setVisible(false);
                this.getAccountText().setVisible(true);
                this.getQtyText().setVisible(false);
                this.getAccountText().requestFocus();
                break;
            case ST_QTY:
                this.getInstrumentText().setVisible(false);
                this.getAccountText().setVisible(false);
                this.getQtyText().setVisible(true);
                this.getQtyText().requestFocus();
                break;
            case ST_CONFIRM:
                this.getInstrumentText().setVisible(false);
                this.getAccountText().setVisible(false);
                this.getQtyText().setVisible(false);
                getConfirmButton().setEnabled(true);
                getConfirmButton().requestFocus();
                break;
            // The confirm button is enabled and focused first, then pinText asks for focus, so
            // focus ends in the PIN field while Enter there still leads on to the confirm step.
            case ST_PIN:
                this.getInstrumentText().setVisible(false);
                this.getQtyText().setVisible(false);
                getConfirmButton().setEnabled(true);
                getConfirmButton().requestFocus();
                this.getpinPanel().setVisible(true);
                this.getpinText().setEnabled(true);
                this.getpinText().setVisible(true);
                this.getpinText().requestFocus();
                break;
        }
    }

    /**
     * Loaded from the WindowStyle screen property. A value above 0 is applied as the entry grid
     * header effect.
     */
    public int getWinStyle() {
        return winStyle;
    }

    public void setWinStyle(int winStyle) {
        this.winStyle = winStyle;
    }

    public void run() {
    }

    public void askApprove() {
    }

    public void askCancel() {
    }

    public void askContinue() {
    }

    public void askCutForeign() {
    }

    public void confirmCancelOrder() {
    }

    public void confirmErrorMsg() {
    }

    /**
     * Resets the screen after an order reply: clears the quantity, refills the PIN field from the
     * kept PIN when keep-PIN is on, and hides the PIN panel only when isSavePin holds.
     */
    public void confirmOrderSent() {
        clear();
        // Show the kept customer PIN in the PIN field when keeping PINs is enabled
        if (IFisScreenParameter.getSelf().isKeepCustPin()) {
            displayPin(true);
        }
        if (this.isSavePin()) {
            this.getpinPanel().setVisible(false);
        } else {
            this.getpinPanel().setVisible(true);
        }
        if (this.isSavePin()) {
            getpinPanel().setVisible(false);
        } else {
            getpinPanel().setVisible(true);
        }
        actionStatus = ST_INSTRUMENT;
        this.requestFocus();
    }

    /**
     * The stored PIN is copied into the field only when saving is on and the field already holds
     * text. The same test then picks the step, using the updated text. Example: savePin on, field
     * "1234", stored "5678" gives field "5678" and ST_CONFIRM. This method does not call
     * requestFocus.
     */
    public void confirmOrderType() {
        String pin = ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
        if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(this.getpinText().getText())) {
            getpinText().setText(pin);
        } else {
            getpinText().setText("");
        }
        if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(this.getpinText().getText())) {
            actionStatus = this.ST_CONFIRM;
        } else {
            actionStatus = this.ST_PIN;
        }
    }
    /**
     * Used as a set: each accepted underlying identity is stored as both key and value.
     */
    private Hashtable<String, String> deliveryUnderly = new Hashtable<String, String>();
    private int winStyle = 0;

    public void setDeliveryUnderly(Hashtable<String, String> deliveryUnderly) {
        this.deliveryUnderly = deliveryUnderly;
    }

    public Hashtable<String, String> getDeliveryUnderly() {
        return deliveryUnderly;
    }

    /**
     * Each editor is put over its grid cell just below the header, at the grid's x plus the column
     * offset. The INSTRUMENT branch moves the EE grid below the instrument editor, but the
     * blank-heading column comes later, so its placement of the EE grid wins.
     */
    private void setLocationText() {
        int y = this.getEntryGrid().getLocation().y + this.getEntryGrid().getHeaderHeight();
        for (int i = 0; i < this.getEntryGrid().getNumberOfColumns(); i++) {
            String col_head = this.getEntryGrid().getColumn(i).getHeading().trim();
            int width = this.getEntryGrid().getColumn(i).getWidth();
            int x = this.getEntryGrid().getLocation().x;
            if (col_head.equals("INSTRUMENT")) {
                x += this.getEntryGrid().getColPositionX(i);
                this.getInstrumentText().setBounds(x, y, width, y);
                this.getEEGrid().setLocation(0, this.getInstrumentText().getLocation().y + this.getInstrumentText().getSize().height);
            } else if (col_head.equals("ACCOUNT")) {
                x += this.getEntryGrid().getColPositionX(i);
                this.getAccountText().setBounds(x, y, width, y);
            } else if (col_head.equals("QTY")) {
                x += this.getEntryGrid().getColPositionX(i);
                this.getQtyText().setBounds(x, y, width, y);
            } else if (col_head.length() == 0) {
                x += this.getEntryGrid().getColPositionX(i);
                this.getEEGrid().setLocation(x + 1, y);
            }
        }
    }

    /**
     * Return the entryGrid property value.
     *
     * @return fws.ifisd.scs.awt.ScsGrid
     */
    public ScsGrid getEntryGrid() {
        // Built once, on the first call. The five columns are TENDER, INSTRUMENT, ACCOUNT, QTY and
        // an unnamed one, and setInitColumn and setLocationText find them by those headings.
        if (entryGrid == null) {
            try {
                entryGrid = new ScsGrid();
                entryGrid.setName("entryGrid");
                String[] entryColumnSettings = {"TENDER|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
                    "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
                    "ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH",
                    "QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                    "|RIGHT|CENTER|368|false|true|false|VARIABLEWIDTH"};
                entryGrid.setColumnSettings(entryColumnSettings);
                entryGrid.setRowSelectBorder(false);
                entryGrid.setNumberOfRows(1);
                entryGrid.setVerticalLines(true);
                entryGrid.setCellSelection(false);
                entryGrid.setGridTextColor(Color.lightGray);
                // Only the first four cells are blanked. The unnamed fifth column is where
                // setLocationText places the EE grid.
                for (int i = 0; i < 4; i++) {
                    entryGrid.setGridCell(0, i, "");
                }
                entryGrid.setLineColor(Color.lightGray);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return entryGrid;
    }

    /**
     * Return the imbGrid property value.
     *
     * @return fws.ifisd.scs.awt.ScsGrid
     */
    private ScsGrid getImbGrid() {
        // One row, header hidden: column 0 holds the BUY-IMB or SELL-IMB label and column 1 the
        // imbalance quantity, both written in update.
        if (imbGrid == null) {
            try {
                imbGrid = new ScsGrid();
                imbGrid.setName("ImbGrid");
                String[] columnSettings = {"|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
                    "|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH"};
                this.imbGrid.setShowHeader(false);
                this.imbGrid.setColumnSettings(columnSettings);
                imbGrid.setRowSelectBorder(false);
                imbGrid.setNumberOfRows(1);
                imbGrid.setVerticalLines(true);
                imbGrid.setCellSelection(false);
                this.imbGrid.setGridTextFontAutoResize(true);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return imbGrid;
    }

    /**
     * Return the eEGrid property value.
     *
     * @return fws.ifisd.scs.awt.ScsGrid
     */
    private ScsGrid getEEGrid() {
        // One row of two label/value pairs: the EE label and value in columns 0 and 1, the EB
        // label and equity value in columns 2 and 3.
        if (eEGrid == null) {
            try {
                eEGrid = new ScsGrid();
                eEGrid.setName("EEGrid");
                String[] columnSettings = {"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                    "|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH",
                    "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                    "|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
                this.eEGrid.setShowHeader(false);
                this.eEGrid.setColumnSettings(columnSettings);
                eEGrid.setRowSelectBorder(false);
                eEGrid.setNumberOfRows(1);
                eEGrid.setVerticalLines(true);
                eEGrid.setCellSelection(false);
                this.eEGrid.setGridTextFontAutoResize(true);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return eEGrid;
    }

    /**
     * Return the MessageLabel property value.
     *
     * @return java.awt.Label
     */
    public java.awt.Label getMessageLabel() {
        // Hidden until showMessage runs. Most key handlers hide it again on the next key press.
        if (messageLabel == null) {
            try {
                messageLabel = new Label();
                messageLabel.setName("MessageLabel");
                messageLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                messageLabel.setText("");
                messageLabel.setBackground(Color.white);
                messageLabel.setVisible(false);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return messageLabel;
    }

    /**
     * Return the instrumentText property value.
     *
     * @return fws.ifisd.market.screen.component.TextAutoPanel
     */
    public TextAutoPanel getInstrumentText() {
        // Hidden until requestFocus reaches ST_INSTRUMENT. Its hot-key type matches the
        // TYPE_SYMBOL lookup done in setInstrument.
        if (instrumentText == null) {
            try {
                instrumentText = new TextAutoPanel();
                instrumentText.setName("InstrumentText");
                instrumentText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                instrumentText.setEnableKeyArrow(true);
                instrumentText.setVisible(false);
                instrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
                instrumentText.setBackground(Color.white);
                instrumentText.setForeground(Color.black);
                instrumentText.setMaxLength(20);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return instrumentText;
    }

    /**
     * Enter or Right submits the symbol. A valid symbol queues the two requests and sets ST_QTY,
     * skipping the account step; an invalid one keeps ST_INSTRUMENT. requestFocus then shows
     * whichever editor was chosen.
     */
    public void instrumentText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        getMessageLabel().setVisible(false);
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
            {
                // Request A35 before AP3
                if (setInstrument(this.getInstrumentText().getText().trim())) {
                    // Both requests use slot 0 of changeMessage.
                    this.changeMessage(0, this.generateA35());
                    this.changeMessage(0, this.generateAP3());
                }
                this.requestFocus();
                break;
            }
            default:
                break;
        }
    }

    /*
     * returns OrderErrorMsg.NO_ERR when the instrument is valid,
     * otherwise the error code
     */
    public int checkInstrument(String strInstrument) {
        // The checks run in order and the first failure is returned: blank, unknown symbol,
        // underlying not in DeliveryUnderly, tender code not tradable, then expiry. A security
        // with no underlying entry passes the underlying check.
        if (StringUtils.blank(strInstrument)) {
            return OrderErrorMsg.NO_STOCK;
        }
        Securities sec = SecuritiesTable.getSecBySymbol(strInstrument);
        if (sec == null) {
            return OrderErrorMsg.STOCK_INVALID;
        } else {
            Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
            if (underly != null && !this.getDeliveryUnderly().containsKey(underly.getIdentity().trim())) {
                return OrderErrorMsg.STOCK_NOT_TENDER_DE;
            }
        }
        if (!this.isTradingTime(strInstrument)) {
            return OrderErrorMsg.MARKET_NOT_FOR_TRADE;

        }
        String tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
        String tmpExp = sec.getExpirationDate();
        // Today must be strictly before the expiration date. Example: a server date equal to the
        // expiration date gives STOCK_IS_EXPIRE.
        if (!KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp))) {
            return OrderErrorMsg.STOCK_IS_EXPIRE;
        }
        // The editor and grid are written only on success. setInstrument writes them again itself
        // when the check fails.
        this.getInstrumentText().setText(strInstrument);
        this.getEntryGrid().setGridCell(0, col_instru, strInstrument);
        return OrderErrorMsg.NO_ERR;
    }

    /**
     * Returns false for an unknown symbol. For a known one, only tender system codes 'D', 'M' and
     * 'T' count as trading.
     */
    public boolean isTradingTime(String secSymbol) {
        MarketStatus mkStatus = null;
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec == null) {
            return false;
        }
        mkStatus = sec.getMkstatus();
        IFisdSystem.println("mkStatus.getScCode() = " + mkStatus.getScCode() + " mkStatus.getTenderSystemCode()" + mkStatus.getTenderSystemCode());
        switch (mkStatus.getTenderSystemCode()) {
            case 'D':
            case 'M':
            case 'T':
                return true;
        }
        return false;
    }

    /**
     * Return the AccountText property value.
     *
     * @return fws.ifisd.market.screen.component.TextAutoPanel
     */
    public TextAutoPanel getAccountText() {
        // The list box is turned off and input is limited to 10 characters. The hot-key type
        // matches the TYPE_ACCOUNT lookup in accountText_KeyPressed.
        if (accountText == null) {
            try {
                accountText = new TextAutoPanel();
                accountText.setName("AccountText");
                accountText.setEnableListBox(false);
                accountText.setEnableKeyArrow(true);
                accountText.setVisible(false);
                accountText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                accountText.setMaxLength(10);
                accountText.setBackground(Color.white);
                accountText.setForeground(Color.black);
                accountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return accountText;
    }

    /**
     * Enter or Right validates the account and, on success, queues A_3 and AP3 and moves to
     * quantity. On failure the account cell is cleared and the step stays at account. Left returns
     * to the instrument step.
     */
    public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        getMessageLabel().setVisible(false);
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT: {
                String acc = this.getAccountText().getText();
                // A hot-key match replaces the typed text. Otherwise the text is used as typed,
                // without trimming.
                String hk = OrderControlFunction.findInHotKey(acc, HotKey.TYPE_ACCOUNT);
                acc = (hk != null ? hk : acc);
                int err = this.checkAccount(acc);
                if (err != OrderErrorMsg.NO_ERR) {
                    this.getEntryGrid().setGridCell(0, this.col_acc, "");
                    actionStatus = ST_ACCOUNT;
                    this.showMessage(err, "");
                    this.setWarning(false);
                    this.requestFocus();
                    return;
                }
                changeMessage(0, this.generateA_3());
                changeMessage(1, this.generateAP3());
                actionStatus = ST_QTY;
                this.requestFocus();
                break;
            }
            case KeyEvent.VK_LEFT: {
                actionStatus = ST_INSTRUMENT;
                this.requestFocus();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Every path except a blank account, or an early return from a zone check, ends by accepting
     * the account and writing it to the grid. An exception in the zone checks is logged and the
     * account is still accepted.
     */
    public int checkAccount(String acc) {
        if (StringUtils.blank(acc)) {
            return OrderErrorMsg.ACCOUNT_NOTEXIST;
        }
        try {
            User trader_user = this.getScreen().getApplet().getMsgM().getCurrentUser();
            // custType is set from the user's account type before any zone check, so it is kept
            // even when the account is rejected.
            this.setCustType(trader_user.getAccType());
            switch (trader_user.getKeyOrderZone()) {
                case 'B':
                    if (trader_user.getBranchID() != trader_user.getBranchID()) {
                        if (trader_user.getBranchID() != 0) {
                            return OrderErrorMsg.INVALID_BRANCH;
                        }
                    }
                    break;
                case 'G':
                    if (trader_user.getGroupID() != trader_user.getGroupID()) {
                        return OrderErrorMsg.INVALID_GROUP;
                    }
                    break;
                case 'P':
                    // Zone 'P' rejects users whose customer type is not 'P'. A 'P' user then falls
                    // into the default case, which does nothing.
                    if (trader_user.getCustType() != 'P') {
                        return OrderErrorMsg.INVALID_PORT;
                    }
                default:
                    break;
            }
        } catch (Exception ex) {
            handleException(ex);
        }
        setAccID(acc);
        this.getEntryGrid().setGridCell(0, col_acc, acc);
        return OrderErrorMsg.NO_ERR;
    }

    /**
     * Return the qtyText property value.
     *
     * @return fs.ifisd.awt.TextVolume
     */
    public TextVolume getQtyText() {
        // Quantity input is limited to 8 characters. The shortcut flags are first set to true and
        // then replaced by the UseAutoPadZero parameter, so the parameter value is the one in
        // force.
        if (qtyText == null) {
            try {
                qtyText = new TextVolume();
                qtyText.setName("QtyText");
                qtyText.setBackground(Color.white);
                qtyText.setShortCutDotHundread(true);
                qtyText.setLenght(8);
                qtyText.setForeground(Color.black);
                qtyText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
                qtyText.setBounds(0, 0, 45, 21);
                qtyText.setShortCutAddThousand(true);
                //set by variable
                qtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
                qtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return qtyText;
    }

    /**
     * On a valid quantity, the next step depends on the PIN state: a saved PIN already in the
     * field goes straight to confirm, otherwise the PIN step opens with the field pre-filled from
     * the stored PIN when saving is on. Left returns to instrument, not to account.
     */
    public void qtyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        getMessageLabel().setVisible(false);
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT: {
                String strQty = this.getQtyText().getText();
                int err = this.checkQty(strQty);
                if (err != OrderErrorMsg.NO_ERR) {
                    this.getEntryGrid().setGridCell(0, col_qty, "");
                    actionStatus = ST_QTY;
                    this.showMessage(err, "");
                    this.setWarning(false);
                    this.requestFocus();
                    return;
                }
                // checkQty already stored the value parsed with strToInt. This parses the same
                // text again as a long and overwrites it.
                this.setQty(StringUtils.strToLong(strQty));
                this.getEntryGrid().setGridCell(0, col_qty, strQty);
                if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(this.getpinText().getText())) {
                    actionStatus = ST_CONFIRM;
                    showMessage(0, "Press Enter to Confirm Send Order");
                    this.setWarning(true);
                    this.requestFocus();

                } else {
                    // Display the saved PIN, if any, and ask for the PIN
                    String pin = ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                    if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(pin)) {
                        this.getpinText().setText(pin);
                    } else {
                        this.getpinText().setText("");
                    }
                    this.getpinText().setVisible(true);
                    this.getpinPanel().setVisible(true);
                    this.actionStatus = ST_PIN;
                    this.requestFocus();
                }
                break;
            }
            case KeyEvent.VK_LEFT: {
                actionStatus = ST_INSTRUMENT;
                this.requestFocus();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Order of checks: blank gives NO_VOLUME, zero or negative gives VOLUME_OVER_MIN, below the
     * delivery unit gives VOLUME_OVER_MIN, and above the imbalance under code 'D' gives
     * VOLUME_OVER_MAX. Example: unit 5, imbalance 20, code 'D': "3" is rejected as too low, "25"
     * as too high, and "10" is stored.
     */
    public int checkQty(String qty) {
        if (StringUtils.blank(qty)) {
            return OrderErrorMsg.NO_VOLUME;
        }
        int inQty = StringUtils.strToInt(qty);
        Securities sec = SecuritiesTable.getSecBySymbol(this.getInstrument());
        MarketStatus mkt = sec.getMkstatus();
        if (inQty > 0) {
            Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
            if (und != null && inQty < und.getDeliveryUnit()) {
                return OrderErrorMsg.VOLUME_OVER_MIN;
            }
            // Because imbalanceQty stays 0 until an R35 update arrives, every positive quantity is
            // rejected here under code 'D' before that update.
            if (mkt.getTenderSystemCode() == 'D' && inQty > getImbalanceQty()) {
                return OrderErrorMsg.VOLUME_OVER_MAX;
            }
            this.setQty(inQty);
            return OrderErrorMsg.NO_ERR;
        }
        return OrderErrorMsg.VOLUME_OVER_MIN;
    }

    public String getInstrument() {
        return instrument;
    }

    /**
     * The hot-key lookup may replace the symbol before it is stored and checked. On success it
     * sets ST_QTY but does not call requestFocus; callers do that.
     */
    public boolean setInstrument(String instrument) {
        this.getMessageLabel().setVisible(false);
        String hk = OrderControlFunction.findInHotKey(instrument, HotKey.TYPE_SYMBOL);
        instrument = (hk != null ? hk.trim() : instrument);
        // The symbol is stored before validation, so showMessage can resolve the instrument class
        // for an error about this same symbol.
        this.instrument = instrument;
        int err = this.checkInstrument(instrument);
        if (err != OrderErrorMsg.NO_ERR) {
            this.getInstrumentText().setText(instrument);
            this.getEntryGrid().setGridCell(0, col_instru, instrument);
            actionStatus = ST_INSTRUMENT;
            this.showMessage(err, "");
            this.setWarning(false);
            return false;
        }
        actionStatus = ST_QTY;
        return true;
    }

    public long getQty() {
        return this.qty;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public long getActQty() {
        return actQty;
    }

    public void setActQty(long actQty) {
        this.actQty = actQty;
    }

    public long getAvaiQty() {
        return avaiQty;
    }

    public void setAvaiQty(long avaiQty) {
        this.avaiQty = avaiQty;
    }

    /**
     * Return the ActQtyLabel property value.
     *
     * @return java.awt.Label
     */
    public java.awt.Label getActQtyLabel() {
        if (actQtyLabel == null) {
            try {
                actQtyLabel = new Label();
                actQtyLabel.setName("ActQtyLabel");
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return actQtyLabel;
    }

    /**
     * Return the AvaiQtyLabel property value.
     *
     * @return java.awt.Label
     */
    public java.awt.Label getAvaiQtyLabel() {
        if (avaiQtyLabel == null) {
            try {
                avaiQtyLabel = new java.awt.Label();
                avaiQtyLabel.setName("AvaiQtyLabel");
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return avaiQtyLabel;
    }

    /**
     * Return the ConfirmButton property value.
     *
     * @return java.awt.Button
     */
    public java.awt.Button getConfirmButton() {
        // Used as the keyboard target of the confirm step: requestFocus gives it focus, and its
        // key presses reach confirmButton_KeyPressed.
        if (confirmButton == null) {
            try {
                confirmButton = new java.awt.Button();
                confirmButton.setName("ConfirmButton");
                confirmButton.setSize(100, 10);
                confirmButton.setLocation(-10, 100);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return confirmButton;
    }

    /**
     * Enter or Right queues the Ojv in slot 0 and returns to the instrument step at once. The
     * reply is handled later in update. Left goes back to quantity when a saved PIN is already in
     * the field, otherwise to the PIN step.
     */
    public void confirmButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        getMessageLabel().setVisible(false);
        try {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_RIGHT: {
                    // generateOjv reads the instrument, qty, custType, serviceType, deIndicator
                    // and password fields set during the earlier steps.
                    this.changeMessage(0, this.generateOjv());
                    actionStatus = ST_INSTRUMENT;
                    this.getMessageLabel().setVisible(false);
                    this.requestFocus();
                    break;
                }
                case KeyEvent.VK_LEFT: {
                    if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(this.getpinText().getText())) {
                        actionStatus = ST_QTY;
                    } else {
                        this.actionStatus = ST_PIN;
                    }
                    this.getMessageLabel().setVisible(false);
                    this.requestFocus();
                    break;
                }
            }
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Like the other connEtoC wrappers, it forwards one event and logs any Throwable through
     * handleException.
     */
    private void connEtoC28(java.awt.event.KeyEvent arg1) {
        try {
            this.pinText_KeyPressed(arg1);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    private void connEtoC34(java.awt.event.ItemEvent arg1) {
        try {
            this.saveCheckBox_ItemStateChanged(arg1);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Enter or Right with a non-blank PIN stores it as the password, stores it on the user only
     * when saving is on (otherwise the user's PIN is blanked), then moves to confirm. Left stores
     * it the same way but returns to quantity.
     */
    public void pinText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT: {
                // A blank PIN keeps focus in the field and does not change the step.
                if (StringUtils.blank(getpinText().getText())) {
                    getpinText().requestFocus();
                    return;
                }
                setPassword(this.getpinText().getText().trim());
                if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
                    ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(this.getpinText().getText().trim());
                } else {
                    ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
                }
                actionStatus = ST_CONFIRM;
                showMessage(0, "Press Enter to Confirm Send Order");
                this.setWarning(true);
                this.requestFocus();
                break;
            }
            case KeyEvent.VK_LEFT: {
                setPassword(this.getpinText().getText().trim());
                if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
                    ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(this.getpinText().getText().trim());
                } else {
                    ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
                }
                actionStatus = ST_QTY;
                this.requestFocus();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Non-blank text is shown as given and the code is ignored. Blank text looks up the message
     * for the code and the class of the current instrument. Example: showMessage(0, "x") shows "
     * x", with a leading space.
     */
    public void showMessage(int msg, String txt) {
        String message = "";
        if (StringUtils.blank(txt)) {
            message = OrderErrorMsg.getInstance().getMsg(msg, InstrumentClassTable.getClassNoByInstrument(this.getInstrument()));
        } else {
            message = txt;
        }
        this.getMessageLabel().setText(" " + message);
        this.getMessageLabel().setVisible(true);
    }

    /**
     * An unauthorised user gets a disabled grid, hidden editors and actionStatus 1000. Otherwise
     * the prefill source decides the first step: a view-port object uses setOrderObject, and
     * without one a pending enquiry order with a non-zero tender number uses
     * setOrderObjectEnquiry.
     */
    public void showScreen(boolean userAuth) {
        if (userAuth == false) {
            this.getEntryGrid().setVisible(true);
            this.getEntryGrid().setEnabled(false);
            this.getInstrumentText().setVisible(false);
            this.getAccountText().setVisible(false);
            this.getQtyText().setVisible(false);
            this.setWarning(false);
            this.showMessage(0, "User not authorize to entry order");
            this.getMessageLabel().requestFocus();
            actionStatus = 1000;

            this.requestFocus();
            return;
        }
        // This tests only the user's savePin flag, unlike confirmOrderSent, which also requires
        // keep-PIN and a non-blank stored PIN.
        if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
            this.getpinPanel().setVisible(false);
        } else {
            this.getpinPanel().setVisible(true);
        }
        actionStatus = ST_INSTRUMENT;
        this.getMessageLabel().setVisible(false);
        this.getActQtyLabel().setVisible(true);
        this.getAvaiQtyLabel().setVisible(true);
        setLocationText();
        // Without a view-port object, an instrument kept from earlier is checked for trading time
        // and its symbol is put back into the editor.
        if (getScreen().getApplet().getViewPortObject() == null) {
            if (!StringUtils.blank(this.getInstrument()) && !this.isTradingTime(this.getInstrument())) {
                this.getMessageLabel().setVisible(true);
                this.setWarning(false);
                showMessage(OrderErrorMsg.MARKET_NOT_FOR_TRADE, "");
                actionStatus = ST_INSTRUMENT;
                this.getInstrumentText().setText(this.getInstrument());
            }
            // Enquiry case
            if(getScreen().getApplet().getOrderObject()!=null){
			 // Only an order with a non-zero tender number pre-fills the entry. Otherwise the
			 // order object is left in place.
			 OrdersConfirmT o = getScreen().getApplet().getOrderObject();
				if(o.getTenderNo()!=0){
					setOrderObjectEnquiry();
				}
			}
            this.requestFocus();
            return;
        }
        if (getScreen().getApplet().getViewPortObject() != null) {
            setOrderObject();
            this.requestFocus();
            return;
        }
    }

    /**
     * Pre-fills the instrument and account from the view-port row, queues A_3, A35 and AP3 in
     * slots 0 to 2, and moves to quantity. If the instrument is rejected it returns early and
     * leaves the view-port object set.
     */
    private void setOrderObject() {
        ViewPortByAccount o = getScreen().getApplet().getViewPortObject();
        if (o != null) {
            //Get security symbol from o
            this.getEntryGrid().setGridCell(0, col_instru, o.getSecSymbol());
            this.getInstrumentText().setText(o.getSecSymbol());
            // setInstrument may replace the symbol through a hot key and also sets actionStatus,
            // so the grid cell written just above can be overwritten.
            boolean chk = this.setInstrument(o.getSecSymbol());
            if (chk == false) {
                return;
            }
            this.setAccID(o.getCust_ID().trim());
            int err = this.checkAccount(o.getCust_ID().trim());
            if (err != OrderErrorMsg.NO_ERR) {
                this.getEntryGrid().setGridCell(0, this.col_acc, "");
                this.setAccID("");
                actionStatus = ST_ACCOUNT;
                this.showMessage(err, "");
                this.setWarning(false);
                this.requestFocus();
                return;
            }
            this.changeMessage(0, this.generateA_3());
            this.changeMessage(1, this.generateA35());
            this.changeMessage(2, this.generateAP3());
            if (chk == true) {
                actionStatus = ST_QTY;
            }
            // Clearing the object means the prefill is applied only once; the next showScreen
            // takes the branch without a view port.
            getScreen().getApplet().setViewPortObject(null);
        }
    }
    
    /**
     * Same steps as setOrderObject, but the data comes from the applet's order object, the account
     * from getAccID, and the order object is cleared at the end.
     */
    private void setOrderObjectEnquiry() {
		 OrdersConfirmT o = getScreen().getApplet().getOrderObject();
		if (o != null) {
			this.getEntryGrid().setGridCell(0, col_instru, o.getSecSymbol());
			this.getInstrumentText().setText(o.getSecSymbol());
			boolean chk = this.setInstrument(o.getSecSymbol());
			if (chk == false) {
				return;
			}
			this.setAccID(o.getAccID().trim());
			int err = this.checkAccount(o.getAccID().trim());
			if (err != OrderErrorMsg.NO_ERR) {
				this.getEntryGrid().setGridCell(0, this.col_acc, "");
				this.setAccID("");
				actionStatus = ST_ACCOUNT;
				this.showMessage(err, "");
				this.setWarning(false);
				this.requestFocus();
				return;
			}
			this.changeMessage(0, this.generateA_3());
			this.changeMessage(1, this.generateA35());
			this.changeMessage(2, this.generateAP3());
			if (chk == true) {
				actionStatus = ST_QTY;
			}
            getScreen().getApplet().setOrderObject(null);
		}	
	}

    /**
     * Gets the entry type for the current user.
     *
     * @return "INVESTOR" for user types 'A' and 'I', otherwise an empty string.
     * @see #setEntryType
     */
    public String getEntryTypeFromUser() {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
        if (user.getUserType() != 'A' && user.getUserType() != 'I') {
            return "";
        }
        return ENTRY_TYPE_INVESTOR;
    }

    /**
     * Sets the entryType property (java.lang.String) value.
     *
     * @param entryString The new value for the property.
     * @see #getEntryTypeFromUser
     */
    public void setEntryType(String entryString) {
        // A null string is ignored, and then the columns are not recomputed and resize does not
        // run. Any non-null string other than INVESTOR (case-insensitive) sets INVESTOR to false.
        if (entryString == null) {
            return;
        }
        if (entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR)) {
            this.setINVESTOR(true);
        } else {
            this.setINVESTOR(false);
        }
        // The column indexes must be known before resize, because setLocationText inside resize
        // positions editors by heading.
        this.setInitColumn();
        this.resize();
    }

    /**
     * true gives a black background with M2 text, which is used for prompts such as the confirm
     * message. false gives FORE5 and FORE10, which is used with error messages.
     */
    public void setWarning(boolean isWarning) {
        if (isWarning) {
            this.getMessageLabel().setBackground(Color.black);
            this.getMessageLabel().setForeground(this.getForeground("M2"));
        } else {
            this.getMessageLabel().setBackground(this.getForeground("FORE5"));
            this.getMessageLabel().setForeground(this.getForeground("FORE10"));
        }
    }

    public String getSide() {
        return side;
    }

    /**
     * The side is written to column 0, the TENDER column, rather than to col_side, which stays -1
     * because the grid has no SIDE heading.
     */
    public void setSide(String side) {
        this.side = side;
        this.getEntryGrid().setGridCell(0, 0, side);
        this.getEntryGrid().setHeaderBackground(this.getBackground("BACK8"));
    }

    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            this.instrumentText_KeyPressed(arg1);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    private void connEtoC2(java.awt.event.KeyEvent arg1) {
        try {
            this.accountText_KeyPressed(arg1);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    private void connEtoC3(java.awt.event.KeyEvent arg1) {
        try {
            this.qtyText_KeyPressed(arg1);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    private void connEtoC4(java.awt.event.KeyEvent arg1) {
        try {
            this.confirmButton_KeyPressed(arg1);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }


    /**
     * Gets the INVESTOR property (boolean) value.
     *
     * @return The INVESTOR property value.
     * @see #setINVESTOR
     */
    public boolean isINVESTOR() {
        return INVESTOR;
    }

    /**
     * Sets the INVESTOR property (boolean) value.
     *
     * @param iNVESTOR The new value for the property.
     * @see #isINVESTOR
     */
    public void setINVESTOR(boolean iNVESTOR) {
        INVESTOR = iNVESTOR;
    }

    /**
     * Scans the grid headings once. With the columns built in getEntryGrid this gives col_instru
     * 1, col_acc 2 and col_qty 3, while col_side stays -1.
     */
    private void setInitColumn() {
        col_instru = col_side = col_qty = col_acc = -1;
        col_side = -1;
        for (int i = 0; i < this.getEntryGrid().getNumberOfColumns(); i++) {
            String col_head = this.getEntryGrid().getColumn(i).getHeading().trim();
            if (col_head.equals("SIDE")) {
                col_side = i;
            } else if (col_head.equals("INSTRUMENT")) {
                col_instru = i;
            } else if (col_head.equals("ACCOUNT")) {
                col_acc = i;
            } else if (col_head.equals("QTY")) {
                col_qty = i;
            }
        }

    }

    /**
     * Gets the custType property (char) value.
     *
     * @return The custType property value.
     * @see #setCustType
     */
    public char getCustType() {
        return custType;
    }

    /**
     * Sets the custType property (char) value.
     *
     * @param custType The new value for the property.
     * @see #getCustType
     */
    public void setCustType(char custType) {
        this.custType = custType;
    }

    /**
     * Gets the deIndicator property (char) value.
     *
     * @return The deIndicator property value.
     * @see #setDeIndicator
     */
    public char getDeIndicator() {
        return deIndicator;
    }

    /**
     * Sets the deIndicator property (char) value.
     *
     * @param deIndicator The new value for the property.
     * @see #getDeIndicator
     */
    public void setDeIndicator(char deIndicator) {
        this.deIndicator = deIndicator;
    }

    /**
     * Gets the imbalanceSide property (char) value.
     *
     * @return The imbalanceSide property value.
     * @see #setImbalanceSide
     */
    public char getImbalanceSide() {
        return imbalanceSide;
    }

    /**
     * Sets the imbalanceSide property (char) value.
     *
     * @param imbalanceSide The new value for the property.
     * @see #getImbalanceSide
     */
    public void setImbalanceSide(char imbalanceSide) {
        this.imbalanceSide = imbalanceSide;
    }

    /**
     * Gets the imbalanceQty property (long) value.
     *
     * @return The imbalanceQty property value.
     * @see #setImbalanceQty
     */
    public long getImbalanceQty() {
        return imbalanceQty;
    }

    /**
     * Sets the imbalanceQty property (long) value.
     *
     * @param imbalanceQty The new value for the property.
     * @see #getImbalanceQty
     */
    public void setImbalanceQty(long imbalanceQty) {
        this.imbalanceQty = imbalanceQty;
    }

    /**
     * Return the pinPanel property value.
     */
    private Panel getpinPanel() {
        // The label, PIN field and SAVE PIN checkbox are laid out side by side, and the panel is
        // sized to end at the checkbox, at the field's height. The panel starts hidden.
        if (pinPanel == null) {
            try {
                pinPanel = new Panel();
                pinPanel.setName("pinPanel");
                pinPanel.setLayout(null);
                pinPanel.setBackground(Color.black);
                pinPanel.setBounds(60, 45, 105, 22);
                pinPanel.setForeground(Color.white);
                // pinPanel is assigned just above, so these nested getpinPanel() calls return it
                // instead of building a new one.
                getpinPanel().add(getpinLabel(), getpinLabel().getName());
                getpinPanel().add(getpinText(), getpinText().getName());
                getpinPanel().add(getsaveCheckBox(), getsaveCheckBox().getName());
                pinPanel.setVisible(false);
                this.getpinLabel().setLocation(2, -2);
                this.getpinText().setLocation(this.getpinLabel().getSize().width + 2, 0);
                this.getsaveCheckBox().setLocation(this.getpinText().getLocation().x + this.getpinText().getSize().width + 2, -1);
                // The width is derived from the children. Example: label width 22 puts the field
                // at x 24; with width 100 the checkbox sits at x 126, and its width 92 gives a
                // panel width of 218, with the height taken from the field's 18.
                this.getpinPanel().setSize(this.getsaveCheckBox().getLocation().x + this.getsaveCheckBox().getSize().width, this.getpinText().getSize().height);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return pinPanel;
    }

    /**
     * Return the pinLabel property value.
     */
    private Label getpinLabel() {
        if (pinLabel == null) {
            try {
                pinLabel = new Label();
                pinLabel.setName("pinLabel");
                pinLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                pinLabel.setText("PIN");
                pinLabel.setBounds(0, 0, 22, 23);
                pinLabel.setForeground(Color.yellow);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return pinLabel;
    }

    /**
     * Return the pinText property value.
     */
    private TextFixLength getpinText() {
        if (pinText == null) {
            try {
                pinText = new TextFixLength();
                pinText.setName("pinText");
                // Characters are echoed as '*', so the PIN is not shown in clear while typed.
                pinText.setEchoChar('*');
                pinText.setBackground(Color.white);
                pinText.setForeground(Color.black);
                pinText.setSize(100, 18);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return pinText;
    }

    private void connEtoC29(java.awt.event.MouseEvent arg1) {
        try {
            this.pinPanel_MouseClicked(arg1);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Clicking the panel re-enables the PIN field and moves focus into it.
     */
    public void pinPanel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        this.getpinText().setEnabled(true);
        this.getpinText().requestFocus();
    }

    /**
     * Return the saveCheckBox property value.
     */
    private Checkbox getsaveCheckBox() {
        if (saveCheckBox == null) {
            try {
                saveCheckBox = new Checkbox();
                saveCheckBox.setName("saveCheckBox");
                saveCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                saveCheckBox.setBackground(Color.black);
                saveCheckBox.setBounds(0, 0, 92, 20);
                saveCheckBox.setForeground(Color.yellow);

                saveCheckBox.setLabel("SAVE PIN");
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return saveCheckBox;
    }

    /**
     * True only when the user has a non-blank stored PIN, keep-PIN is on and the user's savePin
     * flag is set. Example: savePin on with a blank PIN gives false.
     */
    public boolean isSavePin() {
        boolean savePin = false;
        InvestorUser user = (InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
        String pin = user.getPin();
        if (StringUtils.blank(pin)) {
            return savePin;
        }
        if ((IFisScreenParameter.getSelf().isKeepCustPin()) && (user.isSavePin())) {
            savePin = true;
        }
        return savePin;
    }

    /**
     * Acts only for users of type 'I', read from the MsgManager singleton. It copies the checkbox
     * state to the user and, when saving is now on and the field has text, stores that text as the
     * PIN.
     */
    public void saveCheckBox_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        User user = MsgManager.getInstance().getCurrentUser();

        if (user.getUserType() == 'I') {
            ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(getsaveCheckBox().getState());
            // Unchecking the box leaves any stored PIN in place. pinText_KeyPressed blanks it on
            // the next PIN entry.
            if (!StringUtils.blank(this.getpinText().getText()) && ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
                ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(this.getpinText().getText().trim());
            }
            this.getpinText().setEnabled(true);
            this.getpinText().requestFocus();
        }
    }

    /**
     * true copies the kept PIN into both the password and the field when one is stored and saving
     * is on, otherwise it blanks the field only. false blanks both the field and the password.
     */
    public void displayPin(boolean display) {
        // Display the kept PIN in the PIN field
        if (display) {
            try {
                InvestorUser user = (InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
                IFisScreenParameter.getSelf();
                String pin = user.getPin();
                if (!StringUtils.blank(pin) && user.isSavePin()) {
                    setPassword(pin);
                    getpinText().setText(getPassword());
                } else {
                    getpinText().setText("");
                }
            } catch (Exception e) {
                System.out.println("Catch Exception in AOrderEntryPanel : displayKeepPin");
            }
        } else {
            getpinText().setText("");
            setPassword("");
        }
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public char getServiceType() {
        return serviceType;
    }

    /**
     * Set from MappingFuncKey.serviceType in initScreenVariable, and sent in each Ojv.
     */
    public void setServiceType(char c) {
        serviceType = c;
    }
}
