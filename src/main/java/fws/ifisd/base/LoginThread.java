package fws.ifisd.base;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.component.ConnectionStatusDialog;
import fws.ifisd.base.component.ExtendTimerDialog;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.component.LoginDialog;
import fws.ifisd.base.component.LoginInterface;
import fws.ifisd.base.component.SwitchServerDialog;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.msg.admin.A44;
import fws.ifisd.market.screen.ABestPriceScreen;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.LockStockList;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderStatusTable;
import fws.ifisd.order.data.QueryTable;
import fws.ifisd.order.data.StaticErrorCode;
import fws.ifisd.order.msg.order_web.AT0;
import fws.ifisd.order.msg.order_web.ATx;
import fws.ifisd.order.msg.order_web.ATz;
import fws.ifisd.order.msg.order_web.AV0;
import fws.ifisd.order.msg.order_web.qba;
import fws.ifisd.order.msg.order_web.qtv;
import fws.ifisd.order.msg.order_web.ucp;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Main thread that manages login and logout processes.
 * <p>
 * <br>
 * After login it also sends these requests <br>
 * 1) QTV-ERR - Request for Dynamic Error Code <br>
 * 2) QTV-STK - Request for Hot Keys Table <br>
 * 3) QTV-ACC - Request for Account Table (Trader only) <br>
 * 4) QTV-INF - Request for Order Control Table and Order Status Table <br>
 * 5) QBA - Request for Block Trade Account <br>
 * 6) Locked Stock List (Trader only) <br>
 * <p>
 * 
 * State of thread
 * <li> LOGOUT : [ 0 ] 
 * <li> LOGIN : [ 1 ] 
 * <li> PASS_AUTHORIZATION : [ 2 ] 
 * <li> NOT_PASS_AUTHORIZATION : [ 3 ] 
 * <li> BEFORE_LOGOUT : [ 4 ] 
 * <li> LOGIN_EXPIRE_PASSWD : [ 5 ] 
 * @see LoginDialog
 * @see ExtendTimerDialog
 * @see InfoDialog
 */
public class LoginThread extends Thread {

	/** This is user not login or has already logout. */
	public static final int STATE_LOGOUT = 0;
	/** This is user has already login. */
	public static final int STATE_LOGIN = 1;
	/** This is user has already authorized. */
	public static final int STATE_PASS_AUTHORIZATION = 2;
	/** This is user hasn't authorized. */
	public static final int STATE_NOT_PASS_AUTHORIZATION = 3;
	/** This is user is on process of logout. */
	public static final int STATE_BEFORE_LOGOUT = 4;
	/** This is user is on process of login (before authorize password of first login) . */
	public static final int STATE_LOGIN_EXPIRE_PASSWD = 5;

	/**
	 * Milliseconds per second, used to convert seconds.
	 */
	public static final long MILLI_SEC = 1000;
	public static final long SECOND = 60;
	/** Time out of server has to response in millisecond. */
	public static final long MAX_WAIT_RESPONSE_TIME = MILLI_SEC * 30;
	/** Time which thread sleep and wake up to check for timer in millisecond. */
	public static final long INTERVAL_RESPONSE_TIME = 150;
	/** Percent of auto logout time for display extend timer dialog. */
	public static final long PERCENT_POPUP_EXTEND_TIMER_DIALOG = 75;

	private MainApplet applet = null;
	private LoginDialog loginDialog = null;
	private ExtendTimerDialog extendTimerDialog = null;
	/** This is flag for make thread has to exit */
	private boolean exitThread = false;
	/** Current state of thread */
	private int currentState = STATE_LOGOUT;
	/** Want to logout (before logout) */
	private boolean wantToDoLogout = false;
	/** time, auto logout counting in millisecond */
	private long usedTime = 0;
	/** flag use for indicate that this user has already authorized or not */
	private boolean passAuthorized = false;
	/** flag use for indicate that this user has lost order connection or not */
	private boolean loseOrderConnection = false;
	private String loginName = "";
	private String passwd = "";
	private AV0 av0  = null;
	private AT0 at0  = null;
	private qtv qtvMsg  = null;
	private qba qbaMsg = null;
	private boolean alreadyShowEDialog = false;
	private boolean passLogin  = false;
	private boolean notShowErrDlg = false;
	private boolean loadErrorTable = false;
	private boolean chk_time = true;
	public static final char CONNECTING = 'C';
	public static final char SWITCHED_CONNECT = 'S';
	public static final char ENDED_CONNECT = 'E';
	public static final char COMPLETED_CONNECT = 'O';
	public static final char STABLE_CONNECT = ' ';
	private SwitchServerDialog switchServerDialog = null;
	/**
	 * Static, so the connection status is shared by every LoginThread instance.
	 */
	private static char statusConnectServer = STABLE_CONNECT;
	private boolean 	autoLogin ;
	
	private boolean msgTrickReLog = false;
/**
 * LoginThread constructor comment.
 */
public LoginThread() {
	super();
}
/**
 * LoginThread constructor comment.
 * @param target java.lang.Runnable
 */
public LoginThread(Runnable target) {
	super(target);
}
/**
 * LoginThread constructor comment.
 * @param target java.lang.Runnable
 * @param name java.lang.String
 */
public LoginThread(Runnable target, String name) {
	super(target, name);
}
/**
 * LoginThread constructor comment.
 * @param name java.lang.String
 */
public LoginThread(String name) {
	super(name);
}
/**
 * LoginThread constructor comment.
 * @param group java.lang.ThreadGroup
 * @param target java.lang.Runnable
 */
public LoginThread(ThreadGroup group, Runnable target) {
	super(group, target);
}
/**
 * LoginThread constructor comment.
 * @param group java.lang.ThreadGroup
 * @param target java.lang.Runnable
 * @param name java.lang.String
 */
public LoginThread(ThreadGroup group, Runnable target, String name) {
	super(group, target, name);
}
/**
 * LoginThread constructor comment.
 * @param group java.lang.ThreadGroup
 * @param name java.lang.String
 */
public LoginThread(ThreadGroup group, String name) {
	super(group, name);
}
/**
 * Constructor with applet and thread name as parameters. <br>
 * Initiate values and load the static error codes.
 * <p>
 * @see #initValues
 * @see #loadStaticError
 */
public LoginThread(MainApplet applet,
                   String name
) {
	this(name);
	setApplet(applet);
	initValues();		//Set values = false
	loadStaticError();
}

public void autoLoginForceLogout()
{
	// Closes the browser only when auto login is on; otherwise it does nothing.
	if (isAutoLogin())
	{
	 MsgManager.getInstance().getApplet().closeBrowser();
	}
}
/**
 * blink led to display user it is being switching to another server
 */
public void blink() 
{
	getSwitchServerDialog().blink();
}
/**
 * Broadcast state back to client applet, if the applet implements {@link LoginInterface}.
 * @see LoginInterface
 */
public void broadcastState(int bState) {
		// The state is passed on only when the applet implements LoginInterface.
		if (getApplet() instanceof LoginInterface)
			getApplet().stateLoginChanged(bState);
}

private void checkPasswordExpireIn()
{
	String ex_str = getApplet().getMsgM().getCurrentUser().getExpireDate();
	String cur_str = getApplet().getMsgM().getCurrentUser().getCurrentDate();
	// The warning runs only for an expire date of at least 6 characters that is not "000000". The
	// date is read as YYMMDD, and the century comes from the current year.
	if ((ex_str != null) && (ex_str.trim().length() >= 6)
		&& (!ex_str.equals("000000"))){
		Thread expireThread = new Thread(){
			public void run(){
				try {
					// Waits until the order control table has arrived, because the warning
					// threshold WARN_EXPIRED_DAY is read from it.
					while (!OrderControlTable.isReceiveReady()){
						Thread.sleep(100);
					}
					Calendar cal = Calendar.getInstance();
					// The current date is read as YYYYMMDD, so cur_str must have at least 8
					// characters or parsing fails and the exception is only logged.
					int curr_year = Integer.parseInt(cur_str.substring(0,4));
					int curr_month = Integer.parseInt(cur_str.substring(4,6));
					int curr_date = Integer.parseInt(cur_str.substring(6,8));
					GregorianCalendar curDate = new GregorianCalendar(curr_year, curr_month, curr_date);
					String cur_year = String.valueOf(cal.get(Calendar.YEAR));
					int ex_year = Integer.parseInt(cur_year.substring(0,2) + ex_str.substring(0,2));
					int ex_month = Integer.parseInt(ex_str.substring(2,4));
					int ex_date = Integer.parseInt(ex_str.substring(4,6));
					GregorianCalendar expireDate = new GregorianCalendar(ex_year, ex_month, ex_date) ;
					int days = KNDate.compareDate(curDate, expireDate);
					// No warning is shown when the difference in days from compareDate is zero or
					// negative.
					if (days <= 0) {
						return;
					}
					String[] warningin = OrderControlTable.getOrderControl("WARN_EXPIRED_DAY");
					if (warningin != null){
						int warningin_int = Integer.parseInt(warningin[0]);
						if (days <= warningin_int){
							InfoDialog.showInfoDialog("Warnning" , "Your Password will expired in " + days + " days");
						}
					}
				} catch (Exception e){
					IFisdSystem.println(e);
				}
			}
		};
		expireThread.start();			
	}
}

public void doAfterExpire() {


		// Sets the state to 1 (STATE_LOGIN), restarts the auto-logout count and sends the same
		// follow-up message a normal login sends.
		setCurrentState(1);
		setUsedTime(0);
		if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') // Inv
			getApplet().getMsgM().send(new A44().getMsg());
		else {
			ATx atx = new ATx();
			atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
			atx.setLine(5);
			getApplet().getMsgM().send(atx.getMsg());
		}
		setPassLogin(true);
}

/**
 * Do everything to login to server.
 * <li> Pop up LoginDialog (if login name and password were not set before).
 * <li> Send Login Request to login Server.
 * <li> Wait for server response within {@link LoginThread#MAX_WAIT_RESPONSE_TIME MAX_WAIT_RESPONSE_TIME}.
 * <li> Pop up information dialog to inform that cannot connect to server. 
 * <li> If user information is not updated by server, login fails.  
 * <li><strong>Notice</strong> Main purpose of this method is not login to server but authenticate user and password.
 * @return int : 1 for expired password, 0 for login success, -5 for login fail or not connected to server
 * @see #getLoginDialog()
 * @see LoginDialog
 * @see InfoDialog
 */ 
public int doLogin(int dialogTitleType) {
	
	if (!isConnectedToServer()) {
		autoLoginForceLogout();
		return -5;
	}
	if (isPassLogin()) return 0; //alreadyLogin !!
	// Starts the thread on the first call and resumes a suspended one on later calls, so the timer
	// loop in run() is live before the login reply arrives.
	resumeThread();
	
	if (getApplet().getMsgM().isConnected()) {
		Component activeComponent = null;
		if ((Compare.equals(getLoginName(), "")) ||
		    (Compare.equalsIgnoreCase(getPasswd(), "")) ){
			getLoginDialog().clearFields();
			if (dialogTitleType == 1) getLoginDialog().clearLoginStatusLabel();
			getLoginDialog().show();//popup loginDialog
			try {
				// Waits 700 ms after show() before reading which button was pressed.
				Thread.sleep(700);
			} catch (Exception e) {}
			activeComponent = getLoginDialog().getActiveComponent();//get button click in LoginDialog			
		} else {//set login name
			// Stored credentials are used only once: both fields are cleared, so a failed attempt
			// falls back to the dialog on the retry.
			getApplet().getMsgM().getCurrentUser().clear();
			getApplet().getMsgM().getCurrentUser().setUserID(getLoginName());
			getApplet().getMsgM().getCurrentUser().setPwd(getPasswd());
			setLoginName("");
			setPasswd("");
		}
	
// user clicked ok button, or the dialog was bypassed
		if (activeComponent == null || Compare.equalsIgnoreCase(activeComponent.getName(), "okButton")) {	
			if (sendLoginRequest()) {//send Mesage to server
			long waitedTime = 0;
			boolean overWaitingTime = false;
						try {
							// Polls every INTERVAL_RESPONSE_TIME ms until the server marks the
							// user updated, the link drops, or more than MAX_WAIT_RESPONSE_TIME
							// passes; 30000 / 150 gives about 200 polls before timing out.
							while (isConnectedToServer() && 
						             (!overWaitingTime) &&
						            (!getApplet().getMsgM().getCurrentUser().isUpdate())) {
							
							getApplet().repaint();
							Thread.sleep(INTERVAL_RESPONSE_TIME);
							waitedTime += INTERVAL_RESPONSE_TIME;
							if (waitedTime > MAX_WAIT_RESPONSE_TIME)
								overWaitingTime = true;
						}
					} catch (Exception e) {
						IFisdSystem.println("Exception occurs");
					}
						
				if (!isConnectedToServer()) return -5;
				setStatusConnectServer(LoginThread.STABLE_CONNECT);
				if (!overWaitingTime) {
					User currentUser = getApplet().getMsgM().getCurrentUser();
					switch (getApplet().getMsgM().getCurrentUser().getReturnCode()) {
						case 3 : //none authorization
						case -5 :
						case -4 : //lock user
						case -3 : //invalid password
						case -2 : //invalid user
						// Every rejection code falls into this branch. With auto login the browser
						// is closed and -5 is returned; otherwise the dialog is shown again with a
						// reason.
						case -1 : //duplicate login						
						
							autoLoginForceLogout();
							if (!isAutoLogin())
							{
								MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
								hideSwitchServerDialog();
								int retcode = getApplet().getMsgM().getCurrentUser().getReturnCode();
								String statusTxt = null;
								switch (retcode) {
						
									case -4 :
										statusTxt = "User was locked";
										break;
									case -3 :
									case -2 :
										if(IFisScreenParameter.getSelf().isShowSavePinDialog()){	
											if ((getApplet().getVersion().charAt(0)=='I')
													&&((InvestorUser)currentUser).isSavePin()){
												statusTxt = "Invalid User,Password or Pin";
											}else{
												statusTxt = "Invalid User or Password";
											}
										}else{
											statusTxt = "Invalid User or Password";
										}
										break;
									case -1 :
										statusTxt = "Duplicate Login";
										break;
									case 3 :
										statusTxt = "User has No Authorize";
										break;
									default :
										statusTxt = "Login Fail";
								}
								getLoginDialog().setLoginStatusText(statusTxt);	
								// Retries recursively with dialogTitleType 2, which keeps the
								// status text just set because only type 1 clears it; each
								// rejection adds one stack frame until the user succeeds or
								// cancels.
								return doLogin(2);
							}
							else
							{
								autoLoginForceLogout();
								return -5;
							}
						case 0: // login success, none expired
							break;
						// Return code 1 sends the user to the password-change state. The only
						// exception is an auto login whose expire date is "000000", which is
						// treated as a normal login.
						case 1 : //expired account
							if (isAutoLogin())
							{
								if  (getApplet().getMsgM().getCurrentUser().getExpireDate().equalsIgnoreCase("000000"))
								{
									setCurrentState(STATE_LOGIN);
									// This break leaves only the case block, so the
									// investor/trader branch below still runs and can complete the
									// login.
									break;
								}
							}
							loadOrderControl();
							MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
							hideSwitchServerDialog();
							setCurrentState(STATE_LOGIN_EXPIRE_PASSWD);
							setUsedTime(0);
							if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
								getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
							}
							if(IFisScreenParameter.getSelf().isShowSavePinDialog()){
							// When the investor's saved PIN is kept, the state is set here and the
							// PIN check further down decides the outcome; otherwise the
							// expired-password path returns 1 at once.
							if (currentUser.getUserType() == 'I' && ((InvestorUser)currentUser).isSavePin() && IFisScreenParameter.getSelf().isKeepCustPin()) {
								setCurrentState(STATE_LOGIN_EXPIRE_PASSWD);
							} else {
								if (doLoginSuccessExpire()) return 1;
							}
							}else{
								if (doLoginSuccessExpire()) return 1;
							}
							break;
						default: autoLoginForceLogout();
							return -5;
					}
					
					if (currentUser.getUserType() != 'I') {//is not investor
						return doLoginSuccess();
					} else {//is invester
						if (isAutoLogin())
							 ((InvestorUser)currentUser).setSavePin(false);
						
						// A PIN saved in the main frame overrides the flag cleared just above for
						// auto login, so the PIN check below still runs.
						if (applet.getMainFrame().isSavepin())
						{
							((InvestorUser)currentUser).setSavePin(true);
							((InvestorUser)currentUser).setPin(applet.getMainFrame().getSavepinValue());
						}
						
						if(IFisScreenParameter.getSelf().isShowSavePinDialog()){
						// The PIN check is used only when the screen allows saving PINs, the user
						// saved one, and keeping the customer PIN is on. In every other case the
						// login succeeds without it.
						if ( true && ((InvestorUser)currentUser).isSavePin() && IFisScreenParameter.getSelf().isKeepCustPin()) {
							setCurrentState(STATE_LOGIN);
							// The update flag is cleared before sending ucp so the wait loop below
							// only ends on the PIN reply, not on the earlier login reply.
							currentUser.setUpdate(false);
							getApplet().getMsgM().send(generateUcp().getMsg());
							long waitedTime1 = 0;
							boolean overWaitingTime1 = false;
							try {
								while (isConnectedToServer() && 
									  (!overWaitingTime1)
									  &&(!getApplet().getMsgM().getCurrentUser().isUpdate())) {
									getApplet().repaint();
									Thread.sleep(INTERVAL_RESPONSE_TIME);
									waitedTime1 += INTERVAL_RESPONSE_TIME;
									if (waitedTime1 > MAX_WAIT_RESPONSE_TIME)
										overWaitingTime1 = true;
								}
								} catch (Exception e) {
									System.out.println("Exception occurs");
								}
							// If the PIN reply times out, control falls through to the -5 return
							// at the end without a timeout popup.
							if (overWaitingTime1 == false)
							{
								int returnCodePin = ((InvestorUser)currentUser).getReturnCodePin(); 
								if (returnCodePin != 0)
								{
									// Logs the session out before retrying, since the password was
									// already accepted.
									doLogout(0,false);
									String statusTxt ;
									// PIN return code 11 is reported as a locked PIN; any other
									// nonzero code gets the generic invalid message.
									if (returnCodePin == 11)
										statusTxt = "Pin was Locked";
									else
										statusTxt = "Invalid User,Password or Pin";
									getLoginDialog().setLoginStatusText(statusTxt);	
									return doLogin(2);
								}
								else if ( currentUser.getReturnCode() == 1)
								{
									if (doLoginSuccessExpire() == true)
										return 1;
									return doLoginSuccess();
								}
								else
									return doLoginSuccess();//login success
							}
						}
						else
							return doLoginSuccess();
						}
						else
							return doLoginSuccess();//login success
					}//if its is investor
				}// server responded in time
				else {
					popupServerTimeoutDialog();
					}
			} // login request sent
		}
	} else {
		popupInfoDialog("Not Connect to Server");
	}
	autoLoginForceLogout();
	return -5;
}
/**
 * Do everything to logout to server.
 * <li> Send Logout Request 
 * <li> Wait for server respone within {@link #MAX_WAIT_RESPONSE_TIME MAX_WAIT_RESPONSE_TIME}  
 * <li> Init all values
 * <li> Pop up information dialog to inform that cannot connect to server. 
 * <li> Process has to login first.
 * @return boolean : true for logout success , false for logout fail.
 * @see #broadcastState(int)
 */
public boolean doLogout(int logCode, boolean needServerResponse) {
			
	try
	{
		// UI and connection-status cleanup runs before any precondition check, so it happens even
		// when the method later returns false.
		MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
		MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
		ConnectionStatusDialog.setStatusText();
		if (!getApplet().getRunVersion().equalsIgnoreCase("Investor") && getApplet().popFrame != null) 
		{
			getApplet().popFrame.removeAllMessage();
			getApplet().popFrame = null;
		}
	}
	catch(Exception e)
	{
		IFisdSystem.println(e);
	}
	

	IFisdSystem.println("[[[[[[[[[[[[[[[[[ In DO LOGOUT ]]]]]]]]]]]]]]]]]]]");
	if (!isConnectedToServer()) return false;
	// isAlive() is part of the check, so a thread that has not been started yet may log out from
	// any state.
	if (getCurrentState() != STATE_LOGIN && getCurrentState() != STATE_LOGIN_EXPIRE_PASSWD && isAlive()) {
		popupInfoDialog("Have to do Login first");
		return false;
	}
	else if (Compare.equals(getApplet().getMsgM().getCurrentUser().getUserID(), ""))
	{
		return false;
	}
		
	setWantToDoLogout(false);
	// If the order connection is lost, no logout request is sent and the wait loop below is
	// skipped. Local cleanup still runs.
	if (!isLoseOrderConnection()) {//set up send variables
		try {
			getLoginMessage().setPassword(getApplet().getMsgM().getCurrentUser().getPwd());
			getLoginMessage().setFlag('O');//for logout
			// If setLogCode rejects the code, the method returns false before sending anything,
			// and the signed-in flag has already been cleared above.
			if (!getLoginMessage().setLogCode(logCode)) return false;	
			getLoginMessage().setSessionKey(getApplet().getMsgM().getCurrentUser().getSessionKey());
			// The update flag is cleared before sending so the loop below waits for this logout
			// reply, not a stale one.
			getApplet().getMsgM().getCurrentUser().setUpdate(false);
			getApplet().getMsgM().send(getLoginMessage().getMsg());//send logout request to server
		} catch (Exception e) {
			popupInfoDialog("Cannot send Logout Request to Server");
			return false;
		}
	} else
		IFisdSystem.println("+++++++++++++++++++ Lose Order Connection ++++++++++++++++");
	// The user type is read before initValues clears the current user, because the follow-up
	// message depends on it.
	char userType = getApplet().getMsgM().getCurrentUser().getUserType();
	long waitedTime = 0;
	boolean overWaitingTime = false;
	try {
		while (isConnectedToServer()
		       && (!isLoseOrderConnection())
		       && (!overWaitingTime)
		       && (!getApplet().getMsgM().getCurrentUser().isUpdate())) {
			Thread.sleep(INTERVAL_RESPONSE_TIME);
			waitedTime += INTERVAL_RESPONSE_TIME;
			if (waitedTime > MAX_WAIT_RESPONSE_TIME)
				overWaitingTime = true;
		}
	} catch (Exception e) {
		IFisdSystem.println(e);
	}
		
	// Traders get their hot keys cleared and an ATx message; every other type, including 'A', gets
	// A44.
	if (userType == 'T') {//clear Hot Keys, send ATx
		HotKey.getInstance().clearAllHotKeys();
		HotKey.getInstance().setAlreadyLoad(0);
		ATx atx = new ATx();
		atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
		atx.setLine(5);
		getApplet().getMsgM().send(atx.getMsg());
	} else //send A44
		getApplet().getMsgM().send(new A44().getMsg());
	// Listeners get STATE_BEFORE_LOGOUT while user data is still present; initValues then clears
	// the data.
	broadcastState(STATE_BEFORE_LOGOUT);
	setCurrentState(STATE_LOGOUT);
	autoLoginForceLogout();
	initValues();	
	// The timeout popup comes after cleanup, so a server that never answers still leaves the
	// client logged out.
	if (overWaitingTime) popupServerTimeoutDialog();
	return true;
}
/**
 * Get instance of applet
 * @return fws.ifisd.applet.MainApplet
 * @see fws.ifisd.applet.MainApplet
 */
public MainApplet getApplet() {
	return applet;
}

public int getChannelType()
	{
		FileReader f_re = null;
		try
		{
			// The file is looked up in the working directory with a backslash separator.
			String f_ch = System.getProperty("user.dir")+"\\channelType.ini";
			f_re = new FileReader(f_ch);
			if (f_re != null) {
				String key = "" ;
				String val = "" ;
				String s;
				
				BufferedReader b_re = new BufferedReader(f_re);
				while ((s = b_re.readLine())!=null) {
					// Lines with '=' at position 0 are skipped. A line with no '=' has lastIndexOf
					// -1, which passes this test, and substring then throws, so the method returns
					// 0.
					if (s.lastIndexOf("=") != 0) {
						key = s.substring(0,s.lastIndexOf("="));
						val = s.substring(s.lastIndexOf("=")+1);
						
						if (key.equals("CHANNEL_TYPE")) {
							int ch = Integer.parseInt(val.trim());
							// The file value 1 maps to 1 and any other number maps to 2. A missing
							// file, bad number or missing key gives 0, and the caller then leaves
							// the channel type unset.
							if(ch==1){
								return 1;
							}
							else{
								return 2;
							}
						} 
					}
				}			
				b_re.close();
			} else {
				return 0;
			}
			return 0;
		}
		catch(Exception e)
		{
			System.out.println("Not found channel type file, use default");
			return 0;
		}
	}





/**
 * Get extend timer dialog, which pops up before auto logout.
 * <p>
 * If application is runned first time, <code>extendTimerDialog = null </code> , <br>
 * so create new object extendTimerDialog by use {@link ExtendTimerDialog ExtendTimerDialog} class.
 * <p>
 * @return fws.ifisd.base.component.ExtendTimerDialog
 * @see ExtendTimerDialog
 */
private ExtendTimerDialog getExtendTimerDialog() {
	if (extendTimerDialog == null) {
		// Created once with a 30-second auto close; while the dialog is open the timer loop is
		// blocked.
		extendTimerDialog = new ExtendTimerDialog(new Frame(), true);
		extendTimerDialog.setTimeAutoClose(MILLI_SEC * 30);
		}
	return extendTimerDialog;
}
/**
 * Get login dialog.
 * <p>
 * If application is runned first time, <code>loginDialog = null </code> , <br>
 * so create new object loginDialog by use {@link LoginDialog LoginDialog} class.
 * <p>
 * @return fws.ifisd.base.component.LoginDialog
 * @see LoginDialog
 */
private LoginDialog getLoginDialog() {
	if (loginDialog == null) {
		loginDialog = new LoginDialog(new Frame(), "Login Dialog", true, getApplet());
	}
	return loginDialog;
}

private AV0 getLoginMessage() {
	User user =  getApplet().getMsgM().getCurrentUser();
	// Investors use AV0 and traders use AT0. Each is cached and reused; any other user type gets
	// null, and the callers' catch blocks handle the resulting exception.
	if (user instanceof InvestorUser) {
		if (av0 == null) {
			av0 = new AV0();
		}
		return av0;
	}
	if (user instanceof TraderUser) {
		if (at0 == null)
			at0 = new AT0();
		return at0;
	}
	return null;
}
/**
 * Return login name.
 * @return java.lang.String : login name
 */
public String getLoginName() {
	return loginName;
}
/**
 * Return passwd , user typed in LoginDialog.
 * @return java.lang.String : passwd
 */
public String getPasswd() {
	return passwd;
}

/**
 * Utility method to get qtv message , somehow it has to use many times in processes.
 * @return fws.ifisd.order.msg.order_web.qtv
 * @see qtv
 */
private qtv getQTV() {
	if (qtvMsg == null) qtvMsg = new qtv();
	return qtvMsg;
}

private qba getQBA() {
	if (qbaMsg == null) {
		qbaMsg = new qba();
	}
	
	return qbaMsg;
}
/**
 * Get this method to know state of thread
 * @return int : state of thread
 * @see #STATE_LOGIN
 * @see #STATE_LOGOUT
 * @see #STATE_PASS_AUTHORIZATION
 * @see #STATE_NOT_PASS_AUTHORIZATION
 */
public int getCurrentState() {
	return currentState;
}

/**
 * Gets the statusConnectServer.
 * @return Returns a char
 */
public char getStatusConnectServer() {
	return statusConnectServer;
}

/**
 * Gets the getSwitchServerDialog.
 * @return Returns a SwitchServerDialog
 * @see fws.ifisd.base.component.SwitchServerDialog
 */
public SwitchServerDialog getSwitchServerDialog() {
	if (switchServerDialog==null){
		switchServerDialog = new SwitchServerDialog(new Frame(), true);
	}
	return switchServerDialog;
}


/**
 * Gets the usedTime.
 * @return Returns a long
 */
public long getUsedTime() {
	return usedTime;
}

/**
 * Close switch server dialog
 */
public void hideSwitchServerDialog() {
	getSwitchServerDialog().closeDialog();
}

/**
 * Initiate all values.
 * <p>This method exhibits the following properties:
 * <ul>
 *  <li> current user is cleared, riscID = 0  
 *  <li> usedTime = 0  
 *  <li> passLogin = false
 *  <li> passAuthorized = false
 *  <li> loseOrderConnection = false
 *  <li> currentState = STATE_LOGOUT
 *  <li> wantToDoLogout = false 
 *  <li> alreadyShowEDialog = false
 * </ul>
 */
private void initValues() {
	
	try {
		getApplet().getMsgM().getCurrentUser().clear();
		getApplet().getMsgM().setRiscID(0);
	} catch (NullPointerException e) {}
	usedTime = 0;	
	passLogin = false;
	passAuthorized = false;
	loseOrderConnection = false;
	currentState = STATE_LOGOUT;
	wantToDoLogout = false;
	alreadyShowEDialog = false;
}
/**
 * Is alreadyShowEDialog - flag use for indicate that user has already shown extend timer dialog or not.
 * @return boolean : true or false
 */
private boolean isAlreadyShowEDialog() {
	return alreadyShowEDialog;
}
/**
 * Is already connected to Server - flag use for indicate that user has already connected to Server or not.
 * @return boolean : true or false
 */
public boolean isConnectedToServer() {
	try {
		if (getApplet().getMsgM().isConnected()) return true;
	} catch (NullPointerException e) {}
	// The session fields are reset before the state is broadcast, so listeners receive
	// STATE_LOGOUT rather than the state held before the connection dropped.
	initValuesLoseConnection(); // false everything
	broadcastState(getCurrentState());
	setThreadState("Suspend in ISCONNECTED TO SERVER METHOD");
	// Blocks this thread until another thread resumes it; the method returns false only after that
	// resume, so callers never see a disconnect until a new connection has woken the thread.
	suspend(); // wait connection
	setThreadState("After Suspend in ISCONNECTED TO SERVER METHOD");
	return false;
}
/**
 * Is need to make thread exit - flag use for indicate that thread has to exit or not.
 * @return boolean : true or false
 */
public boolean isExitThread() {
	return exitThread;
}
/**
 * Is login dialog just popup - flag use for indicate that login dialog has already pop up or not.
 * @return boolean : true or false
 */
public boolean isLoginDialogShow() {
	return getLoginDialog().isShown();
}
/**
 * Is lose order connection - flag use for indicate that user has lost order connection or not.
 * @return boolean : true or false
 */
public boolean isLoseOrderConnection() {
	return loseOrderConnection;
}

/**
 * Is popup message not shown when there is an error.
 * @return boolean : true or false
 */
public boolean isNotShowErrDlg() {
	return notShowErrDlg;
}
/**
 * Is already authorized - flag use for indicate that user has already authorized or not.
 * @return boolean : true or false
 */
public boolean isPassAuthorized() {
	return passAuthorized;
}
	
public boolean isPassLogin() {
			return passLogin;
}	
/**
 * Is want to do logout(before logout) - flag use for indicate that user want to do logout(before logout) or not.
 * @return boolean : true or false
 */
public boolean isWantToDoLogout() {
	return wantToDoLogout;
}
/**
 * Load order block trade account.
 * <p>
 * Send Request {@see qba} to server for Load Order Block Trade Account
 */
private void loadOBlockTradeAccout() {
	getQBA().setRequestId(getApplet().getMsgM().getCurrentUser().getUserID());
	MsgManager.getInstance().send(getQBA().getMsg());
}
/**
 * Load error code.
 * <p>
 * Send Request {@see qtv} to server for Error Code
 */
private void loadErrorCode() {	
    // Error codes are requested only once per LoginThread instance; loadErrorTable is never reset
    // here, so later logins skip the request.
    if (loadErrorTable == false) {
			getQTV().setTableType("err");
			getQTV().setTableID(1);
			getQTV().setStartRec(1);
			MsgManager.getInstance().send(getQTV().getMsg());
			loadErrorTable = true;
    }   
}
/**
 * Load hot keys table.
 * <p>
 * Send Request {@see qtv} to server for Hot keys table
 */
private void loadHotKey() {

	getQTV().setTableType("stk");
	getQTV().setUserId(getApplet().getMsgM().getCurrentUser().getUserID());
	getQTV().setStartRec(1);
	MsgManager.getInstance().send(getQTV().getMsg());
	if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T' ) {//Trader
			//load acc
			getQTV().setTableType("acc");
			MsgManager.getInstance().send(getQTV().getMsg());
	}
}
/**
 * Load lock stock list.
 * <p>
 * Ask {@link LockStockList} to send its request to server
 */
private void loadLockStock() { //Trader
	LockStockList.getInstance().sendRequest();
}

/**
 * Load order control.
 * <p>
 * Send Request {@see qtv} to server for Order Control Table
 */
private void loadOrderControl() {
	// The order control table is requested only while it is empty, so it is sent once across
	// logins unless the table is cleared elsewhere.
	if (OrderControlTable.getOrderControlTable().size() == 0){
			getQTV().setTableType("inf");
			getQTV().setTableID(3);
			getQTV().setStartRec(1);
			MsgManager.getInstance().send(getQTV().getMsg());
	}
}

/**
 * Load current order status.
 * <p>
 * Send Request {@see qtv} to server for Current Status of Order 
 */
private void loadOrderStatus() {
	if (OrderStatusTable.getOrderStatusTable().size() == 0) {
		getQTV().setTableType("inf");
		getQTV().setTableID(1);
		getQTV().setStartRec(1);
        // Sends through qtvMsg directly; getQTV() has just created it, so it is not null here.
        MsgManager.getInstance().send(qtvMsg.getMsg());
	}
}

private void loadStaticError() {//static Error
	// The built-in error codes are loaded only when the table is empty. Record numbers start at 1
	// and entries that throw are skipped.
	if (ErrorCodeTable.getErrorCodeTable().size() == 0) {
		QueryTable qTab = null;
		for (int i = 0; i < StaticErrorCode.errorCode.length; i++){
			try {			
				qTab = new QueryTable();
				qTab.setRecNo(i+1);
				qTab.setRecIdx(StaticErrorCode.errorCode[i][0]);
				String dat[] =  new String[1];
				dat[0] = StaticErrorCode.errorCode[i][1];
				qTab.setRecDat(dat);
				ErrorCodeTable.getErrorCodeTable().addErrorCode(qTab);
			}
			catch(Exception e)
			{
			}
		}
		
	}
}

/**
 * Main code for manage timers (auto-logout timers). <br>
 * Thread sleep {@link #INTERVAL_RESPONSE_TIME INTERVAL_RESPONSE_TIME} millisecond after run 1 loop. <br>
 *
 * If thread want to do logout, then exit loop.
 * If connection to server is lost, return without logout.
 * <p>
 * If {@link #usedTime usedTime} is greater about {@link #PERCENT_POPUP_EXTEND_TIMER_DIALOG PERCENT_POPUP_EXTEND_TIMER_DIALOG } % of
 * the user's auto logout timer, display Extend Timer Dialog {@see ExtendTimerDialog}.
 * <p>
 * @see #doLogout(int, boolean)
 * @see ExtendTimerDialog
 */
private void manageTimer() {
	// logoutMode is passed to doLogout as the log code. 0 means the user asked to log out, so the
	// server reply is awaited; 1 means the session timed out.
	int logoutMode = 1; //0 : want to do logout , 1 : not neccessary to do logout
	long pXXLogoutTime = 0;
	long oldTimer = 0;//timer before extension
	long extendTimer = 0;//dialog timer, if 0 use default timer
	boolean extended = false;
while (true) {
		// On disconnect the loop returns without calling doLogout; isConnectedToServer has already
		// reset the session values.
		if (!isConnectedToServer()) {
			return;
		}
		// Without an extension the dialog opens at 75% of the timer. For a 20-minute timer that is
		// 75 * 20 * 60000 / 100 = 900000 ms.
		if (!extended) {
			pXXLogoutTime = PERCENT_POPUP_EXTEND_TIMER_DIALOG * 
								getApplet().getMsgM().getCurrentUser().getTimer();
			pXXLogoutTime =pXXLogoutTime*60*1000/100; //initial
		}
		else {
		
			// After an extension the threshold is the whole old period plus 75% of the extension.
			// With old 20 and extension 20 minutes: 1200000 + 900000 = 2100000 ms.
			pXXLogoutTime = PERCENT_POPUP_EXTEND_TIMER_DIALOG * 
			                extendTimer *60*1000/ 100;
			pXXLogoutTime = oldTimer * 60*1000 + pXXLogoutTime; //include old timer period
		}
		try {
			Thread.sleep(INTERVAL_RESPONSE_TIME);
		} catch (Exception e) {}
	
		setUsedTime(getUsedTime() + INTERVAL_RESPONSE_TIME);
		if (isWantToDoLogout()) {
		// if you want to do logout
			logoutMode = 0;
			break;
		}
		if (!isAlreadyShowEDialog() && getUsedTime() >= pXXLogoutTime) {
		// if you want to extend timer
			setAlreadyShowEDialog(true);
			getExtendTimerDialog().clearFields();
			// Seconds left before auto logout. With a 20-minute timer and 900000 ms used, 1200 -
			// 900 = 300 seconds.
			getExtendTimerDialog().setLeftTime(getApplet().getMsgM().getCurrentUser().getTimer() * 60 - (usedTime / MILLI_SEC));
			// The dialog is modal, so this call blocks the timer loop until the dialog is closed
			// or closes itself after 30 seconds.
			getExtendTimerDialog().show();
			Component activeComponent = getExtendTimerDialog().getActiveComponent();
			
			// If the countdown reached zero while the dialog was open, the loop ends and the
			// session is logged out with mode 1.
			if (getExtendTimerDialog().getLeftTime() <= 0)
				break;//time out , not save timer extension
			else
				usedTime = (getApplet().getMsgM().getCurrentUser().getTimer() * 60 -
				            getExtendTimerDialog().getLeftTime()) * MILLI_SEC;//cause you already save extension
			if (Compare.equalsIgnoreCase(activeComponent.getName(), "okButton")) {
				extendTimer = getExtendTimerDialog().getExtendTime();
				oldTimer = getApplet().getMsgM().getCurrentUser().getTimer();
				extended = true; //use new timer (from dialog)
				// Extend-by 0 chooses a default by user type: 20 minutes for 'A', 720 for 'I' and
				// 'T', and 0 for any other type.
				if (getExtendTimerDialog().getExtendBy() == 0) { //then default timer
					switch (getApplet().getMsgM().getCurrentUser().getUserType()) {
						case 'A' :
							extendTimer = 20;
							break; //20 minutes
						case 'I' :
							extendTimer = 24 * 30;
							break; //720 minutes
						case 'T' :
							extendTimer = 24 * 30;
							break; //720 minutes
						default :
							extendTimer = 0;
							break; //default
					}
				}
				
				// The user's timer grows by the extension, so the final timeout check compares
				// against the combined length.
				getApplet().getMsgM().getCurrentUser().setTimer(oldTimer + extendTimer); //include old timer
				// The flag is reset only on OK, so the dialog can open again at the next
				// threshold. After a cancel it stays shown and is not offered again.
				setAlreadyShowEDialog(false);
			}
		}
		if (isWantToDoLogout()) {
			// if you want to do logout
				logoutMode = 0;
				break;
			}
		if (chk_time){
			IFisdSystem.println("Time Auto Logout = "+getApplet().getMsgM().getCurrentUser().getTimer());
		}
		chk_time = false;
		// getTimer() is in minutes, converted to milliseconds here; a timer of 0 logs out on the
		// first pass.
		if (getUsedTime() >= getApplet().getMsgM().getCurrentUser().getTimer() * 60 * 1000) {//time out
			popupInfoDialog("You are going to logout now", 1000);
			break;
		}	
		
	}
		if (logoutMode != 1 )
			doLogout(logoutMode, true);
		else {
			doLogout(logoutMode, false);
		}
}
/**
 * Pop up information dialog.
 * @see fws.ifisd.base.component.InfoDialog
 */
private void popupInfoDialog(String text) {
	InfoDialog.showInfoDialog("Information Dialog", text);
}
/**
 * Pop up information dialog same as popupInfoDialog(String text) , <br>
 * but can set auto close time.
 * @see fws.ifisd.base.component.InfoDialog
 */
private void popupInfoDialog(String text, long autoClosedTime) {
	InfoDialog.showInfoDialog("Information Dialog", text, autoClosedTime);
}


/**
 * Pop up information dialog and display that's meaning "Server Timed out"
 * @see fws.ifisd.base.component.InfoDialog
 */
private void popupServerTimeoutDialog() {
	popupInfoDialog("Time-out!! Server not respond in " + 
	                MAX_WAIT_RESPONSE_TIME / MILLI_SEC + " seconds");
}
/**
 * Resume a suspend thread
 * @see #suspend()
 */
private void resumeThread() {
	if (isAlive()) {
		setThreadState("Resume in RESUMETHREAD METHOD");
		resume();
	} else {
		setThreadState("Start in RESUMETHREAD METHOD");
		start();
	}
}
/**
 * Main code that manage all process of thread.
 * <li> When connected and logged in, load Order Control, Error Code, Order Status, Hot Keys,
 *      Locked Stock List (Trader Only) and Block Trade Account.
 * <li> Broadcast current state : broadcastState(getCurrentState()).
 * <li> Refer to manageTimer().
 * <li> Otherwise sleep 3 seconds and check again.
 * <li> When thread has to exit : stopThread().
 * <p>
 * @see fws.ifisd.order.data.OrderControlTable
 * @see fws.ifisd.order.data.ErrorCodeTable
 * @see fws.ifisd.order.data.OrderStatusTable
 * @see fws.ifisd.order.data.HotKey
 * @see fws.ifisd.order.data.LockStockList
 * @see #manageTimer()
 */
public void run(){
    	
	while (!isExitThread()) {	    
		// The table requests and the timer run once per successful login. manageTimer only returns
		// after logout or disconnect, and passLogin is then false, so the loop sleeps until the
		// next login.
		if (isConnectedToServer() && isPassLogin()) {
			loadOrderControl();
			loadErrorCode();
			loadOrderStatus();
			loadHotKey();															
			if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
					loadLockStock();
			}
			loadOBlockTradeAccout();
			broadcastState(getCurrentState());
			manageTimer(); 
		} else {
			try {
				// Polls every 3 seconds while not logged in, and exits once setExitThread(true) is
				// seen.
				sleep(MILLI_SEC * 3);
			} catch (Exception e) {
			}
		}
	}
	stopThread();
}
/**
 * Send Login message to server.
 * @return boolean : true if the request was sent, false otherwise
 */
private boolean sendLoginRequest() {
		try {
				getLoginMessage().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
				getLoginMessage().setFlag('I');
				getLoginMessage().setPassword(getApplet().getMsgM().getCurrentUser().getPwd());
				getLoginMessage().setChID(getApplet().getMsgM().getChannelID());
				getLoginMessage().setCliIP(getApplet().getClientIPAddress());
				// Log code 0 and flag 'I' mark a login; doLogout reuses the same cached message
				// with flag 'O'.
				getLoginMessage().setLogCode(0);
				getLoginMessage().setGroupType(getApplet().getMappingFuncKey().getGroupType());
				getLoginMessage().setAutoLogin(isAutoLogin());
				getLoginMessage().setSessionKey(getApplet().getMsgM().getCurrentUser().getSessionKey());
				//get the channel type
				int channelType =  getChannelType();
				if (channelType > 0)			
					getLoginMessage().setChannelType(channelType);
				getLoginMessage().setFisUrl(this.getApplet().getIpAddress());
				
				// The update flag is cleared just before sending, so the caller's wait loop ends
				// only when the reply to this request arrives.
				getApplet().getMsgM().getCurrentUser().setUpdate(false);
				getApplet().getMsgM().send(getLoginMessage().getMsg());
				
			
		} catch (Exception e) {
			popupInfoDialog("Cannot send Login Request to Server");
			return false;
		}
		return true;
}
/**
 * setter method of alreadyShowEDialog - flag use for indicate that user has already shown extend timer dialog or not and set it to not
 * .<p>
 * @see #manageTimer()
 * @param newAlreadyShowEDialog boolean
 */
private void setAlreadyShowEDialog(boolean newAlreadyShowEDialog) {
	alreadyShowEDialog = newAlreadyShowEDialog;
}
/**
 * Setter method of applet.
 * @param newApplet fws.ifisd.applet.MainApplet
 */
public void setApplet(MainApplet newApplet) {
	applet = newApplet;
}

/**
 * Set completed connect color of switch server dialog
 */
public void setCompletedConnectColor() {
		getSwitchServerDialog().setCompletedConnectColor();
}

/**
 * Switch Server Dialog set location default
 */
public void setDefalutLocationDialog() {
		getSwitchServerDialog().setLocationDialog();
}
/**
 * Setter method of exitThread - flag use for indicate that thread has to exit and set it to new value
 * .<p>
 * @param newExitThread boolean
 */
public void setExitThread(boolean newExitThread) {
	exitThread = newExitThread;
}


/**
 * Set text in information dialog
 */
public void setInfoStatus(String msg) {
		getSwitchServerDialog().setTextInfo(msg);
}

/**
 * Setter method of loginName
 * @param newLoginName java.lang.String
 */
public void setLoginName(String newLoginName) {
	loginName = newLoginName;
}
/**
 * Setter method of loseOrderConnection - flag use for indicate that user has lost order connection or not and set it to new value
 * .<p>
 * @param newLoseOrderConnection boolean
 */
public void setLoseOrderConnection(boolean newLoseOrderConnection) {
	loseOrderConnection = newLoseOrderConnection;
}
/**
 * Setter method of notShowErrDlg - flag use for indicate that when there is error code send from server, 
 * it will not display in popup window
 * .<p>
 * @param newNotShowErrDlg boolean
 */
public void setNotShowErrDlg(boolean newNotShowErrDlg) {
	notShowErrDlg = newNotShowErrDlg;
}
/**
 * Setter method of passAuthorized - flag use for indicate that user has already authorized or not and set it to new value
 * .<p>
 * @param newPassAuthor boolean
 */
public void setPassAuthorize(boolean newPassAuthor) {
	passAuthorized = newPassAuthor;
}

private void setPassLogin(boolean newPassLogin) {
		passLogin = newPassLogin;
		// Every successful login sets ABestPriceScreen.newLogin; setting passLogin to false leaves
		// that flag unchanged.
		if (passLogin) {
			ABestPriceScreen.newLogin = true;
		}
}
/**
 * Setter method of passwd
 * @param newPasswd java.lang.String
 */
public void setPasswd(String newPasswd) {
	passwd = newPasswd;
}


/**
 * Request foucs to LoginDialog (for next time popup log-in window)
 */
public void setRequestFocusToLoginDialog() {
	getLoginDialog().requestFocus();
}

/**
 * Setter method of currentState
 * @param newState int
 * @see #STATE_LOGIN
 * @see #STATE_LOGOUT
 * @see #STATE_PASS_AUTHORIZATION
 * @see #STATE_NOT_PASS_AUTHORIZATION
 */
private void setCurrentState(int newState) {
	currentState = newState;
}

/**
 * Sets the statusConnectServer.
 * @param statusConnectServer The statusConnectServer to set
 */
public void setStatusConnectServer(char statusConnectServer) {
	LoginThread.statusConnectServer = statusConnectServer;
}

public void setStatusServer (char status) {
	getSwitchServerDialog().setStatusServer(status);
}

/**
 * Sets the switchServerDialog.
 * @param switchServerDialog The switchServerDialog to set
 */
public void setSwitchServerDialog(SwitchServerDialog switchServerDialog) {
	this.switchServerDialog = switchServerDialog;
}

/**
 * Set image in information dialog
 */
public void setSwitchServerImage(String img) {
	getSwitchServerDialog().setImageStatus(img);
}
/**
 * Display state of thread (Debug function).
 * @param threadState java.lang.String
 */
private static void setThreadState(String threadState) {
	IFisdSystem.println("["+threadState+"]");
	
}
/**
 * Setter method of usedTime , auto logout counter
 * @param newUsedTime long
 */
private void setUsedTime(long newUsedTime) {
	usedTime = newUsedTime;
}
/**
 * Setter method of wantToDoLogout - flag use for indicate that user want to do logout or not and set it to new value.
 * @param newWantToDoLogout boolean
 */
public synchronized void setWantToDoLogout(boolean newWantToDoLogout) {
		// Ignored once logged out, so a late request cannot leave the flag set for the next
		// session.
		if (getCurrentState() == STATE_LOGOUT) {
			//already logout so ... 
			return;
		}
		wantToDoLogout = newWantToDoLogout;		
}

/**
 * Display swtich dialog
 */
public void showSwitchServerDialog() {
		try
		{
			// Waits 350 ms before opening the modal switch-server dialog.
			Thread.sleep(350); // short delay before showing the dialog
		}
		catch ( Exception e )
		{
			IFisdSystem.println(e);
		}
		
		getSwitchServerDialog().show();
}
/**
 * Stop thread , set many objects = null , and dispose dialogs.
 * @see ExtendTimerDialog
 * @see LoginDialog
 * @see SwitchServerDialog
 */
public boolean stopThread() {
	try {
		
		OrderStatusTable.destroy();
		ErrorCodeTable.destroy();
		
		// Dialogs and cached messages are released so the thread's resources can be reclaimed;
		// applet is set to null last, so getApplet() returns null after this point.
		if (extendTimerDialog != null) {
			extendTimerDialog.dispose();
			extendTimerDialog = null;
		}
				if (loginDialog != null) {
					loginDialog.dispose();
					loginDialog.closeDialog();
					loginDialog = null;
				}
		
				if (switchServerDialog!=null){
					switchServerDialog.dispose();
					switchServerDialog.closeDialog();
					switchServerDialog = null;
				}
				
				at0 = null;
				av0 = null;
				qtvMsg = null;

				applet = null;
			
	} catch (Exception e) {
		IFisdSystem.println("Error in StopThread [" + e + "]");
	}
	IFisdSystem.println("Stop Login Thread");
	return true;
}

	private ucp generateUcp()
	{ 
		User user = getApplet().getMsgM().getCurrentUser();
		ucp changePinMsg = new ucp();
		PasswordString ps = new PasswordString();
		changePinMsg.setAccID(user.getUserID());
		changePinMsg.setFlag('0');
		// The PIN is passed to PasswordString with length 10 and sent in encrypted form with flag
		// '0'. The current user must be an InvestorUser or the cast fails.
		ps.setPassword(((InvestorUser)user).getPin(),10);
		changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
		changePinMsg.setCliIP(getApplet().getClientIPAddress());
		return changePinMsg;

	}


	private boolean doLoginSuccessExpire() {
		// Returns false only for an auto login whose expire date is "000000", which is then
		// treated as a normal login; otherwise it enters the password-change state and returns
		// true.
		boolean retNoExpire = true;
		if (isAutoLogin())
		{
			if  (getApplet().getMsgM().getCurrentUser().getExpireDate().equalsIgnoreCase("000000"))
			{
				setCurrentState(STATE_LOGIN);
				retNoExpire  = false;
			}
		}

		if (retNoExpire){
			loadOrderControl();
			MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
			hideSwitchServerDialog();
			setCurrentState(STATE_LOGIN_EXPIRE_PASSWD);
			setUsedTime(0);
			if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
				getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
			}
		}
		return retNoExpire;
	}

	/**
	 * Marks the session signed in, sends A44 for investors or ATx plus ATz otherwise, sets
	 * passLogin so run() loads the tables, and then starts the expiry check.
	 */
	private int doLoginSuccess() {
		hideSwitchServerDialog();
		setCurrentState(STATE_LOGIN);
		setUsedTime(0);
		try
		{
		// If resolving the local host fails, only the connection-status update is skipped; the
		// login still completes.
		InetAddress localIP = InetAddress.getLocalHost();
		MsgManager.getInstance().getApplet().getConnectionObj().setIpAddress(localIP.getHostAddress());
		MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(true);
		MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
		ConnectionStatusDialog.setStatusText();
		}
		catch(Exception e)
		{
			IFisdSystem.println(e);
		}	
		
		
		if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
			getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
			getApplet().getMsgM().send(new A44().getMsg());
		} else {
			ATx atx = new ATx();
			atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
			atx.setLine(5);
			getApplet().getMsgM().send(atx.getMsg());
			MsgManager.getInstance().send(new ATz().getMsg());
		}
		setPassLogin(true);
		checkPasswordExpireIn();
		return 0;
	}

	/**
	 * @return Returns the autoLogin.
	 */
	public boolean isAutoLogin() {
		return autoLogin;
	}
	/**
	 * @param autoLogin The autoLogin to set.
	 */
	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

/**
 * Resends the stored credentials after a reconnect without showing the dialog. Rejections without
 * auto login fall back to doLogin(2).
 */
public int doLoginLoseConnection() { 
	IFisdSystem.println("********* doLoginLoseConnection **********");
	if (!isConnectedToServer()) {
		autoLoginForceLogout();
		return -5;
	}
	if (isPassLogin()) return 0; //alreadyLogin !!
	resumeThread();
	
	if (getApplet().getMsgM().isConnected()) {
		Component activeComponent = null;
		if (sendLoginRequest()) {//send Mesage to server
		long waitedTime = 0;
		boolean overWaitingTime = false;
				try {
					while (isConnectedToServer() && 
								 (!overWaitingTime) &&
								(!getApplet().getMsgM().getCurrentUser().isUpdate())) {														
						getApplet().repaint();
						Thread.sleep(INTERVAL_RESPONSE_TIME);
						waitedTime += INTERVAL_RESPONSE_TIME;
						if (waitedTime > MAX_WAIT_RESPONSE_TIME)
							overWaitingTime = true;
					}
				} catch (Exception e) {
					IFisdSystem.println("Exception occurs");
				}
				
				IFisdSystem.println("overWaitingTime : " + overWaitingTime);
				// getActiveFuncKey() must not be null here, or the exception escapes the method.
				IFisdSystem.println("activeFuncKey : " + getApplet().getActiveFuncKey().toString());
		if (!isConnectedToServer()) return -5;
		setStatusConnectServer(LoginThread.STABLE_CONNECT);
		if (!overWaitingTime) {
			User currentUser = getApplet().getMsgM().getCurrentUser();
			switch (getApplet().getMsgM().getCurrentUser().getReturnCode()) {
				case 3 : //none authorization
				case -5 :
				case -4 : //lock user
				case -3 : //invalid password
				case -2 : //invalid user
				case -1 : //duplicate login						
					autoLoginForceLogout();
					if (!isAutoLogin())
					{
						MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
						hideSwitchServerDialog();
						int retcode = getApplet().getMsgM().getCurrentUser().getReturnCode();
						String statusTxt = null;
						if (retcode == -4) 
							statusTxt = "User was locked";	
						else if (retcode == -3) 
							statusTxt = "Invalid Password";	
						else if (retcode == -2) 
							statusTxt = "Invalid User";	
						else if (retcode == -1)
							statusTxt = "Duplicate Login";
						else if (retcode == 3)
							statusTxt = "User has No Authorize";
						else 
							statusTxt = "Login Fail";
						getLoginDialog().setLoginStatusText(statusTxt);	
						return doLogin(2);
					}
					else
					{
						autoLoginForceLogout();
						return -5;
					}
				case 0: // login success, none expired
					break;
				case 1 : //expired account
					if (isAutoLogin())
					{	
						if  (getApplet().getMsgM().getCurrentUser().getExpireDate().equalsIgnoreCase("000000"))
						{
							setCurrentState(STATE_LOGIN);
							break;
						}
					}	
					loadOrderControl();
					MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
					hideSwitchServerDialog();
					setCurrentState(STATE_LOGIN_EXPIRE_PASSWD);
					setUsedTime(0);
					if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
						getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
					}
					// Unlike doLogin, an expired password returns 1 here before any PIN check.
					return 1;
				default: autoLoginForceLogout();
					return -5;
			}
			if (currentUser.getUserType() == 'I' && isAutoLogin())
					 ((InvestorUser)currentUser).setSavePin(false);
			if (applet.getMainFrame().isSavepin())
			{
				((InvestorUser)currentUser).setSavePin(true);
				((InvestorUser)currentUser).setPin(applet.getMainFrame().getSavepinValue());
			}
			// Without a kept investor PIN, the login completes here; otherwise a ucp PIN check
			// runs first.
			if (!(currentUser.getUserType() == 'I' && ((InvestorUser)currentUser).isSavePin() && IFisScreenParameter.getSelf().isKeepCustPin())){
				hideSwitchServerDialog();
				setCurrentState(STATE_LOGIN);
				setUsedTime(0);
				try
				{
				InetAddress localIP = InetAddress.getLocalHost();
				MsgManager.getInstance().getApplet().getConnectionObj().setIpAddress(localIP.getHostAddress());
				MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(true);
				MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
				ConnectionStatusDialog.setStatusText();
				}
				catch(Exception e)
				{
				}		
				if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
					getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
					getApplet().getMsgM().send(new A44().getMsg());
				} else {
					ATx atx = new ATx();
					atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
					atx.setLine(5);
					getApplet().getMsgM().send(atx.getMsg());
					MsgManager.getInstance().send(new ATz().getMsg());
				}
				setPassLogin(true);
				checkPasswordExpireIn();
				return 0;
			} else {
				currentUser.setUpdate(false);
				getApplet().getMsgM().send(generateUcp().getMsg());
				long waitedTime1 = 0;
				boolean overWaitingTime1 = false;
										
				try {
					while (isConnectedToServer() && 
					          (!overWaitingTime1) &&
					          (!getApplet().getMsgM().getCurrentUser().isUpdate())) {
						getApplet().repaint();
						Thread.sleep(INTERVAL_RESPONSE_TIME);
						waitedTime1 += INTERVAL_RESPONSE_TIME;
						if (waitedTime1 > MAX_WAIT_RESPONSE_TIME)
							overWaitingTime1 = true;
					}
				} catch (Exception e) {
					IFisdSystem.println("Exception occurs");
				}
				if (!overWaitingTime1) {
					int returnCodePin = ((InvestorUser)currentUser).getReturnCodePin(); 
					if (returnCodePin == 0) {
						if ( currentUser.getReturnCode() == 1) {
							if (isAutoLogin()
									&& getApplet().getMsgM().getCurrentUser().getExpireDate().equalsIgnoreCase("000000"))
							{
								setCurrentState(STATE_LOGIN);
								return doLoginSuccess();
							}
							else
							{
								loadOrderControl();
								MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
								hideSwitchServerDialog();
								setCurrentState(STATE_LOGIN_EXPIRE_PASSWD);
								setUsedTime(0);
								if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
									getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
								}
								return 1;
							}
						} else {
							hideSwitchServerDialog();
							setCurrentState(STATE_LOGIN);
							setUsedTime(0);
							try
							{
							InetAddress localIP = InetAddress.getLocalHost();
							MsgManager.getInstance().getApplet().getConnectionObj().setIpAddress(localIP.getHostAddress());
							MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(true);
							MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
							ConnectionStatusDialog.setStatusText();
							}
							catch(Exception e)
							{
							}		
							if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
								getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
								getApplet().getMsgM().send(new A44().getMsg());
							} else {
								ATx atx = new ATx();
								atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
								atx.setLine(5);
								getApplet().getMsgM().send(atx.getMsg());
								MsgManager.getInstance().send(new ATz().getMsg());
							}
							setPassLogin(true);
							checkPasswordExpireIn();
							return 0;
						}
					}
				}
			}
		} else {
			popupServerTimeoutDialog();
			}
		} // login request sent
	} else {
	popupInfoDialog("Not Connect to Server");
	}
	autoLoginForceLogout();
	return -5;
}

	
	public void initValuesLoseConnection() {
		java.lang.String userID, pwd, sessionKey;			
		try {
			User curUser = getApplet().getMsgM().getCurrentUser();
			userID = curUser.getUserID();
			// getDePwd is read here while setPwd writes it back; sendLoginRequest later reads
			// getPwd, so both accessors must agree on the form the password is kept in.
			pwd = curUser.getDePwd();
			sessionKey = curUser.getSessionKey();
			curUser.clear();
			// The user ID, decoded password and session key are put back after clear() so that
			// doLoginLoseConnection can send a fresh login request without asking the user again.
			curUser.setUserID(userID);
	   		curUser.setPwd(pwd);
	   		curUser.setSessionKey(sessionKey);
			getApplet().getMsgM().setRiscID(0);
		} catch (NullPointerException e) {}
		usedTime = 0;	
		passLogin = false;
		passAuthorized = false;
		loseOrderConnection = false;
		currentState = STATE_LOGOUT;
		wantToDoLogout = false;
		alreadyShowEDialog = false;
		
	}
	public boolean isMsgTrickReLog() {
		return msgTrickReLog;
	}
	public void setMsgTrickReLog(boolean msgTrickReLog) {
		this.msgTrickReLog = msgTrickReLog;
		getLoginDialog().setMsgTrickReLog(msgTrickReLog);
	}

	
}
