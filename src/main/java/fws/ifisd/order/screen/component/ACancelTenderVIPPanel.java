/*
 * Shows one order's details in a one-row grid, checks whether that order may be cancelled, and
 * sends a cancel request once the user confirms. setOrderInfo hands the order to showOrderInfo,
 * which runs the checks, renders each configured column and copies the order's values (tender
 * number, account, side, symbol, quantity, counter party) into fields of the panel. The panel then
 * asks for a PIN, unless the current user has a saved one, and after that asks for a Y/N answer. A
 * Y answer makes generateOiv or generateOjv build a request from those fields and the PIN, and
 * changeMessage sends it. Reject replies come back through update, which shows their reason text.
 * initScreenVariable must run before showOrderInfo, because it creates the DPCompare that
 * rendering uses.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.Oit;
import fws.ifisd.order.msg.order_web.Oiv;
import fws.ifisd.order.msg.order_web.Ojt;
import fws.ifisd.order.msg.order_web.Ojv;
import fws.ifisd.order.msg.order_web.Riv;
import fws.ifisd.order.msg.order_web.Rjt;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

/**
 * Implements ColumnSelectable so the shared column-settings code can read and replace the column
 * lists. The MouseListener methods are all empty.
 */
public class ACancelTenderVIPPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
    private ScsGrid cancelOrderGrid = null;
    private OrdersConfirmT orderInfo;
    private Label errorMessageLabel = null;
    private Button confirmButton = null;
    /**
     * Text placed in the confirmation field when it appears. Because it starts as "N", pressing
     * Enter without typing Y sends nothing.
     */
    private String confirmKey = "N";
    /**
     * Tender number copied from the order while the TenderNo or OrderNumber column is rendered. It
     * is sent as the request's tender number.
     */
    private long orderNumber = 0;
    /**
     * Set in showOrderInfo to true when the order side is 'B' or 'S'. It decides whether an Oiv or
     * an Ojv request is sent and which market codes count as trading time.
     */
    private boolean tenderOrder = false;
    /**
     * Created in initScreenVariable and left null until then. showOrderInfo uses it to colour and
     * fill each grid cell.
     */
    private DPCompare compare;
    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    /**
     * Each entry holds four comma-separated parts. The leading names TenderNo, Account, Side,
     * Symbol, Volume, CounterParty and OrderTime are the type strings that showOrderInfo tests to
     * decide what each column shows.
     */
    private String[] columnSettings =
        {
            "TenderNo,65,L,TENDER#",
            "Account,250,L,ACCOUNT",
            "Side,38,C,SIDE",
            "Symbol,75,L,INSTRUMENT",
            "Volume,65,R,QTY",
            "CounterParty,40,L,CPM",
            "MatchedWithAcc,70,R,M/W_ACC",
            "OrderTime,40,C,TIME" };

    private TextField confirmTextField = null;
    private SmoothLabel confirmTextLabel = null;
    private Panel confirmTextPanel = null;
    /**
     * Order values from side down to custType are filled by showOrderInfo and read by the generate
     * methods. A value keeps the previous order's content if its column is not in the current
     * column list.
     */
    private char side;
    private String instrument;
    private String account;
    private long qty;
    private String broker;
    private String buyerseller;
    private String traderId;
    private char custType;
    public static final char SIDE_BUY = 'B';
    public static final char SIDE_SELL = 'S';
    /**
     * Set only through setEntryType.
     */
    private boolean INVESTOR = true;
    private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
    private Button actionButton = null;
    /**
     * Stays -1 unless the WindowStyle screen property supplies a value. The grid header effect is
     * applied only when the value is above zero.
     */
    private int winStyle = -1;
    private boolean scrVxStyle = false;
    /**
     * Copied from MappingFuncKey.serviceType in initScreenVariable and sent in Oiv requests.
     */
    private char serviceType = ' ';

    /**
     * Masked PIN input. generateOiv and generateOjv read its text when the request is built.
     */
    private fws.ifisd.base.screen.component.TextFixLength ivjpinText = null;
    private java.awt.Panel ivjpinPanel = null;
    private java.awt.Label ivjpinLabel = null;
    private java.awt.Checkbox ivjsaveCheckBox = null;
    private String password;

    /**
     * Only keyPressed does any work. It sends key presses from the action button, the confirmation
     * field and the PIN field to their handlers, each through a connEtoC wrapper that catches any
     * Throwable.
     */
    class EventHandler implements ItemListener, KeyListener, MouseListener {
        public void mouseClicked(MouseEvent e) {
        }
        public void mousePressed(MouseEvent e) {
        }
        public void mouseReleased(MouseEvent e) {
        }
        public void mouseEntered(MouseEvent e) {
        }
        public void mouseExited(MouseEvent e) {
        }

        public void keyTyped(KeyEvent e) { }
        public void keyPressed(KeyEvent e) {
            // The confirm button branch does nothing, and initConnections does not register this
            // handler on that button.
            if (e.getSource() == getConfirmButton())
                {
                }
            if (e.getSource() == getConfirmTextField())
                connEtoC2(e);
            if (e.getSource() == getActionButton())
                connEtoC1(e);
            if (e.getSource() == getpinText())
                connEtoC3(e);
        }
        public void keyReleased(KeyEvent e) { }
        public void itemStateChanged(ItemEvent event) { }
    };

    /**
     * One instance is shared as the key listener of all three input components.
     */
    EventHandler eventHandler = new EventHandler();

    public ACancelTenderVIPPanel() {
        super();
        initialize();
    }

    /**
     * The action button takes focus after an error is shown, so pressing Enter here dismisses the
     * error message.
     */
    public void actionButton_KeyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            getErrorMessageLabel().setVisible(false);
        }
    }

    /**
     * connEtoC1:  (actionButton.key.keyPressed(java.awt.event.KeyEvent) --> actionButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * @param exception java.awt.event.KeyEvent
     */
    private void connEtoC1(KeyEvent exception) {
        try {
            this.actionButton_KeyPressed(exception);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2:  (confirmTextField.key.keyPressed(java.awt.event.KeyEvent) --> confirmTextField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * @param exception java.awt.event.KeyEvent
     */
    private void connEtoC2(KeyEvent exception) {
        try {
            this.confirmTextField_KeyPressed(exception);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3:  (pinText.key.keyPressed(java.awt.event.KeyEvent) --> pinText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * @param e KeyEvent
     */
    private void connEtoC3(KeyEvent e) {
        try {
            pinText_KeyPressed(e);
        }
        catch (Throwable ivjExc) {
            this.handleException(ivjExc);
        }
    }

    /**
     * pinText_KeyPressed(KeyEvent keyEvent)
     * @param keyEvent KeyEvent
     */
    public void pinText_KeyPressed(KeyEvent keyEvent)
    {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            if (StringUtils.blank(getpinText().getText())) {
                getpinText().requestFocus();
                return;
            }
            if (((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
            {
                ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
            }
            else
                ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
            getpinPanel().setVisible(false);
            getConfirmTextPanel().setVisible(true);
            getConfirmTextField().setText(getConfirmKey());
            // An end index past the one-character text is clamped, so this selects the whole text
            // and the next keystroke replaces it.
            getConfirmTextField().select(0, 10);
            getConfirmTextField().requestFocus();
        }
    }

    /**
     * Y and N replace the text and are consumed, so the typed character is not added after it. Any
     * other key except Enter is also consumed, so the field only ever holds Y or N. Enter passes
     * the first character to setConfirmKey(char), which sends the request only for Y.
     */
    public void confirmTextField_KeyPressed(KeyEvent keyEvent)
        {
        // fixes it to field does not change size
        getConfirmTextField().setColumns(1);
        getConfirmTextField().selectAll();
        if (keyEvent.getKeyCode() == KeyEvent.VK_Y || keyEvent.getKeyCode() == KeyEvent.VK_N)
            {
            if (keyEvent.getKeyCode() == KeyEvent.VK_Y)
                {
                getConfirmTextField().setText("Y");
                }
            else if (keyEvent.getKeyCode() == KeyEvent.VK_N)
                {
                getConfirmTextField().setText("N");
                }
            keyEvent.consume();
            return;
            }
        else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
            {
            // The order is marked expanded before any request is sent.
            getOrderInfo().setIsExpand(true);
            setConfirmKey(getConfirmTextField().getText().toUpperCase().charAt(0));
            }
        else
            {
            keyEvent.consume();
            return;
            }
    }

    /**
     * User types 'A' and 'I' map to the investor entry type, and every other type maps to an empty
     * string. setEntryType turns that string back into the INVESTOR flag.
     */
    public String getEntryTypeFromUser()
        {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        if (user.getUserType() != 'A' && user.getUserType() != 'I')
            return "";
        else
            return ENTRY_TYPE_INVESTOR;
    }

    public void setEntryType(String entryString)
            {
        // Null leaves the flag unchanged. Any other text that is not the investor entry type,
        // ignoring case, clears the flag.
        if (entryString == null)
            return;
        if (entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR))
            {
            setINVESTOR(true);
            }
        else
            {
            setINVESTOR(false);
            }
    }

    public String[] getColumnSettingAll()
        {
        return columnSettingAll;
    }

    public String[] getColumnSettingDefault()
    {
        return columnSettingDefault;
    }

    public String[] getDefaultColumnSetting()
    {
        return columnSettings;
    }

    /**
     * Returns the grid that column settings are applied to.
     */
    public ScsGrid getGridToSetting()
            {
        return getCancelOrderGrid();
    }

    /**
     * Builds a cancel request, flag 'C', from the fields that showOrderInfo captured and the
     * current user's account password. A null broker is replaced by "0", so the counter party
     * becomes 0; broker "12" would give 12.
     */
    private Oit generateOit()
    {
        Oit oit = new Oit(getScreen());

        oit.setFlagType('C');
        oit.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
        oit.setTenderNo(getOrderNumber());
        oit.setCustId(getAccount());
        oit.setCustType(getCustType() + "");
        oit.setInstSymbol(getInstrument());
        oit.setSide(getSide());
        oit.setQty(getQty());
        oit.setCounterParty(StringUtils.strToLong(getBroker() == null ? "0" : getBroker()));
        oit.setCpmAcc(getBuyerseller());
        oit.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        oit.setDeIndicator('N');
        oit.setRequest();
        return oit;
    }

    /**
     * Builds the cancel request for B/S tender orders. It matches generateOit but adds the service
     * type and uses the PIN from the PIN field, passed through PasswordString, in place of the
     * account password.
     */
    private Oiv generateOiv()
    {
        Oiv oiv = new Oiv(getScreen());

        oiv.setFlagType('C');
        oiv.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
        oiv.setTenderNo(getOrderNumber());
        oiv.setCustId(getAccount());
        oiv.setCustType(getCustType() + "");
        oiv.setInstSymbol(getInstrument());
        oiv.setSide(getSide());
        oiv.setQty(getQty());
        oiv.setCounterParty(StringUtils.strToLong(getBroker() == null ? "0" : getBroker()));
        oiv.setCpmAcc(getBuyerseller());
        oiv.setServiceType(getServiceType());

        // On the saved-PIN path showOrderInfo has already copied the saved PIN into this field, so
        // the field holds a PIN on both paths.
        PasswordString pwd = new PasswordString(getpinText().getText(),10);

        oiv.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
        oiv.setDeIndicator('N');
        oiv.setRequest();
        return oiv;
    }

    /**
     * Unlike the other builders, the trader id comes from the applet's getTraderID, and no side or
     * counter party is set.
     */
    private Ojt generateOjt()
    {
        Ojt ojt = new Ojt(getScreen());

        ojt.setFlagType('C');
        ojt.setTenderNo(getOrderNumber());
        ojt.setTraderId(getScreen().getApplet().getTraderID());
        ojt.setCustId(getAccount());
        ojt.setCustType(getCustType());
        ojt.setInstSymbol(getInstrument());
        ojt.setQty(getQty());
        ojt.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        ojt.setDeIndicator('N');
        return ojt;
    }

    /**
     * Builds the cancel request for orders whose side is not 'B' or 'S'. It carries no side or
     * counter party, reads the service type straight from MappingFuncKey, and does not call
     * setRequest as generateOiv does.
     */
    private Ojv generateOjv()
    {
        Ojv ojv = new Ojv(getScreen());

        ojv.setFlagType('C');
        ojv.setTenderNo(getOrderNumber());
        ojv.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
        ojv.setCustId(getAccount());
        ojv.setCustType(getCustType());
        ojv.setInstSymbol(getInstrument());
        ojv.setQty(getQty());
        ojv.setServiceType(MappingFuncKey.serviceType);

        PasswordString pwd = new PasswordString(getpinText().getText(),10);
        ojv.setPassword(String.valueOf(pwd.getPasswordEncrypt()));

        ojv.setDeIndicator('N');

        return ojv;
    }

    /**
     * Sets both the default and the current settings to the same array. Unlike setColumnSettings,
     * it does not refresh the column list.
     */
    public void setColumnSettingDefault(String[] newColumnSetting)
    {
        this.columnSettingDefault = newColumnSetting;
        this.columnSettings = newColumnSetting;
    }

    /**
     * Sending happens only here, and only for 'Y' or 'y'. Any other character does nothing and
     * does not store the key. The String overload only stores the text used to pre-fill the
     * confirmation field.
     */
    public void setConfirmKey(char newConfirmKey) {
        if (newConfirmKey == 'Y'
         || newConfirmKey == 'y')
        {
            if (isTenderOrder()) {
                changeMessage(0, generateOiv());
            }
            else
            {
                changeMessage(0, generateOjv());
            }
        }
    }

    /**
     * Goes through setColumnSettings so the column list is rebuilt from the new settings.
     */
    public void setDefaultColumnSetting(String[] columnSetting)
    {
        setColumnSettings(columnSetting);
    }

    public void onLogin()
    {
    }

    public void onLogout()
    {
    }

    /**
     * Hides every part of the panel and clears message slot 0 by passing null.
     */
    public void resetMessage() {
        this.getCancelOrderGrid().setVisible(false);
        this.getConfirmTextPanel().setVisible(false);
        this.getErrorMessageLabel().setVisible(false);
        this.getpinPanel().setVisible(false);
        changeMessage(0, null);
    }

    public void setAccID(String newAccID) {
    }

    /**
     * No extra check is made, so cancel messages are always accepted.
     */
    protected boolean checkCancelMessage(int side, MessageBase msg) {
        return true;
    }

    /**
     * No extra check is made, so request messages are always accepted.
     */
    protected boolean checkRequestMessage(int side, MessageBase msg) {
        return true;
    }

    public void clear() {
    }

    /**
     * Prints the stack trace to standard output, and the caller carries on after it.
     */
    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * Registers the key listeners of the input components.
     */
    private void initConnections() throws java.lang.Exception {
        getActionButton().addKeyListener(eventHandler);
        getConfirmTextField().addKeyListener(eventHandler);
        getpinText().addKeyListener(eventHandler);
    }

    /**
     * Adds every component with its own name as the constraint. Any failure is printed and leaves
     * the panel partly built, without its key listeners if initConnections was not reached.
     */
    private void initialize() {
        try {
            setName("ACancelTenderPanel");
            setSize(800, 150);
            add(getpinPanel(), getpinPanel().getName());
            add(getCancelOrderGrid(), getCancelOrderGrid().getName());
            add(getErrorMessageLabel(), getErrorMessageLabel().getName());
            add(getConfirmTextPanel(), getConfirmTextPanel().getName());
            add(getActionButton(), getActionButton().getName());
            initConnections();
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * The current winStyle is passed as the default, so a missing WindowStyle property leaves it
     * at -1.
     */
    private void manageParameters()
    {
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
    }

    /**
     * Must run before showOrderInfo, which calls compare without a null check.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getScreen().getApplet().getSchema());
        setServiceType(MappingFuncKey.serviceType);
        manageParameters();

        // The default list shares the current array, while the "all" list is copied element by
        // element so a later change to the array does not reach it.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getColumnSettings()[i];
        }
        getConfirmTextPanel().setForeground(getForeground("FORE1"));

        getErrorMessageLabel().setBackground(getBackground("BACK5"));
        if (getWinStyle() > 0) {
            getCancelOrderGrid().setHeaderEffect(getWinStyle());
            getCancelOrderGrid().refresh();
        }

        getpinPanel().setForeground(getForeground("FORE1"));
        Color textFieldBackColor = getBackground("BACK10");
        getpinText().setBackground(textFieldBackColor);
        // The PIN panel is shown at once unless the user has save-pin on and a non-blank stored
        // PIN. Both calls cast the current user to InvestorUser.
        if (!(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
                || StringUtils.blank(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin()))
            getpinPanel().setVisible(true);

    }

    /**
     * The grid is moved to 0,0 first, so the label's y works out to the grid's height; a grid 40
     * high puts the label at y 40.
     */
    public void resize() {
        getCancelOrderGrid().setLocation(0, 0);
        // This reads the label's y before the next line moves it.
        getConfirmTextPanel().setLocation(0, getErrorMessageLabel().getLocation().y);
        getErrorMessageLabel().setLocation(0, getCancelOrderGrid().getLocation().x + getCancelOrderGrid().getSize().height);
        getErrorMessageLabel().setSize(getCancelOrderGrid().getSize().width, getErrorMessageLabel().getSize().height);
        setSize(getSize().width, 75);
        // The PIN panel is placed after the label has moved, so it shares the label's new row.
        getpinPanel().setLocation(0, getErrorMessageLabel().getLocation().y);
    }

    /**
     * showOrderInfo is wrapped in a false/true pair, so the grid repaints once after all cells are
     * set.
     */
    public void setRepaint(boolean r) {
        getCancelOrderGrid().setRepaint(r);
    }

    /**
     * Later sources override earlier ones: Rjt reason text, then Riv reason text, then an
     * ErrorCodeTable lookup when the Riv reason code contains "O". A Riv with text "X" and a code
     * holding "O" therefore shows the looked-up text. When no text results, the panel stays as it
     * is. When there is text, focus goes to the action button so that Enter hides the message.
     */
    public void update(Observable msg)
    {
        Rjt rjt = Rjt.parse(msg);
        Riv rjv = Riv.parse(msg);
        String errTxt = "";
        if (rjt != null && !StringUtils.blank(rjt.getReasonText()))
        {
            errTxt = rjt.getReasonText();
        }
        if (rjv != null)
        {
            if( rjv.getReasonText() != null && rjv.getReasonText().trim().length() > 0 ) {
                errTxt = rjv.getReasonText();
            }
            if( rjv.getReasonCode() != null && rjv.getReasonCode().indexOf("O") != -1 ) {
                errTxt = ErrorCodeTable.getErrorCode(rjv.getReasonCode().trim());
            }
        }
        if (!StringUtils.blank(errTxt))
        {
            getConfirmTextPanel().setVisible(false);
            getCancelOrderGrid().setVisible(false);
            getErrorMessageLabel().setVisible(true);
            getErrorMessageLabel().setText(errTxt);

            getActionButton().requestFocus();
        }
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    public int getWinStyle() {
        return winStyle;
    }

    public void setWinStyle(int winStyle) {
        this.winStyle = winStyle;
    }

    /**
     * Builds a one-row grid on first use, with the mouse turned off. The local pipe-separated
     * array shadows the field of the same name and configures only this grid's headers and widths.
     */
    public ScsGrid getCancelOrderGrid()
    {
        if (cancelOrderGrid == null)
        {
            try
            {
                cancelOrderGrid = new ScsGrid();
                cancelOrderGrid.setName("cancelOrderGrid");
                String[] columnSettings =
                    {
                        "TENDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
                        "ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
                        "SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "STOCK|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
                        "QTY|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
                        "CPM|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
                        "M/W_ACC|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
                        "TIME|CENTER|LEFT|60|false|true|false|VARIABLEWIDTH" };
                cancelOrderGrid.setColumnSettings(columnSettings);
                cancelOrderGrid.setHeaderColor(Color.black);
                cancelOrderGrid.setBackground(new Color(0, 0, 0));
                cancelOrderGrid.setForeground(new Color(0, 0, 0));
                cancelOrderGrid.setNumberOfRows(1);
                cancelOrderGrid.setColumnGap(5);
                cancelOrderGrid.setEnabled(false);
                cancelOrderGrid.setDisableMouse(true);
                cancelOrderGrid.setVerticalLines(true);
                cancelOrderGrid.setLineColor(Color.lightGray);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return cancelOrderGrid;
    }

    public OrdersConfirmT getOrderInfo()
    {
        return orderInfo;
    }

    /**
     * The grid is made visible either way. A null order renders nothing and leaves the captured
     * order fields unchanged.
     */
    public void setOrderInfo(OrdersConfirmT orderInfo) {
        this.orderInfo = orderInfo;
        if (orderInfo == null) {
            getCancelOrderGrid().setVisible(true);
        } else {
            getCancelOrderGrid().setVisible(true);
            setRepaint(false);
            showOrderInfo();
            setRepaint(true);
        }
    }

    public char getSide()
    {
        return side;
    }

    public void setSide(char newSide)
    {
        side = newSide;
    }

    public String getInstrument()
    {
        return instrument;
    }

    public void setInstrument(String newInstrument)
    {
        instrument = newInstrument;
    }

    public String getAccount()
    {
        return account;
    }

    public void setAccount(String newAccount)
    {
        account = newAccount;
    }

    public long getQty()
    {
        return qty;
    }

    public void setQty(long newQty)
    {
        qty = newQty;
    }

    public String getBroker()
    {
        return broker;
    }

    public void setBroker(String newBroker)
    {
        broker = newBroker;
    }

    public String getBuyerseller()
    {
        return buyerseller;
    }

    public void setBuyerseller(String newBuyerseller)
    {
        buyerseller = newBuyerseller;
    }

    public String getTraderId()
    {
        return traderId;
    }

    public void setTraderId(String newTraderId)
    {
        traderId = newTraderId;
    }

    /**
     * Set by showOrderInfo from the current user's account type, not from the order.
     */
    public char getCustType()
    {
        return custType;
    }
    public void setCustType(char newCustType)
    {
        custType = newCustType;
    }

    /**
     * showOrderInfo calls this with false, which takes the background from the FORE5 colour key
     * and the foreground from FORE10.
     */
    public void setWarning(boolean isWarning) {
        if (isWarning) {
            getErrorMessageLabel().setBackground(Color.black);
            getErrorMessageLabel().setForeground(getForeground("M2"));
        } else {
            getErrorMessageLabel().setBackground(getForeground("FORE5"));
            getErrorMessageLabel().setForeground(getForeground("FORE10"));
        }
    }

    /**
     * When txt is blank, the message is looked up by code and by the class of the current
     * instrument. A leading space pads the label text.
     */
    public void showMessage(int msg, String txt, int side) {
        String message = "";
        if (StringUtils.blank(txt))
            message = OrderErrorMsg.getInstance().getMsg(msg, InstrumentClassTable.getClassNoByInstrument(getInstrument()));
        else
            message = txt;
        getErrorMessageLabel().setText(" " + message);
        getErrorMessageLabel().setVisible(true);
    }

    /**
     * Built hidden on first use. showOrderInfo, update and showMessage show it.
     */
    public Label getErrorMessageLabel()
    {
        if (errorMessageLabel == null)
        {
            try
            {
                errorMessageLabel = new Label();
                errorMessageLabel.setName("ErrorMessageLabel");
                errorMessageLabel.setFont(new Font("Arial", Font.BOLD, 14));
                errorMessageLabel.setText("");
                errorMessageLabel.setBackground(Color.white);
                errorMessageLabel.setVisible(false);
                errorMessageLabel.setBounds(0, 40, 798, 23);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return errorMessageLabel;
    }

    public Button getConfirmButton()
    {
        if (confirmButton == null)
        {
            try
            {
                confirmButton = new Button();
                confirmButton.setName("ConfirmButton");
                confirmButton.setSize(100, 10);
                confirmButton.setLocation(-10, 100);
            } catch (java.lang.Throwable exc)
            {
                handleException(exc);
            }
        }
        return confirmButton;
    }

    /**
     * Enter or Right arrow sends the Oiv or Ojv request straight away, with no Y check. Left arrow
     * only hides the error message.
     */
    public void confirmButton_KeyPressed(KeyEvent keyEvent)
    {
        getErrorMessageLabel().setVisible(false);
        try
        {
            switch (keyEvent.getKeyCode())
            {

            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
            {
                if (isTenderOrder())
                {
                    changeMessage(0, generateOiv());
                }
                else
                {
                    changeMessage(0, generateOjv());
                }
                getErrorMessageLabel().setVisible(false);
                requestFocus();
            }
                break;

            case KeyEvent.VK_LEFT:
            {
                getErrorMessageLabel().setVisible(false);
                requestFocus();
            }
                break;
            }
        } catch (java.lang.Throwable exc)
        {
            handleException(exc);
        }
    }

    public boolean isINVESTOR()
    {
        return INVESTOR;
    }

    public void setINVESTOR(boolean iNVESTOR)
    {
        INVESTOR = iNVESTOR;
    }

    /**
     * Starts as "N" so that the default answer is not to cancel.
     */
    public TextField getConfirmTextField()
    {
        if (confirmTextField == null)
        {
            try
            {
                confirmTextField = new TextField();
                confirmTextField.setName("confirmTextField");
                confirmTextField.setText("N");
                confirmTextField.setBounds(250, 0, 20, 20);
                confirmTextField.setSelectionStart(10);
                confirmTextField.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
                confirmTextField.setBackground(Color.white);
                confirmTextField.setForeground(Color.black);
            } catch (java.lang.Throwable exc)
            {
                handleException(exc);
            }
        }
        return confirmTextField;
    }

    public String getConfirmKey()
    {
        return confirmKey;
    }

    public void setConfirmKey(String confirmKey)
    {
        this.confirmKey = confirmKey;
    }

    public boolean isScrVxStyle()
    {
        return scrVxStyle;
    }

    public void setScrVxStyle(boolean scrVxStyle)
    {
        this.scrVxStyle = scrVxStyle;
    }

    public long getOrderNumber()
    {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public boolean isTenderOrder()
    {
        return tenderOrder;
    }

    public void setTenderOrder(boolean tenderOrder)
    {
        this.tenderOrder = tenderOrder;
    }

    /**
     * Looks the symbol's market status up on each call. B/S tender orders pass only under tender
     * system code 'T', and other orders also pass under 'M' or 'D'. It relies on tenderOrder, so
     * showOrderInfo sets that flag before calling it.
     */
    private boolean isTradingTime()
    {
        // Cancel Order in case System Code 'M', 'D'
        Securities sec = SecuritiesTable.getSecBySymbol(orderInfo.getSecSymbol());
        MarketStatus mkStatus = sec.getMkstatus();
        if (isTenderOrder())
        {
            if (mkStatus.getTenderSystemCode() == 'T')
            {
                return true;
            }
        } else {
            if (mkStatus.getTenderSystemCode() == 'T' ||
                mkStatus.getTenderSystemCode() == 'M'  ||
                mkStatus.getTenderSystemCode() == 'D')
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The checks only set err and the label text, so when several fail, the last message set is
     * the one shown. On error, the grid, the confirmation panel and the PIN panel are hidden.
     * Otherwise each column is rendered, its value is captured for the request, and the PIN or
     * confirmation step begins.
     */
    public void showOrderInfo() {
        boolean err = false;
        orderInfo.setIsExpand(true);
        setTenderOrder(false);
        if (orderInfo.getSide() == 'B' || orderInfo.getSide() == 'S') {
            setTenderOrder(true);
        }
        if (!isTradingTime()) {
            getErrorMessageLabel().setText("Market Status is not Trading Hour, Can't Cancel Order.  Press [ENTER] for continue. ");
            err = true;
            setWarning(false);
        }

        String ord_status = getOrderInfo().getStatus();
        // indexOf gives -1 for each absent letter, so the sum is -4 only when none of M, D, R or X
        // appears. Status "O" gives -4 and passes, while "M" gives 0-1-1-1 = -3 and blocks the
        // cancel.
        int i = ord_status.indexOf("M") + ord_status.indexOf("D") + ord_status.indexOf("R") + ord_status.indexOf("X");
        if (i != -4) {
            err = true;
            getErrorMessageLabel().setText("TenderNo# " + getOrderInfo().getTenderNo() +
                                           " Account# " + getOrderInfo().getAccID() +
                                           " Can't Cancel Order Status [" + ord_status+ "]  Press [ENTER] for continue. ");
            setWarning(false);
        }
        try {
            User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
            setCustType(trader_user.getAccType());
            // The order-entry zone picks the check: 'B' compares branch ids, 'G' compares group
            // ids, and 'P' requires customer type 'P'. Other zones are not checked.
            switch (trader_user.getKeyOrderZone()) {
            case 'B':
                if ((trader_user.getBranchID() != trader_user.getBranchID())
                    && (trader_user.getBranchID() != 0))
                {
                    err = true;
                    getErrorMessageLabel().setText(
                        OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH,
                                                           InstrumentClassTable.getClassNoByInstrument(orderInfo.getSecSymbol())));
                    setWarning(false);
                }
                break;

            case 'G':
                if ((trader_user.getGroupID() != trader_user.getGroupID()))
                {
                    err = true;
                    getErrorMessageLabel().setText(
                        OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP,
                                                           InstrumentClassTable.getClassNoByInstrument(orderInfo.getSecSymbol())));
                    setWarning(false);
                }
                break;

            case 'P':
                // Invalid Portfolio = Portfolio Investor only
                if ((trader_user.getCustType() != 'P'))
                {
                    err = true;
                    getErrorMessageLabel().setText(
                        OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT,
                                                           InstrumentClassTable.getClassNoByInstrument(orderInfo.getSecSymbol())));
                    setWarning(false);
                }
                break;

            }
        }
        catch(Exception ex)
        {
            handleException(ex);
        }
        // Focus moves to the off-screen action button so that Enter hides the message through
        // actionButton_KeyPressed.
        if (err)
        {
            getOrderInfo().setIsExpand(true);
            getConfirmTextPanel().setVisible(false);
            getCancelOrderGrid().setVisible(false);
            getErrorMessageLabel().setVisible(true);
            getpinPanel().setVisible(false);
            getActionButton().requestFocus();
            return;
        }
        getErrorMessageLabel().setVisible(false);
        if (!getCancelOrderGrid().isVisible())
            getCancelOrderGrid().setVisible(true);
        OrdersConfirmT OrderConfirm = getOrderInfo();

        getCancelOrderGrid().setHeaderBackground(getBackground("BACK9"));
        // The grid text colour comes from compare after compareD is given the order side.
        compare.compareD(getOrderInfo().getSide());

        getCancelOrderGrid().setGridTextColor(compare.getForeground());

        ColumnData cd = null;

        try {
            // Each column sets the cell text in compare and copies its value into the matching
            // field. A type that matches no branch leaves the text set for the previous column. A
            // null column ends the method early, before the PIN or confirmation step.
            for (int col = 0; col < getColumnList().size(); col++)
            {
                cd = getColumnList().getColumnData(col);
                if (cd == null)
                {
                    return;
                }
                if (cd.getType().equalsIgnoreCase("OrderNumber") || cd.getType().equalsIgnoreCase("TenderNo"))
                {
                    // The tender number is both shown and kept as orderNumber for the request.
                    compare.setText(String.valueOf(OrderConfirm.getTenderNo()));
                    setOrderNumber(OrderConfirm.getTenderNo());
                } else if (cd.getType().equalsIgnoreCase("Account"))
                {
                    compare.setText(OrderConfirm.getAccID() == null ? "" : OrderConfirm.getAccID());
                    setAccount(OrderConfirm.getAccID());
                } else if (cd.getType().equalsIgnoreCase("Side"))
                {
                    switch (OrderConfirm.getSide())
                    {
                    case ' ':
                        compare.setText(" ");
                        break;
                    case 'B':
                        compare.setText("BUY");
                        break;
                    case 'S':
                        compare.setText("SELL");
                        break;
                    }
                    // The side is stored even when it is not ' ', 'B' or 'S', in which case the
                    // cell keeps the previous column's text.
                    setSide(OrderConfirm.getSide());
                } else if (cd.getType().equalsIgnoreCase("Symbol"))
                {
                    compare.setText(OrderConfirm.getSecSymbol());
                    setInstrument(OrderConfirm.getSecSymbol() == null ? "" : OrderConfirm.getSecSymbol());
                } else if (cd.getType().equalsIgnoreCase("Volume"))
                {
                    compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(), 7));
                    setQty(OrderConfirm.getVolume());
                } else if (cd.getType().equalsIgnoreCase("CounterParty"))
                {
                    compare.setText(OrderConfirm.getCounterParty());
                    setBroker(OrderConfirm.getCounterParty() == null ? "" : OrderConfirm.getCounterParty());
                }
                else if (cd.getType().equalsIgnoreCase("MatchWitchedAccount"))
                {
                    compare.setText(OrderConfirm.getMatchedWithAccount());
                } else if (cd.getType().equalsIgnoreCase("OrderTime"))
                {
                    // An empty order time shows a blank cell, and any other value is formatted as
                    // a time.
                    if (OrderConfirm.getOrderTime().equalsIgnoreCase(""))
                         compare.setText("");
                    else compare.setText(KnFormat.getStringToTime(OrderConfirm.getOrderTime()));
                }
                compare.displayField(getCancelOrderGrid(), 0, col);
            }
        }
        catch (Exception e )
        {
            IFisdSystem.println( "Catch Exception in ACancelTenderPanel : showOrderInfo" );
            IFisdSystem.println( e );
        }

        getErrorMessageLabel().setVisible(false);
        getConfirmTextPanel().setVisible(false);

        // A saved PIN skips the PIN prompt and goes straight to confirmation
        String pin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
        // Copying the saved PIN into the field lets generateOiv and generateOjv read it from the
        // same place as a typed PIN.
        if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(pin)) {
            getpinText().setText(pin);
            getConfirmTextPanel().setVisible(true);
            getConfirmTextField().setText(getConfirmKey());
            getConfirmTextField().select(0, 10);
            getConfirmTextField().requestFocus();
        } else {
            // The field is cleared so that a PIN from an earlier order is not reused.
            getpinPanel().setVisible(true);
            getpinText().setText("");
            getpinText().requestFocus();
        }
    }

    public String[] getColumnSettings()
    {
        return columnSettings;
    }

    /**
     * Stores the array, then asks the column list to rebuild itself and reapply its parameters.
     */
    public void setColumnSettings(String[] columnSettings) {
        this.columnSettings = columnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    public void setColumnSettingAll(String[] columnSettingAll)
        {
        this.columnSettingAll = columnSettingAll;
    }

    /****  Mouse Listener ****/
    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public SmoothLabel getConfirmTextLabel()
            {
        if (confirmTextLabel == null)
        {
            try
            {
                confirmTextLabel = new SmoothLabel();
                confirmTextLabel.setName("ConfirmTextLabel");
                confirmTextLabel.setText("TO CONFIRM CANCEL PRESS [ Y / N ]  :");
                confirmTextLabel.setBounds(5, 0, 240, 20);
                confirmTextLabel.setForeground(Color.yellow);
                confirmTextLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
            } catch (Throwable exc)
            {
                handleException(exc);
            }
        }
        return confirmTextLabel;
    }

    /**
     * Uses no layout manager: the 240-wide label sits at x 5 and the one-character field at x 250.
     * The panel starts hidden.
     */
    public Panel getConfirmTextPanel()
    {
        if (confirmTextPanel == null)
        {
            try
            {
                confirmTextPanel = new Panel();
                confirmTextPanel.setName("ConfirmTextPanel");
                confirmTextPanel.setLayout(null);
                confirmTextPanel.setBounds(0, 80, 800, 20);
                confirmTextPanel.add(getConfirmTextLabel(), getConfirmTextLabel().getName());
                confirmTextPanel.add(getConfirmTextField(), getConfirmTextField().getName());
                confirmTextPanel.setVisible(false);
            }
                    catch (Throwable exc) { handleException(exc); }
        }
        return confirmTextPanel;
    }

    /**
     * Placed at x -100 so it is off screen but can still take focus and receive Enter after an
     * error.
     */
    public Button getActionButton()
    {
        if (actionButton == null)
        {
            try
            {
                actionButton = new Button();
                actionButton.setName("ActionButton");
                actionButton.setBounds(-100, 42, 56, 23);
                actionButton.setLabel("");
            } catch (Throwable exc)
            {
                handleException(exc);
            }
        }
        return actionButton;
    }

    /**
     * Returning true marks the key as handled, so the base panel's processing of Enter is skipped
     * for the PIN field.
     */
    public boolean handleKeyPressed(KeyEvent keyEvent)
            {
        // Enter in the PIN field is handled by pinText_KeyPressed only
    	    if( keyEvent.getSource() == getpinText() && keyEvent.getKeyCode() == KeyEvent.VK_ENTER ) {
    		    keyEvent.consume();
    		    return true;
    	    }

        return super.handleKeyPressed(keyEvent);
    }

    public char getServiceType()
    {
        return serviceType;
    }

    public void setServiceType(char serviceType)
    {
        this.serviceType = serviceType;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @return fws.ifisd.base.screen.component.TextFixLength
     */
    public TextFixLength getpinText() {
        // Echoes '*'. The setSize after setBounds leaves the field 100 wide and 18 high.
        if (ivjpinText == null) {
            try {
                ivjpinText = new fws.ifisd.base.screen.component.TextFixLength();
                ivjpinText.setName("pinText");
                ivjpinText.setEchoChar('*');
                ivjpinText.setBackground(Color.white);
                ivjpinText.setForeground(Color.black);
                ivjpinText.setBounds(120, 0, 100, 20);
                ivjpinText.setSize(100, 18);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpinText;
    }

    /**
     * @return java.awt.Panel
     */
    public java.awt.Panel getpinPanel() {
        // Starts hidden, and initScreenVariable or showOrderInfo shows it when no saved PIN is
        // available.
        if (ivjpinPanel == null) {
            try {
                ivjpinPanel = new java.awt.Panel();
                ivjpinPanel.setName("PinPanel");
                ivjpinPanel.setLayout(null);
                ivjpinPanel.setBounds(0, 100, 800, 20);
                getpinPanel().add(getpinLabel(), getpinLabel().getName());
                getpinPanel().add(getpinText(), getpinLabel().getName());
                ivjpinPanel.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpinPanel;
    }

    /**
     * @return java.awt.Label
     */
    public java.awt.Label getpinLabel() {
        if (ivjpinLabel == null) {
            try {
                ivjpinLabel = new java.awt.Label();
                ivjpinLabel.setName("PinLabel");
                ivjpinLabel.setText("Please input PIN :");
                ivjpinLabel.setBounds(5, 0, 110, 20);
                ivjpinLabel.setForeground(Color.yellow);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpinLabel;
    }

    public Checkbox getSaveCheckBox()
    {
        return ivjsaveCheckBox;
    }
}
