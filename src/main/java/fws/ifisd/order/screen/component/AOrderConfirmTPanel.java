/*
 * Lists one page of confirmed orders in a grid with filter fields beneath it, and runs the
 * request, display and operation flow for them. Enter copies the fields into orderConF through
 * setDataFilter and sends a page request from generateAT1 in message slot 0. update parses the
 * reply into ordersConfirm, paints rows through displayOrderComfirm and, in modes 'C' and 'L',
 * builds row check boxes. Single-row operations hand the order to the applet and dispatch a
 * synthetic key press, while cancels of checked rows or of the whole filter use slots 1 and 2. The
 * paging fields are shared by setPage, nextPage, prevPage, update and generateAT1, and
 * initScreenVariable must run before any of them.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.AlertNeedApprove;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.component.PropertiesScreen;
import fws.ifisd.base.component.ScreenDescription;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.LabelFields;
import fws.ifisd.base.screen.component.OrderStatusPanel;
import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.TradeReportCtrlTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrderStatusTable;
import fws.ifisd.order.data.OrdersConfirm;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.ACe;
import fws.ifisd.order.msg.order_web.ACt;
import fws.ifisd.order.msg.order_web.AT1;
import fws.ifisd.order.msg.order_web.AVe;
import fws.ifisd.order.msg.order_web.Occ;
import fws.ifisd.order.msg.order_web.Oce;
import fws.ifisd.order.msg.order_web.Oct;
import fws.ifisd.order.msg.order_web.Ocv;
import fws.ifisd.order.msg.order_web.Oet;
import fws.ifisd.order.msg.order_web.Oev;
import fws.ifisd.order.msg.order_web.Oqt;
import fws.ifisd.order.msg.order_web.Oqv;
import fws.ifisd.order.msg.order_web.Ort;
import fws.ifisd.order.msg.order_web.Ost;
import fws.ifisd.order.msg.order_web.RCe;
import fws.ifisd.order.msg.order_web.RCt;
import fws.ifisd.order.msg.order_web.RT1;
import fws.ifisd.order.msg.order_web.RVe;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
    /**
     * Created on the first call to getOrderConfirmGrid. Every other method reaches the grid
     * through that getter, so its configuration is in place before any use.
     */
    private ScsGrid ivjOrderConfirmGrid = null;
    /**
     * Right-click menu. initScreenVariable adds it to this panel unless disablePopupMenuScreen is
     * set, and orderConfirmGrid_MousePressed fills it with the selected order before showing it.
     */
    private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
    private Label ivjCancelPageConfirmLabel = null;
    private Panel ivjCancelPageConfirmPanel = null;
    private TextField ivjCancelPageConfirmText = null;
    /**
     * Rows per page. It is sent as the item count of each request and used as the grid's row
     * count. setNumberOfRow keeps it between 1 and 30, and manageParameters replaces the starting
     * 8 with the "RowsCount" parameter.
     */
    private int numberOfRow = 8;
    /**
     * Last symbol accepted by setSecSymbol. A repeated symbol, as judged by Compare.symbolEquals,
     * is skipped so no duplicate request goes out. clear() resets it to null.
     */
    private String secSymbol = null;
    /**
     * Side filter as sent in requests: ' ' for all, or 'B', 'S' or 'E'. setSide turns the field
     * letter 'L' into 'B', so the field text "LONG" ends up here as 'B'.
     */
    private char side = ' ';
    /**
     * One-based page number sent with each request. update overwrites it with the page in the
     * reply and turns 0 into 1.
     */
    private int page = 1;
    /**
     * Last page number from the reply. nextPage moves forward only while page is below it.
     */
    private int pageCount = 0;
    /**
     * -1 means no row is selected; every action dispatcher checks that the value is in range
     * before using it.
     *
     * -1 means no row is selected.
     */
    private int selectedRow = -1;
    /**
     * Orders of the page on screen. update replaces the array with the reply, and setPage, setSide
     * and setAccID_Old replace it with an empty array.
     */
    private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];

    private SmoothLabel ivjLabelSide = null;
    private SmoothLabel ivjLabelSymbol = null;
    /**
     * Sets the text and colour for one cell at a time: displayOrderComfirm sets a colour mode and
     * a text per column, then calls displayField. It is created in initScreenVariable from the
     * applet schema, and update calls setSec before each row.
     */
    private DPCompare compare;
    /**
     * Single listener instance that initConnections attaches to every filter field, the grid, the
     * confirm fields and the save check box.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Active column layout, each entry written as "type,width,alignment,header". The type before
     * the first comma matches the names displayOrderComfirm branches on, ignoring case, so a new
     * entry shows data only if its type has a branch there.
     */
    private String[] columnSettings = {"OrderNumber,64,L,ORDER#", "Side,35,L,SIDE", "Symbol,200,L,INSTRUMENT", "CounterParty,80,C,CPM", "OrderVolume,56,R,QTY", "OrderPrice,56,R,PRICE", "TotalMatch,56,R,MATCHED", "Unmatch,66,R,UNMATCH", "PublishVolume,56,R,PUBLISH", "Account,80,L,ACCOUNT", "Status,40,L,ST", "Quote,9,C,Q"
            , "OrderType,10,C,OT", "ServiceType,10,C,S", "MarketOrderNumber,150,L,Mkt.Ord#"};

    /**
     * Full list offered through getColumnSettingAll for column selection. Entries use the same
     * "type,width,alignment,header" form, though some leave out the header or width, and
     * "StopConFlag" appears twice with different headers.
     */
    private String[] columnSettingAll = {"OrderNumber,64,L,ORDER#", "OrderFlag,15,R,", "Side,35,L,SIDE", "Symbol,200,L,INSTRUMENT", "OrderVolume,56,R,QTY", "OrderPrice,56,R,PRICE", "TotalMatch,56,R,MATCHED", "Unmatch,66,R,UNMATCH", "PublishVolume,56,R,PUBLISH", "Account,80,L,ACCOUNT", "Status,40,L,ST", "KEY,40,L,KEY", "Quote,9,C,Q"
            , "OrderType,10,C,OT", "ServiceType,10,C,S", "MarketOrderNumber,150,L,Mkt.Ord#", "Condition,30,C,CON.", "StopConFlag,40,C,STOP", "StopConFlag,50,C,ACSTOP", "ValidDate,60,C,DATE", "Time,60,C,TIME", "Session,60,L,SESSION", "PutThroughFlag,9", "AcctType,10,L,PC", "OrderStatus",
            "TTF,10,C,TT", "Entry,40,C,ENTRY", "OrderTime,60,C", "MatchPrice,56,L", "BrokerID,40,C,BK#", "BrokerOrderNumber,60,C,BK.ORD#", "Reason,85,C,REASON", "Active,50,C,ACTIVE", "TchAccount,100,R,TCH-ACCOUNT", "CounterParty,80,C,CPM", "ClearingDate,80,C,CL.DATE", "TradingDate,80,C,TRD.DATE"};

    /**
     * Set to columnSettings at the end of initScreenVariable. setColumnSettingDefault replaces it
     * together with columnSettings.
     */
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
    /**
     * Filter sent with every page request. setDataFilter copies the visible field values into it
     * and generateAT1 reads it. setAccID, setSecSymbol and setTraderID also write single fields
     * into it directly.
     */
    private OrdersConfirmT orderConF = null;
  // check boxes for each line
    private CheckBoxPanel[] CheckBox;

    /**
     * Header cell above the check box column. Its width minus 5 becomes the width of each row
     * check box built in getCheckBoxItem.
     */
    private Panel ivjCheckBoxHeader = null;
    /**
     * Column beside the grid that holds the per-row check boxes or label fields. resize gives it a
     * width only in mode 'C'.
     */
    private Panel ivjCheckBoxGrid = null;
    /**
     * When false, rows get check boxes or label fields and setDynamic disables the grid. When
     * true, those per-row controls and the letter commands in handleKeyPressed are skipped.
     */
    private boolean dynamic;
    /**
     * Set by the Tab branches of handleKeyPressed. true sends one cancel-all or activate-all
     * message built from the filter; false sends one message per checked row.
     */
    private boolean allCancle = false;
    /**
     * Whether the filter row is shown. resize adds the label panel height when it is set, and
     * requestFocus sends focus straight to the grid only while it is false.
     */
    private boolean showFilter;
    private SmoothLabel ivjLabelPutTrough = null;
    private ChoicePanel ivjPutTroughText = null;
    /**
     * Put-through filter: ' ' for any, or '0' to '3' from the choice index in
     * putTroughText_KeyPressed. While it is '3', requestFocus does nothing and Enter in mode 'N'
     * sends no request.
     */
    private char putTrough = ' ';
    /**
     * setDataFilter sets it true. From then on setSecSymbol, setTraderID, setAccID_Old and the
     * body of setAccID leave the filter alone. Only setFlagSendMsg and setDataFilter write it.
     */
    private boolean flagSendMsg = false;
    /**
     * Mode letter that selects behaviour. 'C' and 'L' use check boxes; 'N' remembers the typed
     * account and allows Insert; 'S', 'O', 'T' and 'B' use per-row label fields. 'B' also forces
     * status "CAO" in requests.
     */
    private char mode = 'N';
    /**
     * Request number sent with pages after the first. update sets it to 0 on page 1 and to
     * prevRequestNo on later pages. nextPage and prevPage set it before calling setPage.
     */
    private int requestNo = 0;
    /**
     * Direction flag sent with each request. nextPage and update set it to 1; prevPage sets 0 when
     * stepping back to a page after the first.
     */
    private int requestFlag = 1;
    private int nextRequestNo = 0; //for next page -><-
    private int prevRequestNo = 0; //for prev page <--
    /**
     * Filter values as last applied, written by initialOldData, setAccID, setSecSymbol and the
     * Enter path. compareData checks orderConF against it, and showOldValue restores the fields
     * from it.
     */
    private OrdersConfirmT oldOrderConF = null;
    /**
     * Number of orders in the last reply. It bounds the row loop in update, the check box count,
     * mouse row clamping and selection.
     */
    private int dataCount = 0;
    /**
     * Created in initScreenVariable. The error paths call requestFocus on it after
     * InfoDialog.showInfoDialog.
     */
    private InfoDialog errorDialog = null;
    public static final int _CHECKBOX_GRID_WIDTH = 20;
    /**
     * Entries are "filterKey,label". FillterSettingsCount is 9 while this array holds 10 entries,
     * so code that loops by the count will not reach the last one.
     *
     * Each entry is "display name,column key". getFillterName relies on the comma.
     *
     * Each entry is "filter name,column key"; the filter name is what setDataFilter and
     * setEnableTextCM match against, ignoring case.
     */
    private String[] FillterSetttings = {"Symbol,STOCK", "Side,SIDE", "Price,PRICE", "Account,ACCOUNT", "Order#,ORDER#", "Status,ST", "Quote,QT", "Entry,ENTRY", "Puttrough,VT", "ServiceType,SV"};
    /**
     * Maps each filter name to its label text and is filled by manageFilterSetting from
     * FillterSetttings. For example, "Symbol,STOCK" gives the Symbol label the text "STOCK".
     */
    private Properties FillterData = new Properties();
    /**
     * Filter names the key handlers use to find their own place in FillterSetttings for focus
     * navigation.
     */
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
    /**
     * Screen-name fragment for getKeyCode. initScreenVariable resolves the after-close change key
     * from it.
     */
    private static final String STR_CHGATC = "ChangeOrderAfterClose";
    /**
     * Filter name for ActiveText. The field takes part in focus navigation only when
     * FillterSetttings holds an "Active" entry, which the default list does not.
     */
    private static final String FILTER_ACTIVE = "Active";

    /**
     * Filter name for AOText. As with "Active", navigation finds it only when FillterSetttings has
     * an "AO" entry.
     */
    private static final String AO = "AO";

    /**
     * When false, setSelectedRow forces -1, handleKeyPressed ignores the operation keys and clicks
     * on the grid select nothing.
     */
    private boolean doOperation = true;

    /**
     * Entry filter given to setTraderID; null becomes "".
     */
    private String traderID = null;

  // labels for each line
    public LabelFields[] LabelField;
    /**
     * Letters that a label field cycles through with Left and Right, and that the letter commands
     * in handleKeyPressed accept. checkMode falls back to DefaultOperation when any entry is not
     * in that list.
     */
    private String[] operationSettings = {"C", "H", "X", "P"};

    /**
     * Text decodeReason returns for a buy order with status "R". getOVER_CREDIT returns the same
     * literal.
     */
    private static final String OVER_CREDIT = "Over Credit";
    private static final String OVER_SHORT = "Over Short";
  // CM : Operation
    private static final String[] DefaultOperation = {"C", "X", "P", "H", "G", "I", "A", "D"};
	// key codes for the mapped function keys
    private int CancelKeyCode = 0;
    /**
     * Key codes filled in initScreenVariable by getKeyCode. Each holds 0 when the applet has no
     * valid input keys and -1 when the lookup throws. handleKeyPressed compares incoming key codes
     * against them.
     */
    private int ActiveKeyCode = 0;
    private int ChangePriceKeyCode = 0;
    private int ChangeAccKeyCode = 0;
    private int cancelSameAccKeyCode = 0;
    private int cancelSameSecKeyCode = 0;
    private int ChangeATCkeyCode = 0;

    /**
     * Screen-name fragments passed to getKeyCode. The match uses indexOf, so any screen whose name
     * contains the fragment qualifies.
     */
    private static final String STR_CANCEL = "CancelOrder";
    private static final String STR_ACTIVE = "ActiveOrder";
    private static final String STR_CHGPRICE = "ChangePrice";
    private static final String STR_CHGACC = "ChangeAcc";
    /**
     * The same-security cancel key is found through screens whose name contains "OrderConfirmT".
     */
    private static final String STR_CANCEL_SAMESEC = "OrderConfirmT";
    private static final String STR_CANCEL_SAMEACC = "CancelSameAcc";

    /**
     * Fragments for the approval keys. inquireActionEvent, approveActionEvent and
     * disAppActionEvent dispatch the codes found for them.
     */
    private static final String STR_INQUIRE = "ApproveInfo";
    private static final String STR_APPROVE = "ApproveConfirm";
    private static final String STR_DISAPPROVE = "DisapproveConfirm";
    private static final String STR_ALTER_ORDER = "AlterOrder";

    /**
     * Resolved in initScreenVariable from the approve, disapprove and inquire fragments.
     */
    private int approveKeyCode = 0;
    private int disApproveKeyCode = 0;
    private int inquireKeyCode = 0;

    private static final int FillterSettingsCount = 9;

    /**
     * Status value generateAT1 sends in modes 'C' and 'L' when functionMode is 0. generateAT1
     * writes the literal rather than this constant.
     */
    private static final String CAN_CANCEL_ORDER_FLAG = "CCO";
    /**
     * Status value generateAT1 sends in mode 'B', also written there as a literal.
     */
    private static final String CAN_APPROVE_ORDER_FLAG = "CAO";

    /**
     * Window style from the "WindowStyle" parameter. Values above 0 become the grid header effect
     * in initScreenVariable.
     */
    private int winStyle = -1;

    /**
     * Selects the after-close variants: ACe and ACt requests, Oce and Occ cancels, RCe and RCt
     * replies, and the TITLE6 header colours. It also lets checkCancelEnable allow cancel whatever
     * the market code and status.
     */
    private boolean afterCloseFlag = false;
    /**
     * Set when paging starts and cleared in update once a selection is reapplied.
     */
    private boolean changePageFlag = false;
    /**
     * Set by setAccID after it sends the expanded request. While it is false, setAccID resets the
     * selection and disables the grid. resetMessage clears it.
     */
    private boolean ExpandFlag = false;

    /**
     * Rows shown while the filter is visible. manageParameters sets it to RowsCount minus 2, and
     * setAccID and sendMessage use tmp + 2 when the filter is hidden. Example: RowsCount 10 gives
     * tmp 8 and 10 rows when expanded.
     */
    public int tmp;

    /**
     * When set, Enter hides the filter after sending, and setAccID shows it again through
     * createFillter.
     */
    private boolean hidePanel = false;

    /**
     * Passed to sendMessage(boolean); true makes the request use tmp rows.
     */
    public boolean isFirstPage = false;
    /**
     * When set, setAccID always sends the request and selects row 0 without hiding the filter.
     */
    public boolean CanUseOptionHideFilter = false;

    private Label TmpAccNameLabel = null;
    /**
     * Name cell supplied by setTmpAccNameGrid. Cell (0,0) receives the account name after Enter,
     * or is blanked by setAccID.
     */
    private ScsGrid TmpAccNameGrid = null;
    /**
     * Account name shown in TmpAccNameGrid. It is "" when no account or an invalid one was typed.
     */
    private String accName = null;
    private String oldAccIDTxtF = null;
    /**
     * Account typed at the last Enter, padded by OrderControlFunction.accountPadding. setAccID
     * puts it back into the filter when an expanded order returns, and resetMessage derives
     * accExist from it.
     */
    private String tmpAccId = null;
    private boolean keyBS = false;

    /**
     * Result of checkCancelEnable for the selected row, read by isCancel and isActive.
     */
    private boolean canCancel = false;
    /**
     * Set by cancleOrderChoiceSelected. When it is 1 and nextRequestNo is 0, generateAT1 sets
     * requestFlag to 0.
     */
    private int pageCancel = 0;
    /**
     * nextPage sets it to 1 and update sets it back to 0. When a later page comes back empty, the
     * value 1 makes update step back with prevRequestNo instead of calling prevPage.
     */
    private int nextPage = 0;

    /**
     * setSelectedRow moves focus only when this is set. Enter sets it before selecting row 0;
     * operation keys and unrecognised keys clear it.
     */
    private boolean canReqFocus = false;

    // expand flag for expand order screen
  /**
   * expanding flag; when not set, chkPage resets the page to 1
   */
    private boolean xpand_flag = false;
    /**
     * Quote text before the last key. qTText_KeyPressed restores it when a disallowed character is
     * typed.
     */
    private String pre_quote = null;

    /**
     * True when the account field held text at the last Enter in mode 'N'. setAccID then restores
     * that account instead of clearing the field.
     */
    private boolean accExist = false;
    /**
     * Set by Insert in mode 'N' and cleared by other keys.
     */
    private boolean isInsert = false;
    /**
     * Default answer ShowConfirm puts into the confirm field. It is read from the "ConfirmKey"
     * parameter only in mode 'C'.
     */
    private String ConfirmKey = null;
    /**
     * From "NoAccountFilter". When set, trader requests go out with an empty account.
     */
    private boolean noAccountFilter = false;

    private SmoothLabel ivjLabelSV = null;
    /**
     * Service type filter field. It is shown only with ServiceTypeFilter, and its letter is sent
     * as the service type filter.
     */
    private TextFixLength ivjServiceTypeText = null;

    /**
     * From "UseCrossServiceType". When false, requests and cancel-all messages in mode 'C' with a
     * blank service type send "D".
     */
    private boolean useCrossServiceType = false;
    /**
     * From "ServiceTypeFilter". It shows the service type field and lets manageFilterSetting
     * reserve space for it.
     */
    private boolean ServiceTypeFilter;
    /**
     * From "SpecificOrderNumberFilter". When false, a typed order number is sent as the request
     * number instead of the order number.
     */
    private boolean SpecificOrderNumberFilter = true;

    /**
     * Set true after update draws a reply. Enter in mode 'C' clears it when the filter changed,
     * and sends a new request only while it is false.
     */
    private boolean validUpdate;
    /**
     * From "HideCheckBox". It hides check boxes and stops Up and Down from moving between rows.
     */
    private boolean HideCheckBox;
    /**
     * From "Offer_Publish_Style". The PublishVolume column then shows the offer publish volume.
     */
    private boolean Offer_Publish_Style = false;
    /**
     * From "SaveInputTypeValue". When set, setAccID keeps the given account in the field even if
     * none was typed.
     */
    private boolean hasSaveInputTypeValue = false;
    /**
     * From "ShowExeColorBySellColor". It is passed to compare.compareD2 for every side-coloured
     * cell.
     */
    private boolean ShowExeColorBySellColor;
    /**
     * Last value given to AlertNeedApprove, so generateSound and resetMessage call setAlert only
     * when the value changes.
     */
    private boolean AlertApproved;
    /**
     * From "CancelPageByTab". Tab then opens the cancel-page prompt instead of the cancel-all
     * prompt.
     */
    private boolean pCancelPageByTab;
    /**
     * From "CancelPageDefault". It pre-fills "Y" in the cancel-page field and lets Enter confirm.
     */
    private boolean pCancelPageDefault;
    /**
     * Enter sends the filter only while this is set. getFilter_requestFocus sets it and the
     * operation keys clear it.
     */
    private boolean pAllowFilter;

    /**
     * True when the last reply had rows. Operation keys act at once only then; otherwise they wait
     * in pLastWaitSubKey.
     */
    private boolean enableSubKey = false;
    /**
     * Operation key pressed before data arrived. update replays it once, and any key other than
     * Enter drops it.
     */
    private KeyEvent pLastWaitSubKey;

    /**
     * Y/N answer field for the cancel or activate prompt. Its key presses go to
     * confirmCancleText_KeyPressed.
     */
    private TextField ivjConfirmCancleText = null;
    private Label ivjLabelConfirmCancle = null;

    /**
     * Values of functionMode, read from the "FunctionMode" parameter: 0 builds cancel messages, 1
     * builds activation messages, 2 sends nothing.
     */
    private static final int CANCEL = 0;
    private static final int ACTIVE = 1;
    private static final int INACTIVE = 2;

  // selects which cancel messages are sent; 2 means cancelling is inactive
    // 0 = cancellation, 1 = activation
    private int functionMode = CANCEL;

    /**
     * When set and the grid is wider than the panel, resize lets the grid scroll sideways.
     */
    private boolean allowGridMove;
    /**
     * When set, no popup menu is added or shown.
     */
    private boolean disablePopupMenuScreen;
    //SetActive
    private ChoiceText ivjActiveText = null;
    private SmoothLabel ivjLabelActive = null;

    /**
     * Order number filter. setDataFilter reads it either as an order number or as a 17-character
     * market order id.
     */
    private Text ivjOrderNoText = null;
    /**
     * Key code for "AlterOrder"; handleKeyPressed treats it like the change account key.
     */
    private int alterOrderKeyCode = 0;

    /**
     * Encrypts the investor PIN for Ocv, Oev and Oqv. It is created in initialize.
     */
    private PasswordString passwordString;
    private SmoothLabel ivjPasswordLabel = null;
    private Panel ivjPasswordPanel = null;
    private TextFixLength ivjPasswordText = null;
    /**
     * From "MaxLengthPWD". When above 0 it replaces the password field's length of 10.
     */
    private int maxLengthPWD = 0;
    /**
     * When set, Enter on a row whose status starts with "U" sends an Ort message for that row.
     */
    public boolean ReviewOrderFixProtocol;

    //New Activate Order
    private SmoothLabel ivjLabelAO = null;
    private TextFixLength ivjAOText = null;
    /**
     * "SAVE PIN" check box. Its item and click events update the investor's savePin flag and
     * stored PIN.
     */
    private Checkbox ivjsaveCheckBox = null;

    /**
     * From "BlockTradeTypeKey". It holds one key, or a comma-separated list, searched for in each
     * order's block trade description.
     */
    private String blockTradeTypeKey = "";
    private boolean keyinsert = false;

    /**
     * Routes each AWT event by source component to its connEtoC wrapper. The wrapper calls the
     * matching handler and passes any Throwable to handleException.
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

        /**
         * Each source is compared separately. Because the components are distinct, one key press
         * reaches one handler; the grid's key presses go to orderConfirmGrid_KeyPressed.
         */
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

        /**
         * Mouse presses on the grid go to orderConfirmGrid_MousePressed through connEtoC14.
         */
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
     * Builds and wires the components. Screen data, colours and key codes are set later by
     * initScreenVariable.
     */
    public AOrderConfirmTPanel() {
        initialize();
    }

    /**
     * Focus moves in the order of FillterSetttings. In mode 'C', Tab is left to handleKeyPressed,
     * where it starts the cancel prompts.
     */
    public void accountText_KeyPressed(KeyEvent keyEvent) {
        {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.VK_TAB: {
                    if (mode == 'C') {
                        // Tab does not move focus in mode 'C'
                    } else if (keyEvent.getModifiers() != java.awt.Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName(ACCOUNT));
                    } else
                        requestFocusTF(getPreviousTFName(ACCOUNT));
                    break;
                }
                case KeyEvent.VK_ENTER: // ENTER
                {
                    // Records whether an account was typed, so setAccID can restore it after the
                    // reply.
                    if (getMode() == 'N') {
                        accID = getAccountText().getText();
                        if (accID != null && !accID.trim().equalsIgnoreCase("")) {
                            this.accExist = true;
                        } else
                            this.accExist = false;
                    }
                    break;
                }
                case KeyEvent.VK_LEFT: // VK_LEFT
                    requestFocusTF(getPreviousTFName(ACCOUNT));
                    break;
                case KeyEvent.VK_RIGHT: // VK_RIGHT
                    requestFocusTF(getNextTFName(ACCOUNT));
                    break;
            }
            // Up and Down still move the grid selection in mode 'C' while this field has focus.
            filterCommandKeyPressed(keyEvent);
        }
    }

    /**
     * Same navigation as the other filter fields, keyed on the "Active" filter name.
     */
    public void activeText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: {
                if (mode == 'C') {
                    // Tab does not move focus in mode 'C'
                } else if (keyEvent.getModifiers() != java.awt.Event.SHIFT_MASK) {
                    requestFocusTF(getNextTFName(FILTER_ACTIVE));
                } else
                    requestFocusTF(getPreviousTFName((FILTER_ACTIVE)));
                break;
            }
            case KeyEvent.VK_LEFT: // VK_LEFT
                requestFocusTF(getPreviousTFName(FILTER_ACTIVE));
                break;
            case KeyEvent.VK_RIGHT: // VK_RIGHT
                requestFocusTF(getNextTFName(FILTER_ACTIVE));
                break;
        }
        filterCommandKeyPressed(keyEvent);
    }

    /**
     * Same navigation keyed on "AO". getNextTFName returns null when FillterSetttings has no "AO"
     * entry.
     */
    public void aOText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: // TAB
                if (mode == 'C') {
                    // Tab does not move focus in mode 'C'
                } else if (keyEvent.getModifiers() != java.awt.Event.SHIFT_MASK)
                    requestFocusTF(getNextTFName(AO));
                else
                    requestFocusTF(getPreviousTFName((AO)));
                break;
            case KeyEvent.VK_LEFT: // VK_LEFT
                requestFocusTF(getPreviousTFName(AO));
                break;
            case KeyEvent.VK_RIGHT: // VK_RIGHT
                requestFocusTF(getNextTFName(AO));
                break;

        }

        filterCommandKeyPressed(keyEvent);
    }

    /**
     * Works like the other single-row operations. The selected order goes to the applet first,
     * then a KEY_PRESSED event with the key code mapped to "ApproveConfirm" is dispatched, so the
     * applet handles it as if that key were pressed. Nothing happens without a selected row.
     */
    private void approveActionEvent() {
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
     * Dispatches the key mapped to "Expand". Unlike the other operations it does not set the
     * applet's order object first.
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
     * Dispatches the key mapped to "CancelSameAcc" for the selected order.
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
     * Dispatches the key mapped to "OrderConfirmT" for the selected order.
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

    /**
     * Outside modes 'C' and 'L', the selected row is forwarded through the cancel key, or the text
     * from showCancelErrorText is shown when no row is selected. In those two modes the check box
     * prompt is shown instead.
     */
    public void cancelButton_ActionEvents() {
        if (getMode() != 'C' && getMode() != 'L') {
            if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
                getScreen().getApplet().setOrderObject(getOrderData());

                KeyEvent genEvent = new KeyEvent(this, //source
                        KeyEvent.KEY_PRESSED, //id
                        0L, //when
                        0, //modfiers
                        getKeyCode(STR_CANCEL),                //keyCode
                        ' ');        //keyChar

                getScreen().getApplet().dispatchEvent(genEvent);
            } else {
                InfoDialog.showInfoDialog("Operation Error", showCancelErrorText());
                errorDialog.requestFocus();
            }
        } else {
            ShowConfirm("Do you want to cancel selected order (Y/N)");
        }
    }

    /*
     * Order confirmation panel. Covers the cancel, change account and change price
     * actions, their enable checks, and the filter and field-clearing helpers.
     */

  private void cancelOrderPage() {
    int j = 0;
    // Cancels or activates every order on the page, last row first, with the current user's
    // password. Each message goes through slot 1 of the three slots set by setMessageListSize(3).
    for (int i = getDataCount() - 1; i >= 0; i--) {
      OrdersConfirmT order = getOrderConfirm(i);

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

  /**
   * Shows the cancel-page prompt with the default answer selected, so one key replaces it.
   */
  public void cancelPageConfirmText_FocusGained(FocusEvent focusEvent) {
    getCancelPageConfirmText().setText(pCancelPageDefault ? "Y" : "N");
    getCancelPageConfirmText().setSelectionStart(0);
    getCancelPageConfirmText().setSelectionEnd(1);
    getCancelPageConfirmPanel().setVisible(true);
  }

  /**
   * Hiding on focus loss means any move away from the field dismisses the prompt.
   */
  public void cancelPageConfirmText_FocusLost(FocusEvent focusEvent) {
    getCancelPageConfirmPanel().setVisible(false);
  }

  /**
   * Focus goes back to the grid first, which hides the prompt through the focus-lost handler. Only
   * 'Y', or Enter when the default is yes, then cancels the page.
   */
  public void cancelPageConfirmText_KeyPressed(KeyEvent keyEvent) {
    getOrderConfirmGrid().requestFocus();
    char key = keyEvent.getKeyChar();
    // 'Y' confirms; Enter confirms when the default answer is yes
    if (key == 'y' || key == 'Y' ||
        (pCancelPageDefault && keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
      cancelOrderPage();
    }
  }

  /**
   * Sends one cancel-all or activate-all message built from the current filter through slot 2,
   * then unchecks every box. setDataFilter runs first so orderConF matches the fields on screen.
   */
  private void cancleOrderAll() {
    User user = (getScreen().getApplet()).getMsgM().getCurrentUser();
    int i;
    setDataFilter();
    switch (functionMode) {
      case 0:
        if (user.getUserType() == 'T') {
          changeMessage(2, generateOet(orderConF));
        } else {
          // An investor without a saved, non-blank PIN has the typed PIN stored before the message
          // is built, because generateOev reads either the password field or the stored PIN.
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
    // Unchecking after sending lets the next update redraw, since update is skipped while any box
    // is checked.
    for (i = 0; CheckBox != null && i < CheckBox.length; i++) {
      if (getCheckBox()[i].getState()) {
        getCheckBox()[i].setState(false);
      }
    }
  }

  /**
   * Sends one message per checked row, starting from the last, and unchecks each box as it goes.
   * The messages go through slot 1.
   */
  private void cancleOrderChoiceSelected() {
    int i, j = 0;
    OrdersConfirmT orderCancle;
    if (CheckBox != null) {

      for (i = CheckBox.length - 1; i >= 0; i--) {
        if (CheckBox[i].getState()) {
          j++;
          orderCancle = getOrderConfirm(i);

          switch (functionMode) {
            case 0:
              User user = (getScreen().getApplet()).getMsgM().
                  getCurrentUser();
              if (user.getUserType() == 'T') {
                changeMessage(1, generateOct(orderCancle.
                    getOrderNo(), user.getPwd()));
              }
              else {
                // Same PIN rule as cancleOrderAll: the typed PIN is stored when no non-blank PIN
                // is saved.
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

            // Activation uses Ost with the user's password for both user types. For investors the
            // typed PIN is stored after the message is built.
            case 1:
              User user1 = (getScreen().getApplet()).getMsgM().
                  getCurrentUser();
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

  /**
   * Decides canCancel for the selected row. In non-dynamic fisbrk style, any user allowed to key
   * orders can cancel. Otherwise the security must not be halted, the market code must not be 'C'
   * or 'K', and the order status must pass the style's letter check; the after-close flag alone
   * also allows it.
   */
  private void checkCancelEnable() {
    boolean haveOrderST = false;

    boolean enable = false;
    if (!isDynamic() && isFisbrkStyle() &&
        (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone()) != 'N') {
      setCanCancel(true);
      return;
    }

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
          if (SecurityFunction.checkHaltFlag(sec, true) !=
              OrderErrorMsg.NO_ERR) {
            enable = false;
            break;
          }
          MarketStatus MarketST = sec.getMkstatus();
          String OrderST = ord.getStatus();

          // Spaces are skipped. In fisbrk style, 'P' allows at once, 'M', 'D', 'R' or 'X' refuse
          // at once, and other letters allow unless a later letter refuses. In fisstdx style the
          // first non-space letter decides, and anything but 'C' allows. Example: fisbrk status "O
          // M" stops at 'M' and refuses.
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
          // && binds tighter than ||, so the after-close flag alone enables cancel, whatever the
          // market code or status.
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
    // With the filter hidden, a user whose key order zone is 'N' gets a notice instead of a cancel
    // option.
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
    // This check runs only when the screen is dynamic or not in fisbrk style, and not after close.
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
    // Same gate as the account check. The market code must not be 'I', 'C', 'K' or 'H', and the
    // status must pass the style's letter check.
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
    // The key char is compared with VK_PERIOD, whose value equals '.', so a typed period passes
    // along with digits.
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
    // Used by the quote and confirm fields; anything this rejects makes them beep and consume the
    // key.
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

  /**
   * Applies filter visibility and grid enabling, then makes sure operationSettings holds only
   * known letters.
   */
  public void checkMode(boolean showfilter, boolean doOperate) {
    setEnableTextCM(showfilter, doOperate);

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
    // A blank account counts as valid. In mode 'C' the trader's invalid-account dialog is turned
    // off around the check.
    if (account == null || account.trim().equals("")) {
      return true;
    }

    boolean valid = false;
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

  /**
   * Every entry must equal one of DefaultOperation, ignoring case. Example: {"c","H"} passes,
   * {"C","Z"} fails at "Z", and an empty array passes.
   */
  private boolean checkValidOperation(String[] operation) {
    boolean result = true;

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

  /**
   * The page resets to 1 unless an expand or Insert set xpand_flag.
   */
  public void chkPage() {
    if (! (xpand_flag)) {
      page = 1;
    }
  }

  /**
   * Clears the grid, the selected symbol and the data count.
   */
  @Override
  public void clear() {
    // Forgetting the symbol means the next setSecSymbol with the same symbol is not skipped.
    clearPanel();
    secSymbol = null;
    setDataCount(0);
  }

  /**
   * This method is to clear all check box
   */
  public void clearCheckBox() {
    // Takes the per-row controls off the side column. The array itself stays, so CheckBox keeps
    // referring to the removed boxes until getCheckBoxItem replaces it.
    if (! (isDynamic())) {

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
    // Enabling the grid here lets rows be picked once the filter is gone; the panel background
    // turns black.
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

    // setSide('A') leaves side as ' '. If side held another value, this also calls setPage(1),
    // which sends a request when the page was not 1.
    orderConF.setSecSymbol("");

    setSide('A');
    orderConF.setSide(side);

    orderConF.setOrderPrice("");
    orderConF.setAccID("");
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
    // Painting is off while every cell is cleared, and one repaint follows.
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
    // Unchecks boxes without removing them. Only non-dynamic modes 'C' and 'L' have them.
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
    // Side goes back to the first list entry "ALL", the put-through choice to index 0 with
    // putTrough ' ', and ActiveText to " ".
    getSymbolText().setText("");
    getPriceText().setText("");
    getAccountText().setText("");
    getOrderNoText().setText("");
    getSTText().setText("");
    getQTText().setText("");
    getEntryText().setText("");
    getSideText().setText(getSideText().getStringList()[0]);
    getPutTroughText().setSelectedChoiceIndex(0);
    setPutTrough(' ');
    getServiceTypeText().setText("");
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
    // Callers paint the cell orange when this returns true. Example: status code 4 with market
    // order number "a" gives true; status 4 with a blank number gives false.
    if (statusCode == 4) {
       
        if( !StringUtils.blank(mktOrderNo) ){
            return true;
        }

    }
    return false;
  }

  /**
   * Forwards the selected order through the key mapped to "ChangeAcc". Without a selection, the
   * reason from showChangeAccountErrorText is shown.
   */
  public void changeAccButton_ActionEvents() {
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

  /**
   * Same as the account change, using "ChangePrice" and showChangePriceErrorText.
   */
  public void changePriceButton_ActionEvents() {
    if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
      getScreen().getApplet().setOrderObject(getOrderData());
      KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                                       getKeyCode("ChangePrice"), ' ');
      getScreen().getApplet().dispatchEvent(genEvent);
    }
    else {
      InfoDialog.showInfoDialog("Operation Error", showChangePriceErrorText());
      errorDialog.requestFocus();
    }
  }

	/**
	 * True when every filter field of orderConF equals oldOrderConF, with strings compared
	 * ignoring case.
	 */
	private boolean compareData(){
		boolean result = false;
	 
		if(Compare.equalsIgnoreCase(orderConF.getSecSymbol(),oldOrderConF.getSecSymbol())
				&&(orderConF.getSide()==oldOrderConF.getSide())
				&& Compare.equalsIgnoreCase(orderConF.getOrderPrice(),oldOrderConF.getOrderPrice())
				&& Compare.equalsIgnoreCase(orderConF.getAccID(),oldOrderConF.getAccID())
				&&(orderConF.getOrderNo()==oldOrderConF.getOrderNo())
				&& Compare.equalsIgnoreCase(orderConF.getMktOrder(),oldOrderConF.getMktOrder())
				&& Compare.equalsIgnoreCase(orderConF.getStatus(),oldOrderConF.getStatus())
				&&(orderConF.getQuote()==oldOrderConF.getQuote())
				&& Compare.equalsIgnoreCase(orderConF.getEnterID(),oldOrderConF.getEnterID())
				&&(orderConF.getPutTrough()==oldOrderConF.getPutTrough())){
			result = true;
		}
	 
		return result ;
	}
/**
 * Only Y or N can be typed, and each replaces the field in upper case. Enter with Y sends at once
 * for traders, while investors first get the PIN panel. Any other answer unchecks the boxes and
 * returns to the filter. Arrow keys and Tab dismiss the prompt.
 */
public void confirmCancleText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    if(checkKeyLetter(keyEvent))
    {
        // Letters are consumed here, so the field never holds more than the one answer letter.
        if(Character.isLetter(keyEvent.getKeyChar())) {
            if(( keyEvent.getKeyChar()=='Y')||( keyEvent.getKeyChar()=='y')||( keyEvent.getKeyChar()=='N')||( keyEvent.getKeyChar()=='n')) {
                getConfirmCancleText().setText((keyEvent.getKeyChar()+"").toUpperCase());
                getConfirmCancleText().setSelectionStart(0);
                getConfirmCancleText().setSelectionEnd(5);
            }else {
                Toolkit.getDefaultToolkit().beep();
            }
            keyEvent.consume();
        }
        else if(keyEvent.getKeyCode()==KeyEvent.VK_ENTER) {
                if (Compare.equalsIgnoreCase(getConfirmCancleText().getText(),"Y")||Compare.equalsIgnoreCase(getConfirmCancleText().getText(),"y")) {
                    // Investors send from the PIN panel, through showPasswordPanel or
                    // passwordText_KeyPressed, so this path returns before any message is built.
                    if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() =='I') {
                        setSelectedRow(-1);
                        hideConfirm();
                        showPasswordPanel();
                        return ;
                    }
                    if (isAllCancle()) {
                        cancleOrderAll();
                    }
                    else {
                        cancleOrderChoiceSelected();
                    }
                }
                else {
                    clearStateCheckBox();
                    setSelectedRow(-1);

                    getFilter_requestFocus();
                }
                setSelectedRow(-1);
                hideConfirm();

                requestFocus();
            }else if(keyEvent.getKeyCode()==KeyEvent.VK_UP  || keyEvent.getKeyCode()==KeyEvent.VK_DOWN   || keyEvent.getKeyCode()==KeyEvent.VK_LEFT
                    || keyEvent.getKeyCode()==KeyEvent.VK_RIGHT || keyEvent.getKeyCode()==KeyEvent.VK_TAB){
                setSelectedRow(-1);
                hideConfirm();

                requestFocus();
            }
        }
        else
        {
            Toolkit.getDefaultToolkit().beep();
            keyEvent.consume();
        }
	
	 
}
/**
 * Forwards the event to its handler; any failure goes to handleException.
 * The other connEtoC methods below do the same for their handlers.
 * @param arg1 java.awt.event.KeyEvent
 */
private  void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
			symbolText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC10(java.awt.event.KeyEvent arg1) {
	try {
			serviceTypeText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC11(java.awt.event.KeyEvent arg1) {
	try {
			confirmCancleText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC12(java.awt.event.KeyEvent arg1) {
	try {
			cancelPageConfirmText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC13(java.awt.event.KeyEvent arg1) {
	try {
			orderConfirmGrid_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC13(java.awt.event.MouseEvent arg1) {
	try {
		orderConfirmGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC14(java.awt.event.FocusEvent arg1) {
	try {
			cancelPageConfirmText_FocusGained(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC14(java.awt.event.MouseEvent arg1) {
	try {
			orderConfirmGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC15(java.awt.event.FocusEvent arg1) {
	try {
			cancelPageConfirmText_FocusGained(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC16(java.awt.event.FocusEvent arg1) {
	try {
			cancelPageConfirmText_FocusLost(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC16(java.awt.event.KeyEvent arg1) {
	try {
			cancelPageConfirmText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC17(java.awt.event.KeyEvent arg1) {
	try {
			activeText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC18(java.awt.event.KeyEvent arg1) {
	try {
		passwordText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC19(java.awt.event.KeyEvent arg1) {
	try {
			aOText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
			sideText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
			priceText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
			accountText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC5(java.awt.event.KeyEvent arg1) {
	try {
			orderNoText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
			sTText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC7(java.awt.event.KeyEvent arg1) {
	try {
			qTText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC8(java.awt.event.KeyEvent arg1) {
	try {
			entryText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC9(java.awt.event.KeyEvent arg1) {
	try {
			putTroughText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Shows the label panel. Of the two setBackground calls, the second one stays.
 */
public void createFillter() {

	setBackground(getBackground("ATC1"));
	setBackground(getBackground("BACK1"));
	
	getLabelPanel().setVisible(true);
	
}
/**
 * Returns the rejection reason for a rejected order of the given side, or null.
 */
private String decodeReason(char side,String status) {
  // Only a status of exactly "R", ignoring case, gives a reason: side 'B' gives "Over Credit" and
  // 'S' gives "Over Short". Anything else gives null.
  if( side=='B' && Compare.equalsIgnoreCase(status,"R") ) {
    return "Over Credit";
  }
 else if( side=='S' && Compare.equalsIgnoreCase(status,"R") ) {
    return "Over Short";
  }
  else {
    return null;
  }  
}
/**
 * Dispatches the key mapped to "DisapproveConfirm" for the selected order.
 */
private void disAppActionEvent()
{	
	if (getSelectedRow()<0 || getSelectedRow() >= getNumberOfRow()) return;
	
	getScreen().getApplet().setOrderObject(getOrderData());
	
	KeyEvent genEvent = new KeyEvent(this, 
			 					KeyEvent.KEY_PRESSED, 
			 					0,
								0, 
			 					getKeyCode("DisapproveConfirm"), 
			 					' ');
	getScreen().getApplet().dispatchEvent(genEvent);
}


    public void displayOrderComfirm(OrdersConfirmT OrderConfirm, int row) {
        // Writes one grid row. Each column's type picks the text and colour mode set on compare,
        // then displayField writes the cell. In most columns, an order whose active flag is '1'
        // gets notCompare instead of the side colour. A null column entry stops the row, and any
        // exception leaves the rest of the row unwritten.
        if (OrderConfirm == null)
            return;
        int col = 0;
        long publish_vol = 0;
        boolean recheck = false;
        ColumnData cd = null;

        try {
            // Columns are visited in the column list's order, so col is both the list index and
            // the grid column.
            for (col = 0; col < getColumnList().size(); col++) {
                recheck = false;
                cd = getColumnList().getColumnData(col);
                if (cd == null)
                    return;
                // The security is looked up once per column. A null result changes only the price
                // column, which then shows the raw deal price.
                Securities sec = SecuritiesTable.getSecBySymbol(OrderConfirm
                        .getSecSymbol().trim());

                // The colour comes from KNDate.cmpTimeColorOrder, using the server date, trading
                // date, clearing date, order time and the order's colour flag.
                if (cd.getType().equalsIgnoreCase("OrderNumber")) {
                    String servDate = MsgManager.getInstance()
                            .getMarketIndicatorTable().getTodayMarketIndicator()
                            .getServerDate();
                    // Reorders the yyyyMMdd clearing date into ddMMyy for the color check, e.g.
                    // "20240315" becomes "150324". A date shorter than eight characters gives an
                    // empty string, which cmpTimeColorOrder colors as 'M'.
                    String cld = OrderConfirm.getClearingDate().length() < 8 ? "" : ""
                            + OrderConfirm.getClearingDate().substring(6, 8)
                            + OrderConfirm.getClearingDate().substring(4, 6)
                            + OrderConfirm.getClearingDate().substring(2, 4);
                    String trd = OrderConfirm.getTradingDate().length() < 8 ? "" : ""
                            + OrderConfirm.getTradingDate().substring(6, 8)
                            + OrderConfirm.getTradingDate().substring(4, 6)
                            + OrderConfirm.getTradingDate().substring(2, 4);
                    compare.compareM(KNDate.cmpTimeColorOrder(servDate, trd, cld,
                            OrderConfirm.getOrderTime(), OrderConfirm
                                    .getColorFlag()));
                    compare.setText(String.valueOf(OrderConfirm.getOrderNo()));
                } else if (cd.getType().equalsIgnoreCase("OrderFlag")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD('P');
                    }
                    String keyBT = "";
                    long btCode = StringUtils.strToLong(OrderConfirm
                            .getBlockTradeType());
                    String
                            btTypeDesc = (String) TradeReportCtrlTable
                            .gettReportTableKeyCode().get(btCode);
                    // the block trade key may be a comma-separated list of keys
                    if (getBlockTradeTypeKey().indexOf(',') != -1) {
                        String[] tmp = FieldsList.list(getBlockTradeTypeKey(),
                                ',');
                        // With several keys, the last one found in the description wins. Example:
                        // keys "K1,K2" and description "xK2" give "K2".
                        for (int i = 0; i < tmp.length; i++) {
                            if (!StringUtils.blank(btTypeDesc)
                                    && btTypeDesc.indexOf(tmp[i]) >= 0) {
                                keyBT = tmp[i];
                            }
                        }
                    } else if (!StringUtils.blank(btTypeDesc) &&
                            btTypeDesc.indexOf(getBlockTradeTypeKey()) >= 0) {
                        keyBT = getBlockTradeTypeKey();
                    }

                    if (!StringUtils.blank(keyBT))
                        compare.setText(keyBT);
                    else
                        compare.setText(String.valueOf(OrderConfirm.getOrdFlag()));

                    if (!StringUtils.
                            blank(String.valueOf(OrderConfirm.getSpecialOrdFlag()))) {
                        compare.setText(OrderConfirm.getSpecialOrdFlag());
                    }
                } else if (cd.getType().equalsIgnoreCase("Side")) {
                    // Side letter shown: ' ' becomes 'E', 'B' becomes 'L', and others stay as they
                    // are.
                    compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    if (OrderConfirm.getSide() == ' ') {
                        compare.setText('E');
                    } else if(OrderConfirm.getSide()=='B'){
                        compare.setText('L');
                    }else{
                        compare.setText(OrderConfirm.getSide());
                    }
                } else if (cd.getType().equalsIgnoreCase("Symbol")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getSecSymbol());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(), 8));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
                    // A zero deal price on a security that is not a combination is drawn in the
                    // 'A' colour as raw text. Otherwise orders with flag 'P' use the block trade
                    // decimals, and other orders use 0 decimals for isNotShowDecimal securities
                    // and getDecInPrice for the rest.
                    if (KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()) == 0 &&
                            (sec == null || sec.getCombinationFlag() != 'Y')) {
                        if (OrderConfirm.getActive() == '1') {
                            compare.notCompare();
                        } else {
                            compare.compareD('A');
                        }
                        compare.setText(OrderConfirm.getShowDealPrice().trim());
                    } else {
                        if (OrderConfirm.getActive() == '1') {
                            compare.notCompare();
                        } else {
                            compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                        }
                        if (sec != null) {
                            if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                                if (OrderConfirm.getOrdFlag() == 'P') compare.setText(
                                        KnFormat.getDouble(KnFormat.stringToDouble(
                                                OrderConfirm.
                                                getShowDealPrice().
                                                trim()), sec
                                                .getBlockTradeDecInPrice(), false));
                                else
                                    compare.setText(KnFormat.getDouble(
                                            KnFormat.stringToDouble(OrderConfirm.
                                            getShowDealPrice().trim()), 0, false));
                            } else {

                                if (OrderConfirm.getOrdFlag() == 'P') compare.setText(
                                        KnFormat.getDouble(KnFormat.stringToDouble(
                                                OrderConfirm.
                                                getShowDealPrice().
                                                trim()), sec
                                                .getBlockTradeDecInPrice(), false));
                                else
                                    compare.setText(KnFormat.getDouble(
                                            KnFormat.stringToDouble(OrderConfirm.
                                            getShowDealPrice().trim()), sec
                                            .getDecInPrice(), false));
                            }

                        } else
                            compare.setText(OrderConfirm.getShowDealPrice().trim());
                    }
                    // A deal or order price containing "M" or "A" is shown raw in the 'A' colour,
                    // replacing the formatted number. The order price is checked last, so it wins
                    // when both match.
                    if (OrderConfirm.getShowDealPrice().trim().indexOf("M") !=
                            - 1 ||
                            OrderConfirm.getShowDealPrice().trim().indexOf("A") !=
                            - 1) {
                        compare.compareD('A');
                        compare.setText(OrderConfirm.getShowDealPrice().trim());
                    }
                    if (OrderConfirm.getOrderPrice().trim().indexOf("M") != -
                            1 ||
                            OrderConfirm.getOrderPrice().trim().indexOf("A") != -
                            1) {
                        compare.compareD('A');
                        compare.setText(OrderConfirm.getOrderPrice().trim());
                    }
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(KnFormat.getDtoS(OrderConfirm.getMatchVolume(), 8));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Unmatch")) {
                    // When some volume was cancelled, the column shows the cancelled volume in the
                    // 'C' colour instead of the unmatched volume.
                    if (OrderConfirm.getCancelVolume() > 0) {
                        if (OrderConfirm.getActive() == '1') {
                            compare.notCompare();
                        } else {
                            compare.compareD('C');
                        }
                        compare.setText(KnFormat.getDtoS(OrderConfirm.getCancelVolume(), 8));
                    } else {
                        if (OrderConfirm.getActive() == '1') {
                            compare.notCompare();
                        } else {
                            compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                        }
                        compare.setText(KnFormat.getDtoS(OrderConfirm.getUnmatchVolume(), 8));
                    }
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
                    // Offer_Publish_Style swaps in the offer publish volume.
                    publish_vol = OrderConfirm.getPublishVolume();
                    if (isOffer_Publish_Style())
                        publish_vol = OrderConfirm.getOfferPublishVol();
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(KnFormat.getDtoS(publish_vol, 8));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Account")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getAccID());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("AcctType")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getAccountType());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
                    // The text is the description OrderStatusTable gives for the status code.
                    compare.notCompare();
                    compare
                            .setText(OrderStatusTable
                            .getOrderStatusTable()
                            .getOrderStatus(
                            OrderConfirm.getStatusCode()));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("TTF")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getTrusteeID());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderType")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getSETOrderType());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("ServiceType")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getServiceType());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Entry")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getEnterID());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderTime")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setTime(OrderConfirm.getOrderTime());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Status")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        // Status code 4 is drawn in the 'A' colour; other codes use the side
                        // colour.
                        if (OrderConfirm.getStatusCode() == 4) {
                            compare.compareD('A');
                        } else {
                            compare.compareD(OrderConfirm.getSide());
                        }
                    }
                    getScreen().getApplet().getSchema();
                    compare.setText(OrderConfirm.getStatus());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Quote")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getQuote());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(OrderConfirm.
                            getShowDealPrice()), 'S'));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("BrokerID")) {
                    compare.notCompare();
                    compare.setText(KnFormat.getLong(OrderConfirm.getBrokerNo(), 0));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
                    // The colour depends on KNDate.isMorning for the order time.
                    if (OrderConfirm.getActive() == '1')
                        compare.notCompare();
                    else
                        compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
                    compare.setText(KnFormat.getLong(OrderConfirm.getBrokerOrderNo(),0));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Reason")) {
                    compare.notCompare();
                    // Reason text from decodeReason, which is null unless the status is "R".
                    compare.setText(decodeReason(OrderConfirm.getSide(),OrderConfirm.getStatus()));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());

                } else if (cd.getType().equalsIgnoreCase("Condition")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getCondition());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("MarketOrderNumber")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getMktOrder().toUpperCase());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("ValidDate")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    // The expiry date is expected as yyyyMMdd and is rebuilt as ddMMyyyy before
                    // KNDate.toDD_MM_YY formats it. A blank date shows as empty.
                    if (OrderConfirm.getExpireDate().trim().equalsIgnoreCase("")) {
                        compare.setText("");
                    } else if (OrderConfirm.getExpireDate().length() > 0) {
                        String yy = OrderConfirm.getExpireDate().substring(0, 4);
                        String mm = OrderConfirm.getExpireDate().substring(4, 6);
                        String dd = OrderConfirm.getExpireDate().substring(6, 8);
                        compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
                    }
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("StopConFlag")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    // Stop flag '0' shows nothing; any other value shows "S".
                    compare.setText(OrderConfirm.getStopFlag() == '0' ? "" : "S");
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Active")) {
                    // Active '0' shows 'A' in the side colour, and '1' shows an empty text.
                    if (OrderConfirm.getActive() == '0') {
                        compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
                        compare.setText('A');
                    } else if (OrderConfirm.getActive() == '1') {
                        compare.setText("");
                    }
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("TchAccount")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getTchAccount());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("CounterParty")) {
                    compare.setText(OrderConfirm.getCounterParty().trim());
                } else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
                    // Same yyyyMMdd to ddMMyyyy rebuild as the expiry date. An empty date shows as
                    // empty.
                    if (OrderConfirm.getClearingDate().length() > 0) {
                        String yy = OrderConfirm.getClearingDate().substring(0, 4);
                        String mm = OrderConfirm.getClearingDate().substring(4, 6);
                        String dd = OrderConfirm.getClearingDate().substring(6, 8);
                        compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
                    } else {
                        compare.setText("");
                    }
                } else if (cd.getType().equalsIgnoreCase("TradingDate")) {
                    if (OrderConfirm.getTradingDate().length() > 0) {
                        String yy = OrderConfirm.getTradingDate().substring(0, 4);
                        String mm = OrderConfirm.getTradingDate().substring(4, 6);
                        String dd = OrderConfirm.getTradingDate().substring(6, 8);
                        compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
                    } else {
                        compare.setText("");
                    }
                } else if (cd.getType().equalsIgnoreCase("Time")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getFullExpireTime());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Session")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getSessionStatus());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Activate")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getActiveStatus());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("KEY")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getCtrlKey());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                }

                compare.displayField(getOrderConfirmGrid(), row, col);

                // Orange replaces the foreground displayField set, for cells whose recheck test
                // passed.
                if (recheck) {
                    getOrderConfirmGrid().setCellForeColor(row, col, Color.orange);
                }
            }

        } catch (Exception e) {
            IFisdSystem.println("exception occur");
        }
    }

	/**
	 * Digits only. Other keys beep and are consumed, and Up and Down still go to
	 * filterCommandKeyPressed afterwards.
	 */
	public void entryText_KeyPressed(KeyEvent keyEvent) {
		if (checkKeyDigit(keyEvent)) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				if (mode != 'C') {
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
						requestFocusTF(getNextTFName("Entry"));
					} else { // shift+tab
						requestFocusTF(getPreviousTFName("Entry"));
					}
				}
				break;

			case KeyEvent.VK_LEFT:
				requestFocusTF(getPreviousTFName("Entry"));
				break;

			case KeyEvent.VK_RIGHT:
				requestFocusTF(getNextTFName("Entry"));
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

	/**
	 * In mode 'C' with rows and visible check boxes, Up and Down move the grid selection from any
	 * filter field and put focus on the grid.
	 */
	private void filterCommandKeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP:
			if ((getMode() == 'C') && (getDataCount() > 0) && (!HideCheckBox)) {
				prevRow();
				getOrderConfirmGrid().requestFocus();
			}
			break;

		case KeyEvent.VK_DOWN:
			if ((getMode() == 'C') && (getDataCount() > 0) && (!HideCheckBox)) {
				nextRow();
				getOrderConfirmGrid().requestFocus();
			}
			break;
		default:
			break;
		}
	}

	private AT1 generateAT1(OrdersConfirmT ordCon, int page, int count) {
		// Builds the page request. Investors use ACe after close or AVe otherwise; traders use ACt
		// or AT1. Other user types get null.
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		AT1 at1 = null;

		switch (user.getUserType()) {
		case 'I':
			if (isAfterCloseFlag()) {
				at1 = new ACe(getScreen());
			} else {
				at1 = new AVe(getScreen());
			}
			// The investor's AO id is trimmed, and the investor's own account is used whatever the
			// filter holds.
			at1.setTraderID(user.getAoID().trim());
			at1.setAccID(user.getAccID());
			break;

		case 'T':
			if (isAfterCloseFlag()) {
				at1 = new ACt(getScreen());
			} else {
				at1 = new AT1(getScreen());
			}
			at1.setTraderID(user.getUserID());
			if (noAccountFilter) {
				at1.setAccID("");
			} else {
				at1.setAccID(ordCon.getAccID());
			}
			break;

		default:
			break;
		}

		if (at1 != null) {

			// When pageCancel is 1 and there is no next request number, requestFlag becomes 0
			// before it is copied into the request.
			if (getPageCancel() == 1) {
				if (getNextRequestNo() == 0) {
					setRequestFlag(0);
				}
			}

			at1.setPage(page);

			int tmpOrderNo = (int) ordCon.getOrderNo();
			// with an order number but no specific order number filter
			if ((tmpOrderNo != 0) && (!SpecificOrderNumberFilter)) {
				// Example: order number 1234 typed, SpecificOrderNumberFilter false, page 1.
				// orderNo goes out as 0, requestNo as 1234 and requestFlag as 1.
				at1.setOrderNo(0L);
				if (page == 1) {
					at1.setRequestNo(tmpOrderNo);
					at1.setRequestFlag(1);
				} else {
					at1.setRequestNo(getRequestNo());
					at1.setRequestFlag(getRequestFlag());
				}
			} else {
				// With a specific order number, or none, the order number is sent as it is. Page 1
				// sends request number 0; later pages send the stored requestNo.
				if (page == 1) {
					at1.setOrderNo(ordCon.getOrderNo());
					at1.setRequestNo(0);
				} else {
					at1.setOrderNo(ordCon.getOrderNo());
					at1.setRequestNo(getRequestNo());
				}
				at1.setRequestFlag(getRequestFlag());
			}
			// The item count is the caller's row count, which is numberOfRow or tmp depending on
			// the filter state.
			at1.setItemPerPage(count);
			at1.setEnterID(ordCon.getEnterID());

			at1.setStockSym(ordCon.getSecSymbol());
			// The price filter goes out in upper case, so "mkt" is sent as "MKT".
			at1.setPrice(ordCon.getOrderPrice().toUpperCase());

			at1.setSide(ordCon.getSide());

			// in batch mode the request always asks for status "CAO"
			if (getMode() == 'B') {
				at1.setStatus("CAO");
			} else {
				at1.setStatus(ordCon.getStatus());
			}

			// Active flag from the filter (' ', '0' or '1' from getFilterActive), before modes 'C'
			// and 'L' may override it.
			at1.setActiveFlag(ordCon.getActive());

			at1.setMarketOrderNo(ordCon.getMktOrder());

			// In modes 'C' and 'L', functionMode overrides the filter: 0 asks for status "CCO", 1
			// sets active flag '1', 2 sets '0'.
			if ((getMode() == 'C') || (getMode() == 'L')) {
				switch (functionMode) {
				case 0:
					at1.setStatus("CCO");
					break;
				case 1:
					at1.setActiveFlag('1'); // Active Filter
					break;
				case 2:
					at1.setActiveFlag('0'); // Non-Active Filter
					break;
				}
			}

			at1.setQuote(ordCon.getQuote());
			at1.setPutTrough(ordCon.getPutTrough());

			// Blank service type: mode 'C' sends "D" unless useCrossServiceType is set, in which
			// case nothing is set; other modes send "". generateOet, generateOev, generateOqt and
			// generateOqv repeat this rule.
			char sv = ordCon.getServiceType();
			if (sv == ' ') {
				if (mode == 'C') {
					if (!useCrossServiceType) {
						at1.setServiceType("D");
					}
				} else {
					at1.setServiceType("");
				}
			} else {
				at1.setServiceType(sv + "");
			}

			// The customer AO filter goes out as typed, trimmed by setDataFilter.
			at1.setAO(ordCon.getCustAO());

			// setRequest is called last, after every field is set.
			at1.setRequest();
		}
		return at1;
	}

	/**
	 * Per-order cancel; Oce replaces Oct after close. The service type comes from
	 * MappingFuncKey.serviceType, not from the order.
	 */
	private Oct generateOct(long orderNumber, String password) {
		Oct oct = null;

		if (isAfterCloseFlag()) {
			oct = new Oce(getOrderScreen());
		} else {
			oct = new Oct(getOrderScreen());
		}

		oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		oct.setOrderNo(orderNumber);
		oct.setPasswd(password);
		oct.setSendFlag('Y');

		oct.setServiceType(MappingFuncKey.serviceType);

		oct.setRequest();

		return oct;
	}

	/**
	 * Investor per-order cancel. It returns null when no account is set, and uses Occ after close.
	 */
	private Ocv generateOcv(long orderNumber) {
		if ((getAccID() != null) && (!Compare.equals(getAccID(), ""))) {
			Ocv ocv = null;

			if (isAfterCloseFlag()) {
				ocv = new Occ(getOrderScreen());
			} else {
				ocv = new Ocv(getOrderScreen());
			}

			ocv.setAccID(getAccID());

			ocv.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());
			ocv.setClientIP(getOrderScreen().getApplet().getClientIPAddress());

			ocv.setOrderNo(orderNumber);

			// with a saved pin the stored pin is sent, otherwise the typed password

			if (!(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())) {
				passwordString.setPassword(getPasswordText().getText(), 10);
			} else {
				passwordString.setPassword(
						((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
						10);
			}

			// Only the encrypted form of the PIN is placed in the message.
			ocv.setPasswd(String.valueOf(passwordString.getPasswordEncrypt()));

			ocv.setSendFlag('Y');

			ocv.setServiceType(MappingFuncKey.serviceType);

			ocv.setRequest();

			return ocv;
		} else {
			return null;
		}
	}

	/**
	 * Trader cancel-all. The price comes from the price field with commas removed, not from
	 * orderConF.
	 */
	private Oet generateOet(OrdersConfirmT orderConfirm) {
		Oet oet = new Oet(getOrderScreen());

		oet.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		oet.setAccID(orderConfirm.getAccID());

		oet.setStockSym(orderConfirm.getSecSymbol());

		oet.setPrice(KnFormat.cutComma(getPriceText().getText().trim()));

		oet.setSide(orderConfirm.getSide());

		char sv = orderConfirm.getServiceType();
		if (sv == ' ') {
			if (mode == 'C') {
				if (!useCrossServiceType) {
					oet.setServiceType("D");
				}
			} else {
				oet.setServiceType("");
			}
		} else {
			oet.setServiceType(sv + "");
		}
		oet.setAO(orderConfirm.getCustAO());

		oet.setRequest();

		return oet;
	}

	/**
	 * Investor cancel-all. When the security is known, its instrument symbol replaces the filter
	 * symbol, and the account is always the user's own.
	 */
	private Oev generateOev(OrdersConfirmT orderConfirm) {
		Oev oev = new Oev(getOrderScreen());

		Securities sec = SecuritiesTable.getSecBySymbol(orderConfirm.getSecSymbol());
		String tmpsec = "";
		if (sec == null) {
			tmpsec = orderConfirm.getSecSymbol();
		} else {
			tmpsec = sec.getInstruSymbol();
		}

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		oev.setAccID(user.getAccID());

		oev.setAccType(user.getAccType());

		oev.setStockSym(tmpsec);

		oev.setPrice(orderConfirm.getOrderPrice());

		oev.setSide(orderConfirm.getSide());

		// with a saved pin the stored pin is sent, otherwise the typed password

		if (!(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())) {
			passwordString.setPassword(getPasswordText().getText(), 10);
		} else {
			passwordString.setPassword(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
					10);
		}

		oev.setPassword(String.valueOf(passwordString.getPasswordEncrypt()));

		char sv = orderConfirm.getServiceType();
		if (sv == ' ') {
			if (mode == 'C') {
				if (!useCrossServiceType) {
					oev.setServiceType("D");
				}
			} else {
				oev.setServiceType("");
			}
		} else {
			oev.setServiceType(sv + "");
		}
		oev.setRequest();

		return oev;
	}

	/**
	 * Trader activate-all, built from the filter values.
	 */
	private Oqt generateOqt(OrdersConfirmT orderConfirm) {
		Oqt oqt = new Oqt(getOrderScreen());

		oqt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		oqt.setAccID(orderConfirm.getAccID());

		oqt.setStockSym(orderConfirm.getSecSymbol());

		oqt.setPrice(orderConfirm.getOrderPrice());

		oqt.setSide(orderConfirm.getSide());

		char sv = orderConfirm.getServiceType();
		if (sv == ' ') {
			if (mode == 'C') {
				if (!useCrossServiceType) {
					oqt.setServiceType("D");
				}
			} else {
				oqt.setServiceType("");
			}
		} else {
			oqt.setServiceType(sv + "");
		}

		oqt.setRequest();

		return oqt;
	}

	/**
	 * Investor activate-all. It uses the same account, PIN and service type rules as generateOev,
	 * but keeps the filter symbol unchanged.
	 */
	private Oqv generateOqv(OrdersConfirmT orderConfirm) {
		Oqv oqv = new Oqv(getOrderScreen());

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		oqv.setAccID(user.getAccID());

		oqv.setAccType(user.getAccType());

		oqv.setStockSym(orderConfirm.getSecSymbol());

		oqv.setPrice(orderConfirm.getOrderPrice());

		oqv.setSide(orderConfirm.getSide());

		// with a saved pin the stored pin is sent, otherwise the typed password

		if (!(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())) {
			passwordString.setPassword(getPasswordText().getText(), 10);
		} else {
			passwordString.setPassword(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
					10);
		}

		oqv.setPassword(String.valueOf(passwordString.getPasswordEncrypt()));

		char sv = orderConfirm.getServiceType();
		if (sv == ' ') {
			if (mode == 'C') {
				if (!useCrossServiceType) {
					oqv.setServiceType("D");
				}
			} else {
				oqv.setServiceType("");
			}
		} else {
			oqv.setServiceType(sv + "");
		}

		oqv.setRequest();

		return oqv;
	}

	/**
	 * Review request for the selected order. It returns null when no order is selected, and sets
	 * the order number only when it is not 0.
	 */
	private Ort generateOrt(OrdersConfirmT ordCon) {
		Ort ort = new Ort(getOrderScreen());

		ort.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		if (getOrderConfirm(getSelectedRow()) == null)
			return null;

		if (getOrderConfirm(getSelectedRow()).getOrderNo() != 0L) {
			ort.setOrderNo(ordCon.getOrderNo() + "");
		}

		return ort;
	}

	private Ost generateOst(long orderNumber, String password) {
		Ost ost = new Ost(getOrderScreen());

		ost.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		ost.setClientIP(getOrderScreen().getApplet().getClientIPAddress());

		ost.setOrderNo(orderNumber);

		ost.setPasswd(password);

		ost.setSendFlag('Y');

		ost.setServiceType(MappingFuncKey.serviceType);

		ost.setRequest();

		return ost;
	}

	// raises or clears the approval alert when an order waits for approval
	public void generateSound() {
		// Raises the alert when any order on the page has status "A" after trimming. setAlert is
		// called only when the result differs from AlertApproved.
		if ((getOrdersConfirm() == null) || (getOrdersConfirm().length == 0))
			return;

		boolean alertApprove = false;
		for (int i = 0; i < getOrdersConfirm().length; i++) {
			if ((getOrdersConfirm()[i] != null) && (getOrdersConfirm()[i].getStatus() != null)) {
				if (getOrdersConfirm()[i].getStatus().trim().equals("A")) {
					alertApprove = true;
					break;
				}
			}
		}

		if (alertApprove != AlertApproved) {
			AlertNeedApprove.getInstance().setAlert(alertApprove);
			AlertApproved = alertApprove;
		}
	}

	public String getAccName() {
		return accName;
	}

	/**
	 * Investors always use their own account. Traders use the filter account, or null when it is
	 * empty.
	 */
	public String getAccountID() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		String acc = null;

		switch (user.getUserType()) {
		case 'I':
			acc = user.getAccID();
			break;

		case 'T':
			acc = (orderConF.getAccID().equals("") ? null : orderConF.getAccID());
			break;

		default:
			break;
		}

		return acc;
	}

	/**
	 * Lazy getter pattern used by every component getter here. The component is built once with
	 * fixed bounds and options, errors go to handleException, and the same instance is returned
	 * afterwards.
	 */
	private TextFixLength getAccountText() {
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextFixLength();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
				ivjAccountText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjAccountText.setBounds(257, 240, 100, 20);
				ivjAccountText.setUpperCase(true);
				ivjAccountText.setEnableLeftRightForHotkey(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountText;
	}

	public int getActiveKeyCode() {
		return ActiveKeyCode;
	}

	/**
	 * Choices " ", "A" and "I"; getFilterActive turns them into ' ', '0' and '1' for the request.
	 */
	private ChoiceText getActiveText() {
		if (ivjActiveText == null) {
			try {
				ivjActiveText = new ChoiceText();
				ivjActiveText.setName("ActiveText");
				ivjActiveText.setFont(new Font("dialog", Font.BOLD, 12));
				String[] choiceList = { " ", "A", "I" };
				ivjActiveText.setChoiceList(choiceList);
				ivjActiveText.setBounds(781, 240, 52, 20);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjActiveText;
	}

	public int getAlterOrderKeyCode() {
		return alterOrderKeyCode;
	}

	private TextFixLength getAOText() {
		if (ivjAOText == null) {
			try {
				ivjAOText = new TextFixLength();
				ivjAOText.setName("AOText");
				ivjAOText.setBounds(685, 242, 40, 20);
				ivjAOText.setMaxLength(10);
				ivjAOText.setUpperCase(true);
				ivjAOText.setFont(new Font("Arial", Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAOText;
	}

	public int getApproveKeyCode() {
		return approveKeyCode;
	}

	public boolean getCanCancel() {
		return canCancel;
	}

	public int getCancelKeyCode() {
		return CancelKeyCode;
	}

	private Label getCancelPageConfirmLabel() {
		if (ivjCancelPageConfirmLabel == null) {
			try {
				ivjCancelPageConfirmLabel = new Label();
				ivjCancelPageConfirmLabel.setName("CancelPageConfirmLabel");
				ivjCancelPageConfirmLabel.setText("Confirm cancel [Y/N]");
				ivjCancelPageConfirmLabel.setBounds(0, 0, 130, 17);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmLabel;
	}

	/**
	 * The nested getCancelPageConfirmPanel calls return the field just assigned, so they do not
	 * recurse.
	 */
	private Panel getCancelPageConfirmPanel() {
		if (ivjCancelPageConfirmPanel == null) {
			try {
				ivjCancelPageConfirmPanel = new Panel();
				ivjCancelPageConfirmPanel.setName("CancelPageConfirmPanel");
				ivjCancelPageConfirmPanel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjCancelPageConfirmPanel.setLayout(null);
				ivjCancelPageConfirmPanel.setBounds(0, 400, 150, 17);
				getCancelPageConfirmPanel().add(getCancelPageConfirmLabel(),
						getCancelPageConfirmLabel().getName());
				getCancelPageConfirmPanel().add(getCancelPageConfirmText(), getCancelPageConfirmText().getName());
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmPanel;
	}

	private TextField getCancelPageConfirmText() {
		if (ivjCancelPageConfirmText == null) {
			try {
				ivjCancelPageConfirmText = new TextField();
				ivjCancelPageConfirmText.setName("CancelPageConfirmText");
				ivjCancelPageConfirmText.setBounds(130, 0, 17, 17);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmText;
	}

	public int getCancelSameAccKeyCode() {
		return cancelSameAccKeyCode;
	}

	public int getCancelSameSecKeyCode() {
		return cancelSameSecKeyCode;
	}

	public boolean getCanUseOptionHideFilter() {
		return CanUseOptionHideFilter;
	}

	public int getChangeAccKeyCode() {
		return ChangeAccKeyCode;
	}

	public int getChangePriceKeyCode() {
		return ChangePriceKeyCode;
	}

	public CheckBoxPanel[] getCheckBox() {
		return CheckBox;
	}
	
	
private Panel getCheckBoxGrid() {
	if (ivjCheckBoxGrid == null) {
		try {
			
			ivjCheckBoxGrid = new Panel();
			ivjCheckBoxGrid.setName("CheckBoxGrid");
			ivjCheckBoxGrid.setLayout(null);
			ivjCheckBoxGrid.setBackground(Color.yellow);
			ivjCheckBoxGrid.setBounds(0, 20, 20, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheckBoxGrid;
}

private Panel getCheckBoxHeader() {
	if (ivjCheckBoxHeader == null) {
		try {
			
			ivjCheckBoxHeader = new Panel();
			ivjCheckBoxHeader.setName("CheckBoxHeader");
			ivjCheckBoxHeader.setLayout(null);
			ivjCheckBoxHeader.setBackground(Color.yellow);
			ivjCheckBoxHeader.setBounds(0, 0, 20, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheckBoxHeader;
}

/**
 * Builds one check box per order, unless the user's key order zone is 'N' or HideCheckBox is set;
 * in those cases CheckBox becomes null.
 */
private void getCheckBoxItem() {

	CheckBoxPanel[] tmp = null;
	boolean show = true;

	if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N')
		show = false;

	if (this.HideCheckBox)
		show = false;

	if (show) {

		// Reads ordersConfirm[i] for every i below dataCount, so ordersConfirm must hold at least
		// dataCount entries before this runs.
		// read once: clear() on the event thread may zero the count while a reply is shown here
		int count = getDataCount();
		tmp = new CheckBoxPanel[count];

		int y = 0;
		int h, w;
		int i;
		// Each box is one grid row plus gap high. With row height 18 and gap 2, box i sits at y =
		// 20 * i beside row i.
		h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		w = getCheckBoxHeader().getSize().width - 5;
		getCheckBoxGrid().removeAll();
		for (i = 0; i < count; i++) {
			tmp[i] = new CheckBoxPanel();
			tmp[i].setName("checkBoxOC" + (i));
			tmp[i].setBounds(2, y, w, h);
			tmp[i].setEnabled(true);
			// Only orders whose service type passes checkCrossServiceType for 'C' have their box
			// made visible.
			if (OrderControlFunction.checkCrossServiceType('C', ordersConfirm[i].getServiceType()))
				tmp[i].setVisible(true);
			tmp[i].setState(false);

			getCheckBoxGrid().add(tmp[i], tmp[i].getName());
			y = y + h;
		}

	}
	this.CheckBox = tmp;

}

public String[][] getClipBoardString() {
	return getOrderConfirmGrid().getGridString(true);
}

@Override
public String[] getColumnSettingAll() {

	return columnSettingAll;
}

@Override
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}

public String[] getColumnSettings() {

	return columnSettings;
}


private java.awt.TextField getConfirmCancleText() {
	if (ivjConfirmCancleText == null) {
		try {
			
			ivjConfirmCancleText = new java.awt.TextField();
			ivjConfirmCancleText.setName("ConfirmCancleText");
			ivjConfirmCancleText.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjConfirmCancleText.setText("N");
			ivjConfirmCancleText.setBackground(java.awt.Color.gray);
			ivjConfirmCancleText.setBounds(612, 186, 21, 20);
			ivjConfirmCancleText.setVisible(true);
			ivjConfirmCancleText.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConfirmCancleText;
}

public String getConfirmKey() {
	return this.ConfirmKey;
}

public int getDataCount() {
	return this.dataCount;
}


/**
 * Keeps the first two parts and the last two digits of the year, so "a/b/yyyy" becomes "a/b/yy".
 * Blank input gives "".
 */
public String getDate(String date) {

	if (StringUtils.blank(date))
		return "";
	StringTokenizer tok = new StringTokenizer(date, "/");
	date = "";
	date = tok.nextToken() + "/";
	date = date + tok.nextToken() + "/";

	String year = tok.nextToken().trim();
	year = year.substring(year.length() - 2);

	date = date + year;
	return date;
}

@Override
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}

public static final  String []  getDefaultOperation()
{
	return DefaultOperation;
}
public int getDisApproveKeyCode() {
	return disApproveKeyCode;
}
private TextFixLength getEntryText() {
	if (ivjEntryText == null) {
		try {
			ivjEntryText = new TextFixLength();
			ivjEntryText.setName("EntryText");
			ivjEntryText.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjEntryText.setBackground(java.awt.Color.gray);
			ivjEntryText.setBounds(558, 240, 55, 20);
			ivjEntryText.setMaxLength(10);
			ivjEntryText.setUpperCase(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryText;
}
public InfoDialog getErrorDialog() {
	return errorDialog;
}
public java.util.Properties getFillterData() {
	return this.FillterData;
}

/**
 * Text before the first comma of the entry, for example "Symbol" from "Symbol,STOCK".
 */
private String getFillterName(int order) {
	return getFillterSetttings()[order].substring(0, getFillterSetttings()[order].indexOf(","));
}

public String[] getFillterSetttings() {
	return this.FillterSetttings;
}

/**
 * Also re-enables filtering on Enter. Investors land on the symbol field. Traders land on it only
 * when the account is empty and a symbol is typed; otherwise they land on the account field.
 */
private void getFilter_requestFocus() {
	pAllowFilter = true;
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	switch (user.getUserType()) {
		case 'I':
			getSymbolText().requestFocus();
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(10);
			break;
		case 'T' :
			if (getAccountText().getText().equals("") && !getSymbolText().getText().equals("")) {
				getSymbolText().requestFocus();
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(10);
			} else {
				getAccountText().requestFocus();
				getAccountText().setSelectionStart(0);
				getAccountText().setSelectionEnd(10);
			}

		default :

	}
}
/**
 * Maps the choice to the request value: "A" to '0', "I" to '1', anything else to ' '.
 */
public char getFilterActive() {
	switch (getActiveText().getText().charAt(0)) {
		case ' ' :
			return ' ';
		case 'A' :
			return '0';
		case 'I' :
			return '1';
		default :
			return ' ';
	}
}
@Override
public ScsGrid getGridToSetting() {
	return getOrderConfirmGrid();
}
/**
 * Row index of the order with that number on the current page, or 0 when it is not there.
 */
public int getHighLightIdx(int ordno) {
	for (int i = 0; i < getOrdersConfirm().length; i++) {
		if (ordno == ordersConfirm[i].getOrderNo())
			return i;
	}
	return 0;
}

public int getInquireKeyCode() {
	return inquireKeyCode;
}
// Key code of the valid input key whose screen name contains text; 0 without valid keys, -1 on error.
private int getKeyCode(String text) {
	String ActFK = null;
	Vector ValidKey = new Vector();
	String key = null;
	KeyDescription KeyDes = new KeyDescription();
	String keySend[] = null;
	int keyCode = 0;
	int index = 0;
	String ActFKtemp = null;

	// The active function key text is cut at its first ':' and joined with each valid key, so each
	// candidate looks like "<active>:<key>". Only the last entry of the applet's valid input keys
	// is searched, and the last screen name containing text decides the code.
	ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
	index = ActFKtemp.indexOf(":");
	if (index != -1)
		ActFK = ActFKtemp.substring(0, index);
	else
		ActFK = ActFKtemp;

	ValidKey = getScreen().getApplet().getValidInputKey();
	if (ValidKey == null)
		return 0;

	else {
		try {
			keySend = (String[]) ValidKey.lastElement();

			for (int i = 0; i < keySend.length; i++) {
				key = ActFK + ":" + keySend[i];
				KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
				ScreenDescription ScreenDes[] = KeyDes.getScreenDescList();
				for (int j = 0; j < ScreenDes.length; j++) {
					if (ScreenDes[j].getScreenName().indexOf(text) >= 0)
						keyCode = InputKey.getKeyCode(keySend[i]);
				}
			}
		} catch (Exception e) {

			keyCode = -1;
		}
		return keyCode;
	}

}
private SmoothLabel getLabelAccount() {
	if (ivjLabelAccount == null) {
		try {
			ivjLabelAccount = new SmoothLabel();
			ivjLabelAccount.setName("LabelAccount");
			ivjLabelAccount.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelAccount.setText("ACCOUNT");
			ivjLabelAccount.setBounds(261, 2, 61, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelAccount;
}
private SmoothLabel getLabelActive() {
	if (ivjLabelActive == null) {
		try {
			ivjLabelActive = new SmoothLabel();
			ivjLabelActive.setName("LabelActive");
			ivjLabelActive.setFont(new java.awt.Font("dialog", Font.BOLD, 12));

			ivjLabelActive.setText("ACTIVE");
			ivjLabelActive.setBounds(783, 2, 52, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelActive;
}
private SmoothLabel getLabelAO() {
	if (ivjLabelAO == null) {
		try {
			ivjLabelAO = new SmoothLabel();
			ivjLabelAO.setName("LabelAO");
			ivjLabelAO.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelAO.setText("A/O");
			ivjLabelAO.setBounds(676, 2, 40, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelAO;
}



private Label getLabelConfirmCancle() {
	if (ivjLabelConfirmCancle == null) {
		try {
			
			ivjLabelConfirmCancle = new Label();
			ivjLabelConfirmCancle.setName("LabelConfirmCancle");
			ivjLabelConfirmCancle.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelConfirmCancle.setText("Label");
			ivjLabelConfirmCancle.setBounds(346, 187, 264, 18);
			ivjLabelConfirmCancle.setVisible(false);
			ivjLabelConfirmCancle.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelConfirmCancle;
}
private SmoothLabel getLabelEntry() {
	if (ivjLabelEntry == null) {
		try {
			ivjLabelEntry = new SmoothLabel();
			ivjLabelEntry.setName("LabelEntry");
			ivjLabelEntry.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelEntry.setText("ENTRY");
			ivjLabelEntry.setBounds(559, 2, 56, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelEntry;
}
public LabelFields[] getLabelField() {
	return this.LabelField;
}
private void getLabelFieldItem() {

	LabelFields[] tmp;
	tmp = new LabelFields[getDataCount()];
	int y = 0;
	int h, w;
	int i;
	h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
	w = getCheckBoxHeader().getSize().width - 5;

	for (i = 0; i < getDataCount(); i++) {
		tmp[i] = new LabelFields();
		tmp[i].setName("" + i);
		tmp[i].setBounds(2, y, w, h);
		tmp[i].setEnabled(true);
		getCheckBoxGrid().add(tmp[i], tmp[i].getName());
		y = y + h;
	}

	this.LabelField = tmp;

}
private SmoothLabel getLabelOrderNo() {
	if (ivjLabelOrderNo == null) {
		try {
			ivjLabelOrderNo = new SmoothLabel();
			ivjLabelOrderNo.setName("LabelOrderNo");
			ivjLabelOrderNo.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelOrderNo.setText("ORDER#");
			ivjLabelOrderNo.setBounds(374, 2, 49, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelOrderNo;
}
private Panel getLabelPanel() {
	if (ivjLabelPanel == null) {
		try {
			ivjLabelPanel = new Panel();
			ivjLabelPanel.setName("LabelPanel");
			ivjLabelPanel.setLayout(null);
			ivjLabelPanel.setBounds(0, 220, 800, 20);
			getLabelPanel().add(getLabelAccount(), getLabelAccount().getName());
			getLabelPanel().add(getLabelAO(), getLabelAO().getName());
			getLabelPanel().add(getLabelOrderNo(), getLabelOrderNo().getName());
			getLabelPanel().add(getLabelST(), getLabelST().getName());
			getLabelPanel().add(getLabelPrice(), getLabelPrice().getName());
			getLabelPanel().add(getLabelSide(), getLabelSide().getName());
			getLabelPanel().add(getLabelSymbol(), getLabelSymbol().getName());
			getLabelPanel().add(getLabelQT(), getLabelQT().getName());
			getLabelPanel().add(getLabelEntry(), getLabelEntry().getName());
			getLabelPanel().add(getLabelPutTrough(), getLabelPutTrough().getName());
			getLabelPanel().add(getLabelSV(), getLabelSV().getName());
			getLabelPanel().add(getLabelActive(), getLabelActive().getName());
			ivjLabelPanel.setSize(800, 45);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPanel;
}
private SmoothLabel getLabelPrice() {
	if (ivjLabelPrice == null) {
		try {
			ivjLabelPrice = new SmoothLabel();
			ivjLabelPrice.setName("LabelPrice");
			ivjLabelPrice.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelPrice.setText("PRICE");
			ivjLabelPrice.setBackground(java.awt.Color.white);
			ivjLabelPrice.setBounds(158, 2, 41, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPrice;
}
private SmoothLabel getLabelPutTrough() {
	if (ivjLabelPutTrough == null) {
		try {
			
			ivjLabelPutTrough = new SmoothLabel();
			ivjLabelPutTrough.setName("LabelPutTrough");
			ivjLabelPutTrough.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelPutTrough.setText("OT");
			ivjLabelPutTrough.setBounds(623, 3, 48, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPutTrough;
}
private SmoothLabel getLabelQT() {
	if (ivjLabelQT == null) {
		try {
			ivjLabelQT = new SmoothLabel();
			ivjLabelQT.setName("LabelQT");
			ivjLabelQT.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelQT.setText("QT");
			ivjLabelQT.setBounds(510, 2, 22, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelQT;
}
private SmoothLabel getLabelSide() {
	if (ivjLabelSide == null) {
		try {
			ivjLabelSide = new SmoothLabel();
			ivjLabelSide.setName("LabelSide");
			ivjLabelSide.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelSide.setText("SIDE");
			ivjLabelSide.setBackground(java.awt.Color.white);
			ivjLabelSide.setBounds(110, 2, 30, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelSide;
}
private SmoothLabel getLabelST() {
	if (ivjLabelST == null) {
		try {
			ivjLabelST = new SmoothLabel();
			ivjLabelST.setName("LabelST");
			ivjLabelST.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelST.setText("ST");
			ivjLabelST.setBounds(450, 3, 17, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelST;
}
private SmoothLabel getLabelSV() {
	if (ivjLabelSV == null) {
		try {
			ivjLabelSV = new SmoothLabel();
			ivjLabelSV.setName("LabelSV");
			ivjLabelSV.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelSV.setText("SV");
			ivjLabelSV.setBounds(735, 2, 17, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelSV;
}
private SmoothLabel getLabelSymbol() {
	if (ivjLabelSymbol == null) {
		try {
			
			ivjLabelSymbol = new SmoothLabel();
			ivjLabelSymbol.setName("LabelSymbol");
			ivjLabelSymbol.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjLabelSymbol.setText("STOCK");
			ivjLabelSymbol.setBounds(8, 2, 61, 15);
			ivjLabelSymbol.setSize(80, getLabelSymbol().getSize().height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelSymbol;
}
/**
 * Position of the last configured filter field. ShowConfirm and ShowNotice place their label just
 * to its right; with the default list, that field is the service type field.
 */
private Point getLastFilterLocation (){
	int count = getFillterSetttings().length;
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Symbol")){
		return getSymbolText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Side")){
		return getSideText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Price")){
		return getPriceText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Account")){
		return getAccountText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Order#")){
		return getOrderNoText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Status")){
		return getSTText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Entry")){
		return getEntryText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Quote")){
		return getQTText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Puttrough")){
		return getPutTroughText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "ServiceType")){
		return getServiceTypeText().getLocation();
	}	
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Active")){
		return getActiveText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "AO")){
		return getAOText().getLocation();
	}
	return null;
}
/**
 * Size counterpart of getLastFilterLocation, used for the same placement.
 */
private Dimension getLastFilterSize (){
	int count = getFillterSetttings().length;
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Symbol")){
		return getSymbolText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Side")){
		return getSideText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Price")){
		return getPriceText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Account")){
		return getAccountText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Order#")){
		return getOrderNoText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Status")){
		return getSTText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Entry")){
		return getEntryText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Quote")){
		return getQTText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Puttrough")){
		return getPutTroughText().getSize();
	}	
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "ServiceType")){
		return getServiceTypeText().getSize();
	}	
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Active")){
		return getActiveText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "AO")){
		return getAOText().getSize();
	}
	return null;
}
public int getMaxLengthPWD() {
	return maxLengthPWD;
}
public char getMode() {
	return mode;
}
public int getNextPage() {
	return nextPage;
}
public int getNextRequestNo() {
	return nextRequestNo;
}
/**
 * Next filter name in FillterSetttings, wrapping to the first. Example with the default ten
 * entries: "Puttrough" gives "ServiceType" and "ServiceType" gives "Symbol". A name not in the
 * list gives null.
 */
private String getNextTFName(String currentTF)
{
	int tfCount = getFillterSetttings().length;
	String  tmp = null;
	for(int i = 0 ;i<tfCount;i++){
		tmp = getFillterName(i);
		if(Compare.equalsIgnoreCase(currentTF,tmp)){
			if(currentTF == "ServiceType" && !ServiceTypeFilter) i++;
			if(i >= tfCount -1  )return getFillterName(0);
			else { 
				return getFillterName(i+1);
				
			}
		}
	}
	return null;
}
public int getNumberOfRow()
{
	
	return numberOfRow;
}
public String getOldAccIDTxtF() {
	return oldAccIDTxtF;
}
public OrdersConfirmT getOldOrderConF() {
	return oldOrderConF;
}
public String[] getOperationSettings() {
	return operationSettings;
}
public OrdersConfirmT getOrderConF() {
	return orderConF;
}
/**
 * An index of -1 or above numberOfRow reads row 0. An index past the array end is caught and gives
 * null, as does an empty page.
 */
public OrdersConfirmT getOrderConfirm(int idx)
{
	try
	{
		if(idx == -1 || idx> getNumberOfRow())idx = 0;
		if(getOrdersConfirm() ==null||getOrdersConfirm().length==0)return null;
		return getOrdersConfirm()[idx];
	}
	catch(Exception e)
	{
		IFisdSystem.println("Exception at getOrderConfirm : AOrderConfirmTPanel");
		return null;
	}
}
/**
 * The grid starts with 7 rows, disabled and without key movement. setNumberOfRow changes the row
 * count, and setMode('C') or clearFillter enable it.
 */
private ScsGrid getOrderConfirmGrid()
{
	if (ivjOrderConfirmGrid == null)
	{
		try
		{
			ivjOrderConfirmGrid = new ScsGrid();
			ivjOrderConfirmGrid.setName("OrderConfirmGrid");
			ivjOrderConfirmGrid.setRowGap(2);
			ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0,0,0));
			String[] columnSettings = {"ORDER#|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH", "S|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH", "STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH", "VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH", "PRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH", "MATCHED|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","UMATCH|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH", "PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "ACCOUNT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","ST|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH", "Q|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "T|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "O|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", "ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", "TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", "MATCHPRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH", "BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "BK.ORD#|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH","REASON|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",};
			ivjOrderConfirmGrid.setColumnSettings(columnSettings);
			ivjOrderConfirmGrid.setSelectedBlankRow(false);
			ivjOrderConfirmGrid.setCustomizeGrid(true);
			ivjOrderConfirmGrid.setRowSelectColor(java.awt.Color.white);
			ivjOrderConfirmGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			ivjOrderConfirmGrid.setBounds(0, 0, 800, 223);
			ivjOrderConfirmGrid.setRowSelectBackgroundColor(new java.awt.Color(0,0,0));
			ivjOrderConfirmGrid.setRowSelectBorder(false);
			ivjOrderConfirmGrid.setNumberOfRows(7);
			ivjOrderConfirmGrid.setKeyMove(false);
			ivjOrderConfirmGrid.setColumnGap(6);
			ivjOrderConfirmGrid.setCellSelection(false);
			ivjOrderConfirmGrid.setGridTextFontAutoResize(true);
			ivjOrderConfirmGrid.setEnabled(false);
			ivjOrderConfirmGrid.setGridTextColor(new java.awt.Color(0,0,0));
ivjOrderConfirmGrid.setRealBound(0,0,800,223);
			ivjOrderConfirmGrid.setColumnAllowResize(true);
			ivjOrderConfirmGrid.setHeaderHeight(18);
			ivjOrderConfirmGrid.setRowHeight(18);
			ivjOrderConfirmGrid.setForceChangeFont(true);
			ivjOrderConfirmGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			ivjOrderConfirmGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			ivjOrderConfirmGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjOrderConfirmGrid;
}
/**
 * null when nothing is selected.
 */
public OrdersConfirmT getOrderData()
{
		if(getSelectedRow() < 0) return null;
	return getOrderConfirm(getSelectedRow());
}

/**
 * Accepts digits, letters and ':', so both order numbers and market order ids can be typed.
 */
private Text getOrderNoText() {
	if (ivjOrderNoText == null) {
		try {
			ivjOrderNoText = new Text();
			ivjOrderNoText.setName("OrderNoText");
			ivjOrderNoText.setLowerCase_text(true);
			ivjOrderNoText.setLength(10);
			ivjOrderNoText.setLowerCase_key(true);
			ivjOrderNoText.setNumber_text(true);
			ivjOrderNoText.setColon_key(true);
			ivjOrderNoText.setNumber_key(true);
			ivjOrderNoText.setColon_text(true);
			ivjOrderNoText.setUpperCase_text(true);
			ivjOrderNoText.setBounds(371, 240, 100, 20);
			ivjOrderNoText.setUpperCase_key(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderNoText;
}
private OrdersConfirmT[] getOrdersConfirm()
{
	return ordersConfirm;
}
public static final String getOVER_CREDIT()
{
	
	return "Over Credit";
}
public static final String getOVER_SHORT()
{
	return "Over Short";
}
public int getPage()
{

	return page;
}
public int getPageCancel() {
	return pageCancel;
}
public int getPageCount() 
{

	return pageCount;
}
private SmoothLabel getPasswordLabel() {
	if (ivjPasswordLabel == null) {
		try {
			ivjPasswordLabel = new SmoothLabel();
			ivjPasswordLabel.setName("PasswordLabel");
			ivjPasswordLabel.setText("Please input PIN :");
			ivjPasswordLabel.setBounds(10, 10, 110, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPasswordLabel;
}
/**
 * Starts hidden. showPasswordPanel shows it; Enter or Escape in the PIN field, or requestFocus,
 * hides it again.
 */
private Panel getPasswordPanel() {
	if (ivjPasswordPanel == null) {
		try {
			ivjPasswordPanel = new java.awt.Panel();
			ivjPasswordPanel.setName("PasswordPanel");
			ivjPasswordPanel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjPasswordPanel.setLayout(null);
			ivjPasswordPanel.setBackground(java.awt.Color.lightGray);
			ivjPasswordPanel.setBounds(0, 270, 800, 40);
			getPasswordPanel().add(getPasswordLabel(), getPasswordLabel().getName());
			getPasswordPanel().add(getPasswordText(), getPasswordText().getName());
			ivjPasswordPanel.setVisible(false);
			getPasswordLabel().setLocation(10, 10);
			getPasswordText().setLocation(getPasswordLabel().getLocation().x + getPasswordLabel().getSize().width + 5, 10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPasswordPanel;
}
private TextFixLength getPasswordText() {
	if (ivjPasswordText == null) {
		try {
			ivjPasswordText = new TextFixLength();
			ivjPasswordText.setName("PasswordText");
			ivjPasswordText.setEchoChar('*');
			ivjPasswordText.setMaxLength(10);
			ivjPasswordText.setSize(100, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPasswordText;
}
/**
 * Previous filter name, wrapping to the last. Example: "Symbol" gives "ServiceType" with the
 * default list.
 */
private String getPreviousTFName(String currentTF)
{
	int tfCount = getFillterSetttings().length;
	String  tmp = null;
	for(int i = 0 ;i<tfCount;i++){
		tmp = getFillterName(i);
		if(Compare.equalsIgnoreCase(currentTF,tmp)){
			if(currentTF == "ServiceType"&& !ServiceTypeFilter) i--;
			if(i <= 0 ) return getFillterName(tfCount-1);
            else return getFillterName(i-1);
		}
		    
	}
	return null;
}
public int getPrevRequestNo() {
	return prevRequestNo;
}
/**
 * Price field with list strings "ATO", "MKT" and "MTL" and list characters a, k and l.
 * setDataFilter passes prices accepted by OrderControlFunction.isConditionPrice through unchanged.
 */
private TextPrice getPriceText()
{
	if (ivjPriceText == null)
	{
		try
		{
			ivjPriceText = new TextPrice();
			ivjPriceText.setName("PriceText");
			ivjPriceText.setLenghtDecimal(6);
			String[] listString ={"ATO", "MKT", "MTL"};
			ivjPriceText.setListString(listString);
			ivjPriceText.setLenghtInteger(6);
			char[] listChar = {'a', 'k', 'l'};
			ivjPriceText.setListChar(listChar);
			ivjPriceText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjPriceText.setBounds(158, 239, 96, 20);
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPriceText;
}
public char getPutTrough()
{
	return putTrough;
}
/**
 * Choice index 1 to 4 ("Normal" to "Put through") becomes putTrough '0' to '3' in
 * putTroughText_KeyPressed. Index 0 means any.
 */
private ChoicePanel getPutTroughText()
{
	if (ivjPutTroughText == null)
	{
		try
		{
			ivjPutTroughText = new ChoicePanel();
			ivjPutTroughText.setName("PutTroughText");
			ivjPutTroughText.setSpaceKeyRolling(1);
			String[] choiceList = {" ", "Normal", "1 Firm", "2 Firm", "Put through"};
			ivjPutTroughText.setChoiceList(choiceList);
			ivjPutTroughText.setBackground(java.awt.Color.gray);
			ivjPutTroughText.setEnableKeyArrow(true);
			ivjPutTroughText.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjPutTroughText.setBounds(575, 244, 120, 21);
			ivjPutTroughText.setUpDownEnable(true);
			ivjPutTroughText.setDisplayedText("");
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPutTroughText;
}
private TextFixLength getQTText()
{
	if (ivjQTText == null)
	{
		try
		{
			ivjQTText = new TextFixLength();
			ivjQTText.setName("QTText");
			ivjQTText.setBackground(java.awt.Color.gray);
			ivjQTText.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjQTText.setBounds(504, 240, 35, 20);
		ivjQTText.setTypeText(1);
		ivjQTText.setMaxLength(1);
		ivjQTText.setUpperCase(true);
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjQTText;
}
public int getRequestFlag() {
	return requestFlag;
}
public int getRequestNo() {
	return requestNo;
}
public String getSecSymbol() {
	return orderConF.getSecSymbol();
}
public int getSelectedRow()
{
	return selectedRow;
}
private TextFixLength getServiceTypeText()
{
	if (ivjServiceTypeText == null)
	{
		try
		{
			ivjServiceTypeText = new TextFixLength();
			ivjServiceTypeText.setName("ServiceTypeText");
			ivjServiceTypeText.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			ivjServiceTypeText.setBackground(java.awt.Color.gray);
			ivjServiceTypeText.setBounds(735, 240, 35, 20);
			ivjServiceTypeText.setMaxLength(1);
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjServiceTypeText;
}
public char getSide()
{
	
	return side;
}
/**
 * "ALL", "LONG", "SHORT" and "EXE" with the letters a, l, s and e. setSide and setDataFilter read
 * the first letter.
 */
private TextList getSideText()
{
	if (ivjSideText == null)
	{
		try
		{
			ivjSideText = new TextList();
			ivjSideText.setName("SideText");
			char[] charList = {'a', 'l', 's', 'e'};
			ivjSideText.setCharList(charList);
			ivjSideText.setLength(5);
			ivjSideText.setBackground(java.awt.Color.white);
			ivjSideText.setForeground(java.awt.Color.black);
			String[] stringList = {"ALL", "LONG", "SHORT", "EXE"};
			ivjSideText.setStringList(stringList);
			ivjSideText.setUpperCase_text(true);
			ivjSideText.setBounds(110, 240, 45, 20);
			ivjSideText.setText(ivjSideText.getStringList()[0]);
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjSideText;
}
public static final String getSTR_APPROVE()
{
	return "ApproveConfirm";
}
public static final String getSTR_CANCEL()
{
	return "CancelOrder";
}
public static final String getSTR_CANCEL_SAMEACC()
{
	return "CancelSameAcc";
}
public static final String getSTR_CANCEL_SAMESEC()
{
	return "OrderConfirmT";
}
public static final String getSTR_CHGACC()
{
	return "ChangeAcc";
}
public static final String getSTR_CHGPRICE()
{
	return "ChangePrice";
}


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
                ivjSymbolText.setHotKeyType(HotKey.TYPE_SYMBOL);
                ivjSymbolText.setEnableKeyArrow(true);
                ivjSymbolText.setTextNotInvisible(true);
                ivjSymbolText.setEnableKeyTTF_TDR(true);
                ivjSymbolText.setBounds(6, 240, 100, 20);
                ivjSymbolText.setMaxLength(20);
                ivjSymbolText.setSize(170, getSymbolText().getSize().height);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSymbolText;
    }

    /**
     * Next letter in operationSettings for a label field. With {"C","H","X","P"}: "" gives "C",
     * "C" gives "H", "P" gives " ", and an unknown letter gives " ".
     */
    private String getTextLabelNext(String currentText) {
        int count = getOperationSettings().length;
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
     * Reverse of getTextLabelNext: "" gives "P", "H" gives "C", and "C" gives " ".
     */
    private String getTextLabelPrevious(String currentText) {
        int count = getOperationSettings().length;
        if (!Compare.equalsIgnoreCase(currentText, "") && !Compare.equalsIgnoreCase(currentText, null)) {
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

    /**
     * Prints the stack trace and carries on, leaving the failed component or handler as it was.
     */
    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    @Override
    public boolean handleKeyPressed(KeyEvent keyEvent) {
        // No handling while the change account panel is active.
        if (MainFrame.changeAccountActive)
            return false;
        // Any key other than Enter drops a waiting operation key, so only Enter presses between
        // the key and the reply keep it queued.
        if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER)
            pLastWaitSubKey = null;
        if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
            IFisdSystem.println("VK_TAB");
            // Shift+Tab in non-dynamic modes 'C' and 'L' asks to cancel or activate the checked
            // rows, or notes that none are checked.
            if (keyEvent.isShiftDown()) {
                IFisdSystem.println("ShiftDown");
                if (
                    !isDynamic()
                        && (getMode() == 'C' || getMode() == 'L')
                        && (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
                        && !HideCheckBox) {
                    if (dataCount > 0) {
                        int j = 0;
                        if (CheckBox != null) {
                            for (int i = CheckBox.length - 1; i >= 0; i--)
                                if (CheckBox[i].getState())
                                    j++;
                        }
                        if (j > 0) {
                            // allCancle false routes the answer to the checked rows.
                            setAllCancle(false);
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
                // With CancelPageByTab, plain Tab opens the cancel-page prompt when rows exist and
                // check boxes are shown.
                if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N'
                    && !HideCheckBox
                    && getDataCount() > 0) {
                    getCancelPageConfirmText().requestFocus();
                }
            } else if (
                !isDynamic()
                    && (getMode() == 'C' || getMode() == 'L')
                    && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
                // Otherwise, plain Tab in modes 'C' and 'L' asks to cancel or activate every order
                // matching the filter.
                if (dataCount > 0) {
                    if (functionMode == 0)
                        ShowConfirm("Do you want to cancel all (Y/N)");
                    else if (functionMode == 1)
                        ShowConfirm("Do you want to activate all (Y/N)");
                    // allCancle true routes the answer to cancleOrderAll.
                    setAllCancle(true);
                    getConfirmCancleText().requestFocus();
                } else
                    ShowNotice("There is no order selected.");
            }
            // Tab is always consumed, so focus does not move.
            keyEvent.consume();
        } else {

            // Operation keys do nothing while the filter's account field is visible. With data
            // present, they clear filter mode, allow the order entry sub key and return the isX
            // result, which is true when the action is refused. Without data the key is kept and
            // true is returned until update replays it.
            if (keyEvent.getKeyCode() == getAlterOrderKeyCode() && isDoOperation()) {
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
                    // The after-close change key goes through the same cancel check as the cancel
                    // key.
                    return isCancel();
                }
                pLastWaitSubKey = keyEvent;
                return true;

            } else if (
                keyEvent.getKeyCode() == getCancelSameAccKeyCode()
                    && isDoOperation()
                    && getSelectedRow() >= 0
                    && getSelectedRow() < getNumberOfRow()) {
                // Same-account and same-security keys return false when a row is selected, so they
                // are not handled here.
                return false;

            } else if (
                keyEvent.getKeyCode() == getCancelSameSecKeyCode()
                    && isDoOperation()
                    && getSelectedRow() >= 0
                    && getSelectedRow() < getNumberOfRow()) {
                return false;
            }
        }
        // Skipped while the symbol list or tree, or the status list, is open, so those popups keep
        // their keys.
        if (!getSymbolText().isListVisible() && !getSTText().isListVisible() && !getSymbolText().isTreeVisible()) {

            switch (keyEvent.getKeyCode()) {
                // Space toggles the selected row's check box when it is visible, and reports the
                // key handled whenever a row is selected.
                case KeyEvent.VK_SPACE :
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
                    // Enter does not filter while the PIN panel is open, when it came from the
                    // symbol text field, or when filtering is not allowed.
                    if (getPasswordPanel().isVisible())
                        break;
                    if (keyEvent.getSource() instanceof TextField
                        && ((TextField) keyEvent.getSource()).getName().equals(getSymbolText().getName())) {
                        break;
                    }
                    if (!pAllowFilter)
                        break;
                    User user = getScreen().getApplet().getMsgM().getCurrentUser();
                    switch (user.getUserType()) {
                        case 'T' :
                            // Traders' accounts are padded before any use, so the field shows the
                            // padded form.
                            tmpAccId = getAccountText().getText();
                            if (tmpAccId != null && !tmpAccId.equals("")) {
                                tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
                                getAccountText().setText(tmpAccId);
                            }
                            break;
                    }

                    if (getMode() == 'N' && getPutTrough() == '3') {
                        break;
                    }

                    if (getMode() != 'C') {
                        // Outside mode 'C', the fields become the filter, and a trader's account
                        // must be valid (blank is allowed) before its name is shown. Then row 0 is
                        // selected, the request is sent, and initialOldData takes a snapshot of
                        // the fields.
                        setDataFilter();
                        switch (user.getUserType()) {
                            case 'T' :
                                if (!getAccountText().isVisible())
                                    return true;
                                // The page resets to 1 for traders before the request.
                                page = 1;
                                if (tmpAccId == null)
                                    tmpAccId = "";
                                // A blank account gives an empty name; an invalid one stops Enter
                                // before any request.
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

                        // With hidePanel, the filter is hidden after sending and the account is
                        // written into both filter snapshots.
                        if (hidePanel) {
                            clearFillter();
                            orderConF.setAccID(tmpAccId);
                            oldOrderConF.setAccID(tmpAccId);
                            getFilter_requestFocus();
                        }

                        initialOldData();

                    } else if (getMode() == 'C' && selectedRow < 0) {
                        accName = "";

                        // Mode 'C' with no selected row: the filter is saved, reapplied from the
                        // fields and compared. Any change clears validUpdate, so traders send a
                        // new request.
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
                        // A service type not in the applet's cross service list for cancel is
                        // cleared back to blank.
                        if (getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType()) < 0) {
                            orderConF.setServiceType(' ');
                            getServiceTypeText().setText("");
                        }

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

                        // Investors resend every time. Traders resend only when validUpdate is
                        // false and the account is blank or valid.
                        switch (user.getUserType()) {
                            case 'I' :
                                getTmpAccNameGrid().setGridCell(0, 0, accName);
                                if (getTmpAccNameGrid() != null)
                                    getTmpAccNameGrid().setGridCell(0, 0, accName);
                                sendMessage(isFirstPage);

                                getFilter_requestFocus();
                                break;

                            case 'T' :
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
                    // Letter commands in fisstdx style on a non-dynamic screen. The letter must be
                    // in operationSettings; it is written into the row's label field and its
                    // action runs. 'C' and 'H' both change the account.
                    if (getSelectedRow() >= 0
                        && !isDynamic()
                        && isFisstdxStyle()
                        && (haveCommand("A"))) {
                        getLabelField()[getSelectedRow()].setText("A");
                        approveActionEvent();
                        return true;
                    }
                    break;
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

                case KeyEvent.VK_LEFT :
                case KeyEvent.VK_RIGHT :
                    break;
                case KeyEvent.VK_INSERT :
                    // Insert in mode 'N' marks an expand only when the filter is hidden and at
                    // least one order exists. Otherwise the key is reported handled and ignored.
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
                    // Any other key clears the focus and expand markers.
                    canReqFocus = false;
                    xpand_flag = false;
                    isInsert = false;
            }
        }

        // While the cancel-page prompt is shown, keys are reported handled and not passed to the
        // base class.
        if (getCancelPageConfirmPanel().isVisible())
            return true;

        return super.handleKeyPressed(keyEvent);
    }

    /**
     * Case-insensitive check that the letter is in operationSettings.
     */
    private boolean haveCommand(String param) {
        for (int i = 0; i < getOperationSettings().length; i++) {
            if (Compare.equalsIgnoreCase(param, getOperationSettings()[i]))
                return true;
        }
        return false;
    }

    /**
     * The text is cleared so the next ShowNotice or ShowConfirm starts empty.
     */
    public void hideConfirm() {
        getLabelConfirmCancle().setVisible(false);
        getConfirmCancleText().setVisible(false);
        getLabelConfirmCancle().setText("");
    }

    /**
     * The grid gets key and mouse listeners, the cancel-page field focus and key listeners, and
     * the save check box item and mouse listeners. Each filter field gets a key listener.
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
	
/**
 * set size, add tables to the layout manager and initializing the windows
 */
//CHECKSTYLE:OFF
private void initialize() {
	try {
		setName("AOrderConfirmTPanel");		
		setSize(850, 320);
		setForeground(java.awt.Color.black);
		add(getPasswordPanel(),getPasswordPanel().getName());
        add(getSymbolText(), getSymbolText().getName());
        add(getSideText(), getSideText().getName());
        add(getPriceText(), getPriceText().getName());
        add(getAccountText(), getAccountText().getName());
        add(getOrderNoText(), getOrderNoText().getName());
        add(getSTText(), getSTText().getName());
        add(getQTText(), getQTText().getName());
        add(getEntryText(), getEntryText().getName());
        add(getPutTroughText(), getPutTroughText().getName());
        add(getLabelConfirmCancle(), getLabelConfirmCancle().getName());
        add(getConfirmCancleText(), getConfirmCancleText().getName());
        add(getServiceTypeText(), getServiceTypeText().getName());
		add(getActiveText(),getActiveText().getName());
		add(getAOText(),getAOText().getName());
		add(getLabelPanel(), getLabelPanel().getName());
        add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
        add(getCheckBoxHeader(),getCheckBoxHeader().getName());
        add(getCheckBoxGrid(),getCheckBoxGrid().getName());
		initConnections();
	} catch (Throwable exception) {
		handleException(exception);
	}
	
	// The column selector is registered with this panel after the components exist. passwordString
	// is created even when building a component failed.
	passwordString = new fws.ifisd.security.PasswordString();
	getGridToSetting().setColumnSelectTable(this);
}
//CHECKSTYLE:ON
    /**
     * Copies the current filter values into oldOrderConF.
     */
	private void initialOldData(){
		// Fields not listed in FillterSetttings keep their previous snapshot value.
		for(int i=0;i<getFillterSetttings().length;i++){
				if(Compare.equalsIgnoreCase(getFillterName(i),"Symbol"))
					oldOrderConF.setSecSymbol(getSymbolText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Side")){
					// The side comes from the field's first letter through setSide, so "LONG"
					// becomes 'B'; this may call setPage(1).
					setSide(getSideText().getText().charAt(0));
					oldOrderConF.setSide(side);
				}else if(Compare.equalsIgnoreCase(getFillterName(i),"Price"))
					oldOrderConF.setOrderPrice(getPriceText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Account"))
					oldOrderConF.setAccID(getAccountText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Order#")){
					oldOrderConF.setOrderNo(StringUtils.strToLong(getOrderNoText().getText()));
				}else if(Compare.equalsIgnoreCase(getFillterName(i),"Status"))
					oldOrderConF.setStatus(getSTText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Entry"))
					oldOrderConF.setEnterID(getEntryText().getText());
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Quote")){
					if(Compare.equalsIgnoreCase(getQTText().getText()," "))
							oldOrderConF.setQuote(' ');									
					else 
							oldOrderConF.setQuote(getQTText().getText().charAt(0));
				}
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Puttrough")){
					oldOrderConF.setPutTrough(getPutTrough());
				}
				else if(Compare.equalsIgnoreCase(getFillterName(i),"Active")){
					oldOrderConF.setActive(getFilterActive());
				}
				else if(Compare.equalsIgnoreCase(getFillterName(i),"AO")){
					oldOrderConF.setCustAO(getAOText().getText().trim());
				}
			}
	}
/**
 * Sets up the screen data, colours, key codes and confirm panels.
 */
@Override
protected void initScreenVariable() {
	// compare, orderConF and oldOrderConF must exist before initialOldData reads the fields. The
	// rest sets colours from the schema keys, then parameters, key codes and the cancel-page
	// panel.
	compare = new DPCompare(getScreen().getApplet().getSchema());
	orderConF = new OrdersConfirmT();
	oldOrderConF = new OrdersConfirmT();
	errorDialog = new InfoDialog(new java.awt.Frame(),true);
	initialOldData();
	java.awt.Color foreground1 = getForeground("BACK10");
	java.awt.Color background1 = getBackground("BASE1");
	java.awt.Color background3 = getBackground("BACK10");	
	getForeground("FILTER1");
	getBackground("FILTER1");
	getForegroundInverse("FORE3");
	getBackgroundInverse("FORE3");
	getForegroundInverse("FORE5");
	getBackgroundInverse("FORE5");
	getForegroundInverse("FORE8");
	getBackgroundInverse("FORE8");
	getForegroundInverse("FORE9");
	getBackgroundInverse("FORE9");
	java.awt.Color foreground9 = getForeground("FILTER2");
	java.awt.Color background9 = getBackground("FILTER2");
	getLabelPanel().setBackground(background9);
	getLabelSymbol().setBackground(background9);
	getLabelSide().setBackground(background9);
	getLabelPrice().setBackground(background9);
	getLabelAccount().setBackground(background9);
	getLabelOrderNo().setBackground(background9);
	getLabelST().setBackground(background9);
	getLabelQT().setBackground(background9);
	getLabelEntry().setBackground(background9);
	getLabelPutTrough().setBackground(background9);
	getLabelSV().setBackground(background9);
	getLabelAO().setBackground(background9);
	getLabelSymbol().setForeground(foreground9);
	getLabelSide().setForeground(foreground9);
	getLabelPrice().setForeground(foreground9);
	getLabelAccount().setForeground(foreground9);
	getLabelOrderNo().setForeground(foreground9);
	getLabelST().setForeground(foreground9);
	getLabelQT().setForeground(foreground9);
	getLabelEntry().setForeground(foreground9);
	getLabelPutTrough().setForeground(foreground9);
	getLabelSV().setForeground(foreground9);
	getLabelActive().setForeground(foreground9);
	getLabelAO().setForeground(foreground9);
	getSymbolText().setBackground(background3);
	getSymbolText().setForeground(foreground1);	
	getSideText().setBackground(background3);
	getSideText().setForeground(foreground1);	
	getSideText().setSelectionStart(0);
	getSideText().setSelectionEnd(0);
	getPriceText().setBackground(background3);
	getPriceText().setForeground(foreground1);	
	getAccountText().setBackground(background3);
	getAccountText().setForeground(foreground1);	
	getOrderNoText().setBackground(background3);
	getOrderNoText().setForeground(foreground1);	
	getSTText().setBackground(background3);
	getSTText().setForeground(foreground1);	
	getQTText().setBackground(background3);
	getQTText().setForeground(foreground1);
	getEntryText().setBackground(background3);
	getEntryText().setForeground(foreground1);	
	getPutTroughText().setChoiceBackground(background3);
	getPutTroughText().setChoiceForeground(foreground1);	
	getServiceTypeText().setBackground(background3);
	getServiceTypeText().setForeground(foreground1);
	getActiveText().setBackground(background3);
	getActiveText().setForeground(foreground1);
	getAOText().setBackground(background3);
	getAOText().setForeground(foreground1);		
	getCheckBoxGrid().setBackground(getBackground ("BASE1"));
	getCheckBoxHeader().setBackground(getBackground ("TITLE1"));
	// After close in fisbrk style the header uses the TITLE6 colours; otherwise it uses TITLE1.
	if(isFisbrkStyle()){		
		if(isAfterCloseFlag()){
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
			getCheckBoxHeader().setBackground(getBackground("TITLE6"));
		}else{
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
			getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		}
	}else{
		getOrderConfirmGrid().setHeaderBackground(getBackground ("TITLE1"));
		getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		getCheckBoxHeader().setBackground(getBackground ("TITLE1"));
	}	
	getOrderConfirmGrid().setBackground(background1);
	setBackground(background1);
	getOrderConfirmGrid().setRowSelectBackgroundColor (getBackground("HL1"));
	getLabelConfirmCancle().setForeground(foreground9);
	getLabelConfirmCancle().setBackground(background9);
	getConfirmCancleText().setForeground(foreground1);
	getConfirmCancleText().setBackground(background3);	
	// Parameters are read before the key codes and before the password length is applied below.
	manageParameters();	
	if (getWinStyle() > 0) {
		getOrderConfirmGrid().setHeaderEffect(getWinStyle());
		getOrderConfirmGrid().refresh();
	}
	hideConfirm();
	requestFocus();
	// Key codes are resolved once here, from the applet's key mapping at this point.
	setChangeATCkeyCode(getKeyCode("ChangeOrderAfterClose"));
	setCancelKeyCode(getKeyCode("CancelOrder"));
	setActiveKeyCode(getKeyCode("ActiveOrder"));	
	setChangePriceKeyCode(getKeyCode("ChangePrice"));
	setChangeAccKeyCode(getKeyCode("ChangeAcc"));
	setCancelSameAccKeyCode(getKeyCode("CancelSameAcc"));
	setCancelSameSecKeyCode(getKeyCode("OrderConfirmT"));
	setApproveKeyCode(getKeyCode("ApproveConfirm"));
	setDisApproveKeyCode(getKeyCode("DisapproveConfirm"));
	setAlterOrderKeyCode(getKeyCode("AlterOrder"));
	setInquireKeyCode(getKeyCode("ApproveInfo"));
	addMouseListener(this);
	// Slot 0 carries page requests, slot 1 per-order messages, and slot 2 cancel-all or
	// activate-all messages.
	setMessageListSize(3);
	if(!isDisablePopupMenuScreen()){
		add(pPopupMenuScreen);		
	}
	getCancelPageConfirmText().setForeground(foreground1);
	getCancelPageConfirmText().setBackground(background3);
	getCancelPageConfirmLabel().setForeground(getForeground("CONFIRM1"));	
	getCancelPageConfirmPanel().setBounds(400,2,150,17);
	getCancelPageConfirmPanel().setVisible(false);	
	// Added to the screen at index 0, so it is painted above the screen's other components.
	getScreen().add(getCancelPageConfirmPanel(),0);
	if(getMaxLengthPWD()>0)
		getPasswordText().setMaxLength(getMaxLengthPWD());	
	getPasswordText().setBackground(background3);
	getPasswordText().setForeground(foreground1);
	// Whatever columnSettings holds now becomes the default list.
	columnSettingDefault = getColumnSettings();	
	
}
/**
 * call the Order inquire window
 */
private void inquireActionEvent(){
	// Dispatches the key mapped to "ApproveInfo" for the selected order.
	if(getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()){
		getScreen().getApplet().setOrderObject(getOrderData());
		java.awt.event.KeyEvent genEvent = new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,getKeyCode("ApproveInfo"), ' ');
		getScreen().getApplet().dispatchEvent(genEvent);
	}
}
private boolean isActive(){
	// Reselecting the same row reruns checkCancelEnable, so canCancel matches the row. Like
	// isCancel, it returns true when the action must stop, but it shows no dialog.
	setSelectedRow(getSelectedRow());
	if(getMode()!='C'){
		 if((getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) || (!getCanCancel())){
		 	return true;
		 }
	}
	return false;
}
public boolean isAfterCloseFlag(){
	return afterCloseFlag;
}
public boolean isAllCancle() {
	return allCancle;
}
public boolean isAllowGridMove() {
	return allowGridMove;
}
/**
 * Returns true when the quote code is 'e', 'k', 'b' or 'y'.
 */
public boolean isAllowQuote(char newQuote){
    // Only the lowercase letters e, k, b and y pass. The key char is checked before any
    // upper-casing, so Shift+E is refused.
    if(newQuote == 'e' ||
       newQuote == 'k' ||
       newQuote == 'b' ||
       newQuote == 'y')
      return true;
    else
       return false;
}
/**
 * Shows an error and returns true when the selected order cannot be cancelled.
 * @return
 */
private boolean isCancel(){
	// Mode 'C' always returns false here. Reselecting the row first refreshes canCancel before the
	// check.
	setSelectedRow(getSelectedRow());
	if(getMode()!='C'){
		 if((getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) || (!getCanCancel())){
			InfoDialog.showInfoDialog("Operation Error",showCancelErrorText());
		 	errorDialog.requestFocus();
			return true;
		 }
	}
	return false;
}
/**
 * Shows the reason and returns true when no row is selected.
 */
private boolean isChangeAccount(){
	if(getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()){
		InfoDialog.showInfoDialog("Operation Error",showChangeAccountErrorText());
	 	errorDialog.requestFocus();
		return true;
	}
	return false;
}
private boolean isChangePrice(){
	if(getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()){
		InfoDialog.showInfoDialog("Operation Error",showChangePriceErrorText());
	 	errorDialog.requestFocus();
		return true;
	}
	return false;
}

public boolean isDisablePopupMenuScreen() {
	return disablePopupMenuScreen;
}
public boolean isDoOperation() {
	return doOperation;
}
public boolean isDynamic() {
	return dynamic;
}
public boolean isEnableSubKey() {
	return enableSubKey;
}
public boolean isExpandFlag(){
	return ExpandFlag;
}
public boolean isFlagSendMsg() {
	return flagSendMsg;
}
/**
 * Looks only at row 0: any non-blank cell there means the grid has data.
 */
public boolean isHaveDataInGrid(){
	for(int i=0;i<getOrderConfirmGrid().getNumberOfColumns();++i){
		String ss = getOrderConfirmGrid().getGridCell(0,i);
		if(ss!=null&&!ss.trim().equalsIgnoreCase(""))
			return true;
	}
	return false;
}
public boolean isHideCheckBox() {
	return HideCheckBox;
}
public boolean isHidePanel() {
	return hidePanel;
}
public boolean isOffer_Publish_Style() {
	return Offer_Publish_Style;
}
public boolean isReviewOrderFixProtocol() {
	return ReviewOrderFixProtocol;
}
public boolean isShowFilter() {
	return showFilter;
}
public boolean isShowFilterPanel(){
	if(getSymbolText().isVisible()){			
		return true;
	}
	return false;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Opens the panel alone in a frame; closing the window ends the process.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AOrderConfirmTPanel aOrderConfirmPanel;
		aOrderConfirmPanel = new AOrderConfirmTPanel();
		frame.add("Center", aOrderConfirmPanel);
		frame.setSize(aOrderConfirmPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
 /**
  * manage filter text field setting
  * @param fillterSettings
  */
 private void manageFilterSetting(String[] fillterSettings){
	 // Places the configured filter fields left to right, 5 pixels apart, with each label above
	 // its field at y = 2, and records each "name,label" pair in FillterData. Example: Symbol
	 // comes first at x = 1 with width 170, so Side starts at 171 + 5 = 176.
	 int GAP = 0;		 
     int X,Y;
     int fillterCount = fillterSettings.length;     
     String textOne = null;
     String textTwo = null;
     X = 1;
	 // The field row sits 125 pixels (scaled by the Y multiplier) below the top, plus the label
	 // panel height.
	 Y = (int)(125.0 * ScreenFunction.getMultiplierY()) + getLabelPanel().getSize().height;
	 for(int i=0;i<fillterCount;i++){		 
		 if(i != 0) //The first one don't have "space" between itself and the label on it.
			 GAP = 5;
		 	
		 	String temp = new String(getFillterSetttings()[i]);
	    	int index = temp.indexOf(",");
	    	
	    	if(index != -1){
	    	textOne = temp.substring(0,index);    	 
	    	textTwo = temp.substring(index+1,temp.length());
	    	}	    				    				
	    	FillterData.put(textOne,textTwo);//setting the hash table
	    				    			    					
			if(Compare.equalsIgnoreCase(getFillterName(i),"Symbol")){
				getSymbolText().setLocation(X+=GAP, Y);
				getLabelSymbol().setText((String)FillterData.get("Symbol"));				
				getLabelSymbol().setLocation(X,2);
				X+=getSymbolText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Side")){
				getSideText().setLocation(X+=GAP, Y);
				getLabelSide().setText((String)FillterData.get("Side"));				
				getLabelSide().setLocation(X,2);					
				X+=getSideText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Price")){
				getPriceText().setLocation(X+=GAP, Y);
				getLabelPrice().setText((String)FillterData.get("Price"));				
				getLabelPrice().setLocation(X,2);					
				X+=getPriceText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Account")){
				getAccountText().setLocation(X+=GAP, Y);
				getLabelAccount().setText((String)FillterData.get("Account"));				
				getLabelAccount().setLocation(X,2);
				X+=getAccountText().getSize().width;				
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Order#")){
				getOrderNoText().setLocation(X+=GAP, Y);
				getLabelOrderNo().setText((String)FillterData.get("Order#"));				
				getLabelOrderNo().setLocation(X,2);
				X+=getOrderNoText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Status")){
				getSTText().setLocation(X+=GAP, Y);
				getLabelST().setText((String)FillterData.get("Status"));				
				getLabelST().setLocation(X,2);
				X+=getSTText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Quote")){
				getQTText().setLocation(X+=GAP, Y);
				getLabelQT().setText((String)FillterData.get("Quote"));				
				getLabelQT().setLocation(X,2);
				X+=getQTText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Entry")){
				getEntryText().setLocation(X+=GAP, Y);
				getLabelEntry().setText((String)FillterData.get("Entry"));				
				getLabelEntry().setLocation(X,2);
				X+=getEntryText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Puttrough")){
				// The put-through choice sits 20 pixels further left and one pixel higher, and its
				// label is moved 20 pixels back to the right.
				getPutTroughText().setLocation(X+=(GAP-20), Y-1);
				getLabelPutTrough().setText((String)FillterData.get("Puttrough"));				
				getLabelPutTrough().setLocation(X+20,2);
				X+=getPutTroughText().getSize().width;
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"ServiceType")){				
				// Without ServiceTypeFilter the service type field takes no space.
				if(ServiceTypeFilter){
					getServiceTypeText().setLocation(X+=GAP, Y);
					getLabelSV().setText((String)FillterData.get("ServiceType"));					
					getLabelSV().setLocation(X,2);					
					X+=getServiceTypeText().getSize().width;
				}				
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"Active")){				
				getActiveText().setLocation(X+=GAP, Y);
				getLabelActive().setText((String)FillterData.get("Active"));					
				getLabelActive().setLocation(X,2);					
				X+=getActiveText().getSize().width;					
			}else if(Compare.equalsIgnoreCase(getFillterName(i),"AO")){				
				getAOText().setLocation(X+=GAP, Y);
				getLabelAO().setText((String)FillterData.get("AO"));					
				getLabelAO().setLocation(X,2);					
				X+=getAOText().getSize().width;					
			}				
	 }	 
 }

    public void manageParameters() {
	PropertiesScreen probScr = getScreen().getPropertiesScreen();
	// Example: RowsCount 10 gives numberOfRow 10 and tmp 8. setNumberOfRow also resizes, clears
	// and reapplies the filter mode.
	tmp = Parameter.getParameterInt(probScr, "RowsCount", getNumberOfRow());
	setNumberOfRow(getTmp());
	setTmp(getTmp() - 2);
	setSecSymbol(Parameter.getParameterString(probScr, "StartSec", getSecSymbol()));
	setSide(Parameter.getParameterString(probScr, "Side", "" + getSide()).charAt(0));
	if (getMode() == 'C') {
	    setConfirmKey(Parameter.getParameterString(probScr, "ConfirmKey", getConfirmKey()));
	}
	setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle", getWinStyle()));
	// set NoAccountFilter flag
	noAccountFilter = Parameter.getParameterBoolean(probScr, "NoAccountFilter", false);
	setChgAccPicFile(getScreen().getApplet().getChgAccPicFile());
	setChgPricePicFile(getScreen().getApplet().getChgPricePicFile());
	setCancelPicFile(getScreen().getApplet().getCancelPicFile());
	
	  // These flags default to false, except SpecificOrderNumberFilter, which defaults to true.
	  useCrossServiceType = Parameter.getParameterBoolean(probScr, "UseCrossServiceType", false);
	  ServiceTypeFilter = Parameter.getParameterBoolean(probScr, "ServiceTypeFilter", false);
	SpecificOrderNumberFilter = Parameter.getParameterBoolean(probScr, "SpecificOrderNumberFilter", true);
	  HideCheckBox = Parameter.getParameterBoolean(probScr, "HideCheckBox", false);
	Offer_Publish_Style = Parameter.getParameterBoolean(probScr, "Offer_Publish_Style", false);
	  hasSaveInputTypeValue = Parameter.getParameterBoolean(probScr, "SaveInputTypeValue", false);
	
	ShowExeColorBySellColor =  Parameter.getParameterBoolean(probScr, "ShowExeColorBySellColor", false);
	pCancelPageByTab = Parameter.getParameterBoolean(probScr, "CancelPageByTab", pCancelPageByTab);
	pCancelPageDefault = Parameter.getParameterBoolean(probScr, "CancelPageDefault", pCancelPageDefault);	
	 // functionMode and the cancel-page options keep their current values when the parameter is
	 // missing.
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
	// A press inside the grid body picks the row under the pointer. A press in a filter field
	// clears the selection and focuses that field. Other presses are left unconsumed.
	if (e.getY() >= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight()
	    && e.getY() <= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height
	    && e.getX() >= getOrderConfirmGrid().getLocation().x && e.getX() <= getOrderConfirmGrid().getSize().width
	    && isDoOperation()) {
	    int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
	    int rowHeight = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
	    // Example: header 18, row height 18, gap 2, and a press 65 pixels below the grid top gives
	    // (65 − 18) / 20 = 2, the third row. Presses below the last order select the last order.
	    int row = (e.getY() - y) / rowHeight;
	    if (getOrdersConfirm() != null) {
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
	    return;
	}
	e.consume();
    }

    @Override
    public void mouseReleased(MouseEvent e) {}

    /**
     * requestNo and requestFlag are set before setPage, because setPage sends the request and
     * generateAT1 copies them at that point.
     */
    public void nextPage() {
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
     * Wraps from the last order to row 0 and hands the new order to the applet.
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
     * Runs the action for the letter in the selected row's label field.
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

    /**
     * While the change account panel is active, its focus handling runs instead.
     */
    public void orderConfirmGrid_KeyPressed(KeyEvent keyEvent) {
	if (MainFrame.changeAccountActive) {
	    MainFrame.aChangeAccountPanel.continueFocusAction();
	    return;
	}
	switch (keyEvent.getKeyCode()) {
	case KeyEvent.VK_DOWN:
	    // With no rows or hidden check boxes, Up and Down return to the filter.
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
	    // With ReviewOrderFixProtocol, Enter on a row whose status begins with "U" sends an Ort
	    // review request through slot 1.
	    if (isReviewOrderFixProtocol()) {
		String str = "";
		if (getOrderConfirm(getSelectedRow()).getStatus() != null) {
		    str = getOrderConfirm(getSelectedRow()).getStatus();
		}
		if ((str != null) && (str.indexOf("U") == 0)) {
		    changeMessage(1, generateOrt(getOrderConfirm(getSelectedRow())));
		}
	    }
	    break;
	case KeyEvent.VK_LEFT:
	    // In mode 'C', Left and Right leave the grid for the filter. Otherwise, in fisstdx style,
	    // they cycle the row's command letter.
	    if (getMode() == 'C') {
		if (getSelectedRow() >= 0) {
		    setSelectedRow(-1);
		    getFilter_requestFocus();
		}
		break;
	    }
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
	// Any press on the grid ends change account mode.
	MainFrame.changeAccountActive = false;
	MainFrame.aChangeAccountPanel = null;
	// Presses on the header row are consumed and ignored.
	if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) {
	    mouseEvent.consume();
	    return;
	}
	// row selection only while the grid is enabled
	if (getOrderConfirmGrid().isEnabled()) {
	    mousePressed(mouseEvent);
	}

	int modif = mouseEvent.getModifiers();
	// The popup opens only when the modifiers are exactly BUTTON3_MASK, so a right press with a
	// keyboard modifier held shows nothing.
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

    /**
     * Enter sends the prompted cancel or activate first. It then stores the typed PIN when saving
     * is on and clears the stored PIN when saving is off. Escape just closes the panel.
     */
    public void passwordText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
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
	    if (!((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
	    	((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
	    }
	    getPasswordPanel().setVisible(false);
		setSelectedRow(-1);
		hideConfirm();
	    requestFocus();

	} else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
	    getPasswordPanel().setVisible(false);
		setSelectedRow(-1);
		hideConfirm();
	    requestFocus();
	}

    }

    /**
     * Going back to page 1 uses request number 0 and flag 1; going back to a later page uses
     * prevRequestNo and flag 0. Example: from page 3, the request for page 2 carries prevRequestNo
     * and flag 0.
     */
    public void prevPage() {
	if (getPage() > 1) {
	    clearStateCheckBox();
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
     * Wraps from row 0, or from no selection, to the last order.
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

	// Runs after navigation, so putTrough always matches the visible choice: index 2 ("1 Firm")
	// gives '1' and index 4 gives '3'.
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

	filterCommandKeyPressed(keyEvent);
    }

    public void qTText_KeyPressed(KeyEvent keyEvent) {
	// A key other than Enter, Tab, Left or Right that is not an allowed quote letter restores the
	// previous text. Any other key makes the current text the new previous text.
	if (!((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) || (keyEvent.getKeyCode() == KeyEvent.VK_TAB)
	    || (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) || (keyEvent.getKeyCode() == KeyEvent.VK_LEFT))) {
	    if (!isAllowQuote(keyEvent.getKeyChar())) {
		getQTText().setText(pre_quote);
	    } else {
		pre_quote = getQTText().getText().toUpperCase().trim();
	    }
	} else {
	    pre_quote = getQTText().getText().toUpperCase().trim();
	}
	getQTText().setSelectionStart(0);
	getQTText().setSelectionEnd(2);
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

    @Override
    public void requestFocus() {
        if (getPutTrough() == '3')
            return;

        if (isDoOperation() && !isShowFilter()) {
            getOrderConfirmGrid().requestFocus();
            if (selectedRow < 0) {
                setSelectedRow(0);
            }
        } else {
            getPasswordPanel().setVisible(false);
            // Expanded means numberOfRow is above tmp; for example, RowsCount 10 gives tmp 8 and
            // an expanded count of 10.
            if (getNumberOfRow() > getTmp()) {
                getOrderConfirmGrid().requestFocus();
            } else if (getSelectedRow() != -1) {
                getOrderConfirmGrid().requestFocus();
                // The selection is clamped to the last loaded row; for example, row 5 with 3 rows
                // loaded becomes row 2.
                if (getDataCount() >= getSelectedRow() + 1) {
                    setSelectedRow(getSelectedRow());
                } else {
                    setSelectedRow(getDataCount() - 1);
                }
            } else {
                getFilter_requestFocus();
            }
        }
        getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
    }

    /**
     * The price field has its text selected, so typing replaces it.
     */
    private void requestFocusTF(String nameTF) {
        if (Compare.equalsIgnoreCase(nameTF, "Symbol")) {
            getSymbolText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Side")) {
            getSideText().requestFocus();
        } else if (Compare.equalsIgnoreCase(nameTF, "Price")) {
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
        // Clears the request slot and resets the paging direction, expand state, approval alert
        // and sub key permission.
        changeMessage(0, null);
        setRequestFlag(1);
        setExpandFlag(false);
        if (AlertApproved == true) {
            AlertNeedApprove.getInstance().setAlert(false);
            AlertApproved = false;
        }
        getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
        // In mode 'C' the check boxes are cleared after any operation.
        if (getMode() != 'C')
        {
            String tmp_str = tmpAccId;
        } else // Cancel All: should reset check box after done any operation
        {
            String tmp_str = accID;
            clearStateCheckBox();;
        }

        // Outside mode 'C', accExist follows the last typed account.
        if (getMode() != 'C' && tmpAccId != null) {
            if (tmpAccId.equalsIgnoreCase("")) {
                accExist = false;
            } else {
                accExist = true;
            }
        }
        clearTFValue();
    }

    @Override
    public void resize() {
        // The height is the grid height plus 9, plus the label panel when the filter is shown,
        // plus 15. In mode 'C' a check box column 20 pixels wide (scaled) is added, and the grid
        // starts at x = 12 so it overlaps that column by 8 pixels.
        int width = getOrderConfirmGrid().getSize().width;
        int gridHeight = getOrderConfirmGrid().getSize().height + 9;
        int height = gridHeight;
        if (showFilter) {
            height += getLabelPanel().getSize().height;
        }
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
            // The grid may scroll sideways only when it is wider than the panel and allowGridMove
            // is set.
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
        // Filter fields are laid out again after every resize.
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
     * True when any row is checked. update skips redrawing in that case, so the checks are not
     * lost.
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
        // Sends a request for the current filter and page. Modes 'O' and 'B' also tell the screen
        // the filter account.
        changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));

        if (getMode() == 'O' || getMode() == 'B') {
            getScreen().setAccount(orderConF.getAccID());
        }
    }

    public void sendMessage(boolean IsFirstPage) {
        // The first page uses tmp rows; otherwise, with hidePanel, tmp + 2 rows. setNumberOfRow
        // does nothing when the count is unchanged.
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
        // "ALL" in any case clears the symbol filter.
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
        // A letter replaces the field, upper-cased and selected. Space sets " ", except in mode
        // 'C' without cross service types.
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
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("ServiceType"));
                    } else {
                        requestFocusTF(getPreviousTFName("ServiceType"));
                    }
                }
                break;
            case KeyEvent.VK_SPACE:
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
        filterCommandKeyPressed(keyEvent);
    }

    /**
     * Shows the filter. While flagSendMsg is false, it then rebuilds the account filter and
     * restores the remembered account. It sends the expand request for an order returning from
     * expansion; otherwise it clears the selection and disables the grid.
     */
    @Override
    public void setAccID(String newAccID) {
        setEnableSubKey(false);
        setShowFilter(true);
        getLabelPanel().setVisible(true);
        OrdersConfirmT orderTmp = getScreen().getApplet().getOrderObject();

        // Mode 'N' outside put-through allows the order entry sub key and takes the row count from
        // RowsCount.
        if (getMode() == 'N' && getPutTrough() != '3') {
            getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
            // set row with RowsCount parameter
            setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
        }

        // The account name cell is cleared, except when an expanded order is returning.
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
        // Nothing below runs once setDataFilter has set flagSendMsg.
        if (!flagSendMsg) {
            if ((newAccID != null) && !newAccID.trim().equalsIgnoreCase("")) {
                accID = newAccID;
            } else {
                accID = "";
            }
            // The applet's account, when set, overrides the argument.
            if (getScreen().getApplet().getAccID() != null) {
                accID = getScreen().getApplet().getAccID();
            }
            orderConF.setAccID(accID);
            oldOrderConF.setAccID(accID);
            // For an order returning from expansion, the filter uses the account typed before
            // (tmpAccId) and the filter stays hidden.
            if (orderTmp != null && orderTmp.getIsExpand()) {
                orderConF.setAccID(tmpAccId);
                setShowFilter(false);
                getLabelPanel().setVisible(false);
            }
            // In fisstdx mode 'C', the symbol, side and price come from the applet's order object.
            // In mode 'L', that object's account fills an empty account.
            if (isFisstdxStyle() && getMode() == 'C') {
                orderConF.setSecSymbol(orderTmp.getSecSymbol());
                orderConF.setSide(orderTmp.getSide());
                orderConF.setOrderPrice(orderTmp.getOrderPrice());
                setSide(orderConF.getSide());
                getPriceText().setText(orderConF.getOrderPrice());
            } else if (isFisstdxStyle() && getMode() == 'L') {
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

            // A typed account is shown again. Otherwise the field is cleared, or gets the argument
            // when SaveInputTypeValue is set.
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

            // The count returns to tmp in every case except mode 'N' with put-through '3'.
            if (getMode() != 'N' || getPutTrough() != '3') {
                setNumberOfRow(getTmp());
            }
            if (getMode() == 'N' && getPutTrough() == '3') {
                orderConF.setPutTrough(getPutTrough());
            }

            // Expanded request: prevRequestNo is raised to at least requestNo and the request goes
            // out from there. The original order is then highlighted by its number, or row 0 when
            // it is not found.
            if (getCanUseOptionHideFilter() || (orderTmp != null && orderTmp.getIsExpand())) {
                if (!getCanUseOptionHideFilter())
                {
                    setNumberOfRow(getTmp() + 2);
                }

                if (getPrevRequestNo() < getRequestNo()) {
                    setPrevRequestNo(getRequestNo());
                }
                setRequestNo(getPrevRequestNo());
                changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));

                if (!getCanUseOptionHideFilter()) {

                    clearFillter();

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
            // Without expansion the page stays, the request number resets, and the grid is
            // disabled with no selection.
            if (!isExpandFlag()) {
                setPage(getPage());//keep last pageIdx
                setRequestNo(0);
                setSelectedRow(-1);
                getOrderConfirmGrid().setEnabled(false);
                getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
            }
        }
        getAccountText().setSelectionStart(0);
        getAccountText().setSelectionEnd(10);
    }

    /**
     * Older account setter. Unless setDataFilter has run, it replaces the account everywhere,
     * clears the grid and orders, and returns focus to the filter.
     */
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

    /**
     * Checks or unchecks every row box.
     */
    public final void setAllSelectCancel(boolean selectFlag) {

        if (CheckBox == null) {
            return;
        }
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

    /**
     * Also replaces the active column list.
     */
    @Override
    public void setColumnSettingDefault(String[] newColumnSetting) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /**
     * The column list is rebuilt from the new settings and its parameters applied again.
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    public void setConfirmKey(String newConfirmKey) {
        this.ConfirmKey = newConfirmKey;
    }

    public void setDataCount(int newDataCount) {
        this.dataCount = newDataCount;
    }


	public void setDataFilter()
	{
		// Marks the filter as set, which stops the account, symbol and trader setters from
		// overwriting it.
		setFlagSendMsg(true);
		for (int i = 0; i < getFillterSetttings().length; i++)
		{
			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol"))
			{
				orderConF.setSecSymbol(getSymbolText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Side"))
			{
				// The first letter of the side field goes through setSide: "SHORT" gives 'S' and
				// "ALL" gives ' '.
				setSide(getSideText().getText().charAt(0));
				orderConF.setSide(side);
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Price"))
			{
				String tmpPrice = getPriceText().getText().trim();
				// Non-condition prices are normalised by StringUtils.toPrice6, and a trailing
				// ".00" is dropped. Example: a normalised "25.00" becomes "25" while "25.50"
				// stays. A changed value is written back into the field.
				if (!OrderControlFunction.isConditionPrice(tmpPrice))
				{
					String tmpPrice2 = StringUtils.toPrice6(tmpPrice);
					// drop a trailing ".00"
					if (tmpPrice2.length() == tmpPrice2.indexOf(".00") + 3)
					{
						tmpPrice2 = tmpPrice2.substring(0, tmpPrice2.indexOf(".00"));
					}
					if (!tmpPrice.equals(tmpPrice2))
					{
						tmpPrice = tmpPrice2;
						getPriceText().setText(tmpPrice);
					}
				}
				orderConF.setOrderPrice(tmpPrice);
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Account"))
			{
				orderConF.setAccID(getAccountText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#"))
			{
				// Up to 10 digits become the order number and clear the market order id. Text of
				// that length with a non-digit gives order number 0. Any other length that is not
				// 17 clears both.
				String order = getOrderNoText().getText();
				// 17 characters with ':' at index 8 is a market order id, up to 10 digits an order number
				if (order.length() == 17)
				{
					if (order.charAt(8) == ':')
					{
						orderConF.setMktOrder(order.toLowerCase());
						orderConF.setOrderNo(0L);
					}
					else
					{
						orderConF.setMktOrder("");
						orderConF.setOrderNo(0L);
					}
				}
				else
				{
					if (order.length() <= 10)
					{
						boolean digit = true;
						for (int a = 0; a < order.length(); a++)
						{
							if (!Character.isDigit(order.charAt(a)))
							{
								digit = false;
								break;
							}
						}
						if (digit)
						{
							orderConF.setOrderNo(StringUtils.strToLong(order));
						}
						else
						{
							orderConF.setOrderNo(0L);
						}
						orderConF.setMktOrder("");
						continue;
					}
					orderConF.setOrderNo(0L);
					orderConF.setMktOrder("");
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Status"))
			{
				orderConF.setStatus(getSTText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Entry"))
			{
				orderConF.setEnterID(getEntryText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote"))
			{
				if (Compare.equalsIgnoreCase(getQTText().getText(), " "))
				{
					orderConF.setQuote(' ');
				}
				else
				{
					orderConF.setQuote(getQTText().getText().charAt(0));
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Puttrough"))
			{
				orderConF.setPutTrough(getPutTrough());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "ServiceType"))
			{
				if (Compare.equalsIgnoreCase(getServiceTypeText().getText(), " "))
				{
					orderConF.setServiceType(' ');
				}
				else
				{
					orderConF.setServiceType(getServiceTypeText().getText().charAt(0));
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Active"))
			{
				orderConF.setActive(getFilterActive());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "AO"))
			{
				orderConF.setCustAO(getAOText().getText().trim());
			}
		}
		// The page is stored with the filter; sendMessageLoseConnection sends it back.
		orderConF.setPage(getPage());
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting)
	{
		setColumnSettings(newColumnSetting);
	}

	public void setDisablePopupMenuScreen(boolean newDisablePopupMenuScreen)
	{
		disablePopupMenuScreen = newDisablePopupMenuScreen;
	}

	public void setDisApproveKeyCode(int newDisApproveKeyCode)
	{
		disApproveKeyCode = newDisApproveKeyCode;
	}

	public void setDoOperation(boolean newDoOperation)
	{
		doOperation = newDoOperation;
	}

	/**
	 * Turning dynamic off disables the grid until setMode('C') or clearFillter enables it.
	 */
	public void setDynamic(boolean newDynamic)
	{
		dynamic = newDynamic;
		if ( ! isDynamic() )
		{
			getOrderConfirmGrid().setEnabled(false);;
		}
	}
	
	public void setEnableSubKey(boolean newEnableSubKey)
	{
		enableSubKey = newEnableSubKey;
	}

	/**
	 * A hidden filter disables and hides only the symbol, side, price and account fields and hides
	 * AO; the other fields keep their state. A shown filter enables each field listed in
	 * FillterSetttings, and service type is visible only with ServiceTypeFilter.
	 */
	public void setEnableTextCM(boolean Showfilter, boolean doOperate)
	{
		getLabelPanel().setVisible(Showfilter);
		
		if (!Showfilter)
		{
			getSymbolText().setEnabled(false);
			getSymbolText().setVisible(false);
			getSideText().setEnabled(false);
			getSideText().setVisible(false);
			getPriceText().setEnabled(false);
			getPriceText().setVisible(false);
			getAccountText().setEnabled(false);
			getAccountText().setVisible(false);
			getAOText().setVisible(false);
			return;
		}
		
		getSymbolText().setEnabled(searchFillterName("Symbol"));
		getSymbolText().setVisible(searchFillterName("Symbol"));
		getLabelSymbol().setVisible(searchFillterName("Symbol"));
		getSideText().setEnabled(searchFillterName("Side"));
		getSideText().setVisible(searchFillterName("Side"));
		getLabelSide().setVisible(searchFillterName("Side"));
		getPriceText().setEnabled(searchFillterName("Price"));
		getPriceText().setVisible(searchFillterName("Price"));
		getLabelPrice().setVisible(searchFillterName("Price"));
		getAccountText().setEnabled(searchFillterName("Account"));
		getAccountText().setVisible(searchFillterName("Account"));
		getLabelAccount().setVisible(searchFillterName("Account"));
		getOrderNoText().setEnabled(searchFillterName("Order#"));
		getOrderNoText().setVisible(searchFillterName("Order#"));
		getLabelOrderNo().setVisible(searchFillterName("Order#"));
		getSTText().setEnabled(searchFillterName("Status"));
		getSTText().setVisible(searchFillterName("Status"));
		getLabelST().setVisible(searchFillterName("Status"));
		getQTText().setEnabled(searchFillterName("Quote"));
		getQTText().setVisible(searchFillterName("Quote"));
		getLabelQT().setVisible(searchFillterName("Quote"));	
		getEntryText().setEnabled(searchFillterName("Entry"));
		getEntryText().setVisible(searchFillterName("Entry"));
		getLabelEntry().setVisible(searchFillterName("Entry"));
		getPutTroughText().setEnabled(searchFillterName("Puttrough"));
		getPutTroughText().setVisible(searchFillterName("Puttrough"));
		getLabelPutTrough().setVisible(searchFillterName("Puttrough"));
		getServiceTypeText().setEnabled(searchFillterName("ServiceType"));
		getServiceTypeText().setVisible((ServiceTypeFilter)? searchFillterName("ServiceType") : false);
		getLabelSV().setVisible((ServiceTypeFilter)? searchFillterName("ServiceType") : false);
		getActiveText().setEnabled(searchFillterName("Active"));
		getActiveText().setVisible(searchFillterName("Active"));
		getLabelActive().setVisible(searchFillterName("Active"));
		getAOText().setEnabled(searchFillterName("AO"));
		getAOText().setVisible(searchFillterName("AO"));
		getLabelAO().setVisible(searchFillterName("AO"));
		
		// Without operations, the grid stays disabled.
		if (!doOperate)
		{
			getOrderConfirmGrid().setEnabled(false);
		}
	}

	public void setErrorDialog(InfoDialog newErrorDialog)
	{
		errorDialog = newErrorDialog;
	}

	public void setExpandFlag(boolean newExpandFlag)
	{
		ExpandFlag = newExpandFlag;
	}

	public void setFillterData(Properties newFillterData)
	{
		FillterData = newFillterData;
	}

	/**
	 * A new filter list is applied at once: visibility first, then layout.
	 */
	public void setFillterSetttings(String[] newFillterSetttings)
	{
		FillterSetttings = newFillterSetttings;
		setEnableTextCM(showFilter, doOperation);

		resize();
	}

	public void setFlagSendMsg(boolean newFlagSendMsg)
	{
		flagSendMsg = newFlagSendMsg;
	}

	public void setGridEnabled(boolean enable)
	{
		getOrderConfirmGrid().setEnabled(enable);
	}

	public void setHeadingBackgroundColor(java.awt.Color color)
	{
		getOrderConfirmGrid().setHeaderBackground(color);
		getCheckBoxHeader().setBackground(color);
	}

	public void setHideCheckBox(boolean newHideCheckBox)
	{
		HideCheckBox = newHideCheckBox;
	}

	public void setHidePanel(boolean newHidePanel)
	{
		hidePanel = newHidePanel;
	}

	public void setInquireKeyCode(int newInquireKeyCode)
	{
		inquireKeyCode = newInquireKeyCode;
	}

	public void setLabelField(LabelFields[] newLabelField)
	{
		LabelField = newLabelField;
	}

	public void setMaxLengthPWD(int newMaxLengthPWD)
	{
		maxLengthPWD = newMaxLengthPWD;
	}

	/**
	 * Mode 'C' enables the grid for row selection.
	 */
	public void setMode(char newMode)
	{
		mode = newMode;

		if(mode == 'C')
		{
			getOrderConfirmGrid().setEnabled(true);
		}
	}

	public void setNextPage(int newNextPage)
	{
		nextPage = newNextPage;
	}

	public void setNextRequestNo(int newNextRequestNo)
	{
		nextRequestNo = newNextRequestNo;
	}

	public void setNumberOfRow(int newNumberOfRow)
	{
		// An unchanged count is ignored. Others are clamped to 1..30, so 0 becomes 1 and 45
		// becomes 30; then the grid is resized and cleared and the filter mode applied again.
		if (numberOfRow == newNumberOfRow)
		{
			return;
		}
		if (newNumberOfRow <= 0)
		{
			numberOfRow = 1;
		}
		else
		{
			numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;
		}
		getOrderConfirmGrid().setNumberOfRows(numberOfRow);
		resize();
		clear();
		checkMode(showFilter, doOperation);
	}

	public void setOffer_Publish_Style(boolean newOffer_Publish_Style)
	{
		Offer_Publish_Style = newOffer_Publish_Style;
	}

	public void setOldAccIDTxtF(String newOldAccIDTxtF)
	{
		oldAccIDTxtF = newOldAccIDTxtF;
	}

	public void setOldOrderConF(OrdersConfirmT newOldOrderConF)
	{
		oldOrderConF = newOldOrderConF;
	}

	public void setOperationSettings(String[] newOperationSettings)
	{
		operationSettings = newOperationSettings;
	}

	public void setOrderConF(OrdersConfirmT newOrderConF)
	{
		orderConF = newOrderConF;
	}

	private void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm)
	{
		ordersConfirm = newOrdersConfirm;
	}

	/**
	 * A different page below 1 becomes 1, so setPage(0) from page 2 requests page 1. The orders
	 * are emptied and the request is sent at once; asking for the current page does nothing.
	 */
	public void setPage(int newPage)
	{
		if (page == newPage)
		{
			return;
		}
		if (newPage < 1)
		{
			page = 1;
		}
		else
		{
			page = newPage;
		}
		orderConF.setPage(page);
		setOrdersConfirm(new OrdersConfirmT[0]);
		changeMessage(0,generateAT1(orderConF,page,numberOfRow));
	}

	public void setPageCancel(int newPageCancel)
	{
		pageCancel = newPageCancel;
	}

	private void setPageCount(int newPageCount)
	{
		pageCount = newPageCount;
	}

	public void setPre_quote(String newPreQuote)
	{
		pre_quote = newPreQuote;
	}

	public void setPrevRequestNo(int newPrevRequestNo)
	{
		prevRequestNo = newPrevRequestNo;
	}

	public void setPutTrough(char newPutTrough)
	{
		putTrough = newPutTrough;
	}
	
	@Override
	public void setRepaint(boolean r)
	{
		getOrderConfirmGrid().setRepaint(r);
		if(r)
		{
			getOrderConfirmGrid().repaint();
		}
	}

	public void setRequestFlag(int newRequestFlag)
	{
		requestFlag = newRequestFlag;
	}
	
	public void setRequestNo(int newRequestNo)
	{
		requestNo = newRequestNo;
	}

	public void setReviewOrderFixProtocol(boolean newReviewOrderFixProtocol)
	{
		ReviewOrderFixProtocol = newReviewOrderFixProtocol;
	}

	/**
	 * Ignored once setDataFilter has run, or when the symbol is unchanged. An unknown non-empty
	 * symbol clears the field and stops. Otherwise both snapshots take the symbol and a request is
	 * sent.
	 */
	public void setSecSymbol(String newSecSymbol)
	{
		Securities sec = null;
		if (flagSendMsg)
		{
			return;
		}
		if ( Compare.symbolEquals(secSymbol, newSecSymbol))
		{
			return;
		}
		if (newSecSymbol.length() != 0)
		{
			String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
			sec = SecuritiesTable.getSecBySymbol(normal_stock);
			if (sec == null)
			{
				getSymbolText().setText("");
				return;
			}
		}
		secSymbol = newSecSymbol.trim();
		orderConF.setSecSymbol(secSymbol);
		oldOrderConF.setSecSymbol(secSymbol);

		getAccountText().setText(orderConF.getAccID());
		getSymbolText().setText(secSymbol);
		sendMessage(isFirstPage);
	
	}

	public void setSelectedRow(int newSelectedRow)
	{
		// With operations off, the selection is always -1.
		if (!isDoOperation())
		{
			selectedRow = -1;
			return;
		}
		try
		{
			// Removes the highlight from the old row's label field before the index changes; an
			// index outside the label array is caught.
			if (!isDynamic() && isFisstdxStyle() &&
				getSelectedRow() >= 0 && (getMode() == 'S' || getMode() == 'O' || getMode() == 'T' || getMode() == 'B' )
				&& ( getLabelField() != null ) && ( getLabelField()[selectedRow] != null ))
			{
				getLabelField()[getSelectedRow()].setBackground(Color.black);
			}
		} 
		catch (Exception e)
		{
			IFisdSystem.println(" Index out of bound 1");
		}
		selectedRow = newSelectedRow;

		// Focus moves only while canReqFocus is set: through requestFocus for -1, to the grid for
		// a row.
		if (newSelectedRow < 0)
		{
			if ( canReqFocus )
			{
				requestFocus();
			}
		}
		else if (newSelectedRow >= 0)
		{
			if ( canReqFocus )
			{
				getOrderConfirmGrid().requestFocus();
			}
			try
			{
				if (!isDynamic() && isFisstdxStyle() &&
					(getMode() == 'S' || getMode() == 'O' || getMode() == 'T' || getMode() == 'B')
					&& ( getLabelField() != null ) && ( getLabelField()[selectedRow] != null ))
				{
					getLabelField()[getSelectedRow()].setBackground(Color.lightGray);
				}
			} 
			catch (Exception e)
			{
				IFisdSystem.println(" Index out of bound 2");
			}
		}
		try
		{
			// The grid shows only the new row as selected; -1 or an index past the grid is caught.
			getOrderConfirmGrid().deselectAllRows();
			getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		} 
		catch (Exception e)
		{
			IFisdSystem.println(" index out of bound 3");
		}
				
		if (ordersConfirm == null)
		{
			return;
		}
		// canCancel is recomputed for every new selection.
		checkCancelEnable();
	}

	public void setShowFilter(boolean newShowFilter)
	{
		showFilter = newShowFilter;
	}

	public void setShowHeader(boolean value)
	{
		getOrderConfirmGrid().setShowHeader(value);
	}

	public void setSide(char newSide)
	{
		// 'A' while already set to all, or the same side, does nothing. Otherwise 'L' becomes 'B',
		// 'E' and 'S' stay, and any other letter means all. The field text follows, page 1 is
		// requested and the orders are emptied.
		if ((newSide == side) || ((newSide == 'A') && (side == ' ')))
		{
			return;
		}
		switch (newSide)
		{
			case 'E':
				getSideText().setText("EXE");
				side = 'E';
				break;
			case 'L':
				getSideText().setText("LONG");
				side = 'B';
				break;
			case 'S':
				getSideText().setText("SHORT");
				side = 'S';
				break;
			default:
				getSideText().setText("ALL");
				side = ' ';
				break;
		}
		setPage(1);
		setOrdersConfirm(new OrdersConfirmT[0]);
	}

	public void setTmp(int newTmp)
	{
		tmp = newTmp;
	}

	public void setTmpAccNameLabel(Label newTmpAccNameLabel)
	{
		TmpAccNameLabel = newTmpAccNameLabel;
		TmpAccNameLabel.setForeground(getForeground("FORE4"));
	}

	public void setTmpAccNameGrid(ScsGrid newTmpAccNameGrid)
	{
		TmpAccNameGrid = newTmpAccNameGrid;
		TmpAccNameGrid.setGridTextColor(getForeground("FORE4"));
	}

	public void setTraderID(String newTraderID)
	{
		// Ignored once setDataFilter has run. Otherwise the entry filter and field are set and a
		// request is sent.
		if (flagSendMsg)
		{
			return;
		}
		if (newTraderID == null)
		{
			traderID = "";
		}
		else
		{
			traderID = newTraderID;
		}
		orderConF.setEnterID(traderID);
		getEntryText().setText(traderID);
		changeMessage(0, generateAT1(orderConF,getPage(),getNumberOfRow()));
	}

	public void setWinStyle(int newWinStyle)
	{
		winStyle = newWinStyle;
	}

    /*
     * Order confirmation panel. Lists the confirmed orders in a grid and handles
     * cancel, change account and change price of the selected orders.
     */

	public void showOldValue() {

		// Restores the filter fields from oldOrderConF. The symbol is cleared, and an order number
		// of 0 leaves the order field as it is.
		String side = "ALL";
		getAccountText().setText(this.getOldOrderConF().getAccID());
		switch (this.getOldOrderConF().getSide()) {
		case 'B':
			side = "LONG";
			break;
		case 'S':
			side = "SHORT";
			break;
		case 'E':
			side = "EXE";
			break;
		default:
			break;
		}
		getSideText().setText(side);
		getPriceText().setText(this.getOldOrderConF().getOrderPrice());
		getSymbolText().setText("");
		
		String order_no = KnFormat.getLong(this.getOldOrderConF().getOrderNo());
		
		if(!order_no.equalsIgnoreCase("0")) {
			getOrderNoText().setText(order_no);
		}
		
		getSTText().setText(this.getOldOrderConF().getStatus());
		getAOText().setText(this.getOldOrderConF().getCustAO());
	}

	/**
	 * Message for a row that cannot be cancelled. A halt is reported first, then market code 'C',
	 * 'K' or 'H'. After that, the first non-space status letter names the status when it is 'P',
	 * 'M', 'D' or 'R' in fisbrk style, or 'C' in fisstdx style.
	 */
	private String showCancelErrorText() {

		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
		MarketStatus MarketST = sec.getMkstatus();

		if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
			return "Stock was was full halt. Can't cancel this order.";
		}

		String OrderST = this.getOrderConfirm(getSelectedRow()).getStatus();
		if (MarketST.getScCode() == 'C' || MarketST.getScCode() == 'K'
				|| MarketST.getScCode() == 'H') {

			return "Market is not open, pre-open, or intermission ";
		}
		// fisbrk style สถานะไหนบ้างที่ไม่ cancel order (ol.status)
		// fisstd style สถานะไหนบ้างที่ไม่ cancel order (ol.status)
		for (int i = 0; i < OrderST.length(); i++) {
			char tmp = OrderST.charAt(i);
			if (tmp == ' ') {
				continue;
			}

			if (isFisbrkStyle()) {
				if (tmp == 'P' || tmp == 'M' || tmp == 'D'
						|| tmp == 'R') {
					return "Status is " + ord.getStatus() + " Can't cancel this order ";
				}
				return " Can't cancel this order ";
			} else if (isFisstdxStyle()) {

				if (tmp == 'C') {
					return "Status is " + ord.getStatus() + " Can't cancel this order ";
				}
				return " Can't cancel this order ";
			}
		}

		return " Can't cancel this order ";
	}

	/**
	 * Message for a row whose account cannot change. Statuses "A", "XS" and "XB", or "X" with no
	 * matched volume, are checked first. Then an 'R' or 'D' letter (fisbrk) or a 'C' or 'R' letter
	 * (fisstdx) names the status. An empty status gives null.
	 */
	private String showChangeAccountErrorText() {

		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());

		String OrderST = ord.getStatus();
		long OrderVolMach = ord.getMatchVolume();

		boolean haveOrderST = false;

		if (OrderST.length() < 1) {
			return null;
		}

		if (OrderST.charAt(0) == 'A'
				|| (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'S')
				|| (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'B')) {
			return "Status is " + OrderST + " Can't change this order";
		}
		if (OrderST.charAt(0) == 'X' && OrderVolMach == 0) {
			return "Status is " + OrderST + "and math volume = 0 Can't change this order";
		}

		for (int i = 0; i < OrderST.length(); i++) {
			char tmp = OrderST.charAt(i);
			if (tmp == ' ') {
				continue;
			}

			if (isFisbrkStyle()) {
				if (tmp == 'R' || tmp == 'D') {
					haveOrderST = false;
					break;
				}
				haveOrderST = true;
			}
			if (isFisstdxStyle()) {
				if (tmp == 'C' || tmp == 'R') {
					haveOrderST = false;
					break;
				}
				haveOrderST = true;
			}
		}

		if (haveOrderST == false) {
			return "Status is " + OrderST + " Can't change account this order";
		}

		return "Can't change account this order";
	}

	/**
	 * Message for a row whose price cannot change. Market code 'C', 'K', 'I' or 'H' is reported
	 * first, then the first non-space status letter.
	 */
	private String showChangePriceErrorText() {

		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
		MarketStatus MarketST = sec.getMkstatus();

		String OrderST = ord.getStatus();

		if (MarketST.getScCode() == 'C' || MarketST.getScCode() == 'K'
				|| MarketST.getScCode() == 'I' || MarketST.getScCode() == 'H') {
			return "Status is [" + MarketST.getScCode() + "] Can't change price this order.";
		}

		// fisbrk style สถานะไหนบ้างที่ไม่ price (ol.status)
		// fisstd style สถานะไหนบ้างที่ไม่ price (ol.status)
		for (int i = 0; i < OrderST.length(); i++) {
			char tmp = OrderST.charAt(i);
			if (tmp == ' ') {
				continue;
			}

			if (isFisbrkStyle()) {
				if (tmp == 'X' || tmp == 'M' || tmp == 'D'
						|| tmp == 'R') {
					return "Status is " + OrderST + " Can't change price this order ";
				}
				return " Can't change price this order ";
			} else if (isFisstdxStyle()) {

				if (tmp == 'C') {
					return "Status is " + OrderST + " Can't change price this order ";
				}
				return " Can't change price this order ";
			}
		}

		return " Can't change price this order ";
	}

	/**
	 * Places the prompt to the right of the last filter field, sized to the text plus 10 pixels,
	 * with the Y/N field after it. The field shows only when the user may key orders. The label
	 * text and the default answer are set only in mode 'C'.
	 */
	private void ShowConfirm(String text) {

		this.getLabelConfirmCancle().setLocation(getLastFilterLocation().x + getLastFilterSize().width + 5,
				getLastFilterLocation().y);

		getLabelConfirmCancle()
				.setSize(
						StringUtils.getWidthInPixel(getLabelConfirmCancle(), getLabelConfirmCancle().getFont(), text)
								+ 10,
						getLabelConfirmCancle().getSize().height);

		getConfirmCancleText().setLocation(
				getLabelConfirmCancle().getLocation().x + getLabelConfirmCancle().getSize().width,
				getLabelConfirmCancle().getLocation().y);

		if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
			getConfirmCancleText().setVisible(true);
		}

		if (getMode() == 'C') {
			getLabelConfirmCancle().setVisible(true);
			getLabelConfirmCancle().setText(text);
			getConfirmCancleText().setText(getConfirmKey().trim());
			getConfirmCancleText().setSelectionStart(0);
			getConfirmCancleText().setSelectionEnd(5);
			getConfirmCancleText().requestFocus();
		}
	}

	/**
	 * Same placement as ShowConfirm, but with 30 pixels of padding and no answer field.
	 */
	private void ShowNotice(String text) {

		this.getLabelConfirmCancle().setLocation(getLastFilterLocation().x + getLastFilterSize().width + 5,
				getLastFilterLocation().y);

		getLabelConfirmCancle()
				.setSize(
						StringUtils.getWidthInPixel(getLabelConfirmCancle(), getLabelConfirmCancle().getFont(), text)
								+ 30,
						getLabelConfirmCancle().getSize().height);

		getLabelConfirmCancle().setText(text);

		getLabelConfirmCancle().setVisible(true);
	}

	/**
	 * A saved, non-blank PIN sends straight away. Otherwise the panel opens with the saved PIN
	 * when saving is on, or empty.
	 */
	private void showPasswordPanel() {
		if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()
				&& !StringUtils.blank(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin())) {

			if (isAllCancle()) {
				cancleOrderAll();
			} else {
				cancleOrderChoiceSelected();
			}
			getPasswordPanel().setVisible(false);
			setSelectedRow(-1);
			hideConfirm();
			requestFocus();

		} else {
			getPasswordPanel().setVisible(true);
			String pin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();

			if (pin != null && pin != "" && ((InvestorUser) getScreen().getApplet()
					.getMsgM().getCurrentUser()).isSavePin()) {
				getPasswordText().setText("");
				getPasswordText().setText(pin);
				getPasswordText().setEnabled(true);
			} else {
				getPasswordText().setText("");
				getPasswordText().setEnabled(true);
			}

			getPasswordText().requestFocus();
		}
	}

	/**
	 * Navigation only; setDataFilter reads the side from the field on Enter.
	 */
	public void sideText_KeyPressed(KeyEvent keyEvent) {
		String text = getSideText().getText();
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Side"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Side"));
			break;
		case KeyEvent.VK_TAB:
			if (mode == 'C') {
				break;
			}
			if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("Side"));
			} else {
				requestFocusTF(getPreviousTFName("Side"));
			}
			break;
		case KeyEvent.VK_ENTER:
			char side = ' ';

			if (text != null && text.length() > 0) {
				side = text.charAt(0);
			}
			break;

		default:
			break;
		}

		filterCommandKeyPressed(keyEvent);
	}

	public void sTText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Status"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Status"));
			break;
		case KeyEvent.VK_TAB:
			if (mode == 'C') {
				break;
			}
			if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("Status"));
			} else {
				requestFocusTF(getPreviousTFName("Status"));
			}
			break;
		default:
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}

	/**
	 * Before focus leaves, a hot key typed in the symbol field is replaced by its symbol through
	 * findInHotKey. Enter in mode 'N' records whether an account was typed.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		String hk = null;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),
					HotKey.TYPE_SYMBOL);
			if (hk != null) {
				getSymbolText().setText(hk);
			}
			requestFocusTF(getPreviousTFName("Symbol"));
			break;
		case KeyEvent.VK_RIGHT:
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),
					HotKey.TYPE_SYMBOL);
			if (hk != null) {
				getSymbolText().setText(hk);
			}
			requestFocusTF(getNextTFName("Symbol"));
			break;
		case KeyEvent.VK_TAB:
			if (mode == 'C') {
				break;
			}
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),
					HotKey.TYPE_SYMBOL);
			if (hk != null) {
				getSymbolText().setText(hk);
			}
			if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("Symbol"));
			} else {
				requestFocusTF(getPreviousTFName("Symbol"));
			}
			break;
		case KeyEvent.VK_ENTER:
			if (getMode() == 'N') {
				accID = getAccountText().getText();
				if (accID != null && !accID.trim().equalsIgnoreCase("")) {
					accExist = true;
				} else {
					accExist = false;
				}
			}
			break;

		default:
			break;
		}

		filterCommandKeyPressed(keyEvent);
	}

	public void testText_KeyPressed(KeyEvent keyEvent) {

	}

	/**
	 * Handles a page reply. It parses the reply by user type and after-close flag and steps back
	 * when a later page is empty. It then stores the paging numbers and orders, redraws rows and
	 * check boxes, restores the selection and replays any waiting operation key.
	 */
	@Override
	public void update(Observable msg) {
		ColumnData cd = null;
		Securities sec = null;
		// Replies are ignored while any row is checked on a non-dynamic screen, so a pending
		// selection is not lost.
		if (selectedCancle() && isDynamic() == false) { // cancel mode
			return;
		}

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		RT1 rt1 = null;
		// Investors read RCe after close or RVe otherwise; traders read RCt or RT1. Other user
		// types end here with no reply.
		switch (user.getUserType()) {
		case 'I':
			if (isAfterCloseFlag()) {
				rt1 = RCe.parse(msg);
			} else {
				rt1 = RVe.parse(msg);
			}
			break;
		case 'T':
			if (isAfterCloseFlag()) {
				rt1 = RCt.parse(msg);
			} else {
				rt1 = RT1.parse(msg);
			}
			break;
		default:
			break;
		}

		if (rt1 == null) {
			return;
		}

		// An empty later page: after nextPage, the previous page is requested again with
		// prevRequestNo and flag 1; otherwise prevPage steps back.
		if (rt1.getCount() == 0 && getPage() != 1) {
			// next page data 0 and current page is not 1
			// go to prev page.
			setEnableSubKey(false);
			if (getNextPage() == 1) {
				clearStateCheckBox();
				setRequestNo(getPrevRequestNo());
				setRequestFlag(1);
				setPage(getPage() - 1);
				changePageFlag = true;
				return;
			} else {
				this.prevPage();
			}
			return;
		}

		// Operation keys act at once only when the page has rows.
		if (rt1.getCount() > 0) {
			setEnableSubKey(true);
		} else {
			setEnableSubKey(false);
		}
		setNextPage(0);

		// dataCount follows the reply count even when the reply's order array is null.
		setDataCount(rt1.getCount());

		// The server's page wins over the one requested, and 0 is treated as 1.
		page = rt1.getPage();
		if (page == 0) {
			page = 1;
		}

		getScreen().setPage(getPage());

		setPageCount(rt1.getLastPage());
		setNextRequestNo(rt1.getNextRequestNo());
		setPrevRequestNo(rt1.getPrevRequestNo());
		// The next refresh of this page uses request number 0 on page 1, or prevRequestNo on later
		// pages.
		if (getPage() == 1) {
			setRequestNo(0);
		} else {
			setRequestNo(getPrevRequestNo());
		}
		setRequestFlag(1);
		setOrdersConfirm(rt1.getOrdersConfirm());
		if (getOrdersConfirm() == null) {
			setOrdersConfirm(new OrdersConfirmT[0]);
			setSelectedRow(-1);
		}


		// Painting is held off while all rows are written.
		setRepaint(false);

		try {
			// Old boxes are taken off before the new ones are built.
			clearCheckBox();

			if (getOrdersConfirm() != null) {
				int row = 0;
				char oldSide = ' ';
				for (row = 0; row < getDataCount(); row++) {
					// Empty slots and rows with order number 0 (the deal rows of the order above) are
					// drawn blank.
					if (getOrderConfirm(row) == null || getOrderConfirm(row).getOrderNo() == 0) {
						for (int c = 0; c < getOrderConfirmGrid().getNumberOfColumns(); c++) {
							getOrderConfirmGrid().setCellBackColor(row, c, null);
							getOrderConfirmGrid().setCellForeColor(row, c, null);
							getOrderConfirmGrid().setGridCell(row, c, null);
						}
						continue;
					}
					// Rows whose symbol is not in SecuritiesTable are not written, so their cells
					// keep their earlier contents.
					sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(row).getSecSymbol());
					if (sec != null) {
						// Lets MsgManager check whether a request is needed for the row's
						// security.
						MsgManager.getInstance().checkSendRequest(sec, getScreen());
					}
					if (sec != null) {
						compare.setSec(sec);

						oldSide = getOrderConfirm(row).getSide();
						displayOrderComfirm(getOrderConfirm(row), row);
					}
				}

				// clear the grid rows left over from a longer previous page
				if (rt1.getCount() < getOrderConfirmGrid().getNumberOfRows()) {
					for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
						for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
							getOrderConfirmGrid().setCellBackColor(r, col, null);
							getOrderConfirmGrid().setCellForeColor(r, col, null);
							getOrderConfirmGrid().setGridCell(r, col, null);
						}
					}
				}
				try {
					// A selection past the new row count moves to the last row.
					if (selectedRow + 1 > rt1.getCount() && rt1.getCount() > 0) {
						setSelectedRow(rt1.getCount() - 1);
					}

					if (getDataCount() > 0
							&& (getMode() == 'C' || getMode() == 'L')) {
						getCheckBoxItem();
					}
				} catch (Exception e) {
					IFisdSystem.println("Error in update");
				}

				// The selection is applied again so highlighting and canCancel follow the new
				// data. A selection at or past dataCount moves back one row.
				if (selectedRow >= 0) {
					changePageFlag = false;
					if (selectedRow < dataCount) {
						setSelectedRow(selectedRow);
					} else if (selectedRow >= dataCount) {
						setSelectedRow(selectedRow - 1);
					} else {
						setSelectedRow(dataCount - 1);
					}
				}
				// Marks the data as current for the Enter check in mode 'C', then updates the
				// approval alert.
				validUpdate = true;
				
				generateSound();
			}

		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in AOrderConfirmTPanel : update");
			e.printStackTrace();
		}

		setRepaint(true);

		// replay the sub key pressed while waiting for the data
		if (pLastWaitSubKey != null) {
			// Replayed after enableSubKey was set above, so the key now acts on the new rows.
			KeyEvent subKey = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), pLastWaitSubKey.getModifiers(),
					pLastWaitSubKey.getKeyCode());
			dispatchEvent(subKey);
			pLastWaitSubKey = null;
		}
	}
	
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}	

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public String getBlockTradeTypeKey() {
		return blockTradeTypeKey;
	}

	public void setBlockTradeTypeKey(String blockTradeTypeKey) {
		this.blockTradeTypeKey = blockTradeTypeKey;
	}

	/**
	 * Return the saveCheckBox property value.
	 * @return java.awt.Checkbox
	 */
	private Checkbox getsaveCheckBox() {
	  if (ivjsaveCheckBox == null) {
	    try {
	      ivjsaveCheckBox = new Checkbox();
	      ivjsaveCheckBox.setName("saveCheckBox");
	      ivjsaveCheckBox.setFont(new Font("dialog", Font.BOLD, 12));
	      ivjsaveCheckBox.setBackground(Color.lightGray);
	      ivjsaveCheckBox.setBounds(0, 0, 92, 20);
	      ivjsaveCheckBox.setForeground(Color.black);
	      ivjsaveCheckBox.setLabel("SAVE PIN");
	    } catch (java.lang.Throwable ivjExc) {
	      handleException(ivjExc);
	    }
	  }
	  return ivjsaveCheckBox;
	}


	/**
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC20(ItemEvent arg1) {
	  try {
	    this.saveCheckBox_ItemStateChanged(arg1);
	  } catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	  }
	}


	/**
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC21(MouseEvent arg1) {
	  try {
	    this.saveCheckBox_MouseClicked(arg1);
	  } catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	  }
	}

	/**
	 * For investors, the save flag follows the box and a typed PIN is stored when saving is on;
	 * focus then returns to the PIN field.
	 */
	public void saveCheckBox_ItemStateChanged(ItemEvent itemEvent) {
		User user = MsgManager.getInstance().getCurrentUser();

		if (user.getUserType() == 'I') {
			((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(getsaveCheckBox().getState());
			if (getPasswordText().getText().trim().length() > 0
					&& ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				((InvestorUser) getScreen().getApplet().getMsgM()
						.getCurrentUser()).setPin(getPasswordText().getText().trim());
			}
			getPasswordText().requestFocus();
		}
	}

	/**
	 * Same as the item handler, except that focus returns to the PIN field for every user type.
	 */
	public void saveCheckBox_MouseClicked(MouseEvent mouseEvent) {
		User user = MsgManager.getInstance().getCurrentUser();

		if (user.getUserType() == 'I') {
			((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(getsaveCheckBox().getState());
			if (getPasswordText().getText().trim().length() > 0
					&& ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				((InvestorUser) getScreen().getApplet().getMsgM()
						.getCurrentUser()).setPin(getPasswordText().getText().trim());
			}
		}
		getPasswordText().requestFocus();
	}
	
	/**
	 * Resends the current filter with its stored page. It is skipped outside mode 'C' while the
	 * filter is shown.
	 */
	public void sendMessageLoseConnection() {
		if (getMode() != 'C' && getLabelPanel().isVisible()) {
			return;
		}
		changeMessage(0, generateAT1(orderConF, orderConF.getPage(), getNumberOfRow()));
		if (getMode() == 'O' || getMode() == 'B') {
			getScreen().setAccount(orderConF.getAccID());
		}
	}

	public int getChangeATCkeyCode() {
		return ChangeATCkeyCode;
	}

	public void setChangeATCkeyCode(int changeATCkeyCode) {
		ChangeATCkeyCode = changeATCkeyCode;
	}
}
