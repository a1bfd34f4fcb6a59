package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.LabelFields;
import fws.ifisd.base.screen.component.OrderStatusPanel;
import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;

import java.awt.Checkbox;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
    private ScsGrid ivjOrderConfirmGrid = null;
    private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
    private Label ivjCancelPageConfirmLabel = null;
    private Panel ivjCancelPageConfirmPanel = null;
    private TextField ivjCancelPageConfirmText = null;
    private int numberOfRow = 8;
    private String secSymbol = null;
    private char side = ' ';
    private int page = 1;
    private int pageCount = 0;
    /**
     * -1 means no row is selected; every action dispatcher checks that the value is in range
     * before using it.
     */
    private int selectedRow = -1;
    private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];

    private SmoothLabel ivjLabelSide = null;
    private SmoothLabel ivjLabelSymbol = null;
    private DPCompare compare;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Each entry has the form "field,width,alignment,header" with alignment L, C or R.
     * columnSettingAll has entries with fewer parts (for example "OrderStatus"), so code that
     * parses it must accept a missing width or header.
     */
    private String[] columnSettings = {"OrderNumber,64,L,ORDER#", "Side,35,L,SIDE", "Symbol,200,L,INSTRUMENT", "CounterParty,80,C,CPM", "OrderVolume,56,R,QTY", "OrderPrice,56,R,PRICE", "TotalMatch,56,R,MATCHED", "Unmatch,66,R,UNMATCH", "PublishVolume,56,R,PUBLISH", "Account,80,L,ACCOUNT", "Status,40,L,ST", "Quote,9,C,Q"
            , "OrderType,10,C,OT", "ServiceType,10,C,S", "MarketOrderNumber,150,L,Mkt.Ord#"};

    private String[] columnSettingAll = {"OrderNumber,64,L,ORDER#", "OrderFlag,15,R,", "Side,35,L,SIDE", "Symbol,200,L,INSTRUMENT", "OrderVolume,56,R,QTY", "OrderPrice,56,R,PRICE", "TotalMatch,56,R,MATCHED", "Unmatch,66,R,UNMATCH", "PublishVolume,56,R,PUBLISH", "Account,80,L,ACCOUNT", "Status,40,L,ST", "KEY,40,L,KEY", "Quote,9,C,Q"
            , "OrderType,10,C,OT", "ServiceType,10,C,S", "MarketOrderNumber,150,L,Mkt.Ord#", "Condition,30,C,CON.", "StopConFlag,40,C,STOP", "StopConFlag,50,C,ACSTOP", "ValidDate,60,C,DATE", "Time,60,C,TIME", "Session,60,L,SESSION", "PutThroughFlag,9", "AcctType,10,L,PC", "OrderStatus",
            "TTF,10,C,TT", "Entry,40,C,ENTRY", "OrderTime,60,C", "MatchPrice,56,L", "BrokerID,40,C,BK#", "BrokerOrderNumber,60,C,BK.ORD#", "Reason,85,C,REASON", "Active,50,C,ACTIVE", "TchAccount,100,R,TCH-ACCOUNT", "CounterParty,80,C,CPM", "ClearingDate,80,C,CL.DATE", "TradingDate,80,C,TRD.DATE"};

    private String[] columnSettingDefault;
    private TextFixLength ivjAccountText = null;
    private SmoothLabel ivjLabelAccount = null;
    private SmoothLabel ivjLabelOrderNo = null;
    private SmoothLabel ivjLabelPrice = null;
    private SmoothLabel ivjLabelST = null;
    private Panel ivjLabelPanel = null;
    private TextAutoPanel ivjSymbolText = null;
    private SmoothLabel ivjLabelEntry = null;
    private SmoothLabel ivjLabelQT = null;
    private TextFixLength ivjQTText = null;
    private TextPrice ivjPriceText = null;
    private TextList ivjSideText = null;
    private TextFixLength ivjEntryText = null;
    private OrderStatusPanel ivjSTText = null;
    private OrdersConfirmT orderConF = null;
    private CheckBoxPanel[] CheckBox;

    private Panel ivjCheckBoxHeader = null;
    private Panel ivjCheckBoxGrid = null;
    private boolean dynamic;
    private boolean allCancle = false;
    private boolean showFilter;
    private SmoothLabel ivjLabelPutTrough = null;
    private ChoicePanel ivjPutTroughText = null;
    private char putTrough = ' ';
    private boolean flagSendMsg = false;
    private char mode = 'N';
    private int requestNo = 0;
    private int requestFlag = 1;
    /**
     * Request numbers are kept for paging, so moving to the next or previous page can resume from
     * the boundary order.
     */
    private int nextRequestNo = 0; //for next page -><-
    private int prevRequestNo = 0; //for prev page <--
    private OrdersConfirmT oldOrderConF = null;
    private int dataCount = 0;
    private InfoDialog errorDialog = null;
    public static final int _CHECKBOX_GRID_WIDTH = 20;
    /**
     * Entries are "filterKey,label". FillterSettingsCount is 9 while this array holds 10 entries,
     * so code that loops by the count will not reach the last one.
     */
    private String[] FillterSetttings = {"Symbol,STOCK", "Side,SIDE", "Price,PRICE", "Account,ACCOUNT", "Order#,ORDER#", "Status,ST", "Quote,QT", "Entry,ENTRY", "Puttrough,VT", "ServiceType,SV"};
    private Properties FillterData = new Properties();
    private static final String SYMBOL = "Symbol";
    private static final String SIDE = "Side";
    private static final String PRICE = "Price";
    private static final String ACCOUNT = "Account";
    private static final String ORDER_NO = "Order#";
    private static final String STATUS = "Status";
    private static final String QUOTE = "Quote";
    private static final String ENTRY = "Entry";
    private static final String PUTTROUGH = "Puttrough";
    private static final String SERVICETYPE = "ServiceType";
    private static final String STR_CHGATC = "ChangeOrderAfterClose";
    private static final String FILTER_ACTIVE = "Active";

    private static final String AO = "AO";

    private boolean doOperation = true;

    private String traderID = null;

    public LabelFields[] LabelField;
    private String[] operationSettings = {"C", "H", "X", "P"};

    private static final String OVER_CREDIT = "Over Credit";
    private static final String OVER_SHORT = "Over Short";
    private static final String[] DefaultOperation = {"C", "X", "P", "H", "G", "I", "A", "D"};
    private int CancelKeyCode = 0;
    private int ActiveKeyCode = 0;
    private int ChangePriceKeyCode = 0;
    private int ChangeAccKeyCode = 0;
    private int cancelSameAccKeyCode = 0;
    private int cancelSameSecKeyCode = 0;
    private int ChangeATCkeyCode = 0;

    private static final String STR_CANCEL = "CancelOrder";
    private static final String STR_ACTIVE = "ActiveOrder";
    private static final String STR_CHGPRICE = "ChangePrice";
    private static final String STR_CHGACC = "ChangeAcc";
    private static final String STR_CANCEL_SAMESEC = "OrderConfirmT";
    private static final String STR_CANCEL_SAMEACC = "CancelSameAcc";

    private static final String STR_INQUIRE = "ApproveInfo";
    private static final String STR_APPROVE = "ApproveConfirm";
    private static final String STR_DISAPPROVE = "DisapproveConfirm";
    private static final String STR_ALTER_ORDER = "AlterOrder";

    private int approveKeyCode = 0;
    private int disApproveKeyCode = 0;
    private int inquireKeyCode = 0;

    private static final int FillterSettingsCount = 9;

    private static final String CAN_CANCEL_ORDER_FLAG = "CCO";
    private static final String CAN_APPROVE_ORDER_FLAG = "CAO";

    private int winStyle = -1;

    private boolean afterCloseFlag = false;
    private boolean changePageFlag = false;
    private boolean ExpandFlag = false;

    public int tmp;

    private boolean hidePanel = false;

    public boolean isFirstPage = false;
    public boolean CanUseOptionHideFilter = false;

    private Label TmpAccNameLabel = null;
    private ScsGrid TmpAccNameGrid = null;
    private String accName = null;
    private String oldAccIDTxtF = null;
    private String tmpAccId = null;
    private boolean keyBS = false;

    private boolean canCancel = false;
    private int pageCancel = 0;
    private int nextPage = 0;

    private boolean canReqFocus = false;

    // expand flag for expand order screen
    private boolean xpand_flag = false;
    private String pre_quote = null;

    private boolean accExist = false;
    private boolean isInsert = false;
    private String ConfirmKey = null;
    private boolean noAccountFilter = false;

    private SmoothLabel ivjLabelSV = null;
    private TextFixLength ivjServiceTypeText = null;

    private boolean useCrossServiceType = false;
    private boolean ServiceTypeFilter;
    private boolean SpecificOrderNumberFilter = true;

    private boolean validUpdate;
    private boolean HideCheckBox;
    private boolean Offer_Publish_Style = false;
    private boolean hasSaveInputTypeValue = false;
    private boolean ShowExeColorBySellColor;
    private boolean AlertApproved;
    private boolean pCancelPageByTab;
    private boolean pCancelPageDefault;
    private boolean pAllowFilter;

    private boolean enableSubKey = false;
    private KeyEvent pLastWaitSubKey;

    private TextField ivjConfirmCancleText = null;
    private Label ivjLabelConfirmCancle = null;

    /**
     * functionMode uses these values to choose which operation the confirmation applies to:
     * cancel, activate or deactivate.
     */
    private static final int CANCEL = 0;
    private static final int ACTIVE = 1;
    private static final int INACTIVE = 2;

    private int functionMode = CANCEL;

    private boolean allowGridMove;
    private boolean disablePopupMenuScreen;
    //SetActive
    private ChoiceText ivjActiveText = null;
    private SmoothLabel ivjLabelActive = null;

    private Text ivjOrderNoText = null;
    private int alterOrderKeyCode = 0;

    private PasswordString passwordString;
    private SmoothLabel ivjPasswordLabel = null;
    private Panel ivjPasswordPanel = null;
    private TextFixLength ivjPasswordText = null;
    private int maxLengthPWD = 0;
    public boolean ReviewOrderFixProtocol;

    //New Activate Order
    private SmoothLabel ivjLabelAO = null;
    private TextFixLength ivjAOText = null;
    private Checkbox ivjsaveCheckBox = null;

    private String blockTradeTypeKey = "";
    private boolean keyinsert = false;

    /**
     * A single listener is shared by all child components and dispatches on the event source. Each
     * key press is checked against every field, so a source that matched more than one getter
     * would trigger more than one handler.
     */
    class IvjEventHandler implements FocusListener, KeyListener, MouseListener, ItemListener {
        public void focusGained(FocusEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText())
                connEtoC15(e);
        }

        ;

        public void focusLost(FocusEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText())
                connEtoC16(e);
        }

        ;

        public void keyPressed(KeyEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getSymbolText())
                connEtoC1(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getAccountText())
                connEtoC4(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getSTText())
                connEtoC6(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getQTText())
                connEtoC7(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getEntryText())
                connEtoC8(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getPutTroughText())
                connEtoC9(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getServiceTypeText())
                connEtoC10(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderConfirmGrid())
                connEtoC13(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getConfirmCancleText())
                connEtoC11(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText())
                connEtoC12(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getActiveText())
                connEtoC17(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getPriceText())
                connEtoC3(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderNoText())
                connEtoC5(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getPasswordText())
                connEtoC18(e);
            if (e.getSource() == AOrderConfirmTPanel.this.getSideText())
                connEtoC2(e);
            //New AO
            if (e.getSource() == AOrderConfirmTPanel.this.getAOText())
                connEtoC19(e);

        }

        ;

        public void keyReleased(KeyEvent e) {
        }

        ;

        public void keyTyped(KeyEvent e) {
        }

        ;

        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getsaveCheckBox())
                connEtoC21(e);
        }

        ;

        public void mouseEntered(MouseEvent e) {
        }

        ;

        public void mouseExited(MouseEvent e) {
        }

        ;

        public void mousePressed(MouseEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderConfirmGrid())
                connEtoC14(e);
        }

        ;

        public void mouseReleased(MouseEvent e) {
        }

        ;

        public void itemStateChanged(ItemEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getsaveCheckBox())
                connEtoC20(e);

        }
    }

    /**
     * All component setup happens in initialize(); the fields above must already hold their
     * defaults when it runs, which Java field initialisation guarantees before the constructor
     * body.
     */
    public AOrderConfirmTPanel() {
        initialize();
    }

    /**
     * Filter navigation for the account field: Tab and the arrow keys move between filter fields,
     * and every key, including these, is then passed to filterCommandKeyPressed.
     */
    public void accountText_KeyPressed(KeyEvent keyEvent) {
        {
            switch (keyEvent.getKeyCode()) {
                case 9: {
                    // In mode 'C' Tab is consumed without moving focus, which keeps the user on
                    // the confirmation input.
                    if (mode == 'C') {
                        // Tab does not move focus in mode 'C'
                    } else if (keyEvent.getModifiers() != java.awt.Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName(ACCOUNT));
                    } else
                        requestFocusTF(getPreviousTFName(ACCOUNT));
                    break;
                }
                case 10: // ENTER
                {
                    // accExist is updated only in mode 'N'. A blank or whitespace-only entry
                    // clears it, so later logic treats the account filter as absent.
                    if (getMode() == 'N') {
                        accID = getAccountText().getText();
                        if (accID != null && !accID.trim().equalsIgnoreCase("")) {
                            this.accExist = true;
                        } else
                            this.accExist = false;
                    }
                    break;
                }
                case 37: // VK_LEFT
                    requestFocusTF(getPreviousTFName(ACCOUNT));
                    break;
                case 39: // VK_RIGHT
                    requestFocusTF(getNextTFName(ACCOUNT));
                    break;
            }
            // Runs after navigation so that command keys still work while focus is in a filter
            // field.
            filterCommandKeyPressed(keyEvent);
        }
    }

    /**
     * Same navigation rules as the account field, using FILTER_ACTIVE as this field's position in
     * the filter order.
     */
    public void activeText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case 9: {
                if (mode == 'C') {
                    // Tab does not move focus in mode 'C'
                } else if (keyEvent.getModifiers() != java.awt.Event.SHIFT_MASK) {
                    requestFocusTF(getNextTFName(FILTER_ACTIVE));
                } else
                    requestFocusTF(getPreviousTFName((FILTER_ACTIVE)));
                break;
            }
            case 37: // VK_LEFT
                requestFocusTF(getPreviousTFName(FILTER_ACTIVE));
                break;
            case 39: // VK_RIGHT
                requestFocusTF(getNextTFName(FILTER_ACTIVE));
                break;
        }
        filterCommandKeyPressed(keyEvent);
    }

    /**
     * Same navigation rules, using AO as the field's key in the filter order.
     */
    public void aOText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case 9: // TAB
                if (mode == 'C') {
                    // Tab does not move focus in mode 'C'
                } else if (keyEvent.getModifiers() != java.awt.Event.SHIFT_MASK)
                    requestFocusTF(getNextTFName(AO));
                else
                    requestFocusTF(getPreviousTFName((AO)));
                break;
            case 37: // VK_LEFT
                requestFocusTF(getPreviousTFName(AO));
                break;
            case 39: // VK_RIGHT
                requestFocusTF(getNextTFName(AO));
                break;

        }

        filterCommandKeyPressed(keyEvent);
    }

    /**
     * Sends the approve shortcut for the selected row; the order is stored on the applet first so
     * the approve handler finds it.
     */
    private void approveActionEvent() {
        // Accepts only rows 0 to getNumberOfRow()-1, for example 0..7 with the default of 8 rows
        // per page.
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());

            KeyEvent genEvent = new KeyEvent(this, //source
                    KeyEvent.KEY_PRESSED, //id
                    0L, //when
                    0, //modfiers
                    getKeyCode(STR_APPROVE),                //keyCode
                    ' ');        //keyChar

            getScreen().getApplet().dispatchEvent(genEvent);
        }
    }

    /**
     * Unlike the other dispatchers, this does not call setOrderObject, so the expand handler works
     * from whatever order the applet already holds.
     */
    private void callExpandOrder() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            KeyEvent genEvent = new KeyEvent(this, //source
                    KeyEvent.KEY_PRESSED, //id
                    0L, //when
                    0, //modfiers
                    getKeyCode("Expand"),                //keyCode
                    ' ');        //keyChar

            getScreen().getApplet().dispatchEvent(genEvent);
        }
    }

    /**
     * Dispatches the cancel-same-account shortcut for the selected row; the selected order is set
     * on the applet first so the handler can take its account.
     */
    private void cancelAllAccount() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());
            KeyEvent genEvent = new KeyEvent(this, //source
                    KeyEvent.KEY_PRESSED, //id
                    0L, //when
                    0, //modfiers
                    getKeyCode(STR_CANCEL_SAMEACC),                //keyCode
                    ' ');        //keyChar

            getScreen().getApplet().dispatchEvent(genEvent);
        }
    }

    /**
     * STR_CANCEL_SAMESEC maps to the key name "OrderConfirmT", so the cancel-same-security key
     * code is looked up under that name, not under a name like the others.
     */
    private void cancelAllSec() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());
            KeyEvent genEvent = new KeyEvent(this, //source
                    KeyEvent.KEY_PRESSED, //id
                    0L, //when
                    0, //modfiers
                    getKeyCode(STR_CANCEL_SAMESEC),                //keyCode
                    ' ');        //keyChar

            getScreen().getApplet().dispatchEvent(genEvent);
        }
    }

    public void cancelButton_ActionEvents() {
        // Mode 'N' is the normal filter mode set as the default; 'C' and 'L' route to the
        // confirmation prompt instead of sending a cancel.
        if (getMode() != 'C' && getMode() != 'L') {
            // The row bounds check keeps getOrderData from reading a row outside the visible page;
            // selectedRow starts at -1, so with nothing selected nothing is sent.
            if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
                // The order object must be handed to the applet before the key event is
                // dispatched, because the handler for the synthetic key reads the order from the
                // applet rather than from the event.
                getScreen().getApplet().setOrderObject(getOrderData());

                // A synthetic KEY_PRESSED carrying the configured cancel key code lets the
                // applet's normal shortcut handling run the cancel, the same as if the user had
                // pressed the key.
                KeyEvent genEvent = new KeyEvent(this, //source
                        KeyEvent.KEY_PRESSED, //id
                        0L, //when
                        0, //modfiers
                        getKeyCode(STR_CANCEL),                //keyCode
                        ' ');        //keyChar

                getScreen().getApplet().dispatchEvent(genEvent);
            } else {
                // Shows the error only when no valid row is selected, while the mode is neither
                // 'C' nor 'L'; errorDialog starts null and is not assigned in this code, so
                // requestFocus here relies on it being set elsewhere first.
                InfoDialog.showInfoDialog("Operation Error", showCancelErrorText());
                errorDialog.requestFocus();
            }
        } else {
            // In modes 'C' and 'L' nothing is dispatched: the user is asked to confirm with Y/N,
            // so a second cancel request becomes a confirmation prompt instead of another cancel
            // key event.
            ShowConfirm("Do you want to cancel selected order (Y/N)");
        }
    }
}
