/*
 * Renders a one-row status grid with market index figures, firm details, user and channel IDs, a
 * running clock and an optional countdown, plus three small signal image buttons. manageParameters
 * reads the screen properties, and initScreenVariable builds the colour helper, fills the cells,
 * finds the clock and countdown columns, and then may start the once-a-second timer thread in run.
 * When ShowSignal is on, a second thread started by sendHCA sends HCA messages and times the
 * replies; it shares intervalTimeSignal and the applet's HCR-reply flag with run, which turns them
 * into signal images. Later data arrives through updateBsctByTime and updateBsctSometimes, which
 * do nothing until pInitialized is set. Both threads loop while exitThread is false, so destroy
 * ends them.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnList;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.ConnectionStatusDialog;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.Market;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_mas.ATM;
import fws.ifisd.market.msg.system.HCA;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Date;
import java.util.Observable;

/**
 * Shown as a panel inside a screen, lets a column-setting table work on its grid, and is the
 * Runnable behind the clock thread.
 */
public class StatusLinePanel extends BasePanel implements ColumnSelectable, Runnable
{
	/**
	 * Separator for the comma-separated ScCode parameter that manageParameters splits into
	 * scCodeParam.
	 */
	private static final char DELIMETER = ',';

	private ColumnList		columnList	= null;
	private Thread			timeThread = null;
	/**
	 * Clock value packed as HHmmss in a long, for example 93015 for 09:30:15; -1 means not yet
	 * set, so setSetValue or run seeds it.
	 */
	private long 			currentTime 		= -1;
	/**
	 * Stays -1 until setSetValue meets an "IUTime" column; while it is negative, run does not draw
	 * the clock cell.
	 */
	private int 			timeColumn 			= -1;
	private boolean 		showStatusCode		= true;
	private DPCompare		compare;
	/**
	 * Starts true, so no thread loop runs before initScreenVariable clears it; destroy sets it
	 * back to true, and both the timer and the HCA thread stop on their next pass.
	 */
	private boolean		exitThread		= true;
	/**
	 * Only 0 or 1 are kept, because setMarketType replaces any other value with 0; 1 selects the
	 * SME indicator tables.
	 */
	private int				marketType		= 0;
	private String 			userID			="";
	private Color			baseColor		= null;
	private boolean			hasBaseColor	= false;
	/**
	 * Appended to the channel ID in the "ChID" cell; updateBsctSometimes builds it from the
	 * current user.
	 */
	public String ChID_suffix 		="";
	/**
	 * Set by checkMarketStatus; while true, run draws the red and yellow countdown.
	 */
	private boolean chkStatus		= false;
	/**
	 * Grid column of the "CountDown" cell, found by setSetValue; -1 when there is none.
	 */
	private int countDownColumn 	= -1;
	/**
	 * Countdown seconds, counted from 59 down by run; as a byte it reaches -1 after 0, which
	 * equals (byte)255, and the code tests for that value to reset or finish.
	 */
	byte newSec = 59;
	private String[] scCodeParam;
	private boolean countdownFlag	= false;
	private char timeFormat			= 'T';
	private String timeBaseColor	= null;
	/**
	 * Column settings with the countdown column at its own width; gridString_notCount is the same
	 * layout with that width given to the column before it.
	 */
	private String[] gridString_count	= null;
	private String[] gridString_notCount	= null;
	
	/**
	 * Read from the ShowSignal parameter; it controls whether the signal buttons are visible,
	 * whether the HCA thread runs, and whether market-status cells and the connection dialog are
	 * handled.
	 */
	private boolean showSignal		= false;
	/**
	 * Compared in run with intervalTimeSignal, both in milliseconds: a reply faster than this
	 * shows green, a slower one shows yellow.
	 */
	private int BestWaitResponseTime= 20;
	/**
	 * Sequence number put into each HCA message; sendHCA counts it from 0 to 9999 and then wraps
	 * to 0.
	 */
	private int sequenceSignalMsg;
	/**
	 * Milliseconds from sending an HCA to seeing the reply flag; the sendHCA thread writes it and
	 * run reads it.
	 */
	private long intervalTimeSignal ;
	/**
	 * Pause in milliseconds between HCA sends; sendHCA waits this long after each reply or
	 * timeout.
	 */
	private int intervalTimeOfSending 	= 5000;
	/**
	 * Longest time in milliseconds that sendHCA waits for a reply before it sets the reply flag
	 * itself.
	 */
	private int waitingTime			   	= 8000;
	/**
	 * Set once run has taken the applet's login time as the clock start; after that, setSetValue
	 * no longer seeds the clock from the indicator.
	 */
	private boolean UseLoginTime;

	/**
	 * Static, so these values are shared by every instance and are reached through the static
	 * accessors.
	 */
	private static double SET100IndexValue = 0.0;
	private static double prevSET100IndexValue = 0.0;

	/**
	 * Set at the end of the main setup in initScreenVariable; both update entry points ignore data
	 * until then.
	 */
	private boolean	pInitialized;
	/**
	 * columnSettingDefault and columnSettingAll are filled from columnSetting at the end of
	 * initScreenVariable; columnSettingAll gets its own array holding the same strings.
	 */
	private String columnSettingAll[];
	private String columnSettingDefault[];
	private String columnSetting[];
	
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * Mouse listener shared by the three signal buttons; only a release is handled, and it is sent
	 * to the matching connEtoC method by comparing the event source.
	 */
	class IvjEventHandler implements java.awt.event.MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == StatusLinePanel.this.getsignalPC()) 
				StatusLinePanel.this.connEtoC1(e);
			if (e.getSource() == StatusLinePanel.this.getsignalMKT()) 
				StatusLinePanel.this.connEtoC2(e);
			if (e.getSource() == StatusLinePanel.this.getsignalORD()) 
				StatusLinePanel.this.connEtoC3(e);
		};
	};
	
	/**
	 * Created lazily by their getters, so each is built once and the same instance is returned
	 * after that.
	 */
	private fws.ifisd.base.screen.component.ImageButton ivjsignalMKT = null;
	private fws.ifisd.base.screen.component.ImageButton ivjsignalORD = null;
	private fws.ifisd.base.screen.component.ImageButton ivjsignalPC = null;
	private ScsGrid ivjStatusGrid = null;
	/**
	 * Static last underlying for which an AIS request was built; RequestAIS compares against it to
	 * avoid asking twice for the same index.
	 */
	private static Underlying prevUnderly = null;

/**
 * initialize runs in the constructor, but screen-dependent setup waits for initScreenVariable.
 */
public StatusLinePanel()
{
	super();
	initialize();
}
/**
 * Accepts every cancel request; checkRequestMessage below does the same for requests.
 */
protected boolean checkCancelMessage(int i_whichStatus, fws.ifisd.base.MessageBase sendMessage)
{
	return true;
}

/**
 * Sets chkStatus to true and restarts the countdown at 59 when scCode matches any configured
 * ScCode ignoring case, and only while no countdown is active; otherwise sets chkStatus to false.
 */
private void checkMarketStatus(String scCode) {
	int i=0;
	
	for(i=0;i<getScCodeParam().length;i++){
		if((scCode.equalsIgnoreCase(getScCodeParam()[i]))&&(!isCountdownFlag())){
			newSec = 59;
			setChkStatus(true);
			return;
		}
	}
	setChkStatus(false);
}

protected boolean checkRequestMessage(int i_whichStatus, fws.ifisd.base.MessageBase sendMessage)
{
	return true;
}

public void clear(){}

/**
 * connEtoC1:  (signalPC.mouse.mouseReleased(java.awt.event.MouseEvent) --> StatusLinePanel.signalPC_MouseReleased(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC1(MouseEvent arg1) {
	// Any Throwable from the button handler is printed by handleException rather than passed back
	// to the AWT event thread; connEtoC2 and connEtoC3 do the same.
	try {
		this.signalPC_MouseReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC2:  (signalMKT.mouse.mouseReleased(java.awt.event.MouseEvent) --> StatusLinePanel.signalMKT_MouseReleased(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC2(MouseEvent arg1) {
	try {
		this.signalMKT_MouseReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC3:  (signalORD.mouse.mouseReleased(java.awt.event.MouseEvent) --> StatusLinePanel.signalORD_MouseReleased(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC3(MouseEvent arg1) {
	try {
		this.signalORD_MouseReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Only raises the flag, so the timer thread finishes its current pass and then calls super.destroy
 * itself at the end of run.
 */
public void destroy() {
	exitThread=true;
}

/**
 * Paints the cell background with the base colour; if the text colour equals that colour, it
 * switches the text to FORE11, or to FORE10 when FORE11 is the base colour, so the text stays
 * readable.
 */
private void forceBaseColor(int col) {
	if (getBaseColor().equals(getStatusGrid().getCellForeColor(0,col))) {
		if (getBaseColor().equals(getForeground("FORE11"))) 
			getStatusGrid().setCellForeColor(0,col,getForeground("FORE10"));
		else
			getStatusGrid().setCellForeColor(0,col,getForeground("FORE11"));
	}
	getStatusGrid().setCellBackColor(0,col,getBaseColor());
}

/**
 * Same as the one-argument form when cd is null; with a ColumnData, the "ID :" label and the
 * UserID cell get fixed colours instead of the base colour.
 */
private void forceBaseColor(int col,ColumnData cd) {
	
	if (cd==null){
		
		if (getBaseColor().equals(getStatusGrid().getCellForeColor(0,col))) {
			if (getBaseColor().equals(getForeground("FORE11"))) 
		 	   getStatusGrid().setCellForeColor(0,col,getForeground("FORE10"));
			else
		   	   getStatusGrid().setCellForeColor(0,col,getForeground("FORE11"));	
		}
		getStatusGrid().setCellBackColor(0,col,getBaseColor());
	
	}else{

		// The "ID :" label takes the BACK10 pair, and the user ID cell takes TOTAL2 with
		// foreground and background swapped.
		if (cd.getType().equalsIgnoreCase("text") && (cd.getText().equalsIgnoreCase("ID :"))){
			
			getStatusGrid().setCellForeColor(0,col ,getForeground("BACK10"));
		    getStatusGrid().setCellBackColor(0, col,getBackground("BACK10"));
			
		}else if (cd.getType().equalsIgnoreCase("UserID")){
			
			getStatusGrid().setCellForeColor(0,col ,getBackground("TOTAL2"));
		    getStatusGrid().setCellBackColor(0, col,getForeground("TOTAL2"));
			
		}else{
			if (getBaseColor().equals(getStatusGrid().getCellForeColor(0,col))) {
				if (getBaseColor().equals(getForeground("FORE11"))) 
					getStatusGrid().setCellForeColor(0,col,getForeground("FORE10"));
				else
					getStatusGrid().setCellForeColor(0,col,getForeground("FORE11"));
				
			}
			getStatusGrid().setCellBackColor(0,col,getBaseColor());
			
		}
	}

}
/**
 * Builds an HCA for this screen with the sequence left-padded to four characters, for example 7
 * becomes "   7".
 */
private HCA generageHCA() {
	HCA hca = new HCA(getScreen());
	hca.setSequence(KnFormat.padSpaceBeforeString(String.valueOf(sequenceSignalMsg),4));		
	return hca;
}

/**
 * Returns null without a screen; otherwise it stores the underlying in prevUnderly before building
 * a dynamic AIS request for its index.
 */
private fws.ifisd.market.msg.sec_mas.AIS generateAIS(Underlying underly) {	
	if(getScreen() == null) return null;
	prevUnderly = underly;
	fws.ifisd.market.msg.sec_mas.AIS ais = new fws.ifisd.market.msg.sec_mas.AIS();
	ais.setUnderlyingIndex(underly.getIndex());
	ais.setRequester(getScreen());
	ais.setRequestDynamic();

	return ais;
}
/**
 * Sends nothing when signals are shown, when underly is null, or when it has the same index as the
 * last requested one; for example, two calls for index 12 send only one request.
 */
public void RequestAIS(Underlying underly){
	if(isShowSignal()) return;
	if(prevUnderly!=null && underly!=null)
		if(prevUnderly.getIndex() == underly.getIndex())
			return;
	if (underly != null)	
		changeMessage(0, generateAIS(underly));
}
/**
 * @return Returns the baseColor.
 */
private Color getBaseColor() {
	return baseColor;
}
/**
 * @return Returns the bestWaitResponseTime.
 */
private int getBestWaitResponseTime() {
	return BestWaitResponseTime;
}
private String getChID_suffix() {
	return ChID_suffix;
}
/**
 * @return Returns the columnSettingAll.
 */
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
/**
 * @return Returns the columnSettingDefault.
 */
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * To get countDownColumn
 */
public int getCountDownColumn()
{
	return countDownColumn;
}
/**
 * @return Returns the currentTime.
 */
private long getCurrentTime() {
	return currentTime;
}
/**
 * @return Returns the columnSetting.
 */
public String[] getDefaultColumnSetting() {
	return columnSetting;
}

/*
 * Getter gridString_count
 */
private String[] getGridString_count() {
	return gridString_count;
}

/*
 * Getter gridString_notCount
 */
private String[] getGridString_notCount() {
	return gridString_notCount;
}
/**
 * The getGrid method with ColumnSelectTable interface.
 * @see fws.ifisd.base.component.ColumnSelectable
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public fws.ifisd.scs.awt.ScsGrid getGridToSetting() {
	// Gives the column-setting table the status grid, which initialize registers with this panel.
	return this.getStatusGrid();
}
/**
 * @return Returns the intervalTimeOfSending.
 */
public int getIntervalTimeOfSending() {
	return intervalTimeOfSending;
}
/**
 * @return Returns the marketType.
 */
public int getMarketType() {
	return marketType;
}

/**
 * @return Returns the prevSET100IndexValue.
 */
public static double getPrevSET100IndexValue() {
	return prevSET100IndexValue;
}

/**
 * To getScCode
 */
public String[] getScCodeParam() {
	return scCodeParam;
}
/**
 * @return Returns the sET100IndexValue.
 */
public static double getSET100IndexValue() {
	return SET100IndexValue;
}
/**
 * Return the signalMKT property value.
 * @return fws.ifisd.base.screen.component.ImageButton
 */
private fws.ifisd.base.screen.component.ImageButton getsignalMKT() {
	// The three buttons are 13 by 19 pixels at x 0, 13 and 26 and start blank; resize may move
	// them to the right edge.
	if (ivjsignalMKT == null) {
		try {
			ivjsignalMKT = new fws.ifisd.base.screen.component.ImageButton();
			ivjsignalMKT.setName("signalMKT");
			ivjsignalMKT.setImageStretch(false);
			ivjsignalMKT.setInvisibleIfNoPic(true);
			ivjsignalMKT.setShowHandCursor(false);
			ivjsignalMKT.setBounds(13, 0, 13, 19);
			ivjsignalMKT.setImageFile("images/blank.jpg");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsignalMKT;
}
/**
 * Return the signalORD property value.
 * @return fws.ifisd.base.screen.component.ImageButton
 */
private fws.ifisd.base.screen.component.ImageButton getsignalORD() {
	if (ivjsignalORD == null) {
		try {
			ivjsignalORD = new fws.ifisd.base.screen.component.ImageButton();
			ivjsignalORD.setName("signalORD");
			ivjsignalORD.setImageStretch(false);
			ivjsignalORD.setInvisibleIfNoPic(true);
			ivjsignalORD.setShowHandCursor(false);
			ivjsignalORD.setBounds(26, 0, 13, 19);
			ivjsignalORD.setImageFile("images/blank.jpg");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsignalORD;
}
/**
 * Return the signalPC property value.
 * @return fws.ifisd.base.screen.component.ImageButton
 */
private fws.ifisd.base.screen.component.ImageButton getsignalPC() {
	if (ivjsignalPC == null) {
		try {
			ivjsignalPC = new fws.ifisd.base.screen.component.ImageButton();
			ivjsignalPC.setName("signalPC");
			ivjsignalPC.setImageStretch(false);
			ivjsignalPC.setInvisibleIfNoPic(true);
			ivjsignalPC.setShowHandCursor(false);
			ivjsignalPC.setBounds(0, 0, 13, 19);
			ivjsignalPC.setImageFile("images/blank.jpg");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsignalPC;
}

/**
 * Return the StatusGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getStatusGrid() {
	// A one-row grid without a header and disabled for input, starting with one 35-wide column;
	// later column settings change the layout.
	if (ivjStatusGrid == null) {
		try {
			ivjStatusGrid = new ScsGrid();
			ivjStatusGrid.setName("StatusGrid");
			ivjStatusGrid.setHeaderHeight(0);
			String[] columnSettings={"|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
			ivjStatusGrid.setColumnSettings(columnSettings);
			ivjStatusGrid.setNumberOfRows(1);
			ivjStatusGrid.setGridTextFontAutoResize( true );
			ivjStatusGrid.setBounds(0, 0, 37, 20);
			ivjStatusGrid.setEnabled(false);
			ivjStatusGrid.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStatusGrid;
}
/**
 * @return Returns the timeBaseColor.
 */
private String getTimeBaseColor() {
	return timeBaseColor;
}

/**
 * @return Returns the timeColumn.
 */
private int getTimeColumn() {
	return timeColumn;
}
/**
 * @return Returns the timeFormat.
 */
private char getTimeFormat() {
	return timeFormat;
}
/**
 * @return Returns the userID.
 */
public String getUserID() {
	return userID;
}
/**
 * @return Returns the waitingTime.
 */
public int getWaitingTime() {
	return waitingTime;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	// Exceptions caught by the component getters and event handlers end up here and are printed to
	// standard output.
	exception.printStackTrace(System.out);
}

public boolean handleKeyPressed(KeyEvent e) {
	return false;
}

/**
 * Register the mouse listeners of the signal buttons.
 */
private void initConnections() throws java.lang.Exception {
	// All three buttons share ivjEventHandler, which tells them apart by event source.
	getsignalPC().addMouseListener(ivjEventHandler);
	getsignalMKT().addMouseListener(ivjEventHandler);
	getsignalORD().addMouseListener(ivjEventHandler);
	
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		// The ATM message goes through the MsgManager singleton before any component is built; a
		// failure here skips the rest of the try block.
		MsgManager.getInstance().send(new ATM().getMsg());
		
		setName("StatusLinePanel");
		setSize(320, 200);
		add(getsignalPC(), getsignalPC().getName());
		add(getsignalMKT(), getsignalMKT().getName());
		add(getsignalORD(), getsignalORD().getName());
		add(getStatusGrid(), getStatusGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Outside the try, so the grid is linked to this panel as its column-select table even if
	// building the components failed.
	getGridToSetting().setColumnSelectTable(this);
}

protected void initScreenVariable()
{
	// compare must exist before manageParameters and the set*Value calls below, which all write
	// cells through it.
	compare=new DPCompare(getSchema());
	manageParameters();
	resize();

	// One style fills only the indicator of the configured market; the other fills both the SET
	// and the SME cells.
	if (isFisbrkStyle()) {
		// market type 1 is SME
		MarketIndicator mi = (getMarketType()!=1?getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator():getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator()); 
		setSetValue(mi);
	} else {
		MarketIndicator mi 		= getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator(); 
		MarketIndicator mi_sme 	= getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator(); 
		setSetValue(mi);
		setSMEValue(mi_sme);
	}

	// setSetValue has just recorded the IUTime and CountDown columns, so this check sees them;
	// note that a column at index 0 does not count and starts no thread.
	if(getTimeColumn()>0 || getCountDownColumn() >0)
	{
		exitThread=false;
		timeThread=new Thread(this,"IUTimerThread");
		timeThread.start();

		// When the countdown column is not right before the clock column, the grid starts with the
		// countdown width folded into its neighbour; run switches between the two layouts as the
		// countdown starts and stops.
		if(getCountDownColumn()>0 && getCountDownColumn()!= getTimeColumn()-1){
			setGridString_count(getStatusGrid().getColumnSettings());
			setGridString_notCount(getGridString_count());
			getStatusGrid().setColumnSettings(getGridString_notCount());
			getStatusGrid().refresh();
		}
	}
	setFirmDetails(OrderControlTable.getOrderControlTable());
	if (isFisstdxStyle()) {
		setSignalBgColor(getBackground("HL1"));
	} else {
		setSignalBgColor(getBackground("TITLE1"));
	}
	
	//signal stuff
	getsignalPC().setVisible(isShowSignal());
	getsignalMKT().setVisible(isShowSignal());
	getsignalORD().setVisible(isShowSignal());	
	
	//signal stuff
	if(isShowSignal()){
		sendHCA();
		MsgManager.getInstance().setStatusLinePanel(this);
	}
	this.pInitialized = true;
	
	// Both copies come from columnSetting, so a column setting must have been provided before this
	// runs.
	columnSettingDefault = getDefaultColumnSetting();
	columnSettingAll 		= new String[getDefaultColumnSetting().length];
	
	for(int i=0;i<columnSettingAll.length;i++)
	{
		columnSettingAll[i] = getDefaultColumnSetting()[i];
	}
	// A null underlying makes setUnderlyingValue fall back to SET50 for the first fill.
	setUnderlyingValue(null);
}
/**
 * To getChkStatus
 */
public boolean isChkStatus(){
	return chkStatus;
}
/**
 * To getCountdownFlag
 */
public boolean isCountdownFlag()
{
	return countdownFlag;
}
/**
 * @return Returns the exitThread.
 */
public boolean isExitThread() {
	return exitThread;
}
public boolean isShowSignal() {
	return showSignal;
}

/**
 * @return Returns the showStatusCode.
 */
public boolean isShowStatusCode() {
	return showStatusCode;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
	// Standalone test harness: shows the panel in a frame and exits the JVM when the window
	// closes.
	try
	{
		Frame frame = new Frame();
		StatusLinePanel aStatusLinePanel;
			aStatusLinePanel = new StatusLinePanel();
			frame.add("Center", aStatusLinePanel);
		frame.setSize(aStatusLinePanel.getSize());
		frame.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			}
		);
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}

private void manageParameters()
{
	// Each parameter falls back to the current field value, so a missing property keeps the
	// field's default.
	setShowStatusCode(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"ShowStatusCode",isShowStatusCode()));
	setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"MarketType",getMarketType()));
	setBaseColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"BaseColor", null));
	// An empty ScCode gives whatever FieldsList returns for an empty string; checkMarketStatus
	// walks that array.
	setScCodeParam(FieldsList.list(Parameter.getParameterString(getScreen().getPropertiesScreen(),"ScCode",""),DELIMETER));
	setTimeFormat(Parameter.getParameterString(getScreen().getPropertiesScreen(),"TimeFormat",null));
	
	// The signal timing parameters are read only when signals are on; otherwise they keep 20, 5000
	// and 8000.
	setShowSignal(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSignal", isShowSignal()));
	//Add Status Signal
	if(isShowSignal())
	{
		setBestWaitResponseTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"BestWaitResponseTime", getBestWaitResponseTime()));
		setIntervalTimeOfSending(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"IntervalTimeOfSending", getIntervalTimeOfSending()));
		setWaitingTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WaitingTime", getWaitingTime()));
	}
}

/**
 * Only the x position is passed to the shared connection object before the dialog opens, and only
 * when signals are shown.
 */
public void popupConnectionStatusDlg(int x,int y) {
	if(isShowSignal()){
		MsgManager.getInstance().getApplet().getConnectionObj().setLocation_x(x);
		ConnectionStatusDialog.showConnectionStatusDlg(MsgManager.getInstance().getApplet().getConnectionObj());
	}
}

/**
 * The panel takes the grid's size; in the fisstdx style with signals, the buttons are lined up
 * from the right edge. For example, with a grid 400 wide, ORD goes to x 383, MKT to 370 and PC to
 * 357.
 */
public void resize() {
	setSize(getStatusGrid().getSize().width, getStatusGrid().getSize().height);
	if(isFisstdxStyle() && showSignal){
		getsignalORD().setLocation(getStatusGrid().getSize().width - getsignalORD().getSize().width -4,getsignalORD().getLocation().y);
		getsignalMKT().setLocation(getsignalORD().getLocation().x - getsignalMKT().getSize().width, getsignalMKT().getLocation().y);
		getsignalPC().setLocation(getsignalMKT().getLocation().x - getsignalPC().getSize().width, getsignalPC().getLocation().y);
	}
}

/**
 * Timer loop: advances the clock, drives the countdown column and the signal images.
 */
public void run() {
	// onCount records whether the grid is now using the countdown layout, so a layout is only
	// switched when the state changes.
	boolean onCount = false;
	// lastTime advances by exactly 1000 each handled tick, so if the loop falls behind it handles
	// ticks without waiting until it catches up with the wall clock.
	long lastTime=new Date().getTime();

	// If neither the indicator nor the login time has set the clock, it starts from the local
	// time.
	if(getCurrentTime()<0) setCurrentTime(KNDate.toLong_HHmmss(new Date()));
	while (!isExitThread())
	{
		// The one-second sleep is skipped while the applet's trick-time flag is set, so a resync
		// is handled at once.
		if (!MsgManager.getInstance().getApplet().isTrickTime()) try{Thread.sleep(1000);} catch (Exception e){};
		long currTime=System.currentTimeMillis();
		
		// Until the message manager exists, and while there is no indicator for the market or less
		// than a second has passed, the tick is skipped.
		if(getScreen().getApplet().getMsgM()==null) continue;
		// market type 1 is SME
		MarketIndicator mi = (getMarketType()!=1?getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator():getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator()); 
		if (mi==null || currTime-lastTime< 1000) continue;
		lastTime+=1000;	
		
		// The applet's login time, once positive, replaces the clock value a single time.
		if (!UseLoginTime) {
			long time = getScreen().getApplet().getLoginTime();
			if (time > 0) {
				setCurrentTime(time);
				UseLoginTime=true;
			}
		}
		
		// Splits HHmmss and adds one second with carries; for example 235959 gives 23, 59, 59,
		// then 60 seconds becomes 0 with 60 minutes, which becomes 0 with 24 hours, which wraps to
		// 0, that is 000000.
		long hour  = getCurrentTime()/10000;
		long min   = (getCurrentTime()%10000)/100;
		long sec   = getCurrentTime()%100;
		
		sec++;
		if(sec>=60)
		{
			sec-=60;
			min++;
		}
		if(min>=60)
		{
			min-=60;
			hour++;
		}
		if(hour>=24)
		{
			hour-=24;
		}
		
		if(getTimeColumn() >= 0)
		{
			// On a trick-time signal, the clock resyncs from the local clock or from MainApplet's
			// shared time, the flag is cleared, and the cell is redrawn; hour, minute and second
			// are then taken from MainApplet's time.
			if(MsgManager.getInstance().getApplet().isTrickTime()) 
			{ 
				if(IFisScreenParameter.getSelf().isUseClientTime()) {
					setCurrentTime(KNDate.toLong_HHmmss(new Date()));
					MainApplet.setTimeCurrent(getCurrentTime());
				}else{
					setCurrentTime(MainApplet.getTimeCurrent());
				}

				MsgManager.getInstance().getApplet().setTrickTime(false);
				compare.compareZ(0,0, getTimeBaseColor());
				
				if(IFisScreenParameter.getSelf().isUseClientTime()) {
					compare.setTime(String.valueOf(getCurrentTime()),getTimeFormat());
				}else {
					compare.setTime(String.valueOf(MainApplet.getTimeCurrent()),getTimeFormat());		
				}

				compare.displayField(getStatusGrid(),0,getTimeColumn());

				hour  = Integer.parseInt((int)MainApplet.getTimeCurrent()/10000+"");
				min   = Integer.parseInt((int)((MainApplet.getTimeCurrent()%10000)/100)+"");
				sec   = Integer.parseInt((int)MainApplet.getTimeCurrent()%100+"");
			}
			else 
			{
				// In normal ticks the clock either follows the local time or stores the
				// incremented value computed above.
				if(IFisScreenParameter.getSelf().isUseClientTime()) {
					setCurrentTime(KNDate.toLong_HHmmss(new Date()));
				}else{
					setCurrentTime(hour*10000+min*100+sec);
				}	
				
				compare.compareZ(0,0, getTimeBaseColor());
				compare.setTime(String.valueOf(getCurrentTime()),getTimeFormat());
				compare.displayField(getStatusGrid(),0,getTimeColumn());
			}
		}
				
		// Countdown started by checkMarketStatus: the countdown layout is applied once, then
		// two-digit seconds are shown in yellow on red.
		if(isChkStatus()){

			if(!onCount){	
				if(getGridString_count() != null){
					getStatusGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(getGridString_count(),1));
					getStatusGrid().refresh();
					onCount = true;
				}
			}
			// After showing 00, newSec becomes -1, that is (byte)255, so this countdown restarts
			// at 59 instead of ending.
			if( newSec == (byte) 255 ){
				newSec = 59;
			}
			compare.setBackground(Color.red);
			compare.setForeground(Color.yellow);
			if(newSec<10){
				compare.setText("0"+String.valueOf(newSec));
			}else{
				compare.setText(String.valueOf(newSec));
			}
			// The text is staged in compare here; it reaches the grid only at the displayField
			// call below, and only if a countdown column exists.
			newSec--;
		}else if(isCountdownFlag()) {
			// Countdown driven by countdownFlag: at -1 it clears the flag both on the shared
			// InstrumentClass and here, restores the normal layout, and skips the rest of the
			// tick, signal images included.
			if(newSec == (byte) 255 ){
				// countdown finished: disable the countdown flag
				InstrumentClass icls=MsgManager.getInstance().getInstrumentClass();
				icls.setCountdownFlag(false);
				setCountdownFlag(false);	
				
				if(onCount && (getGridString_notCount() != null)){
					getStatusGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(getGridString_notCount(),1));
					getStatusGrid().repaint();
					onCount = false;
				}
				continue;
			}else{
				if(!onCount){	
					if(getGridString_count() != null){
						getStatusGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(getGridString_count(),1));
						getStatusGrid().refresh();	
						onCount = true;
					}
				}
				compare.setBackground(Color.black);
				compare.setForeground(Color.green);
			
				if(newSec<10){
					compare.setText("0"+String.valueOf(newSec));
				}else{
					compare.setText(String.valueOf(newSec));
				}
				newSec--;
			}
		}else {
			
			// No countdown: the normal layout comes back, and the staged text is the clock seconds
			// when there is a clock column, or empty otherwise.
			if(onCount){	
				if(getGridString_notCount() != null){
					getStatusGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(getGridString_notCount(),1));
					getStatusGrid().refresh();
					onCount = false;	
				}
			}
			
			if(getTimeColumn() > 0) {
				if(sec < 10)
				{
					compare.setText("0"+String.valueOf(sec));
				}
				else
				{
					compare.setText(String.valueOf(sec));
				}
			}else{
				compare.setText("");
			}
			
			compare.compareZ(0,0,getTimeBaseColor());			
					
		}	
		// Writes whatever this tick staged into the countdown cell; with no countdown column, the
		// staged text is never shown.
		if(getCountDownColumn() > 0) {	
			compare.displayField(getStatusGrid(),0,getCountDownColumn());	
			setRepaint(true);
		}
		
			
		if (isShowSignal()) {
			// The PC signal blinks, orange on odd seconds and blank on even ones.
			if(sec%2==1)
			{
				setSignalImage(getsignalPC(),3);
			}
			else
			{
				setSignalImage(getsignalPC(),0);
			}
	
			
			// When disconnected, the MKT signal goes blank and the shared connection object and
			// dialog text are marked disconnected.
			if(!getScreen().getApplet().getMsgM().isConnected())
			{
				setSignalImage(getsignalMKT(),0);
				MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
				MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getDisConnected());
				ConnectionStatusDialog.setStatusText();
			}
			else if(getScreen().getApplet().isHCRReply())
			{
				// When a reply flag is seen, the MKT colour follows the last measured interval,
				// for example 12 ms against the default 20 gives green and 8000 gives yellow; the
				// flag is then cleared so the HCA thread waits for the next reply.
				if (intervalTimeSignal<getBestWaitResponseTime())
					setSignalImage(getsignalMKT(),2);
				else 
					setSignalImage(getsignalMKT(),1);
				getScreen().getApplet().setHCRReply(false);
			}
			
			// The ORD signal is green while logged in, blank otherwise.
			if(getScreen().getApplet().isLogin())
				setSignalImage(getsignalORD(),2);
			else
				setSignalImage(getsignalORD(),0);
		}
	}
	
	// Runs once the loop sees exitThread, so the base panel is torn down by the timer thread, not
	// by destroy.
	super.destroy();
}

/**
 * Starts a thread that, until exit or the manager's death flag, sends an HCA, waits for the reply
 * flag, records the delay, bumps the sequence and sleeps for the send interval.
 */
private void sendHCA(){
	Thread th = new Thread(){
		public void run(){
			
			while(!isExitThread() && !getScreen().getApplet().getMsgM().isDeathFlag()){

				long startTime=System.currentTimeMillis();
				boolean overWaitingTime = false;
				long max_wait_res = getWaitingTime(); 
			
				getScreen().getApplet().getMsgM().send(generageHCA().getMsg());

				try{
					// Polls every 10 ms; after waitingTime it sets the reply flag itself, so run
					// still sees a reply, but with an interval of at least that wait, for example
					// 8000 ms, which shows yellow.
					while((!overWaitingTime) && !getScreen().getApplet().isHCRReply()){
						sleep(10);
						if(System.currentTimeMillis()-startTime > max_wait_res){
							overWaitingTime = true;
							getScreen().getApplet().setHCRReply(true);
						}
					}
					intervalTimeSignal=System.currentTimeMillis() - startTime;
					// The sequence cycles from 0 to 9999, so the padded four-character field never
					// exceeds four digits.
					if(sequenceSignalMsg>=(9999))
						sequenceSignalMsg=0;
					else 
						sequenceSignalMsg++;
				
					// An interrupt or other exception here only prints a line; the loop then goes
					// straight on to the next send.
					sleep(getIntervalTimeOfSending());
				}catch(Exception e){
					IFisdSystem.println("Exception at sendHCA");
				}
			}
		}
	};
	th.start();
}


/**
 * @param newBaseColor
 */
private void setBaseColor(String newBaseColor)
{
	// A null name leaves hasBaseColor false, so none of the forceBaseColor passes run.
	if (newBaseColor == null) return;
	// The name is upper-cased before lookup, and the same name also becomes the clock's base
	// colour.
	baseColor = getScreen().getApplet().getColorField(newBaseColor.toUpperCase()).getBackground();
	hasBaseColor = true;
	setTimeBaseColor(newBaseColor);
}
/**
 * @param newBestWaitResponseTime The bestWaitResponseTime to set.
 */
private void setBestWaitResponseTime(int newBestWaitResponseTime) {
	this.BestWaitResponseTime = newBestWaitResponseTime;
}
/**
 * @param newChID_suffix
 */
public void setChID_suffix(String newChID_suffix)
{
		
	// Unchanged suffixes return early; otherwise only the first "ChID" column is rewritten with
	// the channel ID plus the suffix.
	if (this.ChID_suffix.equals(newChID_suffix)) return;
	this.ChID_suffix = newChID_suffix;
	ColumnData cd=null;
			for(int i=0;i<getColumnList().size();i++)
			{
				cd=getColumnList().getColumnData(i);
				if (cd.getType().equalsIgnoreCase("ChID")) {
					getStatusGrid().setGridCell(0,i,KnFormat.getLong(getScreen().getApplet().getMsgM().getChannelID()) + ChID_suffix);
					break;				
				}						
			}
		
}

/**
 * To setChkStatus
 */
public void setChkStatus(boolean newChkStatus) {
	chkStatus = newChkStatus;
}

/**
 * @param newColumnSetting The columnSetting to set.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	// Sets both the default and the current setting; setDefaultColumnSetting below sets only the
	// current one.
	columnSettingDefault = newColumnSetting;
	columnSetting = newColumnSetting;
}

/**
 * To setCountDownColumn
 */
public void setCountDownColumn(int newCountDownColumn)
{
	countDownColumn = newCountDownColumn;
}
/**
 * To setCountdownFlag
 */
public void setCountdownFlag(boolean newCountdownFlag)
{
	countdownFlag = newCountdownFlag;
}
/**
 * @param newCurrentTime The currentTime to set.
 */
private void setCurrentTime(long newCurrentTime) {
	currentTime = newCurrentTime;
}

/**
 * @param newColumnSetting The columnSetting to set.
 */
public void setDefaultColumnSetting(String[] newColumnSetting) {
	columnSetting = newColumnSetting;
}
/**
 * @param newExitThread The exitThread to set.
 */
public void setExitThread(boolean newExitThread) {
	this.exitThread = newExitThread;
}
private void setFirmDetails(OrderControlTable ordCtrlTab)
{
	// The table is only checked for null; the firm number and symbol come from the static
	// OrderControlTable lookups.
	if(ordCtrlTab==null) return;
	ColumnData cd=null;
	setRepaint(false);
	int firm;
	
	try{
		for(int j = 0; j < getColumnList().size(); j++)
		{
			cd=getColumnList().getColumnData(j);
			// A "No" column shows the first FIRM entry parsed as an integer; a "Name" column shows
			// the first FIRM_SYMBOL entry.
			if(cd.getType().equalsIgnoreCase("No"))
			{
				compare.invertColor(cd.getBgColor());
				String firm_no[] = OrderControlTable.getOrderControl("FIRM");
				if(firm_no!=null)
				{
					firm=StringUtils.strToInt(firm_no[0]);
					compare.setText(KnFormat.getString(firm));
					compare.displayField(getStatusGrid(),0,j);
					if (hasBaseColor) forceBaseColor(j);
				}

			}
			else if(cd.getType().equalsIgnoreCase("Name"))
			{
				compare.invertColor(cd.getBgColor());
				String firm_sym[] = OrderControlTable.getOrderControl("FIRM_SYMBOL");
				if(firm_sym!=null)
				{
					compare.setText(firm_sym[0]);
					compare.displayField(getStatusGrid(),0,j);
					if (hasBaseColor) forceBaseColor(j);
				}
			}
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in StatusLinePanel : setFirmDetails");
	}
	// Repaint is switched back on even after an exception, because the catch does not return.
	setRepaint(true);
}

/**
 * To setGridString_count
 */
private void setGridString_count(String[] newGridString_count)
{
	gridString_count = newGridString_count;
}

/**
 * Builds the column settings without the countdown column: its width is added
 * to the preceding column and the countdown column gets width 0.
 */
private void setGridString_notCount(String[] gridCount)
{
	// Copies gridCount while rebuilding the countdown entry; this needs countDownColumn to be at
	// least 1, because the entry at index i-1 is read and replaced, which is the case when
	// initScreenVariable calls it.
	int i=0;
	
	gridString_notCount = new String[gridCount.length];
	
	for(i=0;i<gridString_notCount.length;i++){
		if(i != getCountDownColumn() ){ 
			gridString_notCount[i] = gridCount[i];
		}else{
			// Field 3 of a setting string is its width; for example, a neighbour of 40 and a
			// countdown of 20 become 60 and 0, so the countdown cell takes no space.
			String[] fields = FieldsList.list(gridCount[i-1],'|');
			String[] cd_fields = FieldsList.list(gridCount[i],'|');
			int x = StringUtils.strToInt(fields[3]);
			int y = StringUtils.strToInt(cd_fields[3]);
			String col = fields[0]+"|"+fields[1]+"|"+fields[2]+"|"+KnFormat.getString((long)x+y)+"|";
			String cd_col = cd_fields[0]+"|"+cd_fields[1]+"|"+cd_fields[2]+"|"+"0"+"|";
			
			// Copies the remaining fields, adding the last one without a trailing separator; both
			// loops use the neighbour's field count.
			for(int j=4;j<fields.length-1;j++){
				col += fields[j];
				col += "|";
				
				cd_col += cd_fields[j];
				cd_col += "|";
			}
			
			
			col += fields[fields.length-1];
			cd_col += cd_fields[fields.length-1];
			
			// Overwrites the neighbour that the loop copied one step earlier.
			gridString_notCount[i-1] = col;
			gridString_notCount[i]	 = cd_col;
		}
	}
}

/**
 * @param newIntervalTimeOfSending The intervalTimeOfSending to set.
 */
public void setIntervalTimeOfSending(int newIntervalTimeOfSending) {
	this.intervalTimeOfSending = newIntervalTimeOfSending;
}
/**
 * A blank product symbol clears the market-status cells; otherwise the product's underlying is
 * requested and the status is drawn, the display parts only when signals are shown.
 */
public void setMarketStatus() {
	try{
		Product prod = MsgManager.getInstance().getProductObj();
		if(StringUtils.blank(prod.getSymbol()))
		{
			if(isShowSignal())	clearMarketStatus();
		}
		else
		{
			Underlying und = UnderlyingTable.getUnderlyingByIndex(prod.getUnderlyingIndex());
			RequestAIS(und);
			if(isShowSignal())	displayMarketStatus();
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in StatusLinePanel : setMarketStatus");
	}
}
/**
 * @param newMarketType The marketType to set (0 = SET, 1 = SME).
 */
public void setMarketType(int newMarketType) {
	// Values other than 0 or 1 are replaced with 0 and a message is printed.
	switch (newMarketType)
	{
		case 0:
		case 1:
			marketType = newMarketType;
			break;
		default:
			marketType = 0;
			System.out.println("Invalid Market Type [" + newMarketType + "]");
	}
}
/**
 * @param newPrevSET100IndexValue The prevSET100IndexValue to set.
 */
public static void setPrevSET100IndexValue(double newPrevSET100IndexValue) {
	prevSET100IndexValue = newPrevSET100IndexValue;
}

public void setRepaint(boolean r)
{
	getStatusGrid().setRepaint(r);
}

/**
 * To setScCode
 */
public void setScCodeParam(String[] newScCode)
{
	scCodeParam = newScCode;
}
public void setScreenLocation(int x, int y)
{
	// Passes the screen position to the shared connection object, used when the status dialog
	// opens.
	if(isShowSignal()){
		MsgManager.getInstance().getApplet().getConnectionObj().setLocation_x(x);
		MsgManager.getInstance().getApplet().getConnectionObj().setLocation_y(y);
	}
}
public static void setSET100IndexValue(double newSET100IndexValue) {
	SET100IndexValue = newSET100IndexValue;
}
private void setSetValue(MarketIndicator mi)
{
	if(mi==null) return;

	ColumnData cd=null;

	// The indicator's IU time seeds the clock only when it is unset or zero and the login time has
	// not been used.
	if (getCurrentTime()<=0 && !UseLoginTime && mi.getIUTime()>0) setCurrentTime(mi.getIUTime());

	// The loop below dispatches on each column's type; IUTime and CountDown columns only record
	// their index and base colour, which is why initScreenVariable calls this before deciding
	// whether to start the thread.
	setRepaint(false);

	int i = 0;
	try{
		for(i = 0; i < getColumnList().size(); i++)
		{
			cd = getColumnList().getColumnData(i);
	
			if (cd != null) {
				if(cd.getType().equalsIgnoreCase("text"))
				{
					if(cd.getText().equalsIgnoreCase("Hi"))
					{
						compare.compareZ(mi.getHighSetIndexValue(),0,cd.getBgColor(),cd.getFgColor());
					}
					else if(cd.getText().equalsIgnoreCase("Lo"))
					{
						compare.compareZ(0,mi.getLowSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					}
					else if(cd.getText().equalsIgnoreCase("S50 :") || cd.getText().equalsIgnoreCase("S :") || cd.getText().equalsIgnoreCase("M :") || cd.getText().equalsIgnoreCase("T :") || cd.getText().equalsIgnoreCase("MKT.ID :") || cd.getText().equalsIgnoreCase("INDEX :") || cd.getText().equalsIgnoreCase("PREV. :"))
					{
						compare.compareZ(0,0,cd.getBgColor(),cd.getFgColor());
					}
					else
					{
						compare.invertColor(cd.getBgColor());
					}
		
					compare.setText(cd.getText());
					compare.displayField(getStatusGrid(),0,i);
		
				}
				else if(cd.getType().equalsIgnoreCase("Name"))
				{
					
					String[] firm_symbol = OrderControlTable.getOrderControl("FIRM_SYMBOL");
					if(firm_symbol!=null)
					{
						compare.setText(firm_symbol[0]);
						// display name only, clear old invert color
						compare.invertColor(cd.getBgColor());
						compare.displayField(getStatusGrid(),0,i);
					}
		
			
				}
				else if(cd.getType().equalsIgnoreCase("ChID"))
				{
					// Registers this panel with MsgManager whenever a channel ID column is drawn.
					MsgManager.getInstance().setStatusLinePanel(this);
		
					compare.invertColor(cd.getBgColor());
					compare.setText(KnFormat.getLong(getScreen().getApplet().getMsgM().getChannelID())+getChID_suffix());
					compare.displayField(getStatusGrid(),0,i);
		
				}	
				else if(cd.getType().equalsIgnoreCase("UserID"))
				{
					// Changes the column's own colour names to TOTAL2, so later passes such as
					// setUserID see them too.
					cd.setBgColor("TOTAL2");
					cd.setFgColor("TOTAL2");
					compare.invertColor(cd.getBgColor());
					compare.invertColor(cd.getFgColor());
					
					compare.setText(this.getUserID());
					compare.displayField(getStatusGrid(),0,i);
		
		
				}	
				else if(cd.getType().equalsIgnoreCase("Image"))
				{
					
								try {
									compare.compareZ(0,0,cd.getBgColor(),cd.getFgColor());
									compare.displayField(getStatusGrid(),0,i);
									
									Image img=getStatusGrid().getCellImage(0,i);
									
									// Loads the image only when the cell has none: from the column
									// text if it contains the protocol, from the server plus the
									// text if it starts with "/", or from the server root
									// otherwise.
									if (img==null)
									{
										String url=MainFrame.PROTOCAL+getScreen().getApplet().getServerName();
											if (cd.getText().indexOf(MainFrame.PROTOCAL)!=-1) url=cd.getText();
											else if (cd.getText().substring(0,1).equals("/")) url+=cd.getText();
										
										img = getToolkit().getImage(new URL(url));
										getStatusGrid().setCellImage(0,i,img);
									}
								} catch (Exception e) {
									IFisdSystem.println(e);
								}
								
							
				}	
				else if(cd.getType().equalsIgnoreCase("IUTime"))
				{
					setTimeColumn(i);
					setTimeBaseColor(cd.getBgColor());
				}
				else if(cd.getType().equalsIgnoreCase("CountDown"))
				{
					compare.compareZ(0,0,cd.getBgColor(), cd.getFgColor());
					setCountDownColumn(i);
					setTimeBaseColor(cd.getBgColor());
				}
				else if(cd.getType().equalsIgnoreCase("Date"))
				{
					compare.compareZ(0,0,cd.getBgColor(),cd.getFgColor());
					compare.setDate(mi.getServerDate(),'L','-');
					compare.displayField(getStatusGrid(),0,i);
				}			
				else if(cd.getType().equalsIgnoreCase("SetIndexValue"))
				{
					compare.compareZ(mi.getSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(mi.getSetIndexValue()));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("SetIndexChange"))
				{
					double change = mi.getSetIndexValue() - mi.getOldSetIndexValue();
					compare.compareZ(mi.getSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getIndex(change));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("SetIndexPercentChange"))
				{
					// Percent change against the previous close, for example 1500 against 1485
					// gives 15*100/1485, about 1.01.
					double pcChange = (mi.getSetIndexValue() - mi.getOldSetIndexValue())*100/mi.getOldSetIndexValue();
					compare.compareZ(mi.getSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getIndex(pcChange)+"%");
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("OldSetIndexValue"))
				{
					compare.compareZ(0,0,cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(mi.getOldSetIndexValue()));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("TotalTrades"))
				{
					compare.compareZ(0,0,cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(mi.getTotalTrades(),0));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("TotalShares"))
				{
					compare.compareZ(0,0,cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(mi.getTotalShares(),0)+"T");
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("TotalValue"))
				{
					compare.compareZ(mi.getTotalValue(),mi.getTotalValue(),cd.getBgColor(),cd.getFgColor());
					// Shown in millions, for example 2500000000 becomes 2500 followed by "M".
					compare.setText(KnFormat.getDouble(mi.getTotalValue()/1000000.0)+"M");
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("AdvanceStock"))
				{
					compare.compareZ(mi.getAdvanceStock(),0,cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getLong(mi.getAdvanceStock(),0));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("NoChangeStock"))
				{
					compare.compareZ(mi.getNoChangeStock(),mi.getNoChangeStock(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getLong(mi.getNoChangeStock(),0));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if (cd.getType().equalsIgnoreCase("DeclineStock")) 
				{
					compare.compareZ(0,mi.getDeclineStock(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getLong(mi.getDeclineStock(),0));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("highSetIndexTime"))
				{
					compare.compareZ(mi.getHighSetIndexValue(),0,cd.getBgColor(),cd.getFgColor());
					compare.setTime(mi.getHighSetIndexTime(),'S');
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("highSetIndexChange"))
				{
					double change = mi.getHighSetIndexValue()-mi.getOldSetIndexValue();
					compare.compareZ(mi.getHighSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getIndex(change));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("highSetIndexValue"))
				{
					compare.compareZ(mi.getHighSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(mi.getHighSetIndexValue()));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("lowSetIndexTime"))
				{
					compare.compareZ(0,mi.getLowSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					compare.setTime(mi.getLowSetIndexTime(),'S');
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("lowSetIndexChange"))
				{
					double change = mi.getLowSetIndexValue()-mi.getOldSetIndexValue();
					compare.compareZ(mi.getLowSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getIndex(change));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("lowSetIndexValue"))
				{
					compare.compareZ(mi.getLowSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(mi.getLowSetIndexValue()));
					compare.displayField(getStatusGrid(),0,i);
				}
			}
		}
	
		// After all cells are written, every grid column gets the base colour, with the fixed ID
		// and UserID colours from forceBaseColor.
		if (hasBaseColor)
		{
			for (int i1=0;i1<getStatusGrid().getNumberOfColumns();i1++)
			{
				cd=getColumnList().getColumnData(i1);
				forceBaseColor(i1,cd);
			}		
		}
	}catch(Exception e){
		IFisdSystem.println("Exception in setSetValue");
		IFisdSystem.println(e);
	}
	
	setRepaint(true);
}
/**
 * @param newShowSignal
 */
public void setShowSignal(boolean newShowSignal) {
	this.showSignal = newShowSignal;
}
/**
 * @param newShowStatusCode The showStatusCode to set.
 */
public void setShowStatusCode(boolean newShowStatusCode) {
	showStatusCode = newShowStatusCode;
}
/**
 * Gives the three buttons one colour and blanks every "Signal" cell with that background.
 */
public void setSignalBgColor(Color color) {
	getsignalPC().setBackground(color);
	getsignalPC().setBackColor(color);
	getsignalPC().setForeground(color);
	
	getsignalMKT().setBackground(color);
	getsignalMKT().setBackColor(color);
	getsignalMKT().setForeground(color);
	
	getsignalORD().setBackground(color);
	getsignalORD().setBackColor(color);
	getsignalORD().setForeground(color);

	ColumnData cd=null;

	setRepaint(false);

	for(int i=0;i<getColumnList().size();i++)
	{
		cd=getColumnList().getColumnData(i);
		if (cd!=null && cd.getType().equalsIgnoreCase("Signal"))
		{
			compare.setBackground(color);
			compare.setText(null);
			compare.displayField(getStatusGrid(),0,i);
		}					
	}

	setRepaint(true);
}
/**
 * Numbers 0 to 3 choose blank, yellow, green and orange, and anything else is blank; the image is
 * only reloaded and repainted when the file changes, so a steady state costs nothing per tick.
 */
private void setSignalImage(ImageButton imageButton, int imageNo) {
	String fileName;
			switch (imageNo)
			{
			case 0:
				fileName="images/blank.gif";	
				break;
				case 1:
				fileName="images/yellow.gif";	
				break;
				case 2:
				fileName="images/green.gif";				
				break;
				case 3:
				fileName="images/orange.gif";				
				break;								
				default:
				fileName="images/blank.gif";	
			}
	
			if (!imageButton.getImageFile().equalsIgnoreCase(fileName))
			{
				imageButton.setImageFile(fileName);					
				imageButton.repaint();					
			}
}


/**
 * Fills only the SME index value, change and total value columns; total value is shown in millions
 * as in setSetValue.
 */
private void setSMEValue(MarketIndicator mi)
  {
	  if(mi==null) return;

	  ColumnData cd=null;
	  setRepaint(false);
  
		  for(int i = 0; i < getColumnList().size(); i++)
		  {
			  cd = getColumnList().getColumnData(i);
		
			  if (cd != null) {
				  if(cd.getType().equalsIgnoreCase("SMEIndexValue"))
				  {
					  compare.compareZ(mi.getSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					  compare.setText(KnFormat.getDouble(mi.getSetIndexValue()));
					  compare.displayField(getStatusGrid(),0,i);
				  }
				  else if(cd.getType().equalsIgnoreCase("SMEIndexChange"))
				  {
					  double change = mi.getSetIndexValue() - mi.getOldSetIndexValue();
					  compare.compareZ(mi.getSetIndexValue(),mi.getOldSetIndexValue(),cd.getBgColor(),cd.getFgColor());
					  compare.setText(KnFormat.getIndex(change));
					  compare.displayField(getStatusGrid(),0,i);
				  }			
				  else if(cd.getType().equalsIgnoreCase("SMETotalValue"))
				  {
					  compare.compareZ(mi.getTotalValue(),mi.getTotalValue(),cd.getBgColor(),cd.getFgColor());
					  compare.setText(KnFormat.getDouble(mi.getTotalValue()/1000000.0)+"M");
					  compare.displayField(getStatusGrid(),0,i);
				  }
			  }
		  }
		  // This pass uses the one-argument forceBaseColor, so the ID and UserID cells also take
		  // the base colour here.
		  if (hasBaseColor)
		  {
			  for (int i=0;i<getStatusGrid().getNumberOfColumns();i++)
			  {
				  forceBaseColor(i);
			  }		
		  }

  setRepaint(true);
}
/**
 * @param newTimeBaseColor java.lang.String
 */
private void setTimeBaseColor(String newTimeBaseColor)
{
	// An empty colour name keeps the earlier one.
	if(newTimeBaseColor.length() == 0)
		return;
	timeBaseColor = newTimeBaseColor;
}
/**
 * @param newTimeColumn
 */
private void setTimeColumn(int newTimeColumn) {
	timeColumn = newTimeColumn;
}
/**
 * @param newTimeFormat The timeFormat to set.
 */
private void setTimeFormat(String newTimeFormat) {
	String timeFormatString;
	// Only the first character of the trimmed parameter is used, for example " S " gives 'S'; null
	// or blank keeps the current format.
	if (newTimeFormat == null || newTimeFormat.trim().length() == 0) return;
	timeFormatString=newTimeFormat.trim();
	timeFormat=timeFormatString.charAt(0);
}
/**
 * @param underlying the underlying to show; SET50 when null
 */
public void setUnderlyingValue(Underlying underlying) {
	// The default is SET50; if that is missing too, nothing is drawn.
	if(underlying == null )
		underlying = UnderlyingTable.getUnderlyingByIdentity("SET50");
	if(underlying == null)
		return;

	ColumnData cd=null;
	setRepaint(false);
	try{
		
		double currentIndex = underlying.getCurrentIndicatorValue();
		double prevIndex	= underlying.getIndicatorValue();
		
		// With no current value yet, the previous value is shown and the change is zero, for
		// example 950.5 with a change of 0.
		if(currentIndex==0) currentIndex=prevIndex;
				
		for(int i = 0; i < getColumnList().size(); i++)
		{
			cd = getColumnList().getColumnData(i);

			if (cd != null) {
				if(cd.getType().equalsIgnoreCase("UnderlyingCode"))
				{
					compare.compareZ(0,0,cd.getBgColor(),cd.getFgColor());
					compare.setText(underlying.getIdentity());
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("IndexValue"))
				{
					compare.compareZ(currentIndex,prevIndex,cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(currentIndex, underlying.getDec_in_price()));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("IndexChange"))
				{
					double indexChange = 0;
					indexChange = (currentIndex - prevIndex);
					
					compare.compareZ(currentIndex,prevIndex,cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(indexChange, underlying.getDec_in_price()));
					compare.displayField(getStatusGrid(),0,i);
				}
				else if(cd.getType().equalsIgnoreCase("PrevIndex"))
				{
					compare.compareZ(0,0,cd.getBgColor(),cd.getFgColor());
					compare.setText(KnFormat.getDouble(prevIndex, underlying.getDec_in_price()));
					compare.displayField(getStatusGrid(),0,i);
				}
			}
		}
		// As in setSetValue, the base colour pass runs after all cells are written.
		if (hasBaseColor)
		{
			for (int i=0;i<getStatusGrid().getNumberOfColumns();i++)
			{
				cd=getColumnList().getColumnData(i);
				forceBaseColor(i,cd);
			}		
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in StatusLinePanel : setUnderlyingValue");
	}
	setRepaint(true);
}
/**
 * @param newUserID
 */
public void setUserID(String newUserID)
{
	// Unchanged IDs return early, comparing case-insensitively; only the first "UserID" column is
	// written.
	if (Compare.equalsIgnoreCase(this.userID, newUserID)) return;
	this.userID = newUserID;

	if (!StringUtils.blank(this.getUserID()) && this.getColumnList() !=null)
	{ 
		setRepaint(false);
		ColumnData cd=null;
		int i=0;
		try{
			for(i = 0; i < getColumnList().size(); i++)
				{
					cd = getColumnList().getColumnData(i);
					if(cd.getType().equalsIgnoreCase("UserID"))
					{
					
						cd.setBgColor("TOTAL2");
						compare.invertColor(cd.getBgColor());
						compare.setText(this.getUserID());
						compare.displayField(getStatusGrid(),0,i);
						break;
					}
				}
		}catch(Exception e){
			IFisdSystem.println("StatusLinePanel : setUserID : error : ColSize : "+this.getColumnList().size());
		}

		setRepaint(true);
	}
}
/**
 * @param newWaitingTime The waitingTime to set.
 */
public void setWaitingTime(int newWaitingTime) {
	this.waitingTime = newWaitingTime;
}
public void signalMKT_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
	popupConnectionStatusDlg(mouseEvent.getX(), mouseEvent.getY());
	return;
}
public void signalORD_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
	popupConnectionStatusDlg(mouseEvent.getX(), mouseEvent.getY());
	return;
}
public void signalPC_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
	popupConnectionStatusDlg(mouseEvent.getX(), mouseEvent.getY());
	return;
}
public void update(Observable msg) {
	return ;
}

/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctByTime(Object updatedBsctObj[]) {
	// Data is ignored until initScreenVariable has finished its main setup.
	if(!this.pInitialized){
		return;
	}
	if(updatedBsctObj==null) return;
	
	for(int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++)	{
	
		// Every object is also tried as a MarketIndicator; an Underlying updates the underlying
		// cells.
		MarketIndicator mi = MarketIndicator.parse(updatedBsctObj[objIndex]);  
		if (updatedBsctObj[objIndex] instanceof Underlying) {	
			Underlying underly = Underlying.parse(updatedBsctObj[objIndex]);  
			setUnderlyingValue(underly);
		};
		
		if(mi != null)
		{
			// market type 0 takes index market code 1, market type 1 takes index market code 3
			switch (getMarketType())
			{
				case 0:
					if (mi.getIndexMarketCode()!=1) continue;	
					break;
				case 1:				
					if (mi.getIndexMarketCode()!=3) continue;	
					break;
			}
			setSetValue(mi);
		}
	}
}

/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctSometimes(Object updatedBsctObj[]) {
	if(!this.pInitialized){
		return;
	}
	if(updatedBsctObj==null) return;
	
	// Each object type triggers its own refresh; after the loop, user ID and channel suffix are
	// refreshed anyway.
	setRepaint(false);
	for(int i = 0; i < updatedBsctObj.length; i++){
		
		if(updatedBsctObj[i] instanceof OrderControlTable) {
			setFirmDetails((OrderControlTable) updatedBsctObj[i]);
		}else if (updatedBsctObj[i] instanceof MarketStatus) {
			setMarketStatus();
		}else if (updatedBsctObj[i] instanceof InstrumentClass) {
			setMarketStatus();
		}
	}
	this.setUserID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	
	// A market ID of 0 gives no suffix; otherwise ".market.risc" is used, for example ".2.5"; this
	// local shadows the field of the same name.
	String ChID_suffix = this.getScreen().getApplet().getMsgM().getCurrentUser().getMarketID()==0?"":"."+this.getScreen().getApplet().getMsgM().getCurrentUser().getMarketID()+"."+this.getScreen().getApplet().getMsgM().getCurrentUser().getRiscID();			
	this.setChID_suffix(ChID_suffix);
	setRepaint(true);
}

/**
 * Rewrites the first "ChID" cell with the current channel ID and suffix, and registers this panel
 * with MsgManager.
 */
public void setNewChID()
{
	ColumnData cd=null;
	for(int i=0;i<getColumnList().size();i++)
	{
		cd=getColumnList().getColumnData(i);
		if (cd.getType().equalsIgnoreCase("ChID")) {
			MsgManager.getInstance().setStatusLinePanel(this);
			getStatusGrid().setGridCell(0,i,KnFormat.getLong(getScreen().getApplet().getMsgM().getChannelID()) + getChID_suffix());
			break;
		}
	}
}
private void displayMarketStatus()
{
	setRepaint(false);
	ColumnData cd=null;
	
	// market type 0 is SET
	MarketIndicator mi =(getMarketType()==0?getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator():getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator()); 
	try
	{
		for(int i=0;i<getColumnList().size();i++)
		{
			cd=getColumnList().getColumnData(i);
	
			if(cd.getType().equalsIgnoreCase("MarketStatus"))
			{
				compare.compareZ(mi.getSetIndexValue(),mi.getSetIndexValue(),cd.getBgColor());
				// Shows the short market code when ShowStatusCode is on, the status text
				// otherwise.
				if(isShowStatusCode())
				{
					compare.setText(MsgManager.getInstance().getMktStatus().getShortMarketCode());
				}
				else
				{
					compare.setText(MsgManager.getInstance().getMktStatus().getScStatus());
				}
				compare.displayField(getStatusGrid(),0,i);
				if (hasBaseColor) forceBaseColor(i);
			}
	
			else if(cd.getType().equalsIgnoreCase("MarketID"))
			{
				// The status number leads to a security and then to its market; the cell stays
				// empty when no market is found.
				long secno=MsgManager.getInstance().getMktStatus().getNo();
				Securities sec=SecuritiesTable.getSecByNumber(secno);
				Market mk=MarketTable.getMarketByMarketNo(sec.getMarketNumber());
				cd.setBgColor("TITLE1");
				cd.setFgColor("TITLE1");
				if(mk!=null) compare.setText(mk.getMarketID());
				else compare.setText("");
				compare.displayField(getStatusGrid(),0,i);
					
				if (hasBaseColor) forceBaseColor(i);
			}
			
			//add for DE stand alone branch.
			else if(cd.getType().equalsIgnoreCase("MarketStatusDE"))
			{
				long secno=MsgManager.getInstance().getMktStatus().getNo();
				Securities sec=SecuritiesTable.getSecByNumber(secno);
				// Falls back to the applet's security symbol when the number lookup fails.
				if(sec==null) sec = SecuritiesTable.getSecBySymbol(MsgManager.getInstance().getApplet().getSecSymbol());
				if(sec!=null){ 
					MarketStatus mkStatus = sec.getMkstatus();
					compare.setText(mkStatus.getTenderStatusId());
				}
				compare.displayField(getStatusGrid(),0,i);
					
				if (hasBaseColor) forceBaseColor(i);
			}	
					
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in StatusLinePanel : displayMarketStatus");
		e.printStackTrace();
	}
	setRepaint(true);
}
/**
 * Blanks the MarketStatus and MarketID cells.
 */
public void clearMarketStatus()
{
	setRepaint(false);
	ColumnData cd=null;
	try
	{
		for(int i=0;i<getColumnList().size();i++)
		{
			cd=getColumnList().getColumnData(i);
	
			if(cd.getType().equalsIgnoreCase("MarketStatus"))
			{
				getStatusGrid().setGridCell(0,i,"");
			}
			else if(cd.getType().equalsIgnoreCase("MarketID"))
			{
				getStatusGrid().setGridCell(0,i,"");
			}
		}
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in StatusLinePanel : clearMarketStatus");
	}
	setRepaint(true);
}
}
