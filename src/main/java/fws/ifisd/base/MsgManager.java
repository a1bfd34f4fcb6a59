/*
 * Keeps one shared client session with the market server: it opens the TCP socket, does the
 * "CONNECT IFIS" handshake and the L01 login, loads the reference tables, and sends the first
 * batch of requests. getInstance(MainApplet) must run before anything else, because it builds the
 * instance, and initialize then connects at once. After login a receive thread runs run(). That
 * loop reads framed messages through getTcpData and passes each one to the market outbox or the
 * order outbox by application ID. When a read fails, it asks the user whether to reconnect and can
 * move on to other configured hosts. Screens register and unregister themselves, and removing the
 * last screen logs out and calls destroy.
 */
package fws.ifisd.base;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.component.BaseDialog;
import fws.ifisd.base.component.ConnectionStatusDialog;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.base.component.MappingScreen;
import fws.ifisd.base.component.PropertiesScreen;
import fws.ifisd.base.component.SubmitReconnectDialog;
import fws.ifisd.base.component.SwitchServerDialog;
import fws.ifisd.base.component.TcpSock;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.CurrencyTable;
import fws.ifisd.market.data.GroupStatusTable;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketIndicatorTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.SMEMarketIndicatorTable;
import fws.ifisd.market.data.SMEMarketStatus;
import fws.ifisd.market.data.ScrollMessages;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.TradeReportCtrlTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.admin.A44;
import fws.ifisd.market.msg.sec_info.AQS;
import fws.ifisd.market.msg.sec_mas.ACE;
import fws.ifisd.market.msg.sec_mas.AII;
import fws.ifisd.market.msg.sec_mas.AIP;
import fws.ifisd.market.msg.sec_mas.ALD;
import fws.ifisd.market.msg.sec_mas.ALS;
import fws.ifisd.market.msg.sec_mas.APU;
import fws.ifisd.market.msg.sec_mas.ASO;
import fws.ifisd.market.msg.sec_mas.ATM;
import fws.ifisd.market.msg.sec_mas.ATZ;
import fws.ifisd.market.msg.sec_mas.RLD;
import fws.ifisd.market.screen.AStatusLineScreen;
import fws.ifisd.market.screen.component.StatusLinePanel;
import fws.ifisd.order.data.UserList;
import fws.ifisd.security.Twofish_Algorithm;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MessageStatus;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.ServerStatus;
import fws.ifisd.utils.Status;
import fws.ifisd.utils.StringUtils;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.URL;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * A single instance is shared through the static msgM. It is the Runnable body of the receive
 * thread and the Observer of DataBox requests. send, broadCastStatus, register, unregister and
 * checkSendRequest are synchronized on the instance. The flags read by the receive loop
 * (connected, exitThread, deathFlag, loseConnect, reconnectCount) are plain fields, and other
 * threads also change them.
 */
public class MsgManager implements Runnable, Observer {

    /**
     * TcpSock.send gets this flag only for outgoing messages whose first character is 'O'. Every
     * other message goes through the overload without a flag.
     */
    public static final char ENCODE_FLAG = 'E';
    private static final int LOGOUT_FLAG = 0;
    private static final int LOGIN_FLAG = 1;
    /**
     * Not final. run() reassigns it from IFisScreenParameter's maximum reconnect count each time
     * it counts a failed attempt, so 5 applies only until the first such attempt.
     */
    private static int MAX_CONNECT_FAIL_COUNT = 5;
    /**
     * send wraps every outgoing message in these STX and ETX bytes, and getTcpData strips them
     * from incoming frames.
     */
    private static final int STX_CHAR = 0x02;                   // STX character
    private static final int ETX_CHAR = 0x03;                   // ETX character
    /**
     * This is the first text sent on a new socket. Its reply carries the channel ID and a key.
     */
    private static final String CONNECT_MSPT = "CONNECT IFIS";
    /**
     * The singleton. getInstance(MainApplet) sets it and destroy clears it, so a later
     * getInstance(MainApplet) builds a fresh instance and connects again.
     */
    private static MsgManager msgM = null;
    private MainApplet applet = null;
    /**
     * Screens added by register. When unregister empties this list, the whole session shuts down.
     */
    private Vector screenList = new Vector();
    /**
     * Holds the shared reference tables and other broadcast objects. initialize creates it. Each
     * typed getter scans it for the first element of its type, so duplicates after the first are
     * never returned.
     */
    private Vector bcstObjList = null;
    private Inbox inbox = null;
    private Outbox outbox = null;
    /**
     * Receives routed messages for application IDs 7, 31 and 67 in sendToOutbox, and outgoing
     * requests with ID 31 in update.
     */
    private Outbox outboxOrder = null;
    private Thread receiveThread = null;
    private LoginThread loginThread = null;

    private TcpSock tcpSock = null;
    private User currentUser = null;
    private Status status = null;
    private ServerStatus serverStatus = new ServerStatus();
    /**
     * Gates both sending and the first branch of the receive loop. It turns false on read
     * failures, dead sockets and unregister.
     */
    private boolean connected = false;
    /**
     * Taken from the second token of the handshake reply. It is echoed as the last field of the
     * L01 login message.
     */
    private int channelID = 0;
    private int connectFailCount = 0;
    private long reconnectWaitingTime = 3000;
    /**
     * The receive loop runs only while both exitThread and deathFlag are false. The reconnect
     * prompts set exitThread when the user declines, and unregister sets it as well.
     */
    private boolean exitThread = false;
    private boolean deathFlag = false;
    private int riscID = 0;
    /**
     * Taken from field index 3 of the login reply. It is stored even when the range check rejects
     * it.
     */
    private int FirmNo;
    private MarketStatus mktStatus;
    private char filterMode = 'F';
    private int[] curcuitBreak;
    private UserList userList;
    private long FilterClass = 0x01;
    /**
     * Built lazily by getProductHash and then reused until setProductHash replaces it.
     */
    private Hashtable ProductHash = null;
    private Vector ProductVec;
    private Product productObj;
    private AStatusLineScreen statusScreen;

    /**
     * True while recovering from a dropped link. In that state connectTcpSocket skips the logout
     * and the "disconnected" broadcast when it closes the old socket, and after login it starts
     * the re-login or reload steps.
     */
    private boolean loseConnect;
    private SwitchServerDialog switchServerDialog;
    /**
     * Counts reconnect attempts in run()'s disconnected branch. A successful handshake resets it
     * to 0. Exceeding MAX_CONNECT_FAIL_COUNT sends the loop to the next configured host.
     */
    private int reconnectCount;
    /**
     * Suffix used by getNextHost. It is incremented before use, so starting from 0 the first
     * lookup is HOST1.
     */
    private int indexURL;
    private boolean checkScreenValue;

    private StatusLinePanel statusLinePanel;
    private InstrumentClass instrumentClass;

    /**
     * run() reads this right after each SubmitReconnectDialog prompt. SUBMIT_OK means reconnect,
     * and CLOSE_DIALOG also triggers a final message when the loop ends. setCheckSubmitFlag writes
     * it.
     */
    private int checkSubmitFlag = SubmitReconnectDialog.SUBMIT_OK;


    /**
     * Creates a new instance of MsgManager with no parameter.
     */
    private MsgManager() {
    }

    /**
     * Only getInstance(MainApplet) calls this, and it calls initialize right after, so a bare
     * instance never escapes.
     */
    private MsgManager(MainApplet newApplet) {
        setApplet(newApplet);
    }

    /**
     * Null is ignored. No duplicate check is made, and the typed getters return only the first
     * object of each type.
     */
    public void addToBcstList(Object newObj) {
        if (newObj == null) {
            return;
        }
        getBcstObjList().addElement(newObj);
    }

    /**
     * broadCastStatus
     *
     * @param statusType Status
     * @param code int
     */
    public synchronized void broadCastStatus(Status statusType, int code) {
        if (statusType == null) {
            return;
        }
        if (getApplet() != null) {
            if (statusType instanceof ServerStatus) {
                serverStatus = (ServerStatus) statusType;
                serverStatus = (ServerStatus) ServerStatus.getStatus(code);
                getApplet().setStatus(serverStatus);
            } else {
                if (statusType instanceof MessageStatus) {
                    status = MessageStatus.getStatus(code);
                } else {                            // New Server status
                    status = ServerStatus.getStatus(code);
                }
                getApplet().setStatus(status);
            }
        }
    }

    /**
     * connectTcpSocket
     */
    private void connectTcpSocket() {
        Socket socket = null;
        try {
            // A normal reconnect (not loseConnect) tells the UI the link is down with code 2 and
            // runs LoginThread's logout. A recovery skips both, so the stored user ID and password
            // stay available for the automatic re-login further down.
            if (getTcpSock() != null) {
                IFisdSystem.println("getTcpSock().close(); in MsgManager.connectTcpSocket()");
                getTcpSock().close();
                setConnected(false);
                if (!isLoseConnect()) {
                    broadCastStatus(serverStatus, 2);
                    getLoginThread().doLogout(0, false);
                }
            }

            if (getApplet() == null) {
                return;
            }

            // Marks the connection dialog signed out before the new attempt. Errors here are only
            // logged, so they never stop the connect.
            try {
                getApplet().getConnectionObj().setSigned_in(false);
                getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getDisConnected());
                ConnectionStatusDialog.setStatusText();
            } catch (Exception e) {
                IFisdSystem.println("Exception at connectTcpSocket");
            }

            // With mode "tunnel" (case-insensitive) the socket targets the applet's IP address,
            // otherwise its server name, on the same TCP port.
            try {
                if (getApplet().getModeConnection() != null &&
                        (getApplet().getModeConnection().equalsIgnoreCase("tunnel"))) {
                    socket = new Socket(getApplet().getIpAddress(),
                                        getApplet().getTcpPort());
                } else {
                    socket = new Socket(getApplet().getServerName(),
                                        getApplet().getTcpPort());
                }
            } catch (Exception e) {
                // On failure socket stays null and the code still builds a TcpSock with it. Any
                // error from the handshake that follows lands in the outer Throwable catch.
                IFisdSystem.println("Cannot create socket connect to server");
                IFisdSystem.println(e);
            }

            setTcpSock(new TcpSock(this, socket));
            getTcpSock().send(CONNECT_MSPT);
            // A null reply means the handshake failed and the applet is destroyed in the final
            // else. Otherwise the reply is split on spaces: the first token is ignored, the second
            // becomes the channel ID and the third is the raw key, which Twofish_Algorithm.DecKey
            // turns into the user's PKey. A reply with no tokens makes nextToken throw, which
            // reaches the outer catch.
            String str = getTcpSock().recv();
            if (str != null) {
                StringTokenizer stk = new StringTokenizer(str, " ");
                stk.nextToken();
                if (stk.hasMoreTokens()) {
                    setChannelID(StringUtils.strToInt(stk.nextToken()));
                }
                IFisdSystem.println("channel : " + getChannelID());
                if (stk.hasMoreTokens()) {
                    getCurrentUser().setTmpPKey(stk.nextToken());
                    getCurrentUser().setPKey(Twofish_Algorithm.DecKey(getCurrentUser().
                            getTmpPKey()));
                }
                // During a recovery the status line is told about the new channel. A short-lived
                // thread shows "Connection Complete" for 500 ms and then closes the switch-server
                // dialog, so the connecting thread never waits on the dialog.
                if (isLoseConnect()) {
                    if (getStatusLinePanel() != null) {
                        getStatusLinePanel().setNewChID();
                    }

                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            getSwitchServerDialog().setTextInfo(
                                    "Connection Complete");
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {

                            }
                            getSwitchServerDialog().closeDialog();
                        }
                    };
                    t.start();

                }
                // Cleared before the login so that a later failure in run() starts counting again
                // from zero.
                reconnectCount = 0;
                setConnected(true);
                IFisdSystem.println("setConnected(true)");
                // Login happens on this thread, before any receive thread exists, so
                // logInOutToServer can read its reply straight from the socket. A rejected login
                // destroys the applet.
                if (logInOutToServer(LOGIN_FLAG, getApplet().getVersion())) {
                    // Each table below is created and loaded only when no object of its type is
                    // already in bcstObjList, so a reconnect reuses the tables loaded earlier. A
                    // failed load only broadcasts a plain Status with code 0 and does not stop the
                    // sequence.
                    MarketTable marketTab = getMarketTable();
                    if (marketTab == null) {
                        marketTab = new MarketTable();
                        bcstObjList.addElement(marketTab);
                        if (!marketTab.loadFile(getApplet().getDatPath(),
                                                "business_date.cnf",
                                                "vip_tfex_market.gz")) {
                            broadCastStatus(new Status(), 0);
                        }
                    }

                    UnderlyingTable undlTab = getUnderlyingsTable();
                    if (undlTab == null) {
                        undlTab = new UnderlyingTable();
                        bcstObjList.addElement(undlTab);
                        if (!undlTab.loadFile(getApplet().getDatPath(),
                                              "business_date.cnf",
                                              "vip_underly.gz")) {
                            broadCastStatus(new Status(), 0);
                        }
                    }

                    InstrumentClassTable classTab = getClassTable();
                    if (classTab == null) {
                        classTab = new InstrumentClassTable();
                        bcstObjList.addElement(classTab);
                        if (!classTab.loadFile(getApplet().getDatPath(),
                                               "business_date.cnf",
                                               "vip_class.gz")) {
                            broadCastStatus(new Status(), 0);
                        }

                    }

                    // classTab is never null at this point, so the class-control detail file is
                    // loaded on every connect, reconnects included.
                    if (classTab != null) {
                        bcstObjList.addElement(classTab);
                        if (!classTab.loadFileClassDetail(getApplet().getDatPath(),
                                                          "class_ctrl.gz")) {
                            broadCastStatus(new Status(), 0);
                        }

                    }

                    SecuritiesTable scTab = getSecuritiesTable();
                    if (scTab == null) {
                        scTab = new SecuritiesTable();
                        bcstObjList.addElement(scTab);
                        if (!scTab.loadFile(getApplet().getDatPath(),
                                            "business_date.cnf",
                                            "vip_sec.gz")) {
                            broadCastStatus(new Status(), 0);
                        }
                    } else {
                        // On a reconnect the existing securities table is kept, and each entry's
                        // updated flag is cleared.
                        for (int i = 0; i < scTab.size(); i++) {
                            scTab.getSecuritiesTable()[i].setUpdated(false);
                        }
                    }

                    MonthCodeTable monthcodeTab = getMonthCodeTable();
                    if (monthcodeTab == null) {
                        monthcodeTab = new MonthCodeTable();
                        bcstObjList.addElement(monthcodeTab);
                        if (!monthcodeTab.loadFile(getApplet().getDatPath(),
                                                   "ofinanceparam.gz")) {
                            broadCastStatus(new Status(), 0);
                        }
                    }

                    TickSizeTable tsTab = getTickSizeTable();
                    if (tsTab == null) {
                        tsTab = new TickSizeTable();
                        bcstObjList.addElement(tsTab);
                        if (!tsTab.loadFile(getApplet().getDatPath(),
                                            "ticksize_tab.gz")) {
                            broadCastStatus(new Status(), 0);
                        }
                    }

                    TradeReportCtrlTable tReport = getTReportTable();
                    if (tReport == null) {
                        tReport = new TradeReportCtrlTable();
                        bcstObjList.addElement(tReport);
                        if (!tReport.loadFile(getApplet().getDatPath(),
                                              "tradereport_ctrl_d.gz")) {
                            broadCastStatus(new Status(), 0);
                        }
                    }

                    CurrencyTable curTable = getCurrencyTable();
                    if (curTable == null) {
                        curTable = new CurrencyTable();
                        bcstObjList.addElement(curTable);
                        if (!curTable.loadFile(getApplet().getDatPath(),
                                               "business_date.cnf",
                                               "vip_currency.gz")) {
                            broadCastStatus(new Status(), 0);
                        }
                    } else {
                        // On a reconnect the existing currency table is kept, and each entry's
                        // updated flag is cleared, just as for securities.
                        for (int i = 0; i < curTable.size(); i++) {
                            curTable.getCurrencyTable()[i].setUpdated(false);
                        }
                    }

                    // Startup requests go out only after the tables are in place: AII and ALS
                    // through sendALS, then AIP, ATM, APU, ACE and ATZ. A44 is added only when the
                    // applet version starts with 'I' or 'V'.
                    sendALS();
                    send(new AIP().getMsg());
                    send(new ATM().getMsg());
                    send(new APU().getMsg());
                    send((new ACE()).getMsg());
                    send((new ATZ()).getMsg());
                    if (getApplet().getVersion().charAt(0) == 'I' ||
                        getApplet().getVersion().charAt(0) == 'V') {
                        send((new A44()).getMsg());
                    }

                    broadCastStatus(serverStatus, 1);
                    // Only one receive thread is started. run() sets the field back to null when
                    // its loop ends, so a later connect would start a new one.
                    if (getReceiveThread() == null) {
                        setReceiveThread(new
                                         Thread(this, "ReceiveServerThread"));
                        getReceiveThread().start();
                    }

                    // Recovery after a dropped link depends on the description of the active
                    // function key. A key that needs login is re-logged in automatically when the
                    // user ID and password are both non-blank, or else the user is told to log in
                    // again. Any other key is simply reloaded.
                    if (isLoseConnect()) {
                        IFisdSystem.println("LostConnection");
                        KeyDescription keyDesc = getApplet().
                                                 getMappingFuncKey().
                                                 getKeyDescription(getApplet().
                                getActiveFuncKey().toString());

                        if (keyDesc.isNeedLogin()) {
                            if (!StringUtils.blank(getCurrentUser().getUserID()) &&
                                !StringUtils.blank(getCurrentUser().getPwd())) {

                                // The re-login runs on its own thread. loseConnect is cleared
                                // whatever the result, and an error code of 0 picks the success
                                // message.
                                Thread t = new Thread() {
                                    @Override
                                    public void run() {

                                        int err = getLoginThread().
                                                  doLoginLoseConnection();
                                        setLoseConnect(false);
                                        String text = "";
                                        if (err == 0) {
                                            text =
                                                    "Lost Connection and Reconnect Completed, Please re-do your operation";
                                        } else {
                                            text =
                                                    "Lost Connection and Re-Login not complete";
                                        }
                                        InfoDialog.showInfoDialog(
                                                "Information Dialog", text);
                                    }
                                };

                                t.start();

                            } else {
                                setLoseConnect(false);
                                String text =
                                        "Lost Connection and Reconnect Completed, Please re-login";
                                InfoDialog.showInfoDialog(
                                        "Information Dialog", text);
                            }
                        } else {
                            getApplet().loadFuncKeyLoseConnection(getApplet().
                                    getActiveFuncKey().toString());
                            setLoseConnect(false);
                            String text =
                                    "Lost Connection and Reconnect Completed, Please re-do your operation";
                            InfoDialog.showInfoDialog("Information Dialog",
                                    text);
                        }
                    }
                } else {
                    IFisdSystem.println("Applet are automatically exited");
                    getApplet().destroy();
                }
            } else {
                IFisdSystem.println(
                        "connecTcpSocket() : Cannot receive data from socket");
                InfoDialog.showInfoDialog("Information Message",
                                          "Error in Read data from server");
                getApplet().destroy();
            }
        } catch (Throwable e) {

            setConnected(false);
            broadCastStatus(serverStatus, 0);
            IFisdSystem.println("Connection Error [" + e.getMessage() + "]");
        }
    }

    /**
     * destroy
     */
    public void destroy() {
        TickSizeTable.destroy();
        if (bcstObjList != null) {
            bcstObjList.removeAllElements();
            bcstObjList = null;
        }
        currentUser = null;
        if (getScreenList() != null) {
            getScreenList().removeAllElements();
            setScreenList(null);
        }
        inbox.removeAll();
        inbox = null;
        outbox.removeAll();
        outbox = null;
        outboxOrder.removeAll();
        outboxOrder = null;
        applet = null;
        msgM = null;
    }

    public MainApplet getApplet() {
        return applet;
    }

    /**
     * getBcstObjList
     *
     * @return Vector
     */
    public Vector getBcstObjList() {
        return this.bcstObjList;
    }

    public int getChannelID() {
        return channelID;
    }

    /**
     * getClassTable
     *
     * @return InstrumentClassTable
     */
    public InstrumentClassTable getClassTable() {
        InstrumentClassTable classTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof InstrumentClassTable) {
                classTab = (InstrumentClassTable) bcstObj;
                break;
            }
        }
        return classTab;
    }

    public int getConnectFailCount() {
        return connectFailCount;
    }

    public int[] getCurcuitBreak() {
        return curcuitBreak;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public long getFilterClass() {
        return FilterClass;
    }

    public char getFilterMode() {
        return filterMode;
    }

    public int getFirmNo() {
        return FirmNo;
    }

    public Inbox getInbox() {
        return inbox;
    }

    /**
     * Never creates an instance. Before getInstance(MainApplet) has run, or after destroy, it
     * prints a stack trace for diagnosis and returns null, so callers must handle null.
     */
    public synchronized static MsgManager getInstance() {
        if (msgM == null) {
            // For debug only
            Thread.dumpStack();
        }
        return msgM;
    }

    /**
     * Creates, initializes and connects only on the first call, all while holding the class lock.
     * Later calls ignore newApplet and return the existing instance.
     */
    public synchronized static MsgManager getInstance(MainApplet newApplet) {
        if (msgM == null) {
            msgM = new MsgManager(newApplet);
            msgM.initialize();
        }
        return msgM;
    }

    /**
     * Created lazily and bound to the applet when one is set. It is not started here.
     */
    public LoginThread getLoginThread() {
        if (loginThread == null) {
            if (getApplet() != null) {
                loginThread = new LoginThread(getApplet(), "LoginThread");
            } else {
                loginThread = new LoginThread("LoginThread");
            }
        }
        return loginThread;
    }

    /**
     * getMarketIndicatorTable
     *
     * @return MarketIndicatorTable
     */
    public MarketIndicatorTable getMarketIndicatorTable() {
        MarketIndicatorTable miTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof MarketIndicatorTable) {
                miTab = (MarketIndicatorTable) bcstObj;
                if (miTab.getMarketType() == 0) {
                    return miTab;
                }
            }
        }
        return miTab;
    }

    /**
     * getMarketTable
     *
     * @return MarketTable
     */
    public MarketTable getMarketTable() {
        MarketTable marketTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof MarketTable) {
                marketTab = (MarketTable) bcstObj;
                break;
            }
        }
        return marketTab;
    }

    public MarketStatus getMktStatus() {
        return mktStatus;
    }

    /**
     * Has no null check, so setStatusScreen must have been called first.
     */
    public void clearMarketStatus() {
        statusScreen.clearMarketStatus();
    }

    /**
     * getMonthCodeTable
     *
     * @return MonthCodeTable
     */
    public MonthCodeTable getMonthCodeTable() {
        MonthCodeTable monthcodeTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof MonthCodeTable) {
                monthcodeTab = (MonthCodeTable) bcstObj;
                break;
            }
        }
        return monthcodeTab;
    }

    public Outbox getOutbox() {
        return outbox;
    }

    public Outbox getOutboxOrder() {
        return outboxOrder;
    }

    /**
     * Built once from InstrumentClassTable. Each class contributes a product named from its
     * underlying index and product group, but only when that name differs (ignoring case) from the
     * name of the class just before it, so only consecutive repeats are dropped. For example,
     * names A, A, B, A produce the vector [A, B, A], and the hash maps A to the fourth class.
     */
    public Hashtable getProductHash() {
        if (ProductHash == null) {
            String ProductText = "";
            String TmpPrductText = "";
            char productGroup = ' ';
            InstrumentClass[] instClass = InstrumentClassTable.
                                          getInstmentClassTable();
            ProductHash = new Hashtable();
            Product ProductObj = new Product();
            ProductVec = new Vector();

            for (int i = 0; i < instClass.length; i++) {
                Underlying underly = UnderlyingTable.getUnderlyingByIndex(
                        instClass[i].getUnderlyingIndex());
                productGroup = instClass[i].getProductGroup();
                ProductText = SecurityFunction.getProductName(underly.getIndex(),
                        productGroup);

                ProductObj = new Product();
                ProductObj.setInstClassNumber(instClass[i].getInstClassNumber());
                ProductObj.setProductGroup(productGroup);
                ProductObj.setUnderlyingIndex(underly.getIndex());

                if (!TmpPrductText.equalsIgnoreCase(ProductText)) {
                    TmpPrductText = ProductText;
                    ProductVec.addElement(ProductText);
                    ProductHash.put(ProductText, ProductObj);
                } else if (TmpPrductText.equalsIgnoreCase(ProductText)) {
                    // don't add
                }

            }
        }
        return ProductHash;
    }

    /**
     * Lazily creates a single Product flagged global and reuses it until setProductObj replaces
     * it.
     */
    public Product getProductObj() {

        if (productObj == null) {

            productObj = new Product();
            productObj.setGlobal(true);
        }

        return productObj;
    }

    /**
     * Stays null until getProductHash has built the products, or until setProductVec sets it.
     */
    public Vector getProductVec() {
        return ProductVec;
    }

    public Thread getReceiveThread() {
        return receiveThread;
    }

    public long getReconnectWaitingTime() {
        return reconnectWaitingTime;
    }

    public int getRiscID() {
        return riscID;
    }

    public Vector getScreenList() {
        return screenList;
    }

    /**
     * Returns the first ScrollMessages in bcstObjList, or null.
     */
    public ScrollMessages getScrollMessages() {
        ScrollMessages sm = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof ScrollMessages) {
                sm = (ScrollMessages) bcstObj;
                break;
            }
        }
        return sm;
    }

    /**
     * Returns the first SectorsTable in bcstObjList, or null.
     */
    public SectorsTable getSectorsTable() {
        SectorsTable sectorTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof SectorsTable) {
                sectorTab = (SectorsTable) bcstObj;
                break;
            }
        }
        return sectorTab;
    }

    /**
     * Returns the first SecuritiesTable in bcstObjList, or null. connectTcpSocket uses this to
     * decide between loading the table and resetting its flags.
     */
    public SecuritiesTable getSecuritiesTable() {
        SecuritiesTable scTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof SecuritiesTable) {
                scTab = (SecuritiesTable) bcstObj;
                break;
            }
        }
        return scTab;
    }

    public ServerStatus getServerStatus() {
        return serverStatus;
    }

    /**
     * getSMEMarketIndicatorTable
     *
     * @return SMEMarketIndicatorTable
     */
    public SMEMarketIndicatorTable getSMEMarketIndicatorTable() {
        SMEMarketIndicatorTable miTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof SMEMarketIndicatorTable) {
                miTab = (SMEMarketIndicatorTable) bcstObj;
                if (miTab.getMarketType() == 1) {
                    return miTab;
                }
            }
        }
        return miTab;
    }

    /**
     * getSMEMarketStatus
     *
     * @return SMEMarketStatus
     */
    public SMEMarketStatus getSMEMarketStatus() {
        SMEMarketStatus ms = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof SMEMarketStatus) {
                ms = (SMEMarketStatus) bcstObj;
                if (ms.getMarketType() == 1) {
                    return ms;
                }
            }
        }
        return ms;
    }

    public Status getStatus() {
        return status;
    }

    public AStatusLineScreen getStatusScreen() {
        return statusScreen;
    }

    /**
     * getTcpData
     *
     * @return byte []
     */
    private byte[] getTcpData() {
        byte[] msg = null;
        byte[] newMsg = null;
        int i = 0;
        try {
            msg = getTcpSock().recvBytes();
            if (msg != null) {
                // Strip the STX and ETX framing
                // CHECK ETX
                if (msg[msg.length - 1] == ETX_CHAR) {
                    newMsg = new byte[msg.length - 1];
                    System.arraycopy(msg, 0, newMsg, 0, msg.length - 1);
                    msg = newMsg;
                }
                // CHECK STX
                if (msg[0] == STX_CHAR) {
                    newMsg = new byte[msg.length - 1];
                    System.arraycopy(msg, 1, newMsg, 0, msg.length - 1);
                    msg = newMsg;
                }
            }
            // A socket that has died flips connected to false, so the next pass of run() goes to
            // the reconnect branch.
            if (getTcpSock() == null || !getTcpSock().isSockOK()) {
                setConnected(false);
            }

        } catch (InterruptedIOException e1) {
            ConnectionStatusDialog.setStatusConnect(false);
            IFisdSystem.println("Connection Error [" + e1.getMessage() + "]");
        } catch (Throwable e2) {
            ConnectionStatusDialog.setStatusConnect(false);
            setConnected(false);
            IFisdSystem.println("getTcpDate : SetLoseConnect : true");
            setLoseConnect(true);
            getApplet().setLogin(false);
            IFisdSystem.println("Connection Error [" + e2.getMessage() + "]");

        }
        return msg;
    }

    public TcpSock getTcpSock() {
        return tcpSock;
    }

    /**
     * getUnderlyingsTable
     *
     * @return UnderlyingTable
     */
    public UnderlyingTable getUnderlyingsTable() {
        UnderlyingTable undlTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof UnderlyingTable) {
                undlTab = (UnderlyingTable) bcstObj;
                break;
            }
        }
        return undlTab;
    }

    public UserList getUserList() {
        return userList;
    }

    /**
     * Sets up the message queues, the user list and the broadcast list before connecting. The user
     * type comes from the first character of the applet version, but only when the version is
     * longer than one character: 'T' gives a TraderUser, anything else an InvestorUser.
     */
    private void initialize() {
        setMktStatus(new MarketStatus());
        setInbox(new Inbox(this));
        outbox = new Outbox("MarketOutBox");
        outboxOrder = new Outbox("OrderOutBox");
        setExitThread(false);
        setDeathFlag(false);
        userList = new UserList();
        if (bcstObjList == null) {
            bcstObjList = new Vector();
        }
        if (getCurrentUser() == null && getApplet() != null &&
            getApplet().getVersion() != null) {
            char ch = 'I';
            if (getApplet().getVersion().length() > 1) {
                ch = getApplet().getVersion().charAt(0);
            }
            switch (ch) {
            case 'I':
                setCurrentUser(new InvestorUser());
                break;
            case 'T':
                setCurrentUser(new TraderUser());
                break;
            default:
                setCurrentUser(new InvestorUser());
                break;
            }
        }
        // A fresh instance has no socket, so it connects right away. The else branch only
        // re-broadcasts status code 1.
        if (getTcpSock() == null) {
            connectTcpSocket();
        } else {
            broadCastStatus(serverStatus, 1);
        }
    }

    public boolean isCheckScreenValue() {
        return checkScreenValue;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDeathFlag() {
        return deathFlag;
    }

    /**
     * Static so that code without a reference to the instance can check the flag. It returns false
     * when no instance exists.
     */
    public static boolean isExitThread() {
        if (msgM == null) {
            return false;
        }
        return msgM.exitThread;
    }

    /**
     * isMsgMExist
     *
     * @return boolean
     */
    public static boolean isMsgMExist() {
        if (msgM == null) {
            return false;
        }
        return true;
    }

    /**
     * Joins sUri and file with exactly one '/', opens the URL, and gunzips it. Only the first line
     * is read: it is split on '|' and each trimmed field becomes an int in curcuitBreak, so "10|
     * 20 |30" gives [10, 20, 30]. Any exception, including an empty sUri failing in substring,
     * just returns false.
     */
    public boolean loadFile(String sUri, String file) {
        boolean completed = false;
        URL pUrl = null;
        DataInputStream di = null;
        BufferedReader br = null;
        GZIPInputStream gzi = null;

        try {
            String sUrlSecFile;

            if (sUri.substring(sUri.length() - 1).equals("/")) {
                sUrlSecFile = sUri + file;
            } else {
                sUrlSecFile = sUri + "/" + file;
            }

            pUrl = new URL(sUrlSecFile);
            di = new DataInputStream(pUrl.openStream());
            gzi = new GZIPInputStream(di);
            br = new BufferedReader(new
                                    InputStreamReader(gzi));
            String s;
            s = br.readLine();
            if (s != null) {
                String[] st = FieldsList.list(s, '|');
                curcuitBreak = new int[st.length];
                for (int i = 0; i < st.length; i++) {
                    curcuitBreak[i] = StringUtils.strToInt(st[i].trim());
                }
                completed = true;
            } else {
                IFisdSystem.println("No data found");
            }
            br.close();
        } catch (Exception e) {
            IFisdSystem.println("Exception in loadFile");
        }
        return completed;
    }

    /**
     * logInOutToServer
     *
     * @param flag int
     * @param version String
     * @return boolean
     */
    private boolean logInOutToServer(int flag, String version) {
        boolean login_return;
        if (!(flag == LOGIN_FLAG || flag == LOGOUT_FLAG)) {
            return false;
        }
        try {
            StringBuffer str = new StringBuffer("");
            str.append(5); //Mode
            str.append("L01"); //Message Name
            str.append(flag);
            str.append(",");
            str.append(0);
            str.append(",");
            str.append(0);
            str.append(",");
            str.append(0); //FirmNo
            str.append(",");
            str.append(version); //Version
            str.append(",");
            str.append(getChannelID());
            send(str.toString().getBytes());
            login_return = false;
        } catch (Exception e) {
            IFisdSystem.println("Error : Cannot send LogIn/Out to/from Server " +
                                e.getMessage());
            return false;
        }
        try {
            String msg = getTcpSock().recv();
            // A null reply means no answer came, and login_return is still false here.
            if (msg == null) {
                return login_return;
            }
            // The reply must have at least four comma-separated fields. Field 1 carries the result
            // (1 means invalid terminal, 2 means invalid version), and any other value is
            // accepted, with the firm number in field 3.
            String[] str = FieldsList.list(msg, ",".charAt(0));
            if (str.length < 4) {
                IFisdSystem.
                        println("Error : Invalid amount of field in return machine login message ," +
                                "amt=" + str.length);
                return false;
            }
            switch (StringUtils.strToInt(str[1])) {
            case 1:
                IFisdSystem.println("Error : Invalid Terminal");
                InfoDialog.showInfoDialog("Information Message",
                                          "Can't login to server [ Invalid Terminal ]");
                return false;
            case 2:
                IFisdSystem.println("Error : Invalid Version");
                InfoDialog.showInfoDialog("Information Message",
                                          "Can't login to server [ Invalid Version"
                                          + " , "
                                          + getApplet().getVersion() +
                                          " ]");
                return false;
            default:
            {
                login_return = true;
                int brk_no;
                String tmp_fn;
                tmp_fn = str[3].trim();
                new Integer(tmp_fn);
                brk_no = Integer.parseInt(tmp_fn);
                // The firm number must be between 1 and 9999. For example, 123 gives a successful
                // login with FirmNo 123, while 0 logs an error and returns false, although FirmNo
                // is still set to 0.
                if (brk_no <= 0 || brk_no > 9999) {
                    IFisdSystem.println("Error : Invalid FIRM NO: " +
                                        brk_no);
                    login_return = false;
                }
                FirmNo = brk_no;

            }
            return login_return;
            }
        } catch (Exception e) {
            IFisdSystem.println(e.getMessage());
            IFisdSystem.println(e);
        }
        return login_return;
    }

    /**
     * register
     *
     * @param screen BaseScreen
     */
    public synchronized void register(BaseScreen screen) {
        if (getScreenList() == null) {
            setScreenList(new Vector());
        }
        getScreenList().addElement(screen);
        IFisdSystem.println("MsgManager Register [" +
                            screen.getClass().getName() + "]");
    }

    /**
     * Body of the receive thread. While connected, each frame goes to sendToOutbox. A null read
     * closes the socket and asks the user whether to reconnect. While disconnected, the queues are
     * drained and reconnect attempts are counted up to MAX_CONNECT_FAIL_COUNT, then configured
     * hosts are tried. The loop stops when exitThread or deathFlag is set.
     */
    public void run() {
        byte[] msg = null;
        try {
            while (!isExitThread() && !isDeathFlag()) {
                if (isConnected()) {
                    msg = getTcpData();
                    if (msg != null) {
                        try {
                            // A failure while routing one message is logged with its type, and the
                            // loop goes on to the next frame.
                            sendToOutbox(msg);
                        } catch (Exception e) {
                            MessageBase msgObj = Outbox.getMessageObject(msg);
                            IFisdSystem.
                                    println("Error while updating Screen : " +
                                            msgObj.getMsgType());
                        }
                    } else {
                        // A null read closes the socket and sets reconnectCount to 1, so the
                        // dialog text counts from 1.
                        IFisdSystem.println("getTcpSock().close(); in MsgManager.run()");
                        getTcpSock().close();
                        setConnected(true);
                        reconnectCount = 1;

                        // getText langauge
                        String text =
                                "Lost Connection,Do You Want to Reconnect Again?";
                        SubmitReconnectDialog.showInfoDialog(
                                "Submit Reconnect Dialog", text, true);

                        // On SUBMIT_OK, when the main frame holds an AES object, encryptAes must
                        // give a result not starting with "error" before a reconnect is tried. The
                        // two listed error texts mark the link down so the disconnected branch
                        // takes over. Without AES it reconnects directly. Any other answer ends
                        // the loop.
                        if (checkSubmitFlag ==
                            SubmitReconnectDialog.SUBMIT_OK) {
                            setLoseConnect(true);
                            showLoseConnectionDialog(false);
                            if (getApplet().getMainFrame().getAes() != null) {
                System.out.println("Lost Connection and start sent AES") ;
                String account =getApplet().getMainFrame().encryptAes();

                if (!account.startsWith("error")) {
                      connectTcpSocket();

                } else if (account.equals("error:no internet connection") ||
                        account.equals("error:no account in AES")) {
                    setConnected(false);

                }

                            } else {
                                connectTcpSocket();
                            }
                        } else {
                            setExitThread(true);
                        }
                    }
                } else {
                    // While disconnected, each pass drains the inbox and both outboxes, so no
                    // stale requests or replies survive into the new session.
                    if (getInbox() != null) {
                        getInbox().removeAll();
                    }
                    if (getOutbox() != null) {
                        getOutbox().removeAll();
                    }
                    if (getOutboxOrder() != null) {
                        getOutboxOrder().removeAll();
                    }

                    // deathFlag also ends the loop condition, so continue simply leads to exit.
                    if (isDeathFlag()) {
                        continue;
                    } else {
                        setLoseConnect(true);

                        // The limit is re-read on each attempt. With a limit of 5, attempts 1 to 5
                        // prompt again, and attempt 6 moves on to getNextHost.
                        reconnectCount++;
                        MAX_CONNECT_FAIL_COUNT = IFisScreenParameter.getSelf().
                                getMaxReconnectCount();
                        if (reconnectCount <= MAX_CONNECT_FAIL_COUNT) {

                            getSwitchServerDialog().dispose();

                            // getText langauge
                            String text =
                                    "Do You Want to Reconnect Again?";
                            SubmitReconnectDialog.showInfoDialog(
                                    "Submit Reconnect Dialog", text, true);

                            // Same AES gate as in the lost-read branch above. A refusal sets
                            // exitThread.
                            if (checkSubmitFlag == SubmitReconnectDialog.SUBMIT_OK) {
                                showLoseConnectionDialog(false);
                                if (getApplet().getMainFrame().getAes() !=
                                    null) {
                                    System.out.println("Try to reconnect. Start sent AES") ;
                                    String account = getApplet().
                                            getMainFrame().
                                            encryptAes();
                                    if (!account.startsWith("error")) {
                                        connectTcpSocket();
                                    } else if (account.equals(
                                            "error:no internet connection") ||
                                               account.equals(
                                                       "error:no account in AES")) {
                                        setConnected(false);

                                    }
                                } else {
                                    connectTcpSocket();
                                }
                            } else {
                                setExitThread(true);
                            }

                        } else {

                            // Returns null when no HOSTn entry remains, which ends the loop.
                            // Attempts past the limit then show the fail-count message below.
                            String host = getNextHost();

                            if (StringUtils.blank(host)) {
                                getSwitchServerDialog().closeDialog();
                                IFisdSystem.
                                        println("connectionFailCount," +
                                                reconnectCount +
                                                ", is Over " +
                                                MAX_CONNECT_FAIL_COUNT + "( Max Fail Count )");
                                setExitThread(true);

                            } else {
                                // The host is switched only when the main frame has no AES object:
                                // the server name is replaced, the count restarts at 1, and the
                                // user is asked again. With AES present, this pass does nothing
                                // more.
                                if (getApplet().getMainFrame().getAes() ==
                                    null) {
                                    System.out.println("Switch host : " + host);

                                    reconnectCount = 1;
                                    getApplet().setServerName(host);
                                    getSwitchServerDialog().dispose();

                                    String text =
                                            "Do You Want to Reconnect Again?";
                                    SubmitReconnectDialog.showInfoDialog(
                                            "Submit Reconnect Dialog", text,
                                            true);
                                    if (checkSubmitFlag == SubmitReconnectDialog.SUBMIT_OK) {
                                        showLoseConnectionDialog(false);

                                        connectTcpSocket();
                                    } else {
                                        setExitThread(true);
                                    }

                                }

                            }

                        }
                    }
                }
            }

            // After the loop, the thread reference is cleared so a later connect can start a new
            // one. The closing message depends on why the loop ended: the limit was passed, or the
            // dialog was closed.
            IFisdSystem.println("Stop ReceiveThread");
            setReceiveThread(null);
            if (reconnectCount > MAX_CONNECT_FAIL_COUNT) {
                // getlanguage
                String text = "ReConnectionFailCount is Over " +
                              MAX_CONNECT_FAIL_COUNT + "( Max Fail Count )";
                InfoDialog.showInfoDialog("Information Dialog", text);
            }

            if (checkSubmitFlag == SubmitReconnectDialog.CLOSE_DIALOG) {
                // getText language
                String text = "Lost Connection,please exit and try again.";

                InfoDialog.showInfoDialog("Information Dialog", text);
            }

        } catch (Exception ex) {
            IFisdSystem.
                    println("Exception in run():MsgManager, may be applet was close by user");
        }
    }

    /**
     * Sends only while connected and returns whether the write was issued. The bytes become a
     * String in the platform default charset and are framed with STX and ETX. An empty array makes
     * charAt(0) throw, which the catch turns into false.
     */
    public synchronized boolean send(byte[] msg) {
        boolean sendOK = false;
        try {

            if (isConnected()) {
                String s_msg = new String(msg);
                if (s_msg.charAt(0) == 'O') {
                    getTcpSock().send( ( char)STX_CHAR + s_msg + ( char)ETX_CHAR,
                                      ENCODE_FLAG);
                } else {
                    getTcpSock().send( ( char)STX_CHAR + s_msg + ( char)ETX_CHAR);
                }
                // Messages with these four prefixes are also logged, subject to the 2FA logging
                // setting.
                if (s_msg.startsWith("OAFA")|| s_msg.startsWith("Oupv") || s_msg.startsWith("OAV0")|| s_msg.startsWith("Oucp")) {
                    IFisdSystem.println("[2FA][MsgMananger][OUTGOING] : " + s_msg,
                    IFisScreenParameter.getSelf().get2FAWriteLog());
                }
                sendOK = true;
            }
        } catch (Throwable e) {
            ConnectionStatusDialog.setStatusConnect(false);
            IFisdSystem.println("Connection Error [" + e.getMessage() + "]");
        }

        return sendOK;
    }

    /**
     * Pages ALD requests four at a time on a background thread. After each request it polls the
     * applet's RLD update flag. When the flag is set, it takes RLD.nextSkip as the next skip index
     * and clears the flag. The wait counter grows by 150 per poll against a limit of 30000, so it
     * gives up after 201 polls. The loop ends only when the skip index is -1, so
     * setLoadedRLD(true) runs after a full chain and after a timeout alike.
     */
    private void sendALD() {
        Thread th = new Thread() {
            @Override
            public void run() {
                int skipindex = 0;
                int count = 4;
                boolean overWaitingTime = false;
                long interval_res = 150;
                long max_wait_res = 30 * 1000; // 30Sec
                while (skipindex != -1) {
                    long waitedTime = 0;

                    ALD ald = new ALD();
                    ald.setSkipIndex(skipindex);
                    ald.setCount(count);
                    send(ald.getMsg());
                    try {
                        while (!overWaitingTime &&
                               !getApplet().isUpdateRLD()) {
                            waitedTime += interval_res;
                            Thread.sleep(10);
                            if (waitedTime > max_wait_res) {
                                overWaitingTime = true;
                            }
                        }
                        skipindex = -1;
                        if (!overWaitingTime && getApplet().isUpdateRLD()) {
                            skipindex = RLD.nextSkip;
                            getApplet().setUpdateRLD(false);
                        }
                    } catch (Exception e) {
                        IFisdSystem.println(e);
                    }
                }

                if (skipindex == -1) {
                    getApplet().setLoadedRLD(true);
                }
            }
        };
        th.start();
    }

    /**
     * AII is sent before ALS, and both go through send, so they are dropped while disconnected.
     */
    private void sendALS() {
        // Request AII message We need send ALS
        AII aii = new AII();
        send(aii.getMsg()); // Send Request to Server
        //Request ALS
        ALS als = new ALS();
        send(als.getMsg());
    }

    /**
     * Routes a received message by application ID: 1 to 5, 10, 14, 15 and 35 go to the market
     * outbox, and 7, 31 and 67 to the order outbox. Any other ID, or bytes that Outbox cannot
     * parse, are dropped.
     */
    private void sendToOutbox(byte[] msg) {
        MessageBase msgObj = null;
        msgObj = Outbox.getMessageObject(msg);
        if (msgObj == null) {
            return;
        }
        switch (msgObj.getAppID()) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 10:
        case 14:
        case 15:
        case 35:
            getOutbox().update(msgObj);
            break;
        case 7:
        case 31:
        case 67:
            getOutboxOrder().update(msgObj);
            break;
        }
        msgObj = null;
    }

    public void setApplet(MainApplet newApplet) {
        applet = newApplet;
    }

    /**
     * setBcstObjList
     *
     * @param newBcstObjList Vector
     */
    private void setBcstObjList(Vector newBcstObjList) {
        this.bcstObjList = newBcstObjList;
    }

    private void setChannelID(int newChannelID) {
        channelID = newChannelID;
    }

    public void setCheckScreenValue(boolean newCheckScreenValue) {
        checkScreenValue = newCheckScreenValue;
    }

    private void setConnected(boolean newConnected) {
        connected = newConnected;
    }

    private void setConnectFailCount(int newConnectFailCount) {
        connectFailCount = newConnectFailCount;
    }

    public void setCurcuitBreak(int[] newCurcuitBreak) {
        curcuitBreak = newCurcuitBreak;
    }

    private void setCurrentUser(User newCurrentUser) {
        currentUser = newCurrentUser;
    }

    public void setDeathFlag(boolean newDeathFlag) {
        deathFlag = newDeathFlag;
    }

    public void setExitThread(boolean newExitThread) {
        exitThread = newExitThread;
    }

    public void setFilterClass(long newFilterClass) {
        FilterClass = newFilterClass;
    }

    public void setFilterMode(char newFilterMode) {
        filterMode = newFilterMode;
    }

    private void setInbox(Inbox newInbox) {
        inbox = newInbox;
    }

    private void setLoginThread(LoginThread newLoginThread) {
        loginThread = newLoginThread;
    }

    /**
     * Always stores the status. The status line is refreshed only once a status screen has been
     * set.
     */
    public void setMktStatus(MarketStatus newMktStatus) {
        mktStatus = newMktStatus;
        if (getStatusScreen() == null) {
            return;
        }
        MarketTable.getMarketByMarketNo(mktStatus.
                getMarketIndex());
        getStatusScreen().setMktStatus();
    }

    private void setOutbox(Outbox newOutbox) {
        outbox = newOutbox;
    }

    private void setOutboxOrder(Outbox newOutboxOrder) {
        outboxOrder = newOutboxOrder;
    }

    public void setProductHash(Hashtable newProductHash) {
        ProductHash = newProductHash;
    }

    public void setProductObj(Product newProductObj) {
        productObj = newProductObj;
    }

    public void setProductVec(Vector newProductVec) {
        ProductVec = newProductVec;
    }

    private void setReceiveThread(Thread newReceiveThread) {
        receiveThread = newReceiveThread;
    }

    private void setReconnectWaitingTime(long newReconnectWaitingTime) {
        reconnectWaitingTime = newReconnectWaitingTime;
    }

    public void setRiscID(int newRiscID) {
        riscID = newRiscID;
    }

    private void setScreenList(Vector newScreenList) {
        screenList = newScreenList;
    }

    private void setServerStatus(ServerStatus newServerStatus) {
        serverStatus = newServerStatus;
    }

    private void setStatus(Status newStatus) {
        status = newStatus;
    }

    public void setStatusScreen(AStatusLineScreen newStatusScreen) {
        statusScreen = newStatusScreen;
    }

    private void setTcpSock(TcpSock newTcpSock) {
        tcpSock = newTcpSock;
    }

    /**
     * Does nothing until a status screen has been set.
     */
    public void setUnderlyingValue(long underlyingIndex) {
        if (getStatusScreen() == null) {
            return;
        }
        getStatusScreen().setUnderlyingValue(underlyingIndex);

    }

    /**
     * unregister
     *
     * @param user BaseScreen
     */
    public synchronized void unregister(BaseScreen user) {
        if (getScreenList() == null) {
            return;
        }
        getScreenList().removeElement(user);
        if (getScreenList().size() <= 0) {
            getOutbox().listAll();
            getOutboxOrder().listAll();
            setExitThread(true);
            if (loginThread != null) {
                loginThread.setExitThread(true);
            }
            if (connected && user.getApplet().getServerStatus() != null &&
                user.getApplet().getServerStatus().getStatusCode() ==
                1) {
                logInOutToServer(LOGOUT_FLAG, user.getApplet().getVersion());
            }
            setConnected(false);

            try {
                if (getTcpSock() != null) {
                    IFisdSystem.println(
                            "getTcpSock().close(); in MsgManager.unregister");
                    getTcpSock().close();
                }
                tcpSock = null;
            } catch (IOException e) {
                IFisdSystem.println("Connection Error [" + e.getMessage() +
                                    "]");
            }
            if (BaseDialog.getT_dialog() != null) {
                BaseDialog.getT_dialog().stop();
                BaseDialog.setT_dialog(null);
            }

            if (BaseDialog.getDialogList() != null) {
                for (int i = 0; i < BaseDialog.getDialogList().size(); i++) {
                    try {
                        ( (BaseDialog)BaseDialog.getDialogList().elementAt(i)).
                                dispose();
                    } catch (Exception e) {
                        IFisdSystem.println(e);
                    }
                }

                BaseDialog.getDialogList().removeAllElements();
            }

            destroy();
        }
    }

    /**
     * update
     *
     * @param o Observable
     * @param arg Object
     */
    public void update(Observable o, Object arg) {
        DataBox db = (DataBox) o;
        BaseScreen requester = ( ( (MessageBase) db.getData()).getRequester());
        MessageBase msgB = (MessageBase) db.getData();
        boolean completed = false;
        if (msgB.getAppID() != 31) {
            completed = getOutbox().add(msgB, requester);
        } else {
            completed = getOutboxOrder().addMsg(msgB, requester);
        }

        if (completed) {
            byte[] msgData = msgB.getMsg();
            if (msgData != null) {
                send(msgData);
            }
        }

        inbox.remove(db.getData());

    }

    public InstrumentClass getInstrumentClass() {
        return instrumentClass;
    }

    /**
     * A class with the same class number as the current one is ignored, so the status line is not
     * redrawn. Any other class is stored, and the status line refreshes when a status screen
     * exists.
     */
    public void setInstrumentClass(InstrumentClass instrumentClass) {

        if (this.instrumentClass != null && this.instrumentClass.
            getInstClassNumber() == instrumentClass.getInstClassNumber()) {
            return;
        }

        this.instrumentClass = instrumentClass;
        if (getStatusScreen() == null) {
            return;
        }
        System.out.println("Instrument Class : " + instrumentClass.getInstClassName());
        getStatusScreen().setMktStatus();
    }

    public boolean isLoseConnect() {
        return loseConnect;
    }

    public void setLoseConnect(boolean loseConnect) {
        this.loseConnect = loseConnect;
    }

    /**
     * Created lazily with a new, otherwise unused Frame as its owner, and reused afterwards.
     */
    public SwitchServerDialog getSwitchServerDialog() {
        if (switchServerDialog == null) {
            switchServerDialog = new SwitchServerDialog(new Frame(), true);
        }
        return switchServerDialog;
    }

    public void setSwitchServerDialog(SwitchServerDialog switchServerDialog) {
        this.switchServerDialog = switchServerDialog;
    }

    /**
     * Does nothing unless loseConnect is set. The dialog text shows reconnectCount, so the user
     * sees which attempt is running.
     */
    private void showLoseConnectionDialog(boolean switchHost) {
        if (isLoseConnect()) {

            int count = reconnectCount;
            System.out.println("Reconnect Count : " + count);
            getSwitchServerDialog().setImageStatus("statusConnect");
            if (switchHost) {
                getSwitchServerDialog().setTextInfo("Switch host to " +
                        getApplet().getServerName() + " ..." + count);
            } else {
                getSwitchServerDialog().setTextInfo(
                        "LoseConnection Occur, trying to connect.." + count);
            }

            getSwitchServerDialog().setCompletedConnectColor();
            getSwitchServerDialog().show();

        }

    }

    /**
     * Advances indexURL before reading, so after n calls the key read is HOSTn from the "IFIS"
     * properties screen. A blank entry, or a missing properties screen, returns null. The index is
     * not reset here, so hosts that have been passed are not tried again.
     */
    public String getNextHost() {
        indexURL++;
        String _HOST = "HOST";
        String nextHost = null;
        PropertiesScreen propertiesScreen = MappingScreen.getPropertiesScreen(
                "IFIS");
        if (propertiesScreen != null) {
            nextHost = Parameter.getParameterString(propertiesScreen,
                                                    _HOST + indexURL, "");
            if (StringUtils.blank(nextHost)) {
                return null;
            }

        }
        return nextHost;
    }

    public int getIndexURL() {
        return indexURL;
    }

    public void setIndexURL(int indexURL) {
        this.indexURL = indexURL;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    public void setReconnectCount(int reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    public StatusLinePanel getStatusLinePanel() {
        return statusLinePanel;
    }

    public void setStatusLinePanel(StatusLinePanel statusLinePanel) {
        this.statusLinePanel = statusLinePanel;
    }

    /**
     * Sends the ASO dynamic request and the AQS quote request for a security at most once. The
     * screen must not already hold an ASO for that security number, and the security must not be
     * marked as having sent AQS. The ASO is stored in the screen's map under the number as a
     * string, and AQS is requested by symbol with number -1. Security numbers are not unique per
     * screen once AQS has been sent by any screen, so a second screen gets no entry.
     */
    public synchronized void checkSendRequest(Securities sc,
                                              BaseScreen requester) {
        try {
            if (sc != null) {
                if (!requester.getMessageListASO().containsKey("" +
                        sc.getSecNumber())) {
                    if (!sc.isSendAQS()) {
                        ASO aso = new ASO();
                        aso.setRequestDynamic();
                        aso.setSecno(sc.getSecNumber());
                        getInstance().send(aso.getMsg());
                        IFisdSystem.println(
                                "add ASO Request = " +
                                requester.getScreenName());
                        requester.getMessageListASO().put(sc.getSecNumber() + "",
                                aso);
                        AQS aqs = new AQS();
                        aqs.setSecSymbol(sc.getSecSymbol());
                        aqs.setSecNumber( -1);
                        getInstance().send(aqs.getMsg());
                        sc.setSendAQS(true);
                    }
                }
            }
        } catch (Exception e) {
            IFisdSystem.println("MsgManager Exception : checkSendRequest");
            IFisdSystem.println(e);
        }

    }

    /**
     * Unknown symbols are ignored. Otherwise the security's market status becomes the current one.
     */
    public void changeMarketStatus(String symbol) {
    	Securities sec = SecuritiesTable.getSecBySymbol(symbol);
        if (sec == null) {
            return;
        }
        MarketStatus mk = sec.getMkstatus();
        setMktStatus(mk);
    }


    /**
     * Skips the update when the security's number equals the number of the current market status.
     * Otherwise it switches the status line to that security's market status and underlying value.
     */
    public void changeStatusLine(String symbol) {

    	Securities sec = SecuritiesTable.getSecBySymbol(symbol);
        if (sec == null) {
            return;
        }

        if(sec.getSecNumber() == getMktStatus().getNo()){
                return;
        }

        MarketStatus mk = sec.getMkstatus();
        setMktStatus(mk);
        setUnderlyingValue(sec.getUnderlyingIndex());
    }

    /**
     * getTickSizeTable
     *
     * @return TickSizeTable
     */
    public TickSizeTable getTickSizeTable() {
        // Returns the first TickSizeTable in bcstObjList, or null.
        TickSizeTable tsTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof TickSizeTable) {
                tsTab = (TickSizeTable) bcstObj;
                break;
            }
        }
        return tsTab;
    }

    /**
     * getGroupStatusTable
     *
     * @return GroupStatusTable
     */
    public GroupStatusTable getGroupStatusTable() {
        // Returns the first GroupStatusTable in bcstObjList, or null.
        GroupStatusTable gsTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof GroupStatusTable) {
                gsTab = (GroupStatusTable) bcstObj;
                break;
            }
        }
        return gsTab;
    }

    /**
     * getTReportTable
     *
     * @return TradeReportCtrlTable
     */
    public TradeReportCtrlTable getTReportTable() {
        // Returns the first TradeReportCtrlTable in bcstObjList, or null.
        TradeReportCtrlTable trTab = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof TradeReportCtrlTable) {
                trTab = (TradeReportCtrlTable) bcstObj;
                break;
            }
        }
        return trTab;
    }

    public CurrencyTable getCurrencyTable() {
        // Returns the first CurrencyTable in bcstObjList, or null. connectTcpSocket uses it to
        // decide between loading the table and resetting its flags.
        CurrencyTable curTable = null;
        for (int i = 0; i < getBcstObjList().size(); i++) {
            Object bcstObj = getBcstObjList().elementAt(i);
            if (bcstObj instanceof CurrencyTable) {
                curTable = (CurrencyTable) bcstObj;
                break;
            }
        }
        return curTable;
    }

    public int getCheckSubmitFlag() {
        return checkSubmitFlag;
    }

    /**
     * run() reads this value after each reconnect prompt, so it must be set before the prompt
     * returns.
     */
    public void setCheckSubmitFlag(int checkSubmitFlag) {
        this.checkSubmitFlag = checkSubmitFlag;
    }


}
